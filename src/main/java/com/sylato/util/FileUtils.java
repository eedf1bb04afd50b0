/*
 * Static helpers for snapshot paths, picture decoding, the single download in progress, MD5
 * checks, and copying and deleting files. The download state lives in static fields shared by
 * createFile, savefileData and closeFile. These three methods are synchronized on the class, so a
 * write never interleaves with opening, checking or resetting. Folder paths are built by plain
 * string concatenation, so each base folder constant is joined to the uid with no separator added.
 */
package com.sylato.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.DeviceInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Files of the app: the devices' last snapshots, and the clip downloaded from a device. A
 * download is written with createFile, savefileData and closeFile, one at a time: it goes to the
 * device's folder under DATA_DOOR_BELL_IMAGE_URL and, once its MD5 checks out, is copied into the
 * album (PHOTO_SAVE_DCIM_URL).
 */
public class FileUtils {
	/** True from a successful createFile until closeFile. */
	public static boolean isCreateFileSucess = false;
	/** True while the download file is open for writing. */
	public static boolean isWritting = false;
	/** Where the downloaded application update is kept. */
	public static File updateFile = new File(MyActivityMix_UbiaApplication.UPDATE_APPLICATION_SAVE_URL, "update.apk");

	/**
	 * The stream and file of the one download in progress; both are null when no download is open.
	 */
	private static OutputStream downloadStream;
	private static File downloadFile;

