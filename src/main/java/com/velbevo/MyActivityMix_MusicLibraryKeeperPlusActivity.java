/*
 * Drives a music screen for a remote device that plays either cloud tracks or tracks from the
 * device's own storage, sending every command through the CPPPPIPCChannelManagement singleton.
 * Commands go out from clicks, seekbar releases, list scrolls and key presses. Replies come back
 * on the callback installed in onResume, which stores the data in fields and posts numbered
 * messages to xmlyHandler, so the UI work runs on the main thread. The handler then sends
 * follow-up requests, forming chains such as status query, input-mode switch and re-query, and
 * keeps five-second status polls queued. A one-second Timer advances the shown play position
 * between polls, while the isNetWorkMusic and isStorageMusic flags and the device's reported mode
 * decide which source each control acts on.
 */
package com.velbevo;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.adapter.AlbumsInfoAdapter;
import com.sylato.adapter.AlbumsInfoAdapter.AlbumListener;
import com.sylato.adapter.SearchHistoryAdapter;
import com.sylato.adapter.SearchHistoryAdapter.SearchHistoryInterface;
import com.sylato.adapter.SearchMusicAdapter;
import com.sylato.adapter.SearchMusicAdapter.SearchMusicListener;
import com.sylato.base.BaseActivity;
import com.sylato.bean.CustomAlbum;
import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceBlueToothSystemInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.MusicDifTypeBean;
import com.sylato.bean.XiMaLaYaAlbum;
import com.sylato.bean.XiMaLaYaCategory;
import com.sylato.manager.XiMaLaYaMusicCallback;
import com.sylato.manager.callbackif.XiMaLaYaMusicInterface;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.SerializableDataUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.UbiaUtil;
import com.sylato.widget.EditTextDrawable;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.MySeekbar;
import com.wise.telravio7.R;
import com.velbevo.adapter.AlbumAdapter;
import com.velbevo.adapter.AlbumPlaylistAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kankan.wheel.widget.adapters.MusicPlayListAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the back, tab, transport, history and search views, as the item
 * listener for the category grid, and as the scroll listener for the paged lists, so onClick,
 * onItemClick and onScrollStateChanged each dispatch on the view id.
 */
public class MyActivityMix_MusicLibraryKeeperPlusActivity extends BaseActivity implements OnClickListener, OnItemClickListener, OnScrollListener{

	/**
	 * Read from the launching intent in onCreate. Its UID addresses every device command, and its
	 * two feature flags, getFgSupportMusicXMLY and getgSupportUartBt, decide which tabs exist and
	 * which branch each control takes.
	 */
	private DeviceInfo mDeviceInfo;
	/**
	 * 当前设备歌曲播放模式（顺序播放，循环播放，随机播放，单曲循环）， 0：循环播放，1：单曲循环，2：顺序播放，3：随机
	 */
	private int localMusicPlayMode;
	private ImageView back_img,play_order_img,play_last_img, music_play_pause_ok_img, play_next_img, music_anim_img;
	private LinearLayout play_last_ll, play_next_ll;
	private TextView play_order_tv, network_tv, storage_tv, music_name_tv, singer_name_tv, music_play_time_tv,music_play_alltime_tv;
	private MySeekbar music_play_seekbar;
	private View space_view,space_view2,space_view4,storage_line, network_line;
	/**
	 * Categories shown in the grid. onItemClick reads the entry at the clicked position and stores
	 * it as mCurCustomAlbum, whose baiduType later filters the tracks parsed in MyMusicInfoThread.
	 */
	private List<CustomAlbum> mCustomAlbumList = new ArrayList<>();
	private MyProgressBar mProgressBar;
	private CustomAlbum mCurCustomAlbum;
	private GridView catogary_gv;
	private MusicPlayListAdapter mMusicLocalListAdapter;
	private AlbumAdapter mAlbumAdapter;
	private AnimationDrawable anim;
	private ListView music_lv;
	private MusicPlaySecTimeTask mMusicPlaySecTimeTask;
	private AlbumPlaylistAdapter mAlbumPlaylistAdapter;
	private AlbumsInfoAdapter mAlbumsInfoAdapter;
	private LoadingDialog dialog;
	private ListView single_music_lv;
	private RelativeLayout network_music_rel, local_music_rel;
	private RelativeLayout music_list_rl;
	private LinearLayout ll_no_music_list_tips;
	private PopupWindow mProgressBarPopWindow;
	private URL url;
	BufferedReader buffer=null;
	String line = null;
	private List<String> mSearchHistoryList = new ArrayList<>();
	/**
	 * Staging list for albums. Message 105 moves its contents into mAlbumList on the main thread
	 * and then empties it, so the adapter's list changes on the main thread.
	 */
	List<Album> tempAlbumList = new ArrayList<>();
	private final int ALBUMS_GETSIZE = 10;
	private List<DeviceMusicInfo> mSearchMusicList = new ArrayList<>();
	private TextView del_history_tv, sreach_song_cancel_tv;
	private ListView search_music_listview, search_history_listview;
	private SearchMusicAdapter mSearchMusicAdapter;
	private EditTextDrawable search_song_edit;
	private SearchHistoryAdapter mSearchHistoryAdapter;
	private ListView music_play_list;
	private ProgressBar mListprogressBar;
	private MyProgressBar mLocalMusicProgressBar;
	private List<String> tagNameList = new ArrayList<>();
	private Map<String, Album> musicTagsMap = new HashMap<>();
	private Map<String, List<Album>> allMusicTagsMap = new HashMap<>();
	private List<Album> mAlbumList = new ArrayList<>();
	private List<Album> mCategoryAlbumList = new ArrayList<>();
	private List<Album> mXiMaLaYaAlbumList = new ArrayList<>();
	/**
	 * Page counters for category albums and album tracks. onItemClick resets both to zero,
	 * getMusicAlbumFromTag and getXMLYMusicAlbum advance AlbumPage, and message 410 advances
	 * MusicPage before asking for the next ten tracks of mXiMaLaYaAlbum.
	 */
	private int AlbumPage = 0;
	private int MusicPage = 0;
	private List<DeviceMusicInfo> mDeviceMusicInfoList = new ArrayList<>();
	private List<DeviceMusicInfo> mDeviceLocalMusicInfoList = new ArrayList<>();
	private MyThread mBaiduMusicThread;
	private String tagName = "";
	private int baiduType = 0;
	/**
	 * Item offset that MyThread puts in its query. Message 404 adds 10 before each fetch, so after
	 * onItemClick resets it to 0, the first 404 fetch starts at item 10 with a size of 10.
	 */
	private int offset = 0;
	private final boolean songSourceFromBAIDU = true;
	/**
	 * Album id placed in MyMusicInfoThread's query string.
	 */
	private int requestAlbum = 0;
	private XiMaLaYaAlbum mXiMaLaYaAlbum;
	private XiMaLaYaAlbum mLastXiMaLaYaAlbum = new XiMaLaYaAlbum();
	/**
	 * Chooses which list comes back when search is cancelled: true restores the single-track list
	 * and false the album list. onItemClick sets it back to false.
	 */
	private boolean isShowSingleMusic;
	/**
	 * Collects the raw bytes of a chunked song-search reply, with a capacity of STR_BUFFER_SIZE
	 * (20480) bytes; a put that exceeds the remaining space throws BufferOverflowException.
	 * searchMusic and selectHistory rewind it and empty mSearchMusicStr before each request, and
	 * message 5000 parses mSearchMusicStr.
	 */
	ByteBuffer mSearchMusicStrbyte = ByteBuffer.allocateDirect(STR_BUFFER_SIZE);
	StringBuffer mSearchMusicStr = new StringBuffer();
	private final int ACTEGORY_GETSIZE = 10;
	private Timer mTimer;
	/**
	 * Same buffer pair for the storage track list. The finally block of message 1 rewinds and
	 * empties both after each completed reply, so one page's bytes do not run into the next.
	 */
	ByteBuffer mBtListStrByte = ByteBuffer.allocateDirect(STR_BUFFER_SIZE);
	StringBuffer mBtLisStr = new StringBuffer();
	/**
	 * Last cloud track reported by the device or picked by the user. The Timer task advances its
	 * cur_play_sec each second while it plays. The previous, next, mode and play controls do
	 * nothing, or warn, while it is null.
	 */
	private DeviceMusicInfo mCurPlayMusicInfo;
	/**
	 * Latest play-system status. getMode() picks the source the controls act on: mode 2 goes with
	 * the storage paths and mode 3 with the cloud paths. It stays null until the first successful
	 * status reply.
	 */
	private DeviceBlueToothSystemInfo mCurDeviceBlueToothSystemInfo;
	/**
	 * Latest storage track status. The Timer task increments its wCurrSec, message 5 redraws from
	 * it, and getCurIndex() both marks the playing row and addresses setBtPlayProgress.
	 */
	private DeviceBlueToothMusicInfo mCurDeviceBlueToothMusicInfo;
	/**
	 * Which source tab is active. Tab clicks, onCreate and case 2 of the handler set the two flags
	 * together as opposites, and the Timer task and onResume read them to choose which position to
	 * advance or which status to query.
	 */
	private boolean isNetWorkMusic;
	private boolean isStorageMusic;
	/**
	 * True while the storage track is not playing. Message 5 sets it from the play state, the play
	 * button sets it ahead of the reply, and switching to the cloud tab sets it true. While it is
	 * true, the Timer task leaves wCurrSec alone.
	 */
	public boolean isStorageMusicPause = true;
	/**
	 * 网络音乐当前播放状态
     */
	private int playState;
	/**
	 * Count the five-second polls of each source. When a counter reaches Integer.MAX_VALUE, the
	 * handler shows an error toast in place of that poll and resets the counter to zero.
	 */
	private int getMusicPlayStateCount;
	private int getMusicPlayXMLYStateCount;
	private int getAlbumDataCount;
	private static final int STR_BUFFER_SIZE = 20480;
	/**
	 * 0：顺序播放，1：列表循环，2：单曲循环，3：随机播放
     */
	private int playXMLYMode;
	/**
	 * 手机媒体音量
     */
	private float mCurSystemVoice;
	/**
	 * 设备当前媒体音量
     */
	private float mCurDeviceVoice;
	/**
	 * 当前储存设备音量
     */
	private float mCurBtVoice;
	/**
	 * Fetched again in setMusicVoice. onCreate uses it to seed the phone volume and the two device
	 * volumes that setDeviceMusicVoice later clamps and sends.
	 */
	private AudioManager mAudioManager;
	/**
	 * 当前页数
	 */
	private int storagePage;
	/**
	 * Tapping the right-hand drawable of the search field runs the same search as the Enter or
	 * search key.
	 */
	EditTextDrawable.DrawableListener drawableListener = new EditTextDrawable.DrawableListener() {
		@Override
		public void onRight() {
			searchMusic();
		}

		@Override
		public void onLeft() {

		}
	};
	/**
	 * Plays tracks chosen in the search results. The musicInfo passed in becomes mCurPlayMusicInfo
	 * and is marked playing, and the loop unmarks every result with a different track id, so only
	 * matching rows stay marked until the next redraw.
	 */
	SearchMusicAdapter.SearchMusicListener mSearchMusicListener = new SearchMusicListener() {
		@Override
		public void playSelectMusic(DeviceInfo deviceInfo, DeviceMusicInfo musicInfo, List<Integer> trackIds) {
			CPPPPIPCChannelManagement.getInstance().playSelectMusics(mDeviceInfo.UID, trackIds);
			mCurPlayMusicInfo = musicInfo;
			mCurPlayMusicInfo.isCurPlaying = true;
			for (int i = 0; i < mSearchMusicList.size(); i++) {
				DeviceMusicInfo mBean = mSearchMusicList.get(i);
				if (mBean.getTrack_id() != mCurPlayMusicInfo.getTrack_id()) {
					mBean.isCurPlaying = false;
				}
			}
		}

		@Override
		public void setCollectionStatus(DeviceMusicInfo musicInfo) {

		}
	};

