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
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.SavePhoto;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        RetrofitRxjavaLogsInterface {

    private boolean IsmVoiceGotoDev;
    private boolean IsmVoiceComeFromDev;
    boolean LastIsListen;
    private String mDevUID;
    private Animation mMusicAnim;
    private GLView monitorGlview;//显示视频的View
    private LinearLayout csee_mainpage_ll;
    private LinearLayout csee_devices_ll;
    private LinearLayout csee_event_ll;
    private LinearLayout live_photo_album_ll;
    private ImageView music_iv;
    private ImageView bt_music_img;
    private ImageView live_camera_iv;
    private ImageView live_sound_vertical_iv;
    private boolean isHorizontal;
    private RelativeLayout live_csee_calendar_vertical_rl;
    private int showPanelSwitch;
    private DeviceInfo mDevice;
    private ImageView live_other_choose_img;//change panel ui up or down
    private boolean isShowMiscImg;
    private boolean isShowOtherPanel;
    private RelativeLayout lock_open_iv_rl;//the smartlock of button listener
    private ImageView saveImage_iv;
    private boolean isEnterPlayBackUI;
    private AutoChangeThemeImageView live_event_img;
    private TextView live_event_tv;
    Bitmap bitmap;
    private DeviceBlueToothMusicInfo mCurDeviceBlueToothMusicInfo;
    private boolean isOpenSmartLock;
    boolean StartisIFrame;
    private boolean isEnterDeviceIpcSettingActivity;
    private DeviceMusicInfo mCurrentPlayMusicInfo;
    private Animation myAnimation_zoomout;
    private Handler handler;

    /**
     * Handles every touchable control on the live view. It always returns true, so each control
     * consumes its whole gesture and no click listener on the same views ever sees it. Press
     * feedback is only drawn when the themed image reports isFresh.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (v.getId()) {
            case R.id.csee_devices_ll:
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Pressing the active panel button clears the selection to -1, and
                        // pressing any other selects it. The bottom bar is redrawn on press so the
                        // highlight shows before the finger lifts.
                        if (showPanelSwitch == 107) {
                            showPanelSwitch = -1;
                        } else {
                            showPanelSwitch = 107;
                        }
                        updateCSeeBottomUI();
                        break;
                    case MotionEvent.ACTION_UP:
                        // The panel opens on release with whatever code was chosen on press. -1
                        // means no panel.
                        panelSwitch(showPanelSwitch);
                        break;
                }

                break;
            case R.id.csee_mainpage_ll:

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (showPanelSwitch == 104) {
                            showPanelSwitch = -1;
                        } else {
                            showPanelSwitch = 104;
                        }

                        updateCSeeBottomUI();

                        break;
                    case MotionEvent.ACTION_UP:
                        // When the main page button selects its panel, release opens the PTZ view
                        // through ptzUI and not through panelSwitch. Only the deselect case goes
                        // through panelSwitch.
                        if (showPanelSwitch == -1) {

                            panelSwitch(showPanelSwitch);

                        } else {

                            ptzUI();
                        }
                        break;
                }

                break;
            case R.id.csee_event_ll:

                switch (action) {
                    // Release restores the normal icon and text colour and then always opens the
                    // event history for this device UID. This happens even when the finger slid
                    // off the control, because the touch is consumed here.
                    case MotionEvent.ACTION_UP:
                        if (live_event_img.isFresh()) {
                            live_event_img.setSelected(false);
                            live_event_img.invalidate();
                            live_event_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                        }

                        Intent intent = new Intent(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_KannskyDoorbellHistoryEventActivity.class);
                        intent.putExtra("uid",mDevUID);
                        startActivity(intent);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // Press and move both show the selected state, so a finger that drags on
                        // the control keeps the highlight until release.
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
                }

                break;
            case R.id.live_photo_album_ll:

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (showPanelSwitch == 101) {
                            showPanelSwitch = -1;
                        } else {
                            showPanelSwitch = 101;
                        }
                        updateCSeeBottomUI();
                        break;
                    case MotionEvent.ACTION_UP:
                        panelSwitch(showPanelSwitch);
                        break;
                }

                break;
            case R.id.bt_music_img:

                switch (action) {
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
                            // Mode 2 selects the Bluetooth playback path, and any other mode falls
                            // through to the device music path. The inner null check repeats the
                            // outer one and always holds.
                            if (mCurDeviceBlueToothMusicInfo != null && mCurDeviceBlueToothMusicInfo.getMode() == 2) {
                                if (mCurDeviceBlueToothMusicInfo != null) {
                                    isShowMiscImg = true;

                                    bt_music_img.setVisibility(View.VISIBLE);
                                    // The icon animates while music plays. Play state 1 stops the
                                    // animation and sends mode 2. State 0 starts the animation and
                                    // sends mode 1. Any other state changes only the visibility.
                                    if (mCurDeviceBlueToothMusicInfo.getPlayState() == 1) {
                                        bt_music_img.clearAnimation();
                                        CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDevUID, 2);
                                    } else if (mCurDeviceBlueToothMusicInfo.getPlayState() == 0) {
                                        bt_music_img.startAnimation(mMusicAnim);
                                        CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDevUID, 1);
                                    }
                                }
                            } else {
                                if (mCurrentPlayMusicInfo != null) {
                                    isShowMiscImg = true;
                                    bt_music_img.setVisibility(View.VISIBLE);
                                    int playStatus = mCurrentPlayMusicInfo.getPlayStatus();
                                    // Statuses 0, 3 and 4 stop the animation and send 1. Statuses
                                    // 1 and 2 start it and send 0. Any other status changes only
                                    // the visibility.
                                    if (playStatus == 0 || playStatus == 3 || playStatus == 4) {
                                        bt_music_img.clearAnimation();
                                        CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 1);
                                    } else if (playStatus == 1 || playStatus == 2) {
                                        bt_music_img.startAnimation(mMusicAnim);
                                        CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 0);
                                    }
                                }
                            }

                        }

                        break;
                }
                break;
            case R.id.live_camera_iv:

                switch (action) {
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
                        // The bitmap field keeps the last capture. If the view is null, an earlier
                        // snapshot can be saved again.
                        if (monitorGlview != null) {
                            bitmap = monitorGlview.getLastPlayingView();
                        }
                        // Stops here when no frame is available. No preview and no save happen.
                        if (bitmap == null) {
                            break;
                        }
                        saveImage_iv.setImageBitmap(bitmap);
                        saveImage_iv.setVisibility(View.VISIBLE);
                        // The zoom-out animation is loaded once and reused for every snapshot.
                        if (myAnimation_zoomout == null) {
                            myAnimation_zoomout = AnimationUtils.loadAnimation(this, R.anim.save_image_anim);
                        }
                        saveImage_iv.startAnimation(myAnimation_zoomout);
                        // The listener is set after startAnimation. It is still in place before
                        // the end callback, which runs later on the UI thread, and it hides the
                        // preview when the animation finishes.
                        myAnimation_zoomout.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                saveImage_iv.setVisibility(View.GONE);
                            }
                        });
                        if (bitmap != null) {
                            // Locks on the bitmap while SavePhoto writes it, so other code that
                            // also synchronizes on this bitmap cannot use it during the save.
                            synchronized (bitmap) {
                                SavePhoto savePhone = new SavePhoto(bitmap, mDevice,MyActivityMix_LiveViewDeDianIPCActivity.this,handler);
                                savePhone.savePhotoToSystem();
                                System.gc();

                            }

                        }
                        // The media scan is only requested in portrait orientation.
                        if (!isHorizontal) {
                            scannerPhoto();
                        }

                        break;
                }

                break;
            case R.id.live_sound_vertical_iv:
                switch (action) {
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
                        MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                        // A camera that exists but is not live streaming, with StartisIFrame set,
                        // is treated as playback. That case toggles the playback audio path, and
                        // otherwise the live audio path is used.
                        if (camera != null && !camera.isStartLiveStream() && StartisIFrame) {//正在playback回放
                            // IsmVoiceComeFromDev marks device audio as playing, so the button
                            // works as a toggle. Clearing LastIsListen on stop records that
                            // listening was ended by the user.
                            if (IsmVoiceComeFromDev) {
                                LastIsListen = false;
                                StopAllSpeak();
                            } else {
                                StartPlaybackAudio();
                            }

                        } else {
                            if (IsmVoiceComeFromDev) {
                                LastIsListen = false;
                                StopAudio();
                            } else {
                                StartAudio();
                            }

                        }
                        break;
                }

                break;
            case R.id.live_other_choose_img:
                switch (action) {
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
                        // Each release flips the extra panel between shown and hidden.
                        showOtherPanel(!isShowOtherPanel);
                        break;
                }

                break;
            // This reacts to any touch action, not only release, so one gesture can start the
            // settings screen several times. Request code 1113 identifies its result.
            case R.id.lock_more_iv:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // mDevice must be non-null here, and in the lock case below, because it is used
                // without a check.
                bundle.putString("dev_uuid",mDevice.UUID);
                bundle.putString("dev_uid",mDevice.UID);
                intent.putExtras(bundle);
                intent.setClass(MyActivityMix_LiveViewDeDianIPCActivity.this,MyActivityMix_DeviceIpcSettingActivity.class);
                startActivityForResult(intent,1113);
                break;
            case R.id.lock_open_iv_rl:

                // Only devices whose getFgSupportDbFpLock returns 1 open the lock dialog.
                // isEnterDeviceIpcSettingActivity is reset so the password flow opens the lock and
                // does not enter settings.
                if (mDevice.getFgSupportDbFpLock() == 1) {
                    isOpenSmartLock = true;
                    isEnterDeviceIpcSettingActivity = false;
                    showOpenLockSecurityPasswordDialog();
                }
                break;
            case R.id.live_csee_calendar_vertical_rl:
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // The press only sets the playback flag. The playback panel, code 102,
                        // opens on release.
                        isEnterPlayBackUI = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        panelSwitch(102);
                        break;
                }

                break;
            case R.id.music_iv:
                switch (action) {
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

                        /**
                         * 是否需要蓝牙开锁
                         */
                        if(UIFuntionUtil.useUnCludeKeeperView()){
                            // mDevice is used before the null check on the next line, so that
                            // check cannot prevent a null dereference. Lock-capable devices get
                            // the unlock dialog, and all others open Bluetooth music.
                            if (mDevice.getFgSupportDbFpLock() == 1) {
                                if (mDevice != null && mDevice.getFgSupportDbFpLock() == 1) {
                                    isOpenSmartLock = true;
                                    isEnterDeviceIpcSettingActivity = false;
                                    showOpenLockSecurityPasswordDialog();
                                }
                            }  else {//音乐
                                Intent intent1 = new Intent(MyActivityMix_LiveViewDeDianIPCActivity.this,MyActivityMix_BlueToothMusicActivity.class);
                                intent1.putExtra("device_uid",mDevUID);
                                startActivity(intent1);
                            }
                        }else {//音乐
                            // Without the useUnCludeKeeperView layout, this button always opens
                            // Bluetooth music for the device UID.
                            Intent intent1 = new Intent(MyActivityMix_LiveViewDeDianIPCActivity.this,MyActivityMix_BlueToothMusicActivity.class);
                            intent1.putExtra("device_uid",mDevUID);
                            startActivity(intent1);
                        }


                        break;
                }

                break;
        }

        return true;
    }

}
