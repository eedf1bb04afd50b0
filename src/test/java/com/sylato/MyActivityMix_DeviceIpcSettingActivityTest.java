/*
 * Drives a camera's settings screen under Robolectric and checks each change against what the
 * device object for the CAMERA uid has stored. Each test clicks a row and answers the dialog or
 * popup it raises. It then waits with until for the screen's text or a toast, and reads the raw
 * setting bytes back with Packet.byteArrayToInt_Little or new String. The setup clears the setting
 * types these tests read, so a null result means the screen never sent that setting. Teardown
 * disconnects the camera so its session ends with each test.
 */
package com.sylato;

import static com.sylato.StandInScreens.CAMERA;
import static com.sylato.StandInScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.fragment.MainCameraFragment;
import com.tutk.IOTC.Packet;
import com.wise.telravio7.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings of a camera, opened from the main screen's device list. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityMix_DeviceIpcSettingActivityTest {
	/**
	 * Fetched by the CAMERA uid. The tests read its stored settings and its password directly and
	 * also write the password.
	 */
	private final StandInDevice device = StandInDevice.get(CAMERA);
	private MyActivityMix_DeviceIpcSettingActivity screen;

	@Before
	public void openSettings() {
		// Clears the five setting types the tests read back: 1030 in the notification test, 834 in
		// the Wi-Fi test, 896 in the format test, 24664 in the reset test and 24668 in the time
		// test. A null or non-null check then shows whether this test's click reached the device.
		for (int type : new int[] { 1030, 834, 896, 24664, 24668 }) {
			device.putSetting(type, null);
		}
		// Static state outlives a single test, so it is reset before each one and the format test
		// starts from the same value.
		MainCameraFragment.FormattingSD = false;
		screen = StandInScreens.fromTheDeviceList(CAMERA, MyActivityMix_DeviceIpcSettingActivity.class);
		// Called after opening so the values the screen asks for on start are in place before any
		// test reads its text.
		StandInScreens.settle(CAMERA);
	}

	@After
	public void close() {
		StandInScreens.disconnect(CAMERA);
	}

	/**
	 * The cast throws ClassCastException if the id names a view that is not a TextView.
	 */
	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * String.valueOf turns a missing toast into the text "null", so the equals checks inside until
	 * never throw on null.
	 */
	private String toast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showsTheDeviceSettingsAndANotificationModeChosenReadsBack() {
		// Only the total part, 29.1G, is fixed here. The format test later expects the free part
		// to equal it.
		assertTrue(text(R.id.sdcard_free_size_tv).endsWith("G/29.1G"));
		assertEquals("StandIn-WiFi", text(R.id.txtWiFiSSID));
		assertEquals("STANDIN-IPC", text(R.id.device_model_tv));
		assertEquals("127.0.0.1", text(R.id.ip_tv));
		assertEquals(screen.getString(R.string.MyCameraStringMix_TuiSongJingYin), text(R.id.event_notification_tv));
		// the rows of locks and doorbells, which do nothing for this camera, are not shown
		for (int row : new int[] { R.id.lock_time_rl, R.id.smartlock_work_mode_rel, R.id.workmode_change_rel, R.id.doorbellnotify_rl,
				R.id.smartlock_pwd_change_rl, R.id.alarm_enable_change_rl }) {
			assertFalse(screen.findViewById(row).isShown());
		}

		screen.findViewById(R.id.event_notification_change_rl).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.options02_tv).performClick();
		String ring = screen.getString(R.string.MyCameraStringMix_TuiSongLingSheng);
		until(() -> text(R.id.event_notification_tv).equals(ring));
		// The chosen mode is a little-endian int at offset 4 of setting 1030, and options02 stores
		// 1 there.
		assertEquals(1, Packet.byteArrayToInt_Little(device.getSetting(1030), 4));
	}

	@Test
	public void formattingTheCardWaitsForTheConfirmation() {
		screen.findViewById(R.id.format_sd_card_tv).performClick();
		// The cancel comes first: after drain, setting 896 is still null, so no format request
		// went out.
		ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_del_device_cancel).performClick();
		StandInScreens.drain(CAMERA);
		assertNull(device.getSetting(896));

		screen.findViewById(R.id.format_sd_card_tv).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_del_device_comfirm).performClick();
		// Both must hold together: the screen shows the whole card free, and the format request
		// has reached the device.
		until(() -> text(R.id.sdcard_free_size_tv).equals("29.1G/29.1G") && device.getSetting(896) != null);
	}

	@Test
	public void theCameraJoinsAnotherWifiOnlyWithAPasswordOfEightCharacters() {
		screen.findViewById(R.id.wifi_change_rl).performClick();
		AlertDialog wifi = ShadowAlertDialog.getLatestAlertDialog();
		((Spinner) wifi.findViewById(R.id.spinWiFiSSID)).setSelection(1);
		((EditText) wifi.findViewById(R.id.edtWiFiPassword)).setText("short");
		wifi.findViewById(R.id.name_change_ok).performClick();
		// The 5-character "short" is refused with a toast before anything is sent, and the same
		// dialog stays open for the second attempt below.
		assertEquals(screen.getString(R.string.MyCameraStringMix_QingShuRu8WeiWiFiMM), toast());
		StandInScreens.drain(CAMERA);
		assertNull(device.getSetting(834));

		((EditText) wifi.findViewById(R.id.edtWiFiPassword)).setText("guest-pass");
		wifi.findViewById(R.id.name_change_ok).performClick();
		until(() -> text(R.id.txtWiFiSSID).equals("StandIn-Guest"));
		// The password starts at byte 32 of setting 834, and 10 is the length of "guest-pass".
		assertEquals("guest-pass", new String(device.getSetting(834), 32, 10));
	}

	@Test
	public void theDeviceTakesThePhoneTime() {
		screen.findViewById(R.id.syn_device_time_rel).performClick();
		PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Taken before the confirm click, so the int at offset 0 of setting 24668 must land within
		// 5 seconds of it.
		long now = System.currentTimeMillis() / 1000;
		ask.getContentView().findViewById(R.id.replace_ok).performClick();
		until(() -> toast().equals(screen.getString(R.string.MyCameraStringMix_XiuGaiChengGong)));
		assertTrue(Math.abs(Packet.byteArrayToInt_Little(device.getSetting(24668), 0) - now) < 5);
	}

	/** A password changed here is kept when the camera's answer comes once the details screen is open. */
	@Test
	public void aNewPasswordAnsweredOnTheDetailsScreenIsKept() {
		screen.findViewById(R.id.camera_pwd_change_rl).performClick();
		AlertDialog pwd = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) pwd.findViewById(R.id.camera_old_pwd_et)).setText("admin");
		((EditText) pwd.findViewById(R.id.camera_new_pwd_et)).setText("new-pass");
		try {
			// the camera answers once the details screen is up, as over a slow network
			synchronized (device) {
				// The device object's lock is held across the click and the navigation, so any
				// device-side code that synchronizes on that object waits until the details screen
				// has been opened.
				pwd.findViewById(R.id.name_change_ok).performClick();
				screen.findViewById(R.id.camera_details_rl).performClick();
				StandInScreens.openNext(screen, MyActivityMix_DeviceInfoIpcSettingActivity.class);
			}
			until(() -> "new-pass".equals(device.password) && toast().equals(screen.getString(R.string.MyCameraStringMix_ChengGongXiuGaiMiMaQZXDL)));
			// The new password also reaches the first entry of the static DeviceList, which is the
			// app's own record of the camera.
			assertEquals("new-pass", MainCameraFragment.DeviceList.get(0).viewPassword);
		} finally {
			// Runs in finally because StandInDevice.get returns the device by uid for later tests
			// too, so they log in with "admin" even when an assertion here fails.
			device.password = "admin";
		}
	}

	@Test
	public void aConfirmedResetReachesTheDevice() {
		screen.findViewById(R.id.reset_camera_tv).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_del_device_comfirm).performClick();
		until(() -> device.getSetting(24664) != null);
		// A confirmed reset leaves the int 1 at offset 0 of setting 24664.
		assertEquals(1, Packet.byteArrayToInt_Little(device.getSetting(24664), 0));
	}
}
