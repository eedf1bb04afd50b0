/*
 * Forwards user-change notices to the one Push_UserInofChangeInterface last set through
 * setmCallback.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.Push_UserInofChangeInterface;

/**
 * Holds the screen registered for user change replies and hands each reply from the device layer to it.
 */
public class Push_UserInfoChangeCallback_Manager implements Push_UserInofChangeInterface {
	private static Push_UserInfoChangeCallback_Manager instance;
	private volatile Push_UserInofChangeInterface mCallback;

	public static synchronized Push_UserInfoChangeCallback_Manager getInstance() {
		if (instance == null) {
			instance = new Push_UserInfoChangeCallback_Manager();
		}
		return instance;
	}

	/**
	 * A replaced listener takes effect from the next notice, since each notice reads the field
	 * afresh.
	 */
	public void setmCallback(Push_UserInofChangeInterface callback) {
		mCallback = callback;
	}

	@Override
	public void push_UserInofChange(int type) {
		// type goes through as received; this class does not interpret it.
		Push_UserInofChangeInterface l = mCallback;
		if (l != null) {
			l.push_UserInofChange(type);
		}
	}
}
