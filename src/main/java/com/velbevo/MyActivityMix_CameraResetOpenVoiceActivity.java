/*
 * Shows one setup step and, on Next, opens MyActivityMix_FastConfigureCameraActivity with the
 * Wi-Fi name, key, entry type and retry flag it was started with, then finishes.
 */
package com.velbevo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.MyActivityMix_FastConfigureCameraActivity;
import com.sylato.base.BaseActivity;
import com.wise.telravio7.R;

public class MyActivityMix_CameraResetOpenVoiceActivity extends BaseActivity implements View.OnClickListener {

	private boolean isFailAgain;
	private String ssidStr;
	private String key;
	/**
	 * Stays -1 when the starting intent has no int under the key getIntent().
	 */
	private int enterType=-1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.MyCameraStringMix_Eyedot);
		setContentView(R.layout.mylayout_m20210508_camera_resetopenvoice);
		// Defaults to false and is passed on under the key isShowFailMore.
		isFailAgain = getIntent().getBooleanExtra("isFailAgain", false);
ssidStr=getIntent().getStringExtra("SSID_STR");
key=getIntent().getStringExtra("SSID_KEY_STR2");
enterType=getIntent().getIntExtra("getIntent()",-1);
		initTitle();
		initView();
	}

	private void initView() {
		
		findViewById(R.id.camera_reset_next).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.camera_reset_next:
			Intent intent = new Intent(this,MyActivityMix_FastConfigureCameraActivity.class);
			intent.putExtra("isShowFailMore", isFailAgain);
			intent.putExtra("SSID_STR", ssidStr);//獲取到的要連接的wifi名
			intent.putExtra("SSID_KEY_STR2", key);//得到的wifi密碼
			intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);//得到的配置方式
			// Because finish follows straight after the start, this screen leaves the back stack,
			// and Back from the next screen does not return here.
			this.startActivityForResult(intent,1113);
			finish();
			break;

		case R.id.left_ll:
			finish();
			break;
			
		default:
			break;
		}
	}
	
	private void initTitle(){
		((ImageView)findViewById(R.id.back)).setBackgroundResource(R.drawable.image_findmycamera_selector_back_img);
		findViewById(R.id.back).setVisibility(View.VISIBLE);
		// A tap on left_ll reaches onClick, which closes the screen.
		findViewById(R.id.left_ll).setOnClickListener(this);
		((TextView)findViewById(com.libs.R.id.title)).setText(R.string.MyCameraStringMix_DiaoZhengShouJiYinLiang);
	}

}
