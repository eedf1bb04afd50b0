/*
 * Runs once at process start. It sets the static instance and context, prepares preferences and
 * the image loader, and computes the storage paths before picking the photo folder from the saved
 * setting. It keeps two static flags on MyActivityMix_MainActivity current, using a connectivity
 * receiver and a count of started activities. Language helpers map the "Language" preference to a
 * Locale that screens apply through changeAppLanguage.
 */
package com.sylato;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.dordenex.NVRIPC.BuildConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.rensatra.app.Activity_0604_MyApplication;
import com.sylato.util.LogHelper;
import com.sylato.util.NetworkUtil;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

import java.io.File;
import java.util.Locale;

/**
 * The application. It extends the 0604 module's application, so the 0604 screens that cast the
 * application get their node lists and PlayerClient from it. It holds the build's version code
 * (versionNameSub, the second part of versionName, e.g. "23" for "V6.23.01.145"), the storage
 * paths and the flags the screens share.
 */
public class MyActivityMix_UbiaApplication extends Activity_0604_MyApplication {
	/**
	 * Null until onCreate runs; getInstance and get both return it.
	 */
	private static MyActivityMix_UbiaApplication instance;
	public static Context context;

	public static String versionName = BuildConfig.VERSION_NAME;
	public static String versionNameSub = versionName.split("\\.")[1];
	public static int APP_ICON = BuildConfig.APP_ICON;
	public static boolean ISMULTICHANNELMODEOPEN = BuildConfig.ISMULTICHANNELMODEOPEN;

	/**
	 * Update list on the update server; the China and the outer server hold the same file. The server
	 * is the cloud of the "cloud.domain" setting (see RetrofitRxJavaNetWorkUtils.setDiffDomain), read once.
	 */
	private static final String UPDATE_SERVER = System.getProperty("cloud.domain", "http://updates.example");
	public static String UPDATE_APPLICATION_SERVER_TXT_URL = UPDATE_SERVER + BuildConfig.SERVER_TXT_URL;
	public static String UPDATE_APPLICATION_SERVER_TXT_URL_OUT = UPDATE_SERVER + BuildConfig.SERVER_TXT_URL;

	/**
	 * Paths under the app's storage, set in onCreate. Photos and videos go to PHOTO_SAVE_DCIM_URL,
	 * which is the system DCIM folder while "save to system" is on (see changeSavePath).
	 */
	public static String UPDATE_APPLICATION_SAVE_URL;
	public static String PHOTO_SAVE_DCIM_URL;
	public static String DATA_LASTSNAPSHOT_URL;
	public static String DATA_DOOR_BELL_IMAGE_URL;
	public static String DATA_COLLECTION_ALBUM_URL;
	/**
	 * The two folders that changeSavePath chooses between; both are set by initPath.
	 */
	private static String appPhotoPath;
	private static String systemPhotoPath;

	public static boolean isHttpLogin = true;
	public static String loginAccount = "";
	public static boolean isTVPlatform = false;
	public static boolean add_mycamera = false;
	public static boolean ISMATCHCODING = false;
	public static boolean ISSHOW_P2PMODE = false;
	public static boolean ISXMLYFROMNET = false;
	public static boolean ISVRHARDDECODE = false;
	public static boolean isHD = false;
	public static boolean isMultiChannelDecoding = false;
	public static boolean DEBUGFullVIEW = false;
	public static boolean registerPushScuess = false;
	public static boolean isShowPrivateDialog = true;
	public static String currentDeviceLive = "";
	public static String messageUID = "";
	public static int themeImgColor;

