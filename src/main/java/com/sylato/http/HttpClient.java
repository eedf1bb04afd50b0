/*
 * Sends form-encoded POST requests to the account server through one AsyncHttpClient, and each
 * reply goes to the caller's handler. Each API method builds its parameters from key/value pairs,
 * and call then adds the stored token pair and prefixes the server address. setToken must
 * therefore come before any call that needs a login; until then both token values are empty
 * strings. The server address is read once, when the class loads, from the system property, with a
 * built-in default when the property is unset. post is the exception: it sends to a full URL as
 * given and adds no token.
 */
package com.sylato.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * Client of the account server's user and sharing API (asynchronous, replies go to the handler).
 * Requests after login carry the token pair given to the constructor or setToken. The server is
 * the setting "cloud.domain".
 */
public class HttpClient {
	/**
	 * Read once at class load, so changing the property afterwards has no effect.
	 */
	private static final String DOMAIN = System.getProperty("cloud.domain", "https://api.vendor.example");
	private final AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * These start as empty strings, not null, so the token keys are always present in every
	 * request made through call.
	 */
	private String token = "";
	private String tokenSecret = "";

	public HttpClient() {
	}

	public HttpClient(String token, String tokenSecret) {
		setToken(token, tokenSecret);
	}

	public void setToken(String token, String tokenSecret) {
		this.token = token;
		this.tokenSecret = tokenSecret;
	}

	public void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.post(url, params, handler);
	}

	/**
	 * Puts the token keys into the params object it is given, so a RequestParams reused across
	 * calls keeps them. The URL is DOMAIN followed by the path, for example DOMAIN +
	 * "/user/register".
	 */
	private void call(String path, RequestParams params, AsyncHttpResponseHandler handler) {
		params.put("token", token);
		params.put("token_secret", tokenSecret);
		client.post(DOMAIN + path, params, handler);
	}

	/**
	 * Reads arguments in pairs, key then value. With an odd count the last key is dropped: ("a",
	 * "1", "b") gives only a=1. No arguments give empty params.
	 */
	private static RequestParams params(String... keysAndValues) {
		RequestParams params = new RequestParams();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			params.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return params;
	}

	/** A token pair for registering the user name. */
	public void requestTemporaryToken(String userName, AsyncHttpResponseHandler handler) {
		// Goes through call like every other request, so the current token pair, possibly still
		// empty, is sent with it.
		call("/user/token/temporary", params("username", userName), handler);
	}

	/** The picture of a verification code ("url") and its id ("authid"). */
	public void getVerificationURL(AsyncHttpResponseHandler handler) {
		call("/user/verification", params(), handler);
	}

	public void regsiterUser(String userName, String password, String validCode, String authId,
			AsyncHttpResponseHandler handler) {
		call("/user/register", params("username", userName, "password", password, "validcode", validCode,
				"authid", authId), handler);
	}

	public void renewToken(String userName, AsyncHttpResponseHandler handler) {
		call("/user/token/renew", params("username", userName), handler);
	}

	public void addPublicDevice(String userName, String password, String uid, AsyncHttpResponseHandler handler) {
		call("/device/public/add", params("username", userName, "password", password, "uid", uid), handler);
	}

	public void removePublicDevice(String userName, String password, String uid, AsyncHttpResponseHandler handler) {
		call("/device/public/remove", params("username", userName, "password", password, "uid", uid), handler);
	}

	public void shareToDeviceToFriend(String userName, String password, String uid, String account, String message,
			AsyncHttpResponseHandler handler) {
		// The owner's user name and password go with every share request, along with the token
		// pair.
		call("/device/share/add", params("username", userName, "password", password, "uid", uid, "account", account,
				"message", message), handler);
	}

	public void getShareUserFromDevice(String userName, String password, String uid, AsyncHttpResponseHandler handler) {
		call("/device/share/users", params("username", userName, "password", password, "uid", uid), handler);
	}

	public void removeShareDeviceByOwner(String userName, String password, String shareUser, String uid,
			AsyncHttpResponseHandler handler) {
		// The shared user is sent under the key account, the same key shareToDeviceToFriend uses
		// for the friend.
		call("/device/share/remove", params("username", userName, "password", password, "account", shareUser,
				"uid", uid), handler);
	}
}
