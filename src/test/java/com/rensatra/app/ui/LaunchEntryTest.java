/*
 * Runs the module's start path as a user would. Cloud0604.launch passes the privacy dialog and the
 * permissions, and the login screen's local login starts the home screen. A device added on the
 * cloud in between shows as the home's only row. A second test declines the policy and expects the
 * entry to finish without starting anything.
 */
package com.rensatra.app.ui;

import static com.rensatra.app.Cloud0604.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.rensatra.app.Cloud0604;
import com.rensatra.app.ui.account.Activity_0604_UserLoginActivity;
import com.wise.telravio7.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command for the 0604 module: its launcher entry asks to agree to the privacy
 * policy, then opens the login screen, whose local login reaches the home screen listing the
 * user's devices; each screen reached is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchEntryTest {
	@Test
	public void theEntryLeadsThroughTheLocalLoginToTheHomeWithItsDeviceList() throws Exception {
		Activity login = Cloud0604.launch();
		System.out.println("screen reached: " + login.getClass().getName());
		assertEquals(Activity_0604_UserLoginActivity.class, login.getClass());
		click(login.findViewById(R.id.id_0604_Local_login));
		Intent started = Cloud0604.started(login);

		// Added after the local login starts the home screen but before that screen is opened, so
		// its first load lists the device.
		Cloud0604.addDevice("hall", Cloud0604.NVR, "admin", 4);
		Activity_0604_MainHomeActivity home = Cloud0604.home(started);
		System.out.println("screen reached: " + home.getClass().getName());
		ListView list = home.findViewById(R.id.id_0604_lvLive);
		// One row: the device itself, because its channels appear below it only after a tap.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("hall", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.id_0604_show_name)).getText().toString());
	}

	@Test
	public void refusingThePrivacyPolicyClosesTheEntry() throws Exception {
		// Built without an intent, unlike launch(), since declining the policy happens before any
		// screen would be started.
		Activity_0604_LaunchActivity launch = Robolectric.buildActivity(Activity_0604_LaunchActivity.class).setup().get();
		// The negative button declines; the entry must then be finishing and must have started no
		// screen.
		click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
		assertTrue(launch.isFinishing());
		assertNull(shadowOf(launch).getNextStartedActivity());
	}
}
