/*
 * Lists the users of one device, identified by the UID in the DeviceInfo extra, and lets the user
 * add, delete or share them. Requests go out through CPPPPChannelManagement, and answers come back
 * through the callback registered with GetTelravioLogCallback_Manager in onResume, which turns
 * each result into a numbered message for mHandler. The user list arrives one entry per callback
 * and is shown only when the closing callback arrives, so it is cleared before every refetch. A
 * successful add and a tap on an existing user both open the invitation screen with that user's
 * name and password.
 */
package com.sylato;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.push.GetTelravioLogCallback_Manager;
import com.baidu.push.GetTelravioLogbackInterface;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.sylato.adapter.TelravioUserAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.TelravioDeviceLogBean;
import com.sylato.bean.TelravioUserBean;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.widget.LoadingProgressBar;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

// 海奇家庭成员管理
public class MyActivityMix_TelravioUserManagermentActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Loading indicator shown from onCreate until the list-complete message (3) arrives.
     */
    private LoadingProgressBar dialog;
    private TelravioUserAdapter mUserOnlineUserManagerAdapter;
    private ListView online_user_lv;
    private DeviceInfo mDeviceInfo;
    private LinearLayout new_user_ll;
    /**
     * Collects users as the device reports them one by one. Cases 1 and 4 in mHandler clear it
     * before asking again; otherwise the refetched entries would be appended after the old ones.
     */
    private List<TelravioUserBean> mTelravioUserList = new ArrayList<TelravioUserBean>();
    /**
     * Add-user dialog kept between openings. OK only dismisses it, so a reopened dialog keeps the
     * typed values, while cancel and a successful add set it to null so the next opening builds a
     * fresh one.
     */
    private Dialog mAlertDialog;
    /**
     * Name and password from the last OK press in the add-user dialog, read later by case 1 of
     * mHandler to fill the invitation screen.
     */
    private String gatewayNewName;
    private String pwd;
    private ImageView left_iv;
    /**
     * Row-level actions from the adapter: showing a user's invitation QR code, or confirming
     * deletion of the user at the given index.
     */
    TelravioUserAdapter.UserItemInterface mUserItemInterface = new TelravioUserAdapter.UserItemInterface() {

        @Override
        public void seeQRCode(TelravioUserBean telravioUserBean) {
            showAddQRCode(telravioUserBean);
        }

        @Override
        public void delTelravioUser(int index) {
            showDelDialog(index);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_haichi_user_managerment);
        // getExtras() must be non-null and hold a DeviceInfo under "mDeviceInfo", since every
        // device request on this screen uses its UID.
        mDeviceInfo = (DeviceInfo) getIntent().getExtras().getSerializable(
                "mDeviceInfo");
        dialog = new LoadingProgressBar(this);
        dialog.show();
        dialog.setText("" + getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao));

        // Starts the list fetch; the entries come back through getTelravioUserList in the callback
        // set in setCallBack.
        CPPPPChannelManagement.getInstance().getTelravioUserList(
                mDeviceInfo.UID);
        initView();
    }

    public void initView() {

        TextView tv = (TextView) findViewById(com.libs.R.id.title);
        tv.setText(getString(R.string.MyCameraStringMix_FenXiangYongHu));
        findViewById(R.id.title_line).setVisibility(View.GONE);
        left_iv = (ImageView) findViewById(R.id.back);
        left_iv.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        left_iv.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        online_user_lv = (ListView) findViewById(R.id.online_user_lv);
        this.mUserOnlineUserManagerAdapter = new TelravioUserAdapter(this);
        online_user_lv.setOnItemClickListener(this);
        online_user_lv.setDividerHeight(0);
        // Setting the interface before attaching the adapter lets each row's buttons call back
        // into this screen.
        this.mUserOnlineUserManagerAdapter.setUserItemInterface(this.mUserItemInterface);
        online_user_lv.setAdapter(this.mUserOnlineUserManagerAdapter);

    }

    /**
     * Created on the activity's thread, so every case runs on the main thread, where toasts,
     * dialogs and the adapter may be touched. The message numbers come from the callback in
     * setCallBack.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 添加用户成功
                    ToastUtils.show(MyActivityMix_TelravioUserManagermentActivity.this, getString(R.string.MyCameraStringMix_TianJiaChengGong), android.widget.Toast.LENGTH_SHORT);
                    // A new user means a refetch: the list is emptied and requested again, and
                    // case 3 later refills the adapter.
                    mTelravioUserList.clear();
                    CPPPPChannelManagement.getInstance().getTelravioUserList(
                            mDeviceInfo.UID);
                    Intent addTelravioUser = new Intent(MyActivityMix_TelravioUserManagermentActivity.this, MyActivityMix_NewUserInvitationActivity.class);
                    // The password travels under the "gatewayNewName" key and the name under
                    // "nikeName", the same keys showAddQRCode uses.
                    addTelravioUser.putExtra("haichiNVR",true);
                    addTelravioUser.putExtra("nikeName",gatewayNewName);
                    addTelravioUser.putExtra("gatewayNewName",pwd);
                    addTelravioUser.putExtra("dev_uid",mDeviceInfo.UID);
                    startActivity(addTelravioUser);
                    // Dropping the dialog here makes the next add start from empty fields.
                    if (mAlertDialog != null) {
                        mAlertDialog.dismiss();
                        mAlertDialog = null;
                    }
                    break;
                case 2:// 添加用户失败
                    // The dialog was dismissed by OK but kept, so reopening it shows the previous
                    // entries for correction.
                    ToastUtils.show(MyActivityMix_TelravioUserManagermentActivity.this, getString(R.string.MyCameraStringMix_TianJiaShiBai), android.widget.Toast.LENGTH_SHORT);
                    break;
                case 3:// 列表数据
                    // Case 3 marks the end of the list, so everything collected so far is handed
                    // to the adapter in one call.
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    mUserOnlineUserManagerAdapter.setData(mTelravioUserList);
                    break;
                case 4://删除成功
                    ToastUtils.show(MyActivityMix_TelravioUserManagermentActivity.this, getString(R.string.MyCameraStringMix_ShanChuChengGong), android.widget.Toast.LENGTH_SHORT);
                    // Same refetch as after an add, so the removed user disappears from the list.
                    mTelravioUserList.clear();
                    CPPPPChannelManagement.getInstance().getTelravioUserList(
                            mDeviceInfo.UID);
                    break;
                case 5://删除失败
                    ToastUtils.show(MyActivityMix_TelravioUserManagermentActivity.this, getString(R.string.MyCameraStringMix_ShanChuShiBai), android.widget.Toast.LENGTH_SHORT);
                    break;
            }
        }
    };

    /**
     * The index is passed on unchanged to delTelravioUser, so it must match the position the device
     * uses for that user.
     */
    private void showDelDialog(final int index) {
        new AlertDialog.Builder(MyActivityMix_TelravioUserManagermentActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getText(R.string.MyCameraStringMix_JingGao))
                .setMessage(getText(R.string.MyCameraStringMix_QueRenShanChuCiYongH))
                .setPositiveButton(getText(R.string.MyCameraStringMix_QueDing), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doDeleteMyNVR(index);
                    }
                })
                .setNegativeButton(getText(R.string.MyCameraStringMix_QuXiao), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * The index goes to the device as is; the outcome arrives as delTelravioUser in the callback,
     * which posts message 4 or 5.
     */
    public void doDeleteMyNVR(int index) {
        CPPPPChannelManagement.getInstance().delTelravioUser(
                mDeviceInfo.UID, index);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here rather than in onCreate puts this screen's callback back in place each
        // time it returns to the foreground, for example after the invitation screen closes.
        setCallBack();
    }

    public void setCallBack() {
        GetTelravioLogCallback_Manager.getInstance().setmCallback(new GetTelravioLogbackInterface() {

            @Override
            public void addTelravioUser(boolean isSet) {
                // The boolean result is mapped onto handler messages: 1 for success, 2 for
                // failure.
                if (isSet)
                    mHandler.sendEmptyMessage(1);
                else
                    mHandler.sendEmptyMessage(2);
            }

            @Override
            public void getTelravioUserList(TelravioUserBean mTelravioUserBean, boolean isSet) {
                // With isSet false the call carries one user, which is appended directly on the
                // callback's thread. With isSet true the bean is ignored and the list is treated
                // as complete.
                if (isSet)
                    mHandler.sendEmptyMessage(3);
                else
                    mTelravioUserList.add(mTelravioUserBean);
            }

            @Override
            public void delTelravioUser(boolean isSet) {
                // Messages 4 and 5 report the delete result.
                if (isSet)
                    mHandler.sendEmptyMessage(4);
                else
                    mHandler.sendEmptyMessage(5);
            }

            // The log callbacks are not used by this screen and are left empty.
            @Override
            public void GetLoginBeancallback(TelravioDeviceLogBean mTelravioDeviceLogBean, boolean isSet) {

            }

            @Override
            public void getAllTelravioLog(byte[] data,boolean isSet) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.new_user_ll:
                // Reopens the kept dialog with its previous entries, or builds a new one when none
                // exists.
                if (mAlertDialog != null && !mAlertDialog.isShowing()) {
                    mAlertDialog.show();
                } else {
                    showNameDialo();
                }
                break;
            default:
                break;
        }


    }


    private void showNameDialo() {

        mAlertDialog = new Dialog(this, R.style.Theme_Transparent);
        // The layout is shared with a rename dialog, so the title is replaced and the normally
        // hidden password field is made visible.
        View root = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_gateway_name_change, (ViewGroup) null);
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.setContentView(root);
        TextView setting_title_tv = (TextView) root.findViewById(R.id.setting_title_tv);
        setting_title_tv.setText(getString(R.string.MyCameraStringMix_XinJianYongHuMing));
        final EditText camera_name_et = (EditText) root.findViewById(R.id.gateway_name_et);
        final EditText finger_pwd_et = (EditText) root.findViewById(R.id.finger_pwd_et);
        finger_pwd_et.setVisibility(View.VISIBLE);
        TextView nameChangeCancelTv = (TextView) root.findViewById(R.id.name_change_cancel);
        TextView nameChangeOkTv = (TextView) root.findViewById(R.id.name_change_ok);
        nameChangeOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed before checking, so leading or trailing spaces are
                // neither stored nor counted.
                gatewayNewName = camera_name_et.getText().toString().trim();
                pwd = finger_pwd_et.getText().toString().trim();
                if (StringUtils.isEmpty(pwd) || StringUtils.isEmpty(gatewayNewName)){
                    getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanPeiZhiXinX);
                    return;
                }else {
                    // An '=' in either field rejects the whole entry, e.g. the name "a=b".
                    int illegalIndex_finger = pwd.indexOf( "=" );
                    int illegalIndex_title = gatewayNewName.indexOf("=");
                    boolean canSet = true;
                    if (illegalIndex_finger != -1){
                        canSet = false;
                    }
                    if (illegalIndex_title != -1){
                        canSet = false;
                    }
                    if (!canSet){
                        getHelper().showMessage(R.string.MyCameraStringMix_BuNengBaoHan);
                        return;
                    }
                }
                // The name limit counts bytes, the password minimum counts characters, and the
                // password maximum counts bytes. With Android's default UTF-8, a name of eight
                // Chinese characters is 24 bytes and is rejected, while the password "abc12" fails
                // the six-character minimum.
                if (gatewayNewName.getBytes().length >= 24)
                    getHelper().showMessage(R.string.MyCameraStringMix_MingZiGuoZhangQingZhongXSR);
                else if (pwd.length() < 6 || pwd.getBytes().length > 24)
                    getHelper().showMessage(R.string.MyCameraStringMix_MiMaZhangDuCuoWu6_24W);
                else {
                    // The result arrives as addTelravioUser in the callback, which posts message 1
                    // or 2. The dialog is only dismissed, not cleared, so a failed add can be
                    // retried with the same entries.
                    CPPPPChannelManagement.getInstance().addTelravioUser(
                            mDeviceInfo.UID, gatewayNewName, pwd);
                    mAlertDialog.dismiss();
                }
            }
        });
        nameChangeCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the reference on cancel makes the next opening build an empty dialog.
                mAlertDialog.dismiss();
                mAlertDialog = null;
            }
        });
        mAlertDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A position equal to the list size is taken as the trailing "add user" row. Every smaller
        // position maps directly onto mTelravioUserList.
        if (position == mTelravioUserList.size()
        ) {
            if (mAlertDialog != null && !mAlertDialog.isShowing()) {
                mAlertDialog.show();
            } else {
                showNameDialo();
            }
        } else {
            // Any smaller position is a user row, so the invitation screen opens with that user's
            // stored name and password.
            showAddQRCode(mTelravioUserList.get(position));
        }
    }

    /**
     * Shared by row taps and the adapter's QR action. It also closes and drops any kept add-user
     * dialog, so that dialog is not reopened later with stale input.
     */
    public void showAddQRCode(TelravioUserBean telravioUserBean){
        Intent addTelravioUser = new Intent(MyActivityMix_TelravioUserManagermentActivity.this, MyActivityMix_NewUserInvitationActivity.class);
        addTelravioUser.putExtra("haichiNVR",true);
        addTelravioUser.putExtra("nikeName",telravioUserBean.name);
        addTelravioUser.putExtra("gatewayNewName",telravioUserBean.pwd);
        addTelravioUser.putExtra("dev_uid",mDeviceInfo.UID);
        startActivity(addTelravioUser);
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }
}
