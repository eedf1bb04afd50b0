/*
 * Offers ways to add a device on a phone or a TV. onCreate locks the screen to landscape on a TV
 * platform and picks a layout from the model string stored for the scanned UID. initView connects
 * paired views to onClick, which sends each pair to the same screen with request code 1113. On a
 * TV the direct option is hidden, and a 1114 reply with data is passed on to the caller.
 */
package com.sylato.yilianap;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylato.MyActivityMix_AddDeivceIpcLanSearchActivity;
import com.sylato.MyActivityMix_AddDeivceMatch_UID_Activity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_ConfigAddDeviceInfoActivity;
import com.velbevo.MyActivityMix_ConfigAddVelbevoDeviceInfoActivity;

public class MyActivityMix_kannskyTVAddDeviceWayActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView title;
    private RelativeLayout title_rel;
    private View title_line;
    private int enterType;
    private boolean hasAdd;
    private String scanResult = "";
    private int addType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyActivityMix_UbiaApplication.isTVPlatform) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        scanResult = getIntent().getStringExtra("SCANRESULT_STR");
        // Same preference key as the phone chooser; AC44 and AC45 use getConnectingGif with 1 and
        // 2, and any other or missing value uses the TV layout.
        String mode = PreferenceUtil.getInstance().getString("DEVICE_MODE_STR" + StringUtils.dealUIDData(scanResult));
        if (!StringUtils.isEmpty(mode) && "AC43".equals(mode)) {
            setContentView(R.layout.mylayout_m20210508_kannsky_tv_add_device_ways);
        } else if (!StringUtils.isEmpty(mode) && "AC44".equals(mode)) {
            setContentView(AddDeviceDrawableHelper.getConnectingGif(1));
        } else if (!StringUtils.isEmpty(mode) && "AC45".equals(mode)) {
            setContentView(AddDeviceDrawableHelper.getConnectingGif(2));
        } else {
            setContentView(R.layout.mylayout_m20210508_kannsky_tv_add_device_ways);
        }

        // Forwarded only by the direct_tv option; the other options send their own fixed enter
        // types.
        enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
        hasAdd = getIntent().getBooleanExtra("hasAdd", false);
        addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
        initView();

    }

    /**
     * True only when UIFuntionUtil.isFindcamCompany() holds and the stored model is AC43, AC44 or
     * AC45; for any other company it returns false without reading preferences.
     */
    public boolean isKannskyAC43() {

        if (UIFuntionUtil.isFindcamCompany()) {
            String mode = PreferenceUtil.getInstance().getString("DEVICE_MODE_STR" + StringUtils.dealUIDData(scanResult));
            return !StringUtils.isEmpty(mode) && ("AC43".equals(mode)
                    || "AC44".equals(mode)
                    || "AC45".equals(mode));
        }
        return false;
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

        // The three buttons and the three relative layouts wired below have no null check, so each
        // layout chosen in onCreate must contain all six.
        Button direct_to_connect_bt = (Button) findViewById(R.id.direct_to_connect_bt);
        Button connected_by_wifi_bt = (Button) findViewById(R.id.connected_by_wifi_bt);
        Button connectd_by_wire_bt = (Button) findViewById(R.id.connectd_by_wire_bt);
        direct_to_connect_bt.setOnClickListener(this);
        connected_by_wifi_bt.setOnClickListener(this);
        connectd_by_wire_bt.setOnClickListener(this);
        findViewById(R.id.ap_connect_tv_rel).setOnClickListener(this);
        findViewById(R.id.lan_search_rel).setOnClickListener(this);
        findViewById(R.id.manually_uid_rel).setOnClickListener(this);
        // direct_tv is optional: a layout without it is accepted, and on a TV it is hidden rather
        // than wired, so the direct path cannot be reached there.
        View directView = findViewById(R.id.direct_tv);
        if (directView != null) {
            if (MyActivityMix_UbiaApplication.isTVPlatform) {
                directView.setVisibility(View.GONE);
            } else {
                directView.setOnClickListener(this);
            }
        }

    }


    @Override
    public void onClick(View arg0) {
        Intent intent;
        switch (arg0.getId()) {
            // Each pair of cases shares a target: LAN search with add type 4081 and enter type
            // 241, UID matching with enter type 244 and hasAdd, or AP reset with enter type 242;
            // none of the three passes scanResult.
            case R.id.lan_search_rel:
            case R.id.connected_by_wifi_bt:
                intent = new Intent(MyActivityMix_kannskyTVAddDeviceWayActivity.this, MyActivityMix_AddDeivceIpcLanSearchActivity.class);
                intent.putExtra("ADDTYPE_CONFIG_STR", 4081);
                intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 241);
                startActivityForResult(intent, 1113);
                break;
            case R.id.manually_uid_rel:
            case R.id.connectd_by_wire_bt:
                intent = new Intent(MyActivityMix_kannskyTVAddDeviceWayActivity.this, MyActivityMix_AddDeivceMatch_UID_Activity.class);
                intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 244);
                intent.putExtra("hasAdd", hasAdd);
                startActivityForResult(intent, 1113);
                break;
            case R.id.ap_connect_tv_rel:
            case R.id.direct_to_connect_bt:
                intent = new Intent(MyActivityMix_kannskyTVAddDeviceWayActivity.this, MyActivityMix_VelbeVoApResetActivity.class);
                intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 242);
                startActivityForResult(intent, 1113);
                break;
            case R.id.left_ll:
                finish();
                break;
            // The only option that forwards the UID, through dealUIDData, together with the
            // incoming enterType and hasAdd; the target class depends on showKaanskySetUpDev.
            case R.id.direct_tv:
                if (UIFuntionUtil.showKaanskySetUpDev()) {
                    intent = new Intent(MyActivityMix_kannskyTVAddDeviceWayActivity.this, MyActivityMix_ConfigAddVelbevoDeviceInfoActivity.class);
                } else {
                    intent = new Intent(MyActivityMix_kannskyTVAddDeviceWayActivity.this, MyActivityMix_ConfigAddDeviceInfoActivity.class);
                }
                intent.putExtra("SCANRESULT_STR", StringUtils.dealUIDData(scanResult));
                intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
                intent.putExtra("hasAdd", hasAdd);
                startActivityForResult(intent, 1113);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1114 reply with data closes this chooser and hands the data to its caller; any other
        // result leaves it open.
        if (resultCode == 1114 && requestCode == 1113 && data != null) {
            setResult(1114, data);
            finish();
        }
    }

}
