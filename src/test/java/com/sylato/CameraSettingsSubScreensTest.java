package com.sylato;

import static com.sylato.StandInScreens.CAMERA;
import static com.sylato.StandInScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylato.bean.DeviceInfo;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Packet;
import com.wise.telravio7.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens a camera's settings lead to in this build (the others' rows are hidden for it), and
 * the camera's own event log.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsSubScreensTest {

	/**
	 * JUnit runs this after each test, failing ones too, so a connection left open does not carry
	 * its state into the next test.
	 */
	@After
	public void close() {
		StandInScreens.disconnect(CAMERA);
		StandInScreens.disconnect(StandInScreens.NVR);
	}

	/**
	 * Reads a TextView's current text; the cast throws if the id names another kind of view.
	 */
	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Follows the path a user takes: the settings screen opened from the device list, then its
	 * details row. settle is called after each screen opens, so the requests the screen sends on
	 * start are answered before any view is read.
	 */
	private static MyActivityMix_DeviceInfoIpcSettingActivity info() {
		MyActivityMix_DeviceIpcSettingActivity settings = StandInScreens.fromTheDeviceList(CAMERA, MyActivityMix_DeviceIpcSettingActivity.class);
		StandInScreens.settle(CAMERA);
		settings.findViewById(R.id.camera_details_rl).performClick();
		MyActivityMix_DeviceInfoIpcSettingActivity info = StandInScreens.openNext(settings, MyActivityMix_DeviceInfoIpcSettingActivity.class);
		StandInScreens.settle(CAMERA);
		return info;
	}

	@Test
	public void theDeviceInfoShowsTheCameraVersions() {
		MyActivityMix_DeviceInfoIpcSettingActivity info = info();
		// The version arrives asynchronously, so the first check waits for it; once it shows, the
		// kernel field is expected to have been filled by the same answer.
		until(() -> text(info, R.id.firmware_version_tv).equals("1.0.0.5"));
		assertEquals("1.0.0.5", text(info, R.id.firmware_kernel_tv));
	}

	@Test
	public void aCheckForAnUpdateFindsTheFirmwareIsTheLatest() {
		MyActivityMix_DeviceInfoIpcSettingActivity info = info();
		info.findViewById(R.id.camera_checkupdate_change_rl).performClick();
		until(() -> info.getString(R.string.MyCameraStringMix_DangQianYiShiZuiXinBB).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theFirmwarePathDialogsOkShowsTheResult() {
		MyActivityMix_DeviceInfoIpcSettingActivity info = info();
		// Five taps on the version row are what open the path dialog; with fewer taps,
		// getLatestAlertDialog would return an older dialog or null.
		for (int i = 0; i < 5; i++) {
			info.findViewById(R.id.firmware_version_rlayout).performClick();
		}
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.name_change_ok).performClick();
		until(() -> "设置文件获取路径成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void anArmingFromThePhoneShowsInTheCameraLog() {
		StandInScreens.listAndConnect(CAMERA);
		// Sends the arm request straight through the channel manager rather than through a screen,
		// so that the camera records an event in its own log; drain then waits until the camera
		// has handled the request.
		CPPPPIPCChannelManagement.getInstance().Write433Data(CAMERA, 0x210A,
				AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parsebuchefangContent(CAMERA, 0x03, 0, 0, 0, Packet.intToByteArray_Little(0)), 16);
		StandInScreens.drain(CAMERA);
		MyActivityMix_TELRAVIOLogManagementInIpcActivity log = StandInScreens.open(MyActivityMix_TELRAVIOLogManagementInIpcActivity.class,
				new Intent().putExtra("uid", CAMERA));
		ListView list = log.findViewById(R.id.push_management_msg_lv);
		// The log is fetched from the camera after the screen opens, so the list starts empty and
		// is polled until a row exists.
		until(() -> list.getAdapter().getCount() > 0);
		TextView event = list.getAdapter().getView(0, null, list).findViewById(R.id.timezoneName);
		assertTrue(event.getText().toString(), event.getText().toString().startsWith("Arm by phone"));
	}

	/** The alarm settings of a recorder ask it for its alarm times: once it answers, the screen is no longer busy. */
	@Test
	public void theAlarmSettingsStopWaitingOnceTheDeviceAnswers() {
		DeviceInfo recorder = StandInScreens.listAndConnect(StandInScreens.NVR);
		MyActivityMix_CameraAlarmSettingActivity alarms = StandInScreens.open(MyActivityMix_CameraAlarmSettingActivity.class,
				new Intent().putExtra("device", recorder).putExtra("uid", StandInScreens.NVR));
		StandInScreens.drain(StandInScreens.NVR);
		// Idling the main looper runs the UI update that was posted once the answer was handled,
		// which is what hides the spinner.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alarms.findViewById(R.id.cameraProgressSpinnerView).isShown());
	}

	/** The arm icon of the first row of the main screen's list that is drawn pressed (arm, disarm, stay), or -1. */
	private static int pressed(MyActivityMix_MainActivity main, boolean nvr) {
		ListView list = main.findViewById(R.id.sort_pull_refresh_list);
		int[] icons = nvr ? new int[] { R.id.telravio_arm_handle_arm_iv, R.id.telravio_arm_handle_disarm_iv, R.id.telravio_arm_handle_staybehind_iv }
				: new int[] { R.id.telravio_arm_handle_arm_ipc_iv, R.id.telravio_arm_handle_disarm_ipc_iv, R.id.telravio_arm_handle_staybehind_ipc_iv };
		int[] pressed = { R.drawable.image_findmycamera_live_btn_cctv_redeploying_press, R.drawable.image_findmycamera_live_btn_cctv_disarm_press,
				R.drawable.image_findmycamera_live_btn_cctv_left_behind_press };
		// Checks the three icons in order and returns the first one drawn from its pressed
		// drawable. For example, if only the disarm icon was created from the disarm press
		// resource, the result is 1. An icon with no drawable is skipped.
		for (int i = 0; i < 3; i++) {
			Drawable icon = ((ImageView) list.getChildAt(0).findViewById(icons[i])).getDrawable();
			if (icon != null && shadowOf(icon).getCreatedFromResId() == pressed[i]) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void aRowShowsTheArmStateLastSetFromIt() {
		// the main screen plays its arm and disarm sounds
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		for (String uid : new String[] { CAMERA, StandInScreens.NVR }) {
			boolean nvr = uid.equals(StandInScreens.NVR);
			int[] buttons = { R.id.nvr_arm_ll, R.id.nvr_disarm_ll, R.id.nvr_staybehind_ll };
			for (int i = 0; i < 3; i++) {
				// state copies i because the lambda passed to until may only capture effectively
				// final locals.
				int state = i;
				// Each round opens a fresh main screen listing this device, so row 0 is expected
				// to be the device under test.
				MyActivityMix_MainActivity main = StandInScreens.listing(uid);
				ListView list = main.findViewById(R.id.sort_pull_refresh_list);
				list.getChildAt(0).findViewById(nvr ? R.id.telravio_arm_handle_ll : R.id.telravio_arm_handle_ipc_ll).performClick();
				// The arm popup is the application's latest popup window. Its buttons are ordered
				// arm, disarm, stay, which matches the index that pressed returns.
				shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(buttons[i]).performClick();
				until(() -> pressed(main, nvr) == state);
				// the device keeps it: the main screen opened again reads it from the device
				MyActivityMix_MainActivity again = StandInScreens.listing(uid);
				until(() -> pressed(again, nvr) == state);
			}
		}
	}

	@Test
	public void aNewCameraForARecorderIsResetThenJoinedToTheWifi() {
		// the recorder's add menu hands its device on
		DeviceInfo recorder = new DeviceInfo(1, StandInScreens.NVR, "recorder", StandInScreens.NVR, "admin", "admin", "", 0, 0, null);
		MyActivityMix_AddIPCDeviceChooseActivity choose = Robolectric.buildActivity(MyActivityMix_AddIPCDeviceChooseActivity.class,
				new Intent().putExtra("deviceInfo", recorder)).setup().get();
		choose.findViewById(R.id.automatic_configuration_tv).performClick();
		Intent next = shadowOf(choose).getNextStartedActivity();
		assertEquals(MyActivityMix_CameraResetActivity.class.getName(), next.getComponent().getClassName());
		MyActivityMix_CameraResetActivity reset = Robolectric.buildActivity(MyActivityMix_CameraResetActivity.class, next).setup().get();
		reset.findViewById(R.id.camera_reset_next).performClick();
		next = shadowOf(reset).getNextStartedActivity();
		assertEquals(MyActivityMix_WIfiAddDeviceIpcActivity.class.getName(), next.getComponent().getClassName());
		// The recorder handed to the choose screen in its extras must be passed on through the
		// reset screen to the Wi-Fi screen under deviceInfoNVR.
		assertEquals(StandInScreens.NVR, ((DeviceInfo) next.getSerializableExtra("deviceInfoNVR")).UID);
	}
}
