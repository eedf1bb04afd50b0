/*
 * Shows past search keywords: setData replaces the owned list, and each row displays one keyword.
 * A tap on the row's delete icon reports the keyword through delHistory. A tap anywhere else on
 * the row reports it through selectHistory. The owner of SearchHistoryInterface decides what
 * removing or re-running a search does.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

	Context mContext;

	List<String> mHistoryList = new ArrayList<String>();

	public SearchHistoryAdapter(Context mContext, SearchHistoryInterface mSearchHistoryListener) {

		this.mContext = mContext;
		this.mSearchHistoryListener = mSearchHistoryListener;
	}

	/**
	 * May be null; both taps are then ignored.
	 */
	SearchHistoryInterface mSearchHistoryListener;

	public interface SearchHistoryInterface {

		void delHistory(String keyword);

		void selectHistory(String keyword);
	}

	public void setData(List<String> mLsit) {
		mHistoryList.clear();
		this.mHistoryList.addAll(mLsit);
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		ViewHolder holder = null;

		if (view == null) {

			holder = new ViewHolder();

			view = View.inflate(mContext, R.layout.mylayout_m20210508_item_history, null);

			holder.search_history_tv = (TextView) view.findViewById(R.id.search_history_tv);
			holder.del_history_img = (ImageView) view.findViewById(R.id.del_history_img);
			view.setTag(holder);

		} else {

			holder = (ViewHolder) view.getTag();
		}

		final String keyword = mHistoryList.get(position);

		holder.search_history_tv.setText(keyword);

		// Rebuilt each bind with the captured position; the keyword is read again at click time,
		// so after setData the tap reports the list's current entry at that position.
		holder.del_history_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				final String keyword = mHistoryList.get(position);
				if (mSearchHistoryListener != null) {

					mSearchHistoryListener.delHistory(keyword);
				}
			}
		});

		// The delete icon has its own listener, so taps on it are consumed there and never reach
		// this row-wide select handler.
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				final String keyword = mHistoryList.get(position);

				if (mSearchHistoryListener != null) {

					mSearchHistoryListener.selectHistory(keyword);
				}
			}
		});

		return view;
	}

	@Override
	public int getCount() {

		return mHistoryList.size();
	}

	@Override
	public Object getItem(int position) {

		return mHistoryList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	class ViewHolder {

		TextView search_history_tv;
		ImageView del_history_img;
	}
}
