package com.velbevo;
import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.baidu.push.WANStreamInterface;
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
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.LiveFunction;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.io.InputStream;
import java.util.List;

/**
 * Live view of one device (mDevUID). Listening (device to phone) and talking (phone to device) are
 * tracked separately by IsmVoiceComeFromDev and IsmVoiceGotoDev, and StopTalk reads both flags to
 * decide whether echo handling can stop.
 */
public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements
		ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,CallbackTimeSecListener,
		BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,getCountBack, ShouldClearBuffer,PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,WANStreamInterface
{
	private boolean IsmVoiceComeFromDev = false;		//是否在收听设备声音
	/**
	 * True from a successful StartTalk until StopTalk. It is also read inside StartTalk's UI
	 * runnable to pick the lock mute icon.
	 */
	private boolean IsmVoiceGotoDev = false;
    /**
     * Shared singleton from CustomBuffer.getInstance(), re-fetched on every StartAudio and
     * StartTalk.
     */
    private  CustomBuffer     AudioBuffer;
    private ImageView live_speaker_iv;//免提
    private ImageView live_loudspeaker_iv;//扬声器
    private ImageView live_btn_cctv_phonetics_iv;
    private ImageView live_sound_vertical_iv;
    FrameLayout live_loudspeaker_fl;
    ImageView lock_mute_iv;
    private ImageView voice_state;
    private String mDevUID;
    private DeviceInfo mDevice;
    private Handler handler;
    boolean LastIsListen;
    private boolean preferisLiving;
    private boolean isDoorBellLive;

    private AudioPlayerOrRecorder audioPlayer = null;
    private AudioEncoder audioEncoder = null;
    RecordHelperMp4v2 recodeHelper;
	private boolean isHorizontal = false;
	private boolean isShowPlayBackPanel = false;
	private List<LiveFunction> mLiveFunctionList;
	/**
	 * Starts device audio playback. When not live, playback audio is started instead and nothing
	 * below runs.
	 */
	protected void StartAudio(){
        if(!preferisLiving){
				StartPlaybackAudio();
            return;
        }
        // The permission request is asynchronous, so setup continues whether or not it is granted
        // yet.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
           ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.RECORD_AUDIO}, 1);
        }
        AudioBuffer = CustomBuffer.getInstance();
		audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer,this,this);
		StartEcho();
		synchronized (this) {
			LastIsListen = true;
			// Frames left in the shared buffer are dropped before the player starts with the
			// device's codec.
			AudioBuffer.ClearAll();
			audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
			autoSetAudioVolumn();
			// Device audio commands are sent only when getfgNoSupportAudioIn() returns 0.
			if (mDevice.getfgNoSupportAudioIn() == 0) {
				CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID);
			}
			// The receive thread is started first and the camera is asked to push audio 300 ms
			// later. StopAudio undoes these in reverse order. The lock covers only the posting;
			// the delayed command runs later, outside it.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mDevice.getfgNoSupportAudioIn() == 0) {
						CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_CMD_Live(mDevUID);
					}
				}
			}, 300);
		}
		// Set before the UI runnable is posted, so that runnable sees true unless StopAudio clears
		// it first.
		IsmVoiceComeFromDev = true;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")) && !isHorizontal && mDevice.getFgCmosFlip90() == 0) {
					if (live_sound_vertical_iv != null) {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_on02);
					}
				} else {
					if (live_sound_vertical_iv != null) {
						if (showSmartLockLandScapeUI() || isShowCallView())
							live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
						else
							live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
					}

				}
				// The sound item is at index 0 with the playback panel hidden and at index 2 with
				// it shown. The size check keeps index 2 in range.
				if (UIFuntionUtil.isKeeperplus() && !isHorizontal && mLiveFunctionList != null && mLiveFunctionList.size() > 2) {
					//横屏不处理
					if (!IsmVoiceComeFromDev) {
						if (!isShowPlayBackPanel)
							mLiveFunctionList.get(0).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
						else
							mLiveFunctionList.get(2).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
					} else {
						if (!isShowPlayBackPanel)
							mLiveFunctionList.get(0).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
						else
							mLiveFunctionList.get(2).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);

					}
				}
			}
		});
    }
	
	/**
	 * Turns listening off. The UI always shows muted, but the device stream keeps running while a
	 * recording is being saved.
	 */
	protected void StopAudio(){
        IsmVoiceComeFromDev  = false;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")) && !isHorizontal) {
					if (live_sound_vertical_iv != null) {
						if (isShowCallView())
							live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
						else
							live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_mute_off02);
					}
				} else {
					if (live_sound_vertical_iv != null) {
						if (showSmartLockLandScapeUI())
							live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
						else
							live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
					}
				}
				if (UIFuntionUtil.isKeeperplus() && !isShowPlayBackPanel) {
					LiveFunction liveFunction = mLiveFunctionList.get(0);
					if (liveFunction != null) {
						if (liveFunction.voiceFunction) {
							liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
							liveFunction.isOpenVoice = IsmVoiceComeFromDev;
							liveFunction.setTextColor(R.color.dark_grey);
						}
					}
				}
			}
		});

        // While recodeHelper is saving video, the device audio stream is left on, which keeps
        // audio available to the recording.
        if (!recodeHelper.isSavingVideo()) {
            synchronized (this) {
                // 让摄像机停止推送音频帧
                if (mDevice.getfgNoSupportAudioIn() == 0) {
                    CPPPPIPCChannelManagement.getInstance().PPPPStopAudio_CMD_Live(mDevUID);
                }
                // The receive thread is stopped 300 ms after the stop command, mirroring the start
                // order in StartAudio.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDevice.getfgNoSupportAudioIn() == 0) {
                            CPPPPIPCChannelManagement.getInstance().PPPPStopAudioThread_Audio(mDevUID);
                        }
                    }
                }, 300);
            }
        }
    }

	/**
	 * Starts talking to the device: microphone capture, encoding, and the talk command.
	 */
	protected void StartTalk(){
		autoSetAudioVolumn();
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.RECORD_AUDIO }, 1);
		}
		if(audioEncoder == null){
			LogHelper.v("main","audioEncoder ==null");
			// Created once and then reused. The codec is set again below on every call, so it
			// always follows the current device.
			audioEncoder = new AudioEncoder(this);
			audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());

		}
		LogHelper.i("onTouch", "button_say.StartTalk");
		if (audioEncoder != null) {
			audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
			audioEncoder.initRecorder();
			try {
				AudioBuffer = CustomBuffer.getInstance();
				audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer,this,this);
				StartEcho();
				// Blocks the calling thread for 500 ms after echo setup, before the recorder state
				// is checked.
				SystemClock.sleep(500);
				if (UIFuntionUtil.setMuteWhenTalk())
					if (audioPlayer != null) {
						// 对讲时将播放设为静音
						audioPlayer.setbAudioPMute(true);
					}
				// Capture starts only if the recorder initialized. Otherwise a toast asks the user
				// to check the microphone permission.
				if (audioPlayer.getState() == AudioRecord.STATE_INITIALIZED){
					audioPlayer.m_RecordFlag = 1;
					audioEncoder.StartEncoder();
					// Cleared after the encoder starts, so audio captured earlier is not sent.
					audioEncoder.clearAllBuffer();
					IsmVoiceGotoDev = true;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (voice_state != null)
								voice_state.setVisibility(View.VISIBLE);
							if (live_loudspeaker_iv != null) {
								if (showSmartLockLandScapeUI()) {
									live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
								} else {
									live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
									if (isShowCallView()) {
										live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
									}
								}
							}
							if (live_btn_cctv_phonetics_iv != null) {
								if (isDoorBellLive) {
									live_btn_cctv_phonetics_iv.setImageResource(R.drawable.image_findmycamera_door_lock_yy_press);
								}
							}
							if (live_speaker_iv != null)
								live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_press_iv);
							if (!UIFuntionUtil.useUnCludeKeeperView() && !MyActivityMix_UbiaApplication.isVersionNameSub("46") && live_loudspeaker_fl != null)
								live_loudspeaker_fl.setBackgroundResource(R.drawable.image_findmycamera_selector_press_speak_bg);
							CPPPPIPCChannelManagement.getInstance().PPPPStartTalk(mDevUID);
							if (lock_mute_iv != null) {
								if (!IsmVoiceGotoDev)
									lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
								else
									lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);
							}
							// On Keeper+ devices that support XMLY music, a bundled AMR clip is
							// sent on a worker thread after a 500 ms delay.
							if (UIFuntionUtil.isKeeperplus() && mDevice.getFgSupportMusicXMLY() == 1) {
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
				}else{
					runOnUiThread(new Runnable() {
						public void run() {
							ToastUtils.showLong(MyActivityMix_LiveViewYLianIPCActivity.this,R.string.MyCameraStringMix_LuYinChuShiHuaShiBQCKQXSFBGB);
						}
					});
				}

			} catch (Exception e) {
				runOnUiThread(new Runnable() {
					public void run() {
						ToastUtils.showLong(MyActivityMix_LiveViewYLianIPCActivity.this,R.string.MyCameraStringMix_LuYinChuShiHuaShiBQCKQXSFBGB);
					}
				});
			}
		}
	}

	boolean isSendvoice;

	/**
	 * Streams the asset clip to the device in 320-byte chunks, waiting 200 ms after each chunk.
	 * Setting isSendvoice to false from another thread ends the loop early. For a 966-byte file
	 * (960 bytes after the header), the full chunks start at offsets 6, 326 and 646.
	 */
	private void sendAmrAudio(String uid) throws Exception {
		AssetManager assetManager = getResources().getAssets();
		InputStream openFd = assetManager.open("keepersendtalk.amr");
		int available = openFd.available();
		byte[] amrBuffer = new byte[available];
		openFd.read(amrBuffer);
		byte[] sendBuffer = new byte[320];
		isSendvoice = true;
		// skip the 6-byte AMR file header, then send 320-byte chunks
		int i = 6;
		while (isSendvoice) {
			if (i <= available) {
				int next = i + 320;
				if (next > available) {
					System.arraycopy(amrBuffer, i, sendBuffer, 0, available - i);
				} else {
					System.arraycopy(amrBuffer, i, sendBuffer, 0, 320);
				}
				CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(uid, sendBuffer, 320, 144);
				SystemClock.sleep(200);
				LogHelper.d("PPPPTalkAudioData====>>>>>>>>>>>>>");
				i = next;
				continue;
			}
			// Reached once i has passed the end of the data. start steps back one chunk to the
			// last offset sent, and remain is the number of bytes from there to the end.
			int start = i - 320;
			int remain = available - start;
			System.arraycopy(amrBuffer, start, sendBuffer, 0, remain);
			CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(uid, sendBuffer, remain, 144);
			break;
		}
		isSendvoice = false;
		openFd.close();
	}


	private int size;

	/**
	 * Ends talking: recorder, mute state and the talk command. The UI is reset even when no
	 * encoder exists.
	 */
	protected void StopTalk(){
		LogHelper.i("onTouch", "button_say.StopTalk");
		if (voice_state != null) {
			voice_state.setVisibility(View.GONE);
		}
		if (audioEncoder != null) {
			audioEncoder.StopRecord();
			// Echo handling is stopped only when neither direction is flagged active.
			if (IsmVoiceComeFromDev == false && IsmVoiceGotoDev == false) {
				StopEcho();
			}
			if (audioPlayer != null) {
				// Playback is unmuted only under the same setting that muted it in StartTalk.
				if (UIFuntionUtil.setMuteWhenTalk())
					audioPlayer.setbAudioPMute(false);
				audioPlayer.m_RecordFlag = 0;
			}
			CPPPPIPCChannelManagement.getInstance().PPPPStopTalk(mDevUID);
		}
		IsmVoiceGotoDev = false;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (live_loudspeaker_iv != null) {
					if (showSmartLockLandScapeUI())
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
					else {
						if (isShowCallView())
							live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
						else
							live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
					}
				}
				if (live_speaker_iv != null) {
					live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_iv);
				}
				if (live_btn_cctv_phonetics_iv != null) {
					if (isDoorBellLive) {
						live_btn_cctv_phonetics_iv.setImageResource(R.drawable.image_findmycamera_door_lock_yy);
					}
				}
				if (!UIFuntionUtil.useUnCludeKeeperView() && !MyActivityMix_UbiaApplication.isVersionNameSub("46") && live_loudspeaker_fl != null) {
					live_loudspeaker_fl.setBackgroundResource(R.drawable.image_findmycamera_selector_speak_bg);
				}
				if (UIFuntionUtil.isKeeperplus() && !isShowPlayBackPanel) {
					// Index 1 is updated only when its item is flagged as the talk function.
					LiveFunction liveFunction = mLiveFunctionList.get(1);
					if (liveFunction != null) {
						if (liveFunction.duijiangFunction) {
							liveFunction.isOpenDuiJiang = IsmVoiceGotoDev;
							liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
							liveFunction.setTextColor(R.color.dark_grey);
						}
					}
				}
				if (lock_mute_iv != null) {
					if (!IsmVoiceGotoDev)
						lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
					else
						lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);
				}
			}
		});
	}
}
