/*
 * Shows saved camera photos per device and lets the user pick whole devices or single recorder
 * channels and delete their stored photo folders. onCreate first builds nvr_ipc_map from the
 * static MainCameraFragment.DeviceList through setAllData, then binds the adapters and picks which
 * bottom tabs show. The edit toggle and select-all button set per-entry selection flags and
 * rebuild delMap from them. The handler recounts the selection, and deleteFile walks delMap to
 * remove folders before calling resetData. DeviceList, nvr_ipc_map and delMap are shared by every
 * method, and all of them are used from the main thread: click callbacks and a Handler built while
 * the activity is constructed.
 */
package com.sylato;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ImageInfo;
import com.sylato.fragment.AppStoreFragment;
import com.sylato.fragment.TelravioLogDeviceFragment;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.fragment.ShowDeviceFragment;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kankan.wheel.widget.adapters.DataImageListAdapter;
import kankan.wheel.widget.adapters.PhotoDeviceAdapter;

public class MyActivityMix_PhotoGridActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Both message codes share the numbering of the `what` values read in handleMessage.
     * SCANNING_PICTURES_FINISH is 1 and must not clash with NOTIFY_ADAPTER_LIST (2) or the literal
     * codes 1111 and 1112.
     */
    private static final int 				MENU_DELETE			= 0;
    private static final int SCANNING_PICTURES_FINISH = 1;
    private MainCameraFragment newContent;
    private LinearLayout		help_ll;
    private LinearLayout my_device,scenario_ll,my_demonstration_point,my_haichlogo_point;
    private RelativeLayout		layout_top2;
    private ImageView back;


    public static final int NOTIFY_ADAPTER_LIST = 0x02;
    private String tag;


    private DataImageListAdapter dataImageListAdapter;
    private PhotoDeviceAdapter photoAdapter;
    private List<ImageInfo> mImageInfos = new ArrayList<ImageInfo>();
    private ArrayList<String> mList=new ArrayList<>();
    private LinearLayout layoutDel;
    private List<Integer> deletemImageInfos  = new ArrayList<Integer>();
    private List<String> deletemImageUri  = new ArrayList<String>();
    private ListView mListView;
    private ListView lv_device_snapt_nvr_listView ;
    private Map<String, DeviceInfo> deviceMap = new HashMap<String, DeviceInfo>();
    private TextView title;
    private TextView rightText;
    private LinearLayout photo_empty;
    private boolean isSelectAll;
    private RelativeLayout select_all_rel;
    private ImageView select_imgs;
    private ImageView no_device_div;
    private ArrayList<ImageInfo> chiledList = new ArrayList<ImageInfo>();
    /**
     * For each device UID, the selectable entries: one synthetic entry per channel for a recorder
     * host, otherwise a one-item list holding the device object itself. Every loop over DeviceList
     * expects an entry here for each UID.
     */
    private Map<String,List<DeviceInfo>> nvr_ipc_map = new HashMap<String,  List<DeviceInfo>>();//全部所有的设备
    private ViewGroup mRootView;
    private Button btnDel;
    private RelativeLayout del_bottom_layout,del_bottom_layout2,bottom_menu_rel;
    private ArrayList<DeviceInfo> delDeviceList = new ArrayList<DeviceInfo>();
    /**
     * Per UID, the entries currently chosen for deletion. It holds the same DeviceInfo objects
     * that sit in nvr_ipc_map, not copies, so the size comparisons in the handler and in
     * deleteFile line up.
     */
    private Map<String,List<DeviceInfo>> delMap = new HashMap<String,List<DeviceInfo>>();
    private ShowDeviceFragment mShowDeviceFragment;
    TelravioLogDeviceFragment mTelravioLogDeviceFragment;
    private ArrayList<ImageInfo> all_photo_list = new ArrayList<ImageInfo>();
    private Button selectall,unselectall;
    /**
     * True while the selection and delete bars are shown. It is passed to photoAdapter on every
     * setData call, so flipping it alone does not redraw the list.
     */
    private boolean isEditing = false;
    private int ShowDeviceIndex;
    private AppStoreFragment appStoreFragment;
    private DeviceInfo deviceInfo;
    /**
     * 以分組分日期显示，根据日期从大到小排列的图片
     */
    private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap = new TreeMap<String,ArrayList<ImageInfo>>(new Comparator<String>() {

        @Override
        public int compare(String object1, String object2) {
            // Arguments are swapped, so keys sort in descending string order: "b" comes before
            // "a". The order is by characters, not by numbers, so keys of unequal length may not
            // sort as their values would.
            return object2.compareTo(object1);
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // May be null when the caller sets no "deviceInfo" extra. Nothing below reads it again.
        deviceInfo = (DeviceInfo) intent.getSerializableExtra("deviceInfo");
        setContentView(R.layout.mylayout_m20210508_grid);

        mListView=(ListView) findViewById(R.id.lv_device_snapt);
        // Must run before any call that walks nvr_ipc_map: photoAdapter.setData, resetData and the
        // select-all loops all look up each UID and iterate the result.
        setAllData();
        lv_device_snapt_nvr_listView=(ListView) findViewById(R.id.lv_device_snapt_nvr);
        mListView.setAdapter(dataImageListAdapter);
        // `handle` is a field initializer, so it already exists here even though it is declared
        // further down. The adapter gets it so it can post messages back to this activity.
        photoAdapter = new PhotoDeviceAdapter(MyActivityMix_PhotoGridActivity.this,handle);
        photoAdapter.addAllImg(MainCameraFragment.DeviceList);
        lv_device_snapt_nvr_listView.setAdapter(photoAdapter);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_WoDeXiangCe));
        rightText = (TextView) findViewById(R.id.right2_tv);
        no_device_div = (ImageView) findViewById(R.id.no_device_div);
        rightText.setOnClickListener(this);
        photo_empty = (LinearLayout) findViewById(R.id.photo_empty);
        layout_top2 = (RelativeLayout) findViewById(R.id.layout_top2);
        rightText.setVisibility(View.GONE);
        isEditing = false;
        // Hands the adapter the map of all entries, the selection map and the edit flag. The same
        // three values are pushed again after every selection change.
        photoAdapter.setData(nvr_ipc_map,delMap,isEditing);
        delDeviceList.clear();
        rightText.setText(getResources().getString(R.string.MyCameraStringMix_BianJi));
        // Text colour of the right button is chosen by the same test in onClick. Both places must
        // change together, or the colour flips when editing starts.
        if(UIFuntionUtil.useKannSky() && !UIFuntionUtil.isKeeperplus()){
            rightText.setTextColor(getResources().getColor(R.color.white));
        }
        else{
            rightText.setTextColor(getResources().getColor(R.color.photo_right_color));
        }

        rightText.setOnClickListener(this);
        if((UIFuntionUtil.isKeeperplus()|| UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting())){
            back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        }
        else{
            back.setImageResource(R.drawable.image_findmycamera_selector_left_title);
        }

        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        del_bottom_layout = (RelativeLayout) findViewById(R.id.del_bottom_layout);
        del_bottom_layout.setVisibility(View.GONE);
        select_imgs = (ImageView)findViewById(R.id.select_imgs);
        select_all_rel = (RelativeLayout) findViewById(R.id.select_all_rel);
        select_all_rel.setOnClickListener(this);
        btnDel=(Button)findViewById(R.id.delete);
        btnDel.setOnClickListener(this);
        bottom_menu_rel=(RelativeLayout)findViewById(R.id.bottom_menu);
        // Shows or hides the bottom tab bar as the UIFuntionUtil flag dictates. It is called again
        // whenever edit mode ends.
        hideBottomView();
        del_bottom_layout2 = (RelativeLayout) findViewById(R.id.del_bottom_layout2);
        my_device = (LinearLayout)findViewById(R.id.my_device);
        my_demonstration_point = (LinearLayout)findViewById(R.id.my_demonstration_point);
        my_demonstration_point.setOnClickListener(this);
        my_device.setOnClickListener(this);
        help_ll = (LinearLayout)findViewById(R.id.help_ll);
        scenario_ll = (LinearLayout)findViewById(R.id.scenario_ll);
        scenario_ll.setOnClickListener(this);
        help_ll.setOnClickListener(this);
        // versionNameSub picks the tab labels, icons and visibility. Only the first matching
        // branch of this chain runs, and the title is replaced only in the "30"/"31" branch.
        if(MyActivityMix_UbiaApplication.versionNameSub.equals("13"))
        {
            ImageView demo_tab_iv = (ImageView) findViewById(R.id.demo_tab_iv);
            TextView demo_tab_tv = (TextView) findViewById(R.id.demo_tab_tv);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_ChanPin));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_keeper);
            demo_tab_tv.setVisibility(View.GONE);
            my_demonstration_point.setVisibility(View.GONE);
            scenario_ll.setVisibility(View.GONE);
            help_ll.setVisibility(View.GONE);
        }
        else if(MyActivityMix_UbiaApplication.versionNameSub.equals("16"))
        {
            ImageView demo_tab_iv = (ImageView) findViewById(R.id.demo_tab_iv);
            TextView demo_tab_tv = (TextView) findViewById(R.id.demo_tab_tv);
            if(MyActivityMix_UbiaApplication.isChinaSetting()){
                my_demonstration_point.setVisibility(View.GONE);
            }
            else{
                demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
                demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            }

        }
        else if(MyActivityMix_UbiaApplication.versionNameSub.equals("27"))
        {
            // Null checks guard layouts that do not contain this tab. The other branches call
            // methods on the same view without a check.
            if(my_demonstration_point!=null){
                my_demonstration_point.setVisibility(View.GONE);
            }
        }
        else if(MyActivityMix_UbiaApplication.versionNameSub.equals("32"))
        {
            if(my_demonstration_point!=null){
                my_demonstration_point.setVisibility(View.GONE);
            }
        }
        else if(MyActivityMix_UbiaApplication.versionNameSub.equals("20") || "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
                || UIFuntionUtil.useKannSky())
        {
            ImageView demo_tab_iv = (ImageView) findViewById(R.id.demo_tab_iv);
            TextView demo_tab_tv = (TextView) findViewById(R.id.demo_tab_tv);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
        }
        else if ("30".equals(MyActivityMix_UbiaApplication.versionNameSub)||
                "31".equals(MyActivityMix_UbiaApplication.versionNameSub)){
            if("30".equals(MyActivityMix_UbiaApplication.versionNameSub)){
                title.setText("Brightwatch View");
            }else if("31".equals(MyActivityMix_UbiaApplication.versionNameSub)){
                title.setText("Tidewell Monitor");
            }
            title.setVisibility(View.VISIBLE);
            ImageView demo_tab_iv = (ImageView) findViewById(R.id.demo_tab_iv);
            TextView demo_tab_tv = (TextView) findViewById(R.id.demo_tab_tv);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_help);
            title.setVisibility(View.VISIBLE);
        }
        // This test stands outside the chain above, so these builds also get their earlier branch
        // if one matched. In that case an extra tab is shown and wired to onClick.
        if(MyActivityMix_UbiaApplication.versionNameSub.equals("23") || MyActivityMix_UbiaApplication.versionNameSub.equals("29") || MyActivityMix_UbiaApplication.versionNameSub.equals("56")){
            my_haichlogo_point = (LinearLayout)findViewById(R.id.my_haichlogo_point);
            my_haichlogo_point.setOnClickListener(this);
            ImageView haichlog_tab_iv = (ImageView) findViewById(R.id.haichlog_tab_iv);
            TextView haichlog_tab_tv = (TextView) findViewById(R.id.haichlog_tab_tv);
            haichlog_tab_tv.setText(getString(R.string.MyCameraStringMix_ShiJian));
            haichlog_tab_iv.setImageResource(R.drawable.image_findmycamera_home_tab_log);
            ((LinearLayout)findViewById(R.id.my_haichlogo_point)).setVisibility(View.VISIBLE);

        }
        // no_device_div is visible only while at least one device exists. onClick repeats this
        // rule when edit mode starts.
        if (MainCameraFragment.DeviceList.size()==0){
            no_device_div.setVisibility(View.GONE);
        }else{
            no_device_div.setVisibility(View.VISIBLE);
        }
    }

    private void hideBottomView(){
        // The menu is hidden when the flag is true and shown when it is false.
        if (UIFuntionUtil.ishowPhotoGridBottomMenu()){
            bottom_menu_rel.setVisibility(View.GONE);
        }else{
            bottom_menu_rel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the activity, so
     * every message below runs on the UI thread and may touch views.
     */
    private Handler handle = new Handler()
    {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NOTIFY_ADAPTER_LIST:
                    dataImageListAdapter.notifyDataSetChanged();
                    break;
                case SCANNING_PICTURES_FINISH://扫描完毕
                    // Replaces the adapter contents with the grouped map. When the map is empty,
                    // the empty-state view is shown and the top area is made invisible, though it
                    // keeps its space.
                    dataImageListAdapter.addAllImg(mGroupImageMap);
                    if(mGroupImageMap.size()==0){
                        photo_empty.setVisibility(View.VISIBLE);
                        layout_top2.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 1112://全选
                    // Rebuilds delMap from the current flags before counting, so the count
                    // reflects the newest taps.
                    getAllDelData();
                    int nvr_ipc_map_size_two = 0;
                    Set<String> nvr_ipc_map_setmap = delMap.keySet();
                    if(nvr_ipc_map_setmap!=null){
                        for (String key:nvr_ipc_map_setmap) {
                            nvr_ipc_map_size_two = nvr_ipc_map_size_two + delMap.get(key).size();
                        }
                    }
                    int nvr_ipc_map_size_size = 0;
                    Set<String> nvr_ipc_map_set = nvr_ipc_map.keySet();
                    if(nvr_ipc_map_set!=null){
                        for (String key:nvr_ipc_map_set) {
                            nvr_ipc_map_size_size = nvr_ipc_map_size_size + nvr_ipc_map.get(key).size();
                        }
                    }
                    // The selected total is compared with the total of all entries. For example, a
                    // recorder with 4 channels plus one camera gives 5, and 4 + 1 selected also
                    // gives 5, so select-all is shown. With no devices, both counts are 0 and the
                    // check also reports select-all.
                    if(nvr_ipc_map_size_two==nvr_ipc_map_size_size){
                        isSelectAll = true;
                        select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
                    }
                    else{
                        isSelectAll = false;
                        select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
                    }
                    break;
                case 1111://全部图片添加完
                    // Same handling as SCANNING_PICTURES_FINISH. Both codes fill the adapter from
                    // mGroupImageMap and show the empty state when it has no groups.
                    dataImageListAdapter.addAllImg(mGroupImageMap);
                    if(mGroupImageMap.size()==0){
                        photo_empty.setVisibility(View.VISIBLE);
                        layout_top2.setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    break;
            }

        }

        ;
    };


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.right2_tv:
                // Leaving edit mode drops every pending choice in delMap. The button then reads
                // "select" again.
                if(isEditing){//完成
                    isEditing = false;
                    del_bottom_layout2.setVisibility(View.GONE);
                    del_bottom_layout.setVisibility(View.GONE);
                    hideBottomView();
                    delMap.clear();
                    rightText.setText(getResources().getString(R.string.MyCameraStringMix_XuanZe));
                }else{
                    // The delete bars appear only when there is at least one device, because there
                    // is nothing to choose otherwise. With no devices, the normal bottom menu
                    // rules apply.
                    if (MainCameraFragment.DeviceList.size()!=0){
                        del_bottom_layout2.setVisibility(View.VISIBLE);
                        del_bottom_layout.setVisibility(View.VISIBLE);
                        bottom_menu_rel.setVisibility(View.GONE);
                    }else{
                        del_bottom_layout.setVisibility(View.GONE);
                        del_bottom_layout2.setVisibility(View.GONE);
                        hideBottomView();
                    }
                    if (MainCameraFragment.DeviceList.size()!=0){
                        no_device_div.setVisibility(View.VISIBLE);
                    }else{
                        no_device_div.setVisibility(View.GONE);
                    }
                    isEditing = true;
                    rightText.setText(getResources().getString(R.string.MyCameraStringMix_WanCheng));
                }
                if(UIFuntionUtil.useKannSky() && !UIFuntionUtil.isKeeperplus()){
                    rightText.setTextColor(getResources().getColor(R.color.white));
                }
                else{
                    rightText.setTextColor(getResources().getColor(R.color.photo_right_color));
                }
                // Both branches end here, so entering or leaving edit mode always starts with
                // every flag cleared and pushes the new edit state to the adapter.
                resetData();
                break;
            case R.id.select_all_rel:
                // Flips the stored state, not the icon. The icon is set from the new value in the
                // branches below.
                isSelectAll = isSelectAll?false:true;
                if (isSelectAll){
                    select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
                    // Both the device-level flag and every channel flag are set. getAllDelData
                    // reads isPhotoAllSelected first and copies every entry for a device that has
                    // it.
                    for (DeviceInfo info:MainCameraFragment.DeviceList) {
                        info.isPhotoAllSelected = true;
                        for (DeviceInfo deviceInfo : nvr_ipc_map.get(info.UID)) {
                            deviceInfo.isPhotoSelect = true;
                        }
                    }
                }else{
                    select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
                    for (DeviceInfo info:MainCameraFragment.DeviceList) {
                        info.isPhotoAllSelected = false;
                        for (DeviceInfo deviceInfo : nvr_ipc_map.get(info.UID)) {
                            deviceInfo.isPhotoSelect = false;
                        }
                    }
                }
                // delMap is rebuilt from the flags for every device. An existing list is cleared
                // and refilled rather than replaced, so the map keeps the same list object for
                // that UID.
                for (DeviceInfo info:MainCameraFragment.DeviceList) {
                    List<DeviceInfo> list1 = new ArrayList<DeviceInfo>();
                    for (DeviceInfo deviceInfo : nvr_ipc_map.get(info.UID)) {
                        if(deviceInfo.isPhotoSelect){
                            list1.add(deviceInfo);
                        }
                    }
                    if(delMap.get(info.UID)!=null){
                        delMap.get(info.UID).clear();
                        delMap.get(info.UID).addAll(list1);
                    }
                    else{
                        delMap.put(info.UID, list1);
                    }
                }

                photoAdapter.setData(nvr_ipc_map,delMap,isEditing);
                break;
            case R.id.delete:
                deleteFile();
                break;
            case R.id.scenario_ll:
                ToastUtils.show(MyActivityMix_PhotoGridActivity.this, getString(R.string.MyCameraStringMix_CiGongNengHaiWeiKaiF), Toast.LENGTH_SHORT);
                break;
        }

    }


    /**
     * For each device with a selection, the folder base + UID + "/" + channel + "/" is emptied,
     * then removed. For example, UID "X" channel 2 gives base + "X/2/". listFiles returns null
     * when the path is missing or not a directory, so nothing happens then. File.delete on a
     * directory succeeds only when it is empty, and only the files directly inside it are removed.
     */
    public void deleteFile(){
        for (DeviceInfo deviceInfo:MainCameraFragment.DeviceList) {
            List<DeviceInfo> list = delMap.get(deviceInfo.UID);
            if(list!=null){
                for (DeviceInfo info1:list) {
                    // For a device that is not a recorder, the entry is the device itself, so its
                    // own getiChannel value names the folder.
                    File phonFiles = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL+deviceInfo.UID+"/"+info1.getiChannel()+"/");
                    File[] array = phonFiles.listFiles();
                    if(array!=null){
                        for(File f:array){
                            f.delete();
                        }
                        phonFiles.delete();
                    }
                }
                // After the per-channel folders are handled, the whole UID folder is emptied and
                // removed only when every entry of the device is selected. Only files
                // directly inside the UID folder are deleted here; a subfolder that still holds
                // files makes the final delete fail silently.
                if(!list.isEmpty() && list.size()==nvr_ipc_map.get(deviceInfo.UID).size()){
                File phonFiless = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL+deviceInfo.UID+"/");
                File[] arrays = phonFiless.listFiles();
                if(arrays!=null && arrays.length==0){
                    phonFiless.delete();
                }else if(arrays!=null && arrays.length>0){
                    for(File f:arrays){
                        f.delete();
                    }
                    phonFiless.delete();
                }
                }
            }
        }
        // After deletion, the same state as leaving edit mode is restored: empty selection,
        // "select" label, cleared flags, and hidden delete bars.
        delMap.clear();
        isEditing = false;
        rightText.setText(getResources().getString(R.string.MyCameraStringMix_XuanZe));
        resetData();
        del_bottom_layout.setVisibility(View.GONE);
        del_bottom_layout2.setVisibility(View.GONE);
        hideBottomView();
    }
    /**
     * Static and independent of activity state. createVideoThumbnail decodes a frame of the given
     * kind, and extractThumbnail then scales and centre-crops it to width × height.
     * OPTIONS_RECYCLE_INPUT recycles the full-size frame once the smaller bitmap is made, so only
     * the returned bitmap may be used. The null case is logged, and the null is then passed on to
     * extractThumbnail.
     */
    public static Bitmap getVideoThumbnail(String videoPath,int width,int height,int kind){
        LogHelper.v("videoPath", "videoPath ="+videoPath);
        Bitmap bitmap=ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if(bitmap==null){
            LogHelper.e("videoPath", "videoPath = bitmap==null");
        }
        bitmap=ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * Builds one list per device. A recorder host with getNvrMaxChannelNs() of 4 yields four new
     * entries, channels 0 to 3, each named with the channel string plus its index. A plain camera
     * yields a one-item list with itself. A later UID repeat overwrites the earlier list.
     */
    public void setAllData(){
        for (DeviceInfo info:MainCameraFragment.DeviceList) {
            List<DeviceInfo> list1 = new ArrayList<>();
            if(info.isNvrHost){
                // The new entries copy only UID, nickName and channel. Other fields of the host
                // stay at their defaults, so code that reads them from a channel entry sees
                // default values.
                for (int i=0;i<info.getNvrMaxChannelNs();i++){
                    DeviceInfo info1 = new DeviceInfo();
                    info1.UID = info.UID;
                    info1.nickName = getString(R.string.MyCameraStringMix_TongDao)+i;
                    info1.setiChannel(i);
                    list1.add(info1);
                }
                nvr_ipc_map.put(info.UID, list1);
            }else{
                list1.add(info);
                nvr_ipc_map.put(info.UID, list1);
            }
        }
    }
    /**
     * Clears every device and channel flag and the select-all state, then pushes the data to the
     * adapter. delMap is not cleared here. Callers that need an empty selection clear it before
     * calling.
     */
    public void resetData(){
        for (DeviceInfo info:MainCameraFragment.DeviceList) {
            info.isPhotoAllSelected = false;
            for (DeviceInfo deviceInfo : nvr_ipc_map.get(info.UID)) {
                deviceInfo.isPhotoSelect = false;
            }
        }
        isSelectAll = false;
        select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
        photoAdapter.setData(nvr_ipc_map,delMap,isEditing);
    }

    /**
     * Syncs delMap with the flags. A device marked all-selected takes every entry from
     * nvr_ipc_map, and other devices take only the entries whose isPhotoSelect is set. For
     * example, a 4-channel recorder with channels 1 and 3 flagged gives a two-item list.
     */
    public void getAllDelData(){
        for (DeviceInfo info:MainCameraFragment.DeviceList) {
            if(info.isPhotoAllSelected){
                // When a list already exists for the UID, it is cleared and refilled rather than
                // replaced. The same pattern repeats in the other branch and in the select-all
                // click.
                if(delMap.get(info.UID)!=null){
                    delMap.get(info.UID).clear();
                    delMap.get(info.UID).addAll(nvr_ipc_map.get(info.UID));
                }
                else{
                    List<DeviceInfo> list1 = new ArrayList<DeviceInfo>();
                    list1.addAll(nvr_ipc_map.get(info.UID));
                    delMap.put(info.UID, list1);
                }
            }
            else{
                List<DeviceInfo> list1 = new ArrayList<DeviceInfo>();
                for (DeviceInfo deviceInfo : nvr_ipc_map.get(info.UID)) {
                    if(deviceInfo.isPhotoSelect){
                        list1.add(deviceInfo);
                    }
                }
                if(delMap.get(info.UID)!=null){
                    delMap.get(info.UID).clear();
                    delMap.get(info.UID).addAll(list1);
                }
                else{
                    delMap.put(info.UID, list1);
                }
            }
        }
    }
}
