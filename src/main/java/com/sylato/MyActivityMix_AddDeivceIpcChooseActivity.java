/*
 * Shows a menu of ways to add a camera and sends each tapped option to its own setup screen. The
 * back area and all four options share one onClick, which either closes this screen or starts the
 * next one. Only the automatic-configuration flow is started for a result, and its result is
 * handed straight back to this screen's caller before the screen closes.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.wise.telravio7.R;

public class MyActivityMix_AddDeivceIpcChooseActivity extends BaseActivity implements View.OnClickListener
{
	private static String TAG = "MyActivityMix_AddDeivceChooseActivity";

	private ImageView back;
	private TextView title;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_add_device_ipc_choose);

		initView();
	}

	private void initView()
	{
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
		title.setText(getResources().getString(R.string.MyCameraStringMix_TianJiaSheXiangJi));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		// This activity is the listener for every option, so each view id registered here needs a
		// matching case in onClick.
		findViewById(R.id.left_ll).setOnClickListener(this);
		findViewById(R.id.add_new_camera_tv).setOnClickListener(this);
		findViewById(R.id.add_new_camera_so_tv).setOnClickListener(this);
		findViewById(R.id.add_using_camera_tv).setOnClickListener(this);
		findViewById(R.id.automatic_configuration_tv).setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.left_ll:
				finish();
				break;
			case R.id.add_new_camera_tv:
				startActivity(new Intent(MyActivityMix_AddDeivceIpcChooseActivity.this, MyActivityMix_AddDeivceResetActivity.class));
				break;
			case R.id.add_new_camera_so_tv:
				startActivity(new Intent(MyActivityMix_AddDeivceIpcChooseActivity.this, MyActivityMix_AddDeivceCableActivity.class));
				break;
			case R.id.add_using_camera_tv:
				startActivity(new Intent(MyActivityMix_AddDeivceIpcChooseActivity.this, com.velbevo.MyActivityMix_WireInstallActivity.class));
				break;
			case R.id.automatic_configuration_tv:
				// Request code 1113 links this launch to the check in onActivityResult.
				startActivityForResult(new Intent(MyActivityMix_AddDeivceIpcChooseActivity.this, MyActivityMix_CameraIpcResetActivity.class), 1113);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1113)
		{
			// Passes on the child's result code and data unchanged, whatever the code is, so the
			// caller sees the same outcome as if it had launched the reset screen itself.
			setResult(resultCode, data);
			finish();
		}
	}

}
