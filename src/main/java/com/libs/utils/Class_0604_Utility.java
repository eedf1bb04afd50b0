/*
 * Checks whether external storage is mounted and builds downsampled thumbnails. compoundBitmap
 * tiles these thumbnails into one grid picture and writes it to disk as JPEG.
 */
package com.libs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Storage and thumbnail helpers.
 */
public class Class_0604_Utility {
	/**
	 * Target width in pixels for each thumbnail, and the full width of the grid picture.
	 */
	private static final int THUMB_WIDTH = 320;

	public static boolean isSDCardAvaible() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** A thumbnail of the picture at path, at most about THUMB_WIDTH wide; null when unreadable. */
	public static Bitmap GetThumbImage(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the image size, so no pixel memory is spent on a file that
		// cannot be read.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0)
			return null;
		// Integer division picks the sample size: a 1920-wide image gives 1920 / 320 = 6, and
		// anything narrower than 640 stays at 1, full size.
		options.inSampleSize = Math.max(1, options.outWidth / THUMB_WIDTH);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * One picture of a DVR's channels: the first count thumbnails of files drawn side by side in a
	 * square grid (2x2 for up to 4, 3x3 for up to 9, ...), also saved to savePath. null when none
	 * can be read.
	 */
	public static Bitmap compoundBitmap(File[] files, String savePath, int count) {
		if (files.length == 0)
			return null;
		// n is count clamped to 1..files.length, so a count of 0 or less still draws one cell.
		int n = Math.max(1, Math.min(count, files.length));
		// The grid side is the ceiling of the square root: n = 5 gives side 3, cell 320 / 3 = 106
		// and a canvas of 318 x 238.
		int side = (int) Math.ceil(Math.sqrt(n));
		int cell = THUMB_WIDTH / side;
		// Cells are 4:3, so the canvas height is three quarters of its width.
		Bitmap result = Bitmap.createBitmap(cell * side, cell * side * 3 / 4, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(result);
		boolean drawn = false;
		for (int i = 0; i < n; i++) {
			// The save target itself is skipped, so an older grid saved among the files is not
			// drawn into the new one.
			Bitmap thumb = files[i].getPath().equals(savePath) ? null : GetThumbImage(files[i].getPath());
			if (thumb == null)
				continue;
			// Cells are filled row by row: with side 3 and cell 106, index 4 sits at column 1, row
			// 1, so left 106, top 79.
			int left = i % side * cell, top = i / side * cell * 3 / 4;
			canvas.drawBitmap(thumb, null, new Rect(left, top, left + cell, top + cell * 3 / 4), null);
			drawn = true;
		}
		if (!drawn)
			return null;
		// A failed save is only logged; the bitmap is still returned.
		try (FileOutputStream out = new FileOutputStream(savePath)) {
			result.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			Class_0604_LogUtil.e("compoundBitmap save failed: " + e);
		}
		return result;
	}
}
