package com.velbevo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
import com.elneren.echo.AudioPlayerOrRecorder;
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
import com.sylato.bean.ImageInfo;
import com.sylato.manager.FlashMusicCallbackImp;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.FlashMusicInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.CCalendar;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeMap;

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
        GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,getCountBack,
        ShouldClearBuffer,CallbackTimeSecListener, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemLongClickListener, ViewPager.OnPageChangeListener {



    private String mDevUID;
    private DeviceInfo mDevice;

    private MyCamera mMyCamera;

    boolean StartisIFrame = false;
    int year;
    int month;  //月
    int day;
    MyHorizontalScrollView myHorizontalScrollView;
    private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
    private ListView live_photo_lv;
    private LinearLayout live_photo_tip_ll;
    private LinearLayout live_photo_panel_ll;
    private boolean isChangeingDate;
    private TextView live_time_tv;
    protected BitMapTimeData mNoteInfoMonth;
    private CCalendar ccalendar;
    private LoadingDialog progressDialog;
    AlertDialog mAlertDialogp2p;
    private ImageView autoptz_iv;
    private TextView show_ptzlr_tv;
    public List list;
    private MyProgressBar mProgressBar;
    private AlertDialog mUpdateProgressDialog;
    private AlertDialog mshowEditInitPwdDialog;
    private PopupWindow mPopupWindowDialog;
    private boolean isSrollToCurrentTime;
    private Date date;
    private boolean checkUpdate;
    private int isReceiveCall;
    private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap;
    private Handler checkHandler;
    private boolean isUpdateing;
    private boolean preferisLiving;
    private DialogInterface.OnKeyListener onKeyListener;
    private void showP2Pversion() {
        // The version dialog is not shown over a running update-progress dialog.
        if (mUpdateProgressDialog != null && mUpdateProgressDialog.isShowing()) {
            return;
        }
        // Any dialog still open is dismissed before the field is replaced, so the old one is not
        // left open with no reference.
        if (mAlertDialogp2p != null && mAlertDialogp2p.isShowing()) {
            mAlertDialogp2p.dismiss();
        }
        mAlertDialogp2p = new AlertDialog.Builder(this).create();
        View view = mAlertDialogp2p.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_p2pversion, null);
        mAlertDialogp2p.setView(view);

        TextView tv_dialog_tipcontent= (TextView) view.findViewById(R.id.tv_dialog_tipcontent);
        TextView tv_dialog_tip= (TextView) view.findViewById(R.id.tv_dialog_tip);

        TextView sure = (TextView) view.findViewById(R.id.sure);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        if (mshowEditInitPwdDialog != null){
            mshowEditInitPwdDialog.dismiss();
        }
        // P2P versions above 6 need the updateToVersion2 path; version 6 or below goes through the
        // firmware file update, which needs the device online.
        if (mDevice.getP2pVersion()>6){
            tv_dialog_tip.setText(getString(R.string.MyCameraStringMix_P2PBanBenBuJR));
            tv_dialog_tipcontent.setText(getString(R.string.MyCameraStringMix_CiSheBeiYuCiYingYCXDP2PBBBPPQDSBJSJZ20BBSJGCDG1_2FZQDDSBZQ));
        }else {
            tv_dialog_tip.setText(getString(R.string.MyCameraStringMix_QingJianCha));
            tv_dialog_tipcontent.setText(getString(R.string.MyCameraStringMix_QingJianChaSheBeiBanBRHGXSB));
        }

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialogp2p.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int p2pversion = mDevice.getP2pVersion();
                if (p2pversion>6){
                    CPPPPIPCChannelManagement.getInstance().updateToVersion2(mDevUID);
                    isUpdateing = true;
                    checkUpdate = true;
                    showUpdateProgressDialog();
                    checkUpdate = true;
                    // Message 100 is sent after 30 s so the update state is checked even if the
                    // device never answers.
                    checkHandler.sendEmptyMessageDelayed(100, 30 * 1000);
                }else {
                    if (mDevice.online) {
                        isUpdateing = true;
                        CPPPPIPCChannelManagement.getInstance().GetUpdatefileinfo(mDevice.UID);
                        mProgressBar.show();

                    } else {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    }
                    checkUpdate = true;
                    // The 30 s check is set even when the device is offline and no update was
                    // sent.
                    checkHandler.sendEmptyMessageDelayed(100, 30 * 1000);
                }

                mAlertDialogp2p.dismiss();
            }
        });
        // The dialog is shown only while the activity is running, so a dialog is not shown for an
        // activity that has left the foreground.
        if (onActivityRuning)
            mAlertDialogp2p.show();
    }

    private boolean isHorizontal;
    /**
     * The images are swapped: landscape shows the vertical icon and portrait shows the enlarge
     * icon, with a separate image on Keeper Plus builds.
     */
    private void setfull_screen_ivbackgroudn() {
        if (full_screen_iv != null) {
            if (isHorizontal) {
                full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_vertical_img);
            }else {
                if (!isHorizontal){
                    if (UIFuntionUtil.isKeeperplus()){
                        full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_keeperlive_homecamera_full);
                    }else {
                        full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_live_amplification);
                    }
                }
            }
        }
    }
    private TextView day_tv;
    private TextView month_tv;
    private PopupWindow datePopupWindow;
    private void showDateDialog() {
        //自定义dialog
        View datelayout = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popo_cloud_video_date, null);
        if (datePopupWindow == null) {
            datePopupWindow = new PopupWindow(datelayout, -1, -1, true);
        }
        datePopupWindow.setContentView(datelayout);

        ccalendar = (CCalendar) datelayout.findViewById(R.id.ccalendar);
        // The calendar uses the device's time zone so day marks match the chosen day that
        // chooseDate later parses.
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
            public void changeMonth(Date month) {


                // The camera is looked up again on each month change, so a reconnect since the
                // activity started is picked up.
                if (CPPPPIPCChannelManagement.getInstance() != null) {
                    mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                }
                if (mMyCamera != null) {
                    // The month record bitmap is asked for only when versionData is above 15; with
                    // older firmware, changing month sends nothing.
                    if (mMyCamera.versionData > 15) {

                        int second = (int) (month.getTime() / 1000);
                        // The request covers 32 days from the first shown second, so any month, up
                        // to 31 days, is fully covered, e.g. 1709251200 to 1712016000.
                        int endTime = second + 32 * 24 * 60 * 60;
                        byte[] data = AVIOCTRLDEFs.UBIA_IO_RecordBitmapReqRsp.parseMonthContent(second, endTime);
                        mMyCamera.sendIOCtrl(0, 10259, data);
                        setKeeperPlayBackTime(month.getTime());
                        LogHelper.d("日历month：" + month
                                + "   month.getTime()：" + month.getTime() +
                                "   month.getTimezoneOffset()：" + month.getTimezoneOffset()
                                + "   month.getDate()：" + month.getDate()
                        );

                    }
                }
            }
        });
        datelayout.findViewById(R.id.device_set_root).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                datePopupWindow.dismiss();
            }
        });
        datePopupWindow.showAtLocation(datelayout.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);
    }

    public void chooseDate(String dm) {
        Calendar calendar;
        // dm is used only whole below; these three substrings are never read.
        String strMonth = dm.substring(0, 3);
        String strDay = dm.substring(4, 5);
        String strYear = dm.substring(6, 7);
        StringBuilder builder = new StringBuilder(dm);

        // Inserting at 4 then at 7 turns an 8-digit "yyyyMMdd" into "yyyy-MM-dd"; the second index
        // already counts the first dash, e.g. "20240315" becomes "2024-03-15" and then "2024-03-15
        // 00:00".
        builder.insert(4, "-");
        builder.insert(7, "-");
        builder.append(" 00:00");
        LogHelper.d("日历选择：" + builder.toString());
        String timezone = UIFuntionUtil.getRealTimeZone(mDevice);
        // The day is parsed as midnight in the device's own time zone, not the phone's, so the
        // seek lands at the start of the camera's local day.
        long time = DateUtils.getLongTime("yyyy-MM-dd HH:mm", builder.toString(), timezone);
        calendar = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        calendar.setTimeInMillis(time);
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get the month the timeline and the day
        // label show.
        month = calendar.get(Calendar.MONTH) + 1; //实际日历里面的月份比calendar多1
        day = calendar.get(Calendar.DATE);      //日
        // A year below 10 means the timeline holds no real date yet; it is reset to the current
        // time and the date change is dropped.
        if (myHorizontalScrollView.getCurrentYear() < 10) {//空
            myHorizontalScrollView.rockBackToCurrentTime();
            datePopupWindow.dismiss();
            return;
        }
        // Listening and talking are stopped before leaving live so no live audio carries into
        // playback of the chosen day.
        if (isLiving) {
            StopAudio();
            StopTalk();
        }
        isChangeingDate = true;
        isSrollToCurrentTime = true;

        //拖动时间轴播放的时候，要设置为false，开始默认获取I帧来渲染
        StartisIFrame = false;

        preferisLiving = false;
        // This always fails here, since the same test above has already returned.
        if (myHorizontalScrollView.getCurrentYear() < 10) {
            myHorizontalScrollView.rockBackToCurrentTime();
        }
        myHorizontalScrollView.setCurrentDay(day);
		 myHorizontalScrollView.setCurrentMonth(month);
        if(month_tv!=null&&day_tv!=null){
            if (UIFuntionUtil.isKeeperplus()) {
                month_tv.setText(""+month);
                day_tv.setText(""+day);
            }
        }
        // Day and month are set before the year; the timeline is redrawn only after all three are
        // set.
        myHorizontalScrollView.setCurrentYear(year);

        myHorizontalScrollView.invalidate();
        if (live_time_tv != null) {
            live_time_tv.setText("" + DateUtils.getLocalTime(time, UIFuntionUtil.getRealTimeZone(mDevice)));
        }
        changeScrollCount = 0;
        LogHelper.d("SeekBitMapPlayBack  starttime:" + time);
        // The seek takes seconds and starts 10 s after local midnight, e.g. a midnight of
        // 1710460800000 ms is sent as 1710460810. bReqSerial goes up with each seek so replies can
        // be matched to the latest request.
        CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, (time + 10 * 1000) / 1000, 0, bReqSerial++, bPlayType);

        getTimeLineBitmap();
        if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
            mPopupWindowDialog.dismiss();
        }

    }
    private int changeScrollCount;
    private boolean onActivityRuning;

    private byte bPlayType;
    private int bReqSerial;

    private ImageView full_screen_iv;

    private boolean isLiving;

    public boolean isShowCallView(){
        // The call view is shown only when a call was received, the build allows it, and the flip
        // flag is 1.
        return isReceiveCall==1&&UIFuntionUtil.showCallingViewLive()&&mDevice.getFgCmosFlip90() == 1;
    }

    private void initPhotoViewPannel() {
        ViewStub stub = (ViewStub) findViewById(R.id.live_photo_viewstub);
        // The stub is null after its first inflate, so a second call only binds the views again.
        if (stub != null) {
            stub.inflate();
        }
        live_photo_panel_ll = (LinearLayout) findViewById(R.id.live_photo_panel_ll);
        live_photo_panel_ll.setBackgroundColor(getResources().getColor(R.color.bg6));
        live_photo_lv = (ListView) findViewById(R.id.live_photo_lv);
        mDataImageListVelbevoAdapter = new DataImageListVelbevoAdapter(this);
        live_photo_lv.setAdapter(mDataImageListVelbevoAdapter);
        live_photo_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_PhotoForSingleDeviceActivity.class);
                intent.putExtra("deviceInfo", mDevice);
                intent.putExtra("isFromLive", true);
                List<String> imageCountList = new ArrayList<>();
                // The tapped row is matched to a key of mGroupImageMap by index; a TreeMap gives
                // its keys in sorted order, so the rows are expected to follow that order. Past
                // the end, or with no keys, the photo screen opens with no searchDate.
                imageCountList.addAll(mGroupImageMap.keySet());

                if (imageCountList.size() > 0 && position < imageCountList.size()) {
                    intent.putExtra("searchDate", imageCountList.get(position));

                }
                startActivity(intent);
            }

        });
        live_photo_tip_ll = (LinearLayout) findViewById(R.id.live_photo_tip_ll);

    }


    public boolean showSmartLockLandScapeUI() {
        return UIFuntionUtil.isSmartLock()&& (mDevice.getFgSupportDbFpLock() == 1) && isHorizontal;
    }

    private int size=0;
    private void showInitStreamDialog() {
        // Status 2 skips the loading dialog, so it is not shown again once connected.
        if (mDevice != null && mDevice.connectionStatus == 2) {
            return;
        }
        // The loading dialog is built once and cannot be cancelled by touch; keys go to
        // onKeyListener. It must be set before the first call, since a later change is not seen.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setContent("" + getText(R.string.MyCameraStringMix_ZhengZaiWeiNinLianJieSB));
            progressDialog.setCancelable(false);
            progressDialog.setOnKeyListener(onKeyListener);
        }
        // The small progress bar is hidden so the two loading views are not shown together.
        if (mProgressBar != null) {
            mProgressBar.hide();
        }

        progressDialog.show();
    }

    private void hideInitStreamDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    private int flashPlayState;
    private void setPlayFlashMusicCallback() {
        FlashMusicCallbackImp.getInstance().setCallback(new FlashMusicInterface() {

            @Override
            public void setFlashMusicCallback(String uid, boolean success) {
                CPPPPIPCChannelManagement.getInstance().getDeviceFlashMusicState(uid);
            }

            @Override
            public void getFlashMusicCallback(String uid, boolean success, int state) {
                if (success) {
                    flashPlayState = state;

                }
            }
        });
    }

    /**
     * Only 1 shows the pressed image; any other value counts as off. setShow_ptzlr_tv reads isOpen
     * the same way.
     */
    private void setAudoPtzImg(int isOpen) {
        if (autoptz_iv != null) {
            if (isOpen == 1) {
                autoptz_iv.setBackgroundResource(R.drawable.image_findmycamera_home_outthing_btn_exchange_press);
            } else {
                autoptz_iv.setBackgroundResource(R.drawable.image_findmycamera_home_outthing_btn_exchange);

            }
        }
    }

    private void setShow_ptzlr_tv(int isOpen) {
        if (show_ptzlr_tv != null) {
            if (isOpen == 1) {
                show_ptzlr_tv.setTextColor(getResources().getColor(R.color.blue_light));
            } else {
                show_ptzlr_tv.setTextColor(getResources().getColor(R.color.gray_light));
            }
        }
    }
}
