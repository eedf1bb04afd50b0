package com.velbevo;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;

import com.baidu.push.DevIpAddressCallback_Manager;
import com.baidu.push.DevIpAddressInterface;
import com.baidu.push.GetProtectStateCallback_Manager;
import com.baidu.push.ProtectStatebackInterface;
import com.baidu.push.PushWifiStateCallback_Manager;
import com.baidu.push.PushWifiStatebackInterface;
import com.msg.messageManager.WifiApCallbackManager;
import com.msg.messageManagerInterface.WifiCallBackInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DevIpInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.FingerLockBean;
import com.sylato.manager.FingerLockUserManagerCallback;
import com.sylato.manager.LiveAboutCallback;
import com.sylato.manager.NightWhiteLightCallback;
import com.sylato.manager.PirSensitivitySettingCallback;
import com.sylato.manager.PlayBackResult_Manager;
import com.sylato.manager.PrivacyModeCallback;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.FingerLockUserManagerInterface;
import com.sylato.manager.callbackif.LiveAboutInterface;
import com.sylato.manager.callbackif.NightWhiteLightInterface;
import com.sylato.manager.callbackif.PirSensitivitySettingInterface;
import com.sylato.manager.callbackif.PlaybackResultInterface;
import com.sylato.manager.callbackif.PrivacyModeInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.ByteUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.lang.ref.WeakReference;
import java.util.List;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
		IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
		AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,
		RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, CallbackTimeSecListener,
		PTZCtlView.TouchMoveListener,  PTZCtlView.OnSizeChangeListener,
		View.OnTouchListener, AdapterView.OnItemLongClickListener, ViewPager.OnPageChangeListener {
	private boolean isFristGetPresetList;
	private Handler presetHandle;
  	private Handler checkHandler;
	private Handler mZoomHandler;
	private boolean isH265;
	private int  privacyMode;
	private int showPanelSwitch;

	int PPPP_MODE;

	private int deviceZoomValue;

	private String mDevUUID;

	private boolean isruningRefresh;

	private int recPlayBackTimeUTC;
	private boolean onActivityRuning;
	public List list;
	private int streamType;
	private MyProgressBar mProgressBar;
	private Handler mHandler;
	private DeviceInfo mDevice;
	float defaultRadio;
	private int mOnlineNm;
	private String mDevUID, mConnStatus;
	private LinearLayout net_work_info_ll;
	private boolean showLivePlaybackFirst;
	private TextView ip_tv;
	private TextView subnetmask_tv;
	private TextView gateway_tv;
	private TextView dns_tv;
	private boolean isHorizontal;
	private boolean isAutoGetIp;
	private AudioEncoder audioEncoder;
	private Handler handler;

	private List<AVIOCTRLDEFs.SWifiAp> m_wifiList;

	private boolean isOneShow;


	class InitGet420BitmapThread extends Thread{
		@Override
		public void run() {
			snapshopBytes= ByteUtil.get420(mDevice.getSnapshot());
			mHandler.sendEmptyMessage(1238);
		}
	}

	public void openLockCallback(){
		FingerLockUserManagerCallback.getInstance().setCallback(new FingerLockUserManagerInterface() {

			@Override
			public void openLockCallback(boolean isSuccess) {
				// A successful unlock posts 1115 and a failed one posts 1116 to mHandler. The
				// other lock-user events are ignored here.
				if(isSuccess){
					mHandler.sendEmptyMessage(1115);
				}else{
					mHandler.sendEmptyMessage(1116);
				}
			}

			@Override
			public void addFingerLockUser(boolean isSuccess, int userId) {
			}

			@Override
			public void delFingerLockUser(boolean isSuccess) {
			}

			@Override
			public void editFingerLockUser(boolean isSuccess) {
			}

			@Override
			public void getFingerLockUsersList(boolean isSuccess, FingerLockBean bean) {
			}
		});
	}

	public void setPirSensitivityValueSettingCallback(){
		PirSensitivitySettingCallback.getInstance().setCallback(new PirSensitivitySettingInterface() {

			@Override
			public void getPIRSensitivityStatus(final boolean isSuccess) {
				// These results are shown with toasts and may be followed by a settings refresh,
				// so the work is posted to the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isSuccess) {
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
							CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
						} else {
							ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, R.string.MyCameraStringMix_XiuGaiShiBai);
						}
					}
				});
			}
		});
	}

	public void setNightWhiteLightCallback(){
		NightWhiteLightCallback.getInstance().setCallback(new NightWhiteLightInterface() {

			@Override
			public void getNightWhiteLightStatus(final boolean isSuccess) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isSuccess) {
							CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
						} else {
							ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, R.string.MyCameraStringMix_XiuGaiShiBai);
						}
					}
				});
			}
		});
	}

	/**
	 * Prepares per-device state and registers this activity's handlers on the shared callback
	 * singletons. mDevice must already be set, because it is dereferenced before any null check.
	 */
	protected void dealData() {
		mOnlineNm = -1;
		isH265 = mDevice.supportH265();
		isFristGetPresetList = true;
		// The stream type is restored per device under the key "DEVICE_LAST_STREAMTYPE" plus the
		// UID. It defaults to 1 when nothing is stored, so for UID "A1" the key is
		// "DEVICE_LAST_STREAMTYPE A1" without the space.
		if(UIFuntionUtil.getStreamTypeFromDB()){
			streamType =  PreferenceUtil.getInstance().getInt("DEVICE_LAST_STREAMTYPE"+mDevice.UID, 1);
			LogHelper.d(" UIFuntionUtil.getStreamTypeFromDB streamType :"+streamType);
		}

		if(MyActivityMix_UbiaApplication.ISVRHARDDECODE){
			if(mDevice!=null){
				new InitGet420BitmapThread();
			}
		}
		if(audioEncoder != null){
			audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
		}
		
		// Each setter below installs a new anonymous listener on a singleton. Results therefore
		// arrive through whichever instance registered there.
		openLockCallback();
		setPrivacyModeCallback();
		setPrivacyPwdCallback();
		// Flash-music state is queried only on builds matching version "40" and only when the
		// device reports the flag as 1.
		if(MyActivityMix_UbiaApplication.isVersionNameSub("40")){
			if(mDevice.getFgPlayFlashMusic()==1){
				CPPPPIPCChannelManagement.getInstance().getDeviceFlashMusicState(mDevice.UID);
				setPlayFlashMusicCallback();
			}
		}
		setSettingInfomationCallback();
		setSynPhoneTimeCallback();
		
				setNightWhiteLightCallback();
				setPirSensitivityValueSettingCallback();

		// 推送
		PushWifiStateCallback_Manager.getInstance().setmCallback(new PushWifiStatebackInterface() {
			// Codes 0 to 4 each show their own message and then re-query the Wi-Fi state. Any
			// other code only dismisses the progress bar.
			public void PushWifiStatecallback(String UID, final int nResult) {
				runOnUiThread(new Runnable() {
					public void run() {
						if (mProgressBar != null) {
							mProgressBar.dismiss();
						}
						if (nResult == 1) {
							ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getText(R.string.MyCameraStringMix_SheZhiwifiLJSBKNYYMMCWLYXZ));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						} else if (nResult == 0) {
							ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getText(R.string.MyCameraStringMix_SheZhiWiFiCG));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						}else if(nResult ==2){
							ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBaiKeNengYYMMCWLYXZYSCZQPZZXLJ));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						}else if(nResult ==3){
							ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZWiFiCG));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						}else if(nResult ==4){
							ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZwifiLJSBKNYYMMCWLYXZ));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						}
					}
				});
			}
		});

		DevIpAddressCallback_Manager.getInstance().setmCallback(new DevIpAddressInterface() {
			
			@Override
			public void setNetWorkInfo(boolean success) {
				if(success){
					handler.sendEmptyMessage(1234);
				}else{
					handler.sendEmptyMessage(1235);
				}
			}
			
			@Override
			public void getNetGateLastUpdateState(boolean success, boolean isNewVersion) {
				// The outcome is reported to checkHandler as one of three codes: 101 for a failed
				// check, 102 for already up to date, and 103 for a newer version.
				if(success){
					if(isNewVersion){
						checkHandler.sendEmptyMessage(103);
					}else{
						checkHandler.sendEmptyMessage(102);
					}
				}else{
					checkHandler.sendEmptyMessage(101);
				}
			}
			
			@Override
			public void getDevIpAddress(final boolean getSuccess, final String ipAddress) {
				// In direct-setting mode the IP result is dropped and the network panel is left
				// untouched.
				if(UIFuntionUtil.useDirectSetting()){
					return;
				}
				// 设备内网地址
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (getSuccess) {
							if (net_work_info_ll != null) {
								net_work_info_ll.setVisibility(View.VISIBLE);
							}

							mDevice.setIpcIp(ipAddress);

							if (ip_tv != null)
								ip_tv.setText(ipAddress);

						}
					}
				});

			}
			
			@Override
			public void getDevIpAndType(final DevIpInfo dii) {
				if(UIFuntionUtil.useDirectSetting()){
					return;
				}
				// The callback is shared, so replies for other devices are ignored. The comparison
				// is case-insensitive.
				if(!dii.UID.equalsIgnoreCase(mDevUID)){
					return ;
				}
				// 设备内网地址
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (net_work_info_ll != null) {
							net_work_info_ll.setVisibility(View.VISIBLE);
						}

						if (mDevice != null) {
							mDevice.setIpcIp(dii.ipAddressStr);
							mDevice.setDii(dii);
						}
						if (ip_tv != null)
							ip_tv.setText(dii.ipAddressStr);
						if (subnetmask_tv != null)
							subnetmask_tv.setText(dii.subNetMaskStr);
						if (gateway_tv != null)
							gateway_tv.setText(dii.gatewayStr);
						if (dns_tv != null)
							dns_tv.setText(dii.dnsStr);
						// The DHCP flag is cached before the manual-IP inputs are enabled or
						// disabled to match it.
						isAutoGetIp = dii.fgDhcp;
						setAuto_get_net_enable(dii.fgDhcp);

					}
				});
			}
		});

		GetProtectStateCallback_Manager.getInstance().setmCallback(new ProtectStatebackInterface() {

			@Override
			public void setAlarmProtectcallback(String UID, int Res, boolean state) {
			}

			@Override
			public void getAlarmProtectcallback(final String Uid, int Res, final boolean isAlarm) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mProgressBar != null)
							mProgressBar.hide();
						// Only alarms for the current device update the UI, and only in portrait.
						// isAlarm true maps to setProtection(0) and false maps to
						// setProtection(1).
						if (Uid.equals(mDevice.UID)) {
							if(!isHorizontal){
								if (isAlarm) {
									setProtection(0, true);
								} else {
									setProtection(1, true);
								}
							}

						}
					}
				});
			}
		});

		WifiApCallbackManager.getInstance().setmCallback(new WifiCallBackInterface() {

			@Override
			public void getSWifiApCallback(List<AVIOCTRLDEFs.SWifiAp> list) {
				// The entries are copied into this activity's list before the manager's list is
				// cleared. This keeps them available when message 10241 is handled.
				m_wifiList.clear();
				m_wifiList.addAll(list);
				WifiApCallbackManager.getInstance().clearWifiList();
				handler.sendEmptyMessage(10241);
			}
		});

		LiveAboutCallback.getInstance().setCallback(new LiveAboutInterface() {

			@Override
			public void getPtzZoomValue(String uid, int zoomValue) {
				// Zoom replies are used only for autofocus-capable devices and only when the UID
				// matches the current device.
				if (mDevice.getFgSupportAutoFocus() == 1 && mDevice.UID.equals(uid)) {
					Message msg = new Message();
					msg.what = 103;
					msg.obj = uid;
					// Values below 1 are treated as 10. For example, a reported zoom of 0 or -3 is
					// stored and sent as 10, while 5 stays 5.
					if (zoomValue < 1) {
						zoomValue = 10;
					}
					msg.arg1 = zoomValue;
					// deviceZoomValue is updated before setMaxDeviceZoomValue runs, so that call
					// sees the new value.
					deviceZoomValue = zoomValue;

					setMaxDeviceZoomValue();
					mZoomHandler.sendMessage(msg);
				}
			}

			@Override
			public void controlPtz(boolean refreshPtzValue) {
				if (refreshPtzValue) {
					CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(mDevUID);
				}
			}
		});

		// The flag was set to true earlier in this method, so the preset list request (message
		// 995, delayed 100 ms) is queued on every call.
		if (isFristGetPresetList) {
			presetHandle.sendEmptyMessageDelayed(995, 100);
			isFristGetPresetList = false;
		}

		PlayBackResult_Manager.getInstance().setmCallback(new PlaybackResultInterface() {

			@Override
			public void push_PlaybackResult(int UID, int cmd, final int result) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Any pending playback start time is reset when the result arrives. Only a
						// result of -1 shows the failure toast.
						recPlayBackTimeUTC = 0;
						mProgressBar.dismiss();
						if (result == -1) {
							showToast(R.string.MyCameraStringMix_BoFangLuXiangShiBai);
						}
					}
				});
			}
		});

		// In CSee-only or Hunting-only builds the panel selection starts at -1, or at 102 when
		// live playback should be shown first.
		if(UIFuntionUtil.isOnlyCSee() || UIFuntionUtil.isOnlyHunting()){
			showPanelSwitch = -1;
			if (showLivePlaybackFirst) {
				showPanelSwitch = 102;
			}
		}
	}

	/**
	 * Resets the live-view flags and binds this activity as the channel manager's play and
	 * system-parameter callback target. Nothing is bound when the manager instance is null.
	 */
	private void initData() {
		isH265 = mDevice.supportH265();
		mOnlineNm = -1;
		isOneShow = true;
		onActivityRuning = true;
		isruningRefresh = false;
		// 0.618 is the default ratio stored in defaultRadio.
		defaultRadio = 0.618F;
		if (mDevice != null) {
			mDevice.isHaveIframe = false;
			// The P2P mode is captured from the device at this point and is not refreshed
			// afterwards in this method.
			PPPP_MODE = mDevice.StatusP2Pmode;
		}

		if (CPPPPIPCChannelManagement.getInstance() == null) {
			return;
		} else {
			CPPPPIPCChannelManagement.getInstance().setPlayInterface(new WeakReference<BridgeService.PlayInterface>(this).get());
			CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
			if(UIFuntionUtil.getStreamTypeFromDB()){
				streamType =  PreferenceUtil.getInstance().getInt("DEVICE_LAST_STREAMTYPE"+mDevice.UID, 1);
				LogHelper.d(" UIFuntionUtil.getStreamTypeFromDB streamType :"+streamType);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		LogHelper.v("main", "LiveView onNewIntent setIntent(intent) ");
		// setIntent is called first so that getIntent returns the new intent's extras. Without it
		// the previous device's UID would be read again.
		setIntent(intent);
		Bundle arg = getIntent().getExtras();
		// The extras must be non-null, because arg is dereferenced without a check.
		mDevUID = arg.getString("dev_uid");
		mDevUUID = arg.getString("dev_uuid");
		mConnStatus = arg.getString("conn_status");

		LogHelper.v("main", "Liveview onNewIntent this.mDevUID =" + this.mDevUID);
	}

	public void setPrivacyModeCallback(){
		PrivacyModeCallback.getInstance().setCallback(new PrivacyModeInterface() {
			
			@Override
			public void setPrivateModeCallback(String cameraId, boolean isSuccess) {
				// The outcome is forwarded to the handler as message 1113 for success or 1114 for
				// failure.
				if(isSuccess){
					handler.sendEmptyMessage(1113);
				}else{
					handler.sendEmptyMessage(1114);
				}
			}
			
			@Override
			public void getPrivateModeCallback(String cameraId, boolean isSuccess, int mode) {
				// A failed query sends nothing. On success the mode is cached in privacyMode and
				// also carried in msg.obj for message 1115.
				if(isSuccess){
					Message msg = handler.obtainMessage(1115);
					msg.obj = mode;
					privacyMode = mode;
					handler.sendMessage(msg);
				}
			}
		});
	}

}
