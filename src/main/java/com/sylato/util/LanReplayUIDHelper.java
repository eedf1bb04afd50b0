/*
 * A single shared instance runs one exchange at a time on a pool thread. The socket field
 * identifies the current exchange, so a newer startWork or StopListen cancels the older one, which
 * then posts nothing. Every exchange that is not cancelled ends with exactly one message, success
 * or failure.
 */
package com.sylato.util;

import android.os.Handler;

import java.net.DatagramSocket;

/**
 * Upgrades the UID of a camera on the LAN: startWork sends 0x5A 0x30 0 0 and the UID (32 bytes)
 * to port UID_PORT of the camera once a second, for up to 30 s. The camera answers 0x5A 0x31 and
 * a result byte; the handler gets 1118495 when it is 0, else (or without an answer) 404.
 */
public class LanReplayUIDHelper {
	public static final int UID_PORT = 24254;
	private static final int REPLACE_SUCCESS = 1118495, REPLACE_FAILED = 404;
	private static LanReplayUIDHelper instance;
	private Handler mHandler;
	private volatile DatagramSocket socket;

	public static synchronized LanReplayUIDHelper getInstance() {
		if (instance == null) {
			instance = new LanReplayUIDHelper();
		}
		return instance;
	}

	public void setmHandler(Handler handler) {
		this.mHandler = handler;
	}

	public void startWork(final String uid, final String ip) {
		StopListen();
		ThreadUtil.INST.excute(new Runnable() {
			public void run() {
				// -1 stands for no answer and maps to failure, like any non-zero result.
				int result = -1;
				DatagramSocket s = null;
				try {
					s = new DatagramSocket();
					socket = s;
					// The request is 4 header bytes plus 32 bytes for the UID; bytes 2 and 3 stay
					// 0.
					byte[] request = new byte[36];
					request[0] = 0x5A;
					request[1] = 0x30;
					byte[] id = uid.getBytes();
					// At most 31 UID bytes are copied, so the last byte stays 0 and ends the text.
					// For example, a 20-byte UID fills bytes 4 to 23 and zeros follow.
					System.arraycopy(id, 0, request, 4, Math.min(id.length, 31));
					// 0x31 is the answer code that the class comment names.
					byte[] answer = APHelper.ask(s, ip, UID_PORT, request, 0x31, 30);
					if (answer != null) {
						// The result byte sits at index 2, after 0x5A 0x31.
						result = answer[2];
					}
				} catch (Exception e) {
					LogHelper.e("LanReplayUIDHelper", "replace uid " + e.getMessage());
				}
				// A newer exchange has taken over, so its socket and the report are left to it. s
				// is null only when the socket could not be made, and that case still reports
				// failure.
				if (s != null && socket != s) {
					return;
				}
				// This exchange's socket is cleared and closed before the result is reported.
				StopListen();
				Handler h = mHandler;
				if (h != null) {
					h.sendEmptyMessage(result == 0 ? REPLACE_SUCCESS : REPLACE_FAILED);
				}
			}
		});
	}

	public void StopListen() {
		DatagramSocket s = socket;
		socket = null;
		if (s != null) {
			s.close();
		}
	}
}
