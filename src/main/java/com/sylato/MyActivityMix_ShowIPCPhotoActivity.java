/*
 * Shows the JPG snapshots and MP4 recordings saved for one device channel, grouped by day, and
 * lets the user select and delete them. onCreate starts loadDataTask, which scans the channel
 * folder on a background thread, fills mImageInfos and the day-keyed mGroupImageMap, then posts a
 * message to handle. The handler runs on the main thread and passes the groups to
 * DataImageListAdapter, or shows the empty panel. Selection lives in the public static delImgList
 * and edit mode in the public static isEditing. Deletion removes the files and their entries from
 * the flat lists and the day groups, and the static countSize decides when the empty panel
 * appears.
 */
package com.sylato;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ImageInfo;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.widget.LoadingDialog;
import com.wise.telravio7.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kankan.wheel.widget.adapters.DataImageListAdapter;

public class MyActivityMix_ShowIPCPhotoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Flat list of every scanned item, sorted newest first after loading; select-all copies from
	 * it and deletion removes from it.
	 */
	private List<ImageInfo> mImageInfos = new ArrayList<ImageInfo>();
	/**
	 * URIs of the scanned items in sorted order, filled once in doInBackground; no shown code
	 * reads it.
	 */
	private ArrayList<String> mList = new ArrayList<String>();
	private ListView mListView;

	private static final int SCANNING_PICTURES_FINISH = 1;

	private DeviceInfo deviceInfo;

	private String deviceName;
	/**
	 * Items currently selected for deletion; static, so initView clears it to drop a selection
	 * left by an earlier instance.
	 */
	public static ArrayList<ImageInfo> delImgList = new ArrayList<ImageInfo>();

	private List<Integer> deletemImageInfos = new ArrayList<Integer>();
	private List<String> deletemImageUri = new ArrayList<String>();

	private DataImageListAdapter dataImageListAdapter;

	private Map<String, DeviceInfo> deviceMap = new HashMap<String, DeviceInfo>();

	private RelativeLayout del_bottom_layout;
	private RelativeLayout del_bottom_layout2;
	private RelativeLayout title_rel;
	private Button del_btn;

	private ImageView back;
	private ImageView select_imgs;
	private Button delete;

	private TextView title;
	private RelativeLayout select_all_rel;
	private TextView rightText;
	private ArrayList<ImageInfo> chiledList;

	private LinearLayout photo_empty;

	private RelativeLayout layout_top2;

	private RelativeLayout bottom_menu;

	public static boolean isEditing = false;
	private boolean hasAllSelected;
	private ArrayList<ImageInfo> all_photo_list = new ArrayList<ImageInfo>();
	/**
	 * Number of items still shown, set after scanning and lowered by one per deleted item; zero
	 * switches the screen to the empty panel.
	 */
	public static int countSize = 0;
	private final int CHANGE_SELECT_ALL_SITUATION = 11119;

	public static final int NOTIFY_ADAPTER_LIST = 2;
	/**
	 * Set by code outside this class when a single item is deleted; onResume removes detailDelPath
	 * from the day groups and resets both fields.
	 */
	public static boolean isDetailDel = false;
	public static String detailDelPath = "";
	private ListView lv_device_snapt_nvr_listView;
	private boolean mDataLoaded = false;

	/**
	 * photos类型的文件按日期排序的逆序
	 */
	private final TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap = new TreeMap<String, ArrayList<ImageInfo>>(new Comparator<String>() {
		// Keys are zero-padded "yyyy-MM-dd" strings, so reversing plain string order puts later
		// days first: a key ending in 09 sorts before one ending in 08.
		@Override
		public int compare(String lhs, String rhs) {
			// (降序)
			return rhs.compareTo(lhs);
		}
	});

	/**
	 * Created on the main thread, so messages posted from doInBackground are handled there and can
	 * touch views safely.
	 */
	private Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SCANNING_PICTURES_FINISH:
				dataImageListAdapter.addAllImg(mGroupImageMap);
				boolean isEmpty = mGroupImageMap.size() == 0;
				if (isEmpty) {
					photo_empty.setVisibility(View.VISIBLE);
					layout_top2.setVisibility(View.INVISIBLE);
					rightText.setVisibility(View.GONE);
				}
				break;
			case NOTIFY_ADAPTER_LIST:
				dataImageListAdapter.notifyDataSetChanged();
				break;

			// Posted when the photo folder is missing or the scan found nothing; like
			// SCANNING_PICTURES_FINISH it hands the map to the adapter and shows the empty panel
			// when the map is empty.
			case 1111:
				dataImageListAdapter.addAllImg(mGroupImageMap);
				isEmpty = mGroupImageMap.size() == 0;
				if (isEmpty) {
					photo_empty.setVisibility(View.VISIBLE);
					layout_top2.setVisibility(View.INVISIBLE);
					rightText.setVisibility(View.GONE);
				}
				break;

			case CHANGE_SELECT_ALL_SITUATION:
				// A selection at least as large as the item list counts as everything selected; it
				// is rebuilt from mImageInfos so it holds exactly those items. An empty selection
				// never counts as all, even when mImageInfos is empty.
				if (MyActivityMix_ShowIPCPhotoActivity.delImgList.size() >= mImageInfos.size() && MyActivityMix_ShowIPCPhotoActivity.delImgList.size() != 0) {
					MyActivityMix_ShowIPCPhotoActivity.delImgList.clear();
					for (ImageInfo imageInfo : mImageInfos) {
						MyActivityMix_ShowIPCPhotoActivity.delImgList.add(imageInfo);
					}
					select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
					hasAllSelected = true;
				} else {
					select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
					hasAllSelected = false;

				}
				break;

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_grid);
		// The activity needs a DeviceInfo under the "deviceInfo" extra; its UID and channel choose
		// the folder that gets scanned.
		deviceInfo = (DeviceInfo) getIntent().getSerializableExtra("deviceInfo");
		deviceInfo.isNvrHost = true;
		deviceName = deviceInfo.nickName;
		// The task starts before initView, but its messages are queued on the main looper and only
		// run after onCreate returns, by which time dataImageListAdapter exists. onPreExecute runs
		// at once, so the loading dialog shows first.
		loadDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		initView();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the day groups are updated here; mImageInfos, all_photo_list and countSize are left
		// as they are.
		if (isDetailDel && !detailDelPath.equals("")) {
			removeImgaeinfos(detailDelPath);
			dataImageListAdapter.notifyDataSetChanged();
			detailDelPath = "";
			isDetailDel = false;
			changeShowPanel();
		}
		// Items were loaded but the counter has reached zero, so the list is replaced by the empty
		// panel.
		if (all_photo_list.size() > 0 && countSize == 0) {
			mListView.setVisibility(View.GONE);
			photo_empty.setVisibility(View.VISIBLE);

			layout_top2.setVisibility(View.INVISIBLE);
			rightText.setVisibility(View.GONE);
		}
	}

	/**
	 * Switches between the list with its edit button and the empty panel, based only on countSize.
	 */
	private void changeShowPanel() {
		if (countSize > 0) {
			mListView.setVisibility(View.VISIBLE);
			photo_empty.setVisibility(View.GONE);
			layout_top2.setVisibility(View.VISIBLE);
			rightText.setVisibility(View.VISIBLE);
		} else {
			mListView.setVisibility(View.GONE);
			photo_empty.setVisibility(View.VISIBLE);
			layout_top2.setVisibility(View.INVISIBLE);
			rightText.setVisibility(View.GONE);
		}
	}

	/**
	 * Scans and sorts off the main thread; onPostExecute closes the dialog and refreshes the
	 * adapter once everything is copied.
	 */
	private AsyncTask<Void, Void, Void> loadDataTask  = new AsyncTask<Void, Void, Void>() {
		LoadingDialog dialog = null;

		@Override
		protected void onPreExecute() {
			dialog = new LoadingDialog(MyActivityMix_ShowIPCPhotoActivity.this);
			dialog.setCancelable(true);
			dialog.show();
		};

		@Override
		protected Void doInBackground(Void... params) {
			getAllImages();
			sortImages();// 按时间排序
			// Copies are built after sorting, so all_photo_list and mList follow newest-first
			// order.
			for (ImageInfo itemImageInfor : mImageInfos) {
				mList.add(itemImageInfor.uri);
				all_photo_list.add(itemImageInfor);
			}
			// Assigned on the background thread; later reads and decrements of this static happen
			// on the main thread.
			countSize = all_photo_list.size();

			return null;
		}

		protected void onPostExecute(Void result) {
			dialog.dismiss();
			dataImageListAdapter.notifyDataSetChanged();
		};
	};

	protected void sortImages() {
		Collections.sort(mImageInfos, new ImageInfoComparator());
	}

	/**
	 * Orders by lastModifed, newest first, with null entries placed after non-null ones. Example:
	 * lhs 100, rhs 200 gives 200 - 100 > 0, so 1, and lhs goes after rhs.
	 */
	private class ImageInfoComparator implements Comparator<ImageInfo> {
		@Override
		// (降序)
		public int compare(ImageInfo lhs, ImageInfo rhs) {
			if (rhs == null) {
				return -1;
			} else if (lhs == null) {
				return 1;
			} else {
				return (rhs.lastModifed - lhs.lastModifed) < 0 ? -1 : (rhs.lastModifed - lhs.lastModifed) > 0 ? 1 : 0;
			}
		}
	}

	/**
	 * Size limit in bytes: any MP4 shorter than 25600 bytes is deleted during the scan and never
	 * listed.
	 */
	private long UNREADABLEFILE = 25600;
	private void getAllImages() {
		deviceMap.put(deviceInfo.UID, deviceInfo);

		File recodeDir = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + deviceInfo.UID + "/");
		// When the SD card check fails, nothing is scanned and no message is posted, so the
		// adapter gets no data.
		if (getHelper().isSDCardValid()) {
			Log.i("IOTCamera", "getAllImages:00000000");
			Log.i("IOTCamera", "getAllImages:11211221111>>>" + recodeDir.getAbsolutePath());
			if (!recodeDir.exists()) {
				handle.sendEmptyMessage(1111);
				Log.i("IOTCamera", "getAllImages:222>>>" + recodeDir.getAbsolutePath());
				return;
			}
			getDeviceImages(recodeDir, deviceInfo.getiChannel() + "", deviceInfo);
			// An empty map uses message 1111 and a filled one SCANNING_PICTURES_FINISH; both run
			// the same handler branch. The message goes out before sortImages runs.
			if(mGroupImageMap.size() == 0){
				handle.sendEmptyMessage(1111);
			}else{
			handle.sendEmptyMessage(SCANNING_PICTURES_FINISH);
			}
		}
	}

	/**
	 * Reads files directly in the channel subfolder dir/channel without recursing. It appends to
	 * mImageInfos and mGroupImageMap, so it relies on both starting empty.
	 */
	private void getDeviceImages(File dir, String channel, DeviceInfo hostDevice) {
		File recodeDir = new File(dir.getAbsolutePath() + "/" + channel);
		if (!recodeDir.exists())
			return;// 不存在该通道文件夹
		File[] files = recodeDir.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			// File extensions are matched case-insensitively; other files and subfolders are
			// skipped.
			if (!file.isDirectory() && file.isFile() && (file.getName().toUpperCase().endsWith(".JPG") || file.getName().toUpperCase().endsWith(".MP4"))) {
				LogHelper.v("getDeviceImages", "file.getTotalSpace() =" + file.getTotalSpace());
				if (file.getName().toUpperCase().endsWith(".MP4") && file.length() < UNREADABLEFILE) {
					file.delete();
					continue;
				}
				ImageInfo imageInfo = new ImageInfo();
				imageInfo.name = file.getName();
				imageInfo.path = file.getAbsolutePath();
				imageInfo.uri = "file://" + imageInfo.path;
				imageInfo.lastModifed = file.lastModified();
				imageInfo.device = hostDevice;

				if (imageInfo.path.toUpperCase().endsWith(".MP4")) {
					imageInfo.isRecodeImage = true;
				} else {
					imageInfo.isRecodeImage = false;
				}

				mImageInfos.add(imageInfo);
				// The first ten characters of the formatted time are the "yyyy-MM-dd" part, so
				// every file from the same calendar day shares a key.
				final String tkey = DateUtils.getStringTime(imageInfo.lastModifed, "yyyy-MM-dd  HH-mm-ss").substring(0, 10);

				// Each new day gets a fresh list; later files from that day are appended in
				// folder-listing order, which the later sort does not change.
				if (!mGroupImageMap.containsKey(tkey)) {
					chiledList = new ArrayList<ImageInfo>();

					chiledList.add(imageInfo);
					mGroupImageMap.put(tkey, chiledList);
				} else {
					mGroupImageMap.get(tkey).add(imageInfo);
				}
			}
		}

	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.lv_device_snapt);
		lv_device_snapt_nvr_listView = (ListView) findViewById(R.id.lv_device_snapt_nvr);
		mListView.setVisibility(View.VISIBLE);
		lv_device_snapt_nvr_listView.setVisibility(View.GONE);
		// The adapter receives the handler, so it can post messages such as
		// CHANGE_SELECT_ALL_SITUATION or NOTIFY_ADAPTER_LIST back here.
		dataImageListAdapter = new DataImageListAdapter(this, handle, deviceInfo);
		mListView.setAdapter(dataImageListAdapter);

		select_all_rel = (RelativeLayout) findViewById(R.id.select_all_rel);
		select_all_rel.setOnClickListener(this);
		select_imgs = (ImageView) findViewById(R.id.select_imgs);
		delete = (Button) findViewById(R.id.delete);
		delete.setOnClickListener(this);
		back = (ImageView) findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		title = (TextView) findViewById(com.libs.R.id.title);
		title.setText(deviceInfo.nickName);
		rightText = (TextView) findViewById(R.id.right2_tv);
		photo_empty = (LinearLayout) findViewById(R.id.photo_empty);
		layout_top2 = (RelativeLayout) findViewById(R.id.layout_top2);

		rightText.setVisibility(View.VISIBLE);
		isEditing = false;
		delImgList.clear();
		rightText.setText(getResources().getString(R.string.MyCameraStringMix_BianJi));
		rightText.setOnClickListener(this);
		rightText.setTextColor(getResources().getColor(R.color.text_color_blue));
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		del_bottom_layout = (RelativeLayout) findViewById(R.id.del_bottom_layout);
		del_bottom_layout2 = (RelativeLayout) findViewById(R.id.del_bottom_layout2);
		bottom_menu = (RelativeLayout) findViewById(R.id.bottom_menu);
		bottom_menu.setVisibility(View.GONE);

		del_btn = (Button) findViewById(R.id.delete);

		title_rel = (RelativeLayout) findViewById(R.id.title_rel);

		// Tab label and icon vary with versionNameSub; only the listed values change them.
		if (MyActivityMix_UbiaApplication.versionNameSub.equals("13")) {
			ImageView iv = (ImageView) findViewById(R.id.demo_tab_iv);
			TextView tv = (TextView) findViewById(R.id.demo_tab_tv);
			tv.setText(getString(R.string.MyCameraStringMix_ChanPin));
			iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_keeper);
		}
		if (MyActivityMix_UbiaApplication.versionNameSub.equals("23") || MyActivityMix_UbiaApplication.versionNameSub.equals("56") || MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("29")) {
			ImageView iv = (ImageView) findViewById(R.id.haichlog_tab_iv);
			TextView tv = (TextView) findViewById(R.id.haichlog_tab_tv);
			tv.setText(getString(R.string.MyCameraStringMix_ShiJian));
			iv.setImageResource(R.drawable.image_findmycamera_home_tab_log);
			LinearLayout ll_hilog = (LinearLayout) findViewById(R.id.my_haichlogo_point);
			ll_hilog.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Toggles edit mode; leaving it drops the current selection, and both paths refresh the
		// adapter so item checkboxes redraw.
		case R.id.right2_tv:
			if (isEditing) {
				del_bottom_layout2.setVisibility(View.GONE);
				isEditing = false;
				rightText.setText(getResources().getString(R.string.MyCameraStringMix_BianJi));
				delImgList.clear();
				dataImageListAdapter.notifyDataSetChanged();
			} else {
				del_bottom_layout2.setVisibility(View.VISIBLE);
				isEditing = true;
				rightText.setText(getResources().getString(R.string.MyCameraStringMix_WanCheng));
				dataImageListAdapter.notifyDataSetChanged();
			}
			rightText.setTextColor(getResources().getColor(R.color.text_color_blue));
			break;
		case R.id.left_ll:
			finish();
			break;
		case R.id.select_all_rel:
			// The selection is rebuilt from scratch each time, so a partial selection becomes
			// either all of mImageInfos or nothing.
			hasAllSelected = !hasAllSelected;
			delImgList.clear();
			if (hasAllSelected) {
				select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
				delImgList.addAll(mImageInfos);
			} else {
				select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
				delImgList.clear();
			}
			dataImageListAdapter.notifyDataSetChanged();
			break;
		case R.id.delete:
			deleteImg();
			break;
		default:
			break;
		}

	}

	/**
	 * Deletes every selected file, removes it from the flat lists and the day groups, then leaves
	 * edit mode.
	 */
	private void deleteImg() {
		if (delImgList == null) {
			return;
		}
		int size = delImgList.size();
		if (size <= 0) {
			ToastUtils.showShort(MyActivityMix_ShowIPCPhotoActivity.this, R.string.MyCameraStringMix_QingXuanZeYaoShanChuDTP);
			return;
		}

		// countSize drops by one for each selected item, whatever File.delete returns.
		for (int i = 0; i < size; i++) {
			String uri = delImgList.get(i).path;
			File imageFile = new File(uri);
			imageFile.delete();
			deletemImageUri.add(uri);
			all_photo_list.remove(delImgList.get(i));
			mImageInfos.remove(delImgList.get(i));
			countSize -= 1;
		}
		// Day groups are cleaned in a second pass using the recorded paths, because
		// removeImgaeinfos matches entries by path.
		int deleteSize = deletemImageUri.size();
		for (int i = 0; i < deleteSize; i++) {
			removeImgaeinfos(deletemImageUri.get(i));
		}
		deletemImageUri.clear();
		delImgList.clear();

		del_bottom_layout2.setVisibility(View.GONE);
		isEditing = false;
		// After deleting, the edit button shows the XuanZe string instead of BianJi, unlike
		// cancelling edit mode.
		rightText.setText(getResources().getString(R.string.MyCameraStringMix_XuanZe));
		if (all_photo_list.size() == 0 || countSize == 0) {
			mListView.setVisibility(View.GONE);
			photo_empty.setVisibility(View.VISIBLE);
			rightText.setVisibility(View.GONE);
			layout_top2.setVisibility(View.INVISIBLE);
		}
		dataImageListAdapter.notifyDataSetChanged();
	}

	/**
	 * Removes at most one entry, the first whose path equals uri, searching days newest first. A
	 * day whose list becomes empty keeps its key in the map.
	 */
	private void removeImgaeinfos(String uri) {
		// Keys are copied into a list so days can be reached by index in the map's descending
		// order.
		ArrayList<Object> days = new ArrayList<Object>();
		days.addAll(mGroupImageMap.keySet());
		int removeIndex = -1;
		for (int index2 = 0; index2 < days.size(); index2++) {
			ArrayList<ImageInfo> infos = mGroupImageMap.get(days.get(index2));
			for (int i = 0; i < infos.size(); i++) {
				if (uri.equals(infos.get(i).path)) {
					removeIndex = i;
					break;
				}
			}
			// Once a match is found the method returns, so removeIndex is never carried over into
			// another day's list.
			if (removeIndex >= 0) {
				infos.remove(removeIndex);
				return;
			}
		}
	}
}
