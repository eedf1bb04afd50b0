/*
 * Offers three ways to add a camera and starts the matching activity for each: a reset screen for
 * a new camera, a wired-install screen from another package for one already in use, and a camera
 * reset screen for automatic configuration. initView binds all four clickable views to this
 * activity, and onClick dispatches on the view id.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.wise.telravio7.R;

public class MyActivityMix_AddDeivceChooseActivity extends BaseActivity  implements View.OnClickListener{
    private static String TAG = MyActivityMix_AddDeivceChooseActivity.class.getSimpleName();
    private TextView title;
    private ImageView back;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_add_device_choose);
        initView();
    }

    private void initView() {
        back = findViewById(R.id.back);
        title = findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_TianJiaSheXiangJi));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);

        // Every id registered here needs a case in onClick; the switch has no default branch, so a
        // registered id without a case does nothing.
        findViewById(R.id.left_ll).setOnClickListener(this);
        findViewById(R.id.add_new_camera_tv).setOnClickListener(this);
        findViewById(R.id.add_using_camera_tv).setOnClickListener(this);
        findViewById(R.id.automatic_configuration_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_new_camera_tv:
                startActivity(new Intent(this, MyActivityMix_AddDeivceResetActivity.class));
                break;
            case R.id.add_using_camera_tv:
                startActivity(new Intent(this, com.velbevo.MyActivityMix_WireInstallActivity.class));
                break;
            case R.id.automatic_configuration_tv:
                startActivity(new Intent(this, MyActivityMix_CameraResetActivity.class));
                break;
            // Closing the chooser returns to whatever activity started it.
            case R.id.left_ll:
                finish();
                break;
        }
    }
}
