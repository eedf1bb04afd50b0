/*
 * Shows a launch screen, optionally scrolls a wide background image sideways, then sends the user
 * to the main screen or to the login screen. onCreate picks a path from platform flags and the
 * version code, and changeCompanyImg either sizes a scroll through setTotalDistance or shows a
 * static image and posts a delayed goHomePage. START_IMG_RUN messages on mHandler move the image
 * until totalDistance is reached and then call goHomePage. For HTTP login, goHomePage either
 * refreshes a saved token or replays a saved account and password through getCode and login. The
 * three network callbacks and a five-second timeout then open the main or login activity, and each
 * of those exits finishes this activity.
 */
package com.sylato;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.sylato.base.BaseActivity;
import com.sylato.base.Constants;
import com.sylato.manager.UserManager;
import com.sylato.manager.callbackif.RetrofitRxjavaGetCodeInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaGetTokenInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLoginInterface;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

/**
 * The activity registers itself on the network singleton for code, login and token results, and
 * clears those registrations before it leaves.
 */
public class MyActivityMix_SplashActivity extends BaseActivity implements RetrofitRxjavaGetCodeInterface, RetrofitRxjavaLoginInterface, RetrofitRxjavaGetTokenInterface{
	private ImageView start_page_bg_img;
	private ImageView start_page_noanim_bg_img;
	private ImageView logo_img, skip_img;
	/**
	 * What codes handled by mHandler: one animation tick, and the login timeout posted while saved
	 * credentials are replayed.
	 */
	private final int START_IMG_RUN = 101;
	private final int JUMP_to_LOGIN_ACTIVITY = 102;
	/**
	 * Set only by setTotalDistance and stays 0 otherwise. With 0, the first tick makes
	 * mobileDistance 1, which is not below 0, so goHomePage runs at once.
	 */
	private int totalDistance = 0;// 一共要移动的距离
	private int mobileDistance = 0;// 已经移动的距离
	/**
	 * Stored by setTotalDistance; windowWidth is subtracted from the image width to give the
	 * scroll range.
	 */
	private int windowWidth = 0;// 界面宽度
	private int windowHeight = 0;// 界面未被状态栏占用的高度
	private int imgWidth = 0;// 以屏幕高度显示的图片宽度
	/**
	 * Equals totalDistance / 3, and each tick moves by a fixed fraction of it.
	 */
	private int mobileDisS = 0;// 移动速度

