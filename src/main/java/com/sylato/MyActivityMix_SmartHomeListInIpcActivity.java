/*
 * A screen that lists the alarm sensors paired with one camera and lets the user pair new ones
 * through a countdown dialog, rename them, delete one or all, and bind a sensor to a camera
 * preset. Requests go to the device through CPPPPIPCChannelManagement.Write433Data on command
 * codes such as 8450, 8454 and 8458. Replies come back on channel callbacks (callBack433Data and
 * the push and report callbacks), which pack their arguments into a Bundle and post it to
 * `handler` with the command code as msg.what, so list and view changes run on the main thread.
 * The click handlers and `handler` share sensorList, the selected sensor in sersonBeanthis and the
 * isEditSensor and date_clearall flags, which tie each reply to the action that caused it.
 * Callbacks are registered in onCreate and onResume and cleared in onPause, and getDataFromFather
 * must have run, 500 ms after onCreate, before any click that uses mDevice or StringActivity.
 */
package com.sylato;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.PushMatchCode_Manager;
import com.sylato.manager.callbackif.Match_codeInterface;
import com.sylato.manager.sSensorMatchCodeInfoType;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AlarmSersonListAdapter;
import kankan.wheel.widget.adapters.Sensoradd2AlarmListAdapter;
import kankan.wheel.widget.adapters.SersonListAdapter;

public class MyActivityMix_SmartHomeListInIpcActivity extends BaseActivity implements View.OnClickListener ,BridgeService.CallBack_GSetSystemParmCallbackResult, BridgeService.PlayInterface{
	private ImageView back;
	private ImageView rightIco;
	private View orderViewGroup;
	private ProgressDialog progressDialog;// 
	private TextView title;
	private LinearLayout ll_no_smart_home_tips;
	private PopupWindow popupWindow_group_add;
	private PopupWindow popupWindow_group_del;
	private View popv_group_add;
	private View popv_group_del;

	private ListView mListView;

	private Button btn_createsss_del;
	private Button btn_cancelsss_del;
	/**
	 * Sensor that the next rename, delete or preset action targets; set by showEdit, showDel and
	 * sensorAddPreset, and replaced by a blank sensor when pairing succeeds so the add popup names
	 * a new one.
	 */
	private AVIOCTRLDEFs.sSensorInfoType sersonBeanthis;
	private ImageView right_image;
	private static String TAG = "MyActivityMix_SmartHomeListActivity";
	SersonListAdapter adapter;
	AlarmSersonListAdapter alarmadapter;
	final int ResultIndex = 0;
	private MyProgressBar mProgressBar;
	private ProgressBar mListprogressBar;
	private List<AVIOCTRLDEFs.sDefenceAreaInfoType> AlarmList;
	Sensoradd2AlarmListAdapter AlarmAreaadapter;
	private PopupWindow popupWindow_group_edit;
	private View popv_group_edit;
	private Button btn_ok;
	private Button btn_cancel;
	private EditText sensor_change_et ;
	private EditText pres_change_et ;
	/**
	 * Run flag of the pairing countdown thread; the back key, both pairing results and the add
	 * button clear it, so a running MyTimeThread exits at its next check.
	 */
	private boolean isTime = false;
	
	PairingDialog pairingDialog;
	private Button sensor_add_bt;
	private EditText sensor_add_et;
	private EditText sensor_add_areaname_et;
	private ImageView switchimage;
	private DeviceInfo mDevice = null;
	/**
	 * Chooses what the shared delete popup's confirm button does: true after the date_clear
	 * button, which removes all sensors, and false after showDel, which removes only
	 * sersonBeanthis.
	 */
	private boolean date_clearall = false;
	/**
	 * Tags the pending request as an add (1) or a rename (2) so the end of the 8451 EventType 2
	 * reply shows the matching toast; the reply resets it to 0.
	 */
	private int isEditSensor = 0;
	/**
	 * Toggled by the switch_img button in the add popup; true shows the area-name field.
	 */
	private boolean addin_newarea = true;
	private ListView AlarmareaListview;
	/**
	 * Rows of the sensor list, filled from 40-byte records in 8451 EventType 3 replies; it is
	 * cleared before every new list request because those replies append rather than replace.
	 */
	private List<AVIOCTRLDEFs.sSensorInfoType> sensorList;
	private List<AVIOCTRLDEFs.sSensorInfoType> AlarmsensorList;
	private RelativeLayout senor_list_rl;
	
	private String mDevUID;
	
	/**
	 * Lists and the area adapter are built before initView because the add popup binds
	 * AlarmAreaadapter; mDevice and StringActivity stay null until the delayed getDataFromFather
	 * runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_sensor_list);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		sensorList = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
		sensorList.clear();
		AlarmsensorList = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
		AlarmsensorList.clear();
		AlarmList = new ArrayList<AVIOCTRLDEFs.sDefenceAreaInfoType>();
		AlarmList.clear();
		AlarmAreaadapter = new Sensoradd2AlarmListAdapter(this, this, this.AlarmList);
		initView();

		// No case in handler matches what 1, so this message only runs the visibility refresh at
		// the end of handleMessage, and with sensorList still empty the no-sensor tip is shown
		// until data arrives.
		Message message = handler.obtainMessage();
		message.what = 1;
		handler.sendMessage(message);
		// Registered here, cleared in onPause and set again in onResume.
		CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
		
		// The 500 ms delay lets the layout settle before the device lookup and the first requests
		// are sent.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				getDataFromFather();
			}
		}, 500);
		
		initListenPushMatchcode();
	}

	
	/**
	 * matchcode 的实例
	 */
	PushMatchCode_Manager matchcodeManager = PushMatchCode_Manager.getInstance();

	@Override
	protected void onDestroy() {
		// Leaves the global pairing flag false; both 8193 branches in handler need it to be true
		// before they react.
		super.onDestroy();
		MyActivityMix_UbiaApplication.ISMATCHCODING = false;
	}
	
