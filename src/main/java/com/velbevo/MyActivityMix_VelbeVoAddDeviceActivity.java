/*
 * Presents a chooser of ways to add a device and opens the chosen setup screen for a result.
 * onCreate reads the add type, the entry way, hasAdd and the low-power flag from the launching
 * intent, and then initView wires the option rows. Every option row opens its child screen with
 * request code 1113 and passes addType along with either a fixed or a forwarded entry-way number.
 * When a child returns result code 1114, onActivityResult copies that result to this screen and
 * finishes, so a completed setup also closes the chooser.
 */
package com.velbevo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylato.MyActivityMix_AddDeivceIpcLanSearchActivity;
import com.sylato.MyActivityMix_AddDeivceLanSearchActivity;
import com.sylato.MyActivityMix_AddDeivceMatch_UID_Activity;
import com.sylato.base.BaseActivity;
import com.sylato.util.UIFuntionUtil;
import com.sylato.yilianap.MyActivityMix_VelbeVoApConnectActivity;
import com.sylato.yilianap.MyActivityMix_VelbeVoApResetActivity;
import com.sylato.yilianap.MyActivityMix_VelbeVoVoiceWaveActivity;
import com.sylato.yilianap.MyActivityMix_VelbeVoVoiceWaveSelectWifiActivity;
import com.wise.telravio7.R;
import com.zbar.lib.CaptureActivity;

import object.p2pipcam.system.SystemValue;

/**
 * 添加设备向导页面
 * */
public class MyActivityMix_VelbeVoAddDeviceActivity extends BaseActivity implements View.OnClickListener{

	private ImageView back;
    private TextView title;
	private RelativeLayout wifi_config_rel;
	private RelativeLayout ap_config_rel;
	private RelativeLayout qr_config_rel;//扫wifi二维码