	/**
	 * Parsed from the saved preference in goHomePage and used later by getCodeCallback to call
	 * login.
	 */
	private String mHttpAccount;
	private String mHttpPwd;
	/**
	 * Built without an explicit Looper, so it is bound to the thread that constructs the activity,
	 * the main thread, and its messages can touch views.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case START_IMG_RUN:
				// Each tick advances by a fixed step of mobileDisS / 80 pixels. With mobileDisS
				// 360 the step is 4 px, so a 1080 px range takes about 270 ticks at 15 ms, roughly
				// four seconds plus message latency. The step is at least 1 px, so a small
				// mobileDisS still reaches the end.
				mobileDistance += Math.max(1, mobileDisS / 80);
				// scrollTo shifts the image content left by mobileDistance pixels, which reveals
				// its right-hand part step by step.
				if (mobileDistance < totalDistance) {
					start_page_bg_img.scrollTo(mobileDistance, 0);
					sendEmptyMessageDelayed(START_IMG_RUN, 15);
				} else {
					// No tick is queued again on this branch, and the removeMessages call also
					// drops any tick that is still pending, so goHomePage is not reached twice
					// from here.
					LogHelper.e("", "goHomePage>>>>>>>>>>>>>>>: begin");
					goHomePage();
					removeMessages(START_IMG_RUN);
				}
				break;
			// Fires only when nothing has cleared the handler within 5000 ms after the credential
			// replay started; startLoginActivity, loginCalback and getTokenCallback all clear it.
			case JUMP_to_LOGIN_ACTIVITY:
				startLoginActivity();
				break;
			}
			super.handleMessage(msg);
		};
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// TV builds are locked to landscape before the layout is inflated.
		if (MyActivityMix_UbiaApplication.isTVPlatform){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to run before setContentView, or Android throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mylayout_m20210508_splash);
		start_page_bg_img = (ImageView) findViewById(R.id.start_page_bg_img);
		start_page_noanim_bg_img = (ImageView) findViewById(R.id.start_page_noanim_bg_img);
		logo_img = (ImageView) findViewById(R.id.text_logo);
		skip_img = (ImageView) findViewById(R.id.skip_img);
		// The layout's own skip image is kept for the China setting, and an English variant
		// replaces it otherwise.
		if (!MyActivityMix_UbiaApplication.getInstance().isChinaSetting())
			skip_img.setImageResource(R.drawable.image_findmycamera_selector_loading_skip_en);
		MyActivityMix_UbiaApplication.add_mycamera = true;




		// Version code "46" skips the images, the animation and the skip button entirely.
		if(MyActivityMix_UbiaApplication.versionNameSub.equals("46"))
		{
			goHomePage();
			return;
		}

		// These two UI modes also leave at once, without any splash images.
		if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
			goHomePage();
		} else {
			changeCompanyImg();
			// For one-page splash modes, neither the animation tick nor the skip button is
			// started. Leaving depends on whatever delayed goHomePage changeCompanyImg posted, if
			// any.
			if (UIFuntionUtil.isOneLoadingPage()) {
				return;
			}
			// The first tick runs as soon as the queue is free. Its later ticks repeat every 15 ms
			// until the range is covered.
			mHandler.sendEmptyMessage(START_IMG_RUN);
			// The skip button stops the ticks and leaves right away instead of waiting for the
			// scroll to finish.
			skip_img.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mHandler.removeMessages(START_IMG_RUN);
					LogHelper.e("", "goHomePage>>>>>>>>>>>>>>>: begin");
					goHomePage();
				}
			});
		}
	}

	/**
	 * 启动登录页
	 */
	public void startLoginActivity(){
		// Unregisters the get-code listener and empties mHandler, so no pending tick or
		// five-second timeout can fire after finish() and open a second screen.
		RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaGetCodeInterface(null);
		mHandler.removeCallbacksAndMessages(null);
		Intent intent = new Intent(MyActivityMix_SplashActivity.this, MyActivityMix_SmartLockLoginActivity.class);
		startActivity(intent);
		finish();
	}

