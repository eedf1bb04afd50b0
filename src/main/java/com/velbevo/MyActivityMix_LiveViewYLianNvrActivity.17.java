package com.velbevo;

import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.UpdateType;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import kankan.wheel.widget.timewheeltools.WheelMain;

public class MyActivityMix_LiveViewYLianNvrActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, RetrofitRxjavaLogsInterface, PTZCtlView.TouchMoveListener {
    private PopupWindow mPopupWindowNVR_SD_FileSetting;
    private View mPopViewNVR_SD_FileSetting;

    private Handler mHandler;
    private long mDeDianStartTime; // 追溯日志开始时间
    private long mDeDianEndTime;   // 追溯日志结束时间
    RelativeLayout monitor_rl; // 视频显示区域
    private boolean isHorizontal = false;
    private String mDevUID;
    int[] width;
    int screenHeight;
    private int nowScreenWidth;

    private WheelMain wheelMain; // 时间轮盘控件
    private boolean isSrollToCurrentTime; // 是否滚动到当前时间
    private boolean isChangeingDate; // 是否正在切换日期
    private TextView live_time_tv; // 实时时间显示文本框

    private PopupWindow mPopupWindowDialog; // 时间选择对话框弹窗
    View popupView; // 对话框视图
    private Button determine, cacel; // 时间选择确认/取消按钮

    private GLView monitorGlview;

    int year, month, day;
    MyHorizontalScrollView myHorizontalScrollView; // 自定义可滚动水平视图（时间轴核心控件）

    private ImageView hdd_file_img; // HDD文件夹图标
    private ImageView sd_file_img; // SD文件夹图标
    private ImageView event_logs_empty_img; // 日志为空时显示的图标

    private FrameLayout pop_nvr_fl, pop_sd_fl; // NVR和SD文件弹窗布局
    private LinearLayout loading_event_logs_ll; // 加载日志时的进度显示

    private TextView pop_nvr_tv, sd_card_txt; // NVR和SD卡文本

    private DeviceInfo mDevice;
    private int mNvrChannel;
    private int eventOrigin; // 事件来源（1 NVR，2 SD卡）
    private int bPlayType;
    private int bReqSerial; // 请求序列号
    private boolean isLiving; // 是否处于直播状态
    boolean StartisIFrame;

    private TextView ptz_zoom_txt; // 变焦倍数显示文本框

    float defaultRadio; // 默认控件宽高比（视频显示区域）
    private boolean isSupportPreset = false; // 是否支持预设位（PTZ功能）

    private int mPopViewSettingWidth; // NVR/SD文件弹窗宽度
    private int deviceZoomValue; // 设备变焦值

    private void getTimeLineBitmap() {
        Calendar.getInstance(TimeZone.getTimeZone("gmt"));

        // A year below 10 is taken to mean the timeline has no real date yet, so it is reset to
        // the current time before the day bounds are read.
        if (myHorizontalScrollView != null && myHorizontalScrollView.getCurrentYear() < 10) {
            myHorizontalScrollView.rockBackToCurrentTime();
        }
        // These two lines run even when the view is null, so myHorizontalScrollView must be set
        // before this method is called.
        int startTime = myHorizontalScrollView.getToadyStartTime();
        int endTime = myHorizontalScrollView.getToadyEndTime();

        if (live_time_tv != null) {
            // The timeline bounds are in seconds. They are multiplied by 1000L as a long so the
            // product does not overflow int.
            live_time_tv.setText("" + DateUtils.getLocalTime(endTime * 1000L));
        }

        // Only origins 1 (NVR) and 2 (SD card) request a record bitmap. Any other value sends no
        // request, and only the time label is updated.
        if (1 == eventOrigin) {
            CPPPPChannelManagement.getInstance()
                    .getUserNVR_NVRRecordBitmap(mDevice.UID, mNvrChannel, mDevice.getiChannel(), startTime, endTime);
        } else if (eventOrigin == 2) {
            CPPPPChannelManagement.getInstance()
                    .getUserNVR_IPCRecordBitmap(mDevice.UID, mNvrChannel, mDevice.getiChannel(), startTime, endTime);
        }
    }

