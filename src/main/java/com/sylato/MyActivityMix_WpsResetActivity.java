/*
 * Screen asking the user to reset the camera before WPS setup. Its next button starts the
 * fast-configure screen with config way 243 under request 1113. When that screen replies with
 * 1114, the reply and its data are passed back to this screen's caller and this screen closes. The
 * back area just finishes.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.wise.telravio7.R;

public class MyActivityMix_WpsResetActivity extends BaseActivity implements View.OnClickListener{

	private TextView title;
	private TextView camera_reset_next;
	private ImageView back;
	private int enterType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.MyCameraStringMix_Eyedot);
		setContentView(R.layout.mylayout_m20210508_wps_reset);
		camera_reset_next = (TextView) findViewById(R.id.camera_reset_next);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
		title.setText(getResources().getString(R.string.MyCameraStringMix_LianJieWPS));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		camera_reset_next.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the pair 1113/1114 is relayed; any other result leaves this screen open so the user
		// can try again.
		if (requestCode ==1113&&resultCode == 1114) {
			setResult(1114, data);
			MyActivityMix_WpsResetActivity.this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.camera_reset_next) {
			Intent intent = new Intent(MyActivityMix_WpsResetActivity.this, MyActivityMix_FastConfigureCameraActivity.class);
			// 243 is the ENTERCONFIGWAY_CONFIG_STR value this flow passes; other screens compare
			// this extra to pick a behaviour.
			intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 243);
			startActivityForResult(intent, 1113);
		} else if (id == R.id.left_ll) {
			MyActivityMix_WpsResetActivity.this.finish();
		}
		
	}

}
