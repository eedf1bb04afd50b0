/*
 * Shows a two-level device list for a photo screen: each row comes from mList, and a host row
 * (isNvrHost) can open a nested list of its channels, looked up in nvr_ipc_map by the host's UID
 * and drawn by IPCItemAdapter. Callers fill rows with addAllImg and then call setData to supply
 * the channel map, the shared delMap and the edit flag; getView reads nvr_ipc_map for every row,
 * so setData has to come before the list is drawn. Selection state lives on the DeviceInfo objects
 * themselves, delMap mirrors what is selected per UID, and each selection change sends 1112 to the
 * handler given at construction. Outside editing, taps open photo screens, and MyTask loads
 * channel snapshots in the background.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylato.MyActivityMix_ShowIPCPhotoActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.FileUtils;
import com.sylato.util.ToastUtils;
import com.sylato.widget.ScrollViewOfListView;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_PhotoForSingleDeviceActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PhotoDeviceAdapter extends BaseAdapter {
    /**
     * Channel lists keyed by host UID. Rows read them to build their nested lists, and the host
     * check box and ResetData read them to change selections.
     */
    private Map<String, List<DeviceInfo>> nvr_ipc_map;
    private Context mContext;
    /**
     * The rows shown. addAllImg replaces them without redrawing, so a refresh has to follow, for
     * example through setData.
     */
    private List<DeviceInfo> mList = new ArrayList<>();
    private boolean isEditing = false;
    private Handler mHandler;
    /**
     * Shared with the caller and changed in place. For each UID it holds either the selected
     * channels of a host or the plain device itself.
     */
    private Map<String, List<DeviceInfo>> delMap;

    public PhotoDeviceAdapter(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    /**
     * Keeps references to the caller's maps, so every change the adapter makes to delMap can be
     * seen by the caller.
     */
    public void setData(Map<String, List<DeviceInfo>> nvr_ipc_map, Map<String, List<DeviceInfo>> delMap, boolean isEditing) {
        this.nvr_ipc_map = nvr_ipc_map;
        this.delMap = delMap;
        this.isEditing = isEditing;
        notifyDataSetChanged();
    }

    /**
     * Walks the global MainCameraFragment.DeviceList, not mList, and closes and deselects each
     * device and each of its channels. It does not redraw.
     */
    public void ResetData() {
        for (DeviceInfo deviceInfo : MainCameraFragment.DeviceList) {
            deviceInfo.isPhotoAllSelected = false;
            deviceInfo.isPhotoOpen = false;
            if (nvr_ipc_map != null) {
                for (DeviceInfo ipc : nvr_ipc_map.get(deviceInfo.UID)) {
                    ipc.isPhotoSelect = false;
                }
            }
        }
    }

    public void addAllImg(List<DeviceInfo> lists) {
        mList.clear();
        mList.addAll(lists);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates and caches child views only when there is no recycled row. A recycled row
        // reuses its holder, so every visibility below is set both ways.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.mylayout_m20210508_item_photo_device, null);
            holder.deviceName = (TextView) view.findViewById(R.id.tv_device_name);
            holder.checkState = (ImageView) view.findViewById(R.id.rb_state);
            holder.rb_state_ll = (LinearLayout) view.findViewById(R.id.rb_state_ll);
            holder.divider_iv = view.findViewById(R.id.divider_iv);
            holder.view_space = view.findViewById(R.id.view_space);
            holder.nvr_ipc_img = (ImageView) view.findViewById(R.id.nvr_ipc_img);
            holder.ipc_listView = (ScrollViewOfListView) view.findViewById(R.id.ipc_list);
            holder.ipc_distance = view.findViewById(R.id.ipc_distance);
            holder.divider_iv = view.findViewById(R.id.divider_iv);
            holder.left_view = view.findViewById(R.id.left_view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //双层
        DeviceInfo deviceInfo = mList.get(i);
        holder.deviceName.setText(deviceInfo.nickName);

        // Only a host that is open shows its nested list, the down arrow and the dividers. A plain
        // device is always drawn closed.
        if (deviceInfo.isPhotoOpen && deviceInfo.isNvrHost) {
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
        holder.deviceName.setVisibility(View.VISIBLE);
        if (deviceInfo.isNvrHost) {
            holder.nvr_ipc_img.setVisibility(View.VISIBLE);
        } else {
            holder.nvr_ipc_img.setVisibility(View.VISIBLE);
        }
        // In edit mode the check box and spacer appear and left_view is hidden. Outside edit mode
        // it is the other way round.
        if (isEditing) {
            holder.left_view.setVisibility(View.GONE);
            holder.checkState.setVisibility(View.VISIBLE);
            holder.view_space.setVisibility(View.VISIBLE);
        } else {
            holder.left_view.setVisibility(View.VISIBLE);
            holder.checkState.setVisibility(View.GONE);
            holder.view_space.setVisibility(View.GONE);
        }
        // The cases are checked in order. A host with 0 channels shows a toast and stays closed. A
        // plain device outside editing opens the single-device screen with the device passed as
        // "deviceInfo". Any other host toggles open. A plain device in editing toggles its
        // selection through notifyIPCData. Because the empty-host test comes first, a host with no
        // channels can never be opened.
        holder.deviceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceInfo.getNvrMaxChannelNs() == 0 && deviceInfo.isNvrHost) {
                    deviceInfo.isPhotoOpen = false;
                    ToastUtils.show(mContext, mContext.getString(R.string.MyCameraStringMix_MeiSheBei), Toast.LENGTH_SHORT);
                } else if (!deviceInfo.isNvrHost && !isEditing) {//终端设备
                    Intent intent = new Intent(mContext, MyActivityMix_PhotoForSingleDeviceActivity.class);
                    intent.putExtra("deviceInfo", deviceInfo);
                    mContext.startActivity(intent);
                } else if (deviceInfo.isNvrHost) {
                    deviceInfo.isPhotoOpen = !deviceInfo.isPhotoOpen;
                    notifyDataSetChanged();
                } else if (!deviceInfo.isNvrHost && isEditing) {//终端设备
                    notifyIPCData(deviceInfo);
                    notifyDataSetChanged();
                    mHandler.sendEmptyMessage(1112);
                }
            }
        });

        // The whole row gets the same handling as the name, so a tap anywhere on it behaves the
        // same way.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceInfo.getNvrMaxChannelNs() == 0 && deviceInfo.isNvrHost) {
                    deviceInfo.isPhotoOpen = false;
                    ToastUtils.show(mContext, mContext.getString(R.string.MyCameraStringMix_MeiSheBei), Toast.LENGTH_SHORT);
                } else if (!deviceInfo.isNvrHost && !isEditing) {//终端设备
                    Intent intent = new Intent(mContext, MyActivityMix_PhotoForSingleDeviceActivity.class);
                    intent.putExtra("deviceInfo", deviceInfo);
                    mContext.startActivity(intent);
                } else if (deviceInfo.isNvrHost) {
                    deviceInfo.isPhotoOpen = !deviceInfo.isPhotoOpen;
                    notifyDataSetChanged();
                } else if (!deviceInfo.isNvrHost && isEditing) {//终端设备
                    notifyIPCData(deviceInfo);
                    notifyDataSetChanged();
                    mHandler.sendEmptyMessage(1112);
                }
            }
        });

        // For a host this flag means all channels are selected. For a plain device, notifyIPCData
        // flips it together with isPhotoSelect, so it shows the device's own selection.
        if (deviceInfo.isPhotoAllSelected) {
            holder.checkState.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
        } else {
            holder.checkState.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
        }
        // Tapping the check box on a host flips its all-selected flag and sets each channel to
        // match, clearing its delMap entry when deselected. Tapping it on a plain device goes
        // through notifyIPCData, which updates delMap.
        holder.rb_state_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceInfo.isNvrHost) {
                    deviceInfo.isPhotoAllSelected = !deviceInfo.isPhotoAllSelected;
                    for (DeviceInfo ipc : nvr_ipc_map.get(deviceInfo.UID)) {
                        ipc.isPhotoSelect = deviceInfo.isPhotoAllSelected;
                    }
                    if (!deviceInfo.isPhotoAllSelected && delMap.get(deviceInfo.UID) != null) {
                        delMap.get(deviceInfo.UID).clear();
                    }
                } else {
                    notifyIPCData(deviceInfo);
                }

                notifyDataSetChanged();
                mHandler.sendEmptyMessage(1112);
            }
        });
        // A new nested adapter is built on every draw, and its setData starts a snapshot load.
        // nvr_ipc_map therefore needs a list, even an empty one, for every row's UID, including
        // plain devices, because that list is copied.
        IPCItemAdapter ipcItemAdapter = new IPCItemAdapter();
        ipcItemAdapter.setData(nvr_ipc_map.get(deviceInfo.UID), deviceInfo);
        holder.ipc_listView.setAdapter(ipcItemAdapter);
        return view;
    }

    /**
     * Flips both flags. When the device is now selected, the UID's delMap list is made to hold
     * only this device; when it is deselected, that list is emptied but kept. Example: an
     * unselected device D with UID u ends with delMap[u] = [D], and a second call leaves delMap[u]
     * = [].
     */
    private void notifyIPCData(DeviceInfo deviceInfo) {
        deviceInfo.isPhotoAllSelected = !deviceInfo.isPhotoAllSelected;
        deviceInfo.isPhotoSelect = !deviceInfo.isPhotoSelect;
        if (deviceInfo.isPhotoSelect) {
            if (delMap.get(deviceInfo.UID) != null) {
                delMap.get(deviceInfo.UID).clear();
                delMap.get(deviceInfo.UID).add(deviceInfo);
            } else {
                List<DeviceInfo> list = new ArrayList<>();
                list.add(deviceInfo);
                delMap.put(deviceInfo.UID, list);
            }
        } else {
            if (delMap.get(deviceInfo.UID) != null) {
                delMap.get(deviceInfo.UID).clear();
            }
        }
    }

    /**
     * Rebuilds delMap from scratch using DeviceList and each device's getNvrList rather than
     * nvr_ipc_map. Every device gets an entry, which is an empty list when none of its channels is
     * selected.
     */
    public void getAllSelectDevice() {
        delMap.clear();
        for (DeviceInfo deviceInfo : MainCameraFragment.DeviceList) {
            List<DeviceInfo> list = new ArrayList<>();
            for (DeviceInfo ipcInfo : deviceInfo.getNvrList()) {
                if (ipcInfo.isPhotoSelect) {
                    list.add(ipcInfo);
                }
            }
            delMap.put(deviceInfo.UID, list);
        }
    }

    private class ViewHolder {
        TextView nvr_ipc_offlie_tv;
        TextView tv_device_offline_name;
        TextView deviceName;
        ImageView nvr_ipc_img;
        ScrollViewOfListView ipc_listView;
        ImageView checkState;
        LinearLayout rb_state_ll;
        View ipc_distance;
        View divider_iv;
        View view_space;
        View left_view;
    }

    /**
     * Draws one host's channels. Edits go to the shared delMap and the host's flag, and the outer
     * adapter is then redrawn, which builds fresh nested adapters.
     */
    class IPCItemAdapter extends BaseAdapter {
        private List<DeviceInfo> ipcItemList = new ArrayList<>();
        private DeviceInfo mDev;

        /**
         * Copies the list into its own ArrayList, so the row count is fixed until the next
         * setData. The DeviceInfo objects are still shared with the map and the outer rows.
         */
        public void setData(List<DeviceInfo> ipcItemList, DeviceInfo mDev) {
            this.ipcItemList.clear();
            this.ipcItemList.addAll(ipcItemList);
            this.mDev = mDev;
            // Snapshots load in the background into the same DeviceInfo objects. A row drawn
            // before its snapshot arrives shows the default image until the task finishes and
            // redraws this list.
            new MyTask(this).execute(this.ipcItemList);
            notifyDataSetChanged();
        }

        class ViewHolder {
            TextView ipc_name;
            ImageView ipc_img;
            View view_space;
            ImageView rb_state;
            View ipc_distance;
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.mylayout_m20210508_item_ipc, null);
                holder = new ViewHolder();
                holder.rb_state = (ImageView) convertView.findViewById(R.id.rb_state);
                holder.ipc_img = (ImageView) convertView.findViewById(R.id.ipc_img);
                holder.ipc_name = (TextView) convertView.findViewById(R.id.ipc_name_tv);
                holder.ipc_distance = convertView.findViewById(R.id.divider_line);
                holder.view_space = convertView.findViewById(R.id.view_space);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DeviceInfo device = ipcItemList.get(position);
            // The divider line is shown above the first channel only.
            if (position != 0) {
                holder.ipc_distance.setVisibility(View.GONE);
            } else {
                holder.ipc_distance.setVisibility(View.VISIBLE);
            }
            // The snapshot is null until MyTask fills it, and the default image is shown until
            // then.
            if (device.getSnapshot() != null) {
                holder.ipc_img.setImageBitmap(device.getSnapshot());
            } else {
                holder.ipc_img.setImageResource(R.drawable.image_findmycamera_timeline_searchresults_video_default);
            }
            holder.ipc_name.setText(device.nickName);
            if (isEditing) {
                holder.rb_state.setVisibility(View.VISIBLE);
                holder.view_space.setVisibility(View.VISIBLE);
            } else {
                holder.rb_state.setVisibility(View.GONE);
                holder.view_space.setVisibility(View.GONE);
            }
            // While the host is all-selected, drawing forces each channel to selected. Drawing
            // never clears the flag; deselecting all happens in the host check-box handler, which
            // sets every channel.
            if (mDev.isPhotoAllSelected) {
                device.isPhotoSelect = true;
            }
            if (device.isPhotoSelect) {
                holder.rb_state.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
            } else {
                holder.rb_state.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
            }
            // Outside editing, a tap opens the channel photo screen. In editing it toggles the
            // channel, collects the selected channels of this list and stores them under the host
            // UID. The host becomes all-selected when that count equals getNvrMaxChannelNs.
            // Example: with 4 channels and 3 selected, tapping the fourth gives 4 == 4 and the
            // flag is set; tapping it again gives 3 and the flag is cleared.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isEditing) {
                        Intent intent = new Intent(mContext, MyActivityMix_ShowIPCPhotoActivity.class);
                        intent.putExtra("deviceInfo", device);
                        mContext.startActivity(intent);
                    } else {
                        device.isPhotoSelect = !device.isPhotoSelect;
                        List<DeviceInfo> list = new ArrayList<>();
                        for (DeviceInfo deviceInfo : ipcItemList) {
                            if (deviceInfo.isPhotoSelect) {
                                list.add(deviceInfo);
                            }
                        }
                        // An existing list is refilled in place so that anyone holding that list
                        // sees the new selection.
                        if (delMap.get(mDev.UID) != null) {
                            delMap.get(mDev.UID).clear();
                            delMap.get(mDev.UID).addAll(list);
                        } else {
                            delMap.put(mDev.UID, list);
                        }
                        if (delMap.get(mDev.UID).size() == mDev.getNvrMaxChannelNs()) {
                            mDev.isPhotoAllSelected = true;
                        } else {
                            mDev.isPhotoAllSelected = false;
                        }
                        mHandler.sendEmptyMessage(1112);
                        // Redraws the outer list so the host check box follows the new flag.
                        PhotoDeviceAdapter.this.notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * 截图异步加载
     */
    class MyTask extends AsyncTask<List<DeviceInfo>, Void, Void> {
        /**
         * The adapter whose rows show these snapshots, redrawn once loading is done.
         */
        private final BaseAdapter adapter;
        // Set when a row that had no snapshot got one. Redrawing builds a new task, so redrawing
        // only then keeps the redraw from repeating forever.
        private boolean loaded;

        MyTask(BaseAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (loaded) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected Void doInBackground(List<DeviceInfo>... lists) {
            // Only the first list passed is used. Every channel's snapshot is overwritten with the
            // result of FileUtils.getlastsnap, even when one was already set, and the rows read it
            // on their next draw because the objects are shared.
            for (DeviceInfo d : lists[0]) {
                boolean hadSnapshot = d.getSnapshot() != null;
                d.setSnapshot(FileUtils.getlastsnap(d));
                loaded |= !hadSnapshot && d.getSnapshot() != null;
            }
            return null;
        }
    }

}
