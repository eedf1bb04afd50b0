package com.velbevo;
import android.content.pm.ActivityInfo;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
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
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.List;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, CallbackTimeSecListener, PTZCtlView.TouchMoveListener,
        PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemLongClickListener,
        ViewPager.OnPageChangeListener {

	private LinearLayout bottom_menu_ll;
	private boolean isPrivateMode; // 默认关闭
	private ImageView privacy_mode_img;
	String startTime;
	String endTime;
    private RelativeLayout live_privacy_mode_rel;
    private ImageView live_privacy_mode_iv;
    private RelativeLayout live_preset_vertical_rl;

    private boolean isH265;
    private boolean willShowH265Monitor;
    private String mDevUID;
    private boolean isHorizontal;
    private int nowScreenWidth;

    private int isReceiveCall;
    private boolean isChangeonConfigChange;
    private TextView text_number;
    private TextView text_number_new;
    private TextView text_time;
    private TextView battary_tv;
    private DeviceInfo mDevice;
    private ImageView live_video_img;
    private ImageView edit_init_pwd_img;
    private ImageView tipImgView;
    private ImageView live_sound_vertical_iv;
    private TextView title;
    private ImageView rightIco;

    private ImageView pir_battry_img;
    private TextView ptz_zoom_txt;
    private ImageView bt_music_img;
    private ImageView live_camera_iv;

    private LinearLayout live_playback_panel_ll;

    private String companyCode;
    private boolean isDoorBellLive;

    private ImageView trigger_enable_iv;//组件敲击开启按钮
    private TextView trigger_mode1_time_tv;
    private TextView trigger_mode1_tv;
    private TextView trigger_mode2_time_tv;
    private TextView trigger_mode2_tv;
    private TextView trigger_mode3_time_tv;
    private TextView trigger_mode3_tv;
    private RelativeLayout live_soundtrigger_mode_rel;
    private TextView mTime;
    private PopupWindow mPopupWindowSetting;
    private DeviceSettingOnClick mDeviceSettingOnClick;
    private List<String> dataHours;
    private List<String> dataMin;

	/**
	 * Builds the portrait live-view screen. Reads mDevice throughout without a null check, so
	 * mDevice must be set before this runs; dataHours and dataMin must also be non-null when the
	 * sound-trigger panel is shown. Each block is timed and logged separately, so its start time
	 * is taken right before it.
	 */
	private void setupViewInPortraitLayout() {
	    long starttime = System.currentTimeMillis();
        isH265 = mDevice.supportH265();
        willShowH265Monitor = true;
        initData();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - starttime));
	    
        // 屏幕常亮并全屏显示
        long windowStartTime = System.currentTimeMillis();
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - windowStartTime) + "  isReceiveCall:" + isReceiveCall);
        
        long startTime1 = System.currentTimeMillis();
        isHorizontal = false;
        // Replaces the whole view tree, so every findViewById result below refers to the new
        // portrait layout; references taken from an earlier layout are replaced here only when
        // they are looked up again.
        setContentView(R.layout.mylayout_m20210508_csee_live_portrait);
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime1));
        
        long startTime2 = System.currentTimeMillis();
        // Set after the portrait layout is installed, so configuration-change handling can tell
        // that the content view was rebuilt.
        isChangeonConfigChange=true;
        if (UIFuntionUtil.useKannSky()) {

            live_video_img = findViewById(R.id.live_video_img);
            edit_init_pwd_img = findViewById(R.id.edit_init_pwd_img);
            if ("admin".equals(mDevice.viewPassword)) {
                edit_init_pwd_img.setVisibility(View.VISIBLE);
            }
            edit_init_pwd_img.setOnClickListener(this);
        }
        nowScreenWidth = getWindowManager().getDefaultDisplay().getWidth();

        // The tip overlay appears only while the preference is still true, and only if the layout
        // contains tip_iv. The tipImgView null test keeps it from being set up twice.
        if (tipImgView == null && PreferenceUtil.getInstance().getBoolean("FIRST_ENTER_IPC_LIVE_PAGE", true)) {
            tipImgView = (ImageView) findViewById(R.id.tip_iv);
            if (tipImgView != null) {
                // Orientation stays locked to portrait while the tip is on screen. It goes back to
                // SENSOR only when the last tip page is dismissed.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // The tag is true while a second tip page is still to come. Builds that start
                // straight on the gestures tip set it to false, so one tap closes it.
                tipImgView.setTag(true);
                tipImgView.setVisibility(View.VISIBLE);
                if (UIFuntionUtil.isKeeperplus() || "29".equals(MyActivityMix_UbiaApplication.versionNameSub)) {
                    tipImgView.setImageResource(R.drawable.image_findmycamera_live_gestures_tip_img);
                    tipImgView.setTag(false);
                } else {
                    if (!MyActivityMix_UbiaApplication.getInstance().isChinaSetting()) {
                        tipImgView.setImageResource(R.drawable.image_findmycamera_live_setting_tip_en_img);
                    }
                }

                tipImgView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // First tap switches to the gestures tip. Second tap stores the preference
                        // so the tip is not shown again, restores sensor rotation and hides the
                        // overlay.
                        if ((Boolean) (tipImgView.getTag())) {
                            tipImgView.setImageResource(R.drawable.image_findmycamera_live_gestures_tip_img);
                            tipImgView.setTag(false);
                        } else {


                            PreferenceUtil.getInstance().putBoolean("FIRST_ENTER_IPC_LIVE_PAGE", false);
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                            tipImgView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime2));
        long startTime3 = System.currentTimeMillis();
        text_number = (TextView) findViewById(R.id.text_number);
        text_number.setVisibility(View.VISIBLE);
        pir_battry_img = (ImageView) findViewById(R.id.pir_battry_img);
        battary_tv = (TextView) findViewById(R.id.battary_tv);
        ptz_zoom_txt = (TextView) findViewById(R.id.ptz_zoom_txt);
        text_time = (TextView) findViewById(R.id.text_time);
        // rightIco, title and text_number_new are not looked up in this method, so they are
        // updated only when some other code has already assigned them.
        if (rightIco != null) {
            rightIco.setVisibility(View.VISIBLE);
        }

        if (text_number != null) {
            text_number.setText("" + getString(R.string.MyCameraStringMix_JiaZaiShiPin));
        }

        if (text_number_new != null) {
            text_number_new.setText("" + getString(R.string.MyCameraStringMix_JiaZaiShiPin));
        }

        bottom_menu_ll = (LinearLayout) findViewById(R.id.bottom_menu_ll);
        // mutate() gives this view its own drawable state before the alpha change. Without it,
        // other users of the same background drawable could turn translucent too. 100 out of 255
        // is about 39 percent opacity.
        bottom_menu_ll.getBackground().mutate().setAlpha(100);
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime3));

        long startTime4 = System.currentTimeMillis();
        initView();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime4));

        long startTime5 = System.currentTimeMillis();
        updateVRmodeView(mDevice);
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime5));

        long startTime6 = System.currentTimeMillis();

        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime6));
        long startTime7 = System.currentTimeMillis();
        if(UIFuntionUtil.showLiveMusic()) {
            initMusicPanelView();
        }
        setRegulate();
        findViewById(R.id.live_amplify_vertical_rl).setOnClickListener(this);
        bt_music_img = (ImageView) findViewById(R.id.bt_music_img);
        if (bt_music_img != null) {
            ((AutoChangeThemeImageView)bt_music_img).setCanFresh(true);
            bt_music_img.setOnTouchListener(this);
        }
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime7));
        long startTime8 = System.currentTimeMillis();
        // Low-power devices are not queried for music status, so no request goes out to them when
        // the page opens.
        if (!mDevice.isLowPowerDevice) {
            CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
            CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
        }
        if(UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")){
            // Gives the sound button its "voice off" image when getFgCmosFlip90 is 0. This applies
            // only to builds that use the uncluded keeper view or version sub "46".
            if (mDevice.getFgCmosFlip90() == 0 ) {
                live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
                ((AutoChangeThemeImageView)live_sound_vertical_iv).setCanFresh(true);
            }
        }

        //敲击功能
        if(UIFuntionUtil.showSoundTriggerView() && mDevice.xha_alarm_v1 == 1) {
            live_soundtrigger_mode_rel = (RelativeLayout)findViewById(R.id.live_soundtrigger_mode_rel);
            live_soundtrigger_mode_rel.setVisibility(View.VISIBLE);
            live_soundtrigger_mode_rel.setOnClickListener(this);

            trigger_enable_iv = (ImageView)findViewById(R.id.trigger_enable_iv);
            trigger_mode1_time_tv = (TextView)findViewById(R.id.trigger_mode1_time_tv);
            trigger_mode1_tv = (TextView)findViewById(R.id.trigger_mode1_tv);
            View trigger_ll = findViewById(R.id.trigger_ll);
            if(trigger_ll != null)trigger_ll.setVisibility(View.GONE);

            trigger_mode1_time_tv.setOnClickListener(this);
            trigger_mode1_tv.setOnClickListener(this);
            trigger_enable_iv.setOnClickListener(this);
            // Every trigger mode starts with the full-day range: second 0 to second 86400 (24 *
            // 3600). The range is shown as "start-end" until getTriggerSoundInfo returns the
            // device's real values.
            startTime = DateUtils.localSecToTimeNoSec(0);
            endTime = DateUtils.localSecToTimeNoSec(24 * 3600);
            trigger_mode1_time_tv.setText(startTime+"-"+endTime);

            // Clears the lists before refilling them, so repeated portrait setups do not pile up
            // duplicates. One loop fills both: dataHours gets "00".."23" (24 items) and dataMin
            // gets "00".."59" (60 items). Values below 10 are zero-padded, for example 7 becomes
            // "07".
            dataHours.clear();
            dataMin.clear();
            for (int i = 0; i < 60; i++) {
                if (i < 24) {
                    dataHours.add(i < 10 ? "0" + i : "" + i);
                }
                dataMin.add(i < 10 ? "0" + i : "" + i);
            }

            trigger_mode2_time_tv = (TextView)findViewById(R.id.trigger_mode2_time_tv);
            trigger_mode2_tv = (TextView)findViewById(R.id.trigger_mode2_tv);
            trigger_mode2_time_tv.setOnClickListener(this);
            trigger_mode2_tv.setOnClickListener(this);
            startTime = DateUtils.localSecToTimeNoSec(0);
            endTime = DateUtils.localSecToTimeNoSec(24 * 3600);
            trigger_mode2_time_tv.setText(startTime+"-"+endTime);

            trigger_mode3_time_tv = (TextView)findViewById(R.id.trigger_mode3_time_tv);
            trigger_mode3_tv = (TextView)findViewById(R.id.trigger_mode3_tv);
            trigger_mode3_time_tv.setOnClickListener(this);
            trigger_mode3_tv.setOnClickListener(this);
            startTime = DateUtils.localSecToTimeNoSec(0);
            endTime = DateUtils.localSecToTimeNoSec(24 * 3600);

            trigger_mode3_time_tv.setText(startTime+"-"+endTime);
            setSoundTriggerMode();
             // Asks the device for its current trigger settings on channel 0 after the panel is
             // wired, so the reply can update views that already exist.
             CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID,0);
        }

        // Both branches assign live_privacy_mode_rel and end with it hidden. It is used in the
        // white-light block below and must not be left stale from an earlier layout.
        if(UIFuntionUtil.needPrivateView(mDevice)){
            LogHelper.d("显示隐私模式");
            live_camera_iv = (AutoChangeThemeImageView)findViewById(R.id.live_camera_iv);
            if(live_camera_iv != null){
                live_camera_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_camera);
                ((AutoChangeThemeImageView)live_camera_iv).setCanFresh(true);
                live_camera_iv.setOnTouchListener(this);
            }else findViewById(R.id.live_camera_fl).setOnClickListener(this);
            live_privacy_mode_rel = (RelativeLayout)findViewById(R.id.live_privacy_mode_rel);
            live_privacy_mode_rel.setOnClickListener(this);
            live_privacy_mode_iv = (ImageView)findViewById(R.id.live_privacy_mode_iv);
            // The privacy icons follow isPrivateMode as it stands, so a rebuilt layout shows the
            // last known state. privacy_mode_img is not looked up here and is updated only if
            // already set.
            if(this.isPrivateMode){
            	if(live_privacy_mode_iv != null)live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy_press);
            	if(privacy_mode_img != null)privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }else{
            	if(live_privacy_mode_iv != null)live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy);
            	if(privacy_mode_img != null)privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }

            if (mDevice != null) {
                mDevice.getP2pVersion();
            }
            live_privacy_mode_rel.setVisibility(View.GONE);
        }else{
            live_privacy_mode_rel = (RelativeLayout)findViewById(R.id.live_privacy_mode_rel);
            live_privacy_mode_rel.setOnClickListener(this);
            live_privacy_mode_iv = (ImageView)findViewById(R.id.live_privacy_mode_iv);
            if (live_privacy_mode_rel != null) {
                live_privacy_mode_rel.setVisibility(View.GONE);
            }
            if (live_privacy_mode_iv != null) {
                live_privacy_mode_iv.setVisibility(View.GONE);
            }
        }

        // A device with white light also hides the privacy row. The white-light row sends its
        // clicks to mDeviceSettingOnClick, not to this activity.
        if (mDevice.getFgSupportWhiteLight() == 1) {
            if (live_privacy_mode_rel != null) {
                live_privacy_mode_rel.setVisibility(View.GONE);
            }

            RelativeLayout live_wihtelight_rl = (RelativeLayout)findViewById(R.id.live_wihtelight_vertical_rl);
            if (live_wihtelight_rl != null) {
                live_wihtelight_rl.setVisibility(View.VISIBLE);
                live_wihtelight_rl.setOnClickListener(mDeviceSettingOnClick);
            }
        } else {
            RelativeLayout live_wihtelight_rl = (RelativeLayout) findViewById(R.id.live_wihtelight_vertical_rl);
            if (live_wihtelight_rl != null) {
                live_wihtelight_rl.setVisibility(View.GONE);
            }
        }

        findViewById(R.id.live_sound_vertical_rl).setOnClickListener(this);
        mTime = (TextView)findViewById(R.id.mytime);
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime8));

        long startTime9 = System.currentTimeMillis();
        // The preset entry shows if the device has presets or a motor, or if the build shows the
        // find-cam AP feature. live_preset_vertical_rl is not looked up in this method.
        if (mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.showFindCamAP()) {
            if(live_preset_vertical_rl != null)live_preset_vertical_rl.setVisibility(View.VISIBLE);
        }else{
            if(live_preset_vertical_rl != null)live_preset_vertical_rl.setVisibility(View.GONE);
        }

        // Closes any settings popup left open, since its anchor belonged to the layout that was
        // just replaced.
        if (mPopupWindowSetting != null && mPopupWindowSetting.isShowing()) {
            mPopupWindowSetting.dismiss();
        }

        if(title != null && mDevice != null && mDevice.nickName != null)title.setText(mDevice.nickName);
        // Hides the right icon for company code "23" or version sub "29". A null versionNameSub
        // would throw here, because equals is called on it.
        if("23".equals(companyCode) || MyActivityMix_UbiaApplication.versionNameSub.equals("29")){
        	if(rightIco != null)rightIco.setVisibility(View.GONE);
        }
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime9));
        long startTime10 = System.currentTimeMillis();
         setImg_control_runrefresh();
        // Version sub "13" hides the extra panels and the playback panel. live_playback_panel_ll
        // must already be assigned, presumably by initView, or this throws.
        if (MyActivityMix_UbiaApplication.versionNameSub.equals("13")) {
            showOtherPanel(false);
            live_playback_panel_ll.setVisibility(View.GONE);
        }
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime10));
        
        long startTime12 = System.currentTimeMillis();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime12));

        long startTime13 = System.currentTimeMillis();
        if(isDoorBellLive){
            keepVelbevoDoorBellUI();

        }
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime13));
        
        long startTime14 = System.currentTimeMillis();
        initNightWhiteLightAndPirSensitivityUI();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime14));

        long startTime15 = System.currentTimeMillis();
        initPIRAbilityControlUI();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime15));

        long startTime16 = System.currentTimeMillis();
        initPirAbilityImageView();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime16));

        long startTime17 = System.currentTimeMillis();
        // initViewPager and dealData run last, after all views and visibility flags above have
        // been set.
        initViewPager();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime17));

        long startTime18 = System.currentTimeMillis();
        dealData();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime18));

        long startTime19 = System.currentTimeMillis();
	}

}
