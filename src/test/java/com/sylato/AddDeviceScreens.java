package com.sylato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.p2p.pppp_api.StandInDevice;
import com.p2p.pppp_api.StandInLan;
import com.sylato.base.Constants;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.velbevo.MyActivityMix_AddNvrOrIPCActivity;
import com.velbevo.MyActivityMix_AddNvrOrIPCWithNetWorkStateActivity;
import com.wise.telravio7.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Drives the add-device screens of the tests: the stand-in devices, starting a screen, the next one. */
public final class AddDeviceScreens {
	public static final String CAMERA = "STANDIN-000001-CAMER", NVR = "STANDIN-000002-NVRCH";

	private AddDeviceScreens() {
	}

	/**
	 * Both stand-in devices on line, on the LAN, with their first password and no Wi-Fi joined,
	 * added and connected nowhere; no account. Run after each test too: the other tests count on it.
	 */
	public static void freshDevices() {
		StandInLan.start();
		for (String uid : new String[] { CAMERA, NVR }) {
			StandInDevice.get(uid).online = true;
			StandInDevice.get(uid).password = "admin";
			// Clears setting 834, the one joinedWifi reads, so no device starts with a network
			// joined.
			StandInDevice.get(uid).putSetting(834, null);
			DatabaseManager.getInstance().removeDeviceByUID(uid);
			// Rows are removed under both the dashed and the dashless UID, since the scan path
			// stores the dashless form.
			DatabaseManager.getInstance().removeDeviceByUID(uid.replace("-", ""));
			// Also removed from the channel manager, so the device is connected nowhere when the
			// next test starts.
			CPPPPIPCChannelManagement.getInstance().removeCameraItem(uid);
		}
		// The main screen's static device list outlives each activity, so it is emptied here as
		// well.
		MainCameraFragment.DeviceList.clear();
		// With no login token there is no account.
		RetrofitRxJavaNetWorkUtils.mLoginToken = null;
		// Location permission is granted up front, so screens that ask for it find it already
		// given.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// Every media player gets a default media info, so screens that play sounds can prepare
		// them.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	/**
	 * The way a user adds a camera from the main screen (local mode): the add button, the menu's
	 * "add camera" row, then "not on the network yet": the screen that asks how the camera joins it.
	 */
	public static MyActivityMix_AddNvrOrIPCWithNetWorkStateActivity joinChoiceFromTheMainScreen() throws InterruptedException {
		// Local mode is set before the main screen is built, and the static fragment reference is
		// cleared before the build.
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, true);
		MainCameraFragment.mainCameraFragment = null;
		MyActivityMix_MainActivity main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get();
		main.findViewById(R.id.right_image).performClick();
		// The add button opens a popup menu instead of a screen, so the row is found through the
		// latest popup window.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_add_using_ipc_p).performClick();
		MyActivityMix_AddNvrOrIPCActivity add = next(main, MyActivityMix_AddNvrOrIPCActivity.class);
		add.findViewById(R.id.un_connect_network).performClick();
		return next(add, MyActivityMix_AddNvrOrIPCWithNetWorkStateActivity.class);
	}

