package com.velbevo;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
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

/**
 *
 * 播放页面
 */
public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity
		implements ViewSwitcher.ViewFactory,
		IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, CallbackTimeSecListener,
		BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,
		PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {

	private RelativeLayout bottom_menu_rl;
	private GridView functionGL;
	private LinearLayout image_control_zoom_llayout;
	private RelativeLayout image_control_zoom_rlayout;
	private boolean isDoorBellLive;
	private LinearLayout kaansky_jingbao_ll;
	private RelativeLayout kaansky_jingbao_root_ll;
	private LinearLayout live_cameralist_panel_ll;
	FrameLayout live_loudspeaker_fl;
	private LinearLayout live_music_ll;
	private LinearLayout live_photo_panel_ll;
	private LinearLayout live_playback_panel_ll;
	private LinearLayout live_preset_panel_ll;
	private LinearLayout live_setting_panel_ll;
	private RelativeLayout live_soundtrigger_panel_rl;
	private String mDevUID;
	private LinearLayout middle_control_ll, ptz_ctl_ll;
	private LinearLayout oss_msg_ll;
	private ListView oss_msg_lv;
	private LinearLayout oss_return_ll;
	private LinearLayout playbackfun_ll;// 底部播放页面录像播放暂停部分
	private LinearLayout preset_information_ll;
	private LinearLayout ptz_information_ll;
	private RelativeLayout return_rel;
	private TextView show_preset_show_tv;
	private RelativeLayout velbevo_title_bar_rl;
	private boolean isHorizontal;
	private boolean isFristEnter;
	private boolean isSupportPreset;
	/**
	 * Last panel chosen: 101 to 108 select a panel and -1 means none is open. It is assigned even
	 * for values the switch does not handle.
	 */
	private int showPanelSwitch;
	private DeviceInfo mDevice;
	RecordHelperMp4v2 recodeHelper;
	private boolean isLiving;
	private Handler mMusicHandler;

	/**
	 * Shows one live-view panel and hides the others. Values 101 to 108 select a panel and -1
	 * closes all of them. Any other value is stored in showPanelSwitch but changes no view. In
	 * landscape the argument is ignored.
	 */
	private void panelSwitch(int panelType) {
		// Landscape keeps its own layout. Each call toggles the timeline and hides the alarm root.
		// showPanelSwitch stays unchanged.
		if (isHorizontal) {
			if (kaansky_jingbao_root_ll != null && kaansky_jingbao_root_ll.getVisibility() == View.VISIBLE) {
				kaansky_jingbao_root_ll.setVisibility(View.GONE);
			}
			if (findViewById(R.id.timelineView).getVisibility() != View.VISIBLE) {
				findViewById(R.id.timelineView).setVisibility(View.VISIBLE);
				// The scroll view is set up only when the timeline becomes visible, not when it is
				// hidden.
				initHorizontalScrollView();
			} else {
				findViewById(R.id.timelineView).setVisibility(View.GONE);
			}
			return;
		}
		// 再次选择当前面板
		if (!isFristEnter && panelType == showPanelSwitch) {
			if (UIFuntionUtil.showGridViewCamera()) {
				panelSwitch(107);
			} else {
				if (showPanelSwitch == 102) {
					panelSwitch(102);
				}
			}
			return;
		}
		showOtherPanel(false);
		// Any pending message 105 on mMusicHandler is dropped on every panel change, before the
		// new panel is applied. mMusicHandler must be set by then.
		mMusicHandler.removeMessages(105);
		showPanelSwitch = panelType;
		if (showPanelSwitch != -1) {
			switch (showPanelSwitch) {
				case 101: // 视频拍照和录像面板
					initPhotoViewPannel();

					if (isDoorBellLive) {
						/**
						 * 如果是门铃直播，需要隐藏相关按钮
						 */
						if (middle_control_ll != null) {
							middle_control_ll.setVisibility(LinearLayout.GONE);
						}
					}

					if (kaansky_jingbao_ll != null) {
						kaansky_jingbao_ll.setVisibility(ViewStub.GONE);
					}

					if (live_photo_panel_ll != null) {
						live_photo_panel_ll.setVisibility(ViewStub.VISIBLE);
					}

					if (live_playback_panel_ll != null) {
						live_playback_panel_ll.setVisibility(View.GONE);
					}
					if (playbackfun_ll != null) {
						playbackfun_ll.setVisibility(View.GONE);
					}

					if (velbevo_title_bar_rl != null) {
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					}

					if (live_setting_panel_ll != null) {
						live_setting_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_preset_panel_ll != null) {
						live_preset_panel_ll.setVisibility(ViewStub.GONE);
					}
					if (bottom_menu_rl != null) {
						bottom_menu_rl.setVisibility(View.VISIBLE);
					}
					if (live_loudspeaker_fl != null) {
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					}
					if (live_music_ll != null) {
						live_music_ll.setVisibility(ViewStub.GONE);
					}

					// recodeHelper must be non-null whenever this panel is chosen. Photos are
					// scanned only while no video is being saved.
					if (!recodeHelper.isSavingVideo()) {
						scannerPhoto();
					}

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(ViewStub.GONE);

					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(ViewStub.GONE);

					break;
				case 106: // 报警，环境监测等
					if (isDoorBellLive) {
						/**
						 * 如果是门铃直播，需要隐藏相关按钮
						 */
						if (middle_control_ll != null) {
							middle_control_ll.setVisibility(LinearLayout.GONE);
						}
					}

					if (kaansky_jingbao_ll != null) {
						kaansky_jingbao_ll.setVisibility(ViewStub.VISIBLE);
					}

					if (live_photo_panel_ll != null) {
						live_photo_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_playback_panel_ll != null) {
						live_playback_panel_ll.setVisibility(View.GONE);
					}
					if (playbackfun_ll != null) {
						playbackfun_ll.setVisibility(View.GONE);
					}

					if (velbevo_title_bar_rl != null) {
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					}

					if (live_setting_panel_ll != null) {
						live_setting_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_preset_panel_ll != null) {
						live_preset_panel_ll.setVisibility(ViewStub.GONE);
					}
					if (bottom_menu_rl != null) {
						bottom_menu_rl.setVisibility(View.VISIBLE);
					}
					if (live_loudspeaker_fl != null) {
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					}
					if (live_music_ll != null) {
						live_music_ll.setVisibility(ViewStub.GONE);
					}

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(ViewStub.GONE);

					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(ViewStub.GONE);

					// mDevice is read without a null check, so it must be set before this panel
					// opens. The temperature UI needs cfg_pos_dev equal to 1 and the Findcam check
					// to pass.
					if (mDevice.cfg_pos_dev == 1 && UIFuntionUtil.isFindcamCompany()) {
						initdataTempratureUI();
					}

					break;

				case 102: // 其他面板
					// For low-power devices under Keeperplus, this panel shows the message list
					// instead of playback. That branch uses its views without null checks and
					// leaves every other panel's visibility as it was.
					if (mDevice != null && mDevice.isLowPowerDevice && UIFuntionUtil.isKeeperplus()) {
						oss_return_ll.setVisibility(View.VISIBLE);
						oss_msg_lv.setVisibility(View.VISIBLE);
						oss_msg_ll.setVisibility(View.VISIBLE);
						functionGL.setVisibility(View.GONE);
						return_rel.setVisibility(View.GONE);
					} else {
						initHorizontalScrollView();
						if (isDoorBellLive) {
							/**
							 * 如果是门铃直播，需要隐藏相关按钮
							 */
							if (middle_control_ll != null) {
								middle_control_ll.setVisibility(LinearLayout.GONE);
							}
						}

						if (playbackfun_ll != null) {
							playbackfun_ll.setVisibility(View.VISIBLE);
						}
						if (velbevo_title_bar_rl != null) {
							// This is the only case that hides the title bar. Every other case and
							// the close-all branch show it.
							velbevo_title_bar_rl.setVisibility(View.GONE);
						}

						if (kaansky_jingbao_ll != null) {
							kaansky_jingbao_ll.setVisibility(ViewStub.GONE);
						}

						if (live_photo_panel_ll != null) {
							live_photo_panel_ll.setVisibility(ViewStub.GONE);
						}

						if (live_playback_panel_ll != null) {
							live_playback_panel_ll.setVisibility(View.VISIBLE);
						}

						if (live_setting_panel_ll != null) {
							live_setting_panel_ll.setVisibility(ViewStub.GONE);
						}

						if (live_preset_panel_ll != null) {
							live_preset_panel_ll.setVisibility(ViewStub.GONE);
						}
						if (bottom_menu_rl != null) {
							bottom_menu_rl.setVisibility(View.VISIBLE);
						}
						if (live_loudspeaker_fl != null) {
							live_loudspeaker_fl.setVisibility(View.VISIBLE);
						}
						if (live_music_ll != null) {
							live_music_ll.setVisibility(ViewStub.GONE);
						}

						if (mDevice != null) {
							mDevice.getVrmode();
						}

						if (live_cameralist_panel_ll != null)
							live_cameralist_panel_ll.setVisibility(ViewStub.GONE);

						if (live_soundtrigger_panel_rl != null)
							live_soundtrigger_panel_rl.setVisibility(ViewStub.GONE);
					}
					break;
				case 105: // 音乐面板
					if (isDoorBellLive) {
						/**
						 * 如果是门铃直播，需要隐藏相关按钮
						 */
						if (middle_control_ll != null) {
							middle_control_ll.setVisibility(LinearLayout.GONE);
						}
					}

					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(ViewStub.GONE);

					if (kaansky_jingbao_ll != null) {
						kaansky_jingbao_ll.setVisibility(ViewStub.GONE);
					}

					if (live_photo_panel_ll != null) {
						live_photo_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_playback_panel_ll != null) {
						live_playback_panel_ll.setVisibility(View.GONE);
					}
					if (playbackfun_ll != null) {
						playbackfun_ll.setVisibility(View.GONE);
					}

					if (velbevo_title_bar_rl != null) {
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					}

					if (live_setting_panel_ll != null) {
						live_setting_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_preset_panel_ll != null) {
						live_preset_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_music_ll != null) {
						live_music_ll.setVisibility(ViewStub.VISIBLE);
					}
					if (bottom_menu_rl != null) {
						bottom_menu_rl.setVisibility(View.VISIBLE);
					}
					if (live_loudspeaker_fl != null) {
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					}

					// Asks the device identified by mDevUID for its current music state each time
					// this panel opens. Nothing here waits for the answer.
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(ViewStub.GONE);

					break;
				case 103: // 设置面板
					if (kaansky_jingbao_ll != null) {
						kaansky_jingbao_ll.setVisibility(ViewStub.GONE);
					}

					if (live_photo_panel_ll != null) {
						live_photo_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_playback_panel_ll != null) {
						live_playback_panel_ll.setVisibility(View.GONE);
					}

					if (playbackfun_ll != null) {
						playbackfun_ll.setVisibility(View.GONE);
					}

					if (velbevo_title_bar_rl != null) {
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					}

					if (live_setting_panel_ll != null) {
						live_setting_panel_ll.setVisibility(ViewStub.VISIBLE);
					}

					if (live_preset_panel_ll != null) {
						live_preset_panel_ll.setVisibility(ViewStub.GONE);
					}
					if (bottom_menu_rl != null) {
						// The settings panel is the only one that hides the bottom menu and the
						// loudspeaker. The close-all branch leaves both as they were.
						bottom_menu_rl.setVisibility(View.GONE);
					}
					if (live_loudspeaker_fl != null) {
						live_loudspeaker_fl.setVisibility(View.GONE);
					}
					if (live_music_ll != null) {
						live_music_ll.setVisibility(ViewStub.GONE);
					}

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(ViewStub.GONE);

					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(ViewStub.GONE);

					if (isDoorBellLive) {
						/**
						 * 如果是门铃直播，需要隐藏相关按钮
						 */
						if (middle_control_ll != null) {
							middle_control_ll.setVisibility(LinearLayout.GONE);
						}
					}

					break;
				case 104: // 预置点面板
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(ViewStub.GONE);

					if (isDoorBellLive) {
						/**
						 * 如果是门铃直播，需要隐藏相关按钮
						 */
						if (middle_control_ll != null) {
							middle_control_ll.setVisibility(LinearLayout.GONE);
						}
					}

					if (kaansky_jingbao_ll != null) {
						kaansky_jingbao_ll.setVisibility(ViewStub.GONE);
					}

					if (live_photo_panel_ll != null) {
						live_photo_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_playback_panel_ll != null) {
						live_playback_panel_ll.setVisibility(View.GONE);
					}

					if (playbackfun_ll != null) {
						playbackfun_ll.setVisibility(View.GONE);
					}

					if (velbevo_title_bar_rl != null) {
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					}

					if (live_setting_panel_ll != null) {
						live_setting_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_preset_panel_ll != null) {
						live_preset_panel_ll.setVisibility(ViewStub.VISIBLE);
					}

					if (preset_information_ll != null) {
						// Preset information is hidden only when both isSupportPreset is false and
						// the device flag is not 1. Either one alone is enough to show it.
						if (!isSupportPreset && mDevice.getFgSupportPreset() != 1) {
							preset_information_ll.setVisibility(View.GONE);
						} else {
							preset_information_ll.setVisibility(View.VISIBLE);
						}
					}

					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(ViewStub.GONE);

					if (ptz_information_ll != null) {
						ptz_information_ll.setVisibility(View.GONE);
					}

					// isHorizontal is always false here, because landscape returned at the top of
					// the method. So ptz_ctl_ll is hidden on every path, and the same holds in
					// cases 107 and 108.
					if (!isHorizontal) {
						if (ptz_ctl_ll != null) {
							ptz_ctl_ll.setVisibility(View.GONE);
						}
					}
					if (ptz_ctl_ll != null) {
						ptz_ctl_ll.setVisibility(View.GONE);
					}

					if (bottom_menu_rl != null) {
						bottom_menu_rl.setVisibility(View.VISIBLE);
					}

					if (!isSupportPreset && mDevice.getFgSupportPreset() != 1) {
						if (show_preset_show_tv != null) {
							show_preset_show_tv.setVisibility(View.GONE);
							// preset_information_ll has no null check of its own here, so it must
							// exist whenever show_preset_show_tv does. The same applies in cases
							// 107 and 108.
							preset_information_ll.setVisibility(View.GONE);
						}
					}

					if (live_loudspeaker_fl != null) {
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					}
					if (live_music_ll != null) {
						live_music_ll.setVisibility(ViewStub.GONE);
					}

					setPresetPanelView();
					// For Findcam builds, opening the preset panel returns to live view when not
					// already live.
					if (UIFuntionUtil.isFindcamCompany() && !isLiving) {
						backToLive();
					}

					break;
				case 107: // 监控设备列表面板
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(ViewStub.GONE);

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(ViewStub.VISIBLE);

					if (live_loudspeaker_fl != null) {
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					}

					if (isDoorBellLive) {
						/**
						 * 如果是门铃直播，需要隐藏相关按钮
						 */
						if (middle_control_ll != null) {
							middle_control_ll.setVisibility(LinearLayout.GONE);
						}
					}

					if (kaansky_jingbao_ll != null) {
						kaansky_jingbao_ll.setVisibility(ViewStub.GONE);
					}

					if (live_photo_panel_ll != null) {
						live_photo_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_playback_panel_ll != null) {
						live_playback_panel_ll.setVisibility(View.GONE);
					}

					if (playbackfun_ll != null) {
						playbackfun_ll.setVisibility(View.GONE);
					}

					if (velbevo_title_bar_rl != null) {
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					}

					if (live_setting_panel_ll != null) {
						live_setting_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_preset_panel_ll != null) {
						live_preset_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (preset_information_ll != null) {
						// In this panel preset information is hidden on both branches. Only when
						// presets are supported does the PTZ info row follow the autofocus flag: 1
						// shows it, anything else hides it.
						if (!isSupportPreset && mDevice.getFgSupportPreset() != 1) {
							preset_information_ll.setVisibility(View.GONE);
						} else {
							preset_information_ll.setVisibility(View.GONE);
							if (ptz_information_ll != null) {
								if (mDevice.getFgSupportAutoFocus() == 1) {
									ptz_information_ll.setVisibility(View.VISIBLE);
								} else {
									ptz_information_ll.setVisibility(View.GONE);
								}
							}
						}
					}

					if (!isHorizontal) {
						if (ptz_ctl_ll != null) {
							ptz_ctl_ll.setVisibility(View.GONE);
						}
					}
					if (ptz_ctl_ll != null) {
						// PTZ controls show when the device motor flag is 1 or
						// UIFuntionUtil.monitorMovePicture() returns true. Otherwise they are
						// hidden.
						if (mDevice.getFgSupportMotor() != 1 && !UIFuntionUtil.monitorMovePicture()) {
							ptz_ctl_ll.setVisibility(View.GONE);
						} else {
							ptz_ctl_ll.setVisibility(View.VISIBLE);
						}
					}

					if (image_control_zoom_llayout != null) {
						// Zoom controls are hidden only when all three conditions hold: autofocus
						// flag not 1, fgDisableDigitalZoom equal to 1, and showDigitalZoomView
						// returning false. Example: autofocus 0, fgDisableDigitalZoom 1, override
						// false gives hidden. Changing any one of the three takes the else branch
						// instead.
						if (mDevice.getFgSupportAutoFocus() != 1 && mDevice.fgDisableDigitalZoom == 1
								&& !UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom)) {
							if (mDevice != null && mDevice.fgDisableDigitalZoom == 1
									&& mDevice.getFgSupportAutoFocus() != 1) {
								image_control_zoom_llayout.setVisibility(View.GONE);
							}
						} else {
							if (image_control_zoom_rlayout != null) {
								image_control_zoom_rlayout.setVisibility(View.VISIBLE);
							}
						}
					}

					if (!isSupportPreset && mDevice.getFgSupportPreset() != 1) {
						if (show_preset_show_tv != null) {
							show_preset_show_tv.setVisibility(View.GONE);
							preset_information_ll.setVisibility(View.GONE);
						}
					}

					if (live_music_ll != null) {
						live_music_ll.setVisibility(ViewStub.GONE);
					}
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(ViewStub.VISIBLE);

					if (live_loudspeaker_fl != null) {
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					}
					if (bottom_menu_rl != null) {
						bottom_menu_rl.setVisibility(View.VISIBLE);
					}
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(ViewStub.GONE);

					break;
				case 108: // 声音报警
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(ViewStub.GONE);

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(ViewStub.VISIBLE);

					if (live_loudspeaker_fl != null) {
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					}

					if (isDoorBellLive) {
						/**
						 * 如果是门铃直播，需要隐藏相关按钮
						 */
						if (middle_control_ll != null) {
							middle_control_ll.setVisibility(LinearLayout.GONE);
						}
					}

					if (kaansky_jingbao_ll != null) {
						kaansky_jingbao_ll.setVisibility(ViewStub.GONE);
					}

					if (live_photo_panel_ll != null) {
						live_photo_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_playback_panel_ll != null) {
						live_playback_panel_ll.setVisibility(View.GONE);
					}

					if (playbackfun_ll != null) {
						playbackfun_ll.setVisibility(View.GONE);
					}

					if (velbevo_title_bar_rl != null) {
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					}

					if (live_setting_panel_ll != null) {
						live_setting_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_preset_panel_ll != null) {
						live_preset_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (preset_information_ll != null) {
						if (!isSupportPreset && mDevice.getFgSupportPreset() != 1) {
							preset_information_ll.setVisibility(View.GONE);
						} else {
							preset_information_ll.setVisibility(View.GONE);
						}
					}

					if (ptz_information_ll != null) {
						ptz_information_ll.setVisibility(View.GONE);
					}

					if (!isHorizontal) {
						if (ptz_ctl_ll != null) {
							ptz_ctl_ll.setVisibility(View.GONE);
						}
					}
					if (ptz_ctl_ll != null) {
						ptz_ctl_ll.setVisibility(View.GONE);
					}

					if (!isSupportPreset && mDevice.getFgSupportPreset() != 1) {
						if (show_preset_show_tv != null) {
							show_preset_show_tv.setVisibility(View.GONE);
							preset_information_ll.setVisibility(View.GONE);
						}
					}

					if (live_music_ll != null) {
						live_music_ll.setVisibility(ViewStub.GONE);
					}
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(ViewStub.GONE);

					if (live_loudspeaker_fl != null) {
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					}
					if (bottom_menu_rl != null) {
						bottom_menu_rl.setVisibility(View.VISIBLE);
					}
					// Order matters in this case. The block above hides the sound-trigger panel
					// and shows the camera list, but these later calls win: the camera list ends
					// hidden and the sound-trigger panel ends shown.
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(ViewStub.VISIBLE);

					break;
				default:
					break;
			}
		} else {
			// 关闭所有面板
			if (isDoorBellLive) {
				if (middle_control_ll != null) {
					middle_control_ll.setVisibility(View.VISIBLE);
				}
			}

			if (live_soundtrigger_panel_rl != null)
				live_soundtrigger_panel_rl.setVisibility(ViewStub.GONE);

			if (live_photo_panel_ll != null) {
				live_photo_panel_ll.setVisibility(ViewStub.GONE);
			}

			if (live_playback_panel_ll != null) {
				live_playback_panel_ll.setVisibility(View.GONE);
			}

			if (playbackfun_ll != null) {
				playbackfun_ll.setVisibility(View.GONE);
			}

			if (velbevo_title_bar_rl != null) {
				velbevo_title_bar_rl.setVisibility(View.VISIBLE);
			}

			if (live_setting_panel_ll != null) {
				live_setting_panel_ll.setVisibility(ViewStub.GONE);
			}

			if (live_preset_panel_ll != null) {
				live_preset_panel_ll.setVisibility(ViewStub.GONE);
			}

			if (live_music_ll != null) {
				live_music_ll.setVisibility(ViewStub.GONE);
			}

			if (kaansky_jingbao_ll != null) {
				kaansky_jingbao_ll.setVisibility(ViewStub.GONE);
			}

			if (live_cameralist_panel_ll != null)
				live_cameralist_panel_ll.setVisibility(ViewStub.GONE);
		}
	}
}
