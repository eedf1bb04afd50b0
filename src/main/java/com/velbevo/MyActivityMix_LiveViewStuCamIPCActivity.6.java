package com.velbevo;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.adapter.LiveFunctionAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.LiveFunction;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.yanzhenjie.recyclerview.cehua.SwipeRecyclerView;
import java.util.List;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack,
        ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {
	private ImageView pir_img;
	private AutoChangeThemeImageView playback_img;
	private ImageView event_logs_empty_img;
	private ImageView humandetection_iv;
	private ImageView notify_iv;
	private ImageView night_white_light_img;
	private TextView pri_sensitivity_value_tv;
    private TextView recroding_time_value_tv;
	private RelativeLayout pir_rel;
	private RelativeLayout night_white_light_rel;
	private RelativeLayout pir_sensitivity_rel;
    private RelativeLayout recroding_time_rl;
	private RelativeLayout humandetection_rl;
    private RelativeLayout notify_rl;
	private RelativeLayout image_control_zoom_rlayout;
	private RelativeLayout live_csee_calendar_vertical_rl;
    private LinearLayout ability_root_ll;
    private LinearLayout live_playback_panel_ll;
	private List<LiveFunction> mLiveFunctionList;
	private LiveFunctionAdapter mLiveFunctionAdapter;
	private SwipeRecyclerView event_log_listview;
	private LinearLayout centerbar_ll;
	private LinearLayout playbackfun_ll;

	private FrameLayout live_camera_fl2;
	private boolean isHorizontal;
	private boolean isSupportPreset;
	private boolean isShowPlayBackPanel;
	private boolean IsmVoiceComeFromDev;
	private boolean IsmVoiceGotoDev;
	private boolean isOpenNightWhiteLight;
	private int mPIRSensitivityValue;

	private DeviceInfo mDevice;
	private String mDevUID;

    long LastClickTime;
    long ThisClickTime;
    int[] width, height;
    RecordHelperMp4v2 recodeHelper;

	private Handler mZoomHandler;
	public void initStumCamUI() {
		event_logs_empty_img = (ImageView) findViewById(R.id.event_logs_empty_img);
		centerbar_ll = (LinearLayout) findViewById(R.id.centerbar_ll);
		playbackfun_ll = (LinearLayout) findViewById(R.id.playbackfun_ll);
		event_log_listview = (SwipeRecyclerView) findViewById(R.id.event_log_listview);
		live_camera_fl2 = (FrameLayout) findViewById(R.id.live_camera_fl2);

	}

    public void findAbilityControlUI() {
    	live_csee_calendar_vertical_rl = (RelativeLayout) findViewById(R.id.live_csee_calendar_vertical_rl);
    	playback_img = (AutoChangeThemeImageView) findViewById(R.id.playback_img);
    	live_csee_calendar_vertical_rl.setOnTouchListener(this);
		playback_img.setBackgroundResource(R.drawable.image_findmycamera_pic_live_playback);
		playback_img.setCanFresh(true);
        // The stub is null after its first inflate, so the check lets this method run again. The
        // lookups below rely on the stub layout already being inflated, or they return null.
        ViewStub abilityControlStub = (ViewStub) findViewById(R.id.ability_control_viewstub);
        if (abilityControlStub != null) {
            abilityControlStub.inflate();
        }
		pir_rel = (RelativeLayout) findViewById(R.id.pir_rel);
		pir_img = (ImageView) findViewById(R.id.pir_img);
		night_white_light_rel = (RelativeLayout) findViewById(R.id.night_white_light_rel);
		night_white_light_img = (ImageView) findViewById(R.id.night_white_light_img);
		pir_sensitivity_rel = (RelativeLayout) findViewById(R.id.pir_sensitivity_rel);
		pri_sensitivity_value_tv = (TextView) findViewById(R.id.pri_sensitivity_value_tv);
        recroding_time_value_tv = (TextView) findViewById(R.id.recroding_time_value_tv);
        ability_root_ll = (LinearLayout) findViewById(R.id.ability_root_ll);
        recroding_time_rl = (RelativeLayout) findViewById(R.id.recroding_time_rl);
    	notify_rl = (RelativeLayout) findViewById(R.id.notify_rl);
		humandetection_rl = (RelativeLayout) findViewById(R.id.humandetection_rl);
		humandetection_iv = (ImageView) findViewById(R.id.humandetection_iv);
        notify_iv = (ImageView) findViewById(R.id.notify_iv);
		pir_rel.setOnClickListener(this);
		night_white_light_rel.setOnClickListener(this);
		pir_sensitivity_rel.setOnClickListener(this);
        notify_rl.setOnClickListener(this);
		recroding_time_rl.setOnClickListener(this);
		humandetection_iv.setOnClickListener(this);
		humandetection_rl.setOnClickListener(this);
        setNotifyCallback();
        setrRecroding_time();
    }

	public void initNightWhiteLightAndPirSensitivityUI(){
		if (night_white_light_rel != null) {
    		// The white-light row appears only when cfg_white_led_ver2 is exactly 1.
    		// isOpenNightWhiteLight is synced from white_led_enable here.
    		if (mDevice == null || mDevice.cfg_white_led_ver2 != 1) {
				night_white_light_rel.setVisibility(View.GONE);
    		}else {
				night_white_light_rel.setVisibility(View.VISIBLE);
    			//补光灯
    			if (mDevice.white_led_enable == 1) {
    				isOpenNightWhiteLight = true;
    				night_white_light_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
    			}else {
    				isOpenNightWhiteLight = false;
    				night_white_light_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
    			}
    			//补光灯和PIR开关
    			night_white_light_rel.setOnClickListener(this);
			} 	
		}
		
		if (pir_sensitivity_rel != null) {
    		// The sensitivity row needs a positive cfg_pir_set_dist and is shown only while PIR is
    		// enabled. The value text is still updated when the row is hidden.
    		if (mDevice == null || mDevice.cfg_pir_set_dist <= 0) {
				pir_sensitivity_rel.setVisibility(View.GONE);
    		}else {
        		if (mDevice.pir_enable == 1) {
					pir_sensitivity_rel.setVisibility(View.VISIBLE);
    			}else {
					pir_sensitivity_rel.setVisibility(View.GONE);
    			}
    			//pir和pir灵敏度界面
        		pir_sensitivity_rel.setOnClickListener(this);
        		mPIRSensitivityValue = mDevice.pir_dist_val;
    			// Lower values read as higher sensitivity: 20 or less shows high, 21 to 40 shows
    			// medium, and above 40 shows low. For example, 30 shows medium.
    			if (mPIRSensitivityValue <= 20) {
    				pri_sensitivity_value_tv.setText(""+getString(R.string.MyCameraStringMix_Gao));
				}else if (mPIRSensitivityValue <= 40) {
					pri_sensitivity_value_tv.setText(""+getString(R.string.MyCameraStringMix_Zhong));
				}else {
					pri_sensitivity_value_tv.setText(""+getString(R.string.MyCameraStringMix_Di));
				}
			} 	
		}

	}

	/**
	 * 是否支持监控pir设置
	 */
	public void initPIRAbilityControlUI() {
		if (pir_rel != null) {
			if (mDevice == null || mDevice.getFgSupportPir() != 1) {
				pir_rel.setVisibility(View.GONE);
			} else {
				pir_rel.setVisibility(View.VISIBLE);
			}
		}
	}

	public void initPirAbilityImageView() {
		if (pir_img != null) {
			if (mDevice != null && mDevice.pir_enable==1) {
				pir_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			} else {
				pir_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			}
		}

	}

	private void setPIR(boolean on) {
		if (pir_img != null) {
			if (on) {
				pir_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			} else {
				pir_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			}
		}
	}

	public void initKeeperLivePlusData() {
		// The list is cleared here, then rebuilt in this order: sound, talk, playback, then the
		// record and snapshot entries from recordeAndZhuaPaiUI, then PTZ, music and light when the
		// device reports them. The adapter gets the finished list at the end.
		mLiveFunctionList.clear();
		String sound = getString(R.string.MyCameraStringMix_ShengYin);
		LiveFunction sound_LiveFunction = new LiveFunction();
		sound_LiveFunction.voiceFunction = true;
		sound_LiveFunction.setFunctionName(sound);

		//对讲
		String communicate = getString(R.string.MyCameraStringMix_DuiJiang);
		LiveFunction communicate_LiveFunction = new LiveFunction();
		communicate_LiveFunction.duijiangFunction = true;
		communicate_LiveFunction.setFunctionName(communicate);

		// Four combinations of the two voice flags pick the icons. Only when both are off are all
		// speak paths stopped; the talk entry's open state always mirrors IsmVoiceGotoDev.
		if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
			sound_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
			sound_LiveFunction.isOpenVoice = false;
			sound_LiveFunction.setTextColor(R.color.dark_grey);
			
			communicate_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
			communicate_LiveFunction.isOpenDuiJiang = IsmVoiceGotoDev;
			communicate_LiveFunction.setTextColor(R.color.dark_grey);

			StopAllSpeak();
		} else {
			//声音同步，对讲不同时
			if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
				sound_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
				sound_LiveFunction.isOpenVoice = true;
				
				communicate_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
				communicate_LiveFunction.isOpenDuiJiang = IsmVoiceGotoDev;
				communicate_LiveFunction.setTextColor(R.color.dark_grey);
			}else if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {
				sound_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
				sound_LiveFunction.isOpenVoice = false;
				sound_LiveFunction.setTextColor(R.color.dark_grey);
				
				communicate_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiangon2);
				communicate_LiveFunction.isOpenDuiJiang = IsmVoiceGotoDev;
				communicate_LiveFunction.setTextColor(R.color.skin_text_color);
			}else if(IsmVoiceComeFromDev && IsmVoiceGotoDev){
				sound_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
				sound_LiveFunction.isOpenVoice = true;
				
				communicate_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiangon2);
				communicate_LiveFunction.isOpenDuiJiang = IsmVoiceGotoDev;
				communicate_LiveFunction.setTextColor(R.color.skin_text_color);
			}
		}

		mLiveFunctionList.add(sound_LiveFunction);
		mLiveFunctionList.add(communicate_LiveFunction);

		String playBack = getString(R.string.MyCameraStringMix_HuiFang);
		LiveFunction playBack_LiveFunction = new LiveFunction(playBack, R.drawable.image_findmycamera_keeperlive_homecamera_huifang);
		playBack_LiveFunction.playbackFunction = true;
		playBack_LiveFunction.setTextColor(R.color.dark_grey);
		mLiveFunctionList.add(playBack_LiveFunction);

		// This adds record and snapshot, plus a second sound entry when isShowPlayBackPanel is
		// true, and it pushes the partial list to the adapter before the remaining entries are
		// added.
		recordeAndZhuaPaiUI();
		if (mDevice != null && (isSupportPreset ||  mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.showFindCamAP())) {
			String ptz = getString(R.string.MyCameraStringMix_YunTai);
			LiveFunction ptz_LiveFunction = new LiveFunction(ptz, R.drawable.image_findmycamera_keeperlive_homecamera_yuntai);
			ptz_LiveFunction.yuntaiFunction = true;
			ptz_LiveFunction.setTextColor(R.color.dark_grey);
			mLiveFunctionList.add(ptz_LiveFunction);
		}

		// The && binds tighter than ||, so this reads (mDevice != null && music flag) || UART
		// flag; the second test still runs when mDevice is null. Outside the China setting the
		// music entry is added only when the UART flag is set, even if the music flag alone
		// passed.
		if (mDevice != null && mDevice.getFgSupportMusicXMLY() == 1 || mDevice.getgSupportUartBt() == 1) {
			String yinle = getString(R.string.MyCameraStringMix_YinLe);
			LiveFunction yinle_LiveFunction = new LiveFunction(yinle,R.drawable.image_findmycamera_keeperlive_homecamera_yinyue);
			yinle_LiveFunction.musicFunction = true;
			yinle_LiveFunction.setTextColor(R.color.dark_grey);
			if (!MyActivityMix_UbiaApplication.isChinaSetting()) {
				if(mDevice.getgSupportUartBt() == 1){
					mLiveFunctionList.add(yinle_LiveFunction);
				}
			} else {
				mLiveFunctionList.add(yinle_LiveFunction);
			}
		}

		if (mDevice != null && mDevice.getFgSupportWhiteLight() == 1) {
			LiveFunction lightFunction = new LiveFunction("",
					R.drawable.image_findmycamera_keeperlive_homecamera_kaideng);
			lightFunction.lightFunction = true;
			lightFunction.setTextColor(R.color.dark_grey);
			// An irsetting of 2 means the light is shown as on; any other value shows it as off.
			if(mDevice.irsetting == 2){
				lightFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaideng);
				lightFunction.setTextColor(R.color.dark_grey);
				lightFunction.setFunctionName(getString(R.string.MyCameraStringMix_YiDaKai));
			}else {
				lightFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaidengoff);
				lightFunction.setTextColor(R.color.dark_grey);
				lightFunction.setFunctionName(getString(R.string.MyCameraStringMix_YiGuanBi));
			}
			mLiveFunctionList.add(lightFunction);
		}

		mLiveFunctionAdapter.setData(mLiveFunctionList);
	}

	public void recordeAndZhuaPaiUI() {
		String luxiang = getString(R.string.MyCameraStringMix_LuXiang);
		getResources().getDrawable(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
		LiveFunction luxiang_LiveFunction = new LiveFunction();
		luxiang_LiveFunction.setFunctionName(luxiang);
		luxiang_LiveFunction.recordingFunction = true;
		if (recodeHelper != null) {
			if (recodeHelper.isSavingVideo()) {
				luxiang_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiangon);
				luxiang_LiveFunction.setTextColor(R.color.skin_text_color);
			}else {
				luxiang_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
				luxiang_LiveFunction.setTextColor(R.color.dark_grey);
			}
		}else {
			luxiang_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
			luxiang_LiveFunction.setTextColor(R.color.dark_grey);
		}


		String zhuapai = getString(R.string.MyCameraStringMix_ZhuaPai);
		LiveFunction zhuapai_LiveFunction = new LiveFunction(zhuapai, R.drawable.image_findmycamera_keeperlive_homecamera_zhuapai);
		zhuapai_LiveFunction.setTextColor(R.color.dark_grey);
		zhuapai_LiveFunction.zhuapaiFunction = true;

		mLiveFunctionList.add(luxiang_LiveFunction);
		mLiveFunctionList.add(zhuapai_LiveFunction);

		LiveFunction sound_LiveFunction = new LiveFunction();
		sound_LiveFunction.voiceFunction = true;
		String sound = getString(R.string.MyCameraStringMix_ShengYin);
		sound_LiveFunction.setTextColor(R.color.dark_grey);
		sound_LiveFunction.setFunctionName(sound);
		if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
			StopAllSpeak();
		}else {
			if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
				sound_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
				sound_LiveFunction.setTextColor(R.color.dark_grey);
				sound_LiveFunction.isOpenVoice = true;
			}else if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {
				sound_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
				sound_LiveFunction.isOpenVoice = false;
				sound_LiveFunction.setTextColor(R.color.dark_grey);
			}else if(IsmVoiceComeFromDev && IsmVoiceGotoDev){
				sound_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
				sound_LiveFunction.setTextColor(R.color.dark_grey);
				sound_LiveFunction.isOpenVoice = true;
			}
		}
		if (isShowPlayBackPanel) {
			mLiveFunctionList.add(sound_LiveFunction);
		}
		mLiveFunctionAdapter.setData(mLiveFunctionList);
	}

	@Override
	public void backActivon(int id) {
		// Taps closer than 400 ms to the last accepted one are dropped, and id -1 is ignored. For
		// example, a tap at 1000 ms after one at 700 ms is a 300 ms gap and is skipped;
		// LastClickTime is only moved forward by an accepted tap.
		ThisClickTime = System.currentTimeMillis();
		if ((ThisClickTime - LastClickTime) >= 400 && id != -1) {
			LastClickTime = ThisClickTime;
			// With a motor, direction ids 2, 3, 0 and 1 map to PTZ commands 6, 3, 2 and 1. The
			// not-supported toast only informs the user; the command is sent anyway.
			if (mDevice.getFgSupportMotor() == 1) {
				if (2 == id) {
					if(mDevice.getFgNoSupportPtzFuncLevel() == 1){
						ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiShuiPingYunTKZ));
					}
					CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 6);
				} else if (3 == id) {
					if(mDevice.getFgNoSupportPtzFuncLevel() == 1){
						ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiShuiPingYunTKZ));
					}
					CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 3);
				} else if (id == 0) {
					if(mDevice.getFgNoSupportPtzFuncVer() == 1){
						ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiChuiZhiYunTKZ));
					}
					CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 2);
				} else if (1 == id) {
					if(mDevice.getFgNoSupportPtzFuncVer() == 1){
						ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiChuiZhiYunTKZ));
					}
					CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 1);
				}
			}else if (UIFuntionUtil.monitorMovePicture()) {
				sendMovePictureHandler(id);
			}

		}
	}

	// Queue the move message for this direction ten times, 100 ms apart
	private void sendMovePictureHandler(int id) {
		int resendCount = 10;
		for (int i = 0; i < resendCount; i++) {
			// The message what is 65507 + id, so each direction gets its own code, for example id
			// 2 gives 65509. Delays run 0, 100, ... 900 ms, so one press yields ten moves spread
			// over about 0.9 s.
			mZoomHandler.sendEmptyMessageDelayed(65507 + id, i*100);
		}
	}

	@Override
	public void onSizeChangeChanged(final int mWidth,final int mHeight) {
		if (image_control_zoom_rlayout != null) {
			// Posted to the UI thread because layout params may only be changed there and this
			// callback can come from elsewhere. requestLayout is needed for the new size to take
			// effect.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					image_control_zoom_rlayout.getLayoutParams().width = mWidth;
					image_control_zoom_rlayout.getLayoutParams().height = mHeight;
					image_control_zoom_rlayout.requestLayout();
					image_control_zoom_rlayout.invalidate();

				}
			});

		}
	}

	public void playbackUI(){
		if (!isHorizontal) {

			// Only in portrait. With an SD total below zero nothing happens. With zero or a
			// positive total, a hidden playback panel is opened (102); otherwise the view switches
			// to the grid (107) or the live panel (101).
			if (mDevice.sdTotal <= 0) {
				if (mDevice.sdTotal == 0){
					if (live_playback_panel_ll.getVisibility() == View.GONE) {
						panelSwitch(102);
					} else {
						if (UIFuntionUtil.showGridViewCamera()) {
							panelSwitch(107);
						}else {
							panelSwitch(101);
						}
					}
				}
			} else {
				
				if (live_playback_panel_ll.getVisibility() == View.GONE) {
					panelSwitch(102);
				}else {
					if (UIFuntionUtil.showGridViewCamera()) {
						panelSwitch(107);
					}else {
						panelSwitch(101);
					}
				}
			}
		}
	}


}
