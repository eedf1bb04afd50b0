/*
 * Watches raw touches: a press made while the header row is visible, followed by a release far
 * enough below it, starts one refresh. The header then shows a searching text until
 * onRefreshComplete clears it.
 */
package com.rensatra.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.wise.telravio7.R;

/**
 * A list with a header row that asks for a refresh when the list is pulled down from its top;
 * onRefreshComplete ends it. The header is row 0, so data rows start at position 1.
 */
public class Class_0604_PullListView extends ListView {
	public interface OnRefreshListener {
		void onRefresh();
	}

	private static final float PULL_DP = 60;
	private final TextView header;
	private OnRefreshListener refreshListener;
	private float downY = -1;
	private boolean refreshing;

	public Class_0604_PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		// 8 dp converted to pixels with the screen density.
		int pad = (int) (8 * getResources().getDisplayMetrics().density);
		header.setPadding(pad, pad, pad, pad);
		// Added as not selectable, so tapping the header gives no item click.
		addHeaderView(header, null, false);
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setText("");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// -1 marks a press that began with the list scrolled past its first row; a release
			// after such a press never refreshes.
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// The pull must exceed 60 dp, so at density 2 the release must be more than 120 px
			// below the press; while a refresh is running, further pulls are ignored.
			if (downY >= 0 && !refreshing && ev.getY() - downY > PULL_DP * getResources().getDisplayMetrics().density
					&& refreshListener != null) {
				refreshing = true;
				header.setText(R.string.Searching2string_);
				refreshListener.onRefresh();
			}
			downY = -1;
			break;
		default:
			break;
		}
		// Every event still goes to ListView, so scrolling and item clicks are unchanged.
		return super.onTouchEvent(ev);
	}
}
