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
import com.baidu.push.WANStreamInterface;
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
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Live-view and playback screen for one device, looked up by mDevUID. It is registered as the
 * listener for the SDK, audio, timeline, PTZ and list callbacks it implements.
 */
public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity
        implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
        GestureDetector.OnGestureListener, View.OnClickListener ,CallbackTimeSecListener ,
        BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,
        getCountBack,
        ShouldClearBuffer,
        PTZCtlView.TouchMoveListener ,PTZCtlView.OnSizeChangeListener  ,View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        WANStreamInterface {

    private boolean isPlayClick = false;
    public List list;
    private TextView totalTime;
    private GridView functionGL;
    private RelativeLayout play_back_rel;
    private int streamType;
    private String mDevUID;
    private DeviceInfo mDevice;
    int poslast;
    private LiveFunctionAdapter mLiveFunctionAdapter;
    private List<LiveFunction> mLiveFunctionList;
    private CustomBuffer AudioBuffer;
    private LinearLayout oss_msg_ll;


    private boolean IsmVoiceComeFromDev = true;
    private boolean IsmVoiceGotoDev = false;
    private boolean isShowPlayBackPanel = false;


    private KeeperplusDoorBellPlayBackEventAdapter mKeeperplusDoorBellPlayBackEventAdapter;
    private LinearLayout live_playback_panel_ll;
    private MyProgressBar mProgressBar;
    private SeekBar mSeekBar;
    private TextView oss_live_time_tv;

    private RelativeLayout oss_livefunction_rel;
    private RelativeLayout live_oss_rel;
    private ListView oss_msg_lv;
    private LinearLayout hd_vga_rel;

    private int showPanelSwitch;
    private RelativeLayout return_rel;

    private TextView right2_tv;
    RecordHelperMp4v2 recodeHelper;


    /**
     * Handles taps on two lists: the function grid (function_gl) and the event list (oss_msg_lv).
     * Each is told apart by the parent's view id.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.function_gl:
                // The function flags are tested in order and the first true flag wins. A button
                // with several flags set acts only as the first one.
                final LiveFunction function = mLiveFunctionList.get(position);
                if (function.voiceFunction) {
                    // On Keeperplus builds in private mode, the button is refused with a toast
                    // before any audio, panel or icon state changes.
                    if (UIFuntionUtil.isKeeperplus()) {
                        if (isPrivateMode) {
                            ToastUtils.showShort(this, "" + getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ));
                            return;
                        }
                    }

                    if (!isShowPlayBackPanel) {
                        showPanelSwitch = -1;
                    }

                    MyCamera mCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                    // A camera that exists, is not live streaming and has StartisIFrame set is
                    // taken to be in playback. Sound then goes through StartPlaybackAudio rather
                    // than StartAudio.
                    if (null != mCamera && !mCamera.isStartLiveStream() && StartisIFrame) {
                        if (IsmVoiceComeFromDev) {
                            // LastIsListen is cleared before StopAudio so the audio is not treated
                            // as wanted afterwards.
                            LastIsListen =false;
                            StopAudio();
                            function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                            function.setTextColor(R.color.dark_grey);

                        } else {
                            StartPlaybackAudio();
                            function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                            function.setTextColor(R.color.dark_grey);
                        }
                        mLiveFunctionAdapter.notifyDataSetChanged();
                        return;
                    }

                    if (IsmVoiceComeFromDev) {
                        LastIsListen =false;
                        StopAudio();
                        function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                        function.setTextColor(R.color.dark_grey);
                    } else {
                        StartAudio();
                        // isOpenVoice is copied after StartAudio, so it mirrors whatever
                        // IsmVoiceComeFromDev that call leaves.
                        function.isOpenVoice = IsmVoiceComeFromDev;
                        function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                        function.setTextColor(R.color.dark_grey);

                    }
                    mLiveFunctionAdapter.notifyDataSetChanged();


                } else if (function.duijiangFunction) {
                    if (UIFuntionUtil.isKeeperplus()) {
                        if (isPrivateMode) {
                            ToastUtils.showShort(this, "" + getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ));
                            return;
                        }
                    }

                    showPanelSwitch = -1;

                    MyCamera mCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                    // Talk is refused during playback. The toast is suppressed only for Kaansky
                    // builds, but the return happens for all builds.
                    if (null != mCamera && !mCamera.isStartLiveStream() && StartisIFrame) {
                        if (!UIFuntionUtil.isOnlyKaansky()){
                            showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                        }
                        return;
                    }

                    if (!IsmVoiceGotoDev) {
                        StartTalk();
                        // isOpenDuiJiang is read after StartTalk/StopTalk so it reflects the state
                        // those calls set.
                        function.isOpenDuiJiang = IsmVoiceGotoDev;
                        function.setTextColor(R.color.skin_text_color);
                    } else {
                        StopTalk();
                        function.isOpenDuiJiang = IsmVoiceGotoDev;
                        function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);

                        function.setTextColor(R.color.dark_grey);
                    }
                    mLiveFunctionAdapter.notifyDataSetChanged();

                } else if (function.playbackFunction) {
                    // This is set before the private-mode check, so it stays true even when the
                    // branch returns at the toast.
                    isShowPlayBackPanel = true;
                    if (UIFuntionUtil.isKeeperplus()) {
                        if (isPrivateMode) {
                            ToastUtils.showShort(this, "" + getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ));
                            return;
                        }
                    }


                    if (null != mDevice) {
                        // Low-power devices get the event-list panel instead of the playback
                        // panel. The list is emptied and pending message 793 is dropped so stale
                        // entries and timers do not mix with the new day.
                        if (mDevice.isLowPowerDevice){
                            oss_livefunction_rel.setVisibility(View.VISIBLE);
                            hd_vga_rel.setVisibility(View.GONE);
                            live_oss_rel.setVisibility(View.VISIBLE);
                            oss_msg_lv.setVisibility(View.VISIBLE);
                            oss_msg_ll.setVisibility(View.VISIBLE);
                            functionGL.setVisibility(View.GONE);
                            live_playback_panel_ll.setVisibility(View.GONE);
                            showPanelSwitch = 102;
                            list.clear();
                            mHandler.removeMessages(793);
                            // The date label must be written first, because
                            // getDoorBellPlayBackEvents parses its date from this text.
                            oss_live_time_tv.setText(DateUtils.getLocalTime(System.currentTimeMillis(), UIFuntionUtil.getRealTimeZone(mDevice)));
                            getDoorBellPlayBackEvents(0);
                            return;
                        }
                        // Other devices rebuild the function grid for playback. The list is
                        // cleared and refilled by recordeAndZhuaPaiUI before panelSwitch(102).
                        StartPlaybackAudio();
                        {
                            mLiveFunctionList.clear();
                            recordeAndZhuaPaiUI();
                            live_playback_panel_ll.setVisibility(View.VISIBLE);
                            functionGL.setVisibility(View.VISIBLE);
                            showPanelSwitch = 102;
                            hd_vga_rel.setVisibility(View.GONE);
                            return_rel.setVisibility(View.VISIBLE);
                            live_oss_rel.setVisibility(View.GONE);
                            oss_livefunction_rel.setVisibility(View.GONE);
                            oss_msg_lv.setVisibility(View.GONE);
                            oss_msg_ll.setVisibility(View.GONE);
                            panelSwitch(102);
                        }
                    }

                } else if (function.recordingFunction) {
                    if (UIFuntionUtil.isKeeperplus()) {
                        if (isPrivateMode) {
                            ToastUtils.showShort(this, "" + getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ));
                            return;
                        }
                    }


                    // Record and snapshot reset only panel state 104. Any other panel state is
                    // left as it is.
                    if (showPanelSwitch == 104) {
                        showPanelSwitch = -1;
                    }

                    try {
                        // Recording toggles on the helper's saving flag. Any exception is only
                        // printed, and the adapter is still refreshed below.
                        if (!recodeHelper.isSavingVideo()) {
                            startRecode(streamType, true);// 开始录像
                            if (!IsmVoiceComeFromDev) {
                                // The sound button sits at index 0 in the live grid and at index 2
                                // in the playback grid. Indices 0 and 2 are always touched here,
                                // so the list needs at least three entries.
                                if (!isShowPlayBackPanel) {
                                    mLiveFunctionList.get(0).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                                } else {
                                    mLiveFunctionList.get(2).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                                }
                            } else {
                                if (!isShowPlayBackPanel) {
                                    mLiveFunctionList.get(0).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                                } else {
                                    mLiveFunctionList.get(2).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                                }
                            }

                            mLiveFunctionList.get(2).setTextColor(R.color.dark_grey);
                            mLiveFunctionList.get(0).setTextColor(R.color.dark_grey);

                            function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiangon);
                            pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong_press);
                            function.setTextColor(R.color.skin_text_color);
                            TextView text_recording = (TextView) findViewById(R.id.text_recording);
                            text_recording.setVisibility(View.VISIBLE);
                            if (UIFuntionUtil.isRecordShowDownLoad()) {
                                Toast.makeText(this, getText(R.string.MyCameraStringMix_ZhengZaiXiaZai), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangZhong), Toast.LENGTH_LONG).show();
                            }
                        } else {

                            // Stopping a recording while talk is on resets the talk button's icon
                            // at index 1, but only in the live grid.
                            if (IsmVoiceGotoDev) {
                                if (!isShowPlayBackPanel) {
                                    mLiveFunctionList.get(1).isOpenDuiJiang = IsmVoiceGotoDev;
                                    mLiveFunctionList.get(1).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
                                    mLiveFunctionList.get(1).setTextColor(R.color.dark_grey);
                                }
                            }

                            stopRecode(streamType, true);
                            if (!IsmVoiceComeFromDev) {
                                if (!isShowPlayBackPanel) {
                                    mLiveFunctionList.get(0).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                                } else {
                                    mLiveFunctionList.get(2).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                                }

                            } else {
                                if (!isShowPlayBackPanel) {
                                    mLiveFunctionList.get(0).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                                } else {
                                    mLiveFunctionList.get(2).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                                }
                            }

                            mLiveFunctionList.get(2).setTextColor(R.color.dark_grey);
                            mLiveFunctionList.get(0).setTextColor(R.color.dark_grey);
                            if (isSaveToSystem) {
                                ToastUtils.showShort(this, getText(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC));
                            } else {
                                Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC), Toast.LENGTH_LONG).show();

                            }
                            TextView text_recording = (TextView) findViewById(R.id.text_recording);
                            text_recording.setVisibility(View.GONE);
                            function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
                            pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
                            function.setTextColor(R.color.dark_grey);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    mLiveFunctionAdapter.notifyDataSetChanged();


                } else if (function.zhuapaiFunction) {
                  
                    if (UIFuntionUtil.isKeeperplus()) {
                        if (isPrivateMode) {
                            ToastUtils.showShort(this, "" + getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ));
                            return;
                        }
                    }


                    if (showPanelSwitch == 104) {
                        showPanelSwitch = -1;
                    }
                    savePhoto();
                } else if (function.yuntaiFunction) {
                    functionGL.setVisibility(View.GONE);
                    hd_vga_rel.setVisibility(View.GONE);
                    return_rel.setVisibility(View.VISIBLE);
                    live_oss_rel.setVisibility(View.GONE);
                    oss_livefunction_rel.setVisibility(View.GONE);
                    oss_msg_lv.setVisibility(View.GONE);
                    oss_msg_ll.setVisibility(View.GONE);
                    functionGL.setVisibility(View.GONE);
                    ptzUI();
                } else if (function.musicFunction) {
                    showPanelSwitch = -1;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("deviceInfo", mDevice);
                    Intent intent = new Intent(this, MyActivityMix_MusicLibraryKeeperPlusActivity.class);
                    intent.putExtra("device_uid", mDevUID);
                    intent.putExtras(bundle);
                    // Request code 111 identifies the music library's result.
                    startActivityForResult(intent, 111);
                } else if (function.G4Function) {
                    showPanelSwitch = -1;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("deviceInfo", mDevice);
                    Intent intent = new Intent(this, MyActivityMix_FlowManageActivity.class);
                    intent.putExtra("device_uid", mDevUID);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (!function.yunCunChuFunction && function.lightFunction) {

                    // irsetting 2 means the light command was last sent as on here. Any other
                    // value sends 2, and 2 sends 0. The icon changes at once, while
                    // mDevice.irsetting is not updated in this method.
                    if (mDevice.irsetting!=2){
                        sendChangeIR(2);
                        function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaideng);
                        function.setTextColor(R.color.dark_grey);
                        function.setFunctionName(getString(R.string.MyCameraStringMix_YiDaKai));
                        //已打开
                    }else{
                        sendChangeIR(0);
                        function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaidengoff);
                        function.setTextColor(R.color.dark_grey);
                        function.setFunctionName(getString(R.string.MyCameraStringMix_YiGuanBi));
                        //已关闭
                    }


                    mLiveFunctionAdapter.notifyDataSetChanged();

                }
                break;
            case R.id.oss_msg_lv:
                if (mDevice!=null){
                    // An offline status only shows a toast here. The tap is actually stopped
                    // further down by the online check.
                    if (mDevice.connectionStatus!=2){
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    }
                }
                // Returns on an empty list, so the get calls below never run on an empty list.
                if (list.size() == 0 || list.size() < position) return;
                if (isPlayClick) {
                    return;
                }

                ThisClickTime = System.currentTimeMillis();
                // ignore clicks less than a second apart
                if (ThisClickTime - LastClickTime < 1000) {
                    return;
                }
                LastClickTime = ThisClickTime;
                // The old selection is cleared only while poslast is still within the list, which
                // may have been cleared and reloaded since.
                if (poslast >= 0 && poslast < list.size()) {

                    EventInfo info_last = (EventInfo) list.get(poslast);
                    info_last.isselect = false;
                }

                if (position < 0) return;
                if (mDevice == null || mDevice.online == false) //不在线
                {
                    return;
                }

                // Any talk or listen is stopped before switching to another event.
                StopAllSpeak();
                poslast = position;
                mCurEventInfo = (EventInfo) list.get(position);
                mCurEventInfo.isselect = true;


                // mEvtTime2 is the base for seeking. A seek-bar position of 30 seeks to the event
                // start plus 30 seconds.
                timeseclast = 0;
                mEvtTime2 = mCurEventInfo.eventStartTime;
                long evtTime = mCurEventInfo.eventStartTime;
                if (null!=play_back_rel){
                    if (!play_back_rel.isShown()){
                        play_back_rel.setVisibility(View.VISIBLE);
                    }

                }
                event_timelength = mCurEventInfo.Mp4Time;
                // The event's Mp4Time, in seconds, sets both the seek range and the total-time
                // label.
                mSeekBar.setMax(event_timelength);
                totalTime.setText(DateUtils.secToTime(event_timelength));
                if(null!=pir_battry_img){
                    if (pir_battry_img.isShown()){
                        pir_battry_img.setVisibility(View.GONE);
                    }
                }
                if(null!=pir_battry_img_new){
                    if (pir_battry_img_new.isShown()){
                        pir_battry_img_new.setVisibility(View.GONE);
                    }
                }
                if (UIFuntionUtil.isKeeperplus()){
                    if (null!=right2_tv){
                        right2_tv.setVisibility(View.GONE);
                        // Event times are in seconds and are multiplied by 1000 for the
                        // millisecond formatter.
                        right2_tv.setText(DateUtils.getAllFormatTime(evtTime*1000L,UIFuntionUtil.getRealTimeZone(mDevice)));
                    }
                    if (null!=text_number){
                        text_number.setVisibility(View.VISIBLE);
                        text_number.setText(DateUtils.getAllFormatTime(evtTime*1000L,UIFuntionUtil.getRealTimeZone(mDevice)));
                    }
                }

                // skip events without a valid start time
                if (evtTime < 1000000000) {
                    return;
                }
                // The playback time is reset before StartPlayBack so no time from the previous
                // event carries over.
                recPlayBackTimeUTC = 0;
                CPPPPIPCChannelManagement.getInstance().StartPlayBack(mDevUID, evtTime);

                preferisLiving = false;
                StartPlaybackAudio();
                // Buffered audio from the previous stream is dropped so it does not play over the
                // new event.
                if(null!=AudioBuffer){
                    AudioBuffer.ClearAll();
                }

                // The count callback is registered 100 ms after playback starts, through handler,
                // which must be set by then. The listener passed is this activity.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        CPPPPIPCChannelManagement.getInstance().setgetCountBack(new WeakReference<getCountBack>(MyActivityMix_LiveViewYLianIPCActivity.this).get());
                    }
                }, 100);

                // While this stays false, the voice and talk buttons take the live-stream path.
                StartisIFrame = false;

                if (mProgressBar != null) {
                    if (!mProgressBar.isShowing()) {
                        mProgressBar.show();
                    }
                }
                mKeeperplusDoorBellPlayBackEventAdapter.notifyDataSetChanged();

                break;
        }
    }

    /**
     * Reads the date shown in oss_live_time_tv, steps it by isPrevNext days, rewrites the label
     * and searches that day's events. The label must hold the year at 0–4, the month at 5–7 and
     * the day from 8 on. Example: day "09" with isPrevNext -1 gives day 8.
     */
    public void getDoorBellPlayBackEvents(int isPrevNext) {
        String mdayNow_now = oss_live_time_tv.getText().toString();
        int year = Integer.parseInt(StringUtils.substring(mdayNow_now, 0, 4));
        String day = StringUtils.substring(mdayNow_now, 8, mdayNow_now.length());
        if (day.startsWith("0")) {
            day = StringUtils.substring(day, 1, day.length());
        }
        int dayInt = Integer.parseInt(day) + isPrevNext;

        String mMonth_now_now = StringUtils.substring(mdayNow_now, 5, 7);

        if (mMonth_now_now.startsWith("0")) {
            mMonth_now_now = StringUtils.substring(mMonth_now_now, 1, mMonth_now_now.length());
        }
        int month = Integer.parseInt(mMonth_now_now);

        // Day boundaries use the device's time zone, not the phone's.
        long startTimeDay = DateUtils.getTheDayStartTime(year, month, dayInt, UIFuntionUtil.getRealTimeZone(mDevice));
        long stopTimeDay = DateUtils.getTheDayEndTime(year, month, dayInt, UIFuntionUtil.getRealTimeZone(mDevice));
        // The label is rewritten from the day start, so the next call steps from the new day.
        String userTZ = DateUtils.getLocalTime(startTimeDay * 1000, UIFuntionUtil.getRealTimeZone(mDevice));
        oss_live_time_tv.setText(userTZ);
        doorbell_time = userTZ;
        // Second timestamps are narrowed to int for searchEventList. The 255 is passed through
        // unchanged.
        searchEventList((int) startTimeDay, (int) stopTimeDay, 255);

    }

    /**
     * Long press only matters on the function grid. Returning true there consumes the press, and
     * other lists return false.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.function_gl:
                // Only version names matching "40" toggle device flash music, with 0 to stop and 1
                // to play, chosen from flashPlayState.
                if (MyActivityMix_UbiaApplication.isVersionNameSub("40")) {
                    if (mLiveFunctionList.get(position).musicFunction) {
                        if (flashPlayState == 1) {
                            CPPPPIPCChannelManagement.getInstance().playDeviceFlashMusic(mDevUID, 0);//停止
                        } else {
                            CPPPPIPCChannelManagement.getInstance().playDeviceFlashMusic(mDevUID, 1);//播放
                        }
                    }
                }
                return true;

        }
        return false;
    }
    private Handler mHandler;
    private ImageView pir_battry_img;//低电量
    private ImageView pir_battry_img_new;//低电量
    private int timeseclast;
    private int recPlayBackTimeUTC;
    private boolean preferisLiving;
    boolean StartisIFrame;
    long LastClickTime, ThisClickTime;
    private boolean isPrivateMode = false;
    private int event_timelength = 0;//当前事件播放时长
    private String doorbell_time;
    private int mEvtTime2;
    private ImageView pane_viedo_playback_iv;
    private int size;
    private EventInfo mCurEventInfo;
    private  TextView text_number;

    boolean LastIsListen;
    private int flashPlayState;
    private Handler handler;

    /**
     * Seeking happens only when the thumb is released, not while dragging. Each seek also shows
     * the progress bar and empties the audio buffer.
     */
    private void setUpBottomView() {
        mSeekBar.setMax(event_timelength);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in seconds, because the maximum is set from the event's Mp4Time.
                int timesec = seekBar.getProgress();

                  // The absolute target is the event start plus the offset, and the offset is
                  // passed on its own too.
                  CPPPPIPCChannelManagement.getInstance().SeekPlayBack(mDevUID, mEvtTime2 + timesec, timesec);

                if (mProgressBar != null) {
                    if (!mProgressBar.isShowing()) {
                        mProgressBar.show();
                    }
                }
                if(null!=AudioBuffer){
                    AudioBuffer.ClearAll();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int arg1, boolean arg2) {
            }
        });
    }

    Boolean isSaveToSystem = false;

}
