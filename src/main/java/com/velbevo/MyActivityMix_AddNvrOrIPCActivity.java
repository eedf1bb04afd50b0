/*
 * Lets the user choose how to add a device and opens the next step with request code 1113, passing
 * on the add type read from the caller's intent. The add type also picks the header title and, for
 * LAN search, which search activity opens. The connected-network option leads to
 * MyActivityMix_AddConnectionNvrOrIPCActivity, which passes result 1114 back here; this screen
 * passes it on again, so a finished add closes both screens.
 */
package com.velbevo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylato.MyActivityMix_AddDeivceIpcLanSearchActivity;
import com.sylato.MyActivityMix_AddDeivceLanSearchActivity;
import com.sylato.base.BaseActivity;
import com.sylato.util.PermissionUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

/*选择 连接方式*/
public class MyActivityMix_AddNvrOrIPCActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout un_connect_mode;
    private LinearLayout connect_mode;
    private TextView direct_mode;
    private LinearLayout lan_search_ll;
    private ImageView back;
    private TextView title;
    /**
     * -1 unless the caller set ADDTYPE_CONFIG_STR; only 177 and 4081 change the LAN search
     * behaviour, and only 4081 changes the title.
     */
    private int addType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.MyCameraStringMix_Eyedot);
        setContentView(R.layout.mylayout_m20210508_add_nvr_ipc);
        addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asked again on each resume, so the permission prompt comes back after any child screen
        // closes while the permission is not yet granted.
        PermissionUtils.requestPermission(this, 4);
    }

    private void initView() {
        un_connect_mode = (LinearLayout) findViewById(R.id.un_connect_network);
        connect_mode = (LinearLayout) findViewById(R.id.connect_network);
        lan_search_ll = (LinearLayout) findViewById(R.id.lan_search_ll);
        direct_mode = (TextView) findViewById(R.id.direct_mode);
        TextView add_camera_prompt_tv = (TextView) findViewById(R.id.add_camera_prompt_tv);
        TextView add_camera_prompt_tv2 = (TextView) findViewById(R.id.add_camera_prompt_tv2);
        // The two prompt texts are replaced only when this flag returns true; otherwise the texts
        // from the layout stay.
        if (UIFuntionUtil.isSineojiAddTip()) {
            add_camera_prompt_tv.setText(R.string.MyCameraStringMix_ZaiJiXuXiaYiBuZQQQBNDSJ);
            add_camera_prompt_tv2.setText(R.string.MyCameraStringMix_VelbeVoJieDao24GhzWXWL);
        }
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        // 4081 gets one title string, and every other add type, -1 included, gets the other.
        if (addType == 4081) {
            title.setText(getResources().getString(R.string.MyCameraStringMix_TianJiaSheXiangJiSheB));
        } else {
            title.setText(getResources().getString(R.string.MyCameraStringMix_TianJiaLuXiangJiSheB));
        }
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);


        findViewById(R.id.left_ll).setOnClickListener(this);
        un_connect_mode.setOnClickListener(this);
        connect_mode.setOnClickListener(this);
        direct_mode.setOnClickListener(this);
        lan_search_ll.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.un_connect_network:
                // The unconnected option opens the network-state screen with the same request
                // code, so its 1114 result also closes this screen.
                intent = new Intent(this, MyActivityMix_AddNvrOrIPCWithNetWorkStateActivity.class);
                intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                startActivityForResult(intent, 1113);
                break;
            case R.id.connect_network:

                intent = new Intent(this, MyActivityMix_AddConnectionNvrOrIPCActivity.class);
                intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                startActivityForResult(intent, 1113);
                break;
            case R.id.lan_search_ll:
                // Same split as the connection screen, but here the add type is sent under
                // ADDTYPE_CONFIG_STR only; with any other add type nothing opens.
                if (addType == 177) {
                    intent = new Intent(this, MyActivityMix_AddDeivceLanSearchActivity.class);
                    intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                    startActivityForResult(intent, 1113);
                } else if (addType == 4081) {
                    intent = new Intent(this, MyActivityMix_AddDeivceIpcLanSearchActivity.class);
                    intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                    startActivityForResult(intent, 1113);
                }


                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A back press or any other result from the child leaves this screen showing; only 1114
        // for request 1113 is passed upward with the child's data.
        if (requestCode == 1113 && resultCode == 1114) {
            setResult(1114, data);
            finish();
        }


    }
}
