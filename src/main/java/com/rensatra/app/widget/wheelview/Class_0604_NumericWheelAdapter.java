/*
 * Item index i shows min + i: with min 0 and max 59 there are 60 items, and index 5 shows 5;
 * indexes outside the range give null.
 */
package com.rensatra.app.widget.wheelview;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/** The whole numbers from min to max, as wheel items. */
public class Class_0604_NumericWheelAdapter implements WheelViewAdapter {
	private final int min, max;

	public Class_0604_NumericWheelAdapter(int min, int max) {
		this.min = min;
		this.max = max;
	}

	@Override
	public int getItemsCount() {
		return max - min + 1;
	}

	@Override
	public CharSequence getItemText(int index) {
		return index >= 0 && index < getItemsCount() ? String.valueOf(min + index) : null;
	}
}
