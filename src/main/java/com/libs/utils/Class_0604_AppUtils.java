/*
 * Reads facts from the platform on every call, with no caching: the default locale, the phone's
 * ANDROID_ID, the package version and the Wi-Fi address. The language checks ignore the context
 * and use Locale.getDefault().
 */
package com.libs.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.util.Locale;

/**
 * App and phone facts: language, a stable client id, the version name and the Wi-Fi address.
 */
public class Class_0604_AppUtils {
	public static boolean isZh(Context context) {
		return Locale.getDefault().getLanguage().equals("zh");
	}

	/** 2 simplified Chinese, 3 traditional Chinese, 1 any other language. */
	public static int isZhCNorWTorOthers(Context context) {
		Locale locale = Locale.getDefault();
		if (!locale.getLanguage().equals("zh"))
			return 1;
		String country = locale.getCountry();
		// Chinese with country TW, HK or MO counts as traditional; any other country, or none,
		// counts as simplified.
		return country.equals("TW") || country.equals("HK") || country.equals("MO") ? 3 : 2;
	}

	/** The phone's id as the cloud knows this client. */
	public static String getDeviceUUID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Never returns null: a missing id becomes an empty string.
		return id == null ? "" : id;
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** The phone's IPv4 address on Wi-Fi, null when not on Wi-Fi. */
	public static String getIP(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		int ip = wifi == null || wifi.getConnectionInfo() == null ? 0 : wifi.getConnectionInfo().getIpAddress();
		// 0 means there is no Wi-Fi connection or no address.
		if (ip == 0)
			return null;
		// The int holds the address low byte first: 0x0101A8C0 gives 192.168.1.1.
		return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
	}
}
