/*
 * Shows one of three music screens for a device, chosen by the "ShowTypeTag" extra: a category
 * list (0), a favourite-album list (1) or the device's last-time play history (2). Requests go out
 * through the shared CPPPPIPCChannelManagement instance. Replies come back on the
 * XiMaLaYaMusicInterface that setCallback installs on every resume. Those replies store what they
 * learn in fields such as playState, mCurPlayMusicInfo and mHistoryMusicList, then post message
 * codes to mXiMaLaYaHandler, which changes the views on the main thread. A bottom bar shows the
 * current track and toggles play and pause through the same request-and-reply loop.
 */
package com.velbevo;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.adapter.CategoryAdapter;
import com.sylato.adapter.MusicAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceBlueToothSystemInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.MusicDifTypeBean;
import com.sylato.bean.XiMaLaYaAlbum;
import com.sylato.bean.XiMaLaYaCategory;
import com.sylato.manager.XiMaLaYaMusicCallback;
import com.sylato.manager.callbackif.XiMaLaYaMusicInterface;
import com.sylato.util.SerializableDataUtil;
import com.sylato.util.ToastUtils;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import com.velbevo.adapter.AlbumPlaylistAdapter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * onCreate must run before any other member, because mDevice is read from the extras there and the
 * request calls use it without a check.
 */
