package com.velbevo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;
import com.carsh.CustomExceptionHandler;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.adapter.DedianPlaybackEventAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.ImageInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.vr.GLView;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.PresetControlPanelDialog;
import com.wise.telravio7.R;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;

public class MyActivityMix_LiveViewYLianNvrActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,RetrofitRxjavaLogsInterface,PTZCtlView.TouchMoveListener{
	int PPPP_MODE;
	private FrameLayout auto_pir, day_ir, night_ir;
	private ListView live_photo_lv;
	private LinearLayout live_photo_tip_ll;
	private RelativeLayout live_preset_vertical_rl;
	private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
	private String mDevUID;
	private int mNvrChannel;
	PresetControlPanelDialog mPresetControlDialog;
	private MyProgressBar mProgressBar;
	private SteViewPagerAdapter mViewPageAdapter;
	private GLView monitorGlview;
	TextView ssid_name;
	private boolean telescopeEnable;
	private FrameLayout tempFrameLayout;
	private TextView text_relay;
	private TextView title;
	AVIOCTRLDEFs.PtzInfoEventStruct PtzInfoEvent = new AVIOCTRLDEFs.PtzInfoEventStruct();
	private int streamType = 2;
	private boolean isThisGetList = false;
	private boolean isSupportClick = true;
	private boolean isClickReplace = false; // 不刷新预置位
	private boolean reConing = false;
	private int[] toXY = new int[2];

	private final int SHOW_PHOTO_PANEL = 101;
	private final int SHOW_PLAYBACK_PANEL = 102;
	private final int SHOW_NVR_PANEL = 103;
	private final int SHOW_PRESET_PANEL = 104;

	private int eventOrigin = -1;
	private boolean isSrollToCurrentTime = true;
	private boolean isChangeingDate = true;
	private boolean isChangeChannelPlay = false;
	private int deviceZoomValue = 10;

