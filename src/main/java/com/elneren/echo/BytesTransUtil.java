/*
 * Turns 16-bit PCM samples into bytes for playback, through one shared instance.
 */
package com.elneren.echo;

/**
 * Conversions of PCM samples to bytes, little-endian as the audio track plays them.
 */
public class BytesTransUtil {
	private static final BytesTransUtil instance = new BytesTransUtil();

	public static BytesTransUtil getInstance() {
		return instance;
	}

	public byte[] Shorts2Bytes(short[] s) {
		byte[] b = new byte[s.length * 2];
		for (int i = 0; i < s.length; i++) {
			// The low byte goes first: 0x1234 gives 0x34 then 0x12, so the output is twice as long
			// as the sample count.
			b[2 * i] = (byte) s[i];
			b[2 * i + 1] = (byte) (s[i] >> 8);
		}
		return b;
	}
}
