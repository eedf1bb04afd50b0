/*
 * Runs in two stages. doInBackground reads the saved alarm list from the XML file off the main
 * thread. onPostExecute then asks ClientCore for the cloud's alarms and handles the reply on the
 * activity's main looper. Each cloud alarm becomes a Class_0604_MessageInfo named after its device
 * node, taking the read mark of the saved alarm with the same id. The merged list replaces the
 * application's alarm list and is written back to the same file before either listener is called.
 */
package com.rensatra.app.utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.Player.web.response.AlarmInfo;
import com.Player.web.response.ResponseQueryAlarm;
import com.Player.web.websocket.ClientCore;
import com.libs.play.Class_0604_MessageInfo;
import com.libs.play.Class_0604_PlayNode;
import com.rensatra.app.ui.home.Activity_0604_FgAlarmEvent;
import com.sylato.MyActivityMix_UbiaApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the alarms of the user's devices from the cloud into the application's alarm list, keeping
 * the read marks saved in ALARM_FILE_PATH, and saves the list there again. The number listener
 * hears how many alarms there are and how many are unread; the picture listener hears when there
 * are alarm pictures to show.
 */
public class Class_0604_SearchMsgThread extends AsyncTask<Void, Void, List<Class_0604_MessageInfo>> {
	/**
	 * Shared by every instance: the first constructor fills it from that activity's files
	 * directory, and later constructions keep that path.
	 */
	public static String ALARM_FILE_PATH = "";
	public interface OnQryImgListener {
		void onImgSuccess();
	}

	private final Activity activity;
	private final Activity_0604_FgAlarmEvent.ShowMsgNumberListener numberListener;
	private final OnQryImgListener imgListener;

	public Class_0604_SearchMsgThread(Activity activity, Activity_0604_FgAlarmEvent.ShowMsgNumberListener numberListener, OnQryImgListener imgListener) {
		this.activity = activity;
		this.numberListener = numberListener;
		this.imgListener = imgListener;
		if (TextUtils.isEmpty(ALARM_FILE_PATH))
			ALARM_FILE_PATH = activity.getFilesDir() + "/AlarmList.xml";
	}

	@Override
	protected List<Class_0604_MessageInfo> doInBackground(Void... voids) {
		return Class_0604_SaveRecord.readEventXml(ALARM_FILE_PATH);
	}

	@Override
	protected void onPostExecute(final List<Class_0604_MessageInfo> saved) {
		ClientCore.getInstance().queryAlarmList(new Handler(activity.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				ResponseQueryAlarm res = (ResponseQueryAlarm) msg.obj;
				MyActivityMix_UbiaApplication app = (MyActivityMix_UbiaApplication) activity.getApplication();
				// Any missing part, or a header code other than 200, counts as failure; the
				// application's list and the file are left as they are, and the count reports the
				// list's current size with 0 unread.
				if (res == null || res.h == null || res.h.e != 200 || res.b == null || res.b.alarms == null) {
					numberListener.showNumber(app.getAlarmList().size(), 0);
					return;
				}
				List<Class_0604_MessageInfo> alarms = new ArrayList<>();
				int unread = 0;
				boolean images = false;
				for (AlarmInfo info : res.b.alarms) {
					Class_0604_MessageInfo alarm = new Class_0604_MessageInfo(info.alarm_id, info.dev_id, deviceName(app, info.dev_id),
							info.alarm_info, info.alarm_time, info.alarm_small_img);
					// Only the read mark is carried over, and if saved holds the same id twice the
					// later entry's mark wins; an alarm with no saved match keeps the mark its
					// constructor gave it.
					for (Class_0604_MessageInfo old : saved)
						if (TextUtils.equals(old.getAlarmId(), info.alarm_id))
							alarm.setNew(old.isNew());
					unread += alarm.isNew() ? 1 : 0;
					images |= !TextUtils.isEmpty(info.alarm_small_img);
					alarms.add(alarm);
				}
				// The cloud's reply is taken as the whole list, so saved alarms it no longer
				// returns are dropped from the application's list and from the file.
				app.getAlarmList().clear();
				app.getAlarmList().addAll(alarms);
				Class_0604_SaveRecord.saveEventXml(ALARM_FILE_PATH, alarms);
				numberListener.showNumber(alarms.size(), unread);
				if (images)
					imgListener.onImgSuccess();
			}
		});
	}

	/**
	 * Looks the id up among the application's device nodes, where the first node with that id
	 * gives the name; an id with no node is shown as the id itself.
	 */
	private static String deviceName(MyActivityMix_UbiaApplication app, String devId) {
		for (Class_0604_PlayNode node : app.getNodeList())
			if (TextUtils.equals(node.getDevId(), devId))
				return node.getName();
		return devId;
	}
}
