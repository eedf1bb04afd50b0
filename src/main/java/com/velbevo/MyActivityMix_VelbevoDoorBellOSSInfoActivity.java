/*
 * Shows a doorbell device's cloud-stored video and log entries for a chosen day, grouped by day in
 * a list, and plays videos that already exist on the phone. The device UID comes from the launch
 * intent. Picking a day in the calendar popup clears the lists and asks ossService for "video" and
 * "logfile" listings. Results reach the main-thread handler aliHandler, which caps each list at 30
 * entries, merges and sorts them, then runs assemblyData. assemblyData matches entries against
 * local MP4 files found by getAllLocatVideos, rebuilds the day-keyed TreeMap in setData and hands
 * it to the adapter.
 */
package com.velbevo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.obvivia.customprovider.OssService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.adapter.VelbevoDoorBellOssInfoAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.FileInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.DateUtils;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.CCalendar;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

/**
 * Implements the dialog date callback through chooseDate, which the calendar popup in
 * showDateDialog also calls directly.
 */
public class MyActivityMix_VelbevoDoorBellOSSInfoActivity extends BaseActivity implements View.OnClickListener, DialogUtil.DialogChooseCloudSaveDateCallback {
    /**
     * Holds the merged video and log entries shown in the list. Besides being a synchronized list,
     * it is also used as the lock object wherever code iterates it or rebuilds it in several
     * steps.
     */
    private List<FileInfo> cloudFileList = Collections.synchronizedList(new ArrayList<FileInfo>());
    private List<FileInfo> locatFileList = Collections.synchronizedList(new ArrayList<FileInfo>());
    /**
     * Filled only by handler case 9, capped at 30 entries, and then appended into cloudFileList so
     * log rows sort together with videos.
     */
    private List<FileInfo> cloudLogFileList = Collections.synchronizedList(new ArrayList<FileInfo>());//logfile文件数据List
    /**
     * Key is the day string from DateUtils.getLocalTime, so groups are ordered by string
     * comparison of that text. setData rebuilds it from scratch each time.
     */
    private TreeMap<String, List<FileInfo>> mFileTreeMap = new TreeMap<>();

