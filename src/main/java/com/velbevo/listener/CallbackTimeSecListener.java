/*
 * Single-method callback the decoder makes once for each decoded frame.
 */
package com.velbevo.listener;

/**
 * Told by the decoder the time stamp, in seconds, of each frame it has decoded.
 */
public interface CallbackTimeSecListener {
	void onTimeSecDecodeFinish(int sec);
}
