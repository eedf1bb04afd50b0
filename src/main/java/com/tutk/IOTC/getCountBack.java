/*
 * Pair of callbacks the camera side makes once for each playback frame it hands on.
 */
package com.tutk.IOTC;

/**
 * Told by the camera, for each playback frame handed on, how many frames still wait and the
 * frame's time (UTC seconds).
 */
public interface getCountBack {
	void countback(int count);

	void TimeTickback(int time);
}
