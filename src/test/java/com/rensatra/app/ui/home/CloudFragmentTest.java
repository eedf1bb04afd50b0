/*
 * Checks the home screen's alarm page. Devices report alarms through Cloud0604.deviceReports, and
 * the page must list only alarms from devices in the user's list. Clicking an alarm opens the live
 * screen, or plays the stored recording when the alarm refers to one. Each test reports and stores
 * first, then builds home through alarms, which checks the device count before switching to the
 * alarm tab. The device ids belong to this class because the cloud keeps alarms from every test.
 */
package com.rensatra.app.ui.home;

import static com.rensatra.app.Cloud0604.click;
import static com.rensatra.app.Cloud0604.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.libs.play.Class_0604_PlayNode;
import com.rensatra.app.Cloud0604;
import com.rensatra.app.ui.Activity_0604_MainHomeActivity;
import com.rensatra.app.ui.play.Activity_0604_PlayActivity;
import com.wise.telravio7.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The alarm list of the module's home screen (its second page): the alarms the user's devices reported to the cloud. */
@RunWith(RobolectricTestRunner.class)
public class CloudFragmentTest {
	/** Devices of this test only: the cloud keeps the alarms of every test. */
	private static final String DEVICE = "STANDIN-0604-ALARM", RECORDING = "STANDIN-0604-CLOUD";
	/**
	 * Set by alarms, and read afterwards for strings, views and started activities.
	 */
	private Activity_0604_MainHomeActivity home;

	@Before
	public void toasts() {
		// Clears toasts from earlier tests, so saysWhenThereIsNoAlarm reads only this home
		// screen's toast.
		ShadowToast.reset();
	}

	/** The home screen the login opened, its device list loaded, then the alarm page. */
	private RecyclerView alarms(Intent login, int devices) throws Exception {
		home = Cloud0604.home(login);
		// Confirms the device list has loaded before switching tabs, since the alarm page is built
		// from the user's devices.
		assertEquals(devices, ((ListView) home.findViewById(R.id.id_0604_lvLive)).getAdapter().getCount());
		ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.id_0604_tab_layout)).getChildAt(1);
		// Tab 1 of the inner tab strip is the alarm page.
		click(tabs.getChildAt(1));
		return home.findViewById(R.id.id_0604_recyclerView);
	}

	/** The list of alarms, one shown, laid out. */
	private static void oneShown(RecyclerView list) throws InterruptedException {
		// Waits for the adapter to be set and to hold exactly one alarm. More than one would mean
		// an alarm from a device outside the list, or an old alarm, was shown.
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
		list.measure(0, 0);
		// Layout creates the row views that the callers read and click.
		list.layout(0, 0, 480, 800);
	}

	@Test
	public void listsTheAlarmsOfTheDevicesAndOpensTheCamera() throws Exception {
		Intent login = Cloud0604.localLogin();
		Cloud0604.addDevice("hall", DEVICE, "admin", 4);
		// Reports with an empty path, so the alarm has no recording and a click opens the live
		// screen.
		Cloud0604.deviceReports(DEVICE, 1, "");
		// not in the list: not shown
		Cloud0604.deviceReports(Cloud0604.CAM, 1, "");
		RecyclerView list = alarms(login, 1);
		oneShown(list);
		// The row has to show the alarm description string.
		assertEquals(home.getString(R.string.string_alarminfo_equipment),
				((TextView) list.getChildAt(0).findViewById(R.id.id_0604_tv_desc)).getText().toString());

		click(list.getChildAt(0));
		Intent play = shadowOf(home).getNextStartedActivity();
		assertEquals(Activity_0604_PlayActivity.class.getName(), play.getComponent().getClassName());
		// The play screen receives its devices as a serialized list under "nodes"; the first one
		// must be the alarm's device.
		assertEquals(DEVICE, ((ArrayList<Class_0604_PlayNode>) play.getSerializableExtra("nodes")).get(0).getDevId());
	}

	@Test
	public void showsTheRecordingACameraStoredWithItsAlarmToACloudAccount() throws Exception {
		// A cloud account, since stored recordings belong to it.
		Intent login = Cloud0604.cloudLogin();
		Cloud0604.addDevice("yard", RECORDING, "admin", 1);
		// The video path starts with the device id, in the same folder as its preview picture
		// below.
		String video = RECORDING + "/video/20240101/alarm1.mp4";
		Cloud0604.deviceStores(video, new byte[4096], 6);
		ByteArrayOutputStream jpg = new ByteArrayOutputStream();
		// Encodes a real 64×36 JPEG, so the preview has an image it can decode.
		ImageIO.write(new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
		Cloud0604.deviceStores(RECORDING + "/video/20240101/alarm1.jpg", jpg.toByteArray(), 6);
		// This alarm's path points at the stored video, so the page treats it as a recording.
		Cloud0604.deviceReports(RECORDING, 1, video);
		RecyclerView list = alarms(login, 1);
		oneShown(list);
		ImageView preview = home.findViewById(R.id.id_0604_player);
		// Remembers what the preview showed before loading, so the wait below needs a new drawable
		// and not just a non-null one.
		Drawable none = preview.getDrawable();
		idleUntil(() -> preview.getDrawable() != none && preview.getDrawable() != null);

		// its recording, not the camera's live screen
		click(list.getChildAt(0));
		// No started activity means the click played the recording in place.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void saysWhenThereIsNoAlarm() throws Exception {
		alarms(Cloud0604.localLogin(), 0);
		// An empty device list leaves no alarms, and the page says so with a toast.
		assertEquals(home.getString(R.string.no_string_alarm_record), Cloud0604.toast());
	}
}
