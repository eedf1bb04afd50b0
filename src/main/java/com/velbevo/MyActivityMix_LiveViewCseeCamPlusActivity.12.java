package com.velbevo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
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
import com.sylato.manager.SynPhoneTimeCallback;
import com.sylato.manager.callbackif.LoginDeviceCallback;
import com.sylato.manager.callbackif.SynPhoneTimeInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.lang.ref.WeakReference;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener,
        GestureDetector.OnGestureListener,
        View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer,CallbackTimeSecListener,PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener,AdapterView.OnItemLongClickListener,ViewPager.OnPageChangeListener {
    private String mDevUID;
    private boolean onActivityRuning;
    private AudioEncoder audioEncoder;
    MyHorizontalScrollView myHorizontalScrollView;
    private TextView rockbacktoLive_photo;
    int sectimeIntLast;
    private boolean isruningRefresh;
    private LoadingDialog loadImageDialog;
    private int recPlayBackTimeUTC;
    private boolean isLiving;
    private boolean preferisLiving;
    private boolean isOneShow;
    PTZCtlView mycircle;
    private boolean isPrivateMode;
    private boolean isCheckPwdSuccess;
    private int privacyMode;
    private int checkPwdfailCount;
    private int streamType;
    private boolean isSetPrivateMode;
    private byte mDoorBellBattery;
    private Handler handler;
    private boolean startAndView;
    private int mOnlineNm;
    private boolean isEnterDeviceIpcSettingActivity;
    private String inputPassword;
    private boolean isOpenSmartLock;
    RecordHelperMp4v2 recodeHelper;
    Object H264DecoderLock = new Object();
    private boolean bInitH264;
    AVFrame avFrame;
    SurfaceDecoder SDecoder;
    private boolean willShowH265Monitor;
    private int changeScrollCount;
    private boolean isH265;
    private boolean isThisGetList;
    private GLView monitorGlview;
    private DeviceInfo mDevice;
    private Handler mHandler;
    private int bReqSerial;
    boolean StartisIFrame;

    public void setPrivacyPwdCallback() {
        // 设备密码校验、隐私模式密码校验、重置/设置密码的结果回调
        LoginDeviceCallback_Manager.getInstance().setmCallback(new LoginDeviceCallback() {

            // Each success path clears both setting-entry flags in its own branch so a later
            // password check takes the normal unlock path.
            @Override
            public void charmPassword(String did, boolean success) {
                if (success) {
                    if (isOpenSmartLock) {
                        isOpenSmartLock = false;
                        isEnterDeviceIpcSettingActivity = false;
                        mHandler.sendEmptyMessage(1113);
                    } else if (isEnterDeviceIpcSettingActivity) {
                        isEnterDeviceIpcSettingActivity = false;
                        isOpenSmartLock = false;
                        mHandler.sendEmptyMessage(1117);
                    } else {
                        // A plain successful check leaves privacy mode and resets the failure
                        // count.
                        isCheckPwdSuccess = true;
                        checkPwdfailCount = 0;
                        isPrivateMode = false;
                        mHandler.sendEmptyMessage(990);
                    }
                } else {
                    isCheckPwdSuccess = false;
                    mHandler.sendEmptyMessage(1111);
                }

                // The typed password is cleared after every result, success or failure.
                inputPassword = "";
            }

            @Override
            public void checkPrivateModePassword(String did, int openStaus, boolean success) {
                inputPassword = "";
                isSetPrivateMode = true;
                // openStaus 0 with success turns privacy mode off and 2 with success turns it on;
                // any other value or a failure counts as a failed check.
                if (openStaus == 0 && success) { // 关闭
                    isCheckPwdSuccess = true;
                    isPrivateMode = false;
                    mHandler.sendEmptyMessage(990);

                    // Privacy mode changes go to handler with the new state in obj, while view
                    // updates go to mHandler.
                    Message msgPrivateMode = handler.obtainMessage(1115);
                    msgPrivateMode.obj = openStaus;
                    privacyMode = openStaus;
                    handler.sendMessage(msgPrivateMode);
                    checkPwdfailCount = 0;
                } else if (openStaus == 2 && success) { // 开启
                    checkPwdfailCount = 0;
                    isCheckPwdSuccess = true;
                    isPrivateMode = true;
                    mHandler.sendEmptyMessage(991);
                    Message msgPrivateMode = handler.obtainMessage(1115);
                    msgPrivateMode.obj = openStaus;
                    privacyMode = openStaus;
                    handler.sendMessage(msgPrivateMode);
                } else {
                    isCheckPwdSuccess = false;
                    mHandler.sendEmptyMessage(1111);
                }
            }

            @Override
            public void resetPrivateModePassword(String did, boolean success) {
                if (success) {
                    mHandler.sendEmptyMessage(998);

                } else {
                    mHandler.sendEmptyMessage(997);
                }
                checkPwdfailCount = 0;
            }

            @Override
            public void CallBack_SetNewSecurityPassword(String did, boolean success) {
                if (success) {
                    mHandler.sendEmptyMessage(998);
                } else {
                    mHandler.sendEmptyMessage(997);
                }
            }
        });

    }

    public void setSynPhoneTimeCallback() {
        SynPhoneTimeCallback.getInstance().setCallback(new SynPhoneTimeInterface() {
            @Override
            public void setSynPhoneTimeCallback(boolean isSuccess) {
                if (isSuccess) {
                    handler.sendEmptyMessage(1110);
                } else {
                    handler.sendEmptyMessage(1111);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        //初始加载调试时间。
        long currentTime = System.currentTimeMillis();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - currentTime));

        currentTime = System.currentTimeMillis();
        setPictureCallback();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - currentTime));


        currentTime = System.currentTimeMillis();
        // The device list may not be built yet; a NullPointerException from the fragment is caught
        // and the lookup retried once.
        if (null == mDevice) {
            try {
                MainCameraFragment.getInstance();
                MainCameraFragment.initCameraListBackground();
                mDevice = MainCameraFragment.getexistDevice(mDevUID);
            } catch (NullPointerException e) {
                mDevice = MainCameraFragment.getexistDevice(mDevUID);
            }

        }

        if (mDevice == null) {
            try {
                MainCameraFragment.getInstance().initCameraList();
                mDevice = MainCameraFragment.getexistDevice(mDevUID);
            } catch (NullPointerException e) {
                mDevice = MainCameraFragment.getexistDevice(mDevUID);
                // Without a device the screen has nothing to show, so the activity closes.
                if (mDevice == null) {
                    finish();
                    return;
                }
            }

        }
        // The live stream is requested right away only when connectionStatus is 2; preferisLiving
        // is set first so the incoming live frames are accepted.
        if (mDevice != null && mDevice.connectionStatus == 2) {
            preferisLiving = true;
            CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevice.UID, streamType, new WeakReference<BaseActivity>(this).get());
        }

        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - currentTime));

        currentTime = System.currentTimeMillis();
        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 10000);
        reConnectDevice(mDevice);
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - currentTime));


        currentTime = System.currentTimeMillis();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - currentTime));


        currentTime = System.currentTimeMillis();
        showInitStreamDialog();
        startAndView = false;
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - currentTime));


        currentTime = System.currentTimeMillis();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The layout is chosen from the current display rotation, portrait for 0 and 180 degrees.
        int angle = windowManager.getDefaultDisplay().getOrientation();
        if (angle == Surface.ROTATION_0 || angle == Surface.ROTATION_180) {
            setupViewInPortraitLayout();
        } else {
            setupViewInLandscapeLayout();
        }
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - currentTime));


        currentTime = System.currentTimeMillis();
        ThreadUtil.INST.excute(new Runnable() {

            @Override
            public void run() {
                // The loop stops once onActivityRuning is false; it polls every 100 ms and
                // refreshes the GL points every 70 ms while isruningRefresh is set.
                while (onActivityRuning) {
                    while (isruningRefresh) {
                        if (monitorGlview != null) {
                            monitorGlview.refreshPointF();
                        }
                        try {
                            Thread.sleep(70);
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
        long lastTime = PreferenceUtil.getInstance().getLong(mDevUID + "ADAPTINGTIME");
        long timeStart = System.currentTimeMillis() - lastTime;
        // During the two minutes after the saved adapting time, a toast shows the seconds left;
        // for example 30 s after that time it reads 90 Sec. A stored value of 10 or below counts
        // as unset.
        if (timeStart < 2 * 60 * 1000 && lastTime > 10) {
            String temp = getString(R.string.MyCameraStringMix_ShiPeiZhongQingDengDai)
                    + " " + ((2 * 60) - (timeStart / 1000)) + " Sec";//设备正在自适应网络，请在2分钟后再操作
            ToastUtils.showShort(this, temp);
        }
        // mDevice is non-null here, because a missing device finishes the activity above.
        if (UIFuntionUtil.isKeeperplus() && mDevice.viewPassword.equals("admin")) {
            showEditInitPwdDialog(mDevice);
        }
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - currentTime));


        currentTime = System.currentTimeMillis();
        MyActivityMix_UbiaApplication.currentDeviceLive = mDevUID;
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - currentTime));
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (CPPPPIPCChannelManagement.getInstance() != null) {
            CPPPPIPCChannelManagement.getInstance().setPlayInterface(new WeakReference<BridgeService.PlayInterface>(this).get());
        }

    }

    @Override
    protected void onStop() {
        isThisGetList = false;
        // Clearing currentDeviceLive marks that no device is being viewed live.
        MyActivityMix_UbiaApplication.currentDeviceLive = "";
        if (monitorGlview != null && mDevUID != null) {
            monitorGlview.deattachCamera();
        }
        if (audioEncoder != null) {
            audioEncoder.StopRecord();
            audioEncoder = null;
        }
        StopAudio();
        StopTalk();
        if (null != mycircle) {
            mycircle.setOnTouchMoveListener(null);
        }
        if (loadImageDialog != null) {
            loadImageDialog.dismiss();
        }
        // A pending 1001 message is removed so it cannot fire after the screen is hidden.
        mHandler.removeMessages(1001);

        StopEcho();
        super.onStop();
        LogHelper.v("main", "LiveView on stop");
    }


    // 桥接服务回调的视频帧：区分直播/回放，更新帧率、在线人数与电量，录像并解码
    @Override
    @SuppressWarnings("static-access")
    public void callBackH264Data(String did, byte[] buf, int buflen, int width,
                                 int uid, int timestamp, int channel, AVFrame bridgeAvFrame) {

        // All frame handling runs under H264DecoderLock, so avFrame, StartisIFrame and the decoder
        // are never touched by two callbacks at once; every early return clears avFrame.frmData
        // and avFrame before leaving the lock.
        synchronized (H264DecoderLock) {

            // A buflen of 1 marks a key frame; decoding only starts once one has arrived, and its
            // timestamp becomes the playback position.
            if (buflen == 1) {
                StartisIFrame = true;
                recPlayBackTimeUTC = timestamp;
            }

            this.avFrame = bridgeAvFrame;

            // Frames for another device, or arriving while this activity is not the running one,
            // are dropped without decoding or recording.
            if (!MainCameraFragment
                    .getRunningActivityName(this.getClass().getSimpleName())
                    || !did.equalsIgnoreCase(mDevUID)) {
                avFrame.frmData = null;
                avFrame = null;
                return;
            }

            // For live frames the on-screen time is the phone clock in seconds; playback frames
            // replace it with the frame's own timestamp further down.
            int tempTimestamp = (int) (System.currentTimeMillis() / 1000);
            // These header types are handled as playback frames and switch the view out of live
            // mode; 132 is tested twice, so the second test never changes the result.
            if (bridgeAvFrame.getbHeadType() == 132
                    || bridgeAvFrame.getbHeadType() == 12
                    || bridgeAvFrame.getbHeadType() == 14
                    || bridgeAvFrame.getbHeadType() == 132
                    || bridgeAvFrame.getbHeadType() == 16
                    || bridgeAvFrame.getbHeadType() == 130) {
                setLive(false);
                // Playback frames must carry bReqSerial minus one as their option index, so frames
                // answering an older request are discarded; type 130 skips this check.
                if (bReqSerial != (bridgeAvFrame.getbOptionIdex() + 1)
                        && bridgeAvFrame.getbHeadType() != 130) {
                    LogHelper.d("", "callBackH264Data 非当前数据  did:" + did
                            + "    mDevUID:" + mDevUID + "      bReqSerial："
                            + bReqSerial + "  avFrame.getbOptionIdex()："
                            + avFrame.getbOptionIdex());
                    avFrame.frmData = null;
                    avFrame = null;
                    return;
                }
                // When the mode the frame implies differs from the mode last asked for in
                // preferisLiving, the frame is stale from the previous stream and is dropped.
                if (preferisLiving != isLiving) {
                    avFrame.frmData = null;
                    avFrame = null;
                    LogHelper.d("", "callBackH264Data did:" + did + "    mDevUID:"
                            + mDevUID + "   isLiving:" + isLiving
                            + "    preferisLiving:" + preferisLiving);
                    return;
                }
                tempTimestamp = timestamp;
            } else if (bridgeAvFrame.getbHeadType() == 10
                    || bridgeAvFrame.getbHeadType() == 128) {
                setLive(true);
                if (preferisLiving != isLiving) {
                    avFrame.frmData = null;
                    avFrame = null;
                    LogHelper.d("", "callBackH264Data did:" + did + "    mDevUID:"
                            + mDevUID + "   isLiving:" + isLiving
                            + "    preferisLiving:" + preferisLiving);
                    return;
                }
            }

            // Frame rate, codec, viewer count and battery are only refreshed on key frames.
            if (buflen == 1) {

                mDevice.bFramesradio = bridgeAvFrame.getbFramesradio();
                if (isLiving) {//直播
                    // A reported rate outside 1..30 is replaced by a default: 12 on the low stream
                    // (streamType 2), otherwise 15.
                    if (mDevice.bFramesradio <= 0 || mDevice.bFramesradio > 30) {
                        if (streamType == 2) {// 低码流
                            mDevice.bFramesradio = 12;
                        } else {
                            mDevice.bFramesradio = 15;
                        }
                    }

                } else {//非直播
                    // In playback the default is 12 for devices supporting 1080p, otherwise 15.
                    if (mDevice.bFramesradio <= 0 || mDevice.bFramesradio > 30) {
                        if (mDevice.getFgSupport1080p() == 1) {
                            mDevice.bFramesradio = 12;
                        } else {
                            mDevice.bFramesradio = 15;
                        }
                    }

                }

                // The codec is latched to H.265 once a key frame reports it; nothing here sets
                // isH265 back to false.
                if (StartisIFrame && bridgeAvFrame.isH265) {
                    willShowH265Monitor = false;
                    isH265 = true;
                }
                // The viewer count arrives in uid; a UI message is sent only when it changes and
                // privacy mode is off, with mOnlineNm keeping the last value sent.
                if (mOnlineNm != uid && !isPrivateMode) {
                    Message msgs = new Message();
                    msgs.what = 1234;
                    Bundle data = new Bundle();
                    data.putInt("onlinenum", uid);
                    msgs.setData(data);
                    mHandler.sendMessage(msgs);
                    mOnlineNm = uid;
                }

                // The buflen test repeats the enclosing key-frame check.
                if ((mDevice.isLowPowerDevice || mDevice.fgcfg_bat == 1) && buflen == 1) {
                    Message msgs = new Message();
                    msgs.what = 1239;
                    Bundle data = new Bundle();
                    mDoorBellBattery = bridgeAvFrame.getmBatteryLever();
                    data.putByte("mDoorBellBattery", mDoorBellBattery);
                    msgs.setData(data);
                    mHandler.sendMessage(msgs);

                }


            }
            // Frames are recorded before decoding so the saved file gets every accepted frame
            // whether or not decoding throws.
            if (recodeHelper.isSavingVideo()) {
                recodeHelper.saveAvFrame(bridgeAvFrame);
            }

            SCDecoding(did, buf, buflen, width, uid, timestamp, channel, bridgeAvFrame);


            // The first-show message goes out only on key frames while isOneShow is set.
            if (isOneShow && StartisIFrame && buflen == 1) {
                mHandler.sendEmptyMessage(1);
            }

            // The timeline is not moved while the user is dragging it.
            if (rockbacktoLive_photo != null
                    && myHorizontalScrollView != null
                    && !myHorizontalScrollView.onTouching) {

                if (tempTimestamp != sectimeIntLast) {
                    // changeScrollCount keeps counting past the limit, so after the first 16
                    // changed seconds every changed second updates the timeline.
                    if (changeScrollCount++ > 15) {
                        Message msgs = new Message();
                        msgs.what = 1236;
                        Bundle data = new Bundle();
                        sectimeIntLast = tempTimestamp;
                        data.putInt("sectime", tempTimestamp);
                        msgs.setData(data);
                        mHandler.sendMessage(msgs);
                    }
                }
            }

            // release frmData
            avFrame.frmData = null;
            avFrame = null;
        }
    }


    private void SCDecoding(String did, byte[] buf, int buflen, int width, int uid, int timestamp,
                            int channel, AVFrame bridgeAvFrame) {
        // Nothing is decoded while the requested and current modes differ, or before the first key
        // frame.
        if (preferisLiving == isLiving) {
            if (StartisIFrame) {
                // While bInitH264 is false an existing decoder is released and rebuilt, so the
                // next stream starts with a fresh one.
                if ((!bInitH264) && (SDecoder != null)) {
                    SDecoder.release();
                    SDecoder = null;
                }

                if (SDecoder == null) {
                    SDecoder = new SurfaceDecoder();
                    SDecoder.setmCallbackTimeSecListener(this);

                    if (SDecoder != null) {
                        SDecoder.SoftDecoderPrePare();
                        android.util.Log.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
                    }
                    bInitH264 = true;
                }

                // This block repeats the one above; SDecoder is already non-null here, so it never
                // runs.
                if (SDecoder == null) {
                    SDecoder = new SurfaceDecoder();
                    SDecoder.setmCallbackTimeSecListener(this);
                    if (SDecoder != null) {
                        SDecoder.SoftDecoderPrePare();
                        Log.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
                    }
                    bInitH264 = true;
                }

                if (SDecoder != null) {
                    try {
                        // The decoder takes 1 for H.264 and 4 for H.265; the boolean argument
                        // marks a key frame.
                        int avFormat = 1;
                        if (isH265) {
                            avFormat = 4;
                        }
                        SDecoder.decode(avFormat,timestamp,buflen == 1 ? true : false,buf,monitorGlview);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    private void multiChannelDecoding(String did, byte[] buf, int buflen, int width, int uid, int timestamp,
                                      int channel, AVFrame bridgeAvFrame) {
            this.avFrame = bridgeAvFrame;
        // After a stream switch, P frames (buflen 0) are ignored until a key frame has been seen,
        // because they cannot be decoded without it.
        if (buflen ==  0 &&!mDevice.isHaveIframe) {// P帧 而且之前没有过i帧
            LogHelper.tipOutPut_FrameChange(getClass().getSimpleName(),"No I frame after the switch");
            return;
        }
        mDevice.isHaveIframe = true;
        StartisIFrame = true;
    }


    @Override
    public void onLongPress(MotionEvent e) {
        LogHelper.i("IOTCamera", "222222\tonLongPress");
    }

    @Override
    public void onShowPress(MotionEvent e) {
        LogHelper.i("IOTCamera", "222222\tonShowPress222");
    }
}
