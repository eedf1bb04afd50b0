/*
 * Adapter over FileObserver: subclasses implement handleEvent and must call startWatching before
 * any event arrives.
 */
package com.sylato.util;

import android.os.FileObserver;

/**
 * Watches a folder for the given file events and hands each one (event kind and the file's name
 * in the folder) to handleEvent.
 */
public abstract class SDCardListener extends FileObserver {

	public SDCardListener(String path, int mask) {
		super(path, mask);
	}

	public abstract void handleEvent(int event, String path);

	@Override
	public void onEvent(int event, String path) {
		// Masks off flag bits such as IN_ISDIR so subclasses can compare against the plain event
		// constants; path is null for events on the folder itself.
		handleEvent(event & FileObserver.ALL_EVENTS, path);
	}
}
