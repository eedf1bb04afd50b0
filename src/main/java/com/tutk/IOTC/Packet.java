/*
 * Converts between Java ints, shorts and longs and their byte arrays, low byte first. Every reader
 * masks each byte with 0xff, so a byte above 127 adds its value instead of spreading its sign into
 * the higher bits.
 */
package com.tutk.IOTC;

/**
 * Little-endian conversions of the device structs (all multi-byte fields on the wire are
 * little-endian).
 */
public class Packet {

	/** The first four bytes, or fewer: the callers also hand one-byte fields (a version, a quality). */
	public static int byteArrayToInt_Little(byte[] b) {
		int v = 0;
		// Walks from the highest byte kept down to b[0], so b[0] ends lowest: {0x01, 0x02} gives
		// 0x0201 = 513, and an empty array gives 0.
		for (int i = Math.min(b.length, 4) - 1; i >= 0; i--) {
			v = v << 8 | b[i] & 0xff;
		}
		return v;
	}

	public static int byteArrayToInt_Little(byte[] b, int from) {
		return (b[from] & 0xff) | (b[from + 1] & 0xff) << 8 | (b[from + 2] & 0xff) << 16 | (b[from + 3] & 0xff) << 24;
	}

	public static short byteArrayToShort_Little(byte[] b, int from) {
		return (short) ((b[from] & 0xff) | (b[from + 1] & 0xff) << 8);
	}

	public static long byteArrayToLong_Little(byte[] b, int from) {
		// The low word is masked to 32 bits so that a low half with its top bit set does not fill
		// the high half with ones.
		return (byteArrayToInt_Little(b, from) & 0xffffffffL) | ((long) byteArrayToInt_Little(b, from + 4)) << 32;
	}

	public static byte[] intToByteArray_Little(int value) {
		return new byte[] { (byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24) };
	}

	public static byte[] shortToByteArray_Little(short value) {
		return new byte[] { (byte) value, (byte) (value >>> 8) };
	}

	public static byte[] longToByteArray_Little(long value) {
		byte[] b = new byte[8];
		System.arraycopy(intToByteArray_Little((int) value), 0, b, 0, 4);
		System.arraycopy(intToByteArray_Little((int) (value >>> 32)), 0, b, 4, 4);
		return b;
	}
}
