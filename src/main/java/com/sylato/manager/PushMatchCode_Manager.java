/*
 * Forwards the four sensor pairing outcomes (timeout, success, invalid and already existing) to
 * the one Match_codeInterface set through setmCallback.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.Match_codeInterface;

/**
 * Holds the screen registered for sensor pairing replies and hands each reply from the device layer to it.
 */
public class PushMatchCode_Manager implements Match_codeInterface {
	private static PushMatchCode_Manager instance;
	private volatile Match_codeInterface mCallback;

	public static synchronized PushMatchCode_Manager getInstance() {
		if (instance == null) {
			instance = new PushMatchCode_Manager();
		}
		return instance;
	}

	public void setmCallback(Match_codeInterface callback) {
		mCallback = callback;
	}

	@Override
	public void push_MatchcodeTimeout() {
		// Timeout and invalid carry no data, so the listener learns only which outcome occurred.
		Match_codeInterface l = mCallback;
		if (l != null) {
			l.push_MatchcodeTimeout();
		}
	}

	@Override
	public void push_MatchcodeSuccess(sSensorMatchCodeInfoType srensonMatch) {
		// The sSensorMatchCodeInfoType object is handed on by reference, so the listener sees the
		// caller's instance.
		Match_codeInterface l = mCallback;
		if (l != null) {
			l.push_MatchcodeSuccess(srensonMatch);
		}
	}

	@Override
	public void push_MatchcodeInvalid() {
		Match_codeInterface l = mCallback;
		if (l != null) {
			l.push_MatchcodeInvalid();
		}
	}

	@Override
	public void push_MatchcodeExist(sSensorMatchCodeInfoType srensonMatch) {
		// Takes the same argument type as success, so a listener can read the same fields in both
		// cases.
		Match_codeInterface l = mCallback;
		if (l != null) {
			l.push_MatchcodeExist(srensonMatch);
		}
	}
}
