/*
 * Checks the device settings screens against devices returned by StandInDevice. Each test logs in
 * locally, adds a device, and walks from the home list or the live screen to one settings screen.
 * There it changes a value and saves it. A fresh copy of the same screen is then built from the
 * same intent, so the change is proved stored on the device and not only shown. Toasts are reset
 * before each test so Cloud0604.toast reads only this test's messages, and the CAM device's online
 * flag is put back afterwards because later tests read it.
 */
package com.rensatra.app.ui.rjdevice;

import static com.rensatra.app.Cloud0604.click;
import static com.rensatra.app.Cloud0604.idleUntil;
import static com.rensatra.app.ui.rjdevice.CameraSetScreensTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.p2p.pppp_api.StandInDevice;
import com.rensatra.app.Cloud0604;
import com.rensatra.app.ui.Activity_0604_MainHomeActivity;
import com.wise.telravio7.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The device settings screens of the module, opened from the live screen and from the device list. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
	private Intent login;

	@Before
	public void login() throws Exception {
		login = Cloud0604.localLogin();
		// Clears toasts left by earlier tests.
		ShadowToast.reset();
	}

	@After
	public void end() {
		Cloud0604.end();
		// Undoes the offline test's change; left false, later tests using CAM could not read it.
		StandInDevice.get(Cloud0604.CAM).online = true;
	}

	/** The settings of the camera of the home's list, from its live screen. */
	private Activity_0604_CameraSetActivity cameraSettings() throws Exception {
		// One channel, named porch, so the live screen opened is this camera's.
		Cloud0604.addDevice("porch", Cloud0604.CAM, "admin", 1);
		return CameraSetScreensTest.cameraSettings(Cloud0604.play(Cloud0604.home(login)));
	}

	@Test
	public void flipsThePictureOfTheCamera() throws Exception {
		Activity_0604_CameraSetActivity settings = cameraSettings();
		click(settings.findViewById(R.id.id_0604_ll_video_image_control));
		Activity_0604_AcDevImageControl image = started(settings, Activity_0604_AcDevImageControl.class);
		SwitchCompat flip = image.findViewById(R.id.id_0604_switch_picture_flip);
		// The switch shows the device's state only after the image settings arrive, so its state
		// is read after this wait.
		idleUntil(() -> image.m0604_videoImageInfoRep != null);
		boolean was = flip.isChecked();
		click(flip);
		// The click itself sends the change; the success toast confirms the device took it.
		assertEquals(image.getString(com.libs.R.string.modify_string_success), Cloud0604.toast());

		// A new screen from the same intent reads the setting from the device again.
		Activity_0604_AcDevImageControl again = Robolectric.buildActivity(Activity_0604_AcDevImageControl.class, image.getIntent()).setup().get();
		idleUntil(() -> again.m0604_videoImageInfoRep != null);
		// The flip read back is the opposite of the state seen before the click.
		assertEquals(!was, ((SwitchCompat) again.findViewById(R.id.id_0604_switch_picture_flip)).isChecked());
	}

	@Test
	public void setsTheTimeZoneOfADeviceOfTheList() throws Exception {
		Cloud0604.addDevice("hall", Cloud0604.NVR, "admin", 4);
		Activity_0604_MainHomeActivity home = Cloud0604.home(login);
		ListView list = home.findViewById(R.id.id_0604_lvLive);
		// Row 0 is the only device, hall; its settings button opens the DVR settings screen.
		click(list.getAdapter().getView(0, null, list).findViewById(R.id.id_0604_item_set));
		Activity_0604_DvrSetActivity dvr = started(home, Activity_0604_DvrSetActivity.class);
		click(dvr.findViewById(R.id.id_0604_ll_time_set));
		Activity_0604_AcDevTimeNew time = started(dvr, Activity_0604_AcDevTimeNew.class);
		TextView zone = time.findViewById(R.id.id_0604_tv_time_zone);
		// The zone text stays empty until the device's time settings have been read.
		idleUntil(() -> zone.getText().length() > 0);

		click(time.findViewById(R.id.id_0604_ll_time_zone));
		ShadowActivity.IntentForResult ask = shadowOf(time).getNextStartedActivityForResult();
		Activity_0604_SelectTimeZoneActivity select = Robolectric.buildActivity(Activity_0604_SelectTimeZoneActivity.class, ask.intent).setup().get();
		RecyclerView zones = select.findViewById(R.id.id_0604_recycler);
		zones.measure(0, 0);
		// Lays out the zone list so its rows exist; 4000 pixels reach well past the third row.
		zones.layout(0, 0, 480, 4000);
		// The third row, which the assertion below expects to be GMT-10:00 once the result is
		// handed back.
		click(zones.getChildAt(2));
		shadowOf(time).receiveResult(ask.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		assertEquals("GMT-10:00", zone.getText().toString());
		// The menu button saves the zone to the device.
		click(time.findViewById(R.id.id_0604_menu_btn1));
		assertEquals(time.getString(com.libs.R.string.modify_string_success), Cloud0604.toast());

		Activity_0604_AcDevTimeNew again = Robolectric.buildActivity(Activity_0604_AcDevTimeNew.class, time.getIntent()).setup().get();
		// Passes only once the reopened screen reads the saved zone back.
		idleUntil(() -> "GMT-10:00".equals(((TextView) again.findViewById(R.id.id_0604_tv_time_zone)).getText().toString()));
	}

	@Test
	public void theSettingsOfAnOfflineCameraCannotBeRead() throws Exception {
		Activity_0604_CameraSetActivity settings = cameraSettings();
		// Taken offline after the settings screen opened, so only the record plan's read fails.
		StandInDevice.get(Cloud0604.CAM).online = false;
		click(settings.findViewById(R.id.id_0604_ll_video_plan));
		started(settings, Activity_0604_VideoPlanActivity.class);
		// The failure toast is the library's string, read through the settings screen's resources.
		assertEquals(settings.getString(com.libs.R.string.string_get_failed), Cloud0604.toast());
	}
}
