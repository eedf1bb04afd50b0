/*
 * Shows and edits one camera's device-info screen: it finds the device, or one NVR child channel,
 * in MainCameraFragment.DeviceList from the intent's uid/uuid and channel extras, then shows its
 * UID as a QR code or its NVR channel details. Device data comes in through callbacks:
 * CPPPPChannelManagement, DevIpAddressCallback_Manager and Nvr_Manager each get this activity or
 * an inner listener registered, and their results reach the views through runOnUiThread or the two
 * Handlers. `handler` applies rename results and the advanced version info. `checkHandler` runs
 * the firmware-update flow: a poll of the update state every 2 s (at most 50 times), a simulated
 * progress tick and the final result dialog. That flow shares `checkCount`, `progressValue` and
 * `hasReceivedUpdateInfo`, and `showUpdateDialo` resets them before each update is sent.
 */
package com.sylato;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.push.DevIpAddressCallback_Manager;
import com.baidu.push.DevIpAddressInterface;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DevIpInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.UpdateType;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.callbackif.NvrManagerInterface;
import com.sylato.util.LogHelper;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.util.Hashtable;
import java.util.List;
import java.util.Random;

public class MyActivityMix_DeviceInfoSettingActivity extends BaseActivity implements View.OnClickListener,
		BridgeService.CallBack_GSetSystemParmCallbackResult {
	private RelativeLayout ip_rl;
	private TextView ip_tv;
	private ProgressBar configure_pb;
	private TextView configure_tv;
	/**
	 * Size in pixels requested from the QR encoder. createQRImage then crops the encoded matrix to
	 * its dark-module area, so the final bitmap is usually smaller than 220x220.
	 */
	private int QR_WIDTH = 220;
	private int QR_HEIGHT = 220;
	private ImageView back;
	private ImageView qr_code_iv;
	private ImageView pwd_div1;
	private ImageView pwd_div2;
	private TextView title;
	/**
	 * Parent device looked up by UID alone; for an NVR channel its nickName is shown in the UID
	 * field instead of the child's.
	 */
	private DeviceInfo nvr;
	private TextView nike_name_tv;
	private TextView vender_name_tv;
	private TextView firmware_version_tv;
	private TextView device_uboot_tv;
	private TextView firmware_kernel_tv;
	private TextView firmware_filessystem_tv;
	private TextView device_model_tv;
	private RelativeLayout camera_pwd_change_rl;
	private RelativeLayout camera_checkupdate_change_rl;
	private ImageView have_new_tip_iv;
	private AlertDialog mUpdateProgressDialog;
	private String vender = "";
	private String firmware_version = "";
	private String device_model = "";
	String dwUbootVer = "";
	String dwEnvVer = "";
	String dwKernelVer = "";
	String dwRootfsVer = "";
	String sAppVer = "";
	/** 传递过来的设备信息 */
	private DeviceInfo mDeviceInfo;
	/** 获取到的最新固件升级包信息 */
	private UpdateType mUpdateType;
	/**
	 * Static holder for the password typed in showPWDDialo. CallBack_SetNewPasswordParamCallback
	 * writes it into mDeviceInfo when the device reports success.
	 */
	private static String newPassword;
	/**
	 * Channel number after the NVR's own remapping, or -1 if the extra is absent. When set and
	 * different from mNvrChannel, it takes precedence when picking the child device.
	 */
	private int nvrConversionChannel;
	/**
	 * Channel under the NVR, or -1 for a plain camera. It is passed with every
	 * CPPPPChannelManagement request so the device answers for the right channel.
	 */
	private int mNvrChannel;
	private LoadingDialog dialog = null;
	String cameraNewName;
	private EditText camera_new_pwd_et;
	private String firmWareVersionName = "";
	/**
	 * Number of update-state polls already sent by checkHandler message 100; at 50 the update is
	 * reported as failed.
	 */
	private int checkCount = 0;
	private MyProgressBar mProgressBar;
	private boolean isGetUpdateDataFormClick = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_setting_deviceinfo);
		Bundle mBundle = getIntent().getExtras();
		String uuid = mBundle.getString("dev_uuid");
		String uid = mBundle.getString("dev_uid");
		nvr = MainCameraFragment.getexistDevice(uid);
		 mNvrChannel = mBundle.getInt("nvrChannel", -1);//nvr下的ipc通道号
		nvrConversionChannel = mBundle.getInt("nvrConversionChannel", -1);//nvr转换过的通道号
		// Matches uuid and uid case-insensitively. A match that has NVR children and a channel of
		// 0 or more selects the child with the wanted channel. Otherwise the matched device itself
		// is used. For example, nvrChannel 2 with conversion 5 looks for iChannel 5, and with
		// conversion -1 it looks for iChannel 2. If no child matches, mDeviceInfo stays null and
		// the activity closes.
		for (DeviceInfo mDeviceInfo2 : MainCameraFragment.DeviceList) {
			if (uuid.equalsIgnoreCase(mDeviceInfo2.UUID)
					&& uid.equalsIgnoreCase(mDeviceInfo2.UID)) {
				List<DeviceInfo> nvrList = mDeviceInfo2.getNvrList();
				if (nvrList != null && nvrList.size() > 0 && mNvrChannel >= 0) {
					for (int i = 0; i < nvrList.size(); i++) {
						int channel = mNvrChannel;
						if (nvrConversionChannel != -1
								&& nvrConversionChannel != channel) {
							channel = nvrConversionChannel;
						}
						if (nvrList.get(i).getiChannel() == channel) {
							mDeviceInfo = nvrList.get(i);
							break;
						}
					}
				} else {
					mDeviceInfo = mDeviceInfo2;
				}
				break;
			}
		}
		if (mDeviceInfo == null) {
			ToastUtils.showShort(this,
					getString(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ));
			finish();
			return;
		}
		initView();
		// NVR channels have no UID QR code; the screen shows the parent NVR's name, the channel
		// number and the channel's IP string instead.
		if (mDeviceInfo.isNvr) {
			findViewById(R.id.qrcode_father_rl).setVisibility(View.GONE);
			((TextView) findViewById(R.id.uid_tv)).setText(nvr.nickName);
			((TextView) findViewById(R.id.ipc_channel))
					.setText(getString(R.string.MyCameraStringMix_TongDao)
							+ " " + mDeviceInfo.getiChannel());
			((TextView) findViewById(R.id.ip_tv)).setText(mDeviceInfo
					.getNvrIpStr());
		} else {
			((TextView) findViewById(R.id.uid_tv)).setText(uid);
			createQRImage(uid);
		}
		// 设置回调通知监听
		CPPPPChannelManagement.getInstance()
				.setCallBack_GSetSystemParmCallbackResult(this);
		// 获取该设备的软件信息
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (mDeviceInfo != null)
					CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(
								mDeviceInfo.UID,mNvrChannel);
			}
		}, 500);
		// Cleared so the first update-state report after opening the screen is acted on by the
		// listener set in initData.
		hasReceivedUpdateInfo = false;
		initData();
		if (mDeviceInfo.isNvr) {
			// Only editNvrDevice does anything: it turns the rename result for an NVR channel into
			// handler message 100 (success) or 101 (failure); the other listener methods are
			// empty.
			Nvr_Manager.getInstance().setmCallback(new NvrManagerInterface() {

				@Override
				public void startPlayLive(boolean resutl) {

				}

				@Override
				public void searchNvrDeviceInfo(boolean isSuccess, DeviceInfo deviceInfo) {
					
				}

				@Override
				public void replaceNvrChildChannel(boolean success) {
					
				}

				@Override
				public void nvrChildConectInfo(DeviceInfo nvrChildDevice, int iChannel) {
					
				}

				@Override
				public void getNvrInfo(String uid, boolean isNvr, int nvrChannel, int totalChannel) {
					
				}

				@Override
				public void getNvrDeviceList(String UID, boolean getNvrDeviceListSuccess, DeviceInfo mDeviceInfo) {
					
				}

				@Override
				public void getNvrChildDeviceCurrentImg(String UID, int nvrChannel, Bitmap img) {
					
				}

				@Override
				public void getNvrChildDeviceConnectionState(String uid, int mChannel, int type, int result, boolean isOpen) {
					
				}

				@Override
				public void getNvrApAccout(String UID, String account, boolean exist) {
					
				}

				@Override
				public void editNvrDevicePwd(String UID, boolean isSuccess) {
					
				}

				@Override
				public void editNvrDevice(String UID, boolean isSuccess) {
					if (isSuccess) {
						handler.sendEmptyMessage(100);
					} else {
						handler.sendEmptyMessage(101);
					}
				}

				@Override
				public void delNvrDevice(String UID, boolean isSuccess) {
					
				}

				@Override
				public void channelHasNewChange(String UID) {
					
				}

				@Override
				public void addNvrDevice(String uid, boolean addSuccess) {
					
				}
			});
		}
	}

	/**
	 * Handler created as a field of the activity, so it runs on the main thread and can touch
	 * views. Message 100 commits a rename into the model, the label and, for HS devices, the play
	 * node; message 817 copies the version strings stored by CallBackCameraAdvanceInfo into their
	 * TextViews.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			Bundle bundle = msg.getData();
			final byte[] temp = bundle.getByteArray("data");
			switch (msg.what) {
			case 100:
				showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				mDeviceInfo.nickName = cameraNewName;
				nike_name_tv.setText(cameraNewName);
				if (mDeviceInfo.isHsDevice) {
					mDeviceInfo.mHs_PlayNode.setName(cameraNewName);
				}
				break;
			case 101:
				showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				break;
			case 817:
				Log.i("deviceinfo", "817..............");
				device_model_tv.setText(device_model);
				firmware_version_tv.setText(sAppVer);
				vender_name_tv.setText(vender);
				device_uboot_tv.setText(dwUbootVer);
				firmware_kernel_tv.setText(dwKernelVer);
				firmware_filessystem_tv.setText(dwRootfsVer);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Set by the first update-state report and cleared before each new update, so later poll
	 * replies cannot open a second result dialog.
	 */
	private boolean hasReceivedUpdateInfo = false;
	/**
	 * Drives the update flow. Message 100 polls the device every 2 s. Messages 101 and 102 (no
	 * result, or not the new version) end the flow as failed. Message 103 ends it as successful
	 * and requests the version info again to refresh the labels. Message 104 advances the
	 * simulated progress. Message 200 shows the new-version marker.
	 */
	private Handler checkHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 100) {
				// Each poll schedules the next one before asking the device, so polling continues
				// until a 101/102/103 result removes message 100. With the 30 s start delay set in
				// showUpdateDialo, failure is declared after about 30 + 50 × 2 = 130 s.
				if (checkCount < 50) {
					this.sendEmptyMessageDelayed(100, 2000);
					checkCount++;
					CPPPPChannelManagement.getInstance().getLastUpdateState(
							mDeviceInfo.UID,mNvrChannel);
				} else {
					removeMessages(100);
					removeMessages(104);
					showUpdatedResult(false);
					checkCount = 0;
				}
			} else if (msg.what == 101) {
				removeMessages(104);
				showUpdatedResult(false);
			} else if (msg.what == 102) {
				showUpdatedResult(false);
				removeMessages(104);
			} else if (msg.what == 103) {
				// 125 equals the progress bar's max set in showUpdateProgressDialog, so the bar
				// fills completely on success.
				progressValue = 125;
				configure_pb.setProgress(progressValue);
				configure_tv.setText("100%");
				removeMessages(104);
				removeMessages(100);
				showUpdatedResult(true);
				CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(
						mDeviceInfo.UID,mNvrChannel);
			} else if (msg.what == 104) {
				// The progress is simulated, not reported by the device: every 2 s it grows by 0,
				// 1 or 2. Once it reaches 99 or more, the tick stops without showing that value.
				// For example, 97 + 2 = 99 leaves the display at 97% until a result arrives.
				Random random = new Random();
				int randomInt = random.nextInt(3);
				progressValue += randomInt;
				if (progressValue < 99) {
					configure_pb.setProgress(progressValue);
					configure_tv.setText(progressValue + "%");
					this.sendEmptyMessageDelayed(104, 2000);
				}
			} else if (msg.what == 200) {
				have_new_tip_iv.setVisibility(View.VISIBLE);
			}
		};
	};

	/**
	 * Views used by the callbacks are all bound here, so initView must run before any request
	 * whose reply touches them.
	 */
	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		title = (TextView) findViewById(com.libs.R.id.title);
		back.setVisibility(View.VISIBLE);
		if (mDeviceInfo.isNvr) {
			title.setText(getResources().getString(
					R.string.MyCameraStringMix_TongDaoSheBeiSheZhi));
		} else {
			title.setText(getResources().getString(
					R.string.MyCameraStringMix_SheZhi));
		}
		qr_code_iv = (ImageView) findViewById(R.id.fq_code_iv);
		have_new_tip_iv = (ImageView) findViewById(R.id.have_new_tip_iv);
		nike_name_tv = (TextView) findViewById(R.id.nike_name_tv);
		vender_name_tv = (TextView) findViewById(R.id.vender_name_tv);
		firmware_version_tv = (TextView) findViewById(R.id.firmware_version_tv);
		device_uboot_tv = (TextView) findViewById(R.id.device_uboot_tv);
		firmware_kernel_tv = (TextView) findViewById(R.id.firmware_kernel_tv);
		firmware_filessystem_tv = (TextView) findViewById(R.id.firmware_filessystem_tv);
		device_model_tv = (TextView) findViewById(R.id.device_model_tv);
		findViewById(R.id.left_ll).setOnClickListener(this);
		findViewById(R.id.nike_name_change_rl).setOnClickListener(this);
		pwd_div1 = (ImageView) findViewById(R.id.pwd_div1);
		pwd_div2 = (ImageView) findViewById(R.id.pwd_div2);
		camera_pwd_change_rl = (RelativeLayout) findViewById(R.id.camera_pwd_change_rl);
		camera_pwd_change_rl.setOnClickListener(this);
		// Devices with channelIpcType 1 do not offer a password change; the row and its two
		// dividers are hidden.
		if(mDeviceInfo!=null&&mDeviceInfo.channelIpcType==1){
			pwd_div1.setVisibility(View.GONE);
			pwd_div2.setVisibility(View.GONE);
			camera_pwd_change_rl.setVisibility(View.GONE);
		}
		camera_checkupdate_change_rl = (RelativeLayout) findViewById(R.id.camera_checkupdate_change_rl);
		camera_checkupdate_change_rl.setOnClickListener(this);
		// Created programmatically and hidden; it is shown while a password change is pending and
		// hidden by the IP, password and update-info callbacks.
		mProgressBar = new MyProgressBar(this, null);
		mProgressBar.hide();
		ip_rl = (RelativeLayout) findViewById(R.id.ip_rl);
		ip_tv = (TextView) findViewById(R.id.ip_tv);
		dialog = new LoadingDialog(this);
		dialog.setCancelable(true);
	}

	/**
	 * Asks for the device IP and registers the listener that receives both the IP reply and the
	 * update-state reports that checkHandler's polls trigger.
	 */
	private void initData() {
		nike_name_tv.setText(mDeviceInfo.nickName);
		if (mDeviceInfo != null) {
			Log.i("deviceinfo", "816..............");
		}
		CPPPPChannelManagement.getInstance().getDevIpAddress(mDeviceInfo.UID,mNvrChannel);
		DevIpAddressCallback_Manager.getInstance().setmCallback(
				new DevIpAddressInterface() {

					@Override
					public void setNetWorkInfo(boolean set) {

					}

					@Override
					public void getNetGateLastUpdateState(boolean have, boolean isNew) {
						// Only the first update-state report is acted on; later reports from the
						// remaining polls are ignored so the result dialog is not shown more than
						// once. The flag is reset in onCreate before the callback is registered,
						// and again each time an update is sent.
						if (!hasReceivedUpdateInfo) {
							// Maps the report to checkHandler: have and isNew gives 103 (success),
							// have without isNew gives 102 (failure), and no report data gives 101
							// (failure).
							if (have) {
								if (isNew) {
									checkHandler.sendEmptyMessage(103);
								} else {
									checkHandler.sendEmptyMessage(102);
								}
							} else {
								checkHandler.sendEmptyMessage(101);
							}
						}
						hasReceivedUpdateInfo = true;
					}

					@Override
					public void getDevIpAndType(DevIpInfo info) {

					}

					@Override
					public void getDevIpAddress(final boolean getSuccess, final String ipAddress) {
						
						// The reply may arrive off the main thread, so the view changes are posted
						// to the UI thread. On failure the IP row keeps its layout visibility and
						// only the progress bar is hidden.
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								mProgressBar.hide();
								if (getSuccess) {
									ip_rl.setVisibility(View.VISIBLE);
									ip_tv.setText(ipAddress);
								}
							}
						});
					}
				});
	}

	/**
	 * Encodes the string as UTF-8 into a QR matrix, crops it to the enclosing rectangle of dark
	 * modules and draws that as black-on-white ARGB pixels. A null or empty string hides the image
	 * view instead.
	 */
	public void createQRImage(String url) {
		try {
			if (url == null || "".equals(url) || url.length() < 1) {
				qr_code_iv.setVisibility(View.GONE);
				return;
			}
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			BitMatrix bitMatrix = new QRCodeWriter().encode(url,
					BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
			// getEnclosingRectangle returns left, top, width and height. The copy starts at
			// left/top so the encoder's white margin is dropped from the bitmap.
			int[] borders = bitMatrix.getEnclosingRectangle();
			int width2 = borders[2] + 1;
			int height2 = borders[3] + 1;
			BitMatrix matrix2 = new BitMatrix(width2, height2);
			matrix2.clear();
			for (int i = 0; i < width2; i++) {
				for (int j = 0; j < height2; j++) {
					if (bitMatrix.get(borders[0] + i, borders[1] + j)) {
						matrix2.set(i, j);
					}
				}
			}
			int width = matrix2.getWidth();
			int height = matrix2.getHeight();
			int[] pixels = new int[width * height];
			// Each pixel at row x, column y is filled from module get(y, x), whose first argument
			// is the column, so the image keeps the code's orientation. The index uses width for
			// both dimensions, which matches the square area a QR symbol occupies.
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (matrix2.get(y, x)) {
						pixels[x * width + y] = 0xff000000;
					} else {
						pixels[x * width + y] = 0xffffffff;
					}
				}

			}
			Bitmap bitmap = Bitmap
					.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

			qr_code_iv.setImageBitmap(bitmap);
			qr_code_iv.setVisibility(View.VISIBLE);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// The update check and the password change both need the device online. The update check
		// shows the loading dialog until CallBack_Get_Updatefileinfo answers through
		// checkUpdateFile.
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.nike_name_change_rl:
			showNameDialo();
			break;
		case R.id.camera_checkupdate_change_rl:
			if (mDeviceInfo.online) {
				CPPPPChannelManagement.getInstance().GetUpdatefileinfo(
						mDeviceInfo.UID,mNvrChannel);
				dialog.show();
				dialog.setContent("" + getText(R.string.MyCameraStringMix_ZhengZaiHuoQuXinXi));
			} else {
				showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
			}
			break;
		case R.id.camera_pwd_change_rl:
			if (!mDeviceInfo.online) {
				showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
				return;
			}
			showPWDDialo();
			break;
		default:
			break;
		}
	}
	
	private String getVersion(int v) {
		int i = v;
		byte[] b = new byte[4];
		StringBuffer sb = new StringBuffer();
		b[3] = (byte) i;
		b[2] = (byte) (i >>> 8);
		b[1] = (byte) (i >>> 16);
		b[0] = (byte) (i >>> 24);

		return sb.append(b[0] & 0xFF).append('.').append(b[1] & 0xFF)
				.append('.').append(b[2] & 0xFF).append('.').append(b[3] & 0xFF)
				.toString();
	}
	
	/**
	 * Static overload taking a byte array; it does not clash with the Activity's getString(int)
	 * used elsewhere for resources.
	 */
	private static String getString(byte[] bytes) {
		return StringUtils.getStringFromByte(bytes);
	}
	
	/**
	 * Rename dialog. An empty name after trimming keeps the dialog open. A name equal to the
	 * current one, ignoring case, only closes it. NVR channels are renamed on the device and the
	 * label changes later through handler message 100; other devices are updated in the database
	 * and on screen at once.
	 */
	private void showNameDialo() {
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this)
				.create();
		View view = mAlertDialog.getLayoutInflater().inflate(
				R.layout.mylayout_m20210508_item_camera_name_change, (ViewGroup) null);
		mAlertDialog.setView(view);
		final EditText camera_name_et = ((EditText) view
				.findViewById(R.id.camera_name_et));
		TextView name_change_cancel = ((TextView) view
				.findViewById(R.id.name_change_cancel));
		TextView name_change_ok = ((TextView) view
				.findViewById(R.id.name_change_ok));
		camera_name_et.setText(mDeviceInfo.nickName);
		name_change_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				cameraNewName = camera_name_et.getText().toString().trim();
				if (cameraNewName.length() == 0) {
					getHelper().showMessage(
							R.string.MyCameraStringMix_QingShuRuMingCheng);
				} else {
					if (!cameraNewName.equalsIgnoreCase(mDeviceInfo.nickName)) {
						if (mDeviceInfo.isNvr) {
							CPPPPChannelManagement.getInstance()
									.editDeviceFromNvr(mDeviceInfo.UID,
											mDeviceInfo.getiChannel(),
											cameraNewName);
						} else {
							
							DatabaseManager.getInstance().updateDeviceInfoByDBID(mDeviceInfo.DBID, mDeviceInfo.UID, cameraNewName, "", "", mDeviceInfo.viewAccount, mDeviceInfo.viewPassword, mDeviceInfo.EventNotification, mDeviceInfo.channelIndex, mDeviceInfo.isPublic);
							mDeviceInfo.nickName = cameraNewName;
							nike_name_tv.setText(cameraNewName);
						}
					}
					mAlertDialog.dismiss();
				}

			}
		});
		name_change_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.show();
	}

	/**
	 * Password dialog. It reuses the rename layout's button ids for cancel and OK. Both fields
	 * must be non-empty and different from each other. On confirm, the progress bar stays up until
	 * CallBack_SetNewPasswordParamCallback hides it.
	 */
	private void showPWDDialo() {
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this)
				.create();
		View view = mAlertDialog.getLayoutInflater().inflate(
				R.layout.mylayout_m20210508_item_camera_pwd_change, (ViewGroup) null);
		mAlertDialog.setView(view);
		final EditText camera_old_pwd_et = ((EditText) view
				.findViewById(R.id.camera_old_pwd_et));
		// Stored in a field rather than a local because PasswordUnSeeUtil below is attached to it
		// after the listeners are set.
		camera_new_pwd_et = ((EditText) view
				.findViewById(R.id.camera_new_pwd_et));
		TextView pwd_change_cancel = ((TextView) view
				.findViewById(R.id.name_change_cancel));
		TextView pwd_change_ok = ((TextView) view
				.findViewById(R.id.name_change_ok));
		pwd_change_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String oldPwd = camera_old_pwd_et.getText().toString();
				String newPwd = camera_new_pwd_et.getText().toString();
				if (camera_old_pwd_et.length() == 0 || newPwd.length() == 0) {
					getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
				} else {
					if (oldPwd.equals(newPwd)) {
						showToast(R.string.MyCameraStringMix_XinJiuMiMaYiZhi);
					} else {
						if (mDeviceInfo != null) {
							CPPPPChannelManagement.getInstance().SetNewPasswordParam(mDeviceInfo.UID, oldPwd, newPwd,mNvrChannel);
						}
						newPassword = newPwd;
						mAlertDialog.dismiss();
						mProgressBar.show();
					}
				}

			}
		});

		pwd_change_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});

		new PasswordUnSeeUtil(this, camera_new_pwd_et)
				.pwdUnSee(
						R.drawable.image_findmycamera_guide_connect_step03_icon_seen,
						R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
		mAlertDialog.show();
	}

	/**
	 * Saves the model, vendor and version strings, then sends message 817 so that `handler`
	 * updates the views on the main thread.
	 */
	@Override
	public void CallBackCameraAdvanceInfo(String did, String jmodel,
			String jvendor, int version, int p5, int p6, int p7, int p8,
			int p9, int p10, int p11, int p12, int p13, int p14, int p15,
			int p16, int p17, int p18, int p19, int p20, int p21, int p22,
			int p23, int p24, int p25, int p26, int p27, int p28, int p29,
			byte[] UpgPath, String dwUbootVer, String dwEnvVer,
			String dwKernelVer, String dwRootfsVer, String sAppVer, int key_status) {
		Log.i("IOTCamera", "DeviceInfoSetting callBackCameraAdvanceInfo did ="
				+ did + ", jmodel = " + jmodel + ", jvendor = " + jvendor
				+ ", version = " + version);
		firmware_version = "" +  version;
		device_model = jmodel;
		vender = jvendor;
		this.dwUbootVer = dwUbootVer;
		this.dwEnvVer = dwEnvVer;
		this.dwKernelVer = dwKernelVer;
		this.dwRootfsVer = dwRootfsVer;
		this.sAppVer = sAppVer;
		handler.sendEmptyMessage(817);

	}

	@Override
	public void CallBack_SetNewPasswordParamCallback(String did, final int result, int nvrChannel) {
		// Result 0 means success. The new password is written into the model and the database with
		// account "admin". After 500 ms the device is marked offline (connectionStatus 3) and its
		// connection is stopped, so it has to reconnect with the new password.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mProgressBar.hide();
				if (result == 0) {
					showToast(R.string.MyCameraStringMix_ChengGongXiuGaiMiMaQZXDL);
					mDeviceInfo.viewPassword = newPassword;

					DatabaseManager.getInstance().updateDeviceInfoByDBID(mDeviceInfo.DBID, mDeviceInfo.UID, mDeviceInfo.nickName, "", "", "admin", mDeviceInfo.viewPassword, mDeviceInfo.EventNotification, mDeviceInfo.channelIndex, mDeviceInfo.isPublic);
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							String mLXString = getHelper().getString(R.string.MyCameraStringMix_LiXian);
							mDeviceInfo.Status = mLXString;
							mDeviceInfo.online = false;
							mDeviceInfo.offline = true;
							mDeviceInfo.lineing = false;
							mDeviceInfo.connectionStatus = 3;
							CPPPPChannelManagement.getInstance().StopPPPP(mDeviceInfo.UID);
						}
					}, 500);

				} else {
					showToast(R.string.MyCameraStringMix_XiuGaiMiMaShiBaiQZS);
				}
			}
		});
	}

	@Override
	public void CallBack_CameraCapabilityInfo(String did, String jmodel,
			String jvendor, int version, int record_type, int Videoquality,
			int IR_LED_Mode, int Mic, int Video_mode, int Inputmode,  int maxResolutionValue, int ptzType,
			int p9, int p10, int p11, int p12, int p13, int p14, int p15,
			int p16, int p17, int p18, int p19, int supportUpdate, int p21,
			int p22, int p23, int p24, int p25, int p26) {
		// Only for channelIpcType 1 devices does the reported supportUpdate flag (1 = supported)
		// decide whether the update row is shown.
		if(mDeviceInfo!=null&&mDeviceInfo.channelIpcType==1){
			/** 是否支持固件升级 **/
			if(supportUpdate==1){
				camera_checkupdate_change_rl.setVisibility(View.VISIBLE);
			}
			else{
				camera_checkupdate_change_rl.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void callBackIpcAllConfiguration(boolean success) {

	}

	/**
	 * Keeps the reply so the UI-thread runnable in checkUpdateFile can read it.
	 */
	@Override
	public void CallBack_Get_Updatefileinfo(String did, UpdateType mUpdateType) {
		this.mUpdateType = mUpdateType;
		checkUpdateFile();
	}
	
	/**
	 * Does nothing unless MainCameraFragment reports this activity as the running one, so a reply
	 * that arrives after the user left is ignored.
	 */
	private void checkUpdateFile() {
		if (!MainCameraFragment
				.getRunningActivityName(this.getClass().getSimpleName()))
			return;

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mProgressBar.hide();
				if (mUpdateType.hasNewVersion()) {
					LogHelper.v("main", "mDeviceInfo   有新版本:"
							+ mUpdateType.getIpcupgVer());
					// Packages with dataver 0x20 are updated from this screen's dialog. Any other
					// new version opens MyActivityMix_CheckUpdateFilesActivity with the package
					// and the device's uuid/uid, and its result comes back through
					// onActivityResult.
					if(mUpdateType.getDataver() == 0x20){
						showUpdateDialo(mUpdateType);
					}else{
						startActivityForResult(
								new Intent(MyActivityMix_DeviceInfoSettingActivity.this,
									MyActivityMix_CheckUpdateFilesActivity.class)
									.putExtra("mUpdateType", mUpdateType).putExtras(getNowBundle()),0);	
					}
				} else {
					dialog.dismiss();
					showToast(getHelper().getString(
							R.string.MyCameraStringMix_DangQianYiShiZuiXinBB));
				}
			}
		});
	}
	
	/**
	 * Uses the same "dev_uuid"/"dev_uid" keys that onCreate reads, so the next screen can find the
	 * same device.
	 */
	private Bundle getNowBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("dev_uuid", mDeviceInfo.UUID);
		bundle.putString("dev_uid", mDeviceInfo.UID);
		return bundle;
	}
	
	/**
	 * Confirms the update and starts it. Byte 0 of the 8-byte request carries the status flags,
	 * which end up as 0x20 (the same value checkUpdateFile tests for this dialog); the other bytes
	 * stay 0.
	 */
	private void showUpdateDialo(UpdateType mUpdateType2) {
		dialog.dismiss();
		firmWareVersionName = mUpdateType2.getIpcupgVer();
		final AlertDialog mAlertDialog = new AlertDialog.Builder(
				this, R.style.Theme_Transparent).create();
		View view = mAlertDialog.getLayoutInflater().inflate(
				R.layout.mylayout_m20210508_dialog_update_netgate, (ViewGroup) null);
		mAlertDialog.setView(view);
		TextView sys_show_tv = (TextView) view
				.findViewById(R.id.sys_show_tv);
		sys_show_tv.setText(getText(R.string.MyCameraStringMix_QueRenDuiSheBei) + mDeviceInfo.nickName
				+ getText(R.string.MyCameraStringMix_JinXingGuJianShengJiXBBNRW)
				+ firmWareVersionName);
		TextView name_change_cancel = ((TextView) view
				.findViewById(R.id.name_change_cancel));
		final TextView name_change_ok = ((TextView) view
				.findViewById(R.id.name_change_ok));
		name_change_ok.setText(getString(R.string.MyCameraStringMix_QueDing));
		name_change_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				byte status = 0;
				status |= 0;
				status |= 0;
				status |= 0;
				status |= 0;
				status |= 0;
				status |= 0x20;
				status |= 0;
				byte[] updateinfo = new byte[8];
				updateinfo[0] = status;
				if(status==0){
					showToast(getText(R.string.MyCameraStringMix_QingXuanZeYaoShengJiDWJ).toString());
					return;
				}

				CPPPPChannelManagement.getInstance().setUpdatefileinfo(
						mDeviceInfo.UID, updateinfo,mNvrChannel);
				// Resets the poll state before starting a new one: pending polls are cancelled,
				// the counter is zeroed and the first-report flag is cleared. The first poll waits
				// 30 s to give the device time to begin updating.
				checkHandler.removeMessages(100);
				checkCount = 0;
				hasReceivedUpdateInfo = false;
				checkHandler.sendEmptyMessageDelayed(100, 1000 * 30);
				mAlertDialog.dismiss();
				showUpdateProgressDialog();
			}
		});
		name_change_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 123 from the update-files screen is passed on to this activity's caller, and
		// this activity closes too.
		if(resultCode==123) {
			setResult(123);
			this.finish();
		}
	};

	/**
	 * Closes the progress dialog and shows one result dialog. Success text is the default; failure
	 * swaps in a red title and different content. The cancel button and the separator are hidden
	 * so only OK remains.
	 */
	private void showUpdatedResult(boolean updated) {

		if (mUpdateProgressDialog != null) {
			mUpdateProgressDialog.dismiss();
		}
		String title = getString(R.string.MyCameraStringMix_ShengJiChengGong);
		String content = getString(R.string.MyCameraStringMix_SheBei)
				+ mDeviceInfo.nickName
				+ getString(R.string.MyCameraStringMix_ShengJiChengGongXinBanBNRW)
				+ firmWareVersionName;
		final AlertDialog mUpdateResultDialog = new AlertDialog.Builder(
				this, R.style.Theme_Transparent).create();
		View view = mUpdateResultDialog
				.getLayoutInflater()
				.inflate(
						R.layout.mylayout_m20210508_dialog_addscenario_commit_,
						(ViewGroup) null);
		mUpdateResultDialog.setView(view);
		TextView sys_title_tv = (TextView) view
				.findViewById(R.id.sys_title_tv);
		TextView sys_show_tv = (TextView) view
				.findViewById(R.id.sys_show_tv);
		if (!updated) {
			title = getString(R.string.MyCameraStringMix_ShengJiShiBai);
			sys_title_tv.setTextColor(getResources().getColor(R.color.red));
			content = getString(R.string.MyCameraStringMix_SheBei)
					+ mDeviceInfo.nickName
					+ getString(R.string.MyCameraStringMix_ShengJiShiBaiQingShaoHZS);
		}
		sys_title_tv.setText(title);
		sys_show_tv.setText(content);
		sys_show_tv.setSingleLine(false);
		sys_show_tv.setGravity(Gravity.NO_GRAVITY);
		view.findViewById(R.id.separator).setVisibility(View.GONE);
		((TextView)view
				.findViewById(R.id.name_change_cancel))
				.setVisibility(View.GONE);
		TextView name_change_ok = ((TextView) view
				.findViewById(R.id.name_change_ok));
		name_change_ok.setText(getString(R.string.MyCameraStringMix_QueDing));
		name_change_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mUpdateResultDialog.dismiss();
			}
		});
		mUpdateResultDialog.show();
	}

	/**
	 * Simulated progress, shared by message 104 (which advances it) and message 103 (which sets it
	 * to the bar's max).
	 */
	private int progressValue = 0;

	/**
	 * Resets progress to 0 and starts the 2 s ticks. The bar's max is 125 while the text shows
	 * progressValue as a percent, so at 50 the text reads "50%" but the bar is 40% full. It cannot
	 * be closed by touching outside.
	 */
	private void showUpdateProgressDialog() {
		progressValue = 0;
		mUpdateProgressDialog = new AlertDialog.Builder(
				this, R.style.Theme_Transparent).create();
		View view = mUpdateProgressDialog
				.getLayoutInflater()
				.inflate(
						R.layout.mylayout_m20210508_dialog_progress_value,
						(ViewGroup) null);
		mUpdateProgressDialog.setView(view);
		configure_pb = (ProgressBar) view.findViewById(R.id.configure_pb);
		configure_tv = (TextView) view.findViewById(R.id.configure_tv);
		configure_pb.setMax(125);
		configure_tv.setText("0%");
		mUpdateProgressDialog.setCanceledOnTouchOutside(false);
		mUpdateProgressDialog.show();
		checkHandler.sendEmptyMessageDelayed(104, 2000);
	}

	/**
	 * The callbacks from here down satisfy the BridgeService callback interface and take no action
	 * on this screen.
	 */
	@Override
	public void CallBackGetWIFIList(String did, byte[] jsonStr, int type) {
		
	}

	@Override
	public void getNvrDeviceInfoCallback(String uid, String product,
			String H_Version, String S_Version, String devCircle, String devUUID,
			String deviceName, byte[] snapshot) {
		
	}

	@Override
	public void getWifiState(String uid, int result, int mChannel) {
		
	}
	
	@Override
	public void callBack_PushEventData(String did, byte[] jsonStr, int type,
			int number, int jsonLength, int capacity, int current, int onlineNum, int nvrIpcOnlineNum,
			int nvrChannel) {
		
	}

	@Override
	public void CallBack_GetRecordTimeWeekResult(String nDeviceID,
			byte[] jsonStr, int count) {
		
	}

	@Override
	public void CallBack_SetRecordTypeParamCallback(String did, int result, int nvrChannel) {
		
	}

	@Override
	public void CallBack_SetMotiondetectParamCallback(String did, int result, int nvrChannel) {
		
	}

	@Override
	public void callBack433Data(String nDeviceID, byte[] accessId,
			int deviceType, int vl, int mddDataType, int alarmType,
			int proximityStatus, int magnetStatus,int rssi) {
		
	}
	
	/**
	 * nvr硬盘返回
	 */
	@Override
	public void callBackGetNvrDiskInfo(List<NvrDiskInfo> nvrDiskInfo) {
		
	}

	@Override
	public void CallBack_ProcessEventSensorReport(String remoteID,
			byte[] jsonStr, int result, int nTimeSecond, int nEventParam,
			int nDataLength, int deviceType, int batteryCapacity, int eventType) {
		
	}

	@Override
	public void CallBack_SetAlarmModeParamCallback(String nDeviceID, int nResult, int nvrChannel) {
		
	}

	@Override
	public void CallBack_SetTimeZoneParamCallback(String nDeviceID, int nResult, int nvrChannel) {
		
	}

	@Override
	public void CallBack_SetEnvironmentModeParamCallback(String nDeviceID, int nResult, int nvrChannel) {
		
	}

	@Override
	public void CallBack_SetOSDItemParamCallback(String nDeviceID, int nResult, int nvrChannel) {
		
	}

	@Override
	public void CallBack_SetMICParamCallback(String nDeviceID, int nResult, int nvrChannel) {
		
	}

	@Override
	public void CallBack_SetSpeakParamCallback(String nDeviceID, int nResult, int nvrChannel) {
		
	}

	@Override
	public void CallBack_SetIRParamCallback(String nDeviceID, int nResult, int nvrChannel) {
		
	}

	@Override
	public void CallBack_SetPIRParamCallback(String nDeviceID, int nResult, int nvrChannel) {
		
	}

	@Override
	public void CallBack_SetSensorAddPreset(boolean addSuccess) {
		
	}

	@Override
	public void CallBack_DelSensorToPreset(boolean delSuccess) {
		
	}

	@Override
	public void CallBack_SetFormatSDParamCallback(String nDeviceID, int nResult, int nvrChannel) {
		
	}

	@Override
	public void CallBack_SetVideoModeParamCallback(String nDeviceID, int nResult, int nvrChannel) {
		
	}

	@Override
	public void CallBack_SetIRLedParamCallback(String nDeviceID, int nResult, int nvrChannel) {
		
	}

	@Override
	public void CallBack_SetWifiParamCallback(String nDeviceID, int nResult, int nvrChannel) {
		
	}

	/**
	 * Cancels pending checkHandler polls and progress ticks so they do not touch this activity's
	 * dialogs after it is destroyed; messages queued on `handler` are not removed here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		checkHandler.removeMessages(1001);
		checkHandler.removeMessages(1002);
		checkHandler.removeMessages(100);
		checkHandler.removeMessages(101);
		checkHandler.removeMessages(102);
		checkHandler.removeMessages(103);
		checkHandler.removeMessages(104);
	}
}
