/*
 * Callback that receives the live canvas which stopped.
 */
package com.libs.play;

/** Told when a canvas has stopped playing. */
public interface Class_0604_StopLisenter {
	void complete(Class_0604_VideoCanvas canvas);
}
