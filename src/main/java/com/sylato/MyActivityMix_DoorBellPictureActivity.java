/*
 * Shows the picture for one doorbell alarm, taking the log and device from the intent. Each
 * onResume registers this activity as the Nvr_Manager callback, shows a loading dialog and calls
 * getImage. getImage picks one source: OssService when the device flags allow cloud storage, else
 * a local JPEG named after the alarm time, else a request to the device over the channel. Bitmaps
 * that come back through getNvrChildDeviceCurrentImg are posted to MyHandler, which dismisses the
 * dialog, saves the bitmap with SavePhoto and displays it. Of the NvrManagerInterface methods,
 * only that one has a body here.
 */
package com.sylato;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivia.customprovider.OssService;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.callbackif.NvrManagerInterface;
import com.sylato.util.FileUtils;
import com.sylato.util.SavePhoto;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.LoadingDialog;
import com.wise.telravio7.R;

import java.lang.ref.WeakReference;

import uk.co.senab.photoview.PhotoView;

public class MyActivityMix_DoorBellPictureActivity extends BaseActivity implements NvrManagerInterface {
	private PhotoView door_bell_img;
	private boolean isHorizontal;
	/**
	 * Holds the activity only weakly, so messages that arrive after the activity has been
	 * collected are dropped.
	 */
	MyHandler mHandler;
	/**
	 * Handled the same way as message 0. This class itself posts only 0.
	 */
	public static final int GETIMGSUCCESS = 5;
	private DoorBellLog mDoorBellLog;
	private DeviceInfo mDeviceInfo;
	LoadingDialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHandler = new MyHandler(this);
		setContentView(R.layout.mylayout_m20210508_activity_door_bell_picture);
		mDoorBellLog = (DoorBellLog) getIntent().getSerializableExtra("mDoorBellLog");
		mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra("mDeviceInfo");
		// The missing-extra default is false, which gives a fixed portrait screen. True lets the
		// sensor decide.
		isHorizontal = getIntent().getBooleanExtra("isLandLandscape", false);
		if (isHorizontal) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		CPPPPIPCChannelManagement.getInstance().setSleepTime(mDeviceInfo.UID,200);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered on every resume and cleared in onDestroy. A new loading dialog is also built
		// on each resume.
		Nvr_Manager.getInstance().setmCallback(this);
		dialog = new LoadingDialog(this);
		dialog.setCancelable(true);
		dialog.setContent(getString(R.string.MyCameraStringMix_ZhengZaiJiaZai)+"");
		dialog.show();
		getImage();
	}

	public void getImage(){
		boolean isAlarmImgSupportOss = mDeviceInfo.getSupportOssServer() && mDeviceInfo.getMoreSettingInfo && mDeviceInfo.getOssData();//判断是否支持OSS，将报警录像和抓图存到oss服务器上
		// The SD-card preference is consulted only when the device reports card capacity. A true
		// result turns the cloud path off.
		if(mDeviceInfo.sdTotal > 0 && isAlarmImgSupportOss){
			isAlarmImgSupportOss = !UIFuntionUtil.showSDCardInfoFirst();//用于判断是否优先使用SDCard存储
		}
		if(mDeviceInfo.getYunVisable() && isAlarmImgSupportOss){
			OssService service = OssService.initOSS(mDeviceInfo.UID);
			service.setHandler(mHandler);
			service.asyncGetJPGImg(mDoorBellLog.getFileImgCloudPath());
		}else {
			// Path is the base folder, then UID, "/" and the alarm time with ".jpg". For alarm
			// time 1700000000 the file is …/<UID>/1700000000.jpg.
			Bitmap bitmap = FileUtils.getLoacalBitmap(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL + mDeviceInfo.UID + "/" + mDoorBellLog.dwAlarmTime + ".jpg",1);
			if (bitmap != null && !bitmap.isRecycled()) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(dialog!=null) {
							dialog.dismiss();
						}
						if (door_bell_img != null) {
							door_bell_img.setImageBitmap(bitmap);
						}
					}
				});
			} else {
				// Devices with cfg_pos_dev 1 get the full alarm time; others get it cast to int.
				// Either way the image returns through getNvrChildDeviceCurrentImg.
				if (mDeviceInfo.cfg_pos_dev == 1) {
					CPPPPIPCChannelManagement.getInstance().getDoorBellBitmapL(mDeviceInfo.UID, mDoorBellLog.dwAlarmTime);
				} else {
					CPPPPIPCChannelManagement.getInstance().getDoorBellBitmap(mDeviceInfo.UID, (int) mDoorBellLog.dwAlarmTime);
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDeviceInfo.UID);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dialog.dismiss();
		Nvr_Manager.getInstance().setmCallback(null);
	}

	public void initView() {
		ImageView back = findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		TextView title = findViewById(com.libs.R.id.title);
		title.setText("" + getString(R.string.MyCameraStringMix_XiaoXiJiLu));
		findViewById(R.id.left_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		door_bell_img = findViewById(R.id.door_bell_img);
	}

	/**
	 * 接受设备回调的图片
	 */
	@Override
	public void getNvrChildDeviceCurrentImg(String UID, int curTime, Bitmap bitmap) {
		// For alarm type 0x3e, the stored time is divided by 1000 before comparing. For example,
		// 1700000000123 / 1000 = 1700000000 matches curTime 1700000000. Other types compare
		// directly. Callbacks for another UID or time are ignored.
		if(mDoorBellLog.getbAlarmType() == 0x3e) {
			if(UID.equals(mDeviceInfo.UID) && mDoorBellLog.dwAlarmTime / 1000 == curTime) {
				// Posting hands the bitmap to the handler's thread, where the views are touched.
				Message msg = mHandler.obtainMessage(0);
				msg.obj = bitmap;
				mHandler.sendMessage(msg);
			}
		}else {
			if(UID.equals(mDeviceInfo.UID) && mDoorBellLog.getDwAlarmTime() == curTime){
				Message msg = mHandler.obtainMessage(0);
				msg.obj = bitmap;
				mHandler.sendMessage(msg);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Hides the loading dialog once the activity is no longer visible, even if no image has
		// arrived.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void getNvrApAccout(String status, String account, boolean Set_end) {

	}

	@Override
	public void editNvrDevicePwd(String UID, boolean pwd) {

	}

	@Override
	public void replaceNvrChildChannel(boolean type) {

	}

	@Override
	public void addNvrDevice(String name,boolean b) {

	}

	@Override
	public void delNvrDevice(String name,boolean b) {

	}

	@Override
	public void editNvrDevice(String name,boolean b) {

	}

	@Override
	public void getNvrInfo(String devUid, boolean isSuccess, int devType, int devSubType) {

	}

	@Override
	public void getNvrChildDeviceConnectionState(String UID, int enstat, int errCode, int statSvr, boolean isApAdd) {

	}

	@Override
	public void getNvrDeviceList(String devUID, boolean isSuccess, DeviceInfo info) {

	}

	@Override
	public void channelHasNewChange(String devUID) {

	}

	@Override
	public void nvrChildConectInfo(DeviceInfo device,int refreshType) {

	}

	@Override
	public void searchNvrDeviceInfo(boolean isSuccess, DeviceInfo info) {

	}

	@Override
	public void startApConnectionListener(boolean isListen) {

	}

	@Override
	public void startPlayLive(boolean isSuccess) {

	}

	private static class MyHandler extends Handler {
		private final WeakReference<MyActivityMix_DoorBellPictureActivity> mActivty;
		public MyHandler(MyActivityMix_DoorBellPictureActivity activity) {
			mActivty = new WeakReference<MyActivityMix_DoorBellPictureActivity>(activity);
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Null once the activity has been collected; the message is then ignored.
			MyActivityMix_DoorBellPictureActivity activity = mActivty.get();
			if(activity!=null) {
				switch (msg.what){
					case GETIMGSUCCESS:
						if(activity.dialog!=null) {
							activity.dialog.dismiss();
						}
						Bitmap bitmap = (Bitmap) msg.obj;
						// Every displayed bitmap is first saved, named by device UID and alarm
						// time.
						new SavePhoto(bitmap,activity.mDeviceInfo,null,null).saveDoorBellPhotoToSystem(activity.mDeviceInfo.UID,activity.mDoorBellLog.getDwAlarmTime());

						activity.door_bell_img.setImageBitmap(bitmap);
						System.gc();
						break;
					// Message sent by getNvrChildDeviceCurrentImg. Same steps as the case above.
					case 0:
						if(activity.dialog!=null) {
							activity.dialog.dismiss();
						}
						Bitmap bitmap1 = (Bitmap) msg.obj;
						new SavePhoto(bitmap1,activity.mDeviceInfo,null,null).saveDoorBellPhotoToSystem(activity.mDeviceInfo.UID,activity.mDoorBellLog.getDwAlarmTime());

						activity.door_bell_img.setImageBitmap(bitmap1);
						System.gc();
						break;
				}
			}
		}
	}
}
