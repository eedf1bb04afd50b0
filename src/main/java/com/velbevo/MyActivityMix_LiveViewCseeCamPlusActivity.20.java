package com.velbevo;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_CheckUpdateFilesActivity;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.List;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener,
        View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer,
        CallbackTimeSecListener,
        PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
        AdapterView.OnItemLongClickListener,
        ViewPager.OnPageChangeListener {

    private RelativeLayout global_protection_rl;
    private RelativeLayout irled_change_rl;
    private String mDevUID;
    private MyCamera mMyCamera;
    private MyProgressBar mProgressBar;
    Dialog mRenameDialog;
    private RelativeLayout motion_detection_change_rl;
    private RelativeLayout motiondetect_enable_change_rl;
    private LinearLayout music_ll;
    private RelativeLayout osd_rel;
    private byte[] recordtime;
    private LinearLayout volume_panel_ll;
    private boolean isSupportPreset;
    private boolean isFristGetPresetList;
    private Handler presetHandle;
    private boolean show_preset_view;
    private Handler handler;
    private DeviceInfo mDevice;
    private List<PresetInfo> presetList;
    private boolean isUpdateing;

    @Override
    public void CallBack_CameraCapabilityInfo(String did, String capStr1, String capStr2, int cap3, final int fgSupportRF,
                                              int cap5, int cap6, int cap7, final int fgIrLedUseArrayLed, int cap9,
                                              int cap10, int cap11, int cap12, int cap13, final int fgNoGlobalDefense,
                                              int cap15, int cap16, int cap17, int cap18, final int fgSupportZibeeMode,
                                              int cap20, int cap21, int fgSupportPreset, int cap23, int cap24,
                                              int cap25, int cap26, int cap27, final int newAttributes, int cap29) {
        // This is rewritten on every capability report, so the most recent report wins.
        isSupportPreset = fgSupportPreset == 1;
        // The preview flag survives only when this report says presets are supported; a report
        // without support forces it false, and a later report with support does not turn it back
        // on.
        show_preset_view = fgSupportPreset == 1 ? show_preset_view : false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initPIRAbilityControlUI();
                // The volume panel is hidden only when the IPC type is 1, the device flag
                // getfgNoSupportAudioIn() is 0, and bit 2 of newAttributes is clear. For example,
                // newAttributes 5 (binary 101) has bit 2 set, so the panel is left as it is.
                if (mMyCamera != null && mMyCamera.mBIpcType == 1
                        && mDevice.getfgNoSupportAudioIn() == 0
                        && (newAttributes >> 2 & 1) == 0) {
                    volume_panel_ll.setVisibility(View.GONE);
                }
                // Bits 1 and 0 are read only for IPC type 1; other types keep their current row
                // visibility. For example, newAttributes 3 (binary 11) shows both the OSD row and
                // the motion rows, and 0 hides them all.
                if (mMyCamera != null && mMyCamera.mBIpcType == 1) {
                    // bit 1: OSD settings, bit 0: motion detection settings
                    if ((newAttributes >> 1 & 1) == 1) {
                        osd_rel.setVisibility(View.VISIBLE);
                    } else {
                        osd_rel.setVisibility(View.GONE);
                    }
                    if ((newAttributes & 1) == 1) {
                        motiondetect_enable_change_rl.setVisibility(View.VISIBLE);
                        motion_detection_change_rl.setVisibility(View.VISIBLE);
                    } else {
                        motiondetect_enable_change_rl.setVisibility(View.GONE);
                        motion_detection_change_rl.setVisibility(View.GONE);
                    }
                }
                if (fgSupportRF != 1) {
                    int zibeeMode = fgSupportZibeeMode;
                }
                // Each row is changed only when its view field is set, so a missing view is
                // skipped instead of throwing.
                if (global_protection_rl != null) {
                    if (fgNoGlobalDefense == 0) {
                        global_protection_rl.setVisibility(View.VISIBLE);
                    } else {
                        global_protection_rl.setVisibility(View.GONE);
                    }
                }
                if (irled_change_rl != null) {
                    // A flag of 0 hides the IR LED row, and any other value shows it, not just 1.
                    if (fgIrLedUseArrayLed == 0) {
                        irled_change_rl.setVisibility(View.GONE);
                    } else {
                        irled_change_rl.setVisibility(View.VISIBLE);
                    }
                }
                if (music_ll != null) {
                    music_ll.setVisibility(View.GONE);
                }
            }
        });
        // request the preset list once, after the first capability report
        if (isFristGetPresetList) {
            // This is posted from the callback thread, not inside the runnable above. The flag is
            // cleared right after, so later capability reports never request the list again until
            // the flag is set elsewhere.
            presetHandle.sendEmptyMessageDelayed(995, 100);
            isFristGetPresetList = false;
        }
    }

    @Override
    public void callBack433Data(String did, byte[] data, int what, int editCmd, int extra1, int saveIndex,
                                int endFlag, int extra2, int extra3) {
        // data is read before any check, so it must be non-null; an empty array is dropped.
        // Reports for any device other than mDevUID are ignored. The incoming what is forwarded
        // unchanged as the message code.
        if (data.length > 0 && did != null) {
            if (mDevUID != null && did.equalsIgnoreCase(mDevUID)) {
                Bundle bundle = new Bundle();
                bundle.putByteArray("data", data);
                bundle.putInt("EditCmd", editCmd);
                bundle.putInt("SaveIndex", saveIndex);
                bundle.putInt("EndFlag", endFlag);
                Message message = new Message();
                message.what = what;
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public void callback_presetReSuccess(boolean isSuccess) {
        if (isSuccess) {
            if (mRenameDialog != null) {
                mRenameDialog.dismiss();
            }
            // On success the rename dialog is closed first, then 996 is posted; on failure 1000 is
            // posted. Both are posted after 100 ms.
            presetHandle.sendEmptyMessageDelayed(996, 100);
        } else {
            presetHandle.sendEmptyMessageDelayed(1000, 100);
        }
    }

    @Override
    public void callback_GetPresetGuradsInfo(String did, String alias,
                                             int guradsid, int fgSwitch, int wDelaySec) {
        // Only the first entry with preset index 31 is updated; did and guradsid are not used to
        // choose it. If no entry matches, nothing changes. presetList must be non-null when this
        // arrives.
        for (PresetInfo info : presetList) {
            if (info.getPresetIndex() == 31) {
                info.setGurads(true);
                info.setPresetName(alias);
                info.setFgSwitch(fgSwitch);
                info.setwDelaySec(wDelaySec);
                break;
            }
        }

    }

    @Override
    public void CallBack_Get_Updatefileinfo(String did, final UpdateType mUpdateType) {
        // The reply is ignored unless MainCameraFragment reports this activity as the running one.
        if (!MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName()))
            return;
        // did must be non-null, since equalsIgnoreCase is called on it.
        if (did.equalsIgnoreCase(mDevUID)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyActivityMix_LiveViewCseeCamPlusActivity.this.mProgressBar.hide();
                    if (mUpdateType.hasNewVersion()) {
                        LogHelper.v("main", "mDeviceInfo   有新版本:" + mUpdateType.getIpcupgVer());
                        // A dataver of 32 is handled in place with a dialog. Any other value opens
                        // the update-files screen with request code 0, passing the device UUID and
                        // UID as extras.
                        if (mUpdateType.getDataver() == 32) {

                            showUpdateDialo(mUpdateType);
                        } else {
                            Intent intent = new Intent(MyActivityMix_LiveViewCseeCamPlusActivity.this,
                                    MyActivityMix_CheckUpdateFilesActivity.class)
                                    .putExtra("mUpdateType", mUpdateType);
                            Bundle bd = new Bundle();
                            bd.putString("dev_uuid", mDevice.UUID);
                            bd.putString("dev_uid", mDevice.UID);
                            intent.putExtras(bd);
                            startActivityForResult(intent, 0);
                        }
                    } else {
                        // The "already latest" toast appears only if this screen marked an update
                        // as in progress. The flag is reset here, so a repeat reply stays silent.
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
    public void CallBack_GetRecordTimeWeekResult(String did, final byte[] bt,
                                                 int channel) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                LogHelper.v("deviceinfo", "bt.length =" + bt.length);
                // Arrays shorter than 60 bytes are dropped, and recordtime keeps its earlier
                // value.
                if (bt.length < 60) {
                    LogHelper.v("deviceinfo", "bt.length =" + bt.length);
                    return;
                }
                // recordtime holds the caller's array itself, not a copy of it.
                recordtime = bt;
            }
        });
    }

    @Override
    public void CallBack_SetMICParamCallback(String did, final int result, int channel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The progress bar is dismissed before checking mDevice, so it closes even when no
                // refetch is sent.
                mProgressBar.dismiss();
                if (mDevice != null) {
                    // The advanced info is refetched whatever the result, so the screen reflects
                    // the device's actual settings even after a failed change.
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                } else {
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });
    }

    @Override
    public void CallBack_SetSpeakParamCallback(String did, final int result, int channel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                if (mDevice != null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                } else {
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });

    }

    @Override
    public void CallBack_SetIRParamCallback(String did, final int result, int channel) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mProgressBar.dismiss();
                if (mDevice != null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                } else {
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });

    }


    @Override
    public void CallBack_SetIRLedParamCallback(String did, final int result, int channel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();

                // Unlike the other setters, the IR LED result triggers a refetch only on success.
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                    if (mDevice != null) {
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                    }
                } else {
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });
    }

    @Override
    public void CallBack_SetPIRParamCallback(String did, final int result, final int type) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mProgressBar.dismiss();
                // A refetch happens only when type is above 255. A failed result with a smaller
                // type still shows the failure toast without refetching.
                if (mDevice != null && type > 255) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                } else {
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });
    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String did, final int result, int channel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                if (mDevice != null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                } else {
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });
    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String did, final int result, int channel) {
        // This is gated on the running activity, like the environment and OSD callbacks; the other
        // setter callbacks run regardless.
        if (!MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName()))
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                if (mDevice != null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                } else {
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });
    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String did, final int result, int channel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                if (mDevice != null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                } else {
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });
    }

    @Override
    public void CallBack_SetVideoModeParamCallback(String did, final int result, int channel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                if (mDevice != null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                } else {
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });

    }

    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String did, final int result, int channel) {
        if (!MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName()))
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                if (mDevice != null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                } else {
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }

            }
        });
    }


    @Override
    public void CallBack_SetOSDItemParamCallback(String did, final int result, int channel) {
        if (!MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName()))
            return;
        // OSD replies are also filtered by device. Here the progress bar is dismissed last, after
        // the toast and the refetch request.
        if (did.equalsIgnoreCase(mDevUID)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result == 0) {
                        showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                    } else {
                        showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                    }
                    if (mDevice != null) {
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                    }
                    mProgressBar.dismiss();
                }
            });
        }
    }
}
