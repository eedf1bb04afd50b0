package com.sylato;

import static com.sylato.AddDeviceScreens.CAMERA;
import static com.sylato.AddDeviceScreens.NVR;
import static com.sylato.AddDeviceScreens.next;
import static com.sylato.AddDeviceScreens.start;
import static com.sylato.AddDeviceScreens.storedDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.velbevo.MyActivityMix_AddNvrOrIPCActivity;
import com.velbevo.MyActivityMix_ConfigAddDeviceInfoActivity;
import com.wise.telravio7.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding the camera or the NVR the LAN search finds (the stand-ins answer the search on loopback),
 * from the add screen the main screen's add menu opens, without an account.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceByLanSearchTest {

	@Before
	@After
	public void freshDevices() {
		AddDeviceScreens.freshDevices();
	}

	/** The add screen for the type, its LAN search tapped: the search screen it opens. */
	private static <T extends Activity> T search(int addType, Class<T> screen) throws Exception {
		MyActivityMix_AddNvrOrIPCActivity add = start(MyActivityMix_AddNvrOrIPCActivity.class, "ADDTYPE_CONFIG_STR", addType,
				"ENTERCONFIGWAY_CONFIG_STR", 240);
		add.findViewById(R.id.lan_search_ll).performClick();
		return next(add, screen);
	}

	/** The row of the UID once the search has listed it, or null when not listed within ms. */
	private static View row(Activity search, String uid, long ms) throws Exception {
		return AddDeviceScreens.row(search, R.id.lv_deivce_list, R.id.deivce_name_tv, uid, ms);
	}

	/** Selects the row, finishes the choice and gives the device's password on the next screen. */
	private static MyActivityMix_ConfigAddDeviceInfoActivity choose(Activity search, String uid) throws Exception {
		row(search, uid, 10000).performClick();
		search.findViewById(R.id.select_finish).performClick();
		MyActivityMix_ConfigAddDeviceInfoActivity config = next(search, MyActivityMix_ConfigAddDeviceInfoActivity.class);
		((EditText) config.findViewById(R.id.login_pwd_et2)).setText("admin");
		config.findViewById(R.id.finish_bt).performClick();
		assertEquals(1114, shadowOf(config).getResultCode());
		return config;
	}

	@Test
	public void theCameraFoundIsAddedWithItsPassword() throws Exception {
		choose(search(4081, MyActivityMix_AddDeivceIpcLanSearchActivity.class), CAMERA);
		Cursor stored = storedDevice("STANDIN000001CAMER");
		assertEquals("admin", stored.getString(stored.getColumnIndex("view_pwd")));
		assertEquals(1, stored.getInt(stored.getColumnIndex("is_nvrhost")));
	}

	@Test
	public void theNvrFoundIsAddedWithTheChannelsItReports() throws Exception {
		choose(search(177, MyActivityMix_AddDeivceLanSearchActivity.class), NVR);
		Cursor stored = storedDevice("STANDIN000002NVRCH");
		assertEquals(4, stored.getInt(stored.getColumnIndex("maxChannel")));
		assertEquals(0, stored.getInt(stored.getColumnIndex("is_nvrhost")));
	}

	@Test
	public void aCameraAlreadyAddedCannotBeChosenAgain() throws Exception {
		DeviceInfo added = new DeviceInfo();
		added.UID = CAMERA;
		MainCameraFragment.DeviceList.add(added);
		Activity search = search(4081, MyActivityMix_AddDeivceIpcLanSearchActivity.class);
		View row = row(search, CAMERA, 10000);
		assertEquals(View.VISIBLE, row.findViewById(R.id.has_add_iv).getVisibility());
		row.performClick();
		assertEquals(search.getString(R.string.MyCameraStringMix_GaiSheYingJiYiCunZQSRLYGBH), ShadowToast.getTextOfLatestToast());
		search.findViewById(R.id.select_finish).performClick();
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void withNoDeviceOnLineTheSearchListsNoneToAdd() throws Exception {
		StandInDevice.get(CAMERA).online = false;
		StandInDevice.get(NVR).online = false;
		Activity search = search(177, MyActivityMix_AddDeivceLanSearchActivity.class);
		assertNull(row(search, NVR, 1000));
		search.findViewById(R.id.select_finish).performClick();
		assertEquals(search.getString(R.string.MyCameraStringMix_QingXuanZeXuYaoTianJDLXJSB), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	/** The listed camera, offline: the screen that changes its UID, looking for it on the LAN. */
	private static ActivityController<MyActivityMix_UIDDeivceLanSearchActivity> uidChangeOfTheOfflineCamera() {
		StandInDevice.get(CAMERA).online = false;
		DeviceInfo camera = new DeviceInfo();
		camera.UID = CAMERA;
		MainCameraFragment.DeviceList.add(camera);
		return Robolectric.buildActivity(MyActivityMix_UIDDeivceLanSearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyActivityMix_UIDDeivceLanSearchActivity.class).putExtra("ADDTYPE_CONFIG_STR", 4081)
						.putExtra("UID", CAMERA)).setup();
	}

	/** A camera's UID change looks for it on the LAN; left before the camera is found, it changes nothing later. */
	@Test
	public void theUidChangeLeftBeforeTheCameraIsFoundChangesNothingLater() throws Exception {
		ActivityController<MyActivityMix_UIDDeivceLanSearchActivity> search = uidChangeOfTheOfflineCamera();
		search.get().onKeyDown(KeyEvent.KEYCODE_BACK, null);
		search.pause().stop().destroy();

		StandInDevice.get(CAMERA).online = true;
		String changed = search.get().getString(R.string.MyCameraStringMix_XiuGaiChengGong);
		AddDeviceScreens.idleUntil(5000, () -> changed.equals(ShadowToast.getTextOfLatestToast()));
		assertNotEquals(changed, ShadowToast.getTextOfLatestToast());
	}

	/** A camera's UID change waits for that camera: a device on the LAN whose ID is only the start of the camera's is not changed. */
	@Test
	public void theUidChangeLeavesADeviceWhoseIdIsOnlyPartOfTheCameras() throws Exception {
		StandInDevice.add("STANDIN-000001", "admin", 1);
		ActivityController<MyActivityMix_UIDDeivceLanSearchActivity> search = uidChangeOfTheOfflineCamera();
		String changed = search.get().getString(R.string.MyCameraStringMix_XiuGaiChengGong);
		AddDeviceScreens.idleUntil(5000, () -> changed.equals(ShadowToast.getTextOfLatestToast()));
		search.pause().stop().destroy();
		StandInDevice.get("STANDIN-000001").online = false;
		assertNotEquals(changed, ShadowToast.getTextOfLatestToast());
	}
}
