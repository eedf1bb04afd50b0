/*
 * Shows the saved-photo screen as a list of devices and their channels, lets the user mark
 * channels in an edit mode, and deletes the marked folders from storage. setAllData turns the
 * static MainCameraFragment.DeviceList into nvr_ipc_map, with one entry per channel for NVR hosts
 * and the device itself otherwise. PhotoDeviceAdapter receives that map, delMap and isEditing
 * through setData. Selection lives in the isPhotoSelect and isPhotoAllSelected flags on DeviceInfo
 * objects, and getAllDelData and the select-all click copy those flags into delMap. The Handler
 * given to the adapter recounts the selection on message 1112, and deleteFile walks delMap,
 * removes files, then resetData returns the screen to non-editing mode.
 */
package com.sylato.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.sylato.MyActivityMix_MainActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ImageInfo;
import com.sylato.util.FileUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AutoChangeThemeImageView;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_IneyeGuideActitity;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kankan.wheel.widget.adapters.DataImageListAdapter;
import kankan.wheel.widget.adapters.PhotoDeviceAdapter;

/**
 * A single onClick switch, keyed on view id, serves the edit toggle, select-all, delete and every
 * bottom-tab view registered in onCreateView.
 */
public class PhotoGridFragment extends BaseFragment implements View.OnClickListener {
    private static final int MENU_DELETE = 0;
    /**
     * Has the same value as the literal case 1 handled in handle.
     */
    private static final int SCANNING_PICTURES_FINISH = 1;
    /**
     * Handled in handle by calling notifyDataSetChanged on dataImageListAdapter.
     */
    public static final int NOTIFY_ADAPTER_LIST=2;
    private ListView mListView;
    private DataImageListAdapter dataImageListAdapter;
    private RelativeLayout layout_top2;
    private TextView title;
    private TextView rightText;
    private ImageView back;
    private LinearLayout photo_empty;
    private Button selectall;
    private Button unselectall;
    private Button btnDel;
    private DeviceInfo deviceInfo;
    private ImageView no_device_div, select_imgs, grid_album_iv;

    private List<ImageInfo> mImageInfos = new ArrayList<ImageInfo>();
    private ArrayList<String> mList = new ArrayList<String>();
    private int ShowDeviceIndex;

