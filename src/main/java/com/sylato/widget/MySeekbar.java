/*
 * Gates touch input on one flag; progress set from code is not affected by it.
 */
package com.sylato.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar that the user can drag only while canScroll(true) is in force.
 */
public class MySeekbar extends SeekBar {

	private boolean scrollable = true;

	public MySeekbar(Context context) {
		super(context);
	}

	public MySeekbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void canScroll(boolean scrollable) {
		this.scrollable = scrollable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With the flag off the event is neither handled nor passed to SeekBar, and returning
		// false lets it go on to the parent.
		return scrollable && super.onTouchEvent(event);
	}
}
