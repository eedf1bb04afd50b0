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
import com.velbevo.listener.CallbackTimeSecListener;

/**
 * Live view screen for one device. Each setting callback switches to the UI thread through
 * runOnUiThread before touching the progress bar or showing toasts.
 */
public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
		IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,
		CallbackTimeSecListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer,PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,
		View.OnTouchListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,WANStreamInterface{
	private String mDevUID;
	private DeviceInfo mDevice;
	private AlertDialog mSettingChangeFormatSDDialog;
	private MyProgressBar mProgressBar;
	/**
	 * Becomes true after the first playStartError report and is never reset in this class.
	 */
	boolean IsPlayReceiver;

	private String newPassword;
    private int privacyMode;

	private Handler handler;
	private boolean IsmVoiceGotoDev=false;
    private AudioEncoder audioEncoder;
    private boolean onActivityRuning;

    @Override
    public void CallBack_SetIRParamCallback(final String devUid,final int result, int value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                // The refresh runs regardless of result, so the screen shows the device's actual
                // values after a failure too.
                if(mDevice !=null)
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                if (result==0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                }else{
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });

    }

    @Override
    public void CallBack_SetIRLedParamCallback(String devUid,final int result, int value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                if (result==0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                    // Unlike the IR setter above, advanced info is refreshed only after a
                    // successful result.
                    if(mDevice !=null)
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }else{
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });
    }

    @Override
    public void CallBack_SetPIRParamCallback(String devUid,final int result, final int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                // Any result other than 0x2900 triggers a refresh of the advanced info. With
                // 0x2900 the refresh happens only when type is above 255. Unlike the other
                // setters, this callback shows no toast either way.
                if (mDevice !=null &&result!=0x2900)
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                else
                {
                    if (mDevice !=null && type > 255) {
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                    }
                }
            }
        });
    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String devUid,final int result, int value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mProgressBar.dismiss();
                if(mDevice !=null)
                {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (result==0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                }else{
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });

    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String devUid,final int result, int value) {
        // Drops the result unless the running-activity check passes for this class's simple name.
        // The progress bar then stays up and no refresh is sent.
        if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                if(mDevice !=null)
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                if (result==0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                }else{
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });

    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String devUid,final int result, int value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                if (mDevice !=null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (result==0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                }else{
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });

    }
    @Override
    public void CallBack_SetVideoModeParamCallback(String devUid,final int result, int value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                if (mDevice !=null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (result==0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                }else{
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });

    }
    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String devUid,final int result, int value) {
        if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                if (mDevice !=null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (result==0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                }else{
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });

    }
    @Override
    public void CallBack_SetOSDItemParamCallback(String devUid,final int result, int value) {
        if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))return;
        // devUid must be non-null. Results for any other device are ignored, compared
        // case-insensitively against mDevUID.
        if (!devUid.equalsIgnoreCase(mDevUID)) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result==0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                }else{
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
                if (mDevice !=null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                // In this callback the progress bar closes last, after the toast and the refresh
                // request.
                mProgressBar.dismiss();

            }
        });

    }
    @Override
    public void CallBack_SetNewPasswordParamCallback(String devUid,final int result, int value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The progress bar is hidden rather than dismissed here.
                mProgressBar.hide();
                if (result==0) {
                    showToast(R.string.MyCameraStringMix_ChengGongXiuGaiMiMaQZXDL);
                    // Keep the new password in memory before rewriting the stored record, which
                    // always saves the account as "admin" and blanks the two string fields.
                    mDevice.viewPassword=newPassword;
                    DatabaseManager.getInstance().updateDeviceInfoByDBID(mDevice.DBID, mDevice.UID, mDevice.nickName, "", "", "admin", mDevice.viewPassword, mDevice.EventNotification, mDevice.channelIndex, mDevice.isPublic);
                    // 500 ms after success the device is marked offline (connectionStatus 3), its
                    // connection is stopped and the screen closes, so the old session with the old
                    // password is not kept.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String text = getHelper().getString(R.string.MyCameraStringMix_LiXian);
                            mDevice.Status = text;
                            mDevice.online = false;
                            mDevice.offline = true;
                            mDevice.lineing = false;
                            mDevice.connectionStatus = 3;
                            CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
                            finishMyActivity();
                        }
                    }, 500);
                }else{
                    showToast(R.string.MyCameraStringMix_XiuGaiMiMaShiBaiQZS);
                }
            }
        });

    }
    @Override
    public void CallBack_SetWifiParamCallback(String devUid,final int result, int value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result==0) {
                    // On success there is no toast. The Wi-Fi AP list is requested 3000 ms later,
                    // and it uses mDevice without a null check.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevice.UID);
                        }
                    }, 3000);
                }else{
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });

    }
    @Override
    public void CallBack_SetFormatSDParamCallback(String devUid,final int result, int value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result==0) {
                    showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
                    // Sets the shared formatting flag before asking for fresh advanced info, so
                    // other screens can see a format is in progress.
                    MainCameraFragment.setFormattingSD(true);
                    if (mDevice !=null) {
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                    }
                }else{
                    showToast(R.string.MyCameraStringMix_GeShiHuaShiBai);
                }
            }
        });

    }

    @Override
	public void getWifiState(String wifiName, int setMode, int state) {
		// Wi-Fi state goes to the handler as message 1112: obj is the name, arg1 the set mode,
		// arg2 the state.
		Message msg=new Message();
		msg.what=1112;
		msg.obj=wifiName;
		msg.arg1=setMode;
		msg.arg2=state;
		handler.sendMessage(msg);
	}
	@Override
	public void playStartError(final int error) {
        LogHelper.d("tip", "error Code = "+error);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The tip toast appears only for negative codes, and only on the first report:
                // IsPlayReceiver becomes true after every run, so later errors stay silent. A null
                // tip shows nothing.
                if (error < 0) {
                    if (!IsPlayReceiver) {
                        String tip = ErrorCodeRegisterControl.getErrorTipByErrorCode(error);
                        if (tip != null) {
                            ToastUtils.showLong(MyActivityMix_LiveViewYLianIPCActivity.this, tip);
                        }
                    }
                }
                // Error -12 sets privacyMode to 2 and posts message 1115 carrying the boxed value
                // 2. This happens whether or not the toast was shown.
                if (error == -12) {
                    Message msg=handler.obtainMessage(1115);
                    msg.obj=(2);
                    privacyMode=2;
                    handler.sendMessage(msg);
                }
                IsPlayReceiver = true;
            }
        });
	}

	private void goNext() {
		// The snapshot is taken before the live stream is stopped. mDevice must be non-null
		// because every extra is read from it.
		lastsnap();
		CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
		Intent intent=new Intent();
		Bundle mBundle = new Bundle();  
		mBundle.putLong("db_id", this.mDevice.DBID);
		mBundle.putString("dev_uuid", this.mDevice.UUID);
		mBundle.putString("dev_uid", this.mDevice.UID);
		mBundle.putString("view_acc", this.mDevice.viewAccount);
		mBundle.putString("view_pwd", this.mDevice.viewPassword);
		mBundle.putString("dev_nickName", this.mDevice.nickName);
		mBundle.putInt("camera_channel", this.mDevice.channelIndex);
		// isPublic travels as an int, 1 for true and 0 for false.
		mBundle.putInt("camera_public", this.mDevice.isPublic?1:0);
		mBundle.putBoolean("isLive", true);
		intent.putExtras(mBundle);
		intent.setClass(this, MyActivityMix_EventIpcShowUpActivity.class);
        startActivity(intent);
	}

	private void formatSDCard() {
		// The dialog is built once and reused. A later call shows it again even if the first build
		// skipped showing it.
		if(mSettingChangeFormatSDDialog!=null){
			mSettingChangeFormatSDDialog.show();
			return;
		}
		mSettingChangeFormatSDDialog=new AlertDialog.Builder(this)
	        .setIcon(android.R.drawable.ic_dialog_alert)
	        .setTitle(getText(R.string.MyCameraStringMix_JingGao))
	        .setMessage(getText(R.string.MyCameraStringMix_GeShiHuaMingLingJiangYQCSDCardNSYSJJX))
	        .setPositiveButton(getText(R.string.MyCameraStringMix_QueDing), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	// The format command is sent only from the confirm button. Cancel just closes
	            	// the dialog.
	            	CPPPPIPCChannelManagement.getInstance().FormatSD(mDevUID);
	            }
	        })
	        .setNegativeButton(getText(R.string.MyCameraStringMix_QuXiao), new DialogInterface.OnClickListener() {
	        	public void onClick(DialogInterface dialog, int whichButton) {
	            }
	        }).create();
		// On first build the dialog is shown only while onActivityRuning is true.
		if(onActivityRuning)
			mSettingChangeFormatSDDialog.show();
	}

    @Override
    public void AudioEchoData(byte[] paramArrayOfByte, int paramInt) {
        // The first echo buffer only creates the encoder and is dropped. Later buffers reach it
        // only while IsmVoiceGotoDev is true. mDevice must be non-null here.
        if(audioEncoder ==null)
        {
            LogHelper.v("main","audioEncoder ==null");
            audioEncoder=new AudioEncoder(this);
            audioEncoder.setAudioCodec(mDevice,mDevice.getAudioCodec());
        }
        else {
            if(!IsmVoiceGotoDev)
                return;
            audioEncoder.callBackAudioData(paramArrayOfByte, paramInt);
        }
    }
}
