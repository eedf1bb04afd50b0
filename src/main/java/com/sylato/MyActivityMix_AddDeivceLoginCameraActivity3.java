/*
 * Collects a camera name, account and password for one NVR channel, described by the DeviceInfo in
 * the launching intent, and asks CPPPPChannelManagement to add that camera to the NVR identified
 * by uid. The result does not come back from that call. It arrives later through the Nvr_Manager
 * callback registered in onResume. That callback posts ADD_IPC_SUCCESS or ADD_IPC_FAIL to
 * mHandler, which shows a toast and may return the uid to the caller. A separate push-error
 * callback stores the latest errorCode in a field, and the handler reads that field when a failure
 * message is handled.
 */
package com.sylato;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.CPPPPChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.Push_ErrorMessageCallback_Manager;
import com.sylato.manager.callbackif.NvrManagerInterface;
import com.sylato.manager.callbackif.Push_ErrorMessageInterface;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.widget.EditTextDrawable;
import com.wise.telravio7.R;

/**
 * 摄像机登录界面
 */
public class MyActivityMix_AddDeivceLoginCameraActivity3 extends BaseActivity implements View.OnClickListener {

	private static String TAG = "MyActivityMix_AddDeivceLoginCameraActivity";

	private EditText login_camera_name_et, login_account_et;

	private EditTextDrawable login_pwd_et;
	private EditTextDrawable login_pwd_et2;

	private TextView camera_init_pwd;
	private TextView selectuid_tv;

	/**
	 * Filled with trimmed field text by configureFinish and read by loginOk; they are only valid
	 * after configureFinish has run.
	 */
	private String cameraName, loginAccount, loginPwd;

	private ImageView back;

	private Bundle bundle;

	private CPPPPChannelManagement channelManagement;

	private boolean flag_showpsd = true;

	private String cameraUid;

	private TextView title;
	/**
	 * These values are copied from the incoming DeviceInfo in onCreate and copied again into the
	 * new DeviceInfo that loginOk sends to the NVR.
	 */
	private int NVRDeviceId;
	private int channal;
	private int channelIpcType;
	private DeviceInfo deviceInfo;
	private int enterType;
	private int ip;
	/**
	 * Created only when isOne is true, so it stays null otherwise; onDestroy checks for that
	 * before releasing it.
	 */
	MediaPlayer alarmAudio;
	private boolean isOne = false;
	private int addType;
	private String uid;
	/**
	 * What codes for mHandler messages, posted from addNvrDevice; ADD_IPC_FAIL is resolved further
	 * using errorCode.
	 */
	private final int ADD_IPC_SUCCESS = 11111;// 添加成功
	private final int ADD_IPC_FAIL = 11112;// 添加失败
	/**
	 * Last code delivered by push_ErrorMessage; it starts at 0, so a failure with no pushed code
	 * matches none of -30002, -30003 or -30006 and falls to the generic failure toast.
	 */
	private int errorCode = 0;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity, so
	 * callback results posted here are handled on that thread, where toasts and finish can run.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case ADD_IPC_SUCCESS:
					ToastUtils.show(MyActivityMix_AddDeivceLoginCameraActivity3.this, MyActivityMix_AddDeivceLoginCameraActivity3.this.getString(R.string.MyCameraStringMix_TianJiaChengGong), Toast.LENGTH_SHORT);
					returnToMainFrgment(msg);
					break;
				case ADD_IPC_FAIL:
					// For these three codes the camera is treated as added: a toast is shown and
					// the screen returns to the caller. Any other code only shows the failure
					// toast and keeps the form open for another try.
					if(errorCode == -30002) {
						ToastUtils.show(MyActivityMix_AddDeivceLoginCameraActivity3.this, MyActivityMix_AddDeivceLoginCameraActivity3.this.getString(R.string.MyCameraStringMix_TianJiaChengGongDanSheBLX), Toast.LENGTH_SHORT);
						returnToMainFrgment(msg);
					}else if(errorCode == -30003) {
						ToastUtils.show(MyActivityMix_AddDeivceLoginCameraActivity3.this, MyActivityMix_AddDeivceLoginCameraActivity3.this.getString(R.string.MyCameraStringMix_TianJiaChengGongDanMiMCW), Toast.LENGTH_SHORT);

						returnToMainFrgment(msg);
					}else if(errorCode == -30006) {
						ToastUtils.show(MyActivityMix_AddDeivceLoginCameraActivity3.this, MyActivityMix_AddDeivceLoginCameraActivity3.this.getString(R.string.MyCameraStringMix_TianJiaChengGongDanMiMCW), Toast.LENGTH_SHORT);
						returnToMainFrgment(msg);
					}else {
						ToastUtils.show(MyActivityMix_AddDeivceLoginCameraActivity3.this, MyActivityMix_AddDeivceLoginCameraActivity3.this.getString(R.string.MyCameraStringMix_TianJiaShiBai), Toast.LENGTH_SHORT);
					}

