/*
 * Three stateless static helpers: the maker name, and two that start system settings screens from
 * any context.
 */
package com.sylato.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Sends the user to the phone's settings that keep the app alive for alarm pushes.
 */
public class MobileInfoUtils {

	/** The phone maker, e.g. "Meizu". */
	public static String getMobileType() {
		// The maker string as the device reports it, in the device's own capitalisation.
		return Build.MANUFACTURER;
	}

	/** Opens the app's settings page, where its start-up and background rights are set. */
	public static void jumpStartInterface(Context context) {
		// The "package" URI opens the details page for this app rather than the list of all apps.
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", context.getPackageName(), null));
		// NEW_TASK lets a context that is not an activity, such as the application, start the
		// screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Asks to leave the app out of battery optimisation; false when there is nothing to ask (old
	 * Android, or already left out).
	 */
	public static boolean jumpPowerInterface(Context context) {
		// Battery optimisation exemption exists from Android 6 (API 23); earlier versions return
		// false without showing anything.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return false;
		}
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		if (pm.isIgnoringBatteryOptimizations(context.getPackageName())) {
			return false;
		}
		// This action shows a system dialog for this package; the app must declare
		// REQUEST_IGNORE_BATTERY_OPTIMIZATIONS for the dialog to open.
		Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
				Uri.parse("package:" + context.getPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		// True only means the dialog was started, not that the user agreed.
		return true;
	}
}
