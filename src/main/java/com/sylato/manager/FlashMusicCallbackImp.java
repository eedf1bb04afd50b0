/*
 * A singleton relay that hands flash music set and get replies from the device layer to the single
 * FlashMusicInterface last registered. A new registration replaces the old one, and with none
 * registered the reply is dropped.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.FlashMusicInterface;

/**
 * Holds the screen registered for flash music replies and hands each reply from the device layer to it.
 */
public class FlashMusicCallbackImp implements FlashMusicInterface {
	private static FlashMusicCallbackImp instance;
	/**
	 * Volatile, so a change made on the UI thread is visible to the reply thread.
	 */
	private volatile FlashMusicInterface mCallback;

	public static synchronized FlashMusicCallbackImp getInstance() {
		if (instance == null) {
			instance = new FlashMusicCallbackImp();
		}
		return instance;
	}

	public void setCallback(FlashMusicInterface callback) {
		mCallback = callback;
	}

	@Override
	public void setFlashMusicCallback(String did, boolean result) {
		// Read once so that a concurrent unregister cannot null the field between the check and
		// the call.
		FlashMusicInterface l = mCallback;
		if (l != null) {
			l.setFlashMusicCallback(did, result);
		}
	}

	@Override
	public void getFlashMusicCallback(String did, boolean result, int playState) {
		FlashMusicInterface l = mCallback;
		if (l != null) {
			l.getFlashMusicCallback(did, result, playState);
		}
	}
}
