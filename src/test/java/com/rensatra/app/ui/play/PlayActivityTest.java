/*
 * Opens the 0604 live screen for a device added to the home list after a local login, and checks
 * it end to end. Frames are drawn at the device's width, the empty photo album shows its hint, a
 * four-channel recorder plays its first channel, leaving at once throws nothing, and PTZ and talk
 * reach the device. What the device received is read back as JSON from
 * StandInDevice.getSetting(-1). Every test also requires that no app thread threw an uncaught
 * exception, collected by the handler installed in setup and restored in end().
 */
package com.rensatra.app.ui.play;

import static com.rensatra.app.Cloud0604.click;
import static com.rensatra.app.Cloud0604.idleUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.libs.play.Class_0604_PlayLayout;
import com.p2p.pppp_api.StandInDevice;
import com.rensatra.app.Cloud0604;
import com.wise.telravio7.R;

import java.time.Instant;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Live play of a camera of the module's list, opened from the home screen's device list, on the stand-in device. */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
	/**
	 * Filled by the default handler from any thread, hence a copy-on-write list.
	 */
	private final List<Throwable> thrown = new CopyOnWriteArrayList<>();
	private Thread.UncaughtExceptionHandler handler;
	private Intent login;
	private Activity_0604_PlayActivity play;
	private Class_0604_PlayLayout layout;

	/** Whatever a thread of the app throws and does not catch is kept. */
	@Before
	public void cameraInTheList() throws Exception {
		handler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
		login = Cloud0604.localLogin();
	}

	@After
	public void end() {
		Cloud0604.end();
		Thread.setDefaultUncaughtExceptionHandler(handler);
	}

	private void open() throws Exception {
		open("porch", Cloud0604.CAM, 1);
	}

	/** The live screen of the first channel of the device added to the list. */
	private void open(String name, String uid, int channels) throws Exception {
		Cloud0604.addDevice(name, uid, "admin", channels);
		// Goes through Cloud0604 to the home screen and on to the live screen of the device just
		// added.
		play = Cloud0604.play(Cloud0604.home(login));
		layout = play.findViewById(R.id.id_0604_playLayout);
	}

	/** Runs the main looper for the seconds given. */
	private static void stay(int seconds) throws InterruptedException {
		// The looper keeps running until the deadline, so work queued by background threads gets
		// its chance to run, and to throw if it is going to.
		Instant end = Instant.now().plusSeconds(seconds);
		idleUntil(() -> Instant.now().isAfter(end));
	}

	private static JSONObject deviceState() {
		byte[] state = StandInDevice.get(Cloud0604.CAM).getSetting(-1);
		// No state yet becomes an empty object, on which getIntValue and getLongValue return 0
		// instead of failing.
		return state == null ? new JSONObject() : JSON.parseObject(new String(state));
	}

	private void touch(int id, int action) {
		// A raw touch at 0,0 with the given action, because the PTZ buttons react to press and
		// release rather than to clicks.
		play.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	@Test
	public void drawsThePicturesOfTheCameraAndListsItsPhotos() throws Exception {
		open();
		assertEquals("porch CH1", ((TextView) play.findViewById(R.id.id_0604_title)).getText().toString());
		idleUntil(() -> layout.canvas[0].imgVideo.getDrawable() instanceof BitmapDrawable);
		// The bitmap is as wide as StandInDevice.VIDEO_WIDTH, so what is shown is the device's
		// decoded frame.
		assertEquals(StandInDevice.VIDEO_WIDTH, ((BitmapDrawable) layout.canvas[0].imgVideo.getDrawable()).getBitmap().getWidth());

		// the photos of the camera, none taken: the hint instead of the list
		click(play.findViewById(R.id.photo_album_ll));
		idleUntil(() -> play.findViewById(R.id.live_photo_lv).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, play.findViewById(R.id.live_photo_tip_ll).getVisibility());
		// Five more seconds let late background work throw before the exception list is checked.
		stay(5);
		assertEquals("[]", thrown.toString());
	}

	@Test
	public void playsAChannelOfARecorder() throws Exception {
		open("hall", Cloud0604.NVR, 4);
		assertEquals("hall CH1", ((TextView) play.findViewById(R.id.id_0604_title)).getText().toString());
		idleUntil(() -> layout.isPlayed());
		stay(5);
		assertEquals("[]", thrown.toString());
	}

	/** Left as soon as it opened, its photos asked for: what it had set off finds it gone. */
	@Test
	public void leftAtOnce() throws Exception {
		open();
		// The photo request goes out, then the screen is left and the session ended straight away,
		// so whatever the request set off finishes after the activity is gone; two seconds later
		// nothing may have thrown.
		play.findViewById(R.id.photo_album_ll).performClick();
		play.onBackPressed();
		Cloud0604.end();
		stay(2);
		assertEquals("[]", thrown.toString());
	}

	@Test
	public void turnsTheCameraAndTalksToIt() throws Exception {
		open();
		idleUntil(() -> layout.isPlayed());
		touch(R.id.id_0604_ptz_up, MotionEvent.ACTION_DOWN);
		// Pressing up sets ptz0 on the device to 9, and releasing sets it back to 0.
		assertEquals(9, deviceState().getIntValue("ptz0"));
		touch(R.id.id_0604_ptz_up, MotionEvent.ACTION_UP);
		assertEquals(0, deviceState().getIntValue("ptz0"));

		// Talk is measured by the device's talkBytes counter growing past its value from before
		// the tap.
		long before = deviceState().getLongValue("talkBytes");
		click(play.findViewById(R.id.id_0604_btn_talk));
		idleUntil(() -> deviceState().getLongValue("talkBytes") > before);
		click(play.findViewById(R.id.id_0604_btn_talk));
		// The second tap stops talking, so IsPPt() on the canvas must be false.
		assertEquals(false, layout.canvas[0].IsPPt());
		assertEquals("[]", thrown.toString());
	}
}