public class MyActivityMix_KeerPerMusicLibraryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 20 * 1024 = 20480 bytes, the capacity of the direct buffer categoryStrByte.
     */
    private static final int STR_BUFFER_SIZE = 20*1024; //20K
    /**
     * Device passed in under "deviceInfo". Its UID addresses every device request, and its P2P
     * version chooses between the type-aware and the plain form of a request.
     */
    private DeviceInfo mDevice;
    private int mShowTypeTag; //0-为最新，1-为我的最爱，2-为历史记录
    private TextView title;
    private MusicAdapter mHistoryMusicAdapter;
    private CategoryAdapter mCategoryAdapter;
    private AlbumPlaylistAdapter mAlbumPlaylistAdapter;
    private ListView music_info_lv;
    private String tagName;
    /**
     * Last play status reported by the device. It starts at 0, so before any report both the bar
     * icon and the click handler treat it like states 3 and 4.
     */
    private int playState;
    /**
     * mCurPlayMusicInfo is the track shown in the bottom bar. mCurDeviceMusicInfo holds the
     * history entry whose deletion is awaiting a reply, because that reply names no item.
     */
    private DeviceMusicInfo mCurPlayMusicInfo,mCurDeviceMusicInfo;
    private RelativeLayout cur_music_rel;
    private TextView cur_music_name_tv;
    private ImageView cur_play_status_img;
    private ImageView back;
    private List<XiMaLaYaCategory> mXiMaLaYaCategoryList=new ArrayList<XiMaLaYaCategory>(); //专辑分类列表
    ByteBuffer categoryStrByte = ByteBuffer.allocateDirect(STR_BUFFER_SIZE);
    public CPPPPIPCChannelManagement mChannelManagement = CPPPPIPCChannelManagement.getInstance();
    private MyProgressBar mProgressBar;
    private List<Album> mAlbumList = new ArrayList<Album>();
    private List<XiMaLaYaAlbum>mXiMaLaYaCollectionAlbumList;

    /**
     * History entries filled by getLastTimePlayListCallback; the same instance is later handed
     * back through message 5001.
     */
    private List<DeviceMusicInfo> mHistoryMusicList = new ArrayList<DeviceMusicInfo>();
    private int enterType;
    /**
     * Row actions from the history adapter. Only the deletion method and the two play methods send
     * requests; the other methods have empty bodies.
     */
    private MusicAdapter.MusicInterface mMusicInterface=new MusicAdapter.MusicInterface() {
        @Override
        public void downLoadMusic(DeviceInfo device, DeviceMusicInfo deviceMusicInfo) {

        }

        @Override
        public void setCollectionStatus(DeviceMusicInfo deviceMusicInfo) {

        }

        @Override
        public void delLastTimeMusic(DeviceMusicInfo deviceMusicInfo) {
            // Kept so that handler case 1 knows which row to remove once the device confirms the
            // deletion.
            mCurDeviceMusicInfo = deviceMusicInfo;
            // P2P versions above 12 take a list of track id plus music type; older versions take
            // bare track ids. Example: a version-12 device gets the id list through
            // delLastTimePlayList.
            if (mDevice.getP2pVersion() > 12) {
                List<MusicDifTypeBean>musics = new ArrayList<MusicDifTypeBean>();
                musics.add(new MusicDifTypeBean(deviceMusicInfo.getTrack_id(), deviceMusicInfo.getMusicType()));
                mChannelManagement.delLastTimePlayListWithDifType2(mDevice.UID, musics);
            } else {
                List<Integer> musicIds = new ArrayList<Integer>();
                musicIds.add(deviceMusicInfo.getTrack_id());
                mChannelManagement.delLastTimePlayList(mDevice.UID, musicIds);
            }
        }

        @Override
        public void delMyFavoriteMusic(DeviceMusicInfo deviceMusicInfo) {

        }

        @Override
        public void delLocalMusic(DeviceMusicInfo deviceMusicInfo) {

        }

        @Override
        public void playFavoriteMusic(DeviceInfo device, DeviceMusicInfo deviceMusicInfo, List<Integer> mTrackList) {
            // The type-aware play is used only on versions above 12 with a known type. A music
            // type of -1 falls back to playing mTrackList by ids, even on newer devices.
            if (mDevice.getP2pVersion() > 12 && deviceMusicInfo.getMusicType() != -1) {
               List<MusicDifTypeBean> musics = new ArrayList<MusicDifTypeBean>();
                addMusicDifBean(musics, deviceMusicInfo);
                mChannelManagement.playSelectMusicsWitDifType(mDevice.UID, musics);
            } else {
                mChannelManagement.playSelectMusics(mDevice.UID, mTrackList);
            }
            // The bar is filled at once with the pause icon, before the device reports any status;
            // later status replies, through case 101, may change the icon.
            mCurPlayMusicInfo = deviceMusicInfo;
            cur_music_rel.setVisibility(View.VISIBLE);
            cur_music_name_tv.setText(mCurPlayMusicInfo.getSongName());
            cur_play_status_img.setImageResource(R.drawable.image_findmycamera_pause);
        }

        @Override
        public void playHistoryMusic(DeviceInfo device, DeviceMusicInfo deviceMusicInfo) {
            // Only the device UID is sent; the chosen entry is used just to fill the bar.
            mChannelManagement.playHistoryMusic(mDevice.UID);
            mCurPlayMusicInfo = deviceMusicInfo;
            cur_music_rel.setVisibility(View.VISIBLE);
            cur_music_name_tv.setText(mCurPlayMusicInfo.getSongName());
            cur_play_status_img.setImageResource(R.drawable.image_findmycamera_pause);
        }
    };
    /**
     * The launching intent must carry extras, since the bundle is used without a check to read the
     * device, the tag name and the list type.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_keerper_music_ku);
        Bundle bundle = getIntent().getExtras();
        mDevice = (DeviceInfo) bundle.getSerializable("deviceInfo");
        tagName = bundle.getString("tagName");
        mShowTypeTag=bundle.getInt("ShowTypeTag");
        mProgressBar = new MyProgressBar(this);
        // The progress bar goes up before initView. List type 1 dismisses it right away, and list
        // type 2 dismisses it in handler case 5001.
        mProgressBar.show();
        initView();
    }

    /**
     * Created in a field initializer, so it binds to the looper of the thread that builds the
     * activity, the main thread. Callback replies post here so that views are touched only on that
     * thread.
     */
    public Handler mXiMaLaYaHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    // Uses the same state grouping as onClick: 0, 3 and 4 show the pause icon, and
                    // 1 and 2 show the play icon. Any other value leaves the icon unchanged, so
                    // keep both places in step.
                    if(playState == 0 || playState == 3 || playState == 4){
                        cur_play_status_img.setImageResource(R.drawable.image_findmycamera_pause);
                    }else if(playState == 1 || playState == 2){
                        cur_play_status_img.setImageResource(R.drawable.image_findmycamera_play);
                    }
                    break;
                case 102:
                    showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
                    break;
                // Shows the bar for the track stored by the track-info status reply.
                case 103:
                    if (mCurPlayMusicInfo == null) {
                        return;
                    }
                    cur_music_rel.setVisibility(View.VISIBLE);
                    cur_music_name_tv.setText(mCurPlayMusicInfo.getSongName());
                    break;
                // The delete reply carries no item, so this removes whichever entry was last
                // passed to delLastTimeMusic and then refreshes the adapter.
                case 1://删除历史记录成功
                    mHistoryMusicList.remove(mCurDeviceMusicInfo);
                    mHistoryMusicAdapter.setData(mHistoryMusicList);
                    ToastUtils.show(MyActivityMix_KeerPerMusicLibraryActivity.this, getString(R.string.MyCameraStringMix_ShanChuChengGong), Toast.LENGTH_SHORT);
                    break;
                case 2://删除历史记录失败
                    ToastUtils.show(MyActivityMix_KeerPerMusicLibraryActivity.this,getString(R.string.MyCameraStringMix_ShanChuShiBai),Toast.LENGTH_SHORT);
                    break;
                // End of the history stream. msg.obj is the same list that collected the entries,
                // so this assignment keeps that instance and hands it to the adapter. Example:
                // three non-final replies followed by a final one give a three-item list.
                case 5001:
                    if(mProgressBar != null && mProgressBar.isShowing()){
                        mProgressBar.dismiss();
                    }
                    mHistoryMusicList = (List<DeviceMusicInfo>) msg.obj;
                    mHistoryMusicAdapter.setData(mHistoryMusicList);
                    break;
                // A delayed re-query, posted 500 ms after an album play reply, so the reported
                // status reflects the new playback.
                case 104:
                    CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevice.UID);
                    break;
            }
        }
    };
    /**
     * Asks for the current status first, then installs a new callback object on the shared
     * XiMaLaYaMusicCallback, so this screen receives replies each time it returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevice.UID);
        setCallback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called by list type 0 before its category adapter is built.
     */
    public void getCatoryList(){
        initXMLY();
        HashMap<String, String> params=new HashMap<String, String>();
    }

    /**
     * Binds the views first, because every branch below writes to title and music_info_lv, then
     * builds the list for mShowTypeTag. A value outside 0 to 2 leaves the list without an adapter.
     */
    public void initView(){
        back = (ImageView)findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        title = (TextView)findViewById(com.libs.R.id.title);
        cur_music_rel = (RelativeLayout)findViewById(R.id.cur_music_rel);
        cur_music_rel.setOnClickListener(this);
        cur_music_name_tv = (TextView)findViewById(R.id.cur_music_name_tv);
        cur_play_status_img = (ImageView)findViewById(R.id.cur_play_status_img);
        findViewById(R.id.left_ll).setOnClickListener(this);
        cur_play_status_img.setOnClickListener(this);
        music_info_lv = (ListView)findViewById(R.id.music_info_lv);
        switch(mShowTypeTag){
            case 0://导入"最新"
                getCatoryList();
                mCategoryAdapter = new CategoryAdapter(this, mDevice);
                mCategoryAdapter.isKeerPerLive(true); //设置小佩额外显示样式
                music_info_lv.setAdapter(mCategoryAdapter);
                title.setText(R.string.MyCameraStringMix_GengDuo);
                break;
            case 1://导入“我的最爱”
                title.setText(R.string.MyCameraStringMix_WoDeZuiAi);
                mAlbumList.clear();
                mXiMaLaYaCollectionAlbumList = (List<XiMaLaYaAlbum>) SerializableDataUtil.readCollectionAlbumObject(mDevice);
                mAlbumPlaylistAdapter = new AlbumPlaylistAdapter(this);
                mAlbumPlaylistAdapter.setmAlbumClickListener(mAlbumClickListener); //专辑监听
                music_info_lv.setAdapter(mAlbumPlaylistAdapter);
                // This list needs no round trip to the device, so the progress bar is dismissed
                // here.
                if(mProgressBar != null && mProgressBar.isShowing()){
                    mProgressBar.dismiss();
                }
                mAlbumPlaylistAdapter.setData(mAlbumList);
                break;
            case 2://导入”历史播放”
                title.setText(R.string.MyCameraStringMix_LiShiJiLu);
                // Cleared before the request, so the replies to getLastTimePlayListCallback start
                // from an empty list.
                mHistoryMusicList.clear();
                mHistoryMusicAdapter = new MusicAdapter(this, mDevice,mMusicInterface);
                mHistoryMusicAdapter.setListener(mMusicInterface);
                mHistoryMusicAdapter.setIsKeerPerLive(true);
                mHistoryMusicAdapter.isHistoryMusic(true);
                music_info_lv.setAdapter(mHistoryMusicAdapter);
                // Results arrive one entry per callback; handler case 5001 hands the finished list
                // to the adapter.
                mChannelManagement.getLastTimePlayList(mDevice.UID);
                break;
        }
    }
    /**
     * Album taps from the favourites adapter open MyActivityMix_AlbumsInfoActivity with the device
     * and the current playback state.
     */
    private AlbumPlaylistAdapter.AlbumClickListener mAlbumClickListener=new AlbumPlaylistAdapter.AlbumClickListener() {
        @Override
        public void goXmlaAlbumDetail(Album album) {
            XiMaLaYaAlbum mAlbum=new XiMaLaYaAlbum();

            Intent intent = new Intent(MyActivityMix_KeerPerMusicLibraryActivity.this,MyActivityMix_AlbumsInfoActivity.class);
            Bundle bundle = new Bundle();
            BitmapDrawable mDrawable=(BitmapDrawable)mAlbum.mDrawable;
            // A bitmap is sent only when the drawable is non-null, and the cast expects that
            // drawable to be a BitmapDrawable. A null drawable puts null under "album_img".
            bundle.putParcelable("album_img" ,  mDrawable!=null?mDrawable.getBitmap():null);
            bundle.putSerializable("album", mAlbum);
            bundle.putSerializable("deviceInfo", mDevice);
            bundle.putSerializable("DeviceMusicInfo", mCurPlayMusicInfo);
            bundle.putInt("playState", playState);
            intent.putExtras(bundle);
            // Request code 10 tags the result coming back from the detail screen.
            startActivityForResult(intent,10);
        }

        @Override
        public void playAllVoices(Album album) {

        }
    };

    /**
     * Wraps the track id and music type of one entry into a MusicDifTypeBean and appends it to
     * musics, a list the caller supplies.
     */
    public void addMusicDifBean(List<MusicDifTypeBean> musics, DeviceMusicInfo info) {
        MusicDifTypeBean bean1 = new MusicDifTypeBean(info.getTrack_id(), info.getMusicType());
        musics.add(bean1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cur_play_status_img:
                // With no known track there is nothing to toggle, so a toast is shown instead of a
                // request.
                if (mCurPlayMusicInfo == null) {
                    showToast(R.string.MyCameraStringMix_WuGeQu);
                    return;
                }
                // Sends control value 1 for states 0, 3 and 4, and 0 for states 1 and 2. The icon
                // changes only after controlMusicPlayStatusCallback triggers a new status query.
                if(playState == 0 || playState == 3 || playState == 4){
                    CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevice.UID,1);
                }else if(playState == 1 || playState == 2){
                    CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevice.UID,0);
                }
                break;
            case R.id.left_ll:
                finish();
                break;
        }
    }

    /**
     * Registers one anonymous XiMaLaYaMusicInterface; methods with empty bodies ignore their
     * replies. Replies that affect views do so by posting message codes to mXiMaLaYaHandler.
     */
    public void setCallback() {
        XiMaLaYaMusicCallback.getInstance().setCallback(new XiMaLaYaMusicInterface() {
            @Override
            public void getSongListCallback(boolean isSuccess, boolean ifEnd, byte[] categoryMusicBytes) {

            }

            @Override
            public void searchMusicCallback(boolean isSuccess, boolean ifEnd, byte[] categoryMusicBytes) {

            }

            @Override
            public void getMusicCategoryListCallback(boolean isSuccess, boolean ifEnd, byte[] categoryByte) {

            }

            @Override
            public void getCategoryRecommendCallback(boolean isSuccess, boolean ifEnd, byte[] categoryStrByte) {

            }

            @Override
            public void getMusicTagCallback(boolean isSuccess, boolean ifEnd, byte[] categoryStrByte) {
            }

            @Override
            public void getMusicAlbumListCallback(boolean isSuccess, boolean ifEnd, byte[] categoryStrByte) {

            }

            @Override
            public void getAlbumVoiceFileListCallback(boolean isSuccess, boolean ifEnd, byte[] categoryStrByte) {

            }

            @Override
            public void getCollectionMusicCallback(boolean isSuccess, boolean ifEnd, DeviceMusicInfo deviceMusicInfo) {

            }

            @Override
            public void downLoadXMLYMusicCallback(boolean isSuccess) {

            }

            @Override
            public void delDownLoadMusicCallback(boolean isSuccess) {

            }

            @Override
            public void getDownLoadMusicListCallback(boolean isSuccess, boolean ifEnd, byte[] bytes) {

            }

            @Override
            public void getDownLoadMusicStatusCallback(boolean isSuccess, boolean ifEnd, byte[] bytes) {

            }

            @Override
            public void getCurrentMusicPlayStatusCallback(int playState) {
                // Qualified with the outer class because the parameter shadows the field; message
                // 101 then redraws the icon.
                MyActivityMix_KeerPerMusicLibraryActivity.this.playState = playState;
                mXiMaLaYaHandler.sendEmptyMessage(101);
            }

            @Override
            public void getCurrentMusicPlayStatusCallback(DeviceMusicInfo deviceMusicInfo) {
                // A track whose total time is not positive is ignored and keeps the previous bar
                // contents. Example: total_time_sec 0 leaves mCurPlayMusicInfo unchanged and posts
                // nothing.
                if(deviceMusicInfo.getTotal_time_sec() > 0){
                    mCurPlayMusicInfo = deviceMusicInfo;
                    mXiMaLaYaHandler.sendEmptyMessage(103);
                }
            }

            @Override
            public void controlMusicPlayStatusCallback(boolean isSuccess) {
                // On success the status is queried again, so a later status reply can redraw the
                // icon through 101. On failure, message 102 shows the operation-failed toast.
                if(isSuccess){
                    CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevice.UID);
                }else{
                    mXiMaLaYaHandler.sendEmptyMessage(102);
                }
            }

            @Override
            public void playXMLYAlbumCallback(boolean isSuccess) {

                // Posted whether or not isSuccess is true.
                mXiMaLaYaHandler.sendEmptyMessageDelayed(104, 500);
            }

            @Override
            public void setMusicPlayModeCallback(boolean isSuccess) {

            }

            @Override
            public void controlMusicPlayStatusWithTimeCallback(boolean isSuccess) {

            }

            @Override
            public void getHistoryPlayListCallback(boolean isSuccess, DeviceMusicInfo deviceMusicInfo, boolean ifEnd) {

            }

            @Override
            public void getLastTimePlayListCallback(boolean isSuccess, boolean ifEnd, DeviceMusicInfo deviceMusicInfo) {
                // Failed replies are dropped. Non-final replies append their entry; the final
                // reply only signals the end, so its deviceMusicInfo is not added.
                if (isSuccess) {
                    if (ifEnd) {
                        Message msg = mXiMaLaYaHandler.obtainMessage(5001);
                        msg.obj = mHistoryMusicList;
                        mXiMaLaYaHandler.sendMessage(msg);
                    }else{
                        mHistoryMusicList.add(deviceMusicInfo);
                    }
                }
            }

            @Override
            public void delLastTimePlayListCallback(boolean isSuccess) {
                // Maps to handler case 1, which removes the row and shows the success toast, or to
                // case 2, which shows the delete-failed toast.
                if (isSuccess) {
                    mXiMaLaYaHandler.sendEmptyMessage(1);
                } else {
                    mXiMaLaYaHandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void addFavoriteTrackCallback(boolean isSuccess) {
                if (isSuccess) {
                    mXiMaLaYaHandler.sendEmptyMessage(3);
                }
            }

            @Override
            public void delFavoriteTrackCallback(boolean isSuccess) {
                if (isSuccess) {
                    mXiMaLaYaHandler.sendEmptyMessage(4);
                } else {
                    mXiMaLaYaHandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void delHistoryMusicCallback(boolean isSuccess) {

            }

            @Override
            public void playHistoryMusicCallback(boolean isSuccess) {

            }

            @Override
            public void getCurBtPlayMusicStatusCallback(boolean isSuccess, DeviceBlueToothMusicInfo deviceMusicInfo) {

            }

            @Override
            public void setBtPlayInputModeCallback(boolean isSuccess) {

            }

            @Override
            public void setBtPlayProgressCallback(boolean isSuccess) {

            }

            @Override
            public void setBtPlayVoiceCallback(boolean isSuccess) {

            }

            @Override
            public void controlBtPlayModeCallback(boolean isSuccess) {

            }

            @Override
            public void getBtPlaySystemStatusCallback(boolean isSuccess, DeviceBlueToothSystemInfo deviceMusicSystemInfo) {

            }

            @Override
            public void selectBtPlayFileCallback(boolean isSuccess) {

            }

            @Override
            public void setBtPlayModeCallback(boolean isSuccess) {

            }

            @Override
            public void getBlueToothMusicListCallback(boolean isSuccess, boolean ifEnd, byte[] bytes) {

            }

            @Override
            public void getMusicListCallback(boolean isSuccess, boolean ifEnd, byte[] bytes) {
                // A successful music-list reply triggers a fresh status query; failures are
                // ignored.
                if(isSuccess){
                    mChannelManagement.getCurrentMusicPlayStatus(mDevice.UID);
                    } }
        }); }
        public void initXMLY(){
        }
    }
