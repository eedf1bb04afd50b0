/*
 * Feeds a RecyclerView with doorbell event logs for one device. Each row shows the event type and
 * its time in the device's time zone, plus, depending on the UI mode, a snapshot or a picture
 * indicator. setData copies and sorts the logs and stores the DeviceInfo whose time zone is used.
 * setUid must be called before rows bind, because the snapshot file path is built from it. Rows
 * are filled by PlaybackLogsViewHolder.setData, which reads islanScreen and reports taps through
 * the DoorbellLogPlaybackCalback set by the owner.
 */
package com.sylato.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.util.DateUtils;
import com.sylato.util.FileUtils;
import com.sylato.util.MessageUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DedianPlaybackEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<DoorBellLog> mDoorBellLogList = new ArrayList<>();
    DeviceInfo mDeviceInfo;
    private DoorbellLogPlaybackCalback mDoorbellLogPlaybackCalback;
    /**
     * Landscape flag read at bind time; setIslanScreen requests no rebind, so a change only
     * affects rows bound afterwards.
     */
    private boolean islanScreen = false;
    private String uid;

    public void setUid(String uid){
        this.uid = uid;
    }

    public DedianPlaybackEventAdapter(Context mContext) {
        this.mContext=mContext;
    }

    public void setmDoorbellLogPlaybackCalback(DoorbellLogPlaybackCalback mDoorbellLogPlaybackCalback){
        this.mDoorbellLogPlaybackCalback=mDoorbellLogPlaybackCalback;
    }

    public void setData(List<DoorBellLog> mDoorBellLogList,DeviceInfo camuuid){
        this.mDoorBellLogList.clear();
        // A null list leaves the adapter empty instead of failing.
        if(mDoorBellLogList!=null){
            this.mDoorBellLogList.addAll(mDoorBellLogList);
            // Sorted by DoorBellLog's natural ordering, so the row order does not depend on the
            // order the caller passed.
            Collections.sort(this.mDoorBellLogList);
        }
        this.mDeviceInfo = camuuid;
        notifyDataSetChanged();
    }

    public class PlaybackLogsViewHolder extends RecyclerView.ViewHolder {

        TextView  event_type_tv;
        TextView event_time_tv;
        RelativeLayout root_rel;
        ImageView see_info_iv;
        ImageView log_info_iv;
        FrameLayout see_info_fl;

        PlaybackLogsViewHolder(View itemView) {
            super(itemView);
            this.event_type_tv = (TextView) itemView.findViewById(R.id.event_type_tv);
            this.event_time_tv = (TextView) itemView.findViewById(R.id.event_time_tv);
            this.root_rel = (RelativeLayout) itemView.findViewById(R.id.root_rel);
            this.see_info_iv = (ImageView) itemView.findViewById(R.id.see_info_iv);
            this.log_info_iv = (ImageView) itemView.findViewById(R.id.log_info_iv);
            this.see_info_fl = (FrameLayout) itemView.findViewById(R.id.see_info_fl);
        }

        public void setData(DoorBellLog mDoorBellLog) {
            // Hides the snapshot frame in landscape; in the isOnlyCSee branch below, the frame's
            // visibility is set again from the alarm type, and that later setting wins.
            if (islanScreen) {
                see_info_fl.setVisibility(View.GONE);
            } else {
                see_info_fl.setVisibility(View.VISIBLE);
            }

            // Logs with alarm type 0x38 show a fever or normal-temperature icon chosen by isFever
            // and, outside isOnlyCSee mode, no snapshot; all other types hide the icon.
            if (mDoorBellLog.bAlarmType == 0x38) {
                if (mDoorBellLog.isFever) {
                    log_info_iv.setVisibility(View.VISIBLE);
                    event_type_tv.setTextColor(mContext.getResources().getColor(R.color.red));
                    log_info_iv.setBackgroundResource(R.drawable.image_findmycamera_fever);
                } else {
                    log_info_iv.setVisibility(View.VISIBLE);
                    event_type_tv.setTextColor(mContext.getResources().getColor(R.color.skin_text_color));
                    log_info_iv.setBackgroundResource(R.drawable.image_findmycamera_normothermia);
                }
            } else {
                log_info_iv.setVisibility(View.GONE);
                if (UIFuntionUtil.isOnlyCSee()) {
                    event_type_tv.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
                } else {
                    event_type_tv.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
                }
            }

            event_type_tv.setText(mDoorBellLog.getTypeName());

            String t;
            // The alarm time is widened to long before the multiplication by 1000, so
            // 1,700,000,000 gives 1,700,000,000,000 instead of overflowing int.
            long l = (long) mDoorBellLog.getDwAlarmTime() * 1000;
            t = DateUtils.getLocalTime_All(l, UIFuntionUtil.getRealTimeZone(mDeviceInfo));
            event_time_tv.setText("" + t);
            // The listener is set on every bind, so a recycled row reports the log it shows now,
            // not the one it showed before.
            root_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDoorbellLogPlaybackCalback != null) {
                        mDoorbellLogPlaybackCalback.playDoorbellLog(mDoorBellLog);
                    }
                }
            });

            if (!UIFuntionUtil.isOnlyCSee()) {
                if (mDoorBellLog.bAlarmType != 0x38) {
                    // The snapshot is cached on the log through a WeakReference and reloaded from
                    // disk when there is no reference, the bitmap has been collected, or it was
                    // recycled.
                    if (mDoorBellLog.bitmap == null || mDoorBellLog.bitmap.get() == null || mDoorBellLog.bitmap.get().isRecycled()) {
                        // The path joins DATA_DOOR_BELL_IMAGE_URL, the uid from setUid and the
                        // alarm time; for example, uid abc and time 1700000000 give
                        // abc/1700000000.jpg under that base.
                        Bitmap curEvent_bitmap= FileUtils.getLoacalBitmap(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL+uid+"/"+mDoorBellLog.getDwAlarmTime()+".jpg", 4);
                        // The reference is stored even when loading returned null, so a missing
                        // file is looked up again on the next bind.
                        mDoorBellLog.bitmap=new WeakReference<>(curEvent_bitmap);
                        if (null != curEvent_bitmap && !curEvent_bitmap.isRecycled()) {
                            see_info_iv.setVisibility(View.VISIBLE);
                            see_info_iv.setImageBitmap(curEvent_bitmap);
                        } else {
                            see_info_iv.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (null != mDoorBellLog.bitmap && null != mDoorBellLog.bitmap.get() && !mDoorBellLog.bitmap.get().isRecycled()) {
                            see_info_iv.setVisibility(View.VISIBLE);
                            see_info_iv.setImageBitmap(mDoorBellLog.bitmap.get());
                        }
                    }
                } else {
                    see_info_iv.setVisibility(View.GONE);
                }
            } else {
                // In isOnlyCSee mode no bitmap is loaded; the frame is only shown or hidden
                // depending on whether MessageUtils.typeWithPicture accepts the alarm type.
                if (mDoorBellLog != null && MessageUtils.typeWithPicture(true, mDoorBellLog.getbAlarmType())) {
                    see_info_fl.setVisibility(View.VISIBLE);
                } else {
                    see_info_fl.setVisibility(View.GONE);
                }
            }
        }
    }

    public interface DoorbellLogPlaybackCalback{
        void playDoorbellLog(DoorBellLog mDoorBellLog);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mylayout_m20210508_item_dedian_playback_event_log,parent, false);

        return new PlaybackLogsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates PlaybackLogsViewHolder.
        PlaybackLogsViewHolder playbackLogsViewHolder = (PlaybackLogsViewHolder)viewHolder;
        playbackLogsViewHolder.setData(mDoorBellLogList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDoorBellLogList.size();
    }

    public boolean isIslanScreen() {
        return islanScreen;
    }

    public void setIslanScreen(boolean islanScreen) {
        this.islanScreen = islanScreen;
    }
}
