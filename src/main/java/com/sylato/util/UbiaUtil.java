/*
 * Picks which audio stream the app's volume control should act on.
 */
package com.sylato.util;

import android.media.AudioManager;

/**
 * Audio settings of the phone.
 */
public class UbiaUtil {

	/** The stream the volume keys act on now: the call stream in a call, else music. */
	public static int getMasterStreamType(AudioManager audioManager) {
		int mode = audioManager.getMode();
		// The communication mode counts as a call too, so the voice-call stream is used during it.
		if (mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION) {
			return AudioManager.STREAM_VOICE_CALL;
		}
		return AudioManager.STREAM_MUSIC;
	}
}
