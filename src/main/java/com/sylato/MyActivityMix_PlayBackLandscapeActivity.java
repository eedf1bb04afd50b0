/*
 * Plays back one recorded camera event in landscape, with video, audio, a seek bar, pause/resume
 * and elapsed/total time labels. play() attaches the monitor and registers this activity with
 * CPPPPChannelManagement. Each frame reaching callBackH264Data is decoded into the shared bitmap
 * field and posted to handler as message 99, which pushes that bitmap to the monitor and advances
 * the labels and seek bar. Control results arrive through callBack_PlayBackControlResult as
 * message 797, which updates mMediaState. PCM from callBackAudioData is queued into AudioBuffer
 * for AudioPlayer. The static mEventInfo, deviceInfo, mUid and mNvrChannel are read here but never
 * assigned, so callers set them before starting.
 */
package com.sylato;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Monitor;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.getCountBack;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.AudioPlayer;
import com.sylato.util.CustomBuffer;
import com.sylato.util.CustomBufferData;
import com.sylato.util.CustomBufferHead;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.vr.SurfaceDecoder;
import com.wise.telravio7.R;

public class MyActivityMix_PlayBackLandscapeActivity extends BaseActivity implements View.OnClickListener, IRegisterIOTCListener, BridgeService.PlayInterface, getCountBack {


    /**
     * Start code stamped into every audio buffer head built in callBackAudioData.
     */
    private final static int AUDIO_BUFFER_START_CODE = 0x00ff00ff;

    /**
     * Static, so it is shared by every instance and keeps its value between launches; it starts at
     * 0, which matches no MediaState value, so refreshPauseBtn shows the play icon until a start
     * result arrives.
     */
    public static int mMediaState;
    /**
     * Set when control result 7 arrives; once true, countback stops sending pause and resume
     * requests.
     */
    protected boolean isPlayEnd;
    public static String mUid = "";
    private boolean isHorizontal;
    private LinearLayout bottom_menu_ll;
    private ImageButton iv_full_screen;

    int currentseek = 0;
    private int reseek = 0;
    /**
     * timelast and timenow are compared in callBackH264Data; timelast advances only once at least
     * 1000 ms have passed since its last value.
     */
    private long timelast = System.currentTimeMillis();
    private Monitor monitor = null;
    private boolean replayseek = false;
    private int mCameraChannel = -1;
    Bitmap[] arrayOfBitmap = new Bitmap[2];
    boolean isIframe = false;
    int[] width = new int[1];
    int[] height = new int[1];
    /**
     * Written by callBackH264Data with the latest decoded frame and read when message 99 is
     * handled, so the handler shows whatever frame is newest at that moment, not necessarily the
     * one that posted the message.
     */
    Bitmap bitmap = null;
    private SurfaceDecoder SDecoder = new SurfaceDecoder();
    int frameIndex = 0;
    /**
     * While true, callBackH264Data drops every frame; a seek sets it and the next frame of type 1
     * clears it.
     */
    private boolean decodeLost = false;
    /**
     * Event start time; a seek sends this plus the seek bar progress, so progress is treated as
     * seconds into the event.
     */
    private long mEvtTime2;
    private ImageView back;
    private TextView title;
    public static DeviceInfo deviceInfo;
    private SeekBar mSeekBar;
    public static int mNvrChannel;
    private ImageView pause;
    private RelativeLayout live_title;
    private TextView nowTime;
    /**
     * Event length that serves as the seek bar maximum; it is still 0 when initView runs and is
     * only filled in by play().
     */
    private int event_timelength;
    /**
     * Last second shown on the labels, so the text and seek bar change only when the frame number
     * moves to a new second.
     */
    private long timeseclast;
    private long timenow;
    private TextView totalTime;

    /**
     * The three playback states stored in mMediaState: Playing is 1, Pause is 2 and Stop is 3.
     */
    private static class MediaState {
        static int Playing = 1;
        static int Pause = 2;
        static int Stop = 3;
    }

    private boolean bInitH264;


    public static MyActivityMix_EventDeviceFragment.EventInfo mEventInfo;
    public static int nvrConversionChannel;

