package com.velbevo;

import android.content.Intent;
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
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_DeviceIpcSettingActivity;
import com.sylato.MyActivityMix_KannskyDoorbellHistoryEventActivity;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.SavePhoto;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;

/**
 * Live-view screen for one device, keyed by mDevUID. Every bottom-bar and overlay control sends
 * its raw touch events to onTouch instead of using click listeners, so pressed-state visuals and
 * the action both come from the same event stream.
 */
public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {

    private GLView monitorGlview;


    private String mDevUID;

    Bitmap bitmap;

    private LinearLayout live_photo_album_ll; //相册
    private ImageView live_camera_iv; // 拍照
    private AutoChangeThemeImageView live_event_img; //事件
    private ImageView live_sound_vertical_iv; //声音
    private RelativeLayout live_csee_calendar_vertical_rl;//时间轴
    private ImageView live_other_choose_img;// 其他
    private TextView  live_event_tv;
    private ImageView bt_music_img;
    private ImageView music_iv;
    private LinearLayout csee_mainpage_ll;//首页
    private LinearLayout csee_devices_ll;//设备

    private LinearLayout csee_event_ll;//事件

    private RelativeLayout lock_open_iv_rl;

    private Animation myAnimation_zoomout;
    private Animation mMusicAnim;

    private Handler handler;

    private DeviceInfo mDevice;

    private boolean isHorizontal;

    private ImageView saveImage_iv;
    private boolean IsmVoiceComeFromDev;
    private boolean IsmVoiceGotoDev;

    private boolean isOpenSmartLock;
    private boolean isEnterDeviceIpcSettingActivity;

    private DeviceBlueToothMusicInfo mCurDeviceBlueToothMusicInfo;


    private DeviceMusicInfo mCurrentPlayMusicInfo;

    boolean LastIsListen;
    private boolean isShowMiscImg;

    boolean StartisIFrame;
    private int showPanelSwitch;
    private boolean isShowOtherPanel;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Controls follow one pattern. DOWN and MOVE show the pressed look, UP clears it and runs
        // the action, and CANCEL does nothing. A cancelled gesture can therefore leave the image
        // in the selected state.
        switch (v.getId()) {

            case R.id.live_csee_calendar_vertical_rl://时间轴
                int action_time = event.getAction();
                switch (action_time) {

                    case MotionEvent.ACTION_DOWN: // Press screen
                        // 102: calendar panel, -1: no panel
                        if (showPanelSwitch == 102) {
                            showPanelSwitch = -1;
                        } else {
                            showPanelSwitch = 102;
                        }
                        break;
                    case MotionEvent.ACTION_UP: // up 抬起
                        // Applies whatever code DOWN stored in showPanelSwitch. A DOWN on a
                        // different control in between would change which panel opens here.
                        panelSwitch(showPanelSwitch);
                        break;
                }
                break;
            case R.id.live_photo_album_ll://相册
                int action_phone = event.getAction();
                switch (action_phone) {

                    case MotionEvent.ACTION_DOWN: // Press screen
                        // The album panel always opens (code 101), never toggles. The bottom bar
                        // is redrawn at once on DOWN so the tab shows as selected before the
                        // finger lifts.
                        showPanelSwitch = 101;
                        updateCSeeBottomUI();
                        break;
                    case MotionEvent.ACTION_UP: // up 抬起
                        panelSwitch(showPanelSwitch);
                        break;
                }
                break;
            case R.id.live_camera_iv: // 拍照
                int action_camera = event.getAction();
                switch (action_camera) {

                    case MotionEvent.ACTION_DOWN: // Press screen
                        if (((AutoChangeThemeImageView) live_camera_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_camera_iv).setSelected(true);
                            ((AutoChangeThemeImageView) live_camera_iv).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE: // Doing sliding
                        if (((AutoChangeThemeImageView) live_camera_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_camera_iv).setSelected(true);
                            ((AutoChangeThemeImageView) live_camera_iv).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL: // cancel

                        break;
                    case MotionEvent.ACTION_UP: // up 抬起
                        if (((AutoChangeThemeImageView) live_camera_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_camera_iv).setSelected(false);
                            ((AutoChangeThemeImageView) live_camera_iv).invalidate();
                        }
                        // When monitorGlview is null, bitmap keeps the frame from the previous
                        // snapshot, and that older frame is shown and saved again.
                        if (null != monitorGlview) {
                            bitmap = this.monitorGlview.getLastPlayingView();
                        }

                        // No frame has been rendered yet, so there is nothing to show or save.
                        if (bitmap == null) {
                            break;
                        } else {
                            saveImage_iv.setImageBitmap(bitmap);
                            saveImage_iv.setVisibility(View.VISIBLE);
                            if (myAnimation_zoomout == null) {
                                myAnimation_zoomout = AnimationUtils.loadAnimation(MyActivityMix_LiveViewStuCamIPCActivity.this, R.anim.save_image_anim);
                            }
                            saveImage_iv.startAnimation(myAnimation_zoomout);
                            // The listener is set after startAnimation. This still works because
                            // the end callback only fires later on the UI thread. Since the
                            // animation object is reused, each snapshot replaces the previous
                            // listener.
                            myAnimation_zoomout.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    saveImage_iv.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            if (bitmap != null) {
                                // Locks on the bitmap while SavePhoto writes it, so other code
                                // that synchronizes on the same object cannot touch it mid-save.
                                synchronized (bitmap) {
                                    SavePhoto sp = new SavePhoto(bitmap, mDevice, this, handler);
                                    sp.savePhotoToSystem();
                                    System.gc();
                                }
                            }
                            // The media scan runs only in portrait. In landscape the saved photo
                            // is not rescanned here.
                            if (!isHorizontal) {
                                scannerPhoto();
                            }
                        }
                        break;

                }
                break;
            case R.id.csee_event_ll: //事件
                int action_event = event.getAction();
                switch (action_event) {
                    case MotionEvent.ACTION_DOWN: // Press screen

                        if (live_event_img.isFresh()) {
                            live_event_img.setSelected(true);
                            live_event_img.invalidate();
                            live_event_tv.setTextColor(this.getResources().getColor(R.color.blue_light));
                        }

                        break;
                    case MotionEvent.ACTION_MOVE: // Doing sliding
                        if (live_event_img.isFresh()) {
                            live_event_img.setSelected(true);
                            live_event_img.invalidate();
                            live_event_tv.setTextColor(this.getResources().getColor(R.color.blue_light));
                        }

                        break;
                    case MotionEvent.ACTION_CANCEL: // cancel

                        break;
                    case MotionEvent.ACTION_UP: // up
                        if (live_event_img.isFresh()) {
                            live_event_img.setSelected(false);
                            live_event_img.invalidate();
                            live_event_tv.setTextColor(this.getResources().getColor(R.color.tv_797979));
                        }
                        // The history screen is opened on every UP, even when the pressed-state
                        // visuals were skipped because isFresh() was false.
                        Intent mIntendt = new Intent(this, MyActivityMix_KannskyDoorbellHistoryEventActivity.class);
                        mIntendt.putExtra("uid", mDevUID);
                        startActivity(mIntendt);
                        break;
                }
                break;
            case R.id.bt_music_img: //点击播放音乐
                int action_result = event.getAction();
                switch (action_result) {
                    case MotionEvent.ACTION_DOWN: // Press screen

                        if (bt_music_img != null && ((AutoChangeThemeImageView) bt_music_img).isFresh()) {
                            ((AutoChangeThemeImageView) bt_music_img).setSelected(true);
                            ((AutoChangeThemeImageView) bt_music_img).invalidate();
                        }

                        break;
                    case MotionEvent.ACTION_MOVE: // Doing sliding

                        if (bt_music_img != null && ((AutoChangeThemeImageView) bt_music_img).isFresh()) {
                            ((AutoChangeThemeImageView) bt_music_img).setSelected(true);
                            ((AutoChangeThemeImageView) bt_music_img).invalidate();

                        }
                        break;
                    case MotionEvent.ACTION_CANCEL: // cancel

                        break;
                    case MotionEvent.ACTION_UP: // up
                        if (bt_music_img != null) {
                            if (((AutoChangeThemeImageView) bt_music_img).isFresh()) {
                                ((AutoChangeThemeImageView) bt_music_img).setSelected(false);
                                ((AutoChangeThemeImageView) bt_music_img).invalidate();

                            }
                            // Mode 2 selects the Bluetooth-speaker controls. Any other mode, or no
                            // Bluetooth info, falls through to the device's own music player.
                            if (null != mCurDeviceBlueToothMusicInfo && mCurDeviceBlueToothMusicInfo.getMode() == 2) { // 蓝牙音箱点击

                                if (null != mCurDeviceBlueToothMusicInfo) {
                                    isShowMiscImg = true;
                                    bt_music_img.setVisibility(View.VISIBLE);

                                    // The play state sent to the device is the opposite of the
                                    // current one. When playing (1), the device is sent 2 and the
                                    // spinning icon stops. When stopped (0), it is sent 1 and the
                                    // icon spins. Any other state sends nothing. The UI state
                                    // changes right away, before the device confirms.
                                    if (mCurDeviceBlueToothMusicInfo.getPlayState() == 1) { // 播放状态
                                        bt_music_img.clearAnimation();
                                        CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDevUID, 2);

                                    } else if (mCurDeviceBlueToothMusicInfo.getPlayState() == 0) {
                                        bt_music_img.startAnimation(mMusicAnim);
                                        CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDevUID, 1);
                                    }
                                }
                            } else {

                                if (null != mCurrentPlayMusicInfo) {
                                    isShowMiscImg = true;
                                    bt_music_img.setVisibility(View.VISIBLE);

                                    // Status codes 0, 3 and 4 all send 1 and stop the icon
                                    // animation. Codes 1 and 2 send 0 and start the animation. Any
                                    // other status does nothing. The sent values and animation
                                    // direction are the reverse of the Bluetooth branch above, so
                                    // keep each branch's mapping as it is.
                                    switch (mCurrentPlayMusicInfo.getPlayStatus()) {
                                        case 0: // 停止中
                                        case 3: // 切换中
                                        case 4: // 断开
                                            bt_music_img.clearAnimation();
                                            CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 1);
                                            break;
                                        case 1: // 播放中
                                        case 2:
                                            bt_music_img.startAnimation(mMusicAnim);
                                            CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 0);
                                            break;
                                    }
                                }
                            }
                        }
                        break;
                }
                break;
            case R.id.live_other_choose_img: //其他选项
                int action_other = event.getAction();
                switch (action_other) {
                    case MotionEvent.ACTION_DOWN: // Press screen

                        if (((AutoChangeThemeImageView) live_other_choose_img).isFresh()) {
                            ((AutoChangeThemeImageView) live_other_choose_img).setSelected(true);
                            ((AutoChangeThemeImageView) live_other_choose_img).invalidate();
                        }

                        break;
                    case MotionEvent.ACTION_MOVE: // Doing sliding

                        if (((AutoChangeThemeImageView) live_other_choose_img).isFresh()) {
                            ((AutoChangeThemeImageView) live_other_choose_img).setSelected(true);
                            ((AutoChangeThemeImageView) live_other_choose_img).invalidate();

                        }
                        break;
                    case MotionEvent.ACTION_CANCEL: // cancel

                        break;
                    case MotionEvent.ACTION_UP: // up
                        if (((AutoChangeThemeImageView) live_other_choose_img).isFresh()) {
                            ((AutoChangeThemeImageView) live_other_choose_img).setSelected(false);
                            ((AutoChangeThemeImageView) live_other_choose_img).invalidate();

                        }

                        // Each UP flips the panel, so consecutive taps open and close it.
                        showOtherPanel(!isShowOtherPanel);

                        break;
                }
                break;
            case R.id.live_sound_vertical_iv: // 开启声音
                int action_voice = event.getAction();
                switch (action_voice) {
                    case MotionEvent.ACTION_DOWN: // Press screen
                        if (((AutoChangeThemeImageView) live_sound_vertical_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).setSelected(true);
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE: // Doing sliding
                        if (((AutoChangeThemeImageView) live_sound_vertical_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).setSelected(true);
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL: // cancel

                        break;
                    case MotionEvent.ACTION_UP: // up
                        if (((AutoChangeThemeImageView) live_sound_vertical_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).setSelected(false);
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).invalidate();

                        }

                        // This picks between two audio paths. While the camera is not streaming
                        // live and playback has started (StartisIFrame), the button controls
                        // playback audio. Otherwise it controls live audio. In both paths,
                        // IsmVoiceComeFromDev decides whether this tap stops or starts listening.
                        MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                        if (camera != null && !camera.isStartLiveStream() && StartisIFrame == true) {
                            if (this.IsmVoiceComeFromDev) {
                                // LastIsListen is cleared only when the user turns listening off
                                // here, so it does not later restore audio the user muted.
                                LastIsListen = false;
                                StopAllSpeak();

                            } else {
                                StartPlaybackAudio();
                            }
                        } else {
                            if (this.IsmVoiceComeFromDev) {
                                LastIsListen = false;
                                StopAudio();

                            } else {
                                StartAudio();

                                if (mDevice.getFgSupportAudioDuplex() == 0) {
                                }
                            }
                        }
                        break;
                }
                break;
            case R.id.csee_devices_ll://设备
                int action_devices = event.getAction();
                switch (action_devices) {
                    case MotionEvent.ACTION_DOWN: // Press screen
                        // The devices panel always opens (code 107). The bar is redrawn on DOWN,
                        // the same as for the album.
                        showPanelSwitch = 107;
                        updateCSeeBottomUI();
                        break;
                    case MotionEvent.ACTION_UP: // up
                        panelSwitch(showPanelSwitch);
                        break;
                }
                break;
            case R.id.csee_mainpage_ll://首页
                int action_mainPage = event.getAction();
                switch (action_mainPage) {
                    case MotionEvent.ACTION_DOWN: // Press screen
                        // -1 means no panel. UP then returns to the main page view.
                        showPanelSwitch = -1;
                        updateCSeeBottomUI();
                        break;
                    case MotionEvent.ACTION_UP: // up
                        panelSwitch(showPanelSwitch);
                        break;
                }
                break;
            case R.id.music_iv:
                int action_event1 = event.getAction();
                switch (action_event1) {
                    case MotionEvent.ACTION_DOWN: // Press screen

                        if (((AutoChangeThemeImageView) music_iv).isFresh()) {
                            ((AutoChangeThemeImageView) music_iv).setSelected(true);
                            ((AutoChangeThemeImageView) music_iv).invalidate();
                        }

                        break;
                    case MotionEvent.ACTION_MOVE: // Doing sliding
                        if (((AutoChangeThemeImageView) music_iv).isFresh()) {
                            ((AutoChangeThemeImageView) music_iv).setSelected(true);
                            ((AutoChangeThemeImageView) music_iv).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL: // cancel

                        break;
                    case MotionEvent.ACTION_UP: // up
                        if (((AutoChangeThemeImageView) music_iv).isFresh()) {
                            ((AutoChangeThemeImageView) music_iv).setSelected(false);
                            ((AutoChangeThemeImageView) music_iv).invalidate();
                        }

                        if (UIFuntionUtil.useUnCludeKeeperView()) {
                            // mDevice is dereferenced before the inner null check, so that check
                            // never prevents a null dereference. On a device with the fingerprint
                            // lock (flag 1), this button asks for the unlock password. On any
                            // other device it opens the Bluetooth music screen.
                            if(mDevice.getFgSupportDbFpLock()==1){
                                if(null!=mDevice&&mDevice.getFgSupportDbFpLock()==1){

                                    // These two flags record that the password dialog is for
                                    // opening the lock, not for going to device settings. Both
                                    // must be set before the dialog is shown.
                                    isOpenSmartLock = true;
                                    isEnterDeviceIpcSettingActivity = false;
                                    showOpenLockSecurityPasswordDialog();
                                }
                            }
                            else {
                                Intent mIntendt_music = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
                                mIntendt_music.putExtra("device_uid", mDevUID);
                                startActivity(mIntendt_music);
                            }
                        } else { //跳转到蓝牙音箱
                            Intent mIntendt_music = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
                            mIntendt_music.putExtra("device_uid", mDevUID);
                            startActivity(mIntendt_music);
                        }
                        break;
                }
                break;
            case R.id.lock_open_iv_rl:
                // This runs on every touch action with no action filter, so a single tap can show
                // the password dialog for both DOWN and UP.
                if (mDevice.getFgSupportDbFpLock() == 1) {
                    isOpenSmartLock = true;
                    isEnterDeviceIpcSettingActivity = false;
                    showOpenLockSecurityPasswordDialog();
                }
                break;
            // This also runs on every action, so one tap can start the settings screen more than
            // once. Request code 1113 is used to recognise its result when it comes back.
            case R.id.lock_more_iv:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("dev_uuid", mDevice.UUID);
                bundle.putString("dev_uid", mDevice.UID);
                intent.putExtras(bundle);
                intent.setClass(this, MyActivityMix_DeviceIpcSettingActivity.class);
                startActivityForResult(intent, 1113);
                break;


        }
        return true;
    }


}
