/*
 * Plays one local video file. start() passes the path and camera name as extras, and f0604initArgs
 * reads them before onCreate wires a MediaPlayer to the view. Playback is loaded when the surface
 * is created; when the surface is destroyed the player stops and saves its position, and the next
 * surface resumes there. While flag is true, MyThread posts to handler once a second to refresh
 * the seek bar and time text. isSeeking blocks those refreshes during a drag, and isPaused decides
 * whether a newly loaded video starts.
 */
package com.rensatra.app.ui.play;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.wise.telravio7.R;

/**
 * 
 * @ClassName: VideoPlayActivity 
 * @Description: 播放
 *
 */
public class Activity_0604_VideoPlayActivity extends Activity_0604_WithBackActivity {
	private SurfaceView sv_main_surface;
	private MediaPlayer mediaPlayer;
	/**
	 * The last surface size reported by surfaceChanged, used as the box the video is fitted into.
	 */
	private int mwidth;
	private int mheight;
	private SeekBar seekBar;
	private	TextView tv_time;
	private ImageButton iv_play;
	/**
	 * Set by play(). When true, surfaceCreated neither shows the pause icon nor starts the ticker,
	 * and onPrepared does not start playback.
	 */
	private boolean isPaused = false;
	/**
	 * True from the moment a drag starts until the player reports the seek done.
	 */
	private boolean isSeeking = false;
	private String fileName;
	/**
	 * Keeps MyThread looping. It is cleared when the surface is destroyed and in onDestroy, and
	 * play() starts a new ticker only while it is false.
	 */
	private boolean flag =true;
	private boolean isLoop =false;// 是否循环播放
	/**
	 * Playback offset in ms, saved on surface destruction and sought to after the next prepare.
	 */
	private int position;
	private String cameraName;

	public static void start(Context context, String cameraName, String fileName) {
		Intent starter = new Intent(context, Activity_0604_VideoPlayActivity.class);
		starter.putExtra("cameraName", cameraName);
		starter.putExtra("fileName", fileName);
		context.startActivity(starter);
	}

