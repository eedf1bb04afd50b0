/*
 * Lists the music files on a device reached by UID, asking CPPPPIPCChannelManagement for them in
 * pages of 15. onCreate requests page 0, and onResume registers a listener whose
 * getBlueToothMusicListCallback collects reply chunks in a direct byte buffer until the last chunk
 * arrives. The joined text is handed to mBtHandler as message 1. The handler parses a JSON array
 * of id and name entries, appends them to mDeviceMusicInfoList and resets both buffers. Scrolling
 * to the end requests the next page through message 404, the refresh icon restarts from page 0,
 * and tapping a row asks the device to play that track id.
 */
package com.velbevo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceBlueToothSystemInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.manager.XiMaLaYaMusicCallback;
import com.sylato.manager.callbackif.XiMaLaYaMusicInterface;
import com.sylato.util.StringUtils;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.MusicPlayListAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyActivityMix_BtMusicPlayListActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Number of entries asked for in each request, sent together with the page number.
	 */
	private final int ACTEGORY_GETSIZE = 15;//每次获取音乐列表数量
	
	private ImageView back;
	private TextView title;
	private ListView music_play_list;
	private MusicPlayListAdapter adapter;
	private ImageView right_image;
	
	private DeviceInfo mDeviceInfo;
	private int lastItem;
	private ProgressBar mListprogressBar;
	/**
	 * Index of the last page requested. It goes up by one on each 404 message and is reset to 0 by
	 * refresh.
	 */
	private int  page = 0;
	/**
	 * Shown while a further page is loading. While it is showing, reaching the end of the list
	 * sends no further request.
	 */
	private MyProgressBar mProgressBar;
	private RelativeLayout music_list_rl;
	private LinearLayout ll_no_music_list_tips;
	/**
	 * Backs both the adapter and the item clicks, so a row position is also an index into this
	 * list.
	 */
	private List<DeviceMusicInfo> mDeviceMusicInfoList = new ArrayList<DeviceMusicInfo>();
	
	/*****************************get bt play music list*********************************/
	private static final int STR_BUFFER_SIZE = 1024*20;
	public DeviceBlueToothMusicInfo mCurDeviceBlueToothMusicInfo;
	/**
	 * Holds the chunks of one reply. Their total must fit in 20480 bytes, because put throws
	 * BufferOverflowException beyond that.
	 */
	ByteBuffer mBtListStrByte = ByteBuffer.allocateDirect(STR_BUFFER_SIZE);
	/**
	 * Receives the decoded text of a finished reply and is passed to the handler as message.obj.
	 * It is emptied after each parse.
	 */
	StringBuffer mBtLisStr = new StringBuffer();
	/*****************************get bt play music list*********************************/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_music_play_list);
		// The intent must carry a DeviceInfo under deviceInfo, because its UID is used for every
		// request and by the adapter.
		mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra("deviceInfo");
		/******************get blue tooth music list**********************/
		CPPPPIPCChannelManagement.getInstance().getBlueToothMusicList(mDeviceInfo.UID, page,ACTEGORY_GETSIZE);
		/******************get blue tooth music list**********************/
		initView();
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(com.libs.R.id.title);
		
		
		title.setText(getResources().getString(R.string.MyCameraStringMix_BoFangLieBiao));
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		
		right_image = (ImageView) findViewById(R.id.right_image);
		right_image.setImageResource(R.drawable.image_findmycamera_selector_refresh_img);
		right_image.setVisibility(View.VISIBLE);
		right_image.setOnClickListener(this);
		
		ll_no_music_list_tips = (LinearLayout) findViewById(R.id.ll_no_music_list_tips);
		ll_no_music_list_tips.setVisibility(View.GONE);
		
		music_list_rl = (RelativeLayout)findViewById(R.id.music_list_rl);
		music_list_rl.setVisibility(View.VISIBLE);
		
		music_play_list = (ListView) findViewById(R.id.music_play_list);
		mProgressBar = new MyProgressBar(this);
		music_play_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Fires only when scrolling comes to rest with the last row in view, so at most
				// one request goes out each time the list stops at its end.
				if (music_play_list.getLastVisiblePosition() == (music_play_list.getAdapter().getCount() - 1) && scrollState== AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					if(mProgressBar == null || !mProgressBar.isShowing()){
						mBtHandler.sendEmptyMessage(404);
					}
				}
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				lastItem = firstVisibleItem + visibleItemCount;
				
			}
		});
		
		mListprogressBar = (ProgressBar) findViewById(R.id.ListprogressBar);
		mListprogressBar.setVisibility(View.GONE);
		// The adapter gets the UID and is switched to MP3 mode before it is attached to the list.
		adapter = new MusicPlayListAdapter(this, mDeviceInfo.UID);
		adapter.isMP3(true);
		music_play_list.setAdapter(adapter);
		music_play_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes mDeviceMusicInfoList directly because the adapter shows that
				// same list. The device is then asked to play the entry's track id.
				DeviceMusicInfo deviceMusicInfo = mDeviceMusicInfoList.get(position);
				CPPPPIPCChannelManagement.getInstance().selectBtPlayFile(mDeviceInfo.UID, deviceMusicInfo.getTrack_id());
			}
		});
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// A new listener is registered on every resume.
		setCallback();
	}

	public void setCallback(){
		// Of all these callbacks, only getBlueToothMusicListCallback does any work.
		XiMaLaYaMusicCallback.getInstance().setCallback(new XiMaLaYaMusicInterface() {
			
			@Override
			public void setMusicPlayModeCallback(boolean success) {
				
			}
			
			@Override
			public void setBtPlayVoiceCallback(boolean success) {
				
			}
			
			@Override
			public void setBtPlayProgressCallback(boolean success) {
				
			}
			
			@Override
			public void setBtPlayModeCallback(boolean success) {
				
			}
			
			@Override
			public void setBtPlayInputModeCallback(boolean success) {
				
			}
			
			@Override
			public void selectBtPlayFileCallback(boolean success) {
				
			}
			
			@Override
			public void searchMusicCallback(boolean success, boolean isFinish, byte[] bytes) {
				
			}
			
			@Override
			public void playXMLYAlbumCallback(boolean success) {
				
			}
			
			@Override
			public void playHistoryMusicCallback(boolean success) {
				
			}
			
			@Override
			public void getSongListCallback(boolean success, boolean isFinish, byte[] bytes) {
				
			}
			
			@Override
			public void getMusicTagCallback(boolean success, boolean isFinish, byte[] bytes) {
				
			}
			
			@Override
			public void getMusicListCallback(boolean success, boolean isFinish, byte[] bytes) {
				
			}
			
			@Override
			public void getMusicCategoryListCallback(boolean success, boolean isFinish, byte[] bytes) {
				
			}
			
			@Override
			public void getMusicAlbumListCallback(boolean success, boolean isFinish, byte[] bytes) {
				
			}
			
			@Override
			public void getLastTimePlayListCallback(boolean success, boolean isFinish, DeviceMusicInfo deviceMusicInfo) {
				
			}
			
			@Override
			public void getHistoryPlayListCallback(boolean success, DeviceMusicInfo deviceMusicInfo, boolean status) {
				
			}
			
			@Override
			public void getDownLoadMusicStatusCallback(boolean success, boolean isFinish, byte[] bytes) {
				
			}
			
			@Override
			public void getDownLoadMusicListCallback(boolean success, boolean isFinish, byte[] bytes) {
				
			}
			
			@Override
			public void getCurrentMusicPlayStatusCallback(DeviceMusicInfo deviceMusicInfo) {
				
			}
			
			@Override
			public void getCurrentMusicPlayStatusCallback(int isPlay) {
				
			}
			
			@Override
			public void getCurBtPlayMusicStatusCallback(boolean success,DeviceBlueToothMusicInfo deviceBlueToothMusicInfo) {
				
			}
			
			@Override
			public void getCollectionMusicCallback(boolean success, boolean isFinish, DeviceMusicInfo deviceMusicInfo) {
				
			}
			
			@Override
			public void getCategoryRecommendCallback(boolean success, boolean isFinish, byte[] bytes) {
				
			}
			
			@Override
			public void getBtPlaySystemStatusCallback(boolean success,
					DeviceBlueToothSystemInfo deviceBlueToothSystemInfo) {
				
			}
			
			@Override
			public void getAlbumVoiceFileListCallback(boolean success, boolean isFinish, byte[] bytes) {
				
			}
			
			@Override
			public void downLoadXMLYMusicCallback(boolean success) {
				
			}
			
			@Override
			public void delLastTimePlayListCallback(boolean success) {
				
			}
			
			@Override
			public void delHistoryMusicCallback(boolean success) {
				
			}
			
			@Override
			public void delFavoriteTrackCallback(boolean success) {
				
			}
			
			@Override
			public void delDownLoadMusicCallback(boolean success) {
				
			}
			
			@Override
			public void controlMusicPlayStatusWithTimeCallback(boolean success) {
				
			}
			
			@Override
			public void controlMusicPlayStatusCallback(boolean success) {
				
			}
			
			@Override
			public void controlBtPlayModeCallback(boolean success) {
				
			}
			
			@Override
			public void addFavoriteTrackCallback(boolean success) {
				
			}

			@Override
			public void getBlueToothMusicListCallback(boolean success,boolean isFinish, byte[] bytes) {
				// A failed reply is ignored, and any chunks already buffered stay in place.
				if (success) {
					if (isFinish) {
						// The final chunk is added before copying, so position then gives the
						// total bytes received. For example, chunks of 1000 and 300 bytes leave
						// position at 1300, and a 1300-byte array is filled from index 0.
						mBtListStrByte.put(bytes);
						byte[] arrayByt = new byte[mBtListStrByte.position()];
						((Buffer) mBtListStrByte).position(0);
						mBtListStrByte.get(arrayByt, 0, arrayByt.length);
						// Decoded text is appended to mBtLisStr, which the handler clears after
						// parsing.
						mBtLisStr.append(StringUtils.getStringFromByte(arrayByt));
						Message message = mBtHandler.obtainMessage(1);
						message.obj = mBtLisStr;
						mBtHandler.sendMessage(message);
					} else {
						// Intermediate chunks only accumulate, and nothing is posted until
						// isFinish.
						mBtListStrByte.put(bytes);
					}
				}
				
			}
			
		});
	}
	
	/**
	 * Also built while the activity is constructed, so it runs on the main thread. Message 1
	 * carries a finished reply and 404 asks for the next page.
	 */
	Handler mBtHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 1:
				StringBuffer listStr = (StringBuffer) msg.obj;
				if (null != listStr) {
					JSONArray mBtMusicList;
					try {
						// Each element must be an object with an integer id and a string name. A
						// missing key or a bad element raises JSONException, and the entries
						// parsed before it stay in the list but are not passed to the adapter.
						mBtMusicList = new JSONArray(listStr.toString());
						for (int i = 0; i < mBtMusicList.length(); i++) {
							JSONObject mMusic = (JSONObject) mBtMusicList.get(i);
							DeviceMusicInfo deviceMusicInfo = new DeviceMusicInfo();
							int id = mMusic.getInt("id");
							deviceMusicInfo.setTrack_id(id);
							String name = mMusic.getString("name");
							// Text after the last dot is removed. For example, song.mp3 becomes
							// song, a.b.mp3 becomes a.b, and a name with no dot is kept whole.
							int idx = name.lastIndexOf(".");
							String songname = name;
							if (idx >= 0) {
								 songname = name.substring(0, idx);
							}
							deviceMusicInfo.setSongName(songname);
							
							// A row is marked as playing only when mCurDeviceBlueToothMusicInfo is
							// set and its getCurIndex equals this id.
							if (mCurDeviceBlueToothMusicInfo != null) {
								if (id == mCurDeviceBlueToothMusicInfo.getCurIndex()) {
									deviceMusicInfo.isCurPlaying = true;
								}
							}
							
							mDeviceMusicInfoList.add(deviceMusicInfo);
						}
						// New entries are added to the existing list, so pages build up. The
						// buffer and string are cleared whether or not the parse succeeds.
						adapter.setData(mDeviceMusicInfoList);
					} catch (JSONException e) {
						e.printStackTrace();
					} finally {
						((Buffer) mBtListStrByte).clear();
						((Buffer) mBtListStrByte).position(0);
						mBtLisStr.delete(0, mBtLisStr.length());
					}
				}
				
				// The loading bar is dismissed even when the reply was not valid JSON.
				if (mProgressBar != null) {
					mProgressBar.dismiss();
				}
				break;

			case 404:
				// page goes up before the request is sent, so the first scroll to the end after
				// page 0 asks for page 1.
				mProgressBar.show();
				page = page + 1;
				CPPPPIPCChannelManagement.getInstance().getBlueToothMusicList(mDeviceInfo.UID, page, ACTEGORY_GETSIZE);
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;

		case R.id.right_image:
			// Refresh empties the shown list before asking for page 0 again, so the new reply
			// starts a fresh list instead of adding to the old one.
			mDeviceMusicInfoList.clear();
			adapter.setData(mDeviceMusicInfoList);
			page = 0;
			CPPPPIPCChannelManagement.getInstance().getBlueToothMusicList(mDeviceInfo.UID, page, ACTEGORY_GETSIZE);
			break;

		default:
			break;
		}
	}
}
