package com.velbevo;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.VideoInfo;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_CheckUpdateFilesActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.PresetControlPanelDialog;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.io.File;
import java.util.List;

public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity
        implements
        ViewSwitcher.ViewFactory,
        IRegisterIOTCListener,
        GestureDetector.OnGestureListener,
        View.OnClickListener,
        CallbackTimeSecListener,
        BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface,
        getCountBack,
        ShouldClearBuffer,
        PTZCtlView.TouchMoveListener,
        PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, WANStreamInterface {

    private RelativeLayout global_protection_rl;
    private RelativeLayout irled_change_rl;
    private String mDevUID;
    PresetControlPanelDialog mPresetControlDialog;
    private MyProgressBar mProgressBar;
    Dialog mRenameDialog;
    private RelativeLayout motion_detection_change_rl;
    private RelativeLayout motiondetect_enable_change_rl;
    private LinearLayout music_ll;
    private RelativeLayout osd_rel;
    private byte[] recordtime;
    TextView temprature_tv;
    private LinearLayout volume_panel_ll;
    private Handler mHandler;
    private Handler presetHandle;
    private Handler handler;
    private List<PresetInfo> presetList;
    private boolean isLiving;

    private MyCamera mMyCamera;
    private DeviceInfo mDevice;
    private boolean IsmVoiceComeFromDev;
    Boolean isSaveToSystem;

    SurfaceDecoder SDecoder;

    RecordHelperMp4v2 recodeHelper;
    boolean StartisIFrame;

    private int streamType;

    private boolean isThisGetList;

    private boolean isGetPresetListSuccess;
    private boolean isFristGetPresetList;

    private boolean isHorizontal;

    MediaPlayer alarmAudio;
    private boolean isH265;

    /**
     * Starts an MP4 recording for this device unless one is already in progress.
     */
    public void startRecode(int event_id, boolean isalarm) {
        String filepath = MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL
                + mDevUID + "/";
        // isSaveToSystem is a Boolean and is unboxed here, so it must be set before recording.
        // When true, files go to the shared folder rather than a per-UID subfolder.
        if (isSaveToSystem) {
            filepath = MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL;
        }
        if (recodeHelper != null) {
            if (!recodeHelper.isSavingVideo()) {
                File file = new File(filepath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                LogHelper.i("Thread", "=== recodeHelper StartRecode;===");
                if (!recodeHelper.isSavingVideo()) {
                    // Audio is started here only when the device is not already supplying the
                    // voice stream.
                    if (!IsmVoiceComeFromDev)
                        StartAudio();
                    String dateString = getDateTime();
                    VideoInfo mvideoinfo = new VideoInfo();

                    if (isLiving) {
                        // An fps outside 1..30 is replaced by a default and written back into
                        // mDevice, so later recordings reuse it. In live view stream type 2 gets
                        // 12 fps and every other stream gets 15.
                        if (mDevice.bFramesradio > 0
                                && mDevice.bFramesradio <= 30)
                            mvideoinfo.fps = mDevice.bFramesradio;
                        else {
                            if (streamType == 2)
                                mDevice.bFramesradio = 12;
                            else
                                mDevice.bFramesradio = 15;
                            mvideoinfo.fps = mDevice.bFramesradio;
                        }

                    } else {

                        if (mDevice.bFramesradio > 0
                                && mDevice.bFramesradio <= 30)
                            mvideoinfo.fps = mDevice.bFramesradio;
                        else {
                            // In playback the default depends on 1080p support instead of stream
                            // type: 12 fps with it, 15 without.
                            if (mDevice.getFgSupport1080p() == 1)
                                mDevice.bFramesradio = 12;
                            else
                                mDevice.bFramesradio = 15;
                            mvideoinfo.fps = mDevice.bFramesradio;
                        }

                    }

                    mvideoinfo.isH265 = isH265 ? 1 : 0;
                    // event_id picks the frame size. 1 is 640x360, 0 is 720p (1080p when
                    // supported), and 2 is 1080p. Any other value leaves VideoInfo's own defaults.
                    if (event_id == 1) {
                        mvideoinfo.videoWidth = 640;
                        mvideoinfo.videoHeight = 360;
                    } else if (event_id == 0) {
                        mvideoinfo.videoWidth = 1280;
                        mvideoinfo.videoHeight = 720;
                        if (mDevice.getFgSupport1080p() == 1) {
                            mvideoinfo.videoWidth = 1920;
                            mvideoinfo.videoHeight = 1080;
                        }
                    } else if (event_id == 2) {
                        mvideoinfo.videoWidth = 1920;
                        mvideoinfo.videoHeight = 1080;
                    }
                    // The helper is registered with the channel before startRecord, so the channel
                    // holds it by the time the file opens.
                    CPPPPIPCChannelManagement.getInstance().setRecodeHelper(mDevUID, recodeHelper);
                    // Both key-frame flags are cleared before startRecord, so readers see no key
                    // frame yet for the new file.
                    StartisIFrame = false;
                    mDevice.isHaveIframe = false;
                    recodeHelper.startRecord(
                            file.getAbsolutePath() + "/" + dateString + ".mp4",
                            mvideoinfo, SDecoder);

                    LogHelper.e("Thread", isLiving + ":isLiving === recodeHelper  mvideoinfo.fps:" + mvideoinfo.fps + "  streamType:" + streamType + "   mDevice.bFramesradio:" + mDevice.bFramesradio);
                }


            }
        }
        // This flag is cleared on every call, even when no recording starts.
        StartisIFrame = false;
    }

    public void stopRecode(int event_id, boolean isalarm) {
        StartisIFrame = false;
        // There is no null check, so recodeHelper must exist. The context is set before
        // stopRecord.
        recodeHelper.setContext(this);
        recodeHelper.stopRecord();
        StopAudio();
        // The media scan runs only in portrait orientation.
        if (!isHorizontal)
            scannerPhoto();
    }

    @Override
    public void callBackGetWIFIList(String did, byte[] data, int number) {
        // The message is forwarded only while this activity is the running one and the UID
        // matches. An empty payload is dropped.
        if (MainCameraFragment.getRunningActivityName(MyActivityMix_LiveViewYLianIPCActivity.this.getClass().getSimpleName())
                && did != null && did.equalsIgnoreCase(mDevUID)) {
            if (data.length > 0) {
                Bundle bundle = new Bundle();
                bundle.putByteArray("data", data);
                Message msg = new Message();
                msg.what = 833;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }

        }
    }

    @Override
    public void callBackRecordFileSearchResult(String did, byte[] remotefile, int len,
                                               long size, int endflag, int type, int year, int month) {
        // Bundle keys differ from parameter names, and the receiver of 793 reads by key. size goes
        // under "datein_sec" cast to int, which truncates values past Integer.MAX_VALUE. endflag
        // goes under "event", type under "filesize", year under "length", len under "count" and
        // month under "end".
        Bundle bundle = new Bundle();
        bundle.putByteArray("data", remotefile);
        bundle.putInt("datein_sec", (int) size);
        bundle.putInt("event", endflag);
        bundle.putInt("filesize", type);
        bundle.putInt("length", year);
        bundle.putInt("count", len);
        bundle.putInt("end", month);
        Message msg = new Message();
        msg.what = 793;
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    @Override
    public void callBack_PlayBackControlResult(String uid, int type, int result) {
        Bundle bundle = new Bundle();
        bundle.putInt("paramType", type);
        bundle.putInt("result", result);
        Message msg = new Message();
        msg.what = 797;
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    @Override
    public void callBack_PushEventData(String dev_uid, byte[] gcmBytes, int gcmlen,
                                       int eventType, int msgid, int pushmode, int Year, int Mouth,
                                       int Day, int temp) {
        LogHelper.d("   Eventtype:" + eventType + "  temp:" + temp);
        // dev_uid is dereferenced only for event 56, after the type test.
        if (eventType == 56 && dev_uid.equalsIgnoreCase(mDevUID)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Message 56 is the delayed hide of the temperature banner. Cancelling it
                    // first lets a new reading restart the timer instead of being hidden early by
                    // an older one.
                    mHandler.removeMessages(56);
                    if (temprature_tv != null) {
                        temprature_tv.setVisibility(View.VISIBLE);
                        String time = DateUtils.getLocalTime_All(System.currentTimeMillis(), UIFuntionUtil.getRealTimeZone(mDevice));
                        int temper = temp;
                        // bit 15 flags a fever alarm, the low 15 bits hold the temperature in hundredths
                        if (((temper >>> 15) & 1) > 0) {
                            alarmAudio = MediaPlayer.create(MyActivityMix_LiveViewYLianIPCActivity.this, R.raw.tempture_warm);
                            alarmAudio.setLooping(true);
                            alarmAudio.start();

                            // Example: temp 0x8E74 has bit 15 set and low bits 3700, so tp = 37.0
                            // and the fever branch runs. A normal reading of 3650 gives 36.5.
                            float tp = (temp & 0x7fff) / 100f;
                            // A unit flag of 1 shows Celsius directly; any other value goes
                            // through StringUtils for the other scale.
                            String tp_str = (mDevice.tp_unit_is_temperature == 1) ? tp + "℃" : StringUtils.getTemperatureFS(tp);
                            temprature_tv.setText(tp_str + " " + getString(R.string.MyCameraStringMix_FaRe) + " \t  " + time);
                            temprature_tv.setBackgroundColor(getResources().getColor(R.color.red_a50));
                            // A fever banner stays 10 s and loops the alarm sound; a normal
                            // reading stays only 3 s.
                            mHandler.sendEmptyMessageDelayed(56, 10000L);
                        } else {
                            float tp = (temper & 0x7fff) / 100f;
                            String tp_str = (mDevice.tp_unit_is_temperature == 1) ? tp + "℃" : StringUtils.getTemperatureFS(tp);
                            temprature_tv.setText(tp_str + " " + getString(R.string.MyCameraStringMix_TiWenZhengChang) + " \t  " + time);
                            temprature_tv.setBackgroundColor(getResources().getColor(R.color.green_a50));
                            mHandler.sendEmptyMessageDelayed(56, 3000L);
                        }
                    }
                }
            });


        } else if (eventType == 62) {
            if (dev_uid.equalsIgnoreCase(mDevUID)) {

            }
        }

    }

    @Override
    public void Callback_GetPresetList(String did, int presetindex, boolean isEnd) {
        // Entries are accepted only after this screen has asked for the list. The end marker
        // clears the flag, so later callbacks are dropped.
        if (!isThisGetList) {
            return;
        }
        if (isEnd) {
            isGetPresetListSuccess = true;
            presetHandle.sendEmptyMessage(997);
            isThisGetList = false;
        } else {
            Message msg = new Message();
            msg.what = 2;
            Bundle bundle = new Bundle();
            // In this callback the did argument carries the preset name.
            bundle.putString("presetName", did);
            bundle.putInt("presetIndex", presetindex);
            msg.setData(bundle);
            presetHandle.sendMessage(msg);
        }

    }

    @Override
    public void callback_presetAddSuccess(boolean success) {
        if (success) {
            if (mPresetControlDialog != null) {
                mPresetControlDialog.changeAddStatus();
                mPresetControlDialog.dismiss();
            }

            // On success the panel closes and message 999 follows after 300 ms. Failure posts
            // 1000, the code shared by add, delete and rename failures.
            presetHandle
                    .sendEmptyMessageDelayed(999, 300L);
        } else {
            presetHandle.sendEmptyMessageDelayed(1000, 100L);
        }
    }

    @Override
    public void callback_presetDelOneSuccess(boolean success) {
        if (success) {
            if (mPresetControlDialog != null) {
                mPresetControlDialog.dismiss();
            }
            // A successful delete posts 998 after the panel closes.
            presetHandle.sendEmptyMessageDelayed(
                    998, 300L);
        } else {
            presetHandle.sendEmptyMessageDelayed(1000, 100L);
        }
    }

    private boolean isSupportPreset;
    private boolean show_preset_view; //机型界面配置是否显示预置位控制

    @Override
    public void CallBack_CameraCapabilityInfo(String dev_uid, String dispname, String devModel, int productMode,
                                              int fgSupportRF, int range433Compatibility, int lowpower, int rawSize3Anyway, int fgIrLedUseArrayLed, int fgSupportZigbeeRepeater, int solenoidlock, int deviceNumberingRule, int extModuleNumOfChipArray,
                                              int usedGpioNumOfExtModuleList, int fgNoGlobalDefense, int fgNoSupportKickoff, int fgNoSupportPassivelyCry, int fgNoSupportAudioOut, int fgNoSupportPTZ,
                                              int fgSupportZibeeMode, int fgIrFullColorCompatibility, int suspendTime, int fgSupportPreset, int audioOutRemoteFix, int wake_lock, int audioInAlarmSoundFix, int audioOutPromptSoundFix, int fgSupportSystemTemperature, int newAttributes,
                                              int architectureSequence) {
        // Without preset support the preset view is forced off. With support, its current setting
        // is kept.
        isSupportPreset = fgSupportPreset == 1;
        show_preset_view = fgSupportPreset == 1 ? show_preset_view : false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mMyCamera != null) {
                    if (mMyCamera.mBIpcType == 1) {
                        if (mDevice.getfgNoSupportAudioIn() == 0) {
                            // newAttributes bit 2 is read here, and the volume panel is hidden
                            // only when this bit and the device's own no-audio-in flag are both 0.
                            int fgNoSupportAudioIn = (newAttributes >> 2) & 1;
                            if (fgNoSupportAudioIn == 0) {
                                volume_panel_ll.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                if (mMyCamera != null) {
                    if (mMyCamera.mBIpcType == 1) {
                        if (osd_rel != null) {
                            // Bit 1 of newAttributes toggles OSD and bit 0 toggles motion
                            // detection. For example, 3 shows both and 0 hides both. This only
                            // applies to IPC type 1 and when osd_rel exists.
                            int fgSupportOSD = (newAttributes >> 1) & 1;
                            if (fgSupportOSD == 1) {
                                osd_rel.setVisibility(View.VISIBLE);
                            } else {
                                osd_rel.setVisibility(View.GONE);
                            }
                            //移动侦测
                            int move = newAttributes & 1;
                            if (move == 1) {
                                motiondetect_enable_change_rl.setVisibility(View.VISIBLE);
                                motion_detection_change_rl.setVisibility(View.VISIBLE);
                            } else {
                                motiondetect_enable_change_rl.setVisibility(View.GONE);
                                motion_detection_change_rl.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                if (fgSupportRF == 1 || fgSupportZibeeMode == 1) {
                }

                if (global_protection_rl != null) {
                    // A zero fgNoGlobalDefense means global defense is supported, so the row is
                    // shown.
                    if (fgNoGlobalDefense == 0) {
                        global_protection_rl.setVisibility(View.VISIBLE);
                    } else {
                        global_protection_rl.setVisibility(View.GONE);
                    }
                }
                if (irled_change_rl != null) {
                    if (fgIrLedUseArrayLed == 0) {
                        irled_change_rl.setVisibility(View.GONE);
                    } else {
                        irled_change_rl.setVisibility(View.VISIBLE);
                    }
                }


                if (music_ll != null) {
                    // The music row is hidden for every device.
                    music_ll.setVisibility(View.GONE);
                }
            }
        });
        // The preset list is requested only once, on the first capability callback, 100 ms later.
        if (isFristGetPresetList) {
            presetHandle.sendEmptyMessageDelayed(995, 100L);
            isFristGetPresetList = false;
        }

    }

    @Override
    public void callBack433Data(String dev_uid, byte[] btData, int what, int editCmd, int rfid64bit, int saveIndex,
                                int endFlag, int mem_status, int rfSignalMode) {
        // The message code is the callback's own what value, not a fixed constant.
        if (btData.length > 0 && dev_uid != null && mDevUID != null && dev_uid.equalsIgnoreCase(mDevUID)) {
            Bundle bundle = new Bundle();
            bundle.putByteArray("data", btData);
            bundle.putInt("EditCmd", editCmd);
            bundle.putInt("SaveIndex", saveIndex);
            bundle.putInt("EndFlag", endFlag);
            Message msg = new Message();
            msg.what = what;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void callback_presetReSuccess(boolean success) {
        if (success) {
            if (mRenameDialog != null)
                mRenameDialog.dismiss();
            // A successful rename posts 996 after 100 ms.
            presetHandle.sendEmptyMessageDelayed(996, 100L);
        } else {
            presetHandle.sendEmptyMessageDelayed(1000, 100L);
        }

    }

    @Override
    public void callback_GetPresetGuradsInfo(String dev_uid, String presetName, int presetGuradsIndex, int presetGuradsFgSwitch, int presetGuradsWDelaySec) {
        for (PresetInfo info : presetList) {
            // Guard data is stored only on the preset with index 31, and only the first match.
            // presetList must be non-null. If no entry has index 31, nothing is stored.
            if (info.getPresetIndex() == 31) {
                info.setGurads(true);
                info.setPresetName(presetName);
                info.setFgSwitch(presetGuradsFgSwitch);
                info.setwDelaySec(presetGuradsWDelaySec);
                break;
            }
        }
    }


    private boolean isUpdateing;

    @Override
    public void CallBack_Get_Updatefileinfo(String devId, final UpdateType mUpdateType) {
        if (!MainCameraFragment.getRunningActivityName(MyActivityMix_LiveViewYLianIPCActivity.this.getClass().getSimpleName())) {
            return;
        }
        // devId must be non-null because it is compared directly.
        if (devId.equalsIgnoreCase(mDevUID)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.hide();
                    if (mUpdateType.hasNewVersion()) {
                        LogHelper.v("main", "mDeviceInfo   有新版本:" + mUpdateType.getIpcupgVer());
                        // Data version 0x20 shows the update dialog here. Any other version opens
                        // the update-files screen with request code 0.
                        if (mUpdateType.getDataver() == 0x20) {
                            showUpdateDialo(mUpdateType);
                        } else {
                            Intent intent = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_CheckUpdateFilesActivity.class).putExtra("mUpdateType",
                                    mUpdateType);
                            Bundle bundle = new Bundle();
                            bundle.putString("dev_uuid", mDevice.UUID);
                            bundle.putString("dev_uid", mDevice.UID);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 0);
                        }
                    } else {
                        // "Already latest" is shown only for an update the user started. The flag
                        // is then cleared.
                        if (isUpdateing) {
                            mProgressBar.dismiss();
                            isUpdateing = false;
                            showToast(getHelper().getString(R.string.MyCameraStringMix_DangQianYiShiZuiXinBB));
                        }
                    }
                }
            });
        }

    }

    @Override
    public void CallBack_GetRecordTimeWeekResult(final String dev_uid, final byte[] bt, int param) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogHelper.v("deviceinfo", "bt.length =" + bt.length);
                // Buffers shorter than 60 bytes are ignored, so recordtime keeps its previous
                // value.
                if (bt.length < 60) {
                    LogHelper.v("deviceinfo", "bt.length =" + bt.length);
                    return;
                }
                recordtime = bt;
            }
        });
    }

    @Override
    public void CallBack_SetMICParamCallback(String dev_uid, final int nResult, int mic_param) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                if (mDevice != null) {
                    // After a change, the advanced info is requested again so the screen can
                    // reflect the device's stored values. A result of 0 means success.
                    CPPPPIPCChannelManagement.getInstance()
                            .PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (nResult == 0)
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                else
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
            }
        });
    }

    @Override
    public void CallBack_SetSpeakParamCallback(String dev_uid, final int nResult, int spe_param) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                // Same flow as the MIC setting: re-read advanced info, then report 0 as success.
                if (mDevice != null) {
                    CPPPPIPCChannelManagement.getInstance()
                            .PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (nResult == 0)
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                else
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
            }
        });
    }
}
