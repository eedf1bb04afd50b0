/*
 * Holds the helpers shared by the device screen tests, all working on static app state: the main
 * device list, the two channel manager singletons and the StandInDevice for each uid. A test
 * usually reaches a screen through the main screen with listing or fromTheDeviceList, builds the
 * next screen in front with open or openNext, and then waits with settle, drain or until. Those
 * waits pump the main looper while the answers come in on other threads. listing and
 * listAndConnect call disconnect first, so the result of a test does not depend on which tests ran
 * before it.
 */
package com.sylato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.base.Constants;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.SDCardInfoCallBck_Manager;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Camera;
import com.wise.telravio7.R;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the settings tests share: the way to a device's settings from the main screen, a screen
 * opened as the one in front (the screens take a device's answer only then), and the wait for
 * the answers, which come on the session's threads.
 */
public final class StandInScreens {
	/**
	 * Only NVR counts as a recorder in the checks below; any other uid is handled as a camera.
	 */
	static final String CAMERA = "STANDIN-000001-CAMER", NVR = "STANDIN-000002-NVRCH";

	private StandInScreens() {
	}

	/**
	 * Opens the device's settings as the user does: the main screen (local mode) lists the device
	 * kept on the phone and connects to it; a long press on its row, then "settings".
	 */
	static <T extends Activity> T fromTheDeviceList(String uid, Class<T> settings) {
		// The recorder and the camera use different ids for the row and for the menu's settings
		// entry.
		boolean nvr = uid.equals(NVR);
		MyActivityMix_MainActivity main = listing(uid);
		ListView list = main.findViewById(R.id.sort_pull_refresh_list);
		// The first row is the only device, since listing adds just one.
		list.getChildAt(0).findViewById(nvr ? R.id.nvr_list_item : R.id.ipc_rl).performLongClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(nvr ? R.id.nvr_camera_setting : R.id.ipc_setting).performClick();
		return openNext(main, settings);
	}

	/** Opens the main screen (local mode) with the device kept on the phone; its list's row shows the device online. */
	static MyActivityMix_MainActivity listing(String uid) {
		boolean nvr = uid.equals(NVR);
		// the main screen connects anew, whatever session earlier tests left
		disconnect(uid);
		// Resets the login flag, token, local mode, device list and fragment, so the main screen
		// loads the device from the database alone.
		MyActivityMix_UbiaApplication.isHttpLogin = true;
		RetrofitRxJavaNetWorkUtils.mLoginToken = "";
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, true);
		MainCameraFragment.DeviceList.clear();
		MainCameraFragment.mainCameraFragment = null;
		StandInDevice.get(uid).online = true;
		// Saves the device in the local database with admin as user and password, named recorder
		// or front door by kind; the main screen lists it from there.
		DatabaseManager.getInstance().addDevice(nvr ? "recorder" : "front door", uid, "", "", "admin", "admin", 0, 0, 0, 0, 0, 4, nvr ? 0 : 1, 0, 0, 0, "", "");
		MyActivityMix_MainActivity main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get();
		// For a camera, the all_device tab is clicked before the list is read.
		if (!nvr) {
			main.findViewById(R.id.all_device).performClick();
		}
		ListView list = main.findViewById(R.id.sort_pull_refresh_list);
		// The online label has a different id in recorder and camera rows.
		int state = nvr ? R.id.connection_state_tv : R.id.connection_status_tv;
		// Waits until the row reads Online, so the session is up before the caller clicks.
		until(() -> list.getChildCount() > 0 && "Online".equals(((TextView) list.getChildAt(0).findViewById(state)).getText().toString()));
		return main;
	}

	/** Lists the device as the main screen does and logs in to it, an NVR through its own manager. */
	static DeviceInfo listAndConnect(String uid) {
		boolean nvr = uid.equals(NVR);
		// a fresh session with the device on line, whatever earlier tests left
		disconnect(uid);
		StandInDevice.get(uid).online = true;
		// Built directly rather than read from the database, so online and isNvrHost are set by
		// hand.
		DeviceInfo info = new DeviceInfo(1, uid, nvr ? "recorder" : "front door", uid, "admin", "admin", "", 0, 0, null);
		info.online = true;
		info.isNvrHost = nvr;
		MainCameraFragment.DeviceList.add(info);
		// Recorders and cameras each have their own manager singleton, which keeps their sessions.
		if (nvr) {
			CPPPPChannelManagement.getInstance().StartPPPP(info.nickName, uid, "admin", "admin", "");
		} else {
			CPPPPIPCChannelManagement.getInstance().StartPPPP(info.nickName, uid, "admin", "admin", "");
		}
		until(() -> (nvr ? CPPPPChannelManagement.getInstance().getexistCamera(uid) : CPPPPIPCChannelManagement.getInstance().getexistCamera(uid))
				.connectionStatus == Camera.STATUS_ON_LINE);
		return info;
	}

	static void disconnect(String uid) {
		// The uid is removed from both managers, since it may have been started in either; the
		// list removal ignores case.
		CPPPPChannelManagement.getInstance().removeCameraItem(uid);
		CPPPPIPCChannelManagement.getInstance().removeCameraItem(uid);
		MainCameraFragment.DeviceList.removeIf(d -> uid.equalsIgnoreCase(d.UID));
	}

	/**
	 * Opens the screen as the intent asks, in front. Screens ask the device before they listen:
	 * the device answers once the screen is up, as over a network.
	 */
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		inFront(screen);
		// dev_uid is used in preference to uid when both are present; the lock below is taken on
		// the StandInDevice for that uid.
		String uid = intent.hasExtra("dev_uid") ? intent.getStringExtra("dev_uid") : intent.getStringExtra("uid");
		synchronized (StandInDevice.get(uid)) {
			// The component is set on the intent, then create, start and resume all run inside
			// that lock.
			return Robolectric.buildActivity(screen, intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), screen))).setup().get();
		}
	}

	/** Opens the screen the last click on the given one started. */
	static <T extends Activity> T openNext(Activity from, Class<T> screen) {
		// Takes the intent the last click recorded and fails if it targets another screen.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
	}

	/** Makes the screen the one in front, as the system reports it (getRunningTasks). */
	public static void inFront(Class<?> screen) {
		// The ActivityManager shadow then reports this screen alone as the top task.
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), screen);
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(top));
	}

	/** Waits until the device has answered all sent to it so far: it answers in order. */
	public static void drain(String uid) {
		// A callback on SDCardInfoCallBck_Manager sets the flag. Command 24650, with four zero
		// bytes, goes to the camera manager's session, or else to the recorder's. Answers come in
		// order, so once this one arrives, every earlier one has too.
		AtomicBoolean answered = new AtomicBoolean();
		SDCardInfoCallBck_Manager.getInstance().setmCallback((id, total, free, record, time, level, plug, state) -> answered.set(true));
		Camera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(uid);
		(camera != null ? camera : CPPPPChannelManagement.getInstance().getexistCamera(uid)).sendIOCtrl(0, 24650, new byte[4]);
		until(answered::get);
		// Cleared afterwards, so a later answer of this kind sets no stale flag.
		SDCardInfoCallBck_Manager.getInstance().setmCallback(null);
	}

	/** Lets a screen just opened send what it asks for (some of it half a second later) and takes in the answers. */
	static void settle(String uid) {
		// One second of looper time covers the requests that screens post half a second after
		// opening.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		drain(uid);
	}

	/** Runs the main looper until the condition holds (for at most 10 s), then once more. */
	static void until(BooleanSupplier condition) {
		// The deadline is 10 s of wall time, not looper time. Each round runs 50 ms of looper time
		// and then sleeps 5 ms, so other threads can deliver.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			// Fails with no answer in time once the deadline has passed and the condition still
			// fails.
			assertTrue("no answer in time", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				// An interrupt turns into a test failure.
				throw new AssertionError(e);
			}
		}
		// what the answers before the last one posted to the screens
		shadowOf(Looper.getMainLooper()).idle();
	}
}
