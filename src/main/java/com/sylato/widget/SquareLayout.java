/*
 * Makes the height follow the width by reusing the width MeasureSpec as the height one.
 */
package com.sylato.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout as high as it is wide while isAuto is set; with isAuto cleared it measures
 * like a plain RelativeLayout, so a height set on its children or params takes effect.
 */
public class SquareLayout extends RelativeLayout {

	/**
	 * Read at each measure; changing it takes effect at the next measure pass, which nothing here
	 * requests.
	 */
	public boolean isAuto = true;

	public SquareLayout(Context context) {
		super(context);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// e.g. a width spec of EXACTLY 400 px also makes the height EXACTLY 400 px.
		super.onMeasure(widthMeasureSpec, isAuto ? widthMeasureSpec : heightMeasureSpec);
	}
}
