/*
 * Decrypts by undoing each layer in turn: Base64 to bytes, AES/CBC with PKCS5 unpadding, then
 * UTF-8 text. Any exception along the way is logged and turned into "", so a failure looks the
 * same as an empty plain text.
 */
package com.decoder.util;

import android.util.Base64;

import com.sylato.util.LogHelper;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the account server's replies: the "data" text is Base64 of AES/CBC/PKCS5Padding with
 * the key and the IV given as text (their UTF-8 bytes, 16 for AES-128).
 */
public class AESUtils {

	/** The plain text, or "" when the data cannot be decrypted. */
	public static String decrypt(String data, String key, String iv) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// The key must be 16, 24 or 32 bytes and the IV 16 bytes once encoded as UTF-8; any
			// other length makes init throw, and the catch then returns "".
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
					new IvParameterSpec(iv.getBytes("UTF-8")));
			return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
		} catch (Exception e) {
			LogHelper.e("AESUtils", "decrypt " + e.getMessage());
			return "";
		}
	}
}
