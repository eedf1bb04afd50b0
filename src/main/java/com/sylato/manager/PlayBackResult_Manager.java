/*
 * Forwards playback command results to the one PlaybackResultInterface last given to setmCallback.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.PlaybackResultInterface;

/**
 * Holds the screen registered for playback control replies and hands each reply from the device layer to it.
 */
public class PlayBackResult_Manager implements PlaybackResultInterface {
	private static PlayBackResult_Manager instance;
	private volatile PlaybackResultInterface mCallback;

	public static synchronized PlayBackResult_Manager getInstance() {
		if (instance == null) {
			instance = new PlayBackResult_Manager();
		}
		return instance;
	}

	/**
	 * A later registration replaces this one.
	 */
	public void setmCallback(PlaybackResultInterface callback) {
		mCallback = callback;
	}

	@Override
	public void push_PlaybackResult(int result, int cmd, int cmdSerial) {
		// result, cmd and cmdSerial pass through unchecked and in the same order; with no listener
		// they are dropped.
		PlaybackResultInterface l = mCallback;
		if (l != null) {
			l.push_PlaybackResult(result, cmd, cmdSerial);
		}
	}
}
