/*
 * Backs a list of recorded events for playback. setData copies the events into the adapter's own
 * list and redraws, and getView fills each recycled row. A row shows the event's start time, its
 * label, a play or pause arrow and an icon picked by event type. The time is formatted in the zone
 * derived from the device given through setDeviceInfo, so that device should be set before rows
 * are drawn.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylato.bean.DeviceInfo;
import com.sylato.bean.EventInfo;
import com.sylato.util.DateUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class KeeperplusDoorBellPlayBackEventAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Owned copy of the events; it starts empty, so getCount is zero until setData runs.
	 */
	private List<EventInfo> mEventInfoList = new ArrayList<>();
	private DeviceInfo mDevice;

	public KeeperplusDoorBellPlayBackEventAdapter(Context context){
		this.mContext = context;
	}

	/**
	 * Replaces the whole list rather than appending, so passing the same events twice does not
	 * double the rows; a null list makes addAll throw NullPointerException.
	 */
	public void setData(List<EventInfo> eventInfoList){
		mEventInfoList.clear();
		mEventInfoList.addAll(eventInfoList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mEventInfoList.size();
	}

	@Override
	public Object getItem(int i) {
		return mEventInfoList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The row position doubles as the id, so ids change whenever setData reorders the events.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		// Views are inflated and looked up only for a new row; a recycled row brings its
		// ViewHolder in its tag.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = View.inflate(mContext, R.layout.mylayout_m20210508_item_history_event, null);
			viewHolder.time_tv  = (TextView) view.findViewById(R.id.doorbell_time_tv);
			viewHolder.history_event_tv = (TextView) view.findViewById(R.id.history_event_tv);
			viewHolder.event_img_iv = view.findViewById(R.id.event_img_iv);
			viewHolder.history_event_arrow_iv = view.findViewById(R.id.history_event_arrow_iv);
			viewHolder.bottom_line = view.findViewById(R.id.bottom_line);
			viewHolder.rel_root = (RelativeLayout)view.findViewById(R.id.rel_root);
			viewHolder.rel_root.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) view.getTag();
		}
		EventInfo eventInfo = mEventInfoList.get(i);
		viewHolder.time_tv.setText(getTime(eventInfo));
		// Both branches set the arrow image, so a recycled row never keeps the previous event's
		// play or pause state.
		if (eventInfo.isselect){
			viewHolder.history_event_arrow_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_yinyue_zanting);
		}else {
			viewHolder.history_event_arrow_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_yinyue_bofang);
		}
		String type_str=eventInfo.getEventString(mContext,eventInfo.eventType);
		viewHolder.history_event_tv.setText(type_str);
		// Each group breaks, and the default shares the doorbell icon with case 1. For example,
		// type 3, listed nowhere, gets the same icon as types 1, 4 or 50; type 7 gets the motion
		// icon like 0 and 43; type 39 gets the alarm icon.
		switch (eventInfo.eventType){
			case 0:
				viewHolder.event_img_iv.setBackgroundResource(R.drawable.image_findmycamera_doorbell_button_eventmotion);
				break;
			case 1:
				viewHolder.event_img_iv.setBackgroundResource(R.drawable.image_findmycamera_keeperlive_xiaoxijilu_menling);
				break;
			case 4:
			case 16:
			case 11:
			case 18:
			case 14:
			case 50:
			default:
				viewHolder.event_img_iv.setBackgroundResource(R.drawable.image_findmycamera_keeperlive_xiaoxijilu_menling);
				break;
			case 5:
			case 7:
				viewHolder.event_img_iv.setBackgroundResource(R.drawable.image_findmycamera_doorbell_button_eventmotion);
				break;
			case 2:
			case 39:
			case 127:
			case 6:
			case 8:
			case 9:
			case 10:
			case 15:
			case 17:
			case 12:
			case 13:
			case 46:
			case 47:
			case 48:
			case 49:
			case 51:
			case 52:
			case 53:
			case 54:
				viewHolder.event_img_iv.setBackgroundResource(R.drawable.image_findmycamera_doorbell_button_eventalarm);
				break;
			case 43:
			case 44:
				viewHolder.event_img_iv.setBackgroundResource(R.drawable.image_findmycamera_doorbell_button_eventmotion);
				break;
		}
		return view;
	}

	class ViewHolder{
		TextView time_tv,history_event_tv;
		ImageView event_img_iv,history_event_arrow_iv;
		View bottom_line;
		RelativeLayout rel_root;
	}

	public void setDeviceInfo(DeviceInfo mDeviceInfos) {
		mDevice = mDeviceInfos;
	}

	/**
	 * Formats eventStartTime through DateUtils in the zone derived from mDevice, so the result
	 * depends on setDeviceInfo having run.
	 */
	public String getTime(EventInfo event){
		String time = DateUtils.getLocalTime_AllNODate(event.eventStartTime,UIFuntionUtil.getRealTimeZone(mDevice));
		return time;
	}
}
