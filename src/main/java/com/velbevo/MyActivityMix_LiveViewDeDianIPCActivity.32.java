package com.velbevo;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.UpdateType;
import com.sylato.db.DatabaseManager;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.TimeZone;
import kankan.wheel.widget.timewheeltools.WheelMain;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements
		ViewSwitcher.ViewFactory, IRegisterIOTCListener,
		GestureDetector.OnGestureListener, View.OnClickListener,
		BridgeService.PlayInterface,
		AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
		getCountBack, ShouldClearBuffer,PTZCtlView.TouchMoveListener,
		PTZCtlView.OnSizeChangeListener ,View.OnTouchListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener
		,RetrofitRxjavaLogsInterface
										{
	
	private TextView live_time_tv;
	
	private WheelMain wheelMain;
	int year,month,day;
	
	

	public void createQRImage(String text,ImageView myImage)
	{
		try {
			// An empty or null text hides the image rather than encoding an empty QR code, so the
			// ImageView never keeps a stale code from an earlier call.
			if(text == null||"".equals(text)||text.length()<1)
			{
				myImage.setVisibility(View.GONE);
				return;
			}
			Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

			QRCodeWriter writer = new QRCodeWriter();// 2D矩阵(二维码)编码类
			BitMatrix martix = writer.encode(text, BarcodeFormat.QR_CODE,QR_WIDTH,QR_HEIGHT,hst);// 生成字节矩阵

			// getEnclosingRectangle returns left, top, width, height of the dark modules; cropping
			// to it drops the quiet-zone margin the writer adds, so the code fills the ImageView
			// edge to edge.
			int[] rect = martix.getEnclosingRectangle();
			// The crop is one module larger than the reported size in each direction; for a
			// rectangle of width 200 the copy is 201 columns wide.
			int resWidth = rect[2] + 1;
			int resHeight = rect[3] + 1;

			BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
			resMatrix.clear();
			for (int i = 0; i < resWidth; i++) {
				for (int j = 0; j < resHeight; j++) {
					if (martix.get(i + rect[0], j + rect[1]))
						resMatrix.set(i, j);
				}
			}
			int width=resMatrix.getWidth();// 矩阵宽度
			int height=resMatrix.getHeight();// 矩阵高度

			int [] pixels=new int[width*height];;// 定义数组长度为矩阵高度*矩阵宽度，如果顺序存储则可以通过一维数组下标直接读取
			// The outer loop bound is width and the inner is height, yet x indexes columns and y
			// rows; this only fills every pixel because a QR code crop is square, so width equals
			// height here.
			for(int y=0;y<width;y++){
				for(int x=0;x<height;x++){
					if(resMatrix.get(x, y)){
						pixels[y*width+x]=0xff000000;// 0xff000000是默认颜色值,这里可更改二维码图案颜色
					}else{
						pixels[y*width+x]=0xffffffff;// 0xffffffff是默认背景颜色值,这里可更改二维码背景色
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

			myImage.setImageBitmap(bitmap);
			myImage.setVisibility(View.VISIBLE);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	protected void setPopupWindowDialog(){
		determine = (Button) popupView.findViewById(R.id.textview_dialog_album);
		cacel = (Button) popupView.findViewById(R.id.textview_dialog_cancel);
		// The popup spans the full width with content height; a translucent background is needed
		// for outside touches to dismiss it.
		this.mPopupWindowDialog = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.mPopupWindowDialog.setFocusable(true);
		this.mPopupWindowDialog.update();
		ColorDrawable cd = new ColorDrawable(0x66000000);
		this.mPopupWindowDialog.setBackgroundDrawable(cd);
		this.mPopupWindowDialog.setOutsideTouchable(true);
	}

	protected void bottomBtn() {
		determine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isChangeingDate = true;
				isSrollToCurrentTime = true;
				StartisIFrame = false;
				preferisLiving = false;
				// Live streams, audio and talk are all stopped before the playback time is
				// changed, so no live frames reach the timeline while it switches to the chosen
				// date.
				CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
				StopAudio();
				StopTalk();
				// The picker time is parsed with minute precision, then broken into year, month
				// and day in the device's time zone, so the timeline day matches the camera clock
				// and not the phone clock.
				long myTime = DateUtils.getLongTime("yyyy-MM-dd HH:mm", wheelMain.getTime());
				Calendar myCalendar = Calendar.getInstance();
				
				myCalendar.setTimeZone(TimeZone.getTimeZone(UIFuntionUtil.getRealTimeZone(mDevice)));
				myCalendar.setTimeInMillis(myTime);
				year = myCalendar.get(Calendar.YEAR);
				// Calendar.MONTH is zero-based; adding 1 gives 1 to 12 for the timeline.
				month = myCalendar.get(Calendar.MONTH)+1;
				day = myCalendar.get(Calendar.DAY_OF_MONTH);

				// A year below 10 means the timeline has no real date yet, so it is first rolled
				// back to the current time before the picked date is set.
				if (myHorizontalScrollView.getCurrentYear()<10) {
					myHorizontalScrollView.rockBackToCurrentTime();
				}
				
				myHorizontalScrollView.setCurrentDay(day);
				myHorizontalScrollView.setCurrentMonth(month);
				myHorizontalScrollView.setCurrentYear(year);
				myHorizontalScrollView.invalidate();

				if(live_time_tv!=null){
					live_time_tv.setText(""+ DateUtils.getLocalTime(myTime));
				}
				// The playback time is stored before the popup closes and the timeline bitmap is
				// reloaded for the new day.
				setKeeperPlayBackTime(myTime);
				
				if(mPopupWindowDialog!=null){
					if(mPopupWindowDialog.isShowing()){
						mPopupWindowDialog.dismiss();
					}
				}
				getTimeLineBitmap();
			}
		});

		cacel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mPopupWindowDialog!=null){
					if(mPopupWindowDialog.isShowing()){
						mPopupWindowDialog.dismiss();
					}
				}
			}
		});
		
	}

	private Button determine,cacel;


	private String mDevUID;
	private MyProgressBar mProgressBar;
	private boolean IsmVoiceComeFromDev;
	private boolean IsmVoiceGotoDev;
	private AlertDialog mSettingChangeRecordFilterDialog;
	private byte bPlayType;
	private ThreadUpdate mThreadUpdate;
	private boolean checkUpdate;