	/** The add button of the main screen's title bar (local mode): the screen choosing a new or a used camera. */
	public static MyActivityMix_AddDeviceFirstChooseActivity firstChoiceFromTheTitleBar() throws InterruptedException {
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, true);
		MainCameraFragment.mainCameraFragment = null;
		MyActivityMix_MainActivity main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get();
		// Unlike the add button used in joinChoiceFromTheMainScreen, the title bar's second add
		// button starts a screen directly.
		main.findViewById(R.id.right_image2).performClick();
		return next(main, MyActivityMix_AddDeviceFirstChooseActivity.class);
	}

	/** Starts a screen with the extras its starter passes (name, value pairs). */
	public static <T extends Activity> T start(Class<T> type, Object... extras) {
		// Extras come as name, value pairs: an Integer is stored as an int, a Boolean as a
		// boolean, and anything else is cast to String. An odd count ends in
		// ArrayIndexOutOfBoundsException, and a value of any other type ends in
		// ClassCastException. For example, ("cameraUid", CAMERA, "isOne", true) gives one string
		// extra and one boolean extra.
		Bundle b = new Bundle();
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i + 1] instanceof Integer) {
				b.putInt((String) extras[i], (Integer) extras[i + 1]);
			} else if (extras[i + 1] instanceof Boolean) {
				b.putBoolean((String) extras[i], (Boolean) extras[i + 1]);
			} else {
				b.putString((String) extras[i], (String) extras[i + 1]);
			}
		}
		// The intent names the class, as a real starter's would, and setup() takes the screen
		// through create, start and resume.
		return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtras(b)).setup().get();
	}

	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// 15 s is the limit every caller uses unless it passes its own.
		idleUntil(15000, done);
	}

	public static void idleUntil(long ms, BooleanSupplier done) throws InterruptedException {
		// The limit is in real time, but each round advances the looper by 100 ms and sleeps only
		// 20 ms, so looper time runs ahead of it. On timeout the method returns quietly and leaves
		// the asserting to the caller.
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	/** The screen from opens next (of the type given), started with the intent it sent. */
	public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
		// A one-element array, because the lambda can only capture effectively final locals.
		Intent[] next = new Intent[1];
		idleUntil(() -> {
			// screens of the system (permission requests, settings) are passed over
			for (Intent i; next[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
				next[0] = i.getComponent() != null ? i : null;
			}
			return next[0] != null;
		});
		// Fails with the starting screen's name when nothing came within 15 s, and with both class
		// names when a different screen came.
		assertNotNull(from.getClass().getSimpleName() + " opened nothing", next[0]);
		assertEquals(type.getName(), next[0].getComponent().getClassName());
		// The new screen is built from the very intent that was sent, so its extras reach it.
		return Robolectric.buildActivity(type, next[0]).setup().get();
	}

	/** The row of a list whose text view starts with the text once it is shown, or null when not within ms. */
	public static View row(Activity screen, int listId, int textId, String text, long ms) throws InterruptedException {
		ListView list = screen.findViewById(listId);
		View[] row = new View[1];
		// The children are scanned again every round. A later match replaces an earlier one, and
		// an earlier match is kept when later rows do not match.
		idleUntil(ms, () -> {
			for (int i = 0; i < list.getChildCount(); i++) {
				TextView t = list.getChildAt(i).findViewById(textId);
				row[0] = t.getText().toString().startsWith(text) ? list.getChildAt(i) : row[0];
			}
			return row[0] != null;
		});
		// Null when no row matched within ms.
		return row[0];
	}

	/** The state the main screen's camera list shows for the camera of the name, once "Online" or after 15 s. */
	public static String listedState(MyActivityMix_MainActivity main, String name) throws InterruptedException {
		// Switches the main screen to all devices before the list is searched.
		main.findViewById(R.id.all_device).performClick();
		// If the name is not listed within 15 s, row() gives null and this line throws a
		// NullPointerException.
		TextView state = row(main, R.id.sort_pull_refresh_list, R.id.cameraListItemPrimary, name, 15000).findViewById(R.id.connection_status_tv);
		// Waits up to another 15 s for Online, then returns whatever state is shown.
		idleUntil(() -> "Online".equals(state.getText().toString()));
		return state.getText().toString();
	}

	/** The Wi-Fi network the stand-in device joined: SSID and key as it keeps them, "" for none. */
	public static String joinedWifi(String uid) {
		byte[] wifi = StandInDevice.get(uid).getSetting(834);
		// Gives "" when there is no setting; otherwise the bytes are read with the platform's
		// default charset.
		return wifi == null ? "" : new String(wifi);
	}

	/** The device table's row of a UID (moved to it), or null. */
	public static Cursor storedDevice(String uid) {
		// Looks up the exact UID given in the dev_uid column, so the dashed and dashless forms are
		// separate rows.
		Cursor c = DatabaseManager.getInstance().getReadableDatabase().query("device", null, "dev_uid = ?", new String[] { uid }, null, null, null);
		// The cursor is returned already on its first row so callers can read columns at once; an
		// empty result gives null.
		return c.moveToFirst() ? c : null;
	}
}
