/*
 * Keeps one lazily created singleton holding a WifiManager from the application context, used for
 * scanning; the connected SSID is read through a fresh lookup and needs no instance.
 */
package com.rensatra.app.utils.manager;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi networks the phone sees and the one it is on.
 */
public class Class_0604_WifiManagerEx {
	private static Class_0604_WifiManagerEx instance;
	private final WifiManager wifiManager;

	/**
	 * The application context is used so the singleton never keeps the first caller's activity.
	 */
	private Class_0604_WifiManagerEx(Context context) {
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * Synchronized so that two threads calling at the same time cannot build two instances; the
	 * context of any later call is ignored.
	 */
	public static synchronized Class_0604_WifiManagerEx getInstance(Context context) {
		if (instance == null)
			instance = new Class_0604_WifiManagerEx(context);
		return instance;
	}

	/** The SSID the phone is connected to, without quotes; null when not on Wi-Fi. */
	public static String getWIFISSID(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		String ssid = info == null ? null : info.getSSID();
		// The platform reports UNKNOWN_SSID when the name can't be read, and that is treated the
		// same as not being connected.
		if (TextUtils.isEmpty(ssid) || WifiManager.UNKNOWN_SSID.equals(ssid))
			return null;
		// The platform wraps a readable name in double quotes, so a name given as "Home" with its
		// quotes comes back as Home; a name without both quotes is returned as it is.
		return ssid.startsWith("\"") && ssid.endsWith("\"") ? ssid.substring(1, ssid.length() - 1) : ssid;
	}

	/** The networks of the last scan, each SSID once; null when Wi-Fi is not available. */
	public List<ScanResult> getScanResultList() {
		if (wifiManager == null)
			return null;
		// startScan only asks for a new scan; getScanResults returns what the last finished scan
		// found, which may predate this call.
		wifiManager.startScan();
		List<ScanResult> results = wifiManager.getScanResults();
		if (results == null)
			return null;
		List<ScanResult> list = new ArrayList<>();
		List<String> seen = new ArrayList<>();
		for (ScanResult result : results) {
			// Hidden networks with an empty SSID are dropped, and of several access points sharing
			// an SSID only the first in the platform's order is kept.
			if (!TextUtils.isEmpty(result.SSID) && !seen.contains(result.SSID)) {
				seen.add(result.SSID);
				list.add(result);
			}
		}
		return list;
	}
}
