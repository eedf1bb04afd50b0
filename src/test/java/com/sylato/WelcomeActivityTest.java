/*
 * Builds the welcome screen and checks that it stored the guide flag as the string "true". It then
 * clicks the login button and expects the login activity to be started and the welcome screen to
 * be finishing.
 */
package com.sylato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sylato.util.PreferenceUtil;
import com.wise.telravio7.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The welcome screen notes that the guide was shown, and its login button leads to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	@Test
	public void theLoginButtonOpensTheLoginScreen() {
		MyActivityMix_WelcomeActivity welcome = Robolectric.buildActivity(MyActivityMix_WelcomeActivity.class).setup().get();
		assertEquals("true", PreferenceUtil.getInstance().getString("GUIDE_IS_SHOWED"));
		welcome.findViewById(R.id.ubiaLogin1).performClick();
		assertEquals(MyActivityMix_SmartLockLoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		// isFinishing shows that the same click that started login also closed the welcome screen.
		assertTrue(welcome.isFinishing());
	}
}
