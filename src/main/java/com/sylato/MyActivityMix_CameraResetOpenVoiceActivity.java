/*
 * Step screen asking the user to raise the phone volume before camera configuration. It keeps the
 * retry flag, entry type, and Wi-Fi SSID and key from its launching intent. When the animation
 * area is tapped, it forwards them to the fast configure screen with request code 1113.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.wise.telravio7.R;

/**
 * 重置摄像机
 *
 */
public class MyActivityMix_CameraResetOpenVoiceActivity extends BaseActivity implements View.OnClickListener {

	private boolean isFailAgain;
	private String ssidStr, key;
	/**
	 * -1 means no entry type was passed; the value is forwarded unchanged either way.
	 */
	private int enterType = -1;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		setTitle(R.string.MyCameraStringMix_TianJiaSheXiangJi);
		setContentView(R.layout.mylayout_m20210508_camera_resetopenvoice);

		isFailAgain = getIntent().getBooleanExtra("isFailAgain", false);
		enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
		ssidStr = getIntent().getStringExtra("SSID_STR");
		key = getIntent().getStringExtra("SSID_KEY_STR2");

		initTitle();
		initView();

	}

	private void initView() {

		findViewById(R.id.ll_layout_anim).setOnClickListener(this);
		
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
			case R.id.ll_layout_anim:
				Intent openVoice = new Intent(MyActivityMix_CameraResetOpenVoiceActivity.this, MyActivityMix_FastConfigureCameraActivity.class);

				// The incoming "isFailAgain" flag is passed on under the name "isShowFailMore".
				openVoice.putExtra("isShowFailMore", isFailAgain);
				openVoice.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
				// The add type is a fixed value, and the SSID and key below are passed through
				// exactly as received.
				openVoice.putExtra("ADDTYPE_CONFIG_STR", 4081);
				openVoice.putExtra("SSID_STR", ssidStr);
				openVoice.putExtra("SSID_KEY_STR2", key);
				startActivityForResult(openVoice, 1113);

				break;

			case R.id.left_ll:
				finish();
				break;
		}
	}

	private void initTitle() {

		((ImageView) findViewById(R.id.back)).setBackgroundResource(R.drawable.image_findmycamera_selector_back_img);
		findViewById(R.id.back).setVisibility(View.VISIBLE);
		// The left title area works as back and closes only this step.
		findViewById(R.id.left_ll).setOnClickListener(this);

		((TextView) findViewById(com.libs.R.id.title)).setText(R.string.MyCameraStringMix_DiaoZhengShouJiYinLiang);
	}
}
