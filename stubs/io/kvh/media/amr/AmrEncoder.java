package io.kvh.media.amr;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/*
 * Stand-in for the AMR-NB JNI encoder, handed on to Android's MediaCodec: one 20 ms frame of
 * 8000 Hz 16-bit PCM (160 samples) to one AMR frame per call.
 */
public class AmrEncoder {
	public enum Mode { MR475, MR515, MR59, MR67, MR74, MR795, MR102, MR122, MRDTX }

	private static final int[] BIT_RATES = { 4750, 5150, 5900, 6700, 7400, 7950, 10200, 12200 };
	private static MediaCodec codec;
	private static int codecMode = -1;

	/**
	 * The dtx flag is ignored in this stub, unlike the JNI encoder, which passes it on to turn
	 * discontinuous transmission on or off.
	 */
	public static synchronized void init(int dtx) {
		exit();
	}

	public static synchronized int encode(int mode, short[] pcm, byte[] out) {
		try {
			if (codec == null || codecMode != mode) {
				exit();
				MediaFormat f = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AMR_NB, 8000, 1);
				f.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATES[Math.min(mode, 7)]);
				codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AMR_NB);
				codec.configure(f, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
				codec.start();
				codecMode = mode;
			}
			byte[] in = new byte[pcm.length * 2];
			ByteBuffer.wrap(in).order(java.nio.ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(pcm);
			return AmrDecoder.run(codec, in, out);
		} catch (Exception e) {
			return -1;
		}
	}

	public static synchronized void exit() {
		if (codec != null) {
			codec.release();
			codec = null;
		}
		codecMode = -1;
	}
}
