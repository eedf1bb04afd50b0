/*
 * Shows a device's recently played music list and lets the user replay a track, refresh the list
 * or open the music library. onCreate builds the views and resolves the device from the "dev_uid"
 * extra. onResume requests the history list when it is empty and registers a music callback. That
 * callback turns results into codes 100–104 on mMusicHandler, which updates the list views, shows
 * toasts or reloads. The callback fills musicList, and the handler, the adapter and the item click
 * listener read it; isGetingMusicListData keeps a second request from going out while one is
 * running.
 */
package com.velbevo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.XiMaLaYaMusicCallback;
import com.sylato.manager.callbackif.XiMaLaYaMusicInterface;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.MusicPlayListAdapter;

/**
 * 播放列表界面
 */

public class MyActivityMix_MyActivityMix_MusicPlayListActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "MyActivityMix_MyActivityMix_MusicPlayListActivity";
    private ImageView back;
    private ImageView right_image;
    private TextView title;
    private LinearLayout ll_no_music_list_tips;
    private RelativeLayout music_list_rl;
    private TextView go_music_library_tv;   //去音乐库

    private ListView music_play_list;
    private MusicPlayListAdapter adapter;

    /**
     * Holds entries in the order the history callback delivers them. Adapter positions index
     * straight into it, so the item click listener can read the track id at the clicked position.
     */
    private List<DeviceMusicInfo> musicList = new ArrayList<DeviceMusicInfo>();
    /**
     * Set only by getDataFromFather. It stays null if no device matches, and in that case the
     * activity finishes before the adapter is created.
     */
    private DeviceInfo mDeviceInfo = null;

    /**
     * True from the moment a history request is sent until the callback reports failure or the end
     * marker; while it is true, getMusicListData sends nothing.
     */
    private boolean isGetingMusicListData = false;

    private ProgressBar mListprogressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_music_play_list);

        // initView must run first, because getDataFromFather binds the adapter to music_play_list,
        // which initView looks up.
        initView();
        getDataFromFather();

    }


    private void getMusicListData() {
        //未在获取中时才发起请求
        if (!isGetingMusicListData) {
            isGetingMusicListData = true;
            // The reply does not come back as a return value; it arrives through
            // getHistoryPlayListCallback, registered in onResume.
            CPPPPIPCChannelManagement.getInstance().getHistoryPlayList(mDeviceInfo.UID);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only an empty list triggers a fetch, so returning to the screen with entries already
        // loaded keeps them; a refresh must go through getHistoryPlayListData.
        if (musicList.size() <= 0) {
            //获取音乐列表
            getMusicListData();
        }

        // Registered again on every resume. Of its many methods, only the history list, delete,
        // favorite and download results act, and each turns its outcome into a handler code
        // instead of touching views itself.
        XiMaLaYaMusicCallback.getInstance().setCallback(new XiMaLaYaMusicInterface() {
            @Override
            public void getCurrentMusicPlayStatusCallback(int musicPlayStatus) {

            }

            @Override
            public void setMusicPlayModeCallback(boolean result) {

            }

            @Override
            public void getCurrentMusicPlayStatusCallback(DeviceMusicInfo musicInfo) {

            }

            @Override
            public void controlMusicPlayStatusCallback(boolean result) {

            }

            @Override
            public void searchMusicCallback(boolean hasNextKey, boolean isZip, byte[] date) {

            }

            @Override
            public void getCategoryRecommendCallback(boolean hasNextKey, boolean isZip, byte[] date) {

            }

            @Override
            public void getCollectionMusicCallback(boolean isSuccess, boolean hasNext, DeviceMusicInfo musicInfo) {

            }

            @Override
            public void getMusicCategoryListCallback(boolean hasNextKey, boolean isZip, byte[] date) {

            }

            @Override
            public void getMusicListCallback(boolean hasNextKey, boolean isZip, byte[] date) {

            }

            @Override
            public void getMusicTagCallback(boolean hasNextKey, boolean isZip, byte[] date) {

            }

            @Override
            public void delHistoryMusicCallback(boolean result) {
                // Success reloads the list through code 100; failure only shows a toast through
                // 103.
                if (result)
                    mMusicHandler.sendEmptyMessage(100);
                else
                    mMusicHandler.sendEmptyMessage(103);
            }

            @Override
            public void playHistoryMusicCallback(boolean result) {

            }

            @Override
            public void getHistoryPlayListCallback(boolean isSuccess, DeviceMusicInfo musicInfo, boolean hasNext) {
                // A failed reply clears the busy flag and sends 102, which shows an error toast
                // and closes the screen.
                if (!isSuccess) {
                    isGetingMusicListData = false;
                    mMusicHandler.sendEmptyMessage(102);
                    return;
                }
                // Entries are collected one call at a time. A call with hasNext false appends its
                // musicInfo, while a call with hasNext true ends the fetch without adding its
                // musicInfo, clears the busy flag and sends 101 to draw the list; for example,
                // calls with false, false, true leave two entries.
                if (hasNext) {
                    isGetingMusicListData = false;
                    mMusicHandler.sendEmptyMessage(101);
                } else {
                    musicList.add(musicInfo);
                }
            }

            @Override
            public void addFavoriteTrackCallback(boolean result) {
                if (result) {
                    mMusicHandler.sendEmptyMessage(100);
                } else {
                    mMusicHandler.sendEmptyMessage(103);
                }
            }

            @Override
            public void delFavoriteTrackCallback(boolean result) {
                if (result) {
                    mMusicHandler.sendEmptyMessage(100);
                } else {
                    mMusicHandler.sendEmptyMessage(103);
                }
            }

            @Override
            public void playXMLYAlbumCallback(boolean result) {

            }

            @Override
            public void getCurBtPlayMusicStatusCallback(boolean isSuccess, DeviceBlueToothMusicInfo btInfo) {

            }

            @Override
            public void controlMusicPlayStatusWithTimeCallback(boolean result) {

            }

            @Override
            public void getBlueToothMusicListCallback(boolean hasNextKey, boolean isZip, byte[] data) {

            }

            @Override
            public void getDownLoadMusicListCallback(boolean hasNextKey, boolean isZip, byte[] data) {

            }

            @Override
            public void getLastTimePlayListCallback(boolean hasNextKey, boolean isZip, DeviceMusicInfo musicInfo) {

            }

            @Override
            public void delDownLoadMusicCallback(boolean result) {

            }

            @Override
            public void delLastTimePlayListCallback(boolean result) {

            }

            @Override
            public void downLoadXMLYMusicCallback(boolean result) {
                // Code 104 reloads the list whatever the result; on failure 103 is sent as well,
                // so a failure toast appears alongside the reload.
                mMusicHandler.sendEmptyMessage(104);
                if (!result) {
                    mMusicHandler.sendEmptyMessage(103);
                }
            }

            @Override
            public void getDownLoadMusicStatusCallback(boolean isAll, boolean isZip, byte[] data) {

            }

            @Override
            public void controlBtPlayModeCallback(boolean result) {

            }

            @Override
            public void getBtPlaySystemStatusCallback(boolean isOpen, DeviceBlueToothSystemInfo btSystemInfo) {

            }

            @Override
            public void setBtPlayVoiceCallback(boolean result) {

            }

            @Override
            public void setBtPlayProgressCallback(boolean result) {

            }

            @Override
            public void setBtPlayModeCallback(boolean result) {

            }

            @Override
            public void getAlbumVoiceFileListCallback(boolean hasNextKey, boolean isZip, byte[] date) {

            }

            @Override
            public void getSongListCallback(boolean hasNextKey, boolean isZip, byte[] date) {

            }

            @Override
            public void selectBtPlayFileCallback(boolean result) {

            }

            @Override
            public void setBtPlayInputModeCallback(boolean result) {

            }

            @Override
            public void getMusicAlbumListCallback(boolean hasNextKey, boolean isZip, byte[] date) {

            }


        });

    }

    /**
     * Built with the no-argument Handler constructor on the thread that creates the activity, so
     * handleMessage runs on that thread's Looper; every view change driven by a callback result
     * passes through here.
     */
    private Handler mMusicHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100://操作成功
                    showToast(R.string.MyCameraStringMix_CaoZuoChengGong);
                    // Reloads after a successful delete, favorite change or similar operation, so
                    // the list reflects the device's new state.
                    getHistoryPlayListData();
                    break;
                case 101://获取数据完成
                    mListprogressBar.setVisibility(View.GONE);
                    // An empty result swaps the list area for the no-music tip, and the return
                    // skips the adapter update since there is nothing to show.
                    if (musicList.size() <= 0) {
                        ll_no_music_list_tips.setVisibility(View.VISIBLE);
                        music_list_rl.setVisibility(View.GONE);
                        return;
                    }
                    // The adapter receives the same list object the callback appends to, which
                    // keeps click positions aligned with musicList.
                    adapter.setData(musicList);
                    ll_no_music_list_tips.setVisibility(View.GONE);
                    music_list_rl.setVisibility(View.VISIBLE);
                    break;
                case 102://获取数据出异常
                    showToast(R.string.MyCameraStringMix_ShuJuYiChang);
                    // Closing on a fetch error means the user never stays on a partly filled list.
                    finish();
                    break;
                case 103://操作失败
                    showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
                    break;
                case 104: //下载喜马拉雅
                    getHistoryPlayListData();
                    break;

            }

        }
    };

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
        go_music_library_tv = (TextView) findViewById(R.id.go_music_library_tv);
        go_music_library_tv.setOnClickListener(this);
        music_list_rl = (RelativeLayout) findViewById(R.id.music_list_rl);

        music_play_list = (ListView) findViewById(R.id.music_play_list);
        mListprogressBar = (ProgressBar) findViewById(R.id.ListprogressBar);


        // The clicked position indexes musicList, which matches what the adapter shows because
        // both hold the same list.
        music_play_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击里面的歌曲进行播放
                List<Integer> tids = new ArrayList<Integer>();
                // A one-element id list is sent, so only the clicked track is requested.
                tids.add(musicList.get(position).getTrack_id());
                //播放指定id歌曲
                CPPPPIPCChannelManagement.getInstance().playSelectMusics(mDeviceInfo.UID, tids);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.right_image:
                // The refresh icon uses the same clear-and-refetch path as codes 100 and 104.
                getHistoryPlayListData();
                break;
            case R.id.go_music_library_tv:
                //跳转到音乐库
                Intent intent = new Intent(this, MyActivityMix_MusicLibraryActivity.class);
                Bundle bundle = new Bundle();
                // The library screen receives the whole DeviceInfo as a Serializable under
                // "deviceInfo", whereas this screen takes only the uid.
                bundle.putSerializable("deviceInfo", mDeviceInfo);
                intent.putExtras(bundle);
                startActivity(intent);
        }
    }


    /**
     * 清空列表,重新获取
     */
    private void getHistoryPlayListData() {
        // The spinner is shown here and hidden only by code 101, so it stays up until the end
        // marker arrives.
        mListprogressBar.setVisibility(View.VISIBLE);
        //获取音乐列表
        getMusicListData();
        // The list is cleared after the request is issued. If a fetch is already running, no new
        // request goes out, but the old entries are still dropped and the running fetch refills
        // the list.
        musicList.clear();
        adapter.setData(musicList);
    }

    private void getDataFromFather() {
        Bundle bundle = this.getIntent().getExtras();
        String uid = bundle.getString("dev_uid");
        // Looks the uid up case-insensitively in the shared device list, and the first match wins.
        for (DeviceInfo info : MainCameraFragment.DeviceList) {
            if (uid.equalsIgnoreCase(info.UID)) {
                this.mDeviceInfo = info;
                break;
            }
        }
        if (mDeviceInfo == null) {
            showToast(R.string.MyCameraStringMix_ShuJuYiChang);
            finish();
            return;
        }

        // The adapter is bound only once a device is found, because it needs the device uid.
        adapter = new MusicPlayListAdapter(this, mDeviceInfo.UID);
        music_play_list.setAdapter(adapter);


    }


    /**
     * 界面销毁时
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }



}
