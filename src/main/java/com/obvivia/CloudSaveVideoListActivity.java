/*
 * Lists one device's cloud videos for a chosen day, driven by OssService answers posted to
 * aliHandler. chooseDate asks for a day's listing, and case 1 fills cloudFileList and marks files
 * already in the album folder. A tap either plays such a local copy or asks OssService to fetch
 * it, after which case 3 plays it. The adapter receives the same list object on every change, so
 * cloudFileList is the only source of rows.
 */
package com.obvivia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.obvivia.customprovider.OssService;
import com.sylato.MyActivityMix_MPlayerActivity2;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.FileInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.widget.CCalendar;
import com.sylato.widget.CloudVideoAdapter;
import com.wise.telravio7.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A device's videos in the cloud storage, one day at a time (today first, other days from the
 * calendar of the title bar). A tap fetches a video into the album folder and plays it, or plays
 * the copy already there; the row's download button saves it to the DCIM folder. The intent
 * carries "dev_uid" of a device in the list.
 */
public class CloudSaveVideoListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private String mDevUID;
	private DeviceInfo mDevice;
	private OssService ossService;
	/**
	 * Rows of the current day. They are cleared and refilled only on the main thread.
	 */
	private final List<FileInfo> cloudFileList = new ArrayList<>();
	private ListView video_list;
	private ImageView event_playback_empty_iv;
	private CloudVideoAdapter mCloudVideoAdapter;
	private PopupWindow datePopupWindow;

	/**
	 * Runs on the main thread. The message codes are OssService's answers for listings, fetches
	 * and pictures.
	 */
	private final Handler aliHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: // the day's videos
					cloudFileList.clear();
					// Replaces the rows instead of appending, and OssService drops answers made
					// stale by reset, so only the latest day's listing is shown.
					cloudFileList.addAll((List<FileInfo>) msg.obj);
					markLocalCopies();
					showList(!cloudFileList.isEmpty());
					break;
				case 2:
				case 4:
					// 2 is a failed listing and 4 a failed fetch. Both only show a toast and leave
					// the list as it is.
					Toast.makeText(CloudSaveVideoListActivity.this, getString(R.string.MyCameraStringMix_HuoQuShiBai), Toast.LENGTH_SHORT).show();
					break;
				case 3: // fetched into the album folder: play it
					// Re-marks the rows first, so the fetched row shows as local before the player
					// opens.
					markLocalCopies();
					play((FileInfo) msg.obj);
					break;
				case 5:
				case 6: // a thumbnail, or a copy saved to DCIM
					// Only refreshes the rows, because thumbnails and saved copies already changed
					// the FileInfo objects in place.
					mCloudVideoAdapter.setData(cloudFileList);
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_cloud_save_video_list);
		// getExtras is null when the intent carries no extras, so the screen must always be
		// started with dev_uid.
		mDevUID = getIntent().getExtras().getString("dev_uid");
		mDevice = MainCameraFragment.getexistDevice(mDevUID);
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		ImageView right_image = (ImageView) findViewById(R.id.right_image);
		right_image.setImageDrawable(getResources().getDrawable(R.drawable.image_findmycamera_live_downbar_icon_calendar_press_vertical));
		right_image.setVisibility(View.VISIBLE);
		right_image.setOnClickListener(this);
		((TextView) findViewById(com.libs.R.id.title)).setText(getString(R.string.MyCameraStringMix_WoDeYunShiPin));
		event_playback_empty_iv = (ImageView) findViewById(R.id.event_playback_empty_iv);
		video_list = (ListView) findViewById(R.id.video_list);
		// A new service for each screen, bound to this handler until onDestroy.
		ossService = OssService.initOSS(mDevUID);
		ossService.setHandler(aliHandler);
		mCloudVideoAdapter = new CloudVideoAdapter(this);
		mCloudVideoAdapter.setUID(mDevUID);
		mCloudVideoAdapter.setossService(ossService);
		video_list.setAdapter(mCloudVideoAdapter);
		video_list.setOnItemClickListener(this);
		// Loads today's videos at start; a pick from the calendar takes the same path.
		chooseDate(StringUtils.getTodayDate());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaching the handler first stops work still running in the background from posting to a
		// finished screen. Removing queued messages then drops those already posted.
		ossService.setHandler(null);
		aliHandler.removeCallbacksAndMessages(null);
	}

	private void chooseDate(String date) {
		// Clears the rows at once, so the previous day is not shown while the new listing runs.
		cloudFileList.clear();
		mCloudVideoAdapter.setData(cloudFileList);
		// Lists only when the device is known, getOssData is true and a date was given. Otherwise
		// the empty picture shows.
		if (mDevice != null && mDevice.getOssData() && !StringUtils.isEmpty(date)) {
			// Raises the listing generation, so a slower answer for an earlier day is ignored.
			ossService.reset();
			// An empty marker starts from the first page; OssService follows the later pages
			// itself.
			ossService.asyncListObjectsWithBucketNameALlfile(mDevUID, "video", date, "");
		} else {
			showList(false);
		}
	}

	private void showList(boolean hasFiles) {
		event_playback_empty_iv.setVisibility(hasFiles ? View.GONE : View.VISIBLE);
		video_list.setVisibility(hasFiles ? View.VISIBLE : View.GONE);
		mCloudVideoAdapter.setData(cloudFileList);
	}

	/**
	 * Marks the videos that have a copy in the album folder as fetched, with its path.
	 */
	private void markLocalCopies() {
		for (FileInfo info : cloudFileList) {
			// The path matches the folder asyncGetVideo writes to: album root, device UID, then
			// file name.
			File local = new File(MyActivityMix_UbiaApplication.DATA_COLLECTION_ALBUM_URL + mDevUID + "/" + info.getFileName());
			// Only sets the mark, never clears it: a row marked earlier stays marked even if its
			// file is later removed.
			if (local.isFile()) {
				info.setDownLoadState(1);
				info.setFileLocatPath(local.getAbsolutePath());
			}
		}
		mCloudVideoAdapter.setData(cloudFileList);
	}

	private void play(FileInfo info) {
		Intent intent = new Intent(this, MyActivityMix_MPlayerActivity2.class);
		intent.putExtra("dev_uid", mDevUID);
		intent.putExtra("path", info.getFileLocatPath());
		intent.putExtra("fileDate", info.getRecordTime());
		startActivity(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FileInfo info = (FileInfo) mCloudVideoAdapter.getItem(position);
		// State 1 means a local copy exists, so the player gets its path directly.
		if (info.getDownLoadState() == 1) {
			play(info);
		} else {
			// The fetch runs in the background; answer 3 then plays the video and answer 4 shows a
			// toast.
			ossService.asyncGetVideo(info, mDevice);
			Toast.makeText(this, getString(R.string.MyCameraStringMix_ShuaXin), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_ll:
				finish();
				break;
			case R.id.right_image:
				// The calendar icon toggles the popup: a second tap closes it.
				if (datePopupWindow != null && datePopupWindow.isShowing()) {
					datePopupWindow.dismiss();
				} else {
					showDateDialog();
				}
				break;
		}
	}

	private void showDateDialog() {
		// The content is inflated anew each time and set into the reused window, so the listeners
		// always belong to the calendar being shown.
		View content = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popo_cloud_video_date, null);
		if (datePopupWindow == null) {
			datePopupWindow = new PopupWindow(content, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
		}
		datePopupWindow.setContentView(content);
		final CCalendar ccalendar = (CCalendar) content.findViewById(R.id.ccalendar);
		ccalendar.setOnClickListener(new CCalendar.onClickListener() {
			@Override
			public void onDayClick(String day) {
				// The day string goes straight to chooseDate, which shows the empty picture for an
				// empty day.
				chooseDate(day);
				datePopupWindow.dismiss();
			}

			@Override
			public void changeMonth(Date date) {
			}

			@Override
			public void onLeftRowClick() {
				// The arrows move the calendar by one month; changeMonth needs no action here.
				ccalendar.monthChange(-1);
			}

			@Override
			public void onRightRowClick() {
				ccalendar.monthChange(1);
			}
		});
		// A tap on the root view of the popup closes it.
		content.findViewById(R.id.device_set_root).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				datePopupWindow.dismiss();
			}
		});
		datePopupWindow.showAtLocation((View) content.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);
	}
}
