/*
 * Only constants: preference keys, an event name, and one mutable static (TV_HOTSPOT). TV_HOTSPOT
 * starts empty and holds whatever value was written last.
 */
package com.sylato.base;

/**
 * Preference keys of the login, and values shared between screens.
 */
public class Constants {
	/** Keys of the account server's login: user id and token. */
	public static final String LOGINUSERID = "LOGINUSERID";
	/**
	 * Stored together with LOGINUSERID; the two keys are read as a pair.
	 */
	public static final String LOGINTOKEN = "LOGINTOKEN";
	/** Key of the JSON text holding the saved account and password. */
	public static final String LOGIN_USER_ACCOUNT_AND_PWD = "LOGIN_USER_ACCOUNT_AND_PWD";
	/**
	 * Key of "account<key>password<key>TRUE|FALSE" for the automatic login; the key is also the
	 * field separator, so it holds only letters and underscores.
	 */
	public static final String Re_LOGIN_USER_ACCOUNT_AND_PWD = "RE_LOGIN_USER_ACCOUNT_AND_PWD";
	/** Key of the "use without an account" choice. */
	public static final String USELOCALMODE = "USELOCALMODE";
	/** Event posted once a user has logged in. */
	public static final String MESSAGE_USER_LOGIN = "MESSAGE_USER_LOGIN";
	/** The hotspot name of the device being set up ("IPC_" and the name typed). */
	public static String TV_HOTSPOT = "";
}
