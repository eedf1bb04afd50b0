/*
 * Lists the sensors paired to one device or NVR channel and lets the user refresh, add, rename,
 * delete, clear them and bind them to camera presets. Requests go out through
 * CPPPPChannelManagement.Write433Data, and replies come back on other threads through
 * callBack433Data and the push/report callbacks, which pack them into Bundles for `handler` on the
 * main thread, where sensorList and AlarmList are rebuilt. Most edits send their write and then
 * re-send the list request (first parseContent argument 3), so the screen is refreshed from the
 * next 8451 event-3 replies rather than edited locally. PairingDialog runs a one-second countdown
 * thread that starts pairing and later times it out, while pairing results arrive as 8193 messages
 * or through PushMatchCode_Manager, and both open the add popup. The shared fields sersonBeanthis,
 * mDevice and the global ISMATCHCODING flag tie these paths together, and mDevice and
 * StringActivity are only set once getDataFromFather runs, 500 ms after onCreate.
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

/**
 * Implements both BridgeService callback interfaces, but only callBack433Data,
 * callBack_PushEventData, CallBack_ProcessEventSensorReport, the preset callbacks and the
 * sensor-type show* hooks do any work. The remaining overrides are empty or only log.
 */
public class MyActivityMix_SmartHomeListActivity extends
		BaseActivity implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult, BridgeService.PlayInterface {


	/**
	 * Passed to MainCameraFragment.getRunningActivityName in every forwarding callback, so replies
	 * only reach `handler` while this screen is the one reported as running.
	 */
	private static String TAG= MyActivityMix_SmartHomeListActivity.class.getSimpleName();
    final int ResultIndex =0;
	/**
	 * Comes from the "nvrChannel" extra and is -1 when absent. It is passed as the last argument
	 * of every Write433Data call here and to getPresetList and sensorAddPreset.
	 */
	int mNvrChannel;
	/**
	 * When it is not -1 and differs from mNvrChannel, it replaces mNvrChannel only when matching
	 * the NVR child list in getDataFromFather. Requests still carry mNvrChannel.
	 */
	private int nvrConversionChannel;
	private ImageView back;
	private ImageView rightIco;
	private ImageView right_image;
	private TextView title;
	private ListView mListView;
	private ProgressDialog progressDialog;
	/**
	 * Loop condition of PairingDialog.MyTimeThread. startPairing sets it, and it is cleared on
	 * timeout, on an "already exists" result, after the add confirmation and on any key press. The
	 * thread only sees the change after its current one-second sleep.
	 */
	private boolean isTime=false;
	private RelativeLayout senor_list_rl;
	private LinearLayout ll_no_smart_home_tips;
	/**
	 * Resolved in getDataFromFather. It stays null when no device UID matches, or when an NVR has
	 * children and none has the wanted channel, and the initial list requests are skipped in that
	 * case.
	 */
	private DeviceInfo mDevice=null;

	private Button btn_createsss_del;
	private Button btn_cancelsss_del;
	Sensoradd2AlarmListAdapter AlarmAreaadapter;

	/**
	 * Rows for `adapter`. It is cleared before each list request and refilled from the 40-byte
	 * records in 8451 event-3 replies.
	 */
	private List<AVIOCTRLDEFs.sSensorInfoType>sensorList;
	private List<AVIOCTRLDEFs.sSensorInfoType>AlarmsensorList;
	/**
	 * Defence-area rows for AlarmAreaadapter in the add popup. It is filled from 36-byte records
	 * in 8455 event-2 replies and only cleared once, in onCreate.
	 */
	private List<AVIOCTRLDEFs.sDefenceAreaInfoType>AlarmList;

	private PopupWindow popupWindow_group_add;
	private PopupWindow popupWindow_group_edit;
	private PopupWindow popupWindow_group_del;
	private View popv_group_add;
	private View popv_group_edit;
	private View popv_group_del;
	private Button btn_cancel;
	/**
	 * Tells the delete-confirmation button whether to clear all sensors or delete only
	 * sersonBeanthis. The date_clear button sets it, and showDel and both delete paths reset it.
	 */
	private boolean date_clearall=false;
	private Button sensor_add_bt;

	private EditText sensor_add_et;
	private ImageView switchimage;
	private EditText sensor_add_areaname_et;

	/**
	 * Set to 0 when idle, 1 after an add and 2 after a rename. The 8451 event-2 reply reads it to
	 * choose its success toast and then resets it to 0.
	 */
	private int isEditSensor=0;
	/**
	 * Toggled by switch_img in the add popup. When true, the new-area name field is shown.
	 */
	private boolean addin_newarea=true;
	private MyProgressBar mProgressBar;
	/**
	 * Holds the "Activity" extra. The value "MyActivityMix_SmartHomeListActivity" selects the full
	 * management mode, with the sensor adapter, renaming and deleting. Any other value hides the
	 * bottom bar and uses the area title.
	 */
	String StringActivity;
	private EditText sensor_change_et;
	private View orderViewGroup;
	private ListView AlarmareaListview;
	private Button btn_ok;
	AlarmSersonListAdapter alarmadapter;

	/**
	 * The sensor that the open popup or dialog acts on. It is set by showEdit, showDel and
	 * sensorAddPreset, or replaced by an empty sSensorInfoType when a pairing result opens the add
	 * popup.
	 */
	private AVIOCTRLDEFs.sSensorInfoType sersonBeanthis;
	SersonListAdapter adapter;

	private String mDevUID;

	private EditText pres_change_et;

	/**
	 * Set true by the first Callback_GetPresetList call with isSucc true. Until then
	 * sensorAddPreset shows a toast instead of the preset dialog.
	 */
	private boolean isGetPresetListSuccess = false;

	/**
	 * The lists and AlarmAreaadapter must exist before initView, because initAddSensorPopuWindow
	 * attaches that adapter to the popup's list.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mylayout_m20210508_activity_sensor_list);
		sensorList = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
		sensorList.clear();
		AlarmsensorList= new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
		AlarmsensorList.clear();
		AlarmList= new ArrayList<AVIOCTRLDEFs.sDefenceAreaInfoType>();
		AlarmList.clear();
		AlarmAreaadapter = new Sensoradd2AlarmListAdapter(this,this,AlarmList);
		initView();


		// what=1 matches none of handler's type branches, so only its shared tail runs, which
		// shows the no-sensor tips while sensorList is still empty.
		Message msg = handler.obtainMessage();
		msg.what = 1;
		handler.sendMessage(msg);

		CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);

		// getDataFromFather runs 500 ms later on the main thread. Until then mDevice,
		// StringActivity and mDevUID are still null.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				getDataFromFather();
			}
		},500);

		// Registers this screen as the callback of the PushMatchCode_Manager singleton, the second
		// route by which pairing results arrive.
		initListenPushMatchcode();
	}

	@Override
	protected void onDestroy() {
		// Clears the global pairing flag so that handler's 8193 branch and the manager callbacks
		// do not see pairing as still active after the screen closes.
		super.onDestroy();
		MyActivityMix_UbiaApplication.ISMATCHCODING =false;
	}

	/**
	 * Creates a new spinner dialog on each call and stores it in progressDialog. The end-of-data
	 * replies (8455 events 2 and 6, 8451 events 1 and 3) cancel whichever dialog is stored at that
	 * moment.
	 */
	public void showDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog
				.setMessage(getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao).toString());
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	/**
	 * mListprogressBar must be found here because the delete and rename popups are shown anchored
	 * to it.
	 */
	private void initView() {

		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
		title.setText(getResources().getString(R.string.MyCameraStringMix_ChuanGanQiGuanLi));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);

		orderViewGroup = findViewById(R.id.content_frame);

		rightIco = (ImageView) findViewById(R.id.right_image2);

		rightIco.setImageResource(R.drawable.image_findmycamera_selector_refresh_img);
		rightIco.setVisibility(View.VISIBLE);
		right_image = (ImageView) findViewById(R.id.right_image);
		
		right_image.setImageResource(R.drawable.image_findmycamera_title_bar_guide_connect_add_press);
		right_image.setVisibility(View.VISIBLE);
		
		 // The back area, the refresh icon (right_image2) and the pairing icon (right_image) all
		 // route to onClick.
		 findViewById(R.id.left_ll).setOnClickListener(this);
		rightIco.setOnClickListener(this);
		 right_image.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.list);
		senor_list_rl = (RelativeLayout)findViewById(R.id.senor_list_rl);
		// Overlay shown during add, rename and single delete, and dismissed by the 8451 event 1–3
		// replies or by errortip.
		mProgressBar = new MyProgressBar(this, null);
		ll_no_smart_home_tips = (LinearLayout) findViewById(R.id.ll_no_smart_home_tips);
		mListprogressBar= (ProgressBar) findViewById(R.id.ListprogressBar);
		initExitPopupWindow_Group_d();
		initAddSensorPopuWindow();
		initEditSensorPopuWindow();
	}

	/**
	 * Builds the full-screen confirmation popup shared by single delete (opened from showDel) and
	 * clear-all (the date_clear id). Its confirm button reads date_clearall to decide which of the
	 * two to send.
	 */
	public void initExitPopupWindow_Group_d() {
		popv_group_del = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popup_create_group_d, null);
		btn_createsss_del = (Button)popv_group_del.findViewById(R.id.popup_create_group_create_d);
		btn_cancelsss_del = (Button)popv_group_del.findViewById(R.id.popup_create_group_cancel_d);
		((TextView)popv_group_del.findViewById(R.id.delsonsertxt)).setText(getText(R.string.MyCameraStringMix_ShanChuChuanGanQi));
		btn_createsss_del.setOnClickListener(this);
		btn_cancelsss_del.setOnClickListener(this);

		popupWindow_group_del = new PopupWindow(popv_group_del, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow_group_del.setFocusable(true);
		popupWindow_group_del.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_group_del.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow_group_del.setOutsideTouchable(true);
		// A fully transparent background lets the layout's own dimmed panel show through the
		// popup.
		popupWindow_group_del.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow_group_del.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popupWindow_group_del.dismiss();
			}
		});
		// The interceptor dismisses the popup on ACTION_OUTSIDE and returns false, so the touch is
		// not consumed and still reaches the popup.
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
	
	/**
	 * Dispatches by view id for the title bar and for the buttons of all three popups, since each
	 * popup registers this activity as its click listener.
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {

			case R.id.left_ll:
				finish();
				break;

			// Pairing is offered only for an online device. A new PairingDialog is built on each
			// press and kept in md so that pairing results can dismiss it.
			case R.id.right_image:
				if(!mDevice.online)
				{
					showToast(R.string.MyCameraStringMix_LiXian);
				}
				else
				{
					md = new PairingDialog(this);
					md.show();
				}

				break;

			// A name must be non-empty after trimming and shorter than 32 bytes in the default
			// charset. For example, 11 three-byte UTF-8 characters make 33 bytes and are rejected,
			// even though they are only 11 characters.
			case R.id.sensor_add_bt:
				//添加新子设备的确定按钮
				//检查重命名字符长度
				String Sname = sensor_add_et.getText().toString().trim();
				if (Sname.length()<=0){
					Toast.makeText(MyActivityMix_SmartHomeListActivity.this, getText(R.string.MyCameraStringMix_QingShuRuMingCheng).toString(), Toast.LENGTH_SHORT).show();
					break;
				}

				if(Sname!=null && Sname.getBytes().length>=32)
				{
					ToastUtils.showShort(MyActivityMix_SmartHomeListActivity.this,getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
					break;
				}

				sersonBeanthis.setName(Sname.getBytes());


				mProgressBar.show();
				isEditSensor=1;
				String subname= Sname;
				if(Sname.equals(""))
				{
					subname="Device_";
				}
			{
				sersonBeanthis.setName(subname.getBytes());
			}

				// Sends the add request (first parseContent argument 0, with payload length 72 and
				// total length 88) carrying the name twice. It then re-sends the same list request
				// that the refresh button uses.
				CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID,
						8450,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(0,72, 0, 1, AVIOCTRLDEFs.tSENSOR_ALARM_ADD_INFO_STRUCT.parsesAddInfoType(subname.getBytes(),0xff,subname.toString().trim().getBytes(),0)), 88,mNvrChannel);

				// Stops any pairing countdown still running behind the popup, so that it cannot
				// send the timeout message after the sensor has been named.
				isTime = false;
				popupWindow_group_add.dismiss();

				CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID,8450, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3,0, 0, 0, "".getBytes()), 16,mNvrChannel);

				showDialog();
				// The list is emptied so that the 8451 event-3 replies to the re-request rebuild
				// it instead of appending duplicates.
				sensorList.clear();
				break;

			// Refresh empties sensorList and notifies the adapter right away, so old rows
			// disappear before the new replies arrive.
			case R.id.right_image2:
				//刷新列表得到传感器数据
				if(!mDevice.online)
				{
					showToast(R.string.MyCameraStringMix_LiXian);
				}
				else
				{
					showDialog();
					sensorList.clear();
					CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID,8450,AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3,0, 0, 0, "".getBytes()),  16,mNvrChannel);
					if (adapter != null)
						adapter.notifyDataSetChanged();
				}
				break;



			// Marks the pending confirmation as clear-all before showing the shared delete popup.
			case R.id.date_clear:
				date_clearall=true;
				popupWindow_group_del.showAtLocation(mListprogressBar, Gravity.CENTER, 0, 0);
				break;

			// The delete is sent only in full management mode. In any other mode the confirm
			// button just closes the popup.
			case R.id.popup_create_group_create_d:
				if(!mDevice.online)
				{
					showToast(R.string.MyCameraStringMix_LiXian);
				}
				else
				{
					if(StringActivity.equals("MyActivityMix_SmartHomeListActivity")) {
						//执行删除
						if (date_clearall) {
							// Clear-all sends a bare little-endian int 1 with length 4 rather than
							// a parseContent record, and then re-requests the list.
							CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID, 8450, Packet.intToByteArray_Little(1), 4,mNvrChannel);
							CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID, 8450, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3, 0, 0, 0, "".getBytes()), 16,mNvrChannel);
							sensorList.clear();
							adapter.notifyDataSetChanged();
							date_clearall = false;
						} else {
							mProgressBar.show();
							// Single delete uses first argument 1 and passes the chosen sensor's
							// index as the third parseContent argument.
							CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID, 8450, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(1, 0, sersonBeanthis.getbSensorIndex(), 0, Packet.intToByteArray_Little(0)), 16,mNvrChannel);
							sensorList.clear();
							adapter.notifyDataSetChanged();
							date_clearall = false;
							CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID, 8450, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3, 0, 0, 0, "".getBytes()), 16,mNvrChannel);
						}
					}
					popupWindow_group_del.dismiss();
				}
				break;

			// Uses the same name rules as the add path. The name is stored in sersonBeanthis first
			// because the bytes returned by its getsSensorInfoType() are the payload sent here.
			// The list is not re-requested, and completion is reported by 8451 event 2.
			case R.id.popup_create_group_create:
				//保存

				String Edtname= sensor_change_et.getText().toString().trim();
				if (Edtname.length()<=0){
					Toast.makeText(MyActivityMix_SmartHomeListActivity.this, getText(R.string.MyCameraStringMix_QingShuRuMingCheng).toString(), Toast.LENGTH_SHORT).show();
					break;
				}

				if(Edtname!=null&&Edtname.getBytes().length>=32)
				{
					ToastUtils.showShort(MyActivityMix_SmartHomeListActivity.this,getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
					break;
				}
				sersonBeanthis.setName(Edtname.getBytes());
				mProgressBar.show();
				isEditSensor=2;
				CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID, 8450, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(2,40, sersonBeanthis.getbSensorIndex(), 1, sersonBeanthis.getsSensorInfoType()), 56,mNvrChannel);
				popupWindow_group_edit.dismiss();
				break;
			case R.id.popup_create_group_cancel_d:
				popupWindow_group_del.dismiss();
				break;

			case R.id.popup_create_group_cancel:

				popupWindow_group_edit.dismiss();
				break;

			// Flips between entering a new area name and the existing-area mode, and swaps the
			// switch image to match.
			case R.id.switch_img:
				addin_newarea=!addin_newarea;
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


	/**
	 * Expects the starting intent to carry extras with "Activity" and "dev_uid". It picks mDevice
	 * as the DeviceList entry with a matching UID or, when that entry has NVR children and a
	 * channel was given, the child with the wanted channel. Example: nvrChannel 2 with
	 * nvrConversionChannel 5 matches the child on channel 5, while nvrConversionChannel -1 or 2
	 * matches channel 2.
	 */
	@SuppressWarnings("deprecation")
	private void getDataFromFather() {

		//获取上界面传来的信息
		Bundle extras = this.getIntent().getExtras();
		this.StringActivity = extras.getString("Activity");
		LogHelper.e("R","var2.getString =" +StringActivity);
		extras.getString("dev_uuid");
		this.mDevUID = extras.getString("dev_uid");
		// Registered before any request below is sent, so replies arriving straight after the
		// writes still find this activity as the receiver.
		CPPPPChannelManagement.getInstance().setPlayInterface(this);

		mNvrChannel=extras.getInt("nvrChannel",-1);
		nvrConversionChannel = extras.getInt("nvrConversionChannel",-1);
		for(DeviceInfo info : MainCameraFragment.DeviceList)
		{
			if(mDevUID.equalsIgnoreCase(info.UID))
			{
				List<DeviceInfo> nvrList = info.getNvrList();
				if(nvrList!=null && nvrList.size()>0 && mNvrChannel>=0)
				{
					for(int j = 0;j<nvrList.size();j++)
					{
						int nvrCha = mNvrChannel;
						if(nvrConversionChannel!=-1&&nvrConversionChannel!=nvrCha)
						{
							nvrCha= nvrConversionChannel;
						}
						if(nvrList.get(j).getiChannel() == nvrCha)
						{
							mDevice = nvrList.get(j);
							break;
						}
					}
				}
				else
				{
					mDevice =info;
				}
				break;
			}
		}
		// `adapter` is created only in this mode. In the other mode it stays null, and the handler
		// paths that notify it without a null check are only reached by replies to requests made
		// from this mode.
		if(StringActivity.equals("MyActivityMix_SmartHomeListActivity"))
		{
			adapter= new SersonListAdapter(MyActivityMix_SmartHomeListActivity.this.getApplicationContext(),MyActivityMix_SmartHomeListActivity.this,sensorList);
			mListView.setAdapter(adapter);
			if (null != mDevice)
				CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID, 8450, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3, 0, 0, 0, "".getBytes()), 16,mNvrChannel);
			setTitle(R.string.MyCameraStringMix_ChuanGanQiGuanLi);

		}
		else
		{
			((RelativeLayout)findViewById(R.id.rlbottom)).setVisibility(View.GONE
			);
			setTitle(R.string.MyCameraStringMix_FangQuChuanGanQiGuanL);
			if (null != mDevice)
				CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID, 8450, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3, 0, 0, 0, "".getBytes()), 16,mNvrChannel);

		}
		// Both modes also send a request of type 8454 with first argument 2, then fetch the preset
		// list, whose entries arrive through Callback_GetPresetList.
		if (null != mDevice)
			CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID,8454,AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(2,0, 0, 0, "".getBytes()),  16,mNvrChannel);

		CPPPPChannelManagement.getInstance().getPresetList(mDevUID,mNvrChannel);
		// The spinner stays up until one of the end-of-data replies cancels it.
		showDialog();

	}

	/**
	 * Runs on the main thread. callBack433Data fills the Bundle keys data, Eventtype, SaveIndex,
	 * Allcounts and EndFlag, and msg.what carries the reply type. The push and report callbacks
	 * omit several of these keys, which then read as 0 or null, so such a message counts as not
	 * ended.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			Bundle extra = msg.getData();
			String DevUID = extra.getString("requestDevice");
			int Eventtype =extra.getInt("Eventtype");

			int Savasensorindex =extra.getInt("SaveIndex");//存灾索引值
			int Allcounts = extra.getInt("Allcounts");//总数

			byte[] getdata = extra.getByteArray("data");
			int EndFlag = extra.getInt("EndFlag");//是否终止
			int iType = msg.what;

			// 8455 replies carry defence-area data. Only event 2 splits its buffer into records.
			// Events 0, 1, 4 and 5 only refresh the sensor adapter at the end.
			if (8455 == iType) {
				switch (Eventtype){
					case 0:
					case 1:
						if(EndFlag == 1){
							adapter.notifyDataSetChanged();
						}
						break;
					case 2:
						if(EndFlag == 1){
							AlarmAreaadapter.notifyDataSetChanged();
							if (progressDialog.isShowing()) {
								progressDialog.cancel();
							}
							mListprogressBar.setVisibility(View.GONE);
						}
						else
						{
							try {
								LogHelper.v("R", "AlarmAreaData.getName() = " + new String(getdata,"UTF-8"));
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							// The record count is capped by both Allcounts and the bytes present.
							// Allcounts 5 with a 108-byte buffer gives min(5, 3) = 3 records, so
							// the copy never reads past the buffer.
							int areaCount = Math.min(Allcounts, getdata.length / 36);
							for (int k = 0; k < areaCount; k++) {
								AVIOCTRLDEFs.sDefenceAreaInfoType AlarmAreaData = null;
								byte[] data = new byte[36];
								System.arraycopy(getdata, 0+(k*36), data, 0, data.length);
								AlarmAreaData = new AVIOCTRLDEFs.sDefenceAreaInfoType(data);
								try {
									LogHelper.v("R", "AlarmAreaData.getName() = " + new String(AlarmAreaData.getName(),"UTF-8"));
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								AlarmList.add(AlarmAreaData);
							}
							AlarmAreaadapter.notifyDataSetChanged();
							mListprogressBar.setVisibility(View.GONE);

						}
						break;
					case 3:
						if(EndFlag == 1){
							adapter.notifyDataSetChanged();
						}
						else
						{
							AVIOCTRLDEFs.sDefenceAreaInfoType AlarmAreaData = null;
							byte[] data = new byte[36];
							System.arraycopy(getdata, 0, data, 0, data.length);
							AlarmAreaData=new AVIOCTRLDEFs.sDefenceAreaInfoType();
							try {
								LogHelper.v("R", "AlarmAreaData.getName() = " + new String(AlarmAreaData.getName(),"UTF-8"));
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							AlarmList.add(AlarmAreaData);
							mListprogressBar.setVisibility(View.GONE);
						}
						break;

					case 4:
					case 5:
						if(EndFlag == 1){
							adapter.notifyDataSetChanged();
						}
						break;
					case 6:


						if(EndFlag == 1){
							if (progressDialog.isShowing()) {
								progressDialog.cancel();
							}
							adapter.notifyDataSetChanged();
						}
						else
						{
							AVIOCTRLDEFs.sDefenceAreaInfoType AlarmAreaData = null;
							byte[] data = new byte[36];
							System.arraycopy(getdata, 0, data, 0, data.length);
							AlarmAreaData=new AVIOCTRLDEFs.sDefenceAreaInfoType();
							try {
								LogHelper.v("R", "AlarmAreaData.getName() = " + new String(AlarmAreaData.getName(),"UTF-8"));
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}

							AlarmList.add(AlarmAreaData);
							mListprogressBar.setVisibility(View.GONE);
						}
						break;
					default:
						break;
				}
			}
			else if (8451 == iType) {
				switch (Eventtype) {
					case 1:
						mProgressBar.dismiss();
						if(EndFlag == 1){
							if (progressDialog.isShowing()) {
								progressDialog.cancel();
							}
							ToastUtils.showShort(MyActivityMix_SmartHomeListActivity.this,R.string.MyCameraStringMix_ShanChuChengGong);
							if (sensorList.size() > 0) {
								ll_no_smart_home_tips.setVisibility(View.GONE);
								senor_list_rl.setVisibility(View.VISIBLE);
							} else {
								ll_no_smart_home_tips.setVisibility(View.VISIBLE);
								senor_list_rl.setVisibility(View.GONE);
							}
						}
						else
						{
							if (sensorList.size() > 0) {
								ll_no_smart_home_tips.setVisibility(View.GONE);
								senor_list_rl.setVisibility(View.VISIBLE);
							} else {
								ll_no_smart_home_tips.setVisibility(View.VISIBLE);
								senor_list_rl.setVisibility(View.GONE);
							}
						}
						break;

					case 2:
						mProgressBar.dismiss();
						if(EndFlag == 1){
							// The rename toast needs a non-empty list, while the add toast does
							// not. isEditSensor is reset afterwards, so a later event-2 reply with
							// no pending edit shows no toast.
							if(sensorList!=null&&sensorList.size()>0&&isEditSensor==2)
							{
								ToastUtils.showShort(MyActivityMix_SmartHomeListActivity.this,R.string.MyCameraStringMix_XiuGaiChengGong);
								adapter.notifyDataSetChanged();
							}
							if(isEditSensor==1)
							{
								ToastUtils.showShort(MyActivityMix_SmartHomeListActivity.this,R.string.MyCameraStringMix_TianJiaChengGong);
							}
							if (sensorList.size() > 0) {
								ll_no_smart_home_tips.setVisibility(View.GONE);
								senor_list_rl.setVisibility(View.VISIBLE);
							} else {
								ll_no_smart_home_tips.setVisibility(View.VISIBLE);
								senor_list_rl.setVisibility(View.GONE);
							}
							isEditSensor=0;
						}
						break;

					case 3:
						mProgressBar.dismiss();
						if(EndFlag == 1){
							if (progressDialog.isShowing()) {
								progressDialog.cancel();
							}
							mListprogressBar.setVisibility(View.GONE);
							// The result of this comparison is discarded, so the adapter refresh
							// below runs in either mode whenever `adapter` exists.
							StringActivity.equals("MyActivityMix_SmartHomeListActivity");
							if (adapter != null)
								adapter.notifyDataSetChanged();
						}
						else
						{
							LogHelper.v("main","sssssssssssssssssssssssssssssssssss");
							// A buffer whose length is not a multiple of 40 is dropped whole and
							// returns before the shared tail runs. Example: 120 bytes with
							// Allcounts 3 yield three sensors, and 100 bytes yield none.
							if(getdata.length % 40 != 0) {
								return;
							}
							int sensorCount = Math.min(Allcounts, getdata.length / 40);
							for (int k = 0; k < sensorCount; k++) {
								byte[] sensorData = new byte[40];
								System.arraycopy(getdata, 40*k, sensorData, 0, sensorData.length);
								sensorList.add(new AVIOCTRLDEFs.sSensorInfoType(sensorData));
							}
							if (sensorList.size() > 0) {
								ll_no_smart_home_tips.setVisibility(View.GONE);
								senor_list_rl.setVisibility(View.VISIBLE);
							} else {
								ll_no_smart_home_tips.setVisibility(View.VISIBLE);
								senor_list_rl.setVisibility(View.GONE);
							}
							if (adapter != null)
								adapter.notifyDataSetChanged();
							mListprogressBar.setVisibility(View.GONE);
						}
						break;

					default:
						break;
				}

			}
			else if (8193 == iType) {
				if(md!=null)
					md.dismiss();

				if (0 == Eventtype&&MyActivityMix_UbiaApplication.ISMATCHCODING) {
					try {
						AVIOCTRLDEFs.sSensorInfoType PushNewInfo = new AVIOCTRLDEFs.sSensorInfoType();
						sersonBeanthis = PushNewInfo;
						popupWindow_group_add.showAtLocation(popv_group_add, Gravity.CENTER, 0, 0);
						mListprogressBar.setVisibility(View.GONE);
						LogHelper.v("PushData","PushData 没有对过");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				if (2== Eventtype&&MyActivityMix_UbiaApplication.ISMATCHCODING) {
					ToastUtils.showShort(MyActivityMix_SmartHomeListActivity.this,R.string.MyCameraStringMix_ChuanGanQiYiCunZai);
					MyActivityMix_UbiaApplication.ISMATCHCODING =false;
					LogHelper.v("PushData","PushData 已经对过");
					CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID, 8458, Packet.intToByteArray_Little(2), 4,mNvrChannel);
					isTime=false;
				}

			}
			// Every message of every type ends by matching the empty-state tip to sensorList, so
			// the tip also updates for types not handled above.
			if (sensorList.size() > 0) {
				ll_no_smart_home_tips.setVisibility(View.GONE);
				senor_list_rl.setVisibility(View.VISIBLE);
			} else {
				ll_no_smart_home_tips.setVisibility(View.VISIBLE);
				senor_list_rl.setVisibility(View.GONE);
			}

			super.handleMessage(msg);
		}

		// Removes the first row whose index matches sersonBeanthis. Breaking straight after the
		// remove keeps the for-each iterator from advancing over a list it has just modified.
		private void ChangeDelList() {
			try {
				for (AVIOCTRLDEFs.sSensorInfoType bean : sensorList) {
					if (bean.getbSensorIndex() == sersonBeanthis
							.getbSensorIndex()) {
						sensorList.remove(bean);
						adapter.notifyDataSetChanged();
						break;
					}
				}

			} catch (Exception e) {

				e.printStackTrace();
			}

		}

		// Appends bean only when no row has the same sensor index, so a second record with an
		// existing index is ignored.
		private void ChangeList(AVIOCTRLDEFs.sSensorInfoType bean) {
			for (AVIOCTRLDEFs.sSensorInfoType SensorsonBean : sensorList) {
				if (SensorsonBean.getbSensorIndex() == bean.getbSensorIndex()) {
					return;
				}

			}
			sensorList.add(bean);

		}

	};

	/**
	 * Failure fallback that closes all three progress indicators and shows the failure toast. It
	 * touches views, so it must run on the main thread.
	 */
	Runnable errortip=new Runnable() {

		@Override
		public void run() {
			progressDialog.dismiss();
			mProgressBar.dismiss();
			mListprogressBar.setVisibility(View.GONE);
			showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
		}
	};

	/**
	 * Singleton whose callback is installed in initListenPushMatchcode. Setting it again from
	 * another screen replaces this one.
	 */
	PushMatchCode_Manager matchcodeManager = PushMatchCode_Manager.getInstance();



	/**
	 * Builds the rename popup. Its save and cancel buttons reach onClick as
	 * popup_create_group_create and popup_create_group_cancel.
	 */
	private void initEditSensorPopuWindow() {
		popv_group_edit = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popup_create_group, null);
		btn_ok = (Button)popv_group_edit.findViewById(R.id.popup_create_group_create);
		btn_cancel = (Button)popv_group_edit.findViewById(R.id.popup_create_group_cancel);
		sensor_change_et = (EditText)popv_group_edit.findViewById(R.id.popup_create_group_edittext);
		pres_change_et = (EditText) popv_group_edit.findViewById(R.id.popup_create_group_presedittext);
		btn_ok.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);

		popupWindow_group_edit = new PopupWindow(popv_group_edit, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow_group_edit.setFocusable(true);
		popupWindow_group_edit.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_group_edit.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow_group_edit.setOutsideTouchable(true);
		popupWindow_group_edit.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow_group_edit.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popupWindow_group_edit.dismiss();
			}
		});
		popupWindow_group_edit.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow_group_edit.dismiss();
				}
				return false;
			}

		});
	}

	/**
	 * Prefills the rename field from the sensor's stored name bytes. trim() drops leading and
	 * trailing characters up to U+0020, NUL included, that come from decoding a fixed-length byte
	 * name. The popup opens only in full management mode.
	 */
	@Override
	public void showEdit(AVIOCTRLDEFs.sSensorInfoType data) {
		sersonBeanthis = data;
		if(StringActivity.equals("MyActivityMix_SmartHomeListActivity")) {
			sensor_change_et.setText(new String(sersonBeanthis.getName()).trim());
			((TextView)popv_group_edit.findViewById(R.id.setting_sensor_nameid)).setText(getText(R.string.MyCameraStringMix_XiuGaiChuanGanQiMingC));
			popupWindow_group_edit.showAtLocation(mListprogressBar, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Builds the add popup that pairing results open. Its list shows AlarmList through
	 * AlarmAreaadapter, so onCreate must create that adapter before this runs.
	 */
	private void initAddSensorPopuWindow() {
		popv_group_add = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popup_add_sensor_name, null);
		sensor_add_bt = (Button)popv_group_add.findViewById(R.id.sensor_add_bt);
		sensor_add_et = (EditText)popv_group_add.findViewById(R.id.sensor_add_et);
		sensor_add_bt.setOnClickListener(this);
		switchimage=((ImageView)popv_group_add.findViewById(R.id.switch_img));
		switchimage.setOnClickListener(this);
		sensor_add_areaname_et=(EditText)popv_group_add.findViewById(R.id.sensor_add_areaname_et);
		AlarmareaListview =((ListView)popv_group_add.findViewById(R.id.list));
		AlarmareaListview.setAdapter(AlarmAreaadapter);
		popupWindow_group_add = new PopupWindow(popv_group_add, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow_group_add.setFocusable(true);
		popupWindow_group_add.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_group_add.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow_group_add.setOutsideTouchable(true);
		popupWindow_group_add.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow_group_add.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popupWindow_group_add.dismiss();
			}
		});
		popupWindow_group_add.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow_group_add.dismiss();
				}
				return false;
			}

		});
	}

	private ProgressBar mListprogressBar;
	PairingDialog md;
	/**
	 * Full-screen pairing dialog. Choosing plain or remote-control mode starts a 15-second
	 * countdown; pairing begins on the first tick, and at zero a stop message is sent and the
	 * retry panel replaces the progress panel.
	 */
	public class PairingDialog extends Dialog implements View.OnClickListener {
		private RelativeLayout retry_rl;
		private RelativeLayout pairing_rl;
		private FrameLayout add_tips_fl;
		private FrameLayout add_tips_remote_fl;
		private LinearLayout add_ll;
		private FrameLayout add_pairing_fl;
		private FrameLayout retry_tips_fl;
		private ImageView add_pairing_iv;
		private TextView add_pairing_tv;
		MediaPlayer alarmAudio;
		/**
		 * Seconds left. It is reset to 15 before each start and decremented once per second by
		 * MyTimeThread on its own thread.
		 */
		private int time = 15;
		boolean IsSound = true;
		/**
		 * Chooses the first parseContent argument of the 8458 start request: 1 for remote control,
		 * 0 otherwise.
		 */
		private boolean isRemoteControl = false;

		public PairingDialog(Context context) {
			super(context, R.style.dialog_fullscreen);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			View rootView = getLayoutInflater().inflate(R.layout.mylayout_m20210508_fragment_add_sensor, null);
			retry_rl = (RelativeLayout) rootView.findViewById(R.id.retry_rl);
			pairing_rl = (RelativeLayout) rootView.findViewById(R.id.pairing_rl);
			add_tips_fl = (FrameLayout) rootView.findViewById(R.id.add_tips_fl);
			add_tips_remote_fl = (FrameLayout) rootView.findViewById(R.id.add_tips_remote_fl);
			add_ll = (LinearLayout) rootView.findViewById(R.id.add_ll);
			add_pairing_fl = (FrameLayout) rootView.findViewById(R.id.add_pairing_fl);
			retry_tips_fl = (FrameLayout) rootView.findViewById(R.id.retry_tips_fl);
			add_pairing_iv = (ImageView) rootView.findViewById(R.id.add_pairing_iv);
			add_pairing_tv = (TextView) rootView.findViewById(R.id.add_pairing_tv);
			add_tips_fl.setOnClickListener(this);
			add_tips_remote_fl.setOnClickListener(this);
			retry_tips_fl.setOnClickListener(this);
			setContentView(rootView);
		}

		/**
		 * Receives MyTimeThread's messages on the main thread: what=2 on every tick and what=1
		 * once after the count reaches zero.
		 */
		private Handler MyHandLer = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// On timeout the pairing flag is cleared first, so late 8193 results are ignored.
				// Then 8458 is sent with first argument 2.
				if (msg.what == 1) {
					MyActivityMix_UbiaApplication.ISMATCHCODING = false;
					CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID,
							8458,
							AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT
									.parseContent(2, 0, 0, 0, Packet
											.intToByteArray_Little(0)), 16,mNvrChannel);

					setRetry();

				} else if (msg.what == 2) {
					add_pairing_tv.setText(time + "");
					/*时间减到14秒时才开始播放按钮提示音*/
					if (time == 14) {
						if (IsSound) {
							// From here on handler's 8193 branch and the dialog treat results as
							// pairing replies.
							MyActivityMix_UbiaApplication.ISMATCHCODING =true;
							if (MyActivityMix_UbiaApplication.isChinaSetting()) {
								alarmAudio = MediaPlayer.create(getOuterActivity(), R.raw.connecting_ch1);
							} else {
								alarmAudio = MediaPlayer.create(getOuterActivity(), R.raw.connecting);
							}
							alarmAudio.setLooping(false);
							alarmAudio.start();
							if(isRemoteControl) {
								CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID, 8458, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(1, 0, 0, 0, Packet.intToByteArray_Little(0)), 16,mNvrChannel);
							}else {
								CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID, 8458, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(0, 0, 0, 0, Packet.intToByteArray_Little(0)), 16,mNvrChannel);
							}

							// The prompt player is released 2 s later through the same handler,
							// whether or not playback has finished. Nulling alarmAudio makes the
							// release run only once.
							MyHandLer.postDelayed(new Runnable() {

								@Override
								public void run() {
									if (alarmAudio != null) {
										alarmAudio.release();
										alarmAudio = null;
									}
								}
							}, 2000);
						}
					}
				}
			}
		};

		/**
		 * Both mode buttons and retry reset time to 15 before startPairing. Retry keeps the
		 * earlier isRemoteControl choice.
		 */
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.add_tips_fl:
					isRemoteControl = false;
					isTime = false;
					time = 15;
					startPairing();
					break;
				case R.id.add_tips_remote_fl:
					isRemoteControl = true;
					isTime = false;
					time = 15;
					startPairing();
					break;
				case R.id.retry_tips_fl:
					pairing_rl.setVisibility(View.VISIBLE);
					retry_rl.setVisibility(View.GONE);
					time = 15;
					startPairing();
					break;

				default:
					break;
			}
		}

		/**
		 * Each call starts a new MyTimeThread. Setting isTime to true is what keeps that thread
		 * looping.
		 */
		private void startPairing() {
			add_ll.setVisibility(View.GONE);
			add_pairing_fl.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_rotation);
			add_pairing_iv.setAnimation(animation);
			isTime = true;
			add_pairing_tv.setText("15");
			new MyTimeThread().start();
		}

		private void setRetry() {
			pairing_rl.setVisibility(View.GONE);
			retry_rl.setVisibility(View.VISIBLE);
		}

		/**
		 * Sleeps 1 s, decrements time and posts a tick while isTime holds. After the tick for 0 it
		 * waits one more second, posts the timeout and stops. Trace from 15: the 15→14 tick starts
		 * pairing, the 1→0 tick shows 0, and the timeout follows about 16 s after the start.
		 */
		class MyTimeThread extends Thread {
			@Override
			public void run() {
				while (isTime) {
					try {
						Thread.sleep(1000);

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					time--;
					MyHandLer.sendEmptyMessage(2);
					if (time == 0) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						MyHandLer.sendEmptyMessage(1);
						isTime = false;
					}
				}
				super.run();
			}
		}

		/**
		 * Gives MediaPlayer.create the activity as its context, because inside the anonymous
		 * handler `this` refers to the handler.
		 */
		final MyActivityMix_SmartHomeListActivity getOuterActivity() {
			return MyActivityMix_SmartHomeListActivity.this;
		}
	}

	/**
	 * Shows presetList so the user can bind sersonBeanthis to a camera preset or unbind it.
	 * Results come back through CallBack_SetSensorAddPreset and CallBack_DelSensorToPreset, which
	 * also dismiss the dialog.
	 */
	class SensorAddPresetDialog extends Dialog implements View.OnClickListener{
		private ListView presetListLv;
		SensorAddPresetAdapter adapter = new SensorAddPresetAdapter(getContext());

		public SensorAddPresetDialog(Context context) {
			super(context, R.style.preset_dialog);
		}

		/**
		 * The dialog object is reused, so rows are refreshed on each show to pick up new presets
		 * and the sensor's current binding.
		 */
		@Override
		public void show() {
			super.show();
			if(adapter != null){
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
			switch (v.getId()){
				case R.id.bn_cancel:
					dismiss();
					break;
				case R.id.bn_canel_bind:
					// This screen treats preset index 15 as unbound, because
					// CallBack_DelSensorToPreset stores 0xf after an unbind. An unbind request is
					// therefore only sent for any other index.
					if (sersonBeanthis.getbPresetIndex() == 15) {
						ToastUtils.showLong(getContext(),R.string.MyCameraStringMix_ZanWuBangDingYuZhiW);
					} else {
						CPPPPChannelManagement.getInstance().sensorDelPreset(mDevUID, sersonBeanthis.getbPresetIndex(),
								sersonBeanthis.getbSensorIndex(), 0);
					}
					break;
				default:break;
			}
		}

		class SensorAddPresetAdapter extends BaseAdapter{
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
				ViewHolder holder;
				if (convertView == null) {
					convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_sensor_add_preset, null);
					holder = new ViewHolder();
					holder.presetNameTv = (TextView) convertView.findViewById(R.id.preset_name_tv);
					holder.binding_tv = (TextView) convertView.findViewById(R.id.binding_tv);
					convertView.setTag(holder);

				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				final PresetInfo mPresetInfo = presetList.get(position);
				holder.presetNameTv.setText(mPresetInfo.getPresetName());

				// Marks the preset already bound to the sensor. Tapping that row only shows a
				// toast. Tapping another row stores mNewPresetIndex before sending, so the success
				// callback can copy it into the list.
				if (sersonBeanthis.getbPresetIndex() == mPresetInfo.getPresetIndex() ){
					holder.binding_tv.setVisibility(View.VISIBLE);
				} else {
					holder.binding_tv.setVisibility(View.GONE);
				}
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (sersonBeanthis.getbPresetIndex() == mPresetInfo.getPresetIndex()){
							ToastUtils.showLong(getContext(),R.string.MyCameraStringMix_GaiChuanGanQiYiYuGYZWBDCG);
						} else {
							mNewPresetIndex = mPresetInfo.getPresetIndex();
							CPPPPChannelManagement.getInstance().sensorAddPreset(mDevUID, mPresetInfo.getPresetIndex(),
									sersonBeanthis.getbSensorIndex(), 0,mNvrChannel);
						}
					}
				});

				return convertView;
			}

			class ViewHolder {
				TextView presetNameTv;
				TextView binding_tv;
			}
		}
	}

	/**
	 * Created lazily by sensorAddPreset and reused for later sensors.
	 */
	SensorAddPresetDialog mSensorAddPresetDialog;

	/**
	 * Arms a single delete: it stores the sensor and clears date_clearall, so the confirmation
	 * deletes only this sensor.
	 */
	@Override
	public void showDel(AVIOCTRLDEFs.sSensorInfoType data) {
		sersonBeanthis = data;
		date_clearall = false;
		popupWindow_group_del.showAtLocation(mListprogressBar, Gravity.CENTER, 0, 0);
	}

	/**
	 * Opens the preset dialog only after a successful preset-list callback. A null sensor does
	 * nothing.
	 */
	public void sensorAddPreset(AVIOCTRLDEFs.sSensorInfoType data) {
		sersonBeanthis = data;
		if(sersonBeanthis != null){
			if (isGetPresetListSuccess) {
				if(mSensorAddPresetDialog == null)
					mSensorAddPresetDialog = new SensorAddPresetDialog(this);
				mSensorAddPresetDialog.show();
			} else {
				ToastUtils.showLong(this,getString(R.string.MyCameraStringMix_YuZhiWeiLieBiaoHuoQZ));
			}

		}
	}
	/**
	 * Copies mNewPresetIndex, cast to byte, into every row whose sensor index matches the current
	 * sensor. For example, it writes 0xf after an unbind.
	 */
	private void setNewData() {
		for(int i = 0; i < sensorList.size(); i ++){
			if(sensorList.get(i).getbSensorIndex() == sersonBeanthis.getbSensorIndex()){
				sensorList.get(i).setbPresetIndex((byte) mNewPresetIndex);
			}
		}
	}

	/**
	 * Only appended to, by presetHandle for each preset entry.
	 */
	private List<PresetInfo> presetList = new ArrayList<>();
	/**
	 * A call with isSucc true only marks the list as fetched. Any other call is taken as one
	 * preset entry and forwarded as what=2 to the main thread, where it is appended.
	 */
	@Override
	public void Callback_GetPresetList(String presetName, int presetIndex, boolean isSucc) {
		if(isSucc){
			isGetPresetListSuccess = true;
		} else {
			Message message = new Message();
			message.what = 2;
			Bundle bundle = new Bundle();
			bundle.putString("presetName", presetName);
			bundle.putInt("presetIndex", presetIndex);
			message.setData(bundle);
			presetHandle.sendMessage(message);
		}
	}

	/**
	 * Main-thread side of the preset work. what=2 appends an entry, and 998, 999 and 1000 show the
	 * bind, unbind and failure toasts that are posted 500 ms after the callbacks.
	 */
	private Handler presetHandle = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Bundle extra = msg.getData();
			String presetName;
			int presetIndex;
			switch (msg.what){
				case 2:
					presetName = extra.getString("presetName");
					presetIndex = extra.getInt("presetIndex");
					PresetInfo mPresetInfo = new PresetInfo();
					mPresetInfo.setPresetName(presetName);
					mPresetInfo.setPresetIndex(presetIndex);
					presetList.add(mPresetInfo);
					Log.i("presetInfo", "name = " + presetName + ", index = " + presetIndex);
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
			}
		}
	};
	private int mNewPresetIndex;
	/**
	 * On success the local row is updated through setNewData without re-reading the device. The
	 * toast is delayed 500 ms through presetHandle.
	 */
	@Override
	public void CallBack_SetSensorAddPreset(boolean isSucc) {
		if(isSucc){
			if(mSensorAddPresetDialog != null) {
				mSensorAddPresetDialog.dismiss();
			}
			setNewData();
			presetHandle.sendEmptyMessageDelayed(998, 500);
		} else {
			presetHandle.sendEmptyMessageDelayed(1000, 500);
		}
	}

	/**
	 * After an unbind the stored index becomes 0xf, the value the dialog treats as unbound.
	 */
	@Override
	public void CallBack_DelSensorToPreset(boolean isSucc) {
		if(isSucc){
			if(mSensorAddPresetDialog != null) {
				mSensorAddPresetDialog.dismiss();
			}
			mNewPresetIndex = 0xf;
			setNewData();
			presetHandle.sendEmptyMessageDelayed(999, 500);
		} else {
			presetHandle.sendEmptyMessageDelayed(1000, 500);
		}
	}

	/**
	 * Second route for pairing results. Success opens the add popup like 8193 event 0 but needs no
	 * ISMATCHCODING check, and clears the flag itself. "Exists" mirrors 8193 event 2. Timeout and
	 * invalid only clear the flag. View work is wrapped in runOnUiThread.
	 */
	private void initListenPushMatchcode(){
		matchcodeManager.setmCallback(new Match_codeInterface() {
			@Override
			public void push_MatchcodeTimeout() {
				MyActivityMix_UbiaApplication.ISMATCHCODING =false;
			}

			@Override
			public void push_MatchcodeSuccess(final sSensorMatchCodeInfoType info) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(md!=null)
							md.dismiss();

						try {
							AVIOCTRLDEFs.sSensorInfoType PushNewInfo = new AVIOCTRLDEFs.sSensorInfoType();
							sersonBeanthis = PushNewInfo;
							popupWindow_group_add.showAtLocation(popv_group_add, Gravity.CENTER, 0, 0);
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
				MyActivityMix_UbiaApplication.ISMATCHCODING =false;
			}

			@Override
			public void push_MatchcodeExist(sSensorMatchCodeInfoType info) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(md!=null)
							md.dismiss();
						ToastUtils.showShort(MyActivityMix_SmartHomeListActivity.this,R.string.MyCameraStringMix_ChuanGanQiYiCunZai);
						MyActivityMix_UbiaApplication.ISMATCHCODING =false;
						LogHelper.v("PushData","PushData 已经对过");
						CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID, 8458, Packet.intToByteArray_Little(2), 4,mNvrChannel);
						isTime=false;
					}
				});
			}
		});
	}

	private boolean AlarmListExist(int index) {
		return false;
	}

	/**
	 * Forwards only while this screen is running and the UID matches, and only for a non-negative
	 * status. data[20] is read, so data must hold at least 21 bytes. The Bundle has no EndFlag,
	 * SaveIndex or Allcounts key, so handler reads those as 0.
	 */
	@Override
	public void CallBack_ProcessEventSensorReport(String uid, byte[] data, int type, int eventType, int protocolType, int sensorIndex, int sensorType, int status, int num) {
		if (MainCameraFragment.getRunningActivityName(TAG) && uid.equalsIgnoreCase(mDevUID)) {
			// onKeyDown nulls handler on back, so this check stops late callbacks from posting to
			// a closing screen.
			if(handler==null)
			{
				return;
			}
			LogHelper.d("ddd", "xiao CallBack_ProcessEventSensorReport  this.handler.sendMessage cmdtype=" + type);
			if (status >= 0) {
				Bundle bundle = new Bundle();
				bundle.putInt("alarm_mode", data[20]);
				bundle.putByteArray("data", data);
				bundle.putString("requestDevice", uid);
				bundle.putInt("cmdtype", type);
				bundle.putInt("Eventtype", eventType);
				bundle.putInt("t_of_day_sec", protocolType);
				Message msg = new Message();
				msg.what = type;
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * The sensor-type showLiandong does nothing. The area-type overloads below only log the area
	 * name.
	 */
	@Override
	public void showLiandong(AVIOCTRLDEFs.sSensorInfoType data) {
	}

	@Override
	public void showLiandong(AVIOCTRLDEFs.sDefenceAreaInfoType data) {
		LogHelper.d("ddd", "xiao showLiandong " + new String(data.getName()));
	}

	@Override
	public void showEdit(AVIOCTRLDEFs.sDefenceAreaInfoType data) {
		LogHelper.d("ddd", "xiao showEdit   " + new String(data.getName()));
	}

	@Override
	public void showDel(AVIOCTRLDEFs.sDefenceAreaInfoType data) {
		LogHelper.d("ddd", "xiao showDel  " + new String(data.getName()));
	}


	/**
	 * Same gating as the report callback, but the check is on len. buf[16] is read, so buf must
	 * hold at least 17 bytes, and pushType is sent as Eventtype, which 8193 messages rely on.
	 */
	@Override
	public void callBack_PushEventData(String uid, byte[] buf, int type, int pushType, int alarmType, int area, int defence, int mediaIndex, int len, int alarmChannel) {
		if (MainCameraFragment.getRunningActivityName(TAG) && uid.equalsIgnoreCase(mDevUID)) {
			if (handler == null) {
				return;
			}
			LogHelper.d("ddd", "xiao callBack_PushEventData  this.handler.sendMessage(cmdtype=" + type);
			if (len >= 0) {
				Bundle bundle = new Bundle();
				bundle.putInt("alarm_mode", buf[16]);
				bundle.putString("requestDevice", uid);
				bundle.putByteArray("data", buf);
				bundle.putInt("cmdtype", type);
				bundle.putInt("Eventtype", pushType);
				bundle.putInt("t_of_day_sec", alarmType);
				bundle.putInt("alarmChannel", alarmChannel);
				Message msg = new Message();
				msg.what = type;
				msg.setData(bundle);
				if(handler!=null)
					handler.sendMessage(msg);
			}
		}
	}

	/**
	 * The preset-state callbacks here are left empty. This screen learns about presets only
	 * through Callback_GetPresetList and the sensor-preset callbacks.
	 */
	@Override
	public void callback_presetAddSuccess(boolean status) {

	}

	@Override
	public void callback_presetReSuccess(boolean status) {

	}

	@Override
	public void callback_presetDelOneSuccess(boolean status) {

	}

	@Override
	public void callback_GetPresetGuradsInfo(String s, String s1, int i, int i1, int i2) {

	}

	@Override
	public void CallBackGetWIFIList(String did, byte[] buff, int len) {

	}

	@Override
	public void callBack_PlayBackControlResult(String did, int cmd, int flag) {

	}

	@Override
	public void playStartError(int error) {

	}

	/**
	 * Any key stops a running pairing countdown. Back also nulls handler before finishing, so the
	 * data callbacks stop queueing work.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		isTime=false;
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			handler = null;
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void CallBack_Get_Updatefileinfo(String did, UpdateType tp) {

	}

	@Override
	public void callBackAudioData(byte[] pcm, int size, int type, long timeStamp) {
	}

	/**
	 * Main source of list replies. It packs every field that handler reads, sets msg.what to the
	 * reply type, and drops replies with a negative status.
	 */
	@Override
	public void callBack433Data(String UID, byte[] data, int type, int eventType, int allCounts, int saveIndex, int endFlag, int area, int status) {
		if (MainCameraFragment.getRunningActivityName(TAG) && UID.equalsIgnoreCase(mDevUID)) {
			if (handler == null) {
				return;
			}
			if (status >= 0) {
				Bundle bundle = new Bundle();
				bundle.putByteArray("data", data);
				bundle.putInt("Eventtype", eventType);
				bundle.putInt("SaveIndex", saveIndex);
				bundle.putInt("Allcounts", allCounts);
				bundle.putInt("EndFlag", endFlag);
				Message msg = new Message();
				msg.what = type;
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		}
	}

	@Override
	public void callBackGetWIFIList(String did, byte[] wifidata, int len) {

	}

	/**
	 * Every remaining interface callback from here to the end of the class is left empty.
	 */
	@Override
	public void CallBackCameraAdvanceInfo(String s, String s1, String s2, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13, int i14, int i15, int i16, int i17, int i18, int i19, int i20, int i21, int i22, int i23, int i24, int i25, byte[] bytes, String s3, String s4, String s5, String s6, String s7, int i26) {

	}

	@Override
	public void getWifiState(String did, int netType, int signal) {

	}

	@Override
	public void callBackIpcAllConfiguration(boolean b) {
	}

	@Override
	public void callBackMessageNotify(String s, int i, int i1) {
	}

	@Override
	public void callBackRecordFileSearchResult(String s, byte[] bytes, int i, long l, int i1, int i2, int i3, int i4) {
	}

	@Override
	public void callBackCameraParamInfo(String s, String s1, String s2, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11) {

	}

	@Override
	public void CallBack_CameraCapabilityInfo(String s, String s1, String s2, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13, int i14, int i15, int i16, int i17, int i18, int i19, int i20, int i21, int i22, int i23, int i24, int i25, int i26) {

	}

	@Override
	public void callBackCameraParamNotify(String s, int i, int i1, int i2, int i3, int i4, int i5, int i6) {

	}

	@Override
	public void callBaceVideoData(String s, byte[] bytes, int i, int i1, int i2, int i3, int i4) {

	}

	@Override
	public void callBackH264Data(String s, byte[] bytes, int i, int i1, int i2, int i3, int i4, AVFrame avFrame) {

	}

	@Override
	public void CallBack_SetMotiondetectParamCallback(String s, int i, int i1) {

	}

	@Override
	public void CallBack_SetTimeZoneParamCallback(String s, int i, int i1) {

	}

	@Override
	public void CallBack_SetPIRParamCallback(String s, int i, int i1) {

	}

	@Override
	public void CallBack_SetAlarmModeParamCallback(String s, int i, int i1) {

	}

	@Override
	public void CallBack_SetFormatSDParamCallback(String s, int i, int i1) {

	}

	@Override
	public void CallBack_SetSpeakParamCallback(String s, int i, int i1) {

	}

	@Override
	public void CallBack_SetWifiParamCallback(String s, int i, int i1) {

	}

	@Override
	public void CallBack_SetVideoModeParamCallback(String s, int i, int i1) {

	}

	@Override
	public void CallBack_SetEnvironmentModeParamCallback(String s, int i, int i1) {

	}


	@Override
	public void CallBack_SetMICParamCallback(String s, int i, int i1) {

	}

	@Override
	public void CallBack_SetRecordTypeParamCallback(String s, int i, int i1) {

	}

	@Override
	public void CallBack_SetIRLedParamCallback(String s, int i, int i1) {

	}

	@Override
	public void CallBack_SetIRParamCallback(String s, int i, int i1) {

	}

	@Override
	public void CallBack_GetRecordTimeWeekResult(String s, byte[] bytes, int i) {

	}

	@Override
	public void CallBack_SetOSDItemParamCallback(String s, int i, int i1) {

	}

	@Override
	public void CallBack_SetNewPasswordParamCallback(String s, int i, int i1) {

	}

	@Override
	public void getNvrDeviceInfoCallback(String s, String s1, String s2, String s3, String s4, String s5, String s6, byte[] bytes) {

	}

	@Override
	public void callBackGetNvrDiskInfo(List<NvrDiskInfo> list) {

	}

	@Override
	public void callBackSetSystemParamsResult(String s, int i, int i1) {

	}

	@Override
	public void callBackGetSystemParamsResult(String s, int i, int i1) {

	}

	@Override
	public void callBackCameraAdvanceInfo(String s, String s1, String s2, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13, int i14, int i15, int i16, int i17, int i18, int i19, int i20, int i21, int i22, int i23, int i24, int i25, byte[] bytes, String s3, String s4, String s5, String s6, String s7, int i26) {

	}
}
