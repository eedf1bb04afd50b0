/*
 * Turns compressed camera frames into raw YUV pictures with a MediaCodec decoder that it creates
 * lazily and rebuilds whenever the codec number changes. decode() queues one frame through
 * queue(), then drains every ready picture with dequeue(). dequeue() repacks each picture into
 * mYuv through pack(), using the size, stride and colour layout that readFormat() last stored.
 * decodebmp() then converts that buffer to ARGB through VRConfig. The codec, mYuv and the format
 * fields persist between calls, and any failure releases the codec so the next frame starts a
 * fresh one.
 */
package com.sylato.vr;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.sylato.util.LogHelper;
import com.velbevo.listener.CallbackTimeSecListener;

import java.nio.ByteBuffer;

/**
 * Decodes the H.264 (codec 1) or H.265 (codec 4) frames of a camera stream with the platform's
 * MediaCodec decoder: decode() draws each picture on a GLView, decodebmp() returns it as a
 * Bitmap. Each decoded picture's time goes to the CallbackTimeSecListener.
 */
public class SurfaceDecoder {

	private static final String TAG = "SurfaceDecoder";
	private static final long TIMEOUT_US = 10000;

	private MediaCodec mCodec;
	private int mCodecType;
	private int mWidth;
	private int mHeight;
	private int mStride;
	private int mSliceHeight;
	private int mColorFormat = VRConfig.YUV420_PLANAR;
	/**
	 * Packed picture, Y plane then chroma; it is reused across frames while the frame size stays
	 * the same.
	 */
	private byte[] mYuv;
	private CallbackTimeSecListener mCallbackTimeSecListener;

	/** Gets the decoder ready for a new stream drawn on a GLView. */
	public void SoftDecoderPrePare() {
		release();
	}

	/** Gets the decoder ready for a new stream decoded to bitmaps. */
	public void SoftDecoderPrePareForBitmap() {
		release();
	}

	public void setmCallbackTimeSecListener(CallbackTimeSecListener listener) {
		mCallbackTimeSecListener = listener;
	}

	/**
	 * Decodes one frame and draws the pictures it yields on view. Returns the number of pictures,
	 * or -1 when the decoder failed.
	 */
	public int decode(int codec, long timestamp, boolean isIFrame, byte[] data, GLView view) {
		int count = 0;
		try {
			// A decoder usually holds frames back, so zero pictures for a frame is normal, and one
			// call can also yield several.
			queue(codec, timestamp, isIFrame, data);
			while (dequeue()) {
				count++;
				if (view != null) {
					view.getRenderer().update(mWidth, mHeight, mYuv, mColorFormat);
				}
				if (mCallbackTimeSecListener != null) {
					mCallbackTimeSecListener.onTimeSecDecodeFinish((int) timestamp);
				}
			}
		} catch (Exception e) {
			LogHelper.e(TAG, "decode failed: " + e);
			// Clearing mCodec makes the next queue() build a new decoder.
			release();
			return -1;
		}
		return count;
	}

	/** Decodes one frame; returns its picture as a Bitmap (also drawn on view when given), or null. */
	public Bitmap decodebmp(int codec, long timestamp, boolean isIFrame, byte[] data, GLView view) {
		// Zero pictures also gives null; when several pictures came out, only the last one, still
		// in mYuv, is converted.
		if (decode(codec, timestamp, isIFrame, data, view) <= 0) {
			return null;
		}
		int[] argb = new int[mWidth * mHeight];
		VRConfig.getInstance().YUV2BmpARGB(mWidth, mHeight, mColorFormat, mYuv, argb);
		return Bitmap.createBitmap(argb, mWidth, mHeight, Bitmap.Config.ARGB_8888);
	}

	/** Drops the frames the decoder still holds (the stream changes). */
	public void clearData() {
		if (mCodec != null) {
			try {
				// flush() discards queued input and pending output; if it throws, the codec is
				// released and rebuilt on the next frame.
				mCodec.flush();
			} catch (Exception e) {
				release();
			}
		}
	}

	public void release() {
		if (mCodec != null) {
			try {
				// stop() can throw in some codec states; the error is only logged, so release()
				// still runs and mCodec is cleared.
				mCodec.stop();
			} catch (Exception e) {
				LogHelper.e(TAG, "stop: " + e);
			}
			mCodec.release();
			mCodec = null;
		}
	}

