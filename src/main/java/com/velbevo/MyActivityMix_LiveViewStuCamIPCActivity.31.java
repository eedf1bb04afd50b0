package com.velbevo;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.EventInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.dpUtils;
import com.sylato.vr.GLView;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.SquareLayout;
import com.wise.telravio7.R;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
		IRegisterIOTCListener, GestureDetector.OnGestureListener,
		View.OnClickListener ,BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult ,TimeLinePlayCallBackInterface ,RollBackToCurrentTimeCallbackInterface ,
		getCountBack,
		ShouldClearBuffer ,
		PTZCtlView.TouchMoveListener ,AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener,WANStreamInterface
{
	
	private GLView monitorGlview;
	RelativeLayout monitor_rl;
	SquareLayout glview_squareLayout;
	private int showPanelSwitch;
	private ImageButton img_control_runrefresh;
	private boolean onActivityRuning;
	private ImageView online_img;
	private ImageView online_img_new;
	private TextView text_number, text_number_new;
	private ImageView right_image2;
	private ImageView fullview_change_img;
	private boolean isHorizontal ;

	

	RelativeLayout vr_mode_gray_iv_rl;
	private ImageView ptz_auto_img;
	float defaultRadio ;
	float defaultFullRadio ;


	private ImageView vr_mode_gray_iv;
	private ImageView saveImage_iv;
	private ImageView photo_album_img;
	private ImageView live_calendar_vertical_img;
	private LinearLayout.LayoutParams params;
	private TextView ptz_zoom_txt;
	private TextView ptz_zoom_txt_new;
	private TextView text_time;
	private boolean willShowH265Monitor  ;
	private MyCamera mMyCamera;
	private ImageView isvrmode_iv;
	private TextView photo_album_tv;
	private boolean isPrivateMode ;
	private LinearLayout hd_vga_rel;
	private RelativeLayout return_rel;
	private String companyCode;
	private TextView live_calendar_vertical_tv;
	private EditText camera_connect_pwd_et;
	private boolean isChangeonConfigChange ;
	private Handler mHandler;
	int[] width;

	private DeviceInfo mDevice;
	private EventInfo mCurEventInfo;
	private boolean isLiving ;
	/**
	 * Dialog that asks for a new camera connection password. On confirm it writes the password to
	 * the database and to the device object, then restarts the P2P session with that password.
	 */
	private void showinputNewPWDDialo(final DeviceInfo selectedDevice){
		AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		LayoutInflater mInflater = mAlertDialog.getLayoutInflater();
		final View view = mInflater.inflate(R.layout.mylayout_m20210508_item_camera_pwd_change_home, null);
		mAlertDialog.setView(view);

		camera_connect_pwd_et = (EditText) view.findViewById(R.id.camera_connect_pwd_et);
		TextView cannel = (TextView) view.findViewById(R.id.name_change_cancel);
		TextView ok = (TextView) view.findViewById(R.id.name_change_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String pw = camera_connect_pwd_et.getText().toString();
				// An empty password is rejected with a message and the dialog stays open.
				if (pw.length() == 0) {
					getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
					return;
				}

				if (selectedDevice != null) {

					DatabaseManager.getInstance().updateDeviceInfoByDBID(selectedDevice.DBID,
							selectedDevice.UID,
							selectedDevice.nickName,
							"",
							"",
							selectedDevice.viewAccount,
							pw,
							selectedDevice.EventNotification,
							selectedDevice.channelIndex,
									selectedDevice.isPublic
					);


					selectedDevice.viewPassword = pw;
					// 变更连接状态
					selectedDevice.connectionStatus = 6;
					mAlertDialog.dismiss();
					String UID =  selectedDevice.UID;
					String camera_name = selectedDevice.viewAccount;
					String camera_password = selectedDevice.viewPassword;
					// The old session is stopped first, and after a 300 ms pause a new one is
					// started for the same UID. Starting without stopping first would leave the
					// old session on the old password. The interrupt from the sleep is ignored.
					CPPPPIPCChannelManagement.getInstance().StopPPPP(UID);
					try {
						Thread.sleep(300);
					} catch (Exception e) {
					}
					CPPPPIPCChannelManagement
							.getInstance()
							.StartPPPP(selectedDevice.nickName,
									UID,
									camera_name,
									camera_password,"");

				}
			}
		});
		cannel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mAlertDialog.dismiss();
			}
		});

		 new PasswordUnSeeUtil(this, camera_connect_pwd_et).pwdUnSee(
				R.drawable.image_findmycamera_guide_connect_step03_icon_seen,
				R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
		// The dialog is shown only while the activity is running, so it is never shown on a window
		// that is finishing.
		if (onActivityRuning) {
			mAlertDialog.show();
		}
	}
	
	/**
	 * Rebinds the GL view to the current camera and device. Any previous GL view is recycled and
	 * detached first so it does not keep a camera attached. The view is then set up from the
	 * device install mode, snapshot and zoom flag.
	 */
	public void setMonitorGlview() {

		if (right_image2 != null && UIFuntionUtil.showFindCamInstallMode()) {
			right_image2.setVisibility(View.GONE);
			// Install mode 4 picks the ceiling-down 360 icon, and any other mode picks the forward
			// 180 icon.
			if (mDevice.getInstallmode() == 4) {
				right_image2.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
			} else {
				right_image2.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
			}
		}

		fullview_change_img = (ImageView) findViewById(R.id.fullview_change_img);
		if (fullview_change_img != null && UIFuntionUtil.isKeeperplus()) {
			fullview_change_img.setVisibility(View.GONE);
			if (mDevice.getInstallmode() == 4) {
				fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
			} else {
				fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
			}
		}

		if (this.monitorGlview != null) {
			monitorGlview.recycled();
			monitorGlview.deattachCamera();
		}
		this.monitorGlview = null ;
		monitorGlview = (GLView) findViewById(R.id.monitorLayout_glview);

		if (!isHorizontal && !UIFuntionUtil.isSmartLock()) {
			findViewById(R.id.live_amplify_vertical_rl).setVisibility(View.GONE);
		}

		if (monitor_rl != null) {
			monitor_rl = null;
		}
		monitor_rl = (RelativeLayout) findViewById(R.id.monitor_rl);

		if (glview_squareLayout != null) {
			glview_squareLayout.setVisibility(View.VISIBLE);
		}
		monitorGlview.attachCamera(mMyCamera,mDevice.getInstallmode(),mDevice);
		monitorGlview.setVisibility(View.VISIBLE);
		monitorGlview.setCameraPutModel(mDevice.getInstallmode());
		monitorGlview.receiveFrameData(mDevice.getSnapshot());
		monitorGlview.setIsHorizontal(isHorizontal);
		monitorGlview.setHandle(mHandler);
		// Digital zoom is on unless the device sets fgDisableDigitalZoom to 1.
		monitorGlview.surportDigitalZoom  =mDevice.fgDisableDigitalZoom!=1;
		if (vr_mode_gray_iv_rl != null) {
			vr_mode_gray_iv_rl.setVisibility(View.VISIBLE);
		}

		vr_mode_gray_iv = (ImageView) findViewById(R.id.vr_mode_gray_iv);
		if (vr_mode_gray_iv != null) {
			vr_mode_gray_iv.setOnClickListener(this);

		}

		ImageButton vr_rate_0_img = img_control_runrefresh;

		ImageView vr_rate_2_img = ptz_auto_img;

		if (monitorGlview != null) {
			monitorGlview.setVisibility(View.VISIBLE);
			// single tap and double tap events
			monitorGlview.setMyGLViewTouch(new GLView.GLViewTouch() {

				@Override
				public void ubiaGLViewClick(int postion) {}

				// On double tap in Keeperplus, the auto button is hidden when the renderer is in
				// surface mode 1 with the camera mounted down (mode 4). Otherwise the button is
				// shown and the time text is hidden.
				@Override
				public void ubiaGLViewDoubleClick(int postion) {
					if (img_control_runrefresh != null) {
						DeviceInfo device = mDevice;
                        if (ptz_auto_img != null && UIFuntionUtil.isKeeperplus()) {
							if (monitorGlview.getRenderer().getSurfaceMode() == 1 && monitorGlview.getRenderer().getCameraPutModel() == 4) {
								ptz_auto_img.setVisibility(View.GONE);

								if (text_time != null) {
									text_time.setVisibility(View.GONE);
								}
							} else {
								ptz_auto_img.setVisibility(View.VISIBLE);
								if (text_time != null) {
									text_time.setVisibility(View.VISIBLE);
								}

								if (UIFuntionUtil.isKeeperplus()) {
									ptz_auto_img.setVisibility(View.VISIBLE);
									if (text_time != null) {
										text_time.setVisibility(View.GONE);
									}
								}
							}
                        }
					}

					setKeeperPlusView();

				}

			});

			if (monitorGlview != null) {
				// This second attach overrides the install-mode attach above with mode 5, forward,
				// per the inline note. From here on the view always renders as forward-mounted.
				monitorGlview.attachCamera(mMyCamera, 5,mDevice); // 设置camera mode 4 is down;5 is forward
				monitorGlview.receiveFrameData(mDevice.getSnapshot());
				if (glview_squareLayout != null) {
					// Turns off automatic square sizing so the explicit height set by
					// resetMonitorViewHeight takes effect.
					glview_squareLayout.isAuto = false;
					glview_squareLayout.invalidate();
				}
				if (vr_mode_gray_iv_rl != null) {
					vr_mode_gray_iv_rl.setVisibility(View.GONE);
				}

				if (img_control_runrefresh != null) {
					img_control_runrefresh.setVisibility(View.GONE);
				}
				if (text_time != null) {
					text_time.setVisibility(View.GONE);
				}
				RelativeLayout live_amplify_vertical_rl = (RelativeLayout) findViewById(R.id.live_amplify_vertical_rl);
				if (live_amplify_vertical_rl != null) {
					live_amplify_vertical_rl.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	/**
	 * Lays out the live view for the device. When privacy mode is off, it binds the GL view and
	 * sizes it to 16:9. When privacy mode is on, it detaches and hides the video and shows the
	 * privacy image and the unlock bar instead. A null device does nothing.
	 */
	private void updateVRmodeView(DeviceInfo device) {
		if (device == null) {
			return;
		}

		// Both branches use the same ratios: 0.8 for full view and 0.618 for the default.
		if ("13".equals(companyCode)) {
			defaultFullRadio = 0.8f;
			defaultRadio = 0.618f;
		} else {
			defaultFullRadio = 0.8f;
			defaultRadio = 0.618f;
		}

		vr_mode_gray_iv_rl = (RelativeLayout) findViewById(R.id.vr_mode_gray_iv_rl);
		img_control_runrefresh = (ImageButton) findViewById(R.id.img_control_runrefresh);

		if (UIFuntionUtil.isKeeperplus()) {
			 
		} else {
			 
		}

		View findViewById = findViewById(R.id.glview_squareLayout);
		// The cast is made only when the view is a SquareLayout, so a different layout for this id
		// is left unset.
		if (findViewById instanceof SquareLayout) {
			glview_squareLayout = (SquareLayout) findViewById(R.id.glview_squareLayout);
		}
		if (!isPrivateMode) {
			setMonitorGlview();

			willShowH265Monitor =false;
			if (right_image2 != null) {
				right_image2.setVisibility(View.GONE);
			}

			LogHelper.v("LiveViewActivity","setMonitorGlview  >>>>3");
			isChangeonConfigChange = false;

			if (fullview_change_img != null) {
				fullview_change_img.setVisibility(View.GONE);
			}


			if (monitor_rl != null) {
				monitor_rl = null;
			}
			monitor_rl = (RelativeLayout) findViewById(R.id.monitor_rl);

			if (!isHorizontal) {
				findViewById(R.id.live_amplify_vertical_rl).setVisibility(View.VISIBLE);
				if (vr_mode_gray_iv_rl != null){
					vr_mode_gray_iv_rl.setVisibility(View.GONE);
				}
				resetMonitorViewHeight(16,9);
			}


			if (img_control_runrefresh != null) {
				img_control_runrefresh.setVisibility(View.GONE);
			}

			if (text_time != null) {
				text_time.setVisibility(View.GONE);
			}

		}

		if (isPrivateMode) {

			if (saveImage_iv != null) {

				saveImage_iv.setBackgroundResource(R.drawable.image_findmycamera_live_pics_cctv_bg_privacy);
				saveImage_iv.setVisibility(View.VISIBLE);

				LinearLayout shalllala = (LinearLayout) findViewById(R.id.unlock_ll);
				if(!UIFuntionUtil.isKeeperplus()) {
					if(shalllala != null){
						shalllala.setVisibility(View.VISIBLE);
					}
				}

				if (glview_squareLayout != null) {
					glview_squareLayout.setVisibility(View.GONE);
				}

				if (monitorGlview != null) {
					monitorGlview.deattachCamera();
					monitorGlview.setVisibility(View.GONE);
					// Records that the video was hidden for privacy, so a later pass knows the
					// monitor needs showing again.
					willShowH265Monitor = true;
				}
			}

			if (text_time != null) {
				text_time.setVisibility(View.GONE);
			}
			resetMonitorViewHeight(16,9);

		} else {
			if (saveImage_iv != null) {
				 

					saveImage_iv.setBackgroundResource(R.drawable.image_findmycamera_live_pics_cctv_bg_privacy);
					saveImage_iv.setVisibility(View.GONE);

				LinearLayout shalllala =(LinearLayout)findViewById(R.id.unlock_ll);
				if(shalllala != null){
					shalllala.setVisibility(View.GONE);
				}

			}
		}

		setKeeperPlusView();
	}

	/**
	 * Highlights the album (101) or playback (102) entry to match the current panel. Panel 100 and
	 * any other value leave the icons unchanged.
	 */
	public void keepVelbevoDoorBellUI() {

			switch ( showPanelSwitch ) {
				case 100:
					break;

				case 101:
						if (photo_album_img != null && photo_album_tv != null) {
							photo_album_img.setImageResource(R.drawable.image_findmycamera_door_lock_photo_press);
							photo_album_tv.setTextColor(getResources().getColor(R.color.blue_light));
						}

					break;

				case 102:
						if (live_calendar_vertical_img != null && live_calendar_vertical_tv != null) {
							live_calendar_vertical_img.setImageResource(R.drawable.image_findmycamera_door_lock_huifang_press);
							live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.blue_light));
						}

					break;

			}


	}

	/**
	 * In Keeperplus, the online, time and zoom indicators are always hidden. The counters are
	 * hidden only while live or when no event is selected.
	 */
	private void setKeeperPlusView() {
		if (UIFuntionUtil.isKeeperplus()) {
			if (isLiving|| mCurEventInfo == null) {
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


	/**
	 * Mode 0 shows the switch as off, and any other value shows it as on.
	 */
	private void setVrmode(int fglmod) {
		if (isvrmode_iv != null) {
			if (fglmod == 0) {
				isvrmode_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			} else {
				isvrmode_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			}
		}
	}

	/**
	 * Sizes the GL view and its container to the w:h aspect using the current screen width. It
	 * does nothing while the call view is showing, in landscape, for a degenerate or square
	 * aspect, or when the ratio has not changed.
	 */
	private void  resetMonitorViewHeight( float w, float h  ){
		if (isShowCallView()){
			return;
		}

		// Only the portrait layout is sized here. In landscape the current layout params are left
		// as they are.
		if (isHorizontal) { // if horizontal display mode return
			return;
		}

		// A zero side would make the ratio infinite or NaN, so nothing is resized.
		if (h == 0|| w == 0){
			return;
		}
		// A square aspect returns without changing the layout.
		if ( h == w ){
			return;
		}

		// Height-to-width ratio of the requested aspect. For 16:9, h/w = 9/16 = 0.5625. This
		// differs from the initial defaultRadio of 0.618 by more than the 0.01 tolerance, so the
		// first call resizes the views.
		float radio = h /w;
		// Skips the resize when the new ratio is within 0.01 of the last applied one. This stops
		// repeated calls with the same aspect from resetting the layout again.
		if ( Math.abs( defaultRadio - radio ) <= 0.01  ){
			return;
		}

		int sw = getWindowManager().getDefaultDisplay().getWidth();
		int sh = getWindowManager().getDefaultDisplay().getHeight();
		float srRadio = defaultRadio;
		float radio_new = radio;
		int mBarHeight = dpUtils.dp2px(this , 42);

		// The video height follows from the screen width. On a 1080 px wide display at 16:9, the
		// height is (int)(1080 * 0.5625) = 607 px.
		RelativeLayout.LayoutParams rl_lp2 = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT , (int) (sw * radio_new) );
		// In the Keeperplus layout the container also holds a bar 42 dp tall below the video. The
		// container height is therefore the video height plus that bar converted to pixels.
		RelativeLayout.LayoutParams rl_lp3 = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT , (int) (sw * radio_new) + mBarHeight );
		if (monitorGlview != null) {
			monitorGlview.setLayoutParams(rl_lp2);
		}
		if (UIFuntionUtil.isKeeperplus()){
			if (monitor_rl != null) {
				monitor_rl.setLayoutParams(rl_lp3);
			}
		}else{
			if (monitor_rl != null) {
				monitor_rl.setLayoutParams(rl_lp2);
			}
		}


		// Stores the applied ratio, so a later call with the same aspect returns early at the
		// tolerance check above.
		defaultRadio = radio_new;

		if (UIFuntionUtil.isKeeperplus()) {
			if (hd_vga_rel != null){
				hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
			}
			if (return_rel != null){
				return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
			}
		}

	}


}
