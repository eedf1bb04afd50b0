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

/**
 * Live view screen for one device. It receives stream, audio, timeline, PTZ and list callbacks,
 * and switches among its bottom panels.
 */
public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements
								ViewSwitcher.ViewFactory,
								IRegisterIOTCListener,
								GestureDetector.OnGestureListener,
								View.OnClickListener,
								BridgeService.PlayInterface,
								AudioEncoder.AudioRecordResult,
								BridgeService.CallBack_GSetSystemParmCallbackResult,
								AudioPlayerOrRecorder.AudioEchoResult,
								TimeLinePlayCallBackInterface,
								RollBackToCurrentTimeCallbackInterface,
								getCountBack,
								ShouldClearBuffer,
								PTZCtlView.TouchMoveListener,
								PTZCtlView.OnSizeChangeListener,
								View.OnTouchListener,
								AdapterView.OnItemClickListener,
								AdapterView.OnItemLongClickListener,
								WANStreamInterface
{
	private LinearLayout ability_root_ll;

	private LinearLayout middle_control_ll;

	private RelativeLayout kaansky_jingbao_root_ll;

	private LinearLayout kaansky_jingbao_ll;

	private LinearLayout live_cameralist_panel_ll;
	private LinearLayout live_photo_panel_ll;
	private LinearLayout live_playback_panel_ll;
	private LinearLayout live_setting_panel_ll;
	private LinearLayout live_preset_panel_ll;
	private LinearLayout live_music_ll;
	private RelativeLayout live_soundtrigger_panel_rl;

	FrameLayout live_loudspeaker_fl;

	private RelativeLayout bottom_menu_rl;
	private RelativeLayout velbevo_title_bar_rl;

	private LinearLayout ptz_ctl_ll;
	PTZCtlView mycircle;
	private LinearLayout ptz_information_ll;

	private LinearLayout preset_information_ll;
	private TextView show_preset_show_tv;

	private LinearLayout playbackfun_ll;

	private String mDevUID;
	private boolean isDoorBellLive;

	/**
	 * Holds the id of the panel last chosen in portrait: -1 for the plain view, or 101 to 108.
	 */
	private int showPanelSwitch;
	private boolean isFristEnter;
	private DeviceInfo mDevice;
	private boolean isSupportPreset=false;
	private boolean isHorizontal=false;
	RecordHelperMp4v2 recodeHelper;

	private Handler mMusicHandler;

	/*
	 * Switches the live view between its panels (photo, playback, settings, preset, music,
	 * alarm, camera list and so on) by showing and hiding the matching views for each panel
	 * mode; -1 shows the plain live view.
	 */
	private void panelSwitch(int id)
	{
		// In landscape the id is ignored. Each call only toggles the timeline and returns before
		// showPanelSwitch is updated, so the remembered panel stays the one chosen in portrait.
		if (isHorizontal)
		{
			// The alarm root is hidden whenever the timeline is toggled in landscape, so the two
			// never show together.
			if (kaansky_jingbao_root_ll != null
					&& kaansky_jingbao_root_ll.getVisibility() == View.VISIBLE)
			{
				kaansky_jingbao_root_ll.setVisibility(View.GONE);
			}
			if (findViewById(R.id.timelineView).getVisibility() != View.VISIBLE)
			{
				// The scroll view is rebuilt only on the hidden-to-visible step. Hiding the
				// timeline leaves its contents as they were.
				findViewById(R.id.timelineView).setVisibility(View.VISIBLE);
				initHorizontalScrollView();
			} else
			{
				findViewById(R.id.timelineView).setVisibility(View.GONE);
			}
			return;
		}

		// While isFristEnter is true, the same id is always applied in full. This lets the first
		// panel be shown even when it equals the stored showPanelSwitch value.
		if (!isFristEnter)
		{
			// Reselecting the current panel never runs the switch below. Instead it redirects to
			// the camera list (107) when the grid camera view is enabled, or re-requests playback
			// (102) when playback is the current panel, and then returns.
			if (id == showPanelSwitch)
			{
				if(UIFuntionUtil.showGridViewCamera())
				{
					panelSwitch(107);
				}
				else
				{
					if(showPanelSwitch == 102)
					{
						panelSwitch(102);
					}
				}
				return;
			}
		}

		// The playback UI mode is on only for 102. Every other id, including unknown ones, turns
		// it off before the panel views change.
		if (id == 102)
		{
			chagePlayBackUI(true);
		}
		else
		{
			chagePlayBackUI(false);
		}

		showOtherPanel(false);

		// A pending message 105 on the music handler is dropped on every switch, including the
		// switch into the music panel itself. The handler must be set before this method runs,
		// because the call is not null-checked.
		mMusicHandler.removeMessages(105);
		// The new id is stored before the switch, so an id with no case below is still remembered.
		// For such an id, only the changes made by the two calls above take effect.
		showPanelSwitch = id;
		{
			switch (id)
			{
				// This is the only case that shows ability_root_ll again; every other case hides
				// it. middle_control_ll is changed only for doorbell live views, in every case.
				case -1: // plain live view
					if (isDoorBellLive)
					{
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.VISIBLE);
					}

					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if(playbackfun_ll!=null)
						playbackfun_ll.setVisibility(View.GONE);

					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);

					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if(live_setting_panel_ll!=null)
						live_setting_panel_ll.setVisibility(View.GONE);

					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);

					if (live_music_ll != null)
					{
						live_music_ll.setVisibility(View.GONE);
					}
					if (kaansky_jingbao_ll != null)
						kaansky_jingbao_ll.setVisibility(View.GONE);

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);

					if (ability_root_ll != null)
						ability_root_ll.setVisibility(View.VISIBLE);

					break;
				case 101: // photo panel
					initPhotoViewPannel();
					if (ability_root_ll != null)
						ability_root_ll.setVisibility(View.GONE);
					if (isDoorBellLive)
					{
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if(kaansky_jingbao_ll!=null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.VISIBLE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if(playbackfun_ll!=null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if(live_setting_panel_ll!=null)
						live_setting_panel_ll.setVisibility(View.GONE);

					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);

					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (live_music_ll != null)
					{
						live_music_ll.setVisibility(View.GONE);
					}
					// The photo scan is skipped while a video is being saved. recodeHelper must be
					// non-null whenever 101 is requested.
					if(!recodeHelper.isSavingVideo())
					{
						scannerPhoto();
					}

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					break;
				case 102: // playback panel
					if (ability_root_ll != null)
						ability_root_ll.setVisibility(View.GONE);
					// The timeline scroll view is prepared before the playback panel is shown.
					// Playback is the only portrait panel that hides the title bar.
					initHorizontalScrollView();
					if (isDoorBellLive)
					{
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}

					if(playbackfun_ll!=null)
						playbackfun_ll.setVisibility(View.VISIBLE);

					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.GONE);
					if(kaansky_jingbao_ll!=null)
						kaansky_jingbao_ll.setVisibility(View.GONE);

					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.VISIBLE);
					if(live_setting_panel_ll!=null)
						live_setting_panel_ll.setVisibility(View.GONE);

					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);

					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (live_music_ll != null)
					{
						live_music_ll.setVisibility(View.GONE);
					}

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					break;

				case 105: // music panel
					if (isDoorBellLive)
					{
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if (ability_root_ll != null)
						ability_root_ll.setVisibility(View.GONE);
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					if(kaansky_jingbao_ll!=null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if(playbackfun_ll!=null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if(live_setting_panel_ll!=null)
						live_setting_panel_ll.setVisibility(View.GONE);

					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (live_music_ll != null)
					{
						live_music_ll.setVisibility(View.VISIBLE);
					}

					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					// Each time the music panel opens, the current music play status is requested
					// again for mDevUID. The panel is already visible when the request is sent.
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					break;

				// Settings is the only panel that hides both the bottom menu and the loudspeaker
				// frame.
				case 103: // setting panel
					if (ability_root_ll != null)
						ability_root_ll.setVisibility(View.GONE);
					if (isDoorBellLive)
					{
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if(kaansky_jingbao_ll!=null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if(playbackfun_ll!=null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if(live_setting_panel_ll!=null)
						live_setting_panel_ll.setVisibility(View.VISIBLE);

					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.GONE);

					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.GONE);
					if (live_music_ll != null)
					{
						live_music_ll.setVisibility(View.GONE);
					}

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					break;
				case 104: // preset panel
					if (ability_root_ll != null)
						ability_root_ll.setVisibility(View.GONE);

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);

					if (isDoorBellLive)
					{
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if(kaansky_jingbao_ll!=null)
						kaansky_jingbao_ll.setVisibility(View.GONE);

					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if(live_setting_panel_ll!=null)
						live_setting_panel_ll.setVisibility(View.GONE);

					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if(playbackfun_ll!=null)
						playbackfun_ll.setVisibility(View.GONE);

					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.VISIBLE);
					if(preset_information_ll!=null)
					{
						// Presets count as supported when either the local flag is set or the
						// device flag equals 1. The information row is shown only when neither
						// holds. mDevice must be non-null here whenever preset_information_ll
						// exists.
						if(isSupportPreset || mDevice.getFgSupportPreset() == 1)
							preset_information_ll.setVisibility(View.GONE);
						else
							preset_information_ll.setVisibility(View.VISIBLE);
					}
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);

					if(ptz_information_ll!=null)
						ptz_information_ll.setVisibility(View.GONE);
					// PTZ controls are hidden in both orientations, because the unconditional call
					// two statements below repeats the portrait-only one.
					if(!isHorizontal)
						if(ptz_ctl_ll!=null)
							ptz_ctl_ll.setVisibility(View.GONE);
					if(mycircle!=null)
						mycircle.setVisibility(View.GONE);
					if(ptz_ctl_ll!=null)
						ptz_ctl_ll.setVisibility(View.GONE);
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					// When presets are unsupported and the preset text view exists, this hides the
					// information row again, overriding the visible state set just above.
					if(!isSupportPreset&& mDevice.getFgSupportPreset()!=1)
					{
						if (show_preset_show_tv != null)
						{
							show_preset_show_tv.setVisibility(View.GONE);
							preset_information_ll.setVisibility(View.GONE);
						}

					}

					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (live_music_ll != null)
					{
						live_music_ll.setVisibility(View.GONE);
					}

					// The preset panel content is filled only after all visibility changes are
					// done.
					setPresetPanelView();
					break;
				// The camera list and loudspeaker are set visible twice in this case. Only the
				// last assignment to a view decides what is shown.
				case 107: // camera list panel
					if (ability_root_ll != null)
						ability_root_ll.setVisibility(View.GONE);
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					if(live_cameralist_panel_ll!=null)
						live_cameralist_panel_ll.setVisibility(View.VISIBLE);
					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (isDoorBellLive)
					{
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if(kaansky_jingbao_ll!=null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if(playbackfun_ll!=null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if(live_setting_panel_ll!=null)
						live_setting_panel_ll.setVisibility(View.GONE);

					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					// Both branches hide the information row, so preset support does not change
					// this panel.
					if(preset_information_ll!=null)
					{
						if(isSupportPreset || mDevice.getFgSupportPreset() == 1)
							preset_information_ll.setVisibility(View.GONE);
						else
							preset_information_ll.setVisibility(View.GONE);
					}
					if(ptz_information_ll!=null)
						ptz_information_ll.setVisibility(View.GONE);
					if(!isHorizontal)
						if(ptz_ctl_ll!=null)
							ptz_ctl_ll.setVisibility(View.GONE);
					if(mycircle!=null)
						mycircle.setVisibility(View.GONE);
					if(ptz_ctl_ll!=null)
						ptz_ctl_ll.setVisibility(View.GONE);
					if(!isSupportPreset&& mDevice.getFgSupportPreset()!=1)
					{
						if (show_preset_show_tv != null)
						{
							show_preset_show_tv.setVisibility(View.GONE);
							preset_information_ll.setVisibility(View.GONE);
						}

					}
					if (live_music_ll != null)
					{
						live_music_ll.setVisibility(View.GONE);
					}
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.VISIBLE);
					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);

					if(bottom_menu_rl!=null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					if(live_soundtrigger_panel_rl!=null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					break;
				// The order matters here. The camera list is first made visible and then hidden,
				// and the sound trigger panel is first hidden and then shown. The final state is
				// the sound trigger panel visible and the camera list gone.
				case 108: // sound trigger panel
					if (ability_root_ll != null)
						ability_root_ll.setVisibility(View.GONE);

					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					if(live_cameralist_panel_ll!=null)
						live_cameralist_panel_ll.setVisibility(View.VISIBLE);
					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (isDoorBellLive)
					{
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if(kaansky_jingbao_ll!=null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if(playbackfun_ll!=null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if(live_setting_panel_ll!=null)
						live_setting_panel_ll.setVisibility(View.GONE);

					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if(preset_information_ll!=null)
					{
						if(isSupportPreset || mDevice.getFgSupportPreset() == 1)
							preset_information_ll.setVisibility(View.GONE);
						else
							preset_information_ll.setVisibility(View.GONE);
					}
					if(ptz_information_ll!=null)
						ptz_information_ll.setVisibility(View.GONE);
					if(!isHorizontal)
						if(ptz_ctl_ll!=null)
							ptz_ctl_ll.setVisibility(View.GONE);
					if(mycircle!=null)
						mycircle.setVisibility(View.GONE);
					if(ptz_ctl_ll!=null)
						ptz_ctl_ll.setVisibility(View.GONE);
					if(!isSupportPreset&& mDevice.getFgSupportPreset()!=1)
					{
						if (show_preset_show_tv != null)
						{
							show_preset_show_tv.setVisibility(View.GONE);
							preset_information_ll.setVisibility(View.GONE);
						}

					}
					if (live_music_ll != null)
					{
						live_music_ll.setVisibility(View.GONE);
					}
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);

					if(bottom_menu_rl!=null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					if(live_soundtrigger_panel_rl!=null)
						live_soundtrigger_panel_rl.setVisibility(View.VISIBLE);
					break;
				// The alarm panel shows only the inner kaansky_jingbao_ll. The root container
				// kaansky_jingbao_root_ll is never changed in portrait.
				case 106: // alarm panel
					if (ability_root_ll != null)
						ability_root_ll.setVisibility(View.GONE);
					if (isDoorBellLive)
					{
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if(kaansky_jingbao_ll!=null)
						kaansky_jingbao_ll.setVisibility(View.VISIBLE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if(playbackfun_ll!=null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if(live_setting_panel_ll!=null)
						live_setting_panel_ll.setVisibility(View.GONE);

					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);

					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (live_music_ll != null)
					{
						live_music_ll.setVisibility(View.GONE);
					}

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					break;
			}

		}

	}

}
