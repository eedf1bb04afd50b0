/*
 * Runs the main screen after login: a sliding menu behind (MenuFragment in menu_frame) and a
 * content frame that starts on MainCameraFragment and is swapped by switchContent. Two broadcast
 * receivers are registered in onCreate and unregistered in onDestroy. One refreshes the camera
 * list and the other logs the user out. Both logout paths call logout on the current user in
 * UserManager and then clear it, reset MainCameraFragment's static device list and flags, and open
 * the login screen. The Back key first returns to the camera fragment from any other menu entry,
 * and only from there opens ConfirmDialog to background or exit the app.
 */
package com.sylato;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.fragment.MenuFragment;
import com.sylato.http.HttpClient;
import com.sylato.manager.UserManager;
import com.sylato.util.ActivityHelper;
import com.sylato.util.LogHelper;
import com.sylato.util.ShowDialogCallback;
import com.sylato.widget.MainSlidingMenu;
import com.wise.telravio7.R;

import org.json.JSONObject;

public class MyActivityMix_HomeActivity extends MyActivityMix_SlidingFragmentActivity implements View.OnClickListener
{
	private static String TAG = "MyActivityMix_HomeActivity";
	/**
	 * Fragment last placed in content_frame by switchContent.
	 */
	private Fragment mContent;
	/**
	 * Menu fragment that owns the selected menu id read by onKeyDown and the last-fragment switch
	 * used by onNewIntent.
	 */
	private MenuFragment mFrag;
	private	long	mBackPressTime;
	/**
	 * Gives config storage and dialogs; created in onCreate and again on every onResume.
	 */
	private	ActivityHelper mHelper;
	private ImageView back;
	private  TextView title;
	private ImageView right_image2;
	public MenuFragment getmFrag() {
		return mFrag;
	}

	public void setmFrag(MenuFragment mFrag) {
		this.mFrag = mFrag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// set the Behind View
		setBehindContentView(R.layout.mylayout_m20210508_menu_frame);
		// A null bundle means a first start; otherwise the fragment manager has already restored
		// the menu fragment, so it is looked up instead of adding a second copy.
		if (savedInstanceState == null) {
			FragmentTransaction t = this.getSupportFragmentManager()
					.beginTransaction();
			mFrag = new MenuFragment();
			t.replace(R.id.menu_frame, mFrag);
			t.commit();
		} else {
			mFrag = (MenuFragment) this.getSupportFragmentManager()
					.findFragmentById(R.id.menu_frame);
		}

		// customize the SlidingMenu
		MainSlidingMenu sm = getSlidingMenu();
		sm.setTouchModeAbove(1);
		// Shadow, offset and fade control how the menu looks while it slides over the content.
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.image_findmycamera_shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(1);
		setContentView(R.layout.mylayout_m20210508_content_frame);
		setContentView(R.layout.mylayout_m20210508_activity_home);
		initView();
		Log.i("IOTCamera", "onCreate 登陆成功！！！！");
		// These static flags shared with the fragments are reset on every creation and again in
		// onResume.
		MenuFragment.tag = "private";
		MainCameraFragment.mCameraLoaded = false;
		// The content frame always starts on the shared camera fragment instance.
		this.getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, MainCameraFragment.getInstance())
				.commit();

