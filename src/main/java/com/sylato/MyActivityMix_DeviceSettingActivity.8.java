package com.sylato;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.LogHelper;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.StringUtils;
import com.sylato.widget.EditTextDrawable;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the settings screen for one device channel, identified by dev_uid and mNvrChannel. It
 * sends commands through CPPPPChannelManagement and acts only on callbacks for that device.
 */
public class MyActivityMix_DeviceSettingActivity extends BaseActivity implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult {

	private TextView camera_name_tv;
	private EditTextDrawable wifi_new_pwd_et;
	private DeviceInfo mDeviceInfo;
	private List m_wifiList = new ArrayList();
	private MyProgressBar mProgressBar;
	AVIOCTRLDEFs.SWifiAp wifiAp;
	public int micvalue = 0;
	public int spvalue = 0;

	private boolean isOpenAudio = false;
	String dev_uid;
	int mNvrChannel;

	private void RemoveCamera()
	{
		new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(getText(R.string.MyCameraStringMix_JingGao))
		.setMessage(getText(R.string.MyCameraStringMix_ShiFouYiChuSheXiangJ))
		.setPositiveButton(getText(R.string.MyCameraStringMix_QueDing), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Removal happens only on confirm. It targets this device's UID and channel on the
				// NVR.
				CPPPPChannelManagement.getInstance().delDeviceFromNvr(mDeviceInfo.UID, mDeviceInfo.getiChannel());
			}
		})
		.setNegativeButton(getText(R.string.MyCameraStringMix_QuXiao), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		})
		.show();

	}

	/**
	 * wifi设置控制
	 */
	private void showWifiDialog()
	{
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View wipLayout = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_manage_device_wifi, null);
		mAlertDialog.setView(wipLayout);

		final Spinner wifi_ssid_sp = (Spinner) wipLayout.findViewById(R.id.spinWiFiSSID);
		final TextView wifi_signal_strength_tv = (TextView) wipLayout.findViewById(R.id.txtWiFiSignal);
		final TextView wifi_security_tv = (TextView) wipLayout.findViewById(R.id.txtWiFiSecurity);
		wifi_new_pwd_et = (EditTextDrawable) wipLayout.findViewById(R.id.edtWiFiPassword);
		final PasswordUnSeeUtil util = new PasswordUnSeeUtil(this, wifi_new_pwd_et);
		util.pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen,R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);

		TextView wifi_change_ok = (TextView) wipLayout.findViewById(R.id.name_change_ok);
		TextView wifi_change_cancel = (TextView) wipLayout.findViewById(R.id.name_change_cancel);
		// Names are built in m_wifiList order so that a spinner position indexes m_wifiList
		// directly, in onItemSelected and in the OK handler.
		String[] wifi_name = new String[m_wifiList.size()];
		for (int i = 0; i < m_wifiList.size(); i++) {
			wifi_name[i] = getString(((AVIOCTRLDEFs.SWifiAp) this.m_wifiList.get(i)).ssid);
		}
		// With an empty list, onItemSelected never runs and wifiAp is never set. OK is disabled so
		// its handler cannot read wifiAp.
		if(m_wifiList.size() == 0)
		{
			wifi_ssid_sp.setEnabled(false);
			wifi_change_ok.setEnabled(false);
		}
		ArrayAdapter adapter_wifi_ssid = new ArrayAdapter(this, android.R.layout.simple_spinner_item, wifi_name);
		adapter_wifi_ssid.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		wifi_ssid_sp.setAdapter(adapter_wifi_ssid);
		wifi_ssid_sp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				AVIOCTRLDEFs.SWifiAp var3 = (AVIOCTRLDEFs.SWifiAp) m_wifiList.get(arg2);
				wifiAp = var3;

				String var2;
				// This maps enctype codes 0 to 10 to display labels. Any other code shows as
				// Unknown.
				if (var3.enctype == 0)
					var2 = "Open";
				else if (var3.enctype == 1)
					var2 = "None";
				else if (var3.enctype == 2)
					var2 = "WEP";
				else if (var3.enctype == 6)
					var2 = "WPA2 AES";
				else if(var3.enctype == 5)
					var2 = "WPA2 TKIP";
				else if (var3.enctype == 4)
					var2 = "WPA AES";
				else if(var3.enctype == 3)
					var2 = "WPA TKIP";
				else if(var3.enctype == 7)
					var2 = "WPA PSK TKIP";
				else if(var3.enctype == 8)
					var2 = "WPA PSK AES";
				else if(var3.enctype == 9)
					var2 = "WPA2 PSK TKIP";
				else if(var3.enctype == 10)
					var2 = "WPA2 PSK AES";
				else
					var2 = "Unknown";
				wifi_security_tv.setText(var2);
				// Signal strength is shown as a whole-number percent.
				wifi_signal_strength_tv.setText(((int) var3.signal) + " %");
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		final float dentisy = getResources().getDisplayMetrics().density;
		wifi_change_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String show_wifi_pwd = wifi_new_pwd_et.getText().toString();
				// encrypted networks need a password of at least 8 characters
				if (wifiAp.enctype > 0 && wifiAp.enctype < 11)
				{
					if (show_wifi_pwd.length() <= 0) {
						showToast(R.string.MyCameraStringMix_QingShuRuWiFiMM);
						return;
					}
					else if (show_wifi_pwd.length() < 8) {
						showToast(R.string.MyCameraStringMix_QingShuRu8WeiWiFiMM);
						return;
					}
				}
				int enterWifi_ssid_position = wifi_ssid_sp.getSelectedItemPosition();
				// This uses the spinner's current position, not wifiAp. Both index the same list,
				// so they refer to the same access point.
				AVIOCTRLDEFs.SWifiAp var4 = (AVIOCTRLDEFs.SWifiAp) m_wifiList.get(enterWifi_ssid_position);
				String var3 = StringUtils.tirmString(getString(var4.ssid));
				LogHelper.v("test", " new String(var3.ssid) = " + var3);
				CPPPPChannelManagement.getInstance().SetWifiConnection(mDeviceInfo.UID, var3, show_wifi_pwd, var4.mode, var4.enctype, mNvrChannel);
				// Message 222 is due after 500 ms and message 1112 with arg1 = 2 after 1000 ms.
				// The dialog closes right after both are queued.
				handler.sendEmptyMessageDelayed(222, 500);
				Message msg = new Message();
				msg.what = 1112;
				msg.arg1 = 2;
				handler.sendMessageDelayed(msg, 1000);
				mAlertDialog.dismiss();
			}

		});
		wifi_change_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                mAlertDialog.dismiss();
			}

		});

		mAlertDialog.show();
	}

    // 初始化扬声器声量
    private void initSpeakVolume() {
        // The progress bar stays up while the device answers. The answer arrives through
        // CallBackCameraAdvanceInfo.
        mProgressBar.show();
        CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid, mNvrChannel);
    }
    /**
     * 摄像机声音设置
     */
    private void showVoiceDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        View setVoiceLayoutView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_voice_setting_choose, null);
        mAlertDialog.setView(setVoiceLayoutView);
        TextView title = (TextView) setVoiceLayoutView.findViewById(R.id.setting_title_tv);
        title.setText(getString(R.string.MyCameraStringMix_SheXiangJiShengYinSheZ));
        SeekBar seekBarspeak = (SeekBar) setVoiceLayoutView.findViewById(R.id.seekBarspeak);
        // Both volume bars run from 0 to 255. They start from spvalue and micvalue, which are 0
        // until set.
        seekBarspeak.setMax(255);
        seekBarspeak.setProgress(spvalue);

        SeekBar seekBarmic = (SeekBar) setVoiceLayoutView.findViewById(R.id.seekBarmic);
        ImageView mic_div = (ImageView) setVoiceLayoutView.findViewById(R.id.mic_div);
        TextView mic_voice = (TextView) setVoiceLayoutView.findViewById(R.id.mic_voice);
        LinearLayout mic_ll = (LinearLayout) setVoiceLayoutView.findViewById(R.id.mic_ll);
        // Mic controls are shown or hidden only for channelIpcType 1. For other types, or when
        // mDeviceInfo is null, the layout's default visibility is kept.
        if (mDeviceInfo != null) {
            if (mDeviceInfo.channelIpcType == 1) {
                int audio_type = mDeviceInfo.getFgSupportSpeaker();
                if (audio_type == 1) {
                    mic_div.setVisibility(View.VISIBLE);
                    mic_voice.setVisibility(View.VISIBLE);
                    mic_ll.setVisibility(View.VISIBLE);
                } else {
                    mic_div.setVisibility(View.GONE);
                    mic_voice.setVisibility(View.GONE);
                    mic_ll.setVisibility(View.GONE);
                }
            }
        }
        seekBarmic.setMax(255);
        seekBarmic.setProgress(micvalue);

        TextView okbt_ok = (TextView) setVoiceLayoutView.findViewById(R.id.voice_change_ok);
        okbt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        seekBarspeak.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is sent only when the thumb is released, so one drag sends one
                // command. Advance info is then requested again so the stored volume follows the
                // device.
                CPPPPChannelManagement.getInstance().SetSpeakParam(mDeviceInfo.UID, seekBar.getProgress(), mNvrChannel);
                CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid, mNvrChannel);
                mProgressBar.show();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogHelper.i("deviceinfo", "oldSpeackValue start=" + seekBar.getProgress());
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
        seekBarmic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogHelper.i("deviceinfo", "onStopTrackingTouch..............=" + seekBar.getProgress());
                // SetMICParam takes (uid, channel, value), while SetSpeakParam takes (uid, value,
                // channel). Keep each argument order as it is.
                CPPPPChannelManagement.getInstance().SetMICParam(mDeviceInfo.UID, mNvrChannel, seekBar.getProgress());
                CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid, mNvrChannel);
                mProgressBar.show();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogHelper.i("deviceinfo", "oldMicValue start =" + seekBar.getProgress());
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogHelper.i("deviceinfo", "onProgressChanged.........progress....seekBar.getProgress().=" + seekBar.getProgress() + "    ,progress=" + progress);
            }
        });

        mAlertDialog.show();
    }


	@Override
	protected void onResume() {
		super.onResume();
		isOpenAudio = true;
		if(camera_name_tv != null)
			camera_name_tv.setText(mDeviceInfo.nickName);
		initData();
		initprotectManager();
		handler.sendEmptyMessageDelayed(111, 1000);
		// This requests SD card info for every device in the list, always using this activity's
		// channel.
		for (DeviceInfo device : MainCameraFragment.DeviceList) {
			// sd信息
			CPPPPChannelManagement.getInstance().getSDCardInfo(device.UID, mNvrChannel);
		}

	}

	@Override
	public void CallBackCameraAdvanceInfo(String did, String username, String password, int ifwifion, int enable_dhcp, int free, int valid, int videoflips,
										  int videoquality, int videoflips2,
										  int envmode, int motionsensitivity, int alarmmode, int recordmode, int gmtdiff, int pirsetting, int irsetting, int speakervolume, int micvolume,
										  int audiosensitivity, int device_enviroment_mode, int ota_autoupdate, int current_free_channel, int preset_number, int nGmtDiff, int osdEnable,
										  int motionEnableSwitch, int ir_led_mode, int capability, byte[] est_ip, String show_wifi_ip, String show_wifi_gw, String alarmip, String dir_name, String show_wifi_gw1,
										  int wifi_channel) {
		// Callbacks are delivered for every device, so they are handled only while this activity
		// is the running one and did matches dev_uid, ignoring case.
		if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && did.equalsIgnoreCase(dev_uid)) {
			LogHelper.i("IOTCamera", "xiao callBackCameraAdvanceInfo did =" + did + "  total =" + free + "  free =" + valid + "  valid =" + videoflips + "  videoflips =" + videoflips2
					+ "  videoquality =" + videoquality + "  videoflips =" + videoflips2 + "  envmode =" + envmode + "  motionsensitivity =" + motionsensitivity + "  alarmmode =" + alarmmode + "  recordmode =" + recordmode
					+ "  pirsetting =" + pirsetting + "  irsetting =" + irsetting + "  speakervolume =" + speakervolume + "  micvolume =" + micvolume
					+ "  nGMTDiff =" + nGmtDiff + "  osdEnable =" + osdEnable + "  MotionEnableSwitch =" + motionEnableSwitch
					+ "  ir_led_mode = " + ir_led_mode + "  capability =" + capability);
			if (did.equalsIgnoreCase(dev_uid))
			{
				LogHelper.i("deviceinfo", "IOTYPE_USER_IPCAM_GET_ADVANCESETTINGS_RESP...... 返回...... ");
				// est_ip is read at fixed offsets 75, 105, 106, 107 and as a little-endian int at
				// 172..175, so it must hold at least 176 bytes or these reads throw
				// ArrayIndexOutOfBoundsException.
				mDeviceInfo.SetCapability(capability, est_ip[105]);
				mDeviceInfo.SetCapability106(est_ip[106]);
				mDeviceInfo.SetCapability75(est_ip[75]);
				mDeviceInfo.SetCapability107(est_ip[107]);
				mDeviceInfo.SetCapability2(Packet.byteArrayToInt_Little(est_ip, 172));
				// The last argument is bit 1 of est_ip[75]. For example, 0x06 >>> 1 = 3 and 3 & 1
				// = 1. Sign extension of the byte does not change bit 1.
				mDeviceInfo.setSettingParam(username, password, ifwifion, free, valid, videoflips, videoquality, videoflips2, envmode, motionsensitivity, alarmmode, recordmode,
						gmtdiff, pirsetting, irsetting, speakervolume, micvolume, audiosensitivity, device_enviroment_mode, ota_autoupdate, current_free_channel, preset_number, nGmtDiff, osdEnable,
						motionEnableSwitch, ir_led_mode, capability, est_ip, show_wifi_ip,  show_wifi_gw, alarmip, dir_name, show_wifi_gw1, wifi_channel, (est_ip[75]>>>1)&1);

				// The device info is updated first and the screen controls afterwards, from the
				// same callback values.
				setSettingParams(username, password, ifwifion, enable_dhcp, free, valid, videoflips, videoquality, videoflips2, envmode, motionsensitivity, alarmmode, recordmode,
						gmtdiff, pirsetting, irsetting, speakervolume, micvolume, audiosensitivity, device_enviroment_mode, ota_autoupdate, current_free_channel, preset_number, nGmtDiff, osdEnable,
						motionEnableSwitch, ir_led_mode, est_ip, show_wifi_ip,  show_wifi_gw, alarmip, dir_name, show_wifi_gw1);
			}
		}
	}

	@Override
	public void CallBackGetWIFIList(String did, byte[] data, int len) {
		LogHelper.v("test", "Device Setting  callBackGetWIFIList len =" + len + "this.getClass().getName() ="+ this.getClass().getSimpleName());
		// Empty payloads are dropped. The list bytes go to the handler as message 833.
		if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && did.equalsIgnoreCase(dev_uid) && data.length > 0) {
			Bundle b = new Bundle();
			b.putByteArray("data", data);
			Message msg = new Message();
			msg.what = 833;
			msg.setData(b);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void callBack433Data(String did, byte[] data, int cmdtype, int EditCmd, int count, int SaveIndex, int EndFlag, int datalenght, int res) {
		LogHelper.v("callBack433Data", "callBack433Data len=" + datalenght + "    callback433data.length  =" + data.length+ "  cmdtype="+cmdtype);
		// msg.what carries the device's cmdtype, so the handler dispatches on the command type.
		// The edit, save and end fields travel in the bundle.
		if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && did.equalsIgnoreCase(dev_uid) && data.length > 0) {
			Bundle b = new Bundle();
			b.putByteArray("data", data);
			b.putInt("EditCmd", EditCmd);
			b.putInt("SaveIndex", SaveIndex);
			b.putInt("EndFlag", EndFlag);
			Message msg = new Message();
			msg.what = cmdtype;
			msg.setData(b);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void CallBack_SetMICParamCallback(String did, int result, int devtype) {
		if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && did.equalsIgnoreCase(dev_uid)) {
			// Work is posted to the UI thread so the progress bar and toast are touched there,
			// whichever thread delivers the callback.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mProgressBar.dismiss();

					if (mDeviceInfo != null) {
						CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid, mNvrChannel);
					}
					// A result of 0 means success. Any other value is reported as failure.
					if (result == 0) {
						showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
					} else {
						showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
					}
				}
			});
		}
	}

	@Override
	public void CallBack_SetSpeakParamCallback(String did, int result, int devtype) {
		if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && did.equalsIgnoreCase(dev_uid)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mProgressBar.dismiss();
					if (mDeviceInfo != null) {
						CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid, mNvrChannel);
					}
					if (result == 0) {
						showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
					} else {
						showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
					}
				}
			});
		}
	}

	@Override
	public void CallBack_SetTimeZoneParamCallback(String did, int result, int devtype) {
		if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && did.equalsIgnoreCase(dev_uid)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mProgressBar.dismiss();
					if (mDeviceInfo != null) {
						CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid, mNvrChannel);
					}
					if (result == 0) {
						showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
					} else {
						showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
					}
				}
			});
		}
	}

	@Override
	public void CallBack_SetIRParamCallback(String did, int result, int devtype) {
		if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && did.equalsIgnoreCase(dev_uid)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mProgressBar.dismiss();
					if (mDeviceInfo != null) {
						CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid, mNvrChannel);
					}
					if (result == 0) {
						showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
					} else {
						showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
					}
				}
			});
		}

	}

	@Override
	public void CallBack_SetPIRParamCallback(String did, int result, int devtype) {
		if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && did.equalsIgnoreCase(dev_uid)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mDeviceInfo != null) {
						CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid, mNvrChannel);
					}
					if (result == 0) {
						showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
					} else {
						showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
					}
					mProgressBar.dismiss();
				}
			});
		}
	}
}
