/*
 * Lists the time zones from the TimeZoneList string array, highlights the device's current one
 * and, when a different row is tapped, sends the new zone to the device before closing. onCreate
 * reads the device uid and current index from the intent extras. initView then loads the array,
 * binds the inner ListAdapter and scrolls near the current entry. Each row's click listener in
 * getView parses two number fields from the row string and calls SetTimeZoneParam; tapping the
 * current row only closes the screen.
 */
package com.velbevo;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.UpdateType;
import com.sylato.util.LogHelper;
import com.wise.telravio7.R;

public class MyActivityMix_SelectTimezoneYLianIpcActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView title;
    private ListView timezonelistview;
    ListAdapter mListAdapter = new ListAdapter();
    private String[] timeZoneList;
    String dev_uid;
    /**
     * Index into timeZoneList of the device's current zone. It decides which row is highlighted,
     * where the list scrolls to and whether a tap sends anything.
     */
    int mTimezoneIndex;
    UpdateType mUpdateType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.MyCameraStringMix_ShiQu);
        setContentView(R.layout.mylayout_m20210508_activity_select_timezone_list);

        Bundle bundle = getIntent().getExtras();
        dev_uid = bundle.getString("dev_uid");
        mTimezoneIndex = bundle.getInt("TimezoneIndex");
        LogHelper.v("test", "mTimezoneIndex =" + mTimezoneIndex);
        initView();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_ShiQu));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);

        timezonelistview = (ListView) findViewById(R.id.timezonelistview);
        timezonelistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Only closes the screen; setting a zone is handled by the row layout's own click
                // listener, set in getView.
                finish();
            }
        });
        timeZoneList = getResources().getStringArray(R.array.TimeZoneList);
        timezonelistview.setAdapter(mListAdapter);
        mListAdapter.notifyDataSetChanged();
        // Before the last seven entries the list scrolls to five rows above the current zone; near
        // the end it scrolls to the index itself. For example, with 40 entries an index of 20
        // scrolls to row 15, and an index of 35 scrolls to row 35.
        if (mTimezoneIndex < timeZoneList.length - 7) {
            timezonelistview.setSelection(mTimezoneIndex - 5);
        } else
            timezonelistview.setSelection(mTimezoneIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;

        }
    }

    class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null array, before initView loads it, counts as an empty list.
            return timeZoneList == null ? 0 : timeZoneList.length;
        }

        @Override
        public Object getItem(int arg0) {
            return timeZoneList[arg0];
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {
            timezoneViewHolder holder = null;

            // A new row is inflated only when none is recycled, and the holder tag spares repeated
            // findViewById calls.
            if (rowView == null) {
                holder = new timezoneViewHolder();
                rowView = View.inflate(MyActivityMix_SelectTimezoneYLianIpcActivity.this, R.layout.mylayout_m20210508_item_time_zone, null);

                holder.timezoneName = (TextView) rowView.findViewById(R.id.timezoneName);
                holder.timezoneTime = (TextView) rowView.findViewById(R.id.timezoneTime);

                holder.time_zone_change_rl = (RelativeLayout) rowView.findViewById(R.id.time_zone_change_rl);

                rowView.setTag(holder);
            } else {
                holder = (timezoneViewHolder) rowView.getTag();
            }

            String ss = timeZoneList[position];

            // The first 13 characters go to the time field and the rest to the name, so each array
            // entry must be at least 13 characters long.
            holder.timezoneTime.setText("" + ss.subSequence(0, 13));
            holder.timezoneName.setText("" + ss.subSequence(13, ss.length()));

            holder.time_zone_change_rl.setTag(position);
            // A fresh listener is attached on every bind so it captures this row's position, and a
            // recycled row never sends the zone it was bound to earlier.
            holder.time_zone_change_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (position != mTimezoneIndex) {
                        LogHelper.v("test", "mTimezoneIndex =" + mTimezoneIndex + "   position =" + position);
                        int Hour, min;

                        // Characters 6–7 and 9–10 are parsed as integers; parseInt throws if they
                        // are not numeric.
                        Hour = Integer.parseInt("" + timeZoneList[position].subSequence(6, 8));
                        min = Integer.parseInt("" + timeZoneList[position].subSequence(9, 11));
                        // Rows below 34 use the absolute value of Hour − 12 and the rest Hour +
                        // 12; for the digits 08 that gives 4 before row 34 and 20 from row 34 on.
                        if (position < 34) {
                            Hour -= 12;
                            Hour = Math.abs(Hour);
                        } else {
                            Hour += 12;
                            Hour = Math.abs(Hour);
                        }

                        // Minutes become hundredths of an hour, truncated: 30 gives 50, 45 gives
                        // 75 and 20 gives 33.
                        min = (int) ((min * 100.0f) / 60);
                        // The row index is sent along with the converted hour and minute values.
                        CPPPPIPCChannelManagement.getInstance().SetTimeZoneParam(dev_uid, position, Hour, min);
                        Log.i("deviceinfo", "Hour =" + Hour + "   min =" + min + "    this.mPostition = " + position + "   " + timeZoneList[position] + "  time = "
                                + timeZoneList[position].subSequence(6, 8) + "  time = "
                                + timeZoneList[position].subSequence(9, 11));
                    }
                    finish();
                }
            });


            // Both branches set colors because recycled rows keep whatever color their last bind
            // left.
            if (mTimezoneIndex == position) {

                holder.timezoneName.setTextColor(getResources().getColor(R.color.blue_light));
                holder.timezoneTime.setTextColor(getResources().getColor(R.color.blue_light));
            } else {
                holder.timezoneName.setTextColor(getResources().getColor(R.color.grgray));
                holder.timezoneTime.setTextColor(getResources().getColor(R.color.grgray));

            }


            return rowView;
        }

        class timezoneViewHolder {
            TextView timezoneName;
            TextView timezoneTime;
            RelativeLayout time_zone_change_rl;
        }
    }
}
