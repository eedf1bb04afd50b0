/*
 * The static fields hold the current login for the whole process. load fills them from preferences
 * at start, login and the logout calls change them, and save writes them back. Every cloud call
 * goes through the ClientCore singleton, and both logins call setupHost first so the client knows
 * the host, port, device id and language.
 */
package com.libs.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.Player.web.response.ResponseCommon;
import com.Player.web.websocket.ClientCore;
import com.libs.R;
import com.libs.utils.Class_0604_AppUtils;
import com.libs.utils.Class_0604_CommonData;
import com.libs.utils.Class_0604_StreamData;

/**
 * The user account: the remembered login (kept in preferences) and the account calls on the
 * cloud. Results are string resource ids, delivered on the main thread.
 */
public class Class_0604_AccountModule {
	private static final String PREFS = "account_0604";
	/** 0 user name, 1 WeChat, 2 phone number. */
	public static int loginType;
	/**
	 * Empty until load or a login sets it; logoutUserAccount empties it again.
	 */
	public static String account = "";
	public static String userPwd = "";
	public static String areacode = "";
	public static boolean isRememberPwd;
	/** Log in at start with the remembered account, set after a login that remembered the password. */
	public static boolean autoLogin;
	/** Open the sound when live play starts. */
	public static boolean playDefaultAudio;

	public static void load(Application application) {
		// Missing keys fall back to an empty login with every flag off, as on a first start.
		SharedPreferences sp = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		loginType = sp.getInt("loginType", 0);
		account = sp.getString("account", "");
		userPwd = sp.getString("userPwd", "");
		areacode = sp.getString("areacode", "");
		isRememberPwd = sp.getBoolean("isRememberPwd", false);
		autoLogin = sp.getBoolean("autoLogin", false);
		playDefaultAudio = sp.getBoolean("playDefaultAudio", false);
	}

	public static void save(Context context) {
		// The password is stored only when it is to be remembered, so otherwise userPwd comes back
		// empty after load.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putInt("loginType", loginType)
				.putString("account", account)
				.putString("userPwd", isRememberPwd ? userPwd : "")
				.putString("areacode", areacode)
				.putBoolean("isRememberPwd", isRememberPwd)
				.putBoolean("autoLogin", autoLogin)
				.putBoolean("playDefaultAudio", playDefaultAudio)
				.apply();
	}

