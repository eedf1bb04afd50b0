/*
 * Base screen that other activities extend: it plays slide animations when a screen opens or
 * closes, applies the app language on create, logs lifecycle events with caller details, and marks
 * the app as in the foreground on resume. Three device reconnection helpers look up an existing
 * camera for DeviceInfo.UID and branch on connectionStatus (0, 2, 10 or any other value).
 * Depending on the branch, they start a connection, stop and restart it after a timeout, send a
 * login, or start a connection check. The rest are toast wrappers, a permission check and empty
 * hooks for subclasses.
 */
package com.sylato.base;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.StartPPPPThreadOne;
import com.tutk.IOTC.StartPPPPWithStream;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.bean.DeviceInfo;
import com.sylato.util.ActivityHelper;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

/**
 * 基类Activity，请将所有的new Activity 都继承于此页面
 */
public  class BaseActivity extends Activity implements IRegisterIOTCListener {
	protected IntentFilter intentFilter;
	/**
	 * Created on the first getHelper() call and reused after that; the check is not synchronized,
	 * so call it from one thread.
	 */
	private ActivityHelper mHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	// Slides the new screen in from the right; finish() plays the mirrored pair so closing
    	// slides back.
    	overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		super.onCreate(savedInstanceState);
		// 添加多国语言支持
		MyActivityMix_UbiaApplication.getInstance().changeAppLanguage(this);
		LogHelper.d(" "+getLogInfo("life 生命 onCreate"));
	}
	/**
	 * 设置语言
	 */	
	public void changeAppLanguage()
    {
    	MyActivityMix_UbiaApplication.getInstance().changeAppLanguage(this);
    }
	
	/**获取ActivityHelper
	 * @return ActivityHelper
	 */
	public ActivityHelper getHelper() {
		if (mHelper == null) {
			mHelper = new ActivityHelper(this);
		}
		return mHelper;
	}
	@Override
	public void finish() {
		super.finish();
		// Comes after super.finish() so the exit animation applies to this finishing activity.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
	@Override
	protected void onPause() {
		super.onPause();
		LogHelper.d(" "+getLogInfo("life 生命 onPause"));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogHelper.d(" "+getLogInfo("requestCode :"+requestCode+"  resultCode:"+ resultCode +"  data:"+data));
	}	
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume of any subclass records the foreground state in preferences and clears the
		// main activity's background flag.
		PreferenceUtil.getInstance().putBoolean("FRONT_GROUND_ACTIVITY",true);
		MyActivityMix_MainActivity.isBackgroundRunning=false;
		LogHelper.d(" "+getLogInfo("life 生命 onResume"));
	}
	
	private static final String getLogInfo(String msg) {
        // Frame 0 is this method and frame 1 its caller; frame 2 is one step further up. For
        // example, when a subclass onPause calls super.onPause(), frame 2 is the subclass method.
        StackTraceElement ste = new Exception().getStackTrace()[2];
        return String.format(
                "File:%s, Function:%s, Line:%d, ThreadId:%d, %s",
                ste.getFileName(),
                ste.getMethodName(),
                ste.getLineNumber(),
                Thread.currentThread().getId(),
                msg);
    }
	@Override
	protected void onStop() {
		super.onStop();
		LogHelper.d(" "+getLogInfo("life 生命 onStop"));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogHelper.d(" "+getLogInfo("life 生命 onDestroy"));
	}
	/**
	 * Calls Activity.onResume directly, which skips this class's onResume() and its log, so it
	 * sets the foreground flags itself.
	 */
	protected void onResume(final DeviceInfo mDevice) {
		super.onResume();
		MyActivityMix_MainActivity.isBackgroundRunning=false;
		PreferenceUtil.getInstance().putBoolean("FRONT_GROUND_ACTIVITY",true);
		if(mDevice!=null)
		{
			// Devices flagged isHsDevice are skipped entirely. NVR hosts use
			// CPPPPChannelManagement and other devices use the IPC manager. Nothing happens if no
			// camera exists yet.
			if(!mDevice.isHsDevice){
				MyCamera camera=null;
				if(mDevice.isNvrHost){
					camera=CPPPPChannelManagement.getInstance().getexistCamera(mDevice.UID);
				}else{
					camera=CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevice.UID);	
				}
				if(camera!=null)
				{
					// Any status other than 10, 2 or 0 starts a fresh connection on a new thread,
					// and exceptions from starting it are ignored.
					if(mDevice.connectionStatus!=10&&mDevice.connectionStatus!=2&&mDevice.connectionStatus!=0)
			        {
			        	try {
			        		new Thread(new StartPPPPThreadOne(mDevice)).start();
						} catch (Exception e) {

						}
			        }else if(mDevice.connectionStatus==0)
			        {
			        	// Restarts only when the camera started more than 4000 ms ago. For
			        	// example, 5000 ms ago gives reset, stop, 500 ms wait and restart, while
			        	// 3000 ms ago does nothing.
			        	if(System.currentTimeMillis()-camera.getTimeStartDevice()>4*1000)
			        	{
			        		mDevice.reSetConnect();
			        		if(mDevice.isNvrHost){
			        			CPPPPChannelManagement.getInstance().StopPPPP(mDevice.UID);
			            	}else{
			            		CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
			            	}
			            	// Blocks the calling thread for 500 ms between the stop and the
			            	// restart.
			            	SystemClock.sleep(500);
			                ThreadUtil.INST.excute( new StartPPPPThreadOne(mDevice));
			        	}
			        }else if(mDevice.connectionStatus==10)
			        {
			            if(mDevice.isNvrHost){
		            		// For status 10, a login is sent on every call before the 10-second
		            		// check. The check may then reset and restart the connection.
		            		CPPPPChannelManagement.getInstance().Logindevice(mDevice.UID, mDevice.viewAccount, mDevice.viewPassword);
		            	}else{
		            		CPPPPIPCChannelManagement.getInstance().Logindevice(mDevice.UID, mDevice.viewAccount, mDevice.viewPassword);
		            	}
			            if(System.currentTimeMillis()-camera.getTimeStartDevice()>10*1000)
	                	{
	                		mDevice.reSetConnect();
	                		if(mDevice.isNvrHost){
	                			CPPPPChannelManagement.getInstance().StopPPPP(mDevice.UID);
	                    	}else{
	                    		CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
	                    	}
	                    	SystemClock.sleep(500);
	                        ThreadUtil.INST.excute( new StartPPPPThreadOne(mDevice));
	                	}
			        }
					// Checked after the chain above, so status 2 gets a connection check in
					// addition to any branch taken.
					if(mDevice.connectionStatus==2)
					{
						camera.startCheckConnect();
					}
				LogHelper.d("callBackMessageNotify  callBackMessageNotify   进入直播重新连接设备 mDevice.connectionStatus："+mDevice.connectionStatus);
				}
			}
		}
		else
		{
			LogHelper.d("callBackMessageNotify  callBackMessageNotify   进入直播重新连接设备 mDevice.connectionStatus："+("mDevice is null"));
		}
	}
	/**
	 * Returns true for isHsDevice. Otherwise it returns true only when the "other status" branch
	 * or the status-0 restart launched a connection. A missing camera, statuses 2 and 10, or a
	 * recent status-0 start give false.
	 */
	protected boolean reConnectDevice(final DeviceInfo mDevice) {
		boolean result=false;
		MyActivityMix_MainActivity.isBackgroundRunning=false;
		PreferenceUtil.getInstance().putBoolean("FRONT_GROUND_ACTIVITY",true);
		if(mDevice!=null)
		{
			if(mDevice.isHsDevice){
				return true;
			}else{
				MyCamera camera=null;
				// The camera is always looked up in the IPC manager, while stop and login still
				// choose the manager by isNvrHost.
				camera=CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevice.UID);
				if(camera!=null)
				{
					result=true;
					if(mDevice.connectionStatus!=10&&mDevice.connectionStatus!=2&&mDevice.connectionStatus!=0)
			        {
			        	try {
			        		// Uses StartPPPPWithStream rather than StartPPPPThreadOne. If queuing
			        		// throws, the result becomes false.
			        		ThreadUtil.INST.excute(new StartPPPPWithStream(mDevice));
						} catch (Exception e) {
							result=false;
						}
			        }else if(mDevice.connectionStatus==0)
			        {
			        	if(System.currentTimeMillis()-camera.getTimeStartDevice()>4*1000)
			        	{
			            	if(mDevice.isNvrHost){
			    				CPPPPChannelManagement.getInstance().StopPPPP(mDevice.UID);
			            	}else{
			            		CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
			            	}
			            	SystemClock.sleep(500);
			                ThreadUtil.INST.excute(new StartPPPPWithStream(mDevice));
			        	}else
			        	{
			            	// The status-0 connection started less than 4 s ago, so nothing is
			            	// restarted and false is returned.
			            	result=false;
			        	}
			        }else
			        {
			        	// For status 10, a restart happens after 10 s and a login is always sent,
			        	// yet the result stays false.
			        	if(mDevice.connectionStatus==10)
			        	{
	                		if(System.currentTimeMillis()-camera.getTimeStartDevice()>10*1000)
	                		{
	                			mDevice.reSetConnect();
	                			if(mDevice.isNvrHost){
	                				CPPPPChannelManagement.getInstance().StopPPPP(mDevice.UID);
	                    		}else{
	                    			CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
	                    		}
	                    		SystemClock.sleep(500);
	                        	ThreadUtil.INST.excute(new StartPPPPWithStream(mDevice));
	                		}
	              			if(mDevice.isNvrHost){
		            			CPPPPChannelManagement.getInstance().Logindevice(mDevice.UID, mDevice.viewAccount, mDevice.viewPassword);
		            		}else{
		            			CPPPPIPCChannelManagement.getInstance().Logindevice(mDevice.UID, mDevice.viewAccount, mDevice.viewPassword);
		            		}
			        	}
			        	result=false;
			        }
					if(mDevice.connectionStatus==2)
					{
						camera.startCheckConnect();
						result=false;
					}
				LogHelper.d(getLogInfo("")+"callBackMessageNotify  callBackMessageNotify   进入直播重新连接设备 mDevice.connectionStatus："+mDevice.connectionStatus);
				}
			}
		}
		else
		{
			LogHelper.d("callBackMessageNotify  callBackMessageNotify   进入直播重新连接设备 mDevice.connectionStatus："+("mDevice is null"));
		}
		return result;
	}
	
	/**
	 * Runs up to tryCount attempts on a pool thread, 3 s apart, and stops early once status 2 is
	 * seen. For example, tryCount 3 gives at most three passes and about 9 s of pauses; zero or a
	 * negative count gives no attempt. A null device is not rejected here, so each pass only logs.
	 */
	protected void reConnectDevice(final DeviceInfo mDevice,final int tryCount) {
		if(mDevice!=null&&mDevice.isHsDevice)
		{
			return;
		}
		ThreadUtil.INST.excute(new Runnable() {
				
				@Override
				public void run() {
					for(int i=tryCount;i>0;i--){
					MyActivityMix_MainActivity.isBackgroundRunning=false;
					PreferenceUtil.getInstance().putBoolean("FRONT_GROUND_ACTIVITY",true);
					if(mDevice!=null)
					{
						MyCamera camera=null;
						camera=CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevice.UID);
						if(camera!=null)
						{
							if(mDevice.connectionStatus!=10&&mDevice.connectionStatus!=2&&mDevice.connectionStatus!=0)
					        {
					        	try {
					        		// Runs the connection on this worker thread, so each attempt
					        		// finishes before the pause.
					        		new StartPPPPThreadOne(mDevice).run();
								} catch (Exception e) {

								}
					        }else if(mDevice.connectionStatus==0)
					        {
					        	if(System.currentTimeMillis()-camera.getTimeStartDevice()>4*1000)
					        	{
					            	if(mDevice.isNvrHost){
					    				CPPPPChannelManagement.getInstance().StopPPPP(mDevice.UID);
					            	}else{
					            		CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
					            	}
					            	SystemClock.sleep(500);
					                new StartPPPPThreadOne(mDevice).run();
					        	}
					        }else if(mDevice.connectionStatus==10)
					        {
			                	// Unlike onResume(DeviceInfo), this method restarts first and
			                	// sends the login afterwards.
			                	if(System.currentTimeMillis()-camera.getTimeStartDevice()>10*1000)
			                	{
			                		mDevice.reSetConnect();
			                		if(mDevice.isNvrHost){
			                			CPPPPChannelManagement.getInstance().StopPPPP(mDevice.UID);
			                    	}else{
			                    		CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
			                    	}
			                    	SystemClock.sleep(500);
			                        new StartPPPPThreadOne(mDevice).run();
			                	}
			              		if(mDevice.isNvrHost){
				            		CPPPPChannelManagement.getInstance().Logindevice(mDevice.UID, mDevice.viewAccount, mDevice.viewPassword);
				            	}else{
				            		CPPPPIPCChannelManagement.getInstance().Logindevice(mDevice.UID, mDevice.viewAccount, mDevice.viewPassword);
				            	}
					        }
							if(mDevice.connectionStatus==2)
							{
								camera.startCheckConnect();
								// Leaves run(), which ends the remaining attempts once the device
								// reports status 2.
								return;
							}
						LogHelper.d(getLogInfo("")+"callBackMessageNotify  callBackMessageNotify   进入直播重新连接设备 mDevice.connectionStatus："+mDevice.connectionStatus);
						}
					}
					else
					{
						LogHelper.d("callBackMessageNotify  callBackMessageNotify   进入直播重新连接设备 mDevice.connectionStatus："+("mDevice is null"));
					}
					// The pause runs after every attempt, including the last one.
					SystemClock.sleep(3*1000);
					}
				}
			});
	}

	/**
	 * 检测用户的操作权限
	 * @param device
	 * @return		返回的是用户是否有这个权限
	 */
	protected boolean checkisManager(DeviceInfo device) {
		// The check passes when any of the three app-mode flags is set, when device is null, or
		// when device.isAdmin is true. Otherwise a short toast is shown and false is returned.
		if(!UIFuntionUtil.isSmartLock()&&!UIFuntionUtil.isOnlyEZCam()&&!UIFuntionUtil.isOnlyHunting()&&device!=null
				&&!device.isAdmin){
			ToastUtils.showShort(BaseActivity.this, R.string.MyCameraStringMix_NinDeQuanXianBuZuYJXCCCZ);
			return false;
		}
		return true;
	}
	public void  showToast(final int resId)
	{
		// Only this resource-id short toast logs its caller before showing.
		LogHelper.d("showShort>>>>"+getLogInfo("showShort"));
		ToastUtils.showShort(this, resId);
	}
	public void  showToastLong(final int resId)
	{
		ToastUtils.showLong(this, resId);
	}
	public void  showToast(final String text)
	{
		ToastUtils.showShort(this, text);
	}
	public void  showToastLong(final String text)
	{
		ToastUtils.showLong(this, text);
	}
	
	/**
	 * These hooks do nothing here, and subclasses may override the ones they need. The
	 * defence-area overloads are listed first and the sensor overloads follow.
	 */
	public void showEdit(AVIOCTRLDEFs.sDefenceAreaInfoType info){};

	public void showDel(AVIOCTRLDEFs.sDefenceAreaInfoType info){};

	public void showLiandong(AVIOCTRLDEFs.sDefenceAreaInfoType info){};	

	public void showEdit(AVIOCTRLDEFs.sSensorInfoType info){};

	public void showDel(AVIOCTRLDEFs.sSensorInfoType info){};

	public void showLiandong(AVIOCTRLDEFs.sSensorInfoType info){};

   
}
