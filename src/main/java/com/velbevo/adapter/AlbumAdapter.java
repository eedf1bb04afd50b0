/*
 * Backs a music album list that runs in one of two modes, set by whichever setData overload ran
 * last. Legacy mode binds tag names and looks each one up in a name→Album map. New mode binds
 * CustomAlbum items. getCount, getItem and getView all branch on isNewMethod. In new mode, tapping
 * a row outside the Keeperplus UI can show a loading dialog, which the host-supplied Handler
 * dismisses after 1300 ms. The tap then either sends a play command through
 * CPPPPIPCChannelManagement or hands the item to MusicClickListener.
 */
package com.velbevo.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Layout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.bean.CustomAlbum;
import com.sylato.bean.DeviceInfo;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.LoadingDialog;
import com.wise.telravio7.R;
import com.velbevo.Album;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumAdapter extends BaseAdapter {
	private Context mContext;
	private DeviceInfo mDevice;
	private List<String> tagNameList = new ArrayList<String>();
	/**
	 * Legacy-mode lookup from a displayed tag name to its Album. A name with no entry gets an
	 * error toast on tap.
	 */
	private Map<String, Album> musicTagsMap = new HashMap<String, Album>();
	/**
	 * False for tag-name data and true for CustomAlbum data.
	 */
	private boolean isNewMethod = false;
	private List<CustomAlbum> mCustomAlbumList = new ArrayList<CustomAlbum>();
	private MusicClickListener mMusicClickListener;
	class ViewHolder {
		TextView album_name_tv,keeperplus_name;
		ImageView album_bgImg,album_more_info_img;
		RelativeLayout bottom_menu_rlayout,keeperplus_music_rel,old_rel;
		View music_line;
	}
	public interface MusicClickListener{
		void goXmlaAlbumPage(CustomAlbum customAlbum);
		void goXmlaMorePage(int tag);
	}

	public AlbumAdapter(Context context, DeviceInfo device) {
		this.mContext = context;
		this.mDevice = device;
	}

	public void setClickListener(MusicClickListener musicClickListener){
		mMusicClickListener=musicClickListener;
	}

	/**
	 * Copies the contents into the adapter's own collections, so later edits to the caller's list
	 * or map do not change what is shown until setData is called again.
	 */
	public void setData(List<String> contentList, Map<String, Album> musicTagsMap) {
		tagNameList.clear();
		this.musicTagsMap.clear();
		tagNameList.addAll(contentList);
		this.musicTagsMap.putAll(musicTagsMap);
		isNewMethod = false;
		notifyDataSetChanged();
	}

	public void setData(List<CustomAlbum> albumList) {
		mCustomAlbumList.clear();
		mCustomAlbumList.addAll(albumList);
		isNewMethod = true;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (isNewMethod) {
			return mCustomAlbumList.size();
		}else{
			return tagNameList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		if (isNewMethod) {
			return mCustomAlbumList.get(position);
		}else{
		return tagNameList.get(position);
		}
	}

	/**
	 * Both are optional. With a dialog but no handler, the dialog is shown on tap and never
	 * dismissed here.
	 */
	private LoadingDialog dialog=null;
	private Handler hander;

	public void setDialog(LoadingDialog mDialog){
		dialog=mDialog;
	}

	public void setHander(Handler mHander){
		hander=mHander;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_music_scratchable_latex, null);
			holder.album_name_tv = (TextView) convertView.findViewById(R.id.album_name_tv);
			holder.album_bgImg = (ImageView) convertView.findViewById(R.id.album_bgImg);
			holder.bottom_menu_rlayout = (RelativeLayout) convertView.findViewById(R.id.bottom_menu_rlayout);
			holder.album_more_info_img = (ImageView) convertView.findViewById(R.id.album_more_info_img);
			holder.keeperplus_music_rel = (RelativeLayout) convertView.findViewById(R.id.keeperplus_music_rel);
			holder.old_rel = (RelativeLayout) convertView.findViewById(R.id.old_rel);
			holder.keeperplus_name = (TextView)convertView.findViewById(R.id.keeperplus_name);
			holder.music_line = convertView.findViewById(R.id.music_line);
			// The Keeperplus layout switch is applied only at inflation. Recycled views keep it
			// because the check does not depend on the row.
			if (UIFuntionUtil.isKeeperplus()){
				holder.old_rel.setVisibility(View.GONE);
				holder.keeperplus_music_rel.setVisibility(View.VISIBLE);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (isNewMethod) {
			final CustomAlbum mCustomAlbum = mCustomAlbumList.get(position);
			// getImageSource is passed as a drawable resource id.
			holder.album_bgImg.setImageDrawable(mContext.getResources().getDrawable(mCustomAlbum.getImageSource()));
			if (mCustomAlbum.isSelected){
				holder.music_line.setVisibility(View.VISIBLE);
				holder.keeperplus_name.setTextColor(mContext.getResources().getColor(R.color.black));

				// underline as wide as the rendered name
				TextPaint paint = holder.keeperplus_name.getPaint();
				// getDesiredWidth measures the full text on one line with the view's own paint,
				// giving a pixel width for the line below the name.
				int desiredWidth = (int) Layout.getDesiredWidth(holder.keeperplus_name.getText().toString(), 0, holder.keeperplus_name.getText().length(), paint);
				holder.music_line.getLayoutParams().width = desiredWidth;
			}else{
				holder.music_line.setVisibility(View.GONE);
				holder.keeperplus_name.setTextColor(mContext.getResources().getColor(R.color.keeperplus_music_tv));
			}

			if (mCustomAlbum.isShowMenu()) {
				holder.bottom_menu_rlayout.setVisibility(View.VISIBLE);
			} else {
				holder.bottom_menu_rlayout.setVisibility(View.GONE);
			}
			// Reattached on every bind, so a recycled row's listener captures the CustomAlbum now
			// at this position.
			holder.album_more_info_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mMusicClickListener != null) {
						mMusicClickListener.goXmlaAlbumPage(mCustomAlbum);
					}
				}
			});

			if(!UIFuntionUtil.isKeeperplus()){
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (dialog != null) {
							dialog.show();
							if (hander != null) {
								hander.postDelayed(new Runnable() {
									@Override
									public void run() {
										if (dialog != null) {
											dialog.dismiss();
										}
									}
								}, 1300);
							}
						}
						// Nothing is played when all four conditions hold. For example, P2P
						// version 11, baidu type 0, menu shown and image type 2 returns early. The
						// dialog has already been shown in that case.
						if (mDevice.getP2pVersion() < 12 && mCustomAlbum.getBaiduType() == 0 && mCustomAlbum.isShowMenu() && 6 != mCustomAlbum.getImgType()) {
							return;
						}
						// A nonzero baidu type, or a P2P version above 17, sends the album's own
						// baidu type. For example, version 18 with type 0 sends
						// playBAIDUAlbum(UID, 0).
						if (mCustomAlbum.getBaiduType() > 0 || mDevice.getP2pVersion() > 17) {
							CPPPPIPCChannelManagement.getInstance().playBAIDUAlbum(mDevice.UID, mCustomAlbum.getBaiduType());
						} else {
							// Otherwise the image type picks the command: 1 sends 1, 2 sends 22
							// and 3 sends 21. Types 7 to 9 go to the listener with the album's
							// type tag, and other types do nothing.
							switch (mCustomAlbum.getImgType()) {
								case 1:
									CPPPPIPCChannelManagement.getInstance().playBAIDUAlbum(mDevice.UID, 1);
									break;
								case 2:
									CPPPPIPCChannelManagement.getInstance().playBAIDUAlbum(mDevice.UID, 22);
									break;
								case 3:
									CPPPPIPCChannelManagement.getInstance().playBAIDUAlbum(mDevice.UID, 21);
									break;
								case 6:
									new HashMap<>();
									break;
								case 7:
								case 8:
								case 9:
									// 喜马拉雅
									if (mMusicClickListener != null) {
										mMusicClickListener.goXmlaMorePage(mCustomAlbum.getTypeTag());
									}
									break;
								default:
									break;
							}
						}
					}
				});
			}
		} else {
			// The same name fills both the legacy label and the Keeperplus label, so either layout
			// shows it.
			final String name = tagNameList.get(position);
			holder.album_name_tv.setText(name);
			holder.keeperplus_name.setText(name);
			final Album album = musicTagsMap.get(name);
			// In legacy mode, a click listener is only attached when the name has no Album.
			// Otherwise any listener left on a recycled view is removed.
			if (!UIFuntionUtil.isKeeperplus()) {
				if (album == null) {
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ToastUtils.showShort(mContext, R.string.MyCameraStringMix_ShuJuYiChang);
						}
					});
				} else {
					convertView.setOnClickListener(null);
					convertView.setClickable(false);
				}
			}
		}
		return convertView;
	}
}
