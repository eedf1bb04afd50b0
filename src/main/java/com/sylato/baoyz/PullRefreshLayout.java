/*
 * A SwipeRefreshLayout under another name, with the two constructors needed for code and for XML
 * inflation.
 */
package com.sylato.baoyz;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-down-to-refresh container: a pull on its list calls the OnRefreshListener, and
 * setRefreshing(false) ends the spinner.
 */
public class PullRefreshLayout extends SwipeRefreshLayout {

	/**
	 * Adds nothing to the library listener, so a SwipeRefreshLayout listener can be passed
	 * wherever this type is expected.
	 */
	public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
	}

	public PullRefreshLayout(Context context) {
		super(context);
	}

	/**
	 * Used when the view is inflated from a layout.
	 */
	public PullRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
