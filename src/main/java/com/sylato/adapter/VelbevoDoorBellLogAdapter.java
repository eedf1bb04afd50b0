/*
 * Shows doorbell log entries as rows of time and alarm-type text, limited to the first four
 * entries of the list. setData copies the caller's entries into the adapter's own list and
 * refreshes the view. The alarm-type text is built by each DoorBellLog from the adapter's context.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylato.bean.DoorBellLog;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class VelbevoDoorBellLogAdapter extends BaseAdapter {

    private List<DoorBellLog> mDoorBellLogList = new ArrayList<DoorBellLog>();
    private Context mContext;


    public VelbevoDoorBellLogAdapter(Context context) {
        this.mContext = context;

    }

    public void setData(List<DoorBellLog> doorBellLogList) {
        mDoorBellLogList.clear();
        mDoorBellLogList.addAll(doorBellLogList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the visible rows at four: ten logs show 4 rows, and three logs show 3.
        if (mDoorBellLogList.size() > 4) {
            return 4;
        } else {
            return mDoorBellLogList.size();
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int arg0) {

        return mDoorBellLogList.get(arg0);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder = null;
        // Inflates a row and caches its two text views in the tag only when there is no recycled
        // view.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.mylayout_m20210508_item_velbevo_doorbell_log, null);
            holder.time_tv = (TextView) view.findViewById(R.id.time_tv);
            holder.info_tv = (TextView) view.findViewById(R.id.info_tv);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        DoorBellLog doorBellLog = mDoorBellLogList.get(position);
        holder.time_tv.setText(doorBellLog.getTime());
        // The alarm text needs the context, presumably to resolve localized strings.
        String strAlarmType = doorBellLog.getbAlarmTypeString(mContext);
        holder.info_tv.setText(strAlarmType);

        return view;
    }

    class ViewHolder {
        TextView time_tv;
        TextView info_tv;
    }

}
