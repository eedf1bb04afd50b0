/*
 * Drives the last step of adding a device: the user types a new password, the screen opens a
 * connection through one of two channel managers (chosen by whether addType is 177), and once the
 * device reports it is connected it asks the device to replace its initial password with the typed
 * one. Connection events arrive in callBackMessageNotify, are filtered by UID and replayed on
 * PPPPMsgHandler; the password answer arrives in CallBack_SetNewPasswordParamCallback and is
 * forwarded to mHandler. A success leads to addDeviceToLocalDB, which stores the device on the
 * server (answer in addDeviceCallback) or in the local database, and goNext then closes the screen
 * with result 1114. A delayed message 3333 acts as an 8 s timeout that opens a popup offering a
 * forced add or a reconnect.
 */
package com.sylato;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.LanSerchNVRResult;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.ShareDevice;
import com.sylato.bean.UpdateType;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.util.LogHelper;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.EditTextDrawable;
import com.sylato.widget.MyNewProgressBar;
import com.wise.telravio7.R;

import java.util.List;

/**
 * 登录设备界面
 */
public class MyActivityMix_AddDeivceLoginCameraActivity extends BaseActivity implements OnClickListener ,BridgeService.PlayInterface,BridgeService.CallBack_GSetSystemParmCallbackResult,RetrofitRxjavaDeviceIneterface {

    /**
     * Bundle keys that callBackMessageNotify uses to pack the device id and event parameter, which
     * PPPPMsgHandler reads back.
     */
    private static final String STR_DID = "did";
    private static final String STR_MSG_PARAM = "msgparam";
    private ImageView face_down_iv, face_horizon_iv;
    private static String TAG = "MyActivityMix_AddDeivceLoginCameraActivity";
    private TextView device_indicate;
    /**
     * Device kind chosen by the previous screen. 177 selects channelManagement and the recorder
     * wording, and any other value selects channelIpcManagement. It stays -1 only until onCreate
     * falls back to the bundle key.
     */
    private int addType = -1;
    private LanSerchNVRResult deviceInfo;
    private EditText login_account_et;
    private EditTextDrawable login_pwd_et;
    private EditText login_camera_name_et;
    private ImageView back;
    private TextView title;
    /**
     * Row id returned by the local database insert. The server path never sets it, so goNext then
     * returns the default 0.
     */
    private long db_id;
    private String device_name;
    /**
     * Current initial device password from the intent. It is used to open the connection and as
     * the old password when the new one is set.
     */
    private String device_pwd;
    private String device_uid;
    private CPPPPChannelManagement channelManagement = CPPPPChannelManagement.getInstance();
    private CPPPPIPCChannelManagement channelIpcManagement = CPPPPIPCChannelManagement.getInstance();
    /**
     * New password taken from the input field after trimming. It is sent to the device and stored
     * with the record. The forced-add button overwrites it with "admin".
     */
    private String loginPwd;
    private TextView camera_init_pwd;
    private TextView selectuid_tv;
    /**
     * When true, onCreate plays the connection sound once.
     */
    private boolean isOne = false;
    private String device_nickname;
    MediaPlayer alarmAudio;
    private String cameraUid;
    private LinearLayout root_ll2;
    /**
     * Counts password-success messages so that only the first one adds the device. The first 1111
     * takes it from 0 to 2, so later messages never see 1 again. Any value above 0 also silences
     * the 1112 failure toast.
     */
    private int count = 0;
    private boolean forceAdd = false;
    /**
     * Mounting direction saved with the device: 2 is face down, 4 is facing front, and -1 means no
     * choice yet.
     */
    int faceDirection = -1;
    private boolean isVRmode;
    private int enterType;
    /**
     * Account saved with the record. Before each add it is replaced by the account field's text.
     * On the path without deviceInfo it is reset to "admin" when that text is empty.
     */
    private String device_account = "admin";
    private String cameraName;
    private String loginAccount;
    private boolean hasAdd;
    private MyNewProgressBar mprogress;

