/*
 * Lets the user pick how to add an IP camera. It loads the shared choose layout with only its IPC
 * block shown, and forwards the received deviceInfo to either the wired install screen or the
 * camera reset screen. Both screens are started with request code 1111. When either returns result
 * 1112, that result and its data are passed to this screen's caller and this screen closes, so a
 * finished add unwinds back through here.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.wise.telravio7.R;

public class MyActivityMix_AddIPCDeviceChooseActivity extends BaseActivity implements View.OnClickListener {
	private static String TAG = "MyActivityMix_AddDeivceChooseActivity";

	private LinearLayout nvr_ll;
	private LinearLayout ipc_ll;
	private ImageView back;
	private TextView title;
	private TextView connect_tips2;
	private DeviceInfo deviceInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_add_device_choose);
		// deviceInfo must arrive as a Serializable extra under the key "deviceInfo". It is kept
		// only so it can be handed on unchanged, under the same key, to whichever next screen the
		// user chooses.
		deviceInfo = (DeviceInfo) getIntent().getExtras().getSerializable("deviceInfo");
		initView();
	}

	private void initView() {
		back = (ImageView) this.findViewById(R.id.back);// 返回
		title = (TextView) this.findViewById(com.libs.R.id.title);// 顶部title
		title.setText(getResources().getString(R.string.MyCameraStringMix_TianJiaXinSheXiangJiSB));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		connect_tips2 = (TextView) this.findViewById(R.id.connect_tips2);
		nvr_ll = (LinearLayout) this.findViewById(R.id.nvr_ll);
		ipc_ll = (LinearLayout) this.findViewById(R.id.ipc_ll);
		connect_tips2.setText(getString(R.string.MyCameraStringMix_QingJiangSheXiangJiSBLSDYBKJLYQ2));
		// The layout is shared with the NVR flow, so its NVR block is hidden and its IPC block is
		// shown for this path.
		nvr_ll.setVisibility(View.GONE);
		ipc_ll.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		// Only these two option texts and the back area get listeners, so these three ids are the
		// only ones that reach onClick from this screen.
		findViewById(R.id.add_using_camera_tv).setOnClickListener(this);
		findViewById(R.id.automatic_configuration_tv).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.add_using_camera_tv:
			// 有线摄像机
			intent = new Intent(this, MyActivityMix_IPCWiredInstallActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("deviceInfo", deviceInfo);
			intent.putExtras(bundle);
			// Request code 1111 is what onActivityResult checks, so both options must keep using
			// it for their results to be passed on.
			startActivityForResult(intent, 1111);
			break;
		case R.id.automatic_configuration_tv:
			Log.i("hu", "automatic_configuration_tv");
			// 自动配置
			intent = new Intent(this, MyActivityMix_CameraResetActivity.class); // 摄像机重置下一页
			Bundle bundle1 = new Bundle();
			bundle1.putSerializable("deviceInfo", deviceInfo);
			intent.putExtras(bundle1);
			startActivityForResult(intent, 1111);
			break;
		case R.id.camera_reset_next2:
			intent = new Intent(this, com.velbevo.MyActivityMix_WireInstallActivity.class); // 摄像机重置下一页
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the pair 1111 and 1112 is forwarded. A back press from the child or any other
		// result code leaves this screen open so the user can choose again.
		if (requestCode == 1111 && resultCode == 1112) {
			setResult(resultCode, data);
			finish();
		}
	}
}
