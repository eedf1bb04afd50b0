package com.velbevo;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVFrameQueue;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceBlueToothSystemInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.XiMaLaYaMusicCallback;
import com.sylato.manager.callbackif.XiMaLaYaMusicInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.AlwaysMarqueeTextView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.nio.ByteBuffer;
import java.text.DateFormat;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity 
	implements  ViewSwitcher.ViewFactory,IRegisterIOTCListener,
	GestureDetector.OnGestureListener,View.OnClickListener,BridgeService.PlayInterface,AudioEncoder.AudioRecordResult, 
	BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,
	RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,PTZCtlView.TouchMoveListener,
	PTZCtlView.OnSizeChangeListener,View.OnTouchListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,
	WANStreamInterface
{
	private Handler mHandler;
	public AVFrameQueue VideoFrameQueue;
	
	private DeviceMusicInfo mCurrentPlayMusicInfo;//当前播放的音乐信息
	
	private String mDevUID;
	private DeviceInfo mDevice;
	private DateFormat format;
	private TextView music_play_time_tv,music_play_alltime_tv;
	private ImageView music_play_mode_img;
	private MyProgressBar mProgressBar;
	private ImageView play_pause_ok_img;
	private AlwaysMarqueeTextView music_title;
	private SeekBar music_play_seekbar,music_voice_seekbar;
	private ImageView music_voice_img,music_collection_img;
	private boolean isStopPlayMusic;//为true时忽略播放状态回调
	private int playMode;
	
	private boolean isShowMusicVoiceView;
	private DeviceMusicViewOnClick mDeviceMusicViewOnClick;
	private GLView monitorGlview;
	private Handler mMusicHandler;
	private DeviceBlueToothMusicInfo mCurDeviceBlueToothMusicInfo;//当前蓝牙音频
	private DeviceBlueToothSystemInfo mCurDeviceBlueToothSystemInfo;//当前蓝牙设备信息
	private ImageView bitAlarmSoundSwitch_iv;
	private boolean onActivityRuning;
	private boolean bAlarmSoundSwitch;
	private void initMusicPanelView(){
		findViewById(R.id.music_ku).setOnClickListener(mDeviceMusicViewOnClick);
        findViewById(R.id.musci_menu).setOnClickListener(mDeviceMusicViewOnClick);
        
        music_title=(AlwaysMarqueeTextView) findViewById(R.id.music_title);
        music_collection_img=(ImageView) findViewById(R.id.music_collection_img);
        music_collection_img.setOnClickListener(mDeviceMusicViewOnClick);
        music_play_time_tv=(TextView) findViewById(R.id.music_play_time_tv);
        music_play_alltime_tv=(TextView) findViewById(R.id.music_play_alltime_tv);
        music_play_mode_img=(ImageView) findViewById(R.id.music_play_mode_img);
        findViewById(R.id.music_play_mode_ll).setOnClickListener(mDeviceMusicViewOnClick);
        findViewById(R.id.play_last_ll).setOnClickListener(mDeviceMusicViewOnClick);
        findViewById(R.id.play_pause_ok_ll).setOnClickListener(mDeviceMusicViewOnClick);
        findViewById(R.id.play_next_ll).setOnClickListener(mDeviceMusicViewOnClick);
        findViewById(R.id.music_voice_ll).setOnClickListener(mDeviceMusicViewOnClick);
        music_voice_img=(ImageView) findViewById(R.id.music_voice_img);
        play_pause_ok_img=(ImageView) findViewById(R.id.play_pause_ok_img);
        music_play_seekbar=(SeekBar) findViewById(R.id.music_play_seekbar);
        music_voice_seekbar=(SeekBar) findViewById(R.id.music_voice_seekbar);
        // The volume range is 0 to 255, and the device's current speaker volume is the start
        // value. Any value above 0 shows the "sound on" icon.
        music_voice_seekbar.setMax(255);
        music_voice_seekbar.setProgress(mDevice.speakervolume);
        if(music_voice_seekbar.getProgress()>0)
        {
        	music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound_press);
        }
        else
        {
        	music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound);
        }
        music_play_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Seeking is sent only when a track is known; otherwise the bar is reset to 0,
				// since there is nothing to seek in.
				if(mCurrentPlayMusicInfo!=null)
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatusWithTime(mDevUID, seekBar.getProgress());
				else
				{
					seekBar.setProgress(0);
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// The progress value is in seconds and is shown as minutes and seconds, e.g. 125
				// gives 2:05 in the format chosen by DateUtils.
				music_play_time_tv.setText(DateUtils.secToTimeMinuteAndSecond(progress, false));
			}
		});
        
        music_voice_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Volume is sent only when the drag ends, not on each change. spvalue keeps the
				// requested value while the progress bar waits for the reply.
				CPPPPIPCChannelManagement.getInstance().SetSpeakParam(mDevice.UID, seekBar.getProgress());
				spvalue = seekBar.getProgress();
				mProgressBar.show();
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
			}
		});
        
        // The callbacks are registered before setPlayModeView and setMusicVoiceView.
        // setMusicVoiceView overwrites the icon chosen from the volume above, based on
        // isShowMusicVoiceView.
        initMusicCallback();
        setPlayModeView(playMode);
        setMusicVoiceView();
	}
	private void setMusicVoiceView(){
		if(isShowMusicVoiceView){
        	music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound_press);
        	music_voice_seekbar.setVisibility(View.VISIBLE);
        }else{
        	music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound);
        	music_voice_seekbar.setVisibility(View.GONE);
        }
	}
	/**
	 * Modes: 0 sequential, 1 single track, 2 repeat one, 3 shuffle. Any other value is stored but
	 * leaves the icon unchanged.
	 */
	private void setPlayModeView(int currentMode){
		playMode=currentMode;
		if(playMode==0){//顺序播放
			music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_order);
		}else if(playMode==1){//单曲播放
			music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_single);
		}else if(playMode==2){//单曲循环
			music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_single_one);
		}else if(playMode==3){//随机播放
			music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_random);
		}
	}
	public int spvalue;
	private void initMusicCallback(){
		XiMaLaYaMusicCallback.getInstance().setCallback(new XiMaLaYaMusicInterface() {//喜马拉雅音乐回调
			
			@Override
			public void searchMusicCallback(boolean result, boolean isEnd, byte[] data) {
			}
			
			@Override
			public void playXMLYAlbumCallback(boolean result) {
			}
			
			@Override
			public void playHistoryMusicCallback(boolean result) {
			}
			
			@Override
			public void getSongListCallback(boolean result, boolean isEnd, byte[] data) {
			}
			
			@Override
			public void getMusicTagCallback(boolean result, boolean isEnd, byte[] data) {
			}
			
			@Override
			public void getMusicListCallback(boolean result, boolean isEnd, byte[] data) {
			}
			
			@Override
			public void getMusicCategoryListCallback(boolean result, boolean isEnd, byte[] data) {
			}
			
			@Override
			public void getMusicAlbumListCallback(boolean result, boolean isEnd, byte[] data) {
			}
			
			@Override
			public void getLastTimePlayListCallback(boolean result, boolean isEnd,
					DeviceMusicInfo data) {
			}
			
			@Override
			public void getHistoryPlayListCallback(boolean result, DeviceMusicInfo data, boolean isEnd) {
			}
			
			@Override
			public void getDownLoadMusicStatusCallback(boolean result, boolean isEnd,
					byte[] data) {
			}
			
			@Override
			public void getDownLoadMusicListCallback(boolean result, boolean isEnd,
					byte[] data) {
			}
			
			// A total time of 0 or less means nothing is playing. The info is cleared, so the seek
			// bar handler snaps back to 0.
			@Override
			public void getCurrentMusicPlayStatusCallback(DeviceMusicInfo data) {
				if(data.getTotal_time_sec()>0){
					// While isStopPlayMusic is true, status reports are ignored so a stale state
					// cannot redraw the panel.
					if(!isStopPlayMusic){
						mCurrentPlayMusicInfo=data;
						mHandler.sendEmptyMessage(103);
					}
				}else{
					mCurrentPlayMusicInfo=null;
				}
			}

			@Override
			public void getCurrentMusicPlayStatusCallback(int data) {
			}

			@Override
			public void getCollectionMusicCallback(boolean result, boolean isEnd,
					DeviceMusicInfo data) {
			}
			
			@Override
			public void getCategoryRecommendCallback(boolean result, boolean isEnd,
					byte[] data) {
			}
			
			@Override
			public void getBlueToothMusicListCallback(boolean result, boolean isEnd,
					byte[] data) {
			}
			
			@Override
			public void getAlbumVoiceFileListCallback(boolean result, boolean isEnd,
					byte[] data) {
			}
			
			@Override
			public void downLoadXMLYMusicCallback(boolean result) {
			}
			
			@Override
			public void delLastTimePlayListCallback(boolean result) {
			}
			
			@Override
			public void delHistoryMusicCallback(boolean result) {
			}
			
			@Override
			public void delFavoriteTrackCallback(boolean result) {
				if(result){
					mMusicHandler.sendEmptyMessage(100);
				}else{
					mMusicHandler.sendEmptyMessage(102);
				}
			}
			
			@Override
			public void delDownLoadMusicCallback(boolean result) {
			}
			
			@Override
			public void addFavoriteTrackCallback(boolean result) {
				if(result){
					mMusicHandler.sendEmptyMessage(100);
				}else{
					mMusicHandler.sendEmptyMessage(102);
				}
			}

			@Override
			public void controlMusicPlayStatusCallback(boolean result) {
				// After a successful play control, the device is queried again so the panel
				// reflects the real state rather than the requested one.
				if(result){
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);//查询当前播放状态
				}else{
					mMusicHandler.sendEmptyMessage(102);
				}
			}

			@Override
			public void controlMusicPlayStatusWithTimeCallback(boolean result) {
				// A failed seek posts both the failure message (102) and message 104 on the music
				// handler.
				if(!result){
					mMusicHandler.sendEmptyMessage(102);
					mMusicHandler.sendEmptyMessage(104);
				}
			}

			@Override
			public void setMusicPlayModeCallback(boolean result) {
				if(!result){
					mMusicHandler.sendEmptyMessage(102);
				}
			}
			
			@Override
			public void getBtPlaySystemStatusCallback(boolean result,
					DeviceBlueToothSystemInfo deviceBlueToothSystemInfo) {
				if(result){
					mCurDeviceBlueToothSystemInfo=deviceBlueToothSystemInfo;
					mHandler.sendEmptyMessage(103);
				}
			}

			@Override
			public void getCurBtPlayMusicStatusCallback(boolean result,
					DeviceBlueToothMusicInfo deviceBlueToothMusicInfo) {
				if(result){
					if(!isStopPlayMusic){
						mCurDeviceBlueToothMusicInfo=deviceBlueToothMusicInfo;
						mHandler.sendEmptyMessage(103);
					}
				}
			}

			@Override
			public void controlBtPlayModeCallback(boolean result) {
				if(result){
					CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
				}
			}

			@Override
			public void setBtPlayInputModeCallback(boolean result) {
			}

			@Override
			public void setBtPlayModeCallback(boolean result) {
			}

			@Override
			public void setBtPlayProgressCallback(boolean result) {
			}

			@Override
			public void setBtPlayVoiceCallback(boolean result) {
			}

			@Override
			public void selectBtPlayFileCallback(boolean result) {
			}
		});
	}
	/**硬解码相关*/
	boolean StartisIFrame=false;
	public MediaCodec decoder;
	private boolean isHardDecodeInitialSuccess;
	/**
	 * Safe to call repeatedly; after release, decoder is null and hardDecode returns at once.
	 */
	public void releaseHardDecode() {
		if (decoder != null) {
			LogHelper.d("MediaCodec","MediaCodec  MediaFormat releaseHardDecode ");
			decoder.release();
			decoder=null;
		}
	}
	private void initMediaDecode() {
		try {
			LogHelper.d("MediaCodec","MediaCodec  MediaFormat initMediaDecode ");
			// The 100x100 size is only a placeholder for configure; the real dimensions are read
			// from the output format after decoding starts.
			MediaFormat mediaFormat = MediaFormat.createVideoFormat("video/avc",100, 100);
			mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
			mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 100000);
			mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
			// Any failure while creating, configuring or starting the decoder releases it, so
			// decoder stays null and hardDecode becomes a no-op.
			decoder = MediaCodec.createDecoderByType("video/avc");
			decoder.configure(mediaFormat, null, null, 0);
			decoder.start();
			isHardDecodeInitialSuccess=true;
		} catch (Exception e) {
			e.printStackTrace();
			releaseHardDecode();
		}
	}
	
	/**
	 * Feeds one compressed frame and drains at most one decoded frame per call. Both dequeue calls
	 * use a zero timeout, so decoded output may trail input by several calls. Synchronized so that
	 * only one thread at a time touches decoder and StartisIFrame.
	 */
	private synchronized void hardDecode(String did,byte[] videoData,int isKeyFrame,int length,int timeStamp, int sensortype, int lValue, AVFrame avFrame){
		if(decoder==null) return;
		// Input is dropped until the first key frame arrives; once set, the flag stays true, so
		// later non-key frames are fed too.
		if(isKeyFrame==1)StartisIFrame=true;
		if(StartisIFrame){
			boolean retsult = false;
			ByteBuffer[]   inputBuffers = decoder.getInputBuffers();
			MediaCodec.BufferInfo bufferInfo =new MediaCodec.BufferInfo();

			// A zero timeout means that when no input buffer is free, this frame is silently
			// dropped rather than waited for.
			int inputBufferIndex = decoder.dequeueInputBuffer(0);
			if (inputBufferIndex >= 0) {
				ByteBuffer  inputBuffer = inputBuffers[inputBufferIndex];
		        inputBuffer.clear();
				// The whole videoData array is copied; the length argument is not used, so the
				// caller must pass an array sized exactly to the frame.
				inputBuffer.put(videoData, 0, videoData.length);
				// The presentation time is always 0; the timeStamp argument is not forwarded to
				// the codec.
				decoder.queueInputBuffer(inputBufferIndex, 0, videoData.length,0, 0);
			}
			
			// Only one output buffer is taken per call, so decoded frames that are ready stay
			// queued inside the codec until the next call.
			int outputBufferIndex = decoder.dequeueOutputBuffer(bufferInfo, 0);
			switch (outputBufferIndex) {
				case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:{
						decoder.getOutputFormat().getInteger("width");
						break;
					}
				case MediaCodec.INFO_TRY_AGAIN_LATER:{// 稍微等一会儿再去取
					break;
				}
				case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:{
					break;
				}
				default:{
					if(outputBufferIndex >= 0){
						if(bufferInfo.size >0)
							retsult = true;
						ByteBuffer  outputBuffer = decoder.getOutputBuffers()[outputBufferIndex];
						// The copy buffer is sized from bufferInfo.size, so a zero-size output
						// produces an empty array and nothing is queued.
						byte[] temp = new byte[bufferInfo.size];
						Log.i("Monitor",">>>>>>>>######## bufferInfo.size ="+bufferInfo.size);
						if(outputBuffer!=null){
						Log.i("Monitor",">>>>>>>>outputBuffer != null");
							outputBuffer.get(temp);
							outputBuffer.clear();
							if(temp.length >0){
								MediaFormat format2 = decoder.getOutputFormat();
								int videoWidth = format2.getInteger("width");
								int videoHeight = format2.getInteger("height");
								int colorFormat = format2.getInteger("color-format");
								// Only planar (19) and semi-planar (21) YUV 4:2:0 are passed on to
								// the renderer queue. Any other output layout switches the app to
								// software decoding.
								if(colorFormat == 19 || colorFormat == 21){
									AVFrame _aVFrame = new AVFrame(temp,bufferInfo.size);
									_aVFrame.frmData = temp;
									_aVFrame.setVideoWidth(videoWidth);
				                    _aVFrame.setVideoHeight(videoHeight);
				                    _aVFrame.setColorFormat(colorFormat);
									VideoFrameQueue.addLast(_aVFrame);
								}else{
									// The preference is cleared so hard decoding stays off on
									// later sessions too. The renderer is switched before the
									// decoder is released, and the early return skips
									// releaseOutputBuffer because the codec is already gone.
									PreferenceUtil.getInstance().putBoolean("IS_HARDDECODE_CHECKED", false);
									monitorGlview.getRenderer().setHardDecodeMode(false);
									releaseHardDecode();
									isHardDecodeInitialSuccess=false;
									return;
								}
							}
						}
						// Every dequeued output index must be given back, or the codec runs out of
						// output buffers. The render flag is true only when data was produced.
						decoder.releaseOutputBuffer(outputBufferIndex, retsult);
					}
					break;
				}
			}
		}
	}
	/**
	 * Only updates the switch icon; it does nothing while the view is not yet bound.
	 */
	private void setbAlarmSoundSwitch(boolean isOn){
		if(bitAlarmSoundSwitch_iv!=null){
			if(isOn){
				bitAlarmSoundSwitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			}else{
				bitAlarmSoundSwitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			}
		}
	}
	/**
	 * Toggles the alarm sound. The device gets the new value (0 off, 1 on) and the local flag
	 * flips right away, without waiting for the device to confirm. The progress bar is shown only
	 * while the activity is running.
	 */
	private void setbAlarmSoundSwitch(){
		if(onActivityRuning){
			mProgressBar.show();
		}
		if(bAlarmSoundSwitch){
			CPPPPIPCChannelManagement.getInstance().SetbAlarmSoundSwitchParam(mDevice.UID, 0);
			bAlarmSoundSwitch=false;
		}else{
			CPPPPIPCChannelManagement.getInstance().SetbAlarmSoundSwitchParam(mDevice.UID, 1);
			bAlarmSoundSwitch=true;
		}
	}
}
