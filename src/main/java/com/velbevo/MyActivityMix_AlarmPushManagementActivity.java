/*
 * Lets the user turn a do-not-disturb window on or off, edit its start and end times, and open
 * system screens for auto-start, battery optimization and app details. onCreate reads the saved
 * switch and the "HH:MM" start and end strings from PreferenceUtil, shows them, and fills the hour
 * and minute wheel lists. onClick sends each row tap to a toggle, the time dialog or a system
 * settings intent. In the dialog, each wheel listener checks that start stays before end, then
 * saves each accepted value at once and updates the label. setAcceptXiaoMiPush re-reads the saved
 * values into integer hour and minute fields.
 */
package com.velbevo;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.sylato.util.MobileInfoUtils;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.DatePiView;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_AlarmPushManagementActivity extends BaseActivity implements View.OnClickListener {


    private ImageView back;
    private TextView title;

    private RelativeLayout dont_disture_endtime_rlayout,dont_disture_starttime_rlayout;
    /**
     * Mirrors the "IS_NODISTRUB_CHECKED" preference; onClick flips it and changeTrafficRemind
     * writes it back.
     */
    private boolean isDontDisture;
    private ImageView dont_disture_iv;
    /**
     * Filled only by setAcceptXiaoMiPush, and only while the window is enabled; otherwise they
     * keep their last values.
     */
    private int endHour,endMin,startHour,startMin;
    /**
     * Two-digit strings for the hour and minute last accepted in the open dialog; each wheel
     * listener checks its new value against the other one.
     */
    private String dialogHour,dialogMin;
    private TextView  start_time_tv,end_time_tv;

    /**
     * Chooses which of startTime or endTime the dialog edits; onClick sets it before calling
     * showChangeTimeDialog.
     */
    private boolean isStartTiem = true;
    private List<String> dataHours = new ArrayList<>();
    private List<String> dataMin = new ArrayList<>();
    /**
     * Kept in "HH:MM" form, because the dialog and setAcceptXiaoMiPush split them at the colon or
     * at fixed positions.
     */
    private String startTime,endTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_alarm_push_management);
        initView();
        // Missing keys fall back to off and to the full-day range 00:00 to 23:59.
        isDontDisture = PreferenceUtil.getInstance().getBoolean("IS_NODISTRUB_CHECKED", false);
        startTime = PreferenceUtil.getInstance().getString("IS_DONT_DISTURE_START_TIME", "00:00");
        endTime = PreferenceUtil.getInstance().getString("IS_DONT_DISTURE_END_TIME", "23:59");
        setImageBackground(dont_disture_iv, isDontDisture);
        if (isDontDisture) {
            dont_disture_starttime_rlayout.setVisibility(View.VISIBLE);
            dont_disture_endtime_rlayout.setVisibility(View.VISIBLE);
        }
        start_time_tv.setText(startTime);
        end_time_tv.setText(endTime);

        //设置时间控件
        for (int i = 0; i < 60; i++) {
            // One loop of 60 fills both lists: hours get "00".."23" (24 entries) and minutes get
            // "00".."59". A list index therefore equals its numeric value, which
            // showChangeTimeDialog uses when preselecting.
            if (i < 24){
                dataHours.add(i < 10 ? "0" + i : "" + i);
            }
            dataMin.add(i < 10 ? "0" + i : "" + i);
        }

    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_SheZhi));
        // Replaces the title set just above when either UIFuntionUtil check returns true.
        if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()){
            title.setText(getResources().getString(R.string.MyCameraStringMix_BangZhu));
        }
        title.setOnClickListener(this);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);

        dont_disture_iv= (ImageView) findViewById(R.id.data_traffic_remind_iv);
        findViewById(R.id.dont_disturb_rl).setOnClickListener(this);

        dont_disture_starttime_rlayout = (RelativeLayout) findViewById(R.id.dont_disture_starttime_rlayout);
        dont_disture_starttime_rlayout.setOnClickListener(this);
        dont_disture_endtime_rlayout = (RelativeLayout) findViewById(R.id.dont_disture_endtime_rlayout);
        dont_disture_endtime_rlayout.setOnClickListener(this);

        start_time_tv = (TextView) findViewById(R.id.dont_disture_starttime_tv);
        end_time_tv = (TextView) findViewById(R.id.dont_disture_endtime_tv);

        findViewById(R.id.ziqidongguanli_rl).setOnClickListener(this);

        View diaoxianview = findViewById(R.id.dianchiguanli);
        diaoxianview.setOnClickListener(this);

        // Hidden below API 24, matching the version guard in onClick, so the row can't be tapped
        // where its handler does nothing.
        if(Build.VERSION.SDK_INT<24){
            diaoxianview.setVisibility(View.GONE);
        }

        View quanxianview = findViewById(R.id.quanxianqingqiu_rl);
        // The layout may lack this row, so the listener is attached only when findViewById finds
        // it.
        if (quanxianview!=null){
            quanxianview.setOnClickListener(this);
        }

    }



    /**
     * 设置开关背景状态
     *
     * @param img  背景
     * @param isOn 开关状态
     */
    private void setImageBackground(ImageView img, boolean isOn) {
        if (isOn) {
            img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        } else {
            img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }
    }


    /**
     * Reloads the switch and both times from preferences rather than using the fields. Callers run
     * it after a save so the integer fields follow what was stored.
     */
    public void setAcceptXiaoMiPush() {
        isDontDisture = PreferenceUtil.getInstance().getBoolean("IS_NODISTRUB_CHECKED", false);
        startTime = PreferenceUtil.getInstance().getString("IS_DONT_DISTURE_START_TIME", "00:00");
        endTime = PreferenceUtil.getInstance().getString("IS_DONT_DISTURE_END_TIME", "23:59");

        if (isDontDisture) {    //如果开启了不受扰
            // Relies on the "HH:MM" layout: characters 0-1 are the hour and 3-4 the minute, e.g.
            // "07:30" gives startHour 7 and startMin 30.
            startHour = getTime(startTime.substring(0, 2));
            endHour = getTime(endTime.substring(0, 2));
            startMin = getTime(startTime.substring(3, 5));
            endMin = getTime(endTime.substring(3, 5));
        }
    }


    /**
     * A digit character never equals the int 0, so a string such as "07" reaches Integer.parseInt
     * and yields 7; non-numeric text throws NumberFormatException.
     */
    public int getTime(String time) {
        if (time.charAt(0) == 0)
            return time.indexOf(1);
        else
            return Integer.parseInt(time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll://返回
                finish();
                break;
            case R.id.dont_disturb_rl://是否开启免打扰
                // The flag flips before changeTrafficRemind, which saves and shows the new state.
                isDontDisture = !isDontDisture;
                changeTrafficRemind();
                break;
            case R.id.ziqidongguanli_rl:
                MobileInfoUtils.jumpStartInterface(this);
                break;
            case R.id.dont_disture_starttime_rlayout:
                // Times can be edited only while the window is enabled; otherwise a toast asks the
                // user to turn it on first.
                if (isDontDisture){
                    isStartTiem = true;
                    showChangeTimeDialog();
                }else{
                    ToastUtils.showShort(this,R.string.MyCameraStringMix_QingXianKaiQiWuRaoMS);
                }
                break;
            case R.id.dont_disture_endtime_rlayout:
                if(isDontDisture){
                    isStartTiem = false;
                    showChangeTimeDialog();
                }else{
                    ToastUtils.showShort(this,R.string.MyCameraStringMix_QingXianKaiQiWuRaoMS);
                }
                break;
            case R.id.dianchiguanli:
                // isIgnoringBatteryOptimizations needs API 23, and this row is hidden below 24
                // anyway.
                if (Build.VERSION.SDK_INT>=24) {
                    Intent intent = new Intent();
                    String packageName = getPackageName();
                    PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                    // If the app is already exempt, the general battery optimization list opens;
                    // otherwise the system asks to exempt this package, named through a "package:"
                    // URI.
                    if (pm.isIgnoringBatteryOptimizations(packageName)){
                        intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                    }else{
                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        intent.setData(Uri.parse("package:" + packageName));
                    }
                    startActivityForResult(intent,39);
                }
                break;
            case R.id.quanxianqingqiu_rl:
                Intent intent = new Intent();
                // FLAG_ACTIVITY_NEW_TASK starts the settings screen as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From API 9 the standard app details action with a package URI is used; older
                // releases open the settings component directly and pass the package name as an
                // extra.
                if (Build.VERSION.SDK_INT >= 9) {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings",
                            "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName",
                            getPackageName());
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Saves the switch, swaps the icon, and shows or hides the two time rows. Turning it on also
     * refreshes the parsed hour and minute fields.
     */
    private void changeTrafficRemind() {
        PreferenceUtil.getInstance().putBoolean("IS_NODISTRUB_CHECKED",isDontDisture);
        setImageBackground(dont_disture_iv,isDontDisture);
        if(isDontDisture){
            dont_disture_starttime_rlayout.setVisibility(View.VISIBLE);
            dont_disture_endtime_rlayout.setVisibility(View.VISIBLE);
            setAcceptXiaoMiPush();
        }else{
            dont_disture_starttime_rlayout.setVisibility(View.GONE);
            dont_disture_endtime_rlayout.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the two-wheel picker for whichever time isStartTiem selects. There is no pending
     * value to confirm: each accepted wheel move is saved at once.
     */
    private void showChangeTimeDialog(){
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();

        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.mylayout_m20210508_dialog_dont_disture_time,null);
        mAlertDialog.setView(dialogView);

        //找到控件
        final DatePiView hours_pv = (DatePiView) dialogView.findViewById(R.id.hours_pv);
        final DatePiView min_pv = (DatePiView) dialogView.findViewById(R.id.min_pv);
        TextView name_change_cancel = (TextView) dialogView.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = (TextView) dialogView.findViewById(R.id.name_change_ok);

        //更新数据
        hours_pv.setData(dataHours);
        min_pv.setData(dataMin);

        //初始化时间
        if (isStartTiem){
            // Splits at the colon, so "08:05" gives dialogHour "08" and dialogMin "05".
            dialogHour = startTime.substring(0,startTime.indexOf(":"));
            dialogMin = startTime.substring(startTime.indexOf(":")+1);
        }else{
            dialogHour = endTime.substring(0,endTime.indexOf(":"));
            dialogMin = endTime.substring(endTime.indexOf(":")+1);
        }

        // Works because each list index equals its value: "08" parses to 8, and index 8 holds
        // "08".
        hours_pv.setSelected(Integer.parseInt(dialogHour));
        min_pv.setSelected(Integer.parseInt(dialogMin));

        //各种按钮监听
        name_change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        name_change_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });

        // A new hour is checked against the stored other endpoint together with the current
        // dialogMin. A rejection returns before dialogHour is updated, so later minute checks
        // still use the last accepted hour.
        hours_pv.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                if(isStartTiem){    //修改的是开始时间
                    //判断新的 小时 是否大于（等于）结束时间的 小时
                    if (stringToInt(endTime.substring(0,endTime.indexOf(":"))) < stringToInt(text)){//如果结束时间小时 小于 新的开始时间小时
                        //提示不符合规范
                        ToastUtils.showShort(MyActivityMix_AlarmPushManagementActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                        return;
                    }
                    //如果结束时间小时等于开始时间小时
                    if(stringToInt(endTime.substring(0,endTime.indexOf(":"))) == stringToInt(text)){
                        // Equal hours are allowed only if the end minute is strictly later, e.g.
                        // end "08:15" with dialogMin "20" and hour "08" gives 15 <= 20, which is
                        // rejected.
                        if (stringToInt(endTime.substring(endTime.indexOf(":")+1)) <= stringToInt(dialogMin)){
                            //结束时间 分钟 小于等于开始时间分钟  不支持
                            ToastUtils.showShort(MyActivityMix_AlarmPushManagementActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                            return;
                        }
                    }
                    //修改开始时间
                    startTime = text+":"+dialogMin;
                    PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_START_TIME",startTime);
                    start_time_tv.setText(startTime);
                }else{  //修改的是结束时间
                    //判断新的 小时 是否 小于 开始时间的 小时
                    if (stringToInt(startTime.substring(0,startTime.indexOf(":"))) > stringToInt(text)){//如果开始时间小时 大于 新的结束时间小时
                        //提示不符合规范
                        ToastUtils.showShort(MyActivityMix_AlarmPushManagementActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                        return;
                    }
                    //如果开始时间小时等于结束时间小时
                    if(stringToInt(startTime.substring(0,startTime.indexOf(":"))) == stringToInt(text)){
                        // Mirror of the start check: start "08:30", dialogMin "30", new end hour
                        // "08" gives 30 >= 30, which is rejected, since equal times are not
                        // allowed.
                        if (stringToInt(startTime.substring(startTime.indexOf(":")+1)) >= stringToInt(dialogMin)){
                            //结束时间 分钟 小于等于开始时间分钟  不支持
                            ToastUtils.showShort(MyActivityMix_AlarmPushManagementActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                            return;
                        }
                    }

                    //修改结束时间
                    endTime = text+":"+dialogMin;
                    PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_END_TIME",endTime);
                    end_time_tv.setText(endTime);
                }
                // Runs for both branches, so the integer fields match the newly saved start or
                // end.
                setAcceptXiaoMiPush();
                dialogHour = text;
            }
        });
        // The minute wheel uses the same rules, but takes the hour from dialogHour and the minute
        // from the wheel. On the start branch it does not call setAcceptXiaoMiPush.
        min_pv.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                if(isStartTiem){    //修改的是开始时间
                    if (stringToInt(endTime.substring(0,endTime.indexOf(":"))) < stringToInt(dialogHour)){//如果结束时间小时 小于 新的开始时间小时
                        //提示不符合规范
                        ToastUtils.showShort(MyActivityMix_AlarmPushManagementActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                        return;
                    }
                    //如果结束时间小时等于开始时间小时
                    if(stringToInt(endTime.substring(0,endTime.indexOf(":"))) == stringToInt(dialogHour)){
                        // For example, end "10:00" with dialogHour "10" and start minute "00"
                        // gives 0 <= 0, which is rejected.
                        if (stringToInt(endTime.substring(endTime.indexOf(":")+1)) <= stringToInt(text)){
                            //结束时间 分钟 小于等于开始时间分钟  不支持
                            ToastUtils.showShort(MyActivityMix_AlarmPushManagementActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                            return;
                        }
                    }
                    //修改开始时间
                    startTime = dialogHour+":"+text;
                    PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_START_TIME",startTime);
                    start_time_tv.setText(startTime);
                }else{
                    //判断当前 小时 是否 小于 开始时间的 小时
                    if (stringToInt(startTime.substring(0,startTime.indexOf(":"))) > stringToInt(dialogHour)){//如果开始时间小时 大于 新的结束时间小时
                        //提示不符合规范
                        ToastUtils.showShort(MyActivityMix_AlarmPushManagementActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                        return;
                    }
                    //如果开始时间小时等于结束时间小时
                    if(stringToInt(startTime.substring(0,startTime.indexOf(":"))) == stringToInt(dialogHour)){
                        // For example, start "06:45" with dialogHour "06" and end minute "40"
                        // gives 45 >= 40, which is rejected.
                        if (stringToInt(startTime.substring(startTime.indexOf(":")+1)) >= stringToInt(text)){
                            //结束时间 分钟 小于等于开始时间分钟  不支持
                            ToastUtils.showShort(MyActivityMix_AlarmPushManagementActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                            return;
                        }
                    }
                    //修改结束时间
                    endTime = dialogHour+":"+text;
                    PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_END_TIME",endTime);
                    end_time_tv.setText(endTime);
                    setAcceptXiaoMiPush();
                }
                // Stored only after a valid change, so the hour wheel's next check compares
                // against this minute.
                dialogMin = text;
            }
        });
        mAlertDialog.show();
    }

    /**
     * Accepts the zero-padded strings from the wheels and the saved times, e.g. "09" becomes 9;
     * non-numeric input throws NumberFormatException.
     */
    private int stringToInt(String s) {
        return Integer.valueOf(s).intValue();
    }

}
