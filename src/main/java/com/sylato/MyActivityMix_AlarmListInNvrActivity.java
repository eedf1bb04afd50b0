/*
 * Shows the alarm-area records of one device, either a standalone device or one channel of an NVR,
 * and lets the user refresh the list, open an add screen, or open an edit screen for a chosen
 * item. onCreate resolves the target device from the intent extras against
 * MainCameraFragment.DeviceList. onResume then registers this activity with CPPPPChannelManagement
 * and, after a short delay, sends the list request. Replies come back through callBack433Data,
 * which packs their numeric fields into a Bundle for the handler. The handler decodes the records
 * into AlarmList and updates the adapter, the spinner and the empty-state views. AlarmList is
 * shared by the handler, the click handlers and the adapter, and every access to it runs through
 * callbacks delivered on the handler's thread.
 */
package com.sylato;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AlarmListAdapter;

/**
 * Implements the bridge callback interface so that CPPPPChannelManagement can deliver device
 * replies here once onResume has registered this activity.
 */
public class MyActivityMix_AlarmListInNvrActivity extends BaseActivity implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult {

    private static String TAG = "MyActivityMix_SmartHomeListActivity";
    private ImageView back,rightIco,right_image;
    private TextView title;
    private ListView mListView;

    private LinearLayout ll_no_smart_home_tips;
    private ProgressDialog progressDialog;
    private RelativeLayout alarm_list_rl;
    /**
     * Resolved in getDataFromFather. It stays null when no device or NVR channel matches, which is
     * why the add path, the refresh path and the delayed request all check it before use.
     */
    private DeviceInfo mDeviceInfo = null;
    /**
     * Channel read from the extras, -1 when absent. It is the channel passed to Write433Data and
     * forwarded to the add and edit screens.
     */
    private int mNvrChannel;
    /**
     * Alternative channel from the extras, -1 when absent. When it is set and differs from
     * mNvrChannel, it replaces mNvrChannel, but only for picking the NVR child device.
     */
    private int nvrConversionChannel;
    //适配器显示数据
    private List<AVIOCTRLDEFs.sDefenceAreaInfoType> AlarmList;
    /**
     * Last item handed to showDel or showEdit.
     */
    AVIOCTRLDEFs.sDefenceAreaInfoType AlarmBeanthis;
    AlarmListAdapter adapter;
    final int ResultIndex = 0;

