/*
 * The Builder fills in the items and title of a new fragment, and setSelectStr then preselects by
 * text. onCreateDialog shows the list as radio choices, and selected follows each tap until OK
 * passes the index and its text to the listener.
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
 * A single-choice dialog over a list of texts; OK hands the chosen index and text on.
 */
public class Class_0604_SelectDialogView extends DialogFragment {
	public interface OnClickListener {
		void onPositiveClick(int index, String item);

		void onNegativeClick();
	}

	private String title;
	/**
	 * Empty until selectItems is called, so setSelectStr must come after it or it matches nothing.
	 */
	private String[] items = new String[0];
	/**
	 * Index of the checked item, 0 at first.
	 */
	private int selected;
	private OnClickListener listener;

	public void addOnClickListener(OnClickListener listener) {
		this.listener = listener;
	}

	/** Preselects the item with this text. */
	public void setSelectStr(String text) {
		// The last equal item wins; with no match, the earlier choice stays.
		for (int i = 0; i < items.length; i++)
			if (items[i].equals(text))
				selected = i;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
				.setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A tap only records the choice; the list stays open until a button is
						// pressed.
						selected = which;
					}
				})
				.setPositiveButton(R.string.confirmstring_, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// With an empty list, selected is 0, which is not below the length, so OK
						// reports nothing.
						if (listener != null && selected < items.length)
							listener.onPositiveClick(selected, items[selected]);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null)
							listener.onNegativeClick();
					}
				});
		if (!TextUtils.isEmpty(title))
			builder.setTitle(title);
		return builder.create();
	}

	public static class Builder {
		private final Class_0604_SelectDialogView view = new Class_0604_SelectDialogView();

		public Builder title(String title) {
			view.title = title;
			return this;
		}

		public Builder selectItems(String[] items) {
			view.items = items;
			return this;
		}

		public Builder isAllowCancel(boolean allow) {
			view.setCancelable(allow);
			return this;
		}

		public Class_0604_SelectDialogView build() {
			return view;
		}
	}
}
