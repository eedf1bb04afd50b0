/*
 * A ViewPager that only stores rowNum for its callers; its own paging and measuring do not use the
 * value.
 */
package com.sylato.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of channel grids; rowNum is the number of grid rows a page shows, which the callers use
 * to size the grid items.
 */
public class SteViewPage extends ViewPager {

	/**
	 * Defaults to 1; nothing here checks the range.
	 */
	private int rowNum = 1;

	public SteViewPage(Context context) {
		super(context);
	}

	public SteViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getRowNum() {
		return rowNum;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}
}
