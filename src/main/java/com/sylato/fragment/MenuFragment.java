/*
 * Builds the app's left slide-menu pane and turns taps on its rows into screen launches, a logout,
 * or a full app exit. onCreateView inflates the pane, sets its header image and shows or hides
 * rows from UIFuntionUtil and application flags, then onClick routes each row id to an activity or
 * dialog. The exit path goes from showExitDialog to a progress spinner, then a Runnable run
 * through ThreadUtil.INST that clears stored login preferences, opens the login screen in a fresh
 * task and calls quit, which ends the process. A selected-menu id is kept in mSelectedMenuId and
 * shared by the menu list, its adapter and switchToFragment.
 */
package com.sylato.fragment;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rensatra.app.ui.Activity_0604_AboutVersionActivity;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.MyActivityMix_NotifyDBLogActivity;
import com.sylato.MyActivityMix_PhotoGridActivity;
import com.sylato.MyActivityMix_SmartLockLoginActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.base.Constants;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.UserManager;
import com.sylato.util.ActivityHelper;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ShowDialogCallback;
import com.sylato.util.ThreadUtil;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_AlarmPushManagementActivity;
import com.velbevo.MyActivityMix_AppUpdateManangerActivity;
import com.velbevo.MyActivityMix_NetWorkTrafficManangerActivity;
import com.velbevo.MyActivityMix_WxQrcodeActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import object.p2pipcam.system.SystemValue;

public class MenuFragment extends Fragment implements View.OnClickListener {

	public static String tag;
	/**
	 * Menu ids are identifiers, not list positions: the sequence skips 2, and initMenus adds them
	 * in its own order, so MENU_EVENT (7) becomes the third entry.
	 */
	private static final int MENU_MY_CAMERA = 0;
	private static final int MENU_PUBLIC_CAMERA = 1;
	private static final int MENU_PHOTO = 3;
	private static final int MENU_VIDEO = 4;
	private static final int MENU_BUY = 5;
	private static final int MENU_MORE = 6;
	private static final int MENU_EVENT = 7;

	private static final int MENU_APPSETTINGS = 8;
	private static final int MENU_CLOUD_PHOTO = 9;
	private static final int MENU_CLOUD_VIDEO = 10;
	private static final int MENU_CAMERA_SETTINGS = 11;
	private static final int MENU_CAMERA_ADD = 12;
	private static final int MENU_CAMERA_AVATAR = 13;
	private static final int MENU_MP4 = 14;
	private static final int MENU_FILE = 15;
	private static final int MENU_DBLOG = 16;

	private View myCameraFrame;
	private View publicCameraFrame;

	private View photoFrame;
	private View cloud_photo_frame;
	private View cloud_video_frame;
	private View camera_settings_frame;
	private View camera_add_frame;
	private View camera_MP4_frame;
	private View camera_FILE_frame;

	private View eventFrame;
	private View moreFrame;
	private View buyFrame;
	
	private MyProgressBar mProgressBar;

	/**
	 * Holds a MENU_* id rather than an adapter position; it starts at 0, which is MENU_MY_CAMERA.
	 * The adapter compares it against each Menu.id to choose the highlighted row, and
	 * switchToLastFragment replays it.
	 */
	private int mSelectedMenuId = 0;

	private MenuAdapter menuAdapter;
	private List<Menu> menus = new ArrayList<Menu>();

	private MainCameraFragment mainCameraFragment;

	private ActivityHelper mHelper;

	String userIcon = "admin";

