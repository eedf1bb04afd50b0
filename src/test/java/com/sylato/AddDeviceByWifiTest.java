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

import android.content.Context;
import android.database.Cursor;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import com.p2p.pppp_api.StandInDevice;
import com.wise.telravio7.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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

	@Before
	@After
	public void freshDevices() {
		AddDeviceScreens.freshDevices();
	}

	@Before
	public void onTheHomeWifi() {
		WifiInfo home = ShadowWifiInfo.newInstance();
		shadowOf(home).setSSID("StandIn-WiFi");
		shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(home);
	}

	private static MyActivityMix_AddDeivceLoginCameraActivity giveNewPassword(MyActivityMix_AddDeivceLoginCameraActivity login) {
		((EditText) login.findViewById(R.id.login_pwd_et2)).setText("newpass");
		login.findViewById(R.id.finish_bt).performClick();
		return login;
	}

	@Test
	public void theCameraJoinsTheNetworkAndIsAddedWithTheNewPassword() throws Exception {
		MyActivityMix_WIfiAddDeviceIpcActivity wifi = start(MyActivityMix_WIfiAddDeviceIpcActivity.class, "ENTERCONFIGWAY_CONFIG_STR", -1,
				"ADDTYPE_CONFIG_STR", 4081, "INT_IP_STR", 0x0100007f);
		((EditText) wifi.findViewById(R.id.edtKEY)).setText("wifi-key");
		wifi.findViewById(R.id.nextButton).performClick();
		MyActivityMix_FastConfigureIpcActivity sending = next(wifi, MyActivityMix_FastConfigureIpcActivity.class);
		MyActivityMix_AddDeivceLoginCameraActivity login = giveNewPassword(next(sending, MyActivityMix_AddDeivceLoginCameraActivity.class));
		idleUntil(login::isFinishing);

		String joined = AddDeviceScreens.joinedWifi(CAMERA);
		assertTrue(joined, joined.contains("StandIn-WiFi") && joined.contains("wifi-key"));
		assertEquals(1114, shadowOf(login).getResultCode());
		assertEquals("newpass", StandInDevice.get(CAMERA).password);
		Cursor stored = storedDevice(CAMERA);
		assertEquals("newpass", stored.getString(stored.getColumnIndex("view_pwd")));
	}

	@Test
	public void aCameraThatRefusesTheFirstPasswordIsNotAdded() throws Exception {
		// a camera set up before: its password is no longer the first one
		StandInDevice.get(CAMERA).password = "changed";
		MyActivityMix_AddDeivceLoginCameraActivity login = giveNewPassword(start(MyActivityMix_AddDeivceLoginCameraActivity.class,
				"cameraUid", CAMERA, "selectPWD", "admin", "isOne", true));
		String refused = login.getString(R.string.MyCameraStringMix_MiMaXiuGaiShiBaiTJSBQFWSBHZXTJ);
		idleUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));

		assertEquals(refused, ShadowToast.getTextOfLatestToast());
		assertEquals("changed", StandInDevice.get(CAMERA).password);
		assertNull(storedDevice(CAMERA));
	}
}
