/*
 * Lists alarm log entries, putting each entry's content and creation time into a row layout whose
 * views carry time-zone names. The second time view is hidden on every bind. setData replaces the
 * adapter's copy of the entries and redraws.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylato.bean.AlarmLogBean;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends BaseAdapter {
	private Context mContext;
	private List<AlarmLogBean> dataList = new ArrayList<>();

	public ListAdapter(Context context){
		this.mContext = context;
	}

	/**
	 * Replaces rather than appends; passing null makes addAll throw NullPointerException.
	 */
	public void setData(List<AlarmLogBean> logBeen){
		dataList.clear();
		dataList.addAll(logBeen);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int i) {
		return dataList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		timezoneViewHolder viewHolder;
		if (view == null) {
			viewHolder = new timezoneViewHolder();
			view = View.inflate(mContext, R.layout.mylayout_m20210508_item_login_log, null);
			viewHolder.timezoneName = (TextView) view.findViewById(R.id.timezoneName);
			viewHolder.timezoneTime = (TextView) view.findViewById(R.id.timezoneTime);
			viewHolder.timezoneTime2 = (TextView) view.findViewById(R.id.timezoneTime2);
			viewHolder.time_zone_change_rl = (RelativeLayout) view.findViewById(R.id.time_zone_change_rl);
			view.setTag(viewHolder);
		}else{
			viewHolder = (timezoneViewHolder) view.getTag();
		}
		AlarmLogBean logBean = dataList.get(i);
		// Content and creation time are shown exactly as the bean returns them, with no formatting
		// here.
		String contentLog=logBean.getContent();
		String timeLog=logBean.getCreatetime();

		viewHolder.timezoneName.setText(contentLog);
		// Text colour and the hidden second time view are reapplied on each bind, so every
		// recycled row ends up the same way.
		viewHolder.timezoneName.setTextColor(mContext.getResources().getColor(R.color.black));
		viewHolder.timezoneTime.setText(timeLog);
		viewHolder.timezoneTime2.setVisibility(View.GONE);
		return view;
	}

	class timezoneViewHolder{
		TextView timezoneName,timezoneTime,timezoneTime2;
		RelativeLayout time_zone_change_rl;
	}
}
