/*
 * Presents a full-screen popup that lists the NVR host devices in MainCameraFragment.DeviceList,
 * each expandable into its child channels from getNvrList(). Selection and expansion live in the
 * shared DeviceInfo isSelected and isOpen flags, which the constructor clears for every device.
 * Selected channels are mirrored into the host activity's mSelected_ipc_list. The casts require
 * the context to be MyActivityMix_EventDeviceShowUpActivity. DeviceAdapter draws the host rows and
 * makes a new IPCItemAdapter for each host's channel list; the two adapters refresh each other
 * when a selection changes. The finish button checks that something is selected and then sends
 * message 323 to the caller's handler.
 */
package com.sylato.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylato.MyActivityMix_EventDeviceShowUpActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceSelectPopupWindow extends PopupWindow implements View.OnClickListener {
    private View conentView;
    private Context mContext;
    private View parent;
    private ScrollView sc_event_search;
    private boolean isShowCameraList = true;
    /**
     * The same list object is given to DeviceAdapter, so setDevicesData's clear-and-refill is
     * visible to the adapter after a notify.
     */
    private List<DeviceInfo> deviceInfos = new ArrayList<>();
    private ListView mLvDeviceList;
    private DeviceAdapter mAdapter;
    LayoutInflater inflater;private Handler mHandler;

    public DeviceSelectPopupWindow(final Activity context, View parent , Handler mHandler,long mSelectTypeBits,long mSelectEventBits) {
        // With a null context the constructor returns at once, leaving the popup with no content
        // view and no adapter.
        if (context == null) {
            return;
        }
        // Resetting first means each new popup starts with no host or channel selected and every
        // host collapsed, because these flags are held on the shared device objects.
        resetData();
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.mylayout_m20210508_popup_screening_event2, null);

        mContext = context;
        this.parent = parent;
        this.mHandler = mHandler;
        setContentView(conentView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        update();
        ColorDrawable dw = new ColorDrawable(0x66000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.AnimationPopEvent);
        initView();
        // ACTION_OUTSIDE touches are consumed, so a tap outside does not close the popup; every
        // other touch goes on to normal handling.
        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }

                return false;
            }
        });

    }

    /**
     * Clears isSelected and isOpen on every device in the global list and isSelected on each of
     * its channels; hosts and non-host devices alike are cleared.
     */
    public void resetData(){
        for (DeviceInfo info: MainCameraFragment.DeviceList){
            info.isSelected = false;
            info.isOpen=false;
            for (int i=0;i<info.getNvrList().size();i++){
                info.getNvrList().get(i).isSelected = false;
            }
        }
    }

    /**
     * 初始化设备列表
     */
    private void initView() {

        mLvDeviceList = (ListView) conentView.findViewById(R.id.nvr_event_list);

        setDevicesData();
        mAdapter = new DeviceAdapter(deviceInfos);
        mLvDeviceList.setAdapter(mAdapter);
        conentView.findViewById(R.id.select_finish).setOnClickListener(this);
        conentView.findViewById(R.id.select_imgs).setOnClickListener(this);

    }

    /**
     * Keeps only devices flagged isNvrHost, so plain cameras never appear as top-level rows.
     */
    private void setDevicesData(){
        deviceInfos.clear();
        for (DeviceInfo info : MainCameraFragment.DeviceList) {
            if (info.isNvrHost){
                deviceInfos.add(info);
            }
        }
    }


    /**
     * Works as a toggle: a showing popup is dismissed, otherwise the host list is rebuilt from the
     * current global list before the popup drops down from the given anchor view.
     */
    public void showPopupWindow(View listViewItem) {

        // 显示窗口
        if (!this.isShowing()) {
            setDevicesData();
            mAdapter.notifyDataSetChanged();
            this.showAsDropDown(listViewItem,0,0); // 以下拉方式显示popupwindow

        } else {
            this.dismiss();
        }
    }

    /**
     * Dismisses any given popup, not just this one, and ignores null or hidden ones.
     */
    public void dismissPopupWindow(PopupWindow popupWindow) {

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the finish button is handled here; with an empty selection a toast is shown and the
        // handler gets no message.
        if (v.getId() == R.id.select_finish) {

                if (((MyActivityMix_EventDeviceShowUpActivity) mContext).mSelected_ipc_list.size() == 0){
                    ToastUtils.show(mContext, mContext.getString(R.string.MyCameraStringMix_QingXuanZeSheBei),Toast.LENGTH_SHORT);
                    return;
                }
            mHandler.sendEmptyMessage(323);
        }
    }


    /**
     * Adapter for one host's channel list; each tap edits the activity's selection and then
     * refreshes the parent DeviceAdapter so the host's checkbox stays in sync.
     */
    class IPCItemAdapter extends BaseAdapter {
        private List<DeviceInfo> ipcItemList = new ArrayList<>();
        private DeviceInfo mDev;
        private DeviceAdapter mDeviceAdapter;
        public IPCItemAdapter(){

        }
        /**
         * Copies the items into its own list, but the DeviceInfo objects are the same ones, so
         * toggling isSelected here changes the shared devices.
         */
        public void setData(List<DeviceInfo> items, final DeviceInfo device, DeviceAdapter deviceAdapter){
            ipcItemList.clear();
            ipcItemList.addAll(items);
            this.mDev = device;
            this.mDeviceAdapter = deviceAdapter;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return ipcItemList.size();
        }

        @Override
        public Object getItem(int position) {
            return ipcItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder ;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.mylayout_m20210508_ipc_item, null);
                holder = new ViewHolder();
                holder.rb_state = (ImageView) convertView.findViewById(R.id.rb_state);
                holder.ipc_img = (ImageView) convertView.findViewById(R.id.ipc_img);
                holder.ipc_name = (TextView) convertView.findViewById(R.id.ipc_name_tv);
                holder.ipc_distance = convertView.findViewById(R.id.divider_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final DeviceInfo device = ipcItemList.get(position);
            // The divider view is shown only on the first channel row.
            if (position != 0){
                holder.ipc_distance.setVisibility(View.GONE);
            }else {
                holder.ipc_distance.setVisibility(View.VISIBLE);
            }
            if (device.isSelected) {
                holder.rb_state.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
            } else {
                holder.rb_state.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
            }
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The channel is toggled first; if the current selection starts with a
                    // different UID, every selected entry is then cleared. Example: selection [A],
                    // tap B, so B turns on, A is cleared, and the rebuilt selection is [B].
                    // Tapping A again instead only turns A off.
                    device.isSelected = !device.isSelected;
                if (((MyActivityMix_EventDeviceShowUpActivity) mContext).mSelected_ipc_list.size() >0 &&
                            !device.UID.equals(((MyActivityMix_EventDeviceShowUpActivity) mContext).mSelected_ipc_list.get(0).UID)) {
                        DeviceInfo mDeviceInfo = MainCameraFragment.getexistDevice(((MyActivityMix_EventDeviceShowUpActivity) mContext).mSelected_ipc_list.get(0).UID);
                        mDeviceInfo.isSelected = false;
                        for (DeviceInfo d : ((MyActivityMix_EventDeviceShowUpActivity) mContext).mSelected_ipc_list) {
                            d.isSelected = false;
                        }
                    }

                        ((MyActivityMix_EventDeviceShowUpActivity) mContext).mSelected_ipc_list.clear();

                        // The selection is rebuilt only from this host's channels, so any channels
                        // from another host that were cleared above are dropped.
                        for (DeviceInfo d : ipcItemList) {
                            if (d.isSelected) {
                                ((MyActivityMix_EventDeviceShowUpActivity) mContext).mSelected_ipc_list.add(d);
                            }
                        }

                        // The host counts as selected only when all of its channels are selected:
                        // two of three leaves it unchecked, and selecting the third checks it.
                        if (((MyActivityMix_EventDeviceShowUpActivity) mContext).mSelected_ipc_list.size() == ipcItemList.size()) {
                            mDev.isSelected = true;
                        } else {
                            mDev.isSelected = false;
                        }
                        mDeviceAdapter.notifyDataSetChanged();
                }
            });

            // Channels with no snapshot show the default image.
            if (device.getSnapshot() == null) {
                holder.ipc_img.setImageResource(R.drawable.image_findmycamera_timeline_searchresults_video_default);
            } else {
                holder.ipc_img.setImageBitmap(device.getSnapshot());
            }
            holder.ipc_name.setText(device.nickName);
            return convertView;
        }
        class ViewHolder {
            ImageView rb_state;
            ImageView ipc_img;
            TextView ipc_name;
            View ipc_distance;
        }
    }

    /**
     * Holds the view references for one host row in DeviceAdapter, reused through the row's tag.
     */
    class ViewHolder {
        ImageView checkState;
        ImageView nvr_ipc_img;
        TextView deviceName;
        ScrollViewOfListView ipc_listView;
        View  ipc_distance;
        View divider_iv;
        RelativeLayout device_offline_ll;
        LinearLayout device_onlie_ll;
        TextView tv_device_offline_name;
        LinearLayout rb_state_ll;
    }

    public class DeviceAdapter extends BaseAdapter {

        private List<DeviceInfo> deviceInfos;

        public DeviceAdapter(List<DeviceInfo> deviceInfos) {
            this.deviceInfos = deviceInfos;
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero rows, so getItem's null branch is reached only if
            // getItem is called on an empty list.
            return (deviceInfos != null && deviceInfos.size() > 0) ? deviceInfos.size() : 0;
        }

        @Override
        public DeviceInfo getItem(int position) {
            return (deviceInfos != null && deviceInfos.size() > 0) ? deviceInfos.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_devicelist_screening, null);
                holder = new ViewHolder();
                holder.deviceName = (TextView) convertView.findViewById(R.id.tv_device_name);
                holder.checkState = (ImageView) convertView.findViewById(R.id.rb_state);
                holder.rb_state_ll = (LinearLayout) convertView.findViewById(R.id.rb_state_ll);
                holder.divider_iv = convertView.findViewById(R.id.divider_iv);
                holder.nvr_ipc_img = (ImageView) convertView.findViewById(R.id.nvr_ipc_img);
                holder.ipc_listView = (ScrollViewOfListView) convertView.findViewById(R.id.ipc_list);
                holder.ipc_distance = convertView.findViewById(R.id.ipc_distance);
                holder.divider_iv = convertView.findViewById(R.id.divider_iv);
                holder.device_offline_ll = (RelativeLayout) convertView.findViewById(R.id.device_offline_ll);
                holder.device_onlie_ll = (LinearLayout) convertView.findViewById(R.id.device_onlie_ll);
                holder.tv_device_offline_name = (TextView) convertView.findViewById(R.id.tv_device_offline_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final DeviceInfo device = getItem(position);

            // Online and offline hosts use separate layouts, each showing the nickname followed by
            // a status string in parentheses.
            if (device.online) {
                holder.device_offline_ll.setVisibility(View.GONE);
                holder.device_onlie_ll.setVisibility(View.VISIBLE);
                holder.deviceName.setText(device.nickName+ "\t(" + mContext.getString(R.string.MyCameraStringMix_ZaiXian) + ")");
            } else {
                holder.device_offline_ll.setVisibility(View.VISIBLE);
                holder.device_onlie_ll.setVisibility(View.GONE);
                holder.tv_device_offline_name.setText(device.nickName + "\t(" + mContext.getString(R.string.MyCameraStringMix_LiXian) + ")");
            }

            if (device.isSelected) {
                holder.checkState.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
            } else {
                holder.checkState.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
            }

            // isOpen controls the channel list, the arrow icon and both dividers together.
            if (device.isOpen) {
                holder.ipc_listView.setVisibility(View.VISIBLE);
                holder.nvr_ipc_img.setImageResource(R.drawable.image_findmycamera_setting_list_arrow_down);
                holder.ipc_distance.setVisibility(View.VISIBLE);
                holder.divider_iv.setVisibility(View.VISIBLE);
            } else {
                holder.ipc_listView.setVisibility(View.GONE);
                holder.nvr_ipc_img.setImageResource(R.drawable.image_findmycamera_selector_account_arrow);
                holder.ipc_distance.setVisibility(View.GONE);
                holder.divider_iv.setVisibility(View.GONE);
            }
            holder.rb_state_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // Selecting a host is exclusive: every other host and all of its channels
                        // are unselected, whatever state the tapped host ends up in.
                        device.isSelected = !device.isSelected;
                        for (DeviceInfo de : deviceInfos) { //nvr+ipc的情况下，取消其他选择
                            if ((de != device)) {
                                de.isSelected = false;
                                for (DeviceInfo d : de.getNvrList()) {
                                    d.isSelected = false;
                                }
                            }
                        }//其他设备的子设备都不被选择
                        // When the host turns on, the activity's selection is replaced by all of
                        // its channels, each marked selected; when it turns off, the selection is
                        // emptied and its channels are unmarked.
                        if (device.isSelected) {
                            ((MyActivityMix_EventDeviceShowUpActivity) mContext).mSelected_ipc_list.clear();
                            for (DeviceInfo d : device.getNvrList()) {
                                d.isSelected = true;
                                ((MyActivityMix_EventDeviceShowUpActivity) mContext).mSelected_ipc_list.add(d);
                            }
                        } else {
                            ((MyActivityMix_EventDeviceShowUpActivity) mContext).mSelected_ipc_list.clear();
                            for (DeviceInfo d : device.getNvrList()) { //把当前nvr都设置为false
                                d.isSelected = false;
                            }
                        }
                    notifyDataSetChanged();
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {//选择nvr主机的展开还是合起
                @Override
                public void onClick(View v) {
                    // Expansion is refused with a toast for an offline host or one with no
                    // channels; otherwise each tap flips isOpen and redraws the list.
                    if (device.offline) {
                        ToastUtils.show(mContext, mContext.getString(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX), Toast.LENGTH_SHORT);
                    } else if (device.getNvrList().size() == 0) {
                        ToastUtils.show(mContext, mContext.getString(R.string.MyCameraStringMix_MeiSheBei), Toast.LENGTH_SHORT);
                    } else if (device.isOpen) {
                        device.isOpen = false;
                        notifyDataSetChanged();
                    } else {
                        device.isOpen = true;
                        notifyDataSetChanged();
                    }
                }
            });
            // A new child adapter is built each time the row is bound, so the channel list always
            // reflects the host's current getNvrList().
            IPCItemAdapter ipcAdapter = new IPCItemAdapter();
            ipcAdapter.setData(device.getNvrList(), device, this);
            holder.ipc_listView.setAdapter(ipcAdapter);
            return convertView;
        }
    }

}
