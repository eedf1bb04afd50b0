package com.sylato.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import com.sylato.MyActivityMix_CameraInitSettingActivity;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.MyActivityMix_WelcomeGuideActivity;
import com.sylato.base.Constants;
import com.sylato.util.PreferenceUtil;
import com.wise.telravio7.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The "more" page shown in the main screen: the introduction opens the guide, and the first set-up
 * of a camera opens the camera's set-up screen once the phone is on the camera's own access point,
 * else it sends the user to the Wi-Fi settings first.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
	private MyActivityMix_MainActivity main;

	@Before
	public void showTheMorePage() {
		PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, true);
		main = Robolectric.buildActivity(MyActivityMix_MainActivity.class).setup().get();
		main.switchContent(new MoreFragment(), "more");
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent next() {
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void theIntroductionOpensTheGuide() {
		main.findViewById(R.id.rlAppIntroduce).performClick();
		Intent guide = next();
		assertEquals(MyActivityMix_WelcomeGuideActivity.class.getName(), guide.getComponent().getClassName());
		assertTrue(guide.getBooleanExtra("is_introduce", false));
		Robolectric.buildActivity(MyActivityMix_WelcomeGuideActivity.class, guide).setup();
	}

	@Test
	public void onTheCamerasAccessPointTheFirstSetUpOpensTheCamerasSetUp() throws InterruptedException {
		WifiInfo ap = ShadowWifiInfo.newInstance();
		shadowOf(ap).setSSID("MyAP-1234");
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setConnectionInfo(ap);
		main.findViewById(R.id.rlInitSetting).performClick();
		Intent setUp = next();
		assertEquals(MyActivityMix_CameraInitSettingActivity.class.getName(), setUp.getComponent().getClassName());
		int shown = ShadowToast.shownToastCount();
		Robolectric.buildActivity(MyActivityMix_CameraInitSettingActivity.class, setUp).setup();
		// the screen's 1 s camera search answers "not found" with a toast; it must not land in a later test
		for (int i = 0; i < 100 && ShadowToast.shownToastCount() == shown; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void offTheCamerasAccessPointTheFirstSetUpSendsTheUserToTheWifiSettings() {
		main.findViewById(R.id.rlInitSetting).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, next().getAction());
	}
}