    /**
     * Built as a field initializer with no looper argument, so it handles messages on the looper
     * of the thread that creates the activity; both callbacks forward to it so that view updates
     * happen there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                Bundle bd = msg.getData();
                byte[] data = bd.getByteArray("data");
                // Message 99 carries one video frame posted from callBackH264Data. The bitmap
                // field, which callBackH264Data decodes the frame into, is pushed to the monitor
                // here, not the frame bytes.
                if (msg.what == 99) {
                    // timesec is the frame number from callBackH264Data, used as seconds elapsed;
                    // the label shows timesec + 1, so frame 59 gives secToTime(60), which is
                    // "00:01:00".
                    int timesec = bd.getInt("timesec");
                    if (bitmap != null) {
                        monitor.receiveFrameData(bitmap);
                        try {
                            Thread.sleep(5);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (nowTime != null) {
                        if (timeseclast != (long) timesec) {
                            String texttime = secToTime(timesec + 1);
                            LogHelper.d("ddd", "  timesec =" + timesec + "ss = texttime =" + texttime);
                            timeseclast = (long) timesec;
                            nowTime.setText("" + texttime);
                            mSeekBar.setProgress(timesec);
                            currentseek = timesec;
                        }
                    }
                } else if (msg.what == 797) {
                    // paramType is the control type code: 16 is a start, 1 a stop and 7 the end of
                    // the recording. Codes 5 and 6 set Playing as well, and any other code is
                    // ignored.
                    int paramType = bd.getInt("paramType");
                    int result = bd.getInt("result");
                    switch (paramType) {
                        case 16:
                            System.out.println("AVIOCTRL_RECORD_PLAY_START mPlaybackChannel =" + result);
                            if (mMediaState != MediaState.Playing) {
                                // A start cancels any pending runnableRef so that its failure
                                // toast does not show, then switches to Playing only if the state
                                // was something else.
                                removeCallbacks(runnableRef);
                                mMediaState = MediaState.Playing;
                                refreshPauseBtn();
                            }
                            break;
                        case 1:
                            LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_STOP");
                            mMediaState = MediaState.Playing;
                            refreshPauseBtn();
                            break;
                        case 7:
                            LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_END");
                            isPlayEnd = true;
                            break;
                        case 5:
                        case 6:
                            mMediaState = MediaState.Playing;
                            refreshPauseBtn();
                            break;

                    }
                }
                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * If playback has not reached Playing by the time this runs, the state becomes Stop and a
     * toast is shown; the pause button is refreshed in either case.
     */
    private Runnable runnableRef = new Runnable() {
        public void run() {
            if (mMediaState != MediaState.Playing) {
                mMediaState = MediaState.Stop;
                ToastUtils.showShort(MyActivityMix_PlayBackLandscapeActivity.this, R.string.MyCameraStringMix_WuFaHuoQuYuanChengLX);
            }
            refreshPauseBtn();
        }
    };

    /**
     * Posted from callBackMessageNotify through runOnUiThread; it shows a status toast, detaches
     * the monitor and closes the screen.
     */
    private Runnable runnablestates = new Runnable() {
        public void run() {
            Toast.makeText(MyActivityMix_PlayBackLandscapeActivity.this, MyActivityMix_PlayBackLandscapeActivity.this.getText(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX), Toast.LENGTH_SHORT).show();

            quit();
            finish();

        }
    };

