/*
 * Screens implement this, and so does GetPushNoteStateCallback_Manager, which passes the same
 * NoteInfoData reference on to the listener.
 */
package com.baidu.push;

import com.sylato.bean.NoteInfoData;

/**
 * Replies about push note state that the device layer hands to a screen through GetPushNoteStateCallback_Manager.
 */
public interface GetPushNoteStatebackInterface {
	void GetPushNoteStatecallback(NoteInfoData mNoteInfoData, boolean isAll);
	void SetPushNoteStatecallback(NoteInfoData mNoteInfoData, boolean isSuccess);
}
