/*
 * Hosts a photo screen with two tabs, one listing photos by time (PhotoGridFragment) and one by
 * device (PhotoDeviceFragment), built through TabManager on the child fragment manager. The int
 * passed in under "key" is read in onCreate and forwarded unchanged to both tab fragments. The
 * selected tab's tag is saved on state save and restored after the tabs are rebuilt, and the back
 * key toggles the sliding menu.
 */
package com.sylato.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.sylato.base.BaseContentFragment;
import com.sylato.base.TabManager;
import com.wise.telravio7.R;

public class PhotoManageFragment extends BaseContentFragment{
	
	private TabHost mTabHost;
	private TabManager mTabManager;
	private int trandata;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(R.string.MyCameraStringMix_CaiDan);
		// getArguments() must be non-null here or this throws; a missing "key" reads as 0.
		trandata =this.getArguments().getInt("key");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = View.inflate(getActivity(), R.layout.mylayout_m20210508_photos_main, null);
		mTabHost = (TabHost) v.findViewById(android.R.id.tabhost);
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A TabHost found by findViewById rather than a TabActivity needs setup() before any tab
		// is added.
		mTabHost.setup();
		mTabManager = new TabManager(getActivity(), getChildFragmentManager(), mTabHost, R.id.realtabcontent);
		Bundle bundle = new Bundle();
		bundle.putInt("key", trandata);
		// The same Bundle instance is handed to both tabs.
		mTabManager.addTab(
			mTabHost.newTabSpec("by_time").setIndicator(prepareTabView(getActivity(), R.string.MyCameraStringMix_AnShiJian)),
			PhotoGridFragment.class, bundle
		);
		mTabManager.addTab(
			mTabHost.newTabSpec("by_device").setIndicator(prepareTabView(getActivity(), R.string.MyCameraStringMix_AnSheBei)),
			PhotoDeviceFragment.class, bundle
		);
		// Restoring runs after both addTab calls, since the saved tag can only select a tab that
		// already exists.
		if (savedInstanceState != null) {
            mTabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }
	}
	
	private View prepareTabView(Context context, int textInt) {
		View view = LayoutInflater.from(context).inflate(R.layout.mylayout_m20210508_nav_item, null);
		TextView tv = (TextView) view.findViewById(R.id.tvTitle);
		tv.setText(textInt);
		return view;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("tab", mTabHost.getCurrentTabTag());
	}
	
	/**
	 * Returns true for every key, so no key press passes on to other handlers; only back does
	 * anything.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {  
			toggleSlidingMenu();
        } 
		return true;
	}
}
