package com.velbevo;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_FlowManageActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.adapter.KeeperplusDoorBellPlayBackEventAdapter;
import com.sylato.adapter.LiveFunctionAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.EventInfo;
import com.sylato.bean.LiveFunction;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Live view and event playback screen for one device: handles taps on the event list and the
 * function grid, seeks within a playing event, and pages the event search by day.
 */
public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        RetrofitRxjavaLogsInterface {
    private MyProgressBar mProgressBar;
    public List list;
    long LastClickTime, ThisClickTime;
    private DeviceInfo mDevice;
    private KeeperplusDoorBellPlayBackEventAdapter mKeeperplusDoorBellPlayBackEventAdapter;
    private List<LiveFunction> mLiveFunctionList;
    private LiveFunctionAdapter mLiveFunctionAdapter;
    Boolean isSaveToSystem;
    private int streamType;
    private boolean isShowPlayBackPanel;
    private boolean isPlayClick;

    private boolean isLiving;
    private boolean preferisLiving;
    private int event_timelength;

    private int size;

    private int showPanelSwitch;

    private boolean isPrivateMode;

    boolean StartisIFrame;
    RecordHelperMp4v2 recodeHelper;
    private Object resetHardDecoding;
    private String mDevUID;

    private CustomBuffer AudioBuffer;
    private Handler handler;
    private ListView oss_msg_lv;
    private GridView functionGL;
    private SeekBar mSeekBar;
    private boolean IsmVoiceComeFromDev, IsmVoiceGotoDev;
    private LinearLayout hd_vga_rel;
    private RelativeLayout oss_livefunction_rel, live_oss_rel;
    private LinearLayout oss_msg_ll, live_playback_panel_ll;
    private RelativeLayout play_back_rel;
    private RelativeLayout return_rel;
    private TextView oss_live_time_tv;
    private EventInfo mCurEventInfo;
    private TextView right2_tv;
    boolean LastIsListen;
    private TextView totalTime;
    private ImageView pir_battry_img_new;
    private ImageView pir_battry_img;
    private ImageView pane_viedo_playback_iv;
    private int mEvtTime2;
    private int timeseclast;
    private int recPlayBackTimeUTC;
    private TextView text_number;

    private String doorbell_time;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Two grids share this listener, so the id of the parent view decides whether the tap
        // picked an event to play back or a function button.
        switch (parent.getId()) {
            case R.id.oss_msg_lv:
                if (mDevice != null) {
                    // A device that is not in connection state 2 only gets a toast here. Execution
                    // still falls through, and the later online check is what stops playback.
                    if (mDevice.connectionStatus != 2) {

                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    }
                }
                if (list.size() != 0) {
                    // This allows position == size, so this check alone does not keep
                    // list.get(position) below in range.
                    if (list.size() >= position) {
                        if (!isPlayClick) {
                            ThisClickTime = System.currentTimeMillis();
                            // Taps less than 1000 ms apart are dropped, so a double tap cannot
                            // start two playback requests. LastClickTime only advances on a tap
                            // that is accepted.
                            if (ThisClickTime - LastClickTime < 1000) {
                                return;
                            } else {
                                LastClickTime = ThisClickTime;
                            }

                            // The old highlight is cleared before the new one is set. poslast may
                            // be stale after the list shrinks, so it is bounds-checked first.
                            if (poslast >= 0 && poslast < list.size()) {
                                EventInfo info = (EventInfo) list.get(poslast);
                                info.isselect = false;
                            }
                            if (position >= 0) {
                                if (mDevice != null) {
                                    if (mDevice.online) {
                                        StopAllSpeak();
                                        poslast = position;
                                        EventInfo info = (EventInfo) list.get(position);
                                        mCurEventInfo = info;
                                        info.isselect = true;
                                        timeseclast = 0;
                                        // Seeks are sent as mEvtTime2 plus the seek bar progress,
                                        // so the bar runs from 0 to the event length in seconds.
                                        // For example, a start of 1700000000 and progress 30 seeks
                                        // to 1700000030.
                                        mEvtTime2 = info.eventStartTime;
                                        long eventStartTime = info.eventStartTime;
                                        if (play_back_rel != null && !play_back_rel.isShown()) {
                                            play_back_rel.setVisibility(View.VISIBLE);
                                        }
                                        event_timelength = info.Mp4Time;
                                        mSeekBar.setMax(event_timelength);
                                        totalTime.setText(DateUtils.secToTime(event_timelength));
                                        if (pir_battry_img != null && pir_battry_img.isShown()) {
                                            pir_battry_img.setVisibility(View.GONE);
                                        }
                                        if (pir_battry_img_new != null && pir_battry_img_new.isShown()) {
                                            pir_battry_img_new.setVisibility(View.GONE);
                                        }
                                        if (UIFuntionUtil.isKeeperplus()) {
                                            if (right2_tv != null) {
                                                right2_tv.setVisibility(View.GONE);
                                                // Event times are in seconds, and the 1000l factor
                                                // widens to long before the millisecond conversion,
                                                // so it cannot overflow as int.
                                                right2_tv.setText(DateUtils.getStringTime(info.eventStartTime * 1000l, "yyyy-MM-dd HH:mm:ss"));
                                            }
                                            if (text_number != null) {
                                                text_number.setVisibility(View.VISIBLE);
                                                text_number.setText(DateUtils.getStringTime(info.eventStartTime * 1000l, "yyyy-MM-dd HH:mm:ss"));
                                            }
                                        }
                                        // A start below 1000000000 seconds counts as not a real
                                        // timestamp. The panel is already updated at this point,
                                        // but no playback request is sent.
                                        if (eventStartTime < 1000000000) {
                                            return;

                                        }
                                        if (MyActivityMix_UbiaApplication.ISVRHARDDECODE) {
                                            // The hardware decoder is rebuilt off the UI thread
                                            // when leaving live view. The lock on
                                            // resetHardDecoding keeps the release and the re-init
                                            // from interleaving with other users of the decoder.
                                            if (isLiving) {
                                                new Thread(new Runnable() {
                                                    public void run() {
                                                        synchronized (resetHardDecoding) {
                                                            releaseHardDecode();
                                                            initMediaDecode();
                                                        }
                                                    }
                                                }).start();
                                            }
                                        }
                                        // Playback state is reset and the audio buffer is cleared,
                                        // so samples left from the previous stream are not played
                                        // into the new event.
                                        recPlayBackTimeUTC = 0;
                                        CPPPPIPCChannelManagement.getInstance().StartPlayBack(mDevUID, eventStartTime);
                                        preferisLiving = false;
                                        StartPlaybackAudio();
                                        if (AudioBuffer != null) {
                                            AudioBuffer.ClearAll();
                                        }
                                        // The count callback is registered 100 ms after
                                        // StartPlayBack rather than right away. The WeakReference
                                        // is dereferenced at once, so the manager receives a
                                        // strong reference to this activity.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                CPPPPIPCChannelManagement.getInstance().setgetCountBack(new WeakReference<getCountBack>(MyActivityMix_LiveViewDeDianIPCActivity.this).get());
                                            }
                                        }, 100);
                                        // This stays false until the first I-frame of the new
                                        // stream arrives. The voice and talk buttons read it to
                                        // tell that event playback is active.
                                        StartisIFrame = false;
                                        if (mProgressBar != null) {
                                            if (!mProgressBar.isShowing()) {
                                                mProgressBar.show();
                                            }
                                        }
                                        mKeeperplusDoorBellPlayBackEventAdapter.notifyDataSetChanged();
                                    }
                                }

                            }
                        }
                    }
                }
                break;
            case R.id.function_gl:
                // The grid entries are typed by boolean flags, and the first matching flag in this
                // chain decides the action.
                LiveFunction liveFunction = mLiveFunctionList.get(position);
                if(liveFunction.voiceFunction){//语音
                    // On the Keeperplus model in private mode, every camera-facing function is
                    // refused with the same toast.
                    if(UIFuntionUtil.isKeeperplus() && isPrivateMode){
                        ToastUtils.showShort(this,getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ)+"");
                        return;
                    }
                    // showPanelSwitch is reset unless the playback panel is showing, so that an
                    // open panel state survives toggling the sound.
                    if (!isShowPlayBackPanel)
                        showPanelSwitch = -1;
                    MyCamera myCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                    // During event playback (not live and after an I-frame), sound toggles
                    // playback audio instead of live audio, and the button state ends here.
                    if(myCamera != null && !myCamera.isStartLiveStream() && StartisIFrame)
                    {
                        if (IsmVoiceComeFromDev) {
                            LastIsListen = false;
                            StopAudio();
                            liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                            liveFunction.setTextColor(R.color.dark_grey);
                        } else {
                            StartPlaybackAudio();
                            liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                            liveFunction.setTextColor(R.color.dark_grey);
                        }
                        mLiveFunctionAdapter.notifyDataSetChanged();
                        return;
                    }
                    if (IsmVoiceComeFromDev) {
                        LastIsListen = false;
                        StopAudio();
                        liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                        liveFunction.setTextColor(R.color.dark_grey);
                    } else {
                        StartAudio();
                        liveFunction.isOpenVoice = IsmVoiceComeFromDev;
                        liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                        liveFunction.setTextColor(R.color.dark_grey);
                    }
                    mLiveFunctionAdapter.notifyDataSetChanged();
                }else if(liveFunction.duijiangFunction){//对讲
                    if(UIFuntionUtil.isKeeperplus() && isPrivateMode){
                        ToastUtils.showShort(this,getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ)+"");
                        return;
                    }
                    showPanelSwitch = -1;
					MyCamera myCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
					// Talk is refused while an event is playing back, because talk needs the live
					// stream.
					if(myCamera != null && !myCamera.isStartLiveStream() && StartisIFrame)
					{
						showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
						return;
					}

                    if(!IsmVoiceGotoDev){
                        StartTalk();
                        liveFunction.isOpenDuiJiang = IsmVoiceGotoDev;
                        liveFunction.setTextColor(R.color.skin_text_color);
                    }else{
                        StopTalk();
                        liveFunction.isOpenDuiJiang = IsmVoiceGotoDev;
                        liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
                        liveFunction.setTextColor(R.color.dark_grey);
                    }
                    mLiveFunctionAdapter.notifyDataSetChanged();
                }else if(liveFunction.playbackFunction){//回看
                    // This flag is set before the private-mode check, so a refused tap still
                    // leaves the grid using playback indices.
                    isShowPlayBackPanel = true;
                    if(UIFuntionUtil.isKeeperplus() && isPrivateMode){
                        ToastUtils.showShort(this,getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ)+"");
                        return;

                    }
                    if (mDevice!=null){
                        StartPlaybackAudio();
                        // The function list is cleared and rebuilt by recordeAndZhuaPaiUI for the
                        // playback panel, which changes which index holds which button.
                        mLiveFunctionList.clear();
                        recordeAndZhuaPaiUI();
                        live_playback_panel_ll.setVisibility(View.VISIBLE);
                        functionGL.setVisibility(View.VISIBLE);
                        // 0x66 equals 102, the same panel id passed to panelSwitch below.
                        showPanelSwitch = 0x66;
                        hd_vga_rel.setVisibility(View.GONE);
                        return_rel.setVisibility(View.VISIBLE);
                        live_oss_rel.setVisibility(View.GONE);
                        oss_livefunction_rel.setVisibility(View.GONE);
                        oss_msg_lv.setVisibility(View.GONE);
                        oss_msg_ll.setVisibility(View.GONE);
                        panelSwitch(102);
                    }
                }else if(liveFunction.recordingFunction){//录像
                    if(UIFuntionUtil.isKeeperplus() && isPrivateMode){
                        ToastUtils.showShort(this,getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ)+"");
                        return;
                    }

                    // Panel state 104 is dropped when recording or taking a snapshot starts.
                    if (showPanelSwitch == 104)
                        showPanelSwitch = -1;
                    try {
                        boolean isRecoding = recodeHelper.isSavingVideo();

                        if (!isRecoding) {
                            startRecode(streamType, true);
                            if (!IsmVoiceComeFromDev) {
                                // In live layout the sound button is at index 0, and in playback
                                // layout it is at index 2. Both colours are set anyway, so the
                                // list must hold at least 3 entries or the catch below swallows
                                // the IndexOutOfBounds exception.
                                if (!isShowPlayBackPanel)
                                    mLiveFunctionList.get(0).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                                else
                                    mLiveFunctionList.get(2).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                            } else {
                                if (!isShowPlayBackPanel)
                                    mLiveFunctionList.get(0).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                                else
                                    mLiveFunctionList.get(2).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                            }
                            mLiveFunctionList.get(2).setTextColor(R.color.dark_grey);
                            mLiveFunctionList.get(0).setTextColor(R.color.dark_grey);
                            liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiangon);
                            pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong_press);
                            liveFunction.setTextColor(R.color.skin_text_color);
                            TextView tv = (TextView) findViewById(R.id.text_recording);
                            tv.setVisibility(View.VISIBLE);
                            if (UIFuntionUtil.isRecordShowDownLoad()) {
                                Toast ts = Toast.makeText(this, getText(R.string.MyCameraStringMix_ZhengZaiXiaZai), Toast.LENGTH_LONG);
                                ts.show();
                            } else {
                                Toast ts = Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangZhong), Toast.LENGTH_LONG);
                                ts.show();
                            }
                        }else {
                            // When recording stops in live mode while talk is on, the talk button
                            // at index 1 is shown in its off image.
                            if (IsmVoiceGotoDev&&!isShowPlayBackPanel) {
                                mLiveFunctionList.get(1).isOpenDuiJiang = IsmVoiceGotoDev;
                                mLiveFunctionList.get(1).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
                                mLiveFunctionList.get(1).setTextColor(R.color.dark_grey);
                            }
                            stopRecode(streamType, true);
                            if (!IsmVoiceComeFromDev) {
                                if (!isShowPlayBackPanel)
                                    mLiveFunctionList.get(0).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                                else
                                    mLiveFunctionList.get(2).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                            } else {
                                if (!isShowPlayBackPanel)
                                    mLiveFunctionList.get(0).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                                else
                                    mLiveFunctionList.get(2).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                            }
                            mLiveFunctionList.get(2).setTextColor(R.color.dark_grey);
                            mLiveFunctionList.get(0).setTextColor(R.color.dark_grey);
                            // isSaveToSystem is a boxed Boolean, so it must be set before this
                            // point or unboxing it throws. That exception is caught and only
                            // printed.
                            if (isSaveToSystem) {
                                ToastUtils.showShort(this,getText(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC));

                            } else {
                                Toast ts = Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC), Toast.LENGTH_LONG);
                                ts.show();
                            }
                            TextView tv = (TextView) findViewById(R.id.text_recording);
                            tv.setVisibility(View.GONE);
                            liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
                            pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
                            liveFunction.setTextColor(R.color.dark_grey);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mLiveFunctionAdapter.notifyDataSetChanged();
                }else if(liveFunction.zhuapaiFunction){//抓拍
                    if(UIFuntionUtil.isKeeperplus() && isPrivateMode){
                        ToastUtils.showShort(this,getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ)+"");
                        return;
                    }

                    if(showPanelSwitch == 104)
                        showPanelSwitch = -1;
                    savePhoto();
                }else if(liveFunction.yuntaiFunction){//云台
                    functionGL.setVisibility(View.GONE);
                    hd_vga_rel.setVisibility(View.GONE);
                    return_rel.setVisibility(View.VISIBLE);
                    live_oss_rel.setVisibility(View.GONE);
                    oss_livefunction_rel.setVisibility(View.GONE);
                    oss_msg_lv.setVisibility(View.GONE);
                    oss_msg_ll.setVisibility(View.GONE);
                    functionGL.setVisibility(View.GONE);
                    ptzUI();
                }else if(liveFunction.musicFunction){//音乐
                    showPanelSwitch = -1;
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("deviceInfo", mDevice);
                    Intent i = new Intent(this, MyActivityMix_MusicLibraryKeeperPlusActivity.class);
                    i.putExtra("device_uid", mDevUID);
                    i.putExtras(mBundle);
                    startActivityForResult(i, 111);
                }else if(liveFunction.G4Function){//流量
                    showPanelSwitch = -1;
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("deviceInfo", mDevice);
                    Intent i = new Intent(this, MyActivityMix_FlowManageActivity.class);
                    i.putExtra("device_uid", mDevUID);
                    i.putExtras(mBundle);
                    startActivity(i);
                }else if(liveFunction.yunCunChuFunction){//云存储
                    // cloud storage has no action here
                }else if(liveFunction.lightFunction){//灯光开关
                    // The light toggles between IR setting 2 (on) and 0 (off). Only the command is
                    // sent here, and mDevice.irsetting is not updated locally.
                    if (mDevice.irsetting != 2) {
                        sendChangeIR(2);
                        liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaideng);
                        liveFunction.setTextColor(R.color.dark_grey);
                        liveFunction.setFunctionName(getString(R.string.MyCameraStringMix_YiDaKai));
                    } else {
                        sendChangeIR(0);
                        liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaidengoff);
                        liveFunction.setTextColor(R.color.dark_grey);
                        liveFunction.setFunctionName(getString(R.string.MyCameraStringMix_YiGuanBi));
                    }
                    mLiveFunctionAdapter.notifyDataSetChanged();
                }

            break;
        }
    }

    /**
     * Index of the event last selected in the list. It starts at 0 and is only checked against the
     * list bounds before its highlight is cleared.
     */
    int poslast;
    private void setUpBottomView() {
        mSeekBar.setMax(event_timelength);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is applied only when the thumb is released. The target is the absolute
                // second mEvtTime2 + progress, and the offset is passed along as well.
                int progress = seekBar.getProgress();
                CPPPPIPCChannelManagement.getInstance().SeekPlayBack(mDevUID, mEvtTime2 + progress, progress);
                if (mProgressBar != null) {
                    if (!mProgressBar.isShowing()) {
                        mProgressBar.show();
                    }
                }
                // Queued audio from before the seek point is discarded so sound matches the new
                // position.
                if (AudioBuffer != null) {
                    AudioBuffer.ClearAll();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });

    }
    /**
     * Moves the shown date by next days and searches events for that whole day in the device's
     * time zone.
     */
    public void getDoorBellPlayBackEvents(int next) {

        // The label is expected to begin with a "yyyy-MM-dd" layout: the year is at 0–4, the month
        // at 5–7, and the day runs from 8 to the end. Any other text makes parseInt throw.
        String dateString = oss_live_time_tv.getText().toString();
        int year = Integer.parseInt(StringUtils.substring(dateString, 0, 4));
        String dateString2 = StringUtils.substring(dateString, 8, dateString.length());
        if (dateString2.startsWith("0")) {
            dateString2 = StringUtils.substring(dateString2, 1, dateString2.length());
        }
        int  day = Integer.parseInt(dateString2);
        // The day may pass the month's end or drop below 1. The date is then left to DateUtils,
        // for example day 32 with month 1.
        day= day+next;
        String dateString3 = StringUtils.substring(dateString,5, 7);
        if (dateString3.startsWith("0")) {
            dateString3 = StringUtils.substring(dateString3, 1, dateString3.length());
        }
        int  month2 = Integer.parseInt(dateString3);

        long startTime = DateUtils.getTheDayStartTime(year, month2, day, UIFuntionUtil.getRealTimeZone(mDevice));
        long endTime = DateUtils.getTheDayEndTime(year, month2, day, UIFuntionUtil.getRealTimeZone(mDevice));
        // The label is rewritten from the computed start time, so later calls parse a normalized
        // date.
        String startTimeString = DateUtils.getLocalTime(startTime * 1000);
        oss_live_time_tv.setText(startTimeString);
        doorbell_time=startTimeString;
        // The day bounds are truncated to int seconds. 255 is passed through unchanged.
        searchEventList((int) startTime, (int) endTime, 255);
    }



}
