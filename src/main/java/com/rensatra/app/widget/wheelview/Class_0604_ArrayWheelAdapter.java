/*
 * Shows each array element through String.valueOf, so a null element appears as the text null;
 * positions outside the array give null.
 */
package com.rensatra.app.widget.wheelview;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/** The items of an array, as wheel items. */
public class Class_0604_ArrayWheelAdapter<T> implements WheelViewAdapter {
	private final T[] items;

	public Class_0604_ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public CharSequence getItemText(int index) {
		return index >= 0 && index < items.length ? String.valueOf(items[index]) : null;
	}
}
