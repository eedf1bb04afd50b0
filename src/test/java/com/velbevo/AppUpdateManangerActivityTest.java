package com.velbevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.dordenex.NVRIPC.BuildConfig;
import com.sylato.MyActivityMix_MoreActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.cloudstub.CloudServer;
import com.wise.telravio7.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The update check reads the update list of the cloud stand-in: the current build listed is the
 * latest, a higher version code is offered with its notes, a list that is no JSON is bad data.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateManangerActivityTest {
	private String list;

	@Before
	public void updateServer() throws Exception {
		String base = CloudServer.start(0);
		System.setProperty("cloud.domain", base);
		// the address the "cloud.domain" setting gives, also when the application class was loaded
		// before the setting
		list = base + BuildConfig.SERVER_TXT_URL;
		MyActivityMix_UbiaApplication.UPDATE_APPLICATION_SERVER_TXT_URL = list;
		MyActivityMix_UbiaApplication.UPDATE_APPLICATION_SERVER_TXT_URL_OUT = list;
	}

	@After
	public void withdrawPublishedList() throws Exception {
		// Publishes an empty list, so no list from this test is served in the next one.
		publish("");
	}

	private void publish(String text) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(list).openConnection();
		c.setRequestMethod("PUT");
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			// Written as GB2312 bytes; the lists here are plain ASCII, so the bytes are the same
			// as the text.
			out.write(text.getBytes("GB2312"));
		}
		assertEquals(200, c.getResponseCode());
	}

	/** Lets the check's thread answer: idles the main looper until a toast or a dialog shows. */
	private void awaitAnswer() throws InterruptedException {
		// At most 100 rounds, about 5 s: sleeping lets the check's own thread run, idling runs
		// what it posted to the main thread.
		for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private String check(Class<? extends Activity> screen) throws InterruptedException {
		Activity a = Robolectric.buildActivity(screen).setup().get();
		// The current-version label must show this build's version name before the check is
		// tapped.
		assertEquals(BuildConfig.VERSION_NAME, ((TextView) a.findViewById(R.id.currentversion_tv)).getText().toString());
		a.findViewById(R.id.check_update_rl).performClick();
		awaitAnswer();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void withTheCurrentBuildListedTheCheckSaysItIsTheLatest() throws Exception {
		assertEquals(getString(R.string.MyCameraStringMix_DangQianYiShiZuiXinBB), check(MyActivityMix_AppUpdateManangerActivity.class));
	}

	@Test
	public void aHigherListedVersionIsOfferedWithItsNotes() throws Exception {
		// The notes carry a bold tag; the dialog must show only the words, as asserted below.
		publish("{\"versionName\":\"V6.23.01.146\",\"versionIntroduce\":\"<b>Faster start</b>\",\"versionCode\":146}");
		// The returned toast is ignored here; the offer comes as a dialog.
		check(MyActivityMix_MoreActivity.class);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(offer);
		assertEquals("V6.23.01.146", ((TextView) offer.findViewById(R.id.update_version_name_tv)).getText().toString());
		assertEquals("Faster start", ((TextView) offer.findViewById(R.id.update_describe_tv)).getText().toString());
	}

	/** Taps check update and leaves the screen at once; the newer version is listed. */
	private void leaveBeforeTheAnswer(Class<? extends Activity> screen) throws Exception {
		publish("{\"versionName\":\"V6.23.01.146\",\"versionIntroduce\":\"Faster start\",\"versionCode\":146}");
		Activity a = Robolectric.buildActivity(screen).setup().get();
		a.findViewById(R.id.check_update_rl).performClick();
		// Leaves the screen right after the tap, before any answer can arrive.
		a.findViewById(R.id.left_ll).performClick();
		// Waits up to 100 × 50 ms for the update thread to end, so anything it posts is queued
		// before the looper is idled.
		for (int i = 0; i < 100 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getClass().getSimpleName().equals("DownloadUpdateFileThread")); i++) {
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		// An offer dialog on a screen the user has already left fails the test.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void noOfferIsShownOnTheUpdateScreenTheUserHasLeft() throws Exception {
		leaveBeforeTheAnswer(MyActivityMix_AppUpdateManangerActivity.class);
	}

	@Test
	public void noOfferIsShownOnTheMoreScreenTheUserHasLeft() throws Exception {
		leaveBeforeTheAnswer(MyActivityMix_MoreActivity.class);
	}

	@Test
	public void aListThatIsNoJsonIsReportedAsBadData() throws Exception {
		// A list that is not JSON must give the bad-data toast, not an offer.
		publish("version 146");
		assertEquals(getString(R.string.MyCameraStringMix_ShuJuYiChang), check(MyActivityMix_AppUpdateManangerActivity.class));
	}

	private static String getString(int id) {
		return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
	}
}
