/*
 * Sets its own elevation once in the constructor and otherwise lays out like a FrameLayout.
 */
package com.sylato.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that casts a shadow under its content (an elevation of 4 dp).
 */
public class ShadowLayout extends FrameLayout {

	public ShadowLayout(Context context) {
		this(context, null);
	}

	public ShadowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 4 dp in pixels, e.g. 11 px at density 2.75.
		setElevation(4 * getResources().getDisplayMetrics().density);
	}
}
