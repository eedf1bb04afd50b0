/*
 * Shows the string array R.array.TimeZoneList as a list and highlights the entry at the index
 * passed in. A tap on a row's change area sends that row's index, plus an hour and minute value
 * taken from its text, to the device through CPPPPChannelManagement, then closes the screen.
 * onCreate reads the uid, NVR channel and current index from the extras before initView runs,
 * because the highlight, the first scroll position and the "same zone" check all read
 * mTimezoneIndex. The adapter reads timeZoneList from the activity, so it reports no rows until
 * initView has loaded the array.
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

import com.tutk.IOTC.CPPPPChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.UpdateType;
import com.sylato.util.LogHelper;
import com.wise.telravio7.R;

public class MyActivityMix_SelectTimezoneYLianNvrChildActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView title;
    private ListView timezonelistview;
    ListAdapter mListAdapter = new ListAdapter();
    /**
     * Position of the zone the device is using now, from the "TimezoneIndex" extra; used for the
     * highlight color, the first scroll position and to skip sending when the same row is tapped.
     */
    int mTimezoneIndex;
    private String[] timeZoneList;
    String dev_uid;
    private int mNvrChannel;

    private int nvrConversionChannel;


    UpdateType mUpdateType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.MyCameraStringMix_ShiQu);
        setContentView(R.layout.mylayout_m20210508_activity_select_timezone_list);
        Bundle b = this.getIntent().getExtras();//得到传过来的bundle
        dev_uid = b.getString("dev_uid");
        // Defaults to -1 when the extra is absent; the value is passed unchanged as the last
        // argument of SetTimeZoneParam.
        mNvrChannel = b.getInt("nvrChannel", -1);
        nvrConversionChannel = b.getInt("nvrConversionChannel", -1);
        // getInt with no default returns 0 when the key is missing, so the first entry is then
        // treated as current.
        mTimezoneIndex = b.getInt("TimezoneIndex");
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
        // A click delivered to the list item itself only closes the screen and sends nothing; the
        // setting is sent only from the time_zone_change_rl listener bound in getView.
        timezonelistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                finish();
            }
        });
        timeZoneList = getResources().getStringArray(R.array.TimeZoneList);
        timezonelistview.setAdapter(mListAdapter);
        mListAdapter.notifyDataSetChanged();
        // Outside the last seven entries the list scrolls to five rows before the current one so
        // it shows lower on screen, e.g. index 20 puts row 15 at the top; near the end the current
        // row itself is selected.
        if (mTimezoneIndex < timeZoneList.length - 7) {
            timezonelistview.setSelection(mTimezoneIndex - 5);
        } else {
            timezonelistview.setSelection(mTimezoneIndex);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;

            default:
                break;
        }
    }


    class ListAdapter extends BaseAdapter {

        class timezoneViewHolder {
            TextView timezoneName, timezoneTime;
            RelativeLayout time_zone_change_rl;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            // timeZoneList is still null until initView loads it, so any layout pass before that
            // sees zero rows.
            return timeZoneList == null ? 0 : timeZoneList.length;
        }

        @Override
        public Object getItem(int position) {
            return timeZoneList[position];
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            timezoneViewHolder mHolder = null;
            View view = null;

            // View-holder recycling: a new row is inflated only when no recycled view is offered,
            // and its child views are cached in the tag so a reused row skips findViewById.
            if (convertView == null) {
                mHolder = new timezoneViewHolder();
                view = View.inflate(MyActivityMix_SelectTimezoneYLianNvrChildActivity.this, R.layout.mylayout_m20210508_item_time_zone, null);
                mHolder.timezoneName = (TextView) view.findViewById(R.id.timezoneName);
                mHolder.timezoneTime = (TextView) view.findViewById(R.id.timezoneTime);
                mHolder.time_zone_change_rl = (RelativeLayout) view.findViewById(R.id.time_zone_change_rl);
                view.setTag(mHolder);
            } else {
                view = convertView;
                mHolder = (timezoneViewHolder) view.getTag();
            }
            String text = timeZoneList[position];
            // Every entry must be at least 13 characters long: the first 13 are shown as the time
            // text and the rest as the name.
            mHolder.timezoneTime.setText("" + text.subSequence(0, 13));
            mHolder.timezoneName.setText("" + text.subSequence(13, text.length()));

            mHolder.time_zone_change_rl.setTag(position);
            // The listener is replaced on each bind and captures the final position, so a recycled
            // row always acts on the entry it currently shows.
            mHolder.time_zone_change_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the zone already in use sends nothing and just closes the screen.
                    if (position != mTimezoneIndex) {
                        LogHelper.v("test", "mTimezoneIndex =" + mTimezoneIndex + "   position =" + position);
                        // Characters 6–7 are read as the hour and 9–10 as the minutes, so those
                        // positions must hold digits or parseInt throws NumberFormatException.
                        int Hour = Integer.parseInt("" + timeZoneList[position].subSequence(6, 8));
                        int min = Integer.parseInt("" + timeZoneList[position].subSequence(9, 11));

                        // Rows below index 34 send |Hour − 12| and the rest send Hour + 12; e.g.
                        // hour 05 at row 10 gives 7, while hour 05 at row 40 gives 17.
                        if (position < 34) {// 校验东西时区 西->东
                            Hour = Math.abs(Hour - 12);
                        } else {//东->西
                            Hour = Math.abs(Hour + 12);
                        }
                        // Converts minutes to hundredths of an hour, truncated: 30 becomes 50, 45
                        // becomes 75 and 20 becomes 33.
                        min = (int) (min * 100.0f / 60.0f);
                        // The list position itself is sent as the zone index, together with the
                        // converted hour and minute values and the NVR channel from the extras.
                        CPPPPChannelManagement.getInstance().SetTimeZoneParam(dev_uid, position, Hour, min, mNvrChannel);

                        Log.i("deviceinfo", "Hour =" + Hour + "   min =" + min + "    this.mPostition = " + position + "   " + timeZoneList[position] + "  time = " + timeZoneList[position].subSequence(6, 8) + "  time = " + timeZoneList[position].subSequence(9, 11));
                    }
                    finish();
                }
            });

            // Both colors are set on every bind because recycled rows keep the color of the entry
            // they last showed.
            if (mTimezoneIndex == position) {
                mHolder.timezoneName.setTextColor(getResources().getColor(R.color.blue_light));
                mHolder.timezoneTime.setTextColor(getResources().getColor(R.color.blue_light));
            } else {
                mHolder.timezoneName.setTextColor(getResources().getColor(R.color.grgray));
                mHolder.timezoneTime.setTextColor(getResources().getColor(R.color.grgray));
            }
            return view;
        }
    }


}
