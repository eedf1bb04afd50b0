/*
 * Shows a notice that mobile data use has reached the configured limit, then resets the shared
 * upload and download counters and resumes monitoring. The reset runs both when the notice opens
 * and again when it is destroyed.
 */
package com.velbevo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.sylato.bean.NetworkTraffic;
import com.sylato.util.PreferenceUtil;
import com.wise.telravio7.R;

public class MyActivityMix_DataTrafficMaxTipActivity extends BaseActivity implements View.OnClickListener {
	private final static String TAG = "MyActivityMix_DataTrafficMaxTipActivity";
	private TextView dataTip_tv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_dialog_data_traffic_max);
		findViewById(R.id.tip_comfirm).setOnClickListener(this);
		dataTip_tv = (TextView) findViewById(R.id.comfirm_del_device_content);
		// The limit comes from the "MOBLIE_TRAFFIC_MAXSIZE" preference and defaults to 1; a stored
		// 500 displays as "500MB".
		dataTip_tv.setText(this.getString(R.string.MyCameraStringMix_BenCiShiYongDeShuJLLnYJCGLNSDD) + PreferenceUtil.getInstance().getInt("MOBLIE_TRAFFIC_MAXSIZE", 1)+ "MB");
		
		// Reset the traffic counters and resume monitoring
		NetworkTraffic.UploadTraffic = 0.00;
		NetworkTraffic.DownloadTraffic = 0.00;
		NetworkTraffic.isSuspendMonitoring = false;
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tip_comfirm:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Repeating the reset here restarts counting from zero however the notice closes,
		// including by the back button.
		NetworkTraffic.UploadTraffic = 0.00;
		NetworkTraffic.DownloadTraffic = 0.00;
		NetworkTraffic.isSuspendMonitoring = false;
		super.onDestroy();
	}
}
