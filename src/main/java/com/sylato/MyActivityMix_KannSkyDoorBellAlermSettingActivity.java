/*
 * Shows and edits a device's doorbell alert settings: a message type, a visitor sound and a PIR
 * sound, each chosen from a group of text options, plus a do-not-disturb switch with a start-end
 * time window. onCreate reads the device uid from the intent, then initView loads the saved
 * choices from PreferenceUtil under keys suffixed with that uid and colours the chosen option of
 * each group green. Each option tap in onClick recolours its group, stores the value at once and
 * updates the matching in-memory field, while the save button writes every field again. The time
 * window is edited in a dialog of four pickers whose listeners reject a start later than the end.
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
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.DatePiView;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_KannSkyDoorBellAlermSettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView wind_bell_tv;
    private TextView alarm_mute_tv;
    private RelativeLayout dont_disturb_rl;
    private ImageView dont_disture_iv;
    private TextView dont_disture_starttime_tv;
    private TextView save_tv;
    private RelativeLayout time_rel;
    private TextView visite_mute_tv;
    private TextView pir_system_ring_tv;
    /**
     * Window bounds as "HH:mm" text, defaulting to "00:00" and "23:59". Every parse splits them at
     * the first colon, so each must keep exactly that shape.
     */
    private String startTime;
    private String endTime;
    /**
     * Hour and minute parts split from startTime and endTime each time the time dialog opens.
     */
    private String mStartDialogHour;
    private String mStartDialogMin;
    private String mEndDialogHour;
    private String mEndDialogMin;
    /**
     * Picker data filled once in onCreate and shared by all four pickers of every dialog shown.
     */
    private List<String> dataHours = new ArrayList<>();
    private List<String> dataMin = new ArrayList<>();
    /**
     * Do-not-disturb flag, loaded from preferences and flipped by taps on dont_disturb_rl.
     */
    private boolean isDontDisture;
    /**
     * Suffix for every preference key, so each device keeps its own settings. If the extra is
     * missing, Java string concatenation makes the suffix the text "null".
     */
    private String mDevUID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_kannsky_doorbell_alerm_setting);

        // Must be read before initView, because initView builds its preference keys from mDevUID.
        mDevUID = getIntent().getStringExtra("uid");

        initView();
        // Read after initView so that dont_disture_iv and the time label already exist when they
        // are updated below.
        isDontDisture = PreferenceUtil.getInstance().getBoolean(
                "IS_NODISTRUB_CHECKED" + mDevUID, false);


        startTime = PreferenceUtil.getInstance().getString("IS_DONT_DISTURE_START_TIME" + mDevUID, "00:00");
        endTime = PreferenceUtil.getInstance().getString("IS_DONT_DISTURE_END_TIME" + mDevUID, "23:59");
        setImageBackground(dont_disture_iv, isDontDisture);
        setImageBackground(dont_disture_iv, isDontDisture);
        // With the defaults the label reads "00:00-23:59".
        dont_disture_starttime_tv.setText(startTime + "-" + endTime);

        // Only made visible here. When the flag is off, the label keeps whatever visibility the
        // layout gives it.
        if (isDontDisture) {
            dont_disture_starttime_tv.setVisibility(View.VISIBLE);
        }
        setImageBackground(dont_disture_iv, isDontDisture);


        // One loop of 60 fills both lists: hours stop at "23" and minutes run to "59",
        // zero-padded, so i = 5 gives "05". Each entry's position therefore equals its number,
        // which showChangeTimeDialog relies on when it selects a parsed hour or minute.
        for (int i = 0; i < 60; i++) {
            if (i < 24) {
                dataHours.add((i < 10 ? "0" : "") + i);
            }
            dataMin.add((i < 10 ? "0" + i : "" + i));
        }
    }

    /**
     * Shows the on or off switch drawable, so the image always mirrors the flag it is given.
     */
    private void setImageBackground(ImageView iv, boolean isOpen) {
        if (isOpen)
            iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        else
            iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
    }

    private TextView telephone_mode_tv, banners_tv, system_ring_tv, dingdong_tv;

    /**
     * Wires the back button and title, reads the three saved choices for this device, binds the
     * option views, highlights the stored choice in each group and routes every option tap to
     * onClick.
     */
    public void initView() {
        ImageView imgView = ((ImageView) findViewById(R.id.back));
        imgView.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        imgView.setVisibility(View.VISIBLE);

        TextView nameTextView = (TextView) findViewById(com.libs.R.id.title);
        // The title text depends on UIFuntionUtil.isKeeperplus().
        if (UIFuntionUtil.isKeeperplus()) {
            nameTextView.setText("" + getString(R.string.MyCameraStringMix_LingShengSheZhi));
        } else {
            nameTextView.setText("" + getString(R.string.MyCameraStringMix_QingJingMoShi));
        }

        findViewById(R.id.left_ll).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read before the views are bound; the highlighting below depends on these values.
        chooseItem = PreferenceUtil.getInstance().getInt("MESSAGETYPE_CHECK" + mDevUID);
        chooseVoiceItem = PreferenceUtil.getInstance().getInt("MESSAGETYPE_VOICE" + mDevUID);
        choosePirVoice = PreferenceUtil.getInstance().getInt("PIR_VOICE" + mDevUID);
        telephone_mode_tv = (TextView) findViewById(R.id.telephone_mode_tv);
        banners_tv = (TextView) findViewById(R.id.banners_tv);
        system_ring_tv = (TextView) findViewById(R.id.system_ring_tv);
        dingdong_tv = (TextView) findViewById(R.id.dingdong_tv);
        visite_mute_tv = (TextView) findViewById(R.id.visite_mute_tv);
        pir_system_ring_tv = (TextView) findViewById(R.id.pir_system_ring_tv);
        wind_bell_tv = (TextView) findViewById(R.id.wind_bell_tv);
        alarm_mute_tv = (TextView) findViewById(R.id.alarm_mute_tv);
        dont_disturb_rl = (RelativeLayout) findViewById(R.id.dont_disturb_rl);
        dont_disture_iv = (ImageView) findViewById(R.id.data_traffic_remind_iv);
        dont_disture_starttime_tv = (TextView) findViewById(R.id.nodisturb_time_tv);
        save_tv = (TextView) findViewById(R.id.save_tv);
        time_rel = (RelativeLayout) findViewById(R.id.time_rel);
        // PIR sound: 1 highlights pir_system_ring_tv and 3 highlights alarm_mute_tv. Any other
        // value, including 2, highlights wind_bell_tv.
        if (choosePirVoice == 1) {
            pir_system_ring_tv.setTextColor(getResources().getColor(R.color.green));
        } else if (choosePirVoice == 3) {
            alarm_mute_tv.setTextColor(getResources().getColor(R.color.green));
        } else {
            wind_bell_tv.setTextColor(getResources().getColor(R.color.green));
        }
        // Message type: 1 highlights banners_tv and 2 highlights telephone_mode_tv. Any other
        // stored value is overwritten with 2 in preferences and shown as telephone mode.
        // chooseItem itself keeps the old value until a tap, and save_tv writes chooseItem back.
        if (chooseItem == 1) {
            banners_tv.setTextColor(getResources().getColor(R.color.green));
        } else if (chooseItem == 2) {
            telephone_mode_tv.setTextColor(getResources().getColor(R.color.green));
        } else {
            PreferenceUtil.getInstance().putInt("MESSAGETYPE_CHECK" + mDevUID, 2);
            telephone_mode_tv.setTextColor(getResources().getColor(R.color.green));
        }
        // Visitor sound: 0 highlights dingdong_tv and 2 highlights visite_mute_tv. Any other value
        // highlights system_ring_tv.
        if (chooseVoiceItem == 0) {
            dingdong_tv.setTextColor(getResources().getColor(R.color.green));
        } else if (chooseVoiceItem == 2) {
            visite_mute_tv.setTextColor(getResources().getColor(R.color.green));
        } else {
            system_ring_tv.setTextColor(getResources().getColor(R.color.green));
        }
        // The back button keeps its own listener; every view registered here is handled by the
        // switch in onClick.
        telephone_mode_tv.setOnClickListener(this);
        banners_tv.setOnClickListener(this);
        system_ring_tv.setOnClickListener(this);
        dingdong_tv.setOnClickListener(this);
        pir_system_ring_tv.setOnClickListener(this);
        wind_bell_tv.setOnClickListener(this);
        dont_disturb_rl.setOnClickListener(this);
        save_tv.setOnClickListener(this);
        time_rel.setOnClickListener(this);
        visite_mute_tv.setOnClickListener(this);
        alarm_mute_tv.setOnClickListener(this);

    }

    /**
     * Current selection of each group. The tap cases update them, and save_tv writes them to
     * preferences.
     */
    private int chooseItem;
    private int chooseVoiceItem;
    private int choosePirVoice;

    @Override
    public void onClick(View v) {
        // Each option case colours the tapped view green and the rest of its group dark grey,
        // stores the new value under this device's key immediately and shows a toast, so leaving
        // without pressing save keeps the change.
        switch (v.getId()) {
            case R.id.telephone_mode_tv:
                telephone_mode_tv.setTextColor(getResources().getColor(R.color.green));
                banners_tv.setTextColor(getResources().getColor(R.color.dark_grey));
                PreferenceUtil.getInstance().putInt("MESSAGETYPE_CHECK" + mDevUID, 2);
                ToastUtils.show(this, R.string.MyCameraStringMix_XiuGaiChengGong, 0);
                chooseItem = 2;
                break;
            case R.id.banners_tv:
                PreferenceUtil.getInstance().putInt("MESSAGETYPE_CHECK" + mDevUID, 1);
                banners_tv.setTextColor(getResources().getColor(R.color.green));
                telephone_mode_tv.setTextColor(getResources().getColor(R.color.dark_grey));
                ToastUtils.show(this, R.string.MyCameraStringMix_XiuGaiChengGong, 0);
                chooseItem = 1;
                break;
            case R.id.system_ring_tv:
                PreferenceUtil.getInstance().putInt("MESSAGETYPE_VOICE" + mDevUID, 1);
                system_ring_tv.setTextColor(getResources().getColor(R.color.green));
                dingdong_tv.setTextColor(getResources().getColor(R.color.dark_grey));
                visite_mute_tv.setTextColor(getResources().getColor(R.color.dark_grey));
                ToastUtils.show(this, R.string.MyCameraStringMix_XiuGaiChengGong, 0);
                chooseVoiceItem = 1;
                break;
            case R.id.dingdong_tv:
                PreferenceUtil.getInstance().putInt("MESSAGETYPE_VOICE" + mDevUID, 0);
                dingdong_tv.setTextColor(getResources().getColor(R.color.green));
                system_ring_tv.setTextColor(getResources().getColor(R.color.dark_grey));
                visite_mute_tv.setTextColor(getResources().getColor(R.color.dark_grey));
                ToastUtils.show(this, R.string.MyCameraStringMix_XiuGaiChengGong, 0);
                chooseVoiceItem = 0;
                break;
            // Flips the flag, refreshes the switch image, then stores the flag together with the
            // current window bounds.
            case R.id.dont_disturb_rl:
                isDontDisture = !isDontDisture;
                changeTrafficRemind();

                PreferenceUtil.getInstance().putBoolean("IS_NODISTRUB_CHECKED" + mDevUID, isDontDisture);
                PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_START_TIME" + mDevUID, startTime);
                PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_END_TIME" + mDevUID, endTime);
                ToastUtils.show(this, R.string.MyCameraStringMix_XiuGaiChengGong, 0);
                break;
            // Rewrites all six settings from the in-memory fields. Each of them has already been
            // stored by its own tap or picker listener, so this mainly re-asserts the current
            // state.
            case R.id.save_tv:
                PreferenceUtil.getInstance().putInt("PIR_VOICE" + mDevUID, choosePirVoice);
                PreferenceUtil.getInstance().putInt("MESSAGETYPE_CHECK" + mDevUID, chooseItem);
                PreferenceUtil.getInstance().putInt("MESSAGETYPE_VOICE" + mDevUID, chooseVoiceItem);
                PreferenceUtil.getInstance().putBoolean("IS_NODISTRUB_CHECKED" + mDevUID, isDontDisture);
                PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_START_TIME" + mDevUID, startTime);
                PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_END_TIME" + mDevUID, endTime);
                ToastUtils.show(this, R.string.MyCameraStringMix_XiuGaiChengGong, 0);
                break;
            // Opens the picker dialog. Its listeners change startTime and endTime directly and
            // persist them.
            case R.id.time_rel:
                showChangeTimeDialog();
                break;
            // PIR choices set choosePirVoice before storing it: 1 here, 2 for wind_bell_tv, 3 for
            // alarm_mute_tv, matching the values initView checks.
            case R.id.pir_system_ring_tv:
                choosePirVoice = 1;
                PreferenceUtil.getInstance().putInt("PIR_VOICE" + mDevUID, choosePirVoice);
                pir_system_ring_tv.setTextColor(getResources().getColor(R.color.green));
                wind_bell_tv.setTextColor(getResources().getColor(R.color.dark_grey));
                alarm_mute_tv.setTextColor(getResources().getColor(R.color.dark_grey));
                ToastUtils.show(this, R.string.MyCameraStringMix_XiuGaiChengGong, 0);
                break;
            case R.id.visite_mute_tv:
                PreferenceUtil.getInstance().putInt("MESSAGETYPE_VOICE" + mDevUID, 2);
                visite_mute_tv.setTextColor(getResources().getColor(R.color.green));
                system_ring_tv.setTextColor(getResources().getColor(R.color.dark_grey));
                dingdong_tv.setTextColor(getResources().getColor(R.color.dark_grey));
                ToastUtils.show(this, R.string.MyCameraStringMix_XiuGaiChengGong, 0);
                chooseVoiceItem = 2;
                break;
            case R.id.wind_bell_tv:
                choosePirVoice = 2;
                PreferenceUtil.getInstance().putInt("PIR_VOICE" + mDevUID, choosePirVoice);
                pir_system_ring_tv.setTextColor(getResources().getColor(R.color.dark_grey));
                alarm_mute_tv.setTextColor(getResources().getColor(R.color.dark_grey));
                wind_bell_tv.setTextColor(getResources().getColor(R.color.green));
                ToastUtils.show(this, R.string.MyCameraStringMix_XiuGaiChengGong, 0);
                break;
            case R.id.alarm_mute_tv:
                choosePirVoice = 3;
                PreferenceUtil.getInstance().putInt("PIR_VOICE" + mDevUID, choosePirVoice);
                alarm_mute_tv.setTextColor(getResources().getColor(R.color.green));
                pir_system_ring_tv.setTextColor(getResources().getColor(R.color.dark_grey));
                wind_bell_tv.setTextColor(getResources().getColor(R.color.dark_grey));
                ToastUtils.show(this, R.string.MyCameraStringMix_XiuGaiChengGong, 0);
                break;
            default:
                break;
        }

    }

    /**
     * Called after isDontDisture has been flipped. It updates the switch image and sets the time
     * label's visibility.
     */
    private void changeTrafficRemind() {
        setImageBackground(dont_disture_iv, isDontDisture);
        if (isDontDisture) {
            dont_disture_starttime_tv.setVisibility(View.VISIBLE);
        } else {
            dont_disture_starttime_tv.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 将string转为int型
     *
     */

    private int stringToInt(String str) {
        // Used by the picker listeners and passes 0 as the fallback argument to
        // StringUtils.stringToInt.
        return StringUtils.stringToInt(str, 0);
    }

    /**
     * Builds a new dialog on every call, loads the shared hour and minute lists into four pickers
     * and preselects the current window. The listeners then validate and apply each change at
     * once.
     */
    private void showChangeTimeDialog() {
        // The transparent theme leaves the look of the dialog to the inflated layout.
        final AlertDialog builder = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();// 获取dialog
        LayoutInflater inflater = builder.getLayoutInflater();
        View view = inflater.inflate(R.layout.mylayout_m20210508_dialog_doorbell_time_pick, null);
        builder.setView(view);
        DatePiView start_hours_pv = (DatePiView) view.findViewById(R.id.start_hours_pv);
        DatePiView start_min_pv = (DatePiView) view.findViewById(R.id.start_min_pv);
        DatePiView end_hours_pv = (DatePiView) view.findViewById(R.id.end_hours_pv);
        DatePiView end_min_pv = (DatePiView) view.findViewById(R.id.end_min_pv);



        start_hours_pv.setData(dataHours);
        start_min_pv.setData(dataMin);
        end_hours_pv.setData(dataHours);
        end_min_pv.setData(dataMin);
        // Splits at the first colon. A value without a colon would make indexOf return -1, and
        // substring(0, -1) throws StringIndexOutOfBoundsException.
        mStartDialogHour = startTime.substring(0, startTime.indexOf(":"));
        mStartDialogMin = startTime.substring(startTime.indexOf(":") + 1);
        mEndDialogHour = endTime.substring(0, endTime.indexOf(":"));
        mEndDialogMin = endTime.substring(endTime.indexOf(":") + 1);
        // Integer.parseInt throws NumberFormatException on a non-numeric part. Because list
        // positions equal values, "08" selects position 8.
        start_hours_pv.setSelected(Integer.parseInt(mStartDialogHour));
        start_min_pv.setSelected(Integer.parseInt(mStartDialogMin));
        end_hours_pv.setSelected(Integer.parseInt(mEndDialogHour));
        end_min_pv.setSelected(Integer.parseInt(mEndDialogMin));
        // Start hour change: the new hour is combined with the current start minute and compared
        // against the current end.
        start_hours_pv.setOnSelectListener(new DatePiView.onSelectListener() {

            @Override
            public void onSelect(String text) {

                // Both sides are measured as hour*3600 + minute*60, which is enough for ordering.
                // Example: end "07:00" gives 25200. Choosing start hour "06" with start minute
                // "30" gives 23400, so the change is accepted and startTime becomes "06:30".
                // Choosing "09" gives 34200, so a toast is shown and startTime stays unchanged.
                int endTotalMin = (stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60) + (stringToInt(endTime.substring(endTime.indexOf(":") + 1)) * 60);
                int startHourTotalMin = (stringToInt(text) * 60 * 60) + (stringToInt(startTime.substring(startTime.indexOf(":") + 1)) * 60);
                // The comparison uses >=, so a start equal to the end is allowed.
                if (endTotalMin >= startHourTotalMin) {
                    startTime = text + ":" + startTime.substring(startTime.indexOf(":") + 1);
                    // Persisted as soon as it is picked, without waiting for save_tv, and the main
                    // screen's label is refreshed.
                    PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_START_TIME" + mDevUID, startTime);
                    dont_disture_starttime_tv.setText(startTime + "-" + endTime);
                    mStartDialogHour = text;
                } else {
                    ToastUtils.showShort(MyActivityMix_KannSkyDoorBellAlermSettingActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);

                }

            }
        });
        // End hour change: the new hour is combined with the current end minute and must not fall
        // below the current start, measured the same way.
        end_hours_pv.setOnSelectListener(new DatePiView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                // Example: start "08:30" gives 30600. End hour "08" with end minute "15" gives
                // 29700, which is smaller, so a toast is shown and endTime stays unchanged.
                int endHourTotalMin = (stringToInt(text) * 60 * 60) + (stringToInt(endTime.substring(endTime.indexOf(":") + 1)) * 60);
                int startTotalMin = (stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60) + (stringToInt(startTime.substring(startTime.indexOf(":") + 1)) * 60);
                if (endHourTotalMin >= startTotalMin) {
                    endTime = text + ":" + endTime.substring(endTime.indexOf(":") + 1);
                    PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_END_TIME" + mDevUID, endTime);
                    dont_disture_starttime_tv.setText(startTime + "-" + endTime);
                    mEndDialogHour = text;
                } else {
                    ToastUtils.showShort(MyActivityMix_KannSkyDoorBellAlermSettingActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);

                }

            }
        });

        // Start minute change: the current start hour is kept and only the minutes part is
        // replaced.
        start_min_pv.setOnSelectListener(new DatePiView.onSelectListener() {

            @Override
            public void onSelect(String text) {

                int endTotalMin = (stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60) + (stringToInt(endTime.substring(endTime.indexOf(":") + 1)) * 60);
                // Example: start hour "10" and end "10:20". Minute "20" gives 37200 against an end
                // of 37200 and is accepted; minute "25" gives 37500 and is rejected.
                int startMinTotalMin = (stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 3600) + (stringToInt(text) * 60);
                if (endTotalMin >= startMinTotalMin) {
                    startTime = startTime.substring(0, startTime.indexOf(":")) + ":" + text;
                    PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_START_TIME" + mDevUID, startTime);
                    dont_disture_starttime_tv.setText(startTime + "-" + endTime);
                    mStartDialogMin = text;
                } else {
                    ToastUtils.showShort(MyActivityMix_KannSkyDoorBellAlermSettingActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);

                }

            }
        });
        // End minute change: the current end hour is kept, and the result must not fall before the
        // start.
        end_min_pv.setOnSelectListener(new DatePiView.onSelectListener() {

            @Override
            public void onSelect(String text) {

                int endMinTotalMin = (stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60) + (stringToInt(text) * 60);
                int startTotalMin = (stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 3600) + (stringToInt(startTime.substring(startTime.indexOf(":") + 1)) * 60);
                if (endMinTotalMin >= startTotalMin) {
                    // Only the minutes after the colon are replaced, so "23:59" with minute "30"
                    // becomes "23:30".
                    endTime = endTime.substring(0, endTime.indexOf(":")) + ":" + text;
                    PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_END_TIME" + mDevUID, endTime);
                    dont_disture_starttime_tv.setText(startTime + "-" + endTime);
                    mEndDialogHour = text;
                } else {
                    ToastUtils.showShort(MyActivityMix_KannSkyDoorBellAlermSettingActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);

                }

            }
        });
        // Nothing in the dialog writes back except the listeners above, so every accepted change
        // is already stored when it is dismissed.
        builder.show();
    }
}
