package com.velbevo;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.GetTimelineBitMapCallback_Manager;
import com.timeline.listenview.GetTimelineBitMapbackInterface;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.BitMapTimeData;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.CCalendar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.lang.ref.WeakReference;

/**
 * Live view screen that also hosts a playback timeline panel. It acts as listener for playback,
 * audio, PTZ, timeline and channel-management callbacks.
 */
public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity
        implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
        GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, CallbackTimeSecListener, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemLongClickListener, ViewPager.OnPageChangeListener {
    private String mDevUID;
    MyHorizontalScrollView myHorizontalScrollView;
    private TextView live_time_tv;
    int day;
    int month;
    int year;
    private ImageView playback_type_img;
    private ImageView playback_return_live_img;
    private TextView rockbacktoLive_photo;
    private ImageView playback_date_screen_img;
    private ImageView date_select_pre_v;
    private ImageView date_select_next_v;
    private ImageView live_btn_dat_cloud_press_img;
    private boolean isShowPlayBackPanel;

    private int timeUnit;
    private boolean isHorizontal;
    private int currenTime;
    protected BitMapTimeData mNoteInfoData;
    protected BitMapTimeData mNoteInfoAlarmData;
    protected BitMapTimeData mNoteInfoMonth;
    private boolean isSrollToCurrentTime;
    private byte bPlayType;
    private LinearLayout date_select_pre_v_ll;
    private LinearLayout date_select_next_v_ll;
    private CCalendar ccalendar;
    private DeviceInfo mDevice;
    private Handler mHandler;

    /**
     * Binds the playback timeline inside ll_playback and registers this activity as its callback
     * target. The day, month and year fields and the cached note data persist across calls, so a
     * second call restores the previously chosen date instead of resetting to today.
     */
    private void initHorizontalScrollView(View ll_playback) {
        myHorizontalScrollView = ll_playback.findViewById(R.id.myHorizontalScrollView);
        live_time_tv = ll_playback.findViewById(R.id.live_time_tv);


        // The returned offset is kept so that later note callbacks can scroll the timeline back to
        // it while isSrollToCurrentTime is set.
        currenTime = myHorizontalScrollView.scorllToCurrentTime(UIFuntionUtil.getRealTimeZone(mDevice));

        myHorizontalScrollView.setTimeLinePlayCallBackInterface(this);
        timeUnit = myHorizontalScrollView.view.getTimeUnit();
        // This branch is taken only on first entry with no cached note data. The date is read back
        // after being set so the fields hold whatever values the view kept.
        if (UIFuntionUtil.useUnCludeKeeperView() && mNoteInfoData==null) {
            day = myHorizontalScrollView.getCurrentDay();
            myHorizontalScrollView.setCurrentDay(day);
            month = myHorizontalScrollView.getCurrentMonth();
            myHorizontalScrollView.setCurrentMonth(month);
            year = myHorizontalScrollView.getCurrentYear();
            myHorizontalScrollView.setCurrentYear(year);
            day = myHorizontalScrollView.getCurrentDay();
            month = myHorizontalScrollView.getCurrentMonth();
            year = myHorizontalScrollView.getCurrentYear();
            myHorizontalScrollView.invalidate();
            if (live_time_tv != null)
                live_time_tv.setText("" + DateUtils.getLocalTime(myHorizontalScrollView.getToadyStartTime() * 1000L, UIFuntionUtil.getRealTimeZone(mDevice)));

            setKeeperPlayBackTime(myHorizontalScrollView.getToadyStartTime() * 1000L);
        } else {
            // A day of 0 means no date was ever stored. In that case the view keeps its own
            // current date.
            if (day != 0) {
                myHorizontalScrollView.setCurrentDay(day);
                myHorizontalScrollView.setCurrentMonth(month);
                myHorizontalScrollView.setCurrentYear(year);
                myHorizontalScrollView.invalidate();
                if (live_time_tv != null)
                    live_time_tv.setText("" + DateUtils.getLocalTime(myHorizontalScrollView.getToadyStartTime() * 1000L, UIFuntionUtil.getRealTimeZone(mDevice)));
                setKeeperPlayBackTime(myHorizontalScrollView.getToadyStartTime() * 1000L);
            }
        }


        // WeakReference.get() is called at once, so the manager receives a plain strong reference
        // to this activity, not a weak one.
        CPPPPIPCChannelManagement.getInstance().setgetCountBack(new WeakReference<getCountBack>(this).get());
        CPPPPIPCChannelManagement.getInstance().setShouldClearBufferBack(new WeakReference<ShouldClearBuffer>(this).get());
        myHorizontalScrollView.setRollBackToCurrentTimeCallbackInterface(this);
        // This callback may arrive off the UI thread. Only work on the timeline view and the
        // calendar is posted to runOnUiThread; the field assignments happen on the calling thread.
        GetTimelineBitMapCallback_Manager.getInstance().setmCallback(new GetTimelineBitMapbackInterface() {

            public void SetPushNoteStatecallback(boolean state) {
            }


            public void GetPushNoteStatecallback(BitMapTimeData mNoteInfoData, boolean hasHead) {


                // The order of these checks matters: the unit and event checks below need a
                // non-null view and note data. Notes for any other device UID are also dropped,
                // since the manager is shared.
                if (myHorizontalScrollView == null)
                    return;
                if (mNoteInfoData == null)
                    return;
                if (mNoteInfoData.mDevUid.equals(mDevUID) == false) {
                    return;
                }
                // A unit of 60 means per-minute day data. Events 0 and 2 and the all-types mask
                // 0xff fill the normal track. Event 13 fills only the alarm track. Any other event
                // is ignored.
                if (mNoteInfoData.unit == 60) { // 分钟
                    if (mNoteInfoData.event == 2) {
                        myHorizontalScrollView.setNoteInfoData(mNoteInfoData);
                        MyActivityMix_LiveViewCseeCamPlusActivity.this.mNoteInfoData = mNoteInfoData;
                    } else if (mNoteInfoData.event == 13) {
                        myHorizontalScrollView.setNoteInfoAlarmData(mNoteInfoData);
                        MyActivityMix_LiveViewCseeCamPlusActivity.this.mNoteInfoAlarmData = mNoteInfoData;
                    } else if (mNoteInfoData.event == 0) {
                        myHorizontalScrollView.setNoteInfoData(mNoteInfoData);
                        MyActivityMix_LiveViewCseeCamPlusActivity.this.mNoteInfoData = mNoteInfoData;
                    } else {
                        if ((0xff & (mNoteInfoData.event)) == 0xff) { //所有类型
                            myHorizontalScrollView.setNoteInfoData(mNoteInfoData);
                            MyActivityMix_LiveViewCseeCamPlusActivity.this.mNoteInfoData = mNoteInfoData;
                        }
                    }
                } else {// 查询月 type: 0x98
                    // For unit 0x98 the month record goes to the calendar, if it exists, and not
                    // to the timeline. Any other non-minute unit is ignored.
                    if ((mNoteInfoData.unit & 0xff) == 0x98) {
                        LogHelper.d("  月记录：");
                        mNoteInfoMonth = mNoteInfoData;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (ccalendar != null) {
                                    ccalendar.setBitMapTimeData(mNoteInfoMonth);
                                }
                            }
                        });
                    }
                }
                // In landscape the timeline is not re-scrolled or revealed by this callback.
                if (!isHorizontal) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (isSrollToCurrentTime == true) { //滚动到当前时间
                                // Skipped while the user is dragging or the view is handling an
                                // event, so an incoming note never yanks the timeline away from
                                // the user's position.
                                if (myHorizontalScrollView != null && !myHorizontalScrollView.ishandleEvent && !myHorizontalScrollView.onTouching) {
                                    myHorizontalScrollView.scorllToTheTime(currenTime);

                                    if (rockbacktoLive_photo != null)
                                        rockbacktoLive_photo.setText("" + DateUtils.getLocalTime_AllNODate(myHorizontalScrollView.getToadyStartTime() + currenTime, UIFuntionUtil.getRealTimeZone(mDevice)));
                                }
                            }
                            // The timeline stays hidden until the first accepted note arrives.
                            // After that it is shown.
                            View timelineView = ll_playback.findViewById(R.id.timelineView);
                            if (timelineView != null) {
                                timelineView.setVisibility(View.VISIBLE);
                            }

                        }
                    });
                }
            }

        });// 回放的回调
        rockbacktoLive_photo = ll_playback.findViewById(R.id.rockbacktoLive_photo);
        rockbacktoLive_photo.setBackgroundColor(getResources().getColor(R.color.transparent));
        playback_return_live_img = ll_playback.findViewById(R.id.playback_return_live_img);
        playback_type_img = ll_playback.findViewById(R.id.playback_type_img);
        if (playback_type_img != null) {
            // P2P version 2 and lower has no record-type filter, so the filter button is hidden
            // but keeps its layout space. Version 3 and higher shows it.
            if (mDevice.getP2pVersion() < 3) {
                playback_type_img.setVisibility(View.INVISIBLE);
            } else if (mDevice.getP2pVersion() > 2) {
                playback_type_img.setVisibility(View.VISIBLE);
            }
            playback_type_img.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    showRecordFilterDialo();
                }
            });
        }
        if (playback_return_live_img != null)
            playback_return_live_img.setOnClickListener(new View.OnClickListener() {

                public void onClick(View arg0) {
                    // The flag is cleared before backToLive runs, so that code sees the panel as
                    // closed.
                    isShowPlayBackPanel = false;
                    backToLive();
                }
            });
        date_select_pre_v = ll_playback.findViewById(R.id.date_select_pre_v);
        date_select_next_v = ll_playback.findViewById(R.id.date_select_next_v);
        date_select_pre_v_ll = ll_playback.findViewById(R.id.date_select_pre_v_ll);
        date_select_next_v_ll = ll_playback.findViewById(R.id.date_select_next_v_ll);
        if (date_select_pre_v_ll != null)
            date_select_pre_v_ll.setOnClickListener(this);
        if (date_select_next_v_ll != null)
            date_select_next_v_ll.setOnClickListener(this);
        playback_date_screen_img = ll_playback.findViewById(R.id.playback_date_screen_img);
        if (playback_date_screen_img != null)
            playback_date_screen_img.setOnClickListener(this);


        live_btn_dat_cloud_press_img = ll_playback.findViewById(R.id.live_btn_dat_cloud_press_img);
        if (live_btn_dat_cloud_press_img != null) {
            live_btn_dat_cloud_press_img.setOnClickListener(this);
            if (mDevice.getYunVisable())
                live_btn_dat_cloud_press_img.setVisibility(View.VISIBLE);
            else
                live_btn_dat_cloud_press_img.setVisibility(View.INVISIBLE);
        }
        // Device data is requested only when none is cached. Otherwise the cached data is
        // reapplied below.
        if (mNoteInfoData == null) {
            getTimeLineBitmap();
        }
        // Old-protocol devices are forced to event type 0, whatever filter was chosen before.
        if (mDevice.getP2pVersion() < 3)
            bPlayType = (byte) 0;

        myHorizontalScrollView.setCurrentShowEventType(bPlayType);
        if (mNoteInfoData != null)
            myHorizontalScrollView.setNoteInfoData(mNoteInfoData);
        if (mNoteInfoAlarmData != null)
            myHorizontalScrollView.setNoteInfoAlarmData(mNoteInfoAlarmData);
        // Message 811 is posted after 3 seconds. Its handling lies in mHandler.
        mHandler.sendEmptyMessageDelayed(811, 3000L);

    }

}