		mHelper = new ActivityHelper(this);
		// Each receiver gets its own filter with one action; both must stay paired with the
		// unregister calls in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.refreshFriend");
		registerReceiver(mRefreshBroadcastReceiver, filter);
		IntentFilter filter1 = new IntentFilter();
		filter1.addAction("action.doLogout");
		registerReceiver(doLogoutReceiver, filter1);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// The switch runs 100 ms later on the main thread's looper rather than inside onNewIntent
		// itself.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mFrag.switchToLastFragment();
			}
		}, 100);
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.back);

		title = (TextView)findViewById(com.libs.R.id.title);
		right_image2 = (ImageView) findViewById(R.id.right_image2);

		back.setImageResource(R.drawable.image_findmycamera_title_bar_guide_top_menu_press);
		back.setVisibility(View.VISIBLE);


		right_image2.setImageResource(R.drawable.image_findmycamera_title_bar_guide_connect_add_press);
		right_image2.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		right_image2.setOnClickListener(this);
	}

	/**
	 * Reads the stored token, secret and user name, asks the server to renew, and on success
	 * stores the new pair plus the current time in milliseconds as TOKEN_TIME; missing JSON keys
	 * are saved as empty strings through optString.
	 */
	private void renewToken() {
		String	token	= mHelper.getConfig("TOKEN");
		String	token_secret	= mHelper.getConfig("TOKEN_SECRET");
		String	username	= mHelper.getConfig("USER_NAME");
		HttpClient	client	= new HttpClient(token, token_secret);
		client.renewToken(username, new JsonHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				super.onSuccess(statusCode, response);
				LogHelper.d("response", response.toString());
				String	newToken	= response.optString("Token");
				String	newTokenSecret	= response.optString("Token_secret");
				mHelper.saveConfig("TOKEN", newToken);
				mHelper.saveConfig("TOKEN_SECRET", newTokenSecret);
				mHelper.saveConfig("TOKEN_TIME", ""+System.currentTimeMillis());
			}

		});
	}
	/**
	 * The tag "doLogout" is a sentinel that shows the logout confirmation instead of replacing
	 * content; the fragment argument is ignored then.
	 */
	public void switchContent(Fragment fragment, String tag) {
		if("doLogout".equals(tag)){
			doLogout();
			return;
		}
		Log.i("IOTCamera", "switchContent>>>>>>>>>>>>>");
		mContent = fragment;
		this.getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, mContent).commit();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i("IOTCamera", "onResume 登陆成功！！！！");
		// Same resets as in onCreate, so returning from another screen starts from a clean state.
		MenuFragment.tag = "private";
		MainCameraFragment.mCameraLoaded = false;
		mHelper = new ActivityHelper(this);
	}
