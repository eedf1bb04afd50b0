/*
 * Forwards session channel creation, exit and reconnection events to the one
 * SessionManagerInterface last set through setmCallback.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.SessionManagerInterface;

/**
 * Holds the screen registered for session channel replies and hands each reply from the device layer to it.
 */
public class Session_Manager implements SessionManagerInterface {
	private static Session_Manager instance;
	private volatile SessionManagerInterface mCallback;

	public static synchronized Session_Manager getInstance() {
		if (instance == null) {
			instance = new Session_Manager();
		}
		return instance;
	}

	/**
	 * Replaces the previous listener.
	 */
	public void setmCallback(SessionManagerInterface callback) {
		mCallback = callback;
	}

	@Override
	public void creatSessionChannel(boolean isSuc) {
		// The result is dropped when no listener is set; nothing is retried or queued.
		SessionManagerInterface l = mCallback;
		if (l != null) {
			l.creatSessionChannel(isSuc);
		}
	}

	@Override
	public void exitSessionChannel(boolean b) {
		SessionManagerInterface l = mCallback;
		if (l != null) {
			l.exitSessionChannel(b);
		}
	}

	@Override
	public void channelReCon(String reConUid, boolean isOnline) {
		// reConUid and isOnline are handed on as received, in that order.
		SessionManagerInterface l = mCallback;
		if (l != null) {
			l.channelReCon(reConUid, isOnline);
		}
	}
}
