/*
 * startWork runs the reader on a pool thread and starts a second pool thread for the heartbeat.
 * Each download or stop request is sent from a pool thread of its own. The volatile socket acts as
 * a generation token: both loops run only while it is still their socket, so stopListen, or a new
 * helper replacing this one, ends them. out is guarded by the helper's lock and send writes whole
 * messages under it. Requests made before the login has connected fail in send and are only
 * logged.
 */
package com.sylato.util;

import android.content.Context;

import com.baidu.push.WANStreamInterface;
import com.sylato.bean.DownLoadBean;
import com.tutk.IOTC.TCPsLanTcpResponseMsgHead;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

/**
 * The TCP stream of a camera reached by its address, for downloading its clips and pictures.
 * Messages both ways start with the 40-byte head of TCPsLanTcpResponseMsgHead (start code,
 * command, result, data length, stream type and id, ..., time, frame and packet numbers, low byte
 * first) followed by the data. startWork connects to port TCP_PORT of the camera, logs in (user
 * and password, 32 bytes each) and then keeps the link with a heartbeat every 5 s; every message
 * from the camera goes to the listener's callBackH264Data, and a lost link to socketFailed.
 * A download request names the file by its start second (time), stream type, sequence number and
 * zone data.
 */
public class WanStreamHelper {
	/**
	 * The port can be overridden by the system property; otherwise the default applies.
	 */
	public static final int TCP_PORT = Integer.getInteger("wanstream.port", 24260);
	/**
	 * Only one helper is live; getInstance closes the earlier one before replacing it.
	 */
	private static WanStreamHelper instance;
	private final String ip;
	private final WANStreamInterface listener;
	private volatile Socket socket;
	/**
	 * This is null until the connection is made and again after stopListen; send then throws "not
	 * connected".
	 */
	private OutputStream out;

	private WanStreamHelper(String ip, WANStreamInterface listener) {
		this.ip = ip;
		this.listener = listener;
	}

	/** The helper for this camera; one before it is closed. */
	public static synchronized WanStreamHelper getInstance(Context context, String ip, WANStreamInterface listener) {
		if (instance != null) {
			// Closing the old helper clears its socket first, so its reader sees it is stale and
			// does not call its listener's socketFailed.
			instance.stopListen();
		}
		instance = new WanStreamHelper(ip, listener);
		return instance;
	}

	public void startWork(final String user, final String password) {
		ThreadUtil.INST.excute(new Runnable() {
			public void run() {
				Socket s = new Socket();
				// The socket is published before connect so a stopListen during the 5 s connect
				// can close it and end the attempt.
				socket = s;
				try {
					s.connect(new InetSocketAddress(ip, TCP_PORT), 5000);
					synchronized (WanStreamHelper.this) {
						out = s.getOutputStream();
					}
					// The 64-byte login holds the user at 0 and the password at 32. Each is cut to
					// 31 bytes, so a zero byte always ends it; for example, a 40-byte user keeps
					// its first 31 bytes.
					byte[] login = new byte[64];
					byte[] u = user == null ? new byte[0] : user.getBytes();
					byte[] p = password == null ? new byte[0] : password.getBytes();
					System.arraycopy(u, 0, login, 0, Math.min(u.length, 31));
					System.arraycopy(p, 0, login, 32, Math.min(p.length, 31));
					send(TCPsLanTcpResponseMsgHead.eSLAVE_DEV_LOGIN_CMD_REQUEST, 0, 0, 0, 0, 0, login);
					// The heartbeat starts only after the login has been written.
					startHeartbeat(s);
					DataInputStream in = new DataInputStream(s.getInputStream());
					byte[] head = new byte[TCPsLanTcpResponseMsgHead.LENGTH];
					while (socket == s) {
						in.readFully(head);
						// The data length is read from head bytes 12-15, low byte first: bytes 10
						// 01 00 00 give 0x0110 = 272.
						int len = (head[12] & 0xFF) | (head[13] & 0xFF) << 8 | (head[14] & 0xFF) << 16 | (head[15] & 0xFF) << 24;
						// A negative length is read as no data.
						byte[] data = new byte[Math.max(0, len)];
						// readFully blocks until the whole body has arrived. An end of stream
						// raises an IOException, which leads to the failure path.
						in.readFully(data);
						// The listener is called on this reader thread, not on the UI thread.
						listener.callBackH264Data(ip, new TCPsLanTcpResponseMsgHead(head, data, data.length));
					}
				} catch (IOException e) {
					// Only the current link reports failure. After stopListen the close makes
					// readFully throw, and that exception is ignored here.
					if (socket == s) {
						stopListen();
						listener.socketFailed(ip);
					}
				}
			}
		});
	}

