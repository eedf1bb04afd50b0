/*
 * One step of a device-adding flow: it shows the wired-connection instructions and hides at most
 * one of two install images, chosen by the "ENTERCONFIGWAY_CONFIG_STR" extra. Next opens
 * CaptureActivity with both config extras unchanged and request code 1113. When that screen
 * finishes with result 1114, this activity passes the same result and data back to its own caller
 * and closes, so the outcome reaches the screen that started the flow. Any other result leaves
 * this screen open so the user can press Next again.
 */
package com.velbevo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.wise.telravio7.R;
import com.zbar.lib.CaptureActivity;

public class MyActivityMix_WireInstallActivity extends BaseActivity implements
        View.OnClickListener {

    private ImageView back;
    private TextView title;
    private int enterType;
    private int addType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.MyCameraStringMix_Eyedot);
        setContentView(R.layout.mylayout_m20210508_camera_reset);
        // Both extras default to -1 when absent; with -1 no install image is hidden and -1 is
        // forwarded to CaptureActivity.
        enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
        addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
        initView();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_YouXianLianJie));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        findViewById(R.id.tv).setVisibility(View.GONE);
        //设置第一步安装图片的隐藏
        if (enterType == 177) {
            // enterType 177 hides add_connections_ipc_iv and 4081 hides add_connections_nvr_iv;
            // any other value keeps both images visible.
            findViewById(R.id.add_connections_ipc_iv).setVisibility(View.GONE);
        } else if (enterType == 4081) {
            findViewById(R.id.add_connections_nvr_iv).setVisibility(View.GONE);
        }
        findViewById(R.id.camera_reset_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.camera_reset_next:
                Intent intent = new Intent(this, CaptureActivity.class);
                intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
                intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                // Request code 1113 is the value onActivityResult checks, so both must change
                // together.
                startActivityForResult(intent, 1113);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1113 with result 1114 is forwarded, and the Intent from CaptureActivity is
        // passed back without changes.
        if (requestCode == 1113) {
            if (resultCode == 1114) {
                setResult(1114, data);
                finish();
            }
        }
    }
}
