/*
 * A Switch with just the two usual view constructors and no behaviour of its own.
 */
package com.sylato.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * On/off switch of the setting screens; it reports its checked state to its
 * OnCheckedChangeListener like any CompoundButton.
 */
public class MySwitch extends Switch {

	public MySwitch(Context context) {
		super(context);
	}

	public MySwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
