/*
 * Shows door-bell logs grouped by key, one row per group, greatest key first. setData copies the
 * caller's TreeMap and builds mKeyList from its keys in reverse sorted order. Each row labels the
 * day and month from the group's first log. It also hosts a ListView whose HistoryEventAdapter
 * receives the device info and that group's logs.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.util.LogHelper;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class KeeperplusLogHistoryDateAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Sorted map from group key to its logs; mKeyList holds the same keys and maps a row position
	 * to its key.
	 */
	private TreeMap<String,ArrayList<DoorBellLog>> mGroupLogsMap = new TreeMap<>();
	private List<String> mKeyList = new ArrayList<>();
	private DeviceInfo mDeviceInfo;
	public KeeperplusLogHistoryDateAdapter(Context context){
		this.mContext = context;
	}

	public void setDeviceInfo(DeviceInfo mDeviceInfos) {
		this.mDeviceInfo = mDeviceInfos;
	}

	public void setData(TreeMap<String,ArrayList<DoorBellLog>> groupLogsMap){
		mGroupLogsMap.clear();
		mKeyList.clear();
		mGroupLogsMap.putAll(groupLogsMap);
		Set<String> keySet = mGroupLogsMap.keySet();
		List<String> dateList = new ArrayList<>();
		dateList.addAll(keySet);
		mKeyList.addAll(dateList);
		// TreeMap keys come in ascending String order, so reversing puts the greatest key at row
		// 0: keys a, b, c give rows c, b, a. Strings compare character by character, so a key "10"
		// sorts before "9".
		Collections.reverse(mKeyList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mKeyList.size();
	}

	@Override
	public Object getItem(int i) {
		return mKeyList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}
    /**
     * Twelve month labels for the China setting, indexed by month minus one, parallel to Month2.
     */
    private String[] Month = {"\u4e00\u6708", "\u4e8c\u6708", "\u4e09\u6708", "\u56db\u6708", "\u4e94\u6708",
            "\u516d\u6708", "\u4e03\u6708", "\u516b\u6708", "\u4e5d\u6708", "\u5341\u6708", "\u5341\u4e00\u6708",
            "\u5341\u4e8c\u6708"};

    private String[] Month2={"Jan. ", "Feb.", "Mar.","Apr.","May.","Jun.",
            "Jul.","Aug.","Sep.","Oct.","Nov.","Dec."};
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = View.inflate(mContext, R.layout.mylayout_m20210508_item_keeperplus_log_history, null);
			viewHolder.date_day_tv = (TextView) view.findViewById(R.id.date_day_tv);
			viewHolder.date_month_tv = (TextView) view.findViewById(R.id.date_month_tv);
			viewHolder.msg_lv = (ListView) view.findViewById(R.id.msg_lv);
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) view.getTag();
		}
		String key = mKeyList.get(i);
		List<DoorBellLog> logs = mGroupLogsMap.get(key);
		// A null or empty group leaves the row's views as they are.
		if(logs!=null && logs.size()>0) {
			DoorBellLog log = logs.get(0);
			viewHolder.date_day_tv.setText(log.day);
            if (MyActivityMix_UbiaApplication.isChinaSetting()) {
                // log.month must be 1 to 12: month 5 reads index 4, while 0 or 13 throws
                // ArrayIndexOutOfBoundsException.
                viewHolder.date_month_tv.setText(Month[log.month - 1]);
            } else {
                viewHolder.date_month_tv.setText(Month2[log.month - 1]);
            }
			// A new inner adapter is made on every bind, so a recycled row is given only this
			// group's logs; device info is handed over before the logs.
			HistoryEventAdapter historyEventAdapter = new HistoryEventAdapter(mContext);
			viewHolder.msg_lv.setAdapter(historyEventAdapter);
			historyEventAdapter.setDeviceInfo(mDeviceInfo);
			historyEventAdapter.setData(logs);
		}
		LogHelper.d("KeeperplusLogHistoryDateAdapter  mDeviceInfo:");
		return view;
	}

	class ViewHolder{
		TextView date_day_tv,date_month_tv;
		ListView msg_lv;
	}
}
