/*
 * A singleton relay that forwards JSON command set and get replies to the single
 * JsonCmdResultInterface last registered. With no listener the reply is dropped, and each new
 * registration replaces the old one.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.JsonCmdResultInterface;
import com.tutk.IOTC.JSONCMDIO;

/**
 * Holds the screen registered for JSON command replies and hands each reply from the device layer to it.
 */
public class JsonCmdResultCallbackImp implements JsonCmdResultInterface {
	private static JsonCmdResultCallbackImp instance;
	/**
	 * Volatile, so the listener set on one thread is the one the reply thread reads.
	 */
	private volatile JsonCmdResultInterface mCallback;

	public static synchronized JsonCmdResultCallbackImp getInstance() {
		if (instance == null) {
			instance = new JsonCmdResultCallbackImp();
		}
		return instance;
	}

	public void setCallback(JsonCmdResultInterface callback) {
		mCallback = callback;
	}

	@Override
	public void setJsonCmdResultCallback(String UID, int type, boolean isSuccess) {
		// Local copy keeps the null check and the call on the same listener if another thread
		// changes it.
		JsonCmdResultInterface l = mCallback;
		if (l != null) {
			l.setJsonCmdResultCallback(UID, type, isSuccess);
		}
	}

	@Override
	public void getJsonCmdResultCallback(String UID, int type, boolean b, int errorCode, JSONCMDIO jsonCMDMsgIO) {
		JsonCmdResultInterface l = mCallback;
		if (l != null) {
			// The JSONCMDIO object is handed on as is; this relay neither reads nor copies it.
			l.getJsonCmdResultCallback(UID, type, b, errorCode, jsonCMDMsgIO);
		}
	}
}
