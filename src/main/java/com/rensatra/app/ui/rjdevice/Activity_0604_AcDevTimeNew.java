/*
 * Reads a device's time settings (time zone, calibration type, timestamp and NTP server) through
 * the shared PlayerClient, shows them, lets the user change each one, and writes them back.
 * getDevTimeInfo and save each run the device call on a worker thread. Each posts one message code
 * to m0604_handler, which runs on the main thread and is the only place the reply reaches the
 * views. The reply's value bean is kept in m0604_devTimeValue, and every picker result edits that
 * bean and redraws it through initData. save later sends the bean's fields as it finds them.
 * m0604_simpleDateFormat is shared by rendering and the time picker, and initData resets its zone
 * on every redraw.
 */
package com.rensatra.app.ui.rjdevice;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Player.Core.PlayerClient;
import com.Player.Core.Utils.LogUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.libs.play.Class_0604_Show;
import com.libs.utils.Class_0604_DateUtil;
import com.libs.widget.Class_0604_ShowProgress;
import com.rensatra.app.bean.Class_0604_SingleSelectBean;
import com.rensatra.app.json.Class_0604_DevTimeModify;
import com.rensatra.app.json.Class_0604_DevTimeRep;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.rensatra.app.utils.Class_0604_MyTimePickerDialog;
import com.rensatra.app.widget.Class_0604_TimePickerView;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class Activity_0604_AcDevTimeNew extends Activity_0604_WithBackActivity implements View.OnClickListener {
    /**
     * Message codes that the worker threads post to m0604_handler. Each case in handleMessage
     * matches one of them.
     */
    private static final int m0604_SET_OK = 0x00;
    private static final int m0604_SET_FALL = 0x01;
    private static final int m0604_GET_FAILED = 0x02;
    private static final int m0604_GET_SUCCEES = 0x03;
    private static final int m0604_GET_OK = 0x04;
    /**
     * 选择校准方式
     */
    public static final int m0604_REQ_SELECT_CHECK_TIME_TYPES = 101;
    /**
     * 选择NTP服务器
     */
    public static final int m0604_REQ_SELECT_NTP_SERVER = 103;
    /**
     * 选择时区
     */
    public static final int m0604_REQ_SELECT_TIME_ZONE = 102;

    /**
     * First entry of the device's srv_list, set in initData. The NTP picker result edits this
     * object in place, and save sends its address and port. It stays null when the list is empty,
     * so save then sends no server fields.
     */
    private Class_0604_DevTimeRep.ValueBean.SrvListBean m0604_srvListBean;
    /**
     * Bean shared by the whole screen. It is set from the GET_OK message, changed by each picker,
     * and read by save.
     */
    private Class_0604_DevTimeRep.ValueBean m0604_devTimeValue;
    private Class_0604_TimePickerView m0604_timePickerView;
    private DatePickerDialog m0604_datePickerDialog;
    private TimePickerDialog m0604_timePickerDialog;
    private LinearLayout m0604_ll_NTP_server;
    private LinearLayout m0604_ll_device_time;
    private TextView m0604_tv_NTP_server;
    private TextView m0604_tv_device_time;
    private TextView m0604_tv_check_time_type;
    private Class_0604_ShowProgress m0604_progressDialog;
    private MyActivityMix_UbiaApplication m0604_appMain;
    private TextView m0604_tv_time_zone;
    private String[] m0604_check_time_types;
    private String m0604_deviceId;
    /**
     * Minute-precision pattern. Its zone follows the device's zone, so both the shown time and the
     * picked time mean wall-clock time in that zone.
     */
    private SimpleDateFormat m0604_simpleDateFormat;
    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_ac_dev_time_new_device;
    }

    @Override
    protected void f0604initWidget(Bundle bundle) {
        super.f0604initWidget(bundle);
        m0604_appMain = (MyActivityMix_UbiaApplication) getApplicationContext();
        // When this id is null or empty, both worker threads skip the device call and post no
        // message.
        m0604_deviceId = getIntent().getStringExtra("currentId");
        m0604_check_time_types = getResources().getStringArray(R.array.check_time_types);

        m0604_simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Starts in the phone's current zone. initData replaces it with the zone from the device
        // reply.
        m0604_simpleDateFormat.setTimeZone(TimeZone.getTimeZone(Class_0604_DateUtil.getCurrentTimeZone()));
        initWidget();
        // Called after initWidget, because the handler path it triggers uses the progress dialog
        // and views created there.
        getDevTimeInfo();
    }


    private void initWidget() {
        m0604_progressDialog = new Class_0604_ShowProgress(this);
        m0604_tv_time_zone = findViewById(R.id.id_0604_tv_time_zone);
        m0604_tv_check_time_type = findViewById(R.id.id_0604_tv_check_time_type);
        m0604_tv_device_time = findViewById(R.id.id_0604_tv_device_time);
        m0604_tv_NTP_server = findViewById(R.id.id_0604_tv_NTP_server);
        m0604_ll_NTP_server = findViewById(R.id.id_0604_ll_NTP_server);
        m0604_ll_device_time = findViewById(R.id.id_0604_ll_device_time);
        findViewById(R.id.id_0604_menu_btn1).setOnClickListener(this);
        findViewById(R.id.id_0604_ll_time_zone).setOnClickListener(this);
        findViewById(R.id.id_0604_ll_check_time_type).setOnClickListener(this);
        findViewById(R.id.id_0604_ll_device_time).setOnClickListener(this);
        findViewById(R.id.id_0604_ll_NTP_server).setOnClickListener(this);


        m0604_timePickerView = findViewById(R.id.id_0604_time_picker);
        // The inline picker's callback turns the chosen fields into a timestamp on
        // m0604_devTimeValue and redraws the screen.
        m0604_timePickerView.setmCallBack(new Class_0604_MyTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void onDateTimeSet(int year, int month, int day, int hour, int minute) {
                // Each field is zero-padded to two digits to match the pattern, so month 3 gives
                // "03". The month is used as delivered, with no offset added.
                String  strDate = year+"-"+String.format("%02d",month)+"-"+String.format("%02d",day)+" "+String.format("%02d",hour)+
                        ":"+String.format("%02d",minute);
                try {
                    Date date =  m0604_simpleDateFormat.parse(strDate);
                    LogUtil.LOGE("date.getTime():  "+ date.getTime());
                    // Milliseconds divided by 1000 give seconds, the unit that initData and save
                    // use for time_stamp. The date is parsed in the device's zone, so the stored
                    // instant is that wall-clock time in that zone.
                    m0604_devTimeValue.setTime_stamp((date.getTime() / 1000) + "");
                    initData(m0604_devTimeValue);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示数据
     *
     * @param valueBean
     */
    private void initData(Class_0604_DevTimeRep.ValueBean valueBean) {
        // A null bean returns before any view is touched.
        if (valueBean == null) return;
        try {
            String currentTimeZone = "";
            // An empty zone falls back to the phone's zone and is written into the bean, so save
            // sends a zone.
            if (TextUtils.isEmpty(valueBean.getTime_zone())) {
                currentTimeZone = Class_0604_DateUtil.getCurrentTimeZone();
                m0604_tv_time_zone.setText(currentTimeZone);
                valueBean.setTime_zone(currentTimeZone);
            } else {
                currentTimeZone = valueBean.getTime_zone();
                m0604_tv_time_zone.setText(valueBean.getTime_zone());
            }
            // The formatter's zone is set before the timestamp is formatted. After a time-zone
            // change, the same stored instant is therefore shown as that zone's wall-clock time.
            m0604_simpleDateFormat.setTimeZone(TimeZone.getTimeZone(currentTimeZone));
            // time_type is 1-based: 1 selects check_time_types[0], 2 selects [1]. Any other value
            // shows no type, as uiShowControl shows neither row for it.
            m0604_tv_check_time_type.setText(valueBean.getTime_type() > 0 && valueBean.getTime_type() <= m0604_check_time_types.length ? m0604_check_time_types[valueBean.getTime_type() - 1] : "");
            String s = "";
            // With no timestamp, the current time is shown and stored in seconds, so save always
            // has a value to send.
            if (TextUtils.isEmpty(valueBean.getTime_stamp())) {
                long currentTimeMillis = System.currentTimeMillis();
                Date date = new Date(currentTimeMillis);
                s = m0604_simpleDateFormat.format(date);
                m0604_tv_device_time.setText(s);

                valueBean.setTime_stamp(String.valueOf(currentTimeMillis / 1000));
            } else {
                // Seconds are multiplied by 1000 for Date. A non-numeric string makes parseLong
                // throw, and the catch below leaves the views that were already set.
                Date date = new Date(Long.parseLong(valueBean.getTime_stamp())*1000);
                s = m0604_simpleDateFormat.format(date);
                m0604_tv_device_time.setText(s);
            }
            uiShowControl(valueBean.getTime_type());
            List<Class_0604_DevTimeRep.ValueBean.SrvListBean> srv_list = valueBean.getSrv_list();
            // Only the first server is used. An empty or null list keeps the earlier text and
            // m0604_srvListBean.
            if (srv_list != null && srv_list.size() > 0) {
                m0604_srvListBean = srv_list.get(0);
                m0604_tv_NTP_server.setText(m0604_srvListBean.getSrv_addr()+":"+m0604_srvListBean.getSrv_port());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 1：手动校准，显示设备时间；2：网络校准，显示NTP服务器；其他都不显示
     *
     * @param time_type
     */
    private void uiShowControl(int time_type) {
        if (time_type == 2) {
            m0604_ll_NTP_server.setVisibility(View.VISIBLE);
            m0604_ll_device_time.setVisibility(View.GONE);
        } else if (time_type == 1) {
            m0604_ll_NTP_server.setVisibility(View.GONE);
            m0604_ll_device_time.setVisibility(View.VISIBLE);
        } else {
            m0604_ll_NTP_server.setVisibility(View.GONE);
            m0604_ll_device_time.setVisibility(View.GONE);
        }
    }

    /**
     * 获取设备时间信息
     */
    private void getDevTimeInfo() {
        // Shown before the thread starts. The handler dismisses it when the result message
        // arrives.
        m0604_progressDialog.show();
        // The device call blocks, so it runs off the main thread. Results go back only through
        // m0604_handler.
        new Thread() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(m0604_deviceId)) {
                    PlayerClient playerclient = m0604_appMain.getPlayerclient();
                    JSONObject inputJson = new JSONObject();
                    inputJson.put("Operation", 12);//12为设备时间时区信息
                    inputJson.put("Request_Type", 0);
                    String s = inputJson.toString();
                    Log.d("CallCustomFunc", "inputJson:" + s);
                    // The same function id serves both reading and setting; Request_Type tells
                    // them apart. The reply bytes are decoded with the platform's default charset
                    // and trimmed.
                    byte[] devTimeInfo = playerclient.CallCustomFunc(m0604_deviceId, 66051, s.getBytes());
                    if (devTimeInfo != null) {
                        String devTime = new String(devTimeInfo).trim();
                        Log.d("CallCustomFunc", "CallCustomFunc:" + devTime);
                        Class_0604_DevTimeRep devTimeRep = null;
                        try {
                            // A parse error leaves devTimeRep null, which is reported as
                            // GET_FAILED.
                            devTimeRep = JSON.parseObject(devTime, Class_0604_DevTimeRep.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only Result 1 counts as success. The value bean travels to the main
                        // thread as the message's obj.
                        if (devTimeRep != null && devTimeRep.getResult() == 1) {
                            Log.d("devTimeRep", "" + devTimeRep.toString());
                            m0604_handler.sendMessage(Message.obtain(m0604_handler, m0604_GET_OK, devTimeRep.getValue()));
                        } else {
                            m0604_handler.sendEmptyMessage(m0604_GET_FAILED);
                        }
                    } else {
                        m0604_handler.sendEmptyMessage(m0604_GET_FAILED);
                    }
                }
                // This does nothing here, because the Thread was created without a Runnable.
                super.run();
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_0604_ll_time_zone:
                Activity_0604_SelectTimeZoneActivity.startForResult(this, m0604_REQ_SELECT_TIME_ZONE);
                break;
            case R.id.id_0604_ll_check_time_type:
                Activity_0604_SelectCheckTimeTypesActivity.startForResult(this, m0604_REQ_SELECT_CHECK_TIME_TYPES);
                break;
            case R.id.id_0604_ll_device_time:
                // Shows the inline picker. onTouchEvent hides it again.
                m0604_timePickerView.setVisibility(View.VISIBLE);
                break;
            case R.id.id_0604_ll_NTP_server:
                // Passes the device's server list to the picker. The choice comes back through
                // onActivityResult.
                Activity_0604_SelectNTPServerActivity.startForResult(this, m0604_REQ_SELECT_NTP_SERVER,m0604_devTimeValue.getSrv_list());//选择NTP服务器
                break;
            case R.id.id_0604_menu_btn1:
                save();
                break;
        }
    }

    /**
     * Builds a set request from the bean's fields as they are when the worker thread reads them.
     */
    private void save() {
        m0604_progressDialog.show();
        new Thread() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(m0604_deviceId)) {
                    PlayerClient playerclient = m0604_appMain.getPlayerclient();
                    Class_0604_DevTimeModify devTimeModify = new Class_0604_DevTimeModify();
                    devTimeModify.setOperation(12);
                    devTimeModify.setRequest_Type(1);//0.获取时间和时区；1.设置时间和时区;
                    Class_0604_DevTimeModify.ValueBean value = new Class_0604_DevTimeModify.ValueBean();
                    value.setTime_zone(m0604_devTimeValue.getTime_zone());
                    value.setTime_stamp(m0604_devTimeValue.getTime_stamp());
                    value.setTime_type(m0604_devTimeValue.getTime_type());
                    // Server address and port are sent only when a server entry exists.
                    if (m0604_srvListBean != null) {
                        value.setSrv_addr(m0604_srvListBean.getSrv_addr());
                        value.setSrv_port(m0604_srvListBean.getSrv_port());
                    }
                    devTimeModify.setValue(value);

                    // The request is serialized with Gson, while replies are parsed with fastjson.
                    String s = new Gson().toJson(devTimeModify);
                    Log.d("CallCustomFunc", "inputJson:" + s);
                    byte[] devTimeInfo = playerclient.CallCustomFunc(m0604_deviceId, 66051, s.getBytes());
                    if (devTimeInfo != null) {
                        String devTime = new String(devTimeInfo).trim();
                        Log.d("CallCustomFunc", "CallCustomFunc:" + devTime);
                        Class_0604_DevTimeRep devTimeRep = null;
                        try {
                            devTimeRep = JSON.parseObject(devTime, Class_0604_DevTimeRep.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (devTimeRep != null && devTimeRep.getResult() == 1) {
                            Log.d("devTimeRep", "" + devTimeRep.toString());
                            // Success closes the screen. Failure keeps it open, so the user can
                            // press save again.
                            m0604_handler.sendEmptyMessage(m0604_SET_OK);
                        } else {
                            m0604_handler.sendEmptyMessage(m0604_SET_FALL);
                        }
                    } else {
                        m0604_handler.sendEmptyMessage(m0604_SET_FALL);
                    }
                }
                super.run();
            }
        }.start();
    }

    /**
     * Built without a Looper argument, so it binds to the looper of the thread that creates the
     * activity, which is the main thread. That lets handleMessage touch views.
     */
    Handler m0604_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed before every message code is handled, so each result of getDevTimeInfo or
            // save ends the progress display.
            m0604_progressDialog.dismiss();
            super.handleMessage(msg);
            switch (msg.what) {
                case m0604_GET_FAILED:
                    Class_0604_Show.toast(Activity_0604_AcDevTimeNew.this, R.string.string_get_failed);
                    // A failed read closes the screen, since there is no device data to edit.
                    finish();
                    break;
                case m0604_GET_SUCCEES:

                    break;
                case m0604_GET_OK:
                    // The bean from the reply becomes the shared state that pickers and save use
                    // from now on.
                    m0604_devTimeValue = (Class_0604_DevTimeRep.ValueBean) msg.obj;
                    initData(m0604_devTimeValue);
                    break;
                case m0604_SET_OK:
                    Class_0604_Show.toast(Activity_0604_AcDevTimeNew.this, R.string.modify_string_success);
                    finish();
                    break;
                case m0604_SET_FALL:
                    Class_0604_Show.toast(Activity_0604_AcDevTimeNew.this, R.string.modify_string_failed);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled picker leaves every setting unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == m0604_REQ_SELECT_CHECK_TIME_TYPES) {//选择校准方式
                // The picker's int value becomes time_type. Redrawing then shows or hides the
                // device-time and NTP rows to match.
                Class_0604_SingleSelectBean singleSelectBean = data.getParcelableExtra("SelectCheckTimeType");
                int intValue = singleSelectBean.getIntValue();
                m0604_devTimeValue.setTime_type(intValue);
                initData(m0604_devTimeValue);
            } else if (requestCode == m0604_REQ_SELECT_NTP_SERVER) {//选择NTP服务器
                Class_0604_SingleSelectBean selectBean =  data.getParcelableExtra("SelectNTPServer");
                // The selection applies only when a server entry exists. Because the entry is the
                // list's own element, the list changes too. The text is updated here directly,
                // without a full redraw.
                if (m0604_srvListBean != null) {
                    m0604_srvListBean.setSrv_addr(selectBean.getStringValue());
                    m0604_srvListBean.setSrv_port(selectBean.getIntValue());
                    m0604_tv_NTP_server.setText(m0604_srvListBean.getSrv_addr()+":"+ m0604_srvListBean.getSrv_port());
                }
            } else if (requestCode == m0604_REQ_SELECT_TIME_ZONE) {//选择时区
                Class_0604_SingleSelectBean selectBean =  data.getParcelableExtra("SelectTimeZone");
                String timeZone = selectBean.getStringValue();
                // Changing the zone keeps the stored timestamp. initData reformats that instant in
                // the new zone.
                m0604_devTimeValue.setTime_zone(timeZone);
                initData(m0604_devTimeValue);
            }
        }
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the picker is visible, any touch that reaches the activity hides it and consumes
        // the event.
        if (m0604_timePickerView.getVisibility() == View.VISIBLE) {
            m0604_timePickerView.setVisibility(View.GONE);
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }
}
