/*
 * Wraps ViewPager so that one flag decides whether it reacts to touches at all. The flag starts
 * true, so by default it pages like a plain ViewPager.
 */
package com.velbevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off, so that a drag on a control inside a page (the
 * PTZ pad) does not turn the page.
 */
public class MyViewPager extends ViewPager {
	private boolean isTouchIntercept = true;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * true lets the pager take touches and swipe; false leaves them to the page's views.
	 */
	public void setTouchIntercept(boolean touchIntercept) {
		isTouchIntercept = touchIntercept;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With the flag off, both methods return false without calling the parent, so the drag
		// stays with the child view.
		return isTouchIntercept && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return isTouchIntercept && super.onTouchEvent(ev);
	}
}
