package com.Player.Core.Utils;

import android.util.Log;

/* Stand-in for the Player SDK's debug log helper. */
public class LogUtil {
	private static final String TAG = "PlayerSDK";

	public static void LOGE(String msg) {
		Log.e(TAG, msg);
	}
}
