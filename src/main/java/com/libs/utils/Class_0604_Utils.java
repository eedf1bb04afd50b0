/*
 * Passes the version name through, decides whether an alarm push may be shown, and renders text as
 * a QR code bitmap.
 */
package com.libs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.app.NotificationManagerCompat;

import com.Player.Source.TAlarmSetInfor;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Version name, alarm notification check and QR pictures.
 */
public class Class_0604_Utils {
	private static final int QR_SIZE = 400;

	public static String getVersionName(Context context) {
		return Class_0604_AppUtils.getVersionName(context);
	}

	/** Alarm pushes reach the phone when the device has them set and the app may notify. */
	public static boolean showIfNotify(Context context, TAlarmSetInfor info) {
		// All three must hold: info is present, its bIfSetAlarm equals 1, and the system allows
		// notifications for the app.
		return info != null && info.bIfSetAlarm == 1 && NotificationManagerCompat.from(context).areNotificationsEnabled();
	}

	/** A QR code picture of text, null when it cannot be encoded. */
	public static Bitmap createImage(String text) {
		try {
			// The matrix comes back at the requested 400 x 400. The loop below turns each set cell
			// black and each other cell white, row by row.
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
			int[] pixels = new int[QR_SIZE * QR_SIZE];
			for (int y = 0; y < QR_SIZE; y++)
				for (int x = 0; x < QR_SIZE; x++)
					pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.RGB_565);
		} catch (WriterException | IllegalArgumentException e) {
			return null;
		}
	}
}
