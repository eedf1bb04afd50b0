/*
 * Returns a new ColorDrawable on each call, for swipe-menu button backgrounds: one from the skin
 * colour resource and one fixed colour.
 */
package com.sylato.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

/**
 * Backgrounds of the swipe-menu buttons in the user lists.
 */
public class ColorUtil {

	/** The app's skin colour. */
	public static Drawable getSkinColorDrawable() {
		return new ColorDrawable(MyActivityMix_UbiaApplication.getInstance().getResources().getColor(R.color.skin_text_color));
	}

	/** The orange of the delete buttons. */
	public static Drawable getDelColorDrawable() {
		// Color.rgb sets alpha to 255, so the colour is fully opaque.
		return new ColorDrawable(Color.rgb(0xFF, 0x84, 0x32));
	}
}
