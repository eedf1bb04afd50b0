/*
 * Wraps each adapter it is given so that item texts get the label appended and the text size comes
 * from TEXT_SIZE. After setting, scrolling and touch, it compares the current item with lastItem
 * and tells its listeners of each change once.
 */
package com.rensatra.app.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * The project's wheel with a label after each item, a text size (TEXT_SIZE, px; 0 for the
 * wheel's own) and listeners told when the current item changes.
 */
public class Class_0604_WheelView extends WheelView {
	public int TEXT_SIZE;
	private String label = "";
	private final List<Class_0604_OnWheelChangedListener> changingListeners = new ArrayList<>();
	/**
	 * Starts at 0, so a wheel that is still on item 0 has told no listener anything.
	 */
	private int lastItem;

	public Class_0604_WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(final WheelViewAdapter adapter) {
		setViewAdapter(new WheelViewAdapter() {
			@Override
			public int getItemsCount() {
				return adapter.getItemsCount();
			}

			@Override
			public CharSequence getItemText(int index) {
				CharSequence text = adapter.getItemText(index);
				// The label and TEXT_SIZE are read on every call, so changing them later takes
				// effect at the next draw without a new adapter; item 5 with label min shows 5min.
				return text == null ? null : text + label;
			}

			@Override
			public float getTextSize() {
				return TEXT_SIZE;
			}
		});
		notifyChange();
	}

	public void setLabel(String label) {
		this.label = label == null ? "" : label;
		invalidate();
	}

	public void addChangingListener(Class_0604_OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	@Override
	public void setCurrentItem(int index, boolean animated) {
		super.setCurrentItem(index, animated);
		notifyChange();
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// Called for each scroll step, so listeners hear item changes while the wheel is still
		// moving, not only when it stops.
		notifyChange();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = super.onTouchEvent(event);
		notifyChange();
		return handled;
	}

	private void notifyChange() {
		int item = getCurrentItem();
		// Without this check every scroll frame would repeat the same change; from item 0,
		// setCurrentItem(3) reports 0 to 3 once, and later frames on 3 report nothing.
		if (item == lastItem)
			return;
		int old = lastItem;
		lastItem = item;
		for (Class_0604_OnWheelChangedListener listener : changingListeners)
			listener.onChanged(this, old, item);
	}
}
