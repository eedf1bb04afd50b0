/*
 * Wraps one PlayerCore video player in a RelativeLayout tile that it builds itself, holding the
 * video image, a bottom status text, a REC label and a spinner. Through it, callers get live play,
 * time-range playback, audio, talk, snapshots, recording and stream switching. Prepare must run
 * first: it sets the device number that isPrepared checks, and most player calls are skipped until
 * then. Stopping and reconnecting run player.Stop on short-lived background threads, coordinated
 * by the shared isStoping flag. They then post a message to the internal handler, which does the
 * view work and restarts play.
 */
package com.libs.play;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Player.Core.PlayerCore;
import com.Player.Source.TDateTime;
import com.Player.web.websocket.MD5Util;
import com.libs.R;
import com.libs.utils.Class_0604_CommonData;
import com.libs.utils.Class_0604_LocalFile;
import com.libs.utils.Class_0604_Utility;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Class_0604_VideoCanvasPlayBack
{
	public static final int MAX_RECONNECT_COUNT=10;
	private static final String SEPERATER = "-";
	protected static final int STATE = 0;
	protected static final int RECONENT = 1;
	protected static final int SNAP = 2;

	/**回放重连**/
	protected static final int PlayBack_RECONENT = 3;
	/**重置**/
	protected static final int RESET = 4;
	public boolean isShow = false;
	public boolean hasPrepare = false;
	private int ReconnectCount = 0;// 重连次数
	private boolean isFullScreen = false;
	private boolean isAutoPlay = false;
	public boolean IsOpenSound = false;//是否开启声音


	/**
	 * Set while a background stop runs. Reconnect, PlaybackReconnect, both Stop variants, PlayBack
	 * and the stop-and-clear path read or write it, so an overlapping stop or reconnect request is
	 * skipped instead of stopping twice.
	 */
	boolean isStoping = false;
	boolean isScale = false;
	
	/** 视频数据包大小 **/
	long datacount = 0;

	/** 图片删除按钮 **/
	public ImageButton[] imgBtn = new ImageButton[8];
	/**
	 * Created here but not read anywhere else in this class.
	 */
	Class_0604_CanvasInfo ci = new Class_0604_CanvasInfo();
	/** 要打开的码流 **/
	public int stream = 1;
	/** 视频画面 */
	public ImageView imgVideo;
	/** 播放器 **/
	public PlayerCore player;
	public String DevId;
	/** 播放节目名称 **/
	public String Name;
	public Button btnAdd;
	public int tag;
	/** 设备类型 **/
	public int StreamParserType;
	/**视频播放模式*/
	public int MediaStreamType;
	/** 是否已开始检测播放数据 **/
	boolean isShot = false;
	public Class_0604_Imagedeal deal;
	private Context context;
	private RelativeLayout rlBackground;
	private String imageDir, videoDir;
	private SimpleDateFormat snapSdf = new SimpleDateFormat("yyyyMMddHHmmss");
	boolean isSetStream = false;
	/**
	 * Mirrors the last value passed to SetbCleanLastView. The STATE and RESET messages read it to
	 * decide whether the image is cleared and which value is reapplied to the player.
	 */
	public boolean tempbCleanLastView = true;
	private TextView tvState;
	private boolean isPlayBack;
	public TextView tvisRecordingStatus;
	public Class_0604_VideoListResult vediodData;

	/**
	 * Builds the view tree: tvState at the bottom of rlBackground, and above it a container
	 * holding the video image, the red REC label at the top right (hidden by
	 * setRecordingState(false)) and a centred spinner. The player is created last, with
	 * device-info querying turned on.
	 */
	public Class_0604_VideoCanvasPlayBack(int width, int height, Context context, boolean isScaled)
	{
		this.context = context;
		isScale = isScaled;
		rlBackground = new RelativeLayout(context);
		rlBackground.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		rlBackground.setPadding(2, 2, 2, 2);

		tvState = new TextView(context);
		tvState.setTextColor(this.context.getResources().getColor(R.color.c0604_color_white));
		tvState.setId(R.id.id_0604_camrea_img);
		tvState.setBackgroundResource(R.color.c0604_front_state_n);
		tvState.setTextSize(10);
		tvState.setText(context.getResources().getString(R.string.rstring_eady));
		tvState.setSingleLine();
		tvState.setGravity(Gravity.CENTER);
		tvState.setVisibility(View.GONE);

		RelativeLayout.LayoutParams lpTvstate = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpTvstate.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		rlBackground.addView(tvState, lpTvstate);

		RelativeLayout relativeLayout_image = new RelativeLayout(context);

		imgVideo = new ImageView(context);
		// True only for SDK levels 11 to 13, where the image view is switched to a software layer.
		if(getSDKVersionIsTabalets())
		{
			 imgVideo.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
		}
		imgVideo.setScaleType(isScaled ? ScaleType.FIT_CENTER : ScaleType.FIT_XY);
		RelativeLayout.LayoutParams lpSmallImg = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.FILL_PARENT,
				android.widget.RelativeLayout.LayoutParams.FILL_PARENT);
		lpSmallImg.addRule(RelativeLayout.ABOVE, R.id.id_0604_camrea_img);
		imgVideo.setLayoutParams(new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.FILL_PARENT, android.widget.RelativeLayout.LayoutParams.FILL_PARENT));
		imgVideo.setScaleType(ScaleType.FIT_CENTER);

		btnAdd = new Button(context);
		btnAdd.setBackgroundResource(R.drawable.image_normal_view_add_btn_dis);
		RelativeLayout.LayoutParams lpAdd = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpAdd.addRule(RelativeLayout.CENTER_IN_PARENT);

		tvisRecordingStatus = new TextView(context);

		tvisRecordingStatus.setTextColor(ColorStateList.valueOf(Color.RED));

		RelativeLayout.LayoutParams lpRecordingStatus = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpRecordingStatus.addRule(RelativeLayout.ALIGN_TOP);
		lpRecordingStatus.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		tvisRecordingStatus.setPadding(0, 2, 7, 0);
		tvisRecordingStatus.setText("●REC");
		tvisRecordingStatus.setTextSize(15);
		tvisRecordingStatus.setLayoutParams(lpRecordingStatus);
		setRecordingState(false);

		progressBar = new ProgressBar(context);
		progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.image_normal_progress_large));
		RelativeLayout.LayoutParams lpProgressBar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpProgressBar.addRule(RelativeLayout.CENTER_IN_PARENT);

		relativeLayout_image.addView(imgVideo);
		relativeLayout_image.addView(tvisRecordingStatus);
		relativeLayout_image.addView(progressBar, lpProgressBar);
		rlBackground.addView(relativeLayout_image, lpSmallImg);
		player = new PlayerCore(this.context);
		player.isQueryDevInfo = true;
	}
	
	
	Handler refreshListhandler;

	public Handler getRefreshListhandler() {
		return refreshListhandler;
	}


	public void setRefreshListhandler(Handler refreshhandler) {
		this.refreshListhandler = refreshhandler;
	}





	/**
	 * 方法说明 : 设置视频缩放状态
	 **/
	public void setScreenScale(boolean flag)
	{
		imgVideo.setScaleType(flag ? ScaleType.FIT_CENTER : ScaleType.FIT_XY);
		Log.i("isScreenScale", "isScreenScale : " + flag);
	}
	
	
	/**设置缩放类型*/
	public void setScaleType(ScaleType type){
		imgVideo.setScaleType(type);
		Log.i("isScreenScale", "isScreenScale : " + type);
	}

	/**
	 * Must be called before Play or PlayBack. The album and video folders are built from the
	 * node's umid, with the channel number appended for DVR nodes, and are passed to the player.
	 * InitParam binds the device number, the current stream and the image view. Audio starts
	 * closed, the reconnect count restarts at 0, and the thumbnail path is the thumb directory
	 * plus the MD5 of the device number plus ".jpg".
	 */
	public void Prepare(Class_0604_PlayNode playNode, String Name, String DeviceNo, String userId, boolean autoPaly)
	{
		Log.d("playcoreinit","playcoreinit");
		this.Name = Name;
		player.SetOpenLog(false);
			player.CloseAudio();
			IsAudio = false;
		/**给目录赋值，加入用户id**/
		imageDir=getCurrentImageDir(userId);
		videoDir=getCurrentVideoDir(userId);

		if(playNode.isDvr())
		{
			imageDir=getCurrentImageDir(playNode.umid+"/"+playNode.dev_ch_no);
			videoDir=getCurrentVideoDir(playNode.umid+"/"+playNode.dev_ch_no);
		}else
		{
			/**给目录赋值，加入设备id**/
			imageDir=getCurrentImageDir(playNode.umid);
			videoDir=getCurrentVideoDir(playNode.umid);
		}
		
		/**设置截图目录**/
		player.SetAlbumPath(imageDir);
			player.SetVideoPath(videoDir);

		this.DevId = DeviceNo;
		// 准备播放相关参数
		player.InitParam(DeviceNo, stream, imgVideo);
		// Also resets tempbCleanLastView to false, so later STATE messages keep the last frame on
		// screen unless the flag is set again.
		SetbCleanLastView(false);
		// 使用id作为缩略图名称
		player.setPreSnap(Class_0604_CommonData.getThumbDir() + MD5Util.stringToMD5(player.DeviceNo) + ".jpg");
		hasPrepare = true;
		ReconnectCount = 0;
	}

	ProgressBar progressBar;

	public void setProgressVisible(boolean falg)
	{
		if (falg)
		{
			if (progressBar.getVisibility() != View.VISIBLE)
				progressBar.setVisibility(View.VISIBLE);
		} else
		{
			if (progressBar.getVisibility() != View.GONE)
				progressBar.setVisibility(View.GONE);
		}
	}

	public void setBtnAddVisible(boolean falg)
	{
		if (falg)
		{
			btnAdd.setVisibility(View.VISIBLE);
		} else
		{
			if (btnAdd.getVisibility() != View.GONE)
				btnAdd.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置通道状态
	 * 
	 * @param state
	 */
	public void setState(String state)
	{
		tvState.setText(state);
	}
	/**
	 * 获取当前id选择的图片目录
	 * */
	public String getCurrentImageDir(String id)
	{
		// "###" in the id becomes a path separator. For example, id "dev###2" gives the user image
		// dir followed by "dev/2/".
		String dir= Class_0604_CommonData.getUserImageDir()+id.replace("###","/")+"/";
		System.out.println("图片地址："+dir);
		return dir;
	}
	/**
	 * 获取当前id选择的录像目录
	 * */
	public String getCurrentVideoDir(String id)
	{
		String dir= Class_0604_CommonData.getUserVideoDir()+ id.replace("###", "/")+"/";
		System.out.println("录像地址："+dir);
		return dir;
	}
	/**
	 * 在播放之前调用设置是有语音
	 * @param objIsAudio true:开启声音
	 * */
	private boolean IsAudio;
	/**
	 * Stores the requested flag and, only when prepared, opens or closes audio on the player. The
	 * value returned is player.GetIsVoicePause() read after the change. When not prepared, nothing
	 * is sent to the player and true is returned.
	 */
	public boolean setIsAudio(boolean objIsAudio)
	{
		IsAudio=objIsAudio;
		boolean isSuccess=true;
		if(isPrepared())
		{
			if(objIsAudio)// 打开
			{
				player.OpenAudio();
			} else
			{
				player.CloseAudio();// 关闭
			}
			isSuccess=player.GetIsVoicePause();
		}
		return isSuccess;
	}
	/**
	 * 是否开启声音
	 * @return true:开启声音
	 * */
	public boolean IsAudio()
	{
		if(isPrepared())
		{
			return !player.GetIsVoicePause();
		}else
		{
			return false;
		}
	}
	/**
	 * 是否开启PPT
	 * */
	public boolean IsPPt()
	{

		if(isPrepared())
		{
			return player.GetIsPPT();

		}
		else
		{
			return false;
		}
	}




	/**开启或关闭对讲*/
	public void setPPT(boolean objIsAudio)
	{	
		if(isPrepared())
		{
			// 开启对讲
			if(objIsAudio){
				// Talk mode is set to false each time before the talk audio starts.
				player.SetPPtMode(false);
				player.StartPPTAudio();
			}else {
				player.StopPPTAudio();
			}
		}
	}


	/**
	 *  是否在播放
	 *  */
	public boolean isPlayed()
	{
		// Playing means the player reports state 2. Buffering (below) means state 10. An
		// unprepared canvas is neither.
		return isPrepared() && player.PlayCoreGetCameraPlayerState() == 2;
	}

	/** 是否在缓存 **/
	public boolean isBuffing()
	{
		return isPrepared() && player.PlayCoreGetCameraPlayerState() == 10;
	}

	public String getPlayFrameRate()
	{
		if (isPrepared() && isPlayed())
		{
			// Produces text such as "25fps 512kbps " followed by the player's connection type, or
			// "" when not playing.
			return player.GetPlayFrameRate() + "fps " + player.GetFrameBitRate() + "kbps "
					+ player.GetConnectedType();
		}
		return "";
	}
	/**
	 * 获取码率帧率
	 * @return 下标0：帧率，下标1：码率
	 * */
	public int[] getPlayRate()
	{
		int[] rate = new int[2];
		if (isPrepared() && isPlayed())
		{
			rate[0]=player.GetPlayFrameRate();
			rate[1]=player.GetFrameBitRate();
			return rate;
		}
		// Null, not an empty array, when not prepared or not playing, so callers must null-check.
		// The delayed check in getState does.
		return null;
	}

	public boolean getVideoRecordState()
	{
		// Reading the record state also syncs the REC label with it, so polling this keeps the
		// label correct.
		if (isPrepared())
		{
			boolean result=false;
			result=player.GetIsSnapVideo();
			setRecordingState(result);
			return result;
		}
		return false;
	}

	/** 获取当前播放器状态 **/
	public int getState()
	{
		// Acts as a poll. The first time state 2 is seen, isShot is set and a check is queued 500
		// ms later on the handler. If the frame rate and bit rate are then still both 0, or the
		// canvas is no longer playing, isShot is cleared so the next getState call schedules
		// another check. Play and PlayBack also clear isShot.
		if (isPrepared())
		{
			int state = player.PlayCoreGetCameraPlayerState();
			if (!isShot && state == 2)
			{
				// 500毫秒之后判断是否已经开始播放
				isShot = true;
				handler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						int[] rates = getPlayRate();
						if (rates==null)
						{
							isShot = false;
							return;
						}
						if (rates[0] == 0 && rates[1] == 0)
						{
							isShot = false;
						}
					}

				}, 500);
			}
			return state;
		} else
		{
			return 0;
		}
	}

	/**
	 *  
	 * @return true:初始化过预览设置参数
	 * */
	public boolean isPrepared()
	{
		// Prepared means the player exists and its DeviceNo is non-empty. release and the RESET
		// message null DeviceNo, which turns this false until Prepare runs again.
		return player != null && !TextUtils.isEmpty(player.DeviceNo);
	}

	public void release()
	{
			player.DeviceNo = null;
	}

	/** 播放 **/
	public void Play()
	{
		if (isPrepared())
		{
			btnAdd.setVisibility(View.GONE);
			player.Play();
			isShot = false;
		}

	}
	

	/**
	 *    初始化回放时间段
	 * @param startTime
	 * @param endTime
	 */
	public void initePlayBackTime(TDateTime startTime, TDateTime endTime)
	{
		// Fields are copied into new TDateTime objects, so the hour, minute and second that
		// setStartTime later writes do not touch the caller's objects.
		isPlayBack=true;

		TDateTime playStartTime=new TDateTime();
		playStartTime.iDay=startTime.iDay;
		playStartTime.iYear=startTime.iYear;
		playStartTime.iHour=startTime.iHour;
		playStartTime.iMonth=startTime.iMonth;
		playStartTime.iMinute=startTime.iMinute;
		playStartTime.iSecond=startTime.iSecond;



		TDateTime playEndTime=new TDateTime();
		playEndTime.iDay=endTime.iDay;
		playEndTime.iYear=endTime.iYear;
		playEndTime.iHour=endTime.iHour;
		playEndTime.iMonth=endTime.iMonth;
		playEndTime.iMinute=endTime.iMinute;
		playEndTime.iSecond=endTime.iSecond;



		this.startTime=playStartTime;
		this.endTime=playEndTime;
	}

	/***
	 * 回放 以前设置的时间段
	 */
	public void PlayBack()
	{
		// Replays the stored startTime to endTime range. One of the two time setters must have run
		// first, otherwise startTime is null when it is logged. Skipped while a background stop is
		// running.
		if (isPrepared())
		{

			if(isStoping)return;

			btnAdd.setVisibility(View.GONE);

			Log.d("PlayTimeFile","PlayBack 不带参数---------->"+startTime.toString()+"\n"+endTime.toString());
			player.PlayTimeFile(startTime, endTime, 0);
			isShot = false;
		}

	}

	/** 恢复播放 **/
	public void Resume()
	{
		// Resumes only when getState() returns 6. Calling getState here may also start its 500 ms
		// frame check.
		if(isPrepared()&&getState()==6){
		player.Resume();
		}
	}

	/** 暂停 **/
	public void Pause()
	{
		if (isPrepared() && isPlayed())
		{
			player.Pause();
		}

	}

	/***
	 * 回放
	 * 
	 * @param st
	 *            开始时间
	 * @param et
	 *            结束时间
	 */
	public void PlayBack(TDateTime st, TDateTime et)
	{
		if (isPrepared())
		{

			if(isStoping)return;

			btnAdd.setVisibility(View.GONE);
			// Unlike initePlayBackTime, this keeps the caller's objects themselves, so a later
			// stop writes the player's current time back into them.
			this.startTime=st;
			this.endTime=et;
			Log.d("PlayTimeFile","PlayBack 带参数---------->"+startTime.toString()+"\n"+endTime.toString());
			player.PlayTimeFile(st, et, 0);
			
			isShot = false;
		}

	}

	/**
	 * Stops on a background thread, then posts RECONENT so Play runs on the handler's thread. If a
	 * stop is already running, the whole request is dropped.
	 */
	public void Reconnect()
	{
		new Thread()
		{
			@Override
			public void run()
			{
				if(isStoping)return;

				isStoping = true;

				Class_0604_VideoCanvasPlayBack.this.stop();// 停止之前显示的
				isStoping = false;
				handler.sendEmptyMessage(RECONENT);
			}
		}.start();
	}
	
	
	
	/**
	 * 	 回放重连
	 */
	public void PlaybackReconnect(){
		
		// Same as Reconnect, except PlayBack_RECONENT is posted, which reapplies the
		// clean-last-view flag and replays the stored time range from the start time updated by
		// stop.
		new Thread(){
			@Override
			public void run() {
				
				if(isStoping)return;

				isStoping = true;

				
				Class_0604_VideoCanvasPlayBack.this.stop();
				isStoping = false;
				handler.sendEmptyMessage(PlayBack_RECONENT);
			}
		}.start();
	}
	
	
	
	
	
	
	/**
	 * 设置开始播放的时间
	 */
	public TDateTime startTime;
	public TDateTime endTime;
	/**
	 * Runs inside stop for playback sessions only. GetCurrentTime_Int is treated as seconds, so it
	 * is multiplied by 1000 for Date. Only hour, minute and second are copied into startTime,
	 * using the default time zone, and the year, month and day stay as they were. A value of 0
	 * leaves startTime unchanged.
	 */
	void setStartTime()
	{
		if(isPlayBack==true&&isPrepared()){
		
			if(startTime!=null)
			{
				long currnetTime=player.GetCurrentTime_Int();
				if(currnetTime!=0)
				{
					Date date=new Date(currnetTime*1000);
					Log.d("GetCurrentTime_Int_startTime","GetCurrentTime_Int"+currnetTime);
					startTime.iHour=date.getHours();
					startTime.iMinute=date.getMinutes();
					startTime.iSecond=date.getSeconds();
					Log.d("GetCurrentTime_Int_startTime","startTime.iHour :"+startTime.iHour);
				}
			}
		}
	}

	public int getReconnectCount()
	{
		return ReconnectCount;
	}

	/**
	 * Synchronized so that two background threads cannot record the position and data count and
	 * stop the player at the same time. The player's data count is added to datacount before Stop.
	 */
	public synchronized void stop()
	{
		setStartTime();
		datacount += player.getDataCount();
		player.Stop();
	}

	/**
	 * The listener is called on the background thread, so it must not touch views directly. If
	 * another stop is in progress it is called at once without waiting. Otherwise recording, talk
	 * audio and sound are shut off first, in that order, and then the player stops.
	 */
	public void Stop(final Class_0604_StopLisenter2 handler)
	{
		setRecordingState(false);
		new Thread()
		{
			@Override
			public void run()
			{
				if(isStoping)
				{
					handler.complete(Class_0604_VideoCanvasPlayBack.this);
					return;
				}
				isStoping = true;
				if(player.GetIsSnapVideo())//先判断是否关闭视频录制
				{
					player.SetSnapVideo(false);
				}
				// 判断是否开启了PPT音频录制
				if(player.GetIsPPT())
				{
					player.StopPPTAudio();
				}
				// 判断是否开启了语音对讲
				if(!player.GetIsVoicePause())
				{
					player.CloseAudio();// 关闭
				}

				Class_0604_VideoCanvasPlayBack.this.stop();// 停止之前显示的

				isStoping = false;
				handler.complete(Class_0604_VideoCanvasPlayBack.this);
			}
		}.start();

	}

	/**
	 * Hides the REC label on the caller's thread, then does the same shutdown as the listener
	 * version on a background thread. It finishes by posting STATE, which clears the image only if
	 * tempbCleanLastView is true.
	 */
	public void Stop() throws Exception
	{
		setRecordingState(false);
		new Thread()
		{
			@Override
			public void run()
			{
				if(isStoping)return;
				isStoping = true;
				// 判断是否开启了录像
				if(player.GetIsSnapVideo())//先判断是否关闭视频录制
				{
					player.SetSnapVideo(false);
				}
				// 判断是否开启了PPT音频录制
				if(player.GetIsPPT())
				{
					player.StopPPTAudio();
				}
				// 判断是否开启了语音对讲
				if(!player.GetIsVoicePause())
				{
					player.CloseAudio();// 关闭
				}
				Class_0604_VideoCanvasPlayBack.this.stop();

				isStoping = false;
				handler.sendEmptyMessage(STATE);
			}
		}.start();

	}
	
	/**
	 * Recording, talk and audio are shut off on the calling thread. The stop then runs on a
	 * background thread without checking isStoping, and RESET clears the image and nulls DeviceNo.
	 * After this the canvas is unprepared, and Prepare must be called again before playing.
	 */
	public void stopAndClearData()
	{
		Name="";
		if(vediodData!=null)
		{
			vediodData.multiData=null;
		}
		if(player.GetIsSnapVideo())//先判断是否关闭视频录制
		{
			player.SetSnapVideo(false);
			setRecordingState(false);
		}
		// 判断是否开启了PPT音频录制
		if(player.GetIsPPT())
		{
			player.StopPPTAudio();
		}
		// 判断是否开启了语音对讲
		if(!player.GetIsVoicePause())
		{
			player.CloseAudio();// 关闭
		}

		new Thread()
		{
			@Override
			public void run()
			{
				isStoping = true;

				Class_0604_VideoCanvasPlayBack.this.stop();

				isStoping = false;
				handler.sendEmptyMessage(RESET);
			}
		}.start();
		
	}

	
	
	
	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * built this object. That thread must have a looper, and all view updates from the stop
	 * threads are funnelled through it.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == STATE)
			{
				if(tempbCleanLastView)imgVideo.setImageBitmap(null);
			} else if (msg.what == RECONENT)
			{
				Play();
			}else if(msg.what == RESET)
			{
					imgVideo.setImageBitmap(null);
					SetbCleanLastView(tempbCleanLastView);
					player.DeviceNo = null;

			}
			else if (msg.what == PlayBack_RECONENT)
			{
				SetbCleanLastView(tempbCleanLastView);
				PlayBack();
			}
		}
	};

	/**
	 * 获取区域
	 * 
	 * @return
	 */
	public RelativeLayout getView()
	{
		return rlBackground;
	}

	public void setPosition(int x, int y)
	{
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlBackground.getLayoutParams();
		lp.leftMargin = x;
		lp.topMargin = y;
		// The right and bottom margins are set to minus twice the width and height. For example, a
		// 320 by 240 tile gets margins of -640 and -480.
		lp.setMargins(x, y, -2 * lp.width, -2 * lp.height);
		rlBackground.setLayoutParams(lp);
	}

	public int getLeft()
	{
		return ((RelativeLayout.LayoutParams) rlBackground.getLayoutParams()).leftMargin;
	}

	public int getTop()
	{
		return ((RelativeLayout.LayoutParams) rlBackground.getLayoutParams()).topMargin;
	}

	public int getWidth()
	{
		return ((RelativeLayout.LayoutParams) rlBackground.getLayoutParams()).width;
	}

	public int getHeight()
	{
		return ((RelativeLayout.LayoutParams) rlBackground.getLayoutParams()).height;
	}

	public void setSize(int width, int height)
	{
		// The Imagedeal instance for the video view is fetched again each time the size changes.
		deal=Class_0604_Imagedeal.getdeal(imgVideo);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlBackground.getLayoutParams();
		lp.width = width;
		lp.height = height;
		// Kept in step with setPosition. For example, setSize(200, 150) gives right and bottom
		// margins of -400 and -300.
		lp.rightMargin = -2 * width;
		lp.bottomMargin = -2 * height;
		rlBackground.setLayoutParams(lp);
	}

	public void setVisibility(int visible)
	{
		rlBackground.setVisibility(visible);
		imgVideo.setVisibility(visible);
	}
	public void setVideoVisibility(int visible)
	{
		imgVideo.setVisibility(visible);
	}

	/** 设置焦点 **/
	public void setHightLight(boolean falg)
	{
		if (falg)
		{
			rlBackground.setBackgroundResource(R.drawable.image_normal_video_sel_bg);
			tvState.setBackgroundResource(R.color.c0604_front_state_h);
		} else
		{
			rlBackground.setBackgroundResource(R.drawable.image_normal_video_nor_bg);
			tvState.setBackgroundResource(R.color.c0604_front_state_n);
		}
	}

	public void setImgBtnVisible(int falg)
	{
		for (int i = 0; i < imgBtn.length; i++)
		{
			imgBtn[i].setVisibility(falg);
		}
	}

	public boolean isEnable()
	{
		return rlBackground.getVisibility() == View.VISIBLE;
	}

	/**
	 * 设置视频是否全屏
	 * 
	 * @param falg
	 */
	public void setFullScreen(boolean falg)
	{
		isFullScreen = falg;
		 if (isFullScreen)
		 {
		 // Full screen drops the border padding to 0. Otherwise it is 1, not the 2 used by the
		 // constructor.
		 rlBackground.setPadding(0, 0, 0, 0);
		 } else
		 {
		 rlBackground.setPadding(1, 1, 1, 1);
		 }
	}

	/*** @return 视频是否全屏 **/
	public boolean IsFullScreen()
	{
		return isFullScreen;
	}

	/*** 设置是否自动播放 ***/
	public void setAutoPlay(boolean falg)
	{
		isAutoPlay = falg;
	}

	/*** @return 是否要自动播放 **/
	public boolean IsAutoPlay()
	{
		return isAutoPlay;
	}

	/*** 设置录像状态 ***/
	public void setRecordingState(boolean falg)
	{
		if (falg)
			tvisRecordingStatus.setVisibility(View.VISIBLE);
		else
			tvisRecordingStatus.setVisibility(View.GONE);
	}

	/**
	 * Returns the live player count only while nothing has been accumulated. Once any stop has
	 * added to datacount, the stored total is returned without the current session. For example,
	 * if stop added 5000, the result stays 5000 during the next session.
	 */
	public long getDatacount()
	{
		if (datacount == 0)
			return player.getDataCount();
		return datacount;
	}

	public void setDatacount(long datacount)
	{
		this.datacount = datacount;
	}

	public int firstLogin()
	{
		while (true)
		{
			try
			{
				Thread.sleep(1000);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
				return -1;
			}
		}
	}

	/** 截图 **/
	public void setSnap() throws Exception
	{
		// The Toast calls need a looper thread, so this is meant for the UI thread. The picture
		// name is the current time as 14 digits from snapSdf plus ".jpg" inside imageDir. The SD
		// card and folder are checked first, and each failure shows a toast and returns.
		if (!Class_0604_Utility.isSDCardAvaible())
		{
			Toast.makeText(context, R.string.sdcard_string_unavaible, Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (!Class_0604_LocalFile.CreateDirectory(imageDir))
		{

			Toast.makeText(context, R.string.string_snap_fail, Toast.LENGTH_SHORT).show();
			return;
		}

		player.SetAlbumPath(imageDir, snapSdf.format(new Date(System.currentTimeMillis())) + "." + "jpg".toLowerCase());
			player.SetSnapPicture(true);
		Toast.makeText(context, getString(R.string.image_string_save_in) +imageDir, Toast.LENGTH_SHORT).show();
	}

	public boolean GetIsSnapPicture(){
		return player.GetIsSnapPicture();
	}
	
	/** 设置图片快照 **/
	public void setSnap(String dir) throws Exception
	{
		// Silent variant: it returns with no message if the SD card or the given folder is
		// unavailable, and otherwise uses the same timestamped name.
		if (!Class_0604_Utility.isSDCardAvaible())
		{
			return;
		}
		if (!Class_0604_LocalFile.CreateDirectory(dir))
		{
			return;
		}

		player.SetAlbumPath(dir, snapSdf.format(new Date(System.currentTimeMillis())) + "." + "jpg".toLowerCase());
		Log.d("setSnap", "SetSnapPicture:" + dir + MD5Util.stringToMD5(player.DeviceNo) + ".png");
		player.SetSnapPicture(true);
	}

	/**
	 * Deletes only the first file whose name, up to the first "-", equals filename, and then
	 * stops. For example, filename "abc" matches "abc-1.jpg" but not "abcd-1.jpg" or "abc.jpg".
	 */
	void deleteSameThumb(String root, String filename)
	{
		File[] filelist = new File(root).listFiles();
		// 目录不存在或不可读时没有可删除的文件
		if (filelist == null)
			return;
		for (int i = 0; i < filelist.length; i++)
		{
			File file = filelist[i];
			Log.w("listFile", "listFile:" + file.getName());
			if (file.getName().contains(SEPERATER))
			{
				if (filename.equals(file.getName().split(SEPERATER)[0]))
				{
					file.delete();
					break;
				}
			}
		}
	}

	/** 设置录像快照 **/
	public boolean setVideo() throws Exception
	{
		// Toggles recording: if it is on, it is turned off, the label is hidden and the save
		// folder is shown in a toast; if it is off, recording starts and the label is shown. The
		// method returns false only when the SD card or folder check fails.
		if (!Class_0604_Utility.isSDCardAvaible())
		{
			Toast.makeText(context, R.string.sdcard_string_unavaible, Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!Class_0604_LocalFile.CreateDirectory(videoDir))
		{
			Toast.makeText(context, R.string.string_snap_fail, Toast.LENGTH_SHORT).show();
			return false;
		}

		if (player.GetIsSnapVideo())
		{
			player.SetSnapVideo(false);
			setRecordingState(false);
			
			Toast.makeText(context, getString(R.string.video_savestring__in) + videoDir,
					Toast.LENGTH_SHORT).show();
		} else
		{
			player.SetSnapVideo(true);
			setRecordingState(true);
		}
		return true;
	}

	String getString(int strid)
	{
		return context.getString(strid);
	}

	public void setClickListenser(OnClickListener lis)
	{
		rlBackground.setOnClickListener(lis);
	}

	public void setOnTouchListener(OnTouchListener lis)
	{
		rlBackground.setOnTouchListener(lis);
	}

	/**
	 * Refreshes this.stream from the player's reported stream first. It returns 0 when that
	 * already equals the request, -1 when not playing, and otherwise the player's switch result.
	 */
	public int CameraSwitchChannel(int stream)
	{
		if (isPlayed())
		{
			this.stream = getStreamType();
			
			if (this.stream == stream)
			{
				Log.w("CameraSwitchChannel", "重复调用----");
				return 0;
			}
			else{
				this.stream=stream;
				
				Log.d("CameraSwitchChannel", "CameraSwitchChannel:" + this.stream);
				return player.CameraSwitchChannel(this.stream);
				
				
			}
		}
		return -1;
	}
	
	public void setMediaStreamType(int streamtype)
	{
		// While playing, the switch runs on a background thread, and isSetStream drops a request
		// that arrives during an earlier one. When not playing, the type is given to the player
		// and Play starts it.
		if (isPlayed())
		{
			if (!isSetStream)
			{
				new Thread()
				{

					@Override
					public void run()
					{
						isSetStream = true;
						CameraSwitchChannel(streamtype);
						isSetStream = false;
						super.run();
					}

				}.start();
			}
		} else
		{
			player.setMediaStreamType(streamtype);
			Play();
		}
	}

	/** 获取当前码流 */
	public int getStreamType()
	{
		// The player's device info, once present, takes priority over the locally stored stream
		// value.
		int stream = this.stream;
		if(player!=null&&player.tDevNodeInfor!=null)
		return player.tDevNodeInfor.streamtype;
		else
		return stream;
	}
	
	
	
	
	
	public void SetbCleanLastView(boolean isTrue)
	{
		tempbCleanLastView=isTrue;
		player.SetbCleanLastView(isTrue);
	}
	
	
	
	
	
	public boolean getSDKVersionIsTabalets()
	{
		boolean isTabPad=false;
		int SDKVersionInt;
		
		try
		{
			SDKVersionInt=Build.VERSION.SDK_INT;
			if((SDKVersionInt>=11)&&(SDKVersionInt<=13))
			{
				isTabPad=true;
			}
		}catch(NumberFormatException e)
		{
			
		}
		return isTabPad;
	}
	
	
	public TextView getTvState()
	{
		return tvState;
	}
}
