/*
 * Shows one album's tracks for a connected device and lets the user play them, favourite single
 * tracks or the whole album, and pause or resume playback. onCreate reads the album, cover, device
 * and current track from the intent extras. It then either asks the device channel manager for the
 * first page of tracks or, when ISXMLYFROMNET is set and the album's baiduType is nonzero, fetches
 * the album over HTTP on a worker thread. Device replies come through the callback installed in
 * onResume, and they and the worker hand results to mXiMaLaYaHandler, which updates the list,
 * favourite flags and play icon on the main thread. Scrolling idle to the last row requests the
 * next page, and the album favourite list is stored per device through SerializableDataUtil.
 */
package com.velbevo;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.adapter.AlbumsInfoAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceBlueToothSystemInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.MusicDifTypeBean;
import com.sylato.bean.XiMaLaYaAlbum;
import com.sylato.manager.XiMaLaYaMusicCallback;
import com.sylato.manager.callbackif.XiMaLaYaMusicInterface;
import com.sylato.util.ImageLoaderHelper;
import com.sylato.util.LogHelper;
import com.sylato.util.SerializableDataUtil;
import com.sylato.util.StringUtils;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as click and scroll listener for its own views, so onClick dispatches on view id and
 * onScrollStateChanged drives paging.
 */