@Override
public void onPause() {
	super.onPause();
}

	/**
	 * Only an affirmative answer logs out; the branch then starts the login screen, finishes this
	 * activity and ends the whole process.
	 */
	private void doLogout() {
		mHelper.showDialog(
				getString(R.string.MyCameraStringMix_TiShi),
				getString(R.string.MyCameraStringMix_QueDingTuiChuDengLu),
				new ShowDialogCallback() {
					@Override
					public void callback(boolean isAffirm) {
						if (isAffirm) {
							// logout is called on the current user before setUser(null) drops the
							// reference.
							UserManager.getInstance().getUser().logout();
							UserManager.getInstance().setUser(null);
							MainCameraFragment.DeviceList.clear();
							MainCameraFragment.mCameraLoaded = false;
							Log.i("IOTCamera", "quit...................1");
							// Notification cleanup and clearing the static fragment reference run
							// on a separate thread.
							Thread mthread = new Thread(){

								@Override
								public void run() {
									quit();
									MainCameraFragment.DeviceList.clear();
									if(MainCameraFragment.mainCameraFragment != null){
										MainCameraFragment.mainCameraFragment = null;
										Log.i("IOTCamera", "MainCameraFragment.mainCameraFragment is finish");
									}
								}
							};
							mthread.start();
							Intent intent = new Intent();
							intent.setClass(MyActivityMix_HomeActivity.this, MyActivityMix_SmartLockLoginActivity.class);
							startActivity(intent);
							overridePendingTransition(android.R.anim.slide_in_left,
									android.R.anim.slide_out_right);
							MyActivityMix_HomeActivity.this.finish();
							// The process is killed right after the login activity is started,
							// within the same callback.
							android.os.Process.killProcess(android.os.Process
									.myPid());
							System.exit(0);
						}
					}
				});
	}
	/**
	 * On action.refreshFriend, tells the static camera fragment instance to refresh its list
	 * adapter.
	 */
	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("action.refreshFriend")) {
				Log.i("MyActivityMix_MainActivity", "BroadcastReceiver 重新加载");
				MainCameraFragment.mainCameraFragment.setAdapternotifyDataSetChanged();

			}
		}
	};
	/**
	 * On action.doLogout, logs out at once with no confirmation dialog.
	 */
	private BroadcastReceiver doLogoutReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("action.doLogout")) {
				Log.i("MyActivityMix_MainActivity", "BroadcastReceiver 退出登录");
				logoutback();

			}
		}
	};
	/**
	 * Same cleanup as the confirmed branch of doLogout, but this activity is finished before the
	 * login screen starts and the process is not killed.
	 */
	private void logoutback() {

		UserManager.getInstance().getUser().logout();
		UserManager.getInstance().setUser(null);
		MainCameraFragment.DeviceList.clear();
		MainCameraFragment.mCameraLoaded = false;
		Log.i("IOTCamera", "quit...................1");
		Thread mthread = new Thread(){

			@Override
			public void run() {
				quit();
				MainCameraFragment.DeviceList.clear();
				if(MainCameraFragment.mainCameraFragment != null){
					MainCameraFragment.mainCameraFragment = null;
					Log.i("IOTCamera", "MainCameraFragment.mainCameraFragment is finish");
				}
			}
		};
		mthread.start();
		Log.i("IOTCamera", "quit...................2");
		MyActivityMix_HomeActivity.this.finish();
		Intent	intent	= new Intent(MyActivityMix_HomeActivity.this, MyActivityMix_SmartLockLoginActivity.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
	}
	/**
	 * Cancels notifications 0 and 1 only while a camera fragment instance still exists; otherwise
	 * it only logs.
	 */
	private void quit() {
		Log.i("IOTCamera", "MainCameraFragment>>>>>>>>>>>>>quit");
		if (MainCameraFragment.mainCameraFragment != null) {

			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			nm.cancel(0);
			nm.cancel(1);
		}

		System.out.println("kill process");
	}


	/**
	 * With menu id 0 (camera list), Back opens ConfirmDialog and returns false while other keys
	 * are consumed; on any other menu id any key returns to the camera fragment. Example: id 2,
	 * Back switches to the camera list and sets id 0, so the next Back shows the dialog.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("IOTCamera", "main>>>>>>>>>>>>>quit");
		if(mFrag.getmSelectedMenuId() == 0){
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				new ConfirmDialog(this).show();
				return false;
			} else
				return true;
		}else{
			switchContent(MainCameraFragment.getInstance(), "MainCameraFragment");
			mFrag.setmSelectedMenuId(0);
			return true;
		}

	}

	/**
	 * Exit prompt with three buttons: run in background, cancel, or end the process.
	 */
	class ConfirmDialog extends Dialog implements View.OnClickListener {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.mylayout_m20210508_dialog_confirm);
			findViewById(R.id.bn_cancel).setOnClickListener(this);
			findViewById(R.id.bn_bg).setOnClickListener(this);
			findViewById(R.id.bn_exit).setOnClickListener(this);
		}

		public ConfirmDialog(Context context) {
			super(context, R.style.dialog);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Moves the task back through a UI-thread post, and also directly when devices are
			// listed; the dialog is not dismissed here.
			case R.id.bn_bg:
				System.out.println("后台运行");
				runOnUiThread(new Runnable() {
					public void run() {
						moveTaskToBack(true);
					}
				});
				if (MainCameraFragment.DeviceList.size() > 0) {
					moveTaskToBack(true);
				}

				break;
			case R.id.bn_cancel:
				dismiss();
				break;
			// Starts notification cleanup on a thread, then finishes and kills the process.
			case R.id.bn_exit:
				System.out.println("退出进程");
				new Thread() {
					public void run() {
						quit();
					}
				}.start();
				MyActivityMix_HomeActivity.this.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
				break;
			}
		}
	}

	/**
	 * Every key-up is reported as handled.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mRefreshBroadcastReceiver);
		unregisterReceiver(doLogoutReceiver);

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

			// The left title area opens MyActivityMix_MainActivity; the add icon starts the
			// add-device flow.
			case R.id.left_ll :
				Intent	intent	= new Intent(this, MyActivityMix_MainActivity.class);
				startActivity(intent);
				break;
			case R.id.right_image2:
			Intent	intent1	= new Intent(this, MyActivityMix_AddDeviceFirstChooseActivity.class);
			startActivity(intent1);
			break;
		}

	}
}
