package com.velbevo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_DeviceIpcSettingActivity;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.SavePhoto;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

/**
 * Live view screen for one camera, identified by mDevUID. The shown part handles the
 * press-and-release buttons over the video.
 */
public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements
		ViewSwitcher.ViewFactory, IRegisterIOTCListener,
		GestureDetector.OnGestureListener, View.OnClickListener, CallbackTimeSecListener,
		BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
		getCountBack,
		ShouldClearBuffer,PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,WANStreamInterface {

	private ImageView music_iv;
	private ImageView bt_music_img;
	private ImageView saveImage_iv;
	private RelativeLayout lock_open_iv_rl;
	private boolean isShowMiscImg;
	private DeviceMusicInfo mCurrentPlayMusicInfo;
	private DeviceBlueToothMusicInfo mCurDeviceBlueToothMusicInfo;
	private Animation mMusicAnim;
	private String mDevUID;
	private boolean isHorizontal;
	private boolean isOpenSmartLock;
	private boolean isEnterDeviceIpcSettingActivity;
	private ImageView live_other_choose_img;

	private ImageView live_sound_vertical_iv;
	private ImageView live_camera_iv;
	private Handler handler;


	private DeviceInfo mDevice;

	/**
	 * True while audio from the device is playing. The sound button then stops audio instead of
	 * starting it.
	 */
	private boolean IsmVoiceComeFromDev = false;
	private boolean IsmVoiceGotoDev = false;

	private GLView monitorGlview;

	boolean LastIsListen = false;

	/**
	 * Keeps the last captured frame. If no GL view exists, the previous frame is saved again.
	 */
	Bitmap bitmap;
	private Animation myAnimation_zoomout;

	/**
	 * When true, and the camera is not live streaming, the sound button drives playback audio
	 * instead of live audio.
	 */
	boolean StartisIFrame = false;

	private boolean isShowOtherPanel = false;


	/**
	 * Every tracked view is cast to AutoChangeThemeImageView, so the layout must use that class
	 * for them or the cast throws. The pressed look is set on DOWN and MOVE and cleared on UP,
	 * only when isFresh() allows. Actions run on UP only.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (view.getId()) {
		case R.id.bt_music_img:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (bt_music_img != null && ((AutoChangeThemeImageView) bt_music_img).isFresh()) {
					((AutoChangeThemeImageView)bt_music_img).setSelected(true);
					((AutoChangeThemeImageView)bt_music_img).invalidate();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if(bt_music_img != null && ((AutoChangeThemeImageView) bt_music_img).isFresh()) {
					((AutoChangeThemeImageView)bt_music_img).setSelected(true);
					((AutoChangeThemeImageView)bt_music_img).invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (bt_music_img != null){ 
					if(((AutoChangeThemeImageView) bt_music_img).isFresh()) {
						((AutoChangeThemeImageView)bt_music_img).setSelected(false);
						((AutoChangeThemeImageView)bt_music_img).invalidate();
					}
					// mode 2: bluetooth music source
					if(mCurDeviceBlueToothMusicInfo != null && mCurDeviceBlueToothMusicInfo.getMode() == 2){
						if(mCurDeviceBlueToothMusicInfo != null){
							isShowMiscImg = true;	
							bt_music_img.setVisibility(View.VISIBLE);
							// The icon animation changes right away from the last reported state,
							// not from a reply. State 1 stops the spin and sends 2, state 0 starts
							// it and sends 1, and any other state sends nothing.
							if(mCurDeviceBlueToothMusicInfo.getPlayState()== 1){
								bt_music_img.clearAnimation();
								CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDevUID,2);
							}else if(mCurDeviceBlueToothMusicInfo.getPlayState()== 0){
								bt_music_img.startAnimation(mMusicAnim);
								CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDevUID,1);
							}
						}
					}else{
						if(mCurrentPlayMusicInfo != null){
							isShowMiscImg = true;	
							bt_music_img.setVisibility(View.VISIBLE);
							// Statuses 0, 3 and 4 stop the spin and send 1. Statuses 1 and 2 start
							// it and send 0. Other values only make the icon visible.
							switch(mCurrentPlayMusicInfo.getPlayStatus()){
							case 0:
							case 3:
							case 4:
								bt_music_img.clearAnimation();
								CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID,1);
								break;
							case 1:
							case 2:
								bt_music_img.startAnimation(mMusicAnim);
								CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID,0);
								break;
							}
						}
					}

				}
				break;
			}
			break;
		case R.id.music_iv:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(((AutoChangeThemeImageView) music_iv).isFresh()) {
					((AutoChangeThemeImageView)music_iv).setSelected(true);
					((AutoChangeThemeImageView)music_iv).invalidate();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if(((AutoChangeThemeImageView) music_iv).isFresh()) {
					((AutoChangeThemeImageView)music_iv).setSelected(true);
					((AutoChangeThemeImageView)music_iv).invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				if(((AutoChangeThemeImageView) music_iv).isFresh()) {
					((AutoChangeThemeImageView)music_iv).setSelected(false);
					((AutoChangeThemeImageView)music_iv).invalidate();
				}
				if(UIFuntionUtil.useUnCludeKeeperView()){
					// For devices with FgSupportDbFpLock == 1, the lock password dialog comes
					// before anything else. The flags set here match the lock_open_iv_rl case.
					if(mDevice.getFgSupportDbFpLock() == 1){
						if (mDevice != null && mDevice.getFgSupportDbFpLock() == 1) {
							isOpenSmartLock = true;
							isEnterDeviceIpcSettingActivity = false;
							showOpenLockSecurityPasswordDialog();
						}
					}else{
						// The music screen reads the uid under "device_uid". The settings screen
						// below uses "dev_uid" and "dev_uuid".
						Intent intent = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this,MyActivityMix_BlueToothMusicActivity.class);  
						intent.putExtra("device_uid",mDevUID);
						startActivity(intent);
					}
				}else{
					Intent intent = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this,MyActivityMix_BlueToothMusicActivity.class);  
					intent.putExtra("device_uid",mDevUID);
					startActivity(intent);
				}
				break;
			}
			break;
		case R.id.live_camera_iv:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(((AutoChangeThemeImageView) live_camera_iv).isFresh()) {
					((AutoChangeThemeImageView)live_camera_iv).setSelected(true);
					((AutoChangeThemeImageView)live_camera_iv).invalidate();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if(((AutoChangeThemeImageView) live_camera_iv).isFresh()) {
					((AutoChangeThemeImageView)live_camera_iv).setSelected(true);
					((AutoChangeThemeImageView)live_camera_iv).invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				if(((AutoChangeThemeImageView) live_camera_iv).isFresh()) {
					((AutoChangeThemeImageView)live_camera_iv).setSelected(false);
					((AutoChangeThemeImageView)live_camera_iv).invalidate();
				}

				if (monitorGlview != null) {
					bitmap = monitorGlview.getLastPlayingView();
				}

				// With no frame, the touch is still consumed, and no preview or save happens.
				if (bitmap == null) {
					return true;
				}
				saveImage_iv.setImageBitmap(bitmap);
				saveImage_iv.setVisibility(View.VISIBLE);
				if (myAnimation_zoomout == null) {
					myAnimation_zoomout = AnimationUtils.loadAnimation(this,
							R.anim.save_image_anim);
				}
				saveImage_iv.startAnimation(myAnimation_zoomout);
				// The cached animation gets its listener again on each capture. This hides the
				// preview when the zoom ends.
				myAnimation_zoomout
						.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {

							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}

							@Override
							public void onAnimationEnd(Animation animation) {
								saveImage_iv.setVisibility(View.GONE);
							}
						});
				if (bitmap != null) {
					// Saving holds the bitmap's monitor, so other code locked on the same bitmap
					// waits until the save is done.
					synchronized (bitmap) {
						new SavePhoto(bitmap, mDevice, MyActivityMix_LiveViewYLianIPCActivity.this, handler).savePhotoToSystem();
						System.gc();
					}
				}

				// The photo scan runs only in portrait.
				if (!isHorizontal) {
					scannerPhoto();
				}
				break;
			}
			break;
		case R.id.live_sound_vertical_iv:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (((AutoChangeThemeImageView) live_sound_vertical_iv).isFresh()) {
					((AutoChangeThemeImageView)live_sound_vertical_iv).setSelected(true);
					((AutoChangeThemeImageView)live_sound_vertical_iv).invalidate();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (((AutoChangeThemeImageView) live_sound_vertical_iv).isFresh()) {
					((AutoChangeThemeImageView)live_sound_vertical_iv).setSelected(true);
					((AutoChangeThemeImageView)live_sound_vertical_iv).invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (((AutoChangeThemeImageView) live_sound_vertical_iv).isFresh()) {
					((AutoChangeThemeImageView)live_sound_vertical_iv).setSelected(false);
					((AutoChangeThemeImageView)live_sound_vertical_iv).invalidate();
				}
				MyCamera mCurCamera = CPPPPIPCChannelManagement.getInstance()
						.getexistCamera(mDevUID);
				// Playback audio applies only when the camera exists, is not live streaming and
				// StartisIFrame is set. Every other case uses live audio.
				if (mCurCamera != null && !mCurCamera.isStartLiveStream()
						&& StartisIFrame) {
					if (IsmVoiceComeFromDev) {
						// A manual stop clears LastIsListen.
						LastIsListen = false;
						StopAllSpeak();
					} else {
						StartPlaybackAudio();
					}
				} else {
					if (IsmVoiceComeFromDev) {
						LastIsListen = false;
						StopAudio();
					} else {
						StartAudio();
					}
				}
				break;
			}
			break;

		case R.id.live_other_choose_img:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(((AutoChangeThemeImageView) live_other_choose_img).isFresh()) {
					((AutoChangeThemeImageView)live_other_choose_img).setSelected(true);
					((AutoChangeThemeImageView)live_other_choose_img).invalidate();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if(((AutoChangeThemeImageView) live_other_choose_img).isFresh()) {
					((AutoChangeThemeImageView)live_other_choose_img).setSelected(true);
					((AutoChangeThemeImageView)live_other_choose_img).invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				if(((AutoChangeThemeImageView) live_other_choose_img).isFresh()) {
					((AutoChangeThemeImageView)live_other_choose_img).setSelected(false);
					((AutoChangeThemeImageView)live_other_choose_img).invalidate();
				}
				showOtherPanel(!isShowOtherPanel);
				break;
			}
			break;

		// No action filter here. Every touch event for this view starts the settings screen.
		case R.id.lock_more_iv :
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("dev_uuid", mDevice.UUID);
			bundle.putString("dev_uid", mDevice.UID);
			intent.putExtras(bundle); 
			intent.setClass(this, MyActivityMix_DeviceIpcSettingActivity.class);  
			// The result comes back to this activity with request code 1113.
			startActivityForResult(intent,1113);
			break;

		// Like lock_more_iv, this case runs on every touch event, not only UP.
		case R.id.lock_open_iv_rl :
			if (mDevice.getFgSupportDbFpLock() == 1) {
				isOpenSmartLock = true;
				isEnterDeviceIpcSettingActivity = false;
				showOpenLockSecurityPasswordDialog();
			}
			break;
		}
		// Always true, so these views never get click callbacks from the same touch. Events for
		// other ids are consumed too.
		return true;
	}

}
