/*
 * A subclass that keeps the parent's event record as it is and only adds getEventString. That
 * method hands the type to MessageUtils.getAlarmEventType, with true as the last argument.
 */
package com.sylato.bean;

import android.content.Context;

import com.sylato.MyActivityMix_EventDeviceFragment;
import com.sylato.util.MessageUtils;

/**
 * A recorded event of the live views' playback lists: the event record of the event screens,
 * with the text of its type.
 */
public class EventInfo extends MyActivityMix_EventDeviceFragment.EventInfo {

	/** A search result: length is kept in zoneData and the file size in fileSeqNum. */
	public EventInfo(int type, int time, int status, short length, int fileSize) {
		super(type, time, status, length, fileSize);
	}

	/** The alarm text of the event type. */
	public String getEventString(Context context, int type) {
		// The type comes in as an argument rather than from this record, so a caller can ask for
		// the text of any type.
		return MessageUtils.getAlarmEventType(context, type, true);
	}
}
