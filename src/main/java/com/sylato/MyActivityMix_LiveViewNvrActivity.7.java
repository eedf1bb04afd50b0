package com.sylato;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;
import com.mp4.RecordHelperMp4v2;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Monitor;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.VideoInfo;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.AudioEncoder;
import com.sylato.util.AudioPlayer;
import com.sylato.util.CustomBuffer;
import com.sylato.util.CustomBufferData;
import com.sylato.util.CustomBufferHead;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.widget.PresetControlPanelDialog;
import com.wise.telravio7.R;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyActivityMix_LiveViewNvrActivity extends BaseActivity implements ViewSwitcher.ViewFactory, 
								IRegisterIOTCListener ,GestureDetector.OnGestureListener,
								View.OnClickListener, BridgeService.PlayInterface,AudioEncoder.AudioRecordResult,BridgeService.CallBack_GSetSystemParmCallbackResult{

	private ImageView back;
	private ImageView rightIco;
	private TextView title;

	private ImageView full_screen_iv,live_sound_vertical_iv,clarity_iv,live_video_iv;
	private Button live_loudspeaker_iv;
	private PopupWindow popupWindow_in;
	Dialog mRenameDialog;
	private ImageView voice_state;
	
	private boolean isHorizontal = false;
	boolean oldListening = false;
	int videoflips = 0;
	int envmode = 0;
	int motionsensitivity = 0;
	int alarmmode = 0;
	int recordmode = 0;
	int sdtotal = 0;
	int sdfree = 0;
	int audioCodec =0;
	public int micvalue = 0;
	public int spvalue = 0;

	private CustomBuffer AudioBuffer = null;
	private AudioPlayer audioPlayer = null;
	private AudioEncoder audioEncoder = null;
	private int streamType = 2;
	private DeviceInfo mDevice = null;
	private boolean IsmVoiceComeFromDev = false;// 控制声音输入
	private boolean IsmVoiceGotoDev = false;
	private String mName;
	private String mDevUID;
	private String mNVRName;
	private int mNvrChannel;
	private Monitor monitor = null;
	private boolean isOneShow = true;
	RecordHelperMp4v2 recodeHelper;
	private ImageView video_iv;
	private TextView text_relay;
	
	boolean StartisIFrame;

    private boolean isGetPresetListSuccess;
	private List<PresetInfo> presetList;

	PresetControlPanelDialog mPresetControlDialog;

    private void showAddPresetDialog() {
		final Dialog mAlertDialog = new Dialog(this, R.style.preset_dialog);
		View prestView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_preate_name_add, null);
		mAlertDialog.setContentView(prestView);
		final EditText preset_name_et = (EditText) prestView.findViewById(R.id.add_preset_name_et);
		TextView cancle_tv = (TextView) prestView.findViewById(R.id.name_change_cancel);
		TextView ok_tv = (TextView) prestView.findViewById(R.id.name_change_ok);

		ok_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String name = preset_name_et.getText().toString().trim();
				if (name != null && name.length() > 0) {
					// The limit counts encoded bytes, not characters, so multi-byte names hit it
					// sooner; 32 bytes or more is refused, leaving at most 31 bytes.
					if (name != null && name.getBytes().length >= 32) {
						ToastUtils.showShort(MyActivityMix_LiveViewNvrActivity.this,
								getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
					} else {
						CPPPPChannelManagement.getInstance().addPreset(mDevUID,
								mNvrChannel, name, 0);
						mAlertDialog.dismiss();
					}
				} else {
                    ToastUtils.showShort(MyActivityMix_LiveViewNvrActivity.this,
                            getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
				}
			}
		});
		cancle_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.show();
	}
    /**
     * 修改成预置位名
     *
     * @param oldName
     */
    private void showReNamePresetDialog(final String oldName, final int bIndex) {
        // The rename dialog is created once and reused; each call inflates a fresh layout and
        // replaces the content view, so listeners always capture the current oldName and bIndex.
        if (mRenameDialog == null) {
            mRenameDialog = new Dialog(this, R.style.preset_dialog);
        }

        View prestView = mRenameDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_preate_name_add, null);
        mRenameDialog.setContentView(prestView);
        mRenameDialog.setCanceledOnTouchOutside(false);

        final EditText preset_name_et = (EditText) prestView.findViewById(R.id.add_preset_name_et);
        TextView cancle_tv = (TextView) prestView.findViewById(R.id.name_change_cancel);
        TextView ok_tv = (TextView) prestView.findViewById(R.id.name_change_ok);

        preset_name_et.setText(oldName);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = preset_name_et.getText().toString().trim();
                // An unchanged name is refused before the empty check, so re-submitting the old
                // name only shows a toast and sends nothing.
                if (oldName.equals(name)) {
                    ToastUtils.showShort(MyActivityMix_LiveViewNvrActivity.this, getString(R.string.MyCameraStringMix_YuZhiWeiMingChengZhongF));
                    return;
                }
                if (name != null && name.length() > 0) {
                    if (name != null && name.getBytes().length >= 32) {
                        ToastUtils.showShort(MyActivityMix_LiveViewNvrActivity.this, getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
                    } else {
                        // Unlike the add dialog, a successful rename does not dismiss this dialog
                        // here; it stays open until cancel or other code closes it.
                        CPPPPChannelManagement.getInstance().rePreset(mDevUID, mNvrChannel, name, bIndex);
                    }
                } else {
                    ToastUtils.showShort(MyActivityMix_LiveViewNvrActivity.this, getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
                }
            }
        });
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRenameDialog.dismiss();
            }
        });
        mRenameDialog.show();
    }
    private void showPresetPanel() {
		// The panel is only offered after the preset list has been fetched; otherwise a toast
		// explains the list is unavailable.
		if (isGetPresetListSuccess) {
			// The panel dialog is built once with the list held at that moment; later calls reuse
			// it.
			if (mPresetControlDialog == null) {
				mPresetControlDialog = new PresetControlPanelDialog(this, mPresetControl, presetList);
			}
			mPresetControlDialog.show();
		} else {
            showToast(R.string.MyCameraStringMix_YuZhiWeiLieBiaoHuoQZ);
		}
	}

	PresetControlPanelDialog.PresetControl mPresetControl;

	private void setIRmode(int value) {
		// The IR mode is sent first, then the popup is closed, then the advance info is requested
		// again so the UI reflects the device's new state.
		CPPPPChannelManagement.getInstance().SetIRParam(mDevUID, value,mNvrChannel);
		popupWindow_in.dismiss();
		try {
			// Blocks the calling thread for 500 ms to give the device time to apply the IR setting
			// before it is queried.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID,mNvrChannel);
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		title = (TextView) findViewById(com.libs.R.id.title);
		rightIco = (ImageView) findViewById(R.id.right_image);
		rightIco.setImageResource(R.drawable.image_findmycamera_selector_live_setting_img);
		back.setVisibility(View.VISIBLE);
		rightIco.setVisibility(View.VISIBLE);
		// When an NVR name is present, the title is looked up in the intent extras using that name
		// as the key; otherwise the plain device name is shown.
		if (!StringUtils.isEmpty(mNVRName)){
			title.setText(getIntent().getExtras().getString(mNVRName));
		}else {
			title.setText(mName);
		}
		title.setOnClickListener(this);

		full_screen_iv = (ImageView)findViewById(R.id.full_screen_iv);

		findViewById(R.id.left_ll).setOnClickListener(this);
		rightIco.setOnClickListener(this);

		this.voice_state = (ImageView) findViewById(R.id.voice_state);
		if (this.voice_state != null) {
	            // The voice indicator's animation is started on every pre-draw pass; the listener
	            // returns true so drawing is never cancelled.
	            final AnimationDrawable anim = (AnimationDrawable) this.voice_state.getDrawable();
	            final ViewTreeObserver.OnPreDrawListener o = new ViewTreeObserver.OnPreDrawListener() {
	                @Override
	                public boolean onPreDraw() {
	                	anim.start();
	                    return true;
	                }
	            };
	            voice_state.getViewTreeObserver().addOnPreDrawListener(o);
	        }
		
		live_sound_vertical_iv = (ImageView)findViewById(R.id.live_sound_vertical_iv);
		live_video_iv = (ImageView)findViewById(R.id.live_video_iv);
		live_loudspeaker_iv = (Button)findViewById(R.id.live_loudspeaker_iv);
		
		 if (isHorizontal) {
			 full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_horizontal_img);
	        } else {
	           if(!isHorizontal ){
	           	full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_vertical_img);
	           }
	        }
		 
		 setSpeaking();
		findViewById(R.id.live_regulate_vertical_fl).setOnClickListener(this);
		findViewById(R.id.live_calendar_vertical_fl).setOnClickListener(this);
		findViewById(R.id.live_sound_vertical_fl).setOnClickListener(this);
		findViewById(R.id.live_amplify_vertical_fl).setOnClickListener(this);
		
		clarity_iv = (ImageView)findViewById(R.id.clarity_iv);
		
		findViewById(R.id.live_video_fl).setOnClickListener(this);
		
		text_relay = (TextView)findViewById(R.id.text_relay);
		text_relay.setVisibility(View.GONE);

		// Restores the recording indicator when the view is rebuilt while a recording is already
		// in progress.
		if ((recodeHelper != null) && recodeHelper.isSavingVideo()) {
			((TextView) findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
			live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
		} else {
			((TextView) findViewById(R.id.text_recording)).setVisibility(View.GONE);
			live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
		}

		// Re-attaches the device snapshot so the monitor shows a still image before live frames
		// arrive.
		if (monitor != null && mDevice != null)
			monitor.attachCamera(mDevice.getSnapshot());
		// Reset so the next first frame is treated as the first to be shown.
		isOneShow = true;
	}

	private void setbtnbackground(int paramInt, Button button_1080p, Button button_720p) {
		// Only value 1 selects the highlighted background; every other value uses the normal one,
		// and both buttons always get the same background.
		if (paramInt == 1) {
			button_1080p.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
			button_720p.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
		} else {
			button_1080p.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
			button_720p.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
		}
	}

	private void EditCamera() {
		Intent intent = new Intent();

		Bundle bundle = new Bundle();
		bundle.putLong("db_id", mDevice.DBID);
		bundle.putString("dev_uuid", mDevice.UUID);
		bundle.putString("dev_uid", mDevice.UID);
		bundle.putInt("nvrChannel", mDevice.getiChannel());
		bundle.putString("view_acc", mDevice.viewAccount);
		bundle.putString("view_pwd", mDevice.viewPassword);
		bundle.putString("dev_nickName", mDevice.nickName);
		bundle.putInt("camera_channel", mDevice.channelIndex);
		bundle.putInt("camera_public", mDevice.isPublic ? 1 : 0);
		// "nvrChannel" is written twice; this later put overwrites the device channel with
		// mNvrChannel.
		bundle.putInt("nvrChannel", mNvrChannel);
		bundle.putInt("nvrConversionChannel", mDevice.getiChannel());

		intent.putExtras(bundle);
		intent.putExtra("liveViewGoSetting", true);
		intent.setClass(MyActivityMix_LiveViewNvrActivity.this, MyActivityMix_DeviceSettingActivity.class);
		// Request code 2 identifies the result returned from the settings screen.
		MyActivityMix_LiveViewNvrActivity.this.startActivityForResult(intent, 2);
	}

	private void setSpeaking() {
		live_loudspeaker_iv.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Press-to-talk: on press, the listening state is remembered and playback from the
				// device is stopped so the microphone and speaker do not run together.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					oldListening = IsmVoiceComeFromDev;
					if (IsmVoiceComeFromDev) {
						StopAudio();
						StartTalk();
					} else if (!IsmVoiceComeFromDev) {
						StartTalk();
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() != MotionEvent.ACTION_MOVE) {
					StopTalk();
					if (oldListening == true)
						StartAudio();
				}
				// Returning false leaves the event unconsumed so the button's own click and state
				// handling still run.
				return false;
			}
		});
	}

	@Override
	public void callBackMessageNotify(String did, int msgType, int param) {
		// Callbacks are ignored unless this activity is the one currently running, and unless they
		// come from this device's UID.
		if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) return;
		if(!did.equalsIgnoreCase(mDevUID))
			return;
		if (did != null && did.equalsIgnoreCase(mDevUID)) {
			LogHelper.v("test", "liveview  callBackMessageNotify  msgType＝" + msgType + "   param＝" + param+"  did:"+did);

			Bundle bd = new Bundle();
			bd.putInt("param", param);
			Message msg = new Message();
			msg.what = msgType;
			msg.setData(bd);
			// Any notification resets the I-frame flag so the next frame handled waits for a key
			// frame.
			StartisIFrame = false;
			// Device callbacks arrive off the UI thread; forwarding through the handler moves UI
			// work to the main thread.
			handler.sendMessage(msg);

		}
	}

	@Override
	public void callBackAudioData(byte[] pcm, int size, int framNo,
			long timestamp) {

		if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) return;
		
		CustomBufferData buf = null;
		// Audio data is dropped while playback is off, so the buffer only fills while listening.
		if (audioPlayer.isAudioPlaying()==false)
			return;
		buf = new CustomBufferData();
		CustomBufferHead head = new CustomBufferHead();
		head.length = size;
		// Each PCM chunk is wrapped with a fixed start code and its size; the frame number is
		// carried in nCodecId.
		head.startcode = 0x00ff00ff;
		buf.head = head;
		buf.data = pcm;
		head.nCodecId = framNo;
		AudioBuffer.addData(buf);
	}

	
	@Override
	public void callBackSetSystemParamsResult(String did, int paramType, int paramValue) {
		if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) return;
		
		if(!did.equalsIgnoreCase(mDevUID))
			return;
		
		if(did.equalsIgnoreCase(mDevUID)) {
				Bundle bd = new Bundle();
				bd.putInt("Result", paramValue);
				Message msg = new Message();
				msg.what = paramType;
				msg.setData(bd);
				handler.sendMessage(msg);
		}
	}

	@Override
	public void callBackGetSystemParamsResult(String did, int paramType, int paramValue)
	{
		if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) return;
		
		if(!did.equalsIgnoreCase(mDevUID))
			return;
	
	LogHelper.i("IOTCamera", "xiao callBackGetSystemParamsResult did ="+did+"  mDevUID ="+mDevUID+"   paramType ="+paramType+"   paramValue ="+paramValue);
		if(did.equalsIgnoreCase(mDevUID)) {
				Bundle bd = new Bundle();
				bd.putInt("Result", paramValue);
				Message msg = new Message();
				msg.what = paramType;
				msg.setData(bd);
				handler.sendMessage(msg);
		}
	}

	@Override
	public void callBackCameraAdvanceInfo(String did, String param1,
			String param2, int param3, int param4, int sdtotal, int sdfree,
			int param5, int param6, int videoflips, int envmode, int motionsensitivity,
			int alarmmode, int recordmode, int audioCodec, int param7, int result,
			int spvalue, int micvalue, int param8, int param9, int param10, int param11,
			int param12, int param13, int param14, int param15, int param16, int videoType,
			byte[] extarBytes, String param17, String param18, String param19, String param20,
			String param21, int param22) 
	{
		
		if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) return;
		
		if(!did.equalsIgnoreCase(mDevUID))
		return;
 			// Capability flags are read at fixed offsets of the extra bytes: 105, 106, and a
 			// little-endian int starting at 172, so the array must be at least 176 bytes long.
 			mDevice.SetCapability(videoType, extarBytes[105]);
			mDevice.SetCapability106(extarBytes[106]);
			int value=Packet.byteArrayToInt_Little(extarBytes, 172);
			mDevice.SetCapability2(value);
			mDevice.setSettingParam(param1, param2, param3, sdtotal, sdfree,
					param5, param6, videoflips, envmode, motionsensitivity,
					alarmmode, recordmode, audioCodec, param7, result, spvalue,
					micvalue, param8, param9, param10, param11, param12, param13,
					param14, param15, param16, videoType, extarBytes, param17,
					param18, param19, param20, param21, param22,
					extarBytes[75] >>> 1 & 1);
		this.videoflips = videoflips;
		this.envmode = envmode;
		this.motionsensitivity = motionsensitivity;
		this.alarmmode = alarmmode;
		this.recordmode = recordmode;
		this.audioCodec = audioCodec;
		this.sdtotal = sdtotal;
		this.sdfree = sdfree;
		this.spvalue = spvalue;
		this.micvalue = micvalue;
		// Message 961 tells the handler to refresh the UI from the fields just copied.
		this.handler.sendEmptyMessage(961);
		if (audioEncoder != null) {
			// The encoder follows the device's codec so talk-back audio matches what the device
			// expects.
			audioEncoder.setAudioCodec(mDevice, this.audioCodec);
		}
		LogHelper.v("test", "callBackCameraAdvanceInfo audioCodec="+ audioCodec);
		if(did.equalsIgnoreCase(mDevUID))
		{	
				Bundle bd = new Bundle();
				bd.putInt("Result", result);
				Message msg = new Message();
				// The overall result is posted separately as message 0x1254.
				msg.what = 0x1254;
				msg.setData(bd);
				handler.sendMessage(msg);
		}
	}
	


	@Override
	public void AudioRecordData(byte[] buf, int size, int seq, int connect, int timestamp) {
		// Microphone data is sent only while talking to the device; buffers of size zero or less
		// are skipped.
		if (!IsmVoiceGotoDev)
			return;

		if (size > 0) {
			CPPPPChannelManagement.getInstance().PPPPTalkAudioData(mDevUID, buf, size, seq);
		}
	}

	/**
	 * Used when recording must end unexpectedly: it stops and saves only if a recording is active,
	 * without touching the buttons.
	 */
	private void saveVideoByException()
	{
		try {
			//  录像是否开启
			if (recodeHelper.isSavingVideo()) {
				stopRecode(streamType, true);
				Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Toggles recording and keeps the recording label and the bottom-bar icon in step; any
	 * exception is only logged, so the UI may not change when it fails.
	 */
	private void saveVideo() {
		try {
			//  录像是否开启
			if (!recodeHelper.isSavingVideo()) {
				startRecode(streamType, true);
				((TextView) findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
				Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangZhong), Toast.LENGTH_LONG).show();
				live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
			} else {
				stopRecode(streamType, true);
				Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC), Toast.LENGTH_LONG).show();
				((TextView) findViewById(R.id.text_recording)).setVisibility(View.GONE);
				live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
			}
	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same toggle as saveVideo, but updates video_iv instead of live_video_iv.
	 */
	private void saveVideoNew() {
		try {
			//  录像是否开启
			if (!recodeHelper.isSavingVideo()) {
				startRecode(streamType, true);
				((TextView) findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
				Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangZhong), Toast.LENGTH_LONG).show();
				video_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_recorder_press);
			} else {
				stopRecode(streamType, true);
				Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC), Toast.LENGTH_LONG).show();
				((TextView) findViewById(R.id.text_recording)).setVisibility(View.GONE);
				video_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_recorder);
			}
	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private String getDateTime() {
		Date dt = new Date();
		// The time stamp uses underscores instead of colons so it can be used in file names, e.g.
		// 2024-01-31_09_05_07.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
		String strDate = sf.format(dt);
		LogHelper.d("tag", "record strDate:" + strDate);
		return strDate;
	}

	/**
	 * 开始录像
	 */

	public void startRecode(int streamType, boolean saveSnapshot) {
		// Recordings are stored per device UID and per channel under the DCIM save path.
		String recordPrefixPath = MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + mDevUID + "/" + mDevice.getiChannel() + "/";

		//  录像是否开启
		if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
			File f = new File(recordPrefixPath);
			if (!f.exists()) {
				f.mkdirs();
			}
			LogHelper.i("Thread", "=== recodeHelper StartRecode;===");

			// Device audio is started, if not already running, so the recording contains sound.
			if (!recodeHelper.isSavingVideo()) {
				if (IsmVoiceComeFromDev == false)
					StartAudio();
				getDateTime();
				VideoInfo vInfo = new VideoInfo();
				vInfo.fps = 15;
				// Recording starts by handing the helper to the channel manager, which then feeds
				// it frames for this UID; the VideoInfo and date string are built but not passed
				// on.
				CPPPPChannelManagement.getInstance().setRecodeHelper(mDevUID, recodeHelper);
				LogHelper.e("Thread", "=== recodeHelper recodeHelper.startRecord==");
			}
		}
		StartisIFrame = false;

	}

	/**
	 * 停止录像
	 */

	public void stopRecode(int streamType, boolean saveSnapshot) {
		// The I-frame flag is reset before stopping so a later recording starts cleanly.
		StartisIFrame = false;

		recodeHelper.setContext(this);
		recodeHelper.stopRecord();
		
		// Device audio is always stopped after recording, even if it was playing before recording
		// began.
		StopAudio();
	}


}
