/*
 * Shows and edits a camera's weekly recording schedule as 48 half-hour rows per weekday. Intent
 * extras pick the device from the shared device list; the activity then registers itself with the
 * channel manager's callback and requests the schedule. The reply arrives in
 * CallBack_GetRecordTimeWeekResult, which replaces the recordtime buffer and rebuilds the rows for
 * the selected day. Each slot byte at offset 4+i holds one bit per weekday, with bit d for day d.
 * The per-row toggle and the whole-day switch flip one day's bits and send the full 64-byte buffer
 * back with SetRecordTimeParam.
 */
package com.sylato;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.RecordTimeSettingItem;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kankan.wheel.widget.adapters.RecordTimeListAdapter;

/**
 * Implements the whole bridge callback interface but acts only on the week record-time result;
 * every other callback body in this class is empty.
 */
public class MyActivityMix_RecodeTimeListInIpcActivity extends BaseActivity
		implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult {

	private ImageView back;
	private ImageView rightIco;
	private TextView title;
	/**
	 * Written by showDel and showEdit; no other method in this class reads it.
	 */
	AVIOCTRLDEFs.SMsgAVIoctrlAlarmZoneInfoStruct AlarmBeanthis;

	private ListView mListView;
	private ProgressBar mListprogressBar;

	/**
	 * The adapter holds this same list instance, so it is always cleared and refilled in place
	 * rather than reassigned.
	 */
	private List<RecordTimeSettingItem> RecordTimeSettingItemList;
	RecordTimeListAdapter adapter;

	private TextView titlecamera_day0;
	private TextView titlecamera_day1;
	private TextView titlecamera_day2;
	private TextView titlecamera_day3;
	private TextView titlecamera_day4;
	private TextView titlecamera_day5;
	private TextView titlecamera_day6;
	/**
	 * Weekday index 0 to 6 currently on screen; it is also the bit position changed by the row
	 * toggle and the whole-day switch.
	 */
	private int nowday = 0;

	private ProgressDialog progressDialog;
	// 4-byte header, 48 half-hour slots, trailer; 64 bytes are sent to the device
	private byte[] recordtime = new byte[64];
	/**
	 * Stays null when no entry in the shared device list matches the extras; the delayed fetch and
	 * the resume fetch check for null before using it.
	 */
	private DeviceInfo mDeviceInfo = null;
	final int ResultIndex = 24;
	final int dataheadlength = AVIOCTRLDEFs.SMsgAVIoctrlAlarmZoneInfoStruct.AlarmZoneInfoStructSize() + 20;

	/**
	 * One flag shared by all days: true means the next press of the switch clears the current day,
	 * false means it sets it.
	 */
	private boolean setAllenable = true;
	/**
	 * Lets onResume skip its fetch once, because onCreate has already posted a delayed one.
	 */
	private boolean firstResume = true;
	private ImageView right_image;
	/**
	 * Overwritten from the "mRecordType" extra, which Bundle.getInt returns as 0 when the key is
	 * absent.
	 */
	int mRecordType = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Filling with -1 sets every bit, so until the device answers, all 48 slots show as
		// enabled on all seven days.
		Arrays.fill(recordtime, (byte) - 1);
		setContentView(R.layout.mylayout_m20210508_timezone_view);
		initView();
		RecordTimeSettingItemList = new ArrayList<RecordTimeSettingItem>();
		RecordTimeSettingItemList.clear();
		adapter = new RecordTimeListAdapter(MyActivityMix_RecodeTimeListInIpcActivity.this, null,
				RecordTimeSettingItemList);
		adapter.setActivity(this);
		mListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Runs after the adapter exists because the reply callback rebuilds the list through it.
		getDataFromFather();
	}

	@Override
	protected void onResume() {
		Log.i("IOTCamera", " >>>>>>>>>>>>>onResume");
		RecordTimeSettingItemList.clear();
		adapter.notifyDataSetChanged();
		// The spinner stays up until a reply arrives or a day is redrawn, since both paths dismiss
		// it.
		showDialog();
		// The first resume relies on the delayed fetch posted from onCreate.
		if (!firstResume && mDeviceInfo != null) {
			// Registers again before fetching so the reply is delivered to this instance.
			CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
			CPPPPIPCChannelManagement.getInstance().GetRecordTimeParam(mDeviceInfo.UID, mRecordType);
		}
		firstResume = false;
		super.onResume();
	}

	public void showDialog() {
		// A new dialog is created on each call; the field keeps only the newest, and that is the
		// one later dismiss calls close.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		String loadString = getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao).toString();
		progressDialog.setMessage(loadString);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

	}

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
		title.setText(getResources().getString(R.string.MyCameraStringMix_LuXiangShiJianSheZhi));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);

		rightIco = (ImageView) findViewById(R.id.right_image2);
		rightIco.setImageResource(R.drawable.image_findmycamera_selector_refresh_img);
		rightIco.setVisibility(View.VISIBLE);

		right_image = (ImageView) findViewById(R.id.right_image);
		// The switch icon has two variants chosen by UIFuntionUtil.isAnenda(); the off state uses
		// a single drawable.
		if (UIFuntionUtil.isAnenda()) {
			right_image.setImageResource(R.drawable.image_findmycamera_setting_switch_on2);
		} else {
			right_image.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		}

		right_image.setVisibility(View.VISIBLE);

		findViewById(R.id.left_ll).setOnClickListener(this);
		rightIco.setOnClickListener(this);
		right_image.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.lstTimezoneList);
		titlecamera_day0 = (TextView) findViewById(R.id.camera_day0);
		titlecamera_day1 = (TextView) findViewById(R.id.camera_day1);
		titlecamera_day2 = (TextView) findViewById(R.id.camera_day2);
		titlecamera_day3 = (TextView) findViewById(R.id.camera_day3);
		titlecamera_day4 = (TextView) findViewById(R.id.camera_day4);
		titlecamera_day5 = (TextView) findViewById(R.id.camera_day5);
		titlecamera_day6 = (TextView) findViewById(R.id.camera_day6);
		titlecamera_day0.setOnClickListener(this);
		titlecamera_day1.setOnClickListener(this);
		titlecamera_day2.setOnClickListener(this);
		titlecamera_day3.setOnClickListener(this);
		titlecamera_day4.setOnClickListener(this);
		titlecamera_day5.setOnClickListener(this);
		titlecamera_day6.setOnClickListener(this);
		mListprogressBar = (ProgressBar) findViewById(R.id.ListprogressBar);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Refresh: the list is emptied now and refilled for nowday when
		// CallBack_GetRecordTimeWeekResult runs.
		case R.id.right_image2:
			showDialog();
			CPPPPIPCChannelManagement.getInstance().GetRecordTimeParam(mDeviceInfo.UID, mRecordType);
			RecordTimeSettingItemList.clear();
			adapter.notifyDataSetChanged();
			break;
		case R.id.left_ll:
			// Clearing the device before finish means no later click path here can send to it.
			mDeviceInfo = null;
			finish();
			break;
		// Each weekday tab clears first because showDayRecordState only appends its 48 rows.
		case R.id.camera_day0:
			RecordTimeSettingItemList.clear();
			adapter.notifyDataSetChanged();
			showDayRecordState(0);
			break;
		case R.id.camera_day1:
			RecordTimeSettingItemList.clear();
			adapter.notifyDataSetChanged();
			showDayRecordState(1);				
			break;
		case R.id.camera_day2:
			RecordTimeSettingItemList.clear();
			adapter.notifyDataSetChanged();			
			showDayRecordState(2);
			break;
		case R.id.camera_day3:
			RecordTimeSettingItemList.clear();
			adapter.notifyDataSetChanged();			
			showDayRecordState(3);
			break;
		case R.id.camera_day4:
			RecordTimeSettingItemList.clear();
			adapter.notifyDataSetChanged();			
			showDayRecordState(4);			
			break;
		case R.id.camera_day5:
			RecordTimeSettingItemList.clear();
			adapter.notifyDataSetChanged();			
			showDayRecordState(5);			
			break;
		case R.id.camera_day6:
			RecordTimeSettingItemList.clear();
			adapter.notifyDataSetChanged();
			showDayRecordState(6);
			break;
		// Whole-day switch: it changes the current day's bit in all 48 slot bytes, redraws, and
		// sends at once.
		case R.id.right_image:
			RecordTimeSettingItemList.clear();
			adapter.notifyDataSetChanged();
			setTextShow(nowday);
			int dayvalue = nowday;
			if (!setAllenable) {// 选择全选
				if (UIFuntionUtil.isAnenda()) {
				     right_image.setImageResource(R.drawable.image_findmycamera_setting_switch_on2);
				} else {
				     right_image.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
				}				

				// The OR sets the day bit. For example, with day 3 the mask is 0x08, so a slot
				// byte of 0x01 becomes 0x09.
				for (int i = 0; i < 48; i++) {
					recordtime[4 + i] = (byte) ((((byte) (0x0FF & (1 << dayvalue))) | recordtime[4 + i]) & 0xFF);
				}
			} else {// 全不选
				right_image.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
				// The AND with the inverted mask clears the day bit. For example, with day 2 the
				// mask is 0xFB, so 0xFF becomes 0xFB and the other days stay unchanged.
				for (int i = 0; i < 48; i++) {
					recordtime[4 + i] = (byte) ((((byte) (0x0FF & ~(1 << dayvalue))) & recordtime[4 + i]) & 0xFF);
				}
			}
			setAllenable = !setAllenable;
			// The rows are rebuilt the same way as in showDayRecordState, reading the buffer just
			// changed.
			for (int i = 0; i < 48; i++) {
				RecordTimeSettingItem mItem = new RecordTimeSettingItem();
				String timeItemString = secToTime((i * 30 * 60)) + " ~ " + secToTime(((i + 1) * 30 * 60));
				mItem.setName(timeItemString);
				boolean is_ena = (((recordtime[i + 4] & 0xFF) >> dayvalue) & 1) == 1;
				mItem.setIs_enable(is_ena);
				RecordTimeSettingItemList.add(mItem);
			}
			// The whole 64-byte buffer is sent, header and trailer included; this screen handles
			// no reply to the set.
			CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDeviceInfo.UID, recordtime, 64);
			if ((progressDialog != null) && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	public void showDel(AVIOCTRLDEFs.SMsgAVIoctrlAlarmZoneInfoStruct mBean) {
		AlarmBeanthis = mBean;
	}

	public void showEdit(AVIOCTRLDEFs.SMsgAVIoctrlAlarmZoneInfoStruct mBean) {
		AlarmBeanthis = mBean;
	}

	public void showLiandong(AVIOCTRLDEFs.SMsgAVIoctrlAlarmZoneInfoStruct mBean) {

	}

	/**
	 * Reads the extras, finds the device whose UUID and UID both match case-insensitively, and
	 * schedules the first fetch.
	 */
	private void getDataFromFather() {
		Intent intent = getIntent();
		Bundle bl = intent.getExtras();
		String FatherActivityString = bl.getString("dev_uuid");
		String dev_uid = bl.getString("dev_uid");
		mRecordType = bl.getInt("mRecordType");
		for (DeviceInfo mDeviceInfo01 : MainCameraFragment.DeviceList) {
			if (FatherActivityString.equalsIgnoreCase(mDeviceInfo01.UUID)
					&& dev_uid.equalsIgnoreCase(mDeviceInfo01.UID)) {
				mDeviceInfo = mDeviceInfo01;
				break;
			}
		}
		// Registration happens before the fetch is posted, so the reply cannot arrive while no
		// receiver is set.
		CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
		// The first request is sent 500 ms after onCreate; if no device matched, nothing is
		// requested.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
                if (mDeviceInfo != null) {
                    CPPPPIPCChannelManagement.getInstance().GetRecordTimeParam(mDeviceInfo.UID, mRecordType);
                }
			}
		}, 500);
	}

	/**
	 * Used here only to post the delayed fetch; handleMessage reads the bundle but does nothing
	 * with it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle b = msg.getData();
			String requestDevice = b.getString("requestDevice");
			byte[] bt = b.getByteArray("data");
			super.handleMessage(msg);

		};
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Drops the handler reference before finishing.
			handler = null;
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("IOTCamera", "public>>>>>>>>>>>>>onDestroy");
		if (mDeviceInfo != null) {
			mDeviceInfo = null;
		}
	}

	/**
	 * Empty: this screen ignores the device capability report.
	 */
	@Override
	public void CallBackCameraAdvanceInfo(String uid, String mManageIP, String mManageIP2,
										  int mVideoStandardTypeSetting, int mFindNVRVersion, int mAddUserDevPassword, int flag_RecorderCapability,
										  int flag_SDCardCapability, int flag_GpioCountCapability, int flag_AlarmMessageCapability,
										  int flag_WifiCapability, int flag_AlarmCapability, int flag_TimeZoneCapability,
										  int flag_SensorPresetPointCapability, int flag_AlarmZoneCapability, int flag_RecordTypeCapability,
										  int flag_DevicePasswordProtectionCapability, int flag_SDCardFileStructure,
										  int flag_OSDFunctionCapability, int flag_EMailCapability, int flag_VideoBlindCapability,
										  int flag_MultiStreamCapability, int flag_DeviceupgradePasswordProtection,
										  int CameraAngleCapability, int ExternAlarmModeCapability, int SoundSensitivtyCapability,
										  int FlashLightCapability, int audioCapability, int lightCapability, byte[] other, String Subproduct,
										  String hardversion, String softversion, String sdcard, String MAC, int recordStreamCapability) {

	}

	@Override
	public void CallBack_CameraCapabilityInfo(String deviceUUID, String versionName, String networkVersion,
			int mSerialNumber, int mvideostandard, int mRecordType, int cameraType, int cameraAngle, int humanDetect,
			int mAlarm, int mCloudPlatForm, int mH264H265, int mSupportVendor, int ftpSupport, int pushSupport,
			int mWhiteAlarm, int mDoubleScreen, int mFishEye, int mPano, int m433, int mMicroWave, int mSound,
			int mBattery, int mAudio, int mFlashLight, int iWhiteLight, int iWhite, int motion,
			int mBigDataVideoAlarm, int extraCapability) {

	}

	@Override
	public void callBack_PushEventData(String uid, byte[] registerID, int mPhoneType, int versionProgram,
			int languageDefault, int TimeZoneDefault, int devicecapability, int alarmCapability, int icVersion,
			int cloudPlatform) {

	}

	@Override
	public void callBack433Data(String uid, byte[] registerID, int mPhoneType, int versionProgram, int languageDefault,
			int TimeZoneDefault, int devicecapability, int alarmCapability, int icVersion) {

	}

	@Override
	public void CallBack_SetFormatSDParamCallback(String deviceUUID, int result, int mpanoraIndex) {

	}

	@Override
	public void CallBack_SetMICParamCallback(String deviceUUID, int result, int mpanoraIndex) {

	}

	@Override
	public void CallBack_SetTimeZoneParamCallback(String deviceUUID, int result, int mpanoraIndex) {

	}

	@Override
	public void CallBack_SetPIRParamCallback(String deviceUUID, int result, int mpanoraIndex) {

	}

	@Override
	public void CallBack_SetIRParamCallback(String deviceUUID, int result, int mpanoraIndex) {

	}

	@Override
	public void CallBack_SetIRLedParamCallback(String deviceUUID, int result, int mpanoraIndex) {

	}

	@Override
	public void CallBack_SetRecordTypeParamCallback(String deviceUUID, int result, int mpanoraIndex) {

	}

	/**
	 * Delivers the device's schedule bytes; all of its work is posted to the UI thread because it
	 * touches views and the adapter list.
	 */
	@Override
	public void CallBack_GetRecordTimeWeekResult(String requestDevice, final byte[] bt, int week) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The spinner is dismissed even when the reply is too short to use.
				if ((progressDialog != null) && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				LogHelper.v("deviceinfo", "111bt.length =" + bt.length);
				// A reply shorter than 42 bytes is logged and discarded, and the previous buffer
				// stays in place.
				if (bt.length < 42) {
					LogHelper.v("deviceinfo", "bt.length =" + bt.length);
					return;
				}
				// The received array becomes the working buffer, so later toggles edit it and
				// SetRecordTimeParam sends it.
				recordtime = bt;
				// Redraws the day already selected rather than resetting to day 0.
				showDayRecordState(nowday);
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void CallBack_SetSensorAddPreset(boolean add_success) {

	}

	@Override
	public void CallBack_DelSensorToPreset(boolean del_success) {

	}

	@Override
	public void CallBack_ProcessEventSensorReport(String requestDevice, final byte[] bt, int sensorType,
			int isArmingMode, int sensorNo, int alarmType, int countdown_time, int alarmSoundControl,
			int AlarmLightControl) {

	}

	@Override
	public void CallBack_SetSpeakParamCallback(String deviceUUID, int result, int mpanoraIndex) {

	}

	/**
	 * 显示不同星期的设置
	 */
	private void setTextShow(int d) {
		// Puts all seven tabs back to white background and black text before one tab is
		// highlighted.
		for (int i = 0; i < 7; i++) {
			titlecamera_day0.setBackgroundColor(Color.WHITE);
			titlecamera_day1.setBackgroundColor(Color.WHITE);
			titlecamera_day2.setBackgroundColor(Color.WHITE);
			titlecamera_day3.setBackgroundColor(Color.WHITE);
			titlecamera_day4.setBackgroundColor(Color.WHITE);
			titlecamera_day5.setBackgroundColor(Color.WHITE);
			titlecamera_day6.setBackgroundColor(Color.WHITE);
			titlecamera_day0.setTextColor(getResources().getColor(R.color.black));
			titlecamera_day1.setTextColor(getResources().getColor(R.color.black));
			titlecamera_day2.setTextColor(getResources().getColor(R.color.black));
			titlecamera_day3.setTextColor(getResources().getColor(R.color.black));
			titlecamera_day4.setTextColor(getResources().getColor(R.color.black));
			titlecamera_day5.setTextColor(getResources().getColor(R.color.black));
			titlecamera_day6.setTextColor(getResources().getColor(R.color.black));
		}

		// Only the tab for d gets white text on the blue background; a d outside 0 to 6 leaves no
		// tab highlighted.
		switch (d) {
		case 0:
			titlecamera_day0.setTextColor(getResources().getColor(R.color.white));
			titlecamera_day0.setBackgroundColor(getResources().getColor(R.color.blue_lightff));
			break;
		case 1:
			titlecamera_day1.setTextColor(getResources().getColor(R.color.white));
			titlecamera_day1.setBackgroundColor(getResources().getColor(R.color.blue_lightff));
			break;
		case 2:
			titlecamera_day2.setTextColor(getResources().getColor(R.color.white));
			titlecamera_day2.setBackgroundColor(getResources().getColor(R.color.blue_lightff));
			break;
		case 3:
			titlecamera_day3.setTextColor(getResources().getColor(R.color.white));
			titlecamera_day3.setBackgroundColor(getResources().getColor(R.color.blue_lightff));
			break;
		case 4:
			titlecamera_day4.setTextColor(getResources().getColor(R.color.white));
			titlecamera_day4.setBackgroundColor(getResources().getColor(R.color.blue_lightff));
			break;
		case 5:
			titlecamera_day5.setTextColor(getResources().getColor(R.color.white));
			titlecamera_day5.setBackgroundColor(getResources().getColor(R.color.blue_lightff));
			break;
		case 6:
			titlecamera_day6.setTextColor(getResources().getColor(R.color.white));
			titlecamera_day6.setBackgroundColor(getResources().getColor(R.color.blue_lightff));
			break;

		default:
			break;
		}
	}

	/**
	 * 显示对应的日录像状态
	 */
	private void showDayRecordState(int d) {
		// Appends rows for day d, so callers must clear the list first or the rows appear twice.
		if (recordtime == null || adapter == null || RecordTimeSettingItemList == null) {
			return;
		}
		// Recording d here makes later row toggles and the whole-day switch act on this day.
		nowday = d;
		setTextShow(d);
		// Row i covers i*1800 to (i+1)*1800 seconds. For example, i=3 gives "01:30 ~ 02:00" and
		// i=47 gives "23:30 ~ 24:00".
		for (int i = 0; i < 48; i++) {
			RecordTimeSettingItem mItem = new RecordTimeSettingItem();
			String timeItemString = secToTime((i * 30 * 60)) + " ~ " + secToTime(((i + 1) * 30 * 60));
			mItem.setName(timeItemString);
			// Masking with 0xFF reads the byte as unsigned, then bit d is tested. For example,
			// 0xFB on day 2 gives 0, which means disabled.
			boolean is_ena = (((recordtime[i + 4] & 0xFF) >> d) & 1) == 1;
			mItem.setIs_enable(is_ena);
			RecordTimeSettingItemList.add(mItem);
		}
		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void CallBack_SetVideoModeParamCallback(String deviceUUID, int result, int mpanoraIndex) {

	}

	/**
	 * Formats seconds as HH:MM; seconds are dropped. For example, 5400 gives minute 90, which
	 * becomes hour 1 and minute 30, so "01:30".
	 */
	public static String secToTime(int time) {
		String timeStr = null;
		int hour = 0;
		int minute = 0;
		int second = 0;
		// Zero or negative input returns "00:00 " with a trailing space, which is the start label
		// of the first row.
		if (time <= 0)
			return "00:00 ";
		else {
			minute = time / 60;
			// Under one hour the hour part is fixed at "00". For example, 1800 gives "00:30".
			if (minute < 60) {
				second = time % 60;
				timeStr = "00:" + unitFormat(minute);
			} else {
				hour = minute / 60;
				// More than 99 hours returns the fixed text "00:00:00" instead of a time.
				if (hour > 99)
					return "00:00:00";
				minute = minute % 60;
				timeStr = unitFormat(hour) + ":" + unitFormat(minute);
			}
		}
		return timeStr;
	}

	/**
	 * Pads 0 to 9 with a leading zero. Values of 10 or more and negative values are returned as
	 * plain digits.
	 */
	public static String unitFormat(int i) {
		String retStr = null;
		if (i >= 0 && i < 10)
			retStr = "0" + Integer.toString(i);
		else
			retStr = "" + i;
		return retStr;
	}

	/**
	 * Changes the nowday bit of slot p (0 to 47) in the buffer, then sends the whole 64-byte
	 * buffer to the device.
	 */
	public void showChangeis_enable(final RecordTimeSettingItem recordTimeSettingItem, int p,
			final boolean is_enable) {
		adapter.notifyDataSetChanged();
		if (is_enable) {
			// The same set and clear masks as the whole-day switch, applied to a single slot byte
			// at offset 4+p.
			recordtime[4 + p] = (byte) ((((byte) (0x0FF & (1 << nowday))) | recordtime[4 + p]) & 0xFF);
		} else {
			recordtime[4 + p] = (byte) ((((byte) (0x0FF & (~(1 << nowday)))) & recordtime[4 + p]) & 0xFF);
		}
		// Logs two little-endian ints. Bytes 48 to 51 are the slot bytes for rows 44 to 47, and
		// bytes 52 to 55 follow the last slot.
		LogHelper.v("deviceinfo", "bt.52 =" + Packet.byteArrayToInt_Little(recordtime, 52) + "   bt.48 ="
				+ Packet.byteArrayToInt_Little(recordtime, 48));
		CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDeviceInfo.UID, recordtime, 64);
	}

	@Override
	public void CallBack_SetOSDItemParamCallback(String deviceUUID, int result, int mpanoraIndex) {

	}

	@Override
	public void getWifiState(String deviceUUID, int netLinkStatus, int netIsUse) {

	}

	@Override
	public void CallBackGetWIFIList(String requestDevice, byte[] data, int max_wifi) {
	}

	@Override
	public void CallBack_SetAlarmModeParamCallback(String deviceUUID, int result, int mpanoraIndex) {

	}

	@Override
	public void CallBack_SetEnvironmentModeParamCallback(String deviceUUID, int result, int mpanoraIndex) {

	}

	@Override
	public void CallBack_SetNewPasswordParamCallback(String deviceUUID, int result, int mpanoraIndex) {

	}

	@Override
	public void callBackIpcAllConfiguration(boolean online) {

	}

	@Override
	public void callBackGetNvrDiskInfo(List<NvrDiskInfo> diskList) {

	}

	@Override
	public void getNvrDeviceInfoCallback(String requestDevice, final String data_str, String ioctl_type,
			String devcie_type, String version_program, String Files_verssion, String Lan_Mode, byte[] vDate) {

	}

	@Override
	public void CallBack_SetMotiondetectParamCallback(String deviceUUID, int result, int mpanoraIndex) {

	}

	@Override
	public void CallBack_Get_Updatefileinfo(String uid, UpdateType update) {

	}

}
