package com.sylato;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.baidu.push.PushWifiStateCallback_Manager;
import com.baidu.push.PushWifiStatebackInterface;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Monitor;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.NvrSetting_Manager;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.Session_Manager;
import com.sylato.manager.callbackif.NvrManagerInterface;
import com.sylato.manager.callbackif.NvrSettingInterface;
import com.sylato.manager.callbackif.SessionManagerInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.FileUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import java.util.List;

public class MyActivityMix_LiveViewNvrActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult {

	private String mDevUID;

	private String mDevUUID;

	private String mConnStatus = "";
	private DeviceInfo mDevice = null;
	private DeviceInfo tempNvrDevice = null;
	private DeviceInfo mMainDevice = null;
	
	int PPPP_MODE;
	
	private Monitor monitor = null;

	private MyProgressBar mProgressBar;

	RelativeLayout control_bottom_new,live_title;
	boolean isOpenSteerWheel = true;

	private int streamType = 2;

	private boolean isThisGetList = false;
	private boolean isPlaying = false;
	private boolean reConing = false;
	private boolean isOneShow = true;

	private PopupWindow popupWindow_group_d;
	private View popv_group_d;

	private PopupWindow mPopupWindowSetting;
	private View mPopViewSetting;
	
	private Button btn_createsss_d,btn_cancelsss_d;

