/*
 * Activity screen that controls a device's music features over the CPPPPIPCChannelManagement
 * singleton. It covers four areas: a local playlist fetched from the device page by page, a
 * Bluetooth input mode, an XMLY network-music panel, and a voice broadcast that records a clip and
 * streams it to every device of a chosen group. User actions send requests to the device, and
 * replies come back through the interface that setCallback registers on XiMaLaYaMusicCallback.
 * Most replies store their data in a field and post a numbered message to mBtHandler, which
 * updates the views. The flags isMusicPanel, isBtPanel, isSoundPanel and isNetWorkMusic are set
 * together with panelSwitch and decide which polls, timer ticks and buttons apply. A one-second
 * Timer advances the shown play position between status polls, and each poll re-arms itself five
 * seconds after a reply.
 */
package com.velbevo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.push.DeviceInfoStateCallback_Manager;
import com.baidu.push.DeviceInfoStatecallbackInterface;
import com.recordSend.util.SoundMeter;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.MyActivityMix_AddDeivceGroupActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.adapter.BtMusicListAdapter;
import com.sylato.adapter.BtVoiceDeviceAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceBlueToothSystemInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.MusicDifTypeBean;
import com.sylato.bean.XiMaLaYaAlbum;
import com.sylato.db.DataBaseHelper;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.XiMaLaYaMusicCallback;
import com.sylato.manager.callbackif.XiMaLaYaMusicInterface;
import com.sylato.util.DateUtils;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.SerializableDataUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.UbiaUtil;
import com.sylato.widget.AlwaysMarqueeTextView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.MySeekbar;
import com.wise.telravio7.R;

import io.kvh.media.amr.AmrDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙音乐
 */
