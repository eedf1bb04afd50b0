package com.eyedot.fdkaac;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/*
 * Stand-in for the FDK AAC JNI codec, handed on to Android's MediaCodec: AAC-LC encoder from
 * 16-bit PCM and decoder to 16-bit PCM, one frame per call.
 */
public class FDKCodec {
	private static final String AAC = MediaFormat.MIMETYPE_AUDIO_AAC;
	private static final FDKCodec instance = new FDKCodec();
	private MediaCodec encoder, decoder;

	public static FDKCodec getInstance() {
		return instance;
	}

	public synchronized int initEncoder(int sampleRate, int channels, int bitRate) {
		try {
			MediaFormat f = MediaFormat.createAudioFormat(AAC, sampleRate, channels);
			f.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
			f.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
			encoder = MediaCodec.createEncoderByType(AAC);
			encoder.configure(f, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			encoder.start();
			return 0;
		} catch (Exception e) {
			encoder = null;
			return -1;
		}
	}

	/** AAC-LC, 8000 Hz, mono, as the devices send it. */
	public synchronized int initDecoder() {
		try {
			MediaFormat f = MediaFormat.createAudioFormat(AAC, 8000, 1);
			f.setByteBuffer("csd-0", ByteBuffer.wrap(new byte[] { 0x15, (byte) 0x88 }));
			decoder = MediaCodec.createDecoderByType(AAC);
			decoder.configure(f, null, null, 0);
			decoder.start();
			return 0;
		} catch (Exception e) {
			decoder = null;
			return -1;
		}
	}

	public synchronized void releaseEncoder() {
		if (encoder != null) {
			encoder.release();
			encoder = null;
		}
	}

	public synchronized void releaseDecoder() {
		if (decoder != null) {
			decoder.release();
			decoder = null;
		}
	}

	/** Encodes pcmLen bytes of PCM; returns the AAC bytes written to out, or -1. */
	public synchronized int encodeB(byte[] pcm, int pcmLen, byte[] out, int outLen) {
		return encoder == null ? -1 : run(encoder, pcm, pcmLen, out, outLen);
	}

	/** Decodes one AAC frame; returns the PCM bytes written to out, or -1. */
	public synchronized int decodeFrame(byte[] aac, int aacLen, byte[] out, int outLen) {
		return decoder == null ? -1 : run(decoder, aac, aacLen, out, outLen);
	}

	static int run(MediaCodec codec, byte[] in, int inLen, byte[] out, int outLen) {
		try {
			int i = codec.dequeueInputBuffer(10000);
			if (i >= 0) {
				ByteBuffer b = codec.getInputBuffer(i);
				b.clear();
				b.put(in, 0, Math.min(inLen, b.remaining()));
				codec.queueInputBuffer(i, 0, b.position(), System.nanoTime() / 1000, 0);
			}
			MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
			int o = codec.dequeueOutputBuffer(info, 10000);
			while (o >= 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
				codec.releaseOutputBuffer(o, false);
				o = codec.dequeueOutputBuffer(info, 10000);
			}
			if (o < 0) {
				return 0;
			}
			ByteBuffer ob = codec.getOutputBuffer(o);
			int n = Math.min(info.size, outLen);
			ob.position(info.offset);
			ob.get(out, 0, n);
			codec.releaseOutputBuffer(o, false);
			return n;
		} catch (Exception e) {
			return -1;
		}
	}
}
