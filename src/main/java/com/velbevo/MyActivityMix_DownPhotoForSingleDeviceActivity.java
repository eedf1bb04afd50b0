/*
 * Shows the picture events stored on one camera, grouped by day. onCreate resolves the device from
 * the intent, registers the activity as the channel manager's PlayInterface, asks for the event
 * list from time 0 up to now, and shows a loading dialog. Each reply arrives in
 * callBackRecordFileSearchResult, which packs it into message 793 for handle. The handler adds
 * each entry to mGroupImageMap and, on the end signal, hands the whole map to the adapter and
 * closes the dialog. The right2_tv button toggles the static isEditing flag and the delete bar,
 * and the other PlayInterface callbacks do nothing.
 */
package com.velbevo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ImageInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.LoadingDialog;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.TreeMap;

import kankan.wheel.widget.adapters.DataImageListAdapter;

public class MyActivityMix_DownPhotoForSingleDeviceActivity extends BaseActivity implements View.OnClickListener ,BridgeService.PlayInterface{
	private DataImageListAdapter dataImageListAdapter;
	private Button del_btn;
	private TextView title;
	private Button uploading_bt;
	private Button delete;
	private RelativeLayout select_all_rel;
	private RelativeLayout title_rel;
	private ImageView select_imgs;
	private LinearLayout photo_empty;
	
	private RelativeLayout layout_top2;
	
	private boolean hasAllSelected;
	private RelativeLayout del_bottom_layout2;
	/**
	 * Static, so one value is shared by every instance of this activity; initView resets it to
	 * false and a click on right2_tv flips it.
	 */
	public static boolean isEditing = false;
	final public int CHANGE_SELECT_ALL_SITUATION = 11119;
	private boolean isFromLive=false;
	private ListView mListView;
	private ListView lv_device_snapt_nvr_listView;
	
	private LoadingDialog mLoadingDialog;
	private DeviceInfo deviceInfo;
	private TextView rightText;
	public static final int NOTIFY_ADAPTER_LIST = 2;

	public static boolean isDetailDel = false;// 判断是否删除图片的标志
	public static String detailDelPath = "";// 删除的图片的路径
	public static final int SCANNING_PICTURES_FINISH = 1;
	public static int countSize = 0;// 图片数量

	/**
	 * Holds the most recent list created for a new day key; mGroupImageMap keeps that list, and
	 * later entries of the same day are appended through the map.
	 */
	private ArrayList<ImageInfo> chiledList;
	private String deviceName;
	private String searchDate;
	private boolean mDataLoaded = false;
	// 使用map存放图片信息
	private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap = new TreeMap<String, ArrayList<ImageInfo>>(new Comparator<String>() {
				@Override
				public int compare(String lhs, String rhs) {
					// Reversed comparison, so keys iterate newest first; keys have the form
					// yyyy-MM-dd, so string order matches date order and a day 08 key comes before
					// a day 07 key of the same month.
					return rhs.compareTo(lhs);
				}
			});
	// 添加图片数据到ListView
	private Handler handle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Shows the whole map; an empty map switches to the empty placeholder and hides the
			// top bar and the edit button.
			case SCANNING_PICTURES_FINISH:
				// 扫描结束，显示数据
				
				dataImageListAdapter.addAllImg(mGroupImageMap);
				if(mGroupImageMap.size()==0){
					photo_empty.setVisibility(View.VISIBLE);
					layout_top2.setVisibility(View.INVISIBLE);
					rightText.setVisibility(View.GONE);
				}
				break;
			case NOTIFY_ADAPTER_LIST:
				dataImageListAdapter.notifyDataSetChanged();

				break;

			// Handled the same way as SCANNING_PICTURES_FINISH.
			case 1111:

				dataImageListAdapter.addAllImg(mGroupImageMap);
				if(mGroupImageMap.size()==0){
					photo_empty.setVisibility(View.VISIBLE);
					layout_top2.setVisibility(View.INVISIBLE);
					rightText.setVisibility(View.GONE);
				}
				break;
				
			case 793:
				// Filled by callBackRecordFileSearchResult, which never puts status, so var3 reads
				// as Bundle's default 0, and which always puts length as 0.
				Bundle b = msg.getData();
				int index = b.getInt("datein_sec");
				int event = b.getInt("event");
				int var3 = b.getInt("status");
				int var3size = b.getInt("length");
				int filesize = b.getInt("filesize");
				int count = b.getInt("count");
				int end=b.getInt("end");
				LogHelper.v("SAvEvent", "index + var3size = " + index+"  ,status ="
						+var3+" ,length = " + var3size +" ,end = " + end+"    ,filesize ="+filesize);
				
