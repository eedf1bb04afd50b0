package com.velbevo;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.SoundTriggerCallback_Manager;
import com.baidu.push.SoundTriggercallbackInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.TriggerAlarmCtrlInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RetrofitRxjavaLogsInterface
{
    //部分控件
    private View bottom_line;
    private RelativeLayout other_rel, control_ll;
    private LinearLayout csee_bottom_menu_rl, csee_mainpage_ll, csee_event_ll, csee_devices_ll, live_photo_album_ll, playbackfun_ll;
    private FrameLayout playback_sound_fl, live_video_fl, live_camera_fl2;
    private ImageView csee_power_img, playback_sound_iv, pane_viedo_playback_iv, pane_viedo_playback_iv2;
    private TextView csee_wifi_rate_tv;
    private RelativeLayout live_csee_calendar_vertical_rl;
    private AutoChangeThemeImageView live_home_img, live_event_img, playback_img, live_devices_img, live_album_img;
    private TextView live_home_tv, live_event_tv, playback_tv, live_devices_tv, live_album_tv;

    private TriggerAlarmCtrlInfo[] mTriggerAlarmCtrlInfo;
    private TriggerAlarmCtrlInfo mTriggerAlarmCtrlInfoEdit;
    private String mDevUID;
    private AlertDialog mSoundTriggerDialo;
    boolean trigger_enable;
    private Handler mHandler;
    private ImageView trigger_enable_iv;
    private TextView trigger_mode1_tv;
    private TextView trigger_mode2_tv;
    private TextView trigger_mode3_tv;
    private TextView trigger_mode1_time_tv;
    private TextView trigger_mode2_time_tv;
    private TextView trigger_mode3_time_tv;

    private boolean onActivityRuning = false;

    /**
     * Builds the work-mode chooser for one trigger slot. The option matching btype is drawn in the
     * highlight colour, an unknown btype highlights none, and the delete option is always red.
     */
    private void showSoundTriggerDialo(int btype) {
        mSoundTriggerDialo = new AlertDialog.Builder(this).create();
        View view = mSoundTriggerDialo.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mSoundTriggerDialo.setView(view);

        TextView title = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView option01 = (TextView) view.findViewById(R.id.options01_tv);
        TextView option02 = (TextView) view.findViewById(R.id.options02_tv);
        TextView option03 = (TextView) view.findViewById(R.id.options03_tv);
        TextView option04 = (TextView) view.findViewById(R.id.options04_tv);

        title.setText(getString(R.string.MyCameraStringMix_GongZuoMoShi) + " ");
        option01.setText(getString(R.string.MyCameraStringMix_BaoJingSheng));
        option01.setVisibility(View.VISIBLE);
        option02.setText(getString(R.string.MyCameraStringMix_JingGaoSheng));
        option02.setVisibility(View.VISIBLE);
        option03.setText(getString(R.string.MyCameraStringMix_GeXingTiShiSheng));
        option03.setVisibility(View.VISIBLE);
        option04.setText(getString(R.string.MyCameraStringMix_ShanChu));
        option04.setVisibility(View.VISIBLE);

        // Only the alarm, warn and prompt types have an option here; the area-alarm and
        // warning-line types highlight nothing, although setSoundTriggerType labels them with the
        // warn text.
        if (btype == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM) {
            option01.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (btype == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN) {
            option02.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (btype == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT) {
            option03.setTextColor(getResources().getColor(R.color.blue_light));
        }
        option04.setTextColor(getResources().getColor(R.color.txt_red));

        option01.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM);
                // The option sets the type on the edit object before sending it, and the send
                // reads the type back from that object, so the two calls must keep this order. The
                // slot index and time window come from the entry being edited, and
                // mTriggerAlarmCtrlInfoEdit must be non-null before the dialog is shown or this
                // click throws.
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(), 1, mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mSoundTriggerDialo.dismiss();

                // After each change the trigger list is requested again, so the three slot rows
                // are redrawn from what the device reports rather than from the local edit.
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 225);
            }
        });

        option02.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN);
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(), 1, mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mSoundTriggerDialo.dismiss();

                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 226);
            }
        });

        option03.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT);
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(), 1, mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mSoundTriggerDialo.dismiss();

                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 227);
            }
        });

        option04.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().delTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex());
                mSoundTriggerDialo.dismiss();

                // The delete path requests the list with the same argument as the prompt option,
                // 227.
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 227);
            }
        });

        // The dialog is built and wired either way, but it is shown only while onActivityRuning is
        // set, so a call made while the screen is not running builds a dialog that never appears.
        if (onActivityRuning) {
            mSoundTriggerDialo.show();
        }
    }

    private void setSoundTriggerMode() {
        // Registers this screen as the one receiver of sound-trigger results; only the get-list
        // result changes the UI, and the set, enable and delete results are ignored.
        SoundTriggerCallback_Manager.getInstance().setmCallback(new SoundTriggercallbackInterface() {

            @Override
            public void setTriggerSoundInfocallback(String did, int result, int type) {

            }

            @Override
            public void setTriggerSoundInfoEnablecallback(String did, int type) {

            }

            @Override
            public void getTriggerSoundInfocallback(String did, final int suport, int count, final TriggerAlarmCtrlInfo[] sTriggerAlarmCtrlInfo) {
                // The array is kept before the UI update so later edits work on the slots the
                // device last reported; indexes 0, 1 and 2 are read without a length check, so a
                // shorter array throws on the UI thread.
                mTriggerAlarmCtrlInfo = sTriggerAlarmCtrlInfo;
                // The result may come off the main thread, so view changes are posted to the UI
                // thread; the values are captured as finals for the Runnable.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View trigger_ll = findViewById(R.id.trigger_ll);
                        // The trigger row stays hidden until the device first reports trigger
                        // data.
                        if (trigger_ll != null) {
                            trigger_ll.setVisibility(View.VISIBLE);
                        }
                        setSoundTriggerEnable(suport);
                        String start;
                        String end;
                        String time;
                        // 255 shows an empty mode for an unset slot
                        if (sTriggerAlarmCtrlInfo[0] != null) {
                            start = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[0].getuStartTimeSec());
                            end = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[0].getuEndTimeSec());
                            time = start + "-" + end;
                            trigger_mode1_time_tv.setText(time);
                            setSoundTriggerType(sTriggerAlarmCtrlInfo[0].getbTriggerType(), trigger_mode1_tv);
                        } else {
                            trigger_mode1_time_tv.setText("" + getString(R.string.MyCameraStringMix_QingXuanZeShiJian));
                            setSoundTriggerType(255, trigger_mode1_tv);
                        }
                        // Each of the three slots is filled the same way: a present entry shows
                        // its start and end times joined by "-" and its trigger type, and a null
                        // entry shows the choose-a-time prompt with an empty type label.
                        if (sTriggerAlarmCtrlInfo[1] != null) {
                            start = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[1].getuStartTimeSec());
                            end = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[1].getuEndTimeSec());
                            time = start + "-" + end;
                            trigger_mode2_time_tv.setText(time);
                            setSoundTriggerType(sTriggerAlarmCtrlInfo[1].getbTriggerType(), trigger_mode2_tv);
                        } else {
                            trigger_mode2_time_tv.setText("" + getString(R.string.MyCameraStringMix_QingXuanZeShiJian));
                            setSoundTriggerType(255, trigger_mode2_tv);
                        }
                        if (sTriggerAlarmCtrlInfo[2] != null) {
                            start = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[2].getuStartTimeSec());
                            end = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[2].getuEndTimeSec());
                            time = start + "-" + end;
                            trigger_mode3_time_tv.setText(time);
                            setSoundTriggerType(sTriggerAlarmCtrlInfo[2].getbTriggerType(), trigger_mode3_tv);
                        } else {
                            trigger_mode3_time_tv.setText("" + getString(R.string.MyCameraStringMix_QingXuanZeShiJian));
                            setSoundTriggerType(255, trigger_mode3_tv);
                        }
                    }
                });
            }

            @Override
            public void delTriggerSoundInfocallback(String did, int index) {

            }
        });
    }

    /**
     * Any non-zero support value counts as enabled. The flag is updated only when the switch image
     * is present, so it keeps its old value if the view is missing.
     */
    private void setSoundTriggerEnable(int suport) {
        if (trigger_enable_iv != null) {
            if (suport != 0) {
                trigger_enable = true;
                trigger_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            } else {
                trigger_enable = false;
                trigger_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
        }
    }

    /**
     * Area-alarm and warning-line share the warn text; any other value, including the 255 used for
     * empty slots, clears the label.
     */
    private void setSoundTriggerType(int bTriggerType, TextView tv) {
        if (tv != null) {
            if (bTriggerType == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM) {
                tv.setText("" + getString(R.string.MyCameraStringMix_BaoJingSheng));
            } else if (bTriggerType == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN) {
                tv.setText("" + getString(R.string.MyCameraStringMix_JingGaoSheng));
            } else if (bTriggerType == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT) {
                tv.setText("" + getString(R.string.MyCameraStringMix_GeXingTiShiSheng));
            } else if (bTriggerType == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_AREA_ALARM) {
                tv.setText("" + getString(R.string.MyCameraStringMix_JingGaoSheng));
            } else if (bTriggerType == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARMING_LINE) {
                tv.setText("" + getString(R.string.MyCameraStringMix_JingGaoSheng));
            } else {
                tv.setText("");
            }
        }
    }

    /**
     * Makes sure the slot at position has an entry, creating the array at the maximum slot count
     * when no list has arrived yet. The position must be below that count or the array access
     * throws.
     */
    private void setEditTriggerSoundInfo(int position) {
        if (mTriggerAlarmCtrlInfo == null) {
            mTriggerAlarmCtrlInfo = new TriggerAlarmCtrlInfo[SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_MAX_NUM];
            mTriggerAlarmCtrlInfo[position] = new TriggerAlarmCtrlInfo(position);
        }
        // This also covers an array from the device that holds null in this slot, and the creation
        // above, so a later call leaves an existing entry untouched.
        if (mTriggerAlarmCtrlInfo[position] == null) {
            mTriggerAlarmCtrlInfo[position] = new TriggerAlarmCtrlInfo(position);
        }
    }

    /**
     * Binds the bottom menu and playback views. The menu items take touch events rather than
     * clicks, so press feedback can be handled by onTouch.
     */
    public void initCSeeUI() {
        bottom_line = (View) findViewById(R.id.bottom_line);
        playback_sound_iv = (ImageView) findViewById(R.id.playback_sound_iv);
        playbackfun_ll = (LinearLayout) findViewById(R.id.playbackfun_ll);
        live_camera_fl2 = (FrameLayout) findViewById(R.id.live_camera_fl2);
        live_camera_fl2.setOnClickListener(this);
        live_video_fl = (FrameLayout) findViewById(R.id.live_video_fl);
        live_video_fl.setOnClickListener(this);

        pane_viedo_playback_iv2 = (ImageView) findViewById(R.id.pane_viedo_playback_iv2);
        pane_viedo_playback_iv = (ImageView) findViewById(R.id.pane_viedo_playback_iv);
        playback_sound_fl = (FrameLayout) findViewById(R.id.playback_sound_fl);
        playback_sound_fl.setOnClickListener(this);
        other_rel = (RelativeLayout) findViewById(R.id.other_rel);

        csee_bottom_menu_rl = (LinearLayout) findViewById(R.id.csee_bottom_menu_rl);
        control_ll = (RelativeLayout) findViewById(R.id.control_ll);

        csee_power_img = (ImageView) findViewById(R.id.csee_power_img);
        csee_wifi_rate_tv = (TextView) findViewById(R.id.csee_wifi_rate_tv);
        csee_mainpage_ll = (LinearLayout) findViewById(R.id.csee_mainpage_ll);
        live_home_img = (AutoChangeThemeImageView) findViewById(R.id.live_home_img);
        live_home_tv = (TextView) findViewById(R.id.live_home_tv);
        csee_mainpage_ll.setOnTouchListener(this);
        live_home_img.setBackgroundResource(R.drawable.image_findmycamera_pic_live_home);
        // setCanFresh lets each themed icon refresh its look after its background has been set.
        live_home_img.setCanFresh(true);


        csee_event_ll = (LinearLayout) findViewById(R.id.csee_event_ll);
        live_event_img = (AutoChangeThemeImageView) findViewById(R.id.live_event_img);
        live_event_tv = (TextView) findViewById(R.id.live_event_tv);
        csee_event_ll.setOnTouchListener(this);
        live_event_img.setBackgroundResource(R.drawable.image_findmycamera_pic_live_event);
        live_event_img.setCanFresh(true);

        live_csee_calendar_vertical_rl = (RelativeLayout) findViewById(R.id.live_csee_calendar_vertical_rl);
        playback_img = (AutoChangeThemeImageView) findViewById(R.id.playback_img);
        playback_tv = (TextView) findViewById(R.id.playback_tv);
        live_csee_calendar_vertical_rl.setOnTouchListener(this);
        playback_img.setBackgroundResource(R.drawable.image_findmycamera_pic_live_playback);
        playback_img.setCanFresh(true);

        csee_devices_ll = (LinearLayout) findViewById(R.id.csee_devices_ll);
        live_devices_img = (AutoChangeThemeImageView) findViewById(R.id.live_devices_img);
        live_devices_tv = (TextView) findViewById(R.id.live_devices_tv);
        csee_devices_ll.setOnTouchListener(this);
        live_devices_img.setBackgroundResource(R.drawable.image_findmycamera_pic_live_lise);
        live_devices_img.setCanFresh(true);

        live_photo_album_ll = (LinearLayout) findViewById(R.id.live_photo_album_ll);
        live_album_img = (AutoChangeThemeImageView) findViewById(R.id.live_album_img);
        live_album_tv = (TextView) findViewById(R.id.live_album_tv);
        live_photo_album_ll.setOnTouchListener(this);
        live_album_img.setBackgroundResource(R.drawable.image_findmycamera_pic_live_photo);
        live_album_img.setCanFresh(true);

        // mHandler must already exist when this runs. Message 331 is posted to arrive after 2000
        // ms, and the bottom menu is drawn right away without waiting for it.
        mHandler.sendEmptyMessageDelayed(331, 2000);
        updateCSeeBottomUI();
    }
}
