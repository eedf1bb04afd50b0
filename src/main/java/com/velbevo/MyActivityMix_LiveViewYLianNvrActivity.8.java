package com.velbevo;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.LiveAboutCallback;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.LiveAboutInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.vr.GLView;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 实时视频播放窗口
 */
public class MyActivityMix_LiveViewYLianNvrActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, RetrofitRxjavaLogsInterface, PTZCtlView.TouchMoveListener {


    private int mNvrChannel;
    private int mOnlineNm;
    private TextView title;
    private int deviceZoomValue;
    private DeviceInfo mDevice;
    private boolean isOneShow;
    private int deCodeSuccessCount;
    private int deCodeErrorCount;

    boolean isControlShow;

    private PopupWindow popupWindow_group_d;
    private Button btn_createsss_d;
    private View popv_group_d;
    private Button btn_cancelsss_d;

    //视频直播render
    SurfaceDecoder SDecoder;

    AVFrame avFrame;

    RecordHelperMp4v2 recodeHelper;

    boolean StartisIFrame;

    private int bReqSerial;

    private boolean bInitH264;

    String retext;

    private String mDevUID;

    RelativeLayout control_bottom_new;
    RelativeLayout live_title;

    private TextView rockbacktoLive_photo;

    MyHorizontalScrollView myHorizontalScrollView;

    private GLView monitorGlview;

    private TextView text_number;
    private TextView text_number_new;

    private int recPlayBackTimeUTC;
    private boolean isChangeingDate;
    private Handler mHandler;
    private Handler mZoomHandler;
    private MyProgressBar mProgressBar;//转菊花窗口。

    private boolean isH265;

    private boolean isLiving;

    private boolean isHorizontal = false;

    @Override
    protected void onResume() {
        super.onResume(mDevice);

        //如果是当前登录的用户，那么就接入业务逻辑。
        if(MainCameraFragment.loginUserUI()){
            RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaLogsInterface(this);
        }

        mProgressBar.show();
        isOneShow = true;
        StartisIFrame = false;
        dealData();
        CPPPPChannelManagement.getInstance().getWifiState(mDevice.UID, mNvrChannel);
        if (null != title && null != mDevice && null != mDevice.nickName) {
            title.setText(mDevice.nickName);
        }
        mOnlineNm = -1;
        mDevice.isNvrHost = true;


        if (alwaysShowPtzUI()) {
            LiveAboutCallback.getInstance().setCallback(new LiveAboutInterface() {
                @Override
                public void getPtzZoomValue(String uid, int value) {
                    if (mDevice.getFgSupportAutoFocus() == 1 && mDevice.UID.equals(uid)) {
                        Message message = new Message();
                        message.what = 103;
                        message.obj = uid;
                        if (value <= 0) {
                            value = 10;
                        }
                        message.arg1 = value;
                        deviceZoomValue = value;
                        setMaxDeviceZoomValue();
                        mZoomHandler.sendMessage(message);
                    }
                }

                @Override
                public void controlPtz(boolean flag) {
                    if (flag) {
                        CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(mDevUID);
                    }
                }
            });
        }

        if (!isOneRequsetPermissionShow) {


            isOneRequsetPermissionShow = true;


        }
    }

    private boolean isOneRequsetPermissionShow;



