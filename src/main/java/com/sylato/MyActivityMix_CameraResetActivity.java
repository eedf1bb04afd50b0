/*
 * Step screen for resetting a camera attached to an NVR. It takes the DeviceInfo passed as
 * "deviceInfo", and its next button opens either the AP-mode add screen or the Wi-Fi add screen,
 * chosen by the NVR AP mode, both with request code 1111. onActivityResult either passes a 1112
 * result up and closes, or records a retry flag that is sent on the next launch.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.util.LogHelper;
import com.wise.telravio7.R;

/**
 * 重置摄像机(连接NVR的子设备)
 *
 */
public class MyActivityMix_CameraResetActivity extends BaseActivity implements View.OnClickListener {

	private DeviceInfo deviceInfo;
	private int NO_ACTION_RESULT = 0x45D;
	/**
	 * Set from a 111 result of the child screen and sent as "isFailAgain" on each later launch, so
	 * a repeat attempt tells the child it follows a failure; false until then.
	 */
	private boolean isFailAgain;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		setTitle(R.string.MyCameraStringMix_TianJiaSheXiangJi);
		setContentView(R.layout.mylayout_m20210508_camera_reset_nvr_child);

		// Assumes the launcher put extras; with no extras getExtras() returns null and this line
		// throws.
		deviceInfo = (DeviceInfo) getIntent().getExtras().getSerializable("deviceInfo");
		
		initTitle();
		initView();

	}

	private void initView() {

		findViewById(R.id.camera_reset_next).setOnClickListener(this);
		
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.camera_reset_next:

			LogHelper.tipOutPut(this.getClass().getSimpleName()," this device apMode = "+deviceInfo.getNvrApMode());
			// Only an AP mode of exactly 1 takes the AP path; any other value, including 0, goes
			// to Wi-Fi setup.
			if (deviceInfo.getNvrApMode() == 1) {//ap模式配网
				
				Intent apIntent = new Intent(MyActivityMix_CameraResetActivity.this, MyActivityMix_APModeAddActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("deviceInfo", deviceInfo);
				apIntent.putExtras(bundle);

				apIntent.putExtra("isFailAgain", isFailAgain);
				startActivityForResult(apIntent, 1111);

			}
			else {

				Intent intent = new Intent(MyActivityMix_CameraResetActivity.this, MyActivityMix_WIfiAddDeviceIpcActivity.class);
				Bundle bundle = new Bundle();
				// The Wi-Fi screen receives the device under "deviceInfoNVR", not the "deviceInfo"
				// key the AP screen reads.
				bundle.putSerializable("deviceInfoNVR", deviceInfo);
				intent.putExtra("isFailAgain", isFailAgain);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1111);
			}


			break;
			case R.id.left_ll:
				finish();
				break;
			}
	}

	private void initTitle() {

		((ImageView) findViewById(R.id.back)).setImageResource(R.drawable.image_findmycamera_selector_back_img);
		findViewById(R.id.back).setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);

		((TextView) findViewById(com.libs.R.id.title)).setText(R.string.MyCameraStringMix_ZhongZhiSheXiangJi);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 1111 && resultCode == 1112) {
			
			// Hands the child's 1112 result and data back to whoever started this screen, so a
			// finished add unwinds through this step as well.
			setResult(resultCode, data);
			finish();
		}

		if (requestCode == 1111 && resultCode == 111) {
			isFailAgain = data.getBooleanExtra("isFailAgain", false);
		}

	
	}
}