public class MyActivityMix_BlueToothMusicActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener, BtVoiceDeviceAdapter.BtVoiceAddDeviceInterface {
	private ImageView back, volume;
	private TextView title, music_singer, music_lib_tv, bt_catory_tv, bt_connet_status_tv;
	private Button bntRecord;
	private ImageView music_collection_img, music_download_img, music_mode_img, music_sound_img, music_lib_img;
	private SeekBar sound_seekbar;
	private LinearLayout xmly_music_play_panel_ll;
	/**
	 * Panel ids passed to panelSwitch; each one picks which list, play panel and title are
	 * visible.
	 */
	public static final int SHOW_MUSIC_LIST = 0;
	public static final int SHOW_BT_PLAY = 1;
	public static final int SHOW_VOICE_BROADCAST = 2;
	public static final int SHOW_XMLY_MUSIC = 3;
	/**
	 * Network-music history list: getHistoryPlayListCallback appends one entry per reply until the
	 * isLast reply, after which message 997 hands the whole list to mXMLYMusicAdapter.
	 */
	private List<DeviceMusicInfo> mXMLYMusicList = new ArrayList<DeviceMusicInfo>();
	/**
	 * Collected albums read from serialized storage in onCreate and again in onActivityResult;
	 * playAlbumMusic plays the first entry when no network track is current.
	 */
	private List<XiMaLaYaAlbum> mXiMaLaYaCollectionAlbumList;
	/**
	 * Click times in milliseconds for the group refresh button; a second click within 1500 ms of
	 * the last accepted one is ignored.
	 */
	long ThisClickTime;
	long LastClickTime;
	/**
	 * bPlayType starts at -1 and the code shown here never reads or changes it.
	 */
	private byte bPlayType = -1;
	private Dialog mChooseSendBroadcastEquipmentDialog;
	private LinearLayout play_last_ll, play_pause_ok_ll, play_next_ll, music_ll, bluetooth_ll, voice_ll, network_music_ll;
	private LinearLayout bt_play_last_ll, bt_play_pause_ok_ll, bt_play_next_ll;
	private LinearLayout xmly_play_last_ll, xmly_play_pause_ok_ll, xmly_play_next_ll;
	private MySeekbar music_play_seekbar;
	private TextView music_play_time_tv, music_play_alltime_tv, voice_time_lenght_txt;
	private TextView xmly_music_play_time_tv, xmly_music_play_alltime_tv;
	private ListView music_list, voice_device_list, xmly_music_list;
	private RelativeLayout music_list_rel, voice_seek_bar_rel, send_voice_parent_rlayout, send_voice_rlayout, xmly_voice_seek_bar_rel;
	private LinearLayout ll, bt_play_panel_ll, bt_voice_broadcast_ll, bt_music_play_panel_ll;
	private View space_view, xmly_space_view;
	private ImageView music_play_pause_ok_img, sound_close_img, sound_open_img, music_icon_img, voice_state, voice_send_img, xmly_music_collection_img, xmly_music_download_img, xmly_music_mode_img, xmly_music_sound_img, xmly_music_play_pause_ok_img;
	private ImageView control_bt_play_img, bt_sound_close_img, bt_sound_open_img;
	private EditText bt_device_name_edt, bt_device_pwd_edt;
	private View rcChat_popup;
	private ImageView send_voice_img;
	private TextView voice_reciprocal_txt;
	private ImageView send_voice_data_img;
	private AlwaysMarqueeTextView music_title, xmly_music_title;
	private SeekBar bt_voice_seekbar, music_voice_seekbar, bt_play_seekbar;
	private SeekBar xmly_music_voice_seekbar, xmly_music_play_seekbar;
	private MyProgressBar mProgressBar;
	/**
	 * Volume values derived from the phone's master stream in onCreate and on the volume keys;
	 * setDeviceMusicVoice clamps the device value to 0..255 and the Bluetooth value to 0..15
	 * before sending them.
	 */
	private int mCurSystemVoice;/*系统当前音量*/
	private int mCurDeviceVoice;/*设备当前音量*/
	private int mCurBtVoice;/*蓝牙当前音量*/
	private AudioManager mAudioManager;
	private boolean isMusicPanel;/*音乐按钮被点击*/
	private boolean isBtPanel;/*蓝牙按钮被点击*/
	private boolean isSoundPanel;/*对讲按钮被点击*/
	private boolean isNetWorkMusic;/*网络音乐点击*/
	/**
	 * Static, so its contents belong to the class and outlive a single instance of this screen.
	 * Pages from message 1 are appended here, and each full reload clears it first and restarts at
	 * page 0.
	 */
	public static List<DeviceMusicInfo> mMusicList = new ArrayList<DeviceMusicInfo>();//蓝牙音乐列表
	private List<DeviceMusicInfo> mAllMusicList = new ArrayList<DeviceMusicInfo>();
	private BtMusicListAdapter mBtMusicListAdapter;
	private BtMusicListAdapter mXMLYMusicAdapter;
	private BtVoiceDeviceAdapter mBtVoiceDeviceAdapter;
	/**
	 * Last Bluetooth track status from the device. A list click replaces it with a new object that
	 * holds only the chosen index until the next status reply. While it is non-null, leaving the
	 * screen shows the stop-or-keep popup instead of finishing at once.
	 */
	public DeviceBlueToothMusicInfo mCurDeviceBlueToothMusicInfo;
	private DeviceBlueToothSystemInfo mCurDeviceBlueToothSystemInfo;
	private DeviceInfo mDeviceInfo;
	/**
	 * Current network track. A status reply replaces it, and a list click replaces it with an
	 * object holding only the track id. The timer task also advances its play second locally.
	 */
	public DeviceMusicInfo mCurrentPlayXMLYMusicInfo;
	private boolean isClickMusic_ll;
	/**
	 * Zero-based page index for getBlueToothMusicList; message 404 increments it and every reload
	 * resets it to 0.
	 */
	private int page;
	/**
	 * playMode and playXMLYMode hold the last mode codes shown by setPlayModeView and
	 * setXMLYPlayModeView; the mode buttons read them to choose the next code to request.
	 */
	private int mXMLYPage, playMode, playXMLYMode;
	/**
	 * Network play state from the int status callback: 0, 3 and 4 count as playing, 1 and 2 as
	 * paused, and any other value leaves the play button icon unchanged.
	 */
	private int playXMLYState;
	/**
	 * Page size for each getBlueToothMusicList request.
	 */
	private final int ACTEGORY_GETSIZE = 5;
	private Timer mTimer;
	/**
	 * Set while a history list request is running so that a second request does not clear
	 * mXMLYMusicList in the middle of a load; cleared on failure or on the isLast reply.
	 */
	private boolean isGetingMusicListData;
	private int spvalue;
	private int lastItem;
	private int micvalue;
	private boolean isOSD;
	String mDevUID;
	/**
	 * Collects the raw chunks of one Bluetooth list reply until the isLast chunk arrives; message
	 * 1 clears it so the next load starts at position 0.
	 */
	ByteBuffer mBtListStrByte = ByteBuffer.allocateDirect(1024 * 20);
	private long mDecoderState;
	/**
	 * Decoded text of the collected chunks, passed as the message object of message 1.
	 */
	StringBuffer mBtLisStr = new StringBuffer();
	private SoundMeter mSensor;
	private static final int POLL_INTERVAL = 300;
	/**
	 * Counters of the five-second status polls (messages 105 and 995); when one reaches
	 * Integer.MAX_VALUE the poll shows an error toast and the count starts again at 0.
	 */
	private int getMusicPlayStateCount;
	private int getMusicPlayXMLYStateCount;
	private boolean isShowVoiceBar;
	private boolean isShowXMLYVoiceBar;
	private MusicPlaySecTimeTask mMusicPlaySecTimeTask;
	private int musicTimeTaskGetDataCount = 0;
	/**
	 * Both start true so that the timer task does not advance a position before the first status
	 * reply says the track is playing.
	 */
	private boolean isMusicPause = true;
	private boolean isNetWorkMusicPause = true;
	private static final int STR_BUFFER_SIZE = 1024 * 20;
	/**
	 * Created during construction of the activity, so it runs on the main looper; it drives the
	 * recording amplitude poll and the playback icon animation.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Every numbered message below runs here on the main thread, so callbacks from the device
	 * reach the views only through this handler.
	 */
	Handler mBtHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 999:
					// With the application version suffix "13" the volume bars are never shown, so
					// there is nothing to hide.
					if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")) {
						return;
					}
					// Message 999 is posted ten seconds after the volume bar was last used; moving
					// the bar removes it, so the bar hides only after it has been idle.
					if (voice_seek_bar_rel.isShown()) {
						isShowVoiceBar = false;
						voice_seek_bar_rel.setVisibility(View.GONE);
						space_view.setVisibility(View.VISIBLE);
						removeMessages(999);
					}
					break;
				case 1000:
					if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")) {
						return;
					}
					if (xmly_voice_seek_bar_rel.isShown()) {
						isShowXMLYVoiceBar = false;
						xmly_voice_seek_bar_rel.setVisibility(View.GONE);
						space_view.setVisibility(View.VISIBLE);
						removeMessages(1000);
					}
					break;
				// Message 1 turns one complete Bluetooth list reply into list entries and appends
				// them to mMusicList.
				case 1:
					// The same StringBuffer is reused across list loads. It is cleared after each
					// reply, parsed or not, so the next list starts empty.
					StringBuffer str = (StringBuffer) msg.obj;
					if (str != null) {
						try {
							// The reply must be a JSON array of objects, each with an int "id" and
							// a string "name"; a parse error drops the whole page, and the finally
							// block still resets the buffers.
							JSONArray jsonArray = new JSONArray(str.toString());
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject json = (JSONObject) jsonArray.get(i);
								DeviceMusicInfo music = new DeviceMusicInfo();
								int id = json.getInt("id");
								music.setTrack_id(id);
								String songName = json.getString("name");
								// The shown name is the file name without its last extension.
								// Example: "song.live.mp3" gives "song.live", while a name with no
								// dot gives the empty string because p is -1.
								String nameNew = "";
								int p = songName.lastIndexOf(".");
								if (p >= 0) {
									nameNew = songName.substring(0, p);
								}
								music.setSongName(nameNew);
								if (mCurDeviceBlueToothMusicInfo != null) {
									// Marks the entry that matches the current track index of the
									// last status reply, so a new page still shows the playing
									// song.
									if (id == mCurDeviceBlueToothMusicInfo.getCurIndex()) {
										music.isCurPlaying = true;
									}
								}
								mMusicList.add(music);

							}
							mBtMusicListAdapter.setData(mMusicList);
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							mBtListStrByte.clear();
							mBtListStrByte.position(0);
							mBtLisStr.delete(0, mBtLisStr.length());
						}
					}
					break;
				case 101:
					showToast(R.string.MyCameraStringMix_CaoZuoChengGong);
					break;
				case 102:
					showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
					break;
				// Message 2 reacts to a system status reply: input mode 1 shows the Bluetooth
				// panel, 2 the local playlist and 3 the network panel. Mode 0 changes nothing.
				// Each case first checks the device's support flag, and switches panels only when
				// that panel is not already active, so repeated status replies do not redraw it.
				case 2:{
					int mode = mCurDeviceBlueToothSystemInfo.getMode();
					switch (mode) {
						case 0:
							break;
						case 1:
							if (mDeviceInfo.getgSupportUartBt() == 1) {
								if (!isBtPanel) {
									music_ll.setSelected(false);
									bluetooth_ll.setSelected(true);
									voice_ll.setSelected(false);
									network_music_ll.setSelected(false);
									isMusicPanel = false;
									isBtPanel = true;
									isSoundPanel = false;
									isNetWorkMusic = false;
									//音乐按钮
									music_collection_img.setVisibility(View.GONE);
									music_download_img.setVisibility(View.GONE);
									panelSwitch(SHOW_BT_PLAY);
								}
								// A connection flag of 1 shows the connected text; any other value
								// shows the not-connected text.
								if (mCurDeviceBlueToothSystemInfo.getFgBtConn() == 1) {//已连接
									bt_connet_status_tv.setText(getString(R.string.MyCameraStringMix_VelbeVoJie));
								} else {
									bt_connet_status_tv.setText(getString(R.string.MyCameraStringMix_MeiYouLianJie));
								}
							}
							break;
						case 2:
							if (mDeviceInfo.getgSupportUartBt() == 1) {
								if (!isMusicPanel) {
									music_ll.setSelected(true);
									bluetooth_ll.setSelected(false);
									voice_ll.setSelected(false);
									network_music_ll.setSelected(false);
									isMusicPanel = true;
									isBtPanel = false;
									isSoundPanel = false;
									isNetWorkMusic = false;
									isClickMusic_ll = true;
									music_lib_tv.setText(getString(R.string.MyCameraStringMix_YinLeBoFangLieBiao));
									panelSwitch(SHOW_MUSIC_LIST);
								}
								// Mode 2 always reloads the list from page 0 and asks for the
								// current track, which leads to message 1 for each page and
								// message 5 for the status.
								mMusicList.clear();
								page = 0;
								// The Bluetooth volume from the system status goes straight into
								// music_voice_seekbar, whose range initView sets to 0..15.
								music_voice_seekbar.setProgress(mCurDeviceBlueToothSystemInfo.getbVol());
								CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
								CPPPPIPCChannelManagement.getInstance().getBlueToothMusicList(mDevUID, page, ACTEGORY_GETSIZE);
							}
							break;
						case 3:
							if (mDeviceInfo.getFgSupportMusicXMLY() == 1) {
								if (!isNetWorkMusic) {
									music_ll.setSelected(false);
									bluetooth_ll.setSelected(false);
									voice_ll.setSelected(false);
									network_music_ll.setSelected(true);
									isNetWorkMusic = true;
									isMusicPanel = false;
									isBtPanel = false;
									isSoundPanel = false;
									music_lib_tv.setText(getString(R.string.MyCameraStringMix_YinLeKu));
									panelSwitch(SHOW_XMLY_MUSIC);
								}
								CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDeviceInfo.UID);
								// The history reload starts only when no load is running; a
								// running load will finish with message 997 on its own.
								if (!isGetingMusicListData) {
									isGetingMusicListData = true;
									mXMLYMusicList.clear();
									CPPPPIPCChannelManagement.getInstance().getHistoryPlayList(mDevUID);
								}
							}
							break;
					}
				}
					break;
				// Message 3 follows a successful input-mode change; reading the system status
				// again leads to message 2, which switches the panel to match the device.
				case 3:
					CPPPPIPCChannelManagement.getInstance().getBtPlaySystemStatus(mDevUID);
					break;
				// Message 4 follows a successful file selection; the status request comes back as
				// message 5 with the new track.
				case 4:
					CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
					break;
				// Message 5 shows a Bluetooth track status: play state 1 counts as playing and
				// lets the timer task advance the position, and any other state pauses it.
				case 5:
					if (mCurDeviceBlueToothMusicInfo.getPlayState() == 1) {
						isMusicPause = false;
					} else {
						isMusicPause = true;
					}
					music_title.setText(mCurDeviceBlueToothMusicInfo.getSongName());
					music_play_seekbar.setMax(mCurDeviceBlueToothMusicInfo.getwSecNs());
					music_play_seekbar.setProgress(mCurDeviceBlueToothMusicInfo.getwCurrSec());
					music_play_time_tv.setText(DateUtils.secToTimeMinuteAndSecond(mCurDeviceBlueToothMusicInfo.getwCurrSec(), false));
					music_play_alltime_tv.setText(DateUtils.secToTimeMinuteAndSecond(mCurDeviceBlueToothMusicInfo.getwSecNs(), false));
					if (mCurDeviceBlueToothMusicInfo.getPlayState() == 1) {
						music_play_pause_ok_img.setImageResource(R.drawable.image_findmycamera_music_pause);
					} else {
						music_play_pause_ok_img.setImageResource(R.drawable.image_findmycamera_music_play);
					}
					// Exactly one list entry is marked as playing: the entry whose track id equals
					// the status index. With no match, none is marked.
					for (DeviceMusicInfo music : mMusicList) {
						if (music.getTrack_id() == mCurDeviceBlueToothMusicInfo.getCurIndex()) {
							music.isCurPlaying = true;
						} else {
							music.isCurPlaying = false;
						}
					}
					mBtMusicListAdapter.notifyDataSetChanged();
					setPlayModeView(mCurDeviceBlueToothMusicInfo.getPlayOrder());
					break;
				// Message 104 follows a failed seek and puts the seek bar and time back to the
				// position last known.
				case 104:
					music_play_seekbar.setProgress(mCurDeviceBlueToothMusicInfo.getwCurrSec());
					music_play_time_tv.setText(DateUtils.secToTimeMinuteAndSecond(mCurDeviceBlueToothMusicInfo.getwCurrSec(), false));
					break;
				// Message 105 is the five-second Bluetooth status poll. Each status reply posts it
				// again five seconds later unless one is already queued, so the poll keeps running
				// as long as the device answers.
				case 105:
					if (getMusicPlayStateCount < Integer.MAX_VALUE) {
						CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
						getMusicPlayStateCount++;
					} else {
						showToast(R.string.MyCameraStringMix_ShuJuYiChangQingZhongXJRYLJM);
						getMusicPlayStateCount = 0;
					}
					break;
				// Message 107 follows a successful play-mode change and reloads whichever
				// Bluetooth panel is active so the new mode shows.
				case 107:
					if (isMusicPanel) {
						page = 0;
						mMusicList.clear();
						CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
						CPPPPIPCChannelManagement.getInstance().getBlueToothMusicList(mDevUID, page, ACTEGORY_GETSIZE);
					} else if (isBtPanel) {
						CPPPPIPCChannelManagement.getInstance().getBtPlaySystemStatus(mDevUID);
					}
					break;
				//网络音乐
				case 222:
					showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
					break;
				// Message 224 follows a failed network seek and puts the bar and time back to the
				// known position.
				case 224:
					xmly_music_play_seekbar.setProgress(mCurrentPlayXMLYMusicInfo.getCur_play_sec());
					xmly_music_play_time_tv.setText(DateUtils.secToTimeMinuteAndSecond(mCurrentPlayXMLYMusicInfo.getCur_play_sec(), false));
					break;
				case 993:
					xmly_music_play_seekbar.setProgress(mCurrentPlayXMLYMusicInfo.getCur_play_sec());
					xmly_music_play_time_tv.setText(DateUtils.secToTimeMinuteAndSecond(mCurrentPlayXMLYMusicInfo.getCur_play_sec(), false));
					break;
				// Message 994 shows the network track from the latest status reply; the list marks
				// only the entry with the same track id.
				case 994:
					if (mCurrentPlayXMLYMusicInfo == null) {
						return;
					}
					for (DeviceMusicInfo music : mXMLYMusicList) {
						if (music.getTrack_id() == mCurrentPlayXMLYMusicInfo.getTrack_id()) {
							music.isCurPlaying = true;
						} else {
							music.isCurPlaying = false;
						}
					}
					// Download state 1 shows the pressed download icon; every other state shows
					// the plain icon.
					if (mCurrentPlayXMLYMusicInfo.getDownloadedState() == 1) {
						xmly_music_download_img.setImageResource(R.drawable.image_findmycamera_music_details_download_press);
					} else {
						xmly_music_download_img.setImageResource(R.drawable.image_findmycamera_music_details_download);
					}
					xmly_music_title.setText(mCurrentPlayXMLYMusicInfo.getSongName());
					xmly_music_play_seekbar.setMax(mCurrentPlayXMLYMusicInfo.getTotal_time_sec());
					xmly_music_play_seekbar.setProgress(mCurrentPlayXMLYMusicInfo.getCur_play_sec());
					xmly_music_play_time_tv.setText(DateUtils.secToTimeMinuteAndSecond(mCurrentPlayXMLYMusicInfo.getCur_play_sec(), false));
					xmly_music_play_alltime_tv.setText(DateUtils.secToTimeMinuteAndSecond(mCurrentPlayXMLYMusicInfo.getTotal_time_sec(), false));
					if (mCurrentPlayXMLYMusicInfo.isCollection()) {
						xmly_music_collection_img.setImageResource(R.drawable.image_findmycamera_music_details_love_press);
					} else {
						xmly_music_collection_img.setImageResource(R.drawable.image_findmycamera_music_details_love);
					}
					mXMLYMusicAdapter.notifyDataSetChanged();
					setXMLYPlayModeView(mCurrentPlayXMLYMusicInfo.getPlayMode());
					break;
				// Message 995 is the five-second network status poll, re-armed by each int status
				// reply in the same way as message 105.
				case 995:
					if (getMusicPlayXMLYStateCount < Integer.MAX_VALUE) {
						CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
						getMusicPlayXMLYStateCount++;
					} else {
						showToast(R.string.MyCameraStringMix_ShuJuYiChangQingZhongXJRYLJM);
						getMusicPlayXMLYStateCount = 0;
					}
					break;
				// Message 996 sets the play button and isNetWorkMusicPause from playXMLYState; a
				// playing state shows the pause icon so that the next tap pauses.
				case 996:
					if (playXMLYState == 0 ||
							playXMLYState == 3 ||
							playXMLYState == 4) {
						xmly_music_play_pause_ok_img.setImageResource(R.drawable.image_findmycamera_music_pause);
						isNetWorkMusicPause = false;
					} else if(playXMLYState == 1 ||
							playXMLYState == 2){
						xmly_music_play_pause_ok_img.setImageResource(R.drawable.image_findmycamera_music_play);
						isNetWorkMusicPause = true;
					}
					break;
				// Message 997 ends a history load: it marks the current track, if any, and hands
				// the finished list to the adapter.
				case 997:
					if (mCurrentPlayXMLYMusicInfo != null) {
						for (DeviceMusicInfo music : mXMLYMusicList) {
							if (music.getTrack_id() == mCurrentPlayXMLYMusicInfo.getTrack_id()) {
								music.isCurPlaying = true;
								break;
							}
						}
					}
					mXMLYMusicAdapter.setData(mXMLYMusicList);
					break;
				case 998:
					CPPPPIPCChannelManagement.getInstance().getBtPlaySystemStatus(mDevUID);
					break;
				// Message 1001 is posted by the timer task after each local one-second step of a
				// Bluetooth track.
				case 1001://蓝牙音乐播放进度条任务
					music_play_seekbar.setMax(mCurDeviceBlueToothMusicInfo.getwSecNs());
					music_play_seekbar.setProgress(mCurDeviceBlueToothMusicInfo.getwCurrSec());
					String time = DateUtils.secToTimeMinuteAndSecond(mCurDeviceBlueToothMusicInfo.getwCurrSec(), false);
					String alltime = DateUtils.secToTimeMinuteAndSecond(mCurDeviceBlueToothMusicInfo.getwSecNs(), false);
					music_play_time_tv.setText(time);
					music_play_alltime_tv.setText(alltime);
					// Once the shown time equals the total, the status is fetched at once instead
					// of waiting for the poll, so the next track appears without delay. Example: a
					// 200-second track reaches this after its 200th step.
					if (time.equals(alltime)) {
						CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
					}
					break;
				// Message 1002 does the same for the network panel after each local step.
				case 1002://网络音乐播放进度条任务
					xmly_music_play_seekbar.setMax(mCurrentPlayXMLYMusicInfo.getTotal_time_sec());
					xmly_music_play_seekbar.setProgress(mCurrentPlayXMLYMusicInfo.getCur_play_sec());
					String xmlyTimeLength = DateUtils.secToTimeMinuteAndSecond(mCurrentPlayXMLYMusicInfo.getCur_play_sec(), false);
					String xmlyTotalTimeLength = DateUtils.secToTimeMinuteAndSecond(mCurrentPlayXMLYMusicInfo.getTotal_time_sec(), false);
					xmly_music_play_time_tv.setText(xmlyTimeLength);
					xmly_music_play_alltime_tv.setText(xmlyTotalTimeLength);
					if (xmlyTimeLength.equals(xmlyTotalTimeLength)) {
						CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
					}
					break;
				// Message 1003 follows any download attempt and reloads the history list and
				// status so that the download state icon is current.
				case 1003:
					getMusicListData();
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
					break;
				case 1004:
					showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
					break;
				// Message 404 comes from onScrollStateChanged when the list has been scrolled to
				// its last loaded entry.
				case 404://蓝牙音乐列表加载下一页
					page++;
					CPPPPIPCChannelManagement.getInstance().getBlueToothMusicList(mDevUID, page, ACTEGORY_GETSIZE);
					break;
				default:
					break;

			}
		}
	};

	/**
	 * Confirm callback that asks the device to switch its input to the active panel: mode 2 for
	 * the local playlist and mode 1 for Bluetooth.
	 */
	DialogUtil.Dialogcallback mDialogcallback = new DialogUtil.Dialogcallback() {

		@Override
		public void commit() {
			ToastUtils.show(MyActivityMix_BlueToothMusicActivity.this, getString(R.string.MyCameraStringMix_ZhengZaiQieHuanMoShiQSHDJ), 0);
			if (isMusicPanel) {
				CPPPPIPCChannelManagement.getInstance().setBtPlayInputMode(mDevUID, 2);
			} else if (isBtPanel) {
				CPPPPIPCChannelManagement.getInstance().setBtPlayInputMode(mDevUID, 1);
			}
		}

		@Override
		public void cancel() {
		}

		@Override
		public void dissmiss() {

		}
	};
	/**
	 * Name of the group chosen in the broadcast dialog; it is updated from the selected row and
	 * again from the rows read from the database.
	 */
	private String groupName;
	/**
	 * Keeps the AMR playback loop in readAmrAudio running; clearing it ends playback after the
	 * current frame.
	 */
	private boolean playrecord;
	private Chronometer timedown;
	/**
	 * Set while a broadcast is being sent so that a second OK press only shows the busy toast.
	 */
	private boolean isSendingVoice;
	private String voiceName;
	/**
	 * Recording state of the record button: 1 means idle and 2 means a recording is running.
	 */
	private int flag = 1;

	private MediaPlayer player;

	private long startVoiceT;
	private long endVoiceT;
	/**
	 * Frame index 0..3 of the playback animation shown on send_voice_img.
	 */
	int mPlayLocationVoicePollTaskImg = 0;

	/**
	 * Broadcast volume in the range 0..255, kept in step with sound_seekbar and sent to each
	 * device as one byte when the talk starts.
	 */
	int talkVolume;

	/**
	 * Distinct group names read from the database, shared by the group list adapter and the
	 * broadcast dialog adapter.
	 */
	private List<String> mSendBroadcastDevice = new ArrayList<String>();
	SendBroadcastToDeviceAdapter mSendBroadcastToDeviceAdapter;
	DataBaseHelper helper = DataBaseHelper.getInstance(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_bluetooth_music);
		Random ran = new Random();
		mDevUID = getIntent().getStringExtra("device_uid");
		mDeviceInfo = MainCameraFragment.getexistDevice(mDevUID);
		mXiMaLaYaCollectionAlbumList = (List<XiMaLaYaAlbum>) SerializableDataUtil.readCollectionAlbumObject(mDeviceInfo);
		CPPPPIPCChannelManagement.getInstance().getBtPlaySystemStatus(mDevUID);
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int maxVolume = mAudioManager.getStreamMaxVolume(UbiaUtil.getMasterStreamType(mAudioManager));
		mCurSystemVoice = mAudioManager.getStreamVolume(UbiaUtil.getMasterStreamType(mAudioManager));
		// The system volume is mapped onto the device ranges: 0 to 255 for the speaker and 0 to 15
		// for Bluetooth playback. Example: with maxVolume 15 and a current volume of 7, the
		// results are 255/15*7 = 119 and 15*7/15 = 7.
		mCurDeviceVoice = 255 / maxVolume * mCurSystemVoice;
		mCurBtVoice = 15 * mCurSystemVoice / maxVolume;
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		setCallback();
		if (isNetWorkMusic) {
			CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDeviceInfo.UID);
		}
		if (isMusicPanel) {
			CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
		}
		if (mDeviceInfo.getFgSupportMusicXMLY() == 1) {
			getMusicListData();
		}
		getGroupName();
		DeviceInfoStateCallback_Manager.getInstance().setmCallback(new DeviceInfoStatecallbackInterface() {

			@Override
			public void DeviceInfoStatecallback(String uid, int connectionStatus) {

				LogHelper.d("DeviceInfoStatecallback  uid:" + uid + "  state:" + connectionStatus);

				// Only a connection status of 2 is handled: it marks the device online and redraws
				// the broadcast dialog rows so their offline icons update.
				if (connectionStatus == 2) {
					DeviceInfo device = MainCameraFragment.getexistDevice(uid);
					if (device != null) {
						device.connectionStatus = connectionStatus;
						device.online = true;
					}

					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (mSendBroadcastToDeviceAdapter != null) {
								mSendBroadcastToDeviceAdapter.notifyDataSetChanged();
							}

						}
					});
				}
			}
		});
	}

	/**
	 * Runs once a second on the Timer thread and only advances the position kept locally for the
	 * active panel; view changes are posted to mBtHandler. Example: at 59 of 60 seconds it sets 60
	 * and posts 1001; after that 60 < 60 fails and it does nothing until a new status arrives.
	 */
	class MusicPlaySecTimeTask extends TimerTask {

		@Override
		public void run() {
			if(isMusicPanel){
				if (!isMusicPause) {
					if (mCurDeviceBlueToothMusicInfo != null) {
						if (mCurDeviceBlueToothMusicInfo.getwCurrSec() < mCurDeviceBlueToothMusicInfo.getwSecNs()) {
							mCurDeviceBlueToothMusicInfo.setwCurrSec(mCurDeviceBlueToothMusicInfo.getwCurrSec() + 1);
							mBtHandler.sendEmptyMessage(1001);
						}
					}
				}

			}else if(isNetWorkMusic){
				if (!isNetWorkMusicPause) {
					if (mCurrentPlayXMLYMusicInfo != null) {
						if (mCurrentPlayXMLYMusicInfo.getCur_play_sec() < mCurrentPlayXMLYMusicInfo.getTotal_time_sec()) {
							mCurrentPlayXMLYMusicInfo.setCur_play_sec(mCurrentPlayXMLYMusicInfo.getCur_play_sec() + 1);
							mBtHandler.sendEmptyMessage(1002);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Bluetooth mode codes map to icons as 0 single, 1 single-one, 2 order, 3 random; the mode
	 * button requests them in the cycle 2, 0, 1, 3 and back to 2.
	 */
	private void setPlayModeView(int mode){
		playMode = mode;
		if (playMode == 2) {
			music_mode_img.setImageResource(R.drawable.image_findmycamera_music_order);
		} else if (playMode == 0) {
			music_mode_img.setImageResource(R.drawable.image_findmycamera_music_single);
		} else if (playMode == 1) {
			music_mode_img.setImageResource(R.drawable.image_findmycamera_music_single_one);
		} else if (playMode == 3) {
			music_mode_img.setImageResource(R.drawable.image_findmycamera_music_random);
		}
	}
	
	/**
	 * Network mode codes use another mapping: 0 order, 1 single, 2 single-one, 3 random, requested
	 * by the mode button in the order 0, 1, 2, 3 and back to 0.
	 */
	private void setXMLYPlayModeView(int mode){
		playXMLYMode = mode;
		if (playXMLYMode == 0) {
			xmly_music_mode_img.setImageResource(R.drawable.image_findmycamera_music_order);
		} else if (playXMLYMode == 1) {
			xmly_music_mode_img.setImageResource(R.drawable.image_findmycamera_music_single);
		} else if (playXMLYMode == 2) {
			xmly_music_mode_img.setImageResource(R.drawable.image_findmycamera_music_single_one);
		} else if (playXMLYMode == 3) {
			xmly_music_mode_img.setImageResource(R.drawable.image_findmycamera_music_random);
		}
	}

	/**
	 * Starts a history list load unless one is already running; the entries arrive through
	 * getHistoryPlayListCallback.
	 */
	private void getMusicListData() {
		if (!isGetingMusicListData) {
			isGetingMusicListData = true;
			mXMLYMusicList.clear();
			CPPPPIPCChannelManagement.getInstance().getHistoryPlayList(mDeviceInfo.UID);
		}
	}

	/**
	 * Registers the reply handlers for every music request of this screen on the
	 * XiMaLaYaMusicCallback singleton. Only the handlers with bodies matter here; the empty ones
	 * ignore replies meant for other screens.
	 */
	public void setCallback() {
		XiMaLaYaMusicCallback.getInstance().setCallback(new XiMaLaYaMusicInterface() {

			@Override
			public void playXMLYAlbumCallback(boolean success) {

				if (success) {
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
				}

			}

			@Override
			public void addFavoriteTrackCallback(boolean success) {
				if (success) {
					mBtHandler.sendEmptyMessage(101);
				} else {
					mBtHandler.sendEmptyMessage(102);
				}

			}
			
			@Override
			public void delFavoriteTrackCallback(boolean success) {
				if (success) {
					mBtHandler.sendEmptyMessage(101);
				} else {
					mBtHandler.sendEmptyMessage(102);
				}

			}

			@Override
			public void getCollectionMusicCallback(boolean success, boolean isLast, DeviceMusicInfo music) {

			}

			@Override
			public void getMusicTagCallback(boolean success, boolean isLast, byte[] str) {

			}

			@Override
			public void getMusicAlbumListCallback(boolean success, boolean isLast, byte[] str) {

			}

			@Override
			public void getCategoryRecommendCallback(boolean success, boolean isLast, byte[] str) {

			}

			@Override
			public void getAlbumVoiceFileListCallback(boolean success, boolean isLast, byte[] str) {

			}

			@Override
			public void getSongListCallback(boolean success, boolean isLast, byte[] str) {

			}

			@Override
			public void searchMusicCallback(boolean success, boolean isLast, byte[] str) {

			}

			@Override
			public void delDownLoadMusicCallback(boolean success) {

			}

			@Override
			public void getDownLoadMusicStatusCallback(boolean success, boolean isPlay, byte[] str) {

			}

			@Override
			public void getDownLoadMusicListCallback(boolean success, boolean isLast, byte[] str) {

			}

			@Override
			public void getMusicCategoryListCallback(boolean success, boolean isLast, byte[] str) {

			}

			@Override
			public void getMusicListCallback(boolean success, boolean isLast, byte[] str) {

			}

			@Override
			public void delLastTimePlayListCallback(boolean success) {

			}

			@Override
			public void delHistoryMusicCallback(boolean success) {

			}

			@Override
			public void playHistoryMusicCallback(boolean success) {

			}

			@Override
			public void getLastTimePlayListCallback(boolean success, boolean isLast, DeviceMusicInfo music) {

			}

			@Override
			public void controlMusicPlayStatusWithTimeCallback(boolean success) {
				if (!success) {
					mBtHandler.sendEmptyMessage(222);
					mBtHandler.sendEmptyMessage(224);
				}
			}

			@Override
			public void getCurrentMusicPlayStatusCallback(int state) {
				playXMLYState = state;
				mBtHandler.sendEmptyMessage(996);
				if (!mBtHandler.hasMessages(995)) {
					mBtHandler.sendEmptyMessageDelayed(995, 5000);
				}
			}

			@Override
			public void getCurrentMusicPlayStatusCallback(DeviceMusicInfo music) {
				mCurrentPlayXMLYMusicInfo = music;
				mBtHandler.sendEmptyMessage(994);
			}

			@Override
			public void getCurBtPlayMusicStatusCallback(boolean success, DeviceBlueToothMusicInfo musicInfo) {
				if (success) {
					mCurDeviceBlueToothMusicInfo = musicInfo;
					mBtHandler.sendEmptyMessage(5);
					if (!mBtHandler.hasMessages(105)) {
						mBtHandler.sendEmptyMessageDelayed(105, 5000);
					}
				}
			}

			@Override
			public void getHistoryPlayListCallback(boolean success, DeviceMusicInfo music, boolean isLast) {
				if (!success) {
					isGetingMusicListData = false;
					mBtHandler.sendEmptyMessage(102);
				} else {
					if (isLast) {
						isGetingMusicListData = false;
						mBtHandler.sendEmptyMessage(997);
					} else {
						mXMLYMusicList.add(music);
					}
				}
			}

			@Override
			public void setMusicPlayModeCallback(boolean success) {
				if (success) {
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
				} else {
					mBtHandler.sendEmptyMessage(102);
				}
			}

			@Override
			public void controlMusicPlayStatusCallback(boolean success) {
				if (success) {
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
				} else {
					mBtHandler.sendEmptyMessage(102);
				}

			}

			@Override
			public void downLoadXMLYMusicCallback(boolean success) {
				mBtHandler.sendEmptyMessage(1003);
				if (!success) {
					mBtHandler.sendEmptyMessage(1004);
				}

			}

			@Override
			public void getBlueToothMusicListCallback(boolean success, boolean isLast, byte[] data) {
				if (success) {
					if (isLast) {
						mBtListStrByte.put(data);
						byte[] strByte = new byte[mBtListStrByte.position()];
						// The position is moved back to 0 so that get reads from the start of the
						// collected bytes; the length was taken from the position before this.
						mBtListStrByte.position(0);
						mBtListStrByte.get(strByte, 0, strByte.length);
						mBtLisStr.append(StringUtils.getStringFromByte(strByte));
						Message msg = mBtHandler.obtainMessage(1);
						msg.obj = mBtLisStr;
						mBtHandler.sendMessage(msg);
					} else {
						mBtListStrByte.put(data);
					}
				}

			}

			@Override
			public void getBtPlaySystemStatusCallback(boolean success, DeviceBlueToothSystemInfo info) {
				if (success) {
					mCurDeviceBlueToothSystemInfo = info;
					mBtHandler.sendEmptyMessage(2);
				}
			}

			@Override
			public void selectBtPlayFileCallback(boolean success) {
				if (success) {
					mBtHandler.sendEmptyMessage(4);
				}

			}

			@Override
			public void setBtPlayModeCallback(boolean success) {
				if (success) {
					mBtHandler.sendEmptyMessage(107);
				} else {
					mBtHandler.sendEmptyMessage(102);
				}

			}

			@Override
			public void controlBtPlayModeCallback(boolean success) {
				if (success) {
					CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
				} else {
					mBtHandler.sendEmptyMessage(102);
				}

			}

			@Override
			public void setBtPlayInputModeCallback(boolean success) {
				if (success) {
					mBtHandler.sendEmptyMessage(3);
				}

			}

			@Override
			public void setBtPlayVoiceCallback(boolean success) {
			}

			@Override
			public void setBtPlayProgressCallback(boolean success) {
				if (!success) {
					mBtHandler.sendEmptyMessage(102);
					mBtHandler.sendEmptyMessage(104);
				}
			}
		});
	}

	/**
	 * Binds all views and listeners, then picks the starting panel from the device's support
	 * flags. It also starts the one-second timer and sets up the record button. Ends by showing a
	 * clip that was already recorded.
	 */
	public void initView() {
		back = (ImageView) findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		title = (TextView) findViewById(com.libs.R.id.title);
		title.setText(getString(R.string.MyCameraStringMix_BenDiYinLe));
		music_title = (AlwaysMarqueeTextView) findViewById(R.id.music_title_tv);
		music_singer = (TextView) findViewById(R.id.music_singer_tv);
		bt_catory_tv = (TextView) findViewById(R.id.bt_catory_tv);
		music_lib_tv = (TextView) findViewById(R.id.music_lib_tv);
		music_list = (ListView) findViewById(R.id.music_list);
		voice_device_list = (ListView) findViewById(R.id.voice_device_list);
		xmly_music_list = (ListView) findViewById(R.id.xmly_music_list);
		mXMLYMusicAdapter = new BtMusicListAdapter(this);
		xmly_music_list.setAdapter(mXMLYMusicAdapter);
		mXMLYMusicAdapter.setisXMLY(true);
		xmly_music_list.setOnItemClickListener(this);
		music_list.setOnItemClickListener(this);
		music_list.setOnScrollListener(this);
		bntRecord = (Button) findViewById(R.id.bntRecord);
		music_collection_img = (ImageView) findViewById(R.id.music_collection_img);
		music_download_img = (ImageView) findViewById(R.id.music_download_img);
		music_mode_img = (ImageView) findViewById(R.id.music_mode_img);
		music_sound_img = (ImageView) findViewById(R.id.music_sound_img);
		music_voice_seekbar = (SeekBar) findViewById(R.id.music_voice_seekbar);
		play_last_ll = (LinearLayout) findViewById(R.id.play_last_ll);
		play_pause_ok_ll = (LinearLayout) findViewById(R.id.play_pause_ok_ll);
		play_next_ll = (LinearLayout) findViewById(R.id.play_next_ll);
		music_play_seekbar = (MySeekbar) findViewById(R.id.music_play_seekbar);
		music_play_time_tv = (TextView) findViewById(R.id.music_play_time_tv);
		music_play_alltime_tv = (TextView) findViewById(R.id.music_play_alltime_tv);
		music_ll = (LinearLayout) findViewById(R.id.music_ll);
		bluetooth_ll = (LinearLayout) findViewById(R.id.bluetooth_ll);
		voice_ll = (LinearLayout) findViewById(R.id.voice_ll);
		music_icon_img = (ImageView) findViewById(R.id.music_icon_img);
		bt_voice_broadcast_ll = (LinearLayout) findViewById(R.id.bt_voice_broadcast_ll);
		bt_music_play_panel_ll = (LinearLayout) findViewById(R.id.bt_music_play_panel_ll);
		xmly_music_play_panel_ll = (LinearLayout) findViewById(R.id.xmly_music_play_panel_ll);
		music_list_rel = (RelativeLayout) findViewById(R.id.music_list_rel);
		ll = (LinearLayout) findViewById(R.id.ll);
		bt_play_panel_ll = (LinearLayout) findViewById(R.id.bt_play_panel_ll);
		control_bt_play_img = (ImageView) findViewById(R.id.control_bt_play_img);
		control_bt_play_img.setOnClickListener(this);
		bt_device_name_edt = (EditText) findViewById(R.id.bt_device_name_edt);
		bt_device_pwd_edt = (EditText) findViewById(R.id.bt_device_pwd_edt);
		bt_sound_close_img = (ImageView) findViewById(R.id.bt_sound_close_img);
		bt_sound_close_img.setOnClickListener(this);
		bt_voice_seekbar = (SeekBar) findViewById(R.id.bt_voice_seekbar);
		bt_sound_open_img = (ImageView) findViewById(R.id.bt_sound_open_img);
		bt_sound_open_img.setOnClickListener(this);
		bt_play_last_ll = (LinearLayout) findViewById(R.id.bt_play_last_ll);
		bt_play_last_ll.setOnClickListener(this);
		bt_play_pause_ok_ll = (LinearLayout) findViewById(R.id.bt_play_pause_ok_ll);
		bt_play_pause_ok_ll.setOnClickListener(this);
		bt_play_next_ll = (LinearLayout) findViewById(R.id.bt_play_next_ll);
		bt_play_next_ll.setOnClickListener(this);
		bt_play_seekbar = (SeekBar) findViewById(R.id.bt_play_seekbar);
		music_play_pause_ok_img = (ImageView) findViewById(R.id.music_play_pause_ok_img);
		sound_close_img = (ImageView) findViewById(R.id.sound_close_img);
		sound_close_img.setOnClickListener(this);
		sound_open_img = (ImageView) findViewById(R.id.sound_open_img);
		sound_open_img.setOnClickListener(this);
		sound_seekbar = (SeekBar) findViewById(R.id.send_sound_seekbar);
		music_lib_img = (ImageView) findViewById(R.id.music_lib_img);
		// The broadcast volume uses the 0..255 range and starts at 200.
		sound_seekbar.setMax(255);
		sound_seekbar.setProgress(200);
		talkVolume = 200;
		voice_seek_bar_rel = (RelativeLayout) findViewById(R.id.voice_seek_bar_rel);
		mBtMusicListAdapter = new BtMusicListAdapter(this);
		mBtVoiceDeviceAdapter = new BtVoiceDeviceAdapter(this);
		music_list.setAdapter(mBtMusicListAdapter);
		voice_device_list.setAdapter(mBtVoiceDeviceAdapter);
		voice_state = (ImageView) findViewById(R.id.voice_state);
		// The recording animation is started from a pre-draw listener because the drawable has to
		// be attached and drawn before it can run. The listener stays registered and calls start
		// before every draw; a running animation is left as it is.
		final ImageView stateView = voice_state;
		if (stateView != null) {
			final AnimationDrawable anim = (AnimationDrawable) stateView.getDrawable();
			ViewTreeObserver.OnPreDrawListener pdl = new ViewTreeObserver.OnPreDrawListener() {

				@Override
				public boolean onPreDraw() {
					anim.start(); // 此处启动动画！！
					return true;
				}
			};
			voice_state.getViewTreeObserver().addOnPreDrawListener(pdl);
		}
		voice_reciprocal_txt = (TextView) findViewById(R.id.voice_reciprocal_txt); // 对讲动画倒计时时间

		getGroupName();

		mBtVoiceDeviceAdapter.setData(mSendBroadcastDevice);
		mBtVoiceDeviceAdapter.setBtVoiceAddDeviceInterface(MyActivityMix_BlueToothMusicActivity.this);

		space_view = findViewById(R.id.space_view);
		network_music_ll = (LinearLayout) findViewById(R.id.network_music_ll);
		music_ll.setSelected(true);
		music_lib_tv.setText(getString(R.string.MyCameraStringMix_YinLeBoFangLieBiao));
		xmly_voice_seek_bar_rel = (RelativeLayout) findViewById(R.id.xmly_voice_seek_bar_rel);
		xmly_music_title = (AlwaysMarqueeTextView) findViewById(R.id.xmly_music_title_tv);
		xmly_music_play_pause_ok_img = (ImageView) findViewById(R.id.xmly_music_play_pause_ok_img);
		xmly_music_collection_img = (ImageView) findViewById(R.id.xmly_music_collection_img);
		xmly_music_download_img = (ImageView) findViewById(R.id.xmly_music_download_img);
		xmly_music_mode_img = (ImageView) findViewById(R.id.xmly_music_mode_img);
		xmly_music_sound_img = (ImageView) findViewById(R.id.xmly_music_sound_img);
		xmly_music_voice_seekbar = (SeekBar) findViewById(R.id.xmly_music_voice_seekbar);
		xmly_play_last_ll = (LinearLayout) findViewById(R.id.xmly_play_last_ll);
		xmly_play_pause_ok_ll = (LinearLayout) findViewById(R.id.xmly_play_pause_ok_ll);
		xmly_play_next_ll = (LinearLayout) findViewById(R.id.xmly_play_next_ll);
		xmly_music_play_seekbar = (SeekBar) findViewById(R.id.xmly_music_play_seekbar);
		xmly_music_play_time_tv = (TextView) findViewById(R.id.xmly_music_play_time_tv);
		xmly_music_play_alltime_tv = (TextView) findViewById(R.id.xmly_music_play_alltime_tv);
		xmly_space_view = findViewById(R.id.xmly_space_view);
		xmly_music_collection_img.setOnClickListener(this);
		xmly_music_download_img.setOnClickListener(this);
		xmly_music_mode_img.setOnClickListener(this);
		xmly_music_sound_img.setOnClickListener(this);
		xmly_play_last_ll.setOnClickListener(this);
		xmly_play_pause_ok_ll.setOnClickListener(this);
		xmly_play_next_ll.setOnClickListener(this);
		xmly_music_voice_seekbar.setMax(255);
		xmly_music_voice_seekbar.setProgress(mDeviceInfo.speakervolume);
		bt_connet_status_tv = (TextView) findViewById(R.id.bt_connet_status_tv);
		if (UIFuntionUtil.showBtMusicImg()) {
			music_lib_img.setVisibility(View.VISIBLE);
			music_lib_img.setOnClickListener(this);
			music_lib_tv.setVisibility(View.GONE);
		} else {
			music_lib_tv.setVisibility(View.VISIBLE);
			music_lib_img.setVisibility(View.GONE);
		}
		// There are four cases of support flags. With neither feature only the voice broadcast is
		// shown and no timer is started, which is why onDestroy checks mTimer for null. Network
		// music alone opens the network panel, and Bluetooth alone opens the local playlist. With
		// both features the layout's own defaults stay, with the music tab selected.
		if (mDeviceInfo.getgSupportUartBt() != 1 && mDeviceInfo.getFgSupportMusicXMLY() != 1) {
			music_list.setVisibility(View.GONE);
			bt_music_play_panel_ll.setVisibility(View.GONE);
			bt_play_panel_ll.setVisibility(View.GONE);
			music_ll.setVisibility(View.GONE);
			bluetooth_ll.setVisibility(View.GONE);
			network_music_ll.setVisibility(View.GONE);
			xmly_music_list.setVisibility(View.GONE);
			xmly_music_play_panel_ll.setVisibility(View.GONE);
			music_lib_tv.setVisibility(View.GONE);
			voice_device_list.setVisibility(View.VISIBLE);
			bt_voice_broadcast_ll.setVisibility(View.VISIBLE);
			voice_ll.setSelected(true);
			music_ll.setSelected(false);
			bluetooth_ll.setSelected(false);
			voice_ll.setSelected(true);
			network_music_ll.setSelected(false);
			isMusicPanel = false;
			isBtPanel = false;
			isSoundPanel = true;
			isNetWorkMusic = false;
			panelSwitch(SHOW_VOICE_BROADCAST);
			isMusicPanel = false;
			isNetWorkMusic = false;
			isBtPanel = false;
		} else if (mDeviceInfo.getgSupportUartBt() != 1 && mDeviceInfo.getFgSupportMusicXMLY() == 1) {
			music_list.setVisibility(View.GONE);
			bt_music_play_panel_ll.setVisibility(View.GONE);
			bt_play_panel_ll.setVisibility(View.GONE);
			music_ll.setVisibility(View.GONE);
			bluetooth_ll.setVisibility(View.GONE);
			xmly_music_list.setVisibility(View.VISIBLE);
			xmly_music_play_panel_ll.setVisibility(View.VISIBLE);
			network_music_ll.setVisibility(View.VISIBLE);
			network_music_ll.setSelected(true);
			music_lib_tv.setText(getString(R.string.MyCameraStringMix_YinLeKu));
			isMusicPanel = false;
			isNetWorkMusic = true;
			isBtPanel = false;
			title.setText(getString(R.string.MyCameraStringMix_WangLuoYinLe));
			mTimer = new Timer();
			mMusicPlaySecTimeTask = new MusicPlaySecTimeTask();
			mTimer.schedule(mMusicPlaySecTimeTask, 0, 1000);
		} else if (mDeviceInfo.getgSupportUartBt() == 1 && mDeviceInfo.getFgSupportMusicXMLY() != 1) {
			music_list.setVisibility(View.VISIBLE);
			bt_music_play_panel_ll.setVisibility(View.VISIBLE);
			bt_play_panel_ll.setVisibility(View.GONE);
			music_ll.setVisibility(View.VISIBLE);
			// With the application version suffix "13" the Bluetooth tab stays hidden.
			if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")) {
				bluetooth_ll.setVisibility(View.GONE);
			}else {
				bluetooth_ll.setVisibility(View.VISIBLE);
			}
			xmly_music_list.setVisibility(View.GONE);
			xmly_music_play_panel_ll.setVisibility(View.GONE);
			network_music_ll.setVisibility(View.GONE);
			music_lib_tv.setText(getString(R.string.MyCameraStringMix_YinLeBoFangLieBiao));
			mTimer = new Timer();
			mMusicPlaySecTimeTask = new MusicPlaySecTimeTask();
			mTimer.schedule(mMusicPlaySecTimeTask, 0, 1000);
		} else {
			mTimer = new Timer();
			mMusicPlaySecTimeTask = new MusicPlaySecTimeTask();
			mTimer.schedule(mMusicPlaySecTimeTask, 0, 1000);
		}
		findViewById(R.id.left_ll).setOnClickListener(this);
		music_lib_tv.setOnClickListener(this);
		music_collection_img.setOnClickListener(this);
		music_download_img.setOnClickListener(this);
		music_mode_img.setOnClickListener(this);
		music_sound_img.setOnClickListener(this);
		play_last_ll.setOnClickListener(this);
		play_pause_ok_ll.setOnClickListener(this);
		play_next_ll.setOnClickListener(this);
		music_ll.setOnClickListener(this);
		bluetooth_ll.setOnClickListener(this);
		network_music_ll.setOnClickListener(this);
		voice_ll.setOnClickListener(this);
		// The Bluetooth volume bar has the range 0..15 and the speaker bar 0..255, matching the
		// two ranges used in setDeviceMusicVoice.
		music_voice_seekbar.setMax(15);
		xmly_music_voice_seekbar.setMax(255);
		xmly_music_voice_seekbar.setProgress(mDeviceInfo.speakervolume);
		// A network seek is sent when the thumb is released, with the new position in seconds;
		// with no current track the bar springs back to 0.
		xmly_music_play_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (mCurrentPlayXMLYMusicInfo != null) {
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatusWithTime(mDevUID, seekBar.getProgress());
				} else {
					seekBar.setProgress(0);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


			}
		});
		xmly_music_voice_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			// Releasing the bar sends the speaker level and schedules message 1000 to hide the bar
			// after ten idle seconds; any move before then removes that message.
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				mBtHandler.sendEmptyMessageDelayed(1000, 10000);
				CPPPPIPCChannelManagement.getInstance().SetSpeakParam(mDeviceInfo.UID, seekBar.getProgress());
				spvalue = seekBar.getProgress();
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				mBtHandler.removeMessages(1000);
			}
		});
		// talkVolume follows the bar during dragging as well, so a broadcast started at any moment
		// uses the level shown.
		sound_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				talkVolume = seekBar.getProgress();
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				talkVolume = progress;
			}
		});
		bt_play_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
		});
		bt_voice_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
		});
		music_voice_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			// Same hide-after-ten-seconds rule as the speaker bar, with message 999, and the level
			// is sent as the Bluetooth volume 0..15.
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				mBtHandler.sendEmptyMessageDelayed(999, 10000);
				spvalue = seekBar.getProgress();
				CPPPPIPCChannelManagement.getInstance().setBtPlayVoice(mDevUID, spvalue);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				mBtHandler.removeMessages(999);
			}
		});
		music_play_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {


			}

			// The seek is sent when a touch starts, with the position at that moment; without a
			// known track the bar is reset to 0.
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				if (mCurDeviceBlueToothMusicInfo != null) {
					CPPPPIPCChannelManagement.getInstance().setBtPlayProgress(mDevUID, mCurDeviceBlueToothMusicInfo.getCurIndex(), seekBar.getProgress());
				} else {
					seekBar.setProgress(0);
				}
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				music_play_time_tv.setText(DateUtils.secToTimeMinuteAndSecond(progress, false));

			}
		});

		//对讲初始化
		rcChat_popup = findViewById(R.id.rcChat_popup);
		volume = (ImageView) findViewById(R.id.volume);

		send_voice_parent_rlayout = (RelativeLayout) findViewById(R.id.send_voice_parent_rlayout);

		send_voice_rlayout = (RelativeLayout) findViewById(R.id.send_voice_rlayout);
		send_voice_img = (ImageView) findViewById(R.id.send_voice_img);
		voice_time_lenght_txt = (TextView) findViewById(R.id.voice_time_lenght_txt);
		send_voice_data_img = (ImageView) findViewById(R.id.send_voice_data_img);
		voice_send_img = (ImageView) findViewById(R.id.voice_send_img);
		voice_send_img.setOnClickListener(this);


		timedown = (Chronometer) findViewById(R.id.timedown); // 录音时间展示

		voiceName = "MySound.amr";
		mSensor = new SoundMeter();
		// Touch down while idle (flag 1) starts recording to voiceName, starts a 60-tick countdown
		// and sets flag 2. Other actions stop the recording, and soundUse then shows the new clip.
		// Returning false leaves the touch to the button's own handling.
		bntRecord.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					playrecord = false;
					int[] location = new int[2];
					bntRecord.getLocationInWindow(location);
					int y = location[1];
					int x = location[0];

					if (flag == 1) {
						System.out.println("2");
						System.out.println(event.getY() + "..." + y + "...." + event.getX() + "...." + x);
						System.out.println("3");
						rcChat_popup.setVisibility(View.GONE);
						if (voice_state != null) {
							voice_state.setVisibility(View.VISIBLE);
						}
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {

							}
						}, 300);
						start(voiceName);
						timedown.setVisibility(View.GONE);
						initTimer(60);

						timedown.start();
						flag = 2;
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() != MotionEvent.ACTION_MOVE) {
					playrecord = false;

					timedown.stop();
					if (flag == 2) {
						rcChat_popup.setVisibility(View.GONE);
						timedown.setVisibility(View.GONE);
						if (voice_reciprocal_txt.getVisibility() == View.VISIBLE) {
							voice_reciprocal_txt.setVisibility(View.GONE);
						}
						if (voice_state != null) {
							voice_state.setVisibility(View.GONE);
						}
						stop();
						flag = 1;
						soundUse(voiceName);
					} else {
						stop();
						endVoiceT = SystemClock.currentThreadTimeMillis();
						flag = 1;
						int time = (int) ((endVoiceT - startVoiceT) / 1000);
						voice_time_lenght_txt.setText((time) + "''");
						changeSendVoiceDataImg(time);
					}
				}
				return false;
			}
		});

		// Shows a clip that was recorded earlier, if its file exists.
		soundUse(voiceName);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		playrecord = false;
		isSendvoice = false;
		isSendingVoice = false;
		if (mTimer != null) {
			mTimer.cancel();
		}
		mBtHandler.removeCallbacksAndMessages(null);
		try {
			if (player != null) {
				if (player.isPlaying()) {
					player.stop();
				}
				player.release();
				player = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When the clip file exists, shows the clip panel with its length in seconds and a width that
	 * grows with it. Touch down on the clip toggles playback: it clears playrecord if playback is
	 * running, otherwise it starts readAmrAudio. The path is built from the voiceName field.
	 */
	private void soundUse(String name) {
		final String filePath = MyActivityMix_UbiaApplication.UPDATE_APPLICATION_SAVE_URL + "/hq_100/" + voiceName;
		File file = new File(filePath);
		if (file.exists()) {
			send_voice_parent_rlayout.setVisibility(View.VISIBLE);
			int time = getAmrDuration(file);
			voice_time_lenght_txt.setText(time + "''");
			changeSendVoiceDataImg(time);
			file.getName();
			send_voice_rlayout.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if (player == null) {
							player = new MediaPlayer();
						}
						try {
							if (playrecord) {
								playrecord = false;
							} else {
								playrecord = true;
								readAmrAudio(filePath);
							}
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (SecurityException e) {
							e.printStackTrace();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// Removes any queued animation step; the playback thread posts the
							// animation again when it starts playing.
							mHandler.removeCallbacks(mPlayLocationVoicePollTask);
						}
					}
					return true;
				}
			});
		}
	}

	/*动态修改对讲图片宽度*/

	private void changeSendVoiceDataImg(int time) {
		int changewidth = 280;
		if (time > 10) {
			changewidth = changewidth + (time - 10) * 8;
		} else if (time >= 55) {
			changewidth = 450;
		}
		ViewGroup.LayoutParams ltp = send_voice_rlayout.getLayoutParams();
		ltp.width = changewidth;
		send_voice_rlayout.setLayoutParams(ltp);
	}

	@SuppressWarnings("null")
	private void readAmrAudio(final String fileName) throws Exception {
		SystemClock.sleep(25);
		new Thread(new Runnable() {
			public void run() {
				try {
					playrecord = true;
					mDecoderState = AmrDecoder.init();
					int bufSize;
					AudioTrack track = null;
					bufSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
					try {
						track = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufSize * 2, AudioTrack.MODE_STREAM);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
					try {
						track.play();
					} catch (Exception e) {
						e.printStackTrace();
					}
					FileInputStream fin = new FileInputStream(fileName);
					int length = fin.available();
					byte[] srcAudioByte = new byte[length];
					fin.read(srcAudioByte);
					byte[] buffer = new byte[32];
					short[] srcBuffer = new short[160];
					// Playback starts after the 6-byte AMR file header. Each step decodes 32 bytes
					// into 160 samples, which is 20 ms at 8000 Hz. Example: a 326-byte file gives
					// steps at offsets 6, 38 and so on up to 294, which is ten frames, and the
					// loop then stops because fewer than 32 bytes remain.
					int readLenght = 6;
					mHandler.postDelayed(mPlayLocationVoicePollTask, POLL_INTERVAL);
					while (playrecord) {
						if (readLenght + 32 > srcAudioByte.length) {
							break;
						}
						System.arraycopy(srcAudioByte, readLenght, buffer, 0, 32);
						AmrDecoder.decode(mDecoderState, buffer, srcBuffer);
						track.write(srcBuffer, 0, srcBuffer.length);
						readLenght += 32;
						if (readLenght > srcAudioByte.length) {
							System.arraycopy(srcAudioByte, readLenght - 32, buffer, 0, srcAudioByte.length - (readLenght - 32));
							track.write(srcBuffer, 0, srcBuffer.length);
							break;
						}
						// The pause between frames keeps the writes near the playback rate instead
						// of writing the whole clip at once.
						SystemClock.sleep(15);
					}
					playrecord = false;
					track.stop();
					fin.close();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					mHandler.removeCallbacks(mPlayLocationVoicePollTask);
				}
			}
		}).start();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Estimates the clip length by walking the frames. Bits 3 to 6 of each frame's first byte
	 * index packedSize, and the next frame starts that many bytes plus one further on, counted
	 * from the 6-byte header. Example: a first byte 0x3C gives index 7, size 31, so the walk moves
	 * from 6 to 38.
	 */
	private int getAmrDuration(File file) {

		long duration = -1;
		int[] packedSize = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};
		RandomAccessFile randomAccessFile = null;
		try {
			randomAccessFile = new RandomAccessFile(file, "rw");
			long length = file.length();//文件的长度
			int pos = 6;//设置初始位置
			int frameCount = 0;//初始帧数
			int packedPos = -1;
			byte[] datas = new byte[1];//初始数据值
			long duraionTime = 0;
			while (pos <= length) {
				randomAccessFile.seek(pos);
				// A read that fails at the end of the file adds (length - 6) / 650 to the result
				// before the walk stops; IOException makes the method return 0.
				if (randomAccessFile.read(datas, 0, 1) != 1) {
					duration = length > 0 ? ((length - 6) / 650) : 0;
					break;
				}
				packedPos = (datas[0] >> 3) & 0x0F;
				pos += packedSize[packedPos] + 1;
				frameCount++;
			}
			// Each frame counts as 20 ms and the result is whole seconds plus one. Example: 1500
			// frames give 30000 ms, so 30 + 1 = 31; 10 frames give 0 + 1 = 1.
			duraionTime += duration + frameCount * 20;//帧数*20
			randomAccessFile.close();
			duration = duraionTime / 1000;
			return (int) (duration + 1);
		} catch (IOException e) {
			return 0;
		}

	}

	boolean isSendvoice;

	/**
	 * Streams the clip to one device in 320-byte chunks, one chunk every 200 ms, starting after
	 * the 6-byte header, then ends the talk. Clearing isSendvoice stops the loop before the next
	 * chunk. Example: a 646-byte file sends full chunks at 6 and 326, then at 646 no bytes remain,
	 * so nothing more is sent.
	 */
	private void sendAmrAudio(String filePath, final String uid) throws Exception {
		FileInputStream fin = new FileInputStream(filePath);
		int length = fin.available();
		byte[] srcAudioByte = new byte[length];
		byte[] buffer = new byte[320];
		fin.read(srcAudioByte);
		isSendvoice = true;
		int readLenght = 6;
		while (true) {
			if (!isSendvoice) {
				break;
			}
			if (readLenght <= srcAudioByte.length) {
				if (readLenght + 320 > srcAudioByte.length) {
					// A final partial chunk is sent with its real length; a length of 0 sends
					// nothing.
					int lastLength = srcAudioByte.length - readLenght;
					System.arraycopy(srcAudioByte, readLenght, buffer, 0, lastLength);
					if (lastLength > 0) {
						CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(uid, buffer, lastLength, 144);
					}
					break;
				} else {
					System.arraycopy(srcAudioByte, readLenght, buffer, 0, 320);
				}
				CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(uid, buffer, buffer.length, 144);
				SystemClock.sleep(200);
			} else {
				// Reaching here means readLenght has already passed the end. The previous start,
				// readLenght - 320, marks what is left. Example: with a 1000-byte file, chunks
				// start at 6, 326 and 646, and the 966 start is sent above as the final chunk.
				int lastLength = srcAudioByte.length - (readLenght - 320);
				System.arraycopy(srcAudioByte, readLenght - 320, buffer, 0, lastLength);
				CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(uid, buffer, lastLength, 144);
				break;
			}
			readLenght += 320;
		}
		CPPPPIPCChannelManagement.getInstance().PPPPStopTalk(uid);
		fin.close();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Leaving ends any playback or broadcast loop. The screen finishes at once with result
			// 113 only when no Bluetooth track was ever known and no network track is current, or
			// the network state is 2; otherwise the popup asks whether to stop the music.
			case R.id.left_ll:
				playrecord = false;
				isSendvoice = false;
				isSendingVoice = false;
				if(mCurDeviceBlueToothMusicInfo == null && (mCurrentPlayXMLYMusicInfo == null || playXMLYState == 2)){
					this.setResult(113);
					finish();
				}
				else{
					showExistBtMusicPopWindow();
				}
				break;
			// In network mode one of two library screens opens, chosen by showGridViewMusic. In
			// local mode the device playlist opens for a result, after which onActivityResult
			// reloads the collected albums.
			case R.id.music_lib_img:
			case R.id.music_lib_tv:
				Intent intent1;
				if(isNetWorkMusic){
					intent1 = new Intent(this, MyActivityMix_MusicLibraryScratchableLatexActivity.class);
					if (UIFuntionUtil.showGridViewMusic()) {
						intent1 = new Intent(this, MyActivityMix_MusicLibraryScratchableLatexActivity.class);
					} else {
						intent1 = new Intent(this, MyActivityMix_MusicLibraryActivity.class);
					}
					Bundle b2 = new Bundle();
					b2.putSerializable("deviceInfo", mDeviceInfo);
					intent1.putExtras(b2);
					startActivity(intent1);
				}else if(isMusicPanel){
					intent1 = new Intent(this, MyActivityMix_BtMusicPlayListActivity.class);
					Bundle b1 = new Bundle();
					b1.putSerializable("deviceInfo", mDeviceInfo);
					intent1.putExtras(b1);
					startActivityForResult(intent1, 1);
				}
				break;
			// Sets the device input to mode 2. The confirmed change leads through messages 3 and 2
			// to a list reload, and since isMusicPanel is already set the panel is not switched
			// again.
			case R.id.music_ll:
				music_ll.setSelected(true);
				bluetooth_ll.setSelected(false);
				voice_ll.setSelected(false);
				network_music_ll.setSelected(false);
				isMusicPanel = true;
				isBtPanel = false;
				isSoundPanel = false;
				isNetWorkMusic = false;
				isClickMusic_ll = true;
				music_lib_tv.setText(getString(R.string.MyCameraStringMix_YinLeBoFangLieBiao));
				CPPPPIPCChannelManagement.getInstance().setBtPlayInputMode(mDevUID, 2);
				panelSwitch(SHOW_MUSIC_LIST);
				break;
			// Input mode 1 is the Bluetooth input; the collection and download icons are hidden in
			// this mode.
			case R.id.bluetooth_ll:
				music_ll.setSelected(false);
				bluetooth_ll.setSelected(true);
				voice_ll.setSelected(false);
				network_music_ll.setSelected(false);
				isMusicPanel = false;
				isBtPanel = true;
				isSoundPanel = false;
				isNetWorkMusic = false;
				music_collection_img.setVisibility(View.GONE);
				music_download_img.setVisibility(View.GONE);
				CPPPPIPCChannelManagement.getInstance().setBtPlayInputMode(mDevUID, 1);
				panelSwitch(SHOW_BT_PLAY);
				break;
			case R.id.voice_ll:
				music_ll.setSelected(false);
				bluetooth_ll.setSelected(false);
				voice_ll.setSelected(true);
				network_music_ll.setSelected(false);
				isMusicPanel = false;
				isBtPanel = false;
				isSoundPanel = true;
				isNetWorkMusic = false;
				panelSwitch(SHOW_VOICE_BROADCAST);
				break;
			// Requests the next mode of the cycle 2, 0, 1, 3; the icon changes only after the
			// device confirms and a fresh status arrives.
			case R.id.music_mode_img:
				if (playMode == 2) {
					CPPPPIPCChannelManagement.getInstance().setBtPlayMode(mDevUID, 0);
				} else if (playMode == 0) {
					CPPPPIPCChannelManagement.getInstance().setBtPlayMode(mDevUID, 1);
				} else if (playMode == 1) {
					CPPPPIPCChannelManagement.getInstance().setBtPlayMode(mDevUID, 3);
				} else if (playMode == 3) {
					CPPPPIPCChannelManagement.getInstance().setBtPlayMode(mDevUID, 2);
				}
				break;
			case R.id.music_sound_img:
				if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")) {
					return;
				}
				// Each tap toggles the bar and restarts the ten-second hide timer, even when the
				// tap hides it.
				isShowVoiceBar = !isShowVoiceBar;
				if (isShowVoiceBar) {
					mBtHandler.removeMessages(999);
					voice_seek_bar_rel.setVisibility(View.VISIBLE);
					space_view.setVisibility(View.GONE);
				} else {
					mBtHandler.removeMessages(999);
					voice_seek_bar_rel.setVisibility(View.GONE);
					space_view.setVisibility(View.VISIBLE);
				}
				mBtHandler.sendEmptyMessageDelayed(999, 10000);
				break;
			case R.id.play_last_ll:
				// The playback buttons act only while the last system status reports input mode 2.
				// play_last_ll sends command 3, play_next_ll sends 4, and play_pause_ok_ll sends 2
				// while playing or 1 while paused.
				if(mCurDeviceBlueToothSystemInfo != null && mCurDeviceBlueToothSystemInfo.getMode() == 2){
					CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDevUID, 3);
				}
				break;
			case R.id.play_pause_ok_ll:
				if(mCurDeviceBlueToothSystemInfo != null && mCurDeviceBlueToothSystemInfo.getMode() == 2){
					if (mCurDeviceBlueToothMusicInfo != null && mCurDeviceBlueToothMusicInfo.getPlayState() == 1) {//播放
						CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDevUID, 2);
					} else if (mCurDeviceBlueToothMusicInfo != null && mCurDeviceBlueToothMusicInfo.getPlayState() == 0) {//暂停
						CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDevUID, 1);
					}
				}
				break;
			case R.id.play_next_ll:
				if(mCurDeviceBlueToothSystemInfo != null && mCurDeviceBlueToothSystemInfo.getMode() == 2){
					CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDevUID, 4);
				}
				break;
			case R.id.network_music_ll:
				music_ll.setSelected(false);
				bluetooth_ll.setSelected(false);
				voice_ll.setSelected(false);
				network_music_ll.setSelected(true);
				// Input mode 3 is network music; the status request right away fills the panel
				// without waiting for the mode change reply.
				isNetWorkMusic = true;
				isMusicPanel = false;
				isBtPanel = false;
				isSoundPanel = false;
				music_lib_tv.setText(getString(R.string.MyCameraStringMix_YinLeKu));
				CPPPPIPCChannelManagement.getInstance().setBtPlayInputMode(mDevUID, 3);
				CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDeviceInfo.UID);
				panelSwitch(SHOW_XMLY_MUSIC);
				break;
			case R.id.xmly_music_collection_img:
				if(mCurrentPlayXMLYMusicInfo == null){
					showToast(R.string.MyCameraStringMix_WuGeQu);
				}else{
					// A collected track is removed by a one-id list and any other track is added
					// with its name and download state; the reply shows the success or failure
					// toast.
					if (mCurrentPlayXMLYMusicInfo.isCollection()) {
						List<Integer> commandList = new ArrayList<Integer>();
						commandList.add(mCurrentPlayXMLYMusicInfo.getTrack_id());
						CPPPPIPCChannelManagement.getInstance().delFavoriteTrack(mDevUID, commandList);
					}else{
						CPPPPIPCChannelManagement.getInstance().addFavoriteTrack(mDevUID, mCurrentPlayXMLYMusicInfo.getTrack_id(), mCurrentPlayXMLYMusicInfo.getSongName(), mCurrentPlayXMLYMusicInfo.getDownloadedState());
					}
				}

				break;
			case R.id.xmly_music_download_img:
				if(mCurrentPlayXMLYMusicInfo == null){
					showToast(R.string.MyCameraStringMix_WuGeQu);
				}else{
					// Download states 0 and 3 start a download and state 2 shows the downloading
					// toast; any other state, such as 1, does nothing.
					if (mCurrentPlayXMLYMusicInfo.getDownloadedState() == 0 || mCurrentPlayXMLYMusicInfo.getDownloadedState() == 3) {
						CPPPPIPCChannelManagement.getInstance().downLoadXMLYMusic(mDevUID, mCurrentPlayXMLYMusicInfo.getTrack_id());
					}else if(mCurrentPlayXMLYMusicInfo.getDownloadedState() == 2){
						ToastUtils.showShort(MyActivityMix_BlueToothMusicActivity.this, R.string.MyCameraStringMix_ZhengZaiXiaZai);
					}
				}
				break;
			case R.id.xmly_music_mode_img:
				if(mCurrentPlayXMLYMusicInfo == null){
					showToast(R.string.MyCameraStringMix_WuGeQu);
				}else{
					if (playXMLYMode == 0) {
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 1);
					} else if (playXMLYMode == 1) {
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 2);
					} else if (playXMLYMode == 2) {
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 3);
					} else if (playXMLYMode == 3) {
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 0);
					}
				}

				break;
			case R.id.xmly_music_sound_img:
				if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")) {
					return;
				}
				isShowXMLYVoiceBar = !isShowXMLYVoiceBar;
				if (isShowXMLYVoiceBar) {
					mBtHandler.removeMessages(1000);
					xmly_voice_seek_bar_rel.setVisibility(View.VISIBLE);
					space_view.setVisibility(View.GONE);
				} else {
					mBtHandler.removeMessages(1000);
					xmly_voice_seek_bar_rel.setVisibility(View.GONE);
					space_view.setVisibility(View.VISIBLE);
				}
				mBtHandler.sendEmptyMessageDelayed(1000, 10000);
				break;
			// With no current network track, the previous, play and next buttons all start the
			// first collected album instead.
			case R.id.xmly_play_last_ll:
				if(mCurrentPlayXMLYMusicInfo == null){
					playAlbumMusic();
				}else{
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 3);
				}
				break;
			case R.id.xmly_play_pause_ok_ll:
				if(mCurrentPlayXMLYMusicInfo == null){
					playAlbumMusic();
				}else{
					if (playXMLYState == 0 || playXMLYState == 3 || playXMLYState == 4) {//播放中
						CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 1);
					} else if (playXMLYState == 1 || playXMLYState == 2) {//暂停中
						CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 0);
					}
				}
				break;
			case R.id.xmly_play_next_ll:
				if(mCurrentPlayXMLYMusicInfo == null){
					playAlbumMusic();
				}else{
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 4);
				}
				break;
			case R.id.voice_send_img:
				// A broadcast needs at least one group; the dialog then picks which group receives
				// it.
				if (mBtVoiceDeviceAdapter.getDeviceInfoList().size() <= 0) {
					showToast(R.string.MyCameraStringMix_WuXuanZhongSheBei);
				} else {
					showChooseSendBroadcastEquipmentDialog();
				}
				break;
			default:
				break;

		}

	}
	
	/**
	 * Plays the first collected album. Devices with a p2p version above 12 get the typed call,
	 * where album type 0 sends type 0 and any other type sends 2; older devices get the plain
	 * call.
	 */
	public void playAlbumMusic(){
		if (mXiMaLaYaCollectionAlbumList != null && mXiMaLaYaCollectionAlbumList.size() > 0) {
			XiMaLaYaAlbum mAlbum = mXiMaLaYaCollectionAlbumList.get(0);
			if (mDeviceInfo.getP2pVersion() > 12) {
				if (mAlbum.getBaiduType() == 0) {
					CPPPPIPCChannelManagement.getInstance().playXMLYAlbumWithDifType(mDevUID, mAlbum.getAlbumID(), 0);
				} else {
					CPPPPIPCChannelManagement.getInstance().playXMLYAlbumWithDifType(mDevUID, mAlbum.getAlbumID(), 2);
				}
			} else {
				CPPPPIPCChannelManagement.getInstance().playXMLYAlbum(mDevUID, mAlbum.getAlbumID());
			}
		}else{
			showToast(R.string.MyCameraStringMix_WuGeQu);
		}
	}

	/**
	 * Shows one panel and hides the others. SHOW_BT_PLAY changes only the list area, the Bluetooth
	 * panel and the title, so the other views keep their last state. SHOW_VOICE_BROADCAST also
	 * reloads the group names.
	 */
	private void panelSwitch(int showPanel) {
		switch (showPanel) {
			case SHOW_MUSIC_LIST:
				music_list_rel.setVisibility(View.VISIBLE);
				ll.setVisibility(View.VISIBLE);
				bt_play_panel_ll.setVisibility(View.GONE);
				bt_voice_broadcast_ll.setVisibility(View.GONE);
				bt_music_play_panel_ll.setVisibility(View.VISIBLE);
				bt_catory_tv.setText(getString(R.string.MyCameraStringMix_BoFangLieBiao));
				if (UIFuntionUtil.showBtMusicImg()) {
					music_lib_img.setVisibility(View.VISIBLE);
					music_lib_tv.setVisibility(View.GONE);
				} else {
					music_lib_tv.setVisibility(View.VISIBLE);
					music_lib_img.setVisibility(View.GONE);
				}
				xmly_music_play_panel_ll.setVisibility(View.GONE);
				music_list.setVisibility(View.VISIBLE);
				xmly_music_list.setVisibility(View.GONE);
				voice_device_list.setVisibility(View.GONE);
				music_icon_img.setImageResource(R.drawable.image_findmycamera_music_icon_music);
				title.setText(getString(R.string.MyCameraStringMix_BenDiYinLe));
				break;
			case SHOW_BT_PLAY:
				music_list_rel.setVisibility(View.GONE);
				ll.setVisibility(View.GONE);
				bt_play_panel_ll.setVisibility(View.VISIBLE);
				title.setText(getString(R.string.MyCameraStringMix_LanYaBoFang));
				break;
			case SHOW_VOICE_BROADCAST:
				getGroupName();
				music_list_rel.setVisibility(View.VISIBLE);
				ll.setVisibility(View.VISIBLE);
				bt_play_panel_ll.setVisibility(View.GONE);
				music_list.setVisibility(View.GONE);
				voice_device_list.setVisibility(View.VISIBLE);
				bt_voice_broadcast_ll.setVisibility(View.VISIBLE);
				bt_music_play_panel_ll.setVisibility(View.GONE);
				bt_catory_tv.setText(getString(R.string.MyCameraStringMix_ZuHeFangAn));
				music_lib_tv.setVisibility(View.GONE);
				music_lib_img.setVisibility(View.GONE);
				xmly_music_play_panel_ll.setVisibility(View.GONE);
				music_list.setVisibility(View.GONE);
				xmly_music_list.setVisibility(View.GONE);
				voice_device_list.setVisibility(View.VISIBLE);
				music_icon_img.setImageResource(R.drawable.image_findmycamera_radio_icon_radio);
				title.setText(getString(R.string.MyCameraStringMix_YuYinGuangBo));
				break;
			case SHOW_XMLY_MUSIC:
				music_list_rel.setVisibility(View.VISIBLE);
				ll.setVisibility(View.VISIBLE);
				bt_play_panel_ll.setVisibility(View.GONE);
				bt_voice_broadcast_ll.setVisibility(View.GONE);
				bt_music_play_panel_ll.setVisibility(View.GONE);
				bt_catory_tv.setText(getString(R.string.MyCameraStringMix_BoFangLieBiao));
				if (UIFuntionUtil.showBtMusicImg()) {
					music_lib_img.setVisibility(View.VISIBLE);
					music_lib_tv.setVisibility(View.GONE);
				} else {
					music_lib_tv.setVisibility(View.VISIBLE);
					music_lib_img.setVisibility(View.GONE);
				}
				xmly_music_play_panel_ll.setVisibility(View.VISIBLE);
				music_list.setVisibility(View.GONE);
				xmly_music_list.setVisibility(View.VISIBLE);
				voice_device_list.setVisibility(View.GONE);
				music_icon_img.setImageResource(R.drawable.image_findmycamera_music_icon_music);
				title.setText(getString(R.string.MyCameraStringMix_WangLuoYinLe));

				break;
			default:
				break;

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
			case R.id.music_list:
				for (DeviceMusicInfo music : mMusicList) {
					music.isCurPlaying = false;
				}
				DeviceMusicInfo info = (DeviceMusicInfo) parent.getItemAtPosition(position);
				((DeviceMusicInfo) parent.getItemAtPosition(position)).isCurPlaying = true;
				mCurDeviceBlueToothMusicInfo = new DeviceBlueToothMusicInfo();
				mCurDeviceBlueToothMusicInfo.setCurIndex(info.getTrack_id());
				mBtMusicListAdapter.notifyDataSetChanged();
				CPPPPIPCChannelManagement.getInstance().selectBtPlayFile(mDevUID, info.getTrack_id());
				break;
			case R.id.xmly_music_list:
				for (DeviceMusicInfo music : mXMLYMusicList) {
					music.isCurPlaying = false;
				}
				DeviceMusicInfo track = (DeviceMusicInfo) parent.getItemAtPosition(position);
				((DeviceMusicInfo) parent.getItemAtPosition(position)).isCurPlaying = true;
				mCurrentPlayXMLYMusicInfo = new DeviceMusicInfo();
				mCurrentPlayXMLYMusicInfo.setTrack_id(track.getTrack_id());
				mXMLYMusicAdapter.notifyDataSetChanged();
				// Devices with a p2p version above 12 get the track with its music type, unless
				// the type is -1; all others get a plain one-id list.
				if (mDeviceInfo.getP2pVersion() > 12 && track.getMusicType() != -1) {
					List<MusicDifTypeBean> musicDifTypeBeanList = new ArrayList<MusicDifTypeBean>();
					MusicDifTypeBean musicDifTypeBean = new MusicDifTypeBean(track.getTrack_id(), track.getMusicType());
					musicDifTypeBeanList.add(musicDifTypeBean);
					CPPPPIPCChannelManagement.getInstance().playSelectMusicsWitDifType(mDevUID, musicDifTypeBeanList);
				} else {
					List<Integer> commandList = new ArrayList<Integer>();
					commandList.add(track.getTrack_id());
					CPPPPIPCChannelManagement.getInstance().playSelectMusics(mDevUID, commandList);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int i) {
		if (lastItem == mMusicList.size() && i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			mBtHandler.sendEmptyMessage(404);
		}
	}

	@Override
	public void onScroll(AbsListView absListView, int i, int i1, int i2) {
		lastItem = (i + i1);
	}

	/**
	 * Starts one thread per device that opens a talk at talkVolume, streams the clip and closes
	 * the talk. Each thread clears isSendingVoice when it ends. The volume goes out as one byte:
	 * 200 has the bit pattern 0xC8. An empty device list clears the flag here because no thread
	 * would.
	 */
	private void sendVoice(final List<DeviceInfo> mDeviceInfoList) {
		if (!isSendingVoice) {
			isSendingVoice = true;
			isSendvoice = false;
			SystemClock.sleep(100);
			for (final DeviceInfo info : mDeviceInfoList) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						CPPPPIPCChannelManagement.getInstance().PPPPStartTalk(info.UID, (byte) (talkVolume & 0xff), (byte) 1);
						String filePath = MyActivityMix_UbiaApplication.UPDATE_APPLICATION_SAVE_URL + "/hq_100/" + voiceName;
						File file = new File(filePath);
						if (file.exists()) {
							try {
								sendAmrAudio(filePath, info.UID);
							} catch (Exception e) {
								isSendingVoice = false;
								e.printStackTrace();
							} finally {
								isSendingVoice = false;
							}
						}
						isSendingVoice = false;
						CPPPPIPCChannelManagement.getInstance().PPPPStopTalk(info.UID);
						SystemClock.sleep(2000);
					}
				}).start();
			}
			if (mDeviceInfoList.isEmpty()) {
				isSendingVoice = false;
			}
		} else {
			showToast(R.string.MyCameraStringMix_ZhengZaiZhiXingZhong);
		}
	}


	/**
	 * The dialog is built once and then reused; the show listener copies the current group names
	 * into its adapter each time it opens.
	 */
	private void showChooseSendBroadcastEquipmentDialog() {
		if (mChooseSendBroadcastEquipmentDialog == null) {
			mChooseSendBroadcastEquipmentDialog = new Dialog(this);
			mChooseSendBroadcastEquipmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater layoutInflater = mChooseSendBroadcastEquipmentDialog.getLayoutInflater();
			View view = layoutInflater.inflate(R.layout.mylayout_m20210508_item_send_broadcast_to_device_choose, null);
			mChooseSendBroadcastEquipmentDialog.setContentView(view);
			ListView deviceListView = (ListView) view.findViewById(R.id.send_broadcast_device_list);
			mSendBroadcastToDeviceAdapter = new SendBroadcastToDeviceAdapter();
			mSendBroadcastToDeviceAdapter.setData(mSendBroadcastDevice);
			deviceListView.setAdapter(mSendBroadcastToDeviceAdapter);
			final TextView okTxt = (TextView) view.findViewById(R.id.ok_txt);
			ImageView image = (ImageView) view.findViewById(R.id.group_refresh);
			image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The refresh button reconnects the offline devices that getView collected for
					// the selected group, waiting 500 ms on a worker thread before the first one.
					groupName = mSendBroadcastToDeviceAdapter.getSendBroadcastDeviceUid();
					ThisClickTime = System.currentTimeMillis();
					if (ThisClickTime - LastClickTime < 1500) {
						return;
					}
					LastClickTime = ThisClickTime;
					ToastUtils.showShort(MyActivityMix_BlueToothMusicActivity.this, "" + getText(R.string.MyCameraStringMix_ZhongXinLianJie));
					StartPPPPThread start = new StartPPPPThread();
					new Thread(start).start();
				}
			});
			okTxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads all rows of the selected group from the database, maps each uid to a
					// known device, skips unknown ones and broadcasts to the rest whether or not
					// they are online.
					groupName = mSendBroadcastToDeviceAdapter.getSendBroadcastDeviceUid();
					List<DeviceInfo> mDeviceInfoList = Collections.synchronizedList(new ArrayList<DeviceInfo>());
					Cursor mCquery_all_Cursor = helper.queryAllGroupByName(groupName);
					List<String> uidlist = Collections.synchronizedList(new ArrayList<String>());//线程安全
					//得到更新后的UID
					while (mCquery_all_Cursor.moveToNext()) {
						String groupCursorName = mCquery_all_Cursor.getString(1);
						String groupCursoruid = mCquery_all_Cursor.getString(2);
						LogHelper.v("deviceinfo", "groupCursorName =" + groupCursorName + "   groupCursoruid=" + groupCursoruid);
						groupName = groupCursorName;
						uidlist.add(groupCursoruid);
					}
					for (String uid : uidlist) {
						DeviceInfo deviceInfo = MainCameraFragment.getexistDevice(uid);
						if (deviceInfo != null) {
							boolean online = deviceInfo.online;
							mDeviceInfoList.add(deviceInfo);
						}
					}

					sendVoice(mDeviceInfoList);
					mChooseSendBroadcastEquipmentDialog.dismiss();
				}
			});
			TextView cancelTxt = (TextView) view.findViewById(R.id.cancel_txt);
			cancelTxt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mChooseSendBroadcastEquipmentDialog.dismiss();
				}
			});
		}
		mChooseSendBroadcastEquipmentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				mSendBroadcastToDeviceAdapter.setData(mSendBroadcastDevice);
			}
		});
		mChooseSendBroadcastEquipmentDialog.show();
	}

	@Override
	public void BtAddDevice() {
		Intent intent = new Intent(this, MyActivityMix_AddDeivceGroupActivity.class);
		intent.setClass(this, MyActivityMix_AddDeivceGroupActivity.class);
		intent.putExtra("groupName", ""); //添加组
		this.startActivity(intent);
	}

	@Override
	public void editAddDevice(String groupNamelocal2) {
		Intent intent = new Intent(this, MyActivityMix_AddDeivceGroupActivity.class);
		intent.setClass(this, MyActivityMix_AddDeivceGroupActivity.class);
		intent.putExtra("groupName", groupNamelocal2);//编辑组名
		this.startActivity(intent);
	}

	@Override
	public void longDevice(final String groupNamelocal1) {
		DialogUtil.getInstance().showDelDialog(this, "" + getText(R.string.MyCameraStringMix_ShanChuZu), getText(R.string.MyCameraStringMix_ShiFouQueRenShanCGZ) + groupNamelocal1, new DialogUtil.Dialogcallback() {

			@Override
			public void commit() {
				helper.delGroup(groupNamelocal1);
				getGroupName();
			}

			@Override
			public void cancel() {

			}

			@Override
			public void dissmiss() {

			}
		});

	}

	/**
	 * Builds the distinct non-empty group names in order of first appearance, since the
	 * LinkedHashMap keeps insertion order. Example: rows (A, u1), (B, u2), (A, u3) give [A, B].
	 */
	public void getGroupName() {
		mSendBroadcastDevice.clear();
		Cursor cursor = helper.queryAllGroup();
		Map<String, String> map = new LinkedHashMap<String, String>();
		while (cursor.moveToNext()) {
			String groupCursorName = cursor.getString(1);
			String groupCursoruid = cursor.getString(2);
			LogHelper.v("deviceinfo", "groupCursorName =" + groupCursorName + "   groupCursoruid=" + groupCursoruid);
			map.put(groupCursorName, "");
		}
		Set<String> keySet = map.keySet();

		for (String GName : keySet) {
			if (!GName.equals("")) {
				mSendBroadcastDevice.add(GName);
			}
		}
		if (mSendBroadcastToDeviceAdapter != null) {
			mSendBroadcastToDeviceAdapter.setData(mSendBroadcastDevice);
		}
		if (mSendBroadcastDevice != null)
			mBtVoiceDeviceAdapter.setData(mSendBroadcastDevice);

	}

	public class StartPPPPThread implements Runnable {

		@Override
		public void run() {

			try {
				Thread.sleep(500);
				StartCameraPPPP();
			} catch (Exception e) {

			}
		}

	}

	final List<DeviceInfo> reConDeviceList = Collections.synchronizedList(new ArrayList<DeviceInfo>());

	/**
	 * Reconnects each device in reConDeviceList with its account data; a device flagged offline is
	 * stopped first. The list size is read once at the start, with short pauses between devices.
	 */
	private void StartCameraPPPP() {
		int reSize = reConDeviceList.size();
		for (int i = 0; i < reSize; i++) {
			DeviceInfo deviceInfo = reConDeviceList.get(i);
			if (deviceInfo.offline) {
				if (deviceInfo.isNvrHost) {
					CPPPPIPCChannelManagement.getInstance().StopPPPP(deviceInfo.UID);
				} else {
					CPPPPIPCChannelManagement.getInstance().StopPPPP(deviceInfo.UID);
				}
			}
			try {
				Thread.sleep(100);
			} catch (Exception e) {
			}
			CPPPPIPCChannelManagement.getInstance().StartPPPP(deviceInfo.nickName, deviceInfo.UID, deviceInfo.viewAccount, deviceInfo.viewPassword, "");
			try {
				Thread.sleep(100);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Lists the group names in the broadcast dialog; a tap selects one name in tempSelectGroupName
	 * and redraws the list. It works on a copy of the list passed to setData, so later changes to
	 * that list show only after the next setData call.
	 */
	public class SendBroadcastToDeviceAdapter extends BaseAdapter {

		private List<String> tempSendBroadcastDevice = new ArrayList<String>();

		public void setData(List<String> mSendBroadcastDevice) {
			tempSendBroadcastDevice.clear();
			tempSendBroadcastDevice.addAll(mSendBroadcastDevice);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return tempSendBroadcastDevice.size();
		}

		@Override
		public String getItem(int position) {
			return tempSendBroadcastDevice.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * The selected group name; it starts empty, which matches no row.
		 */
		private String tempSelectGroupName = "";

		private String getSendBroadcastDeviceUidList() {

			return tempSelectGroupName;
		}

		public String getSendBroadcastDeviceUid() {

			return tempSelectGroupName;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = View.inflate(MyActivityMix_BlueToothMusicActivity.this, R.layout.mylayout_m20210508_item_devicelist_multichannel_sendgroup, null);
				viewHolder = new ViewHolder();
				viewHolder.online_state_img = (ImageView) convertView.findViewById(R.id.online_state_img);
				viewHolder.deviceName = (TextView) convertView.findViewById(R.id.device_name_txt);
				viewHolder.checkState = (ImageView) convertView.findViewById(R.id.state_img);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final String device = getItem(position);
			if (!tempSelectGroupName.equals(device)) {
				viewHolder.checkState.setVisibility(View.VISIBLE);
			} else {
				viewHolder.checkState.setVisibility(View.VISIBLE);
			}
			viewHolder.deviceName.setText(device);
			// For the selected row this queries the group's devices and refills reConDeviceList
			// with the offline ones. If any device is offline, the warning icon appears, and
			// tapping it asks whether to send to the group anyway.
			if (tempSelectGroupName.equals(device)) {
				viewHolder.checkState.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
				groupName = mSendBroadcastToDeviceAdapter.getSendBroadcastDeviceUid();
				final List<DeviceInfo> mDeviceInfoList = Collections.synchronizedList(new ArrayList<DeviceInfo>());
				Cursor mCquery_all_Cursor = helper.queryAllGroupByName(groupName);
				List<String> uidlist = Collections.synchronizedList(new ArrayList<String>());//线程安全
				// 得到更新后的UID
				while (mCquery_all_Cursor.moveToNext()) {
					String groupCursorName = mCquery_all_Cursor.getString(1);
					String groupCursoruid = mCquery_all_Cursor.getString(2);
					LogHelper.v("deviceinfo", "groupCursorName =" + groupCursorName + "   groupCursoruid=" + groupCursoruid);
					groupName = groupCursorName;
					uidlist.add(groupCursoruid);
				}
				boolean alldeviceonline = true;//默认都在线
				reConDeviceList.clear();
				for (String uid : uidlist) {
					DeviceInfo deviceInfo = MainCameraFragment.getexistDevice(uid);
					if (deviceInfo != null) {
						if (!deviceInfo.online) {
							alldeviceonline = false;
							reConDeviceList.add(deviceInfo);
						}
						mDeviceInfoList.add(deviceInfo);
					}
				}
				if (alldeviceonline) {
					viewHolder.online_state_img.setVisibility(View.GONE);
				} else {
					viewHolder.online_state_img.setVisibility(View.VISIBLE);
					viewHolder.online_state_img.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							DialogUtil.getInstance().showDelDialog(MyActivityMix_BlueToothMusicActivity.this,
									"" + getText(R.string.MyCameraStringMix_TiShi),
									"" + getText(R.string.MyCameraStringMix_YouSheBeiBuZaiXSFJXFS),
									new DialogUtil.Dialogcallback() {
										@Override
										public void commit() {
											sendVoice(mDeviceInfoList);
										}

										@Override
										public void cancel() {
										}

										@Override
										public void dissmiss() {
										}
									});
						}
					});
				}
			} else {
				viewHolder.online_state_img.setVisibility(View.GONE);
				viewHolder.checkState.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
			}

			// The listener is set again on each bind because recycled rows may show a different
			// name.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tempSelectGroupName = device;
					notifyDataSetChanged();
				}
			});

			return convertView;
		}

		class ViewHolder {
			ImageView checkState;
			TextView deviceName;
			ImageView online_state_img;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mXiMaLaYaCollectionAlbumList = (List<XiMaLaYaAlbum>) SerializableDataUtil.readCollectionAlbumObject(mDeviceInfo);
	}

	/**
	 * Starts recording and the amplitude poll that updates the level icon every 300 ms.
	 */
	private void start(String name) {
		mSensor.start(name);
		mHandler.postDelayed(mPollTask, POLL_INTERVAL);
	}

	/**
	 * Removes all three polls before stopping the recorder and resets the level icon to its lowest
	 * image.
	 */
	private void stop() {
		mHandler.removeCallbacks(mSleepTask);
		mHandler.removeCallbacks(mPollTask);
		mHandler.removeCallbacks(mPlayLocationVoicePollTask);
		mSensor.stop();
		volume.setImageResource(R.drawable.image_findmycamera_amp1);
	}

	private Runnable mSleepTask = new Runnable() {
		public void run() {
			stop();
		}
	};
	/**
	 * Reads the amplitude and posts itself again, so it runs until stop removes it.
	 */
	private Runnable mPollTask = new Runnable() {
		public void run() {
			double amp = mSensor.getAmplitude();
			updateDisplay(amp);
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		}
	};
	/**
	 * Steps the playback animation through four images every 300 ms until its callback is removed.
	 */
	private Runnable mPlayLocationVoicePollTask = new Runnable() {
		@Override
		public void run() {
			updateVoicePollImgDisplay();
			mPlayLocationVoicePollTaskImg++;
			if (mPlayLocationVoicePollTaskImg >= 4) {
				mPlayLocationVoicePollTaskImg = 0;
			}
			mHandler.postDelayed(mPlayLocationVoicePollTask, POLL_INTERVAL);
		}
	};

	/**
	 * The amplitude is cut to an int and each pair of values gets one image; 12 and above, and any
	 * negative value, show the highest image. Example: 5.8 becomes 5 and shows amp3.
	 */
	private void updateDisplay(double signalEMA) {

		switch ((int) signalEMA) {
			case 0:
			case 1:
				volume.setImageResource(R.drawable.image_findmycamera_amp1);
				break;
			case 2:
			case 3:
				volume.setImageResource(R.drawable.image_findmycamera_amp2);
				break;
			case 4:
			case 5:
				volume.setImageResource(R.drawable.image_findmycamera_amp3);
				break;
			case 6:
			case 7:
				volume.setImageResource(R.drawable.image_findmycamera_amp4);
				break;
			case 8:
			case 9:
				volume.setImageResource(R.drawable.image_findmycamera_amp5);
				break;
			case 10:
			case 11:
				volume.setImageResource(R.drawable.image_findmycamera_amp6);
				break;
			default:
				volume.setImageResource(R.drawable.image_findmycamera_amp7);
				break;
		}
	}

	/**
	 * Shows one of the four animation images by frame index.
	 */
	private void updateVoicePollImgDisplay() {
		switch (mPlayLocationVoicePollTaskImg) {
			case 0:
				send_voice_img.setImageResource(R.drawable.image_findmycamera_wifi03);
				break;
			case 1:
				send_voice_img.setImageResource(R.drawable.image_findmycamera_wifi);
				break;
			case 2:
				send_voice_img.setImageResource(R.drawable.image_findmycamera_wifi01);
				break;
			case 3:
				send_voice_img.setImageResource(R.drawable.image_findmycamera_wifi02);
				break;

			default:
				break;
		}

	}

	// 定时器
	private long timeTotalInS = 0;//总共录音多少时间
	/**
	 * Seconds of recording left; it goes down by one on each chronometer tick, which comes once a
	 * second.
	 */
	private long timeLeftInS = 0;//剩余录音多少时间

	/**
	 * Counts down from the given number of ticks. At 9 or fewer it hides the animation and shows
	 * the number; at 0 it stops recording and hides the recording views.
	 */
	private void initTimer(long min) {
		timeTotalInS = min;
		timeLeftInS = min;
		timedown.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer cArg) {
				if (timeLeftInS <= 0) {
					showToast("录音时间到");
					timedown.stop();
					stop();
					rcChat_popup.setVisibility(View.GONE);
					timedown.setVisibility(View.GONE);
					if (voice_state != null) {
						voice_state.setVisibility(View.GONE);
					}
					voice_reciprocal_txt.setVisibility(View.GONE);
					stop();
					return;
				}
				timeLeftInS--;
				if (timeLeftInS <= 9) {
					if (voice_state != null) {
						if (voice_state.getVisibility() != View.GONE) {
							voice_state.setVisibility(View.GONE);
						}
					}

					if (voice_reciprocal_txt.getVisibility() != View.VISIBLE) {
						voice_reciprocal_txt.setVisibility(View.VISIBLE);
					}
					voice_reciprocal_txt.setText("" + timeLeftInS);
				}
				refreshTimeLeft();
			}
		});
	}

	// 实时更新剩余录制时间
	private void refreshTimeLeft() {
		// Writes the seconds left into the chronometer text.
		timedown.setText("录音时间剩余：" + timeLeftInS);
	}

	/**
	 * Sends the phone volume to the device only when it supports a music feature and isKeeperplus
	 * is true. The Bluetooth value is clamped to 0..15 and the speaker value to 0..255 before both
	 * seek bars and the device are updated.
	 */
	public void setDeviceMusicVoice() {
		if ((mDeviceInfo.getFgSupportMusicXMLY() == 1 || mDeviceInfo.getgSupportUartBt() == 1) && UIFuntionUtil.isKeeperplus()) {
			if (mCurBtVoice > 15) {
				mCurBtVoice = 15;
			}
			if (mCurBtVoice < 0) {
				mCurBtVoice = 0;
			}
			music_voice_seekbar.setProgress(mCurBtVoice);
			spvalue = music_voice_seekbar.getProgress();
			CPPPPIPCChannelManagement.getInstance().setBtPlayVoice(mDevUID, spvalue);
			if (mCurDeviceVoice > 255) {
				mCurDeviceVoice = 255;
			}
			if (mCurDeviceVoice < 0) {
				mCurDeviceVoice = 0;
			}
			xmly_music_voice_seekbar.setProgress(mCurDeviceVoice);
			CPPPPIPCChannelManagement.getInstance().SetSpeakParam(mDeviceInfo.UID, xmly_music_voice_seekbar.getProgress());
			spvalue = xmly_music_voice_seekbar.getProgress();
		}
	}

	/**
	 * Popup shown on leaving while music is known. Cancel sends the value 2 to both players, the
	 * same value the play/pause buttons send while playing, and finishes with result 113. OK keeps
	 * playing and finishes with 112. Tapping the blank area only closes the popup.
	 */
	public void showExistBtMusicPopWindow() {
		View topView = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_dialog_exist_btmusic, null);
		final PopupWindow mAlertDialog = new PopupWindow(topView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		TextView cancel = (TextView) topView.findViewById(R.id.cancel);
		TextView ok = (TextView) topView.findViewById(R.id.ok);
		View tran = topView.findViewById(R.id.tran); // 空白
		tran.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDevUID, 2);
				CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 2);
				mAlertDialog.dismiss();
				MyActivityMix_BlueToothMusicActivity.this.setResult(113);
				finish();
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
				MyActivityMix_BlueToothMusicActivity.this.setResult(112);
				finish();
			}
		});
		mAlertDialog.showAtLocation((View) findViewById(R.id.mview_rl), Gravity.CENTER, 0, 0);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is handled here on its first key down, with the same exit rule as the left button,
		// and is always consumed.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (mCurDeviceBlueToothMusicInfo == null && (mCurrentPlayXMLYMusicInfo == null || playXMLYState == 2)) {
				this.setResult(113);
				finish();

			} else {
				showExistBtMusicPopWindow();
			}
			return true;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
			// The volume keys read the master stream again, map it onto the device ranges and send
			// it through setDeviceMusicVoice.
			mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			int maxVolume = mAudioManager.getStreamMaxVolume(UbiaUtil.getMasterStreamType(mAudioManager));
			mCurSystemVoice = mAudioManager.getStreamVolume(UbiaUtil.getMasterStreamType(mAudioManager));
			mCurDeviceVoice = 255 / maxVolume * mCurSystemVoice;
			mCurBtVoice = 15 * mCurSystemVoice / maxVolume;
			setDeviceMusicVoice();
			return false;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
			mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			int maxVolume = mAudioManager.getStreamMaxVolume(UbiaUtil.getMasterStreamType(mAudioManager));
			mCurSystemVoice = mAudioManager.getStreamVolume(UbiaUtil.getMasterStreamType(mAudioManager));
			mCurDeviceVoice = 255 / maxVolume * mCurSystemVoice;
			mCurBtVoice = 15 * mCurSystemVoice / maxVolume;
			setDeviceMusicVoice();
			return false;
		}
		// Every other key but back goes on to the views, such as the name and password fields.
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
	}
}
