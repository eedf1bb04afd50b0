package com.sylato;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Monitor;
import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

public class MyActivityMix_LiveViewNvrActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult {

    int PPPP_MODE;
    private FrameLayout auto_pir;
    private FrameLayout day_ir;
    private FrameLayout night_ir;
    TextView ssid_name;
    private String mDevUID;
    private int mNvrChannel;
    private MyProgressBar mProgressBar;
    private ImageView volume_iv;
    private TextView title;
    private TextView volume_tv;
    private TextView text_relay;
    AVIOCTRLDEFs.PtzInfoEventStruct PtzInfoEvent = new AVIOCTRLDEFs.PtzInfoEventStruct();

    private boolean reConing = false;
    private int[] toXY = new int[2];
    private SteViewPagerAdapter mViewPageAdapter;
    private FrameLayout tempFrameLayout;
    Bitmap bitmap = null;

    /**
     * Every branch runs inside one try/catch, so an exception in any case (for example a null
     * "data" array reaching the length checks) is only printed and the message is dropped without
     * reaching super.handleMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            try {
                Bundle bundle = message.getData();
                // Only some cases use this payload; if the sender put no byte array under "data",
                // this is null, and the PTZ and return-head cases then throw inside the try.
                byte[] data = bundle.getByteArray("data");
                // The returned value is discarded, so this read has no effect on any branch below.
                bundle.getInt("avChannel");
                LogHelper.i("IOTCamera",
                        "var1.what...................................." + message.what);
                switch (message.what) {
                    case 1112:
                        switch (message.arg1) {
                            case 0:
                                ssid_name.setText(getText(R.string.MyCameraStringMix_BuZhiChiwifi));
                                findViewById(R.id.wifi_txt_rl)
                                        .setVisibility(View.GONE);
                                break;
                            case 1:
                                ssid_name.setText(getString(R.string.MyCameraStringMix_WeiLianJie));
                                findViewById(R.id.wifi_txt_rl)
                                        .setVisibility(View.VISIBLE);
                                break;
                            case 2: // 连接中
                                findViewById(R.id.wifi_txt_rl)
                                        .setVisibility(View.VISIBLE);
                                ssid_name.setText(getString(R.string.MyCameraStringMix_LianJieZhong));
                                break;
                            case 3:// wifi名字
                                findViewById(R.id.wifi_txt_rl)
                                        .setVisibility(View.VISIBLE);
                                ssid_name.setText(message.obj.toString());
                                break;
                            case 4:// 连接失败
                                findViewById(R.id.wifi_txt_rl)
                                        .setVisibility(View.VISIBLE);
                                ssid_name.setText(getString(R.string.MyCameraStringMix_WIFILianJieSB));
                                break;
                            default:
                                break;
                        }

                        break;
                    case 407:
                        mProgressBar.show();
                        mNvrChannel = mDevice.getiChannel();
                        CPPPPChannelManagement
                                .getInstance()
                                .creatSessionChannel(mDevice.UID, mNvrChannel, mNvrChannel);
                        break;
                    case 408:
                        if (!mProgressBar.isShowing()) {
                            mProgressBar.show();
                        }
                        reStateNew();
                        break;
                    case 406:
                        showToast(R.string.MyCameraStringMix_BoFangShiShiShiPinSB);
                        finish();
                        break;
                    case 409:
                        reConing = false;
                        break;

                    case 8463:
                        // A 36-byte payload carries four little-endian ints at offsets 20, 24, 28
                        // and 32 (max level, max vertical, current level, current vertical); any
                        // other length leaves PtzInfoEvent unchanged.
                        if (data.length == 36) {
                            PtzInfoEvent.setMaxLevelPos(Packet.byteArrayToInt_Little(data, 20));
                            PtzInfoEvent.setMaxVerPos(Packet.byteArrayToInt_Little(data, 24));
                            PtzInfoEvent.setCurLevelPos(Packet.byteArrayToInt_Little(data, 28));
                            PtzInfoEvent.setCurVerPos(Packet.byteArrayToInt_Little(data, 32));
                            LogHelper.e("R", "PtzInfoEvent.getMaxLevelPos = " + PtzInfoEvent.getMaxLevelPos() + "PtzInfoEvent.getMaxVerPos = " + PtzInfoEvent.getMaxVerPos() + "PtzInfoEvent.getCurLevelPos = " + PtzInfoEvent.getCurLevelPos() + "PtzInfoEvent.setCurVerPos = " + PtzInfoEvent.getCurVerPos());
                        }
                        break;
                    case 8462:
                        // The 40-byte form has the same four ints shifted by four bytes, at
                        // offsets 24, 28, 32 and 36, so it is told apart from the 36-byte form by
                        // length alone.
                        if (data.length == 40) {
                            PtzInfoEvent.setMaxLevelPos(Packet.byteArrayToInt_Little(data, 24));
                            PtzInfoEvent.setMaxVerPos(Packet.byteArrayToInt_Little(data, 28));
                            PtzInfoEvent.setCurLevelPos(Packet.byteArrayToInt_Little(data, 32));
                            PtzInfoEvent.setCurVerPos(Packet.byteArrayToInt_Little(data, 36));
                            LogHelper.e("R", "PtzInfoEvent.getMaxLevelPos = " + PtzInfoEvent.getMaxLevelPos() + "PtzInfoEvent.getMaxVerPos = " + PtzInfoEvent.getMaxVerPos() + "PtzInfoEvent.getCurLevelPos = " + PtzInfoEvent.getCurLevelPos() + "PtzInfoEvent.setCurVerPos = " + PtzInfoEvent.getCurVerPos());
                        }
                        break;
                    // 保存成功
                    case 4690:
                        int setIRRes = message.getData().getInt("Result");
                        LogHelper.i("deviceinfo", "init IRSetMode..... Result ......." + "res=" + setIRRes);
                        if (setIRRes == 0) {
                            Toast.makeText(MyActivityMix_LiveViewNvrActivity.this, getText(R.string.MyCameraStringMix_XiuGaiChengGong), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MyActivityMix_LiveViewNvrActivity.this, getText(R.string.MyCameraStringMix_XiuGaiShiBai), Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case 8465:
                        // The head is parsed from the whole payload, and its command field picks
                        // the sub-case; commands other than 0 and 2 are ignored.
                        AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead vResHead = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(data);
                        int vIObytes = vResHead.getCmd();
                        switch (vIObytes) {
                            case 0:
                                if (vResHead.getEngFlag() == 1) {
                                    Toast.makeText(MyActivityMix_LiveViewNvrActivity.this, getText(R.string.MyCameraStringMix_ShanChuChengGong), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 2:
                                // Offset 24 is read before the flag check, so a payload shorter
                                // than 28 bytes throws here even when the flag is not 1.
                                int res1 = Packet.byteArrayToInt_Little(data, 24);
                                if (vResHead.getEngFlag() == 1) {
                                    LogHelper.v("R",
                                            "alarm get   cmd operation resrut = \t"
                                                    + res1);
                                }
                                break;
                        }

                        break;

                    case 961:
                        setPopView();
                        setUpinfolist();

                        break;
                    case 98:
                        ToastUtils.showShort(MyActivityMix_LiveViewNvrActivity.this, getText(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC));
                        break;

                    case 809:
                        invalidateOptionsMenu();
                        break;
                    //切换摄像机
                    case 123:
                        title.setText(mDevice.nickName);
                        IsmVoiceComeFromDev = false;
                        LastIsListen = false;
                        StopAudio();
                        StopTalk();
                        volume_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_mute);
                        volume_tv.setText(getString(R.string.MyCameraStringMix_JingYin));
                        // The snapshot is kept in the field so the overlay image made below shows
                        // the same frame that the monitor is given.
                        MyActivityMix_LiveViewNvrActivity.this.bitmap = mDevice.getSnapshot();
                        monitor.receiveFrameData(mDevice.getSnapshot());
                        if (mViewPageAdapter != null) {
                            mViewPageAdapter.notifyDataSetChanged();
                        }
                        // The zoom pivot is the point saved in toXY, turned into a fraction of the
                        // monitor size. For example, with the monitor at x 100, 400 px wide, and
                        // toXY[0] at 300, x becomes 0.5, so the scale grows from the monitor's
                        // horizontal centre.
                        int[] location1 = new int[2];
                        monitor.getLocationOnScreen(location1);
                        float x = toXY[0] - location1[0];
                        x = x * 1.0f / monitor.getMeasuredWidth();

                        float y = toXY[1] - location1[1];
                        // If the monitor has not been measured yet, its height is 0 and the
                        // division gives Infinity or NaN rather than throwing.
                        y = y * 1.0f / monitor.getMeasuredHeight();

                        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, y);
                        scaleAnimation.setDuration(1000);
                        scaleAnimation.setFillAfter(true);

                        final ImageView tempMoveView = new ImageView(MyActivityMix_LiveViewNvrActivity.this);
                        tempMoveView.setScaleType(ImageView.ScaleType.FIT_XY);
                        tempMoveView.setImageBitmap(MyActivityMix_LiveViewNvrActivity.this.bitmap);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(monitor.getMeasuredWidth(), monitor.getMeasuredHeight());

                        // The margins place the overlay exactly over the monitor's on-screen
                        // position, which means tempFrameLayout is expected to start at the screen
                        // origin.
                        params.setMargins(location1[0], location1[1],
                                location1[0] + monitor.getMeasuredWidth(),
                                location1[1] + monitor.getMeasuredHeight());
                        tempMoveView.setLayoutParams(params);

                        tempFrameLayout.addView(tempMoveView);
                        AnimationSet animationSet = new AnimationSet(true);
                        animationSet.addAnimation(scaleAnimation);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.6f);
                        alphaAnimation.setDuration(1000);
                        alphaAnimation.setFillAfter(true);
                        animationSet.addAnimation(alphaAnimation);
                        animationSet.setDuration(1000);
                        animationSet.setFillAfter(true);
                        // The overlay is removed only when the animation ends. Because of
                        // setFillAfter, it would otherwise stay at 60% alpha over the live view.
                        animationSet.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                tempFrameLayout.removeView(tempMoveView);
                            }
                        });
                        tempMoveView.startAnimation(animationSet);
                        break;

                    case 124:
                        initNvrList();
                        break;
                    case 125:
                        initNvrList();
                        break;

                    case 4692:

                        int result = message.getData().getInt("Result");
                        // Result 0 highlights auto_pir, 1 highlights night_ir and 2 highlights
                        // day_ir; any other value leaves all three backgrounds as they were.
                        if (result == 0) {
                            auto_pir.setBackgroundColor(getResources().getColor(R.color.blue));
                            day_ir.setBackgroundColor(Color.TRANSPARENT);
                            night_ir.setBackgroundColor(Color.TRANSPARENT);
                        } else if (result == 1) {
                            auto_pir.setBackgroundColor(Color.TRANSPARENT);
                            day_ir.setBackgroundColor(Color.TRANSPARENT);
                            night_ir.setBackgroundColor(getResources().getColor(R.color.blue));
                        } else if (result == 2) {
                            auto_pir.setBackgroundColor(Color.TRANSPARENT);
                            day_ir.setBackgroundColor(getResources().getColor(R.color.blue));
                            night_ir.setBackgroundColor(Color.TRANSPARENT);
                        }
                        break;

                    // P2P连接模式
                    case 1:
                        int Result = message.getData().getInt("param");
                        // The raw "param" is mapped through the channel manager. Mode 2 is
                        // labelled RELAY, mode 3 LAN, and every other mode P2P.
                        PPPP_MODE = CPPPPChannelManagement.getInstance().GetP2Pmode(mDevUID, Result);
                        if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
                            if (PPPP_MODE == 2) {
                                text_relay.setVisibility(View.VISIBLE);
                                text_relay.setText("RELAY");
                            } else if (PPPP_MODE == 3) {
                                text_relay.setVisibility(View.VISIBLE);
                                text_relay.setText("LAN");
                            } else {
                                text_relay.setVisibility(View.VISIBLE);
                                text_relay.setText("P2P");
                            }
                        } else {
                            text_relay.setVisibility(View.GONE);
                        }

                        break;
                    case 0:
                        int status = message.getData().getInt("param");
                        // These statuses trigger a reconnect, throttled to at most once every 3
                        // seconds through lasttime. It is also skipped while this activity is not
                        // the running one, or while ispostingconnect is already set.
                        if (status == 5 || status == 3 || status == 6 || status == 7 || status == 8) {
                            nowtime = System.currentTimeMillis();
                            if (nowtime - lasttime > 3 * 1000) {
                                lasttime = nowtime;
                                if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
                                    // Only UIDs longer than 19 characters are reconnected; shorter
                                    // or null UIDs skip the reconnect here.
                                    if (mDevUID != null && mDevUID.length() > 19 && !ispostingconnect) {
                                        // The flag is set before posting so that repeated status
                                        // messages cannot queue a second Reconnectrun. It has to
                                        // be cleared elsewhere before another reconnect can
                                        // happen.
                                        ispostingconnect = true;
                                        handler.post(Reconnectrun);
                                        StopAllSpeak();
                                    }
                                }
                            }
                        } else if (status == 9) {
                            Toast.makeText(MyActivityMix_LiveViewNvrActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBai), Toast.LENGTH_SHORT).show();
                            quit();
                            finish();
                        } else if (status == 2) {

                        } else if (status == 10) {
                            if (!mDevice.online) {
                                CPPPPChannelManagement.getInstance().Logindevice(mDevUID, mDevice.viewAccount, mDevice.viewPassword);
                                if (mProgressBar != null) {
                                    if (!mProgressBar.isShowing()) {
                                        mProgressBar.show();
                                    }
                                }
                                handler.removeCallbacks(Reconnectrun);

                            }
                        }

                        break;
                    default:
                        break;
                }
                super.handleMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private String mConnStatus = "";
    private DeviceInfo mDevice = null;
    private DeviceInfo tempNvrDevice = null;
    private DeviceInfo mMainDevice = null;
    private boolean IsmVoiceComeFromDev = false;
    private boolean IsmVoiceGotoDev = false;
    private Monitor monitor = null;
    boolean isquit = false;
    /**
     * lasttime starts at 0, so the first reconnect-worthy status always passes the 3-second
     * throttle.
     */
    private long lasttime = 0L;
    private long nowtime = 0L;

    /**
     * This is set when a reconnect is posted and blocks further posts until it is reset.
     */
    boolean ispostingconnect = false;

    /**
     * Switching cameras in case 123 resets this together with IsmVoiceComeFromDev before audio and
     * talk are stopped.
     */
    boolean LastIsListen = false;

    PresetAdapter mPresetAdapter = new PresetAdapter();

}
