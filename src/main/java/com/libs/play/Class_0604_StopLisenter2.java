/*
 * Callback that receives the playback canvas which stopped.
 */
package com.libs.play;

/** Told when a playback canvas has stopped playing. */
public interface Class_0604_StopLisenter2 {
	void complete(Class_0604_VideoCanvasPlayBack canvas);
}
