/*
 * Works out each label from the index instead of holding a list of items.
 */
package com.sylato.widget;

import android.content.Context;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Wheel items min to max, each number shown through the format (e.g. "%02d").
 */
public class MyNumericAdapter implements WheelViewAdapter {

	private final int mMin;
	private final int mMax;
	private final String mFormat;

	public MyNumericAdapter(Context context, int min, int max, String format) {
		mMin = min;
		mMax = max;
		mFormat = format;
	}

	@Override
	public int getItemsCount() {
		// Both ends count, e.g. min 0 and max 59 give 60 items.
		return mMax - mMin + 1;
	}

	@Override
	public CharSequence getItemText(int index) {
		// Index 5 with min 0 and "%02d" reads "05".
		return String.format(mFormat, mMin + index);
	}
}
