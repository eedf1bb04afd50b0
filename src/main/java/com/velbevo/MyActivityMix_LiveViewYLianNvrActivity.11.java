package com.velbevo;
import android.app.Dialog;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPChannelManagement;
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
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;

public class MyActivityMix_LiveViewYLianNvrActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, RetrofitRxjavaLogsInterface, PTZCtlView.TouchMoveListener {
    private DeviceInfo mDevice;
    private PopupWindow popupWindow_in;
    Dialog mRenameDialog;
    private boolean isGuards = false;
    private boolean isGuardsSwitch = false;
    private int mNvrChannel;
    private String mDevUID;
    /**
     *添加预置点
     */
    private void showAddPresetDialog(){
        // Both flags are fields shared with the rename dialog and toggled by the click handlers
        // below, so they are reset each time a dialog opens to keep an earlier dialog's state from
        // leaking in.
        isGuards=false;
        isGuardsSwitch=false;
        final Dialog mAlertDialog = new Dialog(this, R.style.preset_dialog);
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_preate_name_add, (ViewGroup) null);
        mAlertDialog.setContentView(view);
        final EditText preset_name_et = (EditText)view.findViewById(R.id.add_preset_name_et);
        TextView cancelView= (TextView)view.findViewById(R.id.name_change_cancel);
        TextView okView= (TextView)view.findViewById(R.id.name_change_ok);
        // The guard section is shown only when the device reports support with the value 1;
        // otherwise isGuards stays false and the OK handler takes the plain addPreset path.
        if(mDevice.getFgSupportWatchPreset()==1){
            RelativeLayout gurads_rllayout=(RelativeLayout) view.findViewById(R.id.gurads_rllayout);
            gurads_rllayout.setVisibility(View.VISIBLE);
        }
        final RelativeLayout watch_time_rl=(RelativeLayout) view.findViewById(R.id.watch_time_rl);
        final EditText time_seconds_et=(EditText)view.findViewById(R.id.time_seconds_et);
        final ImageView guards_enable_iv=(ImageView)view.findViewById(R.id.guards_enable_iv);
        final ImageView guards_switch_iv=(ImageView)view.findViewById(R.id.guards_switch_iv);
        final RelativeLayout guards_switch_rlayout=(RelativeLayout) view.findViewById(R.id.guards_switch_rlayout);
        guards_enable_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGuards=!isGuards;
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
                isGuardsSwitch=!isGuardsSwitch;
                if(isGuardsSwitch){
                    guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                }else{
                    guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                }
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String presetName = preset_name_et.getText().toString().trim();
                String timeSeconds= time_seconds_et.getText().toString().trim();

