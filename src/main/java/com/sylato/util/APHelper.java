/*
 * Runs one AP-mode set-up at a time on a worker thread. startWork builds the request and cancels
 * any earlier run, then ask resends over UDP; stopListen cancels a run by closing its socket. A
 * run reports only while the socket field still holds its own socket. Set account, password,
 * ipString, ipAddress and the handler before calling startWork.
 */
package com.sylato.util;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/**
 * Gives a camera on its own hotspot the Wi-Fi network to join (AP mode set-up). startWork sends,
 * once a second for up to 30 s, to port AP_PORT of the camera (ipString): 0x5A 0x10 0 0, the SSID
 * (32 bytes), the password (64 bytes) and the phone's address (ipAddress, 4 bytes, low first).
 * The camera answers 0x5A 0x11 and a result byte; the handler then gets 1111 for result 0, else
 * 1112, and 1112 also when no answer came.
 */
public class APHelper {
	public static final int AP_PORT = 24250;
	private static final int GET_MESSAGE_SUCCESS = 1111, GET_MESSAGE_ERROR = 1112;
	/** Whether a set-up is being sent or answered now. */
	public static boolean isSending = false;
	public static boolean isListening = false;

	public String account = "";
	public String password = "";
	public String ipString = "";
	public int ipAddress;
	private Handler mHandler;
	/**
	 * Marks the current run; volatile because the worker and callers of stopListen both read and
	 * swap it.
	 */
	private volatile DatagramSocket socket;

	public APHelper(Context context) {
	}

	public void setmHandler(Handler handler) {
		this.mHandler = handler;
	}

	/**
	 * Copies at most len - 1 bytes, so the field's last byte stays zero; longer text is cut and
	 * null gives an empty field. Example: a 40-byte SSID fills bytes 4 to 34, and byte 35 stays 0.
	 */
	private static void put(byte[] to, int offset, String text, int len) {
		byte[] b = text == null ? new byte[0] : text.getBytes();
		System.arraycopy(b, 0, to, offset, Math.min(b.length, len - 1));
	}

	public void startWork() {
		final byte[] request = new byte[4 + 32 + 64 + 4];
		request[0] = 0x5A;
		request[1] = 0x10;
		put(request, 4, account, 32);
		put(request, 36, password, 64);
		for (int i = 0; i < 4; i++) {
			// Writes the low byte first: for 0x0A01A8C0 the bytes are C0 A8 01 0A.
			request[100 + i] = (byte) (ipAddress >> (8 * i));
		}
		// Ends any earlier run first; that run then finds the socket changed and stays silent.
		stopListen();
		ThreadUtil.INST.excute(new Runnable() {
			public void run() {
				int result = -1;
				DatagramSocket s = null;
				isSending = true;
				isListening = true;
				try {
					s = new DatagramSocket();
					socket = s;
					byte[] answer = ask(s, ipString, AP_PORT, request, 0x11, 30);
					if (answer != null) {
						// The result is the byte after 0x5A 0x11; ask returns only answers of at
						// least 3 bytes, so index 2 exists.
						result = answer[2];
					}
				} catch (Exception e) {
					LogHelper.e("APHelper", "set wifi " + e.getMessage());
				} finally {
					isSending = false;
					isListening = false;
				}
				// A changed field means stopListen or a newer startWork cancelled this run, so it
				// returns without sending a message. If creating the socket failed, s is null and
				// an error is still sent.
				if (s != null && socket != s) {
					return;
				}
				stopListen();
				Handler h = mHandler;
				if (h != null) {
					// result stays -1 on timeout or exception, so anything other than a 0 result
					// byte gives GET_MESSAGE_ERROR.
					h.sendEmptyMessage(result == 0 ? GET_MESSAGE_SUCCESS : GET_MESSAGE_ERROR);
				}
			}
		});
	}

	/**
	 * Sends request to port of the camera at host once a second, at most tries times, until an
	 * answer comes that starts 0x5A, type (any answer for type -1): its bytes, or null when none
	 * came. Closing s (stopListen) ends it with an exception.
	 */
	static byte[] ask(DatagramSocket s, String host, int port, byte[] request, int type, int tries) throws IOException {
		// The 1 s receive timeout paces the resends, so with 30 tries the exchange lasts at most
		// about 30 s.
		s.setSoTimeout(1000);
		InetAddress to = InetAddress.getByName(host);
		byte[] buf = new byte[4096];
		for (int i = 0; i < tries; i++) {
			s.send(new DatagramPacket(request, request.length, to, port));
			try {
				DatagramPacket answer = new DatagramPacket(buf, buf.length);
				s.receive(answer);
				// Short or wrong-type packets are ignored but still use up a try.
				if (type < 0 || answer.getLength() >= 3 && buf[0] == 0x5A && buf[1] == type) {
					return Arrays.copyOf(buf, answer.getLength());
				}
			} catch (SocketTimeoutException e) {
				// no answer yet, send again
			}
		}
		return null;
	}

	/** Stops sending; the handler is told nothing more. */
	public void stopListen() {
		// The field is cleared before closing, so the worker's socket != s check sees the cancel.
		DatagramSocket s = socket;
		socket = null;
		if (s != null) {
			s.close();
		}
	}
}