				// A positive index with end 0 is one more event; a positive index with end set
				// closes the list without adding that entry; an index of 0 or below also closes
				// it, with a toast if nothing was found.
				if(index>0){
					if(end==0){
						ImageInfo imageInfo = new ImageInfo();
						imageInfo.name = "";
						imageInfo.path = "";
						imageInfo.uri = "";
						// index is in seconds; the long literal keeps the product from overflowing
						// int, e.g. 1600000000 * 1000L gives 1600000000000 instead of a wrapped
						// value.
						imageInfo.lastModifed = index*1000L;
						imageInfo.device = deviceInfo;
						imageInfo.isRecodeImage = false;
						String mstr = DateUtils.getStringTime(imageInfo.lastModifed, "yyyy-MM-dd  HH-mm-ss");
						// The first 10 characters of the yyyy-MM-dd  HH-mm-ss text are the date
						// part, so every event of the same day gets one key.
						String key = mstr.substring(0, 10);
					
						if (!mGroupImageMap.containsKey(key)) {
							chiledList = new ArrayList<ImageInfo>();
							chiledList.add(imageInfo);
							mGroupImageMap.put(key, chiledList);
						} else {
							mGroupImageMap.get(key).add(imageInfo);
						}
					}else{
						// End of list: close the loading dialog and show everything collected; the
						// map is passed whole, so all earlier days stay in it.
						if(mLoadingDialog!=null)mLoadingDialog.dismiss();
						dataImageListAdapter.addAllImg(mGroupImageMap);
					}
				}else{
					if(mLoadingDialog!=null)mLoadingDialog.dismiss();
					dataImageListAdapter.addAllImg(mGroupImageMap);
					if(mGroupImageMap.size()==0){
						ToastUtils.showShort(MyActivityMix_DownPhotoForSingleDeviceActivity.this, R.string.MyCameraStringMix_WeiZhaoDaoRenHeJiL);
					}
				}
				break;
				
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_grid);

		// Either the deviceInfo extra or a UID that getexistDevice resolves must yield a device,
		// since nickName is read below without a null check.
		deviceInfo = (DeviceInfo) getIntent().getSerializableExtra("deviceInfo");
		searchDate=getIntent().getStringExtra("searchDate");
		if(deviceInfo==null){
			String uid = getIntent().getStringExtra("UID");
			deviceInfo=MainCameraFragment.getexistDevice(uid);
		}
		isFromLive=getIntent().getBooleanExtra("isFromLive", false);
		deviceName = deviceInfo.nickName;
		
		// Registered before the request below, so its replies reach callBackRecordFileSearchResult
		// on this activity.
		CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);
		// Asks for events between time 0 and the current time in seconds.
		CPPPPIPCChannelManagement.getInstance().GetPictureJPGEventList(deviceInfo.UID,0 , (int)(System.currentTimeMillis()/1000), 0xFF);
		
		// Cancelable, so the user can close it early; otherwise the handler closes it when the
		// list ends.
		mLoadingDialog = new LoadingDialog(this);
		mLoadingDialog.setCancelable(true);
		mLoadingDialog.show();
		
		// handle is bound to the thread that created the activity, so its messages run only after
		// onCreate returns, and dataImageListAdapter is set by then.
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 修改展示UI
	private void changeShowPanel() {
		if (countSize > 0) {
			mListView.setVisibility(View.VISIBLE);
			photo_empty.setVisibility(View.GONE);
			layout_top2.setVisibility(View.VISIBLE);
			rightText.setVisibility(View.VISIBLE);
		} else {
			mListView.setVisibility(View.GONE);
			photo_empty.setVisibility(View.VISIBLE);
			layout_top2.setVisibility(View.INVISIBLE);
			rightText.setVisibility(View.GONE);
		}
	}
	


	private void initView() {
		mListView = (ListView) findViewById(R.id.lv_device_snapt);
		lv_device_snapt_nvr_listView = (ListView) findViewById(R.id.lv_device_snapt_nvr);
		mListView.setVisibility(View.VISIBLE);
		lv_device_snapt_nvr_listView.setVisibility(View.GONE);
		
		// The adapter receives handle and the device; the handler later feeds it through addAllImg
		// and notifyDataSetChanged.
		dataImageListAdapter = new DataImageListAdapter(this, handle, deviceInfo);
		
		mListView.setAdapter(dataImageListAdapter);
		
		select_all_rel = (RelativeLayout) findViewById(R.id.select_all_rel);
		select_all_rel.setOnClickListener(this);
		select_imgs = (ImageView) findViewById(R.id.select_imgs);
		delete = (Button) findViewById(R.id.delete);
		delete.setOnClickListener(this);
		uploading_bt = (Button) findViewById(R.id.uploading_bt);
		uploading_bt.setOnClickListener(this);
		back = (ImageView) findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		title = (TextView) findViewById(com.libs.R.id.title);
		title.setText(deviceInfo.nickName);
		rightText = (TextView) findViewById(R.id.right2_tv);
		// && binds tighter than ||, so this reads (useKannSky and not isKeeperplus and
		// versionNameSub not "20") or isOnlyEZCam or isOnlyHunting.
		if (UIFuntionUtil.useKannSky() && !UIFuntionUtil.isKeeperplus() && !"20".equals(MyActivityMix_UbiaApplication.versionNameSub) || UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
			rightText.setTextColor(getResources().getColor(R.color.white));
		}else {
			rightText.setTextColor(getResources().getColor(R.color.photo_right_color));
		}
		photo_empty = (LinearLayout) findViewById(R.id.photo_empty);
		layout_top2 = (RelativeLayout) findViewById(R.id.layout_top2);

		rightText.setVisibility(View.VISIBLE);
		isEditing = false;
		rightText.setText(getResources().getString(R.string.MyCameraStringMix_BianJi));
		// The edit button starts hidden; changeShowPanel shows it when countSize is positive.
		rightText.setVisibility(View.GONE);
		rightText.setOnClickListener(this);
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		del_bottom_layout2 = (RelativeLayout) findViewById(R.id.del_bottom_layout2);
		// Looks up the same R.id.delete view already held in delete.
		del_btn = (Button) findViewById(R.id.delete);
		title_rel = (RelativeLayout) findViewById(R.id.title_rel);
		
		findViewById(R.id.bottom_menu).setVisibility(View.GONE);
		if (MyActivityMix_UbiaApplication.versionNameSub.equals("13")) {
			ImageView demo_tab_iv = (ImageView) findViewById(R.id.demo_tab_iv);
			((TextView) findViewById(R.id.demo_tab_tv)).setText(getString(R.string.MyCameraStringMix_ChanPin));
			demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_keeper);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.right2_tv:
			if (isEditing) {
				del_bottom_layout2.setVisibility(View.GONE);
				isEditing = false;
				rightText.setText(getResources().getString(R.string.MyCameraStringMix_BianJi));
				dataImageListAdapter.notifyDataSetChanged();
			} else {
				del_bottom_layout2.setVisibility(View.VISIBLE);
				isEditing = true;
				rightText.setText(getResources().getString(R.string.MyCameraStringMix_WanCheng));
				dataImageListAdapter.notifyDataSetChanged();
			}
			// Same precedence as in initView but without the versionNameSub test, so white is
			// picked whenever useKannSky holds without isKeeperplus, or either of the last two
			// checks holds.
			if (UIFuntionUtil.useKannSky() && !UIFuntionUtil.isKeeperplus()|| UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
				rightText.setTextColor(getResources().getColor(R.color.white));
			}else {
				rightText.setTextColor(getResources().getColor(R.color.photo_right_color));
			}
			break;
		default:
			break;
		}
	}

	private ImageView back;
	/**
	 * Orders newest lastModifed first and null entries last: with lhs 2000 and rhs 1000, rhs - lhs
	 * is -1000, so -1 puts lhs first; a null rhs also gives -1.
	 */
	private class ImageInfoComparator implements Comparator<ImageInfo> {

		@Override
		public int compare(ImageInfo lhs, ImageInfo rhs) {
			if (rhs == null) {
				return -1;
			} else if (lhs == null) {
				return 1;
			}
			if (rhs.lastModifed - lhs.lastModifed < 0)
				return -1;
			if (rhs.lastModifed - lhs.lastModifed > 0)
				return 1;
			return 0;
		}
	}



	private long UNREADABLEFILE = 25600;

	/**
	 * Of the PlayInterface callbacks, only callBackRecordFileSearchResult has a body; this one and
	 * the others below are empty.
	 */
	@Override
	public void CallBack_CameraCapabilityInfo(String arg0, String arg1,
											  String arg2, int arg3, int arg4, int arg5, int arg6, int arg7,
											  int arg8, int arg9, int arg10, int arg11, int arg12, int arg13,
											  int arg14, int arg15, int arg16, int arg17, int arg18, int arg19,
											  int arg20, int arg21, int arg22, int arg23, int arg24, int arg25,
											  int arg26, int arg27, int arg28, int arg29) {
		
	}

	@Override
	public void CallBack_ProcessEventSensorReport(String arg0, byte[] arg1,
												  int arg2, int arg3, int arg4, int arg5, int arg6, int arg7,
												  int arg8) {
		
	}

	@Override
	public void Callback_GetPresetList(String arg0, int arg1, boolean arg2) {
		
	}

	@Override
	public void callBaceVideoData(String arg0, byte[] arg1, int arg2,
								  int arg3, int arg4, int arg5, int arg6) {
		
	}

	@Override
	public void callBack433Data(String arg0, byte[] arg1, int arg2, int arg3,
								int arg4, int arg5, int arg6, int arg7, int arg8) {
		
	}

	@Override
	public void callBackAudioData(byte[] arg0, int arg1, int arg2, long arg3) {
		
	}

	@Override
	public void callBackCameraAdvanceInfo(String arg0, String arg1,
										  String arg2, int arg3, int arg4, int arg5, int arg6, int arg7,
										  int arg8, int arg9, int arg10, int arg11, int arg12, int arg13,
										  int arg14, int arg15, int arg16, int arg17, int arg18, int arg19,
										  int arg20, int arg21, int arg22, int arg23, int arg24, int arg25,
										  int arg26, int arg27, int arg28, byte[] arg29, String arg30, String arg31,
										  String arg32, String arg33, String arg34, int arg35) {
		
	}

	@Override
	public void callBackCameraParamInfo(String arg0, String arg1,
										String arg2, int arg3, int arg4, int arg5, int arg6, int arg7,
										int arg8, int arg9, int arg10, int arg11, int arg12, int arg13,
										int arg14) {
		
	}

	@Override
	public void callBackCameraParamNotify(String arg0, int arg1, int arg2,
										  int arg3, int arg4, int arg5, int arg6, int arg7) {
		
	}

	@Override
	public void callBackGetSystemParamsResult(String arg0, int arg1, int arg2) {
		
	}

	@Override
	public void callBackGetWIFIList(String arg0, byte[] arg1, int arg2) {
		
	}

	@Override
	public void callBackH264Data(String arg0, byte[] arg1, int arg2,
								 int arg3, int arg4, int arg5, int arg6, AVFrame arg7) {
		
	}

	@Override
	public void callBackMessageNotify(String arg0, int arg1, int arg2) {
		
	}

	@Override
	public void callBackSetSystemParamsResult(String arg0, int arg1, int arg2) {
		
	}

	@Override
	public void callBack_PlayBackControlResult(String arg0, int arg1,
											   int arg2) {
		
	}

	@Override
	public void callBack_PushEventData(String arg0, byte[] arg1, int arg2,
									   int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, int arg9) {
		
	}

	/**
	 * Runs for each search reply; the values are copied into a Bundle and sent as message 793, so
	 * mGroupImageMap and the views are only touched on the handler's thread.
	 */
	@Override
	public void callBackRecordFileSearchResult(String arg0, byte[] arg1,
											   int count, long index, int event, int status, int arg6, int end) {
		Bundle b = new Bundle();
		b.putByteArray("data", arg1);
		// index is narrowed to int, which holds seconds values up to 2147483647.
		b.putInt("datein_sec", (int)index);
		b.putInt("event", event);
		b.putInt("filesize", arg6);
		b.putInt("length", 0);
		b.putInt("count", count);
		b.putInt("end", end);
		Message msg = new Message();
		msg.what = 793;
		msg.setData(b);
		handle.sendMessage(msg);
	}

	@Override
	public void callback_GetPresetGuradsInfo(String arg0, String arg1,
											 int arg2, int arg3, int arg4) {
		
	}

	@Override
	public void callback_presetAddSuccess(boolean arg0) {
		
	}

	@Override
	public void callback_presetDelOneSuccess(boolean arg0) {
		
	}

	@Override
	public void callback_presetReSuccess(boolean arg0) {
		
	}
	@Override
	public void playStartError(int error) {
		
	}
}