					break;
			}
		}

		// Sends the uid carried in msg.obj back under the key "dev_uid" with result code 1112,
		// then closes the screen.
		private void returnToMainFrgment(Message msg) {

			String dev_uid = (String) msg.obj;
			Intent	intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("dev_uid", dev_uid);
			intent.putExtras(bundle);
			setResult(1112, intent);
			finish();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mylayout_m20210508_activity_add_device_login_camera);
		channelManagement = CPPPPChannelManagement.getInstance();
		// Assumes the intent carries extras with a "deviceInfo" entry; if either is absent, the
		// following lines throw.
		bundle = getIntent().getExtras();
		deviceInfo = (DeviceInfo) bundle.getSerializable("deviceInfo");
		uid = deviceInfo.UID;
		channal = deviceInfo.getiChannel();
		NVRDeviceId = deviceInfo.getNvrDeviceId();
		channelIpcType = deviceInfo.channelIpcType;
		enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
		addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
		ip = deviceInfo.getNvrIp();
		Log.i("ui",deviceInfo+"=deviceInfo="+uid+"=uid="+deviceInfo.getNvrIpStr()+"=ip="+ip+"==="+channal+"=channal="+deviceInfo.getNvrDeviceId()+"=nvrID="+NVRDeviceId);
		isOne = getIntent().getBooleanExtra("isOne", false);
		initView();
		// When isOne is set, a connection sound plays once; isChinaSetting picks which raw
		// resource is used.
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
		// Clears the play interface on the shared channel manager as the screen goes away.
		channelManagement.setPlayInterface(null);
		super.onDestroy();
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
		title.setText(getResources().getString(R.string.MyCameraStringMix_PeiZhiSheXiangJiSheB));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		login_camera_name_et = (EditText) findViewById(R.id.login_camera_name_et);
		login_camera_name_et.setText(getString(R.string.MyCameraStringMix_SheXiangJi) + StringUtils.substring(deviceInfo.getNvrIpStr(),deviceInfo.getNvrIpStr().length()-2,deviceInfo.getNvrIpStr().length()));
		login_account_et = (EditText) findViewById(R.id.login_account_et);
		camera_init_pwd = (TextView) findViewById(R.id.camera_init_pwd);
		camera_init_pwd.setVisibility(View.VISIBLE);
		// The view with id login_pwd_et is hidden, while the view with id login_pwd_et2 is shown
		// and is the one configureFinish reads as the password.
		login_pwd_et2 = (EditTextDrawable) findViewById(R.id.login_pwd_et);
		login_pwd_et = (EditTextDrawable) findViewById(R.id.login_pwd_et2);
		if (login_pwd_et2 != null) {
			login_pwd_et2.setVisibility(View.GONE);
		}
		login_pwd_et.setVisibility(View.VISIBLE);

		selectuid_tv = (TextView) findViewById(R.id.selectuid_tv);


		// The label shows the part of the NVR uid returned by StringUtils.getLast3UID, the channel
		// number and the NVR IP string.
		selectuid_tv.setText("NVR " +StringUtils.getLast3UID(uid)+ " "+getString(R.string.MyCameraStringMix_TongDao) +channal+" IP: "
				+deviceInfo.getNvrIpStr());
		findViewById(R.id.camera_login_uid_delete).setOnClickListener(this);
		findViewById(R.id.left_ll).setOnClickListener(this);
		findViewById(R.id.finish_bt).setOnClickListener(this);
		// Attaches a show/hide toggle to the visible password field, using the seen and unseen
		// icons.
		PasswordUnSeeUtil unSeeUtil = new PasswordUnSeeUtil(this,
				login_pwd_et) ;
		unSeeUtil.pwdUnSee(
				R.drawable.image_findmycamera_guide_connect_step03_icon_seen,
				R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.left_ll:
				finish();
				break;

			case R.id.camera_login_uid_delete:// 删除名字
				login_camera_name_et.setText("");

				break;

			case R.id.finish_bt:// 完成
				configureFinish();
				break;

			default:
				break;
		}
	}

	/**
	 * 摄像机-登录，完成
	 */

	private void configureFinish() {

		// All three values are trimmed, so input made only of spaces, such as "  ", becomes "" and
		// triggers the fill-in toast instead of an add.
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
	 * 摄像机-登录，添加到NVR
	 */

	private void loginOk() {

		if (cameraName.length() == 0) {
			getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
		} else if (loginPwd.length() == 0) {
			getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMiMa);
		} else {
			// This local DeviceInfo shadows the field; only the values copied in onCreate and the
			// typed credentials are sent.
			DeviceInfo deviceInfo = new DeviceInfo();
			deviceInfo.viewAccount = loginAccount;
			deviceInfo.viewPassword = loginPwd;
			deviceInfo.nickName = cameraName;
			deviceInfo.channelIpcType = channelIpcType;
			deviceInfo.setNvrIp(ip);
			deviceInfo.setNvrDeviceId(NVRDeviceId);
			deviceInfo.setiChannel(channal);

			// Nothing is returned here; success or failure reaches addNvrDevice in the callback
			// set by setCallBack.
			channelManagement.addDeviceToNvr(uid, deviceInfo);

		}


	}

	/**
	 * Sets one callback on each manager; in the Nvr_Manager callback, only addNvrDevice does
	 * anything, and every other method is empty.
	 */
	public void setCallBack() {
		Nvr_Manager.getInstance().setmCallback(new NvrManagerInterface() {

			@Override
			public void startPlayLive(boolean success) {

			}

			@Override
			public void startApConnectionListener(boolean success) {

			}

			@Override
			public void replaceNvrChildChannel(boolean success) {

			}

			@Override
			public void nvrChildConectInfo(DeviceInfo info, int result) {

			}

			@Override
			public void getNvrInfo(String uid, boolean success, int index, int result) {

			}

			@Override
			public void getNvrDeviceList(String uid, boolean success, DeviceInfo info) {

			}

			@Override
			public void getNvrChildDeviceCurrentImg(String uid, int deviceId, Bitmap curBitamp) {

			}

			@Override
			public void getNvrChildDeviceConnectionState(String uid, int deviceId, int result, int errorCode, boolean success) {

			}

			@Override
			public void getNvrApAccout(String uid, String account, boolean success) {

			}

			@Override
			public void editNvrDevicePwd(String uid, boolean success) {

			}

			@Override
			public void editNvrDevice(String uid, boolean success) {

			}

			@Override
			public void delNvrDevice(String uid, boolean success) {

			}

			@Override
			public void channelHasNewChange(String uid) {

			}

			@Override
			public void addNvrDevice(String uid,  boolean success) {
				// The uid travels in msg.obj so that returnToMainFrgment can pass it back to the
				// caller.
				if (success) {
					Message msg = mHandler.obtainMessage(ADD_IPC_SUCCESS);
					msg.obj = uid;
					mHandler.sendMessage(msg);
				}else {
					Message msg = mHandler.obtainMessage(ADD_IPC_FAIL);
					msg.obj = uid;
					mHandler.sendMessage(msg);
				}
			}

			@Override
			public void searchNvrDeviceInfo(boolean result, DeviceInfo deviceInfo) {

			}
		});
		Push_ErrorMessageCallback_Manager.getInstance().setmCallback(new Push_ErrorMessageInterface() {
			@Override
			public void push_ErrorMessage(String uid, int errorCode) {
				// Only stored here; the handler checks it when ADD_IPC_FAIL is handled.
				MyActivityMix_AddDeivceLoginCameraActivity3.this.errorCode = errorCode;
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Registering in onResume instead of onCreate sets the callbacks again each time the
		// screen comes back to the foreground.
		setCallBack();
	}
}
