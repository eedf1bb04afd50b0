/*
 * Passes each message to LogHelper.e with "0604" as the first argument.
 */
package com.libs.utils;

import com.sylato.util.LogHelper;

/**
 * Debug log of the module.
 */
public class Class_0604_LogUtil {
	public static void e(String msg) {
		LogHelper.e("0604", msg);
	}
}
