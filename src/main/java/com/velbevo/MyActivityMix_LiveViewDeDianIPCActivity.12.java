package com.velbevo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.baidu.push.DevIpAddressCallback_Manager;
import com.baidu.push.GetProtectStateCallback_Manager;
import com.baidu.push.PushWifiStateCallback_Manager;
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
import com.sylato.manager.LiveAboutCallback;
import com.sylato.manager.LoginDeviceCallback_Manager;
import com.sylato.manager.PlayBackResult_Manager;
import com.sylato.manager.PrivacyModeCallback;
import com.sylato.manager.SettingInfomationCallback;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.SynPhoneTimeCallback;
import com.sylato.manager.callbackif.FingerLockUserManagerInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.BitmapUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.io.File;
import java.util.List;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener,
        PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener
        , AdapterView.OnItemLongClickListener, RetrofitRxjavaLogsInterface {
    public MediaCodec decoder;
    private String mDevUID;
    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList;
    boolean StartisIFrame;
    private boolean onActivityRuning;
    private boolean isruning;
    boolean isruningRefresh;
    private boolean checkUpdate;
    private Handler mHandler;
    private Handler mZoomHandler;
    private Handler checkHandler;
    private Handler handler;
    private Handler presetHandle;
    private Handler mMusicHandler;
    private AudioManager mAudioManager;
    private DeviceInfo mDevice;
    private boolean   isOneShow;
    private AudioPlayerOrRecorder audioPlayer;
    SurfaceDecoder SDecoder;
    protected BitMapTimeData mNoteInfoData;
    private boolean         isHorizontal;
    boolean stopCheck;
    private boolean startAndView;
    private boolean FramThreadStart;
    private AudioEncoder audioEncoder = null;
    private boolean bInitH264 = false;
    private boolean isH265 = false;
    Bitmap[] arrayOfBitmap;
    Bitmap bitmap = null;
    private PopupWindow mPrivacyAlertDialog;
    private CustomBuffer AudioBuffer;
    private String inputPassword;
    private GLView monitorGlview;
    private int showPanelSwitch;
    private boolean isEnterPlayBackUI;
    private int mCurSystemVoice;
    private int mCurDeviceVoice;
    private int mCurBtVoice;
    private CustomExceptionHandler mCustomExceptionHandler;
    private BroadcastReceiver finishBroadcastReceiver;
    private List<VelbeVoLiveViewTopMenu> settingTopMenuList;

    /**
     * Scales the phone's music-stream volume by one tenth of its maximum and then pushes the
     * pre-step level to the device. mCurDeviceVoice and mCurBtVoice are computed from the volume
     * read before the change, so the device receives the old level, not the new one.
     */
    private void setMusicVoice(boolean isUp) {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mCurSystemVoice = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // When the stream is already at its maximum, the ranges are pinned to their top values
        // directly instead of going through the float formula.
        if (max == mCurSystemVoice) {
            mCurDeviceVoice = 255;
            mCurBtVoice = 15;
        } else {
            // Maps the phone volume onto a 0–255 device range and a 0–15 Bluetooth range. For
            // example, with max 15 and current 6, the device value is (6/15)*255 = 102 and the
            // Bluetooth value is (6/15)*15 = 6. max is a float, so the division is not truncated
            // to zero.
            mCurDeviceVoice = (int) ((mCurSystemVoice / max) * 255);
            mCurBtVoice = (int) ((mCurSystemVoice / max) * 15);
        }
        if (isUp) {
            // The step is 0.1*max truncated to int. With max 15, a volume of 6 becomes (int)7.5 =
            // 7, so each step moves by one unit, and at max 15 a step of 1.5 rounds down to 1.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (mCurSystemVoice + (0.1 * max)), 0);
        } else {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (mCurSystemVoice - (0.1 * max)), 0);
        }
        setDeviceMusicVoice();
    }

    /**
     * Only sends anything when the device reports music or UART Bluetooth support and the
     * keeper-plus build check passes. Both values are clamped to their ranges (0–15 and 0–255)
     * before sending, because the caller can hand over values derived from an out-of-range step.
     */
    public void setDeviceMusicVoice() {
        if ((mDevice.getFgSupportMusicXMLY() == 1 || mDevice.getgSupportUartBt() == 1) && UIFuntionUtil.isKeeperplus()) {
            if (mCurBtVoice > 15) {
                mCurBtVoice = 15;
            }
            if (mCurBtVoice < 0) {
                mCurBtVoice = 0;
            }
            CPPPPIPCChannelManagement.getInstance().setBtPlayVoice(mDevice.UID, mCurBtVoice);
            if (mCurDeviceVoice > 255) {
                mCurDeviceVoice = 255;
            }
            if (mCurDeviceVoice < 0) {
                mCurDeviceVoice = 0;
            }
            CPPPPIPCChannelManagement.getInstance().SetSpeakParam(mDevice.UID, mCurDeviceVoice);
        }
    }

    /**
     * Returning false for the volume keys stops this activity from consuming them. Back is handled
     * in priority order: dismiss the privacy dialog first, then leave landscape, then leave the
     * playback UI, and only then finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogHelper.v("test", "  onKeyDown     var1:" + keyCode + "   KeyEvent:");
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                return false;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return false;
            case KeyEvent.KEYCODE_BACK:
                if (mPrivacyAlertDialog != null && mPrivacyAlertDialog.isShowing()) {
                    // Clears any partly typed password so it is not kept when the dialog is
                    // reopened.
                    inputPassword = "";
                    mPrivacyAlertDialog.dismiss();
                    return true;
                }
                if (isHorizontal) {
                    System.gc();
                    // Forcing portrait and then switching back to sensor rotates the screen out of
                    // landscape while still letting later device rotation work.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    return true;
                } else if (isEnterPlayBackUI) {
                    isEnterPlayBackUI = false;
                    chagePlayBackUI();
                    panelSwitch(showPanelSwitch);
                    return true;
                } else {
                    // break instead of return, so the super call below still sees the back key
                    // after finish().
                    finish();
                    break;
                }
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Teardown order matters. Global callback registrations are cleared first so stream or device
     * callbacks cannot reach this activity while it is being released. After that the live stream
     * is stopped, audio and decoder resources are freed, and all pending handler work is dropped.
     */
    @Override
    protected void onDestroy() {
        hideInitStreamDialog();
        ToastUtils.dissSDCardInfoDialog();
        MainCameraFragment.getInstance().setGotoDoolbell(false);
        LiveAboutCallback.getInstance().setCallback(null);
        CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
        GetTimelineBitMapCallback_Manager.getInstance().setmCallback(null);
        CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);
        CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);
        CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(this);
        CPPPPIPCChannelManagement.getInstance().setShouldClearBufferBack(null);
        PlayBackResult_Manager.getInstance().setmCallback(null);
        // Swapping in an empty layout detaches the video views before they are released below.
        setContentView(R.layout.mylayout_m20210508_empty_null);
        mNoteInfoData = null;
        checkUpdate = false;
        saveVideoByException();
        onActivityRuning = false;
        isruningRefresh = false;
        unregisterReceiver(finishBroadcastReceiver);
        CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
        isruning = false;
        stopCheck = true;
        isOneShow = true;

        StopEcho();
        FramThreadStart = false;
        // The bitmap pair and SurfaceDecoder exist only after H.264 init, so both arrayOfBitmap
        // and SDecoder are touched only when bInitH264 is set.
        if (bInitH264) {
            if (arrayOfBitmap[0] != null) arrayOfBitmap[0].recycle();
            if (arrayOfBitmap[1] != null) arrayOfBitmap[1].recycle();
            arrayOfBitmap[0] = null;
            arrayOfBitmap[1] = null;
            bInitH264 = false;
            if (SDecoder != null) {
                SDecoder.release();
                SDecoder = null;
            }
        }
        if (monitorGlview != null) {
            monitorGlview.deattachCamera();
            monitorGlview.recycled();
            monitorGlview = null;
        }
        if (audioEncoder != null) {
            audioEncoder.StopRecord();
            CPPPPIPCChannelManagement.getInstance().PPPPStopTalk(mDevUID);
            audioEncoder = null;
        }
        if (null != audioPlayer) {
            audioPlayer.releseAudioObject();
            audioPlayer = null;
        }
        mDevUID = null;
        // Specific message codes are removed first, and then removeCallbacksAndMessages(null)
        // drops everything else still queued, including posted Runnables, so nothing runs against
        // the released fields.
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
        checkHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        mZoomHandler.removeCallbacksAndMessages(null);
        presetHandle.removeCallbacksAndMessages(null);
        mMusicHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (mCustomExceptionHandler != null) {
            mCustomExceptionHandler.release();
            mCustomExceptionHandler = null;
        }
        StopAllSpeak();
        settingTopMenuList.clear();
        settingTopMenuList = null;
        m_wifiList.clear();
        m_wifiList = null;
        releaseAllView();
        System.gc();
        // mDevUID was already set to null above, so this call is made with a null UID.
        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 10);
        LogHelper.d("onDestroy");

        super.onDestroy();
    }

    /**
     * Stop and start are both synchronized on the activity so audio playback and buffer clearing
     * do not interleave. The buffer is cleared in both cases so stale audio is never played after
     * a restart.
     */
    private void StopEcho() {
        synchronized (this) {
            if (null != audioPlayer) {
                audioPlayer.AudioPlayStop();
            }
            if (AudioBuffer != null) {
                AudioBuffer.ClearAll();
            }
        }
    }

    private void StartEcho() {
        synchronized (this) {
            if (null != audioPlayer) {
                // The codec is taken from the device so playback decodes the format that device
                // sends.
                audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
            }
            if (AudioBuffer != null) {
                AudioBuffer.ClearAll();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle paramBundle) {
        super.onSaveInstanceState(paramBundle);
        System.out.println("执行  onSaveInstanceState");
    }

    /**
     * Saves the current bitmap under a per-device folder in the photo directory. Once the media
     * scanner has indexed the file, message 98 is posted to handler. When the bitmap is null or
     * saving fails, a failure toast is shown instead.
     */
    private void savePhoto2() {
        boolean checkSDCard = isSDCardValid();
        if (checkSDCard) {
            String DirName = MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + mDevUID + "/";
            File FileName = new File(DirName);
            LogHelper.i("IOTCamera", "抓图：" + FileName.getAbsolutePath());
            // A SecurityException from mkdirs is ignored. In that case saveImage below fails and
            // the failure toast is shown.
            if (!FileName.exists()) {
                try {
                    FileName.mkdirs();
                } catch (SecurityException e) {

                }
            }

            String file = FileName.getAbsoluteFile() + "/" + getFileNameWithTime();
            if (bitmap != null && saveImage(file, bitmap)) {
                MediaScannerConnection.scanFile(this, new String[]{file.toString()}, new String[]{
                        "image/*"}, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String fileName, Uri uri) {
                        LogHelper.i("ExternalStorage", "Scanned " + fileName + ":");
                        LogHelper.i("ExternalStorage", "-> uri=" + uri);
                        Message msg = handler.obtainMessage();
                        msg.what = 98;
                        handler.sendMessage(msg);
                    }
                });

            } else {
                Toast.makeText(this, getText(R.string.MyCameraStringMix_PaiZhaoShiBai), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getText(R.string.MyCameraStringMix_NinDeShouJiWeiAnZSDK).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores a 640x360 thumbnail of the last rendered frame as <uid>/<uid>.jpg. It does nothing
     * until an I-frame has been seen, so no partly decoded frame is saved.
     */
    public void lastsnap() {
        if (StartisIFrame) {
            boolean checkSDCard = isSDCardValid();
            if (checkSDCard) {
                String DirName = MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL;
                File FileName = new File(DirName);
                LogHelper.i("IOTCamera", "抓图：" + FileName.getAbsolutePath());
                File file = new File(FileName.getAbsolutePath() + "/" + mDevUID);
                // mkdir creates only one level, so the base directory is created first and then
                // the per-device subdirectory.
                if (!FileName.exists()) {
                    try {
                        FileName.mkdir();
                    } catch (SecurityException se) {

                    }
                }
                if (!file.exists()) {
                    try {
                        file.mkdir();
                    } catch (SecurityException se) {

                    }
                }
                String filePathString = file.getAbsoluteFile() + "/" + mDevUID + ".jpg";
                Bitmap dstBitmap = null;
                if (monitorGlview != null) {
                    dstBitmap = monitorGlview.getLastPlayingView();
                }
                // Returns quietly when the GL view has no frame or the frame has already been
                // recycled, which can happen during teardown.
                if (dstBitmap == null || dstBitmap.isRecycled()) {
                    return;
                }
                if (dstBitmap != null) {
                    saveImage(filePathString, BitmapUtil.zoomDrawable(dstBitmap, 640, 360));
                    // The source frame is recycled once the scaled copy has been written.
                    dstBitmap.recycle();
                }
            } else {
                Toast.makeText(this, getText(R.string.MyCameraStringMix_NinDeShouJiWeiAnZSDK).toString(), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Callbacks are unregistered from both channel managers before the stream stops, so late
     * frames or results are not delivered to a paused activity. lastsnap() runs before
     * StopPPPPLivestream and before the GL view is recycled, because it reads the last frame from
     * that view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isruning = false;
        startAndView = false;
        hideInitStreamDialog();


        LogHelper.v("main", "LiveView on onPause");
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
        PlayBackResult_Manager.getInstance().setmCallback(null);
        SettingInfomationCallback.getInstance().setCallback(null);
        onActivityRuning = false;
        isruningRefresh = false;
        lastsnap();

        CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
        // The GL view is detached only when a device UID is set. The view itself is kept, since it
        // is not set to null here, unlike in onDestroy.
        if (monitorGlview != null && mDevUID != null) {
            monitorGlview.deattachCamera();
            monitorGlview.recycled();
        }
        StopAllSpeak();
        mMusicHandler.removeMessages(105);
    }

    /**
     * Only the lock-open result is acted on. It posts 1115 on success and 1116 on failure to
     * mHandler, so the UI update runs on mHandler's thread.
     */
    public void openLockCallback() {
        FingerLockUserManagerCallback.getInstance().setCallback(new FingerLockUserManagerInterface() {
            @Override
            public void getFingerLockUsersList(boolean isSuccess, FingerLockBean fingerLockBean) {

            }

            @Override
            public void addFingerLockUser(boolean isSuccess, int code) {

            }

            @Override
            public void delFingerLockUser(boolean isSuccess) {

            }

            @Override
            public void editFingerLockUser(boolean isSuccess) {

            }

            @Override
            public void openLockCallback(boolean isSuccess) {
                if (isSuccess) {
                    mHandler.sendEmptyMessage(1115);
                } else {
                    mHandler.sendEmptyMessage(1116);
                }
            }
        });
    }
}