	@Override
	protected boolean f0604initArgs(Intent bundle) {
		// These keys must match the ones start() writes.
		fileName = bundle.getStringExtra("fileName");
		cameraName = bundle.getStringExtra("cameraName");
		return super.f0604initArgs(bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView)findViewById(R.id.id_0604_tv_name)).setText(cameraName);
		iv_play = (ImageButton) findViewById(R.id.id_0604_iv_play);
		seekBar = (SeekBar) findViewById(R.id.id_0604_seekBar);
		sv_main_surface = (SurfaceView) findViewById(R.id.id_0604_sv_main_surface);
		tv_time = (TextView) findViewById(R.id.id_0604_tv_time);
		mediaPlayer = new MediaPlayer();
		//播放前的准备工作
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				if (!isPaused) {
					mediaPlayer.start();
				}
			}
		});
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				return false;
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (isLoop) {
					mediaPlayer.seekTo(0);
					mediaPlayer.start();
				}else {
					iv_play.setImageResource(android.R.drawable.ic_media_play);
				}
			}
		});
		mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
			
			@Override
			public void onSeekComplete(MediaPlayer mp) {
				isSeeking = false;
			}
		});
		mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
			
			@Override
			public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
				// The reported size is not used; the video is fitted against the last surface size
				// instead.
				changeVideoSize(mwidth, mheight);
			}
		});
		//设置音乐流的类型  
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		iv_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				play();
			}
		});
		sv_main_surface.getHolder().addCallback(new SurfaceHolder.Callback() {
			
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				mediaPlayer.setDisplay(sv_main_surface.getHolder());
				// A surface that is not playing triggers a reset and a full reload of the file,
				// then a seek to the saved position.
				if (!mediaPlayer.isPlaying()) {
					try {
						mediaPlayer.reset();
						mediaPlayer.setDataSource(fileName);
						mediaPlayer.prepare();
						mediaPlayer.seekTo(position);
					} catch (Exception e) {
						e.printStackTrace();
					}
					int duration = mediaPlayer.getDuration();
					// Duration is in ms, so seek bar progress maps directly to a seekTo offset.
					seekBar.setMax(duration);
					if (!isPaused) {
						iv_play.setImageResource(android.R.drawable.ic_media_pause);
						flag =true;
						new MyThread().start();
					}
				}
			}
			
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
				mwidth = width;
				mheight = height;
			}
			
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					flag = false;
					position = mediaPlayer.getCurrentPosition();
				}
			}
		});
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int progress = seekBar.getProgress();
				
				// isSeeking stays true until onSeekComplete clears it.
				mediaPlayer.seekTo(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				isSeeking = true;
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
		});
	}
	public void play() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			iv_play.setImageResource(android.R.drawable.ic_media_play);
			isPaused = true;
		} else {
			// A ticker is started only when the previous one was stopped, so normally only one
			// runs.
			if (!flag) {
				flag = true;
				new MyThread().start();
			}
			mediaPlayer.start();
			iv_play.setImageResource(android.R.drawable.ic_media_pause);
			isPaused = false;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			// stop() is guarded because it throws IllegalStateException when the player is in a
			// state that cannot be stopped; release and null follow either way, and handler checks
			// for null.
			try {
				mediaPlayer.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			mediaPlayer.release();
			mediaPlayer = null;
		}
		flag = false;
	}
	/**
	 * Created with the activity, so its messages are handled on the main thread, where the views
	 * may be touched.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (isFinishing() || mediaPlayer == null) { //activity准备关闭
				return ;
			}
			if (isSeeking) { //拖动的时候不重新设置时间
				return ;
			}
			if (seekBar.getProgress() <= seekBar.getMax()) { //当前时间小于最长时间，设置时间
				int currentPosition = mediaPlayer.getCurrentPosition();
				int duration = mediaPlayer.getDuration();
				seekBar.setProgress(currentPosition);
				tv_time.setText(generateTime(currentPosition) + "/" + generateTime(duration));		
			}
		}
	};
	/**
	 * Example: 3725000 ms gives 3725 s, shown as "01:02:05"; 65000 ms has zero hours and shows as
	 * "01:05".
	 */
	public static String generateTime(long time) {
		int totalSeconds = (int) (time / 1000);
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
	}
	/**
	 * An interrupt only logs; the loop ends only when flag turns false after the current
	 * one-second sleep.
	 */
	class MyThread extends Thread {
		@Override
		public void run() {
			super.run();
			while (flag) {
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				handler.sendEmptyMessage(0);
			}

		}
	}
	/**
	 * 
	 * @method changeVideoSize
	 * @description 动态显示视频的宽高，保证不变形
	 * @param x
	 * @param y
	 */
	public void changeVideoSize(int x, int y) {
		// Both sides are divided by the larger of the video-to-box ratios, so the video fits
		// inside the box and keeps its aspect ratio. Example: a 1920x1080 video in a 1080x1920 box
		// gives ratios 1.78 and 0.56, so it scales to 1080x608 (607.5 rounded up).
		int videoWidth = mediaPlayer.getVideoWidth();
		int videoHeight = mediaPlayer.getVideoHeight();
		float max;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			max = Math.max((float) videoWidth / (float) x,(float) videoHeight / (float) y);
		}else {
			max = Math.max(((float) videoWidth / (float) x),
					(float) videoHeight / (float) y);
		}
		//视频宽高分别/最大倍数值 计算出放大后的视频尺寸
		videoWidth = (int) Math.ceil((float) videoWidth / max);
		videoHeight = (int) Math.ceil((float) videoHeight / max);
		//无法直接设置视频尺寸，将计算出的视频尺寸设置到surfaceView 让视频自动填充。
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(videoWidth,videoHeight);
		// Centre gravity keeps a surface smaller than its parent in the middle.
		params.gravity = Gravity.CENTER;
		sv_main_surface.setLayoutParams(params);
	}

	@Override
	protected int f0604getContentLayoutId() {
		return R.layout.aa_layout_0604_ac_videoview;
	}
}
