/*
 * Exercises the share management screen against the account service through CloudAccounts. The
 * test registers an owner and a friend, adds the camera to the owner, shares it with the friend's
 * phone and logs in as the owner. The screen must then list the friend. Tapping the row's switch
 * must remove the share on the server, which the test checks by asking the server directly.
 */
package com.sylato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.wise.telravio7.R;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The users a camera of the account is shared with, as the cloud stand-in lists them, and the
 * removal of a share.
 */
@RunWith(RobolectricTestRunner.class)
public class MyActivityMix_ManagementShareUserActivityTest {
	private static final String CAMERA = "STANDIN-000001-CAMER";
	/**
	 * Set by the test and read by the cleanup; index 1 is sent as the token.
	 */
	private String[] owner;

	@After
	public void releaseTheCamera() throws IOException {
		// Removes the camera from the owner's account so a later run can add it again, then clears
		// the login the test set.
		CloudAccounts.call("delDevice", "token", owner[1], "cpuid", CAMERA);
		RetrofitRxJavaNetWorkUtils.mLoginToken = "";
	}

	private static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls for up to 10 seconds, advancing the main looper 100 ms per round so posted
		// callbacks run, and sleeping briefly so network threads make progress.
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		// Rechecks after the loop, so a timeout fails with "timed out" rather than passing
		// silently.
		assertTrue("timed out", condition.getAsBoolean());
	}

	private int shares() {
		try {
			// Counts the shares with the app's own parser; the IOException is wrapped because a
			// BooleanSupplier cannot throw a checked exception.
			return RetrofitRxJavaNetWorkUtils.jiexiGetShareDevices(CloudAccounts.call("getAllShareDevices", "token", owner[1], "cpuid", CAMERA).toString()).size();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void theSharedUserIsListedAndRemoved() throws Exception {
		owner = CloudAccounts.register();
		String[] friend = CloudAccounts.register();
		CloudAccounts.call("addDevice", "token", owner[1], "cpuid", CAMERA, "cname", "front door", "cpasswd", "admin", "type", "0", "ac", "admin");
		CloudAccounts.call("addShareDeviceToPhone", "token", owner[1], "cpuid", CAMERA, "cname", "front door", "uphone", friend[0]);
		CloudAccounts.logIn(owner);
		// as the camera's settings screen opens it
		MyActivityMix_ManagementShareUserActivity screen = Robolectric.buildActivity(MyActivityMix_ManagementShareUserActivity.class,
				new Intent().putExtra("uid", CAMERA)).setup().get();
		ListView list = screen.findViewById(R.id.push_management_msg_lv);
		await(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		// The friend's index 0, sent as "uphone" when sharing, is what the row shows.
		assertEquals(friend[0], ((TextView) row.findViewById(R.id.note_name)).getText().toString());
		row.findViewById(R.id.switch_img).performClick();
		await(() -> shares() == 0);
	}
}
