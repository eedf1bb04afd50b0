/*
 * Drives the recorder's user list and its channel camera replacement screen against the
 * StandInDevice for NVR, reaching each screen the way its menu does. Every test starts from the
 * recorder's settings, opened from the main screen and settled, so the settings' own requests are
 * answered before the test clicks. close drops the session, so the next test connects anew. users,
 * add and listed open the user list, fill its add dialog and read names back; replace and pick
 * open a channel's replacement screen and confirm a choice in its popup. Tests that change the
 * recorder put it back before finishing, so later tests see the same channels.
 */
package com.sylato;

import static com.sylato.StandInScreens.NVR;
import static com.sylato.StandInScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.p2p.pppp_api.StandInDevice;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.wise.telravio7.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The recorder's own users, reached from its settings, and the replacing of a channel's camera. */
@RunWith(RobolectricTestRunner.class)
public class NvrHostScreensTest {
	/**
	 * Reassigned before every test by openSettings; the users row is clicked on it.
	 */
	private MyActivityMix_NvrSettingActivity settings;

	@Before
	public void openSettings() {
		// fromTheDeviceList connects the recorder through the main screen. settle then idles the
		// looper for a second and waits until the recorder has answered everything sent so far, so
		// the settings' requests do not mix with the test's.
		settings = StandInScreens.fromTheDeviceList(NVR, MyActivityMix_NvrSettingActivity.class);
		StandInScreens.settle(NVR);
	}

	@After
	public void close() {
		// Removes the recorder from both channel managers and from the main device list, so the
		// next fromTheDeviceList builds a new session.
		StandInScreens.disconnect(NVR);
	}

	/** Opens the users as the settings' row does (the screen takes the recorder by its extras only). */
	private MyActivityMix_TelravioUserManagermentActivity users() {
		settings.findViewById(R.id.telravio_user_manager_rel).performClick();
		// The click only records the intent it started; the test checks its target and then builds
		// that screen itself.
		Intent intent = shadowOf(settings).getNextStartedActivity();
		assertEquals(MyActivityMix_TelravioUserManagermentActivity.class.getName(), intent.getComponent().getClassName());
		// The recorder's uid is added under the extra that open reads, so the screen is built in
		// front and inside the lock on the recorder's StandInDevice.
		return StandInScreens.open(MyActivityMix_TelravioUserManagermentActivity.class, intent.putExtra("uid", NVR));
	}