    public void initNVR_SD_FileSettingPopupWindow() {
        mPopViewNVR_SD_FileSetting = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_live_nvr_sd_select_pop_ylian, null);
        pop_nvr_tv = (TextView) mPopViewNVR_SD_FileSetting.findViewById(R.id.pop_nvr_tv);
        sd_card_txt = (TextView) mPopViewNVR_SD_FileSetting.findViewById(R.id.sd_card_txt);
        hdd_file_img = (ImageView) mPopViewNVR_SD_FileSetting.findViewById(R.id.hdd_file_img);
        sd_file_img = (ImageView) mPopViewNVR_SD_FileSetting.findViewById(R.id.sd_file_img);
        pop_nvr_fl = mPopViewNVR_SD_FileSetting.findViewById(R.id.pop_nvr_fl);
        pop_nvr_fl.setOnClickListener(this);
        pop_sd_fl = mPopViewNVR_SD_FileSetting.findViewById(R.id.pop_sd_fl);
        pop_sd_fl.setOnClickListener(this);

        mPopupWindowNVR_SD_FileSetting = new PopupWindow(mPopViewNVR_SD_FileSetting, RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindowNVR_SD_FileSetting.setAnimationStyle(R.style.AnimationPreview);
        mPopupWindowNVR_SD_FileSetting.setFocusable(true);
        mPopupWindowNVR_SD_FileSetting.setOutsideTouchable(true);
        mPopupWindowNVR_SD_FileSetting.setBackgroundDrawable(new ColorDrawable(0));

        mPopupWindowNVR_SD_FileSetting.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindowNVR_SD_FileSetting.dismiss();
            }
        });
    }

    public void initNVR_SD_FileSettingPopupWindowUp() {
        mPopViewNVR_SD_FileSetting = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_live_nvr_sd_select_pop_ylian_up, null);
        pop_nvr_tv = mPopViewNVR_SD_FileSetting.findViewById(R.id.pop_nvr_tv);
        sd_card_txt = mPopViewNVR_SD_FileSetting.findViewById(R.id.sd_card_txt);
        pop_nvr_fl = mPopViewNVR_SD_FileSetting.findViewById(R.id.pop_nvr_fl);
        pop_nvr_fl.setOnClickListener(this);
        pop_sd_fl = mPopViewNVR_SD_FileSetting.findViewById(R.id.pop_sd_fl);
        pop_sd_fl.setOnClickListener(this);
        // The popup width is a fixed fraction of the current screen width, so nowScreenWidth must
        // be set before this runs.
        mPopViewSettingWidth = nowScreenWidth / 4;
        // 支持预置位时弹窗宽度取屏幕宽度的1/5，否则取1/4
        if (mDevice != null && mDevice.getFgSupportPreset() == 1) {
            mPopViewSettingWidth = nowScreenWidth / 5;
        }
        int mPopViewSettingHeight;
        // Screens taller than 1280 px get a popup height of 252 px. All others get 168 px.
        if (screenHeight > 1280) {
            mPopViewSettingHeight = 252;
        } else {
            mPopViewSettingHeight = 168;
        }
        mPopupWindowNVR_SD_FileSetting = new PopupWindow(mPopViewNVR_SD_FileSetting, mPopViewSettingWidth,
                mPopViewSettingHeight, true);
        mPopupWindowNVR_SD_FileSetting.setFocusable(true);
        mPopupWindowNVR_SD_FileSetting.setOutsideTouchable(true);
        // A background drawable lets a touch outside the popup dismiss it.
        mPopupWindowNVR_SD_FileSetting.setBackgroundDrawable(new ColorDrawable(0));

        mPopupWindowNVR_SD_FileSetting.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindowNVR_SD_FileSetting.dismiss();
            }
        });
    }
    //设置时间选择对话框的样式、大小、按钮
    protected void setPopupWindowDialog() {
        determine = (Button) popupView.findViewById(R.id.textview_dialog_album);
        cacel = (Button) popupView.findViewById(R.id.textview_dialog_cancel);

        mPopupWindowDialog = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindowDialog.setFocusable(true);
        mPopupWindowDialog.update();
        mPopupWindowDialog.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopupWindowDialog.setOutsideTouchable(true);
    }
    // 按钮的功能
    protected void bottomBtn() {
        // 日历的确认按钮
        determine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isSrollToCurrentTime = true;
                isChangeingDate = true;

                String time = wheelMain.getTime();
                long timeStamp = DateUtils.getLongTime("yyyy-MM-dd HH:mm", time);
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(timeStamp);
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH) + 1;
                day = c.get(Calendar.DATE);

                // Setting the day, month and year here means getToadyStartTime and getToadyEndTime
                // below report the newly picked date.
                myHorizontalScrollView.setCurrentDay(day);
                myHorizontalScrollView.setCurrentMonth(month);
                myHorizontalScrollView.setCurrentYear(year);
                isSrollToCurrentTime = true;

                // The live stream and talkback are stopped before seeking to the picked day.
                if (isLiving) {
                    CPPPPChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID, mNvrChannel);
                    StopAllSpeak();
                }
                LogHelper.d("  getTimeLineBitmap>>>>>>>>>>>>>");
                // The bitmap request comes before the seek, so both use the same start time of the
                // new day.
                getTimeLineBitmap();
                if (1 == eventOrigin && null != mDevice) {

                    // The seek starts at the beginning of the picked day, not at the picked hour
                    // and minute.
                    CPPPPChannelManagement.getInstance()
                            .SeekNVRBitMapPlayBack(mDevUID, mNvrChannel, mDevice.getiChannel(),
                                    myHorizontalScrollView.getToadyStartTime(), 0, bReqSerial, (byte) bPlayType);

                } else if (eventOrigin == 2 && null != mDevice) {
                    CPPPPChannelManagement.getInstance()
                            .SeekSDBitMapPlayBack(mDevUID, mNvrChannel, mDevice.getiChannel(),
                                    myHorizontalScrollView.getToadyStartTime(), 0, bReqSerial, bPlayType);

                }

                if (null != mPopupWindowDialog && mPopupWindowDialog.isShowing()) {
                    mPopupWindowDialog.dismiss();
                }

                StartisIFrame = false;
                // The event-log window starts at the picked time, because getStartTimeAndEndTime
                // is called with false.
                if ((UIFuntionUtil.isOnlyDeDian())) {    // 查询所选日期的追溯日志
                    getStartTimeAndEndTime(c, false);
                    getOneDayPlayBackEventLogs(mDeDianStartTime, mDeDianEndTime);
                }
            }
        });

        // 日历的取消按钮
        cacel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != mPopupWindowDialog && mPopupWindowDialog.isShowing()) {
                    mPopupWindowDialog.dismiss();
                }

            }
        });
    }

    private void setLive(boolean isLiving) {
        this.isLiving = isLiving;
    }

    // 将媒体音量设为最大
    public void autoSetAudioVolumn() {
        AudioManager audiomanage = (AudioManager) getSystemService(AUDIO_SERVICE);
        int max_volume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The multiplier of 1 sets the music stream to its full maximum volume. The flag 0 means
        // no volume UI is shown.
        int defen = (int) (1 * max_volume);
        audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, defen, 0);
    }

    private void resetMonitorViewHeight(float cur, float newWH) {
        // A zero on either side would make the ratio undefined or meaningless. An equal pair means
        // the shape has not changed, so nothing is done.
        if (newWH == 0 || cur == 0 || newWH == cur) {
            return;
        }
        float value = newWH / cur;
        // The layout is redone only when the height-to-width ratio moves by more than 0.01. The
        // new ratio is then stored, so repeated reports of the same shape do nothing.
        if (Math.abs(defaultRadio - value) > 0.01) {
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();// 屏幕宽（像素，如：480px)
            getWindowManager().getDefaultDisplay().getHeight();
            defaultRadio = value;
            RelativeLayout.LayoutParams paramsMonitor = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    (int) (screenWidth * value));
            if (monitor_rl != null) {
                // In landscape the monitor area keeps its current layout. Only defaultRadio is
                // updated, for later use.
                if (!isHorizontal) {
                    monitor_rl.setLayoutParams(paramsMonitor);
                }
            }
            // The NVR list is rebuilt one second after the resize. defaultPlayViewHeight waits two
            // seconds instead.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initNvrList(true);
                }
            }, 1000);
        }

    }
    //设置默认的视频显示高度（宽度固定为全屏）
    private void defaultPlayViewHeight() {
        monitor_rl = (RelativeLayout) findViewById(R.id.monitor_rl);
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();// 屏幕宽（像素，如：480px)
        RelativeLayout.LayoutParams paramsMonitor = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (screenWidth * defaultRadio));
        if (monitor_rl != null) {
            if (!isHorizontal) {
                monitor_rl.setLayoutParams(paramsMonitor);
            }
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initNvrList(true);
            }
        }, 2000);
    }

    /**
     * 获取一天的事件日志
     */
    public void getOneDayPlayBackEventLogs(long StartTime, long EndTime) {
        // The loading indicator stays visible until the log-result callback changes it.
        loading_event_logs_ll.setVisibility(View.VISIBLE);
        event_logs_empty_img.setVisibility(View.GONE);
        RetrofitRxJavaNetWorkUtils.getInstance().getSingleDeviceOneDayAllLogs(mDevUID, StartTime, EndTime);
    }

    /**
     * 获取追溯日志的开始时间和结束时间（一天）
     *
     * @param c
     * @param isDeDian 为true时从今天0点开始，否则从c的时刻开始
     */
    public void getStartTimeAndEndTime(Calendar c, boolean isDeDian) {
        if (isDeDian) {
            Date date = new Date();
            int h = date.getHours();
            int m = date.getMinutes();
            int s = date.getSeconds();
            // Seconds since local midnight, from the Date's local-time fields. At 14:30:05 this is
            // (14*3600 + 30*60 + 5) * 1000 = 52,205,000 ms.
            int hmsMill = (h * 3600 + m * 60 + s) * 1000;
            long startTimeMill = System.currentTimeMillis(); // 当前时间戳

            // 今天0点的时间戳
            mDeDianStartTime = (int) ((startTimeMill - hmsMill) / 1000);
            // 往后加 24h 的结束时间戳
            mDeDianEndTime = mDeDianStartTime + 86400L;
        } else {
            // With isDeDian false and a null Calendar, both fields keep their previous values, and
            // the caller queries that older range.
            if (c != null) {
                // The timestamp from the picked "yyyy-MM-dd HH:mm" string is used as the start, so
                // the one-day window begins at the picked minute, not at midnight.
                mDeDianStartTime = c.getTimeInMillis() / 1000;
                mDeDianEndTime = mDeDianStartTime + 86400L;
            }
        }
    }


    public boolean alwaysShowPtzUI() {
        if (!UIFuntionUtil.isOnlyDeDian() && !UIFuntionUtil.isOnlyTelravioUI() && isSupportPreset) {
        }
        return true;
    }

    public void setMaxDeviceZoomValue() {
        // A maximum of 0 or below means no limit, and the zoom value is left as it is.
        if (mDevice.af_max_amp > 0) {
            if (deviceZoomValue > mDevice.af_max_amp) {
                deviceZoomValue = mDevice.af_max_amp;
            }
        }
    }

    //直接显示需要调焦的
    private void setZoomValueTip(String text) {
        if (ptz_zoom_txt != null && ptz_zoom_txt != null) {
            // If mDevice is null, the second check reads mDevice.fgDisableDigitalZoom and throws a
            // NullPointerException.
            if ((mDevice != null && mDevice.getFgSupportAutoFocus() == 1) || mDevice.fgDisableDigitalZoom != 1) {// 支持自动聚焦或未禁用数字变焦时才显示变焦倍数
                ptz_zoom_txt.setText("X" + text);
            }
        }
    }

    public void initPtzValue() {
        if (alwaysShowPtzUI()) {
            if (null != monitorGlview) {
                try {
                    // Digital zoom in the GL view is on unless the device sets
                    // fgDisableDigitalZoom to 1.
                    monitorGlview.surportDigitalZoom = mDevice.fgDisableDigitalZoom != 1;
                    // The shown factor is the view scale times deviceZoomValue / 10. For example,
                    // scale 2.0 with a zoom value of 30 shows "X6.0".
                    setZoomValueTip(
                            "" + (Float.valueOf(monitorGlview.getCurrentScale()) * (deviceZoomValue * 10 / 100.0F)));
                } catch (NumberFormatException e) {
                    setZoomValueTip("");
                }
            }
        }
    }

    private void record() {
    }

    @Override
    public void CallBackCameraAdvanceInfo(String strDevUID, String strDevName, String bsProductModelSN,
                                          int GpioCount,
                                          int Gpio1Level, int Gpio2Level, int Gpio3Level, int Gpio4Level, int Gpio5Level,
                                          int Gpio6Level, int Gpio7Level, int Gpio8Level, int Gpio9Level, int Gpio10Level,
                                          int Gpio11Level, int Gpio12Level, int Gpio13Level, int Gpio14Level, int Gpio15Level,
                                          int Gpio16Level, int Gpio17Level, int Gpio18Level, int Gpio19Level, int Gpio20Level,
                                          int Gpio21Level, int Gpio22Level, int Gpio23Level, int Gpio24Level, int Gpio25Level,
                                          byte[] bsGpioAlias, String bsMicLevel, String bsIrLedDimer, String bsLovgPowerLevel,
                                          String bsBatteryLevel, String bsMac, int extraValue) {


    }

    @Override
    public void CallBackGetWIFIList(String strDevUID, byte[] wifiList, int Size) {

    }

    @Override
    public void CallBack_Get_Updatefileinfo(String UID, UpdateType type) {

    }

    @Override
    public void CallBack_GetRecordTimeWeekResult(String mUID, byte[] time_week, int result) {

    }

    @Override
    public void CallBack_ProcessEventSensorReport(String strDevUID, byte[] snapPath, int actionSrc, int reportId,
                                                  int bSourceType, int bIoType, int bPirAlarmTrigger, int bIoAlarmTrigger, int bSwitchStatus) {

    }

    @Override
    public void CallBack_DelSensorToPreset(boolean isOk) {
    }
}
