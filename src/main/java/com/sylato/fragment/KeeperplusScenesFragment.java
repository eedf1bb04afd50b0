/*
 * Shows a scenes screen with two parts: a list of every device in MainCameraFragment.DeviceList,
 * whose rows toggle privacy mode, and a linkage panel where a chosen doorbell can have cameras
 * linked to it or unlinked. A doorbell is a low-power device with the ding-dong flag equal to 1.
 * Requests go out through the CPPPPIPCChannelManagement singleton. Replies come back through three
 * callback singletons registered here; these update DeviceInfo fields or fill the static
 * mLinkCameraList, then post a numbered message to handler, where result toasts and list refreshes
 * happen. initData sorts the devices and sends the first queries, and the ControlScenesInterface
 * shared by the three device adapters turns row picks into selection, add or delete requests.
 * reset() must run before leaving for another screen.
 */
package com.sylato.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.adapter.KeeperplusScenesAdapter;
import com.sylato.adapter.KeeperplusScenesDeviceAdapter;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.KeeperplusDoorBellScenesCallback;
import com.sylato.manager.LoginDeviceCallback_Manager;
import com.sylato.manager.PrivacyModeCallback;
import com.sylato.manager.callbackif.KeeperplusDoorBellScenesInterface;
import com.sylato.manager.callbackif.LoginDeviceCallback;
import com.sylato.manager.callbackif.PrivacyModeInterface;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.dpUtils;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks itself for the two navigation tabs, the doorbell picker and the linkage toggle.
 * Item clicks on the full device list go to onItemClick for privacy toggling.
 */
