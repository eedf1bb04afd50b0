package com.sylato.fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.clj.blesample.BLEHelper;
import com.clj.fastble.data.BleDevice;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mobeta.android.dslv.DragSortListView;
import com.obvivia.CloudSaveVideoListActivity;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.MyActivityMix_KeeperplusMsgHistoryActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.manager.NotificationTagManager;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.CameraDataUtil;
import com.sylato.util.FileUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.dpUtils;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_BlueToothMusicActivity;
import com.velbevo.MyActivityMix_LiveViewHuntIPCActivity;
import com.velbevo.MyActivityMix_LiveViewStuCamIPCActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MainCameraFragment extends BaseContentFragment implements IRegisterIOTCListener, IRegisterUBIAListener,
        BridgeService.IpcamClientInterface, View.OnClickListener, BridgeService.PlayInterface,
        BridgeService.CallBack_GSetSystemParmCallbackResult,
        PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemLongClickListener,
        RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface, RetrofitRxjavaLogsInterface, WiFiConnectionInterface {
    private boolean inSorting;
    private Context mContext;

    private DragSortListView mIpcSortPullToRefreshListView;
    public static List<DeviceInfo> DeviceList = Collections.synchronizedList(new ArrayList<DeviceInfo>());

    public List<DeviceInfo> mAllIPCList;
    public List<DeviceInfo> mAllNVRList;
    public boolean isBLEDevice;
    private boolean isListViewMode;
    private int screenWidth;
    private RelativeLayout re_root;
    private PopupWindow popWindowNVRDefend;
    private boolean isGlobalRef;
    private int selectdeviceIndex;
    DeviceInfo selectedDevice;
    int[] height;

    public class NVRListAdapter extends BaseAdapter {
        private Context mContext;

        RequestOptions optionsTOP = new RequestOptions().centerCrop().transform(new RoundedCornersTransformation(30, 0, RoundedCornersTransformation.CornerType.TOP));
        RequestOptions optionsALL = new RequestOptions().centerCrop().transform(new RoundedCornersTransformation(30, 0, RoundedCornersTransformation.CornerType.ALL));


        /**
         * Binds one device row. Every visibility and image that an earlier device may have set on
         * this recycled row is set again here, so each new branch must set both states of what it
         * touches.
         */
        private void setIpcItemInfo(int position, ViewHolder viewHolder, DeviceInfo mDeviceInfo) {

            // This runs on every row bind, not once per screen. Any reader of this flag sees it
            // set to true as soon as one row has been drawn.
            PreferenceUtil.getInstance().putBoolean("FRONT_GROUND_ACTIVITY", true);
            // The version-sub check reads the application instance first and the static field
            // second. Both must be "23" or "29" for that flavour; the null-safe literal-first form
            // is used only on the first read.
            if ("23".equals(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub())
                    || MyActivityMix_UbiaApplication.versionNameSub.equals("29")) {

                // In these two flavours the rename button is hidden and the arm/disarm strip is
                // shown instead, but only while the device is online.
                viewHolder.ipc_rename_fl.setVisibility(View.GONE);

                if (mDeviceInfo.online) {
                    viewHolder.telravio_arm_handle_ipc_ll.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.telravio_arm_handle_ipc_ll.setVisibility(View.GONE);
                }

                // highlight the arm button that matches the current device state
                if (mDeviceInfo.getTelravioDeviceStatus() == (byte) 0x02 || mDeviceInfo.getTelravioDeviceStatus() == (byte) 0x22) {
                    viewHolder.telravio_arm_handle_staybehind_ipc_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind_press);
                    viewHolder.telravio_arm_handle_disarm_ipc_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm);
                    viewHolder.telravio_arm_handle_arm_ipc_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying);
                }

                else if (mDeviceInfo.getTelravioDeviceStatus() == (byte) 0x01 || mDeviceInfo.getTelravioDeviceStatus() == (byte) 0x21) {
                    viewHolder.telravio_arm_handle_staybehind_ipc_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind);
                    viewHolder.telravio_arm_handle_disarm_ipc_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm_press);
                    viewHolder.telravio_arm_handle_arm_ipc_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying);
                }

                else if (mDeviceInfo.getTelravioDeviceStatus() == (byte) 0x00 || mDeviceInfo.getTelravioDeviceStatus() == (byte) 0x20) {
                    viewHolder.telravio_arm_handle_staybehind_ipc_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind);
                    viewHolder.telravio_arm_handle_disarm_ipc_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm);
                    viewHolder.telravio_arm_handle_arm_ipc_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying_press);
                }
            } else {
                // In every other flavour the arm strip is hidden. Keeperplus alone shows the
                // unread-message dot here.
                viewHolder.telravio_arm_handle_ipc_ll.setVisibility(View.GONE);
                if (UIFuntionUtil.isKeeperplus()) {
                    if (mDeviceInfo.hasNewMsg) {
                        viewHolder.msg_red_dot_img.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.msg_red_dot_img.setVisibility(View.GONE);
                    }
                }
            }

            // The cloud button only exists in some row layouts, so every use of it is guarded by
            // this null check.
            if (viewHolder.live_btn_dat_cloud_press_img != null) {
                // The unboxed Boolean is read straight into the && below. If the preference helper
                // returned null here, the condition would throw while unboxing.
                Boolean flag = PreferenceUtil.getInstance().getBoolean("IS_LOGIN_SUCCESS" + mDeviceInfo.UID);
                if (mDeviceInfo.getYunVisable() && flag && !IllegalUser(mDeviceInfo)) {
                    viewHolder.live_btn_dat_cloud_press_img.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.live_btn_dat_cloud_press_img.setVisibility(View.GONE);
                }

                viewHolder.live_btn_dat_cloud_press_img.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Opening the cloud list counts as reading messages. The unread flag is
                        // cleared both in preferences and on the in-memory device before the row
                        // is redrawn.
                        PreferenceUtil.getInstance().putBoolean("IS_MESSAGE_COMING" + mDeviceInfo.UID, false);
                        mDeviceInfo.hasNewMsg = false;
                        upDateSingleRow(position, viewHolder);
                        final DeviceInfo newdevNode = mDeviceInfo;
                        boolean flag = PreferenceUtil.getInstance().getBoolean("IS_LOGIN_SUCCESS" + newdevNode.UID);
                        // The P2P-mode flag lets the cloud list open even without a logged-in,
                        // authorised user.
                        if ((flag && !IllegalUser(newdevNode)) || MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
                            Bundle data = new Bundle();

                            if (mDeviceInfo != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("dev_uid", newdevNode.UID);
                                bundle.putString("dev_uuid", newdevNode.UUID);
                                bundle.putString("dev_nickName", newdevNode.nickName);
                                bundle.putString("conn_status", newdevNode.Status);
                                bundle.putString("view_acc", newdevNode.viewAccount);
                                bundle.putString("view_pwd", newdevNode.viewPassword);
                                bundle.putInt("camera_channel", newdevNode.channelIndex);
                                Intent intent = new Intent();
                                intent.putExtras(bundle);
                                // 0x00010000 is Intent.FLAG_ACTIVITY_NO_ANIMATION.
                                intent.setFlags(0x00010000);
                                intent.setClass(getActivity(), CloudSaveVideoListActivity.class);
                                startActivityForResult(intent, 1);
                            }
                        } else {
                            ToastUtils.showShort(getActivity(), getString(R.string.MyCameraStringMix_DengLuWeiShouQuan));
                        }
                    }
                });
            }

            // Only the KannSky flavour offers the edit-initial-password button. It appears while
            // the view password is still "admin".
            if (UIFuntionUtil.useKannSky() && "admin".equals(mDeviceInfo.viewPassword)) {
                viewHolder.edit_init_pwd_img.setVisibility(View.VISIBLE);
            } else {
                viewHolder.edit_init_pwd_img.setVisibility(View.GONE);
            }

            if (!UIFuntionUtil.isKeeperplus()) {
                if (UIFuntionUtil.showNVRUI()) {
                    viewHolder.nvr_list_item.setVisibility(View.GONE);
                    viewHolder.ipc_list_item.setVisibility(View.VISIBLE);
                    viewHolder.home_music_ll.setVisibility(View.GONE);
                } else {
                    viewHolder.ipc_list_item.setVisibility(View.VISIBLE);
                    viewHolder.home_music_ll.setVisibility(View.GONE);
                }

                // The home switch only appears in list mode. In list mode it is also hidden for
                // low-power devices, and when the flavour turns switch notifications off.
                if (!isListViewMode) {
                    viewHolder.home_switch_ll.setVisibility(View.GONE);
                    viewHolder.home_switch_iv.setVisibility(View.GONE);
                } else {
                    if (UIFuntionUtil.showHomeSwitchNotify()) {
                        if (!mDeviceInfo.isLowPowerDevice) {
                            viewHolder.home_switch_ll.setVisibility(View.VISIBLE);
                            viewHolder.home_switch_iv.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.home_switch_ll.setVisibility(View.GONE);
                            viewHolder.home_switch_iv.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.home_switch_ll.setVisibility(View.GONE);
                        viewHolder.home_switch_iv.setVisibility(View.GONE);
                    }
                }
                // isAlarm is a plain boolean, so the first two branches cover every case and the
                // final else never runs.
                if (!mDeviceInfo.isAlarm) {
                    viewHolder.home_switch_iv.setBackgroundResource(R.drawable.image_findmycamera_wise_home_motion_switch_off);
                } else if (mDeviceInfo.isAlarm) {
                    viewHolder.home_switch_iv.setBackgroundResource(R.drawable.image_findmycamera_wise_home_motion_switch_on);
                } else {
                    viewHolder.home_switch_ll.setVisibility(View.GONE);
                }
            }


            // A device counts as online only when the online flag is set, whatever
            // connectionStatus holds. The status codes below are checked only when the device is
            // offline.
            if (mDeviceInfo.online) {

                String p2pModeText = "";
                int mode = 0;

                // The mode is always queried, but it only changes the label when ISSHOW_P2PMODE is
                // set. For example, mode 2 turns the label into the online text followed by
                // "-RELAY". Any mode other than 1, 2 or 3 adds no suffix.
                mode = CPPPPIPCChannelManagement.getInstance().GetP2Pmode(mDeviceInfo.UID, mDeviceInfo.StatusP2Pmode);

                //如果为true，则显示p2p的模式
                if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
                    if (mode == 2) {
                        p2pModeText = "-RELAY";
                    } else if (mode == 3) {
                        p2pModeText = "-LAN";
                    } else if (mode == 1) {
                        p2pModeText = "-P2P";
                    }
                }


                if (!UIFuntionUtil.isKeeperplus()) {
                    if (mDeviceInfo.isLowPowerDevice) {
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_doorbell01);
                    } else {
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_online01);
                    }
                }
                viewHolder.connection_status_tv.setText(getText(R.string.MyCameraStringMix_ZaiXian) + p2pModeText);
                viewHolder.ipc_connection_state_iv.setVisibility(View.VISIBLE);
                viewHolder.connection_status_iv.setVisibility(View.VISIBLE);
                if (UIFuntionUtil.isKeeperplus()) {
                    viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_play);
                } else {
                    if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || UIFuntionUtil.isOnlyCSee()) {
                        viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_play);
                    } else {
                        viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_play);
                    }
                }
                // Being online shows the home switch even if the list-mode block above hid it.
                // Grid mode then hides the status text again further down.
                viewHolder.home_switch_ll.setVisibility(View.VISIBLE);
                viewHolder.connection_status_tv.setVisibility(View.VISIBLE);


                if (!UIFuntionUtil.isKeeperplus()) {
                    if (UIFuntionUtil.showHomeSwitchMusic(mDeviceInfo)) {
                        viewHolder.home_music_ll.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.home_music_ll.setVisibility(View.GONE);
                    }
                    // The music listener is attached for every online non-Keeperplus row, even
                    // when the music button is hidden.
                    viewHolder.home_music_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent itntent = new Intent(getActivity(), MyActivityMix_BlueToothMusicActivity.class);
                            itntent.putExtra("device_uid", mDeviceInfo.UID);
                            startActivity(itntent);
                        }
                    });
                }
            }

            else if (mDeviceInfo.connectionStatus == 0 || mDeviceInfo.connectionStatus == 20 || mDeviceInfo.connectionStatus == 10) {
                viewHolder.connection_status_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
                viewHolder.connection_status_iv.setVisibility(View.GONE);
                viewHolder.ipc_connection_state_iv.setVisibility(View.GONE);
                viewHolder.home_switch_ll.setVisibility(View.GONE);

            } else {
                // Each offline code sets its own label and icons. 12 means sleeping, 8 a wrong
                // password, 11 not authorised, 9 full, -1 shows nothing, and 3, 6 and 7 mean
                // offline. Any other code leaves the recycled row's previous status views
                // unchanged.
                if (mDeviceInfo.connectionStatus == 12) {
                    viewHolder.connection_status_tv.setText(getString(R.string.MyCameraStringMix_XiuMian));
                    if (UIFuntionUtil.isOnlyCSee()) {
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_play);
                        viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_play);
                    } else {
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_ahuimian_android);
                        viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_ahuimian_android);
                    }
                    viewHolder.connection_status_iv.setVisibility(View.VISIBLE);
                    viewHolder.ipc_connection_state_iv.setVisibility(View.VISIBLE);
                    viewHolder.home_switch_ll.setVisibility(View.GONE);
                } else if (mDeviceInfo.connectionStatus == 8) {
                    viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_CuoWuMiMa);
                    viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                    viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_password);
                    viewHolder.ipc_connection_state_iv.setVisibility(View.VISIBLE);
                    if (!UIFuntionUtil.isKeeperplus()) {
                        if (mDeviceInfo.isLowPowerDevice) {
                            viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_doorbell);
                        } else {
                            viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
                        }
                    }
                    viewHolder.connection_status_iv.setVisibility(View.VISIBLE);
                    viewHolder.home_switch_ll.setVisibility(View.GONE);
                } else if (mDeviceInfo.connectionStatus == 11) {
                    viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_DengLuWeiShouQuan);
                    viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                    viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_password);
                    viewHolder.ipc_connection_state_iv.setVisibility(View.VISIBLE);
                    if (!UIFuntionUtil.isKeeperplus()) {
                        if (mDeviceInfo.isLowPowerDevice) {
                            viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_doorbell);
                        } else {
                            viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
                        }
                    }
                    viewHolder.connection_status_iv.setVisibility(View.VISIBLE);
                    viewHolder.home_switch_ll.setVisibility(View.GONE);
                } else if (mDeviceInfo.connectionStatus == 9) {
                    viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_RenShuYiMan);
                    viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                    if (UIFuntionUtil.isKeeperplus()) {
                        viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_offlive);
                    } else {
                        viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_off_line);
                    }
                    viewHolder.ipc_connection_state_iv.setVisibility(View.VISIBLE);
                    if (mDeviceInfo.isLowPowerDevice) {
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_doorbell);
                    } else {
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
                    }
                    // For status 9 the image is set and then hidden at once. It only shows again
                    // when a later bind makes it visible.
                    viewHolder.connection_status_iv.setVisibility(View.GONE);
                    viewHolder.home_switch_ll.setVisibility(View.GONE);

                } else if (mDeviceInfo.connectionStatus == -1) {
                    viewHolder.connection_status_tv.setVisibility(View.GONE);
                    viewHolder.connection_status_iv.setVisibility(View.GONE);
                    viewHolder.ipc_connection_state_iv.setVisibility(View.GONE);
                    viewHolder.home_switch_ll.setVisibility(View.GONE);

                } else if (mDeviceInfo.connectionStatus == 3 || mDeviceInfo.connectionStatus == 7
                        || mDeviceInfo.connectionStatus == 6) {
                    viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_LiXian);
                    viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                    viewHolder.ipc_connection_state_iv.setVisibility(View.VISIBLE);
                    if (UIFuntionUtil.isKeeperplus()) {
                        viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_offlive);
                    } else {
                        if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
                            viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_offlive);
                        } else if (UIFuntionUtil.isOnlyCSee()) {
                            viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_play);
                        } else {
                            viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_off_line);
                        }
                    }
                    if (!UIFuntionUtil.isKeeperplus()) {
                        if (mDeviceInfo.isLowPowerDevice) {
                            viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_doorbell);
                        } else {
                            viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
                        }
                    }
                    viewHolder.connection_status_iv.setVisibility(View.GONE);
                    viewHolder.home_switch_ll.setVisibility(View.GONE);
                }
            }

            // The CSee flavour always uses the play image. This runs after the status branches so
            // that it overrides whatever image they chose.
            if (UIFuntionUtil.isOnlyCSee()) {
                viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_play);
                viewHolder.ipc_connection_state_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_play);
            }

            if (inSorting) {
                viewHolder.drag_handle2.setVisibility(View.VISIBLE);
                viewHolder.ll_menu.setVisibility(View.GONE);
            } else {
                viewHolder.drag_handle2.setVisibility(View.GONE);
                viewHolder.ll_menu.setVisibility(View.VISIBLE);
            }
            // Dragging is switched on only while sorting, and never on TV. Every bind resets it on
            // the shared list view.
            if (!MyActivityMix_UbiaApplication.isTVPlatform && mIpcSortPullToRefreshListView != null) {
                mIpcSortPullToRefreshListView.setDragEnabled(inSorting);
            }

            // Grid cells have no room for the status text or rename button, so both are hidden
            // after the status branches may have shown them.
            if (!isListViewMode) {
                viewHolder.connection_status_tv.setVisibility(View.GONE);
                viewHolder.ipc_rename_fl.setVisibility(View.GONE);
            }

            // dd is the thumbnail's height-to-width ratio. For example, with a screenWidth of 1080
            // in list mode the full-width thumbnail is (int)(1080 * 0.57) = 615 px tall, or 572 px
            // with 0.53.
            float dd = 0.57f;
            if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || UIFuntionUtil.isOnlyCSee()) {
                dd = 0.53f;
            }
            // CSee always shows the default picture, never the device snapshot. Its height is set
            // only when the top-corner style is on.
            if (UIFuntionUtil.isOnlyCSee()) {
                if (UIFuntionUtil.isCornnerTop()) {
                    Glide.with(getActivity())
                            .asBitmap()
                            .load(R.drawable.image_findmycamera_home_pics_defualt)
                            .error(R.drawable.image_findmycamera_home_pics_defualt)
                            .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                            .dontAnimate()
                            .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                            .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                            .apply(optionsTOP)
                            .into(viewHolder.cameraListItemThumbnail);
                    ViewGroup.LayoutParams lp = viewHolder.cameraListItemThumbnail.getLayoutParams();
                    lp.height = (int) (screenWidth * dd);
                    viewHolder.cameraListItemThumbnail.setLayoutParams(lp);
                }

            } else {
                // The non-TV list mode uses the full screen width. The branch below covers TV and
                // grid mode and uses a fraction of that width.
                if (!MyActivityMix_UbiaApplication.isTVPlatform && isListViewMode) {

                    if (mDeviceInfo != null) {
                        File file = FileUtils.getDeviceSnapURL(mDeviceInfo);
                        // A missing or absent snapshot file falls back to the default picture with
                        // the same corner style.
                        if (file != null && file.exists()) {

                            // The rounded-corner options round only the top corners, all corners,
                            // or none, depending on the flavour switch.
                            if (UIFuntionUtil.isCornnerTop()) {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(file)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .apply(optionsTOP)
                                        .dontAnimate()
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .apply(optionsTOP)
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .into(viewHolder.cameraListItemThumbnail);
                            } else if (UIFuntionUtil.isCornnerALL()) {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(file)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .dontAnimate()
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .apply(optionsALL)
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .apply(optionsALL)
                                        .into(viewHolder.cameraListItemThumbnail);
                            } else {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(file)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .dontAnimate()
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .into(viewHolder.cameraListItemThumbnail);
                            }

                            ViewGroup.LayoutParams lp = viewHolder.cameraListItemThumbnail.getLayoutParams();
                            lp.height = (int) (screenWidth * dd);
                            viewHolder.cameraListItemThumbnail.setLayoutParams(lp);
                        } else {
                            if (UIFuntionUtil.isCornnerTop()) {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(R.drawable.image_findmycamera_home_pics_defualt)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .apply(optionsTOP)
                                        .into(viewHolder.cameraListItemThumbnail);
                            } else if (UIFuntionUtil.isCornnerALL()) {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(R.drawable.image_findmycamera_home_pics_defualt)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .apply(optionsALL)
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .into(viewHolder.cameraListItemThumbnail);
                            } else {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(R.drawable.image_findmycamera_home_pics_defualt)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .into(viewHolder.cameraListItemThumbnail);
                            }
                            ViewGroup.LayoutParams lp = viewHolder.cameraListItemThumbnail.getLayoutParams();
                            lp.height = (int) (screenWidth * dd);
                            viewHolder.cameraListItemThumbnail.setLayoutParams(lp);

                        }
                    }


                } else {
                    if (mDeviceInfo != null) {
                        File file = FileUtils.getDeviceSnapURL(mDeviceInfo);
                        if (file != null && file.exists()) {

                            if (UIFuntionUtil.isCornnerTop()) {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(file)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .dontAnimate()
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .apply(optionsTOP)
                                        .into(viewHolder.cameraListItemThumbnail);
                            } else if (UIFuntionUtil.isCornnerALL()) {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(file)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .dontAnimate()
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .apply(optionsALL)
                                        .into(viewHolder.cameraListItemThumbnail);
                            } else {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(file)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .dontAnimate()
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .into(viewHolder.cameraListItemThumbnail);
                            }


                            ViewGroup.LayoutParams lp = viewHolder.cameraListItemThumbnail.getLayoutParams();
                            int realWidth = 0;
                            // In this branch isListViewMode is true only on TV, where a cell is a
                            // third of the width. In grid mode it is half. For example, 1080 / 2 =
                            // 540, and 540 * 0.57 gives 307 px.
                            if (isListViewMode) {
                                realWidth = screenWidth / 3;
                            } else {
                                realWidth = screenWidth / 2;
                            }
                            lp.height = (int) (realWidth * dd);
                            viewHolder.cameraListItemThumbnail.setLayoutParams(lp);

                        } else {
                            if (UIFuntionUtil.isCornnerTop()) {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(R.drawable.image_findmycamera_home_pics_defualt)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .apply(optionsTOP)
                                        .into(viewHolder.cameraListItemThumbnail);
                            } else if (UIFuntionUtil.isCornnerALL()) {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(R.drawable.image_findmycamera_home_pics_defualt)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .apply(optionsALL)
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .into(viewHolder.cameraListItemThumbnail);
                            } else {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(R.drawable.image_findmycamera_home_pics_defualt)
                                        .error(R.drawable.image_findmycamera_home_pics_defualt)
                                        .placeholder(viewHolder.cameraListItemThumbnail.getDrawable())
                                        .signature(new ObjectKey(System.currentTimeMillis() / (10000)))
                                        .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                        .into(viewHolder.cameraListItemThumbnail);

                            }
                            ViewGroup.LayoutParams lp = viewHolder.cameraListItemThumbnail.getLayoutParams();
                            int realWidth = 0;
                            if (isListViewMode) {
                                realWidth = screenWidth / 3;
                            } else {
                                realWidth = screenWidth / 2;
                            }
                            lp.height = (int) (realWidth * dd);
                            viewHolder.cameraListItemThumbnail.setLayoutParams(lp);
                        }
                    }

                }
            }
            // Keeperplus picks the device-type icon. A low-power device comes first, so a doorbell
            // with music support still shows the doorbell icon.
            if (UIFuntionUtil.isKeeperplus()) {
                if (viewHolder.ipc_device_img != null) {
                    if (mDeviceInfo.isLowPowerDevice) {
                        viewHolder.ipc_device_img.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_menling);
                    } else if (mDeviceInfo.getFgSupportMusicXMLY() == 1) {
                        viewHolder.ipc_device_img.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_yinyue);
                    } else {
                        viewHolder.ipc_device_img.setImageResource(R.drawable.image_findmycamera_keeperlive_main2_shebei);
                    }
                }
            }

            // The name text and the rename button both open the rename dialog for this row's
            // device. selectedDevice is shared state that the dialog reads.
            viewHolder.cameraListItemPrimary.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    selectedDevice = mDeviceInfo;
                    showNameDialo(selectedDevice);
                }
            });
            viewHolder.ipc_rename_fl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    selectedDevice = mDeviceInfo;
                    showNameDialo(selectedDevice);
                }
            });

            viewHolder.edit_init_pwd_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    showEditInitPwdDialog(mDeviceInfo);
                }
            });

            if (viewHolder.ipc_delete_fl != null) {
                viewHolder.ipc_delete_fl.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Only the EZCam, Hunting and CSee flavours act on delete. In the others
                        // the button does nothing.
                        if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || UIFuntionUtil.isOnlyCSee()) {
                            selectedDevice = mDeviceInfo;
                            RemoveNVR(false);
                        }
                    }
                });
            }

            viewHolder.ipc_setting_fl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    refreshDevice(mDeviceInfo);
                }
            });
            viewHolder.telravio_arm_handle_ipc_ll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    selectedDevice = mDeviceInfo;
                    initNVRDefendPopwindow();
                    // The popup is built again before each show, so it always reflects
                    // selectedDevice.
                    popWindowNVRDefend.showAtLocation(re_root, Gravity.NO_GRAVITY, 0, 0);
                }
            });
            viewHolder.mSettingBt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                }
            });
            viewHolder.home_switch_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Toggling the switch updates memory, the database, the push tag and the
                    // device in that order. The icon is flipped locally at once, without a full
                    // list redraw.
                    DatabaseManager dbManager = DatabaseManager.getInstance();
                    isGlobalRef = false;
                    if (mDeviceInfo.isAlarm) {
                        mDeviceInfo.isAlarm = false;
                        dbManager.updateIsHarassment(mDeviceInfo.UID, 0);
                        // The push tag is removed only for devices that are not low-power. When
                        // the alarm is turned on, the tag is added for every device.
                        if (mDeviceInfo != null && !mDeviceInfo.isLowPowerDevice) {
                            LogHelper.d("注册小米 xiaomi 推送 删除 tag：" + mDeviceInfo.UID);
                            NotificationTagManager.getInstance().removeTag(mDeviceInfo.UID);
                        }
                        viewHolder.home_switch_iv.setBackgroundResource(R.drawable.image_findmycamera_wise_home_motion_switch_off);

                        // Note index 253 carries the alarm switch to the device: 0 turns it off
                        // and 1 turns it on.
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDeviceInfo.UID, 253, 0);
                    } else {
                        mDeviceInfo.isAlarm = true;
                        dbManager.updateIsHarassment(mDeviceInfo.UID, 1);
                        NotificationTagManager.getInstance().addTag(mDeviceInfo.UID);
                        viewHolder.home_switch_iv.setBackgroundResource(R.drawable.image_findmycamera_wise_home_motion_switch_on);
                    
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDeviceInfo.UID, 253, 1);
                    }
                }
            });

            // Spinner for the connecting states. The drawable's bounds are set to 54 dp to show
            // it, and to zero to hide it without changing its visibility.
            if ((mDeviceInfo.connectionStatus == 0 || mDeviceInfo.connectionStatus == 20 || mDeviceInfo.connectionStatus == 10)) {
                viewHolder.connection_status_iv.setVisibility(View.GONE);
                viewHolder.ipc_connection_state_iv.setVisibility(View.GONE);
                viewHolder.home_switch_ll.setVisibility(View.GONE);
                viewHolder.mProgressBar.setIndeterminateDrawable(viewHolder.doading);
                viewHolder.mProgressBar.getIndeterminateDrawable().setBounds(0, 0, dpUtils.dp2px(mContext, 54), dpUtils.dp2px(mContext, 54));
            } else {
                viewHolder.mProgressBar.getIndeterminateDrawable().setBounds(0, 0, 0, 0);
            }
            // In the Hunting flavour the BLE state overrides the colours and icons chosen above. A
            // row without a bleDevice shows "searching".
            if (UIFuntionUtil.isOnlyHunting()) {
                if (isBLEDevice) {
                    if (mDeviceInfo.bleDevice != null) {
                        viewHolder.cameraListItemPrimary.setTextColor(getResources().getColor(R.color.bt_tv));
                        viewHolder.connection_status_tv.setTextColor(getResources().getColor(R.color.bt_tv));
                        if (UIFuntionUtil.isOnlyHunting()) {
                            BleDevice device = BLEHelper.getInstance().getBleDevice();
                            // The BLE icon is only shown when the connected device's name matches
                            // this row's name. getName() on the connected device must not be null
                            // here.
                            if (device != null && device.getName().equals(mDeviceInfo.bleDevice.getName())) {
                                viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_bleon);
                            }
                        }
                        viewHolder.connection_status_tv.setVisibility(View.GONE);
                        viewHolder.ipc_setting_iv.setImageResource(R.drawable.image_findmycamera_bleseach_on);
                    } else {
                        viewHolder.cameraListItemPrimary.setTextColor(getResources().getColor(R.color.tv_colorb3));
                        viewHolder.connection_status_tv.setTextColor(getResources().getColor(R.color.tv_colorb3));
                        viewHolder.ipc_setting_iv.setImageResource(R.drawable.image_findmycamera_bleseach_off);
                        viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        viewHolder.connection_status_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiSouSuo));
                    }
                    viewHolder.ipc_setting_iv.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.cameraListItemPrimary.setTextColor(getResources().getColor(R.color.bt_tv));
                    viewHolder.connection_status_tv.setTextColor(getResources().getColor(R.color.bt_tv));
                    viewHolder.ipc_setting_iv.setVisibility(View.GONE);
                    viewHolder.connection_status_tv.setVisibility(View.GONE);
                }
            }
            // Concatenating with "" turns a null nickname into the text "null" rather than
            // throwing.
            viewHolder.cameraListItemPrimary.setText(mDeviceInfo.nickName + "");
            viewHolder.cameraListItemPrimary.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning true consumes the long press, so neither the popup nor the list's
                    // own long-click handling runs.
                    if (UIFuntionUtil.noLongPressActive()) {
                        return true;
                    }
                    selectedDevice = mDeviceInfo;
                    // The position is stored with the device so the long-press popup can act on
                    // this row's index.
                    selectdeviceIndex = position;
                    initIpcLongPressPopWindow();
                    return false;
                }
            });

            viewHolder.ipc_rl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (UIFuntionUtil.noLongPressActive()) {
                        return true;
                    }
                    selectedDevice = mDeviceInfo;
                    selectdeviceIndex = position;
                    initIpcLongPressPopWindow();
                    return false;
                }
            });


            // 收到的新消息显示红点，点击清除红点
            if (UIFuntionUtil.isKeeperplus() && !IllegalUser(mDeviceInfo)) {
                viewHolder.ipc_msg_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDeviceInfo.hasNewMsg = false;
                        PreferenceUtil.getInstance().putBoolean("IS_MESSAGE_COMING" + mDeviceInfo.UID, false);
                        upDateSingleRow(position, viewHolder);

                        Intent intent = new Intent(getActivity(), MyActivityMix_KeeperplusMsgHistoryActivity.class);

                        intent.putExtra("uid", mDeviceInfo.UID);
                        startActivity(intent);

                    }
                });
            }
            if (UIFuntionUtil.isOnlyEZCam() && !IllegalUser(mDeviceInfo)) {//点击跳入实时画面
                viewHolder.ipc_msg_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("dev_uid", mDeviceInfo.UID);
                        // dev_uuid is filled with the UID, not the device's UUID field.
                        bundle.putString("dev_uuid", mDeviceInfo.UID);
                        bundle.putInt("isdoolbeel", 100);
                        if (UIFuntionUtil.showCallingViewLive()) {
                            bundle.putInt("isReceiveCall", 1);
                        }
                        bundle.putBoolean("isLive", true);
                        bundle.putBoolean("showPanelSwitch", true);
                        intent.putExtras(bundle);
                        intent.setClass(getActivity(), MyActivityMix_LiveViewStuCamIPCActivity.class);
                        startActivityForResult(intent, 1);
                    }
                });
            } else if (UIFuntionUtil.isOnlyHunting() && !IllegalUser(mDeviceInfo)) {//点击跳入实时画面
                viewHolder.ipc_msg_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("dev_uid", mDeviceInfo.UID);
                        bundle.putString("dev_uuid", mDeviceInfo.UID);
                        bundle.putInt("isdoolbeel", 100);
                        if (UIFuntionUtil.showCallingViewLive()) {
                            bundle.putInt("isReceiveCall", 1);
                        }
                        bundle.putBoolean("isLive", true);
                        bundle.putBoolean("showPanelSwitch", true);
                        intent.putExtras(bundle);
                        intent.setClass(getActivity(), MyActivityMix_LiveViewHuntIPCActivity.class);
                        startActivityForResult(intent, 1);
                    }
                });
            } else if (UIFuntionUtil.isOnlyCSee() && !IllegalUser(mDeviceInfo)) {
                viewHolder.ipc_msg_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // move the tapped device to the top of the list, keep the others in order
                        int uidDeviceIndex = 100;
                        // The tapped device gets sortid 1 and every other device gets 100, 101,
                        // 102 and so on, in list order. The sort then puts the tapped device first
                        // and keeps the rest in their relative order. This relies on DeviceInfo
                        // ordering by sortid.
                        for (int i = 0; i < DeviceList.size(); i++) {
                            DeviceInfo device = DeviceList.get(i);
                            if (device.UID.equalsIgnoreCase(mDeviceInfo.UID)) {
                                device.sortid = 1;

                            } else {
                                device.sortid = uidDeviceIndex;
                                uidDeviceIndex += 1;

                            }

                        }
                        Collections.sort(DeviceList);
                        // The new order is saved before the IPC and NVR lists are rebuilt from it,
                        // so a restart keeps it.
                        CameraDataUtil.saveNewDBList(DeviceList);

                        // Both split lists are cleared and refilled from DeviceList, so neither
                        // ever keeps a stale or duplicate entry.
                        mAllIPCList.clear();
                        mAllNVRList.clear();

                        for (DeviceInfo device : DeviceList) {
                            if (device.isNvrHost) {
                                mAllNVRList.add(device);
                            } else {
                                mAllIPCList.add(device);
                            }
                        }

                        setData(mAllIPCList);

                        LogHelper.d(mDeviceInfo.nickName + "  重新排序：" + mDeviceInfo.connectionStatus + "   UID:" + mDeviceInfo.UID);
                    }
                });
            }

            // The connection attempt runs on a worker thread. It starts again on every bind of
            // this row, including scroll-driven redraws.
            ThreadUtil.INST.excute(new Runnable() {
                @Override
                public void run() {
                    listviewConnectDevice(mDeviceInfo);//实现视频在线预览连接
                }
            });


        }
    }
}
