/*
 * Maps the capabilities text of a Wi-Fi scan result to one of the four security constants by
 * substring checks.
 */
package com.sylato.util;

import android.net.wifi.ScanResult;

/**
 * Security kind of a Wi-Fi network found in a scan.
 */
public class ENC_TYPE {
	public static final int SECURITY_NONE = 0;
	public static final int SECURITY_WEP = 1;
	public static final int SECURITY_PSK = 2;
	public static final int SECURITY_EAP = 3;

	/** 0 for an open network, 1 WEP, 2 WPA/WPA2 personal, 3 enterprise. */
	public static int getSecurity(ScanResult result) {
		// A null capabilities string reads as empty, so the network counts as SECURITY_NONE.
		String cap = result.capabilities == null ? "" : result.capabilities;
		// The order matters: WEP is tested first, and a text naming both PSK and EAP, such as
		// "[WPA2-PSK+EAP]", counts as PSK.
		if (cap.contains("WEP")) {
			return SECURITY_WEP;
		} else if (cap.contains("PSK") || cap.contains("SAE")) {
			return SECURITY_PSK;
		} else if (cap.contains("EAP")) {
			return SECURITY_EAP;
		}
		return SECURITY_NONE;
	}
}
