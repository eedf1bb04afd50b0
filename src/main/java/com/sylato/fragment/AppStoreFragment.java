/*
 * Fragment for the app store tab. It is a single reused instance that inflates a fixed layout and
 * keeps no state or logic of its own.
 */
package com.sylato.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.wise.telravio7.R;

/**
 * The app store page of the bottom bar. The store itself is an outside service the project does
 * not hold, so the page is a stand-in that shows only its own layout.
 */
public class AppStoreFragment extends Fragment {

	private static AppStoreFragment instance;

	/**
	 * The check is not synchronized, and every call gives the same fragment object, so the caller
	 * must not add it to two containers at once.
	 */
	public static AppStoreFragment getInstance() {
		if (instance == null) {
			instance = new AppStoreFragment();
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view to
		// container itself.
		return inflater.inflate(R.layout.mylayout_m20210508_fragment_app_store, container, false);
	}
}
