/*
 * Runs the parent's set-push work with pushState overridden to 0; the constructor arguments pass
 * straight through.
 */
package com.rensatra.app.utils;

import android.app.Activity;
import android.os.Handler;

import com.libs.play.Class_0604_PlayNode;

/**
 * Turns a device's alarm pushes to this phone off at the cloud; answers as the set thread does.
 */
public class Class_0604_CancelAlarmPushThread extends Class_0604_SetAlarmPushThread {
	public Class_0604_CancelAlarmPushThread(Activity activity, String devId, String token, Class_0604_PlayNode node, Handler handler) {
		super(activity, devId, token, node, handler);
	}

	@Override
	int pushState() {
		return 0;
	}
}