    private void SCDecoding(final String did, byte[] data, int type, int ntemplen, int mOnlineNumber, int recPlayBackTimeUTC, int frameNo, final AVFrame avFrame) {
        if (avFrame.isH265) {
            isH265 = true;
        } else {
            isH265 = false;
        }

        {
            this.avFrame = avFrame;

            if (StartisIFrame) {


                if (!bInitH264) {//首次解码时重建软件解码器
                    if (SDecoder != null) {
                        SDecoder.release();
                        SDecoder = null;
                    }
                    SDecoder = new SurfaceDecoder();
                    if (SDecoder != null) {
                        SDecoder.SoftDecoderPrePare();
                        Log.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
                    }
                    bInitH264 = true;

                }

                if (SDecoder == null) {//软件解码器不存在时新建一个
                    SDecoder = new SurfaceDecoder();
                    if (SDecoder != null) {
                        SDecoder.SoftDecoderPrePare();
                        Log.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
                    }
                    bInitH264 = true;
                }

                {
                    if (SDecoder != null) {
                        try {
                            SDecoder.decode(isH265 ? 4 : 1, 0, type == 1, data, monitorGlview);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }


    private void multiChannelDecoding(final String did, byte[] data, int type, int ntemplen, int mOnlineNumber, int recPlayBackTimeUTC, int frameNo, final AVFrame avFrame) {
        this.avFrame = avFrame;

        if (type == 0 && !mDevice.isHaveIframe) {//通道来回切换时，当前帧为p帧并且前面没有I帧则不解码
            LogHelper.tipOutPut_FrameChange(this.getClass().getSimpleName(), "No I frame after the switch");
            return;
        }
        mDevice.isHaveIframe = true;

        StartisIFrame = true;


    }


    @Override
    public synchronized void callBackH264Data(final String did, final byte[] data, final int type, final int ntemplen,

                                              final int mOnlineNumber, final int recPlayBackTimeUTC, final int frameNo, final AVFrame frame) {

        if (mDevice == null)
            return;


        if (type == 1) {
            StartisIFrame = true;
            if (frame.isH265)
                isH265 = true;

        }

        if (mDevice != null) {
            if (monitorGlview != null) {
                monitorGlview.setChannel(mDevice.getiChannel());
            } else {
                setGLViewMonitor();
            }
        }


        if (frame.getbHeadType() == 10) {
            setLive(true);

            if (frame.getChannel() != mDevice.getiChannel()) {
                LogHelper.e("", "nvr视频直播，通道号不匹配，丢弃  mDevice.getiChannel():" + mDevice.getiChannel() + "  frame.getChannel():" + frame.getChannel());
                return;
            }
        }

        if (frame.getbHeadType() == 0x10 || frame.getbHeadType() == 0x0e) {
            setLive(false);
            if (monitorGlview != null) {
                monitorGlview.setChannel(-1);
            }


            if (bReqSerial != frame.getChannel()) {

                LogHelper.e("", "nvr回放，通道操作号不匹配，丢弃  bReqSerial：" + bReqSerial + "  mDevice.getiChannel(): " + frame.getChannel());

                return;

            }
        }


        if (recodeHelper.isSavingVideo()) {
            recodeHelper.saveAvFrame(frame);
        }


        SCDecoding(did, data, type, ntemplen, mOnlineNumber, recPlayBackTimeUTC, frameNo, frame);


        if ((deCodeSuccessCount + deCodeErrorCount) == 100) {
            LogHelper.tipOutPut_FrameChange(this.getClass().getSimpleName(), frameNo + "decode Success: " + deCodeSuccessCount + " ,error: " + deCodeErrorCount + " ,success rate : " + deCodeSuccessCount + "%");
            deCodeSuccessCount = 0;
            deCodeErrorCount = 0;

        }
        if (isOneShow && StartisIFrame) {
            mHandler.sendEmptyMessage(1);
        }

        if (mOnlineNm != mOnlineNumber) {
            mOnlineNm = mOnlineNumber;
            this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (null != text_number) {

                        if (text_number_new != null)
                            text_number_new.setText(retext + String.valueOf(mOnlineNm));

                        text_number.setText(retext + String.valueOf(mOnlineNm));
                    }
                    if (mProgressBar != null) {
                        mProgressBar.dismiss();
                    }
                }
            });
        }

        if ((type == 1) || (recPlayBackTimeUTC != this.recPlayBackTimeUTC)) {
            this.runOnUiThread(new Runnable() {


                @Override
                public void run() {
                    mProgressBar.dismiss();

                    // 直播帧：时间轴跟随当前时间
                    if ((frame.getbHeadType() == 0x0a) || (frame.getbHeadType() == 0x80)) {

                        if ((rockbacktoLive_photo != null) && (myHorizontalScrollView != null)) {
                            if (!myHorizontalScrollView.onTouching) {
                                Date dt = new Date();
                                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                                String time = sdf.format(dt);
                                rockbacktoLive_photo.setText(time);

                                int instantTime = (int) (System.currentTimeMillis() / 1000 - myHorizontalScrollView.getToadyStartTime());
                                myHorizontalScrollView.scorllToTheTime(instantTime);
                            }
                        }
                    } else if ((frame.getbHeadType() == 0x84) || (frame.getbHeadType() == 0x0c) || (frame.getbHeadType() == 0x0e) || (frame.getbHeadType() == 0x10)) {
                        // 回放帧：时间轴跟随帧时间
                        if ((rockbacktoLive_photo != null) && (myHorizontalScrollView != null) && !myHorizontalScrollView.onTouching) {
                            MyActivityMix_LiveViewYLianNvrActivity.this.recPlayBackTimeUTC = recPlayBackTimeUTC;
                            rockbacktoLive_photo.setText("" + DateUtils.getLocalTime_AllNODate(recPlayBackTimeUTC));
                            int myLastSecond = recPlayBackTimeUTC - myHorizontalScrollView.getToadyStartTime();

                            myHorizontalScrollView.scorllToTheTime(myLastSecond);
                            if (myLastSecond >= 86400) isChangeingDate = false;
                        }
                    }
                }
            });
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (CPPPPChannelManagement.getInstance() != null) {
            CPPPPChannelManagement.getInstance().setPlayInterface(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogHelper.v("main", "LiveView on stop");

    }


    @Override

    public void onLongPress(MotionEvent e) {
        LogHelper.i("IOTCamera", "222222\tonLongPress");

    }


    @Override

    public void onShowPress(MotionEvent e) {
        LogHelper.i("IOTCamera", "222222\tonShowPress222");

    }


    @Override

    public boolean onSingleTapUp(MotionEvent e) {
        changeControl();

        LogHelper.i("IOTCamera", "onSingleTapUp.....................................");
        return false;
    }

    @Override

    public boolean onDown(MotionEvent e) {
        boolean result = false;
        LogHelper.i("IOTCamera", "222222\tonDown = false;222");
        return result;
    }


    public void changeControl() {//切换控制项的显示与隐藏
        if (!isHorizontal) return;
        if (myHorizontalScrollView != null && (myHorizontalScrollView.ishandleEvent || myHorizontalScrollView.ishandleDoubleEvent || myHorizontalScrollView.onTouching))
            return;


        if (isControlShow) {

            isControlShow = false;
            Animation anim = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            anim.setDuration(200);
            control_bottom_new.startAnimation(anim);
            control_bottom_new.setVisibility(View.GONE);
            live_title.startAnimation(anim);
            live_title.setVisibility(View.GONE);

            text_number_new.setVisibility(View.GONE);
            text_number.setVisibility(View.VISIBLE);
            findViewById(R.id.timelineView).setVisibility(View.GONE);

            isOpenSteerWheel = true;

        } else {
            isControlShow = true;
            text_number_new.setVisibility(View.VISIBLE);
            text_number.setVisibility(View.GONE);
            control_bottom_new.setVisibility(View.VISIBLE);

            live_title.setVisibility(View.VISIBLE);

            Animation anim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
            anim.setDuration(200);
            if (!isLiving)
                findViewById(R.id.timelineView).setVisibility(View.VISIBLE);
            control_bottom_new.startAnimation(anim);
            live_title.startAnimation(anim);
            mHandler.sendEmptyMessageDelayed(99, 13000);
        }
    }


    boolean isOpenSteerWheel = true;

    public void initExitPopupWindow_Group_d() {
        popv_group_d = LayoutInflater.from(this)
                .inflate(R.layout.mylayout_m20210508_popup_create_group_d, null);
        btn_createsss_d = (Button) popv_group_d
                .findViewById(R.id.popup_create_group_create_d);
        btn_cancelsss_d = (Button) popv_group_d
                .findViewById(R.id.popup_create_group_cancel_d);
        ((TextView) popv_group_d.findViewById(R.id.delsonsertxt)).setText(getText(R.string.MyCameraStringMix_ShanChuYuZhiWei));
        btn_createsss_d.setOnClickListener(this);
        btn_cancelsss_d.setOnClickListener(this);
        popupWindow_group_d = new PopupWindow(popv_group_d,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_group_d.setFocusable(true);
        popupWindow_group_d.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_group_d.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_group_d.setOutsideTouchable(true);
        popupWindow_group_d.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow_group_d.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                popupWindow_group_d.dismiss();
            }
        });
        // 点击窗口外部时关闭
        popupWindow_group_d.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow_group_d.dismiss();
                    return false;
                }
                return false;
            }
        });
    }


}
