/*
 * Shows an invitation QR code for one device and runs a five-minute countdown on it. onCreate
 * reads the device identifiers from the intent. initView then draws a first code and starts the
 * one-second mTimeRunnable chain. setCallback registers a listener that turns each event into a
 * message for mHandler, so every screen change happens on the handler's thread. The handler
 * redraws the code when a new token arrives, and it switches to an expired state on timeout, on a
 * successful scan or when the code is replaced; changeUi swaps between the counting and expired
 * layouts according to the shared flags. In haichiNVR mode the payload uses "=" separators, no
 * countdown starts and the timing prompt stays hidden.
 */
package com.sylato;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.push.UserInfoCallbackManager;
import com.baidu.push.UserInfoInterface;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.SmartHomeUserInfo;
import com.sylato.bean.tempUser;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.LogHelper;
import com.sylato.util.SavePhoto;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

import java.util.Hashtable;

/**
 * 新用户邀请界面
 */
public class MyActivityMix_NewUserInvitationActivity extends BaseActivity implements View.OnClickListener{
	private ImageView invitation_code_iv;//邀请码
	private ImageView left_iv;//返回键
	private TextView refresh_tv;
	private TextView save_qrcode_tv;
	private LinearLayout timing_prompt_ll;

	private TextView bottom_tv;
	/**
	 * Size requested from the encoder; the bitmap that is shown is cropped to the code's enclosing
	 * rectangle, so it can be smaller than this.
	 */
	private int QR_WIDTH = 646,
			QR_HEIGHT = 646;
	/**
	 * Countdown start in seconds; computationTime renders 300 as "05:00".
	 */
	private int initTime = 300;
	private int minutes = 0;
	private int seconds = 0;
	/**
	 * Seconds left on the current code; decremented once per tick and reset to initTime whenever a
	 * new code is drawn, with zero meaning expired.
	 */
	private int time = initTime;
	private Bitmap qrCodeImage = null;

	private TextView overdue_tip_tv;

