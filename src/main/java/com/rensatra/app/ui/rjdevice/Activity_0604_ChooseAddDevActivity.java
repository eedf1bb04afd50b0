/*
 * Shows a screen where the user picks a wired or a wireless way to add a device, and opens the
 * matching next screen. Clicks reach onViewClicked through the companion binding class, and the
 * layout id is supplied to the base activity through f0604getContentLayoutId.
 */
package com.rensatra.app.ui.rjdevice;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.wise.telravio7.R;

/**
 * 选择添加设备方式
 *    设备有线接入
 *    设备无线接入
 */
public class Activity_0604_ChooseAddDevActivity extends Activity_0604_WithBackActivity {

    /**
     * Starts this screen from any Context; no extras are passed, so it needs no arguments.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, Activity_0604_ChooseAddDevActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.id_0604_add_line_dev, R.id.id_0604_add_unline_dev})
    public void onViewClicked(View view) {
        // Only the two ids named in @OnClick are bound, and any other id falls through without
        // opening anything.
        switch (view.getId()) {
            case R.id.id_0604_add_line_dev:
                Activity_0604_AddDeviceActivity.start(f0604getActivity());
                break;
            case R.id.id_0604_add_unline_dev:
                Activity_0604_ChooseAddUnLineDevActivity.start(f0604getActivity());
                break;
        }
    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_choose_add_dev;
    }
}
