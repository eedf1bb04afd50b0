package com.velbevo;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.BitMapTimeData;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.CCalendar;
import com.sylato.widget.HorizontalListView;
import com.sylato.widget.HorizontalListViewAdapter;
import com.sylato.widget.HorizontalMenuScrollView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.SquareLayout;
import com.wise.telravio7.R;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface
       {

    private MyCamera mMyCamera;

    private DeviceInfo mDevice;

    String retext;

    private HorizontalMenuScrollView mHorizontalMenuScrollView;
    private LinearLayout bottom_menu_ll;
    private LinearLayout mRadioGroup_content;

    private DeviceSettingOnClick mDeviceSettingOnClick;

    private LinearLayout music_ll;

    private TextView live_time_tv;

    private TextView rockbacktoLive_photo;

    private MyProgressBar mProgressBar;

    private String mDevUID;


    RelativeLayout live_title;
    private ImageView back, rightIco, voice_state, live_btn_cctv_phonetics_iv;
    private TextView title;

    private ImageView playback_return_live_img;
    private ImageView playback_date_screen_img;
    private ImageButton privatemode_ib;
    private TextView mTime;

    private TextView live_regulate_tv;
    private ImageView playback_type_img;
    private ImageView tipImgView;
    private ImageView clock_watermark_iv;
    private ImageView isvrmode_iv;
    private ImageView vr_mode_gray_iv;
    private ImageView summertime_mark_iv;
    private ImageView live_video_iv;
    private ImageView date_select_next_v;
    private ImageView date_select_pre_v;
    private LinearLayout date_select_pre_v_ll;
    private LinearLayout date_select_next_v_ll;
    private Handler checkHandler;
    RelativeLayout control_bottom_new;


    AlertDialog mAlertDialogp2p;
    private AlertDialog mUpdateProgressDialog;
    private AlertDialog mshowEditInitPwdDialog;


    private Date date;

    private PopupWindow datePopupWindow;

    int day;

    private int changeScrollCount;


    // 粗体视频播放回看
    private ImageView pane_viedo_playback_iv;
    // 抓拍
    private ImageView photo_album_img;
    // 音乐;
    private ImageView music_img;
    private ImageView bt_music_img;
    private Animation mMusicAnim;

    protected BitMapTimeData mNoteInfoMonth;

    Resources res;
    private TextView firmware_version_tv, device_uboot_tv, firmware_kernel_tv, firmware_filessystem_tv;

    private ImageView saveImage_iv;
    private Animation myAnimation_zoomout;

    HorizontalListView devices_horizontall;
    HorizontalListViewAdapter devicelistViewAdapter;

    private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;

    private ListView live_photo_lv;

    private TextView show_ptz_show_tv;

    private ListView liv_preset_lv;
    private LinearLayout preset_information_ll;
    private LinearLayout ptz_information_ll;
    private RelativeLayout preset_change_ll;
    private TextView show_preset_show_tv;
    private TextView event_notification_tv;

    private FrameLayout day_ir, night_ir, auto_pir;

    private FrameLayout pop_vga_fl;
    private TextView pop_vga_tv;
    private FrameLayout pop_hd_fl;
    private FrameLayout pop_normal_fl;
    private FrameLayout pop_rotate_fl;
    private FrameLayout pop_mirror_fl;
    private FrameLayout pop_mirror_rotate_fl;
    private FrameLayout pop_indoor50_fl;
    private FrameLayout pop_indoor60_fl;
    private FrameLayout pop_outdoor_fl;

    private LinearLayout no_preset_tips_ll;

    private TextView getting_preset_tip;

    TextView motion_level, record_mode, notify_mode;

    private ImageButton img_control_runrefresh;

    private ImageView ptz_auto_img;

    PTZCtlView mycircle;

    private RelativeLayout bottom_menu_rl;

    private ImageView live_loudspeaker_iv;

    FrameLayout live_loudspeaker_fl;

    private ImageView full_screen_iv;

    private TextView environment_tx;

    private RelativeLayout live_preset_vertical_rl;

    private RelativeLayout live_regulate_vertical_rl;

    private RelativeLayout sensor_setting_rl;

    private ImageView bitAlarmSoundSwitch_iv;
    private RelativeLayout bitAlarmSoundSwitch_change_rl;

    private AudioPlayerOrRecorder audioPlayer;

    private View popv_infrared;
    private PopupWindow popupWindow_in;

    AVIOCTRLDEFs.PtzInfoEventStruct PtzInfoEvent;


    private ImageView live_sound_vertical_iv;



    // 是否开启自动巡航
    boolean isruningRefresh;

    private TextView text_relay;
    private boolean onActivityRuning;

    boolean oldListening;

    CustomBuffer listenBuffer;

    // 录音
    private AudioEncoder audioEncoder;

    private String companyCode;


    // 设置更新状态
    private boolean checkUpdate;
    private boolean isUpdateing;

    RelativeLayout monitor_rl;

    private LinearLayout live_photo_panel_ll;
    private LinearLayout live_playback_panel_ll;
    private LinearLayout live_setting_panel_ll;
    private LinearLayout live_preset_panel_ll;

    SquareLayout glview_squareLayout;

    /**
     * Drops references to views, adapters, buffers and dialogs' content so the finished activity's
     * view tree can be collected.
     */
    private void releaseAllView() {
        rockbacktoLive_photo = null;
        live_time_tv = null;
        playback_date_screen_img = null;
        playback_return_live_img = null;
        playback_type_img = null;
        bottom_menu_ll = null;
        clock_watermark_iv = null;
        isvrmode_iv = null;
        summertime_mark_iv = null;
        date_select_pre_v = null;
        date_select_next_v = null;
        date_select_pre_v_ll = null;
        date_select_next_v_ll = null;
        back = null;
        title = null;
        rightIco = null;
        full_screen_iv = null;
        live_sound_vertical_iv = null;
        voice_state = null;
        live_video_iv = null;
        live_loudspeaker_iv = null;
        live_btn_cctv_phonetics_iv = null;
        pop_vga_fl = null;
        pop_vga_tv = null;
        pop_hd_fl = null;
        pop_normal_fl = null;
        pop_rotate_fl = null;
        pop_mirror_fl = null;
        pop_mirror_rotate_fl = null;
        pop_indoor50_fl = null;
        pop_indoor60_fl = null;
        pop_outdoor_fl = null;
        preset_information_ll = null;
        ptz_information_ll = null;
        show_ptz_show_tv = null;
        show_preset_show_tv = null;
        // The PTZ view is read into a local and releaseView is called before the field is cleared,
        // so its own resources are freed rather than just unreferenced.
        PTZCtlView mycircle = this.mycircle;
        if (mycircle != null) {
            mycircle.releaseView();
        }
        this.mycircle = null;

        day_ir = null;
        night_ir = null;
        auto_pir = null;
        environment_tx = null;
        event_notification_tv = null;
        preset_change_ll = null;
        sensor_setting_rl = null;
        audioPlayer = null;
        listenBuffer = null;
        // oldListening is reset together with the listen buffer, so a later setup does not assume
        // listening was on.
        oldListening = false;
        monitor_rl = null;
        glview_squareLayout = null;
        mTime = null;
        text_relay = null;
        live_regulate_tv = null;
        popupWindow_in = null;
        popv_infrared = null;
        res = null;
        retext = null;
        motion_level = null;
        record_mode = null;
        notify_mode = null;
        control_bottom_new = null;
        live_title = null;
        PtzInfoEvent = null;
        AudioBuffer = null;
        audioEncoder = null;
        liv_preset_lv = null;
        no_preset_tips_ll = null;
        getting_preset_tip = null;
        live_photo_panel_ll = null;
        music_ll = null;
        devices_horizontall = null;
        devicelistViewAdapter = null;

        pane_viedo_playback_iv = null;

        photo_album_img = null;
        music_img = null;
        bitAlarmSoundSwitch_iv = null;
        bitAlarmSoundSwitch_change_rl = null;
        firmware_version_tv = null;
        device_uboot_tv = null;
        firmware_kernel_tv = null;
        firmware_filessystem_tv = null;

        live_playback_panel_ll = null;
        live_setting_panel_ll = null;
        live_preset_panel_ll = null;
        live_photo_lv = null;
        bottom_menu_rl = null;
        live_preset_vertical_rl = null;
        live_regulate_vertical_rl = null;
        mHorizontalMenuScrollView = null;
        mRadioGroup_content = null;
        live_loudspeaker_fl = null;
        mDeviceSettingOnClick = null;
        mDataImageListVelbevoAdapter = null;
        saveImage_iv = null;
        myAnimation_zoomout = null;
        tipImgView = null;
        img_control_runrefresh = null;
        privatemode_ib = null;
        companyCode = null;
        bt_music_img = null;
        mMusicAnim = null;
        vr_mode_gray_iv = null;
    }

    /**
     * The auto-cruise button reflects isruningRefresh using the pressed or normal icon. Either
     * view may be null after release, so each is checked first.
     */
    final void setImg_control_runrefresh() {
        if (img_control_runrefresh != null) {
            if (isruningRefresh)
                img_control_runrefresh.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation_press);
            else
                img_control_runrefresh.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation);
        }

        // ptz_auto_img is updated only on the Keeperplus UI variant.
        if (UIFuntionUtil.isKeeperplus()) {
            if (ptz_auto_img != null) {
                if (isruningRefresh)
                    ptz_auto_img.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation_press);
                else
                    ptz_auto_img.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation);
            }

        }
    }

    private CustomBuffer AudioBuffer;


    private void showP2Pversion() {
        // Nothing is shown while an update progress dialog is open, so the version prompt cannot
        // cover a running update.
        if (mUpdateProgressDialog != null && mUpdateProgressDialog.isShowing())
            return;
        if (mAlertDialogp2p != null && mAlertDialogp2p.isShowing()) {
            mAlertDialogp2p.dismiss();
        }

        // Any visible prior prompt is dismissed first and a new dialog replaces it, so at most one
        // stays on screen.
        mAlertDialogp2p = new AlertDialog.Builder(this).create();
        View view = mAlertDialogp2p.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_p2pversion, null);
        mAlertDialogp2p.setView(view);
        TextView tvTipContent = (TextView) view.findViewById(R.id.tv_dialog_tipcontent);
        TextView tvTip = (TextView) view.findViewById(R.id.tv_dialog_tip);
        TextView tvSure = (TextView) view.findViewById(R.id.sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.cancel);
        if (mshowEditInitPwdDialog != null) {
            mshowEditInitPwdDialog.dismiss();
        }
        // A P2P version above 6 picks the incompatible-version texts and, on confirm, the direct
        // upgrade path. Otherwise the user is asked to check the device version.
        if (mDevice.getP2pVersion() > 6) {
            tvTip.setText(getString(R.string.MyCameraStringMix_P2PBanBenBuJR));
            tvTipContent.setText(getString(R.string.MyCameraStringMix_CiSheBeiYuCiYingYCXDP2PBBBPPQDSBJSJZ20BBSJGCDG1_2FZQDDSBZQ));
        } else {
            tvTip.setText(getString(R.string.MyCameraStringMix_QingJianCha));
            tvTipContent.setText(getString(R.string.MyCameraStringMix_QingJianChaSheBeiBanBRHGXSB));
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialogp2p.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDevice.getP2pVersion() > 6) {
                    CPPPPIPCChannelManagement.getInstance().updateToVersion2(mDevUID);
                    isUpdateing = true;
                    checkUpdate = true;
                    showUpdateProgressDialog();
                } else {
                    // The update-file query is sent only for an online device. Offline devices get
                    // a toast and no request.
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    } else {
                        isUpdateing = true;
                        CPPPPIPCChannelManagement.getInstance().GetUpdatefileinfo(mDevice.UID);
                        mProgressBar.show();
                    }
                }
                // On both branches a message with what 100 is posted to checkHandler 30 seconds
                // later, and checkUpdate is set.
                checkUpdate = true;
                checkHandler.sendEmptyMessageDelayed(100, 30000);
                mAlertDialogp2p.dismiss();
            }
        });
        // The dialog is shown only while the activity is flagged as running, which avoids showing
        // a window for a stopped activity.
        if (onActivityRuning) {
            mAlertDialogp2p.show();
        }
    }
    private CCalendar ccalendar;
    private void showDateDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popo_cloud_video_date, null);
        if (datePopupWindow == null) {
            // The popup is created once with MATCH_PARENT size (-1) and focusable. Later calls
            // reuse it and only swap in a freshly inflated content view.
            datePopupWindow = new PopupWindow(view, -1, -1, true);
        }
        datePopupWindow.setContentView(view);
        ccalendar = (CCalendar) view.findViewById(R.id.ccalendar);
        ccalendar.setTimeZone(UIFuntionUtil.getRealTimeZone(mDevice));
        // The calendar uses the device's time zone and the cached month bitmap, so the marked days
        // match the device's clock.
        ccalendar.setBitMapTimeData(mNoteInfoMonth);

        ccalendar.setOnClickListener(new CCalendar.onClickListener() {

            @Override
            public void onLeftRowClick() {
                ccalendar.monthChange(-1);
            }

            @Override
            public void onRightRowClick() {
                ccalendar.monthChange(1);
            }

            @Override
            public void onDayClick(String dayString) {
                chooseDate(dayString);
                datePopupWindow.dismiss();
            }

            @Override
            public void changeMonth(Date month) {
                if (CPPPPIPCChannelManagement.getInstance() != null) {
                    // The camera is fetched again from the channel manager on every month change,
                    // so mMyCamera may become null here if the device is no longer registered.
                    mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                }
                if (mMyCamera != null && mMyCamera.versionData > 15) {
                    // request the record bitmap covering 32 days from the start of the month
                    int timeday_mi = (int) (month.getTime() / 1000);
                    // The window spans 32 days so that any month, up to 31 days, fits inside it:
                    // 3600 * 24 * 32 = 2,764,800 seconds after the month start. Both bounds are
                    // Unix seconds cast to int.
                    int timeday_ma = (int) ((month.getTime() / 1000) + 3600 * 24 * 32);
                    mMyCamera.sendIOCtrl(0, 10259,
                            AVIOCTRLDEFs.UBIA_IO_RecordBitmapReqRsp.parseMonthContent(timeday_mi, timeday_ma));


                    setKeeperPlayBackTime(month.getTime());
                    LogHelper.d("日历month：" + month + "   month.getTime()：" + month.getTime() + "   month.getTimezoneOffset()：" + month.getTimezoneOffset() + "   month.getDate()：" + month.getDate());
                }

            }
        });

        // A tap on the root area outside the calendar closes the popup.
        view.findViewById(R.id.device_set_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopupWindow.dismiss();
            }
        });

        datePopupWindow.showAtLocation(view.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);
    }
    public void chooseDate(String dayString) {
        // These substring results are discarded. They only throw StringIndexOutOfBoundsException
        // when dayString is shorter than 7 characters.
        dayString.substring(0, 3);
        dayString.substring(4, 5);
        dayString.substring(6, 7);
        StringBuilder date = new StringBuilder(dayString);
        // The day string is expected to be a compact yyyyMMdd value. Inserting "-" at 4 and then
        // at 7 (the first insert shifts the rest by one) turns "20240105" into "2024-01-05", and "
        // 00:00" matches the "yyyy-MM-dd HH:mm" pattern parsed below.
        date.insert(4, "-");
        date.insert(7, "-");
        date.append(" 00:00");
        LogHelper.d("日历选择：" + date);
        String timeZone = UIFuntionUtil.getRealTimeZone(mDevice);
        long startTime;
        // Midnight is parsed in the device's time zone, not the phone's, so the chosen day lines
        // up with the device's recordings.
        startTime = DateUtils.getLongTime("yyyy-MM-dd HH:mm", date.toString(), timeZone);
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(UIFuntionUtil.getRealTimeZone(mDevice)));
            calendar.setTimeInMillis(startTime);
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based; adding 1 gives the 1..12 month that the timeline and
            // the month label use.
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            // A timeline year below 10 is treated as uninitialised. The view snaps back to the
            // current time and no seek is issued.
            if (myHorizontalScrollView.getCurrentYear() < 10) {
                myHorizontalScrollView.rockBackToCurrentTime();
                datePopupWindow.dismiss();
                return;
            }
            // A running live stream, audio and talk are stopped before seeking, so live and
            // playback data do not mix on one channel.
            if (isLiving) {
                CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
                StopAudio();
                StopTalk();
            }
            // These flags are set before the seek request, so frames arriving for the new date are
            // handled as a date change starting without a key frame.
            isChangeingDate = true;
            isSrollToCurrentTime = true;
            StartisIFrame = false;
            preferisLiving = false;
            if (myHorizontalScrollView.getCurrentYear() < 10) {
                myHorizontalScrollView.rockBackToCurrentTime();
            }
            myHorizontalScrollView.setCurrentDay(day);
            myHorizontalScrollView.setCurrentMonth(month);
            if (month_tv != null && day_tv != null && UIFuntionUtil.isKeeperplus()) {
                month_tv.setText(month + "");
                day_tv.setText(day + "");
            }
            // The year is set after day and month, and invalidate follows, so the timeline redraws
            // once with the full new date.
            myHorizontalScrollView.setCurrentYear(year);

            myHorizontalScrollView.invalidate();
            if (live_time_tv != null) {
                live_time_tv.setText(DateUtils.getLocalTime(startTime, UIFuntionUtil.getRealTimeZone(mDevice)) + "");
            }
            changeScrollCount = 0;
            LogHelper.d("SeekBitMapPlayBack  starttime:" + startTime);
            // The seek time is the chosen midnight plus 10 seconds, converted from milliseconds to
            // seconds: (startTime + 10,000) / 1000. bReqSerial is post-incremented so every seek
            // carries a new serial.
            CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, (startTime + (long) 10 * 1000) / 1000, 0L, bReqSerial++, bPlayType);
            getTimeLineBitmap();
            if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
                mPopupWindowDialog.dismiss();
            }

    }
    /**
     * The full-screen button shows the "return to vertical" image in landscape. In portrait it
     * shows the enlarge image, which differs on the Keeperplus variant.
     */
    private void setfull_screen_ivbackgroudn() {
        if (full_screen_iv != null) {
            if (isHorizontal) {
                full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_vertical_img);
            } else if (!isHorizontal) {
                if (UIFuntionUtil.isKeeperplus()) {
                    full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_keeperlive_homecamera_full);
                } else {
                    full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_live_amplification);
                }
            }
        }
    }
}
