/*
 * Process-wide relay for push-note replies: a NoteInfoData read that comes with a flag isAll, and
 * the result of a write that comes with isSuccess. getInstance() returns the one shared object,
 * and only the listener set last through setmCallback receives replies. Replies arriving while
 * none is set are dropped.
 */
package com.baidu.push;

import com.sylato.bean.NoteInfoData;

/**
 * Holds the screen registered for push note state replies and hands each reply from the device layer to it.
 */
public class GetPushNoteStateCallback_Manager implements GetPushNoteStatebackInterface {
	private static GetPushNoteStateCallback_Manager instance;
	private volatile GetPushNoteStatebackInterface mCallback;

	public static synchronized GetPushNoteStateCallback_Manager getInstance() {
		if (instance == null) {
			instance = new GetPushNoteStateCallback_Manager();
		}
		return instance;
	}

	public void setmCallback(GetPushNoteStatebackInterface callback) {
		mCallback = callback;
	}

	@Override
	public void GetPushNoteStatecallback(NoteInfoData mNoteInfoData, boolean isAll) {
		GetPushNoteStatebackInterface l = mCallback;
		if (l != null) {
			l.GetPushNoteStatecallback(mNoteInfoData, isAll);
		}
	}

	@Override
	public void SetPushNoteStatecallback(NoteInfoData mNoteInfoData, boolean isSuccess) {
		GetPushNoteStatebackInterface l = mCallback;
		if (l != null) {
			l.SetPushNoteStatecallback(mNoteInfoData, isSuccess);
		}
	}
}
