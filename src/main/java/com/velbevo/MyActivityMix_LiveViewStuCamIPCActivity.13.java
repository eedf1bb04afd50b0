package com.velbevo;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity
		implements
		ViewSwitcher.ViewFactory,
		IRegisterIOTCListener,
		GestureDetector.OnGestureListener,
		View.OnClickListener,
		AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,
		BridgeService.PlayInterface,
		AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer,PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
		WANStreamInterface {
	private String mDevUID; // UID
	private int streamType;
	private FrameLayout pop_vga_fl, pop_hd_fl;
	private TextView pop_vga_tv;
	private FrameLayout pop_normal_fl, pop_rotate_fl, pop_mirror_fl,
			pop_mirror_rotate_fl;
	private FrameLayout pop_indoor50_fl, pop_indoor60_fl, pop_outdoor_fl;
	FrameLayout pop_auto_fl,pop_1080p_fl;
	private View mPopViewSetting;
	private FrameLayout night_ir;
	private FrameLayout day_ir;
	private FrameLayout auto_pir;

	 RelativeLayout control_bottom_new;
	
	private int mPopViewSettingWidth;
	private PopupWindow mPopupWindowSetting;
	private ImageView pir_battry_img_new, pir_battry_img;
	private ImageView online_img_new, online_img;
	private TextView ptz_zoom_txt_new;
	private TextView ptz_zoom_txt;
	private TextView text_number, text_number_new;
	private TextView live_vga_tv, live_hd_tv, live_1080_tv;
	private RelativeLayout image_control_rlayout;
	private TextView live_regulate_tv;

	MyHorizontalScrollView myHorizontalScrollView;
	boolean isOpenSteerWheel;
	boolean StartisIFrame;
	private boolean preferisLiving;
	
	private DeviceInfo mDevice; // equipment
	private Handler mHandler;

	private MyProgressBar mProgressBar;
	private Object changeStreamSyn = new Object();

	private boolean isOneShow = false;
	boolean isControlShow = true;

	RelativeLayout live_title;
	private boolean showPtzLand = true;
	private int nowScreenWidth;
	private boolean isHorizontal;

	private String companyCode = "";

	private int screenHeight;

	public void initSettingPopupWindow() {
		LayoutInflater mInflater = LayoutInflater.from(MyActivityMix_LiveViewStuCamIPCActivity.this);
		mPopViewSetting = mInflater.inflate(R.layout.mylayout_m20210508_live_setting_pop_ylian_in_up, null);
//Width initialization expansion
		int height;
		// Popup width is a fraction of nowScreenWidth: 1/4 by default, 1/5 when the device has
		// preset, motor, autofocus or digital zoom, and 1/7 in landscape, which overrides both.
		// For a width of 1080 that gives 270, 216 or 154 pixels.
		mPopViewSettingWidth = (int) (nowScreenWidth / 4);
		// Height is a multiple of the inflated view's height, 2 by default and 3 when 1080p is
		// supported. The view was inflated without being measured, so getHeight() may still be 0
		// at this point.
		height=mPopViewSetting.getHeight()*2;
		if (screenHeight < 1300){
			height=mPopViewSetting.getHeight()*2;
		}
		if (mDevice != null) {
			if (mDevice.getFgSupport1080p() == 1
					&& mDevice.getFgSupport1080p() != -1) {
				height=mPopViewSetting.getHeight()*3;
			}
		}
		if (mDevice != null) {
			if (mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1|| mDevice.getFgSupportAutoFocus()==1 || UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom)) {
				mPopViewSettingWidth = (int) (nowScreenWidth / 5);
			} else {
				mPopViewSettingWidth = (int) (nowScreenWidth / 4);
			}
		}
		if (isHorizontal) {
			mPopViewSettingWidth = (int) (nowScreenWidth / 7);
		}
		// The popup is focusable and touchable outside so that a tap outside dismisses it; the
		// transparent background drawable lets that outside touch be seen.
		mPopupWindowSetting = new PopupWindow(mPopViewSetting,mPopViewSettingWidth, height, true);
		mPopupWindowSetting.setHeight(height);
		mPopupWindowSetting.setFocusable(true);
		mPopupWindowSetting.setOutsideTouchable(true);
		mPopupWindowSetting.setBackgroundDrawable(new ColorDrawable(0x00000000));
		mPopupWindowSetting.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mPopupWindowSetting.dismiss();
			}
		});
		// Needs mPopupWindowSetting already built, because initSettingPopupWindowView changes its
		// height.
		initSettingPopupWindowView();
	}

	/**
	 * Finds the resolution entries and shows or hides them by device capability; each branch
	 * resets the popup height to match how many rows are visible.
	 */
	private void initSettingPopupWindowView() {
		pop_vga_fl = (FrameLayout) mPopViewSetting
				.findViewById(R.id.pop_vga_fl);
		pop_vga_tv = (TextView) mPopViewSetting.findViewById(R.id.pop_vga_tv);
		pop_vga_fl.setOnClickListener(this);
		pop_hd_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_hd_fl);
		pop_hd_fl.setOnClickListener(this);

		pop_1080p_fl = (FrameLayout) mPopViewSetting
				.findViewById(R.id.pop_1080p_fl);
		pop_auto_fl = (FrameLayout) mPopViewSetting
				.findViewById(R.id.pop_auto_fl);
		if (mDevice != null) {
			if (mDevice != null) {
				if(mDevice.getFgNoSupport720P()==0){
						pop_hd_fl.setVisibility(View.VISIBLE);
						mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
				}else{
						pop_hd_fl.setVisibility(View.GONE);
						mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
				}
			}
			// With 1080p the popup grows to three rows, unless the companyCode/versionNameSub list
			// below hides the HD row and drops it back to two rows.
			if(mDevice.getFgSupport1080p() == 1){
				pop_1080p_fl.setVisibility(View.VISIBLE);
				mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*3);
//These brands and versions show only two resolution options
				if(companyCode.equals("16") || companyCode.equals("27")|| companyCode.equals("12")
						|| "31".equals(companyCode)|| "30".equals(companyCode) || MyActivityMix_UbiaApplication.versionNameSub.equals("33") || "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
								|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
								|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
								|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
						|| MyActivityMix_UbiaApplication.versionNameSub.equals("36")
						|| "20".equals(companyCode) ||companyCode.equals("13")
						){
					mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
					pop_hd_fl.setVisibility(View.GONE);
				}else {
					if (mDevice != null) {
						if (mDevice.getFgNoSupport720P() == 0) {
							pop_hd_fl.setVisibility(View.VISIBLE);
							mPopupWindowSetting.setHeight(mPopViewSetting.getHeight() * 3);
						} else {
							pop_hd_fl.setVisibility(View.GONE);
							mPopupWindowSetting.setHeight(mPopViewSetting.getHeight() * 2);
						}
					}
				}
			}else{
				mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
				pop_1080p_fl.setVisibility(View.GONE);
			}
		}

		// Highlights the current streamType; the 1080p and auto rows get their click listeners
		// even when hidden.
		setstreamTypeBackground();

		pop_auto_fl.setOnClickListener(this);
		pop_1080p_fl.setOnClickListener(this);
	}

	/**
	 * Binds the portrait resolution labels; they are hidden for EZCam-only or Hunting-only builds,
	 * but they still get click listeners.
	 */
	public void setRegulate() {
		live_vga_tv = (TextView) findViewById(R.id.live_vga_tv);
		live_hd_tv = (TextView) findViewById(R.id.live_hd_tv);
		live_1080_tv = (TextView) findViewById(R.id.live_1080_tv);
				live_vga_tv.setOnClickListener(this);
		live_hd_tv.setOnClickListener(this);
		live_1080_tv.setOnClickListener(this);
		if (UIFuntionUtil.isOnlyEZCam()|| UIFuntionUtil.isOnlyHunting()) {
			live_hd_tv.setVisibility(View.GONE);
			live_vga_tv.setVisibility(View.GONE);
			live_1080_tv.setVisibility(View.GONE);
				}
		setstreamTypeBackground();
	}

	/*Flip settings */
	private void SetVideoFlip(int value) {
		int id = value;
		mPopupWindowSetting.dismiss();
		if (id == 0) {

			pop_normal_fl.setBackgroundColor(getResources().getColor(
					R.color.blue));
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(0);

		} else if (id == 1) {
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(getResources().getColor(
					R.color.blue));
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(0);
		} else if (id == 2) {

			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(0);

			pop_mirror_fl.setBackgroundColor(getResources().getColor(
					R.color.blue));
			pop_mirror_rotate_fl.setBackgroundColor(0);
		} else if (id == 3) {

			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(getResources().getColor(
					R.color.blue));
		}
	}

	/* Environmental mode settings */
	private void SetViedoEnvironment(int value) {
		int id = value;
		if (id == 0) {
			pop_indoor50_fl.setBackgroundColor(getResources().getColor(
					R.color.blue));
			pop_indoor60_fl.setBackgroundColor(0);
			pop_outdoor_fl.setBackgroundColor(0);
		} else if (id == 1) {

			pop_indoor50_fl.setBackgroundColor(0);
			pop_indoor60_fl.setBackgroundColor(getResources().getColor(
					R.color.blue));
			pop_outdoor_fl.setBackgroundColor(0);
		} else if (id == 2) {

			pop_indoor50_fl.setBackgroundColor(0);
			pop_indoor60_fl.setBackgroundColor(0);
			pop_outdoor_fl.setBackgroundColor(getResources().getColor(
					R.color.blue));
		}
		mPopupWindowSetting.dismiss();
	}

	/* IR mode settings */
	private void SetIREnvironment(int value) {
		int id = value;
		if (id == 0) {
			if( auto_pir!=null){
				auto_pir.setBackgroundColor(getResources().getColor(
						R.color.blue));
			}
			day_ir.setBackgroundColor(0);
			night_ir.setBackgroundColor(0);
		} else if (id == 1) {

			auto_pir.setBackgroundColor(0);
			day_ir.setBackgroundColor(0);
			night_ir.setBackgroundColor(getResources()
					.getColor(R.color.blue));
		} else if (id == 2) {
			auto_pir.setBackgroundColor(0);
			day_ir.setBackgroundColor(getResources().getColor(R.color.blue));
			night_ir.setBackgroundColor(0);
		}
		mPopupWindowSetting.dismiss();
	}
	/* Switch the live stream type */
	private void channelSel(int value) {
		// streamType is written under changeStreamSyn and saved per device UID under
		// "DEVICE_LAST_STREAMTYPE" + UID, so the choice is remembered for that device; mDevice
		// must be non-null here.
		synchronized (changeStreamSyn) {
			streamType = value;
			PreferenceUtil.getInstance().putInt("DEVICE_LAST_STREAMTYPE"+ mDevice.UID, streamType);
		}
		if (mProgressBar != null) {
			mProgressBar.show();
		}
		// Clearing the I-frame flags before ChangePPPPLivestream means the new stream is treated
		// as not yet started until a fresh I-frame is seen; the progress bar shown above covers
		// that wait.
		StartisIFrame = false;
		preferisLiving = true;
		mDevice.isHaveIframe = false;
		
		CPPPPIPCChannelManagement.getInstance().ChangePPPPLivestream(mDevUID, streamType);
		mDevice.bFramesradio = 0;
		setstreamTypeBackground();
		// isOneShow is set only after the stream change has been requested and the labels
		// refreshed.
		isOneShow = true;
	}

