/*
 * Opens the about screen two ways and checks it. From the main activity's about entry, its bound
 * text views are shown, the version text ends with the version name, and the privacy entry starts
 * a screen whose web view loaded a network address. From the module home's mine tab, the screen
 * also shows the version. Each screen is built from the exact intent the previous one started.
 */
package com.rensatra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.TextView;

import com.dordenex.NVRIPC.BuildConfig;
import com.rensatra.app.Cloud0604;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.base.Constants;
import com.sylato.util.PreferenceUtil;
import com.wise.telravio7.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The about screen, opened from the main app's side menu and from the "mine" page of the 0604
 * module's home screen; its layout holds the views its ButterKnife binding looks up, of the
 * classes it binds them as; its privacy entry loads the privacy page's address.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutVersionActivityTest {

	@Test
	public void theMenuOpensTheAboutScreenWithTheVersionInItsBoundViews() {
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, true);
		MyActivityMix_MainActivity main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get();
		main.findViewById(R.id.velbevo_about).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Activity_0604_AboutVersionActivity.class.getName(), next.getComponent().getClassName());

		Activity_0604_AboutVersionActivity about = Robolectric.buildActivity(Activity_0604_AboutVersionActivity.class, next).setup().get();
		// the binding throws when a view is missing or not of the class it binds
		new Activity_0604_AboutVersionActivity_ViewBinding(about);
		// isShown holds only when each view and all its parents are visible and attached to a
		// window, which setup() provides.
		for (TextView v : new TextView[] { about.versionView, about.serverView, about.titleView }) {
			assertTrue(v.isShown());
		}
		// endsWith allows any label text before the version name.
		assertTrue(about.versionView.getText().toString().endsWith(BuildConfig.VERSION_NAME));

		about.findViewById(R.id.id_0604_tv_showpro).performClick();
		// Runs anything the click posted to the main looper before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent privacy = shadowOf(about).getNextStartedActivity();
		assertEquals(Activity_0604_PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
		WebView page = Robolectric.buildActivity(Activity_0604_PrivacyPolicyActivity.class, privacy).setup().get().findViewById(R.id.id_0604_web_protocol);
		String loaded = shadowOf(page).getLastLoadedUrl();
		// The loaded address is the failure message, and only an http or https address passes.
		assertTrue(loaded, URLUtil.isNetworkUrl(loaded));
	}

	@Test
	public void theMinePageOfTheModuleOpensTheAboutScreen() throws Exception {
		Activity_0604_MainHomeActivity home = Cloud0604.home();
		// The fourth tab view, reached by child indexes under the tab layout, opens the mine page;
		// reordering the tabs breaks this lookup.
		Cloud0604.click(((ViewGroup) ((ViewGroup) home.findViewById(R.id.id_0604_tab_layout)).getChildAt(1)).getChildAt(3));
		Cloud0604.click(home.findViewById(R.id.id_0604_ll_about));
		// started(home) waits for the intent the about entry started, then the screen is built
		// from it.
		Activity_0604_AboutVersionActivity about = Robolectric.buildActivity(Activity_0604_AboutVersionActivity.class, Cloud0604.started(home)).setup().get();
		assertTrue(about.versionView.getText().toString().endsWith(BuildConfig.VERSION_NAME));
	}
}
