/*
 * Starts the app as its launcher would and follows each screen it opens until one stays put. It
 * then checks that, with no stored account, that screen is the login screen. startFromLauncher
 * builds every screen from the intent the screen before it started, so the app's redirects are
 * followed in order.
 */
package com.sylato;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: with the cloud stand-in running and the app pointed at it
 * (CloudStandInSetting), the manifest's launcher starts and the app is followed to the first
 * screen it settles on, which is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/**
	 * Starts the manifest's MAIN/LAUNCHER activity and each screen it opens, until one stays for
	 * 3 s (the app's clock runs at twice the real one, so that the cloud stand-in answers in time).
	 */
	public static Activity startFromLauncher() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent is the manifest's MAIN/LAUNCHER entry; a null intent would end the
		// loop at once with no screen.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = null;
		while (intent != null) {
			// The class is loaded from the intent's component, and the intent itself is passed on
			// so each screen gets its extras.
			screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			intent = null;
			// Up to 60 rounds of 50 ms looper time, 3000 ms in all, for the screen to start
			// another one; if none is started, the screen has settled.
			for (int i = 0; i < 60 && intent == null; i++) {
				Thread.sleep(25);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				intent = shadowOf(screen).getNextStartedActivity();
			}
		}
		return screen;
	}

	@Test
	public void withoutStoredAccountTheAppSettlesOnTheLoginScreen() throws Exception {
		// Set as CloudAccounts.logIn also sets it, but with no token, so no account is stored.
		MyActivityMix_UbiaApplication.isHttpLogin = true;
		Activity screen = startFromLauncher();
		System.out.println("screen reached: " + screen.getClass().getName());
		assertEquals(MyActivityMix_SmartLockLoginActivity.class, screen.getClass());
	}
}
