package com.sylato;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.push.GetProtectStateCallback_Manager;
import com.baidu.push.ProtectStatebackInterface;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

/**
 * Device settings screen for dev_uid on channel mNvrChannel. Most device callbacks are acted on
 * only while this activity is the running one and the uid matches dev_uid, ignoring case. The UI
 * work is posted to the main thread.
 */
public class MyActivityMix_DeviceSettingActivity extends BaseActivity implements OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult{
    /**
     * Last weekly record-time block received, at least 60 bytes long. It is null until one
     * arrives.
     */
    private byte[] recordtime;

    private MyProgressBar mProgressBar;
    String dev_uid;


    private DeviceInfo mDeviceInfo;
    int mNvrChannel;
    private View view2;
    private PopupWindow popWindow;

    @Override
    public void CallBack_SetMotiondetectParamCallback(String uid, final int result, int value) {
        // Callbacks for other devices, or those arriving while another activity is in front, are
        // ignored.
        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&&uid.equalsIgnoreCase(dev_uid)){
            runOnUiThread(new Runnable() {
                public void run() {
                    mProgressBar.dismiss();
                    if(mDeviceInfo!=null){
                        // The advanced info is requested again after every set, on success or
                        // failure, so the screen reloads what the device actually holds.
                        CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid,mNvrChannel);

                    }
                    if (result == 0) {

                        showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                    } else {
                        showToast(R.string.MyCameraStringMix_XiuGaiShiBai);

                    }
                }
            });
        }

    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String uid, final int result, int value) {

        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&&uid.equalsIgnoreCase(dev_uid)){
            runOnUiThread(new Runnable() {
                public void run() {
                    mProgressBar.dismiss();
                    if(mDeviceInfo!=null){
                        CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid,mNvrChannel);
                    }
                    if (result == 0) {
                        showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                    } else {
                        showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                    }
                }
            });
        }


    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String uid,
                                                    final int result, int value) {
        // This callback has no running-activity or uid filter, so it reacts to any device's
        // record-type result.
        runOnUiThread(new Runnable() {
            public void run() {
                mProgressBar.dismiss();
                if(mDeviceInfo!=null){
                    CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid,mNvrChannel);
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
    public void CallBack_SetVideoModeParamCallback(String uid, final int result, int value) {
        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&&uid.equalsIgnoreCase(dev_uid)){
            runOnUiThread(new Runnable() {
                public void run() {
                    mProgressBar.dismiss();
                    if(mDeviceInfo!=null){
                        CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid,mNvrChannel);
                    }
                    if (result == 0) {
                        showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                    } else {
                        showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                    }
                }

            });
        }

    }




    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String uid,final int ayth, int m) {
        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&&uid.equalsIgnoreCase(dev_uid)){
            runOnUiThread(new Runnable() {
                public void run() {
                    mProgressBar.dismiss();
                    if(mDeviceInfo!=null){
                        CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid,mNvrChannel);
                    }
                    // Only 0 shows the first message. 12 and every other value show the second.
                    if (ayth == 0) {
                        showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                    } else if(ayth == 12){
                        showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                    }else {
                        showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                    }
                }
            });
        }

    }

    @Override
    public void CallBack_SetOSDItemParamCallback(String uid, final int result, int value) {
        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&&uid.equalsIgnoreCase(dev_uid)){
            runOnUiThread(new Runnable() {
                public void run() {
                    // Here the toast comes before the refresh request, and the progress bar is
                    // dismissed last.
                    if (result == 0) {
                        showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                    } else {
                        showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                    }
                    if(mDeviceInfo!=null){
                        CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid,mNvrChannel);
                    }
                    mProgressBar.dismiss();
                }
            });
        }

    }



    @Override
    public void CallBack_SetNewPasswordParamCallback(String uid, final int result, int value) {

        runOnUiThread(new Runnable() {
            public void run() {
                // 0 shows the first message, and any other value shows the second.
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                } else {
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
                if(mDeviceInfo!=null){
                    CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid,mNvrChannel);
                }
            }
        });


    }


    @Override
    public void CallBack_SetWifiParamCallback(String uid, final int result, int wifistate) {
        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&&uid.equalsIgnoreCase(dev_uid)){
            runOnUiThread(new Runnable() {
                public void run() {
                    if (result == 0) {

                        // The access point list is requested again 3000 ms later through handler.
                        // A non-zero result only shows a toast and schedules nothing.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                CPPPPChannelManagement.getInstance().GetListWifiAp(mDeviceInfo.UID,mNvrChannel);
                            }
                        }, 3000);
                    } else {
                        showToast(R.string.MyCameraStringMix_XiuGaiShiBai);


                    }

                }
            });
        }

    }


    @Override
    public void CallBack_SetFormatSDParamCallback(String uid, final int result, int value) {

        runOnUiThread(new Runnable() {
            public void run() {

                // Only a 0 result marks the card as formatting and refreshes the info. Other
                // results just show the failure toast.
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
                    MainCameraFragment.setFormattingSD(true);
                    if(mDeviceInfo!=null){
                        CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid,mNvrChannel);
                    }
                } else {
                    showToast(R.string.MyCameraStringMix_GeShiHuaShiBai);
                }

            }
        });

    }




    @Override
    public void CallBack_GetRecordTimeWeekResult(final String uid, final byte[] bt, int value) {
        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&&uid.equalsIgnoreCase(dev_uid)){
            runOnUiThread(new Runnable() {
                public void run() {
                    LogHelper.v("deviceinfo", "bt.length =" + bt.length);
                    // Blocks shorter than 60 bytes are dropped, so recordtime keeps its previous
                    // value or stays null.
                    if (bt.length < 60) {

                        LogHelper.v("deviceinfo", "bt.length =" + bt.length);
                        return;
                    }
                    recordtime = bt;

                }
            });
        }

    }


    @Override
    public void CallBack_SetIRLedParamCallback(String uid, final int result, int value) {
        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&&uid.equalsIgnoreCase(dev_uid)){
            runOnUiThread(new Runnable() {
                public void run() {
                    if (result == 0) {
                        showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                        // Unlike most set callbacks, the refresh is requested only after a
                        // successful change.
                        if(mDeviceInfo!=null){
                            CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid,mNvrChannel);
                        }else{
                            LogHelper.v("mDeviceInfo", "mDeviceInfo = null");
                        }
                    } else {
                        showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                    }

                }
            });
        }

    }

    @Override
    public void CallBack_CameraCapabilityInfo(String did,
                                              String jcDevType,
                                              String jcProvider,
                                              int fgSupportPir,
                                              int fgSupportRF,
                                              int fgSupportMotor,
                                              int jcDevType_intVer,
                                              int fgSupportBt ,
                                              int fgIrLedUseArrayLed,
                                              int fgUseAudioAmpSw,
                                              int fgIrcutLineInverse,
                                              int fgIrcutDrvUseAmp,
                                              int fgIrcutDetectInverse,
                                              int fgDsaCtrlMotor ,
                                              int fgNoGlobalDefense,
                                              int fgUseDsa,
                                              int fgUartRecvEn,
                                              int fgUserSettingAr0130Type,
                                              int fgCmosResetDirNormal,
                                              int fgSupportZibeeMode,
                                              int fgMMCBlockEnable,
                                              int fgEverHadActored,
                                              int fgSupportPreset,
                                              int fgCenterSupportAlarmTaskUpdate,
                                              int fgcloseAllAlarmTask,
                                              int fgDisableAlarmAccessDaemon,
                                              int fgExtendedCapability,
                                              int  jcSDK_iVer,int newAtrr,
                                              int fgAudio) {

        // This logs for every device before the running-activity and uid filter below is applied.
        Log.i("ddd",mDeviceInfo.UID+"---"+mDeviceInfo.getiChannel()+
                "=====CallBack_CameraCapabilityInfo =   ,jcDevType = " + jcDevType +"  ,did = " + did +"  ,jcDevType = " + jcDevType +
                "  ,jcProvider = " + jcProvider + "  ,fgSupportPir = " + fgSupportPir + "  ,fgSupportRF = " + fgSupportRF+
                "  ,fgSupportMotor = " + fgSupportMotor + "  ,jcDevType = " + jcDevType_intVer + "  ,fgSupportBt = " + fgSupportBt+
                "  ,fgIrLedUseArrayLed = " + fgIrLedUseArrayLed + "  ,fgUseAudioAmpSw = " + fgUseAudioAmpSw + "  ,fgIrcutLineInverse = " + fgIrcutLineInverse+
                "  ,fgIrcutDrvUseAmp = " + fgIrcutDrvUseAmp + "  ,fgIrcutDetectInverse = " + fgIrcutDetectInverse + "  ,fgDsaCtrlMotor = " + fgDsaCtrlMotor+
                "  ,fgNoGlobalDefense = " + fgNoGlobalDefense + "  ,fgUseDsa = " + fgUseDsa + "  ,fgUartRecvEn = " + fgUartRecvEn+
                "  ,fgUserSettingAr0130Type = " + fgUserSettingAr0130Type + "  ,fgCmosResetDirNormal = " + fgCmosResetDirNormal + "  ,fgSupportZibeeMode = " + fgSupportZibeeMode+
                "  ,fgSupportPreset = " + fgSupportPreset +
                "  ,bVer = " + jcSDK_iVer +
                "====newAtrr=" + newAtrr+
                "===fgAudio="+fgAudio
        );

        // jcDevType and jcProvider are only logged as well.
        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&&did.equalsIgnoreCase(dev_uid)){

            // the SDK version is only logged, not passed on
            setCapability(fgSupportPir,
                    fgSupportRF,
                    fgSupportMotor,
                    jcDevType_intVer,
                    fgSupportBt ,
                    fgIrLedUseArrayLed,
                    fgUseAudioAmpSw,
                    fgIrcutLineInverse,
                    fgIrcutDrvUseAmp,
                    fgIrcutDetectInverse,
                    fgDsaCtrlMotor ,
                    fgNoGlobalDefense,
                    fgUseDsa,
                    fgUartRecvEn,
                    fgUserSettingAr0130Type,
                    fgCmosResetDirNormal,
                    fgSupportZibeeMode,
                    fgMMCBlockEnable,
                    fgEverHadActored,
                    fgSupportPreset,
                    fgCenterSupportAlarmTaskUpdate,
                    fgcloseAllAlarmTask,
                    fgDisableAlarmAccessDaemon,
                    fgExtendedCapability,
                    newAtrr,
                    fgAudio);


        }
    }

    @Override
    public void CallBack_ProcessEventSensorReport(String uid, byte[] data, int value, final int Eventtype,
                                                  int arg1, int arg2, int arg3, int arg4, int arg5) {
        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&&uid.equalsIgnoreCase(dev_uid)){
            runOnUiThread(new Runnable() {
                public void run() {
                    // event types 0 to 2 end the match-coding state
                    if (Eventtype == 0 || Eventtype == 1 || Eventtype == 2) {
                        MyActivityMix_UbiaApplication.ISMATCHCODING = false;
                    }
                }
            });
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 123 result is passed back up and closes this screen whatever the request code was.
        if (resultCode == 123) {
            setResult(123);
            finish();

        }
        // For request 1111 the result code 1112 and its data are handed to the caller unchanged.
        if (requestCode == 1111 && resultCode == 1112 ) {
            setResult(resultCode, data);
            finish();
        }
    }

    private void initprotectManager(){
        // The callback is registered on the shared GetProtectStateCallback_Manager instance. The
        // set callback is left empty, so only get results change this screen.
        GetProtectStateCallback_Manager.getInstance().setmCallback(new ProtectStatebackInterface() {
            @Override
            public void getAlarmProtectcallback(final String Uid,final int channel,final boolean isAlarm) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressBar != null) {
                            mProgressBar.hide();
                        }
                        // The progress bar is hidden for any device's report. The protection state
                        // changes only when both the uid and the channel match. isAlarm true maps
                        // to setProtection(0, true), and false maps to setProtection(1, true).
                        if (Uid.equalsIgnoreCase(mDeviceInfo.UID)
                                && channel == mDeviceInfo.getiChannel()) {
                            if(isAlarm){
                                setProtection(0,true);
                            }else{
                                setProtection(1,true);
                            }
                        }
                    }
                });
            }
            @Override
            public void setAlarmProtectcallback(String uid,int channel,boolean isAlarm) {
            }
        });
    }

    @Override
    public void getWifiState(String did, int primaryInfo, int otherInfo) {
        // The values are handed to handler as message 1112, with did in obj, primaryInfo in arg1
        // and otherInfo in arg2. They are processed on the handler's thread, not the caller's.
        Message msg = new Message();
        msg.what = 1112;
        msg.obj = did;
        msg.arg1 = primaryInfo;
        msg.arg2 = otherInfo;
        handler.sendMessage(msg);
    }

    public void showSDCardInfoDialog(int[] SD_type_count){
        View contentView = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_dialog_device_del_sd, null);
        // The popup fills the window and is created focusable. Each call builds a new popWindow
        // and replaces the reference the listeners use.
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView title = contentView.findViewById(R.id.text_title);
        TextView sdMessage = contentView.findViewById(R.id.comfirm_del_device_content);
        TextView protectedFile = contentView.findViewById(R.id.comfirm_del_device_content2);
        TextView needReformatting = contentView.findViewById(R.id.comfirm_del_device_content3);
        TextView clickButton1 = contentView.findViewById(R.id.comfirm_del_device_content4);
        TextView comfirm = contentView.findViewById(R.id.sd_comfirm);
        ImageView separator = contentView.findViewById(R.id.separator);
        TextView cancel = contentView.findViewById(R.id.comfirm_del_device_cancel);
        TextView comformat = contentView.findViewById(R.id.comfirm_del_device_comfirm);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        comformat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // FormattingSD is set in the format result callback when the result is 0. While it
                // is set, further taps only repeat the in-progress toast and the popup stays open.
                if(MainCameraFragment.FormattingSD){
                    ToastUtils.showShort(MyActivityMix_DeviceSettingActivity.this, getString(R.string.MyCameraStringMix_GeShiHuaZhong));
                }else {
                    // Format SD card
                    formatSDCard();
                    popWindow.dismiss();
                }
            }
        });
        comfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        View tran_iv =contentView.findViewById(R.id.tran_iv);
        tran_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        // The interceptor is replaced on the first outside touch, so one outside tap only arms it
        // and a second outside tap dismisses. Returning false in both leaves the event to the
        // window's normal handling.
        popWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only outside touches are acted on, and every touch returns false.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE){

                    popWindow.setTouchInterceptor(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            if (event.getAction() == MotionEvent.ACTION_OUTSIDE){
                                popWindow.dismiss();
                                return false;
                            }
                            return false;
                        }

                    });

                }
                return false;
            }
        });
        // A background drawable is set on the popup along with the outside-touch handling above.
        popWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_findmycamera_tran));
        // The counters are checked in the order 2, 3, 4, 5 and only the first positive one picks a
        // layout. For {0,0,0,1,1,0} only the index 3 message shows. If indexes 2 to 5 are all
        // zero, nothing is shown. The array must have at least six entries whenever indexes 2 to 4
        // are zero.
        if(SD_type_count[2]>0){

            needReformatting.setVisibility(View.VISIBLE);
            clickButton1.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            comformat.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
            comfirm.setVisibility(View.GONE);
            // Only this branch keeps the format and cancel buttons. The other branches leave just
            // the single confirm button.
            popWindow.showAtLocation(view2.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);
        }else if(SD_type_count[3]>0){

            // The index 3 and 4 branches hide the title and show only sdMessage with a single
            // confirm button. They differ only in the text.
            protectedFile.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            needReformatting.setVisibility(View.GONE);
            clickButton1.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            comformat.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            comfirm.setVisibility(View.VISIBLE);
            sdMessage.setVisibility(View.VISIBLE);
            sdMessage.setText(R.string.MyCameraStringMix_SDKaXieCuoWu);
            popWindow.showAtLocation(view2.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);

        }else if(SD_type_count[4]>0){

            protectedFile.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            needReformatting.setVisibility(View.GONE);
            clickButton1.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            comformat.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            comfirm.setVisibility(View.VISIBLE);
            sdMessage.setVisibility(View.VISIBLE);
            sdMessage.setText(R.string.MyCameraStringMix_SDKaDuCuoWu);
            popWindow.showAtLocation(view2.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);

        }else if(SD_type_count[5]>0){

            // The index 5 branch keeps the title and the protectedFile line and replaces their
            // texts.
            needReformatting.setVisibility(View.GONE);
            clickButton1.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            comformat.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            comfirm.setVisibility(View.VISIBLE);
            title.setText(R.string.MyCameraStringMix_SDKaSunHuai);
            sdMessage.setText(R.string.MyCameraStringMix_SheBeiJianCeDaoSDKYSHWFLXJ);
            protectedFile.setText(R.string.MyCameraStringMix_BoFangQingZiXiJianC);
            popWindow.showAtLocation(view2.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);

        }
    }

    @Override
    public void callBackIpcAllConfiguration(boolean nCallBack) {
        // true is forwarded to handler as message 333 and false as 334.
        if (nCallBack) {
            handler.sendEmptyMessage(333);
        } else {
            handler.sendEmptyMessage(334);
        }
    }
}
