package com.sylato.util;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.tutk.IOTC.getCountBack;

/**
 * Plays the PCM (16-bit mono, 8000 Hz) a playback screen queues in its CustomBuffer, in step with
 * the video: a frame is held back while its second (head.sec) is ahead of the second of the last
 * shown video frame (setSectongbu). While Stop is set nothing is played. After each frame played,
 * the screen given to FileService is told how many frames still wait and the frame's second.
 */
public class AudioPlayer {
	/** Pauses the playing without ending it. */
	public volatile boolean Stop = false;
	private final CustomBuffer buffer;
	private volatile boolean playing = false;
	private volatile long videoSec = 0;
	private volatile getCountBack countBack;
	private AudioTrack track;
	private Thread playThread;

	public AudioPlayer(CustomBuffer buffer) {
		this.buffer = buffer;
	}

	public boolean isAudioPlaying() {
		return playing;
	}

	/** The second of the video frame now shown. */
	public void setSectongbu(int sec) {
		videoSec = sec;
	}

	public void FileService(getCountBack countBack) {
		this.countBack = countBack;
	}

	public synchronized void AudioPlayStart() {
		if (playing) {
			return;
		}
		int size = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
		track = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 3200), AudioTrack.MODE_STREAM);
		track.play();
		playing = true;
		playThread = new Thread(new Runnable() {
			@Override
			public void run() {
				play();
			}
		}, "AudioPlayer");
		playThread.start();
	}

	private void play() {
		CustomBufferData frame = null;
		while (playing) {
			if (frame == null) {
				frame = buffer.RemoveData();
			}
			if (Stop || frame == null || (videoSec > 0 && frame.head != null && frame.head.sec > videoSec)) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					return;
				}
				continue;
			}
			int len = frame.head != null ? Math.min(frame.head.length, frame.data.length) : frame.data.length;
			track.write(frame.data, 0, len);
			getCountBack cb = countBack;
			if (cb != null) {
				cb.countback(buffer.getDataSize());
				cb.TimeTickback(frame.head != null ? (int) frame.head.sec : 0);
			}
			frame = null;
		}
	}

	public synchronized void AudioPlayStop() {
		if (!playing) {
			return;
		}
		playing = false;
		try {
			playThread.join(1000);
		} catch (InterruptedException e) {
			LogHelper.e("AudioPlayer", "stop " + e.getMessage());
		}
		track.stop();
		track.release();
		track = null;
		playThread = null;
	}

	/** Ends the playing and drops what waits, when the screen closes. */
	public void ClearAudioPlayer() {
		AudioPlayStop();
		buffer.ClearAll();
		countBack = null;
	}
}
