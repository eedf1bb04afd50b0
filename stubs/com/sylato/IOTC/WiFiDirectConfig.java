package com.sylato.IOTC;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/*
 * Stand-in for the native Wi-Fi smart-config library: while started, it repeats UDP datagrams
 * holding the SSID and key for a camera listening on the network. The target is the setting
 * "smartconfig.host" (default this machine) and port "smartconfig.port" (default 7681).
 */
public class WiFiDirectConfig {
	private static volatile Thread sender;
	private static volatile int srcIPAddr;

	public static synchronized int StartnetConfig(String auth, final String ssid, final String key, final int timeoutMs) {
		StopConfig();
		sender = new Thread("smartconfig") {
			public void run() {
				try (DatagramSocket socket = new DatagramSocket()) {
					InetAddress to = InetAddress.getByName(System.getProperty("smartconfig.host", "127.0.0.1"));
					int port = Integer.getInteger("smartconfig.port", 7681);
					socket.connect(to, port);
					byte[] a = socket.getLocalAddress().getAddress();
					srcIPAddr = (a[3] & 0xff) << 24 | (a[2] & 0xff) << 16 | (a[1] & 0xff) << 8 | (a[0] & 0xff);
					byte[] msg = ("ssid=" + ssid + "&key=" + key).getBytes();
					long end = System.currentTimeMillis() + timeoutMs;
					while (sender == this && System.currentTimeMillis() < end) {
						socket.send(new DatagramPacket(msg, msg.length));
						Thread.sleep(100);
					}
				} catch (Exception e) {
					// stopped, or no network
				}
			}
		};
		sender.start();
		return 0;
	}

	public static synchronized int StopConfig() {
		sender = null;
		return 0;
	}

	/** The IPv4 address the datagrams are sent from, in host order (first octet in the low byte). */
	public static int GetSocketSrcIPAddr() {
		return srcIPAddr;
	}

	/** The screen stops listening for the library's answers: the sending stops too. */
	public static void unregisterUBICListener(IRegisterUBIAListener listener) {
		StopConfig();
	}
}
