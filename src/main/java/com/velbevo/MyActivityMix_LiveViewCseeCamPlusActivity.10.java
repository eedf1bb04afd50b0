package com.velbevo;
import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ViewSwitcher;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.baidu.push.DevIpAddressCallback_Manager;
import com.baidu.push.GetProtectStateCallback_Manager;
import com.baidu.push.PushWifiStateCallback_Manager;
import com.carsh.CustomExceptionHandler;
import com.msg.messageManager.WifiApCallbackManager;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.GetTimelineBitMapCallback_Manager;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.BitMapTimeData;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.VelbeVoLiveViewTopMenu;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.FingerLockUserManagerCallback;
import com.sylato.manager.LiveAboutCallback;
import com.sylato.manager.LoginDeviceCallback_Manager;
import com.sylato.manager.NightWhiteLightCallback;
import com.sylato.manager.PlayBackResult_Manager;
import com.sylato.manager.PrivacyModeCallback;
import com.sylato.manager.SettingInfomationCallback;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.SynPhoneTimeCallback;
import com.sylato.util.AudioEncoder;
import com.sylato.util.BitmapUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.io.File;
import java.io.InputStream;
import java.util.List;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,
        View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult
        , AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, CallbackTimeSecListener, PTZCtlView.TouchMoveListener,
        PTZCtlView.OnSizeChangeListener, View.OnTouchListener
        , AdapterView.OnItemLongClickListener, ViewPager.OnPageChangeListener{

    private boolean FramThreadStart;
    private boolean bInitH264;
    private boolean isEnterPlayBackUI;
    private boolean isHorizontal;//控制全屏
    private boolean isruning = false;//是否可用操作
    private boolean isruningRefresh =false;//是否刷新界面
    private boolean startAndView;
    private String mDevUID;//设备UID
    private DeviceInfo mDevice;//设备对象
    private PopupWindow mPrivacyAlertDialog;
    private String inputPassword;
    
    private AudioManager mAudioManager; 								// 音频管理器
    private int mCurSystemVoice; 										// 当前系统音量
    private int mCurDeviceVoice;
    private int mCurBtVoice; 											// 当前蓝牙音量
    private boolean onActivityRuning = false;
    private boolean checkUpdate = false;/**<是否可升级**/
	private GLView monitorGlview;
	SurfaceDecoder SDecoder;

	private AudioPlayerOrRecorder audioPlayer;
	private CustomBuffer AudioBuffer;
	private AudioEncoder audioEncoder;

	private List<VelbeVoLiveViewTopMenu> settingTopMenuList;
	private List<AVIOCTRLDEFs.SWifiAp> m_wifiList;

	private ImageView voice_state;	//音量状态

    private boolean isShowPlayBackPanel=false;//控制是否显示回放控制面板
    private Handler checkHandler;
    private Handler mHandler;
    private Handler presetHandle;
    private Handler mZoomHandler;

	boolean isSendvoice=false;
	boolean StartisIFrame;
	boolean stopCheck;

	private Handler mMusicHandler;

	private BroadcastReceiver finishBroadcastReceiver;

	Bitmap[] arrayOfBitmap = new Bitmap[2];
	Bitmap bitmap;
	private boolean isOneShow=false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LogHelper.v("test", "  onKeyDown     var1:"+keyCode+"   KeyEvent:");
		switch (keyCode)
        {
            // Back first closes the privacy password popup and discards the typed password.
            case KeyEvent.KEYCODE_BACK:
				if(mPrivacyAlertDialog!=null && mPrivacyAlertDialog.isShowing()) {
					inputPassword="";
					mPrivacyAlertDialog.dismiss();
					return true;
				}
                if(isHorizontal) {
                    System.gc();
                	// Forcing portrait and then handing control back to the sensor leaves full
                	// screen while still letting later rotation work.
                	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					// Returning false reports the key as not handled by this activity.
					return false;
                }else{
					// When playback UI is open, the activity returns to live first and then
					// finishes.
					if(isEnterPlayBackUI){
						isShowPlayBackPanel=false;
						backToLive();
						finish();
					}else{
						finish();
					}
                    return true;
                }
            case KeyEvent.KEYCODE_MENU:
                return super.onKeyDown(keyCode, event);
            // Volume keys are reported as unhandled here rather than consumed.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
				return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
	}
	/**
	 * Changes the phone music volume by a tenth of its maximum, then forwards a level to the
	 * device. The device levels come from the volume before the change.
	 */
	private void setMusicVoice(boolean isAdd) {
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		float streamMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mCurSystemVoice = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// At full volume the device levels are pinned to their maxima, 255 for the speaker and 15
		// for Bluetooth.
		if (streamMaxVolume == mCurSystemVoice) {
			mCurDeviceVoice = 255;
			mCurBtVoice = 15;
		} else {
			// Worked example: max 15 and current 9 give 9/15*255 = 153 for the speaker and 9/15*15
			// = 9 for Bluetooth.
			mCurDeviceVoice = (int)((mCurSystemVoice / streamMaxVolume) * 255);
			mCurBtVoice = (int)((mCurSystemVoice / streamMaxVolume) * 15);
		}
		if (isAdd) {
			// Worked example: with max 15 the step is 1.5, so 9 becomes (int)10.5 = 10. The cast
			// truncates, so the step can be lost on small maxima.
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(mCurSystemVoice + streamMaxVolume * 0.1), 0);//音量调高0.1
		} else {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(mCurSystemVoice - streamMaxVolume * 0.1), 0);//音量调低0.1
		}
		setDeviceMusicVoice();
	}
	/**
	 * Only pushes levels to devices that support music or UART Bluetooth, and only on Keeperplus
	 * builds. Values are clamped to 0..15 for Bluetooth and 0..255 for the speaker before sending.
	 */
	public void setDeviceMusicVoice() {
		if ((mDevice.getFgSupportMusicXMLY() == 1 || mDevice.getgSupportUartBt() == 1) && UIFuntionUtil.isKeeperplus()) {
			if (mCurBtVoice > 15) {
				mCurBtVoice = 15;
			}
			if (mCurBtVoice < 0) {
				mCurBtVoice = 0;
			}
			CPPPPIPCChannelManagement.getInstance().setBtPlayVoice(mDevice.UID, mCurBtVoice);
			if (mCurDeviceVoice > 255) {
				mCurDeviceVoice = 255;
			}
			if (mCurDeviceVoice < 0) {
				mCurDeviceVoice = 0;
			}
			CPPPPIPCChannelManagement.getInstance().SetSpeakParam(mDevice.UID, mCurDeviceVoice);
		}
	}

    protected BitMapTimeData mNoteInfoData;

	@Override
	protected void onDestroy() {
    	hideInitStreamDialog();
    	ToastUtils.dissSDCardInfoDialog();
    	ThreadUtil.INST.reset();
        // The layout is swapped for an empty one before the GL view and bitmaps are released.
        setContentView(R.layout.mylayout_m20210508_empty_null);
        mNoteInfoData=null;
		checkUpdate = false;
        this.saveVideoByException();
        this.onActivityRuning = false;
		isruningRefresh=false;
        // 解除广播接受器
        unregisterReceiver(this.finishBroadcastReceiver);
		isruning=false;

		stopCheck = true;
		isOneShow =true;
		StopEcho();

		FramThreadStart=false;
		
		// Bitmaps and the surface decoder exist only after H264 init, so they are freed only when
		// bInitH264 is set.
		if(bInitH264) {
			if (arrayOfBitmap[0] != null) {
				arrayOfBitmap[0].recycle();
			}
			if (arrayOfBitmap[1] != null) {
				arrayOfBitmap[1].recycle();
			}
			arrayOfBitmap[0] = null;
			arrayOfBitmap[1] = null;
			bInitH264=false;
			if (SDecoder != null) {
				SDecoder.release();
				SDecoder = null;
			}
		}
	
		if(monitorGlview!=null) {
			monitorGlview.deattachCamera();
			monitorGlview.recycled();
			monitorGlview =null;
		}
		if (audioPlayer != null) {
			audioPlayer.releseAudioObject();
			audioPlayer = null;
		}
		
		mDevUID = null;
		// All handlers are assumed non-null here. Pending messages are cleared so nothing runs
		// against released views.
		checkHandler.removeMessages(1001);
		checkHandler.removeMessages(1002);
		checkHandler.removeMessages(100);
		checkHandler.removeMessages(101);
		checkHandler.removeMessages(102);
		checkHandler.removeMessages(103);
		checkHandler.removeMessages(104);
		mMusicHandler.removeMessages(100);
		mMusicHandler.removeMessages(101);
		mMusicHandler.removeMessages(102);
		mMusicHandler.removeMessages(103);
		mMusicHandler.removeMessages(104);
		mMusicHandler.removeMessages(105);
		checkHandler.removeCallbacksAndMessages(null);
		mHandler.removeCallbacksAndMessages(null);
		mZoomHandler.removeCallbacksAndMessages(null);
		presetHandle.removeCallbacksAndMessages(null);
		mMusicHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);

		if(mCustomExceptionHandler!=null){
			mCustomExceptionHandler.release();
			mCustomExceptionHandler=null;
		}

		StopAllSpeak();
        // Both lists must be non-null at this point. They are cleared and dropped.
        settingTopMenuList.clear();
        settingTopMenuList=null;
        m_wifiList.clear();
        m_wifiList=null;
		releaseAllView();
		System.gc();

		LogHelper.d("onDestroy");
		super.onDestroy();
	}

    /**
     * Locked on this activity so that stopping and starting the echo cannot interleave with each
     * other.
     */
    private void StopEcho() {
        synchronized (this) {
            if (this.audioPlayer != null) {
                this.audioPlayer.AudioPlayStop();
            }

            if (this.AudioBuffer != null) {
                this.AudioBuffer.ClearAll();
            }

        }
    }


    private void StartEcho() {
        synchronized (this) {
            if (this.audioPlayer != null) {
                // Playback starts with the device's audio codec, so mDevice must be set before
                // this runs.
                this.audioPlayer.AudioPlayStart(this.mDevice.getAudioCodec());
            }

            if (this.AudioBuffer != null) {
                this.AudioBuffer.ClearAll();
            }

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        System.out.println("执行  onSaveInstanceState");
    }

    /**
     * Saves the current frame, scaled to 640x360, as <snapshot dir>/<uid>/<uid>.jpg. It does this
     * only after an I-frame has been seen and only when storage is available.
     */
    public void lastsnap()
    {
        if(StartisIFrame) {
			Bitmap bitmap = null;
            if(isSDCardValid()) {
                File logFile = new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL);
				LogHelper.i("IOTCamera", "抓图：" + logFile.getAbsolutePath());
                File file = new File(logFile.getAbsolutePath() + "/" + mDevUID);
                if (!logFile.exists()) {
					// A failure to create either directory is ignored. The save attempt still
					// follows.
					try {
						logFile.mkdir();
					} catch (SecurityException e) {
					}
				}
				if (!file.exists()) {
					try {
						file.mkdir();
					} catch (SecurityException e) {
					}
				}
				String filename = file.getAbsoluteFile() + "/" + mDevUID + ".jpg";
				if (monitorGlview != null)
					bitmap = monitorGlview.getLastPlayingView();
				if (bitmap == null || bitmap.isRecycled()) {
				} else {
					if (bitmap != null) {
						saveImage(filename, BitmapUtil.zoomDrawable(bitmap, 640, 360));
						// The frame taken from the GL view is recycled after saving, so it must
						// not be used again.
						bitmap.recycle();
					}
				}
            }else{
                showToast(R.string.MyCameraStringMix_NinDeShouJiWeiAnZSDK);
            }
		}
    }

    private Handler handler =new Handler();

	@Override
	protected void onPause() {
		super.onPause();
		isruning=false;
		startAndView=false;
        hideInitStreamDialog();

		LogHelper.v("main","LiveView on onPause");

		// Every singleton callback is detached so that the channel managers stop calling into a
		// paused activity. Some are cleared twice, which has no further effect.
		CPPPPChannelManagement.getInstance().setPlayInterface(null);
		CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
		CPPPPChannelManagement.getInstance().setgetCountBack(null);

		CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);
		CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(MyActivityMix_LiveViewCseeCamPlusActivity.this);
		CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
		CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);

		DevIpAddressCallback_Manager.getInstance().setmCallback(null);
		PrivacyModeCallback.getInstance().setCallback(null);
		LoginDeviceCallback_Manager.getInstance().setmCallback(null);
		GetProtectStateCallback_Manager.getInstance().setmCallback(null);
		PushWifiStateCallback_Manager.getInstance().setmCallback(null);
		WifiApCallbackManager.getInstance().setmCallback(null);
		LoginDeviceCallback_Manager.getInstance().setmCallback(null);
		GetProtectStateCallback_Manager.getInstance().setmCallback(null);
		FingerLockUserManagerCallback.getInstance().setCallback(null);
		SynPhoneTimeCallback.getInstance().setCallback(null);
		LiveAboutCallback.getInstance().setCallback(null);
        PlayBackResult_Manager.getInstance().setmCallback(null);
        NightWhiteLightCallback.getInstance().setCallback(null);
		MainCameraFragment.getInstance().setGotoDoolbell(false);
		LiveAboutCallback.getInstance().setCallback(null);

		CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
		GetTimelineBitMapCallback_Manager.getInstance().setmCallback(null);

		CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);
		CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);
		CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(MyActivityMix_LiveViewCseeCamPlusActivity.this);
		CPPPPIPCChannelManagement.getInstance().setShouldClearBufferBack(null);

		PlayBackResult_Manager.getInstance().setmCallback(null);

		//设置页面回调置空
		SettingInfomationCallback.getInstance().setCallback(null);
		// The device is told to sleep after 10 while the view is not showing.
		CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 10);
		onActivityRuning = false;
		isruningRefresh=false;
		if(mDevice != null){
			// The snapshot is written on a worker thread so the file I/O stays off the pause path.
			ThreadUtil.INST.excute(new Runnable() {
				@Override
				public void run() {
					lastsnap();
				}
			});
		}
		// The live stream and display are stopped only after the snapshot task has been queued.
		CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
		if (monitorGlview != null&& mDevUID !=null) {
			monitorGlview.deattachCamera();
			monitorGlview.recycled();
		}
        StopAllSpeak();
		CPPPPIPCChannelManagement.getInstance().StopShow(mDevUID);
		mMusicHandler.removeMessages(105);
		mHandler.removeCallbacksAndMessages(null);
		handler.removeCallbacksAndMessages(null);
		presetHandle.removeCallbacksAndMessages(null);
		mMusicHandler.removeCallbacksAndMessages(null);

	}

	/**
	 * The permission request is asynchronous. Recorder setup continues in the same call whether or
	 * not it is granted.
	 */
	protected void StartTalk()
	{
		autoSetAudioVolumn();
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.RECORD_AUDIO},
					1);
		}
		LogHelper.i("onTouch", "button_say.StartTalk");
		if (audioEncoder == null) {
			LogHelper.v("main", "audioEncoder ==null");
			// A new encoder is created only once. Its codec and recorder are refreshed on every
			// talk.
			audioEncoder = new AudioEncoder(this);
			audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
		}
		if (audioEncoder != null) {
			audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
			audioEncoder.initRecorder();
			try {
				// 初始化本地播音环境
				AudioBuffer = CustomBuffer.getInstance();
				audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_LiveViewCseeCamPlusActivity.this);
				StartEcho();
				// 等待本地播音环境初始化完成
				SystemClock.sleep(500);
				// Some builds mute local playback while talking, to avoid hearing the device echo
				// back.
				if(UIFuntionUtil.setMuteWhenTalk()) {
					if (audioPlayer != null)
						audioPlayer.setbAudioPMute(true);
				}

				// Only player state 1 starts encoding. Any other state shows the recording-failed
				// toast.
				if (audioPlayer.getState() == 1) {
					audioPlayer.m_RecordFlag = 1;
					audioEncoder.StartEncoder();
					audioEncoder.clearAllBuffer();
					// Marks the outgoing voice as active. StopTalk checks this before stopping
					// echo.
					IsmVoiceGotoDev = true;
					// View changes and the talk start command are posted to the UI thread.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							if (voice_state != null){
								voice_state.setVisibility(View.VISIBLE);
							}
							initTalkView();
							CPPPPIPCChannelManagement.getInstance().PPPPStartTalk(mDevUID);
							// On Keeperplus devices with music support, a bundled clip is sent 500
							// ms after talking starts.
							if(UIFuntionUtil.isKeeperplus() && mDevice.getFgSupportMusicXMLY()==1){
								isSendvoice = true;
								ThreadUtil.INST.excute(new Runnable() {
									@Override
									public void run() {
										SystemClock.sleep(500);
										try {
											sendAmrAudio(mDevUID);
										} catch (Exception e) {
											isSendvoice = false;
											e.printStackTrace();
										}
										isSendvoice = false;
									}
								});
							}
						}
					});
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtils.showLong(MyActivityMix_LiveViewCseeCamPlusActivity.this, R.string.MyCameraStringMix_LuYinChuShiHuaShiBQCKQXSFBGB);
						}
					});
				}
			} catch (Exception e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtils.showLong(MyActivityMix_LiveViewCseeCamPlusActivity.this, R.string.MyCameraStringMix_LuYinChuShiHuaShiBQCKQXSFBGB);
					}
				});
			}
		}
	}
	
	 /**
	  * Streams the bundled asset "keepersendtalk.amr" to the device in 320-byte chunks, one every
	  * 200 ms, until the data runs out or isSendvoice is cleared. It throws on asset errors, and
	  * the caller catches them.
	  */
	 private void sendAmrAudio(String uid) throws Exception{  
		 InputStream is= getResources().getAssets().open("keepersendtalk.amr");
		 // available() is taken as the whole asset length. The buffer is sized from it and filled
		 // by a single read().
		 int length = is.available();
	     byte[] buff = new byte[length];
	     is.read(buff);
	     byte[] buffer = new byte[320];
	     //判断是否发送
	     isSendvoice=true;
	     // Sending starts at offset 6 of the asset, not at 0.
	     int g=6;
	     // isSendvoice is also the stop switch. Clearing it from another thread ends the loop
	     // before the next chunk is sent.
	     while(isSendvoice)
	     {
	        if(!isSendvoice){
	        	break;
	        }
			//从数组里面选择，如果最后数字不够，就结束
	        if(g>length)
	        {
	        	int kong = g-320;
	        	int cha = length-kong;
	        	System.arraycopy(buff, kong, buffer, 0, cha);
	        	CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(uid, buffer,cha, 0x90);
	        	break;
	        }else{
	        	// The last partial chunk is copied short. The rest of the 320-byte buffer keeps
	        	// whatever the previous chunk left there.
	        	if (g + 320 > length) {
	        		System.arraycopy(buff, g, buffer, 0, length - g);
	        	} else {
	        		System.arraycopy(buff, g, buffer, 0, 320);
	        	}
	        }
			CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(uid, buffer,buffer.length, 0x90);
		    //睡眠对应的时间，在发下一次
	        SystemClock.sleep(200);
	        LogHelper.d("PPPPTalkAudioData====>>>>>>>>>>>>>");
			g = g+320;
	     }
		 isSendvoice = false;
		 is.close();
	}

	private boolean IsmVoiceComeFromDev = false;
    private boolean IsmVoiceGotoDev = false;

	protected void StopTalk()
	{
		LogHelper.i("onTouch", "button_say.StopTalk");
		if (voice_state != null) voice_state.setVisibility(View.GONE);
		if (audioEncoder != null) {
			audioEncoder.StopRecord();

			// Echo is stopped only when no voice is flowing in either direction.
			if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
				StopEcho();
			}

			if (audioPlayer != null) {
	            if(UIFuntionUtil.setMuteWhenTalk())
	                audioPlayer.setbAudioPMute(false);
				// Clearing the record flag and unmuting undo what StartTalk set.
				audioPlayer.m_RecordFlag = 0;
			}

			CPPPPIPCChannelManagement.getInstance().PPPPStopTalk(mDevUID);
		}
		
		// The outgoing flag is cleared even when no encoder exists. The 300 ms sleep blocks the
		// caller before the view is reset.
		IsmVoiceGotoDev =false;
        SystemClock.sleep(300);
        runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                initTalkView();
                
            }
        });

	}
    private CustomExceptionHandler mCustomExceptionHandler;

}
