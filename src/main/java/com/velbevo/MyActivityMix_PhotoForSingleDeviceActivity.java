/*
 * Shows the .jpg photos and .mp4 recordings saved on the phone for one camera as day groups,
 * newest day first, and lets the user select entries to delete them or copy them to the phone
 * gallery. onCreate resolves the device from the intent, starts LoadDataTask to scan the device
 * folder off the main thread, and binds the views. The scan fills mImageInfos, all_photo_list and
 * mGroupImageMap, then posts a message to the handler, which gives the groups to the adapter. A
 * file observer on the same folder drops entries whose files are deleted while the screen is open.
 * Selection lives in the static delImgList, and the edit, select-all, delete and copy actions all
 * read and then clear it.
 */
package com.velbevo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ImageInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.fragment.PhotoGridFragment;
import com.sylato.util.DateUtils;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.SDCardListener;
import com.sylato.util.SavePhoto;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.LoadingDialog;
import com.wise.telravio7.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kankan.wheel.widget.adapters.DataImageListAdapter;

/**单设备的存储相册
 */
public class MyActivityMix_PhotoForSingleDeviceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Handler code posted by getAllImages when the scan found at least one day group; the handler
     * then gives mGroupImageMap to the adapter.
     */
    public final static int SCANNING_PICTURES_FINISH = 1;
    /**
     * Handler code that only refreshes the adapter.
     */
    public final static int NOTIFY_ADAPTER_LIST = 2;

    /**
     * Adapter for the grouped list; initView creates it with the handler, and the handler later
     * feeds it the day groups.
     */
    private DataImageListAdapter dataImageListAdapter;
    /**
     * Scratch reference used during the scan to build a new day group before it is put into
     * mGroupImageMap.
     */
    private ArrayList<ImageInfo> chiledList;

    /**
     * Loading dialog shown while copying to the gallery; handler codes 98 and 99 dismiss it, and
     * so does onDestroy.
     */
    private LoadingDialog dialog;

    /**
     * 选中的图片（用于删除或复制）
     */
    public static ArrayList<ImageInfo> delImgList = new ArrayList<ImageInfo>();
    /**
     * 存放获取的所有的图片信息
     */
    private List<ImageInfo> mImageInfos = new ArrayList<ImageInfo>();

    private ArrayList<String> mList = new ArrayList<String>();

    private TextView title;
    private RelativeLayout title_rel;

    private TextView rightText;


    private ListView mListView;
    /**
     * Watches the device folder for deletions; it is started in onCreate and stopped in onDestroy.
     */
    private SDCardListener mSDCardListener;

    /**
     * 是否处在编辑状态
     */
    public static boolean isEditing = false;

    /**
     * Bottom bar with the delete and copy buttons, visible only while editing.
     */
    private RelativeLayout del_bottom_layout2;
    /**
     * 是否全选
     */
    private boolean hasAllSelected;

    /**
     * 删除的索引
     */
    private List<Integer> deletemImageInfos = new ArrayList<Integer>();
    /**
     * Paths of files just deleted, kept so the day groups can be cleaned by path once the delete
     * loop ends; cleared after each delete or copy.
     */
    private List<String> deletemImageUri = new ArrayList<String>();
    private Button delete;

    private DeviceInfo deviceInfo;
    /**
     * 按UID存放的设备
     */
    private Map<String, DeviceInfo> deviceMap = new HashMap<String, DeviceInfo>();


    /**
     * Flat copy of the scanned entries in the same newest-first order as mImageInfos; its size
     * gives the first countSize.
     */
    private ArrayList<ImageInfo> all_photo_list = new ArrayList<ImageInfo>();
    private LinearLayout photo_empty;
    private RelativeLayout layout_top2;
    private RelativeLayout select_all_rel;
    /**
     * 全选
     */
    private ImageView select_imgs;
    private ImageView back;

    /**
     * Static, so the flag and path keep their values while another screen is shown; onResume
     * consumes both, takes the path out of its day group and resets them.
     */
    public static boolean isDetailDel = false;//判断是否从详情页删除
    public static String detailDelPath = "";//删除详情页传过来的路径

    /**
     * Entries still shown: set to the scan size and lowered by one for each delete or observed
     * removal. changeShowPanel and onResume read it to choose between the list and the empty
     * panel. Being static, it is shared by every instance of this screen.
     */
    public static int countSize = 0;

    private Button del_btn;
    private String deviceName, searchDate;
    private LoadingDialog mLoadingDialog;
    private Button uploading_bt;

    private ListView lv_device_snapt_nvr_listView;
    private boolean isFromLive;

    private boolean mDataLoaded = false;

    /**
     * 按日期分组的图片，日期倒序
     */
    private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap = new TreeMap<String, ArrayList<ImageInfo>>(new Comparator<String>() {
        @Override
        public int compare(String lhs, String rhs) {
            // Reversed comparison, so larger keys come first; keys are zero-padded year-month-day
            // strings whose text order matches calendar order, so the newest day is first.
            return rhs.compareTo(lhs);
        }
    });

    /**
     * 小于该大小的录像文件视为无法读取
     */
    private long UNREADABLEFILE = 25600L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_grid);

        Intent intent = getIntent();
        // The device comes from the serialized extra when present, otherwise it is looked up by
        // the "UID" extra; it has to be non-null here, since nickName and UID are read right
        // after.
        deviceInfo = (DeviceInfo) intent.getSerializableExtra("deviceInfo");
        // A non-empty searchDate limits the groups to the one day whose key equals it, in the
        // yyyy-MM-dd form the scan builds.
        searchDate = intent.getStringExtra("searchDate");
        if (deviceInfo == null) {
            deviceInfo = MainCameraFragment.getexistDevice(intent.getStringExtra("UID"));
        }
        isFromLive = intent.getBooleanExtra("isFromLive", false);
        deviceName = deviceInfo.nickName;

        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.show();

        // The task is started before initView, but its handler messages are handled on the main
        // thread only after onCreate returns, so the adapter exists by then.
        new LoadDataTask().execute();

        mSDCardListener = new SDCardListener(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + deviceInfo.UID + "/", FileObserver.DELETE) {
            @Override
            public void handleEvent(int event, String path) {
                switch (event) {
                    case FileObserver.MOVED_FROM:
                    case FileObserver.DELETE:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ImageInfo mImageInfo = null;
                                // The observer reports a name relative to the watched folder, so
                                // the full path is rebuilt here to match ImageInfo.path. Only an
                                // entry still in the lists is removed, and the selection is kept.
                                String fullPath = MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + deviceInfo.UID + "/" + path;
                                for (ImageInfo info : all_photo_list) {
                                    if (fullPath.equals(info.path)) {
                                        mImageInfo = info;
                                        break;
                                    }
                                }
                                if (mImageInfo != null) {
                                    all_photo_list.remove(mImageInfo);
                                    mImageInfos.remove(mImageInfo);
                                    delImgList.remove(mImageInfo);
                                    removeImgaeinfos(fullPath);
                                    // countSize drops only when a matching entry was found, so a
                                    // second event for the same path changes nothing.
                                    countSize--;
                                    changeShowPanel();
                                    dataImageListAdapter.notifyDataSetChanged();
                                }
                            }
                        });


                        break;
                }
            }
        };
        // Watching starts before initView; the runnable above runs on the main thread only after
        // onCreate returns, so the adapter it uses is already set.
        mSDCardListener.startWatching();

        initView();
        // When the preference is set and UIFuntionUtil.isOnlyHunting() is false, a notice dialog
        // with a null callback is shown each time the screen opens.
        if (Boolean.valueOf(PreferenceUtil.getInstance().getBoolean("IS_SAVETOSYSTEM", false)) && !UIFuntionUtil.isOnlyHunting()) {
            DialogUtil.getInstance().showComfirmDelDialog(this, getString(R.string.MyCameraStringMix_WenXinTiShi) + "", getString(R.string.MyCameraStringMix_WenJianBaoCunDaoShouJXTXC) + "", null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Deletions made on the detail screen arrive through the static flag and path; both are
        // reset after use so the same path is not handled twice.
        if (isDetailDel && !detailDelPath.equals("")) {
            removeImgaeinfos(detailDelPath);
            dataImageListAdapter.notifyDataSetChanged();
            detailDelPath = "";
            isDetailDel = false;
            changeShowPanel();
        }
        // Entries were loaded but every one has since been removed, so the empty panel replaces
        // the list.
        if (all_photo_list.size() > 0 && countSize == 0) {
            mListView.setVisibility(View.GONE);
            photo_empty.setVisibility(View.VISIBLE);
            layout_top2.setVisibility(View.INVISIBLE);
            rightText.setVisibility(View.GONE);
        }
    }

    /**
     * 生命周期结束
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the observer so it posts no more work for this closed screen.
        mSDCardListener.stopWatching();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Chooses between the list and the empty panel by countSize alone; at 0 the top bar is hidden
     * but keeps its space (INVISIBLE), while the edit text is removed (GONE).
     */
    private void changeShowPanel() {
        if (countSize > 0) {
            mListView.setVisibility(View.VISIBLE);
            photo_empty.setVisibility(View.GONE);
            layout_top2.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.GONE);
            photo_empty.setVisibility(View.VISIBLE);
            layout_top2.setVisibility(View.INVISIBLE);
            rightText.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts mImageInfos newest first; it runs before the copies in LoadDataTask so all_photo_list
     * and mList share that order.
     */
    protected void sortImages() {
        Collections.sort(mImageInfos, new ImageInfoComparator());
    }

    /**
     * Background load: scan, sort, copy into mList and all_photo_list, then set countSize.
     * onPostExecute closes the loading dialog and refreshes the list; the groups themselves reach
     * the adapter through the handler message posted during the scan.
     */
    class LoadDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            getAllImages();
            sortImages();
            Iterator<ImageInfo> it = mImageInfos.iterator();
            while (it.hasNext()) {
                ImageInfo temp = it.next();
                mList.add(temp.uri);
                all_photo_list.add(temp);
            }
            // countSize counts every scanned entry, including those outside searchDate's group.
            countSize = all_photo_list.size();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }

            dataImageListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 图片根据文件修改时间排序
     *
     */
    private class ImageInfoComparator implements Comparator<ImageInfo> {

        /**
         * Orders newest first by lastModifed, with null entries last. Example: lhs 2000, rhs 1000
         * gives rs = -1000 and returns -1, so the newer lhs comes first. The long difference is
         * reduced to its sign, so a gap larger than an int still orders correctly.
         */
        @Override
        public int compare(ImageInfo lhs, ImageInfo rhs) {
            if (rhs == null)
                return -1;
            if (lhs == null)
                return 1;
            long rs = rhs.lastModifed - lhs.lastModifed;
            if (rs < 0)
                return -1;
            else if (rs > 0)
                return 1;
            else
                return 0;
        }
    }


    /**
     * 获取所以的图片
     */
    private void getAllImages() {

        // Only this one device is put into the map.
        deviceMap.put(deviceInfo.UID, deviceInfo);

        File imagePath = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + deviceInfo.UID + "/");


        // When the card check fails no message is posted, so the adapter is never given groups;
        // onPostExecute still closes the loading dialog.
        if (getHelper().isSDCardValid()) {
            if (!imagePath.exists()) {
                // A missing folder is reported as code 1111, which makes the handler show the
                // empty panel.
                handle.sendEmptyMessage(1111);
                return;
            }
            // The channel number picks the subfolder that NVR devices are scanned from.
            getDeviceImages(imagePath, deviceInfo.getiChannel() + "", deviceInfo);
            // An empty group map, from no files at all or none on searchDate, is reported as 1111
            // instead of SCANNING_PICTURES_FINISH.
            if (mGroupImageMap.size() == 0) {
                handle.sendEmptyMessage(1111);
            } else {
                handle.sendEmptyMessage(SCANNING_PICTURES_FINISH);
            }
        }
    }

    /**
     * 获取摄像机下的图片
     */
    private void getDeviceImages(File imagePath, String channel, DeviceInfo deviceInfo) {
        File file;
        // NVR hosts and NVRs keep files in a per-channel subfolder; other devices keep them
        // directly in the device folder.
        if (deviceInfo.isNvrHost || deviceInfo.isNvr) {
            file = new File(imagePath.getAbsolutePath() + "/" + channel);
        } else {
            file = new File(imagePath.getAbsolutePath() + "/");
        }
        if (!file.exists()) {
            return;
        }
        // listFiles returns null when the folder cannot be read; then nothing is added.
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        for (File mFile : files) {
            // Only regular files whose upper-cased name ends in .JPG or .MP4 are kept, so .jpg,
            // .Jpg and .mp4 all match; subfolders are skipped.
            if (!mFile.isDirectory() && mFile.isFile() && (mFile.getName().toUpperCase().endsWith(".JPG")
                    || mFile.getName().toUpperCase().endsWith(".MP4"))) {
                LogHelper.v("getDeviceImages", "file.getTotalSpace() =" + mFile.getTotalSpace());
                // UNREADABLEFILE is 25600 bytes (25 × 1024). A recording below it, such as a
                // 20000-byte .mp4, is removed from disk and never listed; photos are kept whatever
                // their size.
                if (mFile.getName().toUpperCase().endsWith(".MP4") && mFile.length() < UNREADABLEFILE) {
                    // 过小的录像文件无法播放，直接删除
                    mFile.delete();
                } else {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.name = mFile.getName();
                    imageInfo.path = mFile.getAbsolutePath();
                    imageInfo.uri = "file://" + imageInfo.path;
                    imageInfo.lastModifed = mFile.lastModified();
                    imageInfo.device = deviceInfo;
                    if (imageInfo.path.toUpperCase().endsWith(".MP4")) {
                        imageInfo.isRecodeImage = true;
                    } else {
                        imageInfo.isRecodeImage = false;
                    }
                    // Every kept file goes into mImageInfos whatever its day, so select-all
                    // without searchDate covers all of them.
                    mImageInfos.add(imageInfo);

                    // The pattern's first ten characters are yyyy-MM-dd, so the substring is the
                    // day key used for grouping and for the comparison with searchDate.
                    String startTime_ymd = DateUtils.getStringTime(imageInfo.lastModifed, "yyyy-MM-dd  HH-mm-ss").substring(0, 10);
                    // With searchDate set, only files from that day are grouped; files from other
                    // days stay in mImageInfos but appear in no group.
                    if (searchDate != null && !StringUtils.isEmpty(searchDate)) {
                        Log.i("ffs", searchDate + "====" + startTime_ymd + "=====" + searchDate.equals(startTime_ymd));
                        if (!StringUtils.isEmpty(searchDate) && searchDate.equals(startTime_ymd)) {
                            if (!mGroupImageMap.containsKey(startTime_ymd)) {
                                chiledList = new ArrayList<>();
                                chiledList.add(imageInfo);
                                mGroupImageMap.put(startTime_ymd, chiledList);
                            } else {
                                mGroupImageMap.get(startTime_ymd).add(imageInfo);
                            }
                        }
                    } else if (!mGroupImageMap.containsKey(startTime_ymd)) {
                        chiledList = new ArrayList<>();
                        chiledList.add(imageInfo);
                        mGroupImageMap.put(startTime_ymd, chiledList);
                    } else {
                        mGroupImageMap.get(startTime_ymd).add(imageInfo);
                    }
                }
            }
        }
    }

    /**
     * Created while the activity is built on the main thread, so every message, including those
     * posted from LoadDataTask's background thread, is handled on the main thread.
     */
    private Handler handle = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SCANNING_PICTURES_FINISH:
                    // Hands the whole day map to the adapter; the check below shows the empty
                    // panel when the map has no groups.
                    dataImageListAdapter.addAllImg(mGroupImageMap);
                    if (mGroupImageMap.size() == 0) {
                        photo_empty.setVisibility(View.VISIBLE);
                        layout_top2.setVisibility(View.INVISIBLE);
                        rightText.setVisibility(View.GONE);
                    }
                    break;
                case NOTIFY_ADAPTER_LIST:
                    dataImageListAdapter.notifyDataSetChanged();
                    break;
                // Keeps the select-all icon in step with the selection. Once delImgList is
                // non-empty and at least as large as the current list (that day's group with
                // searchDate, else mImageInfos), it is rebuilt from that list in list order and
                // marked all selected. Example: 5 entries with 5 selected gives all selected; with
                // 4 selected the mark is cleared.
                case CHANGE_SELECT_ALL_SITUATION:
                    if (searchDate != null && !StringUtils.isEmpty(searchDate)) {
                        if (delImgList.size() >= mGroupImageMap.get(searchDate).size() && delImgList.size() != 0) {
                            delImgList.clear();
                            for (ImageInfo info : mGroupImageMap.get(searchDate)) {
                                delImgList.add(info);
                            }
                            select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
                            hasAllSelected = true;
                        } else {
                            select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
                            hasAllSelected = false;
                        }
                    } else {
                        if (delImgList.size() >= mImageInfos.size() && delImgList.size() != 0) {
                            delImgList.clear();
                            for (ImageInfo info : mImageInfos) {
                                delImgList.add(info);
                            }
                            select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
                            hasAllSelected = true;
                        } else {
                            select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
                            hasAllSelected = false;
                        }

                    }
                    break;
                // Code 98 shows the saved-to-gallery toast and closes the copy dialog; 99 only
                // closes it, and the copy button posts 99 a second after copying.
                case 98:
                    //移动文件操作完成
                    ToastUtils.showShort(MyActivityMix_PhotoForSingleDeviceActivity.this, getText(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC));
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                case 99:
                    //移动文件操做完成
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                // Code 1111 means no folder or no groups; its steps are the same as
                // SCANNING_PICTURES_FINISH.
                case 1111:
                    // 没有找到图片
                    dataImageListAdapter.addAllImg(mGroupImageMap);
                    if (mGroupImageMap.size() == 0) {
                        photo_empty.setVisibility(View.VISIBLE);
                        layout_top2.setVisibility(View.INVISIBLE);
                        rightText.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        ;
    };


    /**
     * Binds views and listeners and resets the edit state; it has to run before the handler or the
     * observer touches the adapter or panels. isEditing and delImgList are static, so they are
     * cleared here in case they were left set.
     */
    private void initView() {

        mListView = (ListView) findViewById(R.id.lv_device_snapt);
        // The NVR list is hidden; this screen always uses the single list.
        lv_device_snapt_nvr_listView = findViewById(R.id.lv_device_snapt_nvr);
        mListView.setVisibility(View.VISIBLE);
        lv_device_snapt_nvr_listView.setVisibility(View.GONE);
        dataImageListAdapter = new DataImageListAdapter(this, handle, deviceInfo);
        mListView.setAdapter(dataImageListAdapter);
        select_all_rel = (RelativeLayout) findViewById(R.id.select_all_rel);
        select_all_rel.setOnClickListener(this);
        select_imgs = (ImageView) findViewById(R.id.select_imgs);

        delete = (Button) findViewById(R.id.delete);
        delete.setOnClickListener(this);

        uploading_bt = (Button) findViewById(R.id.uploading_bt);
        uploading_bt.setOnClickListener(this);


        back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(deviceInfo.nickName);
        rightText = (TextView) findViewById(R.id.right2_tv);
        //按版本设置编辑按钮的文字颜色
        if ((UIFuntionUtil.useKannSky() && !UIFuntionUtil.isKeeperplus() && !"20".equals(MyActivityMix_UbiaApplication.versionNameSub)) || UIFuntionUtil.isOnlyEZCam() ||
                UIFuntionUtil.isOnlyCSee() || UIFuntionUtil.isOnlyHunting()) {
            rightText.setTextColor(getResources().getColor(R.color.white));
        } else {
            rightText.setTextColor(getResources().getColor(R.color.photo_right_color));
        }
        photo_empty = (LinearLayout) findViewById(R.id.photo_empty);
        layout_top2 = (RelativeLayout) findViewById(R.id.layout_top2);
        // The edit text starts visible; changeShowPanel and the handler hide it when there is
        // nothing to show.
        rightText.setVisibility(View.VISIBLE);
        isEditing = false;
        delImgList.clear();
        rightText.setText(getResources().getString(R.string.MyCameraStringMix_BianJi));

        rightText.setOnClickListener(this);

        back.setVisibility(View.VISIBLE);

        findViewById(R.id.left_ll).setOnClickListener(this);

        del_bottom_layout2 = (RelativeLayout) findViewById(R.id.del_bottom_layout2);
        // del_btn refers to the same view as delete above.
        del_btn = (Button) findViewById(R.id.delete);

        title_rel = (RelativeLayout) findViewById(R.id.title_rel);
        // The bottom tab menu is always hidden here; the tab text change below runs only when
        // versionNameSub is "13".
        findViewById(R.id.bottom_menu).setVisibility(View.GONE);
        if (MyActivityMix_UbiaApplication.versionNameSub.equals("13")) {
            ImageView demo_tab_iv = (ImageView) findViewById(R.id.demo_tab_iv);
            TextView demo_tab_tv = (TextView) findViewById(R.id.demo_tab_tv);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_ChanPin));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_keeper);
        }

    }

    /**
     * Handler code for re-checking the select-all mark against the current selection.
     */
    public final int CHANGE_SELECT_ALL_SITUATION = 11119;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles edit mode; both directions reset the selection and the select-all mark and
            // redraw the adapter. Leaving edit mode hides the bottom bar and shows the edit label;
            // entering shows it with the done label.
            case R.id.right2_tv:
                if (isEditing) {
                    del_bottom_layout2.setVisibility(View.GONE);
                    isEditing = false;
                    delImgList.clear();
                    select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
                    hasAllSelected = false;
                    rightText.setText(getResources().getString(R.string.MyCameraStringMix_BianJi));
                    delImgList.clear();
                    dataImageListAdapter.notifyDataSetChanged();
                } else {
                    select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
                    hasAllSelected = false;

                    delImgList.clear();
                    del_bottom_layout2.setVisibility(View.VISIBLE);
                    isEditing = true;

                    rightText.setText(getResources().getString(R.string.MyCameraStringMix_WanCheng));
                    dataImageListAdapter.notifyDataSetChanged();
                }
                if ((UIFuntionUtil.useKannSky() && !UIFuntionUtil.isKeeperplus()) || UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || UIFuntionUtil.isOnlyCSee()) {
                    rightText.setTextColor(getResources().getColor(R.color.white));
                } else {
                    rightText.setTextColor(getResources().getColor(R.color.photo_right_color));
                }
                break;
            // Each tap flips the mark and rebuilds the selection from scratch: all of the day's
            // group when searchDate is set, else all of mImageInfos, or nothing.
            case R.id.select_all_rel:
                hasAllSelected = !hasAllSelected;
                delImgList.clear();


                if (hasAllSelected) {
                    select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
                    if (searchDate != null && !StringUtils.isEmpty(searchDate)) {
                        delImgList.addAll(mGroupImageMap.get(searchDate));
                    } else {
                        delImgList.addAll(mImageInfos);
                    }
                } else {
                    select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);

                    delImgList.clear();
                }

                dataImageListAdapter.notifyDataSetChanged();

                break;
            case R.id.delete:
                deleteImg();
                break;
            // Shows a dialog, copies the selection to the gallery on the main thread, then posts
            // code 99 a second later to close the dialog.
            case R.id.uploading_bt:
                // 上传复制到手机相册
                dialog = new LoadingDialog(this);
                dialog.setCancelable(true);
                dialog.setContent(getString(R.string.MyCameraStringMix_ZhengZaiJiaZai) + "");
                dialog.show();
                copyImg();
                handle.sendEmptyMessageDelayed(99, 1000);
                break;
            case R.id.left_ll:
                finish();
                break;
        }
    }

    /**
     * 删除图片
     */
    private void deleteImg() {
        // With an empty selection a toast asks the user to choose, and nothing is deleted.
        if (delImgList == null) {
            return;
        }
        int delNum = delImgList.size();
        if (delNum <= 0) {
            ToastUtils.showShort(MyActivityMix_PhotoForSingleDeviceActivity.this, R.string.MyCameraStringMix_QingXuanZeYaoShanChuDTP);
            return;
        }

        // For each selected entry, the thumbnail (when getVideoThumbnailPath returns a path) and
        // the file are deleted, its path is kept for group cleanup, and it leaves the flat lists
        // whether or not delete returns true.
        for (int i = 0; i < delNum; i++) {
            String imgPath = delImgList.get(i).path;
            String VideoPath = PhotoGridFragment.getVideoThumbnailPath(imgPath);//如果是mp4,获取缩略图路径
            if (VideoPath != null) {
                File videoFile = new File(VideoPath);
                videoFile.delete();
            }
            File file = new File(imgPath);
            file.delete();
            deletemImageUri.add(imgPath);

            all_photo_list.remove(delImgList.get(i));
            mImageInfos.remove(delImgList.get(i));
            // countSize drops once per selected entry.
            countSize--;
        }
        // The groups are cleaned by path rather than by object.
        int size = deletemImageUri.size();
        for (int i = 0; i < size; i++) {
            removeImgaeinfos(deletemImageUri.get(i));
        }
        deletemImageUri.clear();

        // After deleting, the selection is emptied, edit mode ends and the bottom bar is hidden.
        delImgList.clear();

        del_bottom_layout2.setVisibility(View.GONE);
        isEditing = false;
        rightText.setText(getResources().getString(R.string.MyCameraStringMix_XuanZe));

        // Shows the empty panel when nothing is left.
        if (all_photo_list.size() == 0 || countSize == 0) {
            mListView.setVisibility(View.GONE);
            photo_empty.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.GONE);
            layout_top2.setVisibility(View.INVISIBLE);
        }

        dataImageListAdapter.notifyDataSetChanged();
    }


    /**
     * Removes the first entry whose path equals delImgPath from whichever day group holds it, then
     * stops. Keys are copied into a list and walked by index. A group emptied this way stays in
     * the map, and an unknown path changes nothing.
     */
    private void removeImgaeinfos(String delImgPath) {

        List<String> keys = new ArrayList<>();
        keys.addAll(mGroupImageMap.keySet());
        int delIndex = -1;
        for (int j = 0; j < keys.size(); j++) {
            ArrayList<ImageInfo> chiledList = mGroupImageMap.get(keys.get(j));
            for (int i = 0; i < chiledList.size(); i++) {
                if (delImgPath.equals(chiledList.get(i).path)) {
                    delIndex = i;
                    break;
                }
            }
            if (delIndex >= 0) {
                chiledList.remove(delIndex);
                break;
            }

        }
    }

    /**
     * Copies each selected file to the phone gallery, then ends edit mode and clears the
     * selection. The files stay in the device folder and in every list, so countSize is unchanged.
     */
    private void copyImg() {
        if (delImgList == null) {
            return;
        }
        int delNum = delImgList.size();
        if (delNum <= 0) {
            return;
        }
        //回调
        new SavePhoto(null, deviceInfo, this, handle);
        for (int i = 0; i < delNum; i++) {
            String mPath = delImgList.get(i).path;
            File oldFile = new File(mPath);
            //做相册版本判断  10以上版本的判断
            boolean isLegacy = true;
            // On API 29 and above without legacy external storage, scoped storage applies, so
            // copyFileToGalleryQ is used with a MIME type and a standard folder; otherwise the
            // file is copied by path.
            if (Build.VERSION.SDK_INT >= 29 && !Environment.isExternalStorageLegacy()) {
                isLegacy = false;
            }

            int oldLegacy = isLegacy ? 1 : 0;
            if (oldLegacy == 0) {
                // A path containing .MP4 in any case goes to Movies as video/mp4; everything else
                // goes to DCIM as image/jpg.
                if (mPath.toUpperCase().contains(".MP4".toUpperCase())) {
                    SavePhoto.copyFileToGalleryQ(this, mPath, oldFile.getName(), deviceInfo.UID, "video/mp4", Environment.DIRECTORY_MOVIES);
                } else {
                    SavePhoto.copyFileToGalleryQ(this, mPath, oldFile.getName(), deviceInfo.UID, "image/jpg", Environment.DIRECTORY_DCIM);
                }
            } else {
                //把复制到手机相册
                CopySdcardFile(mPath, MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + oldFile.getName());
            }

        }
        deletemImageUri.clear();
        delImgList.clear();
        del_bottom_layout2.setVisibility(View.GONE);
        isEditing = false;
        rightText.setText(getResources().getString(R.string.MyCameraStringMix_XuanZe));
        select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
        hasAllSelected = false;

        if (all_photo_list.size() == 0 || countSize == 0) {
            mListView.setVisibility(View.GONE);
            photo_empty.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.GONE);
            layout_top2.setVisibility(View.INVISIBLE);
        }

        // This toast is shown right after the loop, whatever each copy returned.
        ToastUtils.showShort(this, getText(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC));

        dataImageListAdapter.notifyDataSetChanged();

    }

    private void copyImgaeinfos(String delImgPath) {

        List<String> keys = new ArrayList<>();
        keys.addAll(mGroupImageMap.keySet());
        int delIndex = -1;
        for (int j = 0; j < keys.size(); j++) {
            ArrayList<ImageInfo> chiledList = mGroupImageMap.get(keys.get(j));
            for (int i = 0; i < chiledList.size(); i++) {
                if (delImgPath.equals(chiledList.get(i).path)) {
                    delIndex = i;
                    break;
                }
            }
            if (delIndex >= 0) {
                chiledList.remove(delIndex);
                break;
            }

        }
    }

    /**
     * Copies fromFile to toFile in 1024-byte chunks, then has SavePhoto.syncAlbum register the new
     * file. Returns 0 on success and -1 if any step throws, for example when fromFile does not
     * exist.
     */
    public int CopySdcardFile(String fromFile, String toFile) {
        LogHelper.d("fromFile:" + fromFile + "   toFile:" + toFile);
        try {
            InputStream fosfrom = new FileInputStream(fromFile);
            OutputStream fosto = new FileOutputStream(toFile);
            byte bt[] = new byte[1024];
            int c;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c);    //将内容写到新文件当中
            }
            fosfrom.close();
            fosto.close();

            SavePhoto.syncAlbum(MyActivityMix_PhotoForSingleDeviceActivity.this, "", new File(toFile));
            return 0;

        } catch (Exception ex) {
            return -1;
        }
    }

}
