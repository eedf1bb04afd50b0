/*
 * A single list of live screens, guarded by its own lock. Base screens add and remove themselves,
 * and clear finishes them all.
 */
package com.libs.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The module's open screens, so that all of them can be closed at once.
 */
public class Class_0604_ActivityManager {
	private static final Class_0604_ActivityManager instance = new Class_0604_ActivityManager();
	private final List<Activity> activities = new ArrayList<>();

	public static Class_0604_ActivityManager getInstance() {
		return instance;
	}

	public synchronized void add(Activity activity) {
		activities.add(activity);
	}

	public synchronized void remove(Activity activity) {
		activities.remove(activity);
	}

	/** Finishes every screen still open. */
	public synchronized void clear() {
		// Walks a copy so the list can change while screens finish, and skips screens that are
		// already finishing.
		for (Activity activity : new ArrayList<>(activities))
			if (!activity.isFinishing())
				activity.finish();
		activities.clear();
	}
}
