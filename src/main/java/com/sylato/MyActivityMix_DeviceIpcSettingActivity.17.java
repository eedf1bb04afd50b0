package com.sylato;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.baidu.push.GetProtectStateCallback_Manager;
import com.baidu.push.ProtectStatebackInterface;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import java.util.Hashtable;

/**
 * Settings screen for one device (dev_uid). It listens for device callbacks, sends them to the UI
 * thread, and shows or hides setting rows from the reported capabilities.
 */
public class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity implements BridgeService.CallBack_GSetSystemParmCallbackResult, SeekBar.OnSeekBarChangeListener, View.OnClickListener,RetrofitRxjavaDeviceIneterface,RetrofitRxjavaWechatPushInterface {

	private MyProgressBar mProgressBar;
	private RelativeLayout pir_change_ll,pir_change_lever_ll,pir_change_timedelay_ll;
	private RelativeLayout pir_eyedot_change_level_ll;
	private DeviceInfo mDeviceInfo;
	private MyCamera mMyCamera;
	private PopupWindow popWindow;

	private View view2;
	String dev_uid;
	private TextView nike_name_tv;
	private RelativeLayout preset_change_ll;
	private RelativeLayout irled_change_rl;
	private RelativeLayout bitAlarmSoundSwitch_change_rl;
	private RelativeLayout motiondetect_enable_change_rl;
	private RelativeLayout camera_voice_change_rl;
	private RelativeLayout clock_watermark_change_rl;
	private RelativeLayout pir_battery_level_rel;
	Bitmap bitmapQR;
	private ImageView qr_code_iv;
	/**
	 * Size in pixels requested from the encoder before cropping, so the final bitmap is smaller.
	 */
	private int QR_WIDTH = 220;
	private int QR_HEIGHT = 220;

