package com.velbevo;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.ViewSwitcher;

import com.baidu.push.DevIpAddressCallback_Manager;
import com.baidu.push.GetProtectStateCallback_Manager;
import com.baidu.push.PushWifiStateCallback_Manager;
import com.baidu.push.WANStreamInterface;
import com.carsh.CustomExceptionHandler;
import com.msg.messageManager.WifiApCallbackManager;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.GetTimelineBitMapCallback_Manager;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.BitMapTimeData;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.FingerLockBean;
import com.sylato.bean.VelbeVoLiveViewTopMenu;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.FingerLockUserManagerCallback;
import com.sylato.manager.LedSemaphoreCallback;
import com.sylato.manager.LiveAboutCallback;
import com.sylato.manager.LoginDeviceCallback_Manager;
import com.sylato.manager.PlayBackResult_Manager;
import com.sylato.manager.PrivacyModeCallback;
import com.sylato.manager.SettingInfomationCallback;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.SynPhoneTimeCallback;
import com.sylato.manager.callbackif.FingerLockUserManagerInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.BitmapUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.io.File;
import java.util.List;

public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,IRegisterIOTCListener,GestureDetector.OnGestureListener,View.OnClickListener,CallbackTimeSecListener,BridgeService.PlayInterface,AudioEncoder.AudioRecordResult,BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult,TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer,PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,WANStreamInterface {
    private boolean                             isHorizontal;
    private boolean                             checkUpdate;
    private CustomExceptionHandler mCustomExceptionHandler;
    private DeviceInfo mDevice;


    private GLView                              monitorGlview;

    protected BitMapTimeData mNoteInfoData;
    private AudioManager                        mAudioManager;
    private int                                 mCurSystemVoice;
    /**
     * Device speaker volume, kept in 0..255.
     */
    private int                                 mCurDeviceVoice;
    /**
     * Bluetooth playback volume, kept in 0..15.
     */
    private int                                 mCurBtVoice;
    private String                              mDevUID;

    private boolean                             FramThreadStart;
    /**
     * Set once the H.264 path has been set up. onDestroy releases arrayOfBitmap and SDecoder only
     * when it is true.
     */
    private boolean                             bInitH264;
    Bitmap[]                                    arrayOfBitmap;

    Bitmap                                      bitmap;

    SurfaceDecoder                              SDecoder;
    private AlertDialog mshowEditInitPwdDialog;
    private String                              inputPassword;
    MediaPlayer alarmAudio;
    private PopupWindow                         mPrivacyAlertDialog;

    private boolean                             isOneShow;
    private AudioPlayerOrRecorder               audioPlayer;
    /**
     * lastsnap does nothing until this is set.
     */
    boolean                             StartisIFrame;


    private CustomBuffer                        AudioBuffer;
    private boolean                             stopCheck;
    private List<VelbeVoLiveViewTopMenu>         settingTopMenuList;
    private List<AVIOCTRLDEFs.SWifiAp>  m_wifiList;
    private boolean                             isruning;
    private boolean onActivityRuning;
    private boolean isruningRefresh;
    private boolean                             startAndView;
    private BroadcastReceiver                   finishBroadcastReceiver;
    private Handler mHandler,presetHandle,handler,mMusicHandler, mZoomHandler;
    private Handler                             checkHandler;

    private void setMusicVoice(boolean isAdd) {
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        float mAll = mAudioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mCurSystemVoice = mAudioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        // At full volume the device gets exactly the top of each range: 255 for the speaker and 15
        // for Bluetooth.
        if (mAll == mCurSystemVoice) {
            mCurDeviceVoice = 255;
            mCurBtVoice = 15;
        } else {
            // mAll is a float, so the ratio is not cut to zero by integer division. For example,
            // max 15 and current 9 give 9 / 15 * 255 = 153 for the device and 9 for Bluetooth.
            mCurDeviceVoice = (int) (mCurSystemVoice / mAll * 255);
            mCurBtVoice = (int) (mCurSystemVoice / mAll * 15);
        }
        // The step is a tenth of the maximum, truncated. For example, max 15 gives 1.5, so 9 goes
        // up to 10 or down to 7. The device values above come from the volume read before this
        // step.
        if (isAdd) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    (int) (mCurSystemVoice + (mAll * 0.1)), 0);
        } else {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    (int) (mCurSystemVoice - (mAll * 0.1)), 0);
        }
        setDeviceMusicVoice();
    }

    /**
     * 音量發生變化時，同步調用
     *
     */
    public void setDeviceMusicVoice() {

        // Volume is pushed to the device only when it supports music or a UART Bluetooth link on
        // this platform build. Values are clamped to 0..15 for Bluetooth and 0..255 for the
        // speaker before sending.
        if ((mDevice.getFgSupportMusicXMLY() == 1 || mDevice
                .getgSupportUartBt() == 1) && UIFuntionUtil.isKeeperplus()) {
            if (mCurBtVoice > 15) {
                mCurBtVoice = 15;
            }
            if (mCurBtVoice < 0) {
                mCurBtVoice = 0;
            }
            CPPPPIPCChannelManagement.getInstance().setBtPlayVoice(
                    mDevice.UID, mCurBtVoice);
            if (mCurDeviceVoice > 255) {
                mCurDeviceVoice = 255;
            }
            if (mCurDeviceVoice < 0) {
                mCurDeviceVoice = 0;
            }
            CPPPPIPCChannelManagement.getInstance().SetSpeakParam(mDevice.UID, mCurDeviceVoice);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogHelper.d("test", "  onKeyDown     var1:" + keyCode + "   KeyEvent:");
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Returning false leaves the volume keys unhandled here, and they are not passed
                // to super.onKeyDown.
                return false;
            case KeyEvent.KEYCODE_BACK:

                // Closing the initial-password dialog also closes the screen. The privacy popup
                // below only clears the typed password and closes itself.
                if(mshowEditInitPwdDialog != null && mshowEditInitPwdDialog.isShowing()){
                    mshowEditInitPwdDialog.dismiss();
                    finishMyActivity();
                    return true;
                }
                if(mPrivacyAlertDialog!=null && mPrivacyAlertDialog.isShowing()){
                    inputPassword = "";
                    mPrivacyAlertDialog.dismiss();
                    return true;
                }

                if (isHorizontal) {
                    System.gc();
                    // Forcing portrait turns the screen back from landscape. Switching to sensor
                    // right after lets the device rotate freely again.
                    setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR);

                    // On the TV platform, leaving landscape also closes the screen.
                    if (MyActivityMix_UbiaApplication.isTVPlatform) {
                        finishMyActivity();
                    }
                    return true;
                }else {
                    // After finishing, the event still falls through to super.onKeyDown.
                    finishMyActivity();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clear all data and memory; delete all handlers' messages.
     *
     */
    @Override
    protected void onDestroy() {
        hideInitStreamDialog();

        ToastUtils.dissSDCardInfoDialog();
        // The empty layout replaces the live view hierarchy before the views and decoder are
        // released below.
        setContentView(R.layout.mylayout_m20210508_empty_null);

        mNoteInfoData = null;
        checkUpdate = false;

        saveVideoByException();
        onActivityRuning = false;
        isruningRefresh = false;
        // unregisterReceiver throws IllegalArgumentException if the receiver was never registered,
        // so finishBroadcastReceiver must have been registered earlier.
        unregisterReceiver(finishBroadcastReceiver);
        isruning = false;
        stopCheck = true;
        isOneShow = true;
        StopEcho();
        FramThreadStart = false;

        // The frame bitmaps and SDecoder are released only when bInitH264 is set. Each bitmap is
        // recycled before its slot is nulled.
        if (bInitH264) {
            if (arrayOfBitmap[0] != null) {
                arrayOfBitmap[0].recycle();
            }
            if (arrayOfBitmap[1] != null) {
                arrayOfBitmap[1].recycle();
            }
            arrayOfBitmap[0] = null;
            arrayOfBitmap[1] = null;
            bInitH264 = false;

            if (SDecoder != null) {
                SDecoder.release();
                SDecoder = null;
            }
        }

        if(monitorGlview!=null){
            monitorGlview.deattachCamera();
            monitorGlview.recycled();
            monitorGlview = null;
        }


        if (audioPlayer != null) {
            audioPlayer.releseAudioObject();
            audioPlayer = null;
        }

        mDevUID = null;

        checkHandler.removeMessages(1001);
        checkHandler.removeMessages(1002);
        checkHandler.removeMessages(100);
        checkHandler.removeMessages(101);
        checkHandler.removeMessages(102);
        checkHandler.removeMessages(103);
        checkHandler.removeMessages(104);
        mMusicHandler.removeMessages(100);
        mMusicHandler.removeMessages(101);
        mMusicHandler.removeMessages(102);
        mMusicHandler.removeMessages(103);
        mMusicHandler.removeMessages(104);
        mMusicHandler.removeMessages(105);

        // removeCallbacksAndMessages(null) drops every pending message and Runnable on each
        // handler. The handlers and both lists must be non-null when onDestroy runs.
        checkHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        mZoomHandler.removeCallbacksAndMessages(null);
        presetHandle.removeCallbacksAndMessages(null);
        mMusicHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);

        if (mCustomExceptionHandler!=null){
            mCustomExceptionHandler.release();
            mCustomExceptionHandler=null;
        }

        StopAllSpeak();
        settingTopMenuList.clear();
        settingTopMenuList = null;

        m_wifiList.clear();
        m_wifiList = null;

        releaseAllView();

        System.gc();
        LogHelper.d("onDestroy");
        super.onDestroy();
    }


    private void StopEcho() {
        // Start, stop and buffer clearing share the activity lock, so the audio player and
        // AudioBuffer are never changed halfway by another thread.
        synchronized (this) {
            if (audioPlayer != null)
                audioPlayer.AudioPlayStop();
            if (AudioBuffer != null)
                AudioBuffer.ClearAll();
        }
    }

    private void StartEcho() {
        synchronized (this) {
            if (audioPlayer != null)
                audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
            if (AudioBuffer != null)
                AudioBuffer.ClearAll();// 清空音频缓存
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        System.out.println("执行  onSaveInstanceState");
    }

    public void lastsnap() {

        // A snapshot is taken only after StartisIFrame is set and when the SD card is usable.
        if (!StartisIFrame)
            return;
        if (!isSDCardValid())
            return;

        File vFile = new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL);
        LogHelper.i("IOTCamera", "抓图：" + vFile.getAbsolutePath());
        // The file path is DATA_LASTSNAPSHOT_URL/<uid>/<uid>.jpg. mkdir creates one level at a
        // time, so the parent is made before the per-device folder. A failed mkdir is ignored.
        File vPicFile = new File(vFile.getAbsolutePath() + File.separator + mDevUID);

        if (!vFile.exists()) {
            try {
                vFile.mkdir();
            } catch (SecurityException e) {

            }

        }
        if (!vPicFile.exists()) {
            try {
                vPicFile.mkdir();
            } catch (SecurityException e) {

            }

        }
        String filename = vPicFile.getAbsoluteFile() + File.separator
                + mDevUID + ".jpg";
        // Last frame shown by the view
        Bitmap pCBitmap = null;
        if (monitorGlview != null) {
            pCBitmap = monitorGlview.getLastPlayingView();
        }
        if (pCBitmap == null || pCBitmap.isRecycled()) {
            return;
        } else {
            if (pCBitmap != null) {
                // The last frame is scaled to 640x360 before saving. The source bitmap is then
                // recycled, so it must not be used again.
                saveImage(filename, BitmapUtil.zoomDrawable(pCBitmap, 640, 360));
                pCBitmap.recycle();
            }
        }



    }

    @Override
    protected void onPause() {
        super.onPause();
        LogHelper.v("main", "LiveView on onPause");

        if(alarmAudio!=null)
        {
            alarmAudio.stop();
            alarmAudio.release();
            alarmAudio = null;
        }

        isruning = false;
        startAndView = false;
        hideInitStreamDialog();
        LogHelper.v("main", "LiveView on onPause");
        // Every callback registered with the channel and callback managers is cleared here, so no
        // results reach the paused screen.
        CPPPPChannelManagement.getInstance().setPlayInterface(null);
        CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
        CPPPPChannelManagement.getInstance().setgetCountBack(null);
        CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);

        CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(this);

        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
        CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);

        DevIpAddressCallback_Manager.getInstance().setmCallback(null);
        PrivacyModeCallback.getInstance().setCallback(null);

        LoginDeviceCallback_Manager.getInstance().setmCallback(null);
        GetProtectStateCallback_Manager.getInstance().setmCallback(null);

        PushWifiStateCallback_Manager.getInstance().setmCallback(null);
        WifiApCallbackManager.getInstance().setmCallback(null);

        LoginDeviceCallback_Manager.getInstance().setmCallback(null);
        GetProtectStateCallback_Manager.getInstance().setmCallback(null);
        FingerLockUserManagerCallback.getInstance().setCallback(null);
        SynPhoneTimeCallback.getInstance().setCallback(null);
        LiveAboutCallback.getInstance().setCallback(null);
        LedSemaphoreCallback.getInstance().setCallback(null);


        PlayBackResult_Manager.getInstance().setmCallback(null);
        MainCameraFragment.getInstance().setGotoDoolbell(false);


        LiveAboutCallback.getInstance().setCallback(null);
        CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);



        GetTimelineBitMapCallback_Manager.getInstance().setmCallback(null);


        CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);
        CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);

        CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(this);
        CPPPPIPCChannelManagement.getInstance().setShouldClearBufferBack(null);

        PlayBackResult_Manager.getInstance().setmCallback(null);
        SettingInfomationCallback.getInstance().setCallback(null);



        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 10);
        onActivityRuning = false;
        isruningRefresh = false;
        if(mDevice!=null){
            // The snapshot runs on a worker thread. It reads monitorGlview and mDevUID when it
            // runs, not when it is queued.
            ThreadUtil.INST.excute(new Runnable() {
                @Override
                public void run() {
                    lastsnap();
                }
            });

        }

        // Live streams, audio, talk and display are stopped for this device while paused.
        CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
        StopAudio();
        StopTalk();
        CPPPPIPCChannelManagement.getInstance().StopShow(mDevUID);
        if (monitorGlview != null && mDevUID != null) {
            monitorGlview.deattachCamera();
            monitorGlview.recycled();
        }


        StopAllSpeak();

        // Only these four handlers are cleared on pause. checkHandler and mZoomHandler keep their
        // messages until onDestroy.
        mHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        presetHandle.removeCallbacksAndMessages(null);
        mMusicHandler.removeCallbacksAndMessages(null);
        mMusicHandler.removeMessages(105);

        LogHelper.v("main", "LiveView on onPause  >>>end");
    }



    /**
     * Only the unlock result is acted on. It posts 1115 to mHandler on success and 1116 on
     * failure. The other user-management callbacks do nothing. onPause clears this callback.
     */
    public void openLockCallback(){
        FingerLockUserManagerCallback.getInstance().setCallback(new FingerLockUserManagerInterface() {
            @Override
            public void addFingerLockUser(boolean b, int i) {

            }

            @Override
            public void delFingerLockUser(boolean b) {

            }

            @Override
            public void editFingerLockUser(boolean b) {

            }

            @Override
            public void getFingerLockUsersList(boolean b, FingerLockBean fingerLockBean) {

            }

            @Override
            public void openLockCallback(boolean b) {
                if(b){
                    mHandler.sendEmptyMessage(1115);

                } else {
                    mHandler.sendEmptyMessage(1116);

                }
            }
        });
    }
}
