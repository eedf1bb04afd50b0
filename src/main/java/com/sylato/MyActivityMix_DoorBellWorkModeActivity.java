/*
 * Shows and edits a doorbell camera's PIR work settings. onCreate reads the device uid and an
 * optional pirValue from the intent, and initView builds one of two layouts: a two-choice
 * bell/motion selector, or, for devices whose getFgPirAlarmModeKaansky() is true, a panel with a
 * PIR switch, three exclusive modes, per-mode alarm toggles, a delay seekbar and debounced delay
 * and linger fields. Most user actions send a request through the CPPPPIPCChannelManagement
 * singleton. Replies arrive on other callbacks and reach the views either through mHandler message
 * codes or through runOnUiThread. Cached device state such as pirValue, mode and the six alarm
 * flags changes only when a reply arrives, so an image can run ahead of its cached value until
 * then.
 */
package com.sylato;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.KannSkyDoorBellWorkModeCallback;
import com.sylato.manager.PirSensitivetyLevelCallback;
import com.sylato.manager.callbackif.KannskyDoorbellLowPowerWorkModeInterface;
import com.sylato.manager.callbackif.PirSensitivetyLevelInterface;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.LoadingDialog;
import com.wise.telravio7.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every tappable row and image it registers. It also implements the
 * bridge system-parameter callback interface, and of those methods only
 * CallBack_SetPIRParamCallback does any work.
 */
public class MyActivityMix_DoorBellWorkModeActivity extends BaseActivity implements View.OnClickListener,BridgeService.CallBack_GSetSystemParmCallbackResult{
    private RelativeLayout doorbell_saving_power_rel;
    private ImageView doorbell_saving_power_img;//节电
    private TextView setting_item_tv;
    private TextView setting_item_tv2;

    private ImageView doorbell_smart_img;//智能
    private RelativeLayout doorbell_smart_rel;

    private RelativeLayout pir_change_timedelay_ll;//PIR感应延迟
    private TextView pir_change_timedelay_tv;
    private TextView pir_change_timedelay_tv2;

    /**
     * Device uid from the intent. PIR replies are accepted only when their uid matches this value,
     * compared without regard to case.
     */
    private String mDevUID;
    /**
     * PIR switch state: -1 when the intent has no "pirValue" extra, 0 when the switch shows off
     * and 1 when it shows on. After creation it is flipped only by a successful switch reply in
     * CallBack_SetPIRParamCallback.
     */
    private int pirValue;
    /**
     * Looked up once in onCreate from the uid. initView and onResume check it for null before
     * using it.
     */
    private DeviceInfo mDeviceInfo;
    /**
     * Created lazily by showDialog and reused on later calls. It is dismissed by handler code
     * 1234.
     */
    private LoadingDialog mLoadingDialog;

    private LinearLayout doorbell_ll;

    private ImageView bell_mode_img;
    private ImageView motion_img;
    private RelativeLayout doorbell_rel;
    private RelativeLayout motion_rel;
    //kansky
    private LinearLayout kannSky_ll;
    private SeekBar pir_sensitive_seekbar;
    private TextView start_sensitive_tv;//设置开机后几秒进入
    private TextView end_sensitive_tv;//设置开机结束后进入
    private ImageView pir_senstive_switch_img;//开关红外报警限制区域

    private EditText delay_edit;//设置移动侦测延迟时间
    private EditText linger_edit;//设置移动侦测停留时间
    private TextView default_tv;//恢复默认
    private LinearLayout kannsky_not_lowpower_ll;//不include lowpower viewstub 装入的布局
    /**
     * Kept in a field so the PIR callback can detach it while writing a device-reported value into
     * delay_edit, and then attach it again.
     */
    private  TextWatcher myTextWatcher;

    private ImageView lighting_mode_img;//照明时间模式
    private ImageView night_alarm_mode_img;//夜晚报警限制模式
    private ImageView night_alarm_jindeng_img;//夜晚报警插件限制__进灯
    private ImageView night_alarm_jindi_img;//夜晚报警插件限制__报警声
    private ImageView night_alarm_quzhudeng_img;//夜晚报警插件限制__驱逐灯
    private ImageView all_day_alarm_mode_img;//全天报警模式
    private ImageView all_day_alarm_jindeng_img;//全天报警模式__进灯
    private ImageView all_day_alarm_jindi_img;//全天报警模式__报警声
    private ImageView all_day_alarm_quzhudeng_img;//全天报警模式__驱逐灯

    private int mode;//0--照明时间模式，1--夜晚报警插件限制，2--全天报警插件限制

