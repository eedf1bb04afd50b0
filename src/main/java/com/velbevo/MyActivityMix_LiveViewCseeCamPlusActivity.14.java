package com.velbevo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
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
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.SavePhoto;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.PasswordView;
import com.sylato.widget.PasswordView.OnPasswordInputFinish;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
													   IRegisterIOTCListener, GestureDetector.OnGestureListener,
													   View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
													   BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult,
													   TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,
													   getCountBack,ShouldClearBuffer,CallbackTimeSecListener, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemLongClickListener, ViewPager.OnPageChangeListener
{

	private boolean isHorizontal;//屏幕方向（侧放为true，竖放为false）
	private ImageView back;
	private MyProgressBar mProgressBar;
	RelativeLayout monitor_rl;


	private int mPIRSensitivityValue;
	private ImageView saveImage_iv;
	private Animation myAnimation_zoomout;

	private GLView monitorGlview;

	/* 私有模式 */
	private PasswordView privacy_pwd_view;
	private PopupWindow mPrivacyAlertDialog;
	private PopupWindow mPrivacyOpenPrivacyDialog;
	private boolean noIndication;
	private boolean isEnterDeviceIpcSettingActivity;
	private boolean isOpenSmartLock;

	private boolean isPrivateMode; // 是否是私有模式
	private String inputPassword; //输入的密码

	Bitmap bitmap;
	private Handler handler;
	private CPPPPIPCChannelManagement mCPPPPIPCChannelManagement;
	private String mDevUID;
	private DeviceInfo mDevice;
	private View space_view;

	/* 第一次开启隐私模式的时候提醒一下 */
	public void showFirstOpenPrivacyDialog() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
		//创建 PopupWindow对象，指定宽度和高度
		mPrivacyOpenPrivacyDialog = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		TextView replace_title = layout.findViewById(R.id.replace_title);
		TextView replace_tv = layout.findViewById(R.id.replace_tv);
		TextView replace_cancel = layout.findViewById(R.id.replace_cancel);
		TextView replace_ok = layout.findViewById(R.id.replace_ok);
		replace_title.setText(getString(R.string.MyCameraStringMix_JinRuYinSiMoShiJGBSSSPLHLXGNSFJRYSMS));
		replace_tv.setVisibility(View.GONE);
		replace_ok.setTextColor(getResources().getColor(R.color.blue_light));
		replace_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				mPrivacyOpenPrivacyDialog.dismiss();
			}
		});
		replace_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				noIndication = true;
				mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID, "admin", "1234");
				CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
				mPrivacyOpenPrivacyDialog.dismiss();
			}
		});
		mPrivacyOpenPrivacyDialog.setOutsideTouchable(true);
			// The offset is a quarter of monitor_rl's width and half its height. If monitor_rl has
			// not been laid out yet, both values are 0 and the popup opens at the top-left corner.
			mPrivacyOpenPrivacyDialog.showAtLocation(findViewById(R.id.rlmonitor),Gravity.NO_GRAVITY,monitor_rl.getWidth()/4, monitor_rl.getHeight()/2);
	}

	/* 安全锁 - 特殊隐私模式 私有模式 */
	private void showOpenLockSecurityPasswordDialog() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_activity_privacy_pwd2, null);
		//创建 PopupWindow对象，指定宽度和高度
		mPrivacyAlertDialog = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		privacy_pwd_view = layout.findViewById(R.id.privacy_pwd_view);
		ImageView back = layout.findViewById(R.id.back);
		space_view = layout.findViewById(R.id.space_view);
		if (space_view != null) {
			if (isHorizontal) {
				space_view.setVisibility(View.GONE);
			}else {
				space_view.setVisibility(View.VISIBLE);
			}

		}
		RelativeLayout back_rel = layout.findViewById(R.id.private_back_rel);
		back.setVisibility(View.VISIBLE);
		back_rel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isOpenSmartLock = false;
				mPrivacyAlertDialog.dismiss();
			}
		});
		// Every dismissal clears both flags, whether it comes from the back area, an outside touch
		// or elsewhere. The caller must set isEnterDeviceIpcSettingActivity again before the next
		// opening.
		mPrivacyAlertDialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				isOpenSmartLock = false;
				isEnterDeviceIpcSettingActivity = false;
			}
		});
		TextView pwdtext_tv = layout.findViewById(R.id.pwdtext_tv);
		// This reads isEnterDeviceIpcSettingActivity before any dismissal clears it. That is why
		// the prompt differs when entering settings and when unlocking the view.
		if (isEnterDeviceIpcSettingActivity) {
			pwdtext_tv.setText(""+getString(R.string.MyCameraStringMix_ShuRuAnQuanMiMa));
		}else {
			pwdtext_tv.setText(""+getString(R.string.MyCameraStringMix_ShuRuAnQuanMiMaKS));
		}
		TextView pwdtext_tip_tv = layout.findViewById(R.id.pwdtext_tip_tv);
		pwdtext_tip_tv.setVisibility(View.GONE);
		privacy_pwd_view.setOnFinishInput(new OnPasswordInputFinish() {
			@Override
			public void inputFinish() {
				// The entered password is only passed to the device for checking. The result
				// arrives outside this dialog, and the dialog stays open here.
				CPPPPIPCChannelManagement.getInstance().checkSecurityPassword(mDevUID, privacy_pwd_view.getStrPassword());
			}
		});
		mPrivacyAlertDialog.setOutsideTouchable(true);
		// In landscape the popup is anchored at the origin of mview_rl. In portrait the anchor is
		// monitor_rl when the call view shows, otherwise rlmonitor with the quarter/half offset.
		if (isHorizontal){
			mPrivacyAlertDialog.showAtLocation(findViewById(R.id.mview_rl), Gravity.NO_GRAVITY, 0, 0);
		}else {
			if (isShowCallView()){
				mPrivacyAlertDialog.showAtLocation(findViewById(R.id.monitor_rl),Gravity.NO_GRAVITY, 0, 0);
			}else {
				mPrivacyAlertDialog.showAtLocation(findViewById(R.id.rlmonitor),Gravity.NO_GRAVITY,monitor_rl.getWidth()/4, monitor_rl.getHeight()/2);
			}
		}


	}

	/* 私有模式弹窗 */
	public void showPrivacyPwdDialog() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_activity_privacy_pwd2, null);
		//创建 PopupWindow对象，指定宽度和高度
		mPrivacyAlertDialog = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		privacy_pwd_view = layout.findViewById(R.id.privacy_pwd_view);
		ImageView back = layout.findViewById(R.id.back);
		RelativeLayout back_rel = layout.findViewById(R.id.private_back_rel);
		back.setVisibility(View.VISIBLE);
		back_rel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPrivacyAlertDialog.dismiss();
			}
		});
		TextView pwdtext_tv = layout.findViewById(R.id.pwdtext_tv);
		if (!isPrivateMode){
			if (inputPassword.equals("")){
				pwdtext_tv.setText(""+getString(R.string.MyCameraStringMix_QingSheZhiYinSiMoSDKQMM));
			}else{
				pwdtext_tv.setText(""+getString(R.string.MyCameraStringMix_QingZaiCiShuRuKaiQMM));
			}

			TextView pwdtext_tip_tv = layout.findViewById(R.id.pwdtext_tip_tv);
			pwdtext_tip_tv.setVisibility(View.GONE);
		}else {
			pwdtext_tv.setText(""+getString(R.string.MyCameraStringMix_ShuRuMiMaKaiQiSXJ));
			if (mDevice.getP2pVersion()>11){
				TextView pwdtext_tip_tv = layout.findViewById(R.id.pwdtext_tip_tv);
				pwdtext_tip_tv.setVisibility(View.GONE);
			}

		}
		privacy_pwd_view.setOnFinishInput(new OnPasswordInputFinish() {
			@Override
			public void inputFinish() {
				// Devices for which usePrivateViewWithPassword is false skip the set/confirm flow
				// and just verify the security password.
				if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())){
					if (!isPrivateMode){
						// Turning privacy on takes two entries. The first entry is stored in
						// inputPassword, and the popup is dismissed and rebuilt so a second entry
						// can be typed.
						if (inputPassword.equals("")){
							inputPassword = privacy_pwd_view.getStrPassword();
							privacy_pwd_view.clearPawword();
							mPrivacyAlertDialog.dismiss();
							pwdtext_tv.setText(""+getString(R.string.MyCameraStringMix_QingSheZhiYinSiMoSDKQMM));
							showPrivacyPwdDialog();
						}else{
							pwdtext_tv.setText(""+getString(R.string.MyCameraStringMix_QingZaiCiShuRuKaiQMM));
							// The second entry must equal the first before private mode 2 is sent
							// with the password bytes. On a mismatch only a toast appears. Either
							// way inputPassword is reset to "", so the next attempt starts again
							// from the first entry.
							if (inputPassword.equals(privacy_pwd_view.getStrPassword())){
								CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2, privacy_pwd_view.getStrPassword().getBytes());
							}else{
								ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getString(R.string.MyCameraStringMix_QueRenMiMaYuMiMBF));
							}
							inputPassword = "";
							privacy_pwd_view.clearPawword();
							mPrivacyAlertDialog.dismiss();
						}
					}else{
						// While privacy is on, the entry is sent with mode 0 to turn it off. The
						// popup is not dismissed here.
						inputPassword = "";
						CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID,0,privacy_pwd_view.getStrPassword().getBytes());
						privacy_pwd_view.clearPawword();
					}
				}else{
					CPPPPIPCChannelManagement.getInstance().checkSecurityPassword(mDevUID,privacy_pwd_view.getStrPassword());
				}

			}
		});
		mPrivacyAlertDialog.setOutsideTouchable(true);
		mPrivacyAlertDialog.showAtLocation(findViewById(R.id.rlmonitor),Gravity.NO_GRAVITY,monitor_rl.getWidth()/4, monitor_rl.getHeight()/2);
	}


	/* 拍照的 */
	@SuppressWarnings("deprecation")
	public void savePhoto() {
		// bitmap is a field, so when monitorGlview is null the previous capture, if any, is shown
		// and saved again. The method returns only if no frame was ever captured.
		if (monitorGlview != null) {
			bitmap = monitorGlview.getLastPlayingView();
		}
		
		if (bitmap == null)
			return;

		/* 拍照动画 */
		saveImage_iv.setImageBitmap(bitmap);
		saveImage_iv.setVisibility(View.VISIBLE);
		// The animation is loaded once and reused. The listener is replaced on each call and hides
		// the preview when the animation ends.
		if (myAnimation_zoomout ==null) {
			myAnimation_zoomout= AnimationUtils.loadAnimation(this, R.anim.save_image_anim);
		}
		saveImage_iv.startAnimation(myAnimation_zoomout);
		myAnimation_zoomout.setAnimationListener (new AnimationListener () {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {

				saveImage_iv.setVisibility(View.GONE);
			}
		});
		if (bitmap != null) {
			// Saving holds the bitmap's monitor, so other code that synchronizes on the same
			// bitmap waits until the save finishes.
			synchronized (bitmap) {
				SavePhoto savePhoto = new SavePhoto(bitmap, mDevice, this, handler);
				/* 直接在这里保存到相册里面 */
				savePhoto.savePhotoToSystem();
				System.gc();
			}
		}

		/* 横屏和竖屏的方式 */
		if (!isHorizontal){
			scannerPhoto();
		}
	}



	/* PIR */
	private void setPIRSwitch() {
		// The progress bar is shown before the request goes out. The request inverts the cached
		// state: pir_enable 1 sends 0, and any other value sends 1.
		mProgressBar.show();
		if (mDevice.pir_enable == 1) {
			CPPPPIPCChannelManagement.getInstance().SetPIRParam(mDevUID, 0); // 关闭pir功能
		} else {
			CPPPPIPCChannelManagement.getInstance().SetPIRParam(mDevUID, 1); // 打开pir功能
		}
	}

	/*夜视PIR未移动侦测告警时间灵敏度*/
	@SuppressLint({"WrongConstant", "MissingInflatedId"})
	public void showNightPirSensitivityDialog(){
		final AlertDialog mAlertDialog = new Builder(MyActivityMix_LiveViewCseeCamPlusActivity.this).create();
		LayoutInflater inflater = mAlertDialog.getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_item_voice_setting_choose, null); // 传入布局id
		mAlertDialog.setView(layout);
		TextView setting_title_tv = layout.findViewById(R.id.setting_title_tv);
		TextView voice_tv = layout.findViewById(R.id.voice_tv);
		setting_title_tv.setText(getString(R.string.MyCameraStringMix_PIRJuLi));
		voice_tv.setVisibility(View.GONE);
		LinearLayout ll_text = layout.findViewById(R.id.ll);
		LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams)ll_text.getLayoutParams();
		lp2.topMargin = 0;
		final SeekBar mSeekBar = layout.findViewById(R.id.seekBarspeak);
		// The seek bar covers 0 to 255. mPIRSensitivityValue sets the starting position and label.
		mSeekBar.setMax(255);
		final TextView value_tv = layout.findViewById(R.id.value_tv);
		value_tv.setVisibility(View.VISIBLE);
		value_tv.setText(""+mPIRSensitivityValue);

		mSeekBar.setProgress(mPIRSensitivityValue);
		ImageView mic_div = layout.findViewById(R.id.mic_div);
		TextView mic_voice = layout.findViewById(R.id.mic_voice);
		LinearLayout mic_ll = layout.findViewById(R.id.mic_ll);
		mic_div.setVisibility(View.GONE);
		mic_voice.setVisibility(View.GONE);
		mic_ll.setVisibility(View.GONE);
		View line = layout.findViewById(R.id.divider_line);
		line.setVisibility(View.GONE);
		TextView okTv = layout.findViewById(R.id.voice_change_ok); // ok的点击事件
		okTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// OK only closes the dialog. Any value is already sent when the drag ends.
				mAlertDialog.dismiss();

			}

		});

		// The label updates on every change, but the value is sent to the device only when the
		// touch ends. Dragging therefore produces a single request.
		mSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDevice.UID, seekBar.getProgress());
				value_tv.setText(""+seekBar.getProgress());

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				value_tv.setText(""+seekBar.getProgress());

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				value_tv.setText(""+seekBar.getProgress());

			}
		});


		mAlertDialog.show();
	}


	/* PIR 移动侦测灵敏度*/
	public void showPirDistanceSensitivityDialog(){
		final AlertDialog mAlertDialog = new Builder(MyActivityMix_LiveViewCseeCamPlusActivity.this).create();
		LayoutInflater inflater = mAlertDialog.getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null); // 传入布局id
		mAlertDialog.setView(layout);
		TextView setting_title_tv = layout.findViewById(R.id.setting_title_tv);
		TextView options01_tv = layout.findViewById(R.id.options01_tv);
		TextView options02_tv = layout.findViewById(R.id.options02_tv);
		TextView options03_tv = layout.findViewById(R.id.options03_tv);
		setting_title_tv.setText(""+getString(R.string.MyCameraStringMix_YiDongZhenCeDengJi));
		options01_tv.setText(""+getString(R.string.MyCameraStringMix_Gao));
		options01_tv.setVisibility(View.VISIBLE);
		options02_tv.setText(""+getString(R.string.MyCameraStringMix_Zhong));
		options02_tv.setVisibility(View.VISIBLE);
		options03_tv.setText(""+getString(R.string.MyCameraStringMix_Di));
		options03_tv.setVisibility(View.VISIBLE);
		// Only 20, 40 and 120 map to high, middle and low. Any other cached value, such as one set
		// from the seek bar, leaves no option highlighted.
		switch (mPIRSensitivityValue){
			case 20:
				options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
				break;
			case 40:
				options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
				break;
			case 120:
				options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
				break;
			default:
				break;
		}

		options01_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each option sends its fixed value and closes the dialog. mPIRSensitivityValue is
				// not updated here.
				CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDevice.UID, 20);
				mAlertDialog.dismiss();

			}

		});

		options02_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDevice.UID, 40);
				mAlertDialog.dismiss();
			}

		});

		options03_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDevice.UID, 120);
				mAlertDialog.dismiss();
			}

		});

		mAlertDialog.show();
	}

}
