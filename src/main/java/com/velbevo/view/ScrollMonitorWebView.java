package com.velbevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the agreement dialog (layout mylayout_m20210508_dialog_agreement, id web_view);
 * the dialog uses it as a plain WebView.
 */
public class ScrollMonitorWebView extends WebView {

	public ScrollMonitorWebView(Context context) {
		super(context);
	}

	public ScrollMonitorWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
