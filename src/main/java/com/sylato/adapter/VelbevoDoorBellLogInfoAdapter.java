/*
 * Shows door bell logs grouped under string keys, one row per group, in descending key order.
 * setData copies the given map into mGroupLogsMap and builds mKeyList from its keys, so a row
 * position maps to a key and the key maps to its group. Each row takes its date and weekday text
 * from the group's first log. The group's logs go to a new VelbevoDoorBellLogInfoMsgAdapter, which
 * lists them inside the row's nested ListView.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylato.bean.DoorBellLog;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class VelbevoDoorBellLogInfoAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Being a TreeMap, its keys come out in ascending natural String order, which setData then
     * reverses into mKeyList.
     */
    private TreeMap<String, ArrayList<DoorBellLog>> mGroupLogsMap = new TreeMap<>();
    /**
     * Parallel to mGroupLogsMap's keys: row i shows the group stored under mKeyList.get(i).
     */
    private List<String> mKeyList = new ArrayList<>();

    public VelbevoDoorBellLogInfoAdapter(Context context) {
        mContext = context;
    }

    /**
     * Both collections are cleared first, so keys from an earlier call never linger. The list
     * values are shared with the caller, not copied. For keys "a", "b" and "c", mKeyList ends as
     * ["c", "b", "a"].
     */
    public void setData(TreeMap<String, ArrayList<DoorBellLog>> map) {
        mGroupLogsMap.clear();
        mKeyList.clear();
        mGroupLogsMap.putAll(map);
        Set<String> keySet = mGroupLogsMap.keySet();
        mKeyList.addAll(keySet);
        //翻转集合,变成从大到小排列
        Collections.reverse(mKeyList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mKeyList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the group's key string, not its list of logs.
        return mKeyList.get(position);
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
            convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_velbevo_doorbell_log_info, null);

            holder.date_tv = (TextView) convertView.findViewById(R.id.date_tv);
            holder.week_tv = (TextView) convertView.findViewById(R.id.week_tv);
            holder.msg_lv = (ListView) convertView.findViewById(R.id.msg_lv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String key = mKeyList.get(position);
        List<DoorBellLog> items = mGroupLogsMap.get(key);
        // A null or empty group binds nothing, so a recycled row keeps whatever it showed last.
        if (items != null && items.size() > 0) {
            // The header comes from the group's first element in the caller's order, before the
            // nested adapter sorts its own copy.
            DoorBellLog doorBellLog = items.get(0);

            holder.date_tv.setText(doorBellLog.dateString);
            holder.week_tv.setText(doorBellLog.JudgeDate());
            // A fresh nested adapter is built on every bind, recycled rows included. setData runs
            // after setAdapter, so its notify reaches the attached list.
            VelbevoDoorBellLogInfoMsgAdapter msgAdapter = new VelbevoDoorBellLogInfoMsgAdapter(mContext);
            holder.msg_lv.setAdapter(msgAdapter);
            msgAdapter.setData(items);
        }


        return convertView;
    }

    class ViewHolder {
        TextView date_tv;
        TextView week_tv;
        ListView msg_lv;

    }
}