	/** Logs in to the cloud at host; the user's folders are set up and the account remembered. */
	public static void login(final Context context, final int type, final String user, final String pwd, final String areaCode,
			final boolean rememberPwd, final String host, final Class_0604_IModel.ResultListener<Integer, Integer> listener) {
		// The client must know the host before it can log in.
		setupHost(context, host);
		// The handler runs on the main looper, so the listener is called on the main thread.
		ClientCore.getInstance().loginServerAtUserId(user, pwd, areaCode, type, false, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				ResponseCommon res = (ResponseCommon) msg.obj;
				// No reply, or a reply with no head, means the server was not reached.
				if (res == null || res.h == null) {
					listener.onFailed(R.string.string_con_server_fail);
					return;
				}
				// Any code other than 200 counts as a refused login.
				if (res.h.e != 200) {
					listener.onFailed(R.string.login_string_failed);
					return;
				}
				loginType = type;
				account = user;
				userPwd = pwd;
				areacode = areaCode;
				isRememberPwd = rememberPwd;
				// Remembering the password also turns on automatic login for the next start.
				autoLogin = rememberPwd;
				save(context);
				// The folder key joins the area code and the user: area "86" and user "user1" give
				// "86user1".
				Class_0604_CommonData.initUserDirs(context, host, areaCode + user);
				listener.onSucceed(R.string.login_string_success);
			}
		});
	}

	/** Logs in as the phone's account-less user; its device list is kept by the cloud under that name. */
	public static void localLogin(Context context, String user, String pwd, boolean rememberPwd,
			final com.libs.base.mvp.Class_0604_IModel.ResultListener<Boolean> listener) {
		// Always uses the fixed web host, and leaves the remembered login fields untouched.
		setupHost(context, Class_0604_StreamData.WEB_HOST);
		ClientCore.getInstance().loginServerAtUserId(user, pwd, "", 0, true, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				ResponseCommon res = (ResponseCommon) msg.obj;
				if (res == null || res.h == null)
					listener.onFailed(R.string.string_con_server_fail);
				else if (res.h.e != 200)
					listener.onFailed(R.string.login_string_failed);
				else
					listener.onSucceed(true);
			}
		});
	}

	private static void setupHost(Context context, String host) {
		// The language argument is 2 when Class_0604_AppUtils.isZh is true, and 1 otherwise.
		ClientCore.getInstance().setupHost(host, Class_0604_StreamData.Port, Class_0604_AppUtils.getDeviceUUID(context),
				Class_0604_AppUtils.isZh(context) ? 2 : 1, Class_0604_StreamData.APP_CUSTOM_ID, Class_0604_AppUtils.getVersionName(context), "", "");
	}

	/** Deletes the account on the cloud; the remembered login is dropped. */
	public static void logoutUserAccount(final Context context, final Class_0604_IModel.ResultListener<Integer, Integer> listener) {
		ClientCore.getInstance().unregisterUser(Class_0604_DeviceModule.reply(new Class_0604_IModel.ResultListener<Integer, Integer>() {
			@Override
			public void onSucceed(Integer data) {
				// The account is gone, so the remembered name and password are cleared and saved
				// before the client is released.
				account = "";
				userPwd = "";
				autoLogin = false;
				save(context);
				ClientCore.getInstance().RelaseClient();
				listener.onSucceed(data);
			}

			@Override
			public void onFailed(Integer error) {
				listener.onFailed(error);
			}
		}, R.string.delete_string_success, R.string.delete_string_failed));
	}

	/** Logs out of the cloud; the next start asks for the login again. */
	public static void logout(final Context context, final Class_0604_IModel.ResultListener<Integer, Integer> listener) {
		ClientCore.getInstance().logoutServer(Class_0604_DeviceModule.reply(new Class_0604_IModel.ResultListener<Integer, Integer>() {
			@Override
			public void onSucceed(Integer data) {
				// Only automatic login is turned off; the account and any remembered password stay
				// stored.
				autoLogin = false;
				save(context);
				ClientCore.getInstance().RelaseClient();
				listener.onSucceed(data);
			}

			@Override
			public void onFailed(Integer error) {
				listener.onFailed(error);
			}
		}, R.string.logout_string_success, R.string.string_con_server_fail));
	}

	/** A new account on the phone number (area code and number) with the code sent to it. */
	public static void register(String account, String code, String pwd, String areaCode, Class_0604_IModel.ResultListener<Integer, Integer> listener) {
		ClientCore.getInstance().registerUser(account, pwd, areaCode, code,
				Class_0604_DeviceModule.reply(listener, R.string.register_string_success, R.string.register_string_failed));
	}

	public static void mofifyPwd(String oldPwd, String newPwd, Class_0604_IModel.ResultListener<Integer, Integer> listener) {
		ClientCore.getInstance().modifyUserPwd(oldPwd, newPwd,
				Class_0604_DeviceModule.reply(listener, R.string.modify_string_success, R.string.modify_string_failed));
	}

	/** type 1: the account is a phone number (area code and number), the code the one sent by SMS. */
	public static void resetPwd(String account, String code, String newPwd, int type, Class_0604_IModel.ResultListener<Integer, Integer> listener) {
		ClientCore.getInstance().resetUserPwd(account, code, newPwd, type,
				Class_0604_DeviceModule.reply(listener, R.string.modify_string_success, R.string.modify_string_failed));
	}

	/** Asks the cloud to send a verification code to the phone (type 1: password reset). */
	public static void sendSMS(int type, String phone, String areaCode, Class_0604_IModel.ResultListener<Integer, Integer> listener) {
		ClientCore.getInstance().sendSecurityCode(type, phone, areaCode,
				Class_0604_DeviceModule.reply(listener, R.string.send_string_success, R.string.string_get_failed));
	}

	/** A phone number is digits only; numbers of China (+86) have 11 digits starting with 1. */
	public static boolean checkPhone(String areaCode, String phone) {
		// Null, empty, or containing any non-digit, as in "12-34", fails at once.
		if (TextUtils.isEmpty(phone) || !TextUtils.isDigitsOnly(phone))
			return false;
		// The plus sign is dropped, so "+86" and "86" both take the China rule: "1" followed by
		// ten digits passes, while eleven digits starting with 2 fail.
		if (areaCode != null && areaCode.replace("+", "").equals("86"))
			return phone.length() == 11 && phone.startsWith("1");
		// Elsewhere only the length counts, 5 to 15 digits: 7 digits pass, while 4 or 16 fail. A
		// null area code also lands here.
		return phone.length() >= 5 && phone.length() <= 15;
	}
}
