package com.velbevo;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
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
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

/**
 * Live-view screen for one camera: the video surface, the stream-quality popup, the control
 * overlays and the stream switching that goes through CPPPPIPCChannelManagement.
 */
public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity
		implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
		GestureDetector.OnGestureListener, View.OnClickListener,BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult,TimeLinePlayCallBackInterface ,RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer,CallbackTimeSecListener,PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,View.OnTouchListener, AdapterView.OnItemLongClickListener,
		ViewPager.OnPageChangeListener {

	/**
	 * Set to true whenever changeControl hides the landscape or rotated control overlay. The code
	 * shown never sets it back to false.
	 */
	boolean isOpenSteerWheel = false;

	private int streamType;

	private String companyCode;

	/**
	 * Lock object that guards writes to streamType in channelSel. It must be assigned before
	 * channelSel runs, because synchronizing on a null reference throws a NullPointerException.
	 */
	private Object changeStreamSyn;

	RelativeLayout live_title;
	RelativeLayout control_bottom_new;
	FrameLayout live_loudspeaker_hide_fl;


	private PopupWindow mPopupWindowSetting;
	private View mPopViewSetting;
	private FrameLayout pop_normal_fl,pop_rotate_fl,pop_mirror_fl,pop_mirror_rotate_fl;
	private FrameLayout pop_vga_fl,pop_hd_fl;
	FrameLayout pop_auto_fl;
	private FrameLayout pop_indoor50_fl,pop_indoor60_fl,pop_outdoor_fl;
	private TextView pop_vga_tv;

	private TextView live_regulate_tv,live_regulate2_tv,playback_tv;
	private TextView live_vga_tv,live_hd_tv;

	private FrameLayout auto_pir,day_ir,night_ir;

	private RelativeLayout control_ll, image_control_rlayout;
	private TextView live_1080_tv;
	private AutoChangeThemeImageView playback_img;
	FrameLayout pop_1080p_fl;

	private TextView ptz_zoom_txt,ptz_zoom_txt_new,text_number,text_number_new;
	private ImageView online_img,online_img_new,pir_battry_img,pir_battry_img_new;
	private MyProgressBar mProgressBar;
	private int nowScreenWidth,screenHeight;
	private boolean isHorizontal;
	MyHorizontalScrollView myHorizontalScrollView;
	private String mDevUID;

	private Handler mHandler;


	private DeviceInfo mDevice;

	// 是否显示视角横屏按钮
	private boolean showPtzLand;




	private boolean isOneShow;
	boolean isControlShow = false;
	private int mPopViewSettingWidth;
	boolean  StartisIFrame = false;

	private boolean preferisLiving;

	/**
	 * A single tap toggles the control overlay. Returning false tells the gesture detector that
	 * the tap was not consumed.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		changeControl();
		return false;
	}
	/**
	 * Toggles the control overlay. The full toggle only runs in landscape or when the device
	 * reports a non-zero getFgCmosFlip90. In every other case the method returns early and never
	 * reaches setKeeperPlusView. The "_new" views and their plain twins are always shown in
	 * opposite states, so a view added to one branch also needs its counterpart handled in the
	 * other.
	 */
	public void changeControl(){

		// mDevice must be non-null here, because this line dereferences it before any null check.
		if(isHorizontal || mDevice.getFgCmosFlip90() != 0)
		{
			// Ignore the tap while the timeline scroll view is busy with a drag, a double tap or a
			// touch. Otherwise scrubbing the timeline would also flip the overlay.
			if(myHorizontalScrollView != null && (myHorizontalScrollView.ishandleEvent || myHorizontalScrollView.ishandleDoubleEvent  || myHorizontalScrollView.onTouching ))
			{
				return;
			}
			if(myHorizontalScrollView != null && myHorizontalScrollView.onTouching)
			{
				return;
			}


			if(isControlShow){
				isControlShow  = false;
				if(control_bottom_new!=null){
					control_bottom_new.setVisibility(View.GONE);
				}
				if(live_loudspeaker_hide_fl!=null){
					live_loudspeaker_hide_fl.setVisibility(View.GONE);
				}
				if(live_title!=null){
					live_title.setVisibility(View.GONE);
				}
				if(text_number_new!=null){
					text_number_new.setVisibility(View.GONE);
				}
				if(pir_battry_img!=null){
					pir_battry_img.setVisibility(View.VISIBLE);
				}
				if(pir_battry_img_new!=null){
					pir_battry_img_new.setVisibility(View.GONE);
				}
				if(text_number!=null){
					text_number.setVisibility(View.VISIBLE);
				}
				if(online_img_new!=null){
					online_img_new.setVisibility(View.GONE);
				}
				if(online_img!=null){
					online_img.setVisibility(View.VISIBLE);
				}
				if(ptz_zoom_txt_new!=null){
					ptz_zoom_txt_new.setVisibility(View.GONE);
				}
				if(ptz_zoom_txt!=null){
					ptz_zoom_txt.setVisibility(View.VISIBLE);
				}

				isOpenSteerWheel = true;
				if(image_control_rlayout!=null){
					image_control_rlayout.setVisibility(View.GONE);
				}
				// Unlike the other views, this lookup has no null check, so the layout must always
				// contain timelineView.
				findViewById(R.id.timelineView).setVisibility(View.GONE);
			}else{
				isControlShow = true;
				if(text_number_new!=null){
					text_number_new.setVisibility(View.VISIBLE);
				}
				if(live_loudspeaker_hide_fl!=null){
					live_loudspeaker_hide_fl.setVisibility(View.GONE);
				}
				if(text_number!=null){
					text_number.setVisibility(View.GONE);
				}
				if(online_img_new!=null){
					online_img_new.setVisibility(View.VISIBLE);
				}
				if(online_img!=null){
					online_img.setVisibility(View.GONE);
				}
				if(pir_battry_img!=null){
					pir_battry_img.setVisibility(View.GONE);
				}
				if(pir_battry_img_new!=null){
					pir_battry_img_new.setVisibility(View.VISIBLE);
				}

				if(ptz_zoom_txt_new!=null){
					ptz_zoom_txt_new.setVisibility(View.VISIBLE);
				}
				if(ptz_zoom_txt!=null){
					ptz_zoom_txt.setVisibility(View.GONE);
				}

				if(control_bottom_new!=null){
					control_bottom_new.setVisibility(View.VISIBLE);
				}
				if(live_title!=null){
					live_title.setVisibility(View.VISIBLE);
				}



				// The viewing-angle control only reappears when showPtzLand allows it. When the
				// overlay is hidden, it is always hidden.
				if(image_control_rlayout!=null){
					if(!showPtzLand){
						image_control_rlayout.setVisibility(View.GONE);
					}else{
						image_control_rlayout.setVisibility(View.VISIBLE);
					}
				}


				// Reschedules the auto-hide message 99 to fire 7 seconds (7*1000 ms) after the
				// last show. Removing the pending message first stops an earlier timer from hiding
				// the overlay too soon.
				mHandler.removeMessages(99);
				mHandler.sendEmptyMessageDelayed(99, 7*1000);
			}

		} else {
			// In portrait, only the isOnlyCSee build touches the controls: it hides control_ll and
			// restarts the same 7-second message 99.
			if(UIFuntionUtil.isOnlyCSee()){
				if(control_ll!=null){
					control_ll.setVisibility(View.GONE);
				}

				mHandler.removeMessages(99);
				mHandler.sendEmptyMessageDelayed(99, 7*1000);

			}
			return;
		}
		setKeeperPlusView();
	}

	/**
	 * Builds the stream-quality popup. The width is a fraction of the screen width: a quarter by
	 * default, a fifth when the device has preset, motor, autofocus or digital zoom controls, and
	 * a seventh in landscape. For example, a 1080 px wide screen gives 270, 216 and about 154 px.
	 * The height is a multiple of the inflated view's getHeight(), and initSettingPopupWindowView
	 * sets it again from device flags.
	 */
	public void initSettingPopupWindow() {
		mPopViewSetting = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_live_setting_pop_ylian_in_up, null);

		mPopViewSettingWidth = nowScreenWidth/4;
		// The view has just been inflated and not yet measured, so getHeight() returns 0 at this
		// point and the height computed here is 0.
		int pop_window_height=mPopViewSetting.getHeight()*2;

		if(screenHeight<1300){
			pop_window_height=mPopViewSetting.getHeight()*2;
		}

		if(mDevice!=null&&mDevice.getFgSupport1080p()==1){
			pop_window_height=mPopViewSetting.getHeight()*3;
		}

		if((mDevice != null && (mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1 || mDevice.getFgSupportAutoFocus() == 1||UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom))))
		{
			mPopViewSettingWidth = nowScreenWidth/5;
		}else{
			mPopViewSettingWidth = nowScreenWidth/4;

		}

		// The landscape width replaces whichever width was chosen above.
		if(isHorizontal){
			mPopViewSettingWidth = nowScreenWidth/7;
		}

		mPopupWindowSetting = new PopupWindow( mPopViewSetting,mPopViewSettingWidth, pop_window_height, true);
		mPopupWindowSetting.setHeight(pop_window_height);
		mPopupWindowSetting.setFocusable(true);
		mPopupWindowSetting.setOutsideTouchable(true);
		// A non-null background drawable lets outside touches and the back key dismiss the popup.
		// ColorDrawable(0) keeps that background fully transparent.
		mPopupWindowSetting.setBackgroundDrawable(new ColorDrawable(0));
		mPopupWindowSetting.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mPopupWindowSetting.dismiss();
			}
		});

		initSettingPopupWindowView();
	}

	/**
	 * Wires up the quality options and shows only the ones the device supports. The popup height
	 * is a multiple of the view height matching the number of visible rows: 2 or 3. This must run
	 * after mPopupWindowSetting has been created.
	 */
	private void initSettingPopupWindowView() {
		pop_vga_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_vga_fl);// SD
		pop_vga_tv = (TextView) mPopViewSetting.findViewById(R.id.pop_vga_tv);
		pop_vga_fl.setOnClickListener(this);

		pop_hd_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_hd_fl);// HD
		pop_hd_fl.setOnClickListener(this);


		pop_1080p_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_1080p_fl);// 1080P
		pop_auto_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_auto_fl);

		if(mDevice != null){
			if(mDevice != null)
			{
				if(mDevice.getFgNoSupport720P() == 0)
				{

					pop_hd_fl.setVisibility(View.VISIBLE);
					mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
				}
				else
				{
					pop_hd_fl.setVisibility(View.GONE);
					mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
				}
			}
			// A 1080p-capable device normally shows three rows. The listed companyCode and
			// versionNameSub values drop the HD row, leaving two. companyCode must be non-null
			// here, because the unguarded companyCode.equals calls would otherwise throw.
			if(mDevice.getFgSupport1080p() == 1)
			{
				pop_1080p_fl.setVisibility(View.VISIBLE);
				mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*3);
				if(companyCode.equals("16")||companyCode.equals("27")||companyCode.equals("12")||"31".equals(companyCode)||"30".equals(companyCode)||MyActivityMix_UbiaApplication.versionNameSub.equals("33")||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)||MyActivityMix_UbiaApplication.versionNameSub.equals("37")||MyActivityMix_UbiaApplication.versionNameSub.equals("38")||MyActivityMix_UbiaApplication.versionNameSub.equals("39")||MyActivityMix_UbiaApplication.versionNameSub.equals("36")||"20".equals(companyCode)||companyCode.equals("13"))
				{
					mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
					pop_hd_fl.setVisibility(View.GONE);
				}
				else
				{

					if(mDevice != null)
					{
						if(mDevice.getFgNoSupport720P() == 0)
						{
							pop_hd_fl.setVisibility(View.VISIBLE);
							mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*3);
						}
						else
						{
							pop_hd_fl.setVisibility(View.GONE);
							mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
						}
					}
				}
			}
			else
			{
				mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
				pop_1080p_fl.setVisibility(View.GONE);
			}


		}

		// The highlight is refreshed before the remaining listeners are attached, so the popup
		// opens already showing the current streamType.
		setstreamTypeBackground();
		pop_auto_fl.setOnClickListener(this);

		pop_1080p_fl.setOnClickListener(this);
	}

	/**
	 * Binds the in-page quality buttons. The isOnlyCSee and isOnlyHunting builds hide all three
	 * buttons but still keep their click listeners.
	 */
	public void setRegulate() {
		live_vga_tv = (TextView) this.findViewById(R.id.live_vga_tv);
		live_hd_tv = (TextView) this.findViewById(R.id.live_hd_tv);
		live_1080_tv = (TextView) this.findViewById(R.id.live_1080_tv);
		live_vga_tv.setOnClickListener(this);
		live_hd_tv.setOnClickListener(this);
		live_1080_tv.setOnClickListener(this);
		if(UIFuntionUtil.isOnlyCSee() || UIFuntionUtil.isOnlyHunting()){


			live_hd_tv.setVisibility(View.GONE);
			live_vga_tv.setVisibility(View.GONE);
			live_1080_tv.setVisibility(View.GONE);

		}
		setstreamTypeBackground();
	}


	/**
	 * Highlights the option that matches the flip mode, values 0 to 3, and clears the other three.
	 * Any other value leaves the highlights unchanged, but the popup is dismissed either way.
	 */
	private void SetVideoFlip(int videoflip)
	{
		mPopupWindowSetting.dismiss();
		if(videoflip == 0)
		{
			pop_normal_fl.setBackgroundColor(this.getResources().getColor(R.color.blue));
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(0);
		}
		else if(videoflip == 1)
		{
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(this.getResources().getColor(R.color.blue));
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(0);
		}
		else if(videoflip == 2)
		{
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(this.getResources().getColor(R.color.blue));
			pop_mirror_rotate_fl.setBackgroundColor(0);
		}
		else if(videoflip == 3)
		{
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(this.getResources().getColor(R.color.blue));
		}
	}
	private void SetViedoEnvironment(int freq)
	{
		if(freq == 0)
		{
			pop_indoor50_fl.setBackgroundColor(this.getResources().getColor(R.color.blue));
			pop_indoor60_fl.setBackgroundColor(0);
			pop_outdoor_fl.setBackgroundColor(0);
		}
		else if(freq == 1)
		{
			pop_indoor50_fl.setBackgroundColor(0);
			pop_indoor60_fl.setBackgroundColor(this.getResources().getColor(R.color.blue));
			pop_outdoor_fl.setBackgroundColor(0);
		}
		else if(freq == 2)
		{
			pop_indoor50_fl.setBackgroundColor(0);
			pop_indoor60_fl.setBackgroundColor(0);
			pop_outdoor_fl.setBackgroundColor(this.getResources().getColor(R.color.blue));
		}
		mPopupWindowSetting.dismiss();
	}
	private void SetIREnvironment(int iRenvironment)
	{
		// auto_pir is null-checked only in this branch. Values 1 and 2 dereference it directly, as
		// they do with day_ir and night_ir.
		if(iRenvironment == 0)
		{
			if(auto_pir != null)
			{
				auto_pir.setBackgroundColor(this.getResources().getColor(R.color.blue));
			}
			day_ir.setBackgroundColor(0);
			night_ir.setBackgroundColor(0);
		}
		else if(iRenvironment == 1)
		{
			auto_pir.setBackgroundColor(0);
			day_ir.setBackgroundColor(0);
			night_ir.setBackgroundColor(this.getResources().getColor(R.color.blue));
		}
		else if(iRenvironment == 2)
		{
			auto_pir.setBackgroundColor(0);
			day_ir.setBackgroundColor(this.getResources().getColor(R.color.blue));
			night_ir.setBackgroundColor(0);
		}
		mPopupWindowSetting.dismiss();
	}

	/**
	 * Switches the live stream to channel ch and saves it per device UID, so the same stream type
	 * can be restored next time. The keyframe flags are cleared before the change request, so the
	 * video is treated as waiting for a new I-frame. The progress bar stays up until that keyframe
	 * arrives.
	 */
	private void channelSel(int ch) {
		synchronized (changeStreamSyn) {
			streamType = ch;

			PreferenceUtil.getInstance().putInt("DEVICE_LAST_STREAMTYPE"+mDevice.UID, ch);
		}

		if (mProgressBar != null)
			mProgressBar.show();
		StartisIFrame = false;
		preferisLiving = true;
		mDevice.isHaveIframe = false;
		CPPPPIPCChannelManagement.getInstance().ChangePPPPLivestream(
				mDevUID, ch);

		mDevice.bFramesradio = 0;
		setstreamTypeBackground();
		isOneShow = true;
	}

	/**
	 * Updates the quality labels and icon for the current streamType. 1 shows "1MP" or HD; 0 and 2
	 * show the main-stream MP text or SD. The 1080p and non-1080p branches currently produce the
	 * same output. Nothing happens until live_regulate_tv and mDevice are both set, and any other
	 * streamType leaves the labels unchanged.
	 */
	private void setstreamTypeBackground()
	{
		if(live_regulate_tv != null && mDevice != null)
		{
			if(mDevice.getFgSupport1080p() == 1)
			{
				if(streamType == 1)
				{
					live_regulate_tv.setText("1MP");
					if(live_regulate2_tv!=null){
						live_regulate2_tv.setText("HD");
					}
					if(playback_img!=null){
						playback_img.setBackgroundResource(R.drawable.image_findmycamera_live_hd);
					}
					if(playback_tv!=null){
						playback_tv.setText("1MP");
					}
				}
				else if(streamType == 0)
				{
					live_regulate_tv.setText(StringUtils.getMainTextMP(mDevice));
					if(live_regulate2_tv!=null){
						live_regulate2_tv.setText("SD");
					}
					if(playback_img!=null){
						playback_img.setBackgroundResource(R.drawable.image_findmycamera_live_sd);
					}
					if(playback_tv!=null){
						playback_tv.setText(StringUtils.getMainTextMP(mDevice));
					}
				}
				else if(streamType == 2)
				{
					live_regulate_tv.setText(StringUtils.getMainTextMP(mDevice));
					if(live_regulate2_tv!=null){
						live_regulate2_tv.setText("SD");
					}
					if(playback_img!=null){
						playback_img.setBackgroundResource(R.drawable.image_findmycamera_live_sd);
					}
					if(playback_tv!=null){
						playback_tv.setText(StringUtils.getMainTextMP(mDevice));
					}
				}
			}
			else
			{
				if(streamType == 1)
				{

					live_regulate_tv.setText("1MP");
					if(live_regulate2_tv!=null){
						live_regulate2_tv.setText("HD");
					}
					if(playback_img!=null){
						playback_img.setBackgroundResource(R.drawable.image_findmycamera_live_hd);
					}
					if(playback_tv!=null){
						playback_tv.setText("1MP");
					}
				}
				else if(streamType == 0)
				{

					live_regulate_tv.setText(StringUtils.getMainTextMP(mDevice));
					if(live_regulate2_tv!=null){
						live_regulate2_tv.setText("SD");
					}
					if(playback_img!=null){
						playback_img.setBackgroundResource(R.drawable.image_findmycamera_live_sd);
					}
					if(playback_tv!=null){
						playback_tv.setText(StringUtils.getMainTextMP(mDevice));
					}
				}
				else if(streamType == 2)
				{

					live_regulate_tv.setText(StringUtils.getMainTextMP(mDevice));
					if(live_regulate2_tv!=null){
						live_regulate2_tv.setText("SD");
					}
					if(playback_img!=null){
						playback_img.setBackgroundResource(R.drawable.image_findmycamera_live_sd);
					}
					if(playback_tv!=null){
						playback_tv.setText(StringUtils.getMainTextMP(mDevice));
					}
				}
			}
		}
	}
}
