/*
 * Setup logs in locally, adds one camera named "door" to the cloud list and opens the home, which
 * must then list exactly that device. settings() opens the device's settings from its row and
 * waits for the reading dialog to close; the tests go on from there to the information, clock and
 * edit screens and check what those screens read back from the device or the cloud. The screen
 * helpers started, pick, row and text come from CameraSetScreensTest. Tests that change the
 * camera's clock or online state put it back afterwards, because the device outlives a test.
 */
package com.rensatra.app.ui.rjdevice;

import static com.rensatra.app.Cloud0604.click;
import static com.rensatra.app.Cloud0604.idleUntil;
import static com.rensatra.app.ui.rjdevice.CameraSetScreensTest.pick;
import static com.rensatra.app.ui.rjdevice.CameraSetScreensTest.row;
import static com.rensatra.app.ui.rjdevice.CameraSetScreensTest.started;
import static com.rensatra.app.ui.rjdevice.CameraSetScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import com.Player.Core.PlayerClient;
import com.Player.web.websocket.ClientCore;
import com.libs.play.Class_0604_PlayNode;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The device settings' sub-screens (information, clock, the device's entry), reached from the module's device list. */
@RunWith(RobolectricTestRunner.class)
public class DvrSetScreensTest {
	private Activity_0604_MainHomeActivity home;
	private ListView list;

	@Before
	public void doorInTheList() throws Exception {
		Intent login = Cloud0604.localLogin();
		// Clears the toasts shown during login, so the first Cloud0604.toast() in a test reads one
		// of the test's own.
		ShadowToast.reset();
		Cloud0604.addDevice("door", Cloud0604.CAM, "admin", 1);
		home = Cloud0604.home(login);
		list = home.findViewById(R.id.id_0604_lvLive);
		// One row, because the channel row appears below the device only after the device row is
		// tapped.
		assertEquals(1, list.getAdapter().getCount());
	}

	@After
	public void online() {
		// Puts the camera back after the offline test, which would otherwise leave it offline for
		// the tests that follow.
		StandInDevice.get(Cloud0604.CAM).online = true;
	}

	private View device() {
		// Builds a fresh row view from the adapter on each call, so it shows the list's current
		// data, which the rename waits rely on.
		return list.getAdapter().getView(0, null, list);
	}

	/** The device's settings, its version read. */
	private Activity_0604_DvrSetActivity settings() throws Exception {
		click(device().findViewById(R.id.id_0604_item_set));
		Activity_0604_DvrSetActivity settings = started(home, Activity_0604_DvrSetActivity.class);
		// Waits until the latest dialog, shown while the version is read, is no longer showing.
		idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		return settings;
	}

