/*
 * Shows a device's sensors in one of two modes, chosen by the "Activity" intent extra. In one mode
 * the user renames sensors, sets their linked preset and can clear the list. In the other it shows
 * which sensors are linked to one alarm zone, which arrives as a serialized extra. Replies arrive
 * as Messages whose bundle holds a byte array; the handler parses a return header, switches on
 * message what and then on command, and fills sensorList or the zone's link ids before refreshing
 * the adapters. showLiandong, showDel and showEdit record the chosen sensor in sersonBeanthis, and
 * onClick then acts on that sensor from the popup buttons.
 */
package com.sylato;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlAlarmZoneInfoStruct;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlSensorDataInfoStruct;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.LogHelper;
import com.wise.telravio7.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AlarmSersonListAdapter;
import kankan.wheel.widget.adapters.SettingSersonListAdapter;

public class MyActivityMix_SensorListActivity extends BaseActivity implements  AdapterView.OnItemClickListener,IRegisterIOTCListener, OnClickListener{
	private Button btn_cgq_quit;
	private ListView listviewSersonSelect;
	private PopupWindow popupWindow_group_x;
	private View popv_group_x;
	/**
	 * Mode key read from the "Activity" extra: the string "MyActivityMix_SensorListActivity"
	 * selects sensor management, and any other value selects the alarm-zone view. It is null until
	 * getDataFromFather runs.
	 */
	String StringActivity;
	SettingSersonListAdapter adapter;
	AlarmSersonListAdapter alarmadapter;
	/**
	 * Every sensor record parsed from replies, each carrying the save index taken from its reply
	 * header.
	 */
	private List<SMsgAVIoctrlSensorDataInfoStruct> sensorList;
	/**
	 * Sensors whose save index plus one appears among AlarmBean's link ids; shown on the main list
	 * in alarm-zone mode.
	 */
	private List<SMsgAVIoctrlSensorDataInfoStruct> AlarmsensorList;
	/**
	 * Alarm zone being edited; in alarm-zone mode it comes from the intent, in management mode a
	 * command 5 reply on what 8455 replaces it.
	 */
	SMsgAVIoctrlAlarmZoneInfoStruct AlarmBean;
	private ListView mListView;
	private ProgressBar mListprogressBar;
	private ProgressDialog progressDialog;
	/**
	 * Byte offset in a reply payload where the little-endian result int, or the struct body,
	 * starts after the return header.
	 */
	final int ResultIndex = 24;
	
	private Button date_clear;
	
	private PopupWindow popupWindow_group;
	private View popv_group;
	private Button btn_createsss,btn_cancelsss;
	private EditText editText_GroupName;
	private EditText editText_presGroupName;
	
	private PopupWindow popupWindow_group_d;
	private View popv_group_d;
	/**
	 * Sensor most recently chosen through showLiandong, showDel or showEdit; onClick and
	 * ChangeDelList act on it.
	 */
	private SMsgAVIoctrlSensorDataInfoStruct sersonBeanthis;

