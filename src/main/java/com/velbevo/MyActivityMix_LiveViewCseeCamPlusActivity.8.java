package com.velbevo;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_DeviceIpcSettingActivity;
import com.sylato.MyActivityMix_KannskyDoorbellHistoryEventActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.LiveFunction;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.SavePhoto;
import com.sylato.util.ThreadUtil;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import com.velbevo.view.MyViewPager;
import java.util.List;

/**
 * Live view screen for one device. It takes touch, click, page, gesture and device callbacks.
 * mDevUID is the key for every channel-manager call made from here.
 */
public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, CallbackTimeSecListener, PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemLongClickListener,ViewPager.OnPageChangeListener {


    private TextView mTime;
    private TextView live_event_tv;
    private ImageView live_sound_vertical_iv;// 声音图片
    private SeekBar mSeekBar;
    private RelativeLayout  live_csee_calendar_vertical_rl;//分辨率
    private ImageView  live_other_choose_img;//更多
    private LinearLayout csee_event_ll;//事件
    private AutoChangeThemeImageView live_event_img;//事件
    private ImageView live_camera_iv;//拍照
    private ImageView music_iv;//弹出音乐布局
    private ImageView saveImage_iv; // 保存当前播放帧的图片
    private ImageView bt_music_img;
    private ImageView[] indicationPoint; //左右动画的原点
    private int[] points;//左右动画的原点
    private int currentPageIndex;//当前页面视图的下标
    private MyViewPager mViewPager;
    private int streamType;
    private int event_timelength;
    boolean LastIsListen;


    private int mEvtTime2;
    private String mDevUID;
    private String mDevUUID;
    private DeviceInfo mDevice;
    private int mOnlineNm;
    private RelativeLayout lock_open_iv_rl;

    private List<LiveFunction> mLiveFunctionList;


    Bitmap bitmap;
    private Handler mHandler;

    boolean StartisIFrame;
    private boolean IsmVoiceGotoDev, IsmVoiceComeFromDev;

    private CustomBuffer AudioBuffer;

    private GLView monitorGlview;
    private boolean isChangeonConfigChange;
    private boolean isHorizontal;

    private boolean isEnterDeviceIpcSettingActivity;
    private boolean isEnterPlayBackUI;
    private boolean isShowOtherPanel;
    private boolean isOpenSmartLock;
    boolean isOpenSteerWheel;

    private Handler handler;
    private int flashPlayState;
    private boolean isShowMiscImg;
    private DeviceMusicInfo mCurrentPlayMusicInfo;
    private DeviceBlueToothMusicInfo mCurDeviceBlueToothMusicInfo;
    private Animation mMusicAnim;
    private boolean isStopPlayMusic;
    private Animation myAnimation_zoomout;
    private MyProgressBar mProgressBar;

    float defaultRadio; // 黄金比例 画面大小调整

    /**
     * Returns true for every view, so each touch stream is consumed here. Actions are taken on
     * ACTION_UP, while DOWN and MOVE only set the pressed look.
     */
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        switch (v.getId()) {

            case R.id.csee_event_ll:// 事件图片点击事件
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The pressed look is applied only when the themed image reports isFresh.
                        // The event list opens on every ACTION_UP either way.
                        if (live_event_img.isFresh()) {
                            live_event_img.setSelected(true);
                            live_event_img.invalidate();
                            live_event_tv.setTextColor(getResources().getColor(R.color.blue_light));
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (live_event_img.isFresh()) {
                            live_event_img.setSelected(true);
                            live_event_img.invalidate();
                            live_event_tv.setTextColor(getResources().getColor(R.color.blue_light));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (live_event_img.isFresh()) {
                            live_event_img.setSelected(false);
                            live_event_img.invalidate();
                            live_event_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                        }
                        // The history screen finds its device through the "uid" extra, so it gets
                        // the same UID used for the live stream.
                        Intent intent = new Intent(this, MyActivityMix_KannskyDoorbellHistoryEventActivity.class);
                        intent.putExtra("uid", mDevUID);
                        startActivity(intent);
                        break;

                    default:
                        break;
                }
                break;
            case R.id.live_sound_vertical_iv:
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (((AutoChangeThemeImageView) live_sound_vertical_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).setSelected(true);
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).invalidate();

                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (((AutoChangeThemeImageView) live_sound_vertical_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).setSelected(true);
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (((AutoChangeThemeImageView) live_sound_vertical_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).setSelected(false);
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).invalidate();
                        }
                        // Sound toggle. A camera that exists but is not live-streaming, once
                        // StartisIFrame is set, uses the playback audio path. Every other case
                        // uses the live audio path. In both, IsmVoiceComeFromDev decides between
                        // stopping and starting.
                        MyCamera c = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                        if (c != null && !c.isStartLiveStream()
                                && StartisIFrame) {
                            if (IsmVoiceComeFromDev) {
                                // LastIsListen is cleared before stopping, so the listening state
                                // is not brought back later.
                                LastIsListen = false;
                                StopAllSpeak();
                            } else {
                                StartPlaybackAudio();
                            }
                        } else if (IsmVoiceComeFromDev) {// 功放回放音频
                            LastIsListen = false;
                            StopAudio();
                        } else {// 手机回放音频
                            StartAudio();
                            if (mDevice.getFgSupportAudioDuplex() == 0) {
                                if (IsmVoiceGotoDev) {// 手机推给功放
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }

                break;
            case R.id.live_camera_iv://拍照
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (((AutoChangeThemeImageView) live_camera_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_camera_iv).setSelected(true);
                            ((AutoChangeThemeImageView) live_camera_iv).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (((AutoChangeThemeImageView) live_camera_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_camera_iv).setSelected(true);
                            ((AutoChangeThemeImageView) live_camera_iv).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (((AutoChangeThemeImageView) live_camera_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_camera_iv).setSelected(false);
                            ((AutoChangeThemeImageView) live_camera_iv).invalidate();
                        }
                        // The last frame drawn by the GL view is kept in the bitmap field.
                        // onConfigurationChanged also stores it as the device snapshot.
                        if (monitorGlview != null) {
                            bitmap = monitorGlview.getLastPlayingView();
                        }
                        // With no frame yet there is nothing to save, so the preview, animation
                        // and save are all skipped.
                        if (bitmap == null) {
                            return true;
                        }
                        saveImage_iv.setImageBitmap(bitmap);
                        saveImage_iv.setVisibility(View.VISIBLE);

                        // The zoom-out animation is loaded once and reused for every snapshot.
                        if (myAnimation_zoomout == null) {
                            myAnimation_zoomout = AnimationUtils.loadAnimation(MyActivityMix_LiveViewCseeCamPlusActivity.this, R.anim.save_image_anim);
                        }
                        saveImage_iv.startAnimation(myAnimation_zoomout);
                        myAnimation_zoomout.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The preview image shows only while the animation runs and is
                                // hidden when it ends.
                                saveImage_iv.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        if (bitmap != null) {
                            // Saving holds the bitmap's monitor, so other code that locks the same
                            // bitmap waits until the save call returns.
                            synchronized (bitmap) {
                                new SavePhoto(bitmap, mDevice, this, handler).savePhotoToSystem();
                                System.gc();
                            }
                        }
                        // The photo scan runs only in portrait.
                        if (!isHorizontal) {
                            scannerPhoto();
                        }
                        break;
                    default:
                        break;
                }
                break;

            case R.id.music_iv:
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (((AutoChangeThemeImageView) music_iv).isFresh()) {
                            ((AutoChangeThemeImageView) music_iv).setSelected(true);
                            ((AutoChangeThemeImageView) music_iv).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (((AutoChangeThemeImageView) music_iv).isFresh()) {
                            ((AutoChangeThemeImageView) music_iv).setSelected(true);
                            ((AutoChangeThemeImageView) music_iv).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (((AutoChangeThemeImageView) music_iv).isFresh()) {
                            ((AutoChangeThemeImageView) music_iv).setSelected(false);
                            ((AutoChangeThemeImageView) music_iv).invalidate();
                        }

                        // In this build variant, a device with fingerprint-lock support opens the
                        // lock password dialog instead of the music screen.
                        if (UIFuntionUtil.useUnCludeKeeperView()) {
                            if (mDevice.getFgSupportDbFpLock()==1){
                                if (mDevice != null && mDevice.getFgSupportDbFpLock() == 1) {
                                    isOpenSmartLock = true;
                                    // isOpenSmartLock marks the password dialog as being for
                                    // unlocking, not for entering device settings.
                                    isEnterDeviceIpcSettingActivity = false;
                                    showOpenLockSecurityPasswordDialog();

                                }
                            }else {
                                // The music screen reads the device from the "device_uid" extra.
                                Intent intent = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
                                intent.putExtra("device_uid", mDevUID);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
                            intent.putExtra("device_uid", mDevUID);
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.bt_music_img:
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (bt_music_img != null && ((AutoChangeThemeImageView) bt_music_img).isFresh()) {
                            ((AutoChangeThemeImageView) bt_music_img).setSelected(true);
                            ((AutoChangeThemeImageView) bt_music_img).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (bt_music_img != null && ((AutoChangeThemeImageView) bt_music_img).isFresh()) {
                            ((AutoChangeThemeImageView) bt_music_img).setSelected(true);
                            ((AutoChangeThemeImageView) bt_music_img).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (bt_music_img != null) {
                            if (((AutoChangeThemeImageView) bt_music_img).isFresh()) {
                                ((AutoChangeThemeImageView) bt_music_img).setSelected(false);
                                ((AutoChangeThemeImageView) bt_music_img).invalidate();
                            }
                            // Mode 2 means the device plays Bluetooth music. Its play state is
                            // toggled with controlBtPlayMode: state 1 sends 2 and stops the icon
                            // animation, state 0 sends 1 and starts it.
                            if (mCurDeviceBlueToothMusicInfo != null && mCurDeviceBlueToothMusicInfo.getMode() == 2) {
                                if (mCurDeviceBlueToothMusicInfo == null) return true;
                                isShowMiscImg = true;
                                bt_music_img.setVisibility(View.VISIBLE);
                                if (mCurDeviceBlueToothMusicInfo.getPlayState() == 1) {
                                    bt_music_img.clearAnimation();
                                    CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDevUID, 2);
                                } else if (mCurDeviceBlueToothMusicInfo.getPlayState() == 0) {
                                    bt_music_img.startAnimation(mMusicAnim);
                                    CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDevUID, 1);
                                }
                            } else {
                                // Without a known play status for device music there is nothing to
                                // toggle, so the touch is consumed and nothing is sent.
                                if (mCurrentPlayMusicInfo == null) return true;
                                isShowMiscImg = true;
                                bt_music_img.setVisibility(View.VISIBLE);
                                int mode = mCurrentPlayMusicInfo.getPlayStatus();
                                // Statuses 1 and 2 send 0 and start the spinning icon. Statuses 0,
                                // 3 and 4 send 1 and stop it. Any other status sends nothing.
                                switch (mode) {
                                    case 1:
                                    case 2:
                                        bt_music_img.startAnimation(mMusicAnim);
                                        CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 0);
                                        break;
                                    case 0:
                                    case 3:
                                    case 4:
                                        bt_music_img.clearAnimation();
                                        CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 1);
                                        break;
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.lock_open_iv_rl:
                //门锁开启
                if (mDevice.getFgSupportDbFpLock() == 1) {
                    isOpenSmartLock = true;
                    isEnterDeviceIpcSettingActivity = false;
                    showOpenLockSecurityPasswordDialog();

                }
                break;
            case R.id.live_other_choose_img://更多
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (((AutoChangeThemeImageView) live_other_choose_img).isFresh()) {
                            ((AutoChangeThemeImageView) live_other_choose_img).setSelected(true);
                            ((AutoChangeThemeImageView) live_other_choose_img).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (((AutoChangeThemeImageView) live_other_choose_img).isFresh()) {
                            ((AutoChangeThemeImageView) live_other_choose_img).setSelected(true);
                            ((AutoChangeThemeImageView) live_other_choose_img).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (((AutoChangeThemeImageView) live_other_choose_img).isFresh()) {
                            ((AutoChangeThemeImageView) live_other_choose_img).setSelected(false);
                            ((AutoChangeThemeImageView) live_other_choose_img).invalidate();
                        }
                        showOtherPanel(!isShowOtherPanel);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.live_csee_calendar_vertical_rl:
                // The stream can be switched only outside the playback UI.
                if(!isEnterPlayBackUI){
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // Toggles between two streams: streamType 1 selects channel 0, anything
                        // else selects channel 1. The button background is updated right after.
                        if (streamType == 1) {
                            channelSel(0);
                        } else {
                            channelSel(1);
                        }
                        setstreamTypeBackground();
                    }
                }

                break;
            case R.id.lock_more_iv:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Settings reads both "dev_uuid" and "dev_uid". Request code 1113 tells its result
                // apart in onActivityResult.
                bundle.putString("dev_uuid", mDevice.UUID);
                bundle.putString("dev_uid", mDevice.UID);
                intent.putExtras(bundle);
                intent.setClass(this, MyActivityMix_DeviceIpcSettingActivity.class);
                MyActivityMix_LiveViewCseeCamPlusActivity.this.startActivityForResult(intent, 1113);
                break;
        }
        return true;
    }

    /**
     * The seek bar range is the event length. Progress counts offsets from the event start
     * mEvtTime2.
     */
    private void setUpBottomView() {
        mSeekBar.setMax(event_timelength);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int mProgress = seekBar.getProgress();
                // The absolute time is mEvtTime2 plus progress, and the offset is also sent. For
                // example, a start of 1000 and progress 30 seek to 1030.
                CPPPPIPCChannelManagement.getInstance().SeekPlayBack(mDevUID, mEvtTime2 + mProgress, mProgress);
                // The progress bar is shown only if it is not already showing, so it appears once
                // while the seek loads.
                if (mProgressBar != null && !mProgressBar.isShowing())
                    mProgressBar.show();
                // Queued audio belongs to the old position, so it is dropped to stop it playing
                // after the seek.
                if (AudioBuffer != null) {
                    AudioBuffer.ClearAll();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });

    }



    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the function grid handles long presses. Other lists return false so their normal
        // handling goes on.
        if (parent.getId() == R.id.function_gl) {
            // 长按音乐功能项时切换设备闪灯音乐的播放状态
            if(MyActivityMix_UbiaApplication.isVersionNameSub("40")&&mLiveFunctionList.get(position).musicFunction){
                if (flashPlayState==1){
                    CPPPPIPCChannelManagement.getInstance().playDeviceFlashMusic(mDevUID, 0);
                }else {
                    CPPPPIPCChannelManagement.getInstance().playDeviceFlashMusic(mDevUID, 1);
                }
            }
            return true;
        }
        return false;
    }

    // 切换页面时更新指示圆点
    @Override
    public void onPageSelected(int position) {

        // Exactly one dot is highlighted, the one at the selected position. points and
        // indicationPoint must have the same length.
        for (int i = 0; i < points.length; i++) {
            if (position == i) {
                indicationPoint[i].setImageResource(R.drawable.image_findmycamera_yuan_blue);
            } else {
                indicationPoint[i].setImageResource(R.drawable.image_findmycamera_yuan);
            }
            LogHelper.d("onPageSelected>>>" + position);
            // Page 2 is the log page, and its data is loaded when it is selected.
            if (position == 2) {
                initLogData();
            }
        }

        // Touch interception is turned on when leaving page 0. Nothing here turns it back off.
        if (position != 0) {
            mViewPager.setTouchIntercept(true);
        }
        currentPageIndex = position;

    }

    @Override
    public View makeView() {
        return new TextView(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 99 returns from the VR mode setting, so the VR view is rebuilt from mDevice.
        if (requestCode == 99) {
            updateVRmodeView(mDevice);
        } else if (requestCode == 2 && resultCode == 3) {
            LogHelper.v("LiveViewActivity", "finish This Activity");
            this.finish();
        } else if (resultCode == 123) {
            Intent intent = new Intent(this, MyActivityMix_LiveViewCseeCamPlusActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("dev_uuid", mDevUUID);
            mBundle.putString("dev_uid", mDevUID);
            mBundle.putByteArray("snapshot", null);
            mBundle.putInt("camera_channel", streamType);
            intent.putExtras(mBundle);
            setResult(123, intent);
            finish();
        } else if (requestCode == 111 && resultCode == 112) {
            // 刷新音乐播放状态
            isStopPlayMusic = false;
            CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
            CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);

        } else if (requestCode == 111 && resultCode == 113) {
            // Result 113 marks music as stopped and hides the icon without asking the device.
            isStopPlayMusic = true;
            bt_music_img.clearAnimation();
            bt_music_img.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDevice != null) {

            // The snapshot is stored off the UI thread so the rotation is not held up by lastsnap.
            ThreadUtil.INST.excute(new Runnable() {
                @Override
                public void run() {
                    mDevice.setSnapshot(bitmap);
                    lastsnap();
                }
            });
        }

        // Removing any pending 99 first keeps a single delayed message when rotations come
        // quickly. It fires 7000 ms after the last one.
        mHandler.removeMessages(99);
        mHandler.sendEmptyMessageDelayed(99, 7000);
        changeAppLanguage();
        // These flags and values are reset on every rotation. mOnlineNm of -1 and a defaultRadio
        // of 0.6180 are set before the layout is rebuilt.
        isOpenSteerWheel = true;
        isChangeonConfigChange = true;
        mOnlineNm = -1;
        defaultRadio = 0.6180f;
        // The orientation is read from the current resources. Neither branch runs for an undefined
        // orientation, but initTalkView still runs.
        Configuration c = getResources().getConfiguration();
        if (c.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mTime.invalidate();
            isHorizontal = true;
            setupViewInLandscapeLayout();
            setfull_screen_ivbackgroudn();

        } else if (c.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mTime.invalidate();
            isHorizontal = false;
            setupViewInPortraitLayout();
            setfull_screen_ivbackgroudn();

        }
        initTalkView();
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }


}
