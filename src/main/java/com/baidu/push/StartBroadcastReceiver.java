/*
 * Keeps the push process running. On any broadcast except close-system-dialogs, a background
 * thread checks whether the bell_pushservice process service is alive. If it is not, the thread
 * restarts the push service, directly below API 26 and through Utils.shouldInit otherwise, and
 * ignores any error.
 */
package com.baidu.push;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sylato.util.LogHelper;
import com.sylato.util.ProcessUtil;

import java.util.List;

public class StartBroadcastReceiver extends BroadcastReceiver {
	// 系统关于广播返回键的常量
	String SYSTEM_REASON = "reason";
	String SYSTEM_HOME_KEY = "homekey";
	String SYSTEM_HOME_KEY_LONG = "recentapps";

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Close-system-dialogs broadcasts are dropped before any work starts.
		if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
			return;
		}
		
		
		
		// The check runs off the main thread, and onReceive returns at once without waiting for
		// it.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					intent.getStringExtra(SYSTEM_REASON);
					if (!ProcessUtil.isServiceRunning(context, "com.wise.telravio7:bell_pushservice")) {// 判断当前进程服务是否存活
						Intent i1 = new Intent();
						// 小米推送接受
						ComponentName comNPush1 = new ComponentName(context,
								"com.xiaomi.push.service.XMPushService");
						i1.setComponent(comNPush1);
						// From API 26 on, background apps cannot start services with startService,
						// so the direct start is kept to earlier versions.
						if (Build.VERSION.SDK_INT < 26) {
							context.startService(i1);
						}
						else {
							Utils.shouldInit(context);
						}

					}

				} 
				catch (Exception e) {
				}
			}
		}).start();

	}

	// 记录本应用是否有任务在运行
	private void startOnePix(Context context, Intent intent) {
		// Counts the app as running if any of up to 100 tasks has this package as its top or base
		// activity; the result is only logged.
		boolean isAppRunning = false;
		String MY_PKG_NAME = "com.wise.telravio7";
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
		for (ActivityManager.RunningTaskInfo info : list) {
			if (info.topActivity.getPackageName().equals(MY_PKG_NAME)
					|| info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {// 有其中的一个在运行，就算运行
				isAppRunning = true;
				break;
			}
		}
		LogHelper.d(
				"自启动 ",
				"自启动>>>>>>>>>StartBroadcastReceiver 程序  ...isAppRunning......"
						+ isAppRunning);

	}

}
