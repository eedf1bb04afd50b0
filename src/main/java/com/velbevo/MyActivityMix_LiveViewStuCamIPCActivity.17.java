package com.velbevo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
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
import com.sylato.util.AudioEncoder;
import com.sylato.util.ToastUtils;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;


/**
 * Live view screen for one camera. This part builds the environment-mode, alarm-notification,
 * add-preset and rename-preset dialogs and sends the chosen settings through
 * CPPPPIPCChannelManagement.
 */
public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements
		ViewSwitcher.ViewFactory,
		IRegisterIOTCListener,
		GestureDetector.OnGestureListener,
		View.OnClickListener,
		BridgeService.PlayInterface,
		AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface,
		RollBackToCurrentTimeCallbackInterface,
		getCountBack,
		ShouldClearBuffer,
		PTZCtlView.TouchMoveListener,
		PTZCtlView.OnSizeChangeListener,
		View.OnTouchListener,
		AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener,
		WANStreamInterface {

	private TextView event_notification_tv;
	private String mDevUID;
	private MyProgressBar mProgressBar;
	Dialog mRenameDialog;
	private android.app.AlertDialog mSettingChangeAlarmNotificationDialog;
	private android.app.AlertDialog mSettingChangeEnviromentDialog;

	/**
	 * Dialogs are shown only while this is true, so no window is attached to an activity that is
	 * no longer running.
	 */
	private boolean onActivityRuning;
	/**
	 * Holds -1 when the current mode is not known. 0 to 3 match options01 to options04 of the
	 * environment dialog.
	 */
	int envmode;
	/**
	 * 0 to 3 match options01 to options04 of the alarm dialog and the texts chosen in
	 * setAlarmmode.
	 */
	int alarmmode;
	private DeviceInfo mDevice;
	/**
	 * Both flags are shared by the add and rename dialogs. Each dialog resets them when it opens,
	 * so toggles from an earlier dialog do not carry over.
	 */
	private boolean isGuards;
	private boolean isGuardsSwitch;

	/**
	 * A new dialog is built on every call, so the highlight always follows the current envmode. A
	 * value outside 0 to 3 highlights no option.
	 */
	private void showEnviromentDialo() {
		mSettingChangeEnviromentDialog = new android.app.AlertDialog.Builder(this).create();

		LayoutInflater factory = mSettingChangeEnviromentDialog.getLayoutInflater();
		View dialogView = factory.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mSettingChangeEnviromentDialog.setView(dialogView);
		TextView setting_title_tv = (TextView) dialogView.findViewById(R.id.setting_title_tv);
		TextView options01_tv = (TextView) dialogView.findViewById(R.id.options01_tv);
		TextView options02_tv = (TextView) dialogView.findViewById(R.id.options02_tv);
		TextView options03_tv = (TextView) dialogView.findViewById(R.id.options03_tv);
		TextView options04_tv = (TextView) dialogView.findViewById(R.id.options04_tv);
		setting_title_tv.setText(getString(R.string.MyCameraStringMix_HuanJingMoShi)+" "+getText(R.string.MyCameraStringMix_XuanZe));
		options01_tv.setText(getString(R.string.MyCameraStringMix_ShiNei50hz));
		options01_tv.setVisibility(View.VISIBLE);
		options02_tv.setText(getString(R.string.MyCameraStringMix_ShiNei60hz));
		options02_tv.setVisibility(View.VISIBLE);
		options03_tv.setText(getString(R.string.MyCameraStringMix_ShiWaiMoShi));
		options03_tv.setVisibility(View.VISIBLE);
		options04_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
		if(envmode == 0)
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		else if(envmode == 1)
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		else if(envmode == 2)
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		else if(envmode == 3)
			options04_tv.setTextColor(getResources().getColor(R.color.blue_light));

		options01_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sendChangeEnvironment(0);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});

		options02_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sendChangeEnvironment(1);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});
		options03_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sendChangeEnvironment(2);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});
		options04_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sendChangeEnvironment(3);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});

		// Not shown when the activity is not running; the built dialog is then dropped.
		if(onActivityRuning){
			mSettingChangeEnviromentDialog.show();
		}
	}

	/**
	 * Sends nothing while the current mode is unknown (-1) or already equals the choice, so
	 * picking the highlighted option does nothing. The request is also skipped when there is no
	 * progress bar to show.
	 */
	private void sendChangeEnvironment(int option) {

		if(envmode != -1 && envmode != option){
			if(mProgressBar != null){
				mProgressBar.show();
				CPPPPIPCChannelManagement.getInstance().SetEnvironmentModeParam(mDevice.UID, option);
			}
		}
	}

	/**
	 * Any mode outside 0 to 3 leaves the current text unchanged. Nothing happens when the view is
	 * absent.
	 */
	private void setAlarmmode(int mode){
		if(event_notification_tv != null){
			if(mode == 0)
				event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
			else if(mode == 1)
				event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
			else if(mode == 2)
				event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
			else if(mode == 3)
				event_notification_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
		}
	}

	/**
	 * Same layout as the environment dialog. Here all four options are made visible explicitly.
	 */
	private void showAlarmNotificationDialo() {
		mSettingChangeAlarmNotificationDialog = new android.app.AlertDialog.Builder(this).create();

		LayoutInflater factory = mSettingChangeAlarmNotificationDialog.getLayoutInflater();
		View dialogView = factory.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mSettingChangeAlarmNotificationDialog.setView(dialogView);
		TextView setting_title_tv = (TextView) dialogView.findViewById(R.id.setting_title_tv);
		TextView options01_tv = (TextView) dialogView.findViewById(R.id.options01_tv);
		TextView options02_tv = (TextView) dialogView.findViewById(R.id.options02_tv);
		TextView options03_tv = (TextView) dialogView.findViewById(R.id.options03_tv);
		TextView options04_tv = (TextView) dialogView.findViewById(R.id.options04_tv);
		setting_title_tv.setText(getString(R.string.MyCameraStringMix_ShiJianTongZhi)+" "+getText(R.string.MyCameraStringMix_XuanZe));
		options01_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
		options01_tv.setVisibility(View.VISIBLE);
		options02_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
		options02_tv.setVisibility(View.VISIBLE);
		options03_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
		options03_tv.setVisibility(View.VISIBLE);
		options04_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
		options04_tv.setVisibility(View.VISIBLE);

		if(alarmmode == 0)
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		else if(alarmmode == 1)
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		else if(alarmmode == 2)
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		else if(alarmmode == 3)
			options04_tv.setTextColor(getResources().getColor(R.color.blue_light));

		options01_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sendChangeAlarm(0);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});

		options02_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sendChangeAlarm(1);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});
		options03_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sendChangeAlarm(2);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});
		options04_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sendChangeAlarm(3);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});

		if(onActivityRuning){
			mSettingChangeAlarmNotificationDialog.show();
		}
	}

	/**
	 * Unlike sendChangeEnvironment, this sends even when the choice equals the current alarmmode.
	 * It needs mProgressBar and mDevice to be set.
	 */
	private void sendChangeAlarm(int option){
		mProgressBar.show();
		CPPPPIPCChannelManagement.getInstance().SetAlarmModeParam(mDevice.UID, option);
	}

	/**
	 * The add dialog is shown without the onActivityRuning check that the other dialogs use.
	 */
	private void showAddPresetDialog(){
		isGuards = false;
		isGuardsSwitch = false;
		
		final Dialog mAlertDialog = new Dialog(this, R.style.preset_dialog);
		
		LayoutInflater factory = mAlertDialog.getLayoutInflater();
		View dialogView = factory.inflate(R.layout.mylayout_m20210508_item_preate_name_add, null);
		
		mAlertDialog.setContentView(dialogView);
		
		final EditText preset_name_et = (EditText) dialogView.findViewById(R.id.add_preset_name_et);
		TextView cancel_tv = (TextView) dialogView.findViewById(R.id.name_change_cancel);
		TextView ok_tv = (TextView) dialogView.findViewById(R.id.name_change_ok);

		// The guard controls stay hidden unless the device reports watch-preset support as exactly
		// 1. The guard toggles still exist in the layout either way.
		if(mDevice.getFgSupportWatchPreset() == 1){
			RelativeLayout gurads_rllayout = (RelativeLayout) dialogView.findViewById(R.id.gurads_rllayout);
			gurads_rllayout.setVisibility(View.VISIBLE);
		}
		
		final RelativeLayout watch_time_rl = (RelativeLayout) dialogView.findViewById(R.id.watch_time_rl);
		final EditText time_seconds_et = (EditText) dialogView.findViewById(R.id.time_seconds_et);
		final ImageView guards_enable_iv = (ImageView) dialogView.findViewById(R.id.guards_enable_iv);
		final ImageView guards_switch_iv = (ImageView) dialogView.findViewById(R.id.guards_switch_iv);
		final RelativeLayout guards_switch_rlayout = (RelativeLayout) dialogView.findViewById(R.id.guards_switch_rlayout);
		guards_enable_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				isGuards = !isGuards;
				if(isGuards){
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
				isGuardsSwitch = !isGuardsSwitch;
				if(isGuardsSwitch){
					guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
				}else{
					guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
				}
			}
		});
		
		
		ok_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String newName = preset_name_et.getText().toString().trim();
				String time_seconds_str = time_seconds_et.getText().toString().trim();
				// Both strings come from trim(), so they are never null. An empty or all-blank
				// name goes to the else branch and shows a prompt.
				if (newName != null && newName.length() > 0) {
					
					// The limit counts encoded bytes, not characters, using the platform default
					// charset. On Android that is UTF-8, so 31 ASCII characters pass, but 11
					// three-byte CJK characters (33 bytes) are refused.
					if (newName!=null && newName.getBytes().length>=32) {
						ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
						return;
					}
					if(isGuards){
						if(time_seconds_str.isEmpty()){
							ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
							return;
						}
						try{
							int time_second = Integer.valueOf(time_seconds_str);
							// Only values above 300 are refused here. Anything Integer.valueOf
							// accepts up to 300 is sent as the delay.
							if(time_second > 300){
								ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
								return;
							}
							// Guard presets pass 0X1F as the third argument, while the plain add
							// below passes 0X0. The switch flag is sent as 1 or 0.
							CPPPPIPCChannelManagement.getInstance().addPresetGuards(mDevUID, newName,0X1F, isGuardsSwitch?1:0, time_second);
						}catch(NumberFormatException e){
							// a non-numeric delay adds nothing; the dialog still closes
						}
					}else{
						CPPPPIPCChannelManagement.getInstance().addPreset(mDevUID, newName, 0X0);
					}
					mAlertDialog.dismiss();
				} else {
					ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
				}
			}
		});
		
		cancel_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mAlertDialog.dismiss();
			}
		});
		
		mAlertDialog.show();
		
	}
	
	/**
	 * The rename dialog object is kept and reused, but its content view is re-inflated on each
	 * call. Listeners and fields therefore always belong to the current preset.
	 */
	private void showReNamePresetDialog(final String oldname, final PresetInfo mPresetInfo){
		
		isGuards = false;
		isGuardsSwitch = false;

        if(mRenameDialog == null){
            mRenameDialog = new Dialog(this, R.style.preset_dialog);
        }
		
		LayoutInflater factory = mRenameDialog.getLayoutInflater();
		View dialogView = factory.inflate(R.layout.mylayout_m20210508_item_preate_name_add, null);
		
		mRenameDialog.setContentView(dialogView);
		
		// Only the cancel button, or the OK path after a request is sent, can close this dialog. A
		// touch outside it cannot.
		mRenameDialog.setCanceledOnTouchOutside(false);
		
		TextView edit_preset_name_tv = (TextView) dialogView.findViewById(R.id.edit_preset_name_tv);
		edit_preset_name_tv.setText(R.string.MyCameraStringMix_XiuGaiYuZhiWei);
		final EditText preset_name_et = (EditText) dialogView.findViewById(R.id.add_preset_name_et);
		TextView cancel_tv = (TextView) dialogView.findViewById(R.id.name_change_cancel);
		TextView ok_tv = (TextView) dialogView.findViewById(R.id.name_change_ok);

		final RelativeLayout watch_time_rl = (RelativeLayout) dialogView.findViewById(R.id.watch_time_rl);
		final EditText time_seconds_et = (EditText) dialogView.findViewById(R.id.time_seconds_et);
		final ImageView guards_enable_iv = (ImageView) dialogView.findViewById(R.id.guards_enable_iv);
		final ImageView guards_switch_iv = (ImageView) dialogView.findViewById(R.id.guards_switch_iv);
		final RelativeLayout guards_switch_rlayout = (RelativeLayout) dialogView.findViewById(R.id.guards_switch_rlayout);
		// The guard toggles and delay are pre-filled from the preset, so isGuards and
		// isGuardsSwitch start from its stored state rather than false.
		if(mPresetInfo.isGurads()){
			isGuards = true;
			guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			watch_time_rl.setVisibility(View.VISIBLE);
			guards_switch_rlayout.setVisibility(View.VISIBLE);
			if(mPresetInfo.getFgSwitch() == 1){
				isGuardsSwitch = true;
				guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			}
			time_seconds_et.setText(""+mPresetInfo.getwDelaySec());
		}
		guards_enable_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				isGuards = !isGuards;
				if(isGuards){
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
			public void onClick(View arg0) {
				isGuardsSwitch = !isGuardsSwitch;
				if(isGuardsSwitch){
					guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
				}else{
					guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
				}
			}
		});
		
		// The name is set after the listeners are wired. An unchanged name is caught by the
		// equality check in the OK handler.
		preset_name_et.setText(oldname);
		
		ok_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String newName = preset_name_et.getText().toString().trim();
				String time_seconds = time_seconds_et.getText().toString().trim();
				// An unchanged name is rejected only for non-guard presets. A guard preset may
				// keep its name and still be resent with new delay or switch values.
				if (oldname.equals(newName) && !mPresetInfo.isGurads()) {
					ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_YuZhiWeiMingChengZhongF));
					return;
				}
				if (newName != null && newName.length() > 0) {
					
					// Same byte-length rule as the add dialog. Here the too-long case falls
					// through without sending, instead of returning.
					if (newName!=null && newName.getBytes().length >= 32) {
						ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
					}else{
						if(isGuards){
							if(time_seconds.isEmpty()){
								ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
								return;
							}
							// Unlike the add dialog, a delay that fails to parse is sent as 0
							// rather than skipped.
							int time_second = 0;
							try{
								time_second = Integer.valueOf(time_seconds);
								if(time_second > 300){
									ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
									return;
								}
							}catch(NumberFormatException e){
								time_second = 0;
							}
							// The guard rename sends 0X1f and no preset index. The plain rename
							// below identifies the preset by getPresetIndex().
							CPPPPIPCChannelManagement.getInstance().rePresetGuards(mDevUID, newName, 0X1f, isGuardsSwitch?1:0, time_second);
						}else{
							CPPPPIPCChannelManagement.getInstance().rePreset(mDevUID, newName, mPresetInfo.getPresetIndex());
						}
					}
				} else {
					ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
				}
			}
		});
		
		cancel_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mRenameDialog.dismiss();
			}
		});
		

		// The dialog is reused, so a skipped show leaves it built but hidden until the next call
		// rebuilds its content.
		if(onActivityRuning){
            mRenameDialog.show();
		}
	}
}
