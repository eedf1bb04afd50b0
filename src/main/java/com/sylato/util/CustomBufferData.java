/*
 * Plain holder with public fields and no checks; any of them may be null.
 */
package com.sylato.util;

/**
 * One audio frame of a CustomBuffer: its head and its PCM, as bytes or as 16-bit samples.
 */
public class CustomBufferData {
	public CustomBufferHead head;
	public byte[] data;
	public short[] dataShort;
}
