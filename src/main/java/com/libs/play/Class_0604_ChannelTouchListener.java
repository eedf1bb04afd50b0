/*
 * Callback that receives the index of the pane a single tap landed on.
 */
package com.libs.play;

/** Told when a pane is touched. */
public interface Class_0604_ChannelTouchListener {
	void onChannelTouch(int index);
}
