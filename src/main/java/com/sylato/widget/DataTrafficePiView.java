/*
 * Same picker wheel as DatePiView with no behaviour of its own; only the type name differs.
 */
package com.sylato.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picker wheel of the data traffic limit dialog.
 */
public class DataTrafficePiView extends DatePiView {

	public DataTrafficePiView(Context context) {
		super(context);
	}

	public DataTrafficePiView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
