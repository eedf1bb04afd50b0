/*
 * Lists song names for a music screen and marks the one now playing. setData replaces the list,
 * and setisXMLY picks which source defines playing. getView compares each song's track id with the
 * current song held on the hosting activity, writes the result into the item's own isCurPlaying
 * flag and shows it as the row's selected state.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylato.bean.DeviceMusicInfo;
import com.sylato.widget.AlwaysMarqueeTextView;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_BlueToothMusicActivity;

import java.util.ArrayList;
import java.util.List;

public class BtMusicListAdapter extends BaseAdapter {
    private Context mContext;
    private List<DeviceMusicInfo> mDeviceMusicInfoList = new ArrayList<>();
    private boolean isXMLY;

    /**
     * The context must be a MyActivityMix_BlueToothMusicActivity, since getView casts it to read
     * the current song.
     */
    public BtMusicListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setisXMLY(boolean isXMLY) {
        this.isXMLY = isXMLY;
    }

    public void setData(List<DeviceMusicInfo> list) {
        mDeviceMusicInfoList.clear();
        mDeviceMusicInfoList.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mDeviceMusicInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDeviceMusicInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View convertView =view;
        if (view == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_bt_music, null);
            holder.song_name_tv = (AlwaysMarqueeTextView) convertView.findViewById(R.id.song_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        DeviceMusicInfo info = mDeviceMusicInfoList.get(position);
        // With isXMLY set, a song is playing when its track id equals the track id of
        // mCurrentPlayXMLYMusicInfo. Otherwise the track id is compared with getCurIndex of
        // mCurDeviceBlueToothMusicInfo. A null current-song object marks every row as not playing.
        if(isXMLY){
            if(((MyActivityMix_BlueToothMusicActivity)mContext).mCurrentPlayXMLYMusicInfo!=null&& info.getTrack_id()==((MyActivityMix_BlueToothMusicActivity)mContext).mCurrentPlayXMLYMusicInfo.getTrack_id()){
                info.isCurPlaying=true;
            }else{
                info.isCurPlaying=false;
            }
        }else{
            if(((MyActivityMix_BlueToothMusicActivity)mContext).mCurDeviceBlueToothMusicInfo!=null&&info.getTrack_id()==((MyActivityMix_BlueToothMusicActivity)mContext).mCurDeviceBlueToothMusicInfo.getCurIndex()){
                info.isCurPlaying=true;
            }else{
                info.isCurPlaying=false;
            }
        }
        holder.song_name_tv.setText(info.getSongName());
        // Both states are set on every bind because a recycled row may still be selected from the
        // song it showed before.
        if(info.isCurPlaying){
            holder.song_name_tv.setSelected(true);
        }else{
            holder.song_name_tv.setSelected(false);
        }
        return convertView;
    }

    class   ViewHolder{
        AlwaysMarqueeTextView song_name_tv;
    }
}
