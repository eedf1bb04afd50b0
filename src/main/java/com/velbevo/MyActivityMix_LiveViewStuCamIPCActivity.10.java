package com.velbevo;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ViewSwitcher;

import com.baidu.push.DevIpAddressCallback_Manager;
import com.baidu.push.GetProtectStateCallback_Manager;
import com.baidu.push.PushWifiStateCallback_Manager;
import com.baidu.push.WANStreamInterface;
import com.msg.messageManager.WifiApCallbackManager;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.FingerLockBean;
import com.sylato.manager.FingerLockUserManagerCallback;
import com.sylato.manager.LiveAboutCallback;
import com.sylato.manager.LoginDeviceCallback_Manager;
import com.sylato.manager.NightWhiteLightCallback;
import com.sylato.manager.PirSensitivitySettingCallback;
import com.sylato.manager.PlayBackResult_Manager;
import com.sylato.manager.PrivacyModeCallback;
import com.sylato.manager.SettingInfomationCallback;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.SynPhoneTimeCallback;
import com.sylato.manager.callbackif.FingerLockUserManagerInterface;
import com.sylato.manager.callbackif.NightWhiteLightInterface;
import com.sylato.manager.callbackif.PirSensitivitySettingInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.BitmapUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.vr.GLView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.io.File;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity
	implements
		ViewSwitcher.ViewFactory,
		IRegisterIOTCListener,
		GestureDetector.OnGestureListener,
		View.OnClickListener,
		BridgeService.PlayInterface,
		AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface,
		RollBackToCurrentTimeCallbackInterface,
		getCountBack,
		ShouldClearBuffer,
		PTZCtlView.TouchMoveListener,
		PTZCtlView.OnSizeChangeListener,
		View.OnTouchListener,
		AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener,
	WANStreamInterface
{	
	private boolean isH265;
	private GLView monitorGlview;
	private Handler handler = null;
	private Handler mHandler;
	private Handler mMusicHandler;
	private String mDevUID = null;
	private boolean onActivityRuning;
	private boolean isruning = false;
	private boolean startAndView;
	boolean StartisIFrame = false;
	boolean isruningRefresh=false;
	Bitmap bitmap;


    /************************************************************************
     * 功能:保存图片
     * *********************************************************************/
    private void savePhoto2()
    {
        if (isSDCardValid())
        {
			File dir = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL+mDevUID+"/");
			LogHelper.i("IOTCamera", "抓图："+dir.getAbsolutePath());
            if (!dir.exists())
            {
                try
                {
                    // mkdirs also creates any missing parent folders; a SecurityException is
                    // ignored and the save below then fails and shows the failure toast.
                    dir.mkdirs();
                }
                catch (SecurityException localSecurityException)
                {
                }
            }
            String path = dir.getAbsoluteFile() + "/"
                    + getFileNameWithTime();
            // A null bitmap is treated like a failed save and shows the same toast.
            if (bitmap!=null&&saveImage(path, bitmap))
			{
				MediaScannerConnection.scanFile(this, new String[]{path}, new String[]{"image/*"}, new MediaScannerConnection.OnScanCompletedListener() {
					@Override
					public void onScanCompleted(String path, Uri uri) {
						LogHelper.i("ExternalStorage", "Scanned " + path + ":");
						LogHelper.i("ExternalStorage", "-> uri=" + uri);
						// The scan finishes on another thread, so the result is posted to the
						// handler as message 98 to be handled on the UI side.
						Message msg=handler.obtainMessage();
						msg.what=98;
						handler.sendMessage(msg);
					}
				});
			}
			else
			{
				showToast(R.string.MyCameraStringMix_PaiZhaoShiBai);
			}
        }
        else
        {
        	showToast(R.string.MyCameraStringMix_NinDeShouJiWeiAnZSDK);
        }
    }
    

    /**
     * Saves the current frame as the device's last snapshot, scaled to 640x360; does nothing until
     * the first I-frame has arrived (StartisIFrame), so no blank or partial frame is stored.
     */
    public void lastsnap(){
    	if(StartisIFrame)
    	    {
    	    if (isSDCardValid())
    	    {
				File dir=new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL);
    	        LogHelper.i("IOTCamera", "抓图："+dir.getAbsolutePath());
				File dirUID=new File(dir.getAbsolutePath()+"/"+mDevUID);
    	        // The parent directory is created first with mkdir (not mkdirs), so the per-device
    	        // folder below can be created inside it.
    	        if (!dir.exists())
    	        {
    	            try
    	            {
    	                dir.mkdir();
    	            }
    	            catch (SecurityException localSecurityException)
    	            {
    	            }
    	        }
				if (!dirUID.exists())
				{
					try
					{
						dirUID.mkdir();
					}
					catch (SecurityException localSecurityException)
					{
					}
				}
    	        // The snapshot is always stored as <uid>.jpg, so each pause overwrites the
    	        // previous last frame for this device.
    	        String path = dirUID.getAbsoluteFile() + "/"
    	                + mDevUID+".jpg";
				Bitmap  LastSnapBitmap=null ;
				if(monitorGlview!=null)
    	        LastSnapBitmap =monitorGlview.getLastPlayingView();
				// The view may hand back no frame or an already recycled one; either way there is
				// nothing to save, so return before touching it.
				if(LastSnapBitmap==null||LastSnapBitmap.isRecycled()){
					return;
				}
    	        if (LastSnapBitmap!=null)
    	        {
    	        	saveImage(path, BitmapUtil.zoomDrawable(LastSnapBitmap,640,360));
					// The full-size frame is recycled right after the scaled copy is written, so
					// it must not be used again after this call.
					LastSnapBitmap.recycle();
    	        }
    	    }
    	    else
    	    {
    	    	showToast(R.string.MyCameraStringMix_NinDeShouJiWeiAnZSDK);
    	    }
    	    }
    	
    }

	@Override
	protected void onPause()
	{
		super.onPause();
		isruning=false;
		startAndView=false;
		hideInitStreamDialog();
		LogHelper.v("main", "LiveView on onPause");
		// Every callback that points at this activity is cleared on pause, so stream, settings and
		// device events arriving in the background do not reach a paused screen.
		CPPPPChannelManagement.getInstance().setPlayInterface(null);
		CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
		CPPPPChannelManagement.getInstance().setgetCountBack(null);
		CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);
		// Besides clearing the single play interface, this activity is also removed by reference
		// from the IPC channel manager.
		CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(this);
		CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
		CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);
		DevIpAddressCallback_Manager.getInstance().setmCallback(null);
		PrivacyModeCallback.getInstance().setCallback(null);
		LoginDeviceCallback_Manager.getInstance().setmCallback(null);
		GetProtectStateCallback_Manager.getInstance().setmCallback(null);
		PushWifiStateCallback_Manager.getInstance().setmCallback(null);
		WifiApCallbackManager.getInstance().setmCallback(null);
		LoginDeviceCallback_Manager.getInstance().setmCallback(null);
		GetProtectStateCallback_Manager.getInstance().setmCallback(null);
		FingerLockUserManagerCallback.getInstance().setCallback(null);
		SynPhoneTimeCallback.getInstance().setCallback(null);
		LiveAboutCallback.getInstance().setCallback(null);
		PlayBackResult_Manager.getInstance().setmCallback(null);
		NightWhiteLightCallback.getInstance().setCallback(null);
		SettingInfomationCallback.getInstance().setCallback(null);
		// These flags are cleared before the snapshot and stream stop, so loops and callbacks that
		// check them stop acting as the screen goes away.
		onActivityRuning = false;
		isruningRefresh=false;
		// The last snapshot is taken before the stream is stopped and the view is detached and
		// recycled; after that there is no frame to read.
		lastsnap();
		CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
		 if (monitorGlview!=null&&mDevUID!=null) {
			 boolean isMjpeg = isH265;
			 monitorGlview.deattachCamera();
			 monitorGlview.recycled();
		}
		StopAllSpeak();

		// Pending messages are dropped so queued refresh and music work does not run after pause.
		handler.removeMessages(123456);
		handler.removeMessages(123456);
		mMusicHandler.removeMessages(105);
	}

	//锁门状态回调
	public void openLockCallback(){
		FingerLockUserManagerCallback.getInstance().setCallback(new FingerLockUserManagerInterface() {
			@Override
			public void getFingerLockUsersList(boolean b, FingerLockBean fingerBean) {}

			@Override
			public void addFingerLockUser(boolean b, int i) {}

			@Override
			public void delFingerLockUser(boolean b) {

			}

			@Override
			public void editFingerLockUser(boolean b) {

			}

			@Override
			public void openLockCallback(boolean state) {
				if(state){
					//成功
					mHandler.sendEmptyMessage(1115);
				}else{

					mHandler.sendEmptyMessage(1116);
				}
			}
		});

	}

	//人体感应
	public void setPirSensitivityValueSettingCallback(){
		PirSensitivitySettingCallback.getInstance().setCallback(new PirSensitivitySettingInterface() {
			@Override
			public void getPIRSensitivityStatus(final boolean b) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(b) {
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
							//成功
							CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);

						} else {
							//不成功
							ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, R.string.MyCameraStringMix_XiuGaiShiBai);
						}
					}
				});

			}
		});
	}

	/**
	 * Same pattern for the night white light: on success re-read the settings, on failure show the
	 * failure toast.
	 */
	public void setNightWhiteLightCallback(){
		NightWhiteLightCallback.getInstance().setCallback(new NightWhiteLightInterface() {
			@Override
			public void getNightWhiteLightStatus(final boolean b) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(b) {
							//成功
							CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
						} else {
							//不成功
							ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, R.string.MyCameraStringMix_XiuGaiShiBai);
						}
					}
				});

			}
		});
	}

}
