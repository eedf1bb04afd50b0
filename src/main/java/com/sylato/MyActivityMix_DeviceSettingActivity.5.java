package com.sylato;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen for one device channel. Most actions first require the device to be online and
 * its settings to have been read.
 */
public class MyActivityMix_DeviceSettingActivity extends BaseActivity implements
		View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult{
	String dev_uid;

	int mNvrChannel,nvrConversionChannel;

	private boolean mProtectionIsAlarm;//mProtectionIsAlarm true是布防状态

	private DeviceInfo mDeviceInfo;
	private MyProgressBar mProgressBar;

	private int mRecordType = -1;
	/**
	 * isMotionEnable starts at 1, so the first toggle before any read sends 0.
	 */
	private int isMotionEnable = 1, mMotionDetection = -1;

	private boolean isOSD = false, isPIR = false;
	private boolean isGetSuccess = false;
	private List m_wifiList = new ArrayList<>();
	private boolean isGetProtectionSuccess = false;

	@Override
	public void onClick(View v) {
		Bundle bundle;
		Intent intent;

		switch (v.getId()) {
			case R.id.left_ll:
				quit(false);
				finish();
				break;
			// Only the online check applies here, not isGetSuccess. The switch can be toggled
			// before the device settings have been read.
			case R.id.motiondetect_enable_change_rl:
			case R.id.motion_enable_iv:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				setMotionEnableSwitch();
				break;
			case R.id.camera_details_rl:
				intent = new Intent();
				bundle = new Bundle();
				bundle.putString("dev_uuid", mDeviceInfo.UUID);
				bundle.putString("dev_uid", mDeviceInfo.UID);
				// This screen and push management take the channel from mDeviceInfo.getiChannel(),
				// while preset, alarm, sensor and record-time screens get mNvrChannel. If the two
				// differ, the receivers see different channels.
				bundle.putInt("nvrChannel",mDeviceInfo.getiChannel());
				bundle.putInt("nvrConversionChannel", nvrConversionChannel);
				intent.putExtras(bundle);
				intent.setClass(MyActivityMix_DeviceSettingActivity.this,
						MyActivityMix_DeviceInfoSettingActivity.class);
				startActivityForResult(intent, 0);
				break;
			case R.id.wifi_change_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				// A successful read can still leave the Wi-Fi list empty, so the dialog only opens
				// when at least one entry exists.
				if(m_wifiList==null || m_wifiList.size()==0){
					showToast(R.string.MyCameraStringMix_DangQianwifiBKPZ);
					return;
				}
				showWifiDialog();
				break;
			case R.id.time_zone_change_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				showTimeZoneDialo();
				break;
			case R.id.camera_voice_change_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				showVoiceDialo();
				break;
			case R.id.clock_watermark_change_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				setOSDSwitch();
				break;
			case R.id.bitAlarmSoundSwitch_change_rl://设置报警声音开关
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				setbAlarmSoundSwitch();
				break;
			case R.id.environment_change_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				showEnviromentDialo();
				break;
			case R.id.record_model_change_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				showRecordDialo();
				break;
			case R.id.ir_change_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				showIRDialo();
				break;
			case R.id.irled_change_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				showIRLedDialo();
				break;
			case R.id.pir_change_ll:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				setPIRSwitch();
				break;
			case R.id.format_sd_card_tv:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				// FormattingSD is a static flag shared with MainCameraFragment. While it is true,
				// a second format request is refused.
				if (MainCameraFragment.FormattingSD == true) {
					showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
					return;
				}
				formatSDCard();
				break;
			case R.id.del_camera_tv:
				RemoveCamera();
				break;
			case R.id.filp_change_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				showFilpDialo();
				break;
			case R.id.motion_detection_change_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				showMotionsensitivityDialo();
				break;
			case R.id.preset_change_ll:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}

				bundle = new Bundle();
				intent = new Intent();
				bundle.putLong("db_id", mDeviceInfo.DBID);
				bundle.putString("dev_uuid", mDeviceInfo.UUID);
				bundle.putString("dev_uid", mDeviceInfo.UID);
				// Opening this list resets n_gcm_count on the shared DeviceInfo before the screen
				// starts. The alarm-area branch does the same.
				mDeviceInfo.n_gcm_count = 0;

				bundle.putString("dev_nickName", mDeviceInfo.nickName);
				bundle.putString("view_acc", mDeviceInfo.viewAccount);
				bundle.putString("view_pwd", mDeviceInfo.viewPassword);
				bundle.putInt("camera_channel", mDeviceInfo.channelIndex);
				bundle.putInt("nvrChannel",mNvrChannel);
				bundle.putInt("nvrConversionChannel", nvrConversionChannel);
				intent.putExtras(bundle);
				intent.setClass(MyActivityMix_DeviceSettingActivity.this,
						MyActivityMix_PresetListActivity.class);
				startActivity(intent);
				break;
			case R.id.alarmarea_setting_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
			bundle = new Bundle();
			intent = new Intent();
			bundle.putLong("db_id", mDeviceInfo.DBID);
			bundle.putString("dev_uuid", mDeviceInfo.UUID);
			bundle.putString("dev_uid", mDeviceInfo.UID);
			mDeviceInfo.n_gcm_count = 0;

			bundle.putString("dev_nickName", mDeviceInfo.nickName);
			bundle.putString("view_acc", mDeviceInfo.viewAccount);
			bundle.putString("view_pwd", mDeviceInfo.viewPassword);
			bundle.putInt("camera_channel", mDeviceInfo.channelIndex);
			bundle.putInt("nvrChannel",mNvrChannel);
			bundle.putInt("nvrConversionChannel", nvrConversionChannel);
			intent.putExtras(bundle);
			intent.setClass(MyActivityMix_DeviceSettingActivity.this,
					MyActivityMix_AlarmListInNvrActivity.class);
			startActivity(intent);

				break;
			case R.id.sensor_setting_rl:
				if (!mDeviceInfo.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					return;
				}
				bundle = new Bundle();
				intent = new Intent();
				// The "Activity" extra holds the target's class name as a plain string, so
				// renaming that class will not update it.
				bundle.putString("Activity", "MyActivityMix_SmartHomeListActivity");
				bundle.putLong("db_id", mDeviceInfo.DBID);
				bundle.putString("dev_uuid", mDeviceInfo.UUID);
				bundle.putString("dev_uid", mDeviceInfo.UID);
				bundle.putString("view_acc", mDeviceInfo.viewAccount);
				bundle.putString("view_pwd", mDeviceInfo.viewPassword);
				bundle.putString("dev_nickName", mDeviceInfo.nickName);
				bundle.putInt("camera_channel", mDeviceInfo.channelIndex);
				// The boolean isPublic is sent as an int, 1 for true and 0 for false.
				bundle.putInt("camera_public", mDeviceInfo.isPublic == true ? 1
						: 0);
				bundle.putInt("nvrChannel",mNvrChannel);
				bundle.putInt("nvrConversionChannel", nvrConversionChannel);
				intent.putExtras(bundle);
				intent.setClass(MyActivityMix_DeviceSettingActivity.this,
						MyActivityMix_SmartHomeListActivity.class);
				startActivity(intent);
				break;
			case R.id.global_protection_ll:
				// Only this branch checks mDeviceInfo for null. Every other branch reads it
				// directly and expects it to be set before any click.
				if(mDeviceInfo== null)
					return;
				if (!mDeviceInfo.online) {

					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
					return;
				}
				// Protection state has its own read flag, separate from isGetSuccess, so arming
				// can work when the general settings read has not finished.
				if (!isGetProtectionSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);

					return;
				}
				// 3 arms the channel, 4 disarms it
				if (mProtectionIsAlarm == false) {
					sendChangeProtection(3);

				} else {
					sendChangeProtection(4);

				}

				break;
			// This branch and the record-time, details, replace and apply-to-all branches open
			// without any online or read check.
			case R.id.push_management_rl://event notification
				Intent intentPush = new Intent(MyActivityMix_DeviceSettingActivity.this,MyActivityMix_PushManagementActivity.class);
				Bundle extras = new Bundle();
				extras.putString("dev_uuid",mDeviceInfo.UUID);
				extras.putString("dev_uid",mDeviceInfo.UID);
				extras.putInt("nvrChannel",mDeviceInfo.getiChannel());
				extras.putInt("nvrConversionChannel", nvrConversionChannel);
				intentPush.putExtras(extras);
				startActivity(intentPush);
				break;
			case R.id.recodetime_settings_change_rl:
					intent = new Intent();
					bundle = new Bundle();
					bundle.putString("dev_uuid", mDeviceInfo.UUID);
					bundle.putString("dev_uid", mDeviceInfo.UID);
					bundle.putInt("nvrChannel", mNvrChannel);
					// mRecordType stays -1 until it is set elsewhere, so the record-time screen
					// can receive -1.
					bundle.putInt("mRecordType", mRecordType);
					bundle.putInt("nvrConversionChannel", nvrConversionChannel);
					intent.putExtras(bundle);
					intent.setClass(MyActivityMix_DeviceSettingActivity.this,
							MyActivityMix_RecodeTimeListActivity.class);
					startActivity(intent);
				break;
			case R.id.replace_device_rel:
				intent = new Intent(this, MyActivityMix_ReplaceIPCActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("deviceInfo", mDeviceInfo);
				intent.putExtras(mBundle);
				// Request code 1111 separates the replace result from request code 0 used by the
				// details screen.
				startActivityForResult(intent, 1111);
				break;
			case R.id.work_for_all_ipc:
				showWorkAllIpc();
				break;
			default:
				break;
		}
	}

	/**
	 * Confirmation dialog. OK calls setOtherChannelSetting for dev_uid and mNvrChannel, and Cancel
	 * does nothing.
	 */
	private void showWorkAllIpc() {
		new AlertDialog.Builder(this)
				.setIcon(
						android.R.drawable.ic_dialog_alert)
				.setTitle(getText(R.string.MyCameraStringMix_JingGao))
				.setMessage(getText(R.string.MyCameraStringMix_ShiFouJiangGaiTongDaoDPZYYDQTZXTD))
				.setPositiveButton(
						getText(R.string.MyCameraStringMix_QueDing),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {

								CPPPPChannelManagement.getInstance().setOtherChannelSetting(dev_uid, mNvrChannel);

							}
						}
				)

				.setNegativeButton(
						getText(R.string.MyCameraStringMix_QuXiao),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
							}
						}).show();
	}

	/**
	 * isPIR is not changed here, so a second tap before it is updated sends the same value again.
	 * The progress bar is shown but not hidden in this method.
	 */
	private void setPIRSwitch() {
		mProgressBar.show();
		if (isPIR) {
			CPPPPChannelManagement.getInstance().SetPIRParam(dev_uid,0,mNvrChannel);
		} else {
			CPPPPChannelManagement.getInstance().SetPIRParam(dev_uid,1,mNvrChannel);
		}
	}

	/**
	 * The sensitivity in mMotionDetection is sent back unchanged with the new switch value.
	 * isMotionEnable is flipped right after the send without waiting for a reply, so a second tap
	 * sends the opposite value again.
	 */
	private void setMotionEnableSwitch() {
		mProgressBar.show();
		if (isMotionEnable == 0) {
			CPPPPChannelManagement.getInstance().SetMotiondetectParam(dev_uid, mMotionDetection, 1, mNvrChannel);
			isMotionEnable = 1;

		} else {
			CPPPPChannelManagement.getInstance().SetMotiondetectParam(dev_uid, mMotionDetection, 0, mNvrChannel);
			isMotionEnable = 0;

		}
	}

	/**
	 * Like the motion switch, isOSD is flipped as soon as the request is sent. 1 turns the
	 * watermark on and 0 turns it off.
	 */
	private void setOSDSwitch() {
		mProgressBar.show();
		if (isOSD) {
			CPPPPChannelManagement.getInstance().SetOSDItemParam(dev_uid,0,mNvrChannel);
			isOSD = false;
		} else {
			CPPPPChannelManagement.getInstance().SetOSDItemParam(dev_uid,1,mNvrChannel);
			isOSD = true;

		}
	}



}
