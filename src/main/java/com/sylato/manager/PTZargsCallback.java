/*
 * Forwards PTZ get and set replies to the one PTZargsInterface last given to setmCallback, keeping
 * nothing but that listener.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.PTZargsInterface;

/**
 * Holds the screen registered for PTZ parameter replies and hands each reply from the device layer to it.
 */
public class PTZargsCallback implements PTZargsInterface {
	private static PTZargsCallback instance;
	private volatile PTZargsInterface mCallback;

	public static synchronized PTZargsCallback getInstance() {
		if (instance == null) {
			instance = new PTZargsCallback();
		}
		return instance;
	}

	/**
	 * Replaces any earlier listener; null stops delivery.
	 */
	public void setmCallback(PTZargsInterface callback) {
		mCallback = callback;
	}

	@Override
	public void getPTZargs(int ptz) {
		// ptz is forwarded as received; a reply that arrives with no listener set is dropped, not
		// kept for later.
		PTZargsInterface l = mCallback;
		if (l != null) {
			l.getPTZargs(ptz);
		}
	}

	@Override
	public void setPTZargs(boolean isSuccess) {
		PTZargsInterface l = mCallback;
		if (l != null) {
			l.setPTZargs(isSuccess);
		}
	}
}
