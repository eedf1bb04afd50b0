package io.kvh.media.amr;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
 * Stand-in for the AMR-NB JNI decoder, handed on to Android's MediaCodec: one AMR frame to 160
 * samples of 8000 Hz 16-bit PCM per call. The state is a handle of the decoder.
 */
public class AmrDecoder {
	private static final Map<Long, MediaCodec> decoders = new ConcurrentHashMap<Long, MediaCodec>();
	private static long next = 1;

	public static synchronized long init() {
		try {
			MediaCodec c = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AMR_NB);
			c.configure(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AMR_NB, 8000, 1), null, null, 0);
			c.start();
			decoders.put(next, c);
			return next++;
		} catch (Exception e) {
			return 0;
		}
	}

	public static void decode(long state, byte[] amr, short[] pcm) {
		MediaCodec c = decoders.get(state);
		if (c != null) {
			byte[] out = new byte[pcm.length * 2];
			int n = run(c, amr, out);
			// When the codec has no output within its 10 ms wait, pcm is left as it was, unlike
			// the JNI decoder, which fills the frame on every call.
			if (n > 0) {
				ByteBuffer.wrap(out, 0, n).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(pcm, 0, n / 2);
			}
		}
	}

	public static void exit(long state) {
		MediaCodec c = decoders.remove(state);
		if (c != null) {
			c.release();
		}
	}

	/** One buffer through a started codec; returns the bytes put in out. */
	static int run(MediaCodec codec, byte[] in, byte[] out) {
		int i = codec.dequeueInputBuffer(10000);
		if (i >= 0) {
			ByteBuffer b = codec.getInputBuffer(i);
			b.clear();
			b.put(in, 0, Math.min(in.length, b.remaining()));
			codec.queueInputBuffer(i, 0, b.position(), System.nanoTime() / 1000, 0);
		}
		MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
		int o = codec.dequeueOutputBuffer(info, 10000);
		if (o < 0) {
			return 0;
		}
		ByteBuffer ob = codec.getOutputBuffer(o);
		int n = Math.min(info.size, out.length);
		ob.position(info.offset);
		ob.get(out, 0, n);
		codec.releaseOutputBuffer(o, false);
		return n;
	}
}
