package com.sylato;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

/**
 * Device settings screen that applies device replies relayed through BridgeService. Most replies
 * are accepted only while this activity is the running one and the UID matches dev_uid, ignoring
 * case.
 */
public class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity implements
		View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult,
		SeekBar.OnSeekBarChangeListener, RetrofitRxjavaDeviceIneterface,
		RetrofitRxjavaWechatPushInterface {

	/**
	 * Read by changeBatteryUI: when set, Findcam levels of 59 or below show no text.
	 */
	private boolean isBatterying;
	/**
	 * Written only for devices whose jmodel contains "C11".
	 */
	private boolean isCharging;

	private TextView battery_tv;
	private ImageView doorbell_battery_img;

	private SeekBar pir_sensitive_seekbar;

	private static String newPassword;

	private MyProgressBar mProgressBar;

	String dev_uid;
	private DeviceInfo mDeviceInfo;

	/**
	 * Holds the last weekly record-time reply of at least 60 bytes. It is the array from the
	 * callback itself, not a copy.
	 */
	private byte[] recordtime;
	private LinearLayout battary_ll;

	/**
	 * Masking keeps the low byte, 0..255, and the level is its low 7 bits, so it is never
	 * negative. For example, 0xC5 gives batteryValue 197 and level 69.
	 */
	public void changeBatteryUI(int heityc) {
		if (UIFuntionUtil.isTelravioUI()) {
			return;
		}
		int batteryValue = heityc & 0x000000ff; // 将数据为负数的按位与后变成正数
		int bat_img = AddDeviceDrawableHelper.getBattery_img(batteryValue);
		byte battery_level = (byte) (batteryValue & 0x7f);
		// A level of 0, or a value with no icon, hides the image and leaves the text unchanged.
		if (bat_img == -1 || battery_level <= 0) {
			doorbell_battery_img.setVisibility(View.GONE);
		} else {
			doorbell_battery_img.setVisibility(View.VISIBLE);
			doorbell_battery_img.setImageResource(bat_img);

			if (UIFuntionUtil.isFindcamCompany()) {
				if (battery_tv != null) {
					if (isBatterying) {

						// While isBatterying is set, levels of 59 or below clear the text. Levels
						// above 80 go through getFindCamBattery instead of showing the raw level.
						if (battery_level > 59) {
							if (battery_level > 80) {
								if (battery_level > 80) {
									battery_tv.setText(
											UIFuntionUtil.getFindCamBattery(battery_level) + "%");
								} else {
									battery_tv.setText(((int) battery_level) + "%");
								}
							} else {
								battery_tv.setText(((int) battery_level) + "%");
							}
						} else {
							battery_tv.setText("");
						}

					} else {

						if (battery_level > 80) {
							battery_tv.setText(
									UIFuntionUtil.getFindCamBattery(battery_level) + "%");
						} else {
							battery_tv.setText(((int) battery_level) + "%");
						}

					}

				}

			} else {
				// The level is 1..127 here, so only 1..100 is shown. Levels above 100 keep the
				// previous text.
				if (0 <= battery_level && battery_level <= 100) {
					battery_tv.setText(((int) battery_level) + "%");
				}
			}
		}
		// 255 has all bits set, so its level is 127. It hides the icon even though the branch
		// above may have shown it.
		if (batteryValue == 255) {
			doorbell_battery_img.setVisibility(View.GONE);
		}
		// This block runs last, so for C11 models it overrides both earlier visibility decisions.
		// 255 counts as charging and shows the icon again.
		if (mDeviceInfo != null && mDeviceInfo.jmodel != null && (mDeviceInfo.jmodel.contains("C11"))) {
			// the charging flag is taken from the unmasked value
			if ((heityc >>> 7) > 0) {
				isCharging = true;
				if (battary_ll != null) {
					battary_ll.setVisibility(View.VISIBLE);
				}
				doorbell_battery_img.setVisibility(View.VISIBLE);
				if (battery_tv != null) {
					battery_tv.setText("");
				}
			} else {
				isCharging = false;
				if (battary_ll != null) {
					battary_ll.setVisibility(View.GONE);
				}
				doorbell_battery_img.setVisibility(View.GONE);

			}
		}

	}

	@Override
	public void CallBack_SetPIRParamCallback(String uid, final int result, final int type) {
		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (uid.equalsIgnoreCase(dev_uid)) {
				runOnUiThread(new java.lang.Runnable() {
					public void run() {
						// A result of 0x2900 means type is a raw battery value, not a PIR setting.
						// Nothing else in this reply is handled.
						if (mDeviceInfo != null && result == 0x2900) {
							changeBatteryUI(type);
							return;
						}
						if (mDeviceInfo != null && type > 255) {
							CPPPPIPCChannelManagement.getInstance()
									.PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
						}
						// For 0..255, type is the sensitivity and result is the delay level.
						if (0 <= type && type <= 255) {
							pir_sensitive_seekbar.setProgress(type);
							setPirDelayTime(result);
						} else if (type == -999) {
							if (result == 0) {
								setPirDelayTime(mDeviceInfo.mPirDelayLever);
								showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
							} else {
								showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
							}
							if (mProgressBar != null && mProgressBar.isShowing()) {
								mProgressBar.dismiss();
							}
						} else {
							if (result == 0) {
								showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
							} else {
								showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
							}
							if (mProgressBar != null && mProgressBar.isShowing()) {
								mProgressBar.dismiss();
							}
						}
					}
				});
			}
		}
	}

	@Override
	public void CallBack_SetMotiondetectParamCallback(String uid, final int result, final int value) {
		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (uid.equalsIgnoreCase(dev_uid)) {
				runOnUiThread(new java.lang.Runnable() {
					public void run() {
						if (mProgressBar != null && mProgressBar.isShowing()) {
							mProgressBar.dismiss();
						}
						if (mDeviceInfo != null) {
							CPPPPIPCChannelManagement.getInstance()
									.PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
						}

						if (result == 0) {
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
						} else {
							showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
						}
					}
				});
			}
		}
	}

	@Override
	public void CallBack_SetAlarmModeParamCallback(String uid, final int result, final int value) {
		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (uid.equalsIgnoreCase(dev_uid)) {
				runOnUiThread(new java.lang.Runnable() {
					public void run() {
						if (mProgressBar != null && mProgressBar.isShowing()) {
							mProgressBar.dismiss();
						}
						if (mDeviceInfo != null) {
							CPPPPIPCChannelManagement.getInstance()
									.PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
						}
						if (result == 0) {
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
						} else {
							showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
						}
					}
				});
			}
		}
	}

	/**
	 * This reply is not filtered by running activity or UID, so any device's reply dismisses the
	 * progress bar and shows a toast.
	 */
	@Override
	public void CallBack_SetRecordTypeParamCallback(String uid, final int result, final int value) {

		runOnUiThread(new java.lang.Runnable() {
			public void run() {
				if (mProgressBar != null && mProgressBar.isShowing()) {
					mProgressBar.dismiss();
				}
				if (mDeviceInfo != null) {
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
				}

				if (result == 0) {
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				} else {
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				}
			}
		});
	}

	@Override
	public void CallBack_SetVideoModeParamCallback(String uid, final int result, final int value) {
		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (uid.equalsIgnoreCase(dev_uid)) {
				runOnUiThread(new java.lang.Runnable() {
					public void run() {
						if (mProgressBar != null && mProgressBar.isShowing()) {
							mProgressBar.dismiss();
						}
						if (mDeviceInfo != null) {
							CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
						}

						if (result == 0) {
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
						} else {
							showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
						}
					}
				});
			}
		}
	}

	@Override
	public void CallBack_SetEnvironmentModeParamCallback(String uid, final int result, final int value) {
		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (uid.equalsIgnoreCase(dev_uid)) {
				runOnUiThread(new java.lang.Runnable() {
					public void run() {
						if (mProgressBar != null && mProgressBar.isShowing()) {
							mProgressBar.dismiss();
						}
						if (mDeviceInfo != null) {
							CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
						}

						if (result == 0) {
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
						} else {
							showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
						}
					}
				});
			}
		}
	}

	@Override
	public void CallBack_SetOSDItemParamCallback(String uid, final int result, final int value) {
		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (uid.equalsIgnoreCase(dev_uid)) {
				runOnUiThread(new java.lang.Runnable() {
					public void run() {
						if (result == 0) {
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
						} else {
							showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
						}
						if (mDeviceInfo != null) {
							CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
						}
						if (mProgressBar != null && mProgressBar.isShowing()) {
							mProgressBar.dismiss();
						}
					}

				});
			}
		}
	}

	/**
	 * newPassword is static and must be set before the request is sent, because the reply carries
	 * only a status.
	 */
	@Override
	public void CallBack_SetNewPasswordParamCallback(String uid, final int result, final int value) {
		runOnUiThread(new java.lang.Runnable() {
			public void run() {
				if (mProgressBar != null && mProgressBar.isShowing()) {
					// The progress bar is hidden here, not dismissed as in the other replies.
					mProgressBar.hide();
				}
				if (result == 0) {
					showToast(R.string.MyCameraStringMix_ChengGongXiuGaiMiMaQZXDL);

					mDeviceInfo.viewPassword = newPassword;
					DatabaseManager db = DatabaseManager.getInstance();
					// The password is stored before the connection is stopped. The user name is
					// always saved as "admin", and two fields as empty strings.
					db.updateDeviceInfoByDBID(mDeviceInfo.DBID, mDeviceInfo.UID,
							mDeviceInfo.nickName, "", "", "admin",
							mDeviceInfo.viewPassword, mDeviceInfo.EventNotification,
							mDeviceInfo.channelIndex,
							mDeviceInfo.isPublic);
					// After 500 ms the cached device is marked offline (connectionStatus 3) and
					// its PPPP connection is stopped, so the old session is not reused.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							String Lixian = getHelper().getString(R.string.MyCameraStringMix_LiXian);
							mDeviceInfo.Status = Lixian;
							mDeviceInfo.online = false;
							mDeviceInfo.offline = true;
							mDeviceInfo.lineing = false;
							mDeviceInfo.connectionStatus = 3;
							CPPPPIPCChannelManagement.getInstance().StopPPPP(mDeviceInfo.UID);
						}
					}, 500);

				} else {
					showToast(R.string.MyCameraStringMix_XiuGaiMiMaShiBaiQZS);
				}
			}
		});
	}

	@Override
	public void CallBack_SetWifiParamCallback(String uid, final int result, final int value) {
		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (uid.equalsIgnoreCase(dev_uid)) {
				runOnUiThread(new java.lang.Runnable() {
					public void run() {
						if (result == 0) {
							// A successful write shows no toast here. Message 10004 is posted to
							// the handler after 3000 ms, and the progress bar is left as is.
							handler.sendEmptyMessageDelayed(10004, 3000);
						} else {
							showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
						}
					}

				});
			}
		}
	}

	@Override
	public void CallBack_SetFormatSDParamCallback(String uid, final int result, final int value) {
		runOnUiThread(new java.lang.Runnable() {
			public void run() {
				if (result == 0) {
					showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
					// The global formatting flag is set before the device info is fetched again.
					MainCameraFragment.setFormattingSD(true);
					if (mDeviceInfo != null) {
						CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
					}
				} else {
					showToast(R.string.MyCameraStringMix_GeShiHuaShiBai);
				}
			}
		});
	}

	@Override
	public void CallBack_GetRecordTimeWeekResult(String uid, final byte[] data, final int value) {
		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (uid.equalsIgnoreCase(dev_uid)) {
				runOnUiThread(new java.lang.Runnable() {
					public void run() {

						LogHelper.v("deviceinfo", "bt.length =" + data.length);
						// Shorter replies are logged and dropped, and the previous recordtime is
						// kept.
						if (data.length < 60) {
							LogHelper.v("deviceinfo", "bt.length =" + data.length);
							return;
						}

						byte[] recordtime = data;
						MyActivityMix_DeviceIpcSettingActivity.this.recordtime = recordtime;

					}
				});
			}
		}
	}

	@Override
	public void CallBack_SetIRLedParamCallback(String uid, final int result, final int value) {
		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (uid.equalsIgnoreCase(dev_uid)) {
				runOnUiThread(new java.lang.Runnable() {
					public void run() {
						// The device info is fetched again only when the write succeeded.
						if (result == 0) {
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
							if (mDeviceInfo != null) {
								CPPPPIPCChannelManagement.getInstance()
										.PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
							} else {
								LogHelper.v("mDeviceInfo", "mDeviceInfo = null");
							}
						} else {
							showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
						}
					}
				});
			}
		}
	}
}
