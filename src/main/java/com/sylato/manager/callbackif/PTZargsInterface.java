/*
 * Listener for PTZ parameter replies: either the value read or the result of a set.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about PTZ parameter that the device layer hands to a screen through PTZargsCallback.
 */
public interface PTZargsInterface {
	void getPTZargs(int ptz);
	void setPTZargs(boolean isSuccess);
}
