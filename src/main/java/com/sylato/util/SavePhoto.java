/*
 * An instance carries the bitmap and device used by the instance methods. writeJpg does the
 * writing for all of them, and the album methods then ask the media scanner to index the file
 * before reporting. The handler is static, so creating any instance changes where later results
 * go, for every instance and for the static copy method. saveDoorBellPhotoToSystem reports
 * nothing.
 */
package com.sylato.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;

import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.DeviceInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves pictures: a frame into the device's album folder, a picture (e.g. a QR code) into the
 * album's top folder, a door-bell picture into its cache folder. The result goes to the handler
 * given last: 98 saved, 99 failed (nothing is sent without a handler).
 */
public class SavePhoto {
	private static Handler handler;
	private Bitmap bitmap;
	private DeviceInfo device;
	private Context context;

	public SavePhoto(Bitmap bitmap, DeviceInfo device, Context context, Handler handler) {
		this.bitmap = bitmap;
		this.device = device;
		this.context = context;
		SavePhoto.handler = handler;
	}

	private static void report(boolean ok) {
		if (handler != null) {
			handler.sendEmptyMessage(ok ? 98 : 99);
		}
	}

	private static String getFileNameWithTime() {
		// Names have one-second resolution, so two saves within the same second share a name and
		// the second replaces the first; Locale.US keeps the digits ASCII in every locale.
		return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
	}

	private boolean writeJpg(String path) {
		// A recycled bitmap cannot be compressed, so it fails early.
		if (bitmap == null || bitmap.isRecycled()) {
			return false;
		}
		File file = new File(path);
		// Every path passed in has a folder part, so getParentFile is not null here.
		file.getParentFile().mkdirs();
		try {
			OutputStream out = new FileOutputStream(file);
			// Quality 100 gives the least JPEG loss.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			return true;
		} catch (Exception e) {
			LogHelper.e("SavePhoto", "save " + path + " " + e.getMessage());
			return false;
		}
	}

	/** The frame into "<PHOTO_SAVE_DCIM_URL><uid>/" (an NVR channel: "<uid>/<channel>/"). */
	public void savePhotoToSystem() {
		String dir = MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + device.UID + "/";
		// Only isNvr adds the channel folder; an NVR host saves straight into the UID folder.
		if (device.isNvr) {
			dir += device.getiChannel() + "/";
		}
		String path = dir + getFileNameWithTime();
		boolean ok = writeJpg(path);
		// Without a context the file is still saved and reported, but it is not scanned.
		if (ok && context != null) {
			syncAlbum(context, path, new File(path));
		}
		report(ok);
	}

	/** The picture into the album's top folder. */
	public void savePhotoToDCIM() {
		String path = MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + getFileNameWithTime();
		boolean ok = writeJpg(path);
		if (ok && context != null) {
			syncAlbum(context, path, new File(path));
		}
		report(ok);
	}

	/** A door-bell picture as "<DATA_DOOR_BELL_IMAGE_URL><uid>/<time>.jpg", the name lists look for. */
	public void saveDoorBellPhotoToSystem(String uid, int time) {
		// time is the int used in the name, so 1700 gives "1700.jpg"; the outcome is not reported.
		writeJpg(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL + uid + "/" + time + ".jpg");
	}

	/** Removes a door-bell picture saved by saveDoorBellPhotoToSystem. */
	public static void deletePhotoToSystem(String uid, int time) {
		// A missing file is ignored, because delete just returns false.
		new File(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL + uid + "/" + time + ".jpg").delete();
	}

	/** Tells the media scanner about a new file so the gallery shows it. */
	public static void syncAlbum(Context context, String path, File file) {
		// The broadcast asks the scanner to index just this one file, so the gallery shows it
		// without a full rescan.
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(Uri.fromFile(file));
		context.sendBroadcast(intent);
	}

	/**
	 * Android 10 and later: copies a file into the shared gallery through the MediaStore, under
	 * "<dirType>/<uid>/" (dirType e.g. Environment.DIRECTORY_DCIM), and reports 98 or 99.
	 */
	public static void copyFileToGalleryQ(Context context, String path, String name, String uid, String mimeType, String dirType) {
		boolean ok = false;
		// Below Android 10 nothing is copied and 99 is reported.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
			values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
			// RELATIVE_PATH places the file under, for example, DCIM/<uid>/ in shared storage.
			values.put(MediaStore.MediaColumns.RELATIVE_PATH, dirType + "/" + uid);
			// Video MIME types go to the video collection, and everything else goes to images.
			Uri collection = mimeType.startsWith("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
					: MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			ContentResolver resolver = context.getContentResolver();
			// insert creates the gallery entry; a null result means the store refused it, and the
			// copy is skipped.
			Uri uri = resolver.insert(collection, values);
			if (uri != null) {
				try {
					InputStream in = new FileInputStream(path);
					OutputStream out = resolver.openOutputStream(uri);
					byte[] buffer = new byte[8192];
					int len;
					while ((len = in.read(buffer)) > 0) {
						out.write(buffer, 0, len);
					}
					in.close();
					out.close();
					// ok becomes true only after every byte has been written and both streams have
					// closed.
					ok = true;
				} catch (Exception e) {
					LogHelper.e("SavePhoto", "copy " + path + " " + e.getMessage());
				}
			}
		}
		report(ok);
	}
}
