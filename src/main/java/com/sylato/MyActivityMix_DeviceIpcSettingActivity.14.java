package com.sylato;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.push.DevIpAddressCallback_Manager;
import com.baidu.push.DevIpAddressInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DevIpInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.util.LogHelper;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.EditTextDrawable;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Device settings screen. It sends control requests through CPPPPIPCChannelManagement and applies
 * device replies that arrive by callback.
 */
public class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity
		implements   View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult  ,SeekBar.OnSeekBarChangeListener,RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface {

	String dev_uid; 
	private MyCamera mMyCamera;
	private DeviceInfo mDeviceInfo;
	private LinearLayout net_work_info_ll;
	private  RelativeLayout ip_top_rl,ip_rl;
	private  TextView ip_tv, subnetmask_tv, gateway_tv, dns_tv;
	private MyProgressBar mProgressBar;
	private EditTextDrawable wifi_new_pwd_et;
	AVIOCTRLDEFs.SWifiAp wifiAp;
	
	public int micvalue = 0, spvalue = 0;
	private List<AVIOCTRLDEFs.SWifiAp> m_wifiList = new ArrayList<AVIOCTRLDEFs.SWifiAp>();
	private boolean isAutoGetIp = false;
	private int mPIRSensitivityValue = 0;

	private TextView pir_sensitivity_tv;

	/**
	 * Builds the Wi-Fi dialog from m_wifiList. The list must be filled before this is called,
	 * because the SSID array is built once, when the dialog opens.
	 */
	private void showWifiDialog(  ) {
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View wifiView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_manage_device_wifi, null);
		mAlertDialog.setView(wifiView);


		final Spinner spinWiFiSSID 	                = (Spinner) 		    wifiView.findViewById(R.id.spinWiFiSSID  );
		TextView txtWiFiSignal 	            = (TextView) 		wifiView.findViewById(R.id.txtWiFiSignal  );
		final TextView txtWiFiSecurity 	            = (TextView) 		wifiView.findViewById(R.id.txtWiFiSecurity  );
		wifi_new_pwd_et = (EditTextDrawable) wifiView.findViewById(R.id.edtWiFiPassword);

		PasswordUnSeeUtil mPasswordUnSeeUtil = new PasswordUnSeeUtil(this,wifi_new_pwd_et);
		mPasswordUnSeeUtil.pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen,R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);

		TextView name_change_ok = (TextView) wifiView.findViewById(R.id.name_change_ok );
		TextView name_change_cancel = (TextView) wifiView.findViewById(R.id.name_change_cancel );

		// Each spinner position is the same index in m_wifiList, so a position from the spinner
		// can be used to read m_wifiList directly.
		final String[] mWiFiSSID_list = new String[m_wifiList.size()];
		for(int i=0;i<m_wifiList.size();++i){
			mWiFiSSID_list[i] = getString( m_wifiList.get(i).ssid);
		}

		// With no scanned networks, the spinner and OK button are disabled, so the handlers that
		// index m_wifiList cannot fire.
		if( m_wifiList.size() == 0 ){
			spinWiFiSSID.setEnabled(false);
			name_change_ok.setEnabled(false);
		}


		//0x00=开放 1=无密码 2=WEP 3=WPA-TKIP 4=WPA-AES 5=WPA2-TKIP 6=WPA2-AES
		//7=WPA-PSK-TKIP 8=WPA-PSK-AES  9=WPA2-PSK-TKIP  10=WPA2-PSK-AES
		ArrayAdapter<String> array_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mWiFiSSID_list );
		//第四步：为适配器设置下拉列表下拉时的菜单样式。
		array_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//第五步：将适配器添加到下拉列表上
		spinWiFiSSID.setAdapter(array_adapter);

		//通过setOnItemSelectedListener()方法监听选择的内容
		spinWiFiSSID.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(arg2);
				wifiAp = ap;

				// Maps the enctype codes listed above to labels. Any value outside 0 to 10 shows
				// "Unknown".
				String str = ap.enctype == 0 ? "Open" : (ap.enctype == 1 ? "None" :
						(ap.enctype == 2 ? "WEP" : (ap.enctype == 6 ? "WPA2 AES" :
								(ap.enctype == 5 ? "WPA2 TKIP" : (ap.enctype == 4 ? "WPA AES" : (
										ap.enctype == 3 ? "WPA TKIP" : (ap.enctype == 7 ? "WPA PSK TKIP" : (
												ap.enctype == 8 ? "WPA PSK AES" : (ap.enctype == 9 ? "WPA2 PSK TKIP" : (
														ap.enctype == 10 ? "WPA2 PSK AES" : "Unknown"))))))))));

				txtWiFiSecurity.setText(str);
				txtWiFiSignal.setText(ap.signal + " %");

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});
		float density = getResources().getDisplayMetrics().density;
		name_change_ok.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String password = wifi_new_pwd_et.getText().toString();
				// Types 1 to 10 need a password of at least 8 characters. Type 0 skips the check,
				// and so does any type outside 0 to 10, which the label shows as "Unknown".
				if( wifiAp.enctype > 0 && wifiAp.enctype < 11 ) {
					if ( password.length() <= 0) {
						showToast(R.string.MyCameraStringMix_QingShuRuWiFiMM);
						return;
					}
					if ( password.length() < 8) {
						showToast(R.string.MyCameraStringMix_QingShuRu8WeiWiFiMM);
						return;
					}
				}

				// The network to send is read again from the spinner's current position instead of
				// from wifiAp. Both come from the same list.
				AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(spinWiFiSSID.getSelectedItemPosition());
				String tmp_ssid = MyActivityMix_DeviceIpcSettingActivity.this.getString(ap.ssid);
				tmp_ssid = StringUtils.tirmString( tmp_ssid );

				LogHelper.v("test", " new String(var3.ssid) = " + tmp_ssid);
				CPPPPIPCChannelManagement.getInstance().SetWifiConnection(mDeviceInfo.UID, tmp_ssid, password, ap.mode, ap.enctype);
				// Message 222 is queued 500 ms after the request and message 1112 (arg1 = 2) at 1
				// s, so 222 is always handled first.
				MyActivityMix_DeviceIpcSettingActivity.this.handler.sendEmptyMessageDelayed(222, 500);
				Message msg_reset = new Message();
				msg_reset.what = 1112;
				msg_reset.arg1 = 2;
				MyActivityMix_DeviceIpcSettingActivity.this.handler.sendMessageDelayed(msg_reset,1*1000);
				mAlertDialog.dismiss();
			}
		});

		name_change_cancel.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mAlertDialog.dismiss();
			}
		});
		
		mAlertDialog.show();
	}



	private void initSpeakVolume() {
		if( mProgressBar != null && mProgressBar.isShowing()  ) {
			mProgressBar.show();
		}
		// The reply arrives asynchronously through the bridge callback, not as a return value.
		CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL( dev_uid );
	}

	public void showNightPirSensitivityDialog() {
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View wifiView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_voice_setting_choose, null);
		mAlertDialog.setView(wifiView);

		TextView setting_title_tv = (TextView) wifiView.findViewById(R.id.setting_title_tv);
		TextView voice_tv = (TextView) wifiView.findViewById(R.id.voice_tv);
		setting_title_tv.setText(getString(R.string.MyCameraStringMix_PIRJuLi));
		voice_tv.setVisibility(View.GONE);
		LinearLayout ll = (LinearLayout) wifiView.findViewById(R.id.ll);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
		layoutParams.topMargin = 0;
		final TextView value_tv = (TextView) wifiView.findViewById(R.id.value_tv);
		value_tv.setVisibility(View.VISIBLE);
		final SeekBar seekBarspeak = (SeekBar) wifiView.findViewById(R.id.seekBarspeak);
		// Sensitivity range is 0 to 255. The stored value seeds both the label and the bar before
		// the dialog opens.
		seekBarspeak.setMax(255);
		pir_sensitivity_tv.setText(mPIRSensitivityValue+"");
		value_tv.setText(mPIRSensitivityValue + "");
		seekBarspeak.setProgress(mPIRSensitivityValue);

		ImageView mic_div = (ImageView) wifiView.findViewById(R.id.mic_div);
		TextView mic_voice = (TextView) wifiView.findViewById(R.id.mic_voice);
		LinearLayout mic_ll = (LinearLayout) wifiView.findViewById(R.id.mic_ll);
		mic_div.setVisibility(View.GONE);
		mic_voice.setVisibility(View.GONE);
		mic_ll.setVisibility(View.GONE);
		View divider_line = (View) wifiView.findViewById(R.id.divider_line);
		divider_line.setVisibility(View.GONE);

		TextView name_change_ok = (TextView) wifiView.findViewById(R.id.voice_change_ok);

		name_change_ok.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mAlertDialog.dismiss();
			}
		});

		seekBarspeak.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				// The setting is sent only when the drag ends, so sliding the bar does not send
				// one request per step. onProgressChanged only updates the label.
				CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDeviceInfo.UID, arg0.getProgress());
				value_tv.setText(arg0.getProgress() + "");
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onProgressChanged(SeekBar arg0, int arg1,
										  boolean arg2) {
				value_tv.setText(arg0.getProgress() + "");

			}
		});

		mAlertDialog.show();
	}

	public void showPirDistanceSensitivityDialog() {
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View wifiView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mAlertDialog.setView(wifiView);

		TextView setting_title_tv = (TextView) wifiView.findViewById(R.id.setting_title_tv);
		final TextView options01_tv = (TextView) wifiView.findViewById(R.id.options01_tv);
		final TextView options02_tv = (TextView) wifiView.findViewById(R.id.options02_tv);
		final TextView options03_tv = (TextView) wifiView.findViewById(R.id.options03_tv);

		setting_title_tv.setText(getString(R.string.MyCameraStringMix_PIRJuLi));

		options01_tv.setText(getString(R.string.MyCameraStringMix_Gao));
		options01_tv.setVisibility(View.VISIBLE);

		options02_tv.setText(getString(R.string.MyCameraStringMix_Zhong));
		options02_tv.setVisibility(View.VISIBLE);

		options03_tv.setText(getString(R.string.MyCameraStringMix_Di));
		options03_tv.setVisibility(View.VISIBLE);

		// Hunting devices are judged by distance bands: below 70 is option 3, below 160 is option
		// 2, below 255 is option 1, and 255 or more highlights nothing. The values sent below (50,
		// 140, 200) each fall inside their own band, so a reopened dialog highlights the last
		// choice.
		if (UIFuntionUtil.isOnlyHunting()){
			if( mDeviceInfo.dlj_pir_dist_val < 70 ){
				options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
			}else if( mDeviceInfo.dlj_pir_dist_val < 160 ){
				options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
			}else if( mDeviceInfo.dlj_pir_dist_val < 255 ){
				options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
			}
		}else {
			// Other devices must match 20, 40 or 120 exactly. Any other stored value leaves every
			// option unhighlighted.
			switch (mPIRSensitivityValue) {
				case 20:
					options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
					break;
				case 40:
					options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
					break;
				case 120:
					options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
					break;
			}
		}


		options01_tv.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (UIFuntionUtil.isOnlyHunting()){
					CPPPPIPCChannelManagement.getInstance().setDLJPIRdistance(mDeviceInfo.UID, 50);
				}else {
					CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDeviceInfo.UID, 20);
				}
				mAlertDialog.dismiss();
			}
		});

		options02_tv.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (UIFuntionUtil.isOnlyHunting()){
					CPPPPIPCChannelManagement.getInstance().setDLJPIRdistance(mDeviceInfo.UID, 140);
				}else {
					CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDeviceInfo.UID, 40);
				}
				mAlertDialog.dismiss();
			}
		});

		options03_tv.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (UIFuntionUtil.isOnlyHunting()){
					CPPPPIPCChannelManagement.getInstance().setDLJPIRdistance(mDeviceInfo.UID,   200);
				}else {
					CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDeviceInfo.UID,   120);
				}
				mAlertDialog.dismiss();
			}
		});

		mAlertDialog.show();
	}



	private void showVoiceDialo() {
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View wifiView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_voice_setting_choose, null);
		mAlertDialog.setView(wifiView);


		TextView setting_title_tv = (TextView) wifiView.findViewById(R.id.setting_title_tv);
		setting_title_tv.setText(MyActivityMix_DeviceIpcSettingActivity.this.getString(R.string.MyCameraStringMix_SheXiangJiShengYinSheZ ));
		
		final SeekBar seekBarspeak = (SeekBar) wifiView.findViewById(R.id.seekBarspeak);

		seekBarspeak.setMax(255);
		seekBarspeak.setProgress(spvalue);

		SeekBar seekBarmic = (SeekBar) wifiView.findViewById(R.id.seekBarmic);


		ImageView mic_div = (ImageView) wifiView.findViewById(R.id.mic_div);
		TextView mic_voice = (TextView) wifiView.findViewById(R.id.mic_voice);
		LinearLayout mic_ll = (LinearLayout) wifiView.findViewById(R.id.mic_ll);

		// Mic controls are switched only for camera type 1. For other types they keep the layout's
		// own visibility.
		if(mMyCamera != null && mMyCamera.mBIpcType == 1)
		{
			if(mDeviceInfo.getFgSupportSpeaker() == 1){
				mic_div.setVisibility(View.VISIBLE);
				mic_voice.setVisibility(View.VISIBLE);
				mic_ll.setVisibility(View.VISIBLE);
			}else{
				mic_div.setVisibility(View.GONE);
				mic_voice.setVisibility(View.GONE);
				mic_ll.setVisibility(View.GONE);
			}
		}
		seekBarmic.setMax(255);

		seekBarmic.setProgress(micvalue);

		TextView name_change_ok = (TextView) wifiView.findViewById(R.id.voice_change_ok);

		name_change_ok.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mAlertDialog.dismiss();
			}
		});

		seekBarspeak.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				// After each change, the advanced info is requested again so that spvalue and
				// micvalue reflect what the device reports.
				CPPPPIPCChannelManagement.getInstance().SetSpeakParam(mDeviceInfo.UID, arg0.getProgress() );
				CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL( mDeviceInfo.UID  ); //刷新数据

				if( mProgressBar != null && mProgressBar.isShowing()  ){
					mProgressBar.show();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onProgressChanged(SeekBar arg0, int arg1,
										  boolean arg2) {

			}
		});
		
		seekBarmic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				// Same pattern as the speaker bar: set the value, then request fresh info.
				CPPPPIPCChannelManagement.getInstance().SetMICParam( mDeviceInfo.UID,   arg0.getProgress());
				CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL( mDeviceInfo.UID  ); //刷新数据

				if( mProgressBar != null && mProgressBar.isShowing()   ){
					mProgressBar.show();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onProgressChanged(SeekBar arg0, int arg1,
										  boolean arg2) {

			}
		});

		mAlertDialog.show();
	}


	/**
	 * Registers this screen's handlers on the shared manager. The callbacks may arrive off the UI
	 * thread, so view changes go through runOnUiThread and the other results go through handler
	 * messages.
	 */
	public void getIPAdressCallback(){
		DevIpAddressCallback_Manager.getInstance().setmCallback(new DevIpAddressInterface(){
			@Override
			public void getDevIpAddress(boolean bsuc, String addresstr) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The progress bar is hidden before the success check, so a failed lookup
						// also clears it.
						if(mProgressBar != null && mProgressBar.isShowing()) {
							mProgressBar.hide();
						}
						if(!bsuc){
							return;
						}
						// ip_rl and ip_tv are checked for null because the views may not be bound
						// when the callback arrives.
						if(null != ip_rl){
							ip_top_rl.setVisibility(View.VISIBLE);
							ip_rl.setVisibility(View.VISIBLE);
							if(null != ip_tv){
								ip_tv.setText(addresstr);
							}
						}
					}
				});
			}
			@Override
			public void getNetGateLastUpdateState(boolean geted, boolean opensuccess) {

				// Result codes: 101 means no state was received, 102 means received but not
				// opened, 103 means received and opened.
				if(geted){
					if (opensuccess) {
						handler.sendEmptyMessage(103);

					}else {
						handler.sendEmptyMessage(102);

					}

				}else{
					handler.sendEmptyMessage(101);
				}
			}
			@Override
			public void getDevIpAndType(DevIpInfo mDevIpInfo) {
				// Only data for dev_uid is applied, compared case-insensitively. Data for other
				// cameras is dropped.
				if( !mDevIpInfo.UID.equalsIgnoreCase( dev_uid ) ){ //说明不是当前连接摄像机的数据，过虑掉
					return;
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if( ip_top_rl != null ) {
							ip_top_rl.setVisibility(View.VISIBLE);
						}

						if( net_work_info_ll != null ){
							net_work_info_ll.setVisibility(View.VISIBLE);
						}
						// The device model is updated alongside the views, so the values remain
						// available even when a view is null.
						mDeviceInfo.setIpcIp( mDevIpInfo.ipAddressStr);
						mDeviceInfo.setDii(mDevIpInfo);

						if( net_work_info_ll != null && ip_tv != null ){
							ip_tv.setText(mDevIpInfo.ipAddressStr);
						}
						if( subnetmask_tv!= null ){
							subnetmask_tv.setText(mDevIpInfo.subNetMaskStr);
						}
						if( gateway_tv!= null ){
							gateway_tv.setText( mDevIpInfo.gatewayStr );
						}
						if( dns_tv != null ){
							dns_tv.setText( mDevIpInfo.dnsStr ); // 优先DNS
						}
						// The DHCP flag from the device sets both the stored mode and whether the
						// auto-IP control is enabled.
						isAutoGetIp = mDevIpInfo.fgDhcp;
						setAuto_get_net_enable( isAutoGetIp );
					}
				});
			}

			@Override
			public void setNetWorkInfo(boolean bsuc) {
				// 1234 is handled as a successful save and 1235 as a failed one.
				if(bsuc){
					handler.sendEmptyMessage(1234);//网络信息保存成功
				}else{
					handler.sendEmptyMessage(1235);

				}
			}

		});
	}


}
