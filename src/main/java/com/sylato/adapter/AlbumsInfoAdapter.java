/*
 * Backs a ListView of the tracks in an album, built from DeviceMusicInfo entries that setData
 * replaces as a whole, and routes row taps to an AlbumListener. Each row holds two layouts. The
 * older one shows cover, name, play count, favourite and download icons. The keeper-plus one shows
 * an order number, name, play count in units of ten thousand, duration and a playing indicator,
 * and UIFuntionUtil.isKeeperplus picks which layout is shown. Tapping the row asks the listener to
 * play that one track, and tapping the heart asks it to toggle the favourite. Tapping the download
 * icon starts a device download through CPPPPIPCChannelManagement, or shows a toast while a
 * download is running.
 */
package com.sylato.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.util.DateUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AlwaysMarqueeTextView;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_MusicLibraryKeeperPlusActivity;

import java.util.ArrayList;
import java.util.List;

public class AlbumsInfoAdapter extends BaseAdapter {
    Context mContext;
    DeviceInfo mDevice;
    List<DeviceMusicInfo> mDeviceMusicInfoList = new ArrayList<DeviceMusicInfo>();
    /**
     * May be null, and row and favourite taps then do nothing; the download tap does not use it.
     */
    AlbumListener mAlbumListener;

    public void setData(List<DeviceMusicInfo> data){
        mDeviceMusicInfoList.clear();
        mDeviceMusicInfoList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Callbacks the hosting screen implements; each one receives the DeviceMusicInfo read from the
     * list at tap time.
     */
    public interface AlbumListener{
        void playSelectMusic(DeviceInfo deviceInfo,DeviceMusicInfo deviceMusicInfo,List<Integer> trackIdList);
        void setCollectionStatus(DeviceMusicInfo deviceMusicInfo);
        void downLoadMusic(DeviceInfo deviceInfo,DeviceMusicInfo deviceMusicInfo);
    }

    public AlbumsInfoAdapter(Context context, DeviceInfo device, AlbumListener albumListener){
        mContext = context;
        mDevice = device;
        mAlbumListener = albumListener;
    }

    class ViewHolder{
        AlwaysMarqueeTextView album_name_tv;
        ImageView album_img,collection_img,down_load_img;
        TextView album_play_count_tv;
        RelativeLayout old_rel;
        //keeperplus
        RelativeLayout keeperplus_music_rel;
        TextView music_order_tv,keeperplus_music_name_tv,keeperplus_music_playtimes_tv,keeperplus_music_time_tv;
        ImageView keeperplus_music_play_anim;
        ImageView keeperplus_music_play_img;
    }
    @Override
    public int getCount() {
        return mDeviceMusicInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDeviceMusicInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_album_info, null);
            viewHolder.album_name_tv = (AlwaysMarqueeTextView) convertView.findViewById(R.id.music_name_tv);
            viewHolder.album_img = (ImageView) convertView.findViewById(R.id.music_img);
            viewHolder.album_play_count_tv = (TextView) convertView.findViewById(R.id.music_play_count_tv);
            viewHolder.collection_img = (ImageView) convertView.findViewById(R.id.collection_img);
            viewHolder.down_load_img = (ImageView) convertView.findViewById(R.id.down_load_img);
            viewHolder.old_rel = (RelativeLayout) convertView.findViewById(R.id.old_rel);

            //keeperplus
            viewHolder.keeperplus_music_rel = (RelativeLayout)convertView.findViewById(R.id.keeperplus_music_rel);
            viewHolder.music_order_tv = (TextView)convertView.findViewById(R.id.music_order_tv);
            viewHolder.keeperplus_music_name_tv = (TextView)convertView.findViewById(R.id.keeperplus_music_name_tv);
            viewHolder.keeperplus_music_playtimes_tv = (TextView)convertView.findViewById(R.id.keeperplus_music_playtimes_tv);
            viewHolder.keeperplus_music_time_tv = (TextView)convertView.findViewById(R.id.keeperplus_music_time_tv);
            viewHolder.keeperplus_music_play_img = (ImageView)convertView.findViewById(R.id.keeperplus_music_play_img);
            viewHolder.keeperplus_music_play_anim = (ImageView)convertView.findViewById(R.id.keeperplus_music_play_anim);

            // The layout is chosen once per inflated view, so it stays fixed while that view is
            // recycled; without keeper-plus, both groups keep the visibility set in the layout
            // XML.
            if(UIFuntionUtil.isKeeperplus())
            {
                viewHolder.old_rel.setVisibility(View.GONE);
                viewHolder.keeperplus_music_rel.setVisibility(View.VISIBLE);
            }
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DeviceMusicInfo deviceMusicInfo = mDeviceMusicInfoList.get(position);

        //keeperplus
        if (UIFuntionUtil.isKeeperplus())
        {
            // Only the playing track shows the animated indicator and the highlighted title
            // colour; every other row resets both, which matters because a recycled view may still
            // carry the playing state of an earlier row.
            if(deviceMusicInfo.isCurPlaying)
            {
                viewHolder.keeperplus_music_play_anim.setVisibility(View.VISIBLE);
                viewHolder.keeperplus_music_play_img.setVisibility(View.GONE);
                // The animation runs only when the host is the keeper-plus music activity and its
                // isNetWorkMusicPause flag is false; in any other context it is neither started
                // nor stopped.
                AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.keeperplus_music_play_anim.getDrawable();
                viewHolder.keeperplus_music_name_tv.setTextColor(mContext.getResources().getColor(R.color.ap_titile_color));
                if(mContext instanceof MyActivityMix_MusicLibraryKeeperPlusActivity) {
                    if (((MyActivityMix_MusicLibraryKeeperPlusActivity)mContext).isNetWorkMusicPause == false)
                        animationDrawable.start();
                    else
                        animationDrawable.stop();
                }
            }else{
                viewHolder.keeperplus_music_name_tv.setTextColor(mContext.getResources().getColor(R.color.color_shadow));
                viewHolder.keeperplus_music_play_anim.setVisibility(View.GONE);
                viewHolder.keeperplus_music_play_img.setVisibility(View.VISIBLE);
            }
        }

        // Cover images are shown only when ISXMLYFROMNET is set, but the drawable is assigned
        // either way.
        if (MyActivityMix_UbiaApplication.ISXMLYFROMNET)
            viewHolder.album_img.setVisibility(View.VISIBLE);
        else
            viewHolder.album_img.setVisibility(View.GONE);
        viewHolder.album_img.setImageDrawable(deviceMusicInfo.mDrawable);
        viewHolder.album_name_tv.setText(deviceMusicInfo.getSongName());
        // The name views of both layouts are filled on every bind, whichever one is visible.
        viewHolder.keeperplus_music_name_tv.setText(deviceMusicInfo.getSongName());

        viewHolder.album_play_count_tv.setText(mContext.getString(R.string.MyCameraStringMix_BoFangCiShu) +" " + deviceMusicInfo.getPlay_count());
        // Order numbers start at one: position 0 shows 1.
        viewHolder.music_order_tv.setText((position+1)+"");
        // Play count is shown in units of ten thousand using float division, so 25000 plays shows
        // 2.5 and 1234 shows 0.1234, followed by the unit string.
        viewHolder.keeperplus_music_playtimes_tv.setText(deviceMusicInfo.getPlay_count()/10000.0f+mContext.getString(R.string.MyCameraStringMix_Wan));
        // The duration text is built from the track's total seconds by
        // DateUtils.secToTimeMinuteAndSecond.
        viewHolder.keeperplus_music_time_tv.setText(DateUtils.secToTimeMinuteAndSecond(deviceMusicInfo.getTotal_time_sec(),false));
        if(deviceMusicInfo.isCollection()){
            viewHolder.collection_img.setImageResource(R.drawable.image_findmycamera_music_details_love_press);
        }
        else{
            viewHolder.collection_img.setImageResource(R.drawable.image_findmycamera_music_details_love);
        }
        // download state: 0 or 3 none, 2 downloading, 1 or 4 downloaded
        if(deviceMusicInfo.getDownloadedState() == 0 || deviceMusicInfo.getDownloadedState() == 3){
            viewHolder.down_load_img.setImageResource(R.drawable.image_findmycamera_music_details_download);
        }
        else if(deviceMusicInfo.getDownloadedState() == 2){
            // A download in progress uses the same icon as a track not yet downloaded; the
            // difference only shows in the tap handling below.
            viewHolder.down_load_img.setImageResource(R.drawable.image_findmycamera_music_details_download);
        }
        else if(deviceMusicInfo.getDownloadedState() == 1 || deviceMusicInfo.getDownloadedState()==4){
            viewHolder.down_load_img.setImageResource(R.drawable.image_findmycamera_add_tbn_edit_yes);
        }



        viewHolder.collection_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceMusicInfo deviceMusicInfo = mDeviceMusicInfoList.get(position);
                if(mAlbumListener != null){
                    mAlbumListener.setCollectionStatus(deviceMusicInfo);
                }
            }
        });

        viewHolder.down_load_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceMusicInfo deviceMusicInfo = mDeviceMusicInfoList.get(position);
                // Only states 0 and 3 start a download, sending the device UID and the track id;
                // state 2 shows an in-progress toast, and states 1 and 4 do nothing.
                if(deviceMusicInfo.getDownloadedState() == 1 || deviceMusicInfo.getDownloadedState() == 4){
                    //已经下载
                }
                else if(deviceMusicInfo.getDownloadedState() == 0 || deviceMusicInfo.getDownloadedState() == 3){
                    CPPPPIPCChannelManagement.getInstance().downLoadXMLYMusic(mDevice.UID,deviceMusicInfo.getTrack_id());

                }
                else if(deviceMusicInfo.getDownloadedState() == 2){
                    ToastUtils.showShort(mContext, R.string.MyCameraStringMix_ZhengZaiXiaZai);
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler rereads the item at the position captured in this bind, so it acts
                // on whatever sits at that index when tapped.
                DeviceMusicInfo deviceMusicInfo = mDeviceMusicInfoList.get(position);
                // A row tap always plays a list of exactly one track id, the tapped one.
                List<Integer> currentMusicIdList = new ArrayList<>();
                currentMusicIdList.add(deviceMusicInfo.getTrack_id());

                if(mAlbumListener != null){
                    mAlbumListener.playSelectMusic(mDevice,deviceMusicInfo,currentMusicIdList);
                }
            }
        });

        return convertView;
    }
}
