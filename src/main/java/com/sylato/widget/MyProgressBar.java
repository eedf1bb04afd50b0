/*
 * Both constructors end in hide(), so a new overlay stays out of sight until the screen shows it;
 * the one-argument form passes no parent group.
 */
package com.sylato.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The screens' busy overlay: the camera progress overlay, hidden until show() is called.
 */
public class MyProgressBar extends CameraMyProgressBar {

	public MyProgressBar(Context context) {
		this(context, null);
	}

	public MyProgressBar(Context context, ViewGroup group) {
		super(context, group);
		hide();
	}
}
