package com.velbevo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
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
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.TimeZone;
import kankan.wheel.widget.timewheeltools.WheelMain;

public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements
		ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,CallbackTimeSecListener, BridgeService.PlayInterface,AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer,PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,WANStreamInterface
{
	private DeviceInfo mDevice;
	MyHorizontalScrollView myHorizontalScrollView;
	private boolean IsmVoiceGotoDev		= true;
	private boolean IsmVoiceComeFromDev	= true;
	int year,month,day ;
	private AlertDialog mSettingChangeRecordFilterDialog;
	View popupView ;
	private PopupWindow mPopupWindowDialog;
	private Button determine,cacel;
	private boolean onActivityRuning;
	/**
	 * This holds the record filter: -1, 2 or 13 as set by the filter dialog.
	 */
	private byte bPlayType;
	private WheelMain wheelMain;
	private TextView live_time_tv;
	private boolean isSrollToCurrentTime;
	private boolean isChangeingDate;
	private ImageView playback_return_live_img;
	private String mDevUID;
	Bitmap	bitmap;
	private boolean isLiving;//是否是直播状态		
	boolean StartisIFrame;
	int[] height;
	int[] width;


	private TextView configure_tv;
	private ProgressBar configure_pb;
	private AlertDialog mUpdateProgressDialog;
	private MyProgressBar mProgressBar;
	private boolean checkUpdate = false;
	private Handler checkHandler;
	private ThreadUpdate mThreadUpdate;
	private float progressValue = 0;
	private boolean isUpdateing;
	/**当前界面的是否之前进行过直播的标记*/
	private boolean preferisLiving;
	private String firmWareVersionName;

	private void showUpdatedResult(boolean result){
		if(mUpdateProgressDialog != null){
			mUpdateProgressDialog.dismiss();
		}
		checkUpdate = false ;


		String title = getString(R.string.MyCameraStringMix_ShengJiChengGong);
		String msg = getString(R.string.MyCameraStringMix_SheBei)+" "+mDevice.nickName+getString(R.string.MyCameraStringMix_ShengJiChengGongXinBanBNRW)+firmWareVersionName;

		// When the version name is empty, the success title string is appended after the message.
		if(firmWareVersionName.isEmpty()){
			msg = getString(R.string.MyCameraStringMix_SheBei)+" "+mDevice.nickName+getString(R.string.MyCameraStringMix_ShengJiChengGongXinBanBNRW)+firmWareVersionName+getString(R.string.MyCameraStringMix_ShengJiChengGong);
		}

		AlertDialog mUpdatedResultDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
		LayoutInflater inflater = mUpdatedResultDialog.getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_dialog_addscenario_commit_, null);
		mUpdatedResultDialog.setView(layout);
		TextView title_tv = (TextView)layout.findViewById(R.id.sys_title_tv);
		TextView msg_tv = (TextView)layout.findViewById(R.id.sys_show_tv);
		// On failure the title turns red, and the message is rebuilt without the version name.
		if(!result){
			title = getString(R.string.MyCameraStringMix_ShengJiShiBai);
			title_tv.setTextColor(getResources().getColor(R.color.red));
			msg = getString(R.string.MyCameraStringMix_SheBei)+mDevice.nickName+getString(R.string.MyCameraStringMix_ShengJiShiBaiQingShaoHZS);
		}
		title_tv.setText(title);
		msg_tv.setText(msg);
		msg_tv.setSingleLine(false);
		msg_tv.setGravity(Gravity.NO_GRAVITY);

		layout.findViewById(R.id.separator).setVisibility(View.GONE);
		TextView v_cancle = (TextView) layout.findViewById(R.id.name_change_cancel);
		v_cancle.setVisibility(View.GONE);
		TextView v_commit = (TextView) layout.findViewById(R.id.name_change_ok);
		v_commit.setText(getString(R.string.MyCameraStringMix_QueDing));
		v_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isUpdateing is cleared here and in the cancel and dismiss listeners, so every
				// way out of the update flow resets it.
				isUpdateing = false ;
				mUpdatedResultDialog.dismiss();
			}
		});
		// Dialogs are still built while the activity is not running, but they are only shown while
		// onActivityRuning is true.
		if(onActivityRuning){
			mUpdatedResultDialog.show();
		}

	}
	private void showUpdateProgressDialog(){
		// progressValue is reset before the early return, so the count restarts even when the
		// dialog is already showing.
		progressValue = 0;
		if(mUpdateProgressDialog != null && mUpdateProgressDialog.isShowing()){
			return;
		}
		mUpdateProgressDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
		LayoutInflater inflater = mUpdateProgressDialog.getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_dialog_progress_value, null);
		mUpdateProgressDialog.setView(layout);
		configure_pb = (ProgressBar)layout.findViewById(R.id.configure_pb);
		configure_tv = (TextView)layout.findViewById(R.id.configure_tv);
		// The bar runs from 0 to 125, while the text starts at "0%".
		configure_pb.setMax(125);
		configure_tv.setText("0%");
		mUpdateProgressDialog.setCanceledOnTouchOutside(false);
		mUpdateProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				isUpdateing = false ;
			}
		});
		if(onActivityRuning){
			mUpdateProgressDialog.show();
		}
		checkHandler.sendEmptyMessageDelayed(104, 2000);
	}
	private void showUpdateDialo(UpdateType type){
		mProgressBar.dismiss();
		firmWareVersionName = type.getIpcupgVer();
		final AlertDialog mUpdateAlertDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
		mUpdateAlertDialog.setCanceledOnTouchOutside(false);
		LayoutInflater inflater = mUpdateAlertDialog.getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_dialog_update_netgate, null);
		mUpdateAlertDialog.setView(layout);

		TextView msg_tv = (TextView)layout.findViewById(R.id.sys_show_tv);

		String text = getText(R.string.MyCameraStringMix_QueRenDuiSheBei)+mDevice.nickName+getText(R.string.MyCameraStringMix_JinXingGuJianShengJiXBBNRW)+firmWareVersionName;
		msg_tv.setText(text);
		TextView v_cancle = (TextView) layout.findViewById(R.id.name_change_cancel);
		TextView v_commit = (TextView) layout.findViewById(R.id.name_change_ok);

		v_commit.setText(getString(R.string.MyCameraStringMix_QueDing));
		v_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				byte bv = 0;
				byte bh = 0;
				byte bw = 0;
				byte br = 0;
				byte sw = 0;
				byte audio = 0;
				byte updatefirewall = 0;
				byte cleanPara = 0;
				cleanPara = 0x20;
				// Each flag byte is OR-ed into the first byte of the 8-byte info block. Only
				// cleanPara is set here, so info[0] is 0x20 and the other seven bytes stay zero.
				sw = (byte) (bv | bh | bw | br | sw | audio | updatefirewall | cleanPara);
				byte[] info = new byte[8];
				info[0] = sw;
				if (sw == 0) {
					showToast(getText(
                             R.string.MyCameraStringMix_QingXuanZeYaoShengJiDWJ)
                             .toString());
				}else {
					// The update info is handed to the channel before polling starts and before
					// the connection is reset on line 214.
					CPPPPIPCChannelManagement.getInstance().setUpdatefileinfo(mDevice.UID, info);
					checkUpdate = false ;
					// The old poller is stopped and dropped before a new one starts, so only one
					// ThreadUpdate runs. checkUpdate is cleared first and set again just before
					// the new start.
					if(mThreadUpdate != null){
						mThreadUpdate.interrupt();
						mThreadUpdate = null ;
					}
					checkUpdate = true;
					mThreadUpdate = new ThreadUpdate();
					mThreadUpdate.start();
					mDevice.reSetConnect();
					// Message 100 is queued to fire 30 seconds after the update request. Message
					// 104 is queued separately, 2 seconds after the progress dialog opens.
					checkHandler.sendEmptyMessageDelayed(100, 30 * 1000);
					mUpdateAlertDialog.dismiss();
					showUpdateProgressDialog();
				}
			}
		});
		v_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isUpdateing = false ;
				mUpdateAlertDialog.dismiss();
			}
		});
		if(onActivityRuning){
			mUpdateAlertDialog.show();
		}
	}
	/**
	 * popupView must already be inflated before this is called. The 0x66000000 background is black
	 * at about 40% opacity.
	 */
	protected void setPopupWindowDialog() {
		determine=(Button) popupView.findViewById(R.id.textview_dialog_album);
		cacel=(Button) popupView.findViewById(R.id.textview_dialog_cancel);
		mPopupWindowDialog = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindowDialog .setFocusable(true);
		mPopupWindowDialog .update();
		mPopupWindowDialog .setBackgroundDrawable(new ColorDrawable(0x66000000));
		mPopupWindowDialog .setOutsideTouchable(true);//点击外部可以消失
	}
	private int QR_WIDTH = 480, QR_HEIGHT = 480;
	/**构建一个二维码*/
	public void createQRImage(String url, ImageView iv) {
		try {
			// 判断URL合法性
			if (url == null || "".equals(url) || url.length() < 1) {
				iv.setVisibility(View.GONE);
				return;
			}
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// 图像数据转换，使用了矩阵转换
			QRCodeWriter writer = new QRCodeWriter();
			BitMatrix bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE,
					QR_WIDTH, QR_HEIGHT, hints);
			// The rectangle is {left, top, width, height} of the set modules. The crop copies
			// rec[2]+1 by rec[3]+1 cells from (rec[0], rec[1]). For example, {40, 40, 400, 400}
			// gives a 401 x 401 matrix without most of the quiet border.
			int[] rec = bitMatrix.getEnclosingRectangle();
			int resWidth = rec[2] + 1;
			int resHeight = rec[3] + 1;

			BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
			resMatrix.clear();
			for (int i = 0; i < resWidth; i++) {
				for (int j = 0; j < resHeight; j++) {
					if (bitMatrix.get(i + rec[0], j + rec[1]))
						resMatrix.set(i, j);
				}
			}
			int width = resMatrix.getWidth();
			int height = resMatrix.getHeight();
			// Pixels are stored row by row with stride width, which matches the stride passed to
			// setPixels. Set cells become opaque black and the rest opaque white.
			int[] pixels = new int[width * height];
			// 下面这里按照二维码的算法，逐个生成二维码的图片，
			// 两个for循环是图片横列扫描的结果
			for (int y = 0; y < width; y++) {
				for (int x = 0; x < height; x++) {
					if (resMatrix.get(x, y)) {
						pixels[y * width + x] = 0xff000000;
					} else
						pixels[y * width + x] = 0xffffffff;
				}
			}
			// 生成二维码图片的格式，使用ARGB_8888
			Bitmap bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			// 显示到一个ImageView上面
			iv.setImageBitmap(bitmap);
			iv.setVisibility(View.VISIBLE);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
	protected void bottomBtn() {
		determine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isChangeingDate=true;
				isSrollToCurrentTime=true;
				StartisIFrame = false;
				preferisLiving = false ;
				// 进入回放前强制结束直播、声音与对讲
				CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
				StopAudio();
				StopTalk();
				long dat_b =(long) (DateUtils.getLongTime("yyyy-MM-dd HH:mm", wheelMain.getTime()));

				//设置时区
				final Calendar cal = Calendar.getInstance();
				// The date fields are read in the device's time zone, so the year, month and day
				// follow the device's calendar and not the phone's. Calendar.MONTH is zero-based,
				// so March reads 2 and is stored as 3.
				cal.setTimeZone(TimeZone.getTimeZone(UIFuntionUtil.getRealTimeZone(mDevice)));
				cal.setTimeInMillis(dat_b);

				year = cal.get(Calendar.YEAR);
				month = cal.get(Calendar.MONTH) + 1;
				day = cal.get(Calendar.DAY_OF_MONTH);
				// A year below 10 makes the scroll view roll back to the current time first. The
				// chosen date then overwrites it on the next three lines.
				if(myHorizontalScrollView.getCurrentYear()<10)
				{
					myHorizontalScrollView.rockBackToCurrentTime();
				}
				
				myHorizontalScrollView.setCurrentDay(day);
				myHorizontalScrollView.setCurrentMonth(month);
				myHorizontalScrollView.setCurrentYear(year);
				myHorizontalScrollView.invalidate();
				if (live_time_tv != null) {
					live_time_tv.setText(""+DateUtils.getLocalTime((long) dat_b,UIFuntionUtil.getRealTimeZone(mDevice)));
				}
				setKeeperPlayBackTime(dat_b);
				if(mPopupWindowDialog != null && mPopupWindowDialog.isShowing()){
					mPopupWindowDialog.dismiss();
				}
				getTimeLineBitmap();
			}
		});
		cacel.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		        if(mPopupWindowDialog != null && mPopupWindowDialog.isShowing()){
	                mPopupWindowDialog.dismiss();
	            }
		    }
		});
	}
	private void setLive(boolean isLiving) {
		
			this.isLiving = isLiving;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (playback_return_live_img != null) {
						// The runnable reads the field at run time, not the parameter. If setLive
						// is called twice in quick succession, both posts show the latest value.
						if(MyActivityMix_LiveViewYLianIPCActivity.this.isLiving)
						{
						playback_return_live_img.setImageResource(R.drawable.image_findmycamera_live_btn_return_live_un);
						}else{
						playback_return_live_img.setImageResource(R.drawable.image_findmycamera_selector_playback_return_live);
						}
					}
				}
			});
	}

