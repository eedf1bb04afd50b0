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
import com.velbevo.listener.CallbackTimeSecListener;

/**
 * Live-view screen for one device; it toggles the overlay controls, builds the stream and image
 * settings popup, and switches the live stream type.
 */
public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements
		ViewSwitcher.ViewFactory,
		IRegisterIOTCListener,GestureDetector.OnGestureListener,View.OnClickListener,CallbackTimeSecListener,
		BridgeService.PlayInterface,AudioEncoder.AudioRecordResult,BridgeService.CallBack_GSetSystemParmCallbackResult
		,AudioPlayerOrRecorder.AudioEchoResult,TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,getCountBack
		,ShouldClearBuffer,PTZCtlView.TouchMoveListener ,PTZCtlView.OnSizeChangeListener, View.OnTouchListener ,AdapterView.OnItemClickListener ,AdapterView.OnItemLongClickListener,WANStreamInterface {

	private PopupWindow mPopupWindowSetting;
	private View mPopViewSetting;
	private TextView ptz_zoom_txt,ptz_zoom_txt_new;
	private Object changeStreamSyn;
	private MyProgressBar mProgressBar;
	private String mDevUID;
	private String companyCode;
	FrameLayout pop_auto_fl,pop_1080p_fl;
	private FrameLayout night_ir,day_ir,pop_outdoor_fl,
	pop_indoor50_fl,pop_indoor60_fl, pop_normal_fl,pop_rotate_fl,pop_mirror_fl,pop_mirror_rotate_fl,auto_pir,pop_vga_fl,pop_hd_fl;
	
	private TextView live_regulate_tv,pop_vga_tv;
	private TextView text_number,text_number_new;
	private Handler mHandler;
	private ImageView pir_battry_img,pir_battry_img_new,online_img_new,online_img;
	private DeviceInfo mDevice;
	private int mPopViewSettingWidth;
	
	private RelativeLayout image_control_rlayout;
	RelativeLayout control_bottom_new;
	RelativeLayout live_title;
	MyHorizontalScrollView myHorizontalScrollView;
	private int nowScreenWidth;
	private int screenHeight;
	private boolean isHorizontal;
	boolean isOpenSteerWheel;
	private int streamType;
	private boolean showPtzLand;
	private boolean isOneShow;
	boolean isControlShow;
	boolean StartisIFrame;
	private boolean preferisLiving;
	
	/**
	 * Toggles the overlay controls. Nothing happens in portrait unless getFgCmosFlip90() is
	 * nonzero, when cfg_tp_detect or cfg_pos_dev is 1, or while the timeline scroll view is
	 * handling a tap, double tap or touch.
	 */
	public void changeControl() {
		if (!isHorizontal && mDevice.getFgCmosFlip90() == 0) {
			return;
		}

		if (mDevice.cfg_tp_detect == 1 || mDevice.cfg_pos_dev == 1) {
			return;
		}

		if (myHorizontalScrollView != null
				&& (myHorizontalScrollView.ishandleEvent || myHorizontalScrollView.ishandleDoubleEvent || myHorizontalScrollView.onTouching)) {
			return;
		}
		if(myHorizontalScrollView!=null&&myHorizontalScrollView.onTouching)
			//已经在滑动不要操作控制栏
		{
			return ;
		}
		// Hiding swaps each "_new" view to GONE and its plain twin to VISIBLE; the show branch
		// does the reverse, so keep the two branches paired.
		if (isControlShow) {
			isControlShow = false;
			Animation animation = AnimationUtils.loadAnimation(
					MyActivityMix_LiveViewYLianIPCActivity.this, android.R.anim.fade_out);
			animation.setDuration(200);
			if(control_bottom_new!=null)
			{
				// The view is set GONE right after the fade-out starts; a parent still draws a
				// child while it has a running animation, so the fade remains visible.
				control_bottom_new.startAnimation(animation);
				control_bottom_new.setVisibility(View.GONE);
			}
			if(live_title!=null)
			{
				live_title.startAnimation(animation);
				live_title.setVisibility(View.GONE);
			}
			
			if(text_number_new!=null)
			{
				text_number_new.setVisibility(View.GONE);
			}
			if(pir_battry_img!=null)
			{
				pir_battry_img.setVisibility(View.VISIBLE);
			}
			if(pir_battry_img_new!=null)
			{
				pir_battry_img_new.setVisibility(View.GONE);
			}
			if(text_number!=null)
			{
				text_number.setVisibility(View.VISIBLE);
			}
			if(online_img_new!=null)
			{
				online_img_new.setVisibility(View.GONE);
			}
			if(online_img!=null)
			{
				online_img.setVisibility(View.VISIBLE);
			}
			
			if(ptz_zoom_txt_new!=null){
				ptz_zoom_txt_new.setVisibility(View.GONE);
			}
			if(ptz_zoom_txt!=null){
				ptz_zoom_txt.setVisibility(View.VISIBLE);
			}
			
			isOpenSteerWheel = true;
			
			// This company/versionNameSub list is not the same as the one in the show branch
			// below, so a code in only one list is handled on only one side.
			if (("12".equals(companyCode)||"31".equals(companyCode) || ("30".equals(companyCode)||MyActivityMix_UbiaApplication.versionNameSub.equals("37") || MyActivityMix_UbiaApplication.versionNameSub.equals("38") || MyActivityMix_UbiaApplication.versionNameSub.equals("39") ||(MyActivityMix_UbiaApplication.versionNameSub.equals("36") || MyActivityMix_UbiaApplication.versionNameSub.equals("33") || "42".equals(MyActivityMix_UbiaApplication.versionNameSub))) || ("20".equals(companyCode)) || ("28".equals(companyCode) || MyActivityMix_UbiaApplication.versionNameSub.equals("10") || "44".equals(companyCode) || "14".equals(companyCode) || "43".equals(companyCode) || UIFuntionUtil.isWise() || ("40".equals(companyCode)))) && (mDevice.getFgSupportPreset() == 1
					|| mDevice.getFgSupportMotor() == 1)) {
				if(showPtzLand)
				{
					if (image_control_rlayout != null) {
						image_control_rlayout.startAnimation(animation);
						image_control_rlayout.setVisibility(View.GONE);
					}
				}
			}
			
			// Only the hide path touches timelineView; the show path leaves it as it is.
			findViewById(R.id.timelineView).setVisibility(View.GONE);
		} else {
			isControlShow = true;

			if(text_number_new!=null)
			{
				text_number_new.setVisibility(View.VISIBLE);
			}
			if(text_number!=null)
			{
				text_number.setVisibility(View.GONE);
			}
			
			if(online_img_new!=null)
			{
				online_img_new.setVisibility(View.VISIBLE);
			}
			if(online_img!=null)
			{
				online_img.setVisibility(View.GONE);
			}
			
			
			if(pir_battry_img!=null)
			{
				pir_battry_img.setVisibility(View.GONE);
			}
			if(pir_battry_img_new!=null)
			{
				pir_battry_img_new.setVisibility(View.VISIBLE);
			}
			
			if(ptz_zoom_txt_new!=null){
				ptz_zoom_txt_new.setVisibility(View.VISIBLE);
			}
			if(ptz_zoom_txt!=null){
				ptz_zoom_txt.setVisibility(View.GONE);
			}
			
			
			// Set VISIBLE before the fade-in starts so the animation has something to draw.
			if(control_bottom_new!=null)
			{
				control_bottom_new.setVisibility(View.VISIBLE);
			}
			if(live_title!=null)
			{
				live_title.setVisibility(View.VISIBLE);
			}
			
			Animation animation = AnimationUtils.loadAnimation(
					MyActivityMix_LiveViewYLianIPCActivity.this, android.R.anim.fade_in);
			animation.setDuration(200);
			if(control_bottom_new!=null)
			{
				control_bottom_new.startAnimation(animation);
			}
			if(live_title!=null)
			{
				live_title.startAnimation(animation);
			}

			if (("12".equals(companyCode) || "31".equals(companyCode) || MyActivityMix_UbiaApplication.versionNameSub.equals("33") ||"42".equals(MyActivityMix_UbiaApplication.versionNameSub) || "30".equals(companyCode) || "28".equals(companyCode) || "44".equals(companyCode) ||"48".equals(MyActivityMix_UbiaApplication.versionNameSub) || "47".equals(companyCode) || "14".equals(companyCode) || MyActivityMix_UbiaApplication.versionNameSub.equals("10") || "43".equals(companyCode) || "20".equals(companyCode) || ("40".equals(companyCode)))
					&& (mDevice.getFgSupportPreset() == 1
					|| mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.monitorMovePicture())) {
				if (image_control_rlayout != null) {
					if(showPtzLand)
					{
						image_control_rlayout.startAnimation(animation);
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
			if(UIFuntionUtil.isOnlyCSee()){
				// Message 99 is queued 7000 ms later for isOnlyCSee builds and 15000 ms later
				// otherwise.
				mHandler.sendEmptyMessageDelayed(99, 7000);
			}else{
				mHandler.sendEmptyMessageDelayed(99, 15000);
			}
		}
		// Runs on both the show and hide paths, but not after an early return.
		setKeeperPlusView();
	}

	/**
	 * Width is a share of nowScreenWidth: a quarter, a fifth with PTZ, autofocus or digital zoom,
	 * and a ninth in landscape. For example, 1080 px gives 270, 216 and 120.
	 */
	public void initSettingPopupWindow() {
		mPopViewSetting = LayoutInflater.from(this).inflate(
				R.layout.mylayout_m20210508_live_setting_pop_ylian_in_up,
				null);

		 mPopViewSettingWidth = nowScreenWidth/4;
		// Height is a multiple of the inflated row view: 2 by default, 3 with 1080p, 1 in
		// landscape. initSettingPopupWindowView sets it again afterwards.
		int height = mPopViewSetting.getHeight()*2;
		
		if(screenHeight<1300){
			height = mPopViewSetting.getHeight()*2;
		}
		
		if (mDevice!=null&&mDevice.getFgSupport1080p() == 1) {
			height = mPopViewSetting.getHeight()*3;
		}
		if (mDevice!=null&&(mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.monitorMovePicture()||mDevice.getFgSupportAutoFocus()==1
				|| UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom))) {
			mPopViewSettingWidth = nowScreenWidth/5;
		} else {
			mPopViewSettingWidth = nowScreenWidth/4;
		}
		if(isHorizontal){
			height = mPopViewSetting.getHeight();
			mPopViewSettingWidth = nowScreenWidth/9;
		}
		mPopupWindowSetting = new PopupWindow(mPopViewSetting,
				mPopViewSettingWidth, height, true);
		
		mPopupWindowSetting.setHeight(height);
		mPopupWindowSetting.setFocusable(true);
		mPopupWindowSetting.setOutsideTouchable(true);
		// With a background set and outside touch enabled, a tap outside the popup dismisses it.
		mPopupWindowSetting.setBackgroundDrawable(new ColorDrawable(0));
		mPopupWindowSetting.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				mPopupWindowSetting.dismiss();
			}
		});
		// Must run after mPopupWindowSetting exists, because the view setup calls setHeight on it.
		initSettingPopupWindowView();

	}

	/**
	 * Binds the stream choice rows and sizes the popup to the number of rows shown: two rows, or
	 * three when both the 1080p and 720p rows appear.
	 */
	private void initSettingPopupWindowView() {
		pop_vga_fl = (FrameLayout) mPopViewSetting
				.findViewById(R.id.pop_vga_fl);
		pop_vga_tv = (TextView) mPopViewSetting
				.findViewById(R.id.pop_vga_tv);
		pop_vga_fl.setOnClickListener(this);
		pop_hd_fl = (FrameLayout) mPopViewSetting
				.findViewById(R.id.pop_hd_fl);
		pop_hd_fl.setOnClickListener(this);
		pop_1080p_fl = (FrameLayout) mPopViewSetting
				.findViewById(R.id.pop_1080p_fl);
		TextView pop_1080p_tv = (TextView) mPopViewSetting.findViewById(R.id.pop_1080p_tv);
		if(pop_1080p_tv != null)
		{
			pop_1080p_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
		}
		pop_auto_fl = (FrameLayout) mPopViewSetting
				.findViewById(R.id.pop_auto_fl);
		if(mDevice != null)
		{
			if (mDevice!=null) {
				if (mDevice.getFgNoSupport720P() == 0) {
					pop_hd_fl.setVisibility(View.VISIBLE);
					mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
				} else {
					pop_hd_fl.setVisibility(View.GONE);
					mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
				}
			}
			if (mDevice.getFgSupport1080p() == 1) {
				pop_1080p_fl.setVisibility(View.VISIBLE);
				mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*3);
				
				// For these company codes and versionNameSub values, the HD row is hidden whenever
				// 1080p is offered, leaving two rows.
				if ((companyCode.equals("16") || companyCode.equals("27") || companyCode.equals("12") ||
						"31".equals(companyCode) || "30".equals(companyCode) || MyActivityMix_UbiaApplication.versionNameSub.equals("33") ||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")|| MyActivityMix_UbiaApplication.versionNameSub.equals("38") || MyActivityMix_UbiaApplication.versionNameSub.equals("39") || MyActivityMix_UbiaApplication.versionNameSub.equals("36") || "20".equals(companyCode) || companyCode.equals("13"))) {
					mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
					pop_hd_fl.setVisibility(View.GONE);
				}else{
					if (mDevice != null) {
						if (mDevice.getFgNoSupport720P() == 0) {
							pop_hd_fl.setVisibility(View.VISIBLE);
							mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*3);
						} else {
							pop_hd_fl.setVisibility(View.GONE);
							mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
						}
					}
				}
				
			} else {
				mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
				pop_1080p_fl.setVisibility(View.GONE);
			}
		}
		setstreamTypeBackground();
		pop_auto_fl.setOnClickListener(this);
		pop_1080p_fl.setOnClickListener(this);
		
	}

	
	/**
	 * flip 0..3 highlights normal, rotate, mirror or mirror+rotate. Any other value leaves the
	 * highlights unchanged, but the popup is still dismissed first.
	 */
	private void SetVideoFlip(int flip) {
		mPopupWindowSetting.dismiss();
		if (flip == 0) {
			pop_normal_fl.setBackgroundColor(this.getResources().getColor(
					R.color.blue));
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(0);
		} else if (flip == 1) {
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(this.getResources().getColor(
					R.color.blue));
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(0);
		} else if (flip == 2) {
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(this.getResources().getColor(
					R.color.blue));
			pop_mirror_rotate_fl.setBackgroundColor(0);
		} else if (flip == 3) {
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(this.getResources()
					.getColor(R.color.blue));
		}

	}

	/**
	 * type 0 is indoor 50, 1 is indoor 60, and 2 is outdoor. Other values only dismiss the popup.
	 */
	private void SetViedoEnvironment(int type) {
		if (type == 0) {
			pop_indoor50_fl.setBackgroundColor(this.getResources().getColor(
					R.color.blue));
			pop_indoor60_fl.setBackgroundColor(0);
			pop_outdoor_fl.setBackgroundColor(0);
		} else if (type == 1) {
			pop_indoor50_fl.setBackgroundColor(0);
			pop_indoor60_fl.setBackgroundColor(this.getResources().getColor(
					R.color.blue));
			pop_outdoor_fl.setBackgroundColor(0);
		} else if (type == 2) {
			pop_indoor50_fl.setBackgroundColor(0);
			pop_indoor60_fl.setBackgroundColor(0);
			pop_outdoor_fl.setBackgroundColor(this.getResources().getColor(
					R.color.blue));
		}
		mPopupWindowSetting.dismiss();
	}

	/**
	 * type 1 highlights night and type 2 highlights day, not the other way round. Only the type 0
	 * branch checks auto_pir for null.
	 */
	private void SetIREnvironment(int type) {
		if (type == 0) {
			if (auto_pir != null) {
				auto_pir.setBackgroundColor(this.getResources().getColor(
						R.color.blue));
			}
			day_ir.setBackgroundColor(0);
			night_ir.setBackgroundColor(0);
		} else if (type == 1) {
			auto_pir.setBackgroundColor(0);
			day_ir.setBackgroundColor(0);
			night_ir.setBackgroundColor(this.getResources().getColor(
					R.color.blue));
		} else if (type == 2) {
			auto_pir.setBackgroundColor(0);
			day_ir.setBackgroundColor(this.getResources().getColor(R.color.blue));
			night_ir.setBackgroundColor(0);
		}
		mPopupWindowSetting.dismiss();
	}
	
	/**
	 * Switches the live stream to channel_flag and remembers it per device under
	 * "DEVICE_LAST_STREAMTYPE" plus the UID.
	 */
	private void channelSel(int channel_flag){
		// streamType is written under changeStreamSyn so other holders of that lock see a
		// consistent value.
		synchronized (this.changeStreamSyn) {
			streamType = channel_flag;
			PreferenceUtil.getInstance().putInt("DEVICE_LAST_STREAMTYPE"+mDevice.UID, streamType);
		}
		
		if(mProgressBar!=null)
		{
			mProgressBar.show();
		}
		// If the popup has not been built yet, it is created here instead of dismissed.
		if(this.mPopupWindowSetting!=null){
			this.mPopupWindowSetting.dismiss();
		}else{
			initSettingPopupWindow();
		}
		
		// These flags are reset before ChangePPPPLivestream is called, so no frame handled after
		// the request sees the previous stream's values.
		StartisIFrame=false;
		preferisLiving = true;
		this.mDevice.isHaveIframe = false;
		CPPPPIPCChannelManagement.getInstance().ChangePPPPLivestream(mDevUID, streamType);
		
		this.mDevice.bFramesradio = 0;
		//只有快加的ipc才走下面逻辑
		if(UIFuntionUtil.isKeeperplus()){
			pop_vga_tv.setTextColor(getResources().getColor(R.color.font_white_black));
			// Label mapping: 1 uses BiaoQing, 0 uses GaoQing, 2 uses the main stream text, and 250
			// uses ZiDong. Any other value keeps the old label.
			if (streamType==1) {
				live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
			}else if (streamType ==0) {
				live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
			}else if (streamType ==2) {
				live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
			}else if (streamType ==250) {
				live_regulate_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
			}
		}else{
			setstreamTypeBackground();
		}
		isOneShow = true;
	}

	
}
