package com.velbevo;
import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;
import com.baidu.push.SoundTriggerCallback_Manager;
import com.baidu.push.SoundTriggercallbackInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.adapter.DedianPlaybackEventAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.BitMapTimeData;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.TriggerAlarmCtrlInfo;
import com.sylato.manager.DoorBellLogCallBack;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.DoorBellLogInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.yanzhenjie.recyclerview.cehua.SwipeRecyclerView;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.List;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,
        View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, CallbackTimeSecListener, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemLongClickListener, ViewPager.OnPageChangeListener {

    private TextView trigger_mode1_time_tv;
    private TextView trigger_mode1_tv;
    private TextView trigger_mode2_time_tv;
    private TextView trigger_mode2_tv;
    private TextView trigger_mode3_time_tv;
    private TextView trigger_mode3_tv;
    boolean trigger_enable;
    private TriggerAlarmCtrlInfo[] mTriggerAlarmCtrlInfo;
    int recordmode;
    private RelativeLayout live_regulate_vertical_rl;
    private ImageView live_loudspeaker_iv;
    private TextView live_regulate_tv;
    private TextView playback_tv;
    private AutoChangeThemeImageView playback_img;
    private boolean isEnterPlayBackUI;
    private boolean isHorizontal;
    private LinearLayoutManager mLayoutManager;
    private DedianPlaybackEventAdapter mDedianPlaybackEventAdapter;
    private SwipeRecyclerView event_log_listview;
    private ImageView event_logs_empty_img;
    private ImageView trigger_enable_iv;

    private Handler handler;

    private List<DoorBellLog> mDoorBellLogList;
    private long lastTotalRxBytes;
    private long lastTimeStamp;
    protected BitMapTimeData mNoteInfoData;
    private DeviceInfo mDevice;
    private String mDevUID;
    private boolean IsmVoiceGotoDev;

    private Handler mHandler;

    DedianPlaybackEventAdapter.DoorbellLogPlaybackCalback mDoorbellLogPlaybackCalback;


    /*
    * 设置门铃触发铃声
    * */
    private void setSoundTriggerMode(){
        SoundTriggerCallback_Manager.getInstance().setmCallback(new SoundTriggercallbackInterface(){

            @Override
            public void getTriggerSoundInfocallback(String strDID, final int bStatus,
                                                    int bTriggerNum, final TriggerAlarmCtrlInfo[] sTriggerAlarmCtrlInfo) {
                // The array is kept so that later edits reuse the slots reported by the device
                // rather than starting empty.
                mTriggerAlarmCtrlInfo=sTriggerAlarmCtrlInfo;
                // The callback may arrive off the main thread, and the views below may only be
                // touched on the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if(findViewById(R.id.trigger_ll)!=null){
                            findViewById(R.id.trigger_ll).setVisibility(View.VISIBLE);
                        }
                        // Refreshes the switch before the slot texts, so it reflects the status
                        // reported with this same callback.
                        setSoundTriggerEnable(bStatus);
                        // Each of the three slots is filled independently. A null slot shows the
                        // prompt text and type 255 instead of a time range.
                        if (sTriggerAlarmCtrlInfo[0] != null) {
                            String start_date = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[0].getuStartTimeSec());
                            String end_date = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[0].getuEndTimeSec());
                            trigger_mode1_time_tv.setText(start_date + "-" + end_date);
                            setSoundTriggerType(sTriggerAlarmCtrlInfo[0].getbTriggerType(), trigger_mode1_tv);

                        }else{
                            trigger_mode1_time_tv.setText(getString(R.string.MyCameraStringMix_QingXuanZeShiJian));
                            setSoundTriggerType(255, trigger_mode1_tv);
                        }

                        if (sTriggerAlarmCtrlInfo[1] != null) {
                            String start_date = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[1].getuStartTimeSec());
                            String end_date = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[1].getuEndTimeSec());
                            trigger_mode2_time_tv.setText(start_date + "-" + end_date);
                            setSoundTriggerType(sTriggerAlarmCtrlInfo[1].getbTriggerType(), trigger_mode2_tv);
                        }else{
                            trigger_mode2_time_tv.setText(getString(R.string.MyCameraStringMix_QingXuanZeShiJian));
                            setSoundTriggerType(255, trigger_mode2_tv);
                        }

                        if (sTriggerAlarmCtrlInfo[2] != null) {
                            String start_date = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[2].getuStartTimeSec());
                            String end_date = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[2].getuEndTimeSec());
                            trigger_mode3_time_tv.setText(start_date + "-" + end_date);
                            setSoundTriggerType(sTriggerAlarmCtrlInfo[2].getbTriggerType(), trigger_mode3_tv);
                        }else{
                            trigger_mode3_time_tv.setText(getString(R.string.MyCameraStringMix_QingXuanZeShiJian));
                            setSoundTriggerType(255, trigger_mode3_tv);
                        }
                    }
                });
            }

            @Override
            public void setTriggerSoundInfoEnablecallback(String strDID, int result) {

            }

            @Override
            public void setTriggerSoundInfocallback(String strDID, int bAlarmID,int result) {

            }


            @Override
            public void delTriggerSoundInfocallback(String strDID, int result) {
            }

        });
    }

    /*
    * 设置是否使用门铃触发铃声
    * */
    private void setSoundTriggerEnable(int bStatus){
        if (trigger_enable_iv != null) {
            // Any nonzero status counts as enabled. The flag is only updated while the switch view
            // exists.
            if (bStatus != 0) {
                trigger_enable = true;
                trigger_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            } else {
                trigger_enable = false;
                trigger_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
        }
    }


    private void setSoundTriggerType(int type, TextView textView) {
        if (textView != null) {
            // Area-alarm and warning-line types reuse the warning-sound label. An unmatched type
            // clears the text.
            if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM) {
                textView.setText(getString(R.string.MyCameraStringMix_BaoJingSheng)+"");
            } else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN) {
                textView.setText(getString(R.string.MyCameraStringMix_JingGaoSheng)+ "");
            } else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT) {
                textView.setText(getString(R.string.MyCameraStringMix_GeXingTiShiSheng) + "");
            }else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_AREA_ALARM) {
                textView.setText(getString(R.string.MyCameraStringMix_JingGaoSheng)+ "");
            }else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARMING_LINE) {
                textView.setText(getString(R.string.MyCameraStringMix_JingGaoSheng)+ "");
            } else {
                textView.setText("");
            }
        }
    }

    /*
   * 设置编辑门铃触发铃声
   * */
    private void setEditTriggerSoundInfo(int bAlarmID){
        // Allocates all slots on first use. Only the requested slot gets an object; the others
        // stay null until edited or reported. bAlarmID must be within the array length.
        if (mTriggerAlarmCtrlInfo == null) {
            mTriggerAlarmCtrlInfo = new TriggerAlarmCtrlInfo[SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_MAX_NUM];
            mTriggerAlarmCtrlInfo[bAlarmID]=new TriggerAlarmCtrlInfo(bAlarmID);
        }
        // Covers an array that already exists, such as one received from the device, whose slot
        // for this ID is still null.
        if(mTriggerAlarmCtrlInfo[bAlarmID]==null){
            mTriggerAlarmCtrlInfo[bAlarmID]=new TriggerAlarmCtrlInfo(bAlarmID);
        }
    }


    // 获取下载速率
    public String getNetSpeed(Context context) {
        long total;

        // When per-UID counters are unsupported, the total is taken as 0, so the reported rate
        // comes from the change against the stored previous total.
        if (TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED) {
            total = 0;
        }else {
            total = TrafficStats.getTotalRxBytes()/1024;
        }

        long curTimeStamp = System.currentTimeMillis();

        // Rate in KB/s is the byte delta since the previous call over the elapsed milliseconds,
        // scaled to seconds. For example, 512 KB more after 2000 ms gives 512 * 1000 / 2000 = 256
        // KB/s. The first call measures from the initial field values.
        long totalTraffic = (total - lastTotalRxBytes) * 1000 / (curTimeStamp - lastTimeStamp);

        // Stores this sample as the baseline for the next call, so each call reports only the
        // interval since the one before.
        lastTimeStamp = curTimeStamp;
        lastTotalRxBytes = total;

        return String.valueOf(totalTraffic) + " KB/s";

    }


    private void getDeviceData() {
        // The timeline bitmap is requested only once; later calls reuse the loaded data.
        if (mNoteInfoData == null)
            getTimeLineBitmap();
        // 获取高级设置数据
        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);

        // mDevice is dereferenced here without a null check, so it must already be set when this
        // runs.
        if((!mDevice.isLowPowerDevice) && UIFuntionUtil.showMusicFountion()){
            initMusicCallback();
            //获取数据播放设置
            CPPPPIPCChannelManagement.getInstance().getBtPlaySystemStatus(mDevUID);
        }
        if(UIFuntionUtil.showProtectAlarm()){
            try {
                if(mDevice != null && !mDevice.isLowPowerDevice){
                    // The sensor edit request is sent 500 ms later instead of inline. Any
                    // exception raised while scheduling it is printed and ignored, so the
                    // remaining requests still go out.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CPPPPIPCChannelManagement.getInstance().Write433Data(mDevUID,8458,
                                    AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0,
                                            0, 0, Packet.intToByteArray_Little(0)),16);
                        }
                    },500);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // 不使用直连设置时,走通道获取设备数据
        if (!UIFuntionUtil.useDirectSetting()) {
            // These channel queries run on a worker thread so the UI thread is not blocked. The
            // device is rechecked there because it may be cleared before the task runs.
            ThreadUtil.INST.excute(new Runnable() {
                @Override
                public void run() {
                    if (mDevice == null)
                        return;
                    CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevUID);
                    // Low-power devices get only the Wi-Fi list query; record, music and IP
                    // queries are skipped for them.
                    if(!mDevice.isLowPowerDevice){
                        CPPPPIPCChannelManagement.getInstance().GetRecordTimeParam(mDevice.UID, mDevice.recordmode);
                        if(UIFuntionUtil.showMusicFountion()){
                            // Each music status query is sent only when the device reports support
                            // for that feature (flag equal to 1).
                            if(mDevice.getFgSupportMusicXMLY() == 1){
                                CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
                            }
                            if(mDevice.getgSupportUartBt() == 1){
                                CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
                            }
                        }
                        CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDevice.UID);
                    }
                }
            });
        }
    }

    /**
     * 初始化Log View
     */
    private void initLogData() {
        // The adapter is created once and reused, while the layout manager is recreated on each
        // call.
        if (mDedianPlaybackEventAdapter == null) {
            mDedianPlaybackEventAdapter = new DedianPlaybackEventAdapter(this);
        }
        mDedianPlaybackEventAdapter.setUid(mDevUID);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (event_log_listview != null) {
            event_log_listview.setLayoutManager(mLayoutManager);
            mDedianPlaybackEventAdapter.setmDoorbellLogPlaybackCalback(mDoorbellLogPlaybackCalback);
            event_log_listview.setAdapter(mDedianPlaybackEventAdapter);

            // mDoorBellLogList must be non-null here. With no entries, the list and empty-image
            // visibility are left unchanged.
            if (mDoorBellLogList.size() > 0) {
                event_log_listview.setVisibility(View.VISIBLE);
                event_logs_empty_img.setVisibility(View.GONE);
                mDedianPlaybackEventAdapter.setUid(mDevUID);
                mDedianPlaybackEventAdapter.setData(mDoorBellLogList,mDevice);
            }
        }
    }

    /**
     * 进入回放模式 改变UI控件可点击 颜色等状态
     * @param isEnter * */
    public void chagePlayBackUI(boolean isEnter){
        isEnterPlayBackUI = isEnter;
        // Both branches set the same vertical bar visibility: shown in landscape, hidden in
        // portrait. Only the button styling differs between playback and live.
        if (isEnterPlayBackUI) {
            if(live_regulate_vertical_rl !=null){
                if(isHorizontal){
                    live_regulate_vertical_rl.setVisibility(View.VISIBLE);
                }else{
                    live_regulate_vertical_rl.setVisibility(View.GONE);
                }
            }
            if (playback_img != null) {
                playback_img.setDisableColor(getResources().getColor(R.color.disable_light_gray));
                playback_img.setDisable(true);
                playback_img.postInvalidate();
            }

            // The loudspeaker is restyled only when voice is not currently going to the device, so
            // an active talk session keeps its look.
            if (live_loudspeaker_iv != null && !IsmVoiceGotoDev){
                live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_unable);
                live_loudspeaker_iv.postInvalidate();
                if(isHorizontal){
                    ((AutoChangeThemeImageView) live_loudspeaker_iv).setSelectColor(getResources().getColor(R.color.csee_live_center_bar));
                    ((AutoChangeThemeImageView) live_loudspeaker_iv).setUnSelectColor(getResources().getColor(R.color.csee_live_center_bar));
                }else{
                    ((AutoChangeThemeImageView) live_loudspeaker_iv).setSelectColor(getResources().getColor(R.color.light_gray));
                    ((AutoChangeThemeImageView) live_loudspeaker_iv).setUnSelectColor(getResources().getColor(R.color.light_gray));
                }
                live_loudspeaker_iv.postInvalidate();
            }

            // In landscape, disabled labels use dark grey; in portrait, dark grey is the enabled
            // color and light grey marks disabled.
            if (isHorizontal) {
                if (playback_tv != null)
                    playback_tv.setTextColor(getResources().getColor(R.color.dark_grey));
                if (live_regulate_tv != null)
                    live_regulate_tv.setTextColor(getResources().getColor(R.color.dark_grey));
            } else {
                if (playback_tv != null)
                    playback_tv.setTextColor(getResources().getColor(R.color.disable_light_gray));
                if (live_regulate_tv != null)
                    live_regulate_tv.setTextColor(getResources().getColor(R.color.disable_light_gray));
            }
        } else {
            if(live_regulate_vertical_rl !=null){
                if(isHorizontal){
                    live_regulate_vertical_rl.setVisibility(View.VISIBLE);
                }else{
                    live_regulate_vertical_rl.setVisibility(View.GONE);
                }
            }
            if (playback_img != null) {
                playback_img.setDisable(false);
                playback_img.postInvalidate();
            }
            if (live_loudspeaker_iv != null && !IsmVoiceGotoDev){
                // Leaving playback restores the talk button through initTalkView before its colors
                // are set for the current orientation.
                initTalkView();
                if(isHorizontal){
                    ((AutoChangeThemeImageView) live_loudspeaker_iv).setSelectColor(getResources().getColor(R.color.white));
                    ((AutoChangeThemeImageView) live_loudspeaker_iv).setUnSelectColor(getResources().getColor(R.color.white));
                }else{
                    ((AutoChangeThemeImageView) live_loudspeaker_iv).setSelectColor(getResources().getColor(R.color.csee_live_center_bar));
                    ((AutoChangeThemeImageView) live_loudspeaker_iv).setUnSelectColor(getResources().getColor(R.color.csee_live_center_bar));
                }
                live_loudspeaker_iv.postInvalidate();
            }
            if (isHorizontal) {
                if (playback_tv != null)
                    playback_tv.setTextColor(getResources().getColor(R.color.white));
                if (live_regulate_tv != null)
                    live_regulate_tv.setTextColor(getResources().getColor(R.color.white));
            } else {
                if (playback_tv != null)
                    playback_tv.setTextColor(getResources().getColor(R.color.dark_grey));
                if (live_regulate_tv != null)
                    live_regulate_tv.setTextColor(getResources().getColor(R.color.dark_grey));
            }
        }
    }

    private void setCallBack() {
        DoorBellLogCallBack.getInstance().setCallback(new DoorBellLogInterface() {

            @Override
            public void getFingerLockLogs(boolean result, boolean isLast, DoorBellLog doorBellLog) {
            }

            @Override
            public void getDoorBellLog(boolean result, boolean isLast, DoorBellLog doorBellLog) {
                // 日志获取结束或失败时发送结束消息,否则逐条发送日志
                if (result) {
                    if (isLast) {
                        mHandler.sendEmptyMessage(252850468);
                    } else {
                        // Each log entry is passed to the handler as the message object, one
                        // message per entry, in arrival order.
                        Message msg = mHandler.obtainMessage(252850467);
                        msg.obj = doorBellLog;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    mHandler.sendEmptyMessage(252850468);
                }
            }
        });
    }

}
