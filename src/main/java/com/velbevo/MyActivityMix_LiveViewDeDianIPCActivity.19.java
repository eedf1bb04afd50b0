package com.velbevo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.ToastUtils;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;

public class MyActivityMix_LiveViewDeDianIPCActivity  extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
		GestureDetector.OnGestureListener, View.OnClickListener,
		BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack,ShouldClearBuffer,
		PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener, RetrofitRxjavaLogsInterface {

	private TextView event_notification_tv;

	private MyProgressBar mProgressBar;

	private AlertDialog mSettingChangeEnviromentDialog;
	private AlertDialog mSettingChangeAlarmNotificationDialog;

	private String mDevUID;
	private DeviceInfo mDevice;
	private boolean onActivityRuning;

	int envmode;
	int alarmmode;

	/** 环境模式选择对话框 */
	private void showEnviromentDialo(){
		mSettingChangeEnviromentDialog = new AlertDialog.Builder(this).create();
		View view = mSettingChangeEnviromentDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mSettingChangeEnviromentDialog.setView(view);
		TextView titleTv =  (TextView) view.findViewById(R.id.setting_title_tv);
		TextView options01Tv =  (TextView) view.findViewById(R.id.options01_tv);
		TextView options02Tv =  (TextView) view.findViewById(R.id.options02_tv);
		TextView options03Tv =  (TextView) view.findViewById(R.id.options03_tv);
		TextView options04Tv =  (TextView) view.findViewById(R.id.options04_tv);
		titleTv.setText(getString(R.string.MyCameraStringMix_HuanJingMoShi) + " " + getText(R.string.MyCameraStringMix_XuanZe));
		options01Tv.setText(getString(R.string.MyCameraStringMix_ShiNei50hz));
		options01Tv.setVisibility(View.VISIBLE);
		options02Tv.setText(getString(R.string.MyCameraStringMix_ShiNei60hz));
		options02Tv.setVisibility(View.VISIBLE);
		options03Tv.setText(getString(R.string.MyCameraStringMix_ShiWaiMoShi));
		options03Tv.setVisibility(View.VISIBLE);
		// This fourth option's visibility is not set here, unlike the other three, so whether it
		// appears depends on the layout's default.
		options04Tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
		//当前模式高亮
		if(envmode==0){
			options01Tv.setTextColor(getResources().getColor(R.color.blue_light));
		}else if(envmode==1){
			options02Tv.setTextColor(getResources().getColor(R.color.blue_light));
		}else if(envmode==2){
			options03Tv.setTextColor(getResources().getColor(R.color.blue_light));
		}else if(envmode==3){
			options04Tv.setTextColor(getResources().getColor(R.color.blue_light));
		}
		options01Tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Option order fixes the mode number: first option is 0, through the fourth as 3.
				// sendChangeEnvironment relies on this to skip the current mode.
				sendChangeEnvironment(0);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});
		options02Tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeEnvironment(1);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});
		options03Tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeEnvironment(2);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});
		options04Tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeEnvironment(3);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});
		// The dialog is shown only while the activity is running, so no window is attached to an
		// activity that is not in the foreground. The dialog is still built and kept in the field
		// either way.
		if(onActivityRuning){
			mSettingChangeEnviromentDialog.show();
		}
	}

	private void sendChangeEnvironment(int mode){
		// No request is sent while envmode is -1, which marks the current mode as unknown, or when
		// the chosen mode is already active, so picking the highlighted option does nothing.
		if(envmode!=-1&&envmode!=mode){
			// The request goes out only when the progress bar exists, so the bar is always shown
			// before the device is asked to change mode.
			if(mProgressBar!=null){
				mProgressBar.show();
				CPPPPIPCChannelManagement.getInstance().SetEnvironmentModeParam(mDevice.UID, mode);
			}
		}
	}

	/**
	 * Maps an alarm mode 0..3 to its label, in the same order as the options in the notification
	 * dialog. Other values leave the text unchanged.
	 */
	private void setAlarmmode(int mode){
		if(event_notification_tv!=null){
			if(mode==0){
				event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
			}else if(mode==1){
				event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
			}else if(mode==2){
				event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
			}else if(mode==3){
				event_notification_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
			}
		}
	}

	/** 事件通知方式选择对话框 */
	private void showAlarmNotificationDialo(){
		mSettingChangeAlarmNotificationDialog = new AlertDialog.Builder(this).create();
		View view = mSettingChangeAlarmNotificationDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mSettingChangeAlarmNotificationDialog.setView(view);
		TextView titleTv =  (TextView) view.findViewById(R.id.setting_title_tv);
		TextView options01Tv =  (TextView) view.findViewById(R.id.options01_tv);
		TextView options02Tv =  (TextView) view.findViewById(R.id.options02_tv);
		TextView options03Tv =  (TextView) view.findViewById(R.id.options03_tv);
		TextView options04Tv =  (TextView) view.findViewById(R.id.options04_tv);
		titleTv.setText(getString(R.string.MyCameraStringMix_ShiJianTongZhi) + " " + getText(R.string.MyCameraStringMix_XuanZe));
		options01Tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
		options01Tv.setVisibility(View.VISIBLE);
		options02Tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
		options02Tv.setVisibility(View.VISIBLE);
		options03Tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
		options03Tv.setVisibility(View.VISIBLE);
		options04Tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
		options04Tv.setVisibility(View.VISIBLE);
		//当前模式高亮
		if(alarmmode==0){
			options01Tv.setTextColor(getResources().getColor(R.color.blue_light));
		}else if(alarmmode==1){
			options02Tv.setTextColor(getResources().getColor(R.color.blue_light));
		}else if(alarmmode==2){
			options03Tv.setTextColor(getResources().getColor(R.color.blue_light));
		}else if(alarmmode==3){
			options04Tv.setTextColor(getResources().getColor(R.color.blue_light));
		}
		options01Tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mode numbers follow option order, 0 to 3, and match the labels used by
				// setAlarmmode.
				sendChangeAlarm(0);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});
		options02Tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeAlarm(1);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});
		options03Tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeAlarm(2);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});
		options04Tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeAlarm(3);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});
		if(onActivityRuning){
			mSettingChangeAlarmNotificationDialog.show();
		}
	}

	/**
	 * Unlike the environment setting, this has no same-mode or unknown-mode check: every tap shows
	 * the progress bar and sends the request, and mProgressBar must not be null here.
	 */
	private void sendChangeAlarm(int mode){
		mProgressBar.show();
		CPPPPIPCChannelManagement.getInstance().SetAlarmModeParam(mDevice.UID, mode);
	}

	private boolean isGuards;
	private boolean isGuardsSwitch;

	/** 添加预置位的对话框，可选布防 */
	private void showAddPresetDialog(){
		// Start with guarding and the switch both off. This matches the off images and the hidden
		// timing rows the layout begins with.
		isGuards= false;
		isGuardsSwitch = false;
		// A new dialog is built on every call, and the listeners below capture this instance and
		// its views.
		final Dialog mAlertDialog = new Dialog(this, R.style.preset_dialog);
		View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_preate_name_add, null);
		mAlertDialog.setContentView(view);
		final EditText preset_name_et =  (EditText) view.findViewById(R.id.add_preset_name_et);
		TextView cancelTv =  (TextView) view.findViewById(R.id.name_change_cancel);
		TextView okTv =  (TextView) view.findViewById(R.id.name_change_ok);
		// The guard section is shown only when the device reports support for watch presets;
		// otherwise isGuards can never become true and only addPreset is sent.
		if(mDevice.getFgSupportWatchPreset()==1){
			RelativeLayout gurads_rllayout =  (RelativeLayout) view.findViewById(R.id.gurads_rllayout);
			gurads_rllayout.setVisibility(View.VISIBLE);
		}
		final RelativeLayout watch_time_rl =  (RelativeLayout) view.findViewById(R.id.watch_time_rl);



		final EditText time_seconds_et =  (EditText) view.findViewById(R.id.time_seconds_et);
		final ImageView guards_enable_iv =   (ImageView)view.findViewById(R.id.guards_enable_iv);
		final ImageView guards_switch_iv =  (ImageView) view.findViewById(R.id.guards_switch_iv);
		final RelativeLayout guards_switch_rlayout =  (RelativeLayout) view.findViewById(R.id.guards_switch_rlayout);
		guards_enable_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isGuards =!isGuards;
				if( isGuards){
					guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
					watch_time_rl.setVisibility(View.VISIBLE);
					guards_switch_rlayout.setVisibility(View.VISIBLE);
				}else{
					guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
					watch_time_rl.setVisibility(View.GONE);
					guards_switch_rlayout.setVisibility(View.GONE);
				}
			}
		});

		guards_switch_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isGuardsSwitch =!isGuardsSwitch;
				if(isGuardsSwitch){
					guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
				}else{
					guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
				}
			}
		});


		okTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String presetName = preset_name_et.getText().toString().trim();
				String time_seconds = time_seconds_et.getText().toString().trim();
				// trim() runs first, so a name of only spaces counts as empty.
				if(presetName==null||presetName.length()<=0){
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
					return;
				}
				if(presetName!=null){
					// The limit counts encoded bytes, not characters. On Android the default
					// charset is UTF-8, so 31 ASCII letters pass, while 11 Chinese characters (33
					// bytes) are rejected and 10 (30 bytes) pass. The longest accepted name is 31
					// bytes.
					if(presetName.getBytes().length>=32){
						ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
						return;
					}
				}

				if(isGuards){
					// An empty delay is rejected before parsing, so a guarded preset always needs
					// a typed value.
					if(time_seconds.isEmpty()){
						ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
						return;
					}
					int time =0;
					try {
						time = Integer.valueOf(time_seconds);
						// Delays above 300 seconds are rejected; 300 itself is accepted.
						if(time>300){
							ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
							return;
						}
						CPPPPIPCChannelManagement.getInstance().addPresetGuards(mDevUID, presetName,0x1f
								,isGuardsSwitch?1:0, time);
					}catch (NumberFormatException e){
					}



				}else {
					// Non-guarded presets are added with 0 in the last argument.
					CPPPPIPCChannelManagement.getInstance().addPreset(mDevUID, presetName,0);
				}
				mAlertDialog.dismiss();
			}
		});


		cancelTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.show();
	}
	Dialog mRenameDialog;
	private void showReNamePresetDialog(final String oldName, final PresetInfo mPresetInfo){
		// isGuards and isGuardsSwitch are fields shared with the add dialog and the click
		// listeners, so they are reset each time a dialog opens and then set from the preset's
		// current state.
		isGuards= false;
		isGuardsSwitch = false;
		// The rename dialog is created once and reused. Each call inflates a fresh view and
		// replaces the content, so listeners and captured oldName/mPresetInfo from an earlier call
		// do not carry over.
		if(mRenameDialog==null){
			mRenameDialog= new Dialog(this,R.style.preset_dialog);
		}
		View view = mRenameDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_preate_name_add, null);
		mRenameDialog.setContentView(view);
		mRenameDialog.setCanceledOnTouchOutside(false);
		TextView edit_preset_name_tv =  (TextView) view.findViewById(R.id.edit_preset_name_tv);
		edit_preset_name_tv.setText(R.string.MyCameraStringMix_XiuGaiYuZhiWei);
		final EditText preset_name_et =  (EditText) view.findViewById(R.id.add_preset_name_et);
		TextView cancelTv =  (TextView) view.findViewById(R.id.name_change_cancel);
		TextView okTv =  (TextView) view.findViewById(R.id.name_change_ok);
		final RelativeLayout watch_time_rl =  (RelativeLayout) view.findViewById(R.id.watch_time_rl);
		final EditText time_seconds_et =  (EditText) view.findViewById(R.id.time_seconds_et);
		final ImageView guards_enable_iv =   (ImageView)view.findViewById(R.id.guards_enable_iv);
		final ImageView guards_switch_iv =  (ImageView) view.findViewById(R.id.guards_switch_iv);
		final RelativeLayout guards_switch_rlayout =  (RelativeLayout) view.findViewById(R.id.guards_switch_rlayout);
		// Restores the guard toggles and the delay from the stored preset. When it is not guarded,
		// both toggles stay off and the delay field stays empty.
		if(mPresetInfo.isGurads()){
			isGuards=true;
			guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			watch_time_rl.setVisibility(View.VISIBLE);
			guards_switch_rlayout.setVisibility(View.VISIBLE);
			if(mPresetInfo.getFgSwitch()==1){
				isGuardsSwitch=true;
				guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			}
			time_seconds_et.setText(mPresetInfo.getwDelaySec()+"");
		}
		guards_enable_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isGuards =!isGuards;
				if( isGuards){
					guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
					watch_time_rl.setVisibility(View.VISIBLE);
					guards_switch_rlayout.setVisibility(View.VISIBLE);
				}else{
					guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
					watch_time_rl.setVisibility(View.GONE);
					guards_switch_rlayout.setVisibility(View.GONE);
				}
			}
		});

		guards_switch_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isGuardsSwitch =!isGuardsSwitch;
				if(isGuardsSwitch){
					guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
				}else{
					guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
				}
			}
		});


		preset_name_et.setText(oldName);
		okTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String presetName = preset_name_et.getText().toString().trim();
				String time_seconds = time_seconds_et.getText().toString().trim();
				//如果相同，不能修改，只能编辑定时
				if(oldName.equals(presetName)&&!mPresetInfo.isGurads()){
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,getString(R.string.MyCameraStringMix_YuZhiWeiMingChengZhongF));
					return;
				}


				if(presetName==null||presetName.length()<=0){
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
					return;
				}
				if(presetName!=null){
					// Same byte-length rule as when adding a preset: at most 31 bytes in the
					// platform's default encoding, so multi-byte characters use up the limit
					// faster than ASCII.
					if(presetName.getBytes().length>=32){
						ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
						return;
					}
				}
				if(isGuards){
					if(time_seconds.isEmpty()){
						ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
						return;
					}
					int time =0;
					try {
						time = Integer.valueOf(time_seconds);
						// Same upper bound of 300 seconds as when adding; a value that fails to
						// parse is sent as 0 seconds.
						if(time>300){
							ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
							return;
						}
					}catch (NumberFormatException e){
						time = 0;
					}
					CPPPPIPCChannelManagement.getInstance().rePresetGuards(mDevUID, presetName,0x1f,isGuardsSwitch?1:0, time);
				}else{
					// The plain rename addresses the preset by its index, while the guarded path
					// above identifies it only by UID and name.
					CPPPPIPCChannelManagement.getInstance().rePreset(mDevUID, presetName, mPresetInfo.getPresetIndex());
				}

			}
		});
		cancelTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mRenameDialog.dismiss();
			}
		});

		if(onActivityRuning){
			mRenameDialog.show();
		}
	}


}
