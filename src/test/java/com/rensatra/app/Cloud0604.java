package com.rensatra.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Player.web.response.ResponseCommon;
import com.Player.web.websocket.ClientCore;
import com.rensatra.app.ui.Activity_0604_LaunchActivity;
import com.rensatra.app.ui.Activity_0604_MainHomeActivity;
import com.rensatra.app.ui.account.Activity_0604_UserLoginActivity;
import com.rensatra.app.ui.play.Activity_0604_PlayActivity;
import com.wise.cloudstub.CloudServer;
import com.wise.telravio7.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The 0604 module's way in for its tests, as a user takes it: its launcher entry, the privacy
 * policy agreed, the login (local or with an account), the home screen with its device list; the
 * cloud stand-in (on loopback) and the main looper run until a condition holds.
 */
public final class Cloud0604 {
	public static final String CAM = "STANDIN-000001-CAMER", NVR = "STANDIN-000002-NVRCH";
	/** The screens opened here, for end(). */
	private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

	/** Runs the main looper until c holds (10 s at most). */
	public static void idleUntil(BooleanSupplier c) throws InterruptedException {
		for (Instant end = Instant.now().plusSeconds(10); !c.getAsBoolean(); Thread.sleep(10)) {
			assertTrue("timed out", Instant.now().isBefore(end));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	/** Clicks v and runs what the click set off (debounced clicks take the next one after the looper ran). */
	public static void click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** The screen a started next (waits for it), by class name. */
	public static String next(Activity a) throws InterruptedException {
		return started(a).getComponent().getClassName();
	}

	/** The text of the toast shown since the last reset (waits for one). */
	public static String toast() throws InterruptedException {
		idleUntil(() -> ShadowToast.getLatestToast() != null);
		String text = ShadowToast.getTextOfLatestToast();
		ShadowToast.reset();
		return text;
	}

	/** Sends a cloud call made with the reply handler given, and waits for its answer (code 200). */
	public static void call(Consumer<Handler> request) throws InterruptedException {
		final AtomicReference<Object> reply = new AtomicReference<>();
		request.accept(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				reply.set(msg.obj == null ? "none" : msg.obj);
			}
		});
		idleUntil(() -> reply.get() != null);
		assertTrue(String.valueOf(reply.get()), reply.get() instanceof ResponseCommon && ((ResponseCommon) reply.get()).h.e == 200);
	}

	/** A device's event reported to the cloud (as the devices do), type 1 for a moving object, info the file it stored with it ("" for none). */
	public static void deviceReports(String uid, int type, String info) throws IOException {
		send("POST", "/addDeviceLog", ("{\"cpuid\":\"" + uid + "\",\"type\":" + type + ",\"info\":\"" + info + "\"}").getBytes("UTF-8"));
	}

	/** A file a device stored in the cloud storage, under the key "uid/type/date/name", with the trigger it was stored on. */
	public static void deviceStores(String key, byte[] data, int trigger) throws IOException {
		send("PUT", "/oss/object?key=" + URLEncoder.encode(key, "UTF-8") + "&trigger=" + trigger, data);
	}

