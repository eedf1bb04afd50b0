package com.velbevo;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.SoundTriggerCallback_Manager;
import com.baidu.push.SoundTriggercallbackInterface;
import com.baidu.push.WANStreamInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.TriggerAlarmCtrlInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements
		ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,
		View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
		getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
		View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		WANStreamInterface

{

	private LinearLayout csee_mainpage_ll, csee_devices_ll, csee_event_ll, live_photo_album_ll;
	private AutoChangeThemeImageView live_home_img, live_devices_img, live_event_img, live_album_img,
			playback_img;
	private TextView live_home_tv, live_devices_tv, live_event_tv, live_album_tv, playback_tv, csee_wifi_rate_tv;
	private RelativeLayout live_csee_calendar_vertical_rl;
	private ImageView csee_power_img,trigger_enable_iv;
	private TriggerAlarmCtrlInfo[] mTriggerAlarmCtrlInfo;
	private TriggerAlarmCtrlInfo mTriggerAlarmCtrlInfoEdit;
	private TextView trigger_mode1_tv,trigger_mode2_tv,trigger_mode3_tv,
			trigger_mode1_time_tv,trigger_mode2_time_tv,trigger_mode3_time_tv;
	boolean trigger_enable;
	private  android.app.AlertDialog mSoundTriggerDialo;

	private String mDevUID;

	private boolean onActivityRuning ;

	private Handler mHandler;

	/**
	 * Builds and shows a four-option chooser for the trigger entry held in
	 * mTriggerAlarmCtrlInfoEdit. Each choice sends a request to the device, then asks for the
	 * trigger list again.
	 */
	private void showSoundTriggerDialo(int nVoiceAlarmType) {
		mSoundTriggerDialo = new android.app.AlertDialog.Builder(this).create();
		View Dialog_View = mSoundTriggerDialo.getLayoutInflater().inflate(
				R.layout.mylayout_m20210508_item_ipc_setting_choose,
				null);
		mSoundTriggerDialo.setView(Dialog_View);

		TextView setting_title_tv = Dialog_View
				.findViewById(R.id.setting_title_tv);

		TextView options01_tv = Dialog_View
				.findViewById(R.id.options01_tv);
		TextView options02_tv = Dialog_View
				.findViewById(R.id.options02_tv);
		TextView options03_tv = Dialog_View
				.findViewById(R.id.options03_tv);
		TextView options04_tv = Dialog_View
				.findViewById(R.id.options04_tv);

		setting_title_tv.setText(getString(R.string.MyCameraStringMix_GongZuoMoShi) + " ");
		options01_tv.setText(getString(R.string.MyCameraStringMix_BaoJingSheng));
		options01_tv.setVisibility(View.VISIBLE);
		options02_tv.setText(getString(R.string.MyCameraStringMix_JingGaoSheng));
		options02_tv.setVisibility(View.VISIBLE);
		options03_tv.setText(getString(R.string.MyCameraStringMix_GeXingTiShiSheng));
		options03_tv.setVisibility(View.VISIBLE);
		options04_tv.setText(getString(R.string.MyCameraStringMix_ShanChu));
		options04_tv.setVisibility(View.VISIBLE);

		// The current type is highlighted in blue; any other value leaves all three sound options
		// uncoloured. Delete is always red.
		if (nVoiceAlarmType == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM){
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}else if(nVoiceAlarmType == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN){
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if(nVoiceAlarmType == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT){
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}
		options04_tv.setTextColor(getResources().getColor(R.color.txt_red));

		options01_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM);
				// The same set request is sent for every option; only the trigger type written
				// just above differs. mTriggerAlarmCtrlInfoEdit must be set before the dialog is
				// shown, or this line throws.
				CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID,0,
						mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(),1,
						mTriggerAlarmCtrlInfoEdit.getbTriggerType(),
						mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(),
						mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
				mSoundTriggerDialo.dismiss();
				// request the trigger list again to refresh the UI
				CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID,
						225);
			}
		});
		options02_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN);
				CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID,0,
						mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(),1,
						mTriggerAlarmCtrlInfoEdit.getbTriggerType(),
						mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(),
						mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
				mSoundTriggerDialo.dismiss();
				CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID,
						226);
			}
		});
		options03_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT);
				CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID,0,
						mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(),1,
						mTriggerAlarmCtrlInfoEdit.getbTriggerType(),
						mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(),
						mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
				mSoundTriggerDialo.dismiss();
				CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID,
						227);
			}
		});
		options04_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deleting uses only the slot index of the entry being edited; start and end times
				// are not sent.
				CPPPPIPCChannelManagement.getInstance().delTriggerSoundInfo(mDevUID,0,
						mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex());
				mSoundTriggerDialo.dismiss();
				CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID,
						227);
			}
		});
		// The dialog is built even when the activity is not running, but shown only while
		// onActivityRuning is true.
		if (onActivityRuning == true) {
			mSoundTriggerDialo.show();
		}
	}

	/**
	 * Registers the handler for trigger replies from the device. Only the get reply updates the
	 * screen; the set, delete and enable replies are ignored.
	 */
	private void setSoundTriggerMode() {

		SoundTriggerCallback_Manager.getInstance().setmCallback(
				new SoundTriggercallbackInterface() {
					@Override
					public void setTriggerSoundInfocallback(String did, int channel, int type) {

					}

					@Override
					public void getTriggerSoundInfocallback(String did, int enble, int channel,
															final TriggerAlarmCtrlInfo[] triggerAlarmCtrlInfo) {
						// The array is kept for later edits by setEditTriggerSoundInfo, so it must
						// stay indexed by trigger slot.
						mTriggerAlarmCtrlInfo = triggerAlarmCtrlInfo;
						// The callback may arrive off the main thread; every view update below is
						// posted to the UI thread for that reason.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								View view = findViewById(R.id.trigger_ll);
								if (view != null){
									view.setVisibility(View.VISIBLE);
								}
								setSoundTriggerEnable(enble);
								// Slots 0 to 2 are read unconditionally, so a reply array shorter
								// than three entries throws here. A null slot means no schedule is
								// set and shows the "choose a time" prompt.
								if (triggerAlarmCtrlInfo[0] != null) {
									String startTime = DateUtils.localSecToTimeNoSec(triggerAlarmCtrlInfo[0].getuStartTimeSec());
									String endTime = DateUtils.localSecToTimeNoSec(triggerAlarmCtrlInfo[0].getuEndTimeSec());
									trigger_mode1_time_tv.setText(startTime+"-"+endTime);
									setSoundTriggerType(triggerAlarmCtrlInfo[0].getbTriggerType(),trigger_mode1_tv);
								} else {
									trigger_mode1_time_tv.setText(getString(R.string.MyCameraStringMix_QingXuanZeShiJian) + "");
									// 255 matches none of the known trigger types, so
									// setSoundTriggerType clears the label for an empty slot.
									setSoundTriggerType(255,trigger_mode1_tv);
								}
								if (triggerAlarmCtrlInfo[1] != null) {
									String startTime = DateUtils.localSecToTimeNoSec(triggerAlarmCtrlInfo[1].getuStartTimeSec());
									String endTime = DateUtils.localSecToTimeNoSec(triggerAlarmCtrlInfo[1].getuEndTimeSec());
									trigger_mode2_time_tv.setText(startTime+"-"+endTime);
									setSoundTriggerType(triggerAlarmCtrlInfo[1].getbTriggerType(),trigger_mode2_tv);
								}else {
									trigger_mode2_time_tv.setText(getString(R.string.MyCameraStringMix_QingXuanZeShiJian) + "");
									setSoundTriggerType(255,trigger_mode2_tv);
								}
								if (triggerAlarmCtrlInfo[2] != null) {
									String startTime = DateUtils.localSecToTimeNoSec(triggerAlarmCtrlInfo[2].getuStartTimeSec());
									String endTime = DateUtils.localSecToTimeNoSec(triggerAlarmCtrlInfo[2].getuEndTimeSec());
									trigger_mode3_time_tv.setText(startTime+"-"+endTime);
									setSoundTriggerType(triggerAlarmCtrlInfo[2].getbTriggerType(),trigger_mode3_tv);
								} else {
									trigger_mode3_time_tv.setText(getString(R.string.MyCameraStringMix_QingXuanZeShiJian) + "");
									setSoundTriggerType(255,trigger_mode3_tv);
								}
							}
						});
					}

					@Override
					public void delTriggerSoundInfocallback(String did, int channel) {

					}

					@Override
					public void setTriggerSoundInfoEnablecallback(String did, int enble) {

					}
				});
	}

	/**
	 * Any non-zero value counts as enabled. trigger_enable is updated only when the switch image
	 * exists.
	 */
	private void setSoundTriggerEnable(int enable){
		if (trigger_enable_iv != null) {
			if (enable != 0 ) {
				trigger_enable=true;
				trigger_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			} else {
				trigger_enable=false;
				trigger_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			}
		}
	}

	/**
	 * Area-alarm and warning-line types reuse the warning-sound label, so three different types
	 * can show the same text.
	 */
	private void setSoundTriggerType(int type,TextView view){
		if (view != null) {
			if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM) {
				view.setText(""+getString(R.string.MyCameraStringMix_BaoJingSheng));
			} else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN) {
				view.setText(""+getString(R.string.MyCameraStringMix_JingGaoSheng));
			} else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT) {
				view.setText(""+getString(R.string.MyCameraStringMix_GeXingTiShiSheng));
			} else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_AREA_ALARM) {
				view.setText(""+getString(R.string.MyCameraStringMix_JingGaoSheng));
			} else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARMING_LINE) {
				view.setText(""+getString(R.string.MyCameraStringMix_JingGaoSheng));
			}else {
				view.setText("");
			}
		}
	}

	/**
	 * TriggerType is used directly as an array index, so it must lie between 0 and
	 * eTRIGGER_ALARM_CTRL_TYPE_MAX_NUM - 1. Existing entries are kept; only an empty slot gets a
	 * new object.
	 */
	private void setEditTriggerSoundInfo(int TriggerType) {
		if (mTriggerAlarmCtrlInfo == null) {
			int mMaxDevTriggerNum = SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_MAX_NUM;
			// With no reply received yet, a fresh array is created so that edits can be made
			// before the device has answered.
			mTriggerAlarmCtrlInfo = new TriggerAlarmCtrlInfo[mMaxDevTriggerNum];
			mTriggerAlarmCtrlInfo[TriggerType] = new TriggerAlarmCtrlInfo(TriggerType);
		}
		if (mTriggerAlarmCtrlInfo[TriggerType] == null) {
			mTriggerAlarmCtrlInfo[TriggerType] = new TriggerAlarmCtrlInfo(TriggerType);
		}
	}


	/**
	 * mHandler must be assigned before this runs, because a message is posted at the end.
	 */
	public void initCSeeUI() {
		csee_power_img = (ImageView) findViewById(R.id.csee_power_img);
		csee_wifi_rate_tv = (TextView) findViewById(R.id.csee_wifi_rate_tv);
		
		csee_mainpage_ll = (LinearLayout) findViewById(R.id.csee_mainpage_ll);
		live_home_img = (AutoChangeThemeImageView) findViewById(R.id.live_home_img);
		live_home_tv = (TextView) findViewById(R.id.live_home_tv);
		// Each bottom tab reacts to touch rather than click, so this activity's onTouch decides
		// what a press does.
		csee_mainpage_ll.setOnTouchListener(this);
		live_home_img.setBackgroundResource(R.drawable.image_findmycamera_pic_live_home);
		live_home_img.setCanFresh(true);
		
		csee_event_ll = (LinearLayout) findViewById(R.id.csee_event_ll);
		live_event_img = (AutoChangeThemeImageView) findViewById(R.id.live_event_img);
		live_event_tv = (TextView) findViewById(R.id.live_event_tv);
		csee_event_ll.setOnTouchListener(this);
		live_event_img.setBackgroundResource(R.drawable.image_findmycamera_pic_live_event);
		live_event_img.setCanFresh(true);
		
		live_csee_calendar_vertical_rl = (RelativeLayout) findViewById(R.id.live_csee_calendar_vertical_rl);
		playback_img = (AutoChangeThemeImageView) findViewById(R.id.playback_img);
		playback_tv = (TextView) findViewById(R.id.playback_tv);
		live_csee_calendar_vertical_rl.setOnTouchListener(this);
		playback_img.setBackgroundResource(R.drawable.image_findmycamera_pic_live_playback);
		playback_img.setCanFresh(true);
		
	
		csee_devices_ll = (LinearLayout) findViewById(R.id.csee_devices_ll);
		live_devices_img = (AutoChangeThemeImageView) findViewById(R.id.live_devices_img);
		live_devices_tv = (TextView) findViewById(R.id.live_devices_tv);
		csee_devices_ll.setOnTouchListener(this);
		live_devices_img.setBackgroundResource(R.drawable.image_findmycamera_pic_live_lise);
		live_devices_img.setCanFresh(true);
		
		live_photo_album_ll = (LinearLayout) findViewById(R.id.live_photo_album_ll);
		live_album_img = (AutoChangeThemeImageView) findViewById(R.id.live_album_img);
		live_album_tv = (TextView) findViewById(R.id.live_album_tv);
		live_photo_album_ll.setOnTouchListener(this);
		live_album_img.setBackgroundResource(R.drawable.image_findmycamera_pic_live_photo);
		live_album_img.setCanFresh(true);
		// message 331 is handled by mHandler after a 2 s delay
		mHandler.sendEmptyMessageDelayed(331, 2000);
		// Runs after all bottom-tab views have been looked up, since it may change their look.
		updateCSeeBottomUI();
	
	}

}
