package com.seuic.jni;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

/*
 * Stand-in for the mp4v2 JNI recorder, handed on to Android's MediaMuxer: H.264/H.265 access units
 * (Annex B) and AAC-LC frames (8000 Hz mono) into one MP4 file. The tracks are added at the first
 * key frame, whose parameter sets give the video format; video durations are in 1/90000 s, audio
 * frames last 1024 samples.
 */
public class Mp4v2Helper {
	private static MediaMuxer muxer;
	private static String path;
	private static int width, height, videoTrack = -1, audioTrack = -1;
	private static long videoUs, audioUs;

	public static synchronized int initMp4Encoder(String file, int w, int h, int isH265) {
		closeMp4Encoder();
		path = file;
		width = w;
		height = h;
		videoUs = audioUs = 0;
		return 0;
	}

	public static synchronized int mp4VEncode(byte[] data, int len, int flags, int duration, int isH265) {
		boolean key = (flags & 1) != 0;
		try {
			if (muxer == null) {
				if (!key || path == null) {
					return -1;
				}
				MediaFormat v = MediaFormat.createVideoFormat(isH265 == 1 ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
				v.setByteBuffer("csd-0", ByteBuffer.wrap(data, 0, len));
				MediaFormat a = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 8000, 1);
				a.setByteBuffer("csd-0", ByteBuffer.wrap(new byte[] { 0x15, (byte) 0x88 }));
				muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
				videoTrack = muxer.addTrack(v);
				audioTrack = muxer.addTrack(a);
				muxer.start();
			}
			MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
			info.set(0, len, videoUs, key ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
			muxer.writeSampleData(videoTrack, ByteBuffer.wrap(data, 0, len), info);
			videoUs += duration * 1000000L / 90000;
			return 0;
		} catch (Exception e) {
			return -1;
		}
	}

	public static synchronized int mp4AEncode(byte[] data, int len, int duration) {
		if (muxer == null || len <= 0) {
			return -1;
		}
		try {
			MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
			info.set(0, len, audioUs, 0);
			muxer.writeSampleData(audioTrack, ByteBuffer.wrap(data, 0, len), info);
			audioUs += 1024 * 1000000L / 8000;
			return 0;
		} catch (Exception e) {
			return -1;
		}
	}

	public static synchronized void closeMp4Encoder() {
		if (muxer != null) {
			try {
				muxer.stop();
			} catch (Exception e) {
				// nothing was written
			}
			muxer.release();
			muxer = null;
		}
	}
}
