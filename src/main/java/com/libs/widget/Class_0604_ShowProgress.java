/*
 * Builds the base progress dialog and turns off closing by a tap outside it, so the owning screen
 * must dismiss it.
 */
package com.libs.widget;

import android.content.Context;

import com.libs.dialog.Class_0604_ProgressDialog;

/**
 * The waiting dialog of the device screens; it stays until dismissed.
 */
public class Class_0604_ShowProgress extends Class_0604_ProgressDialog {
	public Class_0604_ShowProgress(Context context) {
		super(context);
		setCanceledOnTouchOutside(false);
	}
}
