/*
 * Each startWork runs one request on a pool thread with its own socket. The socket field marks the
 * current request, so stopListen or a newer startWork closes that socket and keeps its answer from
 * being delivered.
 */
package com.sylato.util;

import android.os.Handler;

import java.net.DatagramSocket;

/**
 * Asks a camera on its own hotspot (at ipString) for the Wi-Fi networks it sees: startWork sends
 * 0x5A 0x20 0 0 to port WIFI_PORT once a second until an answer comes (at most 20 s). The answer
 * is the camera's list as it is (result short at 2, count short at 16, then 36-byte records from
 * 20: security, signal, 32-byte name) and goes to the handler as message 1111 with the bytes.
 */
public class KeerperAPWiFiHelper {
	public static final int WIFI_PORT = 24252;
	private static final int GET_WIFI_SUCCESS = 1111;
	/**
	 * Must be set before startWork; the worker reads it when it sends.
	 */
	public String ipString = "";
	private Handler mHandler;
	/**
	 * volatile, so the worker sees the null that stopListen sets.
	 */
	private volatile DatagramSocket socket;

	public void setmHandler(Handler handler) {
		this.mHandler = handler;
	}

	public void startWork() {
		// Stopping first means only the newest request can post an answer.
		stopListen();
		ThreadUtil.INST.excute(new Runnable() {
			public void run() {
				try {
					DatagramSocket s = new DatagramSocket();
					socket = s;
					byte[] answer = APHelper.ask(s, ipString, WIFI_PORT, new byte[] { 0x5A, 0x20, 0, 0 }, -1, 20);
					Handler h = mHandler;
					// socket == s drops an answer from a request that was stopped while it waited.
					if (answer != null && h != null && socket == s) {
						h.obtainMessage(GET_WIFI_SUCCESS, answer).sendToTarget();
					}
					s.close();
				} catch (Exception e) {
					LogHelper.e("KeerperAPWiFiHelper", "wifi list " + e.getMessage());
				}
			}
		});
	}

	public void stopListen() {
		DatagramSocket s = socket;
		socket = null;
		if (s != null) {
			s.close();
		}
	}
}
