/*
 * Shows a device's fingerprint-lock or doorbell logs in a list grouped by date. When SendGetLogCmd
 * is set, each window-focus gain registers a DoorBellLogCallBack callback and asks
 * CPPPPIPCChannelManagement for fingerprint-lock logs. The callback posts each log to mHandler,
 * which collects them in mDoorBellLogList until an end message calls initData. Without the flag,
 * initData groups the logs already held in the DeviceInfo passed in the intent. Grouping runs on a
 * ThreadUtil worker, and the result is handed to a new adapter on the UI thread.
 */
package com.velbevo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.adapter.VelbevoDoorBellLogInfoAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.manager.DoorBellLogCallBack;
import com.sylato.manager.callbackif.DoorBellLogInterface;
import com.sylato.util.ThreadUtil;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public class MyActivityMix_VelbevoDoorBellLogInfoActivity extends BaseActivity implements View.OnClickListener {
	private String mDevUID;
	private DeviceInfo mDeviceInfo;
	/**
	 * Read from the intent extras. It chooses between fetching logs and using the stored ones, and
	 * it also picks the title and decides whether onDestroy unregisters the callback.
	 */
	private boolean SendGetLogCmd;

	private TextView title;
	private ImageView back;
	private ListView date_lv;
	/**
	 * Filled only on mHandler's thread from callback messages, and cleared before each fetch.
	 */
	private List<DoorBellLog> mDoorBellLogList = new ArrayList<DoorBellLog>();
	/**
	 * A TreeMap, so date keys iterate in ascending string order. initData replaces it as a whole
	 * rather than editing it.
	 */
	private TreeMap<String, ArrayList<DoorBellLog>> mGroupLogsMap = new TreeMap<String, ArrayList<DoorBellLog>>();
	private VelbevoDoorBellLogInfoAdapter mVelbevoDoorBellLogInfoAdapter;
	public MyProgressBar mProgressBar;

	/**
	 * Message codes: 0 means the fetch failed and is ignored, 1 carries one log in obj, and 2
	 * marks the end of the fetch and triggers grouping.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					break;
				case 1:
					//每个日志
					DoorBellLog doorBellLog = (DoorBellLog) msg.obj;
					mDoorBellLogList.add(doorBellLog);
					break;
				case 2:
					// 获取日志完毕
					initData();
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_doorbell_log_info);
		Bundle extras = getIntent().getExtras();
		SendGetLogCmd=extras.getBoolean("SendGetLogCmd");
		mDeviceInfo = (DeviceInfo) extras.getSerializable("deviceInfo");
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The callback is only registered in fetch mode. Removing pending messages here stops a
		// queued end message from running initData after the activity is gone.
		if (SendGetLogCmd) {
			DoorBellLogCallBack.getInstance().setCallback(null);
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	public void setCallBack() {
		DoorBellLogCallBack.getInstance().setCallback(
				new DoorBellLogInterface() {
					@Override
					public void getDoorBellLog(boolean isSuccess,boolean isEnd, DoorBellLog doorbellLog) {

					}
					@Override
					public void getFingerLockLogs(boolean isSuccess,boolean isEnd, DoorBellLog doorbellLog) {
						// Routing every result through mHandler keeps changes to mDoorBellLogList
						// on the handler's thread, whatever thread delivers the callback.
						if (isSuccess) {
							if (isEnd) {
								// 获取日志完毕
								mHandler.sendEmptyMessage(2);
							} else {
								Message msg = mHandler.obtainMessage(1);
								// setDate is called before the log is queued, ahead of initData,
								// which groups logs by dateString.
								doorbellLog.setDate();
								msg.obj = doorbellLog;
								mHandler.sendMessage(msg);
							}
						} else {
							mHandler.sendEmptyMessage(0);
						}
					}
				});
	}

	public void initView() {
		if (!UIFuntionUtil.blueTitleBar())
			findViewById(R.id.title_father).setBackgroundColor(getResources().getColor(R.color.bg5));

		back = (ImageView) this.findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		title = (TextView) findViewById(com.libs.R.id.title);

		if (SendGetLogCmd) {
			title.setText(R.string.MyCameraStringMix_ZhiWenSuoYongHuRiZ);
		}else{
			title.setText(R.string.MyCameraStringMix_ShiJianJiLu);
		}
		findViewById(R.id.left_ll).setOnClickListener(this);
		date_lv = (ListView) findViewById(R.id.date_lv);
		mProgressBar=new MyProgressBar(this);
		mProgressBar.show();
	}

	public void initFingerLockLogs() {
		// If mDeviceInfo is null nothing is requested, so no end message arrives and the progress
		// bar stays shown.
		if (SendGetLogCmd&&mDeviceInfo
				!= null) {
			// Clearing here keeps a refetch after focus returns from adding duplicate entries.
			mDoorBellLogList.clear();
			mGroupLogsMap.clear();
			setCallBack();
			CPPPPIPCChannelManagement.getInstance().getFingerLockLogs(mDeviceInfo.UID);
		}
	}

	public void initData() {
		// A snapshot lets the worker read a stable list while the handler may still append to the
		// original.
		final List<DoorBellLog> logList = new ArrayList<DoorBellLog>(mDoorBellLogList);
		ThreadUtil.INST.excute(new Runnable() {
			@Override
			public void run() {
				final TreeMap<String, ArrayList<DoorBellLog>> groupLogsMap = new TreeMap<String, ArrayList<DoorBellLog>>();
				// Stored mode replaces the snapshot with the device's list unsorted. Fetch mode
				// sorts it by DoorBellLog's natural ordering.
				if (!SendGetLogCmd){
					logList.clear();
					if (mDeviceInfo != null) {
						logList.addAll(mDeviceInfo.mDoorBellLogList);
					}
				}else{
					Collections.sort(logList);
				}
				// For example, logs with date strings A, A, B become A→[first, second] and
				// B→[third], keeping list order within each group.
				for (DoorBellLog doorbellLog : logList) {
					ArrayList<DoorBellLog> logs = groupLogsMap.get(doorbellLog.dateString);
					if (logs != null)
						logs.add(doorbellLog);
					else {
						logs = new ArrayList<DoorBellLog>();
						logs.add(doorbellLog);
						groupLogsMap.put(doorbellLog.dateString, logs);
					}
				}

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The progress bar shown by initView is dismissed only once grouped data
						// is ready.
						if (mProgressBar!=null)mProgressBar.dismiss();
						mVelbevoDoorBellLogInfoAdapter = new VelbevoDoorBellLogInfoAdapter(MyActivityMix_VelbevoDoorBellLogInfoActivity.this);
						date_lv.setAdapter(mVelbevoDoorBellLogInfoAdapter);
						mGroupLogsMap = groupLogsMap;
						mVelbevoDoorBellLogInfoAdapter.setData(mGroupLogsMap);
					}
				});
			}
		});
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			if (SendGetLogCmd){
				initFingerLockLogs();
			}else{
				initData();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_ll) {
			finish();
		}
	}
}
