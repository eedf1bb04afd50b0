/*
 * Shows wired install instructions for a new camera and hands the DeviceInfo it received on to the
 * LAN search screen. The device arrives as the serializable extra "deviceInfo", so the starting
 * intent must carry extras. When the search screen returns result 1112, this screen forwards that
 * result and its data to its own caller and closes, letting the whole setup chain unwind.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.wise.telravio7.R;

/**
 * 备注：新IPC有线安装说明
 *
 */
public class MyActivityMix_IPCWiredInstallActivity extends BaseActivity implements View.OnClickListener{

    private DeviceInfo deviceInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.MyCameraStringMix_TianJiaSheXiangJi);
        setContentView(R.layout.mylayout_m20210508_camera_wired_install);
        deviceInfo = (DeviceInfo)getIntent().getExtras().getSerializable("deviceInfo");
        initTitle();
        initView();
    }

    private void initView(){
        findViewById(R.id.camera_install_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //下一步
            case R.id.camera_install_next:
                Intent intent = new Intent(this, MyActivityMix_AddIPCDeivceLanSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("deviceInfo", deviceInfo);
                intent.putExtras(bundle);
                // Request code 1111 is matched in onActivityResult.
                startActivityForResult(intent, 1111);
                break;
            //返回
            case R.id.left_ll:
            	MyActivityMix_IPCWiredInstallActivity.this.finish();
                break;
            default:
                break;
        }
    }

    private void initTitle(){
        ImageView backBtn = (ImageView)findViewById(R.id.back);
        backBtn.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        backBtn.setVisibility(View.VISIBLE);
        // The left title area, not only the icon, receives clicks and finishes the screen.
        findViewById(R.id.left_ll).setOnClickListener(this);
        TextView  title    = (TextView)findViewById(com.libs.R.id.title);
        title.setText(R.string.MyCameraStringMix_PeiZhiXinSheXiangJi);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a plain back press, leaves this screen open so the user can
        // retry.
        if(requestCode == 1111 && resultCode == 1112){
            setResult(resultCode, data);
            this.finish();
        }

    }
}