	private Button btn_createsss_d,btn_cancelsss_d;
	/**
	 * Created without a Looper, so it runs on the thread that built the activity. Each message
	 * must carry its payload under "data", or it is logged and dropped. Message what 8455 and 8451
	 * select two reply families, each switched again on the header's command, and an engFlag of 1
	 * marks a result reply whose int sits at ResultIndex.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			data.getString("requestDevice");
			byte[] payload = data.getByteArray("data");
			if (payload == null) {
				LogHelper.v("R", "--\u2589\u2589\u2589\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2589\u2589\u2589\u2588\u2588\u2588\u2588\u2588\u2588\u2588MyActivityMix_SensorListActivity get data var4 is null");
				return;
			}
			switch (msg.what) {
			case 8455:
				SMsgAVIoctrl_ReturnDataHead retData = new SMsgAVIoctrl_ReturnDataHead(payload);
				switch (retData.getCmd()) {
				// Command 0 removes the sensor held in sersonBeanthis from sensorList before any
				// result is logged.
				case 0:
					ChangeDelList();
					if (retData.getEngFlag() == 1) {
						int opretion = Packet.byteArrayToInt_Little(payload, ResultIndex);
						LogHelper.v("R", "MyActivityMix_SensorListActivity get cmd operation resrut = \t" + opretion);
					}
					break;
				case 1:
					if (retData.getEngFlag() == 1) {
						int opretion = Packet.byteArrayToInt_Little(payload, ResultIndex);
						LogHelper.v("R", "MyActivityMix_SensorListActivity get cmd operation resrut = \t" + opretion);
					}
					break;
				case 2:
					if (retData.getEngFlag() == 1) {
						int opretion = Packet.byteArrayToInt_Little(payload, ResultIndex);
						LogHelper.v("R", "MyActivityMix_SensorListActivity get cmd operation resrut = \t" + opretion);
						// A command 2 result ends the refresh spinner opened by showDialog in
						// getDataFromFather.
						if (progressDialog.isShowing()) {
							progressDialog.cancel();
						}
						adapter.notifyDataSetChanged();
					}
					break;
				case 3:
					if (retData.getEngFlag() == 1) {
						int opretion = Packet.byteArrayToInt_Little(payload, ResultIndex);
						LogHelper.v("R", "MyActivityMix_SensorListActivity get cmd operation resrut = \t" + opretion);
					}
					break;
				case 4:
					if (retData.getEngFlag() == 1) {
						int opretion = Packet.byteArrayToInt_Little(payload, ResultIndex);
						LogHelper.v("R", "MyActivityMix_SensorListActivity get cmd operation resrut = \t" + opretion);

					}
					break;
				case 5:
					if (retData.getEngFlag() == 1) {
						// Alarm-zone mode rebuilds the linked list from the zone's first
						// getAlarmSensorMaxNum link ids. Link ids are save index plus one, so id 3
						// matches the sensor with save index 2, while a zero entry looks for index
						// -1 and matches nothing.
						if (!StringActivity.equals("MyActivityMix_SensorListActivity")) {
							byte[] lins = AlarmBean.getLinkDeviceId();
							int id = AlarmBean.getAlarmSensorMaxNum();
							AlarmsensorList.clear();
							alarmadapter.notifyDataSetChanged();
							for (int i = 0; i < id; i++) {
								for (SMsgAVIoctrlSensorDataInfoStruct AlarmZoneData : sensorList) {
									if (AlarmZoneData.getSaveIndex() == (lins[i] - 1)) {
										AlarmsensorList.add(AlarmZoneData);
										alarmadapter.notifyDataSetChanged();
										break;
									}
								}
							}
						} else {
							// Management mode: the zone struct follows the header at ResultIndex;
							// it is copied out, given the header's save index and kept as
							// AlarmBean.
							byte[] AlarmZoneDataDST = new byte[SMsgAVIoctrlAlarmZoneInfoStruct
									.AlarmZoneInfoStructSize()];
							System.arraycopy(payload, ResultIndex, AlarmZoneDataDST, 0, AlarmZoneDataDST.length);
							SMsgAVIoctrlAlarmZoneInfoStruct mStruct = new SMsgAVIoctrlAlarmZoneInfoStruct(
									AlarmZoneDataDST);
							try {
								LogHelper.v("R", "MyActivityMix_SensorListActivity AlarmAreaData.getName() = "
										+ new String(mStruct.getName(), "UTF-8"));
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							mStruct.setSaveIndex(retData.getSaveIndex());
							AlarmBean = mStruct;
							mListprogressBar.setVisibility(View.GONE);
						}
					}

					break;

				default:
					break;
				}

				break;
			case 8451:
				// Same header layout as 8455; here commands 2 and 3 without engFlag carry sensor
				// records, and a command 2 result ends the refresh.
				SMsgAVIoctrl_ReturnDataHead AlarmretData = new SMsgAVIoctrl_ReturnDataHead(payload);
				switch (AlarmretData.getCmd()) {
				case 0:
					ChangeDelList();

					if (AlarmretData.getEngFlag() == 1) {
						int opretion = Packet.byteArrayToInt_Little(payload, ResultIndex);
						LogHelper.v("R", "MyActivityMix_SensorListActivity get cmd operation resrut = \t" + opretion);
					}

					break;
				case 1:
					if (AlarmretData.getEngFlag() == 1) {
						int opretion = Packet.byteArrayToInt_Little(payload, ResultIndex);
						LogHelper.v("R", "MyActivityMix_SensorListActivity get cmd operation resrut = \t" + opretion);
					}
					break;
				case 2:
					if (AlarmretData.getEngFlag() == 1) {
						if (progressDialog.isShowing()) {
							progressDialog.cancel();
						}
						mListprogressBar.setVisibility(View.GONE);
						// Alarm-zone mode rewrites the link ids from AlarmsensorList, clearing
						// first so sensors removed from that list drop out; save index 0 becomes
						// link id 1.
						if (!StringActivity.equals("MyActivityMix_SensorListActivity")) {
							
							AlarmBean.ClearLinkDeviceId();// 清零
							for (SMsgAVIoctrlSensorDataInfoStruct AlarmZoneData : AlarmsensorList) {
								byte st =(byte) (AlarmZoneData.getSaveIndex() + 1); 
								AlarmBean.setLinkDeviceId(st);
							}
						}
						adapter.notifyDataSetChanged();

					}else {
						// Not a result: the payload holds one 40-byte sensor record at
						// ResultIndex, appended to sensorList without the duplicate check used for
						// command 3.
						byte[] AlarmZoneDataDST = new byte[40];
						System.arraycopy(payload, ResultIndex, AlarmZoneDataDST, 0, AlarmZoneDataDST.length);
						SMsgAVIoctrlSensorDataInfoStruct AlarmZoneData = new SMsgAVIoctrlSensorDataInfoStruct(
								AlarmZoneDataDST);
						AlarmZoneData.setSaveIndex(AlarmretData.getSaveIndex());
						sensorList.add(AlarmZoneData);
						if (!StringActivity.equals("MyActivityMix_SensorListActivity")) {
							// 获取新增的 序号，去遍历已经关联的。如果有关联的就显示
							int addid = AlarmretData.getSaveIndex();
							boolean linke = AlarmListExist(addid + 1);
							if (linke) {
								AlarmsensorList.add(AlarmZoneData);
								alarmadapter.notifyDataSetChanged();
							}
						}
						adapter.notifyDataSetChanged();
						mListprogressBar.setVisibility(View.GONE); 
					}
					break;
				case 3:
					if (AlarmretData.getEngFlag() == 1) {
						int opretion = Packet.byteArrayToInt_Little(payload, ResultIndex);
						LogHelper.v("R", "get cmd operation resrut = \t" + opretion);
					}else{
						// Same 40-byte record layout as command 2, but a record whose save index
						// is already listed is dropped rather than updated.
						byte[] AlarmZoneDataDST = new byte[40];
						System.arraycopy(payload, ResultIndex, AlarmZoneDataDST, 0, AlarmZoneDataDST.length);
						SMsgAVIoctrlSensorDataInfoStruct AlarmZoneData = new SMsgAVIoctrlSensorDataInfoStruct(
								AlarmZoneDataDST);
						AlarmZoneData.setSaveIndex(AlarmretData.getSaveIndex());
					
						ChangeList(AlarmZoneData);
						adapter.notifyDataSetChanged();
						mListprogressBar.setVisibility(View.GONE); 
						
					}
					break;
				case 4:
					if (AlarmretData.getEngFlag() == 1) {
						int opretion = Packet.byteArrayToInt_Little(payload, ResultIndex);
						LogHelper.v("R", "MyActivityMix_SensorListActivity get cmd operation resrut = \t" + opretion);
					}
					break;
				case 5:
					AlarmretData.getEngFlag();
					break;

				default:
					break;
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

		// Adds the sensor unless one with the same save index is already listed.
		private void ChangeList(SMsgAVIoctrlSensorDataInfoStruct changebean) {
			boolean shoudadd = true;
			for (SMsgAVIoctrlSensorDataInfoStruct AlarmZoneData : sensorList) {
				if (AlarmZoneData.getSaveIndex() == changebean.getSaveIndex()) {
					shoudadd = false;
					break;
				}
			}
			if (shoudadd) {
				sensorList.add(changebean);
			}
		}

		// Removes the first sensor whose save index equals sersonBeanthis's; the break right after
		// remove ends the for-each, which would otherwise throw ConcurrentModificationException on
		// its next step.
		private void ChangeDelList() {
			for (SMsgAVIoctrlSensorDataInfoStruct AlarmZoneData : sensorList) {
				if (AlarmZoneData.getSaveIndex() == sersonBeanthis.getSaveIndex()) {
					sensorList.remove(AlarmZoneData);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		}

	};

	private DeviceInfo mDevice = null;
	private AdapterView.OnItemClickListener listViewOnItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		}
	};
	/**
	 * Set by the clear button so the shared confirmation popup empties the whole list; showDel
	 * resets it so the same popup handles one sensor.
	 */
	boolean date_clearall = false;

