/*
 * Shows and edits one device's weekly recording schedule as 48 half-hour rows per day. On create
 * it reads the device UID and channel from the intent extras and resolves the device or NVR child
 * from the shared device list. It then registers itself for bridge callbacks and requests the
 * schedule after 500 ms. The reply arrives in CallBack_GetRecordTimeWeekResult and is kept as the
 * raw byte array recordtime; byte 4+i holds slot i, and bit d of that byte is the switch for day
 * d. Day tabs rebuild the list from that array, while the all-day switch and single-row changes
 * (showChangeis_enable) change bits and send the whole array back.
 */
package com.sylato;

import android.app.ProgressDialog;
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
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.RecordTimeSettingItem;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.LogHelper;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.RecordTimeListAdapter;

public class MyActivityMix_RecodeTimeListActivity extends BaseActivity implements View.OnClickListener,
		BridgeService.CallBack_GSetSystemParmCallbackResult {

	private ImageView back;
	private TextView title;
	private ImageView rightIco;
	private ProgressBar mListprogressBar;
	private ListView mListView;
	/**
	 * Backing list for the adapter. It is cleared and refilled in place and never replaced, so the
	 * adapter keeps showing this same list.
	 */
	private List<RecordTimeSettingItem> RecordTimeSettingItemList;
	RecordTimeListAdapter adapter;
	private ProgressDialog progressDialog;
	private TextView titlecamera_day0;
	private TextView titlecamera_day1;
	private TextView titlecamera_day2;
	private TextView titlecamera_day3;
	private TextView titlecamera_day4;
	private TextView titlecamera_day5;
	private TextView titlecamera_day6;
	/**
	 * Raw schedule bytes from the last device reply. It is null until a reply of at least 42 bytes
	 * arrives, and every edit writes into this array before it is sent.
	 */
	private byte[] recordtime;
	/**
	 * Day index 0–6 whose tab is highlighted and whose bit is read and written. It starts at 0.
	 */
	private int nowday = 0;
	/**
	 * Device used by every get and set call. It is set by getDataFromFather and cleared on back
	 * navigation and in onDestroy.
	 */
	private DeviceInfo mDeviceInfo = null;
	final int ResultIndex = 24;
	final int dataheadlength = AVIOCTRLDEFs.SMsgAVIoctrlAlarmZoneInfoStruct.AlarmZoneInfoStructSize() + 4 + 4 * 4;
	private ImageView right_image;
	/**
	 * State of the all-day switch, kept apart from the data. It starts true to match the on icon
	 * set in initView and flips on each press.
	 */
	private boolean setAllenable = true;
	/**
	 * Channel passed with every get and set call. It is -1 when the intent carries none.
	 */
	int mNvrChannel ;
	private int nvrConversionChannel;
	/**
	 * Record type passed to GetRecordTimeParam. It is overwritten from the extras, and getInt
	 * gives 0 when the key is absent.
	 */
	int mRecordType = 1;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_timezone_view);

		initView();

		// The list must exist before the adapter is built and before getDataFromFather schedules
		// the first request, whose reply fills it.
		RecordTimeSettingItemList = new ArrayList<RecordTimeSettingItem>();
		RecordTimeSettingItemList.clear();
		adapter = new RecordTimeListAdapter(this, this, RecordTimeSettingItemList);
		mListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		getDataFromFather();

	}

	@Override
	protected void onResume() {

		Log.i("IOTCamera", " >>>>>>>>>>>>>onResume");
		// On the first resume recordtime is still null, so no request is sent here. The delayed
		// request from getDataFromFather covers that case, and its reply dismisses the dialog
		// shown next.
		RecordTimeSettingItemList.clear();
		adapter.notifyDataSetChanged();
		showDialog();
		if (recordtime != null && mDeviceInfo != null) {
			CPPPPChannelManagement.getInstance().GetRecordTimeParam(mDeviceInfo.UID, mRecordType, mNvrChannel);
		}

		super.onResume();
	}


	/**
	 * Builds a new spinner dialog on each call and stores it in progressDialog. The reply handler,
	 * showDayRecordState or the all-day switch dismiss it.
	 */
	public void showDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 风格
		progressDialog.setMessage(getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao).toString());
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	/**
	 * Looks up the views and makes this activity the click listener for back, refresh, the all-day
	 * switch and the seven day tabs. The title id comes from the library's resource class.
	 */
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
		right_image.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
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

		// Each day tab clears the list first, because showDayRecordState appends rows. If no reply
		// has arrived yet, the list stays empty.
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
		// The all-day switch sets or clears the current day's bit in all 48 slot bytes and leaves
		// other days' bits alone. Example with nowday 3: the mask 1<<3 is 0x08, so switching on
		// turns byte 0x05 into 0x0D, and switching off turns 0x0D back into 0x05.
		case R.id.right_image:// 全日开关
			if (recordtime == null) {
				break;
			}
			RecordTimeSettingItemList.clear();
			adapter.notifyDataSetChanged();
			setTextShow(nowday);
			// When setAllenable is true, the next press turns the day off. When it is false, the
			// press turns the day on.
			if (!setAllenable) {
				right_image.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
				for (int i = 0; i < 48; i++) {
					recordtime[4 + i] |= (byte) ((1 << nowday) & 0xFF);

				}

			} else {
				right_image.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
				for (int i = 0; i < 48; i++) {
					recordtime[4 + i] &= (byte) (~(1 << nowday) & 0xFF);

				}

			}

			setAllenable = !setAllenable;
			// Rebuilds the rows from the updated bytes, as showDayRecordState does, so the list
			// matches what is sent.
			for (int i = 0; i < 48; i++) {

				RecordTimeSettingItem item = new RecordTimeSettingItem();
				item.setName(secToTime(i * 30 * 60) + " ~ " + secToTime((i + 1) * 30 * 60));
				item.setIs_enable((((recordtime[4 + i] & 0xff) >> nowday) & 0x01) == 1);
				RecordTimeSettingItemList.add(item);
			}
			// Sends the whole array with 64 as its length. mDeviceInfo must be non-null at this
			// point.
			CPPPPChannelManagement.getInstance().SetRecordTimeParam(mDeviceInfo.UID, recordtime, 64, mNvrChannel);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();

			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.left_ll:
			mDeviceInfo = null;
			finish();
			break;
		// Refresh asks the device again. The list is emptied now and refilled when
		// CallBack_GetRecordTimeWeekResult arrives.
		case R.id.right_image2:
			if (mDeviceInfo == null) {
				break;
			}
			showDialog();
			CPPPPChannelManagement.getInstance().GetRecordTimeParam(mDeviceInfo.UID, mRecordType, mNvrChannel);
			RecordTimeSettingItemList.clear();
			adapter.notifyDataSetChanged();
			break;

		}
	}

	AVIOCTRLDEFs.SMsgAVIoctrlAlarmZoneInfoStruct AlarmBeanthis;

	/**
	 * Only stores the given bean in AlarmBeanthis, and showEdit does the same.
	 */
	public void showDel(AVIOCTRLDEFs.SMsgAVIoctrlAlarmZoneInfoStruct AlarmBean) {

		AlarmBeanthis = AlarmBean;

	}

	public void showEdit(AVIOCTRLDEFs.SMsgAVIoctrlAlarmZoneInfoStruct AlarmBean) {

		AlarmBeanthis = AlarmBean;

	}

	public void showLiandong(AVIOCTRLDEFs.SMsgAVIoctrlAlarmZoneInfoStruct AlarmBean) {

	}

	/**
	 * Resolves the device to address from the intent extras. The dev_uid extra must be present,
	 * since it is compared with equalsIgnoreCase against each entry of the shared device list.
	 * When the match has a non-empty NVR list and a channel of 0 or more, a child is chosen by
	 * channel. Otherwise the matched device itself is used.
	 */
	private void getDataFromFather() {
		Bundle extras = getIntent().getExtras();
		extras.getString("dev_uuid");
		String device_uid = extras.getString("dev_uid");
		mRecordType= extras.getInt("mRecordType");
		mNvrChannel = extras.getInt("nvrChannel", -1);
		nvrConversionChannel = extras.getInt("nvrConversionChannel", -1);

		for (DeviceInfo info : MainCameraFragment.DeviceList) {
			if (device_uid.equalsIgnoreCase(info.UID)) {
				List<DeviceInfo> nvrList = info.getNvrList();
				if (nvrList != null && nvrList.size() > 0 && mNvrChannel >= 0) {
					int targetChannel = mNvrChannel;
					int conversionChannel = nvrConversionChannel;
					for (int i = 0; i < nvrList.size(); i++) {
						// targetChannel depends only on the two extras. Example: nvrChannel 2 with
						// nvrConversionChannel 5 selects the child on channel 5, and
						// nvrConversionChannel -1 or 2 selects channel 2.
						if (conversionChannel != -1 && conversionChannel != targetChannel) {
							targetChannel = conversionChannel;
						}
						if(nvrList.get(i).getiChannel()==targetChannel){
							mDeviceInfo = nvrList.get(i);
							break;
						}
					}
				} else {
					mDeviceInfo = info;
				}
				break;
			}
		}

		// Registers before the delayed request so that the reply is routed to this activity.
		CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// If no device or NVR child matched, mDeviceInfo is null and nothing is requested.
				if (mDeviceInfo != null) {
					CPPPPChannelManagement.getInstance().GetRecordTimeParam(mDeviceInfo.UID, mRecordType, mNvrChannel);
				}
				
			}
		}, 500);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Clears the handler field before finishing. The key event is still passed on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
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
	 * Posts its work with runOnUiThread because it touches the dialog and the list. It dismisses
	 * the dialog and ignores replies shorter than 42 bytes. Otherwise it replaces recordtime with
	 * the received array and redraws the last shown day. The list is not cleared here; the paths
	 * that request a reply clear it beforehand.
	 */
	@Override
	public void CallBack_GetRecordTimeWeekResult(String did, final byte[] bt, int size) {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();

				}
				LogHelper.v("deviceinfo", "111bt.length =" + bt.length);
				if (bt.length < 42) {
					LogHelper.v("deviceinfo", "bt.length =" + bt.length);
					return;
				} else {
					recordtime = bt;
			
				}
				showDayRecordState(nowday);
				adapter.notifyDataSetChanged();

			}
		});

	}

	/**
	 * Resets all seven tabs to a white background and highlights the tab for day. Values outside
	 * 0–6 leave no tab highlighted.
	 */
	private void setTextShow(int day) {

		for (int i = 0; i < 7; i++) {
			titlecamera_day0.setBackgroundColor(Color.WHITE);
			titlecamera_day1.setBackgroundColor(Color.WHITE);
			titlecamera_day2.setBackgroundColor(Color.WHITE);
			titlecamera_day3.setBackgroundColor(Color.WHITE);
			titlecamera_day4.setBackgroundColor(Color.WHITE);
			titlecamera_day5.setBackgroundColor(Color.WHITE);
			titlecamera_day6.setBackgroundColor(Color.WHITE);
			titlecamera_day0.setTextColor(R.color.black);
			titlecamera_day1.setTextColor(R.color.black);
			titlecamera_day2.setTextColor(R.color.black);
			titlecamera_day3.setTextColor(R.color.black);
			titlecamera_day4.setTextColor(R.color.black);
			titlecamera_day5.setTextColor(R.color.black);
			titlecamera_day6.setTextColor(R.color.black);
		}

		switch (day) {
		case 0:
			titlecamera_day0.setTextColor(R.color.white);
			titlecamera_day0.setBackgroundColor(getResources().getColor(R.color.blue_lightff));
			break;
		case 1:
			titlecamera_day1.setTextColor(R.color.white);
			titlecamera_day1.setBackgroundColor(getResources().getColor(R.color.blue_lightff));
			break;
		case 2:
			titlecamera_day2.setTextColor(R.color.white);
			titlecamera_day2.setBackgroundColor(getResources().getColor(R.color.blue_lightff));
			break;
		case 3:
			titlecamera_day3.setTextColor(R.color.white);
			titlecamera_day3.setBackgroundColor(getResources().getColor(R.color.blue_lightff));
			break;
		case 4:
			titlecamera_day4.setTextColor(R.color.white);
			titlecamera_day4.setBackgroundColor(getResources().getColor(R.color.blue_lightff));
			break;
		case 5:
			titlecamera_day5.setTextColor(R.color.white);
			titlecamera_day5.setBackgroundColor(getResources().getColor(R.color.blue_lightff));
			break;
		case 6:
			titlecamera_day6.setTextColor(R.color.white);
			titlecamera_day6.setBackgroundColor(getResources().getColor(R.color.blue_lightff));
			break;
		}
	}

	/**
	 * Appends 48 rows to the shared list without clearing it, so every caller clears the list
	 * first. Does nothing until recordtime has been filled by a device reply.
	 */
	private void showDayRecordState(int day_num) {
		if (recordtime == null) {
			return;
		}
		LogHelper.v("deviceinfo", "111bt.length =" + recordtime.length);
		// Remembers the day so that later switch and row edits apply to the same bit.
		nowday = day_num;
		setTextShow(day_num);
		// 每天 48 个半小时段, 每段一个字节, 第 day_num 位为该天的开关
		for (int i = 0; i < 48; i++) {

			RecordTimeSettingItem item = new RecordTimeSettingItem();
			// Row i covers i*1800 to (i+1)*1800 seconds. i=3 gives "01:30 ~ 02:00" and i=47 gives
			// "23:30 ~ 24:00". Row 0 starts with "00:00 ", which carries a trailing space.
			item.setName(secToTime(i * 30 * 60) + " ~ " + secToTime((i + 1) * 30 * 60));
			// Example: for byte 0x0D and day 2, 0x0D >> 2 is 3 and 3 & 1 is 1, so the row is shown
			// as enabled.
			item.setIs_enable((((recordtime[4 + i] & 0xff) >> day_num) & 0x01) == 1);
			RecordTimeSettingItemList.add(item);
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Reads the requestDevice and data entries of each message without using them, then uses the
	 * default handling.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			bundle.getString("requestDevice");
			bundle.getByteArray("data");

			super.handleMessage(msg);

		}
	};

	/**
	 * Formats seconds as hours and minutes and drops the seconds. 0 or less returns "00:00 " with
	 * a trailing space. Under an hour gives "00:MM", so 1800 gives "00:30". Otherwise it gives
	 * "HH:MM", so 5400 gives "01:30" and 86400 gives "24:00". Above 99 hours it returns
	 * "00:00:00".
	 */
	public static String secToTime(int time) {
		{
			String timeStr = null;
			int hour = 0;
			int minute = 0;
			int second = 0;
			if (time <= 0) {
				return "00:00 ";

			} else {
				minute = time / 60;
				if (minute < 60) {
					second = time % 60;
					timeStr = "00:" + unitFormat(minute);
				} else {
					hour = minute / 60;
					if (hour > 99)
						return "00:00:00";
					minute = minute % 60;
					timeStr = unitFormat(hour) + ":" + unitFormat(minute);
				}
			}

			return timeStr;
		}
	}

	/**
	 * Pads 0–9 to two digits and returns other values unpadded. For example, 7 gives "07", 42
	 * gives "42" and -3 gives "-3".
	 */
	public static String unitFormat(int i) {
		String retStr = null;
		if (i >= 0 && i < 10)
			retStr = "0" + Integer.toString(i);
		else
			retStr = "" + i;
		return retStr + "";
	}

	/**
	 * Sets or clears the current day's bit for slot index (0–47, stored in byte 4+index) and sends
	 * the whole array at once, so each row change is a separate set call. recordtime and
	 * mDeviceInfo must both be non-null.
	 */
	public void showChangeis_enable(RecordTimeSettingItem mEntity, int index, boolean enable) {
		adapter.notifyDataSetChanged();
		if (enable) {
			recordtime[4 + index] |= (byte) ((1 << nowday) & 0xFF);
		} else {
			recordtime[4 + index] &= (byte) (~(1 << nowday) & 0xFF);
		}
		// Logs two little-endian ints at offsets 48 and 52. The first covers slot bytes 48–51,
		// which are slots 44–47, and the second the four bytes after the last slot.
		LogHelper.v("deviceinfo", "bt.52 =" + Packet.byteArrayToInt_Little(recordtime, 52) + "   bt.48 ="
				+ Packet.byteArrayToInt_Little(recordtime, 48));
		CPPPPChannelManagement.getInstance().SetRecordTimeParam(mDeviceInfo.UID, recordtime, 64, mNvrChannel);

	}

	/**
	 * The remaining bridge callbacks are required by the interface and left empty. This screen
	 * acts only on the record-time reply.
	 */
	@Override
	public void CallBack_SetRecordTypeParamCallback(String uid, int resultType, int result) {
		
	}

	@Override
	public void CallBack_SetAlarmModeParamCallback(String uid, int resultType, int result) {
		
	}

	@Override
	public void CallBack_SetSpeakParamCallback(String uid, int resultType, int result) {
	}

	@Override
	public void CallBack_SetMICParamCallback(String uid, int resultType, int result) {
	}

	@Override
	public void CallBack_SetOSDItemParamCallback(String uid, int resultType, int result) {
	}

	@Override
	public void CallBack_SetPIRParamCallback(String uid, int resultType, int result) {
	}

	@Override
	public void CallBack_SetMotiondetectParamCallback(String uid, int resultType, int result) {
	}

	@Override
	public void CallBack_SetEnvironmentModeParamCallback(String uid, int resultType, int result) {
	}

	@Override
	public void CallBack_SetIRParamCallback(String uid, int resultType, int result) {
	}

	@Override
	public void CallBack_SetIRLedParamCallback(String uid, int resultType, int result) {

	}

	@Override
	public void CallBack_SetTimeZoneParamCallback(String uid, int resultType, int result) {
	
	}

	@Override
	public void CallBack_SetVideoModeParamCallback(String uid, int resultType, int result) {
	}

	@Override
	public void CallBack_SetWifiParamCallback(String uid, int resultType, int result) {
	}

	@Override
	public void CallBackGetWIFIList(String uid, byte[] strWIFIList, int wifiCount) {

	}

	@Override
	public void CallBackCameraAdvanceInfo(String uid, String deviceInputAC, String punchMode, int pInputIsGPIO,
			int pGPIO_Trigger, int onOff, int interval, int motionDetectLevel, int pirLevel, int speakerFlag,
			int roll180Edegree, int mic, int tfCard, int borderInfoNumber, int environmentMode,
			int beginHour, int beginMinites, int durationHours, int durationMinute, int IsEnableSDCard, int sdCardID, int iRQuality,
			int pPreRecordMode, int pPreRecordTime, int pInputIsPir, int pPirTriggerIsUseAlarmIn, int pIsUseTimeRecord,
			int bytIsExistRfAlarm, int extraParam, byte[] RfAlarmDevicesXmlItem, String Software_Version_Now, String Software_Version_New,
			String Hardware_Version_Now, String Hardware_Version_New, String DeviceName, int DevId) {


	}

	@Override
	public void CallBack_CameraCapabilityInfo(String uid, String formatVersion, String canShowSimpleTypes, int presetNumber, int picWidth, int picHeight, int recodeHeight, int OSD, int canSimple, int factoryIRLed, int canAlarmNotice, int canAlarmRecord, int canCmdSdRecord, int canCmdSdDownload, int canAutoSdRecord, int canCmdLineMission, int canCmdLineMissionDB, int canCmdUserPrivilege, int canNPadModePadAndTrack, int canNPadModePadTrackAutomatic, int canAckPushFinishTransfer, int autoTriggerIsFalse, int canResetBySDCard, int renewType, int presetPTZCapability, int canWifiAPMode, int canMD, int canAlarmTimeZone, int areaMode, int extraParam) {
	}

	@Override
	public void CallBack_Get_Updatefileinfo(String result, UpdateType updateType) {
	}

	@Override
	public void CallBack_SetSensorAddPreset(boolean state) {

	}

	@Override
	public void CallBack_DelSensorToPreset(boolean state) {

	}

	@Override
	public void CallBack_ProcessEventSensorReport(String did, final byte[] devices, int SensorID, int MsgType,
			int AlarmChannel, int AlarmStatus, int AlarmTime, int AlarmBattary, int AlarmState) {
	}

	@Override
	public void getNvrDeviceInfoCallback(String did, String sw, String fw, String mac, String nickName,
			String deviceName, String longitude_latitude, byte[] snapshot_data) {
	}

	@Override
	public void getWifiState(String did, int result, int quality) {
	}

	@Override
	public void callBack433Data(String did, byte[] data433, int channel, int ID, int type, int status, int battery, int wzForce, int meterage) {
	}

	@Override
	public void callBack_PushEventData(String did, byte[] devices, int SensorID, int MsgType, int AlarmLedStatus, int AlarmParing, int AlarmChannel, int AlarmStatus, int AlarmTime, int AlarmBattary) {
		
	}

	@Override
	public void callBackIpcAllConfiguration(boolean isSupport) {
		
	}

	@Override
	public void callBackGetNvrDiskInfo(List<NvrDiskInfo> infoList) {
		
	}

	@Override
	public void CallBack_SetNewPasswordParamCallback(String uid, int resultType, int result) {

	}

	@Override
	public void CallBack_SetFormatSDParamCallback(String uid, int resultType, int result) {

	}

}