	private ImageView avatarImageView, menu_back_img;
	int isby = 0;

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

		}

	};

	// Sets a background resource while keeping the view's padding
	private void setBackgroundKeepPadding(View bt, int id) {
		// The saved padding is put back after the background change because a background drawable
		// that carries its own padding can replace the view's padding. A null view is ignored.
		if (bt != null) {
			int paddingLeft = bt.getPaddingLeft();
			int paddingRight = bt.getPaddingRight();
			int paddingTop = bt.getPaddingTop();
			int paddingBottom = bt.getPaddingBottom();
			bt.setBackgroundResource(id);
			bt.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		}

	}

	private void selectFrame(View frame) {
	}

	private void resetFrame(View frame) {
	}

	protected void resetFrameBackgrounds() {
		resetFrame(myCameraFrame);
		resetFrame(photoFrame);
		resetFrame(publicCameraFrame);
		resetFrame(eventFrame);
		resetFrame(moreFrame);
		resetFrame(buyFrame);
		resetFrame(cloud_video_frame);
		resetFrame(cloud_photo_frame);
		resetFrame(camera_settings_frame);
		resetFrame(camera_add_frame);
		resetFrame(camera_MP4_frame);
		resetFrame(camera_FILE_frame);
	}

	/**
	 * Opens the path as a file stream and decodes it. A missing file is logged and gives null, and
	 * BitmapFactory also returns null for data it cannot decode, so callers must check for null in
	 * both cases.
	 */
	public static Bitmap getLoacalBitmap(String url) {
		try {
			FileInputStream fis = new FileInputStream(url);
			return BitmapFactory.decodeStream(fis); // /把流转化为Bitmap图片

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i("IOTCamera", "MenuFragment onCreateView>>>>>>>>>>>>>>>>>>>>>>");
		// Return the left slide menu view.
		View rootView = inflater.inflate(R.layout.mylayout_m20210508_fragment_left_pane, container, false);

		// menu_back_img has to be assigned before setBackImgForApp runs on the next lines, since
		// that method writes into it directly.
		avatarImageView = (ImageView) rootView.findViewById(R.id.avatar);

		menu_back_img = (ImageView) rootView.findViewById(R.id.menu_back_img);

		setBackImgForApp();

		// The helper is created only once per fragment instance; showGoToLoginDialog and doLogout
		// depend on it, so they need onCreateView to have run first.
		if (mHelper == null) {
			mHelper = new ActivityHelper(getActivity());
		}

		rootView.findViewById(R.id.velbevo_setting).setOnClickListener(this);

		rootView.findViewById(R.id.velbevo_fetch_photo).setOnClickListener(this);

		rootView.findViewById(R.id.velbevo_fetch_photo).setVisibility(View.VISIBLE);

		rootView.findViewById(R.id.velbevo_alerm_push).setOnClickListener(this);

		rootView.findViewById(R.id.velbevo_check_update).setOnClickListener(this);

		rootView.findViewById(R.id.velbevo_about).setOnClickListener(this);

		rootView.findViewById(R.id.velbevo_quit).setOnClickListener(this);

		if (rootView.findViewById(R.id.camera_wx_rl) != null) {
			rootView.findViewById(R.id.camera_wx_rl).setOnClickListener(this);
			if (MyActivityMix_UbiaApplication.isHttpLogin) {
				rootView.findViewById(R.id.camera_wx_rl).setVisibility(View.GONE);
			} else {
				rootView.findViewById(R.id.camera_wx_rl).setVisibility(View.GONE);
			}
		}

		

		// Row visibility is decided by UIFuntionUtil flags each time the view is built, so these
		// rows can differ between app builds without any layout change.
		if (UIFuntionUtil.showUpdateView()) {
			rootView.findViewById(R.id.velbevo_check_update).setVisibility(View.VISIBLE);
		} else {
			rootView.findViewById(R.id.velbevo_check_update).setVisibility(View.GONE);
		}

		// The db-log row gets a click listener only on smart-lock builds; on other builds taps on
		// it never reach onClick. Those builds also show the quit row when isHttpLogin is set.
		if (UIFuntionUtil.isSmartLock()) {
			((FrameLayout) rootView.findViewById(R.id.velbevo_fetch_dblog)).setOnClickListener(this);
			if (MyActivityMix_UbiaApplication.isHttpLogin) {
				rootView.findViewById(R.id.velbevo_quit).setVisibility(View.VISIBLE);
			}
		}

		if (UIFuntionUtil.showLeftPaneAlarmSwitch()) {
			rootView.findViewById(R.id.velbevo_alerm_push).setVisibility(View.VISIBLE);
		} else {
			rootView.findViewById(R.id.velbevo_alerm_push).setVisibility(View.GONE);

		}

		return rootView;
	}

	/**
	 * Picks the header image from versionNameSub, checking the listed values in order, with
	 * UIFuntionUtil.isWise() tested in the middle of the chain. If no branch matches, the image
	 * keeps whatever the layout gave it.
	 */
	public void setBackImgForApp() {
		if (MyActivityMix_UbiaApplication.versionNameSub.equals("14")) {
			menu_back_img.setImageResource(R.drawable.image_findmycamera_icon_144);
		} else if (MyActivityMix_UbiaApplication.versionNameSub.equals("12")) {
			menu_back_img.setImageResource(R.drawable.image_findmycamera_icon_144);
		} else if (MyActivityMix_UbiaApplication.versionNameSub.equals("13")) {
			if (MyActivityMix_UbiaApplication.getInstance().isChinaSetting()) {
				menu_back_img.setImageResource(R.drawable.image_findmycamera_icon_144);
			} else {
				menu_back_img.setImageResource(R.drawable.image_findmycamera_icon_144);
			}
		} else if (MyActivityMix_UbiaApplication.versionNameSub.equals("15")) {
			menu_back_img.setImageResource(R.drawable.image_findmycamera_icon_144);
		} else if (MyActivityMix_UbiaApplication.versionNameSub.equals("16")) {
			menu_back_img.setImageResource(R.drawable.image_findmycamera_icon_144);
		} else if (MyActivityMix_UbiaApplication.versionNameSub.equals("27")) {
			menu_back_img.setImageResource(R.drawable.image_findmycamera_icon_144);
		} else if (MyActivityMix_UbiaApplication.versionNameSub.equals("20")) {
			menu_back_img.setImageResource(R.drawable.image_findmycamera_icon_144);
		} else if ("30".equals(MyActivityMix_UbiaApplication.versionNameSub) || "31".equals(MyActivityMix_UbiaApplication.versionNameSub)) {
			menu_back_img.setImageResource(R.drawable.image_findmycamera_icon_144);
		} else if (MyActivityMix_UbiaApplication.versionNameSub.equals("23")) {
			menu_back_img.setImageResource(R.drawable.image_findmycamera_icon_144);
		} else if (MyActivityMix_UbiaApplication.versionNameSub.equals("56")) {
			menu_back_img.setImageResource(R.drawable.image_findmycamera_icon_144);
		} else if (MyActivityMix_UbiaApplication.versionNameSub.equals("29")) {
			menu_back_img.setImageResource(R.drawable.image_findmycamera_icon_144);
		} else if (UIFuntionUtil.isWise()) {
			menu_back_img.setImageResource(R.drawable.image_findmycamera_icon_144);
		} else if (MyActivityMix_UbiaApplication.versionNameSub.equals("33") || "42".equals(MyActivityMix_UbiaApplication.versionNameSub)) {
			menu_back_img.setImageResource(R.drawable.image_findmycamera_icon_144);
		} else if (MyActivityMix_UbiaApplication.versionNameSub.equals("36")) {
			menu_back_img.setImageResource(R.drawable.image_findmycamera_icon_144);
		} else if (MyActivityMix_UbiaApplication.versionNameSub.equals("37")) {
			menu_back_img.setImageResource(R.drawable.image_findmycamera_icon_144);
		} else if (MyActivityMix_UbiaApplication.versionNameSub.equals("38")) {
			menu_back_img.setImageResource(R.drawable.image_findmycamera_icon_144);
		} else if (MyActivityMix_UbiaApplication.versionNameSub.equals("39")) {
			menu_back_img.setImageResource(R.drawable.image_findmycamera_icon_144);
		} else if (MyActivityMix_UbiaApplication.versionNameSub.equals("10")) {
			menu_back_img.setImageResource(R.drawable.image_findmycamera_icon_144);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Chooses the selected entry from login state: a logged-in user starts on MENU_MY_CAMERA,
	 * anyone else on MENU_PUBLIC_CAMERA. The list always ends with MENU_CAMERA_ADD, except that
	 * logged-in users get MENU_MORE after it. MENU_PHOTO is left out when isWise() is true.
	 */
	private void initMenus() {
		// if not login, switch to public camera page.
		if (UserManager.getInstance().getUser().isLogin())
			mSelectedMenuId = MENU_MY_CAMERA;
		else {
			mSelectedMenuId = MENU_PUBLIC_CAMERA;
		}
		// Calls append to the shared menus list without clearing it first, so each call adds
		// another full set of entries.
		menus.add(new Menu(MENU_MY_CAMERA, getString(R.string.MyCameraStringMix_WoDeSheXiangJi), MyActivityMix_UbiaApplication.APP_ICON));
		menus.add(new Menu(MENU_PUBLIC_CAMERA, getString(R.string.MyCameraStringMix_GongGongSheXiangJi), MyActivityMix_UbiaApplication.APP_ICON));
		menus.add(new Menu(MENU_EVENT, getString(R.string.MyCameraStringMix_SheXiangJiTongZhi), MyActivityMix_UbiaApplication.APP_ICON));
		if (!UIFuntionUtil.isWise())
			menus.add(new Menu(MENU_PHOTO, getString(R.string.MyCameraStringMix_WoDeZhaoPian), MyActivityMix_UbiaApplication.APP_ICON));
		menus.add(new Menu(MENU_VIDEO, getString(R.string.MyCameraStringMix_BenDiShiPin), MyActivityMix_UbiaApplication.APP_ICON));
		menus.add(new Menu(MENU_CLOUD_PHOTO, getString(R.string.MyCameraStringMix_WoDeYunXiangCe), MyActivityMix_UbiaApplication.APP_ICON));
		menus.add(new Menu(MENU_CLOUD_VIDEO, getString(R.string.MyCameraStringMix_WoDeYunShiPin), MyActivityMix_UbiaApplication.APP_ICON));
		menus.add(new Menu(MENU_APPSETTINGS, getString(R.string.MyCameraStringMix_YingYongSheZhi), MyActivityMix_UbiaApplication.APP_ICON));
		menus.add(new Menu(MENU_CAMERA_SETTINGS, getString(R.string.MyCameraStringMix_XiuGaiSheXiangJi), MyActivityMix_UbiaApplication.APP_ICON));
		menus.add(new Menu(MENU_CAMERA_ADD, getString(R.string.MyCameraStringMix_TianJiaSheXiangJi), MyActivityMix_UbiaApplication.APP_ICON));
		// 登录用户显示退出登录
		if (UserManager.getInstance().getUser().isLogin()) {
			menus.add(new Menu(MENU_MORE, getString(R.string.MyCameraStringMix_TuiChuDengLu), MyActivityMix_UbiaApplication.APP_ICON));
		}
	}

	public int getmSelectedMenuId() {
		return mSelectedMenuId;
	}

	public void setmSelectedMenuId(int mSelectedMenuId) {
		this.mSelectedMenuId = mSelectedMenuId;
	}

	/**
	 * Uses the list it is given as the live data source, so it reflects changes to that list after
	 * the next data refresh.
	 */
	private class MenuAdapter extends BaseAdapter {
		private List<Menu> menus;

		public MenuAdapter(List<Menu> menus) {
			this.menus = menus;
		}

		@Override
		public int getCount() {
			return menus.size();
		}

		@Override
		public Object getItem(int position) {
			return menus.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Menu menu = menus.get(position);
			// Inflates a fresh row on every call and ignores convertView.
			View menuItem = LayoutInflater.from(MenuFragment.this.getActivity()).inflate(R.layout.mylayout_m20210508_menu_item, null);

			TextView txt = (TextView) menuItem.findViewById(R.id.menu_text);

			txt.setText(menu.name);
			// The highlight check compares ids, not positions. For example, with mSelectedMenuId =
			// 7, only the MENU_EVENT row gets the line_color background, whichever position it
			// sits at.
			if (mSelectedMenuId == menu.id)
				menuItem.setBackgroundResource(R.color.line_color);

			return menuItem;
		}

	}

	/**
	 * Holds one menu entry; toString returns the name so the entry shows as readable text wherever
	 * it is turned into a string.
	 */
	private class Menu {
		public int id;
		public String name;
		public int imgId;

		public Menu(int id, String name, int imgId) {
			super();
			this.id = id;
			this.name = name;
			this.imgId = imgId;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/**
	 * Always records the id as the current selection first. Only MENU_PHOTO starts a screen (the
	 * photo grid); every other id just updates the selection.
	 */
	private void switchToFragment(int id) {
		setmSelectedMenuId(id);

		switch (id) {
		case MENU_PHOTO:
			startActivity(new Intent(getActivity(), MyActivityMix_PhotoGridActivity.class));
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Log.i("menu", "requestCode:" + requestCode + ",resultCode:" + resultCode);
	}

	/**
	 * Replays the stored selection through switchToFragment, so it only has a visible effect when
	 * the stored id is MENU_PHOTO.
	 */
	public void switchToLastFragment() {
		switchToFragment(mSelectedMenuId);
	}

	/**
	 * Shows the message through mHelper and then opens the login screen straight away, without
	 * waiting for the user.
	 */
	private void showGoToLoginDialog() {
		mHelper.showMessage(R.string.MyCameraStringMix_QingXianZhuCeHuoDengLYH);
		Intent intent = new Intent(getActivity(), MyActivityMix_SmartLockLoginActivity.class);
		startActivity(intent);
	}

	/**
	 * Does nothing when the fragment is detached (getActivity() is null) or when the host is not
	 * MyActivityMix_MainActivity. Otherwise the host's switchContent does the content swap.
	 */
	private void switchFragment(Fragment fragment, String contentTag) {
		if (getActivity() == null)
			return;

		if (getActivity() instanceof MyActivityMix_MainActivity) {
			MyActivityMix_MainActivity mainActivity = (MyActivityMix_MainActivity) getActivity();
			mainActivity.switchContent(fragment, contentTag);
		}
	}

	/**
	 * Acts only when the user confirms. It logs out the current user, clears it from UserManager,
	 * finishes the host activity and then starts the login screen.
	 */
	private void doLogout() {
		mHelper.showDialog(getString(R.string.MyCameraStringMix_TiShi), getString(R.string.MyCameraStringMix_QueDingTuiChuDengLu), new ShowDialogCallback() {
			@Override
			public void callback(boolean confirmed) {
				if (confirmed) {
					UserManager.getInstance().getUser().logout();
					UserManager.getInstance().setUser(null);
					getActivity().finish();
					Intent intent = new Intent(getActivity(), MyActivityMix_SmartLockLoginActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		// Dispatches on the tapped view's id. Several rows just start their screen, while the
		// photo row also goes through switchToFragment so that MENU_PHOTO is recorded as the
		// selection.
		switch (view.getId()) {
		case R.id.velbevo_setting:
			startActivity(new Intent(getActivity(), MyActivityMix_NetWorkTrafficManangerActivity.class));
			break;
		case R.id.velbevo_fetch_photo:
			switchToFragment(MENU_PHOTO);
			resetFrameBackgrounds();
			selectFrame(photoFrame);
			break;
		case R.id.velbevo_fetch_dblog:
			Bundle bundle2 = new Bundle();
			// The DBLOG extra is the only data passed to the log screen, and the no-animation flag
			// makes the screen open without a transition.
			bundle2.putString("DBLOG", "DBLOG");

			intent = new Intent();
			intent.putExtras(bundle2);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.setClass(getActivity(), MyActivityMix_NotifyDBLogActivity.class);
			startActivity(intent);
			break;
		case R.id.velbevo_alerm_push:
			startActivity(new Intent(getActivity(), MyActivityMix_AlarmPushManagementActivity.class));
			break;
		case R.id.velbevo_check_update:
			startActivity(new Intent(getActivity(), MyActivityMix_AppUpdateManangerActivity.class));
			break;
		case R.id.velbevo_about:
			startActivity(new Intent(getActivity(), Activity_0604_AboutVersionActivity.class));
			break;
		case R.id.velbevo_quit:
			showExitDialog();
			break;
		case R.id.camera_wx_rl:
			// Uses the first entry of MainCameraFragment.DeviceList, so the list must hold at
			// least one device. A null first entry skips the launch. The UID goes both to the QR
			// screen as the "uid" extra and into SystemValue.wxUID.
			DeviceInfo dev = MainCameraFragment.DeviceList.get(0);
			if (dev != null) {
				intent = new Intent(getActivity(), MyActivityMix_WxQrcodeActivity.class);
				intent.putExtra("uid", dev.UID);
				startActivity(intent);
				SystemValue.wxUID = dev.UID;
			}

			break;
		}

	}

	/**
	 * Asks for confirmation before exiting. Cancel only closes the dialog. Confirm shows a spinner
	 * and then runs the logout-and-exit steps through ThreadUtil.INST.
	 */
	public void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(getText(R.string.MyCameraStringMix_QueDingTuiChuMa));
		builder.setPositiveButton(getText(R.string.MyCameraStringMix_TuiChu), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDialog();
				ThreadUtil.INST.excute(new Runnable() {
					@Override
					public void run() {
						// The four stored login values are removed before the login screen is
						// started and before quit ends the process, so the removal is done by the
						// time the process goes away.
						PreferenceUtil.getInstance().remove(Constants.LOGINUSERID);
						PreferenceUtil.getInstance().remove(Constants.USELOCALMODE);
						PreferenceUtil.getInstance().remove(Constants.LOGINTOKEN);
						PreferenceUtil.getInstance().remove(Constants.Re_LOGIN_USER_ACCOUNT_AND_PWD);

						Intent i = new Intent(getActivity(), MyActivityMix_SmartLockLoginActivity.class);
						// NEW_TASK together with CLEAR_TASK starts the login screen as the root of
						// a new task, clearing the activities that were stacked before it.
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(i);
						quit();
					}
				});
			}
		});

		builder.setNegativeButton(getText(R.string.MyCameraStringMix_QuXiao), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Cancels notifications with ids 0 and 1, but only when MainCameraFragment.mainCameraFragment
	 * is set. It then calls MyCamera.uninit(), finishes the host activity and kills its own
	 * process. Nothing after this call runs.
	 */
	private void quit() {
		LogHelper.i("IOTCamera", "MyActivityMix_MainActivity>>>>>>>>>>>>>quit");
		if (MainCameraFragment.mainCameraFragment != null) {
			NotificationManager nm = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
			nm.cancel(0);
			nm.cancel(1);
		}

		MyCamera.uninit();
		getActivity().finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);

	}

	/**
	 * No reference to the spinner is kept and it cannot be closed by touching outside it, so
	 * nothing here dismisses it. In the exit flow it stays up until quit ends the process.
	 */
	public void showDialog() {
		ProgressDialog progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getText(R.string.MyCameraStringMix_TuiChuDengLu).toString());
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

}
