package com.sylato;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.PirSensitivetyLevelCallback;
import com.sylato.manager.SynPhoneTimeCallback;
import com.sylato.manager.callbackif.PirSensitivetyLevelInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.SynPhoneTimeInterface;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

/**
 * Settings screen for one device. Every bridge callback here is ignored unless this activity is
 * the one running and the uid matches dev_uid ignoring case.
 */
public class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity
		implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult, SeekBar.OnSeekBarChangeListener,RetrofitRxjavaDeviceIneterface,RetrofitRxjavaWechatPushInterface
{
    
    private DeviceInfo mDeviceInfo;
    private boolean isFromMainCameraFragment; // 是否从主界面进来的
    String dev_uid;
    private int mTotalSize = -1;
    private int mVideoFlip = -1;
    private int mEnvMode = -1;
    private int mAlarmmode = -1;
    private int mRecordType = -1;
    private int isMotionEnable =1;
    private int mMotionDetection =-1;
    private int mTimeZoneType = -1;
    public int micvalue = 0;
    public int spvalue = 0;
    private boolean isOSD = false;
    private boolean isDST = false;
    private int mIRType = -1;
    private int mIRLedType = -1;
    private boolean isPIR = false;
    private boolean isVoice = false;
    private boolean isGetSuccess = false;
    private TextView camera_name_tv;
    private TextView camera_uid_tv;
    private boolean isOpenAudio = false;
    private MyProgressBar mProgressBar;
    private boolean bAlarmSoundSwitch = false;
    private RelativeLayout pir_change_ll;
    private RelativeLayout pir_change_lever_ll;
    private RelativeLayout pir_change_timedelay_ll;
    private RelativeLayout pir_battery_level_rel;
    private RelativeLayout pir_eyedot_change_level_ll;

    private TextView pir_change_timedelay_tv;
    private TextView pir_change_timedelay_tv2;
    private int msdFreeSize;


