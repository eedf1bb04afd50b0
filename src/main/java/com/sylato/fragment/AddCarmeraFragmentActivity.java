/*
 * Shows an add-device menu of tappable rows and sends three of them to device-adding screens, each
 * started for a result. When any of those screens returns RESULT_OK, this menu closes itself. The
 * LAN and scan rows open the same add-device screen and differ only in the "string" extra ("lan"
 * or "scan"). The fast-search row opens the Wi-Fi screen with an empty "selectUID" extra.
 */
package com.sylato.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.sylato.MyActivityMix_AddDeviceActivity;
import com.sylato.MyActivityMix_WIfiAddDeviceIpcActivity;
import com.sylato.base.BaseActivity;
import com.wise.telravio7.R;

public class AddCarmeraFragmentActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.MyCameraStringMix_CaiDan);
        setContentView(R.layout.mylayout_m20210508_fragment_adddevices);

        // All four rows share this activity as their listener, so onClick tells them apart by view
        // id.
        findViewById(R.id.rlfast_search).setOnClickListener(this);
        findViewById(R.id.rlfirst_search).setOnClickListener(this);
        findViewById(R.id.rllan_serach).setOnClickListener(this);
        findViewById(R.id.rltwo_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlfast_search:
                Intent intentfirst = new Intent();
                intentfirst.setClass(AddCarmeraFragmentActivity.this, MyActivityMix_WIfiAddDeviceIpcActivity.class);
                intentfirst.putExtra("selectUID", "");
                // Request code 556 differs from the 0 used by the other rows, but onActivityResult
                // looks only at resultCode, so the code does not change what happens on return.
                startActivityForResult(intentfirst, 556);
                break;
            case R.id.rlfirst_search:
                break;
            case R.id.rllan_serach:
                Intent intentsss = new Intent();
                intentsss.putExtra("string", "lan");
                intentsss.setClass(AddCarmeraFragmentActivity.this, MyActivityMix_AddDeviceActivity.class);
                startActivityForResult(intentsss, 0);
                break;
            case R.id.rltwo_search:
                Intent intentscan = new Intent();
                intentscan.putExtra("string", "scan");
                intentscan.setClass(AddCarmeraFragmentActivity.this, MyActivityMix_AddDeviceActivity.class);
                startActivityForResult(intentscan, 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.i("wifi", "AddCameraFragmentActivity onActivityResult:" + requestCode + "," + resultCode);

        // Any result other than RESULT_OK, such as a cancel from the back button, leaves this menu
        // open so another route can be picked.
        switch (resultCode) {
            case RESULT_OK:
                finish();
                break;
            default:
                break;
        }
    }
}
