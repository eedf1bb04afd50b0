/*
 * Sends an alarm notification for a logged-in UID and checks that its sound URI ends in a resource
 * id. It then checks that this id and two others are raw resources whose first four bytes are the
 * RIFF header.
 */
package com.sylato.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sounds that alarm notifications name by number are raw resources the app ships.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationUtilsTest {

	@Test
	public void theNumberedNotificationSoundsAreShippedRawSounds() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The key is the fixed prefix joined with the same UID the notifier is built with below,
		// so both refer to one device.
		PreferenceUtil.getInstance().putBoolean("IS_LOGIN_SUCCESS" + "STANDIN-000001-CAMER", true);
		new NotificationUtils(app, "STANDIN-000001-CAMER").sendNotification("front door", "motion", null, 44);
		Notification sent = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		// The sound is compared by its last URI path segment as a decimal string, so the
		// notification must name its sound by resource id.
		assertEquals("2131623940", sent.sound.getLastPathSegment());

		Resources res = app.getResources();
		for (int id : new int[] { 2131623940, 2131623955, 2131623957 }) {
			assertEquals("raw", res.getResourceTypeName(id));
			byte[] head = new byte[4];
			try (InputStream in = res.openRawResource(id)) {
				// The read must return exactly 4, so a resource shorter than the header fails
				// here, before the header is compared.
				assertEquals(4, in.read(head));
			}
			assertEquals("RIFF", new String(head, "US-ASCII"));
		}
	}
}
