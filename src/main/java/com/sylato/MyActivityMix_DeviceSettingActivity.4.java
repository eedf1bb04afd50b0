package com.sylato;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.baidu.push.PushWifiStateCallback_Manager;
import com.baidu.push.PushWifiStatebackInterface;
import com.msg.messageManager.WifiApCallbackManager;
import com.msg.messageManagerInterface.WifiCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.callbackif.NvrManagerInterface;
import com.sylato.util.FileUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen for one device, addressed by dev_uid and mNvrChannel. It also receives
 * system-parameter results through the bridge callback.
 */
public class MyActivityMix_DeviceSettingActivity extends BaseActivity implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult {
	private DeviceInfo mDeviceInfo;
	int mNvrChannel;
	private ImageView camera_iv;
	private TextView camera_name_tv;
	private MyProgressBar mProgressBar;
	private List m_wifiList = new ArrayList();
	String dev_uid;
	private String[] timeZoneList;
	private int mRecordType = -1;

	private boolean bAlarmSoundSwitch = false;

	private void initData() {
		if (mDeviceInfo.getSnapshot() != null) {
			Bitmap bt = FileUtils.getlastsnap(mDeviceInfo);
			if (bt == null) {
				camera_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
			} else {
				camera_iv.setImageBitmap(bt);
			}

		}
		camera_name_tv.setText(mDeviceInfo.nickName);
		// Register this screen for system-parameter results before the first request, so the reply
		// has a receiver.
		CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
		CPPPPChannelManagement.getInstance().getWifiState(dev_uid, mNvrChannel);
		// This runs 500 ms later, so mDeviceInfo is checked again. Cached capabilities and
		// parameters are pushed into the UI only when isNewSettingParams is set. The advanced-info
		// and record-time requests go out either way, and the record-time request uses
		// mRecordType, which is still -1 unless it was changed.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mDeviceInfo != null) {
					if (mDeviceInfo.isNewSettingParams) {
						setCapability(mDeviceInfo.getFgSupportPir(), mDeviceInfo.getFgSupportRF(),
								mDeviceInfo.getFgSupportMotor(), mDeviceInfo.getFgSupportAudioDuplex(),
								mDeviceInfo.getFgSupportBt(), mDeviceInfo.getFgIrLedUseArrayLed(),
								mDeviceInfo.getFgUseAudioAmpSw(), mDeviceInfo.getFgIrcutLineInverse(),
								mDeviceInfo.getFgIrcutDrvUseAmp(), mDeviceInfo.getFgIrcutDetectInverse(),
								mDeviceInfo.getFgDsaCtrlMotor(), mDeviceInfo.getfgNoGlobalDefense(),
								mDeviceInfo.getFgUseDsa(), mDeviceInfo.getFgUartRecvEn(),
								mDeviceInfo.getFgUserSettingAr0130Type(), mDeviceInfo.getFgCmosResetDirNormal(),
								mDeviceInfo.getFgSupportZibeeMode(), mDeviceInfo.getFgConnWifiUseNl80211(),
								mDeviceInfo.getFgDefaultEncodeModeIsNTSC(), mDeviceInfo.getFgSupportPreset(),
								mDeviceInfo.getFgSupportUpg(), mDeviceInfo.getFgSupportSetMotorTimer(),
								mDeviceInfo.getFgSupportTimerRf(), mDeviceInfo.getFgSupportAfsk(),
								mDeviceInfo.getNewAtrr(), mDeviceInfo.getfgNoSupportAudioIn());
						// The fourth argument is always passed as 0 here.
						setSettingParams(mDeviceInfo.jmodel, mDeviceInfo.jvendor, mDeviceInfo.version, 0,
								mDeviceInfo.sdTotal, mDeviceInfo.sdFree, mDeviceInfo.valid, mDeviceInfo.videoquality,
								mDeviceInfo.videoflips, mDeviceInfo.envmode, mDeviceInfo.motionsensitivity,
								mDeviceInfo.alarmmode, mDeviceInfo.recordmode, mDeviceInfo.getAudioCodec(),
								mDeviceInfo.pirsetting, mDeviceInfo.irsetting, mDeviceInfo.speakervolume,
								mDeviceInfo.micvolume, mDeviceInfo.Xstep_total, mDeviceInfo.Xstep_pos,
								mDeviceInfo.Ystep_total, mDeviceInfo.Ystep_pos, mDeviceInfo.zoomsetting,
								mDeviceInfo.nGMTDiff, mDeviceInfo.osdEnable, mDeviceInfo.MotionEnableSwitch,
								mDeviceInfo.ir_led_mode, mDeviceInfo.preset, mDeviceInfo.dwUbootVer,
								mDeviceInfo.dwEnvVer, mDeviceInfo.dwKernelVer, mDeviceInfo.dwRootfsVer,
								mDeviceInfo.sAppVer);
					}

					CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid, mNvrChannel);
					CPPPPChannelManagement.getInstance().GetRecordTimeParam(mDeviceInfo.UID, mRecordType, mNvrChannel);

				}
			}
		}, 500);

		// An offline device gets only a toast, with no progress bar, but the requests below are
		// still sent. When the device is online, the bar stays up until the Wi-Fi push callback
		// dismisses it.
		if (!mDeviceInfo.online) {
			showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
		} else {
			mProgressBar.show();
		}
		PushWifiStateCallback_Manager.getInstance().setmCallback(new PushWifiStatebackInterface() {
			@Override
			public void PushWifiStatecallback(String jid, final int bytIwifistat) {
				// The push callback may arrive off the main thread, so views and toasts are only
				// touched inside runOnUiThread. Statuses 0 to 4 each show their own toast and then
				// request the Wi-Fi state again. Any other value only dismisses the progress bar.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mProgressBar != null) {
							mProgressBar.dismiss();
						}
						if (bytIwifistat == 1) {
							ToastUtils.showShort(MyActivityMix_DeviceSettingActivity.this,
									getText(R.string.MyCameraStringMix_SheZhiwifiLJSBKNYYMMCWLYXZ));

							CPPPPChannelManagement.getInstance().getWifiState(dev_uid, mNvrChannel);
						} else if (bytIwifistat == 0) {
							ToastUtils.showShort(MyActivityMix_DeviceSettingActivity.this,
									getText(R.string.MyCameraStringMix_SheZhiWiFiCG));

							CPPPPChannelManagement.getInstance().getWifiState(dev_uid, mNvrChannel);
						} else if (bytIwifistat == 2) {
							ToastUtils.showShort(MyActivityMix_DeviceSettingActivity.this,
									getText(R.string.MyCameraStringMix_LianJieShiBaiKeNengYYMMCWLYXZYSCZQPZZXLJ));

							CPPPPChannelManagement.getInstance().getWifiState(dev_uid, mNvrChannel);
						} else if (bytIwifistat == 3) {
							ToastUtils.showShort(MyActivityMix_DeviceSettingActivity.this,
									getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZWiFiCG));

							CPPPPChannelManagement.getInstance().getWifiState(dev_uid, mNvrChannel);
						} else if (bytIwifistat == 4) {
							ToastUtils.showShort(MyActivityMix_DeviceSettingActivity.this,
									getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZwifiLJSBKNYYMMCWLYXZ));

							CPPPPChannelManagement.getInstance().getWifiState(dev_uid, mNvrChannel);
						}
					}
				});
			}
		});

		WifiApCallbackManager.getInstance().setmCallback(new WifiCallBackInterface() {

			@Override
			public void getSWifiApCallback(List<AVIOCTRLDEFs.SWifiAp> resultList) {
				LogHelper.tipOutPut(this.getClass().getSimpleName(), "get Wifi new methods ," + " size = " + resultList.size());
				// The results are copied into m_wifiList before the manager's list is cleared. A
				// null resultList would already throw at size() above.
				m_wifiList.clear();
				m_wifiList.addAll(resultList);
				WifiApCallbackManager.getInstance().clearWifiList();
				wifiLockShow();
			}
		});

		// The try only covers scheduling the task; an exception thrown inside run() happens later
		// on the handler's thread and is not caught here.
		try {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					CPPPPChannelManagement.getInstance().Write433Data(dev_uid, 8458,
							AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0, 0, 0, Packet.intToByteArray_Little(0)), 16, mNvrChannel);
				}
			}, 500);
		} catch (Exception e) {
			e.printStackTrace();
		}
		CPPPPChannelManagement.getInstance().GetListWifiAp(dev_uid, mNvrChannel);

		Nvr_Manager.getInstance().setmCallback(new NvrManagerInterface() {

			@Override
			public void startPlayLive(boolean bsuccess) {

			}

			@Override
			public void startApConnectionListener(boolean mResult) {

			}

			@Override
			public void searchNvrDeviceInfo(boolean bSuccess, DeviceInfo mDeviceInfoResult) {

			}

			@Override
			public void replaceNvrChildChannel(boolean bSuccess) {

			}

			@Override
			public void nvrChildConectInfo(DeviceInfo mDeviceInfoResult, int connectType) {

			}

			@Override
			public void getNvrInfo(String mUID, boolean bool, int volume, int events_stasus) {

			}

			@Override
			public void getNvrDeviceList(String contactId, boolean bSuccess, DeviceInfo mDeviceInfoResult) {

			}

			@Override
			public void getNvrChildDeviceConnectionState(String mUID, int mchannelindex, int mState, int serverType, boolean isSuccess) {

			}

			@Override
			public void getNvrApAccout(String contactId, String account, boolean bSuccess) {

			}

			// Of these callbacks, only the delete result is acted on: message 200 on success, 201
			// on failure, handled by the handler.
			@Override
			public void delNvrDevice(String contactId, boolean bSuccess) {
				if (bSuccess) {
					handler.sendEmptyMessage(200);
				} else {
					handler.sendEmptyMessage(201);
				}
			}

			@Override
			public void addNvrDevice(String contactId, boolean bSuccess) {

			}

			@Override
			public void channelHasNewChange(String contactId) {

			}

			@Override
			public void editNvrDevice(String contactId, boolean bSuccess) {

			}

			@Override
			public void editNvrDevicePwd(String contactId, boolean bSuccess) {

			}

			@Override
			public void getNvrChildDeviceCurrentImg(String contactId, int mCmdreq, Bitmap mbitmap) {

			}

		});
		timeZoneList = getResources().getStringArray(R.array.TimeZoneList);
	}

	/**
	 * Toggles the alarm sound by sending the opposite of the current flag (0 turns it off, 1 turns
	 * it on). The local flag is flipped right away, without waiting for the device to confirm.
	 */
	private void setbAlarmSoundSwitch() {
		mProgressBar.show();
		if (true == bAlarmSoundSwitch) {
			CPPPPChannelManagement.getInstance().SetbAlarmSoundSwitchParam(dev_uid, 0);
			bAlarmSoundSwitch = false;

		} else {
			CPPPPChannelManagement.getInstance().SetbAlarmSoundSwitchParam(dev_uid, 1);
			bAlarmSoundSwitch = true;

		}
	}

}