	/**
	 * True only when external storage is mounted read-write; a read-only mount gives false.
	 */
	public static boolean isSDCardValid() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** The snapshot file of a camera, or of a channel for an NVR ("<uid><channel>.jpg"). */
	public static File getDeviceSnapURL(DeviceInfo device) {
		// For an NVR or NVR host the channel number is appended: UID "ABC" on channel 2 gives
		// "ABC2.jpg". Every snapshot stays in the folder named by the bare UID.
		String name = device.isNvr || device.isNvrHost ? device.UID + device.getiChannel() : device.UID;
		return new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL + device.UID + "/" + name + ".jpg");
	}

	/** Path of the device's last snapshot, or null when there is none yet. */
	public static String getlastsnapPath(DeviceInfo device) {
		File file = getDeviceSnapURL(device);
		// Existence is checked on every call, so a deleted snapshot reads as null at once.
		return file.exists() ? file.getAbsolutePath() : null;
	}

	public static String getlastsnapURI(DeviceInfo device) {
		String path = getlastsnapPath(device);
		return path == null ? null : "file://" + path;
	}

	public static Bitmap getlastsnap(DeviceInfo device) {
		String path = getlastsnapPath(device);
		// The snapshot is decoded at full size (sample size 1).
		return path == null ? null : getLoacalBitmap(path, 1);
	}

	/** The picture at path decoded at 1/sampleSize of its size, null when it is missing. */
	public static Bitmap getLoacalBitmap(String path, int sampleSize) {
		// A null path or a missing file gives null without calling the decoder.
		if (path == null || !new File(path).exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 2 halves width and height, so 1920x1080 decodes to 960x540; values
		// below 1 act as 1.
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/** The picture file at path for loading at 1/sampleSize, or null when it is missing or empty. */
	public static File getLoacalBitmapURL(String path, int sampleSize) {
		File file = new File(path);
		// The file itself is returned and is not resized: sampleSize only has to be positive, and
		// a zero-length file counts as missing.
		return file.exists() && file.length() > 0 && sampleSize > 0 ? file : null;
	}

	/** Opens "<DATA_DOOR_BELL_IMAGE_URL><uid>/<fileName>" for a new download. */
	public static synchronized boolean createFile(String uid, String fileName) {
		try {
			File dir = new File(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL + uid);
			// If the folder cannot be made, the FileOutputStream throws, and the catch reports
			// false.
			dir.mkdirs();
			downloadFile = new File(dir, fileName);
			// Opening truncates any file of the same name, so a repeated download starts over from
			// empty.
			downloadStream = new FileOutputStream(downloadFile);
			// Both flags are set only after the stream has opened.
			isCreateFileSucess = true;
			isWritting = true;
		} catch (IOException e) {
			LogHelper.e("FileUtils", "createFile " + e.getMessage());
			isCreateFileSucess = false;
			isWritting = false;
		}
		return isCreateFileSucess;
	}

	public static synchronized void savefileData(byte[] data) {
		// Data that arrives before createFile or after closeFile is dropped silently.
		if (downloadStream == null || data == null) {
			return;
		}
		try {
			downloadStream.write(data);
		} catch (IOException e) {
			// A failed write is only logged; the short file then fails the MD5 comparison in
			// closeFile.
			LogHelper.e("FileUtils", "savefileData " + e.getMessage());
		}
	}

	/**
	 * Ends the download. md5 is the last packet (the file's MD5 in its first 16 bytes): when it
	 * matches, the clip is also copied to "<PHOTO_SAVE_DCIM_URL><uid>/<time>.mp4" and true is
	 * returned. A null md5 (cancelled) or a mismatch deletes the partial file.
	 */
	public static synchronized boolean closeFile(byte[] md5, String uid, String time) {
		boolean ok = false;
		try {
			if (downloadStream != null) {
				// The stream is closed before hashing, so the hash covers the complete file.
				downloadStream.close();
			}
		} catch (IOException e) {
			LogHelper.e("FileUtils", "closeFile " + e.getMessage());
		}
		if (downloadFile != null) {
			// Only the first 16 bytes of the last packet are compared and anything after them is
			// ignored; a packet shorter than 16 bytes fails.
			ok = md5 != null && md5.length >= 16
					&& Arrays.equals(getFileMD5(downloadFile), Arrays.copyOf(md5, 16));
			if (ok) {
				// The download stays in the device folder. ok now reports the copy, so a failed
				// copy returns false but keeps the download.
				ok = copyFile(downloadFile.getAbsolutePath(),
						MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + uid + "/" + time + ".mp4");
			} else {
				downloadFile.delete();
			}
		}
		// The state is reset in every case, so the next createFile starts clean even after an
		// error.
		downloadStream = null;
		downloadFile = null;
		isCreateFileSucess = false;
		isWritting = false;
		return ok;
	}

	/** MD5 of the file's content; 16 zero bytes when it cannot be read. */
	public static byte[] getFileMD5(File file) {
		try {
			// The file is read in 8 KB blocks, so large clips are hashed without loading them
			// whole.
			MessageDigest digest = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) > 0) {
				digest.update(buffer, 0, len);
			}
			in.close();
			return digest.digest();
		} catch (Exception e) {
			// Any failure, including a missing file, is returned as a value, so no exception
			// reaches the caller.
			return new byte[16];
		}
	}

	/** Deletes a file, or a folder with everything in it. */
	public static boolean deleteDirectory(File file) {
		// listFiles is null for a plain file or an unreadable folder, so such an entry is just
		// deleted. Children go first because File.delete fails on a non-empty folder.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteDirectory(child);
			}
		}
		// The result covers only the top entry: if any child fails, the folder stays non-empty and
		// this is false.
		return file.delete();
	}

	public static boolean renameFile(String from, String to) {
		// renameTo can fail, for example across storage volumes; the boolean says whether the file
		// moved.
		return new File(from).renameTo(new File(to));
	}

	/** Copies a file, making the target's folder when needed. */
	public static boolean copyFile(String from, String to) {
		File target = new File(to);
		// getParentFile is null for a bare file name, so the target must include a folder.
		target.getParentFile().mkdirs();
		try {
			InputStream in = new FileInputStream(from);
			OutputStream out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			in.close();
			out.close();
			// True only after every block has been written and both streams have closed.
			return true;
		} catch (IOException e) {
			LogHelper.e("FileUtils", "copyFile " + e.getMessage());
			return false;
		}
	}
}
