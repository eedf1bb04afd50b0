/*
 * Both methods log under one fixed tag, so tester output can be filtered by that tag in logcat.
 */
package com.cs2.p2p.Util;

import android.util.Log;

/**
 * Log of the P2P testers.
 */
public class LogUtil {
    private static final String TAG = "P2PTester";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
