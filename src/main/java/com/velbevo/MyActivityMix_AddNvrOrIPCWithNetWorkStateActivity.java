/*
 * Lets the user pick how a device joins the network: it reads two int extras, lays out option rows
 * whose visibility depends on enterType and on app-wide variant checks, and starts the chosen next
 * screen with request code 1113. Each next screen gets the same ENTERCONFIGWAY_CONFIG_STR and
 * ADDTYPE_CONFIG_STR extras, except the AP path, which overrides enterType. When any of them
 * returns result 1114, this screen hands that result and its data back to its own caller and
 * closes, so a finished setup unwinds the whole chain of screens.
 */
package com.velbevo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylato.MyActivityMix_ConnectWifiHotspotActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.keeperap.MyActivityMix_KeerperApResetActivity;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

public class MyActivityMix_AddNvrOrIPCWithNetWorkStateActivity extends BaseActivity implements View.OnClickListener {

	private ImageView back;
	private TextView title;

	private LinearLayout un_connect_mode;
	private LinearLayout connect_mode;
	private LinearLayout connect_network_wps_ll;
	private LinearLayout connect_network_ap_ll;
	private LinearLayout connect_network_ap_ll2;
	private TextView direct_mode;
	private ImageView un_connect_network_img;
	private ImageView connect_network_img;

	private TextView un_connect_mode_tv;
	private TextView connect_mode_tv;

