/*
 * Template thread: start runs doWork once on the new thread, and the thread ends when doWork
 * returns.
 */
package com.sylato.util;

/**
 * A worker thread whose work is given by overriding doWork, e.g. a count-down of a screen.
 */
public abstract class MyHttpThread extends Thread {

	public abstract void doWork();

	@Override
	public void run() {
		doWork();
	}
}
