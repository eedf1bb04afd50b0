/*
 * setAdapter wraps the caller's adapter in a BaseAdapter that forwards counts and ids and puts
 * each view into a MenuRow. A MenuRow is a horizontal scroller whose content is as wide as the
 * list, so the buttons sit off screen to the right. A registered observer passes data changes in
 * the caller's adapter on to the wrapper. Each MenuRow builds its buttons once, from the creator
 * set at that time, and keeps them through recycling. Only its position is refreshed on each bind,
 * and a button click reports that position.
 */
package com.sylato.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView whose rows slide sideways to open a menu of buttons made by the SlidingMenuCreator;
 * a released row snaps open or shut, and a tap on a button closes the row and goes to the
 * OnMenuItemClickListener with the row position and the button index.
 */
public class SlidingMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		/**
		 * position is the adapter position, menu the row's SlidingMenu and index the button's
		 * place in it.
		 */
		void onMenuItemClick(int position, SlidingMenu menu, int index);
	}

	private SlidingMenuCreator mMenuCreator;
	private OnMenuItemClickListener mOnMenuItemClickListener;

	public SlidingMenuListView(Context context) {
		super(context);
	}

	public SlidingMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenuCreator(SlidingMenuCreator creator) {
		mMenuCreator = creator;
		// getAdapter() returns the wrapper, so this rebinds the visible rows, and rows built
		// before a creator was set get their buttons.
		if (getAdapter() instanceof BaseAdapter) {
			((BaseAdapter) getAdapter()).notifyDataSetChanged();
		}
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mOnMenuItemClickListener = listener;
	}

	@Override
	public void setAdapter(final ListAdapter adapter) {
		super.setAdapter(new BaseAdapter() {
			{
				// Runs once per setAdapter call, tying the wrapper's refresh to the caller's
				// adapter.
				adapter.registerDataSetObserver(new DataSetObserver() {
					@Override
					public void onChanged() {
						notifyDataSetChanged();
					}
				});
			}

			@Override
			public int getCount() {
				return adapter.getCount();
			}

			@Override
			public Object getItem(int position) {
				return adapter.getItem(position);
			}

			@Override
			public long getItemId(int position) {
				return adapter.getItemId(position);
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled MenuRow hands its previous content back to the caller's adapter as
				// convertView, so the caller's own view recycling keeps working.
				MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(getContext());
				row.bind(position, adapter.getView(position, row.content, parent));
				return row;
			}
		});
	}

	/** A row: the adapter's view, as wide as the list, followed by the menu buttons. */
	private class MenuRow extends HorizontalScrollView {
		/**
		 * The scroller's only child: the content followed by the menu buttons in one horizontal
		 * row.
		 */
		final LinearLayout holder;
		final LinearLayout menuLayout;
		View content;
		SlidingMenu menu;
		int position;

		MenuRow(Context context) {
			super(context);
			setHorizontalScrollBarEnabled(false);
			holder = new LinearLayout(context);
			menuLayout = new LinearLayout(context);
			addView(holder);
		}

		void bind(int position, View newContent) {
			this.position = position;
			// Rebuilt only when the caller's adapter returns a different view; menuLayout is added
			// again after the new content because removeAllViews detached it.
			if (newContent != content) {
				holder.removeAllViews();
				content = newContent;
				// List width, or the screen width before the list is laid out, so the content
				// fills the visible row.
				int width = SlidingMenuListView.this.getWidth() > 0 ? SlidingMenuListView.this.getWidth()
						: getResources().getDisplayMetrics().widthPixels;
				holder.addView(content, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder.addView(menuLayout);
			}
			// Buttons are made once per row view; a creator set later does not change rows that
			// already have a menu.
			if (menu == null && mMenuCreator != null) {
				menu = new SlidingMenu(getContext());
				mMenuCreator.create(menu);
				for (int i = 0; i < menu.getMenuItems().size(); i++) {
					menuLayout.addView(itemView(menu.getMenuItems().get(i), i));
				}
			}
			// A recycled row may have been left open; this shows it shut.
			scrollTo(0, 0);
		}

		private TextView itemView(SlidingMenuItem item, final int index) {
			TextView tv = new TextView(getContext());
			tv.setText(item.title);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
			tv.setTextColor(item.titleColor);
			tv.setGravity(Gravity.CENTER);
			tv.setBackground(item.background);
			tv.setLayoutParams(new LinearLayout.LayoutParams(item.width, item.height > 0 ? item.height
					: ViewGroup.LayoutParams.MATCH_PARENT));
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closes the row before reporting the click.
					smoothScrollTo(0, 0);
					if (mOnMenuItemClickListener != null) {
						// position is read at click time, so it is the row's latest bound
						// position.
						mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
					}
				}
			});
			return tv;
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			boolean handled = super.onTouchEvent(ev);
			int action = ev.getActionMasked();
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				// Snaps after the scroller's own handling: past half the menu width opens fully,
				// otherwise shuts, e.g. with a 300 px menu a release at 160 opens to 300 and at
				// 140 goes back to 0.
				smoothScrollTo(getScrollX() > menuLayout.getWidth() / 2 ? menuLayout.getWidth() : 0, 0);
				return true;
			}
			return handled;
		}
	}
}
