/*
 * Passes the flow through without showing anything of its own. On first creation it starts the
 * scan screen. onActivityResult then either sends the scanned text on to an add-device info
 * screen, chosen by the app's UI flags, or returns it straight to the caller. It finishes after
 * every result.
 */
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rensatra.app.ui.Activity_0604_CustomCaptureActivity;
import com.sylato.util.UIFuntionUtil;
import com.velbevo.MyActivityMix_ConfigAddCseeDeviceInfoActivity;
import com.velbevo.MyActivityMix_ConfigAddDeviceInfoActivity;
import com.velbevo.MyActivityMix_ConfigAddVelbevoDeviceInfoActivity;

/**
 * The QR code scan of the add-device screens. The scanning itself is done by the module's capture
 * screen (Activity_0604_CustomCaptureActivity, over zxing). Started with "hasAdd" or with an
 * "ENTERCONFIGWAY_CONFIG_STR", it goes on with the scanned UID to the add-device info screen
 * (with the add type, entry way and hasAdd it got) and passes that screen's 1114 (device added)
 * back; else it returns the scanned text as "result" (and "SCAN_RESULT") with RESULT_OK.
 */
public class CaptureActivity extends Activity {
	private static final int REQUEST_SCAN = 0;
	private static final int REQUEST_ADD = 1113;
	private static final int RESULT_ADDED = 1114;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs only on a fresh start: after a recreation the scan screen is already open and its
		// result still comes back here.
		if (savedInstanceState == null) {
			startActivityForResult(new Intent(this, Activity_0604_CustomCaptureActivity.class), REQUEST_SCAN);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Back from the add-device info screen: a 1114 and its data go to the caller. Any other
		// code ends the flow without setting a result, so the caller sees RESULT_CANCELED.
		if (requestCode == REQUEST_ADD) {
			if (resultCode == RESULT_ADDED) {
				setResult(RESULT_ADDED, data);
			}
			finish();
			return;
		}
		String result = data == null ? null : data.getStringExtra("SCAN_RESULT");
		// A cancelled scan, or one with no text, closes this screen and sets no result.
		if (resultCode != RESULT_OK || result == null) {
			finish();
			return;
		}
		Intent in = getIntent();
		if (in.getBooleanExtra("hasAdd", false) || in.hasExtra("ENTERCONFIGWAY_CONFIG_STR")) {
			Intent next;
			// isOnlyCSee is checked first, so it wins when several flags hold.
			if (UIFuntionUtil.isOnlyCSee()) {
				next = new Intent(this, MyActivityMix_ConfigAddCseeDeviceInfoActivity.class);
			} else if (UIFuntionUtil.showKaanskySetUpDev() || UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
				next = new Intent(this, MyActivityMix_ConfigAddVelbevoDeviceInfoActivity.class);
			} else {
				next = new Intent(this, MyActivityMix_ConfigAddDeviceInfoActivity.class);
			}
			next.putExtra("SCANRESULT_STR", result);
			// Defaults used when the caller gave none: add type 4081 and entry way −1.
			next.putExtra("ADDTYPE_CONFIG_STR", in.getIntExtra("ADDTYPE_CONFIG_STR", 4081));
			next.putExtra("ENTERCONFIGWAY_CONFIG_STR", in.getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1));
			next.putExtra("hasAdd", in.getBooleanExtra("hasAdd", false));
			startActivityForResult(next, REQUEST_ADD);
			return;
		}
		Intent back = new Intent();
		back.putExtra("result", result);
		back.putExtra("SCAN_RESULT", result);
		setResult(RESULT_OK, back);
		finish();
	}
}
