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
import com.sylato.vr.GLView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {

    PTZCtlView mycircle;

    private String mDevUID;
    private DeviceInfo mDevice;
    private boolean telescopeEnable;
    private int deviceZoomValue;
    private boolean isHorizontal;
    private Handler mZoomHandler;

    private RelativeLayout enlarge_rel;
    private RelativeLayout telescope_rel;
    private ImageView narrow_img, enlarge_img, telescope_enlarge_img, telescope_narrow_img;
    private ImageView enlarge_min_img, csee_control_amplification_img, csee_control_narrow_img;
    private RelativeLayout csee_ptz_rel;
    private LinearLayout image_control_amplification_llayout, image_control_zoom_llayout, image_control_narrow_llayout;
    private LinearLayout ptz_ctl_ll, new_ll;
    private TextView ptz_zoom_txt, ptz_zoom_txt_new;
	private String companyCode;
	private RelativeLayout image_control_zoom_rlayout;
	private LiveImgControlOnClick mLiveImgControlOnClick;
    private GLView monitorGlview;

	/**
	 * Finds the zoom, focus and PTZ controls for the current orientation and wires them up. It
	 * shows or hides each control based on the device flags and on the company or version code.
	 * Any exception is printed and stops the rest of the setup.
	 */
	private void initFinCamView(){
		telescope_rel = (RelativeLayout) findViewById(R.id.telescope_rel);
		enlarge_rel = (RelativeLayout) findViewById(R.id.enlarge_rel);
		try{
		if(mDevice != null && mDevice.getFgSupportAutoFocus() == 1){

			// This asks the device for its current PTZ zoom value so the zoom tip can be shown. It
			// is sent only when the device reports autofocus support.
			CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(mDevUID);
			if (telescope_rel != null) {
				telescope_rel.setVisibility(View.VISIBLE);
			}
		}else{
			if (telescope_rel != null) {
				telescope_rel.setVisibility(View.GONE);
			}
		}
			
			
			// This releases the old PTZ view before looking it up again, so a second call, such as
			// after an orientation change, does not keep the previous view's resources.
			if(mycircle!=null){
				mycircle.releaseView();
			}
			mycircle=null;
		    mycircle = (PTZCtlView) findViewById(R.id.mycircle);
		    
			if (mycircle != null) {
				mycircle.setLandscapePlay(isHorizontal);
				mycircle.setOnTouchMoveListener(this);
			}

		ptz_ctl_ll = (LinearLayout) findViewById(R.id.ptz_ctl_ll);

		image_control_amplification_llayout = (LinearLayout) findViewById(R.id.image_control_amplification_llayout);
		image_control_narrow_llayout = (LinearLayout) findViewById(R.id.image_control_narrow_llayout);
		// These two calls have no null guard, unlike the views around them. A layout without these
		// ids throws here and the outer catch ends setup.
		image_control_amplification_llayout.setOnClickListener(mLiveImgControlOnClick);
		image_control_narrow_llayout.setOnClickListener(mLiveImgControlOnClick);
		if(csee_control_amplification_img!=null){
			csee_control_amplification_img.setOnClickListener(mLiveImgControlOnClick);
			csee_control_narrow_img.setOnClickListener(mLiveImgControlOnClick);
		}
		enlarge_img = (ImageView) findViewById(R.id.enlarge_img);
		narrow_img = (ImageView) findViewById(R.id.narrow_img);
		enlarge_min_img = (ImageView) findViewById(R.id.enlarge_min_img);
		telescope_enlarge_img = (ImageView) findViewById(R.id.telescope_enlarge_img);
		telescope_narrow_img = (ImageView) findViewById(R.id.telescope_narrow_img);

		if (enlarge_min_img != null) {
			enlarge_min_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A single tap sends message 200 once. The press-and-hold buttons below send
					// messages that are removed again when the press ends.
					mZoomHandler.sendEmptyMessage(200);
				}
			});
		}

		// Zoom buttons: start on press, stop on any action other than a move
		if (telescope_narrow_img != null) {
			telescope_narrow_img.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						
						telescopeEnable = true;
						mZoomHandler.sendEmptyMessage(109);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() != MotionEvent.ACTION_MOVE) {
						
						telescopeEnable = false;
						mZoomHandler.removeMessages(109);
					}

					return true;
				}
			});
		}

		if (telescope_enlarge_img != null) {
			telescope_enlarge_img.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						
						telescopeEnable = true;
						mZoomHandler.sendEmptyMessage(108);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() != MotionEvent.ACTION_MOVE) {
						
						telescopeEnable = false;
						mZoomHandler.removeMessages(108);
					}
					return true;
				}
			});
		}

		if (enlarge_img != null) {
			enlarge_img.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						
						telescopeEnable = true;
						mZoomHandler.sendEmptyMessage(106);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() != MotionEvent.ACTION_MOVE) {
						
						telescopeEnable = false;
						mZoomHandler.removeMessages(106);
					}
					return true;
				}
			});
		}

		if (narrow_img != null) {
			narrow_img.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						
						telescopeEnable = true;
						mZoomHandler.sendEmptyMessage(107);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() != MotionEvent.ACTION_MOVE) {
						
						telescopeEnable = false;
						mZoomHandler.removeMessages(107);
					}
					return true;
				}
			});
		}

		if (image_control_amplification_llayout != null) {
			image_control_amplification_llayout.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						
						telescopeEnable = true;
						mZoomHandler.sendEmptyMessage(101);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() != MotionEvent.ACTION_MOVE) {
						
						telescopeEnable = false;
						if (mZoomHandler.hasMessages(101)) {
							mZoomHandler.removeMessages(101);
						}
					}
					// Returning false lets the touch fall through to the click listener set above,
					// so a tap also reaches mLiveImgControlOnClick; the image buttons above return
					// true and consume the event.
					return false;
				}
			});
		}
		if(csee_control_amplification_img!=null){
			csee_control_amplification_img.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						
						telescopeEnable = true;
						mZoomHandler.sendEmptyMessage(101);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() != MotionEvent.ACTION_MOVE) {
						
						telescopeEnable = false;
						if (mZoomHandler.hasMessages(101)) {
							mZoomHandler.removeMessages(101);
						}
					}
					return false;
				}
			});
		}

		if (image_control_narrow_llayout != null) {
			image_control_narrow_llayout.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						
						telescopeEnable = true;
						mZoomHandler.sendEmptyMessage(102);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() != MotionEvent.ACTION_MOVE) {
						
						telescopeEnable = false;
						if (mZoomHandler.hasMessages(102)) {
							mZoomHandler.removeMessages(102);
						}
					}
					return false;
				}
			});
		}
		if(csee_control_narrow_img!=null){
			csee_control_narrow_img.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						
						telescopeEnable = true;
						mZoomHandler.sendEmptyMessage(102);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() != MotionEvent.ACTION_MOVE) {
						
						telescopeEnable = false;
						if (mZoomHandler.hasMessages(102)) {
							mZoomHandler.removeMessages(102);
						}
					}
					return false;
				}
			});
		}

		image_control_zoom_llayout=(LinearLayout) findViewById(R.id.image_control_zoom_llayout);
		ptz_ctl_ll = (LinearLayout) findViewById(R.id.ptz_ctl_ll);
		new_ll = (LinearLayout) findViewById(R.id.new_ll);
		// In landscape, on builds other than Keeperplus, the size listener and the autofocus
		// button are not set up.
		if (isHorizontal && !UIFuntionUtil.isKeeperplus()) {

		}else{
			if(!isHorizontal){
				image_control_zoom_rlayout=(RelativeLayout) findViewById(R.id.image_control_zoom_rlayout);
			}
			
			// In this branch mycircle is used without a null check. If R.id.mycircle is missing
			// from the layout, this throws, and the outer catch skips all of the visibility setup
			// below.
			mycircle.setSizeChangeListener(this);
			TextView autofocus_tv = (TextView)findViewById(R.id.autofocus_tv);
			if(autofocus_tv!=null&&UIFuntionUtil.isShowAutoFocusView()&&mDevice!=null&&mDevice.getP2pVersion()>14&&mDevice.getFgSupportAutoFocus() ==1){
				autofocus_tv.setVisibility(View.VISIBLE);
				autofocus_tv.setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						long adaptingtime=PreferenceUtil.getInstance().getLong(mDevUID+"ADAPTINGTIME");
						long temptime=System.currentTimeMillis()-adaptingtime;
						// A second long press within 120 seconds of the last stored start only
						// shows the remaining wait. The check adaptingtime>10 treats a missing or
						// zero stored time as "not started". For example, 45000 ms since the start
						// shows "75 Sec".
						if(temptime<120000&&adaptingtime>10){
							
							ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_ShiPeiZhongQingDengDai)+" "+(120-temptime/1000)+" Sec");
						}else{
							ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_ShiPeiZhongQingDengDai)+" "+"120 Sec");
							// The start time is stored under a key made from the UID, so each
							// device has its own 120-second window, and the window survives
							// restarts.
							PreferenceUtil.getInstance().putLong(mDevUID+"ADAPTINGTIME",System.currentTimeMillis());
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 38);
						}
						return false;
					}
				
				});
			}
			
		}
		
		// This whitelist of company and version codes is the only path that shows the zoom bar and
		// sets digital-zoom support. For all other builds the zoom bar is hidden.
		if ("12".equals(companyCode)||"31".equals(companyCode)||"28".equals(companyCode)||"44".equals(companyCode)||"43".equals(companyCode)||"30".equals(companyCode)||MyActivityMix_UbiaApplication.versionNameSub.equals("37")||
				MyActivityMix_UbiaApplication.versionNameSub.equals("38")||MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				||MyActivityMix_UbiaApplication.versionNameSub.equals("36")||MyActivityMix_UbiaApplication.versionNameSub.equals("33")||
				"14".equals(MyActivityMix_UbiaApplication.versionNameSub)||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)||
				"20".equals(companyCode) || UIFuntionUtil.isWise() || "40".equals(companyCode)) {

			if (isHorizontal) {
				if (UIFuntionUtil.isShowPtzInTwoView()) {
					if (new_ll != null) {
						new_ll.setVisibility(View.VISIBLE);
						// Devices with digital zoom disabled lose the enlarge group even when the
						// two-view PTZ layout is shown.
						if (mDevice != null && mDevice.fgDisableDigitalZoom == 1 && enlarge_rel != null) {
							enlarge_rel.setVisibility(View.GONE);
						}
						if(image_control_zoom_llayout!=null) {
							image_control_zoom_llayout.setVisibility(View.GONE);
						}
					} else {
						if(image_control_zoom_llayout!=null) {
							image_control_zoom_llayout.setVisibility(View.VISIBLE);
						}
					}
				} else {
					if (new_ll != null) {
						new_ll.setVisibility(View.GONE);
					}
					if(image_control_zoom_llayout!=null) {
						image_control_zoom_llayout.setVisibility(View.VISIBLE);
					}
				}

			} else {
				if (UIFuntionUtil.isShowPtzInTwoView()) {
					if (new_ll != null) {
						new_ll.setVisibility(View.VISIBLE);
						if (mDevice != null && mDevice.fgDisableDigitalZoom == 1 && enlarge_rel != null) {
							enlarge_rel.setVisibility(View.GONE);
						}
						if (image_control_zoom_rlayout != null) {
							image_control_zoom_rlayout.setVisibility(View.GONE);
						}
						if (mDevice != null && mDevice.fgDisableDigitalZoom == 1
								&& mDevice.getFgSupportAutoFocus() != 1) {
							if (image_control_zoom_llayout != null) {
								image_control_zoom_llayout.setVisibility(View.GONE);
							}
						}
					} else {
						// Unlike the other branches, this one reads mDevice without a null check.
						// A null device ends initFinCamView through the outer catch.
						if (mDevice.getFgSupportAutoFocus() != 1 && mDevice.fgDisableDigitalZoom == 1) {
							if (image_control_zoom_llayout != null) {
								image_control_zoom_llayout.setVisibility(View.GONE);
							}
						} else {
							if (image_control_zoom_rlayout != null) {
								image_control_zoom_rlayout.setVisibility(View.VISIBLE);
							}
						}
					}
				}else{
					if (new_ll != null) {
						new_ll.setVisibility(View.GONE);
					}
					if (mDevice.getFgSupportAutoFocus() != 1 && mDevice.fgDisableDigitalZoom == 1) {
						if (image_control_zoom_llayout != null) {
							image_control_zoom_llayout.setVisibility(View.GONE);
						}
						if (csee_ptz_rel != null) {
							csee_ptz_rel.setVisibility(View.GONE);
						}
					} else {
						if (image_control_zoom_rlayout != null) {
							image_control_zoom_rlayout.setVisibility(View.VISIBLE);
						}
						if (csee_ptz_rel != null) {
							csee_ptz_rel.setVisibility(View.VISIBLE);
						}
					}
				}

			}

			if (monitorGlview != null) {
				try {
					boolean surportDigitalZoom = false;

					if (mDevice.fgDisableDigitalZoom == 1) {
						surportDigitalZoom = false;
					} else {
						surportDigitalZoom = true;
					}
					monitorGlview.surportDigitalZoom = surportDigitalZoom;
					// The tip is the view's current scale times one tenth of deviceZoomValue; for
					// example, scale 2.0 with deviceZoomValue 30 gives 2.0 * 3.0 = "6.0", shown as
					// "X6.0".
					setZoomValueTip("" + monitorGlview.getCurrentScale() * (deviceZoomValue * 10 / 100f));
				} catch (NumberFormatException e) {
					setZoomValueTip("");
				}

			}

		} else {
			
			if(image_control_zoom_llayout!=null){
				image_control_zoom_llayout.setVisibility(View.GONE);
			}
			
		}
		}catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	/**
	 * Caps deviceZoomValue at the device's autofocus maximum. A maximum of zero or less means no
	 * cap.
	 */
	public void setMaxDeviceZoomValue() {
		if (mDevice.af_max_amp > 0 && deviceZoomValue > mDevice.af_max_amp) {
			deviceZoomValue = mDevice.af_max_amp;
		}
	}
	/**
	 * Writes "X" plus txt to both zoom labels. It only does this for the listed company and
	 * version codes, and only when the device has autofocus or digital zoom enabled. Otherwise the
	 * labels keep their old text.
	 */
	private void setZoomValueTip(String txt) {
		if(("12".equals(companyCode)||"31".equals(companyCode)||"30".equals(companyCode))||MyActivityMix_UbiaApplication.versionNameSub.equals("33")
			||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)||MyActivityMix_UbiaApplication.versionNameSub.equals("37")||MyActivityMix_UbiaApplication.versionNameSub.equals("38")||MyActivityMix_UbiaApplication.versionNameSub.equals("39")
		        ||MyActivityMix_UbiaApplication.versionNameSub.equals("36")||"20".equals(companyCode) || UIFuntionUtil.isWise() || "28".equals(companyCode)||"44".equals(companyCode)||"43".equals(companyCode)) {
			if(ptz_zoom_txt!=null){
				// This reads mDevice without a null check. It relies on callers having a loaded
				// device.
				if(ptz_zoom_txt != null && (mDevice.getFgSupportAutoFocus()==1||mDevice.fgDisableDigitalZoom != 1)){
					ptz_zoom_txt.setText("X" + txt);
				}
			}
			if(ptz_zoom_txt_new!=null){
				if(mDevice.getFgSupportAutoFocus() == 1||mDevice.fgDisableDigitalZoom != 1){
					ptz_zoom_txt_new.setText("X" + txt);
				}
			}
		}
	}
    
}
