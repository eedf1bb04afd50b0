/*
 * The scan results and saved networks are cached in the two list fields, and getWifiList returns
 * what the last startScan stored. connect turns Wi-Fi on, builds a configuration with
 * createWifiInfo and hands it to addAndEnableNetwork. That method re-reads the saved networks,
 * removes those with the same SSID, then adds and joins the new one.
 */
package com.sylato.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's Wi-Fi: on and off, scans, the network it is on (SSID as Android reports it, quotes
 * included, and its IP address with the first octet in the low byte), and joining a network such
 * as a camera's hotspot.
 */
public class WifiAdmin {

	public enum WifiCipherType {
		/**
		 * WIFICIPHER_INVALID makes connect return false without touching the saved networks.
		 */
		WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
	}

	private final WifiManager mWifiManager;
	/**
	 * This list stays empty until startScan has run.
	 */
	private List<ScanResult> mWifiList = new ArrayList<ScanResult>();
	private List<WifiConfiguration> mWifiConfiguration = new ArrayList<WifiConfiguration>();

	public WifiAdmin(Context context) {
		mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public boolean isWifiEnabled() {
		return mWifiManager.isWifiEnabled();
	}

	public void openWifi() {
		if (!mWifiManager.isWifiEnabled()) {
			mWifiManager.setWifiEnabled(true);
		}
	}

	public void closeWifi() {
		if (mWifiManager.isWifiEnabled()) {
			mWifiManager.setWifiEnabled(false);
		}
	}

	/** Starts a scan and keeps the networks found so far for getWifiList. */
	public void startScan() {
		mWifiManager.startScan();
		// getScanResults gives the latest finished scan, so this call stores results from before
		// the scan just requested. New networks show up on a later call.
		List<ScanResult> results = mWifiManager.getScanResults();
		mWifiList = results == null ? new ArrayList<ScanResult>() : results;
	}

	public void startScan(Context context) {
		// The context is ignored; this is the same as startScan().
		startScan();
	}

	public List<ScanResult> getWifiList() {
		return mWifiList;
	}

	/** Reads the networks saved on the phone. */
	@SuppressWarnings("MissingPermission")
	public void getConfiguration() {
		List<WifiConfiguration> list = mWifiManager.getConfiguredNetworks();
		// A null list is kept as an empty one, so the loop in addAndEnableNetwork never meets
		// null.
		mWifiConfiguration = list == null ? new ArrayList<WifiConfiguration>() : list;
	}

	private WifiInfo getConnectionInfo() {
		return mWifiManager.getConnectionInfo();
	}

	/** The current network's SSID, "" when not on Wi-Fi. */
	public String getSSID() {
		WifiInfo info = getConnectionInfo();
		// The SSID comes with its quotes, e.g. "\"cam\""; WiFiConnectionUtil.getSSID removes them.
		return info == null || info.getSSID() == null ? "" : info.getSSID();
	}

	public int getIPAddress() {
		WifiInfo info = getConnectionInfo();
		// 0 means no connection info. StringUtils.getip turns the value into dotted text.
		return info == null ? 0 : info.getIpAddress();
	}

	public int getIpAddress() {
		return getIPAddress();
	}

	/** An open network (a camera's own hotspot). */
	public WifiConfiguration createWifiInfo(String ssid) {
		return createWifiInfo(ssid, "", WifiCipherType.WIFICIPHER_NOPASS);
	}

	private WifiConfiguration createWifiInfo(String ssid, String password, WifiCipherType type) {
		WifiConfiguration config = new WifiConfiguration();
		// Text SSIDs are given to Android inside double quotes; the WEP key and passphrase are
		// quoted the same way below.
		config.SSID = "\"" + ssid + "\"";
		if (type == WifiCipherType.WIFICIPHER_NOPASS) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else if (type == WifiCipherType.WIFICIPHER_WEP) {
			config.wepKeys[0] = "\"" + password + "\"";
			config.wepTxKeyIndex = 0;
			// For WEP, key slot 0 holds the key and is used for sending, with shared-key
			// authentication.
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
		} else {
			// WPA and any other type except NOPASS and WEP fall through to a WPA pre-shared key.
			config.preSharedKey = "\"" + password + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		}
		return config;
	}

	/** Adds the network (replacing a saved one of the same SSID) and joins it. */
	public boolean addAndEnableNetwork(WifiConfiguration config) {
		getConfiguration();
		for (WifiConfiguration saved : mWifiConfiguration) {
			// The comparison is on the quoted SSID, so the configuration must be quoted the way
			// createWifiInfo does it. Every saved match is removed, duplicates included.
			if (config.SSID.equals(saved.SSID)) {
				mWifiManager.removeNetwork(saved.networkId);
			}
		}
		int id = mWifiManager.addNetwork(config);
		// addNetwork gives -1 on failure. enableNetwork with true disables the other networks, and
		// its result only says whether the request was taken, not that the phone has joined.
		return id != -1 && mWifiManager.enableNetwork(id, true);
	}

	/** Joins the network with the password, turning Wi-Fi on first. */
	public boolean connect(String ssid, String password, WifiCipherType type) {
		openWifi();
		// This is checked after Wi-Fi has been turned on, so an invalid type still switches Wi-Fi
		// on.
		if (type == WifiCipherType.WIFICIPHER_INVALID) {
			return false;
		}
		return addAndEnableNetwork(createWifiInfo(ssid, password, type));
	}
}
