/*
 * Each instance captures the default handler current at construction, so instances created one
 * after another form a chain back to the earlier handler. release puts the captured handler back
 * only if this object is still the default. Saving runs before handing on, because the earlier
 * handler may end the process.
 */
package com.carsh;

import com.sylato.util.LogHelper;

/**
 * Installed by the live screens as the default handler of uncaught exceptions: it first lets the
 * screen save the recording in progress (SaveVedioCallBack), then hands the exception on to the
 * handler that was in place before.
 */
public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {

	public interface SaveVedioCallBack {
		void saveVidio();
	}

	private final Thread.UncaughtExceptionHandler mDefaultHandler;
	private SaveVedioCallBack mSaveVedioCallBack;

	public CustomExceptionHandler(SaveVedioCallBack callBack) {
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		mSaveVedioCallBack = callBack;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		LogHelper.e("CustomExceptionHandler", "uncaught exception in " + thread.getName() + ": " + ex);
		SaveVedioCallBack callBack = mSaveVedioCallBack;
		if (callBack != null) {
			try {
				callBack.saveVidio();
			} catch (Throwable e) {
				LogHelper.e("CustomExceptionHandler", "saving the recording failed: " + e);
			}
		}
		// The this-check stops endless recursion if this object was already the default when it
		// was constructed. If there is no earlier handler, the thread simply ends after logging.
		if (mDefaultHandler != null && mDefaultHandler != this) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * Drops the screen's callback and puts the earlier handler back if this one is still installed.
	 */
	public void release() {
		mSaveVedioCallBack = null;
		// Restoring only while still installed avoids undoing a handler that other code set after
		// this one.
		if (Thread.getDefaultUncaughtExceptionHandler() == this) {
			Thread.setDefaultUncaughtExceptionHandler(mDefaultHandler);
		}
	}
}
