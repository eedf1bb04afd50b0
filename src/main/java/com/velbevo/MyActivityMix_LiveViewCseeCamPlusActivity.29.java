package com.velbevo;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.AudioManager;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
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
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.SquareLayout;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.Calendar;
import java.util.TimeZone;
import kankan.wheel.widget.timewheeltools.WheelMain;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory,IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,AudioEncoder.AudioRecordResult,BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, CallbackTimeSecListener
        ,PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener,AdapterView.OnItemLongClickListener, ViewPager.OnPageChangeListener
{
	private GLView   monitorGlview;
	private boolean isHorizontal;
	private RelativeLayout control_ll;
	MyHorizontalScrollView myHorizontalScrollView;
	boolean StartisIFrame;
	private DeviceInfo mDevice;
	private boolean onActivityRuning;
	private Handler mHandler;
	RelativeLayout vr_mode_gray_iv_rl;
	private ImageView vr_mode_gray_iv;
    private String mDevUID;
	private MyCamera mMyCamera;
	float defaultRadio;		//默认显示的画面高度占屏幕的比例
	float defaultFullRadio;	//默认全屏显示的画面高度占屏幕的比例
	RelativeLayout monitor_rl;
	SquareLayout glview_squareLayout;
	private EditText camera_connect_pwd_et;
	private EventInfo mCurEventInfo;
	private AlertDialog mSettingChangeRecordFilterDialog;
	int year;
	int month;
	int day;

	private byte bPlayType;
	private boolean IsmVoiceComeFromDev;
	private boolean IsmVoiceGotoDev;

	private WheelMain wheelMain;
	private TextView text_time, text_number_new, text_number, ptz_zoom_txt, ptz_zoom_txt_new, live_time_tv,live_calendar_vertical_tv,photo_album_tv;
	private ImageView online_img, online_img_new, isvrmode_iv, live_calendar_vertical_img, photo_album_img;
	private ImageButton img_control_runrefresh;
	private Button determine, cacel;
	private boolean isChangeingDate;				//是否正在改变时间
	private boolean isSrollToCurrentTime;
	private PopupWindow mPopupWindowDialog;
	private int showPanelSwitch;
	private boolean preferisLiving;
	private boolean isLiving;

	protected void bottomBtn()
	{
		determine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				isChangeingDate = true;
				isSrollToCurrentTime = true;
				StartisIFrame = false;
				preferisLiving = false;
				CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
				StopAudio();
				StopTalk();
				// The picker text is parsed as "yyyy-MM-dd HH:mm", so seconds are always zero; the
				// resulting millis are then split into year, month and day in the device's time
				// zone rather than the phone's.
				long longTime = DateUtils.getLongTime("yyyy-MM-dd HH:mm", wheelMain.getTime());
				//按设备所在时区解析选中的日期
				Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(UIFuntionUtil.getRealTimeZone(mDevice)));
				calendar.setTimeInMillis(longTime);
				year = calendar.get(Calendar.YEAR);
				// Calendar.MONTH is zero-based, so one is added to get 1 to 12 before handing it
				// to the timeline; January comes back as 0 and is stored as 1.
				month = calendar.get(Calendar.MONTH) + 1;
				day = calendar.get(Calendar.DAY_OF_MONTH);
				// A year below 10 means the timeline has never held a real date, so it is first
				// rolled back to the current time before the chosen day, month and year are set.
				if (myHorizontalScrollView.getCurrentYear() < 10) {
					myHorizontalScrollView.rockBackToCurrentTime();
				}
				myHorizontalScrollView.setCurrentDay(day);
				myHorizontalScrollView.setCurrentMonth(month);
				myHorizontalScrollView.setCurrentYear(year);
				myHorizontalScrollView.invalidate();
				if (live_time_tv != null) {
					live_time_tv.setText("" + DateUtils.getLocalTime(longTime, UIFuntionUtil.getRealTimeZone(mDevice)));
				}
				setKeeperPlayBackTime(longTime);
				if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
					mPopupWindowDialog.dismiss();
				}
				// The timeline bitmap is fetched again only after the new date is set, so it is
				// drawn for the chosen day.
				getTimeLineBitmap();
			}
		});
		cacel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
					mPopupWindowDialog.dismiss();
				}
			}
		});
	}

	private void setLive(boolean isLiving) {
		this.isLiving = isLiving;
	}

	public void autoSetAudioVolumn()
	{
		if(IsmVoiceComeFromDev && IsmVoiceGotoDev)
		{
			AudioManager audioMgr = (AudioManager) this
					.getSystemService(Context.AUDIO_SERVICE);
			// 最大音量
			int mMaxVolume = audioMgr
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

			// 当前音量
			double volume = audioMgr
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Only when audio flows both ways, from and to the device, the music stream is capped
			// at three quarters of its maximum; for a maximum of 15 the cap is (int)11.25 = 11.
			// Lower volumes are left as they are.
			if(volume>mMaxVolume*0.75)
				audioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(mMaxVolume*0.75), 0);
		}
	}

	//把图片裁剪成圆形
	private Bitmap createCircleImage(Bitmap source) {
		int height = source.getHeight();
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		// The target has the source's size; a white circle of radius width/2 is drawn first, and
		// SRC_IN then keeps source pixels only inside that circle, leaving the rest transparent. A
		// source taller than it is wide keeps transparent bands above and below.
		Bitmap target = Bitmap.createBitmap(source.getWidth(), height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(target);
		canvas.drawCircle(source.getWidth() / 2, height / 2, source.getWidth() / 2, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, 0.0f, 0.0f, paint);
		return target;
	}

	private void showRecordFilterDialo() {
		mSettingChangeRecordFilterDialog = new AlertDialog.Builder(this).create();
		View view = mSettingChangeRecordFilterDialog.getLayoutInflater()
				.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
		mSettingChangeRecordFilterDialog.setView(view);
		TextView setting_title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
		TextView options01_tv = (TextView) view.findViewById(R.id.options01_tv);
		TextView options02_tv = (TextView) view.findViewById(R.id.options02_tv);
		TextView options03_tv = (TextView) view.findViewById(R.id.options03_tv);
		setting_title_tv.setText(getString(R.string.MyCameraStringMix_ShiJianZhouHuiFangShaiX));
		options01_tv.setText(getString(R.string.MyCameraStringMix_QuanBuLeiXing));
		options01_tv.setVisibility(View.VISIBLE);
		options02_tv.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
		options02_tv.setVisibility(View.VISIBLE);
		options03_tv.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
		options03_tv.setVisibility(View.VISIBLE);
		//高亮当前选中的录像类型
		if (bPlayType == -1) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (bPlayType == 2) {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (bPlayType == 13) {
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}
		// Each option stores its type, tells the timeline which events to show, and reloads the
		// timeline bitmap.
		options01_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bPlayType = -1;
				mSettingChangeRecordFilterDialog.dismiss();
				myHorizontalScrollView.setCurrentShowEventType(bPlayType);
				getTimeLineBitmap();
			}
		});
		options02_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bPlayType = 2;
				mSettingChangeRecordFilterDialog.dismiss();
				myHorizontalScrollView.setCurrentShowEventType(bPlayType);
				getTimeLineBitmap();
			}
		});
		options03_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bPlayType = 13;
				mSettingChangeRecordFilterDialog.dismiss();
				myHorizontalScrollView.setCurrentShowEventType(bPlayType);
				getTimeLineBitmap();
			}
		});
		// Dialogs are shown only while the activity is running, to avoid showing a window for a
		// finished activity.
		if (onActivityRuning) {
			mSettingChangeRecordFilterDialog.show();
		}
	}

	private void changeCameraView()
	{
		StopAllSpeak();
	}

	private void showinputNewPWDDialo(final DeviceInfo selectedDevice) {
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View view = mAlertDialog.getLayoutInflater()
				.inflate(R.layout.mylayout_m20210508_item_camera_pwd_change_home, (ViewGroup) null);
		mAlertDialog.setView(view);
		camera_connect_pwd_et = (EditText) view.findViewById(R.id.camera_connect_pwd_et);
		TextView name_change_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
		((TextView) view.findViewById(R.id.name_change_ok)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String newPwd = camera_connect_pwd_et.getText().toString();
				// An empty password is refused with a message and the dialog stays open.
				if (newPwd.length() == 0) {
					getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
					return;
				}
				if (selectedDevice != null) {
					// Both the database row and the in-memory device get the new password, so
					// later reconnects read the same value; connection status 6 is set before
					// reconnecting.
					DatabaseManager.getInstance().updateDeviceInfoByDBID(selectedDevice.DBID, selectedDevice.UID, selectedDevice.nickName,
							"", "", selectedDevice.viewAccount, newPwd, selectedDevice.EventNotification,
							selectedDevice.channelIndex, selectedDevice.isPublic);
					selectedDevice.viewPassword = newPwd;
					selectedDevice.connectionStatus = 6;
					mAlertDialog.dismiss();
					String uid = selectedDevice.UID;
					String viewAccount = selectedDevice.viewAccount;
					String viewPassword = selectedDevice.viewPassword;
					//用新密码重新连接设备
					CPPPPIPCChannelManagement.getInstance().StopPPPP(uid);
					try {
						Thread.sleep(300L);
					} catch (Exception e) {
					}
					CPPPPIPCChannelManagement.getInstance().StartPPPP(selectedDevice.nickName, uid, viewAccount, viewPassword, "");
				}
			}
		});
		name_change_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		new PasswordUnSeeUtil(this, camera_connect_pwd_et).pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen,
				R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
		if (onActivityRuning) {
			mAlertDialog.show();
		}
	}

	/**
	 * Any earlier GL view is recycled and detached from the camera before the view is looked up
	 * again, so one camera is never attached to two views.
	 */
	public  void setMonitorGlview() {
		if(monitorGlview!= null){
			monitorGlview.recycled();
			monitorGlview.deattachCamera();
		}
		monitorGlview = null;
		monitorGlview = (GLView) findViewById(R.id.monitorLayout_glview);
		if (isHorizontal == false && UIFuntionUtil.isSmartLock() == false) {
			findViewById(R.id.live_amplify_vertical_rl).setVisibility(View.GONE);
		}

		if(monitor_rl != null){
			monitor_rl = null;
		}
		monitor_rl = (RelativeLayout) findViewById(R.id.monitor_rl);
		if(glview_squareLayout != null){
			glview_squareLayout.setVisibility(View.VISIBLE);
		}
		monitorGlview.setVisibility(View.VISIBLE);
		monitorGlview.setIsHorizontal(isHorizontal);
		monitorGlview.setHandle(mHandler);
		// Digital zoom is on unless the device sets fgDisableDigitalZoom to 1; mDevice must be
		// non-null here.
		monitorGlview.surportDigitalZoom=mDevice.fgDisableDigitalZoom!=1;
		if(vr_mode_gray_iv_rl != null){
			vr_mode_gray_iv_rl.setVisibility(View.VISIBLE);
		}

		vr_mode_gray_iv = (ImageView) findViewById(R.id.vr_mode_gray_iv);
		if(vr_mode_gray_iv!=null){
			vr_mode_gray_iv.setOnClickListener(this);
		}

		if(monitorGlview != null){
			monitorGlview.setVisibility(View.VISIBLE);
			//监视画面触摸监听
			monitorGlview.setMyGLViewTouch(new GLView.GLViewTouch() {
				@Override
				public void ubiaGLViewClick(int num) {
					if (control_ll != null)
						control_ll.setVisibility(View.VISIBLE);
					// A tap shows the control bar and restarts the 7 second timer for message 99,
					// so repeated taps keep the bar visible.
					mHandler.removeMessages(99);
					mHandler.sendEmptyMessageDelayed(99, 7000);
				}

				@Override
				public void ubiaGLViewDoubleClick(int num) {
				}
			});

			if(monitorGlview != null){
				// The camera is attached with channel value 5 together with the device info.
				monitorGlview.attachCamera(mMyCamera,5,mDevice);

				if(findViewById(R.id.glview_squareLayout) instanceof SquareLayout){
					glview_squareLayout = (SquareLayout) findViewById(R.id.glview_squareLayout);
				}

				if(glview_squareLayout != null){
					glview_squareLayout.isAuto = false;
					glview_squareLayout.invalidate();
				}

				if(vr_mode_gray_iv_rl != null){
					vr_mode_gray_iv_rl.setVisibility(View.GONE);
				}

				if(img_control_runrefresh != null){
					img_control_runrefresh.setVisibility(View.GONE);
				}
				if(text_time != null){
					text_time.setVisibility(View.GONE);
				}
				RelativeLayout rl = (RelativeLayout) findViewById(R.id.live_amplify_vertical_rl);
				if (rl != null) {
					rl.setVisibility(View.VISIBLE);
				}

				if(glview_squareLayout != null){
					glview_squareLayout.isAuto = false;
					glview_squareLayout.invalidate();
				}
			}
		}
	}

	/**
	 * A null device leaves the view untouched; otherwise the height ratios are set to 0.618 of the
	 * screen normally and 0.8 full screen, and the view is sized as 16:9.
	 */
	private void updateVRmodeView(DeviceInfo mDeviceInfo) {

		if (mDeviceInfo == null) {
			return;
		}
		defaultFullRadio = 0.8f;
		defaultRadio = 0.618f;

		setMonitorGlview();
		resetMonitorViewHeight(16, 9);

		LogHelper.d("updateVRmodeView " + "加载时间：" + (System.currentTimeMillis() - 0L));
	}

	/**
	 * Panel 101 highlights the photo album entry and 102 the playback entry; other values change
	 * nothing.
	 */
	public void keepVelbevoDoorBellUI() {
		if (showPanelSwitch == 101) {
			//相册
			if (photo_album_img != null && photo_album_tv != null) {
				photo_album_img.setImageResource(R.drawable.image_findmycamera_door_lock_photo_press);
				photo_album_tv.setTextColor(getResources().getColor(R.color.blue_light));
			}
		} else if (showPanelSwitch == 102) {
			//回放
			if (live_calendar_vertical_img != null && live_calendar_vertical_tv != null) {
				live_calendar_vertical_img.setImageResource(R.drawable.image_findmycamera_door_lock_huifang_press);
				live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.blue_light));
			}
		}
	}

	/**
	 * Only on Keeperplus builds: the number labels are hidden while live or with no current event,
	 * and the online icons, time and zoom labels are always hidden.
	 */
	private void setKeeperPlusView() {

		if (UIFuntionUtil.isKeeperplus()) {
			if(isLiving || mCurEventInfo == null){
				if(text_number_new != null){
					text_number_new.setVisibility(View.GONE);
				}
				if(text_number != null){
					text_number.setVisibility(View.GONE);
				}
			}
			if(online_img_new != null){
				online_img_new.setVisibility(View.GONE);
			}
			if(online_img != null){
				online_img.setVisibility(View.GONE);
			}

			//时间
			if(text_time != null){
				text_time.setVisibility(View.GONE);
			}
			if(ptz_zoom_txt_new != null){
				ptz_zoom_txt_new.setVisibility(View.GONE);
			}
			if(ptz_zoom_txt != null){
				ptz_zoom_txt.setVisibility(View.GONE);
			}
		}

	}

	private void setVrmode(int modeType) {
		if(isvrmode_iv == null){
			return;
		}
		// Any non-zero mode shows the switch as on; the method does nothing if the icon view is
		// absent.
		if(modeType != 0 ) {
			isvrmode_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		}else{
			isvrmode_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
	}

}
