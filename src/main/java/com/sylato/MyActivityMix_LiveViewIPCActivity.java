/*
 * Drives the live view of one IP camera: it starts the stream through the
 * CPPPPIPCChannelManagement singleton, shows it in a Monitor view, and handles two-way audio,
 * snapshots, MP4 recording, PTZ presets and picture settings. Device callbacks are filtered by UID
 * and by whether this activity is the running one, then turned into Messages for three named
 * Handlers: handler for connection, settings and Wi-Fi; presetHandle for the preset list; mHandler
 * for the overlay and the progress bar. The layout is rebuilt on resume and on every rotation
 * through setupViewInPortraitLayout or setupViewInLandscapeLayout, which re-find all views and
 * call initView and initData again. Listening and talking state live in IsmVoiceComeFromDev and
 * IsmVoiceGotoDev, which the buttons, the gesture listener and the reconnect path keep in step
 * with the icons. Leaving goes through quit, which saves the last frame and returns the device IDs
 * to the caller.
 */
package com.sylato;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.baidu.push.PushWifiStateCallback_Manager;
import com.baidu.push.PushWifiStatebackInterface;
import com.carsh.CustomExceptionHandler;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.elneren.echo.CustomBufferData;
import com.elneren.echo.CustomBufferHead;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.ErrorCodeRegisterControl;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Monitor;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.VideoInfo;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.SavePhoto;
import com.sylato.util.ToastUtils;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PresetControlPanelDialog;
import com.wise.telravio7.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the SDK play and parameter callbacks, the audio encoder and echo callbacks, the
 * gesture and click listeners and a ViewSwitcher factory. initData and onStart register the
 * activity with CPPPPIPCChannelManagement so those callbacks reach it.
 */
