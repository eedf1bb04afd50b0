package com.velbevo;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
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
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,
        CallbackTimeSecListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {
    ImageView guard_add_iv;

    private MyProgressBar mProgressBar;
	private LinearLayout new_ll;
	private RelativeLayout telescope_rel,enlarge_rel,image_control_zoom_rlayout;
	private LinearLayout image_control_zoom_llayout;
	private LinearLayout ptz_ctl_ll;
	private int deviceZoomValue;
	private TextView ptz_zoom_txt_new;
	private LinearLayout image_control_amplification_llayout, image_control_narrow_llayout;// 焦距
	private ImageView enlarge_img, narrow_img;// 焦距
	private ImageView enlarge_min_img;// 焦距

	private ImageView telescope_enlarge_img,telescope_narrow_img;// 焦距
    private String mDevUID;
    PTZCtlView mycircle;


    private LiveImgControlOnClick mLiveImgControlOnClick;
	private boolean onActivityRuning;
	/**
	 * True while a zoom button is held down. It is cleared on release.
	 */
	private boolean telescopeEnable;
	private boolean isHorizontal;
	private DeviceInfo mDevice;
	private TextView ptz_zoom_txt;
	private boolean bAlarmSoundSwitch;
	private ImageView bitAlarmSoundSwitch_iv;
	private String companyCode;

	
	private Handler mZoomHandler;
    /**
     * Updates only the switch icon and never sends anything to the device.
     */
    private void setbAlarmSoundSwitch(boolean isWarningSoundSwitch){
        if (bitAlarmSoundSwitch_iv != null) {
            if(isWarningSoundSwitch){
                bitAlarmSoundSwitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }else{
                bitAlarmSoundSwitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
        }
    }

	private void setbAlarmSoundSwitch(){
		// The progress bar is shown only while the activity is running. The command is sent either
		// way.
		if(onActivityRuning){
			mProgressBar.show();
		}
		// Sends the opposite of the current state, 0 to turn off and 1 to turn on. The local flag
		// flips at once without waiting for the device's reply.
		if(bAlarmSoundSwitch){
			CPPPPIPCChannelManagement.getInstance().SetbAlarmSoundSwitchParam(mDevice.UID,0);
			bAlarmSoundSwitch = false;
		}else{
			CPPPPIPCChannelManagement.getInstance().SetbAlarmSoundSwitchParam(mDevice.UID, 1);
			bAlarmSoundSwitch = true;
		}
	}
	private void initFinCamView() {

		telescope_rel = (RelativeLayout) findViewById(R.id.telescope_rel);
		enlarge_rel = (RelativeLayout) findViewById(R.id.enlarge_rel);

		// Any exception in the setup below is caught, and every later step in this method is
		// skipped.
		try {
			if(mDevice != null && mDevice.getFgSupportAutoFocus() == 1){

				CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(
						mDevUID);
				if(telescope_rel != null){
					telescope_rel.setVisibility(View.VISIBLE);
				}
			}else{
				if(telescope_rel != null){
					telescope_rel.setVisibility(View.GONE);
				}
			}
			// The previous PTZ view is released before the view is looked up again, so calling
			// this method again does not leave the old one active.
			if(mycircle != null){
				mycircle.releaseView();
			}
			mycircle = null;
			mycircle = (PTZCtlView) findViewById(R.id.mycircle);
			ImageView ptz_selfcheck_img = (ImageView)findViewById(R.id.ptz_selfcheck_img);
			// The visibility of the self-check icon is changed only for these two company checks.
			// Otherwise it keeps its layout default.
			if(ptz_selfcheck_img !=null && (UIFuntionUtil.isFindcamCompany() || UIFuntionUtil.isWTWOnly())){
				if(mDevice != null && mDevice.cfg_ptz_selfCheck ==1){
					ptz_selfcheck_img.setVisibility(View.VISIBLE);
                    ptz_selfcheck_img.setOnClickListener(mLiveImgControlOnClick);
                }else{
                    ptz_selfcheck_img.setVisibility(View.GONE);
                }
            }


			guard_add_iv = (ImageView) findViewById(R.id.guard_add_iv);
            if (guard_add_iv != null && (UIFuntionUtil.isFindcamCompany() || UIFuntionUtil.isWTWOnly())) {
                if (null != mDevice && mDevice.getFgSupportPreset() == 1) {
                    guard_add_iv.setVisibility(View.VISIBLE);
                    guard_add_iv.setOnClickListener(mLiveImgControlOnClick);
                } else {
                    guard_add_iv.setVisibility(View.GONE);
                }
            }

            if (mycircle !=null) {
				mycircle.setLandscapePlay(isHorizontal);
				mycircle.setOnTouchMoveListener(this);
			}
		
            ptz_ctl_ll = (LinearLayout) findViewById(R.id.ptz_ctl_ll);
			image_control_amplification_llayout = (LinearLayout) findViewById(R.id.image_control_amplification_llayout);
			image_control_narrow_llayout = (LinearLayout) findViewById(R.id.image_control_narrow_llayout);
			
			
			image_control_amplification_llayout.setOnClickListener(mLiveImgControlOnClick);
			image_control_narrow_llayout.setOnClickListener(mLiveImgControlOnClick);
			
			enlarge_img = (ImageView) findViewById(R.id.enlarge_img);
			narrow_img = (ImageView) findViewById(R.id.narrow_img);
			
			enlarge_min_img = (ImageView) findViewById(R.id.enlarge_min_img);

			telescope_enlarge_img = (ImageView) findViewById(R.id.telescope_enlarge_img);
			telescope_narrow_img = (ImageView) findViewById(R.id.telescope_narrow_img);
			if (enlarge_min_img != null) {
				enlarge_min_img.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// This is a single message with no press-and-hold handling, unlike the
						// other zoom buttons.
						mZoomHandler.sendEmptyMessage(200);
					}
				});
			}
			
			if (telescope_narrow_img != null) {
				if (telescope_narrow_img instanceof AutoChangeThemeImageView) {

					((AutoChangeThemeImageView) telescope_narrow_img).setSelected(true);
					((AutoChangeThemeImageView) telescope_narrow_img).setSelectColor(getResources().getColor(R.color.skin_text_color));
					((AutoChangeThemeImageView) telescope_narrow_img)
							.setUnSelectColor(getResources().getColor(R.color.skin_text_color));
					((AutoChangeThemeImageView) telescope_narrow_img).invalidate();
				}
				telescope_narrow_img.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN){
							telescopeEnable = true;
							// Each button posts its own message code (101, 102, 106-109). Release
							// removes only that code, so codes must stay distinct between buttons.
							mZoomHandler.sendEmptyMessage(109);
						}else if(event.getAction() !=MotionEvent.ACTION_UP && event.getAction() ==MotionEvent.ACTION_MOVE){
						}else{
							telescopeEnable = false;
							mZoomHandler.removeMessages(109);
						}
						// Consuming ACTION_DOWN is what makes the later UP or CANCEL reach this
						// listener, so the pending zoom message gets removed.
						return true;
					}
				});
			}
			if(telescope_enlarge_img != null){
				if (telescope_enlarge_img instanceof AutoChangeThemeImageView) {

					((AutoChangeThemeImageView) telescope_enlarge_img).setSelected(true);
					((AutoChangeThemeImageView) telescope_enlarge_img).setSelectColor(getResources().getColor(R.color.skin_text_color));
					((AutoChangeThemeImageView) telescope_enlarge_img).setUnSelectColor(getResources().getColor(R.color.skin_text_color));
					((AutoChangeThemeImageView) telescope_enlarge_img).invalidate();
				}
				telescope_enlarge_img.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN){
							telescopeEnable = true;
							mZoomHandler.sendEmptyMessage(108);
						}else if(event.getAction() !=MotionEvent.ACTION_UP && event.getAction() ==MotionEvent.ACTION_MOVE){
						}else{
							telescopeEnable = false;
							mZoomHandler.removeMessages(108);
						}
						return true;
					}
				});
			}
			
			if (enlarge_img != null) {
				if (enlarge_img instanceof AutoChangeThemeImageView) {

					((AutoChangeThemeImageView) enlarge_img).setSelected(true);
					((AutoChangeThemeImageView) enlarge_img).setSelectColor(getResources().getColor(
							R.color.skin_text_color));
					((AutoChangeThemeImageView) enlarge_img).setUnSelectColor(getResources().getColor(
							R.color.skin_text_color));
					((AutoChangeThemeImageView) enlarge_img).invalidate();
				}
				enlarge_img.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							telescopeEnable = true;
							mZoomHandler.sendEmptyMessage(106);
						} else if (event.getAction() != MotionEvent.ACTION_UP
								&& event.getAction() == MotionEvent.ACTION_MOVE) {
						} else {
							telescopeEnable = false;
							mZoomHandler.removeMessages(106);
						}
						return true;
					}
				});
			}
			if (narrow_img != null) {
				if (narrow_img instanceof AutoChangeThemeImageView) {
					((AutoChangeThemeImageView) narrow_img).setSelected(true);
					((AutoChangeThemeImageView) narrow_img).setSelectColor(getResources().getColor(
							R.color.skin_text_color));
					((AutoChangeThemeImageView) narrow_img).setUnSelectColor(getResources().getColor(
							R.color.skin_text_color));
					((AutoChangeThemeImageView) narrow_img).invalidate();
				}

				narrow_img.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN){
							telescopeEnable = true;
							mZoomHandler.sendEmptyMessage(107);
						}else if(event.getAction() !=MotionEvent.ACTION_UP && event.getAction() ==MotionEvent.ACTION_MOVE){
						}else{
							telescopeEnable = false;
							mZoomHandler.removeMessages(107);
						}
						return true;
					}
				});
			}
		
			if(image_control_amplification_llayout !=null){
				image_control_amplification_llayout.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if(event.getAction() == MotionEvent.ACTION_DOWN){
							telescopeEnable = true;
							mZoomHandler.sendEmptyMessage(101);
						}else if(event.getAction() !=MotionEvent.ACTION_UP && event.getAction() ==MotionEvent.ACTION_MOVE){
						}else{
							telescopeEnable = false;
							if(mZoomHandler.hasMessages(101)){
								mZoomHandler.removeMessages(101);
							}
							mZoomHandler.removeMessages(101);
						}
						// Returning false passes the event on to the layout. Because it has a
						// click listener it stays clickable, so it still receives UP and its click
						// listener also fires.
						return false;
					}
				});
			}
			if(image_control_narrow_llayout !=null){
				image_control_narrow_llayout.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if(event.getAction() == MotionEvent.ACTION_DOWN){
							telescopeEnable = true;
							mZoomHandler.sendEmptyMessage(102);
						}else if(event.getAction() !=MotionEvent.ACTION_UP && event.getAction() ==MotionEvent.ACTION_MOVE){
						}else{
							telescopeEnable = false;
							if(mZoomHandler.hasMessages(102)){
								mZoomHandler.removeMessages(102);
							}
							mZoomHandler.removeMessages(102);
						}
						return false;
					}
				});
			}
			
			image_control_zoom_llayout = (LinearLayout) findViewById(R.id.image_control_zoom_llayout);
			ptz_ctl_ll = (LinearLayout) findViewById(R.id.ptz_ctl_ll);
			new_ll = (LinearLayout) findViewById(R.id.new_ll);
			
			
			// The zoom layout is looked up only in portrait. In landscape the field keeps its
			// earlier value.
			if (!isHorizontal) {
				image_control_zoom_rlayout = (RelativeLayout) findViewById(R.id.image_control_zoom_rlayout);

			}
            // The size listener and the autofocus button are set up in portrait, and in both
            // orientations when isKeeperplus is true.
            if(!isHorizontal || UIFuntionUtil.isKeeperplus()){
                mycircle.setSizeChangeListener(this);
                TextView autofocus_tv = (TextView) findViewById(R.id.autofocus_tv);
                if (autofocus_tv != null && UIFuntionUtil.isShowAutoFocusView()) {
                    // The autofocus button needs a p2p version above 14 and autofocus support.
                    if (null != mDevice && mDevice.getP2pVersion() > 14 && mDevice.getFgSupportAutoFocus() == 1) {
                        autofocus_tv.setVisibility(View.VISIBLE);
                        autofocus_tv.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                long lastTime = PreferenceUtil.getInstance().getLong(mDevUID + "ADAPTINGTIME");
                                long curTime = System.currentTimeMillis();
                                long interval = (curTime - lastTime);
                                // auto focus adapting takes 120 seconds; tell the user how long is left
                                if (interval < 120000L && (lastTime > 10)) {
                                    ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_ShiPeiZhongQingDengDai)+" "+((120L - (interval/1000)))+" Sec");
                                } else {
                                    ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_ShiPeiZhongQingDengDai)+" 120 Sec");
                                    // The start time is saved per device UID before PTZ command 38
                                    // is sent, so a second long press within 120 s only shows the
                                    // remaining time.
                                    PreferenceUtil.getInstance().putLong(mDevUID + "ADAPTINGTIME", System.currentTimeMillis());
                                    CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 38);
                                }
                                // The long press is not consumed, so the view's normal click
                                // handling still runs.
                                return false;
                            }
                        });
                    }
                }
            }
            
        } catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Caps the zoom value at af_max_amp but never raises it. With a maximum of 20, a value of 30
	 * becomes 20. A maximum of 0 or less means no cap. mDevice must be non-null.
	 */
	public void setMaxDeviceZoomValue() {
		if (mDevice.af_max_amp > 0) {
			if(deviceZoomValue > mDevice.af_max_amp){
				deviceZoomValue = mDevice.af_max_amp;
			}
		}
	}
	private void setZoomValueTip(String deviceZoomValueStr){
		// The label is updated only for these company codes and version suffixes. versionNameSub
		// is dereferenced in some checks, so it must be non-null here.
		if ("12".equals(companyCode) ||
				"31".equals(companyCode) || "30".equals(companyCode)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("36")
				|| "20".equals(companyCode) || UIFuntionUtil.isWise() || "28".equals(companyCode) || "44".equals(companyCode)
				|| "43".equals(companyCode)) {
			if (ptz_zoom_txt != null) {
				if(ptz_zoom_txt !=null){
					// The label is written when autofocus is supported or digital zoom is not
					// disabled. A value of "4" shows as "X4". mDevice must be non-null whenever a
					// label view exists.
					if(mDevice.getFgSupportAutoFocus() == 1 ||  mDevice.fgDisableDigitalZoom !=1)
						ptz_zoom_txt.setText("X"+deviceZoomValueStr);
				}
			}
			if (ptz_zoom_txt_new != null) {
				if(mDevice.getFgSupportAutoFocus() == 1 ||  mDevice.fgDisableDigitalZoom !=1)
					ptz_zoom_txt_new.setText("X"+deviceZoomValueStr);
			}
		}
	}
	
}
