/*
 * Checks that switching off a push kind in the camera's push management screen reaches the camera
 * and holds when the screen is opened again. Setup opens the camera's settings the way the device
 * list does, sets the camera's note info and lets it settle. The test then opens push management
 * from the settings and works on the first row.
 */
package com.sylato;

import static com.sylato.StandInScreens.CAMERA;
import static com.sylato.StandInScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.wise.telravio7.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The push notifications of a camera, reached from its settings. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityMix_PushManagementInIpcActivityTest {

	private MyActivityMix_DeviceIpcSettingActivity settings;

	@Before
	public void openSettings() {
		// The note info is set only after the screen is open, and settle then waits for the camera
		// before the tests go on.
		settings = StandInScreens.fromTheDeviceList(CAMERA, MyActivityMix_DeviceIpcSettingActivity.class);
		// the camera pushes motion alarms
		CPPPPIPCChannelManagement.getInstance().setNoteInfo(CAMERA, 0xFD, 1);
		StandInScreens.settle(CAMERA);
	}

	@After
	public void close() {
		// Disconnects the camera after each test so the next one starts unconnected.
		StandInScreens.disconnect(CAMERA);
	}

	private static View row(MyActivityMix_PushManagementInIpcActivity screen, int position) {
		ListView list = screen.findViewById(R.id.push_management_msg_lv);
		// Waits until the list is filled from the camera before building a row.
		until(() -> list.getAdapter().getCount() > 0);
		return list.getAdapter().getView(position, null, list);
	}

	private static int switchOf(View row) {
		// Reads the switch state from the resource id its image was created from.
		return shadowOf(((ImageView) row.findViewById(R.id.switch_img)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void motionAlarmsSwitchedOffAreNoLongerPushed() {
		settings.findViewById(R.id.push_management_rl).performClick();
		MyActivityMix_PushManagementInIpcActivity screen = StandInScreens.openNext(settings, MyActivityMix_PushManagementInIpcActivity.class);

		View motion = row(screen, 0);
		assertEquals(screen.getString(R.string.MyCameraStringMix_YiDongZhenCe), ((TextView) motion.findViewById(R.id.note_name)).getText().toString());
		assertEquals(R.drawable.image_findmycamera_setting_switch_on, switchOf(motion));
		motion.findViewById(R.id.switch_img).performClick();
		// The success toast shows the camera accepted the change.
		until(() -> screen.getString(R.string.MyCameraStringMix_XiuGaiChengGong).equals(ShadowToast.getTextOfLatestToast()));

		MyActivityMix_PushManagementInIpcActivity again = StandInScreens.open(MyActivityMix_PushManagementInIpcActivity.class, screen.getIntent());
		// The reopened screen reads the state again, so the first row's switch now shows off.
		assertEquals(R.drawable.image_findmycamera_setting_switch_off, switchOf(row(again, 0)));
	}
}
