/*
 * Shows each string in the platform's single-choice row layout. The ListView's choice mode decides
 * which radio button appears checked.
 */
package com.rensatra.app.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * A list of texts each with a radio button.
 */
public class Class_0604_RadioAdapter extends ArrayAdapter<String> {
	public Class_0604_RadioAdapter(Context context, String[] items) {
		super(context, android.R.layout.simple_list_item_single_choice, items);
	}
}
