/*
 * The enum's single constant holds three executors for the whole app. The cached pool grows a
 * thread per busy task, so excute tasks may run at the same time. The single worker runs its tasks
 * one by one, in the order given. The main handler posts to the UI thread's queue.
 */
package com.sylato.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work: excute runs a task on a shared pool, singleThreadExcute queues it on one
 * worker thread (device reconnects run there one after the other), excuteInMainThread posts it
 * to the UI thread. reset replaces the single worker, letting the running task finish.
 */
public enum ThreadUtil {
	INST;

	private final ExecutorService pool = Executors.newCachedThreadPool();
	private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void excute(Runnable runnable) {
		pool.execute(runnable);
	}

	public void excuteInMainThread(Runnable runnable) {
		mainHandler.post(runnable);
	}

	public synchronized ExecutorService getSingleThreadExecutor() {
		return singleThreadExecutor;
	}

	public synchronized void singleThreadExcute(Runnable runnable) {
		singleThreadExecutor.execute(runnable);
	}

	public synchronized void reset() {
		// shutdown lets tasks already queued on the old worker still run and rejects new ones.
		// Someone holding the executor from getSingleThreadExecutor must fetch it again after a
		// reset.
		singleThreadExecutor.shutdown();
		singleThreadExecutor = Executors.newSingleThreadExecutor();
	}
}
