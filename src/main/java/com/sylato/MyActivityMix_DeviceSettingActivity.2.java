package com.sylato;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.util.ToastUtils;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Device settings screen. Replies from the device reach the UI as handler messages, and each reply
 * updates the cached fields and the visible rows.
 */
public class MyActivityMix_DeviceSettingActivity extends BaseActivity implements View.OnClickListener,
	BridgeService.CallBack_GSetSystemParmCallbackResult

{
	private RelativeLayout format_sd_card_tv;
	private RelativeLayout wifi_change_rl;
	private ImageView sd_divide;
	private ImageView wifi_divider;
	private RelativeLayout motiondetect_enable_change_rl;
	private RelativeLayout motion_detection_change_rl;
	private RelativeLayout record_model_change_rl;
	private RelativeLayout recodetime_settings_change_rl;
	private RelativeLayout ir_change_rl;
	private RelativeLayout irled_change_rl;
	private RelativeLayout filp_change_rl;
	private RelativeLayout environment_change_rl;
	private int TimeZoneEnable;
	private RelativeLayout pir_change_ll;
	private RelativeLayout preset_change_ll;
	
	private boolean isWifiManager =false;
	private boolean isGetWifiTableSuccess =false;
	private boolean isGetProtectionSuccess =false;
	private boolean changeStatus = false;
	private  DeviceInfo mDeviceInfo;
	/**
	 * -1 until the card size is known and 0 when no card is detected. Handler case 961 shows a
	 * different text for each.
	 */
	private int mTotalSize =-1;
	private int msdFreeSize;
	private  int mVideoFlip =-1;
	private  int mEnvMode =-1 ;
	private  int mAlarmmode =-1 ;
	private  int mRecordType =-1 ;
	private  int isMotionEnable = 1 ;
	private  int mMotionDetection =-1 ;
	private  int mTimeZoneType = -1 ;
	private boolean isOSD = false;
	private int mIRType =-1;
	private int mIRLedType =-1;
	private boolean isPIR =false;
	private String[] timeZoneList;
	private MyProgressBar mProgressBar;
	private TextView time_zone_tv;
	private TextView sdcard_free_size_tv;
	boolean stopCheck = true;
	protected ThreadCheck m_threadCheck = null;
	private TextView txtWiFiSSID;
	private List m_wifiList = new ArrayList();
	private String wifiTips;
	String dev_uid;
	int mNvrChannel;
	
	private boolean isOpenAudio =false;
	private boolean isProtectionCanChange =false;

	/**
	 * Message codes are matched against `what`. The "data" byte array is only read by cases 833
	 * and 8459.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			Bundle b = msg.getData();
			byte[] data = b.getByteArray("data");
			switch (msg.what) {
			case 222:
				// Asks for the Wi-Fi state again and shows the connecting text until the next
				// reply arrives.
				CPPPPChannelManagement.getInstance().getWifiState(dev_uid, mNvrChannel);
				ToastUtils.showLong(MyActivityMix_DeviceSettingActivity.this, ""+getString(R.string.MyCameraStringMix_LianJieZhong));
				txtWiFiSSID.setText(""+getString(R.string.MyCameraStringMix_LianJieZhong));
				break;
			case 1:
				wifiTips = MyActivityMix_DeviceSettingActivity.this.getString(R.string.MyCameraStringMix_WIFILianJieCS);
				isWifiManager = false;
				break;
			case 1112: {
				isWifiManager = true;
				// arg1 0 means Wi-Fi is unsupported, so the row is hidden. Values 1 to 4 show the
				// row with a status text, and for 3 that text is msg.obj.
				switch (msg.arg1) {
				case 0:
					isWifiManager = false;
					txtWiFiSSID.setText(getText(R.string.MyCameraStringMix_BuZhiChiwifi));

					wifi_change_rl.setVisibility(View.GONE);
					sd_divide.setVisibility(View.GONE);
					break;
				case 1:
					wifi_change_rl.setVisibility(View.VISIBLE);
					sd_divide.setVisibility(View.VISIBLE);
					configurationWifi(getString(R.string.MyCameraStringMix_WeiLianJie));
					break;
				case 2:
					wifi_change_rl.setVisibility(View.VISIBLE);
					sd_divide.setVisibility(View.VISIBLE);
					configurationWifi(getString(R.string.MyCameraStringMix_LianJieZhong));
					break;
				case 3:
					wifi_change_rl.setVisibility(View.VISIBLE);
					sd_divide.setVisibility(View.VISIBLE);
					configurationWifi(msg.obj.toString());
					break;
				case 4:
					wifi_change_rl.setVisibility(View.VISIBLE);
					sd_divide.setVisibility(View.VISIBLE);
					configurationWifi(getString(R.string.MyCameraStringMix_WIFILianJieSB));
					break;
				}
				// The Wi-Fi divider is only needed when the format row sits below it.
				if(!format_sd_card_tv.isShown()){
					wifi_divider.setVisibility(View.GONE);
				}else{
					wifi_divider.setVisibility(View.VISIBLE);
				}

				break;
			}
			case 833:
				// The reply starts with a 4-byte little-endian count. Each record that follows is
				// one stride long and holds a 32-byte SSID, then signal, security, encrypt type
				// and result.
				int wifiCount = Packet.byteArrayToInt_Little(data, 0);
				int countPerSize = getwifiTotalSize();
				// The list is rebuilt on every reply, so repeated scans replace entries instead of
				// appending them.
				m_wifiList.clear();
				isGetWifiTableSuccess = true;
				wifiTips =getString(R.string.MyCameraStringMix_WIFILianJieCS);
				// 40 bytes is the 4-byte count plus at least one 36-byte record.
				if ((wifiCount > 0) && (data.length >= 40))
				{
					for (int i = 0; i < wifiCount; ++i) {
						// A record is skipped when its 36 fixed bytes run past the buffer. With a
						// stride of 36, record i=1 starts at 40 and needs data up to byte 76.
						if ((4 + countPerSize * i) + 32 + 4 > data.length) {
							break;
						}
						byte[] ssid = new byte[32];
						System.arraycopy(data, (4 + countPerSize * i) + 0, ssid, 0, 32);
						byte signal = data[(4 + countPerSize * i) + 32];
						byte security = data[(4 + countPerSize * i) + 32 + 1];
						byte EncryptType = data[(4 + countPerSize * i) + 32 + 2];
						byte result = data[(4 + countPerSize * i) + 32 + 3];

						AVIOCTRLDEFs.SWifiAp ap = new AVIOCTRLDEFs.SWifiAp(ssid, signal, security, EncryptType, result);
						m_wifiList.add(ap);
						// 0 or 3 marks the access point the device is connected to
						if ((result == 0) || (result == 3))
						{
							txtWiFiSSID.setText(getString(ssid));
							txtWiFiSSID.setTypeface(null, Typeface.BOLD);
							wifiTips =getString(R.string.MyCameraStringMix_VelbeVoJie);
							// Once a connected access point is found, the check is marked stopped
							// and the thread reference is dropped.
							changeStatus = true;
							stopCheck = true;
							m_threadCheck = null;

							wifiLockShow();
						}
					}
				}

				break;
			case 334:
				showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
				break;
			case 333:
				showToast(R.string.MyCameraStringMix_CaoZuoChengGong);
				break;
			case 200:
				showToast(R.string.MyCameraStringMix_ShanChuChengGong);
				Intent intent=new Intent();
				Bundle bundle=new Bundle();
				bundle.putString("dev_uid", mDeviceInfo.UID);
				intent.putExtras(bundle);
				// Result code 100 with dev_uid tells the caller which device was deleted.
				MyActivityMix_DeviceSettingActivity.this.setResult(100, intent);
				MyActivityMix_DeviceSettingActivity.this.finish();
				break;
			case 201:
				showToast(R.string.MyCameraStringMix_ShanChuShiBai);
				break;
			case 8459:
				mProgressBar.dismiss();
				// Protection is applied only for a final reply (EndFlag 0) whose payload is
				// exactly one 4-byte value.
				if ((msg.getData().getInt("EndFlag") == 0))
				{
					if ((data.length == 4))
					{
						isProtectionCanChange = true;
						isGetProtectionSuccess =true;
						setProtection(Packet.byteArrayToInt_Little(data, 0), false);	
					}
				}
				
				break;
			
			case 111:
				// The SD card dialog is only shown when no card capacity has been reported.
				if (mDeviceInfo.sdTotal <= 0) {
					ToastUtils.showSDCardInfoDialog(MyActivityMix_DeviceSettingActivity.this, null, mDeviceInfo);
				}
				break; 
			case 929:
				TimeZoneEnable = 1;

				mProgressBar.dismiss();
				mTimeZoneType = msg.getData().getInt("Result");
				// An index outside timeZoneList leaves the current text unchanged.
				if (TimeZoneEnable == 1 && mTimeZoneType < timeZoneList.length && mTimeZoneType > 0) {
					time_zone_tv.setText(timeZoneList[mTimeZoneType]);
				}
				break;
			case 961:
				mProgressBar.dismiss();
				if (mTotalSize > 0) {

					// Sizes are divided by 1024 for display, e.g. a free size of 2048 and a total
					// of 30720 give "2.0G/30.0G".
					sdcard_free_size_tv.setText(String.format("%.1f", ((float) msdFreeSize / 1024.0)) + "G/"
							+ String.format("%.1f", ((double) mTotalSize / 1024)) + "G");
				} else {
					if (mTotalSize <= 0) {
						if (mTotalSize == -1) {
							sdcard_free_size_tv.setText(""+getString(R.string.MyCameraStringMix_SDKaGeShiYuSXJBJRWFJX));
						} else if (mTotalSize == 0) {
							sdcard_free_size_tv.setText(""+getString(R.string.MyCameraStringMix_WeiJianCeDaoSDK));
						}
					}
				}

				// Any non-zero total, including the -1 unknown state, keeps the format row
				// visible.
				if (mTotalSize != 0) {
					sd_divide.setVisibility(View.VISIBLE);

					format_sd_card_tv.setVisibility(View.VISIBLE);

				} else {
					// sd_divide is shared with the Wi-Fi row, so it is only hidden when that row
					// is not showing either.
					if(!wifi_change_rl.isShown()){
						sd_divide.setVisibility(View.GONE);
					}
					format_sd_card_tv.setVisibility(View.GONE);
				}

				if(mDeviceInfo.nGMTDiff<timeZoneList.length&&mDeviceInfo.nGMTDiff>=0&&mDeviceInfo.nGMTDiff<timeZoneList.length -1){
					time_zone_tv.setText(timeZoneList[mDeviceInfo.nGMTDiff]);
				}

				mDeviceInfo.getFgSupportTimerRf();

				// Every control is redrawn from the cached fields. Fields still at -1 have not
				// been reported by the device.
				setIR(mIRType);
				setPIR(isPIR);
				setIRLed(mIRLedType);
				setMotion_enable(isMotionEnable ==1 ?true :false);
				setMotionsensitivity(mMotionDetection);
				setAlarmmode(mAlarmmode);
				setRecordmode(mRecordType);
				setFilp(mVideoFlip);
				setEnvironment(mEnvMode);
				setOSD(isOSD);
				isOpenAudio = true;

				// Builds whose version sub is "23", "29" or "56" hide nearly every setting row
				// here, leaving mainly Wi-Fi and the SD card size.
				if("23".equals(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub()) ||MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("29")
					||MyActivityMix_UbiaApplication.versionNameSub.equals("56")){

					if(mDeviceInfo.getFgSupportRF() ==1 || mDeviceInfo.getFgSupportZibeeMode()==1){
						((RelativeLayout) findViewById(R.id.global_protection_ll)).setVisibility(View.GONE);
						((RelativeLayout) findViewById(R.id.sensor_setting_rl)).setVisibility(View.GONE);
						((RelativeLayout) findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.GONE);

					}else{
						((RelativeLayout) findViewById(R.id.global_protection_ll)).setVisibility(View.GONE);
						((RelativeLayout) findViewById(R.id.sensor_setting_rl)).setVisibility(View.GONE);
						((RelativeLayout) findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.GONE);
					}

					((RelativeLayout) findViewById(R.id.motion_detection_change_rl)).setVisibility(View.GONE);

					recodetime_settings_change_rl.setVisibility(View.GONE);

					if(mDeviceInfo.getFgIrLedUseArrayLed() == 0){
						((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);
					}else{
						((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);
					}

					if(mDeviceInfo.getFgSupportPreset() ==0){
						((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.GONE);

					}else{
						((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.GONE);
					}

					if(mDeviceInfo.getFgSupportPir() ==0){
						pir_change_ll.setVisibility(View.GONE);
					}else{
						pir_change_ll.setVisibility(View.GONE);
					}

					((RelativeLayout) findViewById(R.id.motiondetect_enable_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.motion_detection_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.GONE);

					((RelativeLayout) findViewById(R.id.record_model_change_rl)).setVisibility(View.GONE);

					((RelativeLayout) findViewById(R.id.recodetime_settings_change_rl)).setVisibility(View.GONE);

					((RelativeLayout) findViewById(R.id.ir_change_rl)).setVisibility(View.GONE);
					((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);

					((RelativeLayout) findViewById(R.id.filp_change_rl)).setVisibility(View.GONE);

					((RelativeLayout) findViewById(R.id.environment_change_rl)).setVisibility(View.GONE);

					((RelativeLayout) findViewById(R.id.time_zone_change_rl)).setVisibility(View.GONE);
					format_sd_card_tv.setVisibility(View.GONE);
				}

				break;
			}
		}

	};
}