public class MyActivityMix_AlbumsInfoActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    private ImageView back;
    private TextView title;
    /**
     * Album from the "album" extra; its ID keys the track requests, the HTTP query and the
     * favourite-album lookup, and onCreate reads it at once, so the extra is required.
     */
    private XiMaLaYaAlbum mXiMaLaYaAlbum;

    private ImageView album_img;
    private TextView album_title_tv;
    private TextView album_play_cout_tv;
    private Button album_download_btn;
    private ListView album_song_listview;

    private AlbumsInfoAdapter mAlbumsInfoAdapter;

    private ImageView music_details_love_img;
    /**
     * True when this album's ID is in the stored favourite list; flipped by the heart icon, whose
     * drawable mirrors it.
     */
    private boolean isCollection;

    /**
     * Track shown in the now-playing bar; replaced when a row is played or favourited, and it is
     * the object that handler messages 1 and 4 update.
     */
    private DeviceMusicInfo mCurDeviceMusicInfo;
    private RelativeLayout cur_music_rel;
    private TextView cur_music_name_tv;
    private ImageView cur_play_status_img;

    /**
     * Cover from the "album_img" extra, or the bitmap of the large cover loaded on a worker thread
     * when the extra is absent.
     */
    private Bitmap album_bitmap;

    /**
     * Latest status code reported by the device: 0, 3 and 4 show the pause icon and a tap sends
     * command 1, while 1 and 2 show the play icon and a tap sends 0.
     */
    private int playState;
    /**
     * Favourite albums for this device, read in onCreate and written back whole after each heart
     * toggle.
     */
    private List<XiMaLaYaAlbum> mXiMaLaYaCollectionAlbumList;
    private DeviceInfo mDevice;    //设备
    private int mPlayState;     //播放状态
    /**
     * Page size sent with page to getAlbumVoiceFileList.
     */
    private final int ALBUMS_GETSIZE = 10; //当前每页请求10条数据

    /**
     * Starting capacity of audioStrByte, 20480 bytes; appendAudioData grows the buffer when a
     * reply is larger.
     */
    private final static int STR_BUFFER_SIZE = 1024 * 20;//l缓冲20k

    public CPPPPIPCChannelManagement mCPPPPIPCChannelManagement = CPPPPIPCChannelManagement.getInstance();

    private MyProgressBar mProgressBar;
    private List<DeviceMusicInfo> mDeviceMusicInfoList = new ArrayList<>();    //曲列表

    /**
     * Page counter starting at 1; message 404 increments it before each later request, so the
     * second request asks for page 2.
     */
    private int page = 1;//翻页的页码

    /**
     * Reader state used by MyThread; sb collects the whole HTTP body line by line with the line
     * breaks dropped.
     */
    BufferedReader buffer = null;
    String line = null;
    StringBuffer sb = new StringBuffer();
    private String tagName = "";

    /**
     * Copied from the album in onCreate: 0 tags played tracks with type 0 and any other value with
     * type 2, and on the network path a nonzero value starts MyThread.
     */
    private int baiduType = 0;//百度歌单的type类型
    /**
     * Album ID sent as the album_id query value in MyThread.
     */
    private int requestAlbum = 0;//百度歌单的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.mylayout_m20210508_albums_info);
        // The activity expects its extras: album, album_img, playState, DeviceMusicInfo and
        // deviceInfo.
        Bundle bundle = getIntent().getExtras();
        mXiMaLaYaAlbum = (XiMaLaYaAlbum) bundle.getSerializable("album");
        album_bitmap = bundle.getParcelable("album_img");
        mPlayState = bundle.getInt("playState");
        mCurDeviceMusicInfo = (DeviceMusicInfo) bundle.getSerializable("DeviceMusicInfo");
        mDevice = (DeviceInfo) bundle.getSerializable("deviceInfo");

        baiduType = mXiMaLaYaAlbum.getBaiduType();
        requestAlbum = mXiMaLaYaAlbum.getAlbumID();

        // A null result becomes an empty list so later add and write calls have a list; otherwise
        // isCollection is computed here, before initView picks the heart drawable from it.
        mXiMaLaYaCollectionAlbumList = (List<XiMaLaYaAlbum>) SerializableDataUtil.readCollectionAlbumObject(mDevice);
        if (mXiMaLaYaCollectionAlbumList == null) {
            mXiMaLaYaCollectionAlbumList = new ArrayList<>();
        } else {
            setCollectionState();
        }

        // runOnUiThread from the worker queues the image update behind this onCreate call, so
        // initView has found album_img before the runnable runs.
        if (album_bitmap == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Drawable mDrawable = ImageLoaderHelper.getInstance().loadImageFromNetwork(mXiMaLaYaAlbum.getCover_url_large());
                    if (mDrawable != null) {
                        BitmapDrawable drawable = (BitmapDrawable) mDrawable;
                        album_bitmap = drawable.getBitmap();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                album_img.setImageDrawable(mDrawable);
                            }
                        });
                    }
                }
            }).start();
        }
        initView();


        // Device path: show a progress bar and request page 1 with ALBUMS_GETSIZE tracks; the
        // reply arrives in chunks at getAlbumVoiceFileListCallback. No request is made when
        // mDevice is null.
        if (!MyActivityMix_UbiaApplication.ISXMLYFROMNET) {
            if (mDevice != null) {
                mProgressBar = new MyProgressBar(this);
                mProgressBar.show();
                mCPPPPIPCChannelManagement.getAlbumVoiceFileList(mDevice.UID, mXiMaLaYaAlbum.getAlbumID(), 0, page, ALBUMS_GETSIZE);
            }
        } else {
            int baiduType = mXiMaLaYaAlbum.getBaiduType();
            if (baiduType == 0) {
                new HashMap<>();
            } else {
                // Network path: MyThread downloads the album and posts message 115 when the rows
                // are built.
                new MyThread().start();
            }
        }
    }

    /**
     * Linear scan by album ID that stops at the first match; it only ever sets the flag to true,
     * so it relies on isCollection starting false.
     */
    public void setCollectionState() {
        for (XiMaLaYaAlbum data : mXiMaLaYaCollectionAlbumList) {
            if (mXiMaLaYaAlbum.getAlbumID() == data.getAlbumID()) {
                isCollection = true;
                break;
            }
        }
    }

    /**
     * Pairs a track ID with type 0 when baiduType is 0 and type 2 otherwise, for
     * playSelectMusicsWitDifType, which is used for devices whose getP2pVersion is above 12.
     */
    public void addMusicDifBean(List<MusicDifTypeBean> list, DeviceMusicInfo mAlbumMusicInfo) {
        if (baiduType == 0) {
            list.add(new MusicDifTypeBean(mAlbumMusicInfo.getTrack_id(), 0));
        } else {
            list.add(new MusicDifTypeBean(mAlbumMusicInfo.getTrack_id(), 2));
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground: it queries the play status and installs the
        // callback, so the replies that follow reach this activity's handler; mDevice must be set
        // here.
        super.onResume();
        //查询当前音乐播放状态
        CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevice.UID);
        setCallback();
    }

    public void setCallback() {
        // Of the listener's methods, the ones with bodies forward favourite results, play status,
        // command results and album track data to mXiMaLaYaHandler; the rest are left empty.
        XiMaLaYaMusicCallback.getInstance().setCallback(new XiMaLaYaMusicInterface() {
            @Override
            public void downLoadXMLYMusicCallback(boolean isSuccess) {

            }

            @Override
            public void delDownLoadMusicCallback(boolean isSuccess) {

            }

            @Override
            public void getDownLoadMusicListCallback(boolean isSuccess, boolean allTime, byte[] data) {

            }

            @Override
            public void getDownLoadMusicStatusCallback(boolean isSuccess, boolean allTime, byte[] data) {

            }

            @Override
            public void selectBtPlayFileCallback(boolean isSuccess) {

            }

            @Override
            public void setBtPlayProgressCallback(boolean isSuccess) {

            }

            @Override
            public void getCurBtPlayMusicStatusCallback(boolean isSuccess, DeviceBlueToothMusicInfo blueToothMusicInfo) {

            }

            @Override
            public void setBtPlayModeCallback(boolean isSuccess) {

            }

            @Override
            public void setBtPlayInputModeCallback(boolean isSuccess) {

            }

            @Override
            public void setBtPlayVoiceCallback(boolean isSuccess) {

            }

            @Override
            public void getBtPlaySystemStatusCallback(boolean isSuccess, DeviceBlueToothSystemInfo blueToothSystemInfo) {

            }

            @Override
            public void setMusicPlayModeCallback(boolean isSuccess) {

            }

            @Override
            public void getBlueToothMusicListCallback(boolean isSuccess, boolean isEnd, byte[] data) {

            }

            @Override
            public void controlMusicPlayStatusWithTimeCallback(boolean isSuccess) {

            }

            @Override
            public void delLastTimePlayListCallback(boolean isSuccess) {

            }

            @Override
            public void controlBtPlayModeCallback(boolean isSuccess) {

            }

            @Override
            public void addFavoriteTrackCallback(boolean isSuccess) {
                // Success posts message 1, which marks mCurDeviceMusicInfo as favourite and
                // redraws the list; a failure is ignored.
                if (isSuccess) {
                    mXiMaLaYaHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void delFavoriteTrackCallback(boolean isSuccess) {
                // Success posts message 4, which clears the favourite flag on mCurDeviceMusicInfo.
                if (isSuccess) {
                    mXiMaLaYaHandler.sendEmptyMessage(4);
                }
            }

            @Override
            public void getCollectionMusicCallback(boolean isSuccess, boolean isEnd, DeviceMusicInfo mDeviceMusicInfo) {

            }

            @Override
            public void getLastTimePlayListCallback(boolean isSuccess, boolean isEnd, DeviceMusicInfo mDeviceMusicInfo) {

            }

            @Override
            public void playHistoryMusicCallback(boolean isSuccess) {

            }

            @Override
            public void playXMLYAlbumCallback(boolean isSuccess) {

            }

            @Override
            public void getCurrentMusicPlayStatusCallback(int playStatus) {
                // The code is stored on the callback's thread, and message 101 redraws the icon on
                // the main thread.
                playState = playStatus;
                mXiMaLaYaHandler.sendEmptyMessage(101);
            }

            @Override
            public void getCurrentMusicPlayStatusCallback(DeviceMusicInfo mDeviceMusicInfo) {

            }

            @Override
            public void controlMusicPlayStatusCallback(boolean isSuccess) {
                // After a successful play or pause command the status is queried again so the icon
                // follows the device; a failure posts 102 for a toast.
                if (isSuccess) {
                    CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevice.UID);
                } else {
                    mXiMaLaYaHandler.sendEmptyMessage(102);
                }
            }

            @Override
            public void getSongListCallback(boolean isSuccess, boolean isEnd, byte[] data) {

            }

            @Override
            public void getMusicListCallback(boolean isSuccess, boolean isEnd, byte[] data) {

            }

            @Override
            public void getMusicCategoryListCallback(boolean isSuccess, boolean isEnd, byte[] data) {

            }

            @Override
            public void getMusicTagCallback(boolean isSuccess, boolean isEnd, byte[] data) {

            }

            @Override
            public void getMusicAlbumListCallback(boolean isSuccess, boolean isEnd, byte[] data) {

            }

            @Override
            public void getAlbumVoiceFileListCallback(boolean isSuccess, boolean isEnd, byte[] data) {
                // Track data arrives in chunks, and each chunk is appended to audioStrByte. The
                // chunk flagged isEnd also turns every byte written since the last reset into text
                // for message 4447. Example: chunks of 8000, 8000 and 6000 bytes leave position
                // 22000, so 22000 bytes are decoded.
                if (isSuccess) {
                    if (isEnd) {
                        appendAudioData(data);
                        // position equals the number of bytes written; moving it to 0 and reading
                        // that many bytes copies the data without flipping.
                        byte[] dstBytes = new byte[audioStrByte.position()];
                        audioStrByte.position(0);
                        audioStrByte.get(dstBytes, 0, dstBytes.length);
                        audioStr.append(StringUtils.getStringFromByte(dstBytes));
                        Message message = mXiMaLaYaHandler.obtainMessage(4447);
                        message.obj = audioStr;
                        mXiMaLaYaHandler.sendMessage(message);
                    } else {
                        appendAudioData(data);
                    }
                }
            }


            @Override
            public void searchMusicCallback(boolean isSuccess, boolean isEnd, byte[] data) {

            }

            @Override
            public void getCategoryRecommendCallback(boolean isSuccess, boolean isEnd, byte[] data) {

            }

            @Override
            public void getHistoryPlayListCallback(boolean isSuccess, DeviceMusicInfo data, boolean isEnd) {

            }
        });

    }

    /**
     * 初始化控件
     */
    public void initView() {
        // Finds the views and fills them from fields set in onCreate, so it must run after the
        // extras and favourite state are read.
        back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(R.string.MyCameraStringMix_ZhuanJiXiangQing);

        album_img = (ImageView) findViewById(R.id.album_img);
        album_title_tv = (TextView) findViewById(R.id.album_title_tv);
        album_play_cout_tv = (TextView) findViewById(R.id.album_play_cout_tv);
        album_download_btn = (Button) findViewById(R.id.album_download_btn);
        album_song_listview = (ListView) findViewById(R.id.album_song_listview);

        album_song_listview.setOnScrollListener(this);

        album_title_tv.setText(mXiMaLaYaAlbum.getAlbumName());
        album_play_cout_tv.setText(getString(R.string.MyCameraStringMix_BoFang) + " " + mXiMaLaYaAlbum.getPlay_count());

        // The adapter starts empty; rows arrive through setData in handler messages 115 and 4447.
        mAlbumsInfoAdapter = new AlbumsInfoAdapter(this, mDevice, mAlbumListener);

        music_details_love_img = (ImageView) findViewById(R.id.music_details_love_img);
        music_details_love_img.setOnClickListener(this);

        if (isCollection) {
            music_details_love_img.setImageResource(R.drawable.image_findmycamera_music_details_love_press);
        } else {
            music_details_love_img.setImageResource(R.drawable.image_findmycamera_music_details_love);
        }

        cur_music_rel = (RelativeLayout) findViewById(R.id.cur_music_rel);
        cur_music_rel.setOnClickListener(this);
        cur_music_name_tv = (TextView) findViewById(R.id.cur_music_name_tv);
        cur_play_status_img = (ImageView) findViewById(R.id.cur_play_status_img);
        cur_play_status_img.setOnClickListener(this);


        // playState still holds its default 0 here, because the status callback is installed only
        // in onResume, so the pause icon shows first and message 101 corrects it.
        switch (playState) {
            case 0:
            case 3:
            case 4:
                cur_play_status_img.setImageResource(R.drawable.image_findmycamera_pause);
                break;
            case 1:
            case 2:
                cur_play_status_img.setImageResource(R.drawable.image_findmycamera_play);
                break;
        }
        // The now-playing bar stays in its layout visibility unless a current track came in the
        // extras.
        if (mCurDeviceMusicInfo != null) {
            cur_music_rel.setVisibility(View.VISIBLE);
            cur_music_name_tv.setText(mCurDeviceMusicInfo.getSongName());
        }

        album_song_listview.setAdapter(mAlbumsInfoAdapter);

        if (album_bitmap != null) {
            album_img.setImageBitmap(album_bitmap);
        }

        findViewById(R.id.left_ll).setOnClickListener(this);

        album_download_btn.setOnClickListener(this);
    }

    /**
     * Row actions from the adapter; each one sends a command through the channel manager to
     * mDevice.UID.
     */
    AlbumsInfoAdapter.AlbumListener mAlbumListener = new AlbumsInfoAdapter.AlbumListener() {
        @Override
        public void setCollectionStatus(DeviceMusicInfo mAlbumMusicInfo) {
            // The row becomes current before the command is sent, because the reply messages 1 and
            // 4 change the flag on mCurDeviceMusicInfo rather than on a passed row. A favourite
            // row is removed as a one-element ID list; any other row is added with its name and
            // download state.
            mCurDeviceMusicInfo = mAlbumMusicInfo;
            if (mCurDeviceMusicInfo.isCollection()) {
                List<Integer> songIds = new ArrayList<Integer>();
                songIds.add(mAlbumMusicInfo.getTrack_id());
                mCPPPPIPCChannelManagement.delFavoriteTrack(mDevice.UID, songIds);
            } else {
                mCPPPPIPCChannelManagement.addFavoriteTrack(mDevice.UID, mAlbumMusicInfo.getTrack_id(), mAlbumMusicInfo.getSongName(),mAlbumMusicInfo.getDownloadedState());
            }
        }

        @Override
        public void playSelectMusic(DeviceInfo mDevice, DeviceMusicInfo mAlbumMusicInfo,
                                    List<Integer> selIds) {
            // Devices above p2p version 12 get a typed ID for rows whose music type is not -1;
            // older devices and untyped rows use the adapter's selIds. The bar is then updated at
            // once without waiting for a reply.
            if (mDevice.getP2pVersion() > 12) {
                if (mAlbumMusicInfo.getMusicType() != -1) {
                    List<MusicDifTypeBean> idTypes = new ArrayList<MusicDifTypeBean>();
                    addMusicDifBean(idTypes, mAlbumMusicInfo);
                    mCPPPPIPCChannelManagement.playSelectMusicsWitDifType(mDevice.UID, idTypes);
                } else {
                    mCPPPPIPCChannelManagement.playSelectMusics(mDevice.UID, selIds);
                }
            } else {
                mCPPPPIPCChannelManagement.playSelectMusics(mDevice.UID, selIds);
            }

            mCurDeviceMusicInfo = mAlbumMusicInfo;
            cur_music_rel.setVisibility(View.VISIBLE);
            cur_music_name_tv.setText(mAlbumMusicInfo.getSongName());
            cur_play_status_img.setImageResource(R.drawable.image_findmycamera_pause);
        }

        @Override
        public void downLoadMusic(DeviceInfo mDevice, DeviceMusicInfo mAlbumMusicInfo) {
            // Asks the device to download the row's track by ID; the reply callback has no body.
            mCPPPPIPCChannelManagement.downLoadXMLYMusic(mDevice.UID, mAlbumMusicInfo.getTrack_id());
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();

                break;
            // Returns result code 0x0c to the caller and closes.
            case R.id.cur_music_rel:
                setResult(0x0c);
                finish();
                break;
            case R.id.cur_play_status_img:
                if (mCurDeviceMusicInfo == null) {
                    showToast(R.string.MyCameraStringMix_WuGeQu);
                    return;
                }
                // Sends 1 for the states that show the pause icon and 0 for those that show play;
                // other codes send nothing.
                switch (playState) {
                    case 0:
                    case 3:
                    case 4:
                        CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevice.UID, 1);
                        break;
                    case 1:
                    case 2:
                        CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevice.UID, 0);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.album_download_btn:
                // Plays every loaded track: devices above version 12 get each row typed through
                // addMusicDifBean whatever its music type, older ones get plain IDs. Only the list
                // for that branch is filled, and the activity closes after sending.
                List<Integer> selIds = new ArrayList<Integer>();
                List<MusicDifTypeBean> idTypes = new ArrayList<MusicDifTypeBean>();

                for (int i = 0; i < mDeviceMusicInfoList.size(); i++) {
                    DeviceMusicInfo mAlbumMusicInfo = mDeviceMusicInfoList.get(i);
                    if (mDevice.getP2pVersion() > 12) {
                        addMusicDifBean(idTypes, mAlbumMusicInfo);
                    } else {
                        selIds.add(mAlbumMusicInfo.getTrack_id());
                    }
                }
                if (mDevice.getP2pVersion() > 12) {
                    CPPPPIPCChannelManagement.getInstance().playSelectMusicsWitDifType(mDevice.UID, idTypes);
                } else {
                    CPPPPIPCChannelManagement.getInstance().playSelectMusics(mDevice.UID, selIds);
                }
                finish();
                break;
            case R.id.music_details_love_img:
                // Toggling on stores the album with its current baiduType; toggling off drops the
                // entries whose ID matches. Either way the whole list is then written back for
                // this device.
                isCollection = !isCollection;
                if (isCollection) {
                    mXiMaLaYaAlbum.setBaiduType(baiduType);
                    mXiMaLaYaCollectionAlbumList.add(mXiMaLaYaAlbum);
                    music_details_love_img.setImageResource(R.drawable.image_findmycamera_music_details_love_press);
                } else {
                    for (int i = 0; i < mXiMaLaYaCollectionAlbumList.size(); i++) {
                        XiMaLaYaAlbum data = mXiMaLaYaCollectionAlbumList.get(i);
                        if (mXiMaLaYaAlbum.getAlbumID() == data.getAlbumID()) {
                            mXiMaLaYaCollectionAlbumList.remove(data);
                        }

                    }
                    music_details_love_img.setImageResource(R.drawable.image_findmycamera_music_details_love);
                }
                SerializableDataUtil.writeCollectionAlbumObject(mXiMaLaYaCollectionAlbumList, mDevice);
                break;

            default:
                break;
        }
    }


    /**
     * Text decoded from the assembled reply; it is appended to, so it keeps earlier text until
     * message 3 or the cleanup in 4447 empties it.
     */
    StringBuffer audioStr = new StringBuffer();
    /**
     * Direct buffer collecting the raw reply chunks; its position marks the end of the data
     * received.
     */
    ByteBuffer audioStrByte = ByteBuffer.allocateDirect(STR_BUFFER_SIZE);

    /**
     * When a chunk does not fit, the new capacity is the larger of twice the old capacity and the
     * bytes needed, capped at Integer.MAX_VALUE, worked out in long so the doubling cannot
     * overflow int. Example: capacity 20480, position 18000 and a 5000-byte chunk give needed
     * 23000 and doubled 40960, so 40960 is used.
     */
    private void appendAudioData(byte[] data) {
        if (audioStrByte.remaining() < data.length) {
            long needed = (long) audioStrByte.position() + data.length;
            long doubled = (long) audioStrByte.capacity() * 2;
            long newCapacity = Math.min(Integer.MAX_VALUE, Math.max(doubled, needed));
            ByteBuffer larger = ByteBuffer.allocateDirect((int) newCapacity);
            // flip sets the limit to the written length, so put copies only the received bytes and
            // leaves the new buffer's position at the end of them.
            audioStrByte.flip();
            larger.put(audioStrByte);
            audioStrByte = larger;
        }
        audioStrByte.put(data);
    }

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so it uses the main looper; callbacks and MyThread post here to touch views.
     */
    Handler mXiMaLaYaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://成功添加收藏
                    mCurDeviceMusicInfo.setCollection(true);
                    mAlbumsInfoAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    // clear resets position to 0 and the limit to capacity, so the next reply
                    // starts empty; this case returns without further work.
                    audioStrByte.clear();
                    audioStrByte.position(0);
                    audioStr.delete(0, audioStr.length());
                    return;
                case 4:
                    mCurDeviceMusicInfo.setCollection(false);
                    mAlbumsInfoAdapter.notifyDataSetChanged();
                    break;
                case 101:
                    switch (playState) {
                        case 0:
                        case 3:
                        case 4:
                            cur_play_status_img.setImageResource(R.drawable.image_findmycamera_pause);
                            break;
                        case 1:
                        case 2:
                            cur_play_status_img.setImageResource(R.drawable.image_findmycamera_play);
                            break;
                    }

                    break;
                case 102:
                    showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
                    break;

                case 404:
                    // Next-page request: a new progress bar is shown and page incremented before
                    // the device is asked. Scroll events are ignored while the bar shows, which
                    // keeps one request outstanding.
                    mProgressBar = new MyProgressBar(MyActivityMix_AlbumsInfoActivity.this);
                    mProgressBar.show();
                    page++;
                    if (!MyActivityMix_UbiaApplication.ISXMLYFROMNET) {
                        CPPPPIPCChannelManagement.getInstance().getAlbumVoiceFileList(mDevice.UID, mXiMaLaYaAlbum.getAlbumID(), 0, page, ALBUMS_GETSIZE);
                    } else {
                        new HashMap<>();
                    }

                    break;
                case 115:
                    // Posted by MyThread after parsing; MyAlbumTask loads one cover for the rows
                    // and the adapter gets the list.
                    if (mDeviceMusicInfoList.size() > 0) {
                        MyAlbumTask mMyAlbumTask = new MyAlbumTask();
                        mMyAlbumTask.execute(mDeviceMusicInfoList);
                        mAlbumsInfoAdapter.setData(mDeviceMusicInfoList);
                        if (mProgressBar != null && mProgressBar.isShowing()) {
                            mProgressBar.dismiss();
                        }
                    }

                    break;

                case 4447:
                    // Parses the reply's "tracks" array, taking id, track_title and play_count
                    // from each entry. Rows are appended, so pages build up in
                    // mDeviceMusicInfoList, and a JSON error keeps the rows added before it.
                    StringBuffer aa = (StringBuffer) msg.obj;
                    try {
                        JSONObject json = new JSONObject(aa.toString());
                        JSONArray result = json.getJSONArray("tracks");

                        for (int i = 0; i < result.length(); i++) {
                            JSONObject song = result.getJSONObject(i);
                            int id = song.getInt("id");
                            String songName = song.getString("track_title");
                            int hot = song.getInt("play_count");

                            DeviceMusicInfo mDeviceMusicInfoTemp = new DeviceMusicInfo();
                            mDeviceMusicInfoTemp.setSongName(songName);
                            mDeviceMusicInfoTemp.setPlay_count(hot);
                            mDeviceMusicInfoTemp.setTrack_id(id);
                            mDeviceMusicInfoList.add(mDeviceMusicInfoTemp);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // With rows present, a pending reset message 3 is dropped and the adapter gets
                    // the full list. When the progress bar was showing it is dismissed and both
                    // buffers are emptied for the next page.
                    if (mDeviceMusicInfoList.size() > 0) {
                        mXiMaLaYaHandler.removeMessages(3);
                        mAlbumsInfoAdapter.setData(mDeviceMusicInfoList);
                        if (mProgressBar != null && mProgressBar.isShowing()) {
                            mProgressBar.dismiss();
                            audioStrByte.clear();
                            audioStrByte.position(0);
                            audioStr.delete(0, audioStr.length());
                        }
                    }
                    break;

            }
        }
    };

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {

        // Paging starts only when the adapter's last row is visible and scrolling has come to
        // rest.
        if (album_song_listview.getLastVisiblePosition() == album_song_listview.getAdapter().getCount() - 1 && arg1 == SCROLL_STATE_IDLE) {
            if (mProgressBar == null || !mProgressBar.isShowing()) {
                mXiMaLaYaHandler.sendEmptyMessage(404);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Downloads the first row's large cover once and gives the same drawable to each row in the
     * background, then refreshes the adapter on the main thread. get(0) needs at least one row,
     * which message 115 checks before starting it.
     */
    class MyAlbumTask extends AsyncTask<List<DeviceMusicInfo>, Void, Void> {

        @Override
        protected Void doInBackground(List<DeviceMusicInfo>... params) {
            DeviceMusicInfo mMusicType = params[0].get(0);
            Drawable mDrawable = ImageLoaderHelper.getInstance().loadImageFromNetwork(mMusicType.getCover_url_large());
            for (int i = 0; i < params[0].size(); i++) {
                params[0].get(i).mDrawable = mDrawable;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            mAlbumsInfoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the HTTP body into sb and builds a row from each "songlist" entry using title,
     * song_id, hot and two picture URLs, then posts 115. An I/O or JSON error is printed and no
     * message is sent.
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            try {
                // requestAlbum is appended as the album_id query value.
                String str = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=android&version=5.6.5.0&method=baidu.ting.album.getAlbumInfo&format=json&album_id=" + requestAlbum;

                URL url = null;
                url = new URL(str);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                buffer = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                while ((line = buffer.readLine()) != null) {
                    sb.append(line);
                }
                try {
                    JSONObject json = new JSONObject(sb.toString());
                    JSONArray result = json.getJSONArray("songlist");
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject song = (JSONObject) result.get(i);
                        String musicName = song.getString("title");
                        song.getString("author");
                        String id = song.getString("song_id");

                        String mUrl = song.getString("pic_premium");
                        String mUrlMiddle = song.getString("pic_small");

                        // split keeps the text before the first "@s_1"; a URL without it is kept
                        // whole.
                        mUrl = mUrl.split("@s_1")[0];
                        mUrlMiddle = mUrlMiddle.split("@s_1")[0];

                        // song_id and hot come as strings; they are parsed as long and then cast
                        // to int for the bean.
                        long songID = Long.parseLong(id);
                        long hot = Long.parseLong(song.getString("hot"));

                        DeviceMusicInfo mDeviceMusicInfoTemp = new DeviceMusicInfo();
                        mDeviceMusicInfoTemp.setSongName(musicName);
                        mDeviceMusicInfoTemp.setPlay_count((int) hot);
                        mDeviceMusicInfoTemp.setTrack_id((int) songID);
                        mDeviceMusicInfoTemp.setCover_url_large(mUrl);
                        mDeviceMusicInfoTemp.setCoverUrlSmall(mUrlMiddle);

                        mDeviceMusicInfoList.add(mDeviceMusicInfoTemp);

                        LogHelper.d(" musicName:" + musicName + "id:" + songID + "  mUrlMiddle:" + mUrl + "   requestAlbum:" + requestAlbum);
                    }
                    mXiMaLaYaHandler.sendEmptyMessage(115);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