    /**
     * Inline progress bar, hidden as soon as a record batch or an end marker for the list arrives.
     */
    private ProgressBar mListprogressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_alarm_area_list);
        // initView must run before the adapter is attached, because it is what looks up mListView.
        initView();

        AlarmList = new ArrayList<>();
        AlarmList.clear();
        // getDataFromFather replaces this adapter shortly after with one built on the application
        // context, backed by the same AlarmList.
        adapter = new AlarmListAdapter(this, this, AlarmList);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Sets mDeviceInfo and both channel fields from the intent extras; onResume, which runs
        // after onCreate, depends on them.
        getDataFromFather();
    }

    @Override
    protected void onResume() {
        // 注册
        CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
        // Emptying the list first keeps records from an earlier visit from mixing with the reply
        // to the new request.
        AlarmList.clear();
        adapter.notifyDataSetChanged();

        //延时刷新列表
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms after onResume. The null check covers two cases: no device matched,
                // or onDestroy cleared the field before the delay ran out.
                if(mDeviceInfo!=null) {
                    // The reply to this request reaches callBack433Data and is decoded by the
                    // handler into AlarmList.
                    CPPPPChannelManagement.getInstance().Write433Data(mDeviceInfo.UID, 8454, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(2,0,0,0,"".getBytes()),16, mNvrChannel);
                }
            }
        }, 500);
        // The spinner stays up until the handler sees one of three signals: an end marker for
        // EditCmd 2 or 6 under message 8455, or message 8451 with EditCmd 2. Touching outside it
        // does not close it.
        showDialog();
        super.onResume();
    }


    //转圈圈
    public void showDialog(){
        // A new dialog is built on every call and stored over the field, so the handler's cancel
        // calls act on the most recent one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao).toString());

        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Binds the title bar and list views. The back area (left_ll), the refresh icon (right_image2)
     * and the add icon (right_image) all route to onClick.
     */
    private void initView(){
        back = (ImageView)findViewById(R.id.back);
        // The title view's id comes from the com.libs resource class, not the app's own R.
        title = (TextView)findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_FangQuGuanLi));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);

        rightIco = (ImageView)findViewById(R.id.right_image2);
        rightIco.setImageResource(R.drawable.image_findmycamera_selector_refresh_img);
        rightIco.setVisibility(View.VISIBLE);

        right_image = (ImageView) findViewById(R.id.right_image);
        right_image.setImageResource(R.drawable.image_findmycamera_title_bar_guide_connect_add_press);
        right_image.setVisibility(View.VISIBLE);

        findViewById(R.id.left_ll).setOnClickListener(this);
        rightIco.setOnClickListener(this);
        right_image.setOnClickListener(this);

        mListView = (ListView)this.findViewById(R.id.list);
        alarm_list_rl = (RelativeLayout) findViewById(R.id.alarm_list_rl);
        // ll_no_smart_home_tips and alarm_list_rl are shown opposite each other by the handler,
        // depending on whether AlarmList is empty.
        ll_no_smart_home_tips = (LinearLayout) findViewById(R.id.ll_no_smart_home_tips);
        mListprogressBar = (ProgressBar) this.findViewById(R.id.ListprogressBar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;

            case R.id.right_image://+号 添加报警区域
                // Collects the extras for the add screen: device identity, view credentials,
                // camera channel, the public flag and both NVR channel values.
                Bundle mbundle = new Bundle();
                Intent mIntent = new Intent();
                mbundle.putString("Activity", "MyActivityMix_SmartHomeListActivity");
                // Nothing opens if no device matched the uid passed in.
                if(mDeviceInfo == null) break;
                mbundle.putLong("db_id", mDeviceInfo.DBID);
                mbundle.putString("dev_uuid", mDeviceInfo.UUID);
                mbundle.putString("dev_uid", mDeviceInfo.UID);
                mbundle.putString("view_acc", mDeviceInfo.viewAccount);
                mbundle.putString("view_pwd", mDeviceInfo.viewPassword);
                mbundle.putString("dev_nickName", mDeviceInfo.nickName);
                mbundle.putInt("camera_channel", mDeviceInfo.channelIndex);
                // The public flag is sent as an int, 1 for true and 0 for false.
                mbundle.putInt("camera_public", mDeviceInfo.isPublic?1:0);
                mbundle.putInt("nvrChannel", mNvrChannel);
                mbundle.putInt("nvrConversionChannel", nvrConversionChannel);
                mIntent.putExtras(mbundle);
                mIntent.setClass(this, MyActivityMix_AddAlarmAreaNvrActivity.class);
                startActivity(mIntent);
                break;
            case R.id.right_image2://刷新列表
                if(mDeviceInfo == null) break;
                // Same sequence as onResume: show the spinner, empty the list and visibly refresh
                // it, then request the list again.
                showDialog();
                AlarmList.clear();
                adapter.notifyDataSetChanged();

                // Unlike onResume, this sends the request at once, without the 500 ms delay.
                // mDeviceInfo is null-checked at the top of this case.
                CPPPPChannelManagement.getInstance().Write433Data(mDeviceInfo.UID, 8454, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(2,0,0,0,"".getBytes()),16, mNvrChannel);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLiandong(AVIOCTRLDEFs.sDefenceAreaInfoType AlarmBean) {
        // Opens the edit screen for the chosen item. It sends the same device extras as the add
        // path, plus the item itself as a Serializable under "AlarmBean". mDeviceInfo must be
        // non-null when this runs.
        Bundle mbundle = new Bundle();
        Intent mIntent = new Intent();
        mbundle.putString("Activity", "MyActivityMix_AlarmAreaListActivity");
        mbundle.putLong("db_id", mDeviceInfo.DBID);
        mbundle.putString("dev_uuid", mDeviceInfo.UUID);
        mbundle.putString("dev_uid", mDeviceInfo.UID);
        mbundle.putString("view_acc", mDeviceInfo.viewAccount);
        mbundle.putString("view_pwd", mDeviceInfo.viewPassword);
        mbundle.putString("dev_nickName", mDeviceInfo.nickName);
        mbundle.putInt("camera_channel", mDeviceInfo.channelIndex);
        mbundle.putInt("camera_public", mDeviceInfo.isPublic?1:0);
        mbundle.putInt("nvrChannel", mNvrChannel);
        mbundle.putSerializable("AlarmBean", AlarmBean);
        mIntent.putExtras(mbundle);
        mIntent.setClass(this, MyActivityMix_EditAlarmAreaNvrActivity.class);
        startActivity(mIntent);

    }

    @Override
    public void showDel(AVIOCTRLDEFs.sDefenceAreaInfoType AlarmBean) {
        // Only records the item; no request is sent and the list is not changed.
        AlarmBeanthis = AlarmBean;
    }

    @Override
    public void showEdit(AVIOCTRLDEFs.sDefenceAreaInfoType AlarmBean) {
        // Only records the item; like showDel, this sends nothing to the device.
        AlarmBeanthis = AlarmBean;
    }

    /**
     * 返回监听数据
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Bundle comes from callBack433Data. There, msg.what is nType1, and EditCmd,
            // AllCounts and EndFlag are nType2, nType3 and nType5.
            Bundle b = msg.getData();
            b.getString("requestDevice");
            byte[] data = b.getByteArray("data");
            int emCmd = b.getInt("EditCmd");
            int AllCounts = b.getInt("AllCounts");
            int theEndFlag = b.getInt("EndFlag");

            // Every branch below reads data, so a reply without a payload is logged and dropped,
            // and super.handleMessage is skipped for it.
            if(data == null) {
                LogHelper.v("R", "-MyActivityMix_AlarmAreaListActivity-"
                        + "\u2589"
                        + "\u2589"
                        + "\u2589"
                        + "\u2588"
                        + "\u2588"
                        + "\u2588"
                        + "\u2588"
                        + "\u2588"
                        + "\u2588"
                        + "\u2588"
                        + "\u2589"
                        + "\u2589"
                        + "\u2589"
                        + "\u2588"
                        + "\u2588"
                        + "\u2588"
                        + "\u2588"
                        + "\u2588"
                        + "\u2588"
                        + "\u2588"
                        + "get data var4 is null");
                return;
            }

            // msg.what is the reply's message code. Only 8455, 8459 and 8451 change what this
            // screen shows.
            switch (msg.what) {
                case 8460: {
                    AVIOCTRLDEFs.SMsgAVIoCtrlSensorAlarmEvent SHc800AlertBeanData = new AVIOCTRLDEFs.SMsgAVIoCtrlSensorAlarmEvent(data);
                    break;
                }
                case 8455: {

                    // EditCmd decides how the payload is read. Cases 0, 1, 4 and 5 never read it:
                    // they only refresh the adapter when EndFlag is 1.
                    switch (emCmd) {
                        case 0:
                        {
                            if(theEndFlag==1)
                            {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                        case 1:
                        {
                            if(theEndFlag==1)
                            {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                        case 2:
                        {
                            // EndFlag 1 ends the list reply. The spinner and inline bar are hidden
                            // and the adapter refreshed, and no records are read from this
                            // message.
                            if(theEndFlag==1)
                            {
                                if(progressDialog.isShowing())
                                    progressDialog.cancel();
                                mListprogressBar.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();//适配器通知刷新	//刷新显示

                            }else{

                                try {
                                    // Logs the whole payload as UTF-8 text before it is split into
                                    // records.
                                    String temp = new String(data,"UTF-8");//括号内写编码；
                                    LogHelper.v("R", "AlarmAreaData.getName() = "+ temp);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                byte tmp[] = null;
                                // Reads up to AllCounts fixed 36-byte records and stops early if
                                // data runs short. For example, 80 bytes with AllCounts 3 yields
                                // records at offsets 0 and 36; a third record would need 108
                                // bytes, so it is skipped along with the last 8 bytes.
                                for(int j = 0;j<AllCounts && 36*(j+1)<=data.length;j++)
                                {
                                    tmp = new byte[36];//每个防区结构体36字节
                                    System.arraycopy(data, 0+36*j, tmp, 0, tmp.length);

                                    AVIOCTRLDEFs.sDefenceAreaInfoType AlarmBean=new AVIOCTRLDEFs.sDefenceAreaInfoType(tmp);

                                    try {
                                        String temp = new String(AlarmBean.getName(),"UTF-8");//括号内写编码；
                                        LogHelper.v("R", "AlarmAreaData.getName() = "+ temp);
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }

                                    // Records are appended, so several non-end messages build one
                                    // list until the next clear in onResume or refresh.
                                    AlarmList.add(AlarmBean);
                                }
                                adapter.notifyDataSetChanged();///适配器通知刷新
                                // The inline bar goes away after the first batch, while the dialog
                                // waits for the end marker.
                                mListprogressBar.setVisibility(View.GONE);

                            }
                        }
                        break;
                        case 3:
                        {
                            if(theEndFlag==1)
                            {
                                adapter.notifyDataSetChanged();//适配器通知刷新	//刷新显示

                            }else if(data.length >= 36){
                                byte tmp[] = null;
                                tmp = new byte[36];//每个防区结构体36字节
                                System.arraycopy(data, 0, tmp, 0, tmp.length);
                                AVIOCTRLDEFs.sDefenceAreaInfoType AlarmBean=new AVIOCTRLDEFs.sDefenceAreaInfoType(tmp);
                                try {
                                    String temp = new String(AlarmBean.getName(),"UTF-8");//括号内写编码；
                                    LogHelper.v("R", "AlarmAreaData.getName() = "+ temp);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                AlarmList.add(AlarmBean);
                                adapter.notifyDataSetChanged();
                                mListprogressBar.setVisibility(View.GONE);
                            }
                        }
                        break;
                        case 4:
                        {
                            if(theEndFlag==1)
                            {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                        case 5:
                        {
                            if(theEndFlag==1)
                            {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                        case 6:
                        {
                            // EditCmd 6 reads its record like EditCmd 3, but its end marker also
                            // dismisses the dialog.
                            if(theEndFlag==1)
                            {
                                if(progressDialog.isShowing()){
                                    progressDialog.cancel();
                                }
                                adapter.notifyDataSetChanged();

                            }else if(data.length >= 36){
                                byte tmp[] = null;
                                tmp = new byte[36];//每个防区结构体36字节
                                System.arraycopy(data, 0, tmp, 0, tmp.length);
                                AVIOCTRLDEFs.sDefenceAreaInfoType AlarmBean=new AVIOCTRLDEFs.sDefenceAreaInfoType(tmp);
                                try {
                                    String temp = new String(AlarmBean.getName(),"UTF-8");//括号内写编码；
                                    LogHelper.v("R", "AlarmAreaData.getName() = "+ temp);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                AlarmList.add(AlarmBean);
                                adapter.notifyDataSetChanged();
                                mListprogressBar.setVisibility(View.GONE);

                            }
                        }
                        break;
                        default:
                            break;
                    }
                    // Checked after every 8455 reply: with no records the tip is shown and the
                    // list hidden, otherwise the reverse.
                    if(AlarmList.size()>0)
                    {
                        ll_no_smart_home_tips.setVisibility(View.GONE);
                        alarm_list_rl.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        ll_no_smart_home_tips.setVisibility(View.VISIBLE);
                        alarm_list_rl.setVisibility(View.GONE);
                    }
                }
                break;
                case 8459: {
                    // Only a 28-byte payload is read. The mode is the little-endian int in its
                    // last four bytes, offsets 24 to 27. Values 3, 4 and 5 each set a different
                    // title; any other value leaves the title as it was.
                    if(data.length == 28)
                    {
                        int PowerMode = 0;
                        PowerMode = Packet.byteArrayToInt_Little(data, 24);

                        switch(PowerMode)
                        {
                            case 3://long (布防模式)
                            {
                                setTitle(R.string.MyCameraStringMix_BuFangSheZhiBuFang);

                            }break;
                            case 4://long (撤防模式)
                            {
                                setTitle(R.string.MyCameraStringMix_BuFangSheZhiCheFang);
                            }break;
                            case 5://long (局部布防模式)
                            {
                                setTitle(R.string.MyCameraStringMix_BuFangSheZhiJuBu);
                            }break;

                        }
                    }

                }
                break;

                case 8451:
                    // An end marker for EditCmd 2 under 8451 also closes the spinner and inline
                    // bar. The first four bytes are logged as a little-endian operation result.
                    if(theEndFlag==1 && emCmd == 2)
                    {
                        mListprogressBar.setVisibility(View.GONE);
                        LogHelper.v("R","alarm get   cmd operation resrut = \t" + Packet.byteArrayToInt_Little(data, 0));
                        if(progressDialog.isShowing())
                            progressDialog.cancel();
                    }
                    break;


                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Shows a short "failed" toast and dismisses the dialog if it is still showing.
     */
    private Runnable runnableRef = new Runnable() {
        @Override
        public void run() {
            ToastUtils.showShort(MyActivityMix_AlarmListInNvrActivity.this, "failed");
            if(progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    };


    private void getDataFromFather() {
        // Expects a dev_uid string in the extras, which is matched against each UID without regard
        // to case.
        Bundle bundle = this.getIntent().getExtras();
        bundle.getString("dev_uuid");
        String dev_uid = bundle.getString("dev_uid");
        mNvrChannel = bundle.getInt("nvrChannel", -1);
        nvrConversionChannel = bundle.getInt("nvrConversionChannel",-1);
        // Scans MainCameraFragment.DeviceList and stops at the first device whose UID matches.
        for(DeviceInfo deviceInfo:MainCameraFragment.DeviceList){
            if(dev_uid.equalsIgnoreCase(deviceInfo.UID)){
                List<DeviceInfo> deviceList = deviceInfo.getNvrList();
                // For a device with NVR children and a non-negative channel, the child whose
                // getiChannel equals the target channel is chosen; if no child matches,
                // mDeviceInfo stays null. Otherwise, including the case where mNvrChannel is -1,
                // the matched device itself is used.
                if(deviceList!=null&&deviceList.size()>0&&mNvrChannel>=0){
                    for(int i=0;i<deviceList.size();i++){
                        int tetmp = mNvrChannel;
                        // For example, mNvrChannel 3 with nvrConversionChannel -1 or 3 targets
                        // channel 3, but with nvrConversionChannel 5 it targets channel 5.
                        if(nvrConversionChannel!=-1&&nvrConversionChannel!=mNvrChannel){
                            tetmp = nvrConversionChannel;
                        }

                        if(deviceList.get(i).getiChannel()==tetmp){
                            mDeviceInfo = deviceList.get(i);
                            break;
                        }
                    }
                }else {
                    mDeviceInfo = deviceInfo;
                }
                break;
            }
        }
        // Replaces the adapter set in onCreate with one using the application context, still
        // backed by AlarmList.
        adapter = new AlarmListAdapter(this.getApplicationContext(), this, AlarmList);
        mListView.setAdapter(adapter);
        // This title can be replaced later by an 8459 reply that carries mode 3, 4 or 5.
        setTitle(R.string.MyCameraStringMix_ChuanGanQiGuanLi);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            // Nulling the handler before finishing makes callBack433Data drop any replies that are
            // still arriving.
            handler = null;
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("IOTCamera", "public>>>>>>>>>>>>>onDestroy");
        // Clearing mDeviceInfo makes the delayed request from onResume do nothing if it fires
        // after the activity is destroyed.
        if(mDeviceInfo != null){
            mDeviceInfo = null;
        }
    }


    @Override
    public void callBack433Data(String pDevUid, byte[] data, int nType1, int nType2, int nType3, int nType4, int nType5,
                                int nType6, int nType7) {

        // Reached through the callback registered in onResume. The check skips delivery once
        // onKeyDown has cleared the handler. Only the payload and nType1, nType2, nType3 and
        // nType5 are forwarded; pDevUid and the other fields are dropped.
        if(handler != null) {
            Bundle bundle = new Bundle();
            bundle.putByteArray("data", data);
            bundle.putInt("EditCmd", nType2);
            bundle.putInt("AllCounts", nType3);
            bundle.putInt("EndFlag", nType5);
            Message message = new Message();
            message.what = nType1;
            message.setData(bundle);
            // sendMessage moves the work onto the handler's thread, which for this activity's
            // field-created handler is the UI thread, so the views can be touched there.
            handler.sendMessage(message);
        }
    }

    /**
     * The remaining callbacks of the interface have empty bodies, so those events leave this
     * screen unchanged.
     */
    @Override
    public void CallBack_SetSensorAddPreset(boolean isSuccess) {
    }

    @Override
    public void CallBack_DelSensorToPreset(boolean isSuccess) {
    }


    @Override
    public void callBack_PushEventData(String arg0, byte[] arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8,
                                       int arg9) {
    }


    @Override
    public void callBackIpcAllConfiguration(boolean arg0) {
    }

    @Override
    public void callBackGetNvrDiskInfo(List<NvrDiskInfo> arg0) {

    }

    @Override
    public void CallBack_SetFormatSDParamCallback(String arg0, int arg1, int what) {
    }

    @Override
    public void getWifiState(String pDevUid, int pFlag, int pSignVal) {
        //暂无代码执行
    }

    @Override
    public void CallBackGetWIFIList(String did, byte[] data, int count) {

    }

    @Override
    public void CallBack_Get_Updatefileinfo(final String did, final UpdateType type) {

    }

    @Override
    public void CallBack_SetWifiParamCallback(String arg0, int arg1, int arg2) {
    }

    @Override
    public void CallBack_SetNewPasswordParamCallback(String arg0, int arg1,	int arg2) {
    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String arg0, int arg1, int arg2) {

    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String arg0, int arg1, int arg2) {
    }

    @Override
    public void CallBack_GetRecordTimeWeekResult(String arg0, byte[] arg1, int arg2) {
    }

    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String arg0, int arg1, int arg2) {
    }

    @Override
    public void CallBack_SetVideoModeParamCallback(String arg0, int arg1, int arg2) {
    }

    @Override
    public void CallBack_SetIRParamCallback(String arg0, int arg1, int arg2) {

    }

    @Override
    public void CallBack_SetPIRParamCallback(String arg0, int arg1, int arg2) {

    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String arg0, int arg1, int arg2) {

    }

    @Override
    public void CallBack_SetSpeakParamCallback(String arg0, int arg1, int arg2) {

    }

    @Override
    public void CallBack_SetTimeZoneParamCallback(String arg0, int arg1, int arg2) {

    }

    @Override
    public void CallBack_SetMICParamCallback(String arg0, int arg1, int arg2) {

    }

    @Override
    public void CallBack_SetIRLedParamCallback(String arg0, int arg1, int arg2) {

    }

    @Override
    public void CallBack_SetOSDItemParamCallback(String arg0, int arg1, int arg2) {

    }

    @Override
    public void CallBack_ProcessEventSensorReport(String arg0, byte[] arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8) {

    }

    @Override
    public void CallBack_CameraCapabilityInfo(String arg0, String arg1, String arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, int arg9, int arg10, int arg11, int arg12, int arg13, int arg14, int arg15,
                                              int arg16, int arg17, int arg18, int arg19, int arg20, int arg21, int arg22, int arg23,
                                              int arg24, int arg25, int arg26, int arg27, int arg28, int arg29) {
    }

    public void CallBackCameraAdvanceInfo(String arg0, String arg1, String arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, int arg9, int arg10, int arg11, int arg12, int arg13, int arg14, int arg15,
                                          int arg16, int arg17, int arg18, int arg19, int arg20, int arg21, int arg22, int arg23,
                                          int arg24, int arg25, int arg26, int arg27, int arg28, int arg29, byte[] arg30, String arg31, String arg32, String arg33, String arg34, String arg35, int arg36) {
    }

}
