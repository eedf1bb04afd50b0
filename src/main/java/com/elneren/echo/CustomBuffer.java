/*
 * A FIFO of audio frames that is safe across threads: producers append with addData and the
 * consumer polls RemoveData. Every method locks the buffer, so the two sides can run on different
 * threads.
 */
package com.elneren.echo;

import java.util.LinkedList;

/**
 * Audio frames waiting to be played, oldest first. getInstance() gives the buffer shared by the
 * live view and the player; screens may also keep one of their own.
 */
public class CustomBuffer {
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
		// An empty buffer gives null rather than the exception removeFirst would throw, so callers
		// poll and check for null.
		return list.isEmpty() ? null : list.removeFirst();
	}

	public synchronized void ClearAll() {
		list.clear();
	}
}
