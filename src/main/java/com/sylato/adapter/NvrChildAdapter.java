/*
 * Lists the channel devices under an NVR: addAll replaces the owned list and redraws. Each row
 * shows the device nickname with a localized channel label and the channel number, plus a
 * localized name for its recording mode.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylato.bean.DeviceInfo;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class NvrChildAdapter extends BaseAdapter {

	private Context mContext;

	public NvrChildAdapter(Context mContext) {

		this.mContext = mContext;
	}

	private List<DeviceInfo> mNvrDeviceList = new ArrayList<DeviceInfo>();

	public void addAll(List<DeviceInfo> devList) {
		mNvrDeviceList.clear();
		mNvrDeviceList.addAll(devList);
		// Replacing rather than appending means each call shows exactly devList.
		NvrChildAdapter.this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_setting_nvr_child, null);
			holder = new ViewHolder();
			holder.nvr_child_name_tv = (TextView) convertView.findViewById(R.id.nvr_child_name_tv);
			holder.nvr_child_record_model_tv = (TextView) convertView.findViewById(R.id.nvr_child_record_model_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DeviceInfo info = mNvrDeviceList.get(position);

		// The channel is shown as returned with no offset; a device named Door on channel 2 reads
		// as Door(<channel label>2).
		holder.nvr_child_name_tv.setText(info.nickName + "("
				+ mContext.getString(R.string.MyCameraStringMix_TongDao) + info.getiChannel() + ")");

		int recordType = info.getRecodeTypeForNvr();   //录制时间  - >0关闭 1移动侦测  2报警录像 3移动和报警 4全天候和移动 5全天候和报警  6全天候
		String record_mode = "";
		// Maps the recording type codes 0 to 6 to string resources; any other value leaves
		// record_mode empty, which clears text left by a recycled row.
		switch (recordType) {
		case 0:
			record_mode = mContext.getString(R.string.MyCameraStringMix_GuanBi);
			break;
		case 1:
			record_mode = mContext.getString(R.string.MyCameraStringMix_YiDongZhenCe);
			break;
		case 2:
			record_mode = mContext.getString(R.string.MyCameraStringMix_BaoJingLuXiang);
			break;
		case 3:
			record_mode = mContext.getString(R.string.MyCameraStringMix_YiDongHeBaoJing);
			break;
		case 4:
			record_mode = mContext.getString(R.string.MyCameraStringMix_QuanTianHouHeYiDong);
			break;
		case 5:
			record_mode = mContext.getString(R.string.MyCameraStringMix_QuanTianHouHeBaoJing);
			break;
		case 6:
			record_mode = mContext.getString(R.string.MyCameraStringMix_QuanTianHou);
			break;
		default:
			break;
		}
		
		holder.nvr_child_record_model_tv.setText(record_mode);
		return convertView;
	}

	@Override
	public int getCount() {

		return mNvrDeviceList.size();
	}

	@Override
	public Object getItem(int position) {

		return mNvrDeviceList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Positions double as ids, so they are not stable across addAll.
		return position;
	}

	class ViewHolder {

		TextView nvr_child_name_tv;
		TextView nvr_child_record_model_tv;
	}
}
