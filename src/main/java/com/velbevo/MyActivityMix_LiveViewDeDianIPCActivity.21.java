package com.velbevo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_DeviceIpcSettingActivity;
import com.sylato.MyCamera;
import com.sylato.adapter.CameraGridViewAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.HorizontalListViewAdapter;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 监控-----in-------mix
 */
public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        RetrofitRxjavaLogsInterface {


    private CameraGridViewAdapter cameraAdapter;
    HorizontalListViewAdapter devicelistViewAdapter;

    FrameLayout live_loudspeaker_fl;

    private ImageView live_loudspeaker_iv;

    private ImageView live_btn_cctv_phonetics_iv;

    private ImageView live_video_img;

    private ImageView live_video_iv;


    boolean isLongPress;

    private String mDevUID;

    private GestureDetector mGestureDetector;

    private ImageView pane_viedo_playback_iv;

    private ImageView pane_viedo_playback_iv2;

    private boolean isOSD;

    private boolean isDST;

    private boolean isHorizontal;

    private AudioPlayerOrRecorder audioPlayer;
    boolean oldListening;
    int videoflips;
    int envmode;
    int motionsensitivity;
    int alarmmode;
    int recordmode;
    int sdtotal;
    int sdfree;
    int audioCodec;
    public int micvalue;
    public int spvalue;
    private CustomBuffer AudioBuffer;
    private AudioEncoder audioEncoder;
    private int streamType;
    private byte bPlayType;
    private Handler handler;
    private DeviceInfo mDevice;
    private boolean IsmVoiceComeFromDev;
    private boolean IsmVoiceGotoDev;
    boolean isSendvoice;
    RecordHelperMp4v2 recodeHelper;
    boolean StartisIFrame;
    Boolean isSaveToSystem;
    private boolean isGetSuccess;
    private boolean bAlarmSoundSwitch;


    public void enterDeviceIpcSettingActivity() {

        //liveView 参数传递
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("db_id", mDevice.DBID);
        bundle.putString("dev_uuid", mDevice.UUID);
        bundle.putString("dev_uid", mDevice.UID);
        bundle.putString("view_acc", mDevice.viewAccount);
        bundle.putString("view_pwd", mDevice.viewPassword);
        bundle.putString("dev_nickName", mDevice.nickName);

        bundle.putInt("camera_channel", mDevice.channelIndex);
        // The receiving screen expects an int flag, 1 for public and 0 otherwise.
        bundle.putInt("camera_public", mDevice.isPublic ? 1 : 0);
        intent.putExtras(bundle);
        intent.putExtra("liveViewGoSetting", true);

        intent.setClass(this, MyActivityMix_DeviceIpcSettingActivity.class);

        // Request code 2 identifies the return from the settings screen.
        startActivityForResult(intent, 2);
    }


    /**
     * 开始语音
     */
    private void setSpeaking() {
        live_loudspeaker_iv.setLongClickable(true);
        live_loudspeaker_iv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                // While the timeline is playing back recorded video, not the live stream, talk is
                // refused and the touch is consumed.
                if (camera != null && !camera.isStartLiveStream() && StartisIFrame) {// 正在时间轴回溯录像
                    showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                    return true;
                }

                // Releasing after a long press ends the talk and resumes listening only if it was
                // on before the press.
                if (event.getAction() == MotionEvent.ACTION_UP && isLongPress) {
                    LogHelper.v("setOnTouchListener", "DOWN -----------------------");
                    StopTalk();
                    if (oldListening) {
                        StartAudio();
                    }
                    isLongPress = false;
                }
                // All other events go to the gesture detector, whose long press starts the talk.
                return mGestureDetector.onTouchEvent(event);
            }

        });
    }


    private void setlive_loudspeaker_fl_Speaking() {
        live_loudspeaker_fl.setLongClickable(true);
        live_loudspeaker_fl.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                if (camera != null && !camera.isStartLiveStream() && StartisIFrame) {// 正在时间轴回溯录像
                    showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                    return true;
                }
                return mGestureDetector.onTouchEvent(event);
            }

        });
    }

    private void setlive_btn_cctv_phonetics_iv_Speaking() {
        // This button is absent in some layouts, so no listener is attached then.
        if (live_btn_cctv_phonetics_iv == null)
            return;
        live_btn_cctv_phonetics_iv.setLongClickable(true);
        live_btn_cctv_phonetics_iv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                if (camera != null && !camera.isStartLiveStream() && StartisIFrame) {// 正在时间轴回溯录像
                    showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                    return true;
                }

                if (event.getAction() == MotionEvent.ACTION_UP && isLongPress) {
                    LogHelper.v("setOnTouchListener", "DOWN -----------------------");
                    StopTalk();
                    if (oldListening) {
                        StartAudio();
                    }
                    isLongPress = false;
                    // Unlike setSpeaking, the release that ends the talk is consumed here and not
                    // passed on to the gesture detector.
                    return true;
                }
                return mGestureDetector.onTouchEvent(event);
            }

        });
    }

    @Override
    public void callBackMessageNotify(final String did, final int msgType, final int param) {

        // Grid and horizontal list adapters are refreshed for every device, not only mDevUID, and
        // on the UI thread because this callback arrives from the camera layer.
        if (UIFuntionUtil.showGridViewCamera()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (UIFuntionUtil.showHorDevicelist()) {
                        if (devicelistViewAdapter != null) {
                            devicelistViewAdapter.notifyDataSetChanged();
                        }
                    }
                    if (UIFuntionUtil.showGridViewCamera()) {
                        if (cameraAdapter != null) {
                            cameraAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }


        // did is dereferenced before the null test on the next line, so a null did throws here
        // rather than being skipped. Only messages for the device shown on this screen, while this
        // activity is the running one, reach the handler.
        if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName()) && did.equalsIgnoreCase(mDevUID)) {
            if (did != null && did.equalsIgnoreCase(mDevUID)) {


                LogHelper.v("test", "liveview  callBackMessageNotify  msgType＝" + msgType + "   param＝" + param + "  did:" + did);
                Bundle bd = new Bundle();
                bd.putInt("param", param);
                Message msg = new Message();
                msg.what = msgType;
                msg.setData(bd);
                // The device message type becomes msg.what and its parameter travels under the
                // "param" key; the handler must read that key.
                handler.sendMessage(msg);
            }
        } else {
            LogHelper.v("test", "return   liveview  callBackMessageNotify  msgType＝" + msgType + "   param＝" + param + "  did:" + did);
        }
    }

    @Override
    public void callBackAudioData(final byte[] pcm, int size, int bitPerSample,
                                  long timestamp) {
        if (!MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
            return;
        }


        // While recording, device audio is still taken only when voice from the device is enabled;
        // otherwise frames are dropped.
        if (recodeHelper.isSavingVideo() && !IsmVoiceComeFromDev) {
            return;
        }

        // Audio is queued only while the player is running, so frames arriving while it is stopped
        // are discarded, not buffered.
        if (AudioBuffer != null) {
            if (audioPlayer != null && audioPlayer.isAudioPlaying()) {
                CustomBufferHead bufferHead = new CustomBufferHead();
                CustomBufferData bufferData = new CustomBufferData();
                bufferHead.length = size;
                bufferHead.time = timestamp;
                bufferHead.codeID = bitPerSample;
                // Fixed start code stamped on every queued frame head; codeID carries the bits per
                // sample, not a codec id.
                bufferHead.startcode = 0xFF00FF;
                bufferData.head = bufferHead;
                bufferData.data = pcm;
                AudioBuffer.addData(bufferData);
            }
        }
    }

    @Override
    public void callBackSetSystemParamsResult(String did, int paramType, final int result) {
        if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
            if (did.equalsIgnoreCase(mDevUID)) {
                if (did.equalsIgnoreCase(mDevUID)) {
                    Bundle bd = new Bundle();
                    bd.putInt("Result", result);
                    Message msg = new Message();
                    msg.what = paramType;
                    msg.setData(bd);
                    handler.sendMessage(msg);
                }
            }
        }
    }

    @Override
    public void callBackGetSystemParamsResult(String did, int paramType, int result) {
        if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
            if (did.equalsIgnoreCase(mDevUID)) {
                LogHelper.i("IOTCamera", "xiao callBackGetSystemParamsResult did =" + did + "  mDevUID =" + mDevUID + "   paramType =" + paramType + "   result =" + result);
                if (did.equalsIgnoreCase(mDevUID)) {
                    Bundle bd = new Bundle();
                    bd.putInt("Result", result);
                    Message msg = new Message();
                    msg.what = paramType;
                    msg.setData(bd);
                    handler.sendMessage(msg);
                }

            }
        }
    }

    @Override
    public void callBackCameraAdvanceInfo(String did, String strName, String strModel, int channel, int isPublic, int sdTotal, int sdFree, int sdStatus, int sdRecord, int videoFlip, int envMode, int sensitivity, int alarmMode, int alarmRecord, int audioCodec, int ptzStatus, int result,
                                          int sp, int mv,
                                          int timeZoneHour, int extSD, int extSDSetting, int extSDFreeSize, int extSDStatus, int extSDWorkTime, int osd, int wifiSignalDBM, int powerType, int deviceExtFunction32,
                                          byte[] deviceExtFunction, String ddns1, String ddns2, String ddns3, String extString1, String extString2,
                                          int extParam) {


        if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
            // Unlike the other callbacks, the match here is on mDevice.UID and is case sensitive.
            if (mDevice == null || (!mDevice.UID.equals(did))) {
                return;
            }
            mDevice.setSettingParam(strName, strModel, channel, sdTotal, sdFree, sdStatus,
                    sdRecord, videoFlip, envMode, sensitivity, alarmMode, alarmRecord,
                    audioCodec, ptzStatus, result,
                    sp, mv,
                    timeZoneHour, extSD, extSDSetting, extSDFreeSize, extSDStatus,
                    extSDWorkTime, osd, wifiSignalDBM, powerType, deviceExtFunction32,
                    deviceExtFunction,
                    ddns1, ddns2, ddns3, extString1, extString2,
                    extParam,
                    (deviceExtFunction[75] >>> 1) & 0x01
            );
            // deviceExtFunction is indexed up to 107, so the device must send at least 108 bytes
            // or this method throws.
            mDevice.SetCapability(deviceExtFunction32, deviceExtFunction[105]);
            mDevice.SetCapability106(deviceExtFunction[106]);
            mDevice.SetCapability107(deviceExtFunction[107]);
            mDevice.setbP2pVersion(deviceExtFunction[79]);
            mDevice.SetCapability75(deviceExtFunction[75]);
            // Bit 5 of byte 106: e.g. 0x20 >>> 5 = 1, so music support is on; 0x1F gives 0.
            mDevice.setFgSupportMusicXMLY((deviceExtFunction[106] >>> 5) & 0x01);
            // Bit 0 of byte 75 carries the alarm sound switch: 0x01 or 0x03 give true, 0x02 gives
            // false.
            bAlarmSoundSwitch = (deviceExtFunction[75] & 0x1) == 0x01;
            // Devices reporting a P2P version below 3 always get play type 0, whatever was chosen
            // before.
            if (mDevice.getP2pVersion() < 3) {
                bPlayType = 0;
            }

            DatabaseManager.getInstance().upDateCameraCapabilityInfo(mDevUID, deviceExtFunction32, deviceExtFunction[106]);

            isOSD = (osd == 1);
            this.videoflips = videoFlip;
            this.envmode = envMode;
            this.motionsensitivity = sensitivity;
            this.alarmmode = alarmMode;
            this.recordmode = alarmRecord;
            this.audioCodec = audioCodec;
            this.sdtotal = sdTotal;
            this.sdfree = sdFree;
            // Unlike the value passed to setSettingParam, this masks with 0xFF, so isDST is true
            // only when byte 75 is exactly 0x02 or 0x03; 0x06 gives 3 and reads as false.
            this.isDST = ((deviceExtFunction[75] >>> 1) & 0xFF) == 1 ? true : false;
            this.spvalue = sp;
            this.micvalue = mv;

            // The UI refresh for the new settings is posted first; message 4692 carrying the
            // result follows once the codec has been pushed to the camera and encoder.
            handler.sendEmptyMessage(961);

            MyCamera camera = MainCameraFragment.getexistDevice(did);

            // getexistDevice is not null-checked, so a device missing from the fragment's list
            // throws here.
            camera.setAudioCodec(audioCodec);
            if (audioEncoder != null) {
                audioEncoder.setAudioCodec(mDevice, audioCodec);
            }
            LogHelper.v("test", "callBackCameraAdvanceInfo audioCodec=" + audioCodec);
            // Marks that the advanced info has arrived at least once for this screen.
            isGetSuccess = true;
            if (did.equalsIgnoreCase(mDevUID)) {
                Bundle bd = new Bundle();
                bd.putInt("Result", result);
                Message msg = new Message();
                msg.what = 4692;
                msg.setData(bd);
                handler.sendMessage(msg);
            }
        }

    }


    @Override
    public void AudioRecordData(byte[] data, int size, int sampleRate, int channel, int encoder) {
        // Microphone frames are sent to the device only while talking to it, and empty frames are
        // skipped.
        if (IsmVoiceGotoDev && size > 0) {

            // On Keeperplus builds, frames stop going out once isSendvoice is set.
            if (UIFuntionUtil.isKeeperplus() && isSendvoice) {
                return;
            }
            CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(mDevUID, data, size, sampleRate);
        }
    }


    private void saveVideoByException() {
        try {
            if (recodeHelper.isSavingVideo()) {
                // Used on abnormal exit: stops an active recording so the file is kept, and
                // reports where it was saved.
                stopRecode(streamType, true);
                // isSaveToSystem is a Boolean object, so it must be set before a recording stops
                // or unboxing throws.
                if (isSaveToSystem) {
                    ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getText(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC));
                } else {
                    Toast.makeText(MyActivityMix_LiveViewDeDianIPCActivity.this, getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开始/停止录像
    private void saveVideo() {

        try {
            // Toggles recording: starts when idle, otherwise stops and saves, then restores the
            // idle icons.
            if (!recodeHelper.isSavingVideo()) {
                startRecode(streamType, true);
                // The call view uses the landscape icon set even in portrait.
                if (isHorizontal || isShowCallView()) {//横屏
                    TextView tv = (TextView) findViewById(R.id.text_recording);
                    tv.setVisibility(View.VISIBLE);
                    if (live_video_iv != null) {
                        if (UIFuntionUtil.isRecordShowDownLoad()) {
                            live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
                        } else {
                            live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
                        }
                    }
                } else {//竖屏
                    TextView tv = (TextView) findViewById(R.id.text_recording);
                    tv.setVisibility(View.VISIBLE);
                    if (UIFuntionUtil.isRecordShowDownLoad()) {
                        Toast.makeText(MyActivityMix_LiveViewDeDianIPCActivity.this, getText(R.string.MyCameraStringMix_ZhengZaiXiaZai), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(MyActivityMix_LiveViewDeDianIPCActivity.this, getText(R.string.MyCameraStringMix_LuXiangZhong), Toast.LENGTH_LONG).show();
                    }
                    if (UIFuntionUtil.useKannSky() && live_video_img != null) {
                        if (UIFuntionUtil.isKeeperplus() && !isHorizontal) {
                            pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong_press);
                        }
                        live_video_img.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
                    } else {
                        if (pane_viedo_playback_iv != null) {
                            if (!isHorizontal) {
                                pane_viedo_playback_iv2.setImageResource(R.drawable.image_findmycamera_door_screen_icon_video_ps);
                                pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_pic_live_camera_press);
                            } else {
                                pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video_press);
                            }
                        }
                    }
                    if (live_video_iv != null) {
                        if (UIFuntionUtil.isRecordShowDownLoad()) {
                            live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
                        } else {
                            live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
                        }
                    }
                }
            } else {
                stopRecode(streamType, true);
                if (isSaveToSystem) {
                    ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getText(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC));
                } else {
                    Toast.makeText(MyActivityMix_LiveViewDeDianIPCActivity.this, getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC), Toast.LENGTH_LONG).show();
                }

                TextView tv = (TextView) findViewById(R.id.text_recording);
                tv.setVisibility(View.GONE);
                if (isHorizontal) {//横屏
                    if (live_video_iv != null) {
                        if (UIFuntionUtil.isRecordShowDownLoad()) {
                            live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video);
                        } else if (showSmartLockLandScapeUI()) {
                            live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_icon_video);
                        } else {
                            live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
                        }
                    }
                } else {//竖屏
                    if (UIFuntionUtil.useKannSky() && live_video_img != null) {
                        if (UIFuntionUtil.isKeeperplus() && !isHorizontal) {
                            pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
                        }
                        live_video_img.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
                    } else {
                        if (pane_viedo_playback_iv != null) {
                            if (!isHorizontal) {
                                pane_viedo_playback_iv2.setImageResource(R.drawable.image_findmycamera_door_screen_icon_video);
                                pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_pic_live_camera);
                            } else {
                                if (UIFuntionUtil.isKeeperplus() && !isHorizontal) {
                                    pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
                                } else {
                                    pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video);
                                }
                            }
                        }
                    }
                    if (live_video_iv != null) {
                        if (UIFuntionUtil.isRecordShowDownLoad()) {
                            live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video);
                        } else {
                            if (live_video_iv != null) {
                                boolean setPortraitLive_Video_iv_img = setPortraitLive_Video_iv_img();
                                if (setPortraitLive_Video_iv_img) {
                                    live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_icon_video);
                                } else {
                                    live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取当前日期时间 yyyy-MM-dd_HH_mm_ss
     */
    private String getDateTime() {
        Date dt = new Date();
        // Local time with underscores in the time part, e.g. 2024-01-05_09_30_15, so the result
        // can be used in a file name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
        String strDate = sdf.format(dt);
        LogHelper.d("tag", "record strDate:" + strDate);
        return strDate;
    }

}
