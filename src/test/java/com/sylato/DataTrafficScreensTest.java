package com.sylato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.wise.telravio7.R;
import com.velbevo.MusicLibraryKeeperPlusActivityTest;
import com.velbevo.MyActivityMix_DoorBellLiveActivity;
import com.velbevo.MyActivityMix_DoorBellLiveActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The screens of a camera's mobile data: the data traffic screen keeps the camera awake while it
 * is in front and leads to the data packages; the 4G information of a camera without a SIM card,
 * and of the battery camera with its card (a stand-in of standin.devices) from its settings.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTrafficScreensTest {
	/**
	 * UID is a camera without a SIM card; CAMERA_4G is one with a card.
	 */
	private static final String UID = "STANDIN-000004-MENUC", CAMERA_4G = "STANDIN-000011-CAM4G";
	private ActivityController<MyActivityMix_DoorBellLiveActivity> live;

	@After
	public void disconnect() {
		// Only the 4G-row test builds the live screen, and it is paused, stopped and destroyed
		// before its devices are forgotten.
		if (live != null) {
			live.pause().stop().destroy();
		}
		MusicLibraryKeeperPlusActivityTest.forget(UID);
		MusicLibraryKeeperPlusActivityTest.forget(CAMERA_4G);
	}

	/**
	 * Builds the setting as a little-endian int with only the low byte set, so it covers 0 to 255
	 * seconds; for example, 200 gives {(byte) 200, 0, 0, 0}.
	 */
	private static byte[] sleepTime(int seconds) {
		return new byte[] { (byte) seconds, 0, 0, 0 };
	}

	@Test
	public void theTrafficScreenKeepsTheCameraAwakeAndListsThePackages() throws Exception {
		DeviceInfo camera = MusicLibraryKeeperPlusActivityTest.onlineOnTheMainScreen(UID);
		Bundle extras = new Bundle();
		extras.putSerializable("deviceInfo", camera);
		ActivityController<MyActivityMix_FlowManageActivity> flow = Robolectric.buildActivity(MyActivityMix_FlowManageActivity.class,
				new Intent().putExtra("device_uid", UID).putExtras(extras)).setup();
		// While the traffic screen is up, the device's setting 24696 must come to read 200
		// seconds.
		MusicLibraryKeeperPlusActivityTest.await(() -> java.util.Arrays.equals(sleepTime(200), StandInDevice.get(UID).getSetting(24696)));

		flow.get().findViewById(R.id.recharge_renewal_tv).performClick();
		Intent packages = shadowOf(flow.get()).getNextStartedActivity();
		assertEquals(MyActivityMix_FlowPackageActivity.class.getName(), packages.getComponent().getClassName());
		ListView list = Robolectric.buildActivity(MyActivityMix_FlowPackageActivity.class, packages).setup().get().findViewById(R.id.package_lv);
		assertEquals(8, list.getAdapter().getCount());

		// Closing the traffic screen must bring the setting back to 10 seconds, checked the same
		// way.
		flow.pause().stop().destroy();
		MusicLibraryKeeperPlusActivityTest.await(() -> java.util.Arrays.equals(sleepTime(10), StandInDevice.get(UID).getSetting(24696)));
	}

	@Test
	public void aCameraWithoutSimCardShowsNoCardAndNoCardPage() throws Exception {
		MusicLibraryKeeperPlusActivityTest.onlineOnTheMainScreen(UID);
		Bundle b = new Bundle();
		b.putString("dev_uid", UID);
		// This info screen takes the UID under dev_uid, not under device_uid as the traffic screen
		// does.
		MyActivityMix_Activity4g info = Robolectric.buildActivity(MyActivityMix_Activity4g.class, new Intent().putExtras(b)).setup().get();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.MyCameraStringMix_WeiChaKa),
				((TextView) info.findViewById(R.id.fg4g_card_attact_tv)).getText().toString());
		info.findViewById(R.id.fg4g_info_rl).performClick();
		// With no card, the row opens no screen.
		assertNull(shadowOf(info).getNextStartedActivity());
	}

	@Test
	public void theFourGRowOfTheSettingsShowsTheCardAndLeadsToItsPage() {
		// Gives the intent the list row sends once the camera has reported its model.
		Intent open = MyActivityMix_DoorBellLiveActivityTest.tapTheRowOnceItToldItsModel(CAMERA_4G, "C31-4G");
		// the battery camera's screen reads the device's settings, its 4G card among them
		StandInScreens.inFront(MyActivityMix_DoorBellLiveActivity.class);
		live = Robolectric.buildActivity(MyActivityMix_DoorBellLiveActivity.class, open).setup();
		// Waits until the listed device's fgcfg_4g_v1 is 1, which happens once the live screen has
		// read the device's settings.
		StandInScreens.until(() -> MainCameraFragment.getexistDevice(CAMERA_4G).fgcfg_4g_v1 == 1);
		live.get().findViewById(R.id.right_image).performClick();
		MyActivityMix_DeviceIpcSettingActivity settings = StandInScreens.openNext(live.get(), MyActivityMix_DeviceIpcSettingActivity.class);

		settings.findViewById(R.id.g4g_info_rel).performClick();
		MyActivityMix_Activity4g card = StandInScreens.openNext(settings, MyActivityMix_Activity4g.class);
		assertEquals("89860000000000000012", ((TextView) card.findViewById(R.id.iccid_tv)).getText().toString());
		assertEquals("StandIn Mobile", ((TextView) card.findViewById(R.id.provider_tv)).getText().toString());
		assertEquals(card.getString(R.string.MyCameraStringMix_YiChaKa), ((TextView) card.findViewById(R.id.fg4g_card_attact_tv)).getText().toString());
		card.findViewById(R.id.fg4g_info_rl).performClick();
		// The card row opens a link whose data ends in an iccid query parameter.
		assertTrue(shadowOf(card).getNextStartedActivity().getDataString().endsWith("iccid=8986000000000000001"));
	}
}
