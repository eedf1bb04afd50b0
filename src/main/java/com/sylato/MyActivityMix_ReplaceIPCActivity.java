/*
 * Lets the user replace the camera on one channel of an NVR, or swap it with another of the NVR's
 * channels. onCreate reads the NVR channel entry from the intent and starts a search for cameras
 * connected to that NVR. The callbacks registered in onResume collect the results in ipc_list and
 * post messages to mHandle, which builds the list. Tapping a row opens a confirmation popup.
 * Confirming sends either an add request or a channel swap, and the matching callback message sets
 * result code 1112, moves or deletes cached snapshot files, and finishes.
 */
package com.sylato;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPChannelManagement;
import com.sylato.adapter.ReplaceIPCAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.Push_ErrorMessageCallback_Manager;
import com.sylato.manager.callbackif.NvrManagerInterface;
import com.sylato.manager.callbackif.Push_ErrorMessageInterface;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 替换NVR通道添加添加
 */
public class MyActivityMix_ReplaceIPCActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	private static String TAG = "MyActivityMix_AddDeivceLanSearchActivity";
	/**
	 *返回按钮
	 */
	private ImageView back;
	private TextView title,wifi_name;
	/**
	 * 搜索按钮
	 */
	private ImageView rightIco;
	/**
	 * WiFi连接
	 */
	private WifiInfo wifiInfo;
	/**
	 * WiFi管理
	 */
	private WifiManager wifiManager;
	private LinearLayout list_tips;
	private TextView data_suggest_tv;
	private View addTipView;
	private ListView lv_deivce_list;
	private Button camera_select_finish;
	/**
	 * 正在搜索
	 */
	private boolean isSearching = false;
	/**
	 * The message codes from here on are compared only with msg.what in mHandle. SEARCHLAN_FINISH
	 * works out to 18 + 1093 = 1111 and GET_ALL_LANSEARCH_ITEM to 2222, so neither clashes with
	 * the 11111–11114 codes below.
	 */
	private static final int SEARCHLAN_SUCCESS = 17;
	private static final int SEARCHLAN_ERROR = 18;
	private static final int GET_ALL_LANSEARCH_ITEM = SEARCHLAN_ERROR+2204;
	public static final int SEARCHLAN_FINISH = SEARCHLAN_ERROR+1093;
	public static final int MATCH_GATEWAY_RESULT = 18;//匹配网关的搜索结果
	/**
	 * Default view credentials given to a newly found camera before it is added to the NVR in
	 * showReplaceDialo.
	 */
	private String viewAccount = "admin";
	private String viewPwd = "admin";
	/**
	 * Search results plus, after the search finishes, the NVR's other saved channels placed at the
	 * front. It is cleared before each new search.
	 */
	private List<DeviceInfo> ipc_list = new ArrayList<DeviceInfo>();
	/**
	 * The NVR's saved channels other than the one being replaced, rebuilt by setHasAddList each
	 * time a search finishes.
	 */
	private List<DeviceInfo> has_add_ipc_list = new ArrayList<DeviceInfo>();

	private final int ADD_IPC_SUCCESS = 11111;
	private final int ADD_IPC_FAIL = 11112;
	private final int EXCHANGE_SUCCESS = 11113;
	private final int EXCHANGE_FAIL = 11114;
	/**
	 * Last error code pushed through Push_ErrorMessageCallback_Manager. It is read only when
	 * ADD_IPC_FAIL is handled, so the push must arrive before that message. Its value stays until
	 * the next push.
	 */
	private int errorCode = 0;


	private CPPPPChannelManagement channelManagement;
	private ReplaceIPCAdapter mSerachLanDeivceAdapter;
	private RelativeLayout replace_root;
	private DeviceInfo deviceInfo;
	public DeviceInfo selectDevice;
	/**
	 * channel is the slot being replaced, taken from the intent. newChannel is set only when a
	 * swap is confirmed, and writeFile uses it to swap snapshot files.
	 */
	private int channel;
	private int newChannel;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_replace_ipc);
		// The intent must carry a Serializable "deviceInfo" extra. Its UID is the NVR that every
		// later request targets.
		channelManagement = CPPPPChannelManagement.getInstance();
		deviceInfo = (DeviceInfo) getIntent().getExtras().getSerializable("deviceInfo");
		channel = deviceInfo.getiChannel();
		initView();
		// initData sets isSearching before the first search starts, so the refresh button cannot
		// start a second search until SEARCHLAN_FINISH clears it.
		initData();
		channelManagement.searchNvrConnectedDevices(deviceInfo.UID);

	}


	@Override
	protected void onResume() {
		super.onResume();
		setCallBack();
	}

	/**
	 * The callbacks are set again on every resume and replace whatever handler each manager held
	 * before. Only add, search, replace and push-error events are acted on here.
	 */
	private void setCallBack() {
		Nvr_Manager.getInstance().setmCallback(new NvrManagerInterface() {
			@Override
			public void delNvrDevice(String contactId, boolean isTrue) {

			}

			@Override
			public void getNvrDeviceList(String resp, boolean isSuccess, DeviceInfo deviceInfo) {

			}

			@Override
			public void addNvrDevice(String contactId, boolean isSusess) {
				if(isSusess){
					Message msg = mHandle.obtainMessage(ADD_IPC_SUCCESS);
					msg.obj = contactId;
					mHandle.sendMessage(msg);

				}else {
					Message msg = mHandle.obtainMessage(ADD_IPC_FAIL);
					msg.obj = contactId;
					mHandle.sendMessage(msg);
				}

			}

			@Override
			public void searchNvrDeviceInfo(boolean isSusess, DeviceInfo deviceInfo) {
				// A result with isSusess true marks the end of the search. Each result before it
				// is one found camera, kept only if it is not already saved on the NVR.
				if(isSusess){
					mHandle.sendEmptyMessage(SEARCHLAN_FINISH);
				}else{
					if (deviceInfo.isSave())
						return;
					ipc_list.add(deviceInfo);
				}

			}

			@Override
			public void nvrChildConectInfo(DeviceInfo deviceInfo, int status) {

			}

			@Override
			public void getNvrApAccout(String contactId, String resp, boolean isSusess) {

			}

			@Override
			public void channelHasNewChange(String contactId) {

			}

			@Override
			public void getNvrInfo(String contactId, boolean isSuccess, int msgId, int status) {

			}

			@Override
			public void editNvrDevice(String contactId, boolean isSusess) {

			}

			@Override
			public void getNvrChildDeviceConnectionState(String contactId, int isKickOff, int type, int status, boolean isSuccess) {

			}

			@Override
			public void startPlayLive(boolean isTrue) {

			}

			// The outcome of a swap requested through replaceNvrChildChannel. Success leads to the
			// snapshot file swap in mHandle.
			@Override
			public void replaceNvrChildChannel(boolean isTrue) {
				if (isTrue){
					mHandle.sendEmptyMessage(EXCHANGE_SUCCESS);
				}else {
					mHandle.sendEmptyMessage(EXCHANGE_FAIL);
				}

			}

			@Override
			public void startApConnectionListener(boolean isTrue) {

			}

			@Override
			public void editNvrDevicePwd(String contactId, boolean isSusess) {

			}

			@Override
			public void getNvrChildDeviceCurrentImg(String contactId, int channel, Bitmap img) {

			}
		});
		Push_ErrorMessageCallback_Manager.getInstance().setmCallback(new Push_ErrorMessageInterface() {
			@Override
			public void push_ErrorMessage(String contactId, int errorCode) {
				MyActivityMix_ReplaceIPCActivity.this.errorCode = errorCode;
			}
		});
	}

	/**
	 * Created with the no-argument constructor while the activity is built, so it posts to that
	 * thread's looper. All list and view updates triggered by the callbacks run there.
	 */
	Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case ADD_IPC_SUCCESS: {
					ToastUtils.show(MyActivityMix_ReplaceIPCActivity.this, getString(R.string.MyCameraStringMix_TiHuanChengGong), 0);
					returnToMainFragment(msg);
				}
				break;
				case ADD_IPC_FAIL: {
					// The codes -30002, -30003 and -30006 each show their own message and still
					// return the result as a success does. Any other code only shows a failure
					// toast and leaves the screen open.
					if (errorCode == -30002){
						ToastUtils.show(MyActivityMix_ReplaceIPCActivity.this, getString(R.string.MyCameraStringMix_TiHuanChengGongDanSheBLX), 0);
						returnToMainFragment(msg);
					}else if (errorCode == -30003){
						ToastUtils.show(MyActivityMix_ReplaceIPCActivity.this, getString(R.string.MyCameraStringMix_TiHuanChengGongDanMiMCW), 0);
						returnToMainFragment(msg);
					}else if (errorCode == -30006){
						ToastUtils.show(MyActivityMix_ReplaceIPCActivity.this, getString(R.string.MyCameraStringMix_TiHuanChengGongDanMiMCW), 0);
						returnToMainFragment(msg);
					}else {
						ToastUtils.show(MyActivityMix_ReplaceIPCActivity.this, getString(R.string.MyCameraStringMix_TiHuanShiBai), 0);
					}

				}
				break;

				case EXCHANGE_SUCCESS: {
					ToastUtils.show(MyActivityMix_ReplaceIPCActivity.this, getString(R.string.MyCameraStringMix_HuHuanChengGong), 0);
					// A swap reports the NVR UID rather than a camera id. writeFile swaps the two
					// channels' snapshots before finish.
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("dev_uid",deviceInfo.UID);
					intent.putExtras(bundle);
					setResult(1112,intent);
					writeFile();
					finish();
				}
				break;
				case EXCHANGE_FAIL: {
					ToastUtils.show(MyActivityMix_ReplaceIPCActivity.this, getString(R.string.MyCameraStringMix_HuHuanShiBai), 0);
				}
				break;

				case SEARCHLAN_FINISH:
					// Saved channels go to index 0, so swap targets are listed above newly found
					// cameras. If both lists are empty, a no-camera message replaces the searching
					// hint.
					isSearching = false;
					setHasAddList();
					ipc_list.addAll(0,has_add_ipc_list);
					if (ipc_list.size()>0){
						mSerachLanDeivceAdapter.addAll(ipc_list);
						data_suggest_tv.setVisibility(View.GONE);
						list_tips.setVisibility(View.GONE);
						lv_deivce_list.setVisibility(View.VISIBLE);
					}else{
						data_suggest_tv.setText(getResources().getString(R.string.MyCameraStringMix_WeiJianCeDaoSheXiangJ));
						data_suggest_tv.setVisibility(View.VISIBLE);
					}
					break;


				default:
					break;
			}
		}


			// msg.obj is the contactId from addNvrDevice, which becomes the "dev_uid" result extra
			// and the folder of the snapshot that is deleted.
			private void returnToMainFragment(Message msg) {
				String uuid = (String) msg.obj;
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("dev_uid",uuid);
				intent.putExtras(bundle);
				setResult(1112,intent);
				// Snapshot path is base + uid + "/" + uid + channel + ".jpg". For example, uid ABC
				// with channel 3 gives base + "ABC/ABC3.jpg". The old camera's image is removed
				// because the channel now has a different camera.
				String lastsnapUrl = MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL+uuid+"/"+uuid+channel +".jpg";
				File file = new File(lastsnapUrl);
				if(file.exists()){
					file.delete();
				}
				finish();
			}
	};

	/**
	 * Swaps the cached snapshots of channel and newChannel through a temp file. With channel 1 and
	 * newChannel 4, ABC1.jpg is copied to ABCTemp.jpg and deleted, ABC4.jpg is renamed to
	 * ABC1.jpg, and ABCTemp.jpg is renamed to ABC4.jpg. If only one of the two files exists, it
	 * simply moves to the other name.
	 */
	private void writeFile(){
		String fileName = MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL + deviceInfo.UID + "/" + deviceInfo.UID + channel + ".jpg";
		String otherFileName = MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL + deviceInfo.UID + "/" + deviceInfo.UID + newChannel + ".jpg";
		String tempFileName = MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL + deviceInfo.UID + "/" + deviceInfo.UID + "Temp.jpg";
		File file = new File(fileName);
		File fileNew = new File(otherFileName);
		File fileTemp = new File(tempFileName);
		if (file.exists()){
			FileInputStream fs = null;
			FileOutputStream fo = null;
			try{
				fs = new FileInputStream(file);
				fo = new FileOutputStream(fileTemp);
				// Copies in 1444-byte chunks, writing only the n bytes each read returns.
				byte[] buffer = new byte[1444];
				int n = 0;
				while ((n = fs.read(buffer)) != -1) {
					fo.write(buffer, 0, n);
				}
				// The original is deleted so the slot is free for the rename of the other
				// channel's file below.
				file.delete();
			}catch (Exception e){
				e.printStackTrace();
			}finally {
				try {
					fs.close();
					fo.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (fileNew.exists()){
			fileNew.renameTo(new File(fileName));
		}
		if(fileTemp.exists()){
			fileTemp.renameTo(new File(otherFileName));
		}
	}

	private void initView() {
		back = (ImageView)findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
		rightIco = (ImageView)findViewById(R.id.right_image);
		data_suggest_tv = (TextView) findViewById(R.id.data_suggest_tv);
		list_tips = (LinearLayout) findViewById(R.id.list_tips);
		lv_deivce_list = (ListView) findViewById(R.id.lv_deivce_list);
		title.setText(getResources().getString(R.string.MyCameraStringMix_TiHuanSheXiangJi));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		rightIco.setImageResource(R.drawable.image_findmycamera_selector_search_img);
		rightIco.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		rightIco.setOnClickListener(this);
		mSerachLanDeivceAdapter = new ReplaceIPCAdapter(this);
		findViewById(R.id.camera_select_finish).setOnClickListener(this);
		lv_deivce_list.setVisibility(View.VISIBLE);
		lv_deivce_list.setAdapter(mSerachLanDeivceAdapter);
		lv_deivce_list.setOnItemClickListener(this);
		replace_root = (RelativeLayout) findViewById(R.id.replace_root);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_ll:
				close();
				break;

			// A search icon tap starts a new search only when none is running. ipc_list is emptied
			// first so earlier results are not merged in.
			case R.id.right_image:
				if (!isSearching){
					ipc_list.clear();
					isSearching = true;
					channelManagement.searchNvrConnectedDevices(deviceInfo.UID);
				}
				break;


			default:
				break;
		}
	}


	/**
	 * Back closes the screen without setting a result, so the caller gets no "dev_uid".
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			close();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	private void close() {
		finish();
	}

	/**
	 * 标记为正在搜索并显示搜索提示
	 */
	private void initData() {
		ipc_list.clear();
		isSearching = true;
		data_suggest_tv.setText(getResources().getString(R.string.MyCameraStringMix_ZhengZaiSouSuo));
		data_suggest_tv.setVisibility(View.VISIBLE);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Rows come from the adapter filled in SEARCHLAN_FINISH. isSave tells a saved channel
		// (swap) apart from a found camera (add).
		DeviceInfo dev = (DeviceInfo) adapterView.getItemAtPosition(i);
		showReplaceDialo(dev);
	}

	private void showReplaceDialo(DeviceInfo dev) {
		LayoutInflater inflater =LayoutInflater. from(this);
		View layout = inflater.inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
		// The -1, -1 size is MATCH_PARENT for both dimensions, and focusable true. The popup
		// covers the screen, and tapping the tran view outside the dialog closes it.
		mAlertDialog = new PopupWindow(layout, -1,-1, true);
		layout.findViewById(R.id.tran).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});

		TextView replace_title = (TextView) layout.findViewById(R.id.replace_title);
		TextView replace_tv = (TextView) layout.findViewById(R.id.replace_tv);
		if (dev.isSave){
			replace_title.setText(getString(R.string.MyCameraStringMix_TongDaoHuHuan));
			replace_tv.setText(getString(R.string.MyCameraStringMix_QueDingJiang)+deviceInfo.getiChannel()+getString(R.string.MyCameraStringMix_TongDaoYu)+dev.getiChannel()+getString(R.string.MyCameraStringMix_TongDaoHuHuanWeiZhi));
		}else {
			replace_title.setText(getString(R.string.MyCameraStringMix_TongDaoTiHuan));
			replace_tv.setText(getString(R.string.MyCameraStringMix_QueDingJiangCiSheBeiTHDTD)+channel);
		}
		layout.findViewById(R.id.replace_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dev.isSave){
					// For a saved channel, dev.UID is sent together with both channel numbers.
					// newChannel is stored so EXCHANGE_SUCCESS can swap the snapshot files.
					channelManagement.replaceNvrChildChannel(dev.UID,channel,dev.getiChannel());
					newChannel = dev.getiChannel();
				}else{
					// The found camera takes over the replaced channel number, gets the default
					// credentials, and is tagged with the NVR UID before the add request is sent.
					dev.setiChannel(channel);
					dev.viewAccount = viewAccount;
					dev.viewPassword = viewPwd;
					dev.UID = deviceInfo.UID;
					dev.nickName = "IPC"+dev.getNvrIpStr().substring(dev.getNvrIpStr().length() - 2, dev.getNvrIpStr().length());
					channelManagement.addDeviceToNvr(deviceInfo.UID,dev);
				}
				mAlertDialog.dismiss();
			}
		});
		layout.findViewById(R.id.replace_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.showAtLocation(replace_root, Gravity.CENTER,0,0);
	}

	private PopupWindow mAlertDialog;

	/**
	 * Looks up the stored NVR through MainCameraFragment. If it is found, every channel except the
	 * one being replaced is flagged isSave and collected. For example, with channel 2 and saved
	 * channels 1, 2 and 3, only 1 and 3 are added. If the NVR is not found, the list stays empty.
	 */
	public void setHasAddList(){
		has_add_ipc_list.clear();
		DeviceInfo dev  = MainCameraFragment.getexistDevice(deviceInfo.UID);
		if (dev != null){
			List<DeviceInfo>  channel_list = dev.getNvrList();
			for (DeviceInfo device : channel_list){
				if (deviceInfo.getiChannel() == device.getiChannel())
					continue;
				// The flag is set on the objects returned by getNvrList, not on copies made here.
				device.isSave = true;
				has_add_ipc_list.add(device);
			}
		}

	}


}
