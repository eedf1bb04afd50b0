/*
 * One process-wide instance forwards both reply kinds to whichever listener was set last. Setting
 * another replaces it and setting null stops delivery; replies that arrive while none is set are
 * dropped.
 */
package com.timeline.listenview;

import com.sylato.bean.BitMapTimeData;

/**
 * Holds the screen registered for timeline record map replies and hands each reply from the device layer to it.
 */
public class GetTimelineBitMapCallback_Manager implements GetTimelineBitMapbackInterface {
	private static GetTimelineBitMapCallback_Manager instance;
	/**
	 * Volatile and copied to a local before use, so the null check and the call see the same
	 * listener even if another thread changes it between them.
	 */
	private volatile GetTimelineBitMapbackInterface mCallback;

	/**
	 * Created on first use; synchronized so two threads cannot each build one.
	 */
	public static synchronized GetTimelineBitMapCallback_Manager getInstance() {
		if (instance == null) {
			instance = new GetTimelineBitMapCallback_Manager();
		}
		return instance;
	}

	public void setmCallback(GetTimelineBitMapbackInterface callback) {
		mCallback = callback;
	}

	@Override
	public void SetPushNoteStatecallback(boolean doSaved) {
		GetTimelineBitMapbackInterface l = mCallback;
		if (l != null) {
			l.SetPushNoteStatecallback(doSaved);
		}
	}

	@Override
	public void GetPushNoteStatecallback(BitMapTimeData data, boolean isAwayCurrentTime) {
		GetTimelineBitMapbackInterface l = mCallback;
		if (l != null) {
			l.GetPushNoteStatecallback(data, isAwayCurrentTime);
		}
	}
}
