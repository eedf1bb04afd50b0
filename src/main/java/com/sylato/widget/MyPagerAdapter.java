/*
 * Passes the page views straight to WelcomeFragment.MyViewPagerAdapter and adds no behaviour of
 * its own.
 */
package com.sylato.widget;

import android.view.View;

import com.sylato.fragment.WelcomeFragment;

import java.util.List;

/**
 * Pager adapter over a list of ready-made page views.
 */
public class MyPagerAdapter extends WelcomeFragment.MyViewPagerAdapter {

	public MyPagerAdapter(List<View> views) {
		super(views);
	}
}
