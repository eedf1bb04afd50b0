/*
 * Exercises the local photo album with real files. Before each test, a 4-channel recorder is
 * listed in the static MainCameraFragment.DeviceList, and channel 1's folder under
 * PHOTO_SAVE_DCIM_URL gets a snapshot from today, one from seven days ago and a 1000-byte mp4.
 * Tests reach the album from the side menu, from the main screen's album tab, and directly, then
 * check grouping by day, the full-screen viewer, the video player and deletion. Each started
 * activity is caught with getNextStartedActivity and rebuilt from that intent, so a hop checks
 * both the target class and what the target does with the extras. idle and await advance the main
 * looper; await polls and fails with "timed out".
 */
package com.sylato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.sylato.base.Constants;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.fragment.PhotoGridFragment;
import com.sylato.util.PreferenceUtil;
import com.wise.telravio7.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The photo album of the side menu: the cameras and the channels of a recorder, a channel's
 * snapshots and recordings kept under the app's DCIM folder, listed by day, opened full screen and
 * deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumTest {
	/**
	 * The recorder's uid. Each channel's folder is PHOTO_SAVE_DCIM_URL + UID + "/<channel>/".
	 */
	private static final String UID = "STANDIN-000002-NVRCH";
	/**
	 * One day in milliseconds, 86,400,000, used to date lastweek.jpg seven days back.
	 */
	private static final long DAY = 24 * 3600 * 1000L;
	private DeviceInfo recorder;
	/**
	 * Kept as fields so tests can check after a deletion whether each file still exists.
	 */
	private File today, lastWeek, tooShortRecording;

	/**
	 * Writes size zero bytes, creating the folder first if needed.
	 */
	private static File file(File dir, String name, int size, long modified) throws IOException {
		dir.mkdirs();
		File f = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(new byte[size]);
		}
		// Dated after the write, because writing sets the modification time to now; the album's
		// two day groups follow these times.
		f.setLastModified(modified);
		return f;
	}

	/** A 4-channel recorder in the camera list; channel 1 holds two snapshots and a broken recording. */
	@Before
	public void recorderWithPhotosOnChannel1() throws IOException {
		MyActivityMix_UbiaApplication.isHttpLogin = true;
		// Reports external storage as mounted, so code that checks the storage state treats the
		// DCIM folder as available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// DeviceList is static and outlives a test, so it is cleared and holds only this test's
		// recorder.
		MainCameraFragment.DeviceList.clear();
		recorder = new DeviceInfo(UID, "recorder", "admin", "admin", true, true);
		// Four channels, so the album's channel list for the recorder shows 4 rows.
		recorder.setNvrMaxChannelNs(4);
		MainCameraFragment.DeviceList.add(recorder);
		File channel1 = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + UID + "/1/");
		long now = System.currentTimeMillis();
		today = file(channel1, "today.jpg", 100, now);
		// Seven days back puts this file in a second day group next to today.jpg.
		lastWeek = file(channel1, "lastweek.jpg", 100, now - 7 * DAY);
		// a recording too short to play (under 25600 bytes)
		tooShortRecording = file(channel1, "short.mp4", 1000, now);
	}

	/** The main screens opened connect the devices of the list, the recorder and the camera some tests add: their sessions end with the test. */
	@After
	public void disconnect() {
		// Both uids are disconnected even in tests that never add the camera.
		StandInScreens.disconnect(UID);
		StandInScreens.disconnect(StandInScreens.CAMERA);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	private static void await(BooleanSupplier condition) throws InterruptedException {
		// Up to 100 rounds of a 20 ms real sleep plus 100 ms of looper time: about 2 s of wall
		// time and 10 s of looper time before the assertion fails.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			// The real sleep lets background threads run, and the looper advance then runs the UI
			// work they posted.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** The photos of channel 1, as the album opens them. */
	private MyActivityMix_ShowIPCPhotoActivity channel1Photos() throws InterruptedException {
		DeviceInfo channel = new DeviceInfo(UID, "CH1", "admin", "admin", false, true);
		// Channel 1 is the folder that holds the seeded files.
		channel.setiChannel(1);
		MyActivityMix_ShowIPCPhotoActivity screen = Robolectric.buildActivity(MyActivityMix_ShowIPCPhotoActivity.class,
				new Intent().putExtra("deviceInfo", channel)).setup().get();
		ListView days = screen.findViewById(R.id.lv_device_snapt);
		// The day list fills after the screen opens, so the helper waits for it; idle then lets
		// the rows lay out.
		await(() -> days.getAdapter().getCount() > 0);
		idle();
		return screen;
	}

	@Test
	public void theSideMenuOpensTheAlbumWhereARecordersChannelOpensItsPhotos() throws Exception {
		// Set before the main activity is built, since the activity reads it while setting up.
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, true);
		MyActivityMix_MainActivity main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get();
		main.findViewById(R.id.velbevo_fetch_photo).performClick();
		Intent album = shadowOf(main).getNextStartedActivity();
		assertEquals(MyActivityMix_PhotoGridActivity.class.getName(), album.getComponent().getClassName());

		// Listed again after the main screen was built, so the grid built next sees only the
		// recorder.
		MainCameraFragment.DeviceList.clear();
		MainCameraFragment.DeviceList.add(recorder);
		MyActivityMix_PhotoGridActivity grid = Robolectric.buildActivity(MyActivityMix_PhotoGridActivity.class, album).setup().get();
		ListView devices = grid.findViewById(R.id.lv_device_snapt_nvr);
		devices.getChildAt(0).performClick();
		idle();
		ListView channels = devices.getChildAt(0).findViewById(R.id.ipc_list);
		// The 4 rows come from setNvrMaxChannelNs(4).
		assertEquals(4, channels.getAdapter().getCount());
		channels.getAdapter().getView(1, null, channels).performClick();

		Intent photos = shadowOf(grid).getNextStartedActivity();
		assertEquals(MyActivityMix_ShowIPCPhotoActivity.class.getName(), photos.getComponent().getClassName());
		ListView days = Robolectric.buildActivity(MyActivityMix_ShowIPCPhotoActivity.class, photos).setup().get().findViewById(R.id.lv_device_snapt);
		// Two days, today and last week; the short mp4 does not count.
		await(() -> days.getAdapter().getCount() == 2);
	}

	@Test
	public void theAlbumTabListedByDeviceOpensACamerasPhotos() throws Exception {
		String uid = "STANDIN-000001-CAMER";
		// The camera's photo goes under channel 0 of its own uid.
		file(new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + uid + "/0/"), "door.jpg", 100, System.currentTimeMillis());
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, true);
		MainCameraFragment.mainCameraFragment = null;
		MyActivityMix_MainActivity main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get();
		main.findViewById(R.id.my_demonstration_point).performClick();
		idle();
		main.findViewById(R.id.my_album).performClick();
		idle();
		MainCameraFragment.DeviceList.clear();
		MainCameraFragment.DeviceList.add(new DeviceInfo(uid, "front door", "admin", "admin", false, true));
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("by_device");
		idle();
		ListView devices = main.findViewById(R.id.list);
		devices.performItemClick(devices.getChildAt(0), 0, 0);

		Intent photos = shadowOf(main).getNextStartedActivity();
		assertEquals(MyActivityMix_ShowIPCPhotoActivity.class.getName(), photos.getComponent().getClassName());
		ListView days = Robolectric.buildActivity(MyActivityMix_ShowIPCPhotoActivity.class, photos).setup().get().findViewById(R.id.lv_device_snapt);
		// A single day, holding door.jpg.
		await(() -> days.getAdapter().getCount() == 1);
	}

	@Test
	public void aChannelsPhotosAreListedByDayAndATapShowsThemFullScreen() throws Exception {
		MyActivityMix_ShowIPCPhotoActivity screen = channel1Photos();

		ListView days = screen.findViewById(R.id.lv_device_snapt);
		assertEquals(2, days.getAdapter().getCount());
		// Loading the list deleted the 1000-byte mp4, which is under the 25600-byte limit.
		assertFalse("a recording too short to play is removed", tooShortRecording.exists());
		// the newest day first
		GridView newest = days.getChildAt(0).findViewById(R.id.grid_deviceimg_list);
		// Row 0 of the first day's grid holds today.jpg.
		newest.getAdapter().getView(0, null, newest).performClick();
		Intent viewer = shadowOf(screen).getNextStartedActivity();
		assertEquals(MyActivityMix_PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
		ArrayList<Uri> shown = viewer.getParcelableArrayListExtra("list");
		// The position extra indexes into the list extra and must land on the tapped file,
		// today.jpg.
		assertEquals(Uri.fromFile(today), shown.get(viewer.getIntExtra("position", -1)));
		ViewPager pager = Robolectric.buildActivity(MyActivityMix_PhotoViewActivity.class, viewer).setup().get().findViewById(R.id.photo_view_vp);
		// The viewer's pager opens at the same position it was given.
		assertEquals(viewer.getIntExtra("position", -1), pager.getCurrentItem());
	}

	@Test
	public void aRecordingInTheAlbumPlaysInThePlayer() throws Exception {
		// 30000 bytes is over the 25600-byte limit, so the file is kept. Dated a minute ahead, it
		// sorts first in today's group.
		File recording = file(today.getParentFile(), "later.mp4", 30000, System.currentTimeMillis() + 60000);
		MyActivityMix_ShowIPCPhotoActivity screen = channel1Photos();
		GridView newest = ((ListView) screen.findViewById(R.id.lv_device_snapt)).getChildAt(0).findViewById(R.id.grid_deviceimg_list);
		// the newest first: the recording
		newest.getAdapter().getView(0, null, newest).performClick();
		Intent player = shadowOf(screen).getNextStartedActivity();
		assertEquals(MyActivityMix_MPlayerActivity2.class.getName(), player.getComponent().getClassName());

		MyActivityMix_MPlayerActivity2 playing = Robolectric.buildActivity(MyActivityMix_MPlayerActivity2.class, player).setup().get();
		VideoView video = playing.findViewById(R.id.videoView);
		assertEquals(recording.getAbsolutePath(), shadowOf(video).getVideoPath());
		// Playback has already started by the end of setup.
		assertTrue(video.isPlaying());
	}

	@Test
	public void theSelectedPhotosAreDeleted() throws Exception {
		MyActivityMix_ShowIPCPhotoActivity screen = channel1Photos();
		// right2_tv enters selection mode; select_all then ticks every photo on the screen.
		screen.findViewById(R.id.right2_tv).performClick();
		screen.findViewById(R.id.select_all_rel).performClick();
		screen.findViewById(R.id.delete).performClick();

		assertFalse(today.exists());
		assertFalse(lastWeek.exists());
		// The empty view shows once no photos remain.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.photo_empty).getVisibility());
	}

	@Test
	public void deletingOneTickedChannelKeepsAnotherCamerasPhotos() throws Exception {
		File cameraPhoto = anotherCamerasPhoto();
		// Built without extras, the grid lists the recorder and the camera from DeviceList; the
		// helper works on its decor view.
		deleteTheFirstTickedChannel(Robolectric.buildActivity(MyActivityMix_PhotoGridActivity.class).setup().get().getWindow().getDecorView());

		assertFalse(today.exists());
		// The camera's file, in its own uid folder, survives the deletion of the recorder's
		// channel 1.
		assertTrue(cameraPhoto.exists());
	}

	/** The same on the album page of the main screen. */
	@Test
	public void deletingOneTickedChannelInTheAlbumTabKeepsAnotherCamerasPhotos() throws Exception {
		File cameraPhoto = anotherCamerasPhoto();
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, true);
		MyActivityMix_MainActivity main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get();
		PhotoGridFragment album = new PhotoGridFragment();
		Bundle args = new Bundle();
		args.putInt("key", -1);
		album.setArguments(args);
		// switchContent puts the fragment on the main screen, so after idle its view exists for
		// the helper.
		main.switchContent(album, "album");
		idle();
		deleteTheFirstTickedChannel(album.getView());

		assertFalse(today.exists());
		assertTrue(cameraPhoto.exists());
	}

	/** A photo of a camera beside the recorder. */
	private File anotherCamerasPhoto() throws Exception {
		String cameraUid = "STANDIN-000001-CAMER";
		MainCameraFragment.DeviceList.add(new DeviceInfo(cameraUid, "front door", "admin", "admin", false, true));
		// This photo sits directly under the camera's uid folder, with no channel subfolder.
		return file(new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + cameraUid + "/"), "door.jpg", 100, System.currentTimeMillis());
	}

	/** On a photo grid: select, tick the first device's second channel row, delete. */
	private void deleteTheFirstTickedChannel(View grid) {
		grid.findViewById(R.id.right2_tv).performClick();
		ListView devices = grid.findViewById(R.id.lv_device_snapt_nvr);
		// Clicking the first device row expands it; idle then lets its channel list fill.
		devices.getChildAt(0).performClick();
		idle();
		ListView channels = devices.getChildAt(0).findViewById(R.id.ipc_list);
		// Row 1 is channel 1, the folder that holds today.jpg.
		channels.getAdapter().getView(1, null, channels).performClick();
		idle();
		grid.findViewById(R.id.delete).performClick();
	}

	@Test
	public void deletingWithNothingSelectedKeepsThePhotos() throws Exception {
		MyActivityMix_ShowIPCPhotoActivity screen = channel1Photos();
		screen.findViewById(R.id.right2_tv).performClick();
		// Delete is pressed in selection mode with nothing ticked.
		screen.findViewById(R.id.delete).performClick();

		assertEquals(screen.getString(R.string.MyCameraStringMix_QingXuanZeYaoShanChuDTP), ShadowToast.getTextOfLatestToast());
		assertTrue(today.exists());
		assertTrue(lastWeek.exists());
	}
}
