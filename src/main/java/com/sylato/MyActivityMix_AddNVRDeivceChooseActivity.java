/*
 * Shows the NVR setup guidance by reusing the same choose layout, with its NVR block visible, a
 * different step picture and three NVR tip strings. The next button opens the wired install screen
 * with an int extra ADDTYPE_CONFIG_STR of 177 under request code 1113. When that screen returns
 * result 1114, the result and its data are passed to this screen's caller and this screen closes.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.wise.telravio7.R;

public class MyActivityMix_AddNVRDeivceChooseActivity extends BaseActivity implements View.OnClickListener {
	private static String TAG = "MyActivityMix_AddDeivceChooseActivity";

	private LinearLayout nvr_ll;
	private LinearLayout ipc_ll;
	private ImageView back;
	private TextView title;
	private TextView connect_tips1;
	private ImageView guide_connect_step01_pics;
	private TextView connect_tips2;
	private TextView connect_tips3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_add_device_choose);
		initView();
	}

	private void initView() {
		back = (ImageView) this.findViewById(R.id.back);// 返回
		title = (TextView) this.findViewById(com.libs.R.id.title);// 顶部title
		title.setText(getResources().getString(R.string.MyCameraStringMix_TianJiaLuXiangJiSheB));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		connect_tips2 = (TextView) this.findViewById(R.id.connect_tips2);
		connect_tips1 = (TextView) this.findViewById(R.id.connect_tips1);
		connect_tips3 = (TextView) this.findViewById(R.id.connect_tips3);
		guide_connect_step01_pics = (ImageView) this.findViewById(R.id.guide_connect_step01_pics);
		nvr_ll = (LinearLayout) this.findViewById(R.id.nvr_ll);
		ipc_ll = (LinearLayout) this.findViewById(R.id.ipc_ll);
		// Replaces the step picture declared in the shared layout so that the NVR steps show their
		// own image.
		guide_connect_step01_pics.setImageResource(R.drawable.image_findmycamera_guide_connect_step02_pics);
		connect_tips1.setText(getString(R.string.MyCameraStringMix_YiTaiVelbeVoJieHLWDLYQ1));
		connect_tips2.setText(getString(R.string.MyCameraStringMix_JiangLuXiangJiSheBLSDY2));
		connect_tips3.setText(getString(R.string.MyCameraStringMix_QingJiangWangXianChaRLXJSBWKBDD10M3));
		nvr_ll.setVisibility(View.VISIBLE);
		ipc_ll.setVisibility(View.GONE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		// Only back and next are wired here. add_using_camera_tv and automatic_configuration_tv
		// get no listener, so tapping them does nothing on this screen.
		findViewById(R.id.camera_reset_next2).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.camera_reset_next2:
			intent = new Intent(this, com.velbevo.MyActivityMix_WireInstallActivity.class); // 摄像机重置下一页
			// 177 is sent as an int, so the receiving screen must read it as an int extra and not
			// as a String, despite the key's suffix.
			intent.putExtra("ADDTYPE_CONFIG_STR", 177);
			startActivityForResult(intent, 1113);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Uses its own code pair, 1113 and 1114, separate from the IPC screen's 1111 and 1112.
		// Other results keep this screen open.
		if (requestCode == 1113 && resultCode == 1114) {
			setResult(resultCode, data);
			finish();
		}
	}
}
