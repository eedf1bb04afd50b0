/*
 * Turns taps on an EditText's left and right compound drawables into button presses. The right
 * drawable is checked first. Any other touch goes to the normal EditText handling.
 */
package com.sylato.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText whose left and right compound drawables are buttons: a tap on one goes to the
 * DrawableListener; with no listener set, the right one (the clear icon) clears the text.
 */
public class EditTextDrawable extends EditText {

	public interface DrawableListener {
		void onLeft();

		void onRight();
	}

	private DrawableListener mDrawableListener;

	public EditTextDrawable(Context context) {
		super(context);
	}

	public EditTextDrawable(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawableListener(DrawableListener listener) {
		mDrawableListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Drawable[] drawables = getCompoundDrawables();
			int x = (int) event.getX();
			// getCompoundDrawables() returns left, top, right, bottom, so index 2 is the right
			// drawable; its hit area runs from its left edge, inside the right padding, to the
			// view's edge.
			if (drawables[2] != null && x >= getWidth() - getPaddingRight() - drawables[2].getBounds().width()) {
				if (mDrawableListener != null) {
					mDrawableListener.onRight();
				} else {
					setText("");
				}
				// Returning true keeps EditText from handling this release.
				return true;
			}
			if (drawables[0] != null && x <= getPaddingLeft() + drawables[0].getBounds().width()) {
				if (mDrawableListener != null) {
					mDrawableListener.onLeft();
				}
				return true;
			}
		}
		return super.onTouchEvent(event);
	}
}
