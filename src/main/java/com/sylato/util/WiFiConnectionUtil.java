/*
 * One shared instance is used. The WifiManager is looked up through the application context on
 * each call, so no screen context is held. The single callback is replaced by each setCallBack,
 * and only that last screen hears about disconnects.
 */
package com.sylato.util;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.manager.callbackif.WiFiConnectionInterface;

/**
 * The phone's Wi-Fi for joining a device's hotspot: the screen told about the connection, a new
 * scan, and leaving the current network.
 */
public class WiFiConnectionUtil {
	private static WiFiConnectionUtil instance;
	private WiFiConnectionInterface callBack;

	public static synchronized WiFiConnectionUtil getInstance() {
		if (instance == null) {
			instance = new WiFiConnectionUtil();
		}
		return instance;
	}

	private WifiManager getWifiManager() {
		return (WifiManager) MyActivityMix_UbiaApplication.getInstance().getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
	}

	public WiFiConnectionInterface getCallBack() {
		return callBack;
	}

	public void setCallBack(WiFiConnectionInterface callBack) {
		this.callBack = callBack;
	}

	public void startScan() {
		// The scan is only requested; its results are read elsewhere.
		getWifiManager().startScan();
	}

	/** Leaves the current network and tells the screen. */
	public void disconnectedWiFi() {
		getWifiManager().disconnect();
		if (callBack != null) {
			// The screen is told as soon as the disconnect is requested, not when it has finished.
			callBack.disconnectedWiFi();
		}
	}

	/** An SSID as Android reports it, without the quotes around it. */
	public static String getSSID(String ssid) {
		// Only a value with quotes at both ends is unwrapped: "\"cam\"" gives "cam". A lone quote,
		// unquoted text or null comes back unchanged.
		if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
			return ssid.substring(1, ssid.length() - 1);
		}
		return ssid;
	}
}
