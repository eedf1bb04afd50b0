/*
 * Built with its Builder, which writes the title, message and cancel flag straight into a new
 * fragment that the caller then shows. onCreateDialog turns those fields into a platform
 * AlertDialog and reports the pressed button to the one listener added.
 */
package com.libs.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.libs.R;

/**
 * A question dialog: title, message, an OK button and, if asked for, a cancel button.
 */
public class Class_0604_AlertDialogView extends DialogFragment {
	public interface OnClickListener {
		void onPositiveClick();

		void onNegativeClick();
	}

	private String title, message;
	private boolean showNegative;
	private OnClickListener listener;

	public void addOnClickListener(OnClickListener listener) {
		this.listener = listener;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setMessage(message)
				.setPositiveButton(R.string.confirmstring_, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// With no listener added, a click just closes the dialog.
						if (listener != null)
							listener.onPositiveClick();
					}
				});
		// An empty or null title leaves the dialog without a title bar.
		if (!TextUtils.isEmpty(title))
			builder.setTitle(title);
		if (showNegative) {
			builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (listener != null)
						listener.onNegativeClick();
				}
			});
		}
		return builder.create();
	}

	public static class Builder {
		/**
		 * Each Builder holds one fragment, so build() returns the same instance every time.
		 */
		private final Class_0604_AlertDialogView view = new Class_0604_AlertDialogView();

		public Builder title(String title) {
			view.title = title;
			return this;
		}

		public Builder message(String message) {
			view.message = message;
			return this;
		}

		public Builder isAllowCancel(boolean allow) {
			// With false, back presses and outside taps are blocked, so only the buttons close it.
			view.setCancelable(allow);
			return this;
		}

		public Builder isShowNegativeButton(boolean show) {
			view.showNegative = show;
			return this;
		}

		public Class_0604_AlertDialogView build() {
			return view;
		}
	}
}
