/*
 * A single-method listener; the int argument is whatever the time line passes.
 */
package com.timeline.listenview;

/**
 * Told by the playback time line when it scrolls back to the current time (live view).
 */
public interface RollBackToCurrentTimeCallbackInterface {
	void RollBackToCurrentTimecallback(int time);
}
