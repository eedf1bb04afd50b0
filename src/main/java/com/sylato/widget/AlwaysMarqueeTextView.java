/*
 * Single-line TextView whose marquee repeats forever and keeps running without focus, because
 * isFocused() always reports true.
 */
package com.sylato.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One-line TextView that scrolls its text as a marquee whether or not it has focus.
 */
public class AlwaysMarqueeTextView extends TextView {

	public AlwaysMarqueeTextView(Context context) {
		this(context, null);
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
	}

	/**
	 * The marquee moves only while this reports focus.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
