/*
 * Forwards error codes, each with the UID it concerns, to the single Push_ErrorMessageInterface
 * set through setmCallback.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.Push_ErrorMessageInterface;

/**
 * Holds the screen registered for error code replies and hands each reply from the device layer to it.
 */
public class Push_ErrorMessageCallback_Manager implements Push_ErrorMessageInterface {
	private static Push_ErrorMessageCallback_Manager instance;
	private volatile Push_ErrorMessageInterface mCallback;

	public static synchronized Push_ErrorMessageCallback_Manager getInstance() {
		if (instance == null) {
			instance = new Push_ErrorMessageCallback_Manager();
		}
		return instance;
	}

	public void setmCallback(Push_ErrorMessageInterface callback) {
		mCallback = callback;
	}

	@Override
	public void push_ErrorMessage(String UID, int ErrorCode) {
		// ErrorCode is passed on without any check or mapping; if no listener is set, the code is
		// dropped.
		Push_ErrorMessageInterface l = mCallback;
		if (l != null) {
			l.push_ErrorMessage(UID, ErrorCode);
		}
	}
}
