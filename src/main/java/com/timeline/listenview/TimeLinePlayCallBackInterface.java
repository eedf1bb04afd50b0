/*
 * Two listener methods, each taking one int, playBackTimeUTC and mTimeHHMMSS, as the time line
 * passes them.
 */
package com.timeline.listenview;

/**
 * Told by the playback time line when the user picks a time to play from and while it is dragged.
 */
public interface TimeLinePlayCallBackInterface {
	void TimeLinePlayStatecallback(int playBackTimeUTC);

	void TimeLinePlayRockTimecallback(int mTimeHHMMSS);
}
