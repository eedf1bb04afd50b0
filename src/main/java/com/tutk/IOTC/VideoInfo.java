/*
 * Plain holder of the recorded stream's width, height, frame rate and H.265 flag.
 */
package com.tutk.IOTC;

/**
 * Size, rate and codec of the stream being recorded.
 */
public class VideoInfo {
	public int videoWidth;
	public int videoHeight;
	public int fps;
	public int isH265;
}
