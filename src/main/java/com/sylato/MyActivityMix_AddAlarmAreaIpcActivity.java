/*
 * Reuses the NVR screen's area form but creates the area on a camera. It validates the typed name,
 * packs it into a sensor-edit structure and writes that to the camera whose uid came in the
 * "dev_uid" extra. Replies to system-parameter commands are routed to this activity once onCreate
 * registers it.
 */
package com.sylato;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sylato.util.ToastUtils;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.wise.telravio7.R;

/**
 * Creates a defence area on a camera: the NVR screen's form and replies, with the create command
 * sent to, and the replies taken from, the camera's channel.
 */
public class MyActivityMix_AddAlarmAreaIpcActivity extends MyActivityMix_AddAlarmAreaNvrActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers after super.onCreate, so this activity is the listener for the camera
		// channel's parameter replies.
		CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
	}

	@Override
	public void onClick(View view) {
		// Only the create button is handled here; every other click keeps the NVR screen's
		// behaviour.
		if (view.getId() != R.id.right2_tv) {
			super.onClick(view);
			return;
		}
		String alarmAreaName = ((EditText) findViewById(R.id.camera_areaname_et)).getText().toString().trim();
		// The name is trimmed first, so a name made only of spaces counts as empty and is refused.
		if (alarmAreaName.length() <= 0) {
			Toast.makeText(this, getText(R.string.MyCameraStringMix_QingShuRuFangQuMingC), Toast.LENGTH_SHORT).show();
			return;
		}
		// The limit is on encoded bytes, not characters; with UTF-8 ten three-byte characters (30
		// bytes) pass, while eleven (33 bytes) are refused.
		if (alarmAreaName.getBytes().length >= 32) {
			ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
			return;
		}
		// The name bytes are wrapped in a defence-area record with type 0 and then placed in the
		// edit structure with the fixed values shown.
		byte[] mybuffer = AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(6, 36, 0, 1,
				AVIOCTRLDEFs.sDefenceAreaInfoType.parsesDefenceAreaInfoType((short) 0, alarmAreaName.getBytes()));
		// Needs the "dev_uid" extra, since getExtras() on an intent without extras gives null
		// here.
		CPPPPIPCChannelManagement.getInstance().Write433Data(getIntent().getExtras().getString("dev_uid"), 8454, mybuffer, 52);
		// Shown as soon as the write is issued, before the camera has replied.
		Toast.makeText(this, getText(R.string.MyCameraStringMix_ChuangJianFangQu), Toast.LENGTH_SHORT).show();
	}
}
