package com.velbevo;

import android.content.Context;
import android.media.MediaCodec;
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
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.LoginDeviceCallback;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import java.lang.ref.WeakReference;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity  implements ViewSwitcher.ViewFactory
, IRegisterIOTCListener,GestureDetector.OnGestureListener ,View.OnClickListener, BridgeService.PlayInterface ,AudioEncoder.AudioRecordResult,BridgeService.CallBack_GSetSystemParmCallbackResult
,AudioPlayerOrRecorder.AudioEchoResult,TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,getCountBack
,ShouldClearBuffer,PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,WANStreamInterface
{

    private String mDevUID ;
    private DeviceInfo mDevice ;
    private int mOnlineNm ;
    Object H264DecoderLock = new Object();
    private Handler mHandler;
    int sectimeIntLast ;
    private int bReqSerial;
    private boolean isOpenSmartLock;
    private boolean isPrivateMode;
    private int privacyMode;
    private boolean isThisGetList;
    private int streamType;
    private boolean bInitH264;
    private boolean isH265;
    private byte mDoorBellBattery;
    MyHorizontalScrollView myHorizontalScrollView;
    PTZCtlView mycircle;
    private int recPlayBackTimeUTC;
    private TextView rockbacktoLive_photo;
    boolean isruningRefresh;
    private boolean startAndView;
    private String mplayTime;
    private GLView monitorGlview;
    private boolean isOneShow;
    SurfaceDecoder SDecoder;
    RecordHelperMp4v2 recodeHelper;
    boolean StartisIFrame;
    private boolean isLiving;
    private boolean preferisLiving;

    public void setPrivacyPwdCallback() {
        LoginDeviceCallback_Manager.getInstance().setmCallback(new LoginDeviceCallback() {
            @Override
            public void charmPassword(String result, boolean successType) {
                if (successType) {
                    // A correct password is routed by what asked for it: the smart lock first,
                    // then the settings screen, and otherwise the live view, which also leaves
                    // private mode.
                    if(isOpenSmartLock){
                        isOpenSmartLock = false;
                        isEnterDeviceIpcSettingActivity=false;
                        mHandler.sendEmptyMessage(1113);
                    }else if(isEnterDeviceIpcSettingActivity){//跳转到其他界面
                        isEnterDeviceIpcSettingActivity=false;
                        isOpenSmartLock = false;
                        mHandler.sendEmptyMessage(1117);
                    }else{
                        isCheckPwdSuccess = true;
                        checkPwdfailCount = 0;
                        isPrivateMode = false;
                        mHandler.sendEmptyMessage(990);
                    }
                } else {
                    isCheckPwdSuccess = false;
                    mHandler.sendEmptyMessage(1111);
                }
                // The typed password is cleared whether the check passes or fails.
                inputPassword = "";
            }

            @Override
            public void checkPrivateModePassword(String result, int successType, boolean flag) {
                inputPassword = "";
                isSetPrivateMode = true;
                // Result 0 means privacy is off and result 2 means privacy is on. Any other
                // result, or a false flag, counts as a failed check.
                if (successType == 0 && flag) {
                    isCheckPwdSuccess = true;
                    isPrivateMode = false;
                    mHandler.sendEmptyMessage(990);
                    // The privacy result is sent through handler, while the view-state messages go
                    // through mHandler.
                    Message msg = handler.obtainMessage(1115);
                    msg.obj = successType;
                    privacyMode = successType;
                    handler.sendMessage(msg);
                    checkPwdfailCount = 0;
                } else if(successType == 2 && flag) {
                    checkPwdfailCount = 0;
                    isCheckPwdSuccess = true;
                    isPrivateMode = true;
                    mHandler.sendEmptyMessage(991);
                    Message msg = handler.obtainMessage(1115);
                    msg.obj = successType;
                    privacyMode = successType;
                    handler.sendMessage(msg);
                }else {
                    isCheckPwdSuccess = false;
                    mHandler.sendEmptyMessage(1111);
                }
            }

            @Override
            public void resetPrivateModePassword(String result, boolean flag) {
                if (flag) {
                    mHandler.sendEmptyMessage(998);
                } else {
                    mHandler.sendEmptyMessage(997);
                }
                checkPwdfailCount = 0;
            }

            @Override
            public void CallBack_SetNewSecurityPassword(String result, boolean flag) {
                if (flag) {
                    mHandler.sendEmptyMessage(998);
                } else {
                    mHandler.sendEmptyMessage(997);
                }
            }

        });

    }
    private boolean isEnterDeviceIpcSettingActivity;
    private String inputPassword;
    private int checkPwdfailCount;
    private boolean isCheckPwdSuccess;
    private LoadingDialog loadImageDialog;
    private boolean isSetPrivateMode;

    private boolean willShowH265Monitor;
    private Handler handler;

    @Override
    protected void onResume() {
        super.onResume();
        setPictureCallback();
        // The device is looked up first with a background list load. If that throws a
        // NullPointerException, the lookup is retried directly.
        if(mDevice==null&&mDevice==null){
            try {
                MainCameraFragment.getInstance().initCameraListBackground();
                mDevice = MainCameraFragment.getexistDevice(mDevUID);

            } catch (NullPointerException e) {

                mDevice = MainCameraFragment.getexistDevice(mDevUID);
            }
        }

        // If the device is still missing, the full camera list is loaded. The activity is closed
        // only when the lookup after a NullPointerException still finds nothing.
        if (mDevice == null&&mDevice==null) {
            try {
                MainCameraFragment.getInstance().initCameraList();
                mDevice = MainCameraFragment.getexistDevice(mDevUID);

            } catch (NullPointerException e) {

                mDevice = MainCameraFragment.getexistDevice(mDevUID);
                if(mDevice == null) {
                    finish();
                    return;
                }
            }
        }
        // The sleep time for this channel is set to 10 * 1000 milliseconds before reconnecting.
        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID,10*1000);
        reConnectDevice(mDevice);
        dealData();
        showInitStreamDialog();

        startAndView = false;
        WindowManager windowPP = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        // Rotation 0 and 180 use the portrait layout. Every other rotation uses the landscape
        // layout.
        int orientation = windowPP.getDefaultDisplay().getOrientation();   //竖屏
        if (orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180) {
            setupViewInPortraitLayout();
        }else{
            setupViewInLandscapeLayout();
        }

        // This thread runs while onActivityRuning is true. It refreshes the GL view points every
        // 70 ms while isruningRefresh is set, and otherwise polls every 100 ms.
        new Thread() {
            @Override
            public void run() {
                while (onActivityRuning){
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
        }.start();

        long t = PreferenceUtil.getInstance().getLong(mDevUID + "ADAPTINGTIME");
        long tc = System.currentTimeMillis();
        long shipeiret = tc - t;

        // Within 120 s after a stored adapting timestamp greater than 10, the remaining wait is
        // shown. For example, 45 s after the stored time the toast shows 75 Sec.
        if (shipeiret < 120*1000&&t>10) {
            ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_ShiPeiZhongQingDengDai)+" "+(120 - shipeiret / 1000) + " Sec");
        }

        // This assumes mDevice is not null and has a non-null viewPassword.
        if(UIFuntionUtil.isKeeperplus()&&mDevice.viewPassword.equals("admin"))
        {
            showEditInitPwdDialog(mDevice);
        }

        MyActivityMix_UbiaApplication.currentDeviceLive = mDevUID;



    }

    private boolean onActivityRuning;
    private int changeScrollCount;

    @Override
    public void callBackH264Data(final String did, final byte[] buf, int type, int ts,int mOnlineNm,int steamTimeLine,int index,AVFrame avFrame) {
        // Everything from here on runs under H264DecoderLock, so the shared avFrame field, the
        // decoder and the recorder are only touched by one frame callback at a time.
        synchronized (H264DecoderLock){
            if(type==1){
                StartisIFrame = true;
                recPlayBackTimeUTC = steamTimeLine;
            }
            this.avFrame = avFrame;
            if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && did.equalsIgnoreCase(mDevUID)) {
                long time = (long)(steamTimeLine);
                int sec = (int)((System.currentTimeMillis() / 1000));
                // These header types are treated as playback frames and switch the view out of
                // live mode before any other check.
                if(avFrame.getbHeadType() == 0x84|| avFrame.getbHeadType() == 0x0c|| avFrame.getbHeadType() == 0x0e ||
                        avFrame.getbHeadType() == 0x84|| avFrame.getbHeadType() == 0x10 || avFrame.getbHeadType() == 0x82){
                    setLive(false);
                    // A playback frame whose option index plus one does not equal bReqSerial is
                    // dropped. Header type 0x82 is exempt from this check. For example, with
                    // bReqSerial 5, only frames with index 4 get through.
                    if((bReqSerial!=avFrame.getbOptionIdex()+1)&&avFrame.getbHeadType() != 0x82){
                        LogHelper.d("" , "callBackH264Data 非当前数据  did:" + did + "    mDevUID:" + mDevUID
                                +"      bReqSerial："+bReqSerial+"  avFrame.getbOptionIdex()："+this.avFrame.getbOptionIdex());
                        // Both the payload and the field are cleared before the early return, so a
                        // dropped frame is never kept alive.
                        this.avFrame.frmData = null;
                        this.avFrame =null;
                        return;
                    }
                    // After setLive has run, a mismatch with preferisLiving means the frame
                    // belongs to the mode the user is not viewing, so it is discarded.
                    if(preferisLiving != isLiving){
                        this.avFrame.frmData = null;
                        this.avFrame =null;
                        LogHelper.d("" , "callBackH264Data did:" + did + "    mDevUID:" + mDevUID + "   isLiving:" + isLiving+"    preferisLiving:"+preferisLiving);
                        return;
                    }

                    if (rockbacktoLive_photo != null) {
                        if (myHorizontalScrollView != null&&!myHorizontalScrollView.onTouching) {
                            // The timeline update is sent at most once per wall-clock second, and
                            // only while the user is not dragging the scroll view.
                            if (sec != sectimeIntLast) {
                                // The first 16 seconds that pass this check only increase the
                                // counter. Only after that is the playback time posted, which
                                // holds back early timeline jumps right after playback starts.
                                if(changeScrollCount++ > 15){
                                    Message msg = new Message();
                                    msg.what = 1236;
                                    Bundle b = new Bundle();
                                    sectimeIntLast = sec;
                                    b.putInt("sectime", steamTimeLine);
                                    msg.setData(b);
                                    mHandler.sendMessage(msg);
                                }

                            }
                        }
                    }
                }else if(avFrame.getbHeadType() == 0x0a||avFrame.getbHeadType() == 0x80){
                    setLive(true);
                    if(preferisLiving != isLiving){
                        this.avFrame.frmData = null;
                        this.avFrame =null;
                        LogHelper.d("" , "callBackH264Data did:" + did + "    mDevUID:" + mDevUID + "   isLiving:" + isLiving+"    preferisLiving:"+preferisLiving);
                        return;
                    }

                    if (rockbacktoLive_photo != null) {
                        if(myHorizontalScrollView != null && !myHorizontalScrollView.onTouching){
                            if(sec != sectimeIntLast){
                                String sectime = DateUtils.getLocalTime_AllNODate(sec, UIFuntionUtil.getRealTimeZone(mDevice));
                                Message msg = new Message();
                                msg.what = 1237;
                                Bundle b = new Bundle();
                                b.putString("sectime", sectime);
                                b.putInt("sectimeInt", sec);
                                sectimeIntLast = sec;
                                msg.setData(b);
                                mHandler.sendMessage(msg);
                            }

                        }
                    }
                }

                // Only key frames (type 1) refresh the frame rate and the codec choice.
                if (type == 1) {
                    mDevice.bFramesradio = avFrame.getbFramesradio();
                    if (isLiving) {
                        // Frame rates outside 1..30 are replaced by a default. In live mode,
                        // streamType 2 gets 12 and anything else gets 15. In playback, devices
                        // with 1080p support get 12 and others get 15.
                        if (mDevice.bFramesradio <= 0 || mDevice.bFramesradio > 30) {
                            if(streamType == 2){
                                mDevice.bFramesradio = 12;
                            }else{
                                mDevice.bFramesradio = 15;
                            }
                        }
                    } else {
                        if (mDevice.bFramesradio <= 0 || mDevice.bFramesradio > 30) {
                            if (mDevice.getFgSupport1080p() == 1) {
                                mDevice.bFramesradio = 12;
                            } else {
                                mDevice.bFramesradio = 15;
                            }
                        }
                    }
                    // Once a key frame has arrived and is marked H.265, the decoder is switched to
                    // codec 4 for this and all later frames. Nothing in this method switches it
                    // back.
                    if(StartisIFrame){

                        if(avFrame.isH265){

                            willShowH265Monitor = false;
                            isH265 = true;
                        }

                    }

                }

                // Recording takes every frame that passes the filters above, including non-key
                // frames. This happens before decoding.
                if (recodeHelper.isSavingVideo()) {
                    recodeHelper.saveAvFrame(avFrame);
                }

                SCDecoding(did, buf, type, ts,mOnlineNm,steamTimeLine,index);
                if (isOneShow && StartisIFrame) {
                    mHandler.sendEmptyMessage(1);
                }

                // The viewer count is posted only when it changes. While private mode is on, the
                // count is neither posted nor stored, so the change is posted again once private
                // mode ends.
                if ( MyActivityMix_LiveViewStuCamIPCActivity.this.mOnlineNm != mOnlineNm) {
                    if(!isPrivateMode){
                        // 通过Handler将信息传回主UI线程
                        Message msg = new Message();
                        msg.what = 1234;
                        Bundle b = new Bundle();
                        b.putInt("onlinenum", mOnlineNm);
                        msg.setData(b);
                        mHandler.sendMessage(msg);
                        MyActivityMix_LiveViewStuCamIPCActivity.this.mOnlineNm = mOnlineNm;
                    }
                }


                // Battery-powered devices report their battery level with every key frame.
                if((mDevice.isLowPowerDevice || mDevice.fgcfg_bat == 1)&&type==1){
                    Message msg = new Message();
                    msg.what = 1239;
                    Bundle b = new Bundle();
                    mDoorBellBattery = avFrame.getmBatteryLever();
                    b.putByte("mDoorBellBattery", mDoorBellBattery);
                    msg.setData(b);
                    mHandler.sendMessage(msg);
                }

                if(!isLiving&&UIFuntionUtil.isKeeperplus()){
                    Message msg = new Message();
                    msg.obj = steamTimeLine;
                    msg.what = 99;
                    handler.sendMessage(msg);
                }
                // A stream time above 1000000000 is taken to be real epoch seconds. Smaller values
                // skip the playback-time label. The value is multiplied by 1000 because the
                // formatter is given milliseconds.
                if(steamTimeLine > 1000000000){
                    String plyaPreTime = DateUtils.getAllFormatTime(time * 1000, UIFuntionUtil.getRealTimeZone(mDevice));
                    // mplayTime must not be null here, or this comparison throws. Message 123123
                    // is sent only when the formatted text changes.
                    if(!mplayTime.equalsIgnoreCase(plyaPreTime)){
                        mplayTime = plyaPreTime;
                        mHandler.sendEmptyMessage(123123);
                    }
                }

                this.avFrame.frmData = null;
                this.avFrame =null;
            }else{
                this.avFrame.frmData = null;
                this.avFrame =null;
            }
        }

    }

    public MediaCodec decoder;

    /**
     * The first call after bInitH264 is cleared always throws away any old decoder and builds a
     * fresh one. A decoder set to null later is rebuilt on the next frame.
     */
    private void SCDecoding(String did,byte[] buf, int type, int ts,int mOnlineNm,int steamTimeLine,int index){

        if(type == 1){
            StartisIFrame = true;
        }
        if(!bInitH264){
            if (SDecoder != null) {
                SDecoder.release();
                SDecoder = null;
            }
            SDecoder = new SurfaceDecoder();
            if(SDecoder != null){
                SDecoder.SoftDecoderPrePare();
                Log.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
            }
            bInitH264 = true;
        }
        if (SDecoder == null) {
            SDecoder = new SurfaceDecoder();
            if(SDecoder != null){
                SDecoder.SoftDecoderPrePare();
                Log.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
            }
            bInitH264 = true;
        }
        if(SDecoder != null){
            try {
                // The codec id is 4 for H.265 and 1 otherwise, and the third argument marks a key
                // frame. Decode errors are only logged, so one bad frame does not stop the stream.
                SDecoder.decode(isH265 ? 4 : 1, 0 , type == 1,buf,monitorGlview);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    AVFrame avFrame;
    /**
     * A non-key frame that arrives before any key frame since the switch is ignored, because it
     * cannot be decoded without one.
     */
    private void multiChannelDecoding(String did,byte[] buf, int type, int ts,int mOnlineNm,int steamTimeLine,int index,AVFrame avFrame){
        this.avFrame = avFrame;
        if(type == 0 && !mDevice.isHaveIframe){
            LogHelper.tipOutPut_FrameChange(this.getClass().getSimpleName(), "No I frame after the switch");
            return;
        }
        mDevice.isHaveIframe = true;

        StartisIFrame = true;


    }

    @Override
    protected void onStart() {
        super.onStart();
        if (CPPPPIPCChannelManagement.getInstance() != null) {
            // The weak reference is dereferenced at once, so the channel manager receives a strong
            // reference to this activity.
            CPPPPIPCChannelManagement.getInstance().setPlayInterface(new WeakReference<BridgeService.PlayInterface>(this).get());
        }

    }


    @Override
    protected void onStop() {

        isThisGetList = false;

        MyActivityMix_UbiaApplication.currentDeviceLive = "";

        Nvr_Manager.getInstance().setmCallback(null);
        if(monitorGlview != null && mDevUID !=null){
            monitorGlview.deattachCamera();
        }
        // Streams, audio, talk and display are all stopped here, so they are reopened on every
        // resume.
        CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
        StopAudio();
        StopTalk();
        CPPPPIPCChannelManagement.getInstance().StopShow(mDevUID);

        if (mycircle!=null)
            this.mycircle.setOnTouchMoveListener(null);
        if (loadImageDialog != null) {
            loadImageDialog.dismiss();
        }

        // Only these pending messages are cancelled. Other queued messages can still be delivered
        // after the activity has stopped.
        handler.removeMessages(123456);

        mHandler.removeMessages(1001);
        StopEcho();
        super.onStop();

        LogHelper.v("main", "LiveView on stop");
    }

    @Override
    public void onLongPress(MotionEvent e) {
        LogHelper.i("IOTCamera", "222222\tonLongPress");
    }

    @Override
    public void onShowPress(MotionEvent e) {
        LogHelper.i("IOTCamera", "222222\tonShowPress222");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        changeControl();
        return false;
    }


}
