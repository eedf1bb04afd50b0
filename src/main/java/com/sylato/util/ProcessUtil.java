/*
 * A single check that walks the processes ActivityManager reports and compares their names
 * exactly.
 */
package com.sylato.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Looks at the app's running processes.
 */
public class ProcessUtil {

	/** Whether a process with this name (e.g. "<package>:bell_pushservice") is running. */
	public static boolean isServiceRunning(Context context, String processName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Recent Android versions list only this app's own processes, which is enough for finding
		// its service process; null is treated as none.
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				// An exact, case-sensitive match; processName must not be null.
				if (processName.equals(info.processName)) {
					return true;
				}
			}
		}
		return false;
	}
}
