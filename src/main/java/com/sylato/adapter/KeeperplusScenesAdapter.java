/*
 * Lists devices for the scenes screen. Each row shows a type icon, the nickname and a switch
 * image, and both the switch and the icon's off variant follow isPrivacy. setData replaces the
 * adapter's own copy of the list and redraws.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.bean.DeviceInfo;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class KeeperplusScenesAdapter extends BaseAdapter {
	private Context mContext;
    private List<DeviceInfo> mDeviceInfoList = new ArrayList<>();
	public KeeperplusScenesAdapter(Context context){
		this.mContext = context;
	}

	/**
	 * Replaces rather than appends; a null list makes addAll throw NullPointerException.
	 */
	public void setData(List<DeviceInfo> deviceInfoList){
		mDeviceInfoList.clear();
		mDeviceInfoList.addAll(deviceInfoList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDeviceInfoList.size();
	}

	@Override
	public Object getItem(int i) {
		return mDeviceInfoList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = View.inflate(mContext, R.layout.mylayout_m20210508_item_keeperplus_scenes, null);
			viewHolder.device_img = (ImageView) view.findViewById(R.id.device_img);
			viewHolder.device_name_tv = (TextView) view.findViewById(R.id.device_name_tv);
			viewHolder.control_img = (ImageView) view.findViewById(R.id.control_img);
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) view.getTag();
		}
		DeviceInfo deviceInfo = mDeviceInfoList.get(i);
        // isLowPowerDevice is checked before the music flag. Otherwise fgSupportMusicXMLY of 1
        // selects the music icons and any other value the generic device icons, and isPrivacy
        // picks the off variant in each set. For example, a low-power device with privacy on gets
        // menlingoff; a non-low-power device with flag 1 and privacy off gets yinyue.
        if(deviceInfo.isLowPowerDevice) {
            if (deviceInfo.isPrivacy) {
                viewHolder.device_img.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_menlingoff);
            } else {
                viewHolder.device_img.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_menling);
            }
        }else {
            if (deviceInfo.getFgSupportMusicXMLY() == 1) {
                if (deviceInfo.isPrivacy) {
                    viewHolder.device_img.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_yinyueoff);
                } else {
                    viewHolder.device_img.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_yinyue);
                }
            } else {
                if (deviceInfo.isPrivacy) {
                    viewHolder.device_img.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_shebeioff);
                } else {
                    viewHolder.device_img.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_shebei);
                }
            }
        }
		viewHolder.device_name_tv.setText(deviceInfo.nickName);
		// Privacy on shows the switch-off image, so the switch reads as the inverse of isPrivacy;
		// both branches set it, so recycled rows never keep the old state.
		if (deviceInfo.isPrivacy){
			viewHolder.control_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}else{
			viewHolder.control_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		}
		return view;
	}

	class ViewHolder{
		ImageView device_img,control_img;
		TextView device_name_tv;
	}
}
