package com.sylato;

import static com.velbevo.MusicLibraryKeeperPlusActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.MessageUtils;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.wise.cloudstub.CloudServer;
import com.wise.telravio7.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The cloud event log (the main screen's event button, a device's message button): the events the
 * device reported to the cloud stand-in, a page of 30 at a time, a tap opening the event's picture.
 */
@RunWith(RobolectricTestRunner.class)
public class DeDianEventLogsTest {
	private final String uid = "STANDIN-" + (System.nanoTime() % 1000000) + "-LOGS";
	private String token;

	private static JsonObject post(String method, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("cloud.domain") + "/" + method).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/** An account on the cloud stand-in owning the device, logged in in the app. */
	@Before
	public void accountWithTheDevice() throws Exception {
		String phone = String.valueOf(15000000000L + System.nanoTime() % 1000000000L);
		String code = post("getCode", "{\"appid\":\"app\"}").getAsJsonObject("datas").get("code").getAsString();
		post("getVfCode", "{\"code\":\"" + code + "\",\"mobile\":\"" + phone + "\"}");
		post("registered", "{\"code\":\"" + code + "\",\"mobile\":\"" + phone + "\",\"passwd\":\"pw\",\"vfcode\":\"" + CloudServer.sentCode(phone) + "\"}");
		JsonObject login = post("login", "{\"code\":\"" + code + "\",\"mobile\":\"" + phone + "\",\"passwd\":\"pw\"}").getAsJsonObject("datas");
		token = login.get("token").getAsString();
		RetrofitRxJavaNetWorkUtils.mLoginToken = token;
		RetrofitRxJavaNetWorkUtils.userid = login.get("uid").getAsString();
		post("addDevice", "{\"token\":\"" + token + "\",\"cpuid\":\"" + uid + "\",\"cname\":\"porch\"}");
		MainCameraFragment.DeviceList.clear();
		MainCameraFragment.DeviceList.add(new DeviceInfo(uid, "porch", "admin", "admin", false, true));
	}

	/** The app logged out again, without the device: a later main screen lists the phone's own devices. */
	@After
	public void logOut() {
		RetrofitRxJavaNetWorkUtils.mLoginToken = "";
		MainCameraFragment.DeviceList.clear();
	}

	/** The device reports an event (motion, type 1) at the given time. */
	private void event(long timeUtc) throws Exception {
		post("addDeviceLog", "{\"cpuid\":\"" + uid + "\",\"type\":1,\"info\":\"/" + uid + "/" + timeUtc + ".jpg\",\"time_utc\":" + timeUtc + "}");
	}

	/**
	 * Gives the list the screen's size: in the generated layout the back button's tap area above
	 * it (a plain View) takes the height that is left.
	 */
	private static void layOut(RecyclerView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 320, 470);
	}

	private MyActivityMix_DeDianEventLogsActivity open(Intent extras) {
		return Robolectric.buildActivity(MyActivityMix_DeDianEventLogsActivity.class, extras).setup().get();
	}

	@Test
	public void theDevicesEventsAreListedAndATapOpensTheEventsPicture() throws Exception {
		event(1700000000L);
		event(1700000600L);
		MyActivityMix_DeDianEventLogsActivity screen = open(new Intent().putExtra("uid", uid));
		RecyclerView list = screen.findViewById(R.id.event_logs_rv);
		await(() -> list.getAdapter().getItemCount() == 2);
		layOut(list);

		// one device's log names the event type where the all-devices log names the device
		TextView name = list.getChildAt(0).findViewById(R.id.device_name_tv);
		assertEquals(MessageUtils.getMessageType(screen, 1, ""), name.getText().toString());
		list.getChildAt(0).findViewById(R.id.root_rel).performClick();
		Intent picture = shadowOf(screen).getNextStartedActivity();
		assertEquals(MyActivityMix_DoorBellPictureActivity.class.getName(), picture.getComponent().getClassName());
		DoorBellLog log = (DoorBellLog) picture.getSerializableExtra("mDoorBellLog");
		assertEquals(1700000600L, log.mDbDwAlarmTime);
		// the picture screen takes the device it asks for the picture from the adapter
		MyActivityMix_DoorBellPictureActivity shown = Robolectric.buildActivity(MyActivityMix_DoorBellPictureActivity.class, picture).setup().get();
		assertEquals(shown.getString(R.string.MyCameraStringMix_XiaoXiJiLu), ((TextView) shown.findViewById(com.libs.R.id.title)).getText().toString());
		// the event is marked read on the cloud
		await(() -> {
			try {
				return post("getDeviceLogs", "{\"token\":\"" + token + "\",\"cpuid\":\"" + uid + "\"}").getAsJsonObject("datas")
						.get("noReadCount").getAsInt() == 1;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	@Test
	public void scrollingToTheEndOfAFullPageLoadsTheNextPage() throws Exception {
		for (int i = 0; i < 31; i++) {
			event(1700000000L + i);
		}
		MyActivityMix_DeDianEventLogsActivity screen = open(new Intent().putExtra("allDeviceLog", true));
		RecyclerView list = screen.findViewById(R.id.event_logs_rv);
		// 30 events and the "load more" row
		await(() -> list.getAdapter().getItemCount() == 31);

		layOut(list);
		assertEquals("porch", ((TextView) list.getChildAt(0).findViewById(R.id.device_name_tv)).getText().toString());
		list.scrollToPosition(30);
		layOut(list);
		await(() -> list.getAdapter().getItemCount() == 32);
	}

	@Test
	public void aRefusedRequestListsNothing() throws Exception {
		event(1700000000L);
		RetrofitRxJavaNetWorkUtils.mLoginToken = "expired";
		MyActivityMix_DeDianEventLogsActivity screen = open(new Intent().putExtra("uid", uid));
		RecyclerView list = screen.findViewById(R.id.event_logs_rv);
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals(0, list.getAdapter().getItemCount());
	}
}
