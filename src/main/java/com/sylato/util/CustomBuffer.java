/*
 * A first-in, first-out queue guarded by the object's own lock, so a producer thread adding frames
 * and a consumer removing them can share it. It never blocks: an empty queue shows as null from
 * RemoveData. It has no size limit, so frames pile up while nothing consumes them.
 */
package com.sylato.util;

import java.util.LinkedList;

/**
 * A queue of audio frames, oldest first: the device's audio waiting to be played, or the
 * microphone's waiting to be encoded. getInstance gives the one shared by a live view and its
 * player; a recorder keeps its own.
 */
public class CustomBuffer {
	/**
	 * Created on the first getInstance and kept for the process; ClearAll empties it but never
	 * replaces it.
	 */
	private static CustomBuffer instance;
	private final LinkedList<CustomBufferData> list = new LinkedList<CustomBufferData>();

	public static synchronized CustomBuffer getInstance() {
		if (instance == null) {
			instance = new CustomBuffer();
		}
		return instance;
	}

	public synchronized void addData(CustomBufferData data) {
		list.addLast(data);
	}

	/** The oldest frame, or null when none waits. */
	public synchronized CustomBufferData RemoveData() {
		return list.isEmpty() ? null : list.removeFirst();
	}

	public synchronized int getDataSize() {
		return list.size();
	}

	public synchronized void ClearAll() {
		list.clear();
	}
}
