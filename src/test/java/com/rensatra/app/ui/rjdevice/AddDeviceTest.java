/*
 * Adds devices through the home screen's add flow: the add button, the wired choice, then the add
 * form. The tests type an id; or switch to address mode and type the ip and port of
 * StandInDevice's CAM entry; or open the LAN search. They then check the home list, the toast, and
 * which screen is started or given a result. Each screen is built by hand from the intent its
 * predecessor started, via started(), and setup shortens the search timeout.
 */
package com.rensatra.app.ui.rjdevice;

import static com.rensatra.app.Cloud0604.click;
import static com.rensatra.app.Cloud0604.idleUntil;
import static com.rensatra.app.Cloud0604.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.p2p.pppp_api.StandInDevice;
import com.rensatra.app.Cloud0604;
import com.rensatra.app.ui.Activity_0604_MainHomeActivity;
import com.stream.TsSdkProtocol;
import com.wise.telravio7.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adding a device to the module's list from the home screen's add button: by its id, by its address, and from the LAN search. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
	private Intent login;
	private Activity_0604_MainHomeActivity home;
	private ListView list;

	@Before
	public void login() throws Exception {
		login = Cloud0604.localLogin();
		// A static field, so the shorter search timeout stays set for later tests in the same JVM.
		TsSdkProtocol.SEARCH_DEV_TIMEOUT = 10;
	}

	private void openHome() throws InterruptedException {
		home = Cloud0604.home(login);
		list = home.findViewById(R.id.id_0604_lvLive);
	}

	/** The add screen for a wired device, from the home's add button. */
	private Activity_0604_AddDeviceActivity addScreen() {
		click(home.findViewById(R.id.id_0604_btn_add));
		Activity_0604_ChooseAddDevActivity choose = started(home, Activity_0604_ChooseAddDevActivity.class);
		click(choose.findViewById(R.id.id_0604_add_line_dev));
		return started(choose, Activity_0604_AddDeviceActivity.class);
	}

	private static <T extends Activity> T started(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// Fails at once if an unexpected screen was started, before anything is built from its
		// intent.
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	private String rowName(int position) {
		// Asks the adapter for a fresh row view instead of a child, so this works without the list
		// being laid out.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.id_0604_show_name)).getText().toString();
	}

	/** The row of the device found with the id given. */
	private static View row(RecyclerView found, String uid) {
		for (int i = 0; i < found.getChildCount(); i++)
			if (uid.equals(((TextView) found.getChildAt(i).findViewById(R.id.id_0604_tv_uid)).getText().toString()))
				return found.getChildAt(i);
		// Only children that are laid out are searched, so callers measure and lay out the list
		// first.
		throw new AssertionError(uid + " not found");
	}

	@Test
	public void addsACameraByItsIdFromTheDeviceList() throws Exception {
		openHome();
		Activity_0604_AddDeviceActivity add = addScreen();
		type(add, R.id.id_0604_et_dev_name, "door");
		type(add, R.id.id_0604_et_uname, "admin");
		type(add, R.id.id_0604_et_pwd, "admin");
		type(add, R.id.id_0604_et_umid, Cloud0604.CAM);
		click(add.findViewById(R.id.id_0604_bt_add));
		assertEquals(add.getString(com.libs.R.string.add_string_success), Cloud0604.toast());
		// Adding by id sends the user back to the home screen.
		assertEquals(Activity_0604_MainHomeActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

		idleUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals("door", rowName(0));
	}

	@Test
	public void aDeviceAddedByItsAddressIsReachedThere() throws Exception {
		openHome();
		Activity_0604_AddDeviceActivity add = addScreen();
		click(add.findViewById(R.id.id_0604_rb_ip_address));
		// Address mode hides the id field.
		assertEquals(View.GONE, add.findViewById(R.id.id_0604_ll_umid).getVisibility());
		type(add, R.id.id_0604_et_dev_name, "lan camera");
		type(add, R.id.id_0604_et_uname, "admin");
		type(add, R.id.id_0604_et_pwd, "admin");
		type(add, R.id.id_0604_et_ip_address, StandInDevice.get(Cloud0604.CAM).ip);
		type(add, R.id.id_0604_et_port, String.valueOf(StandInDevice.get(Cloud0604.CAM).port));
		click(add.findViewById(R.id.id_0604_bt_add));
		assertEquals(add.getString(com.libs.R.string.add_string_success), Cloud0604.toast());
		// Adding by address starts no screen, unlike adding by id.
		assertEquals(null, shadowOf(add).getNextStartedActivity());

		idleUntil(() -> list.getAdapter().getCount() == 1);
		// Tapping the device's row connects to the address typed in; once it is reached, the list
		// grows to two rows, and the second is channel 1 under the device's name.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		idleUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals("lan camera CH1", rowName(1));
	}

	@Test
	public void theLanSearchMarksTheDevicesAlreadyInTheList() throws Exception {
		// The recorder goes into the list before the home screen opens, so the search has a device
		// to mark.
		Cloud0604.addDevice("hall", Cloud0604.NVR, "admin", 4);
		openHome();
		assertEquals(1, list.getAdapter().getCount());
		Activity_0604_AddDeviceActivity add = addScreen();
		click(add.findViewById(R.id.id_0604_bt_local_search));
		Activity_0604_SearchLocalDevActivity search = started(add, Activity_0604_SearchLocalDevActivity.class);
		RecyclerView found = search.findViewById(R.id.id_0604_rv_dev);
		// Both devices have to be found, and others may be too.
		idleUntil(() -> found.getAdapter().getItemCount() >= 2);
		// Laid out so that row() can find the found devices among the children.
		found.measure(0, 0);
		found.layout(0, 0, 480, 2000);
		View cam = row(found, Cloud0604.CAM), nvr = row(found, Cloud0604.NVR);
		assertEquals(View.VISIBLE, nvr.findViewById(R.id.id_0604_tv_already_add).getVisibility());
		assertEquals(View.GONE, nvr.findViewById(R.id.id_0604_ib_add).getVisibility());
		assertEquals(View.GONE, cam.findViewById(R.id.id_0604_tv_already_add).getVisibility());

		click(cam.findViewById(R.id.id_0604_ib_add));
		assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
		Intent result = shadowOf(search).getResultIntent();
		assertEquals("127.0.0.1", result.getStringExtra(Activity_0604_SearchLocalDevActivity.EXTRA_DEV_IP));
		assertEquals(32108, result.getIntExtra(Activity_0604_SearchLocalDevActivity.EXTRA_DEV_PORT, 0));
	}
}
