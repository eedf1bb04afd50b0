/*
 * Builds an AlertDialog list from parallel title and menu-id lists. A tapped position is mapped
 * back to the id at the same index before the listener is called, so both lists must keep the same
 * length and order; clearItems clears both together.
 */
package com.sylato.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Context menu dialog of the menu's items; a tap on one goes to the
 * IconContextMenuOnClickListener with that item's menu id.
 */
public class IconContextMenu {

	public interface IconContextMenuOnClickListener {
		void onClick(int menuId);
	}

	private final Activity mActivity;
	private final List<CharSequence> mTitles = new ArrayList<CharSequence>();
	private final List<Integer> mMenuIds = new ArrayList<Integer>();
	private IconContextMenuOnClickListener mListener;

	public IconContextMenu(Activity activity, int id) {
		mActivity = activity;
	}

	public void clearItems() {
		mTitles.clear();
		mMenuIds.clear();
	}

	public void setOnClickListener(IconContextMenuOnClickListener listener) {
		mListener = listener;
	}

	public AlertDialog createMenu(String title) {
		return new AlertDialog.Builder(mActivity)
				.setTitle(title)
				.setItems(mTitles.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The listener is read at tap time, so one set after createMenu still
						// receives the tap. With none set, the tap only closes the dialog.
						if (mListener != null) {
							mListener.onClick(mMenuIds.get(which));
						}
					}
				})
				.create();
	}
}
