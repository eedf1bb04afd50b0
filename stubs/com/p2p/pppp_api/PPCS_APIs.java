package com.p2p.pppp_api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the native PPCS peer-to-peer API (libPPCS_API). A session joins this process to a
 * StandInDevice registered under the UID; each of its 8 channels is a pair of byte streams.
 * Return codes follow the API: 0 or a byte count on success, a negative ERROR_PPCS_* otherwise.
 */
public class PPCS_APIs {
	public static final int ERROR_PPCS_SUCCESSFUL = 0;
	public static final int ERROR_PPCS_NOT_INITIALIZED = -1;
	public static final int ERROR_PPCS_TIME_OUT = -3;
	public static final int ERROR_PPCS_INVALID_ID = -4;
	public static final int ERROR_PPCS_INVALID_PARAMETER = -5;
	public static final int ERROR_PPCS_DEVICE_NOT_ONLINE = -6;
	public static final int ERROR_PPCS_INVALID_SESSION_HANDLE = -11;
	public static final int ERROR_PPCS_SESSION_CLOSED_REMOTE = -12;
	public static final int ERROR_PPCS_SESSION_CLOSED_CALLED = -14;
	public static final int ERROR_PPCS_USER_LISTEN_BREAK = -16;
	public static final int ERROR_PPCS_USER_CONNECT_BREAK = -19;
	public static final int CHANNELS = 8;

	public static boolean initialized;
	private static volatile boolean connectBreak;
	private static final AtomicInteger nextHandle = new AtomicInteger(1);
	private static final Map<Integer, Session> sessions = new ConcurrentHashMap<Integer, Session>();
	/** Sessions opened from the device side (PPCS_Listen): the same streams, directions swapped. */
	private static final Map<Integer, Session> listened = new ConcurrentHashMap<Integer, Session>();
	private static final Map<String, LinkedBlockingQueue<Session>> listeners = new ConcurrentHashMap<String, LinkedBlockingQueue<Session>>();
	private static volatile boolean listenBreak;

	/** One direction of one channel: chunks in arrival order, read as a byte stream. */
	static class Stream {
		private final LinkedBlockingQueue<byte[]> chunks = new LinkedBlockingQueue<byte[]>();
		private byte[] cur;
		private int pos;
		private int queued;

		void write(byte[] buf, int len) {
			byte[] c = new byte[len];
			System.arraycopy(buf, 0, c, 0, len);
			synchronized (this) {
				queued += len;
			}
			chunks.add(c);
		}

		/** Reads up to len bytes, waiting at most timeoutMs for all of them; returns the count read. */
		int read(byte[] buf, int off, int len, long timeoutMs, Session s) throws InterruptedException {
			long end = System.currentTimeMillis() + timeoutMs;
			int n = 0;
			while (n < len) {
				if (cur == null || pos == cur.length) {
					long wait = end - System.currentTimeMillis();
					cur = wait > 0 && !s.closed ? chunks.poll(Math.min(wait, 50), TimeUnit.MILLISECONDS) : null;
					pos = 0;
					if (cur == null) {
						if (s.closed || System.currentTimeMillis() >= end) {
							break;
						}
						continue;
					}
				}
				int k = Math.min(len - n, cur.length - pos);
				System.arraycopy(cur, pos, buf, off + n, k);
				pos += k;
				n += k;
			}
			synchronized (this) {
				queued -= n;
			}
			return n;
		}

		synchronized int size() {
			return queued;
		}
	}

	/** A session: streams from the app to the device and back, per channel. */
	public static class Session {
		public final int handle;
		public final StandInDevice device;
		final Stream[] toDevice;
		final Stream[] toApp;
		volatile boolean closed;
		Session mirror;

		Session(int handle, StandInDevice device) {
			this(handle, device, new Stream[CHANNELS], new Stream[CHANNELS]);
			for (int i = 0; i < CHANNELS; i++) {
				toDevice[i] = new Stream();
				toApp[i] = new Stream();
			}
		}

