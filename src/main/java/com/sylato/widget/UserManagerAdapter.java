/*
 * Keeps its own copy of the user list, filled by setData, and binds each row from it. A row's
 * state is chosen from two fields of SmartHomeUserInfo in a fixed order. The chosen text and icon
 * are set every time, so recycled rows never keep a previous user's state.
 */
package com.sylato.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.bean.SmartHomeUserInfo;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a device's users: name, and online / offline / asking-to-join state.
 */
public class UserManagerAdapter extends BaseAdapter {

	private final Context mContext;
	/**
	 * Private copy: later changes to the list passed to setData do not show until setData is
	 * called again.
	 */
	private final List<SmartHomeUserInfo> mUserList = new ArrayList<SmartHomeUserInfo>();

	public UserManagerAdapter(Context context) {
		mContext = context;
	}

	public void setData(List<SmartHomeUserInfo> users) {
		// A null list throws from addAll after the old rows have already been cleared.
		mUserList.clear();
		mUserList.addAll(users);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mUserList.size();
	}

	@Override
	public Object getItem(int position) {
		return mUserList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row position doubles as id, so ids do not stay with a user across setData.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflated only for new rows; recycled rows reuse their views and have every field reset
		// below.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.mylayout_m20210508_item_user_manager, parent, false);
		}
		SmartHomeUserInfo shui = mUserList.get(position);
		((TextView) convertView.findViewById(R.id.user_name_tv)).setText(shui.getcUserName());
		TextView status = (TextView) convertView.findViewById(R.id.user_status_tv);
		ImageView img = (ImageView) convertView.findViewById(R.id.user_img);
		// bEnable other than 1 wins over the login count, so a user not yet enabled shows as
		// asking to join even if logged in; otherwise one or more logins means online. Asking and
		// offline share one icon.
		if (shui.getbEnable() != 1) {
			status.setText(R.string.MyCameraStringMix_YongHuQingQiuJiaRu);
			img.setImageResource(R.drawable.image_findmycamera_setting_icon_user_manage03);
		} else if (shui.getbLoginNums() >= 1) {
			status.setText(R.string.MyCameraStringMix_YongHuZaiXian);
			img.setImageResource(R.drawable.image_findmycamera_setting_icon_user_manage02);
		} else {
			status.setText(R.string.MyCameraStringMix_YongHuLiXian);
			img.setImageResource(R.drawable.image_findmycamera_setting_icon_user_manage03);
		}
		return convertView;
	}
}