/**
 * streamType mapping used here: 1 is BiaoQing, 0 is GaoQing, 2 is the main-stream text from
 * StringUtils, and 250 is ZiDong, which is labelled only in landscape. In portrait the live_*_tv
 * views must be non-null, since they are used without a null check.
 */
private void setstreamTypeBackground(){
//Landscape or portrait
	if(isHorizontal){
		if(live_regulate_tv!=null){
			if (streamType == 1) {
				live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
			}else if (streamType == 0) {
				live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
			} else if (streamType == 2) {
				live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
			}else if (streamType == 250) {
				live_regulate_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
			}
		}
			}else {
		if (streamType == 1) {
			live_vga_tv.setTextColor(getResources().getColor(R.color.blue_light));
			live_1080_tv.setTextColor(getResources().getColor(R.color.white));
			live_hd_tv.setTextColor(getResources().getColor(R.color.white));
		} else if (streamType == 0) {
			live_vga_tv.setTextColor(getResources().getColor(R.color.white));
			live_1080_tv.setTextColor(getResources().getColor(R.color.white));
			live_hd_tv.setTextColor(getResources().getColor(R.color.blue_light));
			} else if (streamType == 2) {
				live_vga_tv.setTextColor(getResources().getColor(R.color.white));
				live_1080_tv.setTextColor(getResources().getColor(R.color.blue_light));
				live_hd_tv.setTextColor(getResources().getColor(R.color.white));
			}
	}

	// Sets the label text again outside the orientation branch, for every orientation, except for
	// 250.
	if(live_regulate_tv!=null){
		if (streamType == 1) {
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
		}else if (streamType == 0) {
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
		} else if (streamType == 2) {
			live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
		}
	}
}

