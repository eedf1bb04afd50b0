/*
 * Forwards each call unchanged to Class_0604_AppUtils; getDeviceUUId maps to getDeviceUUID.
 */
package com.libs.utils;

import android.content.Context;

/**
 * The same app facts as Class_0604_AppUtils, under the names some screens call.
 */
public class Class_0604_AppUtil {
	public static boolean isZh(Context context) {
		return Class_0604_AppUtils.isZh(context);
	}

	public static String getDeviceUUId(Context context) {
		return Class_0604_AppUtils.getDeviceUUID(context);
	}

	public static String getVersionName(Context context) {
		return Class_0604_AppUtils.getVersionName(context);
	}
}
