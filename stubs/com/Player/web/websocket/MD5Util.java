package com.Player.web.websocket;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/* Stand-in for the Player SDK's MD5 helper: lower-case hex digest of a string's UTF-8 bytes. */
public class MD5Util {
	public static String stringToMD5(String string) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(String.valueOf(string).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder(hash.length * 2);
			for (byte b : hash)
				hex.append(String.format("%02x", b & 0xff));
			return hex.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			return "";
		}
	}
}
