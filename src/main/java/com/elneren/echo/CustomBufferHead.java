/*
 * Plain public fields, filled and read directly by the producer and the consumer.
 */
package com.elneren.echo;

/**
 * Head of a buffered audio frame: start code, length, codec and play time.
 */
public class CustomBufferHead {
	public int startcode;
	public int length;
	public int codeID;
	public long time;
}
