/*
 * Walks the user through resetting a camera before setup over its own access point, then sends
 * them on to the next setup screen. onCreate reads the launch extras into fields and builds the
 * views through initView; on TV platforms it also opens a dialog asking for a three-character
 * code. The next button in onClick checks permission and the phone's Wi-Fi, records the current
 * SSID, IP and security type into fields, and starts one of several setup activities with request
 * code 1113. The static Constants.TV_HOTSPOT, written by the dialog, is read by onClick on TV.
 * onActivityResult finishes this screen and passes result 1114 back up the chain.
 */
package com.sylato.yilianap;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylato.MyActivityMix_AddDeviceByApModeActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.base.Constants;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.ENC_TYPE;
import com.sylato.util.LogHelper;
import com.sylato.util.PermissionUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WifiAdmin;
import com.sylato.util.dpUtils;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_FastConfigureKeeperCameraActivity;
import com.velbevo.MyActivityMix_VelbeVoAddDeviceActivity;

import java.util.List;

import object.p2pipcam.system.SystemValue;

import pl.droidsonroids.gif.GifImageView;

public class MyActivityMix_VelbeVoApResetActivity extends BaseActivity implements OnClickListener {

	private ImageView back;
	private TextView title;
	private View title_line;
	private TextView camera_reset_next;
	private TextView ap_work_mode_tv;

	private TextView right2_tv;

	/**
	 * Read from the ADDTYPE_CONFIG_STR extra, -1 when absent, and forwarded unchanged to every
	 * activity started from here.
	 */
	private int addType;
	/**
	 * Read from ENTERCONFIGWAY_CONFIG_STR, -1 when absent; the value 247 changes the title and
	 * lets the next step go on without a connected Wi-Fi network.
	 */
	private int enterType;
	/**
	 * Only used when UIFuntionUtil.isOnlyCSee() is true: false means the next button first swaps
	 * in the second set of reset instructions, and true means the next tap goes on to setup.
	 */
	private boolean canGonextCsee;
	private boolean isLowPowerDevice = false;

	private RelativeLayout title_rel;


	private TextView add_by_hand_tv,ap_reset2,ap_reset,tip1_tv,tip2_tv,tip3_tv;

