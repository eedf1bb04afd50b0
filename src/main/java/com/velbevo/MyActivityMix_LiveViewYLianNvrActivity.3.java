package com.velbevo;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Monitor;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.sylato.vr.GLView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class MyActivityMix_LiveViewYLianNvrActivity extends BaseActivity
		implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,
		View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,
		RetrofitRxjavaLogsInterface, PTZCtlView.TouchMoveListener {

	Runnable Reconnectrun;
	int ConnectCount;
	boolean ispostingconnect;
	public static Handler goEventHandler = null;
	private String mDevUID;
	private String mDevUUID;
	private String mNVRName;
	private int mNvrChannel;
	private DeviceInfo mDevice;
	private boolean IsmVoiceGotoDev;
	private boolean IsmVoiceComeFromDev;
	boolean isquit;
	private View mView;
	private boolean isGetPresetListSuccess;
	private boolean isHorizontal = false;
	private int streamType = 2;
	private int nowScreenWidth;
	private Handler mHandler;
	private Handler handler;

	private LinearLayout bottom_menu_ll;
	RelativeLayout control_bottom_new;
	RelativeLayout live_title;
	RelativeLayout monitor_rl;
	private Button live_loudspeaker_iv;
	private TextView live_regulate_tv;
	private ImageView live_sound_vertical_iv;
	private TextView mTime;
	FrameLayout pop_1080p_fl;
	private FrameLayout pop_hd_fl;
	private FrameLayout pop_vga_fl;
	private TextView pop_vga_tv;
	private ImageView rightIco;
	private TextView text_number;
	private TextView text_number_new;
	private TextView title;

	/**
	 * 预置位相关属性
	 */
	private List<PresetInfo> presetList;
	private LinearLayout no_preset_tips_ll; //没有添加预置位的提示
	private ListView liv_preset_lv;
	private TextView getting_preset_tip;
	private PopupWindow mPopupWindowSetting;
	private PopupWindow mPopupWindowNVR_SD_FileSetting;

	//更新预置位的列表信息
	private void showPresetListInfo() {
		// A non-empty list always hides both tips; for an empty list, isGetPresetListSuccess tells
		// "no presets" apart from "still waiting for the reply".
		if (presetList.size() > 0) {
			if (no_preset_tips_ll != null) {
				no_preset_tips_ll.setVisibility(View.GONE);
			}
			if (liv_preset_lv != null) {
				liv_preset_lv.setVisibility(View.VISIBLE);
			}
			if (getting_preset_tip != null) { //命令回应内容到了，准备显示列表的时候，这个提示就不显示了
				getting_preset_tip.setVisibility(View.GONE);
			}
		} else {
			if (isGetPresetListSuccess) { //列表命令回应成功，但没有列表数据则显示无预置位提示
				if (getting_preset_tip != null) {
					getting_preset_tip.setVisibility(View.GONE);
				}
				if (no_preset_tips_ll != null) {
					no_preset_tips_ll.setVisibility(View.VISIBLE);
				}
			} else { //如果没有回应，则加载动画提示
				if (no_preset_tips_ll != null) {
					no_preset_tips_ll.setVisibility(View.GONE);
				}
				if (liv_preset_lv != null) {
					liv_preset_lv.setVisibility(View.GONE);
				}
				if (getting_preset_tip != null) {
					getting_preset_tip.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	private void reStateOld() {
		ConnectCount = 0;
		// Reconnect work runs only while this activity is the one on screen; the connect counter
		// is reset either way.
		if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
			// Live streaming starts only when the UID is longer than 19 characters; a null or
			// shorter UID skips the restart and the talk state update.
			if (mDevUID != null && mDevUID.length() > 19) {
				// The I-frame flag is cleared before the stream restarts, so the new stream is
				// treated as not yet having a key frame.
				mDevice.isHaveIframe = false;
				CPPPPChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType);
				if (!IsmVoiceGotoDev) {
					StopTalk();
				} else {
					StartTalk();
					if (mDevice.getFgSupportAudioDuplex() == 0) {
						if (!IsmVoiceComeFromDev) {
						}
					}
				}
				if (!IsmVoiceGotoDev) {
					StopTalk();
				} else {
					StartTalk();
					if (mDevice.getFgSupportAudioDuplex() == 0) {
						if (!IsmVoiceComeFromDev) {
						}
					}
				}
				setPlanShow();
			}
			// The pending reconnect task is removed and the posting flag cleared only when this
			// activity is the running one, so a reconnect queued elsewhere is left alone.
			handler.removeCallbacks(Reconnectrun);
			ispostingconnect = false;
		}
	}

	/**
	 * Restarts the stream for one NVR channel rather than the whole device, under the same UID
	 * length rule as reStateOld.
	 */
	private void reStateNew() {
		if (mDevUID != null && mDevUID.length() > 19) {
			LogHelper.tipOutPut_FrameChange(getClass().getSimpleName(), " reCon Play");
			mDevice.isHaveIframe = false;
			// mNvrChannel picks the NVR channel; streamType keeps the current quality choice
			// across the reconnect.
			CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, streamType, mNvrChannel);
			if (!IsmVoiceGotoDev) {
				StopTalk();
			} else {
				StartTalk();
				if (mDevice.getFgSupportAudioDuplex() == 0) {
					if (!IsmVoiceComeFromDev) {
					}
				}
			}
			if (!IsmVoiceGotoDev) {
				StopTalk();
			} else {
				StartTalk();
				if (mDevice.getFgSupportAudioDuplex() == 0) {
					if (!IsmVoiceComeFromDev) {
					}
				}
			}
			setPlanShow();
		}
	}

	/**
	 * 截图后添加到相册
	 */
	private void addImageGallery(File file) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/**
	 * 压缩图片
	 */
	private Bitmap compressImage(Bitmap image) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中  
			ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中  
			// With quality 100 the result is a re-decoded copy at full JPEG quality, not a smaller
			// image.
			Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			// If compression or decoding throws, the caller gets the original bitmap back, never
			// null from this path.
			return image;
		}
	}

	/**
	 * 根据当前时间生成图片名称
	 */
	public static String getFileNameWithTime() {
		Calendar ca = Calendar.getInstance();
		int year = ca.get(Calendar.YEAR);
		// Calendar months start at 0, so 1 is added; e.g. March becomes 03.
		int month = ca.get(Calendar.MONTH) + 1;
		int day = ca.get(Calendar.DATE);
		int hour = ca.get(Calendar.HOUR_OF_DAY);
		int minute = ca.get(Calendar.MINUTE);
		int second = ca.get(Calendar.SECOND);
		int millis = ca.get(Calendar.MILLISECOND);
		StringBuffer sb = new StringBuffer();
		sb.append("IMG_");
		sb.append(year);
		if (month < 10)
			sb.append('0');
		sb.append(month);
		if (day < 10)
			sb.append('0');
		sb.append(day);
		sb.append('_');
		if (hour < 10)
			sb.append('0');
		sb.append(hour);
		if (minute < 10)
			sb.append('0');
		sb.append(minute);
		if (second < 10)
			sb.append('0');
		// Milliseconds are read but not written, so two shots in the same second get the same
		// name, e.g. IMG_20240305_091502.jpg.
		sb.append(second);
		sb.append(".jpg");
		return sb.toString();
	}

	/**
	 * 更新状态信息中的网络质量
	 */
	private String getPerformance(int performance) {
		// Scores below 30 are poor, 30 to 59 are normal, and 60 and above are good.
		if (performance < 30) {
			return getText(R.string.MyCameraStringMix_Cha).toString();
		} else if (performance < 60) {
			return getText(R.string.MyCameraStringMix_PuTong).toString();
		} else {
			return getText(R.string.MyCameraStringMix_Jia).toString();
		}
	}

	/**
	 * 更新状态信息中的连接模式
	 */
	private String getSessionMode(int mode) {
		// 0, 1 and 2 map to the P2P, relay and LAN labels; any other value maps to the "none"
		// label.
		if (mode == 0) {
			return getText(R.string.MyCameraStringMix_P2P).toString();

		} else if (mode == 1) {
			return getText(R.string.MyCameraStringMix_Relay).toString();

		} else if (mode == 2) {

			return getText(R.string.MyCameraStringMix_JuYuWang).toString();
		} else {
			return getText(R.string.MyCameraStringMix_Wu).toString();
		}
	}

	/**
	 * 退出
	 */
	private void quit() {

		// 返回上级页面，还原处理条
		mProgressBar.show();
		// The GL view is detached from the camera before leaving, so it stops taking frames once
		// the activity finishes.
		if (monitorGlview != null) {
			monitorGlview.deattachCamera();
			monitorGlview.recycled();
		}
		StopAllSpeak();
		Bundle bl = new Bundle();
		bl.putString("dev_uuid", mDevUUID);
		bl.putString("dev_uid", mDevUID);
		bl.putByteArray("snapshot", null);

		// The stream type goes back to the caller under the "camera_channel" key.
		bl.putInt("camera_channel", streamType);
		Intent mIntent = new Intent();
		mIntent.putExtras(bl);
		MyActivityMix_LiveViewYLianNvrActivity.this.setResult(RESULT_OK, mIntent);
		isquit = true;
		// Removing the reconnect task before finish() stops a queued reconnect from running after
		// the page closes.
		handler.removeCallbacks(Reconnectrun);
		if (goEventHandler != null) {
			// Message 77777 carries the device UID in obj and -1 in arg1 to the shared event
			// handler, which is only used when one is registered.
			Message msg2 = goEventHandler.obtainMessage(77777);
			msg2.obj = mDevUID;
			msg2.arg1 = -1;
			goEventHandler.sendMessage(msg2);
		}
		StopEcho();
		finish();
		System.gc();
		LogHelper.i("IOTCamera", "this.mCamera\t\tthis.finish();");

	}

	private boolean saveImage(String strpath, Bitmap bmp) {
		// A null or empty path returns false without touching the bitmap.
		if (strpath == null || strpath.length() <= 0) {
			return false;
		}
		Bitmap bmpout;
		bmpout = bmp;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(strpath, false);
			bmpout.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the stream is closed here, and the image is not added to the gallery.
			if (null != fos) {
				try {
					fos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			return false;
		}
		// Only a file that was fully written and closed is registered with the media store.
		addImageGallery(new File(strpath));//给相册添加图片
		return true;
	}

	/*设置为横屏显示*/
	private void setupViewInLandscapeLayout() {
		this.isHorizontal = true;
		// The screen is kept on and shown full screen while the landscape view plays.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// setContentView replaces every view, so all view fields after this line are looked up
		// again from the landscape layout.
		setContentView(R.layout.mylayout_m20210508_new_nvr_live_view_landscape);
		nowScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
		monitor_rl = (RelativeLayout) findViewById(R.id.monitor_rl);
		mTime = (TextView) findViewById(R.id.mytime);
		mView = findViewById(R.id.mview_rl);
		initView();
		findViewById(R.id.live_regulate_vertical_fl).setOnClickListener(this);
		findViewById(R.id.live_amplify_vertical_fl).setOnClickListener(this);
		findViewById(R.id.live_sound_vertical_fl).setOnClickListener(this);
		findViewById(R.id.live_calendar_vertical_fl).setOnClickListener(this);
		if (rightIco != null) {
			rightIco.setVisibility(View.GONE);
		}
		control_bottom_new = (RelativeLayout) findViewById(R.id.control_bottom_new);
		live_title = (RelativeLayout) findViewById(R.id.live_title);
		// mutate() gives this view its own drawable, so the alpha change does not affect other
		// views sharing the same background.
		live_title.getBackground().mutate().setAlpha(148);
		bottom_menu_ll = (LinearLayout) findViewById(R.id.bottom_menu_ll);
		bottom_menu_ll.getBackground().mutate().setAlpha(100);
		text_number = (TextView) findViewById(R.id.text_number);
		text_number.setVisibility(View.GONE);
		text_number_new = (TextView) findViewById(R.id.text_number_new);
		// The two voice flags pick the icons: sound from the device sets the speaker icon, sound
		// to the device sets the talk icon; with both off all audio is stopped.
		if (IsmVoiceComeFromDev == false && IsmVoiceGotoDev == false) {
			live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);

			StopAllSpeak();
		} else {
			if (IsmVoiceComeFromDev == true && IsmVoiceGotoDev == false) {
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			}
			if (IsmVoiceComeFromDev == false && IsmVoiceGotoDev == true) {
				live_loudspeaker_iv
						.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			}
			if (IsmVoiceComeFromDev == true && IsmVoiceGotoDev == true) {
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
				live_loudspeaker_iv
						.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
			}

		}
		// Stream type 2 is the standard quality, 1 is HD and 3 is the main stream whose label
		// comes from the device.
		if (streamType == 2) {
			pop_vga_fl.setBackgroundColor(getResources().getColor(R.color.white));
			pop_vga_tv.setTextColor(getResources().getColor(R.color.black));
			pop_hd_fl.setBackgroundColor(Color.TRANSPARENT);
			pop_hd_fl.setSelected(false);
			pop_1080p_fl.setBackgroundColor(Color.TRANSPARENT);
			pop_1080p_fl.setSelected(false);
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));

		} else if (streamType == 1) {
			pop_vga_fl.setBackgroundColor(Color.TRANSPARENT);
			pop_vga_tv.setSelected(false);
			pop_hd_fl.setBackgroundColor(getResources().getColor(R.color.white));
			pop_hd_fl.setSelected(true);
			pop_1080p_fl.setBackgroundColor(Color.TRANSPARENT);
			pop_1080p_fl.setSelected(false);
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));

		} else if (streamType == 3) {
			pop_vga_fl.setBackgroundColor(Color.TRANSPARENT);
			pop_vga_tv.setSelected(false);
			pop_hd_fl.setBackgroundColor(Color.TRANSPARENT);
			pop_hd_fl.setSelected(false);
			pop_1080p_fl.setBackgroundColor(getResources().getColor(R.color.white));
			pop_1080p_fl.setSelected(true);
			live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));

		}
		initData();
		if (!StringUtils.isEmpty(mNVRName)) {
			title.setText(mNVRName);
		}
		// Popups opened in the old orientation are closed, since their anchor views no longer
		// exist.
		if (mPopupWindowSetting != null && mPopupWindowSetting.isShowing()) {
			mPopupWindowSetting.dismiss();
		}
		if (mPopupWindowNVR_SD_FileSetting != null && mPopupWindowNVR_SD_FileSetting.isShowing()) {
			mPopupWindowNVR_SD_FileSetting.dismiss();
		}
		initHorizontalScrollView();
		findViewById(R.id.timelineView).setVisibility(View.GONE);
	}

	private void initMonitor(Monitor mMonitor) {
		if (mMonitor != null) {
			mMonitor.deattachCamera();
			mMonitor.recycled();
		}
	}

	private MyProgressBar mProgressBar;

	private GLView monitorGlview;

	public void setGLViewMonitor() {
		// A GL view that is already attached is released before the new one is looked up, so two
		// views never hold the same camera.
		if (monitorGlview != null) {
			monitorGlview.deattachCamera();
			monitorGlview.recycled();
		}

		monitorGlview = (GLView) findViewById(R.id.monitorLayout_glview);
		MyCamera mCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
		// When no device is set yet it is taken from the main list and given the NVR channel; this
		// assumes that list holds the UID.
		if (mDevice == null) {
			mDevice = MainCameraFragment.getexistDevice(mDevUID);
			mDevice.setiChannel(mNvrChannel);
		}
		monitorGlview.attachCamera(mCamera, 5, mDevice);
		// The stored snapshot is shown first, so the view has a picture before live frames arrive.
		monitorGlview.receiveFrameData(mDevice.getSnapshot());
		monitorGlview.setIsHorizontal(isHorizontal);
		monitorGlview.setChannel(mNvrChannel);
		monitorGlview.setMaxZoom(3f);
		monitorGlview.setmUid(mDevUID);
		monitorGlview.setHandle(mHandler);

		//画面高度按屏幕宽度的比例设置
		int displayWidth = (getWindowManager().getDefaultDisplay().getWidth());
		// Height is 57% of the display width, e.g. a 1080-pixel-wide screen gives a 615-pixel-high
		// picture; the same params go to both the GL view and its container so they stay the same
		// size.
		int viewFlag = (int) (displayWidth * 0.57f);
		RelativeLayout.LayoutParams magliv_rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				viewFlag);
		if (monitorGlview != null) {
			monitorGlview.setLayoutParams(magliv_rlp);
		}
		if (monitor_rl != null) {
			monitor_rl.setLayoutParams(magliv_rlp);
		}

	}
}
