package com.sylato;

import static com.sylato.StandInScreens.CAMERA;
import static com.sylato.StandInScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The screens a camera's settings lead to in this build (the others' rows are hidden for it), and
 * the camera's own event log.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsSubScreensTest {

	@After
	public void close() {
		StandInScreens.disconnect(CAMERA);
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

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
	public void anArmingFromThePhoneShowsInTheCameraLog() {
		StandInScreens.listAndConnect(CAMERA);
		CPPPPIPCChannelManagement.getInstance().Write433Data(CAMERA, 0x210A,
				AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parsebuchefangContent(CAMERA, 0x03, 0, 0, 0, Packet.intToByteArray_Little(0)), 16);
		StandInScreens.drain(CAMERA);
		MyActivityMix_TELRAVIOLogManagementInIpcActivity log = StandInScreens.open(MyActivityMix_TELRAVIOLogManagementInIpcActivity.class,
				new Intent().putExtra("uid", CAMERA));
		ListView list = log.findViewById(R.id.push_management_msg_lv);
		until(() -> list.getAdapter().getCount() > 0);
		TextView event = list.getAdapter().getView(0, null, list).findViewById(R.id.timezoneName);
		assertTrue(event.getText().toString(), event.getText().toString().startsWith("Arm by phone"));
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
		assertEquals(StandInScreens.NVR, ((DeviceInfo) next.getSerializableExtra("deviceInfoNVR")).UID);
	}
}
