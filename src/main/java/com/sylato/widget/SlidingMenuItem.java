/*
 * Plain settings holder whose package-private fields SlidingMenuListView reads directly when it
 * builds a button.
 */
package com.sylato.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's sliding menu: its title, text size and colour, background and size.
 */
public class SlidingMenuItem {

	final Context mContext;
	String title = "";
	/**
	 * In sp.
	 */
	int titleSize = 15;
	/**
	 * Defaults to 0, which as a colour is fully transparent.
	 */
	int titleColor;
	Drawable background;
	/**
	 * Defaults to 0, so a button whose width is never set takes no room.
	 */
	int width;
	/**
	 * 0 or less makes the button as tall as its row.
	 */
	int height = -1;

	public SlidingMenuItem(Context context) {
		mContext = context;
	}

	public void setTitle(int resId) {
		title = mContext.getString(resId);
	}

	public void setTitleSize(int size) {
		titleSize = size;
	}

	public void setTitleColor(int color) {
		titleColor = color;
	}

	public void setBackground(Drawable drawable) {
		background = drawable;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
