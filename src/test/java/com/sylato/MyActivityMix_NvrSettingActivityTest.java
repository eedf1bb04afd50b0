/*
 * Drives a recorder's settings screen and the screens it opens, the time zone list and the
 * recording schedule, under Robolectric. Each choice is checked in the device's stored setting
 * bytes and again in a fresh copy of the screen built from the same intent. Before each test, the
 * time zone setting is cleared and the weekly schedule is seeded fully on, so the byte checks
 * start from known values. The upgrade test builds its own settings activity with an
 * ActivityController, destroys it mid-upgrade, and checks that no new dialog appears afterwards.
 */
package com.sylato;

import static com.sylato.StandInScreens.NVR;
import static com.sylato.StandInScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.bean.UpdateType;
import com.tutk.IOTC.Packet;
import com.wise.telravio7.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The settings of a recorder (NVR), opened from the main screen's device list. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityMix_NvrSettingActivityTest {
	/**
	 * Looked up by the same NVR uid the screen connects to, so the bytes read here are the ones
	 * the screens sent.
	 */
	private final StandInDevice device = StandInDevice.get(NVR);
	private MyActivityMix_NvrSettingActivity screen;

	@Before
	public void openSettings() {
		// Cleared so the value later read at offset 8 can only come from this run's choice.
		device.putSetting(16432, null);
		// recording all week, every half hour
		byte[] week = new byte[64];
		// Bytes 4 to 51 are 48 half-hour slots, each set to 0x7f (seven low bits). The schedule
		// test clears bit 0 of slot 16, which is 16 × 30 minutes = 08:00, as its Sunday change.
		Arrays.fill(week, 4, 52, (byte) 0x7f);
		device.putSetting(8486, week);
		screen = StandInScreens.fromTheDeviceList(NVR, MyActivityMix_NvrSettingActivity.class);
		StandInScreens.settle(NVR);
	}

	@After
	public void close() {
		StandInScreens.disconnect(NVR);
	}

	/**
	 * Takes the activity as a parameter because tests read both the original screen and a reopened
	 * copy.
	 */
	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheRecorderAndItsDisks() {
		assertEquals("1.0.0.5", text(screen, R.id.firmware_version_tv));
		assertEquals("STANDIN-NVR", text(screen, R.id.device_model_tv));
		assertEquals("127.0.0.1", text(screen, R.id.ip_tv));
		// The free/total pair of the recorder's disks, in the same form the camera screen uses for
		// its card.
		assertEquals("878G/931G", text(screen, R.id.sdcard_free_size_tv));
	}

	@Test
	public void aTimeZoneChosenForTheRecorderReadsBack() {
		screen.findViewById(R.id.nvr_timezone_rl).performClick();
		MyActivityMix_NvrTimezoneActivity zones = StandInScreens.openNext(screen, MyActivityMix_NvrTimezoneActivity.class);
		ListView list = zones.findViewById(R.id.timezonelistview);
		// Beijing, UTC+8
		list.getAdapter().getView(71, null, list).findViewById(R.id.time_zone_change_rl).performClick();
		// The time zone screen finishes itself once a row is tapped.
		until(zones::isFinishing);
		// The tapped row index, 71, is stored as a little-endian int at offset 8 of setting 16432.
		assertEquals(71, Packet.byteArrayToInt_Little(device.getSetting(16432), 8));

		// A new instance built from the same intent: the blue_light colour on row 71 shows the
		// choice was read back from the recorder rather than kept in the finished screen.
		MyActivityMix_NvrTimezoneActivity again = StandInScreens.open(MyActivityMix_NvrTimezoneActivity.class, zones.getIntent());
		ListView shown = again.findViewById(R.id.timezonelistview);
		int chosen = again.getResources().getColor(R.color.blue_light);
		until(() -> ((TextView) shown.getAdapter().getView(71, null, shown).findViewById(R.id.timezoneName)).getCurrentTextColor() == chosen);
	}

	@Test
	public void aHalfHourTakenOutOfTheRecordingScheduleReadsBack() {
		screen.findViewById(R.id.recodetime_settings_change_rl).performClick();
		MyActivityMix_RecodeTimeListActivity schedule = StandInScreens.openNext(screen, MyActivityMix_RecodeTimeListActivity.class);
		ListView slots = schedule.findViewById(R.id.lstTimezoneList);
		// 48 rows, one per half hour of a day, matching the 48 bytes seeded from offset 4.
		until(() -> slots.getAdapter().getCount() == 48);
		// Sunday 08:00 ~ 08:30
		slots.getAdapter().getView(16, null, slots).findViewById(R.id.txtTimezonetime_enable_iv).performClick();
		// Slot 16 is byte 4 + 16 = 20, and 0x7f with bit 0 cleared is 0x7e.
		until(() -> (device.getSetting(8486)[4 + 16] & 1) == 0);
		assertEquals(0x7e, device.getSetting(8486)[4 + 16]);

		MyActivityMix_RecodeTimeListActivity again = StandInScreens.open(MyActivityMix_RecodeTimeListActivity.class, schedule.getIntent());
		ListView shown = again.findViewById(R.id.lstTimezoneList);
		until(() -> shown.getAdapter().getCount() == 48);
		// Slot 16 reads off and slot 17 stays on, so only the tapped half hour changed.
		assertEquals(R.drawable.image_findmycamera_setting_switch_off, switchOf(shown, 16));
		assertEquals(R.drawable.image_findmycamera_setting_switch_on, switchOf(shown, 17));
	}

	@Test
	public void theRecordingScheduleReturnedToShowsItsSlotsAgain() {
		screen.findViewById(R.id.recodetime_settings_change_rl).performClick();
		StandInScreens.inFront(MyActivityMix_RecodeTimeListActivity.class);
		// Built with its own controller from the started intent, so the test can pause and resume
		// this instance.
		ActivityController<MyActivityMix_RecodeTimeListActivity> schedule = Robolectric.buildActivity(MyActivityMix_RecodeTimeListActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup();
		ListView slots = schedule.get().findViewById(R.id.lstTimezoneList);
		until(() -> slots.getAdapter().getCount() == 48);

		// After a pause and resume, the schedule must again show all 48 slots.
		schedule.pause().resume();
		until(() -> slots.getAdapter().getCount() == 48);
	}

	@Test
	public void anEventNotificationModeChosenForTheRecorderReadsBack() {
		screen.findViewById(R.id.event_notification_change_rl).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.options02_tv).performClick();
		String ring = screen.getString(R.string.MyCameraStringMix_TuiSongLingSheng);
		until(() -> ring.equals(text(screen, R.id.event_notification_tv)));

		// A second settings screen shows the chosen mode, so it came back from the recorder.
		MyActivityMix_NvrSettingActivity again = StandInScreens.open(MyActivityMix_NvrSettingActivity.class, screen.getIntent());
		until(() -> ring.equals(text(again, R.id.event_notification_tv)));
	}

	/** An upgrade started, then the screen left before the recorder is back: nothing more is built on the closed screen. */
	@Test
	public void anUpgradeLeftBeforeItEndsShowsNoResultOnTheClosedScreen() {
		StandInScreens.inFront(MyActivityMix_NvrSettingActivity.class);
		// A separate instance from the shared screen, so this one can be destroyed while the
		// upgrade runs.
		ActivityController<MyActivityMix_NvrSettingActivity> settings = Robolectric.buildActivity(MyActivityMix_NvrSettingActivity.class, screen.getIntent()).setup();
		StandInScreens.settle(NVR);
		// the recorder reports a newer firmware; the user starts the upgrade
		UpdateType update = new UpdateType();
		update.setHaveNew(true);
		// Calls the screen's update-info callback directly, as the recorder's answer would, with
		// haveNew true so the upgrade prompt appears.
		settings.get().CallBack_Get_Updatefileinfo(NVR, update);
		// Runs the posted UI work so the prompt dialog exists before its OK button is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.name_change_ok).performClick();
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();

		settings.pause().stop().destroy();
		// After destroy, 31 seconds of main-looper time pass, so delayed work posted by the
		// upgrade runs against the closed screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		StandInScreens.drain(NVR);
		shadowOf(Looper.getMainLooper()).idle();
		// The progress dialog is still the latest one, so no result dialog was built after the
		// screen closed.
		assertSame(progress, ShadowAlertDialog.getLatestAlertDialog());
	}

	private static int switchOf(ListView list, int row) {
		View v = list.getAdapter().getView(row, null, list);
		// getCreatedFromResId returns the drawable resource the row's switch image came from,
		// which the tests compare with the switch on/off drawables.
		return shadowOf(((ImageView) v.findViewById(R.id.txtTimezonetime_enable_iv)).getDrawable()).getCreatedFromResId();
	}
}
