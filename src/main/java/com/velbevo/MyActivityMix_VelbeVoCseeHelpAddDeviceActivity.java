/*
 * Shows a help page for adding a device, whose two buttons restart the add flow. btnOK opens the
 * add-device chooser and btnCancel opens the AP reset screen, each with add type 4081, entry way
 * 240 and the scan result held in AddDeviceDrawableHelper.scanResult. Either button sets
 * SystemValue.FinishAllAddView, returns 1114 to the caller and finishes this page.
 * onActivityResult passes a 1114 result from a child up in the same way.
 */
package com.velbevo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.yilianap.MyActivityMix_VelbeVoApResetActivity;
import com.wise.telravio7.R;

import object.p2pipcam.system.SystemValue;

/**
 * 添加设备帮助页面
 * */
public class MyActivityMix_VelbeVoCseeHelpAddDeviceActivity extends BaseActivity implements View.OnClickListener{

	private ImageView back;
	private TextView title;
	private RelativeLayout wifi_config_rel;
	private RelativeLayout ap_config_rel;

	private RelativeLayout hand_input_uid_rel;
	private RelativeLayout lan_search_rel;
	Button btnOK,btnCancel;
	private int addType ;
	private int enterType;
	private boolean hasAdd;
	private boolean isLowPowerDevice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the same layout the connection-failed page uses, but here no tip text is set, so
		// the tips show what the layout itself defines.
		setContentView(R.layout.mylayout_m20210508_velbevo_add_device_csee_help_activity);
		addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
		hasAdd = getIntent().getBooleanExtra("hasAdd",false);
		isLowPowerDevice = getIntent().getBooleanExtra("isLowPowerDevice",false);
		enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR",-1);
		initView();
	}
	public void initView(){

		back = (ImageView)findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
			title.setText("");
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);

		// Both buttons are used without null checks, so the layout must provide them.
		btnOK = (Button)findViewById(R.id.btnOK);
		btnOK.setOnClickListener(this);
		btnCancel = (Button)findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);

	
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_ll:
				finish();
				break;
			case R.id.btnOK:
				// Extras are fixed rather than taken from the fields read in onCreate.
				Intent configIntent = new Intent(MyActivityMix_VelbeVoCseeHelpAddDeviceActivity.this, MyActivityMix_VelbeVoAddDeviceActivity.class);
				configIntent.putExtra("hasAdd", true);
				configIntent.putExtra("ADDTYPE_CONFIG_STR", 4081);
				configIntent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 240);
				configIntent.putExtra("SCANRESULT_STR", AddDeviceDrawableHelper.scanResult);
				startActivityForResult(configIntent, 1113);
				// Setting the flag and returning 1114 before finish lets a caller that relays 1114
				// close too.
				SystemValue.FinishAllAddView =true;
				setResult(1114);
				finish();
				break;
			case R.id.btnCancel:
				Intent configIntent1 = new Intent(MyActivityMix_VelbeVoCseeHelpAddDeviceActivity.this, MyActivityMix_VelbeVoApResetActivity.class);
				configIntent1.putExtra("hasAdd", true);
				configIntent1.putExtra("ADDTYPE_CONFIG_STR", 4081);
				configIntent1.putExtra("ENTERCONFIGWAY_CONFIG_STR", 240);
				configIntent1.putExtra("SCANRESULT_STR", AddDeviceDrawableHelper.scanResult);
				startActivityForResult(configIntent1, 1113);
				SystemValue.FinishAllAddView =true;
				setResult(1114);
				finish();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		// A 1114 result is relayed upward, and with no data the relay falls back to
		// setResult(1114).
		if(requestCode == 1113 && resultCode == 1114){
			setResult(resultCode,data);
			finish();
		}
		if(resultCode == 1114){
			if (data != null) {
				setResult(1114, data);
			} else {
				setResult(1114);
			}
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
