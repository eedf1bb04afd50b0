package com.sylato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wise.telravio7.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The users of a camera, as the device lists them, and a new user added on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class MyActivityMix_UserManagementActivityTest {

	@After
	public void disconnect() {
		StandInScreens.disconnect(StandInScreens.CAMERA);
	}

	@Test
	public void theDevicesManagerIsShownAndANewUserGetsItsInvitation() throws Exception {
		StandInScreens.listAndConnect(StandInScreens.CAMERA);
		// as the camera's settings screen opens it for a phone without an account
		MyActivityMix_UserManagementActivity screen = StandInScreens.open(MyActivityMix_UserManagementActivity.class,
				new Intent().putExtra("uid", StandInScreens.CAMERA));
		TextView manager = screen.findViewById(R.id.manager_name_tv);
		StandInScreens.until(() -> "admin".equals(manager.getText().toString()));
		screen.findViewById(R.id.new_user_ll).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.gateway_name_et)).setText("guest");
		dialog.findViewById(R.id.name_change_ok).performClick();
		StandInScreens.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(MyActivityMix_NewUserInvitationActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("guest", next.getStringExtra("gatewayNewName"));
		// the code the device gave the new user to log in with
		assertFalse(next.getStringExtra("nikeName").isEmpty());
	}
}
