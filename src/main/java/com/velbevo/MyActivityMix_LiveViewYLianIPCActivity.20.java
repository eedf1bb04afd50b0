package com.velbevo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.sylato.manager.SettingInfomationCallback;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.SettingInfomationInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.ToastUtils;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.List;

public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
		GestureDetector.OnGestureListener, View.OnClickListener, CallbackTimeSecListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult
		, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface
		, getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {


	public void ptzUI() {
	    // Opening the panel again while it is visible would clear the list and request it a second
	    // time, so this returns early.
	    if(live_preset_panel_ll.getVisibility() == View.VISIBLE){
            return;
	    }
        //显示预置位面板
        panelSwitch(104);
        if (isSupportPreset ||mDevice.getFgSupportPreset() ==1){

        }else {
            if (null != show_preset_show_tv) {
                show_preset_show_tv.setVisibility(View.GONE);
                preset_information_ll.setVisibility(View.GONE);
            }
        }
        // The old entries are dropped and the loading tip replaces the list until the device
        // answers the preset request below.
        presetList.clear();
        mPresetAdapter.notifyDataSetChanged();
        if (null != getting_preset_tip) {
            getting_preset_tip.setVisibility(View.VISIBLE);
        }
        if (null != liv_preset_lv) {
            liv_preset_lv.setVisibility(View.GONE);
        }
        // Set before the request so the reply can be matched to this screen's own request.
        isThisGetList = true;
        CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
        // Setting info is requested together with the presets because its callback refreshes the
        // PTZ cruise, scan and sound-trigger controls.
        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);

    }

    private void setSettingInfomationCallback() {
        SettingInfomationCallback.getInstance().setCallback(new SettingInfomationInterface() {
            @Override
            public void getSettingInfomationCallback(final DeviceInfo mDeviceInfo) {
                // Device callbacks can arrive off the main thread; every view update below must
                // run on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initLedSemaphoreUI();
                    	// mDeviceInfo may be null; the cruise image is updated only when the
                    	// device reports cruise support.
                    	if (mDeviceInfo != null && null != autoptz_iv) {
                    		if (mDeviceInfo.getFgCfgPtzcruise() == 1  ) {
                    			setAudoPtzImg(mDeviceInfo.getFgPtzCuriseEnable());
                    		} 
                    	} 
                        if (null != show_ptzlr_tv) {
                            //环视UI初始化
                            if (mDevice.getFgCfgPtzLr_scan()==1) {
                                show_ptzlr_tv.setVisibility(View.VISIBLE);
                            } else {
                                show_ptzlr_tv.setVisibility(View.GONE);
                            }
                        }
                    
                    	if (mDeviceInfo != null && null != show_ptzlr_tv) {
                    		if (mDeviceInfo.getFgCfgPtzLr_scan()==1) {
	                    		setShow_ptzlr_tv(mDeviceInfo.getFgCfgPtzLr_scan_enable);
                    		}
                    	} 

                        if (mDevice.xha_alarm_v1==1){
                            //支持外门铃声音报警
                            if (null != live_soundtrigger_mode_rel){
                                live_soundtrigger_mode_rel.setVisibility(View.VISIBLE);
                            }
                        }else {
                            //不支持外门铃声音报警
                            if (null != live_soundtrigger_mode_rel){
                                live_soundtrigger_mode_rel.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

            @Override
            public void setDoorBellBattery(int index, int value) {
            }

            @Override
            public void setDoorBellPirSensitive(int index, int value) {
            }

            @Override
            public void setDoorbellDelayCloseTime(boolean result) {
            }

            @Override
            public void setDoorbellWorkMode(boolean result) {
            }

            @Override
            public void setLPCDisable(String uid, boolean disabled) {
            }
        });
    }

	private TextView environment_tx,event_notification_tv;
	/**
	 * -1 means not yet known; 0 to 3 match the four options in showEnviromentDialo.
	 */
	int envmode;
	int alarmmode;
	private AlertDialog mSettingChangeEnviromentDialog, mSettingChangeAlarmNotificationDialog;
	private String mDevUID;
	
	//设置环境
    private void setEnvironment(int mode){
        if (null != environment_tx) {
            // Only modes 0 to 3 have labels; any other value leaves the current text unchanged.
            if (mode == 0){
            	environment_tx.setText(getString(R.string.MyCameraStringMix_ShiNei50hz));
            }else if (mode == 1) {
            	environment_tx.setText(getString(R.string.MyCameraStringMix_ShiNei60hz));
            }else if (mode == 2) {
            	environment_tx.setText(getString(R.string.MyCameraStringMix_ShiWaiMoShi));
            }else if (mode == 3) {
            	environment_tx.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
            }
        }
    }
    private void showEnviromentDialo(){
    	mSettingChangeEnviromentDialog = new AlertDialog.Builder(this).create();
    	View view = mSettingChangeEnviromentDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
    	mSettingChangeEnviromentDialog.setView(view);
        TextView view_title = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView rotate180_tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView transversal_tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView vertical_tv = (TextView) view.findViewById(R.id.options03_tv);
        TextView mirror_tv =  (TextView) view.findViewById(R.id.options04_tv);
        view_title.setText(getString(R.string.MyCameraStringMix_HuanJingMoShi)+" "+getText(R.string.MyCameraStringMix_XuanZe));
        rotate180_tv.setText(getString(R.string.MyCameraStringMix_ShiNei50hz));
        rotate180_tv.setVisibility(View.VISIBLE);
        transversal_tv.setText(getString(R.string.MyCameraStringMix_ShiNei60hz));
        transversal_tv.setVisibility(View.VISIBLE);
        vertical_tv.setText(getString(R.string.MyCameraStringMix_ShiWaiMoShi));
        vertical_tv.setVisibility(View.VISIBLE);
        mirror_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
        // The current mode is shown in blue so the user can see which option is active.
        if (envmode == 0){
        	rotate180_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if (envmode == 1){
        	transversal_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if (envmode == 2){
        	vertical_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if (envmode == 3){
        	mirror_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        rotate180_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeEnvironment(0);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});
        transversal_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeEnvironment(1);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});
        vertical_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeEnvironment(2);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});
        mirror_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeEnvironment(3);	 
				mSettingChangeEnviromentDialog.dismiss();
			}
		});
		// The dialog is shown only while the activity is running, because showing a dialog for a
		// finished activity throws.
		if (onActivityRuning)
			mSettingChangeEnviromentDialog.show();

    }
    private void sendChangeEnvironment(int mode){
    	// envmode -1 means the current mode is not known yet, so nothing is sent; picking the mode
    	// already active is also a no-op.
    	if (envmode == -1 || envmode == mode){
    		return;
    	}
    	// The command is sent only when the progress bar exists, so the spinner shown is always
    	// the one the result path can hide.
    	if (null != mProgressBar) {
    		mProgressBar.show();
    		CPPPPIPCChannelManagement.getInstance().SetEnvironmentModeParam(mDevice.UID, mode);
    	}
    	
    }
	
	//报警方式
    private void setAlarmmode(int mode){
        if (null != event_notification_tv) {
            // Modes 0 to 3 match the four options in showAlarmNotificationDialo; other values
            // leave the text as it is.
            if (mode == 0){
            	event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
            }else if (mode == 1) {
            	event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
            }else if (mode == 2) {
            	event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
            }else if (mode == 3) {
            	event_notification_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
            }
        }
    }
 private void showAlarmNotificationDialo(){
 	mSettingChangeAlarmNotificationDialog = new AlertDialog.Builder(this).create();
 	View view = mSettingChangeAlarmNotificationDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
 	mSettingChangeAlarmNotificationDialog.setView(view);
     TextView view_title = (TextView) view.findViewById(R.id.setting_title_tv);
     TextView rotate180_tv = (TextView) view.findViewById(R.id.options01_tv);
     TextView transversal_tv = (TextView) view.findViewById(R.id.options02_tv);
     TextView vertical_tv = (TextView) view.findViewById(R.id.options03_tv);
     TextView mirror_tv =  (TextView) view.findViewById(R.id.options04_tv);
     view_title.setText(getString(R.string.MyCameraStringMix_ShiJianTongZhi)+" "+getText(R.string.MyCameraStringMix_XuanZe));
     rotate180_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
     rotate180_tv.setVisibility(View.VISIBLE);
     transversal_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
     transversal_tv.setVisibility(View.VISIBLE);
     vertical_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
     vertical_tv.setVisibility(View.VISIBLE);
     mirror_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
     mirror_tv.setVisibility(View.VISIBLE);
     if (alarmmode == 0){
     	rotate180_tv.setTextColor(getResources().getColor(R.color.blue_light));
     }else if (alarmmode == 1){
     	transversal_tv.setTextColor(getResources().getColor(R.color.blue_light));
     }else if (alarmmode == 2){
     	vertical_tv.setTextColor(getResources().getColor(R.color.blue_light));
     }else if (alarmmode == 3){
     	mirror_tv.setTextColor(getResources().getColor(R.color.blue_light));
     }
     rotate180_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeAlarm(0);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});
     transversal_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeAlarm(1);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});
        vertical_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeAlarm(2);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});
        mirror_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeAlarm(3);	 
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});
		// As with the environment dialog, it is shown only while the activity is running.
		if (onActivityRuning)
			mSettingChangeAlarmNotificationDialog.show();

 }
 private void sendChangeAlarm(int mode){
	 // Unlike the environment setter, this sends even when the chosen mode equals alarmmode, and
	 // it needs mProgressBar to be non-null.
	 mProgressBar.show();
 	CPPPPIPCChannelManagement.getInstance().SetAlarmModeParam(mDevice.UID, mode);
 }
 PresetAdapter mPresetAdapter;
	
	private List<PresetInfo> presetList;
	
	private LinearLayout live_preset_panel_ll;
	private TextView show_preset_show_tv;
	private LinearLayout preset_information_ll;
	private RelativeLayout live_soundtrigger_mode_rel;
	private ListView liv_preset_lv;
	private TextView getting_preset_tip;
	private ImageView autoptz_iv;
    private TextView show_ptzlr_tv;
	private MyProgressBar mProgressBar;

	private boolean isSupportPreset;

	private boolean isThisGetList;
	private DeviceInfo mDevice;

	/**
	 * Dialogs are shown only while this is true.
	 */
	private boolean onActivityRuning;

	private boolean isGuards;
	private boolean isGuardsSwitch;

	private void showAddPresetDialog(){
        // Both guard flags are reset on every open so choices from an earlier dialog never carry
        // into this one.
        isGuards=false;
        isGuardsSwitch=false;
        final Dialog mAlertDialog = new Dialog(this,R.style.preset_dialog);
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_preate_name_add, null);
        mAlertDialog.setContentView(view);
        final EditText preset_name_et = (EditText) view.findViewById(R.id.add_preset_name_et);
        TextView name_change_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = (TextView) view.findViewById(R.id.name_change_ok);

        // The guard row is shown only for devices that report watch-preset support; without it
        // isGuards stays false and the plain addPreset path is used.
        if(mDevice.getFgSupportWatchPreset()==1){
            view.findViewById(R.id.gurads_rllayout).setVisibility(View.VISIBLE);
        }
        final RelativeLayout watch_time_rl=view.findViewById(R.id.watch_time_rl);
        final EditText time_seconds_et=view.findViewById(R.id.time_seconds_et);
        ImageView guards_enable_iv=view.findViewById(R.id.guards_enable_iv);
        final ImageView guards_switch_iv=view.findViewById(R.id.guards_switch_iv);
        final RelativeLayout guards_switch_rlayout=view.findViewById(R.id.guards_switch_rlayout);

        guards_enable_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGuards=!isGuards;
                // Turning guards off hides the switch row but keeps isGuardsSwitch; the switch
                // value is sent only while isGuards is true.
                if (isGuards){
                    ((ImageView)v).setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                    watch_time_rl.setVisibility(View.VISIBLE);
                    guards_switch_rlayout.setVisibility(View.VISIBLE);
                }else {
                    ((ImageView)v).setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                    watch_time_rl.setVisibility(View.GONE);
                    guards_switch_rlayout.setVisibility(View.GONE);
                }
            }
        });
        guards_switch_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isGuardsSwitch=!isGuardsSwitch;
                if (isGuardsSwitch){
                    ((ImageView)v).setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                }else {
                    ((ImageView)v).setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                }
            }
        });
        name_change_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Trimmed first, so a name of only spaces counts as empty.
                String presetName = preset_name_et.getText().toString().trim();


                String intervalTime=time_seconds_et.getText().toString().trim();
                if (null != presetName && presetName.length() >0) {
                    // The limit is on encoded bytes, not characters: getBytes() uses the platform
                    // default charset, UTF-8 on Android, so 11 Chinese characters at 3 bytes each
                    // make 33 bytes and are refused, while 31 ASCII letters pass.
                    if (null != presetName && presetName.getBytes().length >= 32) {
                        ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
                        return;
                    }
                    if (isGuards) {
                        // An empty interval is refused while guards are on, and the dialog stays
                        // open.
                        if (intervalTime.isEmpty()){
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                            return;
                        }else {
                            try {
                                int interval = Integer.valueOf(intervalTime);
                                // Watch intervals above 300 seconds are refused here, and the
                                // dialog stays open so the user can correct the value.
                                if (interval > 300) {
                                    ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                                    return;
                                }
                                CPPPPIPCChannelManagement.getInstance().addPresetGuards(mDevUID,presetName, 31, isGuardsSwitch ? 1 : 0, interval);
                            }catch (NumberFormatException e){
                            }
                        }

                    } else {
                        CPPPPIPCChannelManagement.getInstance().addPreset(mDevUID,presetName, 0x000);
                    }

                    mAlertDialog.dismiss();
                }else{
                    ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
                }
            }
		});
        
        name_change_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.show();

	}
}
