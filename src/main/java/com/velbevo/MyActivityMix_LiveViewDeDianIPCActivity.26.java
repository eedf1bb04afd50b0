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
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;

/**
 * Live-view screen for one device that implements many listener and callback interfaces.
 * panelSwitch below decides which panel is visible under the video.
 */
public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
		IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
		AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
		getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
		View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		RetrofitRxjavaLogsInterface {
	PTZCtlView mycircle;
	private DeviceInfo mDevice;
	private String mDevUID;
	private int showPanelSwitch;
	private boolean isFristEnter;

	private LinearLayout middle_control_ll;
	private LinearLayout live_photo_panel_ll;
	private LinearLayout live_playback_panel_ll;
	private LinearLayout playbackfun_ll;

	private LinearLayout live_setting_panel_ll;
	private LinearLayout live_preset_panel_ll;
	private LinearLayout live_music_ll;
	private LinearLayout preset_information_ll;
	private LinearLayout ptz_ctl_ll;

	private TextView show_preset_show_tv;//预置位Set/Modify  Preset button
	private LinearLayout ptz_information_ll;

	FrameLayout live_loudspeaker_fl;
	RecordHelperMp4v2 recodeHelper;
	private RelativeLayout velbevo_title_bar_rl;
	private boolean isSupportPreset;
	private RelativeLayout bottom_menu_rl;

	//新的中间功能菜单
	private LinearLayout live_cameralist_panel_ll;
	private boolean isDoorBellLive;

	//KAANSKY 报警
	private LinearLayout kaansky_jingbao_ll;
	private RelativeLayout kaansky_jingbao_root_ll;

	//右边滑动
	private RelativeLayout live_soundtrigger_panel_rl;

	private boolean isHorizontal;//横屏

	private boolean isEnterPlayBackUI = false;
	private Handler mMusicHandler;

	/**
	 * 根据选中的按钮切换对应的面板
	 *
	 * @param showPanelSwitch 参数说明>>实时画面:-1 照片:101 回放:102 系统设置:103 预置位:104 播放音乐:105 告警:106 摄像机列表:107 声音触发:108
	 */
	private void panelSwitch(int showPanelSwitch) {
		// In landscape the argument is ignored. Each call hides the alarm root if it is visible
		// and toggles the timeline, so two calls in a row show it and then hide it.
		if (isHorizontal) {
			if (kaansky_jingbao_root_ll != null) {
				if (kaansky_jingbao_root_ll.getVisibility() == View.VISIBLE) {
					kaansky_jingbao_root_ll.setVisibility(View.GONE);
				}
			}
			// The timeline is looked up by id on every call, so it must exist in the current
			// layout or this throws.
			if (findViewById(R.id.timelineView).getVisibility() != View.VISIBLE) {
				findViewById(R.id.timelineView).setVisibility(View.VISIBLE);
				// The scroll view is set up each time the timeline is shown, so its contents
				// follow the current state rather than the first setup.
				initHorizontalScrollView();

			} else {
				findViewById(R.id.timelineView).setVisibility(View.GONE);
			}
		} else {
			// The early-return check is skipped on first entry, so the first call always applies a
			// panel even if the code equals the stored field.
			if (!isFristEnter) {
				// Choosing the panel that is already shown does not close it. It re-applies the
				// camera list when the grid is enabled, or playback when playback is current, and
				// otherwise changes nothing.
				if (showPanelSwitch == this.showPanelSwitch) {
				if (UIFuntionUtil.showGridViewCamera()) {
						panelSwitch(107);
				}else {
					if (this.showPanelSwitch == 102) {
						panelSwitch(102);
					}
				}
				return;
				}
			}
			// Other panels are hidden before any case runs, so each case only needs to show its
			// own views.
			showOtherPanel(false);
			// Drops any queued message 105 on the music handler, so a pending music update cannot
			// act after the panel has changed.
			mMusicHandler.removeMessages(105);
			// While playback UI is entered, the local code is forced to 102 and the stored field
			// keeps its old value. No other panel can be opened until that flag is cleared.
			if (!isEnterPlayBackUI) {
				this.showPanelSwitch = showPanelSwitch;
			} else {
				showPanelSwitch = 102;
			}

			switch (showPanelSwitch) {
				// The live view leaves the bottom menu and the preset and PTZ views as they
				// already are.
				case -1:
					if (isDoorBellLive) {
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.VISIBLE);
					}
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if (playbackfun_ll != null)
						playbackfun_ll.setVisibility(View.GONE);
					if (live_loudspeaker_fl != null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if (live_setting_panel_ll != null)
						live_setting_panel_ll.setVisibility(View.GONE);

					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (live_music_ll != null)
						live_music_ll.setVisibility(View.GONE);
					if (kaansky_jingbao_ll != null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);

					break;
				case 101:
					// The photo panel is prepared before it is made visible.
					initPhotoViewPannel();
					if (isDoorBellLive) {
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if (kaansky_jingbao_ll != null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.VISIBLE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if (playbackfun_ll != null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if (live_setting_panel_ll != null)
						live_setting_panel_ll.setVisibility(View.GONE);
					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					if (live_loudspeaker_fl != null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (live_music_ll != null)
						live_music_ll.setVisibility(View.GONE);
					// recodeHelper must be non-null here. Photos are only rescanned while no video
					// is being saved.
					if (!recodeHelper.isSavingVideo()) {
						scannerPhoto();
					}
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);

					break;
				case 102:
					// The timeline scroll view is set up and the playback UI is changed before the
					// views are toggled.
					initHorizontalScrollView();
					chagePlayBackUI();
					if (isDoorBellLive) {
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if (playbackfun_ll != null)
						playbackfun_ll.setVisibility(View.VISIBLE);
					// Playback is the only panel that hides the title bar.
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.GONE);
					if (kaansky_jingbao_ll != null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.VISIBLE);
					if (live_setting_panel_ll != null)
						live_setting_panel_ll.setVisibility(View.GONE);
					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					if (live_loudspeaker_fl != null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (live_music_ll != null)
						live_music_ll.setVisibility(View.GONE);

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);

					break;
				case 103:
					if (isDoorBellLive) {
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if (kaansky_jingbao_ll != null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if (playbackfun_ll != null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if (live_setting_panel_ll != null) {
						live_setting_panel_ll.setVisibility(View.VISIBLE);
					}
					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);

					// Settings is the only panel that hides both the bottom menu and the
					// loudspeaker frame.
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.GONE);
					if (live_loudspeaker_fl != null)
						live_loudspeaker_fl.setVisibility(View.GONE);
					if (live_music_ll != null)
						live_music_ll.setVisibility(View.GONE);
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					break;
				case 104:
					if (isDoorBellLive) {
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if (kaansky_jingbao_ll != null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if (playbackfun_ll != null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if (live_setting_panel_ll != null)
						live_setting_panel_ll.setVisibility(View.GONE);
					if (live_preset_panel_ll != null) {
						live_preset_panel_ll.setVisibility(View.VISIBLE);//PTZ控制界面的预置位设置界面
					}
					if (preset_information_ll != null) {
						// mDevice must be non-null for cases 104, 107 and 108. Presets count as
						// supported if either the local flag is set or the device reports 1.
						if (isSupportPreset == true || mDevice.getFgSupportPreset() == 1) {
							preset_information_ll.setVisibility(View.GONE);
						} else {
							preset_information_ll.setVisibility(View.VISIBLE);
						}
					}
					if (ptz_information_ll != null) {
						ptz_information_ll.setVisibility(View.GONE);
					}

					// The later unconditional line also hides ptz_ctl_ll, so it ends up hidden in
					// both orientations.
					if (!isHorizontal) {
						if (ptz_ctl_ll != null)
							ptz_ctl_ll.setVisibility(View.GONE);
					}
					if (mycircle != null)
						mycircle.setVisibility(View.GONE);
					if (ptz_ctl_ll != null)
						ptz_ctl_ll.setVisibility(View.GONE);


					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					// When presets are unsupported, this hides the preset button and again hides
					// preset_information_ll. That overrides the VISIBLE set above whenever
					// show_preset_show_tv exists.
					if (isSupportPreset == false && mDevice.getFgSupportPreset() != 1) {
						if (show_preset_show_tv != null) {
							show_preset_show_tv.setVisibility(View.GONE);
							preset_information_ll.setVisibility(View.GONE);
						}
					}
					if (live_loudspeaker_fl != null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (live_music_ll != null)
						live_music_ll.setVisibility(View.GONE);
					// Runs after all visibility changes, so the preset panel content is filled in
					// with the final layout.
					setPresetPanelView();

					break;
				case 105:
					if (isDoorBellLive) {
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					if (kaansky_jingbao_ll != null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if (playbackfun_ll != null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if (live_setting_panel_ll != null)
						live_setting_panel_ll.setVisibility(View.GONE);
					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (live_music_ll != null) {
						live_music_ll.setVisibility(View.VISIBLE);

					}
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					if (live_loudspeaker_fl != null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					// Asks the device for its current music play status when the music panel
					// opens. The result arrives later through a callback, not here.
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					break;
				case 106:
					if (isDoorBellLive) {
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if (playbackfun_ll != null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if (live_setting_panel_ll != null)
						live_setting_panel_ll.setVisibility(View.GONE);
					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					if (kaansky_jingbao_ll != null)
						kaansky_jingbao_ll.setVisibility(View.VISIBLE);
					if (live_loudspeaker_fl != null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (live_music_ll != null)
						live_music_ll.setVisibility(View.GONE);
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					break;
				case 107:
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);

					if (live_cameralist_panel_ll != null) {
						live_cameralist_panel_ll.setVisibility(View.VISIBLE);
					}
					if (live_loudspeaker_fl != null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (isDoorBellLive) {
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);

					}

					//3.关闭其他模块
					if (kaansky_jingbao_ll != null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if (playbackfun_ll != null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if (live_setting_panel_ll != null)
						live_setting_panel_ll.setVisibility(View.GONE);
					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					// Both branches set GONE, so the preset support flags do not change the result
					// in this case.
					if (preset_information_ll != null) {
						if (isSupportPreset == true || mDevice.getFgSupportPreset() == 1) {
							preset_information_ll.setVisibility(View.GONE);
						} else {
							preset_information_ll.setVisibility(View.GONE);
						}
					}
					if (ptz_information_ll != null) {
						ptz_information_ll.setVisibility(View.GONE);
					}
					if (!isHorizontal) {
						if (ptz_ctl_ll != null)
							ptz_ctl_ll.setVisibility(View.GONE);
					}
					if (mycircle != null)
						mycircle.setVisibility(View.GONE);

					if (ptz_ctl_ll != null)
						ptz_ctl_ll.setVisibility(View.GONE);

					// Same preset-unsupported handling as case 104. With the views above already
					// hidden, it only affects show_preset_show_tv.
					if (isSupportPreset == false && mDevice.getFgSupportPreset() != 1) {
						if (show_preset_show_tv != null) {
							show_preset_show_tv.setVisibility(View.GONE);
							preset_information_ll.setVisibility(View.GONE);
						}
					}
					if (live_music_ll != null)
						live_music_ll.setVisibility(View.GONE);
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					if (live_soundtrigger_panel_rl != null) {
						live_soundtrigger_panel_rl.setVisibility(View.GONE);//右边音乐跟设置界面
					}
					break;
				// Sound trigger sets the camera list VISIBLE first and then GONE further down. The
				// later call wins, so the camera list ends hidden.
				case 108:
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.VISIBLE);
					if (live_loudspeaker_fl != null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (isDoorBellLive) {
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					if (kaansky_jingbao_ll != null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if (playbackfun_ll != null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if (live_setting_panel_ll != null)
						live_setting_panel_ll.setVisibility(View.GONE);
					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (preset_information_ll != null) {
						if (isSupportPreset == true || mDevice.getFgSupportPreset() == 1) {
							preset_information_ll.setVisibility(View.GONE);
						} else {
							preset_information_ll.setVisibility(View.GONE);
						}
					}
					if (ptz_information_ll != null) {
						ptz_information_ll.setVisibility(View.GONE);

					}
					if (!isHorizontal) {
						if (ptz_ctl_ll != null)
							ptz_ctl_ll.setVisibility(View.GONE);
					}
					if (mycircle != null)
						mycircle.setVisibility(View.GONE);

					if (ptz_ctl_ll != null)
						ptz_ctl_ll.setVisibility(View.GONE);

					if (isSupportPreset == false && mDevice.getFgSupportPreset() != 1) {
						if (show_preset_show_tv != null) {
							show_preset_show_tv.setVisibility(View.GONE);
							preset_information_ll.setVisibility(View.GONE);
						}
					}
					if (live_music_ll != null)
						live_music_ll.setVisibility(View.GONE);
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					// The sound-trigger panel is set visible last, after every other panel has
					// been hidden.
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.VISIBLE);
					break;
			}
		}
	}


}
