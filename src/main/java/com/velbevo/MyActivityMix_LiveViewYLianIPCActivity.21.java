package com.velbevo;
import android.app.Dialog;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.sylato.bean.PresetInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.ToastUtils;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.PresetControlPanelDialog;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.List;

/**
 * 实时Activity
 */

public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, CallbackTimeSecListener
        , BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack
        , ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, WANStreamInterface {

    PresetControlPanelDialog mPresetControlDialog;
    PresetControlPanelDialog.PresetControl mPresetControl; // 有关于PresetDialog的回调

    private PopupWindow popupWindow_in;

    private String mDevUID;

    Dialog mRenameDialog;
    private boolean isGuards = false;// 是否开启预制位巡航
    private boolean isGuardsSwitch = false;// 是否开启预制位报警

    private boolean onActivityRuning;

    private boolean isGetPresetListSuccess = false;

    private List<PresetInfo> presetList;

    /**
     * 显示预置位编辑重命名dialog
     */
    private void showReNamePresetDialog(String oldName, PresetInfo mPresetInfo) {
        // Both flags are fields shared with the click listeners below, so they are reset here;
        // otherwise a value left over from the previous preset would carry into this one.
        isGuards = false;
        isGuardsSwitch = false;
        // The dialog object is reused across calls, but a new layout is inflated each time, so
        // every listener below binds to fresh views and fresh values.
        if (mRenameDialog == null)
            mRenameDialog = new Dialog(this, R.style.preset_dialog);
        View view = mRenameDialog.getLayoutInflater().inflate(
                R.layout.mylayout_m20210508_item_preate_name_add, null);
        mRenameDialog.setContentView(view);
        mRenameDialog.setCanceledOnTouchOutside(false);

        // 标题
        TextView edit_preset_tv = (TextView) view.findViewById(R.id.edit_preset_name_tv);
        edit_preset_tv.setText(R.string.MyCameraStringMix_XiuGaiYuZhiWei);

        final EditText preset_name_et = (EditText) view.findViewById(R.id.add_preset_name_et);
        final TextView view1 = (TextView) view.findViewById(R.id.name_change_cancel);
        final TextView view2 = (TextView) view.findViewById(R.id.name_change_ok);

        final RelativeLayout watch_time_rl = (RelativeLayout) view.findViewById(R.id.watch_time_rl);
        final EditText time_seconds_et = view.findViewById(R.id.time_seconds_et);

        final ImageView guards_enable_iv = view.findViewById(R.id.guards_enable_iv);
        final ImageView guards_switch_iv = view.findViewById(R.id.guards_switch_iv);
        final RelativeLayout guards_switch_rlayout = view.findViewById(R.id.guards_switch_rlayout);

        if (mPresetInfo.isGurads()) {//是预置位巡航点
            isGuards = true;
            guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            watch_time_rl.setVisibility(View.VISIBLE);
            guards_switch_rlayout.setVisibility(View.VISIBLE);

            // Only a value of exactly 1 shows the alarm switch as on; any other value leaves it
            // off.
            if (mPresetInfo.getFgSwitch() == 1) {
                isGuardsSwitch = true;
                guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }
            time_seconds_et.setText("" + mPresetInfo.getwDelaySec());
        }

        // 启用预置位巡航
        guards_enable_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGuards = !isGuards;
                if (isGuards) {
                    guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                    watch_time_rl.setVisibility(View.VISIBLE);
                    guards_switch_rlayout.setVisibility(View.VISIBLE);
                } else {
                    guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                    watch_time_rl.setVisibility(View.GONE);
                    guards_switch_rlayout.setVisibility(View.GONE);
                }
            }
        });

        // 启用预置位报警
        guards_switch_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGuardsSwitch = !isGuardsSwitch;
                if (isGuardsSwitch) {
                    guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                } else {
                    guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                }
            }
        });

        preset_name_et.setText(oldName);
        view2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String newName = preset_name_et.getText().toString().trim();
                String seconds = time_seconds_et.getText().toString().trim();

                // An unchanged name is refused only for a non-cruise preset; a cruise point may
                // resubmit the same name to change its delay or alarm setting.
                if (oldName.equals(newName) && !mPresetInfo.isGurads()) {// 预置位名称重复,且不是巡航点
                    ToastUtils.showShort(
                            MyActivityMix_LiveViewYLianIPCActivity.this,
                            getString(R.string.MyCameraStringMix_YuZhiWeiMingChengZhongF));
                    return;
                }

                if (newName != null && newName.length() > 0) {
                    // The limit counts encoded bytes, not characters. With Android's UTF-8
                    // default, 31 bytes is the most accepted, so 11 CJK characters (33 bytes) are
                    // already refused.
                    if (newName != null
                            && newName.getBytes().length >= 32) {
                        ToastUtils.showShort(
                                MyActivityMix_LiveViewYLianIPCActivity.this,
                                getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
                        return;
                    }
                    if (isGuards) {// 巡航点
                        if (seconds.isEmpty()) {
                            ToastUtils.showShort(
                                    MyActivityMix_LiveViewYLianIPCActivity.this,
                                    getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                            return;
                        }
                        // Empty input is refused and values above 300 are refused. Text that is
                        // not a number does not stop the request; it is sent as 0.
                        int time = 0;
                        try {
                            time = Integer.valueOf(seconds);
                            if (time > 300) {
                                ToastUtils.showShort(
                                        MyActivityMix_LiveViewYLianIPCActivity.this,
                                        getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                                return;
                            }
                        } catch (NumberFormatException e) {
                            time = 0;
                        }
                        // 巡航点执行操作
                        CPPPPIPCChannelManagement.getInstance().rePresetGuards(mDevUID, newName, 31, isGuardsSwitch ? 1 : 0, time);
                    } else {
                        //修改预置位名称
                        CPPPPIPCChannelManagement.getInstance().rePreset(mDevUID, newName, mPresetInfo.getPresetIndex());
                    }
                } else {
                    ToastUtils.showShort(
                            MyActivityMix_LiveViewYLianIPCActivity.this,
                            getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
                }
            }
        });

        // Outside touches are disabled, and the OK handler never dismisses, so this button is the
        // only way the handlers here close the dialog.
        view1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mRenameDialog.dismiss();
            }
        });

        // When onActivityRuning is false, the dialog is built but not shown.
        if (onActivityRuning)
            mRenameDialog.show();
    }

    private void showPresetPanel() {
        // The panel opens only after the preset list has been fetched. It is created once, with
        // the presetList and mPresetControl held at that moment, and later calls reuse that
        // instance without passing them again.
        if (isGetPresetListSuccess) {
            if (mPresetControlDialog == null) {
                mPresetControlDialog = new PresetControlPanelDialog(MyActivityMix_LiveViewYLianIPCActivity.this,
                        mPresetControl, presetList);
            }
            mPresetControlDialog.show();
        } else {
            showToast(R.string.MyCameraStringMix_YuZhiWeiLieBiaoHuoQZ);
        }
    }

    // 设置夜视模式
    private void setIRmode(int mode) {
        // popupWindow_in must already exist, because it is dismissed right after the mode is sent.
        CPPPPIPCChannelManagement.getInstance().SetIRParam(mDevUID, mode);
        popupWindow_in.dismiss();
        // The 500 ms pause gives the device time to apply the new mode before its advance info is
        // requested again. It blocks whichever thread called this method. An interrupt is only
        // logged, and the request still goes out.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);

    }


}
