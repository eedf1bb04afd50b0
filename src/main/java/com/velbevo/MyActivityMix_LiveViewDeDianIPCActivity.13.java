package com.velbevo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.baidu.push.DevIpAddressCallback_Manager;
import com.baidu.push.DevIpAddressInterface;
import com.baidu.push.GetProtectStateCallback_Manager;
import com.baidu.push.ProtectStatebackInterface;
import com.baidu.push.PushWifiStateCallback_Manager;
import com.baidu.push.PushWifiStatebackInterface;
import com.msg.messageManager.WifiApCallbackManager;
import com.msg.messageManagerInterface.WifiCallBackInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DevIpInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.LiveAboutCallback;
import com.sylato.manager.PlayBackResult_Manager;
import com.sylato.manager.PrivacyModeCallback;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.SynPhoneTimeCallback;
import com.sylato.manager.callbackif.LiveAboutInterface;
import com.sylato.manager.callbackif.PlaybackResultInterface;
import com.sylato.manager.callbackif.PrivacyModeInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.SynPhoneTimeInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.ByteUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.lang.ref.WeakReference;
import java.util.List;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory
        , IRegisterIOTCListener, GestureDetector.OnGestureListener
        , View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface, getCountBack,
        ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
        , RetrofitRxjavaLogsInterface {

    float defaultRadio;

    private DeviceInfo mDevice;

    public List list;
    boolean isruningRefresh;
    private String mDevUID;
    private String mDevUUID;
    private String mConnStatus;
    private int mOnlineNm;
    private boolean isOneShow;
    boolean StartisIFrame;
    private boolean onActivityRuning;
    private TextView dns_tv, gateway_tv, subnetmask_tv, ip_tv;
    private LinearLayout net_work_info_ll;
    private boolean isAutoGetIp;

    int PPPP_MODE;

    private AudioEncoder audioEncoder;

    private boolean isHorizontal;
    private boolean isFristGetPresetList;

    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList;
    private boolean isH265;// 记录是否是265。

    private boolean preferisLiving;
    private int streamType;
    private MyProgressBar mProgressBar;
    private int recPlayBackTimeUTC;

    private Handler handler;
    private Handler checkHandler;
    private Handler mZoomHandler;

    public void setPrivacyModeCallback() {
        PrivacyModeCallback.getInstance().setCallback(new PrivacyModeInterface() {

            @Override
            public void setPrivateModeCallback(String mDevUID,
                                               boolean success) {
                // A successful privacy mode set posts 1113 and a failure posts 1114; the handler
                // on the UI thread shows the result.
                if (success) {
                    handler.sendEmptyMessage(1113);
                } else {
                    handler.sendEmptyMessage(1114);
                }
            }

            @Override
            public void getPrivateModeCallback(String mDevUID,
                                               boolean success, int mode) {
                // The mode is stored in privacyMode and also sent in msg.obj, so the handler and
                // later reads see the same value. Failed reads post no message.
                if (success) {
                    Message MSG_GET_PRIVACY_MODE_MSG = handler.obtainMessage(1115);
                    MSG_GET_PRIVACY_MODE_MSG.obj = mode;
                    privacyMode = mode;
                    handler.sendMessage(MSG_GET_PRIVACY_MODE_MSG);

                }

            }
        });
    }

    private int privacyMode;

    // //////////写app时间到设备/////////////////
    public void setSynPhoneTimeCallback() {

        SynPhoneTimeCallback.getInstance().setCallback(new SynPhoneTimeInterface() {

            @Override
            public void setSynPhoneTimeCallback(boolean success) {
                // A successful time sync posts 1110 and a failure posts 1111.
                if (success) {
                    handler.sendEmptyMessage(1110);
                } else {
                    handler.sendEmptyMessage(1111);
                }
            }
        });

    }
    private int deviceZoomValue;

    private Handler presetHandle;



    // Prepares the decoder and converts the device snapshot to YUV420 off the UI thread
    class InitGet420BitmapThread extends Thread {
        @Override
        public void run() {
            initMediaDecode();
            // The YUV420 snapshot is built only after initMediaDecode returns, and message 1238 is
            // sent only once snapshopBytes is set, so the handler can use both the decoder and the
            // bytes together.
            snapshopBytes = ByteUtil.get420(mDevice.getSnapshot());
            mHandler.sendEmptyMessage(1238);
        }
    }

    protected void dealData() {
        mOnlineNm = -1;
        isH265 = mDevice.supportH265();
        isFristGetPresetList = true;
        preferisLiving = true;
        if (UIFuntionUtil.getStreamTypeFromDB()) {
            // The stream type saved for this device UID is read back here, keyed by
            // "DEVICE_LAST_STREAMTYPE" plus the UID; if nothing was saved, 1 is used.
            streamType = PreferenceUtil.getInstance().getInt("DEVICE_LAST_STREAMTYPE" + mDevice.UID, 1);
            LogHelper.d(" UIFuntionUtil.getStreamTypeFromDB streamType :" + streamType);
        }

        // 第一次请求取流 ; 暂停后重新取流

        if (mDevice != null && mDevice.connectionStatus == 2 ) {
            // Live streaming starts only when connectionStatus is 2; any other status skips the
            // request here, so the stream must be started again elsewhere once the device
            // connects.
            CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevice.UID, streamType, (BaseActivity) new WeakReference(this).get());
        }
        if (MyActivityMix_UbiaApplication.ISVRHARDDECODE && mDevice != null) {
            new InitGet420BitmapThread().start();
        }

        if(audioEncoder!=null){
            audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
        }

        openLockCallback()  ;
        setPrivacyModeCallback();
        setPrivacyPwdCallback();
        if (MyActivityMix_UbiaApplication.isVersionNameSub("40") && mDevice.getFgPlayFlashMusic() == 1) {
            CPPPPIPCChannelManagement.getInstance().getDeviceFlashMusicState(mDevice.UID);
            setPlayFlashMusicCallback();
        }
        setSettingInfomationCallback();

        setSynPhoneTimeCallback();

        PushWifiStateCallback_Manager.getInstance().setmCallback(
                new PushWifiStatebackInterface() {

                    @Override
                    public void PushWifiStatecallback(String uid,
                                                      final int state) {

                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                if (mProgressBar != null)
                                    mProgressBar.dismiss();

                                // Wifi push states 0 through 4 each show their own toast and then
                                // ask the device for its wifi state again. Any other state only
                                // dismisses the progress bar.
                                if (state == 1) {
                                    ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this
                                            , getText(R.string.MyCameraStringMix_SheZhiwifiLJSBKNYYMMCWLYXZ));
                                    CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);

                                } else if (state == 0) {

                                    ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getText(R.string.MyCameraStringMix_SheZhiWiFiCG));
                                    CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
                                } else if (state == 2) {
                                    ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBaiKeNengYYMMCWLYXZYSCZQPZZXLJ));
                                    CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
                                } else if (state == 3) {
                                    ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZWiFiCG));
                                    CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
                                } else if (state == 4) {
                                    ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZwifiLJSBKNYYMMCWLYXZ));
                                    CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
                                }
                            }
                        });
                    }
                });

        DevIpAddressCallback_Manager.getInstance().setmCallback(new DevIpAddressInterface() {

            @Override
            public void getNetGateLastUpdateState(boolean issuccess,
                                                  boolean isLastestServer) {
                // Message 103 means the check succeeded and the server is the latest, 102 means it
                // succeeded but the server is not the latest, and 101 means the check failed.
                if (issuccess) {
                    if (isLastestServer)
                        checkHandler.sendEmptyMessage(103);
                    else
                        checkHandler.sendEmptyMessage(102);
                } else {
                    checkHandler.sendEmptyMessage(101);
                }
            }

            @Override
            public void getDevIpAndType(final DevIpInfo dii) {
                // When direct setting is in use, IP reports are ignored, so the network info panel
                // is never filled by this path.
                if(UIFuntionUtil.useDirectSetting()){
                    return;
                }
                // Address reports for other devices are ignored. The UID is compared without
                // regard to case.
                if (!dii.UID.equalsIgnoreCase(mDevUID))
                    return;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (net_work_info_ll != null)

                            net_work_info_ll.setVisibility(View.VISIBLE);
                        if(mDevice!=null){
                            mDevice.setIpcIp(dii.ipAddressStr);
                            mDevice.setDii(dii);
                        }
                        if (ip_tv != null) {
                            ip_tv.setText(dii.ipAddressStr);
                        }
                        if (subnetmask_tv != null) {
                            subnetmask_tv.setText(dii.subNetMaskStr);
                        }
                        if (gateway_tv != null) {
                            gateway_tv.setText(dii.gatewayStr);
                        }
                        if (dns_tv != null) {
                            dns_tv.setText(dii.dnsStr);
                        }
                        // isAutoGetIp follows the device's DHCP flag, and setAuto_get_net_enable
                        // updates the controls to match.
                        isAutoGetIp = dii.fgDhcp;
                        setAuto_get_net_enable(dii.fgDhcp);

                    }
                });
            }

            @Override
            public void setNetWorkInfo(boolean state) {

                // Message 1234 means the network settings were applied and 1235 means they were
                // not.
                if (state)
                    handler.sendEmptyMessage(1234);
                else
                    handler.sendEmptyMessage(1235);

            }

            @Override
            public void getDevIpAddress(final boolean state, final String ip) {
                if(UIFuntionUtil.useDirectSetting()){
                    return;
                }
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (state) {
                            if (net_work_info_ll != null)
                                net_work_info_ll.setVisibility(View.VISIBLE);
                            mDevice.setIpcIp(ip);
                            if (ip_tv != null) {
                                ip_tv.setText(ip);
                            }
                        }
                    }
                });

            }

        });

        GetProtectStateCallback_Manager.getInstance().setmCallback(
                new ProtectStatebackInterface() {

                    @Override
                    public void getAlarmProtectcallback(final String uid,
                                                        final int alarmType, final boolean isOn) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (mProgressBar != null)
                                    mProgressBar.hide();
                                // The protect state is applied only for this device and only in
                                // portrait mode. Switch on maps to setProtection(0) and switch off
                                // to setProtection(1).
                                if (uid.equals(mDevice.UID)) {
                                    if (!isHorizontal) {// 判断是否为横屏
                                        if (isOn)
                                            setProtection(0, true);
                                        else
                                            setProtection(1, true);
                                    }

                                }

                            }
                        });
                    }

                    @Override
                    public void setAlarmProtectcallback(String uid,
                                                        int alarmType, boolean isSuc) {

                    }
                });

        WifiApCallbackManager.getInstance().setmCallback(
                new WifiCallBackInterface() {

                    @Override
                    public void getSWifiApCallback(List<AVIOCTRLDEFs.SWifiAp> apLists) {
                        // The list is cleared and then refilled, so it holds only the newest scan.
                        // The manager's own copy is emptied before message 10241 tells the UI to
                        // redraw.
                        m_wifiList.clear();
                        m_wifiList.addAll(apLists);
                        WifiApCallbackManager.getInstance().clearWifiList();
                        handler.sendEmptyMessage(10241);
                    }
                });

        LiveAboutCallback.getInstance().setCallback(new LiveAboutInterface() {

            @Override
            public void getPtzZoomValue(String mUID, int ptzZoomValue) {
                // Zoom reports are dropped unless the device supports auto focus (flag equal to 1)
                // and the report's UID matches this device.
                if (mDevice.getFgSupportAutoFocus() == 1 && mDevice.UID.equals(mUID)) {
                    Message msg = new Message();
                    msg.what = 103;
                    msg.obj = mUID;
                    // A zoom value below 1 (zero or negative) is replaced with 10 before it is
                    // stored and sent, so deviceZoomValue is always at least 1 after this step.
                    if (ptzZoomValue < 1) {
                        ptzZoomValue = 10;
                    }
                    msg.arg1 = ptzZoomValue;
                    // deviceZoomValue is assigned before setMaxDeviceZoomValue runs so that call
                    // sees the new value; the message to mZoomHandler carries the same number in
                    // arg1.
                    deviceZoomValue = ptzZoomValue;
                    setMaxDeviceZoomValue();

                    mZoomHandler.sendMessage(msg);
                }
            }

            @Override
            public void controlPtz(boolean success) {
                if (success) {
                    // Only after a PTZ command succeeds is the zoom value queried again, and the
                    // answer comes back through getPtzZoomValue above.
                    CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(mDevUID);
                }
            }
        });
        // isFristGetPresetList is set true at the start of dealData, so this branch runs on every
        // dealData call; the preset request (995) is posted after 100 ms.
        if (isFristGetPresetList) {
            presetHandle.sendEmptyMessageDelayed(995, 100);
            isFristGetPresetList = false;
        }

        PlayBackResult_Manager.getInstance().setmCallback(new PlaybackResultInterface() {
            @Override
            public void push_PlaybackResult(int channel, final int type, final int result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any playback result clears recPlayBackTimeUTC. A result of -1 also shows
                        // a failure toast.
                        recPlayBackTimeUTC = 0;
                        mProgressBar.dismiss();

                        if (result == -1) {
                            showToast(R.string.MyCameraStringMix_BoFangLuXiangShiBai);
                        }
                    }
                });
            }
        });
        getDeviceData();

    }

    /**
     * Resets the per-session flags and registers this activity as the play and system-parameter
     * listener. Returns early, with no listeners set, if the channel manager is not available.
     */
    private void initData() {
        isH265 = mDevice.supportH265();
        mOnlineNm = -1;
        isOneShow = true;
        StartisIFrame = false;
        onActivityRuning = true;
        isruningRefresh = false;
        defaultRadio = 0.618f;

        // mDevice was already dereferenced through supportH265 above, so this check only guards
        // the I-frame reset and the P2P mode copy.
        if(mDevice != null) {
            mDevice.isHaveIframe = false;
            PPPP_MODE=mDevice.StatusP2Pmode;
        }
        // Everything below needs the channel manager, so it is skipped when the instance is null.
        if (CPPPPIPCChannelManagement.getInstance() == null) return;
        CPPPPIPCChannelManagement.getInstance().setPlayInterface((BridgeService.PlayInterface) new WeakReference<>(this).get());
        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
        if(UIFuntionUtil.getStreamTypeFromDB()){
            streamType = PreferenceUtil.getInstance().getInt("DEVICE_LAST_STREAMTYPE" + mDevice.UID, 1);
            LogHelper.d(" UIFuntionUtil.getStreamTypeFromDB streamType :"+streamType);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogHelper.v("main", "LiveView onNewIntent setIntent(intent) ");
        // setIntent must run first so that getIntent below returns the new extras, not the ones
        // that started the activity.
        setIntent(intent);

        // The device UID, UUID and connection status are replaced from the new intent; a missing
        // key leaves the field null.
        Bundle bundle = getIntent().getExtras();
        mDevUID = bundle.getString("dev_uid");
        mDevUUID = bundle.getString("dev_uuid");
        mConnStatus = bundle.getString("conn_status");

        LogHelper.v("main", "Liveview onNewIntent this.mDevUID =" + mDevUID);
    }
}