	/**
	 * Stays -1 when the launching intent has no ENTERCONFIGWAY_CONFIG_STR extra; the value 240
	 * hides options in initView.
	 */
	private int enterType=-1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.MyCameraStringMix_Eyedot);
		setContentView(R.layout.mylayout_m20210508_add_nvr_ipc);

		enterType = getIntent().getIntExtra( "ENTERCONFIGWAY_CONFIG_STR", -1);

		// Both extras are read before initView runs, because initView branches on enterType;
		// addType is only forwarded later in onClick.
		addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
		initView();
	}

	private int addType;
	private void initView() {
		un_connect_mode = (LinearLayout) findViewById(R.id.un_connect_network);
		connect_mode = (LinearLayout) findViewById(R.id.connect_network);
		connect_network_wps_ll = (LinearLayout) findViewById(R.id.connect_network_wps_ll);
		connect_network_ap_ll = (LinearLayout) findViewById(R.id.connect_network_ap_ll);
		connect_network_ap_ll.setOnClickListener(this);
		connect_network_ap_ll2 = (LinearLayout) findViewById(R.id.connect_network_ap_ll2);
		connect_network_ap_ll2.setOnClickListener(this);
		TextView tv=(TextView)findViewById(R.id.add_camera_prompt_tv);
		TextView tv2=(TextView)findViewById(R.id.add_camera_prompt_tv2);
		if(UIFuntionUtil.isSineojiAddTip()){
			tv.setText(R.string.MyCameraStringMix_ZaiJiXuXiaYiBuZQQQBNDSJ);
			tv2.setText(R.string.MyCameraStringMix_VelbeVoJieDao24GhzWXWL);
		}
		// All three extra rows start hidden; in this method only connect_network_ap_ll can be
		// shown again, and only when the version-name check below passes.
		connect_network_ap_ll.setVisibility(View.GONE);
		connect_network_wps_ll.setVisibility(View.GONE);
		connect_network_ap_ll2.setVisibility(View.GONE);
		if(this.enterType== 240){
			connect_network_ap_ll.setVisibility(View.GONE);
			connect_network_wps_ll.setVisibility(View.GONE);
			connect_network_ap_ll2.setVisibility(View.GONE);
		}
		// The version-name check runs after the enterType 240 block, so for that variant the AP
		// row is shown even when enterType is 240.
		if(MyActivityMix_UbiaApplication.isVersionNameSub("45")){
			connect_network_ap_ll.setVisibility(View.VISIBLE);
		}
		direct_mode = (TextView) findViewById(R.id.direct_mode);
		un_connect_mode_tv = (TextView) findViewById(R.id.un_connect_network_tv);
		connect_mode_tv = (TextView) findViewById(R.id.connect_network_tv);
		un_connect_mode_tv.setText(R.string.MyCameraStringMix_YouXianLianJie);
		connect_mode_tv.setText(R.string.MyCameraStringMix_WiFiPeiZhi);
		findViewById(R.id.lan_search_ll).setVisibility(View.GONE);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
		title.setText(getResources().getString(R.string.MyCameraStringMix_SheBeiLianJie));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		un_connect_network_img = (ImageView) findViewById(R.id.un_connect_network_img);
		connect_network_img = (ImageView) findViewById(R.id.connect_network_img);

		un_connect_network_img.setImageResource(R.drawable.image_findmycamera_selector_wire_connect);
		connect_network_img.setImageResource(R.drawable.image_findmycamera_selector_wifi_configuretion);

		un_connect_mode.setOnClickListener(this);
		connect_mode.setOnClickListener(this);
		direct_mode.setOnClickListener(this);
		connect_network_ap_ll.setOnClickListener(this);
		connect_network_wps_ll.setOnClickListener(this);

		// With enterType 240 the Wi-Fi configuration row is removed as well, leaving the wired row
		// and, for the matching variant, the AP row.
		if(this.enterType== 240){
			connect_mode.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		// Every branch that starts a screen uses request code 1113, which is the only code
		// onActivityResult acts on.
		Intent intent;
		switch (v.getId()) {
		case R.id.un_connect_network://有线连接

			// The wired path forwards enterType and addType exactly as this screen received them.
			intent = new Intent(this,MyActivityMix_WireInstallActivity.class);
			intent.putExtra( "ENTERCONFIGWAY_CONFIG_STR", this.enterType);
			intent.putExtra("ADDTYPE_CONFIG_STR", addType);
			startActivityForResult(intent, 1113);
			break;
		case R.id.connect_network://WiFi配置
			intent = new Intent(this,MyActivityMix_AddNvrOrIPCWithWifiActivity.class);
			intent.putExtra( "ENTERCONFIGWAY_CONFIG_STR", this.enterType);
			intent.putExtra("ADDTYPE_CONFIG_STR", addType);

			startActivityForResult(intent, 1113);
			break;
		case R.id.left_ll:
			finish();
			break;
		case R.id.connect_network_wps_ll://WPS Connect
			// The WPS row opens the same Wi-Fi screen with the same extras as the Wi-Fi
			// configuration row, so that screen cannot tell the two apart.
			intent = new Intent(this,MyActivityMix_AddNvrOrIPCWithWifiActivity.class);
			intent.putExtra( "ENTERCONFIGWAY_CONFIG_STR", this.enterType);
			intent.putExtra("ADDTYPE_CONFIG_STR", addType);

			startActivityForResult(intent, 1113);
			break;
		case R.id.connect_network_ap_ll://AP Connect
			intent = new Intent(this,MyActivityMix_ConnectWifiHotspotActivity.class);
			intent.putExtra( "ENTERCONFIGWAY_CONFIG_STR", this.enterType);
			intent.putExtra("ADDTYPE_CONFIG_STR", addType);
			// This second putExtra uses the same key and replaces the value set two lines above,
			// so the hotspot screen always receives 242; for example, an enterType of 240 arrives
			// as 242.
			intent.putExtra( "ENTERCONFIGWAY_CONFIG_STR", 242);
			startActivityForResult(intent, 1113);
			break;
		case R.id.connect_network_ap_ll2://Reset
			intent = new Intent(this,MyActivityMix_KeerperApResetActivity.class);
			intent.putExtra( "ENTERCONFIGWAY_CONFIG_STR", this.enterType);
			intent.putExtra("ADDTYPE_CONFIG_STR", addType);
			startActivityForResult(intent, 1113);
			break;
		
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result 1114 for request 1113 is passed upward; any other result, such as a cancel
		// from the back button, leaves this screen open so the user can pick again.
		if (requestCode == 1113 && resultCode == 1114) {
			setResult(1114, data);
			finish();
		}
	}
}