    private String tag;
    private List<Integer> deletemImageInfos = new ArrayList<Integer>();
    private List<String> deletemImageUri = new ArrayList<String>();
    private Map<String, DeviceInfo> deviceMap = new HashMap<String, DeviceInfo>();
    private ArrayList<ImageInfo> chiledList = new ArrayList<ImageInfo>();
    /**
     * Maps each device UID to the rows shown for it: one new DeviceInfo per channel for an NVR
     * host, or a one-element list holding the DeviceInfo from DeviceList itself. Filled by
     * setAllData; the click, reset and delete code iterate these lists without null checks, so
     * every UID in DeviceList needs an entry here.
     */
    public Map<String, List<DeviceInfo>> nvr_ipc_map = new HashMap<String, List<DeviceInfo>>();
    private ArrayList<ImageInfo> all_photo_list = new ArrayList<ImageInfo>();
    /**
     * Groups image lists by string key in descending order, because the comparator swaps its
     * arguments: keys "B", "A" and "C" iterate as "C", "B", "A". A null key would throw from
     * compareTo.
     */
    private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap
            = new TreeMap<String, ArrayList<ImageInfo>>(
            new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return rhs.compareTo(lhs);
                }
            });

    private MainCameraFragment newContent;
    private ShowDeviceFragment mShowDeviceFragment;
    private AppStoreFragment appStoreFragment;
    TelravioLogDeviceFragment mTelravioLogDeviceFragment;
    private RelativeLayout bottom_menu_rel;
    private LinearLayout my_device, my_demonstration_point;
    private LinearLayout my_haichlogo_point;
    private RelativeLayout del_bottom_layout, select_all_rel, del_bottom_layout2;
    private LinearLayout layoutDel;
    private LinearLayout help_ll, scenario_ll;
    private ViewGroup mRootView;
    private ArrayList<DeviceInfo> delDeviceList = new ArrayList<>();
    /**
     * For each UID, the rows marked for deletion; rebuilt from the selection flags by
     * getAllDelData and the select-all click, used and cleared by deleteFile, and cleared when
     * edit mode is left.
     */
    private Map<String, List<DeviceInfo>> delMap = new HashMap<>();//要删除的数据集合 第一个是uid 第二个集合是通道
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // getInt returns 0 when "key" is absent, but the arguments Bundle itself must be set
        // before the fragment is created, since the result of getArguments() is dereferenced here.
        ShowDeviceIndex = arguments.getInt("key");
    }

    private PhotoDeviceAdapter photoAdapter;
    private ListView lv_device_snapt_nvr_listView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.mylayout_m20210508_grid, null);
        mRootView = (ViewGroup) view;
        mListView = (ListView) view.findViewById(R.id.lv_device_snapt);
        // setAllData must run before the adapters are filled and before the final setData, since
        // it builds nvr_ipc_map; it also calls getString, which needs the fragment attached, as it
        // is during onCreateView.
        setAllData();
        lv_device_snapt_nvr_listView = (ListView) view.findViewById(R.id.lv_device_snapt_nvr);
        mListView.setAdapter(dataImageListAdapter);
        // handle is a field set at construction, so it is already non-null here; the adapter's
        // data is set at the end of this method, after isEditing has been reset.
        photoAdapter = new PhotoDeviceAdapter(getActivity(), handle);
        photoAdapter.addAllImg(MainCameraFragment.DeviceList);
        lv_device_snapt_nvr_listView.setAdapter(photoAdapter);
        back = (ImageView) view.findViewById(R.id.back);

        // When isOnlyCSee holds, the album tab icon gets setCanFresh(true) and is selected; the
        // cast requires grid_album_iv to be an AutoChangeThemeImageView in this layout.
        if(UIFuntionUtil.isOnlyCSee()){
            grid_album_iv = (ImageView) view.findViewById(R.id.grid_album_iv);
            AutoChangeThemeImageView item_selected_view = (AutoChangeThemeImageView) grid_album_iv;
            item_selected_view.setCanFresh(true);
            item_selected_view.setSelected(true);
        }

        title = (TextView) view.findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_WoDeXiangCe));
        rightText = (TextView) view.findViewById(R.id.right2_tv);
        no_device_div = (ImageView) view.findViewById(R.id.no_device_div);
        rightText.setOnClickListener(this);
        photo_empty = (LinearLayout) view.findViewById(R.id.photo_empty);
        layout_top2 = (RelativeLayout) view.findViewById(R.id.layout_top2);
        // The edit button starts hidden and the screen starts out of edit mode, so a recreated
        // view does not keep an earlier editing state.
        rightText.setVisibility(View.GONE);
        isEditing = false;
        delDeviceList.clear();
        rightText.setText(getResources().getString(R.string.MyCameraStringMix_BianJi));
        if(UIFuntionUtil.useKannSky()&&!UIFuntionUtil.isKeeperplus()){
            rightText.setTextColor(getResources().getColor(R.color.white));
        }else{
            rightText.setTextColor(getResources().getColor(R.color.photo_right_color));
        }
        rightText.setOnClickListener(this);

        // The back button and the left_ll click listener exist only outside the isOnlyEZCam and
        // isOnlyCSee cases, so the left_ll branch of onClick can only run then; isKeeperplus only
        // changes the icon here.
        if(UIFuntionUtil.isOnlyEZCam()||UIFuntionUtil.isOnlyCSee()){
            back.setVisibility(View.GONE);
        }else{
            if(!UIFuntionUtil.isKeeperplus()){
                back.setImageResource(R.drawable.image_findmycamera_selector_left_title);
            }else {
                back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
            }
            back.setVisibility(View.VISIBLE);
            view.findViewById(R.id.left_ll).setOnClickListener(this);
        }
        del_bottom_layout = (RelativeLayout) view.findViewById(R.id.del_bottom_layout);
        select_imgs = (ImageView) view.findViewById(R.id.select_imgs);
        select_all_rel = (RelativeLayout) view.findViewById(R.id.select_all_rel);
        select_all_rel.setOnClickListener(this);
        btnDel = (Button) view.findViewById(R.id.delete);
        btnDel.setOnClickListener(this);
        bottom_menu_rel = (RelativeLayout) view.findViewById(R.id.bottom_menu);
        // Sets the bottom menu's starting visibility; while editing, the delete bar
        // del_bottom_layout2 replaces it.
        hideBottomView();

        del_bottom_layout2 = (RelativeLayout) view.findViewById(R.id.del_bottom_layout2);
        my_device = (LinearLayout) view.findViewById(R.id.my_device);
        my_demonstration_point = (LinearLayout) view.findViewById(R.id.my_demonstration_point);
        my_demonstration_point.setOnClickListener(this);
        my_device.setOnClickListener(this);
        help_ll=(LinearLayout)view.findViewById(R.id.help_ll);
        scenario_ll = (LinearLayout) view.findViewById(R.id.scenario_ll);
        scenario_ll.setOnClickListener(this);
        help_ll.setOnClickListener(this);
        // Only the first matching branch applies, so the isOnlyCSee check wins over the later
        // "20"/"42"/useKannSky and "30"/"31" branches but not over "13", "16", "27" or "32". The
        // "13" branch hides the demo, scenario and help tabs; "27" and "32" hide only the demo
        // tab.
        if (MyActivityMix_UbiaApplication.versionNameSub.equals("13")) {
            ImageView demo_tab_iv=(ImageView) view.findViewById(R.id.demo_tab_iv);
            TextView demo_tab_tv=(TextView) view.findViewById(R.id.demo_tab_tv);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_ChanPin));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_keeper);
            demo_tab_tv.setVisibility(View.GONE);
            my_demonstration_point.setVisibility(View.GONE);
            scenario_ll.setVisibility(View.GONE);
            help_ll.setVisibility(View.GONE);
        }else if (MyActivityMix_UbiaApplication.versionNameSub.equals("16")) {
            ImageView demo_tab_iv=(ImageView) view.findViewById(R.id.demo_tab_iv);
            TextView demo_tab_tv=(TextView) view.findViewById(R.id.demo_tab_tv);
            // For "16", the demo tab is hidden when isChinaSetting() is true and relabelled with
            // the help icon otherwise.
            if(MyActivityMix_UbiaApplication.isChinaSetting()){
                my_demonstration_point.setVisibility(View.GONE);
            }else{
                demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
                demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);
            }
        }else if(MyActivityMix_UbiaApplication.versionNameSub.equals("27")) {
            if(my_demonstration_point!=null){
                my_demonstration_point.setVisibility(View.GONE);
            }
        }else if(MyActivityMix_UbiaApplication.versionNameSub.equals("32")) {
            if(my_demonstration_point!=null){
                my_demonstration_point.setVisibility(View.GONE);
            }
        }else if(UIFuntionUtil.isOnlyCSee()){
            ImageView demo_tab_iv=(ImageView) view.findViewById(R.id.grid_album_iv);
            TextView demo_tab_tv=(TextView) view.findViewById(R.id.demo_tab_tv);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_CaiDan));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_add_tab_icon_album);
            AutoChangeThemeImageView item_selected_view = (AutoChangeThemeImageView) demo_tab_iv;
            item_selected_view.setCanFresh(true);
            item_selected_view.setSelected(true);
        }else if(MyActivityMix_UbiaApplication.versionNameSub.equals("20")||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)||UIFuntionUtil.useKannSky()){
            ImageView demo_tab_iv=(ImageView) view.findViewById(R.id.demo_tab_iv);
            TextView demo_tab_tv=(TextView) view.findViewById(R.id.demo_tab_tv);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_my_demonstration_point_ineye);

            LinearLayout wtw_web_point = (LinearLayout) view.findViewById(R.id.wtw_web_point);
            if(wtw_web_point!=null){
                wtw_web_point.setVisibility(View.VISIBLE);
                wtw_web_point.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse("http://shop.example/ccd/shop2");
                        i.setData(uri);
                        startActivity(i);
                    }
                });
            }

            ImageView grid_album_iv = (ImageView) view.findViewById(R.id.grid_album_iv);
            if(grid_album_iv!=null){
                grid_album_iv.setImageResource(R.drawable.image_findmycamera_add_tab_icon_album);
                AutoChangeThemeImageView item_selected_view = (AutoChangeThemeImageView) grid_album_iv;
                item_selected_view.setCanFresh(true);
                item_selected_view.setSelected(true);
            }

        }else if(MyActivityMix_UbiaApplication.versionNameSub.equals("30")||MyActivityMix_UbiaApplication.versionNameSub.equals("31")){
            // Sets a fixed title per versionNameSub value, makes it visible and gives the demo tab
            // the help label and icon.
            if (MyActivityMix_UbiaApplication.versionNameSub.equals("30")) {
                title.setText("Home Viewer");
            }else if(MyActivityMix_UbiaApplication.versionNameSub.equals("31")){
                title.setText("Sample Monitor");
            }
            title.setVisibility(View.VISIBLE);
            ImageView demo_tab_iv=(ImageView) view.findViewById(R.id.demo_tab_iv);
            TextView demo_tab_tv=(TextView) view.findViewById(R.id.demo_tab_tv);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_BangZhu));
            demo_tab_iv.setImageResource(R.drawable.image_findmycamera_selector_help);
            title.setVisibility(View.VISIBLE);
        }
        // Evaluated independently of the chain above, so both chains can change the same screen.
        // For "23", "29" and "56" the log tab is shown and wired to this listener; otherwise an
        // isOnlyEZCam build only relabels the demo tab.
        if(MyActivityMix_UbiaApplication.versionNameSub.equals("23")||MyActivityMix_UbiaApplication.versionNameSub.equals("29")||MyActivityMix_UbiaApplication.versionNameSub.equals("56")){
            my_haichlogo_point = (LinearLayout) view.findViewById(R.id.my_haichlogo_point);
            my_haichlogo_point.setOnClickListener(this);
            ImageView haichlog_tab_iv=(ImageView) view.findViewById(R.id.haichlog_tab_iv);
            TextView haichlog_tab_tv=(TextView) view.findViewById(R.id.haichlog_tab_tv);
            haichlog_tab_tv.setText(getString(R.string.MyCameraStringMix_ShiJian));
            haichlog_tab_iv.setImageResource(R.drawable.image_findmycamera_home_tab_log);
            ((LinearLayout) view.findViewById(R.id.my_haichlogo_point)).setVisibility(View.VISIBLE);
        }else if(UIFuntionUtil.isOnlyEZCam()){
            TextView demo_tab_tv=(TextView) view.findViewById(R.id.demo_tab_tv);
            demo_tab_tv.setText(getString(R.string.MyCameraStringMix_GengDuo));
        }


        // no_device_div is visible only when DeviceList holds at least one device; onClick repeats
        // this check when edit mode is entered.
        if (MainCameraFragment.DeviceList.size() != 0) {
            no_device_div.setVisibility(View.VISIBLE);
        } else {
            no_device_div.setVisibility(View.GONE);
        }
        // Pushes the freshly built map, the current delMap and isEditing, which is false at this
        // point, to the adapter.
        photoAdapter.setData(nvr_ipc_map, delMap, isEditing);
        return view;
    }

    /**
     * Hides the bottom menu when UIFuntionUtil.ishowPhotoGridBottomMenu() returns true and shows
     * it otherwise; called wherever the delete bar is dismissed so the menu returns to its default
     * state.
     */
    private void hideBottomView() {
        if (UIFuntionUtil.ishowPhotoGridBottomMenu()) {
            bottom_menu_rel.setVisibility(View.GONE);
        } else {
            bottom_menu_rel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getHelper() comes from BaseFragment; a failed SD card check only shows a message, and
        // nothing else in this method depends on it.
        if (!getHelper().isSDCardValid()) {
            getHelper().showMessage(R.string.MyCameraStringMix_SDKaWeiJiaZai);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Passed to the adapter on every setData call; flipped by the right2_tv toggle and cleared by
     * deleteFile.
     */
    private boolean isEditing = false;//无需编辑状态


    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that builds the fragment; it is handed to PhotoDeviceAdapter in onCreateView.
     */
    private Handler handle = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Cases 1 and 1111 do the same work: load mGroupImageMap into dataImageListAdapter
                // and, when the map is empty, show the empty placeholder and hide the top bar.
                // Neither case makes those views visible again when the map is non-empty.
                case 1:
                    dataImageListAdapter.addAllImg(mGroupImageMap);
                    if (mGroupImageMap.size() == 0) {
                        photo_empty.setVisibility(View.VISIBLE);
                        layout_top2.setVisibility(View.INVISIBLE);
                    }
                    break;
                case NOTIFY_ADAPTER_LIST:
                    dataImageListAdapter.notifyDataSetChanged();
                    break;
                case 1111:
                    dataImageListAdapter.addAllImg(mGroupImageMap);
                    if (mGroupImageMap.size() == 0) {
                        photo_empty.setVisibility(View.VISIBLE);
                        layout_top2.setVisibility(View.INVISIBLE);
                    }
                    break;
                // Recounts the selection after a change: getAllDelData first rebuilds delMap from
                // the flags, then the selected rows are compared with all rows in nvr_ipc_map.
                // Example: an NVR with 4 channels plus one camera gives 5 rows; 5 selected ticks
                // the select-all icon, 4 clears it. With no devices both counts are 0, so the icon
                // is ticked.
                case 1112:
                    int selectOne = 0;
                    getAllDelData();
                    Set<String> key = delMap.keySet();
                    if (key != null) {
                        for (String uid : key) {
                            List<DeviceInfo> delList = delMap.get(uid);
                            selectOne += delList.size();
                        }
                    }
                    int allPhotoNum = 0;
                    Set<String> allKey = nvr_ipc_map.keySet();
                    if (allKey != null) {
                        for (String uid : allKey) {
                            List<DeviceInfo> delList = nvr_ipc_map.get(uid);
                            allPhotoNum += delList.size();
                        }
                    }

                    if (selectOne == allPhotoNum) {
                        isSelectAll = true;
                        select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
                    } else {
                        isSelectAll = false;
                        select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
                    }
                    break;

            }

        }

    };

    /**
     * Mirrors the select-all icon; flipped by the select_all_rel click, recomputed by message 1112
     * and cleared by resetData.
     */
    private boolean isSelectAll;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles edit mode. Leaving it drops the pending selection in delMap; entering it
            // shows the delete bar only when there are devices to select. isEditing is updated
            // before resetData, so the adapter receives the new mode together with the cleared
            // flags in one setData call.
            case R.id.right2_tv:
                if (isEditing) {
                    isEditing = false;
                    del_bottom_layout2.setVisibility(View.GONE);
                    hideBottomView();
                    delMap.clear();//清空要删除的集合
                    rightText.setText(getResources().getString(R.string.MyCameraStringMix_XuanZe));
                }else {
                    if (MainCameraFragment.DeviceList.size() != 0) {
                        del_bottom_layout2.setVisibility(View.VISIBLE);
                        bottom_menu_rel.setVisibility(View.GONE);
                    } else {
                        del_bottom_layout2.setVisibility(View.GONE);
                        hideBottomView();
                    }
                    if (MainCameraFragment.DeviceList.size() != 0) {
                        no_device_div.setVisibility(View.VISIBLE);
                    } else {
                        no_device_div.setVisibility(View.GONE);
                    }
                    isEditing = true;
                    rightText.setText(getResources().getString(R.string.MyCameraStringMix_WanCheng));
                }
                // After the toggle the label uses skin_text_color unless useKannSky holds without
                // isKeeperplus, in which case it stays white.
                if(UIFuntionUtil.useKannSky()&&!UIFuntionUtil.isKeeperplus()){
                    rightText.setTextColor(getResources().getColor(R.color.white));
                }else{
                    rightText.setTextColor(getResources().getColor(R.color.skin_text_color));
                }
                resetData();
                break;
            case R.id.left_ll:
                // On isKeeperplus builds the back control opens a new MineFragment with key -1;
                // otherwise it calls toggle() on the host activity, only when that activity is a
                // MyActivityMix_MainActivity.
                if (UIFuntionUtil.isKeeperplus()) {
                    tag = "mine";
                    MineFragment content = new MineFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("key", -1);
                    content.setArguments(bundle);
                    switchFragment(content, tag);
                }else{
                    if (getActivity() == null) {
                        return;
                    }
                    if (getActivity() instanceof MyActivityMix_MainActivity) {
                        ((MyActivityMix_MainActivity) getActivity()).toggle();
                    }
                }
                break;
            case R.id.my_device:
                // MainCameraFragment.getInstance() supplies the fragment that is switched in under
                // the "MainCameraFragment" tag.
                newContent = MainCameraFragment.getInstance();
                switchFragment(newContent, "MainCameraFragment");
                break;
            case R.id.select_all_rel:
                // Flips select-all and writes the new value into every device's isPhotoAllSelected
                // and every row's isPhotoSelect; for an ordinary device the row is the DeviceList
                // object itself, so its own isPhotoSelect changes too.
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
                    for (DeviceInfo device : MainCameraFragment.DeviceList) {
                        device.isPhotoAllSelected = true;
                        List<DeviceInfo> list = nvr_ipc_map.get(device.UID);
                        for (DeviceInfo info : list) {
                            info.isPhotoSelect = true;
                        }
                    }
                } else {
                    select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
                    for (DeviceInfo device : MainCameraFragment.DeviceList) {
                        device.isPhotoAllSelected = false;
                        List<DeviceInfo> list = nvr_ipc_map.get(device.UID);
                        for (DeviceInfo info : list) {
                            info.isPhotoSelect = false;
                        }
                    }
                }
                // Rebuilds delMap from the flags just set: with select-all on, each UID maps to
                // all its rows, such as 4 rows for a 4-channel NVR; with it off, to an empty list.
                // An existing list is cleared and refilled in place, so the same list object stays
                // in delMap.
                for (DeviceInfo device : MainCameraFragment.DeviceList) {
                    List<DeviceInfo> list = nvr_ipc_map.get(device.UID);//先拿到该NVR下的数据

                    List<DeviceInfo> selectOne = new ArrayList<>();//选中的集合中间变量
                    for (DeviceInfo info : list) {
                        if (info.isPhotoSelect == true) {
                            selectOne.add(info);
                        }
                    }
                    //有没有当前NVR下被选中删除的数据
                    if (delMap.get(device.UID) != null) {
                        delMap.get(device.UID).clear();//清除已存在的item 再加入新的
                        delMap.get(device.UID).addAll(selectOne);
                    } else {
                        delMap.put(device.UID, selectOne);
                    }
                }
                photoAdapter.setData(nvr_ipc_map, delMap, isEditing);
                break;
            case R.id.delete:
                deleteFile();
                break;
            case R.id.scenario_ll:
                ToastUtils.show(getActivity(), getString(R.string.MyCameraStringMix_CiGongNengHaiWeiKaiF), Toast.LENGTH_SHORT);
                break;
            case R.id.help_ll:
                startActivity(new Intent(MainCameraFragment.getInstance().getActivity(),
                        MyActivityMix_IneyeGuideActitity.class));
                break;
            case R.id.my_demonstration_point:
                // Chooses the destination by versionNameSub, first matching branch wins, and with
                // no match the tap does nothing. ShowDeviceFragment and AppStoreFragment are
                // fetched once and cached in fields, so later taps pass the same instance to
                // switchContent.
                if (MyActivityMix_UbiaApplication.versionNameSub.equals("14") || MyActivityMix_UbiaApplication.versionNameSub.equals("10")) {
                    if (mShowDeviceFragment == null) {
                        mShowDeviceFragment = ShowDeviceFragment.getInstance();
                    }
                    switchFragment(mShowDeviceFragment, "ShowDevice");
                } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("32")) {
                    if (mShowDeviceFragment == null) {
                        mShowDeviceFragment = ShowDeviceFragment.getInstance();
                    }
                    if(my_demonstration_point!=null){
                        my_demonstration_point.setVisibility(View.GONE);
                    }
                    switchFragment(mShowDeviceFragment, "ShowDevice");
                } else if (MyActivityMix_UbiaApplication.versionNameSub.equals("12")) {
                    if (mShowDeviceFragment == null) {
                        mShowDeviceFragment = ShowDeviceFragment.getInstance();
                    }
                    switchFragment(mShowDeviceFragment, "ShowDevice");
                } else if(MyActivityMix_UbiaApplication.versionNameSub.equals("13")){
                    // For "13", isChinaSetting() decides between AppStoreFragment and
                    // ShowDeviceFragment.
                    if(MyActivityMix_UbiaApplication.isChinaSetting()){
                        if(appStoreFragment==null){
                            appStoreFragment = AppStoreFragment.getInstance();
                        }
                        switchFragment(appStoreFragment, "Appstore");
                    }else{
                        if (mShowDeviceFragment == null) {
                            mShowDeviceFragment = ShowDeviceFragment.getInstance();
                        }
                        switchFragment(mShowDeviceFragment, "ShowDevice");
                    }
                }else if(MyActivityMix_UbiaApplication.versionNameSub.equals("16")) {
                    if(appStoreFragment==null){
                        appStoreFragment = AppStoreFragment.getInstance();
                    }
                    switchFragment(appStoreFragment, "ShowDevice");
                }else if(MyActivityMix_UbiaApplication.versionNameSub.equals("27")) {
                    if (mShowDeviceFragment == null) {
                        mShowDeviceFragment = ShowDeviceFragment.getInstance();
                    }
                    switchFragment(mShowDeviceFragment, "ShowDevice");
                } else if(MyActivityMix_UbiaApplication.versionNameSub.equals("15")) {
                    if (mShowDeviceFragment == null) {
                        mShowDeviceFragment = ShowDeviceFragment.getInstance();
                    }
                    switchFragment(mShowDeviceFragment, "ShowDevice");
                }else if(MyActivityMix_UbiaApplication.versionNameSub.equals("20")||"30".equals(MyActivityMix_UbiaApplication.versionNameSub)||"31".equals(MyActivityMix_UbiaApplication.versionNameSub)||"33".equals(MyActivityMix_UbiaApplication.versionNameSub)||"36".equals(MyActivityMix_UbiaApplication.versionNameSub)||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)||UIFuntionUtil.useKannSky()){
                    startActivity(new Intent(MainCameraFragment.getInstance().getActivity(),
                            MyActivityMix_IneyeGuideActitity.class));
                }else if(MyActivityMix_UbiaApplication.versionNameSub.equals("23")||MyActivityMix_UbiaApplication.versionNameSub.equals("29")||MyActivityMix_UbiaApplication.versionNameSub.equals("56")){
                    if (mShowDeviceFragment == null) {
                        mShowDeviceFragment = ShowDeviceFragment.getInstance();
                    }
                    switchFragment(mShowDeviceFragment, "ShowDevice");
                }else if(UIFuntionUtil.isOnlyEZCam()){
                    MineFragment content = new MineFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("key", -1);
                    content.setArguments(bundle);
                    switchFragment(content, "mine");
                }else if(UIFuntionUtil.isOnlyCSee()){
                    MineFragment content = new MineFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("key", -1);
                    content.setArguments(bundle);
                    switchFragment(content, "mine");
                }
                break;
            case R.id.my_haichlogo_point:
                // Fetched once and cached in its field, like the other tab destinations.
                if (mTelravioLogDeviceFragment == null) {
                    mTelravioLogDeviceFragment = TelravioLogDeviceFragment.getInstance();
                }
                switchFragment(mTelravioLogDeviceFragment, "ShowDevice");
                break;
        }
    }


    /**
     * Removes storage for every selected row, then leaves edit mode. Devices whose delMap list is
     * missing or empty are skipped. Example: UID A1 with channels 0 and 2 selected empties and
     * removes PHOTO_SAVE_DCIM_URL + "A1/0/" and "A1/2/", then deletes the remaining direct
     * children of "A1/" and tries to remove "A1/" itself. Results of every delete() call are
     * ignored.
     */
    public void deleteFile() {
        for (DeviceInfo deviceInfo : MainCameraFragment.DeviceList) {
            List<DeviceInfo> deleteList = delMap.get(deviceInfo.UID);
            if (deleteList != null && !deleteList.isEmpty()) {

                for (DeviceInfo device : deleteList) {
                    //删除各通道文件夹下的文件
                    File photovideofile = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + deviceInfo.UID + "/" + device.getiChannel() + "/");
                    // listFiles returns null when the path is not an existing directory, which
                    // skips that channel. File.delete removes a directory only when it is empty,
                    // so a subfolder that still holds files survives, and then the channel folder
                    // survives too.
                    File[] listNvrChannelPortFiles = photovideofile.listFiles();
                    if (listNvrChannelPortFiles != null) {
                        for (File nvrFil : listNvrChannelPortFiles) {
                            nvrFil.delete();
                        }
                        photovideofile.delete();
                    }
                }


                //删除设备文件夹下的文件
                File targetFile = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + deviceInfo.UID + "/");
                // An empty UID folder is removed directly. Otherwise each direct child is deleted,
                // which removes plain files and empty folders but leaves folders that still hold
                // files, such as unselected channel folders, and the UID folder delete then fails
                // while any child remains.
                File[] listFile = targetFile.listFiles();
                if (listFile != null && listFile.length == 0) {
                    targetFile.delete();//没有nvr文件夹下就把现在的文件也删除
                } else {
                    //删除NVR的文件夹下的 通道或者IPC文件夹下的文件
                    if (listFile != null && listFile.length > 0) {
                        for (File file : listFile) {
                            file.delete();
                        }
                        targetFile.delete();//删除NVR的下的文件夹
                    }
                }
            }
        }
        // delMap and isEditing are cleared before resetData, so the adapter gets the empty
        // selection and non-editing mode in a single setData call.
        delMap.clear();
        isEditing = false;
        rightText.setText(getResources().getString(R.string.MyCameraStringMix_XuanZe));//还原原来的状态
        resetData();
        del_bottom_layout2.setVisibility(View.GONE);
        hideBottomView();
    }


    /**
     * Looks for a saved thumbnail next to the video first, then falls back to decoding a frame.
     * The path is split on "/", every "mp4" in the file name becomes "jpg", and "/thumbnail/" goes
     * before it. Example: "/sdcard/cam/A1/0/clip.mp4" splits into "", "sdcard", "cam", "A1", "0"
     * and "clip.mp4", and the loop builds "//sdcard/cam/A1/0/thumbnail/clip.jpg", since the empty
     * first part still gets a "/". A null videoPath throws from split.
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        //先读取thumbnail目录下已保存的缩略图，没有时再通过ThumbnailUtils生成视频缩略图
        String[] fileNames = videoPath.split("/");
        String thumbName = "";
        // split drops trailing empty strings, so a path such as "/" yields an empty array and
        // thumbName stays empty; a path without "/" gives one part and the result "/thumbnail/"
        // plus the name.
        if (fileNames.length > 0) {
            String fileName = fileNames[fileNames.length - 1];
            fileName = fileName.replace("mp4", "jpg");
            for (int i = 0; i < fileNames.length - 1; i++) {
                thumbName += "/" + fileNames[i];
            }
            thumbName += "/thumbnail/" + fileName;
        }
        Bitmap bitmap = null;
        // The thumbnail path goes through changeSaveToAppPath before FileUtils.getLoacalBitmap.
        // Only a null result leads to ThumbnailUtils.createVideoThumbnail on the original path
        // with the given kind, which returns null when no frame can be read. A generated bitmap is
        // returned but not written back to the thumbnail folder.
        bitmap = FileUtils.getLoacalBitmap(MyActivityMix_UbiaApplication.getInstance().changeSaveToAppPath(thumbName), 1);
        if (bitmap != null) {
            return bitmap;
        }
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        return bitmap;
    }


    /**
     * Builds the same thumbnail path as getVideoThumbnail but without the changeSaveToAppPath
     * mapping or any file access. It returns null only when split yields no parts, as for "/".
     */
    public static String getVideoThumbnailPath(String videoPath) {
        //视频缩略图路径：视频所在目录下的thumbnail目录，扩展名换成jpg
        String[] fileNames = videoPath.split("/");
        String thumbName = "";
        if (fileNames.length > 0) {
            String fileName = fileNames[fileNames.length - 1];
            // replace changes every occurrence, not only the extension: "mp4a.mp4" becomes
            // "jpga.jpg".
            fileName = fileName.replace("mp4", "jpg");
            for (int i = 0; i < fileNames.length - 1; i++) {
                thumbName += "/" + fileNames[i];
            }
            thumbName += "/thumbnail/" + fileName;
            return thumbName;
        }
        return null;
    }

    /**
     * 初始化一些数据吧
     */
    public void setAllData() {
        // Builds nvr_ipc_map from DeviceList. An NVR host gets getNvrMaxChannelNs() new rows with
        // channels 0 to n-1, all sharing the host UID, so 4 channels give rows 0 to 3, each
        // labelled with the channel string plus its number; zero channels give an empty list. Any
        // other device maps to a one-element list holding its own DeviceInfo. put replaces an
        // earlier list for the same UID, and this method removes no entries.
        for (DeviceInfo device : MainCameraFragment.DeviceList) {
            List<DeviceInfo> list = new ArrayList<>();
            if (device.isNvrHost) {//NVR主机
                for (int i = 0; i < device.getNvrMaxChannelNs(); i++) {
                    DeviceInfo info = new DeviceInfo();
                    info.UID = device.UID;
                    //通道名称为“通道”加通道号
                    info.nickName = getString(R.string.MyCameraStringMix_TongDao) + i;
                    info.setiChannel(i);
                    list.add(info);
                }
                nvr_ipc_map.put(device.UID, list);
            } else {
                list.add(device);//普通设备
                nvr_ipc_map.put(device.UID, list);
            }
        }
    }


    /**
     * Clears every selection flag and the select-all icon and republishes to the adapter. delMap
     * is left unchanged, so leaving edit mode and deleteFile clear it themselves.
     */
    public void resetData() {
        for (DeviceInfo device : MainCameraFragment.DeviceList) {
            device.isPhotoAllSelected = false;
            List<DeviceInfo> list = nvr_ipc_map.get(device.UID);
            for (DeviceInfo info : list) {
                info.isPhotoSelect = false;
            }
        }
        isSelectAll = false;
        select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
        photoAdapter.setData(nvr_ipc_map, delMap, isEditing);
    }


    /**
     * 获取要删除的集合里面的数据
     */
    public void getAllDelData() {
        // Recomputes delMap from the flags. A device with isPhotoAllSelected contributes all its
        // rows, whatever their own flags; otherwise only rows with isPhotoSelect set count. New
        // lists are copies and never the lists held by nvr_ipc_map, so clearing a delMap list
        // cannot empty nvr_ipc_map. Example: a 4-channel NVR, not all-selected, with channels 1
        // and 3 flagged leaves those two rows in delMap.
        for (DeviceInfo device : MainCameraFragment.DeviceList) {
            if (device.isPhotoAllSelected) {
                //有没有
                if (delMap.get(device.UID) != null) {
                    delMap.get(device.UID).clear();//清除已存在的item 再加入新的
                    delMap.get(device.UID).addAll(nvr_ipc_map.get(device.UID));
                } else {
                    List<DeviceInfo> allInfo = new ArrayList<>();
                    allInfo.addAll(nvr_ipc_map.get(device.UID));
                    delMap.put(device.UID, allInfo);
                }

            } else {
                List<DeviceInfo> list = nvr_ipc_map.get(device.UID);//先拿到该NVR下的数据
                List<DeviceInfo> selectOne = new ArrayList<>();//选中的集合中间变量
                for (DeviceInfo info : list) {
                    if (info.isPhotoSelect == true) {
                        selectOne.add(info);
                    }
                }
                //有没有当前NVR下被选中删除的数据
                if (delMap.get(device.UID) != null) {
                    delMap.get(device.UID).clear();//清除已存在的item 再加入新的
                    delMap.get(device.UID).addAll(selectOne);
                } else {
                    delMap.put(device.UID, selectOne);
                }
            }
        }
        photoAdapter.setData(nvr_ipc_map, delMap, isEditing);
    }

    private void switchFragment(Fragment fragment, String tag) {
        // Does nothing when the fragment is detached or its host is another activity type;
        // otherwise MyActivityMix_MainActivity.switchContent makes the switch with the given tag.
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof MyActivityMix_MainActivity) {
            MyActivityMix_MainActivity fca = (MyActivityMix_MainActivity) getActivity();
            fca.switchContent(fragment, tag);
        }
    }
}
