package com.velbevo;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceBlueToothSystemInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.EventInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.XiMaLaYaMusicCallback;
import com.sylato.manager.callbackif.XiMaLaYaMusicInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.dpUtils;
import com.sylato.vr.GLView;
import com.sylato.widget.AlwaysMarqueeTextView;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity
        implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,
        View.OnClickListener, CallbackTimeSecListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {
    private DeviceInfo mDevice;
    FrameLayout temprature_iv;
    TextView temprature_tv;

    private LinearLayout hd_vga_rel;
    private boolean isStopPlayMusic;
    private DeviceBlueToothMusicInfo mCurDeviceBlueToothMusicInfo;
    private DeviceBlueToothSystemInfo mCurDeviceBlueToothSystemInfo;
    private EventInfo mCurEventInfo;
    private DeviceMusicInfo mCurrentPlayMusicInfo;
    private String mDevUID;
    private DeviceMusicViewOnClick mDeviceMusicViewOnClick;
    private MyProgressBar mProgressBar;
    RelativeLayout monitor_rl;
    private AlwaysMarqueeTextView music_title;
    private ImageView online_img;
    private LinearLayout.LayoutParams params;
    private RelativeLayout return_rel;
    private int screenHeight;
    private int screenWidth;
    private TextView text_time;
    private boolean isPrivateMode;
    private boolean isHorizontal;
    public int spvalue;
    private int showPanelSwitch;
    private Handler mHandler;
    private GLView monitorGlview;
    int[] width;
    private boolean isLiving;
    float defaultFullRadio;
    float defaultRadio;
    private Handler mMusicHandler;

    private ImageView online_img_new;
    private TextView text_number_new, text_number;
    private TextView ptz_zoom_txt, ptz_zoom_txt_new;


    private ImageView photo_album_img;
    private TextView photo_album_tv;
    /**
     * 日历
     */
    private AutoChangeThemeImageView live_calendar_vertical_img;
    private TextView live_calendar_vertical_tv;

    /**
     * Highlights only the panel button for showPanelSwitch 101 or 102. Other values change
     * nothing, and no button is deselected here.
     */
    public void keepVelbevoDoorBellUI() {
        switch (showPanelSwitch) {
            case 101: // photo album panel
                if (photo_album_img != null && photo_album_tv != null) {
                    photo_album_img.setSelected(true);
                    photo_album_tv.setTextColor(getResources().getColor(R.color.blue_light));
                }
                break;
            case 102: // vertical calendar panel
                if (live_calendar_vertical_img != null && live_calendar_vertical_tv != null) {
                    live_calendar_vertical_img.setSelected(true);
                    live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.blue_light));
                }
                break;
        }

    }

    /**
     * Only acts in keeperplus builds. The number labels are hidden only when live or when there is
     * no event. The other views are always hidden.
     */
    private void setKeeperPlusView() {
        if (UIFuntionUtil.isKeeperplus()) {
            if (isLiving || mCurEventInfo == null) {
                if (text_number_new != null) {
                    text_number_new.setVisibility(View.GONE);
                }
                if (text_number != null) {
                    text_number.setVisibility(View.GONE);
                }
            }
            if (online_img_new != null) {
                online_img_new.setVisibility(View.GONE);
            }
            if (online_img != null) {
                online_img.setVisibility(View.GONE);
            }
            if (text_time != null) {
                text_time.setVisibility(View.GONE);
            }
            if (ptz_zoom_txt_new != null) {
                ptz_zoom_txt_new.setVisibility(View.GONE);
            }
            if (ptz_zoom_txt != null) {
                ptz_zoom_txt.setVisibility(View.GONE);
            }
        }
    }

    private void setVrmode(int mode) {
        if (isvrmode_iv != null) {
            // Any nonzero mode shows the switch as on.
            if (mode != 0) {
                isvrmode_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            } else {
                isvrmode_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
        }

    }

    /**
     * Resizes the video view, and the temperature overlay when there is one, to fit the stream.
     * Nothing changes while the call view is showing. Portrait ratios are compared against
     * defaultRadio, so a stream that keeps the same shape is laid out only once.
     */
    private void resetMonitorViewHeight(float streamWidth, float streamHeight) {
        if (isShowCallView())
            return;
        if (isHorizontal) {
            // In landscape, anything is resized only when the device reports temperature detection
            // or cfg_pos_dev. The video view is also resized only when temprature_iv exists.
            if (mDevice.cfg_tp_detect == 1 || mDevice.cfg_pos_dev == 1) {
                // The views are looked up again here, so landscape sizing works even if they were
                // not found earlier.
                temprature_iv = (FrameLayout) findViewById(R.id.temprature_iv);
                temprature_tv = (TextView) findViewById(R.id.temprature_tv);

                // With cfg_pos_dev the overlay is hidden but still sized below.
                if (mDevice.cfg_pos_dev == 1) {
                    if (temprature_iv != null)
                        temprature_iv.setVisibility(View.GONE);
                    if (temprature_tv != null)
                        temprature_tv.setVisibility(View.GONE);
                }
                if (temprature_iv != null) {

                    int dp2px2 = dpUtils.dp2px(this, 105);
                    int screenWid = screenWidth;
                    // The video area is 2/3 of the screen width at 16:9. For example, a width of
                    // 1920 gives 1280 * 9/16 = 720 px.
                    int screenHeigh = (int) (screenWid * 2f / 3f * 9f / 16f);//高度
                    // The height available after 105 dp of bars. The smaller of this and the 16:9
                    // height is used.
                    int dis = screenHeight - dp2px2;//减去系统bar高度
                    int hight = 0;
                    if (dis > screenHeigh) {
                        hight = screenHeigh;
                    } else {
                        hight = dis;
                    }
                    // The overlay takes 60% of that height. For example, 720 gives 432 px.
                    float hightSmall = (float) hight * 0.6f;
                    int hightNew = (int) hightSmall;


                    int paraWidth, paraHeight;
                    // The overlay width is 70% of the 2/3 video width. For example, 1920 gives 896
                    // px.
                    paraWidth = (int) (screenWidth * 0.7 * (2f / 3f));
                    paraHeight = hightNew;


                    RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(
                            paraWidth, paraHeight);
                    params0.addRule(RelativeLayout.CENTER_IN_PARENT);
                    temprature_iv.setLayoutParams(params0);


                    //视频窗口
                    float newScreenWidth = (int) screenWidth * 2f / 3f;
                    // The video height comes from defaultRadio, the last ratio stored in portrait
                    // or full-view sizing. It does not come from streamWidth and streamHeight.
                    float newScreenHeight = newScreenWidth * defaultRadio;
                    RelativeLayout.LayoutParams params_hori = new RelativeLayout.LayoutParams(
                            (int) newScreenWidth,
                            (int) newScreenHeight);
                    params_hori.addRule(RelativeLayout.CENTER_IN_PARENT);

                    if (monitorGlview != null) {
                        monitorGlview.setLayoutParams(params_hori);
                    }
                }
            }
        } else {
            if (streamHeight != 0 && streamWidth != 0
                    && streamHeight != streamWidth) {

                // Only devices with neither VR mode nor full-view support use the stream's own
                // ratio, or any device in private mode. This test and the full-view test below can
                // never both be true in one call.
                if ((mDevice.getVrmode() == 0 && mDevice.getFgSupportFullView() == 0)
                        || isPrivateMode) {

                    // Height-to-width ratio of the stream. For example, 1080/1920 = 0.5625. Square
                    // or zero-sized streams were already filtered out above.
                    float winHeight = streamHeight / streamWidth;
                    // Relayout happens only when the ratio moves by more than 0.01. Because
                    // defaultRadio is set to the new ratio afterwards, later frames of the same
                    // stream skip this block.
                    if (Math.abs(defaultRadio - winHeight) > 0.01) {
                        int windowsWidght = getWindowManager().getDefaultDisplay()
                                .getWidth();
                        int windowsHeight = getWindowManager().getDefaultDisplay()
                                .getHeight();// 屏幕高度（像素）

                        int paraHeight;
                        int dp2px2 = dpUtils.dp2px(this, 42);
                        // The window width times the ratio gives the video height. For example,
                        // 1080 px * 0.5625 = 607 px.
                        float videoHeight = windowsWidght * winHeight;
                        paraHeight = (int) videoHeight;
                        //消費版本，为了不切割视频，视频窗口下面加个黑色区域作为操作banner及横屏等操作。
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, paraHeight);
                        // This adds 42 dp under the video. In keeperplus builds monitor_rl gets
                        // this taller size, so the black area holds the operation banner without
                        // cropping the video.
                        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, paraHeight + dp2px2);
                        if (monitorGlview != null) {
                            monitorGlview.setLayoutParams(params);
                        }
                        // The overlay is 70% of the width and 60% of the video height. For
                        // example, 756 x 364 px for a 1080 x 607 video.
                        int scaleHeight = (int) (videoHeight * 0.6);
                        if (temprature_iv != null) {
                            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                                    (int) (windowsWidght * 0.7), scaleHeight);
                            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
                            temprature_iv.setLayoutParams(params1);
                        }
                        if (UIFuntionUtil.isKeeperplus()) {
                            if (monitor_rl != null) {
                                monitor_rl.setLayoutParams(params2);
                            }
                        } else {
                            if (monitor_rl != null) {
                                monitor_rl.setLayoutParams(params);
                            }
                        }
                        // Stored so that frames with the same ratio skip the relayout.
                        defaultRadio = winHeight;
                        if (UIFuntionUtil.isKeeperplus()) {
                            if (mDevice.getFgSupportFullView() != 1) {
                                if (hd_vga_rel != null) {
                                    hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
                                }
                                if (return_rel != null) {
                                    return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
                                }
                            }
                        }


                    }
                }
            }
            /**
             * 判断是否为支持视窗放大
             */
            if (mDevice.getVrmode() != 0
                    && defaultRadio != defaultFullRadio
                    && mDevice.getFgSupportFullView() == 1 && !isPrivateMode) {
                // Full-view sizing uses the fixed defaultFullRadio instead of the stream ratio,
                // and the video fills monitor_rl. Setting defaultRadio to defaultFullRadio at the
                // end makes later calls skip this block.
                int windowsWidght = getWindowManager().getDefaultDisplay()
                        .getWidth();
                RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int) (windowsWidght * defaultFullRadio));
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                if (monitor_rl != null) {
                    monitor_rl.setLayoutParams(params0);
                }
                if (monitorGlview != null) {
                    monitorGlview.setLayoutParams(params3);
                }
                float s = windowsWidght * defaultFullRadio;
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                        (int) (windowsWidght * 0.7), (int) (s * 0.6));
                params1.addRule(RelativeLayout.CENTER_IN_PARENT);
                if (temprature_iv != null)
                    temprature_iv.setLayoutParams(params1);
                defaultRadio = defaultFullRadio;
            }


        }

    }

    private ImageView music_collection_img;
    private ImageView play_pause_ok_img;
    private ImageView music_play_mode_img;
    private ImageView music_voice_img;
    private SeekBar music_play_seekbar;
    private SeekBar music_voice_seekbar;
    private TextView music_play_time_tv;
    private TextView music_play_alltime_tv;
    private int playMode;
    /**
     * Reads mDeviceMusicViewOnClick now, so it must be assigned before this runs. Otherwise the
     * buttons get no handler. mDevice must be non-null.
     */
    private void initMusicPanelView(){
        findViewById(R.id.music_ku).setOnClickListener(mDeviceMusicViewOnClick);
        findViewById(R.id.musci_menu).setOnClickListener(mDeviceMusicViewOnClick);

        music_title=(AlwaysMarqueeTextView)findViewById(R.id.music_title);
        music_collection_img=(ImageView)findViewById(R.id.music_collection_img);
        music_collection_img.setOnClickListener(mDeviceMusicViewOnClick);
        music_play_time_tv=(TextView)findViewById(R.id.music_play_time_tv);
        music_play_alltime_tv=(TextView)findViewById(R.id.music_play_alltime_tv);
        music_play_mode_img=(ImageView)findViewById(R.id.music_play_mode_img);
        findViewById(R.id.music_play_mode_ll).setOnClickListener(mDeviceMusicViewOnClick);
        findViewById(R.id.play_last_ll).setOnClickListener(mDeviceMusicViewOnClick);
        findViewById(R.id.play_pause_ok_ll).setOnClickListener(mDeviceMusicViewOnClick);
        findViewById(R.id.play_next_ll).setOnClickListener(mDeviceMusicViewOnClick);
        findViewById(R.id.music_voice_ll).setOnClickListener(mDeviceMusicViewOnClick);
        music_voice_img=(ImageView)findViewById(R.id.music_voice_img);
        play_pause_ok_img=(ImageView)findViewById(R.id.play_pause_ok_img);

        music_play_seekbar=(SeekBar)findViewById(R.id.music_play_seekbar);

        music_voice_seekbar=(SeekBar)findViewById(R.id.music_voice_seekbar);
        // Volume range is 0 to 255. SeekBar clamps a stored speakervolume outside that range.
        music_voice_seekbar.setMax(255);
        music_voice_seekbar.setProgress(mDevice.speakervolume);
        if(music_voice_seekbar.getProgress()>0){
            music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound_press);
        }else{
            music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound);
        }


        // Progress is in seconds. It is both shown as m:ss and sent as the seek position.
        music_play_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
                // With no track known, a drag sends nothing and the bar snaps back to 0.
                if(mCurrentPlayMusicInfo!=null){
                    CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatusWithTime(mDevUID, arg0.getProgress());
                }else{
                    arg0.setProgress(0);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
                music_play_time_tv.setText(DateUtils.secToTimeMinuteAndSecond(arg1, false));
            }
        });
        music_voice_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // The volume is sent only when the finger lifts, not on every step. spvalue keeps the
            // last value sent.
            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
                CPPPPIPCChannelManagement.getInstance().SetSpeakParam(mDevice.UID, arg0.getProgress());
                spvalue = arg0.getProgress();
                mProgressBar.show();
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {

            }
        });

        // setMusicVoiceView runs last and sets the sound icon again from isShowMusicVoiceView.
        // That replaces the choice made from the volume above.
        initMusicCallback();
        setPlayModeView(playMode);
        setMusicVoiceView();
    }
    private boolean isShowMusicVoiceView;
    private void setMusicVoiceView(){
        if(isShowMusicVoiceView){
            music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound_press);
            music_voice_seekbar.setVisibility(View.VISIBLE);
        }else{
            music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound);
            music_voice_seekbar.setVisibility(View.GONE);
        }
    }
    /**
     * Modes 0 to 3 pick the order, single, single_one and random icons. Any other value is stored,
     * but the icon is left unchanged.
     */
    private void setPlayModeView(int mode){
        playMode=mode;
        if(playMode==0){
            music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_order);
        }else if(playMode==1){
            music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_single);
        }else if(playMode==2){
            music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_single_one);
        }else if(playMode==3){
            music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_random);
        }
    }

    private ImageView isvrmode_iv;
    /**
     * Registers the music result handlers. Every result is forwarded as a message to mHandler or
     * mMusicHandler, never acted on in the view here. 102 is posted on each failure, 100 on a
     * favourite change, and 103 when new status is stored.
     */
    private void initMusicCallback(){
        XiMaLaYaMusicCallback.getInstance().setCallback(new XiMaLaYaMusicInterface(){

            @Override
            public void controlMusicPlayStatusCallback(boolean result) {
                // A successful control command is followed by a status query, so the panel shows
                // the device's actual state.
                if(result){
                    CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
                }else{
                    mMusicHandler.sendEmptyMessage(102);
                }

            }

            @Override
            public void getCurrentMusicPlayStatusCallback(DeviceMusicInfo info) {
                // A total time of 0 or less means no track is playing. Clearing the current info
                // makes the seek bar refuse drags. info must not be null.
                if(info.getTotal_time_sec()>0){
                    // While isStopPlayMusic is set, status reports are ignored, so a stopped panel
                    // is not refilled.
                    if(!isStopPlayMusic){
                        mCurrentPlayMusicInfo=info;
                        mHandler.sendEmptyMessage(103);
                    }
                }else{
                    mCurrentPlayMusicInfo=null;
                }

            }

            @Override
            public void getHistoryPlayListCallback(boolean isSuccess,
                    DeviceMusicInfo info, boolean isEnd) {
            }

            @Override
            public void addFavoriteTrackCallback(boolean result) {
                if(result){
                    mMusicHandler.sendEmptyMessage(100);
                }else{
                    mMusicHandler.sendEmptyMessage(102);
                }

            }

            @Override
            public void delFavoriteTrackCallback(boolean result) {
                if(result){
                    mMusicHandler.sendEmptyMessage(100);
                }else{
                    mMusicHandler.sendEmptyMessage(102);
                }

            }

            @Override
            public void getCollectionMusicCallback(boolean result, boolean isEnd,
                    DeviceMusicInfo info) {
            }

            @Override
            public void controlMusicPlayStatusWithTimeCallback(boolean result) {
                // A failed seek posts 104 after the failure message 102.
                if(!result){
                    mMusicHandler.sendEmptyMessage(102);
                    mMusicHandler.sendEmptyMessage(104);
                }

            }

            @Override
            public void getMusicCategoryListCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void getMusicAlbumListCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void getAlbumVoiceFileListCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void searchMusicCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void setMusicPlayModeCallback(boolean result) {
                if(!result){
                    mMusicHandler.sendEmptyMessage(102);
                }

            }

            @Override
            public void getLastTimePlayListCallback(boolean result, boolean isEnd,
                    DeviceMusicInfo info) {
            }

            @Override
            public void delLastTimePlayListCallback(boolean result) {
            }

            @Override
            public void playHistoryMusicCallback(boolean result) {
            }

            @Override
            public void getCategoryRecommendCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void downLoadXMLYMusicCallback(boolean result) {
            }

            @Override
            public void getDownLoadMusicListCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void getDownLoadMusicStatusCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void delDownLoadMusicCallback(boolean result) {
            }

            @Override
            public void getSongListCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void playXMLYAlbumCallback(boolean result) {

            }

            @Override
            public void getMusicTagCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void getMusicListCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void getBtPlaySystemStatusCallback(boolean result,
                                                      DeviceBlueToothSystemInfo info) {
                // The Bluetooth system status is stored whenever the call succeeds, even while
                // isStopPlayMusic is set.
                if(result){
                    mCurDeviceBlueToothSystemInfo=info;
                    mHandler.sendEmptyMessage(103);
                }
            }

            @Override
            public void getCurBtPlayMusicStatusCallback(boolean result,
                                                        DeviceBlueToothMusicInfo info) {
                if(result){
                    if(!isStopPlayMusic){
                        mCurDeviceBlueToothMusicInfo=info;
                        mHandler.sendEmptyMessage(103);
                    }
                }
            }

            @Override
            public void selectBtPlayFileCallback(boolean result) {
            }

            @Override
            public void controlBtPlayModeCallback(boolean result) {
                // After a successful mode change the current Bluetooth track status is requested
                // again.
                if(result){
                    CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
                }
            }

            @Override
            public void setBtPlayVoiceCallback(boolean result) {
            }

            @Override
            public void setBtPlayProgressCallback(boolean result) {
            }

            @Override
            public void setBtPlayModeCallback(boolean result) {
            }

            @Override
            public void setBtPlayInputModeCallback(boolean result) {
            }

            @Override
            public void getBlueToothMusicListCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void getCurrentMusicPlayStatusCallback(int status) {
            }

            @Override
            public void delHistoryMusicCallback(boolean result) {
            }

        });
    }
}
