package com.rensatra.app.ui.account;

import static com.rensatra.app.Cloud0604.click;
import static com.rensatra.app.Cloud0604.next;
import static com.rensatra.app.Cloud0604.toast;
import static com.rensatra.app.Cloud0604.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.Player.web.websocket.ClientCore;
import com.libs.module.Class_0604_AccountModule;
import com.libs.module.Class_0604_IModel;
import com.libs.utils.Class_0604_StreamData;
import com.rensatra.app.Cloud0604;
import com.rensatra.app.ui.Activity_0604_MainHomeActivity;
import com.wise.cloudstub.CloudServer;
import com.wise.telravio7.R;

import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The module's account screens against the cloud stand-in (in a Chinese locale, where phone accounts are offered). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AccountTest {
	/** A phone number of its own for each test: accounts stay on the cloud stand-in. */
	private final String phone = String.format("138%08d", new Random().nextInt(100000000));

	@Before
	public void cloud() throws Exception {
		Cloud0604.start();
		ShadowToast.reset();
	}

	private static String text(int resId) {
		return RuntimeEnvironment.getApplication().getString(resId);
	}

	/** An account of the phone number on the cloud, logged in as the module does it. */
	private void account(String pwd) throws Exception {
		Cloud0604.call(h -> ClientCore.getInstance().sendSecurityCode(0, phone, "86", h));
		Cloud0604.call(h -> ClientCore.getInstance().registerUser("86" + phone, pwd, "86", CloudServer.sentCode("86" + phone), h));
		AtomicReference<Integer> done = new AtomicReference<>();
		Class_0604_AccountModule.login(RuntimeEnvironment.getApplication(), 0, phone, pwd, "86", true, Class_0604_StreamData.WEB_HOST,
				new Class_0604_IModel.ResultListener<Integer, Integer>() {
					public void onSucceed(Integer m) { done.set(m); }
					public void onFailed(Integer m) { done.set(m); }
				});
		Cloud0604.idleUntil(() -> done.get() != null);
		assertEquals((Integer) com.libs.R.string.login_string_success, done.get());
	}

	private Activity_0604_UserLoginActivity login(String user, String pwd) {
		Activity_0604_UserLoginActivity login = Robolectric.buildActivity(Activity_0604_UserLoginActivity.class).setup().get();
		type(login, R.id.id_0604_login_username, user);
		type(login, R.id.id_0604_login_password, pwd);
		click(login.findViewById(R.id.id_0604_btnLogin));
		return login;
	}

	@Test
	public void registersWithTheSmsCodeAndLogsIn() throws Exception {
		Activity_0604_UserLoginActivity login = Robolectric.buildActivity(Activity_0604_UserLoginActivity.class).setup().get();
		click(login.findViewById(R.id.id_0604_register_user));
		Intent started = shadowOf(login).getNextStartedActivity();
		assertEquals(Activity_0604_UserRegisterActivity.class.getName(), started.getComponent().getClassName());

		Activity_0604_UserRegisterActivity reg = Robolectric.buildActivity(Activity_0604_UserRegisterActivity.class, started).setup().get();
		type(reg, R.id.id_0604_et_reg_phone_num_new, phone);
		click(reg.findViewById(R.id.id_0604_btn_get_code));
		assertEquals(text(com.libs.R.string.send_string_success), toast());
		click(reg.findViewById(R.id.id_0604_bt_next));
		type(reg, R.id.id_0604_et_code, CloudServer.sentCode("86" + phone));
		type(reg, R.id.id_0604_et_pwd, "secret1");
		type(reg, R.id.id_0604_et_conpwd, "secret1");
		click(reg.findViewById(R.id.id_0604_btn_submit));
		assertEquals(text(com.libs.R.string.register_string_success), toast());
		assertTrue(reg.isFinishing());

		login(phone, "secret1");
		assertEquals(Activity_0604_MainHomeActivity.class.getName(), next(login));
		assertEquals("86" + phone, ClientCore.getInstance().getUserInfo().getFullName());
	}

	@Test
	public void aWrongPasswordOrCodeIsRefused() throws Exception {
		account("secret1");
		Activity_0604_UserLoginActivity login = login(phone, "secret2");
		assertEquals(text(com.libs.R.string.login_string_failed), toast());
		assertNull(shadowOf(login).getNextStartedActivity());

		Activity_0604_UserRegisterActivity reg = Robolectric.buildActivity(Activity_0604_UserRegisterActivity.class).setup().get();
		type(reg, R.id.id_0604_et_reg_phone_num_new, "12345");
		click(reg.findViewById(R.id.id_0604_btn_get_code));
		assertEquals(text(com.libs.R.string.phone_string_error), toast());
		type(reg, R.id.id_0604_et_reg_phone_num_new, "13900000000");
		click(reg.findViewById(R.id.id_0604_bt_next));
		type(reg, R.id.id_0604_et_code, "000000");
		type(reg, R.id.id_0604_et_pwd, "secret1");
		type(reg, R.id.id_0604_et_conpwd, "secret1");
		click(reg.findViewById(R.id.id_0604_btn_submit));
		assertEquals(text(com.libs.R.string.register_string_failed), toast());
		assertTrue(!reg.isFinishing());
	}

	@Test
	public void changesThePasswordOnlyWithTheOldOne() throws Exception {
		account("secret1");
		Activity_0604_ModifyPwdActivity modify = Robolectric.buildActivity(Activity_0604_ModifyPwdActivity.class).setup().get();
		type(modify, R.id.id_0604_et_old_pwd, "secret9");
		type(modify, R.id.id_0604_et_new_pwd, "secret2");
		type(modify, R.id.id_0604_et_new_conpwd, "secret2");
		click(modify.findViewById(R.id.id_0604_btn_submit));
		assertEquals(text(R.string.password_string_error), toast());
		type(modify, R.id.id_0604_et_old_pwd, "secret1");
		type(modify, R.id.id_0604_et_new_conpwd, "secret3");
		click(modify.findViewById(R.id.id_0604_btn_submit));
		assertEquals(text(com.libs.R.string.pwd_not_same_string_error), toast());
		type(modify, R.id.id_0604_et_new_conpwd, "secret2");
		click(modify.findViewById(R.id.id_0604_btn_submit));
		assertEquals(text(com.libs.R.string.modify_string_success), toast());
		assertTrue(modify.isFinishing());

		assertEquals(Activity_0604_MainHomeActivity.class.getName(), next(login(phone, "secret2")));
	}

	@Test
	public void resetsTheForgottenPasswordWithTheSmsCode() throws Exception {
		account("secret1");
		ActivityController<Activity_0604_ForgetPwdActivity> screen = Robolectric.buildActivity(Activity_0604_ForgetPwdActivity.class).setup();
		Activity_0604_ForgetPwdActivity forget = screen.get();
		type(forget, R.id.id_0604_et_reg_phone_num_new, phone);
		click(forget.findViewById(R.id.id_0604_btn_get_code));
		assertEquals(text(com.libs.R.string.send_string_success), toast());
		click(forget.findViewById(R.id.id_0604_bt_next));
		type(forget, R.id.id_0604_et_code, "000000");
		type(forget, R.id.id_0604_et_pwd, "secret2");
		type(forget, R.id.id_0604_et_conpwd, "secret2");
		click(forget.findViewById(R.id.id_0604_btn_submit));
		assertEquals(text(com.libs.R.string.modify_string_failed), toast());
		type(forget, R.id.id_0604_et_code, CloudServer.sentCode("86" + phone));
		click(forget.findViewById(R.id.id_0604_btn_submit));
		assertEquals(text(com.libs.R.string.modify_string_success), toast());
		Intent started = shadowOf(forget).getNextStartedActivity();
		assertEquals(phone, started.getStringExtra("uname"));

		Activity_0604_UserLoginActivity login = Robolectric.buildActivity(Activity_0604_UserLoginActivity.class, started).setup().get();
		click(login.findViewById(R.id.id_0604_btnLogin));
		assertEquals(Activity_0604_MainHomeActivity.class.getName(), next(login));
		// ends the code's 2 minute countdown, which holds the app's serial AsyncTask queue
		screen.destroy();
	}

	@Test
	public void deletesTheAccountOnlyWithItsPassword() throws Exception {
		account("secret1");
		Activity_0604_UserManagerActivity manager = Robolectric.buildActivity(Activity_0604_UserManagerActivity.class).setup().get();
		click(manager.findViewById(R.id.id_0604_ll_unregister));
		Activity_0604_UnRegisterActivity unregister = Robolectric.buildActivity(Activity_0604_UnRegisterActivity.class,
				shadowOf(manager).getNextStartedActivity()).setup().get();
		type(unregister, R.id.id_0604_et_pwd, "secret9");
		confirm(unregister);
		assertEquals(text(R.string.password_string_error), toast());
		type(unregister, R.id.id_0604_et_pwd, "secret1");
		confirm(unregister);
		assertEquals(text(com.libs.R.string.delete_string_success), toast());
		assertEquals(Activity_0604_UserLoginActivity.class.getName(), next(unregister));

		login(phone, "secret1");
		assertEquals(text(com.libs.R.string.login_string_failed), toast());
	}

	/** The unregister button, then OK in its question dialog. */
	private static void confirm(Activity a) {
		click(a.findViewById(R.id.id_0604_next_btn));
		((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}
}
