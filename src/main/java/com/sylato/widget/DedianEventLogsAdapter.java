/*
 * Shows door-bell event logs in a RecyclerView, one row per DoorBellLog, plus an optional trailing
 * "load more" footer row once the list reaches 30 entries. Callers replace the data with
 * setDataSet or append pages with insertItemsFromTail; both sort by DoorBellLog's natural ordering
 * and keep footerVisible up to date. Row text comes from a formatter that each constructor stores
 * in a static field, so all instances share it. Each row looks up its device by UID through
 * MainCameraFragment. Tapping a non-NVR row reports the log as read when it is unread, then opens
 * the picture screen with the log and its device.
 */
package com.sylato.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylato.MyActivityMix_DoorBellPictureActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.wise.telravio7.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DedianEventLogsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes: getItemViewType returns them and onCreateViewHolder switches on them to
     * choose a layout.
     */
    private static final int NORMAL_ITEM = 0;
    private static final int FOOTER_ITEM = 1;

    private List<DoorBellLog> messages = new ArrayList<>();
    private Context context;
    /**
     * Sets only whether the footer's content is shown; whether a footer row exists at all is
     * decided separately in getItemCount.
     */
    private boolean footerVisible = false;//默认不显示底部
    private boolean isAllRead;
    private boolean showDeviceName = true;

    public DedianEventLogsAdapter(Context context) {
        this.context = context;
        // The formatter is static, so each new adapter replaces it for every instance;
        // getFormatDate works only after at least one adapter has been built.
        formatter = new SimpleDateFormat("yyyy-MM-dd/HH:mm", Locale.getDefault());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NORMAL_ITEM) {//一般的消息
            View view0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.mylayout_m20210508_item_dedian_event_logs, parent, false);
            return new SystemMessageViewHolder(view0);
        } else if (viewType == FOOTER_ITEM) { //底部加载更多
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.mylayout_m20210508_footer_load_more, parent, false);
            return new FooterViewHolder(view1);
        } else {
            return null;
        }
    }

    /**
     * Keeps the caller's list as the backing list, with no copy, and sorts it in place; the
     * caller's list order changes as a result.
     */
    public synchronized void setDataSet(List<DoorBellLog> nodes) {
        messages = nodes;
        Collections.sort(messages);
        footerVisible = messages.size() >= 6;
        notifyDataSetChanged();
    }

    /**
     * Only the new batch is sorted before it is appended, so rows keep their order across pages
     * only if callers pass pages already in order; a null backing list makes this a no-op.
     */
    public synchronized void insertItemsFromTail(List<DoorBellLog> nodes) {
        if (messages == null) return;
        Collections.sort(nodes);
        int preCounter = messages.size();
        int size1 = nodes.size();
        messages.addAll(nodes);

        // Appended rows are reported as inserted, starting at the old size (before the footer).
        notifyItemRangeInserted(preCounter, size1);
        setFooterVisible(messages.size() >= 6);
    }

    private static DateFormat formatter;

    /**
     * Splits the formatted text on the '/' in the pattern, so index 0 holds the yyyy-MM-dd part
     * and index 1 holds the HH:mm part.
     */
    private static String[] getFormatDate(long timestamp) {
        Date date = new Date(timestamp);
        return formatter.format(date).split("/");
    }


    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
        // Refreshes whatever row is last; that row is the footer only when getItemCount has added
        // one, which needs at least 30 messages.
        notifyItemChanged(getItemCount() - 1);
    }

    public boolean isFooterVisible() {
        return footerVisible;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SystemMessageViewHolder) {
            DoorBellLog systemMessage = messages.get(position);
            ((SystemMessageViewHolder) holder).setData(systemMessage);

        } else if (holder instanceof DedianEventLogsAdapter.FooterViewHolder) {
            ((DedianEventLogsAdapter.FooterViewHolder) holder).root.setVisibility(footerVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Integer division is positive only from 30 messages up: 29 messages give 29 rows, while
        // 45 give 46, the extra one being the footer.
        if (messages != null && messages.size() / 30 > 0) {
            return messages.size() + 1;
        } else {
            return messages.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position becomes the footer only at 30 or more rows; with 45 messages, position
        // 45 is FOOTER_ITEM and positions 0-44 map to messages.
        if (position + 1 == getItemCount() && getItemCount() >= 30) { //最后一个，应该加载Footer
            return FOOTER_ITEM;
        } else {
            return NORMAL_ITEM;
        }
    }

    private OnHandleSharedDeviceListener mOnHandleSharedDeviceListener;


    public class SystemMessageViewHolder extends RecyclerView.ViewHolder {
        //时间
        TextView event_log_time_tv;
        //设备昵称
        TextView device_name_tv;
        //日志类型
        TextView event_type_tv;
        //查看信息
        FrameLayout see_info_fl;
        RelativeLayout root_rel;
        RelativeLayout name_rel;

        SystemMessageViewHolder(View itemView) {
            super(itemView);
            event_log_time_tv = itemView.findViewById(R.id.event_log_time_tv);
            device_name_tv = itemView.findViewById(R.id.device_name_tv);
            event_type_tv = itemView.findViewById(R.id.event_type_tv);
            see_info_fl = itemView.findViewById(R.id.see_info_fl);
            root_rel = itemView.findViewById(R.id.root_rel);
            name_rel = itemView.findViewById(R.id.rel);
        }

        /**
         * mDbDwAlarmTime is multiplied by 1000L, so it is treated as seconds and turned into
         * milliseconds before formatting; the date and time parts are then joined with a space.
         */
        public void setData(final DoorBellLog mDoorBellLog) {

            //时间
            String[] timeStrings = getFormatDate(mDoorBellLog.mDbDwAlarmTime * 1000L);
            event_log_time_tv.setText(timeStrings[0] + " " + timeStrings[1]);
            //未读日志以红色显示
            if (mDoorBellLog.isRead || isAllRead) {
                // Read logs, and every log once setAllRead(true) has been called, use the grey
                // colour; the others are drawn in red.
                device_name_tv.setTextColor(context.getResources().getColor(R.color.tv8b8f8b));
                event_type_tv.setTextColor(context.getResources().getColor(R.color.tv8b8f8b));
            } else {
                device_name_tv.setTextColor(context.getResources().getColor(R.color.red));
                event_type_tv.setTextColor(context.getResources().getColor(R.color.red));
            }
            // For NVR logs the "see info" area is hidden, and the click handler below also ignores
            // them.
            if (mDoorBellLog.isNvr) {
                see_info_fl.setVisibility(View.GONE);
            } else {
                see_info_fl.setVisibility(View.VISIBLE);
            }
            // The device is looked up by the log's UID; its nickName is read both here and in the
            // click handler.
            final DeviceInfo mDeviceInfo = MainCameraFragment.getexistDevice(mDoorBellLog.UID);
            // With device names on, the name and the type appear on two lines; with them off, the
            // type goes into the name view and the second line is hidden.
            if (showDeviceName) {
                event_type_tv.setVisibility(View.VISIBLE);
                device_name_tv.setText(mDeviceInfo.nickName);
                event_type_tv.setText(mDoorBellLog.typeName);
            }else {
                event_type_tv.setVisibility(View.GONE);
                device_name_tv.setText(mDoorBellLog.typeName);
            }

            root_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看日志图片
                    if (!mDoorBellLog.isNvr) {
                        // The server is told only about logs not yet marked read; the local isRead
                        // flag is not changed here.
                        if(!mDoorBellLog.isRead){
                            RetrofitRxJavaNetWorkUtils.getInstance().setLogRead(mDoorBellLog.UID, mDoorBellLog.mMsgID);
                        }
                        Intent mIntent = new Intent(context, MyActivityMix_DoorBellPictureActivity.class);
                        mIntent.putExtra("mDoorBellLog", mDoorBellLog);
                        mIntent.putExtra("deviceNickName", mDeviceInfo.nickName);
                        mIntent.putExtra("mDeviceInfo", mDeviceInfo);
                        context.startActivity(mIntent);
                    }

                }
            });
        }
    }


    public interface OnHandleSharedDeviceListener {
        void onHandleSharedDevice(String mSelectedUID, String mSelectedChannelUID, boolean callNvr);
    }


    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        TextView tvLoadMore;

        public FooterViewHolder(View itemView) {
            super(itemView);
            tvLoadMore = itemView.findViewById(R.id.tv_footer_load_more);
            root = itemView.findViewById(R.id.footer_load_more);
        }
    }

    public void setOnHandleSharedDeviceListener(DedianEventLogsAdapter.OnHandleSharedDeviceListener mOnHandleSharedDeviceListener) {
        this.mOnHandleSharedDeviceListener = mOnHandleSharedDeviceListener;
    }

    /**
     * Affects only rows bound afterwards; no notify is issued, so the caller must refresh the list
     * to recolour visible rows.
     */
    public void setAllRead(boolean b) {
        this.isAllRead = b;
    }

    public boolean isShowDeviceName() {
        return showDeviceName;
    }

    /**
     * Like setAllRead, this sends no notify, so rows already on screen keep their old layout until
     * they are bound again.
     */
    public void setShowDeviceName(boolean showDeviceName) {
        this.showDeviceName = showDeviceName;
    }
}
