/*
 * Screen that asks an NVR, identified by the UID of the DeviceInfo passed in, for the cameras it
 * sees on its LAN, lists them, lets the user pick some and adds them to that NVR. onCreate reads
 * the NVR's capacity and existing children, marks their channels as taken and starts the search.
 * Results come back through the Nvr_Manager callback installed in onResume, which collects devices
 * into ipc_list until a finish signal posts SEARCHLAN_FINISH to MyHandle. Item clicks and
 * select-all rebuild mSelectedCamera, and the finish button either opens a login screen for one
 * camera or sends add requests for several. mHandler tallies those add results in addNum and, once
 * the tally reaches the selected count, returns result 1112 with a UID and finishes.
 */
package com.sylato;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.CPPPPChannelManagement;
import com.sylato.adapter.SerachIPCLanDeivceAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.Push_ErrorMessageCallback_Manager;
import com.sylato.manager.callbackif.NvrManagerInterface;
import com.sylato.manager.callbackif.Push_ErrorMessageInterface;
import com.sylato.util.DeviceSerachHelper;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WifiAdmin;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 <br>
 * <p>
 * 类描述: 局域网搜索的setp2设备列表界面
 * </p>
 * <br>
 */
public class MyActivityMix_AddIPCDeivceLanSearchActivity extends BaseActivity implements View.OnClickListener ,BridgeService.AddCameraInterface,AdapterView.OnItemClickListener{
	/**
	 * Matched as both request and result code in onActivityResult, where it passes the result
	 * through and finishes.
	 */
	public static final int MATCH_GATEWAY_RESULT = 18;
	private static String TAG="MyActivityMix_AddDeivceLanSearchActivity"; 
	private ImageView back;
	private TextView title;
	private ImageView rightIco;
	private TextView wifi_name;
	private TextView data_suggest_tv;
	private Bundle bundle;
	private ListView lv_deivce_list;
	private DeviceInfo deviceInfo;
	private SerachIPCLanDeivceAdapter mSerachLanDeivceAdapter;
	private static final int SEARCHLAN_SUCCESS = 17;
	private static final int SEARCHLAN_ERROR = 18;
	private static final int SELECT_NVR_CHANGE = 2009;
	private MyHandle mHandle;
	/**
	 * Written by the push error callback and read by mHandler when an add fails, to choose the
	 * message and whether that failure counts toward addNum.
	 */
	public int errorCode = 0;//错误码
	/**
	 * True from initData until SEARCHLAN_FINISH arrives; the search button issues a new search
	 * only when this is false, so taps during a running search send no second request.
	 */
	private boolean isSearching=true;
	public static final int SEARCHLAN_FINISH = 1111;
	/**
	 * Rebuilt from ipc_list on every item click and select-all, and it only ever receives devices
	 * whose isSave() is false.
	 */
	public List<DeviceInfo> mSelectedCamera = new ArrayList<DeviceInfo>();			//加入到用户局域网SearchResult索引
	private CPPPPChannelManagement channelManagement;
	/**
	 * Default credentials given to each camera in the multi-add path; the single-camera path
	 * leaves the login to the next screen.
	 */
	private String viewAccount = "admin";
	private String viewPassword = "admin";
	private int[] channal = new int[32];
	/**
	 * Indexed by NVR channel 0 to 31: initChannal marks the existing children's channels, and
	 * setChannal claims the lowest free one.
	 */
	private boolean[] occupied = new boolean[32];    //根据channal是否被占用
	private DeviceInfo device;
	private LinearLayout list_tips;
	/**
	 * Number of already-saved devices in ipc_list, recounted on each item click; MyHandle adds it
	 * to the selection size to decide the select-all icon.
	 */
	private int hasSelectCount = 0;
	private ImageView select_imgs;
	private View addTipView;
	private Button camera_select_finish;
	private boolean select_all_hasSelected;
	private List<DeviceInfo> ipc_list = new ArrayList<DeviceInfo>();
	/**
	 * Add results counted so far for the current batch; compared with mSelectedCamera.size() and
	 * reset to 0 in returnToMainFragment.
	 */
	private int  addNum=0;
	private WifiManager wifiManager;
	private int maxNum;//nvr当前最大支持摄像机的数量
	private int  hasUse;//nvr已添加摄像机的数量
	private String uid;
	private WifiAdmin wifiInfo;
	
