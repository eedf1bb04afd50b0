/*
 * Keeps three parallel lists indexed by tab position. The tab count comes from the page class list
 * only, so the text and icon lists need at least as many entries.
 */
package com.rensatra.app.widget.tabHost;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * The tabs of a Class_0604_MyFragmentTabLayout: a page class, a text and an icon for each.
 * createView gives the tab's view; onClick hears a tab chosen.
 */
public abstract class Class_0604_DefaultFragmentTabAdapter {
	private final List<Class> fragments;
	private final List<String> texts;
	private final List<Integer> icons;

	public Class_0604_DefaultFragmentTabAdapter(List<Class> fragments, List<String> texts, List<Integer> icons) {
		this.fragments = fragments;
		this.texts = texts;
		this.icons = icons;
	}

	public int getCount() {
		return fragments.size();
	}

	public String getText(int index) {
		return texts.get(index);
	}

	public int getIcon(int index) {
		return icons.get(index);
	}

	/**
	 * Creates a new page by reflection on every call, so each page class needs a public
	 * no-argument constructor; a failure is rethrown unchecked, naming the class.
	 */
	public Fragment createFragment(int index) {
		try {
			return (Fragment) fragments.get(index).newInstance();
		} catch (InstantiationException | IllegalAccessException e) {
			throw new IllegalStateException("tab page " + fragments.get(index), e);
		}
	}

	public abstract View createView(int index);

	public void onClick(int position) {
	}
}
