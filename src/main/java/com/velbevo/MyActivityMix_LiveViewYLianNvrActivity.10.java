package com.velbevo;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.SavePhoto;
import com.sylato.util.ToastUtils;
import com.sylato.vr.GLView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.view.NotchScreenUtil;
import java.util.Date;
import java.util.List;

/**
 * Live view of one NVR channel (mNvrChannel on the device mDevUID). This class handles the toolbar
 * taps: audio, resolution, flip, IR mode, presets, snapshot, recording, timeline playback and
 * orientation. mDevice may be null, so each device flag check guards it first.
 */
public class MyActivityMix_LiveViewYLianNvrActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,
        BridgeService.PlayInterface,
         AudioEncoder.AudioRecordResult,BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult,
         TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, RetrofitRxjavaLogsInterface, PTZCtlView.TouchMoveListener {

    static public Handler goEventHandler;
    private DeviceInfo mDevice;//主机或者ipc 的DeviceInfo对象 也可能是空
    PopupWindow presetPop;
    private LinearLayout add_preset_ll;

    private PopupWindow mPopupWindowNVR_SD_FileSetting;
    private long mBackPressTime = 0;

    private View mView;

    private List<PresetInfo> presetList;

    private FrameLayout pop_indoor50_fl;
    private FrameLayout pop_indoor60_fl;
    private FrameLayout pop_outdoor_fl;
    private FrameLayout pop_normal_fl;
    private FrameLayout pop_rotate_fl;
    private FrameLayout pop_mirror_fl;
    private FrameLayout pop_mirror_rotate_fl;
    private FrameLayout day_ir,auto_pir,night_ir;//日夜模式

    FrameLayout  pop_1080p_fl;
    private FrameLayout pop_nvr_fl,pop_sd_fl;
    private FrameLayout pop_hd_fl;
    private FrameLayout pop_vga_fl;
    Bitmap bitmap;
    private String mDevUID;
    private int mNvrChannel;
    private boolean IsmVoiceComeFromDev;
    private boolean isHorizontal = false;
    private int streamType = 2;
    private PopupWindow popupWindow_in;
    private PopupWindow popupWindow_group_d;
    private ImageView play_iv;
    private TextView play_tv;
    private boolean isSupportPreset = false;
    private boolean isPlaying = false;
    private boolean isHaveVideoData = false;
    private boolean isPTZAuto = false;
    private int eventOrigin;
    boolean LastIsListen;
    RecordHelperMp4v2 recodeHelper;
    boolean StartisIFrame;
    private int showPanelSwitch;
    private boolean isShowOtherPanel;
    private boolean isLiving;
    private int size;
    private boolean isNewCalendarEvent;
    private TextView title;
    private int mPopViewSettingWidth;
    int screenHeight;
    private PopupWindow mPopupWindowSetting;
    private ImageView saveImage_iv;
    private Handler handler;
    private Animation myAnimation_zoomout;
    private int nowScreenWidth;
    private DeviceInfo mMainDevice;
    RelativeLayout live_regulate_vertical_rl;
    private GLView monitorGlview;

    /**
     * One handler for every clickable view, dispatched on the view id. Some cases return early
     * instead of breaking, which skips any code after the switch.
     */
    @Override
    public void onClick(View v) {
            LogHelper.v("onTouch", "MotionEvent  onClick");
            // While the device is offline, every button except left_ll is refused with a toast, so
            // the user can still leave the screen.
            if(mDevice!=null){
                if(!mDevice.online&&R.id.left_ll!=v.getId()){
                    ToastUtils.showShort(this,R.string.MyCameraStringMix_SheBeiLianJieZhuangTaiYCQSHZS);
                    return;
                }
            }
            switch (v.getId()) {
                case R.id.preset_back_iv://关闭飞行道
                    if(presetPop!=null)
                        presetPop.dismiss();
                    break;
                case R.id.setting_ll:
                case R.id.right_image:
                    EditCamera();
                break;
                case R.id.live_sound_vertical_rl:
                case R.id.live_sound_vertical_fl:
                    // isLiving picks the audio path: live listen uses StartAudio and StopAudio,
                    // playback uses StartPlaybackAudio. IsmVoiceComeFromDev tells whether audio is
                    // already on, so each tap toggles it.
                    if(isLiving){
                        if(IsmVoiceComeFromDev){
                            LastIsListen=false;
                            StopAudio();
                        }else{
                            StartAudio();
                        }
                    }else {
                        // Stopping playback audio also stops the per-channel audio thread, not
                        // only the speaker.
                        if(IsmVoiceComeFromDev){
                            LastIsListen=false;
                            StopAllSpeak();
                            CPPPPChannelManagement.getInstance().PPPPStopAudioThread_Audio(mDevUID, mNvrChannel);
                        }else{
                            StartPlaybackAudio();
                        }
                    }
                break;
                case R.id.volume_ll:
                // The volume button does nothing until StartisIFrame is set. Choosing the SD or
                // NVR source clears it again.
                if(StartisIFrame){
                    if(isLiving){
                        if(IsmVoiceComeFromDev){
                            LastIsListen=false;
                            StopAudio();
                        }else{
                            StartAudio();
                        }
                    }else {
                        if(IsmVoiceComeFromDev){
                            LastIsListen=false;
                            StopAllSpeak();
                            CPPPPChannelManagement.getInstance().PPPPStopAudioThread_Audio(mDevUID, mNvrChannel);
                        }else{
                            StartPlaybackAudio();
                        }
                    }
                }
                break;
                case R.id.live_calendar_vertical_rl:
                    if(!isHorizontal){
                        // showPanelSwitch 102 is the value set when the SD or NVR timeline panel
                        // is chosen below. Tapping again in that state switches to panel 103
                        // instead of reopening the source picker.
                        if(showPanelSwitch==102){
                            panelSwitch(103);
                        }else{
                            //展示全部
                            if(isNewCalendarEvent) {
                                // Popup width is a share of the screen width. For example, 1080 px
                                // gives 1080/4 = 270, or 1080/5 = 216 when presets are supported,
                                // because the bar then has one more item.
                                mPopViewSettingWidth = nowScreenWidth / 4;
                                if(mDevice!=null&&mDevice.getFgSupportPreset()==1){
                                    mPopViewSettingWidth = nowScreenWidth / 5;
                                }
                                mPopupWindowNVR_SD_FileSetting.setWidth(mPopViewSettingWidth);
                                int[] location = new int[2];
                                v.getLocationOnScreen(location);
                                // Subtracting the popup height from the view's on-screen y places
                                // the popup directly above the tapped button.
                                mPopupWindowNVR_SD_FileSetting.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1]- mPopupWindowNVR_SD_FileSetting.getHeight());
                            }else{
                                mPopupWindowNVR_SD_FileSetting.showAtLocation(mView, Gravity.CENTER, 0, 0);
                            }
                            SetSearchRange_NVR_SD(eventOrigin);
                        }
                        // In portrait this always returns, so the break below is reached only in
                        // landscape, where this id does nothing.
                        return;
                    }
                    break;
                case R.id.live_calendar_vertical_fl:
                    if(isHorizontal){
                        // Landscape uses this id. Without a UID or goEventHandler the event search
                        // cannot run, so a toast is shown instead.
                        if(mDevUID==null||goEventHandler==null){
                            showToast(R.string.MyCameraStringMix_ChaKanShiJianShiBai);
                            return;
                        }
                        if(isNewCalendarEvent) {
                            // Landscape width uses a seventh of the screen, for example 1920/7 =
                            // 274 px.
                            mPopViewSettingWidth = nowScreenWidth / 7;
                            mPopupWindowNVR_SD_FileSetting.setWidth(mPopViewSettingWidth);
                            int[] location = new int[2];
                            v.getLocationOnScreen(location);
                            mPopupWindowNVR_SD_FileSetting.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1]- mPopupWindowNVR_SD_FileSetting.getHeight());
                        }else {
                            mPopupWindowNVR_SD_FileSetting.showAtLocation(mView, Gravity.CENTER, 0, 0);
                        }
                        SetSearchRange_NVR_SD(eventOrigin);
                    }

                    break;
                case R.id.live_regulate_vertical_rl:
                case R.id.live_regulate_vertical_fl:
                        MyCamera camera = CPPPPChannelManagement.getInstance().getexistCamera(mDevUID);
                        // A camera that has video data but no live stream is in timeline playback.
                        // Resolution and other settings are refused until playback ends.
                        if(camera!=null&&!camera.isStartLiveStream()&&isHaveVideoData){
                            showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                            return;
                        }
                        // The settings popup opens only when a recorder exists and is not saving.
                        // While recording, a toast is shown instead.
                        if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
                            // Portrait height is two button heights, or three when 1080p adds a
                            // row. For example, a 96 px button gives 192 or 288.
                            mPopupWindowSetting.setHeight(v.getHeight()*2);
                            if(mDevice!=null&&mDevice.getFgSupport1080p()==1){
                                mPopupWindowSetting.setHeight(v.getHeight()*3);
                            }
                            mPopViewSettingWidth = nowScreenWidth / 4;
                            if(mDevice!=null&&mDevice.getFgSupportPreset()==1){
                                mPopViewSettingWidth = nowScreenWidth / 5;
                            }
                            if(isHorizontal){//强制横屏的时候
                                mPopViewSettingWidth = nowScreenWidth / 7;
                                // Landscape uses fixed pixel heights: 63*4 = 252 by default, 168
                                // on screens shorter than 1300 px, and 63*6 = 378 when 1080p is
                                // supported. The 1080p check comes last, so it wins over the
                                // short-screen value.
                                int height=63*4;
                                if(screenHeight < 1300){
                                    height = 168;
                                }
                                if(mDevice!=null&&mDevice.getFgSupport1080p()==1){
                                    height = 63*6;
                                }
                                mPopupWindowSetting.setHeight(height);
                            }
                            mPopupWindowSetting.setWidth(mPopViewSettingWidth);
                            int[] location = new int[2];
                            v.getLocationOnScreen(location);
                            // The notch height is taken off x in landscape and off y in portrait,
                            // because the cut-out sits on a different edge in each orientation.
                            int offsetY=NotchScreenUtil.getDeviceBrandHeight(this);
                            if(isHorizontal){
                                mPopupWindowSetting.showAtLocation(v, Gravity.NO_GRAVITY, location[0]-offsetY, location[1] - mPopupWindowSetting.getHeight());
                            }else{
                                mPopupWindowSetting.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - mPopupWindowSetting.getHeight()-offsetY);
                            }
                            // Rows appear only for resolutions the device supports. When mDevice
                            // is null, the rows keep their previous visibility.
                            if(mDevice!=null){
                                if(mDevice.getFgSupport1080p()==1){
                                    pop_1080p_fl.setVisibility(View.VISIBLE);
                                }else{
                                    pop_1080p_fl.setVisibility(View.GONE);
                                }
                            }
                            if(mDevice!=null){
                                // Note the inverted flag: 0 in getFgNoSupport720P means 720P is
                                // supported.
                                if(mDevice.getFgNoSupport720P()==0){
                                    pop_hd_fl.setVisibility(View.VISIBLE);
                                }else{
                                    pop_hd_fl.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                        }
                    break;
                case R.id.pop_normal_fl:
                        // Flip codes: 0 normal, 1 rotate, 2 mirror, 3 mirror plus rotate.
                        SetVideoFlip(0);
                    break;
                case R.id.pop_rotate_fl:
                        SetVideoFlip(1);
                    break;
                case R.id.pop_mirror_fl:
                        SetVideoFlip(2);
                    break;
                case R.id.pop_mirror_rotate_fl:
                        SetVideoFlip(3);
                    break;
                case R.id.pop_indoor50_fl:
                        // Environment codes: 0 indoor 50, 1 indoor 60, 2 outdoor.
                        SetViedoEnvironment(0);
                    break;
                case R.id.pop_indoor60_fl:
                        SetViedoEnvironment(1);
                    break;
                case R.id.pop_outdoor_fl:
                        SetViedoEnvironment(2);
                    break;
//预置点设置
                case R.id.preset_ll:
                    if(!isSupportPreset){
                        showToast(R.string.MyCameraStringMix_BuZhiChiYuZhiWei);
                        return;
                    }else {
                        setPresetNew();
                    }
                break;
                /*****************IR**********************/
                case R.id.day_ir://强制白天模式
                    // IR codes are 2 day, 1 night, 0 auto. The same code goes to both setIRmode
                    // and SetIREnvironment before the popup closes.
                    setIRmode(2);
                    SetIREnvironment(2);
                    mPopupWindowSetting.dismiss();
                    break;
                case R.id.night_ir://强制黑夜模式
                    setIRmode(1);
                    SetIREnvironment(1);
                    mPopupWindowSetting.dismiss();
                    break;
                case R.id.auto_pir://自动模式
                    setIRmode(0);
                    SetIREnvironment(0);
                    mPopupWindowSetting.dismiss();
                    break;
                case com.libs.R.id.title://调试模式下双击切换云台自动
                    // This shortcut works only when the IS_DEBUG_MODEL preference is true.
                    // Otherwise a tap on the title does nothing.
                    if (!PreferenceUtil.getInstance().getBoolean("IS_DEBUG_MODEL", false)) {
                        break;
                    }
                    long downTime = new Date().getTime();
                    // Two taps less than 1000 ms apart toggle automatic PTZ. Command 1 starts it
                    // and 6 stops it. The first tap only stores its time. A gap of exactly 1000 ms
                    // matches neither branch, so it neither toggles nor resets the stored time.
                    if ((downTime - mBackPressTime) > 1000) {
                        mBackPressTime = downTime;
                    }else if ((downTime - mBackPressTime) < 1000) {
                        int  cmd = 1;
                        if(isPTZAuto){
                            cmd = 6;
                        }
                        isPTZAuto = !isPTZAuto;
                        // This reads mDevice.UID directly, so it relies on mDevice being set.
                        CPPPPChannelManagement.getInstance().setPTZControl(mDevice.UID, cmd,mNvrChannel);
                    }
                    break;
            case R.id.left_ll://竖屏下 返回主界面
                // In landscape, back returns to portrait instead of quitting.
                if(isHorizontal){
                    System.gc();
                    isHorizontal = false;
                    // Requesting portrait first forces the rotation. Switching to SENSOR
                    // afterwards lets the device rotate freely again.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }else {
                    quit();
                }
                break;
                case R.id.live_amplify_vertical_fl:
                case R.id.live_amplify_vertical_rl:
                case R.id.amplification_ll:
                    System.gc();
                    // This toggles the full-screen state. isHorizontal is updated before the
                    // orientation request, so later handlers see the new mode.
                    if(isHorizontal){
                        isHorizontal = false;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        } else {
                        if(!isHorizontal){
                            isHorizontal = true;
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    }
                    break;
                case R.id.popup_create_group_cancel_d:
                    popupWindow_group_d.dismiss();
                    break;
                case R.id.popup_create_group_create_d:
                    try {
                        // These handlers block the UI thread for 200 ms before or after
                        // dismissing.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    popupWindow_group_d.dismiss();
                    break;
                case R.id.button_in_1:
                    popupWindow_in.dismiss();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.button_in_2:
                    popupWindow_in.dismiss();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.live_other_choose_fl:
                    showOtherPanel(!isShowOtherPanel);
                    break;
                case R.id.pop_vga_fl:
                        // Stream codes passed to channelSel: 2 VGA, 1 HD, 3 1080p. Each is refused
                        // while recording or when no recorder exists.
                        if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
                            channelSel(2);
                        } else
                            showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                    break;
                case R.id.pop_hd_fl:
                        if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
                        channelSel(1);
                        } else
                        showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                    break;
                case R.id.pop_1080p_fl://分辨率的切换
                        if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
                            channelSel(3);
                        } else
                        showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                    break;
                case R.id.live_video_fl: //截取视频
                    saveVideo();
                    break;
                case R.id.live_camera_fl://截取相机
                    if(monitorGlview!=null)
                        bitmap = monitorGlview.getLastPlayingView();//通过openGL到去
                    if(bitmap==null){
                        break;
                    }
                    saveImage_iv.setImageBitmap(bitmap);
                    saveImage_iv.setVisibility(View.VISIBLE);
                    // The zoom-out animation is loaded once and reused. Its end listener hides the
                    // preview image.
                    if(myAnimation_zoomout==null){
                        myAnimation_zoomout = AnimationUtils.loadAnimation(this, R.anim.save_image_anim);
                    }
                    saveImage_iv.startAnimation(myAnimation_zoomout);
                    myAnimation_zoomout.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation arg0) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            saveImage_iv.setVisibility(View.GONE);
                        }
                    });

                    // Saving locks on the bitmap object, so another thread that also locks on it
                    // cannot change it during the save.
                    synchronized(bitmap){
                        //保存图片到系统相册
                        new SavePhoto(bitmap,mDevice,this,handler).savePhotoToSystem();
                        System.gc();
                    }
            // The gallery scan runs only in portrait.
            if (!isHorizontal) {
                        scannerPhoto();
            }
                    break;
                case R.id.pop_sd_fl://sd卡
                    // eventOrigin 2 means SD card and 1 means NVR. SetSearchRange_NVR_SD uses it
                    // to choose where to search.
                    eventOrigin = 2;
                    if(!isHorizontal){
                        panelSwitch(102);
                    }else{
                        findViewById(R.id.timelineView).setVisibility(View.VISIBLE);
                    }
                    LogHelper.d("  getTimeLineBitmap>>>>>>>>>>>>>");
                    // StartisIFrame is cleared so the volume button stays inactive until the new
                    // source delivers its start frame.
                    StartisIFrame = false;
                    SetSearchRange_NVR_SD(eventOrigin);
                    mPopupWindowNVR_SD_FileSetting.dismiss();
                    break;
            case R.id.pop_nvr_fl://nvr
                    eventOrigin = 1;
                    StartisIFrame = false;
                    if(!isHorizontal){
                        panelSwitch(102);
                    }else{
                        findViewById(R.id.timelineView).setVisibility(View.VISIBLE);
                    }
                    LogHelper.d("  getTimeLineBitmap>>>>>>>>>>>>>");
                    StartisIFrame = false;
                    SetSearchRange_NVR_SD(eventOrigin);
                    mPopupWindowNVR_SD_FileSetting.dismiss();
                break;
                case R.id.right_image2:
                    // Multi-channel view needs more than one NVR channel. mMainDevice must be set
                    // here.
                    if(mMainDevice.getNvrList().size()<=1){
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiLiangWuXDLBF);
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("dev_uid", mDevUID);
                    intent.setClass(MyActivityMix_LiveViewYLianNvrActivity.this, MyActivityMix_LiveViewYLianNvrMultiChannelPlayActivity.class);
                    startActivity(intent);
                    break;
                    case R.id.play_ll:
                        // The flag is flipped first, so false here means the user just pressed
                        // stop.
                        isPlaying=!isPlaying;
                        if(!isPlaying){
                            // lastsnap runs before the stream and renderer are detached.
                            lastsnap();
                            if(monitorGlview!=null&&mDevUID!=null){//点击停止的时候
                                CPPPPChannelManagement.getInstance().StopPPPPLivestreamFromNvr(mDevUID,mNvrChannel);
						        monitorGlview.deattachCamera();
                            }
                            StopAllSpeak();
                            play_iv.setImageResource(R.drawable.image_findmycamera_selector_suspended_live);
                            play_tv.setText(getString(R.string.MyCameraStringMix_BoFang));
                        }else{
                            // isHaveIframe is reset before restarting the stream, so the new
                            // stream waits for a fresh I-frame. This reads mDevice without a null
                            // check.
                            mDevice.isHaveIframe = false;
                            CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID,  streamType,mNvrChannel);
                            play_iv.setImageResource(R.drawable.image_findmycamera_selector_play_live);
                            play_tv.setText(getString(R.string.MyCameraStringMix_ZanTing));
                        }
                         break;
                case R.id.add_preset_ll:
                    // At most 10 presets. At 10 or more, a toast replaces the add dialog.
                    if(presetList.size()>=10){
                        ToastUtils.showLong(this,getString(R.string.MyCameraStringMix_YuZhiWeiGeShuYiDSX));
                    }else{
                        showAddPresetDialog();
                    }
                    break;
            default:

                     break;
    }
}
}
