package com.velbevo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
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
import com.sylato.widget.PresetControlPanelDialog;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.List;

/**
 * Live-view screen for one camera. This part covers the environment-mode and alarm-notification
 * pickers and the add, rename and list dialogs for presets, including the watch (guard) options.
 */
public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, CallbackTimeSecListener, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,View.OnTouchListener, AdapterView.OnItemLongClickListener, ViewPager.OnPageChangeListener{



    private String mDevUID;
    private boolean onActivityRuning;
    private MyProgressBar mProgressBar;
    private DeviceInfo mDevice;
    private AlertDialog mSettingChangeEnviromentDialog;
    private AlertDialog mSettingChangeAlarmNotificationDialog;
    /**
     * Both modes use option indexes 0 to 3, matching the four rows of the shared chooser layout.
     * Any other value, such as -1, leaves every row in the default color.
     */
    int envmode,alarmmode;
    private TextView event_notification_tv;

    Dialog mRenameDialog;
    private boolean isGetPresetListSuccess;
    PresetControlPanelDialog mPresetControlDialog;
    private List<PresetInfo> presetList;
    PresetControlPanelDialog.PresetControl mPresetControl;
    /**
     * Both guard flags are shared by the add and rename dialogs. Each dialog resets them when it
     * opens, so only one of these dialogs should edit them at a time.
     */
    private boolean isGuards;//开启看护,刷新图标
    private boolean isGuardsSwitch;//开启看护抛转开关

    /**
     * Builds a new chooser every call and highlights the row for the current envmode. Tapping any
     * row sends that mode and closes the dialog.
     */
    private void showEnviromentDialo(){

        mSettingChangeEnviromentDialog = new AlertDialog.Builder(this).create();
        View layout = mSettingChangeEnviromentDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeEnviromentDialog.setView(layout);

        TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) layout.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) layout.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) layout.findViewById(R.id.options03_tv);
        TextView options04_tv = (TextView) layout.findViewById(R.id.options04_tv);


        setting_title_tv.setText(getString(R.string.MyCameraStringMix_HuanJingMoShi) + " " + getText(R.string.MyCameraStringMix_XuanZe));
        options01_tv.setText(getString(R.string.MyCameraStringMix_ShiNei50hz));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_ShiNei60hz));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_ShiWaiMoShi));
        options03_tv.setVisibility(View.VISIBLE);
        // Unlike the other three rows, this row's visibility is left as the layout defines it, so
        // the fourth mode may stay hidden.
        options04_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));


        if(envmode==0){
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(envmode==1){
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(envmode==2){
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(envmode==3){
            options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }


        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeEnvironment(0);
                mSettingChangeEnviromentDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeEnvironment(1);
                mSettingChangeEnviromentDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeEnvironment(2);
                mSettingChangeEnviromentDialog.dismiss();
            }
        });
        options04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeEnvironment(3);
                mSettingChangeEnviromentDialog.dismiss();
            }
        });

        // Shows the dialog only while the activity counts as running, so a dialog is not shown on
        // a screen that is going away.
        if (onActivityRuning) {
            mSettingChangeEnviromentDialog.show();
        }

    }

    /**
     * Does nothing while envmode is -1 or already equals the choice, which avoids a redundant
     * device request. The request goes out only when mProgressBar exists, so the spinner and the
     * call always go together.
     */
    private void sendChangeEnvironment(int i){
        if(envmode==-1||envmode==i){
            return;
        }
        if (mProgressBar != null) {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetEnvironmentModeParam(mDevice.UID,i);
        }
    }

    /**
     * Maps alarm mode 0 to 3 onto the notification label: silent, ring, vibrate, vibrate plus
     * ring. Other values leave the label unchanged.
     */
    private void setAlarmmode(int alarmmode){
        if(event_notification_tv!=null){
            if(alarmmode==0){
                event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
            }else if(alarmmode==1){
                event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
            }else if(alarmmode==2){
                event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
            }else if(alarmmode==3){
                event_notification_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
            }
        }
    }
    /**
     * Same chooser layout as the environment dialog, but for alarm notification mode. Here all
     * four rows are made visible.
     */
    private void showAlarmNotificationDialo(){

        mSettingChangeAlarmNotificationDialog = new AlertDialog.Builder(this).create();
        View layout = mSettingChangeAlarmNotificationDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeAlarmNotificationDialog.setView(layout);

        TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) layout.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) layout.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) layout.findViewById(R.id.options03_tv);
        TextView options04_tv = (TextView) layout.findViewById(R.id.options04_tv);


        setting_title_tv.setText(getString(R.string.MyCameraStringMix_ShiJianTongZhi) + " " + getText(R.string.MyCameraStringMix_XuanZe));
        options01_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
        options03_tv.setVisibility(View.VISIBLE);
        options04_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
        options04_tv.setVisibility(View.VISIBLE);

        if(alarmmode==0){
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(alarmmode==1){
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(alarmmode==2){
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(alarmmode==3){
            options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }


        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeAlarm(0);
                mSettingChangeAlarmNotificationDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeAlarm(1);
                mSettingChangeAlarmNotificationDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeAlarm(2);
                mSettingChangeAlarmNotificationDialog.dismiss();
            }
        });
        options04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeAlarm(3);
                mSettingChangeAlarmNotificationDialog.dismiss();
            }
        });

        if (onActivityRuning) {
            mSettingChangeAlarmNotificationDialog.show();
        }

    }
    /**
     * Unlike sendChangeEnvironment, this method has no guard for an unchanged mode, and it calls
     * mProgressBar and mDevice directly. Both must be non-null before the dialog can be used.
     */
    private void sendChangeAlarm(int i) {

        mProgressBar.show();
        CPPPPIPCChannelManagement.getInstance().SetAlarmModeParam(mDevice.UID,i);
    }
    /**
     * Add-preset dialog. The guard section appears only when the device reports
     * getFgSupportWatchPreset() == 1. Without that, isGuards stays false and a plain preset is
     * added.
     */
    private void showAddPresetDialog() {

        // Clears any guard state left over from an earlier dialog, so a new preset starts with
        // guarding and its switch turned off.
        isGuards = false;
        isGuardsSwitch = false;

        Dialog mAlertDialog = new Dialog(this,R.style.preset_dialog);

        View layout = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_preate_name_add, null);
        mAlertDialog.setContentView(layout);

        EditText preset_name_et = (EditText) layout.findViewById(R.id.add_preset_name_et);

        TextView cancelTv = (TextView) layout.findViewById(R.id.name_change_cancel);
        TextView okTv = (TextView) layout.findViewById(R.id.name_change_ok);
        if(mDevice.getFgSupportWatchPreset()==1) {
            RelativeLayout gurads_rllayout = (RelativeLayout) layout.findViewById(R.id.gurads_rllayout);
            gurads_rllayout.setVisibility(View.VISIBLE);
        }

        RelativeLayout watch_time_rl = (RelativeLayout) layout.findViewById(R.id.watch_time_rl);
        EditText time_seconds_et = (EditText) layout.findViewById(R.id.time_seconds_et);
        ImageView guards_enable_iv = (ImageView) layout.findViewById(R.id.guards_enable_iv);
        ImageView guards_switch_iv = (ImageView) layout.findViewById(R.id.guards_switch_iv);
        RelativeLayout guards_switch_rlayout = (RelativeLayout) layout.findViewById(R.id.guards_switch_rlayout);

        // Toggling guarding on shows the watch-time and switch rows. Toggling it off hides them,
        // but the values typed into them are kept.
        guards_enable_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                isGuardsSwitch = !isGuardsSwitch;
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
                String name = preset_name_et.getText().toString().trim();
                String watch_time = time_seconds_et.getText().toString().trim();
                if (name != null && name.length() > 0) {
                    // The limit is on encoded bytes, not characters. For example, ten three-byte
                    // characters make 30 bytes and are accepted, while eleven make 33 bytes and
                    // are rejected. Anything of 32 bytes or more is refused.
                    if (name != null && name.getBytes().length >= 32) {
                        ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
                        return;
                    }
                    if (isGuards) {
                        if (watch_time.isEmpty()) {
                            ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                            return;
                        }
                        int time = 0;
                        try {
                            // Only the upper bound is checked, so "0" passes, and so does any
                            // negative number the field accepts.
                            time = Integer.valueOf(watch_time);
                            if (time > 300) {
                                ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                                return;
                            }
                            // The slot argument is fixed at 0x1F for guard presets, while plain
                            // presets pass 0.
                            CPPPPIPCChannelManagement.getInstance().addPresetGuards(mDevUID,
                                    name,
                                    0x1F,
                                    isGuardsSwitch ? 1 : 0,
                                    time);
                        } catch (NumberFormatException e) {

                        }
                    }else {
                        CPPPPIPCChannelManagement.getInstance().addPreset(mDevUID,
                                name,
                                0);
                    }
                    // Reached after a request or a swallowed parse failure. The early returns for
                    // validation errors keep the dialog open so the user can fix the input.
                    mAlertDialog.dismiss();
                } else {
                    ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
                }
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

    /**
     * 更改预置位名称
     *
     * @param oldname
     */
    private void showReNamePresetDialog(String oldname, PresetInfo mPresetInfo) {

        isGuards = false;
        isGuardsSwitch = false;

        // The rename dialog is created once and reused, but its content view is inflated again on
        // every call. That means old listeners and typed values never carry over.
        if(mRenameDialog==null) {
            mRenameDialog = new Dialog(this,R.style.preset_dialog);
        }
        View layout = mRenameDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_preate_name_add, null);
        mRenameDialog.setContentView(layout);
        mRenameDialog.setCanceledOnTouchOutside(false);
        TextView edit_preset_name_tv = (TextView) layout.findViewById(R.id.edit_preset_name_tv);
        edit_preset_name_tv.setText(R.string.MyCameraStringMix_XiuGaiYuZhiWei);
        EditText preset_name_et = (EditText) layout.findViewById(R.id.add_preset_name_et);

        TextView cancelTv = (TextView) layout.findViewById(R.id.name_change_cancel);
        TextView okTv = (TextView) layout.findViewById(R.id.name_change_ok);

        RelativeLayout watch_time_rl = (RelativeLayout) layout.findViewById(R.id.watch_time_rl);
        EditText time_seconds_et = (EditText) layout.findViewById(R.id.time_seconds_et);
        ImageView guards_enable_iv = (ImageView) layout.findViewById(R.id.guards_enable_iv);
        ImageView guards_switch_iv = (ImageView) layout.findViewById(R.id.guards_switch_iv);
        RelativeLayout guards_switch_rlayout = (RelativeLayout) layout.findViewById(R.id.guards_switch_rlayout);

        // Prefills the guard state from the preset. The delay is shown exactly as stored, with no
        // range check.
        if(mPresetInfo.isGurads()){
            isGuards = true;
            guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            watch_time_rl.setVisibility(View.VISIBLE);
            guards_switch_rlayout.setVisibility(View.VISIBLE);
            if(mPresetInfo.getFgSwitch()==1){
                isGuardsSwitch = true;
                guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }
            time_seconds_et.setText(""+mPresetInfo.getwDelaySec());
        }

        guards_enable_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                isGuardsSwitch = !isGuardsSwitch;
                if(isGuardsSwitch){
                    guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                }else{
                    guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                }
            }
        });



        preset_name_et.setText(oldname);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = preset_name_et.getText().toString().trim();
                String watch_time = time_seconds_et.getText().toString().trim();
                // An unchanged name counts as a duplicate only for a non-guard preset. A guard
                // preset can be resubmitted with the same name, so its timing can still change.
                if (oldname.equals(name) && !mPresetInfo.isGurads()) {
                    ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getString(R.string.MyCameraStringMix_YuZhiWeiMingChengZhongF));
                } else {
                    if (name != null && name.length() > 0) {
                        if (name != null && name.getBytes().length >= 32) {
                            ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
                        } else {
                            if (isGuards) {
                                if (watch_time.isEmpty()) {
                                    ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                                    return;
                                }
                                int time = 0;
                                try {
                                    // Unlike add, a bad number here becomes a 0-second delay, and
                                    // the request is still sent.
                                    time = Integer.valueOf(watch_time);
                                    if (time > 300) {
                                        ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                                        return;
                                    }
                                } catch (NumberFormatException e) {
                                    time = 0;
                                }
                                // Sends 0x1F as the slot in the same way as add, not the preset's
                                // own index. Only the non-guard path uses getPresetIndex().
                                CPPPPIPCChannelManagement.getInstance().rePresetGuards(mDevUID,
                                        name,
                                        0x1F,
                                        isGuardsSwitch ? 1 : 0,
                                        time);
                            }else {
                                CPPPPIPCChannelManagement.getInstance().rePreset(mDevUID,
                                        name,
                                        mPresetInfo.getPresetIndex());
                            }
                        }
                    } else {
                        ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
                    }
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mRenameDialog.dismiss();
            }
        });

        if (onActivityRuning) {
            mRenameDialog.show();
        }

    }

    /**
     * The panel is built once with the preset list and control present at first use, and then
     * reused. Until the list has been fetched successfully, only a toast is shown.
     */
    private void showPresetPanel() {

        if(isGetPresetListSuccess) {
            if(mPresetControlDialog==null){
                mPresetControlDialog = new PresetControlPanelDialog(this, mPresetControl, presetList);
            }
            mPresetControlDialog.show();
        }else{
            showToast(R.string.MyCameraStringMix_YuZhiWeiLieBiaoHuoQZ);
        }
    }

}
