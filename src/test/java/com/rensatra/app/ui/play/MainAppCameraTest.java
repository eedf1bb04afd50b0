/*
 * Follows the main app's path into the 0604 live screen for a camera held by an account registered
 * on the cloud. Setup resets the static state a new process would start with and registers the
 * account. live() adds the camera to that account with a chosen password, starts the app from the
 * launcher, accepts the agreement and logs in, opens the device list, and taps the first row once
 * it reports Online. One test goes on through the settings into the alarm screen and checks that a
 * toggled video loss alarm reads back on a rebuilt screen. The other gives a wrong password,
 * checks that talk is refused while the password dialog shows, and checks that the right password
 * plays and is stored.
 */
package com.rensatra.app.ui.play;

import static com.rensatra.app.Cloud0604.click;
import static com.rensatra.app.Cloud0604.idleUntil;
import static com.rensatra.app.Cloud0604.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.libs.play.Class_0604_PlayLayout;
import com.p2p.pppp_api.StandInDevice;
import com.rensatra.app.Cloud0604;
import com.rensatra.app.ui.rjdevice.Activity_0604_AcAlertSettings;
import com.rensatra.app.ui.rjdevice.Activity_0604_CameraSetActivity;
import com.sylato.AppStartTest;
import com.sylato.CloudAccounts;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.MyActivityMix_SmartLockLoginActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.wise.telravio7.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A camera of the 0604 module's family (a 12-character id) in the main app's list of an account
 * (the first start in China: the login screen asks for the agreement first): its row opens the
 * module's live screen, whose settings reach the module's alarm settings of the camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class MainAppCameraTest {
	/**
	 * Twelve characters long, as the class comment requires; it is registered with StandInDevice,
	 * and after each test it is removed from the channel manager and from the account.
	 */
	private static final String HS = "HSCAM0000001";
	private String[] account;
	private Activity_0604_PlayActivity play;

	/** The app's static state as a new process has it; an account. */
	@Before
	public void newProcess() throws Exception {
		// The entry may already exist from an earlier test in the same run, so it is only added
		// when absent.
		if (StandInDevice.get(HS) == null)
			StandInDevice.add(HS, "admin", 1);
		// These statics keep their values between tests in one JVM, so they are set back here; a
		// login token or device list left by an earlier test would otherwise carry over.
		MyActivityMix_UbiaApplication.isHttpLogin = true;
		RetrofitRxJavaNetWorkUtils.mLoginToken = null;
		MainCameraFragment.DeviceList.clear();
		MainCameraFragment.mainCameraFragment = null;
		// Index 0 is typed as the login name and index 1 is passed as the token in the cloud
		// calls.
		account = CloudAccounts.register();
	}

	@After
	public void releaseTheCamera() throws Exception {
		Cloud0604.end();
		CPPPPIPCChannelManagement.getInstance().removeCameraItem(HS);
		// Takes the camera off the account, so the next test's addDevice starts from an account
		// without it.
		CloudAccounts.call("delDevice", "token", account[1], "cpuid", HS);
		RetrofitRxJavaNetWorkUtils.mLoginToken = "";
	}

	/** The account holding the camera with the password given, logged in from the launcher; the camera's row tapped once on line. */
	private void live(String password) throws Exception {
		// The camera is put on the account before login, so the list fetched after logging in
		// already holds it; the password given is the one the app will try when it connects.
		CloudAccounts.call("addDevice", "token", account[1], "cpuid", HS, "cname", "porch", "cpasswd", password, "type", "0", "ac", "admin");
		MyActivityMix_SmartLockLoginActivity login = (MyActivityMix_SmartLockLoginActivity) AppStartTest.startFromLauncher();
		// On this first start the login screen shows the agreement dialog, and it has to be
		// accepted before the form is used.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
		type(login, R.id.login_account_edit, account[0]);
		type(login, R.id.pwd_edit, "secret");
		// The privacy row is tapped before the login button, in the order a user would follow.
		click(login.findViewById(R.id.private_tv_ll));
		click(login.findViewById(R.id.login_tv));
		// The main screen is built by hand from the intent the login screen started.
		MyActivityMix_MainActivity main = Robolectric.buildActivity(MyActivityMix_MainActivity.class, Cloud0604.started(login)).setup().get();
		click(main.findViewById(R.id.all_device));
		ListView list = main.findViewById(R.id.sort_pull_refresh_list);
		// Waits for a row whose status reads "Online", so the tap below opens a live screen with a
		// camera to connect to.
		idleUntil(() -> list.getChildCount() > 0 && "Online".equals(((TextView) list.getChildAt(0).findViewById(R.id.connection_status_tv)).getText().toString()));
		list.performItemClick(list.getChildAt(0), 0, 0);
		play = Cloud0604.live(Cloud0604.started(main));
		assertEquals("porch", ((TextView) play.findViewById(R.id.id_0604_title)).getText().toString());
	}

	/** The alarm settings, their readings from the camera (each on its own thread) shown. */
	private static Activity_0604_AcAlertSettings alarms(Intent intent) throws InterruptedException {
		Activity_0604_AcAlertSettings alarms = Robolectric.buildActivity(Activity_0604_AcAlertSettings.class, intent).setup().get();
		String threads = Activity_0604_AcAlertSettings.class.getName();
		// Each reading runs on a thread whose class is nested in the activity, so its name begins
		// with the activity's name (Outer$1 and the like); the screen counts as loaded once no
		// such thread is alive.
		idleUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().startsWith(threads)));
		// Running the main looper applies whatever the finished readers left on it before the
		// switches are read.
		ShadowLooper.idleMainLooper();
		return alarms;
	}

	private static boolean videoLossAlarm(Activity_0604_AcAlertSettings alarms) {
		return ((CompoundButton) alarms.findViewById(R.id.id_0604_toggle_video_lose_switch)).isChecked();
	}

	@Test
	public void theVideoLossAlarmSwitchedFromTheLiveScreenReadsBack() throws Exception {
		live("admin");
		click(play.findViewById(R.id.id_0604_btn_setting));
		ShadowActivity.IntentForResult set = shadowOf(play).getNextStartedActivityForResult();
		Activity_0604_CameraSetActivity settings = Robolectric.buildActivity(Activity_0604_CameraSetActivity.class, set.intent).setup().get();
		click(settings.findViewById(R.id.id_0604_ll_common_alarm));
		Activity_0604_AcAlertSettings alarms = alarms(Cloud0604.started(settings));
		// The switch's state is taken first, so the test passes whatever the camera held before.
		boolean was = videoLossAlarm(alarms);
		ShadowToast.reset();
		click(alarms.findViewById(R.id.id_0604_toggle_video_lose_switch));
		assertEquals(alarms.getString(R.string.modify_string_success), Cloud0604.toast());
		// A second screen built from the same intent reads the camera again, so the check covers
		// what was stored and not just the switch's own state.
		assertEquals(!was, videoLossAlarm(alarms(alarms.getIntent())));
	}

	@Test
	public void aRefusedPasswordIsAskedForAgain() throws Exception {
		// Audio recording is granted up front, so the talk tap below is decided by the connection
		// and not by a permission prompt.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		live("wrong");
		Class_0604_PlayLayout layout = play.findViewById(R.id.id_0604_playLayout);
		// The camera refuses "wrong", so an AlertDialog with the password field has to be showing;
		// all three conditions are checked because the latest dialog may be another one.
		idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.camera_connect_pwd_et) != null);
		ShadowToast.reset();
		click(play.findViewById(R.id.id_0604_btn_talk));
		// While the password is still being asked for, talk gives only this toast.
		assertEquals(play.getString(com.libs.R.string.only_play_string_speak), Cloud0604.toast());

		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) ask.findViewById(R.id.camera_connect_pwd_et)).setText("admin");
		click(ask.findViewById(R.id.name_change_ok));
		idleUntil(() -> layout.isPlayed());
		// Once playing, the accepted password is kept on the device entry that MainCameraFragment
		// holds.
		assertEquals("admin", MainCameraFragment.getexistDevice(HS).viewPassword);
	}
}
