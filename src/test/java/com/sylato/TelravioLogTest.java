/*
 * Opens a camera's event log from the main screen in local mode and checks the log requests the
 * camera receives and the order of the events listed. The @Before method resets the static state
 * the screens share, and the @After method closes the camera's session, so each test starts with
 * no session and no stored request. lastRequest decodes the request StandInDevice stored, and
 * dayStart gives the expected start and end of the span. The first test waits for the login, goes
 * from the list to the log screen, then applies the date filter. The second test writes two
 * arm-state events and opens the log through the StandInScreens helpers.
 */
package com.sylato;

import static com.velbevo.MusicLibraryKeeperPlusActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.base.Constants;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.PreferenceUtil;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Packet;
import com.wise.telravio7.R;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * A camera's event log as the main screen's events tab opens it: the camera is asked for the
 * events of a day, today first, then the day and the kind picked in the date filter (the wheels of
 * kankan.wheel.widget.timewheeltools.WheelMain).
 */
@RunWith(RobolectricTestRunner.class)
public class TelravioLogTest {
	private static final String UID = "STANDIN-000001-CAMER";
	/**
	 * The setting key under which StandInDevice keeps the bytes of the last log request; the tests
	 * clear it and then read it.
	 */
	private static final int LOG_REQUEST = 16665;

	@Before
	public void localMode() {
		MyActivityMix_UbiaApplication.isHttpLogin = true;
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, true);
		MainCameraFragment.DeviceList.clear();
		MainCameraFragment.mainCameraFragment = null;
		// Clearing the stored request means the first wait for a request can only be met by one
		// this test's screen sent.
		StandInDevice.get(UID).putSetting(LOG_REQUEST, null);
	}

	@After
	public void disconnect() {
		// Without this, the camera's session stays in the device layer's static table and a later
		// test would start already connected.
		CPPPPIPCChannelManagement.getInstance().removeCameraItem(UID);
	}

	/** The start (local time, s) of a day. */
	private static int dayStart(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// clear() zeroes the hour, minute, second and millisecond fields, so the result is
		// midnight local time.
		c.clear();
		// Calendar months count from 0, so dayStart(2024, 2, 29) sets month 1, February.
		c.set(year, month - 1, day);
		return (int) (c.getTimeInMillis() / 1000);
	}

	/** The log request the camera got last: kind, start and end of the span (after the 16-byte edit head). */
	private static int[] lastRequest() {
		byte[] p = StandInDevice.get(UID).getSetting(LOG_REQUEST);
		// Returns null until the camera has received any request. The kind is a little-endian
		// 2-byte value at offset 16, and the start and end are 4-byte values at 20 and 24; bytes
		// 18 and 19 are not read.
		return p == null ? null : new int[] { Packet.byteArrayToShort_Little(p, 16), Packet.byteArrayToInt_Little(p, 20), Packet.byteArrayToInt_Little(p, 24) };
	}

	@Test
	public void theDateFilterAsksTheCameraForTheAlarmsOfThePickedDay() throws Exception {
		// The name given here is the text the log screen's title must begin with.
		DatabaseManager.getInstance().addDevice("front door", UID, "", "", "admin", "admin", 0, 0, 0, 0, 0, 4, 1, 0, 0, 0, "", "");
		MyActivityMix_MainActivity main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get();
		// The log screen is only reachable once this preference marks the camera's login as done.
		await(() -> PreferenceUtil.getInstance().getBoolean("IS_LOGIN_SUCCESS" + UID));
		main.findViewById(R.id.my_haichlogo_point).performClick();
		await(() -> main.findViewById(R.id.list) != null);
		ListView cameras = main.findViewById(R.id.list);
		cameras.performItemClick(null, 0, 0);
		// Robolectric records the started intent without launching it, so the log activity is
		// built from that same intent below.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(MyActivityMix_TELRAVIOLogManagementInIpcActivity.class.getName(), intent.getComponent().getClassName());

		MyActivityMix_TELRAVIOLogManagementInIpcActivity log = Robolectric.buildActivity(MyActivityMix_TELRAVIOLogManagementInIpcActivity.class, intent).setup().get();
		assertTrue(((TextView) log.findViewById(com.libs.R.id.title)).getText().toString().startsWith("front door"));
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH is 0-based and dayStart takes 1-based months, hence the +1.
		int today = dayStart(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
		await(() -> lastRequest() != null);
		assertEquals(0, lastRequest()[0]);
		assertEquals(today, lastRequest()[1]);
		// An unfiltered log asks for kind 0 and spans exactly one day: from today's midnight to
		// 86400 s later.
		assertEquals(today + 86400, lastRequest()[2]);

		log.findViewById(R.id.right_image).performClick();
		PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((CheckBox) filter.getContentView().findViewById(R.id.ck_alarm_event)).setChecked(true);
		((WheelView) filter.getContentView().findViewById(R.id.year)).setCurrentItem(2024 - 1970);
		((WheelView) filter.getContentView().findViewById(R.id.month)).setCurrentItem(1);
		((WheelView) filter.getContentView().findViewById(R.id.day)).setCurrentItem(28);
		// The wheels are set by item index. With the year wheel starting at 1970, item 54 is 2024;
		// month item 1 is February and day item 28 is the 29th, which the wait below expects.
		filter.getContentView().findViewById(R.id.textview_dialog_album).performClick();

		// the alarm kind, 29 February 2024
		await(() -> lastRequest()[1] == dayStart(2024, 2, 29));
		// Checking the alarm box changes the requested kind from 0 to 1.
		assertEquals(1, lastRequest()[0]);
		// The span ends at the next day's midnight, here 1 March, across the end of a leap
		// February.
		assertEquals(dayStart(2024, 3, 1), lastRequest()[2]);
	}

	/** The camera sends the day's log in parts, the last one ending it: the newest event is shown first. */
	@Test
	public void theLogShowsTheNewestEventFirst() {
		// a main screen still listening plays its arm and disarm sounds
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		StandInScreens.listAndConnect(UID);
		// armed, then disarmed from the phone
		for (int state : new int[] { 0x03, 0x04 }) {
			// The disarm is written after the arm, so it is the newer of the two events.
			CPPPPIPCChannelManagement.getInstance().Write433Data(UID, 0x210A,
					AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parsebuchefangContent(UID, state, 0, 0, 0, Packet.intToByteArray_Little(0)), 16);
		}
		StandInScreens.drain(UID);
		MyActivityMix_TELRAVIOLogManagementInIpcActivity log = StandInScreens.open(MyActivityMix_TELRAVIOLogManagementInIpcActivity.class,
				new Intent().putExtra("uid", UID));
		StandInScreens.drain(UID);
		// Runs the list updates the log's parts posted to the main thread before the rows are
		// read.
		shadowOf(Looper.getMainLooper()).idle();

		ListView list = log.findViewById(R.id.push_management_msg_lv);
		String newest = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.timezoneName)).getText().toString();
		String before = ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.timezoneName)).getText().toString();
		// The message shows both row texts if the order is wrong.
		assertTrue(newest + " / " + before, newest.startsWith("Disarm") && before.startsWith("Arm"));
	}
}
