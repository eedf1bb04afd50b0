/*
 * Opens a camera's defence-area list directly, with dev_uid, dev_uuid and dev_nickName taken from
 * the DeviceInfo that listAndConnect returns. It adds an area named garden through the add screen.
 * drain then lets the save reach the device before the bytes stored under setting 8454 are
 * searched for that name. The camera's connection is closed after each test.
 */
package com.sylato;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.bean.DeviceInfo;
import com.wise.telravio7.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A camera's defence areas: an area added from the list is created on the camera. The settings'
 * row that opens the list is hidden in this build, so the way starts at the list, opened with the
 * extras that row gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyActivityMix_AlarmListInIpcActivityTest {

	@After
	public void disconnect() {
		StandInScreens.disconnect(StandInScreens.CAMERA);
	}

	@Test
	public void anAreaAddedFromTheListIsCreatedOnTheCamera() {
		DeviceInfo camera = StandInScreens.listAndConnect(StandInScreens.CAMERA);
		MyActivityMix_AlarmListInIpcActivity list = StandInScreens.open(MyActivityMix_AlarmListInIpcActivity.class, new Intent()
				.putExtra("dev_uid", camera.UID).putExtra("dev_uuid", camera.UUID).putExtra("dev_nickName", camera.nickName));
		StandInScreens.settle(camera.UID);
		// right_image is the list's button that starts the add screen, which openNext builds from
		// the started intent.
		list.findViewById(R.id.right_image).performClick();
		MyActivityMix_AddAlarmAreaIpcActivity add = StandInScreens.openNext(list, MyActivityMix_AddAlarmAreaIpcActivity.class);
		((EditText) add.findViewById(R.id.camera_areaname_et)).setText("garden");
		add.findViewById(R.id.right2_tv).performClick();
		StandInScreens.drain(camera.UID);
		// contains, not equals, because the stored record holds more bytes than the name.
		assertTrue(new String(StandInDevice.get(camera.UID).getSetting(8454)).contains("garden"));
	}
}