public class KeeperplusScenesFragment extends BaseContentFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView device_lv;
    private KeeperplusScenesAdapter mKeeperplusScenesAdapter;
    /**
     * Holds every device from MainCameraFragment.DeviceList in the same order, as shown by
     * device_lv. onItemClick indexes it by row position, so it must stay the same list the adapter
     * was given.
     */
    private List<DeviceInfo> mDeviceInfoList = new ArrayList<>();
    private LinearLayout mine_ll,my_device;
    private ListView doorbell_lv, cemara_lv,add_cemara_lv;
    private TextView doorbell_name_tv;
    private RelativeLayout liandong_rel, open_doorbell_rel, do_rel;
    private KeeperplusScenesDeviceAdapter mDoorBellKeeperplusScenesDeviceAdapter, mCameraKeeperplusScenesDeviceAdapter, mAddCameraKeeperplusScenesDeviceAdapter;
    /**
     * Doorbell whose linked cameras are shown and edited. initData selects the first doorbell, and
     * the field is null when there is no doorbell or after reset(). Add and delete requests send
     * nothing while it is null.
     */
    private DeviceInfo mSelectDoorBellDeviceInfo;
    /**
     * Each of the five locks guards only one callback method. Two replies of the same kind
     * therefore run one at a time, but replies of different kinds are not kept apart.
     */
    private Object privateModeSetLock = new Object();
    private Object privateModeGetLock = new Object();
    private Object charmPasswordLock = new Object();
    private Object checkPrivateModePasswordLock = new Object();
    private Object setNewPasswordLock = new Object();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the screen on for the whole host activity window, not only for this fragment's
        // views.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View view = View.inflate(getActivity(), R.layout.mylayout_m20210508_activity_keeperplus_scenes, null);
        // Privacy callbacks are registered before initData because initData calls getPrivateMode
        // for every device, and those replies go to the PrivacyModeCallback listener.
        setPrivacyModeCallback();
        setPrivacyPwdCallback();
        initView(view);
        initData();
        return view;
    }

    /**
     * Called before switching away. It gives the doorbells their sleep time back, then drops the
     * lists, the selection, the queued results and the linkage and privacy callbacks, so results
     * that arrive late do not update this screen.
     */
    public void reset(){
        mLinkCameraList.clear();
        for (DeviceInfo deviceInfo : mDoorBellList) {
            CPPPPIPCChannelManagement.getInstance().setSleepTime(deviceInfo.UID, 10);
        }
        mDoorBellList.clear();
        mCameraList.clear();
        mDeviceInfoList.clear();
        mAddLinkCameraList.clear();
        mSelectDoorBellDeviceInfo=null;
        handler.removeCallbacksAndMessages(null);
        KeeperplusDoorBellScenesCallback.getInstance().setCallback(null);
        PrivacyModeCallback.getInstance().setCallback(null);
        LoginDeviceCallback_Manager.getInstance().setmCallback(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three listeners are registered again on each resume because reset() sets them to
        // null. The linkage listener is set only here, not in onCreateView.
        setPrivacyModeCallback();
        setPrivacyPwdCallback();
        setLinkedCallback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After reset() mDoorBellList is empty: reset() has restored the sleep times already.
        for (DeviceInfo deviceInfo : mDoorBellList) {
            CPPPPIPCChannelManagement.getInstance().setSleepTime(deviceInfo.UID, 10);
        }
    }

    public void initData() {
        mDeviceInfoList.clear();
        mDoorBellList.clear();
        mCameraList.clear();
        // Every device goes into mDeviceInfoList, but only those with the ding-dong flag equal to
        // 1 join a linkage list: low-power ones as doorbells and the rest as linkable cameras. For
        // example, a low-power device with the flag at 0 appears only in the privacy list.
        for (DeviceInfo deviceInfo : MainCameraFragment.DeviceList) {
            if (deviceInfo.isLowPowerDevice) {
                if (deviceInfo.getFgIpcDevCfgDingDong() == 1) {
                    // Doorbells get sleep time 200 while this screen is open. reset() or onDestroy
                    // sets them back to 10.
                    CPPPPIPCChannelManagement.getInstance().setSleepTime(deviceInfo.UID, 200);
                    mDoorBellList.add(deviceInfo);
                }

            } else {
                if (deviceInfo.getFgIpcDevCfgDingDong() == 1) {
                    mCameraList.add(deviceInfo);
                }
            }
            mDeviceInfoList.add(deviceInfo);
            // Requests each device's privacy state. The replies set isPrivacy in
            // getPrivateModeCallback and refresh device_lv through message 1115.
            CPPPPIPCChannelManagement.getInstance().getPrivateMode(deviceInfo.UID);
        }
        // With at least one doorbell, the first is selected and its linked cameras are requested.
        // mLinkCameraList is not cleared here; because it is static and shared by every instance,
        // it depends on reset() having cleared it.
        if (mDoorBellList.size() > 0) {
            mSelectDoorBellDeviceInfo = mDoorBellList.get(0);
            doorbell_name_tv.setText(mSelectDoorBellDeviceInfo.nickName);
            CPPPPIPCChannelManagement.getInstance().getDoorBellLinkedDevice(mSelectDoorBellDeviceInfo.UID);
            liandong_rel.setVisibility(View.VISIBLE);
        }
        setDeviceListViewHight();
        mKeeperplusScenesAdapter.setData(mDeviceInfoList);
        mDoorBellKeeperplusScenesDeviceAdapter.setData(mDoorBellList);
        // cemara_lv gets no data here. It is filled only once the linked-camera list has fully
        // arrived, through message 1117.
        mAddCameraKeeperplusScenesDeviceAdapter.setData(mCameraList);
    }

    public void setPrivacyModeCallback(){
        PrivacyModeCallback.getInstance().setCallback(new PrivacyModeInterface() {
            //设置私密模式结果
            @Override
            public void setPrivateModeCallback(String uid, boolean bIsSuccess) {
                synchronized (privateModeSetLock) {
                    // On success the stored flag is flipped rather than read from the reply.
                    // onItemClick always asks for the mode opposite to isPrivacy, so one
                    // successful reply brings the flag in line with the device.
                    if(bIsSuccess) {
                        DeviceInfo info = MainCameraFragment.getexistDevice(uid);
                        info.isPrivacy = !info.isPrivacy;
                        handler.sendEmptyMessage(1113);
                    }else {
                        handler.sendEmptyMessage(1114);
                    }
                }
            }

            @Override
            public void getPrivateModeCallback(String uid, boolean bIsSuccess, int mode) {
                synchronized (privateModeGetLock) {
                    // Mode 0 clears isPrivacy and mode 2 sets it. Any other mode leaves the flag
                    // as it was but still refreshes the list, and a failed read posts nothing.
                    if(bIsSuccess==true) {
                        DeviceInfo info = MainCameraFragment.getexistDevice(uid);
                        if(mode == 0) {
                            info.isPrivacy = false;
                        }else if(mode ==2) {
                            info.isPrivacy = true;
                        }
                        handler.sendEmptyMessage(1115);
                    }
                }
            }
        });
    }

    public void initView(View view) {
        mine_ll = view.findViewById(R.id.mine_ll);
        my_device = view.findViewById(R.id.my_device);
        mine_ll.setOnClickListener(this);
        my_device.setOnClickListener(this);
        device_lv = view.findViewById(R.id.device_lv);
        // device_lv lists all devices, and its row clicks go to onItemClick.
        mKeeperplusScenesAdapter = new KeeperplusScenesAdapter(getActivity());
        device_lv.setAdapter(mKeeperplusScenesAdapter);
        device_lv.setOnItemClickListener(this);

        liandong_rel = view.findViewById(R.id.liandong_rel);
        open_doorbell_rel = view.findViewById(R.id.open_doorbell_rel);
        doorbell_name_tv = view.findViewById(R.id.doorbell_name_tv);
        doorbell_lv = view.findViewById(R.id.doorbell_lv);
        do_rel = view.findViewById(R.id.do_rel);
        cemara_lv = view.findViewById(R.id.cemara_lv);
        add_cemara_lv=view.findViewById(R.id.add_cemara_lv);
        open_doorbell_rel.setOnClickListener(this);
        do_rel.setOnClickListener(this);
        mDoorBellKeeperplusScenesDeviceAdapter = new KeeperplusScenesDeviceAdapter(getActivity());
        doorbell_lv.setAdapter(mDoorBellKeeperplusScenesDeviceAdapter);

        mCameraKeeperplusScenesDeviceAdapter = new KeeperplusScenesDeviceAdapter(getActivity());
        cemara_lv.setAdapter(mCameraKeeperplusScenesDeviceAdapter);

        mAddCameraKeeperplusScenesDeviceAdapter=new KeeperplusScenesDeviceAdapter(getActivity());
        add_cemara_lv.setAdapter(mAddCameraKeeperplusScenesDeviceAdapter);

        mDoorBellKeeperplusScenesDeviceAdapter.setControlScenesInterface(mControlScenesInterface);
        mAddCameraKeeperplusScenesDeviceAdapter.setControlScenesInterface(mControlScenesInterface);
        mCameraKeeperplusScenesDeviceAdapter.setControlScenesInterface(mControlScenesInterface);
        // All three adapters share mControlScenesInterface. setIsDoorBellAdapter tags them 0 for
        // the doorbell picker, 1 for the cameras that can be added and 2 for the linked cameras.
        mDoorBellKeeperplusScenesDeviceAdapter.setIsDoorBellAdapter(0);
        mAddCameraKeeperplusScenesDeviceAdapter.setIsDoorBellAdapter(1);
        mCameraKeeperplusScenesDeviceAdapter.setIsDoorBellAdapter(2);

    }

    private void switchFragment(Fragment to, String tag) {
        // Does nothing if the fragment is detached or if the host activity is not
        // MyActivityMix_MainActivity.
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof MyActivityMix_MainActivity) {
            ((MyActivityMix_MainActivity) getActivity()).switchContent(
                    to,  tag);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_ll:
                // Both tabs call reset() first. MainCameraFragment is reused through
                // getInstance(), while MineFragment is built fresh with key set to -1.
                reset();
                MineFragment mineFragment=new MineFragment();
                Bundle b=new Bundle();
                b.putInt("key",-1);
                mineFragment.setArguments(b);
                switchFragment(mineFragment,"mine");
                break;
            case R.id.my_device:
                reset();
                switchFragment(MainCameraFragment.getInstance(),"MainCameraFragment");
                break;
            case R.id.open_doorbell_rel:
                // Toggles the doorbell picker. Before the picker is shown, its height is
                // recomputed from the current number of doorbells.
                if (doorbell_lv.isShown()) {
                    doorbell_lv.setVisibility(View.GONE);
                } else {
                    setDoorBellListViewHeight();
                    doorbell_lv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.do_rel:
                // With no linkable cameras, only a toast appears and nothing is toggled. Otherwise
                // the picker closes and the panel swaps between the linked list and the list of
                // cameras to add, each sized from its own list before showing.
                if (mCameraList.size() == 0) {
                    ToastUtils.show(getActivity(), R.string.MyCameraStringMix_MeiYouKeLianDongDeSXJ, Toast.LENGTH_SHORT);
                    return;
                }
                doorbell_lv.setVisibility(View.GONE);
                if (add_cemara_lv.isShown()) {
                    setListViewHeight();
                    add_cemara_lv.setVisibility(View.GONE);
                    cemara_lv.setVisibility(View.VISIBLE);
                } else {
                    setAddCameraListViewHeight();
                    cemara_lv.setVisibility(View.GONE);
                    add_cemara_lv.setVisibility(View.VISIBLE);
                }

        }
    }

    /**
     * Static, so it is shared by every instance and getCameraHasAdd can read it without an
     * instance. getLinkedCameraListCallback fills it one entry at a time, and each new query
     * clears it first.
     */
    private static List<DeviceInfo> mLinkCameraList = new ArrayList<>();

    public void setLinkedCallback() {
        KeeperplusDoorBellScenesCallback.getInstance().setCallback(new KeeperplusDoorBellScenesInterface() {
            @Override
            public void addLinkedCameraCallback(boolean isSuccessful) {
                // Success posts 1111, which shows a toast and sends a fresh linked-camera query.
                // Failure posts 2000, which only shows a toast.
                if (isSuccessful) {
                    handler.sendEmptyMessage(1111);
                } else {
                    handler.sendEmptyMessage(2000);
                }
            }

            @Override
            public void getLinkedCameraListCallback(boolean isSuccessful, boolean isLast, DeviceInfo deviceInfo) {
                // Replies arrive one device per call. Each non-null device is marked isLinked and
                // appended; only the call with isLast posts 1117 to redraw, and a last call with a
                // null device still ends the list. Entries are appended on the calling thread, not
                // through handler, and a failed call posts 1116 while keeping any entries already
                // added.
                if (isSuccessful) {
                    if (isLast) {
                        if (deviceInfo != null) {
                            deviceInfo.isLinked = true;
                            mLinkCameraList.add(deviceInfo);
                        }
                        handler.sendEmptyMessage(1117);
                    } else {
                        if (deviceInfo != null) {
                            deviceInfo.isLinked = true;
                            mLinkCameraList.add(deviceInfo);
                        }
                    }

                } else {
                    handler.sendEmptyMessage(1116);
                }
            }

            @Override
            public void delLinkedCemeraListCallback(boolean isSuccessful) {
                // Success posts 1119, which re-queries the linked cameras. Failure posts 1118,
                // which only shows a toast.
                if (isSuccessful) {
                    handler.sendEmptyMessage(1119);
                } else {
                    handler.sendEmptyMessage(1118);
                }
            }
        });
    }

    /**
     * Single-entry list reused as the payload of each add or delete request. It is cleared and
     * refilled per request, so one camera is sent at a time.
     */
    private List<DeviceInfo> mAddLinkCameraList = new ArrayList<>();
    private List<DeviceInfo> mDoorBellList = new ArrayList<>();
    private List<DeviceInfo> mCameraList = new ArrayList<>();
    /**
     * Shared by the doorbell, add-camera and linked-camera adapters, so a pick in any of them
     * arrives here.
     */
    KeeperplusScenesDeviceAdapter.ControlScenesInterface mControlScenesInterface = new KeeperplusScenesDeviceAdapter.ControlScenesInterface() {
        @Override
        public void selectDevice(DeviceInfo deviceInfo) {
            // A low-power device closes the picker and, only when its UID differs from the current
            // selection, becomes the selection. The linked list is then emptied and queried if the
            // doorbell is online. Any other device is sent as a link request for the selected
            // doorbell, and the linked list is shown again.
            if (deviceInfo.isLowPowerDevice == true) {
                doorbell_name_tv.setText(deviceInfo.nickName);
                doorbell_lv.setVisibility(View.GONE);
                if (mSelectDoorBellDeviceInfo == null || !mSelectDoorBellDeviceInfo.UID.equals(deviceInfo.UID)) {
                    mSelectDoorBellDeviceInfo = deviceInfo;
                    mLinkCameraList.clear();
                    mCameraKeeperplusScenesDeviceAdapter.setData(mLinkCameraList);
                    if (mSelectDoorBellDeviceInfo.online) {
                        CPPPPIPCChannelManagement.getInstance().getDoorBellLinkedDevice(mSelectDoorBellDeviceInfo.UID);
                    } else {
                        ToastUtils.show(getActivity(), R.string.MyCameraStringMix_SheBeiBuZaiXian, Toast.LENGTH_SHORT);
                    }
                }
            } else {
                add_cemara_lv.setVisibility(View.GONE);
                cemara_lv.setVisibility(View.VISIBLE);
                addLinkedCamera(deviceInfo);
            }
        }

        @Override
        public void delLinkedDevice(DeviceInfo deviceInfo) {
            // Unlinks one camera from the selected doorbell. With no doorbell selected the call is
            // ignored, and with an offline doorbell it only shows a toast.
            if (mSelectDoorBellDeviceInfo != null) {
                if (mSelectDoorBellDeviceInfo.online) {
                    mAddLinkCameraList.clear();
                    mAddLinkCameraList.add(deviceInfo);
                    CPPPPIPCChannelManagement.getInstance().delDoorBellLinkedDeviceList(mSelectDoorBellDeviceInfo.UID, mAddLinkCameraList);
                } else {
                    ToastUtils.show(getActivity(), R.string.MyCameraStringMix_SheBeiBuZaiXian, Toast.LENGTH_SHORT);
                }
            }
        }
    };
    /**
     * Runs on the looper of the thread that constructs the fragment, so callback threads hand
     * their results here for UI work. Codes: 1111 and 2000 are for add, 1113 and 1114 for setting
     * privacy, 1115 for reading privacy, 1116 and 1117 for the linked list, and 1118 and 1119 for
     * delete.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1111:
                    ToastUtils.show(getActivity(), getString(R.string.MyCameraStringMix_TianJiaChengGong), Toast.LENGTH_SHORT);
                    if (mSelectDoorBellDeviceInfo != null) {
                        // Cleared before the new query because getLinkedCameraListCallback only
                        // appends.
                        mLinkCameraList.clear();
                        CPPPPIPCChannelManagement.getInstance().getDoorBellLinkedDevice(mSelectDoorBellDeviceInfo.UID);
                    }
                    break;
                case 2000:
                    ToastUtils.show(getActivity(), getString(R.string.MyCameraStringMix_TianJiaShiBai), Toast.LENGTH_SHORT);
                    break;
                case 1113:
                    mKeeperplusScenesAdapter.notifyDataSetChanged();
                    ToastUtils.show(getActivity(), getString(R.string.MyCameraStringMix_XiuGaiChengGong), Toast.LENGTH_SHORT);
                    break;
                case 1114:
                    ToastUtils.show(getActivity(), getString(R.string.MyCameraStringMix_XiuGaiShiBai), Toast.LENGTH_SHORT);
                    break;
                case 1115:
                    mKeeperplusScenesAdapter.notifyDataSetChanged();
                    break;
                case 1116:
                    ToastUtils.show(getActivity(), getString(R.string.MyCameraStringMix_HuoQuShuJuShiBai), Toast.LENGTH_SHORT);
                    break;
                case 1117:
                    // The height is set first, from the completed list. Then the linked list
                    // replaces the add list on screen and receives the new data.
                    setListViewHeight();
                    if (!cemara_lv.isShown()) {
                        cemara_lv.setVisibility(View.VISIBLE);
                        add_cemara_lv.setVisibility(View.GONE);
                    }
                    mCameraKeeperplusScenesDeviceAdapter.setData(mLinkCameraList);
                    break;
                case 1118:
                    ToastUtils.show(getActivity(), getString(R.string.MyCameraStringMix_ShanChuShiBai), Toast.LENGTH_SHORT);
                    break;
                case 1119:
                    ToastUtils.show(getActivity(), getString(R.string.MyCameraStringMix_ShanChuChengGong), Toast.LENGTH_SHORT);
                    if (mSelectDoorBellDeviceInfo != null) {
                        mLinkCameraList.clear();
                        CPPPPIPCChannelManagement.getInstance().getDoorBellLinkedDevice(mSelectDoorBellDeviceInfo.UID);
                    }
                    break;
            }
        }
    };

    /**
     * Uses dpUtils.dp2px of 45 for one linked camera and of 90 for two or more, so three cameras
     * still get 90; an empty list gets WRAP_CONTENT. The params object is changed in place without
     * setLayoutParams, so the new height appears at the next layout pass, such as the one after
     * the visibility change that follows in onClick.
     */
    public void setListViewHeight() {
        if (mLinkCameraList.size() == 1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cemara_lv.getLayoutParams();
            params.height = dpUtils.dp2px(getActivity(), 45);
        } else if (mLinkCameraList.size() > 1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cemara_lv.getLayoutParams();
            params.height = dpUtils.dp2px(getActivity(), 90);
        } else if (mLinkCameraList.size() == 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cemara_lv.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Applies the same sizing rule to the list of cameras that can be added, counted from
     * mCameraList.
     */
    public void setAddCameraListViewHeight() {
        if (mCameraList.size() == 1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) add_cemara_lv.getLayoutParams();
            params.height = dpUtils.dp2px(getActivity(), 45);
        } else if (mCameraList.size() > 1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) add_cemara_lv.getLayoutParams();
            params.height = dpUtils.dp2px(getActivity(), 90);
        } else if (mCameraList.size() == 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) add_cemara_lv.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Applies the same sizing rule to the doorbell picker, counted from mDoorBellList.
     */
    public void setDoorBellListViewHeight() {
        if (mDoorBellList.size() == 1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) doorbell_lv.getLayoutParams();
            params.height = dpUtils.dp2px(getActivity(), 45);
        } else if (mDoorBellList.size() > 1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) doorbell_lv.getLayoutParams();
            params.height = dpUtils.dp2px(getActivity(), 90);
        } else if (mDoorBellList.size() == 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) doorbell_lv.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Allows up to three rows: one device gets dp2px of 45, two get 90, three or more get 135, and
     * none gets WRAP_CONTENT. It casts to RelativeLayout.LayoutParams, so device_lv must sit in a
     * RelativeLayout, while the other three lists are cast to LinearLayout.LayoutParams.
     */
    public void setDeviceListViewHight() {
        if (mDeviceInfoList.size() == 1) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) device_lv.getLayoutParams();
            params.height = dpUtils.dp2px(getActivity(), 45);
        } else if (mDeviceInfoList.size() == 2) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) device_lv.getLayoutParams();
            params.height = dpUtils.dp2px(getActivity(), 90);
        } else if (mDeviceInfoList.size() >= 3) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) device_lv.getLayoutParams();
            params.height = dpUtils.dp2px(getActivity(), 135);
        } else if (mDeviceInfoList.size() == 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) device_lv.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * The payload is refilled before the null check, so with no doorbell selected the list changes
     * but no request is sent. With an offline doorbell, only a toast is shown.
     */
    public void addLinkedCamera(DeviceInfo deviceInfo) {
        mAddLinkCameraList.clear();
        mAddLinkCameraList.add(deviceInfo);
        if (mSelectDoorBellDeviceInfo != null) {
            if (mSelectDoorBellDeviceInfo.online) {
                CPPPPIPCChannelManagement.getInstance().addDoorBellResponseDeviceList(mSelectDoorBellDeviceInfo.UID, 1, 1, mAddLinkCameraList);
            } else {
                ToastUtils.show(getActivity(), R.string.MyCameraStringMix_SheBeiBuZaiXian, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mDeviceInfoList directly, and offline devices only get a toast. When
        // usePrivateViewWithPassword holds for the device's P2P version, one setPrivateMode call
        // asks for mode 0 if isPrivacy is set and 2 if not. Otherwise the change takes two steps:
        // checkSecurityPassword when private or setNewSecurityPasswordParam when not, after which
        // the LoginDeviceCallback replies send setPrivateMode.
        DeviceInfo deviceInfo = mDeviceInfoList.get(position);
        if (deviceInfo.online) {
            if(UIFuntionUtil.usePrivateViewWithPassword(deviceInfo.getP2pVersion())){
                if (deviceInfo.isPrivacy) {
                    CPPPPIPCChannelManagement.getInstance().setPrivateMode(deviceInfo.UID, 0,"1234".getBytes());
                } else {
                    CPPPPIPCChannelManagement.getInstance().setPrivateMode(deviceInfo.UID, 2,"1234".getBytes());
                }
            }else {
                if (deviceInfo.isPrivacy) {
                    CPPPPIPCChannelManagement.getInstance().checkSecurityPassword(deviceInfo.UID, "1234");
                } else {
                    CPPPPIPCChannelManagement.getInstance().setNewSecurityPasswordParam(deviceInfo.UID,"admin","1234");
                }
            }
        } else {
            ToastUtils.show(getActivity(), R.string.MyCameraStringMix_SheBeiBuZaiXian, Toast.LENGTH_SHORT);
        }
    }
    public void setPrivacyPwdCallback(){
        LoginDeviceCallback_Manager.getInstance().setmCallback(new LoginDeviceCallback() {
            //验证私密模式密码结果

            @Override
            public void checkPrivateModePassword(String did, int result, boolean is) {
                // For the password check reply, result 0 with success asks for mode 0 and result 2
                // with success asks for mode 2; anything else posts the failure message 1114. The
                // outcome of setPrivateMode then arrives in setPrivateModeCallback.
                synchronized (checkPrivateModePasswordLock) {
                    DeviceInfo info = MainCameraFragment.getexistDevice(did);
                    if(result == 0 && is == true) { //执行操作
                        CPPPPIPCChannelManagement.getInstance().setPrivateMode(info.UID, 0);
                    }else if(result == 2&&is==true) {
                        CPPPPIPCChannelManagement.getInstance().setPrivateMode(info.UID, 2);
                    }else {
                        handler.sendEmptyMessage(1114);
                    }
                }
            }

            @Override
            public void CallBack_SetNewSecurityPassword(String did, boolean is) {
                // Once a new password is set, privacy mode 2 is requested. On failure, 1114 is
                // posted.
                synchronized (setNewPasswordLock) {
                    if(is==true){
                        CPPPPIPCChannelManagement.getInstance().setPrivateMode(did,2);
                    }else {
                        handler.sendEmptyMessage(1114);
                    }
                }
            }

            @Override
            public void charmPassword(String did,boolean is) {
                // A confirmed password requests mode 0. On failure, 1114 is posted.
                synchronized (charmPasswordLock) {
                    if(is) {
                        CPPPPIPCChannelManagement.getInstance().setPrivateMode(did, 0);
                    }else {
                        handler.sendEmptyMessage(1114);
                    }
                }
            }

            // Left empty, so a reset-password reply changes nothing on this screen.
            @Override
            public void resetPrivateModePassword(String did, boolean is) {

            }

        });
    }
    /**
     * Tells whether a device is in the linked list. Any UID longer than 20 characters is replaced
     * by StringUtils.substring(uid, 0, 20) before the equals check, and shorter UIDs are compared
     * as they are. The first match returns true, and an empty list gives false. Because it reads
     * the static list, the result reflects whatever the latest query has filled in so far.
     */
    public static boolean getCameraHasAdd(DeviceInfo mSelectDeviceInfo) {
        for (DeviceInfo deviceInfo : mLinkCameraList) {
            if (deviceInfo.UID.length() > 20) {
                String deviceUid = StringUtils.substring(deviceInfo.UID, 0, 20);
                if (mSelectDeviceInfo.UID.length() > 20) {
                    String selectUid = StringUtils.substring(mSelectDeviceInfo.UID, 0, 20);
                    if (deviceUid.equals(selectUid)) {
                        return true;
                    }
                } else {
                    if (deviceUid.equals(mSelectDeviceInfo.UID)) {
                        return true;
                    }
                }
            } else {
                if (mSelectDeviceInfo.UID.length() > 20) {
                    String selectUid = StringUtils.substring(mSelectDeviceInfo.UID, 0, 20);
                    if (deviceInfo.UID.equals(selectUid)) {
                        return true;
                    }
                } else {
                    if (deviceInfo.UID.equals(mSelectDeviceInfo.UID)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
