/*
 * Shows a device's cloud voice-message files (prefix "message") for one day and marks those
 * already cached on the device so they can be played. The OSS listing runs on a worker thread and
 * reports back through aliHandler on the main thread, which fills cloudFileList. A separate thread
 * scans the local cache folder into locatFileList, and assemblyData merges the two lists by exact
 * file name before handing cloudFileList to the adapter. Tapping a row either asks OssService to
 * fetch the file or, if it is marked as cached, opens the player with its local path.
 */
package com.obvivia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obvivia.customprovider.OssService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.FileInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.widget.CCalendar;
import com.sylato.widget.CloudVideoAdapter;
import com.wise.telravio7.R;
import com.sylato.MyActivityMix_MPlayerActivity2;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own click listener, its own list-row listener and the callback that receives
 * a date picked in the calendar popup.
 */
public class CloudSaveMessageListActivity extends BaseActivity implements View.OnClickListener,
        DialogUtil.DialogChooseCloudSaveDateCallback, AdapterView.OnItemClickListener {

    private DeviceInfo mDevice = null;
    /**
     * Entries for the currently queried day, in the order the list view shows them; merges write
     * download state and local path straight into these objects.
     */
    private List<FileInfo> cloudFileList = new ArrayList<>();
    /**
     * Cached .AMR files found by the last local scan. It is replaced only on the main thread.
     */
    private List<FileInfo> locatFileList = new ArrayList<>();
    /**
     * Blocks merging while a local scan is running, so cloud entries are never matched against a
     * half-built or stale local list.
     */
    private boolean isGetLocatViedoSuccess = false;

    private OssService ossService;
    private ListView video_list;
    private ImageView event_playback_empty_iv;

    private String mDevUID;
    private ImageView back,right_image;
    private PopupWindow datePopupWindow;
    private CloudVideoAdapter mCloudVideoAdapter;
    private ProgressBar mProgressBar;

    /**
     * Created on the main thread through the field initializer, so every case below may touch
     * views. OssService posts to it once setHandler has run; the message code picks the action and
     * msg.obj carries either a file list or one FileInfo.
     */
    private Handler aliHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 7: //阿里云返回的云端文件列表
                    List<FileInfo> mList = (List<FileInfo>) msg.obj;
                    if (mList != null && mList.size() > 0) {
                        event_playback_empty_iv.setVisibility(View.GONE);
                        video_list.setVisibility(View.VISIBLE);
                        cloudFileList.clear();
                        cloudFileList.addAll(mList);
                        // An empty message has a null obj, so this merge only marks cached files
                        // and never opens the player.
                        sendEmptyMessage(1001);
                    } else {
                        event_playback_empty_iv.setVisibility(View.VISIBLE);
                        video_list.setVisibility(View.GONE);
                    }
                    break;
                case 1001: //组合云端文件和本地缓存文件
                    assemblyData((FileInfo) msg.obj);
                    break;
                case 2: //没有文件
                    event_playback_empty_iv.setVisibility(View.VISIBLE);
                    video_list.setVisibility(View.GONE);
                    break;
                case 3: //查询本地缓存数据
                    // Rescans the cache with the file in msg.obj. When the scan finishes, the
                    // merge opens the player for the cloud entry whose name matches that file.
                    getAllLocatMessages(true, (FileInfo) msg.obj);
                    break;
                case 4: //获取失败
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(CloudSaveMessageListActivity.this, getString(R.string.MyCameraStringMix_HuoQuShiBai), Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    initVideoImg((FileInfo) msg.obj);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_cloud_save_video_list);
        // The launching intent must carry a "dev_uid" extra naming a device that getexistDevice
        // can find, because mDevice is used without a null check in initOssData and chooseDate.
        mDevUID = getIntent().getExtras().getString("dev_uid");
        mDevice = MainCameraFragment.getexistDevice(mDevUID);
        initView();
        //在线程中初始化OSS并获取数据
        ThreadUtil.INST.excute(new Runnable() {
            @Override
            public void run() {
                initOssData();
            }
        });
    }

    //初始化阿里云OSS
    private void initOssData() {
        ossService = OssService.initOSS(mDevUID);
        // Registering the handler before any request makes sure the listing result for today has
        // somewhere to go.
        ossService.setHandler(aliHandler);//这里将列表数据填充
        //查询本地文件
        getAllLocatMessages(false, null);
        // When getOssData() is false, no cloud listing is requested, so the list stays empty and
        // only the local scan runs.
        if (mDevice.getOssData()) {
            ossService.reset();
            // 查询今天的留言
            ossService.asyncListObjectsWithBucketNameALlfile(
                    mDevUID,
                    "message",
                    StringUtils.getTodayDate(), "");
        }
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);

        right_image = (ImageView) findViewById(R.id.right_image);
        right_image.setImageDrawable(getResources().getDrawable(R.drawable.image_findmycamera_live_downbar_icon_calendar_press_vertical));
        right_image.setVisibility(View.VISIBLE);
        right_image.setOnClickListener(this);//切换日期

        ((TextView) findViewById(com.libs.R.id.title)).setText(getString(R.string.MyCameraStringMix_leaveamessage));
        event_playback_empty_iv = (ImageView) findViewById(R.id.event_playback_empty_iv);
        video_list = (ListView) findViewById(R.id.video_list);
        mCloudVideoAdapter = new CloudVideoAdapter(this);
        mCloudVideoAdapter.setUID(mDevUID);
        video_list.setAdapter(mCloudVideoAdapter);
        video_list.setOnItemClickListener(this);

        mProgressBar = new ProgressBar(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
            case R.id.back:
                finish();
                break;
            case R.id.right_image://切换日期
                // The calendar icon toggles the popup: a second tap closes it instead of opening
                // another one.
                if (datePopupWindow != null && datePopupWindow.isShowing()) {
                    datePopupWindow.dismiss();
                } else {
                    showDateDialog();
                }
                break;
        }
    }

    @Override
    public void chooseDate(String time) {
        //选择查询历史时间
        cloudFileList.clear();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCloudVideoAdapter.notifyDataSetChanged();
            }
        });
        if (mDevice.getOssData()) {
            // A null or empty day still clears the list but starts no query, which leaves it
            // empty.
            if (time != null && !time.isEmpty()) {
                ossService.reset();
                ossService.asyncListObjectsWithBucketNameALlfile(mDevUID,
                        "message",
                        time, "");
            }
        }
    }

    //更新缩略图后刷新列表
    private void initVideoImg(FileInfo fileInfo) {
        // Only the first entry with the same name is updated, and only if a thumbnail actually
        // arrived. The adapter is refreshed either way.
        for (FileInfo cFileInfo : cloudFileList) {
            if (cFileInfo.getFileName().equals(fileInfo.getFileName())) {
                if (fileInfo.getThumbnailImg() != null)
                    cFileInfo.setThumbnailImg(fileInfo.getThumbnailImg());
                break;
            }
        }
        mCloudVideoAdapter.setData(cloudFileList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is used as an index into cloudFileList, so the adapter must present
        // rows in that list's order.
        FileInfo cFileInfo = cloudFileList.get(position);
        // State 0 starts a fetch through OssService, and state 1 (set by assemblyData for cached
        // files) plays the local copy. Any other state does nothing.
        if (cFileInfo.getDownLoadState() == 0) {
            ossService.asyncGetVideo(cFileInfo, mDevice);
            mProgressBar.setVisibility(View.VISIBLE);
            Toast.makeText(CloudSaveMessageListActivity.this, getString(R.string.MyCameraStringMix_ShuaXin), 500).show();
        } else if (cFileInfo.getDownLoadState() == 1) {
            Intent intent = new Intent(this, MyActivityMix_MPlayerActivity2.class);
            LogHelper.e("", "cFileInfo.getFileLocatPath():" + cFileInfo.getFileLocatPath());
            intent.putExtra("dev_uid", mDevUID);
            intent.putExtra("path", cFileInfo.getFileLocatPath());
            intent.putExtra("fileDate", cFileInfo.getRecordTime());
            startActivity(intent);
        }
    }

    /**
     * 初始化本地
     */
    private void getAllLocatMessages(boolean isChangeAdapter, FileInfo dlFile) {
        isGetLocatViedoSuccess = false;
        // The directory scan runs on a plain thread; callers return before locatFileList is
        // refilled, which happens on the main thread once the scan ends.
        new Thread() {
            @Override
            public void run() {
                final List<FileInfo> scanList = new ArrayList<>();
                // The cache folder is per device: the album root followed by the uid and a slash,
                // which matches the folder name cloud entries are checked against.
                File dirFile = new File(MyActivityMix_UbiaApplication.DATA_COLLECTION_ALBUM_URL + mDevUID + "/");
                if (dirFile.exists()) {
                    File[] fileList = dirFile.listFiles();
                    if (fileList != null) {
                        for (File file : fileList) {
                            // The name is upper-cased before the test, so "msg.amr" and "msg.AMR"
                            // both count. Any name that contains the extension anywhere is
                            // accepted as well.
                            if (!file.isDirectory() && file.isFile() && file.getName().toUpperCase().contains(".AMR")) {
                                FileInfo info = new FileInfo();
                                info.setFileName(file.getName());
                                info.setFileLocatPath(file.getAbsolutePath());
                                info.setFileLocatUri("file://" + file.getAbsolutePath());
                                scanList.add(info);
                            }
                        }
                    }
                }
                // locatFileList and this flag are updated on the main thread, where assemblyData
                // reads them, and the merge runs right after the scan completes. Passing a file
                // starts playback of that file once the merge runs.
                aliHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        locatFileList.clear();
                        locatFileList.addAll(scanList);
                        isGetLocatViedoSuccess = true;
                        assemblyData(dlFile);
                    }
                });
            }
        }.start();
    }

    /**
     * Merges in place. With cloud entries [a.amr, b.amr] and local [b.amr], only b.amr gets state
     * 1, the local path and the local length, and a.amr keeps whatever state it had. When the
     * local scan is still running, this does nothing, and the scan's own post redoes the merge
     * later.
     */
    private void assemblyData(FileInfo dlFile) {
        if (isGetLocatViedoSuccess) {
            for (FileInfo cFileInfo : cloudFileList) {
                for (FileInfo lFileInfo : locatFileList) {

                    // Names must match exactly, case included. The inner loop stops at the first
                    // local hit.
                    if (cFileInfo.getFileName().equals(lFileInfo.getFileName())) {
                        cFileInfo.setDownLoadState(1);
                        cFileInfo.setFileLocatPath(lFileInfo.getFileLocatPath());
                        cFileInfo.setFileTimeLength(lFileInfo.getFileTimeLength());
                        break;
                    }
                }
                // The player opens even when no local file matched this entry, in which case it is
                // given whatever path the entry already had.
                if (dlFile != null && cFileInfo.getFileName().equals(dlFile.getFileName())) {
                    LogHelper.e("", "cFileInfo.getFileLocatPath():" + cFileInfo.getFileLocatPath());
                    Intent intent = new Intent(CloudSaveMessageListActivity.this, MyActivityMix_MPlayerActivity2.class);
                    intent.putExtra("dev_uid", mDevUID);
                    intent.putExtra("path", cFileInfo.getFileLocatPath());
                    intent.putExtra("fileDate", cFileInfo.getRecordTime());
                    startActivity(intent);
                    mProgressBar.setVisibility(View.GONE);
                }
            }
            // The adapter gets the list even when nothing matched, so a fresh cloud listing is
            // always shown after a merge.
            mCloudVideoAdapter.setData(cloudFileList);
        }
    }

    private void showDateDialog() {
        // A fresh layout is inflated on every call, so the calendar starts anew each time. The
        // popup object itself is built once and reused.
        View downLoadDialog = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popo_cloud_video_date, null);
        if (datePopupWindow == null) {
            // The popup fills the screen and is focusable, so it takes touches until it is
            // dismissed.
            datePopupWindow = new PopupWindow(downLoadDialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        }
        datePopupWindow.setContentView(downLoadDialog);

        final CCalendar ccalendar = (CCalendar) downLoadDialog.findViewById(R.id.ccalendar);

        ccalendar.setOnClickListener(new CCalendar.onClickListener() {
            @Override
            public void onDayClick(String day) {
                // The query starts before the popup closes; chooseDate clears the current list at
                // once.
                chooseDate(day);
                datePopupWindow.dismiss();
            }

            @Override
            public void changeMonth(Date date) {
            }

            @Override
            public void onLeftRowClick() {
                // The arrows move the calendar one month back (-1) or forward (+1).
                ccalendar.monthChange(-1);
            }

            @Override
            public void onRightRowClick() {
                ccalendar.monthChange(1);
            }
        });

        // The root view covers the whole popup, so a tap outside the calendar closes it without
        // choosing a day.
        downLoadDialog.findViewById(R.id.device_set_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View category) {
                datePopupWindow.dismiss();
            }
        });
        // The popup is anchored to a view inside its own content and centred on the screen.
        datePopupWindow.showAtLocation((View) downLoadDialog.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);
    }

}