//自动设置播放声音
	public void autoSetAudioVolumn() {
		if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {
			AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			int max = mAudioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			double current = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// The cap applies only while both voice directions are on. With max 15 the limit is
			// (int) 11.25 = 11, so volume 12 drops to 11 and volume 11 stays as it is.
			if (current > max * 0.75) {
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						(int) (max * 0.75), 0);
			}
		}
	}
	private Bitmap createCircleImage(Bitmap source)  
	{  
	    int length = source.getHeight();  
	    Paint paint = new Paint();  
	    paint.setColor(0xffffffff);  
	    paint.setAntiAlias(true);  
	    Bitmap  target = Bitmap.createBitmap(source.getWidth(), length, Bitmap.Config.ARGB_8888);  
	    /** 
	     * 产生一个同样大小的画布 
	     */  
	    Canvas canvas = new Canvas(target);  
	    /** 
	     * 首先绘制圆形 
	     */  
	    canvas.drawCircle(source.getWidth()/2, length/2, source.getWidth()/2, paint);
	    /** 
	     * 使用SRC_IN 
	     */  
	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));  
	    /** 
	     * 绘制图片 
	     */  
	    canvas.drawBitmap(source, 0, 0, paint);  
	    return target;
	}

	private void showRecordFilterDialo(){
		
		mSettingChangeRecordFilterDialog = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = mSettingChangeRecordFilterDialog.getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mSettingChangeRecordFilterDialog.setView(layout);
		TextView titleTv = (TextView)layout.findViewById(R.id.setting_title_tv);
		TextView opt1=(TextView)layout.findViewById(R.id.options01_tv);
		TextView opt2=(TextView)layout.findViewById(R.id.options02_tv);
		TextView opt3=(TextView)layout.findViewById(R.id.options03_tv);
		titleTv.setText(getString(R.string.MyCameraStringMix_ShiJianZhouHuiFangShaiX));
				opt1.setText(getString(R.string.MyCameraStringMix_QuanBuLeiXing));
				opt1.setVisibility(View.VISIBLE);
				opt2.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
				opt2.setVisibility(View.VISIBLE);
				opt3.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
				opt3.setVisibility(View.VISIBLE);

			// Only the filter values -1, 2 and 13 are highlighted. Any other bPlayType leaves all
			// three options in the default colour.
			if(bPlayType==-1)
			{
			opt1.setTextColor(getResources().getColor(R.color.blue_light));
			}else if(bPlayType==2)
			{
			opt2.setTextColor(getResources().getColor(R.color.blue_light));
			}else if(bPlayType==13)
			{
			opt3.setTextColor(getResources().getColor(R.color.blue_light));
			}
	

		opt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each option stores its type, dismisses the dialog, pushes the type to the
				// timeline, and then reloads the timeline bitmap.
				bPlayType = -1;
				mSettingChangeRecordFilterDialog.dismiss();
				myHorizontalScrollView.setCurrentShowEventType(bPlayType);
				getTimeLineBitmap();
			}
		});
		
		opt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				bPlayType = 2;
				mSettingChangeRecordFilterDialog.dismiss();
				myHorizontalScrollView.setCurrentShowEventType(bPlayType);
				getTimeLineBitmap();
			}
		});
		
		opt3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				bPlayType = 13;
				mSettingChangeRecordFilterDialog.dismiss();
				myHorizontalScrollView.setCurrentShowEventType(bPlayType);
				getTimeLineBitmap();
			}
		});
		
		if(onActivityRuning){
			mSettingChangeRecordFilterDialog.show();
		}
	}
	
	private void changeCameraView() {
		StopAllSpeak();		
	}
}