	@Test
	public void showsTheInformationOfTheDevice() throws Exception {
		Activity_0604_DvrSetActivity settings = settings();
		click(settings.findViewById(R.id.id_0604_ll_dev_info));
		Activity_0604_AcDevInfoNew info = started(settings, Activity_0604_AcDevInfoNew.class);
		// Waits for the type field to read "IPC"; by then the other fields are filled in and can
		// be read directly.
		idleUntil(() -> text(info, R.id.id_0604_tv_ch2).equals("IPC"));
		assertEquals("540", text(info, R.id.id_0604_tv_ch3));
		assertEquals("1", text(info, R.id.id_0604_tv_ch6));
		click(info.findViewById(R.id.id_0604_layout_m_code_8));
		// The cloud ID row opens an alert dialog whose title is device_string_Cloud_ID.
		assertEquals(info.getString(R.string.device_string_Cloud_ID), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
	}

	@Test
	public void rebootsTheDevice() throws Exception {
		Activity_0604_DvrSetActivity settings = settings();
		click(settings.findViewById(R.id.id_0604_ll_dev_info));
		Activity_0604_AcDevInfoNew info = started(settings, Activity_0604_AcDevInfoNew.class);
		idleUntil(() -> text(info, R.id.id_0604_tv_ch2).equals("IPC"));
		click(info.findViewById(R.id.id_0604_btn_reboot));
		assertEquals(info.getString(R.string.device_reboot_sstring_), Cloud0604.toast());
		assertTrue(info.isFinishing());
	}

	@Test
	public void theInformationOfAnOfflineDeviceCannotBeRead() throws Exception {
		Activity_0604_DvrSetActivity settings = settings();
		// Taken offline after the settings screen has read the version but before the information
		// screen opens, so the information read fails.
		StandInDevice.get(Cloud0604.CAM).online = false;
		click(settings.findViewById(R.id.id_0604_ll_dev_info));
		Activity_0604_AcDevInfoNew info = started(settings, Activity_0604_AcDevInfoNew.class);
		assertEquals(info.getString(R.string.string_get_failed), Cloud0604.toast());
		assertTrue(info.isFinishing());
	}

	@Test
	public void aClockKeptByAnNtpServerChosenReadsBack() throws Exception {
		Activity_0604_DvrSetActivity settings = settings();
		click(settings.findViewById(R.id.id_0604_ll_time_set));
		Activity_0604_AcDevTimeNew time = started(settings, Activity_0604_AcDevTimeNew.class);
		idleUntil(() -> !text(time, R.id.id_0604_tv_time_zone).isEmpty());
		click(time.findViewById(R.id.id_0604_ll_check_time_type));
		// Picking the second check-time type makes the NTP server row visible; pick works the
		// selection screen of the given class that the time screen started.
		pick(time, Activity_0604_SelectCheckTimeTypesActivity.class, types -> click(row(types, 1)));
		assertEquals(View.VISIBLE, time.findViewById(R.id.id_0604_ll_NTP_server).getVisibility());
		click(time.findViewById(R.id.id_0604_ll_NTP_server));
		// A one-element array lets the lambda pass back the text of the row it picked.
		String[] server = new String[1];
		pick(time, Activity_0604_SelectNTPServerActivity.class, servers -> {
			server[0] = text(row(servers, 1), R.id.id_0604_textView);
			click(row(servers, 1));
		});
		assertEquals(server[0], text(time, R.id.id_0604_tv_NTP_server));
		// The first menu button saves, and the toast confirms that the device accepted the
		// settings.
		click(time.findViewById(R.id.id_0604_menu_btn1));
		assertEquals(time.getString(R.string.modify_string_success), Cloud0604.toast());

		// A new screen built from the same intent reads the clock settings back from the device
		// instead of from the first screen.
		Activity_0604_AcDevTimeNew again = Robolectric.buildActivity(Activity_0604_AcDevTimeNew.class, time.getIntent()).setup().get();
		idleUntil(() -> text(again, R.id.id_0604_tv_NTP_server).equals(server[0]));
		assertEquals("NTP server", text(again, R.id.id_0604_tv_check_time_type));
	}

	@Test
	public void aClockSetByHandReadsBack() throws Exception {
		Activity_0604_DvrSetActivity settings = settings();
		click(settings.findViewById(R.id.id_0604_ll_time_set));
		Activity_0604_AcDevTimeNew time = started(settings, Activity_0604_AcDevTimeNew.class);
		idleUntil(() -> !text(time, R.id.id_0604_tv_time_zone).isEmpty());
		click(time.findViewById(R.id.id_0604_ll_check_time_type));
		pick(time, Activity_0604_SelectCheckTimeTypesActivity.class, types -> click(row(types, 0)));
		click(time.findViewById(R.id.id_0604_ll_device_time));
		ViewGroup picker = time.findViewById(R.id.id_0604_time_picker);
		((DatePicker) picker.getChildAt(0)).updateDate(2030, 4, 6);
		((TimePicker) picker.getChildAt(1)).setHour(7);
		// The picker's third child confirms the chosen date and time.
		click(picker.getChildAt(2));
		// DatePicker months count from 0, so updateDate(2030, 4, 6) gives May and the label begins
		// "2030-05-06 07:".
		assertEquals("2030-05-06 07:", text(time, R.id.id_0604_tv_device_time).substring(0, 14));
		click(time.findViewById(R.id.id_0604_menu_btn1));
		assertEquals(time.getString(R.string.modify_string_success), Cloud0604.toast());

		Activity_0604_AcDevTimeNew again = Robolectric.buildActivity(Activity_0604_AcDevTimeNew.class, time.getIntent()).setup().get();
		idleUntil(() -> text(again, R.id.id_0604_tv_device_time).startsWith("2030-05-06 07:"));
		// the camera's clock back to this machine's (by NTP), which other tests read
		new PlayerClient().CallCustomFunc(time.getIntent().getStringExtra("currentId"), 66051, "{\"Operation\":12,\"Request_Type\":1,\"Value\":{\"time_type\":2}}".getBytes());
	}

	@Test
	public void aClockOfAnUnknownCalibrationTypeStillShowsTheDeviceTime() throws Exception {
		Activity_0604_DvrSetActivity settings = settings();
		click(settings.findViewById(R.id.id_0604_ll_time_set));
		// This screen is opened only for its intent, whose "currentId" names the camera for the
		// direct calls below.
		Intent opened = started(settings, Activity_0604_AcDevTimeNew.class).getIntent();
		String camera = opened.getStringExtra("currentId");
		// Sets time type 0 directly on the device, using the same custom call the hand-set test
		// uses to put the clock back to type 2.
		new PlayerClient().CallCustomFunc(camera, 66051, "{\"Operation\":12,\"Request_Type\":1,\"Value\":{\"time_type\":0}}".getBytes());
		Activity_0604_AcDevTimeNew time = Robolectric.buildActivity(Activity_0604_AcDevTimeNew.class, opened).setup().get();
		idleUntil(() -> !text(time, R.id.id_0604_tv_time_zone).isEmpty());
		String shown = text(time, R.id.id_0604_tv_device_time);
		// Type 2 is restored before the assertion, so a failed check still leaves the clock the
		// way the other tests read it.
		new PlayerClient().CallCustomFunc(camera, 66051, "{\"Operation\":12,\"Request_Type\":1,\"Value\":{\"time_type\":2}}".getBytes());
		assertFalse(shown.isEmpty());
	}

	@Test
	public void renamingTheDeviceReachesTheCloudAndTheList() throws Exception {
		click(device().findViewById(R.id.id_0604_item_edit));
		Activity_0604_ModifyDeviceActivity modify = started(home, Activity_0604_ModifyDeviceActivity.class);
		Cloud0604.type(modify, R.id.id_0604_et_dev_name, "porch");
		click(modify.findViewById(R.id.id_0604_bt_save));
		assertEquals(modify.getString(R.string.modify_string_success), Cloud0604.toast());
		assertTrue(modify.isFinishing());
		idleUntil(() -> text(device(), R.id.id_0604_show_name).equals("porch"));
	}

	@Test
	public void aNewUmidOfTheDeviceReachesTheCloud() throws Exception {
		click(device().findViewById(R.id.id_0604_item_edit));
		Activity_0604_ModifyDeviceActivity modify = started(home, Activity_0604_ModifyDeviceActivity.class);
		Cloud0604.type(modify, R.id.id_0604_et_dev_name, "porch");
		// The umid is changed along with the name, and reopening the edit screen shows the saved
		// value.
		Cloud0604.type(modify, R.id.id_0604_et_umid, Cloud0604.NVR);
		click(modify.findViewById(R.id.id_0604_bt_save));
		assertEquals(modify.getString(R.string.modify_string_success), Cloud0604.toast());
		idleUntil(() -> text(device(), R.id.id_0604_show_name).equals("porch"));
		click(device().findViewById(R.id.id_0604_item_edit));
		Activity_0604_ModifyDeviceActivity again = started(home, Activity_0604_ModifyDeviceActivity.class);
		assertEquals(Cloud0604.NVR, text(again, R.id.id_0604_et_umid));
	}

	@Test
	public void renamingADeviceRemovedMeanwhileIsRefused() throws Exception {
		click(device().findViewById(R.id.id_0604_item_edit));
		Activity_0604_ModifyDeviceActivity modify = started(home, Activity_0604_ModifyDeviceActivity.class);
		String id = ((Class_0604_PlayNode) modify.getIntent().getSerializableExtra("node")).getNodeId();
		// Deletes the node on the cloud while the edit screen still holds it, so the save refers
		// to a node that no longer exists.
		Cloud0604.call(h -> ClientCore.getInstance().deleteNodeInfo(id, h));
		click(modify.findViewById(R.id.id_0604_bt_save));
		assertEquals(modify.getString(R.string.modify_string_failed), Cloud0604.toast());
		// After a refused save, the edit screen stays open.
		assertFalse(modify.isFinishing());
	}

	@Test
	public void renamingTheDeviceKeepsItsStream() throws Exception {
		click(device().findViewById(R.id.id_0604_item_edit));
		Activity_0604_ModifyDeviceActivity modify = started(home, Activity_0604_ModifyDeviceActivity.class);
		Cloud0604.type(modify, R.id.id_0604_et_dev_name, "porch");
		click(modify.findViewById(R.id.id_0604_bt_save));
		assertEquals(modify.getString(R.string.modify_string_success), Cloud0604.toast());
		idleUntil(() -> text(device(), R.id.id_0604_show_name).equals("porch"));
		click(device().findViewById(R.id.id_0604_item_edit));
		Activity_0604_ModifyDeviceActivity again = started(home, Activity_0604_ModifyDeviceActivity.class);
		// After a rename, the edit screen still shows the sub-stream, string_subtype, as the
		// device's stream.
		assertEquals(modify.getString(R.string.string_subtype), text(again, R.id.id_0604_tv_stream));
	}
}
