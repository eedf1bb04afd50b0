/*
 * Gives one activity's screens a single object for shared services: toasts and strings from its
 * resources, a two-button dialog that reports the choice through a callback, string settings via
 * PreferenceUtil, SD card checks via FileUtils, and the Wi-Fi and power system services. The wake
 * lock is the only state besides the activity. Nothing acts on it until initPower creates it, and
 * openPower and closePower each check whether it is held, so repeated calls never acquire or
 * release twice.
 */
package com.sylato.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.Toast;

import com.wise.telravio7.R;

/**
 * What screens (activities and their fragments) share: toasts, a confirm dialog, strings, saved
 * settings (in the app's preferences), the SD card and Wi-Fi state, and a wake lock that keeps
 * the screen on while a video plays (initPower, then openPower / closePower).
 */
public class ActivityHelper {
	/**
	 * Every toast, dialog and system-service lookup goes through this activity, and the helper
	 * keeps a strong reference to it.
	 */
	private final Activity activity;
	/**
	 * Null until initPower runs, so openPower and closePower do nothing before then.
	 */
	private PowerManager.WakeLock wakeLock;

	public ActivityHelper(Activity activity) {
		this.activity = activity;
	}

	public void showMessage(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	public void showMessage(int resId) {
		showMessage(activity.getString(resId));
	}

	public void showMessageLong(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
	}

	public void showMessageLong(int resId) {
		showMessageLong(activity.getString(resId));
	}

	public String getString(int resId) {
		return activity.getString(resId);
	}

	/** An OK / cancel dialog; the callback gets true for OK. */
	public void showDialog(String title, String msg, final ShowDialogCallback callback) {
		// Only the two buttons call the callback; closing the dialog with the back key calls
		// neither, since no cancel listener is set.
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(R.string.MyCameraStringMix_QueDing, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.callback(true);
					}
				})
				.setNegativeButton(R.string.MyCameraStringMix_QuXiao, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.callback(false);
					}
				}).show();
	}

	public String getConfig(String key) {
		return PreferenceUtil.getInstance().getString(key);
	}

	public void saveConfig(String key, String value) {
		PreferenceUtil.getInstance().putString(key, value);
	}

	public boolean isSDCardValid() {
		return FileUtils.isSDCardValid();
	}

	/** Whether the phone is on a camera's own hotspot (named "MyAP..."). */
	public boolean isConnectedToMyAp() {
		WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// The SSID is null when WifiManager or its connection info is missing; contains rather
		// than equals is used, so the double quotes Android puts around an SSID do not stop the
		// match.
		String ssid = wifi == null || wifi.getConnectionInfo() == null ? null : wifi.getConnectionInfo().getSSID();
		return ssid != null && ssid.contains("MyAP");
	}

	public Intent getWifiSettingIntent() {
		return new Intent(Settings.ACTION_WIFI_SETTINGS);
	}

	public void initPower() {
		PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
		// SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright; ON_AFTER_RELEASE resets the
		// user-activity timer on release, so the screen stays on a little after closePower.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "sylato:play");
	}

	public void openPower() {
		// Wake locks are reference counted by default, so the isHeld check keeps a second
		// openPower from adding a count that one closePower would not undo.
		if (wakeLock != null && !wakeLock.isHeld()) {
			wakeLock.acquire();
		}
	}

	public void closePower() {
		// Releasing a lock that is not held throws, hence the isHeld check.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}
}
