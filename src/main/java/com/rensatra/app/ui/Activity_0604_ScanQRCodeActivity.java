/*
 * Starts a QR-only scan on first creation. Then onActivityResult takes the scanned text, prefers a
 * dev_umid parsed from it with the factory's JSON parser, opens the add-device screen and
 * finishes.
 */
package com.rensatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.libs.utils.Class_0604_Factory;
import com.rensatra.app.bean.DevConnParamBean;
import com.rensatra.app.ui.rjdevice.Activity_0604_AddDeviceActivity;

/**
 * Scans a device's QR code and opens the add-device screen with the device id it holds (a JSON
 * code's dev_umid, or the whole text).
 */
public class Activity_0604_ScanQRCodeActivity extends AppCompatActivity {
	public static void start(Context context) {
		context.startActivity(new Intent(context, Activity_0604_ScanQRCodeActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skipped on recreation, so a rotation or restore does not launch a second scanner.
		if (savedInstanceState == null) {
			new IntentIntegrator(this).setCaptureActivity(Activity_0604_CustomCaptureActivity.class)
					.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE).setPrompt("").setBeepEnabled(true).initiateScan();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
		// A cancelled scan or an unrelated result gives no contents, so nothing opens.
		if (result != null && result.getContents() != null) {
			String umid = result.getContents();
			try {
				DevConnParamBean bean = Class_0604_Factory.getGson().fromJson(umid, DevConnParamBean.class);
				// Valid JSON without dev_umid keeps the whole text as the id.
				if (bean != null && bean.getDev_umid() != null)
					umid = bean.getDev_umid();
			} catch (RuntimeException e) {
				// not JSON: the code is the id itself
			}
			Activity_0604_AddDeviceActivity.start(this, umid);
		}
		// Runs in every case, so this screen never stays open after a result arrives.
		finish();
	}
}
