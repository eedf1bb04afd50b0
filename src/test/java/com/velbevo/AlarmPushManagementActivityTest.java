/*
 * Tests the alarm push screen through the preferences it reads and writes. The do-not-disturb
 * switch and its start and end rows use PreferenceUtil keys, and the rows open picker dialogs
 * whose hour wheel is moved with the drag helper of NetWorkTrafficManangerActivityTest. One test
 * reaches the screen from the main screen's menu. The other builds it directly with the
 * preferences stored beforehand.
 */
package com.velbevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylato.MyActivityMix_MainActivity;
import com.sylato.base.Constants;
import com.sylato.util.PreferenceUtil;
import com.wise.telravio7.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The side menu's alarm push entry: do-not-disturb is switched on and its start time picked; the
 * times can only be picked while it is on, and an end before the start is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmPushManagementActivityTest {
	@Before
	public void localMode() {
		// Runs before each test, so every screen built in either test finds local mode stored.
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, true);
	}

	private static String text(MyActivityMix_AlarmPushManagementActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void fromTheMenuDoNotDisturbIsSwitchedOnAndItsStartPicked() {
		// setup runs the whole create-start-resume sequence, so the menu views exist and can be
		// clicked.
		MyActivityMix_MainActivity main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get();
		main.findViewById(R.id.velbevo_alerm_push).performClick();
		// Robolectric only records the started intent; the test builds the push screen from it
		// itself.
		Intent next = shadowOf(main).getNextStartedActivity();
		MyActivityMix_AlarmPushManagementActivity push = Robolectric.buildActivity(MyActivityMix_AlarmPushManagementActivity.class, next).setup().get();

		push.findViewById(R.id.dont_disture_starttime_rlayout).performClick();
		// While do-not-disturb is off, the tap opens no dialog and only shows the hint toast.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.MyCameraStringMix_QingXianKaiQiWuRaoMS), ShadowToast.getTextOfLatestToast());

		push.findViewById(R.id.dont_disturb_rl).performClick();
		// One tap on the row stores the switch as on and makes the start-time row visible.
		assertTrue(PreferenceUtil.getInstance().getBoolean("IS_NODISTRUB_CHECKED"));
		assertEquals(View.VISIBLE, push.findViewById(R.id.dont_disture_starttime_rlayout).getVisibility());

		push.findViewById(R.id.dont_disture_starttime_rlayout).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// The wheel is dragged 8 steps. With the minutes left alone, OK then stores and shows
		// 08:00.
		NetWorkTrafficManangerActivityTest.drag(picker.findViewById(R.id.hours_pv), 8);
		picker.findViewById(R.id.name_change_ok).performClick();
		assertEquals("08:00", PreferenceUtil.getInstance().getString("IS_DONT_DISTURE_START_TIME"));
		assertEquals("08:00", text(push, R.id.dont_disture_starttime_tv));
	}

	@Test
	public void anEndHourBeforeTheStartIsRefused() {
		// Stored before the screen is built, so it opens with do-not-disturb on and a start of
		// 08:30.
		PreferenceUtil.getInstance().putBoolean("IS_NODISTRUB_CHECKED", true);
		PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_START_TIME", "08:30");
		MyActivityMix_AlarmPushManagementActivity push = Robolectric.buildActivity(MyActivityMix_AlarmPushManagementActivity.class).setup().get();
		push.findViewById(R.id.dont_disture_endtime_rlayout).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// 23 to 7
		NetWorkTrafficManangerActivityTest.drag(picker.findViewById(R.id.hours_pv), -16);
		// The refusal comes as soon as the wheel is moved, with no OK tap: hour 7 lies before the
		// start hour 8.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ), ShadowToast.getTextOfLatestToast());
		// Read with 23:59 as the default, so the check holds whether the end key was never written
		// or was left at 23:59. Either way, nothing newer was saved.
		assertEquals("23:59", PreferenceUtil.getInstance().getString("IS_DONT_DISTURE_END_TIME", "23:59"));
		assertEquals("23:59", text(push, R.id.dont_disture_endtime_tv));
	}
}
