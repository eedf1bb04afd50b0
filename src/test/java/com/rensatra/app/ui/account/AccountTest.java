/*
 * Drives registration, login, password change, password reset and account deletion through the
 * account screens under the zh-rCN qualifier, with each test starting from the login screen that
 * loginScreen builds. Accounts are made either on the register screen or directly with ClientCore
 * calls. SMS codes are read back from CloudServer.sentCode, keyed by area code plus number. Each
 * later screen is built by Robolectric from the Intent the screen before it started, so clicks
 * must come in the order a user would make them. Success and failure are told apart by comparing
 * toasts with the app's own strings.
 */
package com.rensatra.app.ui.account;

import static com.rensatra.app.Cloud0604.click;
import static com.rensatra.app.Cloud0604.next;
import static com.rensatra.app.Cloud0604.started;
import static com.rensatra.app.Cloud0604.toast;
import static com.rensatra.app.Cloud0604.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.Player.web.websocket.ClientCore;
import com.rensatra.app.Cloud0604;
import com.rensatra.app.ui.Activity_0604_MainHomeActivity;
import com.wise.cloudstub.CloudServer;
import com.wise.telravio7.R;

import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The module's account screens, from the login screen its launcher entry opens, against the cloud
 * stand-in (in a Chinese locale, where phone accounts are offered).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AccountTest {
	/** A phone number of its own for each test: accounts stay on the cloud stand-in. */
	private final String phone = String.format("138%08d", new Random().nextInt(100000000));
	/**
	 * Built fresh for every test by loginScreen. Tests that need a second login screen build it
	 * from an Intent instead of reusing this one.
	 */
	private Activity_0604_UserLoginActivity login;

	@Before
	public void loginScreen() throws Exception {
		login = Cloud0604.loginScreen();
		// Clears toasts left from building the login screen, so the first toast check only sees
		// toasts from the test's own steps.
		ShadowToast.reset();
	}

	private static String text(int resId) {
		// Reads the string from the application's resources, so expected texts follow the zh-rCN
		// translation that @Config selects.
		return RuntimeEnvironment.getApplication().getString(resId);
	}

	/** An account of the phone number on the cloud (as the register screen makes it). */
	private void account(String pwd) throws Exception {
		// The code must be requested before registering, because CloudServer.sentCode only returns
		// a code the cloud has already sent. The full name is the area code joined to the number,
		// for example "86" + "13812345678" gives "8613812345678".
		Cloud0604.call(h -> ClientCore.getInstance().sendSecurityCode(0, phone, "86", h));
		Cloud0604.call(h -> ClientCore.getInstance().registerUser("86" + phone, pwd, "86", CloudServer.sentCode("86" + phone), h));
	}

	/** The user and password typed on the login screen, then its login button. */
	private static void login(Activity_0604_UserLoginActivity login, String user, String pwd) {
		// Both fields are set before the button is clicked, since the button reads them when it
		// runs.
		type(login, R.id.id_0604_login_username, user);
		type(login, R.id.id_0604_login_password, pwd);
		click(login.findViewById(R.id.id_0604_btnLogin));
	}

	/** The account logged in with, then the home screen's "mine" page, then its personal center. */
	private Activity_0604_UserManagerActivity personalCenter(String pwd) throws Exception {
		// Registers the account on the cloud directly, then logs in on the screen from
		// loginScreen. The steps must run in this order because each one starts the screen the
		// next one is built from.
		account(pwd);
		login(login, phone, pwd);
		Activity_0604_MainHomeActivity home = Cloud0604.home(started(login));
		// Child 3 of the inner tab strip is the "mine" page, where the personal center row is.
		click(((ViewGroup) ((ViewGroup) home.findViewById(R.id.id_0604_tab_layout)).getChildAt(1)).getChildAt(3));
		click(home.findViewById(R.id.id_0604_rl_personal_center));
		// Built from the Intent that the personal center click started on the home screen.
		Activity_0604_UserManagerActivity manager = Robolectric.buildActivity(Activity_0604_UserManagerActivity.class, started(home)).setup().get();
		// Drops the toasts from login and home, so the callers' first toast check reads only what
		// the personal center screens show.
		ShadowToast.reset();
		return manager;
	}

	@Test
	public void registersWithTheSmsCodeAndLogsIn() throws Exception {
		click(login.findViewById(R.id.id_0604_register_user));
		Intent started = shadowOf(login).getNextStartedActivity();
		// The register link has to open the register screen itself; the class name is compared
		// because the Intent is used to build it next.
		assertEquals(Activity_0604_UserRegisterActivity.class.getName(), started.getComponent().getClassName());

		Activity_0604_UserRegisterActivity reg = Robolectric.buildActivity(Activity_0604_UserRegisterActivity.class, started).setup().get();
		register(reg, "86", phone);
		// A successful registration closes the register screen and returns to the login screen the
		// test already holds.
		assertTrue(reg.isFinishing());

		// "secret1" is the password that register typed.
		login(login, phone, "secret1");
		assertEquals(Activity_0604_MainHomeActivity.class.getName(), next(login));
		// Shows that the logged-in user is named by the area code plus the number, not by the
		// number alone.
		assertEquals("86" + phone, ClientCore.getInstance().getUserInfo().getFullName());
	}

	@Test
	public void registersWithTheAreaCodeChosen() throws Exception {
		click(login.findViewById(R.id.id_0604_register_user));
		Activity_0604_UserRegisterActivity reg = Robolectric.buildActivity(Activity_0604_UserRegisterActivity.class, started(login)).setup().get();
		((Spinner) reg.findViewById(R.id.id_0604_sp_area_code)).setSelection(2); // +44
		// Keeps the random tail but changes the start. For example, "13812345678".substring(5) is
		// "345678", which gives "7700345678", a 10-digit number.
		String ukPhone = "7700" + phone.substring(5);
		// Passes "44" so that register looks up the code under "44" + ukPhone, the key this
		// spinner choice makes the screen send.
		register(reg, "44", ukPhone);
	}

	/** Registers the number on the register screen with the code the cloud sent to areaCode + number. */
	private void register(Activity_0604_UserRegisterActivity reg, String areaCode, String number) throws Exception {
		type(reg, R.id.id_0604_et_reg_phone_num_new, number);
		// The code is requested before moving on, and the success toast is checked first, because
		// sentCode has nothing to return until this step.
		click(reg.findViewById(R.id.id_0604_btn_get_code));
		assertEquals(text(com.libs.R.string.send_string_success), toast());
		click(reg.findViewById(R.id.id_0604_bt_next));
		// Reads the code the cloud sent to the joined key, for example "86" + "13812345678".
		type(reg, R.id.id_0604_et_code, CloudServer.sentCode(areaCode + number));
		type(reg, R.id.id_0604_et_pwd, "secret1");
		type(reg, R.id.id_0604_et_conpwd, "secret1");
		click(reg.findViewById(R.id.id_0604_btn_submit));
		// register_string_success only appears if the code, the password and its confirmation were
		// all accepted.
		assertEquals(text(com.libs.R.string.register_string_success), toast());
	}

	@Test
	public void aPhoneLoginKeepsItsAreaCodeForTheNextLogin() throws Exception {
		// The same 10-digit UK-style number as in registersWithTheAreaCodeChosen, made here
		// without the register screen.
		String ukPhone = "7700" + phone.substring(5);
		Cloud0604.call(h -> ClientCore.getInstance().sendSecurityCode(0, ukPhone, "44", h));
		// The account is named "44" + ukPhone, so only a login that carries area code 44 can find
		// it.
		Cloud0604.call(h -> ClientCore.getInstance().registerUser("44" + ukPhone, "secret1", "44", CloudServer.sentCode("44" + ukPhone), h));
		// The login-type button is clicked before the area code is chosen, since the spinner is
		// set only after this click.
		click(login.findViewById(R.id.id_0604_iv_login_type));
		((Spinner) login.findViewById(R.id.id_0604_sp_area_code)).setSelection(2); // +44
		// Runs work posted by the spinner selection before the fields are typed, so the chosen
		// area code is in place when the button is clicked.
		ShadowLooper.idleMainLooper();
		login(login, ukPhone, "secret1");
		assertEquals(Activity_0604_MainHomeActivity.class.getName(), next(login));

		// the login screen again, as after logging out: the account it keeps, then its login button
		Activity_0604_UserLoginActivity again = Robolectric.buildActivity(Activity_0604_UserLoginActivity.class).setup().get();
		// Nothing is typed, so this login succeeds only if the screen filled in the kept number
		// and area code itself.
		click(again.findViewById(R.id.id_0604_btnLogin));
		assertEquals(Activity_0604_MainHomeActivity.class.getName(), next(again));
	}

	@Test
	public void aWrongPasswordOrCodeIsRefused() throws Exception {
		account("secret1");
		// The account exists, but its password was "secret1".
		login(login, phone, "secret2");
		assertEquals(text(com.libs.R.string.login_string_failed), toast());
		// A null next activity means the failed login left the user on the login screen.
		assertNull(shadowOf(login).getNextStartedActivity());

		click(login.findViewById(R.id.id_0604_register_user));
		Activity_0604_UserRegisterActivity reg = Robolectric.buildActivity(Activity_0604_UserRegisterActivity.class, started(login)).setup().get();
		// A number that is too short is refused before any code is requested.
		type(reg, R.id.id_0604_et_reg_phone_num_new, "12345");
		click(reg.findViewById(R.id.id_0604_btn_get_code));
		assertEquals(text(com.libs.R.string.phone_string_error), toast());
		// No code was requested for this number, so the code typed below does not match one the
		// cloud sent.
		type(reg, R.id.id_0604_et_reg_phone_num_new, "13900000000");
		click(reg.findViewById(R.id.id_0604_bt_next));
		type(reg, R.id.id_0604_et_code, "000000");
		type(reg, R.id.id_0604_et_pwd, "secret1");
		type(reg, R.id.id_0604_et_conpwd, "secret1");
		click(reg.findViewById(R.id.id_0604_btn_submit));
		assertEquals(text(com.libs.R.string.register_string_failed), toast());
		// The register screen stays open after a failed submission, so the user can correct the
		// fields.
		assertTrue(!reg.isFinishing());
	}

	@Test
	public void changesThePasswordOnlyWithTheOldOne() throws Exception {
		Activity_0604_UserManagerActivity manager = personalCenter("secret1");
		click(manager.findViewById(R.id.id_0604_ll_modify_pwd));
		Activity_0604_ModifyPwdActivity modify = Robolectric.buildActivity(Activity_0604_ModifyPwdActivity.class, started(manager)).setup().get();
		// A wrong old password has to be refused before the new passwords are compared.
		type(modify, R.id.id_0604_et_old_pwd, "secret9");
		type(modify, R.id.id_0604_et_new_pwd, "secret2");
		type(modify, R.id.id_0604_et_new_conpwd, "secret2");
		click(modify.findViewById(R.id.id_0604_btn_submit));
		assertEquals(text(R.string.password_string_error), toast());
		// Only the old password and the confirmation are retyped; the new password "secret2" is
		// kept from before.
		type(modify, R.id.id_0604_et_old_pwd, "secret1");
		type(modify, R.id.id_0604_et_new_conpwd, "secret3");
		click(modify.findViewById(R.id.id_0604_btn_submit));
		// With the old password right, a confirmation that differs from the new one gets its own
		// error.
		assertEquals(text(com.libs.R.string.pwd_not_same_string_error), toast());
		type(modify, R.id.id_0604_et_new_conpwd, "secret2");
		click(modify.findViewById(R.id.id_0604_btn_submit));
		assertEquals(text(com.libs.R.string.modify_string_success), toast());
		// The screen closes once the cloud accepts the change.
		assertTrue(modify.isFinishing());

		// logged out from the personal center, in again with the new password
		click(manager.findViewById(R.id.id_0604_bt_logout));
		// Logging out starts the login screen; the login below proves the cloud now takes
		// "secret2".
		Activity_0604_UserLoginActivity again = Robolectric.buildActivity(Activity_0604_UserLoginActivity.class, started(manager)).setup().get();
		login(again, phone, "secret2");
		assertEquals(Activity_0604_MainHomeActivity.class.getName(), next(again));
	}

	@Test
	public void resetsTheForgottenPasswordWithTheSmsCode() throws Exception {
		account("secret1");
		click(login.findViewById(R.id.id_0604_forget_password));
		ActivityController<Activity_0604_ForgetPwdActivity> screen = Robolectric.buildActivity(Activity_0604_ForgetPwdActivity.class, started(login)).setup();
		Activity_0604_ForgetPwdActivity forget = screen.get();
		type(forget, R.id.id_0604_et_reg_phone_num_new, phone);
		click(forget.findViewById(R.id.id_0604_btn_get_code));
		assertEquals(text(com.libs.R.string.send_string_success), toast());
		click(forget.findViewById(R.id.id_0604_bt_next));
		// A code no one was sent; the reset has to fail, which shows the cloud checks the code.
		type(forget, R.id.id_0604_et_code, "000000");
		type(forget, R.id.id_0604_et_pwd, "secret2");
		type(forget, R.id.id_0604_et_conpwd, "secret2");
		click(forget.findViewById(R.id.id_0604_btn_submit));
		assertEquals(text(com.libs.R.string.modify_string_failed), toast());
		// Only the code field is retyped; the new passwords from before stay in place.
		type(forget, R.id.id_0604_et_code, CloudServer.sentCode("86" + phone));
		click(forget.findViewById(R.id.id_0604_btn_submit));
		assertEquals(text(com.libs.R.string.modify_string_success), toast());
		Intent started = shadowOf(forget).getNextStartedActivity();
		// After a reset the login screen is started with the number under "uname", so the user
		// does not have to type it again.
		assertEquals(phone, started.getStringExtra("uname"));

		Activity_0604_UserLoginActivity again = Robolectric.buildActivity(Activity_0604_UserLoginActivity.class, started).setup().get();
		// The login works without typing, using the new password.
		click(again.findViewById(R.id.id_0604_btnLogin));
		assertEquals(Activity_0604_MainHomeActivity.class.getName(), next(again));
		// ends the code's 2 minute countdown, which holds the app's serial AsyncTask queue
		screen.destroy();
	}

	@Test
	public void deletesTheAccountOnlyWithItsPassword() throws Exception {
		Activity_0604_UserManagerActivity manager = personalCenter("secret1");
		click(manager.findViewById(R.id.id_0604_ll_unregister));
		Activity_0604_UnRegisterActivity unregister = Robolectric.buildActivity(Activity_0604_UnRegisterActivity.class,
				shadowOf(manager).getNextStartedActivity()).setup().get();
		type(unregister, R.id.id_0604_et_pwd, "secret9");
		confirm(unregister);
		// A wrong password is refused and the account survives, since the right password below
		// still deletes it.
		assertEquals(text(R.string.password_string_error), toast());
		type(unregister, R.id.id_0604_et_pwd, "secret1");
		confirm(unregister);
		assertEquals(text(com.libs.R.string.delete_string_success), toast());
		// Deleting the account sends the user back to the login screen.
		Intent loginAgain = started(unregister);
		assertEquals(Activity_0604_UserLoginActivity.class.getName(), loginAgain.getComponent().getClassName());

		login(Robolectric.buildActivity(Activity_0604_UserLoginActivity.class, loginAgain).setup().get(), phone, "secret1");
		// A login with the old password now fails, which shows the account is gone from the cloud
		// and not just logged out.
		assertEquals(text(com.libs.R.string.login_string_failed), toast());
	}

	/** The unregister button, then OK in its question dialog. */
	private static void confirm(Activity a) {
		click(a.findViewById(R.id.id_0604_next_btn));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the work posted by the confirmation run before the caller checks the toast.
		ShadowLooper.idleMainLooper();
	}
}
