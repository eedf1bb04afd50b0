package com.velbevo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.baidu.push.PushWifiStateCallback_Manager;
import com.baidu.push.PushWifiStatebackInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_EventDeviceFragment;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.NvrSetting_Manager;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.Session_Manager;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.NvrManagerInterface;
import com.sylato.manager.callbackif.NvrSettingInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.SessionManagerInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.FileUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.vr.GLView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.util.List;

public class MyActivityMix_LiveViewYLianNvrActivity extends BaseActivity
        implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
        GestureDetector.OnGestureListener, View.OnClickListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,
        RetrofitRxjavaLogsInterface, PTZCtlView.TouchMoveListener {

    int PPPP_MODE;
    private SteViewPagerAdapter mViewPageAdapter;
    private GLView monitorGlview;
    private TextView text_relay;
    private boolean isHorizontal = false;
    private int streamType = 2;
    private boolean isPlaying = false;
    private boolean reConing = false;
    private boolean isChangeChannelPlay;
    private Handler mHandler;
    private Handler handler;
    private String mDevUID;
    private String mConnStatus;
    private String mDevUUID;
    private DeviceInfo mDevice;
    private DeviceInfo tempNvrDevice;
    private MyProgressBar mProgressBar;
    private int mNvrChannel;
    private DeviceInfo mMainDevice;
    private boolean IsmVoiceComeFromDev;
    boolean LastIsListen;

    protected void dealData() {
        mOnlineNm = -1;
        // The device is resolved only when none is set yet. For an NVR with children, the child
        // whose channel equals mNvrChannel is chosen; with an empty child list the main device
        // itself is used. If no child matches, mDevice stays null.
        if (mDevice == null && !StringUtils.isEmpty(mDevUID)) {
            DeviceInfo info = MainCameraFragment.getexistDevice(mDevUID);
            if (info != null) {
                List<DeviceInfo> nvrList = info.getNvrList();
                mMainDevice = MainCameraFragment.getexistDevice(mDevUID);
                if (nvrList != null && nvrList.size() > 0) {
                    for (int i = 0; i < nvrList.size(); i++) {
                        if (nvrList.get(i).getiChannel() == mNvrChannel) {
                            mDevice = nvrList.get(i);
                            // The channel is written back onto the chosen child so later reads of
                            // getiChannel return mNvrChannel.
                            mDevice.setiChannel(mNvrChannel);
                            break;
                        }
                    }
                } else {
                    mDevice = MainCameraFragment.getexistDevice(mDevUID);
                }
            }
        }
        // getOrientation returns the display rotation, so 0 and 2 select the portrait layout and 1
        // and 3 select landscape.
        int orientation = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
        // rotation 0 and 2 are the portrait rotations
        if (orientation == 0 || orientation == 2) {
            setupViewInPortraitLayout();
        } else {
            setupViewInLandscapeLayout();
        }

        // Every WiFi push state from 0 to 4 shows its own message and then asks for the WiFi state
        // again. Any other value only dismisses the progress bar.
        PushWifiStateCallback_Manager.getInstance().setmCallback(new PushWifiStatebackInterface() {

            @Override
            public void PushWifiStatecallback(String devuid
                    , final int push_state) {
                // The callback can arrive off the UI thread, so the progress bar and toasts are
                // handled on the UI thread.
                MyActivityMix_LiveViewYLianNvrActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (mProgressBar != null) {
                            mProgressBar.dismiss();
                        }
                        if (push_state == 1) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this,
                                    getText(R.string.MyCameraStringMix_SheZhiwifiLJSBKNYYMMCWLYXZ));
                            CPPPPChannelManagement.getInstance().getWifiState(mDevUID,
                                    mNvrChannel);
                        } else if (push_state == 0) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this,
                                    getText(R.string.MyCameraStringMix_SheZhiWiFiCG));
                            CPPPPChannelManagement.getInstance().getWifiState(mDevUID,
                                    mNvrChannel);
                        } else if (push_state == 2) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this
                                    , getText(R.string
                                            .MyCameraStringMix_LianJieShiBaiKeNengYYMMCWLYXZYSCZQPZZXLJ));
                            CPPPPChannelManagement.getInstance().getWifiState(mDevUID,
                                    mNvrChannel);
                        } else if (push_state == 3) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this
                                    , getText(R.string
                                            .MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZWiFiCG));
                            CPPPPChannelManagement.getInstance().getWifiState(mDevUID,
                                    mNvrChannel);
                        } else if (push_state == 4) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this,
                                    getText(R.string
                                            .MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZwifiLJSBKNYYMMCWLYXZ));
                            CPPPPChannelManagement.getInstance().getWifiState(mDevUID,
                                    mNvrChannel);
                        }
                    }
                });
            }
        });
        NvrSetting_Manager.getInstance().setmCallback(new NvrSettingInterface() {

            @Override
            public void setNvrChildRecordType(boolean isOk) {

            }

            @Override
            public void setNvrTimeZone(boolean isOk) {

            }

            @Override
            public void setConversionNvrChannelResult(String uid, boolean isOk) {
                if (isOk) {
                    // A successful switch with no pending device changes nothing.
                    if (tempNvrDevice == null) {
                        return;
                    } else {
                        mDevice = tempNvrDevice;
                        isNeedDecoder = true;
                        IsmVoiceComeFromDev = false;
                        LastIsListen = false;
                        StopAudio();
                        StopTalk();
                        handler.sendEmptyMessage(123);
                    }
                }
            }

            @Override
            public void searchEventList(String uid, MyActivityMix_EventDeviceFragment.EventInfo eventInfo, boolean isOk) {

            }

            @Override
            public void getNvrChildRecordType(int type, int channel, boolean isOk) {

            }

            @Override
            public void getNvrTimeZone(int timezone, int dstmode, int value) {

            }
        });
        Nvr_Manager.getInstance().setmCallback(new NvrManagerInterface() {

            @Override
            public void searchNvrDeviceInfo(boolean isOk, DeviceInfo info) {

            }

            @Override
            public void addNvrDevice(String id, boolean isOk) {

            }

            @Override
            public void delNvrDevice(String uid, boolean isOk) {

            }

            @Override
            public void nvrChildConectInfo(DeviceInfo dev, int nvrch) {

            }

            @Override
            public void getNvrDeviceList(String nvrid, boolean finish, DeviceInfo dev) {
                // Listings for any other NVR are ignored; the match ignores case.
                if (!nvrid.equalsIgnoreCase(mDevUID)) {
                    return;
                }
                if (finish) {
                    // The staged list becomes the visible NVR list only when the device reports
                    // the listing finished, so the pager never shows a half-filled list.
                    mMainDevice.setNvrList(mMainDevice.tempNvrList);
                    handler.sendEmptyMessage(124);
                    // The adapter refresh is delayed 200 ms so it runs after the 124 message has
                    // been handled on the same handler.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (mViewPageAdapter != null) {
                                mViewPageAdapter.notifyDataSetChanged();
                            }
                        }
                    }, 200);
                } else {
                    // A packet index of 0 starts a new listing, so the staging list is emptied
                    // before the first entry is added; later packets append to it.
                    if (dev.uSendPacketIndex == 0) {
                        mMainDevice.tempNvrList.clear();
                    }
                    // Child entries from the device carry no credentials or UID of their own; they
                    // take them from the current device so later calls reach the same NVR.
                    dev.viewAccount = mDevice.viewAccount;
                    dev.viewPassword = mDevice.viewPassword;
                    dev.UID = mDevice.UID;
                    dev.UUID = mDevice.UUID;
                    dev.setSnapshot(FileUtils.getlastsnap(dev));
                    mMainDevice.tempNvrList.add(dev);
                }
            }

            @Override
            public void getNvrInfo(String uid, boolean isOk, int totalch, int nvrOlineNm) {

            }

            @Override
            public void getNvrChildDeviceConnectionState(String uid, int cmdIndex, int connState,
                                                         int flag, boolean Iseffective) {
                // An effective report with command index 0 only signals the handler with 125;
                // every other report updates the child connection state on the main device.
                if (Iseffective) {
                    if (cmdIndex == 0) {
                        handler.sendEmptyMessage(125);
                    } else {
                        mMainDevice.setChildDevConnectionState(connState, flag);
                    }
                } else {
                    mMainDevice.setChildDevConnectionState(connState, flag);
                }
            }

            @Override
            public void getNvrChildDeviceCurrentImg(String uid, int cmdIndex, Bitmap bitmap) {

            }

            @Override
            public void editNvrDevice(String id, boolean isOk) {

            }

            @Override
            public void editNvrDevicePwd(String id, boolean isOk) {
                if (isOk) {
                    // The UID travels in message.obj so the 7777 handler knows which device's
                    // password changed.
                    Message message = mHandler.obtainMessage(7777);
                    message.obj = id;
                    mHandler.sendMessage(message);
                } else {
                    mHandler.sendEmptyMessage(7778);
                }
            }

            @Override
            public void channelHasNewChange(String uid) {
                // A channel change on the current device clears the staged list before it asks
                // again, so stale children are not merged into the new listing.
                if (uid.equals(mDevice.UID)) {
                    mMainDevice.tempNvrList.clear();
                    CPPPPChannelManagement.getInstance().getNvrDeviceList(uid);
                }
            }

            @Override
            public void startPlayLive(boolean isOk) {
                // A failed start clears isPlaying, so the next initData call asks for the stream
                // again.
                if (!isOk) {
                    isPlaying = false;
                    handler.sendEmptyMessage(406);
                } else {
                    isNeedDecoder = true;
                    isPlaying = true;
                    // When a channel change was requested, the pending device replaces the current
                    // one only after the stream has started, and audio and talk stop so they do
                    // not keep running on the old channel.
                    if (isChangeChannelPlay && tempNvrDevice != null) {
                        mDevice = tempNvrDevice;
                        if (monitorGlview != null && monitorGlview.getChannel() != -1) {
                            mNvrChannel = monitorGlview.getChannel();
                        }
                        isNeedDecoder = true;
                        IsmVoiceComeFromDev = false;
                        LastIsListen = false;
                        StopAudio();
                        StopTalk();
                        handler.sendEmptyMessage(123);
                    }
                    // The view's channel is adopted whenever it is set; -1 means the view has no
                    // channel, so mNvrChannel keeps its old value.
                    if (monitorGlview != null && monitorGlview.getChannel() != -1) {
                        mNvrChannel = monitorGlview.getChannel();
                    }
                }
            }

            @Override
            public void getNvrApAccout(String uid, String acount, boolean gotApaccount) {

            }

            @Override
            public void replaceNvrChildChannel(boolean isOk) {

            }

            @Override
            public void startApConnectionListener(boolean isOk) {

            }

        });
        Session_Manager.getInstance().setmCallback(new SessionManagerInterface() {
            @Override
            public void creatSessionChannel(boolean isOk) {

                if (isOk) {
                    handler.sendEmptyMessage(408);
                } else {
                    handler.sendEmptyMessage(406);
                }
            }

            @Override
            public void exitSessionChannel(boolean isOk) {

            }

            @Override
            public void channelReCon(String uid, boolean isOk) {
                // Reconnect reports for other devices are ignored; this needs mDevice to be
                // non-null when the callback fires.
                if (!mDevice.UID.equals(uid)) {
                    return;
                }
                // While a reconnect is in progress, further reconnect reports are dropped;
                // reConing is set below and is not cleared in this method.
                if (reConing) {
                    return;
                }
                if (isOk) {
                    reConing = true;
                    mNvrChannel = mDevice.getiChannel();
                    // Channel 0 sends message 408, the same one a new session channel sends; any
                    // other channel sends 407. Message 409 follows 3000 ms later in both cases.
                    if (mNvrChannel == 0) {
                        handler.sendEmptyMessage(408);
                    } else {
                        handler.sendEmptyMessage(407);
                    }
                    handler.sendEmptyMessageDelayed(409, 3000);
                } else {
                    handler.sendEmptyMessage(406);
                }
            }
        });
    }

    private void initData() {
        if (mDevice != null) {
            mDevice.isHaveIframe = false;
            // The P2P mode is read before the label below is chosen. When mDevice is null,
            // PPPP_MODE keeps its previous value, which starts at 0 and shows "P2P".
            PPPP_MODE = CPPPPChannelManagement.getInstance().GetP2Pmode(mDevUID, mDevice.StatusP2Pmode);
        }
        LogHelper.d("main", "初始化 ，开启直播界面，initData  initData.UID=" + mDevUID);
        if (CPPPPChannelManagement.getInstance() == null) {
            return;
        }
        CPPPPChannelManagement.getInstance().setPlayInterface(this);
        // The stream is requested only when not already playing, so entering this method again
        // does not start a second stream.
        if (!isPlaying) {

            CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, streamType, mNvrChannel);
        }
        CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
        // The child connection states, NVR list and WiFi state are requested only in the portrait
        // layout.
        if (!isHorizontal) {
            CPPPPChannelManagement.getInstance().getNvrChildDeviceConnectionState(mDevUID);
            initNvrList(false);
            CPPPPChannelManagement.getInstance().getWifiState(mDevUID, mNvrChannel);
        }
        // 获得当前Camera信息
        LogHelper.v("main", "LiveView  streamType = " + streamType);
        // The advanced-info request waits 1 s after the stream request. It is posted on a new
        // Handler bound to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                LogHelper.v("main", "initData  sendIOCtrl");
                CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID,
                        mNvrChannel);
            }
        }, 1000);
        
        if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
            // Mode 2 is labelled RELAY, mode 3 LAN, and any other mode P2P.
            if (PPPP_MODE == 2) {
                text_relay.setVisibility(View.VISIBLE);
                text_relay.setText("RELAY");
            } else if (PPPP_MODE == 3) {
                text_relay.setVisibility(View.VISIBLE);
                text_relay.setText("LAN");
            } else {
                text_relay.setVisibility(View.VISIBLE);
                text_relay.setText("P2P");
            }
        } else {
            text_relay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogHelper.v("main", "LiveView onNewIntent setIntent(intent) ");
        // The new intent replaces the stored one so later getIntent calls see it. Only the IDs and
        // status are refreshed here; the stream is not restarted.
        setIntent(intent);
        Bundle bundle = getIntent().getExtras();
        mDevUID = bundle.getString("dev_uid");
        mDevUUID = bundle.getString("dev_uuid");
        mConnStatus = bundle.getString("conn_status");
        LogHelper.v("main", "Liveview onNewIntent this.mDevUID =" + mDevUID);
    }

    private int mOnlineNm;
    private int size;
    private boolean isNeedDecoder;
}
