/*
 * Creates or edits a named group of cameras stored through DataBaseHelper. onCreate loads the
 * group's UIDs, clears the selection flag on every device in the shared
 * MainCameraFragment.DeviceList, then sets it on members that still exist and keeps them in
 * inDeviceList, which IPCItemAdapter shows. The add button opens a full-screen popup whose
 * SendBroadcastToDeviceAdapter lists all devices with check marks; confirming rebuilds
 * inDeviceList from the checked UIDs. The finish button deletes the stored group under its old
 * name and writes one row per member under the typed name. Selection flags live on the shared
 * DeviceInfo objects, so other screens see them too.
 */
package com.sylato;

import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DataBaseHelper;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_AddDeivceGroupActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = MyActivityMix_AddDeivceGroupActivity.class.getSimpleName();
    private TextView title;
    private ImageView back;
    private TextView finish_bt;
    private EditText groupname_et;
    private ListView list;
    IPCItemAdapter ipcadapter;
    private String groupName;
    private LinearLayout addgroup_iv_ll;
    protected DataBaseHelper helper;
    /**
     * UIDs read from the group table; some may name devices no longer in the device list, and
     * those are dropped from inDeviceList.
     */
    List<String> uidStringArray = new ArrayList<>();
    List<DeviceInfo> inDeviceList = new ArrayList<>();//保存存在的设备

    private View mscenarioSelectorPopView;
    private PopupWindow scenarioSelectorPopWindow;
    private boolean isConfirmData = false;
    SendBroadcastToDeviceAdapter mSendBroadcastToDeviceAdapter;

    List<DeviceInfo> allDeviceList;
    private List<DeviceInfo> allinChooseDevice = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupName = getIntent().getStringExtra("groupName");
        if (groupName == null)
            groupName = "";
        setContentView(R.layout.mylayout_m20210508_activity_add_groupdevice);
        helper = DataBaseHelper.getInstance(MyActivityMix_UbiaApplication.get());
        // Each row gives the group name in column 1 and a member UID in column 2; groupName is
        // overwritten with the stored value on every row.
        Cursor c = helper.queryAllGroupByName(groupName);
        while (c.moveToNext()) {
            String groupName_temp = c.getString(1);
            String uid_temp = c.getString(2);
            groupName = groupName_temp;
            uidStringArray.add(uid_temp);
        }

        allDeviceList = MainCameraFragment.DeviceList;
        // Cleared first, so flags left by earlier screens do not mark devices outside this group;
        // null entries are skipped.
        for (DeviceInfo deviceInfo : allDeviceList) {
            if (deviceInfo != null) {
                deviceInfo.setSelectedSendBroadcastDevice(false);
            }
        }

        // Only UIDs that getexistDevice resolves become members; the others are left out and
        // disappear from the group when it is saved.
        for (String uid : uidStringArray) {
            DeviceInfo md = MainCameraFragment.getexistDevice(uid);
            if (md != null) {
                md.setSelectedSendBroadcastDevice(true);
                inDeviceList.add(md);
            }
        }
        initView();
        // This is the same list object as allDeviceList, not a copy, so the popup lists every
        // device in the shared list.
        allinChooseDevice = allDeviceList;
    }

    private void initView() {
        back = findViewById(R.id.back);
        title = findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_TianJiaZuHe));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);

        findViewById(R.id.left_ll).setOnClickListener(this);
        finish_bt = (TextView) findViewById(R.id.finish_bt);
        finish_bt.setOnClickListener(this);
        if (UIFuntionUtil.isAnenda()) {
            finish_bt.setTextColor(getResources().getColor(R.color.white));
        }
        groupname_et = (EditText) findViewById(R.id.groupname_et);
        list = (ListView) findViewById(R.id.list);
        ipcadapter = new IPCItemAdapter();
        list.setAdapter(ipcadapter);
        // setData copies the entries into the adapter's own list, so later changes to inDeviceList
        // show only after setData runs again, as it does in the popup's OK handler.
        ipcadapter.setData(inDeviceList);
        addgroup_iv_ll = (LinearLayout) findViewById(R.id.addgroup_iv_ll);
        addgroup_iv_ll.setOnClickListener(this);
        if (!groupName.equals("")) {
            groupname_et.setText("" + groupName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish_bt:
                // An empty groupName means a new group; otherwise this is a rename. Both branches
                // delete the rows for the old name first, so saving replaces the membership
                // instead of adding to it. For example, editing "Home" to "Yard" deletes the rows
                // for "Home" and inserts the members under "Yard".
                if (groupName == null || groupName.equals("")) {
                    // Concatenating with "" turns the Editable into a String; the text is not
                    // trimmed, so a name made only of spaces passes the empty check.
                    groupName = "" + groupname_et.getText();
                    if (groupName.equals("")) {
                        showToast("" + getText(R.string.MyCameraStringMix_QingShuRuMingCheng));
                        return;
                    }
                    helper.delGroup(groupName);
                } else {
                    String newGroupName = "" + groupname_et.getText();
                    if (newGroupName.equals("")) {
                        showToast("" + getText(R.string.MyCameraStringMix_QingShuRuMingCheng));
                        return;
                    }
                    helper.delGroup(groupName);
                    groupName = newGroupName;
                }

                // One row is inserted per member; with an empty inDeviceList the group is saved
                // with no rows.
                for (DeviceInfo md : inDeviceList) {
                    helper.insertGroupToDB(groupName, md.UID);
                    LogHelper.d("组数据" + "  groupName:" + groupName + " md.UID: " + md.UID);
                }
                finish();

                break;
            case R.id.left_ll:
                finish();
                break;
            case R.id.addgroup_iv_ll:
                initShowChooseDevicePopWindow();
                // The popup is rebuilt on each tap, so its check marks are read fresh from the
                // devices' selection flags every time.
                scenarioSelectorPopWindow.showAtLocation((View) findViewById(R.id.addgroup_iv_ll), Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Read-only list of the current members showing each nickname; row views are reused through
     * the ViewHolder stored in the view tag.
     */
    class IPCItemAdapter extends BaseAdapter {
        private List<DeviceInfo> ipcItemList = new ArrayList<>();

        public void setData(List<DeviceInfo> list) {
            ipcItemList.clear();
            ipcItemList.addAll(list);
            notifyDataSetChanged();
        }

        public IPCItemAdapter() {

        }

        @Override
        public int getCount() {
            return ipcItemList.size();
        }

        @Override
        public Object getItem(int i) {
            return ipcItemList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            IPCItemAdapter.ViewHolder holder;
            if (view == null) {
                view = View.inflate(MyActivityMix_AddDeivceGroupActivity.this,
                        R.layout.mylayout_m20210508_item_grouplist, null);
                holder = new IPCItemAdapter.ViewHolder();
                holder.ipc_name = view.findViewById(R.id.device_name_tv);
                view.setTag(holder);
            } else {
                holder = (IPCItemAdapter.ViewHolder) view.getTag();
            }
            DeviceInfo m = ipcItemList.get(i);
            if (m != null) {
                holder.ipc_name.setText(m.nickName);
            }
            return view;
        }

        class ViewHolder {
            TextView ipc_name;
        }
    }

    private void initShowChooseDevicePopWindow() {

        // Sized to fill the screen, and focusable through the last argument, so it takes input
        // while open.
        mscenarioSelectorPopView = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_dialog_add_device, null);
        scenarioSelectorPopWindow = new PopupWindow(mscenarioSelectorPopView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);


        ListView rspDeviceLv = mscenarioSelectorPopView.findViewById(R.id.rsp_device_lv);
        mSendBroadcastToDeviceAdapter = new SendBroadcastToDeviceAdapter();
        // setData takes the initial checked UIDs from each device's selection flag, as set by
        // onCreate or by the last OK.
        mSendBroadcastToDeviceAdapter.setData(allinChooseDevice);
        rspDeviceLv.setAdapter(mSendBroadcastToDeviceAdapter);

        mscenarioSelectorPopView.findViewById(R.id.cancel_other_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scenarioSelectorPopWindow.dismiss();
            }
        });

        // Cancel only dismisses: the flags and inDeviceList stay untouched, so check marks toggled
        // in the adapter are discarded and the next opening starts again from the flags.
        mscenarioSelectorPopView.findViewById(R.id.cancel_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scenarioSelectorPopWindow.dismiss();
            }
        });
        mscenarioSelectorPopView.findViewById(R.id.ok_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isConfirmData = true;
                scenarioSelectorPopWindow.dismiss();

                // Each device's flag is cleared and then set again only if its UID is among the
                // checked ones. Members come out in device-list order, not in the order they were
                // checked: checked [B, A] with list [A, B, C] gives [A, B].
                List<DeviceInfo> sceSelectDeviceData = new ArrayList<>();//保存选中的设备
                for (DeviceInfo deviceInfo : allDeviceList) {
                    deviceInfo.setSelectedSendBroadcastDevice(false);
                    for (String uid : mSendBroadcastToDeviceAdapter.getSendBroadcastDeviceUidList()) {
                        if (deviceInfo.UID.equals(uid)) {
                            deviceInfo.setSelectedSendBroadcastDevice(true);
                            sceSelectDeviceData.add(deviceInfo);
                            break;
                        }
                    }
                }
                inDeviceList.clear();
                inDeviceList.addAll(sceSelectDeviceData);
                ipcadapter.setData(inDeviceList);
            }
        });

        // The first ACTION_OUTSIDE event installs a second interceptor that dismisses the popup on
        // later outside touches; both return false, leaving each event to the popup's own
        // handling.
        scenarioSelectorPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    scenarioSelectorPopWindow.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                scenarioSelectorPopWindow.dismiss();
                            }
                            return false;
                        }
                    });
                }
                return false;
            }
        });

        scenarioSelectorPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                scenarioSelectorPopWindow.dismiss();
            }
        });

        scenarioSelectorPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_findmycamera_tran));
    }

    /**
     * Holds its own copy of the device list and a separate list of checked UIDs; taps change only
     * the UID list, and nothing reaches the DeviceInfo objects until the OK handler reads
     * getSendBroadcastDeviceUidList.
     */
    public class SendBroadcastToDeviceAdapter extends BaseAdapter {
        private List<DeviceInfo> tempSendBroadcastDevice = new ArrayList<>();
        private List<String> tempSelectDeviveUidList = new ArrayList<>();

        public void setData(List<DeviceInfo> sendBroadcastDevicelist) {
            tempSendBroadcastDevice.clear();
            tempSendBroadcastDevice.addAll(sendBroadcastDevicelist);
            tempSelectDeviveUidList.clear();
            for (DeviceInfo deviceInfo : sendBroadcastDevicelist) {
                if (deviceInfo.isSelectedSendBroadcastDevice()) {
                    tempSelectDeviveUidList.add(deviceInfo.UID);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tempSendBroadcastDevice.size();
        }

        @Override
        public DeviceInfo getItem(int position) {
            return tempSendBroadcastDevice.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private List<String> getSendBroadcastDeviceUidList() {
            return tempSelectDeviveUidList;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(MyActivityMix_AddDeivceGroupActivity.this, R.layout.mylayout_m20210508_item_devicelist_multichannel, null);
                holder = new ViewHolder();
                holder.deviceName = (TextView) convertView.findViewById(R.id.device_name_txt);
                holder.checkState = (ImageView) convertView.findViewById(R.id.state_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final DeviceInfo device = getItem(position);
            String nickName = device.nickName;
            // Offline devices get the localized offline label appended to their name; the check
            // icon is visible in both branches.
            if (!device.online) {
                nickName += "(" + getString(R.string.MyCameraStringMix_LiXian) + ")";
                holder.checkState.setVisibility(View.VISIBLE);
            } else
                holder.checkState.setVisibility(View.VISIBLE);
            holder.deviceName.setText(nickName);
            if (tempSelectDeviveUidList.contains(device.UID)) {
                holder.checkState.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
            } else {
                holder.checkState.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
            }
            // The listener is set again on each bind so it captures this position's device. A tap
            // removes the first matching UID if present, otherwise appends it, then
            // notifyDataSetChanged redraws the icons.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tempSelectDeviveUidList.contains(device.UID)) {
                        for (int i = 0; i < tempSelectDeviveUidList.size(); i++) {
                            if (device.UID.equals(tempSelectDeviveUidList.get(i))) {
                                tempSelectDeviveUidList.remove(i);
                                break;
                            }
                        }
                    } else {
                        tempSelectDeviveUidList.add(device.UID);
                    }
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView checkState;
            TextView deviceName;
        }
    }

}
