package com.Player.web.websocket;

import android.util.Base64;

/* Stand-in for the Player SDK's Base64 helper, over android.util.Base64 (no line breaks). */
public class Base64Utils {
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
