/*
 * Tests adding a device by a typed UID. typeUid opens the add screen with type 4081, chooses
 * entering the UID and confirms it. addWithAnAccount continues onto the config screen with a newly
 * registered, logged-in account. The cloud's device count for that account, read with refreshlist,
 * shows whether the add reached it, and device state is reset before and after each test.
 */
package com.sylato;

import static com.sylato.AddDeviceScreens.idleUntil;
import static com.sylato.AddDeviceScreens.next;
import static com.sylato.AddDeviceScreens.start;
import static com.sylato.AddDeviceScreens.storedDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.velbevo.MyActivityMix_AddConnectionNvrOrIPCActivity;
import com.velbevo.MyActivityMix_ConfigAddDeviceInfoActivity;
import com.wise.telravio7.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Adding a device by the UID the user types in, from the add screen's "enter the UID" choice. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceByUidTest {
	private static final String STORED = "STANDIN000001CAMER";

	@Before
	@After
	public void freshDevices() {
		// Runs on both sides, so a device added by one test is gone for the next.
		AddDeviceScreens.freshDevices();
	}

	/** The UID screen as the add screen's "enter the UID" choice opens it, the UID typed and confirmed. */
	private static MyActivityMix_AddDeivceMatch_UID_Activity typeUid(String uid) throws Exception {
		MyActivityMix_AddConnectionNvrOrIPCActivity add = start(MyActivityMix_AddConnectionNvrOrIPCActivity.class, "ADDTYPE_CONFIG_STR", 4081);
		add.findViewById(R.id.connect_hand).performClick();
		MyActivityMix_AddDeivceMatch_UID_Activity typing = next(add, MyActivityMix_AddDeivceMatch_UID_Activity.class);
		((EditText) typing.findViewById(R.id.camera_uid_barcode_et)).setText(uid);
		typing.findViewById(R.id.next_step_tv).performClick();
		// Returned whether or not a next screen opened, so the refusal tests can check what
		// stayed.
		return typing;
	}

	/** Logged in to a new account, the user adds the typed UID with the device's password; gives the account. */
	private static String[] addWithAnAccount(String uid) throws Exception {
		String[] account = CloudAccounts.register();
		CloudAccounts.logIn(account);
		MyActivityMix_ConfigAddDeviceInfoActivity config = next(typeUid(uid), MyActivityMix_ConfigAddDeviceInfoActivity.class);
		((EditText) config.findViewById(R.id.login_pwd_et2)).setText("admin");
		config.findViewById(R.id.finish_bt).performClick();
		// Waits for either outcome: the screen closing on success, or a toast on refusal.
		idleUntil(() -> config.isFinishing() || ShadowToast.getLatestToast() != null);
		return account;
	}

	private static int devicesOf(String[] account) throws Exception {
		// Reads the count field of the list the cloud returns for the token.
		return CloudAccounts.call("refreshlist", "token", account[1]).getAsJsonObject("datas").get("count").getAsInt();
	}

	@Test
	public void withAnAccountTheDeviceIsAddedToTheAccount() throws Exception {
		assertEquals(1, devicesOf(addWithAnAccount("STANDIN-000009-CLOUD")));
	}

	@Test
	public void aDeviceOfAnotherAccountIsRefused() throws Exception {
		String[] owner = CloudAccounts.register();
		// The same device is added first to another account, directly through the cloud helper.
		CloudAccounts.call("addDevice", "token", owner[1], "cpuid", "STANDIN000008OTHER", "cpasswd", "admin");
		String[] account = addWithAnAccount("STANDIN-000008-OTHER");
		// The refusal toast carries the cloud's error code in brackets.
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("(1006)"));
		assertEquals(0, devicesOf(account));
	}

	@Test
	public void aUidOfTheWrongLengthIsRefused() throws Exception {
		MyActivityMix_AddDeivceMatch_UID_Activity typing = typeUid("STANDIN-01");
		assertEquals(typing.getString(R.string.MyCameraStringMix_BianHaoBiXuShuRu20GZF), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(typing).getNextStartedActivity());
	}

	@Test
	public void aUidAlreadyAddedIsAddedAnewOnlyOnceTheOldOneIsRemoved() throws Exception {
		// A local row for the UID, plus the list entry the duplicate check looks at.
		DatabaseManager.getInstance().addDevice("front door", STORED, "", "", "admin", "admin", 3, 0, 0, 0, 0, 4, 1, 0, 0, 4081, "", "");
		DeviceInfo added = new DeviceInfo();
		added.UID = STORED;
		MainCameraFragment.DeviceList.add(added);

		MyActivityMix_AddDeivceMatch_UID_Activity typing = typeUid(STORED);
		// Instead of the next screen, a popup asks whether to replace the existing device.
		assertNull(shadowOf(typing).getNextStartedActivity());
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.yes_tv_fl).performClick();

		// Confirming removed both the stored row and the list entry before the flow moves on.
		assertNull(storedDevice(STORED));
		assertTrue(MainCameraFragment.DeviceList.isEmpty());
		// Only now does the config screen open.
		next(typing, MyActivityMix_ConfigAddDeviceInfoActivity.class);
	}
}
