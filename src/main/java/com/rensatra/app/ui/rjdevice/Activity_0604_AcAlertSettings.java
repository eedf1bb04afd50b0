/*
 * Screen for viewing and changing a device's alarm settings: a server-side arming/push record, the
 * camera's motion-detection level and enable flag, and per-channel video-loss and video-cover
 * alarm flags. f0604initWidget wires the toggles and starts three loads, and each load or save
 * does its blocking work off the main thread and reports back by posting a code to the shared
 * handler. The handler updates the toggles or shows a toast, undoes a toggle whose save failed,
 * and dismisses the progress dialog. Video-loss and cover flags travel as Gson-built JSON through
 * PlayerClient.CallCustomFunc, and the replies are parsed with fastjson.
 */
package com.rensatra.app.ui.rjdevice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.Player.Core.PlayerClient;
import com.Player.Core.PlayerCore;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TAlarmSetInfor;
import com.Player.web.response.ResponseQueryAlarmSettings;
import com.Player.web.websocket.ClientCore;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.libs.play.Class_0604_PlayNode;
import com.libs.play.Class_0604_Show;
import com.libs.utils.Class_0604_CommonData;
import com.libs.utils.Class_0604_Utils;
import com.rensatra.app.json.Class_0604_ChannelInfoRep;
import com.rensatra.app.json.Class_0604_ChannelInfoReq;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.rensatra.app.utils.Class_0604_CancelAlarmPushThread;
import com.rensatra.app.utils.Class_0604_SetAlarmPushThread;
import com.rensatra.app.widget.Class_0604_PtzPickerDialog;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

public class Activity_0604_AcAlertSettings extends Activity_0604_WithBackActivity {

	TextView sensorText;
	ToggleButton toggleSwitch;
	ToggleButton toggleNotify;
	PlayerCore playerCore;
	/**
	 * Message codes for the handler's switch; together with the private codes declared further
	 * down (11–14, 18, 19, 110) they must stay distinct, since one handler dispatches them all.
	 */
	public static final int m0604_NOTIFY_SAVE_OK=0;
	public static final int m0604_NOTIFY_SAVE_ERROE=1;
	public static final int m0604_ALARM_SAVE_OK=2;
	public static final int m0604_ALARM_SAVE_ERROE=3;
	protected static final int m0604_GET_OK=4;
	protected static final int m0604_GET_FAILED=5;
	protected static final int m0604_GET_DEV_AlARM_OK=6;
	protected static final int m0604_GET_DEV_AlARM_FAILED=7;
	public static final int m0604_SENSOR_OK=8;
	/**
	 * Filled by the background read in GetAlarmData and set back to null when that read fails; the
	 * motion toggle's listener and the save thread read and mutate this same object.
	 */
	TAlarmMotionDetect alarmMotion;
	private TAlarmSetInfor alarmInfo;
	MyActivityMix_UbiaApplication appMain;
	boolean isNotifyToPhone=false;
	/**
	 * Level the user has picked, compared with alarmMotion.iLevel when the motion toggle is
	 * clicked; levels start at 1, so level n is shown as sensorNames[n-1].
	 */
	int sensorLevel;
	boolean isGetAlarmMotion=false;
	/**
	 * Display names loaded from the sensor_type array resource, e.g. level 3 shows sensorNames[2].
	 */
	String[] sensorNames=null;
	Class_0604_PtzPickerDialog ptzPickerDialog;
	String deviceId;
	String sDevId;
	/**
	 * Resolved from the dwNodeId extra; its channel number selects which channel the video-loss
	 * and cover requests address and which reply entry is kept.
	 */
	private Class_0604_PlayNode node;
	private TextView tvName;
	String deviceName;
	private ToggleButton toggle_video_hide_switch;

	private ToggleButton toggle_video_lose_switch;

