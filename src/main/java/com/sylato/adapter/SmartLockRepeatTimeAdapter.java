/*
 * Shows a list of Fixation entries, each row with its time text and a check image that is visible
 * only while that entry's isSelect flag is set. setData copies the caller's entries into the
 * adapter's own list and refreshes the view. The adapter reads isSelect but never changes it, so
 * callers toggle the flag on their objects and then call setData again.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.bean.Fixation;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class SmartLockRepeatTimeAdapter extends BaseAdapter {

    private List<Fixation> mRepeatTimeList = new ArrayList<Fixation>();
    private Context mContext;


    public SmartLockRepeatTimeAdapter(Context context) {
        this.mContext = context;

    }

    /**
     * Copies the entries, so later changes to the caller's list only appear after another setData.
     */
    public void setData(List<Fixation> repeatTimeList) {
        mRepeatTimeList.clear();
        mRepeatTimeList.addAll(repeatTimeList);
        notifyDataSetChanged();
    }
    private TreeMap<String, Boolean> mRepeatTimeMap=new TreeMap<String, Boolean>();

    @Override
    public int getCount() {
        return mRepeatTimeList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int arg0) {

        return mRepeatTimeList.get(arg0);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder = null;
        // Inflates a row and caches its views in the tag only when there is no recycled view.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.mylayout_m20210508_item_smart_locak_repeat_time, null);
            holder.repeat_time_tv = (TextView) view.findViewById(R.id.repeat_time_tv);
            holder.select_img = (ImageView) view.findViewById(R.id.select_img);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final Fixation mFixation = mRepeatTimeList.get(position);

        // Both branches set the visibility because a recycled row may still show the previous
        // entry's mark.
        if (mFixation.isSelect) {
            holder.select_img.setVisibility(View.VISIBLE);
        } else {
            holder.select_img.setVisibility(View.GONE);
        }
        holder.repeat_time_tv.setText(mFixation.time);


        return view;
    }

    class ViewHolder {
        TextView repeat_time_tv;
        ImageView select_img;

    }
}