	private RelativeLayout hand_input_uid_rel;
	private RelativeLayout lan_search_rel;
	private RelativeLayout scan_search_rel;//扫码添加方式
	/**
	 * Comes from the ADDTYPE_CONFIG_STR extra and is -1 when that extra is absent; the value 177
	 * changes both the visible rows and the LAN search target.
	 */
	private int addType ;
	private int enterType;
	private boolean hasAdd;
	private boolean isLowPowerDevice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_velbevo_add_device_activity);
		// Missing extras fall back to -1 or false; initView runs after these reads because its
		// branch tests addType.
		addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
		hasAdd = getIntent().getBooleanExtra("hasAdd",false);
		isLowPowerDevice = getIntent().getBooleanExtra("isLowPowerDevice",false);
		enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR",-1);
		initView();
	}
	public void initView(){
		
		back = (ImageView)findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
		// isOnlyCSee also changes the device_name2 text below and which AP screen onClick opens.
		if(!UIFuntionUtil.isOnlyCSee())
			title.setText(getResources().getString(R.string.MyCameraStringMix_TianJiaSheBei));
		else
			title.setText("");
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		wifi_config_rel = (RelativeLayout) findViewById(R.id.wifi_config_rel);
		ap_config_rel = (RelativeLayout) findViewById(R.id.ap_config_rel);
		qr_config_rel = (RelativeLayout) findViewById(R.id.qr_config_rel);	//扫wifi二维码
		lan_search_rel = (RelativeLayout) findViewById(R.id.lan_search_rel);
		hand_input_uid_rel = (RelativeLayout) findViewById(R.id.hand_input_uid_rel);

		//叶子猫NVR配置隐藏
		if(addType == 177 && UIFuntionUtil.eyedotNVR()){
			wifi_config_rel.setVisibility(View.GONE);
			ap_config_rel.setVisibility(View.GONE);
			findViewById(R.id.ap_tv).setVisibility(View.GONE);
			findViewById(R.id.device_uid_div).setVisibility(View.GONE);
			findViewById(R.id.device_name_div).setVisibility(View.GONE);
			findViewById(R.id.device_indicate).setVisibility(View.GONE);
		}else {
			// Listeners are set only in this branch, so in the hidden NVR case the Wi-Fi, AP and
			// QR rows are never wired.
			wifi_config_rel.setOnClickListener(this);
			ap_config_rel.setOnClickListener(this);
			// qr_config_rel may be absent from the layout, which is why it is checked for null;
			// scan_search_rel below is handled the same way.
			if(qr_config_rel != null)
				qr_config_rel.setOnClickListener(this);	//扫wifi二维码
		}

		scan_search_rel = (RelativeLayout) findViewById(R.id.scan_search_rel);
		if(scan_search_rel != null && scan_search_rel != null)
			scan_search_rel.setOnClickListener(this);

		if (UIFuntionUtil.isOnlyCSee()) {
			((TextView)findViewById(R.id.device_name2)).setText(getString(R.string.MyCameraStringMix_ReDianNeiWangZhiLian));
		}

		// These two rows are used without a null check, so the layout must contain both.
		lan_search_rel.setOnClickListener(this);
		hand_input_uid_rel.setOnClickListener(this);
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
			case R.id.lan_search_rel://局域网搜索
				// With addType 177 the LAN search screen receives 177; any other type opens the
				// IPC LAN search screen with 4081 in place of the current addType.
				if(addType == 177){
					Intent lan_search_intent = new Intent(MyActivityMix_VelbeVoAddDeviceActivity.this, MyActivityMix_AddDeivceLanSearchActivity.class);
					lan_search_intent.putExtra("ADDTYPE_CONFIG_STR",177);
					startActivityForResult(lan_search_intent,1113);
				}else{
					Intent lan_add_intent = new Intent(MyActivityMix_VelbeVoAddDeviceActivity.this, MyActivityMix_AddDeivceIpcLanSearchActivity.class);
					lan_add_intent.putExtra("ADDTYPE_CONFIG_STR",4081);
					startActivityForResult(lan_add_intent,1113);
				}
				break;
			case R.id.hand_input_uid_rel://手动输入uid
		        // Manual UID entry forwards addType, enterType and hasAdd unchanged.
		        Intent intent1 = new Intent(this, MyActivityMix_AddDeivceMatch_UID_Activity.class);
		        intent1.putExtra("ADDTYPE_CONFIG_STR", addType);
		        intent1.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
				intent1.putExtra("hasAdd", hasAdd);
		        startActivityForResult(intent1, 1113);
				break;
			case R.id.wifi_config_rel:
				Intent wifiConfigIntent = new Intent(this, MyActivityMix_VelbeVoVoiceWaveActivity.class);
				// hasAdd is forced to true, and the entry way is 240 whatever enterType was.
				wifiConfigIntent.putExtra("hasAdd", true);
				wifiConfigIntent.putExtra("ADDTYPE_CONFIG_STR", addType);
				wifiConfigIntent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 240);
				startActivityForResult(wifiConfigIntent, 1113);
				break;
			case R.id.qr_config_rel://扫wifi二维码
				Intent qrConfigIntent = new Intent(this, MyActivityMix_VelbeVoVoiceWaveSelectWifiActivity.class);
				// Clears the SSID and password shared in SystemValue, so no earlier credentials
				// remain there when the Wi-Fi selection screen opens.
				SystemValue.SystemSSID = "";
				SystemValue.SystemSSIDPassword = "";
				qrConfigIntent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 249);
				qrConfigIntent.putExtra("ADDTYPE_CONFIG_STR", addType);
				startActivityForResult(qrConfigIntent, 1113);
				break;
			case R.id.ap_config_rel:
				// Under isOnlyCSee the AP connect screen opens with entry way 247; otherwise the
				// AP reset screen opens with 242.
				if (UIFuntionUtil.isOnlyCSee()) {
					Intent configIntent = new Intent(MyActivityMix_VelbeVoAddDeviceActivity.this, MyActivityMix_VelbeVoApConnectActivity.class);
					configIntent.putExtra("ADDTYPE_CONFIG_STR", addType);
					configIntent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 247);
					startActivityForResult(configIntent, 1113);
				} else {
					Intent configIntent = new Intent(MyActivityMix_VelbeVoAddDeviceActivity.this, MyActivityMix_VelbeVoApResetActivity.class);
					configIntent.putExtra("ADDTYPE_CONFIG_STR", addType);
					configIntent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 242);
					startActivityForResult(configIntent, 1113);
				}
				break;

			case R.id.scan_search_rel:
				Intent configIntent = new Intent(MyActivityMix_VelbeVoAddDeviceActivity.this, CaptureActivity.class);
				configIntent.putExtra("hasAdd", true);
				configIntent.putExtra("ADDTYPE_CONFIG_STR", addType);
				configIntent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 240);
				startActivityForResult(configIntent, 1113);
				// Finishing right after the launch removes the chooser from the back stack, so
				// leaving the scanner returns to the screen that opened this one.
				finish();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		// A 1114 result for request 1113 is passed up with its data, and the screen closes. The
		// next check relays 1114 from any request code and calls setResult(1114) without data when
		// data is null.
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
