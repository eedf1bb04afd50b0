package com.velbevo;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.adapter.LiveFunctionAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DevIpInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.LiveFunction;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.ThreadUtil;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.IPInputView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Live view and timeline playback screen for one device. It drives playback seeks, buffer flow
 * control, audio start, and the device's IP settings.
 */
public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory, IRegisterIOTCListener,
        GestureDetector.OnGestureListener, View.OnClickListener, CallbackTimeSecListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, PTZCtlView.OnSizeChangeListener, PTZCtlView.TouchMoveListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {


    private TextView rockbacktoLive_photo;
    private LiveFunctionAdapter mLiveFunctionAdapter;
    MyHorizontalScrollView myHorizontalScrollView;
    private TextView live_time_tv;
    private ImageView auto_get_net_iv;
    private ImageView live_sound_vertical_iv;

    private byte bPlayType;
    private boolean isShowPlayBackPanel;//是否显示回看界面
    private boolean isPlayend;

    private boolean onActivityRuning;// 对话框与activity是否一致问题
    private MyProgressBar mProgressBar;
    private AlertDialog mSettingChangeIpAlertDialog;
    private String mDevUID;
    private DeviceInfo mDevice;
    private int recPlayBackTimeUTC;
    private boolean isAutoGetIp;
    private boolean isHorizontal;
    private Handler handler;
    private boolean preferisLiving;

    private CustomBuffer AudioBuffer;
    private AudioPlayerOrRecorder audioPlayer;

    private boolean isSrollToCurrentTime;

    private boolean isChangeingDate;
    private List<LiveFunction> mLiveFunctionList;
    private List<DoorBellLog> mDoorBellLogList;

    private boolean IsmVoiceGotoDev;
    private boolean IsmVoiceComeFromDev;

    boolean StartisIFrame;
    private int bReqSerial;
    int pauseCount;
    int dirCount;

    /**
     * Requests the recording bitmap (and, when shown, the event logs) for the day on the timeline,
     * then moves the playback position to that day's end.
     */
    private void getTimeLineBitmap() {
        LogHelper.d("getTimeLineBitmap", "" + getLogInfo("getTimeLineBitmap"));
        if (myHorizontalScrollView != null) {
            int currentYear = myHorizontalScrollView.getCurrentYear();
            // A year under 10 is not taken as a real date, so the timeline is rolled back to the
            // current time before its day bounds are read.
            if (currentYear < 10) {
                myHorizontalScrollView.rockBackToCurrentTime();
            }
        }
        int startTime;
        int endTime;
        if (myHorizontalScrollView == null) {
            startTime = DateUtils.getTodayStartTime(UIFuntionUtil.getRealTimeZone(mDevice));

            // With no timeline, the window is one full day from the device's local midnight. For
            // example, a start of 1700000000 gives an end of 1700086400.
            endTime = startTime + 24 * 3600;
        } else {
            startTime = myHorizontalScrollView.getToadyStartTime();

            endTime = myHorizontalScrollView.getToadyEndTime();
        }

        if (live_time_tv != null)
            live_time_tv.setText("" + DateUtils.getLocalTime((long) (endTime) * 1000, UIFuntionUtil.getRealTimeZone(mDevice)));

        //设置回看时间为时间轴最后一刻
        setKeeperPlayBackTime((long) (endTime) * 1000);
        // Final copies so the background Runnable can capture the window.
        final int startTime2 = startTime;
        final int endTime2 = endTime;
        ThreadUtil.INST.excute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only devices with P2P version above 2 get the real play type; older ones are
                    // always sent 0.
                    if (mDevice.getP2pVersion() > 2) {
                        CPPPPIPCChannelManagement.getInstance().userIPCRecordBitmap(mDevice.UID,
                                startTime2, endTime2, bPlayType);
                    } else {
                        CPPPPIPCChannelManagement.getInstance().userIPCRecordBitmap(mDevice.UID,
                                startTime2, endTime2, (byte) 0);
                    }

                    if (UIFuntionUtil.showTimeLineLogs()) {
                        if (mDevice.cfg_pos_dev == 1) {
                            // The log list is emptied before each request so results from a
                            // previous day are not mixed in.
                            mDoorBellLogList.clear();
                            LogHelper.d("", mDevUID + " getDevicePostLogs   startTime:" + startTime2 + "    endTime:" + endTime2);
                            CPPPPIPCChannelManagement.getInstance().getDevicePostLogs(mDevUID,
                                    startTime2, endTime2, 0xff, 0, 0);
                        } else {
                            mDoorBellLogList.clear();
                            LogHelper.d("", mDevUID + " getDoorBellLogs   startTime:" + startTime2 + "    endTime:" + endTime2);
                            CPPPPIPCChannelManagement.getInstance().getDoorBellLogs(mDevUID,
                                    startTime2, endTime2, mDevice.getOssData());
                        }
                    }


                    // Audio on low-power devices is started only from here, on the UI thread, and
                    // only while the activity is running.
                    if (mDevice.isLowPowerDevice) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (onActivityRuning) {
                                    StartAudio();
                                    if (UIFuntionUtil.isKeeperplus()) {
                                        LiveFunction function;
                                        if (isShowPlayBackPanel) {
                                            // The voice entry sits at index 2 when the playback
                                            // panel is shown and at index 0 otherwise, so the
                                            // function list must keep that order.
                                            function = mLiveFunctionList.get(2);
                                        } else {
                                            function = mLiveFunctionList.get(0);
                                        }
                                        if (function.voiceFunction) {
                                            function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                                            function.isOpenVoice = true;
                                            mLiveFunctionAdapter.notifyDataSetChanged();
                                        }

                                    }

                                }
                            }
                        });
                    }

                } catch (Exception e) {

                }
            }
        });

    }

    @Override
    public void TimeLinePlayStatecallback(final int playBackTimeUTC) {
        // Anything under 1,000,000,000 is not taken as a UTC seconds value and the seek is
        // dropped.
        if (playBackTimeUTC < 1000000000) {
            return;
        }
        preferisLiving = false;
        recPlayBackTimeUTC = 0;
        StartAudio();

        // The device buffer is cleared before the seek so frames from the old position are not
        // shown after it.
        CPPPPIPCChannelManagement.getInstance().cameraClearBuf(mDevUID);

        // The post-increment gives each seek its own serial; the first seek sends the starting
        // value.
        CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, playBackTimeUTC, 0L,
                bReqSerial++, bPlayType);

        if (AudioBuffer != null) {
            AudioBuffer.ClearAll();
        }
        if (IsmVoiceGotoDev) {
            StopTalk();
        }
        // The timeline is scrolled after 100 ms and only while the user is not touching it, so a
        // drag in progress is not overridden.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (myHorizontalScrollView != null && !myHorizontalScrollView.onTouching) {
                    // Offset into the day, e.g. a seek one hour after the day start gives p =
                    // 3600.
                    int p = playBackTimeUTC - myHorizontalScrollView.getToadyStartTime();//0-86399
                    // Registers this activity for countback before scrolling, so buffer-level
                    // reports start reaching the pause/resume logic.
                    CPPPPIPCChannelManagement.getInstance().setgetCountBack(new WeakReference<getCountBack>(MyActivityMix_LiveViewYLianIPCActivity.this).get());
                    myHorizontalScrollView.scorllToTheTime(p);

                    if (rockbacktoLive_photo != null) {
                        rockbacktoLive_photo.setText("" + DateUtils.getLocalTime_AllNODate(playBackTimeUTC, UIFuntionUtil.getRealTimeZone(mDevice)));
                    }
                } else {
                    LogHelper.e("error", "设备正在操作！！！！！！！！！！");
                }
            }
        }, 100);

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (rockbacktoLive_photo != null) {
                    rockbacktoLive_photo.setText("" + DateUtils.getLocalTime_AllNODate(playBackTimeUTC, UIFuntionUtil.getRealTimeZone(mDevice)));
                    rockbacktoLive_photo.setVisibility(View.VISIBLE);
                }
                if (mProgressBar != null) {
                    mProgressBar.show();
                }
                isChangeingDate = false;
                isSrollToCurrentTime = false;

            }
        });
        StartisIFrame = false;
    }

    private void setPausePlay() {
        CPPPPIPCChannelManagement.getInstance().PauseBitMapPlayPlayBack(mDevUID, bPlayType);
    }

    private void setResumePlay() {
        CPPPPIPCChannelManagement.getInstance().PauseBitMapResumePlayBack(mDevUID, bPlayType);
    }

    /**
     * Flow control with hysteresis. Above 300, a count that keeps exceeding the last switch point
     * pauses playback. Below 150, a count that keeps falling under it resumes playback. Counts
     * from 150 to 300 change nothing.
     */
    @Override
    public void countback(int count) {
        if (count > 300) {
            if (count > pauseCount) {
                // dirCount is shared by both branches and is reset only when a switch fires, so 11
                // qualifying calls are needed, not necessarily in a row.
                dirCount++;
                if (dirCount > 10) {
                    // pauseCount records the count at the last switch; the next switch compares
                    // against it.
                    pauseCount = count;
                    dirCount = 0;
                    // Once playback has ended, no pause or resume is sent.
                    if (!isPlayend) {
                        setPausePlay();
                    }
                }
            }
        } else if (count < 150) {
            if (count < pauseCount) {
                dirCount++;
                if (dirCount > 10) {
                    pauseCount = count;
                    dirCount = 0;
                    if (!isPlayend) {
                        setResumePlay();
                    }
                }
            }
        }
    }


    protected void StartPlaybackAudio() {

        LogHelper.i("onTouch", "button_say.StartAudio");

        // Steps run in order: the local buffer is cleared and the player started with the device
        // codec before the device audio thread is started, so incoming data lands in an empty
        // buffer.
        synchronized (this) {

            AudioBuffer = CustomBuffer.getInstance();
            audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, MyActivityMix_LiveViewYLianIPCActivity.this, this);
            StartEcho();
            AudioBuffer.ClearAll();
            audioPlayer.AudioPlayStart(mDevice.getAudioCodec());// 启动音频播放初始化
            autoSetAudioVolumn();
            CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID);

        }
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isShowPlayBackPanel && UIFuntionUtil.isKeeperplus() && !isHorizontal) {
                    LiveFunction function = mLiveFunctionList.get(2);
                    function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                    mLiveFunctionAdapter.notifyDataSetChanged();
                }
                IsmVoiceComeFromDev = true;
                if (UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")) {

                    if (isHorizontal) {
                        if (showSmartLockLandScapeUI()) {
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                        } else {
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
                        }

                    } else {
                        if (isShowCallView()) {
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                        } else
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_on02);
                    }

                } else if (showSmartLockLandScapeUI()) {
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                } else {
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
                }
                IsmVoiceComeFromDev = true;

            }
        });

    }

    @Override
    public void shouldClearBuffer() {
        LogHelper.i("AudioBuffer", "shouldClearBuffer.AudioBuffer.ClearAll");
        // AudioBuffer is only assigned once audio starts, so a clear request can arrive while it
        // is still null.
        if (AudioBuffer != null) {
            AudioBuffer.ClearAll();
        }
    }

    @Override
    public void PlayDataTime(long time) {
        // The time tick is forwarded only if a camera for this UID already exists; otherwise it is
        // dropped.
        MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
        if (camera != null) {
            camera.setTimeTick(time);
        }
    }

    @Override
    public void TimeLinePlayRockTimecallback(final int mTimeHHMMSS) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                System.out.println("TimeLinePlayRockTimecallback  -->" + DateUtils.secToTime(mTimeHHMMSS) + ", mTimeHHMMSS = " + mTimeHHMMSS);
                // mTimeHHMMSS is a second count shown as a time of day through secToTime.
                rockbacktoLive_photo.setText("" + DateUtils.secToTime(mTimeHHMMSS));
            }
        });
    }


    private void setAutoGetIp() {
        if (mProgressBar != null) {
            mProgressBar.show();
        }
        // Starts from a copy of the device's current network info so every field but the DHCP flag
        // is sent unchanged.
        DevIpInfo ipInfo = new DevIpInfo(mDevice.getDii());
        // Sends the opposite of the current state, so each call toggles DHCP.
        ipInfo.fgDhcp = !isAutoGetIp;
        CPPPPIPCChannelManagement.getInstance().setNetWorkInfo(mDevice.UID, ipInfo);
    }

    private void setAuto_get_net_enable(boolean isAutoGetIp2) {
        // The switch image is not updated in landscape.
        if (isHorizontal) {
            return;
        }
        if (auto_get_net_iv != null) {
            if (isAutoGetIp2) {
                auto_get_net_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            } else {
                auto_get_net_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
        }
    }

    private void showIpDialo(final int type) {
//        参数Type对应含义：
//	    ①	0：IP地址
//	    ②	1：子网掩码
//	    ③	2：网关
//	    ④	3：DNS

        mSettingChangeIpAlertDialog = new AlertDialog.Builder(MyActivityMix_LiveViewYLianIPCActivity.this).create();
        View view = mSettingChangeIpAlertDialog.getLayoutInflater().inflate((R.layout.mylayout_m20210508_item_ip_change), null);
        mSettingChangeIpAlertDialog.setView(view);

        TextView titleTv = (TextView) view.findViewById(R.id.setting_title_tv);
        final IPInputView input_net_et = (IPInputView) view.findViewById(R.id.input_net_et);
        TextView cancelTv = (TextView) view.findViewById(R.id.name_change_cancel);
        TextView okTv = (TextView) view.findViewById(R.id.name_change_ok);
        // Any other type leaves the layout's title, and the input still receives the type as
        // given.
        switch (type) {
            case 0:

                titleTv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_IPDiZhi) + ")");
                break;
            case 1:

                titleTv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_ZiWangYanMa) + ")");
                break;
            case 2:
                titleTv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_WangGuan) + ")");
                break;
            case 3:
                titleTv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_DNS) + ")");
                break;

            default:
                break;
        }
        input_net_et.setData(mDevice.getDii(), type);
        okTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An unreadable address keeps the dialog open and sends nothing.
                if (input_net_et.getAddressInfo(MyActivityMix_LiveViewYLianIPCActivity.this) == null) {
                    return;
                }
                setNetWorkInfo(type, input_net_et.getAddressInfo(MyActivityMix_LiveViewYLianIPCActivity.this));
                mSettingChangeIpAlertDialog.dismiss();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSettingChangeIpAlertDialog.dismiss();
            }
        });
        // The dialog is shown only while the activity is running, so it never belongs to a
        // finished activity.
        if (onActivityRuning)
            mSettingChangeIpAlertDialog.show();

    }

    /**
     * ip must hold at least four entries. Only the four octets chosen by type are replaced; all
     * other values come from the device's current info. An unknown type sends that info unchanged.
     */
    private void setNetWorkInfo(int type, int[] ip) {
        mProgressBar.show();
        DevIpInfo ipInfo = new DevIpInfo(mDevice.getDii());
        switch (type) {
            case 0:
                ipInfo.ipAddress1 = ip[0];
                ipInfo.ipAddress2 = ip[1];
                ipInfo.ipAddress3 = ip[2];
                ipInfo.ipAddress4 = ip[3];
                break;
            case 1:
                ipInfo.subNetMask1 = ip[0];
                ipInfo.subNetMask2 = ip[1];
                ipInfo.subNetMask3 = ip[2];
                ipInfo.subNetMask4 = ip[3];
                break;
            case 2:
                ipInfo.gateway1 = ip[0];
                ipInfo.gateway2 = ip[1];
                ipInfo.gateway3 = ip[2];
                ipInfo.gateway4 = ip[3];
                break;
            case 3:
                ipInfo.dns1 = ip[0];
                ipInfo.dns2 = ip[1];
                ipInfo.dns3 = ip[2];
                ipInfo.dns4 = ip[3];
                break;
            default:
                break;
        }

        CPPPPIPCChannelManagement.getInstance().setNetWorkInfo(mDevice.UID, ipInfo);
    }

}
