/*
 * Collects a name, account and password for a camera whose uid arrives in the intent. The input is
 * checked and refused if a local device with that uid already exists. The camera is then added in
 * one of two ways. When MainCameraFragment.loginUserUI() is true, it is added through
 * RetrofitRxJavaNetWorkUtils, and the answer arrives in addDeviceCallback. Otherwise it is written
 * to the DatabaseManager database and the screen finishes at once. Both paths end in goNext, which
 * returns db_id with result code 1114. Back and cancel open a confirmation popup that is built on
 * first use and can send the user to the main activity.
 */
package com.sylato;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ShareDevice;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.widget.EditTextDrawable;
import com.wise.telravio7.R;

import java.util.List;

/**
 * 摄像机登录界面
 */
public class MyActivityMix_AddDeivceLoginFromCaptureActivity extends BaseActivity implements View.OnClickListener
		,RetrofitRxjavaDeviceIneterface{

	private static String TAG = "MyActivityMix_AddDeivceLoginFromCaptureActivity";

	private EditText login_camera_name_et, login_account_et;

	private EditTextDrawable login_pwd_et;

	private TextView selectuid_tv;

	private String cameraName, loginAccount, loginPwd;

	private ImageView back;

	private LinearLayout scan_camera_root;

	private boolean flag_showpsd = true;

	private String cameraUid;

	private TextView title;

	/**
	 * Row id returned by the local database insert; on the server path it keeps its default of 0,
	 * so goNext returns 0 in that case.
	 */
	private long db_id;
	MediaPlayer alarmAudio;
	private boolean isOne = false;
	private PopupWindow popWindow;
	/**
	 * Defaults to 4081 when the extra is absent; 4081 adds an icon to the name field, and 177
	 * changes the flag passed to the server and to the database.
	 */
	private int addtype = 4081;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_add_device_login_camera2);

		cameraUid = getIntent().getStringExtra("cameraUid");
		addtype = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", 4081);
		isOne = getIntent().getBooleanExtra("isOne", false);
		initView();
		if (isOne) {
			if (MyActivityMix_UbiaApplication.isChinaSetting()) {
				alarmAudio = MediaPlayer.create(this, R.raw.connection_successful_ch2);
			}else {
				alarmAudio = MediaPlayer.create(this, R.raw.connection_successful);
			}
			alarmAudio.setLooping(false);
			alarmAudio.start();
		}
	}

	@Override
	protected void onDestroy() {
		if (alarmAudio != null) {
			alarmAudio.stop();
			alarmAudio.release();
			alarmAudio = null;
		}
		super.onDestroy();
	}
	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
		title.setText(getResources().getString(R.string.MyCameraStringMix_DengLuSheXiangJi));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		login_camera_name_et = (EditText) findViewById(R.id.login_camera_name_et);

		if (addtype == 4081) {
			Drawable image = getResources().getDrawable(R.drawable.image_findmycamera_guide_connect_step03_icon_camera);
			// setCompoundDrawables draws using the drawable's own bounds, so the bounds must be
			// set to its intrinsic minimum size first.
			image.setBounds(0,0,image.getMinimumWidth(),image.getMinimumHeight());
			login_camera_name_et.setCompoundDrawables(image,null,null,null);
		}

		// The default name is the first three characters of the uid; for example, "ABC12345" gives
		// "ABC".
		login_camera_name_et.setText(StringUtils.substring(cameraUid,0,3));
		login_account_et = (EditText) findViewById(R.id.login_account_et);
		scan_camera_root = (LinearLayout) findViewById(R.id.scan_camera_root);

		login_pwd_et = (EditTextDrawable) findViewById(R.id.login_pwd_et);

		selectuid_tv = (TextView) findViewById(R.id.selectuid_tv);

		findViewById(R.id.camera_login_uid_delete).setOnClickListener(this);

		selectuid_tv.setText(cameraUid);
		findViewById(R.id.left_ll).setOnClickListener(this);
		findViewById(R.id.finish_bt).setOnClickListener(this);
		findViewById(R.id.cancel_bt).setOnClickListener(this);
		PasswordUnSeeUtil unSeeUtil = new PasswordUnSeeUtil(this,
				login_pwd_et) ;
		unSeeUtil.pwdUnSee(
				R.drawable.image_findmycamera_guide_connect_step03_icon_seen,
				R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
		// On the Done action, if an input manager is active, the method returns
		// hideSoftInputFromWindow's result right away. configureFinish runs only when no manager
		// is active or when that call throws, for example because no view has focus.
		login_pwd_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int action_id, KeyEvent event) {
				if (action_id == EditorInfo.IME_ACTION_DONE) {
					InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null && imm.isActive()) {
						try {
							return imm.hideSoftInputFromWindow(MyActivityMix_AddDeivceLoginFromCaptureActivity.this.getCurrentFocus().getWindowToken(), 0);
						} catch (Exception e) {
							
						}
					}
					configureFinish();
					return true;
				}
				return false;
			}
		});

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.left_ll:
			// The popup is created on first use and then reused; the popup-only ids handled below
			// depend on it already existing.
			if (popWindow == null) {
				showCancelPopWindow();
			}
			popWindow.showAtLocation(scan_camera_root, Gravity.NO_GRAVITY,
					0, 0);

			break;

		case R.id.camera_login_uid_delete:// 删除名字
			login_camera_name_et.setText("");

			break;

		case R.id.finish_bt:// 完成
			configureFinish();
			break;
		case R.id.cancel_bt:
			if (popWindow == null) {
				showCancelPopWindow();
			}
			popWindow.showAtLocation(scan_camera_root, Gravity.NO_GRAVITY,
					0, 0);
			break;
		case R.id.popup_create_group_cancel_d:
			popWindow.dismiss();

			break;
		case R.id.dismess_outside:
			popWindow.dismiss();

			break;
		// Confirming cancel opens the main activity, dismisses the popup and closes this screen.
		case R.id.popup_create_group_create_d:

			Intent intent = new Intent(this,
					MyActivityMix_MainActivity.class);
			startActivity(intent);
			popWindow.dismiss();
			finish();

			break;

		default:
			break;
		}
	}

	private void showCancelPopWindow() {
		View root = LayoutInflater.from(this).inflate(
				R.layout.mylayout_m20210508_popup_cancel_add_camera, null);
		// A full-screen popup that can be touched outside; each of its three buttons routes back
		// to onClick.
		popWindow = new PopupWindow(root,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		popWindow.setOutsideTouchable(true);
		root.findViewById(R.id.popup_create_group_cancel_d).setOnClickListener(this);
		root.findViewById(R.id.dismess_outside).setOnClickListener(this);
		root.findViewById(R.id.popup_create_group_create_d).setOnClickListener(this);

	}

	/**
	 * 摄像机-登录，完成
	 */

	private void configureFinish() {

		// The same trim-and-require rule applies as on the NVR screen: an empty name, account or
		// password shows a toast and nothing is added.
		cameraName = login_camera_name_et.getText().toString().trim();
		loginAccount = login_account_et.getText().toString().trim();
		loginPwd = login_pwd_et.getText().toString().trim();

		if (loginAccount.length() <= 0 || loginPwd.length() <= 0 || cameraName.length() <= 0) {
			showToast(R.string.MyCameraStringMix_QingWanShanPeiZhiXinX);
		} else {
			loginOk();
		}

	}

	/**
	 * 摄像机-登录，添加设备
	 */

	private void loginOk() {

		if (cameraName.length() == 0) {
			getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
		} else if (loginPwd.length() == 0) {
			getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMiMa);
		} else if (MainCameraFragment.getLoaclDevice(cameraUid) != null) {
			getHelper().showMessage(R.string.MyCameraStringMix_GaiSheYingJiYiCunZQSRLYGBH);
		} else {
			if (MainCameraFragment.loginUserUI()) {// 登录服务器
				// The nickname comes from StringUtils.getLast3UID, the account is fixed to
				// "admin", and the last argument is 1 only when addtype is 177.
				RetrofitRxJavaNetWorkUtils.getInstance().addDevice(this.cameraUid,
						loginPwd, StringUtils.getLast3UID(cameraUid), "admin",addtype==177?1:0);
			} else {
				// The local insert passes the same uid-derived name and "admin"; its addtype-based
				// flag is 0 for 177 and 1 otherwise.
				db_id = DatabaseManager
						.getInstance()
						.addDevice(
								StringUtils
										.getLast3UID(this.cameraUid),
								this.cameraUid,
								"",
								"",
								"admin", loginPwd, 3, 0, 0, 0,
								0, 4,addtype==177?0:1, 0, 0, 0, "", "");

				// The local path needs no callback, so the screen finishes right after the insert.
				goNext();

			}
		}

	}

	/**
	 * Shows a toast, sets the application's add_mycamera flag, and returns db_id with result code
	 * 1114 before closing.
	 */
	public void goNext() {

		Toast.makeText(this,
				getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(),
				Toast.LENGTH_SHORT).show();

		MyActivityMix_UbiaApplication.add_mycamera = true;
		Intent intent = new Intent();
		intent.putExtra("db_id", db_id);
		setResult(1114, intent);
		finish();
	}

	@Override
	public void addDeviceCallback(String deviceId, boolean success) {
		if (success) {

			Toast.makeText(this,
					getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(),
					Toast.LENGTH_SHORT).show();

			goNext();

		} else {

			// On failure, the static RetrofitRxJavaNetWorkUtils.errorCode is passed to the
			// application's errorMsg, and the screen stays open.
			MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
		}
	}

	@Override
	public void addShareDeviceCallback(String userName, boolean success) {

	}

	@Override
	public void delDeviceCallback(String deviceId, boolean success) {

	}

	@Override
	public void getAllDeviceListCallback(List<DeviceInfo> deviceList) {

	}

	@Override
	public void getSharelistCallback(List<ShareDevice> shareList) {

	}

	@Override
	public void changeDevicePwdCallback(String deviceId, boolean success) {

	}

	@Override
	public void editDevicePropertiesCallback(boolean success) {

	}

	@Override
	public void getDeviceInfoCallback(DeviceInfo deviceInfo) {

	}
	@Override
	public void onResume() {
		super.onResume();
		// The network listener is set only when logged in, which matches the branch in loginOk
		// that uses the server.
		if (MainCameraFragment.loginUserUI()) {
			RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(this);
		}
	}
}