	/**
	 * Wraps a track id with a source type and appends it to the caller's list: baiduType 0 maps to
	 * type 0 and any other value to type 2, so a track with baiduType 1 becomes (id, 2).
	 */
	public void addMusicDifBean(List<MusicDifTypeBean> list, DeviceMusicInfo musicInfo){
		MusicDifTypeBean bean ;
		if(musicInfo.baiduType == 0){
			bean = new MusicDifTypeBean(musicInfo.getTrack_id(), 0);
		}else{
			bean = new MusicDifTypeBean(musicInfo.getTrack_id() , 2);
		}
		list.add(bean);

	}
	public SearchHistoryInterface mSearchHistoryInterface = new SearchHistoryInterface() {
		@Override
		public void delHistory(String val) {
			mSearchHistoryList.remove(val);
			mSearchHistoryAdapter.setData(mSearchHistoryList);
			SerializableDataUtil.writeSearchHistoryObject(mSearchHistoryList, mDeviceInfo);
			if (mSearchHistoryList.size() <= 0) {
				search_history_listview.setVisibility(View.GONE);
				del_history_tv.setVisibility(View.GONE);
			}
		}

		@Override
		public void selectHistory(String val) {
			if (mProgressBarPopWindow == null || !mProgressBarPopWindow.isShowing()) {
				showPopWindow();
			}
			search_song_edit.setText(val);
			mSearchMusicList.clear();
			mSearchMusicAdapter.setData(mSearchMusicList);
			search_music_listview.setVisibility(View.VISIBLE);
			search_history_listview.setVisibility(View.GONE);
			del_history_tv.setVisibility(View.GONE);
			// The byte buffer is rewound and the text buffer emptied before the request, so the
			// chunks of this reply are not added to an earlier reply.
			mSearchMusicStrbyte.clear();
			mSearchMusicStr.delete(0, mSearchMusicStr.length());
			mSearchMusicStrbyte.position(0);
			if (MyActivityMix_UbiaApplication.ISXMLYFROMNET) {
				Map<String, String> paramsMap = new HashMap<>();
			} else {
				// Asks the device for matching songs. The reply arrives in chunks through
				// getSongListCallback and is shown by message 5000.
				CPPPPIPCChannelManagement.getInstance().getSongList(mDeviceInfo.UID, 2, 1, 10, val);
			}
		}
	};
	/**
	 * True while the cloud track is not playing. Message 101 sets it from playState, and while it
	 * is true the Timer task leaves cur_play_sec alone.
	 */
	public boolean isNetWorkMusicPause = true;