	private void goHomePage() {
		// The user name is set to the fixed value "admin" before any branching, so every exit path
		// carries it.
		UserManager.getInstance().getUser().setUserName("admin");
		// When the app is not in HTTP login mode, control jumps straight to the main activity in
		// the final else.
		if (MyActivityMix_UbiaApplication.isHttpLogin) {
			// Local mode is a stored preference that defaults to false. It turns HTTP login off,
			// stores an empty login account, and opens the main activity.
			boolean isLocalMode = PreferenceUtil.getInstance().getBoolean(Constants.USELOCALMODE, false);
			LogHelper.d("loacl>>>>>>>>" + isLocalMode);
			if (isLocalMode){
				MyActivityMix_UbiaApplication.isHttpLogin = false;
				MyActivityMix_UbiaApplication.loginAccount = "";
				PreferenceUtil.getInstance().putString("MyActivityMix_UbiaApplication.loginAccount", MyActivityMix_UbiaApplication.loginAccount);
				LogHelper.d("      MyActivityMix_UbiaApplication.loginAccount = " + MyActivityMix_UbiaApplication.loginAccount);
				Intent mIntent = new Intent(MyActivityMix_SplashActivity.this, MyActivityMix_MainActivity.class);
				startActivity(mIntent);
				finish();
			}else {
				MyActivityMix_UbiaApplication.isHttpLogin = true;
				// Without network, no automatic login is tried and the login screen opens.
				if (!MyActivityMix_MainActivity.isCanNetWork) {
					startLoginActivity();
					return;
				}
				// Only the DeDian mode and version codes "29" and "23" try automatic login. Every
				// other build goes to the login screen.
				if (UIFuntionUtil.isOnlyDeDian() || MyActivityMix_UbiaApplication.versionNameSub.equals("29") || MyActivityMix_UbiaApplication.versionNameSub.equals("23") || MyActivityMix_UbiaApplication.versionNameSub.equals("23")) {
					String loginId = PreferenceUtil.getInstance().getString(Constants.LOGINUSERID);
					String loginToken = PreferenceUtil.getInstance().getString(Constants.LOGINTOKEN);
					LogHelper.d("     loginid:" + loginId);
					// Needs both a saved user id and a saved token; network is checked again here.
					// The answer arrives in getTokenCallback, which may retry.
					if (!StringUtils.isEmpty(loginId) && !StringUtils.isEmpty(loginToken) && MyActivityMix_MainActivity.isCanNetWork) {
						//先去刷新token
						RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaGetTokenInterface(this);
						RetrofitRxJavaNetWorkUtils.getInstance().refreshToken(loginToken, loginId);
					} else {
						// The saved value joins account, password and an auto-login flag with the
						// key constant itself as the separator. split treats that constant as a
						// regular expression, so for example "acct", separator, "pw", separator,
						// "TRUE" yields three parts.
						String value = PreferenceUtil.getInstance().getString(Constants.Re_LOGIN_USER_ACCOUNT_AND_PWD);
						if (!StringUtils.isEmpty(value)) {
							// The timeout is queued before any request, so a reply that never
							// comes still leads to the login screen after five seconds.
							mHandler.sendEmptyMessageDelayed(JUMP_to_LOGIN_ACTIVITY, 5000);//开启5秒的登录超时
							String values = value;
							String[] strs = values.split(Constants.Re_LOGIN_USER_ACCOUNT_AND_PWD);//转成字符串数组。
							// Reads parts 0 and 1, so the saved value must contain the separator
							// at least once.
							mHttpAccount = strs[0];
							mHttpPwd = strs[1];
							if (strs.length >= 3) {
								// The flag must equal "TRUE" exactly, case included. getCode
								// answers through getCodeCallback, which then calls login, whose
								// answer arrives in loginCalback.
								if ("TRUE".equals(strs[2])) {
									RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaGetCodeInterface(this);
									RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaLoginInterface(this);
									RetrofitRxJavaNetWorkUtils.getInstance().getCode();
								} else {
									startLoginActivity();
								}
							} else {
								startLoginActivity();
							}

						} else {
							startLoginActivity();
						}
					}
				} else {
					startLoginActivity();
				}
			}

		} else {
			// The non-HTTP mode needs no login and always opens the main activity.
			Intent mIntent = new Intent(MyActivityMix_SplashActivity.this, MyActivityMix_MainActivity.class);
			startActivity(mIntent);
			finish();
		}
	}

