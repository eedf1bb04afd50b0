/*
 * Screen for a device's temperature-measurement settings: alarm threshold, start-check minimum,
 * sensitivity, prompt volume, body width level, four action switches and a daily measuring window.
 * The device is found from the "uid" intent extra, and settings are sent through the
 * CPPPPIPCChannelManagement singleton, usually followed by a get call so the device reports its
 * state back. Replies arrive on singleton callbacks registered in onResume; these copy values into
 * the shared DeviceInfo and then update views on the UI thread. Typed temperatures are checked,
 * posted to MyHandler with a 20 ms delay, and sent there as hundredths of a degree Celsius,
 * converted from Fahrenheit when the device unit is not Celsius.
 */
package com.sylato;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.push.TempertureStateCallback_Manager;
import com.baidu.push.TempertureStatecallbackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.KannSkyDoorBellWorkModeCallback;
import com.sylato.manager.Push_ErrorMessageCallback_Manager;
import com.sylato.manager.SettingInfomationCallback;
import com.sylato.manager.TemperatureCompensationCallback;
import com.sylato.manager.callbackif.Push_ErrorMessageInterface;
import com.sylato.manager.callbackif.SettingInfomationInterface;
import com.sylato.manager.callbackif.TemperatureCompensationInterface;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.DatePiView;
import com.sylato.widget.LoadingDialog;
import com.wise.telravio7.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so most controls share the one onClick switch; the back row, the two
 * OK buttons and the seek bars have their own listeners.
 */
