package com.sylato;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.UpdateType;
import com.wise.telravio7.R;
import java.util.List;

public class MyActivityMix_DeviceSettingActivity extends BaseActivity implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult {
	private DeviceInfo mDeviceInfo;

	private RelativeLayout push_management_rl;
	private RelativeLayout motion_detection_change_rl;
	private RelativeLayout clock_watermark_change_rl;
	private RelativeLayout camera_voice_change_rl;
	private RelativeLayout ir_change_rl;
	private RelativeLayout environment_change_rl;
	private RelativeLayout filp_change_rl;
	private RelativeLayout preset_change_ll;
	private RelativeLayout record_model_change_rl;
	private RelativeLayout pir_change_ll;
	private ImageView ir_mode_divider;
	private View ir_divider, ir_divider2;
	private RelativeLayout motiondetect_enable_change_rl;
	private RelativeLayout recodetime_settings_change_rl;
	private RelativeLayout irled_change_rl;
	private RelativeLayout bitAlarmSoundSwitch_change_rl;

	private int msdFreeSize;
	private boolean changeStatus = false;
	private int mTotalSize = -1;
	private int mVideoFlip = -1;
	private int mEnvMode = -1;
	private int mAlarmmode = -1;
	private int mRecordType = -1;
	private int isMotionEnable = 1;
	private int mMotionDetection = -1;
	private int mTimeZoneType = -1;
	public int micvalue = 0;
	public int spvalue = 0;
	private boolean isOSD = false;
	private int mIRType = -1;
	private int mIRLedType = -1;
	private boolean isPIR = false;
	private boolean isVoice = false;
	private RelativeLayout format_sd_card_tv;
	private boolean isGetSuccess = false;

	private void setSettingParams(String camera_Id, String hostname, int hostFlag, int sDCardStatus, int sDCardTotalSize, int sDCardFreeSize, int hostmode, int videoDefinition, int videoFlip,
								  int envMode, int motionDetection, int alarmmode, int recordType, int videoquality, int pirEnable, int irType, int playVolume, int talkVolume,
								  int dhcpmode, int wifih, int wifim, int wifil, int alarmAudioStatus, int timezone, int osdEnable, int isMoveEnable, int irLedMode, byte[] ip,
								  String gateWay, String subnetMask, String mMAC, String wifiSSID, String wifiPWD) {
		// Set before any field is copied, to record that the device has answered with its settings
		// at least once.
		isGetSuccess = true;
		this.isMotionEnable = isMoveEnable;
		mIRType = irType;
		mIRLedType = irLedMode;
		this.isOSD = osdEnable == 1;
		this.isPIR = pirEnable == 1;

		// These fields start at -1 and keep it until this callback overwrites them.
		this.mTotalSize = sDCardTotalSize;
		this.mVideoFlip = videoFlip;
		this.msdFreeSize = sDCardFreeSize;
		this.mEnvMode = envMode;
		this.mAlarmmode = alarmmode;
		this.mRecordType = recordType;
		this.mMotionDetection = motionDetection;
		this.mTimeZoneType = timezone;
		// Volumes outside 0..255 fall back to 155, so 300 or -1 both become 155.
		if (talkVolume <= 255 && talkVolume >= 0)
			micvalue = talkVolume;
		else
			micvalue = 155;

		if (playVolume <= 255 && playVolume >= 0)
			spvalue = playVolume;
		else
			spvalue = 155;
		// The alarm mode is copied into the shared DeviceInfo so other screens see the device's
		// notification setting.
		mDeviceInfo.EventNotification = this.mAlarmmode;
		isVoice = true;
		mDeviceInfo.online = true;
		mDeviceInfo.offline = false;
		// Marks the device reachable, then asks the handler to redraw the rows from the values
		// stored above.
		handler.sendEmptyMessage(961);

	}

