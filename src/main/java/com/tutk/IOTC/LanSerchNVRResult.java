/*
 * Sorts a device found on the LAN into NVR or camera from its version text. For an NVR it reads
 * the channel count from the digits after the last "NVR". The second constructor uses a
 * Class_0604_LocalDevBean's model as that text, with port 0.
 */
package com.tutk.IOTC;

import com.libs.play.Class_0604_LocalDevBean;

import java.io.Serializable;

/**
 * A camera or NVR found on the LAN. The version text of an NVR ends in its channel count
 * ("...-NVR8"); its model names it an NVR.
 */
public class LanSerchNVRResult implements Serializable {
	public String UID;
	public String IP;
	public String version;
	public int port;
	public boolean isCheck;
	public boolean isSelect;
	public boolean isNVR;
	public boolean iscamera;
	private int dwSupportMaxChannelNs;

	public LanSerchNVRResult(String ip, String uid, String version, int port) {
		this.IP = ip;
		this.UID = uid;
		// Null becomes empty, so the checks below never see null.
		this.version = version == null ? "" : version;
		this.port = port;
		int i = this.version.toUpperCase().lastIndexOf("NVR");
		isNVR = i >= 0;
		iscamera = !isNVR;
		// "V2-NVR16" gives 16, while "NVR" alone or "NVR8A" leaves 0, because everything after the
		// match must be digits.
		if (isNVR && this.version.substring(i + 3).matches("\\d+")) {
			dwSupportMaxChannelNs = Integer.parseInt(this.version.substring(i + 3));
		}
	}

	public LanSerchNVRResult(Class_0604_LocalDevBean dev) {
		this(dev.getsIpaddr_1(), dev.getsDevId(), dev.getsDevModel(), 0);
	}

	public int getDwSupportMaxChannelNs() {
		return dwSupportMaxChannelNs;
	}

	/** Devices found on the LAN can be set up through their access point. */
	public int getFgSupportApMode() {
		return 1;
	}
}
