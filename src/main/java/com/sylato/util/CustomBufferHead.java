/*
 * Plain holder filled by the code that queues a frame; AudioPlayer reads length and sec from it.
 */
package com.sylato.util;

/**
 * Head of a buffered audio frame: start code, length in bytes, codec (nCodecId or codeID as the
 * screens name it), and its time (sec, or time in ms for the echo player).
 */
public class CustomBufferHead {
	public int startcode;
	public int length;
	public int nCodecId;
	public int codeID;
	public long sec;
	public long time;
}
