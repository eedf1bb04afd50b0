/*
 * The same relay as for alarm mode: a lazy singleton forwards each upgrade reply to the screen set
 * last. The reply is dropped when none is set, and passing null unregisters the screen.
 */
package com.iomanager;


/**
 * Holds the screen registered for upgrade replies and hands each reply from the device layer to it.
 */
public class UpgradeCallback_Manager implements UpgradeStatebackInterface {
	private static UpgradeCallback_Manager instance;
	private volatile UpgradeStatebackInterface mCallback;

	public static synchronized UpgradeCallback_Manager getInstance() {
		if (instance == null) {
			instance = new UpgradeCallback_Manager();
		}
		return instance;
	}

	public void setmCallback(UpgradeStatebackInterface callback) {
		mCallback = callback;
	}

	@Override
	public void SetUpgradUrlcallback(boolean success) {
		// A local copy keeps the null check and the call on the same listener, even if another
		// thread changes the field in between.
		UpgradeStatebackInterface l = mCallback;
		if (l != null) {
			l.SetUpgradUrlcallback(success);
		}
	}
}
