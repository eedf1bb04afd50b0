package com.sylato.keeperap;

import static com.sylato.AddDeviceScreens.CAMERA;
import static com.sylato.AddDeviceScreens.idleUntil;
import static com.sylato.AddDeviceScreens.joinedWifi;
import static com.sylato.AddDeviceScreens.next;
import static com.sylato.AddDeviceScreens.row;
import static com.sylato.AddDeviceScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.sylato.AddDeviceScreens;
import com.sylato.MyActivityMix_AddDeviceByApModeActivity;
import com.velbevo.MyActivityMix_FastConfigureKeeperCameraActivity;
import com.wise.telravio7.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Setting a camera up through its own hotspot: the networks it sees, the one chosen handed to it. */
@RunWith(RobolectricTestRunner.class)
public class KeeperApAddDeviceTest {

	/**
	 * Running the reset both before and after each test keeps devices from one test out of the
	 * next, whichever order the tests run in.
	 */
	@Before
	@After
	public void freshDevices() {
		AddDeviceScreens.freshDevices();
	}

	@Test
	public void theCameraJoinsTheNetworkChosenFromTheOnesItSees() throws Exception {
		MyActivityMix_keerperApDeviceWifiListActivity networks = start(MyActivityMix_keerperApDeviceWifiListActivity.class,
				"INT_IP_STR", 0x0100007f, "STR_IP_STR", "127.0.0.1");
		// Selecting the row sets the network whose name the key and the next tap send to the
		// camera.
		row(networks, R.id.device_wifi_list, R.id.gateway_name_tv, "StandIn-WiFi", 10000).findViewById(R.id.root_layout).performClick();
		((EditText) networks.findViewById(R.id.wifi_pwd_edit)).setText("wifi-key");
		networks.findViewById(R.id.camera_reset_next).performClick();
		// Opens the screen started by the tap; the camera is told the network from there.
		next(networks, MyActivityMix_FastConfigureKeeperCameraActivity.class);

		// The camera joins on threads outside the test, so the main looper runs until its joined
		// Wi-Fi holds the key.
		idleUntil(() -> joinedWifi(CAMERA).contains("wifi-key"));
		// The joined string is the failure message, so a wrong name or key shows in the report.
		assertTrue(joinedWifi(CAMERA), joinedWifi(CAMERA).startsWith("StandIn-WiFi") && joinedWifi(CAMERA).contains("wifi-key"));
	}

	/** The hotspot not found, the Wi-Fi settings offered open over the joining screen, which waits for the user's return. */
	@Test
	public void theJoiningScreenStaysWhileTheWifiSettingsAreOpen() throws Exception {
		ActivityController<MyActivityMix_AddDeviceByApModeActivity> joining = Robolectric.buildActivity(MyActivityMix_AddDeviceByApModeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyActivityMix_AddDeviceByApModeActivity.class).putExtra("SCANRESULT_STR", CAMERA)
						.putExtra("isFromApModeCofig", true)).setup();
		// Moves the main looper's clock 21 s on, long enough for the hotspot wait to run out and
		// its dialog to show.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
		ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_del_device_comfirm).performClick();
		// The confirm tap must start the system Wi-Fi settings screen, checked by the action of
		// the next started intent.
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(joining.get()).getNextStartedActivity().getAction());
		// Pausing and stopping stands for the settings screen covering the joining screen; it must
		// not finish, or the user would return to nothing.
		joining.pause().stop();
		assertFalse(joining.get().isFinishing());
	}
}
