/*
 * Shows a doorbell's event log one day at a time. For the selected day it first shows what was
 * cached through SerializableDataUtil under a date-string key, then asks the device channel for
 * that day's time range. Results arrive one log at a time through DoorBellLogCallBack and are
 * forwarded to mHandler. The handler collects them in a TreeMap keyed by alarm time, and on the
 * final message saves the batch under the current key and shows it newest first. The selected day
 * lives in two text views: live_time_tv holds the formatted date used as the key, and
 * live_time_tv2 holds the raw epoch milliseconds parsed by the range methods.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.DoorBellLogCallBack;
import com.sylato.manager.callbackif.DoorBellLogInterface;
import com.sylato.util.DateUtils;
import com.sylato.util.MessageUtils;
import com.sylato.util.SerializableDataUtil;
import com.sylato.util.ToastUtils;
import com.sylato.widget.DoorBellLogsAdapter;
import com.wise.telravio7.R;

import java.util.Date;
import java.util.NavigableMap;
import java.util.TreeMap;

public class MyActivityMix_DoorBellLogActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private LinearLayout date_select_pre_v_ll, date_select_next_v_ll;
	private TextView live_time_tv, live_time_tv2;
	private ListView log_lv;
	private DeviceInfo mDeviceInfo;
	private String mDevUID;
	private Date mDate;
	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 ms. It is the step for the previous and next buttons and,
	 * divided by 1000, the length of the requested window.
	 */
	private long oneDay = 60 * 60 * 24 * 1000;
	private DoorBellLogsAdapter mDoorBellLogsAdapter;
	/**
	 * Collects the logs of the fetch in flight. Keying by alarm time means a repeated time
	 * overwrites the earlier entry. It is cleared after each completed batch.
	 */
	private TreeMap<Integer, DoorBellLog> mDoorBellLogList = new TreeMap<Integer, DoorBellLog>();
	private TreeMap<Integer, DoorBellLog> mSeriDoorBellLogList = new TreeMap<Integer, DoorBellLog>();
	/**
	 * Cache key for the selected day, from the same formatter as live_time_tv, so the first screen
	 * and later day changes look up matching keys.
	 */
	private String key;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_doorbell_log);
		mDevUID = getIntent().getStringExtra("uid");
		mDeviceInfo = MainCameraFragment.getexistDevice(mDevUID);
		mDate = new Date();
		key = DateUtils.getLocalTime(System.currentTimeMillis());
		initView();
	}


	public void initView() {
		ImageView back = findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		TextView title = findViewById(com.libs.R.id.title);
		title.setText("" + getString(R.string.MyCameraStringMix_XiaoXiJiLu));
		findViewById(R.id.left_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		date_select_pre_v_ll = findViewById(R.id.date_select_pre_v_ll);
		date_select_next_v_ll = findViewById(R.id.date_select_next_v_ll);
		live_time_tv = findViewById(R.id.live_time_tv);
		live_time_tv2 = findViewById(R.id.live_time_tv2);
		live_time_tv.setText("" + DateUtils.getLocalTime(System.currentTimeMillis()));
		// The raw instant is kept as decimal text. It is the only record of the selected day and
		// is read back with Long.decode.
		live_time_tv2.setText("" + mDate.getTime());
		date_select_pre_v_ll.setOnClickListener(this);
		date_select_next_v_ll.setOnClickListener(this);

		log_lv = findViewById(R.id.log_lv);
		mDoorBellLogsAdapter = new DoorBellLogsAdapter(this, mDeviceInfo);
		log_lv.setAdapter(mDoorBellLogsAdapter);
		log_lv.setOnItemClickListener(this);
		initData();
	}

	public void initData(){
		mSeriDoorBellLogList = (TreeMap) SerializableDataUtil.readDoorRBellLogObject(mDeviceInfo,key);
		if(mSeriDoorBellLogList == null){
			mSeriDoorBellLogList = new TreeMap<>();
		}
		mDoorBellLogsAdapter.setData(mSeriDoorBellLogList);
	}

	/**
	 * Gives the selected day's local midnight in epoch seconds by subtracting mDate's time of day
	 * from the selected instant. Example: mDate at 10:30:00 gives time 37,800; with live_time_tv2
	 * at 1,000,037,800,000 the result is (1,000,037,800,000 − 37,800,000) / 1000 = 1,000,000,000.
	 * Day steps add whole days, so the subtracted time of day still lines up.
	 */
	public int getStartTime() {
		int time = mDate.getHours() * 3600 + mDate.getMinutes() * 60 + mDate.getSeconds();
		long longT = (Long.decode(this.live_time_tv2.getText().toString().trim()) - time * 1000);
		return (int) (longT / 1000);
	}

	public int getEndTime() {
		long longT = Long.decode(this.live_time_tv2.getText().toString().trim());
		// The window is start plus 86,400 seconds, so the example above ends at 1,000,086,400.
		return (int) (getStartTime() + this.oneDay/1000);
	}

	@Override
	protected void onResume() {
		mDeviceInfo = MainCameraFragment.getexistDevice(mDevUID);
		super.onResume(mDeviceInfo);
		// Each resume asks for the selected day again. The callback installed next receives the
		// answers.
		CPPPPIPCChannelManagement.getInstance().getDoorBellLogs(mDevUID, getStartTime(), getEndTime(), mDeviceInfo.getOssData());
		setCallBack();
	}

	public void setCallBack(){
		// Forwards every callback to mHandler as a message: 0 for failure, 1 carrying one log, 2
		// for end of batch. This keeps the map and adapter work on the handler's thread.
		DoorBellLogCallBack.getInstance().setCallback(new DoorBellLogInterface() {
			@Override
			public void getDoorBellLog(boolean isSuccess, boolean last, DoorBellLog log) {
				if(isSuccess){
					if(last){
						mHandler.sendEmptyMessage(2);
					}else{
						Message msg = mHandler.obtainMessage(1);
						msg.obj = log;
						mHandler.sendMessage(msg);
					}
				}else{
					mHandler.sendEmptyMessage(0);
				}
			}

			@Override
			public void getFingerLockLogs(boolean isSuccess,boolean last,DoorBellLog log) {

			}
		});
	}

	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					ToastUtils.show(MyActivityMix_DoorBellLogActivity.this, getString(R.string.MyCameraStringMix_HuoQuMenLingRiZhiSB), 0);
					break;
				case 1:
					DoorBellLog log = (DoorBellLog) msg.obj;
					mDoorBellLogList.put(log.getDwAlarmTime(), log);
					break;
				case 2:
					// A descending view, so the newest alarm time comes first in the list. The map
					// itself stays ascending.
					NavigableMap<Integer, DoorBellLog> treeMap = mDoorBellLogList.descendingMap();
					// The finished batch is saved under the current key, so a later initData for
					// that day shows it from cache.
					SerializableDataUtil.writeDoorRBellLogObject(mDoorBellLogList,mDeviceInfo,key);
					mDoorBellLogsAdapter.setData(treeMap);
					mDoorBellLogList.clear();
					break;
			}
		}
	};

	public void onClick(View v) {
		long longT;
		switch (v.getId()) {
			case R.id.date_select_next_v_ll:
				// Moves one day forward: updates both text views, derives the new key from the
				// formatted date, requests that day's range and shows its cache right away. The
				// previous-day case below mirrors this with a subtraction.
				longT = Long.decode(this.live_time_tv2.getText().toString().trim());
				live_time_tv.setText("" + DateUtils.getLocalTime(longT + this.oneDay));
				live_time_tv2.setText("" + (longT + this.oneDay));
				key = live_time_tv.getText().toString().trim();
				CPPPPIPCChannelManagement.getInstance().getDoorBellLogs(mDevUID, getStartTime(), getEndTime(), mDeviceInfo.getOssData());
				initData();
				break;
			case R.id.date_select_pre_v_ll:
				longT = Long.decode(this.live_time_tv2.getText().toString().trim());
				live_time_tv.setText("" + DateUtils.getLocalTime(longT - this.oneDay));
				live_time_tv2.setText("" + (longT - this.oneDay));
				key = live_time_tv.getText().toString().trim();
				CPPPPIPCChannelManagement.getInstance().getDoorBellLogs(mDevUID, getStartTime(), getEndTime(), mDeviceInfo.getOssData());
				initData();
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int i, long l) {
		// Opens the picture screen only when MessageUtils.typeWithPicture accepts the alarm type.
		// Its first argument is true for low-power devices or when getFgSupportDbFpLock() is 1.
		DoorBellLog mCurDoorBellLog = (DoorBellLog)adapter.getItemAtPosition(i);
		if(mDeviceInfo!=null && mCurDoorBellLog !=null &&
				MessageUtils.typeWithPicture(mDeviceInfo.isLowPowerDevice ||
						mDeviceInfo.getFgSupportDbFpLock() == 1, mCurDoorBellLog.getbAlarmType())) {
			Intent intent = new Intent(MyActivityMix_DoorBellLogActivity.this, MyActivityMix_DoorBellPictureActivity.class);
			intent.putExtra("mDoorBellLog", mCurDoorBellLog);
			intent.putExtra("mDeviceInfo", mDeviceInfo);
			startActivity(intent);
		}
	}
}
