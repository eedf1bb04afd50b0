/*
 * Lists devices with an online or offline label and a radio button, and lets the user tick several
 * of them. The tick state lives in each DeviceInfo's isSelected field, so the objects passed to
 * setData carry the selection back to whoever holds them. A row click flips that field and redraws
 * the list through notifyDataSetChanged.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sylato.bean.DeviceInfo;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class BtVoiceAddDeviceAdapter extends BaseAdapter {
    private Context mContext;
    private List<DeviceInfo> mDeviceInfoList = new ArrayList<>();

    public BtVoiceAddDeviceAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Clears before adding, so each call replaces the list. The list holds references to the
     * caller's DeviceInfo objects, so ticks change those same objects.
     */
    public void setData(List<DeviceInfo> list) {
        mDeviceInfoList.clear();
        mDeviceInfoList.addAll(list);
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View convertView =view;

        if (view == null) {
            convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_devicelist_sendvoice, null);
            holder = new ViewHolder();
            holder.deviceName = (TextView) convertView.findViewById(R.id.tv_device_name);
            holder.checkState = (RadioButton) convertView.findViewById(R.id.rb_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DeviceInfo deviceInfo = (DeviceInfo) getItem(i);

        // The online flag decides both the label suffix and whether the radio button shows.
        // INVISIBLE hides the button on offline rows but keeps its space in the layout.
        if (deviceInfo.online) {
            holder.checkState.setVisibility(View.VISIBLE);
            holder.deviceName.setText(deviceInfo.nickName + "\t" + "(" + mContext.getString(R.string.MyCameraStringMix_ZaiXian) + ")");
        } else {
            holder.checkState.setVisibility(View.INVISIBLE);
            holder.deviceName.setText(deviceInfo.nickName + "\t" + "(" + mContext.getString(R.string.MyCameraStringMix_LiXian) + ")");
        }
        if (deviceInfo.isSelected) {
            holder.checkState.setChecked(true);
        } else {
            holder.checkState.setChecked(false);
        }
        // A new listener is set on each bind so it closes over this row's deviceInfo; without
        // that, a recycled row would act on the device it showed before. The click checks the
        // offline field, not online. When offline is set, a short toast appears and the selection
        // is left unchanged.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deviceInfo.offline) {
                    ToastUtils.showShort(mContext, mContext.getText(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX));
                } else {
                    deviceInfo.isSelected = !deviceInfo.isSelected;
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    class  ViewHolder{
        View divider_iv;
        TextView deviceName;
        RadioButton checkState;
        LinearLayout voice_add_device_ll;
        LinearLayout device_onlie_ll;
    }
}
