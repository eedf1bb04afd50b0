package com.sylato.fragment;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.manager.SDCardInfoCallBck_Manager;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.SDCardInfoInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainCameraFragment extends BaseContentFragment  implements IRegisterIOTCListener, IRegisterUBIAListener, BridgeService.IpcamClientInterface, View.OnClickListener, BridgeService.PlayInterface, BridgeService.CallBack_GSetSystemParmCallbackResult, PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemLongClickListener, RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface,RetrofitRxjavaLogsInterface, WiFiConnectionInterface {
    private static List<DeviceInfo> mCameraList = Collections.synchronizedList(new ArrayList<DeviceInfo>());
    public static List<DeviceInfo> DeviceList = Collections.synchronizedList(new ArrayList<DeviceInfo>());
    public static List<DeviceInfo> DeviceList_SearchHistory = Collections.synchronizedList(new ArrayList<DeviceInfo>());
    public List<DeviceInfo> mAllIPCList;
    public List<DeviceInfo> mAllNVRList;
    public static boolean FormattingSD = false;
    private NVRListAdapter mNVRListAdapter;
    public boolean isIpcDevice;
    public boolean isBLEDevice;
    /*捕捉了长按事件所以紧跟着的短按事件必须跳过*/
    private boolean isPressOnCamera= false;
    private RelativeLayout re_root;
    private SDCardInfoCallBck_Manager mSDCardInfoCallBck_Manager ;
    private String newPassWord;
    private Handler handler1;
    private Handler handler;
    public void setCallBack(){
        // The callback packs the seven SD values in a fixed order into mdata: total, free, record,
        // record time, record level, plug state, card state; readers index the array by that
        // order.
        mSDCardInfoCallBck_Manager.setmCallback(new SDCardInfoInterface() {
            @Override
            public void getSDCardInfo(String uid, int TotalSize, int FreeSize, int Record, int RecordTime, int RecordLevel, int SDPlugState, int SDState) {
                int[] data = new int[]{TotalSize,FreeSize,Record,RecordTime,RecordLevel,SDPlugState,SDState};
                // No null check here, so a report for a UID not in the list throws
                // NullPointerException on the next line.
                DeviceInfo dev = getexistDevice(uid);
                dev.mdata = data;
                dev.hasData = true;
            }
        });
    }
    /**
     * Handles the same advanced-info report as CallBackCameraAdvanceInfo below and also stores
     * capability byte 107; reports with an empty id or an unknown device are dropped.
     */
    @Override public void callBackCameraAdvanceInfo
            (String contactId, String model, String vendor, int statue,
             int reserved1, int sdCardSize, int VideoWidth, int VideoHeight,
             int FrameRate, int VideoBitRate, int VideoQulaity,
             int FrameRateIndex,
             int Brightness, int Contrast, int AudioModel,
             int AudioSample, int AudiobitRate, int VideoFormat,
             int VideoEncType,
             int Flip, int EnShowTimestamp, int EnOsdMask,
             int ISP_mode, int speedEff_Mode, int ISPLogMode,
             int ISPGain_mode, int Shutter, int reserved2, int capabilityFlags,
             byte[] setting,String nick,String hardWareVesion,String softWareVesion,
             String mac, String uuid,int pushStatus) {
          LogHelper.v("main", "CallBackCameraAdvanceInfo audioCodec="+ AudioModel);
          if(StringUtils.isEmpty(contactId))
              return;
          DeviceInfo dev = getexistDevice(contactId);
          if(dev == null)
              return;
          // The last argument is bit 1 of setting[75]: >>> runs before &, so a byte of 0x06 gives
          // (6>>>1)&1 = 1, and 0x05 gives 0.
          dev.setSettingParam(model, vendor, statue, sdCardSize, VideoWidth, VideoHeight, FrameRate, VideoBitRate,
                  VideoQulaity, FrameRateIndex, Brightness, Contrast, AudioModel, AudioSample, AudiobitRate, VideoFormat, VideoEncType, Flip, EnShowTimestamp, EnOsdMask, ISP_mode, speedEff_Mode,
                  ISPLogMode, ISPGain_mode, Shutter, reserved2, capabilityFlags, setting,nick,hardWareVesion,softWareVesion,mac,uuid,pushStatus,(setting[75]>>>1)&1);
          // Bytes 105, 106, 107 and 79 of setting, and the little-endian int at offset 172, are
          // read unchecked, so setting must be at least 176 bytes long or this throws
          // ArrayIndexOutOfBoundsException.
          dev.SetCapability(capabilityFlags, setting[105]);
          dev.SetCapability106(setting[106]);
          dev.SetCapability107(setting[107]);
          dev.setbP2pVersion((int)(setting[79]));
          dev.SetCapability2(Packet.byteArrayToInt_Little(setting, 172)) ;
          DatabaseManager dbHelper = DatabaseManager.getInstance();
          if(dbHelper != null &&dbHelper.getmDbHelper() != null){
              // The stored capability row is keyed by the field did, not by contactId, so it
              // updates whichever device did currently names.
              dbHelper.upDateCameraCapabilityInfo(did, capabilityFlags, setting[106]);
          }
          dev.sdSize = sdCardSize;

    }
    /**
     * Stores the reported settings and capabilities on the matching device and persists
     * capabilityFlags with byte 106; unlike callBackCameraAdvanceInfo it never sets byte 107.
     */
    @Override
    public void CallBackCameraAdvanceInfo(String contactId, String model, String vendor, int statue,
                                          int reserved1, int sdCardSize, int VideoWidth, int VideoHeight,
                                          int FrameRate, int VideoBitRate, int VideoQulaity,
                                          int FrameRateIndex,
                                          int Brightness, int Contrast, int AudioModel,
                                          int AudioSample, int AudiobitRate, int VideoFormat,
                                          int VideoEncType,
                                          int Flip, int EnShowTimestamp, int EnOsdMask,
                                          int ISP_mode, int speedEff_Mode, int ISPLogMode,
                                          int ISPGain_mode, int Shutter, int reserved2, int capabilityFlags,
                                          byte[] setting,String nick,String hardWareVesion,String softWareVesion,
                                          String mac, String uuid,int pushStatus) {
        if(StringUtils.isEmpty(contactId))
            return;
        DeviceInfo dev = getexistDevice(contactId);
        if(dev == null)
            return;
            LogHelper.d("jmodel:"+model+"    jvendor:"+vendor);
        dev.setSettingParam(model, vendor, statue, sdCardSize, VideoWidth, VideoHeight, FrameRate, VideoBitRate,
                VideoQulaity, FrameRateIndex, Brightness, Contrast, AudioModel, AudioSample, AudiobitRate, VideoFormat, VideoEncType, Flip, EnShowTimestamp, EnOsdMask, ISP_mode, speedEff_Mode,
                ISPLogMode, ISPGain_mode, Shutter, reserved2, capabilityFlags, setting,nick,hardWareVesion,softWareVesion,mac,uuid,pushStatus, setting[75]>>>1&1);
        dev.SetCapability(capabilityFlags, setting[105]);
        dev.SetCapability106(setting[106]);
        dev.setbP2pVersion((int)(setting[79]));
        dev.SetCapability2(Packet.byteArrayToInt_Little(setting, 172)) ;
        DatabaseManager dbHelper = DatabaseManager.getInstance();
        if(dbHelper != null &&dbHelper.getmDbHelper() != null){
            // The capability row is keyed by the field did rather than contactId, so it updates
            // whichever device did currently names.
            dbHelper.upDateCameraCapabilityInfo(did, capabilityFlags, setting[106]);
        }

        dev.sdSize=sdCardSize;
    }


    /**
     * Sets the flag and schedules a reset to false after 15000 ms; each call adds its own reset,
     * so an earlier timer can clear a flag set again later. The Handler binds to the calling
     * thread's Looper, so this must run on a thread that has one.
     */
    public static void setFormattingSD(boolean formattingSD) {
        FormattingSD = formattingSD;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FormattingSD = false;
            }
        },15000);
    }

    @Override
    public void callBack433Data(String requestDevice, byte[] data, int what, int EditCmd,
                                int wifiLevel, int SaveIndex, int EndFlag, int SaveType,int result) {
        // Empty payloads are dropped; otherwise the fields go to handler with what as the message
        // code, so handler must be set before any 433 data arrives.
        if(data.length>0){
            Bundle bundle = new Bundle();
            bundle.putString("requestDevice", requestDevice);
            bundle.putByteArray("data", data);
            bundle.putInt("EditCmd",EditCmd);
            bundle.putInt("SaveIndex",SaveIndex);
            bundle.putInt("EndFlag", EndFlag);
            bundle.putInt("result",result);
            Message m = new Message();
            m.what = what;
            m.setData(bundle);
            handler.sendMessage(m);
        }
    }

    private int selectdeviceIndex;

    @Override
    public void CallBack_SetNewPasswordParamCallback(String contactId,final int status,int triggerType) {
        final String did = contactId;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(status == 0) {
                    ToastUtils.show(getActivity(), R.string.MyCameraStringMix_ChengGongXiuGaiMiMaQZXDL, Toast.LENGTH_SHORT);
                    DeviceInfo mDeviceInfo = getexistDevice(did);
                    // newPassWord must already hold the value sent to the device, since it is
                    // written locally, to the server and to the database here.
                    mDeviceInfo.viewPassword = newPassWord;
                    if(loginUserUI()){
                        // The server update uses selectedDevice, not the device matched by
                        // contactId, so both must name the same camera.
                        RetrofitRxJavaNetWorkUtils.getInstance().changeDevicePwd(selectedDevice.UID,newPassWord);
                    }


                    DatabaseManager mDatabaseManager = DatabaseManager.getInstance();
                    if(mDatabaseManager != null && mDatabaseManager.getmDbHelper() != null) {
                        mDatabaseManager.updateDeviceInfoByDBID(mDeviceInfo.DBID,mDeviceInfo.UID,mDeviceInfo.nickName,"","","admin",mDeviceInfo.viewPassword,mDeviceInfo.EventNotification,mDeviceInfo.channelIndex,mDeviceInfo.isPublic);
                    }

                    // After 500 ms the device is marked offline (connectionStatus 3) and
                    // reconnected off the UI thread so the new password takes effect on the next
                    // login.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDeviceInfo.Status = getHelper().getString(R.string.MyCameraStringMix_LiXian);
                            mDeviceInfo.online = false;
                            mDeviceInfo.offline = true;
                            mDeviceInfo.lineing = false;
                            mDeviceInfo.connectionStatus = 3;
                            ThreadUtil.INST.excute(new Runnable() {
                                @Override
                                public void run() {
                                    ReconnectOne(mDeviceInfo);
                                }
                            });
                        }
                    }, 500);
                }else {
                    ToastUtils.show(getActivity(), R.string.MyCameraStringMix_XiuGaiMiMaShiBaiQZS, Toast.LENGTH_SHORT);
                }
            }
        });
    }


    /**
     * Builds the lists first, then shows IPCs through setData or NVRs through the NVR adapter,
     * which is created once and reused.
     */
    public void fillData(){
        if (mNVRListAdapter == null) {
            mNVRListAdapter = new NVRListAdapter(getActivity());
        }

        getAllIPCAndNVR();
        if(isIpcDevice) {
            setData(mAllIPCList);
            isShowCamera(mAllIPCList);
        }
        else {
            mNVRListAdapter.setData(mAllNVRList);
            isShowCamera(mAllNVRList);
        }

    }

    DeviceInfo selectedDevice;

    /**
     * Returns the first entry in DeviceList whose UID matches, or null; UID must not be null.
     */
    public static DeviceInfo getIPCBelongToWhichNVR(String UID){
        DeviceInfo mDeviceInfo = null;
        for (DeviceInfo device : DeviceList) {
            if (UID.equals(device.UID)) {
                mDeviceInfo = device;
                break;
            }
        }
        return mDeviceInfo;
    }

    /**
     * Returns the first device flagged isPlay, or null if none is playing.
     */
    public static DeviceInfo getCurrentPlayNVR(){
        for (DeviceInfo device : DeviceList) {
            if (device.isPlay) {
                return device;
            }
        }
        return null;
    }

    private void RemoveNVR(final boolean isHot){
        // The extra warning is added only for hunting-only builds and non-BLE devices; because of
        // operator precedence it is appended only to the non-hot message.
        String notice = UIFuntionUtil.isOnlyHunting()&&!isBLEDevice?
                (getString(R.string.MyCameraStringMix_ShanChuZhiHouBuNengYCTJ)+"!"):"";
        DialogUtil.getInstance().showDelDialog(getActivity(),getString(R.string.MyCameraStringMix_JingGao),
                isHot?getString(R.string.MyCameraStringMix_ShiFouShanChuGaiLuXJ):getString(R.string.MyCameraStringMix_ShiFouShanChuGaiSheXJ)+notice,new DialogUtil.Dialogcallback(){
                    @Override
                    public void commit() {
                        doDeleteMyNVR();
                        isShowCamera(mCameraList);
                    }

                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void dissmiss() {


                    }
                });
    }

    private String serach_uid;
    private void RemoveIPC(){
        DialogUtil.getInstance().showDelDialog(getActivity(),getString(R.string.MyCameraStringMix_JingGao),
                getString(R.string.MyCameraStringMix_ShiFouYiChuSheXiangJ),new DialogUtil.Dialogcallback(){
                    @Override
                    public void commit() {
                        doDeleteMyIPC();
                    }

                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void dissmiss() {


                    }
                });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
        // Row 0 and row 1 both map to index 0, so every other row is shifted back by one to match
        // DeviceList.
        int index = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
        index = index ==0?0:index-1;
        if(index>=DeviceList.size()){

        }else {
            // A long press on a camera already handled the gesture, so the NVR menu is not opened
            // for it.
            if(!isPressOnCamera){
                selectedDevice = DeviceList.get(index);
                selectdeviceIndex = index;
                LogHelper.v("","mDev  mDe  onCreateContextMenu  v  "+"initSettingNVRLongPressPopWindow");
                initSettingNVRLongPressPopWindow();

            }

        }

        super.onCreateContextMenu(menu, v, menuInfo);
    }

    public static boolean hasAddInHistroyDb(String uid){
        for(DeviceInfo d:DeviceList_SearchHistory){
            if(d.UID.equals(uid)){
                return true;
            }
        }
        return false;
    }
    private boolean isPullRefresh;
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Refresh work runs through message 404 on handler1, posted 2 ms later so this callback
        // returns first.
        isPullRefresh = true;
        handler1.sendEmptyMessageDelayed(404, 2);
    }

    private void initSettingNVRLongPressPopWindow() {
        // The popup is inflated once and reused; its buttons call back into onClick on this
        // fragment.
        if (null == popWindowNVR) {
            initLongClickNVRPopwindow();
        }
        popWindowNVR.showAtLocation(re_root,  Gravity.NO_GRAVITY, 0, 0);
    }
    private PopupWindow popWindowNVR;
    private void initLongClickNVRPopwindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.mylayout_m20210508_pop_nvr_long_click, null);
        popWindowNVR = new PopupWindow();
        // Focusable and full-screen, so any touch outside the content lands on long_tran and
        // dismisses it.
        popWindowNVR = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        LinearLayout nvr_camera_setting = (LinearLayout) contentView
                .findViewById(R.id.nvr_camera_setting);
        LinearLayout nvr_rename_nvr = (LinearLayout) contentView
                .findViewById(R.id.nvr_rename_nvr);
        LinearLayout nvr_delete = (LinearLayout) contentView
                .findViewById(R.id.nvr_delete);
        popWindowNVR.setOutsideTouchable(true);
        popWindowNVR.setBackgroundDrawable(new ColorDrawable(0));
        popWindowNVR.setOnDismissListener(new PopupWindow.OnDismissListener() {

            public void onDismiss() {
                popWindowNVR.dismiss();
            }
        });
        contentView.findViewById(R.id.long_tran).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popWindowNVR.dismiss();
            }
        });
        nvr_camera_setting.setOnClickListener(this);
        nvr_rename_nvr.setOnClickListener(this);
        nvr_delete.setOnClickListener(this);

    }

    private PopupWindow popWindowNVRDefend;
    private void initNVRDefendPopwindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.mylayout_m20210508_pop_nvr_defend_click, null);
        popWindowNVRDefend = new PopupWindow();
        popWindowNVRDefend = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        LinearLayout nvr_staybehind_ll = (LinearLayout) contentView
                .findViewById(R.id.nvr_staybehind_ll);
        LinearLayout nvr_sos_ll = (LinearLayout) contentView
                .findViewById(R.id.nvr_sos_ll);
        LinearLayout nvr_arm_ll = (LinearLayout) contentView
                .findViewById(R.id.nvr_arm_ll);
        LinearLayout nvr_disarm_ll = (LinearLayout) contentView
                .findViewById(R.id.nvr_disarm_ll);
        popWindowNVRDefend.setOutsideTouchable(true);
        popWindowNVRDefend.setBackgroundDrawable(new ColorDrawable(0));
        popWindowNVRDefend.setOnDismissListener(new PopupWindow.OnDismissListener() {

            public void onDismiss() {
                popWindowNVRDefend.dismiss();
            }
        });
        contentView.findViewById(R.id.long_tran).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popWindowNVRDefend.dismiss();
            }
        });
        ImageView nvr_staybehind_iv = (ImageView) contentView.findViewById(R.id.nvr_staybehind_iv);
        ImageView nvr_disarm_iv = (ImageView) contentView.findViewById(R.id.nvr_disarm_iv);
        ImageView nvr_arm_iv = (ImageView) contentView.findViewById(R.id.nvr_arm_iv);
        ImageView nvr_sos_iv = (ImageView) contentView.findViewById(R.id.nvr_sos_iv);
        nvr_staybehind_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind);
        nvr_disarm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm);
        nvr_arm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying);

        // selectedDevice must be set before this runs, since its host flag and status drive which
        // rows and pressed icons are shown.
        if(!selectedDevice.isNvrHost){//如果是子设备，不显示
            nvr_staybehind_ll.setVisibility(View.GONE);
            nvr_sos_ll.setVisibility(View.GONE);
        }else {//如果是主设备，app vesionnamesub为23时显示sos
            // The SOS row appears on host devices only when the version sub-name is "23".
            if(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("23")){
                nvr_sos_ll.setVisibility(View.VISIBLE);
            }else {
                nvr_sos_ll.setVisibility(View.GONE);
            }
        }

        // Each status pair (34/2, 33/1, 32/0) selects which of the three icons is drawn pressed;
        // any other status leaves all unpressed.
        if(selectedDevice.getTelravioDeviceStatus()==34||selectedDevice.getTelravioDeviceStatus()==2){
            nvr_staybehind_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind_press);
            nvr_disarm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm);
            nvr_arm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying);
        }else if(selectedDevice.getTelravioDeviceStatus()==33||selectedDevice.getTelravioDeviceStatus()==1){
            nvr_staybehind_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind);
            nvr_disarm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm_press);
            nvr_arm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying);
        }else if(selectedDevice.getTelravioDeviceStatus()==32||selectedDevice.getTelravioDeviceStatus()==0){
            nvr_staybehind_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_left_behind);
            nvr_disarm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_disarm);
            nvr_arm_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_redeploying_press);
        }
        nvr_disarm_ll.setOnClickListener(this);
        nvr_arm_ll.setOnClickListener(this);
        nvr_staybehind_ll.setOnClickListener(this);
        nvr_sos_iv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // SOS fires only on a long press of the icon, and returns false so the view still
                // handles the event.
                CPPPPChannelManagement.getInstance().SetTELRAVIOAlarmSOSModeParam(selectedDevice.UID);
                popWindowNVRDefend.dismiss();
                return false;
            }
        });
    }
    private void showNameDialo(final DeviceInfo mDeviceInfo){
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        LayoutInflater mInflater = mAlertDialog.getLayoutInflater();
        View contentView = mInflater.inflate(R.layout.mylayout_m20210508_item_camera_name_change, null);
        mAlertDialog.setView(contentView);
        final EditText camera_name_et = (EditText) contentView.findViewById(R.id.camera_name_et);
        TextView name_change_cancel = (TextView) contentView.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = (TextView) contentView.findViewById(R.id.name_change_ok);

        camera_name_et.setText(mDeviceInfo.nickName);
        name_change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String newName = camera_name_et.getText().toString().trim();
                // Names are trimmed first, so input of only spaces is rejected.
                if(newName.length() == 0){
                    getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
                }else {
                    // The server and device are told only when the name changed, ignoring case; a
                    // change only in case is not sent and is not saved.
                    if(!newName.equalsIgnoreCase(mDeviceInfo.nickName)){//如果改变了才调用后台
                        if(loginUserUI()){
                            RetrofitRxJavaNetWorkUtils.getInstance().editDeviceProperties(mDeviceInfo.UID,"cname",newName);
                        }
                        if(mDeviceInfo.isNvr){
                            updateNameIntoDB(newName,mDeviceInfo);
                            if(mDeviceInfo.isHsDevice){
                                mDeviceInfo.mHs_PlayNode.setName(newName);
                            }
                            mDeviceInfo.nickName = newName;
                        }else {
                            updateNameIntoDB(newName, mDeviceInfo);
                            mDeviceInfo.nickName = newName;
                            if(mDeviceInfo.isHsDevice){
                                mDeviceInfo.mHs_PlayNode.setName(newName);
                            }
                            // Hunting-only builds read the name back from the device, while others
                            // push the new name to it.
                            if(UIFuntionUtil.isOnlyHunting()){//纯猎鹰 实时读取设备名称用
                                CPPPPIPCChannelManagement.getInstance().getLoginDevicePushName(mDeviceInfo.UID);
                            }else {
                                CPPPPIPCChannelManagement.getInstance().LogindeviceSetPushName(mDeviceInfo.UID,mDeviceInfo.nickName);
                            }
                        }
                    }

                    updateAdapter();
                    mAlertDialog.dismiss();
                }
            }
        });
        name_change_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * The UID and device are kept in fields so the add-child popup can use them after it opens.
     */
    private void startAddNvrChildPage(DeviceInfo mDev) {
        serach_uid = mDev.UID;
        addDev = mDev;
        showAddIpcPopWindown();
        mIPCPopWindownAdd.showAtLocation(re_root,
                Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
    }



    private PopupWindow mIPCPopWindownAdd;
    private String did;
    private DeviceInfo addDev;
}
