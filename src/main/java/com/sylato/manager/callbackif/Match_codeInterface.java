/*
 * Listener for sensor pairing outcomes: timeout, success, invalid or already existing; only
 * success and exist carry the sensor's sSensorMatchCodeInfoType.
 */
package com.sylato.manager.callbackif;

import com.sylato.manager.sSensorMatchCodeInfoType;

/**
 * Replies about sensor pairing that the device layer hands to a screen through PushMatchCode_Manager.
 */
public interface Match_codeInterface {
	void push_MatchcodeTimeout();
	void push_MatchcodeSuccess(sSensorMatchCodeInfoType srensonMatch);
	void push_MatchcodeInvalid();
	void push_MatchcodeExist(sSensorMatchCodeInfoType srensonMatch);
}
