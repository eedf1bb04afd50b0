/*
 * Shows one device's phone login records and lets the administrator phone grant or revoke each
 * phone's login key. On resume it registers callbacks, clears the list and requests the login log.
 * Log entries arrive one at a time, and the closing successful callback fills the adapter and then
 * requests the stored user keys. Each key is matched to a listed entry by a "mac&deviceName"
 * string, and the key at index 0 is kept aside as the administrator rather than shown. Device
 * callbacks are forwarded as message codes to mHandler, which makes every change to dataList apart
 * from the clear in onResume.
 */
package com.sylato;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.push.GetLoginLogCallback_Manager;
import com.baidu.push.GetLoginLogbackInterface;
import com.baidu.push.GetPushNoteStateCallback_Manager;
import com.baidu.push.GetPushNoteStatebackInterface;
import com.baidu.push.UserInfoCallbackManager;
import com.baidu.push.UserInfoInterface;
import com.alnolia.wheel.adapter.UserKeyInfoAdapter;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.LoginBean;
import com.sylato.bean.NoteInfoData;
import com.sylato.bean.SmartHomeUserInfo;
import com.sylato.bean.tempUser;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_UserKeyManagementInIpcActivity extends BaseActivity implements View.OnClickListener {
    /**
     * UID read from the launching intent's "uid" extra; every device request on this screen is
     * sent for it.
     */
    private String dev_uid ;
    private ImageView back;
    private TextView  title ;
    private ListView push_management_msg_lv;
    private ImageView infrared_notify_img;
    private ImageView Remote_control_img;
    private ImageView motion_notify_img;
    private boolean isOpenInfrared;
    private boolean isOpenRemote ;
    private boolean isOpenMotion;
    private MyCamera mMyCamera;
    private boolean isGetUserSuccess ;
    private UserKeyInfoAdapter mAdapter ;
    private GetPushNoteStateCallback_Manager mGetPushNoteStateCallback_Manager= GetPushNoteStateCallback_Manager.getInstance();
    /**
     * Entries shown in the list; they change only on the main thread, through mHandler or the
     * clear in onResume.
     */
    private List<LoginBean> dataList = new ArrayList<>() ;
     /** 管理员用户信息 */
    SmartHomeUserInfo mSmartHomeUserInfoAdmimn;
    /**
     * Built without a Looper argument while the activity is constructed, so it runs on the main
     * thread and serialises the device callbacks that touch dataList. Codes 1 and 996 push the
     * list to the adapter, 2 and 995 merge one entry, and 991 and 992 report the result of a key
     * edit.
     */
    public Handler mHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mAdapter.setData(dataList);
                    break;
                case 2:
                    LoginBean mLoginBean2 = (LoginBean) msg.obj;
                    for (LoginBean loginBean:dataList){
                        // Entries are unique by device name: a later record for a device already
                        // listed is dropped, and the return leaves handleMessage without adding
                        // it.
                        if (loginBean.getLogDeviceName().equals(mLoginBean2.getLogDeviceName())){
                            return;
                        }
                    }
                    dataList.add(mLoginBean2);
                    break;
                case 991:
                    // After a successful add or delete, the key list is requested again so enabled
                    // flags and key indexes are refreshed from the device.
                    CPPPPIPCChannelManagement.getInstance().getUserLoginKey(dev_uid);
                    ToastUtils.showShort(MyActivityMix_UserKeyManagementInIpcActivity.this,R.string.MyCameraStringMix_CaoZuoChengGong);
                    break;
                case 992:
                    ToastUtils.showShort(MyActivityMix_UserKeyManagementInIpcActivity.this,R.string.MyCameraStringMix_CaoZuoShiBai);
                    break;
                case 995:
                    SmartHomeUserInfo mSmartHomeUserInfo = (SmartHomeUserInfo) msg.obj;
                    // A key is matched by the same "mac&deviceName" string that changeOnePro sends
                    // when it adds a key.
                    if (dataList != null && dataList.size() > 0)for (LoginBean mLoginBean : dataList) {
                        if ((mLoginBean.getLogMac()+"&"+mLoginBean.getLogDeviceName()).equals(mSmartHomeUserInfo.getcUserName())){
                            mLoginBean.setbEnable(1);
                            mLoginBean.setKeyIndex(mSmartHomeUserInfo.getSaveInListIndex());
                            // 索引为 0 的是管理员，不显示在列表中
                            if (mLoginBean.getKeyIndex() ==0){
                                dataList.remove(mLoginBean);
                                // Remembered so changeOnePro can check whether this phone is the
                                // administrator.
                                mSmartHomeUserInfoAdmimn =mSmartHomeUserInfo;
                            }
                            // Returning right after the possible removal ends the for-each loop
                            // before it advances over the changed list, and skips building a new
                            // entry below.
                            return;
                        }
                    }
                    // A key with no listed login record becomes its own entry: "mac&phone" splits
                    // into mac and device name. A name without "&" yields one part and is ignored,
                    // and any parts after the second are dropped.
                    String[] splitUserName = mSmartHomeUserInfo.getcUserName().split("&");
                    if (splitUserName.length >1){
                        mLoginBean2 = new LoginBean();
                        mLoginBean2.setbEnable(1);
                        mLoginBean2.setLogMac(splitUserName[0]);
                        mLoginBean2.setLogDeviceName(splitUserName[1]);
                        mLoginBean2.setKeyIndex(mSmartHomeUserInfo.getSaveInListIndex());
                        // As with matched entries, index 0 is the administrator and stays off the
                        // list.
                        if (mSmartHomeUserInfo.getSaveInListIndex() !=0) {
                            dataList.add(mLoginBean2);
                        }else {
                            mSmartHomeUserInfoAdmimn =mSmartHomeUserInfo;
                        }
                    }
                    break;
                case 996:
                    // Sent once the key list is complete, so the adapter shows the merged enabled
                    // states.
                    mAdapter.setData(dataList);
                    mAdapter.notifyDataSetChanged();

                    break;


            }



        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_push_management);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Callbacks are registered before the request so its replies reach this screen; they are
        // set again on every resume.
        setCallBack();
        // Cleared so the list is rebuilt from the fresh log instead of being merged with entries
        // from an earlier visit.
        if (dataList !=null && dataList.size()>0)dataList.clear();
        CPPPPIPCChannelManagement.getInstance().getLoginLog(dev_uid);
    }

    private void initView() {
       dev_uid = getIntent().getStringExtra("uid");
        mMyCamera = CPPPPChannelManagement.getInstance().getexistCamera(dev_uid);
        back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        findViewById(R.id.left_ll).setOnClickListener(this);
        title = findViewById(com.libs.R.id.title);
        title.setText(getString(R.string.MyCameraStringMix_YongHuShouQuanGuanLi));
        back.setVisibility(View.VISIBLE);

        push_management_msg_lv = findViewById(R.id.push_management_msg_lv);
        // The adapter receives mChangePro, so toggling a row calls changeOnePro with that row's
        // entry.
        mAdapter = new UserKeyInfoAdapter(this,dev_uid);
        mAdapter.setChangePro(mChangePro);
        push_management_msg_lv.setAdapter(mAdapter);

    }



    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.left_ll:
               finish();
               break;
       }
    }
    /**
     * Last entry passed to changeOnePro; its enable flag is flipped before the device replies.
     */
    private LoginBean mLoginBean ;
    private UserKeyInfoAdapter.ChangePro mChangePro = new UserKeyInfoAdapter.ChangePro() {
        @Override
        public void changeOnePro(String uid, LoginBean mLoginBean2) {
            Log.i("oop", "changeOnePro========" + mLoginBean2.getbEnable());
            // Nothing happens until the administrator key has been found in the key list, or when
            // no entry is given.
            if (mSmartHomeUserInfoAdmimn == null || mLoginBean2 == null){

            }else {
                mLoginBean = mLoginBean2;
              String  equitString = mLoginBean.getLogMac() + "&" + mLoginBean.getLogDeviceName();
                // 先确保通道管理实例已创建
                CPPPPIPCChannelManagement.getInstance();
                // Only a phone whose own mac and device name form the administrator's key may
                // change keys; any other phone gets a toast instead.
                if ((CPPPPIPCChannelManagement.getMac() + "&" + CPPPPIPCChannelManagement.getInstance().GetDeviceName()).equals(mSmartHomeUserInfoAdmimn.getcUserName())) {

                    Log.i("oop", "changeOnePro========" + mLoginBean2.getbEnable()+ "  equitString Key：" + equitString);
                    // An enabled entry is deleted by its key index, and a disabled one is added
                    // under its "mac&deviceName" string. The flag flips at once, and a successful
                    // reply reloads the key list through message 991.
                    if (mLoginBean2.getbEnable() == 1)
                        {
                            mLoginBean.setbEnable(0);
                            CPPPPIPCChannelManagement.getInstance().delUserLoginKey(uid,mLoginBean2.getKeyIndex());
                        }
                        else
                        {
                            mLoginBean.setbEnable(1);
                            CPPPPIPCChannelManagement.getInstance().addUserLoginKey(uid,  equitString);
                        }
                }else {
                    Log.i("oop", "changeOnePro========" + mLoginBean2.getbEnable()+ "  equitString Key："+equitString +"你不是管理员>>>>" );
                    ToastUtils.showShort(MyActivityMix_UserKeyManagementInIpcActivity.this,R.string.MyCameraStringMix_NiBuShiGuanLiYuanMYXGDQX);
                }
                }
        }
    };
    public void setCallBack() {
        GetLoginLogCallback_Manager.getInstance().setmCallback(new GetLoginLogbackInterface() {
            @Override
            public void GetLoginBeancallback(LoginBean mLoginBean2,boolean success) {
                // A call with success false carries one log record, queued as message 2. Success
                // true ends the log, shows the list and asks for the key list.
                if(success){
                    mHandler.sendEmptyMessage(1);
                    if (mMyCamera != null && mMyCamera.mBIpcType == 1){
                        CPPPPIPCChannelManagement.getInstance().getUserLoginKey(dev_uid);
                    }else {
                        CPPPPIPCChannelManagement.getInstance().getUserLoginKey(dev_uid);

                    }
                }else {
                    Message msg = mHandler.obtainMessage();
                    msg.obj = mLoginBean2;
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                    Log.i("oop", mLoginBean2.getLogMac() + "=====" + mLoginBean2.getLogDeviceName());
                }
            }

            @Override
            public void SetLoginBeancallback(boolean success) {

            }
        });

        UserInfoCallbackManager.getInstance().setmCallback(new UserInfoInterface() {
            @Override
            public void getUserListback(SmartHomeUserInfo mSmartHomeUserInfo, boolean isSuccess) {
                // Same pattern as the log: each call with isSuccess false carries one stored key
                // (message 995), and success marks the end of the list (message 996).
                if (isSuccess) {
                    isGetUserSuccess =true;
                    mHandler.sendEmptyMessage(996);
                }else {
                    Message msg = new Message();
                    msg.what = 995;
                    msg.obj = mSmartHomeUserInfo;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void editUserback(boolean isSuccess) {
                if (isSuccess){
                    if (isSuccess) {
                        // A successful edit reloads the keys and shows a toast through message
                        // 991.
                        mHandler.sendEmptyMessage(991);
                    }else {
                        mHandler.sendEmptyMessage(992);
                    }
                }
            }

            @Override
            public void applyforLoginback(tempUser tempUser, boolean b) {

            }

            @Override
            public void delUserback(boolean isSuccess) {
                // Delete results use the same codes as edits: 991 reloads the keys and shows
                // success, 992 shows failure.
                if (isSuccess) {
                    mHandler.sendEmptyMessage(991);
                }else {
                    mHandler.sendEmptyMessage(992);
                }
            }

            @Override
            public void newUserLoginSuccess() {


            }

            @Override
            public void createUserback(boolean isSuccess) {
            }



            @Override
            public void createTempUserback(tempUser mTempUser) {

            }

            @Override
            public void exitUser(boolean isSuccess) {
                if (isSuccess) {
                    mHandler.sendEmptyMessage(993);
                }else {
                    mHandler.sendEmptyMessage(992);
                }
            }

            @Override
            public void  applyforLoginbackSHUI(SmartHomeUserInfo mSmartHomeUserInfo){

            }

            @Override
            public void temporaryAuthenticationCode(String msg,  int temporaryAuthenticationCode) {

            }

            @Override
            public void applyforLoginback(boolean isSusses) {

            }

            @Override
            public void applicationCovered() {

            }

            @Override
            public void qrCodeTimeOut(boolean isSuccess) {

            }
        });
        // Push notification state replies are forwarded to mHandler as message codes.
        mGetPushNoteStateCallback_Manager.setmCallback(new GetPushNoteStatebackInterface() {
            @Override
            public void SetPushNoteStatecallback(NoteInfoData mNoteInfoData,boolean success) {
                Log.i("oop", "SetPushNoteStatecallback========" + success);
                if(success){
                    mHandler.sendEmptyMessage(999);
                }else {
                    mHandler.sendEmptyMessage(1000);
                }
            }

            @Override
            public void GetPushNoteStatecallback(NoteInfoData mNoteInfoData, boolean success) {
                if(success){
                    mHandler.sendEmptyMessage(1);
                }else {
                    Message msg = mHandler.obtainMessage();
                    msg.obj = mNoteInfoData;
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                    Log.i("oop", mNoteInfoData.cSensorName + "=====" + (int) mNoteInfoData.fgDisplayPush);
                }
            }
        });
    }
}