    /**
     * Successful results reach the handler as message 1000 (set) or 999 (read), so views are only
     * touched from the handler.
     */
    public void setPirSensitivetyLevelCallback(){
    	PirSensitivetyLevelCallback.getInstance().setCallback(new PirSensitivetyLevelInterface() {

			@Override
			public void setPirSensitivetyCallback(boolean result) {
				if(result){
					if (result){
						handler.sendEmptyMessage(1000);
					} else {
						handler.sendEmptyMessage(1001);
					}
				}
			}

			@Override
			public void getPirSensitivetyLevelCallback(boolean result, int level) {
				// Only successful reads are forwarded; the level travels boxed in msg.obj.
				if(result){
					Message msg = handler.obtainMessage(999);
					msg.obj = level;
					handler.sendMessage(msg);
				}
			}
		});
	}
    @Override
    protected void onResume()
    {
        // The superclass overload depends on how the screen was opened: no argument when coming
        // from the main camera fragment, the device otherwise.
        if (isFromMainCameraFragment)
        {
            super.onResume();
        }
        else
        {
            super.onResume(mDeviceInfo);
        }
        // dev_uid is upper case, or lower case for HUASHI uids. Callbacks compare ignoring case,
        // so the case only matters for commands sent with dev_uid, such as getforceRecord and
        // setSleepTime.
        dev_uid=mDeviceInfo.UID.toUpperCase();
        if(UIFuntionUtil.isHUASHIUID(dev_uid)){
        	dev_uid=mDeviceInfo.UID.toLowerCase();
        }
        // Network result listeners are registered only while a user is logged in.
        if (MainCameraFragment.loginUserUI())
		{
        	RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(this);
        	RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaWechatPushInterface(this);
		}
        if (MainCameraFragment.hashCodeUID(mDeviceInfo.UID)) {
            camera_uid_tv.setTextColor(getResources().getColor(R.color.color_less_alarm_timeline));
            ((TextView)findViewById(R.id.uid_tv)).setTextColor(getResources().getColor(R.color.color_less_alarm_timeline));
            ((TextView)findViewById(R.id.uid_tv)).setText(dev_uid);
			TextView uidupdate_tv=(TextView)findViewById(R.id.uidupdate_tv);
			if(uidupdate_tv!=null){
				uidupdate_tv.setVisibility(View.VISIBLE);
				uidupdate_tv.setOnClickListener(this);
			}

        }
        else {
			camera_uid_tv.setTextColor(getResources().getColor(R.color.tv_color));
			((TextView)findViewById(R.id.uid_tv)).setTextColor(getResources().getColor(R.color.tv_color));
			((TextView)findViewById(R.id.uid_tv)).setText(dev_uid);
			TextView uidupdate_tv=(TextView)findViewById(R.id.uidupdate_tv);
			if(uidupdate_tv!=null){
				uidupdate_tv.setVisibility(View.GONE);
			}
		}
        // Listeners are registered on every resume, before any request below, so replies to those
        // requests have a receiver.
        isOpenAudio = true;
        setSettingInfomationCallback();
        setPrivacyModeCallback();
        setPrivacyPwdCallback();
        setPTZargsCallback();
        setOssCallbackManager();
        //夜视
		setNightWhiteLightCallback();
		setPtzTrackCallback();
        //侦测
		setPirSensitivityValueSettingCallback();
		setLedSemaphoreCallback();
		if (UIFuntionUtil.isShowPirLevel())//增加红外感应灵敏度
		{
			setPirSensitivetyLevelCallback();
		}
        if (mDeviceInfo.getFgForceRecordControl() == 1) {
            // The callback is set before getforceRecord is sent so its answer is not lost.
            setFroceRecordCallback();
            CPPPPIPCChannelManagement.getInstance().getforceRecord(dev_uid);
        }

        if (mDeviceInfo!=null&&mDeviceInfo.getfgSupportDetectionPTZ()==1&&!UIFuntionUtil.isKeeperplus()) {
			CPPPPIPCChannelManagement.getInstance().getPTZargs(mDeviceInfo.UID);
		}
        if (UIFuntionUtil.useKannSky()) {
			getIPAdressCallback();
		}

        if (camera_name_tv!=null) {
			camera_name_tv.setText(mDeviceInfo.nickName);
		}
        initData();
        initprotectManager();



        for(DeviceInfo info :MainCameraFragment.DeviceList)
        {
        }
        // Sensor and alarm-area rows appear when the device supports either RF or Zigbee mode.
        if(mDeviceInfo.getFgSupportRF()!=1&&mDeviceInfo.getFgSupportZibeeMode()!=1){
        	((RelativeLayout)findViewById(R.id.sensor_setting_rl)).setVisibility(View.GONE);
			((RelativeLayout)findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.GONE);
		}else{
			((RelativeLayout)findViewById(R.id.sensor_setting_rl)).setVisibility(View.VISIBLE);
			((RelativeLayout)findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.VISIBLE);
		}
        if(mDeviceInfo.getfgNoGlobalDefense()==0){
        	((RelativeLayout)findViewById(R.id.global_protection_ll)).setVisibility(View.VISIBLE);
		}else{
        	((RelativeLayout)findViewById(R.id.global_protection_ll)).setVisibility(View.GONE);
		}

		if(mDeviceInfo.getFgIrLedUseArrayLed()==0){
			((RelativeLayout)findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);
		}else{
			((RelativeLayout)findViewById(R.id.irled_change_rl)).setVisibility(View.VISIBLE);
		}
		if(mDeviceInfo.getFgSupportPreset()==0){
			((RelativeLayout)findViewById(R.id.preset_change_ll)).setVisibility(View.GONE);
		}else{
			((RelativeLayout)findViewById(R.id.preset_change_ll)).setVisibility(View.VISIBLE);
		}

		if (mDeviceInfo.getFgSupportPir()==0)
		{
			// Without PIR support every PIR row is hidden.
			pir_change_ll.setVisibility(View.GONE);
			pir_change_lever_ll.setVisibility(View.GONE);
			pir_change_timedelay_ll.setVisibility(View.GONE);
			if (pir_eyedot_change_level_ll!=null&&UIFuntionUtil.isShowPirLevel()) {
				pir_eyedot_change_level_ll.setVisibility(View.GONE);
			}
		}
		else
		{
			pir_change_ll.setVisibility(View.VISIBLE);
			// With PIR support, the level and delay rows are only made visible for a low-power
			// device with pir_enable 1. Otherwise they keep whatever visibility the layout gave
			// them.
			if (mDeviceInfo.isLowPowerDevice&&mDeviceInfo.pir_enable==1)
			{
				pir_change_lever_ll.setVisibility(View.VISIBLE);
				pir_change_timedelay_ll.setVisibility(View.VISIBLE);
				if (pir_eyedot_change_level_ll!=null&&UIFuntionUtil.isShowPirLevel()) {
					pir_eyedot_change_level_ll.setVisibility(View.VISIBLE);
				}
			}
		}
		// The battery row is shown when fgcfg_bat is 1 or the device is low power.
		if (mDeviceInfo.fgcfg_bat!=1&&!mDeviceInfo.isLowPowerDevice)
		{
			pir_battery_level_rel.setVisibility(View.GONE);
		}
		else
		{
			pir_battery_level_rel.setVisibility(View.VISIBLE);
		}
		// This runs after the global-defense check above and overrides it. With cfg_tp_detect 1,
		// global protection is hidden even if fgNoGlobalDefense is 0.
		if (mDeviceInfo.cfg_tp_detect == 1) {
			((RelativeLayout)findViewById(R.id.global_protection_ll)).setVisibility(View.GONE);
		}
		else
		{
			LinearLayout temper = (LinearLayout) findViewById(R.id.temperature_ll);
			if (temper != null)
			{
				temper.setVisibility(View.GONE);
			}

		}

		// Message 961 is posted now with cached values. CallBackCameraAdvanceInfo posts it again
		// once the device answers.
		handler.sendEmptyMessage(961);
		
		setSynPhoneTimeCallback();
        
        if (UIFuntionUtil.useKaanskySetting()) {
			resetKaanskyView();
		}
        // Sleep time is 60*60*24 = 86400 for the no-sleep setting, 200 otherwise.
        if(UIFuntionUtil.showKaanskySettingNoSleep())
          CPPPPIPCChannelManagement.getInstance().setSleepTime(dev_uid, 60*60*24);
        else
          CPPPPIPCChannelManagement.getInstance().setSleepTime(dev_uid, 200);

    }

