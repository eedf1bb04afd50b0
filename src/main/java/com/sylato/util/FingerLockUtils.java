/*
 * Both public calls post the same form (credentials, lock secret, time window and validity) to
 * different paths and read back a JSON reply. The reply's fields are stored in static fields
 * shared by all callers, so concurrent requests overwrite each other's mExpired and RstToken.
 */
package com.sylato.util;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Gets passwords for a smart lock from the lock service (setting "cloud.domain"): a one-time
 * password, or one valid for some hours. Call off the UI thread. After a password, mExpired holds
 * its end ("date T time") and RstToken the token of the request; "" is returned when the service
 * gives none.
 */
public class FingerLockUtils {
	/**
	 * Read once when the class loads, so setting the property later has no effect; the path is
	 * appended directly.
	 */
	private static final String DOMAIN = System.getProperty("cloud.domain", "https://api.vendor.example");
	/**
	 * A failed request leaves this and RstToken unchanged, so they can still hold values from an
	 * earlier password.
	 */
	public static String mExpired = "";
	public static String RstToken = "";

	/** A one-time password, valid for validMinutes from start. */
	public static String getFingerLockPassword(int clientId, String appKey, int timestamp, String appSecret,
			String accessToken, String lockSecret, String start, String end, int validMinutes) {
		// Here valid carries minutes.
		return request("/lock/password/once", clientId, appKey, timestamp, appSecret, accessToken, lockSecret, start,
				end, validMinutes);
	}

	/** A password valid for validHours from start. */
	public static String getTimeLinessFingerLockPassword(int clientId, String appKey, int timestamp, String appSecret,
			String accessToken, String lockSecret, String start, String end, int validHours) {
		// The request is the same as the one-time call; only the path differs, and valid is given
		// in hours.
		return request("/lock/password/period", clientId, appKey, timestamp, appSecret, accessToken, lockSecret,
				start, end, validHours);
	}

	private static String request(String path, int clientId, String appKey, int timestamp, String appSecret,
			String accessToken, String lockSecret, String start, String end, int valid) {
		try {
			// Every text value is URL-encoded, so an & or = inside a secret cannot split the form;
			// the numbers go in as they are.
			String body = "client_id=" + clientId + "&app_key=" + enc(appKey) + "&timestamp=" + timestamp
					+ "&app_secret=" + enc(appSecret) + "&access_token=" + enc(accessToken) + "&secret="
					+ enc(lockSecret) + "&start=" + enc(start) + "&end=" + enc(end) + "&valid=" + valid;
			HttpURLConnection conn = (HttpURLConnection) new URL(DOMAIN + path).openConnection();
			// The limit is 10 s to connect and 10 s per read; a timeout lands in the catch and
			// returns "".
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// setDoOutput makes this a POST that carries the body written below.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream os = conn.getOutputStream();
			os.write(body.getBytes("UTF-8"));
			os.close();
			// A non-2xx status makes getInputStream throw, which also returns "".
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			in.close();
			// optString gives "" for a missing key, so a reply without a password returns "" while
			// still updating the other two fields.
			JSONObject json = new JSONObject(out.toString("UTF-8"));
			mExpired = json.optString("expired");
			RstToken = json.optString("token");
			return json.optString("password");
		} catch (Exception e) {
			LogHelper.e("FingerLockUtils", path + " " + e.getMessage());
			return "";
		}
	}

	private static String enc(String s) throws Exception {
		// A null value is sent as an empty field instead of throwing.
		return URLEncoder.encode(s == null ? "" : s, "UTF-8");
	}
}