public class MyActivityMix_TempertureWorkModeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Switch image for the alarm output; onClick flips tp_alarm_output_enable, and setAllImage
     * redraws it from its first argument.
     */
    private ImageView temprature_tv_switch_img;
    /**
     * Switch image for mdt_measure_enable, redrawn from the settings reply in
     * setSettingInfomationCallback.
     */
    private ImageView measure_switch_img;
    /**
     * Step buttons: jia and jian move sensitivity within 0..6, the _volume pair steps temp_volume,
     * and the body_ pair steps mdt_width_level within 0..5.
     */
    private TextView jia,jian;
    private TextView jia_volume,jian_volume;
    private TextView body_jia,body_jian;
    private ImageView temperatureaction_voice_img;
    private ImageView temperatureaction_feveralarm_img;
    private ImageView temperatureaction_light_img;
    /**
     * Shown together with body_ll only when the device reports cfg_tp_set_mdt_width equal to 1.
     */
    RelativeLayout measure_rel;


    private ImageView volume_img;

    private TextView temprature_until_tv;
    LinearLayout body_ll;

    private TextView temperture_startcheck_tv;

    /**
     * Label showing the window as "HH:mm-HH:mm"; clicking it opens the picker dialog once the
     * window is known.
     */
    private TextView measure_time_tv;
    private TextView measure_time_reset_tv;

    /**
     * Reset control for the action switches and the prompt volume.
     */
    private TextView default_temperature_action_reset_tv;

    /**
     * default_tv restores the alarm threshold and action defaults; startcheck_default_tv restores
     * the start-check minimum, sensitivity and body width.
     */
    private TextView default_tv;
    private TextView startcheck_default_tv;

    /**
     * Alarm threshold entry, in the device's display unit; judgeTemperatureString checks it before
     * anything is sent.
     */
    private EditText temprature_edit;
    /**
     * Start-check minimum entry, checked by judgeTemperatureAccuracyString.
     */
    private EditText startcheck_temperture_edit;
    /**
     * Watchers that recheck on each edit; the reply callbacks detach them before writing device
     * values into the fields, so text set by code is not sent back.
     */
    private TextWatcher myTextWatcher;
    private TextWatcher accurateyWatcher;

    /**
     * Shared device state looked up by UID; callbacks and click handlers read and overwrite its
     * fields, and most click cases dereference it.
     */
    private DeviceInfo mDeviceInfo;

    private int val_enable_play_temperature_sound;
    private int val_enable_play_alarm;
    private int val_enable_alarm_led;
    private int val_alarm_output_enable;
    private int val_enable_uint;

    /**
     * Hidden in initView and made visible only when the start-check/sensitivity reply arrives.
     */
    RelativeLayout kannsky_accuracy_rel;//灵敏度
    SeekBar accuratey_bar;
    SeekBar body_bar;

    SeekBar volume_bar;//音量

    /**
     * Handler for delayed work: messages 12 and 65299 carry typed temperatures to be sent, and
     * 1234 closes the loading dialog.
     */
    private final MyHandler mHandler = new MyHandler(this);

    private LoadingDialog mLoadingDialog;
    /**
     * Hour and minute parts split from startTime and endTime while the time dialog is open.
     */
    private String mEndDialogHour;
    private String mEndDialogMin;
    private String mStartDialogHour;
    private String mStartDialogMin;
    /**
     * The measuring window as "HH:mm" strings; the time pickers rebuild them and recompute seconds
     * of day from them on every selection.
     */
    private String startTime;
    private String endTime;
    /**
     * Device UID from the intent; some calls use it directly, while others use mDeviceInfo.UID.
     */
    private String mDevUID;


    /**
     * Picker data, "00".."23" for hours and "00".."59" for minutes, filled once in onCreate.
     */
    private List<String> dataHours = new ArrayList<>();//小时的数据
    private List<String> dataMin = new ArrayList<>();//分钟的数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mylayout_m20210508_kannsky_temperture_work_mode);
        // If no known device matches, mDeviceInfo is null and initView wires only the back row and
        // the two OK buttons.
        mDevUID = getIntent().getStringExtra("uid");
        mDeviceInfo =  MainCameraFragment.getexistDevice(mDevUID);
        // Asks for the current temperature settings early; replies are handled by the callback
        // that onResume registers.
        CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDevUID);

        //时间的数据
        for (int hour = 0; hour < 60; hour++) {
            if (hour < 24) {
                dataHours.add((hour < 10 ? "0" : "") + hour);
            }
            dataMin.add((hour < 10 ? "0" : "") + hour);
        }

        initView();
    }

    public void initView() {
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);

        TextView title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(""+getString(R.string.MyCameraStringMix_CaoZuoSheZhi));

         volume_img=(ImageView) findViewById(R.id.volume_img);


        // The back row closes the screen without sending anything.
        findViewById(R.id.left_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MyActivityMix_TempertureWorkModeActivity.this.finish();
            }
        });


        // temprature_edit is assigned only when the device exists, so this null check also covers
        // the case of no device.
        findViewById(R.id.temprature_edit_ok_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (temprature_edit == null) {
                    return;
                }
                String content = temprature_edit.getText().toString();
                judgeTemperatureString(content);

            }
        });

        findViewById(R.id.startcheck_ok_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the threshold OK button: startcheck_temperture_edit exists only
                // when mDeviceInfo was found.
                if (startcheck_temperture_edit == null) {
                    return;
                }

                String content = startcheck_temperture_edit.getText().toString();
                judgeTemperatureAccuracyString(content);

            }
        });

        if(mDeviceInfo!=null)
        {
            startcheck_temperture_edit = (EditText) findViewById(R.id.startcheck_temperture_edit);
            temprature_edit = (EditText) findViewById(R.id.temprature_edit);

            default_tv = (TextView) findViewById(R.id.default_tv);
            default_tv.setOnClickListener(MyActivityMix_TempertureWorkModeActivity.this);
            startcheck_default_tv = (TextView) findViewById(R.id.startcheck_default_tv);
            startcheck_default_tv.setOnClickListener(MyActivityMix_TempertureWorkModeActivity.this);

            measure_time_tv = (TextView) findViewById(R.id.measure_time_tv);
            measure_time_tv.setOnClickListener(MyActivityMix_TempertureWorkModeActivity.this);

            default_temperature_action_reset_tv= (TextView) findViewById(R.id.default_temperature_action_reset_tv);
            default_temperature_action_reset_tv.setOnClickListener(MyActivityMix_TempertureWorkModeActivity.this);
            measure_time_reset_tv= (TextView) findViewById(R.id.measure_time_reset_tv);
            measure_time_reset_tv.setOnClickListener(MyActivityMix_TempertureWorkModeActivity.this);



            // tp_unit_is_temperature equal to 1 means Celsius; any other value shows Fahrenheit,
            // matching the conversion in the judge methods and MyHandler.
            temprature_until_tv = (TextView) findViewById(R.id.temprature_until_tv);
            if(temprature_until_tv!=null)
            {
                if(mDeviceInfo.tp_unit_is_temperature==1)
                {
                    temprature_until_tv.setText(""+"℃");
                }else {
                    temprature_until_tv.setText(""+"°F");
                }
            }

            temperture_startcheck_tv = (TextView) findViewById(R.id.temperture_startcheck_tv);
            if(temperture_startcheck_tv!=null)
            {
                if(mDeviceInfo.tp_unit_is_temperature==1)
                {
                    temperture_startcheck_tv.setText(""+"℃");
                }else {
                    temperture_startcheck_tv.setText(""+"°F");
                }
            }

            temprature_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {
                    // When the editor action id equals this constant, runs the same check as the
                    // OK button; returning false lets the default editor handling continue.
                    if (actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
                        String content = temprature_edit.getText().toString();
                        judgeTemperatureString(content);
                    }
                    return false;
                }
            });

            kannsky_accuracy_rel = (RelativeLayout) findViewById(R.id.kannsky_accuracy_rel);
            // Stays hidden until TP_param_MiniTemp_Sensitivity reports values to show.
            kannsky_accuracy_rel.setVisibility(View.GONE);

            accuratey_bar = (SeekBar) findViewById(R.id.accuratey_bar);
            // Sensitivity range 0..6, the same bounds that jia and jian enforce.
            accuratey_bar.setMax(6);
            accuratey_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar)
                {


                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar)
                {
                    // Sent only when the drag ends, not on every progress step, then
                    // getTemperatureInfo reads the stored value back.
                    int val_sek = seekBar.getProgress();
                    LogHelper.d( " setTempertureSensitivity:   " + seekBar.getProgress());
                    CPPPPIPCChannelManagement.getInstance().setTempertureSensitivity(mDeviceInfo.UID,val_sek);

                    CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDeviceInfo.UID);

                }
            });

            volume_bar=(SeekBar) findViewById(R.id.volume_bar);
            // Volume range 0..255; the change is sent when the drag ends and read back with
            // getTPVol.
            volume_bar.setMax(255);
            volume_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar)
                {


                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar)
                {
                    int val_sek = seekBar.getProgress();
                    LogHelper.d( " setTempertureSensitivity:   " + seekBar.getProgress());
                    CPPPPIPCChannelManagement.getInstance().setTPVol(mDeviceInfo.UID,val_sek);

                    CPPPPIPCChannelManagement.getInstance().getTPVol(mDeviceInfo.UID);

                }
            });

            body_bar =(SeekBar) findViewById(R.id.body_bar);
            // Body width level 0..5, matching the bounds of body_jia and body_jian.
            body_bar.setMax(5);
            body_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar)
                {


                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar)
                {
                    int val_sek = seekBar.getProgress();
                    LogHelper.d( " setBodyWidthLevel:   " + seekBar.getProgress());
                    CPPPPIPCChannelManagement.getInstance().setBodyWidthLevel(mDeviceInfo.UID,val_sek);

                    CPPPPIPCChannelManagement.getInstance().getBodyParmInfo(mDeviceInfo.UID);

                }
            });


            body_jia=(TextView) findViewById(R.id.body_jia);
            body_jia.setOnClickListener(MyActivityMix_TempertureWorkModeActivity.this);
            body_jian=(TextView) findViewById(R.id.body_jian);
            body_jian.setOnClickListener(MyActivityMix_TempertureWorkModeActivity.this);

            jia_volume=(TextView) findViewById(R.id.jia_volume);
            jia_volume.setOnClickListener(MyActivityMix_TempertureWorkModeActivity.this);
            jian_volume=(TextView) findViewById(R.id.jian_volume);
            jian_volume.setOnClickListener(MyActivityMix_TempertureWorkModeActivity.this);


            jia = (TextView) findViewById(R.id.jia);
            jia.setOnClickListener(MyActivityMix_TempertureWorkModeActivity.this);
            jian = (TextView) findViewById(R.id.jian);
            jian.setOnClickListener(MyActivityMix_TempertureWorkModeActivity.this);

            temperatureaction_voice_img = (ImageView) findViewById(R.id.temperatureaction_voice_img);
            temperatureaction_voice_img.setOnClickListener(MyActivityMix_TempertureWorkModeActivity.this);
            temperatureaction_feveralarm_img = (ImageView) findViewById(R.id.temperatureaction_feveralarm_img);
            temperatureaction_feveralarm_img.setOnClickListener(MyActivityMix_TempertureWorkModeActivity.this);
            temperatureaction_light_img = (ImageView) findViewById(R.id.temperatureaction_light_img);
            temperatureaction_light_img.setOnClickListener(MyActivityMix_TempertureWorkModeActivity.this);
            temprature_tv_switch_img = (ImageView) findViewById(R.id.temprature_tv_switch_img);
            temprature_tv_switch_img.setOnClickListener(this);
            measure_switch_img = (ImageView) findViewById(R.id.measure_switch_img);
            measure_switch_img.setOnClickListener(this);

            // Removing pending message 12 first means only the last edit inside the 20 ms delay is
            // sent; typing "37" and then "37.5" quickly sends only 37.5.
            myTextWatcher =  new TextWatcher() {

                @Override
                public void afterTextChanged(Editable editable) {
                    mHandler.removeMessages(12);
                    String content = editable.toString();
                    judgeTemperatureString(content);

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }


            };

            accurateyWatcher=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same debounce for the start-check field, cancelling pending message 65299
                    // before rechecking.
                    mHandler.removeMessages(65299);
                    String content = s.toString();
                    judgeTemperatureAccuracyString(content);
                }
            };

            // Volume controls appear only when fgcfg_bat is 1; otherwise all four are removed from
            // the layout.
            if(mDeviceInfo.fgcfg_bat==1)
            {
                jian_volume.setVisibility(View.VISIBLE);
                jia_volume.setVisibility(View.VISIBLE);
                volume_bar.setVisibility(View.VISIBLE);
                volume_img.setVisibility(View.VISIBLE);
            }
            else
            {
                jian_volume.setVisibility(View.GONE);
                jia_volume.setVisibility(View.GONE);
                volume_bar.setVisibility(View.GONE);
                volume_img.setVisibility(View.GONE);
            }

            body_ll=(LinearLayout) findViewById(R.id.body_ll);
            measure_rel=(RelativeLayout)findViewById(R.id.measure_rel);
            // Body width and measuring-window controls appear only when cfg_tp_set_mdt_width is 1.
            if(mDeviceInfo.cfg_tp_set_mdt_width==1)
            {
                body_ll.setVisibility(View.VISIBLE);
                measure_rel.setVisibility(View.VISIBLE);
            }
            else
            {
                body_ll.setVisibility(View.GONE);
                measure_rel.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Checks a typed threshold and, when it passes, posts message 12 whose handler sends it. Empty
     * text is ignored, and text ending in "." is left alone so a decimal can be finished. The
     * accepted range is 0 to 50 °C inclusive; in Fahrenheit mode the value is converted to Celsius
     * with StringUtils.getTemperatureC and checked against the same range. Out-of-range input is
     * replaced by the device's stored threshold and nothing is sent; text that parseDouble rejects
     * is dropped. Example: "37.5" in Celsius posts "37.5", "55" resets the field.
     */
    private void judgeTemperatureString(String content) {
        if (!StringUtils.isEmpty(content)) {
            try {
                if (content.endsWith(".")) {
                    return;
                }

                double value = Double.parseDouble(content);


                if (mDeviceInfo.tp_unit_is_temperature == 1) {//摄氏度

                    if (value > 50 || value < 0) {
                        temprature_edit.setText(mDeviceInfo.tp_threshold);
                        return;
                    }
                } else {
                    double valueMin = StringUtils.getTemperatureC(value);

                    if (valueMin > 50 || valueMin < 0) {
                        temprature_edit.setText(""+StringUtils.getTemperatureF(mDeviceInfo.tp_threshold ));
                        return;
                    }

                }

                LogHelper.d( "阈值  value：" + value);
                Message msg = mHandler.obtainMessage(12);
                msg.obj = content;
                // The message carries the raw text; MyHandler parses it again and converts it to
                // hundredths.
                mHandler.sendMessageDelayed(msg, 20);
            } catch (Exception e) {

            }

        }
    }

    /**
     * Same checks as judgeTemperatureString for the start-check minimum: 0..50 °C after any
     * conversion, reset to start_check_min_tp when out of range, and message 65299 instead of 12.
     */
    private void judgeTemperatureAccuracyString(String content)
    {
        if (!StringUtils.isEmpty(content)) {
            try {
                if (content.endsWith(".")) {
                    return;
                }

                double value = Double.parseDouble(content);


                if (mDeviceInfo.tp_unit_is_temperature == 1) {//摄氏度

                    if (value > 50 || value < 0) {
                        startcheck_temperture_edit.setText(mDeviceInfo.start_check_min_tp);
                        return;
                    }
                } else {
                    double valueMin = StringUtils.getTemperatureC(value);

                    if (valueMin > 50 || valueMin < 0) {
                        startcheck_temperture_edit.setText(""+StringUtils.getTemperatureF(mDeviceInfo.start_check_min_tp ));
                        return;
                    }

                }

                LogHelper.d( "阈值  value：" + value);
                Message msg = mHandler.obtainMessage(65299);
                msg.obj = content;
                mHandler.sendMessageDelayed(msg, 20);
            } catch (Exception e) {

            }

        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Requests volume and body parameters and registers the callback that applies their reply.
        setSettingInfomationCallback();
        // Compensation result: on success, reread temperature info and show the success toast,
        // otherwise the failure toast; toasts are posted with runOnUiThread because the callback
        // may run on another thread.
        TemperatureCompensationCallback.getInstance().setCallback(new TemperatureCompensationInterface() {
            @Override
            public void isSuccess(boolean success)
            {
                if (success) {
                    CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDevUID);

                    MyActivityMix_TempertureWorkModeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            showToast(""+getString(R.string.MyCameraStringMix_XiuGaiChengGong));
                        }
                    });

                }
                else
                {
                    MyActivityMix_TempertureWorkModeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(""+getString(R.string.MyCameraStringMix_XiuGaiShiBai));
                        }
                    });
                }

            }
        });

        setErrorTipCallback();


        // Which sleep time is sent depends on UIFuntionUtil.showKaanskySettingNoSleep().
        if(UIFuntionUtil.showKaanskySettingNoSleep())
        {
            CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 86400);
        }
        else
        {
            CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 200);
        }
        CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDevUID);
        // Each method of this callback compares did to mDeviceInfo.UID ignoring case and drops
        // replies for other devices, except TP_param_MiniTemp_Sensitivity, which applies any
        // reply.
        TempertureStateCallback_Manager.getInstance().setmCallback(new TempertureStatecallbackInterface() {
            @Override
            public void TP_param_setStatecallback(String did, int result) {
                if (mDeviceInfo != null) {
                    if (mDeviceInfo.UID.equalsIgnoreCase(did)) {
                        // A non-negative result counts as success and triggers a reread, so the
                        // fields show what the device stored.
                        if (result >= 0) {
                            CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDevUID);

                            MyActivityMix_TempertureWorkModeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    showToast(""+getString(R.string.MyCameraStringMix_XiuGaiChengGong));
                                }
                            });

                        }
                        else
                        {
                            MyActivityMix_TempertureWorkModeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    showToast(""+getString(R.string.MyCameraStringMix_XiuGaiShiBai));
                                }
                            });
                        }
                    }
                }

            }

            @Override
            public void TP_param_switchStatecallback(String did, int tp_threshold, int tp_param_one, int tp_param_two,
                                                     int play_temperature_sound, int play_alarm_sound,
                                                     int open_alarm_led, int tp_alarm_output_enable) {
                if (mDeviceInfo != null) {
                    if (mDeviceInfo.UID.equalsIgnoreCase(did)) {


                        // Stored first so later clicks toggle from the values the device reported.
                        mDeviceInfo.setTemperatureParam(tp_threshold,tp_param_one,tp_param_two,
                                tp_alarm_output_enable,open_alarm_led,play_temperature_sound,
                                play_alarm_sound);


                        MyActivityMix_TempertureWorkModeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Detached before setText so the value written by code does not
                                // pass through the watcher and get sent again.
                                temprature_edit.removeTextChangedListener(myTextWatcher);

                                if(mDeviceInfo.tp_unit_is_temperature==1)
                                {
                                    temprature_until_tv.setText(""+"℃");
                                }else {
                                    temprature_until_tv.setText(""+"°F");
                                }
                                if(mDeviceInfo.tp_unit_is_temperature==1)
                                {
                                    // The threshold arrives in hundredths of a degree Celsius:
                                    // 3730 / 100 = 37.3, formatted by getTemperatureFormat1bit, or
                                    // converted to Fahrenheit first when the unit is not Celsius.
                                    temprature_edit.setText("" + StringUtils.getTemperatureFormat1bit(tp_threshold / 100.00f));
                                }else {
                                    temprature_edit.setText("" + StringUtils.getTemperatureFormat1bit(StringUtils.getTemperatureF(tp_threshold / 100.00f)));
                                }



                                // Redraws the four switch images from the values in this reply.
                                setAllImage(tp_alarm_output_enable,open_alarm_led, play_alarm_sound, play_temperature_sound);

                            }
                        });

                    }
                }
            }

            // This overload has no effect on this screen.
            @Override
            public void TP_param_switchStatecallback(final String did, int tp_threshold, int play_temperature_sound, int play_alarm_sound, int open_alarm_led, int tp_alarm_output_enable, int tp_unit_is_temperature_param, int tp_temperature_sound_value, int enable_play_alarm, int enable_alarm_led, int alarm_output_enable) {
            }


            @Override
            public void TP_param_MiniTemp_Sensitivity(String did, final int result_Mini, final int result_Sen) {
                if(mDeviceInfo!=null)
                {
                    // Stores the start-check minimum and sensitivity in the shared DeviceInfo.
                    mDeviceInfo.setTempStartCheck_Sensitivity(result_Mini,result_Sen);
                }

                LogHelper.d("   TP_param_MiniTemp_Sensitivity:"+result_Mini+"      result_Sen: "+result_Sen);
                MyActivityMix_TempertureWorkModeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {

                        startcheck_temperture_edit.removeTextChangedListener(accurateyWatcher);
                        // The first reply reveals the row hidden in initView.
                        kannsky_accuracy_rel.setVisibility(View.VISIBLE);

                        if(mDeviceInfo.tp_unit_is_temperature==1)
                        {
                            temperture_startcheck_tv.setText(""+"℃");
                        }else {
                            temperture_startcheck_tv.setText(""+"°F");
                        }
                        if(mDeviceInfo.tp_unit_is_temperature==1)
                        {
                            // result_Mini uses the same hundredths-of-Celsius scale as the
                            // threshold.
                            startcheck_temperture_edit.setText("" + StringUtils.getTemperatureFormat1bit(result_Mini / 100.00f));
                        }else {
                            startcheck_temperture_edit.setText("" + StringUtils.getTemperatureFormat1bit(StringUtils.getTemperatureF(result_Mini / 100.00f)));
                        }
                        // Setting progress from code does not write back, because the bar's
                        // listener sends only in onStopTrackingTouch.
                        accuratey_bar.setProgress(result_Sen);

                    }
                });

            }
        });

    }

    /**
     * Maps each flag to one switch image: 1 shows on, 0 shows off, any other value leaves the
     * image as it is. In order, the parameters drive the alarm-output, voice, fever-alarm and
     * light images.
     */
    public void setAllImage(int temperature_switch, int play_temperature_sound,
                            int play_alarm_sound, int temperatureaction_light_open) {
        if (temperature_switch == 1) {
            temprature_tv_switch_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        } else if (temperature_switch == 0) {
            temprature_tv_switch_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }


        if (play_temperature_sound == 1) {
            temperatureaction_voice_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        } else if (play_temperature_sound == 0) {
            temperatureaction_voice_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }

        if (play_alarm_sound == 1) {
            temperatureaction_feveralarm_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        } else if (play_alarm_sound == 0) {
            temperatureaction_feveralarm_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }


        if (temperatureaction_light_open == 1) {
            temperatureaction_light_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        } else if (temperatureaction_light_open == 0) {
            temperatureaction_light_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Clears the temperature-state and error callbacks so replies stop reaching this paused
        // screen; onResume registers them again.
        TempertureStateCallback_Manager.getInstance().setmCallback(null);
        Push_ErrorMessageCallback_Manager.getInstance().setmCallback(null);
    }

    /**
     * 0 shows the off image, any other value the on image; a null view does nothing.
     */
    public void setImageEnable(int enable, ImageView img) {
        if (img != null) {
            if (enable == 0) {
                img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                return;
            }
            img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        }

    }


    @Override
    public void onClick(View v) {
        // Most cases change a field of mDeviceInfo and then send it, so the value kept there is
        // what the next click starts from.
        switch (v.getId()) {
            // Sets the three action flags to 1, sends volume 256 and the action settings, then
            // rereads the volume and temperature info.
            case R.id.default_temperature_action_reset_tv: {//复位
                mDeviceInfo.play_temperature_sound = 1;
                mDeviceInfo.play_alarm_sound = 1;
                mDeviceInfo.temperatureaction_light = 1;
                CPPPPIPCChannelManagement.getInstance().setTPVol(mDeviceInfo.UID,256);

                CPPPPIPCChannelManagement.getInstance().getTPVol(mDeviceInfo.UID);

                CPPPPIPCChannelManagement.getInstance().setTemperatureInfo(mDevUID, 0, 1, 1, 1, 1, 0,
                        mDeviceInfo.play_temperature_sound, mDeviceInfo.play_alarm_sound,
                        mDeviceInfo.temperatureaction_light,mDeviceInfo.tp_alarm_output_enable);
                CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDevUID);
            }
            break;
            case R.id.measure_time_reset_tv:
            {
                // Resends the stored window and enable flag unchanged, then rereads body
                // parameters so the label and switch match the device.
                LogHelper.d( "   mDeviceInfo.mdt_start_time:"+ mDeviceInfo.mdt_start_time+ "    mDeviceInfo.mdt_end_time:"+mDeviceInfo.mdt_end_time);
                CPPPPIPCChannelManagement.getInstance().setBodyTempMeasureTime(mDevUID, mDeviceInfo.mdt_measure_enable, mDeviceInfo.mdt_start_time, mDeviceInfo.mdt_end_time);
                CPPPPIPCChannelManagement.getInstance().getBodyParmInfo(mDevUID);

            }
            break;
            case R.id.default_tv: {
                // Defaults: play_temperature_sound 0, play_alarm_sound 1, temperatureaction_light
                // 0, tp_alarm_output_enable 1, and threshold 3730, which the display path shows as
                // 37.3 °C.
                mDeviceInfo.play_temperature_sound = 0;
                mDeviceInfo.play_alarm_sound = 1;
                mDeviceInfo.temperatureaction_light = 0;
                mDeviceInfo.tp_alarm_output_enable = 1;
                CPPPPIPCChannelManagement.getInstance().setTemperatureInfo(mDevUID, 0, 0, 0, 0, 1, 0,
                        mDeviceInfo.play_temperature_sound, mDeviceInfo.play_alarm_sound,
                        mDeviceInfo.temperatureaction_light,mDeviceInfo.tp_alarm_output_enable);
                CPPPPIPCChannelManagement.getInstance().setTemperatureThreshold(mDevUID, 3730);
                CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDevUID);
                break;
            }

            case R.id.jia: {
                // Steps sensitivity up, capped at 6: from 6 nothing changes and nothing is sent.
                if (mDeviceInfo.sensitivity < 6) {
                    mDeviceInfo.sensitivity++;
                    CPPPPIPCChannelManagement.getInstance().setTempertureSensitivity(mDeviceInfo.UID,
                            mDeviceInfo.sensitivity);
                    CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDeviceInfo.UID);

                }
            }
            break;

            case R.id.jian: {
                // Steps down only from above 0, so the value stays at least 0 before it is sent.
                if (mDeviceInfo.sensitivity > 0) {
                    mDeviceInfo.sensitivity--;
                    if (mDeviceInfo.sensitivity < 0)
                    {
                        mDeviceInfo.sensitivity = 0;
                    }
                    CPPPPIPCChannelManagement.getInstance().setTempertureSensitivity(mDeviceInfo.UID,
                            mDeviceInfo.sensitivity);
                    CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDeviceInfo.UID);

                }
            }
            break;
            // Steps temp_volume up by one, sends it and reads the volume back.
            case R.id.jia_volume: {
                if (mDeviceInfo.temp_volume <= 255) {
                    mDeviceInfo.temp_volume++;
                    CPPPPIPCChannelManagement.getInstance().setTPVol(mDeviceInfo.UID,mDeviceInfo.temp_volume);
                    CPPPPIPCChannelManagement.getInstance().getTPVol(mDeviceInfo.UID);

                }
            }
            break;
            case R.id.jian_volume: {
                // Steps down by one and clamps anything below 0 back to 0, e.g. 0 goes to -1 and
                // then 0, which is sent.
                if (mDeviceInfo.temp_volume >= 0) {
                    mDeviceInfo.temp_volume--;
                    if (mDeviceInfo.temp_volume < 0)
                    {
                        mDeviceInfo.temp_volume = 0;
                    }
                    CPPPPIPCChannelManagement.getInstance().setTPVol(mDeviceInfo.UID,mDeviceInfo.temp_volume);
                    CPPPPIPCChannelManagement.getInstance().getTPVol(mDeviceInfo.UID);

                }
            }
            break;
            case R.id.body_jia: {
                // Width level steps up to at most 5 here and down to at least 0 in body_jian; each
                // step is sent and the body parameters reread.
                if (mDeviceInfo.mdt_width_level < 5) {
                    mDeviceInfo.mdt_width_level++;
                    if (mDeviceInfo.mdt_width_level < 0)
                    {
                        mDeviceInfo.mdt_width_level = 0;
                    }
                    CPPPPIPCChannelManagement.getInstance().setBodyWidthLevel(mDeviceInfo.UID,mDeviceInfo.mdt_width_level);
                    CPPPPIPCChannelManagement.getInstance().getBodyParmInfo(mDeviceInfo.UID);

                }
            }
            break;

            case R.id.body_jian: {
                if (mDeviceInfo.mdt_width_level > 0) {
                    mDeviceInfo.mdt_width_level--;
                    CPPPPIPCChannelManagement.getInstance().setBodyWidthLevel(mDeviceInfo.UID,mDeviceInfo.mdt_width_level);
                    CPPPPIPCChannelManagement.getInstance().getBodyParmInfo(mDeviceInfo.UID);

                }
            }
            break;


            case R.id.temprature_tv_switch_img: {
                // Flips 1 to 0 and any other value to 1, then sends all four action flags; no get
                // call follows here.
                mDeviceInfo.tp_alarm_output_enable =   mDeviceInfo.tp_alarm_output_enable == 1 ?  0 : 1;
                CPPPPIPCChannelManagement.getInstance().setTemperatureInfo(mDevUID, 0, 0, 0, 0, 1, 0,
                        mDeviceInfo.play_temperature_sound, mDeviceInfo.play_alarm_sound,
                        mDeviceInfo.temperatureaction_light,mDeviceInfo.tp_alarm_output_enable);
            }
            break;

            case R.id.measure_switch_img://时间段
            {
                // Flips the measuring-window enable flag and resends it with the stored start and
                // end seconds.
                mDeviceInfo.mdt_measure_enable = mDeviceInfo.mdt_measure_enable == 1 ?  0 : 1;
                CPPPPIPCChannelManagement.getInstance().setBodyTempMeasureTime(mDevUID, mDeviceInfo.mdt_measure_enable, mDeviceInfo.mdt_start_time, mDeviceInfo.mdt_end_time);
                CPPPPIPCChannelManagement.getInstance().getBodyParmInfo(mDevUID);

            }
            break;

            // This image flips temperatureaction_light and sends all four flags.
            case R.id.temperatureaction_voice_img: {
                mDeviceInfo.temperatureaction_light =   mDeviceInfo.temperatureaction_light == 1 ?  0 : 1;
                CPPPPIPCChannelManagement.getInstance().setTemperatureInfo(mDevUID, 0, 0, 0, 1, 0,
                        0, mDeviceInfo.play_temperature_sound, mDeviceInfo.play_alarm_sound,
                        mDeviceInfo.temperatureaction_light,mDeviceInfo.tp_alarm_output_enable);

            }
            break;
            case R.id.temperatureaction_feveralarm_img:
            {
                // Flips play_alarm_sound and sends all four flags.
                mDeviceInfo.play_alarm_sound = mDeviceInfo.play_alarm_sound == 1 ?  0 : 1;
                CPPPPIPCChannelManagement.getInstance().setTemperatureInfo(mDevUID, 0, 0, 1, 0, 0,
                        0, mDeviceInfo.play_temperature_sound, mDeviceInfo.play_alarm_sound,
                        mDeviceInfo.temperatureaction_light,mDeviceInfo.tp_alarm_output_enable);

            }
            break;
            case R.id.temperatureaction_light_img: {
                // Flips play_temperature_sound and sends all four flags.
                mDeviceInfo.play_temperature_sound =   mDeviceInfo.play_temperature_sound == 1 ?  0 : 1;
                CPPPPIPCChannelManagement.getInstance().setTemperatureInfo(mDevUID, 0, 1, 0,
                        0, 0, 0,mDeviceInfo.play_temperature_sound, mDeviceInfo.play_alarm_sound,mDeviceInfo.temperatureaction_light,mDeviceInfo.tp_alarm_output_enable);

            }
            break;

            case R.id.measure_time_tv: {

                // The dialog splits both strings, which exist only after the first settings reply;
                // before it, this click does nothing.
                if (startTime != null && endTime != null) {
                    showChangeTimeDialog();
                }
            }
            break;
            case R.id.startcheck_default_tv: {

                // Start-check defaults: minimum 3450 in hundredths (34.5 °C when read back),
                // sensitivity 2, body width 3, followed by both rereads.
                CPPPPIPCChannelManagement.getInstance().setStartCheckMinTemperture(mDevUID, 3450);
                CPPPPIPCChannelManagement.getInstance().setTempertureSensitivity(mDevUID, 2);
                CPPPPIPCChannelManagement.getInstance().setBodyWidthLevel(mDevUID, 3);
                CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDevUID);
                CPPPPIPCChannelManagement.getInstance().getBodyParmInfo(mDevUID);
            }
            break;
        }
    }


    /**
     * Shows the loading dialog, creating it on first use, and posts message 1234 so the handler
     * closes it after 3000 ms even if no reply comes.
     */
    private void showDialog() {

        if(mLoadingDialog ==null) {
            mLoadingDialog =new LoadingDialog(this);
        }

        mLoadingDialog.setContent(getString(R.string.MyCameraStringMix_MingLingZhiXingZhong));
        mLoadingDialog.show();
        mLoadingDialog.showBackRel(false);
        mHandler.sendEmptyMessageDelayed(1234, 3000);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the work-mode callback and drops every pending handler message, so no delayed
        // send runs after the screen is gone.
        KannSkyDoorBellWorkModeCallback.getInstance().setCallback(null);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Requests volume and body parameters, then registers the settings callback that applies them;
     * only getSettingInfomationCallback acts, the other methods are empty here.
     */
    private void setSettingInfomationCallback() {
        CPPPPIPCChannelManagement.getInstance().getTPVol(mDevUID);
        CPPPPIPCChannelManagement.getInstance().getBodyParmInfo(mDevUID);
        SettingInfomationCallback.getInstance().setCallback(new SettingInfomationInterface() {


           @Override
           public void setDoorBellBattery(int current_battery, int valTemp) {

           }

           @Override
           public void setDoorBellPirSensitive(int val_pir_sect, int val_detector_sect) {

           }

           @Override
           public void getSettingInfomationCallback(final DeviceInfo mdevi)
           {

               MyActivityMix_TempertureWorkModeActivity.this.runOnUiThread(new Runnable() {
                  @Override
                  public void run()
                  {

                      // Negative values leave the bars as they are.
                      if(mdevi.temp_volume>=0)
                      {
                          volume_bar.setProgress(mdevi.temp_volume);
                      }

                      if(mdevi.mdt_width_level>=0)
                      {
                          body_bar.setProgress(mdevi.mdt_width_level);
                      }

                      // startTime and endTime are set only here, as "HH:mm" from seconds-of-day.
                      // showChangeTimeDialog splits them on ":", so the measure-time row does not
                      // open it before this first reply arrives.
                      startTime = DateUtils.localSecToTimeNoSec(mdevi.mdt_start_time);
                      endTime = DateUtils.localSecToTimeNoSec(mdevi.mdt_end_time);

                      // 1 draws the switch on, 0 off, and other values keep the current image.
                      if(mdevi.mdt_measure_enable==1)
                      {
                          measure_switch_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                      }
                      else if(mdevi.mdt_measure_enable==0)
                      {
                          measure_switch_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                      }
                      measure_time_tv.setText( startTime+"-"+ endTime);
                  }
               });
           }

           @Override
           public void setDoorbellWorkMode(boolean onOrOff) {

           }

           @Override
           public void setDoorbellDelayCloseTime(boolean onOrOff) {

           }

           @Override
           public void setLPCDisable(String devUID, boolean onOrOff)
           {
           }
       });
    }


    /**
     * Delegates to StringUtils.stringToInt with 0 as its second argument; the pickers use it for
     * hour and minute strings.
     */
    private int stringToInt(String source) {
        return StringUtils.stringToInt(source, 0);
    }

    /**
     * 弹出选择测温时间段的dialog
     */
    private void showChangeTimeDialog() {


        // Builds the window dialog. Each picker selection recomputes start and end as seconds of
        // day from the changed field plus the stored strings, rejects an end earlier than the
        // start with a toast, and otherwise writes both seconds into mDeviceInfo and updates the
        // strings and label. Nothing reaches the device until ok is clicked.
        AlertDialog mAlertDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();

        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View view = inflater.inflate(R.layout.mylayout_m20210508_dialog_doorbell_time_pick, null);
        mAlertDialog.setView(view);

        DatePiView startHoursPicker = view.findViewById(R.id.start_hours_pv);
        DatePiView startMinPicker = view.findViewById(R.id.start_min_pv);
        DatePiView endHoursPicker = view.findViewById(R.id.end_hours_pv);
        DatePiView endMinPicker = view.findViewById(R.id.end_min_pv);

        RelativeLayout click_ok_cancel= view.findViewById(R.id.click_ok_cancel);
        click_ok_cancel.setVisibility(View.GONE);
        TextView cancel = view.findViewById(R.id.name_change_cancel);
        TextView ok = view.findViewById(R.id.name_change_ok);

        startHoursPicker.setData(dataHours);
        startMinPicker.setData(dataMin);
        endHoursPicker.setData(dataHours);
        endMinPicker.setData(dataMin);

        // Splits "HH:mm" at the colon to preselect the pickers; "08:30" gives "08" and "30",
        // parsed to 8 and 30.
        mStartDialogHour = startTime.substring(0, startTime.indexOf(":"));
        mStartDialogMin = startTime.substring(startTime.indexOf(":") + 1);
        mEndDialogHour = endTime.substring(0, endTime.indexOf(":"));
        mEndDialogMin = endTime.substring(endTime.indexOf(":") + 1);

        startHoursPicker.setSelected(Integer.parseInt(mStartDialogHour));
        startMinPicker.setSelected(Integer.parseInt(mStartDialogMin));
        endHoursPicker.setSelected(Integer.parseInt(mEndDialogHour));
        endMinPicker.setSelected(Integer.parseInt(mEndDialogMin));

        startHoursPicker.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Example: start "08:30", end "18:00", picked start hour "19" gives start
                // 19*3600+30*60 = 70200 and end 64800; the end is earlier, so a toast shows and
                // nothing changes. Equal times pass.
                int endTimeSecond = stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60
                        + stringToInt(endTime.substring(endTime.indexOf(":")+1)) * 60;
                int startTimeSecond = stringToInt(text) * 60 * 60
                        + stringToInt(startTime.substring(startTime.indexOf(":")+1)) * 60;
                if (endTimeSecond < startTimeSecond) {
                    ToastUtils.showShort(MyActivityMix_TempertureWorkModeActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                } else {
                    // Writes both seconds so mDeviceInfo matches the strings; the device sees them
                    // only when ok is clicked.
                    mDeviceInfo.mdt_start_time = startTimeSecond;
                    mDeviceInfo.mdt_end_time = endTimeSecond;
                    // Keeps the old minutes and puts the picked hour before the colon.
                    startTime = text + ":" + startTime.substring(startTime.indexOf(":")+1);

                    measure_time_tv.setText(startTime+"-"+endTime);

                    mStartDialogHour = text;
                }

            }
        });

        endHoursPicker.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Same check with the picked end hour: end "07:00" against start "08:00" gives
                // 25200 < 28800 and is rejected.
                int endTimeSecond = stringToInt(text) * 60 * 60 + stringToInt(endTime.substring(endTime.indexOf(":")+1)) * 60;
                int startTimeSecond = stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60
                        + stringToInt(startTime.substring(startTime.indexOf(":")+1)) * 60;
                if (endTimeSecond < startTimeSecond) {
                    ToastUtils.showShort(MyActivityMix_TempertureWorkModeActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                } else {
                    mDeviceInfo.mdt_start_time = startTimeSecond;
                    mDeviceInfo.mdt_end_time = endTimeSecond;
                    endTime = text + ":" + endTime.substring(endTime.indexOf(":")+1);
                    measure_time_tv.setText(startTime+"-"+endTime);

                    mEndDialogHour = text;
                }
            }
        });

        startMinPicker.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                int endTimeSecond = stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60
                        + stringToInt(endTime.substring(endTime.indexOf(":")+1)) * 60;
                int startTimeSecond = stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60
                        + stringToInt(text) * 60;
                if (endTimeSecond < startTimeSecond) {
                    ToastUtils.showShort(MyActivityMix_TempertureWorkModeActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                } else {
                    mDeviceInfo.mdt_start_time = startTimeSecond;
                    mDeviceInfo.mdt_end_time = endTimeSecond;
                    // Keeps the hour and puts the picked minute after the colon.
                    startTime = startTime.substring(0, startTime.indexOf(":")) + ":" + text;
                    measure_time_tv.setText(startTime+"-"+endTime);
                    mStartDialogMin = text;
                }

            }
        });

        endMinPicker.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // The picked end minute joins the stored end hour.
                int endTimeSecond = stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60 + stringToInt(text) * 60;
                int startTimeSecond = stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60
                        + stringToInt(startTime.substring(startTime.indexOf(":")+1)) * 60;
                if (endTimeSecond < startTimeSecond) {
                    ToastUtils.showShort(MyActivityMix_TempertureWorkModeActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                } else {
                    mDeviceInfo.mdt_start_time = startTimeSecond;
                    mDeviceInfo.mdt_end_time = endTimeSecond;
                    endTime = endTime.substring(0, endTime.indexOf(":")) + ":" + text;
                    measure_time_tv.setText(startTime+"-"+endTime);
                    mEndDialogHour = text;
                }
            }
        });

        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        // Sends the enable flag with the window now held in mDeviceInfo and rereads body
        // parameters, whose reply handler rebuilds startTime, endTime and the label.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                CPPPPIPCChannelManagement.getInstance().setBodyTempMeasureTime(mDevUID, mDeviceInfo.mdt_measure_enable, mDeviceInfo.mdt_start_time, mDeviceInfo.mdt_end_time);
                CPPPPIPCChannelManagement.getInstance().getBodyParmInfo(mDevUID);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.show();
            }
        });


        mAlertDialog.show();
    }

    private void setErrorTipCallback() {
        // Error code 0 shows the success toast, a negative code the failure toast, and a positive
        // code nothing; DeviceUID is not compared, so a code for any device shows the toast.
        Push_ErrorMessageCallback_Manager.getInstance().setmCallback(new Push_ErrorMessageInterface() {
            @Override
            public void push_ErrorMessage(String DeviceUID, final int ErrorCode) {
                MyActivityMix_TempertureWorkModeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(ErrorCode==0)//设置成功
                        {
                            showToast(""+getString(R.string.MyCameraStringMix_XiuGaiChengGong));
                        }
                        else if(ErrorCode<0)//设置失败
                        {
                            showToast(""+getString(R.string.MyCameraStringMix_XiuGaiShiBai));
                        }
                    }
                });
            }
        });
    }


    /**
     * Static with a weak reference so queued messages do not hold the activity; onDestroy also
     * clears the queue.
     */
    private static class MyHandler extends Handler {

        private WeakReference<MyActivityMix_TempertureWorkModeActivity> mActivity;

        MyHandler(MyActivityMix_TempertureWorkModeActivity activity) {
            mActivity = new WeakReference<MyActivityMix_TempertureWorkModeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyActivityMix_TempertureWorkModeActivity mTempertureWorkModeActivity = mActivity.get();
            switch (msg.what) {
                case 12: {//报警阈值

                    try {
                        // msg.obj is the text the judge method accepted; parse errors are dropped
                        // without a send.
                        double value = Double.parseDouble(msg.obj.toString());
                        if (mTempertureWorkModeActivity.mDeviceInfo.tp_unit_is_temperature == 1) {//摄氏度


                            // Celsius is sent in hundredths with the int cast truncating toward
                            // zero: "37.5" becomes 3750.
                            CPPPPIPCChannelManagement.getInstance().setTemperatureThreshold(
                                    mTempertureWorkModeActivity.mDevUID, (int)(value * 100));

                        } else {
                            // Fahrenheit text is converted to Celsius first, so both branches send
                            // hundredths of a degree Celsius.
                            double valueMax = StringUtils.getTemperatureC(value);
                            CPPPPIPCChannelManagement.getInstance().setTemperatureThreshold(
                                    mTempertureWorkModeActivity.mDevUID, (int)(valueMax * 100));

                        }

                    } catch (Exception e) {

                    }

                }
                break;

                case 65299:
                { //起测温度

                    try {
                        double value = Double.parseDouble(msg.obj.toString());
                        if (mTempertureWorkModeActivity.mDeviceInfo.tp_unit_is_temperature == 1) {//摄氏度

                            // The start-check minimum uses the same scaling, e.g. "34.5" becomes
                            // 3450.
                            CPPPPIPCChannelManagement.getInstance().setStartCheckMinTemperture(mTempertureWorkModeActivity.mDevUID, (int)(value * 100));

                        } else
                        {
                            double valueMin = StringUtils.getTemperatureC(value);
                            CPPPPIPCChannelManagement.getInstance().setStartCheckMinTemperture(mTempertureWorkModeActivity.mDevUID, (int)(valueMin * 100));
                        }

                    } catch (Exception e) {

                    }

                }
                break;

                case 1234:
                    // Drops any other queued dismiss message before closing the loading dialog.
                    removeMessages(1234);
                    if (mTempertureWorkModeActivity.mLoadingDialog != null) {
                        mTempertureWorkModeActivity.mLoadingDialog.dismiss();
                    }
                    break;
            }
        }
    }
}
