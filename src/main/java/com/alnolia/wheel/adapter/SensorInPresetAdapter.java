/*
 * Lists sensor entries as rows with a name and a check mark, and keeps each row's selection in the
 * item's isSelect flag. setData loads the items and changeUi flips one item's flag and redraws. A
 * tap on a row does not flip the flag: it asks the SensorInPresetCtl listener to delete the row if
 * it is selected, or to add it if not. The check mark changes only when changeUi is later called
 * for that position. getView reuses rows through a MessageListItem holder kept in the view tag.
 */
package com.alnolia.wheel.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class SensorInPresetAdapter extends BaseAdapter {
    private LayoutInflater listContainer = null; // 视图容器
    /**
     * addAll copies references, so changeUi flips isSelect on the same objects the caller passed
     * to setData.
     */
    private List<AVIOCTRLDEFs.sSensorInfoType> list = new ArrayList<>();
    private SensorInPresetCtl mSensorInPresetCtl;

    public interface SensorInPresetCtl {
        void addSensorInPreset(int i);

        void delSensorInPreset(int i);
    }

    public void setData(List<AVIOCTRLDEFs.sSensorInfoType> listdata) {
        list.clear();
        list.addAll(listdata);
        Log.i("ttt", "SensorInPresetAdapter.java (2 matches)");
        notifyDataSetChanged();
    }


    /**
     * Inverts one item's flag; for example, false becomes true and the check mark appears on the
     * next bind. The position must be from 0 to count minus 1, or List.get throws
     * IndexOutOfBoundsException.
     */
    public void changeUi(int position) {
        list.get(position).isSelect = !list.get(position).isSelect;
        Log.i("ttt", "SensorInPresetAdapter.java (2 matches)=========");

        notifyDataSetChanged();
    }

    public void setLinstenes(SensorInPresetCtl mCtl) {
        mSensorInPresetCtl = mCtl;
    }


    public SensorInPresetAdapter(Context context) {
        listContainer = LayoutInflater.from(context);
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Returns the position as an Integer, not the sensor item.
     */
    public Object getItem(int arg0) {
        return arg0;
    }

    public long getItemId(int arg0) {
        return arg0;
    }


    /**
     * ListView Item设置
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        synchronized (this) {
                MessageListItem listItemView = null;


                // A null convertView means a new row is inflated and its holder is saved in the
                // tag; otherwise the saved holder is read back.
                if (convertView == null) {
                    // 获取list_item布局文件的视图
                    listItemView = new MessageListItem();

                    convertView = listContainer.inflate(R.layout.mylayout_m20210508_item_sensorlist_check, null);
                    listItemView.tv_name = (TextView) convertView.findViewById(R.id.tv_sensor_name);
                    listItemView.item_rl = (RelativeLayout) convertView.findViewById(R.id.item_rl);
                    listItemView.check_state = (ImageView) convertView.findViewById(R.id.check_state);
                    convertView.setTag(listItemView);
                } else {
                    listItemView = (MessageListItem) convertView.getTag();
                }


                // 获取Item一行的每一项
                final AVIOCTRLDEFs.sSensorInfoType sersonBean = list.get(position);

                listItemView.tv_name.setText(new String(sersonBean.getcSensorName()));

                // The check mark shows only for selected items. Both branches set it because a
                // recycled row keeps its last visibility.
                if (sersonBean.isSelect) {
                    listItemView.check_state.setVisibility(View.VISIBLE);
                } else {
                    listItemView.check_state.setVisibility(View.GONE);
                }

                // position and sersonBean are captured when the row is bound, and the listener is
                // replaced on each bind, so a recycled row reports its current item.
                listItemView.item_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, taps are ignored.
                        if (mSensorInPresetCtl != null) {
                            if (sersonBean.isSelect) {
                                mSensorInPresetCtl.delSensorInPreset(position);
                            } else {
                                mSensorInPresetCtl.addSensorInPreset(position);
                            }

                        }
                    }
                });
            return convertView;
        }

    }

    public final class MessageListItem {
        TextView tv_name;
        ImageView check_state;
        RelativeLayout item_rl;

    }
}
