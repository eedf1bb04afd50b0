/*
 * Checks the home screen's device list after a local login, using devices added through
 * Cloud0604.addDevice and answered by StandInDevice. Clicking an NVR's row asks the device, then
 * expands the row into one row per channel. A wrong password brings up a dialog instead, an
 * offline camera gets a toast, and a long press deletes after a confirmation. Rows are made
 * straight from the list adapter and clicks are sent through the ListView, with the main looper
 * idled so that posted work runs before each check.
 */
package com.rensatra.app.ui.home;

import static com.rensatra.app.Cloud0604.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.libs.play.Class_0604_PlayNode;
import com.p2p.pppp_api.StandInDevice;
import com.rensatra.app.Cloud0604;
import com.rensatra.app.ui.Activity_0604_MainHomeActivity;
import com.rensatra.app.ui.play.Activity_0604_PlayActivity;
import com.wise.telravio7.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The module's device list (the home screen's first page, after the local login) over the cloud stand-in and the stand-in devices. */
@RunWith(RobolectricTestRunner.class)
public class FgDevListManagerTest {
	private Intent login;
	private Activity_0604_MainHomeActivity home;
	/**
	 * The ListView found by open; every row helper reads from it.
	 */
	private ListView list;

	@Before
	public void login() throws Exception {
		login = Cloud0604.localLogin();
		ShadowToast.reset();
	}

	@After
	public void online() {
		// StandInDevice state is shared between tests, so the camera is put back online after each
		// one, including after a test that set it offline.
		StandInDevice.get(Cloud0604.CAM).online = true;
	}

	/** The home screen the login opens, its device list loaded (one device). */
	private void open() throws InterruptedException {
		home = Cloud0604.home(login);
		list = home.findViewById(R.id.id_0604_lvLive);
		// Every test adds exactly one device, so one row is expected before any expansion.
		assertEquals(1, list.getAdapter().getCount());
	}

	private View row(int position) {
		// Makes a row view from the adapter instead of taking a laid-out child, so no layout pass
		// is needed.
		return list.getAdapter().getView(position, null, list);
	}

	private String name(int position) {
		return ((TextView) row(position).findViewById(R.id.id_0604_show_name)).getText().toString();
	}

	private void clickRow(int position) {
		// Goes through the ListView, so its item click listener runs just as it does for a tap.
		list.performItemClick(row(position), position, position);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void expandsAnNvrAndPlaysOneOfItsChannels() throws Exception {
		Cloud0604.addDevice("hall", Cloud0604.NVR, "admin", 4);
		open();
		clickRow(0);
		// Four channels plus the NVR's own row make 5 rows.
		idleUntil(() -> list.getAdapter().getCount() == 5);
		// Position 3 is the third channel row, named with its channel number counting from one.
		assertEquals("hall CH3", name(3));

		clickRow(3);
		Intent play = shadowOf(home).getNextStartedActivity();
		assertEquals(Activity_0604_PlayActivity.class.getName(), play.getComponent().getClassName());
		Class_0604_PlayNode node = ((ArrayList<Class_0604_PlayNode>) play.getSerializableExtra("nodes")).get(0);
		assertEquals(Cloud0604.NVR, node.umid);
		// The same row carries channel number 2, so channel numbers passed to the play screen
		// count from zero, one below the "CH3" in its name.
		assertEquals(2, node.getDev_ch_no());
	}

	@Test
	public void aDeviceRefusingItsPasswordIsNotExpanded() throws Exception {
		// The device refuses this password, so the expansion must stop at its dialog.
		Cloud0604.addDevice("hall", Cloud0604.NVR, "wrong", 4);
		open();
		clickRow(0);
		idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		assertEquals(home.getString(R.string.password_string_error3), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
		// The list is not expanded after a refused password.
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void anOfflineDeviceIsShownOfflineAndCannotBeOpened() throws Exception {
		// Set before open, so the list sees the device as offline from the start.
		StandInDevice.get(Cloud0604.CAM).online = false;
		Cloud0604.addDevice("door", Cloud0604.CAM, "admin", 1);
		open();
		// Waits until the row icon is the offline drawable, checked through the resource id the
		// shadow records.
		idleUntil(() -> shadowOf(((ImageView) row(0).findViewById(R.id.id_0604_item_img)).getDrawable()).getCreatedFromResId()
				== R.drawable.image_normal_list_equipment_dis);
		clickRow(0);
		assertEquals(home.getString(R.string.string_alarminfo_equipment), Cloud0604.toast());
		// The click only shows the toast; the row neither opens a screen nor expands.
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void aLongPressDeletesTheDevice() throws Exception {
		Cloud0604.addDevice("hall", Cloud0604.NVR, "admin", 4);
		open();
		// Calls the long-click listener directly, with row 0 standing for the pressed view.
		list.getOnItemLongClickListener().onItemLongClick(list, row(0), 0, 0);
		ShadowLooper.idleMainLooper();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(home.getString(com.libs.R.string.delete_string_success), Cloud0604.toast());
		// The list empties only after the deletion has gone through.
		idleUntil(() -> list.getAdapter().getCount() == 0);
	}
}
