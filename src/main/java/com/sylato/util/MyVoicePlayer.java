/*
 * playWifi builds the byte message, encodes it once into a PCM buffer and starts a thread that
 * replays it through an AudioTrack. The static player field names the live thread; playWifi and
 * stopPlay both replace or clear it, which ends any older thread's loop.
 */
package com.sylato.util;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Sound-wave Wi-Fi set-up: plays the network's SSID and password, and the phone's address, as
 * tones a camera's microphone can hear, again and again until stopPlay. The data ("<ssid>\0
 * <password>\0" and the 4 address bytes) is sent after a 1000 Hz lead tone of 200 ms, one tone of
 * 40 ms for each 4 bits, at 1500 Hz + 100 Hz times the value.
 */
public class MyVoicePlayer {
	private static final int SAMPLE_RATE = 44100;
	/**
	 * volatile, because the loop reads it to learn that its thread is no longer current.
	 */
	private static volatile Thread player;

	public static synchronized void playWifi(String ssid, String key, int ip) {
		// Any earlier playback is stopped first, so only one tone stream runs at a time.
		stopPlay();
		byte[] text = (ssid + "\0" + key + "\0").getBytes();
		byte[] data = new byte[text.length + 4];
		System.arraycopy(text, 0, data, 0, text.length);
		for (int i = 0; i < 4; i++) {
			// The address bytes go lowest first: ip 0x04030201 gives 01 02 03 04.
			data[text.length + i] = (byte) (ip >> (8 * i));
		}
		final short[] pcm = encode(data);
		player = new Thread("MyVoicePlayer") {
			public void run() {
				AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
						AudioFormat.ENCODING_PCM_16BIT, pcm.length * 2, AudioTrack.MODE_STREAM);
				track.play();
				try {
					// The loop runs until another call replaces or clears player; the 500 ms sleep
					// leaves a gap between repeats, and an interrupt from stopPlay lands there.
					while (player == this) {
						track.write(pcm, 0, pcm.length);
						Thread.sleep(500);
					}
				} catch (InterruptedException e) {
					// stopped
				} finally {
					// Runs on every exit, so the track is always stopped and released.
					track.stop();
					track.release();
				}
			}
		};
		player.start();
	}

	private static short[] encode(byte[] data) {
		// 44100/5 = 8820 samples make 200 ms; 44100/25 = 1764 samples make 40 ms per nibble.
		int lead = SAMPLE_RATE / 5;
		int symbol = SAMPLE_RATE / 25;
		// Each byte takes two tones: 10 bytes give 8820 + 10*2*1764 = 44100 samples, which is 1 s.
		short[] pcm = new short[lead + data.length * 2 * symbol];
		tone(pcm, 0, lead, 1000);
		int pos = lead;
		for (byte b : data) {
			// The high nibble goes first: 0xA3 plays 2500 Hz then 1800 Hz, so tones range from
			// 1500 to 3000 Hz.
			tone(pcm, pos, symbol, 1500 + 100 * ((b >> 4) & 0x0F));
			pos += symbol;
			tone(pcm, pos, symbol, 1500 + 100 * (b & 0x0F));
			pos += symbol;
		}
		return pcm;
	}

	private static void tone(short[] pcm, int start, int len, int freq) {
		for (int i = 0; i < len; i++) {
			// Each tone's phase restarts at 0; the amplitude of 16000 stays below the 16-bit limit
			// of 32767.
			pcm[start + i] = (short) (Math.sin(2 * Math.PI * freq * i / SAMPLE_RATE) * 16000);
		}
	}

	public static synchronized void stopPlay() {
		Thread t = player;
		player = null;
		if (t != null) {
			// interrupt wakes the thread from its sleep; clearing player already ends the loop at
			// its next check.
			t.interrupt();
		}
	}
}
