/*
 * Supplies rows for a ListView of Album playlists. setData replaces the held list and refreshes
 * the view. getView inflates the playlist row layout once per recycled view and keeps its child
 * views in a ViewHolder stored as the view's tag. The host registers an AlbumClickListener through
 * the setter and can read it back with the getter.
 */
package com.velbevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wise.telravio7.R;
import com.velbevo.Album;

import java.util.ArrayList;
import java.util.List;

public class AlbumPlaylistAdapter extends BaseAdapter{
	private Context mContext;
	private AlbumClickListener mAlbumClickListener;
	class ViewHolder {
		public TextView album_info_txt;
		public TextView album_playcount_txt;
		public TextView album_tagname_txt;
		public ImageView album_Img;
		public LinearLayout content_ll;
	}
	public interface  AlbumClickListener{
		void goXmlaAlbumDetail(Album article);
		void  playAllVoices(Album article);
	}
	/**
	 * The adapter owns this list; its contents change only through setData.
	 */
	private List<Album> mAlbumList=new ArrayList<Album>();
	public AlbumPlaylistAdapter(Context context){
		this.mContext=context;
	}
	
	public AlbumClickListener getmAlbumClickListener() {
		return mAlbumClickListener;
	}
	public void setmAlbumClickListener(AlbumClickListener mAlbumClickListener) {
		this.mAlbumClickListener = mAlbumClickListener;
	}
	/**
	 * Clears and copies the list, then calls notifyDataSetChanged so the ListView asks for rows
	 * again. An empty list leaves getCount at zero.
	 */
	public void setData(List<Album> contentList){
		this.mAlbumList.clear();
		this.mAlbumList.addAll(contentList);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mAlbumList.size();
	}

	@Override
	public Object getItem(int poi) {
		return mAlbumList.get(poi);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Inflates with a null parent, so the row's root layout params from XML are not applied
		// against the ListView.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_album_playlist, null);
			holder.album_tagname_txt = (TextView) convertView.findViewById(R.id.album_tagname_txt);
			holder.album_info_txt = (TextView) convertView.findViewById(R.id.album_info_txt);
			holder.album_playcount_txt = (TextView) convertView.findViewById(R.id.album_playcount_txt);
			holder.album_Img = (ImageView) convertView.findViewById(R.id.album_Img);
			holder.content_ll = (LinearLayout) convertView.findViewById(R.id.content_ll);
			convertView.setTag(holder);
		} else {
			// Reuses the holder from inflation, which avoids a findViewById per child on every
			// scroll.
			holder = (ViewHolder) convertView.getTag();
		}
		
		return convertView;
	}
}
