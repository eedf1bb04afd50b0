/*
 * Fills a grid of camera tiles, each with a snapshot, a name, a status icon and a play button.
 * setData replaces the synchronized device list, setPlayingUID marks which camera is playing, and
 * setChange switches the tile size between a third and a half of the screen width; each of these
 * setters redraws the grid. getView sizes the snapshot view from the screen width and picks icons
 * and the highlight from the device's online flag, connection status and the playing UID. It then
 * has Glide load the snapshot.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CameraGridViewAdapter extends BaseAdapter implements
        Serializable {

    /**
     * Public and wrapped with Collections.synchronizedList, so each single call holds the lock. In
     * setData, clear and addAll are two separate locked calls, not one.
     */
    public List<DeviceInfo> DeviceList = Collections
            .synchronizedList(new ArrayList<DeviceInfo>());
    private int mChange = 0;
    private int screenWidth;
    private Context mContext;
    private int screenHeight;
    private String playUID;

    /**
     * The context must be a BaseActivity, because the screen size is read from its window manager.
     * The starting tile mode comes from the size of MainCameraFragment.DeviceList at construction
     * time, not from this adapter's list: six or fewer devices give mChange 1, and more give 0.
     */
    public CameraGridViewAdapter(Context context) {
        mContext = context;
        Display dis = ((BaseActivity) mContext).getWindowManager()
                .getDefaultDisplay();
        screenWidth = dis.getWidth();
        screenHeight = dis.getHeight();
        if (MainCameraFragment.DeviceList.size() <= 6)
            mChange = 1;
        else
            mChange = 0;
    }

    public void setData(List<DeviceInfo> list) {
        DeviceList.clear();
        DeviceList.addAll(list);
        notifyDataSetChanged();
    }

    public void setPlayingUID(String playUID) {
        this.playUID = playUID;
        notifyDataSetChanged();
    }

    public void setChange(int change) {
        mChange = change;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return DeviceList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return DeviceList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    class ViewHolder {
        RelativeLayout camera_rel;
        ImageView item_camera_img;
        ImageView item_camera_img_bg;
        RelativeLayout room_camera_rl;
        ImageView myplayButton;
        TextView myplayTextView;
        TextView item_camera_name_tv;
    }

    @Override
    public View getView(int arg0, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View v;
        if (convertView == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(mContext).inflate(
                    R.layout.mylayout_m20210508_item_room_camera, null);
            holder.item_camera_img = (ImageView) v
                    .findViewById(R.id.item_camera_img);
            holder.item_camera_img_bg = (ImageView) v
                    .findViewById(R.id.item_camera_img_bg);
            holder.myplayButton = (ImageView) v.findViewById(R.id.myplayButton);
            holder.myplayTextView = (TextView) v
                    .findViewById(R.id.myplayTextView);
            holder.item_camera_name_tv = (TextView) v
                    .findViewById(R.id.item_camera_name_tv);
            holder.room_camera_rl = (RelativeLayout) v
                    .findViewById(R.id.room_camera_rl);
            v.setTag(holder);

        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }
        // mChange 0 makes the snapshot a third of the screen width, and any other value makes it
        // half, with a height of 0.6 times that width. On a 1080-pixel-wide screen that is 360 by
        // 216, or 540 by 324.
        if (mChange == 0) {
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                    screenWidth / 3, (int)((screenWidth / 3)*0.6));
            holder.item_camera_img_bg.setLayoutParams(linearParams);
        } else {
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                    screenWidth / 2, (int)((screenWidth / 2 )*0.6));
            holder.item_camera_img_bg.setLayoutParams(linearParams);
        }

        DeviceInfo deviceState = DeviceList.get(arg0);
        // Reset to transparent first, because a recycled tile may still carry the playing
        // highlight.
        holder.room_camera_rl.setBackgroundResource(R.color.alpha);
        // A device counts as live only when online is true and connectionStatus is not 8. playUID
        // is dereferenced here, so setPlayingUID must have given a non-null value before any live
        // tile is drawn. The tile whose UID matches gets the highlight frame and no play button.
        if (deviceState.online && (deviceState.connectionStatus != 8)) {
            if (playUID.equals(deviceState.UID)) {
                holder.myplayButton.setVisibility(View.GONE);
                holder.room_camera_rl.setBackgroundResource(R.drawable.image_findmycamera_circle_rect);
            } else {
                holder.myplayButton.setVisibility(View.VISIBLE);
                holder.room_camera_rl.setBackgroundResource(R.color.alpha);
            }
            holder.item_camera_name_tv.setText(deviceState.nickName);
            if (deviceState.isLowPowerDevice) {
                holder.item_camera_img.setImageResource(R.drawable.image_findmycamera_home_icon_doorbell01);
            } else {
                holder.item_camera_img.setImageResource(R.drawable.image_findmycamera_home_icon_online01);
            }

        } else {
            // Every tile that is not live hides the play button and shows the default picture with
            // an offline or doorbell icon. Status 12 takes its own branch but sets the same views.
            if (deviceState.connectionStatus==12){
                holder.item_camera_img_bg.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
                holder.myplayButton.setVisibility(View.GONE);
                if (deviceState.isLowPowerDevice) {
                    holder.item_camera_img.setImageResource(R.drawable.image_findmycamera_home_icon_doorbell);
                } else {
                    holder.item_camera_img.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
                }
                holder.item_camera_name_tv.setText(deviceState.nickName);
            }else {
                holder.myplayButton.setVisibility(View.GONE);
                holder.item_camera_img_bg.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
                if (deviceState.isLowPowerDevice) {
                    holder.item_camera_img.setImageResource(R.drawable.image_findmycamera_home_icon_doorbell);
                } else {
                    holder.item_camera_img.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
                }
                holder.item_camera_name_tv.setText(deviceState.nickName);
            }
        }

        // This load runs for every tile, so Glide's result replaces any picture set above. When
        // isOnlyCSee is true, the default drawable is loaded. Otherwise snapShoturl is loaded,
        // with the default drawable shown while loading and used as the fallback when the URL is
        // null. A thumbnail at 20 percent of the full size is requested first.
        if (UIFuntionUtil.isOnlyCSee()) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(R.drawable.image_findmycamera_home_pics_defualt)
                    .thumbnail(0.20f)
                    .placeholder(R.drawable.image_findmycamera_home_pics_defualt)
                    .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                    .into(holder.item_camera_img_bg);
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(deviceState.snapShoturl)
                    .thumbnail(0.20f)
                    .placeholder(R.drawable.image_findmycamera_home_pics_defualt)
                    .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                    .into(holder.item_camera_img_bg);
        }

        return v;
    }



}