	/**
	 * setupView must run first because getDataFromFather sets adapters on mListView, and both
	 * lists must exist before the adapters wrap them.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.MyCameraStringMix_ChuanGanQiGuanLi);
		setupView();
		sensorList = new ArrayList<SMsgAVIoctrlSensorDataInfoStruct>();
		sensorList.clear();
		AlarmsensorList = new ArrayList<SMsgAVIoctrlSensorDataInfoStruct>();
		AlarmsensorList.clear();
		
		// This message carries no bundle payload, so handleMessage logs it and returns at its null
		// check.
		Message message = this.handler.obtainMessage();
		message.what = 1;
		this.handler.sendMessage(message);

		getDataFromFather();

	}

	/**
	 * Scans the zone's link ids for linkid cut to a byte; callers pass save index plus one, so the
	 * sensor with save index 4 counts as linked when a 5 is present.
	 */
	private boolean AlarmListExist(int linkid) {
		boolean linke = false;
		byte one = (byte) linkid;
		byte[] linkarray = AlarmBean.getLinkDeviceId();
		for (byte element : linkarray) {
			if (element == one) {
				linke = true; // 存在
				break;
			}
		}
		return linke;
	}
	
	
	/**
	 * Like AlarmListExist, but deletes the first matching link id through delLinkDeviceId at its
	 * array position i and reports whether one was found.
	 */
	private boolean DelAlarmListExist(int linkid) {
		boolean linke = false;
		byte one = (byte)linkid;
		byte[] linkarray = AlarmBean.getLinkDeviceId();
		int i = 0;
		for (byte element : linkarray){
			if (element ==  one){
				AlarmBean.delLinkDeviceId(i);
				linke = true; //存在
				break;
			}
			i++;
		}
		return linke;
	}
	
	
	
