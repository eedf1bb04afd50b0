/*
 * Shows a device's event log rows in a ListView from its own copy of the logs, which setData
 * refills, optionally sorts and then announces. getView gives each row one of three layouts: a
 * temperature row for type 56, a transaction row for type 62 (each only when the matching flag in
 * the DeviceInfo from setDeviceInfo is 1), and a generic row for every other case. The timestamp
 * helpers getTime, isCurrentDay and isNewCurrentDay turn a log's time into seconds and format it
 * in the device's time zone. Under isKeeperplus, rows of a picture type open
 * MyActivityMix_DoorBellPictureActivity on tap. setDeviceInfo should be called before rows are
 * bound, because the arrow step reads mDeviceInfo fields directly.
 */
package com.sylato.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylato.MyActivityMix_DoorBellPictureActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.util.DateUtils;
import com.sylato.util.FileUtils;
import com.sylato.util.MessageUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryEventAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * setData copies the caller's entries in, so later changes to the caller's list do not reach
     * the adapter until the next setData.
     */
    private List<DoorBellLog> mDoorBellLogList = new ArrayList<>();
    /**
     * Read only by setData, so changing it takes effect on the next setData call and does not
     * re-sort the rows already held.
     */
    private boolean mIsNeedSort = true;
    private DeviceInfo mDeviceInfo;

    public HistoryEventAdapter(Context context) {
        this.mContext = context;
    }

    public void isNeedSort(boolean boo) {
        this.mIsNeedSort = boo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.mDeviceInfo = deviceInfo;
    }

    /**
     * Clears before adding, so each call replaces all rows; with sorting on, the order comes from
     * DoorBellLog's own compareTo, and notifyDataSetChanged comes last so the ListView rebinds in
     * the new order.
     */
    public void setData(List<DoorBellLog> doorBellLogList) {
        mDoorBellLogList.clear();
        mDoorBellLogList.addAll(doorBellLogList);
        if (mIsNeedSort) {
            Collections.sort(mDoorBellLogList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDoorBellLogList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDoorBellLogList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_history_event, null);
            holder.time_tv = (TextView) convertView.findViewById(R.id.doorbell_time_tv);
            holder.history_event_tv = (TextView) convertView.findViewById(R.id.history_event_tv);
            holder.event_img_iv = (ImageView) convertView.findViewById(R.id.event_img_iv);
            holder.history_event_arrow_iv = (ImageView) convertView.findViewById(R.id.history_event_arrow_iv);
            holder.bottom_line = convertView.findViewById(R.id.bottom_line);
            holder.human_head_img = convertView.findViewById(R.id.human_head_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listener below can capture it and carry this row's log into the
        // intent.
        final DoorBellLog mDoorBellLog = mDoorBellLogList.get(position);

        if (mDoorBellLog != null) {
            // Under isKeeperplus the time line is filled first and only the last row shows
            // bottom_line; the branches below may still overwrite time_tv.
            if (UIFuntionUtil.isKeeperplus()) {
                holder.time_tv.setText(getTime(mDoorBellLog));
                if (position == mDoorBellLogList.size() - 1) {
                    holder.bottom_line.setVisibility(View.VISIBLE);
                } else {
                    holder.bottom_line.setVisibility(View.GONE);
                }
            }
            // Type 56 gets the temperature layout only when the device has cfg_tp_detect equal to
            // 1; otherwise it falls through to the generic branch.
            if (mDoorBellLog.getbAlarmType() == 56 && mDeviceInfo != null && mDeviceInfo.cfg_tp_detect == 1) {
                //体温
                    holder.time_tv.setText(mDoorBellLog.getShowTemperature() + "\t" + isNewCurrentDay(mDoorBellLog));
                    // Set back to VISIBLE because a recycled row may have hidden this image in
                    // another branch.
                    holder.human_head_img.setVisibility(View.VISIBLE);
                    if (mDoorBellLog.isFever) {
                        // The isFever case paints red and the other case sets the normal colors
                        // back, so a recycled view never keeps the red.
                        holder.time_tv.setTextColor(0xffff0000);
                        holder.history_event_tv.setTextColor(0xffff0000);
                        holder.event_img_iv.setImageResource(R.drawable.image_findmycamera_fever);
                        holder.history_event_tv.setText(R.string.MyCameraStringMix_FaRe);
                    } else {
                        holder.event_img_iv.setImageResource(R.drawable.image_findmycamera_normothermia);
                        holder.time_tv.setTextColor(mContext.getResources().getColor(R.color.dark_gray_text_color));
                        holder.history_event_tv.setTextColor(mContext.getResources().getColor(R.color.dark_grey));
                        holder.history_event_tv.setText(R.string.MyCameraStringMix_TiWenZhengChang);
                    }
                    // bitmap is a reference whose target may be gone or recycled; only a live,
                    // unrecycled bitmap is drawn directly, otherwise a .jpg named after the alarm
                    // time is looked up in the device UID folder.
                    if (mDoorBellLog.bitmap != null && mDoorBellLog.bitmap.get() != null && !mDoorBellLog.bitmap.get().isRecycled()) {
                        holder.human_head_img.setImageBitmap(mDoorBellLog.bitmap.get());
                    } else {
                        File file = FileUtils.getLoacalBitmapURL(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL + mDeviceInfo.UID + "/" + mDoorBellLog.getDwAlarmTime() + ".jpg", 4);
                        if (file != null) {
                            // Glide loads the file asynchronously with a 0.2 scale thumbnail
                            // first, showing the transparent drawable while loading and when the
                            // source is null.
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(file)
                                    .thumbnail(0.2f)
                                    .placeholder(R.drawable.image_findmycamera_full_transparent)
                                    .fallback(R.drawable.image_findmycamera_full_transparent)
                                    .into(holder.human_head_img);

                        } else {
                            // No file means no picture, so the image is hidden rather than left
                            // showing a recycled row's bitmap.
                            holder.human_head_img.setVisibility(View.GONE);
                        }
                    }
            } else if (mDoorBellLog.getbAlarmType() == 62 && mDeviceInfo != null && mDeviceInfo.cfg_pos_dev == 1) {
                    // transactionAmount is divided by 100.0f for display, so 1250 shows as 12.5.
                    holder.time_tv.setText(mDoorBellLog.transcationID + "  " + mDoorBellLog.transactionAmount / 100.0f + "  " + isNewCurrentDay(mDoorBellLog));
                    holder.human_head_img.setVisibility(View.VISIBLE);
                    // A positive transactionTagType marks the row red and shows the transactionTag
                    // bytes converted by StringUtils.getStringFromByte; otherwise the text is
                    // cleared so a recycled row drops its old tag.
                    if (mDoorBellLog.transactionTagType > 0) {
                        holder.time_tv.setTextColor(0xffff0000);
                        holder.history_event_tv.setTextColor(0xffff0000);
                        holder.event_img_iv.setImageResource(R.drawable.image_findmycamera_doorbell_button_eventalarm);
                        holder.history_event_tv.setText("" + StringUtils.getStringFromByte(mDoorBellLog.transactionTag));
                    } else {
                        holder.event_img_iv.setImageResource(R.drawable.image_findmycamera_home_drawer_about);
                        holder.time_tv.setTextColor(mContext.getResources().getColor(R.color.dark_gray_text_color));
                        holder.history_event_tv.setTextColor(mContext.getResources().getColor(R.color.dark_grey));
                        holder.history_event_tv.setText("");
                    }
                    if (mDoorBellLog.bitmap != null && mDoorBellLog.bitmap.get() != null && !mDoorBellLog.bitmap.get().isRecycled()) {
                        holder.human_head_img.setImageBitmap(mDoorBellLog.bitmap.get());
                    } else {
                        // Same lookup as in the type 56 branch, but it reads the dwAlarmTime field
                        // where that branch calls getDwAlarmTime().
                        File file = FileUtils.getLoacalBitmapURL(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL + mDeviceInfo.UID + "/" + mDoorBellLog.dwAlarmTime + ".jpg", 4);
                        if (file != null) {
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(file)
                                    .thumbnail(0.2f)
                                    .placeholder(R.drawable.image_findmycamera_full_transparent)
                                    .fallback(R.drawable.image_findmycamera_full_transparent)
                                    .into(holder.human_head_img);

                        } else {
                            holder.human_head_img.setVisibility(View.GONE);
                        }
                    }
            } else {
                // Also the rows of types 56 and 62 while the device's flag for them is off.
                holder.human_head_img.setVisibility(View.GONE);
                holder.time_tv.setTextColor(mContext.getResources().getColor(R.color.dark_gray_text_color));
                holder.history_event_tv.setTextColor(mContext.getResources().getColor(R.color.dark_grey));
                // The alarm time is taken as seconds and multiplied by 1000L; the long literal
                // keeps the product from overflowing int, since 1700000000 * 1000 needs 64 bits.
                String strTime = DateUtils.getLocalTime_All(mDoorBellLog.getDwAlarmTime() * 1000L, UIFuntionUtil.getRealTimeZone(mDeviceInfo));
                holder.time_tv.setText(strTime);

                String strLevel = MessageUtils.getMessageType(mContext, mDoorBellLog.getbAlarmType(), mDoorBellLog.userName);
                holder.history_event_tv.setText(strLevel);

                // Levels 1, 2 and 3 select the eventbell, eventmotion and eventalarm drawables.
                int intNotifyType = MessageUtils.getMessageLevel(mDoorBellLog.getbAlarmType());
                switch (intNotifyType) {
                    case 1:
                        holder.event_img_iv.setImageResource(R.drawable.image_findmycamera_doorbell_button_eventbell);
                        break;
                    case 2:
                        holder.event_img_iv.setImageResource(R.drawable.image_findmycamera_doorbell_button_eventmotion);
                        break;
                    case 3:
                        holder.event_img_iv.setImageResource(R.drawable.image_findmycamera_doorbell_button_eventalarm);
                        break;
                }
            }

            // The arrow shows when MessageUtils.typeWithPicture accepts the type (given whether
            // the device is low power or has getFgSupportDbFpLock() equal to 1), when capture is
            // 1, or for type 56 in any case.
            if (MessageUtils.typeWithPicture((mDeviceInfo.isLowPowerDevice || mDeviceInfo.getFgSupportDbFpLock() == 1), mDoorBellLog.getbAlarmType()) || mDoorBellLog.capture == 1 || mDoorBellLog.getbAlarmType() == 56) {
                holder.history_event_arrow_iv.setVisibility(View.VISIBLE);
            } else {
                holder.history_event_arrow_iv.setVisibility(View.GONE);
            }
            // A tap is wired up only under isKeeperplus, with device info present and a picture
            // type; it passes the log and device info as intent extras, which putExtra accepts
            // only for Serializable or Parcelable values.
            if (UIFuntionUtil.isKeeperplus() && mDeviceInfo != null && MessageUtils.typeWithPicture((mDeviceInfo.isLowPowerDevice || mDeviceInfo.getFgSupportDbFpLock() == 1), mDoorBellLog.getbAlarmType())) {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MyActivityMix_DoorBellPictureActivity.class);
                        intent.putExtra("mDoorBellLog", mDoorBellLog);
                        intent.putExtra("mDeviceInfo", mDeviceInfo);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // A recycled view may still hold a previous row's listener, so it is cleared;
                // setOnClickListener makes the view clickable even for null, hence the explicit
                // setClickable(false).
                convertView.setOnClickListener(null);
                convertView.setClickable(false);
            }
        }
        return convertView;
    }

    /**
     * Returns the short form from DateUtils.getLocalTime when isCurrentDay labels the time today
     * or yesterday, and the full form from getLocalTime_All otherwise; it uses getDwAlarmTime() as
     * seconds for every type, without the type 62 division.
     */
    public String getDate(DoorBellLog doorBellLog) {
        long time = doorBellLog.getDwAlarmTime() * 1000L;
        if (!isCurrentDay(doorBellLog).isEmpty()) {
            String strStartTime = DateUtils.getLocalTime(time, UIFuntionUtil.getRealTimeZone(mDeviceInfo));
            return strStartTime;
        } else {
            String strStartTime = DateUtils.getLocalTime_All(time, UIFuntionUtil.getRealTimeZone(mDeviceInfo));
            return strStartTime;
        }
    }

    /**
     * For type 62 the dwAlarmTime field is divided by 1000, so 5000 becomes 5, bringing it to the
     * seconds unit that getDwAlarmTime() gives for other types.
     */
    public String getTime(DoorBellLog doorBellLog) {
        int time = doorBellLog.getDwAlarmTime();
        if (doorBellLog.bAlarmType == 62) {
            time = (int) (doorBellLog.dwAlarmTime / 1000);
        }
        String strStartTime = DateUtils.getLocalTime_AllNODate(time, UIFuntionUtil.getRealTimeZone(mDeviceInfo));
        return strStartTime;
    }

    /**
     * Labels the time against the start of today in the device zone: [start, start + 86400] is
     * today, [start - 86400, start) is yesterday, and anything else gives the empty string. With
     * start 1000000, 1050000 is today, 950000 yesterday and 900000 empty; the upper bound is
     * inclusive, so 1086400 still counts as today.
     */
    public String isCurrentDay(DoorBellLog doorBellLog) {
        long time = doorBellLog.getDwAlarmTime();
        if (doorBellLog.bAlarmType == 62) {
            time = (int) (doorBellLog.dwAlarmTime / 1000);
        }
        int currentTime = DateUtils.getTodayStartTime(UIFuntionUtil.getRealTimeZone(mDeviceInfo));
        if (time >= currentTime && (time <= (currentTime + 24 * 3600))) {
            return mContext.getString(R.string.MyCameraStringMix_JinTian);
        } else if (time < currentTime && time >= (currentTime - 24 * 3600)) {
            return mContext.getString(R.string.MyCameraStringMix_ZuoTian);
        }

        return "";
    }

    /**
     * Uses the same windows as isCurrentDay but returns the label joined with getTime's clock
     * text, and outside both days the full local date from time * 1000.
     */
    public String isNewCurrentDay(DoorBellLog doorBellLog) {
        long time = doorBellLog.getDwAlarmTime();
        if (doorBellLog.bAlarmType == 62) {
            time = doorBellLog.dwAlarmTime / 1000;
        }

        int currentTime = DateUtils.getTodayStartTime(UIFuntionUtil.getRealTimeZone(mDeviceInfo));
        if (time >= currentTime && (time <= (currentTime + 24 * 3600))) {
            return mContext.getString(R.string.MyCameraStringMix_JinTian) + " " + getTime(doorBellLog);
        } else if (time < currentTime && time >= (currentTime - 24 * 3600)) {
            return mContext.getString(R.string.MyCameraStringMix_ZuoTian) + " " + getTime(doorBellLog);
        }
        return DateUtils.getLocalTime_All(time * 1000, UIFuntionUtil.getRealTimeZone(mDeviceInfo));
    }

    /**
     * Holds the row's views, stored in the row's tag after the first inflate so recycled rows
     * reuse them.
     */
    class ViewHolder {
        TextView time_tv, history_event_tv;
        ImageView event_img_iv;
        ImageView history_event_arrow_iv;
        View bottom_line;
        ImageView human_head_img;
    }
}
