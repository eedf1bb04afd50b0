/*
 * Setup logs in locally, adds a one-channel device "porch" to the cloud list, opens the home and
 * then the live screen through Cloud0604, and collects whatever app threads throw. open() reaches
 * the playback screen from the live screen's button; position() and today() both count seconds
 * since the epoch, so playback times can be compared with hours of the day. Teardown ends every
 * opened screen, puts the camera back online and restores the earlier exception handler.
 */
package com.rensatra.app.ui.play;

import static com.rensatra.app.Cloud0604.click;
import static com.rensatra.app.Cloud0604.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.TextView;

import com.libs.play.Class_0604_PlayBackLayout2;
import com.libs.play.Class_0604_SeekTimeBar;
import com.p2p.pppp_api.StandInDevice;
import com.rensatra.app.Cloud0604;
import com.sylato.fragment.MainCameraFragment;
import com.wise.telravio7.R;

import java.time.Instant;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Remote playback of the day's records of a camera of the module's list, opened from its live screen. */
@RunWith(RobolectricTestRunner.class)
public class AcRemotePlay2Test {
	private final List<Throwable> thrown = new CopyOnWriteArrayList<>();
	private Thread.UncaughtExceptionHandler handler;
	private Activity_0604_PlayActivity play;
	private Activity_0604_AcRemotePlay2 remote;
	private Class_0604_PlayBackLayout2 layout;

	/**
	 * The live screen of the camera of the home's list, the main app's list (which earlier tests fill) holding no device;
	 * whatever a thread of the app throws and does not catch is kept.
	 */
	@Before
	public void live() throws Exception {
		MainCameraFragment.DeviceList.clear();
		handler = Thread.getDefaultUncaughtExceptionHandler();
		// Collecting throwables lets stopsThePlayerWhenLeft assert that leaving playback threw
		// nothing on any thread.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
		Intent login = Cloud0604.localLogin();
		// Added after the login and before the home opens, so the home's first load already lists
		// it.
		Cloud0604.addDevice("porch", Cloud0604.CAM, "admin", 1);
		play = Cloud0604.play(Cloud0604.home(login));
		ShadowToast.reset();
	}

	@After
	public void end() {
		Cloud0604.end();
		// StandInDevice state outlives the test, so the offline test would otherwise leave the
		// camera offline for the tests after it.
		StandInDevice.get(Cloud0604.CAM).online = true;
		Thread.setDefaultUncaughtExceptionHandler(handler);
	}

	/** The live screen's playback button. */
	private void open() {
		click(play.findViewById(R.id.live_calendar_vertical_fl));
		remote = Cloud0604.open(Activity_0604_AcRemotePlay2.class, shadowOf(play).getNextStartedActivity());
		layout = remote.findViewById(R.id.id_0604_play_layout);
	}

	private long position() {
		return layout.canvas[0].player.GetCurrentTime_Int();
	}

	private static long today(int hour) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		// Epoch seconds of today at hour:00:00 local time; the milliseconds are never cleared, but
		// the division by 1000 drops them.
		return c.getTimeInMillis() / 1000;
	}

	/** Drags the time bar to the time of day given (hours) and lets go. */
	private void seek(double hour) {
		Class_0604_SeekTimeBar bar = remote.findViewById(R.id.id_0604_seekbar);
		// The bar spans 24 hours across its width; for example, 960 px and hour 6 give x = 240.
		float x = (float) (bar.getWidth() * hour / 24);
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
	}

	@Test
	public void playsTheRecordsOfTheDayAndPauses() throws Exception {
		open();
		idleUntil(() -> layout.canvas.length > 0 && layout.canvas[0].imgVideo.getDrawable() instanceof BitmapDrawable);
		// The first frame shown must lie within 2 seconds of 00:00:04 today.
		assertEquals(today(0) + 4, position(), 2);
		assertEquals("porch CH1", ((TextView) remote.findViewById(R.id.id_0604_tv_title)).getText().toString());

		click(remote.findViewById(R.id.id_0604_btn_play));
		idleUntil(() -> remote.getString(R.string.playstring_).equals(((TextView) remote.findViewById(R.id.id_0604_tv_play_status)).getText().toString()));
	}

	@Test
	public void stopsThePlayerWhenLeft() throws Exception {
		open();
		idleUntil(() -> layout.isPlayed());
		remote.onBackPressed();
		Cloud0604.end();
		// Waits for player state 0 after leaving, then checks that 500 ms later the data count has
		// not grown, so nothing still flows into the stopped player.
		idleUntil(() -> layout.canvas[0].player.PlayCoreGetCameraPlayerState() == 0);
		long received = layout.canvas[0].player.getDataCount();
		Instant end = Instant.now().plusMillis(500);
		idleUntil(() -> Instant.now().isAfter(end));
		assertEquals(received, layout.canvas[0].player.getDataCount());
		assertEquals("[]", thrown.toString());
	}

	@Test
	public void seeksInThePastOnly() throws Exception {
		open();
		idleUntil(() -> layout.isPlayed());
		long now = System.currentTimeMillis() / 1000, midnight = today(0);
		// Half the time elapsed today; at 10:00 this is 5.0 hours, so the seek goes to 05:00.
		double past = (now - midnight) / 3600.0 / 2;
		seek(past);
		// The tolerance is one pixel's worth of seconds plus one: 24*3600/960 = 90 by integer
		// division, so 91 s for a 960 px bar.
		assertEquals(midnight + past * 3600, position(), 24 * 3600 / remote.findViewById(R.id.id_0604_seekbar).getWidth() + 1);
		// The bar's right end lies in the future, so this seek is refused with a toast and the
		// position stays where the last seek left it.
		seek(24);
		assertEquals(remote.getString(R.string.start_bestring_low_current), Cloud0604.toast());
		assertEquals(midnight + past * 3600, position(), 24 * 3600 / remote.findViewById(R.id.id_0604_seekbar).getWidth() + 1);
	}

	@Test
	public void anOfflineCameraHasNoRecords() throws Exception {
		// Taken offline before the playback screen opens, so no records are found and the layout
		// gets no canvas.
		StandInDevice.get(Cloud0604.CAM).online = false;
		open();
		assertEquals(remote.getString(R.string.no_video_string_file), Cloud0604.toast());
		assertEquals(0, layout.canvas.length);
	}
}
