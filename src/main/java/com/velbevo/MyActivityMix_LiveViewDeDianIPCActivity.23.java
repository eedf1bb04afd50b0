package com.velbevo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.ErrorCodeRegisterControl;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_EventIpcShowUpActivity;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;

/**
 * Live-view screen for one IPC device. Device-setting callbacks arrive off the UI thread, so each
 * one posts its UI work through runOnUiThread before touching the progress bar or showing toasts.
 */
public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,IRegisterIOTCListener,GestureDetector.OnGestureListener,View.OnClickListener,BridgeService.PlayInterface,AudioEncoder.AudioRecordResult,BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult,TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer,PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,RetrofitRxjavaLogsInterface
{
	private static final int GETWIFISTATE = 1112;
	private static final int GETPRIVACYMODE = 1115;
	
	

	private MyProgressBar mProgressBar;
	private boolean onActivityRuning;
	private AlertDialog mSettingChangeFormatSDDialog;
	private int privacyMode;
	private String newPassword;
	private Handler handler;
	
	private String mDevUID;
	
	private DeviceInfo mDevice;
	private AudioEncoder audioEncoder;
	private boolean IsmVoiceGotoDev;
	

	//*****************************************************************************定义设备属性接口回调******************************************************************************************************
	@Override
	public void CallBack_SetMotiondetectParamCallback(String paramString, final int result, int paramInt3)
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				mProgressBar.dismiss();
				// After any settings change, request the device's advance info again so cached
				// settings match the device. This is skipped when mDevice is null.
				if(mDevice != null)
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				if(result == 0)
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				else
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
			}
		});
	}

	@Override
	public void CallBack_SetAlarmModeParamCallback(String paramString, final int result, int paramInt3)
	{
		// Ignore the result unless this activity is the one currently recorded as running, so a
		// setting change made elsewhere gives no toast here.
		if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))
			return;
		
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				
				mProgressBar.dismiss();
				if(mDevice != null)
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				if(result == 0)
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				else
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
			}
		});
	}

	@Override
	public void CallBack_SetRecordTypeParamCallback(String paramString, final int result, int paramInt3)
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				mProgressBar.dismiss();
				if(mDevice != null)
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				if(result == 0)
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				else
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
			}
		});
	}

	@Override
	public void CallBack_SetVideoModeParamCallback(String paramString, final int result, int paramInt3)
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mProgressBar.dismiss();
				if(mDevice != null)
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				if(result == 0)
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				else
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
			}
		});
	}

	@Override
	public void CallBack_SetEnvironmentModeParamCallback(String paramString, final int result, int paramInt3) {
		
		if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))
			return;
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				mProgressBar.dismiss();
				if(mDevice != null)
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				if(result == 0)
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				else
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
			}
		});
	}

	@Override
	public void CallBack_SetOSDItemParamCallback(String paramString, final int result, int paramInt3) 
	{
		// Also drop results for other devices. paramString must be non-null, or equalsIgnoreCase
		// throws before the runOnUiThread post.
		if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) || !paramString.equalsIgnoreCase(mDevUID))
			return;
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				
				
				if(result == 0)
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				else
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				
				if(mDevice != null)
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				
				mProgressBar.dismiss();
			}
		});
	}


	@Override
	public void CallBack_SetNewPasswordParamCallback(String mDevUID, final int result, int paramInt3) 
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				mProgressBar.hide();
				if(result == 0){
					showToast(R.string.MyCameraStringMix_ChengGongXiuGaiMiMaQZXDL);
					// Store the new password locally only after the device confirms it. Otherwise
					// the saved credentials would no longer match the device.
					mDevice.viewPassword = newPassword;
					DatabaseManager.getInstance().updateDeviceInfoByDBID(mDevice.DBID,mDevice.UID, mDevice.nickName, "", "", "admin", mDevice.viewPassword,mDevice.EventNotification,mDevice.channelIndex,mDevice.isPublic);
					// The 500 ms delay lets the success toast show before the device is marked
					// offline, its connection is stopped and the screen closes. The new password
					// only takes effect on the next login.
					handler.postDelayed(new Runnable() 
					{
						@Override
						public void run() 
						{
							final String status = getHelper().getString(R.string.MyCameraStringMix_LiXian);
							mDevice.Status = status;
							mDevice.online = false;
							mDevice.offline = true;
							mDevice.lineing = false;
							// This sits alongside the Status string and the online, offline and
							// lineing flags, which are all set here to mark the device offline.
							mDevice.connectionStatus = 3;
							CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
							finish();
						}
					}, 500);
				}
				else
				{
					showToast(R.string.MyCameraStringMix_XiuGaiMiMaShiBaiQZS);
				}
			}
		});
	}


	@Override
	public void CallBack_SetWifiParamCallback(String mDevUID, final int result, int paramInt3)
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(result == 0){
					// Wait 3000 ms after a successful Wi-Fi change before asking for the AP list
					// again. mDevice must still be non-null when the delayed task runs.
					handler.postDelayed(new Runnable() {
						public void run() {
							CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevice.UID);
						}
					}, 3000);
				}
				else{
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				}
			}
		});
	}

	@Override
	public void CallBack_SetFormatSDParamCallback(String paramString, final int result, int paramInt3)
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				if(result == 0)
				{
					showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
					// This sets a global flag through MainCameraFragment, so other screens can see
					// that the SD card is being formatted.
					MainCameraFragment.setFormattingSD(true);
					if(mDevice != null)
					{
						CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
					}
				}
				else
				{
					showToast(R.string.MyCameraStringMix_GeShiHuaShiBai);
				}
			}
		});
	}
	//**********************************************************************************接口回调结束********************************************************
	
	@Override
	public void getWifiState(String state, int bln, int pwd)
	{
		
		// Forward the Wi-Fi state to the handler so that handling runs on the handler's thread.
		// obj is the state, arg1 is bln and arg2 is pwd.
		Message msg = new Message();
		msg.what = GETWIFISTATE;
		msg.obj =state;
		msg.arg1 = bln;
		msg.arg2 = pwd;
		handler.sendMessage(msg);
	}
	/**
	 * Set after the first playStartError, so later negative codes show no further error toast.
	 */
	boolean IsPlayReceiver;
	@Override
	public void playStartError(final int errorCode) 
	{
		LogHelper.d("tip", "error Code = "+errorCode);
		runOnUiThread(new Runnable() 
		{

			@Override
			public void run() 
			{
				// Only the first negative error code gets a toast. Codes with no registered tip
				// text show nothing.
				if(errorCode < 0 && !IsPlayReceiver)
				{
					String error_code = ErrorCodeRegisterControl.getErrorTipByErrorCode(errorCode);
					if(error_code != null)
					{
						ToastUtils.showLong(MyActivityMix_LiveViewDeDianIPCActivity.this,  error_code);
					}
				}
				
				// Code -12 switches privacy mode to 2. The field is set here, and GETPRIVACYMODE
				// is also posted so the handler can react.
				if(errorCode == -12)
				{
					Message msg = handler.obtainMessage(GETPRIVACYMODE);
					msg.obj = 2;
					privacyMode = 2;
					handler.sendMessage(msg);
				}
				IsPlayReceiver = true;
			}
			
		});	
		
	}
	
	
	/**
	 * Take the last snapshot and stop the live stream before leaving for the event screen. The
	 * device's identity and credentials go along in the extras.
	 */
	private void goNext() 
	{
		lastsnap();
		
		CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
		Intent intent = new Intent();
		Bundle xuanxiangbundle = new Bundle();
		xuanxiangbundle.putLong("db_id", mDevice.DBID);

		xuanxiangbundle.putString("dev_uuid", mDevice.UUID);
		xuanxiangbundle.putString("dev_uid", mDevice.UID);
		xuanxiangbundle.putString("view_acc", mDevice.viewAccount);
		xuanxiangbundle.putString("view_pwd", mDevice.viewPassword);
		xuanxiangbundle.putString("dev_nickName", mDevice.nickName);
		xuanxiangbundle.putInt("camera_channel", mDevice.channelIndex);
		// The boolean isPublic is sent as an int, 1 or 0.
		xuanxiangbundle.putInt("camera_public", mDevice.isPublic?1:0);
		xuanxiangbundle.putBoolean("isLive", true);
		intent.putExtras(xuanxiangbundle);
		intent.setClass(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_EventIpcShowUpActivity.class);
		startActivity(intent);
	}
	
	private void formatSDCard() {
		// Build the confirmation dialog once and reuse it afterwards. A reuse shows it even if
		// onActivityRuning is false.
		if(mSettingChangeFormatSDDialog != null)
		{
			mSettingChangeFormatSDDialog.show();
			return;
		}
			
		mSettingChangeFormatSDDialog = new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(this.getText(R.string.MyCameraStringMix_JingGao))
		.setMessage(this.getText(R.string.MyCameraStringMix_GeShiHuaMingLingJiangYQCSDCardNSYSJJX))
		.setPositiveButton(this.getText(R.string.MyCameraStringMix_QueDing), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				CPPPPIPCChannelManagement.getInstance().FormatSD(mDevUID);
			}
		})
		.setNegativeButton(this.getText(R.string.MyCameraStringMix_QuXiao), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				/* User clicked Cancel */
			}
		})
		.create();
		// The first build shows the dialog only while the activity is marked running.
		if(onActivityRuning)
			mSettingChangeFormatSDDialog.show();		
	}
	
	@Override
	public void AudioEchoData(byte[] pcm, int iLength)
	{
		// The first PCM chunk only creates the encoder and sets the device's codec. That chunk
		// itself is not sent.
		if(audioEncoder == null)
		{
			LogHelper.v("main", "audioEncoder ==null");
			audioEncoder = new AudioEncoder(this);
			audioEncoder.setAudioCodec(mDevice,mDevice.getAudioCodec());
		}
		else{
			// Encoded audio goes to the device only while IsmVoiceGotoDev is set. Otherwise
			// incoming PCM is dropped.
			if(!IsmVoiceGotoDev)
				return;
			audioEncoder.callBackAudioData(pcm, iLength);
		}
	}
}
