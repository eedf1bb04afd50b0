/*
 * Lets a SwipeRefreshLayout decide whether to start a pull by looking at a view set later with
 * setViewGroup, instead of at its direct child.
 */
package com.rensatra.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh around a list that need not be its direct child: the pull only starts while
 * the given view is scrolled to its top.
 */
public class Class_0604_SimpleSwipeRefreshLayout extends SwipeRefreshLayout {
	private View viewGroup;

	public Class_0604_SimpleSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewGroup(View view) {
		viewGroup = view;
	}

	@Override
	public boolean canChildScrollUp() {
		// canScrollVertically(-1) is true while the view can still scroll up, and that blocks the
		// pull; until setViewGroup is called, the layout's own check is used.
		return viewGroup != null ? viewGroup.canScrollVertically(-1) : super.canChildScrollUp();
	}

	/** The spinner's colours, as colour resources. */
	public void setColorScheme(int... colorResIds) {
		setColorSchemeResources(colorResIds);
	}
}