	DeviceSerachHelper mDeviceSerachHelper;

	/**
	 * Message codes handled only by mHandler, not by MyHandle.
	 */
	private final int ADD_IPC_SUCCESS=11111;
	private final int ADD_IPC_FAIL=11112;
	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_add_device_lan_search2);
		wifiManager=(WifiManager) getSystemService(this.WIFI_SERVICE);
		wifiInfo=new WifiAdmin(this);
		mHandle = new MyHandle();
		channelManagement = CPPPPChannelManagement.getInstance();
		bundle = getIntent().getExtras();
		// The starting intent must carry a serializable "deviceInfo" extra; its channel count and
		// child list give maxNum and hasUse.
		deviceInfo = (DeviceInfo) bundle.getSerializable("deviceInfo");
		maxNum=deviceInfo.getNvrMaxChannelNs();
		hasUse=deviceInfo.getNvrList().size();
		uid=deviceInfo.UID;
		initView();
		initData();
		// Must run before any setChannal call, so channels already used by the NVR's children are
		// never handed out again.
		initChannal();
		// Results come back through the Nvr_Manager callback that onResume installs after onCreate
		// returns.
		channelManagement.searchNvrConnectedDevices(deviceInfo.UID);
		}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Callbacks are registered here, not in onCreate, so this screen takes over the shared
		// managers each time it returns to the foreground, whether or not Wi-Fi is enabled.
		setCallBack();
		if(wifiManager.getWifiState()==WifiManager.WIFI_STATE_DISABLED){
			wifi_name.setVisibility(View.GONE);
			return;
		}else{
			wifiInfo=new WifiAdmin(this);
			// The SSID line is shown only when the reported SSID is longer than one character.
			if(wifiInfo!=null&&wifiManager.getWifiState()==WifiManager.WIFI_STATE_ENABLED&&wifiInfo.getSSID().length()>1){
				wifi_name.setVisibility(View.VISIBLE);
				String name=this.getString(R.string.MyCameraStringMix_DangQianNVRLianJWiFi)+wifiInfo.getSSID();
				wifi_name.setText(name);
			}
		}
	}
	
	private void setCallBack() {
		Nvr_Manager.getInstance().setmCallback(new NvrManagerInterface(){
			
			@Override
			public void startApConnectionListener(boolean isSuccess) {
				
			}
			
			@Override
			public void searchNvrDeviceInfo(boolean isAdd,DeviceInfo mDeviceInfo) {
				// isAdd true marks the end of the search; isAdd false delivers one found device,
				// which is appended to ipc_list.
				if(isAdd){
					mHandle.sendEmptyMessage(SEARCHLAN_FINISH);
				}else{
					ipc_list.add(mDeviceInfo);
				}
			}
			
			@Override
			public void replaceNvrChildChannel(boolean isSuccess) {
				
			}
			
			@Override
			public void nvrChildConectInfo(DeviceInfo mNvrDevInfo, int ChildChl) {
				
			}
			
			@Override
			public void getNvrInfo(String nvrUid, boolean isSuccess,
					int channelCount, int serachState) {
				
			}
			
			@Override
			public void getNvrDeviceList(String nvrUid, boolean isSuccess,
					DeviceInfo mDeviceInfo) {
				
			}
			
			@Override
			public void getNvrChildDeviceCurrentImg(String devID, int channel,
					Bitmap bmp) {
				
			}
			
			@Override
			public void getNvrChildDeviceConnectionState(String devId,
					int channel, int connectType, int cState, boolean isSuccess) {
				
			}
			
			@Override
			public void getNvrApAccout(String nvrId, String apAccount,
					boolean isSuccess) {
				
			}
			
			@Override
			public void editNvrDevicePwd(String uid, boolean isSuccess) {
				
			}
			
			@Override
			public void editNvrDevice(String uid, boolean isSuccess) {
				
			}
			
			@Override
			public void delNvrDevice(String uid, boolean isSuccess) {
				
			}
			
			@Override
			public void channelHasNewChange(String nvrUid) {
				
			}
			
			@Override
			public void addNvrDevice(String uid, boolean isSuccess) {
				// The success message is posted only when the count reaches the selected total;
				// each failure is posted on its own and mHandler decides whether it counts.
				// Example: three selected, two successes and one -30002 failure leave addNum at 2
				// here, and mHandler's increment brings it to 3 and finishes.
				if(isSuccess){
					addNum+=1;
					if(addNum==mSelectedCamera.size()){
						Message mag=mHandler.obtainMessage(ADD_IPC_SUCCESS);
						mag.obj=uid;
						mHandler.sendMessage(mag);
					}
				}else{
					Message mag=mHandler.obtainMessage(ADD_IPC_FAIL);
					mag.obj=uid;
					mHandler.sendMessage(mag);
				}
			}

			@Override
			public void startPlayLive(boolean isSuccess) {
				
			}
			
		});
		Push_ErrorMessageCallback_Manager.getInstance().setmCallback(new Push_ErrorMessageInterface() {
			
			@Override
			public void push_ErrorMessage(String from,int error) {
				// Only the most recent error is kept; each new report overwrites the previous one.
				errorCode = error;
			}
		});
	}
	

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
		rightIco = (ImageView) findViewById(R.id.right_image);
		wifi_name = (TextView) findViewById(R.id.add_camera_wifi_name);
		data_suggest_tv = (TextView) findViewById(R.id.data_suggest_tv);
		lv_deivce_list = (ListView) findViewById(R.id.lv_deivce_list);

		title.setText(this.getResources().getString(R.string.MyCameraStringMix_JuYuWangSouSuoTianJ));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);

		rightIco.setImageResource(R.drawable.image_findmycamera_selector_search_img);
		rightIco.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		rightIco.setOnClickListener(this);
		// The adapter is given mHandle, the same handler that processes the search and selection
		// messages.
		mSerachLanDeivceAdapter = new SerachIPCLanDeivceAdapter(this, mHandle);
		findViewById(R.id.select_finish).setOnClickListener(this);

		list_tips = (LinearLayout) findViewById(R.id.list_tips);
		select_imgs = (ImageView) findViewById(R.id.select_imgs);
		findViewById(R.id.select_all_rel).setOnClickListener(this);
		
		lv_deivce_list.setVisibility(View.VISIBLE);
		lv_deivce_list.setOnItemClickListener(this);
		lv_deivce_list.setAdapter(mSerachLanDeivceAdapter);
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			close();
			break;
		case R.id.right_image:
			// Clears the old results before searching again; the Wi-Fi name refresh below runs
			// whether or not a new search started.
			if(!isSearching){
				ipc_list.clear();
				isSearching=true;
				channelManagement.searchNvrConnectedDevices(uid);
			}
			if(wifiManager.getWifiState()==WifiManager.WIFI_STATE_DISABLED){
				wifi_name.setVisibility(View.GONE);
				return;
			}else{
				wifiInfo=new WifiAdmin(this);
				if(wifiInfo!=null&&wifiManager.getWifiState()==WifiManager.WIFI_STATE_ENABLED){
					wifi_name.setVisibility(View.VISIBLE);
					String name=this.getString(R.string.MyCameraStringMix_DangQianNVRLianJWiFi)+wifiInfo.getSSID();
					wifi_name.setText(name);
				}
			}
			break;
		case R.id.select_all_rel:
			// Turning select-all on flags every device, including saved ones, but only unsaved
			// devices go into mSelectedCamera.
			mSelectedCamera.clear();
			select_all_hasSelected = !select_all_hasSelected;
			if (select_all_hasSelected) {
				select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
				Iterator<DeviceInfo> iterator = ipc_list.iterator();
				while (iterator.hasNext()) {
					DeviceInfo mDevice = iterator.next();
					mDevice.isIPCSelect = true;
					if (!mDevice.isSave()) {
						mSelectedCamera.add(mDevice);
					}
				}
			} else {
				select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
				Iterator<DeviceInfo> iterator = ipc_list.iterator();
				while (iterator.hasNext()) {
					DeviceInfo mDevice = iterator.next();
					mDevice.isIPCSelect = false;
				}
				mSelectedCamera.clear();
			}
			// The adapter is reloaded from ipc_list so the changed isIPCSelect flags show in the
			// list.
			mSerachLanDeivceAdapter.addAll(ipc_list);
			break;
		case R.id.select_finish:
			// A single camera is not added here: it claims a channel, takes the NVR's UID and goes
			// to the login screen, whose result comes back under request code SEARCHLAN_FINISH.
			if(mSelectedCamera.size() == 1){
				if(hasUse==maxNum){
					ToastUtils.show(this,R.string.MyCameraStringMix_DangQianNVRKeTJZSBYDSX,Toast.LENGTH_SHORT);
					return;
				}
				device = mSelectedCamera.get(0);
				setChannal(0);
				device.UID = deviceInfo.UID;
				Intent intent = new Intent(this, MyActivityMix_AddDeivceLoginCameraActivity3.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("deviceInfo", device);//添加设备时的信息
				intent.putExtras(bundle);
				startActivityForResult(intent, SEARCHLAN_FINISH);
			}else if(mSelectedCamera.size() > 1){
				if(hasUse==maxNum){
					ToastUtils.show(this,R.string.MyCameraStringMix_DangQianNVRKeTJZSBYDSX,Toast.LENGTH_SHORT);
					return;
				}
				// Example: maxNum 8, hasUse 6 and three selected gives 9 > 8, so the message says
				// 2 more can be added and nothing is sent.
				if((hasUse+mSelectedCamera.size())>maxNum){
					int hasAdd=maxNum-hasUse;
					String str=this.getString(R.string.MyCameraStringMix_XuanZeSheBeiGuoDuoCNVRZDHKTJ)+hasAdd+this.getString(R.string.MyCameraStringMix_GeZiSheBeiQingZhongXXZ);
					ToastUtils.show(this,str,Toast.LENGTH_SHORT);
					return;
				}
				for (int i = 0; i < mSelectedCamera.size(); i++) {
					device = mSelectedCamera.get(i);
					setChannal(0);
					device.UID = deviceInfo.UID;
					device.viewAccount=viewAccount;
					device.viewPassword=viewPassword;
					if(UIFuntionUtil.isSineojiName()){
						device.nickName= "Sineoji"+StringUtils.substring(device.getNvrIpStr(), device.getNvrIpStr().length()-3, device.getNvrIpStr().length());
					}
					else if (UIFuntionUtil.isHunttingName()) {
						device.nickName= "RD4000"+StringUtils.substring(device.getNvrIpStr(), device.getNvrIpStr().length()-3, device.getNvrIpStr().length());
					}
					else{
						device.nickName=this.getString(R.string.MyCameraStringMix_SheXiangJi)+StringUtils.substring(device.getNvrIpStr(), device.getNvrIpStr().length()-3, device.getNvrIpStr().length());
					}
					
					channelManagement.addDeviceToNvr(device.UID, device);
				}
			}
			else {
				Toast.makeText(this,this.getText(R.string.MyCameraStringMix_QingXuanZeXuYaoTianJDSXJSB).toString(),Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through close() and is consumed, so the default back handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			close();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void close() {
		finish();
	}

	private void initData() {
		ipc_list.clear();
		isSearching=true;
		// Shows the searching text until SEARCHLAN_FINISH replaces it with the list or a not-found
		// message.
		data_suggest_tv.setText(this.getResources().getString(R.string.MyCameraStringMix_ZhengZaiSouSuo));
		data_suggest_tv.setVisibility(View.VISIBLE);
	}

	private void startSearch() {
		ipc_list.clear();
		data_suggest_tv.setText(this.getResources().getString(R.string.MyCameraStringMix_ZhengZaiSouSuo));
		data_suggest_tv.setVisibility(View.VISIBLE);
		// Posts SEARCHLAN_SUCCESS after 3000 ms; MyHandle takes no action for that code.
		mHandle.sendEmptyMessageDelayed(SEARCHLAN_SUCCESS, 3 * 1000);
	}

	class MyHandle extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SEARCHLAN_SUCCESS:
				break;
			case SELECT_NVR_CHANGE:
				// Example: five devices listed, three selected and two already saved gives 5 == 3
				// + 2, so the select-all icon shows as checked.
				if (ipc_list.size() ==(mSelectedCamera.size()+hasSelectCount)) {
					select_all_hasSelected = true;
					select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
				} else {
					select_all_hasSelected = false;
					select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
				}
				break;
			case SEARCHLAN_FINISH:
				// Clearing the flag is what lets the search button start a new search.
				isSearching=false;
				// An empty result keeps the list hidden and puts the not-found text in
				// data_suggest_tv.
				if (ipc_list.size() > 0) {
					mSerachLanDeivceAdapter.addAll(ipc_list);
					data_suggest_tv.setVisibility(View.GONE);
					list_tips.setVisibility(View.VISIBLE);
					lv_deivce_list.setVisibility(View.VISIBLE);
				} else {
					data_suggest_tv.setText(MyActivityMix_AddIPCDeivceLanSearchActivity.this.getResources().getString(R.string.MyCameraStringMix_WeiJianCeDaoSheXiangJ));
					data_suggest_tv.setVisibility(View.VISIBLE);
				}
				break;
			}
			super.handleMessage(msg);
		}

	}

	private class SearchThread implements Runnable {
		public void run() {
			LogHelper.d("deviceinfo", "Search device in lan -- Start");
		}
	}

	@Override
	public void callBackSearchResultData(int cameraType, String strMac, String strName, String strDeviceID, String strIpAddr,int port) {
		Log.i("IOTCamera", "have resouce.  IPAddress = " + strIpAddr + ", DeviceID = " + strDeviceID + ", strMac = " + strMac+ ", prot = " +port);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (MATCH_GATEWAY_RESULT == requestCode && MATCH_GATEWAY_RESULT == resultCode) {
			this.setResult(resultCode, data);
			finish();
		}
		// 1112 is the result code returnToMainFragment sets, so a completed add on the login
		// screen is passed up with its data and this screen closes too.
		if(SEARCHLAN_FINISH==requestCode && 1112==resultCode){
			this.setResult(resultCode, data);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 初始化摄像机通道号数组
	 */
	public void initChannal(){
		for(int i = 0; i < deviceInfo.getNvrList().size();i++){
			DeviceInfo device = deviceInfo.getNvrList().get(i);
			// Each child's getiChannel() is used directly as an index, so it must lie in 0 to 31.
			occupied[device.getiChannel()] = true;
		}
	}

	/**
	 * 遍历通道0-31
	 * @param channel
	 */
	public void setChannal(int channel){
		// Recurses upward from the given channel and writes the first free one into the field
		// device. Example: channels 0 and 1 taken gives setChannal(0) → 1 → 2, which is claimed.
		// If all 32 are taken, device keeps its old channel.
		if(channel<32&&!occupied[channel]){
			occupied[channel] = true;
			device.setiChannel(channel);
			return;
		}else if(channel<32){
			setChannal(channel + 1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
							long arg3) {
		DeviceInfo deviceInfo = (DeviceInfo) adapter.getItemAtPosition(position);
	    // The selection flag is flipped before the saved check, so a saved device changes its flag
	    // but is never added to mSelectedCamera.
	    deviceInfo.isIPCSelect = !deviceInfo.isIPCSelect;
		if (deviceInfo != null) {
			if (deviceInfo.isSave()) {
				ToastUtils.showShort(this, R.string.MyCameraStringMix_GaiSheYingJiYiCunZQSRLYGBH);
			} else {
				// The selection and the saved count are rebuilt from scratch over ipc_list rather
				// than adjusted by one.
				mSelectedCamera.clear();
				hasSelectCount=0;
				Iterator<DeviceInfo> iterator = ipc_list.iterator();
				while (iterator.hasNext()) {
					DeviceInfo mDevice = iterator.next();
					if (mDevice.isIPCSelect) {
						if (!mDevice.isSave()) {
							mSelectedCamera.add(mDevice);
						}
					}
					if(mDevice.isSave()){
						hasSelectCount+=1;
					}
				}
				mSerachLanDeivceAdapter.notifyDataSetChanged();
				mHandle.sendEmptyMessage(SELECT_NVR_CHANGE);
			}
		}
	}
	private static final int GET_ALL_LANSEARCH_ITEM = 2222;
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			int mCMD = msg.what;
			switch (mCMD) {
			case ADD_IPC_SUCCESS:
				returnToMainFragment(msg);
				break;
			case ADD_IPC_FAIL:
				// Error codes -30002, -30003 and -30006 show a message and count the camera toward
				// addNum; any other code shows the failure message and is not counted, so that
				// batch cannot reach the selected total through it.
				if(errorCode==-30002){
					ToastUtils.show(MyActivityMix_AddIPCDeivceLanSearchActivity.this,MyActivityMix_AddIPCDeivceLanSearchActivity.this.getString(R.string.MyCameraStringMix_TianJiaChengGongDanSheBLX),Toast.LENGTH_SHORT);
					addNum+=1;
				}else if(errorCode==-30003){
					ToastUtils.show(MyActivityMix_AddIPCDeivceLanSearchActivity.this,MyActivityMix_AddIPCDeivceLanSearchActivity.this.getString(R.string.MyCameraStringMix_TianJiaChengGongDanMiMCW),Toast.LENGTH_SHORT);
					addNum+=1;
				}else if(errorCode==-30006){
					ToastUtils.show(MyActivityMix_AddIPCDeivceLanSearchActivity.this,MyActivityMix_AddIPCDeivceLanSearchActivity.this.getString(R.string.MyCameraStringMix_TianJiaChengGongDanMiMCW),Toast.LENGTH_SHORT);
					addNum+=1;
				}else{
					ToastUtils.show(MyActivityMix_AddIPCDeivceLanSearchActivity.this,MyActivityMix_AddIPCDeivceLanSearchActivity.this.getString(R.string.MyCameraStringMix_TianJiaShiBai),Toast.LENGTH_SHORT);
				}
				if(addNum==mSelectedCamera.size()){
					returnToMainFragment(msg);
				}
				break;
			}
		}
		// Resets addNum, puts msg.obj as "dev_uid" in the result intent and finishes with result
		// code 1112.
		private void returnToMainFragment(Message msg){
			addNum=0;
			ToastUtils.show(MyActivityMix_AddIPCDeivceLanSearchActivity.this,MyActivityMix_AddIPCDeivceLanSearchActivity.this.getString(R.string.MyCameraStringMix_TianJiaChengGong),Toast.LENGTH_SHORT);
			String uid=(String)msg.obj;
			Intent data=new Intent();
			Bundle bundle=new Bundle();
			bundle.putString("dev_uid", uid);
			data.putExtras(bundle);
			setResult(1112, data);
			finish();
		}
	};

}
