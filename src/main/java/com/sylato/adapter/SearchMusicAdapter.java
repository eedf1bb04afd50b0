/*
 * Binds a device's music tracks to list rows, each showing the song name, the album in corner
 * brackets, a collection icon and a download icon. setData replaces the backing list and refreshes
 * the view, and getView reuses rows through a ViewHolder kept in each row's tag. Taps on the
 * collection icon and on the row go to the SearchMusicListener given at construction; a download
 * tap calls the channel management singleton directly. When UIFuntionUtil.isKeeperplus() is true,
 * the collection icon is hidden and the playing track is highlighted with an animation that
 * follows the hosting activity's pause flag.
 */
package com.sylato.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AlwaysMarqueeTextView;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_MusicLibraryKeeperPlusActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchMusicAdapter extends BaseAdapter
{
    /**
     * Used for inflating rows, reading colors and showing toasts, and checked against the music
     * library activity type to read its pause flag.
     */
    Context mContext;
    DeviceInfo mDevice;
    /**
     * The adapter's own list; setData clears and refills it, so changes made later to the caller's
     * list do not show until setData is called again.
     */
    List<DeviceMusicInfo> mDeviceMusicInfoList = new ArrayList<>();
    SearchMusicListener mSearchMusicListener;

    public SearchMusicAdapter( Context mContext, DeviceInfo device_info, SearchMusicListener searchMusicListener ){
        this.mContext = mContext;
        this.mDevice = device_info;
        this.mSearchMusicListener = searchMusicListener;
    }

    /**
     * Refilling in place keeps the same list instance that the click listeners read when a tap
     * happens; musicInfos must not be null, since ArrayList.addAll throws on null.
     */
    public void setData(List<DeviceMusicInfo> musicInfos){
        mDeviceMusicInfoList.clear();
        mDeviceMusicInfoList.addAll(musicInfos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return mDeviceMusicInfoList.size();
    }

    @Override
    public Object getItem( int position )
    {
        return mDeviceMusicInfoList.get(position);
    }

    @Override
    public long getItemId( int position )
    {
        // The position doubles as the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent )
    {


        ViewHolder holder;
        // A new row is inflated only when there is no recycled view; otherwise the holder stored
        // in the tag is reused.
        if ( convertView == null )
        {
            holder = new ViewHolder();
            convertView = View.inflate( mContext, R.layout.mylayout_m20210508_item_search_music, null );

            holder.album_name_tv = convertView.findViewById( R.id.music_name_tv );
            holder.singer_name_tv = convertView.findViewById( R.id.singer_name_tv );
            holder.collection_img = convertView.findViewById( R.id.collection_img );
            holder.down_load_img = convertView.findViewById( R.id.down_load_img );
            holder.keeperplus_music_play_anim = convertView.findViewById( R.id.keeperplus_music_play_anim );
            // This visibility is set only at inflation, so recycled rows keep it without being set
            // again on each bind.
            if( UIFuntionUtil.isKeeperplus() )
                holder.collection_img.setVisibility( View.GONE );
            convertView.setTag( holder );
        }
        else
        {
            holder = ( ViewHolder ) convertView.getTag();
        }

        final DeviceMusicInfo musicInfo =  mDeviceMusicInfoList.get(position);
        if( UIFuntionUtil.isKeeperplus() )
        {
            // Both branches set the text colors and the animation visibility, so a recycled row
            // does not keep the highlight of the track it showed before.
            if( musicInfo.isCurPlaying )
            {
                holder.keeperplus_music_play_anim.setVisibility( View.VISIBLE );
                holder.album_name_tv.setTextColor( mContext.getResources().getColor(R.color.ap_titile_color ));
                holder.singer_name_tv.setTextColor( mContext.getResources().getColor(R.color.ap_titile_color ));

                // The image view's drawable must be an AnimationDrawable, or this cast throws.
                AnimationDrawable anim = ( AnimationDrawable ) holder.keeperplus_music_play_anim.getDrawable();
                // Under any other context the animation is neither started nor stopped and keeps
                // its previous state.
                if( mContext instanceof  MyActivityMix_MusicLibraryKeeperPlusActivity )
                {
                    if( !( ( MyActivityMix_MusicLibraryKeeperPlusActivity ) mContext ).isNetWorkMusicPause )
                        anim.start();
                    else
                        anim.stop();
                }
            }
            else
            {
                holder.album_name_tv.setTextColor( mContext.getResources().getColor(R.color.music_color ));
                holder.singer_name_tv.setTextColor( mContext.getResources().getColor(R.color.music_color ));
                holder.keeperplus_music_play_anim.setVisibility( View.GONE);
            }

        }

        holder.album_name_tv.setText( musicInfo.getSongName() );
        // For album "Blue" the label reads "《Blue》  ", with two trailing spaces.
        holder.singer_name_tv.setText( "《" + musicInfo.getAlbumName() + "》  " );
        if( musicInfo.isCollection() )
        {
            holder.collection_img.setImageResource(R.drawable.image_findmycamera_music_details_love_press );
        }
        else
        {
            holder.collection_img.setImageResource(R.drawable.image_findmycamera_music_details_love );

        }
        // states 0, 2 and 3 show the download icon, states 1 and 4 the done mark
        if( musicInfo.getDownloadedState() == 0 || musicInfo.getDownloadedState() == 3 )
        {
            holder.down_load_img.setImageResource(R.drawable.image_findmycamera_music_details_download );
        }
        else if( musicInfo.getDownloadedState() == 2 )
        {
            holder.down_load_img.setImageResource(R.drawable.image_findmycamera_music_details_download );
        }
        else if( musicInfo.getDownloadedState() == 1 || musicInfo.getDownloadedState() == 4 )
        {
            // A state outside 0 to 4 sets no image, so a recycled row keeps the icon of its
            // earlier track.
            holder.down_load_img.setImageResource(R.drawable.image_findmycamera_add_tbn_edit_yes );
        }

        // Each listener reads the item again by the captured position when tapped, rather than
        // using the musicInfo bound above.
        holder.collection_img.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                DeviceMusicInfo musicInfo = mDeviceMusicInfoList.get( position);

                if( mSearchMusicListener != null )
                    mSearchMusicListener.setCollectionStatus( musicInfo);

            }
        } );

        holder.down_load_img.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                DeviceMusicInfo musicInfo = mDeviceMusicInfoList.get( position);
                // States 0 and 3 ask the device, by its UID, to download the track id; state 2
                // only shows a short toast; any other state does nothing on tap.
                if( musicInfo.getDownloadedState() == 0
                        || musicInfo.getDownloadedState() == 3  )
                {
                    CPPPPIPCChannelManagement.getInstance().downLoadXMLYMusic( mDevice.UID, musicInfo.getTrack_id());
                }
                else if( musicInfo.getDownloadedState() == 2 )
                {
                    ToastUtils.showShort( mContext, R.string.MyCameraStringMix_ZhengZaiXiaZai);
                }
            }
        } );

        convertView.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                DeviceMusicInfo musicInfo = mDeviceMusicInfoList.get( position);
                // The list holds only the tapped track's id.
                List<Integer> selectList  =new ArrayList<>();
                selectList.add(musicInfo.getTrack_id());

                if( mSearchMusicListener != null)
                    mSearchMusicListener.playSelectMusic( mDevice, musicInfo, selectList);

            }
        } );

        return convertView;
    }


    /**
     * Caches the row's views so a recycled row skips findViewById.
     */
    class ViewHolder
    {
        AlwaysMarqueeTextView  album_name_tv;
        TextView singer_name_tv;
        ImageView collection_img;
        ImageView down_load_img;
        ImageView keeperplus_music_play_anim;
    }


    /**
     * Implemented by the screen that owns the list; the adapter calls it on row taps and on
     * collection icon taps.
     */
    public interface SearchMusicListener
    {
        public void playSelectMusic( DeviceInfo deviceInfo, DeviceMusicInfo musicInfo, List<Integer> selectList );

        public void setCollectionStatus( DeviceMusicInfo musicInfo);

    }
}