public void changeControl() {
	if(isHorizontal||mDevice.getFgCmosFlip90()!=0 ){
		if(myHorizontalScrollView!=null&&(myHorizontalScrollView.ishandleEvent||myHorizontalScrollView.ishandleDoubleEvent||myHorizontalScrollView.onTouching)){
			return ;
		}
	}else{
		return ;
	}
	if(myHorizontalScrollView!=null&&myHorizontalScrollView.onTouching){
		return ;
	}
	// Hiding path: fades out the title and bottom bar, and swaps each "_new" overlay view for its
	// plain counterpart.
	if (isControlShow) {
		isControlShow = false;
			Animation animFade = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
			animFade.setDuration(200);

			if(control_bottom_new!=null) {
				control_bottom_new.startAnimation(animFade);
				control_bottom_new.setVisibility(View.GONE);
			}
		if(live_title!=null){
			live_title.startAnimation(animFade);
			live_title.setVisibility(View.GONE);
		}
		if (text_number_new != null) {
			text_number_new.setVisibility(View.GONE);
		}
		if (pir_battry_img != null) {
			pir_battry_img.setVisibility(View.VISIBLE);
		}
		if (pir_battry_img_new != null) {
			pir_battry_img_new.setVisibility(View.GONE);
		}
		if (text_number != null) {
			text_number.setVisibility(View.VISIBLE);
		}
		if (online_img_new != null) {
			online_img_new.setVisibility(View.GONE);
		}
		if (online_img != null) {
			online_img.setVisibility(View.VISIBLE);
		}
		if (ptz_zoom_txt_new != null) {
			ptz_zoom_txt_new.setVisibility(View.GONE);
		}
		if (ptz_zoom_txt != null) {
			ptz_zoom_txt.setVisibility(View.VISIBLE);
		}
		// After hiding, the PTZ panel is hidden only for the listed companyCode/versionNameSub
		// values and only while showPtzLand is set.
		isOpenSteerWheel = true;
		if (("12".equals(companyCode) || "31".equals(companyCode)|| "30".equals(companyCode)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("36")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("33") || "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "20".equals(companyCode)
				|| "28".equals(companyCode)  || "44".equals(companyCode)
				|| "14".equals(companyCode)  || "43".equals(companyCode)
				|| UIFuntionUtil.isWise()|| "40".equals(companyCode)
				)  && showPtzLand) {

				if (image_control_rlayout != null) {
					image_control_rlayout.startAnimation(animFade);
					image_control_rlayout.setVisibility(View.GONE);
			}
		}

		// timelineView is expected in the layout; findViewById returning null here would throw.
		findViewById(R.id.timelineView).setVisibility(View.GONE);

	} else {
		isControlShow = true;




		if (text_number_new != null) {
			text_number_new.setVisibility(View.VISIBLE);
		}
		if (text_number != null) {
			text_number.setVisibility(View.GONE);
		}
		if (online_img_new != null) {
			online_img_new.setVisibility(View.VISIBLE);
		}
		if (online_img != null) {
			online_img.setVisibility(View.GONE);
		}
		if (pir_battry_img != null) {
			pir_battry_img.setVisibility(View.GONE);
		}
		if (pir_battry_img_new != null) {
			pir_battry_img_new.setVisibility(View.VISIBLE);
		}
		if (ptz_zoom_txt_new != null) {
			ptz_zoom_txt_new.setVisibility(View.VISIBLE);
		}
		if (ptz_zoom_txt != null) {
			ptz_zoom_txt.setVisibility(View.GONE);
		}

			if(control_bottom_new!=null) {
				control_bottom_new.setVisibility(View.VISIBLE);

			}
		if(live_title!=null){
			live_title.setVisibility(View.VISIBLE);

		}

		Animation animFade = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		animFade.setDuration(200);

		if(control_bottom_new!=null) {
			control_bottom_new.startAnimation(animFade);
		}
		if(live_title!=null){
			live_title.startAnimation(animFade);
		}
		// The PTZ panel comes back only for the listed builds on devices with preset or motor
		// support; otherwise it stays hidden.
		if(("12".equals(companyCode) || "31".equals(companyCode)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("33")|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)|| "30".equals(companyCode)
				|| "28".equals(companyCode)  || "44".equals(companyCode)|| "48".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "53".equals(MyActivityMix_UbiaApplication.versionNameSub)|| "47".equals(companyCode)
				|| "14".equals(companyCode)  || "43".equals(companyCode)
				|| "20".equals(companyCode)
				|| "40".equals(companyCode)
		)&&(mDevice.getFgSupportPreset()==1||mDevice.getFgSupportMotor()==1)
		)  {

				if (image_control_rlayout != null) {
					if(showPtzLand) {
						image_control_rlayout.startAnimation(animFade);
						image_control_rlayout.setVisibility(View.VISIBLE);
					}else{
						image_control_rlayout.setVisibility(View.GONE);
					}
			}
		}else{
			if (image_control_rlayout != null) {
				image_control_rlayout.setVisibility(View.GONE);
			}
		}
			// Message 99 is posted 14000 ms after the controls are shown.
			mHandler.sendEmptyMessageDelayed(99, 14000);
	}
	setKeeperPlusView();
}

}
