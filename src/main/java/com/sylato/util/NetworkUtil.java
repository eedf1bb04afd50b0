/*
 * Static network helpers. They cover connectivity checks through ConnectivityManager, mapping
 * Wi-Fi signal values to drawable ids, a zero-terminated byte decoder, a reachability probe of a
 * device by UID through IOTCAPIs sessions, and an HTTP probe that answers through
 * CheckNetInterface. The helpers share no state. scanLocalAreaNetwork blocks the calling thread,
 * while checkNet does its work on a thread it starts itself.
 */
package com.sylato.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import com.sylato.IOTC.IOTCAPIs;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.manager.callbackif.CheckNetInterface;
import com.wise.telravio7.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class NetworkUtil {
	private static final String TAG = "NetworkUtil";

	/**
	 * 判断网络是否可用
	 *
	 * @param context
	 * @return
	 */
	public static boolean checkNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断是否为飞行模式
	 *
	 * @param context
	 * @return true 飞行模式 false 非飞行模式
	 */
	public static boolean isAirModeOn(Context context) {
		return Settings.System.getInt(context.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0) == 1;
	}

	/**
	 * wifi设置信号强度
	 */
	public static int getWifiLevelRes(int level){
		//WifiManager提供了一个方法，计算wifi的信号值
		int level2=WifiManager.calculateSignalLevel(level, 4);
		LogHelper.v("","getWifiLevelRes:"+level+"    level:"+level2);

		// calculateSignalLevel with 4 buckets yields 0 to 3. Bucket 0 uses the signal04 image and
		// buckets 1 to 3 map to signal01 to signal03, so the default here equals bucket 0.
		int resId = R.drawable.image_findmycamera_guide_connect_step03_wifi_signal04;
		switch (level2) {
			case 0:
				resId = R.drawable.image_findmycamera_guide_connect_step03_wifi_signal04;
				break;
			case 1:
				resId = R.drawable.image_findmycamera_guide_connect_step03_wifi_signal01;
				break;
			case 2:
				resId = R.drawable.image_findmycamera_guide_connect_step03_wifi_signal02;
				break;
			case 3:
				resId = R.drawable.image_findmycamera_guide_connect_step03_wifi_signal03;
				break;
		}
		return resId;
	}

	/**
	 * wifi设置信号强度
	 */
	public static int getWifiLevel100and4(int wifiSignalValue){
		//信号值范围0-100，每25为一级
		int grade = Math.abs(wifiSignalValue/25);
		LogHelper.v("getWifiLevelRes","getWifiLevelRes:"+wifiSignalValue+"    level:"+grade);

		// The thresholds step by 25: for example, 60 is below 75 and gives signal02, and any
		// negative value gives signal04. The grade computed above appears only in the log line.
		if (wifiSignalValue <25) {
			return R.drawable.image_findmycamera_guide_connect_step03_wifi_signal04;
		} else if (wifiSignalValue <50){
			return R.drawable.image_findmycamera_guide_connect_step03_wifi_signal01;
		} else if (wifiSignalValue <75){
			return R.drawable.image_findmycamera_guide_connect_step03_wifi_signal02;
		}
		return R.drawable.image_findmycamera_guide_connect_step03_wifi_signal03;
	}

	/**
	 * byte数组转字符串，遇到0结束
	 */
	public static String getString(byte[] data) {
		StringBuilder str = new StringBuilder();
		// Each byte becomes one char by a plain cast, so only single-byte ASCII text comes through
		// as sent. A buffer with no 0 byte is read to its end.
		for (int i = 0; i < data.length; i++) {
			if (data[i] == 0)
				break;
			str.append((char) data[i]);
		}
		return str.toString();
	}

	public static  boolean scanLocalAreaNetwork(String uid){
		int session = -1;
		int ret = 0;

		// Makes at most two attempts, each on a fresh session ID. A failed attempt sleeps 3
		// seconds, even after the last try, so an offline device blocks the caller for at least 6
		// seconds.
		for (int i = 0; i < 2; i++) {
			if (i > 0) IOTCAPIs.UBIC_Session_Close(session);//关闭上一次的session
			session = IOTCAPIs.UBIC_Get_SessionID();
			ret = IOTCAPIs.UBIC_Connect_ByUID_Parallel2(uid, session, 0);

			//-49 也视为在线
			if (ret >= 0 || ret == -49) {
				IOTCAPIs.UBIC_Session_Close(session);//关闭session
				LogHelper.d("设备网络查询  在网 ret:" + ret);

				return true;
			}
			SystemClock.sleep(3000);
		}
		LogHelper.d("设备网络查询  不在网 ret:" + ret);
		// Only the last session is closed here. A session from a failed first attempt is closed
		// in the loop.
		IOTCAPIs.UBIC_Session_Close(session);//关闭session

		return false;
	}

	public static String getCurrentSSID(Context mContext) {
		WifiManager mWifiManager = (WifiManager) mContext.getSystemService( MyActivityMix_UbiaApplication.WIFI_SERVICE);
		ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService( MyActivityMix_UbiaApplication.CONNECTIVITY_SERVICE);
		manager.getActiveNetworkInfo();
		//wifi未开启时打开wifi
		if (!mWifiManager.isWifiEnabled()) {
			// Reading the SSID can switch Wi-Fi on as a side effect.
			mWifiManager.setWifiEnabled(true);
		}
		WifiInfo mCurrentWifiInfo = mWifiManager.getConnectionInfo();
		// WifiInfo wraps the SSID in double quotes when it decodes as UTF-8, so a caller comparing
		// names must allow for the quotes.
		return mCurrentWifiInfo.getSSID();
	}

	/**
	 * wifi设置信号强度
	 */
	public static int getCurWifiLevel(int level){
		//WifiManager提供了一个方法，计算wifi的信号值
		int level2=WifiManager.calculateSignalLevel(level, 4);
		int resId = R.drawable.image_findmycamera_door_wifi_04;
		// Uses the same buckets as getWifiLevelRes with the image order reversed: bucket 0 maps to
		// door_wifi_04 and the strongest bucket, 3, maps to door_wifi_01.
		switch (level2) {
			case 0:
				resId = R.drawable.image_findmycamera_door_wifi_04;
				break;
			case 1:
				resId = R.drawable.image_findmycamera_door_wifi_03;
				break;
			case 2:
				resId = R.drawable.image_findmycamera_door_wifi_02;
				break;
			case 3:
				resId = R.drawable.image_findmycamera_door_wifi_01;
				break;
		}
		return resId;
	}


	/**
	 * 判断网络是否有效
	 * @return
	 */
	 public static boolean netWorkIsValid() {
		//获取网络管理器
		ConnectivityManager connectivityManager = (ConnectivityManager) MyActivityMix_UbiaApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		//通过网络管理器获取网络信息
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		//判断是否有网络
		if (null != networkInfo) {
			//判读网络信息是否可用
			if (networkInfo.isConnected()) {
				return true;
			}
		}
		//否则返回false
		return false;
	}

	/**
	 * 判断当前网络是否已通过系统验证（API 23 及以上）
	 * @param context
	 * @return
	 */
	public static boolean isNetSystemUsable(Context context) {

		boolean isNetUsable = false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Below API 23 the check is skipped and false is returned, even when a connection works.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
			if (networkCapabilities != null) {
				// VALIDATED is set only after the system's own connectivity probe over this
				// network has succeeded.
				isNetUsable = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
			}
		}

		return isNetUsable;
	}


	public static  void checkNet(CheckNetInterface cniLi){
		//启动线程开始执行
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Success means only that the response stream opened; the body is never read.
				// HttpURLConnection throws for status codes of 400 and above, so those also report
				// false.
				String url = "https://www.baidu.com/";
				LogHelper.d("morse", "pingNet 1sb:" + url);
				try {
					//建立http对象
					LogHelper.d("morse", "pingNet 1sb:" + url);
					URL urls = new URL(url);
					//创建网络链接
					HttpURLConnection httpUrlConnection = (HttpURLConnection) urls .openConnection();
					LogHelper.d("morse", "pingNet 1sb:" + url);
					//获取输入流时建立连接，失败则抛出异常
					BufferedReader input = new BufferedReader(new InputStreamReader(httpUrlConnection.getInputStream()));
					StringBuffer sb = new StringBuffer();
					LogHelper.d("morse", "pingNet 1sb:" + url);


					// The callback runs on this worker thread, not the UI thread, so a receiver
					// that updates views must post back to the main thread.
					if (cniLi != null ) {
						//返回网络正常
						cniLi.checkNetcallback(true);
					}
					LogHelper.d("morse", "pingNet 1sb:" + sb.toString());

				} catch (Exception e) {
					LogHelper.d("morse", "pingNet 2sb:" + e.getMessage());

					if (cniLi != null ) {
						//返回网络不可用
						cniLi.checkNetcallback(false);
					}
				}
			}
		}).start();

	}

}
