package com.velbevo;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.ShareDevice;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"deprecation"})
public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity
        implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
        GestureDetector.OnGestureListener, View.OnClickListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult
        , AudioPlayerOrRecorder.AudioEchoResult
        , TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface,
        getCountBack,
        ShouldClearBuffer,
        View.OnTouchListener, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener ,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
        , RetrofitRxjavaLogsInterface {
    // Set to true once the live stream has been started by ThreadUpdate.
    private boolean preferisLiving = false;
    private DeviceInfo mDevice;
    // The empty string stands for no device until a UID is assigned; every channel call here is
    // keyed by it.
    private String mDevUID = "";

    // Keeps ThreadUpdate polling while true. It becomes false once the device is reached and the
    // stream has started.
    private boolean checkUpdate = true;
    private int checkCount = 0;
    private Handler checkHandler;

    public List list;
    private ImageView event_logs_empty_img;
    private LinearLayout loading_event_logs_ll;
    private ImageView rightIco;
    private boolean onWindowFocusChanged = false;
    private Date date;


    // live
    private int showPanelSwitch;
    private boolean isEnterPlayBackUI = false;
    private RelativeLayout control_ll = null;

    private Handler handler = null;
    private View bottom_line;

    private int streamType;
    int recordmode;

    private LinearLayout playbackfun_ll = null;
    private LinearLayout live_playback_panel_ll = null;
    private AutoChangeThemeImageView live_home_img;
    private TextView live_home_tv;
    private AutoChangeThemeImageView live_event_img;
    private TextView live_event_tv;
    private AutoChangeThemeImageView playback_img;
    private TextView playback_tv;
    private AutoChangeThemeImageView live_devices_img;
    private TextView live_devices_tv;
    private AutoChangeThemeImageView live_album_img;
    private TextView live_album_tv;
    private LinearLayout csee_bottom_menu_rl; // 底部视图中的功能按钮
    private RelativeLayout other_rel;
    private FrameLayout playback_sound_fl;

    // Highlights exactly one bottom tab from showPanelSwitch: 104 home, 102 playback, 107 devices,
    // 101 album. For -1 and 103 every tab is cleared, and for any other value the current
    // highlight is kept.
    public void updateCSeeBottomUI() {
        switch (showPanelSwitch) {
            // Selected images are invalidated so the new state is redrawn at once. Text uses
            // blue_light when selected and tv_797979 otherwise.
            case -1:
            case 103:
                live_home_img.setSelected(false);
                live_home_img.invalidate();
                live_home_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_event_img.setSelected(false);
                live_event_img.invalidate();
                live_event_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                playback_img.setSelected(false);
                playback_img.invalidate();
                playback_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_devices_img.setSelected(false);
                live_devices_img.invalidate();
                live_devices_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_album_img.setSelected(false);
                live_album_img.invalidate();
                live_album_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                break;
            case 104:
                live_home_img.setSelected(true);
                live_home_img.invalidate();
                live_home_tv.setTextColor(getResources().getColor(R.color.blue_light));
                live_event_img.setSelected(false);
                live_event_img.invalidate();
                live_event_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                playback_img.setSelected(false);
                playback_img.invalidate();
                playback_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_devices_img.setSelected(false);
                live_devices_img.invalidate();
                live_devices_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_album_img.setSelected(false);
                live_album_img.invalidate();
                live_album_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                break;
            case 102:
                live_home_img.setSelected(false);
                live_home_img.invalidate();
                live_home_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_event_img.setSelected(false);
                live_event_img.invalidate();
                live_event_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                playback_img.setSelected(true);
                playback_img.invalidate();
                playback_tv.setTextColor(getResources().getColor(R.color.blue_light));
                live_devices_img.setSelected(false);
                live_devices_img.invalidate();
                live_devices_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_album_img.setSelected(false);
                live_album_img.invalidate();
                live_album_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                break;
            case 107:
                live_home_img.setSelected(false);
                live_home_img.invalidate();
                live_home_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_event_img.setSelected(false);
                live_event_img.invalidate();
                live_event_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                playback_img.setSelected(false);
                playback_img.invalidate();
                playback_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_devices_img.setSelected(true);
                live_devices_img.invalidate();
                live_devices_tv.setTextColor(getResources().getColor(R.color.blue_light));
                live_album_img.setSelected(false);
                live_album_img.invalidate();
                live_album_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                break;
            case 101:
                live_home_img.setSelected(false);
                live_home_img.invalidate();
                live_home_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_event_img.setSelected(false);
                live_event_img.invalidate();
                live_event_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                playback_img.setSelected(false);
                playback_img.invalidate();
                playback_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_devices_img.setSelected(false);
                live_devices_img.invalidate();
                live_devices_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_album_img.setSelected(true);
                live_album_img.invalidate();
                live_album_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            default:
                break;
        }
    }

    private long lastTimeStamp = 0;
    private long lastTotalRxBytes = 0;

    public String getNetSpeed(Context context) {
        // Where per-UID traffic is reported as unsupported, the reading is taken as 0 KB, and the
        // next call measures from that 0.
        long nowTotalRxBytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
        long nowTimeStamp = System.currentTimeMillis();
        // This is the rate since the previous call: the KB difference divided by the elapsed
        // milliseconds, scaled to one second. For example, 2048 KB received over 2000 ms gives
        // 2048*1000/2000 = 1024 KB/s. On the first call lastTimeStamp is 0, so the interval is the
        // whole epoch time and the result is close to 0.
        long Bytes =  ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));//毫秒转换

        // Both baselines are updated together, so each call measures only the interval since the
        // call before it.
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;

        return String.valueOf(Bytes) + " KB/s";//显示的是1s的速度

    }

    // isEnterPlayBackUI selects between two layouts. The playback branch shows the playback panel,
    // playback functions and sound area, and hides the live controls, the right icon, the bottom
    // line, the bottom menu and other_rel. The live branch reverses this and also hides the log
    // loading and empty views. Each view is null-checked, so this can run before every view is
    // bound.
    public void chagePlayBackUI() {
        if (isEnterPlayBackUI) {
            // A day window that has already been chosen is reused. Only when no window exists yet
            // is it set to today before the logs are requested.
            if (mDeDianStartTime > 0 && mDeDianEndTime > 0)
            {
                getOneDayPlayBackEventLogs(mDeDianStartTime, mDeDianEndTime);
            } else {
                getStartTimeAndEndTime(null, true);//获取欲浏览的哆点天起始时间和结束时间戳
                getOneDayPlayBackEventLogs(mDeDianStartTime, mDeDianEndTime);
            }

            if (control_ll != null) {
                control_ll.setVisibility(View.GONE);
            }
            if (rightIco != null) {
                rightIco.setVisibility(View.GONE);
            }
            if (bottom_line != null) {
                bottom_line.setVisibility(View.GONE);
            }
            if (csee_bottom_menu_rl != null) {
                csee_bottom_menu_rl.setVisibility(View.GONE);
            }

            if (live_playback_panel_ll != null) {
                live_playback_panel_ll.setVisibility(View.VISIBLE);
            }
            if (other_rel != null) {
                other_rel.setVisibility(View.GONE);
            }
            if (playbackfun_ll != null) {
                playbackfun_ll.setVisibility(View.VISIBLE);
            }
            if (playbackfun_ll != null) {
                playbackfun_ll.setVisibility(View.VISIBLE);
            }
            if (playback_sound_fl != null) {
                playback_sound_fl.setVisibility(View.VISIBLE);
            }

        } else {
            if (control_ll != null) {
                control_ll.setVisibility(View.VISIBLE);
            }
            if (rightIco != null) {
                rightIco.setVisibility(View.VISIBLE);
            }
            if (bottom_line != null) {
                bottom_line.setVisibility(View.VISIBLE);
            }
            if (csee_bottom_menu_rl != null) {
                csee_bottom_menu_rl.setVisibility(View.VISIBLE);
            }
            if (other_rel != null) {
                other_rel.setVisibility(View.VISIBLE);
            }
            if (live_playback_panel_ll != null) {
                live_playback_panel_ll.setVisibility(View.GONE);
            }
            if (loading_event_logs_ll != null) {
                loading_event_logs_ll.setVisibility(View.GONE);
            }
            if (event_logs_empty_img != null) {
                event_logs_empty_img.setVisibility(View.GONE);
            }
            if (playbackfun_ll != null) {
                playbackfun_ll.setVisibility(View.GONE);
            }
            if (playbackfun_ll != null) {
                playbackfun_ll.setVisibility(View.GONE);
            }
            if (playback_sound_fl != null) {
                playback_sound_fl.setVisibility(View.GONE);
            }

        }
    }

    // Start of the day window in epoch seconds. It stays 0 until a window is chosen, and
    // chagePlayBackUI uses 0 to tell that no window has been chosen yet.
    private long mDeDianStartTime;//哆点的起始播放时间戳
    // End of the day window, always 86400 seconds after the start.
    private long mDeDianEndTime;//哆点的结束播放时间戳

    /*
     * 显示加载状态并请求该时间段内的设备日志
     */
    public void getOneDayPlayBackEventLogs(long starTime, long endTime) {
        loading_event_logs_ll.setVisibility(View.VISIBLE);
        event_logs_empty_img.setVisibility(View.GONE);
        RetrofitRxJavaNetWorkUtils.getInstance().getSingleDeviceOneDayAllLogs(mDevUID, starTime, endTime);
    }


    /*
     * 根据当天或所选日期获取欲浏览的哆点天起始时间和结束时间戳（秒）
     */
    public void getStartTimeAndEndTime(Calendar calendar, boolean isAddTodayEventLog) {

        if (isAddTodayEventLog) {
            String currLongTime,currslongTime;
            Date currentT = new Date();
            currLongTime = ""+(currentT.getHours()*3600+currentT.getMinutes()*60+currentT.getSeconds())*1000;
            currslongTime = System.currentTimeMillis()+"";//当前时间戳,精确到毫秒
            // Midnight today in seconds is the current epoch time minus the time already elapsed
            // since local midnight. At 01:00:30 the elapsed part is (3600+0+30)*1000 = 3630000 ms,
            // so the start lands exactly on 00:00:00 of today.
            mDeDianStartTime = (int)((Long.parseLong(currslongTime) -Long.parseLong(currLongTime))/1000);//当天零点
            // The window is always one whole day, so the end equals the next midnight in seconds.
            mDeDianEndTime = mDeDianStartTime + 86400;//86400=24*3600,结束时间戳=起始时间戳+1天
        } else {
            // With isAddTodayEventLog false and a null calendar, both fields keep their previous
            // values, so callers may see the last window again.
            if (calendar != null) {
                // The calendar is used as given, so the caller must already have set it to the
                // start of the wanted day; only whole seconds are kept.
                mDeDianStartTime = calendar.getTimeInMillis() / 1000;
                mDeDianEndTime = mDeDianStartTime + 86400;//86400=24*3600,结束时间戳=起始时间戳+1天
            }
        }

    }

    // The queries are staggered: advance info is sent at once, the alarm query after 500 ms and
    // the record, music, Wi-Fi and IP queries after 1000 ms. Low-power devices only get the
    // advance info request.
    private void getDeviceData() {
        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
        if (!mDevice.isLowPowerDevice && UIFuntionUtil.showMusicFountion()) {
            initMusicCallback();
            CPPPPIPCChannelManagement.getInstance().getBtPlaySystemStatus(mDevUID);
        }

        if (UIFuntionUtil.showProtectAlarm() ){
            try {
                // mDevice is checked again here because the work is posted and runs later.
                if (mDevice!=null && !mDevice.isLowPowerDevice) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The value 0 is packed little-endian as the payload of this request.
                            byte[] data = Packet.intToByteArray_Little(0);

                            CPPPPIPCChannelManagement.getInstance().Write433Data(mDevUID, 8458, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(
                    7,
                    0,
                    0,
                    0,
                    data), 16);
                        }
                    }, 500);
                }

            }catch (Exception e){e.printStackTrace();}
        }

        if (!UIFuntionUtil.useDirectSetting()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The device may have changed or been cleared during the one-second delay, so
                    // it is checked when the runnable runs.
                    if (mDevice!=null && !mDevice.isLowPowerDevice) {
                        CPPPPIPCChannelManagement.getInstance().GetRecordTimeParam(mDevice.UID, mDevice.recordmode);

                        if (UIFuntionUtil.showMusicFountion()) {
                            // Each music status query is sent only when the device reports support
                            // for that source with the flag value 1.
                            if (mDevice.getFgSupportMusicXMLY() == 1) //小雅音乐
                                CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
                            if (mDevice.getgSupportUartBt() == 1) //蓝牙音乐
                                CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);

                        }
                        CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevUID);//Wifi连接信息
                        CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDevice.UID);           //获取设备ip和类型

                    }
                }
            }, 1000);
        }
    }



    // A background poll that starts the live stream once the device is online.
    private class ThreadUpdate extends Thread {

        @Override
        public void run() {
            // The first check is made after 10 seconds, and the device is then polled once a
            // second.
            SystemClock.sleep(10 * 1000);
            // The loop ends when the device comes online, when checkUpdate is cleared elsewhere,
            // or when mDevice becomes null.
            while (checkUpdate && mDevice != null) {
                LogHelper.d(mDevice.online + ">>>>>>>>>>mDeviceInfo.connectionStatus:" + mDevice.connectionStatus);
                // connectionStatus 2 is accepted as ready even while online is false.
                if (mDevice.online || mDevice.connectionStatus == 2) {
                    // The pending message 100 on checkHandler is dropped and the counter reset,
                    // because the device has already been reached.
                    checkHandler.removeMessages(100); //检查更新消息
                    checkCount = 0;
                    CPPPPIPCChannelManagement.getInstance().getLastUpdateState(mDevice.UID);
                    // Clearing checkUpdate here stops the loop after this pass, so the live stream
                    // is started only once per thread.
                    checkUpdate = false;
                    preferisLiving = true;
                    // isHaveIframe is reset before the stream starts, so frame state left from an
                    // earlier stream is not carried over.
                    mDevice.isHaveIframe = false;
                    CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType, (BaseActivity) new WeakReference(MyActivityMix_LiveViewDeDianIPCActivity.this).get());
                    preferisLiving = true;
                }
                SystemClock.sleep(1000);
            }
        }
    }

    private void setKeeperVoiceAndTalkState() {
    }

    private void record() {
    }

    // Always reports the SD card as valid; no check is made.
    public static boolean isSDCardValid() {
        return true;
    }

    @Override
    public void CallBackGetWIFIList(String name, byte[] wifiList, int wifiCount) {
    }

    @Override
    public void CallBack_ProcessEventSensorReport(String UID,
                                                  byte[] StatusData, int EventType, int EventID, int EventStatus,
                                                  int GroupNum, int PresetNum, int SubSystem, int Status) {

    }

    @Override
    public void CallBack_SetSensorAddPreset(boolean isSuccessful) {
    }

    @Override
    public void CallBack_DelSensorToPreset(boolean isSuccessful) {
    }


    // The Wi-Fi list size is fixed at 36 and does not come from the device.
    public int getwifiTotalSize() {
        return 36;
    }

    @Override
    public void callBackIpcAllConfiguration(boolean isSuccess) {
    }


    @Override
    public void RollBackToCurrentTimecallback(int current_position) {
    }

    //时间线上每格时间时间的回调
    @Override
    public void TimeTickback(final int current_position) {
    }

    @Override
    public void getNvrDeviceInfoCallback(String uid, String serial, String modelCode, String hardwareVer, String firmwareVer, String channelNumber, String status, byte[] data) {

    }

    @Override
    public  void callBackGetNvrDiskInfo(List<NvrDiskInfo> list){}


    @Override
    public void getDeviceLogs(List<DoorBellLog> list) {

    }

    @Override
    public void getAllDevicesNotReadLogs(int count) {

    }

    @Override
    public void getSingleDeviceNotReadLogs(List<DoorBellLog> list) {

    }

    @Override
    public void getSingleDeviceNotReadLogsCount(String uid, int count) {

    }

    @Override
    public void getNewSingleDeviceNotReadLogsCountStatus(boolean status) {

    }

    @Override
    public void setAllDeviceLogsHasAllReadCallback(boolean status) {

    }

    @Override
    public void sharelogList(List<ShareDevice> shareList) {

    }

    @Override
    public void callBack_PushEventData(String UID, byte[] StatusData, int EventType, int EventID, int EventStatus, int GroupNum, int PresetNum, int SubSystem, int Status, int time) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        onWindowFocusChanged = true;
    }

    @Override
    public void backTouchEventActivon(int event){}


    // Always true, so the PTZ controls stay shown.
    public boolean alwaysShowPtzUI(){return true;}

    @Override
    public void CallBack_SetTimeZoneParamCallback(String uid, int result, int channel){} //时区回调函数
    @Override
    public void callBaceVideoData(String uid, byte[] videoBuffer, int length, int width, int height, int bNewCodec, int frameType){}

    // Always true, so digital zoom stays hidden.
    public boolean alwayHideDigitalZoom(){ return true;}

    @Override
    public void callBackCameraParamInfo(String UID, String model, String firmware, int param1, int param2, int param3,
                                        int param4, int param5, int param6, int param7, int param8, int param9,
                                        int param10, int param11, int param12){}

    @Override
    public void CallBackCameraAdvanceInfo(String UID, String model, String firmware, int param1, int param2, int param3,
                                          int param4, int param5, int param6, int param7, int param8, int param9,
                                          int param10, int param11, int param12, int param13, int param14, int param15,
                                          int param16, int param17, int param18, int param19, int param20, int param21,
                                          int param22, int param23, int param24, int param25, int param26, byte[] Data,
                                          String extra1, String extra2, String extra3, String extra4, String extra5,
                                          int flag){}

    @Override
    public  void callBackCameraParamNotify(String uid, int resolution, int brightness, int contrast, int mode, int flip, int power_frequency, int record){ }
    @Override
    public  void callBack(){}

    // Returning false from onDown means GestureDetector does not report the fling or scroll of
    // that gesture, so the two handlers below are never reached through it.
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

}
