/*
 * A preparation step shared by the AP and QR setup flows. It carries a Wi-Fi name, password and
 * action tag through its intent and, on "next", forwards them to the second screen of the flow the
 * tag names. start writes three extras, f0604initArgs reads them back under the same keys, and
 * onViewClicked branches on the tag.
 */
package com.rensatra.app.ui.rjdevice;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.wise.telravio7.R;

/**
 * 接入设备准备页面
 *
 */
public class Activity_0604_DevPrepareActivity extends Activity_0604_WithBackActivity {

    /**
     * Accepted values for the action extra; any other value makes the next button do nothing.
     */
    public static final String m0604_ACTION_AP_SET = "ACTION_AP_SET";
    public static final String m0604_ACTION_QR_SET = "ACTION_QR_SET";


    private String action;
    private String wifiName;
    private String wifiPwd;

    public static void start(Context context, String action, String wifiName, String wifiPwd) {
        Intent intent = new Intent(context, Activity_0604_DevPrepareActivity.class);
        // These keys must match the ones read in f0604initArgs; the name travels under "wifiSSid".
        intent.putExtra("action", action);
        intent.putExtra("wifiSSid", wifiName);
        intent.putExtra("wifiPwd", wifiPwd);
        context.startActivity(intent);
    }

    @Override
    protected boolean f0604initArgs(Intent bundle) {
        // Extras are read from getIntent(); a missing one is left null.
        action = getIntent().getStringExtra("action");
        wifiName = getIntent().getStringExtra("wifiSSid");
        wifiPwd = getIntent().getStringExtra("wifiPwd");
        return super.f0604initArgs(bundle);
    }

    @OnClick(R.id.id_0604_tv_next)
    public void onViewClicked(View view) {
        // Calling equals on the constant keeps a null action from throwing; it simply matches
        // neither branch.
        if(m0604_ACTION_AP_SET.equals(action)) {
            Activity_0604_APSet2Activity.start(f0604getActivity(), wifiName, wifiPwd);
        } else if(m0604_ACTION_QR_SET.equals(action)) {
            Activity_0604_QRSet2Activity.start(f0604getActivity(), "", wifiName, wifiPwd);
        }

    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_dev_prepare;
    }
}
