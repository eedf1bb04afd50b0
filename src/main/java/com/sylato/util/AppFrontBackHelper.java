/*
 * Keeps one process-wide count of started activities, fed by lifecycle callbacks registered on the
 * Application; isFront is true while the count is above zero. The registered flag makes register
 * and unRegister add and remove the callbacks at most once each. unRegister resets the count
 * because stop events after that are no longer seen.
 */
package com.sylato.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells whether the app is in front, by counting the started activities. register starts the
 * count on the application, unRegister stops it.
 */
public class AppFrontBackHelper {
	private static AppFrontBackHelper instance;
	/**
	 * Goes up on each start and down on each stop; the next activity starts before the previous
	 * one stops, so moving between the app's screens never takes it to 0.
	 */
	private int activityCount = 0;
	private boolean registered = false;

	private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		public void onActivityStarted(Activity activity) {
			activityCount++;
		}

		public void onActivityResumed(Activity activity) {
		}

		public void onActivityPaused(Activity activity) {
		}

		public void onActivityStopped(Activity activity) {
			activityCount--;
		}

		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		public void onActivityDestroyed(Activity activity) {
		}
	};

	/**
	 * Synchronized so that two threads cannot each create an instance.
	 */
	public static synchronized AppFrontBackHelper getInstance() {
		if (instance == null) {
			instance = new AppFrontBackHelper();
		}
		return instance;
	}

	public void register(Application application) {
		if (!registered) {
			application.registerActivityLifecycleCallbacks(callbacks);
			registered = true;
		}
	}

	public void unRegister(Application application) {
		if (registered) {
			application.unregisterActivityLifecycleCallbacks(callbacks);
			registered = false;
			activityCount = 0;
		}
	}

	/**
	 * Counting begins at register, so an activity started before then is not included.
	 */
	public boolean isFront() {
		return activityCount > 0;
	}
}
