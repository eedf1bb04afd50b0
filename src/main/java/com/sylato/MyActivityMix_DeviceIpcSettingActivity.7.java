package com.sylato;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.baidu.push.PushWifiStateCallback_Manager;
import com.baidu.push.PushWifiStatebackInterface;
import com.msg.messageManager.WifiApCallbackManager;
import com.msg.messageManagerInterface.WifiCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.WhiteLightInfoCallbackManager;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WhiteLightInfoInterface;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import java.util.ArrayList;
import java.util.List;

// Activity that manages the device IPC settings: UI setup for PTZ tracking, night white light,
// PIR sensitivity, PTZ self-check and LED semaphore controls, plus data loading and callbacks.
public class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity
implements View.OnClickListener,BridgeService.CallBack_GSetSystemParmCallbackResult,SeekBar.OnSeekBarChangeListener,RetrofitRxjavaDeviceIneterface,RetrofitRxjavaWechatPushInterface
{

	private MyProgressBar mProgressBar;
	private ImageView led_semaphore_iv, camera_iv, ptz_track_img;
	private RelativeLayout cfg_ptz_selfcheck_rl,led_semaphore_rel,ptz_track_rel
	,night_pir_white_light_rel,night_pir_sensitivity_rel,pir_sensitivity_rel,irled_change_timedelay_ll
    ,timedrecord_gap_st1_rl
    ,timedrecord_gap_end1_rl
    ,timedrecord_gap_st2_rl
    ,timedrecord_gap_end2_rl
    ,timedshooting_rl
    ,timedshooting_gap_rl
    ,pir_change_timedelay_ll
    ,pir_change_lever_ll;

	private ImageView night_pir_white_light_iv;
	private TextView pir_sensitivity_tv, irled_change_timedelay_tv, nike_name_tv, camera_name_tv;
	String dev_uid;
	private DeviceInfo mDeviceInfo;
	/**
	 * Each flag mirrors the on/off icon of its switch, so a click can toggle from the current
	 * state.
	 */
	private boolean isOpenLedSemaphore;
	private boolean isOpenNightWhiteLight;
	private boolean isOpenPtzTrack;
	private String[] timeZoneList;
	private int uNormalModeOnSec = 0;
	private int uForceModeOnSec = 0;
	private int mRecordType = -1;
	private List<AVIOCTRLDEFs.SWifiAp> m_wifiList = new ArrayList<>();
	private int mPIRSensitivityValue = 0;

    /**
     * Sets the PTZ tracking switch from mDeviceInfo, and isOpenPtzTrack keeps the same state as
     * the icon. Only devices with cfg_ptz_track == 1 get the click listener.
     */
    public void initPtzTrackUI() {
        if(ptz_track_rel!=null){
            if(mDeviceInfo!=null&&mDeviceInfo.cfg_ptz_track==1){
        	    if(mDeviceInfo.mdt_enable==1){
                   ptz_track_rel.setVisibility(View.GONE);
        	    }else{
        		    ptz_track_rel.setVisibility(View.GONE);
        	    }
        	    // ptz_track_disable is inverted: 1 means tracking is off.
        	    if(mDeviceInfo.ptz_track_disable==1){
        		    isOpenPtzTrack=false;
        		    ptz_track_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        	    }else{
        		    isOpenPtzTrack=true;
        		    ptz_track_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        	    }
        	    ptz_track_rel.setOnClickListener(this);
            }else{
        	    ptz_track_rel.setVisibility(View.GONE);
            }
        }
    }
    /**
     * The white light switch is offered only when cfg_white_led_ver2 == 1 and mirrors
     * white_led_enable. The sensitivity rows are clickable only when cfg_pir_set_dist > 0.
     */
    public void initNightWhiteLightAndPirSensitivityUI() {
        if(night_pir_white_light_rel!=null){
            if(mDeviceInfo!=null&&mDeviceInfo.cfg_white_led_ver2==1){
       	        night_pir_white_light_rel.setVisibility(View.VISIBLE);
       	        if(mDeviceInfo.white_led_enable==1){
       		      isOpenNightWhiteLight=true;
       		      night_pir_white_light_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
       	        }else{
       		      isOpenNightWhiteLight=false;
       		      night_pir_white_light_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
       	        }
       	        night_pir_white_light_rel.setOnClickListener(this);
            }else{
        	    night_pir_white_light_rel.setVisibility(View.GONE);
            }
        }
        if(night_pir_sensitivity_rel!=null){
            if(mDeviceInfo!=null&&mDeviceInfo.cfg_pir_set_dist>0){
        	    night_pir_sensitivity_rel.setOnClickListener(this);
                if(pir_sensitivity_rel != null)
                    pir_sensitivity_rel.setOnClickListener(this);
              mPIRSensitivityValue=mDeviceInfo.pir_dist_val;
              // setText gets a String here; passing the int directly would pick the TextView
              // overload that treats it as a string resource id.
              pir_sensitivity_tv.setText(""+mPIRSensitivityValue);
            }else{
          	    night_pir_sensitivity_rel.setVisibility(View.GONE);
            }
            // In hunting mode the PIR rows and the timed shooting rows are mutually exclusive:
            // pir_enable == 1 shows the PIR rows and hides timed shooting, otherwise the reverse.
            // This runs only when night_pir_sensitivity_rel exists.
            if (UIFuntionUtil.isOnlyHunting()) { // 打猎模式：按PIR开关切换相关设置项
                if (mDeviceInfo.pir_enable == 1) {
                    if (pir_change_timedelay_ll != null)
                        pir_change_timedelay_ll.setVisibility(View.VISIBLE);
                    if (pir_change_lever_ll != null)
                        pir_change_lever_ll.setVisibility(View.VISIBLE);
                    if (night_pir_sensitivity_rel != null)
                        night_pir_sensitivity_rel.setVisibility(View.VISIBLE);
                    if (pir_sensitivity_rel != null)
                        pir_sensitivity_rel.setVisibility(View.VISIBLE);
                    if (timedshooting_rl != null)
                        timedshooting_rl.setVisibility(View.GONE);
                    if (timedshooting_gap_rl != null)
                        timedshooting_gap_rl.setVisibility(View.GONE);
                } else {
                    if (pir_change_timedelay_ll != null)
                        pir_change_timedelay_ll.setVisibility(View.GONE);
                    if (pir_change_lever_ll != null)
                        pir_change_lever_ll.setVisibility(View.GONE);
                    if (night_pir_sensitivity_rel != null)
                        night_pir_sensitivity_rel.setVisibility(View.GONE);
                    if (pir_sensitivity_rel != null)
                        pir_sensitivity_rel.setVisibility(View.GONE);
                    if (timedshooting_rl != null)
                        timedshooting_rl.setVisibility(View.VISIBLE);
                    if (timedshooting_gap_rl != null)
                        timedshooting_gap_rl.setVisibility(View.VISIBLE);
                }
                // All four timed-record window rows follow time_record_en together.
                if (mDeviceInfo.time_record_en == 0) {// 定时录像是否开启
                    if (timedrecord_gap_st1_rl != null)
                        timedrecord_gap_st1_rl.setVisibility(View.GONE);
                    if (timedrecord_gap_end1_rl != null)
                        timedrecord_gap_end1_rl.setVisibility(View.GONE);
                    if (timedrecord_gap_st2_rl != null)
                        timedrecord_gap_st2_rl.setVisibility(View.GONE);
                    if (timedrecord_gap_end2_rl != null)
                        timedrecord_gap_end2_rl.setVisibility(View.GONE);
                } else {
                    if (timedrecord_gap_st1_rl != null)
                        timedrecord_gap_st1_rl.setVisibility(View.VISIBLE);
                    if (timedrecord_gap_end1_rl != null)
                        timedrecord_gap_end1_rl.setVisibility(View.VISIBLE);
                    if (timedrecord_gap_st2_rl != null)
                        timedrecord_gap_st2_rl.setVisibility(View.VISIBLE);
                    if (timedrecord_gap_end2_rl != null)
                        timedrecord_gap_end2_rl.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * The self-check row is visible and clickable only when cfg_ptz_selfCheck == 1.
     */
    public void initPtzCheckSelfUI(){
        if(cfg_ptz_selfcheck_rl!=null){
            if(mDeviceInfo!=null&&mDeviceInfo.cfg_ptz_selfCheck==1){
        	    cfg_ptz_selfcheck_rl.setVisibility(View.VISIBLE);
        	    cfg_ptz_selfcheck_rl.setOnClickListener(this);
            }else{
        	    cfg_ptz_selfcheck_rl.setVisibility(View.GONE);
            }
        }
    }
    public void initLedSemaphoreUI(){
        if(led_semaphore_rel!=null){
            if(mDeviceInfo!=null&&mDeviceInfo.cfg_sig_led_can_close==1){
        	    led_semaphore_rel.setVisibility(View.VISIBLE);
        	    // sig_led_off is inverted: 0 means the signal LED is on.
        	    if(mDeviceInfo.sig_led_off==0){
        		    isOpenLedSemaphore=true;
        		    led_semaphore_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        	    }else{
        		    isOpenLedSemaphore=false;
        		    led_semaphore_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        	    }
        	    led_semaphore_rel.setOnClickListener(this);
            }else{
        	    led_semaphore_rel.setVisibility(View.GONE);
            }
        }
    }
	/**
	 * Fills the header, QR code and snapshot, then sends the device queries and registers the
	 * push, Wi-Fi list and white light callbacks. mDeviceInfo and dev_uid must be set before it
	 * runs.
	 */
	private void initData()
	{
		nike_name_tv.setText(mDeviceInfo.nickName);//摄像头名字

		if(UIFuntionUtil.isWTWOnly()){
			// The QR payload is dev_uid, then the four-character jmodel, then the product suffix.
			// When jmodel is null or not exactly four characters, the fixed "SCFF" fills the same
			// slot, so the layout stays uid + 4 chars + suffix.
			if(mDeviceInfo.jmodel!=null&&mDeviceInfo.jmodel.length()==4){
				String des = dev_uid+mDeviceInfo.jmodel+ UIFuntionUtil.getLastQRCodeProduct();
				createQRImage(des);
			}else{
				createQRImage(dev_uid+"SCFF"+UIFuntionUtil.getLastQRCodeProduct());
			}

		}else{
			createQRImage(dev_uid);
		}

		CPPPPIPCChannelManagement.getInstance().GetListWifiAp(dev_uid);

		if(mDeviceInfo.getSnapshot()!=null)
		{
			camera_iv.setImageBitmap(getlastsnap(mDeviceInfo));
		}
		camera_name_tv.setText(mDeviceInfo.nickName);
		// The result callback is registered before getWifiState is sent, so the reply reaches this
		// activity.
		CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
		CPPPPIPCChannelManagement.getInstance().getWifiState(dev_uid);

		if(UIFuntionUtil.useKannSky()){
			CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDeviceInfo.UID);
			CPPPPIPCChannelManagement.getInstance().getDevIpAddress(mDeviceInfo.UID);
		}

		// Advanced info, record time, private mode and the PIR/battery queries are sent 500 ms
		// after the earlier requests. mDeviceInfo is checked again because the runnable runs
		// later.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if(mDeviceInfo!=null)
				{
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid);

					CPPPPIPCChannelManagement.getInstance().GetRecordTimeParam(mDeviceInfo.UID, mRecordType);

					CPPPPIPCChannelManagement.getInstance().getPrivateMode(mDeviceInfo.UID);

					if (mDeviceInfo.isLowPowerDevice && mDeviceInfo.getFgSupportDbFpLock() == 0) {
						CPPPPIPCChannelManagement.getInstance().getPIRSensitiveLever(mDeviceInfo.UID);
						CPPPPIPCChannelManagement.getInstance().getPirSensitive(mDeviceInfo.UID);
						CPPPPIPCChannelManagement.getInstance().getDoorbellBattery(mDeviceInfo.UID);
					}

					if (mDeviceInfo.fgcfg_bat == 1) {
						CPPPPIPCChannelManagement.getInstance().getDoorbellBattery(mDeviceInfo.UID);
					}
				}
			}
		}, 500);

		// The progress bar is shown only for online devices; the wifi-state push callback and the
		// white light set result dismiss it.
		if(mDeviceInfo.online) {
			mProgressBar.show();
		}

		PushWifiStateCallback_Manager.getInstance().setmCallback(new PushWifiStatebackInterface() {

			@Override
			public void PushWifiStatecallback(String cameraID, final int state) {
				// The work is posted to the UI thread because it dismisses the progress bar and
				// shows toasts. States 0 to 4 each show their message and request the wifi state
				// again; any other state only dismisses the progress bar.
				MyActivityMix_DeviceIpcSettingActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if(mProgressBar!=null) {
							mProgressBar.dismiss();
						}
						if(state == 1)
						{
							ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this,getText(R.string.MyCameraStringMix_SheZhiwifiLJSBKNYYMMCWLYXZ));
							CPPPPIPCChannelManagement.getInstance().getWifiState(dev_uid);
						}else if(state == 0)
						{
							ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this,getText(R.string.MyCameraStringMix_SheZhiWiFiCG));
							CPPPPIPCChannelManagement.getInstance().getWifiState(dev_uid);
						}
						else if(state == 2)
						{
							ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this,getText(R.string.MyCameraStringMix_LianJieShiBaiKeNengYYMMCWLYXZYSCZQPZZXLJ));
							CPPPPIPCChannelManagement.getInstance().getWifiState(dev_uid);
						}else if(state == 3)
						{
							ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this,getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZWiFiCG));
							CPPPPIPCChannelManagement.getInstance().getWifiState(dev_uid);
						}else if(state == 4)
						{
							ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this,getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZwifiLJSBKNYYMMCWLYXZ));
							CPPPPIPCChannelManagement.getInstance().getWifiState(dev_uid);
						}
					}
				});

			}
		});
		// The received list is copied into m_wifiList before the manager clears its own list, so
		// that clear does not empty this copy. The whole list is replaced on every callback, and
		// message 10241 then tells the handler to refresh.
		WifiApCallbackManager.getInstance().setmCallback(new WifiCallBackInterface() {

			@Override
			public void getSWifiApCallback(List<AVIOCTRLDEFs.SWifiAp> ret) {
				m_wifiList.clear();
				m_wifiList.addAll(ret);
				WifiApCallbackManager.getInstance().clearWifiList();
				handler.sendEmptyMessage(10241);
			}
		});

		// Low-power devices never get this delayed write.
		if(!mDeviceInfo.isLowPowerDevice){
			// The try only covers scheduling the post; an exception thrown inside run() later is
			// not caught here.
			try {
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						CPPPPIPCChannelManagement.getInstance().Write433Data(dev_uid, 8458,AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0, 0, 0, Packet.intToByteArray_Little(0)), 16);
					}
				}, 500);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        timeZoneList = getResources().getStringArray(R.array.TimeZoneList);
		if (mDeviceInfo.getFgSupportDbFpLock() != 1) {
            // The listener is registered before the getWhiteLightInfo request below, so the first
            // reply is not missed. Devices with getFgSupportDbFpLock() == 1 skip both.
            WhiteLightInfoCallbackManager.getInstance().setmCallback(new WhiteLightInfoInterface() {

                @Override
                public void setWhiteLightInfo(final boolean isSucceed) {
                    MyActivityMix_DeviceIpcSettingActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After any set result, success or not, the white light info is
                            // fetched again so the shown values follow the device.
                            mProgressBar.dismiss();
                            if (mDeviceInfo != null) {
                                CPPPPIPCChannelManagement.getInstance()
                                        .getWhiteLightInfo(dev_uid, 0);
                            }
                            if (isSucceed) {
                                showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                            } else {
                                showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                            }
                        }
                    });
                }

                @Override
                public void getWhiteLightInfo(final int uForceModeOnSec,
                        final int uNormalModeOnSec) {
                    LogHelper.d("uNormalModeOnSec:" + uNormalModeOnSec + "  uForceModeOnSec:" + uForceModeOnSec);
                    // Replies are applied only for devices with getFgSupportWhiteLight() == 1. The
                    // views are looked up if not yet bound, and the click listener is attached
                    // only on that first lookup.
                    if (mDeviceInfo.getFgSupportWhiteLight() == 1) {
                        MyActivityMix_DeviceIpcSettingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The parameters shadow the fields of the same names, so the
                                // fields are written through the outer-class reference. The bare
                                // names below are the callback values.
                                MyActivityMix_DeviceIpcSettingActivity.this.uForceModeOnSec = uForceModeOnSec;
                                MyActivityMix_DeviceIpcSettingActivity.this.uNormalModeOnSec = uNormalModeOnSec;
                                if (irled_change_timedelay_ll == null) {
                                    irled_change_timedelay_ll = (RelativeLayout) findViewById(R.id.irled_change_timedelay_ll);
                                    if (irled_change_timedelay_ll != null)
                                        irled_change_timedelay_ll.setOnClickListener(MyActivityMix_DeviceIpcSettingActivity.this);
                                }
                                if (irled_change_timedelay_ll != null)
                                    irled_change_timedelay_ll.setVisibility(View.GONE);
                                if (irled_change_timedelay_tv == null)
                                    irled_change_timedelay_tv = (TextView) findViewById(R.id.irled_change_timedelay_tv);
                                // For example, uNormalModeOnSec 30 is shown as "30s".
                                if (irled_change_timedelay_tv != null)
                                    irled_change_timedelay_tv.setText(uNormalModeOnSec + "s");
                            }
                        });
                    }
                }
            });
            CPPPPIPCChannelManagement.getInstance().getWhiteLightInfo(dev_uid, 0);
        }
	}
}