    /**
     * Filled by callBackAudioData and read by audioPlayer; seeking clears it so that audio queued
     * before the jump is not played.
     */
    private CustomBuffer AudioBuffer = null;
    private AudioPlayer audioPlayer = null;
    /**
     * Counters for countback: pauseCount is the count at the last pause or resume request, and
     * dirCount counts the calls since then that moved past it.
     */
    int pauseCount = 0;
    int dirCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.mylayout_m20210508_play_back_landscape);

        initView();

        // play() runs before the audio buffer and player are built; the buffer is cleared and the
        // player started, and Stop is set to false, the flag that pause, onPause and onResume
        // toggle.
        play();
        AudioBuffer = new CustomBuffer();
        audioPlayer = new AudioPlayer(AudioBuffer);
        AudioBuffer.ClearAll();
        audioPlayer.AudioPlayStart();
        audioPlayer.FileService(this);
        audioPlayer.Stop = false;


    }

    private void initView() {

        back = findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        title = findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_ShiJianHuiFang));

        findViewById(R.id.left_ll).setOnClickListener(this);
        live_title = findViewById(R.id.live_title);
        // mutate() gives this view its own drawable state, so the alpha of 58 out of 255 does not
        // affect other views that share the same background drawable.
        live_title.getBackground().mutate().setAlpha(58);
        nowTime = findViewById(R.id.nowTime);
        totalTime = findViewById(R.id.totalTime);
        mSeekBar = findViewById(R.id.seek_bar);
        monitor = findViewById(R.id.monitorLayout);
        // event_timelength is still 0 here; setUpBottomView, called from play(), sets the real
        // maximum afterwards.
        mSeekBar.setMax(event_timelength);
        pause = findViewById(R.id.pause);
        iv_full_screen = findViewById(R.id.iv_full_screen);
        iv_full_screen.setOnClickListener(this);


    }

    private void play() {
        if (mEventInfo != null) {
            mEvtTime2 = mEventInfo.eventStartTime;
            // The event length in seconds is taken from Mp4Time through Packet's little-endian
            // short helpers; the total label shows it plus one, the same offset the elapsed label
            // uses.
            event_timelength = Packet.byteArrayToShort_Little(Packet.shortToByteArray_Little(mEventInfo.Mp4Time), 0);
            monitor.setMaxZoom(3.0f);
            totalTime.setText(secToTime(event_timelength + 1));


            // Wires the seek bar and pause button and sets the first button icon before the
            // monitor is attached.
            setUpBottomView();
            this.isHorizontal = true;
            monitor.setIsHorizontal(isHorizontal);
            monitor.setHandle(handler);
            monitor.setMaxZoom(3F);
            monitor.mEnableDither = true;
            monitor.attachCamera(deviceInfo.getSnapshot());

            CPPPPChannelManagement.getInstance().setPlayInterface(this);
        }
    }


    @Override
    public void onClick(View v) {
        // The full-screen button and the back area both leave the screen: quit detaches the
        // monitor first, and then finish closes the activity.
        switch (v.getId()) {
            case R.id.iv_full_screen:
            case R.id.left_ll:
                quit();
                finish();
                break;

        }
    }

    private void quit() {
        LogHelper.v("deviceinfo", " PlaybackActivity.this.quit(1)");
        if (monitor != null) monitor.deattachCamera();
    }

    private void refreshPauseBtn() {
        // Every state other than Playing, including Stop and the initial 0, shows the play icon.
        if (mMediaState == MediaState.Playing) {
            pause.setBackgroundResource(R.drawable.image_findmycamera_timeline_video_btn_pause);
        } else {
            pause.setBackgroundResource(R.drawable.image_findmycamera_timeline_video_btn_play);
        }

    }

    private void setUpBottomView() {
        // 设置最大值
        mSeekBar.setMax(event_timelength);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek runs only when the drag ends. With an event start of 1000 and progress
                // 30, it sends time 1030 and offset 30; frames are then dropped until the next key
                // frame and queued audio is discarded.
                int progress = seekBar.getProgress();
                CPPPPChannelManagement.getInstance().SeekPlayBack(mUid, mEvtTime2 + progress, (long) progress, mNvrChannel);

                decodeLost = true;
                AudioBuffer.ClearAll();

            }
        });
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping toggles only between Playing and Pause. In Stop or the initial state the
                // tap just refreshes the icon, and both sides of the toggle also set
                // audioPlayer.Stop and the channel's stop flag.
                if (mMediaState == MediaState.Playing) {
                    mMediaState = MediaState.Pause;
                    audioPlayer.Stop = true;
                    CPPPPChannelManagement.getInstance().setStopPlaybacking(mUid, true);
                } else if (mMediaState == MediaState.Pause) {
                    mMediaState = MediaState.Playing;
                    audioPlayer.Stop = false;
                    CPPPPChannelManagement.getInstance().setStopPlaybacking(mUid, false);
                }
                refreshPauseBtn();
            }
        });
        this.refreshPauseBtn();
    }

    private void setPausePlay() {
        CPPPPChannelManagement.getInstance().PausePlayPlayBack(mUid, mEvtTime2, mNvrChannel);
    }

    private void setResumePlay() {
        CPPPPChannelManagement.getInstance().PauseResumePlayBack(mUid, mEvtTime2, mNvrChannel);
    }

    /**
     * Formats seconds as HH:MM:SS. For example, 125 gives minute 2, which is under 60, so
     * "00:02:05"; 3725 gives minute 62, so hour 1, minute 2 and second 5, which is "01:02:05".
     * Zero or negative input and more than 99 hours both return "00:00:00".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0) return "00:00:00";
        minute = time / 60;
        if (minute < 60) {
            second = time % 60;
            timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
        } else {
            hour = minute / 60;
            if (hour > 99) return "00:00:00";
            minute = minute % 60;
            second = time - hour * 3600 - minute * 60;
            timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
        }
        return timeStr;
    }

    /**
     * Pads 0 through 9 with a leading zero; negative numbers and numbers of 10 or more are
     * returned as plain decimal text.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    @Override
    protected void onPause() {
        // Audio is stopped when the screen leaves the foreground; onResume restarts it only if the
        // state is Playing, so a pause made by the user survives going to the background and back.
        audioPlayer.Stop = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the decoder that callBackH264Data uses; no frames are decoded after this point.
        SDecoder.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMediaState == MediaState.Playing) {
            audioPlayer.Stop = false;
        }
    }

    /**
     * The following empty callbacks come from the implemented interfaces; this screen ignores
     * search results, parameter and preset replies, and sensor and push events.
     */
    @Override
    public void callBackRecordFileSearchResult(String did, byte[] recordFiles, int num, long timestamp, int endflag, int channel, int index, int total) {

    }

    @Override
    public void callBackGetSystemParamsResult(String did, int type, int result) {

    }

    @Override
    public void callBackSetSystemParamsResult(String did, int paramType, int result) {

    }

    @Override
    public void callback_GetPresetGuradsInfo(String did, String uid, int presetIndex, int action, int enable) {

    }

    @Override
    public void callback_presetAddSuccess(boolean isSuccess) {

    }

    @Override
    public void callback_presetDelOneSuccess(boolean isSuccess) {

    }

    @Override
    public void callback_presetReSuccess(boolean isSuccess) {

    }

    @Override
    public void CallBack_ProcessEventSensorReport(String did, byte[] recordFiles, int num, int type, int eventid, int eventValue, int eventSensor, int channel, int sensorType) {

    }

    @Override
    public void callBack_PushEventData(String did, byte[] recordFiles, int num, int type, int eventType, int eventGroup, int eventState, int sensor, int channel, int sensorType) {

    }

    @Override
    public void callBackAudioData(byte[] pcm, int size, int sampleRate, long timestamp) {
        // Audio is taken only while this activity is the one MainCameraFragment reports as running
        // and the player is playing. Each chunk is wrapped with its size, timestamp and start
        // code, and nCodecId holds the sample rate.
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) return;
        if (!audioPlayer.isAudioPlaying()) return;
        CustomBufferHead pcmbuf2;
        CustomBufferData temp2 = new CustomBufferData();
        pcmbuf2 = new CustomBufferHead();
        pcmbuf2.length = size;
        pcmbuf2.sec = timestamp;
        pcmbuf2.startcode = AUDIO_BUFFER_START_CODE;
        temp2.head = pcmbuf2;
        temp2.data = pcm;
        pcmbuf2.nCodecId = sampleRate;
        AudioBuffer.addData(temp2);
    }

    /**
     * Throttles playback with hysteresis on the reported count. Above 300 and above pauseCount,
     * dirCount grows, and on its 11th step playback is paused and pauseCount is set to that count.
     * Below 150 and below pauseCount, the same happens with a resume. Values from 150 to 300
     * change nothing, and dirCount is shared by both branches.
     */
    @Override
    public void countback(int count) {
        if (count > 300) {
            if (count > pauseCount) {
                dirCount++;
                if (dirCount > 10) {
                    pauseCount = count;
                    dirCount = 0;
                    if (!isPlayEnd) setPausePlay();
                }
            }

        } else if ((count < 150)) {
            if (count < pauseCount) {
                dirCount++;
                if (dirCount > 10) {
                    pauseCount = count;
                    dirCount = 0;
                    if (!isPlayEnd) setResumePlay();
                }
            }
        }
    }

    @Override
    public void callBackCameraParamNotify(String did, int resolution, int mode, int flip, int osd, int framerate, int bitRate, int triggerRecVideo) {

    }

    @Override
    public void callBackCameraParamInfo(String did, String wifiMac, String version, int resolution, int brightness, int contrast, int hue, int saturation, int osdEnable, int mode, int flip, int framerate, int subFramerate, int bitrate, int subBitrate) {

    }

    @Override
    public void CallBack_CameraCapabilityInfo(String did, String wifiMac, String mcuVersion, int ioInputNum, int ioOutputNum, int codeid, int cgiVersion, int panAngle, int tiltAngle, int channelNum, int zoomStep, int alarmType, int wifiType, int usrBtnNum, int audioInChannel, int audioOutChannel, int audioInInterface, int audioOutInterface, int presetPointNum, int capfct, int videoInterface, int videoInNum, int videoOutNum, int fishEye, int resolution, int audioFormat, int videoOutWidth, int videoOutHeight, int keepaliveInterval, int mediaLcdConfig) {

    }

    @Override
    public void callBackMessageNotify(String did, int msgType, int param) {
        LogHelper.d("BSMsgNotifyData", "PPPPMsgNotify  did:"+did+" type:"+msgType+" param:"+param);
        // Message type 0 with param 3, 5, 6, 7 or 8 closes the screen through runnablestates on
        // the UI thread; all other notifications are only logged.
        if (msgType == 0 && (param == 5 || param == 3 || param == 6 || param == 7 || param == 8)) {
            runOnUiThread(runnablestates);
        }
    }


    @Override
    public void callBackCameraAdvanceInfo(String did, String mac, String wiFiMAC, int platform, int ddns1, int ddns2, int MTU, int streamDoubleEnable, int shelterEnable, int shelterSensitivity, int shelterX, int shelterY, int shelterWidth, int shelterHeight, int getFbgType, int getServerInformation, int ptzFlag, int volume, int zoom, int focus, int leftRightMotion, int upDownMotion, int ledStatus, int audioAecType, int audioType, int audioDumpEnable, int vBrightness, int vContrast, int vSaturation, byte[] settingTime, String netMask, String routIP, String OEMID, String DDNSServer, String BeWellServer, int beWellID) {

    }

    @Override
    public void playStartError(int result) {

    }

    @Override
    public void callBackH264Data(String did, byte[] h264Data, int type, int size, int frmNo, int width, int height, AVFrame data) {
        // Frames are dropped unless this activity is running and the frame's device ID matches
        // deviceInfo.UID, ignoring case.
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) return;
        if (!did.equalsIgnoreCase(deviceInfo.UID)) return;
        Bundle bd = new Bundle();
        bd.putByteArray("data", h264Data);
        bd.putInt("size", size);
        bd.putInt("timesec", frmNo);
        bd.putInt("type", type);
        // The audio player receives the frame number before the decodeLost check, so frames
        // dropped after a seek still update it.
        audioPlayer.setSectongbu(frmNo);
        if (type == 1) {
            decodeLost = false;
        }
        // after a seek, drop frames until the next key frame
        if (decodeLost) {
            return;
        }
        // Codec selector 4 is passed for H.265 and 1 otherwise, and the key-frame flag is type 1;
        // the result replaces the shared bitmap that the handler draws.
        bitmap = SDecoder.decodebmp(data.isH265 ? 4 : 1, 0, type == 1, h264Data, null);

        timenow = System.currentTimeMillis();
        if (timenow - timelast >= 1000) {
            timelast = timenow;
        }
        // The bundle also holds data, size and type, but the handler uses only timesec from
        // message 99.
        Message msg = new Message();
        msg.what = 99;
        msg.setData(bd);
        handler.sendMessage(msg);

    }

    @Override
    public void callBack_PlayBackControlResult(String did, int contrlType, int result) {
        // The control result is passed to handler as message 797, so that state and button changes
        // happen on the handler's thread.
        Bundle bd = new Bundle();
        bd.putInt("paramType", contrlType);
        bd.putInt("result", result);
        Message msg = new Message();
        msg.what = 797;
        msg.setData(bd);
        handler.sendMessage(msg);

    }

    @Override
    public void callBaceVideoData(String did, byte[] data, int nWidth, int h264Data, int fDatatype, int nSize, int param) {

    }

    @Override
    public void callBack433Data(String did, byte[] data, int nLen, int nRuning, int nTime, int nLeftCount, int nBits, int nSN, int nRfTpye) {

    }

    @Override
    public void callBackGetWIFIList(String did, byte[] wifiList, int endFlag) {

    }

    /**
     * Time ticks are ignored; the elapsed time comes from frame numbers instead.
     */
    @Override
    public void TimeTickback(int sectonds) {

    }

    @Override
    public void Callback_GetPresetList(String did, int index, boolean exist) {

    }

}
