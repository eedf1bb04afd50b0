/*
 * Shows a remote device's hardware and version details and offers a reboot. On start it queries
 * the device with a custom call on a background thread and hands the parsed info to a main-thread
 * Handler, which fills nine text rows. Tapping the serial row shows an image built from that
 * serial in a dialog. The reboot button sends a second custom call, whose outcome also goes
 * through the Handler. The isOldDev extra picks which serial and which channel count are shown and
 * encoded.
 */
package com.rensatra.app.ui.rjdevice;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.Player.Core.PlayerClient;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.libs.play.Class_0604_Show;
import com.libs.utils.Class_0604_Utils;
import com.libs.widget.Class_0604_ShowProgress;
import com.rensatra.app.json.Class_0604_DevHardInfo;
import com.rensatra.app.json.Class_0604_DevHardInfoRet;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

public class Activity_0604_AcDevInfoNew extends Activity_0604_WithBackActivity implements
        OnClickListener {
    private String m0604_deviceId;
    private String m0604_deviceName;
    private TextView m0604_titleName;
    private Class_0604_ShowProgress progressDialog;
    private MyActivityMix_UbiaApplication m0604_appMain;

    private int channelNo;
    private String[] cloud_status;
    private String[] cloud_fails;
    String[] StateArray;

    /**
     * From the "isOldDev" extra; true selects Dev_Serial and Channel_Num, false selects P2p_Serial
     * and HDChannel_num, both in the rows and in the image dialog.
     */
    private boolean isOldDev = false;

    Activity activity;
    /**
     * Handler message codes; the worker threads send the GET and SET pairs, and GET_OK and SET_OK
     * carry the reply's Value as msg.obj.
     */
    public final int m0604_OK = 0;
    public final int m0604_ERROR = 1;

    public final int m0604_GET_OK = 2;
    public final int m0604_GET_ERROR = 3;

    public final int m0604_SET_OK = 4;
    public final int m0604_SET_ERROR = 5;

    /**
     * Index i holds the view for ids[i]; the order follows the field list in initeData, e.g. index
     * 7 is the serial row and 8 the cloud status.
     */
    TextView channelTexts[] = new TextView[9];//挨个显示这些信息吧。。

    /**
     * Set only by a GET_OK message, so it stays null until the query succeeds, and the serial-row
     * tap does nothing before then.
     */
    Class_0604_DevHardInfo m0604_devHardInfo;
    int m0604_CurrentStream = 0;

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_ac_dev_info_new_device;
    }


    @Override
    protected void f0604initWidget(Bundle savedInstanceState) {
        super.f0604initWidget(savedInstanceState);
        activity = this;
        StateArray = getResources().getStringArray(R.array.p2p_state);
        cloud_status = getResources().getStringArray(R.array.cloud_status);
        cloud_fails = getResources().getStringArray(R.array.cloud_fails);
        m0604_appMain = (MyActivityMix_UbiaApplication) getApplicationContext();

        // Nothing is shown while the info is missing, when the chosen serial is empty, or when
        // createImage returns null.
        this.findViewById(R.id.id_0604_layout_m_code_8).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(isOldDev)
                {
                    if(m0604_devHardInfo != null && !TextUtils.isEmpty(m0604_devHardInfo.Dev_Serial)){

                        Bitmap icon = Class_0604_Utils.createImage(m0604_devHardInfo.Dev_Serial);
                        if(icon!=null){
                            ImageView img = new ImageView(activity);
                            img.setImageBitmap(icon);
                            new AlertDialog.Builder(Activity_0604_AcDevInfoNew.this)
                                    .setView(img)
                                    .setTitle(getString(R.string.device_string_Cloud_ID))
                                    .setNegativeButton(R.string.stringstring__cancel,null)
                                    .show();
                        }
                    }
                }else{
                    if(m0604_devHardInfo != null && !TextUtils.isEmpty(m0604_devHardInfo.P2p_Serial)){
                        Bitmap icon = Class_0604_Utils.createImage(m0604_devHardInfo.P2p_Serial);
                        if(icon!=null){
                            ImageView img = new ImageView(activity);
                            img.setImageBitmap(icon);
                            new AlertDialog.Builder(Activity_0604_AcDevInfoNew.this)
                                    .setView(img)
                                    .setTitle(getString(R.string.device_string_Cloud_ID))
                                    .setNegativeButton(R.string.stringstring__cancel,null)
                                    .show();
                        }
                    }
                }

            }
        });
        this.findViewById(R.id.id_0604_btn_reboot).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                sendData();
            }
        });
        this.findViewById(R.id.id_0604_back_btn).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        m0604_titleName = (TextView) this.findViewById(R.id.id_0604_tv_title);
        // Nine ids for the nine rows; the loop below indexes this array by channelTexts' length.
        int ids[] = new int[]{
                R.id.id_0604_tv_ch1,
                R.id.id_0604_tv_ch2,
                R.id.id_0604_tv_ch3,
                R.id.id_0604_tv_ch4,
                R.id.id_0604_tv_ch5,
                R.id.id_0604_tv_ch6,
                R.id.id_0604_tv_ch7,
                R.id.id_0604_tv_ch8,
                R.id.id_0604_tv_ch9,
        };
        for (int i = 0; i < channelTexts.length; i++) {
            channelTexts[i] = (TextView) this.findViewById(ids[i]);
        }
        m0604_deviceName = this.getIntent().getStringExtra("deviceName");
        m0604_deviceId = this.getIntent().getStringExtra("currentId");
        isOldDev = getIntent().getBooleanExtra("isOldDev", false);

        // getData shows this right away, and each Handler message dismisses it.
        progressDialog = new Class_0604_ShowProgress(this);

        getData();

    }


    /**
     * Sends Operation 7 (written as 8 - 1) with Request_Type 0 and command code 66051 on a new
     * thread. A reply with Result 1 posts GET_OK carrying ret.Value. No reply, a parse failure or
     * any other Result posts GET_ERROR, which toasts and closes the screen.
     */
    public void getData() {
        progressDialog.show();

        new Thread() {

            @Override
            public void run() {
                if (!TextUtils.isEmpty(m0604_deviceId)) {

                    PlayerClient client = m0604_appMain.getPlayerclient();
                    JSONObject obj = new JSONObject();
                    obj.put("Operation", 8 - 1);
                    obj.put("Request_Type", 0);
                    String inputJson = obj.toString();
                    Log.d("CallCustomFunc", "inputJson:" + inputJson);
                    byte[] bytes = client.CallCustomFunc(m0604_deviceId, 66051, inputJson.getBytes());

                    if (bytes != null) {
                        // trim removes leading and trailing characters up to U+0020, such as NUL
                        // padding, before parsing.
                        String rec_json = new String(bytes).trim();
                        Log.d("CallCustomFunc", "CallCustomFunc:" + rec_json);
                        Class_0604_DevHardInfoRet ret = null;
                        try {
                            ret = JSON.parseObject(rec_json, Class_0604_DevHardInfoRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (ret != null && ret.Result == 1) {


                            Log.d("DevCodeInfo", "" + ret.toString());
                            handler.sendMessage(Message.obtain(handler, m0604_GET_OK, ret.Value));

                        } else {

                            handler.sendEmptyMessage(m0604_GET_ERROR);
                        }

                    } else {
                        handler.sendEmptyMessage(m0604_GET_ERROR);
                    }
                }
                super.run();
            }
        }.start();
    }

    /**
     * Run by the reboot button: Operation 11 (12 - 1), Request_Type 1 and Value {"Child":1}.
     * Result 1 posts SET_OK, which toasts and closes the screen. Any other outcome posts
     * SET_ERROR, which toasts and keeps the screen open for another try.
     */
    public void sendData() {
        progressDialog.show();
        new Thread() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(m0604_deviceId)) {
                    PlayerClient client = m0604_appMain.getPlayerclient();
                    JSONObject obj = new JSONObject();
                    obj.put("Operation", 12 - 1);
                    obj.put("Request_Type", 1);

                    JSONObject child_obj = new JSONObject();
                    child_obj.put("Child", 1);
                    obj.put("Value", child_obj);
                    String inputJson = obj.toString();
                    Log.d("CallCustomFunc", "inputJson:" + inputJson);
                    byte[] bytes = client.CallCustomFunc(m0604_deviceId, 66051, inputJson.getBytes());

                    if (bytes != null) {
                        String rec_json = new String(bytes).trim();
                        Log.d("CallCustomFunc", "CallCustomFunc:" + rec_json);
                        Class_0604_DevHardInfoRet ret = null;
                        try {
                            ret = JSON.parseObject(rec_json, Class_0604_DevHardInfoRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (ret != null && ret.Result == 1) {
                            Log.d("DevCodeInfo", "" + ret.toString());
                            handler.sendMessage(Message.obtain(handler, m0604_SET_OK, ret.Value));

                        } else {
                            handler.sendEmptyMessage(m0604_SET_ERROR);
                        }

                    } else {
                        handler.sendEmptyMessage(m0604_SET_ERROR);
                    }
                }
                super.run();
            }
        }.start();
    }

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so messages are handled there, where views and the dialog may be touched.
     */
    public Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            // Dismissed first for every message, so each request's dialog closes on the one
            // message its thread sends.
            progressDialog.dismiss();
            switch (msg.what) {
                case m0604_OK:
                    finish();
                    break;
                case m0604_ERROR:
                    break;
                case m0604_GET_OK: {

                    // msg.obj is ret.Value from the query; the cast relies on the reply class
                    // typing Value as Class_0604_DevHardInfo.
                    m0604_devHardInfo = (Class_0604_DevHardInfo) msg.obj;
                    initeData(m0604_CurrentStream);
                }
                break;
                case m0604_GET_ERROR:
                    Class_0604_Show.toast(activity, R.string.string_get_failed);
                    finish();
                    break;
                case m0604_SET_OK:
                    Class_0604_Show.toast(activity, R.string.device_reboot_sstring_);
                    finish();
                    break;
                case m0604_SET_ERROR:
                    Class_0604_Show.toast(activity, R.string.device_string_reboot_f);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }

    /**
     * Row 7 gets the chosen serial followed by a hint string, and row 5 the chosen channel count;
     * concatenating with "" turns a null field into the text "null".
     */
    void initeData(int num) {
        //设备名，设备型号，   系统版本    ，外部代码版本    ，发布时间 ，  信道个数，   网络代码版本 ，  设备的pid  ，云的状态，
        if (m0604_devHardInfo != null) {
            channelTexts[0].setText("" + m0604_devHardInfo.Dev_Name);
            channelTexts[1].setText("" + m0604_devHardInfo.Dev_Model);
            channelTexts[2].setText("" + m0604_devHardInfo.SYS_Version);
            channelTexts[3].setText("" + m0604_devHardInfo.Extern_Version);
            channelTexts[4].setText("" + m0604_devHardInfo.Publish_Date);
            channelTexts[6].setText("" + m0604_devHardInfo.P2P_Version);
            // Cloud_State and Cloud_Fail index the arrays loaded in init, e.g. Cloud_State 1 and
            // Cloud_Fail 0 show cloud_status[1] + ":" + cloud_fails[0].
            channelTexts[8].setText(cloud_status[m0604_devHardInfo.Cloud_State] + ":" + cloud_fails[m0604_devHardInfo.Cloud_Fail]);
            if(isOldDev){
                channelTexts[7].setText(m0604_devHardInfo.Dev_Serial+" "+getString(R.string.device_string_show_QR));
                channelTexts[5].setText("" + m0604_devHardInfo.Channel_Num);
            }else{
                channelTexts[7].setText(m0604_devHardInfo.P2p_Serial+" "+getString(R.string.device_string_show_QR));
                channelTexts[5].setText("" + m0604_devHardInfo.HDChannel_num);

            }
        }
    }
}
