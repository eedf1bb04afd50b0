/*
 * Same measuring rule as ScrollViewOfListView: the parent's height constraint gives way to a huge
 * AT_MOST bound, so every row is measured and their total is the height.
 */
package com.sylato.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * SlidingMenuListView for use inside a ScrollView: it is as tall as all its rows.
 */
public class SlidingMenuScrollViewInList extends SlidingMenuListView {

	public SlidingMenuScrollViewInList(Context context) {
		super(context);
	}

	public SlidingMenuScrollViewInList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
