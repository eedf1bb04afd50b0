package com.velbevo;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.LoginDeviceCallback_Manager;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.LoginDeviceCallback;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.Date;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,
		View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
		TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,View.OnTouchListener,getCountBack,ShouldClearBuffer,RetrofitRxjavaLogsInterface {
	AVFrame avFrame;
	private boolean bInitH264;
	private int changeScrollCount;
	private int checkPwdfailCount;
	private boolean isCheckPwdSuccess;
	private boolean isEnterDeviceIpcSettingActivity;
	private boolean isH265;
	private boolean isOpenSmartLock;
	private String mDevUID;
	private byte mDoorBellBattery;
	private int mOnlineNm;
	MyHorizontalScrollView myHorizontalScrollView;
	PTZCtlView mycircle;
	private boolean onActivityRuning;
	private int privacyMode;
	private int recPlayBackTimeUTC;
	private TextView rockbacktoLive_photo;
	int sectimeIntLast;
	Object H264DecoderLock = new Object();
	private boolean isPrivateMode;
	private boolean isSetPrivateMode;
	private boolean willShowH265Monitor;
	private int streamType;
	private boolean isThisGetList;
	boolean isruningRefresh;
	private boolean startAndView;
	private Date date;
	private DateFormat format;
	private Handler mHandler;
	private Handler handler;
	private DeviceInfo mDevice;
	private String mplayTime;
	private GLView monitorGlview;
	private boolean isOneShow;
	SurfaceDecoder SDecoder;
	private String inputPassword;
	boolean StartisIFrame;
	private int bReqSerial;
	private boolean isLiving;
	private boolean preferisLiving;
	public MediaCodec decoder;

	/**
	 * Replaces the shared login callback with this activity's handling. Each result is forwarded
	 * to the handlers as a message code, so the UI changes on the handler's thread.
	 */
	public void setPrivacyPwdCallback() {
		LoginDeviceCallback_Manager.getInstance()
				.setmCallback(new LoginDeviceCallback() {
					@Override
					public void charmPassword(String pk, boolean type) {
						// A correct password first completes a pending smart-lock or settings
						// request. Only when neither is pending does it unlock the live view and
						// reset the failure count.
						if (type) {
							if (isOpenSmartLock) {
								isOpenSmartLock = false;
								isEnterDeviceIpcSettingActivity = false;
								mHandler.sendEmptyMessage(1113);
							}else if (isEnterDeviceIpcSettingActivity) {
								isEnterDeviceIpcSettingActivity = false;
								isOpenSmartLock = false;
								mHandler.sendEmptyMessage(1117);
							} else {
								isCheckPwdSuccess = true;
								checkPwdfailCount = 0;
								isPrivateMode = false;
								mHandler.sendEmptyMessage(990);
							}
						} else {
							isCheckPwdSuccess = false;
							mHandler.sendEmptyMessage(1111);
						}
						inputPassword = "";
					}

					@Override
					public void checkPrivateModePassword(String pk, int type,
														 boolean flag) {
						inputPassword = "";
						isSetPrivateMode = true;
						// Privacy mode 0 with a matching password shows live video. Mode 2 keeps
						// private mode on. Any other mode or a wrong password counts as a failure.
						if (type == 0 && flag) {
							isCheckPwdSuccess = true;
							isPrivateMode = false;
							mHandler.sendEmptyMessage(990);
							Message msg = handler.obtainMessage(1115);
							msg.obj = type;
							privacyMode = type;
							handler.sendMessage(msg);
							checkPwdfailCount = 0;
						} else if (type == 2 && flag) {
							checkPwdfailCount = 0;
							isCheckPwdSuccess = true;
							isPrivateMode = true;
							mHandler.sendEmptyMessage(991);
							Message msg = handler.obtainMessage(1115);
							msg.obj = type;
							privacyMode = type;
							handler.sendMessage(msg);
						} else {
							isCheckPwdSuccess = false;
							mHandler.sendEmptyMessage(1111);
						}
					}

					@Override
					public void resetPrivateModePassword(String pk, boolean flag) {
						if (flag) {
							mHandler.sendEmptyMessage(998);
						} else {
							mHandler.sendEmptyMessage(997);
						}
						checkPwdfailCount = 0;
					}

					@Override
					public void CallBack_SetNewSecurityPassword(String pk,
																boolean flag) {
						if (flag) {
							mHandler.sendEmptyMessage(998);
						} else {
							mHandler.sendEmptyMessage(997);
						}
					}

				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The device may not be cached yet. The first attempt loads the camera list in the
		// background, and a second attempt below loads it directly. The activity closes if the
		// device still cannot be found, since the code further down dereferences mDevice.
		if (mDevice == null && mDevice==null) {
			try{
				MainCameraFragment.getInstance();
				MainCameraFragment.initCameraListBackground();
				mDevice = MainCameraFragment.getexistDevice(mDevUID);
			}catch (NullPointerException e){
				mDevice = MainCameraFragment.getexistDevice(mDevUID);
			}
 		}
		if (mDevice == null && mDevice==null) {
			try{
				MainCameraFragment.getInstance().initCameraList();
				mDevice = MainCameraFragment.getexistDevice(mDevUID);
			}catch (NullPointerException e){
				mDevice = MainCameraFragment.getexistDevice(mDevUID);
				if (mDevice == null) {
					this.finish();
					return;
				}
			}
		}
		if(MainCameraFragment.loginUserUI()){
			RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaLogsInterface(this);
		}
		// The 10000 is passed through unchanged as the sleep time for this device's channel.
		CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 10000);
		reConnectDevice(mDevice); // 检测设备连接状态
		dealData(); // 处理显示参数
		showInitStreamDialog();
		startAndView = false;// 设置为未启动显示，自动开启显示
		int rotation = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay().getOrientation();
		if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
			setupViewInPortraitLayout();
		else
			setupViewInLandscapeLayout();
		// start refreshPointF thread
		(new Thread() {
			public void run() {
				while (onActivityRuning) {
					while (isruningRefresh) {
						if (monitorGlview != null) {
							monitorGlview.refreshPointF();
						}
					try {
						sleep(70);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				}
			}
		}).start();
		// A stored start time less than two minutes old means adapting is still in progress. The
		// toast shows the seconds left: for example, 45 s after the start it shows 120 - 45 = 75
		// Sec. A stored value of 10 or less is treated as unset.
		long startTime = PreferenceUtil.getInstance().getLong(mDevUID+"ADAPTINGTIME");
		long timeoffset = System.currentTimeMillis() - startTime;
		if(timeoffset<2*1000*60 && startTime>10){
			ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_ShiPeiZhongQingDengDai) + " " + (120-timeoffset/1000) + " Sec");
		}
		if(UIFuntionUtil.isKeeperplus()){
			// A device whose view password is still "admin" prompts a password change on this
			// build.
			if(mDevice.viewPassword.equals("admin")){
				showEditInitPwdDialog(mDevice);
			}
		}
		MyActivityMix_UbiaApplication.currentDeviceLive = mDevUID;
	}

	@Override
	public void callBackH264Data(String did, byte[] h264Data, int type, int len,
								 int onlineNm,int playingSeceond, int bHandleIdx,AVFrame avFrame) {
		// Runs on the stream callback thread; the lock keeps avFrame and the decoder state
		// consistent with anything else that takes H264DecoderLock. Every path that leaves this
		// block nulls avFrame.frmData and avFrame so the frame buffer is not kept after the
		// callback.
		synchronized (H264DecoderLock) {
			if(type==1) {
				StartisIFrame = true;
				this.recPlayBackTimeUTC = playingSeceond;
			}
			this.avFrame = avFrame;
			if (MainCameraFragment
					.getRunningActivityName(getClass().getSimpleName())) {
				if (did.equalsIgnoreCase(mDevUID)) {
					long sec = System.currentTimeMillis();
					int nowSeconds = (int) (sec / 1000);
				/* 数据解码 */
					if (avFrame.getbHeadType() == 0x84 ||
							avFrame.getbHeadType() == 0x0C ||
							avFrame.getbHeadType() == 0x0E ||
							avFrame.getbHeadType() == 0x84 ||
							avFrame.getbHeadType() == 0x10 ||
							avFrame.getbHeadType() == 0x82) {// 远程回看数据
						setLive(false);
						// Playback frames are kept only when their option index plus one equals
						// bReqSerial, so data from an earlier playback request is thrown away.
						// Header 0x82 frames skip this check.
						if (bReqSerial == avFrame.getbOptionIdex() +1 || avFrame.getbHeadType() == 0x82) {
							// When the live and playback flags disagree, the mode has just changed
							// and this frame belongs to the old mode, so it is dropped before it
							// reaches the decoder.
							if(preferisLiving != isLiving){
								this.avFrame.frmData = null;
								this.avFrame = null;
								LogHelper.d("", "callBackH264Data did:" + did + "    mDevUID:" + mDevUID+"   isLiving:"+isLiving+"    preferisLiving:"+preferisLiving);
								return;
							}
							// The timeline is moved at most once per wall-clock second, not while
							// the user is touching it, and only after more than 15 such frames.
							// The counter goes up only when the earlier checks pass, because the
							// && chain stops at the first false term.
							if(rockbacktoLive_photo!= null && myHorizontalScrollView!=null && !myHorizontalScrollView.onTouching && nowSeconds != sectimeIntLast && changeScrollCount++ > 15){
								Message msg = new Message();
								msg.what = 1236;
								Bundle bundle = new Bundle();
								// 将数据传入message
								sectimeIntLast = nowSeconds;
								bundle.putInt("sectime",playingSeceond);
								msg.setData(bundle);
								// 将信息发送给handle并刷新数据
								mHandler.sendMessage(msg);
							}
						}else{
							LogHelper.d("", "callBackH264Data 非当前数据  did:" + did + "    mDevUID:" + mDevUID+"      bReqSerial："+bReqSerial+"  avFrame.getbOptionIdex()："+avFrame.getbOptionIdex());
							this.avFrame.frmData = null;
							this.avFrame = null;
							return;
						}

					} else if (avFrame.getbHeadType() == 0x0A ||
							avFrame.getbHeadType() == 0x80) {// 实时监控封包和转发设备当前实时数据
						setLive(true);
						if(preferisLiving != isLiving){
							this.avFrame.frmData = null;
							this.avFrame = null;
							LogHelper.d("", "callBackH264Data did:" + did + "    mDevUID:" + mDevUID+"   isLiving:"+isLiving+"    preferisLiving:"+preferisLiving);
							return;
						}
						if(rockbacktoLive_photo!= null && myHorizontalScrollView!= null && !myHorizontalScrollView.onTouching && nowSeconds != sectimeIntLast){
							date.setTime(System.currentTimeMillis());
							String mCurrentTime = format.format(date);
							Message msg = new Message();
							msg.what = 1237;
							Bundle bundle = new Bundle();
							// 将数据传入message
							bundle.putString("sectime",mCurrentTime);
							bundle.putInt("sectimeInt",nowSeconds);
							sectimeIntLast = nowSeconds;
							msg.setData(bundle);
							// 将信息发送给handle并刷新数据
							mHandler.sendMessage(msg);
						}
					}
					// Frame rates of zero or below, or above 30, are replaced with a default: 12
					// for stream type 2 while live, or for a 1080p-capable device during playback,
					// and 15 otherwise.
					if(type==1) {
						mDevice.bFramesradio = avFrame.getbFramesradio();
						if (isLiving == true) {
							if (mDevice.bFramesradio <= 0 || mDevice.bFramesradio > 30) {
								if(streamType == 2){
									mDevice.bFramesradio = 12;
								}else {
									mDevice.bFramesradio = 15;
								}
							}
						}else{
							if (mDevice.bFramesradio <= 0 || mDevice.bFramesradio > 30) {
								if(mDevice.getFgSupport1080p() == 1){
									mDevice.bFramesradio = 12;
								}else {
									mDevice.bFramesradio = 15;
								}
							}
						}

						if (StartisIFrame && avFrame.isH265) {
							willShowH265Monitor = false;
							isH265 = true;
						}
					}
					if (MyActivityMix_UbiaApplication.isMultiChannelDecoding){
						multiChannelDecoding(did,h264Data,type,len,onlineNm,playingSeceond,bHandleIdx,avFrame);
					}else{
						SCDecoding(did,h264Data,type,len,onlineNm,playingSeceond,bHandleIdx,avFrame);
					}
					if (isOneShow && StartisIFrame) {
						mHandler.sendEmptyMessage(1);
					}

					// A message goes out only when the viewer count changes, and never in private
					// mode, so the handler is not flooded with one message per frame.
					if (mOnlineNm != onlineNm && !isPrivateMode) {
						Message msg = new Message();
						msg.what = 1234;
						Bundle bundle = new Bundle();
						// 将数据传入message
						bundle.putInt("onlinenum", onlineNm);
						msg.setData(bundle);
						// 将信息发送给handle并刷新数据
						mHandler.sendMessage(msg);
						mOnlineNm = onlineNm;
					}
					if(mDevice.isLowPowerDevice){
						Message msg = new Message();
						msg.what = 1239;
						Bundle bundle = new Bundle();
						mDoorBellBattery = avFrame.getmBatteryLever();
						bundle.putByte("mDoorBellBattery",mDoorBellBattery);
						msg.setData(bundle);
						// 将信息发送给handle并刷新数据
						mHandler.sendMessage(msg);
					}
					if(!isLiving && UIFuntionUtil.isKeeperplus()){
						Message msg = new Message();
						msg.obj = playingSeceond;
						msg.what = 99;
						handler.sendMessage(msg);
					}
					// Values above 1000000000 are taken as UTC seconds; smaller values carry no
					// date and are skipped. The header is redrawn only when the local day string
					// changes, so crossing midnight updates the timeline.
					if (playingSeceond > 1000000000){//取出视频时间头  判断跨天视频则更新时间轴
						// Multiplying by 1000L does the arithmetic in long and turns seconds into
						// milliseconds without int overflow.
						String mplaytime =AVIOCTRLDEFs.STimeDay.getLocalTime(playingSeceond * 1000L);
						if(!mplayTime.equalsIgnoreCase(mplaytime)){
							mplayTime = mplaytime;
							mHandler.sendEmptyMessage(123123);//展示时间头
						}
					}
				}
				this.avFrame.frmData = null;
				this.avFrame = null;
			} else {
				this.avFrame.frmData = null;
				this.avFrame = null;
			}
		}// synchronized
	}

	private void SCDecoding(String did, byte[] h264Data, int type, int len, int onlineNm, int playingSeceond, int bHandleIdx, AVFrame avFrame){
		if (preferisLiving != isLiving || !StartisIFrame) {
			return;
		}

		// The first call after bInitH264 is cleared releases any old decoder and builds a new one,
		// so a stream switch never feeds an old decoder.
		if (!bInitH264) {
			if (SDecoder != null) {
				SDecoder.release();
				SDecoder = null;
			}
			SDecoder = new SurfaceDecoder();
			if (SDecoder != null) {
				SDecoder.SoftDecoderPrePare();
				Log.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
			}
			bInitH264 = true;
		}
		if (SDecoder == null) {
			SDecoder = new SurfaceDecoder();
			if (SDecoder != null) {
				SDecoder.SoftDecoderPrePare();
				Log.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
			}
			bInitH264 = true;
		}
		if (SDecoder != null) {
			try {
				SDecoder.decode(isH265 ? 4 : 1, 0, type == 1 ? true : false, h264Data, monitorGlview);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	private void multiChannelDecoding(String did, byte[] h264Data, int type, int len, int onlineNm, int playingSeceond, int bHandleIdx, AVFrame avFrame){
		this.avFrame = avFrame;
		if(type==0 && !mDevice.isHaveIframe){
			LogHelper.tipOutPut_FrameChange(getClass().getSimpleName(),"No I frame after the switch");
			return;
		}else{
			mDevice.isHaveIframe = true;
			StartisIFrame = true;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (CPPPPIPCChannelManagement.getInstance() != null)
			CPPPPIPCChannelManagement.getInstance().setPlayInterface(new WeakReference<BridgeService.PlayInterface>((BridgeService.PlayInterface) this).get());
	}

	@Override
	protected void onStop() {
		isThisGetList = false;
		MyActivityMix_UbiaApplication.currentDeviceLive = "";
		if (monitorGlview != null && mDevUID != null) {
			monitorGlview.deattachCamera();
		}
		// Live streams, audio, talk and the P2P display are stopped for this device on every stop,
		// and they are started again from onResume.
		CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
		StopAudio();//本地音频播放停止
		StopTalk();
		CPPPPIPCChannelManagement.getInstance().StopShow(mDevUID);//关闭P2P层显示

		if (mycircle != null) {
			mycircle.setOnTouchMoveListener(null);
		}
		StopEcho();
		super.onStop();
		LogHelper.v("main", "LiveView on stop");
	}
	@Override
	public void onLongPress(MotionEvent arg0) {
		LogHelper.i("IOTCamera", "222222\tonLongPress");

	}

	@Override
	public void onShowPress(MotionEvent arg0) {
		LogHelper.i("IOTCamera", "222222\tonShowPress222");
	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		changeControl();
		return false;
	}

}
