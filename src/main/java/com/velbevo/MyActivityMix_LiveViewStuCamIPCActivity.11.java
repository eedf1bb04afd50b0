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

import com.baidu.push.DevIpAddressCallback_Manager;
import com.baidu.push.DevIpAddressInterface;
import com.baidu.push.GetProtectStateCallback_Manager;
import com.baidu.push.ProtectStatebackInterface;
import com.baidu.push.PushWifiStateCallback_Manager;
import com.baidu.push.PushWifiStatebackInterface;
import com.baidu.push.WANStreamInterface;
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
import com.sylato.manager.LiveAboutCallback;
import com.sylato.manager.PlayBackResult_Manager;
import com.sylato.manager.PrivacyModeCallback;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.SynPhoneTimeCallback;
import com.sylato.manager.callbackif.LiveAboutInterface;
import com.sylato.manager.callbackif.PlaybackResultInterface;
import com.sylato.manager.callbackif.PrivacyModeInterface;
import com.sylato.manager.callbackif.SynPhoneTimeInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.ByteUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.lang.ref.WeakReference;
import java.util.List;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
		IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
		AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,
		RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener,
		PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, WANStreamInterface {
	int PPPP_MODE;
	private TextView dns_tv;
	private TextView gateway_tv;
	private TextView ip_tv;
	private boolean isAutoGetIp;
	private MyProgressBar mProgressBar;
	private DeviceInfo mDevice;
	private String mDevUID;
	private String mDevUUID;
	private int mOnlineNm;
	private String mConnStatus;
	private LinearLayout net_work_info_ll;
	private TextView subnetmask_tv;
	private boolean isHorizontal;
	public List list;
	private List<AVIOCTRLDEFs.SWifiAp> m_wifiList;
	private AudioEncoder audioEncoder;
	private boolean isFristGetPresetList;
	float defaultRadio;
	boolean StartisIFrame;
	private int streamType;
	private Handler presetHandle;
	private Handler handler;
	private Handler checkHandler;
	private Handler mZoomHandler;
	private int recPlayBackTimeUTC;
	boolean isruningRefresh;
	private boolean preferisLiving;
	private boolean isOneShow;
	private boolean onActivityRuning;
	private boolean isH265;
	private int privacyMode;
	private boolean showLivePlaybackFirst;
	private int deviceZoomValue;
	private int showPanelSwitch;


	class InitGet420BitmapThread extends Thread {
		@Override
		public void run() {
			initMediaDecode();
			snapshopBytes = ByteUtil.get420(mDevice.getSnapshot());
			mHandler.sendEmptyMessage(1238);
		}
	}

	protected void dealData() {
		// -1 marks the online count as not yet known; initData sets the same value, so either
		// entry point starts from a clean state.
		mOnlineNm = -1;
		// This dereferences mDevice before the null checks further down, so dealData requires a
		// non-null device.
		isH265 = mDevice.supportH265();
		isFristGetPresetList = true;
		preferisLiving = true;
		// The stream type is only restored when the DB option is on, keyed per device as
		// "DEVICE_LAST_STREAMTYPE" plus the UID, and it defaults to 1 when nothing is stored. This
		// runs before the live stream starts below, so the stored choice is the one that gets
		// requested.
		if (UIFuntionUtil.getStreamTypeFromDB()) {
			streamType = PreferenceUtil.getInstance().getInt("DEVICE_LAST_STREAMTYPE" + mDevice.UID, 1);
			LogHelper.d(" UIFuntionUtil.getStreamTypeFromDB streamType :" + streamType);
		}
		// connection status 2: device online
		if (mDevice != null && mDevice.connectionStatus == 2) {
			// The live stream is only requested for a device whose status is 2. A WeakReference is
			// created and read back at once, so the manager still receives a strong reference to
			// this activity.
			CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevice.UID, streamType, ((BaseActivity) new WeakReference<MyActivityMix_LiveViewStuCamIPCActivity>(MyActivityMix_LiveViewStuCamIPCActivity.this).get()));
		}
		if (MyActivityMix_UbiaApplication.ISVRHARDDECODE && mDevice != null) {
			// The snapshot is converted to a 420 buffer off the UI thread, and completion is
			// signalled through message 1238 on mHandler. This thread reads mDevice without a null
			// check, so the guard on this call is what protects it.
			new InitGet420BitmapThread().start();
		}

		if (audioEncoder != null)
			audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());


		openLockCallback();
		setPrivacyModeCallback();
		setPrivacyPwdCallback();


		// Flash-music state is queried only when both the version check and the device flag equal
		// to 1 hold. The callback is registered after the query is sent.
		if (MyActivityMix_UbiaApplication.isVersionNameSub("40")
				&& mDevice.getFgPlayFlashMusic() == 1) {
			CPPPPIPCChannelManagement.getInstance().getDeviceFlashMusicState(mDevice.UID);
			setPlayFlashMusicCallback();
		}
		setSettingInfomationCallback();
		setSynPhoneTimeCallback();
		setNightWhiteLightCallback();
		setPirSensitivityValueSettingCallback();

		// Each of these managers keeps a single callback, so registering here replaces whatever
		// callback was registered before. Every state from 0 to 4 shows its own toast and then
		// re-reads the Wi-Fi state; any other value dismisses the progress bar and does nothing
		// else.
		PushWifiStateCallback_Manager.getInstance().setmCallback(new PushWifiStatebackInterface() {

			@Override
			public void PushWifiStatecallback(String uID, final int state) {
				MyActivityMix_LiveViewStuCamIPCActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (mProgressBar != null)
							mProgressBar.dismiss();
						if (state == 1) {
							ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getText(R.string.MyCameraStringMix_SheZhiwifiLJSBKNYYMMCWLYXZ));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						} else if (state == 0) {
							ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getText(R.string.MyCameraStringMix_SheZhiWiFiCG));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						} else if (state == 2) {
							ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBaiKeNengYYMMCWLYXZYSCZQPZZXLJ));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						} else if (state == 3) {
							ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZWiFiCG));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						} else if (state == 4) {
							ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZwifiLJSBKNYYMMCWLYXZ));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						}

					}
				});

			}

		});
		DevIpAddressCallback_Manager.getInstance().setmCallback(
				new DevIpAddressInterface() {
					@Override
					public void getDevIpAddress(final boolean getSuccess, final String ipAddress) {
						// When direct setting is in use, IP results are ignored entirely and the
						// network info panel is never shown from here.
						if (UIFuntionUtil.useDirectSetting()) {
							return;
						}
						MyActivityMix_LiveViewStuCamIPCActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {

								if (getSuccess) {
									if (net_work_info_ll != null) {
										net_work_info_ll.setVisibility(View.VISIBLE);
									}
									mDevice.setIpcIp(ipAddress);
									if (ip_tv != null) {
										ip_tv.setText(ipAddress);
									}
								}
							}
						});

					}

					@Override
					public void getDevIpAndType(final DevIpInfo dii) {
						if (UIFuntionUtil.useDirectSetting()) {
							return;
						}
						String devID = dii.UID;
						// Results for other devices are dropped. A null UID in the result would
						// throw at this point.
						if (!devID.equalsIgnoreCase(mDevUID)) {
							return;
						}
						MyActivityMix_LiveViewStuCamIPCActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (net_work_info_ll != null) {
									net_work_info_ll.setVisibility(View.VISIBLE);
								}

								if (mDevice != null) {
									mDevice.setIpcIp(dii.ipAddressStr);
									mDevice.setDii(dii);
								}

								if (ip_tv != null) {
									ip_tv.setText(dii.ipAddressStr);
								}
								if (subnetmask_tv != null) {
									subnetmask_tv.setText(dii.subNetMaskStr);
								}
								if (gateway_tv != null) {
									gateway_tv.setText(dii.gatewayStr);
								}
								if (dns_tv != null) {
									dns_tv.setText(dii.dnsStr);
								}
								// The DHCP flag is cached and also applied to the UI, so the
								// manual-IP inputs follow the device's current mode.
								isAutoGetIp = dii.fgDhcp;
								setAuto_get_net_enable(dii.fgDhcp);
							}
						});

					}

					@Override
					public void getNetGateLastUpdateState(boolean isLastUpdate, boolean isSuccess) {
						// This maps to checkHandler messages: 101 means not the latest update, 102
						// means latest but failed, and 103 means latest and succeeded.
						if (isLastUpdate) {
							if (isSuccess)
								checkHandler.sendEmptyMessage(103);
							else
								checkHandler.sendEmptyMessage(102);
						} else
							checkHandler.sendEmptyMessage(101);
					}

					@Override
					public void setNetWorkInfo(boolean isSuccess) {
						if (isSuccess) {
							handler.sendEmptyMessage(1234);
						} else {
							handler.sendEmptyMessage(1235);
						}

					}

				});
		GetProtectStateCallback_Manager.getInstance().setmCallback(new ProtectStatebackInterface() {

			@Override
			public void getAlarmProtectcallback(final String Uid,
					int times, final boolean isAlarm) {
				MyActivityMix_LiveViewStuCamIPCActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (mProgressBar != null) {
							mProgressBar.hide();
						}
						// The protection icon is only updated for the current device and only in
						// portrait. An alarm maps to state 0 and no alarm maps to state 1.
						if (Uid.equals(mDevice.UID)) {
							if (!isHorizontal) {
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

			@Override
			public void setAlarmProtectcallback(String uID,
					int arg1, boolean arg2) {
			}

		});
		WifiApCallbackManager.getInstance().setmCallback(new WifiCallBackInterface() {

			@Override
			public void getSWifiApCallback(List<AVIOCTRLDEFs.SWifiAp> list) {
				// The list is copied into m_wifiList before the manager's list is cleared, so
				// clearing the shared list cannot empty this copy. Message 123456 is removed and
				// posted again with an 8000 ms delay, so a burst of results leaves a single
				// pending timeout that fires 8 s after the last one.
				m_wifiList.clear();
				m_wifiList.addAll(list);
				WifiApCallbackManager.getInstance().clearWifiList();
				handler.sendEmptyMessage(10241);
				handler.removeMessages(123456);
				handler.sendEmptyMessageDelayed(123456, 8000);
			}

		});
		LiveAboutCallback.getInstance().setCallback(new LiveAboutInterface() {

			@Override
			public void getPtzZoomValue(String dev_uid, int value) {
				// Zoom values are handled only when the device supports autofocus and the UID
				// matches. A value below 1 is replaced with 10, so for example 0 becomes 10 before
				// it is stored and sent as arg1 in message 103.
				if (mDevice.getFgSupportAutoFocus() == 1) {
					if (mDevice.UID.equals(dev_uid)) {
						Message msg = new Message();
						msg.what = 103;
						msg.obj = dev_uid;
						if (value < 1) {
							value = 10;
						}
						msg.arg1 = value;
						deviceZoomValue = value;
						setMaxDeviceZoomValue();
						mZoomHandler.sendMessage(msg);
					}
				}
			}

			@Override
			public void controlPtz(boolean isAdd) {
				if (isAdd) {
					CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(mDevUID);
				}
			}
		});
		// isFristGetPresetList was set to true at the start of this method, so this branch always
		// runs here. The preset list is requested once, 100 ms later, through message 995.
		if (isFristGetPresetList) {
			presetHandle.sendEmptyMessageDelayed(995, 100);
			isFristGetPresetList = false;
		}
		PlayBackResult_Manager.getInstance().setmCallback(new PlaybackResultInterface() {
			@Override
			public void push_PlaybackResult(int wParam, int channel, final int playbackResult) {
				MyActivityMix_LiveViewStuCamIPCActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// The playback time is reset whatever the result. Only a result of -1
						// shows a failure toast.
						recPlayBackTimeUTC = 0;
						mProgressBar.dismiss();
						if (playbackResult == -1) {
							showToast(R.string.MyCameraStringMix_BoFangLuXiangShiBai);
						}
					}
				});

			}
		});
		getDeviceData();
		// On EZCam-only or Hunting-only builds, the panel switch starts hidden (-1), or at 102
		// when playback should be shown first.
		if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
			showPanelSwitch = -1;
			if (showLivePlaybackFirst)
				showPanelSwitch = 102;
		}
	}

	private void initData() {
		// Like dealData, this needs mDevice to be non-null here, despite the null check that
		// follows.
		isH265 = mDevice.supportH265();
		mOnlineNm = -1;
		isOneShow = true;
		StartisIFrame = false;
		onActivityRuning = true;
		isruningRefresh = false;
		defaultRadio = 0.618f;
		if (mDevice != null) {
			mDevice.isHaveIframe = false;
			PPPP_MODE = mDevice.StatusP2Pmode;
		}
		// If the channel manager is unavailable, the play and system-parameter callbacks are not
		// registered, and the stream type is not restored.
		if (CPPPPIPCChannelManagement.getInstance() == null) {
			return;
		}
		CPPPPIPCChannelManagement.getInstance().setPlayInterface(
				((BridgeService.PlayInterface) new WeakReference<>(MyActivityMix_LiveViewStuCamIPCActivity.this).get()));
		CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);

		if (UIFuntionUtil.getStreamTypeFromDB()) {
			streamType = PreferenceUtil.getInstance().getInt("DEVICE_LAST_STREAMTYPE" + mDevice.UID, 1);
			LogHelper.d(" UIFuntionUtil.getStreamTypeFromDB streamType :" + streamType);
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		LogHelper.v("main", "LiveView onNewIntent setIntent(intent) ");

		// setIntent is called first so that getIntent returns the new extras. A missing extras
		// bundle would throw.
		setIntent(intent);
		Bundle bundle = getIntent().getExtras();
		mDevUID = bundle.getString("dev_uid");
		mDevUUID = bundle.getString("dev_uuid");
		mConnStatus = bundle.getString("conn_status");
		LogHelper.v("main", "Liveview onNewIntent this.mDevUID =" + mDevUID);
	}


	public void setPrivacyModeCallback() {
		PrivacyModeCallback.getInstance().setCallback(new PrivacyModeInterface() {
			@Override
			public void setPrivateModeCallback(String UID, boolean isSuccess) {
				if (isSuccess) {
					handler.sendEmptyMessage(1113);
				} else {
					handler.sendEmptyMessage(1114);
				}
			}

			@Override
			public void getPrivateModeCallback(String UID, boolean isSuccess, int status) {
				if (isSuccess) {
					// The privacy status is stored in privacyMode and also passed as the message
					// obj for message 1115. A failed read sends nothing.
					Message msgMessage = handler.obtainMessage(1115);
					msgMessage.obj = status;
					privacyMode = status;
					handler.sendMessage(msgMessage);
				}
			}
		});

	}

	public void setSynPhoneTimeCallback() {
		SynPhoneTimeCallback.getInstance().setCallback(new SynPhoneTimeInterface() {

			@Override
			public void setSynPhoneTimeCallback(boolean isSuccess) {
				// Message 1110 means the time sync succeeded and 1111 means it failed.
				if (isSuccess) {
					handler.sendEmptyMessage(1110);
				} else {
					handler.sendEmptyMessage(1111);
				}
			}
		});

	}

}
