/*
 * Makes new bitmaps from snapshots, either through a rounded mask or rescaled, and returns null
 * for a null input.
 */
package com.sylato.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Bitmap shaping for device snapshots.
 */
public class BitmapUtil {

	/** A copy with the two top corners rounded by the radius in pixels; the bottom stays square. */
	public static Bitmap toRoundCornerTop(Bitmap bitmap, int radius) {
		if (bitmap == null) {
			return null;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// The rounded rectangle is the mask, with all four corners rounded.
		canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
		// Filling the lower half again squares the bottom corners, leaving only the top ones
		// rounded when the radius is at most half the height.
		canvas.drawRect(0, h / 2f, w, h, paint);
		// SRC_IN keeps the source only where the mask is drawn, so the cut corners stay
		// transparent in the ARGB_8888 output.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		Rect rect = new Rect(0, 0, w, h);
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/** The bitmap scaled to the given size. */
	public static Bitmap zoomDrawable(Bitmap bitmap, int width, int height) {
		if (bitmap == null) {
			return null;
		}
		// filter true gives bilinear filtering; the aspect ratio is not kept.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
