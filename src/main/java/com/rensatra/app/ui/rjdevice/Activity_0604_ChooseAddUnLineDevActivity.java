/*
 * Offers two wireless setups for a device, configuring it by QR code or through the phone's AP
 * hotspot, and opens the first screen of the chosen flow. Clicks arrive through the companion
 * binding class.
 */
package com.rensatra.app.ui.rjdevice;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.wise.telravio7.R;

/**
 * 选择添加设备无线方式
 */
public class Activity_0604_ChooseAddUnLineDevActivity extends Activity_0604_WithBackActivity {


    /**
     * Starts this chooser; no extras are passed.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, Activity_0604_ChooseAddUnLineDevActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.id_0604_qr_set_net, R.id.id_0604_AP_connect})
    public void onViewClicked(View view) {
        // Ids other than the two bound ones leave the screen unchanged.
        switch (view.getId()) {
            case R.id.id_0604_qr_set_net:
                //二维码配置网络
                Activity_0604_QRSet1Activity.start(f0604getActivity());
                break;
            case R.id.id_0604_AP_connect:
                //手机AP热点配置网络
                Activity_0604_APSet1Activity.start(f0604getActivity());
                break;
        }
    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_choose_add_unline_dev;
    }
}
