/*
 * Builds a plain AlertDialog through its own Builder, which stores the title, the message and one
 * negative button and applies them only when create is called.
 */
package com.rensatra.app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message dialog with one closing button.
 */
public class Class_0604_MyDialog2 extends AlertDialog {
	protected Class_0604_MyDialog2(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context context;
		private String title, message;
		private int negativeText;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * textId is a string resource; it is read only in create, with the builder's context.
		 */
		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			negativeText = textId;
			negativeListener = listener;
			return this;
		}

		public Class_0604_MyDialog2 create() {
			Class_0604_MyDialog2 dialog = new Class_0604_MyDialog2(context);
			dialog.setTitle(title);
			dialog.setMessage(message);
			// A text id of 0, the field's default, means setNegativeButton was never called, and
			// then the dialog gets no button at all.
			if (negativeText != 0)
				dialog.setButton(BUTTON_NEGATIVE, context.getString(negativeText), negativeListener);
			return dialog;
		}
	}
}
