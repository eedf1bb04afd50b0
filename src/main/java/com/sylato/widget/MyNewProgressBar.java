/*
 * Adds nothing to LoadingProgressBar beyond a constructor taking only a context.
 */
package com.sylato.widget;

import android.content.Context;

/**
 * Loading overlay whose text line (mTextView) the caller rewrites while it shows.
 */
public class MyNewProgressBar extends LoadingProgressBar {

	public MyNewProgressBar(Context context) {
		super(context);
	}
}
