/*
 * Robolectric tests for the QR-scan step of adding a device, reached from the add-connection
 * screen or from the wired install screen. CaptureActivity launches
 * Activity_0604_CustomCaptureActivity, and the tests hand back a scan result carrying the code
 * under "SCAN_RESULT". They then check which screen opens next, the extras it gets, and what
 * storedDevice finds afterwards. Tests share static state (MainCameraFragment.DeviceList,
 * MyActivityMix_UbiaApplication.versionNameSub), so each one resets or restores what it changes.
 */
package com.zbar.lib;

import static com.sylato.AddDeviceScreens.next;
import static com.sylato.AddDeviceScreens.start;
import static com.sylato.AddDeviceScreens.storedDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import com.p2p.pppp_api.StandInDevice;
import com.rensatra.app.ui.Activity_0604_CustomCaptureActivity;
import com.sylato.AddDeviceScreens;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.velbevo.MyActivityMix_AddConnectionNvrOrIPCActivity;
import com.velbevo.MyActivityMix_AddNvrOrIPCWithNetWorkStateActivity;
import com.velbevo.MyActivityMix_ConfigAddCseeDeviceInfoActivity;
import com.velbevo.MyActivityMix_ConfigAddDeviceInfoActivity;
import com.velbevo.MyActivityMix_WireInstallActivity;
import com.wise.telravio7.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Adding a device by the QR code on it, from the add screen's "scan" choice or the wired set-up steps. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

	/**
	 * Runs both before and after each test, so whatever AddDeviceScreens.freshDevices resets is
	 * reset on both sides of every test, the last one included.
	 */
	@Before
	@After
	public void freshDevices() {
		AddDeviceScreens.freshDevices();
	}

	/** The scan screen as the add screen opens it, the code read: the screen it goes on to. */
	private static MyActivityMix_ConfigAddDeviceInfoActivity scan(String code) throws Exception {
		return scan(code, MyActivityMix_ConfigAddDeviceInfoActivity.class);
	}

	/**
	 * Opens the add screen with add type 4081, chooses connect_network and expects CaptureActivity
	 * to launch the custom scanner. It then answers that launch with RESULT_OK and the given code,
	 * and returns the screen of the requested class that CaptureActivity opens.
	 */
	private static <T extends Activity> T scan(String code, Class<T> screen) throws Exception {
		MyActivityMix_AddConnectionNvrOrIPCActivity add = start(MyActivityMix_AddConnectionNvrOrIPCActivity.class, "ADDTYPE_CONFIG_STR", 4081);
		add.findViewById(R.id.connect_network).performClick();
		CaptureActivity capture = next(add, CaptureActivity.class);
		Intent scanner = shadowOf(capture).getNextStartedActivity();
		assertEquals(Activity_0604_CustomCaptureActivity.class.getName(), scanner.getComponent().getClassName());
		// receiveResult delivers the result to the capture screen as if the scanner had returned
		// it.
		shadowOf(capture).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
		return next(capture, screen);
	}

	@Test
	public void theScannedUidIsTakenToTheDeviceInfoScreen() throws Exception {
		// The scanned code must reach the next screen as SCANRESULT_STR, the add type 4081 must be
		// passed on, and hasAdd must be true.
		Intent config = scan(AddDeviceScreens.CAMERA).getIntent();
		assertEquals(AddDeviceScreens.CAMERA, config.getStringExtra("SCANRESULT_STR"));
		assertEquals(4081, config.getIntExtra("ADDTYPE_CONFIG_STR", -1));
		assertTrue(config.getBooleanExtra("hasAdd", false));
	}

	@Test
	public void aWiredCameraAddedFromTheMainScreenIsScannedForItsCode() throws Exception {
		MyActivityMix_AddNvrOrIPCWithNetWorkStateActivity join = AddDeviceScreens.joinChoiceFromTheMainScreen();
		join.findViewById(R.id.un_connect_network).performClick();
		MyActivityMix_WireInstallActivity wired = next(join, MyActivityMix_WireInstallActivity.class);
		wired.findViewById(R.id.camera_reset_next).performClick();
		CaptureActivity capture = next(wired, CaptureActivity.class);
		// On the wired path no scan result is fed back; the test only checks that 4081 is carried
		// through and that the scanner is launched.
		assertEquals(4081, capture.getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1));
		assertEquals(Activity_0604_CustomCaptureActivity.class.getName(), shadowOf(capture).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aScannedDeviceAlreadyInTheListIsNotAddedAgain() throws Exception {
		// Seeds the shared device list with the UID that storedDevice is later asked for, so
		// finishing treats the scanned device as already added.
		DeviceInfo added = new DeviceInfo();
		added.UID = "STANDIN000001CAMER";
		MainCameraFragment.DeviceList.add(added);
		MyActivityMix_ConfigAddDeviceInfoActivity config = scan(AddDeviceScreens.CAMERA);
		((EditText) config.findViewById(R.id.login_pwd_et2)).setText("admin");
		config.findViewById(R.id.finish_bt).performClick();

		// The duplicate case shows this string as a toast, closes the screen and stores nothing.
		assertEquals(config.getString(R.string.MyCameraStringMix_GaiSheYingJiYiCunZQSRLYGBH), ShadowToast.getTextOfLatestToast());
		assertTrue(config.isFinishing());
		assertNull(storedDevice("STANDIN000001CAMER"));
	}

	/** On build 53 (its own device info screen), without an account: the name and password typed are the ones stored. */
	@Test
	public void build53StoresTheNameAndPasswordTyped() throws Exception {
		// Saves the build value so the finally block can restore it even if a step fails, which
		// keeps "53" out of the tests that run later.
		String build = MyActivityMix_UbiaApplication.versionNameSub;
		MyActivityMix_UbiaApplication.versionNameSub = "53";
		// Gives the StandInDevice entry the same password that is typed below.
		StandInDevice.get(AddDeviceScreens.CAMERA).password = "garden1";
		try {
			MyActivityMix_ConfigAddCseeDeviceInfoActivity config = scan(AddDeviceScreens.CAMERA, MyActivityMix_ConfigAddCseeDeviceInfoActivity.class);
			((EditText) config.findViewById(R.id.login_camera_name_et)).setText("Garden");
			((EditText) config.findViewById(R.id.login_pwd_et2)).setText("garden1");
			config.findViewById(R.id.finish_bt).performClick();
		} finally {
			MyActivityMix_UbiaApplication.versionNameSub = build;
		}
		// storedDevice returns a cursor over the stored row, read here by the column names
		// dev_nickName and view_pwd.
		Cursor stored = storedDevice("STANDIN000001CAMER");
		assertEquals("Garden", stored.getString(stored.getColumnIndex("dev_nickName")));
		assertEquals("garden1", stored.getString(stored.getColumnIndex("view_pwd")));
	}
}
