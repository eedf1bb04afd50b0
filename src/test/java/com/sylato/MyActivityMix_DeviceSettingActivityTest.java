/*
 * Reaches a recorder channel's settings the way a user would. LiveViews switches to local mode and
 * lists the recorder, tapping channel 0 opens the live view, and its settings icon opens the
 * screen. Setup clears the records in WRITTEN. Teardown restores the recorder's password, channel
 * 0's name and its push notes, then clears those records again, because the StandInDevice and the
 * CPPPPChannelManagement singleton outlive each test. Each test changes one setting, waits with
 * until for the toast or text that marks the device's answer, and checks the bytes the device
 * recorded. The details screen opened from the first row is checked the same way.
 */
package com.sylato;

import static com.sylato.StandInScreens.NVR;
import static com.sylato.StandInScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.push.GetPushNoteStateCallback_Manager;
import com.p2p.pppp_api.StandInDevice;
import com.sylato.bean.DeviceInfo;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.Packet;
import com.velbevo.LiveViews;
import com.velbevo.MyActivityMix_LiveViewYLianNvrActivity;
import com.wise.telravio7.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings of a recorder's channel and the channel's details, opened from the channel's live
 * view (this build, "23", shows only some of the rows once the channel's settings arrive).
 */
@RunWith(RobolectricTestRunner.class)
public class MyActivityMix_DeviceSettingActivityTest {
	/**
	 * Every record a test below may write. They are cleared before and after each test, so a null
	 * check means nothing was sent in that test.
	 */
	private static final int[] WRITTEN = { 948, 902, 834, 16390, 16392, 16450 };
	private final StandInDevice device = StandInDevice.get(NVR);
	private MyActivityMix_DeviceSettingActivity screen;

	@Before
	public void openSettings() {
		for (int type : WRITTEN) {
			device.putSetting(type, null);
		}
		// settle lets the channel's settings arrive. Until then the rows refuse taps, as
		// beforeTheChannelsSettingsArriveTheRowsAreRefused shows.
		screen = fromTheLiveView();
		StandInScreens.settle(NVR);
	}

	@After
	public void close() {
		// the recorder keeps its password, the first channel its camera, name and push notes
		GetPushNoteStateCallback_Manager.getInstance().setmCallback(null);
		// Set back to admin because the password test changes it, and listAndConnect below needs
		// the device to accept the connection again.
		device.password = "admin";
		StandInScreens.listAndConnect(NVR);
		CPPPPChannelManagement.getInstance().editDeviceFromNvr(NVR, 0, "CH1");
		// Restores channel 0's push notes with the values the tests start from, since the push
		// test turns one off.
		CPPPPChannelManagement.getInstance().setNVRLocalNoteInfo(NVR, 0xFD, 1);
		// Drained before disconnect so the restoring writes reach the device.
		StandInScreens.drain(NVR);
		StandInScreens.disconnect(NVR);
		// Cleared once more so the restoring writes leave nothing behind for the next test's null
		// checks.
		for (int type : WRITTEN) {
			device.putSetting(type, null);
		}
	}

	/** The main screen lists the recorder (local mode); a tap on its first channel opens the live view, whose settings icon opens this screen. */
	private static MyActivityMix_DeviceSettingActivity fromTheLiveView() {
		LiveViews.localMode();
		// Marked online before addNvr lists the recorder on the main screen.
		StandInDevice.get(NVR).online = true;
		LiveViews.addNvr();
		MyActivityMix_LiveViewYLianNvrActivity live = StandInScreens.open(MyActivityMix_LiveViewYLianNvrActivity.class, LiveViews.tapNvrChannel(0));
		StandInScreens.settle(NVR);
		live.findViewById(R.id.right_image).performClick();
		return StandInScreens.openNext(live, MyActivityMix_DeviceSettingActivity.class);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String toast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	private static int shown(Activity a, int id) {
		// Returns the raw visibility, so GONE and INVISIBLE stay distinct in the asserts.
		return a.findViewById(id).getVisibility();
	}

	@Test
	public void showsTheChannelWithTheRowsOfThisBuild() {
		assertEquals(screen.getString(R.string.MyCameraStringMix_TongDaoSheBeiSheZhi), text(screen, com.libs.R.id.title));
		assertEquals("CH1", text(screen, R.id.camera_name_tv));
		// 28.3G free of 29.1G, the card figures the recorder reports for this channel.
		assertEquals("28.3G/29.1G", text(screen, R.id.sdcard_free_size_tv));
		assertEquals("StandIn-WiFi", text(screen, R.id.txtWiFiSSID));
		assertEquals(View.VISIBLE, shown(screen, R.id.clock_watermark_change_rl));
		assertEquals(View.VISIBLE, shown(screen, R.id.camera_voice_change_rl));
		// These rows are GONE in this build, not just hidden, so they take no space in the layout.
		for (int row : new int[] { R.id.filp_change_rl, R.id.motiondetect_enable_change_rl, R.id.record_model_change_rl, R.id.format_sd_card_tv }) {
			assertEquals(View.GONE, shown(screen, row));
		}
	}

	@Test
	public void theTimeWatermarkTurnedOffReadsBack() {
		ImageView watermark = screen.findViewById(R.id.clock_watermark_iv);
		// getCreatedFromResId tells which drawable the switch shows; it shows the on icon before
		// the tap.
		assertEquals(R.drawable.image_findmycamera_setting_switch_on, shadowOf(watermark.getDrawable()).getCreatedFromResId());
		screen.findViewById(R.id.clock_watermark_change_rl).performClick();
		// Both the off icon and the success toast are awaited, so the check rests on the device's
		// answer and not only on the tap.
		until(() -> shadowOf(watermark.getDrawable()).getCreatedFromResId() == R.drawable.image_findmycamera_setting_switch_off
				&& toast().equals(screen.getString(R.string.MyCameraStringMix_XiuGaiChengGong)));
		// Off is stored as 0 at byte 4 of the record.
		assertEquals(0, device.getSetting(948)[4]);
	}

	@Test
	public void theSpeakerVolumeSetReachesTheDeviceAndReadsBack() {
		screen.findViewById(R.id.camera_voice_change_rl).performClick();
		AlertDialog voice = ShadowAlertDialog.getLatestAlertDialog();
		SeekBar speaker = voice.findViewById(R.id.seekBarspeak);
		// The value is sent when a drag ends, so onStopTrackingTouch is called by hand after
		// setProgress.
		speaker.setProgress(200);
		shadowOf(speaker).getOnSeekBarChangeListener().onStopTrackingTouch(speaker);
		until(() -> toast().equals(screen.getString(R.string.MyCameraStringMix_XiuGaiChengGong)));
		// Masked with 0xff because 200 does not fit a signed byte: without the mask the stored
		// byte reads as -56.
		assertEquals(200, device.getSetting(902)[4] & 0xff);
		voice.findViewById(R.id.voice_change_ok).performClick();

		// After drain, the dialog opened again starts from the saved 200, read back from the
		// device.
		StandInScreens.drain(NVR);
		screen.findViewById(R.id.camera_voice_change_rl).performClick();
		assertEquals(200, ((SeekBar) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.seekBarspeak)).getProgress());
	}

	@Test
	public void theChannelJoinsAnotherWifiOnlyWithAPasswordOfEightCharacters() {
		screen.findViewById(R.id.wifi_change_rl).performClick();
		AlertDialog wifi = ShadowAlertDialog.getLatestAlertDialog();
		((Spinner) wifi.findViewById(R.id.spinWiFiSSID)).setSelection(1);
		((EditText) wifi.findViewById(R.id.edtWiFiPassword)).setText("short");
		wifi.findViewById(R.id.name_change_ok).performClick();
		// The same eight-character rule as on a camera: "short" gives only the toast and no
		// record.
		assertEquals(screen.getString(R.string.MyCameraStringMix_QingShuRu8WeiWiFiMM), toast());
		StandInScreens.drain(NVR);
		assertNull(device.getSetting(834));

		((EditText) wifi.findViewById(R.id.edtWiFiPassword)).setText("guest-pass");
		wifi.findViewById(R.id.name_change_ok).performClick();
		until(() -> text(screen, R.id.txtWiFiSSID).equals("StandIn-Guest"));
		assertEquals("guest-pass", new String(device.getSetting(834), 32, 10));
	}

	@Test
	public void theChannelsSettingsAreAppliedToAllChannelsOnceConfirmed() {
		screen.findViewById(R.id.work_for_all_ipc).performClick();
		// The negative button sends nothing, so after drain the record stays null.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		StandInScreens.drain(NVR);
		assertNull(device.getSetting(16450));

		screen.findViewById(R.id.work_for_all_ipc).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> toast().equals(screen.getString(R.string.MyCameraStringMix_CaoZuoChengGong)));
		// The confirmed action leaves -1 as a little-endian int at offset 4 of the record.
		assertEquals(-1, Packet.byteArrayToInt_Little(device.getSetting(16450), 4));
	}

	private static View noteRow(MyActivityMix_PushManagementActivity push, int position) {
		ListView list = push.findViewById(R.id.push_management_msg_lv);
		// The notes arrive from the device, so the helper waits until the asked position exists
		// before inflating that row.
		until(() -> list.getAdapter().getCount() > position);
		return list.getAdapter().getView(position, null, list);
	}

	private static int switchOf(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.switch_img)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void motionAlarmsTheChannelNoLongerPushesReadBack() {
		screen.findViewById(R.id.push_management_rl).performClick();
		MyActivityMix_PushManagementActivity push = StandInScreens.openNext(screen, MyActivityMix_PushManagementActivity.class);
		// The channel handed on is 0, the one opened from the live view.
		assertEquals(0, push.getIntent().getIntExtra("nvrChannel", -1));
		View motion = noteRow(push, 0);
		assertEquals(R.drawable.image_findmycamera_setting_switch_on, switchOf(motion));
		motion.findViewById(R.id.switch_img).performClick();
		until(() -> push.getString(R.string.MyCameraStringMix_XiuGaiChengGong).equals(toast()));

		// Opened again with the same intent, the screen reads the notes back: the motion row is
		// off and the next row is still on.
		MyActivityMix_PushManagementActivity again = StandInScreens.open(MyActivityMix_PushManagementActivity.class, push.getIntent());
		assertEquals(R.drawable.image_findmycamera_setting_switch_off, switchOf(noteRow(again, 0)));
		assertEquals(R.drawable.image_findmycamera_setting_switch_on, switchOf(noteRow(again, 1)));
	}

	@Test
	public void aRemovedChannelLeavesTheRecorderAndClosesTheScreen() {
		// try/finally, so the channels are put back even if an assertion fails.
		try {
			screen.findViewById(R.id.del_camera_tv).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			until(screen::isFinishing);
			assertEquals(screen.getString(R.string.MyCameraStringMix_ShanChuChengGong), toast());
			assertEquals(0, Packet.byteArrayToInt_Little(device.getSetting(16390), 4));
			// On removal the screen finishes with result code 100 and the recorder's uid in
			// dev_uid.
			assertEquals(100, shadowOf(screen).getResultCode());
			assertEquals(NVR, shadowOf(screen).getResultIntent().getStringExtra("dev_uid"));
		} finally {
			// the recorder lists its channels in the order they were put on it
			for (int ch = 0; ch < device.channels; ch++) {
				// Every channel is deleted and added again with its default name, so channel 0
				// gets CH1, channel 1 gets CH2, and so on, in channel order.
				CPPPPChannelManagement.getInstance().delDeviceFromNvr(NVR, ch);
				CPPPPChannelManagement.getInstance().editDeviceFromNvr(NVR, ch, "CH" + (ch + 1));
			}
			// done before the session closes, which drops what it has not sent yet
			StandInScreens.drain(NVR);
		}
	}

	@Test
	public void theCameraReplacedOnTheChannelClosesTheSettingsWithTheResult() {
		screen.findViewById(R.id.replace_device_rel).performClick();
		// getNextStartedActivityForResult keeps the request, so receiveResult can answer it.
		Intent replace = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(MyActivityMix_ReplaceIPCActivity.class.getName(), replace.getComponent().getClassName());
		assertEquals(0, ((DeviceInfo) replace.getSerializableExtra("deviceInfo")).getiChannel());
		Intent done = new Intent().putExtra("dev_uid", NVR);
		// The replace screen's result code 1112 is passed on as this screen's own result as it
		// finishes.
		shadowOf(screen).receiveResult(replace, 1112, done);
		assertTrue(screen.isFinishing());
		assertEquals(1112, shadowOf(screen).getResultCode());
	}

	@Test
	public void beforeTheChannelsSettingsArriveTheRowsAreRefused() {
		// A second screen opened without settle has no channel settings yet. The tap only shows
		// the toast, and even after settle no record was written.
		MyActivityMix_DeviceSettingActivity early = StandInScreens.open(MyActivityMix_DeviceSettingActivity.class, screen.getIntent());
		early.findViewById(R.id.clock_watermark_change_rl).performClick();
		assertEquals(early.getString(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ), toast());
		StandInScreens.settle(NVR);
		assertNull(device.getSetting(948));
	}

	@Test
	public void aChannelTheRecorderNoLongerListsClosesTheScreen() {
		// Channel 9 is a channel the recorder does not list, so the screen cannot load it.
		Intent gone = new Intent(screen.getIntent()).putExtra("nvrConversionChannel", 9);
		// a screen finishing in onCreate is not resumed
		MyActivityMix_DeviceSettingActivity none = Robolectric.buildActivity(MyActivityMix_DeviceSettingActivity.class, gone).create().get();
		assertTrue(none.isFinishing());
		assertEquals(none.getString(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ), toast());
	}

	/** The channel's details, the settings' first row. */
	private MyActivityMix_DeviceInfoSettingActivity details() {
		screen.findViewById(R.id.camera_details_rl).performClick();
		MyActivityMix_DeviceInfoSettingActivity info = StandInScreens.openNext(screen, MyActivityMix_DeviceInfoSettingActivity.class);
		StandInScreens.settle(NVR);
		return info;
	}

	@Test
	public void theDetailsShowTheRecorderTheChannelAndTheFirmware() {
		MyActivityMix_DeviceInfoSettingActivity info = details();
		assertEquals("recorder", text(info, R.id.uid_tv));
		// The channel row joins a string resource with the channel number, 0 here.
		assertEquals(info.getString(R.string.MyCameraStringMix_TongDao) + " 0", text(info, R.id.ipc_channel));
		assertEquals("CH1", text(info, R.id.nike_name_tv));
		// The model arrives later from the device, so it is polled, and the IP is checked only
		// after it.
		until(() -> "STANDIN-IPC".equals(text(info, R.id.device_model_tv)));
		assertEquals("127.0.0.1", text(info, R.id.ip_tv));
	}

	@Test
	public void aNewChannelNameReadsBack() {
		MyActivityMix_DeviceInfoSettingActivity info = details();
		info.findViewById(R.id.nike_name_change_rl).performClick();
		AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) name.findViewById(R.id.camera_name_et)).setText("porch");
		name.findViewById(R.id.name_change_ok).performClick();
		until(() -> "porch".equals(text(info, R.id.nike_name_tv)));
		assertEquals(info.getString(R.string.MyCameraStringMix_XiuGaiChengGong), toast());
		byte[] renamed = device.getSetting(16392);
		// The rename record holds the channel, 0, as a little-endian int at offset 0, followed
		// from offset 4 by the five characters of porch.
		assertEquals(0, Packet.byteArrayToInt_Little(renamed, 0));
		assertEquals("porch", new String(renamed, 4, 5));
	}

	@Test
	public void aFirmwareCheckFindsTheChannelUpToDate() {
		MyActivityMix_DeviceInfoSettingActivity info = details();
		info.findViewById(R.id.camera_checkupdate_change_rl).performClick();
		until(() -> toast().equals(info.getString(R.string.MyCameraStringMix_DangQianYiShiZuiXinBB)));
		// When the firmware is current, no update screen is started.
		assertNull(shadowOf(info).getNextStartedActivity());
	}

	private static void changePassword(Activity info, String old, String nw) {
		info.findViewById(R.id.camera_pwd_change_rl).performClick();
		AlertDialog pwd = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) pwd.findViewById(R.id.camera_old_pwd_et)).setText(old);
		((EditText) pwd.findViewById(R.id.camera_new_pwd_et)).setText(nw);
		pwd.findViewById(R.id.name_change_ok).performClick();
	}

	@Test
	public void theRecorderPasswordChangesOnlyWithTheOldOne() {
		MyActivityMix_DeviceInfoSettingActivity info = details();
		// An unchanged password is refused on the phone: the toast is asserted at once, without
		// waiting on the device.
		changePassword(info, "admin", "admin");
		assertEquals(info.getString(R.string.MyCameraStringMix_XinJiuMiMaYiZhi), toast());

		changePassword(info, "wrong", "new-pass");
		// A wrong old password is turned down by the device after a round trip, so the toast is
		// awaited and the password stays admin.
		until(() -> toast().equals(info.getString(R.string.MyCameraStringMix_XiuGaiMiMaShiBaiQZS)));
		assertEquals("admin", device.password);

		changePassword(info, "admin", "new-pass");
		until(() -> toast().equals(info.getString(R.string.MyCameraStringMix_ChengGongXiuGaiMiMaQZXDL)));
		// The device now holds the new password; teardown sets it back to admin for later tests.
		assertEquals("new-pass", device.password);
		// the app leaves the recorder, to log in again with the new password
		until(() -> CPPPPChannelManagement.getInstance().getexistCamera(NVR).connectionStatus != Camera.STATUS_ON_LINE);
	}
}
