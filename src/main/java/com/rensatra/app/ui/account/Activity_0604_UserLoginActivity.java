/*
 * Sign-in screen with two entry modes, kept in loginType. Mode 2 hides the area-code spinner and
 * asks for a username; any other value shows the spinner and asks for a phone number. Starting
 * values come from launch extras or, when no name is given, from the credentials remembered in the
 * account module, and onNewIntent reloads them when a new intent arrives. The login button sends
 * the mode, credentials, area code and current server host to the account module and opens the
 * home screen on success. A popup lets the user replace the server host, which resets the shared
 * client connection. A local mode skips the account.
 */
package com.rensatra.app.ui.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.web.websocket.ClientCore;
import com.libs.base.mvp.Class_0604_IModel;
import com.libs.module.Class_0604_AccountModule;
import com.libs.utils.Class_0604_AppUtils;
import com.libs.utils.Class_0604_CommonData;
import com.libs.utils.Class_0604_LogUtil;
import com.libs.utils.Class_0604_StatusBarUtil;
import com.libs.utils.Class_0604_StreamData;
import com.rensatra.app.ui.Activity_0604_MainHomeActivity;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.rensatra.app.utils.Class_0604_Utils;
import com.rensatra.app.wxapi.Class_0604_WeiXinEvent;
import com.sylato.util.LogHelper;
import com.wise.telravio7.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_0604_UserLoginActivity extends Activity_0604_WithBackActivity {
    /**
     * 2 is the default when no extra is given and means username entry; changeLoginType alternates
     * it with 0.
     */
    private int loginType;
    /**
     * uname, pwd and areaCode come from launch extras and are null when an extra is absent.
     */
    private String uname;
    private String pwd;
    private String areaCode;

    @BindView(R.id.id_0604_tv_login_type)
    TextView loginTypeTextView;
    @BindView(R.id.id_0604_login_username)
    AutoCompleteTextView loginUsername;
    @BindView(R.id.id_0604_login_password)
    EditText loginPassword;
    @BindView(R.id.id_0604_cb_eye)
    CheckBox eyeCheckBox;
    @BindView(R.id.id_0604_sp_area_code)
    Spinner areaCodeSpinner;
    @BindView(R.id.id_0604_ll_login_type)
    View loginTypeLayout;
    private ArrayAdapter<String> areaSpinnerAdapter;


    /**
     * Packs the prefill values into extras under the same keys that f0604initArgs and onNewIntent
     * read back.
     */
    public static void start(Context context,int loginType,String uname,String pwd,String areaCode) {
        Intent intent = new Intent(context, Activity_0604_UserLoginActivity.class);
        intent.putExtra("loginType",loginType);
        intent.putExtra("uname",uname);
        intent.putExtra("pwd",pwd);
        intent.putExtra("areaCode",areaCode);
        context.startActivity(intent);
    }
    @Override
    protected boolean f0604initArgs(Intent bundle) {
        // A missing loginType falls back to 2, username entry.
        loginType=bundle.getIntExtra("loginType",2);
        uname=bundle.getStringExtra("uname");
        pwd=bundle.getStringExtra("pwd");
        areaCode=bundle.getStringExtra("areaCode");
        return super.f0604initArgs(bundle);
    }

    @Override
    protected void onNewIntent(Intent bundle) {
        super.onNewIntent(bundle);
        // setIntent makes later getIntent calls return this newer intent instead of the one that
        // created the screen.
        setIntent(bundle);
        loginType=bundle.getIntExtra("loginType",2);
        uname=bundle.getStringExtra("uname");
        pwd=bundle.getStringExtra("pwd");
        areaCode=bundle.getStringExtra("areaCode");
        // The widgets already exist, so the new values go straight into them; setLoginType below
        // may then empty them again when isZh is false.
        loginUsername.setText(uname);
        loginPassword.setText(pwd);
        areaCodeSpinner.setPrompt(areaCode);
        setLoginType();
    }

    @Override
    protected void f0604initStatusBar() {
        Class_0604_StatusBarUtil.setTranslucentStatus(f0604getActivity());
        Class_0604_StatusBarUtil.setLightStatusBar(f0604getActivity(),true);
    }

    /**
     * One handler for all six buttons, chosen by view id; any other id does nothing.
     */
    @OnClick({R.id.id_0604_Local_login, R.id.id_0604_iv_login_type, R.id.id_0604_btnLogin,
            R.id.id_0604_forget_password, R.id.id_0604_register_user, R.id.id_0604_weixin_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_0604_Local_login:
                localLogin();
                break;
            case R.id.id_0604_iv_login_type:
                changeLoginType();
                break;
            case R.id.id_0604_btnLogin:
                login();
                break;
            case R.id.id_0604_forget_password:
                Activity_0604_ForgetPwdActivity.start(f0604getActivity());
                break;
            case R.id.id_0604_register_user:
                Activity_0604_UserRegisterActivity.start(f0604getActivity());
                break;
            case R.id.id_0604_weixin_login:
                onWxLoginClicked();
                break;
            default:
                break;
        }
    }

    public void onWxLoginClicked(){
    }

    /**
     * 改变登录类型
     */
    private void changeLoginType() {
        // Any value other than 2 becomes 2 and 2 becomes 0, so repeated taps alternate 2, 0, 2.
        // The label, spinner visibility and hint follow each change.
        if (loginType == 2) {
            loginType = 0;
            loginTypeTextView.setText(getString(R.string.uname_string_login));
            areaCodeSpinner.setVisibility(View.VISIBLE);
            loginUsername.setHint(getString(R.string.input_string_phone));
        } else {
            loginType = 2;
            loginTypeTextView.setText(getString(R.string.phone_string_login));
            areaCodeSpinner.setVisibility(View.GONE);
            loginUsername.setHint(getString(R.string.input_string_username));
        }
    }

    /**
     * Same widget mapping as changeLoginType but leaves loginType unchanged, so it re-syncs the
     * widgets with a value set elsewhere.
     */
    private void setLoginType() {
        if (loginType == 2) {
            loginTypeTextView.setText(getString(R.string.phone_string_login));
            areaCodeSpinner.setVisibility(View.GONE);
            loginUsername.setHint(getString(R.string.input_string_username));
        } else {
            loginTypeTextView.setText(getString(R.string.uname_string_login));
            areaCodeSpinner.setVisibility(View.VISIBLE);
            loginUsername.setHint(getString(R.string.input_string_phone));
        }

        // When isZh is false, mode 2 is forced, both fields are emptied and the mode switch is
        // hidden, so any prefilled credentials are discarded.
        if (!Class_0604_AppUtils.isZh(f0604getActivity())) {
            loginType = 2;
            areaCodeSpinner.setVisibility(View.GONE);
            loginUsername.setHint(getString(R.string.input_string_username));
            loginUsername.setText("");
            loginPassword.setText("");
            loginTypeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void f0604initWidget(Bundle savedInstanceState) {
        super.f0604initWidget(savedInstanceState);
        // EventBus register throws if this object is already registered, hence the check;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        eyeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int selection = loginPassword.getSelectionStart();
                if (isChecked) {
                    loginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    loginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                loginPassword.setSelection(selection);
            }
        });
        initChangeServerUI();
    }

    /**
     * Created in initChangeServerUI; the listeners there read this field at click time, after it
     * has been assigned.
     */
    private PopupWindow changeServerPopup;

    private void initChangeServerUI() {
        LayoutInflater lay = LayoutInflater.from(this);
        View v = lay.inflate(R.layout.aa_layout_0604_popup, null);
        v.setBackgroundResource(R.drawable.drawable_normal_popup_bg);
        Button button1_sure = (Button) v.findViewById(R.id.id_0604_button1_sure);
        Button button2_cancel = (Button) v.findViewById(R.id.id_0604_button2_cancel);
        final EditText txtAddress = (EditText) v.findViewById(R.id.id_0604_server_id);
        // Prefilled with the current host, which is also the value checked below to detect an
        // unchanged entry.
        txtAddress.setText(Class_0604_StreamData.WEB_HOST);
        button2_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                changeServerPopup.dismiss();
            }

        });

        button1_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The popup closes before validation, so empty or unchanged input simply closes
                // it.
                changeServerPopup.dismiss();
                String newServer = txtAddress.getText().toString().trim();
                if (TextUtils.isEmpty(newServer)) {
                    return;
                }
                if (newServer.equals(Class_0604_StreamData.WEB_HOST)) {
                    return;
                }
                // Only a new, non-empty host gets here. It replaces the shared static host that
                // login and localLogin also read.
                Class_0604_StreamData.WEB_HOST = newServer;
                ClientCore tempClientcore = ClientCore.getInstance();
                // The client is released and its remembered best server reset before setupHost, so
                // the next connection starts from the new host.
                tempClientcore.RelaseClient();
                tempClientcore.setCurrentBestServer("", 0);
                int curEnvironment = Class_0604_AppUtils.isZhCNorWTorOthers(f0604getActivity());

                tempClientcore.setupHost(Class_0604_StreamData.WEB_HOST, Class_0604_StreamData.Port, Class_0604_AppUtils.getDeviceUUID(f0604getActivity()), curEnvironment, Class_0604_StreamData.APP_CUSTOM_ID, Class_0604_AppUtils.getVersionName(f0604getActivity()), "", "");
                // new Handler() binds to the looper of the calling thread, here the main thread
                // running the click.
                tempClientcore.getCurrentBestServer(new Handler());
                LogHelper.d("    生命 life. checkNetcallback onResume =>>>>>>>>>>  ");
            }
        });

        changeServerPopup = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        changeServerPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawable_normal_popup_bg));
        changeServerPopup.setFocusable(true);//设置pop获取焦点，如果为false点击返回按钮会退出当前Activity，如果pop中有Editor的话，focusable必须要为true
        changeServerPopup.setBackgroundDrawable(new BitmapDrawable());//要为popWindow设置一个背景才有效
        changeServerPopup.setOutsideTouchable(true);//设置popupwindow可点击，默认为false，上下左右都点击时候让popWindow dismiss ，设置为true，按返回也会dismiss
        // The log button toggles the popup, anchoring it below the server button.
        final View server_btn = findViewById(R.id.id_0604_server_btn);
        findViewById(R.id.id_0604_log_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeServerPopup.isShowing()) {
                    changeServerPopup.dismiss();
                } else {
                    changeServerPopup.showAsDropDown(server_btn);
                }
            }
        });
    }


    @Override
    protected void f0604initData() {
        super.f0604initData();

        // Launch extras win: a non-empty uname fills both fields and the prompt from the extras,
        // and loginType keeps its extra or default value.
        if (!TextUtils.isEmpty(uname)){
            loginUsername.setText(uname);
            loginPassword.setText(pwd);
            areaCodeSpinner.setPrompt(areaCode);
        }else {
            // Otherwise the module's saved credentials are used only when its saved mode is 0 or
            // 2; any other saved mode leaves the fields empty.
            if (Class_0604_AccountModule.loginType == 0 | Class_0604_AccountModule.loginType == 2) {
                loginUsername.setText(Class_0604_AccountModule.account);
                loginPassword.setText(Class_0604_AccountModule.userPwd);
                areaCodeSpinner.setPrompt(Class_0604_AccountModule.areacode);
                this.loginType = Class_0604_AccountModule.loginType;
            }
            // When the prompt is empty, it is filled with the device's area code plus a
            // leading "+". An existing prompt is left as it is.
            if (TextUtils.isEmpty(areaCodeSpinner.getPrompt().toString())) {
                areaCodeSpinner.setPrompt("+" + Class_0604_Utils.getAreaCode(f0604getActivity()));
            }
        }

        // The adapter is attached after the prompt is set, and setLoginType runs last so spinner
        // visibility and the isZh override act on the final values.
        initAreaSpinner();
        setLoginType();
    }

    /**
     * The spinner's prompt holds the chosen area code: getDistince reads it, and each selection
     * copies the picked item into it.
     */
    private void initAreaSpinner() {
        areaSpinnerAdapter = new ArrayAdapter<String>(f0604getActivity(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.array_0604_phone_areas_code));
        areaSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        areaCodeSpinner.setAdapter(areaSpinnerAdapter);
        areaCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                areaCodeSpinner.setPrompt(areaSpinnerAdapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 获取手机区号
     *
     * @return 不带+号的区号
     */
    private String getDistince() {
        // Removes every plus sign, e.g. a prompt of "+44" gives "44".
        return areaCodeSpinner.getPrompt().toString().replace("+", "");
    }

    /**
     * 本地登录
     */
    private void localLogin() {
        // Sets up the user directories for the fixed nologinuser name under the current host
        // before the local login call.
        Class_0604_CommonData.initUserDirs(this, Class_0604_StreamData.WEB_HOST, "nologinuser");
        // On success the home screen opens and this screen finishes; on failure only a toast is
        // shown.
        Class_0604_AccountModule.localLogin(f0604getActivity(), "nologinuser", "nologinuser", true, new Class_0604_IModel.ResultListener<Boolean>() {
            @Override
            public void onSucceed(Boolean data) {
                Intent intent = new Intent(f0604getActivity(), Activity_0604_MainHomeActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailed(int errorCode) {
                f0604toast(errorCode);
            }
        });
    }

    /**
     * No local checks: empty fields are sent as they are, and the module's Integer results are
     * shown as toasts.
     */
    private void login() {
        f0604showProgressDialog();
        Class_0604_LogUtil.e("login StreamData.WebAddress: " + Class_0604_StreamData.WEB_HOST);
        // The area code is the prompt without its plus sign and is sent even in mode 2, where the
        // spinner is hidden.
        Class_0604_AccountModule.login(f0604getActivity(), loginType, loginUsername.getText().toString(), loginPassword.getText().toString(), getDistince(), true, Class_0604_StreamData.WEB_HOST, new com.libs.module.Class_0604_IModel.ResultListener<Integer, Integer>() {
            @Override
            public void onSucceed(Integer data) {
                f0604dismissProgressDialog();
                f0604toast(data);
                Intent intent = new Intent(f0604getActivity(), Activity_0604_MainHomeActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailed(Integer errorCode) {
                f0604dismissProgressDialog();
                f0604toast(errorCode);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in f0604initWidget.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeiXinEvent(Class_0604_WeiXinEvent wxEvent) {
    }


    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_login_page;
    }
}
