/*
 * Follows a lock's new user from the invitation to the first login. The test opens user management
 * from the lock's management screen, waits for the device's user list and adds a user by name. It
 * takes the code the screen passes to the invitation screen and logs in with that name and code
 * from a second Camera. The invitation must then close with its success text, and the users list,
 * read again, must hold the new user.
 */
package com.sylato;

import static com.sylato.StandInScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sylato.bean.SmartHomeUserInfo;
import com.tutk.IOTC.Camera;
import com.wise.telravio7.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The users of a device, as the device lists them, and a new user added on the device, who then
 * logs in with the code the device gave.
 */
@RunWith(RobolectricTestRunner.class)
public class MyActivityMix_UserManagementActivityTest {
	/**
	 * A second client connected to the lock, like another phone.
	 */
	private final Camera guest = new Camera();

	@After
	public void disconnect() {
		guest.disconnect();
		// Closes both the guest's connection and the connection the management screens use.
		StandInScreens.disconnect(FingerLockUsersTest.LOCK);
	}

	private static boolean offline(MyActivityMix_UserManagementActivity users, String name) {
		ListView list = users.findViewById(R.id.offline_user_lv);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Matches by user name over every row of the offline user list.
			if (name.equals(((SmartHomeUserInfo) list.getAdapter().getItem(i)).getcUserName())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void aNewUsersInvitationClosesWhenTheUserLogsInWithItsCode() {
		MyActivityMix_SmartLockManagementActivity share = FingerLockUsersTest.managementScreen();
		share.findViewById(R.id.smartlock_share_management_rel).performClick();
		ActivityController<MyActivityMix_UserManagementActivity> users = Robolectric.buildActivity(MyActivityMix_UserManagementActivity.class,
				shadowOf(share).getNextStartedActivity()).setup();
		TextView manager = users.get().findViewById(R.id.manager_name_tv);
		// Waits for the manager name, which shows the device's users have loaded.
		until(() -> "admin".equals(manager.getText().toString()));
		users.get().findViewById(R.id.new_user_ll).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.gateway_name_et)).setText("guest");
		dialog.findViewById(R.id.name_change_ok).performClick();
		// Polls until the dialog's confirmation starts the invitation screen.
		until(() -> shadowOf(users.get()).peekNextStartedActivity() != null);
		// The code is read from the "nikeName" extra of that intent.
		String code = shadowOf(users.get()).peekNextStartedActivity().getStringExtra("nikeName");
		// Pausing the users screen here lets it load again on the resume below.
		users.pause();
		MyActivityMix_NewUserInvitationActivity invitation = StandInScreens.openNext(users.get(), MyActivityMix_NewUserInvitationActivity.class);

		// the invited user logs in from another phone with its name and the code
		guest.connect(FingerLockUsersTest.LOCK);
		// Logs in on channel 0 with the new user's name and code.
		guest.start(0, "guest", code);
		until(invitation::isFinishing);
		assertEquals(invitation.getString(R.string.MyCameraStringMix_YiYouYongHuSaoMaCG),
				((TextView) invitation.findViewById(R.id.overdue_tip_tv)).getText().toString());
		// back on the users, the list read again holds the user enabled
		users.resume();
		until(() -> offline(users.get(), "guest"));
	}
}
