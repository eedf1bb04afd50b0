package com.velbevo;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.TempertureStateCallback_Manager;
import com.baidu.push.TempertureStatecallbackInterface;
import com.baidu.push.WANStreamInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.adapter.FindCamProPlaybackEventAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.manager.DoorBellLogCallBack;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.DoorBellLogInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.ByteUtil;
import com.sylato.util.DialogUtil;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ThreadUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.TimerTask;

public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
		IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, CallbackTimeSecListener,
		BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,
		PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {
	private boolean preferisLiving = false;
	private GLView monitorGlview = null;
	private boolean checkUpdate = false;

	TextView temprature_tv;
	FrameLayout temprature_iv;
	private int tempratureNumTotal;
	private int tempratureNumwarm;
	private TextView check_state_person_normal_tv;
	private TextView check_state_person_warm_tv;
	private List<DoorBellLog> mDoorBellLogList;
	private FindCamProPlaybackEventAdapter mFindCamProPlaybackEventAdapter;
	public List list;

	/**
	 * 布防按钮
	 */
	ImageView guard_add_iv;

	private LinearLayout image_control_amplification_llayout;
	private LinearLayout image_control_narrow_llayout;
	private String mDevUID;
	private DeviceMusicInfo mCurrentPlayMusicInfo;
	private int streamType;
	private DeviceInfo mDevice;
	private byte[] snapshopBytes;
	private Handler mHandler;
	private int size;

	private class ThreadUpdate extends Thread {
		@Override
		public void run() {
			// Waits 10 s before the first check, then polls once a second for as long as
			// checkUpdate is set and a device is present.
			SystemClock.sleep(10000);
			while (checkUpdate && mDevice != null) {

				// Acts when the device is online or its connectionStatus is 2; otherwise the loop
				// sleeps and checks again.
				if (mDevice.online || mDevice.connectionStatus == 2) {

					// Cancels any pending message 100 on checkHandler and resets the check
					// counter, because the device is already connected.
					checkHandler.removeMessages(100);
					checkCount = 0;

					CPPPPIPCChannelManagement.getInstance().getLastUpdateState(mDevice.UID);

					// Clearing the flag makes this the last pass of the loop, so the update query
					// and the stream start run once per thread.
					checkUpdate = false;

					preferisLiving = true;
					// Cleared before the stream starts, so a value left from an earlier stream is
					// not carried into the new one.
					mDevice.isHaveIframe = false;
					CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType,
							new WeakReference<>(MyActivityMix_LiveViewYLianIPCActivity.this).get());
					preferisLiving = true;
				}

				SystemClock.sleep(1000);
			}

		}
	}


	private Handler mZoomHandler;

	/***
	 * 初始化温度相关控件
	 */
	private void initTempratureView() {
		temprature_iv = (FrameLayout) findViewById(R.id.temprature_iv);
		temprature_tv = (TextView) findViewById(R.id.temprature_tv);
		// The unit setting is stored per device under "tp_unit_is_temperature" plus the UID, and
		// is 1 when nothing has been stored.
		mDevice.tp_unit_is_temperature = PreferenceUtil.getInstance().getInt("tp_unit_is_temperature" + (mDevice.UID), 1);
		if (mDevice != null) {
			if (mDevice.cfg_tp_detect == 1 || mDevice.cfg_pos_dev == 1) {
				if (temprature_tv != null) {
					temprature_tv.setVisibility(View.VISIBLE);
				}
			} else {
				if (temprature_tv != null) {
					temprature_tv.setVisibility(View.GONE);
				}
			}
			if (mDevice.cfg_tp_detect == 1 || mDevice.cfg_pos_dev == 1) {
				if (temprature_iv != null) {
					temprature_iv.setVisibility(View.VISIBLE);
				}
			} else {
				if (temprature_iv != null) {
					temprature_iv.setVisibility(View.GONE);
				}
			}
			// This runs after the two checks above and overrides them. Both views end up visible
			// only when cfg_tp_detect is 1 and cfg_pos_dev is not 1.
			if (mDevice.cfg_pos_dev == 1) {
				if (temprature_iv != null) {
					temprature_iv.setVisibility(View.GONE);
				}
				if (temprature_tv != null) {
					temprature_tv.setVisibility(View.GONE);
				}
			}
		}
	}


	private void setCallBack() {
		// Every log entry goes to mHandler as message 252850467. The end of the list and a failure
		// both send 252850468, so the handler sees one completion signal either way.
		DoorBellLogCallBack.getInstance().setCallback(new DoorBellLogInterface() {

			@Override
			public void getDoorBellLog(boolean isOK, boolean isEnd, DoorBellLog doorBellLog) {
				if (isOK) {
					if (isEnd) {
						mHandler.sendEmptyMessage(252850468);
					} else {
						Message message = mHandler.obtainMessage(252850467);
						// isSHD is set from the unit setting at the time each entry arrives.
						// initTemperture updates it again if the setting changes later.
						doorBellLog.isSHD = mDevice.tp_unit_is_temperature == 1;
						message.obj = doorBellLog;
						mHandler.sendMessage(message);
					}
				} else {
					mHandler.sendEmptyMessage(252850468);
				}
			}

			@Override
			public void getFingerLockLogs(boolean isOK, boolean isEnd, DoorBellLog d) {

			}
		});
	}

	/**
	 * Always returns true; no card state is examined.
	 */
	public static boolean isSDCardValid() {

		return true;
	}

	/**
	 * Counts entries with bAlarmType 56 on a worker thread. For example, 5 such entries with 2
	 * marked isFever show as 5 and 2. The counters are fields, reset at the start of each run, and
	 * written to the views on the UI thread.
	 */
	private void checkTempratureData() {
		ThreadUtil.INST.excute(new Runnable() {

			@Override
			public void run() {
				tempratureNumTotal = 0;
				tempratureNumwarm = 0;
				for (int i = 0; i < mDoorBellLogList.size(); i++) {
					if (i < mDoorBellLogList.size()) {
						DoorBellLog doorBellLog = mDoorBellLogList.get(i);
						if (doorBellLog != null && doorBellLog.bAlarmType == 56) {
							if(mDoorBellLogList.get(i).isFever){
								tempratureNumwarm++;
							}
							tempratureNumTotal++;
						}
					}
				}
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						if (check_state_person_normal_tv != null)
							check_state_person_normal_tv.setText(tempratureNumTotal + "");
						if (check_state_person_warm_tv != null)
							check_state_person_warm_tv.setText(tempratureNumwarm + "");

					}
				});

			}
		});
	}


	long timeaddd;


	private void initTemperture(){
        CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDevUID);
        // The callback ignores parameters for any other UID. For this device it stores them, then
        // applies the new unit to every loaded log entry on the UI thread before refreshing the
        // list.
        TempertureStateCallback_Manager.getInstance().setmCallback(new TempertureStatecallbackInterface() {
            @Override
            public void TP_param_switchStatecallback(String UID, int tp_alarm_time_min, int tp_tampreture_MAX, int tp_tampreture_MIN, int tp_tampreture_sensitivity_MIN, int tp_tampreture_sensitivity_MAX, int tp_unit_is_temperature, int tp_upload_interval) {
                if (mDevice != null) {
                    if (mDevice.UID.equalsIgnoreCase(UID)) {
                        mDevice.setTemperatureParam(tp_alarm_time_min, tp_tampreture_MAX, tp_tampreture_MIN, tp_upload_interval, tp_unit_is_temperature, tp_tampreture_sensitivity_MIN, tp_tampreture_sensitivity_MAX);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
						for(int i=0;i<mDoorBellLogList.size();i++)
						{
							DoorBellLog doorBellLog = mDoorBellLogList.get(i);
							doorBellLog.isSHD = mDevice.tp_unit_is_temperature == 1;
						}

						if(mFindCamProPlaybackEventAdapter != null)
						{
							mFindCamProPlaybackEventAdapter.notifyDataSetChanged();
						}
                            }
                        });
                    }
                }
            }

            @Override
            public void TP_param_switchStatecallback(String UID, int DeviceInfoID, int Switch_tp_detect_staus, int Switch_recently_area_tp_detect_staus, int Switch_long_distence_area_tp_detect_staus, int Switch_tp_detect_Video, int Switch_tp_detect_notice, int Switch_tp_detect_email, int Switch_tp_detect_record, int Switch_tp_detect_cloud, int Switch_ctl_tp_vedio_CIF_or_QCIF) {

            }

            @Override
            public void TP_param_setStatecallback(String UID, int setTPParam_result) {

            }

            @Override
            public void TP_param_MiniTemp_Sensitivity(String UID, int minSensitivity, int maxSensitivity) {

            }
        });
	}

	// 渲染解码后的画面
	public void SHIXCallBack_DecodeDate(final String did, byte[] data, int framerate, int timestamp, int width,
			int height) {
		if (monitorGlview != null) {
			// Frames are drawn only while the GL view exists. timeaddd keeps the wall-clock time
			// of the last decoded frame in ms.
			monitorGlview.getRenderer().update(width, height, data, 19);
		}

		timeaddd = System.currentTimeMillis();
	}

	private void record() {

	}

	private void setKeeperVoiceAndTalkState() {

	}

	@Override
	public void CallBackCameraAdvanceInfo(String uid, String value1, String value2, int param0, int param1,
			int param2, int param3, int param4, int param5, int param6, int param7, int param8, int param9,
			int param10, int param11, int param12, int param13, int param14, int param15, int param16, int param17,
			int param18, int param19, int param20, int param21, int param22, int param23, int param24, int param25,
			byte[] data, String text1, String text2, String text3, String text4, String text5, int flag) {

	}

	@Override
	public void callBackCameraParamNotify(String UID, int cameraParam_type, int par1, int par2, int par3, int par4,
			int devType, int upnp_status) {
	}


	public int getwifiTotalSize() {
		// Fixed at 36, computed as 6 × 6.
		return 6 * 6;
	}

	class InitGet420BitmapThread extends Thread {
		@Override
		public void run() {
			// The snapshot is converted off the UI thread. Message 1238 tells the handler that
			// snapshopBytes is ready.
			snapshopBytes = ByteUtil.get420(mDevice.getSnapshot());
			mHandler.sendEmptyMessage(1238);
		}
	}

	@Override
	public void socketFailed(String msg) {

	}

	@Override
	public boolean onDown(MotionEvent e) {

		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public void onTimeSecDecodeFinish(int sec) {

	}

	@Override
	public void backTouchEventActivon(int action) {

	}


	private Handler checkHandler;

	private int checkCount = 0; // 检测次数
	@Override
	public void CallBack_ProcessEventSensorReport(String deviceID, byte[] eventType, int channel, int isSensorAlarm, int sensorType, int sensorID, int sensorStatus, int sensorBaterry, int recordEnable) {

	}

	@Override
	public void CallBack_SetSensorAddPreset(boolean isSuccess) {

	}

	@Override
	public void TimeTickback(int tick) {

	}

	@Override
	public void RollBackToCurrentTimecallback(int result) {

	}

	@Override
	public void CallBack_DelSensorToPreset(boolean isSuccess) {

	}

	@Override
	public void callBackCameraParamInfo(String UID, String ssid, String wifi_pwd, int pkt_size, int wifiEnable,
			int restoreState, int upnpStats, int p2pStats, int dns1, int dns2, int dns1_bak, int dns2_bak,
			int localIp, int deviceNotifyCount, int str_enc_pwd_flag) {

	}

	@Override
	public void callBackGetNvrDiskInfo(List<NvrDiskInfo> devidelist) {

	}

	@Override
	public void callBackIpcAllConfiguration(boolean isSuccess) {

	}

	@Override
	public void getNvrDeviceInfoCallback(String uid, String info1, String info2, String info3, String info4,
			String info5, String info6, byte[] data) {

	}

	@Override
	public void callBaceVideoData(String uid, byte[] vbuf, int len, int width, int height, int size, int bVoiceCallReady) {

	}

	@Override
	public void CallBack_SetTimeZoneParamCallback(String did, int result, int curTime) {

	}

	@Override
	public void CallBackGetWIFIList(String did, byte[] info,int nCnt) {

	}

	// 以非受检方式重新抛出异常
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
	/**
	 * 音乐的播放time表
	 */
	private Handler mMusicHandler ;

	/**
	 * 每秒推进当前播放音乐的进度
	 */
	class MusicPlaySecTimeTask extends TimerTask {

		@Override
		public void run() {
			if (playState == 0) {
				if (mCurrentPlayMusicInfo != null) {
					// 当前时间没有到接受数据的阶段
					if (mCurrentPlayMusicInfo.getCur_play_sec() < mCurrentPlayMusicInfo.getTotal_time_sec()) {
						mCurrentPlayMusicInfo.setCur_play_sec(mCurrentPlayMusicInfo.getCur_play_sec() + 1);
						mMusicHandler.sendEmptyMessage(104);

						// Progress moved forward again, so the status-request budget is restored
						// for the next time the track reaches its end.
						if (musicTimeTaskGetDataCount > 0) {
							musicTimeTaskGetDataCount = 0;
						}
					} else {
						// 当前时间到发送数据
						if (musicTimeTaskGetDataCount < 20) {
							CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID); // 获取同步数据
							musicTimeTaskGetDataCount++;
						}
					}
				}
			}
		}
	}

	private int playState = 0;
	private int musicTimeTaskGetDataCount = 0;

	private  class LiveImgControlOnClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {


				case R.id.guard_add_iv:

					// The selected state marks whether guard preset 31 is set. It changes only
					// when the dialog is confirmed, so cancelling leaves the button as it was.
					if(guard_add_iv.isSelected())
					{
						DialogUtil.getInstance().showDelDialog(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_JingGao), getString(R.string.MyCameraStringMix_ShiFouShanChuKanShouW) + "？", new DialogUtil.Dialogcallback() {

							@Override
							public void commit() {
								CPPPPIPCChannelManagement.getInstance().delPresetOne(mDevUID,31);
								guard_add_iv.setSelected(false);
							}

							@Override
							public void cancel() {
							}

							@Override
							public void dissmiss() {

							}
						});
					}else
					{
						DialogUtil.getInstance().showDelDialog(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_JingGao), getString(R.string.MyCameraStringMix_ShiFouTianJiaKanShouW) + "？", new DialogUtil.Dialogcallback() {

							@Override
							public void commit() {

								// Adds preset 31 named "Guard" with arguments 1 and 60.
								CPPPPIPCChannelManagement.getInstance().addPresetGuards(mDevUID,"Guard",31,1,60);
								guard_add_iv.setSelected(true);
							}

							@Override
							public void cancel() {
							}

							@Override
							public void dissmiss() {

							}
						});
					}

					break;

				case R.id.image_control_narrow_llayout:
					// Removing the pending zoom message first keeps fast repeated taps from
					// queueing duplicates. Each tap still schedules its own message 105, 1205 ms
					// later.
					mZoomHandler.removeMessages(102);
					mZoomHandler.sendEmptyMessage(102);
					mZoomHandler.sendEmptyMessageDelayed(105, 1205);
					break;
				case R.id.image_control_amplification_llayout:
					// Same pattern as zoom-out above, using message 101.
					mZoomHandler.removeMessages(101);
					mZoomHandler.sendEmptyMessage(101);
					mZoomHandler.sendEmptyMessageDelayed(105, 1205);
					break;
				case R.id.ptz_selfcheck_img:
					DialogUtil.getInstance().showDelDialog(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_JingGao),
							getString(R.string.MyCameraStringMix_ShiFouYunTaiZiJian) + "？", new DialogUtil.Dialogcallback() {

								@Override
								public void commit() {
									CPPPPIPCChannelManagement.getInstance().ptzCheckSelf(mDevUID);
								}

								@Override
								public void cancel() {

								}

								@Override
								public void dissmiss() {

								}
							});
					break;
			}
		}
	}

}
