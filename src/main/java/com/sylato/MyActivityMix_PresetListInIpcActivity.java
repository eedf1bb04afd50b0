/*
 * Shows the list of camera presets for one device and refreshes it on demand. onCreate binds a
 * PresetListAdapter to presetList and looks up the device in MainCameraFragment.DeviceList by the
 * UUID and UID passed in the intent. Each onResume registers this activity as the
 * CPPPPIPCChannelManagement callback target, empties the list, shows a spinner and requests the
 * preset list after 500 ms. Callback_GetPresetList then arrives once per preset, each entry
 * appended through presetHandle, until a call with isSupportPrivacy true closes the spinner and
 * redraws the list. Index 31 on devices with watch-preset support triggers a guard query whose
 * answer is written back onto that entry.
 */
package com.sylato;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.LogHelper;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.PresetListAdapter;

public class MyActivityMix_PresetListInIpcActivity extends BaseActivity implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult, BridgeService.PlayInterface{
    private static String TAG="MyActivityMix_PresetListInIpcActivity";
	/**
	 * rightIco is the refresh button (right_image2); right_image is hidden and its click case does
	 * nothing.
	 */
	private ImageView back,right_image,rightIco;
	private TextView title;
	private ListView mListView;
	/**
	 * Container around the list, shown only when at least one preset has been received.
	 */
	private RelativeLayout alarm_list_rl;
	private LinearLayout ll_no_smart_home_tips ;
	
	/**
	 * List spinner, hidden once the closing callback arrives.
	 */
	private ProgressBar mListprogressBar;
	
	
	/**
	 * Replaced by each showDialog call; the closing callback cancels whichever instance is
	 * current.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Shared with the adapter, so it must only be changed on the main thread: presetHandle appends
	 * to it, and onResume and refresh clear it.
	 */
	private List<PresetInfo> presetList = new ArrayList<PresetInfo>();
	/**
	 * Stays null when no entry in DeviceList matches, and then no preset request is sent.
	 */
	private DeviceInfo mDeviceInfo = null; //当前查看的设备信息
	/**
	 * Holds the last preset handed to showDel or showEdit.
	 */
	PresetInfo AlarmBeanthis;

	PresetListAdapter adapter;
	