    public void setSynPhoneTimeCallback() {
    	SynPhoneTimeCallback.getInstance().setCallback(new SynPhoneTimeInterface() {
			
			@Override
			public void setSynPhoneTimeCallback(boolean result) {
				if (result) {
					handler.sendEmptyMessage(1110);
				}else {
					handler.sendEmptyMessage(1111);
				}
			}
		});
	}
    /**
     * Copies the device's advanced settings into mDeviceInfo and local fields, then posts 961 to
     * refresh the views. alarmDate must hold at least 176 bytes, since a little-endian int is read
     * at offsets 172..175.
     */
    @Override
	public void CallBackCameraAdvanceInfo(String uid, String name,
										  String model, int videoQuality, int videoFormat,
										  int totalSize, int freeSize, int audioMode, int wifiMode,
										  int videoFlip, int envMode, int motionDetection,
										  int alarmmode, int record, int alarmsensitivity, int pir,
										  int ir,int spvalue,int micvalue,int ptz,int irsen,int preset,int tracksensity,int wbsensity,int timezone,int isShowOSD,int isMotionEnable,int irledtype,int channeloffset,byte[] alarmDate,String hardwareversion,String buildNum,String firmwarever,String Locationdate,String devicemac,int isGetVivoProperty){
		if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))
		{
			return;
		}
        if(!uid.equalsIgnoreCase(dev_uid)){
            return ;
        }

        if (uid.equalsIgnoreCase(dev_uid))
        {
            this.isMotionEnable = isMotionEnable;

			// Capability bytes 105 to 107 and the int at 172 go to mDeviceInfo. Only byte 106 is
			// stored in the database.
			mDeviceInfo.SetCapability107(alarmDate[107]);
			mDeviceInfo.SetCapability106(alarmDate[106]);
			mDeviceInfo.SetCapability(channeloffset,alarmDate[105]);
			mDeviceInfo.SetCapability2(Packet.byteArrayToInt_Little(alarmDate,172));
			DatabaseManager.getInstance().upDateCameraCapabilityInfo(mDeviceInfo.UID,channeloffset,alarmDate[106]);
			mDeviceInfo.setSettingParam(name, model, videoQuality, totalSize,
					freeSize, audioMode, wifiMode, videoFlip, envMode,
					motionDetection, alarmmode, record, alarmsensitivity,
					pir, ir,spvalue,micvalue,ptz,irsen,preset,tracksensity,wbsensity,timezone,isShowOSD,isMotionEnable,irledtype,channeloffset,alarmDate,hardwareversion,buildNum,firmwarever,Locationdate,devicemac,isGetVivoProperty,((alarmDate[75] >> 1) & 0x1));
			mIRType = ir;
			mIRLedType = irledtype;
			isOSD = isShowOSD == 1;
        	// alarmDate[75] packs two flags: bit 0 is the alarm sound switch and bit 1 is DST. For
        	// example, 0x03 turns both on and 0x02 turns on DST only.
        	bAlarmSoundSwitch = (alarmDate[75] & 0x1) == 1;
			isPIR = pir == 1;
			isDST = (((alarmDate[75] >> 1) & 0x1)==1);
			mTotalSize = totalSize;
			mVideoFlip = videoFlip;
			msdFreeSize = freeSize;
			mEnvMode = envMode;
			mAlarmmode = alarmmode;
			mRecordType = record;
			mMotionDetection = motionDetection;
			mTimeZoneType = timezone;
			// Mic and speaker values outside 0..255 become 155, so -1 or 300 both read as 155. The
			// parameters shadow the fields, hence the explicit this. below.
			if(micvalue >255||micvalue <0){
				micvalue = 155;
			}
			if(spvalue >255||spvalue <0){
				spvalue = 155;
			}
			this.micvalue = micvalue;
			this.spvalue = spvalue;
            // The alarm mode doubles as the device's event notification setting.
            mDeviceInfo.EventNotification =mAlarmmode;
			isVoice  = true;
			isGetSuccess = true;

			// A settings reply counts as proof the device is online.
			mDeviceInfo.online = true;
			mDeviceInfo.offline = false;
			mDeviceInfo.setFgSupportWatchPreset(isGetVivoProperty);

			handler.sendEmptyMessage(961);
        }
    }

	@Override
	public void CallBackGetWIFIList(String uid,byte[] wifilost,int Readlen) {
		LogHelper.v("test", "Device Setting  callBackGetWIFIList len ="+Readlen+"this.getClass().getName() ="+this.getClass().getSimpleName());
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        if(!uid.equalsIgnoreCase(dev_uid)){
            return ;
        }
        if((uid.equalsIgnoreCase(dev_uid))&&(wifilost.length >0)){
            Bundle bundle=new Bundle();
            bundle.putByteArray("data", wifilost);
            Message msg=new Message();
            msg.what=833;
            msg.setData(bundle);
            handler.sendMessage(msg);

        }
	}
	
	
	
	/**
	 * cmdtype becomes the message code, so handler codes share one number space with 433 command
	 * types. Empty sensor data is dropped.
	 */
	@Override
	public void callBack433Data(String uid, byte[] senser_data, int cmdtype,
								int EditCmd, int super_set,int SaveIndex,int endflag,int data_len,int result) {
        LogHelper.v("callBack433Data","callBack433Data len="+data_len+"    callback433data.length  ="+senser_data.length+"  cmdtype="+cmdtype);
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        if(!uid.equalsIgnoreCase(dev_uid)){
            return ;
        }
        if((uid.equalsIgnoreCase(dev_uid))&&(senser_data.length >0)){
            Bundle bundle=new Bundle();
            bundle.putByteArray("data", senser_data);
            bundle.putInt("EditCmd",EditCmd);
            bundle.putInt("SaveIndex",SaveIndex);
            bundle.putInt("EndFlag", endflag);
            bundle.putInt("result", result);
            Message msg=new Message();
            msg.what=cmdtype;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
	}

	/**
	 * These set-result callbacks come off the UI thread. Each dismisses the progress bar,
	 * re-requests advanced info so the screen reloads from the device, and treats result 0 as
	 * success.
	 */
	@Override
	public void CallBack_SetMICParamCallback(String uid, int result, int supermode) {
		
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        if (uid.equalsIgnoreCase(dev_uid)) {
            runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if (mProgressBar != null && mProgressBar.isShowing())
	                    mProgressBar.dismiss();
					 if (mDeviceInfo != null) {
			                CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
			            }
			            if (result == 0) {
			                showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
			            } else {
			                showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
			            }
				}
			});
           
        }
		
	}

	@Override
	public void CallBack_SetSpeakParamCallback(String uid, int result, int supermode) {
		 if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
	            return;
	        }
	        if (uid.equalsIgnoreCase(dev_uid)) {
	            runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (mProgressBar != null && mProgressBar.isShowing())
		                    mProgressBar.dismiss();
						if (mDeviceInfo != null) {
				                CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
				            }
				            if (result == 0) {
				                showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				            } else {
				                showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				            }
					}
				});
	           
	        }
	}

	@Override
	public void CallBack_SetTimeZoneParamCallback(String uid, int result, int supermode) {
		  if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
	            return;
	        }
	        if (uid.equalsIgnoreCase(dev_uid)) {
	            runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (mProgressBar != null && mProgressBar.isShowing())
		                    mProgressBar.dismiss();
						if (mDeviceInfo != null) {
				                CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
				            }
				            if (result == 0) {
				                showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				            } else {
				                showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				            }
					}
				});
	           
	        }
	}
	
	@Override
	public void CallBack_SetIRParamCallback(String uid, int result, int supermode) {
		 if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
	            return;
	        }
	        if (uid.equalsIgnoreCase(dev_uid)) {
	            runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (mProgressBar != null && mProgressBar.isShowing())
		                    mProgressBar.dismiss();
						if (mDeviceInfo != null) {
				                CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
				            }
				            if (result == 0) {
				                showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				            } else {
				                showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				            }
					}
				});
	           
	        }
	}


    /**
     * Hunting-only builds show any time formatted from seconds. Otherwise only 30, 60, 300, 600
     * and 900 have labels, and any other value is shown as 30, e.g. 120 shows "30". The second
     * view always gets the seconds as text.
     */
    public void setPirDelayTime(int time)
	{
		if (UIFuntionUtil.isOnlyHunting()){
			String str = DateUtils.SecToTimeLongHMSNoZeor(time);
			pir_change_timedelay_tv.setText(str);
			pir_change_timedelay_tv2.setText(str);
		}
		else {
			switch (time) {
			case 30:
				pir_change_timedelay_tv.setText(R.string.MyCameraStringMix_s30);
				pir_change_timedelay_tv2.setText("30");
				
				break;

			case 60:
				pir_change_timedelay_tv.setText(R.string.MyCameraStringMix_min1);
				pir_change_timedelay_tv2.setText("60");
				break;
			case 300:
				pir_change_timedelay_tv.setText(R.string.MyCameraStringMix_min5);
				pir_change_timedelay_tv2.setText("300");
				break;
			case 600:
				pir_change_timedelay_tv.setText(R.string.MyCameraStringMix_min10);
				pir_change_timedelay_tv2.setText("600");
				break;
			case 900:
				pir_change_timedelay_tv.setText(R.string.MyCameraStringMix_min15);
				pir_change_timedelay_tv2.setText("900");
				break;
			default:
				pir_change_timedelay_tv.setText(R.string.MyCameraStringMix_s30);
				pir_change_timedelay_tv2.setText("30");
				break;
			}
		}


	}

    
    
}
