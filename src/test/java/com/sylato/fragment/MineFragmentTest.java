/*
 * Shows the "mine" page inside the main screen and checks how saving the device list as a QR code
 * picture ends. showTheMinePage swaps a new MineFragment into the main screen in local mode and
 * idles the looper; KeeperplusScenesFragmentTest reuses it. Each saving test puts the camera
 * online with MusicLibraryKeeperPlusActivityTest and removes it afterwards. The tests then expect
 * the saved toast and exactly one file in the album, or no file when there is no device.
 */
package com.sylato.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.sylato.MyActivityMix_MainActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.Constants;
import com.sylato.util.PreferenceUtil;
import com.velbevo.MusicLibraryKeeperPlusActivityTest;
import com.wise.telravio7.R;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The "mine" page shown in the main screen saves the list of the devices as a QR code picture in
 * the album (on a phone screen of 1080 x 2280 pixels); with no device there is nothing to save.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class MineFragmentTest {
	private static final String UID = "STANDIN-000004-MENUC";

	/**
	 * Idling the main looper at the end makes the fragment's views exist before callers look them
	 * up.
	 */
	static MyActivityMix_MainActivity showTheMinePage() {
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, true);
		MyActivityMix_MainActivity main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get();
		MineFragment mine = new MineFragment();
		Bundle args = new Bundle();
		args.putInt("key", -1);
		mine.setArguments(args);
		main.switchContent(mine, "mine");
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	private static String string(int id) {
		// The toast texts are compared with the app's own strings, so the checks hold in any
		// locale.
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@After
	public void disconnect() {
		MusicLibraryKeeperPlusActivityTest.forget(UID);
	}

	@Test
	public void theDeviceListIsSavedAsAQrCodePicture() throws Exception {
		MusicLibraryKeeperPlusActivityTest.onlineOnTheMainScreen(UID);
		MyActivityMix_MainActivity main = showTheMinePage();
		main.findViewById(R.id.saveqrlist_rel).performClick();
		MusicLibraryKeeperPlusActivityTest.await(() -> string(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC).equals(ShadowToast.getTextOfLatestToast()));
		// Exactly one file in the album means the save wrote one picture.
		assertEquals(1, new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL).list().length);
	}

	@Test
	@Config(qualifiers = "w760dp-h360dp-land-xxhdpi")
	public void theDeviceListIsSavedWithThePhoneTurnedSideways() throws Exception {
		MusicLibraryKeeperPlusActivityTest.onlineOnTheMainScreen(UID);
		MyActivityMix_MainActivity main = showTheMinePage();
		main.findViewById(R.id.saveqrlist_rel).performClick();
		MusicLibraryKeeperPlusActivityTest.await(() -> string(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL).list().length);
	}

	@Test
	public void thePictureSavedAfterTheUserWentOnToTheDeviceListIsToldOf() throws Exception {
		MusicLibraryKeeperPlusActivityTest.onlineOnTheMainScreen(UID);
		MyActivityMix_MainActivity main = showTheMinePage();
		MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		main.findViewById(R.id.saveqrlist_rel).performClick();
		// the picture is saved and its report waits for the main thread, where the user goes on to the device list
		for (int i = 0; i < 250 && !mine.handler.hasMessages(98); i++) {
			Thread.sleep(20);
		}
		main.findViewById(R.id.my_device).performClick();
		main.getSupportFragmentManager().executePendingTransactions();
		// The queued report runs only now, after the device list has replaced the page, and must
		// still show its toast.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(string(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC), ShadowToast.getTextOfLatestToast());
		assertEquals(1, new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL).list().length);
	}

	@Test
	public void withNoDeviceThereIsNothingToSave() {
		// The device list is static, so clearing it here leaves the page with no device.
		MainCameraFragment.DeviceList.clear();
		MyActivityMix_MainActivity main = showTheMinePage();
		main.findViewById(R.id.saveqrlist_rel).performClick();
		assertEquals(string(R.string.MyCameraStringMix_HaiMeiYouSheBei), ShadowToast.getTextOfLatestToast());
		File album = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL);
		// The album may not exist at all; either way no picture may be written.
		assertTrue(!album.exists() || album.list().length == 0);
	}
}
