/*
 * Lets the user choose how to add the device whose UID came as SCANRESULT_STR, then opens the
 * screen for that choice. onCreate picks a layout from the model string saved in preferences for
 * the UID, initView connects the title bar and option views to onClick, and each option starts its
 * screen with request code 1113. A 1114 reply with data is passed on to this activity's caller.
 */
package com.sylato.yilianap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylato.MyActivityMix_AddDeivceIpcLanSearchActivity;
import com.sylato.base.BaseActivity;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_ConfigAddDeviceInfoActivity;
import com.velbevo.MyActivityMix_ConfigAddVelbevoDeviceInfoActivity;

public class MyActivityMix_kannskyAddDeviceWayActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView title;
    private RelativeLayout title_rel;
    private View title_line;
    private boolean hasAdd;
    private String scanResult = "";
    private int addType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scanResult = getIntent().getStringExtra("SCANRESULT_STR");
        hasAdd = getIntent().getBooleanExtra("hasAdd", false);
        addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
        scanResult = getIntent().getStringExtra("SCANRESULT_STR");
        // The key is "DEVICE_MODE_STR" plus the UID after StringUtils.dealUIDData; "AC43", a
        // missing value and any unknown value all get the default layout.
        String mode = PreferenceUtil.getInstance().getString("DEVICE_MODE_STR" + StringUtils.dealUIDData(scanResult));
        if (!StringUtils.isEmpty(mode) && "AC43".equals(mode)) {
            setContentView(R.layout.mylayout_m20210508_kannsky_add_device_ways);
        } else if (!StringUtils.isEmpty(mode) && "AC44".equals(mode)) {
            // AC44 and AC45 take their layout from AddDeviceDrawableHelper.getConnectingGif with 3
            // and 4 respectively.
            setContentView(AddDeviceDrawableHelper.getConnectingGif(3));
        } else if (!StringUtils.isEmpty(mode) && "AC45".equals(mode)) {
            setContentView(AddDeviceDrawableHelper.getConnectingGif(4));
        } else {
            setContentView(R.layout.mylayout_m20210508_kannsky_add_device_ways);
        }
        initView();

    }


    public void initView() {

        title_rel = (RelativeLayout) findViewById(R.id.title_father);
        title_line = findViewById(R.id.title_line);
        title_line.setVisibility(View.GONE);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_TianJiaSheBei));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);

        // The buttons and direct_tv are used without null checks, so every layout onCreate can
        // choose must contain them, or the setter call throws a NullPointerException.
        Button direct_to_connect_bt = (Button) findViewById(R.id.direct_to_connect_bt);
        Button connected_by_wifi_bt = (Button) findViewById(R.id.connected_by_wifi_bt);
        Button connectd_by_wire_bt = (Button) findViewById(R.id.connectd_by_wire_bt);
        direct_to_connect_bt.setOnClickListener(this);
        connected_by_wifi_bt.setOnClickListener(this);
        connectd_by_wire_bt.setOnClickListener(this);
        findViewById(R.id.direct_tv).setOnClickListener(this);

    }


    @Override
    public void onClick(View arg0) {
        Intent intent;
        switch (arg0.getId()) {
            case R.id.left_ll:
                finish();
                break;
            // The two options that open MyActivityMix_VelbeVoApResetActivity differ only in the
            // ENTERCONFIGWAY_CONFIG_STR value, 247 or 242; neither passes hasAdd, and both send
            // scanResult as read, not the dealUIDData form.
            case R.id.direct_to_connect_bt:
                intent = new Intent(MyActivityMix_kannskyAddDeviceWayActivity.this, MyActivityMix_VelbeVoApResetActivity.class);
                intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                intent.putExtra("SCANRESULT_STR", scanResult);
                intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 247);
                startActivityForResult(intent, 1113);
                break;
            case R.id.connected_by_wifi_bt:
                intent = new Intent(MyActivityMix_kannskyAddDeviceWayActivity.this, MyActivityMix_VelbeVoApResetActivity.class);
                intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                intent.putExtra("SCANRESULT_STR", scanResult);
                intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 242);
                startActivityForResult(intent, 1113);
                break;
            case R.id.connectd_by_wire_bt:
                // The wired option replaces the incoming add type with 4081 and sends the UID
                // through dealUIDData.
                intent = new Intent(MyActivityMix_kannskyAddDeviceWayActivity.this, MyActivityMix_AddDeivceIpcLanSearchActivity.class);
                intent.putExtra("ADDTYPE_CONFIG_STR", 4081);
                intent.putExtra("SCANRESULT_STR", StringUtils.dealUIDData(scanResult));
                startActivityForResult(intent, 1113);
                break;
            // The target class depends on UIFuntionUtil.showKaanskySetUpDev; either way it gets
            // the processed UID, hasAdd and an enter type of -1, the default the getIntExtra calls
            // in this code use.
            case R.id.direct_tv:
                if (UIFuntionUtil.showKaanskySetUpDev()) {
                    intent = new Intent(MyActivityMix_kannskyAddDeviceWayActivity.this, MyActivityMix_ConfigAddVelbevoDeviceInfoActivity.class);
                } else {
                    intent = new Intent(MyActivityMix_kannskyAddDeviceWayActivity.this, MyActivityMix_ConfigAddDeviceInfoActivity.class);
                }
                intent.putExtra("SCANRESULT_STR", StringUtils.dealUIDData(scanResult));
                intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
                intent.putExtra("hasAdd", hasAdd);
                startActivityForResult(intent, 1113);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 1114 reply that carries data is passed up; a cancelled child, or 1114 without
        // data, leaves this chooser open.
        if (resultCode == 1114 && requestCode == 1113 && data != null) {
            setResult(1114, data);
            finish();
        }
    }


}
