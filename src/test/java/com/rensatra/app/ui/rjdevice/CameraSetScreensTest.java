/*
 * Goes through the settings screens reached from a single-camera live screen: the alarm toggles
 * and motion sensitivity, their refusal or absence when the camera is offline, and the weekly
 * recording plan's editing, copying and per-day independence. Every screen opened for a result
 * goes through pick(), which acts on the child and hands its result to the parent, so the flow
 * continues as it would on a phone. Changes are checked by reading them back: the alarm screen is
 * rebuilt from its own intent, and the plan screen's edit intent is taken after the plan has been
 * read again.
 */
package com.rensatra.app.ui.rjdevice;

import static com.rensatra.app.Cloud0604.click;
import static com.rensatra.app.Cloud0604.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.p2p.pppp_api.StandInDevice;
import com.rensatra.app.Cloud0604;
import com.rensatra.app.json.Class_0604_VideoPlanInfo;
import com.rensatra.app.ui.play.Activity_0604_PlayActivity;
import com.wise.telravio7.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The camera settings' sub-screens (alarms, recording plan), reached from the live screen of a channel of the module's list. */
@RunWith(RobolectricTestRunner.class)
public class CameraSetScreensTest {
	@Before
	public void toasts() {
		// The tests compare toasts, so toasts from earlier tests are cleared.
		ShadowToast.reset();
	}

	@After
	public void end() {
		Cloud0604.end();
		// Two tests take the camera offline; it is brought back online here for the next test.
		StandInDevice.get(Cloud0604.CAM).online = true;
	}

