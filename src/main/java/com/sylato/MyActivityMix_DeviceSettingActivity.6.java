package com.sylato;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.util.LogHelper;
import com.sylato.util.NetworkUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Device settings screen. It shows the device's current values and sends changes to the device
 * through CPPPPChannelManagement. It also receives set-parameter results through BridgeService.
 */
public class MyActivityMix_DeviceSettingActivity extends BaseActivity implements View.OnClickListener,
		BridgeService.CallBack_GSetSystemParmCallbackResult {
	private TextView camera_name_tv;
	private TextView camera_uid_tv;
	private ImageView wifi_lock_iv;
	MediaPlayer alarmAudio;
	private ImageView wifi_signl_iv;
	private ImageView motion_enable_iv;
	private ImageView pir_iv;
	private ImageView clock_watermark_iv;
	private TextView ir_tv;
	private TextView irLed_tv;
	private TextView environment_tx;
	private TextView filp_tx;
	private ImageView protection_enable_iv;
	private MyProgressBar mProgressBar;
	String dev_uid;
	int mNvrChannel;
	private String currentSSID;
	private List m_wifiList = new ArrayList();
	private TextView txtWiFiSSID;
	private DeviceInfo mDeviceInfo;
	private String connectionPWD;
	private boolean isProtectionCanChange;
	private boolean mProtectionIsAlarm;

	/**
	 * -1 means the device has not reported a flip value yet. sendChangeFilp refuses to send
	 * anything while it is -1.
	 */
	private int mVideoFlip = -1;// 翻转
	/**
	 * -1 means the device has not reported an environment mode yet. Valid values are 0 to 3, as
	 * used in setEnvironment.
	 */
	private int mEnvMode = -1;// 环境模式
	private boolean isWifiLock = false;
	private boolean mIsModifyAdvancedSettingAndNeedReconnect = false;

	/**
	 * Decides how to close the screen from two flags: hasChanged and
	 * mIsModifyAdvancedSettingAndNeedReconnect. Only when nothing changed is RESULT_CANCELED
	 * returned. In both hasChanged branches, a failed check shows a message and returns without
	 * finishing.
	 */
	private void quit(boolean hasChanged) {
		if (hasChanged == false && (mIsModifyAdvancedSettingAndNeedReconnect == false)) {
			setResult(Activity.RESULT_CANCELED, new Intent());
			finish();
		} else if (hasChanged == false && (mIsModifyAdvancedSettingAndNeedReconnect == true)) {
			
		} else if (hasChanged == true && (mIsModifyAdvancedSettingAndNeedReconnect == true)) {
			String name = camera_name_tv.getText().toString();
			String uid = camera_uid_tv.getText().toString();
			String account = mDeviceInfo.viewAccount;
			if (name.length() == 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
				return;
			} else if (uid.length() == 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuBianHao);
				return;
			} else if (uid.length() > 20 || uid.length() < 12) {
				getHelper().showMessage(R.string.MyCameraStringMix_BianHaoBiXuShuRu20GZF);
				return;
			}
			if (connectionPWD == null || connectionPWD.length() <= 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMiMa);
				return;
			} 
			
			// The comparisons ignore case, so a name, UID or password that differs only in letter
			// case is not saved to the database.
			if (!name.equalsIgnoreCase(mDeviceInfo.nickName) || !uid.equalsIgnoreCase(mDeviceInfo.UID)
					|| !account.equalsIgnoreCase(mDeviceInfo.viewAccount)
					|| !connectionPWD.equalsIgnoreCase(mDeviceInfo.viewPassword)) {
				
				mDeviceInfo.nickName = name;
				mDeviceInfo.UID = uid;
				mDeviceInfo.viewAccount = account;
				mDeviceInfo.viewPassword = connectionPWD;
				DatabaseManager.getInstance().updateDeviceInfoByDBID(mDeviceInfo.DBID, mDeviceInfo.UID,
						name, "", "", account, connectionPWD, mDeviceInfo.EventNotification,
						mDeviceInfo.channelIndex, mDeviceInfo.isPublic);
			}

			// Only this reconnect branch shows the success toast.
			Toast.makeText(MyActivityMix_DeviceSettingActivity.this,
					this.getText(R.string.MyCameraStringMix_ChengGongXiuGaiSheXiangJ).toString(), Toast.LENGTH_SHORT).show();
			setResult(Activity.RESULT_OK, new Intent());
			finish();
		} else if (hasChanged == true && (mIsModifyAdvancedSettingAndNeedReconnect == false)) {
			String name = camera_name_tv.getText().toString();
			String uid = camera_uid_tv.getText().toString();
			String account = mDeviceInfo.viewAccount;
			if (name.length() == 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
				return;
			} else if (uid.length() == 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuBianHao);
				return;
			} else if (uid.length() > 20 || uid.length() < 12) {
				getHelper().showMessage(R.string.MyCameraStringMix_BianHaoBiXuShuRu20GZF);
				return;
			}
			if (connectionPWD == null || connectionPWD.length() <= 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMiMa);
				return;
			} 
			
			if (!name.equalsIgnoreCase(mDeviceInfo.nickName) || !uid.equalsIgnoreCase(mDeviceInfo.UID)
					|| !account.equalsIgnoreCase(mDeviceInfo.viewAccount)
					|| !connectionPWD.equalsIgnoreCase(mDeviceInfo.viewPassword)) {
				// ChangePassword is set only in this branch and only when the password text really
				// differs, ignoring case.
				if (!connectionPWD.equalsIgnoreCase(mDeviceInfo.viewPassword)) {
					mDeviceInfo.ChangePassword = true;
				}
				mDeviceInfo.nickName = name;
				mDeviceInfo.UID = uid;
				mDeviceInfo.viewAccount = account;
				mDeviceInfo.viewPassword = connectionPWD;
				DatabaseManager.getInstance().updateDeviceInfoByDBID(mDeviceInfo.DBID, mDeviceInfo.UID,
						name, "", "", account, connectionPWD, mDeviceInfo.EventNotification,
						mDeviceInfo.channelIndex, mDeviceInfo.isPublic);
			}
			setResult(Activity.RESULT_OK, new Intent());
			finish();
		}
	}

	/**
	 * Sets the lock icon and signal icon from the scanned AP whose SSID equals currentSSID.
	 * enctype 2 to 10 counts as encrypted, while 0, 1 and any other value count as not encrypted.
	 */
	private void wifiLockShow() { // 处理wifi加密
		if (m_wifiList != null && m_wifiList.size() > 0) {
			// The loop does not stop at the first match. If several APs share the SSID, the last
			// one decides the icons. If none match, isWifiLock keeps its earlier value.
			for (int i = 0; i < m_wifiList.size(); i++) {
				AVIOCTRLDEFs.SWifiAp ap = (AVIOCTRLDEFs.SWifiAp) m_wifiList.get(i);
				if (currentSSID != null && currentSSID.equals(getString(ap.ssid))) {
					if (ap.enctype >= 2 && ap.enctype <= 10) {
						isWifiLock = true;
					} else {
						isWifiLock = false;
					}
					String strWiFiEncrypt = ap.enctype == 0 ? "Open"
							: ap.enctype == 1 ? "None"
									: ap.enctype == 2 ? "WEP"
											: ap.enctype == 6 ? "WPA2 AES": 
												ap.enctype == 5 ? "WPA2 TKIP"
															: ap.enctype == 4 ? "WPA AES"
																	: ap.enctype == 3 ? "WPA TKIP"
																			: ap.enctype == 7 ? "WPA PSK TKIP"
																					: ap.enctype == 8 ? "WPA PSK AES"
																							: ap.enctype == 9 ? "WPA2 PSK TKIP"
																									: ap.enctype == 10 ? "WPA2 PSK AES"
																											: "Unknown";
					System.out.println("wifi加密方式: " + strWiFiEncrypt);
					wifi_signl_iv.setBackgroundResource(NetworkUtil.getWifiLevel100and4(ap.signal));
				}
			}

		}
		if (isWifiLock) {
			wifi_lock_iv.setVisibility(View.VISIBLE);
		} else {
			wifi_lock_iv.setVisibility(View.GONE);
		}
	}

	private void configurationWifi(String wifiName) {
		txtWiFiSSID.setText(wifiName);
		txtWiFiSSID.setTypeface(null, Typeface.BOLD);

	}

	/**
	 * The same value means different things depending on getFgSupportWhiteLight(). Values other
	 * than 0, 1 and 2 leave the text unchanged.
	 */
	private void setIR(int value) {

		if (mDeviceInfo.getFgSupportWhiteLight() == 1) { // 警示灯的处理
			if (value == 2) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
			} else if (value == 1) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));
			} else if (value == 0) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));
			}
		} else {
			if (value == 2) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
			} else if (value == 1) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
			} else if (value == 0) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
			}
		}
	}

	/**
	 * 0 to 2 are handled in the chain and 3 is checked separately. Any other value leaves the text
	 * unchanged.
	 */
	private void setIRLed(int value) {
		if (value == 0) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
		} else if (value == 1) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangKai));
		} else if (value == 2) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangGuan));
		}
		
		if (value == 3) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_Max));
		}
		
	}

	private void setPIR(boolean value) {
		if (value) {
			pir_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);

		} else {
			pir_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
	}

	/**
	 * Besides the switch image, this shows or hides the motion_detection_change_rl row to match
	 * the switch.
	 */
	private void setMotion_enable(boolean value) {
		if (value) {
			motion_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			RelativeLayout motion_detection_change_rl = (RelativeLayout) findViewById(R.id.motion_detection_change_rl);
			motion_detection_change_rl.setVisibility(View.VISIBLE);
		} else {
			motion_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			RelativeLayout motion_detection_change_rl = (RelativeLayout) findViewById(R.id.motion_detection_change_rl);
			motion_detection_change_rl.setVisibility(View.GONE);
		}
	}

	private void setOSD(boolean value) {
		if (value) {
			clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);

		} else {
			clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
	}

	/**
	 * Static overload that turns a raw byte field, such as SWifiAp.ssid, into text. It is separate
	 * from Activity.getString(int).
	 */
	private static String getString(byte[] stringBytes) {
		return StringUtils.getStringFromByte(stringBytes);
	}

	private void initWiFiSSID() {
		txtWiFiSSID.setText(this.getText(R.string.MyCameraStringMix_HuoQuZhong));
		txtWiFiSSID.setTypeface(null, Typeface.BOLD_ITALIC);
	}

	/**
	 * result 0 is stored as armed (mProtectionIsAlarm) and result 1 as not armed. Any other value
	 * changes neither the icon nor the sound, but still clears mProtectionIsAlarm.
	 */
	private void setProtection(int result, boolean isNeedAlarm) {
		mProtectionIsAlarm = result == 0;
		if (result == 1) {
			this.protection_enable_iv.setImageResource(R.drawable.image_findmycamera_wise_home_switch_off);
			// A sound plays only when the caller asks for it, the protection state may be changed,
			// and UIFuntionUtil.soundArmVoice() allows it.
			if (isNeedAlarm && isProtectionCanChange && UIFuntionUtil.soundArmVoice()) {
				alarmAudio = MediaPlayer.create(this, MyActivityMix_UbiaApplication.getDisAlarmScussesRaw());// 關閉聲音
				alarmAudio.setLooping(false);
				alarmAudio.start();
			}

		} else if (result == 0) {
			this.protection_enable_iv.setImageResource(R.drawable.image_findmycamera_wise_home_switch_on);
			if (isNeedAlarm && isProtectionCanChange && UIFuntionUtil.soundArmVoice()) {
				alarmAudio = MediaPlayer.create(this, MyActivityMix_UbiaApplication.getAlarmScussesRaw());// 打開聲音
				alarmAudio.setLooping(false);
				alarmAudio.start();

			}

		}

	}

	// 向设备发送防区改变命令
	private void showProtectionDialo() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = dialog.getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose,
				(ViewGroup) null);
		dialog.setView(layout);
		TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
		TextView options01_tv = (TextView) layout.findViewById(R.id.options01_tv);
		TextView options02_tv = (TextView) layout.findViewById(R.id.options02_tv);

		setting_title_tv.setText(this.getString(R.string.MyCameraStringMix_FangQuGuanLi));
		options01_tv.setText(this.getString(R.string.MyCameraStringMix_BuFangSheZhiCheFang));
		options01_tv.setVisibility(View.VISIBLE);

		options02_tv.setText(this.getString(R.string.MyCameraStringMix_BuFangSheZhiBuFang));
		options02_tv.setVisibility(View.VISIBLE);

		// The highlighted option follows mProtectionIsAlarm. Option 1 is highlighted when not
		// armed, and option 2 when armed.
		if (!mProtectionIsAlarm) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mProtectionIsAlarm) {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}

		options01_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The codes sent here (4 and 3) are not the same as the state values read back in
				// setProtection (0 and 1).
				sendChangeProtection(4);
				dialog.dismiss();

			}
		});

		options02_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendChangeProtection(3);
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * Shows the progress bar and writes the protection command for dev_uid on mNvrChannel. No
	 * local state changes here.
	 */
	private void sendChangeProtection(int result) {
		LogHelper.v("main", "设置 防区 = " + result);
		mProgressBar.show();
		CPPPPChannelManagement.getInstance().Write433Data(dev_uid, 8458,
				AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(result, 0, 0, 0, Packet.intToByteArray_Little(0)),
				16, mNvrChannel);

	}

	/**
	 * The display order differs from the numeric order. Value 2, horizontal, comes before value 1,
	 * vertical.
	 */
	private void setFilp(int result) {
		// 翻转 0无翻转 1为垂直翻转 2为水平翻转 3为水平与垂直镜像翻转

		if (result == 0) {
			filp_tx.setText(this.getString(R.string.MyCameraStringMix_ZhengChang));
		} else if (result == 2) {
			filp_tx.setText(this.getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
		} else if (result == 1) {
			filp_tx.setText(this.getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));
		} else if (result == 3) {
			filp_tx.setText(this.getString(R.string.MyCameraStringMix_TongShiFanZhuan));
		}

	}

	private void showFilpDialo() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = dialog.getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose,
				(ViewGroup) null);
		dialog.setView(layout);
		TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
		TextView options01_tv = (TextView) layout.findViewById(R.id.options01_tv);
		TextView options02_tv = (TextView) layout.findViewById(R.id.options02_tv);
		TextView options03_tv = (TextView) layout.findViewById(R.id.options03_tv);
		TextView options04_tv = (TextView) layout.findViewById(R.id.options04_tv);

		setting_title_tv.setText(
				this.getString(R.string.MyCameraStringMix_YingXiangFanZhuan) + " " + getText(R.string.MyCameraStringMix_XuanZe));
		options01_tv.setText(this.getString(R.string.MyCameraStringMix_ZhengChang));
		options01_tv.setVisibility(View.VISIBLE);

		options02_tv.setText(this.getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
		options02_tv.setVisibility(View.VISIBLE);
		options03_tv.setText(this.getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));
		options03_tv.setVisibility(View.VISIBLE);
		options04_tv.setText(this.getString(R.string.MyCameraStringMix_TongShiFanZhuan));
		options04_tv.setVisibility(View.VISIBLE);

		// Options are laid out as 0, 2, 1, 3. Each row is highlighted and sent with its own flip
		// code, not its position.
		if (mVideoFlip == 0) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mVideoFlip == 2) {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mVideoFlip == 1) {
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mVideoFlip == 3) {
			options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}

		options01_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendChangeFilp(0);
				dialog.dismiss();

			}
		});

		options02_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendChangeFilp(2);
				dialog.dismiss();
			}
		});

		options03_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendChangeFilp(1);
				dialog.dismiss();

			}
		});

		options04_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendChangeFilp(3);
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	// 发送翻转的数据
	private void sendChangeFilp(int result) {

		// Also returns when the choice equals the current value, so no command is sent and no
		// progress bar is shown.
		if (mVideoFlip == -1) {// 还没有获取到翻转值，不允许操作
			return;
		}

		if (mVideoFlip == result) {
			return;
		}
		mProgressBar.show();
		// Addresses the device by mDeviceInfo.UID, while the protection command uses dev_uid.
		CPPPPChannelManagement.getInstance().SetVideoModeParam(mDeviceInfo.UID, result, mNvrChannel);
	}

	/**
	 * Maps modes 0 to 3 to their labels. Any other value leaves the text unchanged.
	 */
	private void setEnvironment(int result) {

		if (result == 0) {
			environment_tx.setText(this.getString(R.string.MyCameraStringMix_ShiNei50hz));
		} else if (result == 1) {
			environment_tx.setText(this.getString(R.string.MyCameraStringMix_ShiNei60hz));
		} else if (result == 2) {
			environment_tx.setText(this.getString(R.string.MyCameraStringMix_ShiWaiMoShi));
		} else if (result == 3) {
			environment_tx.setText(this.getString(R.string.MyCameraStringMix_YeJianMoShi));
		}

	}

	private void showEnviromentDialo() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = dialog.getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose,
				(ViewGroup) null);
		dialog.setView(layout);

		TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
		TextView options01_tv = (TextView) layout.findViewById(R.id.options01_tv);
		TextView options02_tv = (TextView) layout.findViewById(R.id.options02_tv);
		TextView options03_tv = (TextView) layout.findViewById(R.id.options03_tv);
		TextView options04_tv = (TextView) layout.findViewById(R.id.options04_tv);

		setting_title_tv
				.setText(this.getString(R.string.MyCameraStringMix_HuanJingMoShi) + " " + getText(R.string.MyCameraStringMix_XuanZe));
		options01_tv.setText(this.getString(R.string.MyCameraStringMix_ShiNei50hz));
		options01_tv.setVisibility(View.VISIBLE);

		options02_tv.setText(this.getString(R.string.MyCameraStringMix_ShiNei60hz));
		options02_tv.setVisibility(View.VISIBLE);
		options03_tv.setText(this.getString(R.string.MyCameraStringMix_ShiWaiMoShi));
		options03_tv.setVisibility(View.VISIBLE);
		options04_tv.setText(this.getString(R.string.MyCameraStringMix_YeJianMoShi));

		// Rows 1 to 4 match modes 0 to 3 in order. Each click sends the mode of its row.
		if (mEnvMode == 0) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mEnvMode == 1) {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mEnvMode == 2) {
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mEnvMode == 3) {
			options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}

		options01_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendChangeEnvironment(0);

				dialog.dismiss();

			}
		});

		options02_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendChangeEnvironment(1);

				dialog.dismiss();
			}
		});

		options03_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendChangeEnvironment(2);
				dialog.dismiss();

			}
		});

		options04_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendChangeEnvironment(3);
				dialog.dismiss();
			}
		});

		dialog.show();

	}

}
