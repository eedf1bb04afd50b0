package com.p2p.pppp_api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Stand-in for what the stand-in devices (StandInDevice) say on the local network: UDP on this
 * machine's loopback, each datagram 0x5A, a type, two bytes, then its data.
 * - LAN search, port 24200: 0x01 asks; each online device answers 0x02, its port (2 bytes, low
 *   first), UID (32 bytes from 4), MAC (18 bytes from 36) and model (32 bytes from 54; an NVR's
 *   ends in "NVR" and its channel count).
 * - Set-up over the camera's own hotspot (the first camera of the list is the one being set up):
 *   port 24250, 0x10 with the SSID (32 bytes from 4) and key (64 bytes from 36): the camera joins
 *   that network and answers 0x11 and result 0; port 24252, 0x20: the networks it sees, 0x21,
 *   result short at 2 (1: found), count short at 16, 36-byte records from 20 (security short,
 *   signal short, SSID).
 * - Port 24254, 0x30 with a UID from 4: 0x31 and result 0 when a device has that UID, else 1.
 * - Wi-Fi set-up by the phone's broadcasts (WiFiDirectConfig on 7681: "ssid=..&key=.."; MultiCast on
 *   7682: byte i of the SSID frame then the key frame is a datagram of 1 + (i << 8 | byte) bytes,
 *   each frame two hex digits of its text's length, "08", the text and eight hex digits): the
 *   camera joins the network and tells the phone, 0x03 and its UID from 4 to the sender's port
 *   24240, from port 24242, until the phone echoes it back there.
 */
public class StandInLan {
	public static final int SEARCH_PORT = 24200, AP_PORT = 24250, WIFI_PORT = 24252, UID_PORT = 24254,
			SMARTCONFIG_PORT = 7681, MULTICAST_PORT = 7682, ANNOUNCE_PORT = 24240, ANNOUNCE_ACK_PORT = 24242;
	private static final List<DatagramSocket> sockets = new ArrayList<DatagramSocket>();
	private static volatile Thread announcer;
	private static final TreeMap<Integer, Byte> multicast = new TreeMap<Integer, Byte>();

	/** Starts answering; a later start (of this or another class loader) takes the ports over. */
	public static synchronized void start() {
		for (DatagramSocket s : sockets) {
			s.close();
		}
		sockets.clear();
		for (int port : new int[] { SEARCH_PORT, AP_PORT, WIFI_PORT, UID_PORT, SMARTCONFIG_PORT, MULTICAST_PORT }) {
			serve(port);
		}
	}

