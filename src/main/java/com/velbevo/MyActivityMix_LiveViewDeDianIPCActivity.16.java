package com.velbevo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher.ViewFactory;
import com.elneren.echo.AudioPlayerOrRecorder.AudioEchoResult;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService.CallBack_GSetSystemParmCallbackResult;
import com.sylato.BridgeService.PlayInterface;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder.AudioRecordResult;
import com.sylato.util.SavePhoto;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.PTZCtlView.OnSizeChangeListener;
import com.sylato.widget.PTZCtlView.TouchMoveListener;
import com.sylato.widget.PasswordView;
import com.sylato.widget.PasswordView.OnPasswordInputFinish;
import com.wise.telravio7.R;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewFactory,
		IRegisterIOTCListener, OnGestureListener,
		OnClickListener,PlayInterface, AudioRecordResult,
		CallBack_GSetSystemParmCallbackResult,AudioEchoResult,TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,
		getCountBack,ShouldClearBuffer,TouchMoveListener,OnSizeChangeListener,OnTouchListener,OnItemClickListener,OnItemLongClickListener ,
		RetrofitRxjavaLogsInterface  {

	private String mDevUID;
	private DeviceInfo mDevice;
	private int streamType;
	private GLView monitorGlview;
	private boolean isOpenSmartLock ;
	private Animation myAnimation_zoomout;

	private boolean isPrivateMode;
	private boolean isEnterDeviceIpcSettingActivity;
	private boolean isHorizontal; //是否是横屏

	private PopupWindow mPrivacyAlertDialog;
	private PasswordView privacy_pwd_view;

	private String inputPassword;

	private boolean noIndication;

	private ImageView back;

	private TextView live_vga_tv;  //混合视频   vga 设置 后 上面的提示

	private TextView live_hd_tv; //混合视频    hd 设置 后 上面的提示
	private TextView live_regulate_tv;//混合视频    清晰度 调整 上面的提示
	private TextView live_1080_tv;//混合视频 1080

	private ImageView saveImage_iv; //混合视频 截屏预览图

	private TextView pop_vga_tv;

	private Handler handler;

	private FrameLayout pop_hd_fl;
	private FrameLayout pop_vga_fl;

	RelativeLayout monitor_rl;

	private PopupWindow mPrivacyOpenPrivacyDialog;

	Bitmap bitmap ;
	FrameLayout pop_1080p_fl;
	FrameLayout pop_auto_fl;
	private View space_view;

	private CPPPPIPCChannelManagement mCPPPPIPCChannelManagement;
	/**
	 * Highlights the current stream quality: 1 is VGA, 0 is HD, 2 is 1080p and 250 is auto, as the
	 * branch comments mark. Landscape uses the popup frames; portrait only recolours the three
	 * labels.
	 */
	private void setstreamTypeBackground() {
		// In landscape the VGA label is reset to the default colour first, so only the VGA branch
		// turns it black.
		if (isHorizontal) {
			pop_vga_tv.setTextColor(getResources().getColor(R.color.font_white_black));

			if(streamType == 1) //vga
			{
				pop_vga_fl.setBackgroundColor(getResources().getColor(R.color.white));
				pop_vga_tv.setTextColor(getResources().getColor(R.color.black));

				pop_hd_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_hd_fl.setSelected(false);

				pop_1080p_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_1080p_fl.setSelected(false);
				pop_auto_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_auto_fl.setSelected(false);

				live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
			}
			else if(streamType == 0) //hd
			{
				pop_vga_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_vga_tv.setSelected(false);

				pop_hd_fl.setBackgroundColor(getResources().getColor(R.color.white));
				pop_hd_fl.setSelected(true);

				pop_1080p_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_1080p_fl.setSelected(false);
				pop_auto_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_auto_fl.setSelected(false);

				live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));

			}

			else if(streamType == 2) //1080p
			{
				pop_vga_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_vga_tv.setSelected(false);

				pop_hd_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_hd_fl.setSelected(false);

				pop_hd_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_hd_fl.setSelected(false);

				pop_1080p_fl.setBackgroundColor(getResources().getColor(R.color.white));
				pop_1080p_fl.setSelected(true);

				pop_auto_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_auto_fl.setSelected(false);

				// The 1080p label text comes from the device, so it can differ between devices.
				live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));


			}
			else if(streamType == 250) //自动档
			{
				pop_vga_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_vga_tv.setSelected(false);

				pop_hd_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_hd_fl.setSelected(false);

				pop_1080p_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_1080p_fl.setSelected(false);

				pop_auto_fl.setBackgroundColor(getResources().getColor(R.color.white));
				pop_auto_fl.setSelected(true);

				live_regulate_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));


			}


		}
		else
		{
			// Portrait has no auto label, so streamType 250 leaves the three labels as they were.
			if(streamType == 1) //vga
			{
				live_vga_tv.setTextColor(getResources().getColor(R.color.blue_light));
				live_1080_tv.setTextColor(getResources().getColor(R.color.white));
				live_hd_tv.setTextColor(getResources().getColor(R.color.white));
			}
			else if(streamType == 0) //hd
			{
				live_vga_tv.setTextColor(getResources().getColor(R.color.white));
				live_1080_tv.setTextColor(getResources().getColor(R.color.white));
				live_hd_tv.setTextColor(getResources().getColor(R.color.blue_light));
			}

			else if(streamType == 2) //1080
			{
				live_vga_tv.setTextColor(getResources().getColor(R.color.white));
				live_1080_tv.setTextColor(getResources().getColor(R.color.blue_light));
				live_hd_tv.setTextColor(getResources().getColor(R.color.white));
			}
		}

	}

	/**
	 * 引导设置安全密码的弹窗
	 */
	public void showFirstOpenPrivacyDialog() {
		View view = getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
		mPrivacyOpenPrivacyDialog = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		TextView replace_title = (TextView) view.findViewById(R.id.replace_title);
		TextView replace_tv = (TextView) view.findViewById(R.id.replace_tv);
		TextView replace_cancel = (TextView) view.findViewById(R.id.replace_cancel);
		TextView replace_ok = (TextView) view.findViewById(R.id.replace_ok);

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

				// Confirming sets noIndication, sends the new security password parameters and
				// then requests mode 2, in that order.
				mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID, "admin", "1234");
				CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);

				mPrivacyOpenPrivacyDialog.dismiss();
			}
		});

		mPrivacyOpenPrivacyDialog.setOutsideTouchable(true);
		// The offset depends on monitor_rl being laid out already; before layout its width and
		// height are 0, which gives an offset of (0, 0).
		mPrivacyOpenPrivacyDialog.showAtLocation(findViewById(R.id.rlmonitor),
				Gravity.NO_GRAVITY, monitor_rl.getWidth()/4,monitor_rl.getHeight()/2);
	}

	/**
	 * 唤起锁的安全密码对话框
	 */
	private void showOpenLockSecurityPasswordDialog()
	{
		View view = getLayoutInflater().inflate(R.layout.mylayout_m20210508_activity_privacy_pwd2, null);
		mPrivacyAlertDialog = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		privacy_pwd_view = (PasswordView) view.findViewById(R.id.privacy_pwd_view);
		ImageView mbackiv= (ImageView) view.findViewById(R.id.back);

        space_view = view.findViewById(R.id.space_view);
        if (space_view != null) {
        	if (isHorizontal) {
                space_view.setVisibility(View.GONE);
			} else {
				space_view.setVisibility(View.VISIBLE);
			}
        }

		RelativeLayout mback_rl = (RelativeLayout) view.findViewById(R.id.private_back_rel);
		mbackiv.setVisibility(View.VISIBLE);

		mback_rl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isOpenSmartLock = false;
				mPrivacyAlertDialog.dismiss();
			}
		});
		// Every way this popup closes, including the back row and outside touches, clears
		// isOpenSmartLock and isEnterDeviceIpcSettingActivity, so neither flag survives a closed
		// dialog.
		mPrivacyAlertDialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss()
			{
				isOpenSmartLock = false;
				isEnterDeviceIpcSettingActivity = false;
			}
		});

		TextView pwdtext_tv = (TextView) view.findViewById(R.id.pwdtext_tv);
		// The prompt text depends on whether this dialog was raised for entering device settings
		// or for opening the lock; the flag must be set before the call.
		if (isEnterDeviceIpcSettingActivity) {
			pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_ShuRuAnQuanMiMa));
		}
		else {
			pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_ShuRuAnQuanMiMaKS));
		}


		((TextView)view.findViewById(R.id.pwdtext_tip_tv)).setVisibility(View.GONE);


		privacy_pwd_view.setOnFinishInput(new OnPasswordInputFinish() {
			@Override
			public void inputFinish() {

				// Only the check request is sent here; this listener does not close the popup or
				// act on the result.
				CPPPPIPCChannelManagement.getInstance().checkSecurityPassword(mDevUID, privacy_pwd_view.getStrPassword());
			}
		});
			mPrivacyAlertDialog.setOutsideTouchable(true);
            // In landscape the popup anchors at the origin of mview_rl; in portrait it uses
            // monitor_rl when the call view is shown, otherwise it is offset by a quarter of the
            // width and half of the height of monitor_rl.
            if (isHorizontal) {
                mPrivacyAlertDialog.showAtLocation(findViewById(R.id.mview_rl), Gravity.NO_GRAVITY, 0, 0);
			} else {
				if (isShowCallView()) {
                    mPrivacyAlertDialog.showAtLocation(findViewById(R.id.monitor_rl), Gravity.NO_GRAVITY, 0, 0);
                } else {
                    mPrivacyAlertDialog.showAtLocation(findViewById(R.id.rlmonitor), Gravity.NO_GRAVITY, monitor_rl.getWidth()/4,monitor_rl.getHeight()/2);
                }
			}

	}


	/** 隐私模式下锁屏下的密码显示框 */
	public void showPrivacyPwdDialog() {
		View view = getLayoutInflater().inflate(R.layout.mylayout_m20210508_activity_privacy_pwd2, null);
		mPrivacyAlertDialog = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		privacy_pwd_view = (PasswordView) view.findViewById(R.id.privacy_pwd_view);
       
		ImageView mbackiv= (ImageView) view.findViewById(R.id.back);
		
		RelativeLayout mback_rl = (RelativeLayout) view.findViewById(R.id.private_back_rel);
		mbackiv.setVisibility(View.VISIBLE);
		
		mback_rl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPrivacyAlertDialog.dismiss();
			}
		});

		TextView pwdtext_tv = (TextView) view.findViewById(R.id.pwdtext_tv);
		if(!isPrivateMode)  //开关隐私模式
		{
			// inputPassword must be non-null here; equals("") on a null field would throw before
			// the dialog is shown.
			if(inputPassword.equals("")) //初始安全密码自定义
			{
				pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_QingSheZhiYinSiMoSDKQMM));
			}
			else
			{
				pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_QingZaiCiShuRuKaiQMM));
			}

			((TextView)view.findViewById(R.id.pwdtext_tip_tv)).setVisibility(View.GONE);
		}
		else
		{
			pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_ShuRuMiMaKaiQiSXJ));

            // The tip line is hidden only for P2P versions above 11; for 11 and below it keeps the
            // layout's own visibility.
            if (mDevice.getP2pVersion() > 11) {
                ((TextView)view.findViewById(R.id.pwdtext_tip_tv)).setVisibility(View.GONE);
            }

		}



		privacy_pwd_view.setOnFinishInput(new OnPasswordInputFinish() {
			@Override
			public void inputFinish() {

				// Which path runs depends only on the device's P2P version, so the same dialog can
				// either set or toggle private mode, or just verify the password.
				if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
					if(!isPrivateMode) //开启隐私模式
					{
						// An empty inputPassword means this is the first entry; the typed digits
						// are stored and the dialog is dismissed and reopened, so the second entry
						// is checked against them.
						if(inputPassword.equals(""))
						{
							//第一次输入
							inputPassword = privacy_pwd_view.getStrPassword();
							privacy_pwd_view.clearPawword();
							mPrivacyAlertDialog.dismiss();
							pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_QingSheZhiYinSiMoSDKQMM));
							// The dialog re-enters itself, which replaces mPrivacyAlertDialog and
							// privacy_pwd_view with fresh instances; the old listener should not
							// rely on those fields afterwards.
							showPrivacyPwdDialog();
						}
						else
						{
							pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_QingZaiCiShuRuKaiQMM));

							//第二次确认输入
							if(inputPassword.equals(privacy_pwd_view.getStrPassword()))
							{
								// Mode 2 is sent only when both entries match; the confirmed
								// password goes to the device as the platform's default-charset
								// bytes.
								CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2, privacy_pwd_view.getStrPassword().getBytes());
							}
							else
							{
								ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,
										getString(R.string.MyCameraStringMix_QueRenMiMaYuMiMBF));
							}
							// inputPassword is reset after the second entry whether or not it
							// matched, so a mismatch restarts the two-step entry from the
							// beginning.
							inputPassword = "";
							privacy_pwd_view.clearPawword();
							mPrivacyAlertDialog.dismiss();
						}
					}
					else
					{
						//关闭
						inputPassword = "";
						// Leaving private mode sends mode 0 with the typed password and needs no
						// confirmation entry; inputPassword is cleared so a later enable starts at
						// the first-entry step.
						CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 0, privacy_pwd_view.getStrPassword().getBytes());
						privacy_pwd_view.clearPawword();
					}
				}
				else {
					// When usePrivateViewWithPassword is false for this P2P version, the digits
					// are only checked as the security password and no mode change is sent from
					// here.
					CPPPPIPCChannelManagement.getInstance().checkSecurityPassword(mDevUID, privacy_pwd_view.getStrPassword());
				}
			}
		});
		mPrivacyAlertDialog.setOutsideTouchable(true);
		mPrivacyAlertDialog.showAtLocation(findViewById(R.id.rlmonitor), Gravity.NO_GRAVITY, monitor_rl.getWidth()/4,monitor_rl.getHeight()/2);

	}

	/**
	 * Captures the last frame shown by the GL view, plays the thumbnail animation and saves the
	 * frame. Nothing happens if no frame is available.
	 */
	public void savePhoto(){
		
		 if(monitorGlview != null)
		 {
			 // If monitorGlview is null, the previous bitmap field is reused, so an older capture
			 // can be saved again.
			 bitmap = monitorGlview.getLastPlayingView();
		 }
		
		 if(bitmap==null)
		 {
			 return;
		 }

		 saveImage_iv.setImageBitmap(bitmap);
		 saveImage_iv.setVisibility(View.VISIBLE);
		 if (myAnimation_zoomout == null) {

			 myAnimation_zoomout = AnimationUtils.loadAnimation(this, R.anim.save_image_anim);
		 }
		 saveImage_iv.startAnimation(myAnimation_zoomout);
//         给动画设置侦听
		 myAnimation_zoomout.setAnimationListener(new Animation.AnimationListener() {
			 public void onAnimationEnd(Animation animation) {

				 saveImage_iv.setVisibility(View.GONE);
			 }

			 public void onAnimationRepeat(Animation animation) {

			 }

			 public void onAnimationStart(Animation animation) {

			 }
		 });

		 if(bitmap!=null)
		 {
			 // Locks on the bitmap while it is handed to SavePhoto, so other code that
			 // synchronizes on the same bitmap waits until the save call returns.
			 synchronized(bitmap)
			 {
				SavePhoto sPhoto = new SavePhoto(bitmap, mDevice, this, handler);
				sPhoto.savePhotoToSystem();
				System.gc();
			 }
		 }

        // The photo scan runs only in portrait.
        if (!isHorizontal) {
			scannerPhoto();
        }
	}
	
}
