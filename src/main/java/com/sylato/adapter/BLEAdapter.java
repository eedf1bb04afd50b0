/*
 * Shows Bluetooth LE devices as a list, one row per BleDevice. Callers replace the whole list
 * through addAll, which also triggers a redraw. getView then inflates a row or reuses one, keeps
 * its child views in a ViewHolder stored as the row's tag, and fills in the name, the MAC text and
 * the added marker.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.sylato.util.StringUtils;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class BLEAdapter extends BaseAdapter {
	private Context mContext;
	private List<BleDevice> mList=new ArrayList<>();
	private final int SELECT_IPC_CHANGE = 1111;

	public BLEAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Clears first, so each call replaces the earlier contents instead of appending, and an empty
	 * list leaves the adapter empty. A null list fails at list.size().
	 */
	public void addAll(List<BleDevice> list) {
		mList.clear();
		for (int i = 0; i < list.size(); i++) {
			mList.add(list.get(i));
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end return the Integer 0 instead of a device.
		if (position < mList.size()) {
			return mList.get(position);
		} else {
			return 0;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView deivce_name_tv;
		ImageView choose_iv;
		TextView deivce_ip_tv;
		TextView has_add_iv;
		LinearLayout footer_lan;
		LinearLayout item_root;
		ImageView item_root_iv;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		BleDevice bleDevice;
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// views are looked up once. Recycled rows take the holder back from the tag.
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.mylayout_m20210508_item_lan_search_ipc_list, null);
			holder = new ViewHolder();
			holder.deivce_name_tv = (TextView) convertView
					.findViewById(R.id.deivce_name_tv);
			holder.choose_iv = (ImageView) convertView
					.findViewById(R.id.choose_iv);
			holder.deivce_ip_tv = (TextView) convertView
					.findViewById(R.id.deivce_ip_tv);
			holder.has_add_iv = (TextView) convertView
					.findViewById(R.id.has_add_iv);
			holder.item_root = (LinearLayout) convertView
					.findViewById(R.id.item_root);
			holder.item_root_iv = (ImageView) convertView
					.findViewById(R.id.item_root_iv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bleDevice = mList.get(position);
		holder.item_root.setVisibility(View.VISIBLE);
		holder.item_root_iv.setVisibility(View.VISIBLE);
		if (bleDevice != null) {
			String name = bleDevice.getName();
			// A null or empty name falls back to a localized placeholder string, so the name field
			// is not left blank.
			if (name == null || StringUtils.isEmpty(name)) {
				holder.deivce_name_tv.setText(mContext.getString(R.string.MyCameraStringMix_WeiZhi2));
			} else {
				holder.deivce_name_tv.setText(bleDevice.getName());
			}

			holder.deivce_name_tv.setTextColor(0);
			holder.deivce_name_tv.setTextColor(mContext.getResources().getColor(R.color.txt_black));

			holder.deivce_ip_tv.setText("MAC:" + bleDevice.getMac());
			// Both branches set the visibility because a recycled row may still hold the other
			// state.
			if (bleDevice.hasadd) {
				holder.has_add_iv.setVisibility(View.VISIBLE);
			} else {
				holder.has_add_iv.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

}
