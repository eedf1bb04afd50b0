/*
 * Lists devices for scene setup in one of three modes chosen by setIsDoorBellAdapter. Mode 0 shows
 * the nickname and selects the device on tap. Mode 1 shows a linked-device name and selects the
 * device unless the scenes fragment reports it already added. Mode 2 adds a selection mark and
 * removes a linked device on tap. Taps go to the ControlScenesInterface given by
 * setControlScenesInterface, and with none set they do nothing.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.KeeperplusScenesFragment;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class KeeperplusScenesDeviceAdapter extends BaseAdapter {
	private Context mContext;
	private ControlScenesInterface mControlScenesInterface;
	private List<DeviceInfo> mDeviceInfoList = new ArrayList<>();
    /**
     * Display and click mode, 0 by default; only 0, 1 and 2 have any effect here.
     */
    private int isDoorBellAdapter;
	public KeeperplusScenesDeviceAdapter(Context context){
		this.mContext = context;
	}

	public void setData(List<DeviceInfo> deviceInfoList){
		mDeviceInfoList.clear();
		mDeviceInfoList.addAll(deviceInfoList);
		notifyDataSetChanged();
	}

	public void setControlScenesInterface(ControlScenesInterface mControlScenesInterface) {
		this.mControlScenesInterface = mControlScenesInterface;
	}


    public void setIsDoorBellAdapter(int  isDoorBellAdapter) {
        this.isDoorBellAdapter = isDoorBellAdapter;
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
			view = View.inflate(mContext, R.layout.mylayout_m20210508_item_keeperpus_scenes_device, null);
			viewHolder.device_name_tv = (TextView) view.findViewById(R.id.device_name_tv);
			viewHolder.select_img = (ImageView)view.findViewById(R.id.select_img);
			viewHolder.linke_camera_name_tv = (TextView) view.findViewById(R.id.linke_camera_name_tv);
			viewHolder.linke_device_name_tv = (TextView) view.findViewById(R.id.linke_device_name_tv);
			// Visibility and text colours are set only when a row is inflated, so the mode must be
			// chosen before the list first draws; rows built earlier keep the layout of the mode
			// they were built under.
			if (isDoorBellAdapter==1||isDoorBellAdapter==2){
				viewHolder.linke_camera_name_tv.setVisibility(View.VISIBLE);
				viewHolder.device_name_tv.setVisibility(View.GONE);
				viewHolder.linke_device_name_tv.setVisibility(View.VISIBLE);
				if (isDoorBellAdapter == 2){
					viewHolder.select_img.setVisibility(View.VISIBLE);
					viewHolder.linke_camera_name_tv.setTextColor(mContext.getResources().getColor(R.color.black));
				}else{
					viewHolder.linke_device_name_tv.setTextColor(mContext.getResources().getColor(R.color.bg5));
				}
			}
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) view.getTag();
		}

		final DeviceInfo deviceInfo = mDeviceInfoList.get(i);
        if (isDoorBellAdapter == 0){
	        viewHolder.device_name_tv.setText(deviceInfo.nickName);
        } else if (isDoorBellAdapter == 2||isDoorBellAdapter == 1){
        	// With no nickname, the label becomes the camera string, a space and
        	// StringUtils.substring of UID from 0 to 3; a UID starting ABC gives the camera string
        	// followed by " ABC".
        	if (StringUtils.isEmpty(deviceInfo.nickName)){
		        viewHolder.linke_device_name_tv.setText(mContext.getString(R.string.MyCameraStringMix_SheXiangJi)+" "+StringUtils.substring(deviceInfo.UID,0,3));
	        }else {
		        viewHolder.linke_device_name_tv.setText(deviceInfo.nickName);
	        }
        }

        // A listener is set on every bind, replacing the one a recycled row held, so a tap acts on
        // this row's device; a mode other than 0, 1 or 2 sets none here.
        if (isDoorBellAdapter == 1){
	        view.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
			        // In mode 1 a camera already added is refused with a toast and never reaches
			        // the callback.
			        if (KeeperplusScenesFragment.getCameraHasAdd(deviceInfo)){
				        ToastUtils.show(mContext,mContext.getString(R.string.MyCameraStringMix_CiSheXiangJiYiCunZYSXJLDLB),0);
				        return;
			        }
			        if (mControlScenesInterface != null){
				        mControlScenesInterface.selectDevice(deviceInfo);
			        }
		        }
	        });
        }else if (isDoorBellAdapter == 0){
	        view.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
			        if (mControlScenesInterface != null){
				        mControlScenesInterface.selectDevice(deviceInfo);
			        }
		        }
	        });
        }else if (isDoorBellAdapter == 2){
	        view.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
			        if (mControlScenesInterface != null){
				        mControlScenesInterface.delLinkedDevice(deviceInfo);
			        }
		        }
	        });
        }

		return view;
	}

	class ViewHolder{
		TextView device_name_tv;
		TextView linke_camera_name_tv;
		ImageView select_img;
		TextView linke_device_name_tv;
	}

	/**
	 * Callbacks for a row tap: selectDevice in modes 0 and 1, delLinkedDevice in mode 2.
	 */
	public interface ControlScenesInterface{
		void selectDevice(DeviceInfo device);
		void delLinkedDevice(DeviceInfo device);
	}
}
