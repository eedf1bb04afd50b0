/*
 * Tests the photo panel of an NVR channel's live view and the main screen's help guide. Before
 * each test, two 100-byte photos are written into channel 0's folder, with modification times a
 * week apart, so they fall on two days. The photo tests open the panel, tap its first day, and
 * then open one photo or delete that day. The help test follows the main screen's help link to a
 * three-page guide.
 */
package com.velbevo;

import static com.velbevo.LiveViews.NVR;
import static com.velbevo.LiveViews.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.sylato.MyActivityMix_MainActivity;
import com.sylato.MyActivityMix_PhotoViewActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The photos a live view keeps of its device, listed by day and opened one day at a time, and the
 * help guide of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePhotosAndHelpTest {
	/**
	 * Milliseconds in a day.
	 */
	private static final long DAY = 24 * 3600 * 1000L;

	private File today, lastWeek;

	/** The NVR's first channel holds a photo of today and one of last week. */
	@Before
	public void photosOnChannel0() throws IOException {
		// External storage is reported as mounted before any file is written or read.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Photos of an NVR channel go under its UID folder, in a subfolder named by the channel
		// number, here 0.
		File channel = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + NVR + "/0/");
		today = photo(channel, "today.jpg", System.currentTimeMillis());
		// Seven days back, so the panel lists two days.
		lastWeek = photo(channel, "lastweek.jpg", System.currentTimeMillis() - 7 * DAY);
	}

	@After
	public void tearDown() {
		// Deleting a file that is already gone only returns false, so this also holds after the
		// delete test.
		today.delete();
		lastWeek.delete();
		LiveViews.forget(NVR);
	}

	private static File photo(File dir, String name, long modified) throws IOException {
		dir.mkdirs();
		File f = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			// The content does not matter; a file of some size is all the screens need.
			out.write(new byte[100]);
		}
		// Set after the write, because writing would give the file the current time.
		f.setLastModified(modified);
		return f;
	}

	/** The NVR's first channel live, its photo panel open on the two days. */
	private static MyActivityMix_LiveViewYLianNvrActivity livePhotoPanel() throws Exception {
		LiveViews.localMode();
		LiveViews.addNvr();
		MyActivityMix_LiveViewYLianNvrActivity live = LiveViews.<MyActivityMix_LiveViewYLianNvrActivity>open(LiveViews.tapFirstNvrChannel()).get();
		live.findViewById(R.id.photo_album_ll).performClick();
		ListView days = live.findViewById(R.id.live_photo_lv);
		// The panel fills from another thread, so the two days are polled.
		until(() -> days.getAdapter().getCount() == 2);
		return live;
	}

	/** Taps the first day of the panel and opens the screen it starts. */
	private static MyActivityMix_PhotoForSingleDeviceActivity firstDay(MyActivityMix_LiveViewYLianNvrActivity live) {
		// Which day is first depends on the adapter's order; the tests do not rely on it.
		shadowOf((ListView) live.findViewById(R.id.live_photo_lv)).performItemClick(0);
		Intent open = shadowOf(live).getNextStartedActivity();
		assertEquals(MyActivityMix_PhotoForSingleDeviceActivity.class.getName(), open.getComponent().getClassName());
		MyActivityMix_PhotoForSingleDeviceActivity photos = Robolectric.buildActivity(MyActivityMix_PhotoForSingleDeviceActivity.class, open).setup().get();
		ListView days = photos.findViewById(R.id.lv_device_snapt);
		until(() -> days.getAdapter().getCount() == 1);
		return photos;
	}

	@Test
	public void aDayOfTheLivePhotoPanelOpensItsPhotosAndATapShowsOneFullScreen() throws Exception {
		MyActivityMix_PhotoForSingleDeviceActivity photos = firstDay(livePhotoPanel());
		ListView days = photos.findViewById(R.id.lv_device_snapt);
		// The empty-list hint must not be shown.
		assertFalse(photos.findViewById(R.id.photo_empty).isShown());
		GridView day = days.getAdapter().getView(0, null, days).findViewById(R.id.grid_deviceimg_list);
		assertEquals(1, day.getAdapter().getCount());
		// Tapping the day's only photo must start the full-screen photo view.
		day.getAdapter().getView(0, null, day).performClick();
		assertEquals(MyActivityMix_PhotoViewActivity.class.getName(), shadowOf(photos).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void selectAllOfADayDeletesThatDaysPhotosOnly() throws Exception {
		MyActivityMix_PhotoForSingleDeviceActivity photos = firstDay(livePhotoPanel());
		photos.findViewById(R.id.right2_tv).performClick();
		photos.findViewById(R.id.select_all_rel).performClick();
		photos.findViewById(R.id.delete).performClick();
		// Exactly one of the two files may remain. Which one depends on which day was first, so
		// the check does not name it.
		assertTrue("one day is deleted, the other kept", today.exists() != lastWeek.exists());
	}

	@Test
	public void helpOnTheMainScreenOpensTheThreePageGuide() {
		LiveViews.localMode();
		MyActivityMix_MainActivity main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get();
		main.findViewById(R.id.help_ll).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(MyActivityMix_IneyeGuideActitity.class.getName(), open.getComponent().getClassName());

		MyActivityMix_IneyeGuideActitity guide = Robolectric.buildActivity(MyActivityMix_IneyeGuideActitity.class, open).setup().get();
		ViewPager pages = guide.findViewById(R.id.viewpager);
		assertEquals(3, pages.getAdapter().getCount());
		pages.setCurrentItem(2);
		// The third page, index 2, must show the expected image in iv3, compared by the drawable's
		// resource id.
		assertEquals(R.drawable.image_findmycamera_home_icon_page_02, shadowOf(((ImageView) guide.findViewById(R.id.iv3)).getDrawable()).getCreatedFromResId());
	}
}
