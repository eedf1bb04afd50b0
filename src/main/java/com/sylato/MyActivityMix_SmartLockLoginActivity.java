/*
 * Runs the account login screen for the app. onCreate loads the saved-account list before
 * initView, so that restoring the last user and the account field's watcher can read it, and it
 * shows the agreement flow when UIFuntionUtil asks for it. Tapping login checks the input, saves
 * the account, then calls getCode(). When getCodeCallback reports success it calls login(), and
 * loginCalback opens the main screen. Both callbacks reach this activity only because onResume
 * registers it with RetrofitRxJavaNetWorkUtils. The other buttons open register or password
 * screens, or enter local mode without an account.
 */
package com.sylato;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Player.web.response.ResponseServer;
import com.Player.web.websocket.ClientCore;
import com.libs.utils.Class_0604_AppUtil;
import com.libs.utils.Class_0604_LogUtil;
import com.libs.utils.Class_0604_StreamData;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.base.Constants;
import com.sylato.manager.callbackif.RetrofitRxjavaGetCodeInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLoginInterface;
import com.sylato.util.AppFrontBackHelper;
import com.sylato.util.BitmapUtil;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.PermissionUtils;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.SoftKeyBroadManagerUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.EditTextDrawable;
import com.sylato.widget.LoadingDialog;
import com.wise.telravio7.R;
import com.velbevo.view.AgreementDialog;

import object.p2pipcam.system.SystemValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every button and as the receiver of the two network callbacks, so
 * all login state lives in the fields below.
 */
public class MyActivityMix_SmartLockLoginActivity extends BaseActivity implements View.OnClickListener, RetrofitRxjavaLoginInterface, RetrofitRxjavaGetCodeInterface {

    private ImageView title_img, remember_img, rememberprivate_img;
    private TextView login_tv, forget_pwd_tv, registered_tv, unregistered_tv;
    private SoftKeyBroadManagerUtils mSoftKeyBroadManagerUtils;
    private EditTextDrawable login_account_edit, pwd_edit;
    /**
     * Whether the password is saved for the current account; set by the remember toggle, by the
     * last-login string and by the account-field watcher.
     */
    private boolean isRemember;
    /**
     * Account and password last read from the inputs or from preferences; getCodeCallback sends
     * exactly these to login().
     */
    private String mHttpAccount, mHttpPwd;
    private LoadingDialog mLoadingDialog;
    private LinearLayout remember_ll, private_tv_ll;
    private TextView direct_coming_tv;

