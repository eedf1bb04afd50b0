/*
 * Hub screen for one smart lock. onCreate reads the device uid from the launching intent and
 * resolves the matching DeviceInfo once. It then builds a title bar with a back area and two
 * tappable rows. onClick routes each tap: the back area finishes the screen, the share row
 * forwards the raw uid string to a user-management screen, and the user row forwards the resolved
 * DeviceInfo object to a finger-lock user screen.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.wise.telravio7.R;

public class MyActivityMix_SmartLockManagementActivity extends BaseActivity implements OnClickListener {
    private ImageView left_iv;
    private String dev_uid;
    private DeviceInfo mDeviceInfo;
    private RelativeLayout smartlock_share_management_rel, smartlock_user_management_rel;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_smart_lock_management);
        // The extra key is "uid". If it is absent this is null, and that null goes both into the
        // lookup below and into the share row's intent.
        dev_uid = getIntent().getStringExtra("uid");
        // Resolved once at creation and kept in the field for the user row's intent; it is not
        // looked up again on later taps.
        mDeviceInfo = MainCameraFragment.getexistDevice(dev_uid);
        initView();
    }

    public void initView() {
        findViewById(R.id.title_line).setVisibility(View.GONE);
        left_iv = (ImageView) findViewById(R.id.back);
        left_iv.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        left_iv.setVisibility(View.VISIBLE);
        TextView title = findViewById(com.libs.R.id.title);
        title.setText(getString(R.string.MyCameraStringMix_ZhiNengMenSuo));
        findViewById(R.id.left_ll).setOnClickListener(this);

        smartlock_share_management_rel = findViewById(R.id.smartlock_share_management_rel);
        smartlock_user_management_rel = findViewById(R.id.smartlock_user_management_rel);
        smartlock_user_management_rel.setOnClickListener(this);
        smartlock_share_management_rel.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;

            // Only the uid string is handed on, under the same "uid" key this screen was started
            // with.
            case R.id.smartlock_share_management_rel: {
                Intent intent = new Intent(this, MyActivityMix_UserManagementActivity.class);
                intent.putExtra("uid", dev_uid);
                startActivity(intent);
            }
            break;
            case R.id.smartlock_user_management_rel: {
                Intent intent = new Intent(this, MyActivityMix_FingerLockUseManagerActivity.class);
                // The DeviceInfo object itself travels as an extra, which compiles only if it is
                // Parcelable or Serializable. The receiver must read it back under "mDeviceInfo".
                intent.putExtra("mDeviceInfo", mDeviceInfo);
                startActivity(intent);
            }
            break;
        }
    }

}
