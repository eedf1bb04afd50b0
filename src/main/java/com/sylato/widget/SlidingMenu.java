/*
 * Filled by a SlidingMenuCreator and read by SlidingMenuListView, which turns each item into a
 * button in list order.
 */
package com.sylato.widget;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons a SlidingMenuCreator puts in each row's menu, in order.
 */
public class SlidingMenu {

	private final Context mContext;
	private final List<SlidingMenuItem> mItems = new ArrayList<SlidingMenuItem>();

	public SlidingMenu(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public void addMenuItem(SlidingMenuItem item) {
		mItems.add(item);
	}

	/**
	 * The live list, not a copy: changes made through it change the menu.
	 */
	public List<SlidingMenuItem> getMenuItems() {
		return mItems;
	}
}
