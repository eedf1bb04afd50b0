/*
 * Shows the recording plan of one device channel as seven weekday time views and lets the user
 * switch channel or open the plan editor. getVideoPlan builds a JSON request for the current
 * channelNo and sends it through the application's PlayerClient on a worker thread. It parses the
 * reply with fastjson and posts either the plan value or a failure code to m0604_handler. The
 * handler hides the progress dialog and fills the views. Both the channel picker and the editor
 * report back through onActivityResult, which fetches the plan again.
 */
package com.rensatra.app.ui.rjdevice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.Player.Core.PlayerClient;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.libs.play.Class_0604_PlayNode;
import com.libs.play.Class_0604_Show;
import com.libs.utils.Class_0604_CommonData;
import com.libs.widget.Class_0604_ShowProgress;
import com.rensatra.app.bean.Class_0604_SingleSelectBean;
import com.rensatra.app.json.Class_0604_ChannelInfoReq;
import com.rensatra.app.json.Class_0604_VideoPlanInfo;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.rensatra.app.widget.Class_0604_VideoPlanTimeView;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_0604_VideoPlanActivity extends Activity_0604_WithBackActivity implements View.OnClickListener
{

    /**
     * Request codes that onActivityResult uses to tell the channel picker's result from the
     * editor's.
     */
    public static final int m0604_REQ_EDIT_PLAN = 102;
    public static final int m0604_REQ_SELECT_CHANNEL = 101;

    private Class_0604_ShowProgress m0604_progressDialog;
    private String m0604_deviceId;
    private MyActivityMix_UbiaApplication m0604_appMain;
    private Class_0604_PlayNode m0604_node;

    private TextView m0604_tv_channel;
    /**
     * Zero-based channel index that is sent in the request; the label shows it plus one, so
     * channel 0 reads as 1.
     */
    private int channelNo = 0;
    private final int m0604_GET_OK = 1;
    private final int m0604_GET_FAILED = 2;
    /**
     * Last plan value fetched with a success result; it stays null until the first success, and a
     * later failed fetch leaves it unchanged.
     */
    private Class_0604_VideoPlanInfo.ValueBean m0604_valueBean;

    // indexed by the week value of the plan; index 0 holds the seventh view
    private Class_0604_VideoPlanTimeView[] m0604_videoPlanTimeViews = new Class_0604_VideoPlanTimeView[7];

    @Override
    protected void f0604initWidget(Bundle savedInstanceState)
    {
        // initWidget has to run before getVideoPlan, because getVideoPlan writes the channel label
        // that initWidget looks up.
        super.f0604initWidget(savedInstanceState);
        m0604_appMain = (MyActivityMix_UbiaApplication) getApplicationContext();
        m0604_progressDialog = new Class_0604_ShowProgress(this);
        m0604_deviceId = getIntent().getStringExtra("currentId");
        String m0604_dwNodeId = getIntent().getStringExtra("dwNodeId");
        // The node can be null when no entry matches the node id, and selectChannel then does
        // nothing.
        m0604_node = Class_0604_CommonData.getPlayNode(m0604_appMain.getNodeList(), m0604_dwNodeId);
        initWidget();

        getVideoPlan();
    }

    private void initWidget()
    {
        findViewById(R.id.id_0604_menu_btn1).setOnClickListener(this);
        findViewById(R.id.id_0604_ll_channel).setOnClickListener(this);

        m0604_tv_channel = findViewById(R.id.id_0604_tv_channel);
        m0604_videoPlanTimeViews[1] = findViewById(R.id.id_0604_videoPlanTimeView_1);
        m0604_videoPlanTimeViews[2] = findViewById(R.id.id_0604_videoPlanTimeView_2);
        m0604_videoPlanTimeViews[3] = findViewById(R.id.id_0604_videoPlanTimeView_3);
        m0604_videoPlanTimeViews[4] = findViewById(R.id.id_0604_videoPlanTimeView_4);
        m0604_videoPlanTimeViews[5] = findViewById(R.id.id_0604_videoPlanTimeView_5);
        m0604_videoPlanTimeViews[6] = findViewById(R.id.id_0604_videoPlanTimeView_6);
        m0604_videoPlanTimeViews[0] = findViewById(R.id.id_0604_videoPlanTimeView_7);
    }

    /**
     * The handler is created as a field while the activity is constructed on the main thread, so
     * messages posted from the worker thread are handled there and may touch views.
     */
    Handler m0604_handler = new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            // The dialog is dismissed before the switch, so it closes on success and on failure
            // alike.
            m0604_progressDialog.dismiss();
            super.handleMessage(msg);
            switch (msg.what){
                case m0604_GET_OK:
                    // The object is the ValueBean that getVideoPlan passed to Message.obtain.
                    m0604_valueBean = (Class_0604_VideoPlanInfo.ValueBean) msg.obj;
                    initData(m0604_valueBean);
                    break;
                case m0604_GET_FAILED:
                    Class_0604_Show.toast(Activity_0604_VideoPlanActivity.this, R.string.string_get_failed);
                    break;
            }
        }
    };

    private void initData(Class_0604_VideoPlanInfo.ValueBean m0604_valueBean)
    {
        List<Class_0604_VideoPlanInfo.ValueBean.PlanBean.WeekSectBean> m0604_week_sect = m0604_valueBean.getPlan().getWeek_sect();
        for (Class_0604_VideoPlanInfo.ValueBean.PlanBean.WeekSectBean m0604_weekSectBean : m0604_week_sect)
        {
            // The week value is used directly as the array index, so it must be 0 to 6. A weekday
            // with no entry in the reply keeps whatever its view showed before.
            m0604_videoPlanTimeViews[m0604_weekSectBean.getWeek()].refreshData(m0604_weekSectBean.getSchedule());
        }
    }

    private void getVideoPlan()
    {
        // The label and dialog update on the calling main thread before the worker starts.
        m0604_tv_channel.setText(getString(R.string.channelstring_) + (channelNo + 1));
        m0604_progressDialog.show();
        new Thread(){
            @Override
            public void run()
            {
                // With an empty device id the thread posts no message, so nothing dismisses the
                // progress dialog.
                if (!TextUtils.isEmpty(m0604_deviceId)){
                    PlayerClient m0604_playerClient = m0604_appMain.getPlayerclient();
                    Class_0604_ChannelInfoReq m0604_req = new Class_0604_ChannelInfoReq();
                    // The operation code and request type are fixed, and only the channel changes
                    // between calls.
                    m0604_req.setOperation(0x6A);
                    m0604_req.setRequest_Type(0);
                    Class_0604_ChannelInfoReq.ValueBean m0604_value = new Class_0604_ChannelInfoReq.ValueBean();
                    m0604_value.setChannel(channelNo);
                    m0604_req.setValue(m0604_value);
                    Gson gson = new Gson();
                    String m0604_inputJson = gson.toJson(m0604_req);
                    Log.d("CallCustomFunc", "inputJson:" + m0604_inputJson);
                    byte[] m0604_result = m0604_playerClient.CallCustomFunc(m0604_deviceId, 66051,
                            m0604_inputJson.getBytes());
                    if (m0604_result != null)
                    {
                        // String.trim drops leading and trailing characters at or below space,
                        // including NUL bytes left in the reply buffer.
                        String m0604_json = new String(m0604_result).trim();
                        Log.d("CallCustomFunc", "CallCustomFunc:" + m0604_json);
                        Class_0604_VideoPlanInfo m0604_videoPlanInfo = null;
                        // A parse exception leaves the info null, which falls into the failure
                        // branch below.
                        try {
                            m0604_videoPlanInfo = JSON.parseObject(m0604_json, Class_0604_VideoPlanInfo.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only a result of 1 counts as success; any other value, like a null
                        // reply, posts the failure code.
                        if (m0604_videoPlanInfo!=null && m0604_videoPlanInfo.getResult()==1){
                            Log.d("channelInfoRep", "" + m0604_videoPlanInfo.toString());
                            m0604_handler.sendMessage(Message.obtain(m0604_handler, m0604_GET_OK, m0604_videoPlanInfo
                                    .getValue()));
                        }else{
                            m0604_handler.sendEmptyMessage(m0604_GET_FAILED);
                        }
                    }else{
                        m0604_handler.sendEmptyMessage(m0604_GET_FAILED);
                    }
                }
                super.run();
            }
        }.start();
    }

    @Override
    protected int f0604getContentLayoutId()
    {
        return R.layout.aa_layout_0604_activity_video_plan;
    }

    @Override
    public void onClick(View v)
    {
        // Routes the back, channel and edit buttons; other ids are ignored.
        switch (v.getId())
        {
            case R.id.id_0604_back_btn:
                finish();
                break;
            case R.id.id_0604_ll_channel:
                selectChannel();
                break;
            case R.id.id_0604_menu_btn1:
                editPlan();
                break;
        }
    }

    /**
     * Offers channel indexes 0 to dev_ch_num - 1 to the picker, for example [0, 1, 2, 3] for a
     * four-channel node.
     */
    private void selectChannel()
    {
        if (m0604_node != null)
        {
            ArrayList<Integer> m0604_dataList = new ArrayList<>();
            int m0604_channelNum = m0604_node.dev_ch_num;
            for (int i = 0; i < m0604_channelNum; i++)
            {
                m0604_dataList.add(i);
            }
            Activity_0604_SelectChannelActivity.startForResult(this, m0604_REQ_SELECT_CHANNEL, m0604_dataList);
        }
    }

    /**
     * Editing needs a fetched plan, because the editor is started with m0604_valueBean.
     */
    private void editPlan(){
        if (m0604_valueBean == null){
            Class_0604_Show.toast(Activity_0604_VideoPlanActivity.this, R.string.string_get_failed);
            return;
        }
        Activity_0604_EditVideoPlanActivity.startForResult(this, m0604_REQ_EDIT_PLAN, m0604_valueBean, m0604_deviceId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so channelNo and the shown plan stay as they were.
        if (resultCode == RESULT_OK)
        {
            if (requestCode == m0604_REQ_SELECT_CHANNEL)
            {
                Class_0604_SingleSelectBean selectBean = data.getParcelableExtra("SelectChannel");
                // channelNo is set before the refetch, so the new request and label use the chosen
                // channel.
                channelNo  = selectBean.getIntValue();
                getVideoPlan();
            }else if (requestCode==m0604_REQ_EDIT_PLAN){
                getVideoPlan();
            }
        }
    }
}
