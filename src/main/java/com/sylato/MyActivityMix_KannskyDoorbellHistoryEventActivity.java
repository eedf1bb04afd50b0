/*
 * Shows one device's event history as a paged list that can be filtered by event category.
 * onCreate reads the uid, type and orientation extras and builds the tab strip in initView.
 * onResume picks one of three ways to ask CPPPPIPCChannelManagement for logs, based on the
 * device's flags, and registers a DoorBellLogCallBack listener whose results reach mHandler on the
 * UI thread as numbered messages. Incoming logs build up in mDoorBellLogList. An end message runs
 * MyTask, which sorts a copy, splits it into per-category lists, fetches pictures in the
 * background and then redraws the selected tab. setViewShowEvent and the scroll listener give the
 * adapter pages of pageNum items taken from the active list.
 */
package com.sylato;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvivia.CloudSaveMessageListActivity;
import com.obvivia.CloudSaveVideoListActivity;
import com.obvivia.customprovider.OssService;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.adapter.HistoryEventAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.DoorBellLogCallBack;
import com.sylato.manager.callbackif.DoorBellLogInterface;
import com.sylato.util.LogHelper;
import com.sylato.util.MessageUtils;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.SerializableDataUtil;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.LoadingDialog;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class MyActivityMix_KannskyDoorbellHistoryEventActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
    /**
     * Raw list of every log received in the current load, in arrival order. onResume clears it,
     * handler messages 1 and 3 append to it, and MyTask copies it before sorting. For cfg_pos_dev
     * devices the all tab pages straight from this list, and the scroll listener reads the
     * packet_index of its last entry to ask for the next batch.
     */
    private List<com.sylato.bean.DoorBellLog> mDoorBellLogList = new ArrayList<>();

    /**
     * Created and shown in onCreate, and recreated in onConfigurationChanged while no sorted data
     * exists yet. It is closed by dismiss() after MyTask finishes or when a failure message
     * arrives.
     */
    private LoadingDialog mLoadingDialog;
    private String mDevUID;
    private DeviceInfo mDeviceInfo;

    /**
     * Tab rows. Each row's view id doubles as the value of showTypeEvent and as the switch key in
     * setViewShowEvent, loadNextPageData and onClick. initView decides which rows are visible and
     * clickable.
     */
    private RelativeLayout all_rel, motion_rel, liveview_rel, bell_rel, bell_video_rel, bell_message_rel, human_rel;
    private RelativeLayout heat_rel, temperature_normal_rel,pir_rel;
    /**
     * Underline views under the tab labels. setViewShowEvent makes the selected tab's line the
     * only visible one among those it manages, and setLineWidth sizes each line to its label.
     */
    private View all_line, motion_line, liveview_line, bell_line, bell_video_line, bell_message_line;
    private TextView all_tv, motion_tv, liveview_tv, bell_tv, bell_video_tv, bell_message_tv;

    private View human_line;
    private FrameLayout event_playback_empty_fl;
    private ListView history_event_lv;
    private HistoryEventAdapter mHistoryEventAdapter;

    /**
     * Milliseconds taken once in onCreate. Each request divides it by 1000L to get the seconds the
     * device calls expect, so a later onResume still queries up to the moment the screen was
     * created, not the moment it resumed.
     */
    private long endTime;
    private Date mDate;

    private View pir_line;
    /**
     * Read from the "isLandLandscape" extra. It allows sensor rotation and is forwarded to the
     * picture screen in onItemClick.
     */
    private boolean isHorizontal;

    private TextView temperature_normal_tv, heat_tv;
    private View heat_line, temperature_normal_line;

    //type:2 体温过高；type:1 体温正常；
    private int typeTran;
    /**
     * Built on the worker thread in onResume only when cloud (OSS) data is chosen, then handed to
     * getDoorBellLogs. Otherwise it stays null or keeps the value from an earlier resume.
     */
    private OssService mOssService;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.mylayout_m20210508_activity_doorbell_event);
        mDevUID = getIntent().getStringExtra("uid");
        // When the extra is missing, -1 leaves the all tab selected, as set in initView. 2 and 1
        // preselect the temperature tabs below.
        typeTran = getIntent().getIntExtra("type", -1);
        isHorizontal = getIntent().getBooleanExtra("isLandLandscape", false);
        // May return null. onResume checks again and finishes the activity in that case.
        mDeviceInfo = MainCameraFragment.getexistDevice(mDevUID);
        mDate = new Date();
        endTime = mDate.getTime();
        // Landscape callers may rotate freely; all other callers are locked to portrait.
        if (isHorizontal) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Must come before setViewShowEvent, which uses the adapter, list and line views that
        // initView looks up and creates.
        initView();
        // At this point the category lists are still empty, so this shows the empty view. Its real
        // effect is to set showTypeEvent, which MyTask's onPostExecute uses later when it redraws
        // with data.
        if (typeTran == 2) {
            setViewShowEvent(R.id.heat_rel);
        } else if (typeTran == 1) {
            setViewShowEvent(R.id.temperature_normal_rel);
        }
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
        mLoadingDialog.showBackRel(true);
    }



    /**
     * Per-category lists rebuilt by MyTask.onPreExecute from the sorted copy. A log of type 44 or
     * 55 goes into its own list and also into mDoorBellMotionLogList, so it appears under two
     * tabs.
     */
    private List<DoorBellLog> mDoorBellpirLogList = new ArrayList<>();
    private List<DoorBellLog> mDoorBellhumanLogList = new ArrayList<>();
    private List<DoorBellLog> mDoorBellMotionLogList = new ArrayList<>();
    private List<DoorBellLog> mDoorBellAlermLogList = new ArrayList<>();
    private List<DoorBellLog> mDoorBellBellLogList = new ArrayList<>();
    private List<DoorBellLog> mDoorBellFeverLogList = new ArrayList<>();    //体温过高Log List

    //体温正常
    private List<DoorBellLog> mDoorBellNormoThermiaLogList = new ArrayList<>();

    /**
     * Sorted copy of mDoorBellLogList, made by MyTask. It backs the all tab in setViewShowEvent.
     * onConfigurationChanged treats it being empty as "nothing loaded yet".
     */
    private List<DoorBellLog> mDoorBellBellLogList2 = new ArrayList<>();

    //每页展示数据
    private List<DoorBellLog> mPageDoorBellLogList = new ArrayList<>();
    //page
    private int pageIndex = 0;
    //page number
    private int pageNum = 30;

    /**
     * Both maps are keyed by alarm time, so they stay in ascending time order, and two logs with
     * the same time keep only the later one, while the list keeps both. Message 1 fills
     * mSeriDoorBellLogMap and message 3 fills mSeriDoorBellSDLogMap. serializableData writes a
     * copy of mSeriDoorBellLogMap.
     */
    private TreeMap<Integer, DoorBellLog> mSeriDoorBellSDLogMap = new TreeMap<>();
    private TreeMap<Integer, DoorBellLog> mSeriDoorBellLogMap = new TreeMap<>();

    //设置每页展示的数据
    public void setPageDoorBellLogListData(List<DoorBellLog> doorBellLogList) {
        // Appends page pageIndex of the given list to mPageDoorBellLogList, covering indexes
        // pageNum*pageIndex up to pageNum*pageIndex+pageNum-1 and skipping any past the end.
        // Example: pageNum 30, pageIndex 1 and a list of 45 add items 30..44, which is 15 items.
        // The page list is never cleared here, so the adapter holds every page loaded so far; only
        // setAdapterData resets it. The list is locked on its own monitor while it is read.
        synchronized (doorBellLogList) {
            for (int i = 0; i < pageNum; i++) {
                if (pageNum * pageIndex + i < doorBellLogList.size()) {
                    DoorBellLog doorBellLog = doorBellLogList.get(pageNum * pageIndex + i);
                    mPageDoorBellLogList.add(doorBellLog);
                }
            }
        }

        LogHelper.d(" mDoorBellLogList size:" + mDoorBellLogList.size()
                + "  mPageDoorBellLogList size:" + mPageDoorBellLogList.size());
        mHistoryEventAdapter.setData(mPageDoorBellLogList);
    }

    //加载下一分页数据
    public void loadNextPageData() {
        // Chooses the list for the active tab. On cfg_pos_dev devices the all tab reads the raw,
        // unsorted mDoorBellLogList, which keeps growing as batches arrive; other devices read the
        // sorted copy. A showTypeEvent value without a case appends nothing.
        switch (showTypeEvent) {
            case R.id.all_rel:     //全部
                if (mDeviceInfo.cfg_pos_dev == 1) {
                    setPageDoorBellLogListData(mDoorBellLogList);
                } else {
                    setPageDoorBellLogListData(mDoorBellBellLogList2);
                }
                break;
            case R.id.pir_rel://PIR
                setPageDoorBellLogListData(mDoorBellpirLogList);
                break;
            case R.id.human_rel://人形
                setPageDoorBellLogListData(mDoorBellhumanLogList);
                break;
            case R.id.motion_rel:                          //移动侦测
                setPageDoorBellLogListData(mDoorBellMotionLogList);
                break;
            case R.id.liveview_rel:                          //呼叫应答
                setPageDoorBellLogListData(mDoorBellAlermLogList);
                break;
            case R.id.bell_rel:                          //门铃
                setPageDoorBellLogListData(mDoorBellBellLogList);
                break;
            case R.id.heat_rel:
                //体温过高
                setPageDoorBellLogListData(mDoorBellFeverLogList);
                break;
            case R.id.temperature_normal_rel:
                //体温正常
                setPageDoorBellLogListData(mDoorBellNormoThermiaLogList);
                break;
        }
    }

    public void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.back);
        ivBack.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        ivBack.setVisibility(View.VISIBLE);
        TextView mLogTitle = (TextView) findViewById(com.libs.R.id.title);
        mLogTitle.setText(""+getString(R.string.MyCameraStringMix_ShiJianJiLu2));
        View back = findViewById(R.id.left_ll);
        // Same result code and finish as the back key in onKeyDown.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1);
                finish();
            }
        });
        //all
        all_rel = (RelativeLayout) findViewById(R.id.all_rel);
        // The default selection. loadNextPageData and MyTask's redraw both use showTypeEvent, so
        // they show the all tab unless onCreate switches to a temperature tab.
        showTypeEvent = all_rel.getId();
        //移动
        motion_rel = (RelativeLayout) findViewById(R.id.motion_rel);
        //人形
        human_rel = (RelativeLayout) findViewById(R.id.human_rel);
        //pir
        pir_rel = (RelativeLayout) findViewById(R.id.pir_rel);
        //呼叫
        liveview_rel = (RelativeLayout) findViewById(R.id.liveview_rel);
        bell_rel = (RelativeLayout) findViewById(R.id.bell_rel);
        //热成像
        heat_rel = (RelativeLayout) findViewById(R.id.heat_rel);
        //体温正常
        temperature_normal_rel = (RelativeLayout) findViewById(R.id.temperature_normal_rel);
        //视频
        bell_video_rel = (RelativeLayout) findViewById(R.id.bell_video_rel);
        //语音
        bell_message_rel = (RelativeLayout) findViewById(R.id.bell_message_rel);
        event_playback_empty_fl = (FrameLayout) findViewById(R.id.event_playback_empty_fl);
        all_line = findViewById(R.id.all_line);
        motion_line = findViewById(R.id.motion_line);
        liveview_line = findViewById(R.id.liveview_line);
        bell_line = findViewById(R.id.bell_line);
        bell_video_line = findViewById(R.id.bell_video_line);
        bell_message_line = findViewById(R.id.bell_message_line);

        heat_line = findViewById(R.id.heat_line);
        temperature_normal_line = findViewById(R.id.temperature_normal_line);

        pir_line = findViewById(R.id.pir_line);
        human_line = findViewById(R.id.human_line);
        all_tv = (TextView) findViewById(R.id.all_tv);
        motion_tv = (TextView) findViewById(R.id.motion_tv);
        liveview_tv = (TextView) findViewById(R.id.liveview_tv);
        bell_tv = (TextView) findViewById(R.id.bell_tv);
        bell_video_tv = (TextView) findViewById(R.id.bell_video_tv);
        bell_message_tv = (TextView) findViewById(R.id.bell_message_tv);
        heat_tv = (TextView) findViewById(R.id.heat_tv);
        temperature_normal_tv = (TextView) findViewById(R.id.temperature_normal_tv);

        history_event_lv = (ListView) findViewById(R.id.history_event_lv);

        mHistoryEventAdapter = new HistoryEventAdapter(this);
        history_event_lv.setAdapter(mHistoryEventAdapter);
        history_event_lv.setOnItemClickListener(this);

        // Endless paging: reaching the bottom of the list and stopping there loads one more page.
        history_event_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Both conditions must hold, so merely scrolling past the bottom does nothing; the
                // check runs once the scroll comes to rest on the final adapter item.
                if (history_event_lv.getLastVisiblePosition() == (history_event_lv.getAdapter().getCount() - 1)) {
                    if (scrollState == SCROLL_STATE_IDLE) {

                        // cfg_pos_dev devices fetch logs in batches. The next request starts one
                        // past the packet_index of the last log held. Example: a last packet_index
                        // of 17 sends 18 as both of the last two arguments. With zero or one log,
                        // time stays 0, so 1 is sent.
                        if (mDeviceInfo.cfg_pos_dev == 1) {
                            int time = 0;
                            if (mDoorBellLogList.size() > 1) {
                                DoorBellLog doorBellLog = mDoorBellLogList.get(mDoorBellLogList.size() - 1);
                                time = doorBellLog.packet_index;
                            }

                            CPPPPIPCChannelManagement.getInstance().getDevicePostLogs(mDevUID, 0, (int) (endTime / 1000L)
                                    , 255, 1 + time, 1 + time);
                            // The page advances at once, and loadNextPageData appends whatever
                            // mDoorBellLogList already holds. Logs from the batch just requested
                            // arrive later through message 1, and message 2 does not rerun MyTask
                            // once pageIndex is above 0.
                            pageIndex++;

                            LogHelper.d(" mDoorBellLogList size:" + mDoorBellLogList.size());
                            loadNextPageData();
                        } else {
                            // Every log is already loaded for other devices, so paging only slices
                            // the active category list further.
                            pageIndex++;
                            loadNextPageData();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Tab layout depends on the company build and on cfg_tp_detect. Thermal devices
        // (cfg_tp_detect 1) show the two temperature tabs and hide motion, liveview, bell and the
        // cloud rows. The remaining devices get the standard listeners and hide the temperature
        // tabs. The PIR and human tabs are visible and clickable only in the company build.
        if (UIFuntionUtil.isFindcamCompany()) {
            //热成像设备
            if (mDeviceInfo != null && mDeviceInfo.cfg_tp_detect == 1) {
                heat_rel.setVisibility(View.VISIBLE);
                temperature_normal_rel.setVisibility(View.VISIBLE);
                motion_rel.setVisibility(View.GONE);
                liveview_rel.setVisibility(View.GONE);
                bell_rel.setVisibility(View.GONE);
                bell_video_rel.setVisibility(View.GONE);
                bell_message_rel.setVisibility(View.GONE);

                //体温过高
                heat_rel.setOnClickListener(this);

                //体温正常
                temperature_normal_rel.setOnClickListener(this);

                all_rel.setOnClickListener(this);
                bell_rel.setOnClickListener(this);
                motion_rel.setOnClickListener(this);
                bell_video_rel.setOnClickListener(this);

                if (UIFuntionUtil.isFindcamCompany()) {
                    motion_rel.setVisibility(View.GONE);
                    bell_rel.setVisibility(View.GONE);
                    // findViewById returns null when the layout has no such view, so the PIR and
                    // human tabs, and their lines below, are treated as optional throughout.
                    if (pir_rel != null && human_rel != null) {
                        pir_rel.setVisibility(View.VISIBLE);
                        human_rel.setVisibility(View.VISIBLE);
                        pir_rel.setOnClickListener(this);
                        human_rel.setOnClickListener(this);
                    }

                }else{

                    motion_rel.setVisibility(View.VISIBLE);
                    bell_rel.setVisibility(View.VISIBLE);
                    if (pir_rel != null && human_rel != null) {
                        pir_rel.setVisibility(View.GONE);
                        human_rel.setVisibility(View.GONE);
                    }
                }
            } else {
                all_rel.setOnClickListener(this);
                motion_rel.setOnClickListener(this);
                liveview_rel.setOnClickListener(this);
                bell_rel.setOnClickListener(this);
                bell_video_rel.setOnClickListener(this);
                bell_message_rel.setOnClickListener(this);

                heat_rel.setVisibility(View.GONE);
                temperature_normal_rel.setVisibility(View.GONE);

                if (UIFuntionUtil.isFindcamCompany()) {
                    motion_rel.setVisibility(View.GONE);
                    bell_rel.setVisibility(View.GONE);
                    if (pir_rel != null && human_rel != null) {
                        pir_rel.setVisibility(View.VISIBLE);
                        human_rel.setVisibility(View.VISIBLE);
                        pir_rel.setOnClickListener(this);
                        human_rel.setOnClickListener(this);
                    }
                } else {
                    motion_rel.setVisibility(View.VISIBLE);
                    bell_rel.setVisibility(View.VISIBLE);
                    if (pir_rel != null && human_rel != null) {
                        pir_rel.setVisibility(View.GONE);
                        human_rel.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            heat_rel.setVisibility(View.GONE);
            temperature_normal_rel.setVisibility(View.GONE);

            all_rel.setOnClickListener(this);
            motion_rel.setOnClickListener(this);
            liveview_rel.setOnClickListener(this);
            bell_rel.setOnClickListener(this);
            bell_video_rel.setOnClickListener(this);
            bell_message_rel.setOnClickListener(this);
            if (pir_rel != null&& human_rel != null){
                pir_rel.setVisibility(View.GONE);
                human_rel.setVisibility(View.GONE);
            }
        }

        // The cloud video tab needs OSS support, setting info and OSS data, and is not offered in
        // smart-lock builds. It also needs a stored login flag for this UID and a connection
        // status that IllegalUser does not reject. The message row stays hidden in every case.
        if (mDeviceInfo != null && mDeviceInfo.getFgSupportOssServer() == 1 && mDeviceInfo.getMoreSettingInfo
                && mDeviceInfo.getOssData() && !(UIFuntionUtil.isSmartLock())) {
            DeviceInfo deviceInfo=mDeviceInfo;
            if(Boolean.valueOf(PreferenceUtil.getInstance().getBoolean( "IS_LOGIN_SUCCESS" + deviceInfo.UID)) && !IllegalUser( deviceInfo) ){
                bell_video_rel.setVisibility(View.VISIBLE);
            }else{
                bell_video_rel.setVisibility(View.GONE);
            }
            bell_message_rel.setVisibility(View.GONE);
        } else {
            bell_video_rel.setVisibility(View.GONE);
            bell_message_rel.setVisibility(View.GONE);
        }

        ScrollView sv_cfg = (ScrollView) findViewById(R.id.msg_scroll);
        //非低功耗且非热成像设备隐藏
        if (mDeviceInfo != null && !mDeviceInfo.isLowPowerDevice && mDeviceInfo.cfg_tp_detect != 1) {
            sv_cfg.setVisibility(View.GONE);
        }
        // Sizes each underline before most of them are hidden, so a line already has the right
        // width when a tab is selected later.
        setLineWidth(all_tv, all_line);
        setLineWidth(motion_tv, motion_line);
        setLineWidth(liveview_tv, liveview_line);
        setLineWidth(bell_tv,bell_line);
        setLineWidth(bell_video_tv,bell_video_line);
        setLineWidth(bell_message_tv,bell_message_line);
        setLineWidth(heat_tv,heat_line);
        setLineWidth(temperature_normal_tv,temperature_normal_line);

        // Leaves only all_line showing, which matches the default showTypeEvent set above.
        motion_line.setVisibility(View.GONE);
        liveview_line.setVisibility(View.GONE);
        bell_line.setVisibility(View.GONE);
        bell_message_line.setVisibility(View.GONE);
        bell_video_line.setVisibility(View.GONE);
        heat_line.setVisibility(View.GONE);
        temperature_normal_line.setVisibility(View.GONE);
        if (pir_line != null && human_line != null) {
            pir_line.setVisibility(View.GONE);
            human_line.setVisibility(View.GONE);
        }
    }

    public void setLineWidth(TextView tv, View view) {
        // Layout.getDesiredWidth measures the whole label with the view's own paint. Example: a
        // label measuring 64 px gets an 84 px line. The width is written into the existing layout
        // params, so it is applied on the next layout pass.
        TextPaint tp = tv.getPaint();
        int tvWidth = (int) Layout.getDesiredWidth(tv.getText().toString(), 0, tv.getText().length(), tp);
        view.getLayoutParams().width = tvWidth + 20;
    }

    protected void onResume() {
        super.onResume();
        // Fetched again because the device entry may have changed or gone while paused. A missing
        // device closes the screen before any request is made.
        mDeviceInfo = MainCameraFragment.getexistDevice(mDevUID);
        if (mDeviceInfo == null) {
            finish();
            return;
        }

        //判断是否需要链接
        if ( (mDeviceInfo == null || !mDeviceInfo.getSupportOssServer()) || UIFuntionUtil.isSmartLock()) {
            super.reConnectDevice(mDeviceInfo, 3);
            //24h不休眠
            if (UIFuntionUtil.showKaanskySettingNoSleep()) {
                CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 86400);
            } else {
                CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 200);
            }

        }

        // Only the raw list and the paging are reset here. The category lists keep their old
        // content until the next end message runs MyTask, which rebuilds them.
        mDoorBellLogList.clear();
        pageIndex = 0;
        // getFromSD ends up true only when the device offers OSS data and either has no SD card
        // (sdTotal 0 or less) or showSDCardInfoFirst() returns false. Its final value becomes
        // finalShowOss below.
        boolean getFromSD = false;
        if (mDeviceInfo.getSupportOssServer() && mDeviceInfo.getMoreSettingInfo
                && mDeviceInfo.getOssData()) {
            getFromSD = true;
        }

        if (mDeviceInfo.sdTotal > 0 && getFromSD) {

            boolean bb = UIFuntionUtil.showSDCardInfoFirst();
            if (bb) {
                getFromSD = false;
            } else {
                getFromSD = true;
            }
        }

        mDoorBellBellLogList.clear();

        // Three request paths. Thermal devices ask for type-56 alarm logs between
        // endTime/1000-259200 and endTime/1000; for example, an endTime of 1000000000 ms asks for
        // 740800..1000000 seconds. MyTask splits type 56 into the fever and normal lists.
        if (mDeviceInfo.cfg_tp_detect == 1) {
            mDeviceInfo.tp_unit_is_temperature = PreferenceUtil.getInstance().getInt("tp_unit_is_temperature" + mDeviceInfo.UID, 1);
            //热成像
            CPPPPIPCChannelManagement.getInstance().getDeviceAlarmLogs(mDevUID,
                    (int) (endTime / 1000L) - 259200, (int) (endTime / 1000L), 56);
        } else if (mDeviceInfo.cfg_pos_dev == 1) {
            // cfg_pos_dev devices use pages of 18. The value then stays 18 for the life of the
            // activity, and the first batch is requested with 0 and 2 as its last two arguments.
            pageNum = 18;
            CPPPPIPCChannelManagement.getInstance().getDevicePostLogs(mDevUID, (int) (endTime / 1000L) - 259200,
                    (int) (endTime / 1000L), 255, 0, 2);
        } else {
            // The value is copied into a final local so the Runnable can capture it. initOSS and
            // the log request run on a ThreadUtil worker, not on the UI thread. Fingerprint-lock
            // logs are fetched only when OSS is not used.
            final boolean finalShowOss = getFromSD;
            ThreadUtil.INST.excute(new Runnable() {
                @Override
                public void run() {
                    if (finalShowOss) {
                        mOssService = com.obvivia.customprovider.OssService.initOSS(mDevUID);
                    }
                    CPPPPIPCChannelManagement.getInstance().getDoorBellLogs(mDevUID, 0, (int) (endTime / 1000L), finalShowOss, mOssService);
                    if (!finalShowOss) {//指纹锁报警记录
                        CPPPPIPCChannelManagement.getInstance().getFingerLockLogs(mDevUID);
                    }
                }
            });

        }
        // Results come back through the DoorBellLogCallBack singleton, and onPause sets its
        // listener to null again.
        setCallBack();
    }


    protected void onStop() {
        super.onStop();
    }

    protected void onPause() {
        super.onPause();
        if (mDeviceInfo != null) {
            boolean getFromSD = false;
            if (mDeviceInfo.getSupportOssServer() && mDeviceInfo.getMoreSettingInfo
                    && mDeviceInfo.getOssData()) {
                getFromSD = true;
            }
            // showss ends up as the opposite of onResume's choice: it is true when logs came from
            // the device rather than from OSS. Only then are the live stream and display stopped
            // for this UID.
            boolean showss = !getFromSD;
            if (mDeviceInfo.sdTotal > 0 && getFromSD) {
                boolean bb = UIFuntionUtil.showSDCardInfoFirst();
                if (bb) {
                    showss = true;
                } else {
                    showss = false;
                }
            }
            if (showss) {
                CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
                CPPPPIPCChannelManagement.getInstance().StopShow(mDevUID);
            }
        }

        // Clears the listener so results that arrive after leaving the screen no longer reach
        // mHandler.
        DoorBellLogCallBack.getInstance().setCallback(null);
    }

    public void setCallBack() {
        // Maps each callback result to a handler message: 0 for failure, 1 for a doorbell log, 2
        // for the end of doorbell logs, 3 for a fingerprint-lock log and 4 for the end of those.
        // The callback may run on any thread; the handler moves the work to the UI thread, where
        // every list is changed.
        DoorBellLogCallBack.getInstance().setCallback(new DoorBellLogInterface() {

            @Override
            public void getDoorBellLog(boolean success, boolean end, com.sylato.bean.DoorBellLog doorBellLog) {
                if (success) {
                    if (end) {
                        mHandler.sendEmptyMessage(2);
                    } else {
                        Message msg = mHandler.obtainMessage(1);
                        msg.obj = doorBellLog;
                        // tp_unit_is_temperature is loaded from preferences in onResume only for
                        // thermal devices. Other devices keep whatever value the device object
                        // already holds.
                        doorBellLog.isSHD = mDeviceInfo.tp_unit_is_temperature == 1;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void getFingerLockLogs(boolean success, boolean end, DoorBellLog doorBellLog) {
                if (success) {
                    if (end) {//end
                        mHandler.sendEmptyMessage(4);
                    } else {
                        Message msg = mHandler.obtainMessage(3);
                        // setDate is called on fingerprint-lock logs before they are handed over;
                        // doorbell logs skip this step.
                        doorBellLog.setDate();
                        msg.obj = doorBellLog;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is being built on the main
     * thread, so it handles messages on the main looper. That is why every list change in this
     * class happens on one thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Any failure closes the dialog and shows a short toast. Logs already
                    // collected stay in the lists.
                    dismiss();
                    ToastUtils.show(MyActivityMix_KannskyDoorbellHistoryEventActivity.this, getString(R.string.MyCameraStringMix_HuoQuShiBai), 0);
                    break;
                case 1:
                    com.sylato.bean.DoorBellLog doorBellLog = (com.sylato.bean.DoorBellLog) msg.obj;
                    // Duplicates are dropped only for doorbell logs, matched on alarm type and
                    // time. Fingerprint logs in case 3 are added without this check.
                    if (!checkExistList(doorBellLog)) {
                        mDoorBellLogList.add(doorBellLog);
                        mSeriDoorBellLogMap.put(doorBellLog.getDwAlarmTime(), doorBellLog);
                    }
                    break;
                case 2:
                    // For cfg_pos_dev devices, only the end of the first batch (pageIndex 0) sorts
                    // and draws. Later batches become visible only through the scroll listener's
                    // loadNextPageData.
                    if (mDeviceInfo.cfg_pos_dev == 1) {
                        if (pageIndex == 0) {
                            new MyTask().execute();
                        }
                    } else {
                        new MyTask().execute();

                        // Other devices sort, split and draw on every end message. The doorbell
                        // map is written to storage except in the company build.
                        if (!UIFuntionUtil.isFindcamCompany()) {
                            serializableData();
                        }

                        // The map is cleared right after the write thread starts. The write uses
                        // a copy taken before the thread starts.
                        mSeriDoorBellLogMap.clear();
                    }
                    break;
                case 3:
                    DoorBellLog ddDoorBellLog = (DoorBellLog) msg.obj;
                    ddDoorBellLog.isSHD = mDeviceInfo.tp_unit_is_temperature == 1;
                    mDoorBellLogList.add(ddDoorBellLog);
                    mSeriDoorBellSDLogMap.put(ddDoorBellLog.getDwAlarmTime(), ddDoorBellLog);
                    break;
                case 4:
                    // Once fingerprint logs end, the data is always sorted and written, whatever
                    // the build.
                    new MyTask().execute();
                    serializableData();
                    mSeriDoorBellSDLogMap.clear();
                    break;
            }
        }

        ;
    };

    public void dismiss() {
        // Safe to call repeatedly; it does nothing once the dialog is closed or if it was never
        // created.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    boolean checkExistList(com.sylato.bean.DoorBellLog doorBellLog) {
        // Linear scan, so loading n logs costs about n squared over 2 comparisons. It returns true
        // as soon as a log with the same type and time is found.
        for (int i = 0, n = mDoorBellLogList.size(); i < n; i++) {
            com.sylato.bean.DoorBellLog pDoorBellLog = mDoorBellLogList.get(i);
            if (pDoorBellLog.bAlarmType == doorBellLog.bAlarmType
                    && pDoorBellLog.dwAlarmTime == doorBellLog.dwAlarmTime) {
                return true;
            }
        }
        return false;
    }

    public void serializableData() {
        // The copy is taken on the UI thread, so the writer thread never touches the live map.
        // mDeviceInfo, however, is read only when the thread runs.
        final TreeMap<Integer, DoorBellLog> seriDoorBellLogMap = new TreeMap<>(mSeriDoorBellLogMap);
        new Thread(new Runnable() {
            @Override
            public void run() {
                SerializableDataUtil.writeDoorRBellLogObject(seriDoorBellLogMap, mDeviceInfo, "");
            }
        }).start();
    }



    //根据数据切换列表或空视图
    private void checkDataView(List<DoorBellLog> doorBellLogs) {
        // An empty list hides the ListView and shows the empty-state frame in its place.
        if (doorBellLogs.size() == 0) {
            history_event_lv.setVisibility(View.GONE);
            event_playback_empty_fl.setVisibility(View.VISIBLE);
        } else {
            history_event_lv.setVisibility(View.VISIBLE);
            event_playback_empty_fl.setVisibility(View.GONE);
        }
    }

    //设置adapter数据
    public void setAdapterData(List<DoorBellLog> doorBellLogs) {
        // Starts again from page 0 with an empty page list, so switching tabs never mixes items
        // from two categories.
        pageIndex = 0;
        mPageDoorBellLogList.clear();
        setPageDoorBellLogListData(doorBellLogs);
        mHistoryEventAdapter.setData(mPageDoorBellLogList);
    }

    private void setViewShowEvent(int viewId) {
        // Records the tab first, so later paging and MyTask redraws use the same list. Then it
        // swaps the list or empty view, reloads page 0 and shows only this tab's underline. The
        // all tab always reads the sorted copy here, even on cfg_pos_dev devices.
        showTypeEvent = viewId;
        switch (viewId) {
            case R.id.all_rel:                          //all
                //read data
                checkDataView(mDoorBellBellLogList2);
                setAdapterData(mDoorBellBellLogList2);

                heat_line.setVisibility(View.GONE);
                temperature_normal_line.setVisibility(View.GONE);
                all_line.setVisibility(View.VISIBLE);
                motion_line.setVisibility(View.GONE);
                liveview_line.setVisibility(View.GONE);
                bell_line.setVisibility(View.GONE);
                if (pir_line != null && human_line != null) {
                    pir_line.setVisibility(View.GONE);
                    human_line.setVisibility(View.GONE);
                }
                break;
            case R.id.motion_rel:                          //move
                //read data
                checkDataView(mDoorBellMotionLogList);
                setAdapterData(mDoorBellMotionLogList);

                heat_line.setVisibility(View.GONE);
                temperature_normal_line.setVisibility(View.GONE);
                all_line.setVisibility(View.GONE);
                motion_line.setVisibility(View.VISIBLE);
                liveview_line.setVisibility(View.GONE);
                bell_line.setVisibility(View.GONE);
                if (pir_line != null && human_line != null) {
                    pir_line.setVisibility(View.GONE);
                    human_line.setVisibility(View.GONE);
                }
                break;
            case R.id.liveview_rel:
                //read data
                checkDataView(mDoorBellAlermLogList);
                setAdapterData(mDoorBellAlermLogList);

                heat_line.setVisibility(View.GONE);
                temperature_normal_line.setVisibility(View.GONE);
                all_line.setVisibility(View.GONE);
                motion_line.setVisibility(View.GONE);
                liveview_line.setVisibility(View.VISIBLE);
                bell_line.setVisibility(View.GONE);
                if (pir_line != null && human_line != null) {
                    pir_line.setVisibility(View.GONE);
                    human_line.setVisibility(View.GONE);
                }
                break;
            case R.id.bell_rel:                          //bell
                //read data
                checkDataView(mDoorBellBellLogList);
                setAdapterData(mDoorBellBellLogList);
                heat_line.setVisibility(View.GONE);
                temperature_normal_line.setVisibility(View.GONE);

                all_line.setVisibility(View.GONE);
                motion_line.setVisibility(View.GONE);
                liveview_line.setVisibility(View.GONE);
                bell_line.setVisibility(View.VISIBLE);

                if (pir_line != null && human_line != null) {
                    pir_line.setVisibility(View.GONE);
                    human_line.setVisibility(View.GONE);
                }


                break;
            case R.id.heat_rel:
                //read data
                checkDataView(mDoorBellFeverLogList);
                setAdapterData(mDoorBellFeverLogList);

                heat_line.setVisibility(View.VISIBLE);
                temperature_normal_line.setVisibility(View.GONE);

                all_line.setVisibility(View.GONE);
                motion_line.setVisibility(View.GONE);
                liveview_line.setVisibility(View.GONE);
                bell_line.setVisibility(View.GONE);

                if (pir_line != null && human_line != null) {
                    pir_line.setVisibility(View.GONE);
                    human_line.setVisibility(View.GONE);
                }
                break;
            case R.id.temperature_normal_rel:
                checkDataView(mDoorBellNormoThermiaLogList);
                setAdapterData(mDoorBellNormoThermiaLogList);

                heat_line.setVisibility(View.GONE);
                temperature_normal_line.setVisibility(View.VISIBLE);

                all_line.setVisibility(View.GONE);
                motion_line.setVisibility(View.GONE);
                liveview_line.setVisibility(View.GONE);
                bell_line.setVisibility(View.GONE);

                if (pir_line != null && human_line != null) {
                    pir_line.setVisibility(View.GONE);
                    human_line.setVisibility(View.GONE);
                }
                break;
            case R.id.pir_rel:
                //read data
                checkDataView(mDoorBellpirLogList);
                setAdapterData(mDoorBellpirLogList);

                heat_line.setVisibility(View.GONE);
                temperature_normal_line.setVisibility(View.GONE);
                all_line.setVisibility(View.GONE);
                motion_line.setVisibility(View.GONE);
                liveview_line.setVisibility(View.GONE);
                bell_line.setVisibility(View.GONE);
                if (pir_line != null && human_line != null) {
                    pir_line.setVisibility(View.VISIBLE);
                    human_line.setVisibility(View.GONE);
                }

                break;
            case R.id.human_rel:
                //read data
                checkDataView(mDoorBellhumanLogList);
                setAdapterData(mDoorBellhumanLogList);

                heat_line.setVisibility(View.GONE);
                temperature_normal_line.setVisibility(View.GONE);
                all_line.setVisibility(View.GONE);
                motion_line.setVisibility(View.GONE);
                liveview_line.setVisibility(View.GONE);
                bell_line.setVisibility(View.GONE);
                if (pir_line != null && human_line != null) {
                    pir_line.setVisibility(View.GONE);
                    human_line.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_rel:
            case R.id.motion_rel:
            case R.id.liveview_rel:
            case R.id.bell_rel:                     //门铃
            case R.id.heat_rel:                     //体温过高
            case R.id.temperature_normal_rel:         //体温正常
            case R.id.pir_rel:
            case R.id.human_rel:
                // Tab rows only change the displayed list; nothing is fetched again.
                setViewShowEvent(v.getId());                 //刷新画面
                break;
            case R.id.bell_message_rel:             //留影留言
            case R.id.bell_video_rel:             //留影留言
                // Both cloud rows are routed to the video list screen.
                goNext(R.id.bell_video_rel);
                break;
            default:
                break;
        }
    }

    public void goNext(int mId) {
        // Passes the device's identity, connection status, view credentials and channel to the
        // cloud list screen under fixed bundle keys. Request code 1 is used, and this class does
        // not override onActivityResult.
        DeviceInfo device = mDeviceInfo;
        Bundle bundle = new Bundle();
        bundle.putString("dev_uid", device.UID);
        bundle.putString("dev_uuid", device.UUID);
        bundle.putString("dev_nickName", device.nickName);
        bundle.putString("conn_status", device.Status);
        bundle.putString("view_acc", device.viewAccount);
        bundle.putString("view_pwd", device.viewPassword);
        bundle.putInt("camera_channel", device.channelIndex);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setFlags(0x00010000);
        if (mId == R.id.bell_video_rel) {
            intent.setClass(this, CloudSaveVideoListActivity.class);
        } else if (mId == R.id.bell_message_rel) {
            intent.setClass(this, CloudSaveMessageListActivity.class);
        }

        startActivityForResult(intent, 1);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Result 1 matches the back button in initView. The event still goes to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Reads the item through the adapter, so its position matches the paged list currently
        // shown.
        DoorBellLog lockLog = (DoorBellLog) adapterView.getItemAtPosition(i);
        if (mDeviceInfo != null) {
            // Pictures are treated as available for low-power devices and for devices with
            // fingerprint-lock support. The screen opens when MessageUtils reports a picture for
            // the type, when the type is 56, or when capture is 1. Passing the log and the device
            // as extras requires both to be Serializable or Parcelable.
            boolean flag = mDeviceInfo.isLowPowerDevice;
            if (mDeviceInfo.getFgSupportDbFpLock() == 1) {
                flag = true;
            }
            if ((lockLog != null && MessageUtils.typeWithPicture(flag, lockLog.getbAlarmType()))
                    || lockLog.getbAlarmType() == 56 || lockLog.capture == 1) {
                Intent intent = new Intent(this, MyActivityMix_DoorBellPictureActivity.class);
                intent.putExtra("mDoorBellLog", lockLog);
                intent.putExtra("mDeviceInfo", mDeviceInfo);
                intent.putExtra("isLandLandscape", isHorizontal);
                startActivity(intent);
            }
        }

    }

    /**
     * 判断是否非法用户
     */
    public boolean IllegalUser(com.sylato.bean.DeviceInfo deviceInfo) {
        // Connection status 11 or 8 counts as illegal. initView uses this to hide the cloud video
        // tab.
        if (deviceInfo.connectionStatus == 11 || deviceInfo.connectionStatus == 8) {
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only for configuration changes the activity declares it handles
        // itself, so the activity is not recreated and its lists survive. The dialog is rebuilt
        // only while nothing is sorted yet. Redrawing the tab resets paging to page 0.
        super.onConfigurationChanged(newConfig);

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mDoorBellBellLogList2.size() == 0) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.show();
            mLoadingDialog.showBackRel(true);
        }
        setViewShowEvent(showTypeEvent);
    }

    //用于展示的事件类型
    private int showTypeEvent = 0;

    //mythread
    class MyTask extends AsyncTask<Void, Void, Void> {
        /**
         * A snapshot taken on the UI thread in onPreExecute, so the background picture fetch never
         * iterates a list the UI thread is changing.
         */
        private List<DoorBellLog> mSortedLogList;

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread after the fetch. It redraws whichever tab is selected by then,
            // not the one selected when the task started.
            setViewShowEvent(showTypeEvent);
            dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This runs on the UI thread, like every other change to the category lists. It
            // clears and refills them before onPostExecute sets the view again.
            mDoorBellMotionLogList.clear();
            mDoorBellAlermLogList.clear();
            mDoorBellBellLogList.clear();
            mDoorBellBellLogList2.clear();
            mDoorBellFeverLogList.clear();
            mDoorBellhumanLogList.clear();
            mDoorBellpirLogList.clear();

            mDoorBellNormoThermiaLogList.clear();

            // Rebuilt from the raw list each time, so repeated end messages do not pile up
            // entries. Collections.sort relies on DoorBellLog being Comparable.
            mDoorBellBellLogList2.addAll(mDoorBellLogList);
            mHistoryEventAdapter.setDeviceInfo(mDeviceInfo);
            //排序
            Collections.sort(mDoorBellBellLogList2);
            // Categorising examples: type 44 goes to the PIR and motion lists, 55 to the human and
            // motion lists, and 43 to the motion list only. Types 51, 52 and 1001 go to the alarm
            // list and 50 to the bell list. Type 56 goes to the fever or normal list according to
            // isFever. Any other type appears only under the all tab.
            for (DoorBellLog doorBellLog : mDoorBellBellLogList2) {
                int alarmType = doorBellLog.getbAlarmType();
                switch (alarmType) {
                    case 43:                 //move
                    case 44:                  //pir
                    case 55:                  //human
                        if (44 == doorBellLog.getbAlarmType()) {
                            mDoorBellpirLogList.add(doorBellLog);
                        } else if (55 == doorBellLog.getbAlarmType()) {
                            mDoorBellhumanLogList.add(doorBellLog);
                        }

                        mDoorBellMotionLogList.add(doorBellLog);
                        break;
                    case 52:                              //懒人按钮
                    case 51:                                //求救按钮
                    case 1001:
                        mDoorBellAlermLogList.add(doorBellLog);
                        break;
                    case 50:                            //门铃
                        mDoorBellBellLogList.add(doorBellLog);
                        break;
                    case 56:
                        if (doorBellLog.isFever) {
                            mDoorBellFeverLogList.add(doorBellLog);
                        } else {
                            mDoorBellNormoThermiaLogList.add(doorBellLog);
                        }
                        break;
                }
            }
            mSortedLogList = new ArrayList<>(mDoorBellBellLogList2);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // cfg_pos_dev devices use the L variant of the picture fetch; all others use the plain
            // one. Both receive the same sorted snapshot.
            if (mDeviceInfo.cfg_pos_dev == 1) {
                CPPPPIPCChannelManagement.getInstance().getDoorBellBitmapListL(mDevUID, mSortedLogList);
            } else {
                CPPPPIPCChannelManagement.getInstance().getDoorBellBitmapList(mDevUID, mSortedLogList);
            }



            return null;
        }
    }
}