	/**
	 * Starts with the animated views shown. Version codes "30", "31", "14", "16" and "27" set up
	 * the scroll, while most others hide it, show a static image and post goHomePage after a
	 * delay. The branches are checked in order, so isWise takes precedence over the later codes
	 * "20", "23", "56" and so on. With no match, the defaults stay and totalDistance stays 0. Any
	 * exception is printed, and the screen stays as far as it got.
	 */
	private void changeCompanyImg() {
		logo_img.setVisibility(View.VISIBLE);// 公司logo控件显示
		start_page_bg_img.setVisibility(View.VISIBLE);
		skip_img.setVisibility(View.VISIBLE);
		start_page_noanim_bg_img.setVisibility(View.GONE);
		try {
			String version = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
			if ("30".equals(version) || "31".equals(version)) {
				// setTotalDistance sizes the view from the same drawable that is set on the next
				// line, so the scroll range matches the displayed image.
				setTotalDistance(R.drawable.image_findmycamera_star_page_bg);
				start_page_bg_img.setImageResource(R.drawable.image_findmycamera_star_page_bg);
				logo_img.setImageResource(R.drawable.image_findmycamera_home_loading_logo_02);
			} else if ("14".equals(version)) {
				setTotalDistance(R.drawable.image_findmycamera_star_page_bg);
				start_page_bg_img.setImageResource(R.drawable.image_findmycamera_star_page_bg);
				logo_img.setImageResource(R.drawable.image_findmycamera_icon_144);
			} else if ("15".equals(version)) {
				logo_img.setImageResource(R.drawable.image_findmycamera_icon_144);
				logo_img.setVisibility(View.GONE);
				start_page_bg_img.setVisibility(View.GONE);
				skip_img.setVisibility(View.GONE);
				start_page_noanim_bg_img.setVisibility(View.VISIBLE);
				start_page_noanim_bg_img.setImageResource(R.drawable.image_findmycamera_yes_loading_1080);
				// Posted on a new Handler, not on mHandler, so the removeCallbacksAndMessages call
				// in startLoginActivity does not cancel this runnable.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						LogHelper.e("", "goHomePage>>>>>>>>>>>>>>>: begin");
						goHomePage();
					}
				}, 1000);
			} else if ("16".equals(version)) {
				setTotalDistance(R.drawable.image_findmycamera_loading_1080_telravio);
				logo_img.setImageResource(R.drawable.image_findmycamera_loading_logo_brasalix);
				start_page_bg_img.setImageResource(R.drawable.image_findmycamera_loading_1080_telravio);

			} else if ("27".equals(version)) {
				setTotalDistance(R.drawable.image_findmycamera_loading_1080_telravio);
				logo_img.setImageResource(R.drawable.image_findmycamera_manshijie_loading_logo_03);
				start_page_bg_img.setImageResource(R.drawable.image_findmycamera_loading_1080_telravio);
			} else if ("53".equals(version)) {
				logo_img.setImageResource(R.drawable.image_findmycamera_icon_144);
				logo_img.setVisibility(View.GONE);
				start_page_bg_img.setVisibility(View.GONE);
				skip_img.setVisibility(View.GONE);
				start_page_noanim_bg_img.setVisibility(View.VISIBLE);
				start_page_noanim_bg_img.setImageResource(R.drawable.image_findmycamera_loading_1080_telravio);
				// Version "53" shows a welcome image in the logo view over the static background
				// and waits 2100 ms instead of 1000.
				logo_img.setImageResource(R.drawable.image_findmycamera_guide_connect_welcome);
				logo_img.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						LogHelper.e("", "goHomePage>>>>>>>>>>>>>>>: begin");
						goHomePage();
					}
				}, 2100);
			} else if (UIFuntionUtil.isWise()) {
				logo_img.setImageResource(R.drawable.image_findmycamera_icon_144);
				logo_img.setVisibility(View.GONE);
				start_page_bg_img.setVisibility(View.GONE);
				skip_img.setVisibility(View.GONE);
				start_page_noanim_bg_img.setVisibility(View.VISIBLE);
				// Every sub-branch sets the same static drawable; only "45" also shows a logo.
				if ("28".equals(version)) {
					start_page_noanim_bg_img.setImageResource(R.drawable.image_findmycamera_loading_1080_telravio);
				} else if ("43".equals(version)) {
					start_page_noanim_bg_img.setImageResource(R.drawable.image_findmycamera_loading_1080_telravio);
				} else if ("47".equals(version)) {
					start_page_noanim_bg_img.setImageResource(R.drawable.image_findmycamera_loading_1080_telravio);
				} else if ("48".equals(version)) {
					start_page_noanim_bg_img.setImageResource(R.drawable.image_findmycamera_loading_1080_telravio);
				} else if ("45".equals(version)) {
					logo_img.setImageResource(R.drawable.image_findmycamera_home_loading_logo_02);
					logo_img.setVisibility(View.VISIBLE);
					start_page_noanim_bg_img.setImageResource(R.drawable.image_findmycamera_loading_1080_telravio);

				} else {
					start_page_noanim_bg_img.setImageResource(R.drawable.image_findmycamera_loading_1080_telravio);
				}
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						LogHelper.e("", "goHomePage>>>>>>>>>>>>>>>: begin");
						goHomePage();
					}
				}, 1000);
			} else if ("20".equals(version)) {
				logo_img.setImageResource(R.drawable.image_findmycamera_ineye_logo);
				logo_img.setVisibility(View.GONE);
				start_page_bg_img.setVisibility(View.GONE);
				skip_img.setVisibility(View.GONE);
				start_page_noanim_bg_img.setVisibility(View.VISIBLE);
				start_page_noanim_bg_img.setImageResource(R.drawable.image_findmycamera_ineye_loading_1080);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						LogHelper.e("", "goHomePage>>>>>>>>>>>>>>>: begin");
						goHomePage();
					}
				}, 1000);
			} else if ("23".equals(version)) {
				logo_img.setImageResource(R.drawable.image_findmycamera_icon_144);
				logo_img.setVisibility(View.GONE);
				start_page_bg_img.setVisibility(View.GONE);
				skip_img.setVisibility(View.GONE);
				start_page_noanim_bg_img.setVisibility(View.VISIBLE);
				start_page_noanim_bg_img.setImageResource(R.drawable.image_findmycamera_loading_1080_telravio);
				// Version "23" leaves after 200 ms, or after 2000 ms when isCanNetWork is false.
				int delayMillis = 200;
				if (!MyActivityMix_MainActivity.isCanNetWork) delayMillis = 2000;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						LogHelper.e("", "goHomePage>>>>>>>>>>>>>>>: begin");
						goHomePage();
					}
				}, delayMillis);
			} else if ("56".equals(version)) {
				logo_img.setImageResource(R.drawable.image_findmycamera_icon_144);
				logo_img.setVisibility(View.GONE);
				start_page_bg_img.setVisibility(View.GONE);
				skip_img.setVisibility(View.GONE);
				start_page_noanim_bg_img.setVisibility(View.VISIBLE);
				start_page_noanim_bg_img.setImageResource(R.drawable.image_findmycamera_loading_1080_telravio);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						LogHelper.e("", "goHomePage>>>>>>>>>>>>>>>: begin");
						goHomePage();
					}
				}, 1000);
			} else if ("29".equals(version)) {
				logo_img.setImageResource(R.drawable.image_findmycamera_icon_144);
				logo_img.setVisibility(View.GONE);
				start_page_bg_img.setVisibility(View.GONE);
				skip_img.setVisibility(View.GONE);
				start_page_noanim_bg_img.setVisibility(View.VISIBLE);
				start_page_noanim_bg_img.setImageResource(R.drawable.image_findmycamera_loading_1080_telravio);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						LogHelper.e("", "goHomePage>>>>>>>>>>>>>>>: begin");
						goHomePage();
					}
				}, 1000);
			} else if ("13".equals(version)) {
				logo_img.setImageResource(R.drawable.image_findmycamera_icon_144);
				logo_img.setVisibility(View.GONE);
				start_page_bg_img.setVisibility(View.GONE);
				skip_img.setVisibility(View.GONE);
				start_page_noanim_bg_img.setImageResource(R.drawable.image_findmycamera_loading_1080_telravio);
				start_page_noanim_bg_img.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						LogHelper.e("", "goHomePage>>>>>>>>>>>>>>>: begin");
						goHomePage();
					}
				}, 1000);
			} else if ("32".equals(version)) {
				logo_img.setImageResource(R.drawable.image_findmycamera_icon_144);
				logo_img.setVisibility(View.GONE);
				start_page_bg_img.setVisibility(View.GONE);
				skip_img.setVisibility(View.GONE);
				start_page_noanim_bg_img.setImageResource(R.drawable.image_findmycamera_loading_1080_telravio);
				start_page_noanim_bg_img.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						LogHelper.e("", "goHomePage>>>>>>>>>>>>>>>: begin");
						goHomePage();
					}
				}, 1000);
			} else if ("57".equals(version)) {
				logo_img.setImageResource(R.drawable.image_findmycamera_icon_144);
				logo_img.setVisibility(View.GONE);
				start_page_bg_img.setVisibility(View.GONE);
				skip_img.setVisibility(View.GONE);
				start_page_noanim_bg_img.setImageResource(R.drawable.image_findmycamera_loading_1080_telravio);
				start_page_noanim_bg_img.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						LogHelper.e("", "goHomePage>>>>>>>>>>>>>>>: begin");
						goHomePage();
					}
				}, 1000);
			} else if ("58".equals(version)) {
				logo_img.setImageResource(R.drawable.image_findmycamera_icon_144);
				logo_img.setVisibility(View.GONE);
				start_page_bg_img.setVisibility(View.GONE);
				skip_img.setVisibility(View.GONE);
				start_page_noanim_bg_img.setImageResource(R.drawable.image_findmycamera_loading_1080_telravio);
				start_page_noanim_bg_img.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						LogHelper.e("", "goHomePage>>>>>>>>>>>>>>>: begin");
						goHomePage();
					}
				}, 1000);
			} else if (UIFuntionUtil.isOneLoadingPageName_loading_1080()) {
				logo_img.setVisibility(View.GONE);
				start_page_bg_img.setVisibility(View.GONE);
				skip_img.setVisibility(View.GONE);
				if (MyActivityMix_UbiaApplication.isTVPlatform || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
					start_page_noanim_bg_img.setImageResource(R.drawable.image_findmycamera_loading_1080_telravio);
				}else {
					start_page_noanim_bg_img.setImageResource(R.drawable.image_findmycamera_loading_1080_telravio);
				}

				start_page_noanim_bg_img.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						LogHelper.e("", "goHomePage>>>>>>>>>>>>>>>: begin");
						goHomePage();
					}
				}, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置移动的总距离
	 * 
	 * @param resId
	 */
	private void setTotalDistance(int resId) {
		// Display width and height come from the default display via the older Display getters.
		windowWidth = getWindowManager().getDefaultDisplay().getWidth();
		windowHeight = getWindowManager().getDefaultDisplay().getHeight();
		// The drawable is decoded only to read its width. decodeResource scales by screen density,
		// so the width is in screen pixels.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
		imgWidth = bitmap.getWidth();
		LayoutParams lp = start_page_bg_img.getLayoutParams();
		// Widening the view to the full image width gives scrollTo content beyond the screen edge
		// to reveal.
		lp.width = imgWidth;
		start_page_bg_img.setLayoutParams(lp);
		// Example: a 1620 px image on a 1080 px screen gives totalDistance 540, mobileDisS 180 and
		// a step of 2 px, so 270 ticks. An image narrower than the screen gives a negative range,
		// and the first tick leaves.
		totalDistance = imgWidth - windowWidth;
		mobileDisS = totalDistance / 3;
	}

	/**
	 * 获取验证码回调
	 * @param errorCode
	 */
	@Override
	public void getCodeCallback(boolean errorCode) {
		LogHelper.d("getCodeCallback>>>>>>>>>" + errorCode);
		// true is treated as success and goes on to login. If the saved account or password is
		// empty, nothing happens here, and only the five-second timeout moves the user on.
		if (errorCode) {
			if (!(StringUtils.isEmpty(mHttpPwd)) && !(StringUtils.isEmpty(mHttpAccount))) {
				RetrofitRxJavaNetWorkUtils.getInstance().login(mHttpAccount, mHttpPwd);
			}
		}else {
			startLoginActivity();
		}
	}

	/**
	 * 登录回调
	 * @param result
	 */
	@Override
	public void loginCalback(boolean result) {
		LogHelper.d("loginCalback>>>>>>>>>" + result);
		// Clears the pending timeout and any tick first, so the login screen cannot open after a
		// successful login.
		mHandler.removeCallbacksAndMessages(null);
		RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaGetCodeInterface(null);
		if (result) {
			ToastUtils.show(this, getString(R.string.MyCameraStringMix_DengLuChengGong), Toast.LENGTH_SHORT);
			Intent intent = new Intent(this, MyActivityMix_MainActivity.class);
			startActivity(intent);
			finish();
		}else {
			startLoginActivity();
		}
	}

	/**
	 * Counts token-refresh retries for this activity instance. It is read and changed only in
	 * getTokenCallback.
	 */
	int tryTokenCount = 0;//失败计数
	/**
	 * 获取token回调
	 * @param result
	 */
	@Override
	public void getTokenCallback(int result) {
		LogHelper.d("getTokenCallback>>>>>>>>>errorCode:" + result + "  tryTokenCount:" + tryTokenCount);
		// Clears mHandler, including any animation tick still queued, before deciding where to go.
		mHandler.removeCallbacksAndMessages(null);
		RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaGetTokenInterface(null);
		//如果刷新token成功，那么可以正常登录。
		if (result == 0) {
			ToastUtils.show(this, getString(R.string.MyCameraStringMix_DengLuChengGong), Toast.LENGTH_SHORT);
			Intent intent = new Intent(this, MyActivityMix_MainActivity.class);
			startActivity(intent);
			finish();
		}else {
			//如果刷新token失败，需要先尝试5次从新刷新token。
			if (tryTokenCount < 5){
				// The saved id and token are read again on each retry rather than reused, and the
				// listener is registered again because it was cleared above.
				String loginId = PreferenceUtil.getInstance().getString(Constants.LOGINUSERID);
				String loginToken = PreferenceUtil.getInstance().getString(Constants.LOGINTOKEN);
				RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaGetTokenInterface(this);
				RetrofitRxJavaNetWorkUtils.getInstance().refreshToken(loginToken, loginId);
				tryTokenCount++;
			}else {
				//尝试5次之后需要重新登录
				startLoginActivity();
				// Reset after leaving, so any later callback on this instance starts counting from
				// zero.
				tryTokenCount = 0;
			}


		}
	}
}