public class MyActivityMix_LiveViewIPCActivity extends BaseActivity implements
		ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,
		BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult
		{
	/**
	 * IR mode buttons in the settings popup. One of them is tinted blue, both by SetIREnvironment
	 * on tap and by message 4692 when the device reports its mode: 0 auto, 1 night, 2 day.
	 */
	private FrameLayout day_ir;
	private FrameLayout night_ir;
	private FrameLayout auto_pir;
	private LinearLayout basic_information_ll;  //基本信息布局
	private LinearLayout preset_information_ll; //预置位布局
	private LinearLayout no_preset_tips_ll;    //无预置位提示信息布局
	private LinearLayout add_preset_ll;        //增加预置位布局
	private LinearLayout bottom_menu_ll;       //底部菜单布局
	private LinearLayout volume_setting_ll;        //底部音量控制布局
	private TextView getting_preset_tip;       //获取预置位列表提示
	private ListView liv_preset_lv; 
	private TextView text_number;
	private TextView text_number_new;
	/**
	 * Found only in the landscape layout; changeControl fades it together with live_title.
	 */
	RelativeLayout control_bottom_new;
	private ImageView voice_state;
	RelativeLayout live_title;
	
	private static final int OPT_MENU_ITEM_ALBUM = 1;
	private static final int OPT_MENU_ITEM_SNAPSHOT = 2;
	private static final int OPT_MENU_ITEM_EVENTS = 3;
	private static final int OPT_MENU_ITEM_AUDIOCTRL = 4;
	private static final int OPT_MENU_ITEM_CHANNEL = 5;
	
	/**
	 * Written into every CustomBufferHead that callBackAudioData queues for the audio player.
	 */
	private static final int AUDIO_BUFFER_START_CODE = 0xff00ff;
	private static final int ECHO_CONTROL_AUDIO_TALK = 0;
	private static final int ECHO_CONTROL_AUDIO = 1;
	private static final int ECHO_CONTROL_TALK = 2;
	
	/**
	 * STS_SNAPSHOT_SCANED (98) is handled by mHandler and also sent to handler after a photo scan,
	 * where case 98 shows the saved toast. REQUEST_CODE_ALBUM shares the value 99 with
	 * STS_CHANGE_CHANNEL_STREAMINFO, but it is an activity request code, not a message.
	 */
	private static final int STS_SNAPSHOT_SCANED = 98;
	private static final int STS_CHANGE_CHANNEL_STREAMINFO = 99;
	private static final int REQUEST_CODE_ALBUM = 99;
	private static final int BUILD_VERSION_CODES_ICE_CREAM_SANDWICH = 14;

	private static List m_wifiList = new ArrayList<>();

	 private boolean isHorizontal=false;
	 private TextView mTime;
	private Button live_loudspeaker_iv;
	private ImageView live_sound_vertical_iv;
	private ImageView live_video_iv;
	private ImageView full_screen_iv;
	 private View mView;

	/**
	 * Shared player obtained from AudioPlayerOrRecorder.getInstance in StartAudio and StartTalk.
	 * callBackAudioData drops PCM while it is null or not playing, and onDestroy releases it.
	 */
	private AudioPlayerOrRecorder audioPlayer = null;
	CustomBuffer listenBuffer = null;
	/**
	 * Listening state captured when a long press starts, so the touch listener in setSpeaking can
	 * restart listening when the press ends.
	 */
	boolean oldListening = false;

	/**
	 * Device settings cached by callBackCameraAdvanceInfo; setPopView and setUpinfolist draw them
	 * into the settings popup and the info panel.
	 */
	int videoflips = 0;
	int envmode = 0;
	int motionsensitivity = 0;
	int alarmmode = 0;
	int recordmode = 0;
	int sdtotal = 0;
	int sdfree = 0;
	int audioCodec = 0;
	/**
	 * Start positions of the speaker and microphone seek bars (0 to 255).
	 * callBackCameraAdvanceInfo fills spvalue from ossidmode and micvalue from otimezone, and each
	 * seek bar stores the level it last sent to the device.
	 */
	public int micvalue = 0;
	public int spvalue = 0;
	boolean isOpenSteerWheel = true;
	boolean isOpencontrol_swheel = true;
	/**
	 * Pan and tilt limits and the current position, parsed from messages 8462 and 8463 in handler.
	 */
	AVIOCTRLDEFs.PtzInfoEventStruct PtzInfoEvent = new AVIOCTRLDEFs.PtzInfoEventStruct();

     /**
      * Singleton buffer between callBackAudioData and the audio player. It is cleared whenever
      * echo starts or stops, so PCM queued earlier is not played.
      */
     private CustomBuffer AudioBuffer = null;
	private AudioEncoder audioEncoder = null;
	 /**
	  * Selected stream: 1 highlights the VGA entry, 0 the HD entry and 2 the 1080p entry (see
	  * channelSel). It is also passed to StartPPPPLivestream and returned to the caller in quit.
	  */
	 private int streamType = 1;

	private static final int msgKey1 = 1;
	private boolean isShowBasicPanel = false; //标志是否显示底部基本布局
	private boolean isFristEnter = true;    //标志是否首次进入
	private int currentPresetPosition = -1;   //预置位界面选中item
	private AlertDialog alertDialog;
	private boolean isThisGetList = false; //请求预置位列表
	private boolean isSupportPreset = false; //是否支持云台预置位
	/**
	 * Cleared when a replace or delete is sent. Result messages 996, 998 and 1000 set it again,
	 * and so does the five-second thread started in onCreate.
	 */
	private boolean isSupportClick = true;    //防止用户快速点击操作预置位
	private boolean isClickReplace = false; //点击替换预置位之后获取预置位列表防止提示重命名
	private boolean isFristGetPresetList = true;   //首次进入获取预置位列表
	PresetAdapter mPresetAdapter = new PresetAdapter();   //适配器
	/**
	 * Loop condition for the background thread started in onCreate; onDestroy clears it, so the
	 * thread ends after its current five-second sleep.
	 */
	private boolean isruning = true;

	/**
	 * Time of the last title tap, used in debug mode to detect a second tap within one second.
	 */
	private long mBackPressTime = 0;
	private boolean isPTZAuto = false;

	private boolean FramThreadStart;
	private boolean bInitH264;
	private int mFrameCount;
	private int mIncompleteFrameCount;
	private int selfFram;
	private String mConnStatus = "";

	/**
	 * Lists presetList in liv_preset_lv. In each row, the name moves the camera to that preset and
	 * highlights the row. The replace and delete icons send commands guarded by isSupportClick,
	 * and the rename icon opens showReNamePresetDialog. Results come back through the
	 * callback_preset* methods and presetHandle, which rebuild the list.
	 */
	class PresetAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return presetList == null ? 0 : presetList.size();
		}

		@Override
		public Object getItem(int position) {

			return presetList.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are recycled. A new row inflates the item layout and keeps its views in a
			// holder tag; a reused row reads the holder back. Listeners are attached again on
			// every bind so they capture the current position and preset.
			presetViewHolder holder;
			if (convertView == null) {
				holder = new presetViewHolder();
				convertView = View.inflate(MyActivityMix_LiveViewIPCActivity.this,
						R.layout.mylayout_m20210508_item_preset_in_liveview, null);
				holder.presetName = (TextView) convertView.findViewById(R.id.preset_name_tv);
				holder.replace_tv = (ImageView) convertView.findViewById(R.id.replace_tv);
				holder.rename_tv = (ImageView) convertView.findViewById(R.id.rename_tv);
				holder.del_tv = (ImageView) convertView.findViewById(R.id.del_tv);
				convertView.setTag(holder);
			} else {
				holder = (presetViewHolder) convertView.getTag();
			}

			final PresetInfo mPresetInfo = presetList.get(position);
			holder.presetName.setText(mPresetInfo.getPresetName());
			holder.replace_tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Drops the tap while an earlier replace or delete is still waiting for its
					// result.
					if (!isSupportClick) {
						return;
					}
				    CPPPPIPCChannelManagement.getInstance().replacePreset(mDevUID, mPresetInfo.getPresetName(), mPresetInfo.getPresetIndex());
				    isSupportClick = false;
				    // Marks a replace so that message 996 neither clears nor refetches the list.
				    isClickReplace = true;
				}
			});
			holder.rename_tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showReNamePresetDialog(mPresetInfo.getPresetName(), mPresetInfo.getPresetIndex());
					// A rename must refresh the list when it succeeds, so the replace marker is
					// cleared here.
					isClickReplace = false;
				}
			});
			holder.del_tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (!isSupportClick) {
						return;
					}
					 CPPPPIPCChannelManagement.getInstance().delPresetOne(mDevUID, mPresetInfo.getPresetIndex());
					 isSupportClick = false;
				}
			});
			holder.presetName.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CPPPPIPCChannelManagement.getInstance().goPreset(mDevUID, mPresetInfo.getPresetIndex());
					// Storing the tapped position and refreshing the adapter makes only this row
					// blue and selected on the next bind.
					currentPresetPosition = position;
					LogHelper.v("preset"," go preset "+currentPresetPosition);
					mPresetAdapter.notifyDataSetChanged();
				}
			});
			if (currentPresetPosition == position) {
				holder.presetName.setTextColor(getResources().getColor(R.color.blue_light));
				holder.presetName.setSelected(true);
			} else {
				holder.presetName.setTextColor(getResources().getColor(R.color.font_style_colors_home));
				holder.presetName.setSelected(false);
			}
			return convertView;
		}

		class presetViewHolder {
			TextView presetName;
			ImageView replace_tv;
			ImageView rename_tv;
			ImageView del_tv;
		}

	}

	/**
	 * Main-thread handler given to the Monitor through setHandle. It drives the auto-hide of the
	 * overlay and the one-time dismissal of the progress bar.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				LogHelper.v("Monitor", "receiveFrameInfo----------------msg.what--- mHandler-----"
													+ msg.what
													+ " StartisIFrame = "
													+ StartisIFrame);

				switch (msg.what) {
				// changeControl sends message 99 three seconds after it shows the controls, and
				// arriving here it calls changeControl again. The toggle is skipped while
				// listening or talking is active, so the controls stay as they are during audio.
				// Example: controls shown at time t are hidden at t+3s if no audio is running.
				case STS_CHANGE_CHANNEL_STREAMINFO:
				case STS_SNAPSHOT_SCANED: {
					if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev)
						changeControl();
					break;
				}
				case msgKey1: {
					// isOneShow is set back to true in initView, onResume and channelSel, so only
					// the first message 1 after each of those dismisses the progress bar.
					if (isOneShow) {
					    if (mProgressBar != null) mProgressBar.dismiss();
						isOneShow = false;
					}

					break;
				}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};
	
	/**
	 * Applies preset results on the main thread. Code 2 appends one entry; 995 resets the list
	 * before a fetch; 996, 998 and 999 report rename, delete and add success; 997 marks the end of
	 * a fetch; 1000 reports a failed operation. The success paths other than a replace-driven 996
	 * clear the list and request it again, so after a change the list is rebuilt from the device.
	 */
	@SuppressLint("HandlerLeak")
	private Handler presetHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			String name = bundle.getString("presetName");
			int index = bundle.getInt("presetIndex");
			switch (msg.what) {
			case 2:
				PresetInfo mPresetInfo = new PresetInfo();
				mPresetInfo.setPresetName(name);
				mPresetInfo.setPresetIndex(index);
				presetList.add(mPresetInfo);
				mPresetAdapter.notifyDataSetChanged();
				LogHelper.i("preset","getInfo -- name = "+name+", "+"index = "+index);
				// Once a full fetch has completed, the preset control dialog is given the same
				// list so it stays in step.
				if (isGetPresetListSuccess) {
					if (mPresetControlDialog != null) {
						mPresetControlDialog.setPresetList(presetList);
					}
				}
				break;
			case 995:
				// Empties the list and sets isThisGetList so the next Callback_GetPresetList items
				// are accepted. No request is sent from this case, and the preset icon follows the
				// device's preset support.
				presetList.clear();
				mPresetAdapter.notifyDataSetChanged();
				isGetPresetListSuccess = false;
				isThisGetList = true;
				if (MyActivityMix_LiveViewIPCActivity.this.mDevice.getFgSupportPreset() == 1) {
					if( MyActivityMix_LiveViewIPCActivity.this.presetIcon!=null)
					MyActivityMix_LiveViewIPCActivity.this.presetIcon.setVisibility(View.VISIBLE);
					}else{
						if( MyActivityMix_LiveViewIPCActivity.this.presetIcon!=null)
						MyActivityMix_LiveViewIPCActivity.this.presetIcon.setVisibility(View.GONE);
					}
				break;
			case 996:
				MyActivityMix_LiveViewIPCActivity.this.showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				// After a rename the list is cleared and fetched again; after a replace it is left
				// as it is.
				if (!isClickReplace) {
					presetList.clear();
					isGetPresetListSuccess = false;
					isThisGetList = true;
					CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
				}
				isSupportClick = true;
				break;
			case 997:
				// End of a fetch. showPresetListInfo chooses the list, the empty tip or the
				// loading tip from presetList and isGetPresetListSuccess.
				showPresetListInfo();
				if (add_preset_ll != null) {
					add_preset_ll.setVisibility(View.VISIBLE);
				}
				if (mPresetAdapter != null && presetList.size()>0) {
					mPresetAdapter.notifyDataSetChanged();
					
				}
				break;
			case 998:
				MyActivityMix_LiveViewIPCActivity.this.showToast(R.string.MyCameraStringMix_ShanChuChengGong);
				presetList.clear();
				 mPresetAdapter.notifyDataSetChanged();
				isGetPresetListSuccess = false;
				isThisGetList = true;
				CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
				isSupportClick = true;
				break;
			case 999:
				MyActivityMix_LiveViewIPCActivity.this.showToast(R.string.MyCameraStringMix_TianJiaChengGong);
				presetList.clear();
				 mPresetAdapter.notifyDataSetChanged();
				isGetPresetListSuccess = false;
				isThisGetList = true;
				CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
				break;
			case 1000:
				isSupportClick = true;
				isClickReplace = false;
				MyActivityMix_LiveViewIPCActivity.this.showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
				break;
			}
		}
	};

	/**
	 * Number of reconnect runs since the last successful connect; status 2 resets it to zero.
	 */
	int ConnectCount = 0;
	/**
	 * Reconnect loop. Each run first schedules itself again five seconds later, then stops and
	 * restarts the P2P session with the stored account, sleeping 200 ms between the two calls on
	 * the main thread. The count is checked first, so runs 1 to 10 reconnect, and run 11, about 50
	 * seconds after the first, shows the failure toast and closes the activity.
	 */
	Runnable Reconnectrun = new Runnable() {
		@Override
		public void run() {
			LogHelper.v("main", "设备重连！！ConnectCount ="+ ConnectCount);
			ConnectCount++;
			if (ConnectCount > 10){
				Toast.makeText(MyActivityMix_LiveViewIPCActivity.this,
						MyActivityMix_LiveViewIPCActivity.this.getText(R.string.MyCameraStringMix_LianJieShiBai),
						Toast.LENGTH_SHORT).show();
				quit();
				MyActivityMix_LiveViewIPCActivity.this.finish();
				return;
			}
			handler.postDelayed(Reconnectrun, 5000);

			LogHelper.v("main", "设备重连！！StopPPPP =" + ConnectCount);
			CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
			try {
				Thread.sleep(200);
			} catch (Exception e1) {
			}

			LogHelper.v("main", "设备重连！！StartPPPP =" + ConnectCount);
			 CPPPPIPCChannelManagement.getInstance()
					.StartPPPP(mDevice.nickName,
							mDevUID, mDevice.viewAccount,
							mDevice.viewPassword, "");
		}
	};
	/**
	 * Keeps a second reconnect loop from starting while one is already posted; status 2 clears it.
	 */
	boolean ispostingconnect = false;
	/**
	 * Main-thread handler for events forwarded by callBackMessageNotify, the system-parameter
	 * callbacks, getWifiState and callBackCameraAdvanceInfo; SavePhoto and savePhoto2 are also
	 * given it. Data travels in the Bundle under param, Result or data, and any exception during
	 * handling is printed and swallowed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				Bundle bundle = msg.getData();
				byte[] data = null;
				data = bundle.getByteArray("data");
				int avChannel = bundle.getInt("avChannel");

				LogHelper.i("IOTCamera", "var1.what...................................."
				+ msg.what);
				switch (msg.what) {

				// Asks the channel manager for the P2P mode from param and, when ISSHOW_P2PMODE is
				// set, labels it: 2 RELAY, 3 LAN, any other value P2P.
				case 1: {
					PPPP_MODE = CPPPPIPCChannelManagement.getInstance()
							.GetP2Pmode(
									mDevUID,
									bundle.getInt("param"));
					if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
						if (PPPP_MODE == 2) {
							text_relay.setVisibility(View.VISIBLE);
							text_relay.setText("RELAY");
						} else if (PPPP_MODE == 3) {
							text_relay.setVisibility(View.VISIBLE);
							text_relay.setText("LAN");
						} else {
							text_relay.setVisibility(View.VISIBLE);
							text_relay.setText("P2P");
						}
					} else {
						text_relay.setVisibility(View.GONE);
					}

					break;
				}
				// Case 0 carries a connection status in param.
				case 0:
					int n = bundle.getInt("param");
					switch (n) {
					// 重连
					case 5:
					case 3:
					case 6:
					case 7:
					case 8:
						// Statuses 3, 5, 6, 7 and 8 start the reconnect loop, at most once per
						// three seconds. With lasttime at 10000 ms, a status at 12500 is ignored
						// and one at 13100 passes. The loop starts only if this activity is
						// running, the UID is longer than 19 characters and no loop is already
						// posted; speech is stopped as the loop is posted.
						nowtime = System.currentTimeMillis();
						if (nowtime - lasttime > 3 * 1000) {
							lasttime = nowtime;

							if (MainCameraFragment
									.getRunningActivityName(this
											.getClass()
											.getSimpleName())
									&& mDevUID != null
									&& mDevUID.length() > 19) {
								if (!ispostingconnect) {
									LogHelper.v("main",
											"进入重连。post");
									ispostingconnect = true;
									handler.post(Reconnectrun);
									StopAllSpeak();
								}
							}
						}
						break;
					// Status 9 gives up at once: failure toast, quit and finish.
					case 9:
						Toast.makeText(
								MyActivityMix_LiveViewIPCActivity.this,
								MyActivityMix_LiveViewIPCActivity.this.getText(R.string.MyCameraStringMix_LianJieShiBai),
								Toast.LENGTH_SHORT).show();
						quit();
						MyActivityMix_LiveViewIPCActivity.this.finish();
						break;
					// Status 2 means connected. The reconnect counter resets, the live stream is
					// requested again with the current streamType, talk is reset unless it is
					// active, the preset panel is bound again, and any pending reconnect run is
					// cancelled.
					case 2:
						ConnectCount = 0;// 掉线重连次数为0
						if (MainCameraFragment.getRunningActivityName(this
								.getClass().getSimpleName())) {
							if (mDevUID != null && mDevUID.length() > 19) {
								    CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID,
                                            streamType);
									 if (!IsmVoiceGotoDev) {
										 StopTalk();
									  }
									 setPlanShow();
							}
							handler.removeCallbacks(Reconnectrun); // 连接成功，停止重连
							ispostingconnect = false;
						}
						break;
					// Status 10 logs in again with the stored account and cancels a pending
					// reconnect run.
					case 10:
						CPPPPIPCChannelManagement.getInstance().Logindevice(
								mDevUID,
								mDevice.viewAccount,
								mDevice.viewPassword);
						handler.removeCallbacks(Reconnectrun);
						break;

					default:

						break;
					}
					break;
				// Arrives after a snapshot has been scanned into the gallery (see savePhoto2).
				case 98: {
					ToastUtils.showShort(MyActivityMix_LiveViewIPCActivity.this,
							MyActivityMix_LiveViewIPCActivity.this.getText(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC));
				}
					break;
				case 809:
					invalidateOptionsMenu();
					break;
				// Carries the device IR mode in Result. It is sent by callBackCameraAdvanceInfo
				// from omotionalarm, or by a parameter callback with this type. 0 tints the auto
				// button, 1 night and 2 day, the same mapping SetIREnvironment uses.
				case 4692:
				{
					int res = bundle.getInt("Result");
					if (res == 0) {
						auto_pir.setBackgroundColor(getResources().getColor(
								R.color.blue));
						day_ir.setBackgroundColor(0);
						night_ir.setBackgroundColor(0);
					} else if (res == 1) {
						auto_pir.setBackgroundColor(0);
						day_ir.setBackgroundColor(0);
						night_ir.setBackgroundColor(getResources().getColor(
								R.color.blue));
					} else if (res == 2) {
						auto_pir.setBackgroundColor(0);
						day_ir.setBackgroundColor(getResources().getColor(
								R.color.blue));
						night_ir.setBackgroundColor(0);
					}

				}
					break;
				// Result of a parameter set: 0 shows the success toast, any other value the
				// failure toast.
				case 4690: {
					int res = bundle.getInt("Result");
					LogHelper.i("deviceinfo", "init IRSetMode..... Result .......res="
											+ res);
					if (res == 0) {
						Toast.makeText(
								MyActivityMix_LiveViewIPCActivity.this,
								MyActivityMix_LiveViewIPCActivity.this
										.getText(R.string.MyCameraStringMix_XiuGaiChengGong),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(
								MyActivityMix_LiveViewIPCActivity.this,
								MyActivityMix_LiveViewIPCActivity.this
										.getText(R.string.MyCameraStringMix_XiuGaiShiBai),
								Toast.LENGTH_SHORT).show();
					}
				}
					break;
				// Sent after callBackCameraAdvanceInfo has cached the settings, so the popup
				// highlights and the info panel are redrawn from them.
				case 961: {
					setPopView();
					setUpinfolist();
				}
					break;
				// arg1 holds the Wi-Fi state and obj the SSID. State 0 hides the Wi-Fi row with
				// the unsupported text, states 1, 2 and 4 show status strings, state 3 shows the
				// SSID itself, and other values change nothing.
				case 1112: {
					switch (msg.arg1) {
					case 0: {
						ssid_name.setText(MyActivityMix_LiveViewIPCActivity.this.getText(R.string.MyCameraStringMix_BuZhiChiwifi));
						findViewById(R.id.wifi_txt_rl).setVisibility(View.GONE);
					}
						break;
					case 1: {
						ssid_name.setText(getString(R.string.MyCameraStringMix_WeiLianJie));
						findViewById(R.id.wifi_txt_rl).setVisibility(View.VISIBLE);
					}
						break;
					case 2: {
						findViewById(R.id.wifi_txt_rl).setVisibility(View.VISIBLE);
						ssid_name.setText(getString(R.string.MyCameraStringMix_LianJieZhong));
					}
						break;
					case 3: {
						findViewById(R.id.wifi_txt_rl).setVisibility(View.VISIBLE);
						ssid_name.setText(msg.obj.toString());
					}
						break;
					case 4: {
						findViewById(R.id.wifi_txt_rl).setVisibility(View.VISIBLE);
						ssid_name.setText(getString(R.string.MyCameraStringMix_WIFILianJieSB));
					}
						break;
					default:
						break;
					}

					break;
				}
				// Decodes a returned data header. Command 0 with flag 1 shows the delete-success
				// toast; command 2 reads a little-endian int at byte 24 and logs it only when the
				// flag is 1.
				case 8465: {
					AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead returnDataHead = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(
							data);
					int cmd = returnDataHead.getCmd();
					switch (cmd) {
					case 0: {
						if (returnDataHead.getEngFlag() == 1) {
							Toast.makeText(
									MyActivityMix_LiveViewIPCActivity.this,
									MyActivityMix_LiveViewIPCActivity.this
											.getText(R.string.MyCameraStringMix_ShanChuChengGong),
									Toast.LENGTH_SHORT).show();
						}
					}
						break;
					case 2: // status
					{
						if (returnDataHead.getEngFlag() == 1) {
							int result = Packet.byteArrayToInt_Little(data, 24);
							LogHelper.v("R", "alarm get   cmd operation resrut = \t"
													+ result);
						} else {
							int result = Packet.byteArrayToInt_Little(data, 24);
						}
					}
					default:
						break;
					}
				}
					break;
				case 8462: {
					// The PTZ payload is four little-endian ints whose offsets depend on its size:
					// 24 to 36 for 40 bytes here, 20 to 32 for 36 bytes in case 8463. Any other
					// size is ignored.
					if (data.length == 40) {
						PtzInfoEvent.setMaxLevelPos(Packet
								.byteArrayToInt_Little(data, 24));
						PtzInfoEvent.setMaxVerPos(Packet
								.byteArrayToInt_Little(data, 28));
						PtzInfoEvent.setCurLevelPos(Packet
								.byteArrayToInt_Little(data, 32));
						PtzInfoEvent.setCurVerPos(Packet
								.byteArrayToInt_Little(data, 36));
						LogHelper.e("R", "PtzInfoEvent.getMaxLevelPos = "
								+ PtzInfoEvent.getMaxLevelPos()
								+ "PtzInfoEvent.getMaxVerPos = "
								+ PtzInfoEvent.getMaxVerPos()
								+ "PtzInfoEvent.getCurLevelPos = "
								+ PtzInfoEvent.getCurLevelPos()
								+ "PtzInfoEvent.setCurVerPos = "
								+ PtzInfoEvent.getCurVerPos());
					}
					break;
				}
				case 8463: {
					if (data.length == 36) {
						PtzInfoEvent.setMaxLevelPos(Packet
								.byteArrayToInt_Little(data, 20));
						PtzInfoEvent.setMaxVerPos(Packet
								.byteArrayToInt_Little(data, 24));
						PtzInfoEvent.setCurLevelPos(Packet
								.byteArrayToInt_Little(data, 28));
						PtzInfoEvent.setCurVerPos(Packet
								.byteArrayToInt_Little(data, 32));
						LogHelper.e("R", "PtzInfoEvent.getMaxLevelPos = "
								+ PtzInfoEvent.getMaxLevelPos()
								+ "PtzInfoEvent.getMaxVerPos = "
								+ PtzInfoEvent.getMaxVerPos()
								+ "PtzInfoEvent.getCurLevelPos = "
								+ PtzInfoEvent.getCurLevelPos()
								+ "PtzInfoEvent.setCurVerPos = "
								+ PtzInfoEvent.getCurVerPos());
					}
					break;
				}
				default:

					break;
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	private Button btn_cancelsss_d;
	private Button btn_createsss_d;
	String retext;
	/**
	 * Last P2P mode as labelled on text_relay: 2 RELAY, 3 LAN, otherwise P2P.
	 */
	int PPPP_MODE;
	private DeviceInfo mDevice = null;
	/**
	 * Time of the last accepted reconnect trigger, used for the three-second throttle in handler
	 * case 0.
	 */
	private long lasttime = 0;
	private long nowtime = 0;
	/**
	 * IsmVoiceComeFromDev is true while device audio is played (listening), and IsmVoiceGotoDev
	 * while microphone audio is sent (talking). They are set in StartAudio and StartTalk and
	 * cleared in StopAudio, StopTalk and StopAllSpeak.
	 */
	private boolean IsmVoiceComeFromDev = false;
	private boolean IsmVoiceGotoDev = false;

	private FrameLayout pop_vga_fl;
	private FrameLayout pop_hd_fl;
	FrameLayout pop_1080p_fl;
	private FrameLayout pop_normal_fl;
	private FrameLayout pop_rotate_fl;
	private FrameLayout pop_mirror_fl;
	private FrameLayout pop_mirror_rotate_fl;
	private FrameLayout pop_indoor50_fl;
	private FrameLayout pop_indoor60_fl;
	private FrameLayout pop_outdoor_fl;
	TextView sd_size;
	private View popv_infrared;
	private View mPopViewSetting;
	Resources res;
	private PopupWindow popupWindow_in;
	private PopupWindow mPopupWindowSetting;

	TextView ssid_name;

	private View popv_group_d;
	private PopupWindow popupWindow_group_d;
	/**
	 * Video view. On each layout rebuild the old one is detached and recycled and a new one is
	 * found. It stays null until the first layout setup in dealData, except when onActivityResult
	 * finds it.
	 */
	private Monitor monitor=null;
	boolean isquit = false;

    TextView motion_level;
    TextView record_mode;
    TextView notify_mode;
    private ShowInfoAdapter mAdapter;
    private ArrayList<String> infolist;
	private PopupWindow popWindow;
    private MyProgressBar mProgressBar;
	private ImageView presetIcon;
	private SeekBar  spSeekBar,micSeekBar;

	boolean isIframe = false;
	private boolean isOneShow = true;
	int[] width = new int[1];
	int[] height = new int[1];
	/**
	 * Image passed to SavePhoto and savePhoto2, and the fallback for lastsnap when there is no
	 * monitor.
	 */
	Bitmap bitmap = null;
	int j = 0;
	AVFrame avFrame = null;
	private int size = 0;
	/**
	 * Whether the overlay controls are visible; changeControl flips it.
	 */
	boolean isControlShow = true;
	private final int DISPLAY = 98;
	private final int HIDE = 99;

	/**
	 * Inserts a MediaStore row pointing at the saved JPEG path so the gallery lists it; saveImage
	 * calls it after each successful write.
	 */
	private void addImageGallery(File file) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/**
	 * Encodes the bitmap to an in-memory JPEG at quality 100 and decodes the result. If anything
	 * throws, the bitmap passed in is returned unchanged.
	 */
	private Bitmap compressImage(Bitmap image) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), (Rect) null,
					(BitmapFactory.Options) null);
		} catch (Exception e) {
			e.printStackTrace();
			return image;
		}
	}

	/**
	 * Builds "IMG_" plus the year, two-digit month and day, an underscore, two-digit hour, minute
	 * and second, then ".jpg". Calendar months start at 0, hence the +1: month index 2 becomes
	 * "03", and 9:05:07 becomes "_090507". Names only change once per second, so two snapshots in
	 * the same second get the same name.
	 */
	public static String getFileNameWithTime() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		calendar.get(Calendar.MILLISECOND);
		StringBuffer buffer = new StringBuffer();
		buffer.append("IMG_");
		buffer.append(year);
		if (month < 10) {
			buffer.append('0');
		}
		buffer.append(month);
		if (day < 10) {
			buffer.append('0');
		}
		buffer.append(day);
		buffer.append('_');
		if (hour < 10) {
			buffer.append('0');
		}
		buffer.append(hour);
		if (minute < 10) {
			buffer.append('0');
		}
		buffer.append(minute);
		if (second < 10) {
			buffer.append('0');
		}
		return buffer.append(second).append(".jpg").toString();
	}

	/**
	 * Maps a score to one of three strings: below 30 MyCameraStringMix_Cha, 30 to 59
	 * MyCameraStringMix_PuTong, 60 and up MyCameraStringMix_Jia. For example, 45 gives the middle
	 * one.
	 */
	private String getPerformance(int value) {
		return value < 30 ? getText(R.string.MyCameraStringMix_Cha).toString()
				: value < 60 ? getText(R.string.MyCameraStringMix_PuTong).toString()
				: getText(R.string.MyCameraStringMix_Jia).toString();
	}

	/**
	 * Labels session modes 0, 1 and 2, and any other value gets MyCameraStringMix_Wu. This
	 * numbering is not the same as the 2 and 3 codes used for text_relay.
	 */
	private String getSessionMode(int mode) {
		return mode == 0 ? getText(R.string.MyCameraStringMix_P2P).toString()
				: mode == 1 ? getText(R.string.MyCameraStringMix_Relay).toString()
				: mode == 2 ? getText(R.string.MyCameraStringMix_JuYuWang).toString()
				: getText(R.string.MyCameraStringMix_Wu).toString();
	}

	/**
	 * Leaves the live view. It shows the progress bar and saves the current frame while the
	 * monitor is still attached, then detaches it and stops talk and listening. It then returns
	 * dev_uuid, dev_uid and streamType as RESULT_OK, cancels any reconnect run and finishes.
	 * Callers include the back key, the back button, status 9, the reconnect limit, onResume for
	 * an offline device and onDestroy.
	 */
	private void quit() {
		LogHelper.i("IOTCamera", "0000000000000000000000000");
		mProgressBar.show();
		lastsnap();
		if (monitor != null) {
			monitor.deattachCamera();
		}
		LogHelper.i("IOTCamera", "111111111111111111111111111");
		StopAllSpeak();
		Bundle bundle = new Bundle();
		bundle.putString("dev_uuid", mDevUUID);
		bundle.putString("dev_uid", mDevUID);
		bundle.putByteArray("snapshot", null);
		bundle.putInt("camera_channel", streamType);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		isquit = true;
		handler.removeCallbacks(Reconnectrun);
		finish();
		System.gc();
		LogHelper.i("IOTCamera", "this.mCamera\t\tthis.finish();");
	}

	/**
	 * Entry point for connection events. An event is ignored unless this activity is the running
	 * one and did matches mDevUID ignoring case. Otherwise msgType becomes the message code and
	 * param goes into the bundle, so status 0 and mode 1 reach handler on the main thread.
	 * StartisIFrame is reset on every accepted event.
	 */
	@Override
	public void callBackMessageNotify(String did, int msgType, int param) {

		if (!MainCameraFragment.getRunningActivityName(this.getClass()
				.getSimpleName())) {
			return;
		}
		if (did == null || !did.equalsIgnoreCase(mDevUID)) {
			return;
		}
		LogHelper.v("test", "liveview  callBackMessageNotify  msgType＝" + msgType
				+ "   param＝" + param + "  did:" + did);
		Bundle bundle = new Bundle();
		bundle.putInt("param", param);
		Message msg = new Message();
		msg.what = msgType;
		msg.setData(bundle);
		StartisIFrame = false;
		handler.sendMessage(msg);
	}

	@Override
	public void callBackH264Data(String did, byte[] imgData, int videoLen,
			int width, int height, int size, int timestamp, AVFrame mAVFrame) {

	}

	@Override
	public void callBackAudioData(byte[] pcm, int size, int codecid, long psr) {
		// Only the running live view queues audio.
		if (!MainCameraFragment.getRunningActivityName(this.getClass()
				.getSimpleName())) {
			return;
		}

		// PCM is dropped until StartAudio or StartTalk has created a player that is playing.
		if(audioPlayer == null || !audioPlayer.isAudioPlaying()){
			return;
		}
		
		// Each chunk is queued with its length and AUDIO_BUFFER_START_CODE in the head; the pcm
		// array is stored as given, and codecid and psr are not used here.
		if ((AudioBuffer != null)&&audioPlayer != null &&(audioPlayer.isAudioPlaying())) {
			CustomBufferHead head = new CustomBufferHead();
			CustomBufferData data = new CustomBufferData();
			head.length = size;
			head.startcode = AUDIO_BUFFER_START_CODE;
			data.head = head;
			data.data = pcm;
			AudioBuffer.addData(data);
		}
	}

	@Override
	public void callBackCameraParamNotify(String did, int resolution, int brightness,
			int contrast, int mode, int flip, int framerate, int quality) {

	}

	@Override
	public void CallBack_GetRecordTimeWeekResult(String did, byte[] result, int type) {

	}

	@Override
	public void CallBack_ProcessEventSensorReport(String did,byte[] buf, int type,
			int parm1, int parm2, int parm3, int sensormode, int sensortype,
			int status) {

	}

	@Override
	public void CallBack_SetRecordTypeParamCallback(String did,int result,
			int resulevent) {

	}

	@Override
	public void CallBack_SetSensorAddPreset(boolean result) {

	}

	@Override
	public void CallBack_SetSpeakParamCallback(String did,int result, int value) {

	}

	@Override
	public void CallBack_SetMICParamCallback(String did,int result, int volume) {

	}

	@Override
	public void CallBack_CameraCapabilityInfo(String did,String jcDevType,
			String jcProvider, int fgSupportPir, int fgSupportRF,
			int fgSupportMotor, int CamProductId, int fgSupportBt,
			int fgIrLedUseArrayLed, int fgUseAudioAmpSw,
			int fgIrcutLineInverse, int fgIrcutDrvUseAmp,
			int fgIrcutDetectInverse, int fgDsaCtrlMotor,
			int fgNoGlobalDefense, int fgUseDsa, int fgUartRecvEn,
			int fgUserSettingAr0130Type, int fgCmosResetDirNormal,
			int fgSupportZibeeMode, int fgSupportWifi, int fgSupportTF,
			int fgSupportPreset, int fgSupportRestart, int fgSupportPT,
			int fgSupportTime, int fgWifiNeedRestart,
			int bVer, int fgNoSupportPlaybck, int fgRecordRate) {
		LogHelper.d("ddd", "CallBack_CameraCapabilityInfo = "
			+ "   ,jcDevType = " 
				+ jcDevType + "  ,did = " 
				+ did
				+ "  ,jcDevType = " 
				+ jcDevType
				+ "  ,jcProvider = "
				+ jcProvider 
				+ "  ,fgSupportPir = "
				+ fgSupportPir
				+ "  ,fgSupportRF = " 
				+ fgSupportRF
				+ "  ,fgSupportMotor = "
				+ fgSupportMotor 
				+ "  ,jcDevType = "
				+ CamProductId 
				+ "  ,fgSupportBt = " 
				+ fgSupportBt
				+ "  ,fgIrLedUseArrayLed = "
				+ fgIrLedUseArrayLed 
				+ "  ,fgUseAudioAmpSw = "
				+ fgUseAudioAmpSw 
				+ "  ,fgIrcutLineInverse = "
				+ fgIrcutLineInverse 
				+ "  ,fgIrcutDrvUseAmp = "
				+ fgIrcutDrvUseAmp
				+ "  ,fgIrcutDetectInverse = "
				+ fgIrcutDetectInverse 
				+ "  ,fgDsaCtrlMotor = "
				+ fgDsaCtrlMotor 
				+ "  ,fgNoGlobalDefense = "
				+ fgNoGlobalDefense 
				+ "  ,fgUseDsa = " 
				+ fgUseDsa
				+ "  ,fgUartRecvEn = " 
				+ fgUartRecvEn
				+ "  ,fgUserSettingAr0130Type = "
				+ fgUserSettingAr0130Type
				+ "  ,fgCmosResetDirNormal = "
				+ fgCmosResetDirNormal 
				+ "  ,fgSupportZibeeMode = "
				+ fgSupportZibeeMode 
				+ "  ,fgSupportPreset = "
				+ fgSupportPreset 
				+ "  ,bVer = "
				+ bVer 
				+ "====fgSupportMotion="
				);
		// Stores whether presets are supported. Message 995 is scheduled only while
		// isFristGetPresetList is still true, and dealData schedules it the same way, so whichever
		// runs first sends it and clears the flag.
		isSupportPreset = fgSupportPreset == 1;
		if (isFristGetPresetList) {
			presetHandle.sendEmptyMessageDelayed(995, 100);
			isFristGetPresetList = false;
		}
		
	}

	@Override
	public void CallBack_SetMotiondetectParamCallback(String did, int result,
			int resulevent) {

	}

	@Override
	public void CallBack_SetNewPasswordParamCallback(String did,int result, int result01) {

	}

	@Override
	public void CallBack_SetOSDItemParamCallback(String did,int result, int resulevent) {

	}

	@Override
	public void CallBack_SetTimeZoneParamCallback(String did,int result,
			int resulevent) {

	}

	@Override
	public void CallBack_SetVideoModeParamCallback(String did,int result,
			int resulevent) {

	}

	// 获取设备信息回调
	@Override
	public void callBackCameraParamInfo(String did,String sensorName, String sysver,
			int videoMode, int pirEnable, int wifiExist, int wifiScan,
			int channelNum, int adc, int exterGpio, int recordAudioState,
			int timeformat, int hdmistat, int reserve1, int reserve2) {

	}

	@Override
	public void callBack433Data(String did,byte[] receivedata, int time, int type,
			int value, int rssi, int dev, int evt, int index) {

	}

	@Override
	public void callBaceVideoData(String did, byte[] videoData, int len, int width,
			int height, int frameType, int timestamp) {

	}

	@Override
	public void callBackGetNvrDiskInfo(List<NvrDiskInfo> list) {

	}

	@Override
	public void callBackIpcAllConfiguration(boolean success) {

	}

	@Override
	public void getNvrDeviceInfoCallback(String did, String deviceName, String deviceModel,
			String hardwareVersion, String firmwareVersion, String vendor, String serialNumber,
			byte[] data) {

	}

	/**
	 * Device reply to a set request. paramType becomes the handler message code and result goes
	 * under Result, so a reply of type 4690 shows the success or failure toast.
	 */
	@Override
	public void callBackSetSystemParamsResult(String did, int paramType,
			int result) {

		if (!MainCameraFragment.getRunningActivityName(
				this.getClass().getSimpleName()))
			return;

		if (did.equalsIgnoreCase(mDevUID)) {
		Bundle bundle = new Bundle();
		bundle.putInt("Result", result);
		Message msg = new Message();
		msg.what = paramType;
		msg.setData(bundle);
		handler.sendMessage(msg);
		}
	}

	/**
	 * Device reply to a get request, routed like the set reply. A reply of type 4692 re-tints the
	 * IR buttons.
	 */
	@Override
	public void callBackGetSystemParamsResult(String did, int paramType,int result) {

		if (!MainCameraFragment.getRunningActivityName(
				this.getClass().getSimpleName()))
			return;
		LogHelper.i("IOTCamera","xiao callBackGetSystemParamsResult did =" + did
				+ "  mDevUID =" + mDevUID + "   paramType =" + paramType
				+ "   result =" + result);
		if (did.equalsIgnoreCase(mDevUID)) {
		Bundle bundle = new Bundle();
		bundle.putInt("Result", result);
		Message msg = new Message();
		msg.what = paramType;
		msg.setData(bundle);
		handler.sendMessage(msg);
		}
	}

	@Override
	public void CallBack_DelSensorToPreset(boolean delResult) {
		
	}

	@Override
	public void CallBack_SetAlarmModeParamCallback(String did, int result,
			int resulevent) {

	}

	@Override
	public void CallBack_Get_Updatefileinfo(String did,UpdateType updateTypeInfo) {

	}

	@Override
	public void CallBack_SetEnvironmentModeParamCallback(String did,int result,
			int resulevent) {

	}

	@Override
	public void CallBack_SetIRLedParamCallback(String did,int result, int lenv) {

	}

	@Override
	public void CallBack_SetPIRParamCallback(String did,int result, int lenv) {

	}

	
	@Override
	public void CallBack_SetIRParamCallback(String did,int result, int lenv) {

	}
    /**
     * MP4 recorder shared by the whole activity. isSavingVideo blocks resolution changes, drives
     * the record button and icon, and decides whether saveVideoByException has anything to stop.
     */
    RecordHelperMp4v2 recodeHelper=new RecordHelperMp4v2();
	/**
	 * Receives the full device settings after PPPPGetDevAdvanceInfoCTL, which initData, setIRmode
	 * and the format callback send. For this device it stores them in mDevice, together with bit 1
	 * of osid byte 75, bytes 105 to 107 and a little-endian value at byte 172. It then caches
	 * fields for the panels, sends 961 to redraw them, passes the audio codec to the encoder and
	 * sends omotionalarm as message 4692. osid must be long enough for these offsets.
	 */
	@Override
	public void callBackCameraAdvanceInfo(String did,String oname, String ov, int oip,
			int oport, int osdtotal, int osdfree, int ommapserver,
			int ommapserverport, int ovideoflip, int oenv, int omotion,
			int oalarm, int orecord, int oaudiocodec, int ocolor,
			int omotionalarm, int ossidmode, int otimezone, int owifivalid,
			int opirmode, int ophotoresistor, int oolemode, int olightness,
			int osharpness, int ocontrast, int aeWeightSup, int autoEle,
			int targetBright, byte[] osid, String ossid, String obssid,
			String oip1, String oip2, String oip3, int oautooffset) { // Receive
		// Parameters
		if (MainCameraFragment.getRunningActivityName(this.getClass()
				.getSimpleName())) {
		// Settings for another device are ignored.
		if (!did.equalsIgnoreCase(mDevUID))
			return;
		mDevice.setSettingParam(oname, ov, oip, osdtotal, osdfree,
				ommapserver, ommapserverport, ovideoflip, oenv, omotion, oalarm, orecord,
				oaudiocodec, ocolor, omotionalarm, ossidmode, otimezone,
				owifivalid, opirmode, ophotoresistor, oolemode, olightness,
				osharpness, ocontrast, aeWeightSup, autoEle, targetBright,
				osid, ossid, obssid, oip1, oip2, oip3, oautooffset, (osid[75] >>> 1) & 1);
		mDevice.SetCapability(targetBright, osid[105]);
		mDevice.SetCapability106(osid[106]);
		mDevice.SetCapability107(osid[107]);
		mDevice.SetCapability2(Packet.byteArrayToInt_Little(osid, 172));

		videoflips = ovideoflip;
		envmode = oenv;
		motionsensitivity = omotion;
		alarmmode = oalarm;
		recordmode = orecord;
		audioCodec = oaudiocodec;
		sdtotal = osdtotal;
		sdfree = osdfree;
		spvalue = ossidmode;
		micvalue = otimezone;
		handler.sendEmptyMessage(961);
		if (audioEncoder != null) {
			audioEncoder.setAudioCodec(mDevice, audioCodec);
		}
        LogHelper.v("test", "callBackCameraAdvanceInfo audioCodec=" + audioCodec);
			if (did.equalsIgnoreCase(mDevUID)) {
				Bundle bundle = new Bundle();
				bundle.putInt("Result", omotionalarm);
				Message msg = new Message();
				msg.what = 4692;
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
    		}	
	}

	/**
	 * Shorter overload without the exposure arguments; it is not an override and does nothing.
	 */
	public void CallBackCameraAdvanceInfo(String did,String oname, String ov, int oip,
			int oport, int osdtotal, int osdfree, int ommapserver,
			int ommapserverport, int ovideoflip, int oenv, int omotion,
			int oalarm, int orecord, int oaudiocodec, int ocolor,
			int omotionalarm, int ossidmode, int otimezone, int owifivalid,
			int opirmode, int ophotoresistor, int oolemode, int olightness,
			int osharpness, int ocontrast, byte[] osid, String ossid, String obssid,
			String oip1, String oip2, String oip3, int oautooffset) {

	}

	@Override
	public void CallBack_SetWifiParamCallback(String did,int result01, int result02) {

	}

	/**
	 * ViewSwitcher factory: every switched view is a plain TextView.
	 */
	@Override
	public View makeView() {
		return new TextView(this);
	}

	/**
	 * REQUEST_CODE_ALBUM finds the monitor again and reattaches it with the device snapshot.
	 * Request 2 (the settings screen opened by EditCamera) returning 3 closes this view. Result
	 * 123 from any request is passed on to the caller with the device extras before finishing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_ALBUM) {
			monitor = (Monitor) findViewById(R.id.monitorLayout);
			if (isHorizontal){
				monitor.setOnClickListener(this);
			}
			monitor.setMaxZoom(3f);
			monitor.attachCamera(mDevice.getSnapshot());

		} else if (requestCode == 2 && resultCode == 3) {
			LogHelper.v("LiveViewActivity", "finish This Activity");
			finish();
		} else if (resultCode == 123) {
			Intent intent = new Intent(MyActivityMix_LiveViewIPCActivity.this,
					MyActivityMix_LiveViewIPCActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("dev_uuid", mDevUUID);
			bundle.putString("dev_uid", mDevUID);
			bundle.putByteArray("snapshot", null);
			bundle.putInt("camera_channel", streamType);
			intent.putExtras(bundle);
			setResult(123, intent);
			finish();
		}
	}

	// 触发横竖屏切换
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Handles rotation in place. The matching layout is rebuilt, and because that runs
		// initData the stream is requested again; isHorizontal is updated and the full-screen icon
		// set to match. mTime is invalidated before the rebuild replaces it.
		super.onConfigurationChanged(newConfig);
		isOpenSteerWheel = true;
		mOnlineNm = -1;
		Configuration config = getResources().getConfiguration();
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mTime.invalidate();
			MyActivityMix_LiveViewIPCActivity.this.setupViewInLandscapeLayout();
			isHorizontal=true;
			if(full_screen_iv!=null)
			if(isHorizontal){
				full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_horizontal_img);
			}else if(!isHorizontal){
				full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_vertical_img);
			}
		} else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			mTime.invalidate();
			MyActivityMix_LiveViewIPCActivity.this.setupViewInPortraitLayout();
			isHorizontal=false;
			if(full_screen_iv!=null)
			if(isHorizontal){
				full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_horizontal_img);
			}else if(!isHorizontal){
				full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_vertical_img);
		}

	}  
		}
	/**
	 * Crash callback given to CustomExceptionHandler, so an uncaught exception stops a running
	 * recording first.
	 */
	CustomExceptionHandler.SaveVedioCallBack mSave = new CustomExceptionHandler.SaveVedioCallBack(){
		@Override
		public void saveVidio() {
			saveVideoByException();
			
		}
		
	}; 
	/**
	 * Sets up what survives layout rebuilds: the gesture detector, a default uncaught-exception
	 * handler for all threads, the audio encoder, the progress bar and the three popups. It also
	 * reads dev_uid, dev_uuid and conn_status from the intent. The device and the video layout are
	 * loaded later, in onResume through dealData. A background thread resets isSupportClick and
	 * isClickReplace every five seconds until onDestroy, so preset buttons blocked by an
	 * unanswered command unlock within five seconds.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogHelper.v("test", this.getClass().getSimpleName()+"   onCreate Current start time = "+System.currentTimeMillis());
		super.onCreate(savedInstanceState);
		IsPlayReceiver = false;
		mGestureDetector = new GestureDetector(this,
				new MyGestureListener(this));
		setContentView(R.layout.mylayout_m20210508_ipc_live_view_portrait);
		CustomExceptionHandler exHandler = new CustomExceptionHandler(mSave);
		Thread.setDefaultUncaughtExceptionHandler(exHandler);
		
		this.initView();
		this.audioEncoder = new AudioEncoder(this);
		mProgressBar = new MyProgressBar(this);
		mProgressBar.show();
		this.initExitPopupWindow_Infrared();
		res = getResources();
		retext = res.getString(R.string.MyCameraStringMix_ZaiXianRenShu);
		this.initSettingPopupWindow();
		this.initExitPopupWindow_Group_d();
		infolist = new ArrayList<String>();
		mAdapter = new ShowInfoAdapter(this, infolist);
		
		Bundle bundle = this.getIntent().getExtras();
		this.mDevUID = bundle.getString("dev_uid");
		this.mDevUUID = bundle.getString("dev_uuid");
		mConnStatus =  bundle.getString("conn_status");
		
		LogHelper.v("main", "Liveview onCreate this.mDevUID =" + this.mDevUID);
		FramThreadStart = true;
		isThisGetList = true;
		LogHelper.v("test", this.getClass().getSimpleName()+"   onCreate Current end time = "+System.currentTimeMillis());
		new Thread() {
			@Override
			public void run() {
				while (isruning) {
					try {
						sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					isSupportClick = true;
					isClickReplace = false;
				}
			}
		}.start();
	}
	
	

	/**
	 * Builds popupWindow_in, which setIRmode and the button_in cases dismiss. It closes on an
	 * outside touch, both through setOutsideTouchable and through the interceptor that dismisses
	 * on ACTION_OUTSIDE; returning false lets the touch continue.
	 */
	public void initExitPopupWindow_Infrared() {

		// 获取LayoutInflater实例
		LayoutInflater inflater = LayoutInflater.from(this);
		// 把主界面布局文件.xml转换为View对象
		popv_infrared = inflater.inflate(R.layout.mylayout_m20210508_popup_i, null);
		// 创建一个PopuWidow对象
		popupWindow_in = new PopupWindow(popv_infrared,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow_in.setAnimationStyle(R.style.AnimationPreview);
		// 使其聚集
		popupWindow_in.setFocusable(true);
		// 设置允许在外点击消失
		popupWindow_in.setOutsideTouchable(true);
		popupWindow_in.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow_in.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popupWindow_in.dismiss();
			}
		});
		popupWindow_in.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow_in.dismiss();
				}
				return false;
			}
		});
	}

	/**
	 * Builds the full-screen confirmation popup whose create and cancel buttons go to onClick,
	 * with its label set to the delete-preset text. The input-method settings let the window
	 * resize for the keyboard.
	 */
	public void initExitPopupWindow_Group_d() {
		popv_group_d = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popup_create_group_d, null);
		btn_createsss_d = (Button) popv_group_d.findViewById(R.id.popup_create_group_create_d);
		btn_cancelsss_d = (Button) popv_group_d.findViewById(R.id.popup_create_group_cancel_d);
		((TextView) popv_group_d.findViewById(R.id.delsonsertxt))
				.setText(getText(R.string.MyCameraStringMix_ShanChuYuZhiWei));
		btn_createsss_d.setOnClickListener(this);
		btn_cancelsss_d.setOnClickListener(this);
		popupWindow_group_d = new PopupWindow(popv_group_d,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow_group_d.setFocusable(true);
		popupWindow_group_d.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow_group_d.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow_group_d.setOutsideTouchable(true);
		popupWindow_group_d.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow_group_d.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popupWindow_group_d.dismiss();
			}
		});
		popupWindow_group_d.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow_group_d.dismiss();
				}
				return false;
			}
		});
	}

	/**
	 * Builds the settings popup (resolution, flip, 50/60 Hz or outdoor, IR) and wires its entries
	 * to onClick. It runs in onCreate before mDevice is loaded, so the 1080p and 720p visibility
	 * checks are skipped there; the live_regulate_vertical_fl case applies them again each time
	 * the popup opens.
	 */
	public void initSettingPopupWindow() {
		mPopViewSetting = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_live_setting_pop, null);
		initSettingPopupWindowView();
		mPopupWindowSetting = new PopupWindow(mPopViewSetting,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindowSetting.setAnimationStyle(R.style.AnimationPreview);
		mPopupWindowSetting.setFocusable(true);
		mPopupWindowSetting.setOutsideTouchable(true);
		mPopupWindowSetting.setBackgroundDrawable(new ColorDrawable(0));
		mPopupWindowSetting.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mPopupWindowSetting.dismiss();
			}
		});
	}

	private void initSettingPopupWindowView() {
		pop_vga_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_vga_fl);
		pop_vga_fl.setOnClickListener(this);
		pop_hd_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_hd_fl);
		pop_hd_fl.setOnClickListener(this);
		pop_1080p_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_1080p_fl);
		if (mDevice != null) {
			if (mDevice.getFgSupport1080p() == 1) {
				pop_1080p_fl.setVisibility(View.VISIBLE);
			} else {
				pop_1080p_fl.setVisibility(View.GONE);
			}
		}
		if (mDevice != null) {
			if (mDevice.getFgNoSupport720P() == 0) {
				pop_hd_fl.setVisibility(View.VISIBLE);
			} else {
				pop_hd_fl.setVisibility(View.GONE);
			}
		}
		pop_1080p_fl.setOnClickListener(this);
		pop_normal_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_normal_fl);
		pop_normal_fl.setOnClickListener(this);
		pop_rotate_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_rotate_fl);
		pop_rotate_fl.setOnClickListener(this);
		pop_mirror_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_mirror_fl);
		pop_mirror_fl.setOnClickListener(this);
		pop_mirror_rotate_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_mirror_rotate_fl);
		pop_mirror_rotate_fl.setOnClickListener(this);
		pop_indoor50_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_indoor50_fl);
		pop_indoor50_fl.setOnClickListener(this);
		pop_indoor60_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_indoor60_fl);
		pop_indoor60_fl.setOnClickListener(this);
		pop_outdoor_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_outdoor_fl);
		pop_outdoor_fl.setOnClickListener(this);
		day_ir = (FrameLayout) mPopViewSetting.findViewById(R.id.day_ir);
		day_ir.setOnClickListener(this);
		night_ir = (FrameLayout) mPopViewSetting.findViewById(R.id.night_ir);
		night_ir.setOnClickListener(this);
		auto_pir = (FrameLayout) mPopViewSetting.findViewById(R.id.auto_pir);
		auto_pir.setOnClickListener(this);
	}

	/**
	 * Stops talk and listening if they are active, then forces both flags false and resets both
	 * icons, so it can be called in any state. Any exception is printed and ignored.
	 */
	protected void StopAllSpeak() {
		try {
			if (this.IsmVoiceGotoDev)
				this.StopTalk();
			if (this.IsmVoiceComeFromDev)
				this.StopAudio();
			this.IsmVoiceGotoDev = false;
			this.IsmVoiceComeFromDev = false;
			this.IsmVoiceComeFromDev = false;
			live_loudspeaker_iv
					.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			 live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			LogHelper.i("onTouch", "button_say.StopAllSpeak");
			setShowPlan();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts listening. It gets the shared buffer and player and starts playback with the device
	 * codec. If the device supports audio in, it starts the receive thread at once and sends the
	 * start command 300 ms later. LastIsListen is set so the talk button can restore listening
	 * after talk stops. StartEcho starts a player that already exists, and the AudioPlayStart
	 * inside the lock starts it again after the buffer is cleared.
	 */
	protected void StartAudio() {
		LogHelper.i("onTouch", "button_say.StartAudio");
		AudioBuffer = CustomBuffer.getInstance();
		audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, this, this);
		StartEcho();
		synchronized (this) {
			this.LastIsListen = true;
			AudioBuffer.ClearAll();
			this.audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
			if (mDevice.getfgNoSupportAudioIn() == 0) {
				CPPPPIPCChannelManagement.getInstance()
						.PPPPStartAudio_Thread(mDevUID);
			}
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mDevice.getfgNoSupportAudioIn() == 0) {
						CPPPPIPCChannelManagement.getInstance()
								.PPPPStartAudio_CMD_Live(mDevUID);
					}
				}
			}, 300);

		}
		IsmVoiceComeFromDev = true;
		live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
	}

	/**
	 * Reverses StartAudio: the stop command goes first, and the receive thread is stopped 300 ms
	 * later. It always ends with StopTalk, so stopping listening also ends any talk.
	 */
	protected void StopAudio() {
		IsmVoiceComeFromDev = false;
		 live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
		synchronized (this) {
			if (mDevice.getfgNoSupportAudioIn() == 0) {
				CPPPPIPCChannelManagement.getInstance()
						.PPPPStopAudio_CMD_Live(mDevUID);
			}
			
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mDevice.getfgNoSupportAudioIn() == 0) {
						CPPPPIPCChannelManagement.getInstance()
								.PPPPStopAudioThread_Audio(mDevUID);
					}
				}
			}, 300);
		}
		StopTalk();

	}

	/**
	 * Starts sending microphone audio. The shared player is obtained and started, the flag and
	 * icons are set, then the encoder starts, its buffers are cleared and the device is told to
	 * start talk. Encoded data reaches the device through AudioRecordData while IsmVoiceGotoDev is
	 * true.
	 */
	protected void StartTalk() {
		AudioBuffer = CustomBuffer.getInstance();
		audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, this, this);
		StartEcho();
		IsmVoiceGotoDev = true;
		 if(voice_state!=null) voice_state.setVisibility(View.VISIBLE);
		live_loudspeaker_iv
				.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
		LogHelper.i("onTouch", "button_say.StartTalk");
		if (audioEncoder != null) {
			audioEncoder.StartEncoder();
			audioEncoder.clearAllBuffer();
			CPPPPIPCChannelManagement.getInstance().PPPPStartTalk(mDevUID);
		}
	}

	/**
	 * Stops the encoder and the device talk channel. It is also called when not talking, to reset
	 * the talk icon and hide voice_state.
	 */
	protected void StopTalk() {
		LogHelper.i("onTouch", "button_say.StopTalk");
		 if(voice_state!=null) voice_state.setVisibility(View.GONE);
		if (audioEncoder != null) {
			audioEncoder.StopRecord();
			CPPPPIPCChannelManagement.getInstance().PPPPStopTalk(mDevUID);
		}

		IsmVoiceGotoDev = false;
		live_loudspeaker_iv
				.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);

	}

	/**
	 * In landscape, back switches to portrait and then hands orientation back to the sensor,
	 * consuming the key. In portrait it runs quit and then lets the default handling run as well.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (isHorizontal) {
				System.gc();
				isHorizontal = false;
				MyActivityMix_LiveViewIPCActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				MyActivityMix_LiveViewIPCActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				return true;
			} else
				quit();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Teardown: a running recording is saved first, the preset thread is told to stop, playback
	 * stops, then quit saves the cover frame and releases the session. The encoder and player are
	 * released next, and mDevUID is cleared only after every call that uses it.
	 */
	@Override
	protected void onDestroy() {
		saveVideoByException();
		isruning = false;
		isOneShow = true;

		StopEcho();
		FramThreadStart = false;

		if (bInitH264) {
			bitmapPair[0] = null;
			bitmapPair[1] = null;
			bInitH264 = false;
		}
		
		quit();

		if (audioEncoder != null) {
			audioEncoder.StopRecord();
			CPPPPIPCChannelManagement.getInstance()
					.PPPPStopTalk(mDevUID);
			audioEncoder = null;
		}

		if (audioPlayer != null) {
			audioPlayer.releseAudioObject();
			audioPlayer = null;
		}
		
		mDevUID = null;
		super.onDestroy();
	}


	/**
	 * Stops playback and empties the shared buffer while holding the activity lock, the same lock
	 * StartAudio, StopAudio and StartEcho use.
	 */
	private void StopEcho() {
		synchronized (this) {
			if (audioPlayer != null) {
				audioPlayer.AudioPlayStop();
			}
			if (this.AudioBuffer != null)
				AudioBuffer.ClearAll();
		}

	}

	private void StartEcho() {

		synchronized (this) {
			if (audioPlayer != null) {
				audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
			}
			if (this.AudioBuffer != null)
				AudioBuffer.ClearAll();

		}
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		System.out.println("执行  onSaveInstanceState");
	}

	/**
	 * Always returns true, so callers always take their save branch.
	 */
	public static boolean isSDCardValid() {
		  return true;
		 }

	
	/**
	 * Saves bitmap as a timestamped JPEG under PHOTO_SAVE_DCIM_URL/<uid>/ and asks the media
	 * scanner to index it. When the scan completes, STS_SNAPSHOT_SCANED is sent to handler, which
	 * shows the saved toast. A null bitmap or a failed write shows the photo-failed toast.
	 */
	private void savePhoto2() {
		// 检测sd是否可用
		if (isSDCardValid()) {
			File file = new File(
					MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL
							+ mDevUID + "/");
			LogHelper.i("IOTCamera", "抓图：" + file.getAbsolutePath());
			// 判断是否存在目录

			if (!file.exists()) {
				try {
					file.mkdirs();
				} catch (SecurityException se) {
				}
			}
			
			StringBuilder imageFileNameBuffer = new StringBuilder().append(file.getAbsoluteFile()).append("/").append(getFileNameWithTime());
			String imageFileName = imageFileNameBuffer.toString();
			if (bitmap!=null&&saveImage(imageFileName, bitmap)) {
				MediaScannerConnection.scanFile(this,
						new String[] { imageFileName.toString() }, new String[] { "image/*" },
						new MediaScannerConnection.OnScanCompletedListener() {
							@Override
							public void onScanCompleted(String path, Uri uri) {
								LogHelper.i("ExternalStorage", "Scanned " + path + ":");
								LogHelper.i("ExternalStorage", "-> uri=" + uri);
								
								Message msg = handler.obtainMessage();
								msg.what = MyActivityMix_LiveViewIPCActivity.STS_SNAPSHOT_SCANED;
								handler.sendMessage(msg);
							}
						});
			} else
				Toast.makeText(this, getText(R.string.MyCameraStringMix_PaiZhaoShiBai), Toast.LENGTH_SHORT)
						.show();
		} else
			Toast.makeText(this, getText(R.string.MyCameraStringMix_NinDeShouJiWeiAnZSDK).toString(),
					Toast.LENGTH_SHORT).show();
	}

	/**
	 * Keeps one cover image per device by writing the current frame to
	 * DATA_LASTSNAPSHOT_URL/<uid>/<uid>.jpg, overwriting the previous one. The frame is the
	 * monitor's last picture, or bitmap when there is no monitor, and nothing is written if it is
	 * null or recycled. It runs before leaving, pausing, opening events and switching stream.
	 */
	public void lastsnap() {
		// 检测sd是否可用
		if (isSDCardValid()) {
			File file = new File(
					MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL);
			
			LogHelper.i("IOTCamera", "抓图：" + file.getAbsolutePath());
			File file2 =  new File(file.getAbsolutePath()+"/"+mDevUID);
			// 判断是否存在目录

			if (!file.exists()) {
				try {
					// mkdir creates one level only, which is why the parent and the per-device
					// folder are created in two steps.
					file.mkdir();
				} catch (SecurityException se) {
				}
			}
			
			if (!file2.exists()) {
				try {
					file2.mkdir();
				} catch (SecurityException se) {
				}
			}
			StringBuilder imageFileNameBuffer = new StringBuilder().append(file2.getAbsoluteFile()).append("/").append(mDevUID).append(".jpg");
			String imageFileName = imageFileNameBuffer.toString();
			Bitmap lastPlayingView=null;
			if(monitor!=null){
				LogHelper.v("IOTCamera", "monitor !  null------can get bitmap------------");
				lastPlayingView = monitor.getLastPlayingView();
			}else {
				lastPlayingView = bitmap;
				LogHelper.v("IOTCamera", "monitor is  null------can not get bitmap---------var23 = bitmap;--");
			}
			
			if(lastPlayingView==null||lastPlayingView.isRecycled()){
				LogHelper.v("IOTCamera", "this.bitmap is  null------------------");
				return ;
			}
			if (lastPlayingView!=null) {
				this.saveImage(imageFileName, lastPlayingView);
			}

		} else{
			Toast.makeText(this, getText(R.string.MyCameraStringMix_NinDeShouJiWeiAnZSDK).toString(),
					Toast.LENGTH_SHORT).show();
		} 
	}
	
	/**
	 * Writes the bitmap as a quality-90 JPEG, replacing any existing file, and registers it with
	 * MediaStore. It returns false for a null or empty name or on any write error, closing the
	 * stream in that case.
	 */
	private boolean saveImage(String imageFileName, Bitmap brddddd) {
		if (imageFileName==null||imageFileName.length()<=0) {
			return false;
		}
		// 保存
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(imageFileName, false);
			brddddd.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (fos != null)
				try {
					fos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			return false;
		}
		addImageGallery(new File(imageFileName));

		return true;
	}
	/**
	 * Saves the cover frame. When a monitor and a UID exist, it stops the stream and detaches the
	 * monitor. Speech is stopped in every case, and onResume requests the stream again through
	 * dealData.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		LogHelper.v("main", "LiveView on onPause");
		lastsnap();
		if(monitor!=null&&mDevUID != null){
		CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
		monitor.deattachCamera();}
		 StopAllSpeak();
	}
	/**
	 * Set after the first playStartError report so only one error toast appears; onCreate resets
	 * it.
	 */
	boolean IsPlayReceiver = false;
	/**
	 * Runs on the UI thread. A negative code is mapped to a message by ErrorCodeRegisterControl
	 * and shown only if no report came before. Any report, including a non-negative one, sets
	 * IsPlayReceiver and so suppresses later toasts.
	 */
	@Override  //返回错误内容接口
	public void playStartError(final int error) {
		LogHelper.d("tip", "error Code = "+error);
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (error < 0 ) {
					if (!IsPlayReceiver) { //标志只显示一次错误提示
						String errorTip = ErrorCodeRegisterControl.getErrorTipByErrorCode(error);
						if (errorTip != null) {
							ToastUtils.showLong(MyActivityMix_LiveViewIPCActivity.this, errorTip);
						}
						
					}
				}
				IsPlayReceiver = true;
			}
		});
	}
	/**
	 * Whether listening should resume after talk stops. StartAudio sets it, and only turning
	 * listening off with the listen button clears it.
	 */
	boolean LastIsListen = false;
	@Override
	public void PlayDataTime(long alivetime) {
		
	}

	Bitmap[] bitmapPair = new Bitmap[2];

	/**
	 * Called from onResume. It loads mDevice by UID from MainCameraFragment and rebuilds the
	 * layout for the current rotation: 0 and 2 are portrait, 1 and 3 landscape, and both setups
	 * request the stream. It then installs the Wi-Fi push callback and schedules message 995 in
	 * 100 ms. The later setup code uses mDevice without null checks, so the UID must be known to
	 * MainCameraFragment.
	 */
	protected void dealData() {
		mOnlineNm = -1;
		isFristGetPresetList = true;
		this.mDevice = MainCameraFragment.getexistDevice(mDevUID);
		//获取屏幕初始方向
		int orientationCache = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
		if ((orientationCache == 0 || orientationCache == 2) ) {  
			LogHelper.v("test", this.getClass().getSimpleName()+"   setupViewInPortraitLayout Current start time = "+System.currentTimeMillis());
			setupViewInPortraitLayout();
			LogHelper.v("test", this.getClass().getSimpleName()+"   setupViewInPortraitLayout Current end time = "+System.currentTimeMillis());
		} else {
			setupViewInLandscapeLayout();
		}
		
		PushWifiStateCallback_Manager.getInstance().setmCallback(new PushWifiStatebackInterface(){

			@Override
			public void PushWifiStatecallback(String did, final int state) {
				// Wi-Fi configuration results. States 0 to 4 each show their own toast and query
				// the Wi-Fi state again, so handler case 1112 refreshes the row; other states only
				// dismiss the progress bar.
				MyActivityMix_LiveViewIPCActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mProgressBar != null){
							mProgressBar.dismiss();
						}
						if(state==1){
							ToastUtils.showShort(MyActivityMix_LiveViewIPCActivity.this, getText(R.string.MyCameraStringMix_SheZhiwifiLJSBKNYYMMCWLYXZ));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						}
						else if(state==0){
							ToastUtils.showShort(MyActivityMix_LiveViewIPCActivity.this, getText(R.string.MyCameraStringMix_SheZhiWiFiCG));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						}
						else if(state==2){
							ToastUtils.showShort(MyActivityMix_LiveViewIPCActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBaiKeNengYYMMCWLYXZYSCZQPZZXLJ));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						}else if(state==3){
							ToastUtils.showShort(MyActivityMix_LiveViewIPCActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZWiFiCG));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						}else if(state==4){
							ToastUtils.showShort(MyActivityMix_LiveViewIPCActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZwifiLJSBKNYYMMCWLYXZ));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						}
					}
				});
			}
		});
		if (isFristGetPresetList) {
			presetHandle.sendEmptyMessageDelayed(995, 100);
			isFristGetPresetList = false;
		}
	}

	/**
	 * Registers this activity for play and parameter callbacks, requests the live stream with
	 * streamType and asks for the Wi-Fi state. One second later it requests the device settings,
	 * which arrive in callBackCameraAdvanceInfo. It runs on every layout rebuild, so each rotation
	 * requests the stream again, and it returns early if the channel manager is missing.
	 */
	private void initData() {
		if (mDevice != null) {
			PPPP_MODE = mDevice.StatusP2Pmode;
		}
		LogHelper.d("main", "初始化 ，开启直播界面，initData  initData.UID=" + mDevUID);
		if (CPPPPIPCChannelManagement.getInstance() == null) {
			return;
		}
		CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);
		CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType);
		CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
		CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
		LogHelper.v("main", "LiveView  streamType = " + streamType);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				LogHelper.v("main", "initData  sendIOCtrl");
				CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
			}
		}, 1000);
		// The manager's mode replaces the cached StatusP2Pmode and is labelled like handler case
		// 1: 2 RELAY, 3 LAN, anything else P2P.
		PPPP_MODE = CPPPPIPCChannelManagement.getInstance().GetP2Pmode(mDevUID, mDevice.StatusP2Pmode);
		if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
			if (PPPP_MODE == 2) {
				text_relay.setVisibility(View.VISIBLE);
				text_relay.setText("RELAY");
			} else if (PPPP_MODE == 3) {
				text_relay.setVisibility(View.VISIBLE);
				text_relay.setText("LAN");
			} else {
				text_relay.setVisibility(View.VISIBLE);
				text_relay.setText("P2P");
			}
		} else {
			text_relay.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces the device IDs from the new intent. The stream for the new UID is requested in the
	 * following onResume.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		LogHelper.v("main", "LiveView onNewIntent setIntent(intent) ");
		setIntent(intent);
		Bundle bundle = getIntent().getExtras();
		this.mDevUID = bundle.getString("dev_uid");
		this.mDevUUID = bundle.getString("dev_uuid");
		mConnStatus = bundle.getString("conn_status");
		LogHelper.v("main", "Liveview onNewIntent this.mDevUID =" + this.mDevUID);
	}

	/**
	 * Shows the progress bar and rebuilds everything through dealData. An offline device is closed
	 * at once; otherwise the title and the preset icon are set from mDevice.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		LogHelper.v("main", "LiveView on onResume");
		LogHelper.v("test", this.getClass().getSimpleName()+"   onResume Current start time = "+System.currentTimeMillis());
		mProgressBar.show();
		isOneShow = true;
		StartisIFrame = false;
		dealData();
		

		 CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
		
		if (mDevice.online == false) {
			this.quit();
			this.finish();
		}
		if(title!=null){
			if(mDevice!=null&&mDevice.nickName!=null)
			title.setText(mDevice.nickName);}
		mOnlineNm = -1;
		LogHelper.v("test", this.getClass().getSimpleName()+"   onResume Current time = " + System.currentTimeMillis() + "   LiveViewActivity.this=" + this);
		
		if (this.mDevice.getFgSupportPreset() == 1) {
			if( MyActivityMix_LiveViewIPCActivity.this.presetIcon!=null)
			MyActivityMix_LiveViewIPCActivity.this.presetIcon.setVisibility(View.VISIBLE);
			}else{
				if( MyActivityMix_LiveViewIPCActivity.this.presetIcon!=null)
				MyActivityMix_LiveViewIPCActivity.this.presetIcon.setVisibility(View.GONE);
			}
		
	}
	/**
	 * Registers again as the play interface and reattaches the monitor if one exists from before.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		LogHelper.v("main", "LiveView on onStart");
		if (CPPPPIPCChannelManagement.getInstance() != null)
			CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);
		if(monitor!=null)
		monitor.attachCamera(mDevice.getSnapshot());
	}

	/**
	 * Stops accepting preset list items, detaches the monitor and stops playback.
	 */
	@Override
	protected void onStop() {
		isThisGetList = false;
		if(monitor!=null)
		monitor.deattachCamera();
		StopEcho();
		super.onStop();
		
		LogHelper.v("main", "LiveView on stop");
	}

	@Override
	public boolean onDown(MotionEvent e) {
		LogHelper.i("IOTCamera", "222222\tonDown = false;222");
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		LogHelper.i("IOTCamera", "222222\tonLongPress");
	}

	@Override
	public void onShowPress(MotionEvent e) {
		LogHelper.i("IOTCamera", "222222\tonShowPress222");
	}

	/**
	 * Tapping toggles the overlay through changeControl.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		changeControl();
		LogHelper.i("IOTCamera", "onSingleTapUp.....................................");
		return false;
	}

	/**
	 * Gesture handling for the loudspeaker button (see setSpeaking). On full-duplex devices a
	 * single tap toggles talk and listening together; on other devices it does nothing. A long
	 * press starts talk, and on duplex devices also listening; the ACTION_UP branch in setSpeaking
	 * ends it.
	 */
	public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

		@SuppressWarnings("unused")
		private Context mContext;

		MyGestureListener(Context context) {
			super();
			mContext = context;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			LogHelper.v("setOnTouchListener", "DOWN " + e.getAction());
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			LogHelper.v("setOnTouchListener", "SHOW " + e.getAction());
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			LogHelper.v("setOnTouchListener", "SINGLE UP " + e.getAction());
			if (mDevice.getFgSupportAudioDuplex() != 0) {
				if (!IsmVoiceComeFromDev) {
					StartTalk();
					StartAudio();
				} else {
					StopTalk();
					StopAudio();
				}
			}
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			LogHelper.v("setOnTouchListener", "SCROLL " + e2.getAction());
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			LogHelper.v("setOnTouchListener", "LONG " + e.getAction());
			// Remembers whether listening was on, so the release can restore it.
			isLongPress = true;
			oldListening = IsmVoiceComeFromDev;
			if (IsmVoiceComeFromDev) {
				StartTalk();
			} else if (!IsmVoiceComeFromDev) {
				if (mDevice.getFgSupportAudioDuplex() != 0) {
					showToast(R.string.MyCameraStringMix_SheBeiZhiChiShuangGongDJ);
					StartAudio();
				}
				StartTalk();
			}

		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			LogHelper.v("setOnTouchListener", "FLING " + e2.getAction());
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			LogHelper.v("setOnTouchListener", "DOUBLE " + e.getAction());
			return false;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			LogHelper.v("setOnTouchListener", "DOUBLE EVENT " + e.getAction());
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			LogHelper.v("setOnTouchListener", "SINGLE CONF " + e.getAction());
			return false;
		}
	}

	boolean isLongPress = false;
	/**
	 * Record button. Starting a recording shows the recording label, a toast and the pressed icon;
	 * stopping it saves the file and restores them.
	 */
	private void saveVideo() {
		try {
			if (!recodeHelper.isSavingVideo()) {
				startRecode(streamType, true);
				((TextView) findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
				Toast.makeText(this,getText(R.string.MyCameraStringMix_LuXiangZhong), Toast.LENGTH_LONG).show();	
				live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
			} else {
				stopRecode(streamType, true);
				Toast.makeText(this,getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC), Toast.LENGTH_LONG).show();	
				((TextView) findViewById(R.id.text_recording)).setVisibility(View.GONE);
				live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Stops and saves a running recording. It is used by the crash callback and by onDestroy, and
	 * does nothing when no recording runs.
	 */
	private void saveVideoByException() {
		try {
			if (recodeHelper.isSavingVideo()) {
				stopRecode(streamType, true);
				Toast.makeText(this,getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC), Toast.LENGTH_LONG).show();	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private String getDateTime() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
		String strDate = sdf.format(date);
		LogHelper.d("tag", "record strDate:" + strDate);
		return strDate;
	}

	/**
	 * Toggles the overlay. Hiding fades the title and bottom bar out over 200 ms and swaps
	 * text_number_new for text_number. Showing does the reverse and sends message 99 to mHandler,
	 * which calls this method again after three seconds. Both faded views are found only in the
	 * landscape layout.
	 */
	public void changeControl(){
		if(isControlShow){
			isControlShow = false;
			Animation animationOut = AnimationUtils.loadAnimation(MyActivityMix_LiveViewIPCActivity.this, android.R.anim.fade_out);//动画对象
			animationOut.setDuration(200);  //动画持续时间
			control_bottom_new.startAnimation(animationOut);
			control_bottom_new.setVisibility(View.GONE);
			live_title.startAnimation(animationOut);
			live_title.setVisibility(View.GONE);
			text_number_new.setVisibility(View.GONE);
			text_number.setVisibility(View.VISIBLE);
			isOpenSteerWheel = true;
		}else{
			isControlShow = true;
				text_number_new.setVisibility(View.VISIBLE);
				text_number.setVisibility(View.GONE);
				control_bottom_new.setVisibility(View.VISIBLE);
				live_title.setVisibility(View.VISIBLE);
				Animation animationOut = AnimationUtils.loadAnimation(MyActivityMix_LiveViewIPCActivity.this, android.R.anim.fade_in);//动画对象
				animationOut.setDuration(200);  //动画持续时间
				control_bottom_new.startAnimation(animationOut);
				live_title.startAnimation(animationOut);
				
				mHandler.sendEmptyMessageDelayed(99, 3000);
		
		}
	}

	/**
	 * Switches the stream. It saves a cover frame, requests the new stream and sleeps 500 ms on
	 * the calling thread. It then stores streamType and highlights its entry: 1 VGA, 0 HD, 2
	 * 1080p. isOneShow is reset so the progress bar shown here is dismissed by the next message 1.
	 */
	private void channelSel(int streamType) {
		mProgressBar.show();
		mPopupWindowSetting.dismiss();
		lastsnap();
		CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType);
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		this.streamType = streamType;
		if (this.streamType == 1) {
			pop_vga_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_hd_fl.setBackgroundColor(0);
			pop_1080p_fl.setBackgroundColor(0);
		} else if (this.streamType == 0) {
			pop_vga_fl.setBackgroundColor(0);
			pop_1080p_fl.setBackgroundColor(0);
			pop_hd_fl.setBackgroundColor(getResources().getColor(R.color.blue));
		} else if (this.streamType == 2) {
			pop_vga_fl.setBackgroundColor(0);
			pop_1080p_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_hd_fl.setBackgroundColor(0);
		}
		isOneShow = true;
	}

	/**
	 * Single dispatcher for all buttons, popup entries and the title.
	 */
	@Override
	public void onClick(View view) {
		LogHelper.v("onTouch", "MotionEvent  onClick");
		switch (view.getId()) {
	 
	    case R.id.add_preset_ll:
	    	// At most 10 presets: an eleventh is refused before the dialog opens.
	    	if (presetList.size() >= 10) {
	    		ToastUtils.showLong(this, getString(R.string.MyCameraStringMix_YuZhiWeiGeShuYiDSX));
	    		break;
	    	}
	    	showAddPresetDialog();
	    	break;
	    case R.id.popup_create_group_cancel_d:

			popupWindow_group_d.dismiss();
			break;
	    // Waits 200 ms on the UI thread, then closes the confirmation popup; no other action is
	    // taken.
	    case R.id.popup_create_group_create_d: {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}

			popupWindow_group_d.dismiss();

		}

		break;
		// Opens the settings popup and applies the 1080p and 720p visibility again, now that
		// mDevice is known.
		case R.id.live_regulate_vertical_fl:
			mPopupWindowSetting.showAtLocation(mView, Gravity.CENTER, 0, 0);
			DeviceInfo mDevice2 = this.mDevice;
			if (mDevice2 != null) {
				if (mDevice2.getFgSupport1080p() == 1) {
					pop_1080p_fl.setVisibility(View.VISIBLE);
				} else {
					pop_1080p_fl.setVisibility(View.GONE);
				}
			}
			if (mDevice2 != null) {
				if (mDevice2.getFgNoSupport720P() == 0) {
					pop_hd_fl.setVisibility(View.VISIBLE);
				} else {
					pop_hd_fl.setVisibility(View.GONE);
				}
			}
			
			break;
		// Talk button. Stopping talk restarts listening when LastIsListen is set. Starting talk on
		// a half-duplex device stops listening.
		case R.id.live_loudspeaker_iv: // 录音
			if(IsmVoiceGotoDev){
				this.StopTalk();
				if(LastIsListen){
					this.StartAudio();
				}
			}else {
					StartTalk();
				if (mDevice.getFgSupportAudioDuplex() == 0&&IsmVoiceComeFromDev) {
						this.StopAudio();	
				}
			}	
			setPlanShow();
			break;
		// Full-screen button. Landscape goes back to portrait and then to sensor control; portrait
		// forces landscape. onConfigurationChanged then rebuilds the layout.
		case R.id.live_amplify_vertical_fl:
			System.gc();
			if (isHorizontal) {
				isHorizontal = false;
				MyActivityMix_LiveViewIPCActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				MyActivityMix_LiveViewIPCActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			} else {
				if (!isHorizontal) {
				isHorizontal = true;
				MyActivityMix_LiveViewIPCActivity.this
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			}
			break;
		// Event list; it needs a UID and a registered goEventHandler. An sdTotal of zero or less
		// shows the SD dialog, and the event list opens only when the value is exactly 0; a
		// negative value stops there. A missing UID or handler shows the failure toast.
		case R.id.live_calendar_vertical_fl: {
			String devUid = this.mDevUID;
			if (devUid != null && goEventHandler != null) {
				DeviceInfo info = MainCameraFragment.getexistDevice(devUid);
				if (info.sdTotal <= 0) {
					ToastUtils.showSDCardInfoDialog(this, null, info);
					if (info.sdTotal == 0) {
						goNext();
					}
					break;
				}
				goNext();
				break;
			}
			showToast(R.string.MyCameraStringMix_ChaKanShiJianShiBai);
			break;
		}
		// Debug mode only. Two title taps less than 1000 ms apart toggle PTZ control: code 1 when
		// isPTZAuto is false, code 6 when it is true. Example: taps at 0 and 700 ms send code 1
		// and set isPTZAuto. A tap at 2000 ms is measured from the first tap and only restarts the
		// timing. Taps exactly 1000 ms apart do nothing.
		case com.libs.R.id.title:{
				if(!PreferenceUtil.getInstance().getBoolean("IS_DEBUG_MODEL",false)){
					return ;
				}
			long  mCurrentBackPressTime = new Date().getTime();
			if (mCurrentBackPressTime - mBackPressTime > 1000) {
				mBackPressTime = mCurrentBackPressTime;
			} else if(mCurrentBackPressTime - mBackPressTime < 1000){
				int controlCode = 1;
				if (isPTZAuto) {
					controlCode = 6;
				}
				isPTZAuto = !isPTZAuto;
				CPPPPIPCChannelManagement.getInstance().setPTZControl(mDevice.UID,controlCode);
			}
			break;
		}
	    // IR buttons. setIRmode sends the value, and SetIREnvironment sets the highlight at once:
	    // 0 auto, 2 day, 1 night.
	    case R.id.auto_pir://自动
	    	setIRmode(0);
			this.SetIREnvironment(0);
			mPopupWindowSetting.dismiss();
	    	break;
	    case R.id.day_ir://白天
	    	setIRmode(2);
			this.SetIREnvironment(2);
			mPopupWindowSetting.dismiss();
	    	break;
	    case R.id.night_ir://夜晚
	    	setIRmode(1);
			this.SetIREnvironment(1);
			mPopupWindowSetting.dismiss();
	    	break;
	    
	    case R.id.button_in_1:
			popupWindow_in.dismiss();
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			break;
		case R.id.button_in_2:
			popupWindow_in.dismiss();
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			break;
		// Resolution changes are refused while a recording runs; the other two resolution entries
		// follow the same rule.
		case R.id.pop_vga_fl:   ///标清
			{
				RecordHelperMp4v2 recordHelper = this.recodeHelper;
				if(recordHelper!= null&&!recordHelper.isSavingVideo()){
				channelSel(1);}else{
					showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
				}
			}
		break;	
		case R.id.pop_hd_fl:	///高清	
			{
				RecordHelperMp4v2 recordHelper = this.recodeHelper;
				if(recordHelper!=null&&!recordHelper.isSavingVideo()){
				channelSel(0);}else{
					showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
				}
			}
		break;
		case R.id.pop_1080p_fl:  ///超清
			{
				RecordHelperMp4v2 recordHelper = this.recodeHelper;
				if(recordHelper!=null&&!recordHelper.isSavingVideo()){
				channelSel(2);}else{
					showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
				}
			}
		break;	
		// Flip and environment entries only change the popup highlight and close it; no device
		// command is sent from here.
		case R.id.pop_normal_fl:
			SetVideoFlip(0);
		break;	
		case R.id.pop_rotate_fl:  //翻转
			SetVideoFlip(1);  
		break;
		case R.id.pop_mirror_fl:  // 镜像	
			SetVideoFlip(2);  
		break;
		case R.id.pop_mirror_rotate_fl:// 镜像翻转
			SetVideoFlip(3);  
	    break;	
		case R.id.pop_indoor50_fl:  //50赫兹
			SetViedoEnvironment(0);  
		break;
		case R.id.pop_indoor60_fl: //60赫兹
			SetViedoEnvironment(1);  
		break;
		case R.id.pop_outdoor_fl:   //户外
			SetViedoEnvironment(2);  
		break;	
		// SavePhoto writes the current bitmap and reports through handler. The block holds the
		// activity lock, the same one the audio start and stop code uses.
		case R.id.live_camera_fl:   //拍照
			synchronized (this) {
				new SavePhoto(bitmap, mDevice, MyActivityMix_LiveViewIPCActivity.this,
						handler).savePhotoToSystem();
				System.gc();
			}
			break;
		case R.id.live_video_fl://录像
			saveVideo();
			break;
		case R.id.right_image2:
			
			setShowBasicPanel();
			break;
		
		// The back button behaves like the back key: landscape returns to portrait, portrait
		// quits.
		case R.id.left_ll:
			if(isHorizontal){
				System.gc();
				isHorizontal=false;
				MyActivityMix_LiveViewIPCActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
				MyActivityMix_LiveViewIPCActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}else
				quit();
			break; 
		
		// Listen button. Turning listening off clears LastIsListen, so stopping talk will not
		// restore it. Turning it on also starts talk on duplex devices and stops talk on
		// half-duplex ones.
		case R.id.live_sound_vertical_fl://音频监听
			if (IsmVoiceComeFromDev){
				LastIsListen = false;
				this.StopAudio();
			}else {
				this.StartAudio();
				if (mDevice.getFgSupportAudioDuplex() != 0) {
					this.showToast(R.string.MyCameraStringMix_SheBeiZhiChiShuangGongDJ);
					this.StartTalk();
				} else if (IsmVoiceGotoDev) {
					this.StopTalk();
				}
			}
			setShowPlan();
			break;
		case R.id.right_image://设置
			EditCamera();
			break;
		default:
			break;
		}
	}

	/**
	 * Add-preset dialog. The name is trimmed and must be non-empty and under 32 bytes in the
	 * default charset, which is UTF-8 on Android. Ten ASCII letters pass, while eleven three-byte
	 * characters (33 bytes) are refused. The dialog closes as soon as the add is sent, and the
	 * result comes through callback_presetAddSuccess.
	 */
	private void showAddPresetDialog() {
		final Dialog mAlertDialog = new Dialog(this, R.style.preset_dialog);

		View add_preset_view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_preate_name_add, (ViewGroup) null);
		mAlertDialog.setContentView(add_preset_view);
		final EditText preset_name_et = (EditText) add_preset_view
				.findViewById(R.id.add_preset_name_et);
		TextView name_cancle = (TextView) add_preset_view.findViewById(R.id.name_change_cancel);
		TextView name_ok = (TextView) add_preset_view.findViewById(R.id.name_change_ok);

		name_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String addPresetStr = preset_name_et.getText().toString().trim();
				if (addPresetStr == null || addPresetStr.length() <= 0) {
					ToastUtils.showShort(MyActivityMix_LiveViewIPCActivity.this, getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
					return;
				}
				if (addPresetStr!=null&&addPresetStr.getBytes().length>= 32) {
					ToastUtils.showShort(MyActivityMix_LiveViewIPCActivity.this,getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
					return;
				}
				  CPPPPIPCChannelManagement.getInstance().addPreset(mDevUID, addPresetStr, 0);
				mAlertDialog.dismiss();
			}
		});

		name_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.show();
	}

	/**
	 * One rename dialog is kept and reused. Its content view is inflated again on each show, so
	 * the old listeners are dropped.
	 */
	Dialog mRenameDialog;
	private void showReNamePresetDialog(final String oldName, final int bIndex) {
		if (mRenameDialog == null) {
			mRenameDialog = new Dialog(this, R.style.preset_dialog);
		}
		View add_preset_view = mRenameDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_preate_name_add, (ViewGroup) null);
		mRenameDialog.setContentView(add_preset_view);
		mRenameDialog.setCanceledOnTouchOutside(false);
		final EditText preset_name_et = (EditText) add_preset_view
				.findViewById(R.id.add_preset_name_et);
		TextView name_cancle = (TextView) add_preset_view.findViewById(R.id.name_change_cancel);
		TextView name_ok = (TextView) add_preset_view.findViewById(R.id.name_change_ok);
		preset_name_et.setText(oldName);
		name_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String addPresetStr = preset_name_et.getText().toString().trim();
				// A rename must change the name: the same name is refused before the empty and
				// length checks. The dialog stays open until callback_presetReSuccess dismisses
				// it.
				if (oldName.equals(addPresetStr)) {
					ToastUtils.showShort(MyActivityMix_LiveViewIPCActivity.this, getString(R.string.MyCameraStringMix_YuZhiWeiMingChengZhongF));
					return;
				}
				if (addPresetStr == null || addPresetStr.length() <= 0) {
					ToastUtils.showShort(MyActivityMix_LiveViewIPCActivity.this, getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
					return;
				}
				if (addPresetStr!=null&&addPresetStr.getBytes().length>= 32) {
					ToastUtils.showShort(MyActivityMix_LiveViewIPCActivity.this,getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
					return;
				}
				CPPPPIPCChannelManagement.getInstance().rePreset(mDevUID, addPresetStr, bIndex);
			}
		});

		name_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mRenameDialog.dismiss();
			}
		});
		mRenameDialog.show();
	}
	
	/**
	 * Three states: entries present shows the list; a finished fetch with no entries shows the
	 * empty tip; otherwise the loading tip is shown and the list hidden.
	 */
	private void showPresetListInfo() {
		if (presetList.size()>0) {
			if (no_preset_tips_ll != null) {
				no_preset_tips_ll.setVisibility(View.GONE);
			}
			if (liv_preset_lv !=null) {
				liv_preset_lv.setVisibility(View.VISIBLE);
			}
			if (getting_preset_tip!=null) {
				getting_preset_tip.setVisibility(View.GONE);
			}
		} else if (isGetPresetListSuccess){
			if (getting_preset_tip!=null) {
				getting_preset_tip.setVisibility(View.GONE);
			}
			if (no_preset_tips_ll != null) {
				no_preset_tips_ll.setVisibility(View.VISIBLE);
			}
		}else{
			if (no_preset_tips_ll != null) {
				no_preset_tips_ll.setVisibility(View.GONE);
			}
			if (liv_preset_lv!=null) {
				liv_preset_lv.setVisibility(View.GONE);
			}
			if (getting_preset_tip!=null) {
				getting_preset_tip.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private boolean isGetPresetListSuccess = false;
	private List<PresetInfo> presetList = new ArrayList<PresetInfo>();
	PresetControlPanelDialog mPresetControlDialog;
	
	/**
	 * The dialog is created once with the live presetList and shown only after a full fetch;
	 * before that, a toast says the list is still loading.
	 */
	private void showPresetPanel() {
		if (this.isGetPresetListSuccess) {
			if (mPresetControlDialog == null) {
				mPresetControlDialog = new PresetControlPanelDialog(MyActivityMix_LiveViewIPCActivity.this, mPresetControl, presetList);
			} 
			mPresetControlDialog.show();
		} else {
			showToast(R.string.MyCameraStringMix_YuZhiWeiLieBiaoHuoQZ);
		}
	}
	/**
	 * Sends the IR mode, closes the IR popup and waits 500 ms on the calling thread. It then
	 * requests the device settings, so message 4692 re-tints the buttons from the device's reply.
	 */
	private void setIRmode(int res) {
		 CPPPPIPCChannelManagement.getInstance().SetIRParam(mDevUID,res);
			popupWindow_in.dismiss();
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			 CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
	}
	
	/**
	 * Callbacks for PresetControlPanelDialog. Each one passes straight to the channel manager for
	 * this UID, and results return through the callback_preset* methods.
	 */
	PresetControlPanelDialog.PresetControl mPresetControl = new PresetControlPanelDialog.PresetControl() {
		
		@Override
		public void addPreset(String newPresetName) {
			CPPPPIPCChannelManagement.getInstance().addPreset(mDevUID, newPresetName, 0);
		}

		@Override
		public void refreshPresetList() {
			CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
			
		}

		@Override
		public void goPreset(int bIndex) {
			CPPPPIPCChannelManagement.getInstance().goPreset(mDevUID, bIndex);
			
		}

		@Override
		public void delOnePreset(int bIndex) {
			CPPPPIPCChannelManagement.getInstance().delPresetOne(mDevUID, bIndex);
			
		}
		
	};
	private String mDevUUID;
	private String mDevUID;
	private TextView title;
	private ImageView back;
	private ImageView rightIco;

	private TextView text_relay;

	private GestureDetector mGestureDetector;

	/**
	 * Binds the title bar, the audio and record buttons and their listeners on the current content
	 * view. It runs again after every setContentView because the old views are gone. The recording
	 * label and icon follow recodeHelper, so a running recording still shows after rotation.
	 */
	private void initView() {
		
		back = (ImageView) findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		title = (TextView) findViewById(com.libs.R.id.title);
		rightIco = (ImageView) findViewById(R.id.right_image);
		rightIco.setImageResource(R.drawable.image_findmycamera_selector_live_setting_img);
		back.setVisibility(View.VISIBLE);
		rightIco.setVisibility(View.VISIBLE);
		Bundle bundle = this.getIntent().getExtras();
		// The title starts from the dev_nickName extra; onResume replaces it with the device
		// nickname.
		title.setText(bundle.getString("dev_nickName"));
		title.setOnClickListener(this);
		full_screen_iv=(ImageView) findViewById(R.id.full_screen_iv);
		findViewById(R.id.left_ll).setOnClickListener(this);
		rightIco.setOnClickListener(this);
		voice_state = (ImageView) this.findViewById(R.id.voice_state);
		
		  if(voice_state!=null){
        	  // voice_state must hold an AnimationDrawable; the animation is started on every
        	  // pre-draw.
        	  final AnimationDrawable anim = (AnimationDrawable)voice_state.getDrawable();
              ViewTreeObserver.OnPreDrawListener opdl =  new ViewTreeObserver.OnPreDrawListener() {
       	  @Override
       	  public boolean onPreDraw() {
       	  anim.start();
       	  return true;
       	  }
        	  };
              voice_state.getViewTreeObserver().addOnPreDrawListener(opdl);
         }
		
		live_sound_vertical_iv = (ImageView) findViewById(R.id.live_sound_vertical_iv);
		live_video_iv = (ImageView) this.findViewById(R.id.live_video_iv);
		live_loudspeaker_iv = (Button) this.findViewById(R.id.live_loudspeaker_iv);
		if(isHorizontal){
			full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_horizontal_img);
		}else if(!isHorizontal){
			full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_vertical_img);
			
		}
		setSpeaking();
		findViewById(R.id.live_regulate_vertical_fl).setOnClickListener(this);
		findViewById(R.id.live_calendar_vertical_fl).setOnClickListener(this);
		findViewById(R.id.live_sound_vertical_fl).setOnClickListener(this);
		findViewById(R.id.live_amplify_vertical_fl).setOnClickListener(this);
		findViewById(R.id.live_camera_fl).setOnClickListener(this);
		findViewById(R.id.live_video_fl).setOnClickListener(this);
		text_relay = (TextView) findViewById(R.id.text_relay);
		text_relay.setVisibility(View.GONE);
		
		if(recodeHelper!=null&&recodeHelper.isSavingVideo()){
			((TextView) findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
			live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
		}else{
			((TextView) findViewById(R.id.text_recording)).setVisibility(View.GONE);
			live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
		}
		if(monitor!=null&&mDevice!=null)
		monitor.attachCamera(mDevice.getSnapshot());
		isOneShow = true;
	}

	/**
	 * bnum 1 gives both buttons the selected background; any other value gives the normal one.
	 */
	private void setbtnbackground(int bnum, Button b0, Button b1) {
		if (bnum == 1) {
			b0.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
			b1.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
		} else {
			b0.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
			b1.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
		}
	}
    ImageView wifi_signal_img;
	
	/**
	 * Rebuilds the portrait screen. It keeps the screen on and full screen, replaces the content
	 * view and recycles the old monitor. The new monitor is sized to 40 percent of the display
	 * height, so a 1920-pixel display gives 768. It then runs initView, initData and setPlanShow
	 * again and refills the info panel. The audio icons follow the two audio flags, and with both
	 * off StopAllSpeak is also called.
	 */
	private void setupViewInPortraitLayout() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //设置屏幕不能关闭  
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); 
		setContentView(R.layout.mylayout_m20210508_ipc_live_view_portrait);
		this.isHorizontal = false;
		 mView = findViewById(R.id.mview_rl);
		 text_number = (TextView) findViewById(R.id.text_number);
		 text_number.setVisibility(View.VISIBLE);
		 text_number = (TextView) findViewById(R.id.text_number);
		 text_number.setVisibility(View.VISIBLE);
		 if(rightIco!=null)
		 rightIco.setVisibility(View.VISIBLE);
		 bottom_menu_ll = (LinearLayout) findViewById(R.id.bottom_menu_ll);
		 bottom_menu_ll.getBackground().mutate().setAlpha(100);
		
		getWindowManager().getDefaultDisplay().getWidth();
		double mheight_monitor = getWindowManager().getDefaultDisplay().getHeight();
		
		int height = (int) (mheight_monitor * 0.4);
		if(monitor!=null){
		    monitor.deattachCamera();
		    monitor.recycled();
		}
		monitor = null;
		monitor = (Monitor) findViewById(R.id.monitorLayout);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				height);
		monitor.setLayoutParams(lp);
		monitor.setIsHorizontal(false);
		monitor.setMaxZoom(3f);
		monitor.setHandle(mHandler);
		this.initView();
		this.initData();
		this.setPlanShow();
		monitor.invalidate();
		mTime = (TextView)findViewById(R.id.mytime);
		wifi_signal_img = (ImageView)findViewById(R.id.wifi_signal_img);
		ssid_name = (TextView)findViewById(R.id.ssid_name);
     	ssid_name.setText(getText(R.string.MyCameraStringMix_Wu)+"("+getText(R.string.MyCameraStringMix_WIFILianJieCS)+")");
     	sd_size = (TextView)findViewById(R.id.sd_size);
     	motion_level = (TextView) findViewById(R.id.motion_level);
     	record_mode = (TextView) findViewById(R.id.record_mode);
     	notify_mode = (TextView) findViewById(R.id.notify_mode);
     	//预览监听录音控制
     	if(!IsmVoiceComeFromDev&&!IsmVoiceGotoDev){
     		live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
     		 live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
     		 StopAllSpeak();
     	  }else {
     		 if(IsmVoiceComeFromDev&&!IsmVoiceGotoDev){
     			live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
     			 live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
     			}
     		 if(!IsmVoiceComeFromDev&&IsmVoiceGotoDev){
     			live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
     			 live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
 			}
 			if(IsmVoiceComeFromDev&&IsmVoiceGotoDev){
     			live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
     			live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
 			}
     	  }
    	//条纹背景配置
    	int C[] = {0xFF2E9121,    
                0xFF2E9121,    
                0xFF2E9121,
                0xFF2E9121,
                0xFF2E9121,
                0xFF2E9121,
                0xFFffffff,
                0xFFffffff};  
       Bitmap B = Bitmap.createBitmap(C, 8, 1, Bitmap.Config.ARGB_8888);    
       BitmapShader bs = new BitmapShader(B, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);   
	   monitor.setmUid(mDevUID);
	   setUpinfolist();
       if(mDevice.getFgSupportPreset() == 1){
    	   if( presetIcon!=null)
    	   presetIcon.setVisibility(View.VISIBLE);
		}else{
		   if( presetIcon!=null)
		   presetIcon.setVisibility(View.GONE);
		   }
       
	}
	
	/**
	 * Toggles between the basic-information panel and the preset panel. Opening the preset panel
	 * clears the list, shows the loading tip and asks the device for a fresh list.
	 */
	private void setShowBasicPanel() {
		if (basic_information_ll == null || preset_information_ll == null) {
			return;
		}
		if (isShowBasicPanel == true) {
			isShowBasicPanel = false;
			basic_information_ll.setVisibility(View.VISIBLE);
			preset_information_ll.setVisibility(View.GONE);
			presetIcon.setImageResource(R.drawable.image_findmycamera_selector_liveview_go_img);
			presetIcon.setVisibility(View.VISIBLE);
		} else {
			presetList.clear();
			mPresetAdapter.notifyDataSetChanged();
			if (getting_preset_tip!=null) {
				getting_preset_tip.setVisibility(View.VISIBLE);
			}
			if (liv_preset_lv!=null) {
				liv_preset_lv.setVisibility(View.GONE);
			}
			isThisGetList = true;
			 CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
			isShowBasicPanel = true;
			preset_information_ll.setVisibility(View.VISIBLE);
			basic_information_ll.setVisibility(View.GONE);
			presetIcon.setImageResource(R.drawable.image_findmycamera_selector_liveview_back_img);
			presetIcon.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Reapplies the panel chosen by isShowBasicPanel, without toggling or fetching.
	 */
	private void setShowBasicPanelOrPresetPanel() {
		if (basic_information_ll ==null || preset_information_ll == null) {
			return;
		}
		if (isShowBasicPanel == false) {
			basic_information_ll.setVisibility(View.VISIBLE);
			preset_information_ll.setVisibility(View.GONE);
			presetIcon.setImageResource(R.drawable.image_findmycamera_selector_liveview_go_img);
		} else {
			preset_information_ll.setVisibility(View.VISIBLE);
			basic_information_ll.setVisibility(View.GONE);
			presetIcon.setImageResource(R.drawable.image_findmycamera_selector_liveview_back_img);
		}
	}
	
	
	/**
	 * Portrait only: binds the preset panel and the volume seek bars on the current layout. The
	 * add button is made visible only for devices with preset support. The seek bars start at
	 * spvalue and micvalue, range 0 to 255, and send the new level to the device when a drag ends.
	 */
	private void setPlanShow() {
		if(isHorizontal) return;
		basic_information_ll = (LinearLayout) findViewById(R.id.basic_information_ll);
		preset_information_ll = (LinearLayout) findViewById(R.id.preset_information_ll);
		presetIcon = (ImageView) findViewById(R.id.right_image2);
		presetIcon.setImageResource(R.drawable.image_findmycamera_selector_liveview_go_img);
		presetIcon.setVisibility(View.VISIBLE);
		presetIcon.setOnClickListener(this);
		
		liv_preset_lv = (ListView) findViewById(R.id.liv_preset_lv);
		liv_preset_lv.setAdapter(mPresetAdapter);
		no_preset_tips_ll = (LinearLayout) findViewById(R.id.no_preset_tips_ll);
		getting_preset_tip = (TextView) findViewById(R.id.getting_preset_tip);
		 
		add_preset_ll = (LinearLayout) findViewById(R.id.add_preset_ll);
		add_preset_ll.setOnClickListener(this);
		if (mDevice.getFgSupportPreset() == 1) {
			add_preset_ll.setVisibility(View.VISIBLE);
		}
		if(mDevice.getFgSupportPreset() == 1){
			if( presetIcon!=null)
			presetIcon.setVisibility(View.VISIBLE);
		}else{
			if( presetIcon!=null)
			presetIcon.setVisibility(View.GONE);
			}
		showPresetListInfo();
		volume_setting_ll = (LinearLayout) findViewById(R.id.volume_setting_ll);
        spSeekBar = (SeekBar) findViewById(R.id.seekBarspeak);
        spSeekBar.setMax(255);
        spSeekBar.setProgress(this.spvalue);
        micSeekBar = (SeekBar) findViewById(R.id.seekBarmic);
        micSeekBar.setMax(255);
        micSeekBar.setProgress(this.micvalue);
        spSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
        	@Override
        	public void onProgressChanged(SeekBar seekBar, int progress,
        			boolean fromUser) {
        	}

        	@Override
        	public void onStartTrackingTouch(SeekBar seekBar) {
        	}

        	@Override
        	public void onStopTrackingTouch(SeekBar seekBar) {
				CPPPPIPCChannelManagement.getInstance().SetSpeakParam(
						mDevice.UID,
						seekBar.getProgress());
        		spvalue = seekBar.getProgress();
        	}
        });
        micSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
        	@Override
        	public void onProgressChanged(SeekBar seekBar, int progress,
        			boolean fromUser) {
        		LogHelper.i("deviceinfo", "onProgressChanged.........progress....seekBar.getProgress().="+seekBar.getProgress()+"    ,progress="+progress);
        		
        	}

        	@Override
        	public void onStartTrackingTouch(SeekBar seekBar) {
        		LogHelper.i("deviceinfo", "onStartTrackingTouch..............="+seekBar.getProgress());
        	}

        	@Override
        	public void onStopTrackingTouch(SeekBar seekBar) {
        		LogHelper.i("deviceinfo", "onStopTrackingTouch..............="+seekBar.getProgress());
        		CPPPPIPCChannelManagement.getInstance().SetMICParam(
						mDevice.UID,
						seekBar.getProgress());
        		micvalue = seekBar.getProgress();
        	}
        });
        setShowPlan();
	}

	private void setShowPlan(){}
	 
	/**
	 * Every touch on the loudspeaker button goes to mGestureDetector. On the release that ends a
	 * long press, talk stops, and listening restarts if it was on when the press began.
	 */
	private void setSpeaking() {

		live_loudspeaker_iv.setLongClickable(true);
		live_loudspeaker_iv.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP && isLongPress) {
					LogHelper.v("setOnTouchListener", "DOWN -----------------------");
					StopTalk();
					if(oldListening){
						StartAudio();
					}
					isLongPress = false;
				}
				return mGestureDetector.onTouchEvent(event);
			}

		});

	}
	
	private void record(){
	}

	/**
	 * Opens the settings screen with the device identity and credentials. Request code 2 lets
	 * onActivityResult close this view when that screen returns 3.
	 */
	private void EditCamera() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putLong("db_id", mDevice.DBID);
		bundle.putString("dev_uuid", mDevice.UUID);
		bundle.putString("dev_uid", mDevice.UID);
		bundle.putString("view_acc", mDevice.viewAccount);
		bundle.putString("view_pwd", mDevice.viewPassword);
		bundle.putString("dev_nickName", mDevice.nickName);
		bundle.putInt("camera_channel", mDevice.channelIndex);
		bundle.putInt("camera_public", mDevice.isPublic ? 1 : 0);
		intent.putExtras(bundle);
		intent.putExtra("liveViewGoSetting", true);
		intent.setClass(this, MyActivityMix_DeviceIpcSettingActivity.class);

		this.startActivityForResult(intent, 2);
	}
 
 /**
  * Landscape version of setupViewInPortraitLayout. The settings icon is hidden, and the title and
  * bottom bars get alpha 148 and 100 out of 255. Message 99 is scheduled three seconds out and
  * toggles the overlay through changeControl. setPlanShow is not called here.
  */
 private void setupViewInLandscapeLayout() {
    isHorizontal = true;
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //设置屏幕不能关闭  
	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    setContentView(R.layout.mylayout_m20210508_ipc_live_view_landscape); 
    if(monitor!=null)
	{   
    	monitor.deattachCamera();
    	monitor.recycled();
    }
	 monitor = null;
	
	monitor = (Monitor)findViewById(R.id.monitorLayout);
	monitor.setIsHorizontal(true);
	mView = findViewById(R.id.mview_rl);
	monitor.setMaxZoom(3f);
	monitor.setHandle(mHandler);
	mTime = (TextView)findViewById(R.id.mytime);
	monitor.invalidate();
	this.initView();
	if(rightIco!=null)
	rightIco.setVisibility(View.GONE);
    this.control_bottom_new = (RelativeLayout) this.findViewById(R.id.control_bottom_new);
     live_title=(RelativeLayout) this.findViewById(R.id.live_title);
     live_title.getBackground().mutate().setAlpha(148);
     bottom_menu_ll = (LinearLayout) findViewById(R.id.bottom_menu_ll);
     bottom_menu_ll.getBackground().mutate().setAlpha(100);
    this.text_number = (TextView)this.findViewById(R.id.text_number);
 	text_number.setVisibility(View.GONE);
	text_number_new = (TextView)this.findViewById(R.id.text_number_new);
 	if(!IsmVoiceComeFromDev&&!IsmVoiceGotoDev){
 		live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
 		 live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
 		 StopAllSpeak();
 	  }else {
 		 if(IsmVoiceComeFromDev&&!IsmVoiceGotoDev){
 			live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
 			 live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
 			}
 		 if(!IsmVoiceComeFromDev&&IsmVoiceGotoDev){
 			live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
 			 live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			}
			if(IsmVoiceComeFromDev&&IsmVoiceGotoDev){
 			live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
 			live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
			}
 	 }
	initData();
	mHandler.sendEmptyMessageDelayed(99, 3000);
    monitor.setmUid(mDevUID);
    
 }
	
	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2,float velocityX, float velocityY) {
		return false;
	}
	@Override
	public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX,float distanceY) {
		return false;
	}
	@Override
	public void callBack_PlayBackControlResult(String did, int cmd, int result) {
		
	}

	@Override
	public void callBackRecordFileSearchResult(String did, byte[] searchresut,int total, long searchid, int sch, int ech, int index,int count) {
		
	}

	@Override
	public void callback_GetPresetGuradsInfo(String did,String guradsName, int guradsIndex, int guradsType, int bSuccess) {
		
	}
	@Override
	public void CallBackGetWIFIList(String did, byte[] data, int dataLen) {
		
	}

	/**
	 * Passes a non-empty list on as message 833 with the raw bytes.
	 */
	@Override
	public void callBackGetWIFIList(String did, byte[] data, int dataLen) {
		LogHelper.v("test", "liveview  callBackGetWIFIList");
		if (data.length > 0) {
			Bundle bundle = new Bundle();
			bundle.putByteArray("data", data);
			Message msg = new Message();
			msg.what = 833;
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void callBack_PushEventData(String did, byte[] eventdata, int eventdatalen,int eventtype, int eventID, int resulttype, int errorcode,
			int reserved1, int reserved2, int reserved3) {
		
	}

	/**
	 * Items arrive one per call and are accepted only while isThisGetList is set. Each item
	 * becomes message 2. The end marker sets isGetPresetListSuccess, sends 997 and clears
	 * isThisGetList, so items arriving after the end are dropped.
	 */
	@Override
	public void Callback_GetPresetList(String presetName, int presetIndex, boolean isEnd) {
		if (!isThisGetList) {
			return;
		}
		if (isEnd) {
			isGetPresetListSuccess = true;
			presetHandle.sendEmptyMessage(997);
			isThisGetList = false;
		} else {
			Message msg = new Message();
			msg.what = 2;
			Bundle bundle = new Bundle();
			bundle.putString("presetName", presetName);
			bundle.putInt("presetIndex", presetIndex);
			msg.setData(bundle);
			presetHandle.sendMessage(msg);
		}
	}

	/**
	 * On success the preset dialog is closed and message 999 clears and refetches the list 300 ms
	 * later; on failure message 1000 shows the failure toast.
	 */
	@Override
	public void callback_presetAddSuccess(boolean success) {
		if (success) {
			if (mPresetControlDialog != null) {
				mPresetControlDialog.changeAddStatus();
				mPresetControlDialog.dismiss();
			}
			presetHandle.sendEmptyMessageDelayed(999, 300);
		} else {
			presetHandle.sendEmptyMessageDelayed(1000, 100);
		}
	}

	/**
	 * On success, message 998 clears and refetches the list 300 ms later; on failure, message 1000
	 * unlocks the buttons.
	 */
	@Override
	public void callback_presetDelOneSuccess(boolean success) {
		if (success) {
			if (mPresetControlDialog != null) {
				mPresetControlDialog.dismiss();
			}
			presetHandle.sendEmptyMessageDelayed(998, 300);
		} else {
			presetHandle.sendEmptyMessageDelayed(1000, 100);
		}
	}

	/**
	 * On success the rename dialog is closed and message 996 refreshes the list; on failure
	 * message 1000 unlocks the buttons.
	 */
	@Override
	public void callback_presetReSuccess(boolean success) {
		if (success) {
			if (mRenameDialog != null) {
				mRenameDialog.dismiss();
			}
			presetHandle.sendEmptyMessageDelayed(996, 100);
		} else {
			presetHandle.sendEmptyMessageDelayed(1000, 100);
		}
	}

	/**
	 * Result 0 marks formatting as running in MainCameraFragment and asks for the device settings
	 * again, so the SD figures refresh; any other value shows the failure toast.
	 */
	@Override
	public void CallBack_SetFormatSDParamCallback(String did, final int result, int value) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (result == 0) {
					showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
					MainCameraFragment.setFormattingSD(true);
					if (mDevice != null) {
						CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
					}
				} else {
					showToast(R.string.MyCameraStringMix_GeShiHuaShiBai);
				}
			}
		});
	}

	/**
	 * Passes the Wi-Fi state to handler as message 1112, with the SSID in obj, the state in arg1
	 * and the signal in arg2.
	 */
	@Override
	public void getWifiState(String wifiSsid, int wifiState, int wifiSignal) {
		Message msg = new Message();
		msg.what = 1112;
		msg.obj = wifiSsid;
		msg.arg1 = wifiState;
		msg.arg2 = wifiSignal;
		handler.sendMessage(msg);
	}

	/**
	 * Shows one SD status popup, chosen from data[2] to data[6] in that order, where the first
	 * positive entry wins; data needs at least seven entries. data[2] offers formatting with
	 * confirm and cancel. data[3] and data[4] show their error texts, data[5] the damage texts,
	 * and data[6] the nearly-full text, where confirming also opens events. If all are zero, no
	 * popup is shown and events open directly.
	 */
	public void showSDCardInfoDialog(final int[] data) {
		View view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_dialog_device_del_sd, null);
		popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		TextView titleText = (TextView) view.findViewById(R.id.text_title);
		TextView contentText = (TextView) view.findViewById(R.id.comfirm_del_device_content);
		TextView contentText2 = (TextView) view.findViewById(R.id.comfirm_del_device_content2);
		TextView contentText3 = (TextView) view.findViewById(R.id.comfirm_del_device_content3);
		TextView contentText4 = (TextView) view.findViewById(R.id.comfirm_del_device_content4);
		TextView sdConfirmText = (TextView) view.findViewById(R.id.sd_comfirm);
		ImageView separator = (ImageView) view.findViewById(R.id.separator);
		TextView cancelText = (TextView) view.findViewById(R.id.comfirm_del_device_cancel);
		TextView confirmText = (TextView) view.findViewById(R.id.comfirm_del_device_comfirm);
		view.findViewById(R.id.tran_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
		cancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
		confirmText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Formatting is refused while MainCameraFragment reports one in progress.
				if (MainCameraFragment.FormattingSD) {
					showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
					return;
				}
				formatSDCard();
				popWindow.dismiss();
			}
		});
		sdConfirmText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (data[6] > 0) {
					goNext();
				}
				popWindow.dismiss();
			}
		});
		// The first outside touch only installs a second interceptor; the popup closes on the next
		// outside touch.
		popWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popWindow.setTouchInterceptor(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
								popWindow.dismiss();
							}
							return false;
						}
					});
				}
				return false;
			}
		});
		popWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_findmycamera_tran));
		if (data[2] > 0) {
			contentText3.setVisibility(View.VISIBLE);
			contentText4.setVisibility(View.VISIBLE);
			cancelText.setVisibility(View.VISIBLE);
			confirmText.setVisibility(View.VISIBLE);
			separator.setVisibility(View.VISIBLE);
			sdConfirmText.setVisibility(View.GONE);
			popWindow.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
			return;
		}
		if (data[3] > 0) {
			contentText2.setVisibility(View.GONE);
			titleText.setVisibility(View.GONE);
			contentText3.setVisibility(View.GONE);
			contentText4.setVisibility(View.GONE);
			cancelText.setVisibility(View.GONE);
			confirmText.setVisibility(View.GONE);
			separator.setVisibility(View.GONE);
			sdConfirmText.setVisibility(View.VISIBLE);
			contentText.setVisibility(View.VISIBLE);
			contentText.setText(R.string.MyCameraStringMix_SDKaXieCuoWu);
			popWindow.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
			return;
		}
		if (data[4] > 0) {
			contentText2.setVisibility(View.GONE);
			titleText.setVisibility(View.GONE);
			contentText3.setVisibility(View.GONE);
			contentText4.setVisibility(View.GONE);
			cancelText.setVisibility(View.GONE);
			confirmText.setVisibility(View.GONE);
			separator.setVisibility(View.GONE);
			sdConfirmText.setVisibility(View.VISIBLE);
			contentText.setVisibility(View.VISIBLE);
			contentText.setText(R.string.MyCameraStringMix_SDKaDuCuoWu);
			popWindow.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
			return;
		}
		if (data[5] > 0) {
			contentText3.setVisibility(View.GONE);
			contentText4.setVisibility(View.GONE);
			cancelText.setVisibility(View.GONE);
			confirmText.setVisibility(View.GONE);
			separator.setVisibility(View.GONE);
			sdConfirmText.setVisibility(View.VISIBLE);
			titleText.setText(R.string.MyCameraStringMix_SDKaSunHuai);
			contentText.setText(R.string.MyCameraStringMix_SheBeiJianCeDaoSDKYSHWFLXJ);
			contentText2.setText(R.string.MyCameraStringMix_BoFangQingZiXiJianC);
			popWindow.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
			return;
		}
		if (data[6] > 0) {
			contentText2.setVisibility(View.GONE);
			titleText.setVisibility(View.GONE);
			contentText3.setVisibility(View.GONE);
			contentText4.setVisibility(View.GONE);
			cancelText.setVisibility(View.GONE);
			confirmText.setVisibility(View.GONE);
			separator.setVisibility(View.GONE);
			sdConfirmText.setVisibility(View.VISIBLE);
			contentText.setVisibility(View.VISIBLE);
			contentText.setText(R.string.MyCameraStringMix_KuaiManLeDangQianZhuangTWFGLX);
			popWindow.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
			return;
		}
		goNext();
	}

	/**
	 * Saves a cover frame, detaches the monitor and stops the stream, then opens the event list
	 * with the device identity and isLive set.
	 */
	private void goNext() {
		lastsnap();
		if (monitor != null) {
			monitor.deattachCamera();
		}
		CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putLong("db_id", mDevice.DBID);
		bundle.putString("dev_uuid", mDevice.UUID);
		bundle.putString("dev_uid", mDevice.UID);
		bundle.putString("view_acc", mDevice.viewAccount);
		bundle.putString("view_pwd", mDevice.viewPassword);
		bundle.putString("dev_nickName", mDevice.nickName);
		bundle.putInt("camera_channel", mDevice.channelIndex);
		bundle.putInt("camera_public", mDevice.isPublic ? 1 : 0);
		bundle.putBoolean("isLive", true);
		intent.putExtras(bundle);
		intent.setClass(this, MyActivityMix_EventIpcShowUpActivity.class);
		startActivity(intent);
	}

	/**
	 * Asks for confirmation before sending FormatSD; the result arrives in
	 * CallBack_SetFormatSDParamCallback.
	 */
	private void formatSDCard() {
		new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(getText(R.string.MyCameraStringMix_JingGao))
				.setMessage(getText(R.string.MyCameraStringMix_GeShiHuaMingLingJiangYQCSDCardNSYSJJX))
				.setPositiveButton(getText(R.string.MyCameraStringMix_QueDing), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						CPPPPIPCChannelManagement.getInstance().FormatSD(mDevUID);
					}
				}).setNegativeButton(getText(R.string.MyCameraStringMix_QuXiao), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}
	
    /**
     * Each field is written only when its view exists and its index fits the string array; the
     * motion index must be 0 to 4.
     */
    private void setUpinfolist(){
    	LogHelper.i("IOTCamera", "设置设备显示信息！");
    	if(notify_mode!=null){
    	String[] notification = this.getResources().getStringArray(R.array.event_notification);
		 if(alarmmode<notification.length){
		  notify_mode.setText(notification[alarmmode]);
	     } }
    	if(motion_level!=null){
    	 LogHelper.v("deviceinfo", "motionsensitivity ="+motionsensitivity);	
    	 String[] motionDetection = this.getResources().getStringArray(R.array.motion_detection);
		 if(motionsensitivity>=0&&motionsensitivity<5){
		  motion_level.setText(motionDetection[motionsensitivity]);
	     } 
    	}
    	if(record_mode!=null){
    	 String[] recordingMode = this.getResources().getStringArray(R.array.recording_mode);
		 if(recordmode<recordingMode.length){
		  record_mode.setText(recordingMode[recordmode]);	 
		 }
    	}
		if(sd_size!=null){
			if(sdtotal<=0){
			sd_size.setText("0 G");
			}else {
			// SD space is shown as free and total divided by 1000 with two decimals: sdfree 3500
			// and sdtotal 7800 give 3.50G/7.80G. A total of zero or less shows 0 G.
			sd_size.setText( String.format("%.2f", (float)sdfree/1000.0)+"G/"+String.format("%.2f", sdtotal/1000.0)+"G");	
			}
			
		}
    }
    /**
     * Highlights the flip entry for videoflips 0 to 3 and the environment entry for envmode 0 to
     * 2; other values leave the highlights as they are.
     */
    private void setPopView(){
    	if(videoflips==0){
    		pop_normal_fl.setBackgroundColor(getResources().getColor(R.color.blue));
    		pop_rotate_fl.setBackgroundColor(0);
    		pop_mirror_fl.setBackgroundColor(0);
    		pop_mirror_rotate_fl.setBackgroundColor(0);
    	} else if(videoflips==1){
    		pop_normal_fl.setBackgroundColor(0);
    		pop_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
    		pop_mirror_fl.setBackgroundColor(0);
    		pop_mirror_rotate_fl.setBackgroundColor(0);
    	} else if(videoflips==2){
    		pop_normal_fl.setBackgroundColor(0);
    		pop_rotate_fl.setBackgroundColor(0);
    		pop_mirror_fl.setBackgroundColor(getResources().getColor(R.color.blue));
    		pop_mirror_rotate_fl.setBackgroundColor(0);
    	} else if(videoflips==3){
    		pop_normal_fl.setBackgroundColor(0);
    		pop_rotate_fl.setBackgroundColor(0);
    		pop_mirror_fl.setBackgroundColor(0);
    		pop_mirror_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
    	}
    	if(envmode==0){
    		pop_indoor50_fl.setBackgroundColor(getResources().getColor(R.color.blue));
    		pop_indoor60_fl.setBackgroundColor(0);
    		pop_outdoor_fl.setBackgroundColor(0);
    	}else if(envmode==1){
    		pop_indoor50_fl.setBackgroundColor(0);
    		pop_indoor60_fl.setBackgroundColor(getResources().getColor(R.color.blue));
    		pop_outdoor_fl.setBackgroundColor(0);
    	}else if(envmode==2){
    		pop_indoor50_fl.setBackgroundColor(0);
    		pop_indoor60_fl.setBackgroundColor(0);
    		pop_outdoor_fl.setBackgroundColor(getResources().getColor(R.color.blue));
    	}
    }
    
 
    /**
     * Only updates the flip highlight (0 normal, 1 rotate, 2 mirror, 3 mirror and rotate) after
     * closing the popup.
     */
    private void SetVideoFlip(int res){
    	mPopupWindowSetting.dismiss();
    	 
    	if(res==0){
    		pop_normal_fl.setBackgroundColor(getResources().getColor(R.color.blue));
    		pop_rotate_fl.setBackgroundColor(0);
    		pop_mirror_fl.setBackgroundColor(0);
    		pop_mirror_rotate_fl.setBackgroundColor(0);
    	} else if(res==1){
    		pop_normal_fl.setBackgroundColor(0);
    		pop_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
    		pop_mirror_fl.setBackgroundColor(0);
    		pop_mirror_rotate_fl.setBackgroundColor(0);
    	} else if(res==2){
    		pop_normal_fl.setBackgroundColor(0);
    		pop_rotate_fl.setBackgroundColor(0);
    		pop_mirror_fl.setBackgroundColor(getResources().getColor(R.color.blue));
    		pop_mirror_rotate_fl.setBackgroundColor(0);
    	} else if(res==3){
    		pop_normal_fl.setBackgroundColor(0);
    		pop_rotate_fl.setBackgroundColor(0);
    		pop_mirror_fl.setBackgroundColor(0);
    		pop_mirror_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
    	}
    }

    /**
     * Only updates the environment highlight (0 indoor 50, 1 indoor 60, 2 outdoor) and closes the
     * popup.
     */
    private void SetViedoEnvironment(int res){
    	if(res==0){
    		pop_indoor50_fl.setBackgroundColor(getResources().getColor(R.color.blue));
    		pop_indoor60_fl.setBackgroundColor(0);
    		pop_outdoor_fl.setBackgroundColor(0);
    	}else if(res==1){
    		pop_indoor50_fl.setBackgroundColor(0);
    		pop_indoor60_fl.setBackgroundColor(getResources().getColor(R.color.blue));
    		pop_outdoor_fl.setBackgroundColor(0);
    	}else if(res==2){
    		pop_indoor50_fl.setBackgroundColor(0);
    		pop_indoor60_fl.setBackgroundColor(0);
    		pop_outdoor_fl.setBackgroundColor(getResources().getColor(R.color.blue));
    	}
    	mPopupWindowSetting.dismiss();
    }
    /**
     * Same mapping as handler case 4692: 0 auto, 1 night, 2 day.
     */
    private void SetIREnvironment(int res){
    	if(res==0){
    		auto_pir.setBackgroundColor(getResources().getColor(R.color.blue));
    		day_ir.setBackgroundColor(0);
    		night_ir.setBackgroundColor(0);
    	}else if(res==1){
    		auto_pir.setBackgroundColor(0);
    		day_ir.setBackgroundColor(0);
    		night_ir.setBackgroundColor(getResources().getColor(R.color.blue));
    	}else if(res==2){
    		auto_pir.setBackgroundColor(0);
    		day_ir.setBackgroundColor(getResources().getColor(R.color.blue));
    		night_ir.setBackgroundColor(0);
    	}
    	mPopupWindowSetting.dismiss();
    }

	/**
	 * Reset by connection events, by resume and by the start and stop of recording; mHandler logs
	 * it.
	 */
	boolean StartisIFrame = false;

	/**
	 * Read-only list of strings from infolist. isEnabled returns false, so rows do not react to
	 * taps, and only the title text is filled.
	 */
	private class ShowInfoAdapter extends BaseAdapter {
		private Context context;
		private List<String> info = new ArrayList<String>();

		public ShowInfoAdapter(Context context, List<String> info) {
			this.context = context;
			this.info = info;
		}

		@Override
		public int getCount() {
			return info.size();
		}

		@Override
		public Object getItem(int position) {
			return info.get(position);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.mylayout_m20210508_list_item, null);
				holder.tvTitle = (TextView) convertView
						.findViewById(R.id.tvTitle);
				holder.tvSubTitle = (TextView) convertView
						.findViewById(R.id.tvSubTitle);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tvTitle.setText("" + getItem(position));
			return convertView;
		}
		
		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		class ViewHolder {
			TextView tvTitle;
			TextView tvSubTitle;
		}

	}
	
	/**
	 * Set back to -1 on setup and rotation.
	 */
	private int mOnlineNm;

	/**
	 * Encoded microphone data from the encoder. It is sent to the device only while talking and
	 * only when len is positive.
	 */
	@Override
	public void AudioRecordData(byte[] audiodata, int len,int samplerate,int audiocodecid,int DATA_BITS_8) {
		if (IsmVoiceGotoDev) {
			if(len>0){
				 CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(mDevUID, audiodata, len, samplerate);
			}
			
		}
	}
	/**
	 * Audio from the player side, fed to the encoder only while talking. If the encoder is
	 * missing, one is created and this chunk is dropped.
	 */
	@Override
	public void AudioEchoData(byte[] audiodata, int len) {
		
		if(audioEncoder==null){
			audioEncoder = new AudioEncoder(this);
			return;
		}
        if(!IsmVoiceGotoDev) return;
		audioEncoder.callBackAudioData(audiodata, len);
	}
	
	/**
	 * Prepares a recording. It creates the album folder for this UID and starts listening if it is
	 * off. It fills a 15 fps VideoInfo with a size chosen by stream: 0 is 640x360, 1 is 1280x720,
	 * 2 is 1920x1080. Finally it hands recodeHelper to the channel manager for this UID. Nothing
	 * happens if a recording is already running.
	 */
	public void startRecode(int streamType,boolean videofrom) {
			String fileFullPath=MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL+ mDevUID + "/";
		// 开始保存视频
			if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
			File f = new File(fileFullPath);
			if (!f.exists()) {
				f.mkdirs();
			}
			LogHelper.i("Thread", "=== recodeHelper StartRecode;===");
				if (!recodeHelper.isSavingVideo()) {
					
					if(!IsmVoiceComeFromDev){
						StartAudio();
					}
					
					getDateTime();
					VideoInfo videoInfo = new VideoInfo();
					if (streamType == 0) {
						videoInfo.videoWidth = 640;
						videoInfo.videoHeight = 360;
					} else if (streamType == 1) {
						videoInfo.videoWidth = 1280;
						videoInfo.videoHeight = 720;
					} else if (streamType == 2) {
						videoInfo.videoWidth = 1920;
						videoInfo.videoHeight = 1080;
					}
					videoInfo.fps = 15;
					CPPPPIPCChannelManagement.getInstance().setRecodeHelper(mDevUID,recodeHelper);
					LogHelper.e("Thread", "=== recodeHelper recodeHelper.startRecord==");
				}
			}
			StartisIFrame = false;
	}

	/**
	 * Stops the recorder, then listening; StopAudio also ends any talk.
	 */
	public void stopRecode(int streamType, boolean videofrom) {
		StartisIFrame = false;
		recodeHelper.setContext(this);
		recodeHelper.stopRecord();
		StopAudio();
	}
	
	/**
	 * Static handler checked by the events button; it must be set elsewhere before the event list
	 * can open.
	 */
	public static Handler goEventHandler;

}