	/**
	 * Every exception in this handler is caught and printed, so a failed case never stops the
	 * message loop.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				LogHelper.v("Monitor", "receiveFrameInfo----------------msg.what--- mHandler-----" + msg.what + " StartisIFrame = " + StartisIFrame);
				switch (msg.what) {
				case 1:
					if (isOneShow) {
						if (mProgressBar != null)
							mProgressBar.dismiss();

						isOneShow = false;
					}
					break;
				case 7777:
					String tmpMiMaCode = (String) msg.obj;
					// The NVR list is reset to the first page and emptied before it is requested
					// again with the new code, so old entries are not merged into the new result.
					mMainDevice.currentPage = 0;
					mMainDevice.tempNvrList.clear();

					mMainDevice.getNvrList().clear();

					CPPPPChannelManagement.getInstance().getNvrDeviceList(tmpMiMaCode);
					ToastUtils.show(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_MiMaXiuGaiChengGong), Toast.LENGTH_SHORT);
					break;
				case 7778:
					ToastUtils.show(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_MiMaXiuGaiShiBai), Toast.LENGTH_SHORT);
					break;

				case 98:
				case 99:
					changeControl();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};

	private Handler presetHandle = new Handler() {// 对预置位操作的监听
		public void handleMessage(android.os.Message msg) {
			Bundle b = msg.getData();
			String pName = b.getString("presetName");
			int pIndex = b.getInt("presetIndex");
			switch (msg.what) {
			case 2:
				// 获取预置位回调
				PresetInfo tmpPi = new PresetInfo();
				tmpPi.setPresetName(pName);
				tmpPi.setPresetIndex(pIndex);
				// If the device supports watch presets, index 31 also triggers a query of the
				// preset guards for this channel.
				if (mDevice.getFgSupportWatchPreset() == 1 && pIndex == 31) {// 监控预置位
					CPPPPChannelManagement.getInstance().getPresetGuards(mDevUID, mNvrChannel);
				}

				presetList.add(tmpPi);
				LogHelper.i("preset", "getInfo -- name = " + pName + ", index = " + pIndex);
				// Presets are added one per message. The dialog only gets the list once a complete
				// fetch has been flagged as successful.
				if (isGetPresetListSuccess && mPresetControlDialog != null) {
					mPresetControlDialog.setPresetList(presetList);
				}
				break;

			case 999:// 增加预置位
				showToast(R.string.MyCameraStringMix_TianJiaChengGong);
				// 重新获取
				presetList.clear();
				mPresetAdapter.notifyDataSetChanged();
				isGetPresetListSuccess = false;
				isThisGetList = true;
				CPPPPChannelManagement.getInstance().getPresetList(mDevUID, mNvrChannel);
				break;

			case 998:// 删除预置位
				showToast(R.string.MyCameraStringMix_ShanChuChengGong);
				// 重新获取
				presetList.clear();
				mPresetAdapter.notifyDataSetChanged();
				isGetPresetListSuccess = false;
				isThisGetList = true;
				CPPPPChannelManagement.getInstance().getPresetList(mDevUID, mNvrChannel);
				isSupportClick = true;
				break;
			case 996:// 修改预置位
				showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				// When a preset was changed by replacing it, the list is kept and not fetched
				// again.
				if (!isClickReplace) {
					// 重新获取
					presetList.clear();
					isGetPresetListSuccess = false;
					isThisGetList = true;
					CPPPPChannelManagement.getInstance().getPresetList(mDevUID, mNvrChannel);
				}
				isSupportClick = true;
				break;
			// On failure both click flags are reset, so the preset controls accept input again.
			case 1000:
				isSupportClick = true;
				isClickReplace = false;
				showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
				break;
			case 995: {
				presetList.clear();
				mPresetAdapter.notifyDataSetChanged();
				isGetPresetListSuccess = false;
				isThisGetList = true;
				// The vertical preset panel is shown or hidden only according to
				// alwaysShowPtzUI(). The list is cleared either way.
				if (alwaysShowPtzUI()) {
					if (live_preset_vertical_rl != null)
						live_preset_vertical_rl.setVisibility(View.VISIBLE);
				} else {
					if (live_preset_vertical_rl != null)
						live_preset_vertical_rl.setVisibility(View.GONE);
				}
			}
			}
		};
	};

	/**
	 * Starts at 0xff until a play type is assigned.
	 */
	private int bPlayType = 0xff;

