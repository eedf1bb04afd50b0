package com.velbevo;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVFrameQueue;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceBlueToothSystemInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.XiMaLaYaMusicCallback;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.XiMaLaYaMusicInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.nio.ByteBuffer;
import java.text.DateFormat;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity
        implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,
        PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RetrofitRxjavaLogsInterface {

    private SeekBar music_voice_seekbar;
    private ImageView music_voice_img;
    private boolean isShowMusicVoiceView;
    private DeviceMusicInfo mCurrentPlayMusicInfo;
    private MyProgressBar mProgressBar;
    private DeviceInfo mDevice;

    private void setMusicVoiceView() {
        // The icon and the seek bar visibility always follow isShowMusicVoiceView together.
        if (isShowMusicVoiceView) {
            music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound_press);
            music_voice_seekbar.setVisibility(View.VISIBLE);
        } else {
            music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound);
            music_voice_seekbar.setVisibility(View.GONE);
        }
    }

    private void setPlayModeView(int mode) {
        // The mode is stored before the icon is chosen; a value outside 0 to 3 is kept but leaves
        // the icon as it was.
        playMode = mode;
        if (playMode == 0) {
            music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_order);
        } else if (playMode == 1) {
            music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_single);
        } else if (playMode == 2) {
            music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_single_one);
        } else if (playMode == 3) {
            music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_random);
        }
    }

    /**
     * 所有音乐播放控制相关的接口回调
     */
    private void initMusicCallback() {
        XiMaLaYaMusicCallback.getInstance().setCallback(new XiMaLaYaMusicInterface() {
            @Override
            public void getDownLoadMusicListCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }

            @Override
            public void getMusicListCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }

            @Override
            public void getSongListCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }

            @Override
            public void getMusicTagCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }

            @Override
            public void getMusicAlbumListCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }

            @Override
            public void getAlbumVoiceFileListCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }


            @Override
            public void downLoadXMLYMusicCallback(boolean isSuccess) {

            }

            @Override
            public void searchMusicCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }

            @Override
            public void getMusicCategoryListCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }

            @Override
            public void getDownLoadMusicStatusCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }

            @Override
            public void getCollectionMusicCallback(boolean isSuccess, boolean overtime, DeviceMusicInfo data) {

            }

            @Override
            public void getCurrentMusicPlayStatusCallback(final DeviceMusicInfo data) {
                // A track with no positive total length counts as nothing playing, so the stored
                // info is cleared even when music is stopped.
                if (data.getTotal_time_sec() <= 0) {
                    mCurrentPlayMusicInfo = null;
                    return;
                }
                // While playback is stopped, status updates are dropped so the UI is not refreshed
                // with stale track info.
                if (isStopPlayMusic) {
                    return;
                }
                mCurrentPlayMusicInfo = data;
                // Message 103 on mHandler refreshes the music UI; the Bluetooth status callbacks
                // below use the same message.
                mHandler.sendEmptyMessage(103);
            }

            @Override
            public void playXMLYAlbumCallback(boolean isSuccess) {

            }

            @Override
            public void delFavoriteTrackCallback(boolean isSuccess) {
                // Adding or removing a favorite both send 100 on success and 102 on failure.
                if (isSuccess) {
                    /* 更新state状态  */
                    mMusicHandler.sendEmptyMessage(100);
                } else {
                    mMusicHandler.sendEmptyMessage(102);
                }
            }

            @Override
            public void addFavoriteTrackCallback(boolean isSuccess) {
                if (isSuccess) {
                    /* 更新state状态  */
                    mMusicHandler.sendEmptyMessage(100);
                } else {
                    mMusicHandler.sendEmptyMessage(102);
                }
            }

            @Override
            public void getHistoryPlayListCallback(boolean isSuccess, DeviceMusicInfo data, boolean overtime) {

            }

            @Override
            public void setMusicPlayModeCallback(boolean isSuccess) {
                if (!isSuccess) {
                    mMusicHandler.sendEmptyMessage(102);
                }
            }

            @Override
            public void getCurrentMusicPlayStatusCallback(int state) {

            }

            @Override
            public void playHistoryMusicCallback(boolean isSuccess) {

            }

            @Override
            public void controlMusicPlayStatusCallback(boolean isSuccess) {
                // On success the current play status is requested again, and its reply comes back
                // through getCurrentMusicPlayStatusCallback.
                if (isSuccess) {
                    CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
                } else {
                    mMusicHandler.sendEmptyMessage(102);
                }
            }

            @Override
            public void controlMusicPlayStatusWithTimeCallback(boolean isSuccess) {
                // A failed seek sends 102 and 104; success sends nothing here.
                if (!isSuccess) {
                    mMusicHandler.sendEmptyMessage(102);
                    mMusicHandler.sendEmptyMessage(104);
                }
            }

            @Override
            public void delDownLoadMusicCallback(boolean isSuccess) {

            }

            @Override
            public void delHistoryMusicCallback(boolean isSuccess) {

            }

            @Override
            public void delLastTimePlayListCallback(boolean isSuccess) {

            }

            @Override
            public void getLastTimePlayListCallback(boolean isSuccess, boolean overtime, DeviceMusicInfo data) {

            }


            /**
             * 以下与蓝牙音乐相关
             */
            @Override
            public void getBlueToothMusicListCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }

            @Override
            public void getCategoryRecommendCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }

            /**
             * 蓝牙播放控制接口回调
             */
            @Override
            public void selectBtPlayFileCallback(boolean isSuccess) {

            }

            @Override
            public void setBtPlayInputModeCallback(boolean isSuccess) {

            }

            @Override
            public void setBtPlayModeCallback(boolean isSuccess) {

            }

            @Override
            public void setBtPlayProgressCallback(boolean isSuccess) {

            }

            @Override
            public void setBtPlayVoiceCallback(boolean isSuccess) {

            }

            @Override
            public void getCurBtPlayMusicStatusCallback(final boolean isSuccess, final DeviceBlueToothMusicInfo data) {
                // A failed status read keeps the previous Bluetooth info.
                if (!isSuccess) {
                    return;
                }
                if (isStopPlayMusic) {
                    return;
                }
                mCurDeviceBlueToothMusicInfo = data;
                mHandler.sendEmptyMessage(103);
            }

            @Override
            public void getBtPlaySystemStatusCallback(final boolean isSuccess, final DeviceBlueToothSystemInfo data) {
                if (!isSuccess) {
                    return;
                }
                // Unlike the track status, system status is stored even while music playback is
                // stopped.
                mCurDeviceBlueToothSystemInfo = data;
                mHandler.sendEmptyMessage(103);
            }

            @Override
            public void controlBtPlayModeCallback(final boolean isSuccess) {
                // After a mode change, the Bluetooth music status is requested again.
                if (isSuccess) {
                    CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
                }
            }
        });
    }

    private boolean isStopPlayMusic;
    private Handler mMusicHandler;
    private int playMode;
    private ImageView music_play_mode_img;
    private DeviceBlueToothSystemInfo mCurDeviceBlueToothSystemInfo;
    private DeviceBlueToothMusicInfo mCurDeviceBlueToothMusicInfo;

    public MediaCodec decoder;
    private boolean isHardDecodeInitialSuccess;
    private String mDevUID;
    private GLView monitorGlview;

    /**
     * 初始化硬解码
     */
    private void initMediaDecode() {
        try {
            LogHelper.d("MediaCodec", "MediaCodec  MediaFormat initMediaDecode ");
            // Width and height of 100 only get the codec configured; the real stream size is read
            // from the output format once decoding starts.
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 100, 100);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 1000 * 100);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
            decoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            // With no Surface the decoder writes into ByteBuffers, which hardDecode copies into
            // VideoFrameQueue.
            decoder.configure(format, null, null, 0);
            decoder.start();
            // This flag is set only once start() has succeeded; any exception leaves it false and
            // releases the codec.
            isHardDecodeInitialSuccess = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            // 硬解初始化失败，先将硬解释放掉
            releaseHardDecode();
        }
    }

    /**
     * 释放硬解
     */
    public void releaseHardDecode() {
        if (decoder != null) {
            LogHelper.d("MediaCodec", "MediaCodec  MediaFormat releaseHardDecode ");
            decoder.release();
            decoder = null;
        }
    }

    public AVFrameQueue VideoFrameQueue;
    boolean StartisIFrame;

    /**
     * 硬解函数，解出的帧放入 VideoFrameQueue
     */
    private synchronized void hardDecode(String did, byte[] buf, int isIframe, int codecId, int framerate,
                                         int width, int height, int timestamp, AVFrame avFrame) {
        // Calls that come before any decoder exists, or after it is released, are dropped without
        // decoding.
        if (decoder == null) return;
        // An AVC decoder cannot decode predicted frames without a preceding key frame, so input is
        // ignored until the first I-frame arrives; after that the flag stays set and later frames
        // pass through.
        if (isIframe == 1) {
            StartisIFrame = true;
        }
        if (!StartisIFrame) {
            return;
        }

        ByteBuffer[] inputBuffers = decoder.getInputBuffers();
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        // A timeout of 0 means this never blocks the caller's thread; if no input buffer is free,
        // this frame is lost rather than queued.
        int inputBufferIndex = decoder.dequeueInputBuffer(0);
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
            inputBuffer.clear();
            inputBuffer.put(buf, 0, buf.length);
            // The presentation time and flags are always 0, so output timing comes from the order
            // of calls, not from the timestamp argument.
            decoder.queueInputBuffer(inputBufferIndex, 0, buf.length, 0, 0);
        }
        // Only one output buffer is taken per input frame, also without waiting, so decoded output
        // can lag input by several calls.
        int outIndex = decoder.dequeueOutputBuffer(bufferInfo, 0);
        boolean isNeedReleseOutputBuffer;
        // Try-again and buffers-changed codes fall through with nothing done; the next call polls
        // again.
        if (outIndex != MediaCodec.INFO_TRY_AGAIN_LATER && outIndex != MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            // A format change returns no buffer index, so releaseOutputBuffer must not be called
            // on this path.
            if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat oformat = decoder.getOutputFormat();
                int outputWidth;
                outputWidth = oformat.getInteger(MediaFormat.KEY_WIDTH);
            } else if (outIndex >= 0) {
                // An empty buffer is released without rendering.
                isNeedReleseOutputBuffer = bufferInfo.size != 0;
                ByteBuffer outputBuffer = decoder.getOutputBuffers()[outIndex];
                // A copy is made so the frame outlives the codec buffer, which is handed back to
                // the decoder just below.
                byte[] outData = new byte[bufferInfo.size];

                Log.i("Monitor", ">>>>>>>>######## bufferInfo.size =" + bufferInfo.size);
                if (outputBuffer != null) {
                    Log.i("Monitor", ">>>>>>>>outputBuffer != null");
                    outputBuffer.get(outData);
                    outputBuffer.clear();
                    if (outData.length > 0) {
                        // Size and color come from the current output format, because the 100x100
                        // values given at configure time are only placeholders for the real
                        // stream.
                        MediaFormat format = decoder.getOutputFormat();
                        int videoWidth = format.getInteger(MediaFormat.KEY_WIDTH);
                        int videoHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
                        int colorFormat = format.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                        // Only planar and semi-planar YUV 4:2:0 go on to the renderer; the color
                        // format is stored on each frame so the renderer can tell the two layouts
                        // apart.
                        if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
                                || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                            AVFrame avFrame2 = new AVFrame(outData, bufferInfo.size);
                            avFrame2.frmData = outData;
                            avFrame2.setVideoWidth(videoWidth);
                            avFrame2.setVideoHeight(videoHeight);
                            avFrame2.setColorFormat(colorFormat);
                            VideoFrameQueue.addLast(avFrame2);
                        } else {
                            // 不支持的输出颜色格式，关闭硬解
                            PreferenceUtil.getInstance().putBoolean("IS_HARDDECODE_CHECKED", false);
                            monitorGlview.getRenderer().setHardDecodeMode(false);
                            releaseHardDecode();
                            isHardDecodeInitialSuccess = false;
                            return;
                        }
                    }
                }
                decoder.releaseOutputBuffer(outIndex, isNeedReleseOutputBuffer);
            }
        }
    }

    private DateFormat format;

    /** ---------------- all switch(camera state) -------------------- **/
    /**
     * 报警音开关
     */
    private ImageView bitAlarmSoundSwitch_iv;
    /**
     * 报警音 开关 状态
     */
    private boolean bAlarmSoundSwitch;
    private boolean onActivityRuning;
    private Handler mHandler;

    /**
     * 设置报警音 开关 ui
     */
    private void setbAlarmSoundSwitch(boolean switch_select) {
        // The image view may be null, and then only the UI update is skipped.
        if (bitAlarmSoundSwitch_iv != null) {
            if (switch_select) {
                bitAlarmSoundSwitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            } else {
                bitAlarmSoundSwitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
        }
    }

    /**
     * 报警音 开关 点击 发指令
     */
    private void setbAlarmSoundSwitch() {
        // The progress bar is shown only while the activity is running.
        if (onActivityRuning) {
            mProgressBar.show();
        }
        // The switch state is flipped right after the command is sent, without waiting for a
        // reply, where 1 turns the sound on and 0 turns it off.
        if (bAlarmSoundSwitch) {
            CPPPPIPCChannelManagement.getInstance().SetbAlarmSoundSwitchParam(mDevice.UID, 0);
            bAlarmSoundSwitch = false;
        } else {
            CPPPPIPCChannelManagement.getInstance().SetbAlarmSoundSwitchParam(mDevice.UID, 1);
            bAlarmSoundSwitch = true;
        }
    }
}