		Session(int handle, StandInDevice device, Stream[] toDevice, Stream[] toApp) {
			this.handle = handle;
			this.device = device;
			this.toDevice = toDevice;
			this.toApp = toApp;
		}

		/** Device side: reads exactly len bytes sent by the app, or returns false when closed. */
		public boolean deviceRead(int channel, byte[] buf, int len) throws InterruptedException {
			int n = 0;
			while (n < len && !closed) {
				n += toDevice[channel].read(buf, n, len - n, 500, this);
			}
			return n == len;
		}

		/** Device side: sends bytes to the app. */
		public void deviceWrite(int channel, byte[] buf) {
			if (!closed) {
				toApp[channel].write(buf, buf.length);
			}
		}

		public boolean isClosed() {
			return closed;
		}
	}

	/**
	 * The init string is ignored, and a second call returns 0 again. The PPCS library answers a
	 * repeated call with ERROR_PPCS_ALREADY_INITIALIZED.
	 */
	public static int PPCS_Initialize(byte[] initString) {
		initialized = true;
		return ERROR_PPCS_SUCCESSFUL;
	}

	public static int PPCS_DeInitialize() {
		for (Integer h : sessions.keySet()) {
			PPCS_ForceClose(h);
		}
		initialized = false;
		return ERROR_PPCS_SUCCESSFUL;
	}

	public static int PPCS_Connect(String did, byte bEnableLanSearch, int udpPort) {
		return PPCS_ConnectByServer(did, bEnableLanSearch, udpPort, null);
	}

	/**
	 * Nothing goes over a network: bEnableLanSearch, udpPort and serverString are ignored, and no
	 * PPCS_Initialize is needed first. The PPCS library searches and connects through its servers,
	 * and fails with ERROR_PPCS_NOT_INITIALIZED before initialisation.
	 */
	public static int PPCS_ConnectByServer(String did, byte bEnableLanSearch, int udpPort, String serverString) {
		connectBreak = false;
		if (did == null || did.trim().length() == 0) {
			return ERROR_PPCS_INVALID_ID;
		}
		LinkedBlockingQueue<Session> listener = listeners.get(did.trim().toUpperCase());
		if (listener != null) {
			Session s = new Session(nextHandle.getAndIncrement(), null);
			sessions.put(s.handle, s);
			listener.add(s);
			return s.handle;
		}
		StandInDevice device = StandInDevice.get(did.trim());
		if (device == null || !device.online) {
			return ERROR_PPCS_DEVICE_NOT_ONLINE;
		}
		if (connectBreak) {
			return ERROR_PPCS_USER_CONNECT_BREAK;
		}
		Session s = new Session(nextHandle.getAndIncrement(), device);
		sessions.put(s.handle, s);
		device.accept(s);
		return s.handle;
	}

	public static int PPCS_Connect_Break() {
		connectBreak = true;
		return ERROR_PPCS_SUCCESSFUL;
	}