	/**
	 * 重载onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_keeperplus_music_library);
		Bundle b = this.getIntent().getExtras();
		mDeviceInfo = (DeviceInfo)b.getSerializable("deviceInfo");
		mProgressBar = new MyProgressBar(this);
		mProgressBar.show();
		// The first system-status request starts the chain through getBtPlaySystemStatusCallback
		// and case 2 of the handler, which moves the device to the right input mode and shows the
		// matching tab.
		CPPPPIPCChannelManagement.getInstance().getBtPlaySystemStatus(mDeviceInfo.UID);
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int max = mAudioManager.getStreamMaxVolume(UbiaUtil.getMasterStreamType(mAudioManager));// 获取系统最大音量
		mCurSystemVoice = mAudioManager.getStreamVolume(UbiaUtil.getMasterStreamType(mAudioManager));
		// The divisions are integer and run before the multiplication. With max 15 and level 6,
		// 255/15 is 17, which gives 102, and 15/15 is 1, which gives 6.
		mCurDeviceVoice = (255/max)*mCurSystemVoice;
		mCurBtVoice = (15/max)*mCurSystemVoice;
		initView();
		if (MyActivityMix_UbiaApplication.isChinaSetting()) {
			initData();
		}
		mSearchHistoryList = (List<String>) SerializableDataUtil.readSearchHistoryObject(mDeviceInfo);
		// Devices without cloud music open straight on the storage tab. The list is cleared,
		// paging restarts at 0, the track status is fetched, and input mode 2 is set; that reply
		// leads through messages 3 and 2 to the first list page.
		if (mDeviceInfo.getFgSupportMusicXMLY() != 1) {

			music_play_seekbar.canScroll(false);
			if (mProgressBar != null && !mProgressBar.isShowing()) {
				mProgressBar.show();
			}
			isNetWorkMusic = false;
			isStorageMusic = true;
			storagePage = 0;
			mDeviceLocalMusicInfoList.clear();
			network_tv.setTextColor(getResources().getColor(R.color.keeperplus_music_tv));
			network_line.setVisibility(View.GONE);
			storage_tv.setTextColor(getResources().getColor(R.color.black));
			storage_line.setVisibility(View.VISIBLE);
			isNetWorkMusicPause = true;
			network_music_rel.setVisibility(View.GONE);
			local_music_rel.setVisibility(View.VISIBLE);
			CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDeviceInfo.UID);
			CPPPPIPCChannelManagement.getInstance().setBtPlayInputMode(mDeviceInfo.UID, 2);
		}
	}
	public void initView(){
		back_img = (ImageView)findViewById(R.id.back_img);
		back_img.setOnClickListener(this);
		network_tv = (TextView) findViewById(R.id.network_tv);
		storage_tv = (TextView) findViewById(R.id.storage_tv);
		network_line = findViewById(R.id.network_line);
		storage_line = findViewById(R.id.storage_line);
		music_name_tv = (TextView) findViewById(R.id.music_name_tv);
		singer_name_tv = (TextView) findViewById(R.id.singer_name_tv);
		music_play_time_tv = (TextView) findViewById(R.id.music_play_time_tv);
		music_play_alltime_tv = (TextView) findViewById(R.id.music_play_alltime_tv);
		music_play_seekbar = (MySeekbar) findViewById(R.id.music_play_seekbar);
		play_order_img = (ImageView) findViewById(R.id.play_order_img);
		play_order_tv = (TextView) findViewById(R.id.play_order_tv);
		play_last_img = (ImageView) findViewById(R.id.play_last_img);
		music_play_pause_ok_img = (ImageView) findViewById(R.id.music_play_pause_ok_img);
		play_next_img = (ImageView) findViewById(R.id.play_next_img);
		music_anim_img = (ImageView) findViewById(R.id.music_anim_img);
		play_last_ll = (LinearLayout) findViewById(R.id.play_last_ll);
		play_next_ll = (LinearLayout) findViewById(R.id.play_next_ll);
		search_song_edit = (EditTextDrawable) findViewById(R.id.search_song_edit);
		search_song_edit.setDrawableListener(drawableListener);
		search_song_edit.setEnabled(true);
		search_song_edit.setFocusable(true);
		del_history_tv = (TextView) findViewById(R.id.del_history_tv);
		search_music_listview = (ListView) findViewById(R.id.search_music_listview);
		search_history_listview = (ListView) findViewById(R.id.search_history_listview);
		mSearchHistoryAdapter = new SearchHistoryAdapter(this, mSearchHistoryInterface);
		search_history_listview.setAdapter(mSearchHistoryAdapter);
		mSearchHistoryAdapter.setData(mSearchHistoryList);
		mSearchMusicAdapter = new SearchMusicAdapter(this, mDeviceInfo, mSearchMusicListener);
		search_music_listview.setAdapter(mSearchMusicAdapter);
		del_history_tv.setOnClickListener(this);
		space_view = findViewById(R.id.space_view);
		space_view4 = findViewById(R.id.space_view4);
		space_view2 = findViewById(R.id.space_view2);
		sreach_song_cancel_tv = (TextView) findViewById(R.id.sreach_song_cancel_tv);
		sreach_song_cancel_tv.setOnClickListener(this);
		search_song_edit.setOnClickListener(this);
		play_order_img.setOnClickListener(this);
		music_play_pause_ok_img.setOnClickListener(this);
		play_last_ll.setOnClickListener(this);
		play_next_ll.setOnClickListener(this);
		// Each tab underline is sized to the measured width of its label text in the label's own
		// paint, so the line spans the word.
		TextPaint paint = network_tv.getPaint();
		int network_tv_width = (int)Layout.getDesiredWidth(network_tv.getText().toString(), 0, network_tv.getText().length(), paint);
		network_line.getLayoutParams().width = network_tv_width;
		paint = storage_tv.getPaint();
		int storage_tv_width =(int)Layout.getDesiredWidth(storage_tv.getText().toString(), 0, storage_tv.getText().length(), paint);
		storage_line.getLayoutParams().width = storage_tv_width;
		catogary_gv = (GridView) findViewById(R.id.catogary_gv);
		mAlbumAdapter = new AlbumAdapter(this, mDeviceInfo);
		catogary_gv.setAdapter(mAlbumAdapter);
		dialog = new LoadingDialog(this);
		dialog.setCancelable(true);
		mAlbumAdapter.setDialog(dialog);
		mAlbumAdapter.setHander(xmlyHandler);
		catogary_gv.setOnItemClickListener(this);
		music_lv = (ListView) findViewById(R.id.music_lv);
		music_lv.setOnScrollListener(this);
		mAlbumPlaylistAdapter = new AlbumPlaylistAdapter(this);
		mAlbumPlaylistAdapter.setData(mAlbumList);
		music_lv.setAdapter(mAlbumPlaylistAdapter);
		single_music_lv = (ListView) findViewById(R.id.single_music_lv);
		mAlbumsInfoAdapter = new AlbumsInfoAdapter(this, mDeviceInfo, mAlbumListener);
		single_music_lv.setAdapter(mAlbumsInfoAdapter);
		single_music_lv.setOnScrollListener(this);
		network_music_rel = (RelativeLayout) findViewById(R.id.network_music_rel);
		local_music_rel = (RelativeLayout) findViewById(R.id.local_music_rel);
		ll_no_music_list_tips = (LinearLayout) findViewById(R.id.ll_no_music_list_tips);
		ll_no_music_list_tips.setVisibility(View.GONE);
		music_list_rl = (RelativeLayout) findViewById(R.id.music_list_rl);
		music_list_rl.setVisibility(View.VISIBLE);
		music_play_list = (ListView) findViewById(R.id.music_play_list);
		mLocalMusicProgressBar = new MyProgressBar(this);
		music_play_list.setOnScrollListener(this);
		mListprogressBar = (ProgressBar) findViewById(R.id.ListprogressBar);
		mListprogressBar.setVisibility(View.GONE);
		mMusicLocalListAdapter = new MusicPlayListAdapter(this, mDeviceInfo.UID);
		mMusicLocalListAdapter.isMP3(true);
		music_play_list.setAdapter(mMusicLocalListAdapter);
		LinearLayout network_tab_ll = (LinearLayout) findViewById(R.id.network_tab_ll);
		LinearLayout storage_tab_ll = (LinearLayout) findViewById(R.id.storage_tab_ll);
		// Tapping a storage row sends the track id stored at that position.
		// selectBtPlayFileCallback answers with message 4, which reads the player status again so
		// the row marks and times update.
		music_play_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DeviceMusicInfo itemMusicInfo = mDeviceLocalMusicInfoList.get(position);
				CPPPPIPCChannelManagement.getInstance().selectBtPlayFile(mDeviceInfo.UID, itemMusicInfo.getTrack_id());
			}

		});
		music_play_list.setOnScrollListener(this);
		isNetWorkMusic = true;
		View storage_tab_ll_top_line = findViewById(R.id.space_view6);
		// A cloud-only device hides the storage tab. A storage-only device hides the network tab
		// and leaves the storage tab without an underline. When both are supported, the two labels
		// become clickable tabs, and outside the China setting the network tab is hidden.
		if (mDeviceInfo.getgSupportUartBt() != 1 && mDeviceInfo.getFgSupportMusicXMLY() == 1) { // 支持云音乐，不支持本地存储
			storage_tab_ll.setVisibility(View.GONE);
			isNetWorkMusic = true;
			network_tv.setText(R.string.MyCameraStringMix_WangLuoYinLe);
			network_line.setVisibility(View.GONE);
			storage_tab_ll_top_line.setVisibility(View.GONE);
		} else if(mDeviceInfo.getgSupportUartBt() == 1 && mDeviceInfo.getFgSupportMusicXMLY() != 1){
			network_tab_ll.setVisibility(View.GONE);
			storage_tab_ll_top_line.setVisibility(View.GONE);
			isNetWorkMusic = false;
			isStorageMusic = true;
			storage_tv.setText(R.string.MyCameraStringMix_BenDiYinLe);
			network_line.setVisibility(View.GONE);
			storage_line.setVisibility(View.GONE);
		}else{ //两个都支持
			if (!MyActivityMix_UbiaApplication.isChinaSetting()) {// 非中国区不显示在线音乐
				network_tab_ll.setVisibility(View.GONE);
			}
			network_tv.setOnClickListener(this);
			storage_tv.setOnClickListener(this);
		}
		// Dragging to seek is allowed on the cloud tab and blocked on the storage tab. The tab
		// handlers and case 2 of the handler switch it the same way.
		if (isNetWorkMusic) {
			music_play_seekbar.canScroll(true);
		} else {
			music_play_seekbar.canScroll(false);
		}
		music_play_seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// On release, the target second goes to the source the device mode names: mode 3
				// seeks the cloud track, and mode 2 seeks the storage track at its current index.
				// If no track is known, the bar snaps back to 0. Any other mode sends nothing.
				if (mCurDeviceBlueToothSystemInfo != null && mCurDeviceBlueToothSystemInfo.getMode() == 3) {
					if (mCurPlayMusicInfo != null) {
						CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatusWithTime(mDeviceInfo.UID, seekBar.getProgress());
					} else {
						seekBar.setProgress(0);
					}
				} else if (mCurDeviceBlueToothSystemInfo != null && mCurDeviceBlueToothSystemInfo.getMode() == 2) {
					if (mCurDeviceBlueToothMusicInfo != null) {
						CPPPPIPCChannelManagement.getInstance().setBtPlayProgress(mDeviceInfo.UID, mCurDeviceBlueToothMusicInfo.getCurIndex(), seekBar.getProgress());
					} else {
						seekBar.setProgress(0);
					}
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// While the device is in mode 2, the time label follows the bar, whether the
				// change came from a drag, a poll or the Timer.
				if (mCurDeviceBlueToothSystemInfo != null && mCurDeviceBlueToothSystemInfo.getMode() == 2) {
					music_play_time_tv.setText(DateUtils.secToTimeMinuteAndSecond(progress, false));
				}
			}
		});
		mTimer = new Timer();
		mMusicPlaySecTimeTask = new MusicPlaySecTimeTask();
		// The ticker starts now and fires every 1000 ms until onDestroy cancels it.
		mTimer.schedule(mMusicPlaySecTimeTask, 0, 1000);
		// Enter or search starts the search on key-up only, so one press searches once, and back
		// closes the screen. Returning false lets the field still handle the key.
		search_song_edit.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				String str;
				if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
					if (event.getAction() == KeyEvent.ACTION_UP) {
						searchMusic();
					}
				} else if (keyCode == KeyEvent.KEYCODE_DEL) {
					str = search_song_edit.getText().toString();
					int length = str.length();
					if (str.endsWith("-")) {

					}
				} else if (keyCode == KeyEvent.KEYCODE_BACK) {
					finish();
				}
				return false;
			}
		});
	}
	/**
	 * Shows the progress popup, clears old results and replaces the history list with the results
	 * list, then sends the trimmed query. The query goes to the front of the history, which holds
	 * at most six: with six entries already, the new one makes seven and the last entry is
	 * dropped. The list is saved for this device.
	 */
	private void searchMusic() {
		if (mProgressBarPopWindow == null || !mProgressBarPopWindow.isShowing()) {
			showPopWindow();
		}
		mSearchMusicList.clear();
		mSearchMusicAdapter.setData(mSearchMusicList);
		search_music_listview.setVisibility(View.VISIBLE);
		search_history_listview.setVisibility(View.GONE);
		del_history_tv.setVisibility(View.GONE);
		String str = search_song_edit.getText().toString().trim();
		mSearchMusicStrbyte.clear();
		mSearchMusicStr.delete(0, mSearchMusicStr.length());
		mSearchMusicStrbyte.position(0);
		if (MyActivityMix_UbiaApplication.ISXMLYFROMNET) {
			Map<String, String> paramsMap = new HashMap<>();
		} else {
			CPPPPIPCChannelManagement.getInstance().getSongList(mDeviceInfo.UID, 2, 1, 10, str.toString());
		}
		mSearchHistoryList.add(0, str.toString());
		if (mSearchHistoryList.size() > 6) {
			mSearchHistoryList.remove(mSearchHistoryList.size() - 1);
		}
		SerializableDataUtil.writeSearchHistoryObject(mSearchHistoryList, mDeviceInfo);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// History is saved again here, so its last state is stored when the screen closes.
		SerializableDataUtil.writeSearchHistoryObject(mSearchHistoryList, mDeviceInfo);
		// The ticker is cancelled, pending handler messages are dropped and the callback is
		// cleared, so no tick, reply or poll touches this activity after it is destroyed.
		mTimer.cancel();
		xmlyHandler.removeCallbacksAndMessages(null);
		XiMaLaYaMusicCallback.getInstance().setCallback(null);
	}
	/**
	 * Shows a 500 by 500 focusable popup with the progress layout, centred on root_layout. Closing
	 * it by touch takes two outside touches: the first only installs a second interceptor, and
	 * that one dismisses the popup on the next outside touch. Both interceptors return false, so
	 * the touch is still delivered. Message 5000 and the search-field click dismiss it in code.
	 */
	public void showPopWindow() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_progress_bar, null);
		mProgressBarPopWindow = new PopupWindow(contentView, 500, 500, true);
		mProgressBarPopWindow.setContentView(contentView);
		mProgressBarPopWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					mProgressBarPopWindow.setTouchInterceptor(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
								mProgressBarPopWindow.dismiss();
							}
							return false;
						}
					});
				}
				return false;
			}
		});
		// 设置好参数之后再show

		mProgressBarPopWindow.showAtLocation((View) findViewById(R.id.root_layout), Gravity.CENTER, 0, 0);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The device callback is installed here and replaces any earlier one on the singleton. A
		// fresh status query for the active tab then restarts the reply chain and its five-second
		// polls.
		setCallback();
		if (isNetWorkMusic && MyActivityMix_UbiaApplication.isChinaSetting()) {
			music_play_seekbar.canScroll(true);
			CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDeviceInfo.UID);
		}
		if(isStorageMusic){
			music_play_seekbar.canScroll(false);
			CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDeviceInfo.UID);
		}
	}
	/**
	 * Handles device replies on the main thread. Callbacks write fields first and then post a
	 * code, and each case redraws from those fields and often sends the next request, so the
	 * write-then-post order is what makes new data visible here.
	 */
	private Handler xmlyHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// Case 1 receives a complete storage list page as a JSON array of objects with
					// id and name. Rows are appended, so pages build up until a switch to storage
					// or a category click clears the list.
					StringBuffer mtmp = (StringBuffer) msg.obj;
					if (mtmp != null) {
						try {
							JSONArray jsonArray = new JSONArray(mtmp.toString());
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = (JSONObject) jsonArray.get(i);
								DeviceMusicInfo mBean = new DeviceMusicInfo();
								mBean.setTrack_id(jsonObject.getInt("id"));//歌曲id
								String name = jsonObject.getString("name");
								String songName = "";
								// The song name is the file name up to its last dot: "track.mp3"
								// gives "track" and "a.b.mp3" gives "a.b". A name with no dot
								// gives an empty song name.
								int index = name.lastIndexOf(".");
								if (index >= 0) {
									songName = name.substring(0, index);
								}
								mBean.setSongName(songName);
								mDeviceLocalMusicInfoList.add(mBean);
							}
							mMusicLocalListAdapter.setData(mDeviceLocalMusicInfoList);
							if (mProgressBar != null && mProgressBar.isShowing()) {
								mProgressBar.dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							// The buffers are reset after every reply, whether or not it parses.
							mBtListStrByte.clear();
							mBtListStrByte.position(0);
							mBtLisStr.delete(0, mBtLisStr.length());
						}
					}
					if (mProgressBar != null) {
						mProgressBar.dismiss();
					}
					break;
				case 2: // 获取播放系统的状态
					// Routes on the reported mode. Mode 1 asks for input mode 3 on cloud devices,
					// or 2 on storage devices; that reply posts message 3, which queries the
					// status again and so comes back here with the new mode. Mode 2 resets the
					// storage tab and requests page 0 of ten tracks, and mode 3 shows the cloud
					// tab and queries the cloud status.
					switch(mCurDeviceBlueToothSystemInfo.getMode()){
						case 1: //蓝牙模式
							if(mDeviceInfo.getFgSupportMusicXMLY() == 1){ //支持云音乐
								CPPPPIPCChannelManagement.getInstance().setBtPlayInputMode(mDeviceInfo.UID, 3);
							}else{
								if(mDeviceInfo.getgSupportUartBt() == 1){
									CPPPPIPCChannelManagement.getInstance().setBtPlayInputMode(mDeviceInfo.UID, 2);
								}
							}
							break;
						case 2: //获取本地音乐列表状态
							if(mDeviceInfo.getgSupportUartBt() == 1){
								mDeviceLocalMusicInfoList.clear();
								mMusicLocalListAdapter.setData(mDeviceLocalMusicInfoList);
								storagePage = 0;
								local_music_rel.setVisibility(View.VISIBLE);
								network_music_rel.setVisibility(View.GONE);
								isNetWorkMusic = false;
								isStorageMusic = true;
								network_tv.setTextColor(getResources().getColor(R.color.keeperplus_music_tv));
								network_line.setVisibility(View.GONE);
								storage_tv.setTextColor(getResources().getColor(R.color.black));
								if(mDeviceInfo.getFgSupportMusicXMLY() == 1){
									storage_line.setVisibility(View.VISIBLE);
								}
								music_play_seekbar.canScroll(false);
								CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDeviceInfo.UID);
								CPPPPIPCChannelManagement.getInstance().getBlueToothMusicList(mDeviceInfo.UID, storagePage, 10);//获取储存设备当前设备音乐列表
							}
							break;
						case 3: //获取云音乐列表状态
							if(mDeviceInfo.getFgSupportMusicXMLY() == 1){
								isNetWorkMusic = true;
								isStorageMusic = false;
								local_music_rel.setVisibility(View.GONE);
								network_music_rel.setVisibility(View.VISIBLE);
								network_tv.setTextColor(getResources().getColor(R.color.black));
								if(mDeviceInfo.getgSupportUartBt() == 1){
									network_line.setVisibility(View.VISIBLE);
								}
								storage_tv.setTextColor(getResources().getColor(R.color.keeperplus_music_tv));
								storage_line.setVisibility(View.GONE);
								music_play_seekbar.canScroll(true);
								if (mDeviceInfo.getFgSupportMusicXMLY() == 1) {
									CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDeviceInfo.UID);
								}
							}
							break;
					}
					break;
				case 3: //设置储存音乐设备的状态
					// The input mode was accepted, so the system status is read again and case 2
					// sees the new mode.
					CPPPPIPCChannelManagement.getInstance().getBtPlaySystemStatus(mDeviceInfo.UID);
					break;
				case 4: //选择播放文件成功
					CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDeviceInfo.UID);
					break;
				case 5: //获取设备音频播放状态
					// Redraws the storage player only while the device is in mode 2 and the
					// storage tab is active. Play state 1 counts as playing: the pause icon shows
					// and the frame animation runs. Any other state shows the play icon and stops
					// the animation.
					if(mCurDeviceBlueToothSystemInfo != null && mCurDeviceBlueToothSystemInfo.getMode() == 2 && isStorageMusic){
						music_name_tv.setText(mCurDeviceBlueToothMusicInfo.getSongName());
						singer_name_tv.setText(mCurDeviceBlueToothMusicInfo.getSingerName());
						music_play_seekbar.setMax(mCurDeviceBlueToothMusicInfo.getwSecNs());
						music_play_seekbar.setProgress(mCurDeviceBlueToothMusicInfo.getwCurrSec());
						music_play_time_tv.setText(DateUtils.secToTimeMinuteAndSecond(mCurDeviceBlueToothMusicInfo.getwCurrSec(), false));
						music_play_alltime_tv.setText(DateUtils.secToTimeMinuteAndSecond(mCurDeviceBlueToothMusicInfo.getwSecNs(), false));
						if (mCurDeviceBlueToothMusicInfo.getPlayState() == 1) {
							isStorageMusicPause = false;
							music_play_pause_ok_img.setImageResource(R.drawable.image_findmycamera_keeperlive_yinyue_zantinganjian);
							anim = (AnimationDrawable) music_anim_img.getDrawable();
							anim.start();
						} else {
							isStorageMusicPause = true;
							music_play_pause_ok_img.setImageResource(R.drawable.image_findmycamera_keeperlive_yinyue_bofanganjian);
							if (anim != null) {
								anim.stop();
							}
							anim = null;
						}
						// Marks the row whose track id equals the device's current index. For
						// example, index 7 marks the row with id 7 and clears every other row.
						for(DeviceMusicInfo mo : mDeviceLocalMusicInfoList){
							if(mo.getTrack_id() == mCurDeviceBlueToothMusicInfo.getCurIndex()){
								mo.isCurPlaying = true;
							}else{
								mo.isCurPlaying = false;
							}
						}
						mMusicLocalListAdapter.notifyDataSetChanged();
						setPlayModeView(mCurDeviceBlueToothMusicInfo.getPlayOrder());
					}
					break;
				case 8://定时轮询存储设备歌曲的状态
					// Five-second storage poll. The status callback posts 8 again only if none is
					// pending, so at most one poll is queued. The cycle ends when the storage tab
					// is left or a status reply fails.
					if(isStorageMusic){
						if (getMusicPlayStateCount < Integer.MAX_VALUE) {
							CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDeviceInfo.UID);
							getMusicPlayStateCount++;
						} else {
							showToast(R.string.MyCameraStringMix_ShuJuYiChangQingZhongXJRYLJM);
							getMusicPlayStateCount = 0;
						}
					}
					break;
				case 107://设置存储设备播放模式成功
					if(isStorageMusic){
						CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDeviceInfo.UID);
					}
					break;
				case 115: // 获取专辑的歌曲列表
					if (mDeviceMusicInfoList.size() > 0) {
						mAlbumsInfoAdapter.setData(mDeviceMusicInfoList);
						if (mProgressBar != null) {
							if (mProgressBar.isShowing()) {
								mProgressBar.dismiss();
							}
						}
					}
					break;
				case 101:
					if (isNetWorkMusic) {
						// Cloud states 0, 3 and 4 show the pause icon and run the animation, and
						// states 1 and 2 show the play icon. Other values leave the view as it is.
						if (playState == 0 || playState == 3 || playState == 4) {
							music_play_pause_ok_img.setImageResource(R.drawable.image_findmycamera_keeperlive_yinyue_zantinganjian);
							isNetWorkMusicPause = false;
							anim = (AnimationDrawable) music_anim_img.getDrawable();
							anim.start();
						} else if (playState == 1 || playState == 2) {
							music_play_pause_ok_img.setImageResource(R.drawable.image_findmycamera_keeperlive_yinyue_bofanganjian);
							isNetWorkMusicPause = true;
							if (anim != null) {
								anim.stop();
							}
							anim = null;
						}
					}
					break;
				case 102:
					showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
					break;
				case 103:
					// Cloud status arrived. On devices that also have storage, the bottom bar
					// changes only while the device is in mode 3; on other devices it always
					// changes. Visible search results are redrawn as well.
					if (isNetWorkMusic) {
						if (mDeviceInfo.getgSupportUartBt() == 1){
							if(mCurDeviceBlueToothSystemInfo != null){
								if(mCurDeviceBlueToothSystemInfo.getMode() == 3 && isNetWorkMusic){
									setBottomMusicUI();
								}
							}
						}else{
							setBottomMusicUI();
						}
						if(search_music_listview != null && search_music_listview.isShown()){
							mSearchMusicAdapter.notifyDataSetChanged();
						}
					}
					break;
				case 104:
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDeviceInfo.UID);
					break;
				case 105: // 主题获取成功
					if (mProgressBar != null && mProgressBar.isShowing()) {
						mProgressBar.dismiss();
					}
					// Moves the albums staged by the worker into the adapter's list on the main
					// thread.
					mAlbumList.addAll(tempAlbumList);
					tempAlbumList.clear();
					mAlbumPlaylistAdapter.setData(mAlbumList);
					break;
				case 404:
					// Loads the next page of the category list. The offset steps by 10, and a new
					// MyThread replaces any running one, which is interrupted first.
					mProgressBar = new MyProgressBar(MyActivityMix_MusicLibraryKeeperPlusActivity.this);
					mProgressBar.show();
					offset += 10;
					if (mBaiduMusicThread != null && !mBaiduMusicThread.isInterrupted()) {
						mBaiduMusicThread.interrupt();
					}
					mBaiduMusicThread = new MyThread();
					mBaiduMusicThread.start();
					break;
				case 405:
					mProgressBar = new MyProgressBar(MyActivityMix_MusicLibraryKeeperPlusActivity.this);
					mProgressBar.show();
					getMusicAlbumFromTag(tagName, false);
					break;
				case 406:
					// Next storage page. After page 0, the request asks for page 1 with ten
					// tracks, and the reply is appended to the list through message 1.
					mProgressBar.show();
					storagePage++;
					CPPPPIPCChannelManagement.getInstance().getBlueToothMusicList(mDeviceInfo.UID, storagePage, 10);
					break;
				case 409: // 喜马拉雅
					mProgressBar = new MyProgressBar(MyActivityMix_MusicLibraryKeeperPlusActivity.this);
					mProgressBar.show();
					getXMLYMusicAlbum();
					break;
				case 410:
					mProgressBar = new MyProgressBar(MyActivityMix_MusicLibraryKeeperPlusActivity.this);
					mProgressBar.show();
					MusicPage++;
					// The next page of tracks for the open album is requested only while an album
					// is selected. MusicPage has already been advanced, so the request after page
					// 0 asks for page 1.
					if (mXiMaLaYaAlbum != null) {
						if (MyActivityMix_UbiaApplication.ISXMLYFROMNET) {
							Map<String, String> paramsMap = new HashMap<>();
						} else {
							CPPPPIPCChannelManagement.getInstance().getAlbumVoiceFileList(mDeviceInfo.UID, mXiMaLaYaAlbum.getAlbumID(), 0, MusicPage, 10);
						}
					}
					break;
				case 222:
					showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
					break;
				case 224:
					// A failed seek puts the bar and label back to the last known cloud position.
					music_play_seekbar.setProgress(mCurPlayMusicInfo.getCur_play_sec());
					music_play_time_tv.setText(DateUtils.secToTimeMinuteAndSecond(mCurPlayMusicInfo.getCur_play_sec(), false));
					break;
				case 1001:
					if (mProgressBar != null) {
						mProgressBar.dismiss();
					}
					setAlbumDataToAdapter();
					break;
				case 1002:
					// Timer tick for the cloud track. It redraws position and length, and when the
					// two formatted times match, for example both from 215 seconds, it asks the
					// device for its status so the next track shows.
					music_play_seekbar.setMax(mCurPlayMusicInfo.getTotal_time_sec());
					music_play_seekbar.setProgress(mCurPlayMusicInfo.getCur_play_sec());
					String cur_sec = DateUtils.secToTimeMinuteAndSecond(mCurPlayMusicInfo.getCur_play_sec(), false);
					String all_sec = DateUtils.secToTimeMinuteAndSecond(mCurPlayMusicInfo.getTotal_time_sec(), false);
					music_play_time_tv.setText(cur_sec);
					music_play_alltime_tv.setText(all_sec);
					if (cur_sec.equals(all_sec)) {
						CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDeviceInfo.UID);
					}
					break;
				case 1003: //更新本地歌曲的播放的状态
					// Same as 1002 but for the storage track. A finished track triggers a storage
					// status query, which redraws through message 5.
					music_play_seekbar.setMax(mCurDeviceBlueToothMusicInfo.getwSecNs());
					music_play_seekbar.setProgress(mCurDeviceBlueToothMusicInfo.getwCurrSec());
					String cur_ss = DateUtils.secToTimeMinuteAndSecond(mCurDeviceBlueToothMusicInfo.getwCurrSec(), false);
					String all_ss = DateUtils.secToTimeMinuteAndSecond(mCurDeviceBlueToothMusicInfo.getwSecNs(), false);
					music_play_time_tv.setText(cur_ss);
					music_play_alltime_tv.setText(all_ss);
					if (cur_ss.equals(all_ss)) {
						CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDeviceInfo.UID);
					}
					break;
				case 5000:
					// Parses the full search reply: a JSON object whose tracks array holds id,
					// track_title, can_download and subordinated_album.album_title. A result whose
					// id matches mCurPlayMusicInfo is marked playing. A parse error leaves the
					// list empty and the popup showing.
					mSearchMusicList.clear();
					mtmp = (StringBuffer) msg.obj;
					try {
						JSONObject object = new JSONObject(mtmp.toString());
						JSONArray tracks = (JSONArray) object.get("tracks");
						for (int i = 0; i < tracks.length(); i++) {
							JSONObject data = tracks.getJSONObject(i);
							int track_id = data.getInt("id");
							String name = data.getString("track_title");
							boolean can_download = data.getBoolean("can_download");
							JSONObject album = data.getJSONObject("subordinated_album");
							String album_title = album.getString("album_title");
							DeviceMusicInfo info = new DeviceMusicInfo();
							info.setAlbumName(album_title);
							info.setSongName(name);
							info.setCan_download(can_download);
							info.setTrack_id(track_id);
							if (mCurPlayMusicInfo != null && mCurPlayMusicInfo.getTrack_id() == info.getTrack_id()) {
								info.isCurPlaying = true;
							}
							mSearchMusicList.add(info);
						}
						mSearchMusicAdapter.setData(mSearchMusicList);
						if (mProgressBarPopWindow != null && mProgressBarPopWindow.isShowing()) {
							mProgressBarPopWindow.dismiss();
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					break;
				case 995:
					// Five-second cloud poll, kept at one queued message by the status callback.
					// It issues a query only while the cloud tab is active.
					if (isNetWorkMusic) {
						if (getMusicPlayXMLYStateCount < Integer.MAX_VALUE) {
							CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDeviceInfo.UID);
							getMusicPlayXMLYStateCount++;
						} else {
							showToast(R.string.MyCameraStringMix_ShuJuYiChangQingZhongXJRYLJM);
							getMusicPlayXMLYStateCount = 0;
						}
					}
					break;
			}
		}
	};
	/**
	 * 为回调方法设置监听
	 */
	public void setCallback() {
		// Installs one callback for all device replies. Most methods store the data and post a
		// code for the handler, which does the UI work, and a few send the next request directly.
		XiMaLaYaMusicCallback.getInstance().setCallback(new XiMaLaYaMusicInterface() {
			@Override
			public void playXMLYAlbumCallback(boolean success) {
				// The status is queried 500 ms after an album starts playing, through message 104.
				xmlyHandler.sendEmptyMessageDelayed(104, 500);
			}

			@Override
			public void getMusicTagCallback(boolean success, boolean isFirst, byte[] data) {

			}

			@Override
			public void getSongListCallback(boolean success, boolean isFirst, byte[] data) {
				// Chunks are collected in mSearchMusicStrbyte. A chunk flagged isFirst is stored
				// too and then ends the collection: the position equals the bytes written so far,
				// for example 3000 after chunks of 2000 and 1000, so bt takes exactly those bytes,
				// which are decoded and posted with code 5000. Failed chunks are ignored.
				if (success) {
					if (isFirst) {
						mSearchMusicStrbyte.put(data);
						byte[] bt = new byte[mSearchMusicStrbyte.position()];
						mSearchMusicStrbyte.position(0);
						mSearchMusicStrbyte.get(bt, 0, bt.length);
						mSearchMusicStr.append(StringUtils.getStringFromByte(bt));
						Message msg = xmlyHandler.obtainMessage(5000);
						msg.obj = mSearchMusicStr;
						xmlyHandler.sendMessage(msg);
					} else {
						mSearchMusicStrbyte.put(data);
					}
				}
			}

			@Override
			public void getCurrentMusicPlayStatusCallback(int playStatus) {
				// Stores the state and redraws the button through 101, then keeps one five-second
				// cloud poll queued through 995.
				playState = playStatus;

				xmlyHandler.sendEmptyMessage(101);
				if (!xmlyHandler.hasMessages(995)) {
					xmlyHandler.sendEmptyMessageDelayed(995, 1000 * 5);
				}
			}

			@Override
			public void controlMusicPlayStatusCallback(boolean success) {
				// On success the status is read again so the button matches the device; on failure
				// a toast is shown through 102.
				if(success){
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDeviceInfo.UID);
				}else{
					xmlyHandler.sendEmptyMessage(102);
				}
			}

			@Override
			public void controlMusicPlayStatusWithTimeCallback(boolean success) {
				// A failed seek shows a toast (222) and puts the bar back (224).
				if(success){
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDeviceInfo.UID);
				}else{
					xmlyHandler.sendEmptyMessage(222);
					xmlyHandler.sendEmptyMessage(224);
				}
			}

			@Override
			public void getCurrentMusicPlayStatusCallback(DeviceMusicInfo mInfo) {
				// Replaces the whole cloud track object, including the position the Timer task
				// advances, before 103 redraws from it.
				mCurPlayMusicInfo = mInfo;
				xmlyHandler.sendEmptyMessage(103);
			}

			@Override
			public void setMusicPlayModeCallback(boolean success) {
				// A new cloud mode is shown only after this status query comes back and reaches
				// setXMLYPlayModeView.
				if(success){
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDeviceInfo.UID);
				}else{
					xmlyHandler.sendEmptyMessage(102);
				}
			}

			@Override
			public void getAlbumVoiceFileListCallback(boolean success, boolean isFirst, byte[] data) {

			}

			@Override
			public void addFavoriteTrackCallback(boolean success) {

			}

			@Override
			public void delFavoriteTrackCallback(boolean success) {

			}

			@Override
			public void getCollectionMusicCallback(boolean isAdd, boolean
					isFirst, DeviceMusicInfo data) {

			}

			@Override
			public void getLastTimePlayListCallback(boolean success, boolean
					isFirst, DeviceMusicInfo data) {

			}

			@Override
			public void getDownLoadMusicStatusCallback(boolean success, boolean isFirst, byte[] data) {

			}

			@Override
			public void downLoadXMLYMusicCallback(boolean success) {

			}

			@Override
			public void getDownLoadMusicListCallback(boolean success, boolean isFirst, byte[] data) {

			}

			@Override
			public void delDownLoadMusicCallback(boolean success) {

			}

			@Override
			public void searchMusicCallback(boolean success, boolean isFirst, byte[] data) {

			}

			@Override
			public void getCategoryRecommendCallback(boolean success, boolean isFirst, byte[] data) {

			}

			@Override
			public void getHistoryPlayListCallback(boolean success, DeviceMusicInfo mInfo, boolean isFirst) {

			}

			@Override
			public void delHistoryMusicCallback(boolean success) {

			}

			@Override
			public void playHistoryMusicCallback(boolean success) {

			}

			@Override
			public void getMusicCategoryListCallback(boolean success, boolean isFirst, byte[] data) {

			}

			@Override
			public void delLastTimePlayListCallback(boolean success) {

			}

			@Override
			public void getMusicAlbumListCallback(boolean success, boolean isFirst, byte[] data) {

			}

			@Override
			public void getBlueToothMusicListCallback(boolean success, boolean isFirst, byte[] data) {
				// Same chunk collection as getSongListCallback, but for the storage list, posted
				// with code 1; the handler rewinds the buffers afterwards.
				if (success) {
					if (isFirst) {
						mBtListStrByte.put(data);
						byte[] bt = new byte[mBtListStrByte.position()];
						mBtListStrByte.position(0);
						mBtListStrByte.get(bt, 0, bt.length);
						mBtLisStr.append(StringUtils.getStringFromByte(bt));
						Message msg = xmlyHandler.obtainMessage(1);
						msg.obj = mBtLisStr;
						xmlyHandler.sendMessage(msg);
					} else {
						mBtListStrByte.put(data);
					}
				}
			}

			@Override
			public void getCurBtPlayMusicStatusCallback(boolean success, DeviceBlueToothMusicInfo data) {
				// Stores the storage status, redraws through 5, and keeps one five-second poll
				// queued through 8.
				if(success){
					mCurDeviceBlueToothMusicInfo = data;
					xmlyHandler.sendEmptyMessage(5);
					if (!xmlyHandler.hasMessages(8)) {
						xmlyHandler.sendEmptyMessageDelayed(8, 1000 * 5);
					}
				}
			}

			@Override
			public void getBtPlaySystemStatusCallback(boolean success, DeviceBlueToothSystemInfo data) {
				// Each successful system status goes to case 2 of the handler, which acts on its
				// mode.
				if(success){
					mCurDeviceBlueToothSystemInfo = data;
					xmlyHandler.sendEmptyMessage(2);
				}
			}

			@Override
			public void setBtPlayModeCallback(boolean success) {
				// Success leads through 107 to a storage status query, whose reply updates the
				// mode view.
				if(success){
					xmlyHandler.sendEmptyMessage(107);
				}else{
					xmlyHandler.sendEmptyMessage(102);
				}
			}

			@Override
			public void setBtPlayInputModeCallback(boolean success) {
				// An accepted input mode leads through 3 to a new system-status query.
				if(success){
					xmlyHandler.sendEmptyMessage(3);
				}
			}

			@Override
			public void selectBtPlayFileCallback(boolean success) {
				// A selected file leads through 4 to a storage status query.
				if (success) {
					xmlyHandler.sendEmptyMessage(4);
				}
			}

			@Override
			public void controlBtPlayModeCallback(boolean success) {

			}

			@Override
			public void setBtPlayProgressCallback(boolean success) {

			}

			@Override
			public void setBtPlayVoiceCallback(boolean success) {

			}

			@Override
			public void getMusicListCallback(boolean success, boolean isFirst, byte[] data) {
				// A finished list load triggers a cloud status query.
				if(success){
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDeviceInfo.UID);
				}
			}

		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_img:
				// Leaving while a storage track is known, or a cloud track in any mode other than
				// 2, opens the keep-or-stop prompt. Otherwise the screen closes with result 113.
				if(mCurDeviceBlueToothMusicInfo != null || (mCurPlayMusicInfo != null && playXMLYMode != 2)){
					showExistBtMusicPopWindow();
				}else{
					setResult(113);
					finish();
				}
				break;
			case R.id.network_tv:
				// Switches to the cloud tab. Storage playback counts as paused so the Timer leaves
				// it alone, the cloud status is read, and input mode 3 is requested; that reply
				// leads through 3 and 2 to the cloud view.
				music_play_seekbar.canScroll(true);
				isNetWorkMusic = true;
				isStorageMusic = false;
				network_tv.setTextColor(getResources().getColor(R.color.black));
				network_line.setVisibility(View.VISIBLE);
				storage_tv.setTextColor(getResources().getColor(R.color.keeperplus_music_tv));
				storage_line.setVisibility(View.GONE);
				network_music_rel.setVisibility(View.VISIBLE);
				local_music_rel.setVisibility(View.GONE);
				isStorageMusicPause = true;
				CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDeviceInfo.UID);
				CPPPPIPCChannelManagement.getInstance().setBtPlayInputMode(mDeviceInfo.UID, 3);
				break;
			case R.id.storage_tv:
				// Switches to the storage tab with an empty list and paging from 0. Input mode 2
				// is requested, and its reply chain reaches case 2, which loads the first page.
				music_play_seekbar.canScroll(false);
				if(mProgressBar != null && !mProgressBar.isShowing()){
					mProgressBar.show();
				}
				isNetWorkMusic = false;
				isStorageMusic = true;
				storagePage = 0;
				mDeviceLocalMusicInfoList.clear();
				network_tv.setTextColor(getResources().getColor(R.color.keeperplus_music_tv));
				network_line.setVisibility(View.GONE);
				storage_tv.setTextColor(getResources().getColor(R.color.black));
				storage_line.setVisibility(View.VISIBLE);
				isNetWorkMusicPause = true;
				network_music_rel.setVisibility(View.GONE);
				local_music_rel.setVisibility(View.VISIBLE);
				CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDeviceInfo.UID);
				CPPPPIPCChannelManagement.getInstance().setBtPlayInputMode(mDeviceInfo.UID, 2);
				break;
			case R.id.del_history_tv:
				// Clearing history empties the list, saves the empty list for this device, and
				// hides the history views.
				mSearchHistoryList.clear();
				SerializableDataUtil.writeSearchHistoryObject(mSearchHistoryList, mDeviceInfo);
				mSearchHistoryAdapter.setData(mSearchHistoryList);
				search_history_listview.setVisibility(View.GONE);
				del_history_tv.setVisibility(View.GONE);
				break;
			case R.id.music_play_pause_ok_img:
				// On devices with storage, the button acts on the source the mode names. Mode 3 on
				// the cloud tab toggles the cloud track. Mode 2 on the storage tab sends 2 while
				// the state is 1 (playing) and 1 while it is 0, setting the icon before the status
				// reply. Other devices toggle the cloud track.
				if(mDeviceInfo.getgSupportUartBt() == 1){
					if(mCurDeviceBlueToothSystemInfo != null && mCurDeviceBlueToothSystemInfo.getMode() == 3 && isNetWorkMusic){
						clickMusicPlayImg();
					}else if(mCurDeviceBlueToothSystemInfo != null && mCurDeviceBlueToothSystemInfo.getMode() == 2 && isStorageMusic && mCurDeviceBlueToothMusicInfo != null){
						if (mCurDeviceBlueToothSystemInfo != null && mCurDeviceBlueToothSystemInfo.getMode() == 2 && mCurDeviceBlueToothMusicInfo != null && mCurDeviceBlueToothMusicInfo.getPlayState() == 1) {
							CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDeviceInfo.UID, 2);
							isStorageMusicPause = true;
							music_play_pause_ok_img.setImageResource(R.drawable.image_findmycamera_keeperlive_yinyue_bofanganjian);
						} else if (mCurDeviceBlueToothMusicInfo != null && mCurDeviceBlueToothMusicInfo.getPlayState() == 0) {
							CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDeviceInfo.UID, 1);
							isStorageMusicPause = false;
							music_play_pause_ok_img.setImageResource(R.drawable.image_findmycamera_keeperlive_yinyue_zantinganjian);
						}
					}
				}else{
					clickMusicPlayImg();
				}
				break;
			case R.id.play_last_img:
			case R.id.play_last_ll:
				// Previous track is command 3 on either channel, sent only when the source named
				// by the mode has a known track.
				if(mDeviceInfo.getgSupportUartBt() == 1){
					if(mCurDeviceBlueToothSystemInfo != null && mCurDeviceBlueToothSystemInfo.getMode() == 3 && isNetWorkMusic){
						if (mCurPlayMusicInfo == null) {
							return;
						}
						CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDeviceInfo.UID, 3);
					}else if(mCurDeviceBlueToothSystemInfo != null && mCurDeviceBlueToothSystemInfo.getMode() == 2 && isStorageMusic && mCurDeviceBlueToothMusicInfo != null){
						CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDeviceInfo.UID, 3);
					}
				}else{
					if (mCurPlayMusicInfo == null) {
						return;
					}
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDeviceInfo.UID, 3);
				}
				break;
			case R.id.play_next_img:
			case R.id.play_next_ll:
				// Next track is command 4, with the same source checks as previous.
				if(mDeviceInfo.getgSupportUartBt() == 1){
					if(mCurDeviceBlueToothSystemInfo != null && mCurDeviceBlueToothSystemInfo.getMode() == 3 && isNetWorkMusic){
						if (mCurPlayMusicInfo == null) {
							return;
						}
						CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDeviceInfo.UID, 4);
					}else if(mCurDeviceBlueToothSystemInfo != null && mCurDeviceBlueToothSystemInfo.getMode() == 2 && isStorageMusic && mCurDeviceBlueToothMusicInfo != null){
						CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDeviceInfo.UID, 4);
					}
				}else{
					if (mCurPlayMusicInfo == null) {
						return;
					}
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDeviceInfo.UID, 4);
				}
				break;
			case R.id.play_order_img:
				if(mDeviceInfo.getgSupportUartBt() == 1){
					if(mCurDeviceBlueToothSystemInfo != null && mCurDeviceBlueToothSystemInfo.getMode() == 3 && isNetWorkMusic){
						clickPlayModeImg();
					}else if(mCurDeviceBlueToothSystemInfo != null && mCurDeviceBlueToothSystemInfo.getMode() == 2 && isStorageMusic){
						// The storage mode cycles 2, 0, 1, 3 and back to 2. The view changes only
						// when the reply chain of 107, status query and message 5 calls
						// setPlayModeView.
						if(localMusicPlayMode == 2){
							CPPPPIPCChannelManagement.getInstance().setBtPlayMode(mDeviceInfo.UID, 0);
						}else if(localMusicPlayMode == 0){
							CPPPPIPCChannelManagement.getInstance().setBtPlayMode(mDeviceInfo.UID, 1);
						}else if(localMusicPlayMode == 1){
							CPPPPIPCChannelManagement.getInstance().setBtPlayMode(mDeviceInfo.UID, 3);
						}else if(localMusicPlayMode == 3){
							CPPPPIPCChannelManagement.getInstance().setBtPlayMode(mDeviceInfo.UID, 2);
						}
					}
				}else{
					clickPlayModeImg();
				}
				break;
			case R.id.sreach_song_cancel_tv:
				if (mProgressBar != null) {
					if (mProgressBar.isShowing()) {
						mProgressBar.dismiss();
					}
				}
				// Cancelling search hides the search views, empties the field and brings back the
				// grid and whichever list isShowSingleMusic names.
				search_music_listview.setVisibility(View.GONE);
				search_history_listview.setVisibility(View.GONE);
				del_history_tv.setVisibility(View.GONE);
				sreach_song_cancel_tv.setVisibility(View.GONE);
				search_song_edit.setText("");
				space_view4.setVisibility(View.VISIBLE);
				catogary_gv.setVisibility(View.VISIBLE);
				if (isShowSingleMusic) {
					music_lv.setVisibility(View.GONE);
					single_music_lv.setVisibility(View.VISIBLE);
				} else {
					music_lv.setVisibility(View.VISIBLE);
					single_music_lv.setVisibility(View.GONE);
				}
				break;
			case R.id.search_song_edit:
				// Any progress popup ends up closed. The field takes focus, the grid and track
				// lists are hidden, and the saved history is reloaded, with null read as empty.
				// The clear button appears only when the history has entries.
				if (mProgressBarPopWindow == null || !mProgressBarPopWindow.isShowing()) {
					showPopWindow();
				}
				if (mProgressBarPopWindow != null && mProgressBarPopWindow.isShowing()) {
					mProgressBarPopWindow.dismiss();
				}
				search_song_edit.setFocusable(true);
				search_song_edit.setFocusableInTouchMode(true);
				search_song_edit.requestFocus();
				sreach_song_cancel_tv.setVisibility(View.VISIBLE);
				space_view4.setVisibility(View.GONE);
				search_music_listview.setVisibility(View.GONE);
				catogary_gv.setVisibility(View.GONE);
				music_lv.setVisibility(View.GONE);
				single_music_lv.setVisibility(View.GONE);
				mSearchHistoryList = (List<String>) SerializableDataUtil.readSearchHistoryObject(mDeviceInfo);
				if (mSearchHistoryList == null) {
					mSearchHistoryList = new ArrayList<>();
				}
				search_history_listview.setVisibility(View.VISIBLE);
				if (mSearchHistoryList != null && mSearchHistoryList.size() > 0) {
					del_history_tv.setVisibility(View.VISIBLE);
					mSearchHistoryAdapter.setData(mSearchHistoryList);
				}
				break;
			default:
				break;
		}
	}
	/**
	 * Full-screen focusable prompt shown when leaving while music is known. Tapping the backdrop
	 * only closes it. Cancel sends command 2 on both the storage and cloud channels, the storage
	 * value the play button uses to pause, then closes with result 113. Ok closes with result 112
	 * and sends nothing.
	 */
	public void showExistBtMusicPopWindow(){
		final PopupWindow mAlertDialog;
		View v = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_dialog_exist_btmusic, null);
		mAlertDialog = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		TextView cancel = (TextView) v.findViewById(R.id.cancel);
		TextView ok = (TextView) v.findViewById(R.id.ok);
		View tran = v.findViewById(R.id.tran);
		tran.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDeviceInfo.UID, 2);
				CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDeviceInfo.UID, 2);
				mAlertDialog.dismiss();
				setResult(113);
				finish();
			}
		});
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
				setResult(112);
				finish();
			}
		});
		mAlertDialog.showAtLocation((View) findViewById(R.id.root_layout), Gravity.CENTER, 0, 0);
	}
	private void clickPlayModeImg() {
		// Advances the cloud mode 0, 1, 2, 3 and back to 0, or warns when no cloud track is known.
		// The label changes only after the device confirms and a status reply reaches
		// setXMLYPlayModeView.
		if (mCurPlayMusicInfo == null) {
			showToast(R.string.MyCameraStringMix_WuGeQu);
			return;
		}
		if (playXMLYMode == 0) {
			CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDeviceInfo.UID, 1);
		} else if (playXMLYMode == 1) {
			CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDeviceInfo.UID, 2);
		} else if (playXMLYMode == 2) {
			CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDeviceInfo.UID, 3);
		} else if (playXMLYMode == 3) {
			CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDeviceInfo.UID, 0);
		}
	}
	private void clickMusicPlayImg() {
		// States 0, 3 and 4 send 1 and show the play icon, and states 1 and 2 send 0 and show the
		// pause icon. The next status reply through 101 sets the icon from the device's actual
		// state.
		if (mCurPlayMusicInfo == null) {
			return;
		}
		if (playState == 0 || playState == 3 || playState == 4) {
			CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDeviceInfo.UID, 1);
			music_play_pause_ok_img.setImageResource(R.drawable.image_findmycamera_keeperlive_yinyue_bofanganjian);
			isNetWorkMusicPause = true;
		} else if (playState == 1 || playState == 2) {
			CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDeviceInfo.UID, 0);
			isNetWorkMusicPause = false;
			music_play_pause_ok_img.setImageResource(R.drawable.image_findmycamera_keeperlive_yinyue_zantinganjian);
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A category click stops the running fetch and drops the queued paging and album messages,
		// so a late page cannot land in the new category. Page counters, offset, lists and the
		// selected album are reset before the clicked category becomes current.
		if (mBaiduMusicThread != null && !mBaiduMusicThread.isInterrupted()) {
			mBaiduMusicThread.interrupt();
		}
		xmlyHandler.removeMessages(404);
		xmlyHandler.removeMessages(405);
		xmlyHandler.removeMessages(409);
		xmlyHandler.removeMessages(105);
		xmlyHandler.removeMessages(4446);
		music_lv.setSelection(0);
		AlbumPage = 0;
		offset = 0;
		MusicPage = 0;
		mDeviceMusicInfoList.clear();
		mAlbumList.clear();
		mDeviceLocalMusicInfoList.clear();
		isShowSingleMusic = false;
		mXiMaLaYaAlbum = null;
		mLastXiMaLaYaAlbum = new XiMaLaYaAlbum();
		single_music_lv.setVisibility(View.GONE);
		music_lv.setVisibility(View.VISIBLE);
		CustomAlbum bean = mCustomAlbumList.get(position);
		bean.isSelected = true;
		mCurCustomAlbum = bean;
		mAlbumAdapter.notifyDataSetChanged();
	}
	private void getMusicAlbumFromTag(String keyTag, boolean isFirstGet) {
		// Advances AlbumPage, sets baiduType to 1 and starts a fresh MyThread, interrupting any
		// running one first.
		AlbumPage++;
		baiduType = 1;
		if (mBaiduMusicThread != null && !mBaiduMusicThread.isInterrupted()) {
			mBaiduMusicThread.interrupt();
		}
		mBaiduMusicThread = new MyThread();
		mBaiduMusicThread.start();
	}

	private void setBottomMusicUI() {
		// Redraws the bottom bar from mCurPlayMusicInfo, or does nothing while it is null. Album
		// rows are re-marked by track id, so only rows with the playing id show as current.
		if (mCurPlayMusicInfo == null) {
			return;
		}
		for (DeviceMusicInfo mInfo : mDeviceMusicInfoList) {
			mInfo.isCurPlaying = false;
			if (mInfo.getTrack_id() == mCurPlayMusicInfo.getTrack_id()) {
				mInfo.isCurPlaying = true;
			}
		}
		mAlbumsInfoAdapter.notifyDataSetChanged();
		music_name_tv.setText(mCurPlayMusicInfo.getSongName());
		singer_name_tv.setText(mCurPlayMusicInfo.getSingerName());
		music_play_seekbar.setMax(mCurPlayMusicInfo.getTotal_time_sec());
		music_play_seekbar.setProgress(mCurPlayMusicInfo.getCur_play_sec());
		music_play_time_tv.setText(DateUtils.secToTimeMinuteAndSecond(mCurPlayMusicInfo.getCur_play_sec(), false));
		music_play_alltime_tv.setText(DateUtils.secToTimeMinuteAndSecond(mCurPlayMusicInfo.getTotal_time_sec(), false));
		setXMLYPlayModeView(mCurPlayMusicInfo.getPlayMode());
	}
	private void setXMLYPlayModeView(int playMode) {
		// Stores the cloud mode so clickPlayModeImg can step from it, then shows its icon and
		// label. Values outside 0 to 3 leave the view unchanged.
		playXMLYMode = playMode;
		if (playXMLYMode == 0) {
			play_order_img.setImageResource(R.drawable.image_findmycamera_music_order);
			play_order_tv.setText(R.string.MyCameraStringMix_ShunXuBoFan);
		} else if (playXMLYMode == 1) {
			play_order_img.setImageResource(R.drawable.image_findmycamera_music_single);
			play_order_tv.setText(R.string.MyCameraStringMix_XunHuanBoFan);
		} else if (playXMLYMode == 2) {
			play_order_img.setImageResource(R.drawable.image_findmycamera_music_single_one);
			play_order_tv.setText(R.string.MyCameraStringMix_DanQuXunHuan);
		} else if (playXMLYMode == 3) {
			play_order_img.setImageResource(R.drawable.image_findmycamera_music_random);
			play_order_tv.setText(R.string.MyCameraStringMix_SuiJiBoFan);
		}
	}
	/**
	 * 设置本地音乐的播放模式
	 */
	private void setPlayModeView(int curPlayOrder) {
		// Uses the same icons as the cloud view, but the storage codes differ: 2 shows sequential,
		// 0 loop, 1 single and 3 random, matching the storage cycle in onClick.
		localMusicPlayMode = curPlayOrder;
		if (localMusicPlayMode == 2) {
			play_order_img.setImageResource(R.drawable.image_findmycamera_music_order);
			play_order_tv.setText(R.string.MyCameraStringMix_ShunXuBoFan);
		} else if (localMusicPlayMode == 0) {
			play_order_img.setImageResource(R.drawable.image_findmycamera_music_single);
			play_order_tv.setText(R.string.MyCameraStringMix_XunHuanBoFan);
		} else if (localMusicPlayMode == 1) {
			play_order_img.setImageResource(R.drawable.image_findmycamera_music_single_one);
			play_order_tv.setText(R.string.MyCameraStringMix_DanQuXunHuan);
		} else if (localMusicPlayMode == 3) {
			play_order_img.setImageResource(R.drawable.image_findmycamera_music_random);
			play_order_tv.setText(R.string.MyCameraStringMix_SuiJiBoFan);
		}
	}
	public void setDeviceMusicVoice(){
		// Acts only on keeper-plus devices with either music feature. The values are clamped
		// before sending, so 16.2 becomes 15 for the storage player and -1 becomes 0 for the
		// speaker, and the fractions are then truncated by the int casts.
		if((mDeviceInfo.getFgSupportMusicXMLY() == 1 || mDeviceInfo.getgSupportUartBt() == 1) && UIFuntionUtil.isKeeperplus()){
			if(mCurBtVoice > 15){
				mCurBtVoice = 15;
			}
			if(mCurBtVoice < 0){
				mCurBtVoice = 0;
			}
			CPPPPIPCChannelManagement.getInstance().setBtPlayVoice(mDeviceInfo.UID, (int)mCurBtVoice);
			if(mCurDeviceVoice > 255){
				mCurDeviceVoice = 255;
			}
			if(mCurDeviceVoice < 0){
				mCurDeviceVoice = 0;
			}
			CPPPPIPCChannelManagement.getInstance().SetSpeakParam(mDeviceInfo.UID, (int)mCurDeviceVoice);
		}
	}

	AlbumListener mAlbumListener = new AlbumListener() {
		@Override
		public void playSelectMusic(DeviceInfo deviceInfo, DeviceMusicInfo musicInfo
				, List<Integer> trackIds) {
			// Plays one chosen album track as a one-entry list tagged with its source type, then
			// stores it as the current cloud track.
			ArrayList<MusicDifTypeBean> list = new ArrayList<>();
			addMusicDifBean(list, musicInfo );
			CPPPPIPCChannelManagement.getInstance().playSelectMusicsWitDifType(deviceInfo.UID,list);
			mCurPlayMusicInfo = musicInfo;
		}

		@Override
		public void setCollectionStatus(DeviceMusicInfo musicInfo) {

		}

		@Override
		public void downLoadMusic(DeviceInfo deviceInfo, DeviceMusicInfo musicInfo) {
			CPPPPIPCChannelManagement.getInstance().downLoadXMLYMusic(deviceInfo.UID, musicInfo.getTrack_id());
		}
	};
	private void setAlbumDataToAdapter() {
		mCustomAlbumList.clear();
		mCustomAlbumList.get(0).isSelected = true;
		mAlbumAdapter.setData(mCustomAlbumList);
		getMusicAlbumFromTag(tagNameList.get(0), true);
	}
	public void getBaiDuAlbums(int type) {
		// Sets the list type MyThread will query and restarts the fetch, interrupting any running
		// thread first.
		baiduType = type;
		if (mBaiduMusicThread != null && !mBaiduMusicThread.isInterrupted()) {
			mBaiduMusicThread.interrupt();
		}
		mBaiduMusicThread = new MyThread();
		mBaiduMusicThread.start();
	}
	public void getXMLYMusicAlbum() {
		// Resets baiduType to 0 and advances AlbumPage.
		baiduType = 0;
		XiMaLaYaCategory category = new XiMaLaYaCategory();
		category.setCat_id(6);
		category.setCategory_name(tagName);
		AlbumPage++;
		Map<String, String> paramsMap = new HashMap<>();
	}
	class MyThread extends Thread {

		@Override
		public void run() {
			HttpURLConnection conn;
			try {
				String mUrl = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=qianqian&format=json&version=2.1.0&method=baidu.ting.billboard.billList&type=" + baiduType + "&offset=" + offset + "&size=10";
				url = new URL(mUrl);
				conn = (HttpURLConnection) url.openConnection();
				buffer = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				StringBuffer temp = new StringBuffer();
				while ((line = buffer.readLine()) != null) {
					temp.append(line);
				}
				try {
					JSONObject object = new JSONObject(temp.toString());
					JSONArray songListArray = object.getJSONArray("song_list");
					for (int i = 0; i < songListArray.length(); i++) {
						JSONObject itemMusicInfo = (JSONObject) songListArray.get(i);
						String musicName = itemMusicInfo.getString("title");
						String singerName = itemMusicInfo.getString("author");
						String id = itemMusicInfo.getString("song_id");
						long album_id = Long.parseLong(itemMusicInfo.getString("album_id"));
						String mUrlMiddle = itemMusicInfo.getString("pic_premium").split("@s_1")[0];
						String mUrlSmall = itemMusicInfo.getString("pic_small").split("@s_1")[0];
						Album album = new Album();
						LogHelper.d(" musicName:" + musicName + "id:" + Long.parseLong(id) + "   album_id:" + album_id + "  mUrlMiddle:" + mUrlMiddle);
					}
					conn.disconnect();
					temp.delete(0, temp.length());
					xmlyHandler.sendEmptyMessage(105);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * Fetches the track list of album requestAlbum, appends the parsed tracks to
	 * mDeviceMusicInfoList, and posts 115 so the handler shows them.
	 */
	class MyMusicInfoThread extends Thread {

		@Override
		public void run() {
			HttpURLConnection conn;
			try {
				String mUrl = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=android&version=5.6.5.0&method=baidu.ting.album.getAlbumInfo&format=json&album_id=" + requestAlbum;
				conn = (HttpURLConnection) new URL(mUrl).openConnection();
				buffer = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				StringBuffer temp = new StringBuffer();
				while ((line = buffer.readLine()) != null) {
					temp.append(line);
				}
				try {
					JSONArray songListArray = new JSONObject(temp.toString()).getJSONArray("songlist");
					for (int i = 0; i < songListArray.length(); i++) {
						JSONObject itemMusicInfo = (JSONObject) songListArray.get(i);
						String musicName = itemMusicInfo.getString("title");
						String singerName = itemMusicInfo.getString("author");
						String id = itemMusicInfo.getString("song_id");
						String duration = itemMusicInfo.getString("file_duration");
						String mUrlMiddle = itemMusicInfo.getString("pic_premium").split("@s_1")[0];
						String mUrlSmall = itemMusicInfo.getString("pic_small").split("@s_1")[0];
						long songId = Long.parseLong(id);
						DeviceMusicInfo info = new DeviceMusicInfo();
						// file_duration becomes the total seconds, and hot is parsed as a long and
						// then narrowed to int for the play count.
						info.setTotal_time_sec(Integer.parseInt(duration));
						info.setSongName(musicName);
						info.setSingerName(singerName);
						info.setPlay_count((int) Long.parseLong(itemMusicInfo.getString("hot")));
						info.setTrack_id((int) songId);
						info.setCover_url_large(mUrlMiddle);
						info.setCoverUrlSmall(mUrlSmall);
						// A track is kept only while an album is selected and its baiduType
						// matches the current category, so results for a category the user has
						// left are dropped. The playing track is marked as it is added.
						if (mXiMaLaYaAlbum != null) {
							info.baiduType = mXiMaLaYaAlbum.getBaiduType();
							if (info.baiduType == mCurCustomAlbum.baiduType) {
								if (mCurPlayMusicInfo != null && info.getTrack_id() == mCurPlayMusicInfo.getTrack_id()) {
									info.isCurPlaying = true;
								}
								mDeviceMusicInfoList.add(info);
							}
						}
					}
					conn.disconnect();
					xmlyHandler.sendEmptyMessage(115);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Paging trigger: when a list comes to rest with its last row visible and no progress bar
		// shows, the next page is requested, for example with ten rows and row 9 visible. The
		// single-track list posts 410 and the storage list posts 406; the album list requests
		// nothing.
		switch (view.getId()) {
			case R.id.music_lv:
				if (music_lv.getLastVisiblePosition() == (music_lv.getAdapter().getCount() - 1)) {
					if (scrollState == SCROLL_STATE_IDLE) {
						if (mProgressBar != null) {
							if (mProgressBar != null && mProgressBar.isShowing()) {
								break;
							}
						}
					}
				}
				break;
			case R.id.single_music_lv:
				if (single_music_lv.getLastVisiblePosition() == (single_music_lv.getAdapter().getCount() - 1)) {
					if (scrollState == SCROLL_STATE_IDLE) {
						if (mProgressBar != null) {
							if (mProgressBar != null && mProgressBar.isShowing()) {
								break;
							}
						}
						xmlyHandler.sendEmptyMessage(410);
					}
				}
				break;
			case R.id.music_play_list:
				if (music_play_list.getLastVisiblePosition() == (music_play_list.getAdapter().getCount() - 1)) {
					if (scrollState == SCROLL_STATE_IDLE) {
						if (mProgressBar != null) {
							if (mProgressBar != null && mProgressBar.isShowing()) {
								break;
							}
						}
						xmlyHandler.sendEmptyMessage(406);
					}
				}
			default:
				break;
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}
	/**
	 * Runs on the Timer thread each second. It advances the active source's position by one while
	 * that source plays and is below its length, so 41 of 180 becomes 42, and leaves drawing to
	 * messages 1003 and 1002 on the main thread. The five-second polls then replace this estimate
	 * with the device's value.
	 */
	class MusicPlaySecTimeTask extends TimerTask {
		@Override
		public void run() {
				if (isStorageMusic) {
					if (!isStorageMusicPause && mCurDeviceBlueToothMusicInfo != null && mCurDeviceBlueToothMusicInfo.getwCurrSec() < mCurDeviceBlueToothMusicInfo.getwSecNs()) {
						mCurDeviceBlueToothMusicInfo.setwCurrSec(mCurDeviceBlueToothMusicInfo.getwCurrSec() + 1);
						xmlyHandler.sendEmptyMessage(1003);
					}
				} else {
					if (isNetWorkMusic && !isNetWorkMusicPause && mCurPlayMusicInfo != null && mCurPlayMusicInfo.getCur_play_sec() < mCurPlayMusicInfo.getTotal_time_sec()) {
						mCurPlayMusicInfo.setCur_play_sec(mCurPlayMusicInfo.getCur_play_sec() + 1);
						xmlyHandler.sendEmptyMessage(1002);
					}
				}
		}
	}

	/**
	 * 重载dispatchKeyEvent
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back works only on the first key-down, not on repeats. A volume key steps the volume on
		// key-down only, and the key is kept from the system, which would step it again.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back while music is known opens the keep-or-stop prompt, and the event is then
			// consumed at the end of the method.
			if(mCurDeviceBlueToothMusicInfo != null || (mCurPlayMusicInfo != null && playXMLYMode != 2)){
				showExistBtMusicPopWindow();
			}else{
				setResult(113);
				finish();
				return true;
			}
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				setMusicVoice(false);
			}
			return true;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				setMusicVoice(true);
			}
			return true;
		} else if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
			// Every other key but back goes on to the views, such as the search field.
			return super.dispatchKeyEvent(event);
		}
		// Back events not handled above, such as repeats, key-up and the press that opened the
		// prompt, are consumed here.
		return true;
	}
	/**
	 * Reads the media stream's maximum and current level and scales the current level to the 0 to
	 * 255 and 0 to 15 ranges, so 6 of 15 gives 102 and 6. It then steps the stream by a tenth of
	 * the maximum, so 6 + 1.5 truncates to 7. The scaled values come from the level read before
	 * the step, and at full volume both are set to their maximum directly.
	 */
	private void setMusicVoice(boolean up) {
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		float max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);// 获取系统最大音量
		mCurSystemVoice = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if(max == mCurSystemVoice){
			mCurDeviceVoice = 255;
			mCurBtVoice = 15;
		}else{
			mCurDeviceVoice = (mCurSystemVoice/max)*255;
			mCurBtVoice = (mCurSystemVoice/max)*15;
		}
		if (up) {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(mCurSystemVoice + max * .1), 0);
		} else {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(mCurSystemVoice - max * .1), 0);
		}
		setDeviceMusicVoice();
	}
	private void initData() {

	}
}
