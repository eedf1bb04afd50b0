/*
 * Shows a short toast from a string resource or from plain text.
 */
package com.libs.play;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class Class_0604_Show {
	public static void toast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void toast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