	static <T extends Activity> T started(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/**
	 * A consumer that may throw, so the test lambdas can call helpers declared with throws
	 * Exception and assert inside.
	 */
	interface Act<T> {
		void on(T t) throws Exception;
	}

	/** Opens the screen that a started for a result, acts on it, and hands its result back to a. */
	static <T extends Activity> void pick(Activity a, Class<T> type, Act<T> act) throws Exception {
		// Takes the parent's latest request for a result and builds the child from its intent;
		// pick calls nest, each working on its own parent.
		ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
		T p = Robolectric.buildActivity(type, ask.intent).setup().get();
		act.on(p);
		// The child is never finished: the result code and intent its action recorded are
		// delivered to the parent through receiveResult, which runs the parent's result handling.
		shadowOf(a).receiveResult(ask.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
	}

	/** A row of the screen's list, laid out. */
	static View row(Activity a, int position) {
		RecyclerView list = a.findViewById(R.id.id_0604_recycler);
		// Robolectric lays nothing out, so the list is measured and laid out into 480 × 4000, tall
		// enough for the rows used here to be children; position is the child index.
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		return list.getChildAt(position);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		// Searches the whole window by way of its decor view.
		return text(a.getWindow().getDecorView(), id);
	}

	/** The settings of the camera's channel, from its live screen (the home's list holding the camera only). */
	private Activity_0604_CameraSetActivity cameraSettings() throws Exception {
		Intent login = Cloud0604.localLogin();
		Cloud0604.addDevice("door", Cloud0604.CAM, "admin", 1);
		// A fresh local login each time, with the home list holding only this camera.
		return cameraSettings(Cloud0604.play(Cloud0604.home(login)));
	}

	/** The settings of the camera played, from its settings button, their version read. */
	static Activity_0604_CameraSetActivity cameraSettings(Activity_0604_PlayActivity play) throws Exception {
		click(play.findViewById(R.id.id_0604_btn_setting));
		ShadowActivity.IntentForResult set = shadowOf(play).getNextStartedActivityForResult();
		Activity_0604_CameraSetActivity settings = Robolectric.buildActivity(Activity_0604_CameraSetActivity.class, set.intent).setup().get();
		// The image control row becomes visible once the settings have been read, and sub-screens
		// are opened only after that.
		idleUntil(() -> settings.findViewById(R.id.id_0604_ll_video_image_control).getVisibility() == View.VISIBLE);
		return settings;
	}

	/** The alarm settings screen, its readings (the cloud's, then the device's, each on its own thread) shown. */
	private static Activity_0604_AcAlertSettings alarms(Intent intent) throws InterruptedException {
		Activity_0604_AcAlertSettings alarms = Robolectric.buildActivity(Activity_0604_AcAlertSettings.class, intent).setup().get();
		String threads = Activity_0604_AcAlertSettings.class.getName();
		// alarmMotion must be set as well, because the check on threads alone could pass before
		// the first reader thread had started.
		idleUntil(() -> alarms.alarmMotion != null && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().startsWith(threads)));
		ShadowLooper.idleMainLooper();
		return alarms;
	}

	private Activity_0604_AcAlertSettings alarms() throws Exception {
		Activity_0604_CameraSetActivity settings = cameraSettings();
		click(settings.findViewById(R.id.id_0604_ll_common_alarm));
		return alarms(shadowOf(settings).getNextStartedActivity());
	}

	private static boolean checked(Activity a, int id) {
		return ((CompoundButton) a.findViewById(id)).isChecked();
	}

	@Test
	public void theMotionDetectionSwitchedReadsBack() throws Exception {
		Activity_0604_AcAlertSettings alarms = alarms();
		// Toggled from whatever it was, so the rebuilt screen must show the opposite.
		boolean was = checked(alarms, R.id.id_0604_toggle_action_switch);
		click(alarms.findViewById(R.id.id_0604_toggle_action_switch));
		assertEquals(alarms.getString(R.string.modify_string_success), Cloud0604.toast());
		assertEquals(!was, checked(alarms(alarms.getIntent()), R.id.id_0604_toggle_action_switch));
	}

	@Test
	public void aMotionSwitchTheCameraCannotTakeFlipsBack() throws Exception {
		Activity_0604_AcAlertSettings alarms = alarms();
		boolean was = checked(alarms, R.id.id_0604_toggle_action_switch);
		// The camera is taken offline after the screen has loaded: the write fails, the toast says
		// so, and the switch goes back to where it was.
		StandInDevice.get(Cloud0604.CAM).online = false;
		click(alarms.findViewById(R.id.id_0604_toggle_action_switch));
		assertEquals(alarms.getString(R.string.modify_string_failed), Cloud0604.toast());
		assertEquals(was, checked(alarms, R.id.id_0604_toggle_action_switch));
	}

	@Test
	public void aMotionSensitivityChosenIsSavedWithTheSwitchAndReadsBack() throws Exception {
		Activity_0604_AcAlertSettings alarms = alarms();
		click(alarms.findViewById(R.id.id_0604_rl_sensor_level));
		pick(alarms, Activity_0604_AcAlarmMotionDetect.class, levels -> {
			ListView list = levels.findViewById(R.id.id_0604_list);
			// Position 4, the fifth level in the list, is shown as "Highest".
			list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
		});
		assertEquals("Highest", text(alarms, R.id.id_0604_tv_sensor));
		// The level is saved together with the switch: toggling stores both, and the rebuilt
		// screen then shows the level.
		click(alarms.findViewById(R.id.id_0604_toggle_action_switch));
		assertEquals(alarms.getString(R.string.modify_string_success), Cloud0604.toast());
		assertEquals("Highest", text(alarms(alarms.getIntent()), R.id.id_0604_tv_sensor));
	}

	@Test
	public void theVideoLossAlarmSwitchedReadsBack() throws Exception {
		Activity_0604_AcAlertSettings alarms = alarms();
		boolean was = checked(alarms, R.id.id_0604_toggle_video_lose_switch);
		click(alarms.findViewById(R.id.id_0604_toggle_video_lose_switch));
		assertEquals(alarms.getString(R.string.modify_string_success), Cloud0604.toast());
		assertEquals(!was, checked(alarms(alarms.getIntent()), R.id.id_0604_toggle_video_lose_switch));
	}

	@Test
	public void theAlarmsOfAnOfflineCameraAreNotOffered() throws Exception {
		Activity_0604_CameraSetActivity settings = cameraSettings();
		// Offline before the alarm screen opens, so its readings fail and the toggle and
		// sensitivity rows end up hidden.
		StandInDevice.get(Cloud0604.CAM).online = false;
		click(settings.findViewById(R.id.id_0604_ll_common_alarm));
		Activity_0604_AcAlertSettings alarms = started(settings, Activity_0604_AcAlertSettings.class);
		idleUntil(() -> alarms.findViewById(R.id.id_0604_rl_action_toggle).getVisibility() == View.GONE);
		assertEquals(View.GONE, alarms.findViewById(R.id.id_0604_rl_sensor_level).getVisibility());
	}

	/** The recording plan screen of the camera, its plan read. */
	private Activity_0604_VideoPlanActivity plan() throws Exception {
		Activity_0604_CameraSetActivity settings = cameraSettings();
		click(settings.findViewById(R.id.id_0604_ll_video_plan));
		Activity_0604_VideoPlanActivity plan = started(settings, Activity_0604_VideoPlanActivity.class);
		// The plan is read while a dialog shows, so the dialog closing marks the end of the read.
		idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		return plan;
	}

	/** The plan the plan screen holds after reading it again (as handed to the editor). */
	private static Class_0604_VideoPlanInfo.ValueBean reread(Activity_0604_VideoPlanActivity plan) throws Exception {
		// Waits for any read still running, then taps edit, whose request carries the plan the
		// screen holds under VIDEO_PLAN_VALUE.
		idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		click(plan.findViewById(R.id.id_0604_menu_btn1));
		return shadowOf(plan).getNextStartedActivityForResult().intent.getParcelableExtra("VIDEO_PLAN_VALUE");
	}

	@Test
	public void aRecordingSpanEditedForADayReadsBack() throws Exception {
		Activity_0604_VideoPlanActivity plan = plan();
		click(plan.findViewById(R.id.id_0604_menu_btn1));
		pick(plan, Activity_0604_EditVideoPlanActivity.class, edit -> {
			click(edit.findViewById(R.id.id_0604_ll_week));
			// Row 2 of the week list is Tuesday, matching week_sect index 2 read below.
			pick(edit, Activity_0604_SelectWeekActivity.class, week -> click(row(week, 2)));
			assertEquals("Tuesday", text(edit, R.id.id_0604_tv_week));
			click(row(edit, 0).findViewById(R.id.id_0604_ll_time));
			pick(edit, Activity_0604_SelectPlanTimeActivity.class, time -> {
				TimePicker start = time.findViewById(R.id.id_0604_tp_start);
				// Only the start is set, so the end stays 23:59, as the row then shows.
				start.setHour(8);
				start.setMinute(30);
				click(time.findViewById(R.id.id_0604_menu_btn1));
			});
			assertEquals("08:30-23:59", text(row(edit, 0), R.id.id_0604_tv_time));
			click(edit.findViewById(R.id.id_0604_menu_btn1));
			assertEquals(edit.getString(R.string.modify_string_success), Cloud0604.toast());
		});
		// Start times are seconds into the day: 8 × 3600 + 30 × 60 = 30600.
		assertEquals(8 * 3600 + 30 * 60, reread(plan).getPlan().getWeek_sect().get(2).getSchedule().get(0).getStart_time());
	}

	@Test
	public void aDaysPlanCopiedToTheDaysChosenReadsBack() throws Exception {
		Activity_0604_VideoPlanActivity plan = plan();
		click(plan.findViewById(R.id.id_0604_menu_btn1));
		// A one-element array, so the lambda can pass the checkbox state out.
		boolean[] motion = new boolean[1];
		pick(plan, Activity_0604_EditVideoPlanActivity.class, edit -> {
			CheckBox sundayMotion = row(edit, 0).findViewById(R.id.id_0604_cb_motion);
			click(sundayMotion);
			// The state after the tap is kept, whatever it was before.
			motion[0] = sundayMotion.isChecked();
			click(edit.findViewById(R.id.id_0604_ll_copy));
			pick(edit, Activity_0604_SelectWeeksActivity.class, weeks -> {
				// Confirming with no day ticked is refused with a toast; row 6 is then ticked and
				// confirmed.
				click(weeks.findViewById(R.id.id_0604_menu_btn1));
				assertEquals(weeks.getString(R.string.nstring_o_date_selected), Cloud0604.toast());
				click(row(weeks, 6).findViewById(R.id.id_0604_checkBox));
				click(weeks.findViewById(R.id.id_0604_menu_btn1));
			});
			assertEquals(edit.getString(R.string.cstring_opy_succeed), Cloud0604.toast());
			click(edit.findViewById(R.id.id_0604_menu_btn1));
			assertEquals(edit.getString(R.string.modify_string_success), Cloud0604.toast());
		});
		// Day 6 took the motion flag of the first row of the day copied from: 1 when it was
		// checked and 0 when it was not.
		assertEquals(motion[0] ? 1 : 0, reread(plan).getPlan().getWeek_sect().get(6).getSchedule().get(0).getEna_motion());
	}

	@Test
	public void aDayEditedAfterACopyLeavesTheDayCopiedFrom() throws Exception {
		Activity_0604_VideoPlanActivity plan = plan();
		click(plan.findViewById(R.id.id_0604_menu_btn1));
		pick(plan, Activity_0604_EditVideoPlanActivity.class, edit -> {
			// The day first shown is copied to day 6 before anything is changed.
			click(edit.findViewById(R.id.id_0604_ll_copy));
			pick(edit, Activity_0604_SelectWeeksActivity.class, weeks -> {
				click(row(weeks, 6).findViewById(R.id.id_0604_checkBox));
				click(weeks.findViewById(R.id.id_0604_menu_btn1));
			});
			assertEquals(edit.getString(R.string.cstring_opy_succeed), Cloud0604.toast());
			click(edit.findViewById(R.id.id_0604_ll_week));
			// Switches to day 6 and moves its first span to start at 8:30.
			pick(edit, Activity_0604_SelectWeekActivity.class, week -> click(row(week, 6)));
			click(row(edit, 0).findViewById(R.id.id_0604_ll_time));
			pick(edit, Activity_0604_SelectPlanTimeActivity.class, time -> {
				TimePicker start = time.findViewById(R.id.id_0604_tp_start);
				start.setHour(8);
				start.setMinute(30);
				click(time.findViewById(R.id.id_0604_menu_btn1));
			});
			click(edit.findViewById(R.id.id_0604_menu_btn1));
			assertEquals(edit.getString(R.string.modify_string_success), Cloud0604.toast());
		});
		Class_0604_VideoPlanInfo.ValueBean read = reread(plan);
		// Day 6 holds the new start of 30600 while day 0 still starts at 0, so editing the copy
		// left the day it came from untouched.
		assertEquals(8 * 3600 + 30 * 60, read.getPlan().getWeek_sect().get(6).getSchedule().get(0).getStart_time());
		assertEquals(0, read.getPlan().getWeek_sect().get(0).getSchedule().get(0).getStart_time());
	}
}