	private String nikeName = "", gatewayNewName = "", dev_uid = "";
	private String tip = "";
	/**
	 * isShowTime picks the layout in changeUi, isGetVerificationCodeSuccess lets the save button
	 * work, and isThisCodeCanApplication, once false, makes the handler ignore later scan-success
	 * and replaced events.
	 */
	private boolean isShowTime = true;
	private boolean isGetVerificationCodeSuccess = false;
	private boolean isRefreshing = false;
	private boolean isThisCodeCanApplication = true;
	private DeviceInfo mDeviceInfo;
	private String deviceName = "";
	private CPPPPIPCChannelManagement mChannelManagement = CPPPPIPCChannelManagement.getInstance();
	private UserInfoCallbackManager mUserInfoCallbackManager = UserInfoCallbackManager.getInstance();
	private boolean haichiNVR = false,hasSetUpAllView = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_new_user_invitation);
		nikeName = getIntent().getStringExtra("nikeName");
		deviceName = getIntent().getStringExtra("deviceName");
		gatewayNewName = getIntent().getStringExtra("gatewayNewName");
		dev_uid = getIntent().getStringExtra("dev_uid");
		haichiNVR = getIntent().getBooleanExtra("haichiNVR", false);
		// May be null when no device matches the uid; initData then shows a toast instead of
		// registering the listener, and SavePhoto receives it as is.
		mDeviceInfo = MainCameraFragment.getexistDevice(dev_uid);
		initView();
		initData();
	}

	private void initView() {
		findViewById(R.id.title_line).setVisibility(View.GONE);
		left_iv = (ImageView) findViewById(R.id.back);
		left_iv.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		left_iv.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);

		((TextView) findViewById(com.libs.R.id.title)).setText(getString(R.string.MyCameraStringMix_ErWeiMaYaoQing));

		invitation_code_iv = (ImageView) findViewById(R.id.invitation_code_iv);
		bottom_tv = (TextView) findViewById(R.id.bottom_tv);
		bottom_tv.setText(computationTime());

		timing_prompt_ll = (LinearLayout) findViewById(R.id.timing_prompt_ll);
		if(haichiNVR)
			timing_prompt_ll.setVisibility(View.GONE);

		overdue_tip_tv = (TextView) findViewById(R.id.overdue_tip_tv);
		refresh_tv = (TextView) findViewById(R.id.refresh_tv);
		save_qrcode_tv = (TextView) findViewById(R.id.save_qrcode_tv);
		if (UIFuntionUtil.isKeeperplus()) {
			save_qrcode_tv.setBackgroundResource(R.drawable.image_findmycamera_selector_velbevo_btn);
		}

		refresh_tv.setOnClickListener(this);
		save_qrcode_tv.setOnClickListener(this);

		// The first code carries the nickname in the slot that later codes fill with the token
		// from the server.
		if(haichiNVR) {
			createQRImage("jyPrefix=" + dev_uid + "=" + nikeName.trim() + "=" + gatewayNewName);
		}else if (UIFuntionUtil.isWTWOnly()) {
			LogHelper.d("createQRImage", "createQRImage:1111");
			createQRImage("jyPrefix-" + dev_uid + "-" + nikeName.trim() + "-"  + deviceName + "-WTW");
		} else {
			createQRImage("jyPrefix-" + dev_uid + "-" + nikeName.trim() + "-"  + deviceName);
		}

		time = initTime;
		bottom_tv.setText(computationTime());
		isGetVerificationCodeSuccess = true;
		isShowTime = true;
		// Without haichiNVR the first tick fires one second later and the counting layout is
		// shown; with it, the UI keeps the layout set above.
		if(!haichiNVR) {
			mHandler.postDelayed(mTimeRunnable, 1000);
			changeUi();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending timer ticks and queued callback messages are dropped before the handler is
		// nulled. A message arriving later through the callback is then dropped.
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;
	}

	private void initData() {
		if (null == mDeviceInfo) {
			ToastUtils.showShort(this,R.string.MyCameraStringMix_QingLianJieDaoSheBei);
			return;
		}

		setCallback();
	}

	@Override
	protected void onResume() {
		// Registers a fresh listener on every return to the foreground, even when initData skipped
		// registration because no device was found.
		setCallback();
		super.onResume();
	}

	private void setCallback(){
		// Only the last four callbacks act; each one only posts a message, because the listener
		// may be called off the UI thread.
		mUserInfoCallbackManager.setmCallback(new UserInfoInterface() {
			@Override
			public void createUserback(boolean b) {

			}

			@Override
			public void getUserListback(SmartHomeUserInfo userInfo, boolean b) {

			}

			@Override
			public void delUserback(boolean b) {

			}

			@Override
			public void editUserback(boolean b) {

			}

			@Override
			public void createTempUserback(tempUser user) {

			}

			@Override
			public void applyforLoginback(boolean isSuccess) {

			}

			@Override
			public void applyforLoginbackSHUI(SmartHomeUserInfo smartHomeUserInfo) {

			}

			@Override
			public void exitUser(boolean b) {

			}

			@Override
			public void applyforLoginback(tempUser tempUser, boolean isSuccess) {

			}

			@Override
			public void temporaryAuthenticationCode(String data,int type) {
				Message qrMsg = new Message();
				// Message 990 carries the new token string in obj; 991, 992 and 993 carry no data.
				qrMsg.what = 99 * 10;
				qrMsg.obj = data;
				// The field is read once into a local, so the null check and the send use the same
				// reference even if onDestroy clears the field in between.
				Handler h = mHandler;
				if (h != null)
					h.sendMessage(qrMsg);
			}

			@Override
			public void qrCodeTimeOut(boolean b) {
				Handler h = mHandler;
				if (h != null)
					h.sendEmptyMessage(99 * 10 + 1);
			}

			@Override
			public void newUserLoginSuccess() {
				Handler h = mHandler;
				if (h != null)
					h.sendEmptyMessage(99 * 10 + 2);
			}

			@Override
			public void applicationCovered() {
				Handler h = mHandler;
				if (h != null)
					h.sendEmptyMessage(99 * 10 + 3);
			}
		});
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// New token: rebuilds the payload with the trimmed token, resets time to 300 so
				// the display reads "05:00", and returns to the counting layout.
				case 99 * 10: {
					String token = (String) msg.obj;
					if (haichiNVR) {
						createQRImage("jyPrefix=" + dev_uid + "=" + token.trim() + "=" + gatewayNewName);
					} else if (UIFuntionUtil.isWTWOnly()) {
						LogHelper.d("createQRImage", "createQRImage:22222");
						createQRImage("jyPrefix-" + dev_uid + "-" + token.trim() + "-"  + deviceName + "-WTW");
					} else {
						createQRImage("jyPrefix-" + dev_uid + "-" + token.trim() + "-"  + deviceName);
					}
					time = initTime;
					bottom_tv.setText(computationTime());
					// Any countdown already running is cancelled first, so only one chain ticks.
					mHandler.removeCallbacks(mTimeRunnable);
					if (!haichiNVR)
						mHandler.postDelayed(mTimeRunnable, 1000);
					isGetVerificationCodeSuccess = true;
					isShowTime = true;
					changeUi();
					// changeUi makes the timing prompt visible again, so in haichiNVR mode it is
					// hidden afterwards.
					if (haichiNVR)
						timing_prompt_ll.setVisibility(View.GONE);
					break;
				}
				// Timeout from the listener forces the expired state; isThisCodeCanApplication is
				// also cleared, so a later 992 or 993 is ignored.
				case 99 * 10 + 1: {
					tip = getString(R.string.MyCameraStringMix_GaiYaoQingMaYiChaoSQSX);
					mHandler.removeCallbacks(mTimeRunnable);
					time = 0;
					isShowTime = false;
					isThisCodeCanApplication = false;
					isGetVerificationCodeSuccess = false;
					changeUi();
					break;
				}
				// A successful scan closes the screen, but only while the code is still valid.
				case 99 * 10 + 2: {
					if (!isThisCodeCanApplication)
						return;

					tip = getString(R.string.MyCameraStringMix_YiYouYongHuSaoMaCG);
					time = 0;
					isShowTime = false;
					mHandler.removeCallbacks(mTimeRunnable);
					changeUi();
					finish();
					break;
				}
				// The code was replaced by another invitation; the expired layout shows the
				// replacement tip, but the screen stays open.
				case 99 * 10 + 3: {
					if (!isThisCodeCanApplication)
						return;
					tip = getString(R.string.MyCameraStringMix_GaiYaoQingMaYiBeiQTYQMFG);
					mHandler.removeCallbacks(mTimeRunnable);
					time = 0;
					isShowTime = false;
					isGetVerificationCodeSuccess = false;
					changeUi();
					break;
				}
				// This class never sends 98 itself; the handler is handed to SavePhoto, and this
				// case shows the saved-to-album toast.
				case 98:{
					ToastUtils.showShort(MyActivityMix_NewUserInvitationActivity.this,MyActivityMix_NewUserInvitationActivity.this.getText(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC));
					break;
				}
			}
		}
	};

	Runnable mTimeRunnable = new Runnable() {
		@Override
		public void run() {
			// One tick per second; the display is updated before the expiry check, so the last
			// tick shows "00:00".
			time--;
			bottom_tv.setText(computationTime());
			// Re-registers the listener when time is 296, 291, … 6 and 1, that is every five
			// ticks.
			if(time % 5 == 1){
				setCallback();
			}
			// At zero the chain stops because no further post is made; a tip set earlier by an
			// event is kept, and otherwise the timeout tip is used.
			if (time == 0) {
				if (tip.equals("")) {
					tip = getString(R.string.MyCameraStringMix_GaiYaoQingMaYiChaoSQSX);
				}
				mHandler.removeCallbacks(mTimeRunnable);
				isThisCodeCanApplication = false;
				isShowTime = false;
				isGetVerificationCodeSuccess = false;
				changeUi();
			} else{
				mHandler.postDelayed(this, 1000);
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll: {
			if (time > 0){
				mHandler.removeCallbacks(mTimeRunnable);
			}
			finish();
			break;
		}
		case R.id.refresh_tv: {
			// The new token arrives later as message 990, which redraws the code and restarts the
			// countdown; until then the refresh-in-progress text is shown.
			mChannelManagement.createTempUserNew(dev_uid, new SmartHomeUserInfo(gatewayNewName,""));
			tip = ("");
			overdue_tip_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiZhongXinShenQingYQMQSH));
			isThisCodeCanApplication = true;
			initData();
			isRefreshing = true;
			break;
		}
		case R.id.save_qrcode_tv: {
			// Nothing happens when the code has expired, because this flag is cleared on every
			// expiry path.
			if(isGetVerificationCodeSuccess){
				if(qrCodeImage != null){
					WindowManager manager = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
					DisplayMetrics dm = new DisplayMetrics();
					manager.getDefaultDisplay().getMetrics(dm);

					int x = manager.getDefaultDisplay().getWidth();
					int y = manager.getDefaultDisplay().getHeight();
					int codeWidth = qrCodeImage.getWidth();
					int codehight = qrCodeImage.getHeight();
					int[] addcamera = new int[codeWidth * codehight];
					qrCodeImage.getPixels(addcamera, 0, codeWidth, 0, 0,
							codeWidth, codehight);


					// The code is centred on a white, screen-sized canvas: for a 1080×1920 screen
					// and a 580×580 code, the top-left corner is (250, 670).
					Bitmap bitmap = Bitmap.createBitmap(x, y,
							Bitmap.Config.ARGB_8888);
					Paint paint =new Paint();
					paint.setColor(Color.WHITE);
					Canvas c = new Canvas(bitmap);
					c.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);

					bitmap.setPixels(addcamera, 0, codeWidth,
							((x - codeWidth) / 2), ((y - codehight) / 2),
							codeWidth, codehight);

					if (bitmap != null) {
						SavePhoto mSavePhoto = new SavePhoto(bitmap, mDeviceInfo, MyActivityMix_NewUserInvitationActivity.this, mHandler);
						mSavePhoto.savePhotoToDCIM();
					}
				}else{
					ToastUtils.showShort(this, R.string.MyCameraStringMix_CaoZuoShiBai);
				}
			}
			break;
		} default:
			break;
		}
	}


	/**
	 * Encodes the payload as UTF-8 with the ZXing QR writer, crops off the blank margin, and shows
	 * the result in the image view; an empty or null payload hides the view.
	 */
	public void createQRImage(String url) {
		try {
			// 判断URL合法性
			if (url == null || "".equals(url) || url.length() < 1) {
				invitation_code_iv.setVisibility(View.GONE);
				return;
			}
			LogHelper.d("createQRImage", "createQRImage:"+url);

			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

			// 生成二维矩阵,编码时指定识要格式
			BitMatrix bitMatrix = new QRCodeWriter().encode(url,
					BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);

			// The rectangle is [left, top, width, height]; the loop below copies only that area
			// into a new matrix, which starts at the origin.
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

			int w = resMatrix.getWidth();// 矩阵宽度
			int h = resMatrix.getHeight();// 矩阵高度

			// Row-major buffer: in the loops below, y runs over columns and x over rows, so index
			// x*w+y receives opaque black for a set module and -1 (opaque white) otherwise.
			int[] pixels = new int[w * h];
			// 通过2个for循环嵌套
			// 按照二维码的算法,逐个生成二维码图片,两个for循环是图片横列扫描的结果
			for (int y = 0; y < w; y++) {
				for (int x = 0; x < h; x++) {
					if (resMatrix.get(y, x))
						pixels[(x * w + y)] = 0xff000000;
					else
						pixels[(x * w + y)] = -1;
				}
			}
			// 生成二维码图片的格式，使用ARGB_8888
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
			invitation_code_iv.setImageBitmap(bitmap);
			// Kept for the save button, which reads its pixels instead of the view's drawable.
			qrCodeImage = bitmap;
			invitation_code_iv.setVisibility(View.VISIBLE);
		} catch (WriterException e) {
			// If encoding fails, the view and qrCodeImage keep the previous code.
			e.printStackTrace();
		}
	}

	/**
	 * The expired branch shows the tip and the refresh button, hides save, and swaps the code for
	 * a placeholder image; qrCodeImage still holds the old bitmap.
	 */
	private void changeUi(){
		if(isShowTime){
			timing_prompt_ll.setVisibility(View.VISIBLE);
			overdue_tip_tv.setVisibility(View.GONE);
			refresh_tv.setVisibility(View.GONE);
			save_qrcode_tv.setVisibility(View.VISIBLE);
		}else{
			timing_prompt_ll.setVisibility(View.GONE);
			overdue_tip_tv.setText(tip);
			overdue_tip_tv.setVisibility(View.VISIBLE);
			refresh_tv.setVisibility(View.VISIBLE);
			save_qrcode_tv.setVisibility(View.GONE);
			invitation_code_iv.setImageResource(R.drawable.image_findmycamera_setting_pics_code_default);
		}

		RelativeLayout user_list_root = (RelativeLayout) findViewById(R.id.user_list_root);

	}


	/**
	 * Splits time into minutes and seconds and zero-pads each to two digits, e.g. 125 gives 2 and
	 * 5, shown as "02:05"; it also overwrites the minutes and seconds fields.
	 */
	private String computationTime(){
		minutes = time / 60;
		seconds = time - (minutes * 60);

		String timeStr;
		if(minutes < 10){
			timeStr = "0"+minutes;
		}else{
			timeStr = ""+minutes;
		}

		if(seconds < 10){
			timeStr += ":0"+seconds;
		}else{
			timeStr += ":"+seconds;
		}
		return timeStr;
	}
}