	private void queue(int codec, long timestamp, boolean isIFrame, byte[] data) throws Exception {
		// A new codec is made on the first frame and whenever the codec number changes, e.g. 1
		// then 4 switches from AVC to HEVC.
		if (mCodec == null || codec != mCodecType) {
			release();
			String mime = codec == 4 ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC;
			// The size is only a hint; the decoder reports the stream's own when it changes format.
			MediaFormat format = MediaFormat.createVideoFormat(mime,
					VRConfig.width > 0 ? VRConfig.width : 1920, VRConfig.height > 0 ? VRConfig.height : 1080);
			mCodec = MediaCodec.createDecoderByType(mime);
			mCodec.configure(format, null, null, 0);
			mCodec.start();
			mCodecType = codec;
			readFormat(mCodec.getOutputFormat());
		}
		int index = mCodec.dequeueInputBuffer(TIMEOUT_US);
		// When no input buffer frees up within TIMEOUT_US, this frame is not queued at all.
		if (index >= 0) {
			ByteBuffer input = mCodec.getInputBuffer(index);
			input.clear();
			input.put(data);
			// MediaCodec takes presentation times in microseconds, so timestamp is treated as
			// milliseconds and scaled by 1000.
			mCodec.queueInputBuffer(index, 0, data.length, timestamp * 1000,
					isIFrame ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
		}
	}

	/** Takes the next decoded picture into mYuv as a packed width x height frame; false if none. */
	private boolean dequeue() {
		MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
		int index = mCodec.dequeueOutputBuffer(info, 0);
		// Format and buffer change signals carry no picture, so they are consumed here before
		// looking for one.
		while (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED || index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
			if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
				readFormat(mCodec.getOutputFormat());
			}
			index = mCodec.dequeueOutputBuffer(info, 0);
		}
		if (index < 0) {
			return false;
		}
		ByteBuffer output = mCodec.getOutputBuffer(index);
		// The buffer must hold a full 4:2:0 picture in the decoder's layout; stride 1920 and slice
		// height 1088 need 1920*1088*3/2 = 3133440 bytes, and smaller buffers are returned
		// uncopied.
		boolean picture = output != null && info.size >= mStride * mSliceHeight * 3 / 2 && mWidth > 0 && mHeight > 0;
		if (picture) {
			output.position(info.offset);
			byte[] raw = new byte[info.size];
			output.get(raw);
			pack(raw);
			// The last decoded size becomes the size hint for the next codec built in queue().
			VRConfig.width = mWidth;
			VRConfig.height = mHeight;
		}
		mCodec.releaseOutputBuffer(index, false);
		return picture;
	}

	private void readFormat(MediaFormat format) {
		mWidth = format.getInteger(MediaFormat.KEY_WIDTH);
		mHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
		mStride = format.containsKey(MediaFormat.KEY_STRIDE) ? format.getInteger(MediaFormat.KEY_STRIDE) : mWidth;
		mSliceHeight = format.containsKey(MediaFormat.KEY_SLICE_HEIGHT) ? format.getInteger(MediaFormat.KEY_SLICE_HEIGHT) : mHeight;
		// Stride and slice height never fall below the picture size, so the offsets in pack() stay
		// within each row and plane.
		mStride = Math.max(mStride, mWidth);
		mSliceHeight = Math.max(mSliceHeight, mHeight);
		int color = format.containsKey(MediaFormat.KEY_COLOR_FORMAT) ? format.getInteger(MediaFormat.KEY_COLOR_FORMAT) : 19;
		// Planar outputs (19, 20) keep U and V apart; the others hold them interleaved.
		mColorFormat = color == 19 || color == 20 ? VRConfig.YUV420_PLANAR : VRConfig.YUV420_SEMIPLANAR;
	}

	/** Copies the decoder's picture (rows of mStride, planes of mSliceHeight rows) into mYuv. */
	private void pack(byte[] raw) {
		int frameSize = mWidth * mHeight;
		if (mYuv == null || mYuv.length != frameSize * 3 / 2) {
			mYuv = new byte[frameSize * 3 / 2];
		}
		for (int row = 0; row < mHeight; row++) {
			// Only mWidth bytes of each mStride-wide row are copied, dropping the row padding.
			System.arraycopy(raw, row * mStride, mYuv, row * mWidth, mWidth);
		}
		int chromaStart = mStride * mSliceHeight;
		if (mColorFormat == VRConfig.YUV420_PLANAR) {
			for (int plane = 0; plane < 2; plane++) {
				// In the decoder layout, V follows U by one quarter-size plane; stride 1280 and
				// slice height 720 put U at 921600 and V at 921600 + 640*360 = 1152000.
				int src = chromaStart + plane * (mStride / 2) * (mSliceHeight / 2);
				int dst = frameSize + plane * frameSize / 4;
				for (int row = 0; row < mHeight / 2; row++) {
					System.arraycopy(raw, src + row * (mStride / 2), mYuv, dst + row * (mWidth / 2), mWidth / 2);
				}
			}
		} else {
			for (int row = 0; row < mHeight / 2; row++) {
				System.arraycopy(raw, chromaStart + row * mStride, mYuv, frameSize + row * mWidth, mWidth);
			}
		}
	}
}
