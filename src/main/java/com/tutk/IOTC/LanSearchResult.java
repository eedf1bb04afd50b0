/*
 * Holds one device found on the LAN and whether it offers camera mode, flagged 1 or 0. It is built
 * from address fields, copied from another result, or made from a Class_0604_LocalDevBean, whose
 * model decides the flag.
 */
package com.tutk.IOTC;

import com.libs.play.Class_0604_LocalDevBean;

import java.io.Serializable;

/**
 * A camera found on the LAN. Devices whose model names an NVR do not offer the camera mode.
 */
public class LanSearchResult implements Serializable {
	public String UID;
	public String IP;
	public String MAC;
	public int port;
	public boolean isCheck;
	public boolean isSelect;
	public boolean iscamera;
	private int fgSupportCamera = 1;

	public LanSearchResult(String ip, String uid, String mac, int port) {
		this.IP = ip;
		this.UID = uid;
		this.MAC = mac;
		this.port = port;
	}

	public LanSearchResult(LanSearchResult r) {
		// Only the address fields and the flag are carried over, so isCheck, isSelect and iscamera
		// start false.
		this(r.IP, r.UID, r.MAC, r.port);
		this.fgSupportCamera = r.fgSupportCamera;
	}

	public LanSearchResult(Class_0604_LocalDevBean dev) {
		this(dev.getsIpaddr_1(), dev.getsDevId(), "", 0);
		// A null model counts as a camera, and "xnvr4" matches regardless of case and gives 0.
		this.fgSupportCamera = dev.getsDevModel() != null && dev.getsDevModel().toUpperCase().contains("NVR") ? 0 : 1;
	}

	public int getFgSupportCamera() {
		return fgSupportCamera;
	}
}
