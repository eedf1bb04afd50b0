/*
 * Checks that the manifest resolves the boot broadcast first to StartBroadcastReceiver, and that
 * delivering it leaves no started service or activity behind.
 */
package com.baidu.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The boot receiver of the manifest: on Android 8 and later it may not start the push service
 * from the background, so after its check of the push process it starts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartBroadcastReceiverTest {

	@Test
	public void onBootTheReceiverStartsNoServiceOnAndroid8AndLater() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		// Without this the null checks below could pass because no receiver got the broadcast at
		// all; get(0) also throws if nothing resolves.
		assertEquals(StartBroadcastReceiver.class.getName(),
				app.getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name);

		app.sendBroadcast(boot);
		// Delivery runs on the main looper, and the short sleep gives any work done off the main
		// thread a moment to start something before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(50);
		assertNull(shadowOf(app).getNextStartedService());
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
