/*
 * Backs a ListView of cameras with an adapter that keeps its own list of DeviceInfo entries and
 * turns each entry into a row showing name, location, connection status and a snapshot picture.
 * Callers replace the list with setData or setmDeviceInfo, or edit it by UID through
 * removeCamerabyIndex, remove and insert. Each of these calls notifyDataSetChanged, so the list
 * view rebinds its rows through getView. getCamerabyIndex and getmCameralist hand out entries of
 * the same list the rows are drawn from, so changes made through them show at the next rebind.
 */
package com.sylato.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.bean.DeviceInfo;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CameraManagementRiseAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Starts as an empty list owned by the adapter; the constructor and setData copy entries into
	 * it, while setmDeviceInfo swaps in the caller's list object itself.
	 */
	private List<DeviceInfo> mCameralist=new ArrayList<DeviceInfo>();

	public CameraManagementRiseAdapter(Context context, List<DeviceInfo> list) {
		this.mContext = context;
		// addAll copies the element references into the adapter's own list, so later adds or
		// removes on the caller's list do not change the rows.
		this.mCameralist.addAll(list);
	}
	
	public List<DeviceInfo> getmCameralist() {
		return mCameralist;
	}

	public void setmDeviceInfo(List<DeviceInfo> mCameralist) {
		// From here the adapter shares the caller's list, so adding to or removing from it
		// elsewhere changes what getCount and getView see, and a later setData clears that same
		// list.
		this.mCameralist = mCameralist;
		this.notifyDataSetChanged();
	}
	
	/**
	 * 设置数据,先清空原来的数据
	 * @param camerainfo 设备信息
	 */
	public void setData(List<DeviceInfo> camerainfo) {
		mCameralist.clear();
		mCameralist.addAll(camerainfo);
		notifyDataSetChanged();
	}

	/**
	 * 根据UID得到对应设备信息
	 * @param uid 设备UID
	 * @return 设备信息
	 */
	public DeviceInfo getCamerabyIndex(String uid) {
		DeviceInfo cameraInfo;
		// Linear scan by UID that returns the first match; null means no entry has that UID.
		for (Iterator<DeviceInfo> iterator = mCameralist.iterator(); iterator.hasNext();) {
			cameraInfo = iterator.next();
			if(cameraInfo.UID.equals(uid)){
				return cameraInfo;
			}
		}
		return null;
	}

	public void removeCamerabyIndex(String uid) {
		DeviceInfo cameraInfo;
		for (Iterator<DeviceInfo> iterator = mCameralist.iterator(); iterator.hasNext();) {
			cameraInfo = iterator.next();
			if(cameraInfo.UID.equals(uid)){
				// The removal goes through the list rather than the iterator and is followed at
				// once by break, so the iterator is never advanced after the list changed; only
				// the first entry with that UID is removed.
				mCameralist.remove(cameraInfo);
				break;
			}
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mCameralist.size();
	}

	@Override
	public Object getItem(int position) {
		return mCameralist.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Ids are positions, so an id names a row slot, not a device, and its meaning shifts after
		// insert or remove.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder = null;
		final DeviceInfo cameraInfo=mCameralist.get(position);
		// Rows are inflated once and their child views cached in a ViewHolder kept as the view's
		// tag, so recycled rows skip the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.mylayout_m20210508_item_camera_rise, null);

			holder.tvDeviceName = (TextView) convertView.findViewById(R.id.cuepointListItemPrimary);
			holder.tvDeviceLocation = (TextView) convertView.findViewById(R.id.cuepointListItemSecondary);
			holder.imageView = (ImageView) convertView.findViewById(R.id.cuepointListItemThumbnail);
			holder.tvDevicestatus = (TextView) convertView.findViewById(R.id.cuepointListItemThird);
			holder.camera_status_iv = (ImageView) convertView.findViewById(R.id.camera_status_iv);

			holder.cameraup = (ImageView) convertView.findViewById(R.id.cameraup);
			holder.camera_info = (ImageView) convertView.findViewById(R.id.camera_info);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvDeviceName.setText(cameraInfo.nickName);
		holder.tvDeviceLocation.setText(cameraInfo.location);

		String zhuangtai = cameraInfo.Status;
		// The checks run in this order and the first match wins: online, then connectionStatus 8,
		// then 9, then offline without ChangePassword, then lineing. For example, a device with
		// online false, connectionStatus 9 and offline true shows the text for 9, not the offline
		// text.
		if(cameraInfo.online){
			holder.camera_status_iv.setVisibility(View.VISIBLE);
			holder.camera_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_online01);
			holder.tvDevicestatus.setText(mContext.getResources().getString(R.string.MyCameraStringMix_ZaiXian));
			holder.tvDevicestatus.setTextColor(mContext.getResources().getColor(R.color.txt_light_black));
		}else if(cameraInfo.connectionStatus == 8) {//密码错误
			holder.camera_status_iv.setVisibility(View.VISIBLE);
			holder.camera_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
			holder.tvDevicestatus.setText(mContext.getResources().getString(R.string.MyCameraStringMix_CuoWuMiMa));
			holder.tvDevicestatus.setTextColor(mContext.getResources().getColor(R.color.txt_light_black));
		}else if(cameraInfo.connectionStatus == 9) {//人数已满
			holder.camera_status_iv.setVisibility(View.VISIBLE);
			holder.camera_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
			holder.tvDevicestatus.setText(mContext.getResources().getString(R.string.MyCameraStringMix_RenShuYiMan));
			holder.tvDevicestatus.setTextColor(mContext.getResources().getColor(R.color.txt_light_black));
		}else if(cameraInfo.offline && !cameraInfo.ChangePassword){
			holder.camera_status_iv.setVisibility(View.VISIBLE);
			holder.camera_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
			holder.tvDevicestatus.setText(mContext.getResources().getString(R.string.MyCameraStringMix_LiXian));
			holder.tvDevicestatus.setTextColor(mContext.getResources().getColor(R.color.txt_light_black));
		}else if(cameraInfo.lineing) {
			holder.camera_status_iv.setVisibility(View.VISIBLE);
			holder.camera_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
			holder.tvDevicestatus.setText(mContext.getResources().getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
			holder.tvDevicestatus.setTextColor(mContext.getResources().getColor(R.color.txt_light_black));
		}
		Log.i("op",cameraInfo.UID+",<<<<<<<<<<<<<  cameraInfo.sortid="+cameraInfo.sortid+"    mCameralist.SIZE="+mCameralist.size());

		// A device that is offline or has no snapshot yet shows the default picture, so a recycled
		// row never keeps another device's picture.
		if (cameraInfo.getSnapshot() == null || !cameraInfo.online) {
			holder.imageView.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
		}else{
			holder.imageView.setImageBitmap(cameraInfo.getSnapshot());
		}
		return convertView;
	}

	class ViewHolder {
		public ImageView cameraup;
		public TextView tvDeviceName;
		public ImageView imageView;
		public TextView tvDevicestatus;
		public TextView tvDeviceLocation;
		public ImageView camera_rise;
		public ImageView camera_info;
		public ImageView camera_status_iv;
	}


	public void remove(String uid) {
		this.removeCamerabyIndex(uid);
	}

	/**
	 * index must lie between 0 and the current size, as List.add requires; the entry goes before
	 * the one now at index.
	 */
	public void insert(DeviceInfo data,int index) {
		mCameralist.add(index, data);
		notifyDataSetChanged();
	}
}
