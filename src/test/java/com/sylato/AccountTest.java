/*
 * Drives the account screens through Robolectric against the cloud that CloudServer and
 * CloudAccounts answer for. Each test registers its own phone number, goes through login and
 * checks which screen the app lands on. The open helper keeps one login screen controller for the
 * whole test: it stops that screen behind every screen it opens and restarts it for logIn, so
 * logIn only works after register or open has run. Static app state is reset before each test, and
 * again in the middle of some tests to imitate a restart before AppStartTest.startFromLauncher.
 */
package com.sylato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sylato.base.Constants;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ShareDevice;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.wise.cloudstub.CloudServer;
import com.wise.telravio7.R;

import java.io.IOException;
import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An account on the cloud stand-in: registered on the register screen, logged in on the login
 * screen, its devices on the main screen; the refusals, the splash's login with what is stored,
 * the logout from the side menu and the password reset.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private static final String PASSWORD = "Secret123";
	private static final String CAMERA = "STANDIN-000001-CAMER";
	/**
	 * Counts instances across the whole run; JUnit builds a new instance for every test, so each
	 * test gets its own phone number.
	 */
	private static int accounts;
	/**
	 * The first instance gets 13900001000 + 1 = 13900001001 and the next gets 13900001002, so no
	 * test registers a number the cloud already holds.
	 */
	private final String phone = String.valueOf(13900001000L + ++accounts);
	/**
	 * Null until the first open; after that the same login screen is stopped and restarted instead
	 * of being built again.
	 */
	private ActivityController<MyActivityMix_SmartLockLoginActivity> login;
	/** The token of the account the camera was added to, if any. */
	private String cameraAccount;

	/** The app's static state as a new process has it (it outlives one test in the sandbox). */
	@Before
	public void newProcess() {
		// Also called in the middle of tests, so the following launch finds no token or device
		// list in memory and must work only from what the preferences hold.
		MyActivityMix_UbiaApplication.isHttpLogin = true;
		RetrofitRxJavaNetWorkUtils.mLoginToken = null;
		MainCameraFragment.DeviceList.clear();
		MainCameraFragment.mainCameraFragment = null;
	}

	@After
	public void forgetTheCamera() throws IOException {
		// Runs after every test, whether or not the camera was added; the local list entry is
		// removed first, then the cloud entry.
		CPPPPIPCChannelManagement.getInstance().removeCameraItem(CAMERA);
		// the camera leaves the account: held by it, no other account could add it
		if (cameraAccount != null) {
			CloudAccounts.call("delDevice", "token", cameraAccount, "cpuid", CAMERA);
		}
	}

	/**
	 * Checks once before waiting, so a condition that is already true costs nothing. Otherwise it
	 * makes up to 100 rounds of a 20 ms real sleep, which lets background replies arrive, plus 100
	 * ms of main looper time, which runs the callbacks posted to it. That is at most about 2 s of
	 * real time and 10 s of looper time.
	 */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		boolean met = condition.getAsBoolean();
		for (int i = 0; i < 100 && !met; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			met = condition.getAsBoolean();
		}
		assertTrue("timed out", met);
	}

	private static Intent nextScreen(Activity from) throws InterruptedException {
		Intent[] next = new Intent[1];
		// getNextStartedActivity takes the intent off Robolectric's queue, so it is kept in the
		// array when found; asking a second time would return null.
		await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Opens the screen that a view of the login screen leads to; the login screen goes behind it. */
	private <T extends Activity> T open(int view, Class<T> screen) throws InterruptedException {
		// setup runs create, start and resume; later calls only restart the stopped screen.
		if (login == null) {
			login = Robolectric.buildActivity(MyActivityMix_SmartLockLoginActivity.class).setup();
		} else {
			login.restart().resume();
		}
		login.get().findViewById(view).performClick();
		Intent next = nextScreen(login.get());
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// Stopped the way Android stops a screen that another covers; logIn and the next open rely
		// on it being stopped when they restart it.
		login.pause().stop();
		// Built from the same intent, so the extras the login screen put into it reach the new
		// screen.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** Asks for the SMS code on the register or reset screen, and returns the code sent. */
	private String sendCode(Activity screen) throws InterruptedException {
		type(screen, R.id.login_account_edit, phone);
		screen.findViewById(R.id.send_code_tv).performClick();
		// The request goes out on a background call; the cloud records the code for the phone once
		// it has been sent.
		await(() -> CloudServer.sentCode(phone) != null);
		return CloudServer.sentCode(phone);
	}

	/** Registers the phone on the register screen with the code typed (null: the one sent). */
	private MyActivityMix_SmartLockRegisteredActivity register(String code) throws InterruptedException {
		MyActivityMix_SmartLockRegisteredActivity screen = open(R.id.registered_tv, MyActivityMix_SmartLockRegisteredActivity.class);
		String sent = sendCode(screen);
		type(screen, R.id.yzm_edit, code == null ? sent : code);
		type(screen, R.id.nickname_edit, "Ann");
		type(screen, R.id.email_edit, "ann" + phone + "@mail.example");
		type(screen, R.id.pwd_edit, PASSWORD);
		screen.findViewById(R.id.login_tv).performClick();
		// Only a correct code closes the screen; with a wrong code the screen stays open, so
		// waiting here would time out.
		if (code == null) {
			await(screen::isFinishing);
		}
		return screen;
	}

	/** Waits for the screen's message that the cloud refused the request. */
	private static void awaitRefusal() throws InterruptedException {
		// errorCode is read on every poll, so the expected text follows the code of the latest
		// refused request; for code 1006 the toast reads the failure string followed by " (1006)".
		await(() -> (MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_CaoZuoShiBai) + " ("
				+ RetrofitRxJavaNetWorkUtils.errorCode + ")").equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Back on the login screen: the account and password typed, the privacy box ticked, login. */
	private void logIn(String password) {
		// Needs the login screen to be stopped first, which is the state open leaves it in.
		login.restart().resume();
		type(login.get(), R.id.login_account_edit, phone);
		type(login.get(), R.id.pwd_edit, password);
		login.get().findViewById(R.id.private_tv_ll).performClick();
		login.get().findViewById(R.id.login_tv).performClick();
	}

	/** A registered account logged in; returns the main screen's intent. */
	private Intent loggedIn() throws InterruptedException {
		register(null);
		logIn(PASSWORD);
		// Returns the main screen's intent rather than a built activity; callers build the
		// activity themselves when they need it.
		Intent main = nextScreen(login.get());
		assertEquals(MyActivityMix_MainActivity.class.getName(), main.getComponent().getClassName());
		return main;
	}

	@Test
	public void registersLogsInAndSeesTheAccountsDevices() throws Exception {
		Intent main = loggedIn();
		// The email typed at registration reached the cloud.
		assertEquals("ann" + phone + "@mail.example", CloudServer.email(phone));
		// a camera added to the account as the add-device screens add it
		boolean[] added = new boolean[1];
		// Only the add callback matters here; the other three are left empty.
		RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(new RetrofitRxjavaDeviceIneterface() {
			public void addDeviceCallback(String uid, boolean isSuccess) {
				added[0] = isSuccess;
			}
			public void addShareDeviceCallback(String uid, boolean isSuccess) {
			}
			public void getDeviceInfoCallback(DeviceInfo deviceInfo) {
			}
			public void getSharelistCallback(List<ShareDevice> list) {
			}
		});
		// The third argument becomes the name the device list shows below.
		RetrofitRxJavaNetWorkUtils.getInstance().addDevice(CAMERA, "admin", "front door", "admin", 0);
		await(() -> added[0]);
		// Read after the add has succeeded, so it is the token of the logged-in account;
		// forgetTheCamera uses it to take the camera off the cloud.
		cameraAccount = RetrofitRxJavaNetWorkUtils.mLoginToken;
		MyActivityMix_MainActivity screen = Robolectric.buildActivity(MyActivityMix_MainActivity.class, main).setup().get();
		// The device list fills asynchronously; the wait passes once the first row shows the name
		// given when the camera was added.
		screen.findViewById(R.id.all_device).performClick();
		ListView list = screen.findViewById(R.id.sort_pull_refresh_list);
		await(() -> list.getChildCount() > 0
				&& "front door".equals(((TextView) list.getChildAt(0).findViewById(R.id.cameraListItemPrimary)).getText().toString()));
	}

	@Test
	public void aWrongCodeIsRefusedAndTheRegisterScreenStays() throws Exception {
		// 000000 differs from the code that was sent, so register does not wait for the screen to
		// close.
		MyActivityMix_SmartLockRegisteredActivity screen = register("000000");
		awaitRefusal();
		assertFalse(screen.isFinishing());
	}

	@Test
	public void aWrongPasswordIsRefusedAndTheLoginScreenStays() throws Exception {
		register(null);
		logIn("Wrong1234");
		awaitRefusal();
		// No screen was started, so the login screen is still the one shown.
		assertNull(shadowOf(login.get()).getNextStartedActivity());
	}

	@Test
	public void aLoginWithoutRememberingKeepsNoPassword() throws Exception {
		loggedIn();
		// The stored value begins with the phone number; without remembering, the password must
		// not appear in it.
		String stored = PreferenceUtil.getInstance().getString(Constants.Re_LOGIN_USER_ACCOUNT_AND_PWD);
		assertTrue(stored.startsWith(phone));
		assertFalse(stored.contains(PASSWORD));
	}

	@Test
	public void theNextStartLogsInWithTheStoredToken() throws Exception {
		loggedIn();
		// Clears the token held in memory, so the launch can only log in with the token the login
		// stored in the preferences.
		newProcess();
		assertEquals(MyActivityMix_MainActivity.class, AppStartTest.startFromLauncher().getClass());
	}

	@Test
	public void theNextStartLogsInWithTheRememberedAccount() throws Exception {
		register(null);
		String key = Constants.Re_LOGIN_USER_ACCOUNT_AND_PWD;
		// The key doubles as the separator: phone, key, password, key, then TRUE; with phone
		// 13900001001 that is 13900001001, the key, Secret123, the key, TRUE.
		PreferenceUtil.getInstance().putString(key, phone + key + PASSWORD + key + "TRUE");
		assertEquals(MyActivityMix_MainActivity.class, AppStartTest.startFromLauncher().getClass());
	}

	@Test
	public void aStaleStoredTokenLeadsToTheLoginScreen() throws Exception {
		// A user id and token the cloud does not know; the launch tries them and, once refused,
		// falls back to the login screen.
		PreferenceUtil.getInstance().putString(Constants.LOGINUSERID, "1");
		PreferenceUtil.getInstance().putString(Constants.LOGINTOKEN, "stale");
		assertEquals(MyActivityMix_SmartLockLoginActivity.class, AppStartTest.startFromLauncher().getClass());
	}

	@Test
	public void loggingOutFromTheSideMenuLeadsBackToTheLoginScreen() throws Exception {
		MyActivityMix_MainActivity main = Robolectric.buildActivity(MyActivityMix_MainActivity.class, loggedIn()).setup().get();
		// The quit row sits inside the side menu, so the menu is opened first.
		main.getSlidingMenu().showMenu();
		main.findViewById(R.id.velbevo_quit).performClick();
		// the menu ends the process once the login screen is opened: here it stops at the exit
		CountDownLatch exit = new CountDownLatch(1);
		// Installed only around the dialog's confirm click; checkPermission allows everything,
		// including removing this manager again in finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// Counted down before throwing, so the wait below sees the exit request even
				// though the throw stops the exit.
				exit.countDown();
				throw new SecurityException("the test's JVM goes on");
			}
		});
		try {
			// This is the quit row's confirm dialog; its positive button logs out and then asks
			// the process to exit.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			await(() -> exit.getCount() == 0);
		} finally {
			// Removed even on failure, so later tests run with no manager installed.
			System.setSecurityManager(null);
		}
		// The login screen was started before the exit request.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(MyActivityMix_SmartLockLoginActivity.class.getName(), next.getComponent().getClassName());
		// A relaunch now lands on the login screen, because the logout left nothing the launch
		// could log in with.
		newProcess();
		assertEquals(MyActivityMix_SmartLockLoginActivity.class, AppStartTest.startFromLauncher().getClass());
	}

	@Test
	public void aForgottenPasswordIsResetWithAnSmsCode() throws Exception {
		register(null);
		// Reached from the login screen's forgotten-password link.
		MyActivityMix_SmartLockNewPasswordActivity reset = open(R.id.forget_pwd_tv, MyActivityMix_SmartLockNewPasswordActivity.class);
		type(reset, R.id.yzm_edit, sendCode(reset));
		type(reset, R.id.new_pwd_edit, "Newer4567");
		// On the reset screen this id is the confirm button.
		reset.findViewById(R.id.registered_tv).performClick();
		// The screen closing marks the reset as done.
		await(reset::isFinishing);
		// The new password now logs in, so the old password was replaced.
		logIn("Newer4567");
		assertEquals(MyActivityMix_MainActivity.class.getName(), nextScreen(login.get()).getComponent().getClassName());
	}
}