    private String mDevUID;
    private ListView oss_info_lv;
    private LinearLayout date_head_ll;
    private TextView date_tv;
    private ImageView back;
    private TextView title;
    private ImageView right_image;
    private VelbevoDoorBellOssInfoAdapter mVelbevoDoorBellOssInfoAdapter;
    private OssService ossService;
    private MyProgressBar mProgressBar;
    private DeviceInfo mDevice;
    private PopupWindow datePopupWindow;
    /**
     * Set to false when a local scan starts and to true when it ends; while false, assemblyData
     * does nothing.
     */
    private boolean isGetLocatViedoSuccess;
    private ImageView event_playback_empty_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_doorbell_oss_info);
        // Requires the launching intent to carry extras with "dev_uid"; onResume and chooseDate
        // read mDevice without a null check.
        mDevUID = getIntent().getExtras().getString("dev_uid");
        mDevice = MainCameraFragment.getexistDevice(mDevUID);
        mProgressBar = new MyProgressBar(this);
        mProgressBar.show();
        initView();
        // initData has an empty body, so the progress bar shown above stays up until a handler
        // case dismisses it.
        ThreadUtil.INST.excute(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });

    }

    public void initView(){
        if (!UIFuntionUtil.blueTitleBar())
            findViewById(R.id.title_father).setBackgroundColor(getResources().getColor(R.color.bg5));
        back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(R.string.MyCameraStringMix_YunXinXi);
        right_image = findViewById(R.id.right_image);
        right_image.setImageDrawable(getResources().getDrawable(R.drawable.image_findmycamera_live_downbar_icon_calendar_press_vertical));
        right_image.setVisibility(View.VISIBLE);
        right_image.setOnClickListener(this);
        findViewById(R.id.left_ll).setOnClickListener(this);

        oss_info_lv= (ListView) findViewById(R.id.oss_info_lv);
        mVelbevoDoorBellOssInfoAdapter = new VelbevoDoorBellOssInfoAdapter(this);
        mVelbevoDoorBellOssInfoAdapter.setOnitemClickInterface(mOnitemClickInterface);
        oss_info_lv.setAdapter(mVelbevoDoorBellOssInfoAdapter);
        date_head_ll = findViewById(R.id.date_head_ll);
        date_tv = findViewById(R.id.date_tv);
        date_tv.setBackgroundResource(R.drawable.image_findmycamera_background_gray_25corner);
        // Keeps the date header above the list in step with the first visible row.
        oss_info_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                try {

                    // Only a non-empty String item updates the header; any exception, such as a
                    // failed cast when the item at that position is not a String, is swallowed so
                    // scrolling is not interrupted.
                    String date = (String) mVelbevoDoorBellOssInfoAdapter.getItem(firstVisibleItem);
                    if (!StringUtils.isEmpty(date))
                        date_tv.setText(date);
                } catch (Exception e) {

                }

            }
        });
        event_playback_empty_iv = (ImageView) findViewById(R.id.event_playback_empty_iv);
    }

    /**
     * Scans the device's local album folder on a new thread and, when isChangeAdapter is true,
     * posts 1001 carrying dlFile so assemblyData can merge the results and possibly open that
     * file.
     */
    private void getAllLocatVideos(final boolean isChangeAdapter, final FileInfo dlFile) {
        // Cleared and flagged on the calling thread before the scan thread starts, so an assembly
        // running in between sees no local files and is skipped.
        locatFileList.clear();
        isGetLocatViedoSuccess = false;
        new Thread() {
            @Override
            public void run() {
                File file_path = new File(MyActivityMix_UbiaApplication.DATA_COLLECTION_ALBUM_URL+mDevUID+"/");
                if (file_path.exists()) {
                    File[] files = file_path.listFiles();
                    if (files != null)
                        for (File file : files)
                            if (!file.isDirectory() && file.isFile() && file.getName().toUpperCase().endsWith(".MP4")) {
                                FileInfo mFileInof = new FileInfo();
                                mFileInof.setFileName(file.getName());
                                mFileInof.setFileLocatPath(file.getAbsolutePath());
                                mFileInof.setFileLocatUri("file://" + file.getAbsolutePath());
                                locatFileList.add(mFileInof);
                            }
                }
                // Set even when the folder does not exist, so assembly still proceeds with an
                // empty local list.
                isGetLocatViedoSuccess = true;
                if (isChangeAdapter) {
                    Message message = new Message();
                    message.what = 1001;
                    message.obj = dlFile;
                    aliHandler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * Time of the last thumbnail update, used to debounce the 1002 list refresh; 0 means no update
     * has happened yet.
     */
    long initImgTime =0;
    final int DELAYTIMEREMOVE=2000;
    /**
     * Copies a fetched thumbnail onto the matching cloud entry and delays one list refresh until
     * updates stop arriving.
     */
    private void initVideoImg(final FileInfo tFi) {
        synchronized (cloudFileList) {
            ThreadUtil.INST.excute(new Runnable() {
                @Override
                public void run() {
                    // Each call within 2000 ms of the previous one cancels the pending 1002 and
                    // schedules it again. For example, updates at 0, 500 and 1200 ms give a single
                    // refresh at about 3200 ms. The first and the late branches both just schedule
                    // another 1002 without cancelling.
                    if (initImgTime==0){
                        aliHandler.sendEmptyMessageDelayed(1002, DELAYTIMEREMOVE);
                    }else if (System.currentTimeMillis()-initImgTime<DELAYTIMEREMOVE){
                        aliHandler.removeMessages(1002);
                        aliHandler.sendEmptyMessageDelayed(1002, DELAYTIMEREMOVE);
                    }else {
                        aliHandler.sendEmptyMessageDelayed(1002, DELAYTIMEREMOVE);
                    }
                    // Message 1003 shows the progress bar while thumbnails are arriving; the
                    // delayed 1002 dismisses it.
                    aliHandler.sendEmptyMessage(1003);
                    initImgTime=System.currentTimeMillis();
                    synchronized (cloudFileList) {
                        for (final FileInfo fi1 : cloudFileList) {
                            // Matches by file name only and stops at the first match; a null
                            // thumbnail leaves the existing one in place.
                            if (fi1.getFileName().equals(tFi.getFileName())) {
                                if (tFi.getThumbnailImg() != null) {
                                    fi1.setThumbnailImg(tFi.getThumbnailImg());
                                }
                                break;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Marks cloud entries that have a local MP4 with the same name as downloaded (state 1),
     * copying the local path and length. If dlFile matches an entry, it opens the player for that
     * entry. It then refreshes the list on the UI thread.
     */
    private void assemblyData(final FileInfo dlFile) {
        if (isGetLocatViedoSuccess) {
            ThreadUtil.INST.excute(new Runnable() {
                @Override
                public void run() {
                    synchronized (cloudFileList) {
                        for (final FileInfo fi : cloudFileList) {
                            for (FileInfo fi1 : locatFileList) {
                                if (fi.getFileName().equals(fi1.getFileName())) {
                                    fi.setDownLoadState(1);
                                    fi.setFileLocatPath(fi1.getFileLocatPath());
                                    fi.setFileTimeLength(fi1.getFileTimeLength());
                                    break;
                                }
                            }
                            // Runs inside the loop after local matching, so the player receives
                            // the local path that was just copied when the name also exists
                            // locally.
                            if (dlFile != null && fi.getFileName().equals(dlFile.getFileName())) {
                                Intent intent = new Intent(MyActivityMix_VelbevoDoorBellOSSInfoActivity.this, com.sylato.MyActivityMix_MPlayerActivity2.class);
                                intent.putExtra("dev_uid", mDevUID);
                                intent.putExtra("path", fi.getFileLocatPath());
                                intent.putExtra("fileDate", fi.getRecordTime());
                                startActivity(intent);
                            }

                        }
                        // Posted while the cloudFileList lock is still held; setData takes the
                        // same lock later on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressBar != null && mProgressBar.isShowing())
                                    mProgressBar.dismiss();
                                setData();
                                mVelbevoDoorBellOssInfoAdapter.setData(mFileTreeMap);
                            }
                        });

                    }
                }
            });

        }
    }

    /**
     * Empty body; the background task started in onCreate does no work.
     */
    public void initData(){

    }
    /**
     * Formats a time in epoch seconds for display. min is the seconds-of-day rounded down to the
     * minute; for example, 3725 gives 1*3600 + 2*60 = 3720. Both branches make the same call, so
     * the result does not depend on min.
     */
    public String getTime(int paramInt) {
        String str = null;
        int min = (paramInt / 60 / 60 % 24) * 3600 + (paramInt / 60 % 60) * 60;
        if (min > 46740) {
            str = DateUtils.getLocalTime_AllNODate(paramInt);
        } else {
            str = DateUtils.getLocalTime_AllNODate(paramInt);
        }

        return str;
    }

    /**
     * Created during activity construction, so it runs on the main thread; the worker threads in
     * this class post to it.
     */
    private Handler aliHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            FileInfo tFi = null;
            switch (msg.what) {
                // Replaces cloudFileList with at most the first 30 received entries plus the
                // current log entries, sorts them using FileInfo's natural ordering, then triggers
                // assembly with no file to open.
                case 1://获取数据成功
                    if (mProgressBar != null && mProgressBar.isShowing())
                        mProgressBar.dismiss();
                    if (mVelbevoDoorBellOssInfoAdapter != null)
                        mVelbevoDoorBellOssInfoAdapter.setOssService(ossService);
                    synchronized (cloudFileList) {
                        List<FileInfo> tLst = (List<FileInfo>) msg.obj;
                        if (tLst != null && tLst.size() > 0) {
                            // For example, 45 received entries keep indices 0 to 29, and 5
                            // received entries are all kept.
                            if (tLst.size() > 30) {
                                cloudFileList.clear();
                                for (int i = 0; i < 30; i++) {
                                    cloudFileList.add(tLst.get(i));
                                }
                                cloudFileList.addAll(cloudLogFileList);
                                Collections.sort(cloudFileList);
                                sendEmptyMessage(1001);
                                date_head_ll.setVisibility(View.VISIBLE);
                            } else {
                                cloudFileList.clear();
                                cloudFileList.addAll(tLst);
                                cloudFileList.addAll(cloudLogFileList);
                                Collections.sort(cloudFileList);
                                sendEmptyMessage(1001);
                                date_head_ll.setVisibility(View.VISIBLE);
                            }
                            // An empty or null result leaves the current list as it is; the
                            // empty-state image appears only when both lists are empty.
                            checkDataView(1);
                        }else {
                            LogHelper.d("cloudFileList.size():"+cloudFileList.size()+"  cloudLogFileList.size():  "+cloudLogFileList.size());
                            if (cloudFileList.size()==0 && cloudLogFileList.size()==0){
                                checkDataView(0);
                            }
                        }
                    }

                    break;
                case 2://获取数据失败
                    if (mProgressBar != null && mProgressBar.isShowing())
                        mProgressBar.dismiss();
                    ToastUtils.show(MyActivityMix_VelbevoDoorBellOSSInfoActivity.this, R.string.MyCameraStringMix_HuoQuShiBai, Toast.LENGTH_SHORT);
                    break;
                case 3:
                    // Rescans local files and then assembles with msg.obj as the file to open once
                    // its local copy is found.
                    getAllLocatVideos(true, (FileInfo) msg.obj);
                    break;
                case 4:
                    if (mProgressBar != null && mProgressBar.isShowing())
                        mProgressBar.dismiss();
                    Toast.makeText(MyActivityMix_VelbevoDoorBellOSSInfoActivity.this, getString(R.string.MyCameraStringMix_HuoQuShiBai), Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    // Carries a FileInfo whose thumbnail is copied into the list through the
                    // debounced path.
                    tFi = (FileInfo) msg.obj;
                    initVideoImg(tFi);
                    break;
                // Keeps at most the first 30 log entries. Unlike case 1, cloudFileList is not
                // cleared here; the capped log entries are appended to whatever it already holds
                // before sorting.
                case 9://日志文件
                    if (mProgressBar != null && mProgressBar.isShowing())
                        mProgressBar.dismiss();
                    synchronized (cloudLogFileList) {
                        List<FileInfo> tLst = (List<FileInfo>) msg.obj;
                        if (tLst != null && tLst.size() > 0) {
                            if (tLst.size() > 30) {
                                cloudLogFileList.clear();
                                for (int i = 0; i < 30; i++) {
                                    cloudLogFileList.add(tLst.get(i));
                                }
                                cloudFileList.addAll(cloudLogFileList);
                                Collections.sort(cloudFileList);
                                sendEmptyMessage(1001);
                                date_head_ll.setVisibility(View.VISIBLE);
                            } else {
                                cloudLogFileList.clear();
                                cloudLogFileList.addAll(tLst);
                                cloudFileList.addAll(cloudLogFileList);
                                Collections.sort(cloudFileList);
                                sendEmptyMessage(1001);
                                date_head_ll.setVisibility(View.VISIBLE);
                            }
                            checkDataView(1);
                        }else {
                            LogHelper.d("cloudFileList.size():"+cloudFileList.size()+"  cloudLogFileList.size():  "+cloudLogFileList.size());
                            if (cloudFileList.size()==0 && cloudLogFileList.size()==0){
                                checkDataView(0);
                            }
                        }
                    }
                    break;
                // msg.obj is null when sent from cases 1 and 9, so only the local-scan path can
                // name a file to open.
                case 1001://组装数据
                    tFi = null;
                    if (msg.obj != null)
                        tFi = (FileInfo) msg.obj;
                    assemblyData(tFi);
                    break;
                // The delayed end of a thumbnail burst; it rebuilds the groups and gives them to
                // the adapter.
                case 1002://刷新成功，移除刷新动画
                    if (mProgressBar != null && mProgressBar.isShowing())
                        mProgressBar.dismiss();
                    setData();
                    mVelbevoDoorBellOssInfoAdapter.setData(mFileTreeMap);
                    break;
                // Shows the progress bar only if it is not already visible.
                case 1003://异步获取图片时

                    if (mProgressBar != null && !mProgressBar.isShowing())
                        mProgressBar.show();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages, including a delayed 1002, so none run after the activity is
        // gone.
        if (aliHandler != null)
            aliHandler.removeCallbacksAndMessages(null);
        if (ossService != null)
            ossService.setHandler(null);
        // mProgressBar is set to null only when it was showing; every other use checks it for
        // null.
        if (mProgressBar != null && mProgressBar.isShowing()) {
            mProgressBar.dismiss();
            mProgressBar = null;
        }
    }

    //设置数据
    public void setData() {
        // Rebuilds mFileTreeMap under the cloudFileList lock. Every entry needs a non-null record
        // time, which is used both for the display string and the day key.
        synchronized (cloudFileList) {
            mFileTreeMap.clear();
            for (FileInfo fi : cloudFileList) {
                Date date = fi.getRecordTime();
                // getRecordTime is in milliseconds and getTime expects seconds, so the value is
                // divided by 1000 and cast to int.
                fi.setTime(getTime((int) (date.getTime() / 1000)));
                String s = DateUtils.getLocalTime(date.getTime());//天
                List<FileInfo> tLst = mFileTreeMap.get(s);
                if (tLst != null)
                    tLst.add(fi);
                else {
                    List<FileInfo> lst = new ArrayList<>();
                    lst.add(fi);
                    mFileTreeMap.put(s, lst);
                }
            }
        }
    }

    VelbevoDoorBellOssInfoAdapter.OnitemClickInterface mOnitemClickInterface = new VelbevoDoorBellOssInfoAdapter.OnitemClickInterface() {
        @Override
        public void onItemClick(FileInfo fileInfo) {
            // Log entries are not clickable.
            if (!fileInfo.getOssFileType().equals("logfile")) {
                // State 0 means not found locally, so the video is requested from ossService and
                // the progress bar is shown; state 1, set by assemblyData, plays the local copy
                // directly.
                if (fileInfo.getDownLoadState() == 0) {
                    if (mProgressBar != null && !mProgressBar.isShowing())
                        mProgressBar.show();
                    ossService.asyncGetVideo(fileInfo, mDevice);
                    Toast.makeText(MyActivityMix_VelbevoDoorBellOSSInfoActivity.this, getString(R.string.MyCameraStringMix_ShuaXin), 500).show();

                } else if (fileInfo.getDownLoadState() == 1) {
                    Intent intent = new Intent(MyActivityMix_VelbevoDoorBellOSSInfoActivity.this, com.sylato.MyActivityMix_MPlayerActivity2.class);
                    intent.putExtra("dev_uid", mDevUID);
                    intent.putExtra("path", fileInfo.getFileLocatPath());
                    intent.putExtra("fileDate", fileInfo.getRecordTime());
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * The back control returns result 1 to the caller; the calendar icon toggles the date popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                setResult(1);
                finish();
                break;
            case R.id.right_image:
                if (datePopupWindow != null && datePopupWindow.isShowing()) {
                    datePopupWindow.dismiss();
                } else {
                    showDateDialog();
                }
                break;

        }
    }
    /**
     * Back also sets result 1 and finishes before passing the key to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(1);
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Inflates a fresh calendar view on every open. The PopupWindow is created only once, and its
     * content is replaced each time.
     */
    private void showDateDialog() {
        View viewContent = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popo_cloud_video_date, null);
        if (datePopupWindow == null)
            datePopupWindow = new PopupWindow(viewContent, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        datePopupWindow.setContentView(viewContent);


        final CCalendar ccalendar = (CCalendar) viewContent.findViewById(R.id.ccalendar);
        ccalendar.setOnClickListener(new CCalendar.onClickListener() {
            @Override
            public void onLeftRowClick() {
                ccalendar.monthChange(-1);
            }

            @Override
            public void onRightRowClick() {
                ccalendar.monthChange(+1);
            }

            @Override
            public void onDayClick(String date) {
                // The progress bar is shown before the listings are requested; a handler case
                // dismisses it when results arrive.
                if (mProgressBar != null && !mProgressBar.isShowing()) {
                    mProgressBar.show();
                }
                chooseDate(date);
                if (!StringUtils.isEmpty(date)) {
                    // Turns a "yyyyMMdd" string into "yyyy-MM-dd": the first insert adds a dash
                    // after the year, and the second adds one after the month, at index 7 because
                    // the string has grown by one. It needs at least 7 characters.
                    StringBuilder stringBuilder = new StringBuilder(date);
                    stringBuilder.insert(4, "-");
                    stringBuilder.insert(7, "-");
                    date_tv.setText(stringBuilder.toString());
                }
                datePopupWindow.dismiss();
            }

            @Override
            public void changeMonth(Date date) {

            }
        });
        // Tapping the popup root outside the calendar closes it.
        viewContent.findViewById(R.id.device_set_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopupWindow.dismiss();
            }
        });

        datePopupWindow.showAtLocation((View) viewContent.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);
    }

    /**
     * Empties both lists and refreshes the adapter first, so stale rows are cleared before the new
     * listings arrive.
     */
    @Override
    public void chooseDate(String date) {
        cloudFileList.clear();
        cloudLogFileList.clear();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mVelbevoDoorBellOssInfoAdapter.notifyDataSetChanged();
            }
        });
        // Only requests listings when the device reports its cloud data setting as on; otherwise
        // the lists stay empty.
        if (mDevice.getOssData()){
            ossService.asyncListObjectsWithBucketNameALlfile(mDevUID, "video",date,"");
            ossService.asyncListObjectsWithBucketNameALlfile(mDevUID, "logfile",date,"");
        }

    }
    /**
     * Shows an informational dialog on each resume, with empty callbacks. It appears when the
     * device has no cloud storage support, or when its settings info has arrived and cloud storage
     * is off.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mDevice.getSupportOssServer()) {//支持云存储
            if (mDevice.getMoreSettingInfo && !mDevice.getOssData()) {//更多信息收到了，并且云存储关闭
                DialogUtil.getInstance().showDelDialog(this, getText(R.string.MyCameraStringMix_TiShi) + "", "云存储功能未开启~，请到设置中开启云存储!", new DialogUtil.Dialogcallback() {
                    @Override
                    public void commit() {

                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dissmiss() {

                    }
                });
            }
        } else {//不支持云存储
            DialogUtil.getInstance().showDelDialog(this, getText(R.string.MyCameraStringMix_TiShi) + "", "该设备不支持云存储功能~!", new DialogUtil.Dialogcallback() {
                @Override
                public void commit() {

                }

                @Override
                public void cancel() {

                }

                @Override
                public void dissmiss() {

                }
            });
        }
    }
    /**
     * 0 hides the list and shows the empty-state image; any other value does the reverse.
     */
    private void checkDataView(int state) {
        if (state==0) {
            oss_info_lv.setVisibility(View.GONE);
            event_playback_empty_iv.setVisibility(View.VISIBLE);
        }else {
            oss_info_lv.setVisibility(View.VISIBLE);
            event_playback_empty_iv.setVisibility(View.GONE);
        }
    }
}
