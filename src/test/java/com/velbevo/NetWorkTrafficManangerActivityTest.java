/*
 * Tests the data traffic screen reached from the main activity's settings entry. A click on the
 * monitoring row must switch monitoring on, both in the NETWORK_TRAFFIC_MONITORING preference and
 * in NetworkTraffic.isMonitoring. After that, the limit row opens an AlertDialog whose picker
 * wheel is moved with synthetic touch events. Its OK button stores the picked value as
 * MOBLIE_TRAFFIC_MAXSIZE and shows it with an M suffix. Before each test, the localMode method
 * writes USELOCALMODE true through PreferenceUtil.
 */
package com.velbevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sylato.MyActivityMix_MainActivity;
import com.sylato.base.Constants;
import com.sylato.bean.NetworkTraffic;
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
 * The side menu's settings entry opens the data traffic screen: monitoring is switched on, then
 * the traffic limit is picked on its wheel; the limit cannot be picked while monitoring is off.
 */
@RunWith(RobolectricTestRunner.class)
public class NetWorkTrafficManangerActivityTest {

	@Before
	public void localMode() {
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, true);
	}

	/** Drags a picker wheel by the given number of items (up: positive) and lets go. */
	static void drag(View wheel, int items) {
		long t = SystemClock.uptimeMillis();
		// One item is taken as a fifth of the wheel's height, so a 200-pixel wheel gives 40
		// pixels. Before layout, when the height is 0, 40 pixels is used instead.
		float step = wheel.getHeight() > 0 ? wheel.getHeight() / 5f : 40;
		// The touch starts at y 300 and ends items times step higher, so a positive count drags
		// upward; for example, items 1 on a 200-pixel wheel ends at y 260.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		// All three events carry downtime t, which ties them into one gesture; MOVE and UP come 50
		// and 100 ms later at the same end point.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300 - items * step, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300 - items * step, 0));
	}

	@Test
	public void fromTheMenuMonitoringIsSwitchedOnAndALimitPicked() {
		MyActivityMix_MainActivity main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get();
		main.findViewById(R.id.velbevo_setting).performClick();
		// The settings click is not followed by itself; the Intent it started is taken from the
		// shadow and used to build the traffic activity.
		Intent next = shadowOf(main).getNextStartedActivity();
		MyActivityMix_NetWorkTrafficManangerActivity traffic = Robolectric.buildActivity(MyActivityMix_NetWorkTrafficManangerActivity.class, next).setup().get();

		traffic.findViewById(R.id.data_traffic_remind_rl).performClick();
		// One click on the row is expected to switch monitoring on, so monitoring must start off.
		assertTrue(PreferenceUtil.getInstance().getBoolean("NETWORK_TRAFFIC_MONITORING"));
		assertTrue(NetworkTraffic.isMonitoring);

		traffic.findViewById(R.id.remind_interval_rl).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		View wheel = picker.findViewById(R.id.data_m_pv);
		String shown = ((com.sylato.widget.DataTrafficePiView) wheel).getmCurrentSelectedString();
		drag(wheel, 1);
		// A one-item upward drag is expected to raise the selection by exactly one; for example, a
		// shown 1 becomes a limit of 2.
		int limit = Integer.parseInt(shown) + 1;
		picker.findViewById(R.id.name_change_ok).performClick();
		// Idling the main looper runs what the OK click posted, before the stored limit and the
		// label are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(limit, PreferenceUtil.getInstance().getInt("MOBLIE_TRAFFIC_MAXSIZE"));
		assertEquals(limit + "M", ((TextView) traffic.findViewById(R.id.remind_interval_tv)).getText().toString());
		assertTrue(!picker.isShowing());
	}

	@Test
	public void theLimitIsRefusedWhileMonitoringIsOff() {
		// Monitoring is never switched on in this test, so the limit row must refuse.
		MyActivityMix_NetWorkTrafficManangerActivity traffic = Robolectric.buildActivity(MyActivityMix_NetWorkTrafficManangerActivity.class).setup().get();
		traffic.findViewById(R.id.remind_interval_rl).performClick();
		// No dialog may be created at all, not even one that is shown and then closed.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.MyCameraStringMix_QingXianKaiQiLiuLiangJK), ShadowToast.getTextOfLatestToast());
		// The label keeps 1M because no limit was picked.
		assertEquals("1M", ((TextView) traffic.findViewById(R.id.remind_interval_tv)).getText().toString());
	}
}