	private void setCapability(final int fgSupportPir, final int fgSupportRF, final int fgSupportPanoView, final int fgSupport720p, final int fgSupport1080p, final int fgIrLedUseArrayLed,
							   final int fgSupportLedBlinkSet, final int fgNoLed, final int fgNoGpio, final int fgNoExternalPin, final int fgNoBuzzer, final int fgNoGlobalDefense, final int fgNoSirena,
							   final int fgNoAdapterSetting, final int fgNoDefense, final int fgNoNameSetting, final int fgSupportZibeeMode, final int fgNoRFAutoNet, final int fgNoPIREnable, final int fgSupportPreset,
							   final int fgNoDirection, final int fgSupport360Angle, final int fgNoRFIPC, final int fgSupport180Angle, final int newAttributes, final int fgSupportAudioIn) {
		// Row visibility is changed on the UI thread because this callback may arrive on another
		// thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (0 == fgSupportPir) {

					pir_change_ll.setVisibility(View.GONE);

				} else {

					pir_change_ll.setVisibility(View.VISIBLE);
				}
				// The sensor and alarm-area rows appear when either RF or the Zibee mode is
				// supported.
				if (fgSupportRF == 1 || fgSupportZibeeMode == 1) {

					((RelativeLayout) findViewById(R.id.sensor_setting_rl)).setVisibility(View.VISIBLE);
					((RelativeLayout) findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.VISIBLE);
				} else {
					((RelativeLayout) findViewById(R.id.sensor_setting_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.GONE);
				}
				if (fgNoGlobalDefense == 0) {
					((RelativeLayout) findViewById(R.id.global_protection_ll)).setVisibility(View.VISIBLE);
				} else {
					((RelativeLayout) findViewById(R.id.global_protection_ll)).setVisibility(View.GONE);
				}
				// fgIrLedUseArrayLed also picks which divider is shown: ir_divider2 without the
				// array LED, the other two with it.
				if (fgIrLedUseArrayLed == 0) {
					ir_mode_divider.setVisibility(View.GONE);
					ir_divider.setVisibility(View.GONE);
					ir_divider2.setVisibility(View.VISIBLE);
					((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);
				} else {
					ir_mode_divider.setVisibility(View.VISIBLE);
					ir_divider.setVisibility(View.VISIBLE);
					ir_divider2.setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.VISIBLE);
				}
				if (fgSupportPreset == 0) {
					((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.GONE);
				} else {
					((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.VISIBLE);
				}
				// For channelIpcType 1, newAttributes decides the rows below. For example, 0x35
				// sets bits 0, 2, 4 and 5, so motion, talk, IR and flip rows are shown and the
				// watermark and environment rows are hidden.
				if (mDeviceInfo != null && mDeviceInfo.channelIpcType == 1) {

					/**
					 * newAttributes: bit0 移动侦测 bit1 时间水印 bit2 双向语音 bit4 红外夜视模式 bit5 图象翻转 bit6 环境模式
					 */
					boolean FGSUPPORTOSD = ((newAttributes >> 1) & 0x01) == 1 ? true : false;
					if (FGSUPPORTOSD) {
						clock_watermark_change_rl.setVisibility(View.VISIBLE);

					} else {
						clock_watermark_change_rl.setVisibility(View.GONE);
					}
					boolean FGSUPPORTMOVE = ((newAttributes >> 0) & 0x01) == 1 ? true : false;
					if (FGSUPPORTMOVE) {
						motiondetect_enable_change_rl.setVisibility(View.VISIBLE);
					} else {
						motiondetect_enable_change_rl.setVisibility(View.GONE);
						// Without bit 0, the motion detection row is hidden along with its enable
						// switch.
						motion_detection_change_rl.setVisibility(View.GONE);
					}

					// Talk counts as supported if bit 2 is set or fgSupportAudioIn is nonzero.
					// This block can only hide the voice row, never show it.
					boolean FGSUPPORT_TALK = (((newAttributes >> 2) & 0x01) == 1 || (fgSupportAudioIn != 0)) ? true : false;
					if (!FGSUPPORT_TALK) {
						camera_voice_change_rl.setVisibility(View.GONE);
					}
					if (fgIrLedUseArrayLed == 1) {
						irled_change_rl.setVisibility(View.VISIBLE);
					} else {
						irled_change_rl.setVisibility(View.GONE);
					}
					boolean FGSUPPORT_IR = ((newAttributes >> 4) & 0x01) == 1 ? true : false;
					if (FGSUPPORT_IR) {
						ir_change_rl.setVisibility(View.VISIBLE);

					} else {
						ir_change_rl.setVisibility(View.GONE);
					}

					boolean FGSUPPORT_ENV = ((newAttributes >> 6) & 0x01) == 1 ? true : false;
					if (FGSUPPORT_ENV) {
						environment_change_rl.setVisibility(View.VISIBLE);
					} else {
						environment_change_rl.setVisibility(View.GONE);
					}
					boolean FGSUPPORT_FLIP = ((newAttributes >> 5) & 0x01) == 1 ? true : false;
					if (FGSUPPORT_FLIP) {
						filp_change_rl.setVisibility(View.VISIBLE);
					} else {
						filp_change_rl.setVisibility(View.GONE);
					}
					// The push management row follows bit 2 alone, without the fgSupportAudioIn
					// fallback used for talk.
					boolean FGSUPPORT_AUDIO = ((newAttributes >> 2) & 0x01) == 1 ? true : false;
					if (FGSUPPORT_AUDIO) {
						push_management_rl.setVisibility(View.VISIBLE);
					} else {
						push_management_rl.setVisibility(View.GONE);
					}
				}

				// These builds run this block after the capability checks, so the rows hidden here
				// stay hidden whatever the device reports.
				if ("23".equals(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub())
						|| MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("29")
						|| MyActivityMix_UbiaApplication.versionNameSub.equals("56")) {

					// Both branches hide the same rows, so in these builds the RF and Zibee flags
					// do not change the result.
					if (mDeviceInfo.getFgSupportRF() == 1 || mDeviceInfo.getFgSupportZibeeMode() == 1) {
						((RelativeLayout) findViewById(R.id.global_protection_ll)).setVisibility(View.GONE);

						((RelativeLayout) findViewById(R.id.sensor_setting_rl)).setVisibility(View.GONE);
						((RelativeLayout) findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.GONE);
					} else {

						((RelativeLayout) findViewById(R.id.global_protection_ll)).setVisibility(View.GONE);
						((RelativeLayout) findViewById(R.id.sensor_setting_rl)).setVisibility(View.GONE);
						((RelativeLayout) findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.GONE);
					}
					((RelativeLayout) findViewById(R.id.motion_detection_change_rl)).setVisibility(View.GONE);
					recodetime_settings_change_rl.setVisibility(View.GONE);
					if (mDeviceInfo.getFgIrLedUseArrayLed() == 0) {

						((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);
					} else {

						((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);
					}
					if (mDeviceInfo.getFgSupportPreset() == 0) {
						((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.GONE);
					} else {
						((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.GONE);
					}

					if (mDeviceInfo.getFgSupportPir() == 0) {
						pir_change_ll.setVisibility(View.GONE);
					} else {
						pir_change_ll.setVisibility(View.GONE);
					}

					((RelativeLayout) findViewById(R.id.motiondetect_enable_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.motion_detection_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.record_model_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.recodetime_settings_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.ir_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.filp_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.environment_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.time_zone_change_rl)).setVisibility(View.GONE);
					format_sd_card_tv.setVisibility(View.GONE);
				}
				// This check runs last and outside the version block, so the alarm sound switch
				// follows only the device flag.
				if (mDeviceInfo.getFgSupportAlarmSoundSwitch() == 1) {
					bitAlarmSoundSwitch_change_rl.setVisibility(View.VISIBLE);
				} else {
					bitAlarmSoundSwitch_change_rl.setVisibility(View.GONE);
				}

			}
		});
	}

	@Override
	public void CallBack_Get_Updatefileinfo(String url, UpdateType type) {

	}

	/**
	 * Polls in a loop until stopCheck is set. Constructing the thread clears stopCheck so run()
	 * enters the loop.
	 */
	class ThreadCheck extends Thread {
		public ThreadCheck() {
			stopCheck = false;
		}

		@Override
		public void run() {

			do {
				long now = System.currentTimeMillis();
				if (now - t1 > 50 * 1000) {
					if (changeStatus)

						;
				}
				// Once more than 60 s have passed since t1 and changeStatus is still false, the
				// handler gets message 1 and the loop ends. Otherwise t1 restarts the 60 s window.
				if (now - t1 > 60 * 1000) {
					if (!changeStatus) {
						Message msg = new Message();
						msg.what = 1;
						handler.sendMessage(msg);
						changeStatus = false;
						stopCheck = true;
					}

					t1 = System.currentTimeMillis();
				}

			} while (!stopCheck);

		}

	}

	/**
	 * Starts true, so no check is running until a ThreadCheck is constructed.
	 */
	boolean stopCheck = true;
	private long t1 = 0;

	public int getwifiTotalSize() {

		return 36;
	}

	@Override
	public void getNvrDeviceInfoCallback(String nvrSystemver, String nvrSoftSystemver, String nvrSystemRunTime, String nvrChannelNumver,
										 String nvrIptotal, String nvrIpuse, String nvrDatatotal, byte[] nvrSystemInfo) {

	}

	@Override
	public void callBackGetNvrDiskInfo(List<NvrDiskInfo> nvrDiskLists) {

	}

	@Override
	public void callBack_PushEventData(String pushHostAddr, byte[] pushToken, int pushHostport, int pushAppid, int amazonFlag, int googleFlag, int androidfcmFlag, int faceBookFlag, int clientOsType,
									   int apnsEvn) {

	}

	@Override
	public void CallBack_SetSensorAddPreset(boolean isScucess) {

	}

	@Override
	public void CallBack_DelSensorToPreset(boolean isScucess) {

	}

	/**
	 * Wi-Fi link states reported by the device: 0 and 1 are the plain link result, and 2 to 4
	 * track a reconnect using the last stored Wi-Fi password.
	 */
	public class eP2P_MISC_WIFI_LINK_STATE_ENUM {
		public static final int eP2P_MISC_WIFI_LINK_STATE_LINK_OK = 0;
		public static final int eP2P_MISC_WIFI_LINK_STATE_LINK_FAIL = 1;
		public static final int WIFI_PLUSH_STATE_CONNECTTING_USE_BACK_LAST_CONN = 2; /* 使用上次的wifi密码去连接wifi */
		public static final int WIFI_PLUSH_STATE_CONNECT_OK_USE_BACK_LAST_CONN = 3; /* 使用上次的wifi密码成功连接wifi */
		public static final int WIFI_PLUSH_STATE_CONNECT_FAIL_USE_BACK_LAST_CONN = 4; /* 使用上次的wifi密码失败连接wifi */
	}

}
