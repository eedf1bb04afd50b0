/*
 * Shows a device's music library screen: a grid of albums filled by an AlbumAdapter, plus a bar
 * for the song now playing on the device whose DeviceInfo arrives in the intent extra
 * "deviceInfo". Requests to the device go through the CPPPPIPCChannelManagement singleton. Replies
 * come back through the XiMaLaYaMusicCallback registered in onResume; they store playState or
 * mCurPlayMusicInfo and post a code to xmlyHandler, which updates the views. The adapter gets the
 * same handler and a loading dialog. Its clicks return through goXmlaMorePage and goXmlaAlbumPage,
 * which open other screens with the device info in a Bundle.
 */
package com.velbevo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.CustomAlbum;
import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceBlueToothSystemInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.XiMaLaYaCategory;
import com.sylato.manager.XiMaLaYaMusicCallback;
import com.sylato.manager.callbackif.XiMaLaYaMusicInterface;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import com.velbevo.adapter.AlbumAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 音乐库
 *
 */

public class MyActivityMix_MusicLibraryScratchableLatexActivity extends BaseActivity implements View.OnClickListener,AlbumAdapter.MusicClickListener {
    /**
     * Read from the intent in onCreate. Its UID addresses every device request made here, and its
     * P2P version decides what the grid holds.
     */
    private DeviceInfo mDeviceInfo;


    private TextView right2_tv;

    private TextView cur_music_name_tv;
    private RelativeLayout cur_music_rel;
    private GridView album_gv;

    private ImageView back;
    private TextView title;
    private ImageView cur_play_status_img;

    /**
     * Set only from a status reply whose total time is above zero. While it is null, the play
     * button shows a toast instead of sending a command, and message 103 does not show the
     * current-song bar.
     */
    private DeviceMusicInfo mCurPlayMusicInfo;
    private AlbumAdapter mAlbumAdapter;

    /**
     * Last state code reported by the device, 0 until a reply arrives. Codes 0, 3 and 4 pair with
     * the pause image and a command of 1; codes 1 and 2 pair with the play image and a command of
     * 0; any other code changes neither.
     */
    private int playState;

    private LoadingDialog dialog = null;

    private MyProgressBar mProgressBar;




    private List<String> tagNameList = new ArrayList<String>();

    /**
     * Holds one album per tag, picked at random from allMusicTagsMap by refreshAblumList.
     */
    private Map<String, Album> musicTagsMap = new HashMap<String, Album>();
    /**
     * Full album list for each tag name; goXmlaAlbumPage hands one of these lists to the playlist
     * screen.
     */
    private Map<String, List<Album>> allMusicTagsMap = new HashMap<String, List<Album>>();

    int getAlbumDataCount = 0;


