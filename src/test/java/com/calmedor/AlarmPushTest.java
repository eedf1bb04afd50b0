/*
 * Each test starts from the main screen that setup builds, with one device row in the local device
 * table, after setup has waited for that device's login flag and emptied the queue of started
 * screens. push() has the device raise an alarm, runs the main looper for half a second and
 * returns the screen the alarm started, so a test can read the notifications, open that screen and
 * press its buttons. The device list, the preferences and the camera's channel registration
 * outlive a test, so setup and teardown reset them.
 */
package com.calmedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.push.AlarmMessageActivity;
import com.p2p.pppp_api.StandInDevice;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.MyActivityMix_NotifyDBLogActivity;
import com.sylato.StandInScreens;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.Constants;
import com.sylato.bean.AlarmLogBean;
import com.sylato.bean.AlarmMessage;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.MessageUtils;
import com.sylato.util.PreferenceUtil;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.velbevo.MyActivityMix_LiveViewYLianIPCActivity;
import com.wise.telravio7.R;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * An alarm the stand-in camera raises on its session, as the device layer hands it to the camera
 * list (MainCameraFragment.callBack_PushEventData, edit command 20480): the notification, the
 * alarm box or the call screen of a doorbell ring, and the message log.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmPushTest {
	private static final String UID = "STANDIN-000001-CAMER";
	private static final int MOTION = StandInDevice.MOTION, DOORBELL_RING = StandInDevice.DOORBELL_RING;
	private Application app;
	private ActivityController<MyActivityMix_MainActivity> main;

	@Before
	public void mainScreenWithTheCameraOnline() throws InterruptedException {
		app = RuntimeEnvironment.getApplication();
		// the alarm and ring sounds play as one-second clips
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// These static fields keep their values from one test to the next in the same JVM, so they
		// are reset before the main screen is built.
		MyActivityMix_UbiaApplication.isHttpLogin = true;
		MainCameraFragment.DeviceList.clear();
		MainCameraFragment.mainCameraFragment = null;
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, true);
		// The name "front door" is what the notification title, the alarm box, the call screen and
		// the log rows are later checked against.
		DatabaseManager.getInstance().addDevice("front door", UID, "", "", "admin", "admin", 0, 0, 0, 0, 0, 4, 1, 0, 0, 0, "", "");
		// Cleared first, so the wait below ends only when the flag turns true during this setup
		// and not because of an earlier test.
		PreferenceUtil.getInstance().putBoolean("IS_LOGIN_SUCCESS" + UID, false);
		main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup();
		// Runs at most 200 rounds, each 100 ms of looper time and 20 ms of real sleep; the sleep
		// gives work on other threads time to finish, and the loop ends without failing if the
		// flag never turns true.
		for (int i = 0; i < 200 && !PreferenceUtil.getInstance().getBoolean("IS_LOGIN_SUCCESS" + UID); i++) {
			idle(100);
			Thread.sleep(20);
		}
		// Empties the queue of screens started during startup, so the getNextStartedActivity in
		// push() can only return a screen the alarm started.
		while (shadowOf(app).getNextStartedActivity() != null) {
		}
	}

	@After
	public void disconnect() {
		// Drops the camera from the channel management and empties the static list, so neither
		// carries over into the next test.
		CPPPPIPCChannelManagement.getInstance().removeCameraItem(UID);
		MainCameraFragment.DeviceList.clear();
	}

	private void idle(long ms) {
		// Advances the paused main looper's clock by ms and runs whatever falls due, with no real
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The camera raises the alarm (it asks for sound and vibration); the screen it opens, if any. */
	private Intent push(int eventType) {
		StandInDevice.get(UID).raiseAlarm(eventType, 0);
		StandInScreens.drain(UID);
		// 500 ms of looper time lets the alarm handling posted to the main thread run before the
		// started screen is read.
		idle(500);
		// null when the alarm opened no screen, which the background test and the ignored-type
		// test both expect.
		return shadowOf(app).getNextStartedActivity();
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void motionAlarmPostsANotificationAndTheAlarmBoxOpensTheLiveView() {
		Intent box = push(MOTION);

		assertEquals(1, notifications().size());
		assertEquals("front door", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
		// The alarm box intent carries the alarm as a serialized AlarmMessage under
		// "alarmMessage", and its uid names the camera.
		assertEquals(AlarmMessageActivity.class.getName(), box.getComponent().getClassName());
		assertEquals(UID, ((AlarmMessage) box.getSerializableExtra("alarmMessage")).getUid());

		ActivityController<AlarmMessageActivity> screen = Robolectric.buildActivity(AlarmMessageActivity.class, box).setup();
		AlarmMessageActivity shown = screen.get();
		assertTrue(((TextView) shown.findViewById(R.id.alarmName)).getText().toString().endsWith("front door"));
		assertTrue(((TextView) shown.findViewById(R.id.alarmType)).getText().toString().contains(app.getString(R.string.MyCameraStringMix_YiDongZhenCe)));
		// Pressing the live-view button starts the live screen for the camera's uid and finishes
		// the box.
		shown.findViewById(R.id.seeLV).performClick();
		Intent live = shadowOf(shown).getNextStartedActivity();
		assertEquals(MyActivityMix_LiveViewYLianIPCActivity.class.getName(), live.getComponent().getClassName());
		assertEquals(UID, live.getStringExtra("dev_uid"));
		assertTrue(shown.isFinishing());
		// closed: a box still showing keeps the next alarm's box from opening
		screen.pause().stop().destroy();
	}

	@Test
	public void doorbellRingOpensTheCallScreenWhereAnsweringOpensTheLiveView() {
		Intent call = push(DOORBELL_RING);

		assertEquals(PhoneMessageActivity.class.getName(), call.getComponent().getClassName());
		// the call screen rings only while it is the one in front: it closes itself otherwise
		StandInScreens.inFront(PhoneMessageActivity.class);
		ActivityController<PhoneMessageActivity> screen = Robolectric.buildActivity(PhoneMessageActivity.class, call).setup();
		PhoneMessageActivity shown = screen.get();
		assertTrue(((TextView) shown.findViewById(R.id.camera_name_tv)).getText().toString().startsWith("front door"));
		shown.findViewById(R.id.seeJB).performClick();
		Intent answered = shadowOf(shown).getNextStartedActivity();
		assertEquals(MyActivityMix_LiveViewYLianIPCActivity.class.getName(), answered.getComponent().getClassName());
		// Answering sets "isdoolbeel" to 100 on the live screen's intent; a 0 here would mean the
		// extra is missing, since 0 is the default passed.
		assertEquals(100, answered.getIntExtra("isdoolbeel", 0));
		screen.pause().stop().destroy();
	}

	@Test
	public void aSecondRingWhileTheCallScreenIsUpOpensAScreenThatClosesCleanly() {
		Intent call = push(DOORBELL_RING);
		StandInScreens.inFront(PhoneMessageActivity.class);
		// The first call screen stays open while the second ring arrives, so the second push meets
		// a call screen that is already up.
		ActivityController<PhoneMessageActivity> first = Robolectric.buildActivity(PhoneMessageActivity.class, call).setup();
		Intent again = push(DOORBELL_RING);
		assertEquals(PhoneMessageActivity.class.getName(), again.getComponent().getClassName());
		// The second screen is closed before the first, the reverse of the order they were opened,
		// and the test fails if either throws while closing.
		Robolectric.buildActivity(PhoneMessageActivity.class, again).setup().pause().stop().destroy();
		first.pause().stop().destroy();
	}

	@Test
	public void eachAlarmIsKeptInTheMessageLogNewestFirst() {
		push(MOTION);
		push(DOORBELL_RING);

		MyActivityMix_NotifyDBLogActivity log = Robolectric.buildActivity(MyActivityMix_NotifyDBLogActivity.class).setup().get();
		ListView rows = log.findViewById(R.id.push_management_msg_lv);
		assertEquals(2, rows.getAdapter().getCount());
		// Item 0 is the doorbell ring because it was pushed last; each log row's content is the
		// device name, a tab, then the message type text.
		AlarmLogBean newest = (AlarmLogBean) rows.getAdapter().getItem(0), older = (AlarmLogBean) rows.getAdapter().getItem(1);
		assertTrue(newest.getContent().startsWith("front door"));
		assertEquals(MessageUtils.getMessageType(app, DOORBELL_RING, ""), newest.getContent().split("\t")[1]);
		assertEquals(MessageUtils.getMessageType(app, MOTION, ""), older.getContent().split("\t")[1]);
	}

	@Test
	public void inTheBackgroundAnAlarmOnlyPostsTheNotification() {
		main.pause().stop();

		assertNull(push(MOTION));
		assertEquals(1, notifications().size());
	}

	@Test
	public void alarmOfADeviceWithoutLoginPostsNoNotification() {
		// Clears the login flag that setup waited for, so the device counts as not logged in when
		// its alarm arrives.
		PreferenceUtil.getInstance().putBoolean("IS_LOGIN_SUCCESS" + UID, false);
		push(MOTION);

		assertEquals(0, notifications().size());
	}

	@Test
	public void eventType62IsIgnored() {
		assertNull(push(62));
		assertEquals(0, notifications().size());
	}
}
