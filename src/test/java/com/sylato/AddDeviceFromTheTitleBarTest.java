/*
 * Follows the title bar's add button through the new-camera choice screens. On the wired path a
 * UID is scanned and the camera is saved; on the reset path only the camera access points the
 * phone sees are listed. newCameraChoice walks the first two screens, and each test then clicks
 * one row and uses AddDeviceScreens.next to pick up the screen that click started. Devices and the
 * device table are reset before and after each test.
 */
package com.sylato;

import static com.sylato.AddDeviceScreens.next;
import static com.sylato.AddDeviceScreens.storedDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevo.MyActivityMix_ConfigAddDeviceInfoActivity;
import com.velbevo.MyActivityMix_WireInstallActivity;
import com.wise.telravio7.R;
import com.zbar.lib.CaptureActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

/** Adding a new camera from the add button of the main screen's title bar: its choice screens. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceFromTheTitleBarTest {

	@Before
	@After
	public void freshDevices() {
		AddDeviceScreens.freshDevices();
	}

	/** The title bar's add button, then "new camera": the screen asking how the camera is set up. */
	private static MyActivityMix_AddDeivceChooseActivity newCameraChoice() throws Exception {
		// Builds a fresh main screen in local mode and presses the title bar's second add button.
		MyActivityMix_AddDeviceFirstChooseActivity first = AddDeviceScreens.firstChoiceFromTheTitleBar();
		first.findViewById(R.id.add_new_camera_tv).performClick();
		return next(first, MyActivityMix_AddDeivceChooseActivity.class);
	}

	@Test
	public void aWiredCameraIsScannedAndAdded() throws Exception {
		MyActivityMix_AddDeivceChooseActivity choice = newCameraChoice();
		choice.findViewById(R.id.add_using_camera_tv).performClick();
		MyActivityMix_WireInstallActivity wired = next(choice, MyActivityMix_WireInstallActivity.class);
		wired.findViewById(R.id.camera_reset_next).performClick();
		CaptureActivity capture = next(wired, CaptureActivity.class);
		// The capture screen starts a scanner as soon as it is set up, and its result is handed
		// back as if that scanner had read the camera's UID.
		Intent scanner = shadowOf(capture).getNextStartedActivity();
		shadowOf(capture).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", AddDeviceScreens.CAMERA));
		MyActivityMix_ConfigAddDeviceInfoActivity config = next(capture, MyActivityMix_ConfigAddDeviceInfoActivity.class);
		((EditText) config.findViewById(R.id.login_pwd_et2)).setText("admin");
		config.findViewById(R.id.finish_bt).performClick();

		assertEquals(1114, shadowOf(config).getResultCode());
		// The UID was scanned with dashes but is stored without them, which is also why
		// freshDevices removes both forms.
		assertNotNull(storedDevice("STANDIN000001CAMER"));
	}

	/** Only the cameras' own access points ("MyAP...") of the networks the phone sees are offered. */
	@Test
	public void theResetCamerasAccessPointsAreListed() throws Exception {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		// Set before the choice screens open, so the reset screen's first scan already sees one
		// home network and one camera access point.
		shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance("StandIn-WiFi", "00:00:00:00:00:01", "", -40, 2412),
				ShadowScanResult.newInstance("MyAP-STANDIN000001", "00:00:00:00:00:02", "", -40, 2412)));
		MyActivityMix_AddDeivceChooseActivity choice = newCameraChoice();
		// The same row id as on the first choice screen, but here it leads to the reset screen.
		choice.findViewById(R.id.add_new_camera_tv).performClick();
		MyActivityMix_AddDeivceResetActivity reset = next(choice, MyActivityMix_AddDeivceResetActivity.class);

		LinearLayout list = reset.findViewById(R.id.lv_wise_ap);
		// The list fills after a scan on the looper, so it is polled first; exactly one row must
		// then show, with the home network left out.
		AddDeviceScreens.idleUntil(() -> list.getChildCount() > 0);
		assertEquals(1, list.getChildCount());
		assertEquals("MyAP-STANDIN000001", ((TextView) list.getChildAt(0).findViewById(R.id.event)).getText().toString());
	}
}
