/*
 * Runs the startup sequence. On first launch it shows a privacy-policy dialog, and only after
 * agreement is stored in shared preferences does it initialize the application. Agreement, stored
 * or fresh, leads to a bulk permission request. Whether those permissions are granted or denied,
 * it may start file logging, then configures the shared client core and asks it for the best
 * server. A successful reply stores the payment address and either auto-logs in or opens the login
 * screen, closing this one.
 */
package com.rensatra.app.ui;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.Player.Source.LogOut;
import com.Player.web.response.ResponseServer;
import com.Player.web.websocket.ClientCore;
import com.libs.base.Activity_0604_CommonActivity;
import com.libs.base.permissions.Class_0604_PermissionsCallbackAdapter;
import com.libs.module.Class_0604_AccountModule;
import com.libs.module.Class_0604_IModel;
import com.libs.utils.Class_0604_AppUtil;
import com.libs.utils.Class_0604_AppUtils;
import com.libs.utils.Class_0604_LogUtil;
import com.libs.utils.Class_0604_PermissionUtil;
import com.libs.utils.Class_0604_StreamData;
import com.libs.utils.Class_0604_WriteLogThread;
import com.rensatra.app.ui.account.Activity_0604_UserLoginActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.util.LogHelper;
import com.umeye.privacypolicy.widget.GenericDialog;
import com.wise.telravio7.R;

import java.util.List;

public class Activity_0604_LaunchActivity extends Activity_0604_CommonActivity {

    /**
     * Requested together under one request code; the flow goes on the same way for any outcome, so
     * none of these is needed to proceed.
     */
    private static final String[] PERMISSION_ALL = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * Together with both storage permissions, this flag turns on file logging when the server
     * lookup starts.
     */
    public boolean logOpen = true;
    private static final int RC_ALL = 0x100;

    private static final String HAVA_INSTANSE = "hava_instanse";

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_launch;
    }

    @Override
    protected void f0604initData() {
        super.f0604initData();
        // The flag lives in its own preferences file; a missing key reads as false, so a fresh
        // install always sees the dialog.
        SharedPreferences sharedPreferences = getSharedPreferences("showPolicyPrivacy", MODE_PRIVATE);
        boolean isAgree = sharedPreferences.getBoolean("IS_AGREE", false);
        if (!isAgree) {
            GenericDialog.showPrivacyPolicyDialog(this, Class_0604_AppUtils.isZh(this), new GenericDialog.OnClickCallBack() {
                @Override
                public void onAgreeClick() {
                    SharedPreferences.Editor edit = sharedPreferences.edit();//获取编辑器
                    edit.putBoolean("IS_AGREE", true);
                    edit.apply();
                    // Application initialization happens here only on the first agreement; on
                    // later launches this activity goes straight to agreePolicy.
                    MyActivityMix_UbiaApplication.initApplication(getApplication());
                    agreePolicy();
                }

                @Override
                public void onDisagreeClick() {
                    // Declining closes the screen without saving anything, so the dialog appears
                    // again on the next start.
                    finish();
                }

                @Override
                public void onPrivacypolicyClick() {
                    Intent intent = new Intent(Activity_0604_LaunchActivity.this, Activity_0604_PrivacyPolicyActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            agreePolicy();
        }

    }
    void agreePolicy(){
        // The lookup starts here only when the check returns true; when it returns false, the
        // grant or deny callback starts it instead.
        boolean hasPermission = f0604checkPermissions(R.string.permissions_string_desc, RC_ALL,
                new Class_0604_PermissionsCallbackAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        handleGetBestServer();
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {
                        handleGetBestServer();
                    }
                }, PERMISSION_ALL);
        if (hasPermission) {
            handleGetBestServer();
        }
    }

    public void handleGetBestServer() {
        // Logging to a file needs both storage permissions; without them the server lookup still
        // goes ahead.
        if (Class_0604_PermissionUtil.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE) && logOpen) {
            //进入APP日志打开
            LogOut.IniteWriteLog(getApplicationContext());
            try {
                // A failure to start the log thread is printed and swallowed so it cannot stop the
                // server lookup.
                getWriteLogThread().start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ClientCore clientCore = ClientCore.getInstance();
        // The language argument is 2 when the app utility reports a Chinese locale, else 1, sent
        // along with the device id, custom id and version name.
        clientCore.setupHost(Class_0604_StreamData.WEB_HOST, 0, Class_0604_AppUtil.getDeviceUUId(this),
                Class_0604_AppUtil.isZh(this) ? 2 : 1,
                Class_0604_StreamData.APP_CUSTOM_ID,
                Class_0604_AppUtil.getVersionName(this), "", "");

        LogHelper.d("    生命 life. checkNetcallback   =>>>>>>>>>> ");
        // A Handler built with no Looper argument uses the current thread's looper, here the UI
        // thread, so the reply can toast and start activities directly.
        clientCore.getCurrentBestServer(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ResponseServer rServer = (ResponseServer) msg.obj;
                // A missing reply or header ends in a failure toast that logs msg.what; the screen
                // stays open and nothing retries.
                if (rServer == null || rServer.h == null) {
                    Class_0604_LogUtil.e("获取服务器失败! error=" + msg.what);
                    f0604toast(com.libs.R.string.string_con_server_fail);
                    return;
                }
                // Only header code 200 counts as success; a pay ip and pay port become "ip:port"
                // in the stored payment address.
                if (rServer.h.e == 200) {
                    Class_0604_StreamData.payAddress = rServer.b.pay_ip + ":" + rServer.b.pay_port;
                    if (Class_0604_AccountModule.autoLogin) {
                        // Types 0 and 2 share the password login path and type 1 goes to wxLogin;
                        // no other type is handled.
                        switch (Class_0604_AccountModule.loginType) {
                            case 0:
                            case 2:
                                login();
                                break;
                            case 1:
                                wxLogin();
                                break;
                        }
                    } else {
                        Intent intent = new Intent(f0604getActivity(), Activity_0604_UserLoginActivity.class);
                        startActivity(intent);
                        Activity_0604_LaunchActivity.this.finish();
                    }
                } else {
                    Class_0604_LogUtil.e("获取服务器失败! code=" + rServer.h.e);
                    f0604toast(com.libs.R.string.string_con_server_fail);
                }
            }
        });
    }

    public Class_0604_WriteLogThread getWriteLogThread() {
        // Resets the static run flag to false, then returns a new thread that the caller starts.
        Class_0604_WriteLogThread.isRun = false;
        return new Class_0604_WriteLogThread();
    }

    private void login() {
        // Uses the account details the account module holds statically. Success opens the home
        // screen and failure opens the login screen, and both finish this screen so back does not
        // return to it.
        Class_0604_AccountModule.login(f0604getActivity(),
                Class_0604_AccountModule.loginType,
                Class_0604_AccountModule.account,
                Class_0604_AccountModule.userPwd,
                Class_0604_AccountModule.areacode,
                Class_0604_AccountModule.isRememberPwd,
                Class_0604_StreamData.WEB_HOST,
                new Class_0604_IModel.ResultListener<Integer, Integer>() {
                    @Override
                    public void onSucceed(Integer integer) {
                        Intent intent = new Intent(f0604getActivity(), Activity_0604_MainHomeActivity.class);
                        startActivity(intent);
                        Activity_0604_LaunchActivity.this.finish();
                    }

                    @Override
                    public void onFailed(Integer integer) {
                        Intent intent = new Intent(f0604getActivity(), Activity_0604_UserLoginActivity.class);
                        startActivity(intent);
                        Activity_0604_LaunchActivity.this.finish();
                    }
                });
    }

    private void wxLogin() {
    }
}
