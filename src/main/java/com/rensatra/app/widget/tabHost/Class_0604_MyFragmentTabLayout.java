/*
 * Holds one page per tab in pages, indexed like the adapter, and the index of the page being shown
 * in current. Both creat and each tab click go through select. select builds one fragment
 * transaction that detaches the shown page and then adds or attaches the chosen one. Transactions
 * are committed allowing state loss, so they run even after the activity has saved its state.
 */
package com.rensatra.app.widget.tabHost;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Pages over a bar of tabs: init with the fragment manager, give the adapter, then creat() builds
 * the page area and the tab bar and shows the first page. A page is made when first chosen; as in
 * a tab host, leaving it takes its view away (detach) and choosing it again makes a new one (attach).
 */
public class Class_0604_MyFragmentTabLayout extends LinearLayout {
	private FragmentManager fragmentManager;
	private Class_0604_DefaultFragmentTabAdapter adapter;
	private FrameLayout content;
	private LinearLayout tabBar;
	/**
	 * An entry stays null until its tab is first chosen; the array is empty before creat, so
	 * select does nothing until then.
	 */
	private Fragment[] pages = new Fragment[0];
	/**
	 * -1 means no page is shown, so the next select detaches nothing.
	 */
	private int current = -1;

	public Class_0604_MyFragmentTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public Class_0604_MyFragmentTabLayout init(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
		return this;
	}

	public Class_0604_MyFragmentTabLayout setFragmentTabLayoutAdapter(Class_0604_DefaultFragmentTabAdapter adapter) {
		this.adapter = adapter;
		return this;
	}

	public void creat() {
		// Removes the pages of an earlier creat, so calling it again with a new adapter does not
		// leave old fragments in the manager.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (Fragment page : pages)
			if (page != null)
				transaction.remove(page);
		transaction.commitAllowingStateLoss();
		current = -1;
		removeAllViews();
		content = new FrameLayout(getContext());
		// The page area needs an id so that transaction.add can place fragments in it.
		content.setId(View.generateViewId());
		// Height 0 with weight 1 gives the page area all the height the tab bar leaves.
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		tabBar = new LinearLayout(getContext());
		tabBar.setOrientation(HORIZONTAL);
		addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		pages = new Fragment[adapter.getCount()];
		for (int i = 0; i < pages.length; i++) {
			final int index = i;
			View tab = adapter.createView(i);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					select(index);
					// adapter.onClick runs even when the tab was already shown, because select
					// returning early does not stop it.
					adapter.onClick(index);
				}
			});
			tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		select(0);
	}

	public void select(int index) {
		// A tap on the tab already shown, or an index outside the tabs, changes nothing.
		if (index == current || index < 0 || index >= pages.length)
			return;
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (current >= 0 && pages[current] != null)
			transaction.detach(pages[current]);
		if (pages[index] == null) {
			pages[index] = adapter.createFragment(index);
			// The tag is the index as text, e.g. "2" for the third tab. Choosing 0, then 2, then 0
			// adds page 0, then detaches 0 and adds 2, then detaches 2 and attaches 0 again.
			transaction.add(content.getId(), pages[index], String.valueOf(index));
		} else {
			transaction.attach(pages[index]);
		}
		transaction.commitAllowingStateLoss();
		for (int i = 0; i < tabBar.getChildCount(); i++)
			tabBar.getChildAt(i).setSelected(i == index);
		current = index;
	}
}
