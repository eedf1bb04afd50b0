package com.velbevo;

import android.app.AlertDialog;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,
        View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, CallbackTimeSecListener, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemLongClickListener, ViewPager.OnPageChangeListener {

    private boolean isHorizontal;
    private boolean isShowOtherPanel;
    private boolean showPtzLand;
    private RelativeLayout image_control_rlayout;
    RelativeLayout control_bottom_new;
    FrameLayout live_ptz_vertical_fl;
    private TextView ptz_zoom_txt;
    private TextView ptz_zoom_txt_new;
    private PopupWindow mPopupWindowSetting;
    private int isReceiveCall;
    private LinearLayout bottom_menu_ll;
    FrameLayout live_loudspeaker_hide_fl;
    private boolean willShowH265Monitor;

    private TextView text_number, text_number_new;
    private ImageView online_img, online_img_new;
    private TextView text_time;
    private ImageView pir_battry_img;
    private ImageView pir_battry_img_new;
    private RelativeLayout pir_num_rel;
    private RelativeLayout pir_num_rel_new;
    private boolean isLiving;
    private String mDevUID;
    private int nowScreenWidth;
    private LinearLayout middle_control_ll;
    private TextView live_sound_vertical_tv;
    private TextView live_calendar_vertical_tv;
    private ImageView live_calendar_vertical_img;
    private RelativeLayout lock_open_iv_rl;
    private TextView lock_open_iv_tv;
    private TextView photo_album_tv;
    private TextView music_tv;
    AlertDialog mSettingChangePwdAlertDialog;
    private AlertDialog mSettingChangeRecordDialog;
    private AlertDialog mSettingChangeFormatSDDialog;
    private AlertDialog mSettingChangeMotionsensitityDialog;
    private AlertDialog mSettingChangeIRDialog;
    private AlertDialog mSettingChangeIRLedDialog;
    private AlertDialog mSettingChangeFilpDialog;
    private TextView vr_mode_gray_tv;
    private boolean isPrivateMode;
    RelativeLayout live_title;
    private TextView mTime;
    private AlertDialog mSettingChangeWifiDialog;
    private AlertDialog mSettingShowQrcodeDialog;
    private ImageView rightIco;
    private RelativeLayout velbevo_title_bar_rl;
    private boolean isChangeonConfigChange;
    private ImageView bt_music_img;
    private ImageView saveImage_iv;
    private LinearLayout playbackfun_ll;
    private FrameLayout live_calendar_vertical_fl;
    private AlertDialog mSettingChangeIpAlertDialog;
    private DeviceInfo mDevice;


    private void setupViewInLandscapeLayout()
    {
        isHorizontal = true;
        willShowH265Monitor = true;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // setContentView replaces the whole view tree, so every view reference below must be
        // looked up again after this call, and any old reference points to the detached layout.
        setContentView(R.layout.mylayout_m20210508_new_ipc_live_view_landscape);
        isChangeonConfigChange =true;
        // Width is read after the window is set fullscreen, so it reflects the landscape display
        // width.
        nowScreenWidth  = this.getWindowManager().getDefaultDisplay().getWidth();

        live_title = (RelativeLayout) findViewById(R.id.live_title);
        // mutate() gives this view its own drawable state so the alpha change does not spread to
        // other views sharing the same background resource. 148 out of 255 is roughly 58% opacity.
        live_title.getBackground().mutate().setAlpha(148); //0-255

        mTime = (TextView)findViewById(R.id.mytime);
        text_time = (TextView) findViewById(R.id.text_time);

        bt_music_img = (ImageView)findViewById(R.id.bt_music_img);
        ((AutoChangeThemeImageView)bt_music_img).setCanFresh(true);
        bt_music_img.setOnTouchListener(MyActivityMix_LiveViewCseeCamPlusActivity.this);

        // Music status is only requested for devices that are not low power; with no device loaded
        // both queries are skipped.
        if(mDevice != null && !mDevice.isLowPowerDevice)
        {
            CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
            CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
        }
        updateVRmodeView(mDevice);
        // initView runs after setContentView and before the listeners below are attached, so it
        // sees the landscape layout.
        initView();

        FrameLayout live_regulate_vertical_fl = (FrameLayout) findViewById(R.id.live_regulate_vertical_fl);
        if(live_regulate_vertical_fl !=null)
            live_regulate_vertical_fl.setOnClickListener(this);

        FrameLayout live_amplify_vertical_fl = (FrameLayout) findViewById(R.id.live_amplify_vertical_fl);
        if(live_amplify_vertical_fl !=null){
            live_amplify_vertical_fl.setOnClickListener(this);
        }

        findViewById(R.id.live_sound_vertical_fl).setOnClickListener(this);

        live_calendar_vertical_fl = (FrameLayout) findViewById(R.id.live_calendar_vertical_fl);

        if(live_calendar_vertical_fl !=null)
            live_calendar_vertical_fl.setOnClickListener(this);


        if(rightIco != null ){
            // mDevice is dereferenced here without a null check, unlike the check above; this is
            // reached only when rightIco is non-null and the app is a smart lock build, since ||
            // short-circuits on a non-lock build.
            if(!UIFuntionUtil.isSmartLock() || mDevice.getFgSupportDbFpLock() != 1){
                rightIco.setVisibility(View.GONE);
            }
        }


        live_ptz_vertical_fl = (FrameLayout) findViewById(R.id.live_ptz_vertical_fl);
        if(live_ptz_vertical_fl !=null)
            live_ptz_vertical_fl.setOnClickListener(this);

        // No null check here, so the landscape layout must contain image_control_rlayout;
        // showPtzLand decides whether the PTZ controls start visible.
        image_control_rlayout = (RelativeLayout)findViewById(R.id.image_control_rlayout);
        if(showPtzLand){
            image_control_rlayout.setVisibility(View.VISIBLE);
        }else {
            image_control_rlayout.setVisibility(View.GONE);
        }

        if(live_ptz_vertical_fl!=null)
            live_ptz_vertical_fl.setVisibility(View.VISIBLE);



        ptz_zoom_txt = (TextView)findViewById(R.id.ptz_zoom_txt);
        // The plain zoom label is always hidden in landscape; ptz_zoom_txt_new is the one left to
        // the layout's own visibility.
        ptz_zoom_txt.setVisibility(View.GONE);

        ptz_zoom_txt_new = (TextView)findViewById(R.id.ptz_zoom_txt_new);

        control_bottom_new = (RelativeLayout) findViewById(R.id.control_bottom_new);
        bottom_menu_ll = (LinearLayout)findViewById(R.id.bottom_menu_ll);

        live_loudspeaker_hide_fl = (FrameLayout)findViewById(R.id.live_loudspeaker_hide_fl);
        if(live_loudspeaker_hide_fl!=null)
            live_loudspeaker_hide_fl.setVisibility(View.GONE);

        //0-255
        if(bottom_menu_ll.getBackground()!=null)
            bottom_menu_ll.getBackground().mutate().setAlpha(100);

        text_number = (TextView) findViewById(R.id.text_number);
        // The same pattern follows for the online icon: the plain text_number and online_img are
        // hidden and the _new variants are shown.
        text_number.setVisibility(View.GONE);

        text_number_new = (TextView) findViewById(R.id.text_number_new);
        online_img = (ImageView) findViewById(R.id.online_img);
        online_img_new = (ImageView) findViewById(R.id.online_img_new);
        text_time = (TextView) findViewById(R.id.text_time);
        pir_battry_img = (ImageView) findViewById(R.id.pir_battry_img);

        //如果是智能锁,显示电池图标
        if(showSmartLockLandScapeUI()){
            pir_battry_img.setVisibility(View.VISIBLE);
        }

        pir_battry_img_new = (ImageView) findViewById(R.id.pir_battry_img_new);
        pir_num_rel = (RelativeLayout) findViewById(R.id.pir_num_rel);
        pir_num_rel_new = (RelativeLayout) findViewById(R.id.pir_num_rel_new);

        if (online_img_new != null) {
            online_img_new.setVisibility(View.VISIBLE);
        }

        if (online_img != null) {
            online_img.setVisibility(View.GONE);
        }
        if (text_number != null) {
            text_number.setText("" + getString(R.string.MyCameraStringMix_JiaZaiShiPin));
        }

        if (text_number_new != null) {
            text_number_new.setText("" + getString(R.string.MyCameraStringMix_JiaZaiShiPin));
        }

        // Dialogs and the settings popup are dismissed after the new layout is in place, so none
        // stays open over the rotated screen.
        setstreamTypeBackground();

        if (mSettingChangePwdAlertDialog != null && mSettingChangePwdAlertDialog.isShowing()) {
            mSettingChangePwdAlertDialog.dismiss();
        }

        if (mSettingChangeRecordDialog != null && mSettingChangeRecordDialog.isShowing()) {
            mSettingChangeRecordDialog.dismiss();
        }

        if (mSettingChangeFormatSDDialog != null && mSettingChangeFormatSDDialog.isShowing()) {
            mSettingChangeFormatSDDialog.dismiss();
        }

        if (mSettingChangeMotionsensitityDialog != null && mSettingChangeMotionsensitityDialog.isShowing()) {
            mSettingChangeMotionsensitityDialog.dismiss();
        }

        if (mSettingChangeIRDialog != null && mSettingChangeIRDialog.isShowing()) {
            mSettingChangeIRDialog.dismiss();
        }
        if (mSettingChangeIRLedDialog != null && mSettingChangeIRLedDialog.isShowing()) {
            mSettingChangeIRLedDialog.dismiss();
        }

        if (mSettingChangeFilpDialog != null && mSettingChangeFilpDialog.isShowing()) {
            mSettingChangeFilpDialog.dismiss();
        }

        if (mSettingChangeWifiDialog != null && mSettingChangeWifiDialog.isShowing()) {
            mSettingChangeWifiDialog.dismiss();
        }

        if (mSettingShowQrcodeDialog != null && mSettingShowQrcodeDialog.isShowing()) {
            mSettingShowQrcodeDialog.dismiss();
        }

        if (mSettingChangeIpAlertDialog != null && mSettingChangeIpAlertDialog.isShowing()) {
            mSettingChangeIpAlertDialog.dismiss();
        }

        // Flips rather than sets the panel flag, so each landscape setup inverts the previous
        // state; calling this twice in a row restores the original value.
        isShowOtherPanel = !isShowOtherPanel;

        if (mPopupWindowSetting != null && mPopupWindowSetting.isShowing()) {
            mPopupWindowSetting.dismiss();
        }

        if(isPrivateMode){//隐私模式
            // saveImage_iv is never looked up in this method, so it must already be assigned
            // before landscape setup runs or this line throws.
            saveImage_iv.setVisibility(View.VISIBLE);

            LinearLayout unlock_ll = (LinearLayout) findViewById(R.id.unlock_ll);
            if(unlock_ll != null){
                unlock_ll.setVisibility(View.VISIBLE);
            }

            // -12 is the only id setBitmapPrivacy acts on; any other value leaves saveImage_iv's
            // image unchanged.
            setBitmapPrivacy(-12);

        }else {
            saveImage_iv.setVisibility(View.GONE);
            // Redundant on this branch because the flag is already false, but it keeps the state
            // explicit.
            isPrivateMode = false;

            LinearLayout unlock_ll = (LinearLayout) findViewById(R.id.unlock_ll);
            if(unlock_ll != null){
                unlock_ll.setVisibility(View.GONE);
            }
        }

        // No null check, so timelineView must exist in the landscape layout; the timeline is
        // always hidden here.
        findViewById(R.id.timelineView).setVisibility(View.GONE);

        initptzView();
    }

    /**
     * Only id -12, the privacy case, maps to an image; every other id is ignored.
     */
    private void setBitmapPrivacy(int id){
        if(id == -12){
            saveImage_iv.setImageResource(R.drawable.image_findmycamera_live_pics_cctv_bg_privacy);
        }
    }

    /**
     * ViewStub.inflate may be called only once; calling this method a second time finds no stub,
     * because it has been replaced, and fails.
     */
    public void setDoorBellLiveView() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.velbevo_callview_viewstub);
        viewStub.inflate();

        live_sound_vertical_tv = (TextView) findViewById(R.id.live_sound_vertical_tv);
        live_calendar_vertical_tv = (TextView) findViewById(R.id.live_calendar_vertical_tv);
        lock_open_iv_tv = (TextView) findViewById(R.id.lock_open_iv_tv);
        photo_album_tv = (TextView) findViewById(R.id.photo_album_tv);
        music_tv = (TextView) findViewById(R.id.music_tv);
        vr_mode_gray_tv = (TextView) findViewById(R.id.vr_mode_gray_tv);
        live_calendar_vertical_img = (ImageView) findViewById(R.id.live_calendar_vertical_img);
        lock_open_iv_rl = (RelativeLayout) findViewById(R.id.lock_open_iv_rl);

        if (lock_open_iv_rl != null) {
            lock_open_iv_rl.setOnClickListener(this);
            // mDevice must be non-null here; the lock button is shown only when
            // getFgSupportDbFpLock returns exactly 1.
            if(mDevice.getFgSupportDbFpLock()==1){
                lock_open_iv_rl.setVisibility(View.VISIBLE);
            }else {
                lock_open_iv_rl.setVisibility(View.GONE);
            }
        }

        playbackfun_ll = (LinearLayout) findViewById(R.id.playbackfun_ll);

        velbevo_title_bar_rl = (RelativeLayout) findViewById(R.id.velbevo_title_bar_rl);

        middle_control_ll = (LinearLayout) findViewById(R.id.middle_control_ll);
    }

    /**
     * All three views are used without null checks, so this may only be called when the current
     * layout contains them.
     */
    public void initKaanskyJingBaoUI(){
        FrameLayout kaansky_jingdi_fl = (FrameLayout)findViewById(R.id.kaansky_jingdi_fl);
        FrameLayout kaansky_deng_fl = (FrameLayout)findViewById(R.id.kaansky_deng_fl);
        FrameLayout kaansky_stop_fl = (FrameLayout)findViewById(R.id.kaansky_stop_fl);
        kaansky_jingdi_fl.setOnClickListener(this);
        kaansky_deng_fl.setOnClickListener(this);
        kaansky_stop_fl.setOnClickListener(this);
    }

    /**
     * True only in portrait while a call is being received (isReceiveCall == 1) and the build
     * shows the calling view in live mode.
     */
    public boolean setPortraitLive_Video_iv_img() {
        return (isReceiveCall == 1) && UIFuntionUtil.showCallingViewLive() && !isHorizontal;
    }
}
