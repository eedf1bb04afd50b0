/*
 * Lists a camera's recorded events for a chosen time range and shows each with a cached thumbnail.
 * It downloads a tapped event to a local .mp4 file and renders streamed playback frames and audio
 * into a GL view that is rebuilt when the screen switches between portrait and landscape layouts.
 * A search starts with a MSG_SEARCH_EVENT message to MyHandler, the handler given to the filter
 * popup. searchEventList then queries the channel manager, whose callBackRecordFileSearchResult
 * calls come back to MyHandler as message 793 and fill the shared list. Downloads and thumbnails
 * arrive through the TCP variant of callBackH264Data, and playback frames go through the other
 * variant to SCDecoding.
 */
package com.sylato;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.push.WANStreamInterface;
import com.bumptech.glide.Glide;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.TCPsLanTcpResponseMsgHead;
import com.tutk.IOTC.getCountBack;
import com.sylato.MyActivityMix_EventDeviceFragment.EventInfo;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.AudioPlayer;
import com.sylato.util.CustomBuffer;
import com.sylato.util.CustomBufferData;
import com.sylato.util.CustomBufferHead;
import com.sylato.util.DateUtils;
import com.sylato.util.FileUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.MessageUtils;
import com.sylato.util.SavePhoto;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.WanStreamHelper;
import com.sylato.vr.GLView;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.PopIpcEventScreening;
import com.wise.telravio7.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Registers itself with the channel manager as the play interface and with WanStreamHelper as the
 * stream callback, so most work here runs from callbacks rather than from direct calls.
 */
public class MyActivityMix_PIctureDownLoadShowUpActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BridgeService.PlayInterface, getCountBack, WANStreamInterface {
	/**
	 * Holds the instance created by getInstance; it is assigned nowhere else in this class.
	 */
	public static MyActivityMix_PIctureDownLoadShowUpActivity eventDeviceFragment;
	public View view;//当前页面视图
	private ImageView back;//返回按钮
	private TextView title;//头部标题
	private ImageView rightImg;//搜索图片按钮
	private ImageView snapShotIcon;//快照图片按钮
	private LinearLayout event_no_tip_ll;//当前没有事件提示
	private ListView lvEventList;//图片列表
	private EventAdapter mAdapter;//数据适配器
	/**
	 * Shared by the adapter, MyHandler and the click handlers; row positions, poslast and dateMap
	 * keys all index into it, so it must only be reordered or cleared together with dateMap.
	 */
	public List<EventInfo> list = Collections.synchronizedList(new ArrayList<EventInfo>());//图片信息列表
	private ProgressDialog progressDialog;//等待框
	private ProgressBar listprogress;//进度条
	private LinearLayout ll_event_count;//图片条数视图
	private TextView tv_event_searchtime, tv_event_count;//搜索条件， 当前条数
	/**
	 * Search range in milliseconds, taken from the MSG_SEARCH_EVENT bundle and passed back to each
	 * new filter popup so it opens with the last range.
	 */
	private long mStartTime = 0;
	private long mEndTime = 0;
	/**
	 * Set true when a query is sent and false only when an end record with index 0 or less
	 * arrives; the 15 second fallback in searchEventList shows results only while it is still
	 * true.
	 */
	private Boolean mIsSearchingEvent = false;//是否正在搜索图片
	/**
	 * Device the current search and playback target; when isShowOne is set it is replaced by the
	 * device chosen in the popup, otherwise it mirrors uid.
	 */
	private String mUid = "";//当前设备UID
	private int mEventType = -1;//图片类型
	private DeviceInfo deviceInfo;//当前设备信息
	private int mCameraChannel = -1;//当前摄像头通道
	private String uid;//当前UID
	private EventInfo currentEvent;//当前图片信息
	/**
	 * Length of the selected event in seconds, used as the seek bar maximum and for the total-time
	 * label; it stays 0 until a row is chosen.
	 */
	private int event_timelength;
	/**
	 * Start of the selected event in seconds since the epoch; seeks add the bar offset to it, and
	 * quit stops playback only while it is non-zero.
	 */
	private long mEvtTime2;
	private static final String STR_MSG_PARAM = "msgparam";
	private static final String STR_DID = "did";
	private PopIpcEventScreening mScreenEventWindow;
	private MyHandler mHandler;
	/**
	 * Maps a row position to the day string for which that row shows the day header.
	 */
	private Map<Integer, String> dateMap = new HashMap<Integer, String>();
	WanStreamHelper mWanStreamHelper;
	private Bitmap bitMap;
	int position;
	/**
	 * Wall-clock time of the latest frame callback, compared with timelast to throttle progress
	 * updates.
	 */
	private long timenow;

	public static final int MSG_SEARCH_EVENT = 1001;

	private FrameLayout monitorLayout;
	private ImageButton iv_full_screen;
	private RelativeLayout live_title;
	private SeekBar mSeekBar;
	private TextView nowTime, totalTime;
	private ImageView pause, close_palyback;

	private boolean isPlayClick = false;
	private boolean isFirst = true;
	private boolean isFirstEnter;
	private ProgressBar progress;
	private boolean isLandScape;

	/**
	 * Last playback second shown, so the labels and seek bar are touched only when the second
	 * changes.
	 */
	private long timeseclast = 0;
	/**
	 * LastClickTime and ThisClickTime debounce row taps: a tap less than 1000 ms after the
	 * previous accepted one is ignored.
	 */
	long LastClickTime = 0;
	long ThisClickTime = 0;
	/**
	 * Index of the selected row in list, or -1 while none has been chosen; rotation back to
	 * portrait only rebuilds the playback view when it is 0 or more.
	 */
	int poslast = -1;
	/**
	 * Initialised to the creation time, so the first progress message is sent about one second
	 * after the activity is built.
	 */
	private long timelast = System.currentTimeMillis();;
	private int mPlaybackChannel = -1;
	/**
	 * Holds one of the MediaState values, or 0 after the start timeout in runnableRef fires.
	 */
	private int mMediaState = MediaState.Stop;
	private GLView monitor = null;

	private boolean replayseek = false;
	private boolean decodeLost = false;

