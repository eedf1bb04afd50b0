package com.velbevo;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyCamera;
import com.sylato.adapter.LiveFunctionAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DevIpInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.LiveFunction;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.IPInputView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {

    private String mDevUID;
    private DeviceInfo mDevice;

    private int bReqSerial = 0;

    private byte bPlayType;

    private boolean IsmVoiceComeFromDev;
    private boolean IsmVoiceGotoDev;
    private boolean isUpdateing;
    private boolean preferisLiving;
    private boolean isShowPlayBackPanel;
    boolean StartisIFrame;



    MyHorizontalScrollView myHorizontalScrollView;
    private TextView rockbacktoLive_photo;
    private TextView live_time_tv;
    private ImageView live_sound_vertical_iv;
    private AlertDialog mSettingChangeIpAlertDialog;
    private ImageView auto_get_net_iv;
    private boolean isAutoGetIp;
    private boolean isHorizontal;//判断是否横屏
    private AudioPlayerOrRecorder audioPlayer;
    private CustomBuffer AudioBuffer;
    private boolean isSrollToCurrentTime;

    private boolean isChangeingDate;
    private List<LiveFunction> mLiveFunctionList;
    private boolean onActivityRuning;
    private LiveFunctionAdapter mLiveFunctionAdapter;
    private boolean checkUpdate;
    private int recPlayBackTimeUTC;
    private List<DoorBellLog> mDoorBellLogList;
    private Handler handler;
    private MyProgressBar mProgressBar;
    private AlertDialog mUpdateProgressDialog;
    private String firmWareVersionName;
    private boolean isPlayend;

    /**
     * 读取时间轴的信息
     */
    private void getTimeLineBitmap() {
        Calendar.getInstance(TimeZone.getDefault());

        // A current year below 10 means the timeline has no real date yet, so it is reset to the
        // current time before its day range is read.
        if (myHorizontalScrollView != null && myHorizontalScrollView.getCurrentYear() < 10) {
            myHorizontalScrollView.rockBackToCurrentTime();
        }


        int startTime;
        int endTime;
        // With no timeline yet, today is one device-local day; for example, a day start of
        // 1700000000 gives an end time of 1700086400.
        if (myHorizontalScrollView == null) {//如果为null代表第一次进入
            int todayTime = DateUtils.getTodayStartTime(UIFuntionUtil.getRealTimeZone(mDevice));
            startTime = todayTime;
            endTime = todayTime + 60 * 60 * 24;
        } else {
            startTime = myHorizontalScrollView.getToadyStartTime();
            endTime = myHorizontalScrollView.getToadyEndTime();
        }
        if (live_time_tv != null) {
            // Times are in seconds, so they are multiplied by 1000L for millisecond APIs; the long
            // literal stops the int product from overflowing.
            live_time_tv.setText("" + DateUtils.getLocalTime(endTime * 1000L, UIFuntionUtil.getRealTimeZone(mDevice)));
        }
        setKeeperPlayBackTime(endTime * 1000L);
        // The log and record-bitmap requests are delayed 500 ms and then run on a worker thread so
        // the network calls stay off the UI thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The door-bell log list is emptied before the new request so entries
                            // from an earlier day range are not kept.
                            mDoorBellLogList.clear();
                            CPPPPIPCChannelManagement.getInstance().getDoorBellLogs(mDevUID, startTime, endTime, mDevice.getOssData());
                            // Only devices with a P2P version above 2 get the selected play type;
                            // older ones always get 0.
                            if (mDevice.getP2pVersion() > 2) {
                                CPPPPIPCChannelManagement.getInstance().userIPCRecordBitmap(mDevice.UID, startTime, endTime, bPlayType);
                            } else {
                                CPPPPIPCChannelManagement.getInstance().userIPCRecordBitmap(mDevice.UID, startTime, endTime, (byte) 0);
                            }
                            if (mDevice.isLowPowerDevice) {
                                MyActivityMix_LiveViewStuCamIPCActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The result is applied only if the activity is still
                                        // running when the worker thread finishes.
                                        if (onActivityRuning) {
                                            if (UIFuntionUtil.isKeeperplus()) {
                                                LiveFunction liveFunction;
                                                if (isShowPlayBackPanel) {
                                                    // The voice toggle is at index 2 while the playback
                                                    // panel is shown and at index 0 otherwise.
                                                    liveFunction = mLiveFunctionList.get(2);
                                                } else {
                                                    liveFunction = mLiveFunctionList.get(0);
                                                }
                                                if (liveFunction.voiceFunction) {
                                                    liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                                                    liveFunction.isOpenVoice = true;
                                                    mLiveFunctionAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }

                                    }
                                });
                            }

                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
        }, 500);
    }


    int pauseCount;
    int dirCount;


    @Override
    public void TimeLinePlayStatecallback(final int playBackTimeUTC) {
        // Values under 1000 * 1000 * 1000 seconds (before 2001 as a UTC epoch) are rejected, so
        // zero, negative or time-of-day values never start a seek.
        if (playBackTimeUTC < 1000 * 1000 * 1000) {
            return;
        }
        preferisLiving = false;
        recPlayBackTimeUTC = 0;
        StartAudio();
        // The device buffer is cleared before the seek so frames from the old position are not
        // shown after the new one.
        CPPPPIPCChannelManagement.getInstance().cameraClearBuf(mDevUID);
        // bReqSerial is post-incremented, so every seek carries a new serial number, starting at
        // 0.
        CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, playBackTimeUTC, 0L, bReqSerial++, bPlayType);
        // Local audio is dropped after the seek as well, so old-position sound does not play over
        // the new video.
        if (AudioBuffer != null) {
            AudioBuffer.ClearAll();
        }

        if (IsmVoiceGotoDev) {
            StopTalk();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The timeline is not moved while the user is touching it, so a programmatic
                // scroll never fights a drag in progress.
                if (!(myHorizontalScrollView == null || myHorizontalScrollView.onTouching)) {
                    int startTime = myHorizontalScrollView.getToadyStartTime();
                    // The scroll offset is seconds from the start of the shown day; for example, a
                    // playback time of 1700003600 on a day starting at 1700000000 scrolls to 3600.
                    int scrollTime = playBackTimeUTC - startTime;
                    // The WeakReference is created and dereferenced at once, so the channel
                    // manager gets a plain reference to this activity.
                    CPPPPIPCChannelManagement.getInstance().setgetCountBack(new WeakReference<getCountBack>(MyActivityMix_LiveViewStuCamIPCActivity.this).get());
                    myHorizontalScrollView.scorllToTheTime(scrollTime);
                    if (MyActivityMix_LiveViewStuCamIPCActivity.this.rockbacktoLive_photo != null) {
                        rockbacktoLive_photo.setText("" + DateUtils.getLocalTime_AllNODate(playBackTimeUTC, UIFuntionUtil.getRealTimeZone(mDevice)));
                    }
                } else {
                    LogHelper.e("error", "设备正在操作！！！！！！！！！！");
                }
            }
        }, 100);
        // The label and progress bar are updated at once on the UI thread, and again after 100 ms
        // from the delayed task if the timeline is not being touched.
        MyActivityMix_LiveViewStuCamIPCActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rockbacktoLive_photo != null) {
                    rockbacktoLive_photo.setText("" + DateUtils.getLocalTime_AllNODate(playBackTimeUTC, UIFuntionUtil.getRealTimeZone(mDevice)));
                    rockbacktoLive_photo.setVisibility(View.VISIBLE);
                }
                if (mProgressBar != null) {
                    mProgressBar.show();
                }
                isChangeingDate = false;
                isSrollToCurrentTime = false;

            }
        });
        // The first frame after a seek is then not treated as an I-frame start.
        StartisIFrame = false;
    }

    private void setPausePlay() {
        CPPPPIPCChannelManagement.getInstance().PauseBitMapPlayPlayBack(mDevUID, bPlayType);
    }

    private void setResumePlay() {
        CPPPPIPCChannelManagement.getInstance().PauseBitMapResumePlayBack(mDevUID, bPlayType);
    }

    @Override
    public void countback(int pauseCount) {
        // 计数超过300且持续升高时暂停回放，低于150且持续降低时恢复回放
        if (pauseCount > 300) {
            // this.pauseCount holds the count at the last pause or resume, not the latest report,
            // so "rising" and "falling" are measured against that stored value.
            if (pauseCount > this.pauseCount) {
                // dirCount is shared by both branches and only reset after an action, so reports
                // from a rising run and a falling run add to the same total.
                dirCount++;
                if (dirCount > 10) {
                    this.pauseCount = pauseCount;
                    dirCount = 0;
                    // Once playback has ended, pause and resume requests are not sent, although
                    // the stored count and dirCount still update.
                    if (!isPlayend) {
                        setPausePlay();
                    }
                }
            }
        } else if (pauseCount < 150) {
            if (pauseCount < this.pauseCount) {
                dirCount++;
                if (dirCount > 10) {
                    this.pauseCount = pauseCount;
                    dirCount = 0;
                    if (!isPlayend) {
                        setResumePlay();
                    }
                }
            }
        }
    }

    /**
     *
     * 开启录像的音频播放
     */
    protected void StartPlaybackAudio() {
        LogHelper.i("onTouch", "button_say.StartAudio");
        // The buffer and player are set up under the activity lock so concurrent start or stop
        // calls do not see a half-built player.
        synchronized (this) {
            AudioBuffer = CustomBuffer.getInstance();
            audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, this, this);
            StartEcho();
            // The shared buffer is cleared after echo starts and before playback, so stale samples
            // are not played first.
            AudioBuffer.ClearAll();
            audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
            autoSetAudioVolumn();
            CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID);
        }
        // The state flag and speaker icon are updated on the UI thread because this method may be
        // called from a background thread.
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                IsmVoiceComeFromDev = true;
                if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
                }
                IsmVoiceComeFromDev = true;
            }
        });

    }

    @Override
    public void shouldClearBuffer() {
        LogHelper.i("AudioBuffer", "shouldClearBuffer.AudioBuffer.ClearAll");
        // Audio may not have been started yet, so the buffer can still be null here.
        if (AudioBuffer != null) {
            AudioBuffer.ClearAll();
        }
    }

    @Override
    public void PlayDataTime(final long timeTick) {
        // The time tick is kept only if a camera for this UID already exists; otherwise it is
        // dropped.
        MyCamera mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
        if (mMyCamera != null) {
            mMyCamera.setTimeTick(timeTick);
        }
    }


    @Override
    public void TimeLinePlayRockTimecallback(final int mTimeHHMMSS) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("TimeLinePlayRockTimecallback  -->" + DateUtils.secToTime(mTimeHHMMSS) + ", mTimeHHMMSS = " + mTimeHHMMSS);
                // The label is set without a null check, so this callback must not arrive before
                // the view is bound.
                rockbacktoLive_photo.setText("" + DateUtils.secToTime(mTimeHHMMSS));
            }
        });

    }


    /**
     * 设置是否自动获取IP
     */
    private void setAutoGetIp() {
        if (mProgressBar != null) {
            mProgressBar.show();
        }
        DevIpInfo info = new DevIpInfo(mDevice.getDii());
        // The request sends the opposite of the current DHCP flag, so each call toggles automatic
        // IP assignment.
        info.fgDhcp = !isAutoGetIp;
        CPPPPIPCChannelManagement.getInstance().setNetWorkInfo(mDevice.UID, info);
    }

    /**
     * 设置自动获取IP的状态
     *
     * @param isEnable
     */
    private void setAuto_get_net_enable(boolean isEnable) {
        // In landscape the switch icon is not refreshed, so it can be stale after rotating back.
        if (isHorizontal) {//如果是横屏状体就不刷新页面了
            return;
        }
        if (auto_get_net_iv != null) {
            if (isEnable) {
                auto_get_net_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            } else {
                auto_get_net_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
        }

    }

    /**
     * 弹出修改IP地址的Dialog
     *
     * @param i
     */
    private void showIpDialo(final int i) {

        mSettingChangeIpAlertDialog = new AlertDialog.Builder(this).create();
        View mView = mSettingChangeIpAlertDialog.getLayoutInflater().inflate(
                R.layout.mylayout_m20210508_item_ip_change, null);
        mSettingChangeIpAlertDialog.setView(mView);
        TextView setting_title_tv = (TextView) mView.findViewById(R.id.setting_title_tv);
        final IPInputView input_net_et = (IPInputView) mView.findViewById(R.id.input_net_et);
        TextView name_change_cancel = (TextView) mView.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = (TextView) mView.findViewById(R.id.name_change_ok);


        // The index selects the field: 0 IP address, 1 subnet mask, 2 gateway, 3 DNS; the same
        // numbers pick the fields in setNetWorkInfo.
        switch (i) {
            case 3:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_DNS) + ")");
                break;
            case 2:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_WangGuan) + ")");

                break;

            case 1:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_ZiWangYanMa) + ")");

                break;

            case 0:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_IPDiZhi) + ")");
                break;
        }


        input_net_et.setData(mDevice.getDii(), i);
        name_change_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int[] mAddressInfo = input_net_et.getAddressInfo(MyActivityMix_LiveViewStuCamIPCActivity.this);
                // A null result means the input was rejected, so the dialog stays open for
                // correction.
                if (mAddressInfo == null) {
                    return;
                }
                // getAddressInfo is called a second time here, so the value sent comes from this
                // second call, not the one just checked.
                setNetWorkInfo(i, input_net_et.getAddressInfo(MyActivityMix_LiveViewStuCamIPCActivity.this));
                mSettingChangeIpAlertDialog.dismiss();
            }
        });
        name_change_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSettingChangeIpAlertDialog.dismiss();
            }
        });
        // The dialog is shown only while the activity is running, which avoids showing a window on
        // a finishing activity.
        if (onActivityRuning) {
            mSettingChangeIpAlertDialog.show();
        }
    }

    /**
     * 设置IP地址
     *
     * @param i
     * @param addressInfo
     */
    private void setNetWorkInfo(int i, int[] addressInfo) {
        // mProgressBar is used without a null check here, unlike in setAutoGetIp.
        mProgressBar.show();
        // A copy of the current settings is built, and only the four octets of the chosen field
        // are changed before sending.
        DevIpInfo info = new DevIpInfo(mDevice.getDii());
        switch (i) {
            case 3:
                info.dns1 = addressInfo[0];
                info.dns2 = addressInfo[1];
                info.dns3 = addressInfo[2];
                info.dns4 = addressInfo[3];
                break;
            case 2:
                info.gateway1 = addressInfo[0];
                info.gateway2 = addressInfo[1];
                info.gateway3 = addressInfo[2];
                info.gateway4 = addressInfo[3];

                break;

            case 1:
                info.subNetMask1 = addressInfo[0];
                info.subNetMask2 = addressInfo[1];
                info.subNetMask3 = addressInfo[2];
                info.subNetMask4 = addressInfo[3];
                break;

            case 0:
                info.ipAddress1 = addressInfo[0];
                info.ipAddress2 = addressInfo[1];
                info.ipAddress3 = addressInfo[2];
                info.ipAddress4 = addressInfo[3];
                break;
        }
        CPPPPIPCChannelManagement.getInstance().setNetWorkInfo(mDevice.UID, info);
    }


    /**
     * 升级结果Dialog
     *
     * @param mSuccess 是否成功
     */
    private void showUpdatedResult(boolean mSuccess) {
        if (mUpdateProgressDialog != null) {
            mUpdateProgressDialog.dismiss();
        }
        checkUpdate = false;
        String titleStr = getString(R.string.MyCameraStringMix_ShengJiChengGong);
        String contentStr = getString(R.string.MyCameraStringMix_SheBei) + " " + mDevice.nickName + getString(R.string.MyCameraStringMix_ShengJiChengGongXinBanBNRW) + firmWareVersionName;
        // With an empty version name the success text gets the success title appended, so the
        // message does not end right after the version label.
        if (firmWareVersionName.isEmpty()) {
            contentStr = getString(R.string.MyCameraStringMix_SheBei) + " " + mDevice.nickName + getString(R.string.MyCameraStringMix_ShengJiChengGongXinBanBNRW) + firmWareVersionName + getString(R.string.MyCameraStringMix_ShengJiChengGong);
        }
        final AlertDialog mUpdatedResultDialog = new AlertDialog.Builder(MyActivityMix_LiveViewStuCamIPCActivity.this, R.style.Theme_Transparent).create();
        View mView = mUpdatedResultDialog.getLayoutInflater().inflate(
                R.layout.mylayout_m20210508_dialog_addscenario_commit_, null);
        mUpdatedResultDialog.setView(mView);
        TextView title_tv = (TextView) mView.findViewById(R.id.sys_title_tv);
        TextView sys_show_tv = (TextView) mView.findViewById(R.id.sys_show_tv);
        // On failure the title and text are replaced and the title turns red; the version name is
        // not shown.
        if (!mSuccess) {
            titleStr = getString(R.string.MyCameraStringMix_ShengJiShiBai);
            title_tv.setTextColor(getResources().getColor(R.color.red));
            contentStr = getString(R.string.MyCameraStringMix_SheBei) + mDevice.nickName + getString(R.string.MyCameraStringMix_ShengJiShiBaiQingShaoHZS);
        }
        title_tv.setText(titleStr);
        sys_show_tv.setText(contentStr);
        sys_show_tv.setSingleLine(false);
        sys_show_tv.setGravity(Gravity.NO_GRAVITY);
        mView.findViewById(R.id.separator).setVisibility(View.GONE);
        mView.findViewById(R.id.name_change_cancel).setVisibility(View.GONE);
        TextView againUpdate = (TextView) mView.findViewById(R.id.name_change_ok);
        againUpdate.setText(getString(R.string.MyCameraStringMix_QueDing));
        againUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The updating flag is cleared only when the user confirms the dialog, not when
                // the result arrives.
                isUpdateing = false;
                mUpdatedResultDialog.dismiss();
            }
        });

        if (onActivityRuning) {
            mUpdatedResultDialog.show();
        }
    }


}
