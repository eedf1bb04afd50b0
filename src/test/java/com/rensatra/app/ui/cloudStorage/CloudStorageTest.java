/*
 * Opens the live screen of a camera whose id starts with "fam" and checks which entries its menu
 * offers. With a cloud login, the cloud service entry leads to the pay page's WebView, its link to
 * the service statement, and the order page. With the local login, that entry is left out. Page
 * contents are fetched over HTTP from the address the pay screen loaded, so the cloud server has
 * to be serving them, and Cloud0604.end runs after every test.
 */
package com.rensatra.app.ui.cloudStorage;

import static com.rensatra.app.Cloud0604.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.libs.play.Class_0604_PlayLayout;
import com.p2p.pppp_api.StandInDevice;
import com.rensatra.app.Cloud0604;
import com.rensatra.app.ui.play.Activity_0604_PlayActivity;
import com.wise.cloudstub.CloudServer;
import com.wise.telravio7.R;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The cloud storage pages, offered on the live screen of a cloud camera (its id starts with "fam")
 * to a cloud account; the pay address is the one the launcher entry took from the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudStorageTest {
	/**
	 * One camera id shared by both tests.
	 */
	private static final String FAM = "fam000000001";
	/**
	 * Set by liveMenu; entry names are looked up from this activity's strings.
	 */
	private Activity_0604_PlayActivity play;

	@Before
	public void camera() {
		// StandInDevice keeps its devices between tests, so the camera is added only the first
		// time.
		if (StandInDevice.get(FAM) == null)
			StandInDevice.add(FAM, "admin", 1);
	}

	@After
	public void end() {
		Cloud0604.end();
	}

	/** The live screen of the camera of the home's list after the login given, its pane tapped; the menu's entries by name. */
	private RecyclerView liveMenu(Intent login) throws Exception {
		// The device list is filled before home is built, so the play screen opens this camera.
		Cloud0604.addDevice("garden", FAM, "admin", 1);
		play = Cloud0604.play(Cloud0604.home(login));
		View pane = ((Class_0604_PlayLayout) play.findViewById(R.id.id_0604_playLayout)).canvas[0].getView();
		// A down and an up at the same point, 10 ms apart, make a tap on the first canvas's view,
		// which brings up the menu.
		pane.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		pane.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
		// Runs main-looper work due within the next second, so the menu can appear and fill.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		RecyclerView menu = play.findViewById(R.id.id_0604_layout_menu2);
		// A RecyclerView only makes child views when it is laid out. entry scans only those
		// children, so only rows that fit in the 480×2000 box can be found.
		menu.measure(0, 0);
		menu.layout(0, 0, 480, 2000);
		return menu;
	}

	private View entry(RecyclerView menu, String name) {
		// Matches the visible text of each row's name label. It returns the first match, or null
		// if no laid-out row has that name.
		for (int i = 0; i < menu.getChildCount(); i++)
			if (name.equals(((TextView) menu.getChildAt(i).findViewById(R.id.id_0604_tv_name)).getText().toString()))
				return menu.getChildAt(i);
		return null;
	}

	private static String page(String url) throws Exception {
		try (InputStream page = new URL(url).openStream()) {
			// The "\A" delimiter matches only at the start of input, so next() returns the whole
			// page as one token.
			return new Scanner(page).useDelimiter("\\A").next();
		}
	}

	@Test
	public void opensTheUnpaidServicePagesOfTheCameraAndTheirStatement() throws Exception {
		// cloudLogin offers the cloud service entry; theLocalListHasNoCloudService checks the
		// opposite case.
		RecyclerView menu = liveMenu(Cloud0604.cloudLogin());
		click(entry(menu, play.getString(com.libs.R.string.cloud_string_service)));
		Intent next = shadowOf(play).getNextStartedActivity();
		Activity_0604_PayYunServiceActivity pay = Robolectric.buildActivity(Activity_0604_PayYunServiceActivity.class, next).setup().get();
		WebView web = pay.findViewById(R.id.id_0604_webview);
		// WebView does not load here; the shadow records the last URL the pay screen asked for.
		String product = shadowOf(web).getLastLoadedUrl();
		// The product page address must carry this camera's id in uid, after the base address that
		// CloudServer.start(0) gives.
		assertTrue(product, product.startsWith(CloudServer.start(0) + "/shopping/product.html?pt=101&uid=" + FAM));
		String paid = page(product);
		// Fetches the real page to check that it reports no paid plan for this camera.
		assertTrue(paid, paid.contains("No cloud storage plan is paid"));

		// the page's link to the service statement
		Matcher link = Pattern.compile("href=\"([^\"]*more_info[^\"]*)\"").matcher(paid);
		assertTrue(paid, link.find());
		// Resolves the link against the product address, so a relative href becomes an absolute
		// URL on the same server.
		String terms = new URL(new URL(product), link.group(1)).toString();
		// true means the pay screen's client takes the link itself instead of loading it in the
		// WebView; the statement screen is the result.
		assertEquals(true, shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, terms));
		Activity_0604_YunServiceStatementActivity statement = Robolectric.buildActivity(Activity_0604_YunServiceStatementActivity.class,
				shadowOf(pay).getNextStartedActivity()).setup().get();
		// The statement screen has to load exactly the link the pay page gave it.
		assertEquals(terms, shadowOf((WebView) statement.findViewById(R.id.id_0604_webview)).getLastLoadedUrl());
		assertTrue(page(terms).contains("service statement"));

		click(pay.findViewById(R.id.id_0604_check_order));
		Activity_0604_CSProductActivity order = Robolectric.buildActivity(Activity_0604_CSProductActivity.class,
				shadowOf(pay).getNextStartedActivity()).setup().get();
		// The order page carries the same product type and camera id as the product page.
		assertTrue(shadowOf((WebView) order.findViewById(R.id.id_0604_web_protocol)).getLastLoadedUrl().contains("/shopping/order.html?pt=101&uid=" + FAM));
	}

	@Test
	public void theLocalListHasNoCloudService() throws Exception {
		RecyclerView menu = liveMenu(Cloud0604.localLogin());
		// On the local login the menu has no cloud service row, while the back entry shows that
		// the menu did lay out.
		assertEquals(null, entry(menu, play.getString(com.libs.R.string.cloud_string_service)));
		assertTrue(entry(menu, play.getString(R.string.play_string_string_back)) != null);
	}
}
