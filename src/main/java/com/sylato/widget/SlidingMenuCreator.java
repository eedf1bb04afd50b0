/*
 * Called once per row view, the first time the row is bound while a creator is set.
 */
package com.sylato.widget;

/**
 * Fills the sliding menu of a SlidingMenuListView row.
 */
public interface SlidingMenuCreator {
	void create(SlidingMenu menu);
}