private boolean preferisLiving;


	MyHorizontalScrollView myHorizontalScrollView;

	private boolean isChangeingDate;
	private boolean isSrollToCurrentTime;
	View popupView;


	int width[];
	int height[];
	Bitmap bitmap;
	boolean StartisIFrame;

	private int QR_WIDTH, QR_HEIGHT;// 二维码的宽和高
	private boolean onActivityRuning;
	private Handler checkHandler;
	private String firmWareVersionName;

	private DeviceInfo mDevice;

	private PopupWindow mPopupWindowDialog;

	private boolean isUpdateing;
	private boolean isLiving;
	//固件升级确认
	private void showUpdateDialo(final UpdateType type) {
		mProgressBar.dismiss();
		firmWareVersionName = type.getIpcupgVer();

		final AlertDialog mUpdateAlertDialog = new AlertDialog.Builder(MyActivityMix_LiveViewDeDianIPCActivity.this,
				R.style.Theme_Transparent).create();
		mUpdateAlertDialog.setCanceledOnTouchOutside(false);

		LayoutInflater inflater = mUpdateAlertDialog.getLayoutInflater();
		View view = inflater.inflate(R.layout.mylayout_m20210508_dialog_update_netgate, null);
		mUpdateAlertDialog.setView(view);

		TextView big_title = (TextView) view.findViewById(R.id.sys_show_tv);
		String sys_text = getText(R.string.MyCameraStringMix_QueRenDuiSheBei)+mDevice.nickName+ getText(R.string.MyCameraStringMix_JinXingGuJianShengJiXBBNRW)+firmWareVersionName;
		big_title.setText(sys_text);

		TextView cancel = (TextView) view.findViewById(R.id.name_change_cancel);
		TextView ok = (TextView) view.findViewById(R.id.name_change_ok);
		ok.setText(getString(R.string.MyCameraStringMix_QueDing));
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				byte isFistUpgradeFirmware = 0;
				byte upgradeAllFirmware = 0;
				byte upgradeCoreProgramFirmware = 0;
				byte upgradeSystemMediaPackage = 0;
				byte upgradeCustomMediaPackage = 0;
				byte upgradeUBootFirmware = 0;
				byte upgradeWiFiFirmware = (byte) 0x20;//Wi-Fi Upgrade firmware
				byte EP4gFirmware=0;
				byte[] firmwareCoreProgramVersion =new byte[8];
				// The first byte ORs all upgrade flags; only the Wi-Fi flag is non-zero, so the
				// byte is 0x20 and the "choose a file" toast cannot appear with these constants.
				firmwareCoreProgramVersion[0] = (byte)(upgradeCoreProgramFirmware|upgradeAllFirmware
						|isFistUpgradeFirmware|upgradeUBootFirmware|upgradeSystemMediaPackage|upgradeCustomMediaPackage|upgradeWiFiFirmware|EP4gFirmware);
				if (firmwareCoreProgramVersion[0]==0)
				{
					showToast(getText(R.string.MyCameraStringMix_QingXuanZeYaoShengJiDWJ).toString());;
					return ;
				}

				CPPPPIPCChannelManagement.getInstance().setUpdatefileinfo(mDevice.UID, firmwareCoreProgramVersion);
				// The old update-polling thread is stopped and cleared before a new one starts, so
				// at most one ThreadUpdate runs; checkUpdate is reset to true after the old thread
				// is dropped.
				checkUpdate =false;
				if (mThreadUpdate != null) {
					mThreadUpdate.interrupt();
					mThreadUpdate = null;
				}
				checkUpdate = true;
				mThreadUpdate = new ThreadUpdate();
				mThreadUpdate.start();
				mDevice.reSetConnect();
				// Message 100 is posted after 30 000 ms so the handler can react if no update
				// progress arrives in that time.
				checkHandler.sendEmptyMessageDelayed(100, 30000);

				mUpdateAlertDialog.dismiss();
				showUpdateProgressDialog();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isUpdateing=false;
				mUpdateAlertDialog.dismiss();
			}
		});
		// Dialogs are shown only while the activity is running, which keeps show() from running on
		// a window that is no longer active.
		if (onActivityRuning) {
			mUpdateAlertDialog.show();
		}
	}
	
	
	public void autoSetAudioVolumn() {
		if (this.IsmVoiceComeFromDev && this.IsmVoiceGotoDev) {
			AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
			int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
			// When audio flows both ways, music volume is capped at three quarters of the maximum
			// to limit echo; with a maximum of 15 the cap is (int)11.25 = 11.
			if (currentVolume > maxVolume * 0.75)
				am.setStreamVolume(AudioManager.STREAM_MUSIC,
						(int) (maxVolume * 0.75), 0);
		}
	}


	private void setLive(boolean isLiving) {
		this.isLiving = isLiving;
	}
	

	/**
	 * The output has the source's size and a circle of diameter equal to the source width; SRC_IN
	 * keeps only the source pixels inside that circle, so a non-square source is cut to that
	 * circle.
	 */
	private Bitmap createCircleImage(Bitmap source) {
		int min = source.getHeight();
		Paint paint = new Paint();
		paint.setColor(0xffffffff);
		paint.setAntiAlias(true);

		Bitmap target = Bitmap.createBitmap(source.getWidth(), min,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(target);

		canvas.drawCircle(source.getWidth() / 2, min / 2, source.getWidth() / 2,
				paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, 0, 0, paint);

		return target;
	}


	private void showRecordFilterDialo(){

		mSettingChangeRecordFilterDialog = new AlertDialog.Builder(
				MyActivityMix_LiveViewDeDianIPCActivity.this).create();
		LayoutInflater inflater =mSettingChangeRecordFilterDialog.getLayoutInflater();
		View view = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mSettingChangeRecordFilterDialog.setView(view);
		
				
		TextView big_title = (TextView) view.findViewById(R.id.setting_title_tv);
		TextView all_options = (TextView) view.findViewById(R.id.options01_tv);
		TextView normal_options = (TextView) view.findViewById(R.id.options02_tv);
		TextView alarm_options = (TextView) view.findViewById(R.id.options03_tv);	
		
		big_title.setText(getString(R.string.MyCameraStringMix_ShiJianZhouHuiFangShaiX));
		all_options.setText(getString(R.string.MyCameraStringMix_QuanBuLeiXing));all_options.setVisibility(View.VISIBLE);
		normal_options.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));normal_options.setVisibility(View.VISIBLE);
		alarm_options.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));alarm_options.setVisibility(View.VISIBLE);

		// The play type values are -1 for all records, 2 for all-day recording and 13 for alarm
		// recording; the active one is drawn in the highlight colour.
		if(bPlayType == -1){
			all_options.setTextColor(getResources().getColor(R.color.blue_light));
		}else if(bPlayType == 2){
			normal_options.setTextColor(getResources().getColor(R.color.blue_light));
		}else if(bPlayType == 13){
			alarm_options.setTextColor(getResources().getColor(R.color.blue_light));
		}


		all_options.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				bPlayType = -1;
				mSettingChangeRecordFilterDialog.dismiss();
				// Every filter choice pushes the new type to the timeline before reloading its
				// bitmap, so the bitmap is drawn with the selected filter.
				myHorizontalScrollView.setCurrentShowEventType(bPlayType);
				getTimeLineBitmap();
			}
		});
		
		normal_options.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				bPlayType = 2;
				mSettingChangeRecordFilterDialog.dismiss();
				myHorizontalScrollView.setCurrentShowEventType(bPlayType);
				getTimeLineBitmap();
			}
		});
		alarm_options.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				bPlayType = (byte) 13;
				mSettingChangeRecordFilterDialog.dismiss();
				myHorizontalScrollView.setCurrentShowEventType(bPlayType);
				getTimeLineBitmap();
			}
		});
		
		if (onActivityRuning){
			mSettingChangeRecordFilterDialog.show();
		}

	}
	
	//更换设备，停止视频
	private void changeCameraView(){
		lastsnap();
		StopAllSpeak();
		LogHelper.i("IOTCamera", "this.mCamera" + "		" + "this.finish();");
	}
	
	private EditText camera_connect_pwd_et;
	private void showinputNewPWDDialo(final DeviceInfo device) {
		final AlertDialog mAlertDialog= new AlertDialog.Builder(MyActivityMix_LiveViewDeDianIPCActivity.this).create();		
		LayoutInflater inflater = mAlertDialog.getLayoutInflater();
		View view = inflater.inflate(R.layout.mylayout_m20210508_item_camera_pwd_change_home, null);
		mAlertDialog.setView(view);

		camera_connect_pwd_et = (EditText) view.findViewById(R.id.camera_connect_pwd_et);
		TextView cancel = (TextView) view.findViewById(R.id.name_change_cancel);
		TextView ok = (TextView) view.findViewById(R.id.name_change_ok);
		

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String device_pwd = camera_connect_pwd_et.getText().toString();
				// An empty password is refused with a message and leaves the dialog open.
				if (device_pwd.length()==0) {
					getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
					return;
				}

				if (device!=null) {
					// The new password is written to the database first, and then to the in-memory
					// device, whose status is set to 6 before reconnecting.
					DatabaseManager.getInstance().updateDeviceInfoByDBID(device.DBID, device.UID, device.nickName, "", "", device.viewAccount, device_pwd,device.EventNotification, device.channelIndex, device.isPublic);
					device.viewPassword = device_pwd;
					device.connectionStatus = 6;
					mAlertDialog.dismiss();
					String nUID = device.UID;
					String nuser = device.viewAccount;
					String npwd = device.viewPassword;
					// The connection is stopped and restarted with the new credentials; the 300 ms
					// pause sits between stop and start, and an interrupt during it is ignored.
					CPPPPIPCChannelManagement.getInstance().StopPPPP(nUID);
					try {
						Thread.sleep(300);
					} catch (Exception e) {
					}
					
					CPPPPIPCChannelManagement.getInstance().StartPPPP(device.nickName,
							nUID, nuser, npwd,"");
				}
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		// The show/hide toggle uses the seen and unseen icons to switch the password field's
		// visibility.
		new PasswordUnSeeUtil(MyActivityMix_LiveViewDeDianIPCActivity.this, camera_connect_pwd_et)
				.pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen, R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
		if (onActivityRuning) {
			mAlertDialog.show();
		}
	}

}