	/**
	 * Creates a new spinner dialog on every call and keeps only the latest one in progressDialog;
	 * the end-of-data branches in handler cancel that one.
	 */
	public void showDialog() {
		progressDialog = new ProgressDialog(MyActivityMix_SmartHomeListInIpcActivity.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao).toString());
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}
	/**
	 * Binds the title bar and list views and builds the three popups once; onClick, showDel,
	 * showEdit and the pairing handlers reuse them.
	 */
	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
		title.setText(getResources().getString(R.string.MyCameraStringMix_ChuanGanQiGuanLi));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
	    orderViewGroup = findViewById(R.id.content_frame);
		rightIco = (ImageView)findViewById(R.id.right_image2);
		rightIco.setImageResource(R.drawable.image_findmycamera_selector_refresh_img);
		rightIco.setVisibility(View.VISIBLE);
	    right_image = (ImageView) findViewById(R.id.right_image);
	    right_image.setImageResource(R.drawable.image_findmycamera_title_bar_guide_connect_add_press);
	    right_image.setVisibility(View.VISIBLE);

	    findViewById(R.id.left_ll).setOnClickListener(this);
	    rightIco.setOnClickListener(this);
	    right_image.setOnClickListener(this);
	    
		mListView = (ListView) findViewById(R.id.list);
		senor_list_rl = (RelativeLayout)findViewById(R.id.senor_list_rl);
		// Built in code rather than taken from the layout; shown for add, rename and single delete
		// and dismissed by the 8451 branches in handler or by errortip.
		mProgressBar = new MyProgressBar(this, null);
		ll_no_smart_home_tips = (LinearLayout)findViewById(R.id.ll_no_smart_home_tips);  
		mListprogressBar = (ProgressBar) findViewById(R.id.ListprogressBar);
		
		
		initExitPopupWindow_Group_d();
		initAddSensorPopuWindow();
		initEditSensorPopuWindow();
	}
	
	
	/**
	 * Builds the confirm popup used both to delete one sensor and to clear all sensors; its
	 * confirm button is handled in onClick under popup_create_group_create_d, where date_clearall
	 * picks the action.
	 */
	public void initExitPopupWindow_Group_d() {
		popv_group_del = LayoutInflater.from(this).inflate(
				R.layout.mylayout_m20210508_popup_create_group_d, null);// 关联布局文件
		btn_createsss_del = (Button) popv_group_del
				.findViewById(R.id.popup_create_group_create_d);
		btn_cancelsss_del = (Button) popv_group_del
				.findViewById(R.id.popup_create_group_cancel_d);
		((TextView)popv_group_del.findViewById(R.id.delsonsertxt)).setText(getText(R.string.MyCameraStringMix_ShanChuChuanGanQi));
		btn_createsss_del.setOnClickListener(this);
		btn_cancelsss_del.setOnClickListener(this);
		
		popupWindow_group_del = new PopupWindow(popv_group_del,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);// 生成一个PopupWindow

		// 使其聚集
		popupWindow_group_del.setFocusable(true);
		popupWindow_group_del
				.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_group_del.setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		popupWindow_group_del.setOutsideTouchable(true);
		popupWindow_group_del.setBackgroundDrawable(new ColorDrawable(0x00000000));		
		popupWindow_group_del.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				popupWindow_group_del.dismiss();
			}
		});
		
		
		// Closes the popup on a touch outside it and returns false, so the event is not consumed
		// and still reaches the popup's normal handling.
		popupWindow_group_del.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow_group_del.dismiss();
				}
				return false;
			}
		});

	}

	// 点击事件
	@Override
	public void onClick(View v) {
		// Handles the title bar, the buttons of the three popups and the add popup's switch. Cases
		// that talk to the device send through Write433Data and do not wait for a reply; view
		// changes caused by the replies happen later in handler.
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
			case R.id.date_clear:
				// Marks the next delete confirm as clear-all before the shared popup is opened.
				date_clearall = true;
				popupWindow_group_del.showAtLocation(mListprogressBar, Gravity.CENTER,
						0, 0);
				break;
			case R.id.popup_create_group_cancel:
				popupWindow_group_edit.dismiss();
				break;
			case R.id.popup_create_group_cancel_d:
				popupWindow_group_del.dismiss();
				break;
			case R.id.popup_create_group_create:
				// Rename confirm rejects an empty name and any name of 32 bytes or more in the
				// default charset; for example 11 three-byte UTF-8 characters make 33 bytes and
				// are rejected although the name is only 11 characters long.
				String test = sensor_change_et.getText().toString().trim();
				if (test.length() <= 0) {
					Toast toast = Toast.makeText(this, getText(R.string.MyCameraStringMix_QingShuRuMingCheng).toString(), Toast.LENGTH_SHORT);
					toast.show();
					return;
				} 

				if (test != null
						&& test.getBytes().length >= 32) {
					ToastUtils.showShort(MyActivityMix_SmartHomeListInIpcActivity.this,
							getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
					return;
				}
				sersonBeanthis.setName(test.getBytes());
				mProgressBar.show();
				// Marks the request as a rename so the end of the 8451 EventType 2 reply shows the
				// rename toast.
				isEditSensor = 2;
				CPPPPIPCChannelManagement
						.getInstance()
						.Write433Data(mDevice.UID, 8450,
								AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(2, 40, sersonBeanthis.getbSensorIndex(), 1, sersonBeanthis.getsSensorInfoType()),
								56);
				popupWindow_group_edit.dismiss();
			
				break;
			case R.id.popup_create_group_create_d:
				// In any mode other than the list mode the confirm only closes the popup.
				if (!mDevice.online) {
					showToast(R.string.MyCameraStringMix_LiXian);
					return;
				}
				if(StringActivity.equals("MyActivityMix_SmartHomeListActivity"))
				{
					if(date_clearall)
					{
							// Clear-all sends two writes, a 4-byte little-endian 1 followed by the
							// list request, and empties the local rows at once without waiting for
							// a reply.
							CPPPPIPCChannelManagement
									.getInstance()
									.Write433Data(mDevice.UID, 8450,
											Packet.intToByteArray_Little(1),
											4);
							CPPPPIPCChannelManagement
									.getInstance()
									.Write433Data(mDevice.UID, 8450,
											AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3, 0,0 , 0,
												"".getBytes()),
												16);
							sensorList.clear();
							adapter.notifyDataSetChanged();
							date_clearall = false;
					}
					else
					{
						// Single delete sends the sensor's index, empties the local rows and
						// requests the whole list again, so the rows come back only from the list
						// reply and are not removed one by one here.
						mProgressBar.show();
						CPPPPIPCChannelManagement
								.getInstance()
								.Write433Data(mDevice.UID, 8450,
										AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(1, 0, sersonBeanthis.getbSensorIndex(), 0,
												Packet.intToByteArray_Little(0)),
												16);
						sensorList.clear();
						adapter.notifyDataSetChanged();
						date_clearall = false;
						CPPPPIPCChannelManagement
						.getInstance()
						.Write433Data(mDevice.UID, 8450,
								AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3, 0,0 , 0,
									"".getBytes()),
									16);
					}
					
				}
				
				popupWindow_group_del.dismiss();
		
				break;
			case R.id.right_image:	
				if (!mDevice.online) {
					showToast(R.string.MyCameraStringMix_LiXian);
					return;
				}
				// Each tap builds a fresh pairing dialog, so its countdown starts from 15 and its
				// views start in the initial state.
				pairingDialog = new PairingDialog(MyActivityMix_SmartHomeListInIpcActivity.this);
				pairingDialog.show();
				break;
			case R.id.right_image2:	
				if (!mDevice.online) {
					showToast(R.string.MyCameraStringMix_LiXian);
					return;
				}
				// Refresh clears the rows before the request; because list replies append, each
				// refresh would otherwise repeat every sensor.
				showDialog();
				sensorList.clear();
				CPPPPIPCChannelManagement
				.getInstance()
				.Write433Data(mDevice.UID, 8450,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3, 0,0 , 0,
							"".getBytes()),
							16);
				
				if (adapter != null)
					adapter.notifyDataSetChanged();
				break;
				
			case R.id.sensor_add_bt:
				// Add confirm uses the same check as rename: the name must be non-empty and under
				// 32 bytes.
				String s = sensor_add_et.getText().toString().trim();
				if (s.length() <= 0) {
					Toast toast = Toast.makeText(this, getText(R.string.MyCameraStringMix_QingShuRuMingCheng).toString(), Toast.LENGTH_SHORT);
					toast.show();
					return;
				}

				if (s != null
						&& s.getBytes().length >= 32) {
					ToastUtils.showShort(MyActivityMix_SmartHomeListInIpcActivity.this,
							getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
					return;
				}
				sersonBeanthis.setName(s.getBytes());
				mProgressBar.show();
				// Marks the request as an add so the end of the 8451 EventType 2 reply shows the
				// add toast.
				isEditSensor = 1;
				
				if(s.equals(""))
				{
					s = "Device_";
				}
				sersonBeanthis.setName(s.getBytes());
				CPPPPIPCChannelManagement
						.getInstance()
						.Write433Data(mDevice.UID, 8450,
								AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(0, 72,0 , 1,
										AVIOCTRLDEFs.tSENSOR_ALARM_ADD_INFO_STRUCT.parsesAddInfoType(s.getBytes(),255,s.toString().trim().getBytes(), 0)),
										88);
				// Stops any countdown still running from the pairing dialog before the popup
				// closes.
				isTime = false;
				popupWindow_group_add.dismiss();
				// A list request follows the add, and the rows are cleared below, so the new
				// sensor appears when the list reply is parsed.
				CPPPPIPCChannelManagement
				.getInstance()
				.Write433Data(mDevice.UID, 8450,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3, 0,0 , 0,
							"".getBytes()),
							16);
				showDialog();
				sensorList.clear();
				break;
			case R.id.switch_img:
				// In both states the area list stays hidden; only the area-name field's visibility
				// and the switch image change.
				addin_newarea = !addin_newarea;
				if(addin_newarea)
				{
					sensor_add_areaname_et.setVisibility(View.VISIBLE);
					AlarmareaListview.setVisibility(View.GONE);
					switchimage.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
				}
				else
				{
					sensor_add_areaname_et.setVisibility(View.GONE);
					AlarmareaListview.setVisibility(View.GONE);					
					switchimage.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
				}
				
				break;
		default:
			break;
		}

	}

	String StringActivity;
	/**
	 * Needs the launching intent to carry the "Activity", "dev_uuid" and "dev_uid" extras. It
	 * resolves the device, chooses the list mode and sends the first list, 8454 and preset
	 * requests, then shows the progress dialog that the end-of-data replies close.
	 */
	private void getDataFromFather()
	{
		Bundle extras = getIntent().getExtras();
		
		StringActivity = extras.getString("Activity");
		LogHelper.e("R", "var2.getString =" +  StringActivity);
		String mDevUUID = extras.getString("dev_uuid");
		mDevUID = extras.getString("dev_uid");
		CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);
		// A device matches only when both UUID and UID agree, ignoring case; if none matches,
		// mDevice stays null.
		for (DeviceInfo device : MainCameraFragment.DeviceList) {
			if (mDevUUID .equalsIgnoreCase( device.UUID) && mDevUID.equalsIgnoreCase( device.UID)) {
				mDevice = device;
				break;
			}
		}
		// The list mode gets the editable sensor adapter. Any other value hides the bottom bar and
		// sets the area-sensor title, and no adapter is created, so adapter stays null in that
		// mode.
		if(StringActivity.equals("MyActivityMix_SmartHomeListActivity"))
		{
			adapter = new SersonListAdapter(getApplicationContext(), this, sensorList);
			mListView.setAdapter(adapter);
			CPPPPIPCChannelManagement
			.getInstance()
			.Write433Data(mDevice.UID, 8450,
					AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3, 0,0 , 0,
						"".getBytes()),
						16);
			setTitle(R.string.MyCameraStringMix_ChuanGanQiGuanLi);
		}
		else
		{
			((RelativeLayout)findViewById(R.id.rlbottom)).setVisibility(View.GONE);
			setTitle(R.string.MyCameraStringMix_FangQuChuanGanQiGuanL);
			CPPPPIPCChannelManagement
			.getInstance()
			.Write433Data(mDevice.UID, 8450,
					AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3, 0,0 , 0,
						"".getBytes()),
						16);
		}
		
		if(mDevice != null)
		{
			// The 8454 query is sent only when a device was found.
			CPPPPIPCChannelManagement
			.getInstance()
			.Write433Data(mDevice.UID, 8454,
					AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(2, 0,0 , 0,
						"".getBytes()),
						16);
		}
		
		// Starts the preset fetch; each entry arrives through Callback_GetPresetList and ends up
		// in presetList.
		CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
		
		showDialog();
	}

	@Override
	protected void onPause() {
		super.onPause();
		CPPPPChannelManagement.getInstance().setPlayInterface(null);
		CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
		CPPPPChannelManagement.getInstance().setgetCountBack(null);
	       
		CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(this);
		CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);
		CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
		CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);
		// Drops the match-code listener; onResume sets it again.
		matchcodeManager.setmCallback(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);
		CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
		initListenPushMatchcode();
	}
	
	
	@Override
	public void showDel(AVIOCTRLDEFs.sSensorInfoType item) {
		this.sersonBeanthis = item;
		date_clearall = false;
		popupWindow_group_del.showAtLocation(mListprogressBar, Gravity.CENTER,
				0, 0);
			}

	
	/**
	 * Opens the preset picker for the given sensor only after Callback_GetPresetList has reported
	 * the list complete; before that it shows a toast. A null item is ignored, and the dialog is
	 * created once and reused.
	 */
	public void sensorAddPreset(AVIOCTRLDEFs.sSensorInfoType item) {
		sersonBeanthis = item;
		if(sersonBeanthis!=null){
			if (isGetPresetListSuccess) {
					
					if(mSensorAddPresetDialog == null){
						mSensorAddPresetDialog = new SensorAddPresetDialog(this);
					}
					mSensorAddPresetDialog.show();
			
			}else{
				ToastUtils.showLong(this, getString(R.string.MyCameraStringMix_YuZhiWeiLieBiaoHuoQZ));
			}

		}
	}

	SensorAddPresetDialog mSensorAddPresetDialog;
	
	
	/**
	 * Dialog listing presetList with a mark on the preset bound to sersonBeanthis. Picking another
	 * preset sends a bind request and the unbind button sends a delete request; the results come
	 * back through CallBack_SetSensorAddPreset and CallBack_DelSensorToPreset, which close the
	 * dialog on success.
	 */
	class SensorAddPresetDialog extends Dialog implements View.OnClickListener{
		private ListView presetListLv ;
		SensorAddPresetAdapter adapter = new SensorAddPresetAdapter(getContext());
		public SensorAddPresetDialog(Context context) {
			super(context,  R.style.preset_dialog);
			
		}
		@Override
		public void show() {
			super.show();
			if(adapter!=null){
				adapter.notifyDataSetChanged();
			}
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.mylayout_m20210508_dialog_sensor_preset_panel);
			findViewById(R.id.bn_cancel).setOnClickListener(this);
			findViewById(R.id.bn_canel_bind).setOnClickListener(this);
			presetListLv = (ListView) findViewById(R.id.preset_list);
			presetListLv.setAdapter(adapter);

		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bn_cancel:
				dismiss();
				break;
			case R.id.bn_canel_bind:
				// 15 is the value CallBack_DelSensorToPreset stores after a successful unbind, so
				// a sensor holding 15 gets a toast and no delete request is sent.
				if (sersonBeanthis.getbPresetIndex() !=15) {
					CPPPPIPCChannelManagement.getInstance().sensorDelPreset(mDevUID, sersonBeanthis.getbPresetIndex(),  sersonBeanthis.getbSensorIndex(), 0);
					
				} else {
					ToastUtils.showLong(getContext(), R.string.MyCameraStringMix_ZanWuBangDingYuZhiW);
				}

				
				break;
			default:
				break;
			}
			
		}
		
		
		/**
		 * Reads the activity's presetList directly, so entries added by presetHandle appear once
		 * the adapter is notified, for example when the dialog is shown again.
		 */
		class SensorAddPresetAdapter extends BaseAdapter {
			
			private Context mContext;
			
			public SensorAddPresetAdapter(Context context) {
				this.mContext = context;
			}
			@Override
			public int getCount() {
				return presetList == null ? 0 : presetList.size();
			}
			
			@Override
			public Object getItem(int position) {
				return presetList.get(position);
			}
			
			@Override
			public long getItemId(int position) {
				return position;
			}
			
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder mViewHolder = null;
				if (convertView == null) {
					convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_sensor_add_preset, null);
					mViewHolder = new ViewHolder();
					mViewHolder.presetNameTv = (TextView) convertView.findViewById(R.id.preset_name_tv);
					mViewHolder.binding_tv = (TextView) convertView.findViewById(R.id.binding_tv);
					convertView.setTag(mViewHolder);
				} else {
					mViewHolder = (ViewHolder) convertView.getTag();
				}
				final PresetInfo mPresetInfo = presetList.get(position);
				mViewHolder.presetNameTv.setText(mPresetInfo.getPresetName());
				// The binding mark is shown only on the row whose preset index equals the selected
				// sensor's stored preset index.
				if(sersonBeanthis.getbPresetIndex() == mPresetInfo.getPresetIndex()){
					mViewHolder.binding_tv.setVisibility(View.VISIBLE);
				}else{
					mViewHolder.binding_tv.setVisibility(View.GONE);
				}
				convertView.setOnClickListener(new View.OnClickListener() {

					
					@Override
					public void onClick(View v) {
						// Tapping the preset that is already bound only shows a toast; any other
						// preset is remembered in mNewPresetIndex so that setNewData can update
						// the row if the bind succeeds.
						if (sersonBeanthis.getbPresetIndex() == mPresetInfo.getPresetIndex()) {
							ToastUtils.showLong(SensorAddPresetDialog.this.getContext(), R.string.MyCameraStringMix_GaiChuanGanQiYiYuGYZWBDCG);
						} else {
							mNewPresetIndex= mPresetInfo.getPresetIndex();
							CPPPPIPCChannelManagement.getInstance().sensorAddPreset(mDevUID, mPresetInfo.getPresetIndex(), sersonBeanthis.getbSensorIndex(), 0);
							
						}
					}
				});
				
				return convertView;
			}
			
			class ViewHolder {// 用来实现控件的复用性的
				TextView presetNameTv;
				TextView binding_tv;
			}
		}
		
	}
	/**
	 * Full-screen pairing dialog with a 15-second countdown. A tap starts the UI at once and, 1200
	 * ms later, a MyTimeThread that posts a tick to MyHandLer every second. The first tick, at 14,
	 * tells the device to start pairing, and reaching 0 sends the stop request and shows the retry
	 * view. A successful or duplicate pairing is handled outside the dialog, in handler case 8193
	 * or in the match-code callbacks, which dismiss it.
	 */
	public class PairingDialog extends Dialog implements View.OnClickListener{
		private RelativeLayout retry_rl;
		private RelativeLayout pairing_rl;
		private FrameLayout add_tips_fl;
		private FrameLayout retry_tips_fl;
		private ImageView add_pairing_iv;
		private TextView add_pairing_tv;
		/**
		 * Seconds left in the countdown; MyTimeThread decrements it and MyHandLer shows it in
		 * add_pairing_tv.
		 */
		private int time = 15;
		private FrameLayout add_pairing_fl;
		private LinearLayout add_ll;
		private FrameLayout add_tips_remote_fl;
		public PairingDialog(Context context) {
			super(context, R.style.dialog_fullscreen);
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			View view =this.getLayoutInflater().inflate(R.layout.mylayout_m20210508_fragment_add_sensor, null);
			
			retry_rl = (RelativeLayout) view.findViewById(R.id.retry_rl);
			pairing_rl = (RelativeLayout) view.findViewById(R.id.pairing_rl);
			
			add_tips_fl = (FrameLayout) view.findViewById(R.id.add_tips_fl);
			add_tips_remote_fl = (FrameLayout) view.findViewById(R.id.add_tips_remote_fl);
			add_ll = (LinearLayout) view.findViewById(R.id.add_ll);
			add_pairing_fl = (FrameLayout) view.findViewById(R.id.add_pairing_fl);
			
			retry_tips_fl = (FrameLayout) view.findViewById(R.id.retry_tips_fl);
			add_pairing_iv = (ImageView) view.findViewById(R.id.add_pairing_iv);
			add_pairing_tv = (TextView) view.findViewById(R.id.add_pairing_tv);
			
			add_tips_fl.setOnClickListener(this);
			add_tips_remote_fl.setOnClickListener(this);
			retry_tips_fl.setOnClickListener(this);
			setContentView(view);
		}
		
		/**
		 * 设置不同点击时间对应的行为
		 */
		@Override
		public void onClick(View v) {
			// Both pairing buttons and retry follow the same steps: stop any countdown, reset the
			// view to 15 and start a new MyTimeThread 1200 ms later. The two pairing buttons
			// differ only in isRemoteControl, which picks the request sent on the first tick.
			switch (v.getId()) {
			case R.id.add_tips_fl://配对
				isTime= false;
				isRemoteControl = false;
				startPairing();
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						time = 15;
						isTime  = true;
						MyTimeThread myTimeThread = new MyTimeThread();
						myTimeThread.start();
					}
				}, 1200);
				break;
			case R.id.add_tips_remote_fl://遥控器配对
				isTime= false;
				isRemoteControl = true;
				startPairing();
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						time = 15;
						isTime  = true;
						MyTimeThread myTimeThread = new MyTimeThread();
						myTimeThread.start();
					}
				}, 1200);
				break;
			case R.id.retry_tips_fl://重试
				// Retry swaps the failure view back to the pairing view before starting over.
				pairing_rl.setVisibility(View.VISIBLE);
				retry_rl.setVisibility(View.GONE);
				// Retry resets the count and starts a new countdown thread.
				isTime = false;
				time = 15;
				startPairing();
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						time = 15;
						isTime  = true;
						MyTimeThread myTimeThread = new MyTimeThread();
						myTimeThread.start();
					}
				}, 1200);
				break;

			default:
				break;
			}
		}
		
		/**
		 * 开始配对
		 */
		private void startPairing(){
			// Hides the choice buttons, shows the spinning pairing image and resets the visible
			// count to 15.
			add_ll.setVisibility(View.GONE);
			add_pairing_fl.setVisibility(View.VISIBLE);
			Animation hyperspaceJumpAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_rotation);
			add_pairing_iv.setAnimation(hyperspaceJumpAnimation);
			time = 15;
			add_pairing_tv.setText("" + time);
		}
		
		/**
		 * 连接失败
		 */
		private void setRetry() {
			pairing_rl.setVisibility(View.GONE);
			retry_rl.setVisibility(View.VISIBLE);
		}
		
		/**
		 *  实现计时功能
		 */
		class MyTimeThread extends Thread{
			/**
			 * Loops while isTime is true: it sleeps one second, decrements time and posts message
			 * 2. Example: a thread started 1200 ms after a tap ticks 14 at about 2.2 s and 0 at
			 * about 16.2 s, then waits one more second and posts the timeout at about 17.2 s.
			 */
			@Override
			public void run() {
				while (isTime) {
					
					LogHelper.d(" MyTimeThread====>>> time:" + time);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Checked after the sleep so that clearing isTime during the wait stops the
					// thread before it decrements or posts.
					if (!isTime) {
						return;
					}
					time--;
					LogHelper.d(" MyTimeThread====>>> time:" + time);
					MyHandLer.sendEmptyMessage(2);
					// At zero the thread waits another second, posts the timeout message 1 and
					// clears isTime so the loop ends.
					if(time == 0){
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						MyHandLer.sendEmptyMessage(1);// 发送给主线程
						isTime = false;
					}
					if (!isTime) {//再次判断
						return;
					}
				}
				super.run();
			}
			
		}	
		
		/**
		 * Player for the connecting sound; MyHandLer releases it 2000 ms after it starts and sets
		 * the field to null.
		 */
		MediaPlayer alarmAudio;
		boolean IsSound = true;
		private boolean isRemoteControl = false;
		
		/**
		 * 用来实现主线程实现对控件操作
		 */
		private Handler MyHandLer = new Handler() {
			public void handleMessage(android.os.Message msg) {
				// Timeout: clears the global pairing flag, sends the stop request on command 8458
				// and switches to the retry view.
				if(msg.what == 1) {
					
					MyActivityMix_UbiaApplication.ISMATCHCODING = false;
					CPPPPIPCChannelManagement
					.getInstance()
					.Write433Data(mDevice.UID, 8458,
								AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(2, 0,0 , 0,
								Packet.intToByteArray_Little(0)),
								16);
					setRetry();
				} else if (msg.what == 2) {		
					add_pairing_tv.setText(""+time);
					// 14 is the first tick, so pairing starts with the sound about 2.2 s after the
					// tap and sets the global flag that handler case 8193 checks; isRemoteControl
					// chooses first argument 1 instead of 0 in the 8458 request.
					if(time == 14 && IsSound){
						MyActivityMix_UbiaApplication.ISMATCHCODING = true;
						
						if(MyActivityMix_UbiaApplication.isChinaSetting()){
							alarmAudio=MediaPlayer.create(MyActivityMix_SmartHomeListInIpcActivity.this,R.raw.connecting_ch1);
						}else{
							alarmAudio=MediaPlayer.create(MyActivityMix_SmartHomeListInIpcActivity.this,R.raw.connecting);
						}
						alarmAudio.setLooping(false);
						alarmAudio.start();
						if(isRemoteControl){
							CPPPPIPCChannelManagement
							.getInstance()
							.Write433Data(mDevice.UID, 8458,
									AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(1, 0,0 , 0,
									Packet.intToByteArray_Little(0)),
									16);
						}else{
							CPPPPIPCChannelManagement
							.getInstance()
							.Write433Data(mDevice.UID, 8458,
									AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(0, 0,0 , 0,
									Packet.intToByteArray_Little(0)),
									16);
						}
						
						
						// Releases the player after 2000 ms so one MediaPlayer is not kept per
						// pairing attempt.
						MyHandLer.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								
								if(alarmAudio != null){
									alarmAudio.release();
									alarmAudio = null;
								}
								
							}
						}, 2000);
						
					}
							
				}
			}
		};
		
	}
	
	
	/**
	 * Builds the rename popup; its OK and cancel buttons are handled in onClick under
	 * popup_create_group_create and popup_create_group_cancel.
	 */
	private void initEditSensorPopuWindow() {
		popv_group_edit = LayoutInflater.from(this).inflate(
				R.layout.mylayout_m20210508_popup_create_group, null);// 关联布局文件
		btn_ok = (Button) popv_group_edit
				.findViewById(R.id.popup_create_group_create);
		btn_cancel = (Button) popv_group_edit
				.findViewById(R.id.popup_create_group_cancel);
		sensor_change_et = (EditText) popv_group_edit.findViewById(R.id.popup_create_group_edittext);
		pres_change_et = (EditText ) popv_group_edit.findViewById(R.id.popup_create_group_presedittext);
		
		btn_ok.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		popupWindow_group_edit = new PopupWindow(popv_group_edit,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);// 生成一个PopupWindow

		// 使其聚集
		popupWindow_group_edit.setFocusable(true);
		popupWindow_group_edit.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_group_edit.setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		popupWindow_group_edit.setOutsideTouchable(true);
		popupWindow_group_edit.setBackgroundDrawable(new ColorDrawable(0x00000000));

		popupWindow_group_edit.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				popupWindow_group_edit.dismiss();
			}
		});
		
		
		// Closes on an outside touch and returns false so the event is not consumed.
		popupWindow_group_edit.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow_group_edit.dismiss();
					return false;
				}
				return false;
			}
		});
	}


	@Override
	public void showEdit(AVIOCTRLDEFs.sSensorInfoType item) {
		this.sersonBeanthis = item;
		if(StringActivity.equals("MyActivityMix_SmartHomeListActivity"))
		{
			sensor_change_et.setText(new String(this.sersonBeanthis.getName()).trim());
			((TextView)popv_group_edit.findViewById(R.id.setting_sensor_nameid)).setText(getText(R.string.MyCameraStringMix_XiuGaiChuanGanQiMingC));
			popupWindow_group_edit.showAtLocation(mListprogressBar,Gravity.CENTER,0,0);
		}
	}
	
	/**
	 * Builds the add-sensor popup shown after a successful pairing; its area list uses
	 * AlarmAreaadapter over AlarmList, which the 8455 EventType 2 replies fill.
	 */
	private void initAddSensorPopuWindow() {
		popv_group_add = LayoutInflater.from(this).inflate(
				R.layout.mylayout_m20210508_popup_add_sensor_name, null);// 关联布局文件
		sensor_add_bt = (Button) popv_group_add
				.findViewById(R.id.sensor_add_bt);
		sensor_add_et = (EditText) popv_group_add
				.findViewById(R.id.sensor_add_et);
		sensor_add_bt.setOnClickListener(this);
		switchimage = (ImageView)popv_group_add
				.findViewById(R.id.switch_img);
		switchimage.setOnClickListener(this);
		sensor_add_areaname_et =(EditText)popv_group_add
				.findViewById(R.id.sensor_add_areaname_et);
		AlarmareaListview = (ListView)popv_group_add
				.findViewById(R.id.list);
		AlarmareaListview.setAdapter(this.AlarmAreaadapter);
		popupWindow_group_add = new PopupWindow(popv_group_add,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);// 生成一个PopupWindow

		// 使其聚集
		popupWindow_group_add.setFocusable(true);
		popupWindow_group_add.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_group_add.setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		popupWindow_group_add.setOutsideTouchable(true);
		popupWindow_group_add.setBackgroundDrawable(new ColorDrawable(0x00000000));

		popupWindow_group_add.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				popupWindow_group_add.dismiss();
			}
		});
		
		
		// Closes on an outside touch and returns false so the event is not consumed.
		popupWindow_group_add.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow_group_add.dismiss();
					return false;
				}
				return false;
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		isTime = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handler = null;
			finish();
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Removes the row whose index matches sersonBeanthis; the break right after remove stops the
	 * for-each loop before its iterator would throw ConcurrentModificationException, and any other
	 * exception is only logged.
	 */
	private void ChangeDelList()
	{
		try {
			for(AVIOCTRLDEFs.sSensorInfoType item : sensorList)
			{
				if(item.getbSensorIndex() == sersonBeanthis.getbSensorIndex())
				{
					sensorList.remove(item);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Main-thread dispatcher for device replies, keyed by command code in msg.what. Every message
	 * that does not return early ends with the empty-list visibility refresh at the bottom.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Only callBack433Data fills "Allcounts" and "EndFlag", so messages from the other two
			// callbacks read 0 for both, and a message with no bundle data, like the what 1 from
			// onCreate, gets a null data array.
			Bundle bundle = msg.getData();
			int EventType = bundle.getInt("Eventtype");
			int Allcounts = bundle.getInt("Allcounts");
			byte[] data = bundle.getByteArray("data");
			int Endflag = bundle.getInt("EndFlag");
			switch (msg.what) {
			// 配对结果
			case 8193:
				// Pairing result. The dialog is always closed; the branches below act only while
				// the global pairing flag is set.
				if (pairingDialog != null) {
					pairingDialog.dismiss();
				}
				// EventType 0: plays the success sound, stops the countdown, puts a blank sensor
				// into sersonBeanthis and opens the add popup so the user names the new sensor.
				if (MyActivityMix_UbiaApplication.ISMATCHCODING && EventType == 0) {
					try {
						MediaPlayer miaudio;
						if (MyActivityMix_UbiaApplication.isChinaSetting()) {
							miaudio = MediaPlayer.create(MyActivityMix_SmartHomeListInIpcActivity.this, R.raw.connection_successful_ch1);
						} else {
							miaudio = MediaPlayer.create(MyActivityMix_SmartHomeListInIpcActivity.this, R.raw.connection_successful);
						}
						miaudio.setLooping(false);
						miaudio.start();
						isTime = false;
						AVIOCTRLDEFs.sSensorInfoType newSensor = new AVIOCTRLDEFs.sSensorInfoType();
						sersonBeanthis = newSensor;
						popupWindow_group_add.showAtLocation(popv_group_add,
								Gravity.CENTER, 0, 0);
						mListprogressBar.setVisibility(View.GONE);
						LogHelper.v("PushData", "PushData 没有对过");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// EventType 2: shows the already-exists toast, clears the flag and sends a 4-byte
				// little-endian 2 on command 8458.
				if (MyActivityMix_UbiaApplication.ISMATCHCODING && EventType == 2) {
					ToastUtils.showShort(MyActivityMix_SmartHomeListInIpcActivity.this, R.string.MyCameraStringMix_ChuanGanQiYiCunZai);
					MyActivityMix_UbiaApplication.ISMATCHCODING = false;
					LogHelper.v("PushData", "PushData 已经对过");
					CPPPPIPCChannelManagement.getInstance().Write433Data(mDevice.UID, 8458, Packet.intToByteArray_Little(2), 4);
					isTime = false;
				}
				break;
			// 传感器列表的增删改查结果
			case 8451:
				// Replies that list, delete or add and edit sensors, told apart by EventType;
				// EndFlag 1 marks the final message of a reply.
				switch (EventType) {
				case 3:
					mProgressBar.dismiss();
					// The end of a list reply closes both progress views and refreshes the rows
					// parsed from earlier chunks.
					if (Endflag == 1) {
						if (progressDialog.isShowing())
							progressDialog.cancel();
						mListprogressBar.setVisibility(View.GONE);
						if (StringActivity.equals("MyActivityMix_SmartHomeListActivity"))
							adapter.notifyDataSetChanged();

					} else {
						LogHelper.v("main", "sssssssssssssssssssssssssssssssssss");
						// A chunk must hold whole 40-byte records. Any other length returns at
						// once, which also skips the visibility refresh at the end of
						// handleMessage.
						if (data.length % 40 != 0) {
							return;
						}
						// The record count is capped by both the device's count and the data; for
						// example 120 bytes with Allcounts 2 parse records at offsets 0 and 40 and
						// ignore the third.
						int count = Math.min(Allcounts, data.length / 40);
						for (int index = 0; index < count; ++index) {
							byte[] data2 = new byte[40];
							System.arraycopy(data, index * 40 + 0, data2, 0,
									data2.length);
							AVIOCTRLDEFs.sSensorInfoType item = new AVIOCTRLDEFs.sSensorInfoType(data2);
							sensorList.add(item);
						}
						if (sensorList.size() <= 0) {
							ll_no_smart_home_tips.setVisibility(View.VISIBLE);
							senor_list_rl.setVisibility(View.GONE);
						} else {
							ll_no_smart_home_tips.setVisibility(View.GONE);
							senor_list_rl.setVisibility(View.VISIBLE);
						}
						if (adapter != null)
							adapter.notifyDataSetChanged();
						mListprogressBar.setVisibility(View.GONE);
					}
					break;
				// Delete result: the toast is shown only on the end message; both paths update the
				// empty-list tip.
				case 1:
					mProgressBar.dismiss();
					if (Endflag == 1) {
						if (progressDialog.isShowing())
							progressDialog.cancel();
						ToastUtils.showShort(MyActivityMix_SmartHomeListInIpcActivity.this,
								R.string.MyCameraStringMix_ShanChuChengGong);
						if (sensorList.size() <= 0) {
							ll_no_smart_home_tips.setVisibility(View.VISIBLE);
							senor_list_rl.setVisibility(View.GONE);
						} else {
							ll_no_smart_home_tips.setVisibility(View.GONE);
							senor_list_rl.setVisibility(View.VISIBLE);
						}

					} else {
						if (sensorList.size() <= 0) {
							ll_no_smart_home_tips.setVisibility(View.VISIBLE);
							senor_list_rl.setVisibility(View.GONE);
						} else {
							ll_no_smart_home_tips.setVisibility(View.GONE);
							senor_list_rl.setVisibility(View.VISIBLE);
						}
					}
					break;
				// Add or rename result, acted on only at the end message; isEditSensor picks the
				// toast and is then reset to 0.
				case 2:
					mProgressBar.dismiss();
					if (Endflag == 1) {
						// The rename toast also needs a non-empty list.
						if (sensorList != null	
								&& sensorList.size() > 0 && isEditSensor == 2) {
							ToastUtils.showShort(MyActivityMix_SmartHomeListInIpcActivity.this,
									R.string.MyCameraStringMix_XiuGaiChengGong);
							adapter.notifyDataSetChanged();
						}
						if(isEditSensor == 1)
						{
							ToastUtils.showShort(MyActivityMix_SmartHomeListInIpcActivity.this,
									R.string.MyCameraStringMix_TianJiaChengGong);
						}
						if (sensorList.size() <= 0) {
							ll_no_smart_home_tips.setVisibility(View.VISIBLE);
							senor_list_rl.setVisibility(View.GONE);
						} else {
							ll_no_smart_home_tips.setVisibility(View.GONE);
							senor_list_rl.setVisibility(View.VISIBLE);
						}
						isEditSensor = 0;
					}
					break;
				default:
					break;
				}
				break;      
			
			//获取全部布防区域信息
			case 8455:
				// Replies about defence areas, told apart by EventType; EndFlag 1 again marks the
				// final message.
				switch (EventType) {
				case 0:
				case 1:
				case 4:
				case 5:
					if (Endflag == 1) {
						adapter.notifyDataSetChanged();
					}
					break;
				// Area list chunk, made of 36-byte records appended to AlarmList for the add
				// popup's area list.
				case 2:
				{
					if (Endflag == 1) {

						if (progressDialog.isShowing())
							progressDialog.cancel();

						mListprogressBar.setVisibility(View.GONE);
						
						AlarmAreaadapter.notifyDataSetChanged();

						// This break leaves the EventType switch, so the end message adds no area.
						break;
					}
					
					try {
						LogHelper.v("R", "AlarmAreaData.getName() = "+new String(data,"UTF-8") );
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
					// The count is capped by the device's count and the data; for example 80 bytes
					// with Allcounts 5 parse records at offsets 0 and 36 and ignore the remaining
					// 8 bytes.
					int areaCount = Math.min(Allcounts, data.length / 36);
					for (int index = 0; index < areaCount; ++index) 
					{
						byte[] data2 = new byte[36];
						System.arraycopy(data, index * 36 + 0, data2, 0,
								data2.length);
						AVIOCTRLDEFs.sDefenceAreaInfoType AlarmAreaData = new AVIOCTRLDEFs.sDefenceAreaInfoType(data2);
						try {
							LogHelper.v("R", "AlarmAreaData.getName() = "+new String(AlarmAreaData.getName(),"UTF-8") );
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
						AlarmList.add(AlarmAreaData);
					}
					AlarmAreaadapter.notifyDataSetChanged();
					mListprogressBar.setVisibility(View.GONE);
				
				}
				break;
				// On the end message only EventType 6 closes the progress dialog; otherwise one
				// entry is appended to AlarmList and the list spinner is hidden.
				case 3:
				case 6:
				{
					if (Endflag == 1) {
						if (EventType == 6 && progressDialog.isShowing())
							progressDialog.cancel();
						adapter.notifyDataSetChanged();
						break;
					}
					byte[] data2 = new byte[36];
					if (data != null) {
						System.arraycopy(data, 0, data2, 0, Math.min(data.length, data2.length));
					}
					AVIOCTRLDEFs.sDefenceAreaInfoType AlarmAreaData = new AVIOCTRLDEFs.sDefenceAreaInfoType();
					try {
						LogHelper.v("R", "AlarmAreaData.getName() = "+new String(AlarmAreaData.getName(),"UTF-8") );
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
					AlarmList.add(AlarmAreaData);
					mListprogressBar.setVisibility(View.GONE);
				}
				break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			// Shows the no-sensor tip or the list depending on sensorList, for every message that
			// reaches this point.
			if (sensorList.size() <= 0) {
				ll_no_smart_home_tips.setVisibility(View.VISIBLE);
				senor_list_rl.setVisibility(View.GONE);
			} else {
				ll_no_smart_home_tips.setVisibility(View.GONE);
				senor_list_rl.setVisibility(View.VISIBLE);
			}
			super.handleMessage(msg);
		}

		// Adds a sensor only when no row has the same sensor index, so repeated reports of one
		// sensor keep one row.
		private void ChangeList(AVIOCTRLDEFs.sSensorInfoType thissensor)
		{
			for(AVIOCTRLDEFs.sSensorInfoType item : sensorList)
			{
				if(item.getbSensorIndex() == thissensor.getbSensorIndex())
				{
					return;
				}
			}
			sensorList.add(thissensor);
		}
	};

	/**
	 * Closes all three progress indicators and shows the failure toast; progressDialog must
	 * already exist from showDialog when it runs.
	 */
	Runnable errortip = new Runnable() {
		@Override
		public void run() {
			progressDialog.dismiss();
			mProgressBar.dismiss();
			mListprogressBar.setVisibility(View.GONE);
			showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
		}
	};
	
	/**
	 * 实时监听后台发送的通知sensorList的消息
	 */
	@Override
	public void CallBack_ProcessEventSensorReport(String requestDevice,
			byte[] data, int cmdtype, int EventType, int count,
			int requestIndex, int Index, int state, int UserID) {
		// Forwards only while this activity is the one reported as running and handler is still
		// set; messages with negative state are dropped.
		if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())){
			return;
		}
		if (handler == null) {
			return;
		}
		LogHelper.d("ddd", "xiao CallBack_ProcessEventSensorReport  this.handler.sendMessage cmdtype=" + cmdtype);
		if (state >= 0) {
			Bundle bundle = new Bundle();
			// Reading data[16] needs at least 17 bytes in data.
			bundle.putInt("alarm_mode", data[16]);
			bundle.putByteArray("data", data);
			bundle.putString("requestDevice", requestDevice);
			bundle.putInt("cmdtype", cmdtype);
			bundle.putInt("Eventtype", EventType);
			bundle.putInt("t_of_day_sec", count);
			Message message = new Message();
			// The command code becomes msg.what, which selects the case in handler; this path sets
			// no "Allcounts" or "EndFlag", so they read 0 there.
			message.what = cmdtype;
			message.setData(bundle);
			handler.sendMessage(message);
		}
	}
	
	@Override
	public void callBack_PushEventData(String requestDevice, byte[] data,
			final int cmdtype, int Eventtype, int t_of_day_sec,
			int requestIndex, int Index, int UserID, int state, int alarmChannel) {
		
		// Same filters as the sensor report: a running activity, a non-null handler and a
		// non-negative state.
		if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())){
			return;
		}
		if (handler == null) {
			return;
		}
		LogHelper.d("ddd", "xiao callBack_PushEventData  this.handler.sendMessage(cmdtype=" + cmdtype);
		
		if (state >= 0) {
			Bundle bundle = new Bundle();
			// Also needs at least 17 bytes in data; alarmChannel is passed on as well, though
			// handler reads neither it nor alarm_mode.
			bundle.putInt("alarm_mode", data[16]);
			bundle.putString("requestDevice", requestDevice);
			bundle.putByteArray("data", data);
			bundle.putInt("cmdtype", cmdtype);
			bundle.putInt("Eventtype", Eventtype);
			bundle.putInt("t_of_day_sec", t_of_day_sec);
			bundle.putInt("alarmChannel", alarmChannel);
			Message message = new Message();
			message.what = cmdtype;
			message.setData(bundle);
			if(null!=handler)
			{
				handler.sendMessage(message);

			}
		}
	
	}
	
	
	@Override
	public void showLiandong(AVIOCTRLDEFs.sDefenceAreaInfoType item) {
		// Area-level actions only log the area name on this screen.
		LogHelper.d("ddd", "xiao showLiandong "+new String(item.getName()));
	}
	
	@Override
	public void showEdit(AVIOCTRLDEFs.sDefenceAreaInfoType item) {
		LogHelper.d("ddd", "xiao showEdit   "+new String(item.getName()));
	}
	
	@Override
	public void showDel(AVIOCTRLDEFs.sDefenceAreaInfoType item) {
		LogHelper.d("ddd", "xiao showDel  "+new String(item.getName()));
	}
	
	/**
	 * Preset index of the pending bind, or 15 after an unbind; setNewData copies it into the
	 * selected sensor's row.
	 */
	private int mNewPresetIndex;
	/**
	 * Set once Callback_GetPresetList reports the list complete; sensorAddPreset will not open the
	 * picker before that.
	 */
	private boolean isGetPresetListSuccess = false;
	/**
	 * Presets received from the device, read directly by the picker's adapter.
	 */
	private List<PresetInfo> presetList = new ArrayList<PresetInfo>();
	/**
	 * Main-thread handler for preset results: what 2 appends one preset, and 998, 999 and 1000
	 * show the bind, unbind and failure toasts that the callbacks post 500 ms late.
	 */
	private Handler presetHandle = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			String presetName = bundle.getString("presetName");
			int presetIndex = bundle.getInt("presetIndex");
			switch (msg.what) {
			case 2:
				PresetInfo mPresetInfo = new PresetInfo();
				mPresetInfo.setPresetName(presetName);
				mPresetInfo.setPresetIndex(presetIndex);
				presetList.add(mPresetInfo);
				Log.i("presetInfo", "name = "+ presetName + ", index = "+ presetIndex);
				break;
			case 998:
	
				showToast(R.string.MyCameraStringMix_BangDingChengGong);
				break;
			case 999:

				showToast(R.string.MyCameraStringMix_QuXiaoBangDingChengGong);
				break;
			case 1000:
				showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
				break;

			default:
				break;
			}
		}
		
	};

	
	
	/**
	 * Updates the preset index of every row whose sensor index matches sersonBeanthis. The value
	 * is cast to byte, so 15 stays 15 while values above 127 wrap to negative numbers.
	 */
	private void setNewData(){
		for (int i = 0; i < sensorList.size(); i++) {
			if(sensorList.get(i).getbSensorIndex() == sersonBeanthis.getbSensorIndex()){
				sensorList.get(i).setbPresetIndex((byte) mNewPresetIndex);
			}
		}
	}

	@Override
	public void CallBack_SetSensorAddPreset(boolean result) {
		if(result){
			if(mSensorAddPresetDialog!=null){
				mSensorAddPresetDialog.dismiss();
			}
			setNewData();
			presetHandle.sendEmptyMessageDelayed(998, 500);
			
		}else{
			presetHandle.sendEmptyMessageDelayed(1000, 500);
		}
		
	}
	

	@Override
	public void Callback_GetPresetList(String presetName, int presetIndex,
			boolean result) {
		
		if(!result){
			Message mesMessage = new Message();
			mesMessage.what = 2;
			Bundle bundle = new Bundle();
			bundle.putString("presetName", presetName);
			bundle.putInt("presetIndex", presetIndex);
			mesMessage.setData(bundle);
			presetHandle.sendMessage(mesMessage);
		}else{
			isGetPresetListSuccess = true;
		}
		
	}
	
	@Override
	public void CallBack_DelSensorToPreset(boolean result) {
		if(result){
			if(mSensorAddPresetDialog!=null){
				mSensorAddPresetDialog.dismiss();
			}
			
			mNewPresetIndex = 15;
			setNewData();
			presetHandle.sendEmptyMessageDelayed(999, 500);
			
	 	}else{
	 		presetHandle.sendEmptyMessageDelayed(1000, 500);
	 	}
	}
	
	
	/**
	 * Listens for match-code push results. Timeout and invalid only clear the global pairing flag,
	 * while success and exist switch to the UI thread because they close the dialog and change
	 * views.
	 */
	private void initListenPushMatchcode(){
		matchcodeManager.setmCallback(new Match_codeInterface() {
			
			@Override
			public void push_MatchcodeTimeout() {
				MyActivityMix_UbiaApplication.ISMATCHCODING = false;
			}
			
			@Override
			public void push_MatchcodeSuccess(sSensorMatchCodeInfoType srensonMatch) {
				// Success mirrors handler case 8193 EventType 0: close the dialog, play the sound,
				// stop the countdown and open the add popup for a blank sensor, then clear the
				// flag.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						//注册成功
						if (pairingDialog != null) {
							pairingDialog.dismiss();
						}
						try {
							MediaPlayer miaudio;
							if(MyActivityMix_UbiaApplication.isChinaSetting()==true)
							{
								miaudio=MediaPlayer.create(MyActivityMix_SmartHomeListInIpcActivity.this,R.raw.connection_successful_ch1);
							}else{
								miaudio=MediaPlayer.create(MyActivityMix_SmartHomeListInIpcActivity.this,R.raw.connection_successful);
								}
							miaudio.setLooping(false);
							miaudio.start();
							isTime = false;
							
							AVIOCTRLDEFs.sSensorInfoType newSensor = new AVIOCTRLDEFs.sSensorInfoType();
							sersonBeanthis = newSensor;
							
							popupWindow_group_add.showAtLocation(popv_group_add,
									Gravity.CENTER, 0, 0);
						
							mListprogressBar.setVisibility(View.GONE);
							LogHelper.v("PushData", "PushData 没有对过");
							MyActivityMix_UbiaApplication.ISMATCHCODING = false;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
			
			@Override
			public void push_MatchcodeInvalid() {
				MyActivityMix_UbiaApplication.ISMATCHCODING = false;
			}
			
			@Override
			public void push_MatchcodeExist(
					sSensorMatchCodeInfoType srensonMatch) {
				// Exists mirrors handler case 8193 EventType 2, including the 4-byte little-endian
				// 2 sent on command 8458.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						//传感器已存在
						if (pairingDialog != null) {
							pairingDialog.dismiss();
						}
						ToastUtils.showShort(MyActivityMix_SmartHomeListInIpcActivity.this,R.string.MyCameraStringMix_ChuanGanQiYiCunZai);
						MyActivityMix_UbiaApplication.ISMATCHCODING = false;
						LogHelper.v("PushData", "PushData 已经对过");
						CPPPPIPCChannelManagement.getInstance().Write433Data(mDevice.UID, 8458, Packet.intToByteArray_Little(2), 4);
						isTime = false;
					}
				});
			}
		});
	}
	
	private boolean AlarmListExist(int index) {
		return false;
	}

	@Override
	public void callBack433Data(String requestDevice, byte[] data, int cmdtype,
			int EventType, int count, int saveIndex, int endFlag,
			int UserID, int state) {
		if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())){
			return;
		}
		if (handler == null) {
			return;
		}
		if (state >= 0) {
			Bundle bundle = new Bundle();
			bundle.putByteArray("data", data);
			bundle.putInt("Eventtype", EventType);
			bundle.putInt("SaveIndex", saveIndex);
			bundle.putInt("Allcounts", count);
			bundle.putInt("EndFlag", endFlag);
			Message message = new Message();
			message.what = cmdtype;
			message.setData(bundle);
			handler.sendMessage(message);
		}
	}
	

	/**
	 * The callbacks from here on have empty bodies and are present only because the implemented
	 * interfaces or the base class declare them; camera settings, WiFi, update and parameter
	 * results delivered to this screen are ignored.
	 */
	@Override
	public void CallBackCameraAdvanceInfo(String arg0, String arg1, String arg2,
			int arg3, int arg4, int arg5, int arg6, int arg7, int arg8,
			int arg9, int arg10, int arg11, int arg12, int arg13, int arg14,
			int arg15, int arg16, int arg17, int arg18, int arg19, int arg20,
			int arg21, int arg22, int arg23, int arg24, int arg25, int arg26,
			int arg27, int arg28, byte[] arg30, String arg31,
			String arg32, String arg33, String arg34, String arg35, int arg36) {
		
	}



	@Override
	public void CallBackGetWIFIList(String arg0, byte[] arg1, int arg2) {
		
	}



	@Override
	public void CallBack_CameraCapabilityInfo(String arg0, String arg1,
			String arg2, int arg3, int arg4, int arg5, int arg6, int arg7,
			int arg8, int arg9, int arg10, int arg11, int arg12, int arg13,
			int arg14, int arg15, int arg16, int arg17, int arg18, int arg19,
			int arg20, int arg21, int arg22, int arg23, int arg24, int arg25,
			int arg26, int arg27, int arg28, int arg29) {
		
	}



	@Override
	public void CallBack_GetRecordTimeWeekResult(String arg0, byte[] arg1,
			int arg2) {
		
	}



	@Override
	public void CallBack_Get_Updatefileinfo(String arg0, UpdateType arg1) {
		
	}



	@Override
	public void CallBack_SetAlarmModeParamCallback(String arg0, int arg1,
			int arg2) {
		
	}



	@Override
	public void CallBack_SetEnvironmentModeParamCallback(String arg0, int arg1,
			int arg2) {
		
	}



	@Override
	public void CallBack_SetFormatSDParamCallback(String arg0, int arg1,
			int arg2) {
		
	}



	@Override
	public void CallBack_SetIRLedParamCallback(String arg0, int arg1, int arg2) {
		
	}



	@Override
	public void CallBack_SetIRParamCallback(String arg0, int arg1, int arg2) {
		
	}



	@Override
	public void CallBack_SetMICParamCallback(String arg0, int arg1, int arg2) {
		
	}



	@Override
	public void CallBack_SetMotiondetectParamCallback(String arg0, int arg1,
			int arg2) {
		
	}



	@Override
	public void CallBack_SetNewPasswordParamCallback(String arg0, int arg1,
			int arg2) {
		
	}



	@Override
	public void CallBack_SetOSDItemParamCallback(String arg0, int arg1, int arg2) {
		
	}



	@Override
	public void CallBack_SetPIRParamCallback(String arg0, int arg1, int arg2) {
		
	}



	@Override
	public void CallBack_SetRecordTypeParamCallback(String arg0, int arg1,
			int arg2) {
		
	}



	@Override
	public void CallBack_SetSpeakParamCallback(String arg0, int arg1, int arg2) {
		
	}



	@Override
	public void CallBack_SetTimeZoneParamCallback(String arg0, int arg1,
			int arg2) {
		
	}



	@Override
	public void CallBack_SetVideoModeParamCallback(String arg0, int arg1,
			int arg2) {
		
	}



	@Override
	public void CallBack_SetWifiParamCallback(String arg0, int arg1, int arg2) {
		
	}



	/**
	 * Video, audio, recording and playback callbacks are empty as well, so frames or results sent
	 * to this screen are dropped.
	 */
	@Override
	public void callBaceVideoData(String arg0, byte[] arg1, int arg2, int arg3,
			int arg4, int arg5, int arg6) {
		
	}



	@Override
	public void callBackAudioData(byte[] arg0, int arg1, int arg2, long arg3) {
		
	}



	@Override
	public void callBackCameraAdvanceInfo(String arg0, String arg1,
			String arg2, int arg3, int arg4, int arg5, int arg6, int arg7,
			int arg8, int arg9, int arg10, int arg11, int arg12, int arg13,
			int arg14, int arg15, int arg16, int arg17, int arg18, int arg19,
			int arg20, int arg21, int arg22, int arg23, int arg24, int arg25,
			int arg26, int arg27, int arg28, byte[] arg30,
			String arg31, String arg32, String arg33, String arg34,
			String arg35, int arg36) {
		
	}



	@Override
	public void callBackCameraParamInfo(String arg0, String arg1, String arg2,
			int arg3, int arg4, int arg5, int arg6, int arg7, int arg8,
			int arg9, int arg10, int arg11, int arg12, int arg13, int arg14) {
		
	}



	@Override
	public void callBackCameraParamNotify(String arg0, int arg1, int arg2,
			int arg3, int arg4, int arg5, int arg6, int arg7) {
		
	}



	@Override
	public void callBackGetNvrDiskInfo(List<NvrDiskInfo> disk_info) {
		
	}



	@Override
	public void callBackGetSystemParamsResult(String arg0, int arg1, int arg2) {
		
	}



	@Override
	public void callBackGetWIFIList(String arg0, byte[] arg1, int arg2) {
		
	}



	@Override
	public void callBackH264Data(String arg0, byte[] arg1, int arg2, int arg3,
			int arg4, int arg5, int arg6, AVFrame arg7) {
		
	}



	@Override
	public void callBackIpcAllConfiguration(boolean success) {
		
	}



	@Override
	public void callBackMessageNotify(String arg0, int arg1, int arg2) {
		
	}



	@Override
	public void callBackRecordFileSearchResult(String arg0, byte[] arg1,
			int arg2, long arg3, int arg4, int arg5, int arg6, int arg7) {
		
	}



	@Override
	public void callBackSetSystemParamsResult(String arg0, int arg1, int arg2) {
		
	}



	@Override
	public void callBack_PlayBackControlResult(String arg0, int arg1, int arg2) {
		
	}



	/**
	 * Preset add, delete and guard callbacks are empty; this screen's preset state is driven only
	 * by Callback_GetPresetList, CallBack_SetSensorAddPreset and CallBack_DelSensorToPreset.
	 */
	@Override
	public void callback_GetPresetGuradsInfo(String arg0, String arg1,
			int arg2, int arg3, int arg4) {
		
	}



	@Override
	public void callback_presetAddSuccess(boolean arg0) {
		
	}



	@Override
	public void callback_presetDelOneSuccess(boolean arg0) {
		
	}



	@Override
	public void callback_presetReSuccess(boolean arg0) {
		
	}



	@Override
	public void getNvrDeviceInfoCallback(String arg0, String arg1, String arg2,
			String arg3, String arg4, String arg5, String arg6, byte[] arg7) {
		
	}



	@Override
	public void getWifiState(String arg0, int arg1, int arg2) {
		
	}



	@Override
	public void playStartError(int arg0) {
		
	}

	/**
	 * The linkage action for a sensor does nothing on this screen.
	 */
	@Override
	public void showLiandong(AVIOCTRLDEFs.sSensorInfoType item) {
		
	}
}
