/*
 * Checks that a fresh start from the launcher ends on the main screen in local mode: the
 * HTTP-login flag is set, the local-mode preference is switched on, and the class of the activity
 * returned by AppStartTest.startFromLauncher must be the main screen's.
 */
package com.sylato;

import static org.junit.Assert.assertEquals;

import com.sylato.base.Constants;
import com.sylato.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher leads on to the main screen in local mode (without a stored account it leads to the
 * login screen: AppStartTest; with one: AccountTest).
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

	@Test
	public void inLocalModeTheAppSettlesOnTheMainScreen() throws Exception {
		// A new process starts logged in over HTTP; static state outlives one test in the sandbox.
		MyActivityMix_UbiaApplication.isHttpLogin = true;
		// Local mode is what sends the start past the login screen, so it has to be set before the
		// launch.
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, true);
		assertEquals(MyActivityMix_MainActivity.class, AppStartTest.startFromLauncher().getClass());
	}
}