	final int ResultIndex = 0;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	// getDataFromFather runs at the end of onCreate, so mDeviceInfo is resolved before
    	// onResume schedules the request.
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_alarm_area_list);
        
        initView();
        
        presetList.clear();
        adapter = new PresetListAdapter(MyActivityMix_PresetListInIpcActivity.this,this,presetList);
	    mListView.setAdapter(adapter);
	    adapter.notifyDataSetChanged();
	    getDataFromFather();
    }
	
	
	@Override
	protected void onResume() {
		// Registered on every resume so that the preset callbacks reach this instance even after
		// another screen has taken them over.
		CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);
		CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
		
		// Clearing first keeps a second resume from listing each preset twice.
		presetList.clear();
		adapter.notifyDataSetChanged();
		
		// The 500 ms delay lets registration settle before the request; the null check skips the
		// request when the device was not found.
		handler.postDelayed(new Runnable() {
			public void run() {
				if(mDeviceInfo!=null)
					CPPPPIPCChannelManagement.getInstance().getPresetList(mDeviceInfo.UID);
			}
			
		}, 500);
		// The dialog stays up until the closing Callback_GetPresetList cancels it.
		showDialog();
		super.onResume();
	}
	
	public void showDialog(){
		progressDialog = new ProgressDialog(MyActivityMix_PresetListInIpcActivity.this);

		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(MyActivityMix_PresetListInIpcActivity.this.getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao).toString());
		
		// Touching outside does not dismiss it; only the closing callback or the back key can.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}
	
	/**
	 * 初始化视图
	 */
	private void initView(){
		back = (ImageView) findViewById(R.id.back);
		// The title view comes from the com.libs resource set, not this app's R.
		title = (TextView) findViewById(com.libs.R.id.title);

		title.setText(getResources().getString(R.string.MyCameraStringMix_YuZhiWeiSheZhi));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		rightIco = (ImageView) findViewById(R.id.right_image2);
		rightIco.setImageResource(R.drawable.image_findmycamera_selector_refresh_img);
		rightIco.setVisibility(View.VISIBLE);
		
		right_image = (ImageView) findViewById(R.id.right_image);
		right_image.setImageResource(R.drawable.image_findmycamera_title_bar_guide_connect_add_press);
		right_image.setVisibility(View.GONE);
	
		// The whole left_ll area acts as the back button, not only the arrow image.
		findViewById(R.id.left_ll).setOnClickListener(this);
		rightIco.setOnClickListener(this);
		right_image.setOnClickListener(this);

		mListView = (ListView) findViewById(R.id.list);
		
		alarm_list_rl = (RelativeLayout) findViewById(R.id.alarm_list_rl) ;
		ll_no_smart_home_tips = (LinearLayout) findViewById(R.id.ll_no_smart_home_tips) ;
		
		
		mListprogressBar = (ProgressBar) findViewById(R.id.ListprogressBar);
		
		TextView alerm_set_tv = (TextView) findViewById(R.id.textView1);
		alerm_set_tv.setText(R.string.MyCameraStringMix_YuZhiWeiLieBiao);
	}
	
	/**
	 * Runs on the main thread, so appending to presetList here keeps every list change on the
	 * thread the adapter reads from.
	 */
	private Handler presetHandle = new Handler(){
		@Override
		public void handleMessage (Message msg) 
		{
			Bundle bundle = msg.getData();
			// Only what 2 carries these keys; the toast codes read missing keys as null and 0
			// without using them.
			String presetName = bundle.getString("presetName");
			int presetIndex = bundle.getInt("presetIndex");
			
			// 999, 998 and 1000 only show toasts; 2 adds one preset entry.
			switch(msg.what)
			{
			case 999:
				showToast(R.string.MyCameraStringMix_QuXiaoBangDingChengGong);
				break;
			case 998:
				showToast(R.string.MyCameraStringMix_BangDingChengGong);
				break;
			case 1000:
				showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
				break;
			case 2:
				if(mDeviceInfo != null ){
				
					PresetInfo presetInfo = new PresetInfo();
					presetInfo.setPresetName(presetName);
					presetInfo.setPresetIndex(presetIndex);
					// For example, presetIndex 31 on a device with getFgSupportWatchPreset() == 1
					// sends a guard query, and callback_GetPresetGuradsInfo later fills in that
					// same entry.
					if(mDeviceInfo.getFgSupportWatchPreset() ==1 && presetIndex==31){
						CPPPPIPCChannelManagement.getInstance().getPresetGuards(mDeviceInfo.UID);
					}
					
					// The adapter is not notified here; the list is redrawn once, when the closing
					// callback arrives.
					presetList.add(presetInfo);
				
					Log.i("presetInfo", "name = "+presetName+", index = "+presetIndex);
				}
			}
		}
	};
	
	@Override
	public void callback_GetPresetGuradsInfo(String uid, String presetName,
			int reserved, int fgSwitch, int wDelaySec) {
		// Only the first entry with index 31 is updated; if none has arrived yet, the guard data
		// is dropped.
		for(PresetInfo p : presetList){
			if(p.getPresetIndex()!=31)
				continue;
			// The name from the guard reply replaces the one that came with the list.
			p.setPresetName(presetName);
			p.setGurads(true);
			p.setFgSwitch(fgSwitch);
			p.setwDelaySec(wDelaySec);
			break;
		}
	}
	private boolean isGetPresetListSuccess = false;
	/**
	 * Called once per preset with isSupportPrivacy false, then once with true to mark the end of
	 * the list.
	 */
	@Override
	public void Callback_GetPresetList(String presetName, int presetIndex,
			boolean isSupportPrivacy) 
	{
		
		this.isDestroyed();
		
		if(isSupportPrivacy)
		{
			isGetPresetListSuccess = true;
			
			// Views and the adapter may only be touched on the UI thread, so the final refresh is
			// posted there.
			this.runOnUiThread(new Runnable(){

				@Override
				public void run() {
					if(progressDialog.isShowing()){
						progressDialog.cancel();
					}
					mListprogressBar.setVisibility(View.GONE);
					// An empty result hides the list container rather than showing an empty list.
					if(presetList.size()<=0){
						alarm_list_rl.setVisibility(View.GONE);
					}else{
						alarm_list_rl.setVisibility(View.VISIBLE);
					}
					adapter.notifyDataSetChanged();
				}});
		}
		
		else
		{
			// what = 2 matches the case in presetHandle that builds and appends the PresetInfo.
			Message msg = new Message();
			msg.what = 2;
			Bundle bundle = new Bundle();
			bundle.putString("presetName", presetName);
			bundle.putInt("presetIndex", presetIndex);
			msg.setData(bundle);
			presetHandle.sendMessage(msg);
		}
	}
	
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.left_ll:
			finish();
			break;
		case R.id.right_image:
			break;
		// Refresh runs the same sequence as onResume without the delay. It does nothing until
		// mDeviceInfo has been found.
		case R.id.right_image2:
			// Refresh runs only after mDeviceInfo has been found.
			if(mDeviceInfo == null)
				break;
			showDialog();
			presetList.clear();
			adapter.notifyDataSetChanged();
			CPPPPIPCChannelManagement.getInstance().getPresetList(mDeviceInfo.UID);
			break;
		}
	}
	
	/**
	 * Opens MyActivityMix_EditAlarmAreaIpcActivity for one preset, passing the device's identity
	 * and credentials plus the preset itself. mDeviceInfo must be non-null.
	 */
	public void showLiandong(PresetInfo presetbeanInfo){
		Bundle bundle1 = new Bundle();
		Intent myintent = new Intent();
		bundle1.putString("Activity", "MyActivityMix_PresetListActivity");
		bundle1.putLong("db_id", mDeviceInfo.DBID);
		bundle1.putString("dev_uuid", mDeviceInfo.UUID);
		bundle1.putString("dev_uid", mDeviceInfo.UID);
		bundle1.putString("view_acc", mDeviceInfo.viewAccount);
		bundle1.putString("view_pwd", mDeviceInfo.viewPassword);
		bundle1.putString("dev_nickName", mDeviceInfo.nickName);
		bundle1.putInt("camera_channel", mDeviceInfo.channelIndex);
		// isPublic is sent as an int: true gives 1 and false gives 0.
		bundle1.putInt("camera_public", (mDeviceInfo.isPublic==true?1:0));
		// PresetInfo travels as a Serializable extra, so the receiving screen gets its own copy.
		bundle1.putSerializable("PresetInfo", presetbeanInfo);
		myintent.putExtras(bundle1);
		myintent.setClass(MyActivityMix_PresetListInIpcActivity.this,
				MyActivityMix_EditAlarmAreaIpcActivity.class);
		MyActivityMix_PresetListInIpcActivity.this.startActivity(myintent);
	}
	/**
	 * Only records the selection; nothing is sent to the device.
	 */
	public void showDel(PresetInfo presetbeanInfo){
		this.AlarmBeanthis = presetbeanInfo;
	}
	
	public void showEdit(PresetInfo presetbeanInfo){
		this.AlarmBeanthis = presetbeanInfo;

	}

	
