/*
 * Lets the user edit a device's recording plan, which arrives as a parcelable ValueBean in the
 * launching intent. The activity shows a record mode per stream and the schedule rows of one
 * weekday, and starts helper activities to pick the weekday, copy that day's rows to other days,
 * or set a row's time range. Each result is written into the same bean, and f0604initData
 * re-renders from it. Saving copies the radio choices into the bean and sends it as JSON through
 * PlayerClient on a worker thread. The handler, back on the main thread, reports the outcome.
 */
package com.rensatra.app.ui.rjdevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.Core.PlayerClient;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.libs.play.Class_0604_Show;
import com.libs.widget.Class_0604_ShowProgress;
import com.rensatra.app.adapter.Class_0604_VideoPlanAdapter;
import com.rensatra.app.bean.Class_0604_MultipleSelectBean;
import com.rensatra.app.bean.Class_0604_SingleSelectBean;
import com.rensatra.app.json.Class_0604_VideoPlanInfo;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_0604_EditVideoPlanActivity extends Activity_0604_WithBackActivity implements View.OnClickListener {


    /**
     * Request codes passed to the helper activities; onActivityResult uses them to tell which
     * result has come back.
     */
    public static final int m0604_REQ_SELECT_WEEK = 101;
    public static final int m0604_REQ_SELECT_WEEKS = 102;
    public static final int m0604_REQ_SELECT_PLAN_TIME = 103;


    private TextView m0604_tv_week;
    private LinearLayout m0604_ll_main_stream_configuration;
    private LinearLayout m0604_ll_sub_stream_configuration;
    /**
     * Indexed by record_state: position 0 is the close button, 1 manual video and 2 configured
     * video, following the array order built in initWidget.
     */
    private RadioButton[] m0604_rb_mains;
    private RadioButton[] m0604_rb_subs;
    private Class_0604_VideoPlanAdapter m0604_mAdapter;
    private Class_0604_VideoPlanInfo.ValueBean m0604_valueBean;

    private Class_0604_ShowProgress m0604_progressDialog;

    /**
     * Message codes that the worker thread in setVideoPlan posts to m0604_handler.
     */
    private static final int m0604_SET_OK = 0;
    private static final int m0604_SET_FALL = 1;



    /**
     * Created with no Looper argument while the activity is constructed, so it handles messages on
     * the main thread and may touch views and finish the activity.
     */
    Handler m0604_handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Runs before the switch, so the progress dialog shown in setVideoPlan closes on both
            // success and failure.
            m0604_progressDialog.dismiss();
            super.handleMessage(msg);
            switch (msg.what) {
                case m0604_SET_OK:
                    Class_0604_Show.toast(Activity_0604_EditVideoPlanActivity.this,R.string.modify_string_success);
                    // Reports the change to whoever started this screen through startForResult
                    // before closing it.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case m0604_SET_FALL:
                    Class_0604_Show.toast(Activity_0604_EditVideoPlanActivity.this,R.string.modify_string_failed);
                    break;
            }
        }
    };
    private MyActivityMix_UbiaApplication m0604_appMain;
    private String m0604_deviceId;

    /**
     * Both extras are read back in f0604initWidget under these same keys, so a caller must supply
     * the bean and the device id there.
     */
    public static void startForResult(Activity context, int request_code, Class_0604_VideoPlanInfo.ValueBean valueBean, String currentId) {

        Intent intent = new Intent(context, Activity_0604_EditVideoPlanActivity.class);
        intent.putExtra("VIDEO_PLAN_VALUE", valueBean);
        intent.putExtra("currentId", currentId);
        context.startActivityForResult(intent, request_code);

    }

    /**
     * Weekday labels; m0604_week is used as an index into this array.
     */
    private String[] m0604_weeks;

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_edit_video_plan;
    }

    @Override
    protected void f0604initWidget(Bundle savedInstanceState) {
        super.f0604initWidget(savedInstanceState);

        // Cast to the app's own Application type so the save thread can reach its PlayerClient.
        m0604_appMain = (MyActivityMix_UbiaApplication) getApplicationContext();
        m0604_progressDialog = new Class_0604_ShowProgress(Activity_0604_EditVideoPlanActivity.this);
        m0604_weeks = getResources().getStringArray(R.array.weeks);

        // Later code dereferences this bean with no null check, so the activity depends on the
        // caller having passed it.
        m0604_valueBean = getIntent().getParcelableExtra("VIDEO_PLAN_VALUE");
        m0604_deviceId = getIntent().getStringExtra("currentId");
        // Views and the adapter are assigned here, and f0604initData relies on them being set
        // before it runs.
        initWidget();
    }

    /**
     * Index of the weekday on screen, starting at 0. It selects the label, is compared with each
     * WeekSectBean's getWeek() when rendering, and is the list position used when copying days or
     * setting times.
     */
    private int m0604_week = 0;

    @Override
    protected void f0604initData() {
        super.f0604initData();
        // The same method is called again after a weekday pick or a time edit, so it must redraw
        // everything from the bean each time.
        m0604_tv_week.setText(m0604_weeks[m0604_week]);



        List<Class_0604_VideoPlanInfo.ValueBean.SwtichBean> swtich = m0604_valueBean.getSwtich();
        // A stream's layout becomes visible only when the bean has a switch entry for it: stream 0
        // is main and stream 1 is sub.
        if (swtich != null && swtich.size() != 0) {
            for (Class_0604_VideoPlanInfo.ValueBean.SwtichBean swtichBean : swtich) {
                if (swtichBean.getStream() == 0) {
                    m0604_ll_main_stream_configuration.setVisibility(View.VISIBLE);
                    // A record_state outside 0 to 2 throws an array index exception. It is caught
                    // and logged, which leaves none of that stream's buttons checked.
                    try {
                        m0604_rb_mains[swtichBean.getRecord_state()].setChecked(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (swtichBean.getStream() == 1) {
                    m0604_ll_sub_stream_configuration.setVisibility(View.VISIBLE);
                    try {
                        m0604_rb_subs[swtichBean.getRecord_state()].setChecked(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        Class_0604_VideoPlanInfo.ValueBean.PlanBean plan = m0604_valueBean.getPlan();
        List<Class_0604_VideoPlanInfo.ValueBean.PlanBean.WeekSectBean> week_sect = plan.getWeek_sect();

        // Every section whose week equals m0604_week replaces the adapter's rows, so if several
        // match the last one wins. If none match, the list from the previous render stays on
        // screen.
        for (Class_0604_VideoPlanInfo.ValueBean.PlanBean.WeekSectBean weekSectBean : week_sect) {
            int week = weekSectBean.getWeek();
            if (week == m0604_week) {
                m0604_mAdapter.replaceData(weekSectBean.getSchedule());
            }
        }
    }

    private void initWidget() {
        m0604_tv_week = findViewById(R.id.id_0604_tv_week);

        m0604_ll_main_stream_configuration = findViewById(R.id.id_0604_ll_main_stream_configuration);
        m0604_ll_sub_stream_configuration = findViewById(R.id.id_0604_ll_sub_stream_configuration);


        RadioButton id_0604_rb_close_main = findViewById(R.id.id_0604_rb_close_main);
        RadioButton id_0604_rb_close_sub = findViewById(R.id.id_0604_rb_close_sub);
        RadioButton id_0604_rb_manual_video_main = findViewById(R.id.id_0604_rb_manual_video_main);
        RadioButton id_0604_rb_manual_video_sub = findViewById(R.id.id_0604_rb_manual_video_sub);
        RadioButton id_0604_rb_configure_video_main = findViewById(R.id.id_0604_rb_configure_video_main);
        RadioButton id_0604_rb_configure_video_sub = findViewById(R.id.id_0604_rb_configure_video_sub);
        m0604_rb_mains = new RadioButton[]{id_0604_rb_close_main, id_0604_rb_manual_video_main, id_0604_rb_configure_video_main};
        m0604_rb_subs = new RadioButton[]{id_0604_rb_close_sub, id_0604_rb_manual_video_sub, id_0604_rb_configure_video_sub};


        RecyclerView recyclerView = findViewById(R.id.id_0604_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        m0604_mAdapter = new Class_0604_VideoPlanAdapter(R.layout.aa_layout_0604_item_video_plan);

        m0604_mAdapter.bindToRecyclerView(recyclerView);

        // Child clicks edit the ScheduleBean at the clicked position: a time click opens the
        // picker with that position, and each checkbox stores 1 when checked and 0 when not.
        m0604_mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.id_0604_ll_time:
                        // The position goes to the picker and comes back as the "position" extra
                        // handled in onActivityResult.
                        Activity_0604_SelectPlanTimeActivity.startForResult(Activity_0604_EditVideoPlanActivity.this, m0604_REQ_SELECT_PLAN_TIME, position);
                        break;
                    case R.id.id_0604_cb_motion:
                        Class_0604_VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean scheduleBean = m0604_mAdapter.getData().get(position);
                        scheduleBean.setEna_motion(((CheckBox) view).isChecked() ? 1 : 0);
                        break;
                    case R.id.id_0604_cb_alarm:
                        Class_0604_VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean scheduleBean1 = m0604_mAdapter.getData().get(position);
                        scheduleBean1.setEna_inputalarm(((CheckBox) view).isChecked() ? 1 : 0);
                        break;
                    case R.id.id_0604_cb_general:
                        Class_0604_VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean scheduleBean2 = m0604_mAdapter.getData().get(position);
                        scheduleBean2.setEna_general(((CheckBox) view).isChecked() ? 1 : 0);
                        break;
                    case R.id.id_0604_cb_analy:
                        Class_0604_VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean scheduleBean3 = m0604_mAdapter.getData().get(position);
                        scheduleBean3.setEna_analyalarm(((CheckBox) view).isChecked() ? 1 : 0);
                        break;
                    default:
                        break;
                }
            }
        });

        // Save, weekday choice and copy all go through onClick.
        findViewById(R.id.id_0604_menu_btn1).setOnClickListener(this);
        findViewById(R.id.id_0604_ll_week).setOnClickListener(this);
        findViewById(R.id.id_0604_ll_copy).setOnClickListener(this);
    }

    /**
     * Writes the checked radio button's index into the record_state of every switch entry for that
     * stream. For example, a checked configured-video main button gives i = 2, so each stream 0
     * entry gets record_state 2. If no button is checked, the stored state is left unchanged.
     */
    private void setVideoPlan() {
        m0604_progressDialog.show();
        for (int i = 0; i < m0604_rb_mains.length; i++) {
            if (m0604_rb_mains[i].isChecked()) {

                List<Class_0604_VideoPlanInfo.ValueBean.SwtichBean> swtich = m0604_valueBean.getSwtich();
                if (swtich != null && swtich.size() != 0) {
                    for (Class_0604_VideoPlanInfo.ValueBean.SwtichBean swtichBean : swtich) {
                        if (swtichBean.getStream() == 0) {
                            swtichBean.setRecord_state(i);
                        }
                    }
                }
            }
        }
        for (int i = 0; i < m0604_rb_subs.length; i++) {
            if (m0604_rb_subs[i].isChecked()) {

                List<Class_0604_VideoPlanInfo.ValueBean.SwtichBean> swtich = m0604_valueBean.getSwtich();
                if (swtich != null && swtich.size() != 0) {
                    for (Class_0604_VideoPlanInfo.ValueBean.SwtichBean swtichBean : swtich) {
                        if (swtichBean.getStream() == 1) {
                            swtichBean.setRecord_state(i);
                        }
                    }
                }
            }
        }

        // CallCustomFunc runs off the main thread, and the outcome returns only as a handler
        // message, so this thread never touches the UI.
        new Thread() {
            @Override
            public void run() {


                if (!TextUtils.isEmpty(m0604_deviceId)) {
                    PlayerClient playerclient = m0604_appMain.getPlayerclient();

                    Class_0604_VideoPlanInfo videoPlanInfo = new Class_0604_VideoPlanInfo();
                    // The edited bean is wrapped with fixed operation 106 and request type 1, then
                    // serialized with Gson.
                    videoPlanInfo.setOperation(106);
                    videoPlanInfo.setRequest_Type(1);
                    videoPlanInfo.setValue(m0604_valueBean);
                    Gson gson = new Gson();
                    String s = gson.toJson(videoPlanInfo);
                    Log.d("CallCustomFunc", "inputJson:" + s);

                    // Sends the JSON bytes to the device under custom command 66051. A null reply
                    // counts as failure.
                    byte[] bytes = playerclient.CallCustomFunc(m0604_deviceId, 66051, s.getBytes());

                    if (bytes != null) {

                        // trim() strips trailing characters at or below space, including NUL
                        // bytes, before the reply is parsed.
                        String resp = new String(bytes).trim();
                        Log.d("CallCustomFunc", "CallCustomFunc:" + resp);
                        Class_0604_VideoPlanInfo videoPlanInfoRep = null;
                        try {
                            videoPlanInfoRep = JSON.parseObject(resp, Class_0604_VideoPlanInfo.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Success requires both a parsed reply and a result of 1. A parse
                        // exception leaves the reply null and is reported as failure.
                        if (videoPlanInfoRep != null && videoPlanInfoRep.getResult() == 1) {
                            Log.d("videoPlanInfoRep", "" + videoPlanInfoRep.toString());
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_0604_menu_btn1:
                setVideoPlan();
                break;
            case R.id.id_0604_back_btn:
                finish();
                break;
            case R.id.id_0604_ll_week:
                Activity_0604_SelectWeekActivity.startForResult(this, m0604_REQ_SELECT_WEEK);
                break;
            case R.id.id_0604_ll_copy:
                Activity_0604_SelectWeeksActivity.startForResult(this, m0604_REQ_SELECT_WEEKS);
                break;
        }
    }


    /**
     * Results are used only when RESULT_OK. Any other result code leaves the bean and the screen
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == m0604_REQ_SELECT_WEEK) {

                // The chosen weekday index replaces m0604_week, and re-running f0604initData shows
                // that day's rows.
                Class_0604_SingleSelectBean parcelableExtra = data.getParcelableExtra("SelectWeek");
                m0604_week = parcelableExtra.getIntValue();
                f0604initData();
            } else if (requestCode == m0604_REQ_SELECT_WEEKS) {

                ArrayList<Class_0604_MultipleSelectBean> parcelableArrayListExtra = data.getParcelableArrayListExtra("SelectWeeks");
                // Each selected value is used as a position in week_sect, and the current day
                // m0604_week is the source. The screen is not redrawn, because the visible day is
                // unchanged.
                for (int i = 0; i < parcelableArrayListExtra.size(); i++) {

                    // Each selected day gets its own copy of the current day's list, so later
                    // edits to one of those days do not show up on the others.
                    m0604_valueBean.getPlan().getWeek_sect().get(parcelableArrayListExtra.get(i).getIntValue())
                            .setSchedule(JSON.parseArray(JSON.toJSONString(m0604_valueBean.getPlan().getWeek_sect().get(m0604_week).getSchedule()), Class_0604_VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean.class));
                }
                // The toast follows the loop, so it appears once after all selected days have been
                // overwritten.
                Class_0604_Show.toast(this, R.string.cstring_opy_succeed);


            } else if (requestCode == m0604_REQ_SELECT_PLAN_TIME) {

                // A missing extra defaults to 0, which would set the row to 0 to 0 and edit row 0.
                int startTime = data.getIntExtra("startTime", 0);
                int endTime = data.getIntExtra("endTime", 0);
                int position = data.getIntExtra("position", 0);
                // The row is found by list position m0604_week in week_sect, then updated in place
                // and redrawn.
                Class_0604_VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean scheduleBean = m0604_valueBean.getPlan().getWeek_sect().get(m0604_week).getSchedule().get(position);
                scheduleBean.setStart_time(startTime);
                scheduleBean.setEnd_time(endTime);
                f0604initData();

            }
        }
    }
}
