/*
 * Backs a music list for one device: setData copies the given tracks into an owned list, and
 * getView binds each row's song name, favourite heart and download icon. Mode flags set through
 * isHistoryMusic, isLocalMusic, isMyFavoriteAdapter and setIsKeerPerLive choose the row layout,
 * which icons show and which MusicInterface callback a delete tap reaches, so they should be set
 * before rows are bound. Row taps play the single track through playFavoriteMusic. Download taps
 * go straight to CPPPPIPCChannelManagement with the device UID. Heart taps act only in local mode.
 */
package com.sylato.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.util.ToastUtils;
import com.sylato.widget.AlwaysMarqueeTextView;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class MusicAdapter extends BaseAdapter {

	Context mContext;

	DeviceInfo mDevice;

	/**
	 * Owned copy of the rows; setData replaces its contents, so later changes to the caller's list
	 * do not reach the adapter until setData is called again.
	 */
	List<DeviceMusicInfo> mDeviceMusicInfoList = new ArrayList<DeviceMusicInfo>();
	/**
	 * Read only when a row view is first inflated, so changing it after rows exist leaves recycled
	 * rows on the layout they were built with.
	 */
	private boolean isKeerPerLive;
	private boolean isLocalMusic;//本地歌曲

	public void setIsKeerPerLive(boolean isKeerPerLive) {
		this.isKeerPerLive = isKeerPerLive;
	}

	boolean isFavorite;

	public void isMyFavoriteAdapter(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	public void isLocalMusic(boolean isLocalMusic) {
		this.isLocalMusic = isLocalMusic;
	}

	private MusicInterface mMusicListener;

	public interface MusicInterface {
		void playHistoryMusic(DeviceInfo mDevice, DeviceMusicInfo info);

		void delLastTimeMusic(DeviceMusicInfo info);

		void delMyFavoriteMusic(DeviceMusicInfo info);

		void delLocalMusic(DeviceMusicInfo info);

		void downLoadMusic(DeviceInfo mDevice, DeviceMusicInfo info);

		void playFavoriteMusic(DeviceInfo mDevice, DeviceMusicInfo info, List<Integer> list);

		// 是否收藏本地歌曲
		void setCollectionStatus(DeviceMusicInfo mDeviceMusicInfo);
	}

	public void setData(List<DeviceMusicInfo> mDeviceMusicInfoList) {
		this.mDeviceMusicInfoList.clear();
		this.mDeviceMusicInfoList.addAll(mDeviceMusicInfoList);
		this.notifyDataSetChanged();
	}

	boolean isHistoryMusic;

	public MusicAdapter(Context mContext, DeviceInfo mDevice, MusicInterface mMusicListener) {
		this.mContext = mContext;
		this.mDevice = mDevice;
		this.mMusicListener = mMusicListener;
	}

	public void isHistoryMusic(boolean isHistoryMusic) {
		this.isHistoryMusic = isHistoryMusic;
	}

	public void setListener(MusicInterface mMusicListener) {
		this.mMusicListener = mMusicListener;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		ViewHolder holder;

		if (view == null) {

			holder = new ViewHolder();

			if (isKeerPerLive) {
				view = View.inflate(mContext, R.layout.mylayout_m20210508_item_keerper_history_music, null);
			} else {
				view = View.inflate(mContext, R.layout.mylayout_m20210508_item_collection_music, null);
			}
			holder.collection_music_name_tv = (AlwaysMarqueeTextView) view.findViewById(R.id.collection_music_name_tv);
			holder.collection_music_del_img = (ImageView) view.findViewById(R.id.collection_music_del_img);
			holder.collection_music_img = (ImageView) view.findViewById(R.id.collection_music_img);
			holder.download_music_img = (ImageView) view.findViewById(R.id.download_music_img);
			view.setTag(holder);

		} else {

			holder = (ViewHolder) view.getTag();
		}

		DeviceMusicInfo info = mDeviceMusicInfoList.get(position);

		if (info.isCollection()) {// 已收藏
			holder.collection_music_img.setImageResource(R.drawable.image_findmycamera_music_details_love_press);
		} else {// 未收藏
			holder.collection_music_img.setImageResource(R.drawable.image_findmycamera_music_details_love);
		}

		// Checked in priority order history, local, favourite; with none of the three set, both
		// icons keep the visibility given by the layout.
		if (isHistoryMusic) {
			holder.download_music_img.setVisibility(View.GONE);
			holder.collection_music_img.setVisibility(View.GONE);
		} else if (isLocalMusic) {
			holder.download_music_img.setVisibility(View.GONE);
			holder.collection_music_img.setVisibility(View.VISIBLE);
		} else if (isFavorite) {
			holder.download_music_img.setVisibility(View.GONE);
			holder.collection_music_img.setVisibility(View.GONE);
		}

		// States 0, 2 and 3 share the download icon and 1 and 4 share the done icon.
		if (info.getDownloadedState() == 0 || info.getDownloadedState() == 3) { // 歌曲未下载
			holder.download_music_img.setImageResource(R.drawable.image_findmycamera_music_details_download);
		} else if (info.getDownloadedState() == 2) {// 下载中
			holder.download_music_img.setImageResource(R.drawable.image_findmycamera_music_details_download);
		} else if (info.getDownloadedState() == 1 || info.getDownloadedState() == 4) {// 下载完成
			// Any state outside 0 to 4 sets no image, so a recycled row keeps the icon of the item
			// it showed before.
			holder.download_music_img.setImageResource(R.drawable.image_findmycamera_add_tbn_edit_yes);
		}
		holder.collection_music_name_tv.setText(info.getSongName());

		// Listeners are rebuilt on every bind and capture the row position; the item is fetched
		// again at click time, so a tap acts on whatever the list holds at that position then.
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// 播放单首歌曲
				DeviceMusicInfo info = mDeviceMusicInfoList.get(position);

				// The play callback always gets a one-element list holding this track's id, for
				// example track 42 gives [42], whatever mode the adapter is in.
				List<Integer> list = new ArrayList<Integer>();
				list.add(info.getTrack_id());

				if (mMusicListener != null) {

					mMusicListener.playFavoriteMusic(mDevice, info, list);
				}
			}
		});

		holder.collection_music_del_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				DeviceMusicInfo info = mDeviceMusicInfoList.get(position);

				List<Integer> list = new ArrayList<Integer>();
				list.add(info.getTrack_id());

				if (mMusicListener != null) {

					// Delete routing checks favourite before local, the opposite order to the icon
					// logic above; with no mode flag set the tap does nothing.
					if (isHistoryMusic) {

						mMusicListener.delLastTimeMusic(info);

					} else if (isFavorite) {
						mMusicListener.delMyFavoriteMusic(info);
					} else if (isLocalMusic) {
						mMusicListener.delLocalMusic(info);
					}
				}
			}
		});

		holder.download_music_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DeviceMusicInfo info = mDeviceMusicInfoList.get(position);
				// States 0 and 3 start a device-side download of the track id, state 2 only shows
				// the in-progress toast, and states 1 and 4 ignore the tap.
				if (info.getDownloadedState() == 0 || info.getDownloadedState() == 3) {

					CPPPPIPCChannelManagement.getInstance().downLoadXMLYMusic(mDevice.UID, info.getTrack_id());
				} else if (info.getDownloadedState() == 2) {
					ToastUtils.showShort(mContext, R.string.MyCameraStringMix_ZhengZaiXiaZai);
				}

			}
		});

		holder.collection_music_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The favourite heart responds only in local mode; in the other modes the tap is
				// ignored even when the heart is visible.
				if (isLocalMusic) {
					DeviceMusicInfo info = mDeviceMusicInfoList.get(position);
					if (mMusicListener != null) {
						mMusicListener.setCollectionStatus(info);
					}
				}
			}
		});
		return view;
	}

	@Override
	public long getItemId(int position) {

		// Ids are positions, so they are not stable across setData.
		return position;
	}

	@Override
	public int getCount() {

		return mDeviceMusicInfoList.size();
	}

	@Override
	public Object getItem(int position) {

		return mDeviceMusicInfoList.get(position);
	}

	/**
	 * Caches the four child views found at inflation so rebinding a recycled row skips
	 * findViewById.
	 */
	class ViewHolder {

		AlwaysMarqueeTextView collection_music_name_tv;
		ImageView collection_music_del_img;
		ImageView collection_music_img;
		ImageView download_music_img;
	}
}
