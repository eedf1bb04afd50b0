/*
 * A singleton relay that forwards device password replies, including private mode password reset
 * and check, to the single LoginDeviceCallback last registered. Registering a new one replaces the
 * old, and replies with no listener are dropped.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.LoginDeviceCallback;

/**
 * Holds the screen registered for device password replies and hands each reply from the device layer to it.
 */
public class LoginDeviceCallback_Manager implements LoginDeviceCallback {
	private static LoginDeviceCallback_Manager instance;
	/**
	 * Volatile, so the thread delivering replies sees the latest registration.
	 */
	private volatile LoginDeviceCallback mCallback;

	public static synchronized LoginDeviceCallback_Manager getInstance() {
		if (instance == null) {
			instance = new LoginDeviceCallback_Manager();
		}
		return instance;
	}

	/**
	 * Named setmCallback here, unlike setCallback in the other relays. Passing null unregisters.
	 */
	public void setmCallback(LoginDeviceCallback callback) {
		mCallback = callback;
	}

	@Override
	public void CallBack_SetNewSecurityPassword(String str, boolean b) {
		// Local copy, so clearing the listener concurrently cannot cause a NullPointerException
		// between the check and the call; each method below does the same.
		LoginDeviceCallback l = mCallback;
		if (l != null) {
			l.CallBack_SetNewSecurityPassword(str, b);
		}
	}

	@Override
	public void charmPassword(String uid, boolean b) {
		LoginDeviceCallback l = mCallback;
		if (l != null) {
			l.charmPassword(uid, b);
		}
	}

	@Override
	public void resetPrivateModePassword(String uid, boolean wSmartRet) {
		LoginDeviceCallback l = mCallback;
		if (l != null) {
			l.resetPrivateModePassword(uid, wSmartRet);
		}
	}

	@Override
	public void checkPrivateModePassword(String paramString, int paramInt, boolean paramBoolean) {
		LoginDeviceCallback l = mCallback;
		if (l != null) {
			l.checkPrivateModePassword(paramString, paramInt, paramBoolean);
		}
	}
}
