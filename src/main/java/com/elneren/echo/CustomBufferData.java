/*
 * A plain holder whose public fields are set and read directly by whoever builds or plays the
 * frame.
 */
package com.elneren.echo;

/**
 * One audio frame of a CustomBuffer: its head and its PCM, as bytes or as samples.
 */
public class CustomBufferData {
	public CustomBufferHead head;
	public byte[] data;
	public short[] dataShort;
}
