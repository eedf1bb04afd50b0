/*
 * Lists strings, one per row, followed by one extra row that acts as an add button. Callers supply
 * the strings with setData and register a BtVoiceAddDeviceInterface. getView turns a click on the
 * add row into BtAddDevice, and a click or long press on an entry into editAddDevice or longDevice
 * with that entry's text. Both row kinds share one layout and one ViewHolder, and switching
 * visibility turns a row into one kind or the other.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.sylato.widget.AlwaysMarqueeTextView;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class BtVoiceDeviceAdapter extends BaseAdapter {
    private BtVoiceAddDeviceInterface mBtVoiceAddDeviceInterface;
    private Context mContext;
    private List<String> mDeviceInfoList = new ArrayList<>();

    //设置添加设备点击事件
    public void setBtVoiceAddDeviceInterface(BtVoiceAddDeviceInterface btVoiceAddDeviceInterface) {
        this.mBtVoiceAddDeviceInterface = btVoiceAddDeviceInterface;
    }
    public BtVoiceDeviceAdapter(Context mContext) {
        this.mContext = mContext;
    }
    public void setData(List<String> list) {
        mDeviceInfoList.clear();
        mDeviceInfoList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One more than the list size, for the trailing add row. With three entries the count is 4
        // and position 3 is the add row.
        return mDeviceInfoList.size()+1;
    }

    @Override
    public Object getItem(int i) {
        // The add row has no string, so its own position is returned as an Integer.
        if(i<mDeviceInfoList.size()){
            return mDeviceInfoList.get(i);
        }else{
            return i;
        }

    }

    /**
     * Returns the adapter's own list, not a copy. Changes made through it show only after the next
     * notifyDataSetChanged.
     */
    public List<String> getDeviceInfoList() {
        return mDeviceInfoList;
    }
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View convertView =view;
        if (view == null) {
            convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_bt_music, null);
            holder = new ViewHolder();
            holder.deviceName = (AlwaysMarqueeTextView) convertView.findViewById(R.id.song_name_tv);
            holder.bt_voice_add_device_ll= (LinearLayout) convertView.findViewById(R.id.bt_voice_add_device_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The add row hides the name and shows the add layout. The other branch reverses both,
        // since rows are recycled between the two kinds.
        if(position==mDeviceInfoList.size()){
            holder.bt_voice_add_device_ll.setVisibility(View.VISIBLE);
            holder.deviceName.setVisibility(View.GONE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is compared with the list size at the moment of the click, not
                    // when the row was bound.
                    if(position==mDeviceInfoList.size()&& mBtVoiceAddDeviceInterface !=null){
                        mBtVoiceAddDeviceInterface.BtAddDevice();
                    }
                }
            });
        }else{
            holder.bt_voice_add_device_ll.setVisibility(View.GONE);
            holder.deviceName.setVisibility(View.VISIBLE);
            // Held as final so both listeners report the text this row showed when it was bound.
            final String mDeviceInfo=mDeviceInfoList.get(position);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(position==mDeviceInfoList.size()){
                        if(mBtVoiceAddDeviceInterface !=null){
                            mBtVoiceAddDeviceInterface.BtAddDevice();
                        }
                    }else{
                        if(mBtVoiceAddDeviceInterface !=null){
                            mBtVoiceAddDeviceInterface.editAddDevice(mDeviceInfo);
                        }
                    }

                }
            });

            // Returns true, so a normal click does not follow the long press. The add row never
            // gets this listener, but a recycled row may keep one set earlier.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if(mBtVoiceAddDeviceInterface !=null){
                        mBtVoiceAddDeviceInterface.longDevice(mDeviceInfo);
                    }
                    return true;
                }
            });

            holder.deviceName.setText(mDeviceInfo);
        }


        return convertView;
    }

    public interface BtVoiceAddDeviceInterface {
        void BtAddDevice();
        void editAddDevice(String deviceInfo);
        void longDevice(String deviceInfo);

    }

    class   ViewHolder{
        AlwaysMarqueeTextView deviceName;
        LinearLayout bt_voice_add_device_ll;
    }
}
