package com.sylato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.bean.DeviceInfo;
import com.wise.telravio7.R;
import com.velbevo.MusicLibraryKeeperPlusActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The screens of a camera's mobile data: the data traffic screen keeps the camera awake while it
 * is in front and leads to the data packages; the 4G information of a camera without a SIM card.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTrafficScreensTest {
	private static final String UID = "STANDIN-000004-MENUC";

	@After
	public void disconnect() {
		MusicLibraryKeeperPlusActivityTest.forget(UID);
	}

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
		MusicLibraryKeeperPlusActivityTest.await(() -> java.util.Arrays.equals(sleepTime(200), StandInDevice.get(UID).getSetting(24696)));

		flow.get().findViewById(R.id.recharge_renewal_tv).performClick();
		Intent packages = shadowOf(flow.get()).getNextStartedActivity();
		assertEquals(MyActivityMix_FlowPackageActivity.class.getName(), packages.getComponent().getClassName());
		ListView list = Robolectric.buildActivity(MyActivityMix_FlowPackageActivity.class, packages).setup().get().findViewById(R.id.package_lv);
		assertEquals(8, list.getAdapter().getCount());

		flow.pause().stop().destroy();
		MusicLibraryKeeperPlusActivityTest.await(() -> java.util.Arrays.equals(sleepTime(10), StandInDevice.get(UID).getSetting(24696)));
	}

	@Test
	public void aCameraWithoutSimCardShowsNoCardAndNoCardPage() throws Exception {
		MusicLibraryKeeperPlusActivityTest.onlineOnTheMainScreen(UID);
		Bundle b = new Bundle();
		b.putString("dev_uid", UID);
		MyActivityMix_Activity4g info = Robolectric.buildActivity(MyActivityMix_Activity4g.class, new Intent().putExtras(b)).setup().get();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.MyCameraStringMix_WeiChaKa),
				((TextView) info.findViewById(R.id.fg4g_card_attact_tv)).getText().toString());
		info.findViewById(R.id.fg4g_info_rl).performClick();
		assertNull(shadowOf(info).getNextStartedActivity());
	}
}
