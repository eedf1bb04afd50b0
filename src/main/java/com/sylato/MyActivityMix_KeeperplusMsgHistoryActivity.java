/*
 * Shows one device's event history as lists grouped by date, behind a row of filter tabs. onResume
 * asks the channel manager for every log from time 0 up to the moment onCreate ran, then registers
 * a callback. The callback posts each log, an end signal or a failure to mHandler, and mHandler
 * collects the logs on the main thread. On the end signal, distinguishDoorbellLog rebuilds
 * TreeMaps for each category, keyed by date string, and switchLogType gives the selected tab's map
 * to the adapter. Low-power devices get all, motion, alarm and bell categories; other devices keep
 * only motion events, and two tabs open cloud list screens instead of filtering.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvivia.CloudSaveMessageListActivity;
import com.obvivia.CloudSaveVideoListActivity;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.adapter.KeeperplusLogHistoryDateAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.DoorBellLogCallBack;
import com.sylato.manager.callbackif.DoorBellLogInterface;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.LoadingProgressBar;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

/**
 * Keeperplus 按门铃、门外动体、门外告警消息记录
 */
public class MyActivityMix_KeeperplusMsgHistoryActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Shown in place of the list when the selected map has no date groups; set by checkDataView
     * and by the end-of-logs handler case.
     */
    private ImageView event_playback_empty_iv;
    private LoadingProgressBar dialog;

    /**
     * Raw logs for the current fetch, added one at a time by handler message 1 and cleared right
     * after each sort, so every fetch starts from an empty list.
     */
    private List<DoorBellLog> mDoorBellLogList = new ArrayList<>();
    /**
     * Lists for each category, filled only by the low-power sort; the tabs display the grouped
     * maps below, not these lists.
     */
    private List<DoorBellLog> mDoorBellMotionLogList = new ArrayList<>();
    private List<DoorBellLog> mDoorBellAlermLogList = new ArrayList<>();
    private List<DoorBellLog> mDoorBellBellLogList = new ArrayList<>();
    private List<DoorBellLog> mDoorBellBellLogList2 = new ArrayList<>();
    private List<DoorBellLog> mMotionAndAlermLogList = new ArrayList<>();
    /**
     * All kept logs grouped by dateString: every log for low-power devices, only motion types 43
     * and 44 for other devices. The TreeMap keeps the groups in the string order of their keys.
     */
    private TreeMap<String, ArrayList<DoorBellLog>> mGroupLogsMap  = new TreeMap<>();
    private TreeMap<String, ArrayList<DoorBellLog>> mGroupDoorBellMotionLogsMap = new TreeMap<>();//外部移动监测
    private TreeMap<String, ArrayList<DoorBellLog>> mGroupBellAlermLogLogsMap = new TreeMap<>();
    private TreeMap<String, ArrayList<DoorBellLog>> mGroupDoorBellBellLogMap = new TreeMap<>();

    /**
     * Copy of mGroupLogsMap taken after the low-power sort; the all tab reads it for low-power
     * devices.
     */
    private TreeMap<String, ArrayList<DoorBellLog>> mGroupLogsMap2  = new TreeMap<>();

    private String mDevUID;
    private DeviceInfo mDeviceInfo;
    /**
     * Used once, to fix endTime; the request window therefore ends at the time onCreate ran and
     * does not move on later resumes.
     */
    private Date mDate;
    private long endTime;

    private RelativeLayout all_rel;
    private RelativeLayout motion_rel;
    private RelativeLayout liveview_rel;
    private RelativeLayout bell_rel;
    private RelativeLayout bell_video_rel;
    private RelativeLayout bell_message_rel;
    private TextView all_tv;
    private TextView motion_tv;
    private TextView liveview_tv;
    private TextView bell_tv;
    private TextView bell_video_tv;
    private TextView bell_message_tv;

    private View all_line;
    private View motion_line;
    private View liveview_line;
    private View bell_line;
    private View bell_video_line;
    private View bell_message_line;

    /**
     * Selected tab, kept across refreshes so a reload shows the same category again; it starts at
     * ALLTYPE, matching initView, which leaves only all_line visible.
     */
    private int mCurrentType = 0;
    /**
     * Tab ids passed to switchLogType; in onClick, ALERMTYPE is the one bound to the liveview_rel
     * tab.
     */
    private final int ALLTYPE = 0;
    private final int MOTIONTYPE = 1;
    private final int ALERMTYPE = 2;
    private final int BELLTYPE =3 ;

    private ListView history_event_lv;
    private KeeperplusLogHistoryDateAdapter mKeeperplusLogHistoryDateAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_doorbell_event);

        // This uid keys the device lookup and the channel-manager calls in onCreate, onResume and
        // onDestroy.
        mDevUID = getIntent().getStringExtra("uid");
        // May return null for an unknown uid. Most uses below check for that, but the cloud tabs
        // do not.
        mDeviceInfo = MainCameraFragment.getexistDevice(mDevUID);
        // Opening this screen clears the in-memory new-message flag and also its stored copy,
        // whose key is IS_MESSAGE_COMING followed by the device UID.
        if (mDeviceInfo != null) {
            mDeviceInfo.hasNewMsg = false;
            PreferenceUtil.getInstance().putBoolean("IS_MESSAGE_COMING" + mDeviceInfo.UID, false);
        }

        mDate = new Date();
        endTime = mDate.getTime();
        // initView runs after the lookup because it reads mDeviceInfo to decide which tab strip
        // and cloud tabs to show.
        initView();
        dialog = new LoadingProgressBar(this);
        // The dialog stays up until the handler gets the failure or end-of-logs message, or until
        // onResume finds no device.
        dialog.show();
        // Sets a sleep time of 200 for this uid while the screen is open; onDestroy sets it to 10.
        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 200);
    }

    public void initView() {

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        TextView title = (TextView) findViewById(com.libs.R.id.title);
        title.setText("" + getString(R.string.MyCameraStringMix_ShiJianJiLu));
        findViewById(R.id.left_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ScrollView msg_scroll = (ScrollView) findViewById(R.id.msg_scroll);
        // On Keeperplus, devices that are not low-power get no tab strip, which matches
        // disgustingCameraLog keeping only motion events for them.
        if (UIFuntionUtil.isKeeperplus() && mDeviceInfo != null) {
            if (!mDeviceInfo.isLowPowerDevice) {
                msg_scroll.setVisibility(View.GONE);
            }
        }

        all_rel = (RelativeLayout) findViewById(R.id.all_rel);
        motion_rel = (RelativeLayout) findViewById(R.id.motion_rel);
        liveview_rel = (RelativeLayout) findViewById(R.id.liveview_rel);
        bell_rel = (RelativeLayout) findViewById(R.id.bell_rel);
        bell_video_rel = (RelativeLayout) findViewById(R.id.bell_video_rel);
        bell_message_rel = (RelativeLayout) findViewById(R.id.bell_message_rel);
        event_playback_empty_iv = (ImageView) findViewById(R.id.event_playback_empty_iv);

        all_line = findViewById(R.id.all_line);
        motion_line = findViewById(R.id.motion_line);
        liveview_line = findViewById(R.id.liveview_line);
        bell_line = findViewById(R.id.bell_line);
        bell_video_line = findViewById(R.id.bell_video_line);
        bell_message_line = findViewById(R.id.bell_message_line);

        all_tv = (TextView) findViewById(R.id.all_tv);
        motion_tv = (TextView) findViewById(R.id.motion_tv);
        liveview_tv = (TextView) findViewById(R.id.liveview_tv);
        bell_tv = (TextView) findViewById(R.id.bell_tv);
        bell_video_tv = (TextView) findViewById(R.id.bell_video_tv);
        bell_message_tv = (TextView) findViewById(R.id.bell_message_tv);

        history_event_lv = (ListView) findViewById(R.id.history_event_lv);
        // The adapter gets the device before any data; setData is called later by the sort methods
        // and by switchLogType.
        mKeeperplusLogHistoryDateAdapter = new KeeperplusLogHistoryDateAdapter(this);
        history_event_lv.setAdapter(mKeeperplusLogHistoryDateAdapter);
        mKeeperplusLogHistoryDateAdapter.setDeviceInfo(mDeviceInfo);

        all_rel.setOnClickListener(this);
        motion_rel.setOnClickListener(this);
        liveview_rel.setOnClickListener(this);
        bell_rel.setOnClickListener(this);
        bell_video_rel.setOnClickListener(this);
        bell_message_rel.setOnClickListener(this);

        // The cloud video tab shows only for a known device whose getYunVisable is true; the cloud
        // message tab is hidden in both branches.
        if (mDeviceInfo != null && mDeviceInfo.getYunVisable()) {
            bell_video_rel.setVisibility(View.VISIBLE);
            bell_message_rel.setVisibility(View.GONE);
        } else {
            bell_video_rel.setVisibility(View.GONE);
            bell_message_rel.setVisibility(View.GONE);
        }

        //dynamic calculate  text width
        TextPaint allPaint = all_tv.getPaint();//获取Paint,TextView.getPaint()
        // Each underline is the text's single-line width in pixels plus 20; for text measuring
        // 56.7 px, the cast gives 56 and the line is 76 px wide.
        float allTextLength = Layout.getDesiredWidth(all_tv.getText().toString(), 0, all_tv.getText().length(), allPaint);
        all_line.getLayoutParams().width = (int) allTextLength + 20;

        TextPaint motionPaint = motion_tv.getPaint();
        float motionTextLength = Layout.getDesiredWidth(motion_tv.getText().toString(), 0, motion_tv.getText().length(), motionPaint);
        motion_line.getLayoutParams().width = (int) motionTextLength + 20;

        TextPaint liveviewPaint = liveview_tv.getPaint();
        float liveviewTextLength = Layout.getDesiredWidth(liveview_tv.getText().toString(), 0, liveview_tv.getText().length(), liveviewPaint);
        liveview_line.getLayoutParams().width = (int) liveviewTextLength + 20;

        TextPaint bellPaint = all_tv.getPaint();
        float bellTextLength = Layout.getDesiredWidth(bell_tv.getText().toString(), 0, bell_tv.getText().length(), bellPaint);
        bell_line.getLayoutParams().width = (int) bellTextLength + 20;

        TextPaint bellVideoPaint = bell_video_tv.getPaint();
        float bellVideoTextLength = Layout.getDesiredWidth(bell_video_tv.getText().toString(), 0, bell_video_tv.getText().length(), bellVideoPaint);
        bell_video_line.getLayoutParams().width = (int) bellVideoTextLength + 20;

        TextPaint bellMessagePaint = bell_message_tv.getPaint();
        float bellMessageTextLength = Layout.getDesiredWidth(bell_message_tv.getText().toString(), 0, bell_message_tv.getText().length(), bellMessagePaint);
        bell_message_line.getLayoutParams().width = (int) bellMessageTextLength + 20;

        // Only the all tab's underline starts visible, matching mCurrentType's initial ALLTYPE.
        motion_line.setVisibility(View.GONE);
        liveview_line.setVisibility(View.GONE);
        bell_line.setVisibility(View.GONE);
        bell_message_line.setVisibility(View.GONE);
        bell_video_line.setVisibility(View.GONE);
    }

    /**
     * count is the number of date groups in the shown map, not the number of logs, so five events
     * on one date give 1.
     */
    private void checkDataView(int count) {
        LogHelper.d("  checkDataView:" + count);
        if (count == 0) {
            history_event_lv.setVisibility(View.GONE);
            event_playback_empty_iv.setVisibility(View.VISIBLE);
        } else {
            history_event_lv.setVisibility(View.VISIBLE);
            event_playback_empty_iv.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the sleep time of 200 set in onCreate.
        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 10);
    }

    /**
     * Created while the activity is built on the main thread, so each message here changes views
     * and the shared lists on the UI thread, one message at a time.
     */
    Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Failure: closes the dialog and shows a toast; logs gathered so far stay in
                // mDoorBellLogList and are not sorted.
                case 0:
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    ToastUtils.show(MyActivityMix_KeeperplusMsgHistoryActivity.this, getString(R.string.MyCameraStringMix_HuoQuMenLingRiZhiSB), 0);
                    break;
                // One log per message; the callback has already called setDate on it before
                // posting.
                case 1:
                    DoorBellLog dbl = (DoorBellLog) msg.obj;
                    mDoorBellLogList.add(dbl);
                    break;
                case 2:

                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    // Set from the raw count before sorting; when switchLogType runs inside
                    // distinguishDoorbellLog, it sets the image again from the selected tab's
                    // group count.
                    if (mDoorBellLogList.size() <= 0) {
                        event_playback_empty_iv.setVisibility(View.VISIBLE);
                    } else {
                        event_playback_empty_iv.setVisibility(View.GONE);
                    }

                    distinguishDoorbellLog();
                    // Cleared after the sort because the maps hold the log objects themselves;
                    // without this, the next resume's fetch of the same window would append
                    // duplicates.
                    mDoorBellLogList.clear();

                    break;
            }
        }

    };

    @Override
    protected void onResume() {

        super.onResume();
        if (mDeviceInfo != null) {
            // Every resume asks again for the whole window from 0 to endTime in seconds; for
            // example, an endTime of 12345678 ms becomes 12345.
            CPPPPIPCChannelManagement.getInstance().getDoorBellLogs(mDevUID, 0, (int) (endTime / 1000), mDeviceInfo.getOssData());
        } else if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Registered again on every resume, right after the request is sent.
        setCallBack();
    }

    public void setCallBack() {
        DoorBellLogCallBack.getInstance().setCallback(new DoorBellLogInterface() {

            @Override
            public void getDoorBellLog(boolean isSuccess, boolean isEnd, DoorBellLog dbLog) {
                // The callback only posts to mHandler and leaves list and view work to the main
                // thread: 2 ends the list, 1 carries a log, 0 reports failure.
                if (isSuccess) {
                    // An end signal carries no log to add, so the callback returns before touching
                    // dbLog.
                    if (isEnd) {
                        mHandler.sendEmptyMessage(2);
                        return;
                    }
                    Message m = mHandler.obtainMessage(1);
                    dbLog.setDate();
                    m.obj = dbLog;
                    mHandler.sendMessage(m);
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void getFingerLockLogs(boolean isSuccess, boolean isEnd, DoorBellLog fingerLockLog) {

            }

        });
    }

    /**
     * Clears every derived list and map first, so no group carries over from an earlier fetch,
     * then sorts by device kind. Nothing is rebuilt or shown when the build is not Keeperplus or
     * the device is unknown; this guard also keeps switchLogType from reading a null mDeviceInfo.
     */
    public void distinguishDoorbellLog() {
        mDoorBellMotionLogList.clear();
        mDoorBellAlermLogList.clear();
        mDoorBellBellLogList.clear();
        mDoorBellBellLogList2.clear();
        mMotionAndAlermLogList.clear();
        mGroupDoorBellMotionLogsMap.clear();
        mGroupBellAlermLogLogsMap.clear();
        mGroupDoorBellBellLogMap.clear();
        mGroupLogsMap.clear();
        mGroupLogsMap2.clear();
        if (UIFuntionUtil.isKeeperplus() && mDeviceInfo != null) {
            if (mDeviceInfo.isLowPowerDevice) {//门铃消息处理
                disgustingDollBellLog();
            } else {
                disgustingCameraLog();
            }
            switchLogType(mCurrentType);
        }
    }

    /**
     * Groups logs by dateString: the first log with a key creates a one-element list and later
     * ones append to it, so three logs sharing one key give one entry of size 3, in arrival order.
     */
    public void addMapData(DoorBellLog doorBellLog, TreeMap<String, ArrayList<DoorBellLog>> callingMap) {
        ArrayList<DoorBellLog> list = callingMap.get(doorBellLog.dateString);
        if (list != null) {
            list.add(doorBellLog);
        } else {
            ArrayList<DoorBellLog> data = new ArrayList<>();
            data.add(doorBellLog);
            callingMap.put(doorBellLog.dateString, data);
        }
    }

    public void disgustingDollBellLog() {
        // Every log enters the all map, then at most one category by alarm type; types other than
        // 43, 44, 50, 51 and 52 appear only under the all tab.
        for (DoorBellLog doorBellLog : mDoorBellLogList) {
            addMapData(doorBellLog, mGroupLogsMap);
            // 43、44 移动类, 50 按门铃, 51、52 告警类
            switch (doorBellLog.getbAlarmType()) {
                case 50:
                    addMapData(doorBellLog, mGroupDoorBellBellLogMap);
                    mDoorBellBellLogList.add(doorBellLog);
                    break;
                case 43:
                case 44:
                    addMapData(doorBellLog, mGroupDoorBellMotionLogsMap);
                    mDoorBellMotionLogList.add(doorBellLog);
                    break;
                case 51:
                case 52:
                    addMapData(doorBellLog, mGroupBellAlermLogLogsMap);
                    mDoorBellAlermLogList.add(doorBellLog);
                    break;

            }
        }
        // putAll copies the keys and the list references, so mGroupLogsMap2 shares its group lists
        // with mGroupLogsMap.
        mGroupLogsMap2.putAll(mGroupLogsMap);
        mKeeperplusLogHistoryDateAdapter.setData(mGroupLogsMap);
        // Shows the selected tab now; distinguishDoorbellLog calls switchLogType again after this
        // returns.
        switchLogType(mCurrentType);
    }

    /**
     * For other devices, only motion types 43 and 44 are kept, and only in the all map; the
     * motion, alarm and bell maps stay empty, so those tabs would show the empty image.
     */
    public void disgustingCameraLog() {
        for (DoorBellLog doorBellLog : mDoorBellLogList) {
            switch (doorBellLog.getbAlarmType()) {
                case 44:
                case 43:
                    mMotionAndAlermLogList.add(doorBellLog);
                    addMapData(doorBellLog, mGroupLogsMap);
                    break;

            }
        }
        mKeeperplusLogHistoryDateAdapter.setData(mGroupLogsMap);

    }

    /**
     * Stores the tab, gives its grouped map to the adapter, updates the list or empty image, and
     * toggles the four filter underlines; the cloud tabs' underlines are not touched here.
     */
    private void switchLogType(int type) {
        mCurrentType = type;
        switch (mCurrentType) {
            case ALLTYPE:
                // Low-power devices read the copy made in disgustingDollBellLog, which holds the
                // same groups as mGroupLogsMap after a sort; other devices read mGroupLogsMap
                // directly.
                if (mDeviceInfo.isLowPowerDevice) {
                    mKeeperplusLogHistoryDateAdapter.setData(mGroupLogsMap2);
                    checkDataView(mGroupLogsMap2.size());
                } else {
                    mKeeperplusLogHistoryDateAdapter.setData(mGroupLogsMap);
                    checkDataView(mGroupLogsMap.size());
                }
                all_line.setVisibility(View.VISIBLE);
                motion_line.setVisibility(View.GONE);
                liveview_line.setVisibility(View.GONE);
                bell_line.setVisibility(View.GONE);
                break;
            case MOTIONTYPE:
                mKeeperplusLogHistoryDateAdapter.setData(mGroupDoorBellMotionLogsMap);
                checkDataView(mGroupDoorBellMotionLogsMap.size());
                all_line.setVisibility(View.GONE);
                motion_line.setVisibility(View.VISIBLE);
                liveview_line.setVisibility(View.GONE);
                bell_line.setVisibility(View.GONE);
                break;
            case ALERMTYPE:
                mKeeperplusLogHistoryDateAdapter.setData(mGroupBellAlermLogLogsMap);
                checkDataView(mGroupBellAlermLogLogsMap.size());
                all_line.setVisibility(View.GONE);
                motion_line.setVisibility(View.GONE);
                liveview_line.setVisibility(View.VISIBLE);
                bell_line.setVisibility(View.GONE);
                break;
            case BELLTYPE:
                mKeeperplusLogHistoryDateAdapter.setData(mGroupDoorBellBellLogMap);
                checkDataView(mGroupDoorBellBellLogMap.size());
                all_line.setVisibility(View.GONE);
                motion_line.setVisibility(View.GONE);
                liveview_line.setVisibility(View.GONE);
                bell_line.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.all_rel:
                switchLogType(ALLTYPE);
                break;
            case R.id.motion_rel:
                switchLogType(MOTIONTYPE);
                break;
            case R.id.liveview_rel:
                switchLogType(ALERMTYPE);
                break;
            case R.id.bell_rel:
                switchLogType(BELLTYPE);
                break;
            case R.id.bell_video_rel:
                // Opens the cloud video list with the device's identity, credentials and channel
                // under fixed extra keys, using request code 1; this tab is visible only when
                // mDeviceInfo is non-null.
                Bundle bundle = new Bundle();
                DeviceInfo deviceInfo = mDeviceInfo;
                bundle.putString("dev_uid", deviceInfo.UID);
                bundle.putString("dev_uuid", deviceInfo.UUID);
                bundle.putString("dev_nickName", deviceInfo.nickName);
                bundle.putString("conn_status", deviceInfo.Status);
                bundle.putString("view_acc", deviceInfo.viewAccount);
                bundle.putString("view_pwd", deviceInfo.viewPassword);
                bundle.putInt("camera_channel", deviceInfo.channelIndex);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.setClass(MyActivityMix_KeeperplusMsgHistoryActivity.this, CloudSaveVideoListActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.bell_message_rel:
                // Sends the same extras to the cloud message list; initView sets this tab GONE in
                // both branches, and a GONE view takes no taps.
                Bundle bundle2 = new Bundle();
                DeviceInfo deviceInfo2 = mDeviceInfo;
                bundle2.putString("dev_uid", deviceInfo2.UID);
                bundle2.putString("dev_uuid", deviceInfo2.UUID);
                bundle2.putString("dev_nickName", deviceInfo2.nickName);
                bundle2.putString("conn_status", deviceInfo2.Status);
                bundle2.putString("view_acc", deviceInfo2.viewAccount);
                bundle2.putString("view_pwd", deviceInfo2.viewPassword);
                bundle2.putInt("camera_channel", deviceInfo2.channelIndex);
                Intent intent2 = new Intent();
                intent2.putExtras(bundle2);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent2.setClass(MyActivityMix_KeeperplusMsgHistoryActivity.this, CloudSaveMessageListActivity.class);
                startActivityForResult(intent2, 1);
                break;

        }

    }

}
