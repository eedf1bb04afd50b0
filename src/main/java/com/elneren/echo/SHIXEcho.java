/*
 * All state is static, so one canceller serves the whole process. openInit sizes the filter to the
 * echo tail, Reset (also reached through open) clears what was learned, and DataEcho adapts the
 * weights sample by sample while it cleans a frame. The shared arrays are only touched under the
 * class lock.
 */
package com.elneren.echo;

/**
 * Acoustic echo canceller: an NLMS adaptive filter learns the path from the played samples to the
 * microphone and subtracts its estimate of the echo from each recorded frame.
 */
public class SHIXEcho {
	private static final int MAX_TAIL = 1024;
	private static final double STEP = 0.3;
	private static double[] weights = new double[256];
	private static short[] history = new short[256];
	private static int pos;

	public static int open(int mode) {
		Reset();
		return 0;
	}

	/** frameSize samples a frame, an echo tail of tailLength samples (at most 1024 are modelled). */
	public static synchronized int openInit(int frameSize, int tailLength, int sampleRate) {
		// The tail is clamped to 1..1024: a tail of 2000 gives 1024 taps, and 0 or less gives 1,
		// which keeps the modulo in DataEcho from dividing by zero.
		int n = Math.max(1, Math.min(tailLength, MAX_TAIL));
		weights = new double[n];
		history = new short[n];
		pos = 0;
		return 0;
	}

	public static synchronized void Reset() {
		java.util.Arrays.fill(weights, 0);
		java.util.Arrays.fill(history, (short) 0);
		pos = 0;
	}

	/**
	 * Writes to out the mic frame less the estimated echo of the played frame; channels &gt; 1
	 * means the played frame is interleaved and only its first channel is the reference.
	 */
	public static synchronized void DataEcho(short[] mic, short[] played, short[] out, int channels) {
		int n = weights.length;
		int len = Math.min(mic.length, out.length);
		for (int i = 0; i < len; i++) {
			int ref = i * Math.max(channels, 1);
			// history is a ring whose newest sample sits at pos. With channels 2, sample i=3 reads
			// played[6]; past the end of played, the reference is silence.
			history[pos] = ref < played.length ? played[ref] : 0;
			// energy starts at 1 so the step never divides by zero when the reference is silent.
			double echo = 0, energy = 1;
			// Walks backward from the newest sample, so weights[k] pairs with the sample that is k
			// steps old.
			for (int k = 0, j = pos; k < n; k++, j = j == 0 ? n - 1 : j - 1) {
				echo += weights[k] * history[j];
				energy += (double) history[j] * history[j];
			}
			double err = mic[i] - echo;
			double g = STEP * err / energy;
			for (int k = 0, j = pos; k < n; k++, j = j == 0 ? n - 1 : j - 1) {
				weights[k] += g * history[j];
			}
			// The residual is the output. It is clamped to the 16-bit range before the cast, so
			// large errors saturate instead of wrapping.
			out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, err));
			pos = (pos + 1) % n;
		}
	}
}
