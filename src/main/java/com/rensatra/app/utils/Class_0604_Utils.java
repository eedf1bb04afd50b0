/*
 * Picks a calling code from the SIM's country, and falls back to the default locale's country when
 * the SIM gives none or there is no telephony service.
 */
package com.rensatra.app.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The phone's calling code for the account screens.
 */
public class Class_0604_Utils {
	/** Calling codes of the countries the phone may report; other countries get 86. */
	private static final String[][] CODES = { { "CN", "86" }, { "HK", "852" }, { "MO", "853" }, { "TW", "886" }, { "US", "1" },
			{ "CA", "1" }, { "GB", "44" }, { "DE", "49" }, { "FR", "33" }, { "IT", "39" }, { "ES", "34" }, { "RU", "7" },
			{ "JP", "81" }, { "KR", "82" }, { "IN", "91" }, { "AU", "61" }, { "BR", "55" } };

	public static String getAreaCode(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String country = tm == null ? null : tm.getSimCountryIso();
		if (TextUtils.isEmpty(country))
			country = Locale.getDefault().getCountry();
		// Countries are matched ignoring case and the first match wins, so a SIM reporting "gb"
		// gives "44"; an empty locale country matches nothing and gives "86".
		for (String[] code : CODES)
			if (code[0].equalsIgnoreCase(country))
				return code[1];
		return "86";
	}
}