	private TextView text_relay;
	private TextView title;
	private TextView text_number;
	private TextView text_number_new;
	boolean isControlShow = true;
	private int mNvrChannel;// 当前选择通道
	private int mOnlineNm;
	private boolean isNeedDecoder = false;
	boolean StartisIFrame;
	protected void dealData() {
		mOnlineNm = -1;
		// mDevice is looked up only once; after that, later resumes keep the device or NVR child
		// already chosen. When the NVR has children, the one whose iChannel equals mNvrChannel is
		// used. If none matches, mDevice stays null.
		if (mDevice == null && !StringUtils.isEmpty(mDevUID)) {
			DeviceInfo device = MainCameraFragment.getexistDevice(mDevUID);
			if(device!=null){
				List<DeviceInfo> nvrList = device.getNvrList();
				mMainDevice = MainCameraFragment.getexistDevice(mDevUID);
				if (nvrList != null&& nvrList.size() > 0) {
					for (int i = 0; i < nvrList.size(); i++) {
						if (nvrList.get(i).getiChannel() == mNvrChannel) {// mNvrChannel
							mDevice = nvrList.get(i);
							title.setText(mDevice.nickName);
							break;
						}
					}
				}else{
					mDevice = MainCameraFragment.getexistDevice(mDevUID);
				}

			}
		}
		// This dereferences mDevice, so when monitor is set the lookup above must have produced a
		// device.
		if (monitor != null) {
			monitor.attachCamera(mDevice.getSnapshot());
		}

		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		int orientation = wm.getDefaultDisplay().getOrientation();
		if (orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180){
			LogHelper.v("test",getClass().getSimpleName()+"   setupViewInPortraitLayout Current start time = " + System.currentTimeMillis()+"");
			setupViewInPortraitLayout();
			LogHelper.v("test",getClass().getSimpleName()+"   setupViewInPortraitLayout Current end time = " + System.currentTimeMillis()+"");
		} else {
			setupViewInLandscapeLayout();
		}
		
		// These callbacks are set through getInstance(), so each new call replaces the previous
		// registration, and this screen receives the events while it is resumed. dealData runs on
		// every onResume, so they are registered again each time.
		PushWifiStateCallback_Manager.getInstance().setmCallback(new PushWifiStatebackInterface(){
			@Override
			public void PushWifiStatecallback(String uid, int state) {
				// The wifi state arrives off the UI thread, so the progress bar and toasts are
				// handled on it. Each known state from 0 to 4 shows its own toast and then queries
				// the wifi state again; other values only dismiss the progress bar.
				MyActivityMix_LiveViewNvrActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if(mProgressBar!=null){
							mProgressBar.dismiss();
						}
						
						if(state==1){
							ToastUtils.showShort(MyActivityMix_LiveViewNvrActivity.this, getText(R.string.MyCameraStringMix_SheZhiwifiLJSBKNYYMMCWLYXZ));
							CPPPPChannelManagement.getInstance().getWifiState(MyActivityMix_LiveViewNvrActivity.this.mDevUID, MyActivityMix_LiveViewNvrActivity.this.mNvrChannel);
						}else if(state==0){
							ToastUtils.showShort(MyActivityMix_LiveViewNvrActivity.this, getText(R.string.MyCameraStringMix_SheZhiWiFiCG));
							CPPPPChannelManagement.getInstance().getWifiState(MyActivityMix_LiveViewNvrActivity.this.mDevUID, MyActivityMix_LiveViewNvrActivity.this.mNvrChannel);
						}else if(state==2){
							ToastUtils.showShort(MyActivityMix_LiveViewNvrActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBaiKeNengYYMMCWLYXZYSCZQPZZXLJ));
							CPPPPChannelManagement.getInstance().getWifiState(MyActivityMix_LiveViewNvrActivity.this.mDevUID, MyActivityMix_LiveViewNvrActivity.this.mNvrChannel);
						}else if(state==3){
							ToastUtils.showShort(MyActivityMix_LiveViewNvrActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZWiFiCG));
							CPPPPChannelManagement.getInstance().getWifiState(MyActivityMix_LiveViewNvrActivity.this.mDevUID, MyActivityMix_LiveViewNvrActivity.this.mNvrChannel);
						}else if(state==4){
							ToastUtils.showShort(MyActivityMix_LiveViewNvrActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZwifiLJSBKNYYMMCWLYXZ));
							CPPPPChannelManagement.getInstance().getWifiState(MyActivityMix_LiveViewNvrActivity.this.mDevUID, MyActivityMix_LiveViewNvrActivity.this.mNvrChannel);
						}
					}
				});
			}});
		//设置 NVR 子设备参数回调
		NvrSetting_Manager.getInstance().setmCallback(new NvrSettingInterface(){


			@Override
			public void getNvrChildRecordType(int recordType, int status,
					final boolean state) {
				
			}

			@Override
			public void setNvrChildRecordType(final boolean success) {
			}
			
			@Override
			public void setConversionNvrChannelResult(String uid,boolean success) {
				// The switch to tempNvrDevice happens only on success and only if a target was
				// set; isNeedDecoder is raised so the new channel's stream is decoded again.
				if(success&&tempNvrDevice!=null){
					mDevice = tempNvrDevice;
					isNeedDecoder = true;
					handler.sendEmptyMessage(123);
				}
			}

			@Override
			public void getNvrTimeZone(final int hour, final int minute,
					final int size) {
			}

			@Override
			public void setNvrTimeZone(final boolean state) {
			}

			@Override
			public void searchEventList(final String uid,
										final MyActivityMix_EventDeviceFragment.EventInfo eventInfo,final boolean state) {
			}
		});
		
		//NVR 管理回调
		Nvr_Manager.getInstance().setmCallback(new NvrManagerInterface(){

			@Override
			public void getNvrDeviceList(String uid, boolean state,
					DeviceInfo data) {
				// A true state closes the list: the entries gathered in tempNvrList become the NVR
				// list, then 124 is posted. A false state carries one child, which inherits the
				// account, password, UID and UUID of the current device before it is queued.
				if(state){
					mMainDevice.setNvrList(mMainDevice.tempNvrList);
					handler.sendEmptyMessage(124);
				}else{
					data.viewAccount = mDevice.viewAccount;
					data.viewPassword = mDevice.viewPassword;
					data.UID = mDevice.UID;
					data.UUID = mDevice.UUID;
					data.setSnapshot(FileUtils.getlastsnap(data));
					mMainDevice.tempNvrList.add(data);
				}
				
			}
			@Override
			public void searchNvrDeviceInfo(boolean state, DeviceInfo data) {
			}

			@Override
			public void addNvrDevice(String uid, boolean state) {
			}

			@Override
			public void editNvrDevice(String uid, boolean state) {
			}

			@Override
			public void delNvrDevice(String uid, boolean state) {
			}

			@Override
			public void nvrChildConectInfo(DeviceInfo data, int mChannel) {
			}

			
			@Override
			public void startApConnectionListener(boolean state) {
			}

			@Override
			public void channelHasNewChange(String uid) {
				if(uid.equalsIgnoreCase(mDevice.UID)){
					// The temporary list is emptied before a new list is requested, so children
					// reported by the new request are not appended to the old ones. Reports for
					// other UIDs are dropped.
					mMainDevice.tempNvrList.clear();
					CPPPPChannelManagement.getInstance().getNvrDeviceList(uid);
				}
			}

			@Override
			public void editNvrDevicePwd(String data, boolean state) {
				if(state){
					Message m = mHandler.obtainMessage(7777);
					m.obj = data;
					mHandler.sendMessage(m);
				}else{
					mHandler.sendEmptyMessage(7778);
				}
			}

			@Override
			public void getNvrApAccout(String data, String ssid, boolean state) {
			}

			@Override
			public void startPlayLive(boolean state) {
				if(!state){
					isPlaying = false;
					handler.sendEmptyMessage(406);
				}else{
					isNeedDecoder = true;
					isPlaying = true;
				}
			}

			@Override
			public void getNvrInfo(String uid, boolean state, int cardcapacity,
					int rchannel) {
				
			}

			@Override
			public void getNvrChildDeviceCurrentImg(String uid, int channel,
					Bitmap bitmap) {
				
			}

			@Override
			public void replaceNvrChildChannel(boolean state) {
				
			}

			@Override
			public void getNvrChildDeviceConnectionState(String uid,
					int childcount, int type, int onoffline, boolean state) {
				// A successful report with no children posts 125; every other report records that
				// type's online state on the main device.
				if(state&&childcount==0){
					handler.sendEmptyMessage(125);
				}else{
					mMainDevice.setChildDevConnectionState(type, onoffline);
				}
			}});
		
		//NVR SESSIOM回调
		Session_Manager.getInstance().setmCallback(new SessionManagerInterface(){

			@Override
			public void creatSessionChannel(boolean state) {
				if(state){
					handler.sendEmptyMessage(408);
				}else{
					handler.sendEmptyMessage(406);
				}
			}

			@Override
			public void exitSessionChannel(boolean state) {
				
			}

			@Override
			public void channelReCon(String uid, boolean state) {
				if(!mDevice.UID.equals(uid)){
					return;
				}

				// While reConing is set, any further reconnect reports for this device are
				// ignored, so only the first success queues its replay messages. Nothing in this
				// class clears the flag.
				if(reConing){
					return;
				}
				if(state){
					reConing = true;
					// The channel is re-read from the current device because
					// setConversionNvrChannelResult may have switched mDevice to another child;
					// channel 0 posts 408 and any other channel posts 407.
					mNvrChannel= mDevice.getiChannel();
					if(mNvrChannel==0){
						handler.sendEmptyMessage(408);
					}else{
						handler.sendEmptyMessage(407);
					}
					// Message 409 follows three seconds after the replay message, so its handler
					// runs only once the session has had that long to come back.
					handler.sendEmptyMessageDelayed(409, 3000);
				}else{
					handler.sendEmptyMessage(406);
				}

			
			}});
	}

	private void initData() {
		if (mDevice != null) {
			PPPP_MODE = mDevice.StatusP2Pmode;
		}
		LogHelper.d("main", "\u521d\u59cb\u5316 \uff0c\u5f00\u542f\u76f4\u64ad\u754c\u9762\uff0cinitData  initData.UID=" + mDevUID);
		// Without the channel manager nothing can be started, so the listener, stream and state
		// queries below are all skipped.
		if (CPPPPChannelManagement.getInstance() == null) {
			return;
		}
		CPPPPChannelManagement.getInstance().setPlayInterface(this);
		// The live stream is started only when not already playing, so a second pass through
		// initData does not open a duplicate stream.
		if (!isPlaying) {
			CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, streamType, mNvrChannel);
		}
		CPPPPChannelManagement.getInstance().getNvrChildDeviceConnectionState(mDevUID);
		initNvrList();
		CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
		CPPPPChannelManagement.getInstance().getWifiState(mDevUID, mNvrChannel);
		LogHelper.v("main", "LiveView  streamType = " + streamType);
		// 延迟一秒再请求设备高级信息
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				LogHelper.v("main", "initData  sendIOCtrl");
				CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID, mNvrChannel);
			}
		}, 1000);
		// Overwrites the PPPP_MODE taken from the device above with the mode reported for this
		// UID, passing StatusP2Pmode along; the label below shows RELAY for 2, LAN for 3 and P2P
		// for every other value.
		PPPP_MODE = CPPPPChannelManagement.getInstance().GetP2Pmode(mDevUID, mDevice.StatusP2Pmode);
		if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
			if (PPPP_MODE == 2) {
				text_relay.setVisibility(View.VISIBLE);
				text_relay.setText("RELAY");
			} else if (PPPP_MODE == 3) {
				text_relay.setVisibility(View.VISIBLE);
				text_relay.setText("LAN");
			} else {
				text_relay.setVisibility(View.VISIBLE);
				text_relay.setText("P2P");
			}
		} else {
			text_relay.setVisibility(View.GONE);
		}
	}


	@Override
	protected void onNewIntent(Intent intent)// 主要是更新UID
	{
		LogHelper.v("main", "LiveView onNewIntent setIntent(intent) ");
		this.setIntent(intent);
		// getExtras() must be non-null, because the three keys are read without a check.
		Bundle myData = getIntent().getExtras();
		mDevUID = myData.getString("dev_uid");
		mDevUUID = myData.getString("dev_uuid");
		mConnStatus=myData.getString("conn_status");
		
		LogHelper.v("main", "Liveview onNewIntent this.mDevUID =" + mDevUID);
	}

	
	
	
	@Override
	protected void onResume() {
		super.onResume();
	
		LogHelper.v("main", "LiveView on onResume");
		
		LogHelper.v("test",getClass().getSimpleName()+"   onResume Current start time = " + System.currentTimeMillis()+"");
		// The progress bar is shown before dealData, which registers the callbacks that later
		// dismiss it.
		mProgressBar.show();
		isOneShow =true;
		StartisIFrame = false;
		dealData();
		
		// Without a resolved device, the screen stays on the progress bar and makes no requests.
		if(mDevice==null){
			return;
		}
		
		
		CPPPPChannelManagement.getInstance().getWifiState(mDevice.UID, mNvrChannel);
		
		// When the device is offline, the screen closes at once; the lines after this still run in
		// the same call.
		if(!mDevice.online){
			quit();
			finish();
		}
		
		if(title!=null&&mDevice!=null&&mDevice.nickName!=null){
			title.setText(mDevice.nickName);
		}
		this.mOnlineNm = -1;
		LogHelper.v("test",getClass().getSimpleName()+"   onResume Current time = " + System.currentTimeMillis()+"");
		
		// The device is marked as an NVR host on every resume.
		mDevice.isNvrHost = true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogHelper.v("main", "LiveView on onStart");
		if (CPPPPChannelManagement.getInstance() != null)
			CPPPPChannelManagement.getInstance().setPlayInterface(this);
	}

	@Override
	protected void onStop() {
		// Cleared on stop, together with the camera detach, so a stopped screen does not keep its
		// view bound.
		isThisGetList = false;
		
		if(monitor!=null){
			monitor.deattachCamera();
		}
		super.onStop();
		LogHelper.v("main", "LiveView on stop");
	}


	private int size = 0;
	@Override
	public synchronized void callBackH264Data(final String uid, final byte[] data, int size, final int frameType,
			int offset, int timestamp, final int width, final AVFrame frame) {

	}
	


	@Override
	public void onLongPress(MotionEvent e) {// 长按空间
		LogHelper.i("IOTCamera", "222222\tonLongPress");
	}

	@Override
	public void onShowPress(MotionEvent e) {
		LogHelper.i("IOTCamera", "222222\tonShowPress222");
	}


	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		changeControl();
		LogHelper.i("IOTCamera", "onSingleTapUp.....................................");
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		LogHelper.i("IOTCamera", "222222\tonDown = false;222");
		return false;
	}
	
	/**
	 * This toggles the controls: hiding fades out the bottom bar and title over 200 ms and swaps
	 * the channel number labels. Showing fades them back in and posts message 99 three seconds
	 * later.
	 */
	public void changeControl() {
		if (isControlShow) {
			isControlShow = false;

			Animation anim = AnimationUtils.loadAnimation(this,android.R.anim.fade_out);
			anim.setDuration(200);
			
			control_bottom_new.startAnimation(anim);
			control_bottom_new.setVisibility(View.GONE);
			
			live_title.startAnimation(anim);
			live_title.setVisibility(View.GONE);



			text_number_new.setVisibility(View.GONE);
			text_number.setVisibility(View.VISIBLE);
			isOpenSteerWheel = true;
		} else {
			isControlShow = true;
			text_number_new.setVisibility(View.VISIBLE);
			text_number.setVisibility(View.GONE);

			control_bottom_new.setVisibility(View.VISIBLE);
			live_title.setVisibility(View.VISIBLE);
			
			Animation anim = AnimationUtils.loadAnimation(this,android.R.anim.fade_in);
			anim.setDuration(200);
			control_bottom_new.startAnimation(anim);
			live_title.startAnimation(anim);

			mHandler.sendEmptyMessageDelayed(99, 3000);
		}
	}

	public void initExitPopupWindow_Group_d() {
		popv_group_d = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popup_create_group_d, null);
		btn_createsss_d = (Button) popv_group_d.findViewById(R.id.popup_create_group_create_d);
		btn_cancelsss_d = (Button) popv_group_d.findViewById(R.id.popup_create_group_cancel_d);
		((TextView)popv_group_d.findViewById(R.id.delsonsertxt)).setText(getText(R.string.MyCameraStringMix_ShanChuYuZhiWei));
		btn_createsss_d.setOnClickListener(this);
		btn_cancelsss_d.setOnClickListener(this);

		popupWindow_group_d = new PopupWindow(popv_group_d, LayoutParams.MATCH_PARENT,

				LayoutParams.MATCH_PARENT);
		
		popupWindow_group_d.setFocusable(true);
		popupWindow_group_d.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_group_d.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		popupWindow_group_d.setOutsideTouchable(true);
		popupWindow_group_d.setBackgroundDrawable(new ColorDrawable(0));


		popupWindow_group_d.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popupWindow_group_d.dismiss();
			}
		});
		popupWindow_group_d.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Outside touches close the popup, but false is returned so the touch is still
				// handled normally.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow_group_d.dismiss();
					return false;
				}
				return false;
			}
		});
	}

	public void initSettingPopupWindow() {
		mPopViewSetting = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_live_setting_pop, null);
		initSettingPopupWindowView();

		// The popup is created focusable, so it takes key and touch input until it is dismissed.
		mPopupWindowSetting = new PopupWindow(mPopViewSetting, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT,true);
		// 设置动画效果
		mPopupWindowSetting.setAnimationStyle(R.style.AnimationPreview);
		mPopupWindowSetting.setFocusable(true);
		mPopupWindowSetting.setOutsideTouchable(true);
		mPopupWindowSetting.setBackgroundDrawable(new ColorDrawable(0));

		mPopupWindowSetting.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mPopupWindowSetting.dismiss();
			}
		});

	}
	
	
}
