/*
 * Second step of handing a Wi-Fi network to a device in access-point mode. It receives an SSID and
 * password through launch extras and shows the SSID. After the user confirms a tip dialog, it
 * passes both values on unchanged to Activity_0604_APSet3Activity.
 */
package com.rensatra.app.ui.rjdevice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.libs.dialog.Class_0604_AlertDialogView;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.wise.telravio7.R;

/**
 * 给AP设备设置wifi界面
 */
public class Activity_0604_APSet2Activity extends Activity_0604_WithBackActivity {
    /**
     * Set by the constructor of Activity_0604_APSet2Activity_ViewBinding and cleared again in its
     * unbind.
     */
    @BindView(R.id.id_0604_tv_current_wifi)
    TextView tv_current_wifim0604_;
    /**
     * Both hold the wifiSSid and wifiPwd extras; each stays null if the caller left that extra
     * out.
     */
    private String m0604_wifiName;
    private String m0604_wifiPwd;

    /**
     * Launch helper; the extra keys must match the ones read in f0604initArgs exactly, including
     * the mixed case of wifiSSid.
     */
    public static void start(Context context, String wifiSsid, String wifiPwd) {
        Intent intent = new Intent(context, Activity_0604_APSet2Activity.class);
        intent.putExtra("wifiSSid", wifiSsid);
        intent.putExtra("wifiPwd", wifiPwd);
        context.startActivity(intent);
    }

    @Override
    protected boolean f0604initArgs(Intent intent) {
        m0604_wifiName = getIntent().getStringExtra("wifiSSid");
        m0604_wifiPwd = getIntent().getStringExtra("wifiPwd");
        // The base class decides whether the screen may go on, so missing extras are not rejected
        // here.
        return super.f0604initArgs(intent);
    }

    @Override
    protected void f0604initData() {
        super.f0604initData();
        // String concatenation turns a null SSID into the text null after the label.
        tv_current_wifim0604_.setText(getString(R.string.current_string_wifi)+m0604_wifiName);
    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_apset2;
    }

    @OnClick({R.id.id_0604_bt_set_wifi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_0604_bt_set_wifi://提示弹框
                // Only the positive button moves on; the negative callback is empty, so cancelling
                // leaves the user on this screen.
                f0604showAlertDialog("", getString(R.string.AP_set_tip2string_), false, new Class_0604_AlertDialogView.OnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // Forwards the same SSID and password under the same extra keys that the
                        // next screen reads.
                        Activity_0604_APSet3Activity.start(f0604getActivity(), m0604_wifiName,m0604_wifiPwd);
                     }

                    @Override
                    public void onNegativeClick() {

                    }
                });

                break;
            default:
                break;
        }
    }
}
