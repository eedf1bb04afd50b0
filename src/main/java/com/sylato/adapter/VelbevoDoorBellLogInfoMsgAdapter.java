/*
 * Lists the logs of one group, one row per DoorBellLog, in the order given by DoorBellLog's
 * natural ordering. Each row shows the log's time and an event name that MessageUtils builds from
 * the alarm type and user name. It also shows an icon chosen by the message level MessageUtils
 * returns for that alarm type. The divider line is hidden under the last row. This adapter serves
 * as the nested list inside each group row of VelbevoDoorBellLogInfoAdapter, which creates one per
 * bind and calls setData once.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylato.bean.DoorBellLog;
import com.sylato.util.MessageUtils;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VelbevoDoorBellLogInfoMsgAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * A private copy of the list: setData replaces its contents rather than keeping the caller's
     * list.
     */
    private List<DoorBellLog> mDoorBellLogList = new ArrayList<>();

    public VelbevoDoorBellLogInfoMsgAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<DoorBellLog> list) {
        mDoorBellLogList.clear();
        mDoorBellLogList.addAll(list);
        // Collections.sort needs DoorBellLog to be Comparable, and the resulting order is whatever
        // its compareTo defines. It sorts only this copy.
        Collections.sort(mDoorBellLogList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDoorBellLogList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDoorBellLogList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The layout carries a nested msg_lv, which every bind hides.
            convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_velbevo_doorbell_log_info_msg, null);
            holder.date_tv = (TextView) convertView.findViewById(R.id.date_tv);
            holder.week_tv = (TextView) convertView.findViewById(R.id.week_tv);
            holder.msg_lv = (ListView) convertView.findViewById(R.id.msg_lv);
            holder.bottom_line = convertView.findViewById(R.id.bottom_line);
            holder.type_img = (ImageView) convertView.findViewById(R.id.type_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DoorBellLog doorBellLog = mDoorBellLogList.get(position);

        holder.msg_lv.setVisibility(View.GONE);

        // date_tv holds the log's time here, and week_tv below holds the event name.
        holder.date_tv.setText(doorBellLog.getTime());

        // Only the final row drops its divider. With 3 logs, positions 0 and 1 show the line and
        // position 2 hides it. Both branches set the visibility, so a recycled view never carries
        // a stale state.
        if (position == mDoorBellLogList.size() - 1) {
            holder.bottom_line.setVisibility(View.GONE);
        } else {
            holder.bottom_line.setVisibility(View.VISIBLE);
        }


        String eventName = MessageUtils.getMessageType(mContext, doorBellLog.getbAlarmType(), doorBellLog.userName);
        holder.week_tv.setText(eventName);

        int messageLevel = MessageUtils.getMessageLevel(doorBellLog.getbAlarmType());
        // Levels 1 and 2 share a drawable and level 3 uses another. Any other level leaves the
        // image untouched, so a recycled row keeps its previous icon.
        switch (messageLevel) {
            case 1:
                holder.type_img.setImageResource(R.drawable.image_findmycamera_door_information_01);
                break;
            case 2:
                holder.type_img.setImageResource(R.drawable.image_findmycamera_door_information_01);
                break;
            case 3:
                holder.type_img.setImageResource(R.drawable.image_findmycamera_door_information_02);
                break;
        }

        return convertView;
    }

    class ViewHolder {
        TextView date_tv;
        TextView week_tv;
        ListView msg_lv;
        View bottom_line;
        ImageView type_img;
    }
}
