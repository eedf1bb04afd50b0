/*
 * Guides a reset step while adding a camera, with a title bar holding a back button and a next
 * button. Next opens MyActivityMix_WIfiAddDeviceIpcActivity, passing isFailAgain on as
 * isShowFailMore, and finishes this screen. A result with code 1114 under request 1113 is passed
 * on to this screen's caller before finishing.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.wise.telravio7.R;

public class MyActivityMix_CameraIpcResetActivity extends BaseActivity implements
		View.OnClickListener {
	private boolean isFailAgain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.MyCameraStringMix_TianJiaSheXiangJi);
		setContentView(R.layout.mylayout_m20210508_camera_reset);
		// Defaults to false when the caller leaves the extra out.
		isFailAgain = getIntent().getBooleanExtra("isFailAgain", false);
		Log.i("bg", isFailAgain + "====MyActivityMix_CameraResetActivity");
		initTitle();
		initView();
	}

	private void initView() {
		findViewById(R.id.camera_reset_next).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			this.finish();
			break;
		case R.id.camera_reset_next:
			Intent intent = new Intent(this,
					MyActivityMix_WIfiAddDeviceIpcActivity.class);
			intent.putExtra("isShowFailMore", isFailAgain);
			// 1113 is the request code that onActivityResult checks.
			startActivityForResult(intent, 1113);
			finish();
			break;
		}
	}

	private void initTitle() {
		((ImageView) findViewById(R.id.back))
				.setBackgroundResource(R.drawable.image_findmycamera_selector_back_img);
		findViewById(R.id.back).setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		((TextView) findViewById(com.libs.R.id.title))
				.setText(R.string.MyCameraStringMix_ZhongZhiSheXiangJi);
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1114 is forwarded with its data; any other result is ignored and the
		// screen stays open.
		if (requestCode==1113&&resultCode==1114) {
			setResult(resultCode,data);
			this.finish();
		}
	}
}