	@Override
	public void onCreate() {
		// Set before anything else, so everything that runs later in onCreate can already reach
		// them.
		instance = this;
		context = getApplicationContext();
		// The 0604 module's node lists, and its start when its own policy was agreed.
		super.onCreate();
		// Must come before changeSavePath and the language helpers, which read preferences.
		PreferenceUtil.getInstance().init(this);
		// the photo lists show pictures through the image loader
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// Must run before changeSavePath, otherwise the chosen photo folder would be null.
		initPath();
		changeSavePath(PreferenceUtil.getInstance().getBoolean("IS_SAVETOSYSTEM", false));
		isTVPlatform = ((UiModeManager) getSystemService(UI_MODE_SERVICE)).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
		themeImgColor = getResources().getColor(R.color.blue);
		RetrofitRxJavaNetWorkUtils.setDiffDomain();
		// Starting value; the receiver below updates it on every connectivity change for the life
		// of the process.
		MyActivityMix_MainActivity.isCanNetWork = NetworkUtil.checkNetwork(this);
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				MyActivityMix_MainActivity.isCanNetWork = NetworkUtil.checkNetwork(context);
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			// Number of started activities; going from A to B, B starts (2) before A stops (1), so
			// the flag stays false, and only leaving the last screen brings it to 0.
			private int startedCount = 0;

			@Override
			public void onActivityStarted(Activity activity) {
				startedCount++;
				MyActivityMix_MainActivity.isBackgroundRunning = false;
			}

			@Override
			public void onActivityStopped(Activity activity) {
				startedCount--;
				MyActivityMix_MainActivity.isBackgroundRunning = startedCount == 0;
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
		// While the privacy agreement is still to be shown, the login screen starts the 0604
		// module once the user agrees.
		if (playerclient == null && !UIFuntionUtil.showAgreeDialog()) {
			initApplication(this);
		}
		LogHelper.d("UbiaApplication onCreate versionName:" + versionName + " versionNameSub:" + versionNameSub);
	}

	/**
	 * Same instance as get(); both are null before onCreate.
	 */
	public static MyActivityMix_UbiaApplication getInstance() {
		return instance;
	}

	public static MyActivityMix_UbiaApplication get() {
		return instance;
	}

	public String getVersionNameSub() {
		return versionNameSub;
	}

	public static boolean isVersionNameSub(String sub) {
		return versionNameSub.equals(sub);
	}

	/**
	 * getExternalFilesDir returns null when shared storage is unavailable, so internal storage is
	 * used instead.
	 */
	private void initPath() {
		File dir = getExternalFilesDir(null);
		if (dir == null) {
			dir = getFilesDir();
		}
		UPDATE_APPLICATION_SAVE_URL = dir.getAbsolutePath();
		appPhotoPath = UPDATE_APPLICATION_SAVE_URL + "/DCIM/";
		systemPhotoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera/";
		DATA_LASTSNAPSHOT_URL = UPDATE_APPLICATION_SAVE_URL + "/LastSnapshot/";
		DATA_DOOR_BELL_IMAGE_URL = UPDATE_APPLICATION_SAVE_URL + "/DoorBell/";
		DATA_COLLECTION_ALBUM_URL = UPDATE_APPLICATION_SAVE_URL + "/Collection/";
	}

	/**
	 * Photos and videos go to the system DCIM folder (shown by the gallery) or to the app's own.
	 */
	public void changeSavePath(boolean isSaveToSystem) {
		// Only switches the folder; onCreate reads the stored choice again at each start.
		PHOTO_SAVE_DCIM_URL = isSaveToSystem ? systemPhotoPath : appPhotoPath;
	}

	/**
	 * Thumbnails stay in the app's folder: a path in the system DCIM folder is turned into the
	 * same path in the app's.
	 */
	public String changeSaveToAppPath(String path) {
		// ".../DCIM/Camera/a.jpg" becomes appPhotoPath + "a.jpg"; any other path comes back
		// unchanged, and a null path throws.
		if (path.startsWith(systemPhotoPath)) {
			return appPhotoPath + path.substring(systemPhotoPath.length());
		}
		return path;
	}

	/**
	 * The language chosen in the settings ("Language": "auto", "zh-CN", "zh-TW", "en", ...).
	 */
	public static String getLanguageEnv() {
		return PreferenceUtil.getInstance().getString("Language", "auto");
	}

	private static Locale getLanguageLocale() {
		String language = getLanguageEnv();
		// "auto" follows the system locale; any other code not listed becomes a language-only
		// Locale, so "en" has no country.
		if ("auto".equals(language)) {
			return Resources.getSystem().getConfiguration().locale;
		} else if ("zh-CN".equals(language)) {
			return Locale.SIMPLIFIED_CHINESE;
		} else if ("zh-TW".equals(language)) {
			return Locale.TRADITIONAL_CHINESE;
		}
		return new Locale(language);
	}

	public static boolean isChinaSetting() {
		Locale locale = getLanguageLocale();
		// Needs both parts: "zh-TW" gives false, and so does a language-only "zh".
		return "zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry());
	}

	public static boolean isEnglishSetting() {
		return "en".equals(getLanguageLocale().getLanguage());
	}

	public static boolean isJapeneseSetting() {
		return "ja".equals(getLanguageLocale().getLanguage());
	}

	/**
	 * Shows the context's screens in the chosen language.
	 */
	public void changeAppLanguage(Context context) {
		Resources resources = context.getResources();
		Configuration config = resources.getConfiguration();
		// Changes the configuration of that context's resources, so only strings loaded afterwards
		// are in the new language.
		config.setLocale(getLanguageLocale());
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	/**
	 * Tells the user that the server refused a request, with the server's error code.
	 */
	public void errorMsg(int errorCode) {
		LogHelper.d("errorMsg errorCode:" + errorCode);
		// The message shows the localized failure text followed by the code in brackets.
		ToastUtils.show(this, getString(R.string.MyCameraStringMix_CaoZuoShiBai) + " (" + errorCode + ")", Toast.LENGTH_SHORT);
	}

	public static int getAlarmScussesRaw() {
		return R.raw.arm_success;
	}

	public static int getDisAlarmScussesRaw() {
		return R.raw.disarm_success;
	}
}