    /**
     * Alarm toggles taken from the last PIR info reply (handler case 0): 1 means on and 0 means
     * off. onClick sends the inverse of these cached values, and they change only when a later
     * info reply is handled.
     */
    private int night_alarm_led;
    private int night_alarm_sound;
    private int night_expul_led;
    private int daytime_alarm_led;
    private int daytime_alarm_sound;
    private int daytime_expul_led;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_dialog_doorbell_work_mode);
        mDevUID = getIntent().getStringExtra("uid");
        // The default of -1 marks a missing extra, so initView can tell "unknown" apart from a
        // real 0 or 1.
        pirValue = getIntent().getIntExtra("pirValue",-1);
        mDeviceInfo = MainCameraFragment.getexistDevice(mDevUID);
        // With no switch state from the caller, the device is asked for its advanced info instead.
        if (pirValue == -1){
            CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
        }
        // initView branches on mDevUID, pirValue and mDeviceInfo and may start requests with them,
        // so all three must be set before this call.
        initView();
    }

    public void initView(){
        ImageView img =findViewById(R.id.back);
        img.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        img.setVisibility(View.VISIBLE);
        TextView title = findViewById(com.libs.R.id.title);
        // The title uses the same UIFuntionUtil flags that choose the layout below, so title and
        // layout always agree.
        if(UIFuntionUtil.useKannSky() || UIFuntionUtil.isWise()){
            title.setText(""+getString(R.string.MyCameraStringMix_GongZuoMoShi));
        }else {
            title.setText(""+getString(R.string.MyCameraStringMix_ZhiNengSheZhi));
        }
        findViewById(R.id.left_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        doorbell_saving_power_rel = findViewById(R.id.doorbell_saving_power_rel);
        doorbell_saving_power_img = findViewById(R.id.doorbell_saving_power_img);
        setting_item_tv = findViewById(R.id.setting_item_tv);
        setting_item_tv2 = findViewById(R.id.setting_item_tv2);
        doorbell_smart_rel = findViewById(R.id.doorbell_smart_rel);
        doorbell_smart_img = findViewById(R.id.doorbell_smart_img);
        pir_change_timedelay_ll =findViewById(R.id.pir_change_timedelay_ll);
        pir_change_timedelay_tv = findViewById(R.id.pir_change_timedelay_tv);
        pir_change_timedelay_tv2 = findViewById(R.id.pir_change_timedelay_tv2);
        // This hidden label holds the PIR delay in plain seconds. Seeding it with "0" gives
        // showPirTimeDelayDialog a number to parse before setPirDelayTime fills in the device
        // value.
        pir_change_timedelay_tv2.setText("0");
        doorbell_saving_power_rel.setOnClickListener(this);
        doorbell_smart_rel.setOnClickListener(this);
        pir_change_timedelay_ll.setOnClickListener(this);

         doorbell_ll =findViewById(R.id.doorbell_ll);
         kannSky_ll =findViewById(R.id.kannsky_ll);
        bell_mode_img =findViewById(R.id.bell_mode_img);
        motion_img =findViewById(R.id.motion_img);
        doorbell_rel =findViewById(R.id.doorbell_rel);
        motion_rel =findViewById(R.id.motion_rel);
        motion_rel.setOnClickListener(this);
        doorbell_rel.setOnClickListener(this);


        kannsky_not_lowpower_ll = findViewById(R.id.kannsky_not_lowpower_ll);
        // Under these UI flags the bell/motion selector is hidden and the alternative layout is
        // shown. Its low-power part exists only after the ViewStub is inflated for devices with
        // the alarm-mode flag.
        if(UIFuntionUtil.useKannSky() || UIFuntionUtil.isWise()){
            doorbell_ll.setVisibility(View.GONE);
            kannSky_ll.setVisibility(View.VISIBLE);
            if(mDeviceInfo!=null){
                if(mDeviceInfo.getFgPirAlarmModeKaansky()){
                    kannsky_not_lowpower_ll.setVisibility(View.GONE);
                    ViewStub viewStub = findViewById(R.id.kannsky_lowerpower_viewstub);
                    // Once inflated, a ViewStub is replaced in the hierarchy, so a later
                    // findViewById for it returns null. The null check keeps a second call from
                    // failing.
                    if(viewStub!=null) {
                        viewStub.inflate();
                    }
                }else {
                    kannsky_not_lowpower_ll.setVisibility(View.VISIBLE);
                }
            }
        }else {
            doorbell_ll.setVisibility(View.VISIBLE);
            kannSky_ll.setVisibility(View.GONE);
        }

        // This block depends only on the device flag. It looks up the controls that come from the
        // inflated stub and wires them.
        if(mDeviceInfo!=null && mDeviceInfo.getFgPirAlarmModeKaansky()){
                LinearLayout kannsky_lowpower_ll= findViewById(R.id.kannsky_lowpower_ll);
                LinearLayout all_day_mode_ll= findViewById(R.id.all_day_mode_ll);
                RelativeLayout night_alarm_mode_rel= findViewById(R.id.night_alarm_mode_rel);
                RelativeLayout all_day_alarm_mode_rel= findViewById(R.id.all_day_alarm_mode_rel);

                pir_sensitive_seekbar = findViewById(R.id.pir_sensitive_seekbar);
                RelativeLayout kansky_lowpower_motion_rel = findViewById(R.id.kannsky_lowpower_motion_rel);
                end_sensitive_tv = findViewById(R.id.end_sensitive_tv);
                start_sensitive_tv = findViewById(R.id.start_sensitive_tv);
                pir_senstive_switch_img = findViewById(R.id.pir_senstive_switch_img);

                // The seekbar range of 0–300 matches the 0–300 bound that myTextWatcher enforces
                // on delay_edit.
                pir_sensitive_seekbar.setMax(300);

                delay_edit =findViewById(R.id.delay_edit);
                linger_edit =findViewById(R.id.linger_edit);
                default_tv = findViewById(R.id.default_tv);

                default_tv.setOnClickListener(this);

                // Low-power devices show the motion seekbar row and the delay and linger rows.
                // Other devices hide all three and have their two alarm-mode rows reordered.
                if(mDeviceInfo.isLowPowerDevice){

                    if(kansky_lowpower_motion_rel !=null){
                        kansky_lowpower_motion_rel.setVisibility(View.VISIBLE);
                    }
                    View linger_rel = findViewById(R.id.linger_rel);
                    View delay_rel = findViewById(R.id.delay_rel);
                    if(delay_rel != null && linger_rel != null){
                        delay_rel.setVisibility(View.VISIBLE);
                        linger_rel.setVisibility(View.VISIBLE);
                    }
                }else {

                    //非低功耗设备：全天报警模式排在夜晚报警模式之前
                    if(kannsky_lowpower_ll !=null && night_alarm_mode_rel != null && all_day_alarm_mode_rel != null ){
                        // Both mode rows are detached and then appended again, all-day first. The
                        // all-day row then appears before the night row, at the end of the
                        // container.
                        kannsky_lowpower_ll.removeView(night_alarm_mode_rel);
                        kannsky_lowpower_ll.removeView(all_day_alarm_mode_rel);

                        // addView throws if the child still has a parent. These checks remove a
                        // row again only if it is still attached after the first removal.
                        if(all_day_alarm_mode_rel.getParent()!=null){
                            kannsky_lowpower_ll.removeView(all_day_alarm_mode_rel);
                        }

                        if(night_alarm_mode_rel.getParent()!=null){
                            kannsky_lowpower_ll.removeView(night_alarm_mode_rel);
                        }

                        kannsky_lowpower_ll.addView(all_day_alarm_mode_rel);
                        kannsky_lowpower_ll.addView(night_alarm_mode_rel);
                    }

                    if(kansky_lowpower_motion_rel !=null){

                        kansky_lowpower_motion_rel.setVisibility(View.GONE);

                    }

                    View linger_rel = findViewById(R.id.linger_rel);
                    View delay_rel = findViewById(R.id.delay_rel);
                    if(delay_rel != null && linger_rel != null){

                        delay_rel.setVisibility(View.GONE);
                        linger_rel.setVisibility(View.GONE);

                    }
                }

               //    00: 0-----300自定义
                 myTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Removing the pending code 12 first is what turns rapid typing into a
                        // single device request.
                        mHandler.removeMessages(12);//设置移动侦测延迟

                        String content = s.toString();
                        if(!StringUtils.isEmpty(content)){
                            // parseInt gets the whole field text. A value outside 0–300 only shows
                            // a toast, and nothing is sent.
                            int i = Integer.parseInt(content);
                            if(i>=0 && i<=300 ){

                                Message message = mHandler.obtainMessage(12);
                                // The message carries the Editable itself rather than a copy.
                                // Handler case 12 therefore reads whatever text the field holds
                                // when the message is delivered.
                                message.obj = s;
                                mHandler.sendMessageDelayed(message ,2000);
                            }else{
                                ToastUtils.show(MyActivityMix_DoorBellWorkModeActivity.this,R.string.MyCameraStringMix_ShuZhiBiXuZai0D300ZJ,0);
                            }
                        }
                    }
                };

                 //     00: 0-----10自定义,
                linger_edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        mHandler.removeMessages(11);//设置移动侦测停留时间

                        String content = s.toString();
                        if(!StringUtils.isEmpty(content)){
                            int i = Integer.parseInt(content);
                            if(i>=0 && i<=10 ){

                                Message message = mHandler.obtainMessage(11);
                                message.obj = s;
                                mHandler.sendMessageDelayed(message ,1000);
                            }else{
                                ToastUtils.show(MyActivityMix_DoorBellWorkModeActivity.this,R.string.MyCameraStringMix_ShuZhiBiXuZai0D10ZJ,0);
                            }
                        }

                    }
                });

                lighting_mode_img =findViewById(R.id.lighting_mode_img);
                night_alarm_mode_img =findViewById(R.id.night_alarm_mode_img);
                night_alarm_jindeng_img=findViewById(R.id.night_alarm_jindeng_img);
                night_alarm_jindi_img=findViewById(R.id.night_alarm_jindi_img);
                night_alarm_quzhudeng_img=findViewById(R.id.night_alarm_quzhudeng_img);
                all_day_alarm_mode_img=findViewById(R.id.all_day_alarm_mode_img);
                all_day_alarm_jindeng_img=findViewById(R.id.all_day_alarm_jindeng_img);
                all_day_alarm_jindi_img=findViewById(R.id.all_day_alarm_jindi_img);
                all_day_alarm_quzhudeng_img=findViewById(R.id.all_day_alarm_quzhudeng_img);

                // For non-low-power devices whose sAppVer is not exactly the literal below
                // (ignoring case), the all-day row is relabelled with the full-colour strings and
                // all_day_mode_ll is hidden.
                if(mDeviceInfo!=null && !mDeviceInfo.isLowPowerDevice && !mDeviceInfo.sAppVer.equalsIgnoreCase("16.2.0.64")){
                    TextView all_day_alarm_tv1 = findViewById(R.id.all_day_alarm_tv1);
                    TextView all_day_bottom_tv = findViewById(R.id.all_day_bottom_tv);
                    if(all_day_alarm_tv1!=null){
                        all_day_alarm_tv1.setText(R.string.MyCameraStringMix_QuanCaiMoShi);//全彩模式
                    }
                    if(all_day_bottom_tv!=null){
                        all_day_bottom_tv.setText(R.string.MyCameraStringMix_YeLiKaiQiBaiGuangDQCMS);
                    }

                    if(all_day_mode_ll!=null){
                        all_day_mode_ll.setVisibility(View.GONE);
                    }
                }


                lighting_mode_img.setOnClickListener(this);
                night_alarm_mode_img.setOnClickListener(this);
                night_alarm_jindeng_img.setOnClickListener(this);
                night_alarm_jindi_img.setOnClickListener(this);
                night_alarm_quzhudeng_img.setOnClickListener(this);
                all_day_alarm_mode_img.setOnClickListener(this);
                all_day_alarm_jindeng_img.setOnClickListener(this);
                all_day_alarm_jindi_img.setOnClickListener(this);
                all_day_alarm_quzhudeng_img.setOnClickListener(this);

                pir_senstive_switch_img.setOnClickListener(this);
                // With the switch off, the switch image and all three mode choices are shown as
                // unselected. PIR info is still fetched, so the alarm toggles get their device
                // values.
                if(pirValue == 0 ){
                    pir_senstive_switch_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);

                    lighting_mode_img.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
                    all_day_alarm_mode_img.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
                    night_alarm_mode_img.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);



                    CPPPPIPCChannelManagement.getInstance().getPirInfomation(mDevUID);

                } else if(pirValue == 1 ){
                    CPPPPIPCChannelManagement.getInstance().getPirInfomation(mDevUID);


                    pir_senstive_switch_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                }
                pir_sensitive_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // While the thumb is dragged only the label changes, for example "120S".
                        // Nothing is sent until the thumb is released.
                        start_sensitive_tv.setText(i+"S");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // On release the value is stored in mPirDelayLever before it is sent, so a
                        // -999 success reply can show it again. Example: release at 45 sends
                        // setPIRSensitiveLever(UID, pirsetting, 0, 45).
                        mDeviceInfo.mPirDelayLever = seekBar.getProgress();
                        CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID, mDeviceInfo.pirsetting, 0, (short) (seekBar.getProgress()));
                    }
                });

        } else {
            // For devices without the alarm-mode flag, pirValue 0 highlights the saving-power/bell
            // choice and 1 highlights the smart/motion choice. A value of -1 leaves the layout
            // defaults.
            if (pirValue == 0) {
                doorbell_saving_power_img.setVisibility(View.VISIBLE);
                doorbell_smart_img.setVisibility(View.GONE);

                bell_mode_img.setVisibility(View.VISIBLE);
                bell_mode_img.setBackgroundResource(R.drawable.image_findmycamera_guide_btn_choose);
                motion_img.setBackgroundResource(R.drawable.image_findmycamera_guide_btn_choose_un);

                setting_item_tv.setTextColor(getResources().getColor(R.color.blue_light));
                setting_item_tv2.setTextColor(getResources().getColor(R.color.music_color));
            } else if (pirValue == 1) {
                doorbell_saving_power_img.setVisibility(View.GONE);
                doorbell_smart_img.setVisibility(View.VISIBLE);

                bell_mode_img.setBackgroundResource(R.drawable.image_findmycamera_guide_btn_choose_un);
                motion_img.setBackgroundResource(R.drawable.image_findmycamera_guide_btn_choose);
                motion_img.setVisibility(View.VISIBLE);
                setting_item_tv.setTextColor(getResources().getColor(R.color.music_color));
                setting_item_tv2.setTextColor(getResources().getColor(R.color.blue_light));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are registered on every resume because onPause clears the bridge callback.
        // They are set before the requests below so the replies have a receiver.
        setLowPowerCallback();
        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);

        setPirSensitivetyLevelCallback();
        if(mDeviceInfo!=null){
            // These reads come back through the bridge callback (delay values) and the
            // sensitivity-level callback (linger value) and fill in the controls.
            CPPPPIPCChannelManagement.getInstance().getPIRSensitiveLever(mDeviceInfo.UID);
            CPPPPIPCChannelManagement.getInstance().getPirSensitive(mDeviceInfo.UID);
        }
        // One of two sleep-time values is sent on each resume, picked by the
        // showKaanskySettingNoSleep flag.
        if(UIFuntionUtil.showKaanskySettingNoSleep()){
            CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID,86400);
        }else {
            CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID,200);
        }
    }
    /**
     * Registers a listener for sensitivity-level replies. A successful read is posted as code 13,
     * whose level ends up in linger_edit. Failed reads and replies to set requests are ignored.
     */
    public void setPirSensitivetyLevelCallback(){
        PirSensitivetyLevelCallback.getInstance().setCallback(new PirSensitivetyLevelInterface() {
            @Override
            public void getPirSensitivetyLevelCallback(boolean b, int level) {
                if(b){
                    Message message = mHandler.obtainMessage(13);
                    message.obj = level;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void setPirSensitivetyCallback(boolean b) {

            }
        });
    }
    /**
     * Maps PIR info replies onto handler codes: 0 carries the JSON on a successful read, 1 is a
     * failed read, 3 is a successful set, and 2 is a failed set.
     */
    public void setLowPowerCallback(){
        KannSkyDoorBellWorkModeCallback.getInstance().setCallback(new KannskyDoorbellLowPowerWorkModeInterface() {
            @Override
            public void getPirInfomation(boolean b, JSONObject jsonObject) {
                if(b){
                    Message message = mHandler.obtainMessage(0);
                    message.obj = jsonObject;
                    mHandler.sendMessage(message);
                }else {
                    mHandler.sendEmptyMessage(1);//获取信息失败
                }
            }

            @Override
            public void setPirInfomation(boolean b) {
                if(b){
                    mHandler.sendEmptyMessage(3);//修改成功
                }else {
                    mHandler.sendEmptyMessage(2);//设置信息失败
                }
            }
        });
    }
    /**
     * Created on the thread that builds the activity, so every case here runs there and may touch
     * views. Codes 0–3 come from the PIR info listener, 11 and 12 from the text watchers, 13 from
     * the level listener, and 1234 from showDialog.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    try {
                        // getInt throws JSONException when a key is missing. Any fields assigned
                        // before the missing key keep their new values, while the images below are
                        // left unchanged.
                        mode = jsonObject.getInt("mode");//模式

                        night_alarm_led = jsonObject.getInt("night_alarm_led");
                        night_alarm_sound = jsonObject.getInt("night_alarm_sound");
                        night_expul_led = jsonObject.getInt("night_expul_led");
                        daytime_alarm_led = jsonObject.getInt("daytime_alarm_led");
                        daytime_alarm_sound = jsonObject.getInt("daytime_alarm_sound");
                        daytime_expul_led = jsonObject.getInt("daytime_expul_led");

                        // Each case selects one mode radio and then refreshes all six toggles. A
                        // mode value outside 0–2 updates the cached fields but no images.
                        switch (mode){
                            case 0:
                                lighting_mode_img.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
                                all_day_alarm_mode_img.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
                                night_alarm_mode_img.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);

                                setNightAlarmImage(night_alarm_led,night_alarm_sound, night_expul_led);
                                setAllDayAlarmImage(daytime_alarm_led,daytime_alarm_sound, daytime_expul_led);
                                break;
                            case 1:
                                lighting_mode_img.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
                                all_day_alarm_mode_img.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
                                night_alarm_mode_img.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);

                                setNightAlarmImage(night_alarm_led,night_alarm_sound, night_expul_led);
                                setAllDayAlarmImage(daytime_alarm_led,daytime_alarm_sound, daytime_expul_led);
                                break;
                            case 2:

                                lighting_mode_img.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
                                all_day_alarm_mode_img.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
                                night_alarm_mode_img.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);

                                setNightAlarmImage(night_alarm_led,night_alarm_sound, night_expul_led);
                                setAllDayAlarmImage(daytime_alarm_led,daytime_alarm_sound, daytime_expul_led);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 1:
                    // 获取信息失败
                    ToastUtils.show(MyActivityMix_DoorBellWorkModeActivity.this,R.string.MyCameraStringMix_HuoQuXinXiShiBai,0);
                    break;
                case 2:
                    // 设置信息失败
                    ToastUtils.show(MyActivityMix_DoorBellWorkModeActivity.this,R.string.MyCameraStringMix_SheZhiXinXiShiBai,0);
                    break;
                case 3:
                    // 设置信息成功
                    ToastUtils.show(MyActivityMix_DoorBellWorkModeActivity.this,R.string.MyCameraStringMix_XiuGaiChengGong,0);
                    // After a successful set, PIR info is read again. This re-read is the only way
                    // mode and the alarm flags are updated after a change.
                    CPPPPIPCChannelManagement.getInstance().getPirInfomation(mDevUID);
                    break;
                case 11:
                    // msg.obj is the linger field's Editable, so this parses the field's current
                    // text.
                    int i = Integer.parseInt(msg.obj.toString());
                    CPPPPIPCChannelManagement.getInstance().setPirSensitive(mDeviceInfo.UID,i);
                    break;
                case 12:
                    int j = Integer.parseInt(msg.obj.toString());
                    // Stored before sending, so the -999 reply in CallBack_SetPIRParamCallback
                    // repaints this value.
                    mDeviceInfo.mPirDelayLever = j;
                    CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID, mDeviceInfo.pirsetting, 0, (short) j);
                    break;
                case 13:
                    // The level was boxed into an Integer when it was posted, and it is unboxed
                    // here.
                    int lever = (int) msg.obj;
                    if(linger_edit != null){
                        linger_edit.setText(""+lever);
                    }
                    break;
                case 1234:
                    // Drops any other pending 1234 so the loading dialog is closed once per burst.
                    // Example: taps at 0 s and 2 s queue timers for 3 s and 5 s; the first closes
                    // the dialog and removes the second.
                    removeMessages(1234);
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    break;
            }
        }
    };
    /**
     * Maps each cached flag onto its switch image: 1 shows on and 0 shows off. Any other value
     * leaves that image as it is.
     */
    public void setNightAlarmImage( int night_alarm_led, int night_alarm_sound, int night_expul_led){

        if(night_alarm_led == 1){
            night_alarm_jindeng_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        }else if(night_alarm_led == 0){
            night_alarm_jindeng_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }
         if(night_alarm_sound == 1){
            night_alarm_jindi_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        }else if(night_alarm_sound == 0){
            night_alarm_jindi_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }
         if(night_expul_led == 1){
            night_alarm_quzhudeng_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        }else if(night_expul_led == 0){
            night_alarm_quzhudeng_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }

    }
    /**
     * Same 1/0 mapping as setNightAlarmImage, applied to the all-day toggles.
     */
    public void setAllDayAlarmImage( int daytime_alarm_led, int daytime_alarm_sound, int daytime_expul_led){

        if(daytime_alarm_led == 1){
            all_day_alarm_jindeng_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        }else if(daytime_alarm_led == 0){
            all_day_alarm_jindeng_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }
         if(daytime_alarm_sound == 1){
            all_day_alarm_jindi_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        }else if(daytime_alarm_sound == 0){
            all_day_alarm_jindi_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }
         if(daytime_expul_led == 1){
            all_day_alarm_quzhudeng_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        }else if(daytime_expul_led == 0){
            all_day_alarm_quzhudeng_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Clears the bridge callback while paused so PIR replies are not handled off-screen.
        // onResume registers it again.
        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
    }
    /**
     * Night toggles can change only while the cached mode is 1; otherwise a toast asks for night
     * mode and nothing is sent. The image shows the new state before the device confirms it, and
     * the cached flag follows only after the re-read that a success triggers.
     */
    public void setNightAlarmBaoJing(String type , int state ,ImageView imageView){
        if(mode !=1){
            ToastUtils.show(this,R.string.MyCameraStringMix_QingXianKaiQiYeWanJBMO,0);
            return;
        }
        if(state == 0){
            imageView.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }else {
            imageView.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        }

        CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID,type,state,-1);
    }
    /**
     * All-day toggles are gated on cached mode 2 and otherwise work exactly like
     * setNightAlarmBaoJing.
     */
    public void setAllDayAlarmBaoJing(String type , int state , ImageView imageView){
        if(mode !=2){
            ToastUtils.show(this,R.string.MyCameraStringMix_QingKaiQiQuanTianJingBMS,0);
            return;
        }
        if(state == 0){
            imageView.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }else {
            imageView.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        }

        CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID,type,state,-1);
    }
    /**
     * Selects one radio and clears the other two at once, then sends the "mode" key. The mode
     * field itself is not changed here, so the toggle gates keep using the previous mode until the
     * re-read after a success arrives.
     */
    public void openMode(int myMode, ImageView open_imageView , ImageView close_imageView ,ImageView close_imageView2 ){

        open_imageView.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
        close_imageView.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
        close_imageView2.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);

        CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID,"mode",myMode,-1);

    }
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // Writes the defaults into both fields and sends them directly. Setting linger_edit's
            // text also fires its watcher, which queues code 11 and sends 2 again one second
            // later.
            case R.id.default_tv:



                linger_edit.setText("2");//移动侦测停留时间2秒
                delay_edit.setText("30");//移动侦测延迟时间30秒
                CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID, mDeviceInfo.pirsetting, 0, (short) 30);

                CPPPPIPCChannelManagement.getInstance().setPirSensitive(mDeviceInfo.UID,2);
                break;
            case R.id.night_alarm_mode_img://设置夜晚报警插件限制
                openMode(1,night_alarm_mode_img, lighting_mode_img  , all_day_alarm_mode_img );
                break;
            case R.id.night_alarm_jindeng_img://设置夜晚报警插件限制的 进灯
                // Sends the inverse of the cached flag. Example: a cached night_alarm_led of 0
                // sends 1, and any other value sends 0.
                setNightAlarmBaoJing("night_alarm_led",night_alarm_led == 0? 1:0,night_alarm_jindeng_img );
                break;
            case R.id.night_alarm_jindi_img://设置夜晚报警插件限制的 报警声
                setNightAlarmBaoJing("night_alarm_sound",night_alarm_sound == 0? 1:0,night_alarm_jindi_img );
                break;
            case R.id.night_alarm_quzhudeng_img://设置夜晚报警插件限制的 驱逐灯
                setNightAlarmBaoJing("night_expul_led",night_expul_led == 0? 1:0,night_alarm_quzhudeng_img );
                break;

            case R.id.all_day_alarm_mode_img://设置全天报警插件限制
                openMode(2,all_day_alarm_mode_img, lighting_mode_img  , night_alarm_mode_img );
                break;
            case R.id.all_day_alarm_jindeng_img://设置全天报警插件限制的 进灯
                setAllDayAlarmBaoJing("daytime_alarm_led",daytime_alarm_led == 0? 1:0,all_day_alarm_jindeng_img );
                break;
            case R.id.all_day_alarm_jindi_img://设置全天报警插件限制的 报警声
                setAllDayAlarmBaoJing("daytime_alarm_sound",daytime_alarm_sound == 0? 1:0,all_day_alarm_jindi_img );
                break;
            case R.id.all_day_alarm_quzhudeng_img://设置全天报警插件限制的 驱逐灯
                setAllDayAlarmBaoJing("daytime_expul_led",daytime_expul_led == 0? 1:0,all_day_alarm_quzhudeng_img );
                break;

            case R.id.lighting_mode_img:// 设置照明时间模式
                openMode(0,lighting_mode_img, night_alarm_mode_img  , all_day_alarm_mode_img );

                break;
            // The switch reply decides the final state. Turning it on waits for that reply to
            // change the image, while turning it off shows off right away. pirValue itself changes
            // only in the reply handler.
            case R.id.pir_senstive_switch_img:
                if(pirValue == 0 ){
                    CPPPPIPCChannelManagement.getInstance().SetPIRParam(mDevUID, 1);

                } else if(pirValue == 1 ){
                    CPPPPIPCChannelManagement.getInstance().SetPIRParam(mDevUID, 0);
                    pir_senstive_switch_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                }

                showDialog();
                break;

            // Four rows map onto two commands: the saving-power and bell rows send 0, and the
            // smart and motion rows send 1. Each also repaints the selector locally and shows the
            // three-second loading dialog.
            case R.id.doorbell_saving_power_rel:
                CPPPPIPCChannelManagement.getInstance().SetPIRParam(mDevUID, 0);

                doorbell_saving_power_img.setVisibility(View.VISIBLE);
                doorbell_smart_img.setVisibility(View.GONE);

                bell_mode_img.setVisibility(View.VISIBLE);
                bell_mode_img.setBackgroundResource(R.drawable.image_findmycamera_guide_btn_choose);
                motion_img.setBackgroundResource(R.drawable.image_findmycamera_guide_btn_choose_un);

                setting_item_tv.setTextColor(getResources().getColor(R.color.blue_light));
                setting_item_tv2.setTextColor(getResources().getColor(R.color.music_color));
                showDialog();
                break;
            case R.id.doorbell_smart_rel:
                CPPPPIPCChannelManagement.getInstance().SetPIRParam(mDevUID, 1);


                doorbell_saving_power_img.setVisibility(View.GONE);
                doorbell_smart_img.setVisibility(View.VISIBLE);

                bell_mode_img.setBackgroundResource(R.drawable.image_findmycamera_guide_btn_choose_un);
                motion_img.setBackgroundResource(R.drawable.image_findmycamera_guide_btn_choose);

                motion_img.setVisibility(View.VISIBLE);
                setting_item_tv.setTextColor(getResources().getColor(R.color.music_color));
                setting_item_tv2.setTextColor(getResources().getColor(R.color.blue_light));

                showDialog();
                break;
            case R.id.doorbell_rel:
                CPPPPIPCChannelManagement.getInstance().SetPIRParam(mDevUID, 0);

                doorbell_saving_power_img.setVisibility(View.VISIBLE);
                doorbell_smart_img.setVisibility(View.GONE);

                bell_mode_img.setVisibility(View.VISIBLE);
                bell_mode_img.setBackgroundResource(R.drawable.image_findmycamera_guide_btn_choose);
                motion_img.setBackgroundResource(R.drawable.image_findmycamera_guide_btn_choose_un);

                setting_item_tv.setTextColor(getResources().getColor(R.color.blue_light));
                setting_item_tv2.setTextColor(getResources().getColor(R.color.music_color));
                showDialog();
                break;
            case R.id.motion_rel:
                CPPPPIPCChannelManagement.getInstance().SetPIRParam(mDevUID, 1);

                doorbell_saving_power_img.setVisibility(View.GONE);
                doorbell_smart_img.setVisibility(View.VISIBLE);

                bell_mode_img.setBackgroundResource(R.drawable.image_findmycamera_guide_btn_choose_un);
                motion_img.setBackgroundResource(R.drawable.image_findmycamera_guide_btn_choose);

                motion_img.setVisibility(View.VISIBLE);
                setting_item_tv.setTextColor(getResources().getColor(R.color.music_color));
                setting_item_tv2.setTextColor(getResources().getColor(R.color.blue_light));

                showDialog();
                break;
            // Opens the preset delay picker. The chosen preset is sent from inside that dialog.
            case R.id.pir_change_timedelay_ll:
                showPirTimeDelayDialog();
                break;
        }
    }

    /**
     * Shows the loading dialog with outside taps disabled and closes it after 3000 ms through code
     * 1234, whether or not a reply has arrived.
     */
    private void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setContent(getString(R.string.MyCameraStringMix_MingLingZhiXingZhong));
        mLoadingDialog.show();
        mLoadingDialog.showBackRel(false);//禁止点击空白处取消加载框

        mHandler.sendEmptyMessageDelayed(1234,3000);
    }

    /**
     * Builds a five-option picker whose presets are 30, 60, 300, 600 and 900 seconds. Tapping one
     * stores the value in mPirDelayLever, sends it and closes the dialog.
     */
    public  void showPirTimeDelayDialog() {
        AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(view);

        TextView setting_title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) view.findViewById(R.id.options03_tv);
        TextView options04_tv = (TextView) view.findViewById(R.id.options04_tv);
        TextView options05_tv = (TextView) view.findViewById(R.id.options05_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_HongWaiBaoJingShiYan));//红外报警时延

        options01_tv.setText(getString(R.string.MyCameraStringMix_s30));//30 秒
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_min1));//1 分钟
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_min5));//5 分钟
        options03_tv.setVisibility(View.VISIBLE);
        options04_tv.setText(getString(R.string.MyCameraStringMix_min10));//10 分钟
        options04_tv.setVisibility(View.VISIBLE);
        options05_tv.setText(getString(R.string.MyCameraStringMix_min15));//15 分钟
        options05_tv.setVisibility(View.VISIBLE);

        // Reads the current delay from the hidden label to highlight the matching option. Example:
        // "300" highlights the third option, while the seed "0" or any other value highlights
        // none.
        int pirSeconds = Integer.parseInt(pir_change_timedelay_tv2.getText().toString().trim());
        switch (pirSeconds){
            case 30://30 秒
                options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 60://1 分钟
                options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 300://5 分钟
                options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 600://10 分钟
                options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 900://15 分钟
                options05_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
        }


        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before sending, like the other delay setters, so the -999 success reply
                // can repaint the labels and seekbar.
                mDeviceInfo.mPirDelayLever = 30;
                CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID, mDeviceInfo.pirsetting, 0, (short) 30);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceInfo.mPirDelayLever = 60;
                CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID, mDeviceInfo.pirsetting, 0, (short) 60);
                mAlertDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceInfo.mPirDelayLever = 300;
                CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID, mDeviceInfo.pirsetting, 0, (short) 300);
                mAlertDialog.dismiss();
            }
        });
        options04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceInfo.mPirDelayLever = 600;
                CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID, mDeviceInfo.pirsetting, 0, (short) 600);
                mAlertDialog.dismiss();
            }
        });
        options05_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceInfo.mPirDelayLever = 900;
                CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID, mDeviceInfo.pirsetting, 0, (short) 900);
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
    }

    //红外变化时延
    public void setPirDelayTime(int delayTime) {
        switch (delayTime) {
            case 30:
                pir_change_timedelay_tv.setText(R.string.MyCameraStringMix_s30);//30 秒
                pir_change_timedelay_tv2.setText("30");
                break;
            case 60:
                pir_change_timedelay_tv.setText(R.string.MyCameraStringMix_min1);//1 分钟
                pir_change_timedelay_tv2.setText("60");
                break;
            case 300:
                pir_change_timedelay_tv.setText(R.string.MyCameraStringMix_min5);//5 分钟
                pir_change_timedelay_tv2.setText("300");
                break;
            case 600:
                pir_change_timedelay_tv.setText(R.string.MyCameraStringMix_min10);//10 分钟
                pir_change_timedelay_tv2.setText("600");
                break;
            case 900:
                pir_change_timedelay_tv.setText(R.string.MyCameraStringMix_min15);//15 分钟
                pir_change_timedelay_tv2.setText("900");
                break;
        }
    }

    /**
     * Handles PIR replies only when this screen is running and the uid matches. i1 selects the
     * meaning of i: for i1 from 0 to 255, i is a delay value; for -999, i is the result of a delay
     * set (0 means success); for any other i1, i is the result of a switch change.
     */
    @Override
    public void CallBack_SetPIRParamCallback(String s, int i, int i1) {
//s是传进来的 UID
//i1 >= 0 && i1 <= 255 时 i 是延迟时长；i1 == -999 时 i 是设置延迟的结果；其余情况 i 是设置PIR开关的结果（OK=0）

        if(MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && s.equalsIgnoreCase(mDevUID)){//当前界面正在运行且是本设备

            // The reply can arrive on another thread, so view updates are posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //           00: 0-----300自定义
                    if(i1 >= 0 && i1 <= 255){//说明是延迟时间回调回来的


                        // delay_edit exists only when the alarm-mode block found it. The watcher
                        // is detached while the device value is written, so showing the value does
                        // not queue code 12 and send it back. Example: i = 45 shows "45" and sends
                        // nothing.
                        if(delay_edit!=null){

                            // Values from 301 up are not written into delay_edit, which keeps the
                            // field within the range its watcher accepts.
                            if(i<301){//设置移动侦测延迟时间
                                delay_edit.removeTextChangedListener(myTextWatcher);
                                delay_edit.setText(""+i);
                                delay_edit.addTextChangedListener(myTextWatcher);
                            }
                        }else {
                            // Without delay_edit, the value goes to the seekbar and the preset
                            // labels. Example: i = 60 sets the seekbar to 60, shows "60S", and
                            // sets the labels to one minute and "60".
                            if(pir_sensitive_seekbar!=null){
                                pir_sensitive_seekbar.setProgress(i);//设置移动侦测时间
                                start_sensitive_tv.setText(i+"S");
                            }
                            setPirDelayTime(i);
                        }

                    }else if(i1 ==-999){
                        // On success, the delay stored in mPirDelayLever by the last setter is
                        // shown again, because the reply carries only a result code.
                        if(i==0){
                            if(pir_sensitive_seekbar!=null){
                                pir_sensitive_seekbar.setProgress(mDeviceInfo.mPirDelayLever);//设置移动侦测时间
                                start_sensitive_tv.setText(mDeviceInfo.mPirDelayLever+"S");
                            }

                            setPirDelayTime(mDeviceInfo.mPirDelayLever);

                            showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                        }else {

                            showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                        }
                    }
                    else{//PIR开关
                        // Reached for every other i1, which includes negative values other than
                        // -999 and values above 255. Only devices with the alarm-mode flag flip
                        // pirValue here. Example: with pirValue 0 and i = 0, pirValue becomes 1,
                        // the switch shows on, and PIR info is read again.
                        if(i==0){//修改pir_value成功

                            if(mDeviceInfo.getFgPirAlarmModeKaansky()){
                                if(pirValue == 0 ){

                                    pirValue = 1;
                                    pir_senstive_switch_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                                    CPPPPIPCChannelManagement.getInstance().getPirInfomation(mDevUID);

                                } else if(pirValue == 1 ){

                                    pirValue = 0;
                                    pir_senstive_switch_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);

                                    CPPPPIPCChannelManagement.getInstance().getPirInfomation(mDevUID);
                                }
                            }

                        } else{
                            showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                        }
                    }
                }
            });
        }

    }
    /**
     * Clears the work-mode listener and every pending handler message, so queued codes 11, 12 and
     * 1234 cannot run after destruction.
     */
    @Override
    protected void onDestroy() {//记得移除回调接口
        super.onDestroy();
        KannSkyDoorBellWorkModeCallback.getInstance().setCallback(null);
        mHandler.removeCallbacksAndMessages(null);
    }
    /**
     * This and the following bridge callbacks are required by the interface and do nothing on this
     * screen.
     */
    @Override
    public void CallBack_SetTimeZoneParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String s, int i, int i1) {

    }

    @Override
    public void getNvrDeviceInfoCallback(String s, String s1, String s2, String s3, String s4, String s5, String s6, byte[] bytes) {

    }

    @Override
    public void callBackGetNvrDiskInfo(List<NvrDiskInfo> list) {

    }

    @Override
    public void callBackIpcAllConfiguration(boolean b) {

    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetIRParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetIRLedParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetNewPasswordParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetOSDItemParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetSpeakParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetMICParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetWifiParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetFormatSDParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetVideoModeParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_CameraCapabilityInfo(String s, String s1, String s2, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13, int i14, int i15, int i16, int i17, int i18, int i19, int i20, int i21, int i22, int i23, int i24, int i25, int i26) {

    }

    @Override
    public void CallBack_GetRecordTimeWeekResult(String s, byte[] bytes, int i) {

    }

    @Override
    public void CallBack_Get_Updatefileinfo(String s, UpdateType updateType) {

    }

    /**
     * Advanced-info replies are not handled by this override, so nothing here sets pirValue from
     * them.
     */
    @Override
    public void CallBackCameraAdvanceInfo(String s, String s1, String s2, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13, int i14, int i15, int i16, int i17, int i18, int i19, int i20, int i21, int i22, int i23, int i24, int i25, byte[] bytes, String s3, String s4, String s5, String s6, String s7, int i26) {

    }

    @Override
    public void CallBack_ProcessEventSensorReport(String s, byte[] bytes, int i, int i1, int i2, int i3, int i4, int i5, int i6) {

    }

    @Override
    public void CallBack_SetSensorAddPreset(boolean b) {

    }

    @Override
    public void CallBack_DelSensorToPreset(boolean b) {

    }

    @Override
    public void getWifiState(String s, int i, int i1) {

    }

    @Override
    public void CallBackGetWIFIList(String s, byte[] bytes, int i) {

    }

    @Override
    public void callBack_PushEventData(String s, byte[] bytes, int i, int i1, int i2,int i3,int i4,int i5 ,int i6, int i7) {

    }

    @Override
    public void callBack433Data(String s, byte[] bytes, int i, int i1, int i2, int i3, int i4, int i5, int i6) {

    }
}