                // presetName comes from toString().trim() and is never null here, so only the
                // empty check can reject it.
                if (presetName == null || presetName.length() <= 0) {
                    ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
                    return;
                }
                // The limit counts bytes in the platform default charset, not characters, so
                // multi-byte names hit it sooner: with a UTF-8 default, ten 3-byte characters make
                // 30 bytes and pass, eleven make 33 and are rejected. 31 bytes is the most
                // allowed.
                if (presetName != null && presetName.getBytes().length>=32) {
                    ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
                    return;
                }
                if(isGuards){
                    if(timeSeconds.isEmpty()){
                        ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                        return;
                    }
                    // Integer.valueOf throws NumberFormatException on any non-numeric text or a
                    // value beyond int range; nothing here catches it. Only the upper bound is
                    // checked, so 0 is accepted, and a negative value passes if the field allows
                    // entering a minus sign.
                    int time=Integer.valueOf(timeSeconds);
                    if(time>300){
                        ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                        return;
                    }
                    // The guard variant takes the channel as the last argument, while addPreset
                    // takes it second; keep the argument order matched to each call.
                    CPPPPChannelManagement.getInstance().addPresetGuards(mDevUID,presetName,31,isGuardsSwitch?1:0,time,mNvrChannel);
                }else{
                    CPPPPChannelManagement.getInstance().addPreset(mDevUID,mNvrChannel,presetName,0);
                }
                // The dialog closes only after a request is sent; every validation failure returns
                // early and leaves it open for correction.
                mAlertDialog.dismiss();

            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
    }

    private void showReNamePresetDialog(final String oldName, final PresetInfo mPresetInfo) {

        isGuards=false;
        isGuardsSwitch=false;

        // The rename dialog is created once and reused, but its content view is re-inflated on
        // every call, so the listeners always capture the current preset and old name.
        if(mRenameDialog==null){
            mRenameDialog=new Dialog(this,R.style.preset_dialog);
        }
        View view=mRenameDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_preate_name_add,(ViewGroup) null);
        mRenameDialog.setContentView(view);
        mRenameDialog.setCanceledOnTouchOutside(false);
        final EditText preset_name_et= (EditText)view.findViewById(R.id.add_preset_name_et);
        TextView cancelView= (TextView)view.findViewById(R.id.name_change_cancel);
        TextView okView= (TextView)view.findViewById(R.id.name_change_ok);
        final RelativeLayout watch_time_rl=(RelativeLayout) view.findViewById(R.id.watch_time_rl);
        final EditText time_seconds_et=(EditText)view.findViewById(R.id.time_seconds_et);
        final ImageView guards_enable_iv=(ImageView)view.findViewById(R.id.guards_enable_iv);
        final ImageView guards_switch_iv=(ImageView)view.findViewById(R.id.guards_switch_iv);
        final RelativeLayout guards_switch_rlayout=(RelativeLayout) view.findViewById(R.id.guards_switch_rlayout);
        // Pre-fills the toggles and delay from the existing preset so the flags match what the
        // user sees; the switch image is only changed when getFgSwitch() is 1, so otherwise it
        // keeps the layout's default.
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
                isGuards=!isGuards;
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
                isGuardsSwitch=!isGuardsSwitch;
                if(isGuardsSwitch){
                    guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                }else{
                    guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                }
            }
        });
        preset_name_et.setText(oldName);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String presetName = preset_name_et.getText().toString().trim();
                String timeSeconds= time_seconds_et.getText().toString().trim();
                // An unchanged name is rejected only for a preset without guarding; a guarded
                // preset may be resubmitted under the same name to change its delay or switch
                // setting.
                if (oldName.equals(presetName) && !mPresetInfo.isGurads()) {
                    ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_YuZhiWeiMingChengZhongF));
                    return;
                }

                // This runs after the unchanged-name check, so clearing the name of a non-guarded
                // preset reaches this message rather than the duplicate one.
                if (presetName == null || presetName.length() <= 0) {
                    ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
                    return;
                }
                if (presetName != null && presetName.getBytes().length>=32) {
                    ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
                    return;
                }

                if(isGuards){
                    if(timeSeconds.isEmpty()){
                        ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                        return;
                    }
                    int time=Integer.valueOf(timeSeconds);
                    if(time>300){
                        ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                        return;
                    }
                    // The guard rename call does not pass mPresetInfo.getPresetIndex(), unlike
                    // rePreset below.
                    CPPPPChannelManagement.getInstance().rePresetGuards(mDevUID,mNvrChannel,presetName,31,isGuardsSwitch?1:0,time);
                }else{
                    // Unlike the add dialog, the OK path here never dismisses mRenameDialog; it
                    // stays open after the request is sent.
                    CPPPPChannelManagement.getInstance().rePreset(mDevUID,mNvrChannel,presetName,mPresetInfo.getPresetIndex());
                }



            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRenameDialog.dismiss();
            }
        });

        mRenameDialog.show();
    }
    /**
     * Sends the IR mode, closes the popup, then re-reads the device's advanced info so the shown
     * settings reflect the new mode.
     */
    private void setIRmode(int irMode){
        CPPPPChannelManagement.getInstance().SetIRParam(mDevUID,irMode,mNvrChannel);
        popupWindow_in.dismiss();
        try {
            // The 500 ms sleep blocks the calling thread before the query is sent; if called from
            // a UI click it freezes the interface for that time. An interrupt is only logged and
            // the query still goes out.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID,mNvrChannel);
    }
}
