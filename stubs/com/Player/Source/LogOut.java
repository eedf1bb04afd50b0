package com.Player.Source;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
 * Stand-in for the Player SDK's logger: every line goes to logcat and, once IniteWriteLog ran, is
 * also appended to a log file of the day under the app's files folder.
 */
public class LogOut {
	private static File logFile;

	public static synchronized void IniteWriteLog(Context context) {
		File dir = new File(context.getFilesDir(), "SdkLog");
		dir.mkdirs();
		logFile = new File(dir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".log");
	}

	public static String getCurrentFile() {
		return logFile == null ? "" : logFile.getAbsolutePath();
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
		write("D", tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
		write("I", tag, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
		write("W", tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
		write("E", tag, msg);
	}

	private static synchronized void write(String level, String tag, String msg) {
		if (logFile == null)
			return;
		try (FileWriter writer = new FileWriter(logFile, true)) {
			writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + level + "/" + tag + ": " + msg + "\n");
		} catch (IOException e) {
			Log.e("LogOut", "write failed: " + e.getMessage());
		}
	}
}
