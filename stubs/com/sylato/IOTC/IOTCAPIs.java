package com.sylato.IOTC;

import com.p2p.pppp_api.PPCS_APIs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/*
 * Stand-in for the native IOTC session API, over the PPCS stand-in (com.p2p.pppp_api): a session
 * id is handed out first, then connected to a UID.
 */
public class IOTCAPIs {
	private static final AtomicInteger nextId = new AtomicInteger();
	private static final Map<Integer, Integer> sessions = new ConcurrentHashMap<Integer, Integer>();

	public static int UBIC_Get_SessionID() {
		return nextId.getAndIncrement();
	}

	/** Returns the session id once connected, or the negative error of the connect. */
	public static int UBIC_Connect_ByUID_Parallel2(String uid, int sessionId, int flags) {
		int handle = PPCS_APIs.PPCS_Connect(uid, (byte) 1, 0);
		if (handle < 0) {
			return handle;
		}
		sessions.put(sessionId, handle);
		return sessionId;
	}

	public static int UBIC_Session_Close(int sessionId) {
		Integer handle = sessions.remove(sessionId);
		return handle == null ? PPCS_APIs.ERROR_PPCS_INVALID_SESSION_HANDLE : PPCS_APIs.PPCS_Close(handle);
	}
}
