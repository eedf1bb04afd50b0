package com.sylato;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.util.MessageUtils;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A device's event history: what the device raised, from its bell's log and its lock's, by kind.
 * The rows that open it belong to doorbells and temperature cameras, so the way starts at the
 * screen, opened with the extras those rows give it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyActivityMix_KannskyDoorbellHistoryEventActivityTest {

	@After
	public void disconnect() {
		StandInScreens.disconnect(StandInScreens.CAMERA);
	}

	/** The event types of the rows listed, of the events from the second since on, in order. */
	private static List<Integer> listed(ListView rows, int since) {
		List<Integer> types = new ArrayList<Integer>();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			DoorBellLog log = (DoorBellLog) rows.getAdapter().getItem(i);
			if (log.dwAlarmTime >= since) {
				types.add(log.bAlarmType);
			}
		}
		Collections.sort(types);
		return types;
	}

	@Test
	public void theAlarmsTheDeviceRaisedAreListedOnceEachByKind() throws InterruptedException {
		// from the next second on: the device keeps what it raised before, in earlier seconds
		int since = (int) (System.currentTimeMillis() / 1000) + 1;
		Thread.sleep(since * 1000L - System.currentTimeMillis());
		DeviceInfo camera = StandInScreens.listAndConnect(StandInScreens.CAMERA);
		StandInDevice device = StandInDevice.get(camera.UID);
		device.raiseAlarm(StandInDevice.MOTION, 0);
		device.raiseAlarm(StandInDevice.DOORBELL_RING, 0);
		device.raiseAlarm(MessageUtils.SENSOR_STATE_FP_OPEN_LOCK, 0);
		MyActivityMix_KannskyDoorbellHistoryEventActivity events = StandInScreens.open(MyActivityMix_KannskyDoorbellHistoryEventActivity.class,
				new Intent().putExtra("uid", camera.UID).putExtra("isLandLandscape", false));
		ListView rows = events.findViewById(R.id.history_event_lv);
		// the bell's log holds the motion and the ring, the lock's the fingerprint opening
		StandInScreens.until(() -> listed(rows, since).equals(Arrays.asList(StandInDevice.MOTION, StandInDevice.DOORBELL_RING, MessageUtils.SENSOR_STATE_FP_OPEN_LOCK)));
		events.findViewById(R.id.motion_rel).performClick();
		assertEquals(Arrays.asList(StandInDevice.MOTION), listed(rows, since));
		events.findViewById(R.id.bell_rel).performClick();
		assertEquals(Arrays.asList(StandInDevice.DOORBELL_RING), listed(rows, since));
	}

	@Test
	public void aTemperatureEventOfACameraWithoutTheFeatureIsNamedInARowThatShowedAMotion() throws InterruptedException {
		DeviceInfo camera = StandInScreens.listAndConnect(StandInScreens.CAMERA);
		StandInDevice device = StandInDevice.get(camera.UID);
		device.raiseAlarm(StandInDevice.MOTION, 0);
		// a second later, so the temperature event comes first in the lists
		Thread.sleep(1100);
		device.raiseAlarm(56, 0);
		MyActivityMix_KannskyDoorbellHistoryEventActivity events = StandInScreens.open(MyActivityMix_KannskyDoorbellHistoryEventActivity.class,
				new Intent().putExtra("uid", camera.UID).putExtra("isLandLandscape", false));
		ListView rows = events.findViewById(R.id.history_event_lv);
		StandInScreens.until(() -> rows.getChildCount() > 0 && ((DoorBellLog) rows.getItemAtPosition(0)).bAlarmType == 56);
		events.findViewById(R.id.motion_rel).performClick();
		StandInScreens.until(() -> rows.getChildCount() > 0 && eventOfTheFirstRow(rows).equals(MessageUtils.getMessageType(events, StandInDevice.MOTION, "")));
		events.findViewById(R.id.all_rel).performClick();
		StandInScreens.until(() -> ((DoorBellLog) rows.getItemAtPosition(0)).bAlarmType == 56);
		StandInScreens.settle(camera.UID);
		assertEquals(MessageUtils.getMessageType(events, 56, ""), eventOfTheFirstRow(rows));
	}

	private static String eventOfTheFirstRow(ListView rows) {
		return ((TextView) rows.getChildAt(0).findViewById(R.id.history_event_tv)).getText().toString();
	}
}
