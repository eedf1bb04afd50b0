/*
 * Entry screen for adding a camera: it sets the title and close icon and offers two choices. One
 * opens the new-camera chooser and the other opens the matching flow for a camera already in use.
 * Neither screen is started for a result, so this screen stays under them.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.wise.telravio7.R;

public class MyActivityMix_AddDeviceFirstChooseActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_add_device_firstchoose);
        initView();
    }

    private void initView() {
        back = findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_TianJiaSheXiangJi));
        back.setImageResource(R.drawable.image_findmycamera_title_bar_guide_title_close_press);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        findViewById(R.id.add_new_camera_tv).setOnClickListener(this);
        findViewById(R.id.add_using_camera_tv).setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        // The close control finishes this screen; the two choices open their screens on top of it.
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.add_new_camera_tv:
                startActivity(new Intent(MyActivityMix_AddDeviceFirstChooseActivity.this,MyActivityMix_AddDeivceChooseActivity.class));
                break;
            case R.id.add_using_camera_tv:
                startActivity(new Intent(MyActivityMix_AddDeviceFirstChooseActivity.this,MyActivityMix_AddDeivceMatchActivity.class));
                break;
        }
    }
}
