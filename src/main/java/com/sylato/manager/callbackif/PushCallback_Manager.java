/*
 * A process-wide relay, created lazily, holds at most one listener and forwards each registration
 * reply to it. Replies that arrive while no listener is set are dropped.
 */
package com.sylato.manager.callbackif;

import com.sylato.manager.Push_UserInfoInterface;

/**
 * Holds the screen registered for user registration replies and hands each reply from the device layer to it.
 */
public class PushCallback_Manager implements Push_UserInfoInterface {
	private static PushCallback_Manager instance;
	/**
	 * Volatile, so the delivering thread sees a listener set on another thread; setting a new one
	 * replaces the old.
	 */
	private volatile Push_UserInfoInterface mCallback;

	public static synchronized PushCallback_Manager getInstance() {
		if (instance == null) {
			instance = new PushCallback_Manager();
		}
		return instance;
	}

	public void setmCallback(Push_UserInfoInterface callback) {
		mCallback = callback;
	}

	@Override
	public void push_guest_registerUser(boolean isSuccess) {
		// The listener is read once into a local, so clearing it concurrently between the check
		// and the call cannot cause a null dereference.
		Push_UserInfoInterface l = mCallback;
		if (l != null) {
			l.push_guest_registerUser(isSuccess);
		}
	}

	@Override
	public void push_admin_registerUser(String oldAdminUUID, String newAdminUUID) {
		Push_UserInfoInterface l = mCallback;
		if (l != null) {
			l.push_admin_registerUser(oldAdminUUID, newAdminUUID);
		}
	}
}
