/*
 * Maps a wheel index straight to the array element and turns it into text on demand; the text size
 * is worked out once in the constructor and nothing is cached between calls.
 */
package com.sylato.widget;

import android.content.Context;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Wheel items taken from an array, each shown through the format when one is given
 * (e.g. "%02d"), at the given text size in sp when one is given.
 */
public class MyArrayWheelAdapter<T> implements WheelViewAdapter {

	private final T[] mItems;
	private final String mFormat;
	private final float mTextSize;

	public MyArrayWheelAdapter(Context context, T[] items) {
		this(context, items, null, 0);
	}

	public MyArrayWheelAdapter(Context context, T[] items, String format) {
		this(context, items, format, 0);
	}

	public MyArrayWheelAdapter(Context context, T[] items, int textSizeSp) {
		this(context, items, null, textSizeSp);
	}

	private MyArrayWheelAdapter(Context context, T[] items, String format, int textSizeSp) {
		mItems = items;
		mFormat = format;
		// Sp converted to pixels, e.g. 16 sp at scaledDensity 3 gives 48; the constructors without
		// a size give 0.
		mTextSize = textSizeSp * context.getResources().getDisplayMetrics().scaledDensity;
	}

	@Override
	public int getItemsCount() {
		return mItems.length;
	}

	@Override
	public CharSequence getItemText(int index) {
		// Without a format the element's own text is used, and a null element reads "null".
		return mFormat != null ? String.format(mFormat, mItems[index]) : String.valueOf(mItems[index]);
	}

	@Override
	public float getTextSize() {
		return mTextSize;
	}
}
