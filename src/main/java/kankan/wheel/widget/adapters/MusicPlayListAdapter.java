/*
 * Lists a device's music tracks and turns taps on each row's icons into commands sent through
 * CPPPPIPCChannelManagement for the device UID given at construction. setData replaces the rows.
 * getView fills a recycled row from one DeviceMusicInfo, showing its favorite and download state.
 * When UIFuntionUtil.isKeeperplus() holds, getView also marks the playing track with an animation
 * and text color. Each bind installs fresh click listeners bound to that row's track, so taps act
 * on whatever item the row currently shows.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AlwaysMarqueeTextView;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_MusicLibraryKeeperPlusActivity;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayListAdapter  extends BaseAdapter {
    private Context mContext;
    /**
     * Owned by the adapter: setData copies entries in rather than keeping the caller's list.
     */
    private List<DeviceMusicInfo> musicList = new ArrayList<>();
    /**
     * When true, getView hides the delete icon on every row it binds.
     */
    private boolean isMP3;
    /**
     * Passed with every favorite, download and delete command so they reach this device.
     */
    private String mDevUID;

    public MusicPlayListAdapter(Context mContext,String uid){
        this.mContext = mContext;
        mDevUID = uid;
    }

    public void isMP3(boolean mP3) {
        isMP3 = mP3;
    }

    /**
     * Clears first, so the rows become exactly the given tracks, then redraws the list.
     */
    public void setData(List<DeviceMusicInfo> musicInfos){
        this.musicList.clear();
        this.musicList.addAll(musicInfos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as an Integer, not the DeviceMusicInfo.
        return i;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MusicListItem mItem;
        if (convertView == null) {
            mItem = new MusicListItem();
            convertView = View.inflate(mContext,R.layout.mylayout_m20210508_music_list_item,null);
            mItem.song_name_tv=  convertView.findViewById(R.id.song_name_tv);
            mItem.singer_name_tv =  convertView.findViewById(R.id.singer_name_tv);
            mItem.collection_music_img =  convertView.findViewById(R.id.collection_music_img);
            mItem.download_music_img =  convertView.findViewById(R.id.download_music_img);
            mItem.del_music_img =  convertView.findViewById(R.id.del_music_img);
            mItem.keeperplus_music_play_anim = convertView.findViewById(R.id.keeperplus_music_play_anim);
            convertView.setTag(mItem);
        } else {
            mItem = (MusicListItem) convertView.getTag();
        }
        // Declared final so the click listeners below capture this row's track.
        final  DeviceMusicInfo mDeviceMusicInfo = musicList.get(position);
        if(isMP3){
            mItem.del_music_img.setVisibility(View.GONE);
        }
        if (UIFuntionUtil.isKeeperplus()) {
            if (mDeviceMusicInfo.isCurPlaying) {
                mItem.keeperplus_music_play_anim.setVisibility(View.VISIBLE);
                // 通过ImageView对象拿到显示的AnimationDrawable
                AnimationDrawable animationDrawable = (AnimationDrawable)mItem. keeperplus_music_play_anim.getDrawable();
                // The animation runs or stops by the host activity's isStorageMusicPause flag;
                // with any other context it is left as it is.
                if (mContext instanceof MyActivityMix_MusicLibraryKeeperPlusActivity) {
                    if (!((MyActivityMix_MusicLibraryKeeperPlusActivity) mContext).isStorageMusicPause) {
                        animationDrawable.start();
                    } else {
                        animationDrawable.stop();
                    }
                }
                mItem.song_name_tv.setTextColor(mContext.getResources().getColor(R.color.skin_text_color));
                mItem.singer_name_tv.setTextColor(mContext.getResources().getColor(R.color.skin_text_color));
            } else {
                mItem.keeperplus_music_play_anim.setVisibility(View.GONE);
                mItem.song_name_tv.setTextColor(mContext.getResources().getColor(R.color.color_shadow));
                mItem.singer_name_tv.setTextColor(mContext.getResources().getColor(R.color.color_shadow));
            }
        }
        mItem.song_name_tv.setText(mDeviceMusicInfo.getSongName());
        // An empty singer name shows nothing; any other value gets a " - " prefix so it reads
        // after the song title.
        if(!"".equals(mDeviceMusicInfo.getSingerName())){
            mItem.singer_name_tv.setText(" - "+mDeviceMusicInfo.getSingerName());
        } else {
            mItem.singer_name_tv.setText("");
        }
        if (mDeviceMusicInfo.isCollection()) {
                //  收藏
            mItem.collection_music_img.setImageResource(R.drawable.image_findmycamera_music_details_love_press);
        } else {
            mItem.collection_music_img.setImageResource(R.drawable.image_findmycamera_music_details_love);
        }
        // The download icon depends on the state. States 0 and 2 share the plain download icon,
        // states 1 and 4 get the done icon, and other states set no icon here.
        if (mDeviceMusicInfo.getDownloadedState() == 0) {// 未下载
            mItem.download_music_img.setImageResource(R.drawable.image_findmycamera_music_details_download);
        } else if (mDeviceMusicInfo.getDownloadedState() == 2) {// 下载中
            mItem.download_music_img.setImageResource(R.drawable.image_findmycamera_music_details_download);
        } else if (mDeviceMusicInfo.getDownloadedState() == 1
                || mDeviceMusicInfo.getDownloadedState() == 4) {
            // 已下载 CannotPlay==4
            mItem.download_music_img.setImageResource(R.drawable.image_findmycamera_add_tbn_edit_yes);
        }
        /* 收藏 */
        mItem.collection_music_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCollection is read at tap time. A favorite is removed by sending a one-item id
                // list; otherwise the track is added with its id, name and download state.
                if(mDeviceMusicInfo.isCollection()){
                    // 已收藏，删除
                    List<Integer> tack_ids = new ArrayList<>();
                    tack_ids.add(mDeviceMusicInfo.getTrack_id());
                    CPPPPIPCChannelManagement.getInstance().delFavoriteTrack(mDevUID, tack_ids);
                }else{
                    // 未收藏，加入
                    CPPPPIPCChannelManagement.getInstance().addFavoriteTrack(mDevUID,
                            mDeviceMusicInfo.getTrack_id(), mDeviceMusicInfo.getSongName(), mDeviceMusicInfo.getDownloadedState());
                }
            }
        });
        /* 下载 */
        mItem.download_music_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // States 0 and 3 start a download of the track, state 2 only shows a downloading
                // toast, and other states do nothing.
                if (mDeviceMusicInfo.getDownloadedState() == 0
                        || mDeviceMusicInfo.getDownloadedState() == 3) {
                    CPPPPIPCChannelManagement.getInstance().downLoadXMLYMusic(mDevUID,
                            mDeviceMusicInfo.getTrack_id());
                } else if (mDeviceMusicInfo.getDownloadedState() == 2) {
                    ToastUtils.showShort(mContext, R.string.MyCameraStringMix_ZhengZaiXiaZai);
                }
            }
        });
        /* 删除 */
        mItem.del_music_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the delete for this track from the device's history as soon as the icon is
                // tapped.
                CPPPPIPCChannelManagement.getInstance().delHistoryMusic(mDevUID, mDeviceMusicInfo.getTrack_id());
            }
        });
        return convertView;
    }

    /**
     * Row view holder kept in the row's tag; the song name uses a marquee text view.
     */
    private class MusicListItem {
        AlwaysMarqueeTextView song_name_tv;
        TextView singer_name_tv;
        ImageView collection_music_img;
        ImageView download_music_img;
        ImageView del_music_img;
        ImageView keeperplus_music_play_anim;
    }
}
