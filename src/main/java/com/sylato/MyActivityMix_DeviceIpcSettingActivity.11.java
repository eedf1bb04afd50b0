package com.sylato;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.manager.LoginDeviceCallback_Manager;
import com.sylato.manager.callbackif.LoginDeviceCallback;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.util.LogHelper;
import com.sylato.util.NetworkUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Device settings screen. It sends each change to the camera and redraws its switches from the
 * values that come back.
 */
public class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity implements
        View.OnClickListener,
        BridgeService.CallBack_GSetSystemParmCallbackResult, SeekBar.OnSeekBarChangeListener ,
        RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface {

	private ImageView wifi_lock_iv;
	private TextView txtWiFiSSID;
	private TextView camera_name_tv;
	private TextView camera_uid_tv;
	private ImageView protection_enable_iv;
	private ImageView wifi_signl_iv;
	private ImageView pir_iv;
	private ImageView clock_watermark_iv;
	private ImageView summertime_mark_iv;
	private ImageView bitAlarmSoundSwitch_iv;
	private ImageView motion_enable_iv;

	private ImageView privacy_mode_img;

	private DeviceInfo mDeviceInfo;

	private TextView ir_tv;
	private TextView irLed_tv;
	private String currentSSID;
	private boolean isOSD = false;
	private boolean isPIR = false;
	private boolean isWifiLock = false;
	String dev_uid;

	private List<AVIOCTRLDEFs.SWifiAp> m_wifiList = new ArrayList<AVIOCTRLDEFs.SWifiAp>();

	private boolean mIsModifyAdvancedSettingAndNeedReconnect = false;
	private String connectionPWD;

	private boolean isDST = false;
	private MyProgressBar mProgressBar;

	private boolean isPrivateMode;
	private int privacyMode;
	private String inputPassword = "";
	private boolean mProtectionIsAlarm;
	private boolean isProtectionCanChange;
	private boolean isCheckPwdSuccess;

    MediaPlayer alarmAudio;
    private int isMotionEnable=1;//开启侦测 1， 关闭 0
    private int mMotionDetection = -1;

	/*******设置PIR**********/

	private void setPIRSwitch() {
    	mProgressBar.show();
		// The opposite of isPIR is sent, but isPIR itself is not changed here.
		if (isPIR) {
			CPPPPIPCChannelManagement.getInstance()
					.SetPIRParam(dev_uid, 0);
		} else {
			CPPPPIPCChannelManagement.getInstance()
					.SetPIRParam(dev_uid, 1);
		}
	}

	/********* 侦测开关设置*********/
	private void setMotionEnableSwitch() {
		mProgressBar.show();
		// The opposite of the current state is sent and the local flag is flipped at once, without
		// waiting for the device reply. For example, isMotionEnable 0 sends 1 and sets the flag to
		// 1.
		if (isMotionEnable == 0 ) {
			CPPPPIPCChannelManagement.getInstance()
					.SetMotiondetectParam(dev_uid, mMotionDetection, 1);
			isMotionEnable =1;
		} else {
			CPPPPIPCChannelManagement.getInstance()
					.SetMotiondetectParam(dev_uid, mMotionDetection, 0);
			isMotionEnable=0;
		}
	}

	/**********设置OSD**********/

	private void setOSDSwitch() {
		mProgressBar.show();
		// Like the motion switch, the OSD flag is flipped as soon as the request is sent.
		if (isOSD) {
			CPPPPIPCChannelManagement.getInstance()
					.SetOSDItemParam(dev_uid, 0);
			isOSD=false;
		} else {
			CPPPPIPCChannelManagement.getInstance()
					.SetOSDItemParam(dev_uid, 1);
			isOSD=true;
		}
	}

	/*********设置 夏令时******/
	private void setDST(boolean isChecked) {
		if (isChecked) {
			summertime_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		} else {
			summertime_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
		this.isDST = isChecked;
	}

	/**
	 * The view is looked up on each call, and the image changes only when this layout contains it.
	 */
	private void setForceRecord(boolean isChecked) {
		ImageView imageView_force_record = (ImageView) this.findViewById(R.id.forcerecord_enable_iv);
		if (imageView_force_record != null) {
			if (isChecked) {
				imageView_force_record.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			} else {
				imageView_force_record.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			}
		}
	}

	private void setDSTSwitch() {
		mProgressBar.show();
        // isDST is changed only through setDST, not by sending this request.
        if (isDST) {
            CPPPPIPCChannelManagement.getInstance()
                    .SetDSTItemParam(dev_uid, 0);
		} else {
            CPPPPIPCChannelManagement.getInstance()
                    .SetDSTItemParam(dev_uid, 1);
		}
	}

	/*****获取最后一张截图*****/
	public Bitmap getlastsnap(DeviceInfo mDeviceInfo) {

		// Returns null when the SD card check fails or no snapshot file exists. The path is the
		// snapshot root, then the UID as a folder, then the UID with ".jpg": UID "ABC" gives root
		// + "ABC/ABC.jpg".
		if (isSDCardValid()) {
			String devicePath = MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL
					+ mDeviceInfo.UID + "/";
			String imageFile = devicePath + "" + mDeviceInfo.UID + ".jpg";
			File  file=new File(imageFile);
			if(file.exists()){
				Bitmap bitmap = getLoacalBitmap(file.getAbsoluteFile() + "");
				return bitmap;
			}
			return null;
		} else {
			return null;
		}
	}
	/*****加载本地图片*****/
	public static Bitmap getLoacalBitmap(String url) {
		// Returns null when the file cannot be opened. BitmapFactory also returns null when the
		// data cannot be decoded.
		try {
			FileInputStream fis = new FileInputStream(url);
			return BitmapFactory.decodeStream(fis);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**********退出*************/

	private void quit(boolean isSave) {

		// isSave false with the reconnect flag set matches none of the three branches, so the
		// screen stays open and nothing is saved.
		if (isSave == false && mIsModifyAdvancedSettingAndNeedReconnect == false) {
			setResult(RESULT_CANCELED, new Intent());
			finish();
			return;
		}

		if (isSave == true && mIsModifyAdvancedSettingAndNeedReconnect == true) {
			String nickString = camera_name_tv.getText().toString();
			String uid = camera_uid_tv.getText().toString();

			// user is read back from the same field it is compared with, so that part of the check
			// below is always equal.
			String user = mDeviceInfo.viewAccount;
			if (nickString.length() == 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
				return;
			}
			if (uid.length() == 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuBianHao);
				return;
			}
			// On the reconnect path the UID may be 12 to 20 characters; the plain save path below
			// requires exactly 20.
			if (uid.length() > 20 || uid.length() < 12) {
				getHelper().showMessage(R.string.MyCameraStringMix_BianHaoBiXuShuRu20GZF);
				return;
			}
			if (connectionPWD == null || connectionPWD.length() <= 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMiMa);
				return;
			}

			// The empty branch skips the database write when nothing changed. The comparison
			// ignores case, so a change only in letter case counts as unchanged and is not stored.
			if (nickString.equalsIgnoreCase(mDeviceInfo.nickName)
					&& uid.equalsIgnoreCase(mDeviceInfo.UID)
					&& user.equalsIgnoreCase(mDeviceInfo.viewAccount)
					&& connectionPWD.equalsIgnoreCase(mDeviceInfo.viewPassword)) {
			} else {
				mDeviceInfo.nickName = nickString;
				mDeviceInfo.UID = uid;
				mDeviceInfo.viewAccount = user;
				mDeviceInfo.viewPassword = connectionPWD;
				DatabaseManager.getInstance().updateDeviceInfoByDBID(
                        mDeviceInfo.DBID, mDeviceInfo.UID, nickString, "", "", user, connectionPWD,
                        mDeviceInfo.EventNotification,
                        mDeviceInfo.channelIndex,
                        mDeviceInfo.isPublic);
			}
			Toast.makeText(this,getText(R.string.MyCameraStringMix_ChengGongXiuGaiSheXiangJ).toString(), Toast.LENGTH_SHORT).show();
			setResult(RESULT_OK, new Intent());
			finish();

			return;
		}

		if (isSave == true && mIsModifyAdvancedSettingAndNeedReconnect == false) {
			String nickString = camera_name_tv.getText().toString();
			String uid = camera_uid_tv.getText().toString();
			String user = mDeviceInfo.viewAccount;
			if (nickString.length() == 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
				return;
			}
			if (uid.length() == 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuBianHao);
				return;
			}
			// Exactly 20 characters here, stricter than the 12 to 20 range accepted when a
			// reconnect is pending.
			if (uid.length() != 20) {
				getHelper().showMessage(R.string.MyCameraStringMix_BianHaoBiXuShuRu20GZF);
				return;
			}
			if (connectionPWD == null || connectionPWD.length() <= 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMiMa);
				return;
			}
			if (nickString.equalsIgnoreCase(mDeviceInfo.nickName)
					&& uid.equalsIgnoreCase(mDeviceInfo.UID)
					&& user.equalsIgnoreCase(mDeviceInfo.viewAccount)
					&& connectionPWD.equalsIgnoreCase(mDeviceInfo.viewPassword)) {
			} else {
				// ChangePassword is raised only on this path and only when the password differs,
				// ignoring case.
				if (!connectionPWD
						.equalsIgnoreCase(mDeviceInfo.viewPassword)) {
					mDeviceInfo.ChangePassword = true;
				}
				mDeviceInfo.nickName = nickString;
				mDeviceInfo.UID = uid;
				mDeviceInfo.viewAccount = user;
				// HS devices also carry the name on their play node, which must be renamed with
				// the record.
				if (mDeviceInfo.isHsDevice) {
					mDeviceInfo.mHs_PlayNode.setName(nickString);
				}
				mDeviceInfo.viewPassword = connectionPWD;
				DatabaseManager.getInstance().updateDeviceInfoByDBID(
                        mDeviceInfo.DBID, mDeviceInfo.UID, nickString, "", "",
                        user, connectionPWD, mDeviceInfo.EventNotification,
                        mDeviceInfo.channelIndex,
                        mDeviceInfo.isPublic);
			}
			setResult(RESULT_OK, new Intent());
			finish();

		}

	}

	private void wifiLockShow() {

		// If no entry matches currentSSID, isWifiLock keeps its earlier value. If several match,
		// the last one decides both the lock flag and the signal icon.
		for(int i = 0;i < m_wifiList.size();i++){
			AVIOCTRLDEFs.SWifiAp item = null;
			item = m_wifiList.get(i);
			// The access point's SSID arrives as bytes and is converted before comparing.
			if (currentSSID != null && currentSSID.equals(getString(item.ssid))) {
				// SecurityMode_None = 1, SecurityMode_WEP = 2,
				// SecurityMode_WPA = 3,//TKIP
				// SecurityMode_WPA1 = 4,//AES
				// SecurityMode_WPA2 = 5,//TKIP
				// SecurityMode_WPA2_AES = 6,//AES
				// SecurityMode_WPA_Auto = 7,//TKIP
				// SecurityMode_WPA1_Auto = 8,//AES
				// SecurityMode_WPA2_Auto = 9,//TKIP
				// SecurityMode_WPA2_AES_Auto = 10,//AES
				if(item.enctype>=2 && item.enctype<=10){
					isWifiLock = true;
				}
				else{
					isWifiLock = false;
				}
				// This label is only logged and is never shown on screen.
				String ss = "Unknown";
				if (item.enctype == 0)
					ss = "Open";
				else if (item.enctype == 1)
					ss = "None";
				else if (item.enctype == 2)
					ss = "WEP";
				else if (item.enctype == 6)
					ss = "WPA2 AES";
				else if (item.enctype == 5)
					ss = "WPA2 TKIP";
				else if (item.enctype == 4)
					ss = "WPA AES";
				else if (item.enctype == 3)
					ss = "WPA TKIP";
				else if (item.enctype == 7)
					ss = "WPA PSK TKIP";
				else if (item.enctype == 8)
					ss = "WPA PSK AES";
				else if (item.enctype == 9)
					ss = "WPA2 PSK TKIP";
				else if (item.enctype == 10)
					ss = "WPA2 PSK AES";

				System.out.println("wifi加密方式: " + ss);
				wifi_signl_iv.setBackgroundResource(NetworkUtil.getWifiLevel100and4(item.signal));

			}
		}
		if (isWifiLock){
			wifi_lock_iv.setVisibility(View.VISIBLE);
		} else {
			wifi_lock_iv.setVisibility(View.GONE);
		}
	}

	//update private mode
	private void setPrivacyImg(boolean isUpdate){
		// The progress bar is dismissed first, since this runs when a privacy result arrives.
		if(mProgressBar != null){
			mProgressBar.dismiss();
		}
		if(isUpdate){
			privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			isPrivateMode = true;
		}else{
			privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			isPrivateMode = false;
		}
	}

	//set private password callback
	public void setPrivacyPwdCallback() {
		// This replaces the callback held by the manager. Each result is posted to handler as a
		// message code instead of touching views here.
		LoginDeviceCallback_Manager.getInstance().setmCallback(new LoginDeviceCallback() {
			@Override
			public void charmPassword(String did, boolean isChecked) {
				if (isChecked){
					isCheckPwdSuccess = true;
					handler.sendEmptyMessage(990);
				} else {
					isCheckPwdSuccess = false;
					handler.sendEmptyMessage(1119);
				}
			}
			@Override
			public void checkPrivateModePassword(String privateid, int checkRef, boolean Success) {
				// The typed password is cleared whatever the outcome. Only checkRef 0 or 2
				// together with Success counts as a pass, and that checkRef is also stored in
				// privacyMode and sent as msg.obj.
				inputPassword = "";
				if (checkRef == 0 && Success) {
					isCheckPwdSuccess = true;
					isPrivateMode = false;
					handler.sendEmptyMessage(990);
					Message msg = handler.obtainMessage(1115);
					msg.obj = checkRef;
					privacyMode = checkRef;
					handler.sendMessage(msg);
				}else if(checkRef == 2 && Success){
					isCheckPwdSuccess = true;
					isPrivateMode = true;
					handler.sendEmptyMessage(991);
					Message msg = handler.obtainMessage(1115);
					msg.obj = checkRef;
					privacyMode = checkRef;
					handler.sendMessage(msg);
				}else {
					isCheckPwdSuccess = false;
					handler.sendEmptyMessage(1111);
				}
			}

			@Override
			public void resetPrivateModePassword(String did, boolean isChecked) {
				if (isChecked){
					handler.sendEmptyMessage(998);
				}else{
					handler.sendEmptyMessage(997);
				}
			}

			@Override
			public void CallBack_SetNewSecurityPassword(String did, boolean isChecked) {
				if (isChecked){
					handler.sendEmptyMessage(998);
				}else{
					handler.sendEmptyMessage(997);
				}
			}
		});
	}

	private void configurationWifi(String ssid){
		txtWiFiSSID.setText(ssid);
		txtWiFiSSID.setTypeface(null, Typeface.BOLD);
	}

	private void setIR(int value)
	{
		if (value == 2) {
			ir_tv.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
		} else if (value == 1) {
			ir_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
		} else if (value == 0) {
			ir_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
		}
		// The labels set above are overwritten here. Devices with white light get a different set
		// of labels and show the IR row only when isKeeperplus is true, while other devices always
		// show it. Values outside 0 to 2 leave the text unchanged.
		if(mDeviceInfo.getFgSupportWhiteLight()==1){
			if(UIFuntionUtil.isKeeperplus()){
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.ir_change_rl);
				if (layout != null) {
					layout.setVisibility(View.VISIBLE);
				}
			}
			if (value == 2) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
			} else if (value == 1) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));
			} else if (value == 0) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));
			}

		}else{
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.ir_change_rl);
			if (layout != null) {
				layout.setVisibility(View.VISIBLE);
			}

			if (value == 2) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
			} else if (value == 1) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
			} else if (value == 0) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
			}

		}

	}
	/*****设置红外灯*****/
	private void setIRLed(int value)
	{
		if (value == 0) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
		} else if (value == 1) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangKai));
		} else if (value == 2) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangGuan));
		}

		// Value 3 is handled in addition to 0 to 2; any other value leaves the text as it was.
		if(value==3){
			irLed_tv.setText(getString(R.string.MyCameraStringMix_Max));

		}

	}
	/*******设置PIR*********/
	private void setPIR(boolean is) {
		if(is){
			pir_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		}else{
			pir_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
	}
	/*******报警声音*********/
	private void setbAlarmSoundSwitch(boolean isOn){
		if(isOn){
			bitAlarmSoundSwitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		}else{
			bitAlarmSoundSwitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
	}

	/*******设置 移动侦测 开关 以及 设置入口 的显示******/
	private void setMotion_enable(boolean isOn) {
		// Low-power devices and those with cfg_tp_detect 1 keep the switch image and the settings
		// row untouched.
		if (mDeviceInfo.isLowPowerDevice == true || mDeviceInfo.cfg_tp_detect == 1) {
			//doNothing;
		} else {
			if(isOn){
				motion_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
				// The settings row is shown only while detection is on.
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.motion_detection_change_rl);
				layout.setVisibility(View.VISIBLE);
			}else{

				motion_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);

				RelativeLayout layout = (RelativeLayout) findViewById(R.id.motion_detection_change_rl);
				layout.setVisibility(View.GONE);
			}
		}
	}

	/*******设置 浮动时间戳 开关******/
	private void setOSD(boolean isOn) {
		if(isOn){
			clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		}else{
			clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
	}

	private static String getString(byte[] arrays) {
		return StringUtils.getStringFromByte(arrays);
	}

	//初始化wifi ssid
	private void initWiFiSSID(){
		// A bold-italic placeholder is shown until configurationWifi sets the real SSID in plain
		// bold.
		txtWiFiSSID.setText(getText(R.string.MyCameraStringMix_HuoQuZhong));
		txtWiFiSSID.setTypeface(null, Typeface.BOLD_ITALIC);
	}

	/**
	 * result 0 means armed: the switch image is on and mProtectionIsAlarm is true. Result 1 turns
	 * the image off. Any other value only clears the flag. A sound plays only when play,
	 * isProtectionCanChange and soundArmVoice are all true.
	 */
	private void setProtection(int result, boolean play) {
		mProtectionIsAlarm = (result == 0);
		if (result == 1) {
			protection_enable_iv.setImageResource(R.drawable.image_findmycamera_wise_home_switch_off);
			if  (play && isProtectionCanChange && UIFuntionUtil.soundArmVoice())
			{
				alarmAudio = MediaPlayer.create(this, MyActivityMix_UbiaApplication.getDisAlarmScussesRaw());
				alarmAudio.setLooping(false);
				alarmAudio.start();
			}
		} else if (result == 0){
			protection_enable_iv.setImageResource(R.drawable.image_findmycamera_wise_home_switch_on);
			if  (play && isProtectionCanChange && UIFuntionUtil.soundArmVoice()) {
				alarmAudio = MediaPlayer.create(this, MyActivityMix_UbiaApplication.getAlarmScussesRaw());
				alarmAudio.setLooping(false);
				alarmAudio.start();
			}
		}
	}

	private void showProtectionDialo(){
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View dialogLayout=mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose,null);
		mAlertDialog.setView(dialogLayout);
		TextView item_title_tv = (TextView) dialogLayout.findViewById(R.id.setting_title_tv);
		TextView item_options01_tv = (TextView) dialogLayout.findViewById(R.id.options01_tv);
		TextView item_options02_tv = (TextView) dialogLayout.findViewById(R.id.options02_tv);
		item_title_tv.setText(getString(R.string.MyCameraStringMix_FangQuGuanLi));
		item_options01_tv.setText(getString(R.string.MyCameraStringMix_BuFangSheZhiCheFang));
		item_options01_tv.setVisibility(View.VISIBLE);
		item_options02_tv.setText(getString(R.string.MyCameraStringMix_BuFangSheZhiBuFang));
		item_options02_tv.setVisibility(View.VISIBLE);
		// The option matching the opposite of the current state is highlighted. Option 01 sends 4
		// and option 02 sends 3.
		if(! mProtectionIsAlarm) {
			item_options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}else if (mProtectionIsAlarm){
			item_options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}
		item_options01_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeProtection(4);
				mAlertDialog.dismiss();
			}
		});
		item_options02_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeProtection(3);
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.show();
	}

	/*设置防区开关*/
	private void sendChangeProtection(int result) {
		LogHelper.v("main" , "设置 防区 = " +result );
		if (mProgressBar != null && mProgressBar.isShowing()) {
			mProgressBar.show();
		}
		// result fills the first field of the edit-info struct, and every other field is 0.
		CPPPPIPCChannelManagement.getInstance().Write433Data(dev_uid, 8458, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(result, 0,0,0, Packet
				.intToByteArray_Little(0)),
				16);
	}
}
