/*
 * Shows a connection-failed tip page whose two buttons restart device adding. onCreate reads the
 * launch extras, and initView fills four tip lines and a tip title through setConnetedFailedTip
 * and then wires the buttons. btnOK reopens the add-device chooser and btnCancel opens the AP
 * reset screen. Both pass add type 4081, entry way 240 and the scan result kept in
 * AddDeviceDrawableHelper.scanResult, then set SystemValue.FinishAllAddView, report 1114 and
 * finish.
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
 * 添加设备连接失败提示页面
 * */
public class MyActivityMix_VelbeVoCseeAddFailedDeviceActivity extends BaseActivity implements View.OnClickListener{

	private ImageView back;
	private TextView title;
	private TextView tip1_tv;
	private TextView tip2_tv;
	private TextView tip3_tv;
	private TextView	tip4_tv;
	private TextView tip_title_tv;

	Button btnOK,btnCancel;

	private RelativeLayout wifi_config_rel,ap_config_rel,hand_input_uid_rel,lan_search_rel;
	private int addType ;
	private int enterType;
	private boolean hasAdd;
	private boolean isLowPowerDevice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_velbevo_add_device_csee_help_activity);
		// The click handlers below send the fixed values 4081 and 240 rather than these fields.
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

		tip1_tv = (TextView)findViewById(R.id.tip1_tv);
		tip2_tv = (TextView)findViewById(R.id.tip2_tv);
		tip3_tv = (TextView)findViewById(R.id.tip3_tv);
		tip_title_tv = (TextView)findViewById(R.id.tip_title_tv);
		tip4_tv = (TextView)findViewById(R.id.tip4_tv);

		setConnetedFailedTip();

		btnOK = (Button)findViewById(R.id.btnOK);
		btnOK.setOnClickListener(this);
		btnCancel = (Button)findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);

	}

	/**
	 * Each tip line gets its string and is made visible; prefixing "" makes each argument a plain
	 * String instead of a resource id.
	 */
	private void setConnetedFailedTip(){
			tip1_tv.setText("" + getString(R.string.MyCameraStringMix_QingChaKanWangLuoZKSFLH));
			tip2_tv.setText("" + getString(R.string.MyCameraStringMix_QingJiangLuYouQiShouJHSBJLKJ));
			tip3_tv.setText("" + getString(R.string.MyCameraStringMix_JianChaWiFiMMSFSRZQQFDXX));
		tip_title_tv.setText(""+getString(R.string.MyCameraStringMix_LianJieBuChengGong));
			tip4_tv.setText("" + getString(R.string.MyCameraStringMix_QingQueRenSheBeiXuanZDS24GWIFIWLCSBWFSY5GWIFIWL));

			tip2_tv.setVisibility(View.VISIBLE);
			tip3_tv.setVisibility(View.VISIBLE);
			tip_title_tv.setVisibility(View.VISIBLE);
			tip1_tv.setVisibility(View.VISIBLE);
			tip4_tv.setVisibility(View.VISIBLE);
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
				Intent configIntent = new Intent(MyActivityMix_VelbeVoCseeAddFailedDeviceActivity.this, MyActivityMix_VelbeVoAddDeviceActivity.class);
				configIntent.putExtra("hasAdd", true);
				configIntent.putExtra("ADDTYPE_CONFIG_STR", 4081);
				configIntent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 240);
				// scanResult is read from a static field, so it carries whatever an earlier screen
				// last stored there.
				configIntent.putExtra("SCANRESULT_STR", AddDeviceDrawableHelper.scanResult);
				startActivityForResult(configIntent, 1113);
				// The flag is set before setResult(1114) and finish. A caller that relays 1114, as
				// the add-device chooser does, therefore closes as well, while the newly started
				// screen stays open.
				SystemValue.FinishAllAddView =true;
				setResult(1114);
				finish();
				break;
			case R.id.btnCancel:
				// This path mirrors btnOK, with the AP reset screen as the only difference.
				Intent configIntent1 = new Intent(MyActivityMix_VelbeVoCseeAddFailedDeviceActivity.this, MyActivityMix_VelbeVoApResetActivity.class);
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
		// Result 1114 from a child is handed to this page's caller, and the page finishes, using
		// the same relay as the chooser.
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
