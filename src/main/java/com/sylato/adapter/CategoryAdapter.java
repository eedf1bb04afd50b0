/*
 * Shows music categories in a list; in the default mode each row also holds a nested album list
 * built from that category's albums. Switching isKeerPerLive to true changes what a tap does:
 * instead of expanding the row in place, it opens MyActivityMix_AlbumPlaylistActivity for that
 * category. In the default mode the context must be a MyActivityMix_MusicLibraryActivity, because
 * getView and the click handler cast to it to read the current track, the play state and the
 * channel manager. Tapping a category with no albums yet shows a progress bar and may send an
 * album-list request for the device.
 */
package com.sylato.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.XiMaLaYaCategory;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.ScrollViewOfListView;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_AlbumPlaylistActivity;
import com.velbevo.MyActivityMix_MusicLibraryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CategoryAdapter extends BaseAdapter {
	List<XiMaLaYaCategory> mCategoryList = new ArrayList<XiMaLaYaCategory>();
	Context mContext;
	DeviceInfo mDevice;
	public XiMaLaYaCategory mCurXiMaLaYaCategory;
	public MyProgressBar mProgressBar;
	private boolean misKeerPerLive;
	/**
	 * Page size passed with each album-list request.
	 */
	private final int ACTEGORY_GETSIZE = 5;
	public CategoryAdapter(Context mContext, DeviceInfo device) {
		this.mContext = mContext;
		this.mDevice = device;
	}
	
	/**
	 * Takes effect on the next bind and the next tap; it does not call notifyDataSetChanged
	 * itself.
	 */
	public void isKeerPerLive(boolean misKeerPerLive){
		this.misKeerPerLive = misKeerPerLive;
	}

	public void setData(List<XiMaLaYaCategory> mCategoryList) {
		this.mCategoryList.clear();
		this.mCategoryList.addAll(mCategoryList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mCategoryList.size();
	}

	@Override
	public Object getItem(int position) {
		return mCategoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Created without a Looper argument, so it posts to the looper of the thread that constructs
	 * the adapter; it is used only to dismiss the progress bar.
	 */
	Handler mHandler=new Handler();
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(mContext,
					R.layout.mylayout_m20210508_item_category, null);
			viewHolder.cateGoryName = (TextView) convertView
					.findViewById(R.id.category_name_tv);
			viewHolder.img = (ImageView) convertView
					.findViewById(R.id.img);
			viewHolder.albums_listview = (ScrollViewOfListView) convertView
					.findViewById(R.id.albums_listview);
			viewHolder.albums_ll = (LinearLayout) convertView
					.findViewById(R.id.albums_ll);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final XiMaLaYaCategory mXiMaLaYaCategory = mCategoryList.get(position);
		
		if(!misKeerPerLive){
			// A new AlbumsAdapter is made on every bind, so the nested list shows this category's
			// albums rather than those of the row it was recycled from.
			final AlbumsAdapter albumAdapter = new AlbumsAdapter(mContext,mDevice, 
					((MyActivityMix_MusicLibraryActivity)mContext).mCurPlayMusicInfo,((MyActivityMix_MusicLibraryActivity)mContext).playState);
			viewHolder.albums_listview.setAdapter(albumAdapter);
			if(mXiMaLaYaCategory.mXiMaLaYaAlbumList != null){
				albumAdapter.setData(mXiMaLaYaCategory.mXiMaLaYaAlbumList);
			}
			
			if (mXiMaLaYaCategory.isOpen) {
				viewHolder.albums_listview.setVisibility(View.VISIBLE);
			} else {
				viewHolder.albums_listview.setVisibility(View.GONE);
			}
		}else{
			// In keep-live mode the row shows an arrow, since a tap opens the playlist screen
			// instead of expanding.
			viewHolder.img.setImageResource(R.drawable.image_findmycamera_control_icon_edit_arrow_right);
		}

		viewHolder.cateGoryName.setText(mXiMaLaYaCategory.getCategory_name());

		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!misKeerPerLive){
					// isOpen lives on the category object, so the open state survives row
					// recycling and is applied at the next bind.
					mXiMaLaYaCategory.isOpen = !mXiMaLaYaCategory.isOpen;
					if(mXiMaLaYaCategory.mXiMaLaYaAlbumList == null ||mXiMaLaYaCategory.mXiMaLaYaAlbumList.size() == 0){
						// Skips the request while a bar from an earlier tap is still showing, so
						// repeated taps neither stack bars nor send duplicate requests.
						if(mProgressBar == null||!mProgressBar.isShowing()){
							mProgressBar=new MyProgressBar(mContext);
							mProgressBar.show();
							// Dismisses whichever bar mProgressBar holds 3000 ms later, whether or
							// not albums have arrived.
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									mProgressBar.dismiss();
								}
							}, 3 * 1000);
							
							if(!MyActivityMix_UbiaApplication.ISXMLYFROMNET){ //非后台请求
								if (null != mDevice) {
									// A value from 0 to 9, passed as the request's index argument.
									int cuid_index = new Random().nextInt(10);
									((MyActivityMix_MusicLibraryActivity)mContext).mChannelManagement.getMusicAlbumList(mDevice.UID, mXiMaLaYaCategory.getCat_id(),"", 3, cuid_index, ACTEGORY_GETSIZE);
								}
							}
						}
					}else{
						// The albums are already loaded, so a rebind is enough to show or hide the
						// nested list for the flipped isOpen.
						notifyDataSetChanged();
					}
				}else{  //跳转到专辑列表
					// Passes the device, the category and a tag name as extras; the two objects go
					// through Bundle.putSerializable.
					Intent intent = new Intent(mContext, MyActivityMix_AlbumPlaylistActivity.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("deviceInfo", mDevice);
					bundle.putSerializable("XiMaLaYaCategory", mXiMaLaYaCategory);
					bundle.putString("tagName",mContext.getString(R.string.MyCameraStringMix_YinLeKu));
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			}
			
		});
		return convertView;
	}

	class ViewHolder {
		TextView cateGoryName;
		ImageView img;
		ListView albums_listview;
		LinearLayout albums_ll;
	}

}
