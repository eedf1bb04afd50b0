/*
 * Holds the module's cloud service settings as mutable static fields that any class can read and
 * overwrite at run time. Nothing here checks or synchronizes them.
 */
package com.libs.utils;

/**
 * Service settings of the module. WEB_HOST, the cloud service address ("host[:port]"), comes from
 * the setting player.cloud.host (a system property), this machine by default; the user can change
 * it on the login screen.
 */
public class Class_0604_StreamData {
	/**
	 * Read once, when the class is first loaded. A later change of the system property has no
	 * effect unless WEB_HOST is assigned directly.
	 */
	public static String WEB_HOST = System.getProperty("player.cloud.host", "127.0.0.1:8300");
	/** Port of WEB_HOST when it names none; 0 keeps the one in WEB_HOST. */
	public static int Port = 0;
	/** The app's id at the cloud service. */
	public static String APP_CUSTOM_ID = "0604";
	/** "ip:port" of the cloud storage payment pages, from the best-server reply. */
	public static String payAddress = "";
	/** Whether the cloud keeps alarm pictures (cloud storage). */
	public static boolean YUN_SERVER = false;
}
