package com.example.mulicast;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/*
 * Stand-in for the multicast Wi-Fi configuration sender: while mStartdFlag is set it repeats the
 * SSID and key strings, one byte per datagram whose length carries the byte and its index
 * (1 + (index << 8 | byte) bytes), the way a camera in configuration mode reads them. The target
 * is the setting "multicast.config.host" (default this machine), port 7682.
 */
public class MultiCast {
	public static volatile boolean mStartdFlag;

	/** Sends until mStartdFlag is cleared; run it on a thread of its own. */
	public void startSendMultiCast(String ssid, String key) {
		byte[] data = (ssid + key).getBytes();
		try (DatagramSocket socket = new DatagramSocket()) {
			InetAddress to = InetAddress.getByName(System.getProperty("multicast.config.host", "127.0.0.1"));
			while (mStartdFlag) {
				for (int i = 0; i < data.length && mStartdFlag; i++) {
					byte[] pad = new byte[1 + (i << 8 | (data[i] & 0xff))];
					socket.send(new DatagramPacket(pad, pad.length, to, 7682));
					Thread.sleep(5);
				}
			}
		} catch (Exception e) {
			mStartdFlag = false;
		}
	}
}
