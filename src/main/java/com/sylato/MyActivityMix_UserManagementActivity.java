/*
 * Lists and manages the users of one device, chosen by the "uid" intent extra. Each resume clears
 * four user lists, shows a loading dialog and asks the channel manager for the user list. The
 * registered UserInfoInterface callback then posts one 995 message per user and a 996 message at
 * the end to mHandler. The handler appends each user to userAllList and, on 996, either hands the
 * users to the smart-lock share adapter or sorts them into online, not-enabled and offline
 * swipe-menu lists. Approve, disapprove, delete and create-user requests go out through
 * CPPPPIPCChannelManagement, and their results come back as handler messages that show a toast and
 * reload the list.
 */
package com.sylato;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.push.UserInfoCallbackManager;
import com.baidu.push.UserInfoInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.adapter.SmartLockShareUserManagementAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.SmartHomeUserInfo;
import com.sylato.bean.tempUser;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.Push_UserInfoChangeCallback_Manager;
import com.sylato.manager.callbackif.Push_UserInofChangeInterface;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.dpUtils;
import com.sylato.widget.LoadingProgressBar;
import com.sylato.widget.SlidingMenu;
import com.sylato.widget.SlidingMenuCreator;
import com.sylato.widget.SlidingMenuItem;
import com.sylato.widget.SlidingMenuListView;
import com.sylato.widget.SlidingMenuScrollViewInList;
import com.sylato.widget.UserManagerAdapter;
import com.wise.telravio7.R;
import com.yanzhenjie.recyclerview.cehua.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs in one of two layouts, picked by the same test repeated through the file. Smart-lock or
 * Wise builds whose device reports getFgSupportDbFpLock() == 1 use the inflated share list. All
 * other cases use the three sliding-menu lists, the manager panel and the add-user controls.
 */
