/*
 * Listener for JSON command replies keyed by UID and type; the get reply adds errorCode and the
 * JSONCMDIO message.
 */
package com.sylato.manager.callbackif;

import com.tutk.IOTC.JSONCMDIO;

/**
 * Replies about JSON command that the device layer hands to a screen through JsonCmdResultCallbackImp.
 */
public interface JsonCmdResultInterface {
	void setJsonCmdResultCallback(String UID, int type, boolean isSuccess);
	void getJsonCmdResultCallback(String UID, int type, boolean b, int errorCode, JSONCMDIO jsonCMDMsgIO);
}
