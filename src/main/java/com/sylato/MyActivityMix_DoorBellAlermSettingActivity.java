/*
 * Shows and stores a doorbell device's alarm settings: the alarm type, the alert sound, a
 * do-not-disturb switch and a do-not-disturb time window. Each value lives in PreferenceUtil under
 * a fixed key with the device UID from the launching intent appended, so every device keeps its
 * own settings. onCreate and initView read the stored values into the summary rows, and clicking a
 * row routes through onClick to a dialog or to the switch toggle. Each choice is written back to
 * preferences at once and mirrored in the row text. The time pickers share the startTime and
 * endTime fields, and each pick is checked against the other end of the window before it is
 * stored.
 */
package com.sylato;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ToastUtils;
import com.sylato.widget.DatePiView;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_DoorBellAlermSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Device UID taken from the "uid" intent extra; it is appended to every preference key so
     * settings are kept per device.
     */
    private String mDevUID;
    private RelativeLayout doorbell_alerm_type_rel;//门铃报警形式
    private RelativeLayout doorbell_alerm_voice_rel;//门铃提示音
    private RelativeLayout dont_disturb_rl;//请勿打扰
    private RelativeLayout dont_disture_starttime_rlayout;//请勿打扰时间
    private TextView dont_disture_starttime_tv; //请勿打扰时间
    private TextView doorbell_alerm_type_tv;//门铃报警形式
    private TextView doorbell_alerm_voice_tv;//门铃提示音
    /**
     * Stored alarm type: 1 selects the TongZhiLanMoShi text and 2 selects XiTongShengYin; initView
     * writes 2 when the stored value is anything else.
     */
    private int chooseItem;
    /**
     * Stored alert sound: 0 is DingDong, 1 is XiTongShengYin and 2 is JingYin, matching the three
     * options of the sound dialog.
     */
    private int chooseVoiceItem;
    /**
     * In-memory copy of the "IS_NODISTRUB_CHECKED" preference; onClick flips it and
     * changeTrafficRemind saves it.
     */
    private boolean isDontDisture;
    private ImageView dont_disture_iv;
    private int startHour;
    private int startMin;
    private int endHour;
    private int endMin;
    /**
     * Window start as "HH:mm" text, split at its first colon wherever it is read; it defaults to
     * "00:00" and changes only when a picked value passes the start-before-end check.
     */
    private String startTime;
    /**
     * Window end in the same "HH:mm" form, defaulting to "23:59".
     */
    private String endTime;
    /**
     * Zero-padded hour labels "00" to "23", filled in onCreate, so each label's position in the
     * list equals its number.
     */
    private List<String> dataHours = new ArrayList<>();
    /**
     * Zero-padded minute labels "00" to "59", in the same position-equals-value order as the hour
     * list.
     */
    private List<String> dataMin = new ArrayList<>();

    /**
     * Hour and minute parts of the current window, parsed when the time dialog opens and updated
     * by the picker listeners after an accepted pick.
     */
    private String mStartDialogHour;
    private String mStartDialogMin;
    private String mEndDialogHour;
    private String mEndDialogMin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_doorbell_alerm_setting);
        mDevUID = getIntent().getStringExtra("uid");
        // initView must run first because it looks up the switch icon, time row and time text that
        // the following lines update.
        initView();
        //默认不打开
        isDontDisture = PreferenceUtil.getInstance().getBoolean("IS_NODISTRUB_CHECKED"+mDevUID,false);
        startTime = PreferenceUtil.getInstance().getString("IS_DONT_DISTURE_START_TIME"+mDevUID,"00:00");
        endTime = PreferenceUtil.getInstance().getString("IS_DONT_DISTURE_END_TIME"+mDevUID,"23:59");

        // The switch icon follows the stored flag; the time row is only made visible here, so when
        // the flag is off it keeps the visibility given in the layout.
        setImageBackground(dont_disture_iv,isDontDisture);
        if(isDontDisture){
            dont_disture_starttime_rlayout.setVisibility(View.VISIBLE);
        }

        setImageBackground(dont_disture_iv,isDontDisture);
        // The time row shows the window as start and end joined by a dash, for example
        // "00:00-23:59" with the defaults.
        dont_disture_starttime_tv.setText(startTime+"-"+endTime);

        // One pass builds both lists: i from 0 to 59 gives every minute, and only i below 24 adds
        // an hour; values below 10 get a leading "0", so 7 becomes "07".
        for(int i = 0;i<60;i++){
            if(i < 24){
                dataHours.add((i<10?"0":"")+i);
            }
            dataMin.add((i<10?"0":"")+i);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Finds the views, wires the back button and the four clickable rows to this activity, and
     * fills the type and sound rows from preferences.
     */
    public void initView() {
        ImageView back = findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        ((TextView) findViewById(com.libs.R.id.title)).setText(getString(R.string.MyCameraStringMix_GaoJingSheZhi));
        // The whole left area acts as the back button and just closes the activity.
        findViewById(R.id.left_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doorbell_alerm_type_rel = findViewById(R.id.doorbell_alerm_type_rel);
        doorbell_alerm_voice_rel = findViewById(R.id.doorbell_alerm_voice_rel);
        dont_disturb_rl = findViewById(R.id.dont_disturb_rl);
        dont_disture_starttime_rlayout = findViewById(R.id.dont_disture_starttime_rlayout);
        dont_disture_iv = findViewById(R.id.data_traffic_remind_iv);
        dont_disture_starttime_tv = findViewById(R.id.dont_disture_starttime_tv);

        doorbell_alerm_type_rel.setOnClickListener(this);
        doorbell_alerm_voice_rel.setOnClickListener(this);
        dont_disturb_rl.setOnClickListener(this);
        dont_disture_starttime_rlayout.setOnClickListener(this);

        // Both values are read once here to set the row text; the dialogs read them from
        // preferences again each time they open.
        chooseItem = PreferenceUtil.getInstance().getInt("MESSAGETYPE_CHECK" + mDevUID);
        chooseVoiceItem = PreferenceUtil.getInstance().getInt("MESSAGETYPE_VOICE" + mDevUID);
        doorbell_alerm_type_tv = findViewById(R.id.doorbell_alerm_type_tv);
        doorbell_alerm_voice_tv = findViewById(R.id.doorbell_alerm_voice_tv);
        if (chooseItem == 1) {
            doorbell_alerm_type_tv.setText(getString(R.string.MyCameraStringMix_TongZhiLanMoShi));
        } else if (chooseItem == 2) {
            doorbell_alerm_type_tv.setText(getString(R.string.MyCameraStringMix_XiTongShengYin));
        } else {
            PreferenceUtil.getInstance().putInt("MESSAGETYPE_CHECK" + mDevUID, 2);
            doorbell_alerm_type_tv.setText(getString(R.string.MyCameraStringMix_XiTongShengYin));
        }
        if (chooseVoiceItem == 0) {
            doorbell_alerm_voice_tv.setText(getString(R.string.MyCameraStringMix_DingDong));
        } else if (chooseVoiceItem == 2) {
            doorbell_alerm_voice_tv.setText(getString(R.string.MyCameraStringMix_JingYin));
        } else {
            doorbell_alerm_voice_tv.setText(getString(R.string.MyCameraStringMix_XiTongShengYin));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doorbell_alerm_type_rel://门铃报警形式
                showAlarmTypeDialog();
                break;
            case R.id.doorbell_alerm_voice_rel://门铃提示音
                showAlarmTypeVoiceDialog();
                break;
            case R.id.dont_disturb_rl://请勿打扰
                // The flag is flipped before changeTrafficRemind so the saved value, the icon and
                // the time row all use the new state.
                isDontDisture = !isDontDisture;
                changeTrafficRemind();
                break;
            case R.id.dont_disture_starttime_rlayout://请勿打扰时间
                showChangeTimeDialog();
                break;
        }
    }

    /**
     * Shows the on or off switch drawable for the given state.
     */
    private void setImageBackground(ImageView iv, boolean isSelect) {
        if (isSelect) {
            iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        } else {
            iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }
    }

    /**
     * Saves the do-not-disturb flag, updates the switch icon and shows the time row only while the
     * flag is on.
     */
    private void changeTrafficRemind() {
        PreferenceUtil.getInstance().putBoolean("IS_NODISTRUB_CHECKED"+mDevUID, isDontDisture);
        setImageBackground(dont_disture_iv, isDontDisture);
        if(isDontDisture){
            dont_disture_starttime_rlayout.setVisibility(View.VISIBLE);
        }else{
            dont_disture_starttime_rlayout.setVisibility(View.GONE);
        }
    }

    public int getTime(String time) {
        final char timeChar = time.charAt(0);
        if (timeChar == 0x0) {
            return time.indexOf(1);
        }
        return Integer.parseInt(time);
    }


    //设置报警形式
    public void showAlarmTypeDialog() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View mDialogView = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(mDialogView);

        TextView setting_title_tv = mDialogView.findViewById(R.id.setting_title_tv);
        TextView options01_tv = mDialogView.findViewById(R.id.options01_tv);
        TextView options02_tv = mDialogView.findViewById(R.id.options02_tv);
        TextView options03_tv = mDialogView.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_LaiFangTiShiLeiXing));
        options01_tv.setText(getString(R.string.MyCameraStringMix_TongZhiLanMoShi));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_XiTongShengYin));
        options02_tv.setVisibility(View.VISIBLE);

        // Reads the stored type again so the option that is saved now is drawn in blue_light; a
        // value other than 1 or 2 leaves both options in their default color.
        chooseItem = PreferenceUtil.getInstance().getInt("MESSAGETYPE_CHECK" + mDevUID);
        switch (chooseItem) {
            case 1:
                options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 2:
                options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
        }

        // Each option saves its code, updates the summary row and closes the dialog, so the
        // preference and the row text change together.
        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                PreferenceUtil.getInstance().putInt("MESSAGETYPE_CHECK" + mDevUID, 1);
                doorbell_alerm_type_tv.setText(getString(R.string.MyCameraStringMix_TongZhiLanMoShi));
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                PreferenceUtil.getInstance().putInt("MESSAGETYPE_CHECK" + mDevUID, 2);
                doorbell_alerm_type_tv.setText(getString(R.string.MyCameraStringMix_XiTongShengYin));
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    //设置报警声音类型
    public void showAlarmTypeVoiceDialog() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View mDialogView = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(mDialogView);

        TextView setting_title_tv = mDialogView.findViewById(R.id.setting_title_tv);
        TextView options01_tv = mDialogView.findViewById(R.id.options01_tv);
        TextView options02_tv = mDialogView.findViewById(R.id.options02_tv);
        TextView options03_tv = mDialogView.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_GaoJingTiShiLingSheng));
        options01_tv.setText(getString(R.string.MyCameraStringMix_DingDong));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_XiTongShengYin));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(R.string.MyCameraStringMix_JingYin);
        options03_tv.setVisibility(View.VISIBLE);
        // The saved sound's option is drawn in blue_light; a value outside 0 to 2 leaves all three
        // in their default color.
        chooseVoiceItem = PreferenceUtil.getInstance().getInt("MESSAGETYPE_VOICE" + mDevUID);
        switch (chooseVoiceItem) {
            case 0:
                options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 1:
                options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 2:
                options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
        }
        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                PreferenceUtil.getInstance().putInt("MESSAGETYPE_VOICE" + mDevUID, 0);
                doorbell_alerm_voice_tv.setText(getString(R.string.MyCameraStringMix_DingDong));
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                PreferenceUtil.getInstance().putInt("MESSAGETYPE_VOICE" + mDevUID, 1);
                doorbell_alerm_voice_tv.setText(getString(R.string.MyCameraStringMix_XiTongShengYin));
                mAlertDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                PreferenceUtil.getInstance().putInt("MESSAGETYPE_VOICE" + mDevUID, 2);
                doorbell_alerm_voice_tv.setText(getString(R.string.MyCameraStringMix_JingYin));
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * Parses a picker label or a part of "HH:mm" as an int; the leading zero in "07" gives 7, and
     * text that is not a number throws NumberFormatException.
     */
    private int stringToInt(String str){
        return Integer.valueOf(str);
    }

    //修改请勿打扰时间
    private void showChangeTimeDialog() {
        AlertDialog mAlertDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View mDialogView = inflater.inflate(R.layout.mylayout_m20210508_dialog_doorbell_time_pick, null);
        mAlertDialog.setView(mDialogView);

        DatePiView start_hours_pv = mDialogView.findViewById(R.id.start_hours_pv);
        DatePiView start_min_pv = mDialogView.findViewById(R.id.start_min_pv);
        DatePiView end_hours_pv = mDialogView.findViewById(R.id.end_hours_pv);
        DatePiView end_min_pv = mDialogView.findViewById(R.id.end_min_pv);
        // Both hour pickers use the same hour list and both minute pickers use the same minute
        // list.
        start_hours_pv.setData(dataHours);
        start_min_pv.setData(dataMin);
        end_hours_pv.setData(dataHours);
        end_min_pv.setData(dataMin);

        // Splits "HH:mm" at the first colon, so "22:30" gives hour "22" and minute "30".
        mStartDialogHour = startTime.substring(0,startTime.indexOf(":"));
        mStartDialogMin = startTime.substring(startTime.indexOf(":")+1);
        mEndDialogHour = endTime.substring(0,endTime.indexOf(":"));
        mEndDialogMin = endTime.substring(endTime.indexOf(":")+1);

        // Because each label's position equals its number, the parsed value serves as the
        // selection; "08" parses to 8, which is where "08" sits.
        start_hours_pv.setSelected(Integer.parseInt(mStartDialogHour));
        start_min_pv.setSelected(Integer.parseInt(mStartDialogMin));
        end_hours_pv.setSelected(Integer.parseInt(mEndDialogHour));
        end_min_pv.setSelected(Integer.parseInt(mEndDialogMin));
        // Each listener works in seconds since midnight, hour times 3600 plus minute times 60,
        // with the picked label put in place of its own part; only an end strictly before the
        // start is refused, so equal times are accepted.
        start_hours_pv.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String data) {
                //判断开始是否小于结束
                int endTimeTotal = stringToInt(endTime.substring(0,endTime.indexOf(":")))*60*60+stringToInt(endTime.substring(endTime.indexOf(":")+1))*60;
                // For example, with the window at 08:30-07:00, picking start hour "08" gives 30600
                // for the start against 25200 for the end, so a toast appears and startTime and
                // the stored value stay as they were.
                int startTimeTotal = stringToInt(data)*60*60+stringToInt(startTime.substring(startTime.indexOf(":")+1))*60;;
                if(endTimeTotal < startTimeTotal){
                    ToastUtils.showShort(MyActivityMix_DoorBellAlermSettingActivity.this,R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                }else{
                    // On success the new hour is joined with the old minutes, saved and shown;
                    // picking "06" on a 05:15 start gives "06:15".
                    startTime = data+":"+startTime.substring(startTime.indexOf(":")+1);
                    PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_START_TIME"+mDevUID, startTime);
                    dont_disture_starttime_tv.setText(startTime+"-"+endTime);
                    mStartDialogHour = data;
                }
            }
        });
        // Replaces only the end hour, for example "18" with end "23:59" tried as 18:59, which is
        // 68340 seconds, against the unchanged start.
        end_hours_pv.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String data) {
                //判断开始是否小于结束
                int endTimeTotal = stringToInt(data)*60*60+stringToInt(endTime.substring(endTime.indexOf(":")+1))*60;;
                int startTimeTotal = stringToInt(startTime.substring(0,startTime.indexOf(":")))*60*60+stringToInt(startTime.substring(startTime.indexOf(":")+1))*60;
                if(endTimeTotal < startTimeTotal){
                    ToastUtils.showShort(MyActivityMix_DoorBellAlermSettingActivity.this,R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                }else {
                    endTime = data + ":" + endTime.substring(endTime.indexOf(":") + 1);
                    PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_END_TIME"+mDevUID, endTime);
                    dont_disture_starttime_tv.setText(startTime + "-" + endTime);
                    mEndDialogHour = data;
                }
            }
        });
        // Replaces only the start minute; with a 10:00 end, picking minute "30" on a 10:xx start
        // gives 37800 against 36000 and is refused.
        start_min_pv.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String data) {
                //判断开始是否小于结束
                int endTimeTotal = stringToInt(endTime.substring(0,endTime.indexOf(":")))*60*60+stringToInt(endTime.substring(endTime.indexOf(":")+1))*60;;
                int startTimeTotal = stringToInt(startTime.substring(0,startTime.indexOf(":")))*60*60+stringToInt(data)*60;
                if(endTimeTotal < startTimeTotal){
                    ToastUtils.showShort(MyActivityMix_DoorBellAlermSettingActivity.this,R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                }else {
                    startTime = startTime.substring(0,startTime.indexOf(":")) + ":" + data;
                    PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_START_TIME"+mDevUID, startTime);
                    dont_disture_starttime_tv.setText(startTime + "-" + endTime);
                    mStartDialogMin = data;
                }
            }
        });
        // Replaces only the end minute and then saves and shows the new end, with the same refusal
        // when it would fall before the start.
        end_min_pv.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String data) {
                //判断开始是否小于结束
                int endTimeTotal = stringToInt(endTime.substring(0,endTime.indexOf(":")))*60*60+stringToInt(data)*60;;
                int startTimeTotal = stringToInt(startTime.substring(0,startTime.indexOf(":")))*60*60+stringToInt(startTime.substring(startTime.indexOf(":")+1))*60;;
                if(endTimeTotal < startTimeTotal){
                    ToastUtils.showShort(MyActivityMix_DoorBellAlermSettingActivity.this,R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                }else {
                    endTime = endTime.substring(0,endTime.indexOf(":")) + ":" + data;
                    PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_END_TIME"+mDevUID, endTime);
                    dont_disture_starttime_tv.setText(startTime + "-" + endTime);
                    mEndDialogHour = data;
                }
            }
        });

        mAlertDialog.show();
    }

}