	/**
	 * Needs the "Activity", "dev_uuid" and "dev_uid" extras. mDevice becomes the DeviceList entry
	 * matching both ids ignoring case, or stays null. The mode string then picks the list wiring,
	 * and the dialog shown last stays up until a command 2 result on either reply family cancels
	 * it.
	 */
	private void getDataFromFather() {
		Intent startIntent = this.getIntent();
		Bundle extras = startIntent.getExtras();
		StringActivity = extras.getString("Activity");
		LogHelper.e("R", "var2.getString =" + StringActivity);
		String dev_uuid = extras.getString("dev_uuid");
		String dev_uid = extras.getString("dev_uid");
		for (DeviceInfo device : MainCameraFragment.DeviceList) {
			if (dev_uuid.equalsIgnoreCase(device.UUID)) {
				if (dev_uid.equalsIgnoreCase(device.UID)) {
					mDevice = device;
					break;
				}
			}
		}
		if (StringActivity.equals("MyActivityMix_SensorListActivity")) {
			adapter = new SettingSersonListAdapter(this.getApplicationContext(), this, sensorList);
			mListView.setAdapter(adapter);
			setTitle(R.string.MyCameraStringMix_ChuanGanQiGuanLi);
		} else {
			// Alarm-zone mode hides the bottom bar holding the clear button and wires both
			// adapters through initExitPopupWindow_Group_x.
			RelativeLayout RL_all = (RelativeLayout) findViewById(R.id.rlbottom);
			RL_all.setVisibility(View.GONE);
			setTitle(R.string.MyCameraStringMix_FangQuChuanGanQiGuanL);
			Intent intent = getIntent();
			AlarmBean = (SMsgAVIoctrlAlarmZoneInfoStruct) intent.getSerializableExtra("AlarmBean");
			initExitPopupWindow_Group_x();
		}

		showDialog();
	}
	