public class MyActivityMix_UserManagementActivity extends BaseActivity
        implements View.OnClickListener {
    /**
     * Device UID from the "uid" extra; every request this screen sends to the channel manager
     * targets it.
     */
    private String dev_uid;
    private LinearLayout new_user_ll;
    private LinearLayout manager_info_ll;
    private TextView name_change_ok, name_change_cancel;
    private LinearLayout kannsky_add_user_ll;

    private LinearLayout online_user_info_ll;
    private SlidingMenuScrollViewInList online_user_lv;
    private UserManagerAdapter mUserOnlineUserManagerAdapter;

    private LinearLayout un_enable_user_info_ll;
    private SlidingMenuScrollViewInList un_enable_user_lv;
    private UserManagerAdapter mUserUnenableUserManagerAdapter;

    private LinearLayout offline_user_info_ll;
    private SlidingMenuListView offline_user_lv;
    private UserManagerAdapter mUserOfflineUserManagerAdapter;
    private TextView manager_name_tv, manager_login_num_tv;
    private EditText gateway_name_et;
    /**
     * Trimmed text from the latest OK tap in either name form, stored before validation; it is
     * also forwarded to the invitation screen when an authentication code arrives.
     */
    private String gatewayNewName;
    /**
     * From the "isFromDoorBell" extra, false when absent. When true, the inline add-user panel
     * replaces the new-user row and the title depends on the language setting.
     */
    private boolean isFromDoorBell;

    private boolean hasSetUpAllView;

    /**
     * Raw users in arrival order, appended one per 995 message and cleared by initData before each
     * request.
     */
    private List<SmartHomeUserInfo> userAllList = new ArrayList<SmartHomeUserInfo>();
    /**
     * These three lists are filled only by fillData from userAllList. The swipe-menu listeners
     * index them by row position, so each must match what its adapter shows.
     */
    private List<SmartHomeUserInfo> userOnlineList = new ArrayList<SmartHomeUserInfo>();
    private List<SmartHomeUserInfo> userUnenableList = new ArrayList<SmartHomeUserInfo>();
    private List<SmartHomeUserInfo> userOfflineList = new ArrayList<SmartHomeUserInfo>();
    private ImageView left_iv, rightIco;
    /**
     * True from onStart/onResume until onStop; the list, edit, exit and authentication-code
     * callbacks return early while it is false.
     */
    private boolean isThisPage = true;
    /**
     * Screen height in pixels, read once in onCreate and used by message 1110 to work out the
     * scroll offset.
     */
    private int height;
    private ScrollView scroll_view;

    private SwipeRecyclerView swipe_recycleview;//智能锁分享列表
    private RelativeLayout smartlock_share_user_rel;
    private SmartLockShareUserManagementAdapter mSmartLockShareUserManagementAdapter;//智能锁分享用户适配器
    private DeviceInfo mDeviceInfo;
    private LinearLayout user_ll;

    /**
     * Shared singletons: mChannelManagement sends the user requests, and mUserInfoCallbackManager
     * delivers their results to the callback installed in setCallBack.
     */
    private CPPPPIPCChannelManagement mChannelManagement = CPPPPIPCChannelManagement.getInstance();
    private UserInfoCallbackManager mUserInfoCallbackManager = UserInfoCallbackManager.getInstance();
    /**
     * Loading dialog shown by initData and dismissed when the list is complete (996) and in
     * onPause and onStop.
     */
    LoadingProgressBar dialog = null;
    /**
     * Row actions from the smart-lock share adapter. They act on mDeviceInfo.UID, which was looked
     * up from dev_uid, and a delete still goes through the confirmation dialog.
     */
    private SmartLockShareUserManagementAdapter.ControlUserInterface mControlUserInterface = new SmartLockShareUserManagementAdapter.ControlUserInterface() {
        @Override
        public void delUser(SmartHomeUserInfo shui) {
            showDelDialog(shui);
        }

        @Override
        public void approveUser(SmartHomeUserInfo shui) {
            // Approve and disapprove go straight to the device with no confirmation; any later
            // list change reaches this screen through the push callback, which reloads.
            CPPPPIPCChannelManagement.getInstance().approveUser(mDeviceInfo.UID, shui);
        }

        @Override
        public void disapproveUser(SmartHomeUserInfo shui) {
            CPPPPIPCChannelManagement.getInstance().disapproveUser(mDeviceInfo.UID, shui);
        }
    };

    /**
     * Created while the activity is being built, so it is bound to the main looper and every case
     * runs on the main thread; callbacks post here instead of touching views. Codes: 995 one user,
     * 996 end of list, 991/992/993 delete success, failure and edit success, 4095 reload, 1110
     * scroll, 1113 hide keyboard, 990 dismiss the name dialog.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 990:
                    mAlertDialog.dismiss();
                    break;
                case 991://删除用户
                    ToastUtils.showShort(MyActivityMix_UserManagementActivity.this, R.string.MyCameraStringMix_ShanChuChengGong);
                    // The reload runs 300 ms after the toast; 4095 calls initData, which clears
                    // all lists and requests them again.
                    mHandler.sendEmptyMessageDelayed(4095, 300);
                    break;
                case 992:    //操作失败
                    ToastUtils.showShort(MyActivityMix_UserManagementActivity.this, R.string.MyCameraStringMix_CaoZuoShiBai);
                    break;
                case 993://修改成功
                    ToastUtils.showShort(MyActivityMix_UserManagementActivity.this, R.string.MyCameraStringMix_XiuGaiChengGong);

                    // In smart-lock mode the share adapter is redrawn at once with its current
                    // data, before the delayed reload replaces it.
                    if ((UIFuntionUtil.isSmartLock() || UIFuntionUtil.isWise()) && mDeviceInfo.getFgSupportDbFpLock() == 1) {
                        mSmartLockShareUserManagementAdapter.notifyDataSetChanged();
                    }
                    mHandler.sendEmptyMessageDelayed(4095, 300);
                    break;
                case 4095:
                    initData();
                    break;
                case 996:
                    // End of list: every 995 message for this load was posted to the same queue
                    // earlier, so userAllList is complete when this runs.
                    if ((UIFuntionUtil.isSmartLock() || UIFuntionUtil.isWise()) && mDeviceInfo.getFgSupportDbFpLock() == 1) {
                        initSmartLockData();
                    } else {
                        fillData();
                    }
                    break;
                case 995:
                    // Null entries are dropped here. In smart-lock mode, null and "admin" entries
                    // never reach this point because the callback filters them.
                    SmartHomeUserInfo tmpSHUI = (SmartHomeUserInfo) msg.obj;
                    if (tmpSHUI != null)
                        userAllList.add(tmpSHUI);
                    break;
                case 1110:
                    if (UIFuntionUtil.isSmartLock() || UIFuntionUtil.isWise()) {

                    } else {
                        // This local height is the add-user panel's height and shadows the field,
                        // so the screen height is read through the outer instance; e.g. a 400 px
                        // panel on a 2000 px screen scrolls to 400 + 1000 = 1400.
                        int height = kannsky_add_user_ll.getHeight();
                        scroll_view.scrollTo(0, height + (MyActivityMix_UserManagementActivity.this.height / 2));

                    }

                    break;
                case 1113:
                    if (UIFuntionUtil.isSmartLock() || UIFuntionUtil.isWise()) {

                    } else {
                        // Hides the soft keyboard for gateway_name_et when the input method is
                        // active; any exception from the call is ignored.
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null && imm.isActive()) {
                            if (imm != null) {
                                try {
                                    imm.hideSoftInputFromWindow(gateway_name_et.getWindowToken(), 0);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    break;

            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_user_management);

        dev_uid = getIntent().getStringExtra("uid");
        // mDeviceInfo can be null when no device matches the uid; initData then returns at once
        // and no list is requested.
        mDeviceInfo = MainCameraFragment.getexistDevice(dev_uid);
        isFromDoorBell = getIntent().getBooleanExtra("isFromDoorBell", false);
        // Sets the device sleep time: 24 * 60 * 60 = 86400 when showKaanskySettingNoSleep() is
        // true, otherwise 200.
        if (UIFuntionUtil.showKaanskySettingNoSleep()) {
            CPPPPIPCChannelManagement.getInstance().setSleepTime(dev_uid, 24 * 60 * 60);
        } else {
            CPPPPIPCChannelManagement.getInstance().setSleepTime(dev_uid, 200);

        }

        // Full display height in pixels, stored once for the scroll offset in message 1110.
        height = ((WindowManager) MyActivityMix_UserManagementActivity.this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        initView();
        // Message 1113 hides any keyboard opened for gateway_name_et; it does nothing in
        // smart-lock or Wise builds.
        mHandler.sendEmptyMessageDelayed(1113, 50);

    }


    /**
     * Binds one of the two layouts. Smart-lock mode inflates the share-list ViewStub and wires a
     * RecyclerView adapter; otherwise it binds the manager panel, the add-user controls and the
     * three swipe-menu lists. The back button, title line and refresh icon are set up in both
     * cases. The loading dialog is created last, so initView must run before initData.
     */
    private void initView() {
        if ((UIFuntionUtil.isSmartLock() || UIFuntionUtil.isWise()) && mDeviceInfo.getFgSupportDbFpLock() == 1) {
            ViewStub vs_share_list = (ViewStub) findViewById(R.id.smartlock_share_management_viewstub);
            // findViewById no longer finds a ViewStub once it has been inflated, so it is inflated
            // at most once.
            if (vs_share_list != null) {
                vs_share_list.inflate();
            }

            ((TextView) findViewById(com.libs.R.id.title)).setText(getString(R.string.MyCameraStringMix_FenXiangYongHuGuanLi));
            swipe_recycleview = (SwipeRecyclerView) findViewById(R.id.swipe_recycleview);
            swipe_recycleview.isNOCreator(true);
            smartlock_share_user_rel = (RelativeLayout) findViewById(R.id.smartlock_share_user_rel);
            mSmartLockShareUserManagementAdapter = new SmartLockShareUserManagementAdapter(this);
            // Row actions from this adapter come back through mControlUserInterface.
            mSmartLockShareUserManagementAdapter.setControlUserInterface(mControlUserInterface);
            swipe_recycleview.setLayoutManager(new LinearLayoutManager(this));
            swipe_recycleview.setAdapter(mSmartLockShareUserManagementAdapter);
            smartlock_share_user_rel.setOnClickListener(this);

        } else {
            findViewById(R.id.new_user_ll).setOnClickListener(this);
            manager_info_ll = (LinearLayout) findViewById(R.id.manager_info_ll);
            manager_name_tv = (TextView) findViewById(R.id.manager_name_tv);
            manager_login_num_tv = (TextView) findViewById(R.id.manager_login_num_tv);
            LinearLayout contentview_ll = (LinearLayout) findViewById(R.id.contentview_ll);
            // The door-bell entry uses a different title only when the app is set to English.
            if (isFromDoorBell) {
                if(MyActivityMix_UbiaApplication.isEnglishSetting()){
                    ((TextView) findViewById(com.libs.R.id.title)).setText(getString(R.string.MyCameraStringMix_FenXiangYongHu));
                }else{
                    ((TextView) findViewById(com.libs.R.id.title)).setText(getString(R.string.MyCameraStringMix_YongHuGuanLi));
                }

            } else {
                ((TextView) findViewById(com.libs.R.id.title)).setText(getString(R.string.MyCameraStringMix_YongHuGuanLi));

            }

            kannsky_add_user_ll = (LinearLayout) findViewById(R.id.kannsky_add_user_ll);
            gateway_name_et = (EditText) findViewById(R.id.gateway_name_et);
            name_change_cancel = (TextView) findViewById(R.id.name_change_cancel);
            name_change_ok = (TextView) findViewById(R.id.name_change_ok);

            new_user_ll = (LinearLayout) findViewById(R.id.new_user_ll);
            name_change_ok.setOnClickListener(this);
            name_change_cancel.setOnClickListener(this);

            // Each init method binds one section, its adapter, and a two-button swipe menu whose
            // button index drives its click listener.
            initOnlineView();

            initUnenableView();
            initOfflineView();
            RelativeLayout user_list_root = (RelativeLayout) findViewById(R.id.user_list_root);
            scroll_view = (ScrollView) findViewById(R.id.scroll_view);
            // The door-bell entry shows the inline add-user panel and hides the new-user row, so
            // users are created from gateway_name_et and its OK button instead of from the dialog.
            if (isFromDoorBell) {
                kannsky_add_user_ll.setVisibility(View.VISIBLE);
                new_user_ll.setVisibility(View.GONE);
                user_list_root.setBackgroundColor(getResources().getColor(R.color.light_gray));
                gateway_name_et.setOnClickListener(this);
            } else {
                kannsky_add_user_ll.setVisibility(View.GONE);
            }
            // Keeperplus builds never show the manager panel, and fillData keeps it hidden as
            // well.
            if (UIFuntionUtil.isKeeperplus()) {
                manager_info_ll.setVisibility(View.GONE);
            }
        }

        findViewById(R.id.title_line).setVisibility(View.GONE);
        left_iv = (ImageView) findViewById(R.id.back);

        left_iv.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        left_iv.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        user_ll = (LinearLayout) findViewById(R.id.user_ll);
        if ((UIFuntionUtil.isSmartLock() || UIFuntionUtil.isWise()) && mDeviceInfo.getFgSupportDbFpLock() == 1) {
            // In smart-lock mode the share list stands in for user_ll, so user_ll is hidden.
            user_ll.setVisibility(View.GONE);
        }
        rightIco = (ImageView) findViewById(R.id.right_image);
        rightIco.setImageResource(R.drawable.image_findmycamera_refresh_run);
        // The refresh icon starts hidden; its click handler still refuses to reload while the
        // loading dialog is up.
        rightIco.setVisibility(View.GONE);
        rightIco.setOnClickListener(this);

        dialog = new LoadingProgressBar(this);

    }

    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed messages (4095 reload, 1110 scroll, 1113 keyboard) so none of them
        // runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    protected void onResume() {
        super.onResume();
        isThisPage = true;
        // Registering again restores the callbacks that onPause cleared; initData then refetches,
        // so changes made on other screens appear.
        setCallBack();
        initData();
    }

    protected void onStart() {
        super.onStart();
        isThisPage = true;
        setCallBack();
    }

    protected void onPause() {
        // Both callback slots are set to null, so results that arrive while paused are not
        // delivered here; onResume refetches the list.
        Push_UserInfoChangeCallback_Manager.getInstance().setmCallback(null);
        mUserInfoCallbackManager.setmCallback(null);
        if (dialog.isShowing())
            dialog.dismiss();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Cleared before super.onStop, so callbacks arriving during the stop are already ignored.
        isThisPage = false;
        super.onStop();
        if (dialog.isShowing())
            dialog.dismiss();
    }


    /**
     * Online users: swipe button 0 takes the user offline with disapproveUser, and button 1 opens
     * the delete confirmation.
     */
    private void initOnlineView() {
        online_user_info_ll = (LinearLayout) findViewById(R.id.online_user_info_ll);
        online_user_lv = (SlidingMenuScrollViewInList) findViewById(R.id.online_user_lv);

        mUserOnlineUserManagerAdapter = new UserManagerAdapter(this);
        online_user_lv.setDividerHeight(0);
        online_user_lv.setAdapter(mUserOnlineUserManagerAdapter);
        SlidingMenuCreator creator = new SlidingMenuCreator() {

            @Override
            public void create(SlidingMenu menu) {
                // 创建每个item
                SlidingMenuItem deleteItem = new SlidingMenuItem(getApplicationContext());
                // 设置背景
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x84, 0x32)));
                // 设置宽度
                deleteItem.setWidth(dpUtils.dp2px(MyActivityMix_UserManagementActivity.this, 70));
                // 设置标题
                deleteItem.setTitle(R.string.MyCameraStringMix_XiaXian);
                // 设置文字大小
                deleteItem.setTitleSize(15);
                // 设置标题颜色
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setHeight(dpUtils.dp2px(MyActivityMix_UserManagementActivity.this, 46));

                // 添加到listview的menu
                menu.addMenuItem(deleteItem);

                // 创建每个item
                SlidingMenuItem item = new SlidingMenuItem(getApplicationContext());
                // 设置背景
                item.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x00, 0x00)));
                // 设置宽度
                item.setWidth(dpUtils.dp2px(MyActivityMix_UserManagementActivity.this, 70));
                // 设置标题
                item.setTitle(R.string.MyCameraStringMix_ShanChu);
                // 设置文字大小
                item.setTitleSize(15);
                // 设置标题颜色
                item.setTitleColor(Color.WHITE);
                item.setHeight(dpUtils.dp2px(MyActivityMix_UserManagementActivity.this, 46));
                // 添加到listview的menu
                menu.addMenuItem(item);
            }
        };
        // The creator builds the two buttons for each row; their order in create() fixes the index
        // passed to the click listener.
        online_user_lv.setMenuCreator(creator);
        online_user_lv.setOnMenuItemClickListener(new SlidingMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SlidingMenu menu, int i) {
                // position indexes userOnlineList, the list that fillData last gave to this
                // adapter.
                SmartHomeUserInfo shui = userOnlineList.get(position);
                // i is the tapped button's index in the order the buttons were added in create():
                // 0 for the first and 1 for the second.
                switch (i) {
                    case 0: //下线
                        mChannelManagement.disapproveUser(dev_uid, shui);
                        break;
                    case 1: //删除
                        showDelDialog(shui);
                        break;
                    case 2: //删除
                        showDelDialog(shui);
                        break;
                }
            }
        });
    }

    /**
     * Not-enabled users: swipe button 0 enables the user with approveUser, and button 1 opens the
     * delete confirmation. The button colours come from the ColorUtil skin and delete drawables
     * rather than fixed RGB values.
     */
    private void initUnenableView() {
        un_enable_user_info_ll = (LinearLayout) findViewById(R.id.un_enable_user_info_ll);
        un_enable_user_lv = (SlidingMenuScrollViewInList) findViewById(R.id.un_enable_user_lv);
        mUserUnenableUserManagerAdapter = new UserManagerAdapter(this);
        un_enable_user_lv.setDividerHeight(0);
        un_enable_user_lv.setAdapter(mUserUnenableUserManagerAdapter);

        SlidingMenuCreator creator = new SlidingMenuCreator() {

            @Override
            public void create(SlidingMenu menu) {
                // 创建每个item
                SlidingMenuItem stateItem = new SlidingMenuItem(getApplicationContext());
                // 设置背景
                stateItem.setBackground(com.sylato.util.ColorUtil.getSkinColorDrawable());
                // 设置宽度
                stateItem.setWidth(dpUtils.dp2px(MyActivityMix_UserManagementActivity.this, 70));
                // 设置标题
                stateItem.setTitle(R.string.MyCameraStringMix_QiYong);
                // 设置文字大小
                stateItem.setTitleSize(15);
                // 设置标题颜色
                stateItem.setTitleColor(Color.WHITE);
                stateItem.setHeight(dpUtils.dp2px(MyActivityMix_UserManagementActivity.this, 46));

                // 添加到listview的menu
                menu.addMenuItem(stateItem);
                // 创建每个item
                SlidingMenuItem delItem = new SlidingMenuItem(getApplicationContext());
                // 设置背景
                delItem.setBackground(com.sylato.util.ColorUtil.getDelColorDrawable());
                // 设置宽度
                delItem.setWidth(dpUtils.dp2px(MyActivityMix_UserManagementActivity.this, 70));
                // 设置标题
                delItem.setTitle(R.string.MyCameraStringMix_ShanChu);
                // 设置文字大小
                delItem.setTitleSize(15);
                // 设置标题颜色
                delItem.setTitleColor(Color.WHITE);
                delItem.setHeight(dpUtils.dp2px(MyActivityMix_UserManagementActivity.this, 46));
                // 添加到listview的menu
                menu.addMenuItem(delItem);

            }
        };
        un_enable_user_lv.setMenuCreator(creator);
        un_enable_user_lv.setOnMenuItemClickListener(new SlidingMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SlidingMenu menu, int i) {
                // position indexes userUnenableList, kept in step with this adapter by fillData.
                SmartHomeUserInfo shui = userUnenableList.get(position);
                switch (i) {
                    case 0: //启用
                        mChannelManagement.approveUser(dev_uid, shui);
                        break;
                    case 1: //删除
                        showDelDialog(shui);
                        break;
                }
            }
        });
    }

    /**
     * Offline users (enabled but with no logins): the buttons and actions match the online list,
     * with button 0 calling disapproveUser and button 1 opening delete.
     */
    private void initOfflineView() {
        offline_user_info_ll = (LinearLayout) findViewById(R.id.offline_user_info_ll);
        offline_user_lv = (SlidingMenuListView) findViewById(R.id.offline_user_lv);
        mUserOfflineUserManagerAdapter = new UserManagerAdapter(this);
        offline_user_lv.setDividerHeight(0);
        offline_user_lv.setAdapter(mUserOfflineUserManagerAdapter);

        SlidingMenuCreator creator = new SlidingMenuCreator() {

            @Override
            public void create(SlidingMenu menu) {
                // 创建每个item
                SlidingMenuItem deleteItem = new SlidingMenuItem(getApplicationContext());
                // 设置背景
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x84, 0x32)));
                // 设置宽度
                deleteItem.setWidth(dpUtils.dp2px(MyActivityMix_UserManagementActivity.this, 70));
                // 设置标题
                deleteItem.setTitle(R.string.MyCameraStringMix_XiaXian);
                // 设置文字大小
                deleteItem.setTitleSize(15);
                // 设置标题颜色
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setHeight(dpUtils.dp2px(MyActivityMix_UserManagementActivity.this, 46));

                // 添加到listview的menu
                menu.addMenuItem(deleteItem);

                // 创建每个item
                SlidingMenuItem stateItem = new SlidingMenuItem(getApplicationContext());
                // 设置背景
                stateItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x00, 0x00)));
                // 设置宽度
                stateItem.setWidth(dpUtils.dp2px(MyActivityMix_UserManagementActivity.this, 70));
                // 设置标题
                stateItem.setTitle(R.string.MyCameraStringMix_ShanChu);
                // 设置文字大小
                stateItem.setTitleSize(15);
                // 设置标题颜色
                stateItem.setTitleColor(Color.WHITE);
                stateItem.setHeight(dpUtils.dp2px(MyActivityMix_UserManagementActivity.this, 46));
                // 添加到listview的menu
                menu.addMenuItem(stateItem);
            }
        };
        offline_user_lv.setMenuCreator(creator);
        offline_user_lv.setOnMenuItemClickListener(new SlidingMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SlidingMenu menu, int i) {
                SmartHomeUserInfo shui = userOfflineList.get(position);
                switch (i) {
                    case 0: //下线
                        mChannelManagement.disapproveUser(dev_uid, shui);
                        break;
                    case 1: //删除
                        showDelDialog(shui);
                        break;
                }
            }
        });
    }

    /**
     * Starts a full reload: shows the loading dialog, empties all four lists and requests the user
     * list, whose entries arrive through getUserListback as 995 and 996 messages. The lists are
     * emptied before the request so users from an earlier load are not added twice.
     */
    private void initData() {
        if (mDeviceInfo == null) {
            return;
        }
        // Dismissing before showing restarts the dialog with the refresh text even when a load is
        // already running.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
        dialog.setText(getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao) + "");
        userAllList.clear();
        userOnlineList.clear();
        userUnenableList.clear();
        userOfflineList.clear();
        mChannelManagement.getUserList(dev_uid);
    }

    /**
     * Installs the two callbacks this screen listens to, replacing any earlier ones in the
     * singleton managers; onPause sets both back to null.
     */
    private void setCallBack() {
        mUserInfoCallbackManager.setmCallback(new UserInfoInterface() {
            @Override
            public void getUserListback(SmartHomeUserInfo shui, boolean finished) {
                if (!isThisPage) {
                    return;
                }
                // The call with finished == true only marks the end; its shui is not posted.
                if (finished) {
                    mHandler.sendEmptyMessage(996);
                } else {
                    Message mgs = new Message();
                    mgs.what = 995;
                    mgs.obj = shui;
                    // Smart-lock and Wise builds skip null users and the user named "admin". Other
                    // builds post every entry, including the manager, which fillData puts in the
                    // manager panel.
                    if (UIFuntionUtil.isSmartLock() || UIFuntionUtil.isWise()) {
                        if(shui != null && !shui.getcUserName().equals("admin")){
                            mHandler.sendMessage(mgs);
                        }
                    } else {
                        mHandler.sendMessage(mgs);
                    }

                }
            }

            @Override
            public void createUserback(boolean success) {

            }

            @Override
            public void applyforLoginback(tempUser tmpUser, boolean system) {

            }

            @Override
            public void applyforLoginback(boolean success) {

            }

            @Override
            public void newUserLoginSuccess() {

            }

            @Override
            public void delUserback(boolean success) {
                // Success posts 991 (toast, then a reload after 300 ms); failure posts 992
                // (failure toast only).
                if (success) {
                    mHandler.sendEmptyMessage(991);
                } else {
                    mHandler.sendEmptyMessage(992);
                }
            }

            @Override
            public void editUserback(boolean success) {
                if (!isThisPage)
                    return;
                // Success posts 993 (toast, optional share-list redraw, reload after 300 ms);
                // failure posts 992.
                if (success) {
                    mHandler.sendEmptyMessage(993);
                } else {
                    mHandler.sendEmptyMessage(992);
                }
            }

            @Override
            public void exitUser(boolean success) {
                if (!isThisPage)
                    return;
                // Handled like editUserback: 993 on success, 992 on failure.
                if (success) {
                    mHandler.sendEmptyMessage(993);
                } else {
                    mHandler.sendEmptyMessage(992);
                }

            }

            @Override
            public void qrCodeTimeOut(boolean success) {

            }

            @Override
            public void applicationCovered() {

            }

            @Override
            public void createTempUserback(tempUser shui) {

            }

            @Override
            public void temporaryAuthenticationCode(String generateCode, int ret) {
                // The work runs on the main thread. A ret of 0 or more opens the invitation
                // screen, passing generateCode as "nikeName" together with the last entered name,
                // the uid and the device nickname, and closes the name dialog. A ret of -213 and
                // any other negative value show two different failure toasts.
                LogHelper.d("temporaryAuthenticationCode:"+generateCode+" isThisPage:"+isThisPage);
                if (!isThisPage)
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ret >= 0) {
                            Intent it = new Intent(MyActivityMix_UserManagementActivity.this, MyActivityMix_NewUserInvitationActivity.class);
                            it.putExtra("nikeName", generateCode);
                            it.putExtra("gatewayNewName", gatewayNewName);
                            it.putExtra("dev_uid", dev_uid);
                            it.putExtra("deviceName", mDeviceInfo.nickName);
                            startActivity(it);
                            if (mAlertDialog != null) {
                                mAlertDialog.dismiss();
                                mAlertDialog = null;
                            }

                        } else if (ret == -213) {
                            ToastUtils.showShort(MyActivityMix_UserManagementActivity.this, R.string.MyCameraStringMix_RenShuYiMan);
                        } else {
                            ToastUtils.showShort(MyActivityMix_UserManagementActivity.this, R.string.MyCameraStringMix_ShenQingShiBai);
                        }
                    }
                });
            }
        });


        // Any user-info change push, whatever its type, reloads the whole list on the main thread.
        Push_UserInfoChangeCallback_Manager.getInstance().setmCallback(new Push_UserInofChangeInterface() {
            @Override
            public void push_UserInofChange(int type) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                });
            }
        });
    }

    //智能锁分享
    public void initSmartLockData() {
        // Smart-lock mode hands all of userAllList to the share adapter without sorting; null and
        // "admin" users were already filtered in getUserListback.
        dialog.dismiss();
        mSmartLockShareUserManagementAdapter.setData(userAllList);
    }

    /**
     * Empties all four lists, gives the empty lists to the three adapters and hides their
     * sections, leaving no users on screen.
     */
    private void changeDataInPlane() {
        userAllList.clear();
        userOfflineList.clear();
        userOnlineList.clear();
        userUnenableList.clear();
        mUserOfflineUserManagerAdapter.setData(userOfflineList);
        mUserOnlineUserManagerAdapter.setData(userOnlineList);
        mUserUnenableUserManagerAdapter.setData(userUnenableList);
        online_user_info_ll.setVisibility(View.GONE);
        un_enable_user_info_ll.setVisibility(View.GONE);
        offline_user_info_ll.setVisibility(View.GONE);
    }

    /**
     * Sorts userAllList into the manager panel and three lists. The manager (getbManager() == 1)
     * fills the panel and is not listed. Other users are tested in order: getbEnable() != 1 goes
     * to not-enabled whatever its login count, enabled with getbLoginNums() >= 1 goes online, and
     * enabled with fewer logins goes offline. For example, enable 1 with 2 logins is online, and
     * enable 0 with 3 logins is not enabled.
     */
    private void fillData() {
        LogHelper.d("用户管理，开始填充数据：userAllList.size()："+userAllList.size());
        dialog.dismiss();
        for (int i = 0; i < userAllList.size(); i++) {
            SmartHomeUserInfo sui = userAllList.get(i);
            if (sui.getbManager() == 1) { //管理员
                // In Keeperplus builds the manager row is skipped and the panel stays hidden.
                if (UIFuntionUtil.isKeeperplus()) {
                    manager_info_ll.setVisibility(View.GONE);
                    continue;
                }
                manager_info_ll.setVisibility(View.VISIBLE);
                manager_name_tv.setText(sui.getcUserName());
                manager_login_num_tv.setText(String.format(getString(R.string.MyCameraStringMix_RenZaiXian1d), sui.getbLoginNums()));
                continue;
            }
            if (sui.getbEnable() != 1) { //未启用
                userUnenableList.add(sui);
            } else if (sui.getbEnable() == 1 && sui.getbLoginNums() >= 1) { //在线用户
                userOnlineList.add(sui);
            } else if (sui.getbEnable() == 1 && sui.getbLoginNums() < 1) { //离线用户
                userOfflineList.add(sui);
            }
        }
        // A section with no users is hidden, and its adapter is not given new data.
        if (userOnlineList.size() > 0) {
            online_user_info_ll.setVisibility(View.VISIBLE);
            mUserOnlineUserManagerAdapter.setData(userOnlineList);
        } else {
            online_user_info_ll.setVisibility(View.GONE);
        }
        if (userUnenableList.size() > 0) {
            un_enable_user_info_ll.setVisibility(View.VISIBLE);
            mUserUnenableUserManagerAdapter.setData(userUnenableList);
        } else {
            un_enable_user_info_ll.setVisibility(View.GONE);
        }
        if (userOfflineList.size() > 0) {
            offline_user_info_ll.setVisibility(View.VISIBLE);
            mUserOfflineUserManagerAdapter.setData(userOfflineList);
        } else {
            offline_user_info_ll.setVisibility(View.GONE);
        }
    }


    /**
     * Create-user dialog. showNameDialo sets it; its cancel button clears it, and so does the
     * arrival of an authentication code that opens the invitation screen.
     */
    Dialog mAlertDialog;

    /**
     * Empties all four lists without touching adapters or views.
     */
    public void clearData() {
        userAllList.clear();
        userUnenableList.clear();
        userOnlineList.clear();
        userOfflineList.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.new_user_ll:
                // A new dialog is built when none exists or one is already showing. A dialog that
                // exists but is hidden, such as one closed by an outside touch, is shown again
                // with its earlier text.
                if (mAlertDialog == null || mAlertDialog.isShowing()) {
                    showNameDialo();
                } else {
                    mAlertDialog.show();
                }
                break;
            case R.id.name_change_cancel:
                gateway_name_et.setText("");
                break;
            case R.id.name_change_ok:
                // Inline add-user form: the trimmed text must be non-empty and under 32 bytes in
                // the default charset (UTF-8 on Android), so at most 31 bytes. Ten ASCII letters
                // (10 bytes) pass, while 11 CJK characters (33 bytes) are rejected. A valid name
                // goes to createTempUserNew with an empty second field.
                gatewayNewName = gateway_name_et.getText().toString().trim();
                if (gatewayNewName.length() == 0 || StringUtils.isEmpty(gatewayNewName)) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
                    return;
                }

                if (gatewayNewName.getBytes().length >= 32) {
                    getHelper().showMessage(R.string.MyCameraStringMix_MingZiGuoZhangQingZhongXSR);
                    return;
                } else {
                    mChannelManagement.createTempUserNew(dev_uid, new SmartHomeUserInfo(gatewayNewName, ""));
                }
                break;
            case R.id.gateway_name_et:
                // Message 1110 scrolls the page 500 ms later, past the add-user panel by half a
                // screen.
                mHandler.sendEmptyMessageDelayed(1110, 500);
                break;
            case R.id.right_image:
                // Ignored while a load is in progress, so a second request is not started on top
                // of it.
                if (dialog.isShowing())
                    return;
                initData();
                break;
            case R.id.smartlock_share_user_rel://分享
                // Opens the share screen for this device, passing its uid and nickname.
                Intent intent = new Intent(this, MyActivityMix_SmartLockShareActivity.class);
                intent.putExtra("dev_uid", dev_uid);
                intent.putExtra("deviceName", mDeviceInfo.nickName);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the create-user dialog, whose OK button applies the same trim, empty and 31-byte
     * rules as the inline form. OK leaves the dialog open. Cancel dismisses it and clears
     * mAlertDialog, so the next new-user tap builds a fresh one. An outside touch also closes it
     * but keeps the reference.
     */
    private void showNameDialo() {
        mAlertDialog = new Dialog(this, R.style.Theme_Transparent);

        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_gateway_name_change, null);
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.setContentView(view);
        ((TextView) view.findViewById(R.id.setting_title_tv)).setText(getString(R.string.MyCameraStringMix_XinJianYongHuMing));


        final EditText gatewayNameEt = (EditText) view.findViewById(R.id.gateway_name_et);
        TextView cancelTv = (TextView) view.findViewById(R.id.name_change_cancel);
        TextView okTv = (TextView) view.findViewById(R.id.name_change_ok);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gatewayNewName = gatewayNameEt.getText().toString().trim();
                if (gatewayNewName.length() == 0 || StringUtils.isEmpty(gatewayNewName)) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
                    return;
                }

                if (gatewayNewName.getBytes().length >= 32) {
                    getHelper().showMessage(R.string.MyCameraStringMix_MingZiGuoZhangQingZhongXSR);
                    return;
                } else {
                    mChannelManagement.createTempUserNew(dev_uid, new SmartHomeUserInfo(gatewayNewName, ""));
                }

            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                mAlertDialog = null;
            }
        });
        mAlertDialog.show();
    }

    /**
     * Asks for confirmation before deleting shui. Outside touches do not close the dialog; confirm
     * sends delUser and closes it, and the outcome arrives later through delUserback. The local
     * dialog shadows the loading-dialog field.
     */
    public void showDelDialog(final SmartHomeUserInfo shui) {
        final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
        View view = dialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_device_del, null);
        dialog.setCanceledOnTouchOutside(false);
        TextView content_tv = (TextView) view.findViewById(R.id.comfirm_del_device_content);
        TextView content_tv2 = (TextView) view.findViewById(R.id.comfirm_del_device_content2);
        TextView content_tv3 = (TextView) view.findViewById(R.id.comfirm_del_device_content3);
        TextView cancelTv = (TextView) view.findViewById(R.id.comfirm_del_device_cancel);
        TextView comfirmTv = (TextView) view.findViewById(R.id.comfirm_del_device_comfirm);
        TextView titleTv = view.findViewById(R.id.text_title);

        content_tv.setVisibility(View.GONE);
        content_tv2.setVisibility(View.GONE);
        // Only the third content line is shown, carrying the delete-user question, and the title
        // is hidden.
        content_tv3.setVisibility(View.VISIBLE);
        content_tv3.setText(getString(R.string.MyCameraStringMix_QueRenShanChuCiYongH));
        titleTv.setVisibility(View.GONE);
        cancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        comfirmTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mChannelManagement.delUser(dev_uid, shui);
                dialog.dismiss();

            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
