/*
 * Lists playback event logs for a device in a RecyclerView, with a load-more footer row that can
 * follow the logs. setData replaces the whole list (sorting it when isShouldFresh is set), while
 * insertItemsFromTail appends a page; both recompute footerVisible from the log count.
 * getItemCount and getItemViewType together decide whether a footer row exists. onBindViewHolder
 * then either fills a log row through PlaybackLogsViewHolder.setData or shows or hides the footer.
 * Row taps go to the registered DoorbellLogPlaybackCalback, and the islanScreen flag and
 * mDeviceInfo's time zone shape how each row is drawn.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.util.DateUtils;
import com.sylato.util.MessageUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FindCamProPlaybackEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int NORMAL_ITEM = 0; //普通Item View
    private static final int FOOTER_ITEM = 1; //尾部FootView
    private Context mContext;
    /**
     * The adapter's own copy of the logs; setData and insertItemsFromTail copy from the caller's
     * list rather than keeping it, so later changes to that list reach the adapter only through
     * another call.
     */
    private List<DoorBellLog> mDoorBellLogList=new ArrayList<>();
    private DoorbellLogPlaybackCalback mDoorbellLogPlaybackCalback;
    /**
     * When false, setData keeps the incoming order instead of sorting by DoorBellLog's natural
     * ordering.
     */
    public boolean isShouldFresh=true;
    /**
     * Whether the footer row is shown when present; it is set true from six logs, but the row
     * itself exists only from 30 logs on (see getItemCount).
     */
    private boolean footerVisible;
    /**
     * Supplies the time zone used to format every row's time; only setData assigns it.
     */
    DeviceInfo mDeviceInfo;
    private String uid;
    public void setUid(String s) {
        uid=s;
    }

    public FindCamProPlaybackEventAdapter(Context context) {
        this.mContext = context;
    }

    public void setmDoorbellLogPlaybackCalback(DoorbellLogPlaybackCalback m) {
        mDoorbellLogPlaybackCalback=m;
    }


    /**
     * Replaces all logs and redraws every row; for example, 8 logs gives footerVisible true and 5
     * gives false.
     */
    public void setData( List<DoorBellLog> doorBellLogList,DeviceInfo deviceInfo) {
        mDeviceInfo=deviceInfo;
        mDoorBellLogList.clear();
        mDoorBellLogList.addAll(doorBellLogList);
        if(isShouldFresh)
            Collections.sort(mDoorBellLogList);
        if(mDoorBellLogList.size()>=6)
        {
            footerVisible=true;
        }else
        {
            footerVisible=false;
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two that getItemViewType returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == NORMAL_ITEM) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.mylayout_m20210508_item_dedian_playback_event_log, parent, false);
            holder = new PlaybackLogsViewHolder(layout);

        } else if (viewType == FOOTER_ITEM) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.mylayout_m20210508_footer_load_more, parent, false);
            holder = new FooterViewHolder(layout);
        }
        return holder;
    }
    /**
     * Appends at the tail without re-sorting, and notifies the new rows as inserted.
     */
    public  synchronized void insertItemsFromTail(List<DoorBellLog> addMessageListTemp) {
        if(null != mDoorBellLogList){
            // The size is read before appending, so it marks where the new rows start.
            int size = mDoorBellLogList.size();
            int length = addMessageListTemp.size();
            mDoorBellLogList.addAll(addMessageListTemp);
            // For example, 30 existing logs plus 10 new ones gives notifyItemRangeInserted(30, 10).
            notifyItemRangeInserted(size, length);
            // Recomputes the footer flag against the new total and rebinds the last row.
            setFooterVisible(mDoorBellLogList.size()>=6);
        }
    }
    public void setFooterVisible(boolean visible) {
        this.footerVisible = visible;
        // The last position is the footer row whenever one exists (30 or more logs); otherwise
        // this rebinds the last log row.
        int footerPos = getItemCount() - 1;
        notifyItemChanged(footerPos);
    }

    public boolean isFooterVisible() {
        return this.footerVisible;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, which follows from the view type chosen in
        // getItemViewType.
        if (holder instanceof PlaybackLogsViewHolder) {
            ((PlaybackLogsViewHolder) holder).setData(mDoorBellLogList.get(position));
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).root.setVisibility(footerVisible?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public int getItemCount() {

        // Adds one footer position once the list reaches 30 logs, since size/30 > 0 exactly when
        // size >= 30: 29 logs gives 29 rows, 30 gives 31, 45 gives 46.
        return mDoorBellLogList!=null?(mDoorBellLogList.size()/30>0?mDoorBellLogList.size()+1:mDoorBellLogList.size()):0;
    }
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position + 1 == getItemCount() && getItemCount()>=30) {
            return FOOTER_ITEM;
        } else {
            return NORMAL_ITEM;
        }
    }
    public class PlaybackLogsViewHolder extends RecyclerView.ViewHolder {
        TextView event_type_tv;
        TextView event_time_tv;
        TextView event_id_tv;
        ImageView see_info_iv;
        ImageView log_info_iv;
        RelativeLayout root_rel;
        FrameLayout see_info_fl;
        PlaybackLogsViewHolder(View v) {
            super(v);

            event_type_tv = (TextView) v.findViewById(R.id.event_type_tv);
            event_time_tv = (TextView) v.findViewById(R.id.event_time_tv);
            root_rel=v.findViewById(R.id.root_rel);
            see_info_iv=v.findViewById(R.id.see_info_iv);
            log_info_iv=v.findViewById(R.id.log_info_iv);
            see_info_fl=v.findViewById(R.id.see_info_fl);
            event_id_tv=v.findViewById(R.id.event_id_tv);
        }

        public void setData(DoorBellLog mDoorBellLog) {
            // Applied again on every bind because rows are recycled; setIslanScreen alone does not
            // redraw, so a change shows only as rows bind again.
            if(islanScreen)
            {
                see_info_fl.setVisibility(View.GONE);
            }else
            {
                see_info_fl.setVisibility(View.VISIBLE);
            }
            // Only transaction rows (type 62) show the ID; it is hidden here for the others,
            // as the row may have shown a transaction before.
            event_id_tv.setVisibility(View.GONE);
                // Type 56 takes its icon and colour from isFever, and formats seconds (times 1000
                // to milliseconds) with the date-less formatter.
                if(mDoorBellLog.bAlarmType==56)
                {
                    if(mDoorBellLog.isFever)
                    {
                        log_info_iv.setVisibility(View.VISIBLE);
                        event_type_tv.setTextColor(mContext.getResources().getColor(R.color.red));
                        log_info_iv.setBackgroundResource(R.drawable.image_findmycamera_fever);
                    }else
                    {
                        log_info_iv.setVisibility(View.VISIBLE);
                        event_type_tv.setTextColor(mContext.getResources().getColor(R.color.skin_text_color));
                        log_info_iv.setBackgroundResource(R.drawable.image_findmycamera_normothermia);
                    }
                    String time = DateUtils.getLocalTime_AllNODate(mDoorBellLog.getDwAlarmTime() * 1000L, UIFuntionUtil.getRealTimeZone((mDeviceInfo)));
                    event_time_tv.setText(time);
                    event_type_tv.setText(mDoorBellLog.getTypeName());

                }else if(mDoorBellLog.bAlarmType==62)
                {
                    // The colour follows the message level: any level other than 1 is red, and the
                    // transaction tag below overrides it.
                    if (MessageUtils.getMessageLevel(mDoorBellLog.bAlarmType) != 1) {
                        event_type_tv.setTextColor(mContext.getResources().getColor(R.color.red));
                    } else {
                        event_type_tv.setTextColor(mContext.getResources().getColor(R.color.skin_text_color));
                    }
                    log_info_iv.setVisibility(View.GONE);
                    // getDwAlarmTimeLong is passed as is, without the *1000L scaling that the
                    // other branches apply to getDwAlarmTime.
                    String time = DateUtils.getLocalTime_All(mDoorBellLog.getDwAlarmTimeLong(), UIFuntionUtil.getRealTimeZone((mDeviceInfo)));
                    event_id_tv.setVisibility(View.VISIBLE);
                    event_time_tv.setText(time);
                    event_type_tv.setText(mDoorBellLog.getTypeName());
                    event_id_tv.setText(mDoorBellLog.transcationID+"");

                    // The amount is divided by 100 as a float, so 1250 shows as 12.5 followed by
                    // four spaces; a positive tag also appends the type name and forces red,
                    // otherwise the name is left out and the normal colour is used.
                    if (mDoorBellLog.transactionTagType > 0)
                    {
                        event_type_tv.setText(((float) mDoorBellLog.transactionAmount) / 100 + "    " + mDoorBellLog.getTypeName());
                        event_type_tv.setTextColor(mContext.getResources().getColor(R.color.red));
                    } else
                    {
                        event_type_tv.setText(((float) mDoorBellLog.transactionAmount) / 100 + "    ");
                        event_type_tv.setTextColor(mContext.getResources().getColor(R.color.skin_text_color));
                    }
                }
               else{
                    // Every other type gets the level-based colour, no log icon, and a time taken
                    // from seconds scaled to milliseconds.
                    if (MessageUtils.getMessageLevel(mDoorBellLog.bAlarmType) != 1) {
                        event_type_tv.setTextColor(mContext.getResources().getColor(R.color.red));
                    } else {
                        event_type_tv.setTextColor(mContext.getResources().getColor(R.color.skin_text_color));
                    }
                    log_info_iv.setVisibility(View.GONE);
                    String time = DateUtils.getLocalTime_All(mDoorBellLog.getDwAlarmTime() * 1000L, UIFuntionUtil.getRealTimeZone((mDeviceInfo)));
                    event_time_tv.setText(time);
                    event_type_tv.setText(mDoorBellLog.getTypeName());

                }

            // A new listener on each bind replaces the one from the row's previous log, so a tap
            // reports the log currently shown; taps do nothing while no callback is set.
            root_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mDoorbellLogPlaybackCalback!=null)
                    {
                        mDoorbellLogPlaybackCalback.playDoorbellLog(mDoorBellLog);
                    }
                }
            });
        }
    }

    /**
     * Its root is shown or hidden from footerVisible in onBindViewHolder.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView tvLoadMore;
        RelativeLayout root;
        public FooterViewHolder(View v) {
            super(v);

            tvLoadMore = (TextView)v.findViewById(R.id.tv_footer_load_more);
            root= (RelativeLayout) v.findViewById(R.id.footer_load_more);
        }
    }
    public interface DoorbellLogPlaybackCalback
    {
        public void playDoorbellLog(DoorBellLog log);
    }

    /**
     * Read by PlaybackLogsViewHolder.setData to hide see_info_fl; defaults to false.
     */
    private boolean islanScreen=false;

    public boolean isIslanScreen() {
        return islanScreen;
    }

    public void setIslanScreen(boolean islanScreen) {
        this.islanScreen = islanScreen;
    }
}