	public void showDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao).toString());
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	

	/**
	 * Inflates the layout, the edit popup with its name and preset fields and, through
	 * initExitPopupWindow_Group_d, the confirmation popup. The popups fill the screen with a
	 * transparent background and are outside-touchable, so a touch outside dismisses them.
	 */
	private void setupView() {
		this.getWindow().setFlags(0x00000080, 0x00000080);
		this.setContentView(R.layout.mylayout_m20210508_sonser_list);

		date_clear = (Button) findViewById(R.id.date_clear);
		date_clear.setOnClickListener(this);

		mListView = (ListView) this.findViewById(R.id.list);
		mListprogressBar = (ProgressBar) this.findViewById(R.id.ListprogressBar);

		popv_group = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popup_create_group, null);
		btn_createsss = (Button) popv_group.findViewById(R.id.popup_create_group_create);
		btn_cancelsss = (Button) popv_group.findViewById(R.id.popup_create_group_cancel);
		editText_GroupName = (EditText) popv_group.findViewById(R.id.popup_create_group_edittext);
		editText_presGroupName = (EditText) popv_group.findViewById(R.id.popup_create_group_presedittext);
		btn_createsss.setOnClickListener(this);
		btn_cancelsss.setOnClickListener(this);
		popupWindow_group = new PopupWindow(popv_group, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow_group.setFocusable(true);
		popupWindow_group.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_group.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow_group.setOutsideTouchable(true);
		popupWindow_group.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow_group.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				popupWindow_group.dismiss();
			}
		});
		// Dismisses on outside touches but returns false so the event is not consumed.
		popupWindow_group.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow_group.dismiss();
					return false;
				}
				return false;
			}
		});

		initExitPopupWindow_Group_d();
	
	}

	/**
	 * Alarm-zone wiring: the popup list shows every sensor through a settings adapter marked
	 * "Alarm", while the main list shows only linked sensors through alarmadapter. It replaces the
	 * adapter field, so later refreshes of adapter update the popup list.
	 */
	public void initExitPopupWindow_Group_x() {
		popv_group_x = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popup_create_group_sensor, null);
		listviewSersonSelect = (ListView) popv_group_x.findViewById(R.id.listviewSerson);
		adapter = new SettingSersonListAdapter(this.getApplicationContext(), this, sensorList);
		adapter.setActivityType("Alarm");
		alarmadapter = new AlarmSersonListAdapter(this.getApplicationContext(), this,AlarmsensorList);
		listviewSersonSelect.setAdapter(adapter);
		mListView.setAdapter(alarmadapter);
		btn_cgq_quit = (Button) popv_group_x.findViewById(R.id.btn_cgq_quit);
		btn_cgq_quit.setOnClickListener(this);

		popupWindow_group_x = new PopupWindow(popv_group_x, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow_group_x.setFocusable(true);
		popupWindow_group_x.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_group_x.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow_group_x.setOutsideTouchable(true);
		popupWindow_group_x.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow_group_x.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				popupWindow_group_x.dismiss();
			}
		});
		popupWindow_group_x.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow_group_x.dismiss();
					return false;
				}
				return false;
			}
		});
		listviewSersonSelect.setAdapter(adapter);
	}
	
	
	/**
	 * One confirmation popup serves three actions: deleting a sensor, clearing all sensors and, in
	 * alarm-zone mode, unlinking one. onClick tells them apart by date_clearall and the mode
	 * string.
	 */
	public void initExitPopupWindow_Group_d() {
		popv_group_d = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popup_create_group_d, null);
		btn_createsss_d = (Button) popv_group_d.findViewById(R.id.popup_create_group_create_d);
		btn_cancelsss_d = (Button) popv_group_d.findViewById(R.id.popup_create_group_cancel_d);
		TextView txt = (TextView) popv_group_d.findViewById(R.id.delsonsertxt);
		txt.setText(getText(R.string.MyCameraStringMix_ShanChuChuanGanQi));
		btn_createsss_d.setOnClickListener(this);
		btn_cancelsss_d.setOnClickListener(this);
		popupWindow_group_d = new PopupWindow(popv_group_d, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow_group_d.setFocusable(true);
		popupWindow_group_d.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_group_d.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow_group_d.setOutsideTouchable(true);
		popupWindow_group_d.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow_group_d.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				popupWindow_group_d.dismiss();
			}
		});
		popupWindow_group_d.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow_group_d.dismiss();
					return false;
				}
				return false;
			}
		});
	}



	

	/**
	 * Back finishes the activity; every other key returns true, so it is consumed here and never
	 * reaches the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		Log.i("IOTCamera", "main>>>>>>>>>>>>>quit");
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return false;
		} else {
			return true;
		}
	}

	public void onDestroy() {
		Log.i("IOTCamera", "public>>>>>>>>>>>>>onDestroy");
		super.onDestroy();
		
	}



	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		Bundle extras = data.getExtras();
		String uid = extras.getString("dev_uid");

	}

	/**
	 * Links a sensor to the zone. The link id is save index plus one, masked to a byte because +
	 * binds tighter than &, so save index 2 stores 3. A sensor that is already linked only raises
	 * a toast.
	 */
	public void showLiandong(SMsgAVIoctrlSensorDataInfoStruct sersonBean) {
		 sersonBeanthis = sersonBean;
			if (AlarmListExist(sersonBeanthis.getSaveIndex() + 1)) {
				Toast.makeText(this, getText(R.string.MyCameraStringMix_CunZaiGaiChuanGanQi).toString(), Toast.LENGTH_SHORT).show();
				return;
			} else {
				AlarmBean.setLinkDeviceId((byte)(sersonBeanthis.getSaveIndex() + 1 & 0xFF));
				LogHelper.v("R", "--\u2589\u2589\u2589\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2589\u2589\u2589\u2588\u2588\u2588\u2588\u2588\u2588\u2588AlarmBean set sensor saveindex = " + (sersonBeanthis.getSaveIndex() + 1 & 0xFF));

			}
	}

	/**
	 * In management mode, confirming with the flag cleared only closes the popup; the row leaves
	 * sensorList when a command 0 reply reaches ChangeDelList with this sensor still held.
	 */
	public void showDel(SMsgAVIoctrlSensorDataInfoStruct sersonBean) {

		sersonBeanthis = sersonBean;
		date_clearall = false;
		popupWindow_group_d.showAtLocation(mListprogressBar, Gravity.CENTER, 0, 0);
	}

	/**
	 * Management mode fills the edit popup with the trimmed name and the preset read as unsigned,
	 * so a stored byte -1 shows as 255. Alarm-zone mode opens the confirmation popup instead,
	 * whose confirm unlinks the sensor.
	 */
	public void showEdit(SMsgAVIoctrlSensorDataInfoStruct sersonBean) {
		sersonBeanthis = sersonBean;
		if (StringActivity.equals("MyActivityMix_SensorListActivity")) {
			editText_GroupName.setText(new String(sersonBeanthis.getName()).trim());
			editText_presGroupName.setText("" + (sersonBeanthis.getLinkPreset() & 0xFF));
			TextView text_title = (TextView) popv_group.findViewById(R.id.setting_sensor_nameid);
			text_title.setText(getText(R.string.MyCameraStringMix_XiuGaiChuanGanQiMingC));
			popupWindow_group.showAtLocation(mListprogressBar, Gravity.CENTER, 0, 0);
		} else {
			popupWindow_group_d.showAtLocation(mListprogressBar, Gravity.CENTER, 0, 0);
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.popup_create_group_create:
			// The name is saved from the text's default-charset bytes even when the preset below
			// is rejected.
			sersonBeanthis.setName(editText_GroupName.getText().toString().trim().getBytes());
			int presetNum;
			try {
				presetNum = Integer.parseInt(editText_presGroupName.getText().toString().trim());
			} catch (NumberFormatException e) {
				// not a number: reported like an out-of-range preset
				presetNum = -1;
			}
			// Presets 0 through 20 are accepted: "7" is stored as 7, while "21" or "abc" (parsed
			// as -1) shows the failure toast. Either way the popup closes.
			if ((presetNum >= 0) && (presetNum < 21)) {
				sersonBeanthis.setLinkPreset((byte) (presetNum & 0xFF));
				popupWindow_group.dismiss();
			} else {
				Toast.makeText(this, getText(R.string.MyCameraStringMix_XiuGaiYuZhiWeiShiB).toString(), Toast.LENGTH_SHORT).show();
				popupWindow_group.dismiss();
			}

			break;
		case R.id.popup_create_group_cancel:
			popupWindow_group.dismiss();
			break;
		case R.id.popup_create_group_create_d:
			if (StringActivity.equals("MyActivityMix_SensorListActivity")) {
				// Only the clear button sets this flag; the list empties locally and the flag
				// resets for the next use.
				if(date_clearall){
					sensorList.clear();
					adapter.notifyDataSetChanged();
					date_clearall = false;
				}else{
						date_clearall = false;
				}
			} else {
				// Unlinks link id save index plus one from the zone, showing the toast only when
				// it was present.
				if (DelAlarmListExist(sersonBeanthis.getSaveIndex() + 1)) {
					Toast.makeText(this, getText(R.string.MyCameraStringMix_ShanChuChuanGanQi).toString(), Toast.LENGTH_SHORT).show();
				}
			}
			popupWindow_group_d.dismiss();
			break;
		case R.id.popup_create_group_cancel_d:
			popupWindow_group_d.dismiss();
			break;
		case R.id.btn_cgq_quit:
			popupWindow_group_x.dismiss();
			break;
		// Arms clear-all before showing the shared confirmation popup.
		case R.id.date_clear:
			date_clearall = true;
			popupWindow_group_d.showAtLocation(mListprogressBar, Gravity.CENTER, 0, 0);
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}


}
