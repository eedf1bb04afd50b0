/*
 * Turns the first four bytes of a device reply into an int.
 */
package com.sylato.util;

/**
 * Reads values from device replies.
 */
public class AntsUtil {

	/** The int in the first four bytes, low byte first as the devices send it; -1 if too short. */
	public static int bytes2int(byte[] data) {
		if (data == null || data.length < 4) {
			return -1;
		}
		// Each byte is masked to 0-255 before shifting to stop sign extension, e.g. {0x10, 0x27,
		// 0, 0} gives 0x2710 = 10000; four 0xFF bytes also give -1.
		return (data[0] & 0xFF) | (data[1] & 0xFF) << 8 | (data[2] & 0xFF) << 16 | (data[3] & 0xFF) << 24;
	}
}
