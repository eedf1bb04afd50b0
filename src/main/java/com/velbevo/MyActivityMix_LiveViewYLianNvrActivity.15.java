package com.velbevo;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ImageInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;

public class MyActivityMix_LiveViewYLianNvrActivity extends BaseActivity implements
         ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,
        View.OnClickListener, BridgeService.PlayInterface,  AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface, getCountBack,
        ShouldClearBuffer, RetrofitRxjavaLogsInterface, PTZCtlView.TouchMoveListener {
    private int showPanelSwitch;

    private boolean isShowOtherPanel;
    private RelativeLayout live_other_panel_rl;
    private LinearLayout live_photo_panel_ll;
    private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
    private LinearLayout live_playback_panel_ll;
    MyHorizontalScrollView myHorizontalScrollView;
    Animation myAnimation_Scale;
    private LinearLayout live_preset_panel_ll;
    private LinearLayout live_setting_panel_ll;
    private LinearLayout preset_information_ll;
    private LinearLayout ptz_information_ll;
    private RelativeLayout bottom_menu_rl;
    private ImageView live_sound_vertical_iv;
    private List<ImageInfo> mImageInfos;
    private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap;
    private ArrayList<ImageInfo> chiledList;
    private Handler photoHandle;
    private int bReqSerial;
    private int bPlayType;
    private int eventOrigin;
    private AudioPlayerOrRecorder audioPlayer = null;
    private CustomBuffer AudioBuffer = null;
    private AudioEncoder audioEncoder = null;
    private String mDevUID;
    private DeviceInfo mDevice;
    private int mNvrChannel;
    private boolean isFristEnter = true;
    private Handler handler;
    private  MyProgressBar  mProgressBar;
    private boolean isChangeingDate;
    private boolean isSrollToCurrentTime;
    private boolean isPlayend;
    private TextView rockbacktoLive_photo;
    int pauseCount;
    int dirCount;
    private boolean IsmVoiceComeFromDev;
    private boolean IsmVoiceGotoDev;
    boolean StartisIFrame;

    /**
     * Sorts newest first by lastModifed, with null entries at the end. Comparing signs instead of
     * returning the long difference avoids truncating it to an int.
     */
    private class ImageInfoComparator implements Comparator<ImageInfo> {
        public int compare(ImageInfo first, ImageInfo second) {
            if (second == null) {
                return -1;
            } else if (first == null) {
                return 1;
            } else if (second.lastModifed - first.lastModifed < 0) {
                return -1;
            } else if (second.lastModifed - first.lastModifed > 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Panel codes are 101 photos, 102 playback, 103 settings and 104 presets. On the first entry
     * the panel is built even if the code matches the current one; after that, repeating the same
     * code does nothing. Unknown codes still hide the other panel and store the code.
     */
    private void panelSwitch(int panelSwitch) {
        if (isFristEnter || panelSwitch != showPanelSwitch) {
            // The other panel is hidden first, and only the playback case may reopen it.
            showOtherPanel(false);
            showPanelSwitch = panelSwitch;
            switch (panelSwitch) {
                case 101:
                    live_photo_panel_ll.setVisibility(View.VISIBLE);
                    live_playback_panel_ll.setVisibility(View.GONE);
                    live_setting_panel_ll.setVisibility(View.GONE);
                    live_preset_panel_ll.setVisibility(View.GONE);
                    bottom_menu_rl.setVisibility(View.VISIBLE);
                    scannerPhoto();
                    break;
                case 102:
                    initHorizontalScrollView();
                    live_photo_panel_ll.setVisibility(View.GONE);
                    live_playback_panel_ll.setVisibility(View.VISIBLE);
                    live_setting_panel_ll.setVisibility(View.GONE);
                    live_preset_panel_ll.setVisibility(View.GONE);
                    if (UIFuntionUtil.isOnlyDeDian()) {
                        showOtherPanel(false);
                    } else {
                        showOtherPanel(true);
                    }
                    bottom_menu_rl.setVisibility(View.VISIBLE);
                    break;
                case 103:
                    live_photo_panel_ll.setVisibility(View.GONE);
                    live_playback_panel_ll.setVisibility(View.GONE);
                    live_setting_panel_ll.setVisibility(View.VISIBLE);
                    live_preset_panel_ll.setVisibility(View.GONE);
                    bottom_menu_rl.setVisibility(View.VISIBLE);
                    break;
                case 104:
                    live_photo_panel_ll.setVisibility(View.GONE);
                    live_playback_panel_ll.setVisibility(View.GONE);
                    live_setting_panel_ll.setVisibility(View.GONE);
                    live_preset_panel_ll.setVisibility(View.VISIBLE);
                    preset_information_ll.setVisibility(View.GONE);
                    if (ptz_information_ll != null) {
                        ptz_information_ll.setVisibility(View.VISIBLE);
                    }
                    bottom_menu_rl.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
        }
    }

    private void showOtherPanel(boolean show) {
        if (show) {
            myAnimation_Scale = AnimationUtils.loadAnimation(MyActivityMix_LiveViewYLianNvrActivity.this,
                    R.anim.scaleanimation);
            live_other_panel_rl.startAnimation(myAnimation_Scale);
            live_other_panel_rl.setVisibility(View.VISIBLE);
        } else {
            live_other_panel_rl.setVisibility(View.GONE);
        }
        isShowOtherPanel = show;
    }

    /**
     * The lists are cleared on the UI thread before the background scan fills them again. The
     * adapter is only notified once sorting is done.
     */
    private void scannerPhoto() {
        mImageInfos.clear();
        if (chiledList != null) {
            chiledList.clear();
        }
        mGroupImageMap.clear();
        new AsyncTask<Void, Void, Void>() {
            LoadingDialog dialog = null;

            @Override
            protected void onPreExecute() {
                dialog = new LoadingDialog(MyActivityMix_LiveViewYLianNvrActivity.this);
                dialog.setCancelable(true);
            }

            protected Void doInBackground(Void... params) {
                getAllImages();
                Collections.sort(mImageInfos, new ImageInfoComparator());
                return null;
            }

            protected void onPostExecute(Void result) {
                if (mDataImageListVelbevoAdapter != null) {
                    mDataImageListVelbevoAdapter.notifyDataSetChanged();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void getAllImages() {
        // Photos live under the save directory plus the device UID. If there is no valid SD card,
        // no message is sent to photoHandle. A missing directory sends 1111, and a completed scan
        // sends 1.
        File dirFile = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + mDevice.UID + "/");
        if (getHelper().isSDCardValid()) {
            Log.i("IOTCamera", "getAllImages:00000000");
            Log.i("IOTCamera", "getAllImages:11211221111>>>" + dirFile.getAbsolutePath());
            if (!dirFile.exists()) {
                photoHandle.sendEmptyMessage(1111);
                Log.i("IOTCamera", "getAllImages:222>>>" + dirFile.getAbsolutePath());
                return;
            }
            getDeviceImages(dirFile);
            photoHandle.sendEmptyMessage(1);
        }
    }


    private void getDeviceImages(File dirFile) {
        File dirPhotoFile;
        // NVR devices keep one subfolder per channel; other devices use the UID folder directly.
        if (mDevice.isNvrHost || mDevice.isNvr) {
            dirPhotoFile = new File(dirFile.getAbsolutePath() + "/" + mDevice.getiChannel());
        } else {
            dirPhotoFile = new File(dirFile.getAbsolutePath() + "/");
        }
        if (!dirPhotoFile.exists()) {
            return;
        }
        // listFiles() can return null when the folder cannot be read, and this loop does not guard
        // against that.
        for (File file : dirPhotoFile.listFiles()) {
            if (!file.isDirectory() && file.isFile()) {

                if (file.getName().toUpperCase().endsWith(".JPG") || file.getName().toUpperCase().endsWith(".MP4")) {
                    // Videos this small cannot be played, so they are deleted
                    LogHelper.v("getDeviceImages", "file.getTotalSpace() =" + file.getTotalSpace());
                    // The limit is 25600 bytes, which is 25 KiB.
                    if(file.getName().toUpperCase().endsWith(".MP4") && file.length() < 25600){
                        file.delete();
                    }else {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.name = file.getName();
                        imageInfo.path = file.getAbsolutePath();
                        imageInfo.uri = "file://" + imageInfo.path;
                        imageInfo.lastModifed = file.lastModified();
                        imageInfo.device = this.mDevice;
                        if (imageInfo.path.toUpperCase().endsWith(".MP4")) {
                            imageInfo.isRecodeImage = true;
                        } else {
                            imageInfo.isRecodeImage = false;
                        }

                        mImageInfos.add(imageInfo);
                        // The grouping key is the first 10 characters of the formatted time, which
                        // is the yyyy-MM-dd date. The TreeMap keeps the dates in ascending string
                        // order.
                        String key = DateUtils.getStringTime(imageInfo.lastModifed, "yyyy-MM-dd  HH-mm-ss");
                        key = key.substring(0, 10);
                        if (!mGroupImageMap.containsKey(key)) {
                            // chiledList ends up pointing at the most recently created group;
                            // scannerPhoto clears it before each rescan.
                            chiledList = new ArrayList<ImageInfo>();
                            chiledList.add(imageInfo);
                            mGroupImageMap.put(key, chiledList);
                        } else {
                            mGroupImageMap.get(key).add(imageInfo);
                        }
                    }
                }
            }
        }
    }

    public void shouldClearBuffer() {
        LogHelper.i("AudioBuffer", "shouldClearBuffer.AudioBuffer.ClearAll");
        if (AudioBuffer != null)
            AudioBuffer.ClearAll();
    }

    /**
     * The player and buffer are created once, under the lock, and reused. The buffer is cleared on
     * every call so stale audio is not played after a seek.
     */
    protected void StartPlaybackAudio() {
        LogHelper.i("onTouch", "button_say.StartAudio");
        synchronized (this) {
            if (AudioBuffer == null)
                AudioBuffer = CustomBuffer.getInstance();

            if (audioPlayer== null) {
                audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, MyActivityMix_LiveViewYLianNvrActivity.this, this);
                StartEcho();
                if (audioPlayer != null)
                    audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
            }
            AudioBuffer.ClearAll();

            CPPPPChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID, mNvrChannel);
        }
        IsmVoiceComeFromDev = true;
        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
        // 音频来自设备
        IsmVoiceComeFromDev = true;
    }

    public void TimeLinePlayStatecallback(final int playBackTimeUTC) {
        // 时间轴拖动结束 回调此方法
        StartisIFrame = false;
        // Values below 1,000,000,000 are taken as not being a real UTC seconds timestamp, so the
        // drag is ignored. That value is roughly the year 2001.
        if (playBackTimeUTC < 1000000000)
            return;
        // The serial goes up on every seek so each request carries a fresh number. It is passed to
        // both seek calls below.
        bReqSerial++;
        // The current stream is stopped before the seek is issued. eventOrigin 1 seeks through the
        // NVR call and 2 through the SD call; any other value only stops the stream.
        CPPPPChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID, mNvrChannel);
        if (1 == eventOrigin && mDevice != null) {
            CPPPPChannelManagement.getInstance().SeekNVRBitMapPlayBack(mDevUID, mNvrChannel,
                    mDevice.getiChannel(), playBackTimeUTC, 0L, bReqSerial, (byte) bPlayType);
        } else if (eventOrigin == 2 && mDevice != null) {
            CPPPPChannelManagement.getInstance().SeekSDBitMapPlayBack(mDevUID, mNvrChannel,
                    mDevice.getiChannel(), playBackTimeUTC, 0L, bReqSerial, bPlayType);
        }
        // mDevice is dereferenced here without the null check used above, so this assumes a device
        // is always set on this path. After this, mNvrChannel follows the device's channel.
        mNvrChannel = mDevice.getiChannel();

        StartPlaybackAudio();
        if (AudioBuffer != null) {
            AudioBuffer.ClearAll();
            AudioBuffer.getInstance().ClearAll();
        }
        // The timeline is moved after a 100 ms delay and is skipped while the user is still
        // touching it, so a drag in progress is not overridden. Its position is seconds since the
        // start of today, e.g. 1700003600 - 1700000000 = 3600.
        handler.postDelayed( new Runnable() {
            @Override
            public void run() {

                if(!myHorizontalScrollView.onTouching) {
                int	playRecrdScroolPos = playBackTimeUTC - myHorizontalScrollView.getToadyStartTime()    ;
                WeakReference<MyActivityMix_LiveViewYLianNvrActivity> mliveviewactivity = new WeakReference<MyActivityMix_LiveViewYLianNvrActivity>(
                        MyActivityMix_LiveViewYLianNvrActivity.this);
                // This registers the activity for countback, so buffer-level pause and resume only
                // run after a seek has scrolled the timeline.
                CPPPPChannelManagement.getInstance().setgetCountBack(mliveviewactivity.get());
                myHorizontalScrollView.scorllToTheTime(playRecrdScroolPos);
                StartisIFrame = false;
            }else{
                    LogHelper.e("error","设备正在操作！！！！！！！！！！");
                }
            }
        }, 100);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressBar != null) {
                    mProgressBar.show();
                }
            }
        });
        isChangeingDate = false;
        isSrollToCurrentTime = false;
    }

    public void TimeLinePlayRockTimecallback(int mTimeHHMMSS) {
        final int time = mTimeHHMMSS;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rockbacktoLive_photo.setText("" + DateUtils.secToTime(time));
            }
        });
    }


    /**
     * The first callback only creates the encoder and drops its data. Later data is forwarded only
     * while voice to the device is enabled.
     */
    public void AudioEchoData(byte[] buff, int recordReadSize) {
        if (audioEncoder == null) {
            audioEncoder = new AudioEncoder(MyActivityMix_LiveViewYLianNvrActivity.this);

            return;
        }
        if(!IsmVoiceGotoDev ) 	return;

        audioEncoder.callBackAudioData(buff, recordReadSize);
    }

    /**
     * This stores the playback tick on the cached camera for this UID and does nothing if there is
     * none.
     */
    public void PlayDataTime(long playtimeTick) {
        MyCamera camera = CPPPPChannelManagement.getInstance().getexistCamera(mDevUID);
        if (camera != null) {
            camera.setTimeTick(playtimeTick);
        }
    }

    /**
     * Hysteresis on the reported count: above 300 pauses playback, below 150 resumes it, and
     * counts between 150 and 300 change nothing. Each direction needs more than 10 qualifying
     * callbacks before it acts, which damps jitter around a threshold.
     */
    public void countback(int count) {
        if (count > 300) {
            // A count only advances dirCount when it is past the last count that triggered an
            // action. pauseCount starts at 0, so every count above 300 qualifies at first, while a
            // resume cannot fire until a pause has set pauseCount above 150.
            if (count > pauseCount) {
                dirCount++;
                if (dirCount > 10) {
                    // Recording the triggering count makes the opposite branch compare against it.
                    // The next resume only counts values below this level, and the next pause only
                    // counts values above the resume level.
                    pauseCount = count;
                    dirCount = 0;
                    // After playback has ended, the state is still updated but no pause or resume
                    // request is sent to the device.
                    if (!isPlayend)
                        setPausePlay();
                }
            }

        } else if (count < 150) {
            if (count < pauseCount) {
                dirCount++;
                if (dirCount > 10) {
                    pauseCount = count;
                    dirCount = 0;
                    if (!isPlayend)
                        setResumePlay();
                }
            }
        }
    }

    private void setPausePlay() {
        LogHelper.i("onTouch", "button_say.StartAudio setPausePlay eventOrigin: " + eventOrigin);
        if (1 == eventOrigin) {
            CPPPPChannelManagement.getInstance().PauseNVRBitMapPlayPlayBack(mDevUID, mNvrChannel);

        } else if (eventOrigin == 2) {
            CPPPPChannelManagement.getInstance().PauseBitMapPlayPlayBack(mDevUID, mNvrChannel, (byte) bPlayType);
        }
    }

    private void setResumePlay() {
        LogHelper.i("onTouch", "button_say.StartAudio setResumePlay");
        if (1 == eventOrigin) {
            CPPPPChannelManagement.getInstance().PauseNVRBitMapResumePlayBack(mDevUID, mNvrChannel);
        } else if (eventOrigin == 2) {
            CPPPPChannelManagement.getInstance().PauseBitMapResumePlayBack(mDevUID, mNvrChannel, (byte) bPlayType);
        }
    }

}