	@Override
	protected void f0604initWidget(Bundle savedInstanceState) {
		super.f0604initWidget(savedInstanceState);
		appMain = (MyActivityMix_UbiaApplication)(getApplicationContext());
		toggle_video_hide_switch = (ToggleButton) findViewById(R.id.id_0604_toggle_video_hide_switch);
		toggle_video_lose_switch = (ToggleButton) findViewById(R.id.id_0604_toggle_video_lose_switch);
		toggle_video_hide_switch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setHideAlarm();
			}
		});
		toggle_video_lose_switch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setVideoLoseAlarm();
			}
		});
		sensorText = (TextView) findViewById(R.id.id_0604_tv_sensor);
		deviceName = getIntent().getStringExtra("deviceName");
		tvName = (TextView)findViewById(R.id.id_0604_tv_name);
		tvName.setText(deviceName);
		deviceId = getIntent().getStringExtra("currentId");
		sDevId = getIntent().getStringExtra("sDevId");
		sensorNames = getResources().getStringArray(R.array.sensor_type);
		String dwNodeId = getIntent().getStringExtra("dwNodeId");
		node = Class_0604_CommonData.getPlayNode(appMain.getNodeList(),dwNodeId);
		toggleSwitch =(ToggleButton)findViewById(R.id.id_0604_toggle_action_switch);
		toggleSwitch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// alarmInfo stays null until the server query succeeds, so clicks before that are
				// ignored.
				if(alarmInfo==null){
					return;
				}
				f0604showProgressDialog();
				// Only a change to the motion level or enable flag sets this; bIfSetAlarm is
				// updated locally from the notify toggle but never starts a save on its own.
				boolean needUpdate=false;
				if(toggleNotify.isChecked()){
					alarmInfo.bIfSetAlarm=1;
				}else{
					alarmInfo.bIfSetAlarm=0;
				}
				// E.g. the device reported level 2 and the picker returned 3: iLevel becomes 3 and
				// a save is started.
				if (sensorLevel==alarmMotion.iLevel) {
					
				}else{
					alarmMotion.iLevel=sensorLevel;
					needUpdate=true;
				}
				// ToggleButton has already changed its checked state when onClick runs, so this
				// compares the new state with what the device reported.
				if (toggleSwitch.isChecked()==(alarmMotion.bIfEnable==1)) {
					
				}else{
					if(toggleSwitch.isChecked()){
						alarmMotion.bIfEnable=1;
					}else{
						alarmMotion.bIfEnable=0;
					}
					needUpdate=true;
				}
				if(needUpdate){
					new CameraSetAlarmMotionThread().start();
				}
			}
		});
		toggleNotify = (ToggleButton)findViewById(R.id.id_0604_toggle_notify);
		toggleNotify.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// no push token is available, so the push registration below never runs
				String token1 = "";
				Log.d("TEST", "current token is " + token1);
				if(TextUtils.isEmpty(token1))
					return;
				
				// A checked toggle registers this phone for alarm pushes and an unchecked one
				// cancels it; both threads report through the shared handler.
				if(toggleNotify.isChecked()){
					new Class_0604_SetAlarmPushThread(Activity_0604_AcAlertSettings.this,
							sDevId,token1, node,handler)
					.start();
				}else{
					new Class_0604_CancelAlarmPushThread(Activity_0604_AcAlertSettings.this, 
							sDevId,token1,node, handler)
					.start();
				}
				f0604showProgressDialog();
			}
		});
		findViewById(R.id.id_0604_rl_sensor_level).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Request code 110 is the one onActivityResult checks for.
				startActivityForResult(new Intent(Activity_0604_AcAlertSettings.this, Activity_0604_AcAlarmMotionDetect.class).putExtra("currentId", deviceId), 110);
			}
		});
		// Each load shows the progress dialog, and every message the handler processes dismisses
		// it.
		GetAlarmData();
		getVideoLoseAlarm();
		getHideAlarm();
	}
	/**
	 * Two stages: a server query for the arming record, then, only if that succeeds, a blocking
	 * device read of the motion settings on its own thread.
	 */
	void GetAlarmData() {
		f0604showProgressDialog();
		// This PlayerCore is also used by CameraSetAlarmMotionThread, so saving motion settings
		// depends on this method having run.
		playerCore = new PlayerCore(this);
		
		// The callback Handler is created on the main thread, so handleMessage runs there and can
		// post straight to the screen's handler.
		ClientCore.getInstance().queryAlarmSettings(sDevId,new Handler(){
			@Override
			public void handleMessage(Message msg0) {
				ResponseQueryAlarmSettings data=(ResponseQueryAlarmSettings)msg0.obj; 
				// A missing response or header counts as failure; msg0.what is only logged.
				if(data==null||data.h==null){
					Log.e("queryAlarmSettings","查询报警布防失败! error="+msg0.what);
					handler.sendEmptyMessage(m0604_GET_FAILED);
				}else if(data.h.e==200 
						&&data.b!=null
						&&data.b.devs!=null
						&&data.b.devs.length>0){
					// Only the first device entry in the reply is used.
					alarmInfo=TAlarmSetInfor.toTAlarmSetInfor(data.b.devs[0]);
					// GET_OK is posted before the motion read starts, so the notify toggle updates
					// even if the device read fails later.
					handler.sendEmptyMessage(m0604_GET_OK);
					new Thread() {
						public void run() {
							alarmMotion = new TAlarmMotionDetect();
									if (playerCore.CameraGetAlarmMotionEx(0, deviceId,
										alarmMotion) == 0) {
										Log.i("TAlarmMotionDetect", "TAlarmMotionDetect:灵敏度" + alarmMotion.iLevel + "开关 ："+alarmMotion.bIfEnable);
									handler.sendEmptyMessage(m0604_GET_DEV_AlARM_OK);
								}else{
									// Nulling the object marks the motion settings as unknown for
									// the rest of the screen.
									alarmMotion=null;
									handler.sendEmptyMessage(m0604_GET_DEV_AlARM_FAILED);
								}

							
							super.run();
						}
					}.start();
				}else{
					Log.e("queryAlarmSettings","查询报警布防失败!"
							+ "code="+data.h.e);
					handler.sendEmptyMessage(m0604_GET_FAILED);
				}
				super.handleMessage(msg0);
			}
		});
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==110){
			// Applied only after the device motion settings have loaded; the picker's Sensor extra
			// falls back to the current device level. E.g. returning 2 shows sensorNames[1].
			if(resultCode==RESULT_OK&&alarmMotion!=null){
				sensorLevel=data.getIntExtra("Sensor", alarmMotion.iLevel);
				sensorText.setText(sensorNames[sensorLevel-1]);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Writes the already-modified alarmMotion to the device off the main thread and reports
	 * ALARM_SAVE_OK or ALARM_SAVE_ERROE.
	 */
	class CameraSetAlarmMotionThread extends Thread {
		@Override
		public void run() {
			if (playerCore.CameraSetAlarmMotion(deviceId,
					alarmMotion) == 0) {
				Log.i("TAlarmMotionDetect", "TAlarmMotionDetect:灵敏度" + alarmMotion.iLevel + "开关 ："+alarmMotion.bIfEnable);
				handler.sendEmptyMessage(m0604_ALARM_SAVE_OK);
			}else{
				handler.sendEmptyMessage(m0604_ALARM_SAVE_ERROE);
			}
		}
	}
	
	/**
	 * Created during construction on the main thread, so all results are applied on the UI thread;
	 * every case ends by dismissing the progress dialog.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case m0604_GET_FAILED:
				break;
			case m0604_GET_OK:
				// A value of 1 means the server has arming set; Class_0604_Utils.showIfNotify then
				// decides whether this phone should show notify as on.
				if (alarmInfo.bIfSetAlarm == 1) {
					isNotifyToPhone=Class_0604_Utils.showIfNotify(Activity_0604_AcAlertSettings.this, alarmInfo);
				}else{
					isNotifyToPhone=false;
					Log.e("AlarmInfo","没有设置推送");
				}
				toggleNotify.setChecked(isNotifyToPhone);
				break;
			case m0604_GET_DEV_AlARM_OK:
				sensorLevel = alarmMotion.iLevel;
				// Level 0 has no name entry (names start at level 1), so the level row is hidden
				// instead.
				if (alarmMotion.iLevel == 0) {
					findViewById(R.id.id_0604_rl_sensor_level).setVisibility(View.GONE);
				}else{
					sensorText.setText(sensorNames[alarmMotion.iLevel-1]);
				}
				if(alarmMotion.bIfEnable == 1){
					toggleSwitch.setChecked(true);
				}else{
					toggleSwitch.setChecked(false);
				}
				break;
			case m0604_GET_DEV_AlARM_FAILED:
				// Without device motion data neither row can be edited, so both are hidden.
				findViewById(R.id.id_0604_rl_sensor_level).setVisibility(View.GONE);
				findViewById(R.id.id_0604_rl_action_toggle).setVisibility(View.GONE);
				break;
			case m0604_SENSOR_OK:
				break;
			case m0604_ALARM_SAVE_OK:
				Class_0604_Show.toast(Activity_0604_AcAlertSettings.this, R.string.modify_string_success);
				alarmInfo.bIfSetAlarm=toggleSwitch.isChecked()?1:0;
				break;
			case m0604_ALARM_SAVE_ERROE:
				// Reverts the toggle and the enable flag to their state before the click; iLevel
				// keeps the value that was sent.
				toggleSwitch.setChecked(!toggleSwitch.isChecked());
				if(alarmMotion!=null){
					alarmMotion.bIfEnable=(alarmMotion.bIfEnable==1?0:1);
				}
				Class_0604_Show.toast(Activity_0604_AcAlertSettings.this, R.string.modify_string_failed);
				break;
			case m0604_NOTIFY_SAVE_OK:
				Class_0604_Show.toast(Activity_0604_AcAlertSettings.this, R.string.modify_string_success);
				break;
			case m0604_NOTIFY_SAVE_ERROE:
				// Reverts both the notify toggle and bIfSetAlarm to their state before the click.
				toggleNotify.setChecked(!toggleNotify.isChecked());
				alarmInfo.bIfSetAlarm=(alarmInfo.bIfSetAlarm==1?0:1);
				Class_0604_Show.toast(Activity_0604_AcAlertSettings.this, R.string.modify_string_failed);
				break;


			case GET_VIDEO_LOSE_ALARM_OK:
				// obj carries the reply entry for this node's channel, found in getVideoLoseAlarm.
				Class_0604_ChannelInfoRep.ValueBean valueBean = (Class_0604_ChannelInfoRep.ValueBean) msg.obj;
				toggle_video_lose_switch.setChecked((valueBean.getEnable() == 1 ? true : false));
				break;
			case GET_VIDEO_LOSE_ALARM_FAIL:
				Class_0604_Show.toast(f0604getActivity(), R.string.get_video_lose_alarm_fail);
				break;
			// Shared success code for both the video-loss and the cover-alarm saves.
			case SET_OK:
				Class_0604_Show.toast(f0604getActivity(), R.string.modify_string_success);
				break;
			case SET_VIDEO_LOSE_ALARM_FAIL:
				// The click had already flipped the toggle, so flipping it again restores the
				// previous state.
				toggle_video_lose_switch.setChecked(!toggle_video_lose_switch.isChecked());
				Class_0604_Show.toast(f0604getActivity(), R.string.modify_string_failed);
				break;

			case GET_HIDE_ALARM_ALARM_OK:
				Class_0604_ChannelInfoRep.ValueBean hide = (Class_0604_ChannelInfoRep.ValueBean) msg.obj;
				toggle_video_hide_switch.setChecked((hide.getEnable() == 1 ? true : false));
				break;
			case GET_HIDE_ALARM_ALARM_FAIL:
				Class_0604_Show.toast(f0604getActivity(), R.string.get_hide_alarm_fail);
				break;
			case SET_HIDE_ALARM_FAIL:
				toggle_video_hide_switch.setChecked(!toggle_video_hide_switch.isChecked());
				Class_0604_Show.toast(f0604getActivity(), R.string.modify_string_failed);
				break;
			default:
				break;
			}
			// Runs for every code, including the default branch.
			f0604dismissProgressDialog();
		};
	};
	/**
	 * Private codes sharing the handler's switch with the public ones above.
	 */
	private final int GET_VIDEO_LOSE_ALARM_OK = 11;
	private final int GET_VIDEO_LOSE_ALARM_FAIL = 12;
	private final int SET_OK = 13;
	private final int SET_VIDEO_LOSE_ALARM_FAIL = 14;


	/**
	 * Sends the video-loss toggle's new state for this node's channel; it uses the
	 * application-wide PlayerClient, while the two reads create a fresh PlayerClient.
	 */
	private void setVideoLoseAlarm() {
		f0604showProgressDialog();
		new Thread() {
			@Override
			public void run() {
				// With an empty deviceId nothing is sent and no message is posted.
				if (!TextUtils.isEmpty(deviceId)) {
					String inputJson;
					PlayerClient playerClient = appMain.getPlayerclient();
					Class_0604_ChannelInfoReq channelInfoReq = new Class_0604_ChannelInfoReq();
					channelInfoReq.setOperation(0x006C);
					channelInfoReq.setRequest_Type(1);
					Class_0604_ChannelInfoReq.ValueBean valueBean = new Class_0604_ChannelInfoReq.ValueBean();
					// Enable is 1 or 0 from the toggle state, which has already changed by the
					// time the click listener calls this.
					valueBean.setEnable(toggle_video_lose_switch.isChecked() ? 1 : 0);
					valueBean.setChannel(node.getDev_ch_no());
					channelInfoReq.setValue(valueBean);
					Gson gson = new Gson();
					inputJson = gson.toJson(channelInfoReq);
					Log.d("CallCustomFunc", "inputJson:" + inputJson);
					// All four custom-function calls in this screen use the same function id and
					// send the JSON as bytes in the platform default charset; a null result counts
					// as failure.
					byte[] result = playerClient.CallCustomFunc(deviceId, 0x00010203, inputJson.getBytes());

					if (result != null) {
						// The reply bytes are trimmed of surrounding whitespace before parsing.
						String s = new String(result).trim();
						Log.d("CallCustomFunc", "CallCustomFunc:" + s);
						Class_0604_ChannelInfoRep channelInfoRep = null;
						try {
							// A parse exception leaves channelInfoRep null, which the check below
							// treats as failure.
							channelInfoRep = JSON.parseObject(s, Class_0604_ChannelInfoRep.class);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Only a result value of 1 counts as success.
						if (channelInfoRep != null && channelInfoRep.getResult() == 1) {
							Log.d("channelInfoRep", "" + channelInfoRep.toString());
							handler.sendEmptyMessage(SET_OK);
						}else{
							handler.sendEmptyMessage(SET_VIDEO_LOSE_ALARM_FAIL);
						}


					}else{
						handler.sendEmptyMessage(SET_VIDEO_LOSE_ALARM_FAIL);
					}
				}
				super.run();
			}
		}.start();

	}

	/**
	 * Read request (request type 0, no enable value) for the video-loss flag of this node's
	 * channel.
	 */
	private void getVideoLoseAlarm() {
		f0604showProgressDialog();
		new Thread() {
			@Override
			public void run() {
				if (!TextUtils.isEmpty(deviceId)) {
					String inputJson;
					PlayerClient playerClient = new PlayerClient();
					Class_0604_ChannelInfoReq channelInfoReq = new Class_0604_ChannelInfoReq();
					channelInfoReq.setOperation(0x006C);
					channelInfoReq.setRequest_Type(0);
					Class_0604_ChannelInfoReq.ValueBean valueBean = new Class_0604_ChannelInfoReq.ValueBean();
					valueBean.setChannel(node.getDev_ch_no());
					channelInfoReq.setValue(valueBean);
					Gson gson = new Gson();

					inputJson = gson.toJson(channelInfoReq);
					Log.d("CallCustomFunc", "inputJson:" + inputJson);
					byte[] result = playerClient.CallCustomFunc(deviceId, 0x00010203, inputJson.getBytes());

					if (result != null) {
						String s = new String(result).trim();
						Log.d("CallCustomFunc", "CallCustomFunc:" + s);
						Class_0604_ChannelInfoRep channelInfoRep = null;
						try {
							channelInfoRep = JSON.parseObject(s, Class_0604_ChannelInfoRep.class);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (channelInfoRep != null && channelInfoRep.getResult() == 1) {
							Log.d("channelInfoRep", "" + channelInfoRep.toString());

							// Posts the first reply entry whose channel equals the node's channel;
							// if no entry matches, no message is posted and the toggle keeps its
							// default state.
							for (Class_0604_ChannelInfoRep.ValueBean channelInfoRepValue:channelInfoRep.getValue()) {
								if (channelInfoRepValue != null && channelInfoRepValue.getChannel() == node.getDev_ch_no()) {
									handler.sendMessage(Message.obtain(handler, GET_VIDEO_LOSE_ALARM_OK, channelInfoRepValue));
									break;
								}
							}
						}else{
							handler.sendEmptyMessage(GET_VIDEO_LOSE_ALARM_FAIL);
						}


					}else{
						handler.sendEmptyMessage(GET_VIDEO_LOSE_ALARM_FAIL);
					}
				}
				super.run();
			}
		}.start();

	}
	/**
	 * SET_HIDE_ALARM_FAIL is 110, which also stays distinct from every other handler code.
	 */
	private final int GET_HIDE_ALARM_ALARM_OK = 18;
	private final int GET_HIDE_ALARM_ALARM_FAIL = 19;
	private final int SET_HIDE_ALARM_FAIL = 110;
	/**
	 * Same flow as getVideoLoseAlarm but with operation 0x006B, and the matching entry drives the
	 * cover (hide) toggle.
	 */
	private void getHideAlarm() {
		f0604showProgressDialog();
		new Thread() {
			@Override
			public void run() {
				if (!TextUtils.isEmpty(deviceId)) {
					String inputJson;
					PlayerClient playerClient = new PlayerClient();
					Class_0604_ChannelInfoReq channelInfoReq = new Class_0604_ChannelInfoReq();
					channelInfoReq.setOperation(0x006B);
					channelInfoReq.setRequest_Type(0);
					Class_0604_ChannelInfoReq.ValueBean valueBean = new Class_0604_ChannelInfoReq.ValueBean();
					valueBean.setChannel(node.getDev_ch_no());
					channelInfoReq.setValue(valueBean);
					Gson gson = new Gson();

					inputJson = gson.toJson(channelInfoReq);
					Log.d("CallCustomFunc", "inputJson:" + inputJson);
					byte[] result = playerClient.CallCustomFunc(deviceId, 0x00010203, inputJson.getBytes());

					if (result != null) {
						String s = new String(result).trim();
						Log.d("CallCustomFunc", "CallCustomFunc:" + s);
						Class_0604_ChannelInfoRep channelInfoRep = null;
						try {
							channelInfoRep = JSON.parseObject(s, Class_0604_ChannelInfoRep.class);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (channelInfoRep != null && channelInfoRep.getResult() == 1) {
							Log.d("channelInfoRep", "" + channelInfoRep.toString());
							for (Class_0604_ChannelInfoRep.ValueBean channelInfoRepValue:channelInfoRep.getValue()) {
								if (channelInfoRepValue != null && channelInfoRepValue.getChannel() == node.getDev_ch_no()) {
									handler.sendMessage(Message.obtain(handler, GET_HIDE_ALARM_ALARM_OK, channelInfoRepValue));
									break;
								}
							}
						}else{
							handler.sendEmptyMessage(GET_HIDE_ALARM_ALARM_FAIL);
						}


					}else{
						handler.sendEmptyMessage(GET_HIDE_ALARM_ALARM_FAIL);
					}
				}
				super.run();
			}
		}.start();

	}
	/**
	 * Mirror of setVideoLoseAlarm for the cover toggle with operation 0x006B; success shares
	 * SET_OK, and failure posts SET_HIDE_ALARM_FAIL so the handler reverts the toggle.
	 */
	private void setHideAlarm() {
		f0604showProgressDialog();
		new Thread() {
			@Override
			public void run() {
				if (!TextUtils.isEmpty(deviceId)) {
					String inputJson;
					PlayerClient playerClient = appMain.getPlayerclient();
					Class_0604_ChannelInfoReq channelInfoReq = new Class_0604_ChannelInfoReq();
					channelInfoReq.setOperation(0x006B);
					channelInfoReq.setRequest_Type(1);
					Class_0604_ChannelInfoReq.ValueBean valueBean = new Class_0604_ChannelInfoReq.ValueBean();
					valueBean.setEnable(toggle_video_hide_switch.isChecked() ? 1 : 0);
					valueBean.setChannel(node.getDev_ch_no());
					channelInfoReq.setValue(valueBean);
					Gson gson = new Gson();
					inputJson = gson.toJson(channelInfoReq);
					Log.d("CallCustomFunc", "inputJson:" + inputJson);
					byte[] result = playerClient.CallCustomFunc(deviceId, 0x00010203, inputJson.getBytes());

					if (result != null) {
						String s = new String(result).trim();
						Log.d("CallCustomFunc", "CallCustomFunc:" + s);
						Class_0604_ChannelInfoRep channelInfoRep = null;
						try {
							channelInfoRep = JSON.parseObject(s, Class_0604_ChannelInfoRep.class);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (channelInfoRep != null && channelInfoRep.getResult() == 1) {
							Log.d("channelInfoRep", "" + channelInfoRep.toString());
							handler.sendEmptyMessage(SET_OK);
						}else{
							handler.sendEmptyMessage(SET_HIDE_ALARM_FAIL);
						}


					}else{
						handler.sendEmptyMessage(SET_HIDE_ALARM_FAIL);
					}
				}
				super.run();
			}
		}.start();

	}

	@Override
	protected int f0604getContentLayoutId() {
		return R.layout.aa_layout_0604_ac_alert_settings;
	}
}
