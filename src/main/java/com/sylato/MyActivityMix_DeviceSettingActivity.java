package com.sylato;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.widget.EditTextDrawable;
import com.sylato.widget.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen for one device. It handles its own view clicks and gets system-parameter results
 * from BridgeService through the CallBack_GSetSystemParmCallbackResult interface.
 */
public class MyActivityMix_DeviceSettingActivity extends BaseActivity implements View.OnClickListener,
		BridgeService.CallBack_GSetSystemParmCallbackResult {

	private DeviceInfo mDeviceInfo;
	private DeviceInfo deviceInfo;
	private View ir_divider, ir_divider2, view2;
	private ImageView sd_divide, back, ir_divider3, sd_div, wifi_divider;
	private TextView title,filp_tx, motion_detection_tv, record_model_tv,
			time_zone_tv, environment_tx, sdcard_free_size_tv, ir_tv,
			irLed_tv, camera_name_tv, camera_uid_tv,
			event_notification_tv,work_for_all_ipc;
	private EditTextDrawable wifi_new_pwd_et;
	private TextView txtWiFiSSID;
	private ImageView wifi_signl_iv, wifi_lock_iv, motion_enable_iv,
			camera_iv, clock_watermark_iv,
			protection_enable_iv, ir_mode_divider,pir_iv;
	private RelativeLayout wifi_change_rl, environment_change_rl, filp_change_rl,
			sd_rel, alarm_enable_change_rl, motiondetect_enable_change_rl,
			recodetime_settings_change_rl, record_model_change_rl,
			motion_detection_change_rl, ir_change_rl, irled_change_rl,
			summertime_mark_change_rl, clock_watermark_change_rl,pir_change_ll;
	private boolean isFlipSupported = false,isEnvironmentModeSupported=false, isWifiManager = false, isGetWifiTableSuccess = false,
			changeStatus = false;
	/**
	 * These start at -1 instead of the int default of 0. msdFreeSize has no initializer, so it
	 * starts at 0.
	 */
	private int mTotalSize = -1, msdFreeSize, mVideoFlip = -1,mEnvMode = -1, mAlarmmode = -1, mMotionDetection = -1, mTimeZoneType = -1,
			mProtectionType = -1;
	int mNvrChannel;
	int nvrConversionChannel;
	private int mRecordType = -1;
	/**
	 * Starts at 1, unlike the -1 fields around it.
	 */
	private int isMotionEnable = 1;// 是否移动侦测开关
	private int mProtectionNewType = -1;
	private boolean isProtection = false;

	/**
	 * These are public, so code outside this class can read and change them directly.
	 */
	public int spvalue = 0;
	public int micvalue = 0;
	private RelativeLayout push_management_rl;
	private byte[] recordtime;
	private PopupWindow popWindow;
	MediaPlayer alarmAudio;
	private boolean isOSD = false;
	private boolean isPIR = false;
	private boolean isIROk = false;
	private boolean isVoice = false;
	private int mIRType = -1;
	private int mIRLedType = -1;
	private int TimeZoneEnable;
	boolean stopCheck = true;
	protected ThreadCheck m_threadCheck = null;
	private long t1 = 0;
	private String wifiSSID=null;
	private String connectionPWD=null;
	private String currentSSID=null,wifiTips=null;
	private boolean isWifiLock = false;
	private boolean isGetSuccess = false;
	private int mWifiSingal = -1;
	AVIOCTRLDEFs.SWifiAp wifiAp;
	private  MyProgressBar mProgressBar;
	/**
	 * This is a raw List, so its elements come back as Object and must be cast when read.
	 */
	private List m_wifiList = new ArrayList();
	private boolean isLiveViewFinish=false;
	private boolean isOpenAudio =false;
	private boolean isProtectionCanChange = false;
	private boolean mProtectionIsAlarm = false;
	String dev_uid;
	private RelativeLayout format_sd_card_tv;
	private boolean bAlarmSoundSwitch = false;
	private RelativeLayout bitAlarmSoundSwitch_change_rl,camera_voice_change_rl;
	private String[] timeZoneList;
	private RelativeLayout preset_change_ll;

	private boolean mIsModifyAdvancedSettingAndNeedReconnect = false;

}
