/*
 * Runs the app in the zh-rCN locale and follows the agreement dialog that the login screen shows
 * first on a new start. Agreeing stores SHOWAGREEMENT_HOME_PAGE, creates the module's player
 * client and asks for permissions; refusing twice ends the process. The exit is caught with a
 * SecurityManager that turns System.exit into an exception. newProcess resets the static fields
 * that otherwise carry over from earlier tests.
 */
package com.sylato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.libs.utils.Class_0604_StreamData;
import com.rensatra.app.Activity_0604_MyApplication;
import com.sylato.util.PreferenceUtil;
import com.velbevo.view.AgreementDialog;
import com.velbevo.view.ScrollMonitorWebView;
import com.wise.cloudstub.CloudServer;
import com.wise.telravio7.R;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The first start in China: the login screen asks for the user agreement (AgreementDialog, its
 * text in a ScrollMonitorWebView) before anything else; agreeing starts the 0604 module, refusing
 * ends the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class PrivacyAgreementTest {

	/** A new process: the 0604 module not started yet (it outlives one test in the sandbox). */
	@Before
	public void newProcess() {
		MyActivityMix_UbiaApplication.isHttpLogin = true;
		// Both fields are checked below to tell whether the module has started.
		Activity_0604_MyApplication.playerclient = null;
		Class_0604_StreamData.payAddress = "";
	}

	private static String title(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.text_title)).getText().toString();
	}

	@Test
	public void agreeingOnTheLoginScreenStartsThe0604ModuleAndAsksForThePermissions() throws Exception {
		// A start from the launcher must land on the login screen, where the agreement shows.
		assertEquals(MyActivityMix_SmartLockLoginActivity.class, AppStartTest.startFromLauncher().getClass());
		AgreementDialog agreement = (AgreementDialog) ShadowDialog.getLatestDialog();
		assertTrue(agreement.isShowing());
		ScrollMonitorWebView text = agreement.findViewById(R.id.web_view);
		// The agreement text was loaded into the web view as data.
		assertNotNull(shadowOf(text).getLastLoadDataWithBaseURL());
		// Nothing of the module runs before the user agrees.
		assertNull(Activity_0604_MyApplication.playerclient);

		agreement.findViewById(R.id.btn_agree).performClick();
		// Runs what the agree click posted.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(PreferenceUtil.getInstance().getBoolean("SHOWAGREEMENT_HOME_PAGE", false));
		assertNotNull(Activity_0604_MyApplication.playerclient);
		assertEquals("权限请求", title(ShadowDialog.getLatestDialog()));
		// the module's pay pages are at the address the cloud names (asked for before the cloud's host is set)
		String cloud = CloudServer.start(0);
		for (long end = System.currentTimeMillis() + 10000; !cloud.equals(Class_0604_StreamData.payAddress) && System.currentTimeMillis() < end; Thread.sleep(10))
			shadowOf(Looper.getMainLooper()).idle();
		assertEquals(cloud, Class_0604_StreamData.payAddress);
	}

	@Test
	public void refusingWarnsOnceMoreAndThenEndsTheApp() {
		Robolectric.buildActivity(MyActivityMix_SmartLockLoginActivity.class).setup();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dis_agree).performClick();
		Dialog warning = ShadowDialog.getLatestDialog();
		// The first refusal only shows a warning and does not exit.
		assertEquals("温馨提示", title(warning));
		// confirming the warning shows the agreement again
		warning.findViewById(R.id.comfirm_del_device_comfirm).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dis_agree).performClick();

		boolean[] exited = new boolean[1];
		// checkPermission allows everything, so only exit is intercepted. checkExit records the
		// call and throws, which unwinds the click instead of ending the JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exited[0] = true;
				throw new SecurityException("the test's JVM goes on");
			}
		});
		try {
			ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_del_device_cancel).performClick();
		} catch (SecurityException e) {
			// System.exit stopped here
		} finally {
			// Removed in finally, so later tests run without it whether or not the exit came.
			System.setSecurityManager(null);
		}
		assertTrue(exited[0]);
		// Refusing stores no agreement and starts nothing of the module.
		assertFalse(PreferenceUtil.getInstance().getBoolean("SHOWAGREEMENT_HOME_PAGE", false));
		assertNull(Activity_0604_MyApplication.playerclient);
	}
}
