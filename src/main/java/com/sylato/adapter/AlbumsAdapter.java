/*
 * Backs a ListView of music albums from a list that setData replaces as a whole, drawing each
 * album's cover, name and play count and hiding the divider under the last row. Tapping a row
 * opens the album detail screen for a result with request code 10. It passes the cover bitmap, the
 * album, the device, the device music info and the play state given to the constructor. The
 * context must be a MyActivityMix_MusicLibraryActivity, because the click handler casts to it to
 * start that screen.
 */
package com.sylato.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.XiMaLaYaAlbum;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_AlbumsInfoActivity;
import com.velbevo.MyActivityMix_MusicLibraryActivity;

import java.util.ArrayList;
import java.util.List;

public class AlbumsAdapter extends BaseAdapter {
    Context mContext;
    DeviceInfo mDevice;
    DeviceMusicInfo mDeviceMusicInfo;
    /**
     * Play state handed on to the detail screen unchanged; it stays 0 until the constructor sets
     * it.
     */
    int mPlayState = 0;
    List<XiMaLaYaAlbum> mXiMaLaYaAlbumList = new ArrayList<XiMaLaYaAlbum>();

    public void setData(List<XiMaLaYaAlbum> data){
        mXiMaLaYaAlbumList.clear();
        mXiMaLaYaAlbumList.addAll(data);
        notifyDataSetChanged();
    }

    public AlbumsAdapter(Context context,DeviceInfo device,DeviceMusicInfo deviceMusicInfo,int playState){
        mContext = context;
        mDevice = device;
        mDeviceMusicInfo = deviceMusicInfo;
        mPlayState = playState;
    }

    class ViewHolder{
        TextView album_name_tv,album_intro_tv,album_play_count_tv;
        ImageView album_img;
        View album_line_view;
    }

    @Override
    public int getCount() {
        return mXiMaLaYaAlbumList.size();
    }

    @Override
    public Object getItem(int position) {
        return mXiMaLaYaAlbumList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a new view is inflated and its child views are cached in a ViewHolder
        // tag only when convertView is null; otherwise the cached holder is reused.
        ViewHolder viewHolder = null;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_album, null);
            viewHolder.album_name_tv = (TextView) convertView.findViewById(R.id.album_name_tv);
            viewHolder.album_img = (ImageView) convertView.findViewById(R.id.album_img);
            viewHolder.album_intro_tv = (TextView) convertView.findViewById(R.id.album_intro_tv);
            viewHolder.album_play_count_tv = (TextView) convertView.findViewById(R.id.album_play_count_tv);
            viewHolder.album_line_view = convertView.findViewById(R.id.album_line_view);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        XiMaLaYaAlbum album = mXiMaLaYaAlbumList.get(position);
        // With three albums only position 2 hides its divider; recycled views must be set VISIBLE
        // again explicitly, which the else branch does.
        if(position == mXiMaLaYaAlbumList.size()-1){
            viewHolder.album_line_view.setVisibility(View.GONE);
        }
        else{
            viewHolder.album_line_view.setVisibility(View.VISIBLE);
        }
        viewHolder.album_img.setImageDrawable(album.mDrawable);
        viewHolder.album_name_tv.setText(album.getAlbumName());
        viewHolder.album_intro_tv.setText(album.getAlbum_intro());
        // The intro text is set, but the view is hidden on every bind.
        viewHolder.album_intro_tv.setVisibility(View.GONE);
        viewHolder.album_play_count_tv.setText(mContext.getString(R.string.MyCameraStringMix_BoFangCiShu) +" " + album.getPlay_count());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album is read again from the list at click time, using the position bound
                // into this listener.
                XiMaLaYaAlbum selectAlbum = mXiMaLaYaAlbumList.get(position);
                Intent intent = null;
                intent = new Intent(mContext, MyActivityMix_AlbumsInfoActivity.class);
                Bundle bundle = new Bundle();
                // The album drawable must be a BitmapDrawable or null; a null drawable puts a null
                // bitmap into the bundle under album_img.
                BitmapDrawable bitmapDrawable = (BitmapDrawable)selectAlbum.mDrawable;
                Bitmap bitmap = null;
                if(bitmapDrawable != null){
                    bitmap = bitmapDrawable.getBitmap();
                }
                bundle.putParcelable("album_img", bitmap);
                bundle.putSerializable("album",selectAlbum);
                bundle.putSerializable("deviceInfo",mDevice);
                bundle.putSerializable("DeviceMusicInfo",mDeviceMusicInfo);
                bundle.putInt("playState",mPlayState);
                intent.putExtras(bundle);
                ((MyActivityMix_MusicLibraryActivity)mContext).startActivityForResult(intent,10);
            }
        });

        return convertView;
    }
}
