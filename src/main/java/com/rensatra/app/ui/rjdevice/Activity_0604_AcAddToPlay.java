/*
 * Lets the user pick DVR channels and cameras from the application-wide node list and hands the
 * choice back to the calling screen through setResult. Two intent extras set the mode:
 * single-select returns the tapped camera at once, otherwise the start button gathers every camera
 * whose selectState3 is 1. Playback mode adds a start/end time picker and searches each chosen
 * camera for recordings on worker threads before returning. The list is rebuilt by a GetList1 task
 * started from RefreshListView, pull-to-refresh fetches a new device list from ClientCore, and
 * device states are polled while the screen is resumed.
 */
package com.rensatra.app.ui.rjdevice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Player.Core.PlayerSearchCore;
import com.Player.Source.Date_Time;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TVideoFile;
import com.Player.web.response.DevItemInfo;
import com.Player.web.response.DevState;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevState;
import com.Player.web.websocket.ClientCore;
import com.libs.play.Class_0604_PlayNode;
import com.libs.play.Class_0604_Show;
import com.libs.play.Class_0604_VideoListResult;
import com.libs.utils.Class_0604_CommonData;
import com.libs.utils.Class_0604_LocalFile;
import com.libs.utils.Class_0604_StatusBarUtil;
import com.libs.utils.Class_0604_Utility;
import com.libs.widget.Class_0604_ShowProgress;
import com.rensatra.app.adapter.Class_0604_SelectChannelAdapter2;
import com.rensatra.app.utils.Class_0604_MyTimePickerDialog;
import com.rensatra.app.widget.Class_0604_SimpleSwipeRefreshLayout;
import com.rensatra.app.widget.Class_0604_TimePickerView;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity itself is the click, pull-to-refresh, list-item and checkbox listener, so each
 * callback tells its sources apart by view id.
 */
