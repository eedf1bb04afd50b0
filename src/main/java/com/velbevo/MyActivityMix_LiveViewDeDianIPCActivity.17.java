package com.velbevo;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.obvivia.CloudSaveVideoListActivity;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_DeviceIpcSettingActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyActivityMix_UserManagementActivity;
import com.sylato.MyCamera;
import com.sylato.adapter.LiveFunctionAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.EventInfo;
import com.sylato.bean.TriggerAlarmCtrlInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import com.velbevo.view.NotchScreenUtil;
import java.util.Date;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
		IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
		AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
		getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
		View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		RetrofitRxjavaLogsInterface {
	private RelativeLayout return_rel;
	private TextView text_number,right2_tv;
	private ImageView fullview_change_img, vr_mode_gray_iv,full_screen_iv;
	private FrameLayout live_other_choose_fl;
	private LinearLayout live_playback_panel_ll;
	private LinearLayout live_preset_panel_ll;
	private LinearLayout add_preset_ll;
	private ImageView playback_date_screen_img;
	private ImageView autoptz_iv;
	private ImageView live_camera_iv;
	private ImageView live_btn_dat_cloud_press_img;
	private TextView live_hd_tv;
	private TextView live_vga_tv;
	private TextView live_1080_tv;
	private TextView title,trigger_mode1_tv,trigger_mode2_tv,trigger_mode3_tv;
	private TextView trigger_mode1_time_tv,trigger_mode2_time_tv,trigger_mode3_time_tv;

	private TextView show_preset_show_tv,show_ptz_show_tv;

	private FrameLayout pop_hd_fl;
	
	private RelativeLayout bitAlarmSoundSwitch_change_rl;
	private ImageView trigger_enable_iv;

	private FrameLayout pop_vga_fl;
	FrameLayout pop_1080p_fl;

	
	private RelativeLayout play_back_rel;
	private LinearLayout oss_return_ll;
	private LinearLayout hd_vga_rel;

	private  FrameLayout pop_normal_fl;
	private  FrameLayout pop_outdoor_fl;
	private  FrameLayout pop_indoor50_fl;
	private  FrameLayout pop_indoor60_fl;
	private  FrameLayout pop_mirror_rotate_fl;
	private  FrameLayout pop_rotate_fl;
	private  FrameLayout pop_mirror_fl;
	
	FrameLayout pop_auto_fl;
	

	private  FrameLayout day_ir;
	private  FrameLayout night_ir;
	private  FrameLayout auto_pir;
	private RelativeLayout live_oss_rel;

	private RelativeLayout lock_open_iv_rl;
	private ImageView lock_open_iv;
	private ImageView edit_init_pwd_img;
	
	private RelativeLayout live_calendar_vertical_rl;
	private TextView live_calendar_vertical_tv;
	private ImageView live_calendar_vertical_img;

	private Handler handler;
	private String mDevUID;
	private int streamType;
	private boolean isPrivateMode = false;
	private boolean isOpenSmartLock = false;
	private boolean isHorizontal = false;
	private long mBackPressTime;
	private  GridView  functionGL;

	private RelativeLayout image_control_rlayout;
	FrameLayout live_ptz_vertical_fl;
	private FrameLayout autoptz_fl;
	private boolean isPTZAuto = false;
	private FrameLayout live_camera_fl2;
	private FrameLayout live_video_fl;
	private  FrameLayout music_fl;
	private  FrameLayout playback_sound_fl;
	private  FrameLayout live_calendar_vertical_fl;
	private RelativeLayout live_privacy_mode_rel,live_soundtrigger_mode_rel;
	private RelativeLayout live_regulate_vertical_rl;
	private RelativeLayout date_ll, oss_livefunction_rel;
	private RelativeLayout  kaansky_jingbao_rel, kaansky_jingbao_root_ll;
	private LinearLayout oss_date_select_pre_v_ll, date_select_pre_v_ll;
	private LinearLayout oss_date_select_next_v_ll, date_select_next_v_ll;
	private MyProgressBar mProgressBar;
	private PopupWindow   mPopupWindowSetting;
	private boolean isShowPlayBackPanel = false;
	MyHorizontalScrollView myHorizontalScrollView;
	PTZCtlView mycircle;
	private ListView oss_msg_lv;
	private TextView oss_live_time_tv;
	private DeviceInfo mDevice;
	private  boolean show_preset_view = true;
	private LiveFunctionAdapter mLiveFunctionAdapter;
	private PopupWindow popupWindow_in;
	private  TextView photo_album_tv;
	private  String companyCode = "";
	private ImageView right_image2;
	private boolean isEnterDeviceIpcSettingActivity = false;
	private boolean isFirstOpenPrivacyMode;
	private PopupWindow mPrivacyOpenPrivacyDialog;
	private int nowScreenWidth= 0;
	private int screenHeight = 0;
	private boolean isSrollToCurrentTime = false;
	private LinearLayout oss_msg_ll;
	int poslast=-1;
	private EventInfo mCurEventInfo;
	private boolean isChangeingDate = false;
	private  String doorbell_time = "";
	private ImageView photo_album_img;
	private boolean isEnterPlayBackUI = false;
	private byte bPlayType ;
	private boolean isDoorBellLive = false;
	private boolean IsmVoiceComeFromDev;

	private TriggerAlarmCtrlInfo mTriggerAlarmCtrlInfoEdit;

	int day = 0;
	int month = 0;
	int year = 0;
	private String time ;
	private int showPanelSwitch = -1;

	private long mDeDianStartTime,mDeDianEndTime;
	/**
	 * Single click dispatcher for every control on the live view, the playback panel and the
	 * settings popups. Cases that must not run the shared tail of a branch use return instead of
	 * break.
	 */
	@Override
	public void onClick(View v) {

		LogHelper.d(" mDevice.connectionStatus :" + mDevice.connectionStatus);
		// While the device is offline and its connection status is none of the listed values,
		// every click except left_ll is swallowed. The click shows a toast and a progress bar and
		// asks for a reconnect, so the back control keeps working even when the link is down.
		if(mDevice != null && mDevice.offline == true &&
				mDevice.connectionStatus != 0 && mDevice.connectionStatus != 8
				&&mDevice.connectionStatus != -1 && mDevice.connectionStatus != 12
				&&mDevice.connectionStatus != 11&&mDevice.connectionStatus != 1048574
				&& R.id.left_ll != v.getId()){
			ToastUtils.showShort(this, R.string.MyCameraStringMix_SheBeiLianJieZhuangTaiYCQSHZS);
			mProgressBar.show();
			super.reConnectDevice( mDevice);
			return;
		}

		switch (v.getId()) {

			case R.id.lock_more_iv:
				Intent intent = new Intent();
				Bundle bd = new Bundle();
				bd.putString("dev_uuid", mDevice.UUID);
				bd.putString("dev_uid", mDevice.UID);
				intent.putExtras(bd);
				intent.setClass(this, MyActivityMix_DeviceIpcSettingActivity.class);
				startActivityForResult(intent, 1113);
				break;
			case R.id.live_privacy_mode_rel:
				// Privacy mode can only be changed by a manager. Closing it always asks for the
				// password. Opening it asks for the password only when the P2P version requires
				// it.
				if(!super.checkisManager(mDevice))
					return;
				if (isPrivateMode) {
					showPrivacyPwdDialog();
				} else {
					if(UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())){
						showPrivacyPwdDialog();
					}else{
						mProgressBar.show();
						// The first time privacy mode is opened, a dialog is shown instead of
						// sending the command. Later opens send mode 2 directly.
						if(!isFirstOpenPrivacyMode){
							isFirstOpenPrivacyMode = true;
							if(mPrivacyOpenPrivacyDialog != null)
								mPrivacyOpenPrivacyDialog.showAtLocation(findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
							else
								showFirstOpenPrivacyDialog();
						}
						else
							CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
					}
				}

				break;
			case R.id.trigger_enable_iv:
				// The enable state is flipped from the local trigger_enable value, then trigger
				// sound info is read back so the UI follows what the device reports.
				CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfoEnable(mDevUID, 0, trigger_enable ? 0 : 1);
				CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 170);
				break;
			case R.id.bitAlarmSoundSwitch_change_rl:
				if(!super.checkisManager(mDevice))
					return;
				if (!mDevice.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
				}
				else if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
				}
				else {
					setbAlarmSoundSwitch();
				}
				break;
			case R.id.live_soundtrigger_mode_rel:
				panelSwitch(108);
				break;
			case R.id.trigger_mode1_tv:
				mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[0];
				showSoundTriggerDialo(mTriggerAlarmCtrlInfoEdit.getbTriggerType());
				break;
			// The edit index is set before the time dialog opens. mTriggerAlarmCtrlInfoEdit then
			// points at the same slot (0, 1 or 2) as the row that was tapped.
			case R.id.trigger_mode1_time_tv:
				setEditTriggerSoundInfo(0);
				mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[0];
				showChangeTimeDialog(trigger_mode1_time_tv);
				break;
			case R.id.trigger_mode2_tv:
				mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[1];
				showSoundTriggerDialo(mTriggerAlarmCtrlInfoEdit.getbTriggerType());
				break;
			case R.id.trigger_mode2_time_tv:
				setEditTriggerSoundInfo(1);
				mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[1];
				showChangeTimeDialog(trigger_mode2_time_tv);
				break;
			case R.id.trigger_mode3_tv:
				mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[2];
				showSoundTriggerDialo(mTriggerAlarmCtrlInfoEdit.getbTriggerType());
				break;
			case R.id.trigger_mode3_time_tv:
				setEditTriggerSoundInfo(2);
				mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[2];
				showChangeTimeDialog(trigger_mode3_time_tv);
				break;
			case R.id.live_btn_dat_cloud_press_img:
				Bundle bundle = new Bundle();
				DeviceInfo dev = mDevice;
				if(dev != null){
					bundle.putString("dev_uid", dev.UID);
					bundle.putString("dev_uuid", dev.UUID);
					bundle.putString("dev_nickName", dev.nickName);
					bundle.putString("conn_status", dev.Status);
					bundle.putString("view_acc", dev.viewAccount);
					bundle.putString("view_pwd", dev.viewPassword);
					bundle.putInt("camera_channel", dev.channelIndex);
					intent = new Intent();
					intent.putExtras(bundle);
					intent.setFlags(65536);
					intent.setClass(this, CloudSaveVideoListActivity.class);
					startActivityForResult(intent, 1);
				}

				break;

			case R.id.lock_open_iv:
			case R.id.lock_open_iv_rl:
				// The lock dialog opens only when the device flags fingerprint lock support. The
				// settings-entry flag is cleared so the dialog result is treated as a lock open.
				if(mDevice != null && mDevice.getFgSupportDbFpLock() == 1){
					isOpenSmartLock = true;
					isEnterDeviceIpcSettingActivity = false;
					showOpenLockSecurityPasswordDialog();
				}
				break;
			case R.id.edit_init_pwd_img:
				showEditInitPwdDialog(mDevice);
				break;
			case R.id.door_lock_up_iv:
			case R.id.left_ll:

				// Back while the playback UI is showing leaves playback first and restores the
				// panel that was open before it. It returns early, so a single press never also
				// rotates the screen or finishes the activity.
				if (isEnterPlayBackUI) {
					isEnterPlayBackUI = false;
					chagePlayBackUI();
					panelSwitch(showPanelSwitch);
					return;
				}


				if (isHorizontal) {
					System.gc();
					// Requesting portrait forces the rotation back from landscape. Switching
					// straight to SENSOR afterwards hands orientation back to the sensor, so the
					// user can still rotate freely later.
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				} else {
					finish();
				}
				break;
			case R.id.kaansky_jingdi_fl:
				CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID, "", -1, 3);
				break;
			case R.id.kaansky_deng_fl:
				CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID, "", -1, 4);
				break;
			case R.id.kaansky_stop_fl:
				CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID, "", -1, 5);
				break;
			case R.id.kaansky_jingbao_rel:
				panelSwitch(106);
				break;
			case R.id.kaansky_landscape_jingbao_rel:
				// The landscape alarm button hides the timeline and toggles the alarm panel's
				// visibility.
				findViewById(R.id.timelineView).setVisibility(View.GONE);
				if(kaansky_jingbao_root_ll != null){
					if(kaansky_jingbao_root_ll.getVisibility() == View.VISIBLE)
						kaansky_jingbao_root_ll.setVisibility(View.GONE);
					else
						kaansky_jingbao_root_ll.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.date_ll:
			case R.id.playback_date_screen_img:
			case R.id.oss_live_time_tv:
				showDateDialog();
				break;
			case R.id.auto_pir:
				setIRmode(0);
				SetIREnvironment(0);
				mPopupWindowSetting.dismiss();
				break;
			case R.id.night_ir:
				setIRmode(1);
				SetIREnvironment(1);
				mPopupWindowSetting.dismiss();
				break;
			case R.id.day_ir:
				setIRmode(2);
				SetIREnvironment(2);
				mPopupWindowSetting.dismiss();
				break;
			case R.id.pop_auto_fl:
				// A quality change is refused while a video is being saved. It is also refused
				// when recodeHelper is null, because the same toast branch is taken.
				if(recodeHelper != null && !recodeHelper.isSavingVideo())
					channelSel(250);
				else
					showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
				break;
			case R.id.pop_1080p_fl:
			case R.id.live_1080_tv:
				if(recodeHelper != null && !recodeHelper.isSavingVideo())
					channelSel(2);
				else
					showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
				break;
			case R.id.pop_hd_fl:
			case R.id.live_hd_tv:
				if(recodeHelper != null && !recodeHelper.isSavingVideo())
					channelSel(0);
				else
					showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
				break;
			case R.id.pop_vga_fl:
			case R.id.live_vga_tv:
				if(recodeHelper != null && !recodeHelper.isSavingVideo())
					channelSel(1);
				else
					showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
				break;
			case R.id.right_image2:
			case R.id.fullview_change_img:
				LogHelper.d("fullview_change_img  mDevice.getInstallmode():"+mDevice.getInstallmode());
				// The install mode flips between 4 and 2; any other mode is left unchanged. The
				// icons below are chosen from the mode after the flip, and every mode other than 4
				// gets the forward icon.
				if (mDevice.getInstallmode() == 4) {
					changePutmodeFilp(2);
					if(monitorGlview != null)
						monitorGlview.setCameraPutModel(mDevice.getInstallmode());
				} else if (mDevice.getInstallmode() == 2) {
					changePutmodeFilp(4);
					if(monitorGlview != null)
						monitorGlview.setCameraPutModel(mDevice.getInstallmode());
				}
				if(mDevice.getInstallmode() == 4){
					right_image2.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
				}else {
					right_image2.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
				}
				if(UIFuntionUtil.isKeeperplus()){
					if(fullview_change_img != null){
						if(mDevice.getInstallmode() == 4)
							fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
						else
							fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
					}
				}

				break;
			case R.id.vr_mode_gray_iv:
				if(mProgressBar != null && mProgressBar.isShowing())
					return;
				if(monitorGlview != null)
					monitorGlview.changeSurfaceMode();
				break;

			case R.id.live_sound_vertical_fl:
			case R.id.live_sound_vertical_rl:
			case R.id.playback_sound_fl:
				MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
				if(camera != null){
					// When no live stream is running but StartisIFrame is set, timeline playback
					// is active. The sound button then starts or stops playback audio instead of
					// live audio, and returns before the live branch runs.
					if(!camera.isStartLiveStream() && StartisIFrame){
						if(IsmVoiceComeFromDev){
							LastIsListen = false;
							StopAllSpeak();
						}else{
							StartPlaybackAudio();
						}
						return;
					}
				}
				if (IsmVoiceComeFromDev) {
					LastIsListen = false;
					StopAudio();
				} else {
					StartAudio();
					// A toast is shown after starting audio only when the device flags duplex
					// audio support.
					if(mDevice.getFgSupportAudioDuplex() != 0){
						showToast(R.string.MyCameraStringMix_SheBeiZhiChiShuangGongDJ);
					}

				}
				break;

			case R.id.right_image3:
				String versionNameSub = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
				if(UIFuntionUtil.useKannSky() || UIFuntionUtil.isWise() || "14".equals(versionNameSub)){
					Intent intent2 = new Intent(this, MyActivityMix_UserManagementActivity.class);
					intent2.putExtra("isFromDoorBell", false);
					intent2.putExtra("uid",mDevice.UID);
					startActivity(intent2);
				}else{
					Intent intent1 = new Intent(this, MyActivityMix_PhotoForSingleDeviceActivity.class);
					intent1.putExtra("deviceInfo", mDevice);
					startActivity(intent1);
				}
				break;
			case R.id.oss_return_ll:
				if(functionGL != null)
					functionGL.setVisibility(View.VISIBLE);
				if(oss_msg_lv != null){
					oss_msg_lv.setVisibility(View.GONE);
				}
				if(oss_msg_ll != null){
					oss_msg_ll.setVisibility(View.GONE);
				}

				if(live_oss_rel != null)
					live_oss_rel.setVisibility(View.GONE);
				if(hd_vga_rel != null){
					hd_vga_rel.setVisibility(View.VISIBLE);
				}
				if(play_back_rel != null)
					play_back_rel.setVisibility(View.GONE);
				if(right2_tv != null && right2_tv.isShown()){
					right2_tv.setVisibility(View.GONE);
				}
				if(text_number != null)
					text_number.setVisibility(View.GONE);
				if(UIFuntionUtil.isKeeperplus()){
					if(hd_vga_rel != null){
						hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
					}
					if(return_rel != null){
						return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
					}
				}
				oss_livefunction_rel.setVisibility(View.GONE);
				// Leaving the cloud panel clears the selected event, its list position and the
				// doorbell time, so the next visit starts without a selection.
				mCurEventInfo = null;
				poslast = -1;
				doorbell_time = "";



				// Closing the panel while playback (panel 102) is shown returns to live and
				// reloads the live data before the panel state is reset to -1.
				if(showPanelSwitch == 102 || isShowPlayBackPanel){
					isShowPlayBackPanel = false;
					backToLive();
					initKeeperLivePlusData();
				}
				showPanelSwitch = -1;
				if(UIFuntionUtil.isKeeperplus()){
					if(mLiveFunctionAdapter!=null)
						mLiveFunctionAdapter.notifyDataSetChanged();
				}

				break;
			case R.id.full_screen_iv:
			case R.id.live_amplify_vertical_fl:
			case R.id.live_amplify_vertical_rl:

				System.gc();
				// Portrait then SENSOR leaves landscape while keeping sensor rotation. From
				// portrait, landscape is forced.
				if (isHorizontal) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				} else {
					if (!isHorizontal) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}
				}
				break;
			case R.id.live_regulate_vertical_fl:
			case R.id.live_regulate_vertical_rl:
				// On these layouts the button cycles the stream directly instead of opening the
				// popup. With 1080p support, stream 1 goes to 2 and anything else goes to 1.
				// Without it, stream 1 goes to 0 and anything else goes to 1.
				if(UIFuntionUtil.isKeeperplus() || (isDoorBellLive && UIFuntionUtil.showCallingViewLive())){
					if(mDevice.getFgSupport1080p() == 1){
						if (streamType == 1) {
							channelSel(2);
						} else{
							channelSel(1);
						}
					}
					else{
						if(streamType == 1){
							channelSel(0);
						}else{
							channelSel(1);
						}
					}
					break;
				}
				if(mPopupWindowSetting == null){
					initSettingPopupWindow();
				}
				MyCamera dev1 = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
				if(dev1 != null){
					// The quality popup is refused while timeline playback is running, with the
					// same live stream and StartisIFrame test as the sound button.
					if(!dev1.isStartLiveStream() && StartisIFrame){
						showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
						return;
					}
				}
				// The popup width is a fraction of the screen width. On a 1080 px screen that is
				// 1080/4 = 270, 1080/5 = 216 with preset or motor support, and 1080/7 = 154 in
				// landscape. In landscape the height is then set from the button height.
				mPopViewSettingWidth = nowScreenWidth / 4;
				if (mDevice!=null&&(mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1)){
					mPopViewSettingWidth = nowScreenWidth / 5;
				}
				if(isHorizontal){
					mPopViewSettingWidth = nowScreenWidth / 7;
					int popViewHeight = 2 * v.getHeight();
					if(screenHeight < 1300){
						popViewHeight = 2 * v.getHeight();
					}
					if(mDevice != null && mDevice.getFgSupport1080p() == 1){
						popViewHeight = 3 * v.getHeight();
					}
					mPopupWindowSetting.setHeight(popViewHeight);
				}

				// Keeperplus layouts size the popup to the clicked view's width instead of the
				// computed fraction.
				if (!UIFuntionUtil.isKeeperplus()) {
					mPopupWindowSetting.setWidth(mPopViewSettingWidth);
				}
				else
					mPopupWindowSetting.setWidth(v.getWidth());
				int[] location = new int[2];
				v.getLocationOnScreen(location);
					// The popup height follows how many rows are visible: three button heights
					// with both HD and 1080p, otherwise two. Later assignments override the
					// earlier landscape height.
					if(mDevice != null){
						if(mDevice.getFgNoSupport720P() == 0){
							pop_hd_fl.setVisibility(View.VISIBLE);
						}else{
							pop_hd_fl.setVisibility(View.GONE);
							mPopupWindowSetting.setHeight(2*v.getHeight());
						}
					}

					if(mDevice != null){
						if(mDevice.getFgSupport1080p() == 1){
							pop_1080p_fl.setVisibility(View.VISIBLE);
							// For these company and version codes the HD row is always hidden when
							// 1080p is supported, leaving two rows.
							if(companyCode.equals("16") || companyCode.equals("12") || "31".equals(companyCode) ||"30".equals(companyCode)
									|| MyActivityMix_UbiaApplication.versionNameSub.equals("33") || "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
									|| MyActivityMix_UbiaApplication.versionNameSub.equals("37") || MyActivityMix_UbiaApplication.versionNameSub.equals("38")
									|| MyActivityMix_UbiaApplication.versionNameSub.equals("39") || MyActivityMix_UbiaApplication.versionNameSub.equals("36")
									|| "20".equals(companyCode) || companyCode.equals("27")|| companyCode.equals("13")){
								pop_hd_fl.setVisibility(View.GONE);
								mPopupWindowSetting.setHeight(2*v.getHeight());
							}else{
								if(mDevice != null){
									if(mDevice.getFgNoSupport720P() == 0){
										pop_hd_fl.setVisibility(View.VISIBLE);
										mPopupWindowSetting.setHeight(3*v.getHeight());
									}else{
										pop_hd_fl.setVisibility(View.GONE);
										mPopupWindowSetting.setHeight(2*v.getHeight());
									}
								}
							}

						}else{
							pop_1080p_fl.setVisibility(View.GONE);
							mPopupWindowSetting.setHeight(2*v.getHeight());
						}
					}
					// The status bar height is subtracted from x in landscape and from y in
					// portrait. The popup is placed directly above the clicked view by subtracting
					// its own height from the view's top.
					int mStatusBarHeight = NotchScreenUtil.getDeviceBrandHeight(this);
					if(isHorizontal) {
						mPopupWindowSetting.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - mStatusBarHeight, location[1] - mPopupWindowSetting.getHeight());
					}else {
						mPopupWindowSetting.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - mPopupWindowSetting.getHeight()-mStatusBarHeight);
					}
				break;
			case R.id.pop_normal_fl:
				SetVideoFlip(0);
				break;
				case R.id.pop_rotate_fl:
					SetVideoFlip(1);
					break;
			case R.id.pop_mirror_fl:
				SetVideoFlip(2);
				break;
			case R.id.pop_mirror_rotate_fl:
				SetVideoFlip(3);
				break;
			case R.id.pop_indoor50_fl:
				SetViedoEnvironment(0);
				break;
			case R.id.pop_indoor60_fl:
				SetViedoEnvironment(1);
				break;
			case R.id.pop_outdoor_fl:
				SetViedoEnvironment(2);
				break;
			case R.id.return_ll:
				functionGL.setVisibility(View.VISIBLE);
				live_preset_panel_ll.setVisibility(View.GONE);
				hd_vga_rel.setVisibility(View.VISIBLE);
				if(UIFuntionUtil.isKeeperplus()){
					if(hd_vga_rel != null){
						hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
					}
					if(return_rel != null){
						return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
					}
				}

				return_rel.setVisibility(View.GONE);
				live_playback_panel_ll.setVisibility(View.GONE);


				// The same playback-to-live return as the cloud panel close, for the preset and
				// playback panel return button.
				if(showPanelSwitch == 102 || isShowPlayBackPanel){
					isShowPlayBackPanel = false;
					backToLive();
					initKeeperLivePlusData();
				}
				if(UIFuntionUtil.isKeeperplus()){
					if(mLiveFunctionAdapter!=null)
						mLiveFunctionAdapter.notifyDataSetChanged();
				}
				showPanelSwitch = -1;
				break;
			case R.id.popup_create_group_create_d:
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				break;

			case R.id.button_in_1:
				popupWindow_in.dismiss();
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				break;
			case R.id.button_in_2:
				popupWindow_in.dismiss();
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				break;

			case R.id.live_ptz_vertical_fl:
				// Each tap toggles the PTZ controls. The circle control is shown only when the
				// device flags motor support.
				showPtzLand = !showPtzLand;
				if (showPtzLand){
					if(mycircle != null){
						if (mDevice.getFgSupportMotor() == 1){
							mycircle.setVisibility(View.VISIBLE);
						}else{
							mycircle.setVisibility(View.GONE);
						}
					}
					image_control_rlayout.setVisibility(View.VISIBLE);
				}
				else
					image_control_rlayout.setVisibility(View.GONE);
				break;


			case R.id.autoptz_fl:
			case R.id.autoptz_iv:
				// Automatic cruise is toggled from the device's current flag: 1 sends 0, anything
				// else sends 1. The settings are then requested again so the flag reflects the
				// device.
				CPPPPIPCChannelManagement.getInstance().setDevicePTZAuto(mDevUID, mDevice.getFgPtzCuriseEnable() == 1 ? 0 : 1);
				setAudoPtzImg(mDevice.getFgPtzCuriseEnable() == 1 ? 0 : 1);
				CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
				break;
			case R.id.live_camera_iv:
			case R.id.live_camera_fl:
			case R.id.live_camera_fl2:
				savePhoto();
				break;
			case R.id.live_calendar_vertical_fl:
				String uid= mDevUID;
				if(uid != null){
					DeviceInfo dev2 = MainCameraFragment.getexistDevice(uid);
					int sdTotal = dev2.sdTotal;
						// The playback panel and timeline are opened here only in landscape; in
						// portrait nothing happens beyond the device lookup.
						if(isHorizontal){
							panelSwitch(102);
							initHorizontalScrollView();
						}
				}else{
					showToast(R.string.MyCameraStringMix_ChaKanShiJianShiBai);
				}
				break;
			case R.id.live_calendar_vertical_rl:
				if(isDoorBellLive){
					if(live_calendar_vertical_img != null && live_calendar_vertical_tv != null){

						if(UIFuntionUtil.isSmartLock()){
							DeviceInfo device = MainCameraFragment.getexistDevice(mDevUID);
							// On smart lock builds, playback needs an SD card. When sdTotal is 0
							// or less, an SD card info dialog is shown and the panel does not
							// open.
							if(device.sdTotal <= 0){
								if (!isFinishing()) {
									ToastUtils.showSDCardInfoDialog(this, title,device);
								}
								break;
							}
						}



						// The calendar button toggles the playback panel. When panel 102 is open
						// it closes it and returns to live; otherwise it highlights the calendar,
						// resets the album icon and opens 102.
						if(showPanelSwitch==102){
							live_calendar_vertical_img.setImageResource(R.drawable.image_findmycamera_door_lock_huifang);
							live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.tv_color5));
							panelSwitch(-1);
							backToLive();
						}else{
							live_calendar_vertical_img.setImageResource(R.drawable.image_findmycamera_door_lock_huifang_press);
							live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.blue_light));
							if(photo_album_img!=null){
								photo_album_img.setImageResource(R.drawable.image_findmycamera_door_lock_photo);
							}
							if(photo_album_tv!=null){
								photo_album_tv.setTextColor(getResources().getColor(R.color.tv_color5));
							}
							panelSwitch(102);
						}
					}
				}else{
					playbackUI();
				}
				break;

			case R.id.right_image:
				if(UIFuntionUtil.useUnCludeKeeperView() || UIFuntionUtil.isOnlyDeDian()){
					// On version sub "13" this button opens device settings with request code
					// 1113, the same as the lock_more_iv button, instead of editing the camera.
					if(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")){
						Intent intent11 = new Intent();
						Bundle bundle11 = new Bundle();
						bundle11.putString("dev_uuid", mDevice.UUID);
						bundle11.putString("dev_uid", mDevice.UID);
						intent11.putExtras(bundle11);
						intent11.setClass(this, MyActivityMix_DeviceIpcSettingActivity.class);
						startActivityForResult(intent11, 1113);
					}else{
						try{
							if(mDevice != null){
								// The 433 sensor write is posted 500 ms later, after the Wi-Fi
								// list and IP requests have been sent. Any exception from these
								// calls is ignored so EditCamera still runs.
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										CPPPPIPCChannelManagement.getInstance().Write433Data(mDevUID,
												8458,
												AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0, 0, 0,
														Packet.intToByteArray_Little(0)), 16);
									}
								}, 500);

								CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevUID);
								CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDevice.UID);
							}
						}catch (Exception e){

						}
						EditCamera();
					}
				}else{
					Intent intent12 = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
					intent12.putExtra("device_uid", mDevUID);
					startActivity(intent12);
				}
				break;

			case R.id.live_other_choose_fl:
				if(UIFuntionUtil.useKannSky()){
					saveVideo();
				}else{
					showOtherPanel(!isShowOtherPanel);
				}
				break;
			case R.id.live_video_fl:
				saveVideo();
				break;
			case R.id.music_fl:
				if(UIFuntionUtil.useUnCludeKeeperView()){
					// On these layouts, devices with the fingerprint lock flag open the lock
					// password dialog. They return before the music screen would be started.
					if (mDevice.getFgSupportDbFpLock() == 1) {
						if(mDevice != null && mDevice.getFgSupportDbFpLock() == 1){
							isOpenSmartLock = true;
							isEnterDeviceIpcSettingActivity = false;
							showOpenLockSecurityPasswordDialog();
						}
						return;
					}
				}
				intent = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
				intent.putExtra("device_uid", mDevUID);
				startActivity(intent);
				break;
			case R.id.date_select_next_v_ll:
			case R.id.date_select_pre_v_ll:
			case R.id.oss_date_select_pre_v_ll:
			case R.id.oss_date_select_next_v_ll:

				// Changing the day stops the live stream, audio and talk before the timeline
				// moves, so live data does not reach the playback view. The flags mark the change
				// as a date switch rather than live playing.
				isSrollToCurrentTime = true;
				isChangeingDate = true;
				StartisIFrame = false;
				preferisLiving = false;
				if(isLiving){
					CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
					StopAudio();
					StopTalk();
				}
				if (v.getId() == R.id.date_select_pre_v_ll || v.getId() == R.id.oss_date_select_pre_v_ll) {
					myHorizontalScrollView.setCurrentDay(myHorizontalScrollView.getCurrentDay() - 1);
					// When the timeline reports a year below 10 after the day step, it is rolled
					// back to the current time instead of keeping that date.
					if (myHorizontalScrollView.getCurrentYear() < 10) {
						myHorizontalScrollView.rockBackToCurrentTime();
					}
				}else{
					myHorizontalScrollView.setCurrentDay(myHorizontalScrollView.getCurrentDay() + 1);
					if (myHorizontalScrollView.getCurrentYear() < 10) {
						myHorizontalScrollView.rockBackToCurrentTime();
					}
				}
				day = myHorizontalScrollView.getCurrentDay();
				month= myHorizontalScrollView.getCurrentMonth();
				year = myHorizontalScrollView.getCurrentYear();
				// Each seek uses a fresh request serial; bReqSerial is incremented after it is
				// read, so each request carries a different value.
				CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, myHorizontalScrollView.getToadyStartTime(),
						0, bReqSerial++, bPlayType);
				getTimeLineBitmap();
				mDeDianStartTime = myHorizontalScrollView.getToadyStartTime();
				// The event log window is one day after the timeline's day start. 60*60*24 = 86400
				// is added to the start, so a start of 1000 gives an end of 87400.
				mDeDianEndTime = myHorizontalScrollView.getToadyStartTime() + 60*60*24*1;
				getOneDayPlayBackEventLogs(mDeDianStartTime, mDeDianEndTime);
				// Returns instead of breaking; no code follows the switch, so the effect is the
				// same.
				return;
			case R.id.add_preset_ll:
				// At most 10 presets can be added; at 10 or more, a toast is shown instead of the
				// add dialog.
				if(presetList.size() >= 10){
					ToastUtils.showLong(this, getString(R.string.MyCameraStringMix_YuZhiWeiGeShuYiDSX));
				}else{
					showAddPresetDialog();
				}
				break;
			case R.id.show_preset_show_tv:
				show_preset_view = true;
				setPresetPanelView();
				break;
			case R.id.show_ptz_show_tv:
				show_preset_view = false;
				setPresetPanelView();
				break;
			case com.libs.R.id.title:
				// Debug mode only: two taps on the title within a second toggle automatic PTZ
				if(!PreferenceUtil.getInstance().getBoolean("IS_DEBUG_MODEL", false))
					return;
				long time = new Date().getTime();
				// Two taps on the title within 1000 ms toggle automatic PTZ. A slower tap only
				// restarts the timer. A tap exactly 1000 ms later matches neither branch and
				// changes nothing.
				if(time - mBackPressTime > 1000){
					mBackPressTime = time;
				}else if(time - mBackPressTime < 1000){
					// The command is picked from the state before the toggle: 6 when auto PTZ was
					// on, 1 when it was off.
					int ptzCmd = isPTZAuto ? 6 : 1;
					isPTZAuto = !isPTZAuto;
					CPPPPIPCChannelManagement.getInstance().setPTZControl(mDevice.UID, ptzCmd);
				}
				break;
			default:
				break;
		}
	}
}
