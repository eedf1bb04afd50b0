/*
 * Listener for flash music set and get replies, each keyed by the device's did.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about flash music that the device layer hands to a screen through FlashMusicCallbackImp.
 */
public interface FlashMusicInterface {
	void setFlashMusicCallback(String did, boolean result);
	void getFlashMusicCallback(String did, boolean result, int playState);
}
