/*
 * Supplies device tiles for a horizontal list: setData sorts and copies a DeviceInfo list, and
 * getView binds each tile from that copy. An online tile reloads its snapshot and is highlighted
 * when its UID equals currentUid, which setCurrentUid changes and then redraws. Offline tiles get
 * icons chosen by connectionStatus, with status 0 showing a progress bar in place of the status
 * icons. The photo shows the item's snapshot bitmap when one is held, otherwise a default picture.
 */
package com.sylato.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.sylato.bean.DeviceInfo;
import com.sylato.util.FileUtils;
import com.sylato.util.LogHelper;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HorizontalListViewAdapter extends BaseAdapter
{
	private Context mContext ;
	private LayoutInflater mInflater;
	private List<DeviceInfo> deviceInfoList = new ArrayList<DeviceInfo>();
	/**
	 * UID of the tile drawn as selected; it is only compared inside the online branch, so an
	 * offline device is never highlighted, and null matches nothing.
	 */
	private String currentUid;

	public String getCurrentUid() {
		return currentUid;
	}

	/**
	 * Rebinds all visible tiles so the highlight moves to the new UID.
	 */
	public void setCurrentUid(String currentUid) {
		this.currentUid = currentUid;
		this.notifyDataSetChanged();
	}

	public HorizontalListViewAdapter(Context context)
	{
		this.mContext = context;
		mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Sorts the caller's list in place by DeviceInfo's natural order before copying it, so the
	 * caller sees the new order too; a null list throws at the log call.
	 */
	public void setData(List<DeviceInfo> infoList)
	{
		LogHelper.d(getClass().getSimpleName(), "fill data in this adapter , dataSize ="+infoList.size());
		deviceInfoList.clear();
		Collections.sort(infoList);
		deviceInfoList.addAll(infoList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return deviceInfoList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return deviceInfoList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// New tiles look up their children once and keep them in a ViewHolder tag; recycled tiles
		// reuse that holder.
		if(convertView == null)
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.mylayout_m20210508_item_liveipc_horlistview, null, false);
			holder.nvr_child_photo_iv = (ImageView) convertView.findViewById(R.id.nvr_child_photo_iv);
			holder.interval_iv = (ImageView) convertView.findViewById(R.id.interval_iv);
			holder.con_state_iv = (ImageView) convertView.findViewById(R.id.con_state_iv);
			holder.connection_status_iv = (ImageView) convertView.findViewById(R.id.connection_status_iv);
			holder.nvr_child_name_tv = (AlwaysMarqueeTextView) convertView.findViewById(R.id.nvr_child_name_tv);
			holder.normal_display_rl = (RelativeLayout) convertView.findViewById(R.id.normal_display_rl);
			holder.add_display_rl = (RelativeLayout) convertView.findViewById(R.id.add_display_rl);
			holder.item_nvr_child_grid_rl = (RelativeLayout) convertView.findViewById(R.id.item_nvr_child_grid_rl);
			holder.mProgressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder) convertView.getTag();

		final DeviceInfo item = deviceInfoList.get(position);
		// These resets come before the status branches so any GONE set below wins for this bind.
		holder.con_state_iv.setVisibility(View.VISIBLE);
		holder.connection_status_iv.setVisibility(View.VISIBLE);

		if(item.online){
			// Online tiles reload their snapshot from FileUtils on every bind, and the bitmap step
			// at the end then shows it.
			item.setSnapshot(FileUtils.getlastsnap(item));

			holder.mProgressBar.setVisibility(View.GONE);
			holder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_online01);
			// item.UID must be non-null here; a match gets the highlighted text colour and the
			// selected background.
			if(item.UID.equals(currentUid)){
				holder.nvr_child_name_tv.setTextColor(mContext.getResources().getColor(R.color.blue_light));
				holder.con_state_iv.setImageResource(0);
				holder.item_nvr_child_grid_rl.setBackgroundResource(R.drawable.image_findmycamera_nvr_select_background);
			}else{
				holder.nvr_child_name_tv.setTextColor(mContext.getResources().getColor(R.color.white));
				holder.item_nvr_child_grid_rl.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
				holder.con_state_iv.setImageResource(0);
			}
		}else{
			// Status 0 shows the progress bar and hides both status icons, which every bind first
			// makes visible again.
			if(item.connectionStatus==0){
				holder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_password);
				holder.nvr_child_photo_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
				holder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
				holder.mProgressBar.setVisibility(View.VISIBLE);
				holder.con_state_iv.setVisibility(View.GONE);
				holder.connection_status_iv.setVisibility(View.GONE);
				holder.nvr_child_name_tv.setTextColor(mContext.getResources().getColor(R.color.white));
				holder.item_nvr_child_grid_rl.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
			}else if(item.connectionStatus==8){
				holder.mProgressBar.setVisibility(View.GONE);
				holder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_password);
				holder.nvr_child_photo_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
				holder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
				holder.nvr_child_name_tv.setTextColor(mContext.getResources().getColor(R.color.white));
				holder.item_nvr_child_grid_rl.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
			}else{
				holder.mProgressBar.setVisibility(View.GONE);
				holder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_off_line);
				holder.nvr_child_photo_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
				holder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
				holder.nvr_child_name_tv.setTextColor(mContext.getResources().getColor(R.color.white));
				holder.item_nvr_child_grid_rl.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
			}
		}

		// Runs for every state, so a snapshot already held by an offline item replaces the default
		// picture set above.
		if(item.getSnapshot()!=null){
			holder.nvr_child_photo_iv.setImageBitmap(item.getSnapshot());
		}else{
			holder.nvr_child_photo_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
		}
		// Tagging the photo view with its DeviceInfo lets code holding that view get the bound
		// device back through getTag.
		holder.nvr_child_photo_iv.setTag(item);
		holder.nvr_child_name_tv.setText(item.nickName);
		return convertView;
	}

	private static class ViewHolder
	{
		ImageView nvr_child_photo_iv;
		ImageView interval_iv;
		ImageView con_state_iv;
		ImageView connection_status_iv;
		AlwaysMarqueeTextView nvr_child_name_tv;
		RelativeLayout normal_display_rl;
		RelativeLayout add_display_rl;
		RelativeLayout item_nvr_child_grid_rl;
		ProgressBar mProgressBar;
	}
}
