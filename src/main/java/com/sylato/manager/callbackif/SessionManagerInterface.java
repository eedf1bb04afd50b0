/*
 * Listener for session channel creation and exit results, and for reconnection with the device's
 * online state.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about session channel that the device layer hands to a screen through Session_Manager.
 */
public interface SessionManagerInterface {
	void creatSessionChannel(boolean isSuc);
	void exitSessionChannel(boolean b);
	void channelReCon(String reConUid, boolean isOnline);
}
