/*
 * Uses one bound UDP socket both to send search requests and to receive answers. Research opens it
 * on first use and sends from a pool thread, while a listener thread started with the socket
 * parses answers until StopListen takes the socket away and closes it. The field is volatile, and
 * the listener compares it with its own copy, so a listener whose socket has been taken away stops
 * at its next check. onResult and makeResult are protected, so a subclass can change what reaches
 * the handler.
 */
package com.sylato.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.tutk.IOTC.LanSearchResult;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Searches the LAN for cameras over UDP. The helper listens on its port and sends the search
 * (0x5A 0x01 0 0) from there to SEARCH_PORT of the setting "lansearch.host" (default this
 * machine). A camera answers 0x5A 0x02, its port (2 bytes, low first), UID (32 bytes from 4), MAC
 * (18 bytes from 36) and name or version (32 bytes from 54), each NUL padded. Each answer goes to
 * the handler as message 17 with the result; ipString keeps the address of the last one.
 */
public class DeviceSerachHelper {
	public static final int SEARCH_PORT = 24200;
	public static final int SEARCHLAN_SUCCESS = 17;
	private static final String SEARCH_HOST = System.getProperty("lansearch.host", "127.0.0.1");

	public Handler mHandler;
	public String ipString = "";
	private final int port;
	/**
	 * Null while not listening; set and cleared only inside the synchronized Research and
	 * StopListen.
	 */
	private volatile DatagramSocket socket;

	public DeviceSerachHelper(int port) {
		this.port = port;
	}

	public void setHandler(Handler handler) {
		this.mHandler = handler;
	}

	public void setCallBackAndStartListenSearch(Handler handler, Context context) {
		this.mHandler = handler;
		Research(context);
	}

	/** Sends a new search, starting to listen first when needed. */
	public synchronized void Research(Context context) {
		startListen();
		// Kept in a local so the send uses this socket even if StopListen clears the field first.
		final DatagramSocket s = socket;
		if (s == null) {
			return;
		}
		// Sent off the calling thread, as Android throws for network use on the main thread.
		ThreadUtil.INST.excute(new Runnable() {
			public void run() {
				try {
					byte[] request = { 0x5A, 0x01, 0, 0 };
					s.send(new DatagramPacket(request, request.length, InetAddress.getByName(SEARCH_HOST), SEARCH_PORT));
				} catch (Exception e) {
					LogHelper.e("DeviceSerachHelper", "search " + e.getMessage());
				}
			}
		});
	}

	private void startListen() {
		// A later search reuses the open socket and its listener.
		if (socket != null) {
			return;
		}
		try {
			// Created unbound because the reuse-address option has to be set before bind.
			DatagramSocket s = new DatagramSocket(null);
			s.setReuseAddress(true);
			// Broadcast is enabled so the search host may be a broadcast address.
			s.setBroadcast(true);
			// Binds all local addresses on the helper's port; if that fails, socket stays null and
			// Research sends nothing.
			s.bind(new InetSocketAddress(port));
			socket = s;
		} catch (Exception e) {
			LogHelper.e("DeviceSerachHelper", "listen " + e.getMessage());
			return;
		}
		final DatagramSocket s = socket;
		ThreadUtil.INST.excute(new Runnable() {
			public void run() {
				// One buffer serves every packet; each answer's fields are copied out before the
				// next receive.
				byte[] buf = new byte[1024];
				// Runs only while this socket is still the current one.
				while (socket == s) {
					try {
						DatagramPacket packet = new DatagramPacket(buf, buf.length);
						s.receive(packet);
						byte[] d = packet.getData();
						// 86 bytes is 54 of header and fields plus the 32-byte name field, the
						// shortest answer that holds every field read below.
						if (packet.getLength() < 86 || d[0] != 0x5A || d[1] != 0x02) {
							continue;
						}
						String ip = packet.getAddress().getHostAddress();
						// Low byte first, e.g. bytes 0x90 0x5E give 0x5E90 = 24208.
						int devPort = (d[2] & 0xFF) | (d[3] & 0xFF) << 8;
						onResult(ip, text(d, 4, 32), text(d, 36, 18), text(d, 54, 32), devPort);
					} catch (Exception e) {
						// Closing the socket in StopListen makes receive throw, which ends the
						// thread; any other error ends it too.
						break;
					}
				}
			}
		});
	}

	private static String text(byte[] d, int offset, int len) {
		// Copies just this field so the conversion sees only its own bytes.
		byte[] b = new byte[len];
		System.arraycopy(d, offset, b, 0, len);
		return StringUtils.getStringFromByte(b);
	}

	/** A camera answered: tell the screen. */
	protected void onResult(String ip, String uid, String mac, String name, int devPort) {
		// Recorded even when no handler is set.
		ipString = ip;
		Handler h = mHandler;
		if (h != null) {
			// The message is handled on the handler's thread, not on the listener thread.
			h.obtainMessage(SEARCHLAN_SUCCESS, makeResult(ip, uid, mac, name, devPort)).sendToTarget();
		}
	}

	protected Object makeResult(String ip, String uid, String mac, String name, int devPort) {
		return new LanSearchResult(ip, uid, mac, devPort);
	}

	public synchronized void StopListen() {
		DatagramSocket s = socket;
		// Clearing the field first makes the listener's check fail, and close wakes its blocked
		// receive.
		socket = null;
		if (s != null) {
			s.close();
		}
	}

	/** Whether the phone's own hotspot is on. */
	public static boolean isWifiApEnabled(Context context) {
		try {
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			// Calls the WifiManager method by reflection; any failure, such as the method not
			// being found, gives false.
			return (Boolean) WifiManager.class.getMethod("isWifiApEnabled").invoke(wm);
		} catch (Exception e) {
			return false;
		}
	}
}
