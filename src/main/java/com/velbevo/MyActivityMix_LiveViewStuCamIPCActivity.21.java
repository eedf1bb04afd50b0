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
import com.baidu.push.WANStreamInterface;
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
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
		IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener ,BridgeService.PlayInterface,
		AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult,TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface
		,getCountBack,ShouldClearBuffer, PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,
		View.OnTouchListener,AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, WANStreamInterface
{
	private MyProgressBar mProgressBar;

	private DeviceInfo mDevice;
	private String mDevUID,newPassword;
	private Handler handler;

	private AudioEncoder audioEncoder;
	private boolean IsmVoiceGotoDev;
	private int privacyMode;
	private boolean onActivityRuning;
	boolean IsPlayReceiver;
	private AlertDialog mSettingChangeFormatSDDialog;

	@Override
	public void CallBack_SetNewPasswordParamCallback(String did, final int resultCode, int isSuc) {
		runOnUiThread(new Runnable(){

			@Override
			public void run() {
				mProgressBar.hide();
				if(resultCode == 0){
					showToast(R.string.MyCameraStringMix_ChengGongXiuGaiMiMaQZXDL);
					// Only a zero result code updates the stored view password; on failure the old
					// password stays in memory and in the database.
					mDevice.viewPassword = newPassword;
					DatabaseManager.getInstance().updateDeviceInfoByDBID(mDevice.DBID, mDevice.UID, mDevice.nickName,
							"","",
							"admin", mDevice.viewPassword,
							mDevice.EventNotification, mDevice.channelIndex, mDevice.isPublic);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							String Status = getHelper().getString(R.string.MyCameraStringMix_LiXian);
							mDevice.Status = Status;
							mDevice.online = false;
							mDevice.offline = true;
							mDevice.lineing = false;
							mDevice.connectionStatus = 3;
							CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
							finish();
						}
					}, 500);
				}else {
					showToast(R.string.MyCameraStringMix_XiuGaiMiMaShiBaiQZS);
				}
			}});
	}
	@Override
	public void CallBack_SetWifiParamCallback(String did, final int resultCode,final int isSuc) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(resultCode == 0){
					// Waits 3000 ms before asking the device for its Wi-Fi access point list
					// again, once a Wi-Fi change reports success.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevice.UID);
						}
					}, 3000);
				}else {
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				}
				
			}
		});
	}

	@Override
	public void CallBack_SetFormatSDParamCallback(final String did, final int resultCode, final int isSuc) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(resultCode == 0){
					showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
					// The formatting flag is set only once the device accepts the command; the
					// advance info is then requested again so the page shows the new SD card
					// state.
					MainCameraFragment.setFormattingSD(true);
					if(mDevice!=null){
						CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
					}
				}
				else {
					showToast(R.string.MyCameraStringMix_GeShiHuaShiBai);
				}
			}
		});
	}
	@Override
	public void getWifiState(String did, int state, int strength) {
		// Runs off the UI thread, so the Wi-Fi state is sent to the handler as message 1112, with
		// the UID in obj, the state in arg1 and the strength in arg2.
		Message msg = new Message();
		msg.what = 1112;
		msg.obj = did;
		msg.arg1 = state;
		msg.arg2 = strength;
		handler.sendMessage(msg);
	}
	@Override
	public void playStartError(final int errorCode) {
		LogHelper.d("tip", "error Code = " + errorCode);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only the first negative error code shows a toast; IsPlayReceiver is set after
				// any call, so later errors only log.
				if(errorCode < 0 && !IsPlayReceiver)
				{
					String error = ErrorCodeRegisterControl.getErrorTipByErrorCode(errorCode);
					if (error != null) {
						ToastUtils.showLong(MyActivityMix_LiveViewStuCamIPCActivity.this, error);
					}

				}
				// Error code -12 puts the page into privacy mode 2 through message 1115, in
				// addition to any toast shown for the error.
				if (errorCode == -12) {
					Message msgInfoCTL = handler.obtainMessage(1115);
					msgInfoCTL.obj = 2;
					privacyMode = 2;
					handler.sendMessage(msgInfoCTL);
				}
				IsPlayReceiver = true;
			}
		});
	}
	private void goNext()
	{

		// Takes the last snapshot before the live stream stops, then opens the event page with the
		// device fields passed as extras.
		lastsnap();

		CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
		Intent intent = new Intent();

		Bundle bd = new Bundle();
		bd.putLong("db_id", mDevice.DBID);
		bd.putString("dev_uuid", mDevice.UUID);
		bd.putString("dev_uid", mDevice.UID);
		bd.putString("view_acc",mDevice.viewAccount);
		bd.putString("view_pwd",mDevice.viewPassword);
		bd.putString("dev_nickName", mDevice.nickName);
		bd.putInt("camera_channel", mDevice.channelIndex);
		// The receiving page reads the public flag as an int: 1 for public, 0 otherwise.
		bd.putInt("camera_public",mDevice.isPublic?1:0);
		bd.putBoolean("isLive",true);
		intent.putExtras(bd);
		intent.setClass(this,MyActivityMix_EventIpcShowUpActivity.class);
		startActivity(intent);
	}
	/**
	 * The dialog is built once and reused; the first build shows it only while the activity is
	 * running.
	 */
	private void formatSDCard(){
		if(mSettingChangeFormatSDDialog!=null){
			mSettingChangeFormatSDDialog.show();
			return ;
		}	
		mSettingChangeFormatSDDialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(getText(R.string.MyCameraStringMix_JingGao)).setMessage(getText(R.string.MyCameraStringMix_GeShiHuaMingLingJiangYQCSDCardNSYSJJX))
		.setPositiveButton(getText(R.string.MyCameraStringMix_QueDing), new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Formatting starts only after the user confirms; the result arrives in
				// CallBack_SetFormatSDParamCallback.
				CPPPPIPCChannelManagement.getInstance().FormatSD(mDevUID);
			}
		}).setNegativeButton(getText(R.string.MyCameraStringMix_QuXiao),new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
			}
		}).create();
		if(onActivityRuning){
			mSettingChangeFormatSDDialog.show();
		}
	}

	@Override
	public void AudioEchoData(byte[] data, int position) {
		// The first echo buffer only creates the encoder and is dropped; later buffers reach the
		// encoder only while IsmVoiceGotoDev is true.
		if (audioEncoder==null) {
			LogHelper.v("main","audioEncoder ==null");
			audioEncoder = new AudioEncoder(this);
			audioEncoder.setAudioCodec(mDevice,mDevice.getAudioCodec());
		}
		else {
			if (!IsmVoiceGotoDev) {
				return;
			}
			audioEncoder.callBackAudioData(data, position);
		}
	}
}