	private static void send(String method, String path, byte[] body) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(CloudServer.start(0) + path).openConnection();
		c.setRequestMethod(method);
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body);
		}
		assertTrue(c.getResponseCode() == 200);
		c.disconnect();
	}

	/**
	 * Starts the module's launcher entry (the manifest's MAIN/LAUNCHER activity of that name) on a
	 * phone of its own (its id names the account-less user on the cloud), agrees to the privacy
	 * policy, allows what the entry asks for, and opens the screen it goes to.
	 */
	public static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-" + UUID.randomUUID());
		Intent main = null;
		for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0))
			if (entry.activityInfo.name.equals(Activity_0604_LaunchActivity.class.getName()))
				main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, entry.activityInfo.name);
		assertTrue("no launcher entry", main != null);
		Activity_0604_LaunchActivity launch = Robolectric.buildActivity(Activity_0604_LaunchActivity.class, main).setup().get();
		click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
		ShadowActivity.PermissionsRequest ask = shadowOf(launch).getLastRequestedPermission();
		shadowOf(launch).getNextStartedActivity(); // the system's question
		shadowOf(launch.getApplication()).grantPermissions(ask.requestedPermissions);
		int[] granted = new int[ask.requestedPermissions.length];
		Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
		launch.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, granted);
		Intent next = started(launch);
		return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
	}

	/** Opens the screen an intent started, kept to be ended. */
	public static <T extends Activity> T open(Class<T> screen, Intent started) {
		ActivityController<T> c = Robolectric.buildActivity(screen, started).setup();
		opened.add(c);
		return c.get();
	}

	/**
	 * Opens the live screen an intent started, kept to be ended (not laid out: the layout generated
	 * for the screen cannot take the RelativeLayout parameters it sets).
	 */
	public static Activity_0604_PlayActivity live(Intent started) {
		ActivityController<Activity_0604_PlayActivity> c = Robolectric.buildActivity(Activity_0604_PlayActivity.class, started);
		opened.add(c);
		return c.create().start().postCreate(null).resume().get();
	}

	/**
	 * Ends the screens opened here in this test, last first, as leaving the app does: a live or playback screen
	 * streams from its device until then, and the home's pages stay registered to the app's event bus.
	 */
	public static void end() {
		for (int i = opened.size() - 1; i >= 0; i--)
			if (opened.get(i).get().getApplication() == RuntimeEnvironment.getApplication())
				opened.get(i).pause().stop().destroy();
		opened.clear();
	}

	/** The login screen, reached from the launcher entry. */
	public static Activity_0604_UserLoginActivity loginScreen() throws Exception {
		return (Activity_0604_UserLoginActivity) launch();
	}

	/** The local login (without an account) from the login screen: the home screen it starts, not opened yet, whose list has the devices added meanwhile. */
	public static Intent localLogin() throws Exception {
		Activity_0604_UserLoginActivity login = loginScreen();
		click(login.findViewById(R.id.id_0604_Local_login));
		return started(login);
	}

	/** A new account on the cloud, logged in with on the login screen: the home screen it starts, not opened yet. */
	public static Intent cloudLogin() throws Exception {
		Activity_0604_UserLoginActivity login = loginScreen();
		String user = "user-" + UUID.randomUUID();
		call(h -> ClientCore.getInstance().sendSecurityCode(0, user, "", h));
		call(h -> ClientCore.getInstance().registerUser(user, "secret", "", CloudServer.sentCode(user), h));
		type(login, R.id.id_0604_login_username, user);
		type(login, R.id.id_0604_login_password, "secret");
		click(login.findViewById(R.id.id_0604_btnLogin));
		return started(login);
	}

	/** The home screen the login started, its device list loaded (its refresh spinner gone). */
	public static Activity_0604_MainHomeActivity home(Intent started) throws InterruptedException {
		Activity_0604_MainHomeActivity home = open(Activity_0604_MainHomeActivity.class, started);
		idleUntil(() -> !((SwipeRefreshLayout) home.findViewById(R.id.id_0604_swipe_container)).isRefreshing());
		return home;
	}

	/** The home screen after the local login. */
	public static Activity_0604_MainHomeActivity home() throws Exception {
		return home(localLogin());
	}

	/** Taps the first device of the home's list, then its first channel (the row the tap showed below it): the live screen opened. */
	public static Activity_0604_PlayActivity play(Activity_0604_MainHomeActivity home) throws InterruptedException {
		ListView list = home.findViewById(R.id.id_0604_lvLive);
		idleUntil(() -> list.getAdapter().getCount() > 0); // a refresh empties the list before it fills it again
		int rows = list.getAdapter().getCount();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		idleUntil(() -> list.getAdapter().getCount() > rows);
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		return live(started(home));
	}

	/** The screen a started next (waits for it). */
	public static Intent started(Activity a) throws InterruptedException {
		Intent[] next = new Intent[1];
		idleUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		return next[0];
	}

	/** A device in the logged-in user's list (a DVR node with its channels below it). */
	public static void addDevice(String name, String umid, String pwd, int channels) throws InterruptedException {
		call(h -> ClientCore.getInstance().addNodeInfo(name, "", 0, 2, 0, umid, "", 0, "admin", pwd, channels, 1, h));
	}
}
