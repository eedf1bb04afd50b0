/*
 * Opens the live view through the device list, the way a user does, and checks each control by
 * what the camera device records: streaming channels, talk, stream type, settings, presets and
 * playback. openFromTheList adds the camera, taps its row once it reads Online, and builds the
 * screen from the resulting Intent. The PTZ helpers first set the camera's capability, wait for
 * the main screen to see the motor, then open the preset panel. The camera object is shared
 * between tests, so each test starts in local mode and ends by leaving the screens, forgetting the
 * camera and setting its capability back to 0.
 */
package com.velbevo;

import static com.velbevo.LiveViews.CAMERA;
import static com.velbevo.LiveViews.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.PresetInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.vr.GLView;
import com.sylato.widget.MyProgressBar;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Watching a camera: the live view the device list opens for the stand-in camera, its video,
 * sound, talk, snapshot, recording, quality, PTZ and presets, the time line of its recordings,
 * and leaving it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyActivityMix_LiveViewYLianIPCActivityTest {
	/**
	 * Looked up by uid for each test instance; tearDown resets its capability because the PTZ
	 * tests change it.
	 */
	private final StandInDevice camera = StandInDevice.get(CAMERA);

	@Before
	public void setUp() {
		LiveViews.localMode();
	}

	@After
	public void tearDown() {
		LiveViews.leave();
		LiveViews.forget(CAMERA);
		camera.capability = 0;
	}

	private ActivityController<MyActivityMix_LiveViewYLianIPCActivity> openFromTheList() throws Exception {
		LiveViews.addCamera("admin");
		Intent live = LiveViews.tapFirstRowWhen("Online");
		// The asserts make sure the row starts this screen with dev_uid set to the camera before
		// it is built.
		assertEquals(MyActivityMix_LiveViewYLianIPCActivity.class.getName(), live.getComponent().getClassName());
		assertEquals(CAMERA, live.getStringExtra("dev_uid"));
		return LiveViews.open(live);
	}

	@Test
	public void tappingTheCameraInTheListShowsItsVideo() throws Exception {
		MyActivityMix_LiveViewYLianIPCActivity live = openFromTheList().get();
		// mProgressBar and SDecoder are private fields read by reflection, so renaming them breaks
		// these tests at run time, not at compile time.
		MyProgressBar loading = ReflectionHelpers.getField(live, "mProgressBar");
		until(() -> !loading.isShowing());
		assertEquals(true, camera.isStreaming(StandInDevice.CH_VIDEO));
		assertNotNull("no decoder got the frames", ReflectionHelpers.getField(live, "SDecoder"));
		assertEquals(View.VISIBLE, live.findViewById(R.id.monitorLayout_glview).getVisibility());
	}

	@Test
	public void theSoundButtonTurnsListeningToTheCameraOnAndOff() throws Exception {
		MyActivityMix_LiveViewYLianIPCActivity live = openFromTheList().get();
		// The same control toggles: the first click starts the audio channel and the second stops
		// it.
		live.findViewById(R.id.live_sound_vertical_rl).performClick();
		until(() -> camera.isStreaming(StandInDevice.CH_AUDIO));
		live.findViewById(R.id.live_sound_vertical_rl).performClick();
		until(() -> !camera.isStreaming(StandInDevice.CH_AUDIO));
	}

	@Test
	public void holdingTheTalkButtonWhileListeningSendsTheMicrophoneToTheCamera() throws Exception {
		// The permission is granted before the screen is built, so it is already held when talk is
		// pressed.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		MyActivityMix_LiveViewYLianIPCActivity live = openFromTheList().get();
		// Listening is switched on first; after talk ends, audio must still be streaming.
		live.findViewById(R.id.live_sound_vertical_rl).performClick();
		until(() -> camera.isStreaming(StandInDevice.CH_AUDIO));
		View talk = live.findViewById(R.id.live_loudspeaker_fl);
		// Only the press is sent, and one second of looper time passes while held before the wait
		// for talk bytes.
		talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		until(() -> camera.isTalking() && camera.getTalkBytes() > 0);
		talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
		until(() -> !camera.isTalking());
		// Releasing talk stops talking but leaves listening on.
		assertTrue(camera.isStreaming(StandInDevice.CH_AUDIO));
	}

	@Test
	public void aSnapshotOfTheVideoIsSavedInTheAlbum() throws Exception {
		LiveViews.grayPictureDecoder();
		MyActivityMix_LiveViewYLianIPCActivity live = openFromTheList().get();
		GLView video = live.findViewById(R.id.monitorLayout_glview);
		// The snapshot button is pressed only once the GLView has a playing view.
		until(() -> video.getLastPlayingView() != null);
		live.findViewById(R.id.live_camera_fl).performClick();
		// Files land in a folder named after the camera uid under PHOTO_SAVE_DCIM_URL; exactly one
		// file is expected there.
		File album = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + CAMERA);
		until(() -> album.list() != null && album.list().length == 1);
		assertTrue(album.list()[0].endsWith(".jpg"));
	}

	@Test
	public void recordingWritesAVideoFileInTheAlbum() throws Exception {
		MyActivityMix_LiveViewYLianIPCActivity live = openFromTheList().get();
		// Recording starts only after the decoder field has been set.
		until(() -> ReflectionHelpers.getField(live, "SDecoder") != null);
		live.findViewById(R.id.live_video_fl).performClick();
		assertEquals(View.VISIBLE, live.findViewById(R.id.text_recording).getVisibility());
		File album = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + CAMERA);
		// The file exists while recording is still on; only after the second click is it checked
		// to be a non-empty .mp4.
		until(() -> album.list() != null && album.list().length == 1);
		live.findViewById(R.id.live_video_fl).performClick();
		assertEquals(View.GONE, live.findViewById(R.id.text_recording).getVisibility());
		assertTrue(album.list()[0].endsWith(".mp4"));
		assertTrue(new File(album, album.list()[0]).length() > 0);
	}

	@Test
	public void choosingAnotherQualityAsksTheCameraForThatStream() throws Exception {
		MyActivityMix_LiveViewYLianIPCActivity live = openFromTheList().get();
		// The screen opens on stream type 1; choosing pop_hd_fl must switch the camera to 0 and
		// close the popup.
		until(() -> camera.getStreamType() == 1);
		live.findViewById(R.id.live_regulate_vertical_rl).performClick();
		PopupWindow qualities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		qualities.getContentView().findViewById(R.id.pop_hd_fl).performClick();
		until(() -> camera.getStreamType() == 0);
		assertFalse(qualities.isShowing());
	}

	/** The PTZ panel of a camera with a motor and presets. */
	private MyActivityMix_LiveViewYLianIPCActivity openPtzPanel() throws Exception {
		// Bits 2 and 24 together are 16777220, set before the screen opens so the main screen
		// reads them from the device.
		camera.capability = 1 << 2 | 1 << 24;
		return ptzPanel(openFromTheList().get());
	}

	private static MyActivityMix_LiveViewYLianIPCActivity ptzPanel(MyActivityMix_LiveViewYLianIPCActivity live) {
		// The panel is opened only once the main screen's DeviceInfo shows the motor.
		until(() -> MainCameraFragment.getexistDevice(CAMERA).getFgSupportMotor() == 1);
		// the screen empties its preset list once, 100 ms after it opens
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		live.findViewById(R.id.live_preset_vertical_rl).performClick();
		return live;
	}

	private static void addPreset(MyActivityMix_LiveViewYLianIPCActivity live, String name) {
		live.findViewById(R.id.add_preset_ll).performClick();
		// The add button opens a dialog; the latest one is the name editor, filled in and
		// confirmed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.add_preset_name_et)).setText(name);
		dialog.findViewById(R.id.name_change_ok).performClick();
	}

	private static PresetInfo preset(ListView presets, int i) {
		return (PresetInfo) presets.getAdapter().getItem(i);
	}

	@Test
	public void draggingThePtzPadRightTurnsTheCamera() throws Exception {
		MyActivityMix_LiveViewYLianIPCActivity live = openPtzPanel();
		View pad = live.findViewById(R.id.mycircle);
		assertEquals(View.VISIBLE, pad.getVisibility());
		pad.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
		// A press at 0,0 and a release at 300,10 make a drag mostly to the right; the camera must
		// then hold setting 4097 with 3 as its first value.
		pad.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 300, 10, 0));
		until(() -> camera.getSetting(4097) != null);
		assertEquals(3, camera.getSetting(4097)[0]);
	}

	@Test
	public void twoPresetsAddedOnThePtzPanelStandSideBySideAndReadBackAfterReopening() throws Exception {
		// The capability is set here instead of through openPtzPanel because the controller is
		// needed to close and reopen the screen.
		camera.capability = 1 << 2 | 1 << 24;
		ActivityController<MyActivityMix_LiveViewYLianIPCActivity> first = openFromTheList();
		MyActivityMix_LiveViewYLianIPCActivity live = ptzPanel(first.get());
		// With no presets yet, the no_preset_tips_ll hint shows; the list only shows once a preset
		// is added.
		until(() -> live.findViewById(R.id.no_preset_tips_ll).getVisibility() == View.VISIBLE);
		addPreset(live, "gate");
		ListView presets = live.findViewById(R.id.liv_preset_lv);
		until(() -> presets.getVisibility() == View.VISIBLE && presets.getAdapter().getCount() == 1);
		assertEquals("gate", preset(presets, 0).getPresetName());
		// each add asks for position 0: the camera gives the second preset a slot of its own
		addPreset(live, "door");
		until(() -> presets.getAdapter().getCount() == 2);
		// The screen is destroyed before reopening with the same Intent, so the presets read back
		// must come from the camera.
		first.pause().stop().destroy();

		ListView again = ptzPanel(LiveViews.<MyActivityMix_LiveViewYLianIPCActivity>open(first.getIntent()).get()).findViewById(R.id.liv_preset_lv);
		until(() -> again.getVisibility() == View.VISIBLE && again.getAdapter().getCount() == 2);
		assertEquals("gate", preset(again, 0).getPresetName());
		assertEquals("door", preset(again, 1).getPresetName());
		// Different indexes show the second add did not take the first preset's slot.
		assertTrue(preset(again, 0).getPresetIndex() != preset(again, 1).getPresetIndex());
	}

	@Test
	public void aTimePickedOnTheTimeLinePlaysTheRecordingFromThere() throws Exception {
		MyActivityMix_LiveViewYLianIPCActivity live = openFromTheList().get();
		live.findViewById(R.id.live_calendar_vertical_rl).performClick();
		MyHorizontalScrollView timeLine = live.findViewById(R.id.myHorizontalScrollView);
		int now = (int) (System.currentTimeMillis() / 1000);
		// Seconds since the epoch; the pick is 600 s back, or halfway back to the day's start when
		// less than 20 minutes have passed: 480 s into the day gives 240 s back.
		int at = now - Math.min(600, (now - timeLine.getToadyStartTime()) / 2);
		until(() -> timeLine.view.hasExistEvent(at));
		// The scroll sits between a press and a release so it is handled as a drag; its offset is
		// seconds from the day's start.
		timeLine.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
		timeLine.scorllToTheTime(at - timeLine.getToadyStartTime());
		timeLine.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
		until(() -> camera.isPlayingBack());
		// The playback time the screen holds must be within 60 s of the picked time.
		until(() -> Math.abs((int) ReflectionHelpers.getField(live, "recPlayBackTimeUTC") - at) < 60);
		live.findViewById(R.id.playback_return_live_img).performClick();
		// Returning to live must end playback and bring the video channel back.
		until(() -> !camera.isPlayingBack() && camera.isStreaming(StandInDevice.CH_VIDEO));
	}

	@Test
	public void aWrongPasswordClosesTheLiveViewWithTheLoginError() throws Exception {
		LiveViews.addCamera("wrong");
		// Opened directly, not from the list, with dev_uuid and an empty conn_status besides
		// dev_uid.
		Intent alarm = new Intent(RuntimeEnvironment.getApplication(), MyActivityMix_LiveViewYLianIPCActivity.class)
				.putExtra("dev_uid", CAMERA).putExtra("dev_uuid", CAMERA).putExtra("conn_status", "");
		MyActivityMix_LiveViewYLianIPCActivity live = LiveViews.<MyActivityMix_LiveViewYLianIPCActivity>open(alarm).get();
		// The screen finishes by itself, and the latest toast must be the login error.
		until(live::isFinishing);
		assertEquals(live.getString(R.string.MyCameraStringMix_DengLuMiMaCuoWu), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leavingTheLiveViewStopsTheStream() throws Exception {
		ActivityController<MyActivityMix_LiveViewYLianIPCActivity> live = openFromTheList();
		until(() -> camera.isStreaming(StandInDevice.CH_VIDEO));
		// left_ll finishes the screen at once; the controller is run down to destroy before the
		// wait for the video to stop.
		live.get().findViewById(R.id.left_ll).performClick();
		assertTrue(live.get().isFinishing());
		live.pause().stop().destroy();
		until(() -> !camera.isStreaming(StandInDevice.CH_VIDEO));
		// Audio must not be streaming either once the screen is gone.
		assertFalse(camera.isStreaming(StandInDevice.CH_AUDIO));
	}
}
