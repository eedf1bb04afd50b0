package com.sylato.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.StandInScreens;
import com.velbevo.MusicLibraryKeeperPlusActivityTest;
import com.wise.telravio7.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The scenes page, opened from the "mine" page of the main screen, turns the privacy mode of the
 * listed cameras on and off.
 */
@RunWith(RobolectricTestRunner.class)
public class KeeperplusScenesFragmentTest {
	private static final String UID = "STANDIN-000021-SCENE";

	@After
	public void disconnect() {
		MusicLibraryKeeperPlusActivityTest.forget(UID);
	}

	@Test
	public void theCameraAnsweringAfterTheUserWentOnToTheDeviceListLeavesTheScenesPageAlone() throws Exception {
		MusicLibraryKeeperPlusActivityTest.onlineOnTheMainScreen(UID);
		MyActivityMix_MainActivity main = MineFragmentTest.showTheMinePage();
		main.findViewById(R.id.scenario_ll).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView devices = main.findViewById(R.id.device_lv);
		int row = MainCameraFragment.DeviceList.indexOf(MainCameraFragment.getexistDevice(UID));
		// the camera answers the privacy switch once the user is on the device list
		synchronized (StandInDevice.get(UID)) {
			devices.performItemClick(null, row, row);
			main.findViewById(R.id.my_device).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		StandInScreens.drain(UID);
		StandInScreens.drain(UID);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MainCameraFragment);
	}
}
