/*
 * Forwards user list, add, delete and edit results to the single NvrUserManagerInterface most
 * recently given to setmCallback, passing each argument through as received.
 */
package com.sylato.manager;

import com.sylato.bean.NvrUser;
import com.sylato.manager.callbackif.NvrUserManagerInterface;

/**
 * Holds the screen registered for NVR user replies and hands each reply from the device layer to it.
 */
public class NvrUser_Manager implements NvrUserManagerInterface {
	private static NvrUser_Manager instance;
	private volatile NvrUserManagerInterface mCallback;

	public static synchronized NvrUser_Manager getInstance() {
		if (instance == null) {
			instance = new NvrUser_Manager();
		}
		return instance;
	}

	/**
	 * Overwrites the previous listener, which then stops getting results; null turns delivery off.
	 */
	public void setmCallback(NvrUserManagerInterface callback) {
		mCallback = callback;
	}

	@Override
	public void getNvrUserList(boolean isSuccess, NvrUser nvrUser) {
		// The local copy makes the null check and the call use the same listener, even if another
		// thread swaps it in between.
		NvrUserManagerInterface l = mCallback;
		if (l != null) {
			l.getNvrUserList(isSuccess, nvrUser);
		}
	}

	@Override
	public void addNvrUser(boolean isAddSuccess) {
		NvrUserManagerInterface l = mCallback;
		if (l != null) {
			l.addNvrUser(isAddSuccess);
		}
	}

	@Override
	public void delNvrUser(boolean isDeSuccess) {
		NvrUserManagerInterface l = mCallback;
		if (l != null) {
			l.delNvrUser(isDeSuccess);
		}
	}

	@Override
	public void editNvrUser(boolean isDeSuccess) {
		NvrUserManagerInterface l = mCallback;
		if (l != null) {
			l.editNvrUser(isDeSuccess);
		}
	}
}
