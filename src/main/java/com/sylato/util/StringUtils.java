/*
 * These are stateless static helpers; the private constructor keeps the class from being
 * instantiated. Null input gives "", 0 or an empty array instead of an exception, except where
 * noted. The hex pair bytesToHexString/StringToBytes round-trips bytes, and dealUIDData builds on
 * tirmString and replaceStr.
 */
package com.sylato.util;

import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.DeviceInfo;
import com.wise.telravio7.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String helpers shared by the screens: empty checks, safe substring and number parsing, byte
 * buffers from the device (NUL-terminated text, hex), UID clean-up and temperature units.
 */
public class StringUtils {

	private StringUtils() {
	}

	public static boolean isEmpty(String str) {
		// Text of only blanks also counts as empty, e.g. "  ".
		return str == null || str.trim().length() == 0;
	}

	/** Like String.substring, but clamps the bounds and gives "" for null. */
	public static String substring(String str, int start, int end) {
		if (str == null) {
			return "";
		}
		start = Math.max(0, start);
		// Out-of-range bounds are clamped: ("abc", -2, 10) gives "abc", and (5, 2) gives "".
		end = Math.min(str.length(), end);
		if (start >= end) {
			return "";
		}
		return str.substring(start, end);
	}

	public static String replaceStr(String str, String target, String replacement) {
		if (str == null) {
			return "";
		}
		return str.replace(target, replacement);
	}

	public static int stringToInt(String str) {
		return stringToInt(str, 0);
	}

	public static int stringToInt(String str, int defValue) {
		if (str == null) {
			return defValue;
		}
		try {
			// Surrounding blanks are allowed: " 42 " gives 42. Text such as "4.2", or a value past
			// the int range, gives defValue.
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	/** Text of a device buffer up to its first NUL byte. */
	public static String getStringFromByte(byte[] data) {
		if (data == null) {
			return "";
		}
		int len = 0;
		// Without a NUL byte the whole buffer is used. The bytes are decoded with the platform's
		// default charset.
		while (len < data.length && data[len] != 0) {
			len++;
		}
		return new String(data, 0, len);
	}

	/** Drops NUL padding and surrounding blanks, e.g. of an SSID read from a device. */
	public static String tirmString(String str) {
		if (str == null) {
			return "";
		}
		int end = str.indexOf('\0');
		if (end >= 0) {
			str = str.substring(0, end);
		}
		return str.trim();
	}

	/** A scanned or received UID without padding, blanks or separators. */
	public static String dealUIDData(String uid) {
		// Hyphens and spaces are removed after the NUL cut, so "AB-CD 12\0\0" gives "ABCD12".
		return replaceStr(tirmString(uid), "-", "").replace(" ", "");
	}

	/** The last three characters of a UID, used in default device names. */
	public static String getLast3UID(String uid) {
		uid = dealUIDData(uid);
		// A UID of three or fewer characters is returned whole, e.g. "AB" stays "AB".
		return uid.length() <= 3 ? uid : uid.substring(uid.length() - 3);
	}

	public static String bytesToHexString(byte[] data) {
		if (data == null) {
			return "";
		}
		return getHex(data, data.length);
	}

	/** Hex text of the first len bytes, two lower-case digits per byte. */
	public static String getHex(byte[] data, int len) {
		if (data == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		// The loop stops at len or at the array's end, whichever comes first, so a too-large len
		// is harmless.
		for (int i = 0; i < len && i < data.length; i++) {
			// The byte is masked to 0-255 first, so byte -1 gives "ff" and not a negative number.
			sb.append(String.format("%02x", data[i] & 0xFF));
		}
		return sb.toString();
	}

	/** Reverse of bytesToHexString: the bytes kept as hex text in the preferences. */
	public static byte[] StringToBytes(String hex) {
		if (hex == null) {
			return new byte[0];
		}
		hex = hex.trim();
		// An odd trailing character is dropped: "abc" gives one byte, 0xab. A non-hex pair throws
		// NumberFormatException.
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return data;
	}

	/** CRC-8 (polynomial 0x07) over the SSID bytes followed by the key bytes. */
	public static int getCRC(String ssid, String key) {
		int crc = 0;
		// The bytes use the platform's default charset, so the device must use the same encoding
		// for the check to match.
		byte[] data = (ssid + key).getBytes();
		for (byte b : data) {
			crc ^= b & 0xFF;
			for (int i = 0; i < 8; i++) {
				// The high bit decides whether the polynomial is XORed in after the shift, and the
				// mask keeps crc in 8 bits. A single byte 0x01 ends as 0x07.
				crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
			}
		}
		return crc;
	}

	/** Dotted text of an address as Android gives it (first octet in the low byte). */
	public static String getip(int ip) {
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >>> 24) & 0xFF);
	}

	/** Version number packed one byte a part, highest byte first: 0x01020304 gives "1.2.3.4". */
	public static String getVersion(long version) {
		// Bits above the lowest 32 are ignored.
		return ((version >> 24) & 0xFF) + "." + ((version >> 16) & 0xFF) + "." + ((version >> 8) & 0xFF) + "." + (version & 0xFF);
	}

	public static String getTodayDate() {
		// The result is eight digits, year then month then day, in the phone's default time zone.
		return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
	}

	public static boolean isPhoneNumber(String phone) {
		// The pattern allows one optional leading plus and then 6 to 15 digits only: "123456"
		// passes and "12345" fails.
		return phone != null && Pattern.matches("^\\+?\\d{6,15}$", phone);
	}

	/** At least 8 characters, a digit, an upper- and a lower-case letter, and no symbol. */
	public static boolean isPassword(String pwd) {
		// For example, "abcdEF12" passes, while "abcdefgh" (no digit or upper case) and "abcdEF1!"
		// (symbol) fail.
		return pwd != null && Pattern.matches("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])[0-9a-zA-Z]{8,}$", pwd);
	}

	/** Megapixel label for the main stream, from the sensor size the device reports. */
	public static String getMainTextMP(DeviceInfo device) {
		if (device == null || device.sensor_size < 0) {
			return MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_GaoQing);
		}
		// A size of 0 is shown as "1MP". A negative size falls back to the string resource above.
		return Math.max(1, device.sensor_size) + "MP";
	}

	public static String getMainStreamChooseTextMP(DeviceInfo device) {
		return getMainTextMP(device);
	}

	public static float getTemperatureF(float celsius) {
		return celsius * 1.8f + 32;
	}

	/** Fahrenheit text of a device value in hundredths of a degree Celsius. */
	public static String getTemperatureF(int celsiusHundredths) {
		// The device value is in hundredths of a degree: 2550 is 25.5 °C, which gives 77.9 °F and
		// "77.9".
		return getTemperatureFormat1bit(getTemperatureF(celsiusHundredths / 100f));
	}

	public static double getTemperatureC(double fahrenheit) {
		return (fahrenheit - 32) / 1.8;
	}

	public static String getTemperatureFS(float celsius) {
		// The text is rounded to one decimal, with the unit sign appended.
		return getTemperatureFormat1bit(getTemperatureF(celsius)) + "\u2109";
	}

	/** A temperature difference in Fahrenheit as the same difference in Celsius. */
	public static double getTemperatureStepC(double fahrenheitStep) {
		return fahrenheitStep / 1.8;
	}

	public static double getTemperatureStepF(double celsiusStep) {
		return celsiusStep * 1.8;
	}

	public static String getTemperatureFormat1bit(float value) {
		// Locale.US keeps the decimal point a '.', whatever the phone's language.
		return String.format(Locale.US, "%.1f", value);
	}
}
