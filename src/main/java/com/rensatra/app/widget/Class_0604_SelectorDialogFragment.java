/*
 * Shows the title and items in an AlertDialog built when the fragment creates its dialog. A tap
 * reports the item's position to the item listener, and a cancel such as back reports to the
 * cancel listener.
 */
package com.rensatra.app.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A list of choices; a tap on one reports its position and closes the list.
 */
public class Class_0604_SelectorDialogFragment extends DialogFragment {
	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	public interface OnCacnelListener {
		void onCancel();
	}

	private String title;
	private String[] items;
	private OnItemClickListener itemClickListener;
	private OnCacnelListener cancelListener;

	/**
	 * The fragment framework recreates fragments through this constructor, so a recreated list has
	 * no title, no items and no listeners.
	 */
	public Class_0604_SelectorDialogFragment() {
		this("", new String[0]);
	}

	public Class_0604_SelectorDialogFragment(String title, String[] items) {
		this.title = title;
		this.items = items;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnCacnelListener(OnCacnelListener listener) {
		cancelListener = listener;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// For a list set with setItems, a tap closes the dialog by itself after onClick; which is
		// the index into items.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (itemClickListener != null)
					itemClickListener.onItemClick(which);
			}
		});
		// An empty or null title leaves the dialog without a title.
		if (!TextUtils.isEmpty(title))
			builder.setTitle(title);
		return builder.create();
	}

	@Override
	public void onCancel(@NonNull DialogInterface dialog) {
		super.onCancel(dialog);
		if (cancelListener != null)
			cancelListener.onCancel();
	}
}
