/*
 * Places a MainSlidingMenu as the window's root in onCreate and then reroutes the setContentView
 * overloads to fill its content pane. setBehindContentView fills the menu pane, and toggle opens
 * or closes it. Both setters need onCreate to have run first, because before that mSlidingMenu is
 * null.
 */
package com.sylato;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sylato.widget.MainSlidingMenu;

/**
 * Activity whose window holds a MainSlidingMenu: setBehindContentView gives the menu behind,
 * setContentView the content above it.
 */
public class MyActivityMix_SlidingFragmentActivity extends FragmentActivity {

	private MainSlidingMenu mSlidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSlidingMenu = new MainSlidingMenu(this);
		// Calls super directly, because this class's own setContentView would try to put the menu
		// inside itself.
		super.setContentView(mSlidingMenu);
	}

	public void setBehindContentView(int layoutResID) {
		// Inflated against the menu for layout params but not attached, since setMenu does the
		// adding.
		mSlidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, mSlidingMenu, false));
	}

	@Override
	public void setContentView(int layoutResID) {
		// Goes through the View overload, so both overloads end up as the menu's content.
		setContentView(getLayoutInflater().inflate(layoutResID, mSlidingMenu, false));
	}

	@Override
	public void setContentView(View view) {
		mSlidingMenu.setContent(view);
	}

	public MainSlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	public void toggle() {
		mSlidingMenu.toggle();
	}
}
