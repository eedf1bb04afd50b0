package com.velbevo;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.LoginDeviceCallback_Manager;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.LoginDeviceCallback;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.lang.ref.WeakReference;

// 直播界面
public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,
        View.OnClickListener, CallbackTimeSecListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, WANStreamInterface {
    AVFrame avFrame;
    private boolean bInitH264;
    MyHorizontalScrollView myHorizontalScrollView;

    int sectimeIntLast;
    private TextView rockbacktoLive_photo;
    private GLView monitorGlview;
    PTZCtlView mycircle;
    private int screenWidth;
    private int screenHeight;

    boolean StartisIFrame;

    private Handler mHandler;
    SurfaceDecoder SDecoder;

    private int changeScrollCount;
    private boolean isH265;

    private int mOnlineNm;
    private AlertDialog mshowEditInitPwdDialog;
    private byte mDoorBellBattery;
    private String inputPassword;
    private boolean isCheckPwdSuccess;
    private int checkPwdfailCount;
    private int privacyMode;
    private boolean isLiving;
    private boolean preferisLiving;
    private boolean isEnterDeviceIpcSettingActivity;//新加的判断是否已经点击进入设置按钮
    private boolean isOpenSmartLock;

    //密码权限callback设置
    public void setPrivacyPwdCallback() {
        LoginDeviceCallback_Manager.getInstance().setmCallback(new LoginDeviceCallback() {

            @Override
            public void charmPassword(String DeviceUID, boolean isReset) {//

                if (isReset) {

                    // A confirmed password opens the smart lock first, else the settings screen,
                    // else unlocks the live view; each branch clears both pending flags so a later
                    // confirmation cannot reuse them.
                    if (isOpenSmartLock) {//如果要开启门锁回调
                        isOpenSmartLock = false;
                        isEnterDeviceIpcSettingActivity = false;
                        mHandler.sendEmptyMessage(1113);

                        /**
                         * 在IPC，LiveView中处理进入设置界面和开启门锁的Android的处理
                         * 密码确认回调
                         */
                    } else if (isEnterDeviceIpcSettingActivity) {
                        isEnterDeviceIpcSettingActivity = false;
                        isOpenSmartLock = false;
                        mHandler.sendEmptyMessage(1117);
                    } else {
                        isCheckPwdSuccess = true;
                        checkPwdfailCount = 0;
                        isPrivateMode = false;
                        mHandler.sendEmptyMessage(990);

                    }

                } else {
                    isCheckPwdSuccess = false;
                    mHandler.sendEmptyMessage(1111);
                }

                // Cleared on success and on failure, so a typed password is never reused.
                inputPassword = "";

            }

            @Override
            public void checkPrivateModePassword(String deviceUID, int isSet, boolean isReset) {
                //isSet = 0 未设置，1 隐藏，2 取消隐藏
                inputPassword = "";
                isSetPrivateMode = true;
                // Only isSet 0 (not hidden) or 2 (unhide) with a correct password succeed; any
                // other combination, isSet 1 included, is handled as a failed check.
                if (isSet == 0 && isReset) {//如果密码正确，且未设置隐私模式
                    isCheckPwdSuccess = true;
                    isPrivateMode = false;
                    mHandler.sendEmptyMessage(990);
                    // The privacy state goes to handler, while the unlock messages go to mHandler.
                    Message message = handler.obtainMessage(1115);
                    message.obj = isSet;
                    privacyMode = isSet;
                    handler.sendMessage(message);
                    checkPwdfailCount = 0;
                } else if (isSet == 2 && isReset) {

                    checkPwdfailCount = 0;
                    isCheckPwdSuccess = true;
                    isPrivateMode = true;
                    mHandler.sendEmptyMessage(991);
                    Message message = handler.obtainMessage(1115);
                    message.obj = isSet;
                    privacyMode = isSet;
                    handler.sendMessage(message);
                } else {
                    isCheckPwdSuccess = false;
                    mHandler.sendEmptyMessage(1111);
                }
            }

            @Override
            public void resetPrivateModePassword(String deviceUID, boolean checkResult) {
                if (checkResult) {
                    mHandler.sendEmptyMessage(998);
                } else {
                    mHandler.sendEmptyMessage(997);
                }
                // The failure count is reset whatever the reset result.
                checkPwdfailCount = 0;
            }

            @Override
            public void CallBack_SetNewSecurityPassword(String DeviceUID, boolean isReset) {
                if (isReset) {
                    mHandler.sendEmptyMessage(998);
                } else {
                    mHandler.sendEmptyMessage(997);
                }
            }
        });

    }

    private boolean onActivityRuning;
    private boolean telescopeEnable;
    private boolean isruningRefresh;
    private boolean isThisGetList;
    private Handler handler;
    private DeviceInfo mDevice;
    private String mDevUID;
    private boolean isOneShow;
    private boolean isOneRequsetPermissionShow;

    private int streamType;//流类型

    Object H264DecoderLock = new Object();

    private boolean isPrivateMode;
    private int recPlayBackTimeUTC;

    private String mplayTime;//浏览模式播放时间
    private boolean isSetPrivateMode;

    private boolean willShowH265Monitor;

    RecordHelperMp4v2 recodeHelper;
    private boolean startAndView;

    @Override
    protected void onResume() {
        super.onResume();

        // First tries the list built by initCameraListBackground; if the device is still missing,
        // the full initCameraList is run and looked up again.
        if (mDevice == null && mDevice == null) {
            try {
                MainCameraFragment.getInstance();
                MainCameraFragment.initCameraListBackground();
                mDevice = MainCameraFragment
                        .getexistDevice(mDevUID);
            } catch (NullPointerException e) {
                mDevice = MainCameraFragment
                        .getexistDevice(mDevUID);
            }

        }
        if (mDevice == null && mDevice == null) {
            try {
                MainCameraFragment.getInstance().initCameraList();
                mDevice = MainCameraFragment
                        .getexistDevice(mDevUID);
            } catch (NullPointerException e) {
                mDevice = MainCameraFragment
                        .getexistDevice(mDevUID);

                if (mDevice == null) {
                    finishMyActivity();
                    return;
                }
            }

        }

        // Sets the channel sleep time for this device to 10000 before reconnecting.
        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 10000);
        reConnectDevice(mDevice);
        dealData();
        showInitStreamDialog();
        startAndView = false;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
        if (screenWidth > screenHeight) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setupViewInLandscapeLayout();
        } else {
            setupViewInPortraitLayout();
            updateVRmodeView(this.mDevice);
        }

        // 页面运行期间持续刷新画面触点
        ThreadUtil.INST.excute(new Runnable() {

            @Override
            public void run() {
                // Refreshes the touch point about every 20 ms while refreshing is on and the
                // telescope is off, otherwise polls every 100 ms; the thread ends once
                // onActivityRuning is false.
                while (onActivityRuning) {
                    while (isruningRefresh && !telescopeEnable) {
                        if (monitorGlview != null)
                            monitorGlview.refreshPointF();
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        long restartPushStreamTime = PreferenceUtil.getInstance().getLong(mDevUID + "ADAPTINGTIME");
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - restartPushStreamTime;
        // Shows the wait within 120 s of the stored adapting time; stored values of 10 or less
        // count as none. Example: stored 30 s ago gives diffTime 30000 and the toast shows 90 Sec.
        if (diffTime < 120000L && restartPushStreamTime > 10) {

            ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_ShiPeiZhongQingDengDai) + " " + (120L - diffTime / 1000L) + " Sec");
        }
        if (UIFuntionUtil.isKeeperplus() || UIFuntionUtil.isOnlyKaansky()) {
            if (mDevice.viewPassword.equals("admin")) {
                if (mshowEditInitPwdDialog != null && mshowEditInitPwdDialog.isShowing()) {
                    // Returning here also skips setting currentDeviceLive below while the dialog
                    // is already open.
                    return;
                }
                //如果存在默认登录密码，启用修改密码弹窗
                showEditInitPwdDialog(mDevice);
            }
        }
        // Marks this device as the one being viewed; onStop resets it to "".
        MyActivityMix_UbiaApplication.currentDeviceLive = mDevUID;
        if (!isOneRequsetPermissionShow) {
            isOneRequsetPermissionShow = true;
        }

    }

    @Override
    public void callBackH264Data(String devUid, byte[] data, int type, int len, int mOnlineNm, final int rbutc, int connectCount, final AVFrame avFrame) {
        // Runs on the stream thread and holds H264DecoderLock for the whole frame; every path out
        // of the device check clears avFrame.frmData and drops the reference, so no frame data
        // outlives this call.
        synchronized (H264DecoderLock) {
            // Type 0x01 marks an I-frame; only I-frames update the playback time and, further
            // down, the frame rate and codec.
            if (type == 0x01) {
                StartisIFrame = true;

                this.recPlayBackTimeUTC = rbutc;
            }
            this.avFrame = avFrame;
            if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && devUid.equalsIgnoreCase(mDevUID)) {
                int nowSec = (int) (System.currentTimeMillis() / 1000);
                // These header types are handled as playback (非实时模式) and 10 or 128 as live; the
                // frame flips isLiving through setLive before anything else happens.
                if (avFrame.getbHeadType() == 132 || avFrame.getbHeadType() == 12
                        || avFrame.getbHeadType() == 14
                        || avFrame.getbHeadType() == 16
                        || avFrame.getbHeadType() == 130) {//非实时模式
                    setLive(false);
                    // Frames whose mode differs from preferisLiving are dropped without decoding,
                    // which keeps stray live frames out of playback and the other way round.
                    if (preferisLiving != isLiving) {
                        this.avFrame.frmData = null;
                        this.avFrame = null;
                        return;
                    }

                    if (rockbacktoLive_photo != null && myHorizontalScrollView != null
                            && !myHorizontalScrollView.onTouching) {

                        if (rbutc != sectimeIntLast) {
                            // Post-increment: the first 16 changed timestamps only bump the
                            // counter, and the timeline is moved from the 17th on.
                            if (changeScrollCount++ > 15) {
                                Message message = new Message();
                                message.what = 1236;
                                Bundle bundle = new Bundle();
                                sectimeIntLast = rbutc;
                                bundle.putInt("sectime", rbutc);
                                message.setData(bundle);
                                mHandler.sendMessage(message);
                            }
                        }

                    }

                } else if (avFrame.getbHeadType() == 10
                        || avFrame.getbHeadType() == 128) {
                    // 刷新设置时间
                    setLive(true);
                    if (preferisLiving != isLiving) {
                        this.avFrame.frmData = null;
                        this.avFrame = null;
                        return;
                    }

                    if (rockbacktoLive_photo != null && myHorizontalScrollView != null
                            && !myHorizontalScrollView.onTouching) {
                        // The live clock label is sent at most once per wall-clock second,
                        // formatted in the device's time zone.
                        if (nowSec != sectimeIntLast) {
                            String sectime = DateUtils.getLocalTime_AllNODate(nowSec, UIFuntionUtil.getRealTimeZone(mDevice));
                            Message message = new Message();
                            message.what = 1237;
                            Bundle bundle = new Bundle();
                            bundle.putString("sectime", sectime);
                            bundle.putInt("sectimeInt", (int) nowSec);
                            sectimeIntLast = nowSec;
                            message.setData(bundle);
                            mHandler.sendMessage(message);
                        }

                    }
                }
                if (type == 0x01) {
                    mDevice.bFramesradio = avFrame.getbFramesradio();

                    if (isLiving) {                //直播时的bFramesradio
                        // Rates outside 1..30 are replaced. Live uses 12 for stream type 2 and 15
                        // otherwise; playback uses 12 for devices reporting 1080p support and 15
                        // otherwise.
                        if (mDevice.bFramesradio <= 0 || mDevice.bFramesradio > 30) {    //防止由于意外导致bFramesradio等于0
                            if (streamType == 2) {    //默认帧率12
                                mDevice.bFramesradio = 12;
                            } else {        //默认帧率15
                                mDevice.bFramesradio = 15;
                            }
                        }
                    } else {                    //录像时的bFramesradio
                        if (mDevice.bFramesradio <= 0 || mDevice.bFramesradio > 30) {    //防止由于意外导致bFramesradio等于0
                            if (mDevice.getFgSupport1080p() == 1) {    //默认帧率12
                                mDevice.bFramesradio = 12;
                            } else {        //默认帧率15
                                mDevice.bFramesradio = 15;
                            }
                        }
                    }
                    // The codec is set only on I-frames, so the following P-frames decode with the
                    // codec of the last I-frame.
                    if (avFrame.isH265) {
                        willShowH265Monitor = false;
                        isH265 = true;
                    } else {
                        isH265 = false;
                    }
                }

                // The frame is handed to the recorder before decoding, so it is saved even when
                // the decoder throws.
                if (recodeHelper.isSavingVideo()) {
                    recodeHelper.saveAvFrame(avFrame);
                }

                SCDecoding(devUid, data, type, len, mOnlineNm, rbutc, connectCount);

                if (isOneShow && StartisIFrame) {


                    mHandler.sendEmptyMessage(1);
                }

                // The online count is sent only when it changes and not in private mode; the
                // stored count is updated only when the message is sent.
                if (this.mOnlineNm != mOnlineNm && !isPrivateMode) {
                    Message message = new Message();
                    message.what = 1234;
                    Bundle bundle = new Bundle();
                    bundle.putInt("onlinenum", mOnlineNm);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                    this.mOnlineNm = mOnlineNm;
                }

                // Battery-powered devices get a battery update with every frame.
                if (mDevice.isLowPowerDevice
                        || mDevice.fgcfg_bat == 1) {
                    Message message = new Message();
                    message.what = 1239;
                    Bundle bundle = new Bundle();
                    mDoorBellBattery = avFrame.getmBatteryLever();
                    bundle.putByte("mDoorBellBattery", mDoorBellBattery);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }
                if (!isLiving && UIFuntionUtil.isKeeperplus()) {
                    Message message = new Message();
                    message.obj = rbutc;
                    message.what = 99;
                    handler.sendMessage(message);
                }
                // Smaller values are skipped as not being a real UTC second count. The 1000l makes
                // the product a long, so seconds to milliseconds cannot overflow int.
                if (rbutc > 1000000000 ) {
                    String timestr= DateUtils.getAllFormatTime(rbutc*1000l, UIFuntionUtil.getRealTimeZone(mDevice));
                    // The formatted time has one-second resolution, so 123123 is sent about once
                    // per second, not once per frame.
                    if(!mplayTime.equalsIgnoreCase(timestr)){
                        mplayTime = timestr;
                        mHandler.sendEmptyMessage(123123);
                    }
                }

                this.avFrame.frmData = null;
                this.avFrame = null;
            } else {
                this.avFrame.frmData = null;
                this.avFrame = null;
            }

        }
    }

    private void SCDecoding(String devUid, byte[] data, int type, int len, int mOnlineNm, final int rbutc, int connectCount) {
        if (type == 0x01) {
            StartisIFrame = true;
        }

        // While bInitH264 is false, any old decoder is released and a fresh one prepared; the
        // second block only recreates it if it became null.
        if (bInitH264 == false) {
            if (SDecoder != null) {
                SDecoder.release();
                SDecoder = null;
            }
            SDecoder = new SurfaceDecoder();
            SDecoder.setmCallbackTimeSecListener(this);
            if (SDecoder != null) {
                SDecoder.SoftDecoderPrePare();
            }
            bInitH264 = true;
        }

        if (SDecoder == null) {
            SDecoder = new SurfaceDecoder();
            SDecoder.setmCallbackTimeSecListener(this);
            if (SDecoder != null) {
                SDecoder.SoftDecoderPrePare();
            }
            bInitH264 = true;
        }
        if (SDecoder != null) {
            try {
                // 0x4 selects H.265 and 0x1 H.264. A decode exception drops only this frame.
                SDecoder.decode(isH265 ? 0x4 : 0x1, rbutc, type == 0x1, data, monitorGlview);
            } catch (final Exception e) {
                e.printStackTrace();
                return;
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        if (CPPPPIPCChannelManagement.getInstance() != null) {
            // Registers this activity as the play interface so the channel delivers frames to
            // callBackH264Data.
            CPPPPIPCChannelManagement.getInstance().setPlayInterface((BridgeService.PlayInterface) new WeakReference<>(this).get());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isThisGetList = false;
        MyActivityMix_UbiaApplication.currentDeviceLive = "";
        if (monitorGlview != null && mDevUID != null) {
            // Detaches the camera from the view when the page is no longer visible; the touch
            // listener is removed as well.
            monitorGlview.deattachCamera();
        }
        if (mycircle != null) {
            mycircle.setOnTouchMoveListener(null);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        changeControl();
        return false;
    }


}
