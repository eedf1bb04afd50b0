package com.velbevo;
import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Display;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import com.carsh.CustomExceptionHandler;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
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

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory,IRegisterIOTCListener,GestureDetector.OnGestureListener,View.OnClickListener,BridgeService.PlayInterface,AudioEncoder.AudioRecordResult,BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult,TimeLinePlayCallBackInterface,
	RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer,CallbackTimeSecListener,PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener,AdapterView.OnItemLongClickListener,ViewPager.OnPageChangeListener{


	RecordHelperMp4v2 recodeHelper;

	boolean IsPlayReceiver;

	private boolean IsmVoiceGotoDev;// Whether the phone end can send voice to the device end

	private boolean IsmVoiceComeFromDev;// Whether the device end can listen to the sound (the sound from the device end is supported during video recording)

	/**
	 * Whether the current real-time broadcast is in private interception mode
	 */
	private boolean isPrivateMode;

	boolean LastIsListen;
	private AudioPlayerOrRecorder audioPlayer;
	private CustomBuffer AudioBuffer;
	private AudioEncoder audioEncoder;

	private boolean show_preset_view;
	private Handler mHandler;

	private boolean isThisGetList;

	private String companyCode ;

	private GestureDetector mGestureDetector;

	private DeviceInfo mDevice;
	Resources res;
	String retext;

	private boolean isruning;
	private int reConnectCount, showPanelSwitch;
	private byte bPlayType;

	private boolean isSupportClick,isClickReplace;


	private int isReceiveCall;

	private Animation mMusicAnim;

	private ImageView  live_sound_vertical_iv;

	private double num;

	private int screenWidth, screenHeight;

	private AudioManager mAudioManager;
	private int mCurDeviceVoice, mCurBtVoice, mCurSystemVoice;
	private int mMaxSystemVoice; // Volume
	private ShowInfoAdapter mAdapter;

	private ArrayList<String> infolist;
	private MyProgressBar mProgressBar;
	private boolean showLivePlaybackFirst;
	private boolean isDoorBellLive;

	private Handler handler;

	private DeviceSettingOnClick mDeviceSettingOnClick;
	private DeviceMusicViewOnClick mDeviceMusicViewOnClick;
	private LiveImgControlOnClick mLiveImgControlOnClick;

	private CustomExceptionHandler mCustomExceptionHandler;
	CustomExceptionHandler.SaveVedioCallBack mSave;

	private String mDevUID;
	private String mDevUUID;
	private String mConnStatus;
	private MyCamera mMyCamera;

	private boolean isChangeonConfigChange;
	boolean StartisIFrame;
	private BroadcastReceiver finishBroadcastReceiver;

	private boolean FramThreadStart;

	private boolean isShowConnectFailed;

	/**

	 * Whether to update the prompt pop-up

	 */

	private boolean isUpdateing;
	private boolean preferisLiving;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		IsPlayReceiver=false;
		mGestureDetector = new GestureDetector(this,new MyGestureListener());

		companyCode = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
		mMusicAnim = AnimationUtils.loadAnimation(this, R.anim.image_rotation);
		if ("12".equals(companyCode)) {
			show_preset_view = false;
		}else if("31".equals(companyCode)){
			show_preset_view = false;
		}else if(MyActivityMix_UbiaApplication.versionNameSub.equals("33")){
			show_preset_view = false;
		}
		else if("42".equals(MyActivityMix_UbiaApplication.versionNameSub)){
			show_preset_view = false;
		}
		else if(MyActivityMix_UbiaApplication.versionNameSub.equals("37")){
			show_preset_view = false;
		}
		else if(MyActivityMix_UbiaApplication.versionNameSub.equals("38")){
			show_preset_view = false;
		}
		else if(MyActivityMix_UbiaApplication.versionNameSub.equals("39")){
			show_preset_view = false;
		}
		else if(MyActivityMix_UbiaApplication.versionNameSub.equals("36")){
			show_preset_view = false;
		}
		 else if("30".equals(companyCode) || "20".equals(companyCode) || "40".equals(companyCode)){
			show_preset_view = false;
		 }

		//Listen for the finish broadcast
		intentFilter = new IntentFilter();
		intentFilter.addAction("action.eyedot.finishBroadcastReceiver");
		registerReceiver(finishBroadcastReceiver, intentFilter);
		isChangeonConfigChange=true;
		bPlayType=-1;
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();//Screen width
		screenHeight = display.getHeight();//Screen height
		// This is a scale factor against a 720-pixel-wide reference layout. For example, a
		// 1080-pixel-wide screen gives 1.5.
		num = screenWidth / 720.0;
		//Volume
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mMaxSystemVoice = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
		mCurSystemVoice = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
		// Integer division runs before the multiply, so the scale is only exact when the maximum
		// divides 255. With a maximum of 7, 255 / 7 = 36, and a volume of 7 gives 252 rather than
		// 255.
		mCurDeviceVoice = mCurSystemVoice * (255 / mMaxSystemVoice);
		// The same integer-division rule applies here. With a maximum of 7, 15 / 7 = 2, so a full
		// volume maps to 14. A maximum above 15 yields 0 for every volume.
		mCurBtVoice = mCurSystemVoice * (15 / mMaxSystemVoice);
		LogHelper.v("test","  mCurDeviceVoice = "+mCurDeviceVoice+"   mCurBtVoice:"+mCurBtVoice+ "   mMaxSystemVoice:"+mMaxSystemVoice);

		mCustomExceptionHandler = new CustomExceptionHandler(mSave);
		Thread.setDefaultUncaughtExceptionHandler(mCustomExceptionHandler);

		mProgressBar=new MyProgressBar(this);
		mProgressBar.show();
		mHandler.sendEmptyMessageDelayed(1118,500);
		res=this.getResources();
		retext="";

		infolist=new ArrayList<String>();

		mAdapter=new ShowInfoAdapter(this,infolist);

		Bundle bundle =this.getIntent().getExtras();
		mDevUID = bundle.getString("dev_uid");
		isReceiveCall=bundle.getInt("isReceiveCall");
		mDevUUID = bundle.getString("dev_uuid");
		mConnStatus = bundle.getString("conn_status");
		isDoorBellLive=bundle.getBoolean("isLive");
		showLivePlaybackFirst= bundle.getBoolean("showPanelSwitch");
		// The extra is read and then overwritten with false here. After this line, isDoorBellLive
		// only becomes true through the "46" branch below.
		isDoorBellLive=false;
		if(CPPPPIPCChannelManagement.getInstance()!=null){
			mMyCamera=CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
		}
		mDevice=MainCameraFragment.getexistDevice(mDevUID);
		if (null == mDevice) {
			// When mDevice is null, the device list is rebuilt. Only a NullPointerException from
			// that rebuild leads to a second lookup and possible finish(). A normal return carries
			// on with mDevice still null.
			try {
				MainCameraFragment.getInstance();
				MainCameraFragment.initCameraListBackground();
			} catch (NullPointerException e) {
				mDevice=MainCameraFragment.getexistDevice(mDevUID);
				if (null == mDevice) {
					finish();
					return;
				}
			}

		}
		if(MyActivityMix_UbiaApplication.isVersionNameSub("46")){
			isReceiveCall=1;
			isDoorBellLive=true;
		}
		if(UIFuntionUtil.isKeeperplus() || isDoorBellLive)
			showPanelSwitch=-1;
		if(UIFuntionUtil.showGridViewCamera()){
			showPanelSwitch=-1;
		}
		audioEncoder = new AudioEncoder(this);

		CPPPPIPCChannelManagement.getInstance().removeAllCmd(mDevUID);

		//Check whether the connection is normal
		FramThreadStart=true;
		isThisGetList = true;
		preferisLiving = true;
		// This background watchdog loops every 2 seconds while isruning and preferisLiving are
		// both true. A connection check is started on every pass that passes the flag tests, but a
		// reconnect is only considered on every second counted pass.
		ThreadUtil.INST.excute(new Runnable() {
			@Override
			public void run() {
				while(isruning && preferisLiving){
					try {
						Thread.sleep(2*1000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					isSupportClick=true;
					isClickReplace=false;

					if(preferisLiving)
					{
						if (preferisLiving) {
							CPPPPIPCChannelManagement.getInstance().startCheckConnect(mDevUID);
						} else {
							continue;
						}
						// While the failure dialog or the update prompt is showing, the loop keeps
						// polling but does not count toward a reconnect.
						if (isShowConnectFailed || isUpdateing) {
							continue;
						}
						if (!isruning) {
							return;
						}
						reConnectCount++;

						// Only even counts attempt a reconnect, so roughly one attempt every 4
						// seconds.
						if (reConnectCount % 2 == 0) {

							// Private mode, or a device that cannot give a stream, ends the
							// watchdog thread entirely rather than skipping one pass.
							if (isPrivateMode || !UIFuntionUtil.canGetStream(mDevice)) {
								return;
							}
							// Connection status 2: device already online
							if(null!=mDevice && mDevice.connectionStatus==2)
							{
								reConnectCount=0;
								continue;
							}
							// The count is copied because the UI-thread runnable needs a final
							// value, and the loop keeps changing reConnectCount.
							final int finalCount = reConnectCount;
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// TV platforms tolerate 50 counted passes before the failure
									// dialog appears. Other platforms tolerate 10, which is about
									// 20 seconds at 2 seconds per pass.
									int maxReconnectCount;
									if (MyActivityMix_UbiaApplication.isTVPlatform) {
										maxReconnectCount = 50;
									}else{
										maxReconnectCount = 10;
									}
									if(finalCount > maxReconnectCount) {
										if (!isShowConnectFailed) {

											DialogUtil.getInstance().showDelDialog(MyActivityMix_LiveViewCseeCamPlusActivity.this,
													getString(R.string.MyCameraStringMix_LianJieShiBai), getString(R.string.MyCameraStringMix_LianJieShiBaiQingShuaXZS), new DialogUtil.Dialogcallback() {
												@Override
												public void commit() {
													isShowConnectFailed = false;
													if (mDevice.connectionStatus == 2) {
														return;
													}
													// Once an I-frame has arrived, the stream counts as
													// started and no forced reconnect is made.
													if (StartisIFrame) {
														return;
													}
													mDevice.reSetConnect();
													CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
													// This pause between stopping the link and
													// reconnecting runs on the UI thread inside the
													// dialog callback.
													SystemClock.sleep(500);
													if (isruning) {
														reConnectDevice(mDevice);
													}
												}

												@Override
												public void cancel() {
													isShowConnectFailed = false;
													quit();
													finish();
												}

												@Override
												public void dissmiss() {
													isShowConnectFailed = false;
												}
											});
											// The counter is reset and the flag is set only after
											// the dialog is shown. This keeps the watchdog from
											// counting or stacking more dialogs while it is open.
											reConnectCount = 0;
											isShowConnectFailed = true;
										}
									}
									else {
										// For these connection statuses, the reconnect goes ahead
										// without first tearing down the link.
										if(mDevice.connectionStatus==11
												||mDevice.connectionStatus==10
												||mDevice.connectionStatus==2
												||mDevice.connectionStatus==0)
										{

										}
										else {
											mDevice.reSetConnect();
											CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
											// This sleep blocks the UI thread for 500 ms before
											// reconnecting.
											SystemClock.sleep(500);
										}
										if(isruning) {
											reConnectDevice(mDevice);
										}
									}
								}
							});
						}
					}
				}
				LogHelper.d("\u7ed3\u675f\u300a\u300a\u300a\u300a\u300a\u300a\u300a\u300a\u300a\u300a\u300a\u300a\u300a StartPPPPLivestream count:"+reConnectCount);
			}

		});
		initMenuData();
		mDeviceSettingOnClick=new DeviceSettingOnClick();
		mDeviceMusicViewOnClick=new DeviceMusicViewOnClick();
		mLiveImgControlOnClick=new LiveImgControlOnClick();
	}

	/**
	 * Stop talking to and listening from the device
	 */
	protected void StopAllSpeak() {
		// Talk and listen are each stopped only if they are on. Both flags are then cleared either
		// way, so a later start begins from a known state.
		try {
			if(IsmVoiceGotoDev)
			{
				{
					StopTalk();
				}
			}
			if(IsmVoiceComeFromDev)
			{
				{
					StopAudio();
				}
			}
			IsmVoiceGotoDev=false;
			IsmVoiceComeFromDev=false;
			IsmVoiceComeFromDev = false;
			LogHelper.i("onTouch","button_say.StopAllSpeak");
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	/**
	 * Turn on audio
	 */
	protected void StartAudio() {
		// Outside live view, audio goes to the playback path instead of the live stream.
		if(!preferisLiving){
			StartPlaybackAudio();
			return;
		}
		// The permission request is asynchronous, so the code below still runs before the user
		// answers.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},1);
		}
		AudioBuffer=CustomBuffer.getInstance();

		audioPlayer=AudioPlayerOrRecorder.getInstance(AudioBuffer, this, this);
		StartEcho();


		// The buffer is cleared before playback starts, so stale audio from an earlier session is
		// not played.
		synchronized (this) {
			LastIsListen=true;
			AudioBuffer.ClearAll();
			audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
			//Control the audio volume
			autoSetAudioVolumn();
			//発送
			if (mDevice.getfgNoSupportAudioIn() == 0) {
				CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID);
			}

			// The live audio command is sent 300 ms after the audio thread is started. Both are
			// skipped when the device reports no audio-in support.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (mDevice.getfgNoSupportAudioIn() == 0) {
						CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_CMD_Live(mDevUID);
					}
				}
			},300);
		}
		IsmVoiceComeFromDev=true;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(UIFuntionUtil.isOnlyCSee() || UIFuntionUtil.isOnlyHunting()){
					if (live_sound_vertical_iv!=null) live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);

				}
			}
		});
	}


	/**
	 * The flag and the icon are updated first. This happens even when the stream is kept running
	 * for a recording.
	 */
	protected void StopAudio() {
		IsmVoiceComeFromDev=false;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(live_sound_vertical_iv!=null) live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
			}
		});
		// While a video is being saved, the device audio stream is left running so the recording
		// keeps its sound.
		if(!recodeHelper.isSavingVideo()){
			synchronized(this){
				if (mDevice.getfgNoSupportAudioIn() == 0) {
					CPPPPIPCChannelManagement.getInstance().PPPPStopAudio_CMD_Live(mDevUID);
				}
				// This mirrors StartAudio in reverse: the command stops first, then the audio
				// thread stops 300 ms later.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (mDevice.getfgNoSupportAudioIn() == 0) {
							CPPPPIPCChannelManagement.getInstance().PPPPStopAudioThread_Audio(mDevUID);
						}
					}
				},300);
			}
		}
	}


}
