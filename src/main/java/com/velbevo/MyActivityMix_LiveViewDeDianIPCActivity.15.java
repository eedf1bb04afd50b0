package com.velbevo;
import android.annotation.SuppressLint;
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
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
    GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
    BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
    TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
    getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
    View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
    RetrofitRxjavaLogsInterface {
    private DeviceInfo mDevice;

    private int streamType;
    private String mDevUID;
    
    private MyProgressBar mProgressBar;
    private int nowScreenWidth;
    private Object changeStreamSyn;
    private boolean isHorizontal;
    private Handler mHandler;
    private View mPopViewSetting;
    private int mPopViewSettingWidth;
    private PopupWindow mPopupWindowSetting;
    RelativeLayout live_title;
    RelativeLayout control_bottom_new;
    private RelativeLayout image_control_rlayout;
    private TextView ptz_zoom_txt;
    private TextView ptz_zoom_txt_new;
    private TextView text_number;
    private TextView text_number_new;
    private ImageView online_img;
    private ImageView online_img_new;
    private ImageView pir_battry_img;
    private ImageView pir_battry_img_new;
    private String companyCode;
    private boolean showPtzLand;
    private boolean isH265;
    private GLView monitorGlview;
    
    private FrameLayout auto_pir;
    private FrameLayout day_ir;
    private FrameLayout night_ir;
    
    private int screenHeight;
    private boolean isOneShow;
    MyHorizontalScrollView myHorizontalScrollView;
    private FrameLayout pop_vga_fl;
    private TextView pop_vga_tv;
    private FrameLayout pop_hd_fl;
    FrameLayout pop_1080p_fl;
    FrameLayout pop_auto_fl;
    private TextView live_vga_tv;
    private TextView live_hd_tv;
    private TextView live_1080_tv;
    private FrameLayout pop_normal_fl, pop_rotate_fl, pop_mirror_fl, pop_mirror_rotate_fl;
    private FrameLayout pop_indoor50_fl, pop_indoor60_fl, pop_outdoor_fl;

    public void changeControl() {
        // In portrait with no 90-degree CMOS flip the overlay controls are never toggled.
        if (!isHorizontal && mDevice.getFgCmosFlip90() == 0) {
            return;
        }
        // While the timeline scroll view is handling a gesture or touch, a tap must not also
        // toggle the controls.
        if (myHorizontalScrollView != null && (myHorizontalScrollView.ishandleEvent||myHorizontalScrollView.ishandleDoubleEvent||myHorizontalScrollView.onTouching)) {
            return;
        }
        if (myHorizontalScrollView != null && myHorizontalScrollView.onTouching) {
            return;
        }
        // Toggles between two states: hidden shows the small status views (text_number,
        // online_img, pir_battry_img) and hides their "_new" twins; shown does the reverse.
        if (isControlShow) {
            isControlShow = false;
            Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            animation.setDuration(200);
            if (control_bottom_new != null) {
                control_bottom_new.startAnimation(animation);
                control_bottom_new.setVisibility(View.GONE);
            }
            if (live_title != null) {
                live_title.startAnimation(animation);
                live_title.setVisibility(View.GONE);
            }
            if (text_number_new != null)
                text_number_new.setVisibility(View.GONE);
            if (pir_battry_img != null) {
                pir_battry_img.setVisibility(View.VISIBLE);
            }
            if (pir_battry_img_new != null) {
                pir_battry_img_new.setVisibility(View.GONE);
            }
            if(text_number != null ) {
                text_number.setVisibility(View.VISIBLE);
            }
            if(online_img_new != null) {
                online_img_new.setVisibility(View.GONE);
            }
            if(online_img != null) {
                online_img.setVisibility(View.VISIBLE);
            }
            if (ptz_zoom_txt_new != null) {
                ptz_zoom_txt_new.setVisibility(View.GONE);
            }
            if(ptz_zoom_txt != null) {
                ptz_zoom_txt.setVisibility(View.GONE);
            }
            // Hiding the controls sets isOpenSteerWheel; nothing in this method clears it.
            isOpenSteerWheel = true;
            // The PTZ panel fades out only for the listed company codes or version suffixes, and
            // only when showPtzLand is set; otherwise its visibility is left as is.
            if(("12".equals(companyCode) || "31".equals(companyCode)|| "30".equals(companyCode) || MyActivityMix_UbiaApplication.versionNameSub.equals("37") || MyActivityMix_UbiaApplication.versionNameSub.equals("38") || MyActivityMix_UbiaApplication.versionNameSub.equals("39") || MyActivityMix_UbiaApplication.versionNameSub.equals("36") || MyActivityMix_UbiaApplication.versionNameSub.equals("33") || "42".equals(MyActivityMix_UbiaApplication.versionNameSub) ||"20".equals(companyCode) || "28".equals(companyCode) || "44".equals(companyCode) ||"14".equals(companyCode)||"43".equals(companyCode)|| UIFuntionUtil.isWise()|| "40".equals(companyCode) )&& showPtzLand) {
                if (image_control_rlayout!=null){
                    image_control_rlayout.startAnimation(animation);
                    image_control_rlayout.setVisibility(View.GONE);
                }
            }
            // The timeline is hidden with the controls but is not made visible again in the show
            // branch.
            findViewById(R.id.timelineView).setVisibility(View.GONE);
        } else {
            isControlShow = true;


            if (text_number_new != null) {

                text_number_new.setVisibility(View.VISIBLE);
            }
            if (text_number!= null) {

                text_number.setVisibility(View.GONE);
            }
            if (online_img_new!= null) {

                online_img_new.setVisibility(View.VISIBLE);
            }
            if (online_img!= null) {

                online_img.setVisibility(View.GONE);
            }
            if (pir_battry_img != null) {
                pir_battry_img.setVisibility(View.GONE);
            }
            if (pir_battry_img_new != null) {
                pir_battry_img_new.setVisibility(View.VISIBLE);
            }
            if (ptz_zoom_txt_new != null) {
                ptz_zoom_txt_new.setVisibility(View.GONE);
            }
            if(ptz_zoom_txt != null) {
                ptz_zoom_txt.setVisibility(View.GONE);
            }
            // Views are made visible before the fade-in starts so the animation is actually drawn.
            if (control_bottom_new != null) {
                control_bottom_new.setVisibility(View.VISIBLE);
            }
            if (live_title != null) {
                live_title.setVisibility(View.VISIBLE);
            }
            Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
            animation.setDuration(200);
            if (control_bottom_new != null) {
                control_bottom_new.startAnimation(animation);
            }
            if (live_title != null) {
                live_title.startAnimation(animation);
            }
            // This list of codes differs from the hide branch above: some codes listed there (such
            // as "37"-"39", "36") always get the PTZ panel hidden here, and "48", "53", "56", "47"
            // are only excluded here.
            if (!"12".equals(companyCode) && !"31".equals(companyCode)&& !MyActivityMix_UbiaApplication.versionNameSub.equals("33") && !"42".equals(MyActivityMix_UbiaApplication.versionNameSub) && !"30".equals(companyCode) && !"28".equals(companyCode) && !"44".equals(companyCode) && !"48".equals(MyActivityMix_UbiaApplication.versionNameSub)&&!"53".equals(MyActivityMix_UbiaApplication.versionNameSub) && !"56".equals(MyActivityMix_UbiaApplication.versionNameSub) && !"47".equals(companyCode) && !"14".equals(companyCode)&&!"43".equals(companyCode) && !"20".equals(companyCode) && !"40".equals(companyCode)) {
                if (image_control_rlayout!=null)
                    image_control_rlayout.setVisibility(View.GONE);
            }else {
                // The PTZ panel is offered only when the device reports preset or motor support,
                // and then only in the showPtzLand layout.
                if ((mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1)) {
                    if (image_control_rlayout!=null){
                        if(showPtzLand) {
                            image_control_rlayout.startAnimation(animation);
                            image_control_rlayout.setVisibility(View.VISIBLE);
                        } else {
                            image_control_rlayout.setVisibility(View.GONE);
                        }
                    }
                }else {
                    if (image_control_rlayout!=null)
                        image_control_rlayout.setVisibility(View.GONE);
                }
            }
            // message 99 hides the controls again after a while
            mHandler.sendEmptyMessageDelayed(99, 14 * 1000);
        }

        // Runs after either branch so the extra view follows the new control state.
        setKeeperPlusView();
    }
    
    @SuppressLint("InflateParams")
	public void initSettingPopupWindow() {
        mPopViewSetting = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_live_setting_pop_ylian_in_up, null);
        mPopViewSettingWidth = nowScreenWidth / 4;

        // The popup view was just inflated and not yet laid out, so getHeight() returns 0 here and
        // these heights are 0 until set again later.
        int pophigth = mPopViewSetting.getHeight() * 2;
        // Same value as the default, so screen height currently makes no difference.
        if (screenHeight < 1300)
        	pophigth = mPopViewSetting.getHeight() * 2;

        if (mDevice != null && mDevice.getFgSupport1080p() == 1) {
            // One row more when the device supports 1080p.
            pophigth = mPopViewSetting.getHeight() * 3;
        }
        if (mDevice != null && (mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1)) {
            mPopViewSettingWidth = nowScreenWidth / 5;
        }else {
        	mPopViewSettingWidth = nowScreenWidth / 4;
        }
        if(isHorizontal){
        	mPopViewSettingWidth = nowScreenWidth / 7;
        }


        mPopupWindowSetting = new PopupWindow(mPopViewSetting, mPopViewSettingWidth, pophigth, true);
        mPopupWindowSetting.setHeight(pophigth);
        mPopupWindowSetting.setFocusable(true);
        mPopupWindowSetting.setOutsideTouchable(true);
        // A background drawable is set so outside touches dismiss the popup.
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
     * Binds the stream-quality rows and sets which are visible and the matching popup height: two
     * rows by default, three only when 1080p is supported, the company code is not excluded, and
     * 720p is supported.
     */
    private void initSettingPopupWindowView() {

        pop_vga_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_vga_fl);
        pop_vga_tv = (TextView) mPopViewSetting.findViewById(R.id.pop_vga_tv);
        pop_vga_fl.setOnClickListener(this);
        pop_hd_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_hd_fl);
        pop_hd_fl.setOnClickListener(this);
        pop_1080p_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_1080p_fl);
        pop_auto_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_auto_fl);
        

        if (mDevice != null){
	        if (mDevice != null) {
	            if(mDevice.getFgNoSupport720P()==0){
	            	pop_hd_fl.setVisibility(View.VISIBLE);
	            	mPopupWindowSetting.setHeight(mPopViewSetting.getHeight() * 2);
	            }else{
	            	pop_hd_fl.setVisibility(View.GONE);
	            	mPopupWindowSetting.setHeight(mPopViewSetting.getHeight() * 2);
	            }
	        }

	        if (mDevice.getFgSupport1080p() == 1) {
	            pop_1080p_fl.setVisibility(View.VISIBLE);
	            mPopupWindowSetting.setHeight(mPopViewSetting.getHeight() * 3);
	
	            // companyCode is dereferenced directly here, so it must be non-null whenever the
	            // device supports 1080p.
	            if (!companyCode.equals("16") && !companyCode.equals("27") && !companyCode.equals("12") && !"31".equals(companyCode) && !"30".equals(companyCode) && !MyActivityMix_UbiaApplication.versionNameSub.equals("33") && !"42".equals(MyActivityMix_UbiaApplication.versionNameSub) && !MyActivityMix_UbiaApplication.versionNameSub.equals("37") && !MyActivityMix_UbiaApplication.versionNameSub.equals("38") && !MyActivityMix_UbiaApplication.versionNameSub.equals("39") && !MyActivityMix_UbiaApplication.versionNameSub.equals("36") && !"20".equals(companyCode)&& !companyCode.equals("13")) {
	                if(mDevice != null){
			            if(mDevice.getFgNoSupport720P()==0){
			            	pop_hd_fl.setVisibility(View.VISIBLE);
			            	mPopupWindowSetting.setHeight(mPopViewSetting.getHeight() * 3);
			            }else{
			            	pop_hd_fl.setVisibility(View.GONE);
			            	mPopupWindowSetting.setHeight(mPopViewSetting.getHeight() * 2);
			            }
	                }
	            }else {
	                // For the excluded codes the HD row is hidden even if the device supports
	                // 720p, leaving VGA and 1080p.
	                mPopupWindowSetting.setHeight(mPopViewSetting.getHeight() * 2);
	                pop_hd_fl.setVisibility(View.GONE);
	            }
	
	
			} else {
            mPopupWindowSetting.setHeight(mPopViewSetting.getHeight() * 2);
	            pop_1080p_fl.setVisibility(View.GONE);
			}
        }

        // Highlights the row for the current streamType after visibility is set.
        setstreamTypeBackground();

        pop_auto_fl.setOnClickListener(this);
        pop_1080p_fl.setOnClickListener(this);

    }

    /**
     * Inline counterpart of the popup: shows the HD and 1080 labels by the same device capability
     * flags, without the company code exclusions.
     */
    public void setRegulate() {

        live_vga_tv = (TextView) findViewById(R.id.live_vga_tv);
        live_hd_tv = (TextView) findViewById(R.id.live_hd_tv);
        live_1080_tv = (TextView) findViewById(R.id.live_1080_tv);

        live_vga_tv.setOnClickListener(this);
        live_hd_tv.setOnClickListener(this);
        live_1080_tv.setOnClickListener(this);


        if (mDevice != null) {
            if (mDevice != null) {
	            if(mDevice.getFgNoSupport720P()==0){
	            	live_hd_tv.setVisibility(View.VISIBLE);
	            }else{
	            	live_hd_tv.setVisibility(View.GONE);
	            }
            }

            if (mDevice.getFgSupport1080p() == 1) {
                live_1080_tv.setVisibility(View.VISIBLE);
                
                if (mDevice != null) {
		            if(mDevice.getFgNoSupport720P()==0){
		            	live_hd_tv.setVisibility(View.VISIBLE);
		            }else{
		            	live_hd_tv.setVisibility(View.GONE);
		            }
                }
            } else {
                live_1080_tv.setVisibility(View.GONE);
            }
        }
        setstreamTypeBackground();
    }


    /**
     * Mode 0 to 3 selects normal, rotate, mirror or mirror-rotate; exactly one row is highlighted,
     * any other value leaves all highlights unchanged.
     */
    private void SetVideoFlip(final int mode) {
        mPopupWindowSetting.dismiss();
        if (mode == 0) {
            pop_normal_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_rotate_fl.setBackgroundColor(0);
            pop_mirror_fl.setBackgroundColor(0);
            pop_mirror_rotate_fl.setBackgroundColor(0);
        } else if (mode == 1) {
            pop_normal_fl.setBackgroundColor(0);
            pop_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_mirror_fl.setBackgroundColor(0);
            pop_mirror_rotate_fl.setBackgroundColor(0);
        } else if (mode == 2) {
            pop_normal_fl.setBackgroundColor(0);
            pop_rotate_fl.setBackgroundColor(0);
            pop_mirror_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_mirror_rotate_fl.setBackgroundColor(0);
        } else if (mode == 3) {
            pop_normal_fl.setBackgroundColor(0);
            pop_rotate_fl.setBackgroundColor(0);
            pop_mirror_fl.setBackgroundColor(0);
            pop_mirror_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
        }
    }

    /**
     * Mode 0 to 2 highlights indoor 50, indoor 60 or outdoor; the popup is dismissed for any mode.
     */
    private void SetViedoEnvironment(final int mode) {
        if (mode == 0) {
            pop_indoor50_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_indoor60_fl.setBackgroundColor(0);
            pop_outdoor_fl.setBackgroundColor(0);
        } else if (mode == 1) {
            pop_indoor50_fl.setBackgroundColor(0);
            pop_indoor60_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_outdoor_fl.setBackgroundColor(0);
        } else if (mode == 2) {
            pop_indoor50_fl.setBackgroundColor(0);
            pop_indoor60_fl.setBackgroundColor(0);
            pop_outdoor_fl.setBackgroundColor(getResources().getColor(R.color.blue));
        }
        mPopupWindowSetting.dismiss();
    }

    /**
     * Mode 0 is auto, 1 night, 2 day; only auto_pir is null-checked and only in mode 0, so day_ir
     * and night_ir must be bound before this is called.
     */
    private void SetIREnvironment(final int mode) {
        if (mode == 0) {
            if(auto_pir != null)
                auto_pir.setBackgroundColor(getResources().getColor(R.color.blue));
            day_ir.setBackgroundColor(0);
            night_ir.setBackgroundColor(0);
        } else if (mode == 1) {
            auto_pir.setBackgroundColor(0);
            day_ir.setBackgroundColor(0);
            night_ir.setBackgroundColor(getResources().getColor(R.color.blue));
        } else if (mode == 2) {
            auto_pir.setBackgroundColor(0);
            day_ir.setBackgroundColor(getResources().getColor(R.color.blue));
            night_ir.setBackgroundColor(0);
        }
        mPopupWindowSetting.dismiss();
    }

    boolean isControlShow;
    boolean isOpenSteerWheel;
    boolean StartisIFrame;

    /**
     * Switches the live stream to the given stream type, stores it as the
     * device's last choice and restarts hardware decoding if enabled.
     */
    private void channelSel(final int id) {
        // streamType and the saved preference are written together under changeStreamSyn so
        // readers holding the same lock never see one updated without the other.
        synchronized (changeStreamSyn) {
            streamType = id;
            // The key is per device, so each camera reopens on the stream type last picked for it.
            PreferenceUtil.getInstance().putInt("DEVICE_LAST_STREAMTYPE" + mDevice.UID, id);
        }
        
        if (MyActivityMix_UbiaApplication.ISVRHARDDECODE){
            // Decoder teardown and setup run off the calling thread; they may still be in progress
            // when the new stream is requested below.
            new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Release and re-init run under resetHardDecoding so the hardware decoder
                        // is never rebuilt concurrently with another reset holding that lock.
                        synchronized (resetHardDecoding) {
                            releaseHardDecode();
                            initMediaDecode();
                        }
                    }
                }).start();
        }
        if(mProgressBar!=null){
        	mProgressBar.show();
        }
        // Clearing both I-frame flags before switching makes the new stream wait for a fresh key
        // frame instead of decoding against frames from the old one.
        StartisIFrame = false;
        preferisLiving = true;
        mDevice.isHaveIframe = false;
        
        if (isH265){
            GLView glView = monitorGlview;
        }
        CPPPPIPCChannelManagement.getInstance().ChangePPPPLivestream(mDevUID, id);
        
        try {
            // Blocks the calling thread for half a second after the stream change is requested;
            // when called from a click handler this freezes the UI for that time.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Counter is reset after the switch so stale values from the previous stream do not carry
        // over.
        mDevice.bFramesradio = 0;
        setstreamTypeBackground();
        // Marks that the next frame is the first shown after the change.
        isOneShow = true;
        
    }
    
    private boolean preferisLiving;
    private Object resetHardDecoding;

}
