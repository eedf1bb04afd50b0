/*
 * Shows a list of albums for one music tag on a connected device, plus a bar with the device's
 * current track and a play or pause button. onCreate reads the intent extras, then either copies
 * an album list from the intent or starts MyThread to fetch one ten-item page of a chart by type
 * and offset. onResume asks the device for its play status and registers the callback that
 * receives replies. Callbacks only store fields and post integer codes to mXiMaLaYaHandler, which
 * updates the views. Scrolling to the last row posts code 404, which advances offset and fetches
 * the next page.
 */
package com.velbevo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceBlueToothSystemInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.XiMaLaYaAlbum;
import com.sylato.bean.XiMaLaYaCategory;
import com.sylato.manager.XiMaLaYaMusicCallback;
import com.sylato.manager.callbackif.XiMaLaYaMusicInterface;
import com.sylato.util.ImageLoaderHelper;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import com.velbevo.adapter.AlbumPlaylistAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_AlbumPlaylistActivity extends BaseActivity implements OnClickListener, OnItemClickListener, OnScrollListener{
	/**
	 * Singleton that sends status queries and play commands to the device identified by
	 * mDevice.UID.
	 */
	public CPPPPIPCChannelManagement mChannelManagement = CPPPPIPCChannelManagement.getInstance();
	private ImageView back;
	private TextView title;
	private DeviceInfo mDevice;
	private ListView album_listview;
	private AlbumPlaylistAdapter mAlbumPlaylistAdapter;
	List<Album> tempAlbumList = new ArrayList<Album>();
	private final int ACTEGORY_GETSIZE = 15;
	private XiMaLaYaCategory mXiMaLaYaCategory;
	private List<Album> mAlbumList = new ArrayList<Album>();
	private List<Album> mCategoryAlbumList = new ArrayList<Album>();
	private List<Album> mXiMaLaYaAlbumList = new ArrayList<Album>();
	private String tagName = "";
	private DeviceMusicInfo mCurPlayMusicInfo;
	/**
	 * Chart type sent as the type query parameter; a positive value from the intent starts a fetch
	 * at once, while 0 lets the tag name choose 1, 22 or 21.
	 */
	private int baiduType = 0;
	/**
	 * Start index of the next page, raised by 10 per scroll request to match size=10 in the URL;
	 * the pages requested start at 0, 10, 20.
	 */
	private int offset = 0;
	BufferedReader buffer = null;
	private MyProgressBar mProgressBar;
	private URL url;
	String line = null;
	StringBuffer sb = new StringBuffer();
	/**
	 * Last status reported by the device; values 0, 3 and 4 form one group and 1 and 2 the other,
	 * both for the icon and for the toggle command.
	 */
	private int playState;
	private RelativeLayout cur_music_rel;
	private TextView cur_music_name_tv;
	private ImageView cur_play_status_img;
	private int	page = 1;
	private int	page2 = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_album_playlist);

		// getExtras returns null when the intent has no extras, so this activity must be started
		// with a bundle; getInt yields 0 when baiduType is absent.
		Bundle b = getIntent().getExtras();
		mDevice = (DeviceInfo)b.getSerializable("deviceInfo");
		tagName = b.getString("tagName");
		mXiMaLaYaCategory = (XiMaLaYaCategory)b.getSerializable("XiMaLaYaCategory");
		baiduType = b.getInt("baiduType");

		if (baiduType > 0) {
			MyThread thread = new MyThread();
			thread.start();
		} else {
			if (mXiMaLaYaCategory == null) {
				// Tag-to-chart mapping applies only to devices whose p2p version is above 11;
				// other tags, and all older devices, take the album list from the intent instead.
				if(mDevice.getP2pVersion() > 11){
					if (tagName.equals(getString(R.string.MyCameraStringMix_XinGe))) {
						baiduType = 1;
						MyThread thread = new MyThread();
						thread.start();
					} else if (tagName.equals(getString(R.string.MyCameraStringMix_LaoGe))) {
						baiduType = 22;
						MyThread thread = new MyThread();
						thread.start();
					} else if (tagName.equals(getString(R.string.MyCameraStringMix_OuMeiGeQu))) {
						baiduType = 21;
						MyThread thread = new MyThread();
						thread.start();
					} else {
						// Unchecked cast: the albumList extra must be a serializable List of
						// Album, and ArrayList.addAll throws NullPointerException if the extra is
						// missing.
						mAlbumList.addAll((List<Album>)getIntent().getSerializableExtra("albumList"));
					}
				}else{
					mAlbumList.addAll((List<Album>)getIntent().getSerializableExtra("albumList"));
				}
			} else {
				getXMLYMusicAlbum();
			}
		}

		// initView creates mAlbumPlaylistAdapter, so it must run before setData; the fetch thread
		// started above does not touch the adapter.
		initView();
		mAlbumPlaylistAdapter.setData(mAlbumList);
	}

	/**
	 * Binds the header, list and current-track bar; the title view comes from the com.libs
	 * resource set rather than this app's R.
	 */
	public void initView(){
		back = (ImageView)findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);

		title = (TextView)findViewById(com.libs.R.id.title);
		title.setText(tagName);

		album_listview = (ListView)findViewById(R.id.album_listview);
		mAlbumPlaylistAdapter = new AlbumPlaylistAdapter(this);
		album_listview.setAdapter(mAlbumPlaylistAdapter);
		// This activity's onScrollStateChanged drives paging, so the listener must be set after
		// the adapter exists.
		album_listview.setOnScrollListener(this);

		cur_music_rel = (RelativeLayout)findViewById(R.id.cur_music_rel);
		cur_music_rel.setOnClickListener(this);
		cur_music_name_tv = (TextView)findViewById(R.id.cur_music_name_tv);
		cur_play_status_img = (ImageView)findViewById(R.id.cur_play_status_img);

		// The back area and the current-track bar both close this screen.
		findViewById(R.id.left_ll).setOnClickListener(this);

		cur_play_status_img.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Asks for the status each time the screen returns, then installs this screen's listener
		// on the shared callback singleton so replies are routed here.
		CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevice.UID);
		setCallback();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void setCallback() {
		XiMaLaYaMusicCallback.getInstance().setCallback(new XiMaLaYaMusicInterface() {

			@Override
			public void getMusicListCallback(boolean result, boolean isFinish, byte[] json) {
				// A successful list reply only triggers a fresh status query and leaves the album
				// list unchanged.
				if (result) {
					mChannelManagement.getCurrentMusicPlayStatus(mDevice.UID);
				}
			}

			@Override
			public void getCurrentMusicPlayStatusCallback(int play_state) {
				// Stores the state first so the handler reads the new value when it processes code
				// 101.
				playState = play_state;
				mXiMaLaYaHandler.sendEmptyMessage(101);
			}

			@Override
			public void controlMusicPlayStatusCallback(boolean isSuccess) {
				if (isSuccess) {
					// On success, re-query so the icon follows the device's actual state; on
					// failure, code 102 shows a toast and the icon is left as it is.
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevice.UID);
				} else {
					mXiMaLaYaHandler.sendEmptyMessage(102);
				}
			}

			@Override
			public void getCurrentMusicPlayStatusCallback(DeviceMusicInfo info) {
				// Infos with zero total time are dropped, so the bar is shown only for a track
				// that has a duration.
				if (info.getTotal_time_sec() > 0) {
					mCurPlayMusicInfo = info;
					mXiMaLaYaHandler.sendEmptyMessage(103);
				}
			}

			@Override
			public void addFavoriteTrackCallback(boolean result) {
				if (result) {
					mXiMaLaYaHandler.sendEmptyMessage(3);
				}
			}

			@Override
			public void delFavoriteTrackCallback(boolean paramBoolean) {
				if (paramBoolean) {
					mXiMaLaYaHandler.sendEmptyMessage(4);
				} else {
					mXiMaLaYaHandler.sendEmptyMessage(2);
				}
			}

			@Override
			public void playXMLYAlbumCallback(boolean paramBoolean) {
				// Waits 500 ms and then posts code 104 to re-query status, whether or not the
				// album play succeeded.
				mXiMaLaYaHandler.sendEmptyMessageDelayed(104, 500);
			}

			// This and every later callback are empty, so those replies are ignored on this
			// screen.
			@Override
			public void controlBtPlayModeCallback(boolean paramBoolean) {
			}

			@Override
			public void controlMusicPlayStatusWithTimeCallback(boolean paramBoolean) {
			}

			@Override
			public void delDownLoadMusicCallback(boolean result) {
			}

			@Override
			public void delHistoryMusicCallback(boolean paramBoolean) {
			}

			@Override
			public void delLastTimePlayListCallback(boolean paramBoolean) {
			}

			@Override
			public void downLoadXMLYMusicCallback(boolean result) {
			}

			@Override
			public void getAlbumVoiceFileListCallback(boolean result, boolean isFinish, byte[] json) {
			}

			@Override
			public void getBlueToothMusicListCallback(boolean paramBoolean1, boolean paramBoolean2, byte[] paramArrayOfByte) {
			}

			@Override
			public void getBtPlaySystemStatusCallback(boolean paramBoolean, DeviceBlueToothSystemInfo info) {
			}

			@Override
			public void getCategoryRecommendCallback(boolean result, boolean isFinish, byte[] json) {
			}

			@Override
			public void getCollectionMusicCallback(boolean paramBoolean1, boolean paramBoolean2, DeviceMusicInfo paramDeviceMusicInfo) {
			}

			@Override
			public void getCurBtPlayMusicStatusCallback(boolean paramBoolean, DeviceBlueToothMusicInfo info) {
			}

			@Override
			public void getDownLoadMusicListCallback(boolean result, boolean isFinish, byte[] json) {
			}

			@Override
			public void getDownLoadMusicStatusCallback(boolean result, boolean isFinish, byte[] json) {
			}

			@Override
			public void getHistoryPlayListCallback(boolean result, DeviceMusicInfo info, boolean isNeedShow) {
			}

			@Override
			public void getLastTimePlayListCallback(boolean paramBoolean1, boolean paramBoolean2, DeviceMusicInfo info) {
			}

			@Override
			public void getMusicAlbumListCallback(boolean result, boolean isFinish, byte[] json) {
			}

			@Override
			public void getMusicCategoryListCallback(boolean paramBoolean1, boolean paramBoolean2, byte[] paramArrayOfByte) {
			}

			@Override
			public void getMusicTagCallback(boolean paramBoolean1, boolean paramBoolean2, byte[] paramArrayOfByte) {
			}

			@Override
			public void getSongListCallback(boolean paramBoolean1, boolean paramBoolean2, byte[] paramArrayOfByte) {
			}

			@Override
			public void playHistoryMusicCallback(boolean paramBoolean) {
			}

			@Override
			public void searchMusicCallback(boolean paramBoolean1, boolean paramBoolean2, byte[] paramArrayOfByte) {
			}

			@Override
			public void selectBtPlayFileCallback(boolean paramBoolean) {
			}

			@Override
			public void setBtPlayInputModeCallback(boolean paramBoolean) {
			}

			@Override
			public void setBtPlayModeCallback(boolean paramBoolean) {
			}

			@Override
			public void setBtPlayProgressCallback(boolean paramBoolean) {
			}

			@Override
			public void setBtPlayVoiceCallback(boolean paramBoolean) {
			}

			@Override
			public void setMusicPlayModeCallback(boolean result) {
			}
		});
	}

	public void getXMLYMusicAlbum() {
	}

	private void getAlbumFromTag(String tagName) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.cur_music_rel:
			finish();
			break;
		case R.id.cur_play_status_img:
			if (mCurPlayMusicInfo == null) {
				showToast(R.string.MyCameraStringMix_WuGeQu);
			} else {
				// Play-status groups map to command 1 for 0, 3 and 4 and to command 0 for 1 and 2;
				// any other state sends nothing.
				if (playState == 0 || playState == 3 || playState == 4) {
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevice.UID, 1);
				} else if (playState == 1 || playState == 2) {
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevice.UID, 0);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	}

	/**
	 * Loads the large cover image of every album in the first list argument on a background
	 * thread, then refreshes the adapter on the UI thread.
	 */
	class MyAlbumTask extends AsyncTask<List<XiMaLaYaAlbum>, Void, Void>{

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			mAlbumPlaylistAdapter.notifyDataSetChanged();
		}

		@Override
		protected Void doInBackground(List<XiMaLaYaAlbum>... params) {
			for (int i = 0; i < params[0].size(); i++) {
				XiMaLaYaAlbum xiMaLaYaAlbum = params[0].get(i);
				xiMaLaYaAlbum.mDrawable = ImageLoaderHelper.getInstance().loadImageFromNetwork(xiMaLaYaAlbum.getCover_url_large());
			}
			return null;
		}
	}

	/**
	 * Created during construction of the activity on the main thread, so messages are handled
	 * there and may touch views.
	 */
	public Handler mXiMaLaYaHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Codes 101 to 104 come from device callbacks, 105 and 4446 dismiss the progress bar,
			// and 404, 405 and 409 show a new bar before starting a load.
			switch (msg.what) {
			case 101:
				// Same grouping as onClick: states 0, 3 and 4 show the pause image, and 1 and 2
				// show the play image.
				if (playState == 0 || playState == 3 || playState == 4) {
					cur_play_status_img.setImageResource(R.drawable.image_findmycamera_pause);
				} else if (playState == 1 || playState == 2) {
					cur_play_status_img.setImageResource(R.drawable.image_findmycamera_play);
				}
				break;
			case 102:
				showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
				break;
			case 103:
				// Code 103 reveals the bar, which stays hidden until a track with a nonzero
				// duration is reported.
				if (mCurPlayMusicInfo != null) {
					cur_music_rel.setVisibility(View.VISIBLE);
					cur_music_name_tv.setText(mCurPlayMusicInfo.getSongName());
				} else {
					return;
				}
				break;
			case 104:
				CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevice.UID);
				break;
			case 105:
				// Posted by MyThread when a fetch ends, on success or failure alike.
				if (mProgressBar != null && mProgressBar.isShowing()) {
					mProgressBar.dismiss();
				}
				break;
	
			// Example: after the first page at offset 0, this sets offset to 10 and the new thread
			// requests items 10 to 19.
			case 404:
				mProgressBar = new MyProgressBar(MyActivityMix_AlbumPlaylistActivity.this);
				mProgressBar.show();
				offset += 10;
				MyThread thread = new MyThread();
				thread.start();
				break;
				 
			case 405:
				mProgressBar = new MyProgressBar(MyActivityMix_AlbumPlaylistActivity.this);
				mProgressBar.show();
				getAlbumFromTag(tagName);
				 break;
			case 409:
				mProgressBar = new MyProgressBar(MyActivityMix_AlbumPlaylistActivity.this);
				mProgressBar.show();
				getXMLYMusicAlbum();
				break;
			case 4446:
				if (mProgressBar != null && mProgressBar.isShowing()) {
					mProgressBar.dismiss();
				}
				break;
			}
		}
	};
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Fires only when the row at the adapter's last index is visible and scrolling has
		// stopped; with 10 rows that means last visible position 9 equals 10 - 1.
		if(album_listview.getLastVisiblePosition() == album_listview.getAdapter().getCount()-1 &&
				scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			// While a progress bar is showing, no further page is requested, so stacked scroll
			// events do not start parallel fetches.
			if (mProgressBar == null || !mProgressBar.isShowing()) {
				mXiMaLaYaHandler.sendEmptyMessage(404);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	 /**
	  * Fetches one page of the chart into sb. It does not update the adapter, and it asks the
	  * handler to dismiss the progress bar when done.
	  */
	 class MyThread extends Thread {
		  @Override
		  public void run() {
		    try {
		      // 定义URL（该异步操作大多数是网络操作）
		    	String baiduUrl = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=qianqian&format=json&version=2.1.0&method=baidu.ting.billboard.billList" + "&type=" + baiduType + "&offset=" + offset + "&size=10";
		    	url = new URL(baiduUrl);
		      // 获取连接
		      HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		      // 使用IO流获取数据
		      buffer = new BufferedReader(new InputStreamReader(connection.getInputStream()));

		      // Lines are concatenated without separators, which keeps a JSON body intact.
		      while ((line = buffer.readLine()) != null) {
		    	  sb.append(line);
		      }
		    } catch (IOException e) {
		      e.printStackTrace();
		    } finally {
		      // Posting in finally makes sure that code 105 dismisses the progress bar even when
		      // the connection or the read throws.
		      mXiMaLaYaHandler.sendEmptyMessage(105);
		    }
		  }
		 }
}
