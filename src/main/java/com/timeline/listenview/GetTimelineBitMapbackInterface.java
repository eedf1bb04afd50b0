/*
 * Implemented both by screens and by GetTimelineBitMapCallback_Manager, which forwards each call
 * to the screen it holds.
 */
package com.timeline.listenview;

import com.sylato.bean.BitMapTimeData;

/**
 * Replies about timeline record map that the device layer hands to a screen through GetTimelineBitMapCallback_Manager.
 */
public interface GetTimelineBitMapbackInterface {
	void SetPushNoteStatecallback(boolean doSaved);
	void GetPushNoteStatecallback(BitMapTimeData data, boolean isAwayCurrentTime);
}
