package com.my.IOTC;

import com.p2p.pppp_api.StandInDevice;
import com.tutk.IOTC.st_LanSearchInfo;

import java.util.List;

/*
 * Stand-in for the native IOTC LAN search: the devices found are the stand-in devices of this
 * machine (com.p2p.pppp_api.StandInDevice) that are online, at their loopback address.
 */
public class UBICAPIs {
	/** Searches for at most timeoutMs; num[0] is set to the count found. */
	public static st_LanSearchInfo[] IOTC_Lan_Search(int[] num, int timeoutMs) {
		List<StandInDevice> devices = StandInDevice.all();
		for (int i = devices.size() - 1; i >= 0; i--) {
			if (!devices.get(i).online) {
				devices.remove(i);
			}
		}
		st_LanSearchInfo[] found = new st_LanSearchInfo[devices.size()];
		for (int i = 0; i < found.length; i++) {
			StandInDevice d = devices.get(i);
			found[i] = new st_LanSearchInfo(field(d.uid, 21), field(d.ip, 16), d.port);
		}
		num[0] = found.length;
		return found;
	}

	private static byte[] field(String s, int len) {
		byte[] b = new byte[len];
		System.arraycopy(s.getBytes(), 0, b, 0, Math.min(len - 1, s.length()));
		return b;
	}
}
