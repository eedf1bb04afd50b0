package com.rensatra.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.Player.web.response.ResponseCommon;
import com.Player.web.websocket.ClientCore;
import com.libs.utils.Class_0604_StreamData;
import com.wise.cloudstub.CloudServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.time.Instant;
import java.util.concurrent.atomic.AtomicReference;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.shadows.ShadowToast;

/** The cloud stand-in for the 0604 module's tests, and the main looper run until a condition holds. */
public final class Cloud0604 {
	public static final String CAM = "STANDIN-000001-CAMER", NVR = "STANDIN-000002-NVRCH";

	/** Starts the cloud stand-in (once per JVM) and points the module's web client at it. */
	public static void start() throws Exception {
		String base = CloudServer.start(0);
		System.setProperty("cloud.domain", base);
		System.setProperty("player.cloud.host", base.substring("http://".length()));
		Class_0604_StreamData.WEB_HOST = System.getProperty("player.cloud.host");
		// as the app's start does it (the main app's login screen, or the module's launch screen)
		ClientCore.getInstance().setupHost(Class_0604_StreamData.WEB_HOST, 0, "test-phone", 1, Class_0604_StreamData.APP_CUSTOM_ID, "1", "", "");
	}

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
		Intent[] next = new Intent[1];
		idleUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		return next[0].getComponent().getClassName();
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

	/** A device's event reported to the cloud (as the devices do), type 1 for a moving object. */
	public static void deviceReports(String uid, int type) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(CloudServer.start(0) + "/addDeviceLog").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("{\"cpuid\":\"" + uid + "\",\"type\":" + type + ",\"info\":\"\"}").getBytes("UTF-8"));
		}
		assertTrue(c.getResponseCode() == 200);
		c.disconnect();
	}

	/** Logs in as a new account-less user of its own (the module's local login), whose device list is empty. */
	public static String newLocalUser() throws InterruptedException {
		String user = "user-" + UUID.randomUUID();
		call(h -> ClientCore.getInstance().loginServerAtUserId(user, user, "", 0, true, h));
		return user;
	}

	/** A new user of the cloud, logged in with its account (not the local list). */
	public static String newCloudUser() throws InterruptedException {
		String user = newLocalUser();
		call(h -> ClientCore.getInstance().loginServerAtUserId(user, user, "", 0, false, h));
		return user;
	}

	/** A device in the logged-in user's list (a DVR node with its channels below it). */
	public static void addDevice(String name, String umid, String pwd, int channels) throws InterruptedException {
		call(h -> ClientCore.getInstance().addNodeInfo(name, "", 0, 2, 0, umid, "", 0, "admin", pwd, channels, 1, h));
	}
}
