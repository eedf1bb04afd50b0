package com.velbevo;

import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.CameraDataUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.HorizontalListView;
import com.sylato.widget.HorizontalListViewAdapter;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

/**
 * Live view screen for one camera. It can switch to another camera in place from the horizontal
 * device list, so every per-device field must be reassigned together when that happens.
 */
public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,IRegisterIOTCListener,GestureDetector.OnGestureListener,View.OnClickListener,CallbackTimeSecListener,BridgeService.PlayInterface,
		AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer,PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener, WANStreamInterface {

	private DeviceInfo mDevice;
	private String mDevUID;
	private String mDevUUID;

	private boolean isH265;

	private MyCamera mMyCamera;
	private boolean openPlayBackFromHorizontal;
	private boolean isHorizontal;
	private boolean isSupportPreset;
	private TextView title;
	private DeviceSettingOnClick mDeviceSettingOnClick;
	private int screenHeight;
	private int showPanelSwitch;

	private String mConnStatus;

	/** 预置位   查看和获取*/
	private TextView getting_preset_tip,show_ptzlr_tv;
	private ListView liv_preset_lv;
	private LinearLayout no_preset_tips_ll, preset_information_ll,ptz_information_ll,add_preset_ll,device_list_ll;
	private TextView show_preset_show_tv,show_ptz_show_tv;
	private FrameLayout autoptz_fl;
	FrameLayout live_loudspeaker_fl; // 对讲或者是喇叭啊
	private ImageView autoptz_iv,pane_viedo_playbackdown_iv,pane_viedo_playback_iv,photo_album_img,music_img,device_list_img,live_btn_cctv_phonetics_iv;

	PresetAdapter mPresetAdapter;
	private LinearLayout live_music_ll,music_ll;
	private RelativeLayout bottom_menu_rl,live_preset_vertical_rl;
	private RelativeLayout live_other_panel_rl;

	HorizontalListViewAdapter devicelistViewAdapter;
	HorizontalListView devices_horizontall;
	private FrameLayout live_other_choose_fl;
	private LinearLayout live_preset_panel_ll,live_playback_panel_ll;
	private long nowtime,itemclicklasttime;

	int[] width,height;
	private int size;
	private boolean isDoorBellLive;
	private boolean isOneShow;
	boolean StartisIFrame;

	private MyProgressBar mProgressBar;

	/*
	 * Sets up the portrait layout: inflates the optional view stubs, wires the
	 * device list and the panel buttons, and scales margins and icons to the
	 * screen height.
	 */
	private void initYLianPortraitView() {
		// Inflating a ViewStub replaces it in the hierarchy, so a later lookup returns null. The
		// null checks let this method run again, for example after a rotation, without inflating
		// twice.
		ViewStub stub = (ViewStub) findViewById(R.id.live_playback_viewstub);
		if(stub!=null)
		stub.inflate();

		ViewStub stub2 = (ViewStub) findViewById(R.id.live_preset_panel_viewstub);
		if(stub2!=null)
		stub2.inflate();

		live_music_ll=(LinearLayout) findViewById(R.id.live_music_ll);

		//视频列表显示；
		if(UIFuntionUtil.showHorDevicelist()) {
			devices_horizontall=(HorizontalListView) findViewById(R.id.devices_horizontall);
			// The device list is only wired up when versionNameSub is "16" or "27". Otherwise it
			// stays hidden and devicelistViewAdapter stays null.
			if (MyActivityMix_UbiaApplication.versionNameSub.equals("16") || MyActivityMix_UbiaApplication.versionNameSub.equals("27")){
				devices_horizontall.setVisibility(View.GONE);
				int currentnum=0;
				devicelistViewAdapter = new HorizontalListViewAdapter(this);
				devicelistViewAdapter.notifyDataSetChanged();
				devices_horizontall.setAdapter(devicelistViewAdapter);
				if(UIFuntionUtil.isOnlyCSee()){
					currentnum=MainCameraFragment.mNoLowPowerDeviceList.size();
				}else{
					currentnum=MainCameraFragment.DeviceList.size();
				}
				if(currentnum<=1){
					devices_horizontall.setVisibility(View.GONE);
				}
				devices_horizontall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, final int postion, long id) {
						nowtime = System.currentTimeMillis();
						// itemclicklasttime starts at 0, so the first click always passes. It is
						// only updated when a click is accepted, so rejected clicks do not extend
						// the window.
						if(nowtime-itemclicklasttime<1500) { // ignore clicks within 1.5 s of the last one
							return;
						}else{
							itemclicklasttime=nowtime;
						}
						final DeviceInfo clickdevice;
						if(UIFuntionUtil.isOnlyCSee()) {
							// The position indexes the same static list handed to setData below.
							// isOnlyCSee() must choose the same list in both places, or a click
							// picks the wrong camera.
							clickdevice=MainCameraFragment.mNoLowPowerDeviceList.get(postion);
						}else{
							clickdevice=MainCameraFragment.DeviceList.get(postion);
						}
						//与当前已连接（绑定）对比
						if(clickdevice.UID.equals(mDevUID)){
							return;
						}
						// states other than 2 and 8 trigger a reconnect; 8 asks for a new password
						if(clickdevice.connectionStatus != 2 && clickdevice.connectionStatus != 8){
							ToastUtils.showLong(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_SheBeiLianJieZhuangTaiYCQSHZS));
							// Connection details are copied into finals first because the worker
							// thread reads them later.
							clickdevice.connect_count = 0;
							final String did = clickdevice.UID;
							final String user = clickdevice.viewAccount;
							final String pwd = clickdevice.viewPassword;
							// This runs on a worker thread, so the 300 ms pause between StopPPPP
							// and StartPPPP does not block the UI. The status is set to 0 before
							// reconnecting.
							ThreadUtil.INST.excute(new Runnable() {
								@Override
								public void run() {
									CPPPPIPCChannelManagement.getInstance().StopPPPP(did);
									try{
										Thread.sleep(300);
									}catch (Exception e){}
									clickdevice.connectionStatus = 0;
									LogHelper.d("开始连接设备：" + "StartPPPP callBackMessageNotify ： " +did);
									CPPPPIPCChannelManagement.getInstance().StartPPPP(clickdevice.nickName, did, user, pwd, "");
								}
							});
							if(devicelistViewAdapter!=null){
								devicelistViewAdapter.notifyDataSetChanged();
							}
							// The view does not switch here. The user has to click again once the
							// device reports a connected state.
							return;
						}
                        else if (clickdevice.connectionStatus == 8){
							showinputNewPWDDialo(clickdevice);
							if(devicelistViewAdapter!=null){
								devicelistViewAdapter.notifyDataSetChanged();
							}
							return;
						}
						/*点击时如果是已连接，直接更改*/
						if(mProgressBar != null){
							mProgressBar.show();
						}else {
							mProgressBar = new MyProgressBar(MyActivityMix_LiveViewYLianIPCActivity.this);
							mProgressBar.show();
						}
						changeCameraView();
						// The old stream is stopped while mDevUID still holds the previous
						// camera's UID. This call must stay before the reassignment below.
						CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
						isH265 = clickdevice.supportH265();
						mDevUID = clickdevice.UID;
						mDevUUID = clickdevice.UID;
						mConnStatus = clickdevice.Status;
						mDevice = clickdevice;
						if(CPPPPIPCChannelManagement.getInstance() != null) {
							mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
						}
						if(devicelistViewAdapter!=null) {
							devicelistViewAdapter.setCurrentUid(mDevUID);
						}
						// dealData and initData read the fields assigned just above, so they must
						// run after them.
						dealData();
						initData();
						// Low-power devices skip channel selection.
						if(!mDevice.isLowPowerDevice) {
							channelSel(1);
						}
						title.setText(clickdevice.nickName);
						scannerPhoto();
						StartisIFrame = false;
						isOneShow = true;
					}
				});
			}else{
				devices_horizontall.setVisibility(View.GONE);
			}
			// The list is sorted before it reaches the adapter, so click positions match what is
			// displayed.
			CameraDataUtil.sortCamera();
			if(devicelistViewAdapter!=null) {
				if (UIFuntionUtil.isOnlyCSee()) {
					devicelistViewAdapter.setData(MainCameraFragment.mNoLowPowerDeviceList);
				} else {
					devicelistViewAdapter.setData(MainCameraFragment.DeviceList);
				}
				devicelistViewAdapter.setCurrentUid(mDevUID);
			}
		}


		live_playback_panel_ll = (LinearLayout) findViewById(R.id.live_playback_panel_ll);
		live_preset_panel_ll=(LinearLayout) findViewById(R.id.live_preset_panel_ll);
		bottom_menu_rl=(RelativeLayout) findViewById(R.id.bottom_menu_rl);


		live_loudspeaker_fl=(FrameLayout) findViewById(R.id.live_loudspeaker_fl);

		// This picks the view that handles speaking. The separate phonetics button is used only in
		// portrait.
		if((UIFuntionUtil.useUnCludeKeeperView()|| MyActivityMix_UbiaApplication.isVersionNameSub("46")) && !isHorizontal){
			live_btn_cctv_phonetics_iv=(ImageView) findViewById(R.id.live_btn_cctv_phonetics_iv);
			setlive_btn_cctv_phonetics_iv_Speaking();
		}else {
			setlive_loudspeaker_fl_Speaking();
		}

		live_other_choose_fl=(FrameLayout) findViewById(R.id.live_other_choose_fl);
		if(!UIFuntionUtil.useDirectSetting()) {
			initSettingPanelView();
		}

		if(UIFuntionUtil.useKannSky()||!UIFuntionUtil.useP2PVer2()) {
			if(live_other_choose_fl!=null) live_other_choose_fl.setOnClickListener(this);
		}

		live_other_panel_rl=(RelativeLayout) findViewById(R.id.live_other_panel_rl);

		// This view and the ones at 261, 264, 281 and 288–296 are used without a null check, so
		// the portrait layout must contain them.
		findViewById(R.id.viedo_playback_ll).setOnClickListener(mDeviceSettingOnClick);

		LinearLayout viedo_playbackdown_ll=(LinearLayout) findViewById(R.id.viedo_playbackdown_ll);
		if(viedo_playbackdown_ll!=null) viedo_playbackdown_ll.setOnClickListener(mDeviceSettingOnClick);

		live_other_choose_fl=(FrameLayout) findViewById(R.id.live_other_choose_fl);
		if(live_other_choose_fl!=null){
			live_other_choose_fl.setOnClickListener(this);
		}

		device_list_img=(ImageView) findViewById(R.id.device_list_img);

		pane_viedo_playbackdown_iv=(ImageView) findViewById(R.id.pane_viedo_playbackdown_iv);

		findViewById(R.id.photo_album_ll).setOnClickListener(mDeviceSettingOnClick);

		music_ll=(LinearLayout) findViewById(R.id.music_ll);
		music_ll.setOnClickListener(mDeviceSettingOnClick);

		device_list_ll=(LinearLayout) findViewById(R.id.device_list_ll);
		if(device_list_ll!=null) {
			if(UIFuntionUtil.showGridViewCamera()) {

				device_list_ll.setVisibility(View.VISIBLE);
				device_list_ll.setOnClickListener(mDeviceSettingOnClick);

			}else{

				device_list_ll.setVisibility(View.GONE);
			}
		}
		// 预置位界面定义
		live_preset_panel_ll = (LinearLayout) findViewById(R.id.live_preset_panel_ll);
		live_preset_vertical_rl = (RelativeLayout) findViewById(R.id.live_preset_vertical_rl);
		live_preset_vertical_rl.setOnClickListener(mDeviceSettingOnClick);
		preset_information_ll = (LinearLayout) findViewById(R.id.preset_information_ll);
		ptz_information_ll=(LinearLayout) findViewById(R.id.ptz_information_ll);

		show_preset_show_tv = (TextView) findViewById(R.id.show_preset_show_tv);
		show_ptz_show_tv = (TextView) findViewById(R.id.show_ptz_show_tv);
		initFinCamView();
		show_ptz_show_tv.setOnClickListener(this);
		show_preset_show_tv.setOnClickListener(this);
		liv_preset_lv = (ListView) findViewById(R.id.liv_preset_lv);//预置位列表
		liv_preset_lv.setAdapter(mPresetAdapter);
		no_preset_tips_ll = (LinearLayout) findViewById(R.id.no_preset_tips_ll);
		getting_preset_tip = (TextView) findViewById(R.id.getting_preset_tip);

		add_preset_ll=(LinearLayout) findViewById(R.id.add_preset_ll);
		add_preset_ll.setOnClickListener(this);

		autoptz_fl=(FrameLayout) findViewById(R.id.autoptz_fl);
		autoptz_iv=(ImageView) findViewById(R.id.autoptz_iv);

		show_ptzlr_tv = (TextView) findViewById(R.id.show_ptzlr_tv);

		if(autoptz_fl!=null&&autoptz_iv!=null) {
			// The cruise control is hidden unless the device flag is exactly 1.
			if (mDevice.getFgCfgPtzcruise() != 1) {
				autoptz_fl.setVisibility(View.GONE);
				autoptz_iv.setVisibility(View.GONE);
			}
		}
		if(show_ptzlr_tv!=null) {
			if (mDevice.getFgCfgPtzLr_scan() == 1){
				show_ptzlr_tv.setVisibility(View.VISIBLE);
			}else {
				show_ptzlr_tv.setVisibility(View.GONE);
			}
			show_ptzlr_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This sends the opposite of the current scan-enable flag. The settings are
					// then fetched again so the stored device flags catch up.
					CPPPPIPCChannelManagement.getInstance().setDevicePTZAutoRL(mDevUID, mDevice.getGetFgCfgPtzLr_scan_enable() == 1 ? 0 : 1);
					setShow_ptzlr_tv(mDevice.getFgPtzCuriseEnable() == 1 ? 0 : 1);
					CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
				}
			});
		}


		// The preset area is shown if the device has presets, a motor, autofocus or digital zoom.
		if(isSupportPreset || mDevice.getFgSupportMotor() == 1 || mDevice.getFgSupportAutoFocus() ==1 || mDevice.getFgSupportAutoFocus() ==1 || UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom)) {
			add_preset_ll.setVisibility(View.VISIBLE);
			if(live_preset_vertical_rl!=null){
				live_preset_vertical_rl.setVisibility(View.VISIBLE);
			}
		}else{
			if(live_preset_vertical_rl!=null) {
				live_preset_vertical_rl.setVisibility(View.GONE);
			}
		}

		showPresetListInfo();
		// When returning to portrait with playback opened from landscape, this opens the playback
		// panel and clears the flag. The early return skips all margin and icon sizing below.
		if(!isHorizontal&& live_playback_panel_ll.getVisibility()==View.GONE && openPlayBackFromHorizontal){
			panelSwitch(102); // playback panel
			openPlayBackFromHorizontal =false;
			return;
		}
		panelSwitch(showPanelSwitch);
		int txtpadding=20,listviewmarinal=80;
		LinearLayout.LayoutParams params = null;
		ViewGroup.LayoutParams nbottomMarginParams = live_other_panel_rl.getLayoutParams();
		// These defaults (200 height, padding 20, icon 80) apply to heights from 1280 through
		// 1800.
		nbottomMarginParams.height =200;

			if (screenHeight < 1280) {
				// The scale is rounded to one decimal. For height 720: 720/1280×12 = 6.75, which
				// rounds to 7, giving 0.7. That makes padding 14, icon 56 and panel height 77.
				float dpmobilem = Math.round((screenHeight / 1280.0f) * 12) / 10.0f;
				txtpadding = (int) (dpmobilem * 20);
				listviewmarinal = (int) (dpmobilem * 80);
				nbottomMarginParams.height =(int) (dpmobilem * 110);
			} else if (screenHeight > 1800 && screenHeight < 1920) {
				// Covers heights 1801–1919, where the scale can exceed 1. For height 1850:
				// 1850/1920×12 ≈ 11.56, which rounds to 12, giving 1.2. That makes padding 24,
				// panel height 300 and icon 182, an icon larger than on screens of 1920 and above.
				float dpmobilem = Math.round((screenHeight / 1920.0f) * 12) / 10.0f;
				txtpadding = (int) (dpmobilem * 20);
				nbottomMarginParams.height =(int) (dpmobilem * 250);
				listviewmarinal = (int) (dpmobilem * 152);
			} else if (screenHeight >= 1920) {
				nbottomMarginParams.height =330;
				txtpadding = 36;
				listviewmarinal = 152;
			}

		// Doorbell live view keeps the layout's own margins. With isKeeperplus() the playback
		// entry margin is also left unchanged.
		if(!isDoorBellLive) {
			if(!UIFuntionUtil.isKeeperplus()) {
				params = (LinearLayout.LayoutParams) findViewById(R.id.viedo_playback_ll).getLayoutParams();
				params.setMargins(0, txtpadding, 0, 0);
			}

			params=(LinearLayout.LayoutParams) findViewById(R.id.music_ll).getLayoutParams();
			params.setMargins(0, txtpadding, 0, 0);

			params=(LinearLayout.LayoutParams) findViewById(R.id.photo_album_ll).getLayoutParams();
			params.setMargins(0, txtpadding, 0, 0);

			if(viedo_playbackdown_ll!=null) {
				params = (LinearLayout.LayoutParams) viedo_playbackdown_ll.getLayoutParams();
				params.setMargins(0, txtpadding, 0, 0);
			}

			if(device_list_ll!=null) {
				params = (LinearLayout.LayoutParams) device_list_ll.getLayoutParams();
				params.setMargins(0, txtpadding, 0, 0);
			}
		}

		// The music entry is always hidden here, even though a click listener was attached to it
		// above.
		LinearLayout music_ll=(LinearLayout) findViewById(R.id.music_ll);
		music_ll.setVisibility(View.GONE);

		// Icons are resized only when their view exists and the screen is not a doorbell view.
		// Width and height are set equal, so icons stay square.
		if(pane_viedo_playbackdown_iv!=null&&!isDoorBellLive&&!UIFuntionUtil.isKeeperplus()) {
			ViewGroup.LayoutParams list2 = pane_viedo_playbackdown_iv.getLayoutParams();
			list2.width=listviewmarinal;
			list2.height=listviewmarinal;
		}
		if(pane_viedo_playback_iv!=null&&!isDoorBellLive&&!UIFuntionUtil.isKeeperplus()) {
			ViewGroup.LayoutParams list = pane_viedo_playback_iv.getLayoutParams();
			list.width = listviewmarinal;
			list.height = listviewmarinal;
		}

		if(photo_album_img!=null&&!isDoorBellLive) {
			ViewGroup.LayoutParams list3=photo_album_img.getLayoutParams();
			list3.width=listviewmarinal;
			list3.height=listviewmarinal;
		}
		if(music_img!=null&&!isDoorBellLive) {
			ViewGroup.LayoutParams list4= music_img.getLayoutParams();
			list4.width=listviewmarinal;
			list4.height=listviewmarinal;
		}
		if(device_list_img!=null&&!isDoorBellLive) {
			ViewGroup.LayoutParams list5= device_list_img.getLayoutParams();
			list5.width=listviewmarinal;
			list5.height=listviewmarinal;
		}
	}

}
