package com.sylato.util;

import android.os.Handler;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/**
 * Asks a camera on its own hotspot (at ipString) for the Wi-Fi networks it sees: startWork sends
 * 0x5A 0x20 0 0 to port WIFI_PORT once a second until an answer comes (at most 20 s). The answer
 * is the camera's list as it is (result short at 2, count short at 16, then 36-byte records from
 * 20: security, signal, 32-byte name) and goes to the handler as message 1111 with the bytes.
 */
public class KeerperAPWiFiHelper {
	public static final int WIFI_PORT = 24252;
	private static final int GET_WIFI_SUCCESS = 1111;
	public String ipString = "";
	private Handler mHandler;
	private volatile DatagramSocket socket;

	public void setmHandler(Handler handler) {
		this.mHandler = handler;
	}

	public void startWork() {
		stopListen();
		ThreadUtil.INST.excute(new Runnable() {
			public void run() {
				try {
					DatagramSocket s = new DatagramSocket();
					socket = s;
					s.setSoTimeout(1000);
					InetAddress to = InetAddress.getByName(ipString);
					byte[] request = { 0x5A, 0x20, 0, 0 };
					byte[] buf = new byte[4096];
					for (int i = 0; i < 20 && socket == s; i++) {
						s.send(new DatagramPacket(request, request.length, to, WIFI_PORT));
						try {
							DatagramPacket answer = new DatagramPacket(buf, buf.length);
							s.receive(answer);
							Handler h = mHandler;
							if (h != null && socket == s) {
								h.obtainMessage(GET_WIFI_SUCCESS, Arrays.copyOf(buf, answer.getLength())).sendToTarget();
							}
							break;
						} catch (SocketTimeoutException e) {
							// no answer yet, ask again
						}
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