    /**
     * Saved accounts, one object per account with mHttpAccount, mHttpPwd and isRemember; stays
     * null until parsed or first written.
     */
    private JSONArray mJSONArray;
    /**
     * Wrapper persisted under LOGIN_USER_ACCOUNT_AND_PWD that holds mJSONArray under the key
     * "data". Edits to array entries reach storage when this object is serialized.
     */
    private JSONObject mJSONObject;
    /**
     * Privacy checkbox state; every new instance starts unchecked, and login is refused until it
     * is ticked.
     */
    private boolean isreadPrivate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_eyedot_login);
        // onResume sets this flag again, so it is true whenever the screen is visible.
        MyActivityMix_UbiaApplication.add_mycamera = true;
        mLoadingDialog = new LoadingDialog(this);
        // Must run before initView, which calls getUserAccountAndPwd and attaches the watcher that
        // searches mJSONArray.
        initLoginUserData();
        initView();
        if(UIFuntionUtil.showAgreeDialog()) {
            ShowAgreementInfo();
        }
    }

    /**
     * Only under the China setting is the agreement dialog shown; otherwise it goes straight to
     * the runtime permission request.
     */
    public void ShowAgreementInfo() {
        if(  MyActivityMix_UbiaApplication.isChinaSetting()
        ) {
            AgreementDialog mAgreementDialog = new AgreementDialog(MyActivityMix_SmartLockLoginActivity.this);
            mAgreementDialog.setCancelable(true);
            mAgreementDialog.setCanceledOnTouchOutside(true);
            mAgreementDialog.setOnAgreementReadListener(new AgreementDialog.OnAgreementReadListener() {
                @Override
                public void onAgreement() {
                    // Agreeing records the choice and only then initializes channel management,
                    // the application and the server lookup, so none of that starts before
                    // consent.
                    PreferenceUtil.getInstance().putBoolean("SHOWAGREEMENT_HOME_PAGE", true);
                    CPPPPIPCChannelManagement.getInstance();
                    CPPPPIPCChannelManagement.Init();
                    MyActivityMix_UbiaApplication.initApplication(getApplication());
                    handleGetBestServer();
                    // A second dialog explains the permissions; only its confirm button triggers
                    // the multi-permission request, and cancel or dismiss do nothing.
                    DialogUtil.getInstance().showDelDialog(MyActivityMix_SmartLockLoginActivity.this, "权限请求", "运行本应用需要使用到多个权限：\n定位权限获取WI-FI信息；\n 录音权限来录制音视频;\n 读写权限存储录像文件；\n 确认授权请点击<确定>按键", new DialogUtil.Dialogcallback() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void dissmiss() {

                        }

                        @Override
                        public void commit() {
                            PermissionUtils.requestMultiPermissions(MyActivityMix_SmartLockLoginActivity.this);

                        }
                    });
                }

                @Override
                public void onDisAgreement() {
                    // Declining stores false and shows a warning. Cancel there ends the process
                    // through quit, while confirm reopens this agreement dialog, so the user loops
                    // until agreeing or quitting.
                    PreferenceUtil.getInstance().putBoolean("SHOWAGREEMENT_HOME_PAGE", false);
                    DialogUtil.getInstance().showDelDialog(MyActivityMix_SmartLockLoginActivity.this, "温馨提示", "您好，请您一定要同意本协议，如果不同意，本应用将不能为您服务,很遗憾,我们不能为你提供服务", new DialogUtil.Dialogcallback() {
                        @Override
                        public void cancel() {
                            quit();
                        }

                        @Override
                        public void dissmiss() {

                        }

                        @Override
                        public void commit() {
                            ShowAgreementInfo();
                        }
                    });
                }
            });
            if (!MyActivityMix_UbiaApplication.isChinaSetting()) {
                mAgreementDialog.setUrl("http://privacy.example/enprivate.asp");
            }
            mAgreementDialog.show();
        }else {
            PermissionUtils.requestMultiPermissions(MyActivityMix_SmartLockLoginActivity.this);
        }
    }

    /**
     * Asks ClientCore for the best server and receives the reply through a Handler bound to the
     * calling thread's looper, so handleMessage runs on that thread.
     */
    public void handleGetBestServer() {
        ClientCore clientCore = ClientCore.getInstance();
        clientCore.getCurrentBestServer(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                ResponseServer responseServer = (ResponseServer) msg.obj;
                Class_0604_LogUtil.e("checkNetcallback"+">>>>>>>>>>>>>>>获取服务器 ! responseServer="+responseServer);
                // The reply is used only when both the response and its header exist and the
                // header code is 200; every other case is just logged with the code or msg.what.
                if (responseServer != null && responseServer.h != null) {
                    if (responseServer.h.e == 200) {
                        Class_0604_StreamData.payAddress = responseServer.b.pay_ip + ":" + responseServer.b.pay_port;
                        clientCore.SetPrivateTrans(true, 14081);
                    } else {
                        Class_0604_LogUtil.e("获取服务器失败! code=" + responseServer.h.e);
                    }
                } else {
                    Class_0604_LogUtil.e("获取服务器失败! error=" + msg.what);
                }
            }
        });
        // Blocks the calling thread for 200 ms between the best-server request and setupHost.
        SystemClock.sleep(200);
        // Passes language code 2 when Class_0604_AppUtil.isZh is true and 1 otherwise, together
        // with the device id, custom id and version name.
        clientCore.setupHost(Class_0604_StreamData.WEB_HOST, 0, Class_0604_AppUtil.getDeviceUUId(getApplicationContext()), Class_0604_AppUtil.isZh(getApplicationContext()) ? 2 : 1, Class_0604_StreamData.APP_CUSTOM_ID, Class_0604_AppUtil.getVersionName(getApplicationContext()), "", "");
        // Private transport is turned on here right after setupHost, as well as again in the 200
        // reply handler.
        clientCore.SetPrivateTrans(true, 14081);
        LogHelper.d("    生命 life. " + "checkNetcallback"+" onResume =>>>>>>>>>> 3 ");
    }

    /**
     * Releases MyCamera, then ends the whole process, so no activity or callback of this app
     * outlives it.
     */
    private void quit() {
        MyCamera.uninit();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Parses the stored account list. If parsing throws, the fields stay as they were, null on
     * first launch, and putUserAccountJsonString creates them when the first account is saved.
     */
    public void initLoginUserData() {
        String mJSONObjectString = PreferenceUtil.getInstance().getString(Constants.LOGIN_USER_ACCOUNT_AND_PWD);
        try {
            mJSONObject = new JSONObject(mJSONObjectString);
            mJSONArray = mJSONObject.getJSONArray("data");
            if (mJSONArray == null) {
                mJSONArray = new JSONArray();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Callbacks are registered again on every resume because startLogin clears the get-code
        // callback and other screens may register their own.
        MyActivityMix_UbiaApplication.add_mycamera = true;
        SystemValue.unregistered_tv = false;

        RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaLoginInterface(this);
        RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaGetCodeInterface(this);
        // Reapplies both check icons. With remember off it also empties the password field, so a
        // typed password does not survive leaving and returning.
        rememberUI();
    }

    /**
     * 根据 isRemember 判断记住密码的样式
     */
    public void rememberUI() {
        // With remember on, the field gets mHttpPwd only when that is non-empty; any text already
        // typed stays.
        if (isRemember) {
            if (!StringUtils.isEmpty(mHttpPwd)) {
                pwd_edit.setText(mHttpPwd);
            }
            remember_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password_normal);
        } else {
            pwd_edit.setText("");
            remember_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password);
        }

        if (isreadPrivate) {
            rememberprivate_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password_normal);
        } else {
            rememberprivate_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password);
        }
    }

    /**
     * 获取上次登陆的用户名和密码
     */
    public void getUserAccountAndPwd() {
        // The last-login string has the form account + key + password-or-empty + key + TRUE/FALSE,
        // built in onClick with the preference key itself as separator.
        String accountAndPwd = PreferenceUtil.getInstance().getString(Constants.Re_LOGIN_USER_ACCOUNT_AND_PWD);
        if (!StringUtils.isEmpty(accountAndPwd)) {
            // Example: account abc with remember off is stored as abc, key, key, FALSE, which
            // splits into ["abc", "", "FALSE"], so mHttpPwd is empty and isRemember false.
            String[] strArray = accountAndPwd.split(Constants.Re_LOGIN_USER_ACCOUNT_AND_PWD);
            mHttpAccount = strArray[0];
            mHttpPwd = strArray[1];
            // The flag is read only when a third part exists; otherwise isRemember keeps its
            // current value, false on a fresh screen.
            if (strArray.length >= 3) {
                isRemember = "TRUE".equals(strArray[2]) ? true : false;
            }
            // This setText does not fire the account watcher, because initView adds the watcher
            // only after calling this method.
            login_account_edit.setText(mHttpAccount);
            rememberUI();
        }

    }

    public void initView() {
        login_account_edit = findViewById(R.id.login_account_edit);
        pwd_edit = findViewById(R.id.pwd_edit);
        login_tv = findViewById(R.id.login_tv);
        forget_pwd_tv = findViewById(R.id.forget_pwd_tv);
        registered_tv = findViewById(R.id.registered_tv);
        unregistered_tv = findViewById(R.id.unregistered_tv);
        direct_coming_tv = findViewById(R.id.direct_coming_tv);
        remember_ll = findViewById(R.id.remember_ll);
        private_tv_ll = findViewById(R.id.private_tv_ll);
        remember_img = findViewById(R.id.remember_img);
        rememberprivate_img = findViewById(R.id.rememberprivate_img);
        title_img = findViewById(R.id.title_img);
        RelativeLayout root_rel = findViewById(R.id.root_rel);
        // Either UI variant check hides the no-account entry; both checks lead to the same result.
        if (UIFuntionUtil.isOnlyDeDian()) {
            direct_coming_tv.setVisibility(View.GONE);
        }
        if (UIFuntionUtil.isOnlyTelravioUI()) {
            direct_coming_tv.setVisibility(View.GONE);
        }
        Bitmap logoBitmap = BitmapFactory.decodeResource(MyActivityMix_UbiaApplication.getInstance().getResources(), R.drawable.image_findmycamera_icon_144);
        // The app logo is decoded from resources and given rounded top corners with radius 25
        // before display.
        title_img.setImageBitmap(BitmapUtil.toRoundCornerTop(logoBitmap, 25));
        registered_tv.setOnClickListener(this);
        unregistered_tv.setOnClickListener(this);
        forget_pwd_tv.setOnClickListener(this);
        login_tv.setOnClickListener(this);
        direct_coming_tv.setOnClickListener(this);
        remember_ll.setOnClickListener(this);
        private_tv_ll.setOnClickListener(this);
        // The helper watches global layout changes of the root layout with the password field;
        // onDestroy removes the same listener.
        mSoftKeyBroadManagerUtils = new SoftKeyBroadManagerUtils(root_rel, pwd_edit);
        mSoftKeyBroadManagerUtils.addOnGlobalLayoutListener();
        // Runs before the watcher is attached, so restoring the last account here leaves
        // isRemember and mHttpPwd from the last-login string untouched.
        getUserAccountAndPwd();
        PasswordUnSeeUtil mPasswordUnSeeUtil = new PasswordUnSeeUtil(this, pwd_edit);
        mPasswordUnSeeUtil.pwdUnSeeshow(R.drawable.image_findmycamera_add_icon_seen_press, R.drawable.image_findmycamera_add_icon_seen, pwd_edit);
        login_account_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit looks up the trimmed text in the saved list. An exact match restores
                // that account's remember state and password, and no match turns remember off and
                // clears the password field.
                String username = s.toString().trim();

                JSONObject existUserAccount = getExistUserAccountJsonObject(username);
                if (existUserAccount != null) {
                    try {
                        isRemember = existUserAccount.getBoolean("isRemember");
                        mHttpPwd = existUserAccount.getString("mHttpPwd");
                        rememberUI();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    isRemember = false;
                    rememberUI();
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_tv:
                // While the agreement is still pending, a login tap reopens the agreement flow
                // instead of logging in.
                if (UIFuntionUtil.showAgreeDialog()) {
                    ShowAgreementInfo();
                    return;
                }
                mHttpAccount = login_account_edit.getText().toString().trim();
                mHttpPwd = pwd_edit.getText().toString().trim();
                if (StringUtils.isEmpty(mHttpAccount)) {
                    ToastUtils.show(this, getString(R.string.MyCameraStringMix_QingShuRuShouJiHao), 0);
                    return;
                }
                if (StringUtils.isEmpty(mHttpPwd)) {
                    ToastUtils.show(this, getString(R.string.MyCameraStringMix_QingShuRuMiMa), 0);
                    return;
                }
                // Both fields must be non-empty and the privacy box ticked before any network
                // call; each failure shows a toast and stops.
                if (!isreadPrivate) {
                    ToastUtils.showLong(this, "先勾选'已阅读并同意《隐私政策与服务协议》'");
                    return;
                }
                mLoadingDialog.setContent(getString(R.string.MyCameraStringMix_ZhengZaiDengLu));
                mLoadingDialog.show();
                mLoadingDialog.showBackRel(false);
                // Saves the account list first, then the single last-login string; the password
                // goes into either only when remember is on.
                putUserAccountJsonString(mHttpAccount, mHttpPwd, isRemember);

                PreferenceUtil.getInstance().putString(Constants.Re_LOGIN_USER_ACCOUNT_AND_PWD, mHttpAccount + Constants.Re_LOGIN_USER_ACCOUNT_AND_PWD + (isRemember ? mHttpPwd : "") + Constants.Re_LOGIN_USER_ACCOUNT_AND_PWD + (isRemember ? "TRUE" : "FALSE"));//每次登陆的用户名存起来，记住密码时同时存密码
                // Login is two-step: this requests the code, and getCodeCallback sends the actual
                // login on success.
                RetrofitRxJavaNetWorkUtils.getInstance().getCode();
                break;
            case R.id.private_tv_ll:
                // The checkbox state is persisted under SHOWAGREEMENT_HASREAD on every toggle, but
                // this screen never reads it back, so a new instance starts unchecked.
                isreadPrivate = !isreadPrivate;
                if (isreadPrivate) {
                    rememberprivate_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password_normal);
                } else {
                    rememberprivate_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password);
                }
                PreferenceUtil.getInstance().putBoolean("SHOWAGREEMENT_HASREAD", isreadPrivate);
                break;
            case R.id.remember_ll:
                // Toggling only swaps the icon; the choice is saved on the next successful login
                // tap.
                isRemember = !isRemember;
                if (isRemember) {
                    remember_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password_normal);
                } else {
                    remember_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password);
                }
                break;
            case R.id.forget_pwd_tv:
                startActivity(new Intent(this, MyActivityMix_SmartLockNewPasswordActivity.class));
                break;
            case R.id.registered_tv:
                Intent intent = new Intent(this, MyActivityMix_SmartLockRegisteredActivity.class);
                // The shared SystemValue flag tells the register screen which mode to open in:
                // false for this button, true for the unregistered one.
                SystemValue.unregistered_tv = false;
                startActivity(intent);
                break;
            case R.id.unregistered_tv:
                Intent intent0 = new Intent(this, MyActivityMix_SmartLockRegisteredActivity.class);
                SystemValue.unregistered_tv = true;
                startActivity(intent0);
                break;
            case R.id.direct_coming_tv:
                // Local mode: sets USELOCALMODE, marks the app as not logged in over HTTP, stores
                // an empty login account and unregisters the front/back helper before opening the
                // main screen and closing this one.
                PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, true);
                MyActivityMix_UbiaApplication.isHttpLogin = false;
                MyActivityMix_UbiaApplication.loginAccount = "";
                PreferenceUtil.getInstance().putString("MyActivityMix_UbiaApplication.loginAccount", MyActivityMix_UbiaApplication.loginAccount);
                LogHelper.d("      " + "MyActivityMix_UbiaApplication.loginAccount = " + MyActivityMix_UbiaApplication.loginAccount);
                AppFrontBackHelper.getInstance().unRegister(MyActivityMix_UbiaApplication.getInstance());

                startActivity(new Intent(this, MyActivityMix_MainActivity.class));
                finish();
                break;


        }
    }

    /**
     * 保存当前账户到已登录过的账户列表
     *
     * @param mCurrentUsername 当前用户名
     * @param mCurrentpw       当前用户密码
     * @param isRemember       是否记住密码
     */
    public void putUserAccountJsonString(String mCurrentUsername, String mCurrentpw, boolean isRemember) {
        // An existing account is updated in place inside mJSONArray, so writing the wrapper out
        // persists the change.
        boolean existAccount = getExistUserAccount(mCurrentUsername, mCurrentpw, isRemember);
        if (existAccount) {
            PreferenceUtil.getInstance().putString(Constants.LOGIN_USER_ACCOUNT_AND_PWD, mJSONObject.toString());
        } else {
            // Shadows the field; this local object is the new list entry, while this.mJSONObject
            // is the wrapper being saved.
            JSONObject mJSONObject = new JSONObject();
            try {
                mJSONObject.put("mHttpAccount", mCurrentUsername);
                // Without remember, the entry stores an empty password.
                mJSONObject.put("mHttpPwd", isRemember ? mCurrentpw : "");
                mJSONObject.put("isRemember", isRemember);
                if (mJSONArray == null) {
                    mJSONArray = new JSONArray();
                }

                if (this.mJSONObject == null) {
                    this.mJSONObject = new JSONObject();
                }

                // The entry is appended to the list and the list is stored under "data" again, so
                // a wrapper created just above gets its array too.
                mJSONArray.put(mJSONObject);
                this.mJSONObject.put("data", mJSONArray);
                PreferenceUtil.getInstance().putString(Constants.LOGIN_USER_ACCOUNT_AND_PWD, this.mJSONObject.toString());
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断用户名是否存在，存在时更新其记住密码状态
     *
     * @param username 用户名
     * @param pwd      密码
     * @return true 存在  false 不存在
     */
    public boolean getExistUserAccount(String username, String pwd, boolean isRemember) {
        // Scans entries in order and stops at the first whose account equals username exactly;
        // entries that fail to read are skipped.
        if (mJSONArray != null) {
            for (int i = 0; i < mJSONArray.length(); i++) {
                try {
                    JSONObject mJSONObject = (JSONObject) mJSONArray.get(i);
                    String mHttpAccount = mJSONObject.getString("mHttpAccount");
                    if (mHttpAccount.equals(username)) {
                        // The stored password is replaced only when remember is on; with remember
                        // off the old saved password stays, and only the flag changes.
                        if (isRemember) {
                            mJSONObject.put("mHttpPwd", pwd);
                        }
                        mJSONObject.put("isRemember", isRemember);
                        return true;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Same exact-match scan without changes; returns the live entry from mJSONArray, or null when
     * nothing matches or the list is missing.
     */
    public JSONObject getExistUserAccountJsonObject(String username) {
        if (mJSONArray != null) {
            for (int i = 0; i < mJSONArray.length(); i++) {
                try {
                    JSONObject mJSONObject = (JSONObject) mJSONArray.get(i);
                    String mHttpAccount = mJSONObject.getString("mHttpAccount");
                    if (mHttpAccount.equals(username)) {
                        return mJSONObject;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public void loginCalback(boolean isSuccess) {
        // The result is handled on the UI thread because it dismisses the dialog and may start the
        // main screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog.dismiss();
                if (isSuccess) {
                    // A successful login turns local mode off, then replaces this screen with the
                    // main activity.
                    PreferenceUtil.getInstance().putBoolean(Constants.USELOCALMODE, false);
                    ToastUtils.show(MyActivityMix_SmartLockLoginActivity.this, getString(R.string.MyCameraStringMix_DengLuChengGong), 0);
                    Intent intent = new Intent(MyActivityMix_SmartLockLoginActivity.this, MyActivityMix_MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // On failure the loading dialog is closed and the shared error code from the
                    // network helper is shown through the application.
                    MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only after initView has run, hence the null check.
        if (mSoftKeyBroadManagerUtils != null) {
            mSoftKeyBroadManagerUtils.removeOnGlobalLayoutListener();
        }
    }

    @Override
    public void getCodeCallback(boolean isSuccess) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    // Sends login only when both credentials are present; they were checked in
                    // onClick, and no other path in this class calls getCode.
                    if (!StringUtils.isEmpty(mHttpPwd) && !StringUtils.isEmpty(mHttpAccount)) {
                        RetrofitRxJavaNetWorkUtils.getInstance().login(mHttpAccount, mHttpPwd);
                    }
                } else {
                    // A failed code request ends the attempt here, so the dialog is closed here,
                    // as it would be in loginCalback.
                    mLoadingDialog.dismiss();
                    MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
                }
            }
        });
    }

    /**
     * Logout entry: clears the stored user id, local-mode flag, token and last-login string, and
     * detaches the get-code callback before relaunching this screen.
     */
    public static void startLogin(Context c) {
        PreferenceUtil.getInstance().remove(Constants.LOGINUSERID);
        PreferenceUtil.getInstance().remove(Constants.USELOCALMODE);
        PreferenceUtil.getInstance().remove(Constants.LOGINTOKEN);//退出登录后 删除token
        PreferenceUtil.getInstance().remove(Constants.Re_LOGIN_USER_ACCOUNT_AND_PWD);//退出登录后 删除Re_LOGIN_USER_ACCOUNT_AND_PWD
        RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaGetCodeInterface(null);
        Intent it = new Intent(c, MyActivityMix_SmartLockLoginActivity.class);
        // New task with cleared task starts this screen as the only activity in a fresh task.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        c.startActivity(it);
        // The process is killed right after the start request, so the app restarts with empty
        // static state.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
