package com.velbevo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.carsh.CustomExceptionHandler;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.TCPsLanTcpResponseMsgHead;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.ThreadUtil;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.ArrayList;

public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements  
				ViewSwitcher.ViewFactory,IRegisterIOTCListener,GestureDetector.OnGestureListener, 	
				View.OnClickListener,CallbackTimeSecListener,BridgeService.PlayInterface,AudioEncoder.AudioRecordResult,
				BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult,TimeLinePlayCallBackInterface,
				RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer,
				PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,WANStreamInterface
	{

	private AudioManager mAudioManager;
	private boolean isUpdateing;
	private boolean isruning;
	private boolean isClickReplace;
	private boolean isSupportClick;
	private boolean isPrivateMode;
	private int  reConnectCount;
	private String companyCode;
	private ImageView bt_music_img;
	private int showPanelSwitch;
	private ArrayList<String> infolist;
	private GestureDetector mGestureDetector;
	private DeviceMusicViewOnClick mDeviceMusicViewOnClick;
	private DeviceSettingOnClick mDeviceSettingOnClick;
	private LiveImgControlOnClick mLiveImgControlOnClick;
	private int mMaxSystemVoice;
	private int mCurDeviceVoice;
	private int mCurSystemVoice;
	private int mCurBtVoice;
	private DeviceInfo mDevice;
	private boolean IsmVoiceGotoDev;
	private boolean IsmVoiceComeFromDev;
	private byte bPlayType;
	private boolean isChangeonConfigChange;
	private int screenWidth;
	private int screenHeight;
	private int size;
	
	private MyCamera mMyCamera;
	
	private int mOnlineNm;
	private String mDevUUID;
	private String mDevUID;
	private String mConnStatus; 
	private int streamType;
	private Animation mMusicAnim;
	private ShowInfoAdapter mAdapter;
	private MyProgressBar mProgressBar;
	private boolean FramThreadStart;
    private boolean isDoorBellLive;
	boolean isOpenSteerWheel;
	private ImageView live_loudspeaker_iv;  		//免提
	private ImageView live_sound_vertical_iv;  		//静音
	private ImageView live_speaker_iv; 
	private boolean isHorizontal;
	Resources res;
	String retext;
	float defaultRadio;
	private int isReceiveCall;
	private boolean isStopPlayMusic;
	private CustomExceptionHandler mCustomExceptionHandler;
	private boolean isShowConnectFailed;
	private boolean show_preset_view;
	private boolean preferisLiving;
	private AudioEncoder audioEncoder;
	private TextView mTime;
	private double num;
	private Handler mHandler;
	boolean IsPlayReceiver;
	CustomExceptionHandler.SaveVedioCallBack mSave;
	boolean StartisIFrame;
	private boolean isNeedChangeMonitorScaleData;
    private boolean isThisGetList;

	private BroadcastReceiver finishBroadcastReceiver;

	@Override
	public void callBackH264Data(String mDevUID, TCPsLanTcpResponseMsgHead head)
	{
		Log.e("TESTDECODE", mDevUID+"   LiveviewGLW create SurfaceDecoder for playback  ");
		SCDecoding(mDevUID, head.frmData, head.cframeType, size, 0, (int)head.ulltimestamp, 0);
		// Drops the header's reference to the frame bytes once they have gone to the decoder.
		head.frmData = null;
	}
	
	@Override
	public View makeView() {
		return new TextView(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 99)
		{
			updateVRmodeView(mDevice);
		}
		else if(requestCode == 2 && resultCode == 3) //结束此activity
		{
	
			LogHelper.v("LiveViewActivity", "finish This Activity");
			finishMyActivity();
		}
		else if(resultCode == 123)
		{
			Intent it = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_LiveViewYLianIPCActivity.class);
			Bundle bd = new Bundle();
			bd.putString("dev_uuid", mDevUUID);
			bd.putString("dev_uid", mDevUID);
			bd.putByteArray("snapshot", null);
			bd.putInt("camera_channel", streamType);
			it.putExtras(bd);
			setResult(123, it);
			this.finishMyActivity();
		}
		else if(requestCode == 111 && resultCode == 112) //播放背景音乐
		{
			isStopPlayMusic = false;
			CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
			CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
		}
		else if(requestCode == 111 && resultCode == 113) //停止播放背景音乐
		{
			isStopPlayMusic = true;
			bt_music_img.clearAnimation();
			bt_music_img.setVisibility(View.GONE);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		// The snapshot is taken off the UI thread, and only when the device is known.
		if(mDevice != null){
			ThreadUtil.INST.excute(new Runnable() {
				public void run() {
					MyActivityMix_LiveViewYLianIPCActivity.this.lastsnap();
				}
			});
		}
		changeAppLanguage();
		isOpenSteerWheel = true;
		isChangeonConfigChange = true;
		mOnlineNm = -1;
		defaultRadio=0.618f;
		LogHelper.d("var2.orientation:"+ getResources().getConfiguration().orientation +"   "+
						"screenWidth:"+screenWidth+"   screenHeight:"+screenHeight);
		
		// A square screen counts as portrait. On TV, landscape is always used.
		if((screenWidth <= screenHeight)&&!(MyActivityMix_UbiaApplication.isTVPlatform))
		{
			mTime.invalidate();
			isHorizontal = false;
			setupViewInPortraitLayout();
			updateVRmodeView(mDevice);
			setfull_screen_ivbackgroudn();
		}else{
			mTime.invalidate();
			isHorizontal = true;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setupViewInLandscapeLayout();
			setfull_screen_ivbackgroudn();
		}
		// Marks the monitor scale data to be recomputed for the new size.
		isNeedChangeMonitorScaleData=true;
		
	}

	protected void StopAllSpeak()
	{
		try{
			if(IsmVoiceGotoDev){
				StopTalk();
			}
			if(IsmVoiceComeFromDev){
				StopAudio();
			}
			// Both flags are cleared even when the stop calls were skipped.
			IsmVoiceGotoDev = false;
			IsmVoiceComeFromDev = false;
			IsmVoiceComeFromDev = false;
			// && binds tighter than ||, so this reads as (A && B) || isHorizontal || flip. Any
			// exception here, such as from mDevice, is caught below and only printed.
			if (!UIFuntionUtil.useUnCludeKeeperView() && !MyActivityMix_UbiaApplication.isVersionNameSub("46") || 
					isHorizontal || mDevice.getFgCmosFlip90() != 0) {
				// This if has no braces and guards the whole if/else chain below.
				if (live_loudspeaker_iv != null) 
					if(showSmartLockLandScapeUI()){
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
					}else if(isShowCallView()){
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
					}
					else{
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
					}
				
				if (live_sound_vertical_iv != null){
					if(isShowCallView()){
						live_sound_vertical_iv
								.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
					}else{
						live_sound_vertical_iv
								.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
					}
					// Checked after the call-view choice, so the smart-lock landscape icon wins.
					if(showSmartLockLandScapeUI()){
						live_sound_vertical_iv
								.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
					}
				}
				
				if (live_speaker_iv != null) live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_iv);
			} else {
				if (live_sound_vertical_iv != null) live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_mute_off02);
			}
			LogHelper.i("onTouch","button_say.StopAllSpeak");
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	@Override
	public void setContentView(int view){
		super.setContentView(view);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// 保持亮屏，并可在锁屏上显示
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		IsPlayReceiver = false;
		// On TV with this company, the screen is fixed to landscape before any layout is built.
		if(UIFuntionUtil.isFindcamCompany() && MyActivityMix_UbiaApplication.isTVPlatform){
            isHorizontal = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
		mGestureDetector = new GestureDetector(this,new MyGestureListener());
		companyCode = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
		mMusicAnim = AnimationUtils.loadAnimation(this, R.anim.image_rotation);
			// Both companyCode and versionNameSub are tested. Any listed code hides the preset
			// view.
			if ("12".equals(companyCode)||"31".equals(companyCode)||MyActivityMix_UbiaApplication.versionNameSub.equals("33")||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)||
					MyActivityMix_UbiaApplication.versionNameSub.equals("37")||MyActivityMix_UbiaApplication.versionNameSub.equals("38")||
					MyActivityMix_UbiaApplication.versionNameSub.equals("39")||MyActivityMix_UbiaApplication.versionNameSub.equals("36")
						 ||"30".equals(companyCode) ||"20".equals(companyCode) ||"40".equals(companyCode)) {
				show_preset_view = false;
			}
			// Lets another component close this screen by sending this action.
			intentFilter = new IntentFilter();
			intentFilter.addAction("action.eyedot.finishBroadcastReceiver");
			registerReceiver(finishBroadcastReceiver, intentFilter);
		isChangeonConfigChange = true;
		bPlayType = -1;
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		LogHelper.v("test","  screenWidth = "+screenWidth +"   screenHeight:"+screenHeight+
							"   mMaxSystemVoice:"+mMaxSystemVoice);
		// Width ratio against 720 pixels, done in floating point because of 720.0. For example, a
		// 1080-wide screen gives 1.5.
		num = (screenWidth/720.0);
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mMaxSystemVoice = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
		mCurSystemVoice = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
		// Integer division happens before the multiply, so the result is a multiple of 255/max.
		// With a ring-stream maximum of 7 and a current level of 5: 255/7 = 36, and 36*5 = 180.
		mCurDeviceVoice = (255/mMaxSystemVoice)*mCurSystemVoice;
		// Same integer scaling onto 0..15. With a maximum of 7 and a current level of 5: 15/7 = 2,
		// and 2*5 = 10.
		mCurBtVoice = (15/mMaxSystemVoice)*mCurSystemVoice;
		LogHelper.v("test","  mCurDeviceVoice = "+mCurDeviceVoice +"   mCurBtVoice:"+mCurBtVoice+
				"   mMaxSystemVoice:"+mMaxSystemVoice);
		mCustomExceptionHandler = new CustomExceptionHandler(mSave);
		// This replaces the default handler for every thread in the process, not just this screen.
		Thread.setDefaultUncaughtExceptionHandler(mCustomExceptionHandler);
		mProgressBar = new MyProgressBar(this);
		mProgressBar.show();
		mHandler.sendEmptyMessageDelayed(1118, 500);
		 res = getResources();
		 retext="";
		infolist = new ArrayList<String>();
		mAdapter = new ShowInfoAdapter(this, infolist);
		Bundle extras = getIntent().getExtras();
		mDevUID  = extras.getString("dev_uid");
		isReceiveCall = extras.getInt("isReceiveCall");
		mDevUUID  = extras.getString("dev_uuid");
		mConnStatus = extras.getString("conn_status");
		isDoorBellLive = extras.getBoolean("isLive");
		if (CPPPPIPCChannelManagement.getInstance() != null){
			mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
		}

		mDevice = MainCameraFragment.getexistDevice(mDevUID);
		if(mDevice == null){
			try{
				MainCameraFragment.getInstance();
				MainCameraFragment.initCameraListBackground();
			}catch(NullPointerException e){
				// The second lookup runs only if the init calls throw NullPointerException. If
				// they return normally, mDevice keeps the value from the first lookup.
				mDevice = MainCameraFragment.getexistDevice(mDevUID);
				if(mDevice == null){
					//如果mDevice还是空的话，防止服务去连接，空指针崩溃
					this.finishMyActivity();
					return;
				}
			}
		}
		// Version sub "46" is always treated as an incoming doorbell call, whatever the extras
		// say.
		if(MyActivityMix_UbiaApplication.isVersionNameSub("46")){
			isReceiveCall = 1;
			isDoorBellLive = true;
		}
		// Later assignments win: 106 (when cfg_tp_detect is 1) overrides 107, and 107 overrides
		// -1.
		if(UIFuntionUtil.isKeeperplus() || isDoorBellLive){
			showPanelSwitch = -1;
		}
		if(UIFuntionUtil.showGridViewCamera()){
			showPanelSwitch = 107;
		}
		if(mDevice != null && mDevice.cfg_tp_detect == 1){
			showPanelSwitch = 106;
		}

        audioEncoder = new AudioEncoder(this);
        // Clears queued commands for this device before the watchdog starts.
        CPPPPIPCChannelManagement.getInstance().removeAllCmd(mDevUID);
		// 监听当前设备链接状态
			FramThreadStart = true;
			isThisGetList = true;
		preferisLiving = true;
			ThreadUtil.INST.excute (new Runnable ()
			{

				@Override public void run () {

					// The loop runs only while both isruning and preferisLiving are true.
					while (isruning && preferisLiving) {
					try {
						Thread.sleep (2000);
					} catch (InterruptedException e1) {
						e1.printStackTrace ();
					}
					isSupportClick = true;
					isClickReplace = false;
					// Returning to the loop test here ends the loop, because preferisLiving is
					// part of its condition.
					if (!preferisLiving) {
							continue;
						}
						// Runs on every pass that gets this far, even when counting is skipped
						// below.
						CPPPPIPCChannelManagement.getInstance().startCheckConnect(mDevUID);
					// Counting pauses while the failure dialog is up or an update is running.
					if (isShowConnectFailed||isUpdateing) {
							continue;
						}
						if(!isruning){
							return;
						}

						reConnectCount++;
						// Only even counts go on, so a reconnect attempt is made every other pass,
						// which is about every 4 s.
						if (reConnectCount%2 != 0 ) {
							continue;
						}

					
						// This break ends the watchdog for good, not just this pass. It is hit in
						// private mode or when the device can't give a stream.
						if(isPrivateMode || !UIFuntionUtil.canGetStream(mDevice)){
							break;
						}
							// Status 2 clears the counter, so no reconnect or dialog follows while
							// it holds.
							if((mDevice != null && mDevice.connectionStatus == 2)){
								reConnectCount = 0;
								continue;
							}
							// A final copy is needed for the inner Runnable. It also keeps the
							// count as it was when posted, even if the loop changes it later.
							final int finalCount = reConnectCount;
							MyActivityMix_LiveViewYLianIPCActivity.this.runOnUiThread (new Runnable () {

								@Override public void run () {
									// The count rises once per 2 s pass. With 10, the dialog opens
									// at count 12, after about 24 s. On TV, 50 means count 52,
									// after about 104 s.
									int maxCount = 10;
									if(MyActivityMix_UbiaApplication.isTVPlatform){
										maxCount = 50;
									}
									if (finalCount > maxCount) {
										// Stops a second failure dialog while one is already open.
										// The loop skips counting while this flag is set.
										if (!isShowConnectFailed) {
                                            DialogUtil.getInstance().showDelDialog(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_LianJieShiBai),
													getString(R.string.MyCameraStringMix_LianJieShiBaiQingShuaXZS),
													new DialogUtil.Dialogcallback() {

														@Override
														public void commit () {
															isShowConnectFailed = false;
															// Only resets when the device status is not 2 and no
															// I-frame has started. It waits 500 ms after
															// stopping before reconnecting.
															if (mDevice.connectionStatus != 2 && !StartisIFrame) {
																mDevice.reSetConnect ();
																CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
																SystemClock.sleep(500);
																if (isruning) {
                                                                    reConnectDevice(mDevice);
																}
															}
														}

														@Override
														public void cancel () {
															isShowConnectFailed = false;
															quit();
															MyActivityMix_LiveViewYLianIPCActivity.this.finishMyActivity();
														}

														@Override public void dissmiss () {
															isShowConnectFailed = false;
														}
													});
											isShowConnectFailed = true;
											// Counting restarts after the dialog, so it can't open
											// again until the limit is passed once more.
											reConnectCount = 0;
										}
									} else {
										// Statuses 11, 10, 2 and 0 reconnect without a reset
										// first. Any other status is reset and stopped before the
										// reconnect.
										if (mDevice.connectionStatus != 11
												&& mDevice.connectionStatus != 10
												&& mDevice.connectionStatus != 2
												&& mDevice.connectionStatus != 0) {
											mDevice.reSetConnect();
											CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
											SystemClock.sleep(500);
										}
										if (isruning) {
                                            reConnectDevice(mDevice);
                                        }
									}
								}
							});
					}
				}
				});
		initMenuData();
		mDeviceSettingOnClick = new DeviceSettingOnClick();
		mDeviceMusicViewOnClick = new DeviceMusicViewOnClick();
		mLiveImgControlOnClick = new LiveImgControlOnClick();
	}
}
