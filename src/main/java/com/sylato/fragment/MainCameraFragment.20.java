package com.sylato.fragment;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.Fixation;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.dpUtils;
import com.sylato.widget.SteViewPage;
import com.wise.telravio7.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainCameraFragment extends BaseContentFragment implements IRegisterIOTCListener, IRegisterUBIAListener,View.OnClickListener, BridgeService.IpcamClientInterface,
        BridgeService.PlayInterface, BridgeService.CallBack_GSetSystemParmCallbackResult, PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemLongClickListener , RetrofitRxjavaDeviceIneterface , RetrofitRxjavaWechatPushInterface ,
        RetrofitRxjavaLogsInterface , WiFiConnectionInterface {
    private static List<DeviceInfo> mCameraList = Collections.synchronizedList(new ArrayList<DeviceInfo>());
    private boolean isListViewMode;
    private Context mContext;

    private int screenWidth;

    private Fixation mFixation = new Fixation();
	
	public class NVRListAdapter extends BaseAdapter {
        private Context mContext;
        private ListView nvrListViewInAdapter;

        public void setListViewInAdapter(ListView nvrListViewInAdapter){
            this.nvrListViewInAdapter = nvrListViewInAdapter;
        }

        // These modes show an extra last row for adding a device
        @Override
        public int getCount() {
            // An empty list still gives a count of 1 here, so these modes never show an empty
            // ListView; the only row is the add-device row.
            if(UIFuntionUtil.isSmartLock()||UIFuntionUtil.isOnlyEZCam()||UIFuntionUtil.isOnlyCSee()){
                return mCameraList.size()+1;
            }else{
                // Without the extra row, the adapter has exactly one row per entry in the shared
                // static list.
                return MainCameraFragment.mCameraList.size();
            }
        }

        @Override
        public Object getItem(int position) {
            // isOnlyHunting is checked here but not in getCount, so in that mode no extra row is
            // counted and the fallback item is never reached through normal scrolling.
            if (UIFuntionUtil.isSmartLock()||UIFuntionUtil.isOnlyEZCam()||UIFuntionUtil.isOnlyHunting()||UIFuntionUtil.isOnlyCSee()) {
                // Positions past the last device return the shared mFixation object rather than a
                // DeviceInfo, so callers of getItem must not assume every item is a device. With 3
                // devices, position 3 yields mFixation.
                if(position >= MainCameraFragment.mCameraList.size()){
                    return mFixation;
                }else
                    return MainCameraFragment.mCameraList.get(position);
            }else
                return MainCameraFragment.mCameraList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so ids move when devices are added, removed or reordered and
            // cannot identify a device across data changes.
            return position;
        }

		/**
		 * Rebinds one row in place when it is on screen, avoiding notifyDataSetChanged for a
		 * single device update. Rows that are off screen are skipped and pick up the new data the
		 * next time getView binds them.
		 */
		private void upDateSingleRow(int position, ViewHolder mViewHolder){
			// Stays a no-op until setListViewInAdapter has been called.
			if(nvrListViewInAdapter != null){
				int mFirstPosition = nvrListViewInAdapter.getFirstVisiblePosition();
				int mLastPosition = nvrListViewInAdapter.getLastVisiblePosition();
				// Visible positions are inclusive on both ends; with rows 4 to 9 on screen, 4 and
				// 9 both update.
				if(position >= mFirstPosition && position <= mLastPosition){
					// This always binds as an NVR row, whatever the device's isNvrHost flag.
					setNvrItemInfo(position, mViewHolder, MainCameraFragment.mCameraList.get(position));
				}
			}
		}

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            View mView;
            // Null means the add-device row; the later binding step skips it.
            DeviceInfo mDeviceInfo = null;
            if (UIFuntionUtil.isSmartLock()||UIFuntionUtil.isOnlyEZCam()||UIFuntionUtil.isOnlyHunting()||UIFuntionUtil.isOnlyCSee()) {
                // Past the end of the list is the add-device row, so no device is bound to it.
                if(position >= MainCameraFragment.mCameraList.size()){
                    mDeviceInfo = null;
                }else {
                    // The lower bound also keeps a negative position from reaching get, which
                    // would throw.
                    if(position >=0 && position < MainCameraFragment.mCameraList.size()){
                        mDeviceInfo = MainCameraFragment.mCameraList.get(position);
                    }
                }
            }else {
                // A blank DeviceInfo stands in for positions beyond the list. Those rows then go
                // through the same binding as real devices instead of being left empty.
                if(position >= MainCameraFragment.mCameraList.size()){
                    mDeviceInfo = new DeviceInfo();
                }else
                    mDeviceInfo = MainCameraFragment.mCameraList.get(position);
            }

            // Views are only inflated and looked up on a fresh row. Recycled views reuse the
            // holder stored in their tag, so the layout choice below must not change while rows
            // are being recycled.
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                // The order of these checks decides the layout: smart lock first, then NVR UI,
                // then the IPC-only variants, and last the plain list or grid layout.
                if (UIFuntionUtil.isSmartLock()) {
                    mView = View.inflate(mContext, R.layout.mylayout_m20210508_item_main_smart_lock, null);
                }else if(UIFuntionUtil.showNVRUI()&& !UIFuntionUtil.isOnlyDeDian()){
                    mView = View.inflate(mContext, R.layout.mylayout_m20210508_item_nvr_list, null);
                }else if(UIFuntionUtil.isKeeperplus()||
                        MyActivityMix_UbiaApplication.isVersionNameSub("46")||
                        MyActivityMix_UbiaApplication.isVersionNameSub("56")||
                        UIFuntionUtil.isOnlyEZCam()||
                        UIFuntionUtil.isOnlyHunting()||
                        UIFuntionUtil.isOnlyCSee()){
                    mView = View.inflate(mContext, R.layout.mylayout_m20210508_item_onlyipc_list, null);
                }else{
                    // TV builds and grid mode share the landscape item layout; only the phone list
                    // mode uses the vertical item.
                    if(MyActivityMix_UbiaApplication.isTVPlatform || !isListViewMode){
                        mView = View.inflate(mContext, R.layout.mylayout_m20210508_ipc_list_landscape, null);
                    }else {
                        mView = View.inflate(mContext, R.layout.mylayout_m20210508_item_ipc_list, null);
                    }
                }
                // The smart-lock layout only has the device and add-device containers, so no other
                // views are looked up for it.
                if (UIFuntionUtil.isSmartLock()) {
                    mViewHolder.eyedot_device_rel = (RelativeLayout)mView.findViewById(R.id.eyedot_device_rel);
                    mViewHolder.eyedot_add_device_rel = (RelativeLayout)mView.findViewById(R.id.eyedot_add_device_rel);
                }else {
                    if (UIFuntionUtil.isOnlyEZCam()||UIFuntionUtil.isOnlyHunting()||UIFuntionUtil.isOnlyCSee()) {
                        mViewHolder.eyedot_add_device_rel = (RelativeLayout)mView.findViewById(R.id.eyedot_add_device_rel);
                        mViewHolder.nvr_ipc_root = (FrameLayout)mView.findViewById(R.id.nvr_ipc_root);
                    }
                    mViewHolder.nvr_list_item = (LinearLayout)mView.findViewById(R.id.nvr_list_item);
                    mViewHolder.ipc_list_item = (LinearLayout)mView.findViewById(R.id.ipc_list_item);
                    mViewHolder.nvr_name_tv = (TextView)mView.findViewById(R.id.nvr_name_tv);
                    mViewHolder.nvr_name_tv_ll = (LinearLayout)mView.findViewById(R.id.nvr_name_tv_ll);
                    mViewHolder.nvr_setting_fl = (FrameLayout)mView.findViewById(R.id.nvr_setting_fl);
                    mViewHolder.nvr_child_num_fl = (FrameLayout)mView.findViewById(R.id.nvr_child_num_fl);
                    mViewHolder.nvr_child_num_iv = (ImageView)mView.findViewById(R.id.nvr_child_num_iv);

                    mViewHolder.nvr_showchild_switch_fl = (FrameLayout)mView.findViewById(R.id.nvr_showchild_switch_fl);
                    mViewHolder.nvr_showchild_switch_iv = (ImageView)mView.findViewById(R.id.nvr_showchild_switch_iv);
                    mViewHolder.nvr_child_list_rl = (RelativeLayout)mView.findViewById(R.id.nvr_child_list_rl);
                    mViewHolder.nvr_child_vp = (SteViewPage)mView.findViewById(R.id.nvr_child_vp);
                    mViewHolder.nvr_page_rg = (RadioGroup)mView.findViewById(R.id.nvr_page_rg);
                    mViewHolder.reserved_box_ll = (LinearLayout)mView.findViewById(R.id.reserved_box_ll);
                    mViewHolder.nvr_list_rel = (RelativeLayout)mView.findViewById(R.id.nvr_list_rel);
                    mViewHolder.cameraListItemThumbnail = (ImageView)mView.findViewById(R.id.cameraListItemThumbnail);
                    mViewHolder.mProgressBar = (ProgressBar)mView.findViewById(R.id.progress_bar);

                    mViewHolder.ipc_connection_state_iv = (ImageView)mView.findViewById(R.id.ipc_connection_state_iv);
                    mViewHolder.connection_status_iv = (ImageView)mView.findViewById(R.id.connection_status_iv);
                    mViewHolder.ipc_setting_fl = (FrameLayout)mView.findViewById(R.id.ipc_setting_fl);
                    mViewHolder.ipc_delete_fl = (FrameLayout)mView.findViewById(R.id.ipc_delete_fl);
                    mViewHolder.ipc_setting_iv = (ImageView)mView.findViewById(R.id.ipc_setting_iv);
                    mViewHolder.ipc_rename_fl = (FrameLayout)mView.findViewById(R.id.ipc_rename_fl);
                    mViewHolder.edit_init_pwd_img = (ImageView)mView.findViewById(R.id.edit_init_pwd_img);
                    mViewHolder.nvr_rename_fl = (FrameLayout)mView.findViewById(R.id.nvr_rename_fl);

                    mViewHolder.home_switch_iv = (ImageView)mView.findViewById(R.id.home_switch_iv);
                    mViewHolder.drag_handle2 = (LinearLayout)mView.findViewById(R.id.drag_handle2);
                    mViewHolder.ll_menu = (LinearLayout)mView.findViewById(R.id.ipc_ll_menu);
                    mViewHolder.home_switch_ll = (LinearLayout)mView.findViewById(R.id.home_switch_ll);
                    mViewHolder.home_music_ll = (LinearLayout)mView.findViewById(R.id.home_music_ll);
                    // The music entry is hidden once, when the row is created. A recycled row
                    // keeps whatever visibility it had last.
                    mViewHolder.home_music_ll.setVisibility(View.GONE);
                    mViewHolder.telravio_arm_handle_ll = (LinearLayout)mView.findViewById(R.id.telravio_arm_handle_ll);

                    mViewHolder.telravio_arm_handle_ipc_ll = (LinearLayout)mView.findViewById(R.id.telravio_arm_handle_ipc_ll);
                    mViewHolder.telravio_arm_handle_staybehind_iv = (ImageView)mView.findViewById(R.id.telravio_arm_handle_staybehind_iv);
                    mViewHolder.telravio_arm_handle_arm_iv = (ImageView)mView.findViewById(R.id.telravio_arm_handle_arm_iv);
                    mViewHolder.telravio_arm_handle_disarm_iv = (ImageView)mView.findViewById(R.id.telravio_arm_handle_disarm_iv);
                    mViewHolder.connection_state_tv = (TextView)mView.findViewById(R.id.connection_state_tv);
                    mViewHolder.telravio_arm_handle_staybehind_ipc_iv = (ImageView)mView.findViewById(R.id.telravio_arm_handle_staybehind_ipc_iv);
                    mViewHolder.telravio_arm_handle_arm_ipc_iv = (ImageView)mView.findViewById(R.id.telravio_arm_handle_arm_ipc_iv);
                    mViewHolder.telravio_arm_handle_disarm_ipc_iv = (ImageView)mView.findViewById(R.id.telravio_arm_handle_disarm_ipc_iv);

                    mViewHolder.live_btn_dat_cloud_press_img = (ImageView)mView.findViewById(R.id.live_btn_dat_cloud_press_img);
                    mViewHolder.ipc_rl = (RelativeLayout)mView.findViewById(R.id.ipc_rl);
                    mViewHolder.mSettingBt = (ImageButton) mView.findViewById(R.id.Settingbt);
                    // The paging numbers come from whichever device first creates this row.
                    // Recycled rows keep those values even when they later show another device.
                    if(mDeviceInfo!=null){
                        mViewHolder.showNum = mDeviceInfo.onePageShowNvrSum;
                        mViewHolder.totalNum = mDeviceInfo.getNvrList().size();
                    }
                }
                // Only these layouts contain the message button and its unread dot; in other
                // layouts the fields stay null.
                if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyCSee() || UIFuntionUtil.isOnlyHunting()||UIFuntionUtil.isKeeperplus() ||
                        MyActivityMix_UbiaApplication.isVersionNameSub("46") ||
                        MyActivityMix_UbiaApplication.isVersionNameSub("56")
                        ) {
                    mViewHolder.ipc_msg_fl = (RelativeLayout)mView.findViewById(R.id.ipc_msg_fl);
                    mViewHolder.msg_red_dot_img = (ImageView)mView.findViewById(R.id.msg_red_dot_img);
                }
                mViewHolder.connection_status_tv = (TextView)mView.findViewById(R.id.connection_status_tv);
                mViewHolder.cameraListItemPrimary = (TextView)mView.findViewById(R.id.cameraListItemPrimary);
                mViewHolder.ipc_device_img = (ImageView)mView.findViewById(R.id.ipc_device_img);

                // Grid layout: size items to a fraction of the screen width
                if (MyActivityMix_UbiaApplication.isTVPlatform || !isListViewMode){
					int itemWidth ;
					// With a 1080 px screen and a density of 3, 1080/3 - 60 = 300 px for three
					// columns.
					itemWidth = (int)screenWidth/3- dpUtils.dp2px(mContext,20);
                    if (!isListViewMode){
                        // Grid mode uses two columns instead: 1080/2 - 45 = 495 px at the same
                        // density.
                        itemWidth = (int)screenWidth/2- dpUtils.dp2px(mContext,15);
                    }
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth,FrameLayout.LayoutParams.WRAP_CONTENT);
					mViewHolder.ipc_list_item.setLayoutParams(params);
					if (!isListViewMode){
                        // The state icon is a square of one twelfth of the screen width (90 px at
                        // 1080) and is centred. The status text is hidden to make room.
                        int stateSize = screenWidth/12 ;
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(stateSize,stateSize);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
						mViewHolder.ipc_connection_state_iv.setLayoutParams(layoutParams);
						mViewHolder.connection_status_tv.setVisibility(View.GONE);
					}                  
                }
                // The holder must be tagged before reuse, because the recycled-view branch reads
                // it back from the tag.
                mView.setTag(mViewHolder);
            } else {
                mView = convertView;
                mViewHolder = (ViewHolder)mView.getTag();
            }

            // Visibility is set on every bind, not only at inflate time, so a recycled row
            // switches correctly between the device view and the add-device view.
            if (UIFuntionUtil.isSmartLock()) {
                if(position >= mCameraList.size()){
                    mViewHolder.eyedot_device_rel.setVisibility(View.GONE);
                    mViewHolder.eyedot_add_device_rel.setVisibility(View.VISIBLE);
                }else{
                    mViewHolder.eyedot_device_rel.setVisibility(View.VISIBLE);
                    mViewHolder.eyedot_add_device_rel.setVisibility(View.GONE);
                }
                // The listener is only attached to the add-device row. It stays on the view after
                // recycling, but that view is hidden for device rows.
                if(position >= mCameraList.size()){
                    if (mDeviceInfo == null)
                        mViewHolder.eyedot_add_device_rel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumpToAddDeviceActivity();

                            }
                        });
                }
            }

            // Same switching as the smart-lock case, but it toggles the IPC item container
            // instead.
            if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || UIFuntionUtil.isOnlyCSee()) {
                if(position >= mCameraList.size()){
                    mViewHolder.ipc_list_item.setVisibility(View.GONE);
                    mViewHolder.eyedot_add_device_rel.setVisibility(View.VISIBLE);
                }else{
                    mViewHolder.ipc_list_item.setVisibility(View.VISIBLE);
                    mViewHolder.eyedot_add_device_rel.setVisibility(View.GONE);
                }
                // This relies on eyedot_add_device_rel having been looked up at inflate time,
                // which only happens in these three modes.
                if(position >= mCameraList.size()){
                    if (mDeviceInfo == null)
                        mViewHolder.eyedot_add_device_rel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumpToAddDeviceActivity();

                            }
                        });
                }
            }

            if (mDeviceInfo != null) {
                LogHelper.d(mDeviceInfo.nickName+"  setIpcItemInfo mDevice.connectionStatus："+mDeviceInfo.connectionStatus +"   lineing:" +mDeviceInfo.lineing);
                // In NVR UI, each row is bound as an NVR host or as a single IPC according to the
                // device's own flag. Smart-lock rows are never bound here.
                if (UIFuntionUtil.showNVRUI()&& !UIFuntionUtil.isSmartLock() && !UIFuntionUtil.isOnlyDeDian()) {
                    if (mDeviceInfo.isNvrHost) {
                        setNvrItemInfo(position, mViewHolder, mDeviceInfo);
                    } else {
                        setIpcItemInfo(position, mViewHolder, mDeviceInfo);
                    }
                }else if(!UIFuntionUtil.isSmartLock()){
                    // Both branches bind the same way, so hunting mode has no separate row
                    // binding.
                    if (UIFuntionUtil.isOnlyHunting()){
                        setIpcItemInfo(position, mViewHolder, mDeviceInfo);
                    }else
                        setIpcItemInfo(position, mViewHolder, mDeviceInfo);
                }
            }
            return mView;
        }
    }
}