    /**
     * Main-thread handler for the add flow. 1111 is a password change success, 1112 a failure, and
     * 3333 the delayed connection timeout that opens the popup. onDestroy removes all three so
     * none runs after the screen is gone.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){

                // Example with two success callbacks in a row: the first sets count from 0 to 1,
                // sees 1, bumps it to 2 and adds the device; the second sets it to 3 and does
                // nothing.
                case 1111:
                    count++;
                    if (count == 1) {
                        count++;
                        device_account = login_account_et.getText().toString();
                        addDeviceToLocalDB();
                    }
                    break;
                case 1112:

                    // The failure toast shows only while no success has been handled (count is 0).
                    if (count == 0) {
                        if(mprogress!=null) mprogress.dismiss();
                        showToast(R.string.MyCameraStringMix_MiMaXiuGaiShiBaiTJSBQFWSBHZXTJ);
                    }
                    break;
                // Reached when no connected event removed the 8 s message sent by loginOk or by a
                // popup retry button.
                case 3333:
                    showPopWindow();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_add_device_login_camera);

        // The add type and the UID come from intent extras; the UID extra is read twice, into
        // device_uid and later into cameraUid.
        addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
        device_uid = getIntent().getStringExtra("cameraUid");
        device_name = getIntent().getStringExtra("device_name");
        device_pwd = getIntent().getStringExtra("selectPWD");
        faceDirection = getIntent().getIntExtra("faceDirection", -1);
        isVRmode = getIntent().getBooleanExtra("isVRmode", false);
        Bundle b = getIntent().getExtras();
        // May be null. When present, its UID, channel count and AP-mode value are used for the
        // stored record instead of device_uid.
        deviceInfo = (LanSerchNVRResult) b.getSerializable("deviceInfo2");

        // Without an ADDTYPE_CONFIG_STR extra, the enter-way value fills both addType and
        // enterType. When the extra is present, enterType keeps 0.
        if (addType == -1) {
            addType = b.getInt("ENTERCONFIGWAY_CONFIG_STR");
            enterType = b.getInt("ENTERCONFIGWAY_CONFIG_STR");
        }
        cameraUid = getIntent().getStringExtra("cameraUid");
        // Default display name: the localized recorder or camera word, a space, and the UID suffix
        // returned by StringUtils.getLast3UID.
        device_nickname = getString(addType == 177 ? R.string.MyCameraStringMix_LuXiangJi : R.string.MyCameraStringMix_SheXiangJi) + " " + StringUtils.getLast3UID(device_uid);
        isOne = getIntent().getBooleanExtra("isOne", false);
        initView();

        // The sound is created and started here and stopped and released in onDestroy.
        if (isOne) {

            if (MyActivityMix_UbiaApplication.isChinaSetting()) {
                alarmAudio = MediaPlayer.create(MyActivityMix_AddDeivceLoginCameraActivity.this, R.raw.connection_successful_ch2);
            } else {
                alarmAudio = MediaPlayer.create(MyActivityMix_AddDeivceLoginCameraActivity.this, R.raw.connection_successful);
            }
            alarmAudio.setLooping(false);
            alarmAudio.start();

        }



        face_horizon_iv = (ImageView) findViewById(R.id.face_horizon_iv);
        face_down_iv = (ImageView) findViewById(R.id.face_down_iv);
        findViewById(R.id.face_down_ll).setOnClickListener(this);
        findViewById(R.id.face_horizon_ll).setOnClickListener(this);
        findViewById(R.id.face_down_iv).setOnClickListener(this);
        findViewById(R.id.face_horizon_iv).setOnClickListener(this);
        // Must run after both face image views are looked up, because switchFaceDirection writes
        // to them; it shows the faceDirection passed in the intent.
        switchFaceDirection();

    }

    /**
     * Highlights the image for the current direction: 2 turns on the face-down image and 4 the
     * face-front image. Any other value leaves both images as they are.
     */
    protected void switchFaceDirection() {
        if (2 == faceDirection) {
            face_down_iv.setImageResource(R.drawable.image_findmycamera_facedown_on);
            face_horizon_iv.setImageResource(R.drawable.image_findmycamera_facefront);
        }else if (4 == faceDirection) {
            face_down_iv.setImageResource(R.drawable.image_findmycamera_facedown);
            face_horizon_iv.setImageResource(R.drawable.image_findmycamera_facefront_on);
        }
    }


    /**
     * Popup shown on the connection timeout. It is kept in a field so that onDestroy and the
     * give-up path can dismiss it.
     */
    private PopupWindow noReciveSoundPopWindow;

