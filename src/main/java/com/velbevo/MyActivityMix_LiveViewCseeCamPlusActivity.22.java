package com.velbevo;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity
        implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, CallbackTimeSecListener,
        PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
        AdapterView.OnItemLongClickListener, ViewPager.OnPageChangeListener {

    private String mDevUID;
    private Handler mMusicHandler;

    private static final int REFRESH_CODE = 105;

    private LinearLayout ptz_ctl_ll;
    private LinearLayout ptz_information_ll;
    private LinearLayout live_cameralist_panel_ll, live_setting_panel_ll;
    private LinearLayout live_preset_panel_ll;
    private LinearLayout live_photo_panel_ll;
    private LinearLayout playbackfun_ll;
    private LinearLayout live_playback_panel_ll;

    private RelativeLayout bottom_menu_rl;
    PTZCtlView mycircle;

    private LinearLayout kaansky_jingbao_ll;
    private RelativeLayout kaansky_jingbao_root_ll;

    private boolean isFristEnter;
    private int showPanelSwitch;
    private static final int CAMEREA_LAYOUT = 107; //只显示画面列表
    private static final int PHOTO_LAYOUT = 101; //抓拍录像界面
    private static final int PLAYBACK_LAYOUT = 102; //录像回放界面
    private static final int SETTING_LAYOUT = 103; //主动设置的界面
    private static final int MUSIC_LAYOUT = 105; //摇篮曲播放界面
    private static final int PRESET_LAYOUT = 104; //预置面板
    private static final int KANSKY_JINGBAO_LAYOUT = 106;


    private boolean isSupportPreset = false;


    private LinearLayout preset_information_ll, ability_root_ll;
    private TextView show_preset_show_tv;
    private boolean isHorizontal = false;// 竖屏

    private RelativeLayout velbevo_title_bar_rl;
    private LinearLayout middle_control_ll;
    private boolean isDoorBellLive;
    FrameLayout live_loudspeaker_fl;
    RecordHelperMp4v2 recodeHelper;
    private DeviceInfo mDevice;

    private void panelSwitch(int switchStatus) {
        // Single-brand builds keep a fixed layout, so no switching happens at all and
        // showPanelSwitch never changes.
        if (UIFuntionUtil.isOnlyCSee()) {
            return;
        }
        // In landscape the requested panel is ignored entirely and showPanelSwitch is left
        // unchanged, so returning to portrait keeps whichever panel was active before rotation.
        if (isHorizontal) {//横屏模式下，无论用户点击了哪个切换按钮，都只切换时间控件列表的显示
            // The alarm root is hidden first so it never sits over the timeline while in
            // landscape.
            if (null != kaansky_jingbao_root_ll && kaansky_jingbao_root_ll.getVisibility() == View.VISIBLE) {
                kaansky_jingbao_root_ll.setVisibility(View.GONE);
            }
            // Each landscape press flips the timeline between visible and gone;
            // initHorizontalScrollView runs only on the transition to visible, so the scroll view
            // is rebuilt each time it reappears.
            if (findViewById(R.id.timelineView).getVisibility() != View.VISIBLE) {
                findViewById(R.id.timelineView).setVisibility(View.VISIBLE);
                initHorizontalScrollView();
            } else {
                findViewById(R.id.timelineView).setVisibility(View.GONE);
            }
            return;
        }

        //非第一次进入界面时，同一个面板对应的开关再次被按下
        if (!isFristEnter && (switchStatus == showPanelSwitch)) {
            // When the grid layout is enabled, any repeated press is redirected to CAMEREA_LAYOUT.
            // If the current panel already is CAMEREA_LAYOUT, the recursive call matches this
            // check again, so the guard relies on isFristEnter or showPanelSwitch having changed
            // elsewhere.
            if (UIFuntionUtil.showGridViewCamera()) {//前端显示画面列表
                panelSwitch(CAMEREA_LAYOUT);
            } else if (showPanelSwitch == PLAYBACK_LAYOUT) {
                panelSwitch(PLAYBACK_LAYOUT);
            }
            return;
        }

        // The playback UI mode is set before anything else so later visibility changes apply on
        // top of the correct playback or live state; every non-playback target, including -1,
        // forces it off.
        if (switchStatus == PLAYBACK_LAYOUT) {
            chagePlayBackUI(true);
        } else {
            chagePlayBackUI(false);
        }

        // Other panels are closed and pending music refresh messages dropped before the new panel
        // is shown, so a delayed REFRESH_CODE message cannot redraw the music panel after
        // switching away. REFRESH_CODE and MUSIC_LAYOUT share the value 105.
        showOtherPanel(false);
        mMusicHandler.removeMessages(REFRESH_CODE);

        // Recorded before the switch so the repeated-press check above compares against the panel
        // being shown now; -1 is stored too, meaning no bottom panel is open.
        showPanelSwitch = switchStatus;

        // -1 means close every bottom panel and show the top ability buttons; any value not
        // handled by a case (including 101-108 gaps) changes only the playback mode and
        // showPanelSwitch.
        if (switchStatus != -1) {
            switch (switchStatus) {
                // Alarm panel: only kaansky_jingbao_ll is shown among the bottom panels; the title
                // bar, bottom menu and loudspeaker stay visible.
                case KANSKY_JINGBAO_LAYOUT:
                    if (null != ability_root_ll) {
                        ability_root_ll.setVisibility(View.GONE);
                    }

                    // The middle control strip exists only in doorbell live view, and every bottom
                    // panel hides it; only the -1 branch shows it again.
                    if (isDoorBellLive) {
                        if (null != middle_control_ll) {
                            middle_control_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != kaansky_jingbao_ll) {
                        kaansky_jingbao_ll.setVisibility(View.VISIBLE);
                    }

                    if (null != live_photo_panel_ll) {//抓拍录像下部工具栏
                        live_photo_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != live_playback_panel_ll) {
                        live_playback_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != playbackfun_ll) {
                        playbackfun_ll.setVisibility(View.GONE);
                    }

                    if (null != velbevo_title_bar_rl) {
                        velbevo_title_bar_rl.setVisibility(View.VISIBLE);
                    }
                    if (null != live_setting_panel_ll) {
                        live_setting_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != live_preset_panel_ll) {
                        live_preset_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != bottom_menu_rl) {
                        bottom_menu_rl.setVisibility(View.VISIBLE);
                    }

                    if (null != live_loudspeaker_fl) {
                        live_loudspeaker_fl.setVisibility(View.VISIBLE);
                    }

                    if (null != live_cameralist_panel_ll) {//画面列表之类的
                        live_cameralist_panel_ll.setVisibility(View.GONE);
                    }
                    break;
                // Photo and recording panel; initPhotoViewPannel runs before the visibility
                // changes so the panel content is ready when it appears.
                case PHOTO_LAYOUT://显示抓拍录像下部的界面
                    initPhotoViewPannel();

                    if (null != ability_root_ll) {
                        ability_root_ll.setVisibility(View.GONE);
                    }

                    if (isDoorBellLive) {
                        if (null != middle_control_ll) {
                            middle_control_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != kaansky_jingbao_ll) {
                        kaansky_jingbao_ll.setVisibility(View.GONE);
                    }

                    if (null != live_photo_panel_ll) {//抓拍录像下部工具栏
                        live_photo_panel_ll.setVisibility(View.VISIBLE);
                    }

                    if (null != live_playback_panel_ll) {
                        live_playback_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != playbackfun_ll) {
                        playbackfun_ll.setVisibility(View.GONE);
                    }

                    if (null != velbevo_title_bar_rl) {
                        velbevo_title_bar_rl.setVisibility(View.VISIBLE);
                    }
                    if (null != live_setting_panel_ll) {
                        live_setting_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != live_preset_panel_ll) {
                        live_preset_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != bottom_menu_rl) {
                        bottom_menu_rl.setVisibility(View.VISIBLE);
                    }

                    if (null != live_loudspeaker_fl) {
                        live_loudspeaker_fl.setVisibility(View.VISIBLE);
                    }

                    // The photo list is rescanned only while no MP4 recording is being saved, to
                    // avoid listing a file that is still being written. recodeHelper must be
                    // non-null here, unlike the views, which are all null-checked.
                    if (!recodeHelper.isSavingVideo()) {
                        scannerPhoto();
                    }

                    if (null != live_cameralist_panel_ll) {//画面列表之类的
                        live_cameralist_panel_ll.setVisibility(View.GONE);
                    }
                    break;
                // Playback is the only panel that hides the title bar, giving the timeline and
                // playback controls the space.
                case PLAYBACK_LAYOUT:

                    if (null != ability_root_ll) {
                        ability_root_ll.setVisibility(View.GONE);
                    }

                    // The timeline is initialised on every entry to playback, not only the first.
                    initHorizontalScrollView();

                    if (isDoorBellLive) {
                        if (null != middle_control_ll) {
                            middle_control_ll.setVisibility(View.GONE);
                        }
                    }

                    if (null != playbackfun_ll) {
                        playbackfun_ll.setVisibility(View.VISIBLE);
                    }

                    if (null != velbevo_title_bar_rl) {
                        velbevo_title_bar_rl.setVisibility(View.GONE);
                    }
                    if (null != kaansky_jingbao_ll) {
                        kaansky_jingbao_ll.setVisibility(View.GONE);
                    }


                    if (null != live_photo_panel_ll) {//抓拍录像下部工具栏
                        live_photo_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != live_playback_panel_ll) {
                        live_playback_panel_ll.setVisibility(View.VISIBLE);
                    }

                    if (null != live_setting_panel_ll) {
                        live_setting_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != live_preset_panel_ll) {
                        live_preset_panel_ll.setVisibility(View.GONE);
                    }


                    if (null != bottom_menu_rl) {
                        bottom_menu_rl.setVisibility(View.VISIBLE);
                    }

                    if (null != live_loudspeaker_fl) {
                        live_loudspeaker_fl.setVisibility(View.VISIBLE);
                    }

                    if (null != live_cameralist_panel_ll) {//画面列表之类的
                        live_cameralist_panel_ll.setVisibility(View.GONE);
                    }
                    break;
                // Camera list panel. mDevice must be non-null here and in cases 108 and
                // PRESET_LAYOUT, because getFgSupportPreset is called without a null check.
                case CAMEREA_LAYOUT:
                    if (null != ability_root_ll) {
                        ability_root_ll.setVisibility(View.GONE);
                    }
                    if (null != live_cameralist_panel_ll) {//画面列表之类的
                        live_cameralist_panel_ll.setVisibility(View.VISIBLE);
                    }
                    if (null != live_loudspeaker_fl) {
                        live_loudspeaker_fl.setVisibility(View.VISIBLE);
                    }

                    if (isDoorBellLive) {
                        if (null != middle_control_ll) {
                            middle_control_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != kaansky_jingbao_ll) {
                        kaansky_jingbao_ll.setVisibility(View.GONE);
                    }
                    if (null != live_photo_panel_ll) {//抓拍录像下部工具栏
                        live_photo_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != live_playback_panel_ll) {
                        live_playback_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != playbackfun_ll) {
                        playbackfun_ll.setVisibility(View.GONE);
                    }

                    if (null != velbevo_title_bar_rl) {
                        velbevo_title_bar_rl.setVisibility(View.VISIBLE);
                    }
                    if (null != live_setting_panel_ll) {
                        live_setting_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != live_preset_panel_ll) {
                        live_preset_panel_ll.setVisibility(View.GONE);
                    }
                    // Both branches hide preset_information_ll, so in this layout it is always
                    // gone whatever the preset support.
                    if (null != preset_information_ll) {
                        if (isSupportPreset || mDevice.getFgSupportPreset() == 1) {
                            preset_information_ll.setVisibility(View.GONE);
                        } else {
                            preset_information_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != ptz_information_ll) {
                        ptz_information_ll.setVisibility(View.GONE);
                    }
                    // ptz_ctl_ll is hidden again unconditionally below, so in portrait and
                    // landscape alike it ends up gone.
                    if (!isHorizontal) {
                        if (null != ptz_ctl_ll) {
                            ptz_ctl_ll.setVisibility(View.GONE);
                        }
                    }
                    // The PTZ circle is kept visible under the camera list; setDisEnable(true) is
                    // applied each time this panel opens.
                    if (null != mycircle) {
                        mycircle.setDisEnable(true);
                        mycircle.setVisibility(View.VISIBLE);
                    }
                    if (null != ptz_ctl_ll) {
                        ptz_ctl_ll.setVisibility(View.GONE);
                    }
                    // show_preset_show_tv and preset_information_ll are hidden only when presets
                    // are unsupported. preset_information_ll is not null-checked inside, so it
                    // relies on being present whenever show_preset_show_tv is.
                    if (!(isSupportPreset || mDevice.getFgSupportPreset() == 1)) {
                        if (null != show_preset_show_tv) {
                            show_preset_show_tv.setVisibility(View.GONE);
                            preset_information_ll.setVisibility(View.GONE);
                        }
                    }

                    // Repeats the earlier calls; the final visible state of the camera list,
                    // loudspeaker and menu is what these lines set.
                    if (null != live_cameralist_panel_ll) {//画面列表之类的
                        live_cameralist_panel_ll.setVisibility(View.VISIBLE);
                    }
                    if (null != live_loudspeaker_fl) {
                        live_loudspeaker_fl.setVisibility(View.VISIBLE);
                    }
                    if (null != bottom_menu_rl) {
                        bottom_menu_rl.setVisibility(View.VISIBLE);
                    }

                    break;
                // Same as CAMEREA_LAYOUT except that the camera list is hidden at the end, so the
                // net result shows the PTZ circle without the camera list.
                case 108:
                    if (null != ability_root_ll) {
                        ability_root_ll.setVisibility(View.GONE);
                    }
                    if (null != live_cameralist_panel_ll) {//画面列表之类的
                        live_cameralist_panel_ll.setVisibility(View.VISIBLE);
                    }
                    if (null != live_loudspeaker_fl) {
                        live_loudspeaker_fl.setVisibility(View.VISIBLE);
                    }

                    if (isDoorBellLive) {
                        if (null != middle_control_ll) {
                            middle_control_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != kaansky_jingbao_ll) {
                        kaansky_jingbao_ll.setVisibility(View.GONE);
                    }
                    if (null != live_photo_panel_ll) {//抓拍录像下部工具栏
                        live_photo_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != live_playback_panel_ll) {
                        live_playback_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != playbackfun_ll) {
                        playbackfun_ll.setVisibility(View.GONE);
                    }

                    if (null != velbevo_title_bar_rl) {
                        velbevo_title_bar_rl.setVisibility(View.VISIBLE);
                    }
                    if (null != live_setting_panel_ll) {
                        live_setting_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != live_preset_panel_ll) {
                        live_preset_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != preset_information_ll) {
                        if (isSupportPreset || mDevice.getFgSupportPreset() == 1) {
                            preset_information_ll.setVisibility(View.GONE);
                        } else {
                            preset_information_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != ptz_information_ll) {
                        ptz_information_ll.setVisibility(View.GONE);
                    }
                    if (!isHorizontal) {
                        if (null != ptz_ctl_ll) {
                            ptz_ctl_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != mycircle) {
                        mycircle.setDisEnable(true);
                        mycircle.setVisibility(View.VISIBLE);
                    }
                    if (null != ptz_ctl_ll) {
                        ptz_ctl_ll.setVisibility(View.GONE);
                    }
                    if (!(isSupportPreset || mDevice.getFgSupportPreset() == 1)) {
                        if (null != show_preset_show_tv) {
                            show_preset_show_tv.setVisibility(View.GONE);
                            preset_information_ll.setVisibility(View.GONE);
                        }
                    }

                    // This later GONE overrides the VISIBLE set at the start of this case, so the
                    // camera list ends up hidden.
                    if (null != live_cameralist_panel_ll) {//画面列表之类的
                        live_cameralist_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != live_loudspeaker_fl) {
                        live_loudspeaker_fl.setVisibility(View.VISIBLE);
                    }
                    if (null != bottom_menu_rl) {
                        bottom_menu_rl.setVisibility(View.VISIBLE);
                    }

                    break;
                // Settings panel: the only case that hides the bottom menu and the loudspeaker, so
                // the settings panel takes the whole lower area.
                case SETTING_LAYOUT:

                    if (null != ability_root_ll) {
                        ability_root_ll.setVisibility(View.GONE);
                    }

                    if (isDoorBellLive) {
                        if (null != middle_control_ll) {
                            middle_control_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != playbackfun_ll) {
                        playbackfun_ll.setVisibility(View.GONE);
                    }
                    if (null != velbevo_title_bar_rl) {
                        velbevo_title_bar_rl.setVisibility(View.VISIBLE);
                    }

                    if (null != kaansky_jingbao_ll) {
                        kaansky_jingbao_ll.setVisibility(View.GONE);
                    }
                    if (null != live_photo_panel_ll) {//抓拍录像下部工具栏
                        live_photo_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != live_playback_panel_ll) {
                        live_playback_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != live_setting_panel_ll) {
                        live_setting_panel_ll.setVisibility(View.VISIBLE);
                    }
                    if (null != live_preset_panel_ll) {
                        live_preset_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != bottom_menu_rl) {
                        bottom_menu_rl.setVisibility(View.GONE);
                    }

                    if (null != live_loudspeaker_fl) {
                        live_loudspeaker_fl.setVisibility(View.GONE);
                    }

                    if (null != live_cameralist_panel_ll) {//画面列表之类的
                        live_cameralist_panel_ll.setVisibility(View.GONE);
                    }

                    break;
                // Preset panel. Unlike the camera cases, preset_information_ll is shown when
                // presets are unsupported, then hidden again below if show_preset_show_tv exists,
                // so it stays visible only when that text view is null.
                case PRESET_LAYOUT://预置点
                    if (null != ability_root_ll) {
                        ability_root_ll.setVisibility(View.GONE);
                    }
                    if (null != live_cameralist_panel_ll) {//画面列表之类的
                        live_cameralist_panel_ll.setVisibility(View.GONE);
                    }
                    if (isDoorBellLive) {
                        if (null != middle_control_ll) {
                            middle_control_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != kaansky_jingbao_ll) {
                        kaansky_jingbao_ll.setVisibility(View.GONE);
                    }
                    if (null != live_photo_panel_ll) {//抓拍录像下部工具栏
                        live_photo_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != live_playback_panel_ll) {
                        live_playback_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != playbackfun_ll) {
                        playbackfun_ll.setVisibility(View.GONE);
                    }
                    if (null != velbevo_title_bar_rl) {
                        velbevo_title_bar_rl.setVisibility(View.VISIBLE);
                    }
                    if (null != live_setting_panel_ll) {
                        live_setting_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != live_preset_panel_ll) {
                        live_preset_panel_ll.setVisibility(View.VISIBLE);
                    }

                    if (null != preset_information_ll) {
                        if (isSupportPreset || mDevice.getFgSupportPreset() == 1) {
                            preset_information_ll.setVisibility(View.GONE);
                        } else {
                            preset_information_ll.setVisibility(View.VISIBLE);
                        }
                    }
                    if (null != ptz_information_ll) {
                        ptz_information_ll.setVisibility(View.GONE);
                    }
                    if (!isHorizontal) {
                        if (null != ptz_ctl_ll) {
                            ptz_ctl_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != mycircle) {
                        mycircle.setDisEnable(true);
                        mycircle.setVisibility(View.VISIBLE);
                    }
                    if (null != ptz_ctl_ll) {
                        ptz_ctl_ll.setVisibility(View.GONE);
                    }
                    if (null != bottom_menu_rl) {
                        bottom_menu_rl.setVisibility(View.VISIBLE);
                    }
                    if (!(isSupportPreset || mDevice.getFgSupportPreset() == 1)) {
                        if (null != show_preset_show_tv) {
                            show_preset_show_tv.setVisibility(View.GONE);
                            preset_information_ll.setVisibility(View.GONE);
                        }
                    }

                    if (null != live_loudspeaker_fl) {
                        live_loudspeaker_fl.setVisibility(View.VISIBLE);
                    }
                    // Runs after the visibility changes so the preset panel content is filled in
                    // once it is on screen.
                    setPresetPanelView();
                    break;
                // Music panel: ability_root_ll is hidden as in other panels, and the device is
                // asked for its current music play status so the panel reflects it; the reply
                // arrives asynchronously.
                case MUSIC_LAYOUT:
                    if (isDoorBellLive) {
                        if (null != middle_control_ll) {
                            middle_control_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != ability_root_ll) {
                        ability_root_ll.setVisibility(View.GONE);
                    }

                    if (null != kaansky_jingbao_ll) {
                        kaansky_jingbao_ll.setVisibility(View.GONE);
                    }
                    if (null != live_photo_panel_ll) {//抓拍录像下部工具栏
                        live_photo_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != live_playback_panel_ll) {
                        live_playback_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != playbackfun_ll) {
                        playbackfun_ll.setVisibility(View.GONE);
                    }

                    if (null != velbevo_title_bar_rl) {
                        velbevo_title_bar_rl.setVisibility(View.VISIBLE);
                    }
                    if (null != live_setting_panel_ll) {
                        live_setting_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != live_preset_panel_ll) {
                        live_preset_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != bottom_menu_rl) {
                        bottom_menu_rl.setVisibility(View.VISIBLE);
                    }

                    if (null != live_loudspeaker_fl) {
                        live_loudspeaker_fl.setVisibility(View.VISIBLE);
                    }


                    //查询当前设备的音乐播放状态
                    CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);

                    if (null != live_cameralist_panel_ll) {//画面列表之类的
                        live_cameralist_panel_ll.setVisibility(View.GONE);
                    }

                    break;
            }
        } else {//显示上方的按钮
            if (null != live_photo_panel_ll) {
                live_photo_panel_ll.setVisibility(View.GONE);
            }
            if (null != live_playback_panel_ll) {
                live_playback_panel_ll.setVisibility(View.GONE);
            }
            if (null != playbackfun_ll) {
                playbackfun_ll.setVisibility(View.GONE);
            }
            if (null != live_loudspeaker_fl) {
                live_loudspeaker_fl.setVisibility(View.VISIBLE);
            }
            if (null != velbevo_title_bar_rl) {
                velbevo_title_bar_rl.setVisibility(View.VISIBLE);
            }
            if (null != live_setting_panel_ll) {
                live_setting_panel_ll.setVisibility(View.GONE);
            }
            if (null != live_preset_panel_ll) {
                live_preset_panel_ll.setVisibility(View.GONE);
            }
            if (null != kaansky_jingbao_ll) {
                kaansky_jingbao_ll.setVisibility(View.GONE);
            }
            if (null != live_cameralist_panel_ll) {//画面列表之类的
                live_cameralist_panel_ll.setVisibility(View.GONE);
            }
            if (null != ability_root_ll) {
                ability_root_ll.setVisibility(View.VISIBLE);
            }
            if (isDoorBellLive) {
                if (null != middle_control_ll) {
                    middle_control_ll.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
