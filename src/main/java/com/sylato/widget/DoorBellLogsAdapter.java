/*
 * Shows doorbell log entries in a list, highest key first: setData copies an integer-keyed map
 * into a TreeMap and flattens it in descending key order into mDoorBellLogList, which getCount,
 * getItem and getView all read. Each row shows the entry's type string and its alarm time
 * formatted in the device's time zone.
 */
package com.sylato.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class DoorBellLogsAdapter extends BaseAdapter{
	private Context mContext;
	private String mDevUID;
	private DeviceInfo mDeviceInfo;

	/**
	 * Kept sorted by key only so setData can walk it in reverse; the list below is what the
	 * adapter actually serves.
	 */
	private TreeMap<Integer,DoorBellLog> mDoorBellLogMap;
	private List<DoorBellLog> mDoorBellLogList;
	
	public DoorBellLogsAdapter(Context mContext,DeviceInfo deviceInfo) 
	{
		this.mContext = mContext;
		this.mDoorBellLogMap = new TreeMap<Integer,DoorBellLog>();
		this.mDoorBellLogList = new ArrayList<DoorBellLog>();
		this.mDeviceInfo = deviceInfo;
	}

	/**
	 * Both collections are cleared first, so nothing from an earlier call survives; with keys 3, 7
	 * and 5 the list becomes the entries for 7, 5, 3 in that order.
	 */
	public void setData(Map<Integer,DoorBellLog> doorbellLogs)
	{
		mDoorBellLogList.clear();
		mDoorBellLogMap.clear();
		mDoorBellLogMap.putAll(doorbellLogs);
		// newest entries first
		Set<Integer> keyset = mDoorBellLogMap.descendingMap().keySet();
		for(Integer key:keyset)
		{
			LogHelper.d("门铃日志："+key);
			mDoorBellLogList.add(mDoorBellLogMap.get(key));
		}
		this.notifyDataSetChanged();

	}
	
	@Override
	public int getCount() 
	{
		return mDoorBellLogList.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return mDoorBellLogList.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Position doubles as the id, so ids follow list order and change whenever setData
		// reorders the entries.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{			
		ViewHolder holder;
		if(convertView == null)
		{
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_doorbell_log, null);
			holder.doorbell_log_type_tv = (TextView) convertView.findViewById(R.id.doorbell_log_type_tv);
			holder.doorbell_log_time_tv = (TextView) convertView.findViewById(R.id.doorbell_log_time_tv);
			holder.doorbell_see_img_tv = (TextView) convertView.findViewById(R.id.doorbell_see_img_tv);
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder) convertView.getTag();
		
		DoorBellLog doorBellLog = mDoorBellLogList.get(position);
		// Visibility is set in both branches because a recycled row keeps whatever the previous
		// entry left.
		if(doorBellLog.getbAlarmType() == 51) {
			holder.doorbell_see_img_tv.setVisibility(View.GONE);
		}else{
			holder.doorbell_see_img_tv.setVisibility(View.VISIBLE);
		}

		holder.doorbell_log_type_tv.setText(""+doorBellLog.getbAlarmTypeString(mContext));
		// The raw alarm time is formatted with the time zone returned for mDeviceInfo, not the
		// phone's own zone.
		holder.doorbell_log_time_tv.setText(""+DateUtils.getLocalTime_AllNODate(doorBellLog.getDwAlarmTime(),UIFuntionUtil.getRealTimeZone(mDeviceInfo)));

		return convertView;
	}
	
	class ViewHolder
	{
		TextView doorbell_log_type_tv;
		TextView doorbell_log_time_tv;
		TextView doorbell_see_img_tv;
	}
	
}
