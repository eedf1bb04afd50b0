/*
 * run sends the push request, ClientCore's reply is handled on the activity's main looper, and
 * that reply is turned into one empty message on the screen's handler.
 */
package com.rensatra.app.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.Player.web.response.ResponseCommon;
import com.Player.web.websocket.ClientCore;

import com.libs.play.Class_0604_PlayNode;
import com.rensatra.app.ui.rjdevice.Activity_0604_AcAlertSettings;

/**
 * Turns a device's alarm pushes to this phone on at the cloud; the screen's handler hears
 * m0604_NOTIFY_SAVE_OK or m0604_NOTIFY_SAVE_ERROE.
 */
public class Class_0604_SetAlarmPushThread extends Thread {
	final Activity activity;
	final String devId;
	final String token;
	final Class_0604_PlayNode node;
	final Handler handler;

	public Class_0604_SetAlarmPushThread(Activity activity, String devId, String token, Class_0604_PlayNode node, Handler handler) {
		this.activity = activity;
		this.devId = devId;
		this.token = token;
		this.node = node;
		this.handler = handler;
	}

	/**
	 * This is the state value sent with the request; this class always sends 1, and a subclass in
	 * the same package can override it.
	 */
	int pushState() {
		return 1;
	}

	@Override
	public void run() {
		ClientCore.getInstance().setAlarmPush(devId, token, pushState(), new Handler(activity.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				ResponseCommon res = (ResponseCommon) msg.obj;
				// A missing reply, a missing header or any header code other than 200 is reported
				// as a save error.
				boolean ok = res != null && res.h != null && res.h.e == 200;
				handler.sendEmptyMessage(ok ? Activity_0604_AcAlertSettings.m0604_NOTIFY_SAVE_OK : Activity_0604_AcAlertSettings.m0604_NOTIFY_SAVE_ERROE);
			}
		});
	}
}
