/*
 * Lists devices and marks which are already saved: addAll replaces the owned list. An unsaved
 * device shows its NVR IP text with the IP label visible. A saved device shows its nickname and
 * channel, and the added marker appears instead of the IP label.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylato.bean.DeviceInfo;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class ReplaceIPCAdapter extends BaseAdapter {

	private Context mContext;
	private List<DeviceInfo> mList = new ArrayList<DeviceInfo>();
	private String cameraName = "admin";
	private String cameraPwd = "admin";
	private boolean isNext = false;

	public ReplaceIPCAdapter(Context mContext) {

		this.mContext = mContext;
	}

	/**
	 * Clears before copying, so each call shows exactly devList.
	 */
	public void addAll(List<DeviceInfo> devList) {
		mList.clear();
		mList.addAll(devList);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_replace_ipc, null);
			holder = new ViewHolder();
			holder.has_add_iv = (TextView) convertView.findViewById(R.id.has_add_iv);
			holder.deivce_ip_tv = (TextView) convertView.findViewById(R.id.deivce_ip_tv);
			holder.final_divider = convertView.findViewById(R.id.final_divider);
			holder.ip_tv = (TextView) convertView.findViewById(R.id.ip_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DeviceInfo info = mList.get(position);
		// Both views are set on every bind so a recycled row never keeps the other state's
		// visibility.
		if (info.isSave()) {
			holder.ip_tv.setVisibility(View.GONE);
			holder.has_add_iv.setVisibility(View.VISIBLE);
		} else {
			holder.ip_tv.setVisibility(View.VISIBLE);
			holder.has_add_iv.setVisibility(View.GONE);
		}
		if (info != null) {
			if (!info.isSave()) {
				holder.deivce_ip_tv.setText(info.getNvrIpStr());
			} else {
				// The channel is shown one-based: getiChannel 0 displays as 1, so a saved device
				// Gate on channel 0 reads Gate(<channel label>1).
				holder.deivce_ip_tv.setText(info.nickName
						+ "(" + mContext.getString(R.string.MyCameraStringMix_TongDao) + (info.getiChannel() + 1)+")");
			}
		}

		return convertView;
	}

	@Override
	public int getCount() {

		return mList.size();
	}

	@Override
	public Object getItem(int position) {

		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Ids are positions and change when addAll reorders devices.
		return position;
	}

	class ViewHolder {
		LinearLayout footer_lan;
		LinearLayout item_root;
		TextView deivce_name_tv;
		TextView deivce_ip_tv;
		TextView has_add_iv;
		View final_divider;
		ImageView choose_iv;
		TextView ip_tv;
	}
}
