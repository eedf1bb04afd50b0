package com.velbevo;
import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyCamera;
import com.sylato.adapter.CameraGridViewAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.BitMapTimeData;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.vr.GLView;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.HorizontalListViewAdapter;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import com.velbevo.view.MyViewPager;
import java.lang.ref.WeakReference;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends
        BaseActivity implements
        ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener,
        View.OnClickListener,
        BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer,
        CallbackTimeSecListener,
        PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
        AdapterView.OnItemLongClickListener,
        ViewPager.OnPageChangeListener {
    private MyCamera mMyCamera;
    private MyViewPager mViewPager;
    private String mDevUID;
    private String mDevUUID;
    private boolean IsmVoiceGotoDev;
    HorizontalListViewAdapter devicelistViewAdapter;
    private CameraGridViewAdapter cameraAdapter;
    private boolean isHorizontal;
    private String mConnStatus;
    private boolean checkUpdate;
    private boolean isOneShow;
    private long itemclicklasttime;
    private long nowtime;
    private int streamType;
    private boolean isH265;
    SurfaceDecoder SDecoder;
    private GridView camera_gv;
    private TextView title;
    private DeviceInfo mDevice;
    private ImageView live_loudspeaker_iv, live_loudspeaker_hide_iv;
    GifImageView talk_gif;
    private GLView monitorGlview;
    private MyProgressBar mProgressBar;
    boolean StartisIFrame;
    public List list;
    private Handler checkHandler;
    private int checkCount;
    protected BitMapTimeData mNoteInfoData;

    private boolean preferisLiving;
    private List<DoorBellLog> mDoorBellLogList;
    private int deviceZoomValue;
    private Handler mZoomHandler;
    private int size;
    ImageView talk_gif_iv;

    /**
     * Builds the device grid only in portrait; in landscape camera_gv and cameraAdapter stay
     * unset, so later code touching them must check isHorizontal first.
     */
    private void initPanelGridView(View view) {
        if (isHorizontal == false) {
            camera_gv = (GridView) view.findViewById(R.id.camera_gv);
            camera_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent,
                                        View clickView, int position, long id) {
                    final MyActivityMix_LiveViewCseeCamPlusActivity activity = MyActivityMix_LiveViewCseeCamPlusActivity.this;
                    nowtime = System.currentTimeMillis();
                    // ignore repeated clicks within 1.5 s
                    if (nowtime - itemclicklasttime < 1500) {
                        return;
                    }
                    itemclicklasttime = nowtime;
                    final DeviceInfo clickdevice = MainCameraFragment.DeviceList
                            .get(position);

                    // Tapping the device already being viewed does nothing.
                    if (clickdevice.UID.equals(mDevUID))
                        return;

                    // Any status other than 2 or 8 starts a reconnect instead of switching views;
                    // the user has to tap again once the device is connected.
                    if (clickdevice.connectionStatus != 2
                            && clickdevice.connectionStatus != 8) {
                        ToastUtils
                                .showLong(activity, getString(R.string.MyCameraStringMix_ZhengZaiLianJie));

                        // Resets the retry counter so the new connection attempt starts counting
                        // from zero.
                        clickdevice.connect_count = 0;
                        // Copied into finals so the background task uses the credentials as they
                        // were at tap time.
                        final String did = clickdevice.UID;
                        final String user = clickdevice.viewAccount;
                        final String pwd = clickdevice.viewPassword;

                        // reconnect the device in the background
                        ThreadUtil.INST.excute(new Runnable() {
                            @Override
                            public void run() {
                                // The old session is stopped first and given 300 ms before
                                // StartPPPP, so the restart does not collide with the closing one.
                                CPPPPIPCChannelManagement.getInstance().StopPPPP(did);
                                try {
                                    Thread.sleep(300);
                                } catch (Exception e) {
                                }
                                // Status 0 is set before StartPPPP so the grid no longer shows the
                                // old status while connecting.
                                clickdevice.connectionStatus = 0;
                                LogHelper.d("开始连接设备：StartPPPP callBackMessageNotify ： "
                                        + did);
                                CPPPPIPCChannelManagement.getInstance().StartPPPP(clickdevice.nickName,
                                        did, user, pwd, "");
                            }
                        });
                        if (devicelistViewAdapter != null) {
                            devicelistViewAdapter.notifyDataSetChanged();
                        }
                        return;
                    } else if (clickdevice.connectionStatus == 8) {
                        // This inner condition is always true here because the outer branch
                        // already requires status 8.
                        if (clickdevice.connectionStatus != 2
                                && clickdevice.connectionStatus == 8) {
                            showinputNewPWDDialo(clickdevice);
                            if (devicelistViewAdapter != null) {
                                devicelistViewAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                    } else if (clickdevice.connectionStatus == 2) {
                        // The progress bar is created lazily on first use.
                        if (null != activity.mProgressBar) {
                            activity.mProgressBar.show();
                        } else {
                            activity.mProgressBar = new MyProgressBar(
                                    activity);
                            activity.mProgressBar.show();
                        }
                        changeCameraView();
                        // The old device's stream is stopped while mDevUID still holds its UID;
                        // the UID is overwritten only below.
                        CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(activity
                                .mDevUID);
                        if (activity.monitorGlview != null) {
                            activity.monitorGlview.resetScale();
                            activity.monitorGlview.setZoomRatio(false);
                        }
                        // Zoom is reset to 10 and pending zoom messages are dropped so the old
                        // device's zoom does not carry over.
                        activity.deviceZoomValue = 10;
                        activity.mZoomHandler.removeCallbacksAndMessages(null);
                        activity.isH265 = clickdevice.supportH265();
                        activity.mDevUID = clickdevice.UID;
                        // Both UID fields are given the new device's UID.
                        activity.mDevUUID = clickdevice.UID;
                        activity.mConnStatus = clickdevice.Status;
                        activity.mDevice = clickdevice;
                        if (CPPPPIPCChannelManagement.getInstance() != null) {
                            activity.mMyCamera = CPPPPIPCChannelManagement
                                    .getInstance().getexistCamera(activity
                                            .mDevUID);
                        }
                        if (devicelistViewAdapter != null) {
                            devicelistViewAdapter.setCurrentUid(activity
                                    .mDevUID);
                        }
                        // Selects channel 1 for the newly chosen device.
                        channelSel(1);
                        activity.title.setText(clickdevice.nickName);
                        // The new stream has to wait for a fresh I-frame before it can be shown.
                        activity.StartisIFrame = false;

                        setupViewInPortraitLayout();

                        activity.isOneShow = true;
                        activity.cameraAdapter.setPlayingUID(activity.mDevUID);
                        if (activity.SDecoder != null) {
                            // Clears frames the decoder still holds from the previous device.
                            activity.SDecoder.clearData();
                        }
                        activity.mDoorBellLogList.clear();

                        // Fetches doorbell logs from time 0 to now in seconds; for example
                        // 1700000000123 ms becomes 1700000000.
                        CPPPPIPCChannelManagement.getInstance().getDoorBellLogs(activity.mDevUID, 0, (int) (System.currentTimeMillis() / 1000), activity.mDevice.getOssData());
                        if (null != activity.mViewPager) {

                            // Switches to page index 3 of the pager.
                            activity.mViewPager.setCurrentItem(3);
                        }
                        activity.mNoteInfoData = null;
                    }
                }
            });
            cameraAdapter = new CameraGridViewAdapter(this);

            camera_gv.setAdapter(cameraAdapter);
            // Up to 6 devices use 2 columns (setChange 1); 7 or more use 3 columns (setChange 0).
            if (MainCameraFragment.DeviceList.size() <= 6) {
                camera_gv.setNumColumns(2);
                cameraAdapter.setChange(1);
            } else {
                camera_gv.setNumColumns(3);
                cameraAdapter.setChange(0);
            }
            cameraAdapter.setData(MainCameraFragment.DeviceList);
            cameraAdapter.setPlayingUID(mDevUID);
        }
    }

    private void initTalkView() {
        // The icons track whether voice is going to the device and the current orientation: the
        // press or gif icons show while talking, the idle icons otherwise.
        if (IsmVoiceGotoDev == false) {
            if (isHorizontal == false) {
                // talk_gif_iv is changed only when talk_gif exists, so both must be present in the
                // portrait layout.
                if (talk_gif != null) {
                    talk_gif.setImageResource(R.drawable.image_findmycamera_talkstop);
                    talk_gif_iv.setVisibility(View.GONE);
                }
                if (live_loudspeaker_iv != null) {
                    live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);

                }

            } else {
                if (live_loudspeaker_iv != null) {
                    live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_home_btn_downbar_speaker);
                }
                if (live_loudspeaker_hide_iv != null) {
                    live_loudspeaker_hide_iv.setBackgroundResource(R.drawable.image_findmycamera_home_btn_downbar_speaker);
                }

            }

        } else {
            if (isHorizontal == false) {
                if (live_loudspeaker_iv != null) {
                    live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                }
                if (talk_gif != null) {
                    talk_gif.setImageResource(R.drawable.image_findmycamera_talkgif);
                    talk_gif_iv.setVisibility(View.VISIBLE);
                }
            } else {
                if (live_loudspeaker_iv != null) {
                    live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_home_btn_downbar_speaker_press);
                }
                if (live_loudspeaker_hide_iv != null) {
                    live_loudspeaker_hide_iv.setBackgroundResource(R.drawable.image_findmycamera_home_btn_downbar_speaker_press);
                }

            }

        }
    }

	@Override
	public void CallBackCameraAdvanceInfo(String did, String user, String pwd, int channel, int mode, int brightness,
			int contrast, int saturation, int hue, int sharpness, int nf, int flip, int led_mode, int md_switch,
			int md_sensitivity, int autorecord_switch, int record_plan, int video_format, int video_length,
			int display, int systemtime, int led_night, int alarm_email, int alarm_ftpupload, int old_iframe,
			int daterecord_fileexpire, int monitor_plan, int exposure, int exposure_auto, byte[] extraData,
			String info1, String info2, String info3, String info4, String info5, int extraValue) {

	}

	@Override
	public void CallBackGetWIFIList(String did, byte[] data, int SzieBuff) {

	}

	@Override
	public void CallBack_DelSensorToPreset(boolean bValue) {

	}

	@Override
	public void CallBack_ProcessEventSensorReport(String did, byte[] gsetSensorReq, int SensorType, int SensorId,
			int value1, int value2, int value3, int value4, int sensormask) {

	}

	@Override
	public void CallBack_SetSensorAddPreset(boolean bValue) {

	}

	@Override
	public void CallBack_SetTimeZoneParamCallback(String did, int strTimeZone, int nDayLightSaving) {

	}

	@Override
	public void RollBackToCurrentTimecallback(int sec) {

	}

	@Override
	public void TimeTickback(int sec) {

	}

    /**
     * Always reports the SD card as valid.
     */
    public static boolean isSDCardValid() {
        return true;
    }

    public int getwifiTotalSize() {

        // A fixed value of 36 that ignores any device state.
        return 36;
    }

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning false from the gesture callbacks leaves these touch events unhandled here.
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void callBackCameraParamInfo(String did, String user, String pwd, int channel, int mode, int brightness,
			int contrast, int saturation, int hue, int sharpness, int nf, int flip, int led_mode, int md_switch,
			int md_sensitivity) {

	}

	@Override
	public void getNvrDeviceInfoCallback(String did, String ip, String info1, String info2, String info3, String info4, String info5, byte[] data) {

	}

	@Override
	public void callBackCameraParamNotify(String did, int channel, int mode, int brightness, int contrast, int saturation,
			int hue, int sharpness) {

	}

	@Override
	public void callBackGetNvrDiskInfo(List<NvrDiskInfo> list) {

	}

	@Override
	public void callBackIpcAllConfiguration(boolean b) {

	}

	@Override
	public void callBaceVideoData(String did, byte[] videoBuffer, int width, int height, int length, int camID, int width_off) {

	}
    @Override
    public void onTimeSecDecodeFinish(int sec) {
    }

    @Override
    public void onSizeChangeChanged(int size1, int size2) {
    }



    // Waits until the device is reachable again, then queries its update state and restarts the live stream.
    private class ThreadUpdate extends Thread {
        @Override
        public void run() {
            // The first check waits a fixed 10 s, so an update-triggered restart is not polled
            // while the device is still going down; later checks run every 1 s.
            SystemClock.sleep(10 * 1000);
            // Loops until a check succeeds (checkUpdate set false) or the device is cleared; if
            // the device never comes back online this thread keeps polling once per second.
            while (checkUpdate && mDevice != null) {
                LogHelper.d(mDevice.online
                        + ">>>>>>>>>>mDeviceInfo.connectionStatus:"
                        + mDevice.connectionStatus);

                // Either flag is accepted as reachable; connectionStatus 2 is the same value the
                // grid click treats as connected.
                if (mDevice.online || mDevice.connectionStatus == 2) {
                    // Drops pending message 100 and resets checkCount so the handler side stops
                    // its own counting once the device is back.
                    checkHandler.removeMessages(100);
                    checkCount = 0;
                    CPPPPIPCChannelManagement.getInstance().getLastUpdateState(mDevice.UID);
                    checkUpdate = false;
                    preferisLiving = true;
                    // Marks that no key frame has arrived yet on the restarted stream.
                    mDevice.isHaveIframe = false;
                    // The WeakReference is created and dereferenced on the spot, so the stream
                    // call receives an ordinary reference to this activity.
                    CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType,
                            new WeakReference<BaseActivity>(
                                    MyActivityMix_LiveViewCseeCamPlusActivity.this)
                                    .get());
                }
                SystemClock.sleep(1000);
            }
        }

    }

}
