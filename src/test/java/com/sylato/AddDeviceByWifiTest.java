package com.sylato;

import static com.sylato.AddDeviceScreens.CAMERA;
import static com.sylato.AddDeviceScreens.idleUntil;
import static com.sylato.AddDeviceScreens.next;
import static com.sylato.AddDeviceScreens.start;
import static com.sylato.AddDeviceScreens.storedDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.base.Constants;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.PreferenceUtil;
import com.velbevo.MyActivityMix_AddNvrOrIPCWithNetWorkStateActivity;
import com.velbevo.MyActivityMix_AddNvrOrIPCWithWifiActivity;
import com.wise.telravio7.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Setting a camera up on the phone's Wi-Fi (the app broadcasts the network, the stand-in camera
 * joins it and makes itself known), then logging in to it to replace its first password.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceByWifiTest {

	/**
	 * Runs both before and after each test, so a device added or a password changed here never
	 * carries into the next test, whatever order JUnit picks.
	 */
	@Before
	@After
	public void freshDevices() {
		AddDeviceScreens.freshDevices();
	}

	@Before
	public void onTheHomeWifi() {
		// The shadowed Wi-Fi manager reports this connection to every screen that asks which
		// network the phone is on; the SSID is the one the assertions look for.
		WifiInfo home = ShadowWifiInfo.newInstance();
		shadowOf(home).setSSID("StandIn-WiFi");
		shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(home);
	}

	/**
	 * Types the new password and presses finish, then returns the same screen so the caller can
	 * wait for it to close or for its toast.
	 */
	private static MyActivityMix_AddDeivceLoginCameraActivity giveNewPassword(MyActivityMix_AddDeivceLoginCameraActivity login) {
		((EditText) login.findViewById(R.id.login_pwd_et2)).setText("newpass");
		login.findViewById(R.id.finish_bt).performClick();
		return login;
	}

	@Test
	public void theCameraJoinsTheNetworkAndIsAddedWithTheNewPassword() throws Exception {
		// Extras go in as name, value pairs for AddDeviceScreens.start, and the two ints are
		// stored with putInt.
		MyActivityMix_WIfiAddDeviceIpcActivity wifi = start(MyActivityMix_WIfiAddDeviceIpcActivity.class, "ENTERCONFIGWAY_CONFIG_STR", -1,
				"ADDTYPE_CONFIG_STR", 4081, "INT_IP_STR", 0x0100007f);
		((EditText) wifi.findViewById(R.id.edtKEY)).setText("wifi-key");
		// Next must be pressed before next() can find the sending screen, since next() only reads
		// intents the screen has already started.
		wifi.findViewById(R.id.nextButton).performClick();
		MyActivityMix_FastConfigureIpcActivity sending = next(wifi, MyActivityMix_FastConfigureIpcActivity.class);
		MyActivityMix_AddDeivceLoginCameraActivity login = giveNewPassword(next(sending, MyActivityMix_AddDeivceLoginCameraActivity.class));
		// Waits up to 15 s for the login screen to finish, which it does after the device takes
		// the new password.
		idleUntil(login::isFinishing);

		String joined = AddDeviceScreens.joinedWifi(CAMERA);
		// The joined setting must hold both the SSID and the key typed above; if it does not, the
		// failure message shows what the camera kept.
		assertTrue(joined, joined.contains("StandIn-WiFi") && joined.contains("wifi-key"));
		assertEquals(1114, shadowOf(login).getResultCode());
		assertEquals("newpass", StandInDevice.get(CAMERA).password);
		Cursor stored = storedDevice(CAMERA);
		assertEquals("newpass", stored.getString(stored.getColumnIndex("view_pwd")));
		// No nickname was typed, so this checks the one the add path stores by itself.
		assertEquals("Camera MER", stored.getString(stored.getColumnIndex("dev_nickName")));

		// the main screen then lists it with the state of the session the add left up
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, true);
		// Cleared before a new main screen is built, as AddDeviceScreens also does.
		MainCameraFragment.mainCameraFragment = null;
		// Reaching Online within listedState's limit shows that the list uses the session the add
		// left connected.
		assertEquals("Online", AddDeviceScreens.listedState(Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get(), "Camera MER"));
	}

	/** The phone reports its network's name in quotes; the set-up shows the name alone. */
	@Test
	public void theNetworkIsShownByItsNameWithoutQuotes() throws Exception {
		MyActivityMix_WIfiAddDeviceIpcActivity wifi = start(MyActivityMix_WIfiAddDeviceIpcActivity.class, "ENTERCONFIGWAY_CONFIG_STR", -1,
				"ADDTYPE_CONFIG_STR", 4081, "INT_IP_STR", 0x0100007f);
		// The screen is started directly with the same extras as above, and only its SSID field is
		// read.
		assertEquals("StandIn-WiFi", ((EditText) wifi.findViewById(R.id.edtSSID)).getText().toString());
	}

	/**
	 * From the main screen's add menu the Wi-Fi set-up shows the phone's network; a camera the
	 * set-up library then reports (no code registers the screen with it) is added on the add screen.
	 */
	@Test
	public void fromTheMainScreenACameraTheSetUpReportsIsAddedOnTheAddScreen() throws Exception {
		MyActivityMix_AddNvrOrIPCWithNetWorkStateActivity join = AddDeviceScreens.joinChoiceFromTheMainScreen();
		join.findViewById(R.id.connect_network).performClick();
		MyActivityMix_AddNvrOrIPCWithWifiActivity reset = next(join, MyActivityMix_AddNvrOrIPCWithWifiActivity.class);
		// An empty scan list lets the reset screen go on with no access point to offer.
		shadowOf((WifiManager) reset.getSystemService(Context.WIFI_SERVICE)).setScanResults(new ArrayList<>());
		reset.findViewById(R.id.camera_reset_next).performClick();
		MyActivityMix_WIfiAddDeviceIpcActivity wifi = next(reset, MyActivityMix_WIfiAddDeviceIpcActivity.class);
		assertTrue(((EditText) wifi.findViewById(R.id.edtSSID)).getText().toString().contains("StandIn-WiFi"));

		// Called directly, as the set-up library would report a camera, with status 1 and the
		// camera's UID.
		wifi.CallbackNetconfigStatus(1, CAMERA);
		MyActivityMix_AddDeviceActivity add = next(wifi, MyActivityMix_AddDeviceActivity.class);
		// The reported UID is carried over to the add screen and filled in there.
		assertEquals(CAMERA, ((EditText) add.findViewById(R.id.edtUID)).getText().toString());
		((EditText) add.findViewById(R.id.edtNickName)).setText("porch");
		((EditText) add.findViewById(R.id.edtSecurityCode)).setText("admin");
		add.findViewById(R.id.btnOK).performClick();
		// RESULT_OK comes from the add screen itself, unlike the 1114 the login screen gives in
		// the first test.
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		Cursor stored = storedDevice(CAMERA);
		assertEquals("porch", stored.getString(stored.getColumnIndex("dev_nickName")));
	}

	@Test
	public void aCameraThatRefusesTheFirstPasswordIsNotAdded() throws Exception {
		// a camera set up before: its password is no longer the first one
		StandInDevice.get(CAMERA).password = "changed";
		// Started directly with the extras its starter passes, offering admin as the current
		// password, which the device no longer holds.
		MyActivityMix_AddDeivceLoginCameraActivity login = giveNewPassword(start(MyActivityMix_AddDeivceLoginCameraActivity.class,
				"cameraUid", CAMERA, "selectPWD", "admin", "isOne", true));
		String refused = login.getString(R.string.MyCameraStringMix_MiMaXiuGaiShiBaiTJSBQFWSBHZXTJ);
		// Waits until the refused message is the latest toast, or 15 s; the assertion below fails
		// if it never came.
		idleUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));

		assertEquals(refused, ShadowToast.getTextOfLatestToast());
		assertEquals("changed", StandInDevice.get(CAMERA).password);
		// Nothing is stored when the password change fails.
		assertNull(storedDevice(CAMERA));
	}
}
