/*
 * Listener for white light replies: the success of a set, or the force and normal mode on-times
 * that were read.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about white light that the device layer hands to a screen through WhiteLightInfoCallbackManager.
 */
public interface WhiteLightInfoInterface {
	void setWhiteLightInfo(boolean isSucceed);
	void getWhiteLightInfo(int uForceModeOnSec, int uNormalModeOnSec);
}