public class Activity_0604_AcAddToPlay extends Activity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Message codes that search threads send to handler; SEARCH_FINISH changes nothing on screen,
     * and both FAILED and NODATA show the same no-data toast.
     */
    private static final int m0604_SEARCH_FINISH = 0x2;
    private static final int m0604_SEARCH_FAILED = 0x3;
    private static final int m0604_SEARCH_NODATA = 0x4;
    /**
     * True while the screen is resumed and set again by refreshDevState; updateDevStateHandler
     * reschedules the next status poll only while it is true.
     */
    boolean m0604_isAlive = false;
    private MyActivityMix_UbiaApplication m0604_appMain;
    private ListView m0604_listView;
    private TextView m0604_btnAdd;
    private Class_0604_SimpleSwipeRefreshLayout m0604_swipeLayout;
    private Class_0604_SelectChannelAdapter2 m0604_selectChannelAdapter;
    /**
     * Rows shown by the adapter, replaced as a whole in GetList1.onPostExecute; onItemClick reads
     * it by list position, so it must be the same list last given to the adapter.
     */
    public List<Class_0604_PlayNode> m0604_nodeList = new ArrayList<Class_0604_PlayNode>();
    /**
     * At most one loading task is kept; RefreshListView cancels the old one before starting
     * another.
     */
    private GetList1 m0604_getList1;
    boolean m0604_isSingleSelect = false;
    boolean m0604_isPlayBack = false;

    CheckBox m0604_cbox_time_start, m0604_cbox_time_end;
    Class_0604_TimePickerView m0604_timePickerView;
    Class_0604_ShowProgress m0604_showProgress;
    /**
     * One slot per node passed to multiSearch; each StartSearchRecorde thread writes only its own
     * index.
     */
    private Class_0604_VideoListResult[] multiData;
    /**
     * Static, so the values are shared by every instance; they are created only in initeDate,
     * which runs only in playback mode, and search threads read them while the picker callback
     * writes them.
     */
    public static TDateTime m0604_startTime, m0604_endTime;   //回放时间
    /**
     * Start time from initeDate as epoch milliseconds, parsed from the start fields at second
     * zero.
     */
    public static long m0604_timeMills;
    /**
     * Camera tapped in single-select playback mode; Search puts it in the result once recordings
     * are found.
     */
    Class_0604_PlayNode selectNode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class_0604_StatusBarUtil.setTranslucentStatus(this);
        Class_0604_StatusBarUtil.setLightStatusBar(this, false);
        setContentView(R.layout.aa_layout_0604_layout_0604_ac_add_to_play);
        // Both extras default to false, so with no extras the screen is a multi-select live-view
        // picker.
        m0604_isSingleSelect = getIntent().getBooleanExtra("isSingleSelect", false);
        m0604_isPlayBack = getIntent().getBooleanExtra("isPlayBack", false);
        m0604_appMain = (MyActivityMix_UbiaApplication) getApplication();
        m0604_btnAdd = (TextView) findViewById(R.id.id_0604_start_liveview);
        m0604_btnAdd.setOnClickListener(this);
        // In single-select mode a row tap returns the result, so the start button is hidden.
        if (m0604_isSingleSelect)
            m0604_btnAdd.setVisibility(View.GONE);
        m0604_listView = (ListView) findViewById(R.id.id_0604_lvLive);
        m0604_selectChannelAdapter = new Class_0604_SelectChannelAdapter2(this, m0604_isSingleSelect);
        m0604_selectChannelAdapter.setBtnAdd(m0604_btnAdd);
        m0604_listView.setOnItemClickListener(this);
        m0604_listView.setAdapter(m0604_selectChannelAdapter);
        m0604_swipeLayout = (Class_0604_SimpleSwipeRefreshLayout) findViewById(R.id.id_0604_swipe_container);
        m0604_swipeLayout.setOnRefreshListener(this);
        m0604_swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        findViewById(R.id.id_0604_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only playback mode wires the time checkboxes and picker; in other modes the time area is
        // hidden and those fields stay null.
        if (m0604_isPlayBack) {
            m0604_cbox_time_start = (CheckBox) findViewById(R.id.id_0604_cbox_time_start);
            m0604_cbox_time_end = (CheckBox) findViewById(R.id.id_0604_cbox_time_end);
            m0604_cbox_time_start.setOnCheckedChangeListener(this);
            m0604_cbox_time_end.setOnCheckedChangeListener(this);
            m0604_timePickerView = (Class_0604_TimePickerView) findViewById(R.id.id_0604_time_picker);
            m0604_timePickerView.setmCallBack(new Class_0604_MyTimePickerDialog.OnDateTimeSetListener() {
                @Override
                public void onDateTimeSet(int year, int monthOfYear, int dayOfMonth, int hour, int minute) {
                    // Builds the same yyyy-MM-dd HH:mm label as formatTime, zero-padding each
                    // part, so month 3 and minute 7 appear as 03 and 07.
                    String dataTime = year + "-" + String.format("%02d", monthOfYear) + "-" + String.format("%02d", dayOfMonth) + " " + String.format("%02d", hour) + ":" + String.format("%02d", minute);
                    // The picked time goes to the end time when the end checkbox is checked and to
                    // the start time otherwise; seconds are always set to zero.
                    if (m0604_cbox_time_end.isChecked()) {
                        m0604_cbox_time_end.setText(getString(R.string.end_string_time) + "  " + dataTime);
                        m0604_endTime.iYear = (short) year;
                        m0604_endTime.iMonth = (short) monthOfYear;
                        m0604_endTime.iDay = (byte) dayOfMonth;
                        m0604_endTime.iHour = (byte) hour;
                        m0604_endTime.iMinute = (byte) minute;
                        m0604_endTime.iSecond = (byte) 0;
                    } else {
                        m0604_cbox_time_start.setText(getString(R.string.start_string_time) + "  " + dataTime);
                        m0604_startTime.iYear = (short) year;
                        m0604_startTime.iMonth = (short) monthOfYear;
                        m0604_startTime.iDay = (byte) dayOfMonth;
                        m0604_startTime.iHour = (byte) hour;
                        m0604_startTime.iMinute = (byte) minute;
                        m0604_startTime.iSecond = (byte) 0;
                    }
                }
            });
            m0604_swipeLayout.setViewGroup(m0604_listView);
            // Must run after both checkboxes are found, because it writes their labels and creates
            // the start and end objects that the picker callback changes.
            initeDate();
        } else {
            findViewById(R.id.id_0604_selectTime).setVisibility(View.GONE);
        }
        // First load passes false, so GetList1 clears the expansion and selection flags on every
        // node before listing.
        RefreshListView(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_0604_start_liveview:
                // Selection is read from the application-wide node list rather than the displayed
                // rows; only nodes that are cameras with selectState3 equal to 1 are kept.
                List<Class_0604_PlayNode> tempList = m0604_appMain.getNodeList();
                ArrayList<Class_0604_PlayNode> nodeList = new ArrayList<>();
                for (int i = 0; i < tempList.size(); i++) {
                    Class_0604_PlayNode node = tempList.get(i);
                    if (node.isCamera() && node.selectState3 == 1)
                        nodeList.add(node);
                }
                // With nothing selected the tap does nothing.
                if (nodeList.size() > 0) {
                    Intent intent = new Intent();
                    // Live mode returns the cameras at once as playList; playback mode first
                    // searches each camera for recordings.
                    if (!m0604_isPlayBack) {
                        setResult(RESULT_OK, intent.putExtra("playList", nodeList));
                        finish();
                    } else {
                        // More than four cameras shows a toast and keeps the screen open, so at
                        // most four search threads start.
                        if (nodeList.size() > 4) {
                            Class_0604_Show.toast(this, R.string.Maximum_Support);
                            return;
                        }
                        multiSearch(nodeList);
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into m0604_nodeList because that list is the one last handed
        // to the adapter.
        Class_0604_PlayNode node = this.m0604_nodeList.get(position);
        // A DVR row toggles its expansion flag and copies it to the first node in the application
        // list with the same dwNodeId, since GetList1 rebuilds rows from that list; the reload
        // passes true so selections are kept.
        if (node.IsDvr()) {
            node.isExanble3 = !node.isExanble3;
            for (int i = 0; i < m0604_appMain.getNodeList().size(); i++) {
                if (node.getNode().dwNodeId.equals(m0604_appMain.getNodeList().get(i).getNode().dwNodeId)) {
                    m0604_appMain.getNodeList().get(i).isExanble3 = node.isExanble3;
                    break;
                }
            }
            RefreshListView(true);
        } else {
            // Other rows react only in single-select mode and only for cameras; in multi-select
            // mode the adapter handles row selection.
            if (m0604_isSingleSelect && node.isCamera()) {
                // Playback needs recordings first, so the node's connection parameters go to
                // startSearch and the result is set later by Search.
                if (m0604_isPlayBack) {
                    selectNode = node;
                    startSearch(node.getConnParams());
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("playNode", node));
                    finish();
                }
            }
        }
    }

    // 刷新线程 ===============================================================================
    public synchronized void RefreshListView(boolean isRefresh) {
        Log.d("RefreshListView", "RefreshListView---->");
        if (m0604_appMain == null)
            return;
        if (m0604_getList1 != null) {
            m0604_getList1.cancel(true);
            m0604_getList1 = null;
        }
        m0604_getList1 = new GetList1(isRefresh);
        m0604_getList1.execute();
    }

    /**
     * Created on the main thread, so the device-list response from ClientCore is handled there by
     * getDevList.
     */
    private Handler GetDevListhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            getDevList(msg);
        }
    };

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets the start button label, then asks ClientCore for the device list;
        // the answer arrives at GetDevListhandler.
        m0604_btnAdd.setText(getResources().getString(R.string.play_string_string_back));
        ClientCore.getInstance().getNodeList("",0, 0, GetDevListhandler);
    }

    /**
     * Builds the displayed rows off the main thread and hands them to the adapter on the main
     * thread.
     */
    class GetList1 extends AsyncTask<Void, Void, Void> {

        List<Class_0604_PlayNode> nodeList;
        boolean isRefresh = false;

        public GetList1() {

        }

        public GetList1(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Only a first load clears isExanble3 and selectState3 on every node; refresh loads
            // keep them, so expansion and selections survive status updates.
            if (m0604_appMain.getNodeList() != null) {
                if (!isRefresh) {
                    List<Class_0604_PlayNode> temp = m0604_appMain.getNodeList();
                    for (Class_0604_PlayNode nodeTemp : temp) {
                        nodeTemp.isExanble3 = false;
                        nodeTemp.selectState3 = 0;
                    }
                }
            }
            // The rows come from getDvrAndCamera, which reads the application's node list, so the
            // flags reset above apply to them.
            nodeList = m0604_appMain.getDvrAndCamera(2);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread: stops the pull spinner if it is showing, swaps in the new
            // rows and gives the adapter the new rows and the size of the full node list.
            if (m0604_swipeLayout.isRefreshing())
                m0604_swipeLayout.setRefreshing(false);
            m0604_nodeList = nodeList;
            m0604_selectChannelAdapter.setNodeList(nodeList, m0604_appMain.getNodeList().size());
            super.onPostExecute(result);
        }
    }

    /**
     * Loads row thumbnails from the local thumbnail folder: a DVR gets one image built from all
     * files in a folder named by its node id, and a camera gets the first file in its parent's
     * folder whose name holds its channel.
     */
    class GetThumb extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            if (m0604_nodeList == null) {
                return null;
            }
            for (int i = 0; i < m0604_nodeList.size(); i++) {
                Bitmap thumbBitMap = null;
                if (m0604_nodeList.get(i).IsDvr()) {
                    // Folder and output path both use the DVR's node id, so one DVR's files never
                    // mix with another's.
                    String localDir = Class_0604_CommonData.getThumbDir() + m0604_nodeList.get(i).getNode().dwNodeId + "/";
                    String localPath = localDir + m0604_nodeList.get(i).getNode().dwNodeId + ".jpg";
                    int childCount = m0604_nodeList.get(i).getChildrenCount();
                    File dir = new File(localDir);
                    // A missing or unreadable folder skips this row and leaves its thumbnail
                    // unchanged.
                    if (!dir.exists()) {
                        continue;
                    }
                    File[] files = dir.listFiles();
                    if (files == null) {
                        continue;
                    }
                    // Files are sorted by name before compoundBitmap gets them with the child
                    // count, so the built image always uses the same order.
                    files = Class_0604_LocalFile.SortedByName(files);
                    if (files.length > 0) {
                        thumbBitMap = Class_0604_Utility.compoundBitmap(files, localPath, childCount);
                    }
                    if (thumbBitMap != null) {
                        // The bitmap is stored from this worker thread, but the list redraw waits
                        // for onProgressUpdate, which runs on the main thread.
                        m0604_selectChannelAdapter.addBitmap(i, thumbBitMap);
                        publishProgress();
                    }
                } else if (m0604_nodeList.get(i).isCamera()) {
                    String localDir = Class_0604_CommonData.getThumbDir() + m0604_nodeList.get(i).getNode().dwParentNodeId + "/";
                    File dir = new File(localDir);
                    if (!dir.exists()) {
                        continue;
                    }
                    File[] files = dir.listFiles();
                    if (files == null) {
                        continue;
                    }
                    files = Class_0604_LocalFile.SortedByName(files);
                    String path = "";
                    for (int j = 0; j < files.length; j++) {
                        String candidate = files[j].toString();
                        // The channel number is read from the node's connection parameters and
                        // connect mode, and a file matches when its name contains DevChNo=
                        // followed by that number.
                        String devChNo = TDevNodeInfor.changeToTDevNodeInfor(m0604_nodeList.get(i).getConnParams(), m0604_nodeList.get(i).getNode().iConnMode).iChNo + "";
                        if (candidate.contains("DevChNo=" + devChNo)) {
                            path = candidate;
                            break;
                        }
                    }
                    // A camera with no matching file gets no thumbnail.
                    if (!TextUtils.isEmpty(path)) {
                        thumbBitMap = Class_0604_Utility.GetThumbImage(path);
                    } else {
                        continue;
                    }
                    if (thumbBitMap != null) {
                        m0604_selectChannelAdapter.addBitmap(i, thumbBitMap);
                        publishProgress();
                    }
                }
            }// for
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            Log.w("listFile", "listFile:");
            m0604_selectChannelAdapter.notifyDataSetChanged();
            super.onProgressUpdate(values);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The two checkboxes work like radio buttons; checking one unchecks the other, which calls
        // this method again with false.
        if (buttonView.getId() == R.id.id_0604_cbox_time_end) {
            if (isChecked)
                m0604_cbox_time_start.setChecked(false);
        } else if (buttonView.getId() == R.id.id_0604_cbox_time_start) {
            if (isChecked)
                m0604_cbox_time_end.setChecked(false);
        }
        // The picker shows while either box is checked and pull-to-refresh is turned off, so a
        // drag on the picker cannot start a reload.
        if (isChecked) {
            if (m0604_timePickerView.getVisibility() == View.GONE) {
                m0604_timePickerView.setVisibility(View.VISIBLE);
                m0604_swipeLayout.setEnabled(false);
            }
        } else {
            // Both boxes are checked here, not only the one that changed: when start is checked
            // while end was checked, the nested call for end sees start checked and leaves the
            // picker open.
            if (!m0604_cbox_time_start.isChecked() && !m0604_cbox_time_end.isChecked()) {
                m0604_timePickerView.setVisibility(View.GONE);
                m0604_swipeLayout.setEnabled(true);
            }
        }
    }

    /**
     * Sets the default playback range: the end is now, down to the second, and the start is
     * midnight of the day that was one hour ago, so at 00:30 the start is midnight of the day
     * before.
     */
    void initeDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to match the one-based months used by
        // the labels and TDateTime.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        this.m0604_startTime = new TDateTime();
        this.m0604_endTime = new TDateTime();
        this.m0604_endTime.iYear = (short) year;
        this.m0604_endTime.iMonth = (short) month;
        this.m0604_endTime.iDay = (byte) day;
        this.m0604_endTime.iHour = (byte) hour;
        this.m0604_endTime.iMinute = (byte) minute;
        this.m0604_endTime.iSecond = (byte) c.get(Calendar.SECOND);

        // Going back one hour only decides which day the start uses; hour and minute are then set
        // to zero.
        c.add(Calendar.HOUR_OF_DAY, -1);
        this.m0604_startTime.iYear = c.get(Calendar.YEAR);
        this.m0604_startTime.iMonth = c.get(Calendar.MONTH) + 1;
        this.m0604_startTime.iDay = c.get(Calendar.DAY_OF_MONTH);
        this.m0604_startTime.iHour = 0x00;
        this.m0604_startTime.iMinute = 0x00;
        this.m0604_startTime.iSecond = 0x00;
        try {
            Calendar calendar = Calendar.getInstance();
            // Builds a yyyyMMddHHmmss string from the start fields with seconds fixed at 00; for a
            // four-digit year this is 14 digits, as the pattern expects, and a failed parse only
            // prints a trace.
            String strTime = this.m0604_startTime.iYear +
                    String.format("%02d", m0604_startTime.iMonth) +
                    String.format("%02d", m0604_startTime.iDay) +
                    String.format("%02d", m0604_startTime.iHour) +
                    String.format("%02d", m0604_startTime.iMinute) + "00";
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            java.util.Date date = format.parse(strTime);
            calendar.setTime(date);
            m0604_timeMills = calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Writes the default range into the checkbox labels, so the boxes must exist before this
        // call.
        this.m0604_cbox_time_end.setText(getString(R.string.end_string_time) + "  " + formatTime(this.m0604_endTime));
        this.m0604_cbox_time_start.setText(getString(R.string.start_string_time) + "  " + formatTime(this.m0604_startTime));
    }

    /**
     * Same yyyy-MM-dd HH:mm layout as the picker callback, so labels look alike whichever path set
     * them.
     */
    public String formatTime(TDateTime t) {
        String dataTime = t.iYear + "-" + String.format("%02d", t.iMonth) + "-" + String.format("%02d", t.iDay) + " " + String.format("%02d", t.iHour) + ":" + String.format("%02d", t.iMinute);
        return dataTime;
    }

    /**
     * Copies a TDateTime into the Date_Time form that SearchRecFileEx takes, narrowing each field
     * to short or byte; calendar values fit in those ranges.
     */
    public Date_Time changevalue(TDateTime ins) {
        Date_Time outs = new Date_Time();
        outs.year = (short) ins.iYear;
        outs.month = (short) ins.iMonth;
        outs.day = (byte) ins.iDay;
        outs.hour = (byte) ins.iHour;
        outs.minute = (byte) ins.iMinute;
        outs.second = (byte) ins.iSecond;
        return outs;
    }

    /*******************************************************************************
     * 函数名：[startSearch]
     * 描  述：[启动开线程 搜索录像]
     * 输  入：[]
     * 输  出：[]
     * 返  回：[]
     *******************************************************************************/
    private void startSearch(final String deviceID) {
        m0604_showProgress = new Class_0604_ShowProgress(Activity_0604_AcAddToPlay.this);
        m0604_showProgress.show();
        new Thread() {
            public void run() {
                Search(deviceID);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing() && m0604_showProgress != null)
                            m0604_showProgress.dismiss();
                    }
                });
            }
        }.start();

    }

    /**
     * Reused across searches and cleared at the start of each Search.
     */
    private ArrayList<TVideoFile> singleData;//定义一个全局的变量

    /*******************************************************************************
     * 函数名：[Search]
     * 描  述：[搜索录像文件 单个]
     * 输  入：[deviceID设备ID号]
     * 输  出：[]
     * 返  回：[]
     *******************************************************************************/
    public void Search(String deviceID) {
        if (singleData == null) {
            singleData = new ArrayList<TVideoFile>();
        } else {
            singleData.clear();
        }
        TVideoFile file = null;
        PlayerSearchCore pcore = new PlayerSearchCore(this);
        Date_Time start = changevalue(m0604_startTime);
        Date_Time end = changevalue(m0604_endTime);
        int iRet = pcore.SearchRecFileEx(deviceID, start, end, 0xff);
        System.out.println("查找设备号：" + deviceID + "(" + start.hour + ":" + start.minute + "--" + end.hour + ":" + end.minute + "),ret=" + iRet);
        // Only a positive return is taken as success; otherwise the FAILED message is sent and the
        // search core is released.
        if (iRet > 0) {// 搜索录像信息有效
            while (true) {
                file = pcore.GetNextRecFile();
                if (file != null) {
                    singleData.add(file);
                    String st = file.syear + "-" + file.smonth + "-" + file.sday + "  " + file.shour + ":" + file.sminute + ":" + file.ssecond;
                    String et = file.eyear + "-" + file.emonth + "-" + file.eday + "  " + file.ehour + ":" + file.eminute + ":" + file.esecond;
                    System.out.println(st + "--" + et + "  时长：" + GetLen(file) + ";文件类型:" + file.iCreateMode + ";报警类型:" + file.iAlarmEvent);
                } else {
                    break;
                }
            }
            System.out.println("查找结点结束:" + singleData.size());
            // A successful search with no files sends NODATA and keeps the screen open for another
            // choice.
            if (singleData.size() == 0) {
                handler.sendEmptyMessage(m0604_SEARCH_NODATA);
                return;
            } else {
                Class_0604_VideoListResult result = new Class_0604_VideoListResult();

                result.multiData = singleData;

                Message msg = new Message();
                msg.what = m0604_SEARCH_FINISH;
                handler.sendMessage(msg);
                // Returns the tapped node, both times and the file list under the keys the caller
                // reads, then closes the screen from the worker thread.
                setResult(RESULT_OK, new Intent().putExtra("playNode", selectNode).putExtra("startDateTime", m0604_startTime).putExtra("endTDateTime", m0604_endTime).putExtra("vedioList", result));
                finish();
            }
        } else {
            handler.sendEmptyMessage(m0604_SEARCH_FAILED);
            pcore.Release();
        }
    }

    /*******************************************************************************
     * 函数名：[multiSearch]
     * 描  述：[多路搜索录像文件]
     * 输  人：[List<PlayNode> playNodeList]
     * 输  出：[]
     * 返  回：[]
     *******************************************************************************/
    int searchIndex = 0;

    /**
     * Blocks a second multiSearch while threads run; the last thread and onDestroy reset it.
     */
    boolean isSearching = false;

    /**
     * Starts one thread per node, each with its own index, so results land in multiData in the
     * same order as playNodeList.
     */
    public void multiSearch(final List<Class_0604_PlayNode> playNodeList) {
        if (isSearching) {
            return;
        }
        isSearching = true;
        multiData = new Class_0604_VideoListResult[playNodeList.size()];
        m0604_showProgress = new Class_0604_ShowProgress(Activity_0604_AcAddToPlay.this);
        m0604_showProgress.show();
        searchIndex = 0;
        for (int i = 0; i < playNodeList.size(); i++) {
            final int index = i;
            new StartSearchRecorde(index, playNodeList).start();
        }
    }

    /**
     * Searches one node of a multi-search; the steps match Search, but the result goes into the
     * shared array instead of the intent.
     */
    class StartSearchRecorde extends Thread {
        int index;
        List<Class_0604_PlayNode> nodeList;

        public StartSearchRecorde(int index, List<Class_0604_PlayNode> nodeList) {
            this.nodeList = nodeList;
            this.index = index;
        }

        public void run() {
            TVideoFile file = null;
            PlayerSearchCore pcore = new PlayerSearchCore(Activity_0604_AcAddToPlay.this);
            List<TVideoFile> ndata = new ArrayList<TVideoFile>();
            Date_Time start = changevalue(m0604_startTime);
            Date_Time end = changevalue(m0604_endTime);
            int iRet = pcore.SearchRecFileEx(nodeList.get(index).getConnParams(), start, end, 0xff);
            System.out.println("查找设备号：" + nodeList.get(index).getConnParams() + "(" + start.hour + ":" + start.minute + "--" + end.hour + ":" + end.minute + "),ret=" + iRet);

            if (iRet > 0) {// 搜索录像信息有效
                while (true) {
                    file = pcore.GetNextRecFile();
                    if (file != null) {
                        ndata.add(file);
                        String st = file.shour + ":" + file.sminute + ":" + file.ssecond;
                        String et = file.ehour + ":" + file.eminute + ":" + file.esecond;
                        System.out.println(st + "--" + et + "  时长：" + GetLen(file)
                                + ";文件类型:" + file.iCreateMode + ";报警类型:" + file.iAlarmEvent);
                    } else {
                        break;
                    }
                }
                System.out.println("查找结点结束:" + ndata.size());
                if (ndata.size() == 0) {
                    handler.sendEmptyMessage(m0604_SEARCH_NODATA);
                } else {
                    handler.sendEmptyMessage(m0604_SEARCH_FINISH);
                }
            } else {
                handler.sendEmptyMessage(m0604_SEARCH_FAILED);
                pcore.Release();
            }
            // A result is stored on every path, with an empty list after failure or no data, so
            // the counter still reaches the array length.
            Class_0604_VideoListResult result = new Class_0604_VideoListResult();
            result.multiData = ndata;
            int finished;
            synchronized (Activity_0604_AcAddToPlay.this) {
                multiData[index] = result;
                finished = ++searchIndex;
            }
            // Each search thread increments the shared counter under a lock, so the
            // last thread to finish is the one whose count reaches the array length. Only that
            // thread assembles the result, dismisses the dialog, and finishes the activity.
            if (finished == multiData.length) {
                isSearching = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        m0604_showProgress.dismiss();
                    }
                });
                // Keeps only nodes with at least one file, pairing each result with its node by
                // index: with three nodes where the second has none, both lists hold entries 0 and
                // 2.
                List<Class_0604_VideoListResult> datas = new ArrayList<Class_0604_VideoListResult>(multiData.length);
                List<Class_0604_PlayNode> playNodes = new ArrayList<Class_0604_PlayNode>();
                for (int i = 0; i < multiData.length; i++) {
                    if (multiData[i].multiData.size() > 0) {
                        datas.add(multiData[i]);
                        playNodes.add(nodeList.get(i));
                    }
                }
                // When no node has recordings the screen stays open and each thread has already
                // queued its own no-data toast.
                if (datas.size() > 0) {
                    Intent result0 = new Intent();
                    setResult(RESULT_OK, result0.putExtra("playNode", (Serializable) playNodes).putExtra("startDateTime", m0604_startTime).putExtra("endTDateTime", m0604_endTime).putExtra("vedioList", (Serializable) datas));
                    finish();
                }
            }
            // This Thread was built without a Runnable, so super.run() does nothing.
            super.run();
        }
    }

    /**
     * Main-thread target for search status messages and for the dialog-dismiss posts from worker
     * threads.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case m0604_SEARCH_FINISH:
                    break;
                case m0604_SEARCH_FAILED:
                    Class_0604_Show.toast(Activity_0604_AcAddToPlay.this, R.string.string_no_data);
                    break;
                case m0604_SEARCH_NODATA:
                    Class_0604_Show.toast(Activity_0604_AcAddToPlay.this, R.string.string_no_data);
                    break;
                default:
                    break;
            }
        }
    };

    /*******************************************************************************
     * 函数名：[GetLen]
     * 描  述：[返回文件时长]
     * 输  入：[file]
     * 输  出：[]
     * 返  回：[时长]
     *******************************************************************************/
    public int GetLen(TVideoFile file) {
        int temp = (file.eday - file.sday) * 24 * 3600 + (file.ehour - file.shour) * 3600
                + (file.eminute - file.sminute) * 60 + (file.esecond - file.ssecond);
        return temp;
    }

    /**
     * Handles the device-list reply on the main thread; a missing reply or header is logged with
     * msg.what, and only header code 200 is taken as success.
     */
    void getDevList(Message msg) {
        ResponseDevList msgObj = (ResponseDevList) msg.obj;
        // 添加设备列表到缓存
        if (msgObj == null || msgObj.h == null) {
            Log.e("getNodeList", "获取设备列表失败! error=" + msg.what);
            return;
        }
        if (msgObj.h.e == 200) {
            List<DevItemInfo> devItems = msgObj.b.nodes;
            List<Class_0604_PlayNode> list = new ArrayList<Class_0604_PlayNode>();
            Class_0604_PlayNode playNode = null;
            for (int i = 0; i < devItems.size(); i++) {
                DevItemInfo devItem = devItems.get(i);
                // Null items are skipped; GetChildrenRoute then works on the converted list before
                // it replaces the application's node list.
                if (devItem != null) {
                    playNode = Class_0604_PlayNode.ChangeData(devItem);
                    list.add(playNode);
                }
            }
            Class_0604_CommonData.GetChildrenRoute(list);
            m0604_appMain.setNodeList(list);
            // Passes false, so the new list starts with every expansion and selection cleared.
            RefreshListView(false);
            // Any pending status poll is dropped, and while the screen is resumed a new one is
            // scheduled 100 ms out against the new list.
            updateDevStateHandler.removeCallbacks(refreshDevRunnable);
            if (m0604_isAlive)
                refreshDevState(100);
        } else {
            Log.e("getNodeList", "获取设备列表失败!code=" + msgObj.h.e);
        }
    }

    /**
     * Any message here schedules the next status poll in 30 seconds, but only while the screen is
     * resumed; it also runs refreshDevRunnable through postDelayed.
     */
    Handler updateDevStateHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (m0604_isAlive)
                refreshDevState(30 * 1000);
            super.handleMessage(msg);
        }

    };

    RefreshDevRunnable refreshDevRunnable = new RefreshDevRunnable();

    /**
     * Polls online state for the displayed rows, then keeps the loop going by messaging
     * updateDevStateHandler on every path except when m0604_nodeList is null, where polling waits
     * for the next refreshDevState call.
     */
    class RefreshDevRunnable implements Runnable {
        public void run() {
            Log.d("getDevState", "开始获取设备状态");
            ClientCore core = ClientCore.getInstance();
            if (m0604_nodeList != null) {
                // 更新状态
                List<String> ids = new ArrayList<String>();
                for (int i = 0; i < m0604_nodeList.size(); i++) {
                    String umid = m0604_nodeList.get(i).umid;
                    String serialNum = m0604_nodeList.get(i).getNode().sDevId;
                    // Each non-empty umid is asked for once, even when several rows share it.
                    if (!ids.contains(umid) && !TextUtils.isEmpty(umid)) {
                        ids.add(umid);
                    }
                }
                if(ids.size() > 0) {
                    core.getDevState(ids, new Handler() {
                        public void handleMessage(Message msg) {
                            ResponseDevState msgObj = (ResponseDevState) msg.obj;
                            if (msgObj != null && msgObj.h != null) {
                                if (msgObj.h.e == 200 && msgObj.b != null
                                        && msgObj.b.devs != null) {
                                    // Each reported state is copied to every node in the
                                    // application list with the same umid, then rows are rebuilt
                                    // with true so selections survive.
                                    List<DevState> obStates = msgObj.b.devs;
                                    List<Class_0604_PlayNode> tempList = m0604_appMain.getNodeList();
                                    for (int i = 0; i < obStates.size(); i++) {
                                        DevState ds = obStates.get(i);
                                        for (int j = 0; j < tempList.size(); j++) {
                                            Class_0604_PlayNode node = tempList.get(j);
                                            if (ds.dev_id.equals(tempList.get(j).umid)) {
                                                node.getNode().ucDevState = ds.state;
                                            }
                                        }
                                    }
                                    RefreshListView(true);
                                }
                            }
                            // Sent even after an error reply, so one failed poll does not end the
                            // loop.
                            updateDevStateHandler.sendEmptyMessage(0);
                            super.handleMessage(msg);
                        }
                    });
                }else{
                    // With no umids to ask about, the next poll is scheduled straight away.
                    updateDevStateHandler.sendEmptyMessage(0);
                }

            }

        }
    }

    public void refreshDevState(int delayMills) {
        // Scheduling a poll marks the screen alive, so calling this after onPause
        // restarts the polling loop.
        m0604_isAlive = true;
        updateDevStateHandler.postDelayed(refreshDevRunnable, delayMills);
    }

    @Override
    protected void onResume() {
        // Each time the screen resumes, polling starts 100 ms later.
        refreshDevState(100);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Clearing the flag first stops a late poll reply from scheduling another round, since
        // updateDevStateHandler checks it.
        m0604_isAlive = false;
        updateDevStateHandler.removeCallbacks(refreshDevRunnable);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the search guard and the poll flag and cancels the loading task so it cannot
        // touch the adapter after the screen is gone.
        isSearching = false;
        m0604_isAlive = false;
        if (m0604_getList1 != null) {
            m0604_getList1.cancel(true);
            m0604_getList1 = null;
        }
        super.onDestroy();
    }

}
