package com.sylato.fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.MyActivityMix_AllKindsOfLogActivity;
import com.sylato.MyActivityMix_DeDianEventLogsActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.BitmapUtil;
import com.sylato.util.FileUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.dpUtils;
import com.wise.telravio7.R;
import com.yanzhenjie.recyclerview.cehua.MySwipeBaseAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MainCameraFragment extends BaseContentFragment implements IRegisterIOTCListener, IRegisterUBIAListener, BridgeService.IpcamClientInterface, View.OnClickListener, BridgeService.PlayInterface, BridgeService.CallBack_GSetSystemParmCallbackResult, PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemLongClickListener, RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface, RetrofitRxjavaLogsInterface, WiFiConnectionInterface {
    /**
     * Static and shared by every instance of this fragment and both adapters; each setData clears
     * and refills it, so a second instance replaces the first one's list. The synchronized wrapper
     * guards single calls only, not the clear-then-add sequence.
     */
    private static List<DeviceInfo> mCameraList = Collections.synchronizedList(new ArrayList<>());
    private int selectdeviceIndex;
    DeviceInfo selectedDevice;
    private Context mContext;
    private Bitmap bitmap;

    public class MainAdapter extends MySwipeBaseAdapter<MainAdapter.ViewHolder> {

        public MainAdapter(Context context) {
            super(context);
        }

        public void setData(List<DeviceInfo> data) {
            // Clear, sort, then add: the caller's list is sorted in place, so it must be mutable
            // and its elements must be Comparable, or Collections.sort throws.
            mCameraList.clear();
            Collections.sort(data);
            mCameraList.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public void notifyDataSetChanged(List<String> changedUIDs) {

        }

        @Override
        public int getItemCount() {
            if (UIFuntionUtil.isOnlyDeDian()) {
                return mCameraList.size();
            } else {
                // the extra last row is the "add device" entry
                return mCameraList.size() + 1;
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ViewHolder(getInflater().inflate(R.layout.mylayout_m20210508_item_main_smart_lock, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            // Any position at or past the list size, including position 0 of an empty list, is
            // drawn as the "add device" entry rather than read from the list.
            if (mCameraList.size() > 0 && position < mCameraList.size()) {
                viewHolder.eyedot_device_rel.setVisibility(View.VISIBLE);
                viewHolder.eyedot_add_device_rel.setVisibility(View.GONE);
                DeviceInfo ipcbean = mCameraList.get(position);
                viewHolder.setData(position, viewHolder, ipcbean);
            } else {
                viewHolder.eyedot_device_rel.setVisibility(View.GONE);
                viewHolder.eyedot_add_device_rel.setVisibility(View.VISIBLE);
            }

        }


        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position, List<Object> payloads) {
            if (payloads.isEmpty()) {
                onBindViewHolder(viewHolder, position);
            } else {
                // A payload bind skips the bounds check of the full bind, so it is only valid for
                // real device rows; the trailing "add device" position must never receive a
                // payload update.
                DeviceInfo ipcbean = mCameraList.get(position);
                viewHolder.setData(position, viewHolder, ipcbean);
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout eyedot_device_rel;
            ImageView ipc_device_img;
            RelativeLayout ipc_rename_rel;
            TextView cameraListItemPrimary, connection_status_tv;
            RelativeLayout ipc_msg_fl;
            ImageView msg_red_dot_img;
            ImageView eyedot_msg_img;
            /**
             * Shared per holder; centre-crop then a 20 px corner radius is applied to each loaded
             * snapshot.
             */
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .transform(new RoundedCorners(20));

            RelativeLayout eyedot_add_device_rel;
            ImageView add_device_img;

            ImageView thumnail_img;
            TextView device_type_tv;

            public ViewHolder(View view) {
                super(view);
                eyedot_device_rel = (RelativeLayout) view.findViewById(R.id.eyedot_device_rel);
                ipc_device_img = view.findViewById(R.id.ipc_device_img);
                ipc_rename_rel = view.findViewById(R.id.ipc_rename_rel);
                cameraListItemPrimary = (TextView) view.findViewById(R.id.cameraListItemPrimary);
                connection_status_tv = view.findViewById(R.id.connection_status_tv);
                ipc_msg_fl = view.findViewById(R.id.ipc_msg_fl);
                msg_red_dot_img = view.findViewById(R.id.msg_red_dot_img);
                eyedot_msg_img = view.findViewById(R.id.eyedot_msg_img);


                eyedot_add_device_rel = (RelativeLayout) view.findViewById(R.id.eyedot_add_device_rel);
                add_device_img = view.findViewById(R.id.add_device_img);

                // These two views are looked up only in this mode and stay null otherwise;
                // setDedianItemInfo dereferences them, so it must not run outside this mode.
                if (UIFuntionUtil.isOnlyDeDian()) {
                    thumnail_img = view.findViewById(R.id.thumnail_img);
                    device_type_tv = view.findViewById(R.id.device_type_tv);
                }
            }

            public void setData(int position, ViewHolder viewHolder, DeviceInfo ipcbean) {
                if (UIFuntionUtil.isOnlyDeDian()) {
                    setDedianItemInfo(position, viewHolder, ipcbean);
                } else {
                    setSmartLockIpcItemInfo(position, viewHolder, ipcbean);
                }
            }


            public void setDedianItemInfo(int position, ViewHolder viewHolder, final DeviceInfo mDeviceInfo) {
                // The row position is written back onto the shared device object, so the last bind
                // decides which position the object reports.
                mDeviceInfo.position = position;
                PreferenceUtil.getInstance().putBoolean("FRONT_GROUND_ACTIVITY", true);
                if (mDeviceInfo.hasNewMsgFromHttp) {
                    viewHolder.eyedot_msg_img.setImageResource(R.drawable.image_findmycamera_did_information_1);
                } else {
                    viewHolder.eyedot_msg_img.setImageResource(R.drawable.image_findmycamera_did_information);
                }

                if (mDeviceInfo.isNvrHost) {
                    viewHolder.device_type_tv.setText(R.string.MyCameraStringMix_ZhuJi);
                } else {
                    viewHolder.device_type_tv.setText(R.string.MyCameraStringMix_ZhongDuan);
                }

                // Stays -1 when the device is offline, and no connection-mode suffix is appended
                // for -1 or any value other than 1, 2 or 3.
                int P2Pmode = -1;
                if (mDeviceInfo.online) {
                    //检查P2P状态
                    if (mDeviceInfo.isNvrHost) {
                        // Hosts and terminals are queried through different channel managers;
                        // asking the wrong one for a UID gives a mode unrelated to this device.
                        P2Pmode = CPPPPChannelManagement.getInstance().GetP2Pmode(mDeviceInfo.UID, mDeviceInfo.StatusP2Pmode);
                    } else {
                        P2Pmode = CPPPPIPCChannelManagement.getInstance().GetP2Pmode(mDeviceInfo.UID, mDeviceInfo.StatusP2Pmode);
                    }
                    String ConnectionMode = "";
                    if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
                        if (P2Pmode == 2) {
                            ConnectionMode = "-RELAY";
                        } else if (P2Pmode == 3) {
                            ConnectionMode = "-LAN";
                        } else if (P2Pmode == 1) {
                            ConnectionMode = "-P2P";
                        }
                    }

                    viewHolder.connection_status_tv.setText(getText(R.string.MyCameraStringMix_ZaiXian) + ConnectionMode);
                    viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                } else {
                    // The "connecting" flag is checked before any connectionStatus code, so a
                    // device that is connecting never shows a failure text even if an old code is
                    // still set.
                    if (mDeviceInfo.lineing) {
                        viewHolder.connection_status_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
                        viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                    } else {
                        if (mDeviceInfo.connectionStatus == 12) {
                            viewHolder.connection_status_tv.setText(getString(R.string.MyCameraStringMix_XiuMian));
                            viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        } else if (mDeviceInfo.connectionStatus == 8) {
                            viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_CuoWuMiMa);
                            viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        } else if (mDeviceInfo.connectionStatus == 11) {
                            viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_DengLuWeiShouQuan);
                            viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        } else if (mDeviceInfo.connectionStatus == 9) {
                            viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_RenShuYiMan);
                            viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        } else if (mDeviceInfo.connectionStatus == -1) {
                            viewHolder.connection_status_tv.setVisibility(View.GONE);
                        } else if (mDeviceInfo.isLowPowerDevice) {
                            viewHolder.connection_status_tv.setText("");
                            viewHolder.connection_status_tv.setVisibility(View.GONE);
                        } else {
                            viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_LiXian);
                            viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Concatenating with "" turns a null nickname into the text "null" instead of
                // throwing.
                viewHolder.cameraListItemPrimary.setText("" + mDeviceInfo.nickName);
                viewHolder.cameraListItemPrimary.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // When long press is disabled, returning true consumes the event so no
                        // other long-click handling runs.
                        if (UIFuntionUtil.noLongPressActive()) {
                            return true;
                        }

                        // The selected device and index are stored on the fragment before the
                        // popup is built, because the popup acts on these fields and not on the
                        // view.
                        selectedDevice = mDeviceInfo;
                        selectdeviceIndex = position;
                        initIpcLongPressPopWindow();
                        return false;
                    }
                });
                viewHolder.ipc_msg_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceInfo item = mDeviceInfo;
                        // getBoolean is called without a default here, so what an unknown UID
                        // yields depends on PreferenceUtil.
                        Boolean UIDexist = Boolean.valueOf(PreferenceUtil.getInstance().getBoolean("IS_LOGIN_SUCCESS" + item.UID));
                        // Entry requires a stored login-success flag for this UID and a user that
                        // passes IllegalUser; ISSHOW_P2PMODE bypasses both checks.
                        if ((UIDexist && !IllegalUser(item)) || MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
                            Bundle bundle = new Bundle();
                            if (item != null) {
                                bundle.putString("uid", item.UID);
                                bundle.putString("dev_uid", item.UID);
                                bundle.putString("dev_uuid", item.UUID);

                                Intent intent = new Intent();
                                intent.putExtras(bundle);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                intent.setClass(getActivity(), MyActivityMix_DeDianEventLogsActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtils.showShort(getActivity(), getString(R.string.MyCameraStringMix_DengLuWeiShouQuan));
                        }
                    }
                });

                if (mDeviceInfo.online) {
                    viewHolder.connection_status_tv.setTextColor(getResources().getColor(R.color.tv_555c54));
                } else {
                    viewHolder.connection_status_tv.setTextColor(getResources().getColor(R.color.red));
                }

                // Both operands of the condition are the same, so only a null device reaches the
                // else branch, and by then the earlier dereferences would already have thrown.
                if (mDeviceInfo != null && mDeviceInfo != null) {
                    File filePath = FileUtils.getDeviceSnapURL(mDeviceInfo);
                    Glide.with(getActivity()). //指定Context
                            asBitmap()
                            .load(filePath)
                            .placeholder(viewHolder.thumnail_img.getDrawable())// 占位资源
                            .apply(options).fallback(R.drawable.image_findmycamera_home_pics_defualt)
                            .apply(options).into(viewHolder.thumnail_img);
                } else {
                    Resources res = MyActivityMix_UbiaApplication.getInstance().getResources();
                    Bitmap pImg = BitmapFactory.decodeResource(res, R.drawable.image_findmycamera_home_pics_defualt);
                    // Converts 30 px to dp with the application context and passes the result as
                    // the top corner radius.
                    int radius = dpUtils.px2dp(MyActivityMix_UbiaApplication.getInstance(), 30);
                    viewHolder.thumnail_img.setImageBitmap(BitmapUtil.toRoundCornerTop(pImg, radius));
                }

                LogHelper.d(mDeviceInfo.nickName + "  setIpcItemInfo mDevice.connectionStatus：" + mDeviceInfo.connectionStatus + "   lineing:" + mDeviceInfo.lineing);
                // Each bind queues a connection attempt on a worker thread, so rebinding the same
                // row, for example on scroll, can queue it again; listviewConnectDevice must
                // tolerate repeated calls.
                ThreadUtil.INST.excute(new Runnable() {
                    @Override
                    public void run() {
                        listviewConnectDevice(mDeviceInfo);
                    }
                });
            }

            public void setSmartLockIpcItemInfo(int position, ViewHolder viewHolder, final DeviceInfo mDevice) {
                PreferenceUtil.getInstance().putBoolean("FRONT_GROUND_ACTIVITY", true);
                LogHelper.d(mDevice.nickName + "  setIpcItemInfo mDevice.connectionStatus：" + mDevice.connectionStatus + "   lineing:" + mDevice.lineing);

                // The new-message flag is reloaded from preferences on every bind, so the
                // preference, not the in-memory field, is the source of truth.
                mDevice.hasNewMsg = PreferenceUtil.getInstance().getBoolean("IS_MESSAGE_COMING" + mDevice.UID, false);
                //根据是否有新的报警记录来设置
                if (mDevice.hasNewMsg) {
                    viewHolder.msg_red_dot_img.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.msg_red_dot_img.setVisibility(View.GONE);
                }

                int P2Pmode = -1;
                if (mDevice.online) {
                    //检查P2P状态
                    P2Pmode = CPPPPIPCChannelManagement.getInstance().GetP2Pmode(mDevice.UID, mDevice.StatusP2Pmode);
                    String ConnectionMode = "";
                    if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
                        if (P2Pmode == 2) {
                            ConnectionMode = "-RELAY";
                        } else if (P2Pmode == 3) {
                            ConnectionMode = "-LAN";
                        } else if (P2Pmode == 1) {
                            ConnectionMode = "-P2P";
                        }
                    }

                    viewHolder.connection_status_tv.setText(getText(R.string.MyCameraStringMix_ZaiXian) + ConnectionMode);
                    viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                } else {
                    if (mDevice.lineing) {
                        viewHolder.connection_status_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
                        viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                    } else {
                        if (mDevice.connectionStatus == 12) {
                            viewHolder.connection_status_tv.setText(getString(R.string.MyCameraStringMix_XiuMian));
                            viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        } else if (mDevice.connectionStatus == 8) {
                            viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_CuoWuMiMa);
                            viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        } else if (mDevice.connectionStatus == 11) {
                            viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_DengLuWeiShouQuan);
                            viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        } else if (mDevice.connectionStatus == 9) {
                            viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_RenShuYiMan);
                            viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        } else if (mDevice.connectionStatus == -1) {
                            viewHolder.connection_status_tv.setVisibility(View.GONE);
                        } else if (mDevice.isLowPowerDevice) {
                            viewHolder.connection_status_tv.setText("");
                            viewHolder.connection_status_tv.setVisibility(View.GONE);
                        } else {
                            viewHolder.connection_status_tv.setText(R.string.MyCameraStringMix_LiXian);
                            viewHolder.connection_status_tv.setVisibility(View.VISIBLE);
                        }
                    }
                }

                viewHolder.cameraListItemPrimary.setText("" + mDevice.nickName);
                viewHolder.cameraListItemPrimary.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (UIFuntionUtil.noLongPressActive()) {
                            return true;
                        }

                        selectedDevice = mDevice;
                        selectdeviceIndex = position;
                        initIpcLongPressPopWindow();
                        return false;
                    }
                });
                viewHolder.ipc_msg_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is cleared in preferences as well as in memory before the login
                        // check, so the red dot goes away even when opening the log screen is
                        // refused.
                        PreferenceUtil.getInstance().putBoolean("IS_MESSAGE_COMING" + mDevice.UID, false);
                        mDevice.hasNewMsg = false;
                        DeviceInfo item = mDevice;

                        Boolean UIDexist = Boolean.valueOf(PreferenceUtil.getInstance().getBoolean("IS_LOGIN_SUCCESS" + item.UID));
                        if ((UIDexist && !IllegalUser(item)) || MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
                            Bundle bundle = new Bundle();
                            if (item != null) {
                                bundle.putString("uid", item.UID);
                                bundle.putString("dev_uid", item.UID);
                                bundle.putString("dev_uuid", item.UUID);

                                Intent intent = new Intent();
                                intent.putExtras(bundle);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                intent.setClass(getActivity(), MyActivityMix_AllKindsOfLogActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtils.showShort(getActivity(), getString(R.string.MyCameraStringMix_DengLuWeiShouQuan));
                        }
                    }
                });

                // The online state sets both title and status colours; the Dedian row only
                // recolours the status text.
                if (mDevice.online) {
                    viewHolder.cameraListItemPrimary.setTextColor(getResources().getColor(R.color.tv_color6));
                    viewHolder.connection_status_tv.setTextColor(getResources().getColor(R.color.tv_color4));
                } else {
                    viewHolder.cameraListItemPrimary.setTextColor(getResources().getColor(R.color.tv_colorb3));
                    viewHolder.connection_status_tv.setTextColor(getResources().getColor(R.color.tv_colorb3));
                }

                // 根据设备类型配置产品图片
                if (viewHolder.ipc_device_img != null) {
                    if (viewHolder.ipc_device_img != null) {
                        // Order matters: a low-power device that is also a fingerprint lock is
                        // shown as a door lock, not a doorbell, because the first test excludes
                        // the lock flag.
                        if (mDevice.isLowPowerDevice && mDevice.getFgSupportDbFpLock() != 1) {
                            viewHolder.ipc_device_img.setImageResource(R.drawable.image_findmycamera_add_pics_doorbell);
                        } else if (mDevice.getFgSupportDbFpLock() == 1) {
                            viewHolder.ipc_device_img.setImageResource(R.drawable.image_findmycamera_eyedot_home_pics_door_lock);
                        } else if (mDevice.getFgSupportMusicXMLY() == 1) {
                            viewHolder.ipc_device_img.setImageResource(R.drawable.image_findmycamera_eyedot_home_pics_camera03);
                        } else {
                            viewHolder.ipc_device_img.setImageResource(R.drawable.image_findmycamera_eyedot_home_pics_camera01);
                        }
                    }
                }
                LogHelper.d(mDevice.nickName + "  setIpcItemInfo mDevice.connectionStatus：" + mDevice.connectionStatus + "   lineing:" + mDevice.lineing);
                ThreadUtil.INST.excute(new Runnable() {
                    @Override
                    public void run() {
                        listviewConnectDevice(mDevice);
                    }
                });
            }
        }
    }

    /**
     * This adapter uses the same static list as MainAdapter, so both must not drive visible views
     * at the same time.
     */
    public class NVRListAdapter extends BaseAdapter {
        private ListView nvrListViewInAdapter;
        private Context mContext;

        public NVRListAdapter(Context context) {
            mContext = context;
        }

        /**
         * Synchronized on this adapter only; MainAdapter.setData writes the same list without this
         * lock.
         */
        public synchronized void setData(List<DeviceInfo> data) {
            Collections.sort(data);
            mCameraList.clear();
            // The panel for the first device is opened after the list is cleared and before the
            // new data is added, so during that call mCameraList is empty and only the sorted
            // argument holds the devices.
            openNVRFirstDevicePanel(data);
            mCameraList.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Rounds only the top two corners by 30 px, for images whose lower edge joins other
         * content; optionsALL rounds all four corners.
         */
        RequestOptions optionsTOP = new RequestOptions()
                .centerCrop()
                .transform(new RoundedCornersTransformation(30, 0, RoundedCornersTransformation.CornerType.TOP));
        RequestOptions optionsALL = new RequestOptions()
                .centerCrop()
                .transform(new RoundedCornersTransformation(30, 0, RoundedCornersTransformation.CornerType.ALL));
        /**
         * Universal Image Loader counterpart of the all-corner rounding, with the same 30 px
         * radius.
         */
        DisplayImageOptions ImageLoaderoptionsAll = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(30))
                .build();

    }
}
