package com.velbevo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Display;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.carsh.CustomExceptionHandler;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.adapter.DedianPlaybackEventAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.LiveFunction;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory,
        IRegisterIOTCListener,
        GestureDetector.OnGestureListener,
        View.OnClickListener,
        BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack,
        ShouldClearBuffer
        , PTZCtlView.TouchMoveListener,
        PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        RetrofitRxjavaLogsInterface

{
    private MyCamera mMyCamera;
    private String mDevUID;
    private String mDevUUID;
    private String mConnStatus;
    private DeviceInfo mDevice;
    private ShowInfoAdapter mAdapter;
    boolean StartisIFrame;
    private int streamType;
    private boolean FramThreadStart;
    private Handler mHandler;
    private boolean isShowConnectFailed;
    private int flashPlayState;
    private int showPanelSwitch;
    public List list;
    private int screenWidth;
    private int screenHeight;
    private int mOnlineNm;
    private boolean isHorizontal;
    private boolean isPrivateMode;
    boolean isOpenSteerWheel;
    private boolean isruning;
    Resources res;
    String retext;
    private boolean isUpdateing;
    private boolean isDoorBellLive;
    private double num;
    private int reConnectCount;
    private int isReceiveCall; //是否是接听电话
    private boolean isClickReplace;

    private boolean isThisGetList;
    private List<LiveFunction> mLiveFunctionList;

    private ArrayList<String> infolist;

    boolean IsPlayReceiver;

    private boolean preferisLiving;//原有的模式;
    CustomExceptionHandler.SaveVedioCallBack mSave;

    private LinearLayout loading_event_logs_ll;
    private ImageView event_logs_empty_img;
    private DedianPlaybackEventAdapter mDedianPlaybackEventAdapter;
    private boolean isSupportClick;
    private String companyCode;
    private int mMaxSystemVoice;
    private int mCurSystemVoice;
    private ImageView live_loudspeaker_iv;
    private ImageView bt_music_img;
    private boolean isStopPlayMusic;//用于判断是否通知设备暂停播放幼教中的音乐
    private Animation mMusicAnim;

    private Object changeStreamSyn;
    private boolean isNeedChangeMonitorScaleData;
    private BroadcastReceiver finishBroadcastReceiver;
    private boolean show_preset_view;
    float defaultRadio;
    private boolean isChangeonConfigChange;
    private AudioManager mAudioManager;
    private int mCurDeviceVoice;
    private int mCurBtVoice; //蓝牙的音量值
    private DeviceSettingOnClick mDeviceSettingOnClick;
    private LiveImgControlOnClick mLiveImgControlOnClick;
    private DeviceMusicViewOnClick mDeviceMusicViewOnClick;
    private CustomExceptionHandler mCustomExceptionHandler;
    private MyProgressBar mProgressBar;
    private GestureDetector mGestureDetector;
    private AudioEncoder audioEncoder;
    private byte bPlayType;
    Bitmap bitmap;

    private TextView mTime;

    private ImageView live_speaker_iv;
    private ImageView live_sound_vertical_iv;
    private ImageView playback_sound_iv;

    private boolean IsmVoiceComeFromDev; //mVoice==true判斷是否正在跟設備語音
    private boolean IsmVoiceGotoDev; //mVoice判斷是否正在對講

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Long presses outside the function grid return false so other handlers can still take
        // them. Inside the grid the press is always consumed, even when no action runs.
        if (parent.getId() != R.id.function_gl) {
            return false;
        }
        // long press on the music item toggles the device's flash music playback
        if (MyActivityMix_UbiaApplication.isVersionNameSub("40") && mLiveFunctionList.get(position).musicFunction) {
            if (flashPlayState == 1) {
                CPPPPIPCChannelManagement.getInstance().playDeviceFlashMusic(mDevUID, 0);
            } else {
                CPPPPIPCChannelManagement.getInstance().playDeviceFlashMusic(mDevUID, 1);
            }
        }
        return true;
    }

    @Override
    public void getSingleDeviceOneDayAllLogs(List<DoorBellLog> list) {
        loading_event_logs_ll.setVisibility(View.GONE);
        // Null and an empty list both show the empty image. Either way, the adapter is still given
        // the list so it replaces old entries.
        if (list != null) {
            if (list.size() == 0) {
                event_logs_empty_img.setVisibility(View.VISIBLE);
            } else {
                event_logs_empty_img.setVisibility(View.GONE);
            }
            mDedianPlaybackEventAdapter.setData(list, mDevice);
        } else {
            event_logs_empty_img.setVisibility(View.VISIBLE);
            mDedianPlaybackEventAdapter.setData(list, mDevice);
        }
    }

    @Override
    public View makeView() {
        return new TextView(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 99 refreshes the VR view whatever the result code. Result 123 is passed on to
        // the caller with this device's ids, so the caller can reopen the view.
        if (requestCode == 99) {
            updateVRmodeView(mDevice);
        }else if(requestCode==2&&resultCode==3){
            LogHelper.v("LiveViewActivity", "finish This Activity");
            finish();
        }else if (resultCode==123)
        {
            Intent intent=new Intent(this,MyActivityMix_LiveViewDeDianIPCActivity.class);
            Bundle baMyActivityMix_Bundle = new Bundle();
            baMyActivityMix_Bundle.putString("dev_uuid", mDevUUID);
            baMyActivityMix_Bundle.putString("dev_uid", mDevUID);
            baMyActivityMix_Bundle.putByteArray("snapshot", null);
            baMyActivityMix_Bundle.putInt("camera_channel", streamType);
            intent.putExtras(baMyActivityMix_Bundle);
            setResult(123,intent);
            finish();
        }else if (requestCode==111&&resultCode==112)
        {
            // Result 112 resumes music tracking and queries both flash and Bluetooth play state.
            // Result 113 marks playback stopped and hides the spinning music icon.
            isStopPlayMusic=false;
            CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
            CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
        }else if (requestCode==111&&resultCode==113)
        {
            isStopPlayMusic=true;
            bt_music_img.clearAnimation();
            bt_music_img.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(mDevice!=null) {
            // The last frame is captured before the layout is rebuilt for the new orientation, so
            // the device keeps a current snapshot.
            lastsnap();
            mDevice.setSnapshot(bitmap);
        }
        changeAppLanguage();
        isOpenSteerWheel = true;
        isChangeonConfigChange = true;
        // -1 resets the online-count state for the new layout, and 0.618 restores the default
        // video ratio.
        mOnlineNm = -1;
        defaultRadio = 0.618F;
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            mTime.invalidate();
            isHorizontal = true;
            setupViewInLandscapeLayout();
            setfull_screen_ivbackgroudn();
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            mTime.invalidate();
            isHorizontal = false;
            setupViewInPortraitLayout();
            setfull_screen_ivbackgroudn();
        }
        isNeedChangeMonitorScaleData = true;

    }
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

    }
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on and shows the live view over the lock screen, so an incoming view is
        // visible without unlocking.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        IsPlayReceiver=false;
        mGestureDetector = new GestureDetector(this, new MyGestureListener());
        companyCode=MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
        mMusicAnim= AnimationUtils.loadAnimation(this, R.anim.image_rotation);
        // companyCode and versionNameSub are compared as the same value through two spellings; any
        // listed code hides the preset view.
        if ("12".equals(companyCode)||"31".equals(companyCode)||MyActivityMix_UbiaApplication.versionNameSub.equals("33")
		||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)||MyActivityMix_UbiaApplication.versionNameSub.equals("37")
	    	||MyActivityMix_UbiaApplication.versionNameSub.equals("38")
                ||MyActivityMix_UbiaApplication.versionNameSub.equals("39")
                ||MyActivityMix_UbiaApplication.versionNameSub.equals("36")
		||"30".equals(companyCode)
                ||"20".equals(companyCode)
                ||"40".equals(companyCode)
                ) {
            show_preset_view = false;
        }
       intentFilter=new IntentFilter();
        intentFilter.addAction("action.eyedot.finishBroadcastReceiver");
        // finishBroadcastReceiver and intentFilter must be assigned before this; registering a
        // null receiver fails.
        registerReceiver(finishBroadcastReceiver,intentFilter);
        isChangeonConfigChange = true;
        bPlayType = -1;
        Display display = getWindowManager().getDefaultDisplay();//获取屏幕分辨率
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        // Scale factor against a 720-pixel-wide reference; a 1080-wide screen gives 1.5.
        num = screenWidth / 720.0;
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mMaxSystemVoice = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        mCurSystemVoice = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
        // Integer division runs first: with a max ring volume of 7, 255 / 7 = 36 and 15 / 7 = 2,
        // so a current volume of 7 gives 252 and 14, not 255 and 15. If the max volume is 0, both
        // lines throw ArithmeticException.
        mCurDeviceVoice = 255 / mMaxSystemVoice * mCurSystemVoice;
        mCurBtVoice = 15 / mMaxSystemVoice * mCurSystemVoice;
        LogHelper.v("test","  mCurDeviceVoice = "+mCurDeviceVoice+
                        "   mCurBtVoice:"+mCurBtVoice+
                        "   mMaxSystemVoice:"+mMaxSystemVoice
                );

        mCustomExceptionHandler = new CustomExceptionHandler(mSave);
        // This replaces the process-wide default handler for uncaught exceptions on every thread,
        // not just this activity's.
        Thread.setDefaultUncaughtExceptionHandler(mCustomExceptionHandler);
        mProgressBar = new MyProgressBar(this);
        mProgressBar.show();
        // mHandler must already be assigned when onCreate runs, or this call throws.
        mHandler.sendEmptyMessageDelayed(1118, 500);
        res = (Resources) getResources();
        retext = "";
        infolist = new ArrayList<String>();
        mAdapter = new ShowInfoAdapter(this,infolist);
        Bundle baMyActivityMix_Bundle = getIntent().getExtras();
        mDevUID = baMyActivityMix_Bundle.getString("dev_uid");
        isReceiveCall = baMyActivityMix_Bundle.getInt("isReceiveCall");
        mDevUUID = baMyActivityMix_Bundle.getString("dev_uuid");
        mConnStatus = baMyActivityMix_Bundle.getString("conn_status");
        isDoorBellLive = baMyActivityMix_Bundle.getBoolean("isLive");
        // The "isLive" extra is always overwritten here, so isDoorBellLive only becomes true
        // through the "46" branch below.
        isDoorBellLive = false;
        if (CPPPPIPCChannelManagement.getInstance() != null) {
            mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
        }

        // If the device is not cached yet, a background list reload is started. The device is
        // looked up again only when that call throws NullPointerException, and the activity
        // finishes if the device is still missing then.
        mDevice = MainCameraFragment.getexistDevice(mDevUID);
        if(mDevice == null){
            try {
                MainCameraFragment.getInstance().initCameraListBackground();
            }catch (NullPointerException e) {
                mDevice = MainCameraFragment.getexistDevice(mDevUID);
                if(mDevice == null){
                    finish();
                    return;
                }
            }
        }
        if (MyActivityMix_UbiaApplication.isVersionNameSub("46")) {
            isReceiveCall = 1;
            isDoorBellLive = true;
        }
        if (UIFuntionUtil.isKeeperplus()||isDoorBellLive) {
            showPanelSwitch = -1;
        }
        if (UIFuntionUtil.showGridViewCamera()||UIFuntionUtil.isOnlyDeDian()) {
            showPanelSwitch = -1;
        }
        audioEncoder = new AudioEncoder(MyActivityMix_LiveViewDeDianIPCActivity.this);
        // Pending commands for this UID are dropped before the polling thread starts, so old
        // queued commands do not run ahead of the new stream request.
        CPPPPIPCChannelManagement.getInstance().removeAllCmd(mDevUID);
        FramThreadStart = true;
        isThisGetList = true;
        preferisLiving = true;
        // poll every 2s: start the live stream once connected, otherwise retry the connection
        new Thread() {
            @Override
            public void run() {
                // The loop runs only while both flags are true at entry. isruning is not set in
                // this method, so the thread exits at once unless it is true by then.
                while (isruning && preferisLiving) {
                    LogHelper.d("Check StartPPPPLivestream count:" + reConnectCount);
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    isSupportClick = true;
                    isClickReplace = false;
                    // preferisLiving is re-checked after the sleep because another thread may
                    // clear it meanwhile; continue then reaches the loop condition and exits.
                    if (!preferisLiving) {
                        continue;
                    }
                    // connectionStatus 2 is the only state that starts the stream. Once it is
                    // started the thread returns, so the stream start happens once per thread.
                    if (mDevice != null && mDevice.connectionStatus == 2) {
                        // The stream start runs under changeStreamSyn, so it cannot interleave
                        // with other code holding the same lock. changeStreamSyn must be non-null
                        // before this point or the synchronized block throws.
                        synchronized (changeStreamSyn) {
                            preferisLiving = true;
                            CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevice.UID, streamType,
                                    (BaseActivity) new WeakReference(MyActivityMix_LiveViewDeDianIPCActivity.this).get());
                        }
                        // Low-power devices, and devices with getFgSupportDbFpLock() == 1, also
                        // start audio at once and post message 811 one second later.
                        if(mDevice.isLowPowerDevice || mDevice.getFgSupportDbFpLock() == 1){
                            mHandler.sendEmptyMessageDelayed(811, 1000);
                            StartAudio();
                        }
                        return;
                    }
                    // While the failure dialog is shown or an update is in progress, the loop
                    // keeps polling but makes no reconnect attempt and does not count.
                    if (isShowConnectFailed || isUpdateing) {
                        continue;
                    }
                    if (!isruning) {
                        return;
                    }
                    reConnectCount++;
                    // Only every second 2s tick goes on to act, so a reconnect is tried about
                    // every 4s.
                    if (reConnectCount % 2 != 0) {
                        continue;
                    }
                    // In private mode, or when canGetStream refuses, the loop breaks and stops
                    // polling for good.
                    if (!isPrivateMode && UIFuntionUtil.canGetStream(mDevice)) {
                        if (mDevice != null) {
                            if (mDevice.connectionStatus == 2) {
                                reConnectCount = 0;
                                continue;
                            }
                        }
                        // The count is copied into a final local so the UI-thread Runnable sees
                        // the value from this tick, not a later one.
                        final int finalCount = reConnectCount;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // After more than 8 counted ticks (about 16s of failures) the
                                // failure dialog is shown once, instead of another silent retry.
                                // The count then resets to 0.
                                if (finalCount > 8) {
                                    if (!isShowConnectFailed) {
                                        DialogUtil.getInstance().showDelDialog(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_LianJieShiBai), getString(R.string.MyCameraStringMix_LianJieShiBaiQingShuaXZS), new DialogUtil.Dialogcallback() {

                                            @Override
                                            public void dissmiss() {

                                            }

                                            @Override
                                            public void commit() {
                                                // On confirm, a reconnect is tried only if the
                                                // device is still not connected and no I-frame has
                                                // arrived.
                                                if (mDevice.connectionStatus != 2 && !StartisIFrame) {
                                                    isShowConnectFailed = false;
                                                    mDevice.reSetConnect();
                                                    CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
                                                    // This sleep runs on the UI thread and blocks it for
                                                    // 500 ms between StopPPPP and the reconnect.
                                                    SystemClock.sleep(500);
                                                    if (isruning) {
                                                        reConnectDevice(mDevice);
                                                    }
                                                }
                                            }

                                            public void cancel() {
                                                isShowConnectFailed = false;
                                                quit();
                                                finish();
                                            }
                                        });
                                        // Set after the dialog call, on the UI thread. The polling
                                        // thread sees this flag on its next tick and stops
                                        // counting.
                                        isShowConnectFailed = true;
                                        reConnectCount = 0;
                                    }
                                } else {
                                    // The connection is torn down before the retry only for
                                    // statuses other than 0, 2, 10 and 11; for those four,
                                    // reconnectDevice is called without StopPPPP.
                                    if (mDevice.connectionStatus != 11 && mDevice.connectionStatus != 10 && mDevice.connectionStatus != 2 && mDevice.connectionStatus != 0) {
                                        mDevice.reSetConnect();
                                        CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
                                        // Like the dialog path, this sleep blocks the UI thread
                                        // for 500 ms.
                                        SystemClock.sleep(500);
                                    }
                                    if (isruning) {
                                        reConnectDevice(mDevice);
                                    }
                                }
                            }
                        });
                    } else {
                        break;
                    }
                }
            }
        }.start();

        initMenuData();

        mDeviceSettingOnClick = new DeviceSettingOnClick();
        mDeviceMusicViewOnClick = new DeviceMusicViewOnClick();
        mLiveImgControlOnClick = new LiveImgControlOnClick();
    }


    /**
     * Stops talk and listen only if each was active, then clears both flags. Then it resets the
     * speaker and mute icons to their off images for the current layout. Any exception is logged
     * and swallowed, so a view failure cannot escape.
     */
    protected void StopAllSpeak() {
        try {
            if (IsmVoiceGotoDev) {
                StopTalk();
            }
            if (IsmVoiceComeFromDev) {
                StopAudio();
            }

            IsmVoiceGotoDev = false;
            IsmVoiceComeFromDev = false;
            IsmVoiceComeFromDev = false;
            // The vertical layout applies only to these builds in portrait. Inside it, a device
            // with getFgCmosFlip90() == 0 uses the simple mute images.
            if ((UIFuntionUtil.useUnCludeKeeperView()||MyActivityMix_UbiaApplication.isVersionNameSub("46")||UIFuntionUtil.isOnlyDeDian()) && !isHorizontal) {
                if (mDevice.getFgCmosFlip90() == 0) {
                    if (live_sound_vertical_iv != null) {
                        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
                    }
                    playback_sound_iv.setImageResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
                } else {
                    if (live_loudspeaker_iv != null) {
                        if(showSmartLockLandScapeUI()){
                            live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                        }else if(isShowCallView()){
                            live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                        }else{
                            live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
                        }
                    }
                    if (live_sound_vertical_iv != null) {
                        if(isShowCallView()){
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                        }else{
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
                        }
                        // This check runs after the call-view choice and overrides it, so the
                        // smart-lock landscape image wins when both apply.
                        if(showSmartLockLandScapeUI()){
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                        }
                    }
                    if (live_speaker_iv != null) {
                        live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_iv);
                    }
                }
            } else {
                if (live_loudspeaker_iv != null) {
                    if(showSmartLockLandScapeUI()){
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                    }else if(isShowCallView()){
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                    }else{
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
                    }
                }
                if (live_sound_vertical_iv != null) {
                    if(isShowCallView()){
                        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                    }else{
                        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
                    }
                    if(showSmartLockLandScapeUI()){
                        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                    }
                }
                if (live_speaker_iv != null) {
                    live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_iv);
                }
            }
            LogHelper.i("onTouch", "button_say.StopAllSpeak");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
