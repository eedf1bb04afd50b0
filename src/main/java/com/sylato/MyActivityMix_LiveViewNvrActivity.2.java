package com.sylato;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.carsh.CustomExceptionHandler;
import com.mp4.RecordHelperMp4v2;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Monitor;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PresetControlPanelDialog;
import com.wise.telravio7.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// Live view screen for one channel of an NVR device.
public class MyActivityMix_LiveViewNvrActivity extends BaseActivity implements
		ViewSwitcher.ViewFactory,IRegisterIOTCListener,GestureDetector.OnGestureListener, View.OnClickListener,BridgeService.PlayInterface,
		AudioEncoder.AudioRecordResult,BridgeService.CallBack_GSetSystemParmCallbackResult {
	public static Handler goEventHandler;
	private LinearLayout bottom_menu_ll;
	private ImageView clarity_iv;
	RelativeLayout control_bottom_new;
	private TextView getting_preset_tip;
	private ListView liv_preset_lv;
	private Button live_loudspeaker_iv;
	private ImageView live_sound_vertical_iv;
	RelativeLayout live_title;
	private String mDevUID;
	private String mDevUUID;
	private String mNVRName;
	private int mNvrChannel;
	private MyProgressBar mProgressBar;
	private TextView mTime;
	private View mView;
	private LinearLayout no_preset_tips_ll;
	private ImageView rightIco;
	private TextView text_number;
	private TextView text_number_new;
	private TextView title;
	private boolean isHorizontal = false;
	private int streamType = 2;
	int ConnectCount = 0;
	boolean ispostingconnect = false;
	private DeviceInfo mDevice = null;
	private boolean IsmVoiceComeFromDev = false;
	private boolean IsmVoiceGotoDev = false;
	private Monitor monitor = null;
	boolean isquit = false;
	CustomExceptionHandler.SaveVedioCallBack mSave = new CustomExceptionHandler.SaveVedioCallBack() {
		@Override
		public void saveVidio() {
			saveVideoByException();
		}
	};
	boolean IsPlayReceiver = false;
	boolean LastIsListen = false;
	Bitmap[] arrayOfBitmap = new Bitmap[2];
	boolean isIframe = false;
	private boolean isOneShow = true;
	int[] width = new int[1];
	int[] height = new int[1];
	Bitmap bitmap = null;
	int j = 0;
	AVFrame avFrame = null;
	private int size = 0;
	private int deCodeSuccessCount = 0;
	private int deCodeErrorCount = 0;
	private boolean isNeedDecoder = false;
	boolean isControlShow = true;
	private final int DISPLAY = 98;
	private final int HIDE = 99;
	RecordHelperMp4v2 recodeHelper = new RecordHelperMp4v2();
	boolean StartisIFrame = false;
	private boolean isGetPresetListSuccess = false;
	private List<PresetInfo> presetList = new ArrayList<>();

	PresetControlPanelDialog.PresetControl mPresetControl = new PresetControlPanelDialog.PresetControl() {

		@Override
		public void addPreset(String name) {
			CPPPPChannelManagement.getInstance()
					.addPreset(mDevUID, mNvrChannel, name, 0);
		}

		@Override
		public void refreshPresetList() {
			CPPPPChannelManagement.getInstance()
					.getPresetList(mDevUID, mNvrChannel);
		}

		@Override
		public void goPreset(int id) {
			CPPPPChannelManagement.getInstance()
					.goPreset(mDevUID, mNvrChannel, id);
		}

		@Override
		public void delOnePreset(int presetId) {
			CPPPPChannelManagement.getInstance()
					.delPresetOne(mDevUID, mNvrChannel, presetId);

		}
	};

	/**
	 * Shows the list when presets exist. An empty list shows the empty-tip only once a fetch has
	 * succeeded; until then the loading tip is shown. The list view is not hidden in the
	 * empty-after-success case.
	 */
	private void showPresetListInfo() {
		if (presetList.size() > 0) {
			if (no_preset_tips_ll!=null)
			{
				no_preset_tips_ll.setVisibility(View.GONE);
			}
			if (liv_preset_lv!=null){
				liv_preset_lv.setVisibility(View.VISIBLE);
			}
			if (getting_preset_tip!=null){
				getting_preset_tip.setVisibility(View.GONE);
			}
		} else {
			if (isGetPresetListSuccess) {
				if (getting_preset_tip!=null){
					getting_preset_tip.setVisibility(View.GONE);
				}
				if (no_preset_tips_ll!=null){
					no_preset_tips_ll.setVisibility(View.VISIBLE);
				}
			} else {
				if (no_preset_tips_ll!=null)
				{
					no_preset_tips_ll.setVisibility(View.GONE);
				}
				if (liv_preset_lv!=null){
					liv_preset_lv.setVisibility(View.GONE);
				}
				if (getting_preset_tip!=null){
					getting_preset_tip.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Resets ConnectCount, then restarts the whole-device stream only while this activity is the
	 * one running. Pending Reconnectrun posts are cleared and ispostingconnect is reset even when
	 * the UID check fails, so no further retry fires.
	 */
	private void reStateOld() {
		ConnectCount = 0;

		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (mDevUID != null && mDevUID.length() > 19) {

				CPPPPChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType);


				if (IsmVoiceGotoDev == false) {
					StopTalk();
				} else {
					StartTalk();
					// On a device without duplex audio, talking and listening exclude each other:
					// talk wins and listening is stopped.
					if (mDevice.getFgSupportAudioDuplex() == 0) {  //不支持双向语音
						if (IsmVoiceComeFromDev == true) {  //但是开启耳机语音
							StopAudio(); //这时 耳机也不能监听
						}
					}
				}

				// This block repeats the one above; with the same flags it leaves the same talk
				// and listen state.
				if (IsmVoiceGotoDev == false) {
					StopTalk();
				} else {
					StartTalk();
					if (mDevice.getFgSupportAudioDuplex() == 0) {
						if (IsmVoiceComeFromDev == true) {
							StopAudio();
						}
					}
				}
				setPlanShow();
			}

			handler.removeCallbacks(Reconnectrun);
			ispostingconnect = false;
		}
	}

	/**
	 * Restarts live streaming for channel mNvrChannel of the NVR at the current streamType; does
	 * nothing unless mDevUID is longer than 19 characters. Unlike reStateOld it runs whatever
	 * activity is in front.
	 */
	private void reStateNew() {
		if (mDevUID != null && mDevUID.length() > 19) {
			LogHelper.tipOutPut_FrameChange(this.getClass().getSimpleName()," reCon Play");
			CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, streamType, mNvrChannel);
			if (IsmVoiceGotoDev == false) {
				StopTalk();
			} else {
				StartTalk();
				// A device without duplex audio cannot play sound to the phone while talk is on,
				// so listening is stopped whenever talk is started on such a device.
				if (mDevice.getFgSupportAudioDuplex() == 0) {  //不支持双向语音
					if (IsmVoiceComeFromDev == true) {  //但是开启耳机语音
						StopAudio(); //这时 耳机也不能监听
					}
				}
			}

			// This block repeats the one above; with the same flags it leaves the same talk and
			// listen state.
			if (IsmVoiceGotoDev == false) {
				StopTalk();
			} else {
				StartTalk();
				if (mDevice.getFgSupportAudioDuplex() == 0) {
					if (IsmVoiceComeFromDev == true) {
						StopAudio();
					}
				}
			}
			setPlanShow();

		}
	}

	private void addImageGallery(File file) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				values);
	}

	/**
	 * Round-trips the bitmap through JPEG at quality 100 and decodes a new bitmap. On an exception
	 * the input bitmap is returned unchanged.
	 */
	private Bitmap compressImage(Bitmap image) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，把压缩后的数据存放到baos中（100：不压缩）
			ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
			//根据流生成图片
			Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
			// decodeStream can return null if the bytes cannot be decoded; that null is returned
			// as is.
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * Builds a name in the form IMG_yyyyMMdd_HHmmss.jpg from local time, e.g. 5 March 2024
	 * 09:07:03 gives IMG_20240305_090703.jpg. Two captures in the same second get the same name.
	 */
	public static String getFileNameWithTime(){
		Calendar ca = Calendar.getInstance();
		int year = ca.get(Calendar.YEAR);           // 获取年份
		// Calendar.MONTH is zero-based, so 1 is added.
		int month = ca.get(Calendar.MONTH)+1;         // 获取月份
		int day = ca.get(Calendar.DATE);         // 获取日
		int hour = ca.get(Calendar.HOUR_OF_DAY); // 小时
		int minute = ca.get(Calendar.MINUTE);    // 分
		int second = ca.get(Calendar.SECOND);    // 秒
		ca.get(Calendar.MILLISECOND);

		StringBuffer sb = new StringBuffer();
		sb.append("IMG_");
		sb.append(year); //yyyyMMdd_HHmmss的格式

		if(month<10){
			sb.append('0');
		}
		sb.append(month);
		if(day<10){
			sb.append('0');
		}
		sb.append(day);
		sb.append('_');

		if(hour<10){
			sb.append('0');
		}
		sb.append(hour);
		if(minute<10){
			sb.append('0');
		}
		sb.append(minute);
		if(second<10){
			sb.append('0');
		}
		sb.append(second);
		sb.append(".jpg");

		return sb.toString();
	}

	/**
	 * Maps frame rate to a quality label: below 30 gives the first label, 30 to 59 the second, 60
	 * and above the third.
	 */
	private String getPerformance(int videoFPS) {
		String performance;
		if(videoFPS<30 ){
			performance = getText(R.string.MyCameraStringMix_Cha).toString();
		}else if(videoFPS<60){
			performance = getText(R.string.MyCameraStringMix_PuTong).toString();
		}else{
			performance = getText(R.string.MyCameraStringMix_Jia).toString();
		}
		return performance;
	}

	/**
	 * Session mode 0, 1 and 2 each have their own label; any other value falls to the last one.
	 */
	private String getSessionMode(int sessionMode) {
		String mode;
		if(sessionMode==0){
			mode = getText(R.string.MyCameraStringMix_P2P).toString();
		}else if(sessionMode==1){
			mode = getText(R.string.MyCameraStringMix_Relay).toString();
		}else if(sessionMode==2){
			mode = getText(R.string.MyCameraStringMix_JuYuWang).toString();
		}else{
			mode = getText(R.string.MyCameraStringMix_Wu).toString();
		}
		return mode;
	}

	/**
	 * The order matters: take the last snapshot, detach the monitor and stop all audio before the
	 * result is set and the activity finishes. isquit is set and Reconnectrun removed so a
	 * reconnect cannot restart the stream after leaving.
	 */
	private void quit(){
		LogHelper.i("IOTCamera", "0000000000000000000000000");
		mProgressBar.show();
		lastsnap();
		if(monitor!=null)
			monitor.deattachCamera();
		LogHelper.i("IOTCamera", "111111111111111111111111111");
		StopAllSpeak();
		Bundle bundle = new Bundle();
		bundle.putString("dev_uuid", mDevUUID);
		bundle.putString("dev_uid", mDevUID);
		// The snapshot extra is always null here; the result carries only the ids and streamType.
		bundle.putByteArray("snapshot", null);
		bundle.putInt("camera_channel", streamType);
		Intent it = new Intent();
		it.putExtras(bundle);
		this.setResult(RESULT_OK, it);

		isquit=true;
		handler.removeCallbacks(Reconnectrun);

		// Message 77777 tells the listener that this device UID left live view; arg1 is always -1
		// here.
		if (goEventHandler != null) {
			Message m = goEventHandler.obtainMessage(77777);
			m.obj =mDevUID;
			m.arg1=-1;
			goEventHandler.sendMessage(m);
		}

		finish();
		System.gc();
		LogHelper.i("IOTCamera", "this.mCamera\t\tthis.finish();");

	}

	/**
	 * Writes the bitmap as JPEG at quality 90, replacing any existing file. It is added to the
	 * gallery only after a successful write. Null or empty paths return false without touching the
	 * disk.
	 */
	private boolean saveImage(String filePath, Bitmap data) {

		if (filePath != null && filePath.length() > 0) {
			FileOutputStream output = null;
			try {
				output = new FileOutputStream(filePath, false);
				//压缩并保存为图文件
				data.compress(Bitmap.CompressFormat.JPEG, 90, output);
				output.flush();
				output.close();
			} catch (Exception e) {
				e.printStackTrace();
				if (output != null) {
					try {
						output.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				return false;
			}
			addImageGallery(new File(filePath));
			return true;
		} else {
			return false;
		}


	}

	/**
	 * Rebuilds the screen from the landscape layout. The previous Monitor is detached and recycled
	 * before the new view is looked up, so the old surface stops receiving frames.
	 */
	private void setupViewInLandscapeLayout() {
		isHorizontal = true;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		setContentView(R.layout.mylayout_m20210508_live_view_landscape);
		if (monitor != null) {
			monitor.deattachCamera();
			monitor.recycled();
		}
		monitor = null;
		monitor = (Monitor) findViewById(R.id.monitorLayout);
		monitor.setIsHorizontal(true);
		mView = findViewById(R.id.mview_rl);
		monitor.setMaxZoom(3.0F);
		monitor.setHandle(mHandler);
		mTime = (TextView) findViewById(R.id.mytime);
		monitor.invalidate();
		// initView must run before the voice icons below are used, since live_loudspeaker_iv and
		// live_sound_vertical_iv are not looked up in this method.
		initView();
		findViewById(R.id.live_camera_fl).setOnClickListener(this);
		if (rightIco != null) {
			rightIco.setVisibility(View.GONE);
		}
		control_bottom_new = (RelativeLayout) findViewById(R.id.control_bottom_new);
		live_title = (RelativeLayout) findViewById(R.id.live_title);
		// mutate gives this view its own drawable so the alpha change does not spread to other
		// views that share the same background.
		live_title.getBackground().mutate().setAlpha(148);
		bottom_menu_ll = (LinearLayout) findViewById(R.id.bottom_menu_ll);
		bottom_menu_ll.getBackground().mutate().setAlpha(100);
		text_number = (TextView) findViewById(R.id.text_number);
		text_number.setVisibility(View.GONE);
		text_number_new = (TextView) findViewById(R.id.text_number_new);
		if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
			live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			StopAllSpeak();
		} else {
			if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			}
			if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			}
			if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
			}
		}
		// streamType 2 shows the HD icon and 1 the SD icon; any other value leaves the icon
		// unchanged.
		if (streamType == 2) {
			clarity_iv.setImageResource(R.drawable.image_findmycamera_selector_hd);
		} else if (streamType == 1) {
			clarity_iv.setImageResource(R.drawable.image_findmycamera_selector_sd_hd);
		}
		initData();
		// hide the controls after 3 seconds
		mHandler.sendEmptyMessageDelayed(99, 3000L);
		monitor.setmUid(mDevUID);
		monitor.setCMDchannel(mNvrChannel);
		if (!StringUtils.isEmpty(mNVRName)) {
			title.setText(mNVRName);
		}
	}
}
