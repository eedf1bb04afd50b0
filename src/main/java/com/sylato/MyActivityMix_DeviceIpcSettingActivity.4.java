package com.sylato;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

public class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity implements View.OnClickListener,
		BridgeService.CallBack_GSetSystemParmCallbackResult, SeekBar.OnSeekBarChangeListener ,RetrofitRxjavaDeviceIneterface,RetrofitRxjavaWechatPushInterface {
    private int curPirLevel;


	private ImageView auto_get_net_iv;
	private ImageView back,wechat_push_iv;
	private RelativeLayout camera_wx_rl,privacy_mode_rl,privacy_pwd_rl;
	private ImageView camera_iv,wifi_signl_iv, wifi_lock_iv,motion_enable_iv,protection_enable_iv,clock_watermark_iv,privacy_mode_img;
	private ImageView pir_iv,wifi4gonff_img;
	private RelativeLayout doorbellnotify_rl,ptz_change_rel,pir_eyedot_change_level_ll,pir_battery_level_rel,
            pir_change_lever_ll,pir_change_ll,recodetime_settings_change_rl,pir_change_timedelay_ll,
            clock_watermark_change_rl,motiondetect_enable_change_rl,wifi_change_rl,camera_voice_change_rl,
            g4g_info_rel,workmode_change_rel,preset_change_ll,irled_change_rl,ptz_track_rel,
            night_pir_white_light_rel, night_pir_sensitivity_rel, led_semaphore_rel, cfg_ptz_selfcheck_rl,wechat_push_rl,alarm_enable_change_rl,summertime_mark_change_rl,pir_sensitivity_rel;
    private ImageView bitAlarmSoundSwitch_iv;
	private RelativeLayout bitAlarmSoundSwitch_change_rl,smartlock_pwd_change_rl,smartlock_user_management_rl, finger_lock_user_rl, finger_lock_log_rl;
	private ImageView fingerlock_log_line,summertime_mark_iv,notification_switch_iv,led_semaphore_iv,night_pir_white_light_iv,ptz_track_img;
	private SeekBar pir_sensitive_seekbar;
	private TextView nike_name_tv, event_notification_tv, camera_name_tv, ir_tv,
			sdcard_free_size_tv, motion_detection_tv, txtWiFiSSID, filp_tx, pir_sensitivity_tv,
            environment_tx, time_zone_tv, record_model_tv, camera_uid_tv, pir_change_level_tv,
            pir_change_level_tv2, pir_change_timedelay_tv, pir_change_timedelay_tv2,irLed_tv,
            recroding_time_value_tv, work_mode_tv;
	RelativeLayout nike_name_change_rl;
	
	private RelativeLayout time_rel, dns_rl, gateway_rl, subnetmask_rl, ip_rl,ip_top_rl, recroding_time_rl,lock_time_rl;
	private ImageView  doorbell_battery_img, ptz_img;
	private TextView ip_tv, subnetmask_tv, gateway_tv, dns_tv, time_tv, format_sd_card_tv,battery_tv, lock_time_tv;
    private View network_line;

	String dev_uid;
	private MyCamera mMyCamera;
	private RelativeLayout camera_pwd_change_rl;
	private ImageView qr_code_iv;
	private int showViewType;

    private RelativeLayout syn_device_time_rel;
    private RelativeLayout smartlock_work_mode_rel;
	private String[] timeZoneList;
	private RelativeLayout wifi4gonff_change_rel;
	private boolean isDontDisture;

	private TextView title;
    private LinearLayout net_work_info_ll;

	private boolean isFromMainCameraFragment;
	private DeviceInfo mDeviceInfo;
    private int clickcount=0;
    private long clicktime=0;

    /**
     * Finds and wires every row of the settings screen, then fills it through initViewInfo and
     * initViewData. Many rows exist only in some layouts, hence the null checks around them. Order
     * matters because later blocks overwrite visibility set by earlier ones. dev_uid, showViewType
     * and isFromMainCameraFragment must be set beforehand. mDeviceInfo must be non-null: several
     * branches dereference it without a check.
     */
    private void initView() {

        back = ((ImageView) findViewById(R.id.back));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        title = (TextView) findViewById(com.libs.R.id.title);
        back.setVisibility(View.VISIBLE);
        if (mDeviceInfo != null && mDeviceInfo.isNvr) {
            title.setText(getResources().getString(R.string.MyCameraStringMix_SheZhi));
        }
        // The two else branches pair with different ifs. The first belongs to the low-power check,
        // the second to the null/isNvrHost check. A null device or an NVR host gets the generic
        // title. Because this runs after the isNvr block above, its result always replaces that
        // one.
        if(mDeviceInfo!=null&&!mDeviceInfo.isNvrHost)
        if(mDeviceInfo.isLowPowerDevice &&showViewType == 1)
        {
            title.setText(getResources().getString(R.string.MyCameraStringMix_SheBeiZhuangTai));
        }else{
            title.setText(getResources().getString(R.string.MyCameraStringMix_SheXiangJiSheZhi));
        }else {
            title.setText(getResources().getString(R.string.MyCameraStringMix_SheZhi));
        }
        // More than five quick taps on the title send a test push
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // The first tap only arms the counter. Only taps after it are timed.
               if(clickcount==0){
                   clickcount++;
                   clicktime=System.currentTimeMillis();
               }
               else
               {
                   long ct=System.currentTimeMillis();
                   // Each gap is measured from the previous tap, not from the first. For example,
                   // taps at 0, 300, 600, 900, 1200 and 1500 ms bring clickcount to 6, which fires
                   // the push.
                   if(ct-clicktime<500){
                       clickcount++;
                       clicktime=System.currentTimeMillis();
                       if(clickcount>5)
                       {
                           CPPPPIPCChannelManagement.getInstance().testPush(dev_uid);
                           clickcount=0;
                           ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this,"测试推送发送");

                       }
                   }
                   else
                   {
                       // A gap of 500 ms or more resets the counter to 0 without counting that
                       // tap. The following tap starts a new run.
                       clickcount=0;
                   }

               }



            }
        });
		ip_tv = (TextView) findViewById(R.id.ip_tv);
		battery_tv = (TextView) findViewById(R.id.battery_tv);
        // On this combined KannSky view the battery and time rows are shown and the network
        // separator is made visible. network_line is used without a null check, so this layout
        // must contain it.
        if (showViewType == 1 && UIFuntionUtil.useKannSky() ){
            battery_tv = (TextView) findViewById(R.id.battery_tv);
            network_line = (View) findViewById(R.id.network_line);
            time_rel = (RelativeLayout) findViewById(R.id.time_rel);
            time_tv = (TextView) findViewById(R.id.time_tv);
            if (battery_tv != null) {
                battery_tv.setVisibility(View.VISIBLE);
            }
            network_line.setVisibility(View.VISIBLE);
        }
        // The IP, mask, gateway and DNS rows are wired only on KannSky screens other than type 1.
        // Each is null-checked because not every layout has them.
        if(showViewType != 1 && UIFuntionUtil.useKannSky()){
            ip_top_rl = (RelativeLayout) findViewById(R.id.ip_top_rl);
            net_work_info_ll = (LinearLayout) findViewById(R.id.net_work_info_ll);
            ip_rl = (RelativeLayout) findViewById(R.id.ip_rl);
            subnetmask_rl = (RelativeLayout) findViewById(R.id.subnetmask_rl);
            subnetmask_tv = (TextView) findViewById(R.id.subnetmask_tv);
            gateway_rl = (RelativeLayout) findViewById(R.id.gateway_rl);
            gateway_tv = (TextView) findViewById(R.id.gateway_tv);
            dns_rl = (RelativeLayout) findViewById(R.id.dns_rl);
            dns_tv = (TextView) findViewById(R.id.dns_tv);
            auto_get_net_iv = (ImageView) findViewById(R.id.auto_get_net_iv);
            if (ip_rl != null) {
                ip_rl.setOnClickListener(this);
            }
            if (subnetmask_rl != null) {
                subnetmask_rl.setOnClickListener(this);
            }
            if (gateway_rl != null) {
                gateway_rl.setOnClickListener(this);
            }
            if (dns_rl != null) {
                dns_rl.setOnClickListener(this);
            }
            if (auto_get_net_iv != null) {
                auto_get_net_iv.setOnClickListener(this);
            }
            RelativeLayout settingaction_change_rl = (RelativeLayout) findViewById(R.id.settingaction_change_rl);
            if (settingaction_change_rl != null) {
                settingaction_change_rl.setOnClickListener(this);
            }
            RelativeLayout displayunits_change_rl = (RelativeLayout) findViewById(R.id.displayunits_change_rl);
            if (displayunits_change_rl != null) {
                displayunits_change_rl.setOnClickListener(this);
            }
            RelativeLayout calibrate_change_rl = (RelativeLayout) findViewById(R.id.calibrate_change_rl);
            if (calibrate_change_rl != null) {
                calibrate_change_rl.setOnClickListener(this);
            }
            RelativeLayout alert_tone_language_rl = (RelativeLayout) findViewById(R.id.alert_tone_language_rl);
            if (alert_tone_language_rl != null) {
                alert_tone_language_rl.setOnClickListener(this);
            }
        }


        if(UIFuntionUtil.isSmartLock())
        {
			// This block assumes mDeviceInfo is non-null whenever isSmartLock() is true.
			if(mDeviceInfo.isLowPowerDevice) {
                smartlock_work_mode_rel = (RelativeLayout) findViewById(R.id.smartlock_work_mode_rel);
                work_mode_tv = (TextView) findViewById(R.id.work_mode_tv);
                if (smartlock_work_mode_rel != null) {
                    smartlock_work_mode_rel.setVisibility(View.VISIBLE);
                    smartlock_work_mode_rel.setOnClickListener(this);
                }
            }
            // The lock-time row appears only when the device reports fingerprint-lock support with
            // exactly 1.
            if(mDeviceInfo.getFgSupportDbFpLock()==1)
            {
                lock_time_rl = (RelativeLayout) findViewById(R.id.lock_time_rl);
                lock_time_tv = (TextView) findViewById(R.id.lock_time_tv);
                if (lock_time_rl != null) {
                    lock_time_rl.setVisibility(View.VISIBLE);
                    lock_time_rl.setOnClickListener(this);
                }
            }
        }

		g4g_info_rel = (RelativeLayout) findViewById(R.id.g4g_info_rel);
		if (g4g_info_rel != null) {
			// The 4G info row is shown only for fgcfg_4g_v1 == 1. Any other value, or a missing
			// device, hides it.
			if(mDeviceInfo!=null&&mDeviceInfo.fgcfg_4g_v1==1)
	        {
	            g4g_info_rel.setVisibility(View.VISIBLE);
	            g4g_info_rel.setOnClickListener(this);
	        }else{
	            g4g_info_rel.setVisibility(View.GONE);
			}
		}
        cfg_ptz_selfcheck_rl = (RelativeLayout) findViewById(R.id.cfg_ptz_selfcheck_rl);
        led_semaphore_rel = (RelativeLayout) findViewById(R.id.led_semaphore_rel);
        led_semaphore_iv = (ImageView) findViewById(R.id.led_semaphore_iv);
        night_pir_white_light_rel = (RelativeLayout)findViewById(R.id.night_pir_white_light_rel);
		night_pir_white_light_iv = (ImageView) findViewById(R.id.night_pir_white_light_iv);
		night_pir_sensitivity_rel = (RelativeLayout)findViewById(R.id.night_pir_sensitivity_rel);
		pir_sensitivity_rel = (RelativeLayout)findViewById(R.id.pir_sensitivity_rel);
		pir_sensitivity_tv = (TextView) findViewById(R.id.pir_sensitivity_tv);
        ptz_track_rel = (RelativeLayout) findViewById(R.id.ptz_track_rel);
		ptz_track_img = (ImageView) findViewById(R.id.ptz_track_img);
        ptz_change_rel = (RelativeLayout) findViewById(R.id.ptz_change_rel);
        ptz_img = (ImageView) findViewById(R.id.ptz_img);

        wechat_push_rl = (RelativeLayout) findViewById(R.id.wechat_push_rl);
        wechat_push_iv = (ImageView) findViewById(R.id.wechat_push_iv);
        // The row itself stays hidden. The status request goes out only for logged-in UI when the
        // account has followed the WeChat push.
        if (wechat_push_rl != null && MainCameraFragment.loginUserUI()) {
            wechat_push_rl.setVisibility(View.GONE);
            wechat_push_iv.setOnClickListener(this);
            if(mDeviceInfo != null && MainCameraFragment.isAttentionedWechat) {
                RetrofitRxJavaNetWorkUtils.getInstance().getWechatPushStatus(mDeviceInfo.UID);
            }
        }

		if (mDeviceInfo != null && mDeviceInfo.getfgSupportDetectionPTZ() == 1) {
            if (ptz_change_rel != null) {
                ptz_change_rel.setVisibility(View.GONE);
                ptz_change_rel.setOnClickListener(this);
                if (UIFuntionUtil.isFindcamCompany()) {
                    ptz_change_rel.setVisibility(View.GONE);
                }
            }
        }
		if(mDeviceInfo!=null&&mDeviceInfo.getFgPirAlarmModeKaansky()&& !UIFuntionUtil.isKeeperplus())
        {
            workmode_change_rel = (RelativeLayout) findViewById(R.id.workmode_change_rel);
            if (workmode_change_rel != null) {
                if (mDeviceInfo.isLowPowerDevice) {
                    workmode_change_rel.setVisibility(View.GONE);
                } else {
                    workmode_change_rel.setVisibility(View.GONE);
                }
                workmode_change_rel.setOnClickListener(this);
            }
        }

		// The 4G callback is registered only for devices with a 4G module, and never in Keeperplus
		// builds.
		if(mDeviceInfo!=null &&mDeviceInfo.getFgUse4GModule()==1 && !UIFuntionUtil.isKeeperplus())
        {
            setWifi4GCAllback();

            wifi4gonff_change_rel= (RelativeLayout) findViewById(R.id.wifi4gonff_change_rel);
            if(wifi4gonff_change_rel!=null){
                wifi4gonff_change_rel.setVisibility(View.VISIBLE);

                wifi4gonff_change_rel.setVisibility(View.VISIBLE);
                wifi4gonff_change_rel.setOnClickListener(this);
            }

            wifi4gonff_img=(ImageView) findViewById(R.id.wifi4gonff_img);
            if(wifi4gonff_img!=null)
            {
                wifi4gonff_img.setVisibility(View.VISIBLE);
            }
        }
		timeZoneList = getResources().getStringArray(R.array.TimeZoneList);
		camera_iv = (ImageView) findViewById(R.id.camera_iv);
		camera_name_tv = (TextView) findViewById(R.id.camera_name_tv);
		camera_uid_tv = (TextView) findViewById(R.id.camera_uid_tv);
		ir_tv = (TextView) findViewById(R.id.ir_tv);
        irLed_tv = (TextView) findViewById(R.id.irled_tv);
		sdcard_free_size_tv = (TextView) findViewById(R.id.sdcard_free_size_tv);
		txtWiFiSSID = (TextView) findViewById(R.id.txtWiFiSSID);
		wifi_signl_iv = (ImageView) findViewById(R.id.wifi_signl_iv);
		wifi_lock_iv = (ImageView) findViewById(R.id.wifi_lock_iv);
		time_zone_tv = (TextView) findViewById(R.id.time_zone_tv);
		filp_tx = (TextView) findViewById(R.id.filp_tx);
		environment_tx = (TextView) findViewById(R.id.environment_tx);
		protection_enable_iv = (ImageView) findViewById(R.id.protection_enable_iv);
		motion_detection_tv = (TextView) findViewById(R.id.motion_detection_tv);
		
		event_notification_tv = (TextView) findViewById(R.id.event_notification_tv);
		record_model_tv = (TextView) findViewById(R.id.record_model_tv);
		clock_watermark_iv = (ImageView) findViewById(R.id.clock_watermark_iv);


		pir_change_ll = (RelativeLayout) findViewById(R.id.pir_change_ll);
		preset_change_ll = (RelativeLayout) findViewById(R.id.preset_change_ll);
		pir_sensitive_seekbar= (SeekBar) findViewById(R.id.pir_sensitive_seekbar);
        // The slider range is 0..255, the same upper bound as the sensitivity check below.
        pir_sensitive_seekbar.setMax(255);
        pir_sensitive_seekbar.setOnSeekBarChangeListener(this);
		pir_change_timedelay_ll = (RelativeLayout) findViewById(R.id.pir_change_timedelay_ll);
		pir_change_timedelay_tv = (TextView) findViewById(R.id.pir_change_timedelay_tv);
		pir_change_lever_ll = (RelativeLayout) findViewById(R.id.pir_change_lever_ll);
		pir_battery_level_rel = (RelativeLayout) findViewById(R.id.pir_battery_level_rel);


		recroding_time_rl = (RelativeLayout) findViewById(R.id.recroding_time_rl);
		if (recroding_time_rl != null) {
			recroding_time_value_tv = (TextView) findViewById(R.id.recroding_time_value_tv);
			recroding_time_rl.setOnClickListener(this);
		}
		if(UIFuntionUtil.isShowPirLevel()){
			pir_eyedot_change_level_ll = (RelativeLayout) findViewById(R.id.pir_eyedot_change_level_ll);
			pir_change_level_tv = (TextView) findViewById(R.id.pir_change_level_tv);
			pir_change_level_tv2 = (TextView) findViewById(R.id.pir_change_level_tv2);
			if (pir_change_level_tv2!=null)
            {
                // The second label starts with curPirLevel. The CSee branch below replaces it only
                // for sensitivities under 255.
                pir_change_level_tv2.setText(curPirLevel+"");
            }
			if(UIFuntionUtil.isOnlyCSee()){
				// Sensitivity buckets: below 3 is low, 3..6 is medium, 7..254 is high. For
				// example, 2 gives low, 5 medium and 100 high. A value of 255 or more matches no
				// bucket, so both labels keep their previous text.
				if(mDeviceInfo.pir_sensitivity<3){
					if (pir_change_level_tv!=null)
					{
						pir_change_level_tv.setText(getString(R.string.MyCameraStringMix_Di)+"");
					}
					if (pir_change_level_tv2!=null)
					{
						pir_change_level_tv2.setText(getString(R.string.MyCameraStringMix_Di)+"");
					}
				}else if(mDeviceInfo.pir_sensitivity<7){
					if (pir_change_level_tv!=null)
					{
						pir_change_level_tv.setText(getString(R.string.MyCameraStringMix_Zhong)+"");
					}
					if (pir_change_level_tv2!=null)
					{
						pir_change_level_tv2.setText(getString(R.string.MyCameraStringMix_Zhong)+"");
					}
				}else if(mDeviceInfo.pir_sensitivity<255){
					if (pir_change_level_tv!=null)
					{
						pir_change_level_tv.setText(getString(R.string.MyCameraStringMix_Gao)+"");
					}
					if (pir_change_level_tv2!=null)
					{
						pir_change_level_tv2.setText(getString(R.string.MyCameraStringMix_Gao)+"");
					}
				}
			}
			if (pir_eyedot_change_level_ll != null) {
				pir_eyedot_change_level_ll.setOnClickListener(this);
			}
		}
		if(pir_change_timedelay_ll!=null)
		{
			pir_change_timedelay_ll.setOnClickListener(this);
		}
		
		pir_iv = (ImageView) findViewById(R.id.pir_iv);
		doorbell_battery_img = (ImageView) findViewById(R.id.doorbell_battery_img);
		// KannSky builds replace the battery icon with a fully transparent image.
		if (UIFuntionUtil.useKannSky()){
			doorbell_battery_img.setImageResource(R.drawable.image_findmycamera_full_transparent);
		}
        bitAlarmSoundSwitch_iv = (ImageView) findViewById(R.id.bitAlarmSoundSwitch_iv);
		motiondetect_enable_change_rl = (RelativeLayout) findViewById(R.id.motiondetect_enable_change_rl);
		pir_change_timedelay_tv2 = (TextView) findViewById(R.id.pir_change_timedelay_tv2);
		// The delay label shows 0 until later data overwrites it.
		pir_change_timedelay_tv2.setText(0 + "");
		clock_watermark_change_rl = (RelativeLayout) findViewById(R.id.clock_watermark_change_rl);
		clock_watermark_change_rl.setOnClickListener(this);
		motion_enable_iv = (ImageView) findViewById(R.id.motion_enable_iv);

		summertime_mark_iv = (ImageView) findViewById(R.id.summertime_mark_iv);
        recodetime_settings_change_rl = (RelativeLayout) findViewById(R.id.recodetime_settings_change_rl);
		privacy_mode_rl = (RelativeLayout) findViewById(R.id.privacy_mode_rl);
		privacy_mode_rl.setOnClickListener(this);
		privacy_pwd_rl = (RelativeLayout) findViewById(R.id.privacy_pwd_rl);
		privacy_pwd_rl.setOnClickListener(this);
		privacy_mode_img = (ImageView) findViewById(R.id.privacy_mode_img);
		int nType = 0;
		if(mMyCamera!=null)
			 nType = mMyCamera.versionData;
		// Both privacy rows start hidden. The checks below only show the password row when the
		// mode row is visible.
		privacy_mode_rl.setVisibility(View.GONE);
		privacy_pwd_rl.setVisibility(View.GONE);
		if(UIFuntionUtil.needPrivateView(mDeviceInfo) || "13".equals(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub())|| MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("14") || MyActivityMix_UbiaApplication.versionNameSub.equals("10"))
		{
			if(privacy_mode_rl.getVisibility() == View.VISIBLE)
				privacy_pwd_rl.setVisibility(View.VISIBLE);
			else
				privacy_pwd_rl.setVisibility(View.GONE);
		}		
		else
		privacy_pwd_rl.setVisibility(View.GONE);
		
		// The password row always mirrors the mode row's visibility, whatever the version check
		// above decided. With the mode row hidden above, both rows end up GONE.
		if(privacy_mode_rl.getVisibility() == View.VISIBLE)
			privacy_pwd_rl.setVisibility(View.VISIBLE);
		else
			privacy_pwd_rl.setVisibility(View.GONE);
		
		alarm_enable_change_rl = (RelativeLayout) findViewById(R.id.alarm_enable_change_rl);
        summertime_mark_change_rl = (RelativeLayout) findViewById(R.id.summertime_mark_change_rl);
		syn_device_time_rel = (RelativeLayout) findViewById(R.id.syn_device_time_rel);
		irled_change_rl = (RelativeLayout) findViewById(R.id.irled_change_rl);

		format_sd_card_tv = (TextView) findViewById(R.id.format_sd_card_tv);
		format_sd_card_tv.setOnClickListener(this);


        if (UIFuntionUtil.isKeeperplus()){
            RelativeLayout notification_switch_rl = (RelativeLayout) findViewById(R.id.notification_switch_rl);
            if (notification_switch_rl != null){
                notification_switch_rl.setOnClickListener(this);
                notification_switch_iv = (ImageView) findViewById(R.id.notification_switch_iv);
				// Low-power devices take the switch state from a per-UID preference. When
				// do-not-disturb is checked, the switch shows off. This path sets the image
				// resource, while the isAlarm path below sets the background. A drawable change
				// has to be made in both places.
				if(mDeviceInfo.isLowPowerDevice){
					isDontDisture = PreferenceUtil.getInstance().getBoolean("IS_NODISTRUB_CHECKED"+mDeviceInfo.UID, false);
					if (isDontDisture){
						notification_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
					}else {
						notification_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
					}
				}else if (!mDeviceInfo.isAlarm){
                    notification_switch_iv.setBackgroundResource(R.drawable.image_findmycamera_setting_switch_off);
                }else if (mDeviceInfo.isAlarm){
                    notification_switch_iv.setBackgroundResource(R.drawable.image_findmycamera_setting_switch_on);
                }

            }
            if (mDeviceInfo.isLowPowerDevice){
                doorbellnotify_rl = (RelativeLayout) findViewById(R.id.doorbellnotify_rl);
                if (doorbellnotify_rl != null) {
                    doorbellnotify_rl.setOnClickListener(this);
                    doorbellnotify_rl.setVisibility(View.VISIBLE);
                }
            }

        }


		RelativeLayout format_sd_card_rl = (RelativeLayout) findViewById(R.id.format_sd_card_rl);
		if (format_sd_card_rl != null) {
			format_sd_card_rl.setOnClickListener(this);
		}
		pir_change_ll.setOnClickListener(this);
		preset_change_ll.setOnClickListener(this);
		irled_change_rl.setOnClickListener(this);
		motiondetect_enable_change_rl.setOnClickListener(this);
		recodetime_settings_change_rl.setOnClickListener(this);
		alarm_enable_change_rl.setOnClickListener(this);
        summertime_mark_change_rl.setOnClickListener(this);
        syn_device_time_rel.setOnClickListener(this);
		findViewById(R.id.left_ll).setOnClickListener(this);
		findViewById(R.id.camera_details_rl).setOnClickListener(this);
		wifi_change_rl = (RelativeLayout) findViewById(R.id.wifi_change_rl);
		wifi_change_rl.setOnClickListener(this);
		findViewById(R.id.time_zone_change_rl).setOnClickListener(this);
		findViewById(R.id.filp_change_rl).setOnClickListener(this);
		findViewById(R.id.environment_change_rl).setOnClickListener(this);
		findViewById(R.id.motion_detection_change_rl).setOnClickListener(this);
		findViewById(R.id.event_notification_change_rl).setOnClickListener(this);
		findViewById(R.id.ir_change_rl).setOnClickListener(this);
		findViewById(R.id.global_protection_ll).setOnClickListener(this);
		findViewById(R.id.record_model_change_rl).setOnClickListener(this);
		// In Keeperplus builds this overrides the record and PIR row visibility for every device
		// type.
		if(UIFuntionUtil.isKeeperplus()){
            if (mDeviceInfo.isLowPowerDevice){
                findViewById(R.id.record_model_change_rl).setVisibility(View.VISIBLE);
                pir_change_ll.setVisibility(View.VISIBLE);
            }else {
                pir_change_ll.setVisibility(View.GONE);
            }
        }
		findViewById(R.id.del_camera_tv).setOnClickListener(this);
		findViewById(R.id.sensor_setting_rl).setOnClickListener(this);
		findViewById(R.id.alarmarea_setting_rl).setOnClickListener(this);
		
		camera_voice_change_rl = (RelativeLayout) findViewById(R.id.camera_voice_change_rl);
		camera_voice_change_rl.setOnClickListener(this);
		findViewById(R.id.push_management_rl).setOnClickListener(this);

		findViewById(R.id.login_management_rl).setOnClickListener(this);

		findViewById(R.id.loginauthorize_management_rl).setOnClickListener(this);
        finger_lock_user_rl = (RelativeLayout) findViewById(R.id.finger_lock_user_rl);
        finger_lock_log_rl = (RelativeLayout) findViewById(R.id.finger_lock_log_rl);
		fingerlock_log_line = (ImageView) findViewById(R.id.fingerlock_log_line);
		ImageView bottom_line = (ImageView) findViewById(R.id.bottom_line);
		ImageView bottom_line2 = (ImageView) findViewById(R.id.bottom_line2);
		ImageView bottom_line3 = (ImageView) findViewById(R.id.bottom_line3);
		// A smart lock opened from the main camera list shows only the doorbell-notify row. The
		// whole normal settings scroll view is hidden.
		if (UIFuntionUtil.isSmartLock() && isFromMainCameraFragment) {
			doorbellnotify_rl = (RelativeLayout)findViewById(R.id.doorbellnotify_rl);
			doorbellnotify_rl.setVisibility(View.VISIBLE);
			doorbellnotify_rl.setOnClickListener(this);
			ScrollView sv_normal = (ScrollView)findViewById(R.id.shownormalall);
			if(sv_normal != null){
				sv_normal.setVisibility(View.GONE);
			}
		}
		smartlock_pwd_change_rl = (RelativeLayout)findViewById(R.id.smartlock_pwd_change_rl);
		// && binds tighter than ||. The admin and null checks therefore apply only to the
		// smart-lock half. Wise builds with fingerprint-lock support show the row for any user.
		if(mDeviceInfo != null && mDeviceInfo.isAdmin && UIFuntionUtil.isSmartLock() || ((UIFuntionUtil.isWise() && mDeviceInfo.getFgSupportDbFpLock()==1)))
		{
			if (smartlock_pwd_change_rl != null) {
				smartlock_pwd_change_rl.setVisibility(View.VISIBLE);
				smartlock_pwd_change_rl.setOnClickListener(this);
			}
		}
		smartlock_user_management_rl = (RelativeLayout)findViewById(R.id.smartlock_user_management_rl);
		if(smartlock_user_management_rl != null && (UIFuntionUtil.isSmartLock() || UIFuntionUtil.isWise()))
		{
			if (mDeviceInfo != null && mDeviceInfo.getFgSupportDbFpLock() == 1 && mDeviceInfo.isAdmin) {
				smartlock_user_management_rl.setVisibility(View.VISIBLE);
				smartlock_user_management_rl.setOnClickListener(this);
			}
		}
		// For smart locks with fingerprint support, the user and log rows are hidden while the log
		// separator stays visible. Otherwise both rows are shown and the three bottom separators
		// are hidden.
		if (finger_lock_user_rl != null) {
			if (UIFuntionUtil.isSmartLock() && mDeviceInfo != null && mDeviceInfo.getFgSupportDbFpLock() == 1) {
				finger_lock_user_rl.setVisibility(View.GONE);
				if(finger_lock_log_rl!=null){
					finger_lock_log_rl.setVisibility(View.GONE);
				}
				if(fingerlock_log_line!=null){
					fingerlock_log_line.setVisibility(View.VISIBLE);
				}
			} else {
				finger_lock_user_rl.setVisibility(View.VISIBLE);
				finger_lock_user_rl.setOnClickListener(this);
				if(finger_lock_log_rl!=null){
					finger_lock_log_rl.setVisibility(View.VISIBLE);
					finger_lock_log_rl.setOnClickListener(this);
				}
				if(fingerlock_log_line!=null){
					fingerlock_log_line.setVisibility(View.VISIBLE);
				}
				if(bottom_line!=null){
					bottom_line.setVisibility(View.GONE);
				}
				if(bottom_line2!=null){
					bottom_line2.setVisibility(View.GONE);
				}
				if(bottom_line3!=null){
					bottom_line3.setVisibility(View.GONE);
				}
			}

		}
		if(UIFuntionUtil.isVelbevo()) {
            findViewById(R.id.loginauthorize_management_rl).setVisibility(View.VISIBLE);//萤联项目增加登录授权
            findViewById(R.id.login_management_rl).setVisibility(View.VISIBLE);
            RelativeLayout home_user_management_rl = (RelativeLayout) findViewById(R.id.home_user_management_rl);
            if (home_user_management_rl != null) {
                if (UIFuntionUtil.isSmartLock() && mDeviceInfo != null && mDeviceInfo.getFgSupportDbFpLock() == 1) {
                    home_user_management_rl.setVisibility(View.GONE);
                } else {
                    if (UIFuntionUtil.showUserManagerDev()) {
                        home_user_management_rl.setVisibility(View.VISIBLE);
                    } else {
						home_user_management_rl.setVisibility(View.GONE);
						findViewById(R.id.loginauthorize_management_rl).setVisibility(View.GONE);//萤联项目如果该设备不可设置用户管理，其登录授权也不应该显示
					}
                    // Non-admins never see user management, yet the click listener is still
                    // attached below.
                    if (mDeviceInfo != null && !mDeviceInfo.isAdmin){
                        home_user_management_rl.setVisibility(View.GONE);
                    }
                    home_user_management_rl.setOnClickListener(this);
                }
            }
        }else {
            findViewById(R.id.loginauthorize_management_rl).setVisibility(View.GONE);
            findViewById(R.id.login_management_rl).setVisibility(View.GONE);
            RelativeLayout home_user_management_rl = (RelativeLayout) findViewById(R.id.home_user_management_rl);
            if (home_user_management_rl != null) {
                if (MainCameraFragment.loginUserUI()) {
                    // For logged-in users, shared devices hide the user-management row. Owners see
                    // it.
                    if (mDeviceInfo.isShare){
                        home_user_management_rl.setVisibility(View.GONE);
                        home_user_management_rl.setOnClickListener(this);
                    }else {
                        home_user_management_rl.setVisibility(View.VISIBLE);
                        home_user_management_rl.setOnClickListener(this);
                    }
                }else {
                    if (UIFuntionUtil.isSmartLock() && mDeviceInfo != null && mDeviceInfo.getFgSupportDbFpLock() == 1) {
                        home_user_management_rl.setVisibility(View.GONE);
                    } else {
						if(!UIFuntionUtil.isKeeperplus()) {
							if (UIFuntionUtil.showUserManagerDev()) {
								home_user_management_rl.setVisibility(View.VISIBLE);
							} else {
								home_user_management_rl.setVisibility(View.GONE);
							}
						}else {
							//KEEPERPLUS项目添加常用成员管理功能
							home_user_management_rl.setVisibility(View.VISIBLE);
						}
                        if (mDeviceInfo != null && !mDeviceInfo.isAdmin){
                            home_user_management_rl.setVisibility(View.GONE);
                        }
                        home_user_management_rl.setOnClickListener(this);
                    }
                }
            }
        }
		// mMyCamera is looked up only here, so the earlier use of it in this method sees whatever
		// value it had before initView ran. Both branches hide the login-management row, so it
		// always ends GONE, including where the Velbevo branch showed it.
		mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(dev_uid);
		if (mMyCamera != null  && mMyCamera.isSupportAuthLogin()){
			findViewById(R.id.login_management_rl).setVisibility(View.GONE);
		}else
			findViewById(R.id.login_management_rl).setVisibility(View.GONE);
		findViewById(R.id.info_check_rl).setOnClickListener(this);
		qr_code_iv = (ImageView) findViewById(R.id.fq_code_iv);
		nike_name_tv = (TextView) findViewById(R.id.nike_name_tv);
		nike_name_change_rl = ((RelativeLayout) findViewById(R.id.nike_name_change_rl));
		// Non-admins cannot rename the device, except in EZCam and Hunting builds. Hunting builds
		// are then governed by dev_name_on below.
		if(mDeviceInfo != null && !mDeviceInfo.isAdmin && !UIFuntionUtil.isOnlyEZCam() && !UIFuntionUtil.isOnlyHunting()){
			nike_name_change_rl.setVisibility(View.GONE);
		}else {
		    nike_name_change_rl.setOnClickListener(this);
        }

        // In Hunting builds the name row is visible only when dev_name_on is non-zero. This
        // replaces the admin rule above.
        if(UIFuntionUtil.isOnlyHunting()){
            if(mDeviceInfo.dev_name_on == 0){
                nike_name_change_rl.setVisibility(View.GONE);
            }else {
                nike_name_change_rl.setVisibility(View.VISIBLE);
            }
            RelativeLayout rl_name_switch = ((RelativeLayout) findViewById(R.id.nameswitch_rel));
            rl_name_switch.setOnClickListener(this);

        }
		camera_pwd_change_rl = (RelativeLayout) findViewById(R.id.camera_pwd_change_rl);
		camera_pwd_change_rl.setOnClickListener(this);
		// The password row is hidden for non-admins only in EZCam and Hunting builds. Other builds
		// always show it.
		if(mDeviceInfo!=null&&(UIFuntionUtil.isOnlyEZCam()||UIFuntionUtil.isOnlyHunting()))
		{
			if(!mDeviceInfo.isAdmin)
				camera_pwd_change_rl.setVisibility(View.GONE);
		}
        bitAlarmSoundSwitch_change_rl = (RelativeLayout) findViewById(R.id.bitAlarmSoundSwitch_change_rl);
		bitAlarmSoundSwitch_change_rl.setOnClickListener(this);
		// Motion rows are hidden for low-power devices and for cfg_tp_detect == 1, the same flag
		// that triggers initTemperature below.
		if(mDeviceInfo.isLowPowerDevice||mDeviceInfo.cfg_tp_detect==1)
        {
            motiondetect_enable_change_rl.setVisibility(View.GONE);
            findViewById(R.id.motion_detection_change_rl).setVisibility(View.GONE);
        }

        // Keeperplus decides motion-row visibility on its own, overriding the check above. Only
        // low-power devices hide them.
        if (UIFuntionUtil.isKeeperplus()){
            if (mDeviceInfo.isLowPowerDevice){
                motiondetect_enable_change_rl.setVisibility(View.GONE);
                findViewById(R.id.motion_detection_change_rl).setVisibility(View.GONE);
            }else {
                motiondetect_enable_change_rl.setVisibility(View.VISIBLE);
                findViewById(R.id.motion_detection_change_rl).setVisibility(View.VISIBLE);
            }
        }
		camera_wx_rl = (RelativeLayout) findViewById(R.id.camera_wx_rl);
		if(camera_wx_rl!=null)
		{
			camera_wx_rl.setOnClickListener(this);
		}
		View rlOption = findViewById(R.id.reset_camera_tv);
		if(rlOption!=null)
		{

			rlOption.setOnClickListener(this);
			rlOption.setVisibility(View.VISIBLE);
		}

        // This runs after all rows are set up so that its hiding takes precedence.
        if (UIFuntionUtil.isTelravioUI()){
            hideTelravioUI();
        }
        initHumanMotionView();
		setMainResolution();
		if(mDeviceInfo.cfg_tp_detect==1){
			initTemperature();
		}
		if(mDeviceInfo.is_dlj==1){
			initHunttingView();
		}
		initPtzTrackUI();
		initNightWhiteLightAndPirSensitivityUI();
		initLedSemaphoreUI();
		initPtzCheckSelfUI();
		// Shared devices never show the QR row. If the share-login row is missing from the layout,
		// the QR row is left as the layout defines it. Without HTTP login the share-login row is
		// always hidden.
		if (MyActivityMix_UbiaApplication.isHttpLogin) {
            RelativeLayout rl_shareLogin = (RelativeLayout) findViewById(R.id.sharelogin_rl);
            if (rl_shareLogin != null) {
                rl_shareLogin.setOnClickListener(this);
                if (mDeviceInfo.isShare) {
                    findViewById(R.id.qr_code_rl).setVisibility(View.GONE);
                    rl_shareLogin.setVisibility(View.GONE);

                } else {
                    rl_shareLogin.setVisibility(View.VISIBLE);
                    findViewById(R.id.qr_code_rl).setVisibility(View.VISIBLE);
                }
            }
        } else {
            RelativeLayout rl_shareLogin = (RelativeLayout) findViewById(R.id.sharelogin_rl);
            if (rl_shareLogin != null) {
                rl_shareLogin.setOnClickListener(this);
                rl_shareLogin.setVisibility(View.GONE);
                if (mDeviceInfo.isShare) {
                    findViewById(R.id.qr_code_rl).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.qr_code_rl).setVisibility(View.VISIBLE);
                }
            }

        }
        // These two run last so that every view found above is available to them.
        initViewInfo();
        initViewData();
    }
}
