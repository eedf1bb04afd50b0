package com.sylato.fragment;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.telravio.api.ParseMsg;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Monitor;
import com.tutk.IOTC.StartPPPPThreadOne;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.MyActivityMix_AddDeivceIpcLanSearchActivity;
import com.sylato.MyActivityMix_AddDeivceLanSearchActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.LogHelper;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class MainCameraFragment extends BaseContentFragment implements
        IRegisterIOTCListener,
        IRegisterUBIAListener,
        BridgeService.IpcamClientInterface,
        View.OnClickListener,
        BridgeService.PlayInterface,
    BridgeService.CallBack_GSetSystemParmCallbackResult,
    PullToRefreshBase.OnRefreshListener<ListView>,
    AdapterView.OnItemLongClickListener,
    RetrofitRxjavaDeviceIneterface,
    RetrofitRxjavaWechatPushInterface,
    RetrofitRxjavaLogsInterface,
    WiFiConnectionInterface {
    public boolean isIpcDevice;
    MediaPlayer alarmAudio;
    protected boolean IsSound;
    private int lan;
    private Context mContext;
    private LinearLayout add_and_help_tips, ll_no_connect_tips;
    private RelativeLayout rl_list;

    boolean StartisIFrame; // 是否收到I帧

    DeviceInfo selectedDevice;
    private boolean isOpenAudio;
    private boolean isGlobalRef;

    CPPPPChannelManagement channelManagement;
    CPPPPIPCChannelManagement channelIpcManagement;
    private Handler PPPPMsgHandler;

    private EditText camera_connect_pwd_et;
    private Handler handler;
    private View mPopViewAdd;
    private PopupWindow mPopupWindowAdd;
    private LinearLayout voice_config_ll;
    private LinearLayout ll_add_new_camera, ll_add_using_camera;
    private LinearLayout ll_add_brasalix_camera, ll_add_brasalix_record;
    private LinearLayout llAddNewIpc, llAddUsingIpc;
    private TextView ll_add_new_camera_tv;
    private TextView ll_add_using_ipc_p_tv;

    public void hideEmptyUI() {
        if (add_and_help_tips != null)
            add_and_help_tips.setVisibility(View.GONE);
        if (ll_no_connect_tips != null)
            ll_no_connect_tips.setVisibility(View.GONE);
        if (rl_list != null)
            rl_list.setVisibility(View.VISIBLE);
    }

    public void showEmptyUI() {
        if (add_and_help_tips != null)
            add_and_help_tips.setVisibility(View.GONE);
        if (ll_no_connect_tips != null)
            ll_no_connect_tips.setVisibility(View.VISIBLE);
        if (rl_list != null)
            rl_list.setVisibility(View.GONE);
        LogHelper.d("", ">>>>>>>>showEmptyUI");
    }

    public void openNVRFirstDevicePanel(List<DeviceInfo> view) {
        // Only runs for the NVR list under the Telravio UI; otherwise the order is left as given.
        if (isIpcDevice)
            return;
        if (!UIFuntionUtil.isTelravioUI())
            return;
        // Finds the first online device, moves it to the front of the list and flags its panel
        // open; the loop breaks right after the move, so removing from the list being iterated
        // never shifts an index still to be visited.
        for (int i = 0; i < view.size(); i++) {
            DeviceInfo info = view.get(i);
            if (!info.online) {
                continue;
            } else {
                view.remove(info);
                view.add(0, info);
            }
            info.isShowNvrPanel = true;
            break;
        }
    }


    /**
     * An empty list shows the no-connection tips instead of the list; a non-empty one is reordered
     * before the adapter refreshes so the first online device shows on top.
     */
    private void isShowCamera(List<DeviceInfo> view) {
        if (view.size() > 0) {
            openNVRFirstDevicePanel(view);
            hideEmptyUI();
            updateAdapter();
        } else {
            showEmptyUI();
        }
    }

    public void initAddPopupWindow() {

        // Version suffix "13" uses a full-screen popup whose background tap dismisses it and which
        // adds voice-config and LAN-search entries; other versions use a wrap-content popup.
        if (MyActivityMix_UbiaApplication.getInstance()
                .getVersionNameSub().equals("13")) {
            mPopViewAdd = LayoutInflater.from(mContext).inflate(
                    R.layout.mylayout_m20210508_keerper_home_add_pop, null);
            mPopupWindowAdd = new PopupWindow(mPopViewAdd, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            voice_config_ll = mPopViewAdd
                    .findViewById(R.id.voice_config_ll);
            voice_config_ll.setOnClickListener(this);
            mPopupWindowAdd.setOutsideTouchable(true);

            RelativeLayout add_background_rl = mPopViewAdd.findViewById(R.id.add_background_rl);
            add_background_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindowAdd.dismiss();
                }
            });
            View lan_search_ll = mPopViewAdd.findViewById(R.id.lan_search_ll);
            lan_search_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // LAN search opens the NVR or IPC search screen by isIpcDevice, each with its
                    // own add-type value, and both use request code 1113.
                    if (!isIpcDevice) {
                        Intent mIntent = new Intent(getActivity(), MyActivityMix_AddDeivceLanSearchActivity.class);
                        mIntent.putExtra("ADDTYPE_CONFIG_STR", 177);
                        startActivityForResult(mIntent, 1113);
                    } else {
                        Intent mIntent = new Intent(getActivity(), MyActivityMix_AddDeivceIpcLanSearchActivity.class);
                        mIntent.putExtra("ADDTYPE_CONFIG_STR", 4081);
                        startActivityForResult(mIntent, 1113);
                    }
                    mPopupWindowAdd.dismiss();
                }
            });
        } else {
            mPopViewAdd = LayoutInflater.from(mContext).inflate(
                    R.layout.mylayout_m20210508_home_add_pop, null);
            mPopupWindowAdd = new PopupWindow(mPopViewAdd, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindowAdd.setOutsideTouchable(true);
        }

        ll_add_new_camera = mPopViewAdd
                .findViewById(R.id.ll_add_new_camera);
        ll_add_new_camera.setOnClickListener(this);

        ll_add_using_camera = mPopViewAdd
                .findViewById(R.id.ll_add_using_camera);
        ll_add_using_camera.setOnClickListener(this);

        llAddNewIpc = mPopViewAdd
                .findViewById(R.id.ll_add_new_ipc_p);
        llAddNewIpc.setOnClickListener(this);

        llAddUsingIpc = mPopViewAdd
                .findViewById(R.id.ll_add_using_ipc_p);
        ll_add_new_camera_tv = mPopViewAdd
                .findViewById(R.id.ll_add_new_camera_tv);
        ll_add_using_ipc_p_tv = mPopViewAdd
                .findViewById(R.id.ll_add_using_ipc_p_tv);
        llAddUsingIpc.setOnClickListener(this);

        mPopupWindowAdd.setAnimationStyle(R.style.AnimationHomeAdd);
        mPopupWindowAdd.setFocusable(true);

        mPopupWindowAdd.setOutsideTouchable(true);
        // A background drawable is set so touches outside the popup reach it and dismiss it.
        mPopupWindowAdd.setBackgroundDrawable(new ColorDrawable(0));

        mPopupWindowAdd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindowAdd.dismiss();
            }
        });
    }

    public void initBrasaLixAddPopupWindow() {
        // Sets mContext itself so this popup can be built before mContext has been assigned
        // elsewhere.
        mContext = getActivity();
        mPopViewAdd = LayoutInflater.from(mContext).inflate(
                R.layout.mylayout_m20210508_home_add_brasalix_pop, null);
        mPopupWindowAdd = new PopupWindow(mPopViewAdd, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ll_add_brasalix_camera = mPopViewAdd.findViewById(R.id.ll_add_brasalix_camera);
        ll_add_brasalix_camera.setOnClickListener(this);

        ll_add_brasalix_record = mPopViewAdd.findViewById(R.id.ll_add_brasalix_record);
        ll_add_brasalix_record.setOnClickListener(this);

        mPopupWindowAdd.setAnimationStyle(R.style.AnimationHomeAdd);
        mPopupWindowAdd.setFocusable(true);

        mPopupWindowAdd.setOutsideTouchable(true);
        mPopupWindowAdd.setBackgroundDrawable(new ColorDrawable(0));

        mPopupWindowAdd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindowAdd.dismiss();
            }
        });
    }

    private void showPWDDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity())
                .create();
        final View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_pwd_change_home, null);
        mAlertDialog.setView(view);
        camera_connect_pwd_et = view.findViewById(R.id.camera_connect_pwd_et);
        TextView mcancel = view.findViewById(R.id.name_change_cancel);
        TextView mchange = view.findViewById(R.id.name_change_ok);
        mchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = camera_connect_pwd_et.getText().toString();
                // An empty password shows a prompt and leaves the dialog open.
                if (pwd.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
                    return;
                }
                if (selectedDevice != null) {
                    // The password is pushed to the server only for a logged-in user, but the
                    // local database row is updated either way.
                    if (loginUserUI()) {
                        RetrofitRxJavaNetWorkUtils.getInstance().changeDevicePwd(selectedDevice.UID, pwd);
                    }

                    DatabaseManager
                            .getInstance()
                            .updateDeviceInfoByDBID(
                                    selectedDevice.DBID,
                                    selectedDevice.UID,
                                    selectedDevice.nickName,
                                    "",
                                    "",
                                    selectedDevice.viewAccount,
                                    pwd,
                                    selectedDevice.EventNotification,
                                    selectedDevice.channelIndex,
                                    selectedDevice.isPublic);
                    // The new password is stored on the device before ReconnectOne so the restart
                    // logs in with it; status 6 is set before and after the reconnect.
                    selectedDevice.viewPassword = pwd;
                    selectedDevice.connectionStatus = 6;
                    mAlertDialog.dismiss();

                    String did = selectedDevice.UID;
                    String user = selectedDevice.viewAccount;
                    String password = selectedDevice.viewPassword;
                    ReconnectOne(selectedDevice);

                    selectedDevice.viewPassword = pwd;
                    selectedDevice.connectionStatus = 6;

                    //客户端密码
                    if (selectedDevice.mHs_PlayNode != null) {
                        selectedDevice.mHs_PlayNode.dev_passaword = selectedDevice.viewPassword;
                        selectedDevice.mHs_PlayNode.resetConnParams();
                        //如果是DVR，同时更新列表中的密码。
                        if (selectedDevice.mHs_PlayNode.isDvr()) {
                            selectedDevice.updateListPassword(selectedDevice.viewPassword);
                        }
                        selectedDevice.mHs_PlayNode.dev_passaword = selectedDevice.viewPassword;
                        selectedDevice.mHs_PlayNode.resetConnParams();
                    }

                }


            }

        });
        mcancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();

    }


    protected void ReconnectOne(DeviceInfo deviceInfo) {
        // Both channel managers are stopped because the device's kind is only checked after; the
        // sleep blocks the calling thread for half a second before the restart.
        channelManagement.StopPPPP(deviceInfo.UID);
        channelIpcManagement.StopPPPP(deviceInfo.UID);
        SystemClock.sleep(500);
        // This check comes after deviceInfo has already been dereferenced above, so a null
        // argument fails before reaching it.
        if (deviceInfo != null) {
            // NVR hosts reconnect through the NVR channel manager, all other devices through the
            // IPC one.
            if (deviceInfo.isNvrHost) {
                channelManagement.StartPPPP(
                        deviceInfo.nickName,
                        deviceInfo.UID,
                        deviceInfo.viewAccount,
                        deviceInfo.viewPassword,
                        "");
            } else {
                channelIpcManagement.StartPPPP(
                        deviceInfo.nickName,
                        deviceInfo.UID,
                        deviceInfo.viewAccount,
                        deviceInfo.viewPassword,
                        "");
            }
        }
    }

    private long nowtime, disconAlllasttime;

    protected void DisAllconnect() {
        // Rate-limits to one pass every 1.5 seconds by keeping the time of the last accepted call.
        nowtime = System.currentTimeMillis();
        if (nowtime - disconAlllasttime > 1500) {
            disconAlllasttime = nowtime;

        }

    }

    public void startPPP(DeviceInfo deviceInfo) {
        if (deviceInfo != null) {

            // On the main thread the connect work goes to a worker thread so the UI does not
            // block; off it, the runnable runs inline on the calling thread.
            if (CPPPPIPCChannelManagement.isMainThread()) {
                ThreadUtil.INST.excute(new StartPPPPThreadOne(deviceInfo));
            } else {
                StartPPPPThreadOne start = new StartPPPPThreadOne(deviceInfo);
                start.run();
            }
        }
    }

    public void StartPPPP(final String nickname, final String did, final String user, final String pwd, final boolean startSteam) {

        // Only devices already known by this UID are connected; an unknown did does nothing.
        DeviceInfo deviceInfo = getexistDevice(did);
        if (deviceInfo != null) {
            if (CPPPPIPCChannelManagement.isMainThread()) {
                // NVR hosts go through StartPPPPThreadOne, other devices straight to the IPC
                // channel manager with the stream flag.
                if (deviceInfo.isNvrHost) {
                    ThreadUtil.INST.excute(new StartPPPPThreadOne(deviceInfo));
                } else {
                    ThreadUtil.INST.excute(new Runnable() {
                        @Override
                        public void run() {
                            channelIpcManagement.StartPPPP(nickname, did, user, pwd, "",startSteam);
                        }
                    });
                }
            } else {
                if (deviceInfo.isNvrHost) {
                    CPPPPChannelManagement.getInstance().StartPPPP(nickname, did, user, pwd, "");
                } else {
                    channelIpcManagement.StartPPPP(nickname, did, user, pwd, "",startSteam);
                }
            }
        }
    }

    /**
     * The name, user and password arguments are ignored here; the connection uses the values held
     * on the stored device.
     */
    public void StartPPPP(final String nickname, final String did, final String user, final String pwd) {
        DeviceInfo deviceInfo = getexistDevice(did);
        if (deviceInfo != null) {
            this.startPPP(deviceInfo);
        }
    }


    @Override
    public void BSMsgNotifyData(String did, int type, int param) {
        LogHelper.d("test","type:"+type+" param:"+param);
        Bundle bd = new Bundle();
        Message msg = PPPPMsgHandler.obtainMessage();
        msg.what = type;
        bd.putInt("msgparam", param);
        bd.putString("did", did);
        msg.setData(bd);
        PPPPMsgHandler.sendMessage(msg);
    }

    @Override
    public void callBack_PushEventData(String did, byte[] data, int EditCmd, int Eventtype, int t_of_day_sec, int unusedParam1, int EndFlag, int unusedParam2, int unusedParam3, int Channel_mask) {
        LogHelper.d("ddd", "xiao callBack_PushEventData  this.handler.sendMessage(Eventtype ="
                + Eventtype + "  t_of_day_sec=" + t_of_day_sec + "   did:"
                + did);
        // 事件类型62不处理
        if (Eventtype == 62) {
            return;
        } else if (data == null || data.length < 18) {
            return;
        } else if (20480 == EditCmd) {
            Bundle bd1 = new Bundle();
            if (UIFuntionUtil.isTelravioUI()) {
                // The parsed text must be JSON with "chn", "event" and "other"; if any key is
                // missing the catch leaves channel and event unset but the message is still sent.
                String eventTxt = ParseMsg.HDT_MSG_ParseJosnEx(did, 2, data, data.length, lan);
                if (eventTxt != null) {
                    try {
                        JSONObject obj = new JSONObject(eventTxt);
                        int chn = obj.getInt("chn");
                        String device = obj.getString("event");
                        String other = obj.getString("other");
                        device += "  " + other;
                        bd1.putInt("channel", chn);
                        bd1.putString("event", device);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Bytes are signed in Java, so values above 127 in these slots arrive here as
                // negative ints.
                int area = data[17];
                bd1.putInt("area", area);
                int channel_alarm = data[8];
                bd1.putInt("channel", channel_alarm);
            }

            bd1.putInt("Eventtype", Eventtype);
            bd1.putString("requestDevice", did);
            bd1.putInt("t_of_day_sec", t_of_day_sec);
            bd1.putInt("EndFlag", EndFlag);
            bd1.putInt("EditCmd", EditCmd);
            bd1.putInt("alarm_mode", data[16]);
            bd1.putInt("alarmChannel", Channel_mask);
            Message msg1 = new Message();
            // Messages for edit command 20480 are always posted under what 8192, while all other
            // commands are posted under their own EditCmd value; the handler must route on these
            // numbers.
            msg1.what = 8192;
            msg1.setData(bd1);
            handler.sendMessage(msg1);
        } else {
            Bundle bd1 = new Bundle();
            bd1.putInt("alarm_mode", data[16]);
            bd1.putString("requestDevice", did);
            bd1.putInt("sensorIndex", data[17]);
            bd1.putInt("EditCmd", EditCmd);
            bd1.putInt("EndFlag", EndFlag);
            bd1.putInt("Eventtype", Eventtype);
            bd1.putInt("t_of_day_sec", t_of_day_sec);
            bd1.putInt("alarmChannel", Channel_mask);
            Message msg1 = new Message();
            msg1.what = EditCmd;
            msg1.setData(bd1);
            handler.sendMessage(msg1);
        }
    }

    @Override
    public void CallBack_ProcessEventSensorReport(String did, byte[] data,
                                                  int EditCmd, int Eventtype, int t_of_day_sec, int EndFlag,
                                                  int unusedParam1, int unusedParam2, int Channel_mask) {

        // Sensor reports shorter than 92 bytes are dropped, so every slice below stays inside the
        // array: both name layouts end at byte 88 or 92.
        if (data == null || data.length < 92) {
            return;
        }
        Bundle bd1 = new Bundle();
        // The alarm mode byte is read only when data runs past 92 bytes; an exactly 92-byte report
        // leaves "alarm_mode" out of the bundle entirely.
        if (data.length > 92) {
            bd1.putInt("alarm_mode", data[92]);
        }
        byte[] SensorName = new byte[32];
        byte[] AreaName = new byte[32];
        // A 96-byte report uses a layout with the names 4 bytes earlier (24 and 56) plus a state
        // byte at 18; every other length reads names at 28 and 60, e.g. a 92-byte report takes
        // 60..91 for the area name.
        if (data.length == 96) {
            bd1.putInt("bSensorState", data[18]);
            System.arraycopy(data, 24, SensorName, 0, 32);
            System.arraycopy(data, 56, AreaName, 0, 32);
        } else {
            System.arraycopy(data, 28, SensorName, 0, 32);
            System.arraycopy(data, 60, AreaName, 0, 32);
        }

        bd1.putString("requestDevice", did);
        bd1.putInt("EditCmd", EditCmd);
        // Each name is a fixed 32-byte field; trim() strips the padding so the string holds just
        // the name text.
        bd1.putString("SensorName", new String(SensorName).trim());
        bd1.putString("AreaName", new String(AreaName).trim());
        bd1.putInt("EndFlag", EndFlag);
        bd1.putInt("Eventtype", Eventtype);
        bd1.putInt("t_of_day_sec", t_of_day_sec);
        bd1.putInt("alarmChannel", Channel_mask);
        Message msg1 = new Message();
        msg1.what = EditCmd;
        msg1.setData(bd1);
        handler.sendMessage(msg1);
    }

    private void ChangeProtection(DeviceInfo mdeivceInfo, int protection) {
        setProtection(protection);
        updateAdapter();
    }

    private void setProtection(int protection) {
        // Arm or disarm sounds play only when audio is on and the change does not come from a
        // global refresh.
        if (isOpenAudio && !isGlobalRef) {
            // Protection 1 plays the disarm sound and 0 the arm sound; other values play nothing.
            if (protection == 1) {

                if (IsSound && !MyActivityMix_UbiaApplication.ISMATCHCODING && DatabaseManager.n_mainActivity_Status == 1 && UIFuntionUtil.soundArmVoice()) {

                    // A new MediaPlayer is created on every change and the previous reference is
                    // overwritten.
                    alarmAudio = MediaPlayer.create(getActivity(), MyActivityMix_UbiaApplication.getDisAlarmScussesRaw());
                    alarmAudio.setLooping(false);

                    alarmAudio.start();
                    alarmAudio.setLooping(false);

                    alarmAudio.start();
                }
            } else if (protection == 0) {
                if (IsSound && !MyActivityMix_UbiaApplication.ISMATCHCODING && DatabaseManager.n_mainActivity_Status == 1 && UIFuntionUtil.soundArmVoice()) {
                    alarmAudio = MediaPlayer.create(getActivity(), MyActivityMix_UbiaApplication.getAlarmScussesRaw());
                    alarmAudio.setLooping(false);

                    alarmAudio.start();
                    alarmAudio.setLooping(false);

                    alarmAudio.start();
                }
            }
        }
    }


    @Override
    public void callBackMessageNotify(String did, int type, int param) {
        LogHelper.i("MainCameraFragment", "设备 在线 离线 message MainCameraFragment>>>>>>>>>>>>>callBackMessageNotify   did =" + did + "   type:" + type + " param:" + param);
        Bundle bd = new Bundle();
        Message msg = PPPPMsgHandler.obtainMessage();
        msg.what = type;
        bd.putInt("msgparam", param);
        bd.putString("did", did);
        msg.setData(bd);
        PPPPMsgHandler.sendMessage(msg);
    }

    boolean isNeedDecoder;
    Monitor mGeneralMonitor;

    @Override
    public void callBackH264Data(String did, byte[] param, int type, int size, int what, int index, final int arg, AVFrame avFrame) {
        // Type 1 marks an I-frame; the flag stays set once any I-frame arrives.
        if (type == 1) {
            StartisIFrame = true;
        }
        if (mGeneralMonitor != null) {
            // Only frames for the monitor's current channel are decoded, and only while decoding
            // is turned on.
            if (arg == mGeneralMonitor.getChannel()) {
                if (isNeedDecoder) {
                    mGeneralMonitor.decoderVideoDataOpenGL(did, param, type, size, what, index, arg, avFrame);
                }
            }
        }
    }
}