/**获取从上一个Activity传递来的设备信息*/
	private void getDataFromFather(){
		// The intent must carry extras holding dev_uuid and dev_uid.
		Bundle bundle = this.getIntent().getExtras();
		String DevUUID = bundle.getString("dev_uuid");
		String DevId = bundle.getString("dev_uid");
		DeviceInfo tmpdev;
		for(int j = 0; j<MainCameraFragment.DeviceList.size(); j++)
		{
			tmpdev = MainCameraFragment.DeviceList.get(j);
			// Both UUID and UID must match, ignoring case; for example, a stored UUID of "ABC"
			// matches a passed "abc". The first match ends the search.
			if(DevUUID.equalsIgnoreCase(tmpdev.UUID))
			{
				if(DevId.equalsIgnoreCase(tmpdev.UID))
				{
					mDeviceInfo = tmpdev;
					break;
				}
			}
		}
		
		// Replaces the adapter created in onCreate with one built on the application context but
		// backed by the same presetList.
		adapter = new PresetListAdapter(getApplicationContext(),this,presetList);
	    mListView.setAdapter(adapter);
		
		setTitle(R.string.MyCameraStringMix_ChuanGanQiGuanLi);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Clearing handler makes callBack433Data stop posting messages while the activity is
            // finishing.
            this.handler = null;
            finish();
        }
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Reads the bundle packed by callBack433Data; a message without a data array is logged and
	 * dropped.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Bundle msgData = msg.getData();
			String requestDevice = msgData.getString("requestDevice");
			
			byte[] temp = msgData.getByteArray("data");
			
			int EditCmd = msgData.getInt("EditCmd");
			int AllCounts = msgData.getInt("AllCounts");
			int EndFlag = msgData.getInt("EndFlag");
			
			if(temp==null)
			{
				LogHelper.v("R", "-"+"MyActivityMix_AlarmAreaListActivity"+"-"+"▉▉▉███████▉▉▉███████"+"get data var4 is null");
				return;
			}
			

			switch (msg.what) {
			case 0:

				break;
			case 1:
	
				break;
			case 2:
				
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onDestroy() {
		
		
		super.onDestroy();
		Log.i("IOTCamera", "public>>>>>>>>>>>>>onDestroy");
		// Drops the reference to the shared DeviceList entry; the entry itself stays in the list.
		if(mDeviceInfo != null)
			mDeviceInfo = null;
	}
	
	/**
	 * Repacks the arguments under other key names: resqueslength goes under "EditCmd", nCurIndex
	 * under "AllCounts" and TotoalLength under "EndFlag", while EditCmd becomes msg.what.
	 */
	@Override
	public void callBack433Data(String UID, byte[] pdata, int EditCmd, int resqueslength,
			int nCurIndex, int nTotoalCounts, int TotoalLength, int ReceiveType, int mdroomIndex) 
	{
		
		if(handler != null)
		{
			Bundle bundle = new Bundle();
			bundle.putByteArray("data", pdata);
			bundle.putInt("EditCmd", resqueslength);
			bundle.putInt("AllCounts", nCurIndex);
			bundle.putInt("EndFlag", TotoalLength);
			Message msg = new Message();
			msg.what = EditCmd;
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}
	//此处无用
	@Override
	public void CallBackGetWIFIList(String UID, byte[] pdata, int mDataLen) {}
	//此处无用
	@Override
	public void callBackGetWIFIList(String UID, byte[] pdata, int mDataLen) {}
	//此处无用
	@Override
	public void CallBackCameraAdvanceInfo(String UID, String Volume,
			String CaptureisQualitySet, int waterMarkSwitchFlag, int ptzSupport,
			int ptzVerticalPositionMinDegree,
			int ptzVerticalPositionMaxDegree,
			int ptzHorizontalPositionMinDegree,
			int ptzHorizontalPositionMaxDegree, int moveflip, int isPTZSupport,
			int isFishEyeSupport, int fisheyeMode, int fgSupport_ZigBee,
			int reserved2, int reserved3, int reserved4, int reserved5, int reserved6,
			int reserved7, int supporIrCutSetting,int useYourBackEnd,int isSupport2stepAuth, int version,
			int reserved8, int reserved9, int reserved10, int reserved11, int reserved12,
			byte[] mac, String model, String version_name,
			String sn, String fwVer, String reservedStr, int channelNum
			) {}
	//此处无用
	@Override
	public void callBackCameraAdvanceInfo(String UID, String Volume,
			String CaptureisQualitySet, int waterMarkSwitchFlag, int ptzSupport,
			int ptzVerticalPositionMinDegree,
			int ptzVerticalPositionMaxDegree,
			int ptzHorizontalPositionMinDegree,
			int ptzHorizontalPositionMaxDegree, int moveflip, int isPTZSupport,
			int isFishEyeSupport, int fisheyeMode, int fgSupport_ZigBee,
			int reserved2, int reserved3, int reserved4, int reserved5, int reserved6,
			int reserved7, int supporIrCutSetting,int useYourBackEnd,int isSupport2stepAuth, int version,
			int reserved8, int reserved9, int reserved10, int reserved11, int reserved12,
			byte[] mac, String model, String version_name,
			String sn, String fwVer, String reservedStr, int channelNum
			) {}
	//此处无用
	@Override
	public void CallBack_CameraCapabilityInfo(String UId, String Volume,String CaptureisQualitySet,
			int WaterMarkSwitchFlag, int recordTypeSecond, int fgSupportDoorBell,
			int isSupportHdStream, int sdCard, int fgSupportIO_Board, int fgSupportABSensor,
			int fgSupportIRCut_PAL, int fgSupportIRCut_NTSC, int fgSupportWIFI,
			int fgSupportJpegSnapshot, int fgSupportSmartAlarm,
			int fgSupportSecurityLevel_NoUse_IPC, int reserved1_IPC,
			int fgSupportGestureAlarm, int fgSupportTutkReportEvent, int nIsSupportTemperature,
			int nIsSupportWeatherTime, int fgSupportWakeupChannel1, int fgSupport94XSensor,
			int fgSupportWatchPreset, int fgSupport433Pair, int fgSupport315,
			int fgSupportEspWifiConfig, int fgSupport433RecvHistory, int isSupportMultiChannel,
			int fgSupportZigBeePair
			) {}
	//此处无用
	@Override
	public void callBack_PushEventData(String UId, byte[] pdata,int EventID, int samplerate,
			int reserv, int height, int width, int SpaceTime, int increment, int nelinkType) {}
	//此处无用
	@Override
	public void callback_presetDelOneSuccess(boolean isSuccess) {}
	//此处无用
	@Override
	public void callback_presetAddSuccess(boolean isSuccess) {}
	//此处无用
	@Override
	public void callback_presetReSuccess(boolean isSuccess) {}
	//此处无用
	@Override
	public void CallBack_SetSensorAddPreset(boolean isSuccess) {}
	//此处无用
	@Override
	public void CallBack_Get_Updatefileinfo(String UID, UpdateType info) {}
	//此处无用
	@Override
	public void CallBack_GetRecordTimeWeekResult(String UID, byte[] pdata, int result) {}
	//此处无用  音频回调
	@Override
	public void callBackAudioData(byte[] pcm, int nSize, int type,long userParam) {} 
	//此处无用
	@Override
	public void callBackMessageNotify(String UID, int eventid,int msgtype) {}
	//此处无用
	@Override
	public void getWifiState(String uid, int error_no, int wifiState) {}
	//此处无用
	@Override
	public void callBackRecordFileSearchResult(String UID, byte[] RecordFileData,
			int size, long index, int timeHead, int channel, int channelStatus, int totalFile) {}
	//此处无用 回放控制回调
	@Override
	public void callBack_PlayBackControlResult(String UID, int commandType,int resultType) {}
	//此处无用
	@Override
	public void CallBack_DelSensorToPreset(boolean isSuccess) {}
	//此处无用
	@Override
	public void callBaceVideoData(String UID, byte[] buf, int h264Data,
			int len, int width, int height, int userParam) {}
	//此处无用
	@Override
	public void callBackCameraParamInfo(String UID, String Volume,String CaptureisQualitySet,
			int waterMarkSwitchFlag, int ptzSupport,int ptzVerticalPositionMinDegree, 
			int ptzVerticalPositionMaxDegree, int ptzHorizontalPositionMinDegree, 
			int ptzHorizontalPositionMaxDegree, int moveflip,int isDzoomSupport,
			int fisheyeDaynight, int supporIrCutSetting, int longitude,int laitude) {}
	/**
	 * The remaining overrides are empty and exist only to meet the BridgeService interfaces.
	 */
	@Override
	public void CallBack_ProcessEventSensorReport(String UID, byte[] buf,int commdtype, int result,
			int arg1, int arg2, int arg3, int arg4, int arg5){}
	@Override
	public void callBackCameraParamNotify(String UID, int parm1, int parm2, int parma3,
			int parm4, int parm5, int parm6, int parm7){}
	@Override
	public void callBackIpcAllConfiguration(boolean r_bool){}
	@Override
	public void callBackGetNvrDiskInfo(List<NvrDiskInfo> list){}
	@Override
	public void getNvrDeviceInfoCallback(String uuid,
			String info_1, String info_2, String info_3, String info_4,
			String info_5, String info_6, byte[] data) {}
	@Override
	public void callBackH264Data(String UID, byte[] frmData, int frmSize,	
			int frmNo, int width, int height, int timestamp, AVFrame avFrame){}
	@Override
	public void playStartError(int errorCodes) {}
	/**
	 * The system-parameter and setting results are ignored on this screen.
	 */
	@Override
	public void callBackGetSystemParamsResult(String uuid,	int recordingEnableStatus, int recordTimerLength) {}
	@Override
	public void callBackSetSystemParamsResult(String uuid, int setSucessful, int extend) {}
	@Override
	public void CallBack_SetWifiParamCallback(String UId, int Result,int reserv) {}
	
	@Override
	public void CallBack_SetNewPasswordParamCallback(String UId, int Result,int reserv) {}
	@Override
	public void CallBack_SetTimeZoneParamCallback(String UId, int Result,int reserv) {}
	@Override
	public void CallBack_SetRecordTypeParamCallback(String UId, int Result,int reserv) {}
	@Override
	public void CallBack_SetMotiondetectParamCallback(String UId, int Result,int reserv) {}
	@Override
	public void CallBack_SetIRParamCallback(String UId, int Result,int reserv) {}
	@Override
	public void CallBack_SetIRLedParamCallback(String UId, int Result,int reserv) {}
	@Override
	public void CallBack_SetFormatSDParamCallback(String UId, int Result,int reserv) {}
	@Override
	public void CallBack_SetOSDItemParamCallback(String UId, int Result,int reserv) {}
	@Override
	public void CallBack_SetPIRParamCallback(String UId, int Result,int reserv) {}
	@Override
	public void CallBack_SetVideoModeParamCallback(String UId, int Result,int reserv) {}
	
	@Override
	public void CallBack_SetEnvironmentModeParamCallback(String UId, int Result,int reserv) {}
	@Override
	public void CallBack_SetAlarmModeParamCallback(String UId, int Result,int reserv) {}
	@Override
	public void CallBack_SetMICParamCallback(String UId, int Result,int reserv) {}
	@Override  
	public void CallBack_SetSpeakParamCallback(String UId, int Result,int reserv) {}
	
}
