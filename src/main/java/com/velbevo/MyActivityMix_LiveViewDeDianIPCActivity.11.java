package com.velbevo;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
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
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.io.InputStream;
import java.util.List;

/**
 * Live view and playback screen that manages listening to the device (StartAudio/StopAudio) and
 * talking to it (StartTalk/StopTalk). IsmVoiceComeFromDev and IsmVoiceGotoDev track the two
 * directions separately, so the echo path is stopped only when both are off.
 */
public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        RetrofitRxjavaLogsInterface {

    private boolean preferisLiving;
    private AudioEncoder audioEncoder;
    private AudioPlayerOrRecorder audioPlayer;
    private CustomBuffer AudioBuffer;
    private ImageView live_btn_cctv_phonetics_iv;
    FrameLayout live_loudspeaker_fl;
    private ImageView voice_state;
    private ImageView live_loudspeaker_iv;
    private ImageView live_sound_vertical_iv;
    private ImageView live_speaker_iv;
    private ImageView playback_sound_iv;
    ImageView lock_mute_iv;//哑音键
    private List<LiveFunction> mLiveFunctionList;
    private Handler handler;
    private DeviceInfo mDevice;
    private String mDevUID;
    RecordHelperMp4v2 recodeHelper;
    private boolean isHorizontal;//是否横屏

    private boolean isShowPlayBackPanel;

    private boolean IsmVoiceGotoDev;// 对讲标志位
    private boolean IsmVoiceComeFromDev;// 监听标志位
    /**
     * Starts listening. When not live (preferisLiving false), this hands off to StartPlaybackAudio
     * and nothing else runs. The permission request does not block, so the setup below continues
     * even before the user answers.
     */
    protected void StartAudio() {
        if (!preferisLiving) {
            StartPlaybackAudio();
            return;
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        1);
            }
            // Both calls use getInstance, so the player and buffer are shared with StartTalk, and
            // StartEcho runs on each of these paths.
            AudioBuffer = CustomBuffer.getInstance();
            audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_LiveViewDeDianIPCActivity.this);
            StartEcho();
            // Clears stale audio and starts the player before the device is asked to send audio,
            // so old samples are not played.
            synchronized (this) {
                LastIsListen = true;
                AudioBuffer.ClearAll();
                audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
                autoSetAudioVolumn();
                // Devices that report no audio input support are never sent the start commands;
                // only the player runs.
                if (mDevice.getfgNoSupportAudioIn() == 0) {
                    CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID);
                }
                // The live audio command follows the thread start after a 300 ms delay. The device
                // flag is checked again when the delayed task runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDevice.getfgNoSupportAudioIn() == 0) {
                            CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_CMD_Live(mDevUID);
                        }
                    }
                }, 300);
            }
            IsmVoiceComeFromDev = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The vertical sound icon is used only on these UI variants, in portrait, and
                    // without 90° flip. Otherwise the style depends on the lock or call view.
                    if (((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46") || UIFuntionUtil.isOnlyDeDian()) && !isHorizontal) && mDevice.getFgCmosFlip90()== 0) {
                        if (live_sound_vertical_iv != null) {
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);//改变IPC界面声音按钮的样式
                        }
                        playback_sound_iv.setImageResource(R.drawable.image_findmycamera_selector_live_sound_img);
                    } else if(live_sound_vertical_iv != null){
                        if (showSmartLockLandScapeUI()||isShowCallView()) {
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);//改变IPC界面声音按钮的样式
                        }else {
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);//改变IPC界面声音按钮的样式
                        }
                    }
                }
            });
        }
    }

    boolean LastIsListen;

    /**
     * Stops listening. The flag is cleared first, so StopTalk can see that listening is off when
     * deciding whether to stop the echo.
     */
    protected void StopAudio() {
        IsmVoiceComeFromDev = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46") || UIFuntionUtil.isOnlyDeDian()) && !isHorizontal)) {
                    if (live_sound_vertical_iv != null) {
                        if (isShowCallView()) {//哑音按钮
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);//改变IPC界面声音按钮的样式
                        } else {
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);//改变IPC界面声音按钮的样式
                            playback_sound_iv.setImageResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
                        }
                    }
                } else {
                    if (live_sound_vertical_iv != null) {
                        if (showSmartLockLandScapeUI()) {
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);//改变IPC界面声音按钮的样式
                        }else {
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);//改变IPC界面声音按钮的样式
                        }
                    }
                }
                if (UIFuntionUtil.isKeeperplus() && !isShowPlayBackPanel) {
                    // Index 0 of mLiveFunctionList is treated as the voice function; the list must
                    // hold at least one entry here.
                    LiveFunction function = mLiveFunctionList.get(0);
                    if (function != null && function.voiceFunction) {
                        function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                        function.isOpenVoice = IsmVoiceComeFromDev;
                        function.setTextColor(R.color.dark_grey);
                    }
                }

            }
        });
        // While a video is being saved, device audio is left running so the recording keeps its
        // sound; only the UI state changes.
        if (!recodeHelper.isSavingVideo()) {
            synchronized (this) {
                if (mDevice.getfgNoSupportAudioIn() == 0) {
                    // Stops in the reverse order of StartAudio: the command first, then the audio
                    // thread after 300 ms.
                    CPPPPIPCChannelManagement.getInstance().PPPPStopAudio_CMD_Live(mDevUID);
                }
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

    boolean isSendvoice;
    boolean isLongPress;

    /**
     * Starts talking to the device. This does nothing unless audioEncoder is already set.
     */
    protected void StartTalk() {
        autoSetAudioVolumn();
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    1);
        }
        LogHelper.i("onTouch", "button_say.StartTalk");
        if (audioEncoder != null) {
            audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
            audioEncoder.initRecorder();
            try {
                AudioBuffer = CustomBuffer.getInstance();
                audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_LiveViewDeDianIPCActivity.this);
                StartEcho();
                // Blocks the calling thread for 500 ms so that the echo and recorder setup can
                // settle before the state is checked.
                SystemClock.sleep(500);
                // On UI variants that require it, device sound is muted while talking; StopTalk
                // restores it.
                if (UIFuntionUtil.setMuteWhenTalk() && audioPlayer != null) {
                    audioPlayer.setbAudioPMute(true);//当播放声音的时候，开始对讲不播放当前的监听声音，达到静音效果
                }
                //当准备一切对讲数据后才告诉设备可以开始对讲吧
                if (audioPlayer.getState() == AudioRecord.STATE_INITIALIZED) {
                    // m_RecordFlag = 1 switches the shared player into recording. The encoder
                    // buffer is cleared right after starting, so no stale samples are sent.
                    audioPlayer.m_RecordFlag = 1;
                    audioEncoder.StartEncoder();
                    audioEncoder.clearAllBuffer();
                    // Set before the UI runnable, so the lock_mute_iv check below always sees true
                    // and shows the unpressed mute icon.
                    IsmVoiceGotoDev = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != voice_state && (isLongPress || isHorizontal)) {
                                voice_state.setVisibility(View.VISIBLE);
                            }
                            if (null != live_loudspeaker_iv) {//改变IPC界面声音按钮的样式
                                if (showSmartLockLandScapeUI()) {//门锁横屏界面voice图标
                                    live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
                                } else {
                                    live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                                    if (isShowCallView()) {//门锁竖屏
                                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
                                    }
                                }
                            }
                            if (null != live_btn_cctv_phonetics_iv) {
                                // The background is swapped for an animation resource and cast to
                                // AnimationDrawable; StopTalk checks its type before stopping it.
                                live_btn_cctv_phonetics_iv.setBackgroundResource(R.anim.csee_voice_state);
                                AnimationDrawable mVoiceDrawable = (AnimationDrawable) live_btn_cctv_phonetics_iv.getBackground();
                                mVoiceDrawable.start();
                            }
                            if (null != live_speaker_iv) {//改变IPC界面声音按钮的样式
                                live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_press_iv);
                            }
                            if ((!UIFuntionUtil.useUnCludeKeeperView() && !MyActivityMix_UbiaApplication.isVersionNameSub("46") && !UIFuntionUtil.isOnlyDeDian()) && live_loudspeaker_fl != null) {
                                live_loudspeaker_fl.setBackgroundResource(R.drawable.image_findmycamera_selector_press_speak_bg);
                            }

                            // The device is told to start talking only from the UI thread, after
                            // the recorder has reported STATE_INITIALIZED.
                            CPPPPIPCChannelManagement.getInstance().PPPPStartTalk(mDevUID);

                            if (lock_mute_iv!=null){//与门锁一样，加上哑音键。
                                if (!IsmVoiceGotoDev){
                                    lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
                                }else {
                                    lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);
                                }
                            }
                            //添加喜马拉雅的声音传输
                            if (UIFuntionUtil.isKeeperplus() && (mDevice.getFgSupportMusicXMLY() == 1)) {
                                // The flag is set before the thread starts; sendAmrAudio sets it
                                // again and clears it when done.
                                isSendvoice = true;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Waits 500 ms before streaming the bundled AMR clip. Any
                                        // failure only stops the stream.
                                        SystemClock.sleep(500);
                                        try {
                                            sendAmrAudio(mDevUID);
                                        } catch (Exception e) {
                                            isSendvoice = false;
                                            e.printStackTrace();
                                        }
                                        isSendvoice = false;

                                    }
                                }).start();
                            }
                        }
                    });
                }else {
                    // The recorder did not initialize, for example without microphone permission.
                    // No talk command is sent and IsmVoiceGotoDev stays false.
                    runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLong(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_LuYinChuShiHuaShiBQCKQXSFBGB);//录音初始化失败，请检查您的麦克风权限，设备不会发出对讲声音给您
                    }
                });
                }
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLong(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_LuYinChuShiHuaShiBQCKQXSFBGB);//录音初始化失败，请检查您的麦克风权限，设备不会发出对讲声音给您
                    }
                });
            }
        }
    }

    /**
     * Streams the bundled AMR asset to the device as talk data with type 0x90, in 320-byte chunks.
     * It stops early when isSendvoice becomes false.
     */
    private void sendAmrAudio(String deviceId) throws Exception {

        // Reads the whole asset into one buffer sized by available(); a single read() call is
        // assumed to fill it.
        InputStream is = getResources().getAssets().open("keepersendtalk.amr");
        int avilable = is.available();
        byte[] buf = new byte[avilable];
        is.read(buf);
        // Starts at byte 6, so the first six bytes of the asset are never sent.
        int index = 6;
        // Every packet goes out as a 320-byte buffer; the buffer is reused, so a short final copy
        // leaves bytes from the previous packet after the new data.
        byte[] sendBuf = new byte[320];
        isSendvoice = true;
        // isSendvoice is cleared from another thread or by an exception; once it is false, no
        // further packets are sent.
        while (isSendvoice) {
            if (!isSendvoice) {
                break;
            }
            // Example with avilable = 1000: index runs 6, 326, 646, 966. At 966, only 34 bytes
            // remain, but 320 are still sent, and index then becomes 1286.
            if (index <= avilable) {
                if ((index + 320) > avilable) {
                    System.arraycopy(buf, index, sendBuf, 0,
                            avilable - index);
                    CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(
                            deviceId, sendBuf,
                            320, 0x90);
                } else {
                    System.arraycopy(buf, index, sendBuf, 0,
                            320);
                    CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(
                            deviceId, sendBuf,
                            320, 0x90);
                }
                // Paces the packets at one every 200 ms rather than sending the whole clip at
                // once.
                SystemClock.sleep(200);
                LogHelper.d("PPPPTalkAudioData====>>>>>>>>>>>>>");
                index += 320;
            } else {
                // Only reached once index has passed avilable. It copies again from index - 320,
                // the start of the chunk that was already sent.
                System.arraycopy(buf, index - 320, sendBuf, 0,
                        avilable - (index - 320));
                CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(
                        deviceId, sendBuf,
                        avilable - (index - 320), 0x90);
                // Ends the loop after that last partial packet. The stream is closed only on this
                // normal path, because an exception skips the close() below.
                break;
            }
        }
        isSendvoice = false;
        is.close();
    }

    /**
     * Stops talking. The flag and UI are reset even when audioEncoder is null, but device commands
     * are sent only when it exists.
     */
    protected void StopTalk() {
        LogHelper.i("onTouch", "button_say.StopTalk");
        if (null != voice_state) voice_state.setVisibility(View.GONE);
        if (audioEncoder != null) {
            audioEncoder.StopRecord();
            // Echo is shared with listening; it is stopped only if neither direction is still
            // active. IsmVoiceGotoDev is still true here if talk was started, so this check
            // normally fails.
            if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
                StopEcho();
            }
            if (audioPlayer != null) {
                if (UIFuntionUtil.setMuteWhenTalk()) {
                    audioPlayer.setbAudioPMute(false);//结束对讲的时候恢复播放监听的声音
                }
                // Returns the shared player from recording to play-only mode.
                audioPlayer.m_RecordFlag = 0;
            }
            CPPPPIPCChannelManagement.getInstance().PPPPStopTalk(mDevUID);
        }
        IsmVoiceGotoDev = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != live_loudspeaker_iv) {
                    if (showSmartLockLandScapeUI()) {
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                    } else if (isShowCallView()) {
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                    } else {
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
                    }
                }
                if (null != live_speaker_iv) {//改变IPC界面声音按钮的样式
                    live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_iv);
                }
                if (null != live_btn_cctv_phonetics_iv) {
                    Drawable drawable = live_btn_cctv_phonetics_iv.getBackground();
                    if (drawable instanceof AnimationDrawable) {
                        AnimationDrawable mVoiceDrawable = (AnimationDrawable) drawable;
                        mVoiceDrawable.stop();
                        live_btn_cctv_phonetics_iv.clearAnimation();//把动画从view中移除
                    }
                    live_btn_cctv_phonetics_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_intercom_press);
                }
                if ((!UIFuntionUtil.useUnCludeKeeperView() && !MyActivityMix_UbiaApplication.isVersionNameSub("46") && !UIFuntionUtil.isOnlyDeDian()) && live_loudspeaker_fl != null) {
                    live_loudspeaker_fl.setBackgroundResource(R.drawable.image_findmycamera_selector_speak_bg);
                }

                if (UIFuntionUtil.isKeeperplus() && !isShowPlayBackPanel) {
                    // Index 1 of mLiveFunctionList is treated as the talk function; the list must
                    // hold at least two entries here.
                    LiveFunction function = mLiveFunctionList.get(1);
                    if (function != null && function.duijiangFunction) {
                        function.isOpenDuiJiang = IsmVoiceGotoDev;
                        function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
                        function.setTextColor(R.color.dark_grey);
                    }
                }
                if (lock_mute_iv!=null){//门铃界面的哑音键
                    if (!IsmVoiceGotoDev){
                        lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
                    }else {
                        lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);
                    }
                }
            }
        });
    }

}