	GifImageView img;
	/**
	 * Raw SCANRESULT_STR extra, which may be null; it gates the AP work mode link and is passed
	 * through StringUtils.dealUIDData before being forwarded.
	 */
	private String scanResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (MyActivityMix_UbiaApplication.isTVPlatform) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.mylayout_m20210508_velbevo_ap_reset);
		
		// The extras must be read before initView, because initView picks the title from enterType
		// and the AP work mode link's visibility from scanResult.
		addType = this.getIntent().getIntExtra("ADDTYPE_CONFIG_STR",-1);
		enterType = this.getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR",-1);
		isLowPowerDevice = this.getIntent().getBooleanExtra("isLowPowerDevice",false);
		scanResult = getIntent().getStringExtra("SCANRESULT_STR");
		initView();

		// Runs after initView so that ap_reset2 has already been looked up.
		if (UIFuntionUtil.isKannSkyAddView() && AddDeviceDrawableHelper.setTipsWord()) {
			ap_reset2.setText(R.string.MyCameraStringMix_DaYue10MiaoHouSBZZDDPZTDTSYDDPZ);
		}
		if (UIFuntionUtil.isOnlyCSee()) {
			canGonextCsee=false;
		}

		// On TV the code dialog opens at once, so Constants.TV_HOTSPOT can be filled before the
		// user taps next.
		if (MyActivityMix_UbiaApplication.isTVPlatform) {
			showNameDialo();
		}
	}

	/**
	 * Filled by the next button from WifiAdmin and the scan list, then forwarded as SSID_STR,
	 * INT_IP_STR and SECURITY_MODE.
	 */
	private String ssid;
	private int ipAddress;
	private int SECURITY_MODE;

	/**
	 * Shows a dialog for a device code; on OK it builds the hotspot name and starts the
	 * fast-configure activity directly, skipping the Wi-Fi checks in onClick.
	 */
	private void showNameDialo(){
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View camera_id_inputLay = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_name_change, null);
		mAlertDialog.setView(camera_id_inputLay);
		final EditText camera_name_et = ((EditText) camera_id_inputLay.findViewById(R.id.camera_name_et));
		TextView name_change_cancel = ((TextView) camera_id_inputLay.findViewById(R.id.name_change_cancel));
		TextView name_change_ok = (TextView) camera_id_inputLay.findViewById(R.id.name_change_ok);
		((TextView) camera_id_inputLay.findViewById(R.id.setting_title_tv)).setText(R.string.MyCameraStringMix_QingShuRuSheBeiUIDQSW);
		camera_name_et.setHint(R.string.MyCameraStringMix_QingShuRuSheBeiUIDQSW);

		name_change_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String ssid = camera_name_et.getText().toString().trim();
				// Accepts only trimmed input of exactly three characters; any other length shows
				// the prompt again and leaves the dialog open.
				if (StringUtils.isEmpty(ssid)||ssid.length()==0|| ssid.length()<3||ssid.length()>3) {
					getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuSheBeiUIDQSW);
					return;
				}
				// Builds the hotspot name from the code, so input "a1b" becomes "IPC_A1B"; stored
				// in a static so a later next tap on TV can reuse it without asking again.
				Constants.TV_HOTSPOT = "IPC_" + ssid.toUpperCase();
				mAlertDialog.dismiss();
				Intent intent = new Intent(MyActivityMix_VelbeVoApResetActivity.this, MyActivityMix_FastConfigureKeeperCameraActivity.class);
				Bundle bd = new Bundle();
				intent.putExtras(bd);
				intent.putExtra("SSID_STR", Constants.TV_HOTSPOT);
				intent.putExtra("SSID_KEY_STR2", "88886666");
				// Always sends 247 here, whatever enterType this screen was opened with.
				intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 247);
				intent.putExtra("ADDTYPE_CONFIG_STR", addType);
				intent.putExtra("isNewApDirectWay", true);
				intent.putExtra("hotDotPassWord", "88886666");
				// Request code 1113 lets onActivityResult pair the result with this launch.
				MyActivityMix_VelbeVoApResetActivity.this.startActivityForResult(intent, 1113);
			}
		});
		name_change_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});

		mAlertDialog.show();
	}

	/**
	 * 初始化界面元素
	 */
	public void initView(){	
		title_rel = (RelativeLayout) findViewById(R.id.title_father);		
		// Only non-Keeperplus builds get the AP title bar colour; otherwise the layout's own
		// background stays.
		if (!UIFuntionUtil.isKeeperplus()) {
			title_rel.setBackgroundColor(getResources().getColor(R.color.ap_titile_color));
		}
		title_line = findViewById(R.id.title_line);
		title_line.setVisibility(View.GONE);
		back = (ImageView)findViewById(R.id.back);
		title=(TextView)findViewById(com.libs.R.id.title);
		// Title depends on how the screen was entered: 247 gets one string, any other value,
		// including the -1 default, gets the AP mode title.
		if (enterType == 247) {
			title.setText(this.getResources().getString(R.string.MyCameraStringMix_ReDianNeiWangZhiLian));
		}else {
			title.setText(this.getResources().getString(R.string.MyCameraStringMix_APMoShi));
		}
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		camera_reset_next = (TextView)findViewById(R.id.camera_reset_next);
		camera_reset_next.setOnClickListener(this);

		img = (GifImageView) findViewById(R.id.img);
		add_by_hand_tv = (TextView) findViewById(R.id.add_by_hand_tv);
		ap_work_mode_tv = (TextView) findViewById(R.id.ap_work_mode_tv);
		// The AP work mode link appears only when the build allows auto-connecting to the hotspot,
		// a scan result was passed in, and the build is not the CSee-only variant.
		if (UIFuntionUtil.isApModeAutoConnectHotdot()
							&&!StringUtils.isEmpty(scanResult)&&!UIFuntionUtil.isOnlyCSee()) {
			ap_work_mode_tv.setVisibility(View.VISIBLE);
			ap_work_mode_tv.setOnClickListener(this);
		} else {
			ap_work_mode_tv.setVisibility(View.GONE);
		}

		//-----------------------------------tv模式-----------------------------------------
		ap_reset2 = (TextView) findViewById(R.id.ap_reset2);
		ap_reset = (TextView) findViewById(R.id.ap_reset);
		// TV layout hides both reset texts, shows the manual add link and picks a still image by
		// language setting, falling back to English.
		if (MyActivityMix_UbiaApplication.isTVPlatform) {
			add_by_hand_tv.setVisibility(View.VISIBLE);
			add_by_hand_tv.setOnClickListener(this);
			ap_reset2.setVisibility(View.GONE);
			ap_reset.setVisibility(View.GONE);

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
			int hight = getWindowManager().getDefaultDisplay().getHeight();
			getWindowManager().getDefaultDisplay().getWidth();
			// Image height fills the display minus 250 dp; a 1080 px tall screen at density 2
			// gives 1080 - 500 = 580 px.
			params.height = hight - dpUtils.dp2px(this, 250);
			img.setLayoutParams(params);
			if (MyActivityMix_UbiaApplication.isChinaSetting()) {
				img.setImageResource(R.drawable.image_findmycamera_zh_ap_reset_tv);
			}else if (MyActivityMix_UbiaApplication.isJapeneseSetting() ) {
				img.setImageResource(R.drawable.image_findmycamera_jp_ap_reset_tv);
			}else {
				img.setImageResource(R.drawable.image_findmycamera_en_ap_reset_tv);
			}
		}else {
			img.setImageResource(AddDeviceDrawableHelper.getAdd_ap_animation());
		}
		//-----------------------------------tv模式-----------------------------------------
		if (UIFuntionUtil.isSmartLock()) {
			right2_tv = (TextView)findViewById(R.id.right2_tv);
			right2_tv.setVisibility(View.VISIBLE);
			right2_tv.setOnClickListener(this);
			right2_tv.setText(R.string.MyCameraStringMix_QiTaFangShi);
		}
		// The CSee-only variant replaces the texts and image with the first stage of instructions
		// and clears the title; tip1_tv to tip3_tv are looked up only in this branch, and the next
		// button reuses them later.
		if (UIFuntionUtil.isOnlyCSee()) {
			tip1_tv = (TextView) findViewById(R.id.tip1_tv);
			tip2_tv = (TextView) findViewById(R.id.tip2_tv);
			tip3_tv = (TextView) findViewById(R.id.tip3_tv);
			ap_reset.setText(""+getString(R.string.MyCameraStringMix_KaiQiSheXiangJiDianY));
			ap_reset2.setText(""+getString(R.string.MyCameraStringMix_AnXiaSheBeiKaiJiJZSDLDDLQKJWC));
			tip1_tv.setText(""+getString(R.string.MyCameraStringMix_AnXiaSheBeiDianYuanAN));
			tip2_tv.setText(""+getString(R.string.MyCameraStringMix_ZhiShiDengLiangQiKaiJWC));
			tip3_tv.setText(""+getString(R.string.MyCameraStringMix_DianJiXiaYiBu));
			img.setImageResource(AddDeviceDrawableHelper.getResetErrorTip(7));
			title.setText("");
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.left_ll:
				finish();
				break;
			case R.id.camera_reset_next:
				// For the CSee-only variant the first tap only moves to the second set of reset
				// instructions and sets canGonextCsee, so it takes a second tap to go on to setup.
				if (UIFuntionUtil.isOnlyCSee()&&!canGonextCsee) {
					if (UIFuntionUtil.isOnlyCSee()) {
						ap_reset.setText("" + getString(R.string.MyCameraStringMix_QingJiangSheXiangJiFuW));
						ap_reset2.setText("" + getString(R.string.MyCameraStringMix_ZhangAnFuWeiJian5SFWSBDDSBFWCGZSDHLDSS));
						canGonextCsee=true;
						ap_reset.setText("" + getString(R.string.MyCameraStringMix_QingJiangSheXiangJiFuW));
						ap_reset2.setText(""+getString(R.string.MyCameraStringMix_AnXiaSheBeiKaiJiJZSDLDDLQKJWC));
						tip1_tv.setText(""+getString(R.string.MyCameraStringMix_ZhangAnFuWeiJian5MFWSBSBFCDDDS));
						tip2_tv.setText("" + getString(R.string.MyCameraStringMix_QingDengDaiZhiShiDengHLDSSFWCG));
						tip3_tv.setText(""+getString(R.string.MyCameraStringMix_DianJiXiaYiBu));
						img.setImageResource(AddDeviceDrawableHelper.getResetErrorTip(8));
					}
				}else {

					boolean canGoNext = false;
					// Devices above API 22 must pass PermissionUtils.requestPermission with code
					// 4; older ones go on at once.
					if (Build.VERSION.SDK_INT>22) {
						canGoNext = PermissionUtils.requestPermission(this, 4);
					}else {
						canGoNext = true;
					}
					// On TV the permission result is overridden: setup goes on once a hotspot name
					// exists, and if it is still empty the code dialog is shown again and nothing
					// else runs.
					if (MyActivityMix_UbiaApplication.isTVPlatform) {
						if (StringUtils.isEmpty(Constants.TV_HOTSPOT)) {
							showNameDialo();
							return;
						}
						canGoNext = true;
					}

					if (canGoNext) {
						WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
						ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						// Network state is read before Wi-Fi is switched on below, so a device
						// that had Wi-Fi off still counts as not connected for this tap.
						NetworkInfo networkInfo = manager.getActiveNetworkInfo();
						if (!wifiManager.isWifiEnabled()) {
							wifiManager.setWifiEnabled(true);
						}
						WifiAdmin admin = new WifiAdmin(this);
						ssid = admin.getSSID();
						ipAddress = admin.getIpAddress();

						if (MyActivityMix_UbiaApplication.isTVPlatform) {
							//nothing todo
						}else {
							// Without a current SSID or a connected network the user is told to
							// join Wi-Fi and the tap stops, except when enterType is 247, which
							// goes on with whatever SSID was read.
							if (StringUtils.isEmpty(ssid)
									|| networkInfo == null
									|| !networkInfo.isConnected()) {
								if (enterType != 247) {
									ToastUtils.show(this, R.string.MyCameraStringMix_ShouJiHaiWeiLianShangWIFIQXLJWIFI, Toast.LENGTH_SHORT);
									return;
								}
							}
							// Takes the security type of the first scan result whose SSID matches
							// exactly; with no match SECURITY_MODE keeps its earlier value, which
							// is 0 on the first tap.
							if (ssid.length() > 1) {
								List<ScanResult> wifiScanResultList = wifiManager.getScanResults();
								for (ScanResult scenResult : wifiScanResultList) {
									if (ssid.equals(scenResult.SSID)) {
										SECURITY_MODE =  ENC_TYPE.getSecurity(scenResult);
										break;
									}
								}
							}
						}

						// The first three branches build the same intent, clearing the static SSID
						// and password in SystemValue and starting the wave-select activity with
						// 242 in place of enterType; they differ only in the build flag that picks
						// them.
						if (UIFuntionUtil.isOnlyCSee()) {
							//清除sdk中的密码数据
							Intent intent = new Intent(this, MyActivityMix_VelbeVoVoiceWaveSelectWifiActivity.class);
							SystemValue.SystemSSID = "";
							SystemValue.SystemSSIDPassword = "";
							intent.putExtra("INT_IP_STR", ipAddress);
							intent.putExtra("SSID_STR", ssid);
							intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 242);
							intent.putExtra("ADDTYPE_CONFIG_STR", addType);
							intent.putExtra("SECURITY_MODE", SECURITY_MODE);
							intent.putExtra("SCANRESULT_STR", StringUtils.dealUIDData(scanResult));
							startActivityForResult(intent, 1113);

						} else if (UIFuntionUtil.isApModeAutoConnectHotdot()) {
							Intent intent = new Intent(this, MyActivityMix_VelbeVoVoiceWaveSelectWifiActivity.class);
							//清除sdk中的密码数据
							SystemValue.SystemSSID = "";
							SystemValue.SystemSSIDPassword ="";
							intent.putExtra("INT_IP_STR", ipAddress);
							intent.putExtra("SSID_STR", ssid);
							intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 242);
							intent.putExtra("ADDTYPE_CONFIG_STR", addType);
							intent.putExtra("SECURITY_MODE", SECURITY_MODE);
							intent.putExtra("SCANRESULT_STR", StringUtils.dealUIDData(scanResult));
							startActivityForResult(intent, 1113);
						} else if (UIFuntionUtil.apModePasswordFirst()) {
							Intent intent = new Intent(this, MyActivityMix_VelbeVoVoiceWaveSelectWifiActivity.class);
							//清除sdk中的密码数据
							SystemValue.SystemSSID = "";
							SystemValue.SystemSSIDPassword ="";
							intent.putExtra("INT_IP_STR", ipAddress);
							intent.putExtra("SSID_STR", ssid);
							intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 242);
							intent.putExtra("ADDTYPE_CONFIG_STR", addType);
							intent.putExtra("SECURITY_MODE", SECURITY_MODE);
							intent.putExtra("SCANRESULT_STR", StringUtils.dealUIDData(scanResult));
							startActivityForResult(intent, 1113);
						} else {

							if (MyActivityMix_UbiaApplication.isTVPlatform) { //小电视
								Intent intent = new Intent(this, MyActivityMix_FastConfigureKeeperCameraActivity.class);
								Bundle bd = new Bundle();
								intent.putExtras(bd);
								intent.putExtra("SSID_STR", Constants.TV_HOTSPOT);
								intent.putExtra("SSID_KEY_STR2", "88886666");
								intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 247);
								intent.putExtra("ADDTYPE_CONFIG_STR", addType);
								intent.putExtra("isNewApDirectWay", true);
								intent.putExtra("hotDotPassWord", "88886666");
								startActivityForResult(intent, 1113);
							}else {

								Intent intent = new Intent(this, MyActivityMix_VelbeVoApConnectActivity.class);
								intent.putExtra("INT_IP_STR", ipAddress);
								intent.putExtra("SSID_STR", ssid);
								intent.putExtra("ADDTYPE_CONFIG_STR", addType);
								intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
								intent.putExtra("SECURITY_MODE", SECURITY_MODE);
								intent.putExtra("SCANRESULT_STR", StringUtils.dealUIDData(scanResult));
								startActivityForResult(intent, 1113);
							}

						}

					} else {
						// Reached only when the permission step returned false on a non-TV device.
						ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_DangQianShouJiBanBenHQWI_FIXXXYKQDWFWQDSZDKWZSQ));
					}

				}
				break;
			case R.id.right2_tv:
				Intent intent = new Intent(this, MyActivityMix_VelbeVoAddDeviceActivity.class);
				intent.putExtra("ADDTYPE_CONFIG_STR", addType);
				intent.putExtra("hasAdd", true);
				startActivityForResult(intent,1113);
				break;
			case R.id.ap_work_mode_tv:
				// Forwards the low-power flag and enterType as received, so the AP mode screen
				// starts with the same context.
				Intent intentApWorkMode = new Intent(this, MyActivityMix_AddDeviceByApModeActivity.class);
				intentApWorkMode.putExtra("ADDTYPE_CONFIG_STR", addType);
				intentApWorkMode.putExtra("isLowPowerDevice", isLowPowerDevice);
				intentApWorkMode.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
				intentApWorkMode.putExtra("SCANRESULT_STR", StringUtils.dealUIDData(scanResult));
				startActivityForResult(intentApWorkMode,1113);

				break;
			case R.id.add_by_hand_tv:
				// Started without extras or a request code, so its result never reaches
				// onActivityResult.
				startActivity(new Intent(this,MyActivityMix_VelbeVoApConnectActivity.class));				
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogHelper.d(" requestCode :"+ requestCode+"  resultCode:"+ resultCode+ "  data:"+data);
		// Result 1114 means setup finished further down the chain; for request 1113 it is passed
		// up only when data is present, while 1114 from any other request is passed up even with
		// null data.
		if (resultCode==1114 && requestCode == 1113) {
			if (data != null) {
				setResult(1114, data);
				finish();
			}
		}else if (resultCode==1114) {
			setResult(1114, data);
			finish();
		}
		// A static flag in SystemValue can close this screen after any result, including cancels,
		// again reporting 1114 to the caller.
		if (SystemValue.FinishAllAddView) {
			setResult(1114, data);
			finish();
		}
	}


}
