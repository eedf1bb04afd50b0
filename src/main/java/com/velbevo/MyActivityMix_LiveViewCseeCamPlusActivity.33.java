package com.velbevo;

import android.app.AlertDialog;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
import com.baidu.push.SoundTriggerCallback_Manager;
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
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.widget.DatePiView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.List;

/**
 * Screen class; only the sound-trigger schedule and mode dialogs are shown here.
 * mTriggerAlarmCtrlInfoEdit must be set before either dialog opens, because both dereference it at
 * once.
 */
public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements View.OnClickListener, BridgeService.PlayInterface, GestureDetector.OnGestureListener, IRegisterIOTCListener, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, ViewSwitcher.ViewFactory, CallbackTimeSecListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, PTZCtlView.TouchMoveListener, ViewPager.OnPageChangeListener, AdapterView.OnItemLongClickListener {


    String endTime;
    private String mDevUID;
    private boolean onActivityRuning;
    private PopupWindow mRepeatTimePopWindow;
    private String mStartDialogHour;
    private String mStartDialogMin;
    private String mEndDialogHour;
    private List<String> dataHours;
    private List<String> dataMin;
    private String mEndDialogMin;
    private TriggerAlarmCtrlInfo mTriggerAlarmCtrlInfoEdit;
    String startTime;
    private AlertDialog mSoundTriggerDialo;
    int settingStartTime;
    int settingEndTime;


    /**
     * Shows a full-screen popup with four wheels for the start and end hour and minute of the
     * trigger window. Wheel changes update the label and the m*Dialog* fields. Only the confirm
     * button writes them into mTriggerAlarmCtrlInfoEdit and sends them to the device.
     */
    private void showChangeTimeDialog(final TextView dont_disture_starttime_tv) {
        // Both strings must come back as "H:MM" or "HH:MM". Every split below uses indexOf(":"),
        // and a string with no colon makes substring(0, -1) throw.
        startTime = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfoEdit.getuStartTimeSec());
        endTime = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());

        View rootView = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_dialog_soundtrigger_repeat_time, null);
        mRepeatTimePopWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
        mRepeatTimePopWindow.setContentView(rootView);
        mRepeatTimePopWindow.setOutsideTouchable(true);
        DatePiView start_hours_pv = rootView.findViewById(R.id.start_hours_pv);
        DatePiView start_min_pv = rootView.findViewById(R.id.start_min_pv);
        DatePiView end_hours_pv = rootView.findViewById(R.id.end_hours_pv);
        DatePiView end_min_pv = rootView.findViewById(R.id.end_min_pv);

        start_hours_pv.setData(dataHours);
        start_min_pv.setData(dataMin);
        end_hours_pv.setData(dataHours);
        end_min_pv.setData(dataMin);
        // These four fields hold the text last accepted from each wheel. The confirm button
        // rebuilds the seconds from them rather than from settingStartTime and settingEndTime.
        mStartDialogHour = startTime.substring(0, startTime.indexOf(":"));
        mStartDialogMin = startTime.substring(startTime.indexOf(":") + 1);
        mEndDialogHour = endTime.substring(0, endTime.indexOf(":"));
        mEndDialogMin = endTime.substring(endTime.indexOf(":") + 1);
        // Wheel position is taken as the numeric value, so index n in dataHours and dataMin must
        // hold the value n.
        start_hours_pv.setSelected(Integer.parseInt(mStartDialogHour));
        start_min_pv.setSelected(Integer.parseInt(mStartDialogMin));
        end_hours_pv.setSelected(Integer.parseInt(mEndDialogHour));
        end_min_pv.setSelected(Integer.parseInt(mEndDialogMin));
        start_hours_pv.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // End time is read from the current endTime string, not from the wheel. For
                // example, with end "18:30" and the selected start hour "9" with minutes "15", the
                // end is 18*3600+30*60=68400 and the start is 9*3600+15*60=33300.
                int enseconds = StringUtils.stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":") + 1)) * 60;
                int startSeconds = StringUtils.stringToInt(text) * 60 * 60 + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":") + 1)) * 60;
                // An end equal to the start is accepted; only an end strictly earlier is rejected.
                // On rejection no state changes, but the wheel itself keeps showing the refused
                // value.
                if (enseconds < startSeconds) {
                    ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                    return;
                }
                settingStartTime = startSeconds;
                settingEndTime = enseconds;
                // The string is rebuilt so that later listeners parse the new hour. Without this,
                // a following minute change would compare against the old hour.
                startTime = text + ":" + startTime.substring(startTime.indexOf(":") + 1);
                mStartDialogHour = text;
                dont_disture_starttime_tv.setText(startTime + "-" + endTime);

            }
        });
        end_hours_pv.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Mirrors the start-hour listener. Here the new hour comes from the wheel, and
                // both minutes come from the stored strings.
                int enseconds = StringUtils.stringToInt(text) * 60 * 60 + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":") + 1)) * 60;
                int start = StringUtils.stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":") + 1)) * 60;
                if (enseconds < start) {
                    ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                    return;
                }

                // In this listener the accepted hour is saved before endTime is rebuilt. The order
                // does not matter, since neither reads the other.
                mEndDialogHour = text;
                settingStartTime = start;
                settingEndTime = enseconds;
                endTime = text + ":" + endTime.substring(endTime.indexOf(":") + 1);
                dont_disture_starttime_tv.setText(startTime + "-" + endTime);
            }
        });
        start_min_pv.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Both hours come from the stored strings; only the start minute comes from the
                // wheel.
                int enseconds = StringUtils.stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":") + 1)) * 60;
                int start = StringUtils.stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(text) * 60;
                if (enseconds < start) {
                    ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                    return;
                }
                settingStartTime = start;
                settingEndTime = enseconds;
                // Keeps the old hour text and swaps in the new minute text, so "9:05" becomes
                // "9:20" when "20" is selected.
                startTime = startTime.substring(0, startTime.indexOf(":")) + ":" + text;
                dont_disture_starttime_tv.setText(startTime + "-" + endTime);
                mStartDialogMin = text;
            }
        });
        end_min_pv.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Both hours come from the stored strings; only the end minute comes from the
                // wheel.
                int enseconds = StringUtils.stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(text) * 60;
                int start = StringUtils.stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":") + 1)) * 60;
                if (enseconds < start) {
                    ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                    return;
                }
                settingStartTime = start;
                settingEndTime = enseconds;
                endTime = endTime.substring(0, endTime.indexOf(":")) + ":" + text;
                dont_disture_starttime_tv.setText(startTime + "-" + endTime);
                mEndDialogMin = text;
            }
        });


        // Anchored to the live-view surface, so that view must already be laid out when this runs.
        mRepeatTimePopWindow.showAtLocation(findViewById(R.id.monitorLayout_glview), Gravity.CENTER, 0, 0);
        mRepeatTimePopWindow.setOutsideTouchable(true);
        rootView.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing discards the wheel edits for the device, but startTime, endTime and the
                // label keep them. The next call resets the strings from
                // mTriggerAlarmCtrlInfoEdit.
                mRepeatTimePopWindow.dismiss();
            }
        });
        rootView.findViewById(R.id.comfirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The seconds are recomputed from the last accepted wheel text. For example, "7"
                // and "45" give 7*3600+45*60=27900.
                settingStartTime = StringUtils.stringToInt(mStartDialogHour) * 60 * 60 + StringUtils.stringToInt(mStartDialogMin) * 60;
                settingEndTime = StringUtils.stringToInt(mEndDialogHour) * 60 * 60 + StringUtils.stringToInt(mEndDialogMin) * 60;
                // The stored object is updated before the call, so the set request sends the new
                // window together with the current index and type.
                mTriggerAlarmCtrlInfoEdit.setuStartTimeSec(settingStartTime);
                mTriggerAlarmCtrlInfoEdit.setuEndTimeSec(settingEndTime);
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 90, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(), 1, mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mRepeatTimePopWindow.dismiss();
                // The trigger list is re-requested after the set, so the screen shows what the
                // device reports. The trailing number differs per call site.
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 238);

            }
        });
    }
    /**
     * Shows a four-option chooser. Three options switch the trigger sound type of the edited
     * entry, and the fourth deletes it. The current type is highlighted in blue.
     */
    private void showSoundTriggerDialo(int bTriggerType) {

        mSoundTriggerDialo = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mSoundTriggerDialo.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSoundTriggerDialo.setView(dialogView);
        TextView setting_title_tv = dialogView.findViewById(R.id.setting_title_tv);
        TextView options01_tv = dialogView.findViewById(R.id.options01_tv);
        TextView options02_tv = dialogView.findViewById(R.id.options02_tv);
        TextView options03_tv = dialogView.findViewById(R.id.options03_tv);
        TextView options04_tv = dialogView.findViewById(R.id.options04_tv);
        setting_title_tv.setText(getString(R.string.MyCameraStringMix_GongZuoMoShi)+" ");
        options01_tv.setText(getString(R.string.MyCameraStringMix_BaoJingSheng));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_JingGaoSheng));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_GeXingTiShiSheng));
        options03_tv.setVisibility(View.VISIBLE);
        options04_tv.setText(getString(R.string.MyCameraStringMix_ShanChu));
        options04_tv.setVisibility(View.VISIBLE);
        // At most one option is highlighted. A type that matches none of the three leaves all of
        // them in the default colour.
        if (bTriggerType==SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM){
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if (bTriggerType==SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN){
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if (bTriggerType==SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT){
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        options04_tv.setTextColor(getResources().getColor(R.color.txt_red));
        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option sets the type locally first, then sends the whole entry with its
                // existing start and end seconds. The schedule is therefore kept while only the
                // mode changes.
                mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM);
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(), 1, mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mSoundTriggerDialo.dismiss();
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 225);

            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN);
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(), 1, mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mSoundTriggerDialo.dismiss();
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 226);

            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT);
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(), 1, mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mSoundTriggerDialo.dismiss();
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 227);

            }
        });
        options04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion sends only the trigger index. The list is then re-requested with the
                // same trailing number as the prompt option.
                CPPPPIPCChannelManagement.getInstance().delTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex());
                mSoundTriggerDialo.dismiss();
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 227);

            }
        });

        // The dialog is shown only while the activity is flagged as running. Otherwise it is built
        // but never shown, which avoids showing a window for a screen that is gone.
        if (onActivityRuning) {
            mSoundTriggerDialo.show();
        }
    }
}