	int ConnectCount = 0;
	Runnable Reconnectrun = new Runnable() {
		@Override
		public void run() {
			LogHelper.v("main", "设备重连！！ConnectCount =" + ConnectCount);
			// The count goes up before the null check, so attempts made while mDevice is null
			// still count toward the limit of 10.
			ConnectCount++;
			if (mDevice == null) {
				return;
			}
			// Status 2 and 10 count as online. The runnable then stops without reposting itself.
			if ((mDevice.connectionStatus == 2) || (mDevice.connectionStatus == 10)) {
				LogHelper.v("main", "设备重连！！设备已经在线 －－－－－－－－－－－ConnectCount =" + ConnectCount);

			} else {
				// On the 11th attempt with the device still offline, the activity gives up, shows
				// a failure toast and closes.
				if (ConnectCount > 10) {
					Toast.makeText(MyActivityMix_LiveViewYLianNvrActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBai), Toast.LENGTH_SHORT).show();
					quit();
					finish();
					return;
				}
				// Reposts itself before doing the work, so another attempt runs every 5000 ms
				// until the device reports status 2 or 10, the count passes 10, or the status-10
				// branch removes it with removeCallbacks.
				handler.postDelayed(this, 5000);// 在发送一个延时消息
				LogHelper.v("main", "设备重连！！StopPPPP =" + ConnectCount);
				CPPPPChannelManagement.getInstance().StopPPPP(mDevUID);
				try {
					// Pauses between StopPPPP and StartPPPP. This runs on the thread that owns
					// this handler, so that thread is blocked for the full 2000 ms.
					Thread.sleep(2000);
				} catch (Exception ex) {
				}
				LogHelper.v("main", "设备重连！！StartPPPP =" + ConnectCount);
				CPPPPChannelManagement.getInstance().StartPPPP(mDevice.nickName, mDevUID, mDevice.viewAccount, mDevice.viewPassword, "");
			}
		}
	};
	boolean ispostingconnect = false;
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				// data is null for messages sent without a byte array. Touching its length or
				// contents then throws, and the catch at the end of this method swallows it.
				byte[] data = msg.getData().getByteArray("data");
				msg.getData().getInt("avChannel");
				LogHelper.i("IOTCamera", "var1.what...................................." + msg.what);
				switch (msg.what) {
				case 409:
					reConing = false;
					break;
				case 408:
					if (!mProgressBar.isShowing()) {
						mProgressBar.show();
					}
					// During a channel switch, this restarts the stream on the chosen NVR channel
					// instead of resetting the state.
					if (isChangeChannelPlay) {
						CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, streamType, tempNvrDevice.getiChannel());
						break;
					}
					reStateNew();
					break;
				case 407:
					mProgressBar.show();
					// mNvrChannel is taken from the device only when the GL view already has a
					// channel other than -1.
					if (monitorGlview.getChannel() != -1)
						mNvrChannel = mDevice.getiChannel();
					break;
				case 406:
					showToast(R.string.MyCameraStringMix_BoFangShiShiShiPinSB);
					break;
				case 0:// pppp_status
					// The P2P mode label is shown only when the application flag allows it: 2
					// shows RELAY, 3 shows LAN, and any other value shows P2P.
					PPPP_MODE = CPPPPChannelManagement.getInstance().GetP2Pmode(mDevUID, msg.getData().getInt("param"));
					if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
						if (PPPP_MODE == 2) {
							text_relay.setVisibility(View.VISIBLE);
							text_relay.setText("RELAY");
						} else if (PPPP_MODE == 3) {
							text_relay.setVisibility(View.VISIBLE);
							text_relay.setText("LAN");
						} else {
							text_relay.setVisibility(View.VISIBLE);
							text_relay.setText("P2P");
						}
					} else {
						text_relay.setVisibility(View.GONE);
					}
					break;
				case 1:
					if (msg.getData().getInt("param") == 5 || msg.getData().getInt("param") == 3 || msg.getData().getInt("param") == 6 || msg.getData().getInt("param") == 7 || msg.getData().getInt("param") == 8) {
						nowtime = System.currentTimeMillis();
						// Status values 3, 5, 6, 7 and 8 start a reconnect at most once every 3000
						// ms, however often they arrive.
						if (nowtime - lasttime > 3000) {
							lasttime = nowtime;
							// Reconnection only runs while this activity is the running one, and
							// only for a UID longer than 19 characters. The ispostingconnect flag
							// stops a second chain of Reconnectrun from being posted while one is
							// already queued.
							if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName()) && mDevUID != null && mDevUID.length() > 19 && !ispostingconnect) {
								ispostingconnect = true;
								handler.post(Reconnectrun);// 马上执行
								StopAllSpeak();
							}
						}
					} else if (msg.getData().getInt("param") == 9) {
						Toast.makeText(MyActivityMix_LiveViewYLianNvrActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBai), Toast.LENGTH_SHORT).show();
						quit();
						finish();
					} else if (msg.getData().getInt("param") == 2) {
					} else if (msg.getData().getInt("param") == 10) {
						CPPPPChannelManagement.getInstance().Logindevice(mDevUID, mDevice.viewAccount, mDevice.viewPassword);
						if (mProgressBar != null && !mProgressBar.isShowing())
							mProgressBar.show();
						// Status 10 sends a login and cancels any pending reconnect attempt. This
						// is the only place in this class where the reconnect chain is removed.
						handler.removeCallbacks(Reconnectrun);
					}
					break;
				case 2:
					// The live stream restarts only on result 200, and only while in live mode.
					if (200 == msg.getData().getInt("param") && isLiving) {
						CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, streamType, tempNvrDevice.getiChannel());
					}
					break;
				case 123:
					title.setText(mDevice.nickName);
					bitmap = mDevice.getSnapshot();

					mDevice.isHaveIframe = false;
					// When switching channels, the live stream is requested straight away for the
					// new channel, before the preview animation runs.
					if (isChangeChannelPlay) {// 如果要切换通道，就直接去
						CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, streamType, mNvrChannel);
					}

					if (monitorGlview != null) {
						monitorGlview.setChannel(mNvrChannel);
						monitorGlview.getRenderer().update(mDevice.getSnapshot());
					}
					if (mViewPageAdapter != null) {
						mViewPageAdapter.notifyDataSetChanged();
					}
					int[] MonitorGlviewlocation = new int[2];
					float pivotXValue = 0;
					float pivotYValue = 0;
					if (monitorGlview != null) {
						monitorGlview.getLocationOnScreen(MonitorGlviewlocation);
						// Converts the target point into a pivot that is a fraction of the view's
						// size. For example, toXY[0]=300 with the view's left edge at 100 and a
						// width of 800 gives (300-100)/800 = 0.25.
						pivotXValue = (toXY[0] - MonitorGlviewlocation[0]) * 1.0f / monitorGlview.getMeasuredWidth();
						pivotYValue = (toXY[1] - MonitorGlviewlocation[1]) * 1.0f / monitorGlview.getMeasuredHeight();
					}
					final ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, pivotXValue, Animation.RELATIVE_TO_SELF, pivotYValue);
					scaleAnimation.setDuration(500);// 设置动画持续时间
					scaleAnimation.setFillAfter(true);// 动画在结束后保持位置
					final ImageView tempMoveView = new ImageView(MyActivityMix_LiveViewYLianNvrActivity.this);
					tempMoveView.setScaleType(ImageView.ScaleType.FIT_XY);
					tempMoveView.setImageBitmap(bitmap);
					if (monitorGlview != null) {
						FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(monitorGlview.getMeasuredWidth(), monitorGlview.getMeasuredHeight());
						// Places the overlay image exactly over the GL view using its on-screen
						// position, so the snapshot grows in place from the pivot.
						layoutParams.setMargins(MonitorGlviewlocation[0], MonitorGlviewlocation[1], MonitorGlviewlocation[0] + monitorGlview.getMeasuredWidth(), MonitorGlviewlocation[1] + monitorGlview.getMeasuredHeight());
						tempMoveView.setLayoutParams(layoutParams);
					}
					tempFrameLayout.addView(tempMoveView);
					AnimationSet set = new AnimationSet(true);
					set.addAnimation(scaleAnimation);
					AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.6f);
					alphaAnimation.setDuration(500);// 设置动画持续时间
					alphaAnimation.setFillAfter(true);// 动画在结束后保持清晰度
					set.addAnimation(alphaAnimation);
					set.setDuration(500);// 设置动画持续时间
					set.setFillAfter(true);
					set.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation finishedAnimation) {
							// Removing the overlay is posted to a later pass of the message loop
							// instead of being done inside the animation's own end callback. This
							// keeps the parent from changing its children while the callback is
							// still running.
							Handler mHandler = new Handler();
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									tempFrameLayout.removeView(tempMoveView);
								}
							});
						}
					});
					// The snapshot grows from zero size to full size around the pivot, and fades
					// from opaque to 0.6 alpha, over 500 ms. Fill-after keeps the final frame
					// until the overlay is removed.
					tempMoveView.startAnimation(set);
					break;
				case 124:
					initNvrList(false);
					break;
				case 125:
					if (mViewPageAdapter != null) {
						mViewPageAdapter.notifyDataSetChanged();
					}
					break;

				case 1112:
					switch (msg.arg1) {
					case 0:
						findViewById(R.id.wifi_txt_rl).setVisibility(View.GONE);
						ssid_name.setText(getText(R.string.MyCameraStringMix_BuZhiChiwifi));
						break;
					case 1:
						ssid_name.setText(getString(R.string.MyCameraStringMix_WeiLianJie));
						findViewById(R.id.wifi_txt_rl).setVisibility(View.VISIBLE);
						break;
					case 2:
						findViewById(R.id.wifi_txt_rl).setVisibility(View.VISIBLE);
						ssid_name.setText(getString(R.string.MyCameraStringMix_LianJieZhong));
						break;
					case 3:
						findViewById(R.id.wifi_txt_rl).setVisibility(View.VISIBLE);
						ssid_name.setText(msg.obj.toString());
						break;
					case 4:
						findViewById(R.id.wifi_txt_rl).setVisibility(View.VISIBLE);
						ssid_name.setText(getString(R.string.MyCameraStringMix_WIFILianJieSB));
						break;
					default:
						break;
					}
					break;
				case 809:
					invalidateOptionsMenu();
					break;

				case 4692:
					int resway = msg.getData().getInt("Result");
					// Exactly one of the three IR buttons is highlighted: 0 for auto, 1 for night,
					// 2 for day. Any other value leaves them unchanged.
					if (resway == 0) {
						auto_pir.setBackgroundColor(getResources().getColor(R.color.blue));
						day_ir.setBackgroundColor(0x00000000);
						night_ir.setBackgroundColor(0x00000000);

					} else if (resway == 1) {
						auto_pir.setBackgroundColor(0x00000000);
						day_ir.setBackgroundColor(0x00000000);
						night_ir.setBackgroundColor(getResources().getColor(R.color.blue));
					} else if (resway == 2) {
						auto_pir.setBackgroundColor(0x00000000);
						day_ir.setBackgroundColor(getResources().getColor(R.color.blue));
						night_ir.setBackgroundColor(0x00000000);
					}
					break;
				case 98:
					ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this, getText(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC));
					break;
				case 4690:
					int irResult = msg.getData().getInt("Result");
					LogHelper.i("deviceinfo", "init IRSetMode..... Result .......res=" + irResult);
					if (irResult == 0) {
						Toast.makeText(MyActivityMix_LiveViewYLianNvrActivity.this, getText(R.string.MyCameraStringMix_XiuGaiChengGong), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(MyActivityMix_LiveViewYLianNvrActivity.this, getText(R.string.MyCameraStringMix_XiuGaiShiBai), Toast.LENGTH_SHORT).show();
					}
					break;
				case 8465:
					AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead nvrhead = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(data);
					int nvrtype = nvrhead.getCmd();
					switch (nvrtype) {
					case 0:
						if (nvrhead.getEngFlag() == 1) {
							Toast.makeText(MyActivityMix_LiveViewYLianNvrActivity.this, getText(R.string.MyCameraStringMix_ShanChuChengGong), Toast.LENGTH_SHORT).show();
						}
						break;
					case 2: {
						if (nvrhead.getEngFlag() == 1) {
							// Reads the little-endian int at byte offset 24 of the reply. The
							// reply must therefore be at least 28 bytes long.
							int ch = Packet.byteArrayToInt_Little(data, 24);
							LogHelper.v("R", "alarm get   cmd operation resrut = " + "\t" + ch);

						} else {
							int ch = Packet.byteArrayToInt_Little(data, 24);
						}
					}
						break;
					}

					break;
				case 8462:
					// 云台位置信息，长度为40
					if (data.length == 40) {
						PtzInfoEvent.setMaxLevelPos(Packet.byteArrayToInt_Little(data, 24));
						PtzInfoEvent.setMaxVerPos(Packet.byteArrayToInt_Little(data, 28));
						PtzInfoEvent.setCurLevelPos(Packet.byteArrayToInt_Little(data, 32));
						PtzInfoEvent.setCurVerPos(Packet.byteArrayToInt_Little(data, 36));
						LogHelper.e("R", "PtzInfoEvent.getMaxLevelPos = " + PtzInfoEvent.getMaxLevelPos() + "PtzInfoEvent.getMaxVerPos = " + PtzInfoEvent.getMaxVerPos() + "PtzInfoEvent.getCurLevelPos = " + PtzInfoEvent.getCurLevelPos() + "PtzInfoEvent.setCurVerPos = " + PtzInfoEvent.getCurVerPos());
					}
					break;
				case 8463:
					// 云台位置信息，长度为36
					if (data.length == 36) {
						PtzInfoEvent.setMaxLevelPos(Packet.byteArrayToInt_Little(data, 20));
						PtzInfoEvent.setMaxVerPos(Packet.byteArrayToInt_Little(data, 24));
						PtzInfoEvent.setCurLevelPos(Packet.byteArrayToInt_Little(data, 28));
						PtzInfoEvent.setCurVerPos(Packet.byteArrayToInt_Little(data, 32));
						LogHelper.e("R", "PtzInfoEvent.getMaxLevelPos = " + PtzInfoEvent.getMaxLevelPos() + "PtzInfoEvent.getMaxVerPos = " + PtzInfoEvent.getMaxVerPos() + "PtzInfoEvent.getCurLevelPos = " + PtzInfoEvent.getCurLevelPos() + "PtzInfoEvent.setCurVerPos = " + PtzInfoEvent.getCurVerPos());
					}
					break;
				}
				// The base handler is called only after the switch, and is skipped if any case
				// throws.
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private String mConnStatus = "";
	private DeviceInfo mDevice = null;
	private DeviceInfo tempNvrDevice = null;
	private DeviceInfo mMainDevice = null;
	private boolean IsmVoiceComeFromDev = false;
	private boolean IsmVoiceGotoDev = false;
	boolean isquit = false;
	private long lasttime = 0;
	private long nowtime = 0;
	private int nvrListTotalHeight = 0;
	private int showNvrSum = 4;
	long LastClickTime = 0;
	long ThisClickTime = 0;
	PresetAdapter mPresetAdapter = new PresetAdapter();

	CustomExceptionHandler.SaveVedioCallBack mSave = new CustomExceptionHandler.SaveVedioCallBack() {

		@Override
		public void saveVidio() {
			saveVideoByException();
		}

	};

	boolean IsPlayReceiver = false;
	private boolean isNewCalendarEvent = false;
	boolean LastIsListen = false;
	Bitmap[] arrayOfBitmap = new Bitmap[2];
	boolean isIframe = false;
	private boolean isOneShow = true;
	private boolean isOneRequsetPermissionShow = false;
	int[] width = new int[1];
	int[] height = new int[1];
	Bitmap bitmap = null;
	int j = 0;
	private int size = 0;
	private int deCodeSuccessCount = 0;
	private int deCodeErrorCount = 0;
	private boolean isNeedDecoder = false;
	protected int tryMediaCodecCount = 0;
	protected boolean tryMediaCodec = false;
	SurfaceDecoder SDecoder = null;
	boolean isControlShow = true;
	private int mPopViewSettingWidth = 0;
	private boolean isGuards = false;
	private boolean isGuardsSwitch = false;
	private final int DISPLAY = 98;
	private final int HIDE = 99;
	boolean isLongPress = false;
	RecordHelperMp4v2 recodeHelper = new RecordHelperMp4v2();
	boolean StartisIFrame = false;
	private boolean isGetPresetListSuccess = false; // 是否获取预置位成功
	private List<PresetInfo> presetList = new ArrayList<PresetInfo>();

	PresetControlPanelDialog.PresetControl mPresetControl = new PresetControlPanelDialog.PresetControl() {

		@Override
		public void goPreset(int index) {
			CPPPPChannelManagement.getInstance().goPreset(mDevUID, mNvrChannel, index);
		}

		@Override
		public void delOnePreset(int index) {
			CPPPPChannelManagement.getInstance().delPresetOne(mDevUID, mNvrChannel, index);
		}

		@Override
		public void addPreset(String presetName) {
			CPPPPChannelManagement.getInstance().addPreset(mDevUID, mNvrChannel, presetName, 0);
		}

		@Override
		public void refreshPresetList() {
			CPPPPChannelManagement.getInstance().getPresetList(mDevUID, mNvrChannel);
		}
	};

	/**
	 * Starts on the NVR panel, the same value as SHOW_NVR_PANEL.
	 */
	private int showPanelSwitch = 103;
	private boolean isShowOtherPanel = false;
	private List<ImageInfo> mImageInfos = new ArrayList<ImageInfo>();
	private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap = new TreeMap<String, ArrayList<ImageInfo>>(new Comparator<String>() {

		@Override
		public int compare(String lhs, String rhs) {
			// The arguments are reversed, so the map keys sort in descending string order ("b"
			// before "a"), and the adapter receives the groups in that order.
			return rhs.compareTo(lhs);
		}

	});

	private Handler photoHandle = new Handler() {// 拍照列表
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1111:/* 获取照片 */
			case 1:/* 获取照片 */
				mDataImageListVelbevoAdapter.addAllImg(mGroupImageMap);
				// An empty map hides the list and shows the tip instead.
				if (mGroupImageMap.size() == 0) {
					live_photo_lv.setVisibility(View.GONE);
					live_photo_tip_ll.setVisibility(View.VISIBLE);
				} else {
					live_photo_lv.setVisibility(View.VISIBLE);
					live_photo_tip_ll.setVisibility(View.GONE);
				}
				break;
			case 2:/* 更新照片 */
				if (mDataImageListVelbevoAdapter != null) {
					mDataImageListVelbevoAdapter.notifyDataSetChanged();
				}

				break;
			}
		};
	};

	private int bReqSerial = 0;
	int pauseCount = 0, dirCount = 0;
	int viewDayLong = 1;
	private boolean isLiving = true;
	float defaultRadio = 0.57f;

	DedianPlaybackEventAdapter.DoorbellLogPlaybackCalback mDoorbellLogPlaybackCalback = new DedianPlaybackEventAdapter.DoorbellLogPlaybackCalback() {

		@Override
		public void playDoorbellLog(DoorBellLog log) {
			MyActivityMix_LiveViewYLianNvrActivity.this.TimeLinePlayStatecallback((int) log.mDbDwAlarmTime);
		}
	};

	private BroadcastReceiver finishBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only this exact action closes the activity. Other broadcasts delivered to this
			// receiver are ignored.
			if (intent.getAction().equals("action.eyedot.finishBroadcastReceiver")) {
				finish();
			}
		}
	};

	private Handler mZoomHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 103:// 显示缩放倍数
				try {
					if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
						// The view's current scale is multiplied by arg1/10. For example, a scale
						// of 2.0 with arg1=15 gives 2.0 × (150/100.0) = 3.0, shown as "3.0".
						// arg1*10 is integer arithmetic and is done before the float division.
						float zoom = Float.valueOf(monitorGlview.getCurrentScale()) * (msg.arg1 * 10 / 100.0f);
						setZoomValueTip("" + new DecimalFormat(".0").format(zoom));
					}
				} catch (NumberFormatException e) {
					setZoomValueTip("");
				}
				break;
			case 105:
				if (telescopeEnable) {
					// The zoom value is only requested from devices that have the telescope
					// enabled.
					CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(mDevUID);
				}
				break;
			case 108:// 持续放大
				if (alwaysShowPtzUI()) {
					if (telescopeEnable) {
						CPPPPChannelManagement.getInstance().setPPPPPTZControl(mDevice.UID, mDevice.getiChannel(), 23);
					}
					// While the PTZ UI is shown, each tick sends one zoom command, polls the zoom
					// value after 300 ms and schedules the next tick. The repetition stops as soon
					// as alwaysShowPtzUI() returns false.
					mZoomHandler.sendEmptyMessageDelayed(105, 300);
					sendEmptyMessageDelayed(108, 300);
				} else {
					removeMessages(108);
				}
				break;
			case 109:// 持续缩小
				if (alwaysShowPtzUI()) {
					if (telescopeEnable) {
						CPPPPChannelManagement.getInstance().setPPPPPTZControl(mDevice.UID, mDevice.getiChannel(), 24);
					}
					mZoomHandler.sendEmptyMessageDelayed(105, 300);
					sendEmptyMessageDelayed(109, 300);
				} else {
					removeMessages(109);
				}
				break;
			}
		}
	};
}
