/*
 * Runs logcat for this process and copies its lines into a new timestamped text file until isRun
 * is cleared or the stream ends. getLatelyFile then finds the newest file in that same folder. run
 * sets isRun itself, so clearing it before start has no effect.
 */
package com.libs.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Copies the app's log (logcat) into a file of DEV_LOG_PATH while isRun holds; the latest file
 * is the one sent with feedback.
 */
public class Class_0604_WriteLogThread extends Thread {
	/**
	 * Stop flag shared between threads, volatile so the copy loop sees a clear made elsewhere. It
	 * is checked only between lines, so the copy stops after the next line arrives.
	 */
	public static volatile boolean isRun;

	/** The newest log file of DEV_LOG_PATH. */
	public static String getLatelyFile() throws FileNotFoundException {
		// listFiles gives null when the folder is missing; the loop condition treats that as
		// empty.
		File[] files = new File(Class_0604_CommonData.DEV_LOG_PATH).listFiles();
		File latest = null;
		for (int i = 0; files != null && i < files.length; i++)
			if (files[i].isFile() && (latest == null || files[i].lastModified() > latest.lastModified()))
				latest = files[i];
		if (latest == null)
			throw new FileNotFoundException("no log in " + Class_0604_CommonData.DEV_LOG_PATH);
		return latest.getAbsolutePath();
	}

	@Override
	public void run() {
		isRun = true;
		File dir = new File(Class_0604_CommonData.DEV_LOG_PATH);
		dir.mkdirs();
		// Names in yyyyMMddHHmmss form sort in time order. Two starts within one second share a
		// name.
		File file = new File(dir, new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".txt");
		Process process = null;
		try (FileWriter writer = new FileWriter(file)) {
			// --pid limits the output to this app's own process, and -v time prefixes every line
			// with its time.
			process = Runtime.getRuntime().exec(new String[] { "logcat", "-v", "time", "--pid=" + android.os.Process.myPid() });
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while (isRun && (line = reader.readLine()) != null) {
				writer.write(line);
				writer.write('\n');
			}
		} catch (IOException e) {
			Log.e("WriteLogThread", "log copy failed: " + e);
		} finally {
			// Ends logcat whether the copy finished, was stopped or failed.
			if (process != null)
				process.destroy();
		}
	}
}