	private void startHeartbeat(final Socket s) {
		ThreadUtil.INST.excute(new Runnable() {
			public void run() {
				try {
					while (socket == s) {
						// The sleep comes first, so the first heartbeat goes 5 s after login. A
						// send after stopListen throws, which ends the loop silently.
						Thread.sleep(5000);
						send(TCPsLanTcpResponseMsgHead.eSLAVE_DEV_REFRESH_HEARTBEAT_REQUEST, 0, 0, 0, 0, 0, new byte[0]);
					}
				} catch (Exception e) {
					// link closed
				}
			}
		});
	}

	/**
	 * Being synchronized keeps the heartbeat and request threads from interleaving the bytes of
	 * two messages on the stream.
	 */
	private synchronized void send(int cmd, int streamType, int streamId, long time, int seq, int zone, byte[] data)
			throws IOException {
		if (out == null) {
			throw new IOException("not connected");
		}
		// The head layout is: start code at 0, command at 4, length at 12, stream type at 16 and
		// id at 17 (one byte each), time at 24-31, sequence at 32 and zone at 36. All other head
		// bytes stay zero.
		byte[] msg = new byte[TCPsLanTcpResponseMsgHead.LENGTH + data.length];
		putInt(msg, 0, TCPsLanTcpResponseMsgHead.SLAVE_DEV_START_CODE);
		putInt(msg, 4, cmd);
		putInt(msg, 12, data.length);
		msg[16] = (byte) streamType;
		msg[17] = (byte) streamId;
		// The 64-bit time is split into two ints, low word first; a negative int time is
		// sign-extended into the high word.
		putInt(msg, 24, (int) time);
		putInt(msg, 28, (int) (time >> 32));
		putInt(msg, 32, seq);
		putInt(msg, 36, zone);
		System.arraycopy(data, 0, msg, TCPsLanTcpResponseMsgHead.LENGTH, data.length);
		out.write(msg);
		out.flush();
	}

	private static void putInt(byte[] b, int offset, int v) {
		for (int i = 0; i < 4; i++) {
			// Writes the int low byte first: 0x01020304 becomes 04 03 02 01.
			b[offset + i] = (byte) (v >> (8 * i));
		}
	}

	private void request(boolean picture, int time, int streamType, int seq, short zone, boolean stop) {
		// stop wins over the picture choice. picture still selects the stream id, so a stop names
		// the same stream as its request.
		int cmd = stop ? TCPsLanTcpResponseMsgHead.eCLOSE_STREAM_REQUEST
				: picture ? TCPsLanTcpResponseMsgHead.eSHOW_PIC_REQUEST : TCPsLanTcpResponseMsgHead.eDOWNLOAD_FILE_REQUEST;
		int streamId = picture ? TCPsLanTcpResponseMsgHead.eSHOW_PIC : TCPsLanTcpResponseMsgHead.eDOWNLOAD_FILE;
		try {
			send(cmd, streamType, streamId, time, seq, zone, new byte[0]);
		} catch (IOException e) {
			LogHelper.e("WanStreamHelper", "request " + e.getMessage());
		}
	}

	/** Asks for a file: type 1 a picture, 0 a clip. */
	public void startToLoadFileTcpServer(final int type, final int time, final int streamType, final int seq, final short zone) {
		ThreadUtil.INST.excute(new Runnable() {
			public void run() {
				// Any type other than 1 is treated as a clip.
				request(type == 1, time, streamType, seq, zone, false);
			}
		});
	}

	/** Asks for each queued file. */
	public void startToLoadFileTcpServer(List<DownLoadBean> files) {
		final DownLoadBean[] queued;
		// The list is copied under its own lock, so a caller that changes it under the same lock
		// can go on at once. The requests then go out in list order from one pool thread.
		synchronized (files) {
			queued = files.toArray(new DownLoadBean[0]);
		}
		ThreadUtil.INST.excute(new Runnable() {
			public void run() {
				for (DownLoadBean bean : queued) {
					request(bean.getIsPicture() == 1, bean.getSec(), bean.getFilestreamType(), bean.getSeqNum(),
							bean.getZonedata(), false);
				}
			}
		});
	}

	/** Cancels the transfer of a file: type 1 a picture, 0 a clip. */
	public void stopToLoadFileTcpServer(final int type, final int time, final int streamType) {
		ThreadUtil.INST.excute(new Runnable() {
			public void run() {
				// A stop sends zero for the sequence and zone.
				request(type == 1, time, streamType, 0, (short) 0, true);
			}
		});
	}

	/** Closes the link; the listener is told nothing more. */
	public void stopListen() {
		Socket s = socket;
		// The socket is cleared before closing so the reader, the heartbeat and the failure path
		// all see that their link is stale.
		socket = null;
		synchronized (this) {
			// With out null, any later send throws instead of writing to a closed stream.
			out = null;
		}
		if (s != null) {
			try {
				s.close();
			} catch (IOException e) {
				LogHelper.e("WanStreamHelper", "close " + e.getMessage());
			}
		}
	}
}
