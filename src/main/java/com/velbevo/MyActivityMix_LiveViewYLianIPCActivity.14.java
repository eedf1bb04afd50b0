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
import com.baidu.push.WANStreamInterface;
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
import com.sylato.manager.callbackif.SynPhoneTimeInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Live view for a single camera. The activity registers itself with the device callback managers,
 * and replies from those managers are moved onto the UI thread or into handlers.
 */
public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, CallbackTimeSecListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,
        PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {
    private MyProgressBar mProgressBar;
    private String mDevUID, mDevUUID;
    private DeviceInfo mDevice;
    private String mConnStatus;
    private boolean isOneShow;

    private boolean onActivityRuning;

    // PPPP Status
    int PPPP_MODE;

    private AudioEncoder audioEncoder;
    private boolean isHorizontal;

    private boolean isAutoGetIp;
    private TextView ip_tv;
    private TextView subnetmask_tv;
    private TextView gateway_tv;
    private TextView dns_tv;
    private LinearLayout net_work_info_ll;
    public List list;

    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList;

    private boolean isH265;

    private int streamType;

    private boolean isFristGetPresetList;
    /**
     * Cleared to 0 whenever a playback result arrives.
     */
    private int recPlayBackTimeUTC;
    private Handler presetHandle;
    private Handler checkHandler;
    private Handler mZoomHandler;

    private boolean preferisLiving;

    protected void dealData() {
        mOnlineNm = -1;
        isH265 = mDevice.supportH265();
        isFristGetPresetList = true;
        preferisLiving = true;

        if (UIFuntionUtil.getStreamTypeFromDB()) {
            // The stream type is read from preferences under "DEVICE_LAST_STREAMTYPE" plus the
            // UID, and defaults to 1. When the DB option is off, streamType keeps whatever value
            // it already had.
            streamType = PreferenceUtil.getInstance().getInt("DEVICE_LAST_STREAMTYPE" + mDevice.UID, 1);
            LogHelper.d(" UIFuntionUtil.getStreamTypeFromDB streamType :" + streamType);
        }

        // The live stream starts here only when connectionStatus equals 2; otherwise dealData only
        // registers callbacks.
        if (mDevice != null && mDevice.connectionStatus == 2) {

            CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevice.UID, streamType, new WeakReference<BaseActivity>(this).get());
        }
        if (audioEncoder != null) {
            audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
        }
        // 获取门锁状态
        openLockCallback();
        setPrivacyModeCallback();
        setPrivacyPwdCallback();
        //获取闪光灯状态
        if (MyActivityMix_UbiaApplication.isVersionNameSub("40") && mDevice.getFgPlayFlashMusic() == 1) {
            CPPPPIPCChannelManagement.getInstance().getDeviceFlashMusicState(mDevice.UID);
            setPlayFlashMusicCallback();
        }

        //开启几个回调
        setSettingInfomationCallback();
        setSynPhoneTimeCallback();
        setLedSemaphoreCallback();

        PushWifiStateCallback_Manager.getInstance().setmCallback(new PushWifiStatebackInterface() {

            @Override
            public void PushWifiStatecallback(String uid, final int state) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The progress bar is dismissed for any state. Only states 0 to 4 show a
                        // message and re-query the WiFi state; other values do nothing more.
                        if (mProgressBar != null)
                            mProgressBar.dismiss();
                        if (state == 1) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getText(R.string.MyCameraStringMix_SheZhiwifiLJSBKNYYMMCWLYXZ));
                            CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
                        } else if (state == 0) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getText(R.string.MyCameraStringMix_SheZhiWiFiCG));
                            CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
                        } else if (state == 2) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBaiKeNengYYMMCWLYXZYSCZQPZZXLJ));
                            CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
                        } else if (state == 3) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZWiFiCG));
                            CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
                        } else if (state == 4) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZwifiLJSBKNYYMMCWLYXZ));
                            CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
                        }
                    }
                });
            }
        });

        // 获取摄像机的ip地址变化通知
        DevIpAddressCallback_Manager.getInstance().setmCallback(new DevIpAddressInterface() {
            @Override
            public void getDevIpAddress(final boolean getSuccess, final String ipAddress) {
                // With direct setting in use, IP reports are ignored and the network info panel is
                // left unchanged.
                if (UIFuntionUtil.useDirectSetting()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // This callback does not check the UID, so any device's address is written
                        // into mDevice when it succeeds.
                        if (getSuccess) {
                            if (net_work_info_ll != null)
                                net_work_info_ll.setVisibility(View.VISIBLE);
                            mDevice.setIpcIp(ipAddress);
                            if (ip_tv != null) {
                                ip_tv.setText(ipAddress);
                            }
                        }
                    }
                });

            }

            @Override
            public void getDevIpAndType(final DevIpInfo dii) {
                if (UIFuntionUtil.useDirectSetting()) {
                    return;
                }
                // Unlike getDevIpAddress, this callback ignores reports for any UID other than the
                // one shown here.
                if (!dii.UID.equalsIgnoreCase(mDevUID)) {// 只处理当前设备
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (net_work_info_ll != null)
                            net_work_info_ll.setVisibility(View.VISIBLE);
                        if (mDevice != null) {
                            mDevice.setIpcIp(dii.ipAddressStr);
                            mDevice.setDii(dii);
                        }
                        if (ip_tv != null) {
                            ip_tv.setText(dii.ipAddressStr);
                        }
                        if (subnetmask_tv != null) {
                            subnetmask_tv.setText(dii.subNetMaskStr);// 子网掩码
                        }
                        if (gateway_tv != null) {
                            gateway_tv.setText(dii.gatewayStr);// 网关
                        }
                        if (dns_tv != null) {
                            dns_tv.setText(dii.dnsStr);// dns
                        }
                        // DHCP on means the address is obtained automatically; the manual fields
                        // are enabled or disabled to match.
                        isAutoGetIp = dii.fgDhcp;
                        setAuto_get_net_enable(dii.fgDhcp);
                    }
                });
            }

            @Override
            public void setNetWorkInfo(boolean getSuccess) {
                if (getSuccess) {
                    // Handler codes: 1234 means the network settings were applied and 1235 means
                    // they failed.
                    handler.sendEmptyMessage(1234);
                } else {
                    handler.sendEmptyMessage(1235);
                }
            }


            @Override
            public void getNetGateLastUpdateState(boolean isLastSuccess, final boolean isDhcp) {
                // checkHandler codes are 101 when the last update failed, 102 when it succeeded
                // with a static address, and 103 when it succeeded with DHCP.
                if (isLastSuccess) {
                    if (isDhcp) {
                        checkHandler
                                .sendEmptyMessage(103);
                    } else {
                        checkHandler
                                .sendEmptyMessage(102);
                    }
                } else {
                    checkHandler
                            .sendEmptyMessage(101);
                }

            }
        });
        //获取布放防撤状态
        GetProtectStateCallback_Manager.getInstance().setmCallback(new ProtectStatebackInterface() {

            @Override
            public void getAlarmProtectcallback(final String Uid, final int channel, final boolean isProtect) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The progress bar is hidden for every report, but the protection view
                        // changes only for this device and only in portrait. Protected maps to 0
                        // and unprotected maps to 1.
                        if (mProgressBar != null) {
                            mProgressBar.hide();
                        }
                        if (Uid.equals(mDevice.UID) && !isHorizontal) {
                            if (isProtect) {// 已布放否则未布防
                                setProtection(0, true);
                            } else {
                                setProtection(1, true);
                            }
                        }
                    }
                });

            }

            @Override
            public void setAlarmProtectcallback(String uid, int channel, boolean success) {
            }
        });

        WifiApCallbackManager.getInstance().setmCallback(new WifiCallBackInterface() {
            @Override
            public void getSWifiApCallback(List<AVIOCTRLDEFs.SWifiAp> wifiAps) {
                // Copy the reported access points before the manager clears its list, so
                // m_wifiList keeps its own entries for the 10241 refresh.
                m_wifiList.clear();
                m_wifiList.addAll(wifiAps);
                WifiApCallbackManager.getInstance().clearWifiList();
                handler.sendEmptyMessage(10241);
            }
        });
        //获取摄像机变焦值
        LiveAboutCallback.getInstance().setCallback(new LiveAboutInterface() {
            @Override
            public void getPtzZoomValue(String uid, int type) {
                // Zoom reports are used only for the current device, and only when it supports
                // auto focus; other reports are dropped.
                if (mDevice.getFgSupportAutoFocus() == 1 && mDevice.UID.equals(uid)) {
                    Message msg = new Message();
                    msg.what = 103;
                    msg.obj = uid;
                    // Zoom values below 1 are replaced by 10; for example 0 or -1 becomes 10 and 5
                    // stays 5. The value is stored in deviceZoomValue before setMaxDeviceZoomValue
                    // runs.
                    if (type < 1) {
                        type = 10;
                    }
                    msg.arg1 = type;
                    deviceZoomValue = type;
                    setMaxDeviceZoomValue();
                    mZoomHandler.sendMessage(msg);
                }
            }

            // After a successful PTZ move, the zoom value is read back so the zoom display follows
            // the device.
            @Override
            public void controlPtz(boolean isSuccess) {
                if (isSuccess) {
                    CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(mDevUID);
                }

            }



        });
        //获取预置点集合
        if (isFristGetPresetList) {
            presetHandle.sendEmptyMessageDelayed(995, 100);
            isFristGetPresetList = false;
        }
        PlayBackResult_Manager.getInstance().setmCallback(new PlaybackResultInterface() {

            @Override
            public void push_PlaybackResult(int channel, final int recordType, final int result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Every playback result resets the playback time and dismisses the
                        // progress bar; only -1 shows the failure toast. The channel and record
                        // type are ignored.
                        recPlayBackTimeUTC = 0;
                        mProgressBar.dismiss();
                        if (result == -1) {
                            showToast(R.string.MyCameraStringMix_BoFangLuXiangShiBai);
                        }

                    }
                });
            }
        });

        // This runs after every callback above has been registered.
        getDeviceData();
    }

    private int deviceZoomValue;

    private void initData() {
        isH265 = mDevice.supportH265();
        mOnlineNm = -1;
        // Reset per-session state: the online count goes back to -1, and the I-frame flag is
        // cleared before a new stream arrives.
        isOneShow = true;
        onActivityRuning = true;
        isruningRefresh = false;
        defaultRadio = 0.618f;
        if (mDevice != null) {
            mDevice.isHaveIframe = false;
            PPPP_MODE = mDevice.StatusP2Pmode;
        }

        // Without a channel manager, this returns before the play interface, the system-parameter
        // callback and the stored stream type are set up.
        if (CPPPPIPCChannelManagement.getInstance() == null)
            return;

        CPPPPIPCChannelManagement.getInstance().setPlayInterface(new WeakReference<BridgeService.PlayInterface>(this).get());
        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);

        if (UIFuntionUtil.getStreamTypeFromDB()) {
            streamType = PreferenceUtil.getInstance().getInt("DEVICE_LAST_STREAMTYPE" + mDevice.UID, 1);
            LogHelper.d(" UIFuntionUtil.getStreamTypeFromDB streamType :" + streamType);
        }
    }

    float defaultRadio;
    private Handler handler;

    @Override
    protected void onNewIntent(Intent intent) {
        LogHelper.v("main", "LiveView onNewIntent setIntent(intent) ");
        // Replace the stored intent so later getIntent calls see the new extras. Only the UID,
        // UUID and connection status are reread here.
        setIntent(intent);

        Bundle bundle = getIntent().getExtras();
        mDevUID = bundle.getString("dev_uid");
        mDevUUID = bundle.getString("dev_uuid");
        mConnStatus = bundle.getString("conn_status");
        LogHelper.v("main", "Liveview onNewIntent this.mDevUID =" + mDevUID);
    }

    private int mOnlineNm;
    private boolean isruningRefresh;

    public void setPrivacyModeCallback() {
        PrivacyModeCallback.getInstance().setCallback(new PrivacyModeInterface() {

            @Override
            public void setPrivateModeCallback(String uid, boolean isSuccess) {

                // Handler codes: 1113 means set succeeded and 1114 means set failed.
                if (isSuccess) {

                    handler.sendEmptyMessage(1113);
                } else {
                    handler.sendEmptyMessage(1114);
                }
            }

            @Override
            public void getPrivateModeCallback(String uid, boolean isSuccess, int mode) {
                if (isSuccess) {
                    Message msg = handler.obtainMessage(1115);
                    msg.obj = mode;
                    // The mode is stored before the message is sent; it also travels boxed in
                    // msg.obj. A failed read posts nothing.
                    privacyMode = mode;
                    handler.sendMessage(msg);
                }
            }

        });
    }
    private int privacyMode;

    /**
     * 同步手机设备时间到摄像机成功失败回调
     */
    public void setSynPhoneTimeCallback() {
        SynPhoneTimeCallback.getInstance().setCallback(new SynPhoneTimeInterface() {

            @Override
            public void setSynPhoneTimeCallback(boolean sussess) {
                if (sussess) {
                    // Handler codes: 1110 means sync succeeded and 1111 means sync failed.
                    handler.sendEmptyMessage(1110);
                } else {
                    handler.sendEmptyMessage(1111);
                }
            }
        });
    }



}
