/*
 * A time picker made of three wheels in an inflated layout: hours from 0 to 23 that wrap around,
 * minutes limited to 0 and 30, and a fixed colon between them. Every constructor runs init.
 * Tapping an hour or minute item scrolls to it. An hour's index equals its value, while minutes
 * are translated between index and value through the minutes array.
 */
package com.sylato.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.wise.telravio7.R;

import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.WheelView;

public class CustomTimePicker extends FrameLayout {
	
	private WheelView hours;
	private WheelView mins;
	private WheelView divider;
	
	/**
	 * The only minutes offered. Index 0 is 0 and index 1 is 30, and both minute accessors convert
	 * through this array.
	 */
	private static final Integer[] minutes = {0, 30};
	
	public CustomTimePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CustomTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomTimePicker(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		View view = View.inflate(getContext(), R.layout.mylayout_m20210508_custom_time_picker, null);
		addView(view);
		
		hours = (WheelView) view.findViewById(R.id.hour);
		// Starts at 0 with "%02d", so 7 shows as "07" and an item's index equals its hour.
		MyNumericAdapter pHoursAdapter = new MyNumericAdapter(getContext(), 0, 23, "%02d");
		hours.setViewAdapter(pHoursAdapter);
		hours.setVisibleItems(3);
		hours.setWheelBackground(R.drawable.image_findmycamera_wheel_bg_holo);
        hours.setWheelForeground(R.drawable.image_findmycamera_wheel_val_holo);
        hours.setShadowColor(0,0,0);
        hours.setCyclic(true);
        hours.addClickingListener(new OnWheelClickedListener() {
			
			@Override
			public void onItemClicked(WheelView pWheel, int itemIndex) {
				pWheel.setCurrentItem(itemIndex,true);		
			}
		});
        
        mins = (WheelView) view.findViewById(R.id.mins);
        mins.setViewAdapter(new MyArrayWheelAdapter<Integer>(getContext(), minutes, "%02d"));
        mins.setVisibleItems(3);
        mins.setWheelBackground(R.drawable.image_findmycamera_wheel_bg_holo);
        mins.setWheelForeground(R.drawable.image_findmycamera_wheel_val_holo);
        mins.setShadowColor(0,0,0);
        // Unlike hours, minutes are not cyclic, so the wheel stops at 00 and 30.
        mins.addClickingListener(new OnWheelClickedListener() {
			
			@Override
			public void onItemClicked(WheelView pWheel, int itemIndex) {
				pWheel.setCurrentItem(itemIndex,true);
			}
		});
        
        divider = (WheelView) view.findViewById(R.id.divider);
        divider.setVisibleItems(3);
        // A single ":" item that only separates the two wheels; it is never read.
        divider.setViewAdapter(new MyArrayWheelAdapter<String>(getContext(), new String[]{":"}));
        divider.setWheelBackground(R.drawable.image_findmycamera_wheel_bg_holo);
        divider.setWheelForeground(R.drawable.image_findmycamera_wheel_val_holo);
        divider.setShadowColor(0,0,0);
        
	}
	
	public int getCurrentHour() {
		return hours.getCurrentItem();
	}
	
	public void setCurrentHour(int hour) {
		// The hour is used directly as the index, which works only because the adapter starts at
		// 0.
		hours.setCurrentItem(hour);
	}
	
	public int getCurrentMinute() {
		return minutes[mins.getCurrentItem()];
	}
	
	/**
	 * Looks for the value in minutes, for example 30 gives index 1. Any value not in the array,
	 * such as 15, falls back to index 0 and selects 00.
	 */
	public void setCurrentMinute(int minute) {
		int selection = 0;
		for (int i = 0; i < minutes.length; i ++) {
			if (minute == minutes[i]) {
				selection = i;
			}
		}
		mins.setCurrentItem(selection);
	}

}
