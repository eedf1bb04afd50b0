/*
 * Abstract screen that collects a Wi-Fi name and password for a subclass. Once the location
 * permission is granted, it fills a spinner with scanned network names, placing the currently
 * connected network first. The selected name is kept as the spinner's prompt, which the next
 * button reads back. The next button requires both fields to be non-empty before passing them to
 * next().
 */
package com.rensatra.app.ui.rjdevice;

import android.Manifest;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.libs.base.permissions.Class_0604_PermissionsCallback;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.rensatra.app.utils.manager.Class_0604_WifiManagerEx;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public abstract class Activity_0604_InPutWiFiActivity extends Activity_0604_WithBackActivity {

    /**
     * Request code handed to the permission check so a later permission result can be matched to
     * this request.
     */
    protected static final int RC_ACCESS_COARSE_LOCATION = 1000;
    /**
     * These three fields are filled by Activity_0604_InPutWiFiActivity_ViewBinding, and that class
     * clears them to null on unbind.
     */
    @BindView(R.id.id_0604_sp_wifiname)
    Spinner m0604_sp_wifiname;
    @BindView(R.id.id_0604_et_pwd)
    EditText m0604_etPwd;
    @BindView(R.id.id_0604_cb_eye)
    CheckBox m0604_cbEye;

    private Class_0604_WifiManagerEx m0604_wifiManagerEx;
    private String m0604_umid;
    private ArrayAdapter<String> m0604_mWiFiSpinnerAdapter;

    @Override
    protected boolean f0604initArgs(Intent intent) {
        m0604_umid = intent.getStringExtra("umid");
        return super.f0604initArgs(intent);
    }

    @Override
    protected void f0604initWidget(Bundle savedInstanceState) {
        super.f0604initWidget(savedInstanceState);
        m0604_cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The caret position is saved and restored because swapping the transformation
                // method can move it. This way, showing or hiding the password leaves the cursor
                // where it was.
                int selectionStart = m0604_etPwd.getSelectionStart();
                if (isChecked) {
                    //如果选中，显示密码
                    m0604_etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //否则隐藏密码
                    m0604_etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                m0604_etPwd.setSelection(selectionStart);
            }
        });
    }

    @Override
    protected void f0604initData() {
        super.f0604initData();
        m0604_wifiManagerEx = Class_0604_WifiManagerEx.getInstance(f0604getActivity());
        // When the check returns true, getSSID runs at once. Otherwise it runs only from
        // onPermissionsGranted. On denial nothing runs, and the spinner stays without an adapter.
        if (f0604checkPermissions(R.string.permissionsstring__wifi, RC_ACCESS_COARSE_LOCATION, new Class_0604_PermissionsCallback() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {
                getSSID();
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<String> perms) {

            }

            @Override
            public void onSomePermissionPermanentlyDenied(int requestCode, List<String> perms) {

            }


            @Override
            public void onSettingBack() {

            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            getSSID();
        }

    }

    /**
     * A null scan list shows a toast and stops. An empty list shows the same toast but still
     * installs an empty spinner.
     */
    private void getSSID() {
        String wifiSsid = Class_0604_WifiManagerEx.getWIFISSID(f0604getActivity());
        List<ScanResult> scanResultList = m0604_wifiManagerEx.getScanResultList();
        if (scanResultList == null) {
            f0604toast(R.string.get_wifi_fail);
            return;
        }
        if (scanResultList.size() == 0) {
            f0604toast(R.string.get_wifi_fail);
        }

        ArrayList<String> wifiName = new ArrayList<>();
        // Every match with the connected SSID goes to index 0, and the rest keep scan order. For
        // scans A, B, C while connected to B, the list is B, A, C. One name seen from several
        // access points appears once per result.
        for (ScanResult scanResult : scanResultList) {
            if (wifiSsid != null && wifiSsid.equals(scanResult.SSID)) {
                wifiName.add(0, scanResult.SSID);//置顶
            } else {
                wifiName.add(scanResult.SSID);
            }

        }
        initWiFiSpinner(wifiName);

    }

    private void initWiFiSpinner(ArrayList<String> wifiName) {
        m0604_mWiFiSpinnerAdapter = new ArrayAdapter<String>(f0604getActivity(), android.R.layout.simple_spinner_item, wifiName.toArray(new String[]{}));
        m0604_mWiFiSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        m0604_sp_wifiname.setAdapter(m0604_mWiFiSpinnerAdapter);
        // The prompt doubles as storage for the chosen SSID, because onViewClicked reads the
        // prompt rather than the selected item.
        m0604_sp_wifiname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                m0604_sp_wifiname.setPrompt(m0604_mWiFiSpinnerAdapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_input_wifi;
    }

    /**
     * Called only with a non-empty ssid and password, after the checks in onViewClicked.
     */
    protected abstract void next(String ssid, String pwd);


    @OnClick(R.id.id_0604_next)
    public void onViewClicked() {

        // A prompt that was never set reads as an empty ssid, and the SSID toast is shown instead
        // of calling next.
        CharSequence prompt = m0604_sp_wifiname.getPrompt();
        String ssid = prompt == null ? "" : prompt.toString();
        String wifi_pwd = m0604_etPwd.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            f0604toast(R.string.input_wifi_string_ssid);
            return;
        }
        if (TextUtils.isEmpty(wifi_pwd)) {
            f0604toast(R.string.input_wifi_string_pwd);
            return;
        }
        next(ssid, wifi_pwd);

    }
}
