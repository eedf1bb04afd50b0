/*
 * Stateless helpers apart from three static counters that only mSleep updates and nothing here
 * resets.
 */
package com.cs2.p2p.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the P2P testers: time stamps, byte conversions and a 1 ms sleep that counts how
 * often the system slept longer than asked.
 */
public class P2PUtil {
    public static int mSleepCount;
    public static int mSleepWrongCount;
    public static int mSleepErrorCount;

    public static String getTimeString() {
        // A new formatter is built per call, because SimpleDateFormat instances are not
        // thread-safe.
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
    }

    /** Length up to the first zero byte. */
    public static int getValidLength(byte[] data) {
        // Example: {65, 66, 0, 67} gives 2; an array with no zero byte gives its full length.
        int i = 0;
        while (i < data.length && data[i] != 0) {
            i++;
        }
        return i;
    }

    /** The low byte of the value, as a one-byte array. */
    public static byte[] intToByte(int value) {
        return new byte[] { (byte) value };
    }

    /** Big-endian 4 bytes. */
    public static byte[] intToByteArray(int value) {
        // Example: 0x01020304 gives {01, 02, 03, 04}.
        return new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value };
    }

    public static boolean ipCheck(String ip) {
        return ip != null && ip.matches("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)");
    }

    /** Sleeps; 1 ms sleeps are counted: over 2 ms is wrong, over 10 ms an error. */
    public static void mSleep(long ms) {
        long t = System.currentTimeMillis();
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interrupt; the timing check
            // below still runs.
            Thread.currentThread().interrupt();
        }
        if (ms == 1) {
            long d = System.currentTimeMillis() - t;
            mSleepCount++;
            // Example: a 1 ms sleep that took 5 ms counts as wrong, 12 ms counts as an error, and
            // 2 ms counts as neither.
            if (d > 10) {
                mSleepErrorCount++;
            } else if (d > 2) {
                mSleepWrongCount++;
            }
        }
    }
}
