package com.velbevo;
import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.baidu.push.GetPushNoteStateCallback_Manager;
import com.baidu.push.GetPushNoteStatebackInterface;
import com.baidu.push.WANStreamInterface;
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
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.NoteInfoData;
import com.sylato.manager.DoorBellLogCallBack;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.DoorBellLogInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.yanzhenjie.recyclerview.cehua.SwipeRecyclerView;
import java.util.List;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements View.OnTouchListener,
                                                                                     GestureDetector.OnGestureListener,
                                                                                     View.OnClickListener,
                                                                                     AudioEncoder.AudioRecordResult,
                                                                                     AudioPlayerOrRecorder.AudioEchoResult,
                                                                                     PTZCtlView.TouchMoveListener,
                                                                                     PTZCtlView.OnSizeChangeListener,
                                                                                     IRegisterIOTCListener,
                                                                                     getCountBack,
                                                                                     ViewSwitcher.ViewFactory,
                                                                                     BridgeService.CallBack_GSetSystemParmCallbackResult,
                                                                                     TimeLinePlayCallBackInterface,
                                                                                     RollBackToCurrentTimeCallbackInterface,
                                                                                     ShouldClearBuffer,
													                                 AdapterView.OnItemClickListener,
													                                 AdapterView.OnItemLongClickListener,
                                                                                     BridgeService.PlayInterface,
                                                                                     WANStreamInterface
{
    private boolean isEnterPlayBackUI;
    int recordmode = 0;
	
	private List<DoorBellLog> mDoorBellLogList;
	
	private NoteInfoData mPIRNoteInfoData;
    private NoteInfoData mHumanNoteInfoData;
    private   LinearLayout centerbar_ll, playbackfun_ll;
    private RelativeLayout notify_rl, humandetection_rl;
    private AutoChangeThemeImageView live_home_img,live_event_img,live_devices_img,live_album_img,playback_img;
    private ImageView rightIco,notify_iv,humandetection_iv,event_logs_empty_img;
    private TextView live_devices_tv,live_album_tv,live_home_tv,live_event_tv,playback_tv;
	private SwipeRecyclerView event_log_listview;
    DedianPlaybackEventAdapter.DoorbellLogPlaybackCalback mDoorbellLogPlaybackCalback;
	private DeviceInfo mDevice;
    private String mDevUID;
	private DedianPlaybackEventAdapter mDedianPlaybackEventAdapter;
    private Handler mHandler;
    private Handler handler;

    private int showPanelSwitch;

    private FrameLayout live_camera_fl2;
    
    // Highlights the bottom tab that matches showPanelSwitch and greys out the others. Case 103
    // greys out every tab shown here, and any value without a case leaves the tabs unchanged.
    public void updateCSeeBottomUI() {
        switch (showPanelSwitch) {
            case -1:
                live_home_img.setSelected(true);
                // Each tab is invalidated after setSelected so its themed image redraws in the new
                // state.
                live_home_img.invalidate();
                live_home_tv.setTextColor(getResources().getColor(R.color.skin_text_color));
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
                playback_tv.setTextColor(getResources().getColor(R.color.skin_text_color));
                live_devices_img.setSelected(false);
                live_devices_img.invalidate();
                live_devices_tv.setTextColor(getResources().getColor(R.color.tv_797979));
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
                live_album_tv.setTextColor(getResources().getColor(R.color.skin_text_color));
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
                live_devices_tv.setTextColor(getResources().getColor(R.color.skin_text_color));
                live_album_img.setSelected(false);
                live_album_img.invalidate();
                live_album_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                break;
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
            default:
                break;
        }
    }

    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;
    private RelativeLayout live_regulate_vertical_rl;
    
    // Builds a human-readable download rate string from the change in received bytes since the
    // last call.
    public String getNetSpeed(Context context) {
        long nowTotalRxBytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0
                : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
        long nowTimeStamp = System.currentTimeMillis();
        // Bytes per millisecond times 1000 gives KB per second; for example, 512 KB received over
        // 2000 ms gives 512 * 1000 / 2000 = 256 KB/s.
        long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));//毫秒转换
        
        // The current reading becomes the baseline, so each call reports the rate since the
        // previous call.
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        
        return String.valueOf(speed) + " KB/s";
        
    }
    
    // Sends the startup queries for the current device. Which of them go out depends on the device
    // being low-power and on the UIFuntionUtil feature switches.
    private void getDeviceData() {
        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);

        if (!mDevice.isLowPowerDevice && UIFuntionUtil.showMusicFountion()){
            initMusicCallback();
            CPPPPIPCChannelManagement.getInstance().getBtPlaySystemStatus(mDevUID);
        }
        if(UIFuntionUtil.showProtectAlarm()) {
            try {
                if (mDevice != null && !mDevice.isLowPowerDevice) {
                    // The 433 write is sent 500 ms later on the handler rather than immediately,
                    // so it follows the advance-info request sent above.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CPPPPIPCChannelManagement.getInstance().Write433Data(mDevUID, 8458, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0, 0, 0, Packet.intToByteArray_Little(0)), 16);
                        }
                    }, 500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!UIFuntionUtil.useDirectSetting()) {
            // These parameter queries run one second after the rest of the setup. Each checks
            // mDevice again, and low-power devices are sent only the Wi-Fi list query.
            new Handler().postDelayed(new Runnable() {
                
                @Override
                public void run() {
                    if (mDevice != null) {
                        CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevUID);
                        if (!mDevice.isLowPowerDevice) {
                            CPPPPIPCChannelManagement.getInstance().GetRecordTimeParam(mDevice.UID, mDevice.recordmode);
                            if (UIFuntionUtil.showMusicFountion()) {
                                // Music status is queried only for capabilities the device reports
                                // with a value of 1.
                                if (mDevice.getFgSupportMusicXMLY() == 1) {
                                    CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
                                }
                                if (mDevice.getgSupportUartBt() == 1) {
                                    CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
                                }
                            }
                            CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDevice.UID);
                        }
                    }
                }
            }, 1000);
        } else {
            // With direct settings, only the EZCam build still requests the Wi-Fi list, and it
            // does so at once rather than after a delay.
            if (UIFuntionUtil.isOnlyEZCam()) {
                CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevUID);
            }
        }
        
    }
    
    // Switches between the playback layout and the live layout and records the mode in
    // isEnterPlayBackUI. Views that are not yet inflated are skipped by the null checks.
    public void chagePlayBackUI(boolean enter) {
        isEnterPlayBackUI = enter;
        if (isEnterPlayBackUI) {
            // The door-bell log callback is registered on every entry into playback, so log
            // results go to this activity's mHandler.
            setCallBack();

            if (centerbar_ll != null){
                centerbar_ll.setVisibility(View.GONE);
            }

            if (rightIco != null){
                rightIco.setVisibility(View.GONE);
            }

            if (playbackfun_ll != null){
                playbackfun_ll.setVisibility(View.VISIBLE);
            }

            if (live_camera_fl2 != null){
                live_camera_fl2.setOnClickListener(this);
            }

            if (live_regulate_vertical_rl != null) {
                live_regulate_vertical_rl.setVisibility(View.GONE);
            }

			// The adapter is built once and reused on later entries into playback; only its uid,
			// callback and data are refreshed.
			if (mDedianPlaybackEventAdapter == null)
				mDedianPlaybackEventAdapter = new DedianPlaybackEventAdapter(MyActivityMix_LiveViewStuCamIPCActivity.this);
			mDedianPlaybackEventAdapter.setUid(mDevUID);
			LinearLayoutManager mll = new LinearLayoutManager(this);
			mll.setOrientation(LinearLayoutManager.VERTICAL);
			if (event_log_listview != null) {
				event_log_listview.setLayoutManager(mll);
				mDedianPlaybackEventAdapter.setmDoorbellLogPlaybackCalback(mDoorbellLogPlaybackCalback);
				event_log_listview.setAdapter(mDedianPlaybackEventAdapter);
				// Data is bound only when logs are already loaded; with an empty list the view
				// keeps its earlier visibility and the empty image stays as it was.
				if(mDoorBellLogList.size()>0){
					event_log_listview.setVisibility(View.VISIBLE);
					event_logs_empty_img.setVisibility(View.GONE);
					mDedianPlaybackEventAdapter.setUid(mDevUID);
					mDedianPlaybackEventAdapter.setData(mDoorBellLogList,mDevice);
				}
			}
        } else {
            if (centerbar_ll != null){
                centerbar_ll.setVisibility(View.VISIBLE);
            }
            if (playbackfun_ll != null){
                playbackfun_ll.setVisibility(View.GONE);
            }
            if (live_regulate_vertical_rl != null) {
                live_regulate_vertical_rl.setVisibility(View.VISIBLE);
            }
        }
    }
    
    private void setCallBack() {
        // Replaces the shared door-bell log callback with one that forwards each entry to
        // mHandler; finger-lock logs are ignored here.
        DoorBellLogCallBack.getInstance().setCallback(new DoorBellLogInterface() {

			@Override
			public void getDoorBellLog(boolean issuccess, boolean isEnd, DoorBellLog mDoorBellLog) {
				// 252850467: one log entry received; 252850468: log fetching finished
				if (issuccess) {
					if (!isEnd) {
						Message message = mHandler.obtainMessage(252850467);
						message.obj = mDoorBellLog;
						mHandler.sendMessage(message);
					} else {
						mHandler.sendEmptyMessage(252850468);
					}
				} else {
					mHandler.sendEmptyMessage(252850468);
				}
			}

            @Override
            public void getFingerLockLogs(boolean issuccess, boolean isEnd, DoorBellLog mDoorBellLog) {

            }

        });
    }

    private void setNotifyCallback() {
        // The note query is sent only for an online device, but the callback is registered either
        // way, so a later reply still reaches this screen.
        if (mDevice != null) {
            if (mDevice.online) {
                CPPPPIPCChannelManagement.getInstance().getAllNoteInfo(mDevUID);
            }
        }
        // Registering here replaces whatever callback the manager held before; only the most
        // recently set one receives results.
        GetPushNoteStateCallback_Manager.getInstance().setmCallback(new GetPushNoteStatebackInterface() {
            @Override
            public void GetPushNoteStatecallback(final NoteInfoData mUiGetAllPushNoteInfoResp, boolean isRefresh) {
                // A refresh call only redraws the UI from the entries stored so far and does not
                // read mUiGetAllPushNoteInfoResp, so the per-sensor calls must arrive before it.
                if (isRefresh) {
                    // The callback may run off the main thread, so view changes are posted with
                    // runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (mPIRNoteInfoData == null) {
                                if (notify_rl != null){
                                    notify_rl.setVisibility(View.GONE);
                                }
                            } else {
                                if (notify_rl != null){
                                    notify_rl.setVisibility(View.VISIBLE);
                                }
                            }

                            if (mHumanNoteInfoData == null) {
                                if(humandetection_rl != null) {
                                    humandetection_rl.setVisibility(View.GONE);
                                }
                            } else {
                                if (humandetection_rl != null) {
                                    humandetection_rl.setVisibility(View.VISIBLE);
                                }

                                if (mHumanNoteInfoData.fgDisplayPush > 0) {
                                    humandetection_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                                } else {
                                    humandetection_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                                }
                            }
                            setNotify_iv(getNotifyState());
                        }
                    });
                } else {
                    // The non-refresh callbacks only store entries whose low byte of bSensorIndex
                    // is 245 or 252; masking with 0xFF reads a signed byte as 0 to 255. Entries
                    // with any other index are logged but kept nowhere.
                    if (245 == (mUiGetAllPushNoteInfoResp.bSensorIndex & 0xFF)) {
                        mHumanNoteInfoData = mUiGetAllPushNoteInfoResp;
                    }
                    if (252 == (mUiGetAllPushNoteInfoResp.bSensorIndex & 0xFF)) {
                        mPIRNoteInfoData = mUiGetAllPushNoteInfoResp;
                    }
                    Log.i("oop", mUiGetAllPushNoteInfoResp.cSensorName + "=====" +
                            (int) mUiGetAllPushNoteInfoResp.fgDisplayPush);
                }
            }

            @Override
            public void SetPushNoteStatecallback(final NoteInfoData mUiGetAllPushNoteInfoResp, boolean isOpen) {
                if (mUiGetAllPushNoteInfoResp != null) {

                    // Only fgDisplayPush is copied into the stored entry, which must already have
                    // been set by a get callback; the UI update is then posted to the main thread.
                    if (245 == (mUiGetAllPushNoteInfoResp.bSensorIndex & 0xFF)) {
                        mHumanNoteInfoData.fgDisplayPush = mUiGetAllPushNoteInfoResp.fgDisplayPush;
                    }
                    if (252 == (mUiGetAllPushNoteInfoResp.bSensorIndex & 0xFF)) {
                        mPIRNoteInfoData.fgDisplayPush = mUiGetAllPushNoteInfoResp.fgDisplayPush;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mHumanNoteInfoData == null) {
                                if (humandetection_rl != null) {
                                    humandetection_rl.setVisibility(View.GONE);
                                }
                            } else {
                                if(humandetection_rl != null) {
                                    humandetection_rl.setVisibility(View.VISIBLE);
                                }

                                if (mHumanNoteInfoData.fgDisplayPush > 0) {
                                    humandetection_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                                } else {
                                    humandetection_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                                }
                            }
                            setNotify_iv(getNotifyState());
                        }
                    });
                }
            }
        });
    }

    private boolean getNotifyState() {
        // With no PIR entry, notifications always read as off, whatever the human-detection entry
        // holds.
        if (mPIRNoteInfoData == null)
            return false;
        // Without a human-detection entry, the combined state follows only the PIR entry's
        // fgDisplayPush.
        if (mHumanNoteInfoData == null)
            return mPIRNoteInfoData.fgDisplayPush > 0;

        // Either switch being on turns the combined notify switch on; with both present, 0 and 0
        // gives off, and 0 and 1 gives on.
        if ((mPIRNoteInfoData.fgDisplayPush | mHumanNoteInfoData.fgDisplayPush) > 0)
            return true;

        return false;
    }

    private void setNotify_iv(boolean isON) {
        if (notify_iv != null) {
            if (isON) {
                notify_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                if (humandetection_rl != null) {
                    humandetection_rl.setVisibility(View.VISIBLE);
                }
                // The human-detection row is shown only while its entry exists, so this undoes the
                // VISIBLE above when mHumanNoteInfoData is null.
                if (mHumanNoteInfoData == null){
                    if (humandetection_rl != null){
                        humandetection_rl.setVisibility(View.GONE);
                    }
                }
            } else {
                notify_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                if (humandetection_rl != null) {
                    humandetection_rl.setVisibility(View.GONE);
                }
            }
        }
    }
}
