package com.sylato;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.ErrorCodeRegisterControl;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Monitor;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.widget.PresetControlPanelDialog;
import com.wise.telravio7.R;
import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_LiveViewNvrActivity extends BaseActivity implements
        GestureDetector.OnGestureListener,IRegisterIOTCListener,  BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, ViewSwitcher.ViewFactory,View.OnClickListener{

    PopupWindow presetPop;
    private LinearLayout no_preset_tips_ll,add_preset_ll;
    private TextView getting_preset_tip;
    private String mDevUID;
    private int mNvrChannel;
    private ListView liv_preset_lv;
    PresetAdapter mPresetAdapter = new PresetAdapter();

    private DeviceInfo mDevice = null;
    private Monitor monitor = null;
    private boolean isFristGetPresetList = true;
    private boolean isShowBasicPanel = false;


    @Override
    public void callBackGetWIFIList(String did, byte[] data, int count) {
        LogHelper.v("test", "liveview  callBackGetWIFIList");
        // Only non-empty payloads are posted to the handler (message 833). A null array would
        // throw here rather than be skipped.
        if (data.length > 0) {
            Bundle bundle = new Bundle();
            bundle.putByteArray("data", data);
            Message msg = new Message();
            msg.what = 833;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void CallBackGetWIFIList(String did, byte[] data, int count) {
    }

    @Override
    public void getNvrDeviceInfoCallback(String did, String version, String SystemField, String Report, String SN, String mechanism, String hd, byte[] alamrIn) {

    }

    @Override
    public void CallBack_GetRecordTimeWeekResult(String did, byte[] data,
                                                 int dataCount) {
    }

    @Override
    public void CallBack_Get_Updatefileinfo(String did, UpdateType updateInfo) {
    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String uid, int result,
                                                    int resultType) {
    }

    @Override
    public void CallBack_SetNewPasswordParamCallback(String uid, int result,
                                                     int resultType) {
    }

    @Override
    public void CallBack_SetSpeakParamCallback(String uid, int result,
                                               int resultType) {
    }

    @Override
    public void CallBack_SetMICParamCallback(String uid, int result,
                                             int resultType) {
    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String uid, int result,
                                                      int resultType) {
    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String uid, int result,
                                                   int resultType) {
    }

    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String uid,
                                                         int result, int resultType) {
    }

    @Override
    public void CallBack_SetIRLedParamCallback(String uid, int result,
                                               int resultType) {
    }

    @Override
    public void CallBack_SetIRParamCallback(String uid, int result, int resultType) {
    }

    @Override
    public void CallBack_SetPIRParamCallback(String uid, int result,
                                             int resultType) {
    }

    @Override
    public void CallBack_SetTimeZoneParamCallback(String uid, int result,
                                                  int resultType) {
    }

    @Override
    public void CallBack_SetVideoModeParamCallback(String uid, int result,
                                                   int resultType) {
    }

    @Override
    public void CallBack_SetWifiParamCallback(String uid, int result,
                                              int resultType) {
    }

    @Override
    public void CallBack_SetFormatSDParamCallback(String did, int result, int resultType) {
        // The device callback may come from a worker thread, so toasts and the fragment flag are
        // changed only on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A result of 0 means the format command was accepted. The shared formatting flag
                // then stays true and blocks further format requests from the SD dialog. Advance
                // info is re-requested so the card state can refresh. With no device bound, the
                // flag is still set but nothing is re-requested.
                if (result == 0) {            // 操作成功
                    showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
                    MainCameraFragment.setFormattingSD(true);
                    if (mDevice != null) {
                        CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID, mNvrChannel);
                    }
                } else {
                    showToast(R.string.MyCameraStringMix_GeShiHuaShiBai);
                }
            }
        });

    }

    @Override
    public void CallBack_SetOSDItemParamCallback(String uid, int result,
                                                 int resultType) {
    }

    boolean IsPlayReceiver = false;

    @Override
    public void playStartError(int reagentCode) {
        // 播放错误回调
        LogHelper.d("tip", "error Code = " + reagentCode);
        // The parameter is copied to a final local so the Runnable can read it on the UI thread.
        final int errorCode = reagentCode;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first playback error of this screen can produce a toast, because
                // IsPlayReceiver is set after any report, negative or not. Non-negative codes
                // never toast but still block later ones. A null tip text also shows nothing.
                if (errorCode < 0 && !IsPlayReceiver) {
                    String result = ErrorCodeRegisterControl.getErrorTipByErrorCode(errorCode);
                    if (result != null)
                        ToastUtils.showLong(MyActivityMix_LiveViewNvrActivity.this, result);
                }
                IsPlayReceiver = true;
            }

        });
    }

    @Override
    public void CallBack_ProcessEventSensorReport(String did, byte[] data,
                                                  int sessionParent, int sessionChild, int cmd, int sensorType,
                                                  int channel, int status, int event) {
    }

    @Override
    public void callBackRecordFileSearchResult(String uid,
                                               byte[] recordDataArromArray, int num, long flag, int status,
                                               int year, int month, int day) {
    }

    @Override
    public void callBackCameraParamNotify(String uid, int sdCard,
                                          int recordType, int motionDetectSensitivity, int alarmType,
                                          int alarmTrigger, int upgradeStatus, int batteryElectricityLevel) {
    }

    @Override
    public void callBackCameraParamInfo(String uid, String firmwareVersion,
                                        String wifiName, int Channel, int BatteryElectricityLevel,
                                        int UpgradeStatus, int RecordType, int MotionDetectSensitivity,
                                        int AlarmTrigger, int AlarmType, int Plan, int SDSize, int SDSurplusSize,
                                        int BatteryStatus, int WifiSignal) {
    }

    @Override
    public void callBackGetNvrDiskInfo(List<NvrDiskInfo> mList) {
    }

    @Override
    public void getWifiState(String did, int state, int signal) {
        // State and signal travel in arg1/arg2 and the device id in obj, so the handler for 1112
        // must read them from those fields.
        Message msg = new Message();
        msg.what = 1112;
        msg.obj = did;
        msg.arg1 = state;
        msg.arg2 = signal;
        handler.sendMessage(msg);
    }

    @Override
    public void CallBack_DelSensorToPreset(boolean state) {

    }

    @Override
    public void CallBack_SetSensorAddPreset(boolean state) {

    }

    private boolean isGetPresetListSuccess;
    private boolean isThisGetList = false;
    private boolean isSupportPreset = false;
    @Override
    public void Callback_GetPresetList(String presetname, int presetnumber, boolean state) {
        // List callbacks arrive for every preset request, so rows are accepted only while this
        // screen has one outstanding. Without this gate, results meant for another listener would
        // be merged into this list.
        if (!isThisGetList) {
            return;
        }
        // A true state marks the end of the list. Only then is the request closed and the full
        // list shown. Each earlier call with a false state carries one preset and is forwarded as
        // a single row.
        if (state) {
            isGetPresetListSuccess = true;
            presetHandle.sendEmptyMessage(997);
            // Clearing the flag here means any row that arrives after the end marker is dropped
            // until a new request sets the flag again.
            isThisGetList = false;
        } else {
            Message msg = new Message();
            msg.what = 2;
            Bundle bundle = new Bundle();
            bundle.putString("presetName", presetname);
            bundle.putInt("presetIndex", presetnumber);
            msg.setData(bundle);
            presetHandle.sendMessage(msg);
        }

    }

    @Override
    public void callback_GetPresetGuradsInfo(String did, String presetname, int presetnumber, int runMode, int dwellTime) {

    }

    @Override
    public void callback_presetAddSuccess(boolean ret) {

        // On success the control dialog is updated and closed before the delayed refresh (999
        // after 300 ms). On failure only the 1000 message is posted, after 100 ms.
        if (ret) {
            if (mPresetControlDialog != null) {
                mPresetControlDialog.changeAddStatus();
                mPresetControlDialog.dismiss();
            }
            presetHandle.sendEmptyMessageDelayed(999, 300);
        } else {
            presetHandle.sendEmptyMessageDelayed(1000, 100);
        }


    }

    @Override
    public void callback_presetDelOneSuccess(boolean ret) {
        // Mirrors the add path. The dialog closes and 998 follows after 300 ms, while a failure
        // posts 1000 after 100 ms.
        if (ret) {
            if (mPresetControlDialog != null) {
                mPresetControlDialog.dismiss();
            }
            presetHandle.sendEmptyMessageDelayed(998, 300);
        } else {
            presetHandle.sendEmptyMessageDelayed(1000, 100);
        }
    }

    @Override
    public void callBack_PlayBackControlResult(String did, int channelNum, int fileType) {

    }

    @Override
    public void callBack_PushEventData(String did, byte[] data, int channel, int year, int month, int day, int hour, int minute, int second, int eventType) {

    }

    @Override
    public void callBackIpcAllConfiguration(boolean getSuccess) {

    }

    @Override
    public void callBaceVideoData(String uid, byte[] videobuf, int h264Data,
                                  int length, int width, int height, int timestamp) {
    }

    @Override
    public void callBack433Data(String uid, byte[] data, int year, int month, int day,
                                int time, int minite, int secend, int num) {
    }

    @Override
    public void callback_presetReSuccess(boolean ret) {
        // A successful rename closes the rename dialog and posts 996 after 100 ms. A failure posts
        // 1000.
        if (ret) {
            if (mRenameDialog != null) {
                mRenameDialog.dismiss();
            }
            presetHandle.sendEmptyMessageDelayed(996, 100);
        } else {
            presetHandle.sendEmptyMessageDelayed(1000, 100);
        }

    }

    @Override
    public void CallBack_CameraCapabilityInfo(String did,String jcDevType,String jcProvider, int fgSupportPir, int fgSupportRF,
                                              int fgSupportMotor, int devTypeCode, int fgSupportBt, int fgIrLedUseArrayLed, int fgUseAudioAmpSw,
                                              int fgIrcutLineInverse, int fgIrcutDrvUseAmp, int fgIrcutDetectInverse, int fgDsaCtrlMotor,
                                              int fgNoGlobalDefense, int fgUseDsa, int fgUartRecvEn, int fgUserSettingAr0130Type,
                                              int fgCmosResetDirNormal, int fgSupportZibeeMode, int bWiFiMode,
                                              int bztEnable, int fgSupportPreset,int iIpcAPHide, int fgSupportPirSensitivity,
                                              int fgSupportPirDelay, int fgSupportRfSensitivity, int bVer, int fgSupportEverySensorShareDefense,
                                              int fgSupportAlarmPushStyle) {
        LogHelper.d("ddd","CallBack_CameraCapabilityInfo = "
                + "  ,jcDevType = " + jcDevType+ "  ,did = " + did
                +"  ,jcDevType = " + jcDevType+"  ,jcProvider = " + jcProvider
                + "  ,fgSupportPir = " + fgSupportPir+ "  ,fgSupportRF = " + fgSupportRF
                + "  ,fgSupportMotor = " + fgSupportMotor+ "  ,jcDevType = " + devTypeCode+"  ,fgSupportBt = " + fgSupportBt
                + "  ,fgIrLedUseArrayLed = " + fgIrLedUseArrayLed+ "  ,fgUseAudioAmpSw = " + fgUseAudioAmpSw
                + "  ,fgIrcutLineInverse = " + fgIrcutLineInverse+ "  ,fgIrcutDrvUseAmp = " + fgIrcutDrvUseAmp
                + "  ,fgIrcutDetectInverse = " + fgIrcutDetectInverse+ "  ,fgDsaCtrlMotor = " + fgDsaCtrlMotor
                + "  ,fgNoGlobalDefense = " + fgNoGlobalDefense+ "  ,fgUseDsa = " + fgUseDsa
                + "  ,fgUartRecvEn = " + fgUartRecvEn+ "  ,fgUserSettingAr0130Type = " + fgUserSettingAr0130Type
                + "  ,fgCmosResetDirNormal = " + fgCmosResetDirNormal+ "  ,fgSupportZibeeMode = " + fgSupportZibeeMode
                + "  ,fgSupportPreset = " + fgSupportPreset+ "  ,bVer = " + bVer);

        // The support flag is refreshed on every capability report, but the first preset fetch
        // (message 995) is scheduled only once per activity instance. Later reports never
        // re-trigger it.
        isSupportPreset = fgSupportPreset == 1;
        if (isFristGetPresetList){
            presetHandle.sendEmptyMessageDelayed(995, 100);
            isFristGetPresetList = false;
        }
    }

    @Override
    public void CallBackCameraAdvanceInfo(String did, String szSDVer, String szKernalVer, int nCIF, int nMotion, int nCVBS, int nLanguage, int nBuzzer, int nScenario, int nInitPTZ, int nFlip, int nRecPreset, int nAlamMotion, int nAlamIO
            , int nAlamLevel0, int nAlamLevel1, int nAlamLevel2, int nIRLed, int nRecord, int nAutoRec, int nServerID1, int nServerPort1, int nServerID2, int n423ServerPort2, int nDDNSEnable, int nTimeZoneEnable, int nWifiMode, int nAudioMode, int nVideoMode
            , byte[] szFilterIpAddr, String szMAC, String szGwMAC, String szGwIP, String szCameraName, String szDDNSName, int nChannel) {

    }

    /**
     * The SDCardInfo array must hold at least 7 entries, since indices 2 through 6 are read. The
     * first positive index from 2 up picks the single dialog variant shown, and the method returns
     * there. If none is positive, no dialog is shown and the screen moves straight on through
     * goNext().
     */
    public void showSDCardInfoDialog(final int[] SDCardInfo) {
        View popview = LayoutInflater.from(MyActivityMix_LiveViewNvrActivity.this).inflate(R.layout.mylayout_m20210508_dialog_device_del_sd, null);
        popWindow = new PopupWindow(popview, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT, true);
        TextView text_title = (TextView) popview.findViewById(R.id.text_title);
        TextView comfirm_del_device_content = (TextView) popview.findViewById(R.id.comfirm_del_device_content);
        TextView comfirm_del_device_content2 = (TextView) popview.findViewById(R.id.comfirm_del_device_content2);
        TextView comfirm_del_device_content3 = (TextView) popview.findViewById(R.id.comfirm_del_device_content3);
        TextView comfirm_del_device_content4 = (TextView) popview.findViewById(R.id.comfirm_del_device_content4);
        TextView comfirm = (TextView) popview.findViewById(R.id.sd_comfirm);
        ImageView separator = (ImageView) popview.findViewById(R.id.separator);
        TextView cancel = (TextView) popview.findViewById(R.id.comfirm_del_device_cancel);
        TextView del_confirm = (TextView) popview.findViewById(R.id.comfirm_del_device_comfirm);
        View tran_iv = popview.findViewById(R.id.tran_iv);

        tran_iv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }

        });
        del_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A format already in progress blocks a second request. The dialog stays open so
                // the user sees the toast.
                if (MainCameraFragment.FormattingSD) {           //判断是否SD卡格式化尚未完毕
                    showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
                    return;
                }
                // This opens a second, confirming dialog. The FormatSD command is sent only if the
                // user confirms there.
                formatSDCard();
                popWindow.dismiss();
            }
        });

        comfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm moves on only in the index 6 variant. In the others it just closes the
                // dialog.
                if (SDCardInfo[6] > 0) {
                    goNext();
                }
                popWindow.dismiss();
            }

        });

        // The first outside touch only swaps in a new interceptor and does not close the window.
        // Only a second outside touch dismisses it. Both return false, so the touch still reaches
        // the popup's default handling.
        popWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == event.ACTION_OUTSIDE) {
                    popWindow.setTouchInterceptor(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == event.ACTION_OUTSIDE) {
                                popWindow.dismiss();
                            }
                            return false;
                        }

                    });
                }
                return false;
            }
        });


        popWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_findmycamera_tran));
        // Index 2 gives the only variant with the cancel and format buttons. Every later variant
        // hides them and shows just the confirm button.
        if (SDCardInfo[2] > 0) {
            comfirm_del_device_content3.setVisibility(View.VISIBLE);
            comfirm_del_device_content4.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            del_confirm.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
            comfirm.setVisibility(View.GONE);
            popWindow.showAtLocation(findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
            return;
        }
        if (SDCardInfo[3] > 0) {
            comfirm_del_device_content2.setVisibility(View.GONE);
            text_title.setVisibility(View.GONE);
            comfirm_del_device_content3.setVisibility(View.GONE);
            comfirm_del_device_content4.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            del_confirm.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            comfirm.setVisibility(View.VISIBLE);
            comfirm_del_device_content.setVisibility(View.VISIBLE);
            comfirm_del_device_content.setText(R.string.MyCameraStringMix_SDKaXieCuoWu);
            popWindow.showAtLocation(findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
            return;
        }
        if (SDCardInfo[4] > 0) {
            comfirm_del_device_content2.setVisibility(View.GONE);
            text_title.setVisibility(View.GONE);
            comfirm_del_device_content3.setVisibility(View.GONE);
            comfirm_del_device_content4.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            del_confirm.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            comfirm.setVisibility(View.VISIBLE);
            comfirm_del_device_content.setVisibility(View.VISIBLE);
            comfirm_del_device_content.setText(R.string.MyCameraStringMix_SDKaDuCuoWu);
            popWindow.showAtLocation(findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
            return;
        }
        // Unlike indices 3, 4 and 6, this variant keeps the title and the second content line and
        // replaces their text.
        if (SDCardInfo[5] > 0) {
            comfirm_del_device_content3.setVisibility(View.GONE);
            comfirm_del_device_content4.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            del_confirm.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            comfirm.setVisibility(View.VISIBLE);
            text_title.setText(R.string.MyCameraStringMix_SDKaSunHuai);
            comfirm_del_device_content.setText(R.string.MyCameraStringMix_SheBeiJianCeDaoSDKYSHWFLXJ);
            comfirm_del_device_content2.setText(R.string.MyCameraStringMix_BoFangQingZiXiJianC);
            popWindow.showAtLocation(findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
            return;
        }
        if (SDCardInfo[6] > 0) {
            comfirm_del_device_content2.setVisibility(View.GONE);
            text_title.setVisibility(View.GONE);
            comfirm_del_device_content3.setVisibility(View.GONE);
            comfirm_del_device_content4.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            del_confirm.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            comfirm.setVisibility(View.VISIBLE);
            comfirm_del_device_content.setVisibility(View.VISIBLE);
            comfirm_del_device_content.setText(R.string.MyCameraStringMix_KuaiManLeDangQianZhuangTWFGLX);
            popWindow.showAtLocation(findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
            return;
        }
        goNext();


    }

    /**
     * The order matters. The last frame is captured before the monitor is detached and the stream
     * stopped, and only then is the next screen started. mDevice must be non-null here, or
     * building the extras throws.
     */
    private void goNext() {
        lastsnap();
        if (monitor != null) {
            monitor.deattachCamera();
        }
        CPPPPChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
        Intent it = new Intent();
        Bundle b = new Bundle();
        b.putLong("db_id", mDevice.DBID);
        b.putString("dev_uuid", mDevice.UUID);
        b.putString("dev_uid", mDevice.UID);
        b.putString("view_acc", mDevice.viewAccount);
        b.putString("view_pwd", mDevice.viewPassword);
        b.putString("dev_nickName", mDevice.nickName);
        b.putInt("camera_channel", mDevice.channelIndex);
        // The boolean is passed as 1 or 0 under "camera_public".
        if (mDevice.isPublic)
            b.putInt("camera_public", 1);
        else
            b.putInt("camera_public", 0);
        b.putInt("nvrChannel", mNvrChannel);
        // Both the NVR channel chosen for this view and the device's own converted channel are
        // passed, under separate keys.
        b.putInt("nvrConversionChannel", mDevice.getiChannel());
        b.putBoolean("isLive", true);

        it.putExtras(b);
        it.setClass(MyActivityMix_LiveViewNvrActivity.this, MyActivityMix_EventShowUpActivity.class);
        this.startActivity(it);
    }

    /**
     * Formatting is irreversible, so the command is sent only from the positive button. The
     * negative button just closes the dialog.
     */
    private void formatSDCard() {
        new AlertDialog.Builder(MyActivityMix_LiveViewNvrActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)// 设置提示图片
                .setTitle(
                        MyActivityMix_LiveViewNvrActivity.this
                                .getText(R.string.MyCameraStringMix_JingGao)) // 设置提示的title
                .setMessage(
                        MyActivityMix_LiveViewNvrActivity.this
                                .getText(R.string.MyCameraStringMix_GeShiHuaMingLingJiangYQCSDCardNSYSJJX))// 设置提示的内容
                .setPositiveButton(
                        MyActivityMix_LiveViewNvrActivity.this
                                .getText(R.string.MyCameraStringMix_QueDing),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                CPPPPChannelManagement.getInstance().FormatSD(mDevUID, mNvrChannel);
                            }
                        })
                .setNegativeButton(
                        MyActivityMix_LiveViewNvrActivity.this
                                .getText(R.string.MyCameraStringMix_QuXiao),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        }

                ).show();
    }


    public void initPresetPopupWindow() {

        View popview = LayoutInflater.from(MyActivityMix_LiveViewNvrActivity.this).inflate(R.layout.mylayout_m20210508_popup_preset, null);

        // The height is a fixed 675 pixels, not dp, so the visible share of the screen varies with
        // density.
        presetPop = new PopupWindow(popview, RelativeLayout.LayoutParams.MATCH_PARENT,
                675);
        presetPop.setAnimationStyle(R.style.AnimationPreview);
        ImageView preset_back_iv = (ImageView) popview.findViewById(R.id.preset_back_iv);
        liv_preset_lv = (ListView) popview.findViewById(R.id.liv_preset_lv);
        liv_preset_lv.setAdapter(mPresetAdapter);
        no_preset_tips_ll = (LinearLayout) popview.findViewById(R.id.no_preset_tips_ll);
        getting_preset_tip = (TextView) popview.findViewById(R.id.getting_preset_tip);
        add_preset_ll = (LinearLayout) popview.findViewById(R.id.add_preset_ll);
        add_preset_ll.setOnClickListener(this);
        presetPop.setFocusable(true);
        presetPop.setOutsideTouchable(true);
        // A background drawable is set so outside-touch dismissal works on platform versions that
        // require one. The color is fully transparent.
        presetPop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        preset_back_iv.setOnClickListener(this);
        // Dismissing the popup by any route resets isShowBasicPanel.
        presetPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowBasicPanel = false;
                presetPop.dismiss();
            }
        });

        // Unlike the SD dialog, this window closes on the first outside touch.
        presetPop.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == event.ACTION_OUTSIDE) {
                    presetPop.dismiss();
                }
                return false;
            }
        });

    }

    private void record() {
    }


    private void setShowPlan() {


    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        return false;
    }

    Dialog mRenameDialog;

    PresetControlPanelDialog mPresetControlDialog;

    private PopupWindow popWindow;

    /**
     * This adapter shows a read-only list of strings. Rows cannot be selected because isEnabled
     * always returns false.
     */
    private class ShowInfoAdapter extends BaseAdapter {
        private Context context;

        private List<String> info = new ArrayList<String>();

        /**
         * The caller's list is used directly and replaces the default empty list, so passing null
         * makes getCount throw.
         */
        public ShowInfoAdapter(Context context, List<String> info) {
            super();
            this.context = context;
            this.info = info;
        }

        @Override
        public int getCount() {
            return info.size();
        }

        @Override
        public Object getItem(int position) {
            return info.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled through the ViewHolder tag, so the inflate and findViewById calls
            // run only for new rows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.mylayout_m20210508_list_item, null);
                holder.tvTitle = (TextView) convertView
                        .findViewById(R.id.tvTitle);
                holder.tvSubTitle = (TextView) convertView
                        .findViewById(R.id.tvSubTitle);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Appending "" turns a null entry into the text "null" instead of throwing.
            holder.tvTitle.setText(getItem(position) + "");
            return convertView;
        }

        class ViewHolder {
            TextView tvTitle;

            TextView tvSubTitle;

        }

    }
}