    /**
     * Builds a new full-screen popup each time message 3333 fires. Its buttons either add the
     * device without a password change or restart the connection and re-arm the 8 s timeout, so
     * the popup can reappear after each retry.
     */
    public void showPopWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_force_add_device_pop, null);
        noReciveSoundPopWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Button ok = (Button) view.findViewById(R.id.device_no_connect_add_ok);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Forced add: the record is stored with "admin" as its password, whatever was
                // typed, and no change request is sent to the device.
                loginPwd = "admin";

                mHandler.removeMessages(3333);
                noReciveSoundPopWindow.dismiss();
                device_account = login_account_et.getText().toString();
                addDeviceToLocalDB();
            }
        });
        Button tryagainbtn = (Button) view.findViewById(R.id.device_no_connect_try_again);
        tryagainbtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // connectTimes is shown in the progress text as the retry number. For example, the
                // second retry shows the reconnect text, then 2, then the times suffix.
                connectTimes++;
                if(mprogress!=null) mprogress.mTextView.setText(getString(R.string.MyCameraStringMix_ZhongXinLianJie)+ connectTimes+ getString(R.string.MyCameraStringMix_Ci));

                mHandler.removeMessages(3333);
                noReciveSoundPopWindow.dismiss();

                // Stopping both managers, waiting 2 s and starting again all run on a worker
                // thread, so the sleep does not block the UI.
                new Thread( new Runnable() {

                    @Override
                    public void run() {
                        if(device_uid!=null){
                            channelManagement.StopPPPP(device_uid);
                            channelIpcManagement.StopPPPP(device_uid);
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Retries pass "admin" as the active user, while the first attempt
                            // from loginOk passes device_nickname.
                            StartPPPP("admin", device_uid, "admin", device_pwd);
                        }
                    }
                }).start();
                // The timeout is re-armed at once, so its 8 s overlap the 2 s pause on the worker
                // thread.
                Message msg = mHandler.obtainMessage(3333);
                mHandler.sendMessageDelayed(msg, 8000);
            }
        });
        ImageView dismess = (ImageView) view.findViewById(R.id.dismess_outside);
        dismess.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                connectTimes++;
                if(mprogress!=null) mprogress.mTextView.setText(getString(R.string.MyCameraStringMix_ZhongXinLianJie) + connectTimes+getString(R.string.MyCameraStringMix_Ci));
                mHandler.removeMessages(3333);
                noReciveSoundPopWindow.dismiss();
                // Here only the manager matching addType is stopped. The 2 s sleep runs on a
                // background thread.
                if(device_uid!=null){
                    new Thread( new Runnable() {

                        @Override
                        public void run() {
                            if(addType == 177){
                                channelManagement.StopPPPP(device_uid);
                            }else{
                                channelIpcManagement.StopPPPP(device_uid);
                            }

                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            StartPPPP("admin", device_uid, "admin", device_pwd);
                        }
                    }).start();
                }

                Message msg = mHandler.obtainMessage(3333);
                mHandler.sendMessageDelayed(msg, 8000);

            }
        });
        // The popup is shown only if initView found the layout root to anchor it to.
        if(noReciveSoundPopWindow!=null&&root_ll2!=null){
            noReciveSoundPopWindow.showAtLocation(root_ll2, Gravity.CENTER, 0, 0);
        }

    }

    @Override
    protected void onDestroy() {
        // The media player is stopped and released, and the field is set to null so later code
        // sees no player.
        if(alarmAudio!=null){
            alarmAudio.stop();
            alarmAudio.release();
            alarmAudio = null;
        }
        if(noReciveSoundPopWindow!=null){noReciveSoundPopWindow.dismiss();}
        mHandler.removeMessages(3333);
        mHandler.removeMessages(1111);
        mHandler.removeMessages(1112);

        // Unregisters this activity from both managers so no connection or password events reach a
        // destroyed screen.
        channelIpcManagement.setPlayInterface(null);
        channelManagement.setPlayInterface(null);
        channelManagement.setCallBack_GSetSystemParmCallbackResult(null);//给空
        channelIpcManagement.setCallBack_GSetSystemParmCallbackResult(null);
        super.onDestroy();
    }

    /**
     * Sets up the change-password layout. The UID and name rows are hidden, the title and hint
     * speak of changing the initial password, and the name field is hidden but still pre-filled
     * with the first three UID characters.
     */
    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_XiuGaiChuShiMiMa));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        device_indicate = (TextView) findViewById(R.id.device_indicate);
        device_indicate.setText(R.string.MyCameraStringMix_NinDeMiMaWeiChuSMMQXGMM);

        findViewById(R.id.device_uid_ll).setVisibility(android.view.View.GONE);
        findViewById(R.id.device_uid_div).setVisibility(android.view.View.GONE);
        findViewById(R.id.device_name_ll).setVisibility(android.view.View.GONE);
        findViewById(R.id.device_name_div).setVisibility(android.view.View.GONE);
        root_ll2 = (LinearLayout) findViewById(R.id.root_ll2);

        ((TextView) findViewById(R.id.login_pwd)).setText(R.string.MyCameraStringMix_XinMiMa);
        findViewById(R.id.finish_bt).setOnClickListener(this);

        login_pwd_et = (EditTextDrawable) findViewById(R.id.login_pwd_et2);
        selectuid_tv = (TextView) findViewById(R.id.selectuid_tv);

        login_camera_name_et = (EditText) findViewById(R.id.login_camera_name_et);
        login_camera_name_et.setVisibility(android.view.View.GONE);
        // For addType 4081 the camera icon is drawn at its minimum size to the left of the name
        // field. setBounds is needed because setCompoundDrawables uses the drawable's own bounds.
        if (addType == 4081) {
            Drawable cameraDrawable = getResources().getDrawable(R.drawable.image_findmycamera_guide_connect_step03_icon_camera);
            cameraDrawable.setBounds(0, 0, cameraDrawable.getMinimumWidth(), cameraDrawable.getMinimumHeight());
            login_camera_name_et.setCompoundDrawables(cameraDrawable, null, null, null);
        }
        // The scanned result's UID takes priority over the cameraUid extra, both for the name
        // prefix and for the UID shown on screen.
        if (deviceInfo != null) {
            login_camera_name_et.setText(StringUtils.substring(deviceInfo.UID, 0, 3));// 截取	UID前3个字符
            selectuid_tv.setText(deviceInfo.UID);
        } else {
            login_camera_name_et.setText(StringUtils.substring(cameraUid, 0, 3));
            selectuid_tv.setText(cameraUid);
        }
        login_account_et = (EditText) findViewById(R.id.login_account_et);
        findViewById(R.id.camera_login_uid_delete).setOnClickListener(this);
        findViewById(R.id.left_ll).setOnClickListener(this);
        // Lets the user toggle the password field between hidden and visible, using the two given
        // icons.
        new PasswordUnSeeUtil(MyActivityMix_AddDeivceLoginCameraActivity.this, login_pwd_et).pwdUnSee(R.drawable.image_findmycamera_add_icon_seen_press, R.drawable.image_findmycamera_add_icon_seen);

    }

    /**
     * Each face direction shares one case for its row and its image, so tapping either one picks
     * that direction.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.camera_login_uid_delete:
                login_camera_name_et.setText("");
                break;
            case R.id.face_down_ll:
            case R.id.face_down_iv:
                faceDirection = 2;
                switchFaceDirection();
                break;
            case R.id.face_horizon_ll:
            case R.id.face_horizon_iv:
                faceDirection = 4;
                switchFaceDirection();
                break;
            // The finish button is the only control here that starts the connection.
            case R.id.finish_bt:
                configureFinish();
                break;
        }

    }

    /**
     * 完成
     */
    private void configureFinish() {

        // Trimming means a password of only spaces counts as empty and is refused with the fill-in
        // toast.
        loginPwd = login_pwd_et.getText().toString().trim();
        if (loginPwd.length() <= 0) {
            showToast(R.string.MyCameraStringMix_QingWanShanPeiZhiXinX);
        } else {
            // 登录摄像头

            loginOk();
        }
    }


    /**
     * 登录摄像头
     */
    private void loginOk() {

        if (loginPwd.length() == 0) {
            getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMiMa);
        } else {

            // The progress dialog is created once and reused, so the popup buttons can later
            // update its text.
            if(mprogress==null)
                mprogress = new MyNewProgressBar(this);
            mprogress.show();

            // The connection is opened with the old device_pwd; loginPwd is sent only later, when
            // the device reports state 2. The play interfaces are registered so that connection
            // events reach callBackMessageNotify.
            StartPPPP(device_nickname, device_uid, "admin", device_pwd);
            channelIpcManagement.setPlayInterface(this);
            channelManagement.setPlayInterface(this);
            // Arms the 8 s timeout. A connected event (state 2) removes it; otherwise it opens the
            // popup.
            Message msg = mHandler.obtainMessage(3333);
            mHandler.sendMessageDelayed(msg, 8000);

        }

    }



    /**
     * 添加登录设备信息
     */
    private void addDeviceToLocalDB() {

        // A device already in the fragment's local list is not added again. The user only gets a
        // message, and the screen stays open.
        boolean hasAdd = MainCameraFragment.getLoaclDevice(device_uid) != null;

        if (hasAdd) {

            getHelper().showMessage(R.string.MyCameraStringMix_GaiSheYingJiYiCunZQSRLYGBH);

        } else {

            if (deviceInfo == null) {
                if (device_account == null || device_account.isEmpty()) {
                    device_account = "admin";
                }

                // With a logged-in user the device goes to the server, and the result arrives in
                // addDeviceCallback. Otherwise it is inserted locally and the screen closes at
                // once. The server call sends 1 for addType 177 and 0 otherwise, while the local
                // insert stores 0 for 177 and 1 otherwise.
                if (MainCameraFragment.loginUserUI()) {
                    RetrofitRxJavaNetWorkUtils.getInstance().addDevice(
                            StringUtils.dealUIDData(device_uid), loginPwd,  device_nickname,
                            device_account, addType == 177 ? 1 : 0);

                } else {
                    db_id = DatabaseManager.getInstance().addDevice(
                            device_nickname, device_uid, "", "",
                            device_account, loginPwd, 3, 0, 0, 0, 0, 4,
                            addType == 177 ? 0 : 1, faceDirection, isVRmode ? 1 : 0, enterType, "","");
                    goNext();
                }
            } else {

                if (MainCameraFragment.loginUserUI()) {
                    RetrofitRxJavaNetWorkUtils.getInstance().addDevice(StringUtils.dealUIDData(deviceInfo.UID), loginPwd,
                            device_nickname, device_account, addType == 177 ? 1 : 0);
                } else {
                    // Here the scanned result supplies the channel count and the AP-mode value,
                    // and the stored account is "admin" regardless of the account field.
                    db_id = DatabaseManager.getInstance().addDevice(
                            device_nickname, deviceInfo.UID, "", "",
                            "admin", loginPwd, 3, 0, 0, deviceInfo.getDwSupportMaxChannelNs(), deviceInfo.getFgSupportApMode(), 4,
                            addType == 177 ? 0 : 1, faceDirection, isVRmode ? 1 : 0, enterType, "","");
                    // The lower-casing happens after the insert, so the stored record keeps the
                    // UID as it was scanned.
                    if (UIFuntionUtil.isHUASHIUID(deviceInfo.UID)){
                        deviceInfo.UID = deviceInfo.UID.toLowerCase();
                    }
                    goNext();
                }

            }

        }

    }

    /**
     * Shows the success toast, sets the application's add_mycamera flag, and returns db_id with
     * result code 1114 before closing.
     */
    public void goNext() {
        Toast.makeText(this, getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(), Toast.LENGTH_SHORT).show();
        MyActivityMix_UbiaApplication.add_mycamera = true;
        Intent intent = new Intent();
        intent.putExtra("db_id", db_id);
        setResult(1114, intent);
        finish();
    }

    /**
     * Number of manual reconnects started from the popup; it is used only in the progress text.
     */
    private int connectTimes = 0;

    /**
     * Opens a connection on the manager chosen by addType and registers this activity for that
     * manager's password callbacks. uid must have at least three characters, because substring(0,
     * 3) throws otherwise.
     */
    public void StartPPPP(String activeUser, String uid, String userPwd, String devicePwd){
        String dname=uid.substring(0, 3);
        // The prefix only decides whether an extra debug log line is written. The connection call
        // is the same for every prefix.
        if (dname.equalsIgnoreCase("XTS") || dname.equalsIgnoreCase("XIP") || dname.equalsIgnoreCase("UID") || dname.equalsIgnoreCase("SID") || dname.equalsIgnoreCase("AID") || dname.equalsIgnoreCase("MGW") || dname.equalsIgnoreCase("XDB") || dname.equalsIgnoreCase("PCS")) {
            LogHelper.d("server", "server-\u01bd\u0328LNK");
        }
        LogHelper.d("test", "server:"+dname);
        // The same fixed server string is passed to whichever manager is used.
        String SERVER_STRING = "AVTDHXIDAULKEHHYPLHUPFSWEEARTAPKPNSTPDPGAOLNHXEISQSXLPPAASEHLQLXARLUSULKLVPEHUSTHWHZEEIAPDIHPHIEAOIFEMSQLNENLRPALOEGEJERIBHYLKEIEPHUHXEKEEEHEOEL-$$";
        if(	addType == 177){
            channelManagement.StartPPPP(activeUser, uid, userPwd, devicePwd, SERVER_STRING);
            channelManagement.setCallBack_GSetSystemParmCallbackResult(this);
        }else{

            channelIpcManagement.StartPPPP(activeUser, uid, userPwd, devicePwd, SERVER_STRING);
            channelIpcManagement.setCallBack_GSetSystemParmCallbackResult(this);
        }
    }
    /**
     * Runs connection events on the main thread after callBackMessageNotify has filtered them by
     * UID. Only type 0 is handled, and its parameter is the connection state reported by the
     * manager.
     */
    Handler PPPPMsgHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            Bundle bd = msg.getData();
            int msgParam = bd.getInt(STR_MSG_PARAM);
            int msgType = msg.what;

            Log.i("hu", "did==" + device_uid + "  msgType=" + msgType+"   msgParam ="+msgParam);

            switch (msgType) {
                case 0:
                    // connected: change the initial password
                    if (msgParam == 2) {
                        // State 2 cancels the timeout and asks the device to replace device_pwd
                        // with loginPwd. The answer comes back in
                        // CallBack_SetNewPasswordParamCallback.
                        mHandler.removeMessages(3333);
                        if (addType == 177) {

                            channelManagement.SetNewPasswordForNvr(device_uid, device_pwd, loginPwd);

                        } else {
                            channelIpcManagement.SetNewPasswordParam(device_uid, device_pwd, loginPwd);

                        }

                    }
                    // States 3, 5, 6, 7 and 8 stop both managers on a worker thread and start
                    // again at once, with no pause in between.
                    if (msgParam == 5||msgParam == 3||msgParam == 6||msgParam == 7||msgParam == 8) {
                        new Thread( new Runnable() {

                            @Override
                            public void run() {

                                channelManagement.StopPPPP(device_uid);
                                channelIpcManagement.StopPPPP(device_uid);
                            }
                        }).start();
                        // mTryCount is compared before it is increased, so the values 0 to 4
                        // retry. That gives five retries in all; the sixth failure state gives up,
                        // shows the error and closes with result 1114.
                        if (mTryCount++<5) {

                            Log.i("hu",(mTryCount)+"=====mTryCount");
                            StartPPPP("admin", device_uid,"admin", device_pwd);
                        }else {

                            // The give-up path dismisses the progress dialog, removes the timeout
                            // and closes the popup before finishing.
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if(mprogress!=null)
                                        mprogress.dismiss();
                                    mHandler.removeMessages(3333);
                                    if(noReciveSoundPopWindow!=null){noReciveSoundPopWindow.dismiss();}

                                    getHelper().showMessage(
                                            R.string.MyCameraStringMix_LianJieShiBaiWuFaXGMMQQRSBSFZX);
                                    Intent intent = new Intent();
                                    setResult(1114, intent);
                                    finish();
                                }
                            });
                        }
                    }
                    // State 8 goes through the retry logic above, then also shows the password
                    // failure toast; the return skips the checks below.
                    if(msgParam == 8){

                        showToast(R.string.MyCameraStringMix_MiMaXiuGaiShiBaiTJSBQFWSBHZXTJ);
                        return;
                    }
                    // State 9 only stops both managers, and no retry is started.
                    if(msgParam == 9){

                        new Thread( new Runnable() {

                            @Override
                            public void run() {

                                channelManagement.StopPPPP(device_uid);
                                channelIpcManagement.StopPPPP(device_uid);
                            }
                        }).start();
                    }
                    // State 10 logs in to the device on the matching manager as "admin", with the
                    // old device_pwd.
                    if(msgParam == 10){
                        if(addType == 177){
                            channelManagement.Logindevice(device_uid, "admin", device_pwd);

                        }else{
                            channelIpcManagement.Logindevice(device_uid, "admin", device_pwd);

                        }
                    }
                    break;
            }
        }
    };
    /**
     * Connection failure retries since the screen opened. It is never reset, so the limit of five
     * covers the whole screen lifetime.
     */
    private int mTryCount = 0;
    /**
     * Events for any UID other than device_uid are dropped, and the comparison ignores case. A
     * matching event is copied into a Bundle and posted to PPPPMsgHandler, with the type as
     * msg.what.
     */
    @Override
    public void callBackMessageNotify(String strDID, int nType, int nMsgParam) {
        LogHelper.i("MainCameraFragment", "MainCameraFragment>>>>>>>>>>>>>callBackMessageNotify"+"   did ="+strDID+"   type:"+nType+" param:"+nMsgParam);
        if (strDID!=null && strDID.equalsIgnoreCase(device_uid)) {
            Bundle bd = new Bundle();
            Message msg = PPPPMsgHandler.obtainMessage();
            msg.what = nType;
            bd.putInt(STR_MSG_PARAM, nMsgParam);
            bd.putString(STR_DID, strDID);
            msg.setData(bd);
            PPPPMsgHandler.sendMessage(msg);

        }
    }


    /**
     * This and the other empty callbacks in this class implement the required interfaces and do
     * nothing on this screen.
     */
    @Override
    public void callBackCameraParamNotify(String did, int resolution, int brightness,
                                          int contrast, int mode, int flip, int framerate, int showTimestamp) {

    }

    @Override
    public void callBackRecordFileSearchResult(String did, byte[] recordFiles,
                                               int terminalType, long serverTime, int number,
                                               int timeZone, int totalNum, int indexNum) {

    }

    @Override
    public void callBack_PlayBackControlResult(String did, int flag, int type) {

    }



    @Override
    public void callBackAudioData(byte[] pcm, int size, int gBitWidth, long timestamp) {

    }

    @Override
    public void callBack433Data(String did, byte[] buff, int len, int isComplete, int codeid,
                                int sensortype, int sensorstate, int res2, int res3) {

    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String did, int resulttype, int value) {

    }

    @Override
    public void CallBack_SetPIRParamCallback(String did, int resulttype, int value) {

    }

    @Override
    public void CallBack_SetSpeakParamCallback(String did, int resulttype, int value) {

    }

    @Override
    public void CallBack_SetMICParamCallback(String did, int resulttype, int value) {

    }

    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String did, int resulttype, int value) {

    }

    @Override
    public void CallBack_SetVideoModeParamCallback(String did, int resulttype, int value) {

    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String did, int resulttype, int value) {

    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String did, int resulttype, int value) {

    }

    @Override
    public void CallBack_SetIRParamCallback(String did, int resulttype, int value) {

    }

    @Override
    public void CallBack_SetFormatSDParamCallback(String did, int resulttype, int value) {

    }

    @Override
    public void CallBack_SetIRLedParamCallback(String did, int result, int value) {

    }

    @Override
    public void CallBack_SetTimeZoneParamCallback(String did, int result, int value) {

    }

    @Override
    public void CallBack_SetOSDItemParamCallback(String did, int result, int value) {

    }

    @Override
    public void callBackSetSystemParamsResult(String did, int paramType, int result) {

    }

    @Override
    public void callback_GetPresetGuradsInfo(String did, String listData, int isNew, int total,
                                             int add) {

    }

    @Override
    public void Callback_GetPresetList(String did, int width, boolean add) {

    }

    @Override
    public void callback_presetAddSuccess(boolean success) {

    }

    @Override
    public void callback_presetDelOneSuccess(boolean success) {

    }

    @Override
    public void callback_presetReSuccess(boolean success) {

    }

    @Override
    public void CallBack_SetWifiParamCallback(String did, int result, int value) {


    }

    @Override
    public void callBackGetSystemParamsResult(String did, int paramType, int value1) {

    }

    @Override
    public void callBackCameraParamInfo(String did, String wifiSSID, String wifiPwd, int devResolution,
                                        int brightness, int contrast, int show_timestamp, int record, int scene_mode, int flip, int framerate, int encode_rate, int reserved1, int reserved2, int reserved3) {

    }

    @Override
    public void callBackIpcAllConfiguration(boolean ret) {

    }

    @Override
    public void callBackCameraAdvanceInfo(String did, String author, String builddata, int push_Msg_Count,
                                          int version_Camera, int record, int sd_exist, int password_isNew, int network_type, int battery_charging, int ir_mode, int icut_mode, int ircut_value, int waterMarker, int boundary_pannel, int boundary_top, int boundary_bottom, int boundary_left, int boundary_right, int device_Speaker, int net_strength, int device_led, int version_ForceMini, int walnutOI, int miimeiOI, int TCPstatus, int pir_interval, int PIR_grade, int reserved, byte[] ssid, String cameraName, String faceMethod, String PPPPPort, String skillSet,String FlagString,int ipcCode) {

    }

    @Override
    public void CallBackCameraAdvanceInfo(String did, String author, String builddata, int push_Msg_Count,
                                          int version_Camera, int record, int sd_exist, int password_isNew, int network_type, int battery_charging, int ir_mode, int icut_mode, int ircut_value, int waterMarker, int boundary_pannel, int boundary_top, int boundary_bottom, int boundary_left, int boundary_right, int device_Speaker, int net_strength, int device_led, int version_ForceMini, int walnutOI, int miimeiOI, int TCPstatus, int pir_interval, int PIR_grade, int reserved, byte[] ssid, String cameraName, String faceMethod, String PPPPPort, String skillSet,String FlagString,int ipcCode) {

    }

    @Override
    public void callBack_PushEventData(String did, byte[] msg, int size, int msgType, int Value, int Value2, int CGI, int CGI2, int CGI3, int Nmae) {

    }



    @Override
    public void callBackGetNvrDiskInfo(List<NvrDiskInfo> diskInfos) {

    }

    @Override
    public void playStartError(int ec) {

    }

    /**
     * Turns the device's password answer into a handler message, so the add runs on the main
     * thread through mHandler. Result 0 posts 1111 and any other result posts 1112; the type
     * argument is not used.
     */
    @Override
    public void CallBack_SetNewPasswordParamCallback(String did, int nResult, final int type) {

        if(nResult == 0){
            mHandler.sendEmptyMessage(1111);
        }else{
            mHandler.sendEmptyMessage(1112);
        }

    }

    @Override
    public void CallBack_SetSensorAddPreset(boolean b) {

    }

    @Override
    public void CallBack_DelSensorToPreset(boolean b) {

    }

    @Override
    public void CallBack_Get_Updatefileinfo(String did, UpdateType newinfo) {

    }

    @Override
    public void CallBack_GetRecordTimeWeekResult(String did, byte[] data, int data_len) {

    }

    @Override
    public void CallBack_CameraCapabilityInfo(String did, String video, String wifi, int power, int tfcardStatus, int resolution, int function, int tfcardCapacity, int tfcardRemainCapacity, int alarm, int remoteOperate, int albumAccess, int support1080P, int pushTimes, int pushCode, int shakeCheckTime, int shakeSensitivity, int shakeLockTime, int funSwitch, int faceInspect, int barrage, int faceMethod, int faceAlarmMode, int deviceTempMethod, int alarmName, int language, int version, int initFactoryMode, int reserved1, int reserved2) {

    }

    @Override
    public void callBaceVideoData(String did,byte[] videobuffer, int h264Data, int len, int width, int height, int delay) {

    }

    @Override
    public void callBackH264Data(String did, byte[] h264Frame, int n264Len, int isIframe, int iovle, int frmNo, int flag, AVFrame avFrame) {

    }

    @Override
    public void getSharelistCallback(List<ShareDevice> shareDeviceList) {

    }

    @Override
    public void CallBack_ProcessEventSensorReport(String did, byte[] msg, int Online, int Alarm, int Vol, int Battery, int Code_ID, int Sensor_Type, int firmwareVer) {

    }

    @Override
    public void callBackGetWIFIList(String did, byte[] list, int cnt) {

    }

    @Override
    public void CallBackGetWIFIList(String did, byte[] list, int cnt) {

    }

    @Override
    public void getWifiState(String did, int state, int value) {

    }

    /**
     * Server answer to addDevice. On success it shows a toast and calls goNext. On failure it
     * shows the message for RetrofitRxJavaNetWorkUtils.errorCode, and the screen stays open.
     */
    @Override
    public void addDeviceCallback(String did,boolean isSuccess) {

        if(deviceInfo == null){
            if(isSuccess){
                Toast.makeText(MyActivityMix_AddDeivceLoginCameraActivity.this, MyActivityMix_AddDeivceLoginCameraActivity.this.getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(), Toast.LENGTH_SHORT).show();
                goNext();
            }else{
                MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
            }

        }else{
            if(isSuccess){
                // With deviceInfo, the scanned UID is lower-cased when UIFuntionUtil.isHUASHIUID
                // returns true, before the screen closes.
                if (UIFuntionUtil.isHUASHIUID(deviceInfo.UID)){
                    deviceInfo.UID = deviceInfo.UID.toLowerCase();
                }
                Toast.makeText(this, getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(), Toast.LENGTH_SHORT).show();
                goNext();
            }else{
                MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
            }
        }
    }

    @Override
    public void addShareDeviceCallback(String did, boolean isSuccess) {

    }

    @Override
    public void delDeviceCallback(String did, boolean isSuccess) {

    }

    @Override
    public void editDevicePropertiesCallback(boolean isSuccess) {

    }

    @Override
    public void changeDevicePwdCallback(String did, boolean isSuccess) {

    }

    @Override
    public void getAllDeviceListCallback(List<DeviceInfo> deviceInfos) {

    }

    @Override
    public void getDeviceInfoCallback(DeviceInfo deviceInfo) {

    }

    @Override
    public void getNvrDeviceInfoCallback(String did, String deviceversion, String KeepAlive, String onlinetime, String offlinetime, String deviceip, String netmark, byte[] ssid) {

    }

    /**
     * Registers for server add results on each resume, but only for a logged-in user. Without this
     * registration, addDeviceCallback would not be reached from the server path.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(MainCameraFragment.loginUserUI()){
            RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(this);
        }
    }
}