	private static void serve(final int port) {
		final DatagramSocket s;
		try {
			s = bind(port);
		} catch (Exception e) {
			System.err.println("StandInLan: port " + port + ": " + e);
			return;
		}
		sockets.add(s);
		Thread t = new Thread("standin-lan-" + port) {
			public void run() {
				byte[] buf = new byte[65536];
				while (!s.isClosed()) {
					try {
						DatagramPacket p = new DatagramPacket(buf, buf.length);
						s.receive(p);
						byte[] d = new byte[p.getLength()];
						System.arraycopy(buf, 0, d, 0, d.length);
						for (byte[] a : answer(port, d, p.getAddress())) {
							s.send(new DatagramPacket(a, a.length, p.getSocketAddress()));
						}
					} catch (Exception e) {
						if (!s.isClosed()) {
							System.err.println("StandInLan: " + port + ": " + e);
						}
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	/** A socket on the loopback port; the latest one bound there gets what is sent to it. */
	private static DatagramSocket bind(int port) throws IOException {
		DatagramSocket s = new DatagramSocket(null);
		s.setReuseAddress(true);
		s.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		return s;
	}

	static synchronized List<byte[]> answer(int port, byte[] d, InetAddress from) {
		List<byte[]> out = new ArrayList<byte[]>();
		if (port == SMARTCONFIG_PORT) {
			String[] f = new String(d).split("&");
			if (f.length == 2 && f[0].startsWith("ssid=") && f[1].startsWith("key=")) {
				join(f[0].substring(5), f[1].substring(4), from);
			}
			return out;
		}
		if (port == MULTICAST_PORT) {
			multicast.put((d.length - 1) >> 8, (byte) (d.length - 1));
			String ssid = frame(0), key = ssid == null ? null : frame(ssid.length() + 12);
			if (key != null) {
				multicast.clear();
				join(ssid, key, from);
			}
			return out;
		}
		if (d.length < 4 || d[0] != 0x5A) {
			return out;
		}
		StandInDevice camera = setUpCamera();
		if (port == SEARCH_PORT && d[1] == 0x01) {
			int n = 0;
			for (StandInDevice dev : StandInDevice.all()) {
				n++;
				if (dev.online) {
					out.add(packet(0x02, new byte[] { (byte) dev.port, (byte) (dev.port >> 8) }, StandInDevice.str(dev.uid, 32),
							StandInDevice.str(String.format("02:00:00:00:00:%02X", n), 18),
							StandInDevice.str(dev.isNvr() ? "STANDIN-NVR" + dev.channels : "STANDIN-IPC", 32)));
				}
			}
		} else if (port == AP_PORT && d[1] == 0x10 && d.length >= 100 && camera != null) {
			joined(camera, StandInDevice.text(d, 4, 32), StandInDevice.text(d, 36, 64));
			out.add(packet(0x11, new byte[] { 0 }));
		} else if (port == WIFI_PORT && d[1] == 0x20 && camera != null) {
			byte[] a = new byte[20 + 2 * 36];
			a[2] = 1;
			a[16] = 2;
			String[] names = { "StandIn-WiFi", "StandIn-Guest" };
			for (int i = 0; i < names.length; i++) {
				a[20 + i * 36] = 4;
				a[22 + i * 36] = (byte) (80 - 20 * i);
				System.arraycopy(StandInDevice.str(names[i], 32), 0, a, 24 + i * 36, 32);
			}
			a[0] = 0x5A;
			a[1] = 0x21;
			out.add(a);
		} else if (port == UID_PORT && d[1] == 0x30 && d.length >= 36) {
			out.add(packet(0x31, new byte[] { (byte) (StandInDevice.get(StandInDevice.text(d, 4, 32)) != null ? 0 : 1) }));
		}
		return out;
	}

	/** 0x5A, the type, then the parts. */
	private static byte[] packet(int type, byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0x5A);
		out.write(type);
		for (byte[] p : parts) {
			out.write(p, 0, p.length);
		}
		return out.toByteArray();
	}

	/** The text of the multicast frame starting at index at, or null while it is incomplete. */
	private static String frame(int at) {
		int len = hex(at, 2);
		if (len < 0 || hex(at + 2, 2) != 8) {
			return null;
		}
		byte[] text = new byte[len];
		for (int i = 0; i < len + 8; i++) {
			Byte b = multicast.get(at + 4 + i);
			if (b == null) {
				return null;
			}
			if (i < len) {
				text[i] = b;
			}
		}
		return new String(text);
	}

	private static int hex(int at, int digits) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digits; i++) {
			Byte b = multicast.get(at + i);
			if (b == null) {
				return -1;
			}
			sb.append((char) (byte) b);
		}
		try {
			return Integer.parseInt(sb.toString(), 16);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** The camera being set up: the first camera of the list. */
	static StandInDevice setUpCamera() {
		for (StandInDevice dev : StandInDevice.all()) {
			if (!dev.isNvr()) {
				return dev;
			}
		}
		return null;
	}

	/** The camera keeps the network it joined as the Wi-Fi setting (SSID, key, mode, security). */
	private static void joined(StandInDevice camera, String ssid, String key) {
		byte[] wifi = new byte[68];
		System.arraycopy(StandInDevice.str(ssid, 32), 0, wifi, 0, 32);
		System.arraycopy(StandInDevice.str(key, 32), 0, wifi, 32, 32);
		camera.putSetting(834, wifi);
	}

	/** The camera joins the network and tells the phone at phone, until it echoes the message. */
	private static void join(String ssid, String key, final InetAddress phone) {
		final StandInDevice camera = setUpCamera();
		if (camera == null || announcer != null) {
			return;
		}
		joined(camera, ssid, key);
		announcer = new Thread("standin-lan-announce") {
			public void run() {
				try (DatagramSocket s = bind(ANNOUNCE_ACK_PORT)) {
					s.setSoTimeout(500);
					byte[] msg = packet(0x03, new byte[2], StandInDevice.str(camera.uid, 32));
					byte[] buf = new byte[1024];
					for (int i = 0; i < 60; i++) {
						s.send(new DatagramPacket(msg, msg.length, phone, ANNOUNCE_PORT));
						try {
							DatagramPacket echo = new DatagramPacket(buf, buf.length);
							s.receive(echo);
							if (echo.getLength() >= 2 && buf[0] == 0x5A && buf[1] == 0x03) {
								break;
							}
						} catch (SocketTimeoutException e) {
							// not heard yet, tell again
						}
					}
				} catch (Exception e) {
					System.err.println("StandInLan: announce " + e);
				}
				announcer = null;
			}
		};
		announcer.setDaemon(true);
		announcer.start();
	}
}
