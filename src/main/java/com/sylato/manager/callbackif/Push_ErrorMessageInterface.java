/*
 * Single-method listener that receives an error code reported for the device with the given UID.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about error code that the device layer hands to a screen through Push_ErrorMessageCallback_Manager.
 */
public interface Push_ErrorMessageInterface {
	void push_ErrorMessage(String UID, int ErrorCode);
}
