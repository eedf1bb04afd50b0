/*
 * Builds the welcome fragment's pager adapter over the given page views; only the views reach the
 * parent constructor.
 */
package com.velbevo;

import android.app.Activity;
import android.view.View;

import com.sylato.fragment.WelcomeFragment;

import java.util.List;

/**
 * Pager adapter over the guide pages of the given activity.
 */
public class MyActivityMix_ViewPagerAdapter extends WelcomeFragment.MyViewPagerAdapter {

	public MyActivityMix_ViewPagerAdapter(List<View> views, Activity activity) {
		super(views);
	}
}
