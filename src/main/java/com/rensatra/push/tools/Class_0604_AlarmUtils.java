/*
 * From Android 8 on, creates one high-importance notification channel named with the app name,
 * under the id that alarm notifications use.
 */
package com.rensatra.push.tools;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.wise.telravio7.R;

/**
 * Alarm notifications of the module: opening push makes the channel alarm notifications are
 * posted on.
 */
public class Class_0604_AlarmUtils {
	public static final String CHANNEL_ID = "alarm_0604";

	public static void openPush(Application application) {
		// Before Android 8 there are no channels, and notifications need none.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
			return;
		NotificationManager manager = (NotificationManager) application.getSystemService(Application.NOTIFICATION_SERVICE);
		// Creating a channel whose id already exists does not add a second one, so openPush can
		// safely run again.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, application.getString(R.string.app_namestring_),
				NotificationManager.IMPORTANCE_HIGH));
	}
}
