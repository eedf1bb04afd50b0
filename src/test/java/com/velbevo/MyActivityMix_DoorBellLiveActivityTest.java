/*
 * Adds a battery doorbell to the local database, waits for the main screen to learn its model, and
 * returns the Intent a tap on its row starts. One test checks that the row leads to
 * MyActivityMix_DoorBellLiveActivity. The other raises a ring and a motion alarm at separate whole
 * seconds, opens the history from the doorbell screen, and checks that each alarm's row opens a
 * picture as wide as the device's video. LiveViews builds the screens and does the waiting; after
 * each test the live screens are left, the doorbell is forgotten and the main screen's list is
 * cleared.
 */
package com.velbevo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.MyActivityMix_DoorBellPictureActivity;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.bean.DoorBellLog;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.wise.telravio7.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The screen of a battery device (the stand-in doorbell of standin.devices), opened from the main screen's list. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityMix_DoorBellLiveActivityTest {
	static final String DOORBELL = "STANDIN-000012-DBELL";

	@After
	public void forget() {
		// Screens are left first, then the doorbell is disconnected.
		LiveViews.leave();
		LiveViews.forget(DOORBELL);
		// The whole list is cleared, whatever devices the test left in it.
		MainCameraFragment.DeviceList.clear();
	}

	/**
	 * The device added on this phone: the list, once the device has told it its model on line,
	 * started again; the intent of the tap on its row.
	 */
	public static Intent tapTheRowOnceItToldItsModel(String uid, String model) {
		LiveViews.localMode();
		DatabaseManager.getInstance().addDevice("porch", uid, "", "", "admin", "admin", 0, 0, 0, 0, 0, 4, 1, 0, 0, 0, "", "");
		Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup();
		// jmodel must equal the expected model, C15 in both tests, so the wait ends only once the
		// device has reported it.
		LiveViews.until(() -> MainCameraFragment.getexistDevice(uid) != null && model.equals(MainCameraFragment.getexistDevice(uid).jmodel));
		// Forgetting the device and setting local mode again starts the list over, now with the
		// model learnt.
		LiveViews.forget(uid);
		LiveViews.localMode();
		// Returns the Intent the tap started; no screen is built here.
		return LiveViews.tapFirstRowWhen("Online");
	}

	@Test
	public void aBatteryDoorbellsRowOpensTheDoorbellScreen() {
		Intent screen = tapTheRowOnceItToldItsModel(DOORBELL, "C15");
		assertEquals(MyActivityMix_DoorBellLiveActivity.class.getName(), screen.getComponent().getClassName());
	}

	/** The next second's start: alarms raised from then on are the test's own, each at a second of its own. */
	private static int nextSecond() throws InterruptedException {
		// Whole seconds since the epoch plus one: at 12.3 s past second s it returns s + 1 and
		// sleeps about 700 ms until that second begins.
		int second = (int) (System.currentTimeMillis() / 1000) + 1;
		// Sleeping to the start of the second lets the alarm raised just after fall inside it; the
		// second call then sleeps a full second more, so ring and motion never share a second.
		Thread.sleep(second * 1000L - System.currentTimeMillis());
		return second;
	}

	@Test
	public void aRingsAndAMotionsHistoryRowsShowTheirPictures() throws Exception {
		StandInDevice bell = StandInDevice.get(DOORBELL);
		int ring = nextSecond();
		// Both alarms are raised before any screen opens, so the history must read them back from
		// the device.
		bell.raiseAlarm(StandInDevice.DOORBELL_RING, 0);
		int motion = nextSecond();
		bell.raiseAlarm(StandInDevice.MOTION, 0);
		ActivityController<Activity> doorbell = LiveViews.open(tapTheRowOnceItToldItsModel(DOORBELL, "C15"));
		doorbell.get().findViewById(R.id.msg_history_ll).performClick();
		// the history comes in front of the doorbell screen, which stops asking the device for its settings
		doorbell.pause().stop();
		Activity history = LiveViews.open(shadowOf(doorbell.get()).getNextStartedActivity()).get();
		ListView rows = history.findViewById(R.id.history_event_lv);
		// Each alarm's row is found by dwAlarmTime, which equals the second returned by
		// nextSecond, so the list order doesn't matter.
		for (int time : new int[] { ring, motion }) {
			int[] row = { -1 };
			LiveViews.until(() -> {
				for (int i = 0; i < rows.getAdapter().getCount(); i++) {
					// Every round scans the whole list and keeps the last match; row is a one-cell
					// array so the lambda can write it.
					row[0] = ((DoorBellLog) rows.getAdapter().getItem(i)).dwAlarmTime == time ? i : row[0];
				}
				return row[0] >= 0;
			});
			// ListView.performItemClick needs a row view, so one is made by the adapter for that
			// position.
			rows.performItemClick(rows.getAdapter().getView(row[0], null, rows), row[0], row[0]);
			Intent picture = shadowOf(history).getNextStartedActivity();
			assertEquals(MyActivityMix_DoorBellPictureActivity.class.getName(), picture.getComponent().getClassName());
			ActivityController<Activity> shown = LiveViews.open(picture);
			ImageView image = shown.get().findViewById(R.id.door_bell_img);
			LiveViews.until(() -> image.getDrawable() instanceof BitmapDrawable);
			assertEquals(StandInDevice.VIDEO_WIDTH, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
			// The picture screen is destroyed before the next alarm, so each round reads only its
			// own image view.
			shown.pause().stop().destroy();
		}
	}
}
