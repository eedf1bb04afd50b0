/*
 * Callers append notification bytes with appendBuffer and then take frames with getBlueData,
 * checking each with getBleCheck. One append can complete more than one frame, so getBlueData must
 * be called until it returns null. Every method touching rawBuffer is synchronized, so appending
 * and taking may run on different threads.
 */
package com.clj.blesample;

/**
 * Gathers the pieces that BLE notifications bring and cuts whole frames out of them. A frame, as
 * BLEHelper.bleCmdSend builds them, starts with 0x6A, holds its whole length in byte 1 and ends
 * with a check byte: the inverted XOR of all the bytes before it.
 */
public class BluetoothBuffer {
	private static final byte FRAME_HEAD = 0x6A;
	private byte[] rawBuffer = new byte[0];

	public synchronized void appendBuffer(byte[] data) {
		if (data == null || data.length == 0) {
			return;
		}
		byte[] all = new byte[rawBuffer.length + data.length];
		System.arraycopy(rawBuffer, 0, all, 0, rawBuffer.length);
		System.arraycopy(data, 0, all, rawBuffer.length, data.length);
		rawBuffer = all;
	}

	public synchronized int get_rawBufferSize() {
		return rawBuffer.length;
	}

	/**
	 * Takes the first whole frame out of the buffer, dropping any bytes before its head; null
	 * while no whole frame is there yet.
	 */
	public synchronized byte[] getBlueData() {
		int start = 0;
		while (start < rawBuffer.length && rawBuffer[start] != FRAME_HEAD) {
			start++;
		}
		// No head was found, or the head is the last byte: keep only the bytes from the head on
		// (none if there is no head) and wait for more.
		if (start + 1 >= rawBuffer.length) {
			rawBuffer = cut(rawBuffer, start, rawBuffer.length);
			return null;
		}
		int length = rawBuffer[start + 1] & 0xFF;
		// A length below 3 cannot hold the head, the length byte and the check byte.
		if (length < 3) {
			// not a frame head after all: skip this byte and look again
			rawBuffer = cut(rawBuffer, start + 1, rawBuffer.length);
			return getBlueData();
		}
		// Example: head at index 2, length 8 and a 9-byte buffer need bytes up to index 9. The
		// frame is incomplete, so the buffer keeps its 7 bytes from the head on and waits.
		if (start + length > rawBuffer.length) {
			rawBuffer = cut(rawBuffer, start, rawBuffer.length);
			return null;
		}
		byte[] frame = cut(rawBuffer, start, start + length);
		rawBuffer = cut(rawBuffer, start + length, rawBuffer.length);
		return frame;
	}

	public static boolean getBleCheck(byte[] data) {
		if (data == null || data.length < 2) {
			return false;
		}
		byte check = 0;
		for (int i = 0; i < data.length - 1; i++) {
			check ^= data[i];
		}
		// Example: for 6A 03, check is 6A^03 = 69 and its inverse is 96, so 6A 03 96 is a valid
		// frame.
		return (byte) ~check == data[data.length - 1];
	}

	private static byte[] cut(byte[] src, int from, int to) {
		byte[] part = new byte[to - from];
		System.arraycopy(src, from, part, 0, part.length);
		return part;
	}
}
