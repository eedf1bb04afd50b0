package com.sylato;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.wise.cloudstub.CloudServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Accounts on the cloud stand-in, made with the calls the app's register and login screens make,
 * for tests that start where a user is already logged in.
 */
public final class CloudAccounts {
	private CloudAccounts() {
	}

	/** One call of the cloud's account and device API; gives the reply. */
	public static JsonObject call(String method, String... keysAndValues) throws IOException {
		// Keys and values alternate and are all sent as JSON strings; an odd count throws
		// ArrayIndexOutOfBoundsException.
		JsonObject body = new JsonObject();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			body.addProperty(keysAndValues[i], keysAndValues[i + 1]);
		}
		HttpURLConnection c = (HttpURLConnection) new URL(CloudServer.start(0) + "/" + method).openConnection();
		// Setting doOutput makes HttpURLConnection send a POST carrying the JSON body.
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes("UTF-8"));
		}
		// The reply is read as UTF-8 and must be a JSON object.
		try (InputStreamReader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
			return JsonParser.parseReader(in).getAsJsonObject();
		}
	}

	/** A new account: its phone, token and user id. */
	public static String[] register() throws IOException {
		String code = call("getCode", "appid", "test").getAsJsonObject("datas").get("code").getAsString();
		// Gives an 11-digit number from 13900000000 to 13999999999; for example, a nanoTime ending
		// in 12345678 gives 13912345678, so repeated registrations rarely clash.
		String phone = String.valueOf(13900000000L + System.nanoTime() % 100000000L);
		call("getVfCode", "code", code, "mobile", phone);
		call("registered", "code", code, "mobile", phone, "passwd", "secret", "vfcode", CloudServer.sentCode(phone));
		JsonObject login = call("login", "code", code, "mobile", phone, "passwd", "secret").getAsJsonObject("datas");
		return new String[] { phone, login.get("token").getAsString(), login.get("uid").getAsString() };
	}

	/** The app logged in to the account, as its login screen leaves it. */
	public static void logIn(String[] account) {
		// Sets only static fields, and freshDevices clears the same token.
		MyActivityMix_UbiaApplication.isHttpLogin = true;
		RetrofitRxJavaNetWorkUtils.mLoginToken = account[1];
		RetrofitRxJavaNetWorkUtils.userid = account[2];
	}
}
