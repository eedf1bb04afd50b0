/*
 * Opened through start; when the inherited Wi-Fi input screen calls next with the entered SSID and
 * password, both are passed on to the preparation screen with the AP-set action.
 */
package com.rensatra.app.ui.rjdevice;

import android.content.Context;
import android.content.Intent;

/**
 * First step of the access-point Wi-Fi set-up: the Wi-Fi the device is to join.
 */
public class Activity_0604_APSet1Activity extends Activity_0604_InPutWiFiActivity {
	public static void start(Context context) {
		context.startActivity(new Intent(context, Activity_0604_APSet1Activity.class));
	}

	@Override
	protected void next(String ssid, String pwd) {
		Activity_0604_DevPrepareActivity.start(f0604getActivity(), Activity_0604_DevPrepareActivity.m0604_ACTION_AP_SET, ssid, pwd);
	}
}
