/*
 * Single-method listener that receives a playback control result with its cmd and cmdSerial.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about playback control that the device layer hands to a screen through PlayBackResult_Manager.
 */
public interface PlaybackResultInterface {
	void push_PlaybackResult(int result, int cmd, int cmdSerial);
}
