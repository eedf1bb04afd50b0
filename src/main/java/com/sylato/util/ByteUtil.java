/*
 * Stateless conversions: an int byte swap, and RGB to planar YUV 4:2:0 that takes each 2×2 block's
 * chroma from its top-left pixel.
 */
package com.sylato.util;

import android.graphics.Bitmap;

/**
 * Byte order and picture format conversions.
 */
public class ByteUtil {

	/** The int with its byte order swapped (host to network order on the phone). */
	public static int htonl(int value) {
		// Always swaps, which matches htonl on a little-endian phone; e.g. 0x12345678 gives
		// 0x78563412.
		return Integer.reverseBytes(value);
	}

	/**
	 * The bitmap as YUV420 planar (I420: the Y plane, then the U and V planes at half size),
	 * BT.601; null for a null bitmap. Odd widths and heights are cut to even ones.
	 */
	public static byte[] get420(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// & ~1 clears the low bit, e.g. 641 gives 640.
		int width = bitmap.getWidth() & ~1;
		int height = bitmap.getHeight() & ~1;
		int[] argb = new int[width * height];
		// The stride is the cut width, so only the top-left width × height pixels are read.
		bitmap.getPixels(argb, 0, width, 0, 0, width, height);
		int frameSize = width * height;
		byte[] yuv = new byte[frameSize * 3 / 2];
		// U follows Y, and V follows a quarter-size U; e.g. for 640×480, Y is 307200 bytes, U
		// starts at 307200, V at 384000, and the total is 460800.
		int uIndex = frameSize;
		int vIndex = frameSize + frameSize / 4;
		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {
				int c = argb[j * width + i];
				int r = (c >> 16) & 0xFF;
				int g = (c >> 8) & 0xFF;
				int b = c & 0xFF;
				// Integer studio-range luma: white gives (220·255 + 128) >> 8 = 219, plus 16 =
				// 235; black gives 16.
				int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
				yuv[j * width + i] = (byte) Math.max(0, Math.min(255, y));
				// Chroma only at an even row and even column, so there is one U and one V per 2×2
				// block.
				if (j % 2 == 0 && i % 2 == 0) {
					int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
					int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
					yuv[uIndex++] = (byte) Math.max(0, Math.min(255, u));
					yuv[vIndex++] = (byte) Math.max(0, Math.min(255, v));
				}
			}
		}
		return yuv;
	}
}
