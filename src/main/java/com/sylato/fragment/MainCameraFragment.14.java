package com.sylato.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Monitor;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.MyActivityMix_FastConfigureCameraActivity;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.FileUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_LiveViewCSeeIPCActivity;
import com.velbevo.MyActivityMix_LiveViewCseeCamPlusActivity;
import com.velbevo.MyActivityMix_LiveViewDeDianIPCActivity;
import com.velbevo.MyActivityMix_LiveViewHuntIPCActivity;
import com.velbevo.MyActivityMix_LiveViewStuCamIPCActivity;
import com.velbevo.MyActivityMix_LiveViewYLianIPCActivity;
import com.velbevo.MyActivityMix_LiveViewYLianNvrActivity;
import com.velbevo.MyActivityMix_LiveViewYLianNvrMultiActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Home-screen device list fragment. It handles long-press actions, password and name dialogs,
 * network checks and saving the last live frame as each device's snapshot. It implements many
 * listener interfaces so that bridge, IOTC and network callbacks can all be delivered here.
 */
public class MainCameraFragment extends BaseContentFragment implements
        IRegisterIOTCListener, IRegisterUBIAListener, BridgeService.IpcamClientInterface,
        View.OnClickListener, BridgeService.PlayInterface, BridgeService.CallBack_GSetSystemParmCallbackResult,
        PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemLongClickListener,
        RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface, RetrofitRxjavaLogsInterface,
        WiFiConnectionInterface {

    CPPPPChannelManagement channelManagement;

    /**
     * Shared across the app. The synchronized wrapper locks each single call only, so a loop made
     * of size() and get() calls is not one atomic step.
     */
    public static List<DeviceInfo> DeviceList = Collections.synchronizedList(new ArrayList<>());


    private LinearLayout ll_add_using_ipc;
    private LinearLayout ll_add_new_ipc;
    private PopupWindow mIPCPopWindownAdd;
    private View mIPCPopWindownAddView;
    private Context mContext;

    private int selectdeviceIndex;
    DeviceInfo selectedDevice;

    private boolean isPlaySuccess;
    Monitor mGeneralMonitor;

    private Bitmap bitmap;

    /**
     * Builds the full-screen "add camera" popup. Both entries use this fragment as their click
     * listener, so onClick must tell them apart by view id. The popup is only built here and is
     * not shown.
     */
    private void showAddIpcPopWindown() {
        mContext=getActivity();
        mIPCPopWindownAddView = LayoutInflater.from(mContext).inflate(R.layout.mylayout_m20210508_home_add_ipc_pop, null);
        mIPCPopWindownAdd = new PopupWindow(mIPCPopWindownAddView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        ll_add_new_ipc = mIPCPopWindownAddView.findViewById(R.id.ll_add_new_ipc);
        ll_add_new_ipc.setOnClickListener(this);
        ll_add_using_ipc = mIPCPopWindownAddView.findViewById(R.id.ll_add_using_ipc);
        ll_add_using_ipc.setOnClickListener(this);

        // The see-through area around the menu acts as a close button.
        mIPCPopWindownAddView.findViewById(R.id.tran_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIPCPopWindownAdd.dismiss();
            }
        });

            /*popWindow动画升起*/
        mIPCPopWindownAdd.setAnimationStyle(R.style.AnimationHomeAdd);
        // Focusable, outside-touchable and a non-null background together let a touch outside the
        // popup or the back key dismiss it. Colour 0 keeps that background fully transparent.
        mIPCPopWindownAdd.setFocusable(true);

        mIPCPopWindownAdd.setOutsideTouchable(true);
        mIPCPopWindownAdd.setBackgroundDrawable(new ColorDrawable(0));
        mIPCPopWindownAdd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIPCPopWindownAdd.dismiss();
            }
        });
    }


    /**
     * Returns true when either Wi-Fi or mobile data is available, whichever is active. It shows a
     * toast and returns false only when both are present but unavailable. A missing
     * ConnectivityManager returns false with no toast.
     */
    public boolean checkNetworkIsConnection(Context context) {
        ConnectivityManager cwjManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cwjManager != null) {
            NetworkInfo info = cwjManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobNetInfoActivity = cwjManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((info != null && info.isAvailable()) || (mobNetInfoActivity != null && mobNetInfoActivity.isAvailable())) {
                // Both branches below end in true; the Wi-Fi check only returns a little earlier.
                if (isWifi(context)) {
                    return true;
                }
                if (isMobile()) {

                }
                return true;
            } else {
                Toast.makeText(context,
                        getString(R.string.MyCameraStringMix_QingJianChaWangLuoZhuangT),
                        Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return false;
    }

    /**
     * Unlike checkNetworkIsConnection, this one tells the user which network type is in use. It
     * returns false without any toast when either the Wi-Fi or the mobile NetworkInfo is null.
     */
    public boolean checkNetworkConnection(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifiNetInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobNetInfoActivity = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (null == mWifiNetInfo || mobNetInfoActivity == null) {
            return false;
        }

        if ((mWifiNetInfo != null && mWifiNetInfo.isAvailable()) || (mobNetInfoActivity != null && mobNetInfoActivity.isAvailable())) {
            if (isWifi(context)) {
                Toast.makeText(context, getString(R.string.MyCameraStringMix_NinZhengZaiShiYongWiFi), Toast.LENGTH_LONG).show();

                return true;
            }
            if (isMobile()) {
                Toast.makeText(context, getString(R.string.MyCameraStringMix_NinZhengZaiShiYongYiDFWSJ), Toast.LENGTH_LONG).show();
            }
            return true;
        } else {
            Toast.makeText(context, getString(R.string.MyCameraStringMix_QingJianChaWangLuoZhuangT), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Looks at the active network, not just the available ones. A device with Wi-Fi available but
     * mobile active gives false.
     */
    private boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if ((info != null) && (info.getType() == ConnectivityManager.TYPE_WIFI)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses getActivity(), so it must only run while the fragment is attached.
     */
    private boolean isMobile() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkINfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkINfo != null) {
            return networkINfo.isAvailable();
        }
        return false;
    }

    /**
     * Returning true consumes the press when long-press actions are turned off. NVR hosts get no
     * popup. In the other cases the index and device are saved for the popup actions.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (UIFuntionUtil.noLongPressActive()) {
            return true;
        }
        selectdeviceIndex = position;
        selectedDevice = (DeviceInfo) parent.getItemAtPosition(position);
        if (selectedDevice.isNvrHost) {
            return false;
        }
        initIpcLongPressPopWindow();
        return false;
    }

    private EditText camera_connect_pwd_et;
    private EditText camera_new_pwd_et;

    /**
     * Stores a new connection password for an NVR. The order is: persist to the database, update
     * the in-memory copy, mark status 6, reconnect, then sync to the server only for a logged-in
     * user. An empty entry keeps the dialog open and shows a prompt.
     */
    private void showNvrPwdDialog(final DeviceInfo changeDev) {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        LayoutInflater mInflater = mAlertDialog.getLayoutInflater();
        View view = mInflater.inflate(R.layout.mylayout_m20210508_item_camera_pwd_change_home, null);
        mAlertDialog.setView(view);
        camera_connect_pwd_et = view.findViewById(R.id.camera_connect_pwd_et);
        TextView name_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
        TextView name_ok = (TextView) view.findViewById(R.id.name_change_ok);

        name_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = camera_connect_pwd_et.getText().toString();
                if (pwd.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
                } else {
                    if (changeDev != null) {
                        // The two fields passed as "" are written empty on every password change.
                        DatabaseManager.getInstance().updateDeviceInfoByDBID(changeDev.DBID,
                                changeDev.UID, changeDev.nickName, "", "", changeDev.viewAccount, pwd, changeDev.EventNotification, changeDev.channelIndex, changeDev.isPublic);
                        changeDev.viewPassword = pwd;
                        changeDev.connectionStatus = 6;
                        mAlertDialog.dismiss();
                        String uid = changeDev.UID;
                        String username = changeDev.viewAccount;
                        String password = changeDev.viewPassword;
                        ReconnectOne(changeDev);
                        if (loginUserUI()) {
                            RetrofitRxJavaNetWorkUtils.getInstance().changeDevicePwd(changeDev.UID, pwd);
                        }
                    }
                }
            }
        });

        name_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * Saves the current frame as the snapshot for the monitor's uid and channel. It needs a valid
     * SD card, a monitor with a uid, a frame and a successful play. If any of these is missing it
     * does nothing.
     */
    public void lastsnap() {
        System.out.println("lastsnap    mGeneralMonitor = " + mGeneralMonitor + " " +
                ", bitmap = " + this.bitmap + " , isPlaySuccess = " + isPlaySuccess);
        if (FileUtils.isSDCardValid()) {
            if (mGeneralMonitor != null && mGeneralMonitor.getmUid() != null) {
                if (this.bitmap != null) {
                    if (isPlaySuccess) {
                        File fullFile = new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL);
                        // Snapshots are grouped per uid. For example, uid "ABC" on channel 2 gives
                        // <lastsnapshot dir>/ABC/ABC2.jpg.
                        File uidFile = new File(fullFile.getAbsolutePath() + "/" + mGeneralMonitor.getmUid());

                        if (!fullFile.exists()) {
                            // Failing to create the folder is ignored here; the save task then
                            // runs with a path that may not exist.
                            try {
                                fullFile.mkdir();
                            } catch (SecurityException se) {
                            }
                        }

                        if (!uidFile.exists()) {
                            try {
                                uidFile.mkdir();
                            } catch (SecurityException se) {
                            }
                        }

                        String filepath = uidFile.getAbsoluteFile() + "/" + mGeneralMonitor.getmUid() + mGeneralMonitor.getChannel() + ".jpg";
                        // Takes a local copy of the field so that a recycled or replaced frame is
                        // checked and used as a single reference.
                        final Bitmap bitmap = this.bitmap;
                        if (bitmap == null || bitmap.isRecycled()) {
                            LogHelper.v("IOTCamera", "this.bitmap is  null------------------");
                            return;
                        }

                        // Only the first device with a matching uid is searched, and only the
                        // first NVR entry on the same channel gets the snapshot. A frame with no
                        // matching channel is not saved to disk.
                        for (int uidindex = 0; uidindex < DeviceList.size(); uidindex++) {
                            if (mGeneralMonitor.getmUid().equals(DeviceList.get(uidindex).UID)) {
                                for (int channelindex = 0; channelindex < DeviceList.get(uidindex).getNvrList().size(); channelindex++) {
                                    if (((DeviceInfo) DeviceList.get(uidindex).getNvrList().get(channelindex)).getiChannel() == mGeneralMonitor.getChannel()) {
                                        if (bitmap != null) {
                                            ((DeviceInfo) DeviceList.get(uidindex).getNvrList().get(channelindex)).setSnapshot(Bitmap.createBitmap(bitmap));
                                            new MySaveImageTask().execute(filepath, bitmap);
                                        }
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                        // Clearing the frame means each captured frame is saved at most once.
                        this.bitmap = null;
                    }
                }
            }
        }
    }


    /**
     * Sets a new device password. Despite their ids, the "old" field holds the new password and
     * the "new" field holds the confirmation, so the two must match. The device's current
     * viewPassword is sent as the old value.
     */
    private void showEditInitPwdDialog(final DeviceInfo mDeviceInfo) {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        LayoutInflater mInflater = mAlertDialog.getLayoutInflater();
        View view = mInflater.inflate(R.layout.mylayout_m20210508_item_camera_pwd_change, null);
        mAlertDialog.setView(view);
        final EditText camera_old_pwd_et = view.findViewById(R.id.camera_old_pwd_et);
        // Kept in a field so that changePWDtoggleShowpsd can act on it. That means this dialog
        // must have been opened first.
        camera_new_pwd_et = (EditText) view.findViewById(R.id.camera_new_pwd_et);
        TextView name_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
        TextView name_ok = (TextView) view.findViewById(R.id.name_change_ok);
        // Removes the layout's eye icon; the toggle puts the right-hand drawable back.
        camera_new_pwd_et.setCompoundDrawables(null, null, null, null);
        camera_new_pwd_et.setHint(R.string.MyCameraStringMix_QingZaiCiShuRuMiM);
        camera_old_pwd_et.setHint(R.string.MyCameraStringMix_QingShuRuXinMiMa);
        name_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String oldPWD = camera_old_pwd_et.getText().toString();
                String newPWD = camera_new_pwd_et.getText().toString();

                if (camera_old_pwd_et.length() == 0 || newPWD.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
                } else {

                    if (oldPWD.equals(newPWD)) {
                        if (mDeviceInfo != null) {
                            CPPPPIPCChannelManagement.getInstance().SetNewPasswordParam(mDeviceInfo.UID, mDeviceInfo.viewPassword, newPWD);
                        }
                        // Remembered even when mDeviceInfo is null and no request was sent.
                        newPassWord = newPWD;
                        mAlertDialog.dismiss();
                    } else {
                        ToastUtils.show(getActivity(), R.string.MyCameraStringMix_LiangCiShuRuDeXinMMBYZ, Toast.LENGTH_SHORT);
                    }
                }
            }
        });

        name_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    private String newPassWord;

    private boolean changePwdFlagShowpsd = false;
    private Drawable changePWDshowpsdOn;
    private Drawable changePWDshowpsdOff;

    /**
     * Switches only the right-hand drawable between the on and off icons and keeps the other
     * three. Changing the transformation moves the cursor, so it is put back at the end of the
     * text afterwards.
     */
    private void changePWDtoggleShowpsd() {
        if (changePwdFlagShowpsd) {
            camera_new_pwd_et.setCompoundDrawables(camera_new_pwd_et.getCompoundDrawables()[0], camera_new_pwd_et.getCompoundDrawables()[1],
                    changePWDshowpsdOn, camera_new_pwd_et.getCompoundDrawables()[3]);
            camera_new_pwd_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//设置EditText的密码为可见的
        } else {
            camera_new_pwd_et.setCompoundDrawables(camera_new_pwd_et.getCompoundDrawables()[0], camera_new_pwd_et.getCompoundDrawables()[1],
                    changePWDshowpsdOff, camera_new_pwd_et.getCompoundDrawables()[3]);
            camera_new_pwd_et.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置EditText的密码为不可见的
        }
        //这句是为了将光标定位到文字的最后
        camera_new_pwd_et.setSelection(camera_new_pwd_et.getText().length());
    }

    /**
     * Asks for one NVR channel's password. The label reads like "Enter" + "channel" + 3 +
     * "connection password" for channel 3. An empty entry keeps the dialog open.
     */
    private void showChangeIPCPwdDialog(final DeviceInfo dev) {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        LayoutInflater mInflater = mAlertDialog.getLayoutInflater();
        View view = mInflater.inflate(R.layout.mylayout_m20210508_item_camera_pwd_change_home, null);
        mAlertDialog.setView(view);
        camera_connect_pwd_et = view.findViewById(R.id.camera_connect_pwd_et);
        TextView name_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
        TextView name_ok = (TextView) view.findViewById(R.id.name_change_ok);

        TextView pwd_tv = view.findViewById(R.id.pwd_tv);
        pwd_tv.setText(getString(R.string.MyCameraStringMix_ShuRu) + getString(R.string.MyCameraStringMix_TongDao) + dev.getiChannel() + getString(R.string.MyCameraStringMix_LianJieMiMa));

        name_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = camera_connect_pwd_et.getText().toString();
                if (pwd.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
                } else {
                    if (dev != null) {
                        changeDevicePwd(dev, pwd);
                        mAlertDialog.dismiss();
                    }

                }
            }
        });

        name_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }


    /**
     * Sends the change through the NVR host, using the channel's uid, channel index and account.
     */
    private void changeDevicePwd(DeviceInfo dev, String newPwd) {
        channelManagement.editDevicePwdFromNvr(dev.UID, dev.getiChannel(), dev.viewAccount, newPwd);
    }

    /**
     * Does nothing when the fragment is detached or hosted by a different activity.
     */
    private void switchFragment(Fragment targetFragment, String tag) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof MyActivityMix_MainActivity) {
            MyActivityMix_MainActivity fca = (MyActivityMix_MainActivity) getActivity();
            fca.switchContent(targetFragment, tag);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogHelper.e("", "=============onSaveInstanceState=================");
    }

    /**
     * Opens WeChat's launcher screen by explicit component. NEW_TASK starts it in its own task. If
     * it is not installed, the user is asked to install it.
     */
    private void getWechatApi() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            getHelper().showMessageLong("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * Sends a login request under the typed name. Blank names are rejected after trimming. A name
     * equal to the device nickname, ignoring case, sends nothing but still closes the dialog.
     */
    private void showApplyUserNameDialo(DeviceInfo mDeviceInfo) {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        LayoutInflater mInflater = mAlertDialog.getLayoutInflater();
        View view = mInflater.inflate(R.layout.mylayout_m20210508_item_camera_name_change, null);
        mAlertDialog.setView(view);
        final EditText camera_name_et = view.findViewById(R.id.camera_name_et);
        TextView name_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
        TextView name_ok = (TextView) view.findViewById(R.id.name_change_ok);
        TextView setting_title_tv = view.findViewById(R.id.setting_title_tv);
        setting_title_tv.setText(getString(R.string.MyCameraStringMix_QingShuRuMingCheng));
        camera_name_et.setText("");
        name_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = camera_name_et.getText().toString().trim();
                if (userName.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
                } else {
                    if (!userName.equalsIgnoreCase(mDeviceInfo.nickName)) {
                        CPPPPIPCChannelManagement.getInstance().applyforUserLogin(mDeviceInfo.UID, userName);
                    }
                    mAlertDialog.dismiss();
                }
            }
        });

        name_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * True when none of the listed live-view or fast-configure screens is reported as running.
     * Some entries are matched by full class name and others by simple name, so
     * getRunningActivityName has to accept both forms.
     */
    public static boolean isNotLiveViewTop() {
        return !(getRunningActivityName(MyActivityMix_LiveViewYLianIPCActivity.class.getName()) ||
                getRunningActivityName(MyActivityMix_LiveViewYLianNvrActivity.class.getName()) ||
                getRunningActivityName(MyActivityMix_LiveViewCSeeIPCActivity.class.getName()) ||
                getRunningActivityName(MyActivityMix_FastConfigureCameraActivity.class.getName()) ||
                getRunningActivityName(MyActivityMix_LiveViewCseeCamPlusActivity.class.getSimpleName()) ||
                getRunningActivityName(MyActivityMix_LiveViewDeDianIPCActivity.class.getSimpleName()) ||
                getRunningActivityName(MyActivityMix_LiveViewYLianNvrMultiActivity.class.getName()) ||
                getRunningActivityName(MyActivityMix_LiveViewYLianNvrActivity.class.getName())
                || getRunningActivityName(MyActivityMix_LiveViewHuntIPCActivity.class.getSimpleName())
                || getRunningActivityName(MyActivityMix_LiveViewStuCamIPCActivity.class.getSimpleName()));
    }
}
