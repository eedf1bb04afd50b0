/*
 * Runs the main screen's device list in local mode against StandInDevice cameras and checks each
 * row's status text, the login after a wrong password, a pull-to-refresh, a recorder row, the
 * empty screen, a rename and a delete. The @Before method clears the static device list, fragment
 * and sessions, and the same forgetTheCamera also runs after each test. Each test adds a database
 * row, builds the screen, then polls with await until the list shows the expected state. rowText,
 * stored and dialogView read the first row, the first database row and the latest dialog.
 */
package com.sylato.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.Constants;
import com.sylato.db.DatabaseManager;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Camera;
import com.wise.telravio7.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The main screen's device list in local mode: the devices of the app's database, each connected
 * to the stand-in camera, with the state the device layer reports.
 */
@RunWith(RobolectricTestRunner.class)
public class MainCameraFragmentTest {
	/**
	 * The camera lives in the IPC channel table and the recorder in the plain channel table, so
	 * each is removed from its own table.
	 */
	private static final String CAMERA = "STANDIN-000001-CAMER", NVR = "STANDIN-000002-NVRCH";
	private MyActivityMix_MainActivity main;

	@Before
	public void localMode() {
		MyActivityMix_UbiaApplication.isHttpLogin = true;
		// An empty login token, together with isHttpLogin and local mode, keeps the screen on the
		// app's database.
		RetrofitRxJavaNetWorkUtils.mLoginToken = "";
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, true);
		// The list and the fragment are static: a new main screen starts from none.
		MainCameraFragment.DeviceList.clear();
		MainCameraFragment.mainCameraFragment = null;
		// So are the device layer's sessions: one an earlier test left open shows the camera online, whatever the stand-in says.
		forgetTheCamera();
	}

	@After
	public void forgetTheCamera() {
		CPPPPIPCChannelManagement.getInstance().removeCameraItem(CAMERA);
		CPPPPChannelManagement.getInstance().removeCameraItem(NVR);
		// anOfflineDeviceComesOnlineWhenTheListIsPulled switches the camera offline; setting it
		// back here keeps that state from reaching the next test.
		StandInDevice.get(CAMERA).online = true;
	}

	private void addCamera(String password) {
		// With "admin" the row reaches Online; with "wrong" it shows Wrong password.
		DatabaseManager.getInstance().addDevice("front door", CAMERA, "", "", "admin", password, 0, 0, 0, 0, 0, 4, 1, 0, 0, 0, "", "");
	}

	/** Starts the main screen and opens the cameras tab of its list. */
	private ListView openList() {
		main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get();
		main.findViewById(R.id.all_device).performClick();
		return main.findViewById(R.id.sort_pull_refresh_list);
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls for up to 10 s. Each round moves the main looper 100 ms of virtual time and sleeps
		// 20 ms of real time so the connection threads can run.
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		// Checking the condition once more after the loop makes a timeout fail with "timed out"
		// instead of passing silently.
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** The text of a view of the list's first row. */
	static String rowText(ListView list, int id) {
		// Returns null while the list has no laid-out row; the waits compare with
		// "Online".equals(...), so null simply counts as not yet.
		View row = list.getChildAt(0);
		return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String rowState(ListView list) {
		return rowText(list, R.id.connection_status_tv);
	}

	private static String stored(String column) {
		Cursor c = DatabaseManager.getInstance().getReadableDatabase().query("device", new String[] { column }, null, null, null, null, null);
		// Reads only the first row of the device table, or null if the table is empty, as the
		// delete test expects.
		String value = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return value;
	}

	static View dialogView(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog.findViewById(id);
	}


	@Test
	public void theListShowsEachDeviceWithTheStateItReports() throws Exception {
		addCamera("admin");
		ListView list = openList();
		await(() -> "Online".equals(rowState(list)));
		assertEquals("front door", rowText(list, R.id.cameraListItemPrimary));
	}

	@Test
	public void aWrongPasswordIsShownAndTheRightOneTypedOnTheRowLogsIn() throws Exception {
		addCamera("wrong");
		ListView list = openList();
		await(() -> "Wrong password".equals(rowState(list)));
		// the list closes the session of a refused login before the user types
		await(() -> CPPPPIPCChannelManagement.getInstance().getexistCamera(CAMERA).connectionStatus == Camera.STATUS_DISCONNECT);
		list.performItemClick(list.getChildAt(0), 0, 0);
		((EditText) dialogView(R.id.camera_connect_pwd_et)).setText("admin");
		dialogView(R.id.name_change_ok).performClick();
		await(() -> "Online".equals(rowState(list)));
		// The password typed in the dialog must be written to the view_pwd column.
		assertEquals("admin", stored("view_pwd"));
	}

	@Test
	public void anOfflineDeviceComesOnlineWhenTheListIsPulled() throws Exception {
		// Set before the list opens, so the first connection attempt fails.
		StandInDevice.get(CAMERA).online = false;
		addCamera("admin");
		ListView list = openList();
		await(() -> "Offline".equals(rowState(list)));
		StandInDevice.get(CAMERA).online = true;
		// Calls the refresh layout's listener through reflection, doing what a pull gesture would
		// do without simulating touches.
		Object pull = ReflectionHelpers.getField(main.findViewById(R.id.refresh_view), "mListener");
		((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) pull).onRefresh();
		await(() -> "Online".equals(rowState(list)));
	}

	@Test
	public void theRecorderIsListedOnlineWithItsCameras() throws Exception {
		// Apart from name, UID and password, this row differs from the camera's only in the
		// argument after the 4, 0 here instead of 1.
		DatabaseManager.getInstance().addDevice("recorder", NVR, "", "", "admin", "admin", 0, 0, 0, 0, 0, 4, 0, 0, 0, 0, "", "");
		// the recorders' tab is the one the screen opens on
		main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get();
		ListView list = main.findViewById(R.id.sort_pull_refresh_list);
		await(() -> "Online".equals(rowText(list, R.id.connection_state_tv)));
		assertEquals("recorder", rowText(list, R.id.nvr_name_tv));
		ViewGroup cameras = list.getChildAt(0).findViewById(R.id.nvr_child_vp);
		// The row's pager must hold a grid with 4 camera cells.
		await(() -> cameras.getChildCount() > 0 && ((GridView) cameras.getChildAt(0)).getChildCount() == 4);
	}

	@Test
	public void withoutDevicesTheScreenShowsTheTipsInsteadOfTheList() throws Exception {
		openList();
		await(() -> main.findViewById(R.id.ll_no_connect_tips).getVisibility() == View.VISIBLE);
		// With no device the tips view is visible and the list container is gone.
		assertEquals(View.GONE, main.findViewById(R.id.rl_list).getVisibility());
	}

	@Test
	public void aNameChangedOnTheRowReachesTheDeviceTheDatabaseAndTheList() throws Exception {
		// Clearing the stored setting means the wait below only passes once the rename reaches the
		// camera.
		StandInDevice.get(CAMERA).putSetting(24750, null);
		addCamera("admin");
		ListView list = openList();
		await(() -> "Online".equals(rowState(list)));
		list.getChildAt(0).findViewById(R.id.cameraListItemPrimary).performClick();
		((EditText) dialogView(R.id.camera_name_et)).setText("porch");
		dialogView(R.id.name_change_ok).performClick();
		await(() -> "porch".equals(rowText(list, R.id.cameraListItemPrimary)));
		assertEquals("porch", stored("dev_nickName"));
		await(() -> StandInDevice.get(CAMERA).getSetting(24750) != null);
		// Only the first 5 bytes, the length of "porch", are compared; the rest of the stored
		// bytes are ignored.
		assertEquals("porch", new String(StandInDevice.get(CAMERA).getSetting(24750), 0, 5));
	}

	@Test
	public void aDeviceDeletedFromTheLongPressMenuLeavesTheListAndTheDatabase() throws Exception {
		addCamera("admin");
		ListView list = openList();
		await(() -> "Online".equals(rowState(list)));
		list.getChildAt(0).findViewById(R.id.ipc_rl).performLongClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ipc_delete).performClick();
		dialogView(R.id.comfirm_del_device_comfirm).performClick();
		await(() -> list.getAdapter().getCount() == 0);
		assertEquals(null, stored("dev_uid"));
		// Deleting must also drop the camera's session from the channel table, not only the row
		// and the list entry.
		assertEquals(null, CPPPPIPCChannelManagement.getInstance().getexistCamera(CAMERA));
	}
}
