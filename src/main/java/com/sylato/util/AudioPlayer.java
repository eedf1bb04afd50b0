/*
 * A single playback thread pulls frames from the given queue and writes them to a streaming
 * AudioTrack. A frame that is too far ahead of the video is held in the thread, not put back in
 * the queue. AudioPlayStart and AudioPlayStop pair up under the object's lock, and
 * ClearAudioPlayer also empties the queue. playing, Stop and videoSec are volatile because the
 * thread reads them while screen code writes them.
 */
package com.sylato.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays the PCM (16-bit mono, 8000 Hz) a playback screen queues in its CustomBuffer, in step with
 * the video: a frame is held back while its second (head.sec) is up to MAX_AHEAD_SEC ahead of the
 * second of the last shown video frame (setSectongbu); one further off is not waited for. While Stop is set nothing is played. FileService takes the
 * phone's audio output (focus) for the playing.
 */
public class AudioPlayer {
	/**
	 * Frames 1 to 10 s ahead of the video wait; frames more than 10 s ahead, level with the video
	 * or behind it play at once.
	 */
	private static final int MAX_AHEAD_SEC = 10;
	/** Pauses the playing without ending it. */
	public volatile boolean Stop = false;
	private final CustomBuffer buffer;
	private volatile boolean playing = false;
	/**
	 * 0 until the first setSectongbu; while it is 0 or less, frames play as they arrive with no
	 * syncing.
	 */
	private volatile long videoSec = 0;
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

	public void FileService(Context context) {
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
	}

	public synchronized void AudioPlayStart() {
		if (playing) {
			return;
		}
		int size = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
		track = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 3200), AudioTrack.MODE_STREAM);
		// Started before the thread so the first write plays at once.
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
			// A held frame is kept across passes until it may play, so frames always leave in
			// queue order.
			if (frame == null) {
				frame = buffer.RemoveData();
			}
			// E.g. videoSec 100 and a frame at sec 103 give ahead 3, so it waits; sec 115 gives 15
			// and sec 99 gives -1, so both play now.
			long ahead = frame == null || frame.head == null || videoSec <= 0 ? 0 : frame.head.sec - videoSec;
			// Stop pauses by sleeping with the current frame kept, so nothing is dropped.
			if (Stop || frame == null || (ahead > 0 && ahead <= MAX_AHEAD_SEC)) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					return;
				}
				continue;
			}
			// Writes at most head.length bytes and never runs past the array.
			int len = frame.head != null ? Math.min(frame.head.length, frame.data.length) : frame.data.length;
			// In stream mode write blocks until the track has room, which paces the loop at
			// playback speed.
			track.write(frame.data, 0, len);
			frame = null;
		}
	}

	public synchronized void AudioPlayStop() {
		if (!playing) {
			return;
		}
		playing = false;
		try {
			// Waits at most 1 s; the track is then stopped and released either way.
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
	}
}