	@Override
	public void CallBack_CameraCapabilityInfo(String uid, String t00, String t01, int fgSupportUrgentAlarm, int fgSupportRF,
			int fgSupportSensorParam, int fgExt433and315, int fgSupportVideoOutput, int fgIrLedUseArrayLed,
			int fgSupportALLSetting, int fgSupportRfInfo, int fgSupportPWM, int fgSupportSensorSetting,
			int fgSupportModifyCipher, int fgNoGlobalDefense, int fgSupportMotionAlarm, int fgFrenchNuclearPower,
			int fgInElecType, int fgSupportRFRemote, int fgSupportZibeeMode,
			int fgSupportSdModeSetting, int fgGpioODMode0, int fgSupportPreset, int fgSupportBoth,
			int fgSupportImageAttribute, int fgSupportPTZMode, int fgPTZMode, int fgNewAlarmMode, int newAttributes, int fgSupportAudioIn) {
		
		// Callbacks are ignored unless this activity is the running one and the uid matches
		// dev_uid, ignoring case.
		if(MainCameraFragment.getRunningActivityName(getClass().getSimpleName())){
			if(uid.equalsIgnoreCase(dev_uid)){
				// View changes must run on the UI thread.
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						if (mDeviceInfo.getFgSupportPir() == 0) {
							pir_change_ll.setVisibility(View.GONE);
							pir_change_lever_ll.setVisibility(View.GONE);
							pir_change_timedelay_ll.setVisibility(View.GONE);
							if(pir_eyedot_change_level_ll!=null){
								if (UIFuntionUtil.isShowPirLevel()) {
									pir_eyedot_change_level_ll.setVisibility(View.GONE);
								}
							}

						} else {
							pir_change_ll.setVisibility(View.VISIBLE);
							// With PIR supported, the level and delay rows are only turned on for
							// low-power devices with pir_enable 1. Otherwise they keep their
							// earlier visibility.
							if(mDeviceInfo.isLowPowerDevice){
								if (mDeviceInfo.pir_enable == 1) {
									pir_change_lever_ll.setVisibility(View.VISIBLE);
									pir_change_timedelay_ll.setVisibility(View.VISIBLE);
									if(pir_eyedot_change_level_ll!=null) {
										if (UIFuntionUtil.isShowPirLevel()) {
                                        	pir_eyedot_change_level_ll.setVisibility(View.VISIBLE);
										}
									}
								}
							}
						}
						if(mDeviceInfo.fgcfg_bat == 1 || mDeviceInfo.isLowPowerDevice) {
							pir_battery_level_rel.setVisibility(View.VISIBLE);
						}else{
							pir_battery_level_rel.setVisibility(View.GONE);
						}

						if (fgSupportRF == 1 || fgSupportZibeeMode == 1) {
							((RelativeLayout) findViewById(R.id.sensor_setting_rl)).setVisibility(View.VISIBLE);
							((RelativeLayout) findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.VISIBLE);
						} else {
							((RelativeLayout) findViewById(R.id.sensor_setting_rl)).setVisibility(View.GONE);
							((RelativeLayout) findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.GONE);
						}
						if (fgNoGlobalDefense == 0) {
							((RelativeLayout) findViewById(R.id.global_protection_ll)).setVisibility(View.VISIBLE);
						} else {
							((RelativeLayout) findViewById(R.id.global_protection_ll)).setVisibility(View.GONE);
						}
						if(fgIrLedUseArrayLed==0){
							((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);
						}else{
							((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.VISIBLE);
						}

						if(fgSupportPreset==0){
							((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.GONE);
						}else {
							((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.VISIBLE);
						}

						if(mMyCamera!=null){
							if(mMyCamera.mBIpcType==1){
								if(fgSupportAudioIn==0){
									// Bits of newAttributes: bit2 is audio, bit1 is clock
									// watermark, bit0 is motion detection. For example, 5 (binary
									// 101) keeps the voice row, hides the watermark row and allows
									// the motion row. The voice row is only hidden here when both
									// the flag and bit2 are 0. It is never made visible here.
									if(((newAttributes>>2)&1)==0){
										camera_voice_change_rl.setVisibility(View.GONE);
									}
								}

								if(((newAttributes>>1)&1)==1){
									clock_watermark_change_rl.setVisibility(View.VISIBLE);
								}else{
									clock_watermark_change_rl.setVisibility(View.GONE);
								}

								// The motion row also stays hidden when cfg_tp_detect is 1, even
								// if bit0 is set.
								if(((newAttributes>>0)&1)==1) {
									if (mDeviceInfo.cfg_tp_detect != 1) {//bit0 为1 时显示移动侦测开关
										motiondetect_enable_change_rl.setVisibility(View.VISIBLE);

									}else{
										motiondetect_enable_change_rl.setVisibility(View.GONE);

									}
								}else {
									motiondetect_enable_change_rl.setVisibility(View.GONE);

								}
							}
						}

						MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();

						if (UIFuntionUtil.isTelravioUI()) {
							hideTelravioUI();
						}
						if (mDeviceInfo.getFgSupportAlarmSoundSwitch() == 1) {
							bitAlarmSoundSwitch_change_rl.setVisibility(View.VISIBLE);
						} else {
							bitAlarmSoundSwitch_change_rl.setVisibility(View.GONE);
						}
					}
				});
			}
		}
	}

	@Override
	public void CallBack_ProcessEventSensorReport(
			String uid,
			byte[] bufGpio,
			int time,
			final int Eventtype,
			int videoMode,
			int bControl,
			int fgGpioIndex,
			int fgSupport, int bSensorType)
	{
		if(MainCameraFragment.getRunningActivityName(getClass().getSimpleName())){
			if(uid.equalsIgnoreCase(dev_uid)){
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						// Event types 0, 1 and 2 all clear the pairing flag. Any other type leaves
						// it unchanged.
						switch (Eventtype){
							case 0:
								MyActivityMix_UbiaApplication.ISMATCHCODING = false;
								break;
							case 1:
								MyActivityMix_UbiaApplication.ISMATCHCODING = false;
								break;
							case 2:
								MyActivityMix_UbiaApplication.ISMATCHCODING = false;
								break;
						}
					}
				});
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 123 from a child screen is passed on and this screen closes too, so the whole
		// chain closes.
		if(resultCode == 123) {
           setResult(123);
           finish();
		}

	}
	private void initprotectManager() {

		GetProtectStateCallback_Manager.getInstance().setmCallback(new ProtectStatebackInterface() {
			@Override
			public void setAlarmProtectcallback(String Uid,int cmd,boolean bAmail) {
			}
			@Override
			public void getAlarmProtectcallback(final String Uid,final int cmd,final boolean bAmail) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The progress bar is hidden before the uid check, so a reply for any
						// device ends the wait.
						if(mProgressBar != null) {
							mProgressBar.hide();
						}
						if(!Uid.equals(mDeviceInfo.UID)){
							return;
						}
						// Maps the boolean to a state: true gives 0, false gives 1.
						if(bAmail){
							setProtection(0,true);
						}else{
							setProtection(1,true);
						}
					}
				});
			}
		});

	}
	 /**
	  * Sends the signal reading to the handler: what 1112, uid in obj, signal in arg1, env in
	  * arg2.
	  */
	 public void getWifiState(String uid,int signal,int env) {
			Message msg = new Message();
			msg.what = 1112;
			msg.obj = uid;
			msg.arg1 = signal;
			msg.arg2 = env;
			handler.sendMessage(msg);

		}


	/**
	 * state_info is checked at indexes 2, 3, 4 and 5 in order, and the first positive entry picks
	 * the dialog. Index 2 asks to format, 3 reports a write error, 4 a read error, and 5 a damaged
	 * card. If none is positive, the popup is built but never shown. The array must hold at least
	 * six entries whenever 2 to 4 are not positive.
	 */
	public void showSDCardInfoDialog(int[] state_info)
	{
		View view = (LayoutInflater.from(MyActivityMix_DeviceIpcSettingActivity.this)).inflate(R.layout.mylayout_m20210508_dialog_device_del_sd,null);
		popWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);

		TextView title=(TextView)view.findViewById(R.id.text_title);
		TextView sd_content = (TextView) view.findViewById(R.id.comfirm_del_device_content);
		TextView sd_content2 = (TextView) view.findViewById(R.id.comfirm_del_device_content2);
		TextView sd_content3 = (TextView) view.findViewById(R.id.comfirm_del_device_content3);
		TextView sd_content4 = (TextView) view.findViewById(R.id.comfirm_del_device_content4);
		TextView mtvsd_comfirm=(TextView)view.findViewById(R.id.sd_comfirm);
		ImageView separator = (ImageView) view.findViewById(R.id.separator);
		TextView cancel = (TextView) view.findViewById(R.id.comfirm_del_device_cancel);

		TextView comfirm = (TextView) view.findViewById(R.id.comfirm_del_device_comfirm);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});

		comfirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// While a format is already running, a second one is refused and the popup stays
				// open.
				if (MainCameraFragment.FormattingSD) {
					ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this, getString(R.string.MyCameraStringMix_GeShiHuaZhong));
					return;
				}
				formatSDCard();
				popWindow.dismiss();
			}
		});

		mtvsd_comfirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
		view.findViewById(R.id.tran_iv).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
		// The first outside touch only installs a second interceptor, so the popup closes on the
		// next outside touch. Returning false leaves each touch unconsumed.
		popWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {


					popWindow.setTouchInterceptor(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
								popWindow.dismiss();
							}
							return false;
						}
					});
				}
				return false;
			}
		});

		popWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_findmycamera_tran));
		if (state_info[2] > 0) {
			sd_content3.setVisibility(View.VISIBLE);
			sd_content4.setVisibility(View.VISIBLE);
			cancel.setVisibility(View.VISIBLE);
			comfirm.setVisibility(View.VISIBLE);
			separator.setVisibility(View.VISIBLE);
			mtvsd_comfirm.setVisibility(View.GONE);
			popWindow.showAtLocation(view2.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);
		} else if (state_info[3] > 0) {
			sd_content2.setVisibility(View.GONE);
			title.setVisibility(View.GONE);
			sd_content3.setVisibility(View.GONE);
			sd_content4.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
			comfirm.setVisibility(View.GONE);
			separator.setVisibility(View.GONE);
			mtvsd_comfirm.setVisibility(View.VISIBLE);
			sd_content.setVisibility(View.VISIBLE);
			sd_content.setText(R.string.MyCameraStringMix_SDKaXieCuoWu);
			popWindow.showAtLocation(view2.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);
		} else if (state_info[4] > 0) {
			sd_content2.setVisibility(View.GONE);
			title.setVisibility(View.GONE);
			sd_content3.setVisibility(View.GONE);
			sd_content4.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
			comfirm.setVisibility(View.GONE);
			separator.setVisibility(View.GONE);
			mtvsd_comfirm.setVisibility(View.VISIBLE);
			sd_content.setVisibility(View.VISIBLE);
			sd_content.setText(R.string.MyCameraStringMix_SDKaDuCuoWu);
			popWindow.showAtLocation(view2.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);
		} else if (state_info[5] > 0) {
			sd_content3.setVisibility(View.GONE);
			sd_content4.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
			comfirm.setVisibility(View.GONE);
			separator.setVisibility(View.GONE);
			mtvsd_comfirm.setVisibility(View.VISIBLE);
			title.setText(R.string.MyCameraStringMix_SDKaSunHuai);
			sd_content.setText(R.string.MyCameraStringMix_SheBeiJianCeDaoSDKYSHWFLXJ);
			sd_content2.setText(R.string.MyCameraStringMix_BoFangQingZiXiJianC);
			popWindow.showAtLocation(view2.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);
		}
	}
	/**
	 * Draws imageStr as a QR code into qr_code_iv. A null or empty string hides the view instead.
	 * Encoding failures are only logged, and the view stays as it was.
	 */
	public void createQRImage(String imageStr) {
		try {
			if (imageStr == null || "".equals(imageStr) || imageStr.length() < 1) {
				qr_code_iv.setVisibility(View.GONE);
				return;
			}
			// 构造二维码写入器
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			QRCodeWriter writer = new QRCodeWriter();
			// 输出图像参数
			BitMatrix bitMatrix = writer.encode(imageStr, BarcodeFormat.QR_CODE,
					QR_WIDTH, QR_HEIGHT, hints);
			// Crops the quiet margin. rec is {left, top, width, height}, and one is added to each
			// size. For example, rec {20,20,180,180} gives a 181×181 matrix read from offset
			// (20,20).
			int[] rec = bitMatrix.getEnclosingRectangle();
			int resWidth = rec[2] + 1;
			int resHeight = rec[3] + 1;
			BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
			resMatrix.clear();
			for (int i = 0; i < resWidth; i++) {
				for (int j = 0; j < resHeight; j++) {
					if (bitMatrix
							.get(i + rec[0], j + rec[1])) {
						resMatrix.set(i, j);
					}
				}
			}
			int width = resMatrix.getWidth();
			int height = resMatrix.getHeight();
			int[] pixels = new int[width * height];

			// Row-major fill: dark modules become opaque black and the rest opaque white, stored
			// at index y*width+x.
			for (int y = 0; y < width; y++) {
				for (int x = 0; x < height; x++) {
					if (resMatrix.get(x, y)) {
						pixels[y * width + x] = 0xff000000;
					} else {
						pixels[y * width + x] = 0xffffffff;
					}
				}
			}
			bitmapQR = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmapQR.setPixels(pixels, 0, width, 0, 0, width, height);

			qr_code_iv.setImageBitmap(bitmapQR);
			qr_code_iv.setVisibility(View.VISIBLE);

		} catch (WriterException e) {
			e.printStackTrace();
		}
	}



	/**
	 * Rename dialog. A name that is empty after trimming is rejected and the dialog stays open.
	 */
	private void showNameDialo() {
		AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View mView =  mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_name_change, null);
		mAlertDialog.setView(mView);
		EditText camera_name_et =  mView.findViewById(R.id.camera_name_et);
		TextView name_change_cancel =  mView.findViewById(R.id.name_change_cancel);
		TextView name_change_ok =  mView.findViewById(R.id.name_change_ok);
		camera_name_et.setText(mDeviceInfo.nickName);
		name_change_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = camera_name_et.getText().toString().trim();
				if (name.length() == 0) {
					getHelper().showMessage( R.string.MyCameraStringMix_QingShuRuMingCheng);
					return;
				}
				// The comparison ignores case, so a change only in letter case is not saved.
				if (!name.equalsIgnoreCase(mDeviceInfo.nickName)) {
					// The server copy is only updated for a logged-in user. The local database,
					// the push name and the label are always updated.
					if (MainCameraFragment.loginUserUI()) {
						mDeviceInfo.nickName = name;
						mDeviceInfo.nickName = name;
						nike_name_tv.setText(name);
						RetrofitRxJavaNetWorkUtils.getInstance().editDeviceProperties(mDeviceInfo.UID, "cname", name);
					}
					DatabaseManager.getInstance().updateDeviceInfoByDBID(mDeviceInfo.DBID,
							mDeviceInfo.UID, name, "", "",
							mDeviceInfo.viewAccount, mDeviceInfo.viewPassword, mDeviceInfo.EventNotification,
							mDeviceInfo.channelIndex,mDeviceInfo.isPublic);
					mDeviceInfo.nickName = name;
					mDeviceInfo.nickName = name;
					nike_name_tv.setText(name);
					CPPPPIPCChannelManagement.getInstance().LogindeviceSetPushName(mDeviceInfo.UID, mDeviceInfo.nickName);

					// Devices of this kind also carry a play node whose name must follow.
					if (mDeviceInfo.isHsDevice) {
						mDeviceInfo.mHs_PlayNode.setName(name);
					}
				}
				mAlertDialog.dismiss();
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

}
