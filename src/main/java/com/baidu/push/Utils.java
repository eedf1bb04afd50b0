/*
 * The check finds the calling process in the running list by pid and compares its name with the
 * package name.
 */
package com.baidu.push;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Start-up help for the push receivers.
 */
public class Utils {

	/**
	 * Whether push is to be set up from the calling process: true in the app's main process only
	 * (the push service has its own process, which Android 8 and later do not let a receiver
	 * start from the background).
	 */
	public static boolean shouldInit(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// getRunningAppProcesses can return null; then no process matches and the answer is false.
		if (processes != null) {
			int pid = Process.myPid();
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.pid == pid) {
					// Only the default process is named exactly after the package, so any other
					// process of the app fails this comparison.
					return context.getPackageName().equals(info.processName);
				}
			}
		}
		return false;
	}
}
