package com.recordSend.util;

import android.media.MediaRecorder;

/*
 * Stand-in for the sound level meter: records the microphone to a file with MediaRecorder and
 * reports the loudness since the last call.
 */
public class SoundMeter {
	private static final double EMA_FILTER = 0.6;
	private MediaRecorder mRecorder;
	private double mEMA;

	public void start(String name) {
		if (mRecorder != null) {
			return;
		}
		try {
			mRecorder = new MediaRecorder();
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mRecorder.setOutputFile(name);
			mRecorder.prepare();
			mRecorder.start();
			mEMA = 0;
		} catch (Exception e) {
			stop();
		}
	}

	public void stop() {
		if (mRecorder != null) {
			try {
				mRecorder.stop();
			} catch (RuntimeException e) {
				// nothing was recorded
			}
			mRecorder.release();
			mRecorder = null;
		}
	}

	/** Loudness, 0 to about 12, smoothed over the calls. */
	public double getAmplitude() {
		double amp = mRecorder == null ? 0 : mRecorder.getMaxAmplitude() / 2700.0;
		mEMA = EMA_FILTER * amp + (1.0 - EMA_FILTER) * mEMA;
		return mEMA;
	}
}