	private static boolean listed(ListView list, String name) {
		// Stops one short of the count: the last row is the one add clicks to open the add dialog,
		// so it carries no user name. Each row is built afresh with getView, so the result does
		// not depend on which rows the ListView has laid out.
		for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
			if (name.equals(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.user_name_tv)).getText().toString())) {
				return true;
			}
		}
		return false;
	}

	private static void add(ListView list, String name, String pwd) {
		// The last row opens the dialog for a new user; that dialog is the latest one shown.
		list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.gateway_name_et)).setText(name);
		((EditText) dialog.findViewById(R.id.finger_pwd_et)).setText(pwd);
		// Confirming sends the name and password to the recorder. The list only changes when the
		// recorder's answer reaches the main looper.
		dialog.findViewById(R.id.name_change_ok).performClick();
	}

	@Test
	public void aUserAddedWithAPasswordOfSixCharactersIsListedAndInvited() {
		MyActivityMix_TelravioUserManagermentActivity users = users();
		ListView list = users.findViewById(R.id.online_user_lv);
		StandInScreens.settle(NVR);

		// Five characters are refused on the phone with the length toast. drain still waits for
		// every outstanding answer before checking that the name is absent, so a late add would be
		// caught.
		add(list, "nanny", "12345");
		assertEquals(users.getString(R.string.MyCameraStringMix_MiMaZhangDuCuoWu6_24W), ShadowToast.getTextOfLatestToast());
		StandInScreens.drain(NVR);
		assertFalse(listed(list, "nanny"));

		// Six characters pass. The name shows once the recorder answers, and the screen then
		// starts the invitation with the password in the extra gatewayNewName.
		add(list, "nanny", "123456");
		until(() -> listed(list, "nanny"));
		Intent invite = shadowOf(users).getNextStartedActivity();
		assertEquals(MyActivityMix_NewUserInvitationActivity.class.getName(), invite.getComponent().getClassName());
		assertEquals("123456", invite.getStringExtra("gatewayNewName"));
	}

	@Test
	public void aUserDeletedLeavesTheList() {
		MyActivityMix_TelravioUserManagermentActivity users = users();
		ListView list = users.findViewById(R.id.online_user_lv);
		StandInScreens.settle(NVR);
		// guest-pass has ten characters, well over the six the test above needs.
		add(list, "guest", "guest-pass");
		until(() -> listed(list, "guest"));

		// Finds the guest's row among freshly built rows and clicks its delete icon. The last row,
		// the add row, is skipped as in listed.
		for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			if ("guest".equals(((TextView) row.findViewById(R.id.user_name_tv)).getText().toString())) {
				row.findViewById(R.id.del_img).performClick();
				break;
			}
		}
		// The delete icon only asks; the deletion is sent by the positive button of that alert.
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		// The success toast comes with the recorder's answer and the list refreshes after it,
		// hence two separate waits.
		until(() -> users.getString(R.string.MyCameraStringMix_ShanChuChengGong).equals(ShadowToast.getTextOfLatestToast()));
		until(() -> !listed(list, "guest"));
	}

	/** Opens the replacing of a channel's camera as the channel's menu on the main screen does. */
	private MyActivityMix_ReplaceIPCActivity replace(int channel) {
		// The recorder's entry in the main list receives its channels from the session; the tests
		// here expect four.
		DeviceInfo nvr = MainCameraFragment.getexistDevice(NVR);
		until(() -> nvr.getNvrList().size() == 4);
		DeviceInfo child = null;
		// Keeps the last channel whose number matches; child stays null if none does.
		for (DeviceInfo d : nvr.getNvrList()) {
			child = d.getiChannel() == channel ? d : child;
		}
		android.os.Bundle extras = new android.os.Bundle();
		extras.putSerializable("deviceInfo", child);
		// The recorder goes in under uid and the channel as the serialized deviceInfo, the same
		// way the channel's menu passes them.
		MyActivityMix_ReplaceIPCActivity screen = StandInScreens.open(MyActivityMix_ReplaceIPCActivity.class, new Intent().putExtra("uid", NVR).putExtras(extras));
		ListView found = screen.findViewById(R.id.lv_deivce_list);
		// Waits until the list of cameras to choose from holds at least four entries before any
		// pick.
		until(() -> found.getAdapter().getCount() > 3);
		return screen;
	}

	/**
	 * Clicks the first row whose isSave equals onAChannel, then confirms in the latest PopupWindow
	 * the application shadow has recorded.
	 */
	private static void pick(MyActivityMix_ReplaceIPCActivity screen, boolean onAChannel) {
		ListView found = screen.findViewById(R.id.lv_deivce_list);
		for (int i = 0; i < found.getAdapter().getCount(); i++) {
			if (((DeviceInfo) found.getAdapter().getItem(i)).isSave == onAChannel) {
				found.performItemClick(null, i, i);
				break;
			}
		}
		PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ask.getContentView().findViewById(R.id.replace_ok).performClick();
	}

	@Test
	public void aCameraOfAnotherChannelTradesPlaces() {
		// Channel 1 picks a camera that is already on another channel, so the two cameras swap.
		MyActivityMix_ReplaceIPCActivity screen = replace(1);
		pick(screen, true);
		// The screen finishes only after the recorder confirms; the toast is then the swap one.
		until(screen::isFinishing);
		assertEquals(screen.getString(R.string.MyCameraStringMix_HuHuanChengGong), ShadowToast.getTextOfLatestToast());
		// What the recorder now holds under 16452: byte 4 must be the channel asked for, 1, and
		// byte 5 is the other channel, used below to swap back.
		byte[] exchange = StandInDevice.get(NVR).getSetting(16452);
		assertEquals(1, exchange[4]);
		// The caller receives 1112 as the screen's result code.
		assertEquals(1112, shadowOf(screen).getResultCode());
		// the cameras go back where they were for the other tests
		CPPPPChannelManagement.getInstance().replaceNvrChildChannel(NVR, 1, exchange[5]);
		// Waits until the swap back is answered, so the next test starts with every camera in its
		// place.
		StandInScreens.drain(NVR);
	}

	@Test
	public void aCameraFoundOnTheNetworkTakesTheChannel() {
		MyActivityMix_ReplaceIPCActivity screen = replace(2);
		// The channel's name before the replacement, read from the extras that replace passed in,
		// so it can be restored afterwards.
		String before = ((DeviceInfo) screen.getIntent().getSerializableExtra("deviceInfo")).nickName;
		pick(screen, false);
		until(screen::isFinishing);
		assertEquals(screen.getString(R.string.MyCameraStringMix_TiHuanChengGong), ShadowToast.getTextOfLatestToast());
		// The result intent names the recorder under dev_uid.
		assertEquals(NVR, shadowOf(screen).getResultIntent().getStringExtra("dev_uid"));
		// Gives channel 2 its former name again on the recorder.
		CPPPPChannelManagement.getInstance().editDeviceFromNvr(NVR, 2, before);
		StandInScreens.drain(NVR);
	}
}