    /**
     * Built with the activity, so it runs on the looper of the thread that created it; device
     * callbacks post codes here instead of touching views. Code 1001 dismisses the progress bar
     * and rebuilds the grid, 101 syncs the play icon with playState, 102 shows the toast for an
     * unsuccessful control command, and 103 shows the current-song bar.
     */
    private Handler xmlyHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    if (mProgressBar != null) {
                        mProgressBar.dismiss();
                    }
                    setAlbumDataToAdapter();
                    break;
                case 101:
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
                    if(mCurPlayMusicInfo==null){
                        return;
                    }
                    cur_music_rel.setVisibility(View.VISIBLE);
                    cur_music_name_tv.setText(mCurPlayMusicInfo.getSongName());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A single list reused by the adapter; each 1001 message clears and refills it.
     */
    private List<CustomAlbum> mCustomAlbumList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_music_ku_scratchable_latex);
        // Throws if the intent carries no extras, so callers must supply the DeviceInfo under
        // "deviceInfo".
        mDeviceInfo = (DeviceInfo) getIntent().getExtras().getSerializable("deviceInfo");
        mProgressBar = new MyProgressBar(this);
        // Shown before the views exist; in this class, only a handled 1001 message dismisses it.
        mProgressBar.show();
        initView();
        initData();

    }


    /**
     * 加载当前Tag下的专辑列表 Tag数据
     */
    private void refreshAblumList() {
        for (String tag : tagNameList) {
            int randomRange = allMusicTagsMap.get(tag).size();
            // 随机从每一个TagName下的专辑列表中 给出一个专辑
            if (randomRange > 0) {
                // For a tag with 5 albums, nextInt(5) yields 0 to 4, so each album is equally
                // likely. A tag whose list is empty keeps its earlier pick in musicTagsMap.
                musicTagsMap.put(tag, allMusicTagsMap.get(tag).get(new Random().nextInt(randomRange)));
            }
        }
        // Posted rather than called directly, so the grid rebuild and the progress-bar dismissal
        // run after the caller returns.
        xmlyHandler.sendEmptyMessage(1001);
    }

    private void setAlbumDataToAdapter() {
        mCustomAlbumList.clear();
        // Example: P2P version 12 adds one item with image type 1, while version 11 or lower
        // leaves the list empty and the grid shows nothing.
        if(mDeviceInfo.getP2pVersion()>11){
            CustomAlbum customAlbum1=new CustomAlbum();
            customAlbum1.setImgType(1);
            mCustomAlbumList.add(customAlbum1);
        }
        mAlbumAdapter.setData(mCustomAlbumList);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the current play status on every resume. The reply arrives through the callback
        // registered on the next line.
        CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDeviceInfo.UID);
        setCallback();
    }

    public void setCallback() {
        // Registers an anonymous listener with the shared callback singleton. Only the
        // play-control method and the two play-status methods act; all the others are empty.
        XiMaLaYaMusicCallback.getInstance().setCallback(new XiMaLaYaMusicInterface() {
            @Override
            public void getCategoryRecommendCallback(boolean isSucess, boolean isClosed, byte[] pData) {
            }

            @Override
            public void getSongListCallback(boolean isSucess, boolean isClosed, byte[] pData) {
            }

            @Override
            public void delFavoriteTrackCallback(boolean isSuccess) {
            }

            @Override
            public void addFavoriteTrackCallback(boolean isSuccess) {
            }

            @Override
            public void downLoadXMLYMusicCallback(boolean isSuccess) {
            }

            @Override
            public void delHistoryMusicCallback(boolean isSuccess) {
            }

            @Override
            public void getHistoryPlayListCallback(boolean isSucess,DeviceMusicInfo mMusicInfo,boolean is_heartbeat) {
            }

            @Override
            public void getDownLoadMusicStatusCallback(boolean isSucess, boolean isClosed, byte[] pData) {
            }

            @Override
            public void getDownLoadMusicListCallback(boolean isSucess, boolean isClosed, byte[] pData) {
            }

            @Override
            public void delDownLoadMusicCallback(boolean isSucess) {
            }

            @Override
            public void getCollectionMusicCallback(boolean isSucess, boolean isClosed, DeviceMusicInfo pData) {
            }

            @Override
            public void getLastTimePlayListCallback(boolean isSucess, boolean isClose, DeviceMusicInfo infos) {
            }

            @Override
            public void controlMusicPlayStatusCallback(boolean isSucess) {
                if (isSucess) {
                    // After a successful command the new state is not assumed. A fresh status
                    // request lets getCurrentMusicPlayStatusCallback update the icon.
                    CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDeviceInfo.UID);
                } else {
                    xmlyHandler.sendEmptyMessage(102);
                }
            }

            @Override
            public void delLastTimePlayListCallback(boolean isSucess) {
            }

            @Override
            public void getMusicAlbumListCallback(boolean isSucess, boolean isClosed, byte[] pData) {
            }

            @Override
            public void getMusicListCallback(boolean isSucess, boolean isClosed, byte[] pData) {
            }

            @Override
            public void getAlbumVoiceFileListCallback(boolean isSucess, boolean isClosed, byte[] pData) {
            }

            @Override
            public void getCurrentMusicPlayStatusCallback(int pData) {
                // Stored before 101 is posted, so the handler reads the new value.
                playState = pData;
                xmlyHandler.sendEmptyMessage(101);
            }

            @Override
            public void getCurrentMusicPlayStatusCallback(DeviceMusicInfo mMusicInfo) {
                // A total time of zero or less is ignored, so mCurPlayMusicInfo keeps the last
                // song that had a positive length.
                if (mMusicInfo.getTotal_time_sec() > 0) {
                    mCurPlayMusicInfo = mMusicInfo;
                    xmlyHandler.sendEmptyMessage(103);
                }
            }

            @Override
            public void playXMLYAlbumCallback(boolean isSucess) {
            }

            @Override
            public void playHistoryMusicCallback(boolean isSucess) {
            }

            @Override
            public void controlBtPlayModeCallback(boolean isSucess) {
            }

            @Override
            public void setBtPlayModeCallback(boolean isSucess) {
            }

            @Override
            public void setBtPlayInputModeCallback(boolean isSucess) {
            }

            @Override
            public void setBtPlayVoiceCallback(boolean isSucess) {
            }

            @Override
            public void setBtPlayProgressCallback(boolean isSucess) {
            }

            @Override
            public void selectBtPlayFileCallback(boolean isSucess) {
            }

            @Override
            public void getBlueToothMusicListCallback(boolean isSucess, boolean isClose,byte[] pData) {
            }

            @Override
            public void getBtPlaySystemStatusCallback(boolean isSucess, DeviceBlueToothSystemInfo mInfo) {
            }

            @Override
            public void getCurBtPlayMusicStatusCallback(boolean isSucess, DeviceBlueToothMusicInfo mInfo) {
            }

            @Override
            public void getMusicTagCallback(boolean isSucess, boolean isClosed, byte[] pData) {
            }

            @Override
            public void controlMusicPlayStatusWithTimeCallback(boolean isSucess) {

            }

            @Override
            public void setMusicPlayModeCallback(boolean isSucess) {

            }

            @Override
            public void getMusicCategoryListCallback(boolean isSucess, boolean isClosed,byte[] pData) {
            }

            @Override
            public void searchMusicCallback(boolean isSucess, boolean isClosed, byte[] pData) {
            }
        });
    }


    /**
     * 初始化控件
     */
    public void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        // The click listener sits on the left_ll container rather than on the back image, which
        // matches the left_ll case in onClick.
        findViewById(R.id.left_ll).setOnClickListener(this);
        // This id comes from com.libs.R, a different resource class from the other views.
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getString(R.string.MyCameraStringMix_WangLuoYinLe));
        cur_music_rel=findViewById(R.id.cur_music_rel);
        cur_music_rel.setOnClickListener(this);
        cur_music_name_tv=findViewById(R.id.cur_music_name_tv);
        cur_play_status_img=findViewById(R.id.cur_play_status_img);
        cur_play_status_img.setOnClickListener(this);
        right2_tv=findViewById(R.id.right2_tv);
        right2_tv.setText(getString(R.string.MyCameraStringMix_HuanYiPi));
        right2_tv.setVisibility(View.GONE);
        right2_tv.setOnClickListener(this);
        album_gv = (GridView) findViewById(R.id.album_gv);
        mAlbumAdapter=new AlbumAdapter(this,mDeviceInfo);
        mAlbumAdapter.setClickListener(this);
        album_gv.setAdapter(mAlbumAdapter);
        dialog = new LoadingDialog(this);
        dialog.setCancelable(true);
        // The adapter shares this dialog and the handler below with the activity.
        mAlbumAdapter.setDialog(dialog);
        mAlbumAdapter.setHander(xmlyHandler);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.right2_tv:
                // Ignored while the progress bar is visible, so a second tap cannot start another
                // refresh. show() runs after refreshAblumList but before its posted 1001 is
                // handled, and that message then dismisses the bar.
                if (mProgressBar != null && !mProgressBar.isShowing()) {
                    refreshAblumList();
                    mProgressBar.show();
                }
                break;
            case R.id.cur_play_status_img:
                if (mCurPlayMusicInfo == null) {
                    showToast(R.string.MyCameraStringMix_WuGeQu);
                    return;
                }
                // Example: with playState 3 a tap sends 1, and with 2 it sends 0. The icon changes
                // only after the status reply arrives.
                if (playState == 0 || playState == 3 || playState == 4) {
                    CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDeviceInfo.UID, 1);
                } else if (playState == 1 || playState == 2) {
                    CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDeviceInfo.UID, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void goXmlaMorePage(int ShowTypeTag) {
        Intent intent=null;
        // The target screen depends on UIFuntionUtil.showGridViewMusic(); both targets receive the
        // device info and ShowTypeTag.
        if(UIFuntionUtil.showGridViewMusic()){
            intent=new Intent(this,MyActivityMix_KeerPerMusicLibraryActivity.class);
        }else {
            intent=new Intent(this,MyActivityMix_MusicLibraryActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceInfo", mDeviceInfo);
        bundle.putInt("ShowTypeTag", ShowTypeTag);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void goXmlaAlbumPage(CustomAlbum mAlbum) {
        // The branch depends on whether that string resource is empty. If it is, a category with
        // id 6 is passed; otherwise the stored album list and the album's baiduType are passed.
        if("".equals(getString(R.string.MyCameraStringMix_ErTong))){
            XiMaLaYaCategory XiMaLaYaCategory = new XiMaLaYaCategory();
            XiMaLaYaCategory.setCat_id(6);
            XiMaLaYaCategory.setCategory_name("");
            Intent intent = new Intent(this, MyActivityMix_AlbumPlaylistActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("deviceInfo", mDeviceInfo);
            bundle.putSerializable("XiMaLaYaCategory", XiMaLaYaCategory);
            bundle.putString("tagName", "");
            intent.putExtras(bundle);
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, MyActivityMix_AlbumPlaylistActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("deviceInfo", mDeviceInfo);
            bundle.putString("tagName", "");
            // The list is cast to Serializable to select that putExtra overload.
            intent.putExtra("albumList", (Serializable) allMusicTagsMap.get(""));
            intent.putExtra("baiduType",mAlbum.getBaiduType());
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    private void initData(){}





}
