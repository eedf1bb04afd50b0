package com.velbevo;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.elneren.echo.CustomBufferData;
import com.elneren.echo.CustomBufferHead;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_DeviceSettingActivity;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;

public class MyActivityMix_LiveViewYLianNvrActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,
        RetrofitRxjavaLogsInterface, PTZCtlView.TouchMoveListener{
    private GestureDetector mGestureDetector;

    private FrameLayout live_loudspeaker_fl;

    private AudioPlayerOrRecorder audioPlayer = null;

    boolean oldListening = false;
    int videoflips = 0;
    int envmode = 0;
    int motionsensitivity = 0;
    int alarmmode = 0;
    int recordmode = 0;

    int sdtotal = 0;
    int sdfree = 0;
    int audioCodec = 0;

    public  int micvalue = 0;
    public  int spvalue = 0;
    private CustomBuffer AudioBuffer = null;
    private AudioEncoder audioEncoder = null;

    private String mDevUID;
    boolean StartisIFrame;

    private int streamType = 2;// 记录 主码流子码流
    private DeviceInfo mDevice;
    private ImageView pane_viedo_playback_iv;

    private boolean IsmVoiceGotoDev;

    private Handler handler;
    private boolean isHaveVideoData = false;
    private boolean isOneShow;
    private boolean IsmVoiceComeFromDev;

    private String mName;
    private ImageView back;
    private ImageView rightIco;
    private ImageView saveImage_iv;
    private ImageView full_screen_iv;
    private ImageView pane_device_list_img;
    private ImageView photo_album_img;
    private TextView title;
    private ImageView voice_state;
    private TextView live_regulate_tv;// 影像质量
    private ImageView live_sound_vertical_iv;
    private ImageView live_video_iv;
    private TextView text_relay;
    private Button live_loudspeaker_iv;
    RelativeLayout live_regulate_vertical_rl;
    private ImageView clarity_iv;
    private boolean isHorizontal = false;
    private String mNVRName;
    RecordHelperMp4v2 recodeHelper;
    private int mNvrChannel;

    /**
     * 初始化控件
     */
    private void initView() {
        // 头部
        back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        title = (TextView) findViewById(com.libs.R.id.title);
        rightIco = (ImageView) findViewById(R.id.right_image);
        rightIco.setImageResource(R.drawable.image_findmycamera_selector_live_setting_img);
        back.setVisibility(View.VISIBLE);
        rightIco.setVisibility(View.VISIBLE);

        if (!StringUtils.isEmpty(mNVRName)) {
            // mNVRName is used as the extras key, not as the title text itself.
            title.setText(getIntent().getExtras().getString(mNVRName));
        } else {
            title.setText(mName);
        }
        title.setOnClickListener(this);
        // A known device's nickname overrides whichever title was set above.
        if (mDevice != null) {
            title.setText(mDevice.nickName + "");
        }

        full_screen_iv = (ImageView) findViewById(R.id.full_screen_iv);
        findViewById(R.id.left_ll).setOnClickListener(this);

        rightIco.setOnClickListener(this);
        voice_state = (ImageView) findViewById(R.id.voice_state);

        if (null != voice_state) {
            // The drawable must be an AnimationDrawable or this cast throws.
            final AnimationDrawable anim = (AnimationDrawable) voice_state.getDrawable();
            ViewTreeObserver.OnPreDrawListener o = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    anim.start();
                    return true;
                }
            };
            voice_state.getViewTreeObserver().addOnPreDrawListener(o);
        }

        findViewById(R.id.live_camera_fl).setOnClickListener(this);
        findViewById(R.id.live_video_fl).setOnClickListener(this);

        live_regulate_tv = (TextView) findViewById(R.id.live_regulate_tv);
        live_sound_vertical_iv = (ImageView) findViewById(R.id.live_sound_vertical_iv);
        live_video_iv = (ImageView) findViewById(R.id.live_video_iv);
        live_loudspeaker_iv = (Button) findViewById(R.id.live_loudspeaker_iv);

        if (isHorizontal) {
            full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_horizontal_img);
        } else if (!isHorizontal) {
            full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_vertical_img);
        }
        setSpeaking();
        live_regulate_vertical_rl = (RelativeLayout) findViewById(R.id.live_regulate_vertical_rl);
        live_regulate_vertical_rl.setOnClickListener(this);
        clarity_iv = (ImageView) findViewById(R.id.clarity_iv);
        text_relay = (TextView) findViewById(R.id.text_relay);
        text_relay.setVisibility(View.GONE);

        pane_viedo_playback_iv = (ImageView) findViewById(R.id.pane_viedo_playback_iv);
        pane_device_list_img = (ImageView) findViewById(R.id.pane_device_list_img);
        photo_album_img = (ImageView) findViewById(R.id.photo_album_img);


        // The record indicator and icons reflect a recording already in progress, so rebuilding
        // the view does not lose that state.
        if(recodeHelper!=null&&recodeHelper.isSavingVideo()) {
            ((TextView) findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
            live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
            if (pane_viedo_playback_iv != null) {
                pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video_press);
            }
        }else{
            ((TextView) findViewById(R.id.text_recording)).setVisibility(View.GONE);
            live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
            if (pane_viedo_playback_iv != null) {
                pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video);
            }
        }
        isOneShow = true;

        // streamType 2 shows standard quality, 1 shows high quality, and 3 uses the device's
        // main-stream label; any other value leaves the text unchanged.
        if (streamType == 2) {
            live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
        } else if (streamType == 1) {
            live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
        } else if (streamType == 3) {
            live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
        }


        // With both audio directions off all speaking is stopped; otherwise the two icons show
        // incoming sound and outgoing talk independently.
        if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
            live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
            StopAllSpeak();
        } else {
            if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
                live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
                live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
            }

            if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {
                live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
            }

            if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {
                live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
                live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
            }

        }
        saveImage_iv = (ImageView) findViewById(R.id.saveImage_iv);
        if (saveImage_iv != null) saveImage_iv.setVisibility(View.GONE);


        // 初始化通道
        setGLViewMonitor();

    }


    private void setbtnbackground(int type, Button live_channel1, Button live_channel2) {
        if (type == 1) {
            live_channel1.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
            live_channel2.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
        } else {
            live_channel1.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
            live_channel2.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
        }
    }

    private void EditCamera() {

        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putLong("db_id", mDevice.DBID);
        b.putString("dev_uuid", mDevice.UUID);
        b.putString("dev_uid", mDevice.UID);
        // "nvrChannel" is put twice; the later mNvrChannel value replaces the device channel.
        b.putInt("nvrChannel", mDevice.getiChannel());
        b.putString("view_acc", mDevice.viewAccount);
        b.putString("view_pwd", mDevice.viewPassword);
        b.putString("dev_nickName", mDevice.nickName);
        b.putInt("camera_channel", mDevice.channelIndex);
        b.putInt("camera_public", mDevice.isPublic ? 1 : 0);
        b.putInt("nvrChannel", mNvrChannel);
        b.putInt("nvrConversionChannel", mDevice.getiChannel());
        intent.putExtras(b);
        intent.putExtra("liveViewGoSetting", true);
        intent.setClass(MyActivityMix_LiveViewYLianNvrActivity.this, MyActivityMix_DeviceSettingActivity.class);
        // Request code 0x02 identifies the return from device settings.
        startActivityForResult(intent, 0x02);
    }






    boolean isLongPress;
    private void setlive_loudspeaker_fl_Speaking() {
        live_loudspeaker_fl.setLongClickable(true);
        live_loudspeaker_fl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyCamera mCamera = CPPPPChannelManagement.getInstance().getexistCamera(mDevUID);
                if (mCamera != null) {
                    // While the live stream is off and StartisIFrame is set, every touch is
                    // consumed with a toast, so neither talking nor gestures start.
                    if (!mCamera.isStartLiveStream() && StartisIFrame) {
                        showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                        return true;
                    }
                }
                // On release after a long press talking stops, and listening resumes only if it
                // was on before the press.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (isLongPress) {
                        LogHelper.v("setOnTouchListener", "DOWN -----------------------");
                        StopTalk();
                        if (oldListening) {
                            StartAudio();
                        }
                        isLongPress = false;
                        return true;
                    }
                }
                // Other events go to the gesture detector, which decides when a long press has
                // begun.
                return mGestureDetector.onTouchEvent(event);
            }

        });
    }

    //长按监听
    private void setSpeaking() {
        live_loudspeaker_iv.setLongClickable(true);
        live_loudspeaker_iv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyCamera mCamera = CPPPPChannelManagement.getInstance().getexistCamera(mDevUID);
                if (mCamera != null) {
                    // This variant blocks on isHaveVideoData rather than StartisIFrame.
                    if (!mCamera.isStartLiveStream() && isHaveVideoData) {
                        showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                        return true;
                    }
                }

                // Unlike the frame-layout listener, the release is not consumed here and still
                // reaches the gesture detector.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (isLongPress) {
                        LogHelper.v("setOnTouchListener", "DOWN -----------------------");
                        StopTalk();
                        if (oldListening) {
                           StartAudio();
                        }
                        isLongPress = false;

                    }
                }
                return mGestureDetector.onTouchEvent(event);
            }

        });
    }

    @Override
    public void callBackMessageNotify(String did, int msgType, int param) {
        // Callbacks are dropped unless this activity is the one currently marked as running,
        // because the listener may still be registered after another screen takes over.
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }

        // did is dereferenced here, so a null device id throws before the later null check can
        // return.
        if (did.equalsIgnoreCase(mDevUID))
            ;
        else
            return;

        // This repeats the device-id match above; it only returns early on null, a case the
        // preceding call cannot reach without throwing.
        if (did != null) {
            if (did.equalsIgnoreCase(mDevUID))
                ;
            else
                return;
        } else {
            return;
        }
        Bundle bd = new Bundle();
        bd.putInt("param", param);
        Message msg = new Message();
        msg.what = msgType;
        msg.setData(bd);
        // Any device notification clears StartisIFrame, which lifts the talk-button block in
        // setlive_loudspeaker_fl_Speaking.
        StartisIFrame = false;
        // The message type becomes msg.what and the value travels under the key "param", so the
        // handler must read that key.
        handler.sendMessage(msg);

    }

    @Override
    public void callBackAudioData(byte[] pcm, int size, int digital, long digital2) {
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        // audioPlayer is dereferenced here before the null check on the next condition, so audio
        // frames must never arrive while audioPlayer is null.
        if (!audioPlayer.isAudioPlaying()) {
            return;
        }
        // Frames are queued only while playback is running; data received while muted is dropped
        // rather than buffered.
        if (AudioBuffer != null && audioPlayer != null && audioPlayer.isAudioPlaying()) {
            CustomBufferHead ct = new CustomBufferHead();
            CustomBufferData cd = new CustomBufferData();
            ct.length = size;
            ct.time = digital2;
            // Every queued frame carries the same start code, and its length and time come
            // straight from the callback's size and digital2.
            ct.startcode = 0xFF00FF;
            cd.head = ct;
            cd.data = pcm;
            AudioBuffer.addData(cd);
        }
    }

    // 设置系统参数
    @Override
    public void callBackSetSystemParamsResult(String did, int paramType, int result) {
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        // Results for other devices are ignored; comparison ignores case, so "abc" and "ABC" count
        // as the same device.
        if (did.equalsIgnoreCase(mDevUID))
            ;
        else
            return;
        if (did != null) {
            if (did.equalsIgnoreCase(mDevUID))
                ;
            else
                return;
        } else {
            return;
        }
        Bundle bd = new Bundle();
        bd.putInt("Result", result);
        Message msg = new Message();
        msg.what = paramType;
        msg.setData(bd);
        // Set and get results share one message shape, what = paramType and "Result" = result, so
        // the handler cannot tell them apart by message alone.
        handler.sendMessage(msg);
    }

    // 获取系统参数
    @Override
    public void callBackGetSystemParamsResult(String did, int paramType, int result) {
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        if (did.equalsIgnoreCase(mDevUID))
            ;
        else
            return;

        LogHelper.i("IOTCamera","xiao callBackGetSystemParamsResult did =" + did + "  mDevUID =" + mDevUID
                + "   paramType =" + paramType + "   result =" + result);
        if (did != null) {
            if (did.equalsIgnoreCase(mDevUID))
                ;
            else
                return;
        } else {
            return;
        }
        Bundle bd = new Bundle();
        bd.putInt("Result", result);
        Message msg = new Message();
        msg.what = paramType;
        msg.setData(bd);
        handler.sendMessage(msg);
    }

    @Override
    public void callBackCameraAdvanceInfo(String did, String name, String svername,
                                          int rtspport, final int rtspmpeg, int sdtotal, int sdfree, int nvrSubType,
                                          final int sdcardstate, int videoflips, int envmode, int motionsensitivity,
                                          int alarmmode, int recordmode, int audiocodecmode, int checkmode,
                                          int water, final int spvalue, final int micvalue, int oemid,
                                          int taskmask, int ddnsmode, int mailpicture, int detectvalue,
                                          int model, int mac, int extendedMode, int extendedValue,
                                          int capability, final byte[] writrKey, String userinfo,
                                          String wifissid, String wifiNetMask, String wifiGatway,
                                          String wifiDns, int upnp) {
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        if (!did.equalsIgnoreCase(mDevUID)) {
            return;
        }
        // Bytes 105, 106 and 107 of writrKey are read directly, so the array must hold at least
        // 108 bytes or this throws before any setting is stored.
        mDevice.SetCapability(capability, writrKey[105]);
        mDevice.SetCapability106(writrKey[106]);
        mDevice.SetCapability107(writrKey[107]);
        // The last argument is bit 1 of writrKey[75]: for a byte value 6 (binary 110), shifting
        // right by one gives 3, and masking with 1 yields 1.
        mDevice.setSettingParam(name, svername, rtspport, sdtotal, sdfree, nvrSubType, sdcardstate,
                videoflips, envmode, motionsensitivity, alarmmode, recordmode,
                audiocodecmode, checkmode, water, spvalue, micvalue, oemid, taskmask,
                ddnsmode, mailpicture, detectvalue, model, mac, extendedMode, extendedValue,
                capability, writrKey, userinfo, wifissid,
                wifiNetMask, wifiGatway, wifiDns, upnp, (writrKey[75] >>> 1) & 0x1);

        this.videoflips = videoflips;
        this.envmode = envmode;
        this.motionsensitivity = motionsensitivity;
        this.alarmmode = alarmmode;
        this.recordmode = recordmode;
        this.audioCodec = audiocodecmode;
        this.sdtotal = sdtotal;
        this.sdfree = sdfree;
        this.spvalue = spvalue;
        this.micvalue = micvalue;
        // The encoder codec is refreshed only when an encoder already exists; one created later
        // must be given audioCodec separately.
        if (audioEncoder != null) {
            audioEncoder.setAudioCodec(mDevice, audioCodec);
        }
        LogHelper.v("test","callBackCameraAdvanceInfo audioCodec="+audiocodecmode);
    }



    @Override
    public void AudioRecordData(byte[] date, int date_length, int digital, int sequence, int channels) {
        // Microphone data is forwarded only while talk-to-device is on, and empty buffers are
        // skipped.
        if (IsmVoiceGotoDev) {
            if (date_length > 0) {
                CPPPPChannelManagement.getInstance().PPPPTalkAudioData(mDevUID, date, date_length, digital);
            }
        }
    }

    private void saveVideoByException(){
        try {
            // Any exception while stopping is caught and printed, so an interrupted save never
            // propagates from here.
            if(recodeHelper.isSavingVideo()) {
                stopRecode(streamType,true);
                Toast.makeText(MyActivityMix_LiveViewYLianNvrActivity.this, getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC),
                        Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
