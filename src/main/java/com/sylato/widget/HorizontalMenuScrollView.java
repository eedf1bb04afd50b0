/*
 * Shows or hides two shade views from the scroll position after every layout and scroll. Nothing
 * changes until setParam() has supplied the content row.
 */
package com.sylato.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Horizontal menu bar: the left and right shades show while more menu items lie beyond that edge.
 */
public class HorizontalMenuScrollView extends HorizontalScrollView {

	private View mContent;
	private View mLeftShade;
	private View mRightShade;
	private View mColumn;
	private int mScreenWidth;

	public HorizontalMenuScrollView(Context context) {
		super(context);
	}

	public HorizontalMenuScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * content is the row of items inside this view, column the bar that holds this view; its
	 * width (the screen width until it is laid out) is the visible width.
	 */
	public void setParam(Activity activity, int screenWidth, View content, View leftShade, View rightShade, View column) {
		mScreenWidth = screenWidth;
		mContent = content;
		mLeftShade = leftShade;
		mRightShade = rightShade;
		mColumn = column;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		updateShades(getScrollX());
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateShades(l);
	}

	private void updateShades(int scrollX) {
		if (mContent == null) {
			return;
		}
		// The visible width is the column's width once it is laid out, otherwise the screenWidth
		// given to setParam().
		int visible = mColumn != null && mColumn.getWidth() > 0 ? mColumn.getWidth() : mScreenWidth;
		if (mLeftShade != null) {
			// Any scroll away from the start shows the left shade.
			mLeftShade.setVisibility(scrollX > 0 ? View.VISIBLE : View.GONE);
		}
		if (mRightShade != null) {
			// With content 1000, visible 400 and scroll 600, the right shade hides, since 1000 is
			// not more than 1000.
			mRightShade.setVisibility(mContent.getWidth() > scrollX + visible ? View.VISIBLE : View.GONE);
		}
	}
}
