package com.sylato;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sylato.base.Constants;
import com.sylato.util.PreferenceUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher leads on to the login screen when no account is stored, and to the main screen in
 * local mode.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

	@Before
	public void freshStart() {
		// Static state outlives one test in Robolectric's sandbox; the splash sets it again.
		MyActivityMix_UbiaApplication.isHttpLogin = true;
	}

	private String nextScreenAfterSplash() {
		MyActivityMix_SplashActivity splash = Robolectric.buildActivity(MyActivityMix_SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		return next.getComponent().getClassName();
	}

	@Test
	public void withoutStoredAccountTheSplashOpensTheLoginScreen() {
		assertEquals(MyActivityMix_SmartLockLoginActivity.class.getName(), nextScreenAfterSplash());
	}

	@Test
	public void inLocalModeTheSplashOpensTheMainScreen() {
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, true);
		assertEquals(MyActivityMix_MainActivity.class.getName(), nextScreenAfterSplash());
	}
}
