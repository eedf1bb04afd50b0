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
import com.baidu.push.WANStreamInterface;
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
import java.util.List;

// Live view activity for IPC cameras: device capability, preset, update and
// parameter-change callbacks update the live view controls.
public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {

    private String mDevUID;
    private MyCamera mMyCamera;
    private boolean isSupportPreset;
    private boolean isFristGetPresetList;
    private Handler presetHandle;
    private boolean show_preset_view;
    private Handler handler;
    private DeviceInfo mDevice;
    private List<PresetInfo> presetList;
    private boolean isUpdateing;
    Dialog mRenameDialog;
    private MyProgressBar mProgressBar;

    private byte[] recordtime;
    private RelativeLayout osd_rel;

    private LinearLayout volume_panel_ll;
    private RelativeLayout global_protection_rl;
    private RelativeLayout irled_change_rl;
    private LinearLayout music_ll;
    private RelativeLayout motiondetect_enable_change_rl;
    private RelativeLayout motion_detection_change_rl;
    /**
     * Capability report from the device. Only presetFlag == 1 enables presets; any other value
     * also forces the preset view off, so a device that stops reporting preset support cannot
     * leave the view open. The bits of newAttributes are read only for cameras with mBIpcType ==
     * 1.
     */
    @Override
    public void CallBack_CameraCapabilityInfo(String uid, String ipcVersion, String userName,
                                              int superUser, int fgSupportRF, int isSupportIRCUTEnable,
                                              int isSupportShowOSDEnable, int isSupportMotionDetectEnable,
                                              int fgIrLedUseArrayLed, int fgNoSupportUp, int fgNoSupportRight,
                                              int fgNoSupportDwon, int fgNoSupportLeft, int fgNoSupportAudioIn,
                                              int fgNoGlobalDefense, int fgSupportHWD, int fgSupport3G,
                                              int fgNoWiFi, int fgNoEthernet, int fgSupportZibeeMode,
                                              int fgSupport433, int fgNoSDcard, int presetFlag,
                                              int fgSupportBet, int fgNoIPChange, int fgSwitchWhiteLight,
                                              int fgDisableSpeaker, int fgMicroPhone, int newAttributes, int newAttributes2) {
        isSupportPreset = (presetFlag == 1);
        // show_preset_view keeps its current value only when presets are supported and is
        // otherwise cleared; it never switches on here.
        show_preset_view = (presetFlag==1)?show_preset_view:false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initPIRAbilityControlUI();
                // The volume panel is hidden only when audio in is reported as supported (flag 0)
                // and bit 2 of newAttributes is clear. For example, newAttributes = 4 (binary 100)
                // keeps the panel, and newAttributes = 3 (binary 011) hides it. Nothing here makes
                // the panel visible again.
                if (mMyCamera!=null && mMyCamera.mBIpcType == 1){
                    // mDevice is dereferenced without a null check, unlike the other callbacks, so
                    // it must be set before capability info can arrive.
                    if (mDevice.getfgNoSupportAudioIn() == 0 && (((newAttributes >> 2) & 1) == 0  )){
                        volume_panel_ll.setVisibility(View.GONE);
                    }
                }

                if (mMyCamera!=null && mMyCamera.mBIpcType == 1){
                    // Bit 1 of newAttributes controls the OSD row. For example, newAttributes = 2
                    // or 3 shows it, and 0 or 1 hides it.
                    if (((newAttributes >> 1) & 1) == 1){
                        osd_rel.setVisibility(View.VISIBLE);
                    }else{
                        osd_rel.setVisibility(View.GONE);

                    }

                    // Bit 0 of newAttributes shows or hides both motion detection rows together.
                    if ((newAttributes & 1) == 1){
                        motiondetect_enable_change_rl.setVisibility(View.VISIBLE);
                        motion_detection_change_rl.setVisibility(View.VISIBLE);
                    }else{
                        motiondetect_enable_change_rl.setVisibility(View.GONE);
                        motion_detection_change_rl.setVisibility(View.GONE);
                    }
                }
                if (fgSupportRF==1 ||  fgSupportZibeeMode == 1){
                    // RF and Zigbee devices need no extra controls here
                }
                // These layouts may be absent from the current layout, so each one is null-checked
                // before use.
                if(global_protection_rl != null){

                    if (fgNoGlobalDefense == 0){
                        global_protection_rl.setVisibility(View.VISIBLE);
                    }else{
                        global_protection_rl.setVisibility(View.GONE);
                    }
                }
                if (irled_change_rl != null){
                    // A zero fgIrLedUseArrayLed hides the IR LED control, and any nonzero value
                    // shows it.
                    if ((fgIrLedUseArrayLed == 0)){
                        irled_change_rl.setVisibility(View.GONE);
                    }else{
                        irled_change_rl.setVisibility(View.VISIBLE);

                    }
                }

                // The music row is always hidden, whatever capabilities are reported.
                if (music_ll != null){
                    music_ll.setVisibility(View.GONE);
                }
            }
        });

        // The preset list is requested only on the first capability report. The 100 ms delay lets
        // the handler run after this callback returns. Later reports do not request it again until
        // isFristGetPresetList is set back to true elsewhere.
        if (isFristGetPresetList){
            presetHandle.sendEmptyMessageDelayed(995, 100);
            isFristGetPresetList = false;
        }
    }

    /**
     * Forwards 433 data for this device only. An empty array or a non-matching UID is dropped. The
     * uid comparison ignores case.
     */
    @Override
    public void callBack433Data(String deviceUid, byte[] data, int what, int cmd, int status, int is433Code, int code, int chanel, int index) {
        // data is read before any null check, so a null array throws here.
        if (data.length>0 && deviceUid != null && mDevUID != null && deviceUid.equalsIgnoreCase(mDevUID)){
            Bundle bundle = new Bundle();
            bundle.putByteArray("data", data);
            bundle.putInt("EditCmd", cmd);
            bundle.putInt("SaveIndex", is433Code);
            bundle.putInt("EndFlag", code);

            // msg.what is passed through unchanged from the caller, so the handler's message codes
            // are set by the sender.
            Message msg = new Message();
            msg.what = what;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }
    /**
     * On success, the rename dialog is closed and message 996 is posted; on failure, message 1000
     * is posted. Both are delayed 100 ms.
     */
    @Override
    public void callback_presetReSuccess(boolean result) {
        if (result){
            if (mRenameDialog!=null){
                mRenameDialog.dismiss();
            }
            presetHandle.sendEmptyMessageDelayed(996,100);
        }else {
            presetHandle.sendEmptyMessageDelayed(1000,100);
        }
    }

    /**
     * Only the entry with preset index 31 takes the guard settings. The incoming sPresetName
     * overwrites its name, and the loop stops at the first match. If no entry has index 31, the
     * call does nothing.
     */
    @Override
    public void callback_GetPresetGuradsInfo(String sUID, String sPresetName, int Enabled, int fgAlarmSwitch, int wDelaySec) {
        // presetList must be non-null here, or the loop throws.
        for(PresetInfo index:presetList){//查看当前预置位对应的自主布防是否有值
            if (index.getPresetIndex() != 31){
                continue;
            }
            index.setGurads(true);

            index.setPresetName(sPresetName);
            index.setFgSwitch(fgAlarmSwitch);
            index.setwDelaySec(wDelaySec);
            break;
        }
    }

    /**
     * The update result is ignored unless this activity is the running one and the UID matches.
     * The match is case-insensitive, and a null DevUID throws.
     */
    @Override
    public void CallBack_Get_Updatefileinfo(String DevUID, final UpdateType mUpdateType) {

        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        if (!DevUID.equalsIgnoreCase(mDevUID)){
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.hide();
                if (mUpdateType.hasNewVersion()) {
                    LogHelper.v("main", "mDeviceInfo   有新版本:" + mUpdateType.getIpcupgVer());
                    // A data version of 32 is handled by a dialog in this activity. Any other
                    // version opens the update-files screen with the device UUID and UID as
                    // extras.
                    if(mUpdateType.getDataver() == 32){
                        showUpdateDialo(mUpdateType);
                    }else{
                        Intent intent = new Intent(MyActivityMix_LiveViewStuCamIPCActivity.this,MyActivityMix_CheckUpdateFilesActivity.class).putExtra("mUpdateType",mUpdateType);
                        Bundle bundle = new Bundle();
                        bundle.putString("dev_uuid", mDevice.UUID);
                        bundle.putString("dev_uid", mDevice.UID);
                        intent.putExtras(bundle);
                        startActivityForResult(intent,0);
                    }
                } else {
                    // When there is no new version, the "already latest" toast appears only if a
                    // check was started by this screen (isUpdateing). The flag is then cleared so
                    // that later callbacks stay silent.
                    if (isUpdateing) {
                        mProgressBar.dismiss();
                        isUpdateing = false;
                        showToast(getHelper().getString(R.string.MyCameraStringMix_DangQianYiShiZuiXinBB));
                    }
                }

            }
        });
    }

    /**
     * The schedule is kept only when it has at least 60 bytes; shorter arrays are logged and leave
     * the previous recordtime in place. The array is stored by reference, not copied.
     */
    @Override
    public void CallBack_GetRecordTimeWeekResult(String DevUID, final byte[] bt, int day) {

        runOnUiThread(new Runnable() {
            public void run() {
                LogHelper.v("deviceinfo", "bt.length =" + bt.length);
                if (bt.length < 60) {
                    LogHelper.v("deviceinfo", "bt.length =" + bt.length);
                    return;
                }
                recordtime = bt;
            }
        });

    }

    /**
     * The Set*ParamCallback methods all share one pattern. Each closes the progress bar, asks the
     * device for its advanced info again so the controls match its state, and shows a success
     * toast for result 0 or a failure toast for anything else. The UID is not checked, except in
     * the OSD callback.
     */
    @Override
    public void CallBack_SetMICParamCallback(String DevUID, final int result, int param) {

        runOnUiThread(new Runnable() {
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
    public void CallBack_SetSpeakParamCallback(String DevUID, final int result, int param) {
        runOnUiThread(new Runnable() {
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
    public void CallBack_SetIRParamCallback(String DevUID, final int result, int param) {

        runOnUiThread(new Runnable() {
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

    /**
     * Unlike the others, the advanced info is re-read only after a successful result.
     */
    @Override
    public void CallBack_SetIRLedParamCallback(String DevUID, final int result, int param) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mProgressBar.dismiss();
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

    /**
     * The advanced info is re-read only when param is above 0xFF (255). For example, param 256
     * triggers it and param 255 does not. The toast depends only on result.
     */
    @Override
    public void CallBack_SetPIRParamCallback(String DevUID, final int result, int param) {
        runOnUiThread(new Runnable() {
            public void run() {
                mProgressBar.dismiss();
                if (mDevice != null && param > 0xFF) {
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
    public void CallBack_SetMotiondetectParamCallback(String DevUID, final int result, int param) {

        runOnUiThread(new Runnable() {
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

    /**
     * Ignored unless this activity is the one running.
     */
    @Override
    public void CallBack_SetAlarmModeParamCallback(String sUID, final int result, int mode) {
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        runOnUiThread(new Runnable() {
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
    public void CallBack_SetRecordTypeParamCallback(String DevUID, final int result, int param) {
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
    public void CallBack_SetVideoModeParamCallback(String DevUID, final int result, int param) {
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

    /**
     * Ignored unless this activity is the one running.
     */
    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String sUID, final int result, int mode) {
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        runOnUiThread(new Runnable() {

            @SuppressWarnings("deprecation")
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

    /**
     * Ignored unless this activity is running and sUID matches mDevUID, ignoring case. A null sUID
     * throws.
     */
    @Override
    public void CallBack_SetOSDItemParamCallback(String sUID, final int result, int mode) {
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        if (!sUID.equalsIgnoreCase(mDevUID)){
            return;
        }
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
