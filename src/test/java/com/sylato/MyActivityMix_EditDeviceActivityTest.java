/*
 * Checks the device edit screen against both copies of a camera: its row in the database and its
 * entry in the main screen's shared device list. Setup writes the same camera to both places. The
 * edit helper opens the screen with the menu's extras, types a name and a password, and presses
 * OK. Each test then reads the result back from the entry, the table and whether the screen is
 * finishing.
 */
package com.sylato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Button;
import android.widget.EditText;

import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.wise.telravio7.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Editing a listed camera's name and login password, as the list's device menu opens the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyActivityMix_EditDeviceActivityTest {
	private static final String CAMERA = "STANDIN-000001-CAMER";
	private DeviceInfo device;

	@Before
	public void aCameraOfThePhone() {
		// The returned row id becomes the entry's DBID, so the "db_id" extra the screen receives
		// points at this row.
		long id = DatabaseManager.getInstance().addDevice("front door", CAMERA, "", "", "admin", "admin", 0, 0, 0, 0, 0, 4, 1, 0, 0, 0, "", "");
		// Built with the same id, UID and login as the row, so the database and the list agree
		// before any edit.
		device = new DeviceInfo(id, CAMERA, "front door", CAMERA, "admin", "admin", "", 0, 0, null);
		// The list is static and outlives a test, so it is emptied first. The assertions on device
		// expect the screen to change this same object.
		MainCameraFragment.DeviceList.clear();
		MainCameraFragment.DeviceList.add(device);
	}

	/** The screen with the extras the list's device menu gives it (SettingDeviceDialog.EditCamera). */
	private MyActivityMix_EditDeviceActivity edit(String name, String password) {
		Intent intent = new Intent().putExtra("db_id", device.DBID).putExtra("dev_uuid", device.UUID).putExtra("dev_uid", CAMERA)
				.putExtra("view_acc", "admin").putExtra("view_pwd", "admin").putExtra("dev_nickName", "front door");
		// setup() runs create, start and resume, so the views exist before the fields are filled.
		MyActivityMix_EditDeviceActivity screen = Robolectric.buildActivity(MyActivityMix_EditDeviceActivity.class, intent).setup().get();
		((EditText) screen.findViewById(R.id.edtNickName)).setText(name);
		((EditText) screen.findViewById(R.id.edtSecurityCode)).setText(password);
		// The click happens inside the helper, so callers only check what it left behind.
		screen.findViewById(R.id.btnOK).performClick();
		return screen;
	}

	private static String stored(String column) {
		// No selection is given, so this reads the first device row. It relies on the row from
		// setup being first in the table.
		Cursor c = DatabaseManager.getInstance().getReadableDatabase().query("device", new String[] { column }, null, null, null, null, null);
		c.moveToFirst();
		String value = c.getString(0);
		c.close();
		return value;
	}

	@Test
	public void aNewNameAndPasswordAreSavedForTheList() {
		MyActivityMix_EditDeviceActivity screen = edit("porch", "secret");
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("porch", device.nickName);
		assertEquals("secret", device.viewPassword);
		assertEquals("porch", stored("dev_nickName"));
		assertEquals("secret", stored("view_pwd"));
	}

	@Test
	public void aNewPasswordAloneIsSavedForTheList() {
		MyActivityMix_EditDeviceActivity screen = edit("front door", "secret");
		assertTrue(screen.isFinishing());
		assertEquals("secret", stored("view_pwd"));
		// The name is left as it was, and the entry must still be flagged as having a changed
		// password.
		assertTrue(device.ChangePassword);
	}

	/** The list's device menu that opens the edit screen is never shown in this build: the way on starts here. */
	@Test
	public void advancedOpensTheCamerasSharingSettings() {
		// Only the id and UID extras are passed, so the advanced button needs neither the login
		// nor the name extras.
		MyActivityMix_EditDeviceActivity screen = Robolectric.buildActivity(MyActivityMix_EditDeviceActivity.class, new Intent()
				.putExtra("db_id", device.DBID).putExtra("dev_uuid", device.UUID).putExtra("dev_uid", CAMERA)).setup().get();
		screen.findViewById(R.id.btnAdvanced).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(MyActivityMix_CameraAdvanceSettingActivity.class.getName(), next.getComponent().getClassName());
		MyActivityMix_CameraAdvanceSettingActivity advanced = Robolectric.buildActivity(MyActivityMix_CameraAdvanceSettingActivity.class, next).setup().get();
		assertEquals(advanced.getString(R.string.MyCameraStringMix_SheZhiWeiGongGongSheXJ), ((Button) advanced.findViewById(R.id.btnShareToAll)).getText().toString());
	}

	@Test
	public void anEmptyPasswordIsRefused() {
		MyActivityMix_EditDeviceActivity screen = edit("porch", "");
		// Not finishing means the screen stayed open. The name is not saved either, so a refused
		// password stops the whole save.
		assertFalse(screen.isFinishing());
		assertEquals("admin", device.viewPassword);
		assertEquals("front door", stored("dev_nickName"));
	}
}
