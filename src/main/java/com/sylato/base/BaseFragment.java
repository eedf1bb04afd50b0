/*
 * Holds a single ActivityHelper per fragment, created on first call.
 */
package com.sylato.base;

import androidx.fragment.app.Fragment;

import com.sylato.util.ActivityHelper;

/**
 * Base of the pages shown inside another page (photo and device tabs): they use the screen's
 * ActivityHelper.
 */
public class BaseFragment extends Fragment {
	private ActivityHelper mHelper;

	public ActivityHelper getHelper() {
		// Created lazily with the activity at that point, so a call made before the fragment is
		// attached passes null.
		if (mHelper == null) {
			mHelper = new ActivityHelper(getActivity());
		}
		return mHelper;
	}
}
