/*
 * Synchronized so a producer thread can add while a render thread takes.
 */
package com.tutk.IOTC;

import java.util.LinkedList;

/**
 * Frames waiting for the renderer, oldest first.
 */
public class AVFrameQueue {
	private final LinkedList<AVFrame> listData = new LinkedList<AVFrame>();

	public synchronized void addLast(AVFrame frame) {
		listData.addLast(frame);
	}

	public synchronized AVFrame removeHead() {
		// null when empty; it does not wait for a frame.
		return listData.isEmpty() ? null : listData.removeFirst();
	}
}
