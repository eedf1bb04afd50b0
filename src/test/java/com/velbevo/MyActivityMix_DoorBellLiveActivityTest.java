package com.velbevo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sylato.MyActivityMix_MainActivity;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screen of a battery device (the stand-in doorbell of standin.devices), opened from the main screen's list. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityMix_DoorBellLiveActivityTest {
	static final String DOORBELL = "STANDIN-000012-DBELL";

	@After
	public void forget() {
		LiveViews.forget(DOORBELL);
		MainCameraFragment.DeviceList.clear();
	}

	/**
	 * The device added on this phone: the list, once the device has told it its model on line,
	 * started again; the intent of the tap on its row.
	 */
	public static Intent tapTheRowOnceItToldItsModel(String uid, String model) {
		LiveViews.localMode();
		DatabaseManager.getInstance().addDevice("porch", uid, "", "", "admin", "admin", 0, 0, 0, 0, 0, 4, 1, 0, 0, 0, "", "");
		Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup();
		LiveViews.until(() -> MainCameraFragment.getexistDevice(uid) != null && model.equals(MainCameraFragment.getexistDevice(uid).jmodel));
		LiveViews.forget(uid);
		LiveViews.localMode();
		return LiveViews.tapFirstRowWhen("Online");
	}

	@Test
	public void aBatteryDoorbellsRowOpensTheDoorbellScreen() {
		Intent screen = tapTheRowOnceItToldItsModel(DOORBELL, "C15");
		assertEquals(MyActivityMix_DoorBellLiveActivity.class.getName(), screen.getComponent().getClassName());
	}
}