	/** Waits up to timeoutSec for an app of this process to connect to did; returns the session. */
	public static int PPCS_Listen(String did, int timeoutSec, int udpPort, byte bEnableInternet, String apiLicense) {
		listenBreak = false;
		LinkedBlockingQueue<Session> q = new LinkedBlockingQueue<Session>();
		listeners.put(did.trim().toUpperCase(), q);
		try {
			for (long end = System.currentTimeMillis() + timeoutSec * 1000L; System.currentTimeMillis() < end && !listenBreak; ) {
				Session s = q.poll(100, TimeUnit.MILLISECONDS);
				if (s != null) {
					Session mirror = new Session(s.handle + 100000, null, s.toApp, s.toDevice);
					listened.put(mirror.handle, mirror);
					s.mirror = mirror;
					mirror.mirror = s;
					return mirror.handle;
				}
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			listeners.remove(did.trim().toUpperCase());
		}
		return listenBreak ? ERROR_PPCS_USER_LISTEN_BREAK : ERROR_PPCS_TIME_OUT;
	}

	public static int PPCS_Listen_Break() {
		listenBreak = true;
		return ERROR_PPCS_SUCCESSFUL;
	}

	/** The session behind a handle, from either side; null when closed or unknown. */
	public static Session getSession(int handle) {
		Session s = sessions.get(handle);
		return s != null ? s : listened.get(handle);
	}

	public static int PPCS_Write(int session, byte channel, byte[] buf, int len) {
		Session s = getSession(session);
		if (s == null) {
			return ERROR_PPCS_INVALID_SESSION_HANDLE;
		}
		if (s.closed) {
			return ERROR_PPCS_SESSION_CLOSED_REMOTE;
		}
		if (channel < 0 || channel >= CHANNELS || buf == null || len < 0 || len > buf.length) {
			return ERROR_PPCS_INVALID_PARAMETER;
		}
		s.toDevice[channel].write(buf, len);
		return len;
	}

	/**
	 * Reads size[0] bytes; size[0] is set to the count read. Returns ERROR_PPCS_TIME_OUT when fewer
	 * arrived within timeoutMs, a session error when the session is gone.
	 */
	public static int PPCS_Read(int session, byte channel, byte[] buf, int[] size, int timeoutMs) {
		Session s = getSession(session);
		if (s == null) {
			size[0] = 0;
			return ERROR_PPCS_INVALID_SESSION_HANDLE;
		}
		if (channel < 0 || channel >= CHANNELS || size[0] > buf.length) {
			size[0] = 0;
			return ERROR_PPCS_INVALID_PARAMETER;
		}
		int want = size[0];
		try {
			size[0] = s.toApp[channel].read(buf, 0, want, timeoutMs, s);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			size[0] = 0;
			return ERROR_PPCS_TIME_OUT;
		}
		if (size[0] == want) {
			return ERROR_PPCS_SUCCESSFUL;
		}
		return s.closed ? ERROR_PPCS_SESSION_CLOSED_REMOTE : ERROR_PPCS_TIME_OUT;
	}

	public static int PPCS_PktSend(int session, byte channel, byte[] buf, int len) {
		return PPCS_Write(session, channel, buf, len);
	}

	public static int PPCS_PktRecv(int session, byte channel, byte[] buf, int[] size, int timeoutMs) {
		Session s = getSession(session);
		int avail = s == null ? 0 : s.toApp[channel].size();
		if (avail > 0 && avail < size[0]) {
			size[0] = avail;
		}
		return PPCS_Read(session, channel, buf, size, timeoutMs);
	}

	/** Bytes still waiting in the channel, to the device (writeSize) and to the app (readSize). */
	public static int PPCS_Check_Buffer(int session, byte channel, int[] writeSize, int[] readSize) {
		Session s = getSession(session);
		if (s == null) {
			return ERROR_PPCS_INVALID_SESSION_HANDLE;
		}
		if (s.closed) {
			return ERROR_PPCS_SESSION_CLOSED_REMOTE;
		}
		if (writeSize != null) {
			writeSize[0] = s.toDevice[channel].size();
		}
		if (readSize != null) {
			readSize[0] = s.toApp[channel].size();
		}
		return ERROR_PPCS_SUCCESSFUL;
	}

	public static int PPCS_Close(int session) {
		Session s = sessions.remove(session);
		if (s == null) {
			s = listened.remove(session);
		}
		if (s == null) {
			return ERROR_PPCS_INVALID_SESSION_HANDLE;
		}
		s.closed = true;
		if (s.mirror != null) {
			s.mirror.closed = true;
		}
		return ERROR_PPCS_SUCCESSFUL;
	}

	public static int PPCS_ForceClose(int session) {
		return PPCS_Close(session);
	}

	public static String PPCS_GetAPIInformation() {
		return "{\"APIVersion\":\"standin\",\"SessionNumber\":" + (sessions.size() + listened.size()) + "}";
	}

	/** This side never logs in to a server: loginStatus[0] is 0. */
	public static int PPCS_LoginStatus_Check(byte[] loginStatus) {
		loginStatus[0] = 0;
		return initialized ? ERROR_PPCS_SUCCESSFUL : ERROR_PPCS_NOT_INITIALIZED;
	}
}
