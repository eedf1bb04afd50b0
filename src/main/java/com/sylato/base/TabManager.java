/*
 * Keeps one TabInfo per tag. onTabChanged detaches the last fragment, then adds or reattaches the
 * chosen one in a single transaction and runs it immediately. Fragments are created only when
 * their tab is first chosen, and they survive later switches in the detached state.
 */
package com.sylato.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

/**
 * Joins a TabHost to fragments: each tab shows its fragment (made with the tab's arguments when
 * first chosen) in the container view; the other tabs' fragments are detached.
 */
public class TabManager implements TabHost.OnTabChangeListener {
	private final Context mContext;
	private final FragmentManager mManager;
	private final TabHost mTabHost;
	private final int mContainerId;
	/**
	 * Looked up by tab id in onTabChanged; adding a second tab with the same tag replaces the
	 * first one's info.
	 */
	private final HashMap<String, TabInfo> mTabs = new HashMap<String, TabInfo>();
	/**
	 * The tab currently shown; its fragment is the one detached on the next switch.
	 */
	private TabInfo mLastTab;

	private static final class TabInfo {
		private final String tag;
		private final Class<?> clss;
		private final Bundle args;
		/**
		 * Stays null until the tab is first chosen, unless a fragment with the tag was restored
		 * from saved state.
		 */
		private Fragment fragment;

		TabInfo(String tag, Class<?> clss, Bundle args) {
			this.tag = tag;
			this.clss = clss;
			this.args = args;
		}
	}

	/** Tab content is the shared container, so each tab gets an empty view. */
	private static class DummyTabFactory implements TabHost.TabContentFactory {
		private final Context mContext;

		DummyTabFactory(Context context) {
			mContext = context;
		}

		@Override
		public View createTabContent(String tag) {
			// An empty view of zero size; the real page is the fragment in the shared container.
			View v = new View(mContext);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}
	}

	public TabManager(Context context, FragmentManager manager, TabHost tabHost, int containerId) {
		mContext = context;
		mManager = manager;
		mTabHost = tabHost;
		mContainerId = containerId;
		mTabHost.setOnTabChangedListener(this);
	}

	public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
		// TabHost needs a content source for each tab before addTab accepts it.
		tabSpec.setContent(new DummyTabFactory(mContext));
		String tag = tabSpec.getTag();
		TabInfo info = new TabInfo(tag, clss, args);
		// A fragment kept from a saved state is detached until its tab is chosen.
		info.fragment = mManager.findFragmentByTag(tag);
		// A restored fragment that is still attached is hidden, so only the chosen tab's page
		// appears.
		if (info.fragment != null && !info.fragment.isDetached()) {
			mManager.beginTransaction().detach(info.fragment).commit();
		}
		// Put into the map before TabHost.addTab, because TabHost selects the first tab added and
		// calls onTabChanged, which must then find the info.
		mTabs.put(tag, info);
		mTabHost.addTab(tabSpec);
	}

	@Override
	public void onTabChanged(String tabId) {
		TabInfo newTab = mTabs.get(tabId);
		// An unknown tab id, or choosing the tab already shown, leaves the fragments untouched.
		if (newTab == null || mLastTab == newTab) {
			return;
		}
		FragmentTransaction ft = mManager.beginTransaction();
		if (mLastTab != null && mLastTab.fragment != null) {
			ft.detach(mLastTab.fragment);
		}
		if (newTab.fragment == null) {
			// Created with the tab's arguments and added under its tag, so findFragmentByTag finds
			// it after a restore.
			newTab.fragment = Fragment.instantiate(mContext, newTab.clss.getName(), newTab.args);
			ft.add(mContainerId, newTab.fragment, newTab.tag);
		} else {
			ft.attach(newTab.fragment);
		}
		mLastTab = newTab;
		ft.commit();
		// Runs the transaction now, so the page is in place when the listener returns.
		mManager.executePendingTransactions();
	}
}
