/*
 * Waiting step after the device restarts. It only shows its layout, and the button wired by its
 * ViewBinding class moves on to Activity_0604_QRSet3Activity with an empty string argument.
 */
package com.rensatra.app.ui.rjdevice;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.wise.telravio7.R;

/**
 * 给AP设备设置wifi界面
 */
public class Activity_0604_APSetWaitActivity extends Activity_0604_WithBackActivity {

    /**
     * Puts no extras in the intent; this screen needs nothing from the earlier steps.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, Activity_0604_APSetWaitActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_apset_wait;
    }

    @OnClick(R.id.id_0604_bt_AP_set_succeed)
    public void onViewClicked(View view) {//设置成功, 跳转登陆QR3
        // This screen is not finished here, so it stays below the next one on the back stack.
        Activity_0604_QRSet3Activity.start(f0604getActivity(), "");
    }
}
