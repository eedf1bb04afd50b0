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
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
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

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity
        implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,
        BridgeService.PlayInterface,AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult , TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack,
        ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        RetrofitRxjavaLogsInterface {

    private String mDevUID;

    private boolean onActivityRuning;

    AlertDialog mAlertDialogp2p;

    //视频回放日历
    private PopupWindow datePopupWindow;
    private CCalendar ccalendar;
    private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;//分辨率适配器
    //多台设备滚动条
    HorizontalListView devices_horizontall;
    HorizontalListViewAdapter devicelistViewAdapter;
    /**
     * This counts timeline scroll changes and is reset to 0 whenever a new playback date is
     * chosen.
     */
    private int changeScrollCount =0;
    /* 视图层 ###########Live Device List */
    private ImageView pane_viedo_playback_iv;

    private ImageView photo_album_img;
    private LinearLayout live_photo_panel_ll;
    private LinearLayout music_ll;



    private TextView pop_vga_tv;
    private FrameLayout pop_vga_fl;
    private FrameLayout pop_hd_fl;
    private FrameLayout pop_normal_fl;
    private FrameLayout pop_rotate_fl;
    private FrameLayout pop_mirror_fl;
    private FrameLayout pop_mirror_rotate_fl;
    private FrameLayout pop_indoor50_fl;
    private FrameLayout pop_indoor60_fl;

    private FrameLayout pop_outdoor_fl;

    private LinearLayout bottom_menu_ll;


    private HorizontalMenuScrollView mHorizontalMenuScrollView;
    private LinearLayout mRadioGroup_content;
    private RelativeLayout bottom_menu_rl;
    private LinearLayout live_playback_panel_ll;
    private LinearLayout live_setting_panel_ll;

    private LinearLayout live_preset_panel_ll;
    private ListView live_photo_lv;


    FrameLayout live_loudspeaker_fl;


    //预置位
    private RelativeLayout live_preset_vertical_rl;
    private RelativeLayout live_regulate_vertical_rl;
    private ImageView saveImage_iv;
    private Animation myAnimation_zoomout;

    private ImageView tipImgView;
    private ImageButton img_control_runrefresh;
    private ImageButton privatemode_ib;
    private ImageView voice_state;
    //ipc+
    private ImageView vr_mode_gray_iv;
    private ImageView isvrmode_iv;
    private RelativeLayout bitAlarmSoundSwitch_change_rl; //32和64bit 设备使用的告警音切换的布局
    private ImageView bitAlarmSoundSwitch_iv; //32和64bit 设备使用的告警音图标



    private String companyCode;

    private FrameLayout auto_pir;
    private ImageView back;
    private ImageView bt_music_img;
    private ImageView clock_watermark_iv;
    RelativeLayout control_bottom_new;
    private ImageView date_select_next_v;
    private LinearLayout date_select_next_v_ll;
    private ImageView date_select_pre_v;
    private LinearLayout date_select_pre_v_ll;
    int day;
    private FrameLayout day_ir;
    private TextView device_uboot_tv;
    private TextView environment_tx;
    private TextView event_notification_tv;
    private TextView firmware_filessystem_tv;
    private TextView firmware_kernel_tv;
    private TextView firmware_version_tv;
    private TextView getting_preset_tip;
    SquareLayout glview_squareLayout;
    private ListView liv_preset_lv;
    private ImageView live_btn_cctv_phonetics_iv;
    private ImageView live_loudspeaker_iv;
    private TextView live_regulate_tv;
    private ImageView live_sound_vertical_iv;
    private TextView live_time_tv;
    RelativeLayout live_title;
    private ImageView live_video_iv;
    private DeviceSettingOnClick mDeviceSettingOnClick;
    private Animation mMusicAnim;
    private MyCamera mMyCamera;
    protected BitMapTimeData mNoteInfoMonth;
    private MyProgressBar mProgressBar;
    private TextView mTime;
    RelativeLayout monitor_rl;
    TextView motion_level;
    private AlertDialog mshowEditInitPwdDialog;
    private ImageView music_img;
    PTZCtlView mycircle;
    private FrameLayout night_ir;
    private LinearLayout no_preset_tips_ll;
    TextView notify_mode;
    private ImageView playback_type_img;
    private PopupWindow popupWindow_in;
    private View popv_infrared;
    private RelativeLayout preset_change_ll;
    private LinearLayout preset_information_ll;
    private ImageView ptz_auto_img;
    private LinearLayout ptz_information_ll;
    TextView record_mode;
    Resources res;
    String retext;
    private ImageView rightIco;
    private TextView rockbacktoLive_photo;
    private RelativeLayout sensor_setting_rl;
    private TextView show_preset_show_tv;
    private TextView show_ptz_show_tv;
    private ImageView summertime_mark_iv;
    private TextView text_relay;
    private TextView title;
    private AudioPlayerOrRecorder audioPlayer;
    CustomBuffer listenBuffer;
    boolean oldListening;
    AVIOCTRLDEFs.PtzInfoEventStruct PtzInfoEvent;
    private CustomBuffer AudioBuffer;
    private AudioEncoder audioEncoder;
    boolean isruningRefresh;
    private Date date;
    private boolean checkUpdate;
    private DeviceInfo mDevice;
    private boolean isUpdateing;

    private Handler checkHandler;

    /**
     * This drops references to views, buffers and adapters so they can be collected once the
     * activity ends. mycircle gets releaseView() before its reference is cleared. Any later use of
     * these fields needs a null check.
     */
    private void releaseAllView(){
        rockbacktoLive_photo = null;
        //时间相关
        live_time_tv = null;
        playback_date_screen_img = null;
        playback_return_live_img = null;
        playback_type_img = null;
        //时间控件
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


        //分辩率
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


//预置位与巡航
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
     * This syncs the auto-rotation button icons with isruningRefresh. The Keeperplus build also
     * keeps a second button, ptz_auto_img, in step with the first.
     */
    final void setImg_control_runrefresh(){
        if(img_control_runrefresh!=null){
            if(isruningRefresh){
                img_control_runrefresh.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation_press);
            }else{
                img_control_runrefresh.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation);
            }
        }
        //keeperplus
        if(UIFuntionUtil.isKeeperplus()){
            if(ptz_auto_img!=null){
                if(isruningRefresh){
                    ptz_auto_img.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation_press);
                }else{
                    ptz_auto_img.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation);
                }
            }
        }
    }


    private void showP2Pversion() {
        // The p2p dialog is not shown while an update progress dialog is visible, so the user
        // cannot start a second update on top of one already running.
        if (mUpdateProgressDialog != null && mUpdateProgressDialog.isShowing()) {
            return;
        }
        // Any p2p dialog already showing is dismissed before a new one is created, so only one is
        // ever on screen.
        if (mAlertDialogp2p != null && mAlertDialogp2p.isShowing()) {
            mAlertDialogp2p.dismiss();
        }
        mAlertDialogp2p = new AlertDialog.Builder(this).create();
        View view = mAlertDialogp2p.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_p2pversion, null);
        mAlertDialogp2p.setView(view);
        TextView tipContentTv = (TextView) view.findViewById(R.id.tv_dialog_tipcontent);
        TextView tipTv = (TextView) view.findViewById(R.id.tv_dialog_tip);
        TextView sureTv = (TextView) view.findViewById(R.id.sure);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancel);
        if (mshowEditInitPwdDialog != null) mshowEditInitPwdDialog.dismiss();
        // A p2p version above 6 selects the version-2 upgrade path. Otherwise the device firmware
        // update path is used.
        if (mDevice.getP2pVersion() > 6) {
            tipTv.setText(getString(R.string.MyCameraStringMix_P2PBanBenBuJR));
            tipContentTv.setText(getString(R.string.MyCameraStringMix_CiSheBeiYuCiYingYCXDP2PBBBPPQDSBJSJZ20BBSJGCDG1_2FZQDDSBZQ));
        } else {
            tipTv.setText(getString(R.string.MyCameraStringMix_QingJianCha));
            tipContentTv.setText(getString(R.string.MyCameraStringMix_QingJianChaSheBeiBanBRHGXSB));
        }
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialogp2p.dismiss();
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mDevice.getP2pVersion() > 6) {

                    CPPPPIPCChannelManagement.getInstance().updateToVersion2(mDevUID);
                    isUpdateing = true;
                    checkUpdate = true;
                    showUpdateProgressDialog();
                } else {
                    // The firmware update info is requested only while the device is online.
                    // Otherwise the user gets a toast.
                    if (mDevice.online == true) {
                        isUpdateing = true;
                        CPPPPIPCChannelManagement.getInstance().GetUpdatefileinfo(mDevice.UID);
                        mProgressBar.show();
                    } else {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    }
                }
                // This runs for every branch, including the offline one, so message 100 always
                // fires on checkHandler after 30 seconds.
                checkUpdate = true;
                checkHandler.sendEmptyMessageDelayed(100, 30 * 1000);
                mAlertDialogp2p.dismiss();
            }
        });
        // The dialog is shown only while the activity is running. Otherwise it is built but not
        // displayed.
        if (onActivityRuning) {
            mAlertDialogp2p.show();
        }

    }
    private AlertDialog mUpdateProgressDialog;


    private void showDateDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popo_cloud_video_date, null);
        // The popup is created once and reused. Its content view is replaced with a freshly
        // inflated layout every time, so the calendar listeners always point at the current
        // ccalendar.
        if (datePopupWindow == null) {
            datePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        datePopupWindow.setContentView(view);
        ccalendar = (CCalendar) view.findViewById(R.id.ccalendar);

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
            public void changeMonth(Date month) {
                if (CPPPPIPCChannelManagement.getInstance() != null) {
                    mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                }
                // The month bitmap is requested only from cameras whose versionData is greater
                // than 15. mMyCamera is looked up again first, so a camera reconnected since the
                // popup opened is used.
                if (mMyCamera != null && mMyCamera.versionData > 15) {
                    // The month start is taken in epoch seconds, cast to int. The query window
                    // adds 32 days (2,764,800 s) so that any month length is covered. For example,
                    // 1709251200 becomes 1712016000.
                    int month_intmill = (int) (month.getTime() / 1000);
                    int month_intmill_later = month_intmill + (24 * 60 * 60 * 32);
                    mMyCamera.sendIOCtrl(0, 10259, AVIOCTRLDEFs.UBIA_IO_RecordBitmapReqRsp.parseMonthContent(month_intmill, month_intmill_later));
                    setKeeperPlayBackTime(month.getTime());
                    LogHelper.d("日历month："+month+"   month.getTime()："+month.getTime()+"   month.getTimezoneOffset()："+month.getTimezoneOffset()+ "   month.getDate()："+ month.getDate());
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

    public void chooseDate(String date) {
        String date_year;
        String date_month;
        String date_day;
        // These offsets assume an 8-character "yyyyMMdd" string. The three substrings are assigned
        // but never read later in this method. The end index is exclusive, so date_year holds 3
        // characters and date_month and date_day hold 1 each.
        date_year = date.substring(0, 3);
        date_month = date.substring(4, 5);
        date_day = date.substring(6, 7);
        StringBuilder sb = new StringBuilder(date);
        // After the '-' goes in at index 4, the month digits sit at 5 and 6, so the second '-'
        // goes at index 7. For example, "20240315" becomes "2024-03-15 00:00", which matches the
        // pattern parsed below.
        sb.insert(4, '-').insert(7, '-');
        sb.append(" 00:00");

        LogHelper.d("日历选择："+sb);
        // The string is parsed in the device's local zone, so starttime is local midnight of the
        // chosen day in epoch milliseconds.
        long starttime = DateUtils.getLongTime("yyyy-MM-dd HH:mm", sb.toString());

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(starttime);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);


        // The scroll view's year must already be at least 10 before any seek. Otherwise it is
        // rolled back to the current time and the method returns before the live stream is
        // stopped.
        if (myHorizontalScrollView.getCurrentYear() < 10) {
            myHorizontalScrollView.rockBackToCurrentTime();
            datePopupWindow.dismiss();
            return;
        }

        // The live stream, audio and talk are stopped before the playback seek below, so the two
        // never run at the same time.
        if (isLiving) {
            CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
            StopAudio();
            StopTalk();
        }


        isChangeingDate = true;
        isSrollToCurrentTime = true;
        StartisIFrame = false;
        preferisLiving = false;
        // This check can never be true here, because the same condition returned early above.
        if (myHorizontalScrollView.getCurrentYear() < 10) {
            myHorizontalScrollView.rockBackToCurrentTime();
        }
        myHorizontalScrollView.setCurrentDay(day);
        myHorizontalScrollView.setCurrentMonth(month);
        if(month_tv!=null&&day_tv!=null){
            if(UIFuntionUtil.isKeeperplus()){
                month_tv.setText(month+"");
                day_tv.setText(day+"");
            }
        }
        // Day, month and year are set on the scroll view before invalidate(), so the timeline
        // redraws once with the new date.
        myHorizontalScrollView.setCurrentYear(year);
        myHorizontalScrollView.invalidate();// 设置数据后刷新图形

        if(live_time_tv!=null){
            live_time_tv.setText(DateUtils.getLocalTime(starttime) + "");
        }

        // Scroll counting restarts from zero at the newly chosen day.
        changeScrollCount = 0;
        LogHelper.d("SeekBitMapPlayBack  starttime:" + starttime);
        // The seek target is 10 seconds past midnight, sent in whole seconds. For example,
        // 1710460800000 ms becomes (1710460800000 + 10000) / 1000 = 1710460810. bReqSerial is
        // post-incremented so each request carries a new serial number.
        CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, (starttime + 10000) / 1000, 0, (bReqSerial++), bPlayType);

        getTimeLineBitmap();

        // The chosen day's start and end times must be computed into mDeDianStartTime and
        // mDeDianEndTime before they are used for the event-log request.
        getStartTimeAndEndTime(cal, false);
        getOneDayPlayBackEventLogs(mDeDianStartTime, mDeDianEndTime);

        if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
            mPopupWindowDialog.dismiss();
        }
    }

    private ImageView full_screen_iv;
    private ImageView playback_return_live_img;
    private ImageView playback_date_screen_img;


    /**
     * The landscape icon comes first. In portrait, the Keeperplus build uses its own full-screen
     * icon. Nothing happens when full_screen_iv has already been released.
     */
    private void setfull_screen_ivbackgroudn(){
        if(full_screen_iv!=null){
            if(isHorizontal){
                full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_horizontal_img);
            }else if(!isHorizontal){
                if(UIFuntionUtil.isKeeperplus()){
                    full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_keeperlive_homecamera_full);
                }else{
                    full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_live_amplification);
                }

            }
        }
    }


}
