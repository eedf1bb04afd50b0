/*
 * Feeds a list of LAN search results to a list view, one row per result showing its UID and IP
 * address. The caller fills it through addAll, and each tap on a row changes the isSelect and
 * isCheck flags on the shared LanSearchResult objects. A UID counts as new when it is found
 * neither in the search_history table nor in the device table. search_history is loaded once in
 * the constructor, while the device table is queried again on every check. Tapping an unchecked
 * row toggles its selection, adds or removes it in the hosting activity's mSelectedCamera list,
 * and posts a SELECT_IPC_CHANGE message to mHandler.
 */
package com.sylato.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tutk.IOTC.LanSearchResult;
import com.sylato.MyActivityMix_AddDeivceIpcLanSearchActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SerachLanDeivceIpcAdapter extends BaseAdapter {
	private List<LanSearchResult> mList = new ArrayList<LanSearchResult>();
	private Context mContext;
	private Handler mHandler;
	private String cameraName = "admin";
	private String cameraPwd = "admin";
	private boolean isNext = false;
	/**
	 * Recounted from zero on each row tap as the number of rows whose isCheck is set, so its value
	 * only matters inside that click handler.
	 */
	private int hasSelectCount = 0;
	/**
	 * UIDs read once from search_history at construction; only the UID field of each DeviceInfo is
	 * filled in.
	 */
	private List<DeviceInfo> DeviceList_SearchHistory = Collections.synchronizedList(new ArrayList<DeviceInfo>());
	/**
	 * Message.what value posted to mHandler after each change in the tapped selection.
	 */
	private final int SELECT_IPC_CHANGE = 1111;

	public SerachLanDeivceIpcAdapter(Context context, Handler handle) {
		mContext = context;
		mHandler = handle;
		// Loaded before any row is bound because checkIsNewDevice reads this history list.
		getAllHistoryDevice();
	}

	/**
	 * Reads dev_uid (column index 1) from up to 1000 search_history rows, appends each to the
	 * history list, then closes both the cursor and the database.
	 */
	private void getAllHistoryDevice() {
		SQLiteDatabase db = DatabaseManager.getInstance().getReadableDatabase();
		String[] columns = { "_id", "dev_uid", "search_event_type", "search_start_time", "search_stop_time" };
		// The orderBy argument carries the LIMIT clause because query() appends it after ORDER BY,
		// which selects the first 1000 rows by _id.
		Cursor cursor = db.query("search_history", columns, null, null, null, null, "_id LIMIT 1000");
		while (cursor.moveToNext()) {
			String uid = cursor.getString(1);
			DeviceInfo deviceinfoTemp = new DeviceInfo();
			deviceinfoTemp.UID = uid;
			DeviceList_SearchHistory.add(deviceinfoTemp);
		}
		cursor.close();
		db.close();
	}

	/**
	 * A UID is new only if no history entry matches it and checkCameraUid does not find it either.
	 * A history match returns early without touching the device table. uid is dereferenced, so it
	 * must not be null once the history list has entries.
	 */
	private boolean checkIsNewDevice(String uid) {
		for (DeviceInfo device : DeviceList_SearchHistory) {
			if (uid.equals(device.UID)) {
				// 这个设备不是新设备
				return false;
			}
		}
		return !checkCameraUid(uid);
	}

	/**
	 * Replaces the rows with the caller's elements, so the adapter and the caller share the same
	 * LanSearchResult objects and their flags.
	 */
	public void addAll(List<LanSearchResult> list) {
		mList.clear();
		for (int i = 0; i < list.size(); i++) {
			mList.add(list.get(i));
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns the first row whose isCheck is set, or null when the list is empty or no row is
	 * checked.
	 */
	public LanSearchResult getCheckItem() {
		for (int i = 0; i < mList.size(); i++) {
			if (mList.get(i).isCheck) {
				return mList.get(i);
			}
		}
		return null;
	}

	/**
	 * Keeps a single checked row: only index w ends up checked, and a w outside 0..size-1 clears
	 * every row. For example, w=2 on four rows leaves only row 2 checked.
	 */
	public void changeCheck(int w) {
		for (int i = 0; i < mList.size(); i++) {
			if (i == w) {
				mList.get(i).isCheck = true;
			} else {
				mList.get(i).isCheck = false;
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public Object getItem(int arg0) {
		if (arg0 < mList.size()) {
			return mList.get(arg0);
		} else {
			return 0;
		}
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates a row and caches its child views in a ViewHolder tag only when there is no
		// recycled view to reuse.
		if (view == null) {
			view = View.inflate(mContext, R.layout.mylayout_m20210508_item_lan_search_ipc_list, null);
			holder = new ViewHolder();
			holder.deivce_name_tv = (TextView) view.findViewById(R.id.deivce_name_tv);
			holder.choose_iv = (ImageView) view.findViewById(R.id.choose_iv);
			holder.deivce_ip_tv = (TextView) view.findViewById(R.id.deivce_ip_tv);
			holder.has_add_iv = (TextView) view.findViewById(R.id.has_add_iv);
			holder.item_root = (LinearLayout) view.findViewById(R.id.item_root);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final LanSearchResult mSearchResult = mList.get(position);

		// Recycled rows keep the settings of their last bind, so every visible state is set again
		// below.
		holder.item_root.setVisibility(View.VISIBLE);
		if (mSearchResult != null) {
			holder.deivce_name_tv.setText(mSearchResult.UID);
			// The checks run in order and the last one wins: new UIDs are blue, others black, and
			// any non-camera result is then overridden to red. A new UID that is not a camera
			// therefore ends up red.
			if (checkIsNewDevice(mSearchResult.UID)) {
				holder.deivce_name_tv.setTextColor(mContext.getResources().getColor(R.color.blue_light));
			} else {
				holder.deivce_name_tv.setTextColor(0x000000);
				holder.deivce_name_tv.setTextColor(mContext.getResources().getColor(R.color.txt_black));
			}
			if (!mSearchResult.iscamera) {
				holder.deivce_name_tv.setTextColor(0x000000);
				holder.deivce_name_tv.setTextColor(mContext.getResources().getColor(R.color.red));
			}
			holder.deivce_ip_tv.setText("IP:" + mSearchResult.IP);
			// Checked rows show the label. The non-camera branch below forces it visible again
			// with the invalid-device text, so non-camera rows always show it.
			if (mSearchResult.isCheck) {// 手机添加的设备
				holder.has_add_iv.setVisibility(View.VISIBLE);
			} else {
				holder.has_add_iv.setVisibility(View.GONE);
			}
			if (!mSearchResult.iscamera) {// 不是摄像机设备
				holder.has_add_iv.setText(mContext.getText(R.string.MyCameraStringMix_WuXiaoSheBei));
				holder.has_add_iv.setTextColor(mContext.getResources().getColor(R.color.red));
				holder.has_add_iv.setVisibility(View.VISIBLE);
			} else {
				holder.has_add_iv.setText(mContext.getText(R.string.MyCameraStringMix_YiJia));
				holder.has_add_iv.setTextColor(mContext.getResources().getColor(R.color.bg_color_pop));
			}
			// The selection mark appears only for rows selected by a tap that are not already
			// checked.
			if (mSearchResult.isSelect && !mSearchResult.isCheck) {
				holder.choose_iv.setVisibility(View.VISIBLE);
			} else {
				holder.choose_iv.setVisibility(View.GONE);
			}
		}
		// A new listener is attached on every bind and captures the result bound to this position.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (mSearchResult != null) {
					// A non-camera row only shows a toast here; execution continues to the
					// selection logic below.
					if (mSearchResult.iscamera) {// 是摄像机设备
					} else {// 不是摄像机设备
						ToastUtils.showShort(mContext, R.string.MyCameraStringMix_SheBeiWuXiaoBuShiKYDSB);
					}
					// A checked row gets only a toast, and its selection is left unchanged.
					if (mSearchResult.isCheck) {
						ToastUtils.showShort(mContext, R.string.MyCameraStringMix_GaiSheYingJiYiCunZQSRLYGBH);
					} else {
						mSearchResult.isSelect = !mSearchResult.isSelect;
						hasSelectCount = 0;
						for (LanSearchResult resultTemp : mList) {
							if (resultTemp.isCheck)
								hasSelectCount++;
						}
						// mContext must be the LAN-search activity, because this cast throws for
						// any other context.
						if (mSearchResult.isSelect) {
							((MyActivityMix_AddDeivceIpcLanSearchActivity) mContext).mSelectedCamera.add(mSearchResult);
						} else {
							((MyActivityMix_AddDeivceIpcLanSearchActivity) mContext).mSelectedCamera.remove(mSearchResult);
						}
						Message msg = new Message();
						// The total is checked rows plus the activity's selected list. For
						// example, 2 checked rows and 1 selected camera give obj = 3.
						msg.obj = hasSelectCount + ((MyActivityMix_AddDeivceIpcLanSearchActivity) mContext).mSelectedCamera.size();
						msg.what = SELECT_IPC_CHANGE;
						mHandler.sendMessage(msg);
						notifyDataSetChanged();
					}
				}

			}
		});
		return view;
	}

	/**
	 * Scans up to 100 device rows by _id, builds a DeviceInfo from each one, and compares its UID
	 * with uid. The cursor and the database are closed on both the match path and the no-match
	 * path.
	 */
	protected boolean checkCameraUid(String uid) {
		mContext.getResources();
		// 在设备表中查找该UID
		SQLiteDatabase db = DatabaseManager.getInstance().getReadableDatabase();
		String[] columns = { "_id", "dev_nickName", "dev_uid", "dev_name", "dev_pwd", "view_acc", "view_pwd",
				"event_notification", "camera_channel", "snapshot", "ask_format_sdcard", "camera_public",
				"is_harassment" };
		Cursor cursor = db.query("device", columns, null, null, null, null, "_id LIMIT 100");
		while (cursor.moveToNext()) {
			long id = cursor.getLong(0);
			String nickName = cursor.getString(1);
			String camera_uid = cursor.getString(2);
			String view_acc = cursor.getString(5);
			String view_pwd = cursor.getString(6);
			int event_notification = cursor.getInt(7);
			int camera_channel = cursor.getInt(8);
			cursor.getBlob(9);
			cursor.getInt(10);
			cursor.getInt(11);
			cursor.getInt(12);
			DeviceInfo dInfo = new DeviceInfo(id, camera_uid, nickName, camera_uid, view_acc, view_pwd, "", event_notification, camera_channel, null);
			if (dInfo.UID.equals(uid)) {
				cursor.close();
				db.close();
				return true;
			}
		}
		cursor.close();
		db.close();

		return false;
	}

	/**
	 * Caches the child views of an inflated row so that getView skips findViewById on recycled
	 * views.
	 */
	class ViewHolder {
		TextView deivce_name_tv;
		TextView deivce_ip_tv;
		ImageView choose_iv;
		TextView has_add_iv;
		LinearLayout item_root;
		LinearLayout footer_lan;
	}
}
