/*
 * Each pushed message is handled in order: build a notification intent, write a log row, then pick
 * a screen to open. The notification and the log row happen for every message, whether or not the
 * device is known. Only the screen step can end early. The shared requestCode counter keeps each
 * PendingIntent distinct.
 */
package com.calmedor;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.baidu.push.AlarmMessageActivity;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.bean.AlarmMessage;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DataBaseHelper;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.MessageUtils;
import com.sylato.util.NotificationUtils;
import com.sylato.util.UIFuntionUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Deals with the alarm messages that devices push ("pass-through" messages): each one is posted
 * as a notification that opens the main screen on that device, and shown on its alarm screen as
 * an AlarmMessage ("alarmMessage" extra): a doorbell ring on the call screen (PhoneMessageActivity),
 * other alarms on the alarm box (AlarmMessageActivity) while the app is in front. Each message is
 * kept in the message log (alarm_log, shown by MyActivityMix_NotifyDBLogActivity).
 */
public class MessageDealReceiver {
	private static MessageDealReceiver instance;
	/**
	 * Incremented per message so that each PendingIntent gets its own request code. Reusing a code
	 * with an equal intent would make Android return the existing PendingIntent, still carrying
	 * the earlier message's extras.
	 */
	private static int requestCode = 0;

	public static synchronized MessageDealReceiver getInstance() {
		if (instance == null) {
			instance = new MessageDealReceiver();
		}
		return instance;
	}

	public void onReceivePassThroughMessage(Context context, String uid, int msgType, String message) {
		DeviceInfo device = MainCameraFragment.getexistDevice(uid);
		Intent main = new Intent(context, MyActivityMix_MainActivity.class);
		// CLEAR_TOP brings an existing main screen to the front instead of stacking another one.
		main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		main.putExtra("dev_uid", uid);
		main.putExtra("NotificationManager", true);
		PendingIntent pending = PendingIntent.getActivity(context, requestCode++, main, PendingIntent.FLAG_IMMUTABLE);
		// If getexistDevice returns null, the raw uid becomes the title.
		String title = device != null ? device.nickName : uid;
		new NotificationUtils(context, uid).sendNotification(title, message, pending, msgType);

		// The same formatted time goes into the log row and the AlarmMessage, so the two match.
		// Locale.US keeps the digits ASCII whatever the device language.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		ContentValues log = new ContentValues();
		log.put("did", uid);
		log.put("content", message);
		log.put("createtime", time);
		DataBaseHelper.getInstance(context).getWritableDatabase().insert("alarm_log", null, log);

		AlarmMessage alarmMessage = new AlarmMessage();
		alarmMessage.setUid(uid);
		alarmMessage.setEventtype(msgType);
		alarmMessage.setAlarminfo(message);
		alarmMessage.setAlarmTime(time);
		alarmMessage.setFrontGround(!MyActivityMix_MainActivity.isBackgroundRunning);
		if (device != null) {
			alarmMessage.setEventNotification(device.EventNotification);
			alarmMessage.sdSize = device.sdSize;
		}
		Intent screen;
		// A doorbell ring always opens the call screen. Another alarm opens the alarm box only
		// when UIFuntionUtil allows it, the app is in front, and AlarmMessageActivity.showMessage
		// is false. Otherwise the method ends after notifying and logging.
		if (msgType == MessageUtils.SENSOR_STATE_DOORBELL_IN) {
			screen = new Intent(context, PhoneMessageActivity.class);
		} else if (UIFuntionUtil.showAlarmMessageActivity() && alarmMessage.isFrontGround()
				&& !AlarmMessageActivity.showMessage) {
			screen = new Intent(context, AlarmMessageActivity.class);
		} else {
			return;
		}
		// Required because context may not be an Activity; starting an activity from a
		// non-activity Context without NEW_TASK throws.
		screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		screen.putExtra("alarmMessage", alarmMessage);
		context.startActivity(screen);
	}
}
