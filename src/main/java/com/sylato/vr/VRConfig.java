/*
 * Keeps the size of the last decoded frame in static fields and converts packed YUV 4:2:0 frames
 * to ARGB in fixed-point integer arithmetic; the decoder writes the size and reads it back as its
 * next size hint.
 */
package com.sylato.vr;

/**
 * Video frame settings shared by the decoder, the video views and the recorder: the size of the
 * last decoded frame, and the YUV to ARGB conversion the views draw with.
 */
public class VRConfig {

	/** Colour formats of decoded frames (MediaCodecInfo.CodecCapabilities values). */
	public static final int YUV420_PLANAR = 19;
	public static final int YUV420_SEMIPLANAR = 21;

	/** Width and height of the last decoded video frame (0 before the first). */
	public static int width;
	public static int height;

	private static final VRConfig instance = new VRConfig();

	public static VRConfig getInstance() {
		return instance;
	}

	/**
	 * Converts a width x height YUV 4:2:0 frame (format 19: Y, U and V planes; 21: Y plane then
	 * interleaved UV) into ARGB pixels, BT.601 video range.
	 */
	public void YUV2BmpARGB(int width, int height, int format, byte[] yuv, int[] argb) {
		int frameSize = width * height;
		int quarter = frameSize / 4;
		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {
				// Each chroma sample covers a 2x2 pixel block, so pixel (i, j) uses sample
				// (j/2)*(width/2) + i/2.
				int c = (j >> 1) * (width >> 1) + (i >> 1);
				int u;
				int v;
				if (format == YUV420_SEMIPLANAR) {
					u = yuv[frameSize + 2 * c] & 0xff;
					v = yuv[frameSize + 2 * c + 1] & 0xff;
				} else {
					u = yuv[frameSize + c] & 0xff;
					v = yuv[frameSize + quarter + c] & 0xff;
				}
				// Luma below 16 counts as 16; the coefficients are scaled by 1024 and the >> 10
				// below undoes that, e.g. Y 235 with U and V 128 gives (219*1192)>>10 = 254.
				int y = Math.max(0, (yuv[j * width + i] & 0xff) - 16) * 1192;
				u -= 128;
				v -= 128;
				int r = clamp((y + 1634 * v) >> 10);
				int g = clamp((y - 833 * v - 400 * u) >> 10);
				int b = clamp((y + 2066 * u) >> 10);
				argb[j * width + i] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		}
	}

	private static int clamp(int value) {
		return value < 0 ? 0 : (value > 255 ? 255 : value);
	}
}
