/*
 * Lays out a spinner and a hidden text view in code; setMessage shows the text only when there is
 * some.
 */
package com.libs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small waiting dialog: a spinner and an optional message.
 */
public class Class_0604_ProgressDialog extends Dialog {
	private final TextView message;

	public Class_0604_ProgressDialog(Context context) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		// Sixteen density-independent pixels converted to pixels: a density of 2.0 gives 32.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(pad, pad, pad, pad);
		layout.addView(new ProgressBar(context));
		message = new TextView(context);
		message.setPadding(pad, 0, 0, 0);
		message.setVisibility(View.GONE);
		layout.addView(message);
		setContentView(layout);
	}

	public void setMessage(String text) {
		message.setText(text);
		// Null or empty text hides the view, so the spinner sits alone.
		message.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	public void setMessage(int resId) {
		// Resolves the resource through the dialog's context, then applies the same rules as the
		// text version.
		setMessage(getContext().getString(resId));
	}
}
