/*
 * Lists images grouped by day: each row shows a day label, a localized date and a nested grid for
 * that day's images. addAllImg adopts a TreeMap keyed by date strings and refreshes; row positions
 * index into the map's ascending key order. Today's date is fixed once in the constructor and
 * drives the today and yesterday labels. Each bound row builds a new DataImageGridAdapter that
 * shares this adapter's handler and device info.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ImageInfo;
import com.sylato.util.TimeLineUtil;
import com.wise.telravio7.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TreeMap;

public class DataImageListAdapter extends BaseAdapter {
    private Context mContext;
    private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap = new TreeMap<>();
    /**
     * Indexed with TimeLineUtil.getWeek minus one, so a week value of 1 shows Monday and values
     * must lie in 1..7.
     */
    private String[] week = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};//日期显示中文语言星期数组
    private String[] week2 = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday",};//日期显示英文语言星期数组
    /**
     * getView indexes this and Month2 with TimeLineUtil.getMonth's raw value, not value minus one,
     * so that value must lie in 0..11.
     */
    private String[] Month = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};//日期显示中文语言月份数组
    private String[] Month2 = {"Jan. ", "Feb.", "Mar.", "Apr.", "May.", "Jun.", "Jul.", "Aug.", "Sep.", "Oct.", "Nov.", "Dec."};//日期显示英文语言月份数组
    /**
     * Computed once, so rows bound after midnight still compare against the day the adapter was
     * built.
     */
    private int today_day, today_month, today_year;// 定义当前年日月，用于在时间轴上表示“今天”和“昨天”选项
    /**
     * Same yyyy-MM-dd form as the map keys, so today's row is found by plain string equality.
     */
    private String dateNowStr;
    private Handler mHandler;

    private DeviceInfo mDeviceInfo;

    public DataImageListAdapter(Context mContext, Handler mHandler, DeviceInfo deviceInfo) {
        this.mContext = mContext;
        this.mHandler = mHandler;
        this.mDeviceInfo = deviceInfo;

        Date dateNow = new Date();
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateNowStr = mSimpleDateFormat.format(dateNow);//日期字格式化
        today_month = TimeLineUtil.getMonth(dateNowStr);
        today_day = TimeLineUtil.getDay(dateNowStr);
        today_year = Integer.parseInt(dateNowStr.substring(0, 4));
    }



    /**
     * A null map is ignored and the current rows stay. Otherwise the previously held map object is
     * emptied and the new one is kept by reference, not copied.
     */
    public void addAllImg(TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap){
        if (mGroupImageMap == null) return;
        this.mGroupImageMap.clear();
        this.mGroupImageMap = mGroupImageMap;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGroupImageMap == null ? 0 : mGroupImageMap.size();
    }

    @Override
    public Object getItem(int i) {
        // Out-of-range positions return null instead of throwing. Each call copies the key set to
        // a list, so a lookup costs time proportional to the number of days.
        if (mGroupImageMap == null || i < 0 || i >= mGroupImageMap.size()) return null;
        //按位置取对应日期key的图片集合
        return mGroupImageMap.get(new ArrayList<>(mGroupImageMap.keySet()).get(i));
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mylayout_m20210508_item_dataimg_list, null, false);

            holder.ll_imgdata_layout = (LinearLayout) convertView.findViewById(R.id.ll_imgdata_layout);
            holder.tv_img_year = (TextView) convertView.findViewById(R.id.tv_img_year);
            holder.tv_img_weekday = (TextView) convertView.findViewById(R.id.tv_img_weekday);

            holder.grid_deviceimg_list = (GridView) convertView.findViewById(R.id.grid_deviceimg_list);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mGroupImageMap != null) {
            //获取map的所有key
            ArrayList<String> mKeySet = new ArrayList<>();
            // The keys come out in ascending string order, which for yyyy-MM-dd keys is
            // chronological, so position 0 is the earliest day.
            mKeySet.addAll(mGroupImageMap.keySet());

            if (holder.grid_deviceimg_list != null) {

                String groupMapKey = mKeySet.get(position);//获取集合Map key

                //文件截图数据区，提取不同的时间
                int year = Integer.parseInt(groupMapKey.substring(0, 4));
                int month = TimeLineUtil.getMonth(groupMapKey);
                int day = TimeLineUtil.getDay(groupMapKey);

                // The yesterday test only applies within the same year and month. For example,
                // with today as day 5, a day-4 key reads yesterday. With today as day 1, the
                // previous month's last day has a different month and gets a weekday label
                // instead.
                if (groupMapKey.equals(dateNowStr)) {//是今天的图片
                    holder.tv_img_weekday.setText(mContext.getString(R.string.MyCameraStringMix_JinTian));
                } else if (year == today_year && month == today_month && today_day - day == 1) {//是昨天的图片
                    holder.tv_img_weekday.setText(mContext.getString(R.string.MyCameraStringMix_ZuoTian));
                } else {//其它日期
                    int week = TimeLineUtil.getWeek(groupMapKey);
                    if (MyActivityMix_UbiaApplication.isChinaSetting())
                        holder.tv_img_weekday.setText(this.week[week - 1]);
                    else
                        holder.tv_img_weekday.setText(this.week2[week - 1]);


                }
                // Chinese shows month, day and a day-suffix string. English concatenates month and
                // day with no separator, so only the January entry's trailing space separates
                // them.
                if (MyActivityMix_UbiaApplication.isChinaSetting()) {
                    holder.tv_img_year.setText(Month[month] + "" + day + mContext.getString(R.string.MyCameraStringMix_Ri));
                } else {
                    holder.tv_img_year.setText(Month2[month] + day);
                }

                //找到对应时间地图的图片集合
                ArrayList<ImageInfo> imgMapList = mGroupImageMap.get(mKeySet.get(position));
                // An empty day hides both the header and the grid, but its row still occupies a
                // position.
                if (imgMapList.size() > 0) {
                    holder.ll_imgdata_layout.setVisibility(View.VISIBLE);
                    holder.grid_deviceimg_list.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_imgdata_layout.setVisibility(View.GONE);
                    holder.grid_deviceimg_list.setVisibility(View.GONE);
                }

                // A new grid adapter is built on every bind, and its constructor sorts imgMapList
                // in place inside this map.
                DataImageGridAdapter mGridAdapter = new DataImageGridAdapter(mContext, imgMapList, mHandler,mDeviceInfo);
                holder.grid_deviceimg_list.setAdapter(mGridAdapter);

            }
        }

        return convertView;
    }

    private class ViewHolder {
        LinearLayout ll_imgdata_layout;
        TextView tv_img_year, tv_img_weekday;
        GridView grid_deviceimg_list;
    }
}
