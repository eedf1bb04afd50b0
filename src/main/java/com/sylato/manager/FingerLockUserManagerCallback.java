/*
 * A singleton relay that forwards each finger lock user reply from the device layer to the one
 * FingerLockUserManagerInterface last registered. Replies that arrive while no listener is set are
 * dropped. Setting a new listener replaces the old one, so only the most recently registered
 * screen hears replies.
 */
package com.sylato.manager;

import com.sylato.bean.FingerLockBean;
import com.sylato.manager.callbackif.FingerLockUserManagerInterface;

/**
 * Holds the screen registered for finger lock user replies and hands each reply from the device layer to it.
 */
public class FingerLockUserManagerCallback implements FingerLockUserManagerInterface {
	private static FingerLockUserManagerCallback instance;
	/**
	 * Volatile, so the forwarding thread sees a listener registered from another thread.
	 */
	private volatile FingerLockUserManagerInterface mCallback;

	public static synchronized FingerLockUserManagerCallback getInstance() {
		if (instance == null) {
			instance = new FingerLockUserManagerCallback();
		}
		return instance;
	}

	/**
	 * Passing null unregisters. Replies that arrive after that are discarded, not queued.
	 */
	public void setCallback(FingerLockUserManagerInterface callback) {
		mCallback = callback;
	}

	@Override
	public void openLockCallback(boolean success) {
		// Copied to a local so that clearing the listener mid-call cannot turn the check-then-call
		// into a NullPointerException. Every method below repeats this pattern.
		FingerLockUserManagerInterface l = mCallback;
		if (l != null) {
			l.openLockCallback(success);
		}
	}

	@Override
	public void getFingerLockUsersList(boolean b, FingerLockBean fingerLockUser) {
		FingerLockUserManagerInterface l = mCallback;
		if (l != null) {
			l.getFingerLockUsersList(b, fingerLockUser);
		}
	}

	@Override
	public void delFingerLockUser(boolean isSuccess) {
		FingerLockUserManagerInterface l = mCallback;
		if (l != null) {
			l.delFingerLockUser(isSuccess);
		}
	}

	@Override
	public void editFingerLockUser(boolean isSuccess) {
		FingerLockUserManagerInterface l = mCallback;
		if (l != null) {
			l.editFingerLockUser(isSuccess);
		}
	}

	@Override
	public void addFingerLockUser(boolean success, int resultCode) {
		// resultCode is passed through unchanged; this relay does not interpret any code.
		FingerLockUserManagerInterface l = mCallback;
		if (l != null) {
			l.addFingerLockUser(success, resultCode);
		}
	}
}