	/**
	 * Runs on the main thread and receives messages posted by frame callbacks, control results and
	 * rotation code, so view changes made here need no further thread hop.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				Bundle foo = msg.getData();
				byte[] data = foo.getByteArray("data");
				// Message 120 is sent 5 seconds after a playback request and clears isPlayend, so
				// countback may pause and resume again.
				if (msg.what == 120) {
					isPlayend = false;
				} else if (msg.what == 98) {
					ToastUtils.showShort(MyActivityMix_PIctureDownLoadShowUpActivity.this, getText(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC));
				} else if (msg.what == 99) {

					int timesec = foo.getInt("timesec");
					if (nowTime != null) {
						if (timeseclast != timesec) {
							String texttime = MyActivityMix_PIctureDownLoadShowUpActivity.secToTime(timesec + 1);
							LogHelper.d("ddd", "  timesec =" + timesec + "ss = texttime =" + texttime);
							timeseclast = timesec;
							nowTime.setText("" + texttime);
							mSeekBar.setProgress(timesec);
							progress.setVisibility(View.GONE);
							currentseek = timesec;
						}
					}

				} else if (msg.what == 797) {
					int paramType = foo.getInt("paramType");//获取录像播放控制
					int result = foo.getInt("result");
					// Control results from callBack_PlayBackControlResult; only codes 16, 7 and 6
					// change state here.
					switch (paramType) {
						case 16:
							LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_START");
							if (mMediaState != MediaState.Playing) {
								// Cancels the 5 second start timeout once the device reports that
								// playback started, then marks the state as playing.
								removeCallbacks(runnableRef);
								mMediaState = MediaState.Playing;
								refreshPauseBtn();
							}
							break;
						case 7:
							LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_END");
							// Marks the end of the stream so countback stops sending pause and
							// resume requests.
							isPlayend = true;
							break;
						case 0:
							break;
						case 1:
							LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_STOP");
							break;
						case 6:
							mMediaState = MediaState.Playing;
							refreshPauseBtn();
							break;
					}
				} else if (msg.what == 999) {

				} else if (msg.what == 222) {
					// Sent 300 ms after a manual return to portrait; clearing hasClick and
					// allowing sensor rotation here rather than at once keeps the forced portrait
					// request from being overridden straight away.
					hasClick = false;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				// Any exception in a message branch is printed and the message is dropped.
				e.printStackTrace();
			}
		}
	};
	/**
	 * pauseCount and dirCount hold the state that countback uses to decide when to pause or resume
	 * the remote playback.
	 */
	int pauseCount = 0;
	int dirCount = 0;
	/**
	 * Last playback second shown on the seek bar.
	 */
	int currentseek = 0;
	private int reseek = 0;
	/*连接播放超时*/
	private Runnable runnableRef = new Runnable() {

		@Override
		public void run() {
			// Posted 5 seconds after a playback request; if the state is still not playing, it
			// sets the state to 0, which is none of the MediaState values, so the pause button
			// then ignores taps.
			if (mPlaybackChannel < 0 && mMediaState != MediaState.Playing) {
				mMediaState = 0;
				ToastUtils.showShort(MyActivityMix_PIctureDownLoadShowUpActivity.this, R.string.MyCameraStringMix_WuFaHuoQuYuanChengLX);

			}
			refreshPauseBtn();
		}
	};
	/**
	 * True once the device reports the end of the stream; it suppresses the pause and resume
	 * requests in countback.
	 */
	private boolean isPlayend;
	private boolean isShowOne;
	Boolean IsmVoiceComeFromDev;

	int NextSeek = 0;

	/**
	 * Posted 500 ms after onCreate to open the filter popup, and cancelled when the search button
	 * is tapped first so the popup does not open twice.
	 */
	private Runnable ShowPopuScreen = new Runnable() {

		@Override
		public void run() {
			if (rightImg != null) {
				showScreenEventWindow();
			}

		}
	};

	public void setUID(String uid) {
		this.uid = uid;
	}

	/**
	 * Reopens the filter popup when called after the portrait views exist; during the first setup
	 * isFirst is still true and the popup is left to ShowPopuScreen.
	 */
	public void setIsShowOne(boolean isShowOne) {
		this.isShowOne = isShowOne;
		//首次进入时不弹出筛选窗口
		if (!isFirst)
		{
			if (rightImg != null && mHandler != null) {
				showScreenEventWindow();
			}
		}
	}

	/**
	 * Dismisses the popup before the window goes away and releases the decoder; it is nulled so a
	 * later frame callback would create a fresh one.
	 */
	@Override
	protected void onDestroy() {
		dimssPopupWindow(mScreenEventWindow);//销毁事件筛选弹窗

		if (SDecoder != null) {
			SDecoder.release();
			SDecoder = null;
		}

		super.onDestroy();
	}

	/**
	 * Creates the instance with new when none is stored and keeps it in the static field.
	 */
	public static MyActivityMix_PIctureDownLoadShowUpActivity getInstance() {
		LogHelper.i("IOTCamera", "====into  eventDeviceFragment camera====");
		if (eventDeviceFragment == null) {
			eventDeviceFragment = new MyActivityMix_PIctureDownLoadShowUpActivity();
		}
		return eventDeviceFragment;
	}

	/**
	 * Resolves the device from the intent's dev_uid extra, registers for callbacks, schedules the
	 * filter popup and builds the audio buffer and player before the views are bound.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_fragment_screening_event, null);
		setContentView(view);
		isFirstEnter = true;

		Bundle bundle = getIntent().getExtras();//获取设备UID
		// Without extras the uid is empty and isShowOne is set, so the popup lets the user pick
		// the device and MyHandler takes mUid from the popup's bundle.
		if (bundle != null) {
			uid = bundle.getString("dev_uid");
		} else {
			uid = "";
			isShowOne = true;
		}

		LogHelper.v("test", "dev_uid= " + uid);
		mUid = uid;

		if (deviceInfo == null) {
			if (mUid != null && !StringUtils.isEmpty(mUid)) {
				List<DeviceInfo> DeviceList = MainCameraFragment.DeviceList;
				// deviceInfo is assigned before the UID test, so when no UID matches it is left as
				// the last device in the list, and it stays null if the list is empty.
				for (DeviceInfo temp : DeviceList) {
					deviceInfo = temp;
					if (mUid.equalsIgnoreCase(temp.UID)) {
						mCameraChannel = deviceInfo.channelIndex;
						break;
					}
				}
			}
		}

		CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);

		handler.postDelayed(ShowPopuScreen, 500);

		// AudioBuffer is filled by callBackAudioData and drained by audioPlayer, which receives it
		// in its constructor.
		AudioBuffer = new CustomBuffer();
		audioPlayer = new AudioPlayer(AudioBuffer);

		LogHelper.v("SAvEvent", "oncreate  mMediaState =" + mMediaState);
		initView();

		// Starts locked to portrait; onItemClick later allows sensor rotation once playback is
		// requested.
		if (!isLandScape) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * The portrait branch binds the list, controls and a new MyHandler and clears isFirst; the
	 * landscape branch binds only the playback controls, so list fields keep their views from the
	 * last portrait layout.
	 */
	private void initView() {
		if (!isLandScape) {
			listprogress = (ProgressBar) findViewById(R.id.listprogress);
			listprogress.setVisibility(View.GONE);
			mHandler = new MyHandler();
			back = (ImageView) findViewById(R.id.back);
			back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
			back.setVisibility(View.VISIBLE);
			event_no_tip_ll = (LinearLayout) findViewById(R.id.event_no_tip_ll);
			event_no_tip_ll.setVisibility(View.GONE);
			title = (TextView) findViewById(com.libs.R.id.title);
			title.setText(getResources().getString(R.string.MyCameraStringMix_ShiJianHuiFang));
			rightImg = (ImageView) findViewById(R.id.right_image2);
			rightImg.setVisibility(View.VISIBLE);
			rightImg.setImageResource(R.drawable.image_findmycamera_selector_screening_event);
			rightImg.setOnClickListener(this);
			snapShotIcon = (ImageView) findViewById(R.id.right_image);
			snapShotIcon.setImageResource(R.drawable.image_findmycamera_selector_live_camera_img);
			snapShotIcon.setVisibility(View.VISIBLE);
			snapShotIcon.setOnClickListener(this);

			// The snapshot button stays hidden until fillData2 shows it during playback.
			snapShotIcon.setVisibility(View.GONE);

			findViewById(R.id.left_ll).setOnClickListener(this);
			ll_event_count = (LinearLayout) findViewById(R.id.ll_event_count);
			tv_event_searchtime = (TextView) findViewById(R.id.tv_event_searchtime);
			tv_event_count = (TextView) findViewById(R.id.tv_event_count);
			lvEventList = (ListView) findViewById(R.id.lstEventList);//图片列表
			mAdapter = new EventAdapter(this, list);
			lvEventList.setAdapter(mAdapter);
			lvEventList.setOnItemClickListener(this);
			nowTime = (TextView) findViewById(R.id.nowTime);
			totalTime = (TextView) findViewById(R.id.totalTime);
			mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
			progress = (ProgressBar) findViewById(R.id.progress);
			// The max is 0 until an event has been selected.
			mSeekBar.setMax(event_timelength);
			pause = (ImageView) findViewById(R.id.pause);
			close_palyback = (ImageView) findViewById(R.id.close_palyback);
			monitorLayout = (FrameLayout) findViewById(R.id.monitorLayout);
			iv_full_screen = (ImageButton) findViewById(R.id.iv_full_screen);
			iv_full_screen.setOnClickListener(this);

			isFirst = false;
		}

		if (isLandScape) {
			isFirstEnter = false;
			back = (ImageView) findViewById(R.id.back);
			back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
			back.setVisibility(View.VISIBLE);
			title = (TextView) findViewById(com.libs.R.id.title);
			title.setText(getResources().getString(R.string.MyCameraStringMix_ShiJianHuiFang));
			findViewById(R.id.left_ll).setOnClickListener(this);
			live_title = (RelativeLayout) findViewById(R.id.live_title);
			live_title.getBackground().mutate().setAlpha(58);
			progress = (ProgressBar) findViewById(R.id.progress);
			nowTime = (TextView) findViewById(R.id.nowTime);
			totalTime = (TextView) findViewById(R.id.totalTime);
			mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
			mSeekBar.setMax(event_timelength);

			pause = (ImageView) findViewById(R.id.pause);

			iv_full_screen = (ImageButton) findViewById(R.id.iv_full_screen);
			iv_full_screen.setOnClickListener(this);
		}
	}

