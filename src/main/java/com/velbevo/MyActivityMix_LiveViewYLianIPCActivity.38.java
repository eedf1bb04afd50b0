package com.velbevo;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;

public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity
        implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, CallbackTimeSecListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {

    private FrameLayout auto_pir;
    private ImageView back;
    private RelativeLayout bitAlarmSoundSwitch_change_rl;
    private ImageView bitAlarmSoundSwitch_iv;
    private LinearLayout bottom_menu_ll;
    private RelativeLayout bottom_menu_rl;
    private ImageView bt_music_img;
    private CCalendar ccalendar;
    private ImageView clock_watermark_iv;
    private String companyCode;
    RelativeLayout control_bottom_new;
    private PopupWindow datePopupWindow;
    private ImageView date_select_next_v;
    private LinearLayout date_select_next_v_ll;
    private ImageView date_select_pre_v;
    private LinearLayout date_select_pre_v_ll;
    private FrameLayout day_ir;
    private TextView device_uboot_tv;
    HorizontalListViewAdapter devicelistViewAdapter;
    HorizontalListView devices_horizontall;
    private TextView environment_tx;
    private TextView event_notification_tv;
    private TextView firmware_filessystem_tv;
    private TextView firmware_kernel_tv;
    private TextView firmware_version_tv;
    private ImageView full_screen_iv;
    private TextView getting_preset_tip;
    SquareLayout glview_squareLayout;
    private ImageButton img_control_runrefresh;
    private ImageView isvrmode_iv;
    private ListView liv_preset_lv;
    private ImageView live_btn_cctv_phonetics_iv;
    FrameLayout live_loudspeaker_fl;
    private ImageView live_loudspeaker_iv;
    private ListView live_photo_lv;
    private LinearLayout live_photo_panel_ll;
    private LinearLayout live_playback_panel_ll;
    private LinearLayout live_preset_panel_ll;
    private RelativeLayout live_preset_vertical_rl;
    private TextView live_regulate_tv;
    private RelativeLayout live_regulate_vertical_rl;
    private LinearLayout live_setting_panel_ll;
    private ImageView live_sound_vertical_iv;
    private TextView live_time_tv;
    RelativeLayout live_title;
    private ImageView live_video_iv;
    AlertDialog mAlertDialogp2p;
    private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
    private String mDevUID;
    private DeviceSettingOnClick mDeviceSettingOnClick;
    private HorizontalMenuScrollView mHorizontalMenuScrollView;
    private Animation mMusicAnim;
    private MyCamera mMyCamera;
    protected BitMapTimeData mNoteInfoMonth;
    private MyProgressBar mProgressBar;
    private LinearLayout mRadioGroup_content;
    private TextView mTime;
    private AlertDialog mUpdateProgressDialog;
    RelativeLayout monitor_rl;
    TextView motion_level;
    private AlertDialog mshowEditInitPwdDialog;
    private ImageView music_img;
    private LinearLayout music_ll;
    private Animation myAnimation_zoomout;
    PTZCtlView mycircle;
    private FrameLayout night_ir;
    private LinearLayout no_preset_tips_ll;
    TextView notify_mode;
    private boolean onActivityRuning;
    private TextView oss_live_time_tv;
    private ImageView pane_viedo_playback_iv;
    private ImageView photo_album_img;
    private ImageView playback_date_screen_img;
    private ImageView playback_return_live_img;
    private ImageView playback_type_img;
    private FrameLayout pop_hd_fl;
    private FrameLayout pop_indoor50_fl;
    private FrameLayout pop_indoor60_fl;
    private FrameLayout pop_mirror_fl;
    private FrameLayout pop_mirror_rotate_fl;
    private FrameLayout pop_normal_fl;
    private FrameLayout pop_outdoor_fl;
    private FrameLayout pop_rotate_fl;
    private FrameLayout pop_vga_fl;
    private TextView pop_vga_tv;
    private PopupWindow popupWindow_in;
    private View popv_infrared;
    private RelativeLayout preset_change_ll;
    private LinearLayout preset_information_ll;
    private ImageButton privatemode_ib;
    private ImageView ptz_auto_img;
    private LinearLayout ptz_information_ll;
    TextView record_mode;
    Resources res;
    String retext;
    private ImageView rightIco;
    private TextView rockbacktoLive_photo;
    private ImageView saveImage_iv;
    private RelativeLayout sensor_setting_rl;
    private TextView show_preset_show_tv;
    private TextView show_ptz_show_tv;
    private ImageView summertime_mark_iv;
    private TextView text_relay;
    private ImageView tipImgView;
    private TextView title;
    private ImageView voice_state;
    private ImageView vr_mode_gray_iv;
    private AudioPlayerOrRecorder audioPlayer;
    CustomBuffer listenBuffer;
    boolean oldListening;
    AVIOCTRLDEFs.PtzInfoEventStruct PtzInfoEvent;
    private CustomBuffer AudioBuffer;
    private AudioEncoder audioEncoder;
    private boolean isruningRefresh;
    private Date date;
    private boolean checkUpdate;
    private DeviceInfo mDevice;
    private Handler checkHandler;
    private boolean isUpdateing;

    /**
     * View and helper references are dropped so this activity stops holding them. mycircle has to
     * release its own resources before its reference is cleared, because once it is null it can no
     * longer be reached.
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
        if (mycircle != null) {
            mycircle.releaseView();
        }
        mycircle = null;
        day_ir = null;
        night_ir = null;
        auto_pir = null;
        environment_tx = null;
        event_notification_tv = null;
        preset_change_ll = null;
        sensor_setting_rl = null;
        audioPlayer = null;
        listenBuffer = null;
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
     * The auto-rotation icon shows the pressed image while isruningRefresh is true. Each view is
     * null-checked because releaseAllView may already have cleared it.
     */
    private void setImg_control_runrefresh() {

        if (img_control_runrefresh != null) {
            if (isruningRefresh) {
                img_control_runrefresh.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation_press);
            } else {
                img_control_runrefresh.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation);
            }
        }

        // The PTZ auto icon is updated only in the Keeperplus layout.
        if (UIFuntionUtil.isKeeperplus()) {
            if (ptz_auto_img != null) {
                if (isruningRefresh) {
                    ptz_auto_img.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation_press);
                } else {
                    ptz_auto_img.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation);
                }
            }
        }
    }

    private void showP2Pversion()
    {
        // No version dialog is offered while an update is already showing progress.
        if (mUpdateProgressDialog != null && mUpdateProgressDialog.isShowing()) {
            return;
        }

        // The earlier dialog is dismissed before its reference is replaced, so at most one version
        // dialog stays on screen.
        if (mAlertDialogp2p != null && mAlertDialogp2p.isShowing()) {
            mAlertDialogp2p.dismiss();
        }
        mAlertDialogp2p = new AlertDialog.Builder(this)
                .create();

        LayoutInflater inflaterdl = mAlertDialogp2p.getLayoutInflater();
        View dialogview = inflaterdl.inflate(R.layout.mylayout_m20210508_dialog_p2pversion, (ViewGroup) null);
        mAlertDialogp2p.setView(dialogview);

        TextView contenttv = (TextView)dialogview.findViewById(R.id.tv_dialog_tipcontent);
        TextView txt_Times = (TextView) dialogview.findViewById(R.id.tv_dialog_tip);
        TextView sure_tv = ((TextView) dialogview.findViewById(R.id.sure));
        TextView cancel_tv = ((TextView) dialogview.findViewById(R.id.cancel));
        // The initial-password dialog is closed so the two dialogs do not stack.
        if (mshowEditInitPwdDialog != null) {
            mshowEditInitPwdDialog.dismiss();
        }
                // A P2P version above 6 gets the upgrade-to-version-2 prompt; anything else is
                // asked to check the firmware. The same threshold is tested again in the confirm
                // handler, so both checks must stay in step.
                if (mDevice.getP2pVersion() > 6) {
                    txt_Times.setText(getString(R.string.MyCameraStringMix_P2PBanBenBuJR));
                    contenttv.setText(getString(R.string.MyCameraStringMix_CiSheBeiYuCiYingYCXDP2PBBBPPQDSBJSJZ20BBSJGCDG1_2FZQDDSBZQ));
                } else {
                    txt_Times.setText(getString(R.string.MyCameraStringMix_QingJianCha));
                    contenttv.setText(getString(R.string.MyCameraStringMix_QingJianChaSheBeiBanBRHGXSB));
                }

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialogp2p.dismiss();
            }
        });
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // In the upgrade path the request is sent even if the device is offline; only
                    // the firmware-info path checks mDevice.online.
                    if (mDevice.getP2pVersion() > 6) {
                        CPPPPIPCChannelManagement.getInstance().updateToVersion2(mDevUID);
                        isUpdateing = true;
                        checkUpdate = true;
                        showUpdateProgressDialog();
                    } else if (mDevice.online) {
                        isUpdateing = true;
                        CPPPPIPCChannelManagement.getInstance().GetUpdatefileinfo(mDevice.UID);
                        mProgressBar.show();
                    } else {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    }
                // checkUpdate is set and message 100 is queued on every branch, the offline one
                // included. The handler receives it 30,000 ms (30 s) later.
                checkUpdate = true;
                checkHandler.sendEmptyMessageDelayed(100, 30000);
                mAlertDialogp2p.dismiss();
            }
        });
        // The dialog is always built but shown only while onActivityRuning is true, so no window
        // is opened for an activity that is no longer running.
        if (!onActivityRuning) {
            return;
        }
        mAlertDialogp2p.show();
    }

    private void showDateDialog() {
        //加载页面布局的布局
        View view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popo_cloud_video_date, null);
        // The popup is created once and reused. Its content is replaced on every call with a
        // freshly inflated layout, so the calendar and its listeners are rebuilt each time.
        if (datePopupWindow == null) {
            datePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        datePopupWindow.setContentView(view);

        ccalendar = view.findViewById(R.id.ccalendar);
        // The calendar uses the device's time zone so its day boundaries match the recordings.
        ccalendar.setTimeZone(UIFuntionUtil.getRealTimeZone(mDevice));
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
            public void onDayClick(String date) {
                chooseDate(date);
                datePopupWindow.dismiss();
            }

            @Override
            public void changeMonth(Date d) {
                // The camera is fetched again by UID because the cached mMyCamera may be stale or
                // null by the time the month changes.
                if (CPPPPIPCChannelManagement.getInstance() != null) {
                    mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                }

                // Only cameras with versionData above 15 are asked for a month of data; older ones
                // get no request when the month changes.
                if (mMyCamera != null && mMyCamera.versionData > 15) {
                    if (mDevice.isLowPowerDevice && UIFuntionUtil.isKeeperplus()) {//低电量门铃
                        oss_live_time_tv.setText(DateUtils.getLocalTime(d.getTime(), UIFuntionUtil.getRealTimeZone(mDevice)));
                        getDoorBellPlayBackEvents(0);
                    } else {
                        // Date.getTime() is in milliseconds and the request takes whole seconds,
                        // so it is divided by 1000 and narrowed to int.
                        int stime = (int) (d.getTime() / 1000);
                        // request the record bitmap for 32 days from the start time
                        int end_time = stime + 24 * 60 * 60 * 32;
                        mMyCamera.sendIOCtrl(0, 10259, AVIOCTRLDEFs.UBIA_IO_RecordBitmapReqRsp.parseMonthContent(stime, end_time));
                        setKeeperPlayBackTime(d.getTime());
                    }
                }
            }
        });
        // Tapping the root layout outside the calendar closes the popup.
        view.findViewById(R.id.device_set_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopupWindow.dismiss();
            }
        });

        datePopupWindow.showAtLocation(view.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);
    }

    /**
     * On return the year, month and day fields hold the chosen date in the device's time zone.
     */
    public void chooseDate(String date) {
        date.substring(0,3);
        date.substring(4,5);
        date.substring(6,7);

        StringBuilder sb = new StringBuilder(date);
        // The input must be an eight-digit yyyyMMdd string. For example, "20160211" becomes
        // "2016-0211" after the first insert, then "2016-02-11", then "2016-02-11 00:00". An input
        // shorter than six characters makes the second insert throw.
        sb.insert(4, "-");
        sb.insert(7, "-");
        sb.append(" 00:00");
        // 2016-02-11 00:00

        LogHelper.d( "日历选择：" + sb );
        String timeZone = UIFuntionUtil.getRealTimeZone(mDevice);
        // The string is parsed in the device's time zone, so "00:00" is midnight on the device's
        // clock, not the phone's.
        long time = DateUtils.getLongTime("yyyy-MM-dd HH:mm", sb.toString(), timeZone);

        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        cal.setTimeInMillis(time);
        this.year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get 1 to 12 for the timeline and the
        // month label.
        this.month = cal.get(Calendar.MONTH) + 1;
        this.day = cal.get(Calendar.DAY_OF_MONTH);

        // The low-power doorbell path lists events starting at offset 0 instead of seeking on the
        // timeline, and it leaves the year, month and day widgets unchanged.
        if (mDevice.isLowPowerDevice && UIFuntionUtil.isKeeperplus()) {
            oss_live_time_tv.setText("" + DateUtils.getLocalTime(time, UIFuntionUtil.getRealTimeZone(mDevice)));
            getDoorBellPlayBackEvents(0);
        } else {
            // Returning here leaves any live stream running, because the stream is only stopped
            // further down.
            if (myHorizontalScrollView.getCurrentYear() < 10) { //时间未同步成功

                myHorizontalScrollView.rockBackToCurrentTime();
                datePopupWindow.dismiss();
                return;
            }
            // Live streaming, audio and talk are stopped before the playback seek, so live and
            // playback never run at the same time.
            if (isLiving) {
                CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
                StopAudio();
                StopTalk();
            }
            // These flags are set before the seek request goes out, so playback callbacks that
            // arrive for the new date see the date-change state.
            isChangeingDate = true;
            isSrollToCurrentTime = true;
            StartisIFrame = false;
            preferisLiving = false;

            if (myHorizontalScrollView.getCurrentYear() < 10) { //时间未同步成功

                myHorizontalScrollView.rockBackToCurrentTime();
            }
            myHorizontalScrollView.setCurrentDay(day);
            myHorizontalScrollView.setCurrentMonth(month);
            if (month_tv != null && day_tv != null && UIFuntionUtil.isKeeperplus()) {
                month_tv.setText("" + month);
                day_tv.setText("" + day);
            }
            myHorizontalScrollView.setCurrentYear(this.year);
            myHorizontalScrollView.invalidate();

            if (live_time_tv != null) {
                live_time_tv.setText("" + DateUtils.getLocalTime(time, UIFuntionUtil.getRealTimeZone(mDevice)));
            }


            // The scroll counter starts from zero for the newly chosen day.
            changeScrollCount=0;
            // The seek position is in seconds, ten seconds past the chosen midnight. For example,
            // time = 1,000,000,000 ms gives (1,000,000,000 + 10,000) / 1000 = 1,000,010 s.
            // bReqSerial is post-incremented, so each seek carries a new serial.
            CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, (time + 10 * 1000) / 1000, 0L, bReqSerial++, bPlayType);
            getTimeLineBitmap();
        }
        // This popup is dismissed on both branches, after the date has been handled.
        if (mPopupWindowDialog !=null && mPopupWindowDialog.isShowing()){
            mPopupWindowDialog.dismiss();
        }
    }

    /**
     * The full-screen button shows the horizontal icon in landscape. In portrait the Keeperplus
     * layout uses its own icon.
     */
    private void setfull_screen_ivbackgroudn() {
        if (full_screen_iv != null) {
            if (isHorizontal){
                full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_horizontal_img);
            } else if (!isHorizontal) {
                if (UIFuntionUtil.isKeeperplus()){
                    full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_keeperlive_homecamera_full);
                } else {
                    full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_vertical_img);
                }
            }
        }
    }


}
