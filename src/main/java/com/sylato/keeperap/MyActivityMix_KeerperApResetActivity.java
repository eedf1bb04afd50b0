/*
 * Shows the reset instruction screen with a looping animation and hands off to the hotspot
 * connection screen. onCreate switches Wi-Fi on when it is off and reads the phone's IP address
 * through WifiAdmin; the next button forwards it as INT_IP_STR, and a 1114 result for request 1113
 * is passed up and closes this screen as well.
 */
package com.sylato.keeperap;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WifiAdmin;
import com.wise.telravio7.R;

public class MyActivityMix_KeerperApResetActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView title,camera_reset_next;
    private ImageView mIvFrame;
    private AnimationDrawable mIvFrameAnim;

    private int ipAddress;
    private RelativeLayout title_rel;
    private View title_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_keerper_ap_reset);
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        // Turns Wi-Fi on so the connection screen can join the camera hotspot; setWifiEnabled is
        // only asked for, not waited on.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }

        // Read once at creation and not refreshed, so the value passed on reflects the network at
        // that moment.
        this.ipAddress = new WifiAdmin(this).getIpAddress();
        initView();
    }

    public void initView(){
        title_rel = (RelativeLayout)findViewById(R.id.title_father);
        if(!UIFuntionUtil.isKeeperplus()){
            title_rel.setBackgroundColor(getResources().getColor(R.color.ap_titile_color));
        }
        title_line=findViewById(R.id.title_line);
        title_line.setVisibility(View.GONE);
        back=(ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_APLianJie));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);

        findViewById(R.id.left_ll).setOnClickListener(this);
        findViewById(R.id.left_ll).setOnClickListener(this);
        camera_reset_next = (TextView) findViewById(R.id.camera_reset_next);
        camera_reset_next.setOnClickListener(this);

        this.mIvFrame = (ImageView) findViewById(R.id.tip_bg_iv);
        mIvFrame.setBackgroundResource(R.drawable.image_findmycamera_keerper_reset_anim);
        mIvFrameAnim = (AnimationDrawable) mIvFrame.getBackground();
        // Started right away, because this screen has no later step that would start it.
        mIvFrameAnim.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.camera_reset_next:
                Intent intent = new Intent(MyActivityMix_KeerperApResetActivity.this, MyActivityMix_KeerperApConnectActivity.class);
                intent.putExtra("INT_IP_STR", this.ipAddress);
                // Uses request 1113, the same code onActivityResult checks for below.
                startActivityForResult(intent, 1113);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1114 result means setup finished further down the chain, so it is passed up with its
        // data and this screen closes too.
        if (resultCode == 1114) {
            switch (requestCode) {
                case 1113:
                    setResult(1114, data);
                    finish();
                    break;
                default:
                    return;
            }
        }
    }
}
