/*
 * Confirmation step for sharing a smart lock. It takes the device uid and name from the "dev_uid"
 * and "deviceName" extras, and on confirm passes both unchanged to the QR-code scan screen,
 * started for a result. When that screen returns, onActivityResult closes this one only for
 * request 0 with result code 1. A result of 1 therefore closes both screens in turn, while any
 * other result leaves this one open.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.wise.telravio7.R;

public class MyActivityMix_SmartLockShareActivity extends BaseActivity implements OnClickListener {
    private ImageView left_iv;
    private String dev_uid;
    private String deviceName;
    private TextView comfirm_tv;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_smart_lock_share);
        dev_uid = getIntent().getStringExtra("dev_uid");
        deviceName = getIntent().getStringExtra("deviceName");
        initView();
    }

    public void initView() {
        findViewById(R.id.title_line).setVisibility(View.GONE);
        left_iv = (ImageView) findViewById(R.id.back);
        left_iv.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        left_iv.setVisibility(View.VISIBLE);
        TextView title = findViewById(com.libs.R.id.title);
        title.setText(getString(R.string.MyCameraStringMix_FenXiangGuanLi));
        findViewById(R.id.left_ll).setOnClickListener(this);
        comfirm_tv = (TextView) findViewById(R.id.comfirm_tv);
        comfirm_tv.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.comfirm_tv: {
                Intent intent = new Intent(this, MyActivityMix_SmartLockShareUserScanQRCodeActivity.class);
                intent.putExtra("dev_uid", dev_uid);
                intent.putExtra("deviceName", deviceName);
                // Request code 0 is the value onActivityResult matches when the scan screen
                // returns.
                startActivityForResult(intent, 0);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 equals Activity.RESULT_FIRST_USER. RESULT_OK (-1) and RESULT_CANCELED (0)
        // leave this screen open.
        if (requestCode == 0 && resultCode == 1) {
            finish();
        }
    }
}