	/**
	 * 开启事件筛选弹窗
	 */
	public void showScreenEventWindow() {
		// Builds a new popup each time with the current range and MyHandler; MyHandler's
		// MSG_SEARCH_EVENT case reads the range, device and event type from such a message and
		// dismisses this window.
		mScreenEventWindow = new PopIpcEventScreening(this, rightImg, mHandler, mStartTime, mEndTime);
		mScreenEventWindow.showAsDropDown(rightImg, 0, 0);
		mScreenEventWindow.setIsShwoCameraList(isShowOne);
	}

	/**
	 * Rounds to the nearest pixel, e.g. 10.3 dp at density 2.0 gives 20.6 + 0.5 = 21.1, cast to
	 * 21.
	 */
	public int Dp2Px(float dp) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * 设置当前是否有事件提示
	 */
	private void setNoEventTip() {
		// The list progress bar is hidden in both cases; only the no-event tip depends on whether
		// the list has entries.
		if (list != null && list.size() > 0) {
			event_no_tip_ll.setVisibility(View.GONE);
			listprogress.setVisibility(View.GONE);
		} else {
			event_no_tip_ll.setVisibility(View.VISIBLE);
			listprogress.setVisibility(View.GONE);
		}
	}

	/**
	 * 关闭弹窗
	 *
	 * @param window
	 */
	private void dimssPopupWindow(PopupWindow window) {
		if (window != null && window.isShowing()) {
			window.dismiss();
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// The snapshot case saves the monitor's last frame through SavePhoto with handler, the
		// same handler whose message 98 shows the saved-photo toast.
		switch (v.getId()) {
			case R.id.right_image://快照图片
				bitmap = monitor.getLastPlayingView();
				new SavePhoto(bitmap, deviceInfo, this, handler).savePhotoToSystem();
				break;
			case R.id.right_image2://搜索图片按钮
				{
					handler.removeCallbacks(ShowPopuScreen);
					showScreenEventWindow();
				}

				break;
			case R.id.left_ll:
				// In landscape the back area only returns to portrait; hasClick keeps fillData2
				// from turning sensor rotation back on at once.
				if (isLandScape) {
					isLandScape = false;
					hasClick = true;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					break;
				}
				quit();
				finish();
				break;
			// Toggles orientation; onConfigurationChanged then swaps the layout and rebinds the
			// monitor.
			case R.id.iv_full_screen:
				System.gc();
				if (isLandScape) {
					isLandScape = false;
					hasClick = true;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else if (!isLandScape) {
					isLandScape = true;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				break;
		}
	}

	private void setScreen() {
		// Passes the playback state to the landscape activity through its static fields before
		// starting it.
		MyActivityMix_PlayBackLandscapeActivity.deviceInfo = deviceInfo;
		MyActivityMix_PlayBackLandscapeActivity.mEventInfo = currentEvent;
		MyActivityMix_PlayBackLandscapeActivity.mMediaState = mMediaState;
		MyActivityMix_PlayBackLandscapeActivity.mUid = mUid;
		LogHelper.v("SAvEvent", " mMediaState = " + mMediaState);
		Intent intent = new Intent(this, MyActivityMix_PlayBackLandscapeActivity.class);
		startActivity(intent);
	}

	private boolean isH265;
	private boolean bInitH264;
	SurfaceDecoder SDecoder = null;

	@Override
	public void callBackH264Data(String did, TCPsLanTcpResponseMsgHead stru) {
		if (stru.udataLen > 0 && stru.cstreamId == 7 && stru.enResponseCmd == 65553) {
			// A decoder made here is prepared for bitmap output and bInitH264 is set, so
			// SCDecoding reuses it instead of building its own.
			if (SDecoder == null) {
				SDecoder = new SurfaceDecoder();
				if (SDecoder != null) {
					SDecoder.SoftDecoderPrePareForBitmap();
					Log.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");

				}
				bInitH264 = true;
			}
			if (SDecoder != null) {
				try {
					int Key=0;
					// The fifth byte of the frame selects Key 0 or 1, and Key then picks 4 or 1 as
					// the first decodebmp argument, the same 4 or 1 choice that SCDecoding makes
					// from isH265.
					if(stru.frmData[4]==0x47){
						Key=0;
					}else if(stru.frmData[4]==0x40){
						Key=1;
					}
					LogHelper.d("截图成功@！！avFrame.getTimeStamp()："+stru.ulltimestamp);
					Bitmap mBitmap=SDecoder.decodebmp(Key!=0?4:1, 0,true, stru.frmData, null);//把这一帧解码为位图
					SavePhoto savePhoto=new SavePhoto(mBitmap,null,null,null);
					// The thumbnail is stored under the frame timestamp, which is the name getView
					// looks for as <eventStartTime>.jpg.
					savePhoto.saveDoorBellPhotoToSystem(uid, (int)stru.ulltimestamp);
					// Rebinding the rows lets getView find the new .jpg and load it with Glide.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if(mAdapter!=null){
								mAdapter.notifyDataSetChanged();
							}
						}
					});
					// The bitmap is recycled once saving returns, so it must not be kept
					// elsewhere.
					if(mBitmap!=null)
						mBitmap.recycle();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (stru.udataLen > 0 && stru.cstreamId == 6 && stru.enResponseCmd == 65549) {
			// Chunks are written only while FileUtils reports an open file being written, which
			// onItemClick sets up before asking for the download.
			if (FileUtils.isCreateFileSucess && FileUtils.isWritting) {
				if (stru.cendFlag == 2) {//保存到系统
					// cendFlag 2 closes the file with the last packet's data, then the download
					// dialog is dismissed and the rows refresh so the download icon hides.
					boolean isFinish = FileUtils.closeFile(stru.frmData, uid, stru.ulltimestamp + "");
					LogHelper.v("SAvEvent", isFinish + " =saveTrue " + " MD5 =" + StringUtils.getHex(stru.frmData, 16));
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (mLoadingDialog != null) {
								mLoadingDialog.dismiss();
								mAdapter.notifyDataSetChanged();
							}
						}
					});
				}
				if (stru.cendFlag == 1 || stru.cendFlag == 0) {
					FileUtils.savefileData(stru.frmData);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The percentage is upacketSeq / uframeSequence in float, e.g. packet
							// 30 of 120 shows 25 %; integer division would show 0 until the end.
							showDowningDialog(getString(R.string.MyCameraStringMix_ZhengZaiXiaZai) + (int) ((float) stru.upacketSeq / stru.uframeSequence * 100) + " %");
						}
					});
				}
			}
		}
	}

	@Override
	public void socketFailed(String deviceId) {//数据连接失败时重新启动传输
		mWanStreamHelper = WanStreamHelper.getInstance(this, deviceInfo.getIpcIp(), this);
		mWanStreamHelper.startWork(deviceInfo.viewAccount, deviceInfo.viewPassword);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (deviceInfo != null) {
			if (deviceInfo.connectionStatus != 2) {
				showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
			}
		}

		isFirstEnter = false;
		if (list.size() == 0) {
			return;
		}

		if (list.size() < position) {
			return;
		}

		if (isPlayClick) {
			return;
		}
		ThisClickTime = System.currentTimeMillis();
		// Taps within 1000 ms of the last accepted tap are dropped, and LastClickTime moves only
		// on an accepted tap.
		if (ThisClickTime - LastClickTime < 1000) {
			return;
		}

		LastClickTime = ThisClickTime;
		// Deselects the previously chosen row before the new one is marked.
		if (poslast >= 0) {
			list.get(poslast).isselect = false;
		}

		if (position >= 0 && deviceInfo != null && deviceInfo.online) {
			ll_event_count.setVisibility(View.GONE);

			monitorLayout.setVisibility(View.GONE);
			snapShotIcon.setVisibility(View.GONE);
			poslast = position;
			currentEvent = list.get(position);

			// A finished download is stored as <eventStartTime>.mp4 under the device folder and is
			// handed to the local player instead of streaming.
			File file = new File(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL + uid + "/" + currentEvent.eventStartTime + ".mp4");
			if (file.exists()) {
				Intent intent = new Intent(this, MyActivityMix_MPlayerActivity2.class);
				intent.putExtra("dev_uid", uid);
				intent.putExtra("path", file.getAbsolutePath());
				intent.putExtra("fileDate", new Date(currentEvent.eventStartTime * 1000L));
				startActivity(intent);
				return;
			}

			mEvtTime2 = currentEvent.eventStartTime;
			event_timelength = currentEvent.Mp4Time;
			currentEvent.isselect = true;
			mSeekBar.setMax(event_timelength);
			totalTime.setText(secToTime(event_timelength));
			setMonitor();
			setUpBottomView();

			// When a playback is already marked as playing, the main thread waits 100 ms before
			// the next request is sent.
			if (mMediaState == MediaState.Playing) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}

			EventInfo info = currentEvent;
			// A new file is created only if no other download is open or writing; the stream
			// request below is sent either way.
			if (!FileUtils.isCreateFileSucess && !FileUtils.isWritting) {
				FileUtils.createFile(uid, info.eventStartTime + ".mp4");
				showDowningDialog(getString(R.string.MyCameraStringMix_BiMianXiaZaiYiChangQWZXZWCQGBCX));
			}
			// Type 0 requests the full event, while getView asks for type 1 when a row has no
			// thumbnail.
			mWanStreamHelper.startToLoadFileTcpServer(0, info.eventStartTime, 0, info.fileSeqNum, info.zoneData);
			mMediaState = MediaState.Playing;
			audioPlayer.Stop = false;
			CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid, false);
			// The timeout and message 120 are both due 5 seconds after the request;
			// refreshPauseBtn shows the pause icon at once because the state was set to playing.
			handler.postDelayed(runnableRef, 5000);
			refreshPauseBtn();

			mAdapter.notifyDataSetChanged();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			handler.sendEmptyMessageDelayed(120, 5000);
		}
	}

	/**
	 * Stops audio and remote playback only if an event was started, then detaches the GL view so
	 * setMonitor later binds a fresh one and shows the list summary again.
	 */
	private synchronized void quit() {
		LogHelper.v("SAvEvent", "quit = true");

		if (mEvtTime2 != 0) {

			StopAudio();
			CPPPPIPCChannelManagement.getInstance().StopPlayBack(mUid, mEvtTime2);
		}
		if (monitor != null) {
			monitor.deattachCamera();
			monitor = null;
		}
		LogHelper.v("deviceinfo", " PlaybackActivity.this.quit(2)");
		monitorLayout.setVisibility(View.GONE);

		ll_event_count.setVisibility(View.VISIBLE);
		snapShotIcon.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		LogHelper.v("SAvEvent", "onResume  mMediaState =" + mMediaState);
		totalTime.setText(secToTime(event_timelength));

		mWanStreamHelper = WanStreamHelper.getInstance(this, deviceInfo.getIpcIp(), this);
		mWanStreamHelper.startWork(deviceInfo.viewAccount, deviceInfo.viewPassword);

		refreshPauseBtn();
		if (CPPPPIPCChannelManagement.getInstance() != null) {
			// The weak reference is dereferenced at once, so the manager receives the activity
			// itself.
			CPPPPIPCChannelManagement.getInstance().setPlayInterface(new WeakReference<>(this).get());
		}
		if (mMediaState == MediaState.Playing) {
			setResumePlay();
		}
		audioPlayer.Stop = false;
		// handler has no case for 121, so this message only reaches super.handleMessage.
		handler.sendEmptyMessage(121);

	}

	/**
	 * Clears stale samples before starting the local player and only then asks the manager to
	 * start the device audio thread.
	 */
	protected void StartAudio() {
		LogHelper.i("onTouch", "button_say.StartAudio");
		synchronized (this) {
			AudioBuffer.ClearAll();
			audioPlayer.AudioPlayStart();
			audioPlayer.FileService(this);

			CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_Thread(mUid);
		}
		IsmVoiceComeFromDev = true;
	}

	/**
	 * Stops the local player first, then clears the buffer and stops the device audio thread, the
	 * reverse of StartAudio.
	 */
	protected void StopAudio() {
		IsmVoiceComeFromDev = false;
		synchronized (this) {
			audioPlayer.AudioPlayStop();
			AudioBuffer.ClearAll();
			CPPPPIPCChannelManagement.getInstance().PPPPStopAudioThread_Audio(mUid);

		}
	}

	@Override
	protected void onPause() {
		audioPlayer.Stop = true;
		CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);
		CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(this);
		LogHelper.v("SAvEvent", "onPause  mMediaState =" + mMediaState);

		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		mWanStreamHelper.stopListen();
	}

	/**
	 * Creates a new spinner dialog for each search; MyHandler dismisses it when an end record
	 * arrives.
	 */
	public void showDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao).toString());
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	/**
	 * 查找图片信息
	 *
	 * @param start_date 开始时间
	 * @param end_date   结束时间
	 * @param EventiBit  事件类型
	 */
	private void searchEventList(long start_date, long end_date, int EventiBit) {
		if (deviceInfo != null) {
			// Without a device nothing is cleared or sent and the dialog is not shown.
			list.clear();
			dateMap.clear();
			mAdapter.notifyDataSetChanged();
			Calendar start = Calendar.getInstance();
			Calendar end = Calendar.getInstance();
			start.setTimeInMillis(start_date);
			end.setTimeInMillis(end_date);
			long start_date_t = start.getTimeInMillis();
			long end_date_t = end.getTimeInMillis();

			CPPPPIPCChannelManagement.getInstance().GetPictureEventList(mUid, (int) (start_date_t / 1000), (int) (end_date_t / 1000), EventiBit);

			showDialog();
			mIsSearchingEvent = true;
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					// The fallback shows whatever rows arrived but leaves the progress dialog
					// open.
					if (mIsSearchingEvent) {
						ll_event_count.setVisibility(View.VISIBLE);
						setNoEventTip();
						tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm") + "~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
						tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
					}
				}
			}, 15 * 1000);
		}
	}

	/**
	 * 获取本地时间
	 *
	 * @param UTCnow
	 * @param type   为true时减去一个月
	 * @return
	 */
	private static String getLocalTime(long UTCnow, boolean type) {
		String Date = null;
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
		cal.setTimeInMillis(UTCnow);
		SimpleDateFormat sdf = new SimpleDateFormat();
		TimeZone zone = TimeZone.getDefault();

		sdf.setTimeZone(zone);
		if (type) {
			cal.add(Calendar.MONTH, -1);
		}
		Date = sdf.format(cal.getTime());
		return Date;
	}

	/**
	 * Local playback states; 0, used by the start timeout, is not among them.
	 */
	private static class MediaState {
		static int Playing = 1;
		static int Pause = 2;
		static int Stop = 3;
	}

	private void refreshPauseBtn() {
		if (mMediaState == MediaState.Playing) {
			pause.setBackgroundResource(R.drawable.image_findmycamera_timeline_video_btn_pause);
		} else {
			pause.setBackgroundResource(R.drawable.image_findmycamera_timeline_video_btn_play);
		}
	}

	/**
	 * Sets the bar range and replaces the seek, pause and close listeners; it is called again
	 * after each rotation because the views are new.
	 */
	private void setUpBottomView() {
		progress.setVisibility(View.VISIBLE);
		mSeekBar.setMax(event_timelength);

		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// A seek sends the event start plus the offset, e.g. start 1000 s dragged to 45
				// requests 1045 with offset 45, and discards queued audio so old samples are not
				// played after the jump.
				int procss = seekBar.getProgress();
				progress.setVisibility(View.VISIBLE);
				{
					CPPPPIPCChannelManagement.getInstance().SeekPlayBack(mUid, mEvtTime2 + procss, procss);
					audioPlayer.ClearAudioPlayer();
					AudioBuffer.ClearAll();
					decodeLost = true;
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
		});

		pause.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only Playing and Pause toggle; in Stop or state 0 a tap only refreshes the icon.
				if (mMediaState == MediaState.Playing) {
					mMediaState = MediaState.Pause;
					audioPlayer.Stop = true;
					CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid, true);
				} else if (mMediaState == MediaState.Pause) {
					mMediaState = MediaState.Playing;
					audioPlayer.Stop = false;
					CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid, false);
				}
				refreshPauseBtn();

			}
		});

		close_palyback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Forces portrait, marks the change as manual for fillData2 and tears the playback
				// down with quit.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				hasClick = true;
				isLandScape = false;
				quit();
			}
		});

	}

	/**
	 * Formats seconds as HH:mm:ss, e.g. 75 gives "00:01:15" and 3725 gives hour 1, minute 62 % 60
	 * = 2, second 3725 - 3600 - 120 = 5, "01:02:05"; zero, negative values and 100 hours or more
	 * give "00:00:00".
	 */
	public static String secToTime(int time) {
		String timeStr = null;
		int hour = 0;
		int minute = 0;
		int second = 0;
		if (time <= 0) {
			return "00:00:00";
		} else {
			minute = time / 60;
			if (minute < 60) {
				second = time % 60;
				timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
			} else {
				hour = minute / 60;
				if (hour > 99) {
					return "00:00:00";
				}
				minute = minute % 60;
				second = time - hour * 3600 - minute * 60;
				timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
			}
		}
		return timeStr;
	}

	/**
	 * Pads 0 to 9 with a leading zero, e.g. 7 gives "07"; negative values such as -3 stay "-3".
	 */
	public static String unitFormat(int i) {
		if (i >= 0 && i < 10) {
			return "0" + Integer.toString(i);
		} else {
			return "" + i;
		}
	}

	/**
	 * Set when the user forces portrait; fillData2 then delays sensor rotation through message
	 * 222, which clears it.
	 */
	private boolean hasClick;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: {
				LogHelper.d("", " *****************     onKeyDown =" + keyCode);

				if (isLandScape) {
					isLandScape = false;
					hasClick = true;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					return true;
				} else {
					hasClick = true;
					if (mScreenEventWindow != null) {
						mScreenEventWindow.dismiss();
					}
					quit();
					finish();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void setPausePlay() {
		CPPPPIPCChannelManagement.getInstance().PausePlayPlayBack(mUid, mEvtTime2);
	}

	private void setResumePlay() {
		CPPPPIPCChannelManagement.getInstance().PauseResumePlayBack(mUid, mEvtTime2);
	}

	@Override
	public void callBackH264Data(String did, byte[] frame, int type, int size, int timestamp, int connectType, int factor, AVFrame avFrame) {
		if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
			return;
		}
		LogHelper.v("SAvEvent", "onResume  callBackH264Data =" + did);

		if (audioPlayer != null) {
			audioPlayer.setSectongbu(connectType);
		}

		timenow = System.currentTimeMillis();
		// Progress is posted at most once per wall-clock second, however many frames arrive.
		if (timenow - timelast >= 1000) {
			timelast = timenow;
			Bundle bundle1 = new Bundle();
			bundle1.putInt("size", size);
			bundle1.putInt("timesec", connectType);
			bundle1.putInt("type", type);
			Message message1 = new Message();
			message1.what = 99;
			message1.setData(bundle1);
			handler.sendMessage(message1);
		}

		// The codec flag of each frame overrides the device flag set in setMonitor.
		if (avFrame.isH265) {
			isH265 = true;
		} else {
			isH265 = false;
		}

		SCDecoding(did, frame, type, size, timestamp, connectType, factor);

	}

	@Override
	public void countback(int ftime) {

		// For example, with pauseCount 0, eleven readings of 320 pause playback and set pauseCount
		// to 320; eleven later readings under 150 then resume it. Readings from 150 to 300 change
		// nothing, and dirCount is shared by both directions.
		if (ftime > 300) {
			if (ftime > pauseCount) {
				dirCount++;
				if (dirCount > 10) {
					pauseCount = ftime;
					dirCount = 0;

					if (!isPlayend)
						setPausePlay();

				}
			}
		} else if (ftime < 150) {
			if (ftime < pauseCount) {
				dirCount++;
				if (dirCount > 10) {
					pauseCount = ftime;
					dirCount = 0;

					if (!isPlayend)
						setResumePlay();

				}
			}
		}
	}

	@Override
	public void callBack_PlayBackControlResult(String did, int cmd, int result) {

		Bundle foo = new Bundle();
		foo.putInt("paramType", cmd);
		foo.putInt("result", result);
		Message msg = new Message();
		msg.what = 797;
		msg.setData(foo);
		handler.sendMessage(msg);

	}

	@Override
	public void callBackRecordFileSearchResult(String did, byte[] recordname, int len, long index, int eventType, int fileSize, int currecord, int iseof) {
		Bundle bundle = new Bundle();
		bundle.putByteArray("data", recordname);
		bundle.putInt("datein_sec", (int) index);
		bundle.putInt("event", eventType);
		bundle.putInt("filesize", fileSize);
		bundle.putInt("length", currecord);
		bundle.putInt("count", len);
		bundle.putInt("end", iseof);
		Message message = new Message();
		message.what = 793;
		message.setData(bundle);
		mHandler.sendMessage(message);
	}

	/**
	 * The callbacks from here to playStartError have empty bodies; only the frame, audio,
	 * control-result, search-result, count and TCP callbacks do work.
	 */
	@Override
	public void Callback_GetPresetList(String did, int presetIndex, boolean success) {

	}

	@Override
	public void CallBack_ProcessEventSensorReport(String strDeviceUID, byte[] guradPoint, int bitGuarded, int eventIndex,
			int bitPTZCmdPan, int PTZValuePan, int bitPTZCmdTilt, int PTZValueTilt, int inSensorIdx) {

	}

	@Override
	public void CallBack_CameraCapabilityInfo(String strDeviceUID, String strCapabilityXml, String strIOTParamXml,

	                                          int bit485Head, int bit485Tail, int bit485DataBit, int bit485StopBit, int bit485Virify, int bit485BaudRate,

	                                          int nAvOutSize, int nAudioOutSize, int nRs485OutSize, int nTalkBackSize, int nAudioInSize, int nAlarmInSize,

	                                          int nRelayOutSize, int nMaxPresetSize, int nMaxPresetCurveSize, int nPtzPresetTime, int nPtzCruiseSize,

	                                          int nMaxTrackSize, int nSysBattVoltageRate, int nCorriodrVoltageRate, int nPreviewBrightnessFrequency,

	                                          int nMaxDevResolution, int bitSupportChnsCount, int bitSupportPowerLineFrequence, int fgSupportPTZRate, int fgSupportPTZMask,

	                                          int fgSupportExtFunc) {

	}

	@Override
	public void callBack_PushEventData(String did, byte[] data, int size, int index, int eventType, int eventChannel,
	                                   int eventTimestampHigh, int eventTimestampLow, int datetime, int eventFlag) {

	}

	@Override
	public void callBack433Data(String did, byte[] data, int temp, int humid, int alram_type, int count, int Total_count, int security,
			int switch_count) {

	}

	@Override
	public void TimeTickback(int ftime) {

	}

	@Override
	public void callBaceVideoData(String did, byte[] data, int type, int size, int timestamp, int timesec, int factor) {

	}

	@Override
	public void callBackCameraAdvanceInfo(String strDeviceUID, String strRomVersion, String strModelName, int resolution,
			int contrast, int brightness, int volume, int cameraSystemMode, int cameraMailStatus, int cameraSDStatus, int cameraWifiStatus,
			int cameraAlarmStatus, int ptzGearStatus, int doorWindowStatus, int cameraSdPartition, int cameraSdActuallygotCapacity,
			int cameraSdTotalCapacity, int cameraSdYesuseCapacity, int SDMaxSupport, int FtpMaxSupport, int YesCardType, int CloudSpace,
			int CloudMonitoringSpace, int CloudEventVideotime, int CloudOpenedCallTime, int CloudVideotape, int LeftTime,
			int extendStatus, int extendValue,
			byte[] sSSN_ByteArray, String strSSN, String strCameraSSID, String remoteDefenceCodeEncode, String HWVersion, String SDKVersion,
			int fangDeSDKVersion) {

	}

	@Override
	public void callBackCameraParamInfo(String strDeviceUID, String strModelName, String strCameraMailStatus, int CameraSDStatus,
			int icamerawifistatus, int portVisitable, int yesCardType, int iphoneSupport, int cloudSpace, int localTimeSync, int markPoint,
			int displayTimeSync, int email485, int PTZLinkage, int extendParam) {

	}

	@Override
	public void callBackSetSystemParamsResult(String strDeviceUID, int paramType, int result) {

	}

	@Override
	public void callBackGetSystemParamsResult(String strDeviceUID, int paramType, int paramValue) {

	}

	@Override
	public void callBackMessageNotify(String strDeviceUID, int msgType, int param) {

	}

	@Override
	public void callBackCameraParamNotify(String strDeviceUID, int prodectModel, int volume, int recordSwitch, int recordType,
			int nvMsgTaskStatusArg4, int recordEnable, int recordSupportMB) {

	}

	@Override
	public void callback_GetPresetGuradsInfo(String strDeviceUID, String xmlPresetGuradsInfo, int presetTotalCount, int presetGuradCount, int SdSpaceMaxKB) {

	}

	@Override
	public void callback_presetAddSuccess(boolean success) {

	}

	@Override
	public void callback_presetDelOneSuccess(boolean success) {

	}

	@Override
	public void callback_presetReSuccess(boolean success) {

	}

	@Override
	public void callBackGetWIFIList(String strDeviceUID, byte[] recordname, int len) {

	}

	@Override
	public void playStartError(int errorCode) {

	}

	/**
	 * Created in the portrait branch of initView, so searches and popup messages work only after
	 * that layout has been bound.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			Bundle data;
			int paramType;
			switch (msg.what) {
				case 793://图片列表回调
					data = msg.getData();
					int index = data.getInt("datein_sec");//录像绝对时间
					int eventType = data.getInt("event");//事件类型
					int fileSize = data.getInt("filesize");//录像文件大小
					int currecord = data.getInt("length");//录像时长
					int status = data.getInt("status");
					int len = data.getInt("count");
					int iseof = data.getInt("end");
					LogHelper.v("SAvEvent", "index + var3size = " + index + "  ,status =" + status + " ,length = " + currecord + " ,end = " + iseof + "    ,list.size() =" + list.size());

					// Records with iseof 0 are appended; an end flag sorts and shows the list
					// without clearing mIsSearchingEvent, while an index of 0 or less ends the
					// search, clears the flag and shows a toast if nothing was found.
					if (index > 0) {//整理数据
						if (iseof == 0) {
							// The length is cast to short, so values above 32767 wrap, e.g. 40000
							// becomes -25536.
							list.add(new EventInfo(eventType, index, status, (short) currecord, fileSize));
						} else {
							// Sorting uses EventInfo's own ordering, so positions, and with them
							// poslast and dateMap keys, are only valid after it.
							Collections.sort(list);
							ll_event_count.setVisibility(View.VISIBLE);
							setNoEventTip();
							tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH/mm") + "~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH/mm"));
							tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
							mAdapter.notifyDataSetChanged();//完成一次列表更新
							if (progressDialog != null && progressDialog.isShowing()) {//取消等待框
								progressDialog.dismiss();
							}
						}
					} else {//搜索结束
						Collections.sort(list);
						ll_event_count.setVisibility(View.VISIBLE);
						setNoEventTip();
						tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH/mm") + "~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH/mm"));
						tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
						mAdapter.notifyDataSetChanged();
						mIsSearchingEvent = false;

						if (list.size() == 0) {
							ToastUtils.showShort(MyActivityMix_PIctureDownLoadShowUpActivity.this, R.string.MyCameraStringMix_WeiZhaoDaoRenHeJiL);
						}

						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}
					break;
				// These codes only refresh the summary and list from whatever has been collected.
				case 8:
				case 3:
				case 4:
				case 5:
				case 6:
					ll_event_count.setVisibility(View.VISIBLE);
					setNoEventTip();
					tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm") + "~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
					tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
					mAdapter.notifyDataSetChanged();
					break;

				case 2:
					data = msg.getData();
					byte[] byteName = data.getByteArray("data");
					int sessionChannel = data.getInt("sessionChannel");
					// Only a session channel of 0 refreshes the summary.
					if (sessionChannel == 0) {
						ll_event_count.setVisibility(View.VISIBLE);
						setNoEventTip();
						tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm") + "~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
						tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
						mAdapter.notifyDataSetChanged();
					}
					break;
				case MSG_SEARCH_EVENT://搜索图片事件
					data = msg.getData();
					mStartTime = data.getLong("startTime");
					mEndTime = data.getLong("endTime");
					if (isShowOne) {
						mUid = data.getString("deviceUid");
					} else {
						mUid = uid;
					}
					mEventType = data.getInt("eventType");
					// The device is looked up again by exact UID match; if none matches,
					// deviceInfo stays null and searchEventList sends nothing.
					deviceInfo = null;
					if (deviceInfo == null) {
						if (mUid != null && !StringUtils.isEmpty(mUid)) {
							List<DeviceInfo> mDeviceList = MainCameraFragment.DeviceList;
							for (DeviceInfo temp : mDeviceList) {
								if (mUid.equalsIgnoreCase(temp.UID)) {
									deviceInfo = temp;
									// Resets the device's event count when it is chosen for a
									// search.
									deviceInfo.resetEventCount();
									mCameraChannel = deviceInfo.channelIndex;
									break;
								}
							}
						}
					}
					ll_event_count.setVisibility(View.GONE);
					event_no_tip_ll.setVisibility(View.GONE);
					dimssPopupWindow(mScreenEventWindow);//关闭弹窗
					searchEventList(mStartTime, mEndTime, mEventType);
					break;
				case 0:
					paramType = msg.getData().getInt(STR_MSG_PARAM);
					// Parameter types 3, 5, 6, 7 and 8 show the connection-failed toast and tear
					// playback down.
					if (paramType == 5 || paramType == 3 || paramType == 6 || paramType == 7 || paramType == 8) {
						Toast.makeText(MyActivityMix_PIctureDownLoadShowUpActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBai), Toast.LENGTH_SHORT).show();
						quit();
					}
					break;
			}
		}
	}

	private AudioPlayer audioPlayer = null;
	private CustomBuffer AudioBuffer = null;
	/**
	 * Fixed start code stamped into every audio head pushed into AudioBuffer.
	 */
	private static final int AUDIO_BUFFER_START_CODE = 0x00FF00FF;

	//音频数据回调
	@Override
	public void callBackAudioData(byte[] pcm, int size, int fps, long time) {
		if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
			return;
		}
		if (!audioPlayer.isAudioPlaying()) {
			return;
		}
		CustomBufferHead head = new CustomBufferHead();
		CustomBufferData data = new CustomBufferData();
		head.length = size;
		head.sec = time;
		head.startcode = AUDIO_BUFFER_START_CODE;
		data.head = head;
		data.data = pcm;
		head.nCodecId = fps;
		AudioBuffer.addData(data);
	}

	int[] width = new int[1];
	int[] height = new int[1];
	Bitmap bitmap = null;
	int frameIndex = 0;
	private boolean mIsRecording = false;

	/**
	 * 解码一帧并显示到监视画面
	 * @param did
	 * @param frame
	 * @param type
	 * @param size
	 * @param timestamp
	 * @param connectType
	 * @param factor
	 */
	private void SCDecoding(String did, byte[] frame, int type, int size, int timestamp, int connectType, int factor) {
		if (!bInitH264) {
			if (SDecoder != null) {
				SDecoder.release();
				SDecoder = null;
			}
			SDecoder = new SurfaceDecoder();
			if (SDecoder != null) {
				SDecoder.SoftDecoderPrePare();
				LogHelper.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");

			}
			bInitH264 = true;
		}

		if (SDecoder == null) {
			SDecoder = new SurfaceDecoder();
			if (SDecoder != null) {
				SDecoder.SoftDecoderPrePare();
				LogHelper.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");

			}
			bInitH264 = true;
		}
		if (SDecoder != null) {
			try {
				// type 1 is passed as the key-frame flag, and the decoder draws into monitor; a
				// failing frame is logged and skipped.
				int Status = SDecoder.decode(isH265 ? 4 : 1, 0, type == 1, frame, monitor);//把一帧解码出来
				LogHelper.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for " + " status:" + Status);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	Bitmap[] arrayOfBitmap = new Bitmap[2];

	boolean isIframe = false;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			LogHelper.i("x2", "横屏=================");
			isLandScape = true;
			setupViewInLandscapeLayout();
		} else {
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				if (poslast >= 0) {
					LogHelper.i("x2", "竖屏xxxxxxxxxxxxxxxx");
					isLandScape = false;
					setupViewInPortraitLayout();
				}
			}
		}
		setMonitor();
	}

	/**
	 * Rebuilds the portrait views, replays the tap guards, restarts the playback UI for poslast
	 * and then makes the remote pause state match mMediaState.
	 */
	private void setupViewInPortraitLayout() {
		setContentView(R.layout.mylayout_m20210508_fragment_screening_event);
		initView();
		rebindMonitor();

		conditionControler(position);

		fillData2();
		LogHelper.i("f6", "setupViewInPortraitLayout===" + mMediaState);
		if (mMediaState == MediaState.Playing) {
			audioPlayer.Stop = false;
			CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid, false);
			refreshPauseBtn();
		} else if (mMediaState == MediaState.Pause) {
			audioPlayer.Stop = true;
			CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid, true);
			bitMap = deviceInfo.getSnapshot();
			refreshPauseBtn();
		}

	}

	/**
	 * Same as the portrait path but with the landscape layout, whose controls are bound by play
	 * instead of fillData2.
	 */
	private void setupViewInLandscapeLayout() {
		setContentView(R.layout.mylayout_m20210508_activity_play_back_landscape);
		initView();
		rebindMonitor();

		play();

		if (mMediaState == MediaState.Playing) {
			audioPlayer.Stop = false;
			CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid, false);
			refreshPauseBtn();
		} else if (mMediaState == MediaState.Pause) {
			audioPlayer.Stop = true;
			CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid, true);
			bitMap = deviceInfo.getSnapshot();
			refreshPauseBtn();
		}

	}

	/**
	 * Detaches the old GL view and finds the one in the new layout; with no monitor it does
	 * nothing and setMonitor finds the view later.
	 */
	private void rebindMonitor() {
		if (monitor != null) {
			monitor.deattachCamera();
			monitor = (GLView) findViewById(R.id.monitorLayout1);
		}
	}

	/**
	 * Passes Mp4Time through Packet's short-to-bytes and bytes-to-short helpers before using it as
	 * the length; nothing happens until an event has been chosen.
	 */
	private void play() {
		if (currentEvent != null) {
			mEvtTime2 = currentEvent.eventStartTime;
			event_timelength = Packet.byteArrayToShort_Little(Packet.shortToByteArray_Little(currentEvent.Mp4Time), 0);
			monitor.setMaxZoom(3f);
			totalTime.setText(secToTime(event_timelength));
			setUpBottomView();
			setMonitor();
			CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);
		}
	}

	/**
	 * setHandle is called twice, so the view keeps mHandler rather than handler; the device
	 * snapshot is shown as the first frame, and digital zoom is allowed unless
	 * fgDisableDigitalZoom is 1.
	 */
	private void setMonitor() {
		if (monitor == null) {
			monitor = (GLView) findViewById(R.id.monitorLayout1);
		}
		isH265 = deviceInfo.supportH265();
		monitor.setHandle(handler);
		monitor.attachCamera(null, 5, deviceInfo);
		monitor.setVisibility(View.VISIBLE);
		monitor.setCameraPutModel(deviceInfo.getInstallmode());
		monitor.receiveFrameData(deviceInfo.getSnapshot());
		monitor.setIsHorizontal(isLandScape);
		monitor.setHandle(mHandler);
		monitor.surportDigitalZoom = deviceInfo.fgDisableDigitalZoom != 1;

	}

	/**
	 * Binds rows from the same synchronized list the activity mutates, so changes become visible
	 * only after notifyDataSetChanged.
	 */
	private class EventAdapter extends BaseAdapter {
		private Context context;
		private List<EventInfo> events;

		public EventAdapter(Context context, List<EventInfo> events) {
			this.context = context;
			this.events = events;
		}

		@Override
		public int getCount() {
			return events.size();
		}

		@Override
		public Object getItem(int position) {
			return events.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.mylayout_m20210508_item_event_list, null);

				holder.ll_event_title = (LinearLayout) convertView.findViewById(R.id.ll_event_title);
				holder.tv_event_day = (TextView) convertView.findViewById(R.id.tv_event_day);
				holder.tv_event_weekday = (TextView) convertView.findViewById(R.id.tv_event_weekday);
				holder.tv_event_name = (TextView) convertView.findViewById(R.id.tv_event_name);
				holder.tv_device_name = (TextView) convertView.findViewById(R.id.tv_device_name);
				holder.tv_event_time = (TextView) convertView.findViewById(R.id.tv_event_time);
				holder.imgview = (ImageView) convertView.findViewById(R.id.imgview);
				holder.imgview_background = (ImageView) convertView.findViewById(R.id.imgview_background);
				holder.downloadfile_img = (ImageView) convertView.findViewById(R.id.downloadfile_img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final EventInfo info = events.get(position);
			// eventStartTime is in seconds, hence the multiply by 1000L; the first ten characters
			// give the yyyy-MM-dd day.
			String eventTime = DateUtils.getStringTime(info.eventStartTime * 1000L, "yyyy-MM-dd HH:mm:ss");
			String eventDay = eventTime.substring(0, 10);
			// The first position rendered for a day claims its header in dateMap, e.g. rows 0 and
			// 1 on one day: row 0 stores (0, day) and shows it, and row 1 finds the day taken and
			// hides its header.
			if (!dateMap.containsValue(eventDay)) {
				holder.ll_event_title.setVisibility(View.VISIBLE);
				holder.tv_event_day.setText(eventDay);
				dateMap.put(position, eventDay);
			} else {
				if (dateMap.containsKey(position)) {
					holder.ll_event_title.setVisibility(View.VISIBLE);
					holder.tv_event_day.setText(eventDay);
				} else {
					holder.ll_event_title.setVisibility(View.GONE);
				}
			}

			if (info.isselect) {
				holder.imgview_background.setVisibility(View.VISIBLE);
			} else {
				holder.imgview_background.setVisibility(View.GONE);
			}

			// The download icon hides once the .mp4 for the event exists.
			File file=new File(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL+uid+"/" +info.eventStartTime+ ".mp4");
			if(file.exists()){
				holder.downloadfile_img.setVisibility(View.GONE);
			}else{
				holder.downloadfile_img.setVisibility(View.VISIBLE);
			}

			File file2=new File(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL+uid+"/" +info.eventStartTime+ ".jpg");
			// A saved thumbnail is loaded at 20 % size first; without one, a type 1 request is
			// sent each time the row is bound until the TCP callback saves the .jpg and refreshes
			// the rows.
			if(file2.exists()){
				Glide.with(context)
						.asBitmap()
						.load(file2)
						.thumbnail(0.2f)
						.placeholder(R.drawable.image_findmycamera_timeline_searchresults_video_default)//添加“占位符”
						.fallback(R.drawable.image_findmycamera_timeline_searchresults_video_default)//添加空数据占位图
						.into(holder.imgview);
			}else{
				mWanStreamHelper.startToLoadFileTcpServer(1, info.eventStartTime, 0, info.fileSeqNum, info.zoneData);
			}

			holder.tv_event_name.setText(MessageUtils.getRecordEventType(context, info.eventType, false));
			// Needs deviceInfo, which MSG_SEARCH_EVENT resolves before rows are filled.
			holder.tv_device_name.setText(deviceInfo.nickName);
			holder.tv_event_time.setText(eventTime);
			holder.downloadfile_img.setTag(position);
			holder.downloadfile_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

				}
			});

			return convertView;
		}

		class ViewHolder {
			LinearLayout ll_event_title;
			TextView tv_event_day;
			TextView tv_event_weekday;
			TextView tv_event_name;
			TextView tv_device_name;
			TextView tv_event_time;
			ImageView imgview;
			ImageView imgview_background;
			ImageView downloadfile_img;
		}
	}

	/**
	 * Rebuilds playback for the row at poslast after rotation to portrait; onConfigurationChanged
	 * calls it only when poslast is 0 or more.
	 */
	private void fillData2() {
		if (deviceInfo == null) {
			return;
		}
		if (!deviceInfo.online) {
			return;
		}
		ll_event_count.setVisibility(View.GONE);

		monitorLayout.setVisibility(View.VISIBLE);
		snapShotIcon.setVisibility(View.VISIBLE);
		currentEvent = list.get(poslast);
		mEvtTime2 = currentEvent.eventStartTime;
		event_timelength = currentEvent.Mp4Time;
		currentEvent.isselect = true;
		mSeekBar.setMax(event_timelength);
		setMonitor();
		totalTime.setText(secToTime(event_timelength));

		if (currentEvent != null) {
			mEvtTime2 = currentEvent.eventStartTime;
			// Recomputes the length through the Packet helpers, replacing the plain Mp4Time value
			// set above.
			event_timelength = Packet.byteArrayToShort_Little(Packet.shortToByteArray_Little(currentEvent.Mp4Time), 0);
			totalTime.setText(secToTime(event_timelength));
			setUpBottomView();

			CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);

		}

		// Sensor rotation comes back at once after an automatic rotation, but only after message
		// 222 when the user forced portrait.
		if (!hasClick) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		}
		if (hasClick) {
			handler.sendEmptyMessageDelayed(222, 300);
		}

	}

	LoadingDialog mLoadingDialog;

	/**
	 * Reuses one LoadingDialog and only updates its text, so progress messages replace each other;
	 * the final chunk in callBackH264Data dismisses it.
	 */
	private void showDowningDialog(String name) {
		if (mLoadingDialog == null) {
			mLoadingDialog = new LoadingDialog(this);

		}
		mLoadingDialog.setContent(name);
		mLoadingDialog.show();
		mLoadingDialog.showBackRel(false);
	}

	/**
	 * Repeats onItemClick's guards and deselects the previous row; because it updates
	 * LastClickTime, a row tap less than 1000 ms after rotating back is ignored.
	 */
	private void conditionControler(int position) {
		if (deviceInfo == null) {
			return;
		}
		if (list.size() == 0) {
			return;
		}

		if (list.size() < position) {
			return;
		}

		if (isPlayClick) {
			return;
		}
		ThisClickTime = System.currentTimeMillis();
		if (ThisClickTime - LastClickTime < 1000) {
			return;
		}

		LastClickTime = ThisClickTime;
		if (poslast >= 0) {
			list.get(poslast).isselect = false;
		}
	}
}
