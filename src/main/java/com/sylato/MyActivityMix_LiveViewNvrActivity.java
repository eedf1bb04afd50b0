/*
 * Shows live video for one channel of a network video recorder, with listen and talk audio,
 * recording, snapshots, camera presets, switching between child channels and a settings popup.
 * Control arrives from user clicks and from connection-library callbacks that may run off the UI
 * thread; those callbacks post Messages to handler, mHandler or presetHandle, which update views
 * on the main thread. On each resume, dealData resolves mDevice from the device list held by
 * MainCameraFragment, builds the portrait or landscape layout, and registers callbacks with the
 * Wi-Fi push, NVR setting, NVR and session managers; initData then starts the stream. Shared
 * fields such as IsmVoiceComeFromDev, IsmVoiceGotoDev, isPlaying, streamType and mNvrChannel tie
 * the audio, playback and layout code together. Every layout switch calls setContentView, so view
 * fields are looked up again after it, and the old monitor is detached before being replaced.
 */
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
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.carsh.CustomExceptionHandler;
import com.mp4.RecordHelperMp4v2;
import com.tutk.IOTC.AVFrame;
import com.sylato.bean.PresetInfo;
import com.sylato.util.StringUtils;
import com.sylato.widget.PresetControlPanelDialog;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import android.app.AlertDialog;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.widget.SteViewPage;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.SeekBar;
import com.sylato.util.AudioPlayer;
import com.sylato.util.CustomBuffer;
import com.sylato.util.FileUtils;
import android.content.Context;
import android.view.Surface;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import com.baidu.push.PushWifiStateCallback_Manager;
import com.baidu.push.PushWifiStatebackInterface;
import com.sylato.manager.NvrSetting_Manager;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.Session_Manager;
import com.sylato.manager.callbackif.NvrManagerInterface;
import com.sylato.manager.callbackif.NvrSettingInterface;
import com.sylato.manager.callbackif.SessionManagerInterface;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.SavePhoto;
import java.util.Date;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import com.tutk.IOTC.VideoInfo;
import com.sylato.util.CustomBufferData;
import com.sylato.util.CustomBufferHead;
import java.text.SimpleDateFormat;
import android.content.DialogInterface;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.BaseAdapter;
import com.tutk.IOTC.ErrorCodeRegisterControl;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.UpdateType;
import android.widget.AbsListView;
import com.sylato.widget.AlwaysMarqueeTextView;

/**
 * The activity is its own listener for several sources: the connection library calls the
 * IRegisterIOTCListener and system-parameter methods, BridgeService.PlayInterface delivers audio
 * and play errors, AudioEncoder.AudioRecordResult hands over microphone frames for talk, and the
 * gesture and click interfaces drive the on-screen controls.
 */
public class MyActivityMix_LiveViewNvrActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult {

    /**
     * Connection mode returned by GetP2Pmode; when ISSHOW_P2PMODE is on, 2 shows "RELAY", 3 shows
     * "LAN" and any other value shows "P2P" in text_relay.
     */
    int PPPP_MODE;
    private FrameLayout auto_pir;
    private FrameLayout day_ir;
    private FrameLayout night_ir;
    TextView ssid_name;
    /**
     * UID of the host device, taken from the intent extras; the reconnect and restart paths act
     * only when it is longer than 19 characters, and onDestroy sets it to null.
     */
    private String mDevUID;
    /**
     * Channel on the recorder that every per-channel command targets; it is re-read from
     * mDevice.getiChannel() when a session channel is recreated (message 407 and channelReCon).
     */
    private int mNvrChannel;
    private MyProgressBar mProgressBar;
    private ImageView volume_iv;
    private TextView title;
    private TextView volume_tv;
    private TextView text_relay;
    /**
     * Pan/tilt limits and current position, filled by handler cases 8463 and 8462 from
     * little-endian ints in the received payload.
     */
    AVIOCTRLDEFs.PtzInfoEventStruct PtzInfoEvent = new AVIOCTRLDEFs.PtzInfoEventStruct();

    /**
     * Set while a channel reconnect is in progress so channelReCon ignores repeated reports;
     * message 409, posted 3 seconds later, clears it.
     */
    private boolean reConing = false;
    /**
     * Screen point of the tapped thumbnail centre, set by the grid click handler and used as the
     * pivot of the zoom-in animation in handler case 123.
     */
    private int[] toXY = new int[2];
    private SteViewPagerAdapter mViewPageAdapter;
    /**
     * Root of the window's decor view; case 123 adds a temporary ImageView here so the animation
     * can be drawn over the whole screen.
     */
    private FrameLayout tempFrameLayout;
    /**
     * Latest frame kept for screenshots and for the last-snapshot file; case 123 replaces it with
     * the new channel's snapshot.
     */
    Bitmap bitmap = null;

    /**
     * Main-thread handler for device events; callbacks post here with what set to a message or
     * parameter type, and each case reads what it needs from the Bundle or arg fields.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            try {
                Bundle bundle = message.getData();
                // Only messages built with a "data" byte array carry a value here, as
                // callBackGetWIFIList does; other senders in this class put "param" or "Result"
                // into the Bundle instead.
                byte[] data = bundle.getByteArray("data");
                bundle.getInt("avChannel");
                LogHelper.i("IOTCamera",
                        "var1.what...................................." + message.what);
                // The whole switch runs inside try/catch, so an exception in any case is printed
                // and the Looper keeps running.
                switch (message.what) {
                    // Wi-Fi state posted by getWifiState with the state in arg1: 0 hides the Wi-Fi
                    // row, 1, 2 and 4 show it with a fixed string, and 3 shows msg.obj, which
                    // getWifiState sets to the did argument; other values leave the row unchanged.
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
                    // A session channel must be created before the stream can restart; mNvrChannel
                    // is refreshed from mDevice and the session manager's creatSessionChannel
                    // callback then posts 408 on success or 406 on failure.
                    case 407:
                        mProgressBar.show();
                        mNvrChannel = mDevice.getiChannel();
                        CPPPPChannelManagement
                                .getInstance()
                                .creatSessionChannel(mDevice.UID, mNvrChannel, mNvrChannel);
                        break;
                    // Session is ready again: keep the progress bar up and restart the live stream
                    // and audio state through reStateNew.
                    case 408:
                        if (!mProgressBar.isShowing()) {
                            mProgressBar.show();
                        }
                        reStateNew();
                        break;
                    // Playback could not start or resume, so the user is told and the screen
                    // closes.
                    case 406:
                        showToast(R.string.MyCameraStringMix_BoFangShiShiShiPinSB);
                        finish();
                        break;
                    // Posted 3 seconds after channelReCon starts a reconnect; clearing the flag
                    // lets the next reconnect report through.
                    case 409:
                        reConing = false;
                        break;

                    // A 36-byte payload holds four little-endian ints at offsets 20, 24, 28 and
                    // 32; the last one ends exactly at byte 36, so the length check keeps every
                    // read inside the array. Other lengths are ignored.
                    case 8463:
                        if (data.length == 36) {
                            PtzInfoEvent.setMaxLevelPos(Packet.byteArrayToInt_Little(data, 20));
                            PtzInfoEvent.setMaxVerPos(Packet.byteArrayToInt_Little(data, 24));
                            PtzInfoEvent.setCurLevelPos(Packet.byteArrayToInt_Little(data, 28));
                            PtzInfoEvent.setCurVerPos(Packet.byteArrayToInt_Little(data, 32));
                            LogHelper.e("R", "PtzInfoEvent.getMaxLevelPos = " + PtzInfoEvent.getMaxLevelPos() + "PtzInfoEvent.getMaxVerPos = " + PtzInfoEvent.getMaxVerPos() + "PtzInfoEvent.getCurLevelPos = " + PtzInfoEvent.getCurLevelPos() + "PtzInfoEvent.setCurVerPos = " + PtzInfoEvent.getCurVerPos());
                        }
                        break;
                    // Same four values as case 8463, but the payload is 40 bytes and each int sits
                    // 4 bytes later, at offsets 24 to 36.
                    case 8462:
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
                        // A Result of 0 counts as success; any other value shows the failure
                        // toast.
                        int setIRRes = message.getData().getInt("Result");
                        LogHelper.i("deviceinfo", "init IRSetMode..... Result ......." + "res=" + setIRRes);
                        if (setIRRes == 0) {
                            Toast.makeText(MyActivityMix_LiveViewNvrActivity.this, getText(R.string.MyCameraStringMix_XiuGaiChengGong), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MyActivityMix_LiveViewNvrActivity.this, getText(R.string.MyCameraStringMix_XiuGaiShiBai), Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case 8465:
                        // The reply head decides the branch: command 0 with flag 1 shows the
                        // delete-success toast, and command 2 with flag 1 logs the int stored at
                        // offset 24 of the payload.
                        AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead vResHead = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(data);
                        int vIObytes = vResHead.getCmd();
                        switch (vIObytes) {
                            case 0:
                                if (vResHead.getEngFlag() == 1) {
                                    Toast.makeText(MyActivityMix_LiveViewNvrActivity.this, getText(R.string.MyCameraStringMix_ShanChuChengGong), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 2:
                                int res1 = Packet.byteArrayToInt_Little(data, 24);
                                if (vResHead.getEngFlag() == 1) {
                                    LogHelper.v("R",
                                            "alarm get   cmd operation resrut = \t"
                                                    + res1);
                                }
                                break;
                        }

                        break;

                    // Posted by callBackCameraAdvanceInfo after it has stored the new settings in
                    // fields, so the popup highlights and info labels are rebuilt on the UI thread
                    // from those values.
                    case 961:
                        setPopView();
                        setUpinfolist();

                        break;
                    // Posted by the media-scanner completion listener in savePhoto2 once the saved
                    // image has been scanned.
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
                        MyActivityMix_LiveViewNvrActivity.this.bitmap = mDevice.getSnapshot();
                        monitor.receiveFrameData(mDevice.getSnapshot());
                        if (mViewPageAdapter != null) {
                            mViewPageAdapter.notifyDataSetChanged();
                        }
                        int[] location1 = new int[2];
                        monitor.getLocationOnScreen(location1);
                        // The pivot is the tap point as a fraction of the monitor size. Example:
                        // monitor at x 0 and 1080 px wide, thumbnail centre at x 810, gives a
                        // pivot of 0.75.
                        float x = toXY[0] - location1[0];
                        x = x * 1.0f / monitor.getMeasuredWidth();

                        float y = toXY[1] - location1[1];
                        y = y * 1.0f / monitor.getMeasuredHeight();

                        // Scales from zero to full size around that pivot, so the snapshot appears
                        // to grow out of the tapped thumbnail.
                        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, y);
                        scaleAnimation.setDuration(1000);
                        scaleAnimation.setFillAfter(true);

                        final ImageView tempMoveView = new ImageView(MyActivityMix_LiveViewNvrActivity.this);
                        tempMoveView.setScaleType(ImageView.ScaleType.FIT_XY);
                        tempMoveView.setImageBitmap(MyActivityMix_LiveViewNvrActivity.this.bitmap);
                        // The temporary view has the monitor's size and is placed by margins at
                        // the monitor's screen position inside the decor FrameLayout, so it lies
                        // exactly over the video.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(monitor.getMeasuredWidth(), monitor.getMeasuredHeight());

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
                        // The overlay view is removed when the animation ends; without this each
                        // channel switch would leave another view on top of the screen.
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

                    // Posted once the full child list has arrived, so the thumbnail pages are
                    // rebuilt from the new list.
                    case 124:
                        initNvrList();
                        break;
                    // Posted when the child connection-state query reports no children; the pages
                    // are rebuilt the same way as for 124.
                    case 125:
                        initNvrList();
                        break;

                    // Infrared mode result, also reached from callBackCameraAdvanceInfo, which
                    // posts what 0x1254 (4692). Result 0 highlights auto, 1 night and 2 day, the
                    // same mapping SetIREnvironment uses.
                    case 4692:

                        int result = message.getData().getInt("Result");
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
                        // The raw param goes through GetP2Pmode before display; the label rules
                        // match those in initData.
                        int Result = message.getData().getInt("param");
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
                        // Connection status from callBackMessageNotify. Statuses 3, 5, 6, 7 and 8
                        // start a reconnect, 9 quits, 10 logs in again if the device is not marked
                        // online, and 2 does nothing.
                        int status = message.getData().getInt("param");
                        if (status == 5 || status == 3 || status == 6 || status == 7 || status == 8) {
                            nowtime = System.currentTimeMillis();
                            // At most one reconnect start per 3 seconds: if statuses arrive at 0
                            // ms and 2000 ms, the second is ignored because 2000 is not over 3000;
                            // lasttime moves only when one is accepted.
                            if (nowtime - lasttime > 3 * 1000) {
                                lasttime = nowtime;
                                if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
                                    // ispostingconnect stops a second Reconnectrun chain from
                                    // starting while one is already scheduled.
                                    if (mDevUID != null && mDevUID.length() > 19 && !ispostingconnect) {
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
                            // Logs in again with the stored view account and password, then
                            // cancels any pending reconnect and resets its counter, since the link
                            // is back.
                            if (!mDevice.online) {
                                CPPPPChannelManagement.getInstance().Logindevice(mDevUID, mDevice.viewAccount, mDevice.viewPassword);
                                if (mProgressBar != null) {
                                    if (!mProgressBar.isShowing()) {
                                        mProgressBar.show();
                                    }
                                }
                                handler.removeCallbacks(Reconnectrun);
                                ispostingconnect = false;
                                ConnectCount = 0;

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

    /**
     * Handler given to the monitor and to the password-change callbacks. The what values it
     * handles are 1 (hide the progress bar once), 7777 and 7778 (password change result) and 98 or
     * 99, which both toggle the controls.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 1:
                        // isOneShow limits this to one dismissal; onResume, initView and
                        // channelSel set it again so the next message of what 1 hides the bar once
                        // more.
                        if (isOneShow) {
                            if (mProgressBar != null)
                                mProgressBar.dismiss();
                            isOneShow = false;
                        }
                        break;
                    case 7777:
                        // On password change success the page index and both child lists are
                        // cleared, then the list is fetched again with the string carried in
                        // msg.obj; the list callback rebuilds the pages.
                        String tmpMiMaCode = (String) msg.obj;
                        mMainDevice.currentPage = 0;
                        mMainDevice.tempNvrList.clear();
                        mMainDevice.getNvrList().clear();
                        CPPPPChannelManagement.getInstance().getNvrDeviceList(tmpMiMaCode);
                        ToastUtils.show(MyActivityMix_LiveViewNvrActivity.this, getString(R.string.MyCameraStringMix_MiMaXiuGaiChengGong), Toast.LENGTH_SHORT);
                        break;
                    case 7778:
                        ToastUtils.show(MyActivityMix_LiveViewNvrActivity.this, getString(R.string.MyCameraStringMix_MiMaXiuGaiShiBai), Toast.LENGTH_SHORT);
                        break;
                    case 98:
                    case 99:
                        changeControl();
                        break;
                }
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
    /**
     * Video view from the current layout; each layout switch detaches and recycles the old one
     * before looking up the new one.
     */
    private Monitor monitor = null;
    boolean isquit = false;
    /**
     * Time of the last accepted reconnect trigger, compared with nowtime in handler case 0 to
     * space triggers at least 3 seconds apart.
     */
    private long lasttime = 0L;
    private long nowtime = 0L;

    /**
     * True while Reconnectrun is scheduled; it is cleared when the device is back online, on
     * status 10, or in reStateOld.
     */
    boolean ispostingconnect = false;

    /**
     * Remembers that listening was on before talk started, so stopping talk can restart listening.
     */
    boolean LastIsListen = false;

    PresetAdapter mPresetAdapter = new PresetAdapter();
	/**
	 * Static handler owned elsewhere; quit posts what 77777 with the UID in obj and arg1 of -1,
	 * and the playback button refuses to open when it is null.
	 */
	public static Handler goEventHandler;
	private LinearLayout bottom_menu_ll;
	private ImageView clarity_iv;
	RelativeLayout control_bottom_new;
	private TextView getting_preset_tip;
	private ListView liv_preset_lv;
	private Button live_loudspeaker_iv;
	private ImageView live_sound_vertical_iv;
	RelativeLayout live_title;
	private String mDevUUID;
	private String mNVRName;
	private TextView mTime;
	private View mView;
	private LinearLayout no_preset_tips_ll;
	private ImageView rightIco;
	private TextView text_number;
	private TextView text_number_new;
	private boolean isHorizontal = false;
	/**
	 * Stream quality: 2 shows the HD icon and text, 1 shows SD; it is passed to every stream start
	 * and returned to the caller in the result Bundle.
	 */
	private int streamType = 2;
	/**
	 * Reconnect attempts since the link was last seen online; Reconnectrun increments it and gives
	 * up once it passes 10.
	 */
	int ConnectCount = 0;
	/**
	 * Each run counts one attempt. If the device status is 2 or 10 it stops; otherwise it
	 * reschedules itself in 5 seconds and, on a worker thread, stops and restarts the connection 2
	 * seconds apart. Runs 1 to 10 restart, run 11 sees a count of 11 and quits, about 50 seconds
	 * after the first.
	 */
	Runnable Reconnectrun = new Runnable() {
		@Override
		public void run() {
			LogHelper.v("main", "设备重连！！ConnectCount =" + ConnectCount);
			ConnectCount++;
			if (mDevice == null) {
				return;
			}
			if ((mDevice.connectionStatus == 2) || (mDevice.connectionStatus == 10)) {
				LogHelper.v("main", "设备重连！！设备已经在线 －－－－－－－－－－－ConnectCount =" + ConnectCount);
				ConnectCount = 0;
				ispostingconnect = false;
			} else {
				if (ConnectCount > 10) {
					Toast.makeText(MyActivityMix_LiveViewNvrActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBai), Toast.LENGTH_SHORT).show();
					quit();
					finish();
					return;
				}
				handler.postDelayed(this, 5000);
				// Values are copied into finals so the worker thread uses the UID and device of
				// this attempt even if the fields change meanwhile.
				final String uid = mDevUID;
				final DeviceInfo dev = mDevice;
				final int count = ConnectCount;
				new Thread() {
					@Override
					public void run() {
						LogHelper.v("main", "设备重连！！StopPPPP =" + count);
						CPPPPChannelManagement.getInstance().StopPPPP(uid);
						try {
							Thread.sleep(2000);
						} catch (Exception ex) {
						}
						LogHelper.v("main", "设备重连！！StartPPPP =" + count);
						CPPPPChannelManagement.getInstance().StartPPPP(dev.nickName, uid, dev.viewAccount, dev.viewPassword, "");
					}
				}.start();
			}
		}
	};
	/**
	 * Called by the CustomExceptionHandler installed in onCreate, so an uncaught exception first
	 * stops any recording.
	 */
	CustomExceptionHandler.SaveVedioCallBack mSave = new CustomExceptionHandler.SaveVedioCallBack() {
		@Override
		public void saveVidio() {
			saveVideoByException();
		}
	};
	/**
	 * playStartError shows a toast only while this is false and sets it on the first call, so only
	 * the first play error is reported.
	 */
	boolean IsPlayReceiver = false;
	Bitmap[] arrayOfBitmap = new Bitmap[2];
	boolean isIframe = false;
	/**
	 * Gates the single progress-bar dismissal done by mHandler case 1.
	 */
	private boolean isOneShow = true;
	int[] width = new int[1];
	int[] height = new int[1];
	int j = 0;
	AVFrame avFrame = null;
	private int size = 0;
	private int deCodeSuccessCount = 0;
	private int deCodeErrorCount = 0;
	private boolean isNeedDecoder = false;
	boolean isControlShow = true;
	/**
	 * These match the what values 98 and 99 that mHandler routes to changeControl.
	 */
	private final int DISPLAY = 98;
	private final int HIDE = 99;
	RecordHelperMp4v2 recodeHelper = new RecordHelperMp4v2();
	boolean StartisIFrame = false;
	/**
	 * True once the final preset-list callback has arrived; it decides between the "getting" and
	 * "no presets" tips when the list is empty.
	 */
	private boolean isGetPresetListSuccess = false;
	private List<PresetInfo> presetList = new ArrayList<>();

	/**
	 * Handles preset results on the main thread. 2 appends one entry, 995 resets after the
	 * capability report, 996 follows a rename, 997 marks the list complete, 998 and 999 follow a
	 * delete or add, and 1000 reports a failure.
	 */
	private Handler presetHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			String name = bundle.getString("presetName");
			int index = bundle.getInt("presetIndex");
			switch (msg.what) {
			case 2:
				PresetInfo mPresetInfo = new PresetInfo();
				mPresetInfo.setPresetName(name);
				mPresetInfo.setPresetIndex(index);
				// Entries arrive one per message; the panel dialog is updated only after a full
				// list has been received once.
				presetList.add(mPresetInfo);
				LogHelper.i("preset","getInfo -- name = "+name+", "+"index = "+index);
				if (isGetPresetListSuccess) {
					if (mPresetControlDialog != null) {
						mPresetControlDialog.setPresetList(presetList);
					}
				}
				break;
			case 995:
				presetList.clear();
				mPresetAdapter.notifyDataSetChanged();
				isGetPresetListSuccess = false;
				isThisGetList = true;
				// The preset icon is shown only when the device reports preset support as 1.
				if (mDevice.getFgSupportPreset() == 1) {
					if (presetIcon != null)
						presetIcon.setVisibility(View.VISIBLE);
				} else {
					if (presetIcon != null)
						presetIcon.setVisibility(View.GONE);
				}
				break;
			case 996:
				showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				// After a rename the list is fetched again; after a replace (isClickReplace set by
				// the row button) it is not, since the names and indexes are unchanged.
				if (!isClickReplace) {
					presetList.clear();
					isGetPresetListSuccess = false;
					isThisGetList = true;
					CPPPPChannelManagement.getInstance().getPresetList(mDevUID, mNvrChannel);
				}
				isSupportClick = true;
				break;
			case 997:
				showPresetListInfo();
				if (add_preset_ll != null) {
					add_preset_ll.setVisibility(View.VISIBLE);
				}
				if (mPresetAdapter != null && presetList.size()>0) {
					mPresetAdapter.notifyDataSetChanged();
				}
				break;
			case 998:
				showToast(R.string.MyCameraStringMix_ShanChuChengGong);
				presetList.clear();
				mPresetAdapter.notifyDataSetChanged();
				isGetPresetListSuccess = false;
				isThisGetList = true;
				// Reloads the list so the deleted entry disappears; isSupportClick reopens the
				// replace and delete buttons that were closed when the request was sent.
				CPPPPChannelManagement.getInstance().getPresetList(mDevUID, mNvrChannel);
				isSupportClick = true;
				break;
			case 999:
				showToast(R.string.MyCameraStringMix_TianJiaChengGong);
				presetList.clear();
				mPresetAdapter.notifyDataSetChanged();
				isGetPresetListSuccess = false;
				isThisGetList = true;
				CPPPPChannelManagement.getInstance().getPresetList(mDevUID, mNvrChannel);
				break;
			// Any failed add, delete or rename reopens the row buttons so the user can try again.
			case 1000:
				isSupportClick = true;
				isClickReplace = false;
				showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
				break;
			}
		}
	};

	/**
	 * Bridges PresetControlPanelDialog to the channel manager, sending each action for the current
	 * UID and recorder channel.
	 */
	PresetControlPanelDialog.PresetControl mPresetControl = new PresetControlPanelDialog.PresetControl() {

		@Override
		public void addPreset(String name) {
			CPPPPChannelManagement.getInstance()
					.addPreset(mDevUID, mNvrChannel, name, 0);
		}

		@Override
		public void refreshPresetList() {
			CPPPPChannelManagement.getInstance()
					.getPresetList(mDevUID, mNvrChannel);
		}

		@Override
		public void goPreset(int id) {
			CPPPPChannelManagement.getInstance()
					.goPreset(mDevUID, mNvrChannel, id);
		}

		@Override
		public void delOnePreset(int presetId) {
			CPPPPChannelManagement.getInstance()
					.delPresetOne(mDevUID, mNvrChannel, presetId);

		}
	};

	/**
	 * Chooses one of three states: entries present shows the list; an empty list after a completed
	 * fetch shows the "no presets" tips; an empty list while fetching shows the "getting" tip. The
	 * null checks cover views that exist only in the portrait layout or the preset popup.
	 */
	private void showPresetListInfo() {
		if (presetList.size() > 0) {
			if (no_preset_tips_ll!=null)
			{
				no_preset_tips_ll.setVisibility(View.GONE);
			}
			if (liv_preset_lv!=null){
				liv_preset_lv.setVisibility(View.VISIBLE);
			}
			if (getting_preset_tip!=null){
				getting_preset_tip.setVisibility(View.GONE);
			}
		} else {
			if (isGetPresetListSuccess) {
				if (getting_preset_tip!=null){
					getting_preset_tip.setVisibility(View.GONE);
				}
				if (no_preset_tips_ll!=null){
					no_preset_tips_ll.setVisibility(View.VISIBLE);
				}
			} else {
				if (no_preset_tips_ll!=null)
				{
					no_preset_tips_ll.setVisibility(View.GONE);
				}
				if (liv_preset_lv!=null){
					liv_preset_lv.setVisibility(View.GONE);
				}
				if (getting_preset_tip!=null){
					getting_preset_tip.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Restarts the live stream on the device as a whole, then reapplies the talk and listen
	 * choice; when the device cannot do both at once (duplex flag 0) talk wins and listening is
	 * stopped. It runs only while this activity is in front.
	 */
	private void reStateOld() {
		ConnectCount = 0;

		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (mDevUID != null && mDevUID.length() > 19) {

				CPPPPChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType);


				if (IsmVoiceGotoDev == false) {
					StopTalk();
				} else {
					StartTalk();
					if (mDevice.getFgSupportAudioDuplex() == 0) {  //不支持双向语音
						if (IsmVoiceComeFromDev == true) {  //但是开启耳机语音
							StopAudio(); //这时 耳机也不能监听
						}
					}
				}

				if (IsmVoiceGotoDev == false) {
					StopTalk();
				} else {
					StartTalk();
					if (mDevice.getFgSupportAudioDuplex() == 0) {
						if (IsmVoiceComeFromDev == true) {
							StopAudio();
						}
					}
				}
				setPlanShow();
			}

			// The link is working again, so any pending reconnect is cancelled.
			handler.removeCallbacks(Reconnectrun);
			ispostingconnect = false;
		}
	}

	/**
	 * Same restart as reStateOld but for the recorder channel in mNvrChannel; handler case 408
	 * calls it once the session channel exists.
	 */
	private void reStateNew() {
		if (mDevUID != null && mDevUID.length() > 19) {
			LogHelper.tipOutPut_FrameChange(this.getClass().getSimpleName()," reCon Play");
			CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, streamType, mNvrChannel);
			if (IsmVoiceGotoDev == false) {
				StopTalk();
			} else {
				StartTalk();
				if (mDevice.getFgSupportAudioDuplex() == 0) {  //不支持双向语音
					if (IsmVoiceComeFromDev == true) {  //但是开启耳机语音
						StopAudio(); //这时 耳机也不能监听
					}
				}
			}

			if (IsmVoiceGotoDev == false) {
				StopTalk();
			} else {
				StartTalk();
				if (mDevice.getFgSupportAudioDuplex() == 0) {
					if (IsmVoiceComeFromDev == true) {
						StopAudio();
					}
				}
			}
			setPlanShow();

		}
	}

	/**
	 * Adds the saved JPEG to the shared image store so gallery apps can list it.
	 */
	private void addImageGallery(File file) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				values);
	}

	/**
	 * Re-encodes the bitmap as a JPEG at quality 100 and decodes it back; if an exception is
	 * thrown the input bitmap is returned unchanged.
	 */
	private Bitmap compressImage(Bitmap image) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，把压缩后的数据存放到baos中（100：不压缩）
			ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
			//根据流生成图片
			Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * Builds "IMG_" plus date and time as yyyyMMdd_HHmmss with ".jpg". Calendar months start at 0,
	 * hence the +1; fields under 10 get a leading zero, so 9 h 5 min 3 s becomes "090503".
	 */
	public static String getFileNameWithTime(){
		Calendar ca = Calendar.getInstance();
		int year = ca.get(Calendar.YEAR);           // 获取年份
		int month = ca.get(Calendar.MONTH)+1;         // 获取月份
		int day = ca.get(Calendar.DATE);         // 获取日
		int hour = ca.get(Calendar.HOUR_OF_DAY); // 小时
		int minute = ca.get(Calendar.MINUTE);    // 分
		int second = ca.get(Calendar.SECOND);    // 秒
		ca.get(Calendar.MILLISECOND);

		StringBuffer sb = new StringBuffer();
		sb.append("IMG_");
		sb.append(year); //yyyyMMdd_HHmmss的格式

		if(month<10){
			sb.append('0');
		}
		sb.append(month);
		if(day<10){
			sb.append('0');
		}
		sb.append(day);
		sb.append('_');

		if(hour<10){
			sb.append('0');
		}
		sb.append(hour);
		if(minute<10){
			sb.append('0');
		}
		sb.append(minute);
		if(second<10){
			sb.append('0');
		}
		sb.append(second);
		sb.append(".jpg");

		return sb.toString();
	}

	/**
	 * Buckets a frame rate into three labels: below 30, 30 to 59, and 60 or more. Example: 45
	 * gives the middle label.
	 */
	private String getPerformance(int videoFPS) {
		String performance;
		if(videoFPS<30 ){
			performance = getText(R.string.MyCameraStringMix_Cha).toString();
		}else if(videoFPS<60){
			performance = getText(R.string.MyCameraStringMix_PuTong).toString();
		}else{
			performance = getText(R.string.MyCameraStringMix_Jia).toString();
		}
		return performance;
	}

	/**
	 * Maps session mode 0, 1 and 2 to their labels; any other value, negatives included, gives the
	 * fallback label.
	 */
	private String getSessionMode(int sessionMode) {
		String mode;
		if(sessionMode==0){
			mode = getText(R.string.MyCameraStringMix_P2P).toString();
		}else if(sessionMode==1){
			mode = getText(R.string.MyCameraStringMix_Relay).toString();
		}else if(sessionMode==2){
			mode = getText(R.string.MyCameraStringMix_JuYuWang).toString();
		}else{
			mode = getText(R.string.MyCameraStringMix_Wu).toString();
		}
		return mode;
	}

	/**
	 * Leaves the screen: saves the last frame, detaches the monitor, stops audio, returns
	 * RESULT_OK with the UID, UUID and stream type, cancels reconnects, notifies goEventHandler
	 * and finishes. onDestroy calls it as well, so it can run more than once.
	 */
	private void quit(){
		LogHelper.i("IOTCamera", "0000000000000000000000000");
		mProgressBar.show();
		lastsnap();
		if(monitor!=null)
			monitor.deattachCamera();
		LogHelper.i("IOTCamera", "111111111111111111111111111");
		StopAllSpeak();
		Bundle bundle = new Bundle();
		bundle.putString("dev_uuid", mDevUUID);
		bundle.putString("dev_uid", mDevUID);
		bundle.putByteArray("snapshot", null);
		bundle.putInt("camera_channel", streamType);
		Intent it = new Intent();
		it.putExtras(bundle);
		this.setResult(RESULT_OK, it);

		isquit=true;
		handler.removeCallbacks(Reconnectrun);

		if (goEventHandler != null) {
			// what 77777 with arg1 -1 and the UID in obj is the notice the receiving handler gets
			// when this screen closes.
			Message m = goEventHandler.obtainMessage(77777);
			m.obj =mDevUID;
			m.arg1=-1;
			goEventHandler.sendMessage(m);
		}

		finish();
		System.gc();
		LogHelper.i("IOTCamera", "this.mCamera\t\tthis.finish();");

	}

	/**
	 * Writes the bitmap as a JPEG at quality 90, replacing any existing file, then registers it
	 * with the media store. Returns false for a null or empty path or when writing throws; the
	 * stream is closed on both paths.
	 */
	private boolean saveImage(String filePath, Bitmap data) {

		if (filePath != null && filePath.length() > 0) {
			FileOutputStream output = null;
			try {
				output = new FileOutputStream(filePath, false);
				//压缩并保存为图文件
				data.compress(Bitmap.CompressFormat.JPEG, 90, output);
				output.flush();
				output.close();
			} catch (Exception e) {
				e.printStackTrace();
				if (output != null) {
					try {
						output.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				return false;
			}
			addImageGallery(new File(filePath));
			return true;
		} else {
			return false;
		}


	}

	/**
	 * Builds the landscape layout. setContentView must come first because every later findViewById
	 * reads the new view tree; the old monitor is detached and recycled before the new one is
	 * looked up, and controls hide themselves after 3 seconds through mHandler message 99.
	 */
	private void setupViewInLandscapeLayout() {
		isHorizontal = true;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		setContentView(R.layout.mylayout_m20210508_live_view_landscape);
		if (monitor != null) {
			monitor.deattachCamera();
			monitor.recycled();
		}
		monitor = null;
		monitor = (Monitor) findViewById(R.id.monitorLayout);
		monitor.setIsHorizontal(true);
		mView = findViewById(R.id.mview_rl);
		monitor.setMaxZoom(3.0F);
		monitor.setHandle(mHandler);
		mTime = (TextView) findViewById(R.id.mytime);
		monitor.invalidate();
		initView();
		findViewById(R.id.live_camera_fl).setOnClickListener(this);
		if (rightIco != null) {
			rightIco.setVisibility(View.GONE);
		}
		control_bottom_new = (RelativeLayout) findViewById(R.id.control_bottom_new);
		live_title = (RelativeLayout) findViewById(R.id.live_title);
		// mutate gives this view its own drawable state, so the alpha change does not reach other
		// views that share the same background resource.
		live_title.getBackground().mutate().setAlpha(148);
		bottom_menu_ll = (LinearLayout) findViewById(R.id.bottom_menu_ll);
		bottom_menu_ll.getBackground().mutate().setAlpha(100);
		text_number = (TextView) findViewById(R.id.text_number);
		text_number.setVisibility(View.GONE);
		text_number_new = (TextView) findViewById(R.id.text_number_new);
		// Icons follow the two audio flags: neither on shows both muted and stops all audio;
		// otherwise the listen and talk icons each show their own flag.
		if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
			live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			StopAllSpeak();
		} else {
			if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			}
			if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			}
			if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
			}
		}
		// Only streamType values 1 and 2 change the clarity icon; any other value leaves it as the
		// layout set it.
		if (streamType == 2) {
			clarity_iv.setImageResource(R.drawable.image_findmycamera_selector_hd);
		} else if (streamType == 1) {
			clarity_iv.setImageResource(R.drawable.image_findmycamera_selector_sd_hd);
		}
		initData();
		// hide the controls after 3 seconds
		mHandler.sendEmptyMessageDelayed(99, 3000L);
		// The monitor needs the UID and recorder channel for commands it sends itself.
		monitor.setmUid(mDevUID);
		monitor.setCMDchannel(mNvrChannel);
		if (!StringUtils.isEmpty(mNVRName)) {
			title.setText(mNVRName);
		}
	}

	private RelativeLayout nvr_child_list_rl;
    private SteViewPage nvr_child_vp;
    private RadioGroup nvr_page_rg;

    private LinearLayout preset_ll;
	private ImageView presetIcon;
	private LinearLayout preset_information_ll;
	private LinearLayout volume_ll;
	private LinearLayout screenshots_ll;
	private LinearLayout video_ll;
	private ImageView video_iv;
	private LinearLayout playback_ll;
    private LinearLayout clarity_ll;
	private TextView clarity_tv;
	private LinearLayout play_ll;
	private ImageView play_iv;
	private TextView play_tv;

	private LinearLayout setting_ll;

	private LinearLayout amplification_ll;
	private LinearLayout basic_information_ll;

    private ImageButton microphone_ib;

    ImageView wifi_signal_img;
    TextView sd_size;
	TextView motion_level;
    TextView record_mode;
    TextView notify_mode;

	boolean oldListening = false;
	private boolean isShowBasicPanel = false;
	private boolean isThisGetList = false;
	private boolean isPlaying = false;
    PopupWindow presetPop;
    private EditText camera_connect_pwd_et;

    /**
     * Pager over prebuilt page views. After notifyDataSetChanged, the next getCount() calls to
     * getItemPosition return POSITION_NONE, which makes ViewPager rebuild every page. Example:
     * with 3 pages, three calls return NONE and later calls fall back to the default.
     */
    private class SteViewPagerAdapter extends PagerAdapter {
        List<View> list;
        public SteViewPagerAdapter(List<View> list) {
            super();
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are the views themselves, so identity comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        private int mChildCount = 0;

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    };

	/**
	 * Builds the portrait layout: the monitor gets the full width and 40% of the display height,
	 * then the shared views, the bottom bar, the stream and the info labels are set up in that
	 * order. Example: a 1920-pixel-high display gives a 768-pixel-high monitor.
	 */
	private void setupViewInPortraitLayout() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        setContentView(R.layout.mylayout_m20210508_live_view_portrait);

		isHorizontal = false;

		View temp = findViewById(R.id.mview_rl);
        mView = temp;
		text_number = (TextView) findViewById(R.id.text_number);
		text_number.setVisibility(View.VISIBLE);
		text_number = (TextView) findViewById(R.id.text_number);
		text_number.setVisibility(View.VISIBLE);
		bottom_menu_ll = (LinearLayout) findViewById(R.id.bottom_menu_ll);
		bottom_menu_ll.getBackground().mutate().setAlpha(100);

		WindowManager wm = getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		double height = wm.getDefaultDisplay().getHeight();
		height = height * 0.4;

		// The previous monitor is released before the field points at the one in the new layout.
		if (monitor != null) {
			monitor.deattachCamera();
			monitor.recycled();
		}

		monitor = null;
		monitor = (Monitor) findViewById(R.id.monitorLayout);

		RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);

		monitor.setLayoutParams(linearParams);

		monitor.setIsHorizontal(false);

		monitor.setMaxZoom(3);
		monitor.setHandle(mHandler);

		initView();

		setPlanShow();

		setNewViewPortraitLayout();

		initData();

		monitor.invalidate();

		mTime = (TextView) findViewById(R.id.mytime);
		wifi_signal_img = (ImageView) findViewById(R.id.wifi_signal_img);
		ssid_name = (TextView) findViewById(R.id.ssid_name);
		// Placeholder Wi-Fi text until getWifiState posts handler message 1112.
		ssid_name.setText(getText(R.string.MyCameraStringMix_Wu) + "(" + getText(R.string.MyCameraStringMix_WIFILianJieCS) + ")");


		sd_size = (TextView) findViewById(R.id.sd_size);
		motion_level = (TextView) findViewById(R.id.motion_level);
		record_mode = (TextView) findViewById(R.id.record_mode);
		notify_mode = (TextView) findViewById(R.id.notify_mode);

		// Same icon rules as the landscape layout, plus the bottom-bar volume icon and text, which
		// exist only in portrait.
		if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
			live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			volume_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_mute);
			volume_tv.setText(getString(R.string.MyCameraStringMix_JingYin));
			StopAllSpeak();
		} else {
			if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
				volume_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_sound);
				volume_tv.setText(getString(R.string.MyCameraStringMix_JianTing));
			}
			if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
				volume_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_mute);
				volume_tv.setText(getString(R.string.MyCameraStringMix_JingYin));
			}
			if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
				volume_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_sound);
				volume_tv.setText(getString(R.string.MyCameraStringMix_JianTing));
			}
		}
		// The recording marker and icon follow recodeHelper, so a recording that is running
		// survives the layout rebuild visibly.
		if (recodeHelper != null && recodeHelper.isSavingVideo()) {
			TextView mView = (TextView) findViewById(R.id.text_recording);
			mView.setVisibility(View.VISIBLE);
			video_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_recorder_press);
		} else {
			TextView mView = (TextView) findViewById(R.id.text_recording);
			mView.setVisibility(View.GONE);
			video_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_recorder);
		}

		if (streamType == 2) {
			clarity_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
			clarity_iv.setImageResource(R.drawable.image_findmycamera_selector_clarity_hd);

		} else if (streamType == 1) {
			clarity_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
			clarity_iv.setImageResource(R.drawable.image_findmycamera_selector_clarity_sd);
		}
		int[] pt = {0xFF2E9121, 0xFF2E9121, 0xFF2E9121,0xFF2E9121,0xFF2E9121,0xFF2E9121, 0xFFFFFFFF, 0xFFFFFFFF};

		Bitmap image = Bitmap.createBitmap(pt, 8, 1, Bitmap.Config.ARGB_8888);
		new BitmapShader(image, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

		monitor.setmUid(mDevUID);

		setUpinfolist();

		if (!StringUtils.isEmpty(mNVRName)) {
			title.setText(mNVRName);
		}
	}

	/**
	 * Binds the portrait bottom bar. Most buttons route to onClick; the microphone uses touch
	 * events for push-to-talk.
	 */
	private void setNewViewPortraitLayout() {
		clarity_ll = (LinearLayout) findViewById(R.id.clarity_ll);
		clarity_iv = (ImageView) findViewById(R.id.clarity_iv);
		clarity_tv = (TextView) findViewById(R.id.clarity_tv);
        clarity_ll.setOnClickListener(this);

		playback_ll = (LinearLayout) findViewById(R.id.playback_ll);
		playback_ll.setOnClickListener(this);

		microphone_ib = (ImageButton) findViewById(R.id.microphone_ib);
		// Press remembers whether listening was on, stops it, and starts talk; release or cancel
		// stops talk and restarts listening only if it was on before. Move events change nothing,
		// and returning false lets the view handle the touch as well.
		microphone_ib.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					oldListening = IsmVoiceComeFromDev;

					if (IsmVoiceComeFromDev) {
						StopAudio();
						StartTalk();
					} else {
						if (!IsmVoiceComeFromDev)
							StartTalk();
					}
				} else if (event.getAction() != MotionEvent.ACTION_MOVE)// 松开或取消事件发生
				{
					StopTalk();
					if (oldListening)
						StartAudio();
				}
				return false;
			}
		});

        screenshots_ll = (LinearLayout) findViewById(R.id.screenshots_ll);
        screenshots_ll.setOnClickListener(this);

        video_ll = (LinearLayout) findViewById(R.id.video_ll);
        video_iv = (ImageView) findViewById(R.id.video_iv);
		video_ll.setOnClickListener(this);

        volume_ll = (LinearLayout) findViewById(R.id.volume_ll);
        volume_iv = (ImageView) findViewById(R.id.volume_iv);
        volume_tv = (TextView) findViewById(R.id.volume_tv);
        volume_ll.setOnClickListener(this);

        preset_ll = (LinearLayout) findViewById(R.id.preset_ll);
		preset_ll.setOnClickListener(this);

        amplification_ll = (LinearLayout) findViewById(R.id.amplification_ll);
		amplification_ll.setOnClickListener(this);

		setting_ll = (LinearLayout) findViewById(R.id.setting_ll);
		setting_ll.setOnClickListener(this);

        play_ll = (LinearLayout) findViewById(R.id.play_ll);
        play_iv = (ImageView) findViewById(R.id.play_iv);
		play_tv = (TextView) findViewById(R.id.play_tv);
		play_ll.setOnClickListener(this);

		nvr_child_list_rl = (RelativeLayout) findViewById(R.id.nvr_child_list_rl);
		nvr_child_vp = (SteViewPage) findViewById(R.id.nvr_child_vp);
		nvr_page_rg = (RadioGroup) findViewById(R.id.nvr_page_rg);

		if (!isPlaying) {
			play_iv.setImageResource(R.drawable.image_findmycamera_selector_suspended_live);
			play_tv.setText(getString(R.string.MyCameraStringMix_BoFang));
		} else {
			play_iv.setImageResource(R.drawable.image_findmycamera_selector_play_live);
			play_tv.setText(getString(R.string.MyCameraStringMix_ZanTing));
		}
        // The decor view's root is the overlay parent used by the channel-switch animation in
        // handler case 123.
        tempFrameLayout = (FrameLayout) getWindow().getDecorView()
                .getRootView();
	}

	/**
	 * Splits the child list into pages of three. Example: 7 children give 7 % 3 = 1, so 7 / 3 + 1
	 * = 3 pages. Page building waits for the next layout pass because it needs the container
	 * height, and the listener removes itself so it runs once per call.
	 */
	private void initNvrList() {
		if (mMainDevice.getNvrList().size() != 0) {
			int allPage = mMainDevice.getNvrList().size() % 3 == 0 ? (mMainDevice.getNvrList().size() / 3) : (mMainDevice.getNvrList().size() / 3 + 1);
			RelativeLayout.LayoutParams parm = (RelativeLayout.LayoutParams) nvr_child_list_rl.getLayoutParams();
			parm.topMargin = 16;
			parm.leftMargin = 9;
			parm.rightMargin = 9;
			parm.bottomMargin = 14;
			nvr_child_list_rl.setLayoutParams(parm);
			final int finalAllPage = allPage;
			nvr_child_list_rl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					nvr_child_list_rl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					initPageList(nvr_child_list_rl.getHeight(), finalAllPage);
				}
			});
		}
	}

	/**
	 * Builds one three-column GridView and one indicator RadioButton per page. Each grid gets the
	 * container height minus the indicator row height to size its cells, and the pager opens on
	 * the page saved in mMainDevice.currentPage.
	 */
	private void initPageList(int height, int allPage) {
		List<View> views = new ArrayList<>();
		views.clear();
		nvr_page_rg.removeAllViews();
		nvr_child_vp.setRowNum(1);
		for (int i = 0; i < allPage; i++) {
			GridView gv = (GridView) LayoutInflater.from(MyActivityMix_LiveViewNvrActivity.this).inflate(R.layout.mylayout_m20210508_item_nvr_child_gridview, null);
			gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gv.setNumColumns(3);
			int heightTemp = height - nvr_page_rg.getLayoutParams().height;
			gv.setAdapter(new NvrGridViewAdapter(i, MyActivityMix_LiveViewNvrActivity.this, allPage, heightTemp));
			gv.setBackgroundColor(getResources().getColor(R.color.gray_light));
			views.add(gv);
			RadioButton rb = new RadioButton(MyActivityMix_LiveViewNvrActivity.this);
			rb.setButtonDrawable(R.drawable.image_findmycamera_home_rb_selector);
			// Indicators are not clickable; they only follow the pager through onPageSelected.
			rb.setClickable(false);
			rb.setGravity(Gravity.CENTER);
			RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
					RadioGroup.LayoutParams.WRAP_CONTENT,
					RadioGroup.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 8, 0);
			lp.weight = 1;
			nvr_page_rg.addView(rb, lp);
		}
		mViewPageAdapter = new SteViewPagerAdapter(views);
		nvr_child_vp.setAdapter(mViewPageAdapter);
		((RadioButton) nvr_page_rg.getChildAt(mMainDevice.currentPage))
				.setChecked(true);
		nvr_child_vp.setCurrentItem(mMainDevice.currentPage);
		nvr_child_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				((RadioButton) nvr_page_rg.getChildAt(position)).setChecked(true);
				// Saving the page lets a rebuild after a list refresh reopen the same page.
				mMainDevice.currentPage = position;
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * Asks for a new connection password for a child whose state is 2. An empty entry shows a
	 * message and keeps the dialog open; the result comes back through editNvrDevicePwd as
	 * mHandler message 7777 or 7778.
	 */
	private void showChangeIPCPwdDialog(DeviceInfo dev) {
		final DeviceInfo currentDev = dev;
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
		View mView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_pwd_change_home, null);

		mAlertDialog.setView(mView);
		camera_connect_pwd_et = (EditText) mView.findViewById(R.id.camera_connect_pwd_et);
		TextView cancel = (TextView) mView.findViewById(R.id.name_change_cancel);
		TextView sure = (TextView) mView.findViewById(R.id.name_change_ok);
		TextView pwd_tv = mView.findViewById(R.id.pwd_tv);
		pwd_tv.setText(getString(R.string.MyCameraStringMix_ShuRu)+getString(R.string.MyCameraStringMix_TongDao)+dev.getiChannel()+getString(R.string.MyCameraStringMix_LianJieMiMa));
		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String devPwd = camera_connect_pwd_et.getText().toString();
				if (devPwd.length() == 0) {
					getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
					return;
				}
				if (currentDev != null) {
					changeDevicePwd(currentDev, devPwd);
					mAlertDialog.dismiss();
				}
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});

		new PasswordUnSeeUtil(this, camera_connect_pwd_et).pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen, R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);

		mAlertDialog.show();
	}

	/**
	 * Sends the new password for the child's channel together with its view account; the reply
	 * arrives asynchronously through the NVR manager callback.
	 */
	private void changeDevicePwd(final DeviceInfo dev, String devPwd) {
		CPPPPChannelManagement.getInstance().editDevicePwdFromNvr(dev.UID, dev.getiChannel(), dev.viewAccount, devPwd);
	}

	/**
	 * Toggles between the info panel and the preset panel. Opening the preset panel clears the
	 * list, shows the "getting" tip and asks for a fresh list; isThisGetList lets
	 * Callback_GetPresetList accept the reply.
	 */
	private void setShowBasicPanel() {
		if (basic_information_ll == null || preset_information_ll == null) {
			return;
		}
		if (isShowBasicPanel) {
			isShowBasicPanel = false;
			basic_information_ll.setVisibility(View.VISIBLE);
			preset_information_ll.setVisibility(View.GONE);
			presetIcon.setImageResource(R.drawable.image_findmycamera_selector_liveview_go_img);
		} else {
			presetList.clear();
			mPresetAdapter.notifyDataSetChanged();
			if(getting_preset_tip!=null){
				getting_preset_tip.setVisibility(View.VISIBLE);
			}
			if(liv_preset_lv!=null){
				liv_preset_lv.setVisibility(View.GONE);
			}
			isThisGetList = true;
			CPPPPChannelManagement.getInstance().getPresetList(mDevUID, mNvrChannel);
			isShowBasicPanel = true;
			preset_information_ll.setVisibility(View.VISIBLE);
			basic_information_ll.setVisibility(View.GONE);
			presetIcon.setImageResource(R.drawable.image_findmycamera_selector_liveview_back_img);
		}
	}


	/**
	 * Opens the preset popup after requesting a fresh list. The popup is created on first use, and
	 * its creation rebinds the list and tip fields to the popup's views, so later list updates
	 * draw there.
	 */
	private void setPresetNew() {
		presetList.clear();
		mPresetAdapter.notifyDataSetChanged();
		if(getting_preset_tip!=null){
			getting_preset_tip.setVisibility(View.VISIBLE);
		}
		if(liv_preset_lv!=null){
			liv_preset_lv.setVisibility(View.GONE);
		}
		isThisGetList = true;
		CPPPPChannelManagement.getInstance().getPresetList(mDevUID, mNvrChannel);
		isShowBasicPanel = true;
		presetIcon.setImageResource(R.drawable.image_findmycamera_selector_liveview_back_img);

		if (presetPop == null) {
			initPresetPopupWindow();
		}
		presetPop.showAtLocation((View) findViewById(R.id.mview_rl), Gravity.BOTTOM, 0, 0);

	}

	/**
	 * Shows whichever panel isShowBasicPanel selects without fetching anything; it returns early
	 * when either panel view is missing.
	 */
	private void setShowBasicPanelOrPresetPanel() {
		if (basic_information_ll == null || preset_information_ll == null) {
			return;
		}
		if (!isShowBasicPanel) {
			basic_information_ll.setVisibility(View.VISIBLE);
			preset_information_ll.setVisibility(View.GONE);
			presetIcon.setImageResource(R.drawable.image_findmycamera_selector_liveview_go_img);
		} else {
			preset_information_ll.setVisibility(View.VISIBLE);
			basic_information_ll.setVisibility(View.GONE);
			presetIcon.setImageResource(R.drawable.image_findmycamera_selector_liveview_back_img);
		}
	}

	private boolean FramThreadStart ;

	private ImageView voice_state ;
private ImageView full_screen_iv;
	/**
	 * Microphone level on a 0 to 255 scale, stored when the seek bar is released and updated again
	 * from device settings.
	 */
	public int micvalue = 0 ;
	/**
	 * Speaker level on the same 0 to 255 scale as micvalue.
	 */
	public int spvalue = 0 ;
	private SeekBar micSeekBar;
	private SeekBar spSeekBar;
	
	private LinearLayout volume_setting_ll ;
	private String mName;
	
	private ShowInfoAdapter mAdapter;
	private ArrayList<String>infolist;
	/**
	 * Add-preset row; it can belong to the portrait layout or to the preset popup, depending on
	 * which bound it last.
	 */
	private   LinearLayout   add_preset_ll ;
	private PopupWindow popupWindow_in;
	private View popv_infrared;
	boolean isOpenSteerWheel = true;
	private int mOnlineNm;


	private CustomBuffer AudioBuffer = null;
	private AudioPlayer audioPlayer = null;
	private AudioEncoder audioEncoder = null;
	
	/**
	 * Set from the capability report; without it the preset button shows a not-supported toast.
	 */
	private boolean  isSupportPreset = false;
	

	/**
	 * Gate for the replace and delete buttons: cleared when a request is sent and set again by a
	 * result, a failure, or the 5-second reset thread started in onCreate.
	 */
	private boolean isSupportClick = true;
	private boolean isClickReplace = false;
	
	/**
	 * Loop flag for the 5-second reset thread; onDestroy clears it so the thread ends.
	 */
	private boolean isruning = true;
	Resources res;
	String retext;

	


	/**
	 * Portrait only: binds the preset list views and the two level seek bars. Each bar sends its
	 * value to the device only when the finger lifts, so dragging sends one command rather than
	 * one per step.
	 */
	private void setPlanShow(){
		if(isHorizontal){
			return ;
		}
		basic_information_ll = (LinearLayout) findViewById(R.id.basic_information_ll);
		preset_information_ll = (LinearLayout) findViewById(R.id.preset_information_ll);
		presetIcon = (ImageView) findViewById(R.id.right_image2);
		presetIcon.setImageResource(R.drawable.image_findmycamera_selector_liveview_go_img);
		presetIcon.setVisibility(View.GONE);
		presetIcon.setOnClickListener(this);

		liv_preset_lv = (ListView) findViewById(R.id.liv_preset_lv);
		liv_preset_lv.setAdapter(mPresetAdapter);
		no_preset_tips_ll = (LinearLayout) findViewById(R.id.no_preset_tips_ll);
		getting_preset_tip = (TextView) findViewById(R.id.getting_preset_tip);
		add_preset_ll = (LinearLayout) findViewById(R.id.add_preset_ll);
		add_preset_ll.setOnClickListener(this);
		if (isSupportPreset) {
			add_preset_ll.setVisibility(View.VISIBLE);
		}

		if(isSupportPreset){
		}
		else if(presetIcon!=null){
			presetIcon.setVisibility(View.GONE);
		}
		showPresetListInfo();


		volume_setting_ll = (LinearLayout) findViewById(R.id.volume_setting_ll);
		spSeekBar = (SeekBar) findViewById(R.id.seekBarspeak);
		spSeekBar.setMax(255);
		spSeekBar.setProgress(spvalue);//设置初始值
		micSeekBar = (SeekBar) findViewById(R.id.seekBarmic);
		micSeekBar.setMax(255);
		micSeekBar.setProgress(micvalue);//设置初始值
		spSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The speaker call takes the level before the channel, while the microphone call
				// below takes the channel first.
				CPPPPChannelManagement.getInstance().SetSpeakParam(mDevice.UID,seekBar.getProgress(), mNvrChannel);
				spvalue = seekBar.getProgress();
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {


			}
		});

		//mic
		micSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				LogHelper.i("deviceinfo", "onStopTrackingTouch..............="+seekBar.getProgress());
				CPPPPChannelManagement.getInstance().SetMICParam(mDevice.UID, mNvrChannel, seekBar.getProgress());
				micvalue = seekBar.getProgress();
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				LogHelper.i("deviceinfo", "onStartTrackingTouch..............="+seekBar.getProgress());
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {
					LogHelper.i("deviceinfo", "onProgressChanged.........progress....seekBar.getProgress()."
						+"="+seekBar.getProgress()+"    ,progress="+progress);
			}
		});
		setShowPlan();
	}

	private boolean bInitH264 ;
	
	@Override
	public View makeView() {
		return new TextView(this);
	}
	
	
	/**
	 * Request 99 reattaches the monitor to the stored snapshot; request 2 with result 3 just
	 * finishes; result 123 passes the same extras back as 123; result 1112, or request 2 with
	 * result 100, forwards the returned Intent as result 33333 and finishes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if(requestCode == 99){
			monitor = (Monitor)findViewById(R.id.monitorLayout);
			if(isHorizontal){
				monitor.setOnClickListener(this);
			}
		
			monitor.setMaxZoom(3f);
			monitor.attachCamera(mDevice.getSnapshot());

		}else if(requestCode == 2 && resultCode == 3){
			LogHelper.v("LiveViewActivity","finish This Activity");
			this.finish();

		}
		else if(resultCode ==123){
    		Intent intent = new Intent(this,MyActivityMix_LiveViewNvrActivity.class);
    		Bundle bundle = new Bundle();
    		bundle.putString("dev_uuid",this.mDevUUID);
			bundle.putString("dev_uid",this.mDevUID);
			bundle.putByteArray("snapshot",null);
			bundle.putInt("camera_channel", streamType);
			intent.putExtras(bundle);
			this.setResult(123,intent);
			finish();
		}else if(resultCode ==1112)
		{
			String videoChannelUid = data.getExtras().getString("dev_uid");
			this.setResult(33333,data);
			finish();
		}else if(requestCode == 2 && resultCode == 100){
			this.setResult(33333,data);
			finish();
		}

	}
	/**
	 * Rebuilds the layout for the new orientation. The landscape and portrait branches each call
	 * their setup method, then set isHorizontal and pick the full-screen icon to match.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		isOpenSteerWheel = true;
        mOnlineNm = -1;
		Configuration cf = getResources().getConfiguration();
		int ori = cf.orientation ;
		if(ori == Configuration.ORIENTATION_LANDSCAPE){//这个判断是检测手机屏幕方向，是否是横屏
			mTime.invalidate();
			setupViewInLandscapeLayout();
			isHorizontal=true;
			if(full_screen_iv != null){
				if(isHorizontal == true){
					full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_horizontal_img);
				}else if(isHorizontal== false){
					full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_vertical_img);
				}
			}
		}
		else if(cf.orientation == Configuration.ORIENTATION_PORTRAIT){//这个判断是检测手机屏幕方向，是否是竖屏
			mTime.invalidate();
			setupViewInPortraitLayout();
			isHorizontal=false;
			if(full_screen_iv != null){
				if(isHorizontal == true){
					full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_horizontal_img);
				}else if(isHorizontal== false){
					full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_vertical_img);
				}
			}
		}
	}


	/**
	 * Order matters here: the layout must be set before initView looks up views, and the audio
	 * buffer must exist before the player that reads it. The intent extras are read only after
	 * initView, so the title first shows the nickname from "dev_nickName".
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogHelper.v("test",getClass().getSimpleName()+"   onCreate Current start time = "+System.currentTimeMillis());
		super.onCreate(savedInstanceState);

	    IsPlayReceiver = false;
		setContentView(R.layout.mylayout_m20210508_live_view_portrait);
         // Any uncaught exception from now on runs the handler built with mSave, which stops an
         // ongoing recording.
         Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler(
					mSave));
		
		mName = this.getIntent().getExtras().getString("dev_nickName");
		initView();
		AudioBuffer = new CustomBuffer();
		audioPlayer = new AudioPlayer(AudioBuffer);
		audioEncoder = new AudioEncoder(this);
					
		mProgressBar = new MyProgressBar(this);
		mProgressBar.show();
		initExitPopupWindow_Infrared();

		res = getResources();
		retext = res.getString(R.string.MyCameraStringMix_ZaiXianRenShu);
		initSettingPopupWindow();
		initExitPopupWindow_Group_d();
		infolist=new ArrayList<String>();
		mAdapter = new ShowInfoAdapter(this, infolist);

		Bundle bundle = this.getIntent().getExtras();
		mDevUID = bundle.getString("dev_uid");
		mDevUUID = bundle.getString("dev_uuid");
		mNvrChannel = bundle.getInt("nvrChannel", 0);
		mConnStatus = bundle.getString("conn_status");
		LogHelper.v("main", "Liveview onCreate this.mDevUID =" + mDevUID);

		FramThreadStart = true;
		isThisGetList = true;
		LogHelper.v("test", getClass().getSimpleName() + "   onCreate Current end time = " + System.currentTimeMillis());

		// 每 5 秒重置一次点击状态
		new Thread() {
			@Override
			public void run() {
				while (isruning) {
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					{
						isSupportClick = true;
						isClickReplace = false;
					}
				}
			}
		}.start();






	}
	
	
	/**
	 * Creates the infrared popup with no visible background; touches outside it dismiss it through
	 * the interceptor.
	 */
	public void initExitPopupWindow_Infrared(){
		popv_infrared = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popup_i, null );
		popupWindow_in = new PopupWindow(popv_infrared,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow_in.setAnimationStyle(R.style.AnimationPreview);
		popupWindow_in.setFocusable(true);
		popupWindow_in.setOutsideTouchable(true);

		popupWindow_in.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow_in.setOnDismissListener(new PopupWindow.OnDismissListener(){
			
			@Override
			public void onDismiss() {
				
				popupWindow_in.dismiss();
			}});
		 popupWindow_in.setTouchInterceptor(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
						popupWindow_in.dismiss();
					}
					return false;
				}
			});
	}
	

	
	/**
	 * Stops talk and listen if they are on, clears both flags and shows the muted icons.
	 * Exceptions are printed rather than thrown, since this is called from lifecycle and error
	 * paths.
	 */
	protected void StopAllSpeak(){
		try{
			if(IsmVoiceGotoDev)
			{	StopTalk(); }
			if(IsmVoiceComeFromDev){
				this.StopAudio();
			}
			IsmVoiceGotoDev = false;
			IsmVoiceComeFromDev = false;
			IsmVoiceComeFromDev = false;
			live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			LogHelper.i("onTouch", "button_say.StopAllSpeak");
			setShowPlan();
		}catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Clears stale audio and starts local playback, then, if the device reports audio input (flag
	 * 0), starts the receive thread now and sends the recorder start command 300 ms later. The
	 * synchronized block keeps it from interleaving with StopAudio.
	 */
	protected void StartAudio(){
		LogHelper.i("onTouch", "button_say.StartAudio");
		synchronized (this) 
		{
			 LastIsListen = true;
			AudioBuffer.ClearAll();
			audioPlayer.AudioPlayStart();
			if(this.mDevice.getfgNoSupportAudioIn()==0){
			    CPPPPChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID, mNvrChannel);
			}
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(mDevice.getfgNoSupportAudioIn()==0){

						CPPPPChannelManagement.getInstance().startAudioFromNvr(mDevUID,mNvrChannel,0);
					}
				}
			},300);
		}
		IsmVoiceComeFromDev = true;
		live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
	}
	
	/**
	 * Undoes StartAudio in the same order: the flag and icon change at once, playback stops and
	 * the buffer is emptied, then the stop commands go out, the recorder one again 300 ms later.
	 */
	protected void StopAudio(){
		IsmVoiceComeFromDev = false;
		live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
		synchronized (this) 
		{
			audioPlayer.AudioPlayStop();
			AudioBuffer.ClearAll();
			if(this.mDevice.getfgNoSupportAudioIn()==0){
			CPPPPChannelManagement.getInstance().PPPPStopAudio_CMD_Live(mDevUID, mNvrChannel);
			}

			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(mDevice.getfgNoSupportAudioIn()==0){

						CPPPPChannelManagement.getInstance().stopAudioFromNvr(mDevUID,mNvrChannel);
					}
				}
			},300);
		}
	}
	


	/**
	 * Sets IsmVoiceGotoDev before starting the encoder, because AudioRecordData drops frames while
	 * that flag is false.
	 */
	protected void StartTalk()
	{
		IsmVoiceGotoDev = true;
		if(voice_state!=null)
			voice_state.setVisibility(View.VISIBLE);
		live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
		LogHelper.i("onTouch", "button_say.StartTalk");


		
		if(audioEncoder!=null){
			audioEncoder.StartEncoder();
			CPPPPChannelManagement.getInstance().startTalkToNvr(mDevUID,mNvrChannel);
		}
		
	}
	
	/**
	 * Stops the encoder and the talk channel; once IsmVoiceGotoDev is false, AudioRecordData
	 * ignores any frames still delivered.
	 */
	protected void StopTalk(){
		LogHelper.i("onTouch", "button_say.StopTalk");
		
		if(voice_state!=null)
			voice_state.setVisibility(View.GONE);
		if(audioEncoder!=null){
			audioEncoder.StopRecord();
			CPPPPChannelManagement.getInstance().stopTalkToNvr(mDevUID,mNvrChannel);
		}
		IsmVoiceGotoDev = false;
		live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
	}


	
	/**
	 * Back in landscape requests portrait and consumes the key; in portrait it calls quit and then
	 * lets the normal handling run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isHorizontal) {
                System.gc();
                isHorizontal = false;
                // Requesting portrait first forces the switch now; the following sensor request
                // lets the physical orientation decide again afterwards.
                setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR); // 跟着感应走
                return true;
            }else{
				quit() ;
			}
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Tears down in order: stops any recording, leaves the session channel (only for a nonzero
	 * channel), stops the reset thread, releases frame state, quits and clears the UID.
	 */
	@Override
	protected void onDestroy(){
		saveVideoByException() ;
		if(mNvrChannel!=0)
			CPPPPChannelManagement.getInstance().exitSessionChannel(mDevUID, mNvrChannel);

		isruning = false;
		this.isOneShow = true;
		FramThreadStart = false;
		if(bInitH264){
			arrayOfBitmap[0] = null;
			arrayOfBitmap[1] = null;
			bInitH264 = false;
		}
		quit() ;
		mDevUID = null;


		super.onDestroy();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		System.out.println("执行  onSaveInstanceState");
	}


	/**
	 * Saves the current frame under a per-UID folder with a time-based name. On success the media
	 * scanner is asked to index the file and its completion posts handler message 98; a missing
	 * frame or failed write shows a failure toast.
	 */
	private void savePhoto2() {
		String pathname = null;

		if (FileUtils.isSDCardValid()) {
			File dir = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + mDevUID + "/");
			LogHelper.i("IOTCamera", "抓图：" + dir.getAbsolutePath());
			if (!dir.exists()) {
				try {
					dir.mkdirs();
				} catch (SecurityException e) {
				}
			}

			String fileName = getFileNameWithTime();
			pathname = dir.getAbsoluteFile() + "/" + fileName;
			final Bitmap tempBitmap = bitmap;
			if ((tempBitmap != null) && (saveImage(pathname,
					tempBitmap))) {
				MediaScannerConnection
						.scanFile(this,
								new String[] { pathname.toString() },
								new String[] { "image/*" },
								new MediaScannerConnection.OnScanCompletedListener() {

									@Override
									public void onScanCompleted(String path,
																Uri uri) {
										LogHelper.i(
												"ExternalStorage",
												"Scanned " + path + ":");
										LogHelper.i("ExternalStorage", "-> uri="
												+ uri);
										Message msg = handler
												.obtainMessage();
										msg.what = 98;
										handler.sendMessage(msg);
									}
								});

			} else {
				Toast.makeText(
						this,
						getText(R.string.MyCameraStringMix_PaiZhaoShiBai),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(
					this,
					getText(R.string.MyCameraStringMix_NinDeShouJiWeiAnZSDK)
							.toString(),
					Toast.LENGTH_SHORT).show();
		}
	}




	
	/**
	 * Saves the current frame as the device's last snapshot under DATA_LASTSNAPSHOT_URL/<uid>/,
	 * named UID plus channel. Example: UID "ABC" on channel 2 writes "ABC2.jpg". Nothing is
	 * written when there is no frame, no device, or the frame is recycled.
	 */
	public  void lastsnap()
	{
		if((bitmap == null )|| ( mDevice ==null ))
		{
			return ;
		}
			
		String pathname = null;
		
		 if (FileUtils.isSDCardValid()) {
		 File sdCardDir = new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL);
         File dir = new File(sdCardDir.getAbsolutePath()+ "/" + mDevUID);

         if (!sdCardDir.exists()) {
             try {
                 sdCardDir.mkdir();
             } catch (SecurityException e) {
             }
         }
         if (!dir.exists()) {
             try {
                 dir.mkdir();
             } catch (SecurityException e) {
             }
         }
         
         String fileName = mDevUID + this.mDevice.getiChannel() + ".jpg";

         pathname = dir.getAbsoluteFile() + "/" + fileName;
         final Bitmap tempBitmap = bitmap;
         LogHelper.i("IOTCamera", "抓图：" + pathname);
         if(tempBitmap==null||tempBitmap.isRecycled()){
        	 LogHelper.v("IOTCamera", "this.bitmap is  null------------------");
        	 return ;
         }
         if(tempBitmap !=null )
        	 saveImage(pathname, tempBitmap);
         
		 }else{
			 Toast.makeText(this,getText(R.string.MyCameraStringMix_NinDeShouJiWeiAnZSDK).toString(),Toast.LENGTH_SHORT).show();
		 }
	}

	
	/**
	 * Leaving the foreground saves the last frame, stops the stream for this channel and clears
	 * isPlaying, so the next initData restarts it; all audio is stopped as well.
	 */
	@Override
	protected void onPause(){
		super.onPause();

		LogHelper.v("main", "LiveView on onPause");
		lastsnap();
		if(monitor != null){
			if(mDevUID!=null)
			{	isPlaying = false;
				CPPPPChannelManagement.getInstance().StopPPPPLivestreamFromNvr(mDevUID, mNvrChannel);
				monitor.deattachCamera();
			}
			
		}
		StopAllSpeak() ;		
	}

	private PopupWindow popupWindow_group_d;
	private View popv_group_d;

	private PopupWindow mPopupWindowSetting;
	private View mPopViewSetting;
	
	private Button btn_createsss_d,btn_cancelsss_d;
	/**
	 * Resolves mDevice once per instance: it looks up the host by UID, takes the child whose
	 * channel equals mNvrChannel, or the host itself when it has no children. mDevice stays null
	 * if the UID is unknown, and later steps check for that.
	 */
	protected void dealData() {
		mOnlineNm = -1;
		if (mDevice == null && !StringUtils.isEmpty(mDevUID)) {
			DeviceInfo device = MainCameraFragment.getexistDevice(mDevUID);
			if(device!=null){
				List<DeviceInfo> nvrList = device.getNvrList();
				mMainDevice = MainCameraFragment.getexistDevice(mDevUID);
				if (nvrList != null&& nvrList.size() > 0) {
					for (int i = 0; i < nvrList.size(); i++) {
						if (nvrList.get(i).getiChannel() == mNvrChannel) {// mNvrChannel
							mDevice = nvrList.get(i);
							title.setText(mDevice.nickName);
							break;
						}
					}
				}else{
					mDevice = MainCameraFragment.getexistDevice(mDevUID);
				}

			}
		}
		// The snapshot is attached only when the lookup above produced a device.
		if (monitor != null && mDevice != null) {
			monitor.attachCamera(mDevice.getSnapshot());
		}

		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		// Rotations 0 and 180 get the portrait layout, 90 and 270 the landscape one.
		int orientation = wm.getDefaultDisplay().getOrientation();
		if (orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180){
			LogHelper.v("test",getClass().getSimpleName()+"   setupViewInPortraitLayout Current start time = " + System.currentTimeMillis()+"");
			setupViewInPortraitLayout();
			LogHelper.v("test",getClass().getSimpleName()+"   setupViewInPortraitLayout Current end time = " + System.currentTimeMillis()+"");
		} else {
			setupViewInLandscapeLayout();
		}
		
		// Wi-Fi setup results arrive on another thread, so they are handled on the UI thread;
		// states 0 to 4 each show their own toast and request the Wi-Fi state again, and other
		// states only hide the progress bar.
		PushWifiStateCallback_Manager.getInstance().setmCallback(new PushWifiStatebackInterface(){
			@Override
			public void PushWifiStatecallback(String uid, int state) {
				MyActivityMix_LiveViewNvrActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if(mProgressBar!=null){
							mProgressBar.dismiss();
						}
						
						if(state==1){
							ToastUtils.showShort(MyActivityMix_LiveViewNvrActivity.this, getText(R.string.MyCameraStringMix_SheZhiwifiLJSBKNYYMMCWLYXZ));
							CPPPPChannelManagement.getInstance().getWifiState(MyActivityMix_LiveViewNvrActivity.this.mDevUID, MyActivityMix_LiveViewNvrActivity.this.mNvrChannel);
						}else if(state==0){
							ToastUtils.showShort(MyActivityMix_LiveViewNvrActivity.this, getText(R.string.MyCameraStringMix_SheZhiWiFiCG));
							CPPPPChannelManagement.getInstance().getWifiState(MyActivityMix_LiveViewNvrActivity.this.mDevUID, MyActivityMix_LiveViewNvrActivity.this.mNvrChannel);
						}else if(state==2){
							ToastUtils.showShort(MyActivityMix_LiveViewNvrActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBaiKeNengYYMMCWLYXZYSCZQPZZXLJ));
							CPPPPChannelManagement.getInstance().getWifiState(MyActivityMix_LiveViewNvrActivity.this.mDevUID, MyActivityMix_LiveViewNvrActivity.this.mNvrChannel);
						}else if(state==3){
							ToastUtils.showShort(MyActivityMix_LiveViewNvrActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZWiFiCG));
							CPPPPChannelManagement.getInstance().getWifiState(MyActivityMix_LiveViewNvrActivity.this.mDevUID, MyActivityMix_LiveViewNvrActivity.this.mNvrChannel);
						}else if(state==4){
							ToastUtils.showShort(MyActivityMix_LiveViewNvrActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZwifiLJSBKNYYMMCWLYXZ));
							CPPPPChannelManagement.getInstance().getWifiState(MyActivityMix_LiveViewNvrActivity.this.mDevUID, MyActivityMix_LiveViewNvrActivity.this.mNvrChannel);
						}
					}
				});
			}});
		//设置 NVR 子设备参数回调
		NvrSetting_Manager.getInstance().setmCallback(new NvrSettingInterface(){


			@Override
			public void getNvrChildRecordType(int recordType, int status,
					final boolean state) {
				
			}

			@Override
			public void setNvrChildRecordType(final boolean success) {
			}
			
			// After the recorder confirms a channel switch, the chosen child becomes mDevice and
			// handler message 123 updates the screen; a failure leaves the current channel in
			// place.
			@Override
			public void setConversionNvrChannelResult(String uid,boolean success) {
				if(success&&tempNvrDevice!=null){
					mDevice = tempNvrDevice;
					isNeedDecoder = true;
					handler.sendEmptyMessage(123);
				}
			}

			@Override
			public void getNvrTimeZone(final int hour, final int minute,
					final int size) {
			}

			@Override
			public void setNvrTimeZone(final boolean state) {
			}

			@Override
			public void searchEventList(final String uid,
										final MyActivityMix_EventDeviceFragment.EventInfo eventInfo,final boolean state) {
			}
		});
		
		//NVR 管理回调
		Nvr_Manager.getInstance().setmCallback(new NvrManagerInterface(){

			// The list arrives as one call per child with state false, each appended to
			// tempNvrList with the host's UID, UUID and credentials copied in, followed by a final
			// call with state true that publishes the list and posts handler message 124.
			@Override
			public void getNvrDeviceList(String uid, boolean state,
					DeviceInfo data) {
				if(state){
					mMainDevice.setNvrList(mMainDevice.tempNvrList);
					handler.sendEmptyMessage(124);
				}else{
					data.viewAccount = mDevice.viewAccount;
					data.viewPassword = mDevice.viewPassword;
					data.UID = mDevice.UID;
					data.UUID = mDevice.UUID;
					data.setSnapshot(FileUtils.getlastsnap(data));
					mMainDevice.tempNvrList.add(data);
				}
				
			}
			@Override
			public void searchNvrDeviceInfo(boolean state, DeviceInfo data) {
			}

			@Override
			public void addNvrDevice(String uid, boolean state) {
			}

			@Override
			public void editNvrDevice(String uid, boolean state) {
			}

			@Override
			public void delNvrDevice(String uid, boolean state) {
			}

			@Override
			public void nvrChildConectInfo(DeviceInfo data, int mChannel) {
			}

			
			@Override
			public void startApConnectionListener(boolean state) {
			}

			@Override
			public void channelHasNewChange(String uid) {
				// A change on this recorder clears the partial list and requests a full one, which
				// then arrives through getNvrDeviceList.
				if(uid.equalsIgnoreCase(mDevice.UID)){
					mMainDevice.tempNvrList.clear();
					CPPPPChannelManagement.getInstance().getNvrDeviceList(uid);
				}
			}

			@Override
			public void editNvrDevicePwd(String data, boolean state) {
				if(state){
					Message m = mHandler.obtainMessage(7777);
					m.obj = data;
					mHandler.sendMessage(m);
				}else{
					mHandler.sendEmptyMessage(7778);
				}
			}

			@Override
			public void getNvrApAccout(String data, String ssid, boolean state) {
			}

			@Override
			public void startPlayLive(boolean state) {
				// A failed start clears isPlaying and posts 406, which closes the screen; success
				// marks the stream as playing.
				if(!state){
					isPlaying = false;
					handler.sendEmptyMessage(406);
				}else{
					isNeedDecoder = true;
					isPlaying = true;
				}
			}

			@Override
			public void getNvrInfo(String uid, boolean state, int cardcapacity,
					int rchannel) {
				
			}

			@Override
			public void getNvrChildDeviceCurrentImg(String uid, int channel,
					Bitmap bitmap) {
				
			}

			@Override
			public void replaceNvrChildChannel(boolean state) {
				
			}

			@Override
			public void getNvrChildDeviceConnectionState(String uid,
					int childcount, int type, int onoffline, boolean state) {
				// A successful reply with no children posts 125 to rebuild the pages; any other
				// reply records the connection state of one child.
				if(state&&childcount==0){
					handler.sendEmptyMessage(125);
				}else{
					mMainDevice.setChildDevConnectionState(type, onoffline);
				}
			}});
		
		//NVR SESSIOM回调
		Session_Manager.getInstance().setmCallback(new SessionManagerInterface(){

			@Override
			public void creatSessionChannel(boolean state) {
				if(state){
					handler.sendEmptyMessage(408);
				}else{
					handler.sendEmptyMessage(406);
				}
			}

			@Override
			public void exitSessionChannel(boolean state) {
				
			}

			// Handles a reconnect report for this recorder only, ignoring reports while reConing
			// is set. Channel 0 restarts the stream directly through 408; other channels first
			// recreate the session through 407, and 409 clears the guard 3 seconds later.
			@Override
			public void channelReCon(String uid, boolean state) {
				if(!mDevice.UID.equals(uid)){
					return;
				}

				if(reConing){
					return;
				}
				if(state){
					reConing = true;
					mNvrChannel= mDevice.getiChannel();
					if(mNvrChannel==0){
						handler.sendEmptyMessage(408);
					}else{
						handler.sendEmptyMessage(407);
					}
					handler.sendEmptyMessageDelayed(409, 3000);
				}else{
					handler.sendEmptyMessage(406);
				}

			
			}});
	}

	/**
	 * Registers this activity for play and system-parameter callbacks, starts the stream unless it
	 * is already playing, and asks for child states, Wi-Fi state and, one second later, the
	 * advanced settings that feed callBackCameraAdvanceInfo.
	 */
	private void initData() {
		if (mDevice == null) {
			return;
		}
		PPPP_MODE = mDevice.StatusP2Pmode;
		LogHelper.d("main", "\u521d\u59cb\u5316 \uff0c\u5f00\u542f\u76f4\u64ad\u754c\u9762\uff0cinitData  initData.UID=" + mDevUID);
		if (CPPPPChannelManagement.getInstance() == null) {
			return;
		}
		CPPPPChannelManagement.getInstance().setPlayInterface(this);
		if (!isPlaying) {
			CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, streamType, mNvrChannel);
		}
		CPPPPChannelManagement.getInstance().getNvrChildDeviceConnectionState(mDevUID);
		initNvrList();
		CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
		CPPPPChannelManagement.getInstance().getWifiState(mDevUID, mNvrChannel);
		LogHelper.v("main", "LiveView  streamType = " + streamType);
		// 延迟一秒再请求设备高级信息
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				LogHelper.v("main", "initData  sendIOCtrl");
				CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID, mNvrChannel);
			}
		}, 1000);
		PPPP_MODE = CPPPPChannelManagement.getInstance().GetP2Pmode(mDevUID, mDevice.StatusP2Pmode);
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
	}


	/**
	 * Only the UID, UUID and connection status are replaced; the recorder channel and mDevice keep
	 * their previous values.
	 */
	@Override
	protected void onNewIntent(Intent intent)// 主要是更新UID
	{
		LogHelper.v("main", "LiveView onNewIntent setIntent(intent) ");
		this.setIntent(intent);
		Bundle myData = getIntent().getExtras();
		mDevUID = myData.getString("dev_uid");
		mDevUUID = myData.getString("dev_uuid");
		mConnStatus=myData.getString("conn_status");
		
		LogHelper.v("main", "Liveview onNewIntent this.mDevUID =" + mDevUID);
	}

	
	
	
	/**
	 * Resolves the device and builds the layout through dealData on every resume; if no device is
	 * found it stops there, and an offline device closes the screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	
		LogHelper.v("main", "LiveView on onResume");
		
		LogHelper.v("test",getClass().getSimpleName()+"   onResume Current start time = " + System.currentTimeMillis()+"");
		mProgressBar.show();
		isOneShow =true;
		StartisIFrame = false;
		dealData();
		
		if(mDevice==null){
			return;
		}
		
		
		CPPPPChannelManagement.getInstance().getWifiState(mDevice.UID, mNvrChannel);
		
		if(!mDevice.online){
			quit();
			finish();
		}
		
		if(title!=null&&mDevice!=null&&mDevice.nickName!=null){
			title.setText(mDevice.nickName);
		}
		this.mOnlineNm = -1;
		LogHelper.v("test",getClass().getSimpleName()+"   onResume Current time = " + System.currentTimeMillis()+"");
		
		mDevice.isNvrHost = true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogHelper.v("main", "LiveView on onStart");
		if (CPPPPChannelManagement.getInstance() != null)
			CPPPPChannelManagement.getInstance().setPlayInterface(this);
	}

	/**
	 * Clearing isThisGetList makes Callback_GetPresetList ignore list replies that arrive while
	 * the screen is stopped.
	 */
	@Override
	protected void onStop() {
		isThisGetList = false;
		
		if(monitor!=null){
			monitor.deattachCamera();
		}
		super.onStop();
		LogHelper.v("main", "LiveView on stop");
	}
	@Override
	public synchronized void callBackH264Data(final String uid, final byte[] data, int size, final int frameType,
			int offset, int timestamp, final int width, final AVFrame frame) {

	}
	


	@Override
	public void onLongPress(MotionEvent e) {// 长按空间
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
		LogHelper.i("IOTCamera", "222222\tonDown = false;222");
		return false;
	}
	
	/**
	 * Toggles the title bar and bottom controls with a 200 ms fade. Hiding swaps which number
	 * label is visible; showing schedules message 99, so the controls hide again after 3 seconds
	 * unless toggled first.
	 */
	public void changeControl() {
		if (isControlShow) {
			isControlShow = false;

			Animation anim = AnimationUtils.loadAnimation(this,android.R.anim.fade_out);
			anim.setDuration(200);
			
			control_bottom_new.startAnimation(anim);
			control_bottom_new.setVisibility(View.GONE);
			
			live_title.startAnimation(anim);
			live_title.setVisibility(View.GONE);



			text_number_new.setVisibility(View.GONE);
			text_number.setVisibility(View.VISIBLE);
			isOpenSteerWheel = true;
		} else {
			isControlShow = true;
			text_number_new.setVisibility(View.VISIBLE);
			text_number.setVisibility(View.GONE);

			control_bottom_new.setVisibility(View.VISIBLE);
			live_title.setVisibility(View.VISIBLE);
			
			Animation anim = AnimationUtils.loadAnimation(this,android.R.anim.fade_in);
			anim.setDuration(200);
			control_bottom_new.startAnimation(anim);
			live_title.startAnimation(anim);

			mHandler.sendEmptyMessageDelayed(99, 3000);
		}
	}

	/**
	 * Creates the full-screen delete-confirmation popup; both of its buttons are handled in
	 * onClick.
	 */
	public void initExitPopupWindow_Group_d() {
		popv_group_d = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popup_create_group_d, null);
		btn_createsss_d = (Button) popv_group_d.findViewById(R.id.popup_create_group_create_d);
		btn_cancelsss_d = (Button) popv_group_d.findViewById(R.id.popup_create_group_cancel_d);
		((TextView)popv_group_d.findViewById(R.id.delsonsertxt)).setText(getText(R.string.MyCameraStringMix_ShanChuYuZhiWei));
		btn_createsss_d.setOnClickListener(this);
		btn_cancelsss_d.setOnClickListener(this);

		popupWindow_group_d = new PopupWindow(popv_group_d, LayoutParams.MATCH_PARENT,

				LayoutParams.MATCH_PARENT);
		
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
		popupWindow_group_d.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow_group_d.dismiss();
					return false;
				}
				return false;
			}
		});
	}

	/**
	 * The setting popup is built once here; the three-argument constructor makes it focusable.
	 */
	public void initSettingPopupWindow() {
		mPopViewSetting = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_live_setting_pop, null);
		initSettingPopupWindowView();

		mPopupWindowSetting = new PopupWindow(mPopViewSetting, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT,true);
		// 设置动画效果
		mPopupWindowSetting.setAnimationStyle(R.style.AnimationPreview);
		mPopupWindowSetting.setFocusable(true);
		mPopupWindowSetting.setOutsideTouchable(true);
		mPopupWindowSetting.setBackgroundDrawable(new ColorDrawable(0));

		mPopupWindowSetting.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mPopupWindowSetting.dismiss();
			}
		});

	}
	private FrameLayout pop_vga_fl, pop_hd_fl, pop_normal_fl,
	pop_rotate_fl, pop_mirror_fl, pop_mirror_rotate_fl, pop_indoor50_fl,
	pop_indoor60_fl, pop_outdoor_fl;

	/**
	 * Last values received from the device, kept so setPopView and setUpinfolist can redraw after
	 * the layout changes.
	 */
	int videoflips = 0, envmode = 0, motionsensitivity = 0, alarmmode = 0;
	int recordmode = 0, sdtotal = 0, sdfree = 0;
	private long mBackPressTime = 0L;
	private boolean isPTZAuto = false;

	private void initSettingPopupWindowView() {
		pop_vga_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_vga_fl);
		pop_vga_fl.setOnClickListener(this);
		pop_hd_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_hd_fl);
		pop_hd_fl.setOnClickListener(this);

		pop_normal_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_normal_fl);
		pop_normal_fl.setOnClickListener(this);
		pop_rotate_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_rotate_fl);
		pop_rotate_fl.setOnClickListener(this);
		pop_mirror_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_mirror_fl);
		pop_mirror_fl.setOnClickListener(this);
		pop_mirror_rotate_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_mirror_rotate_fl);
		pop_mirror_rotate_fl.setOnClickListener(this);

		pop_indoor50_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_indoor50_fl);
		pop_indoor50_fl.setOnClickListener(this);
		pop_indoor60_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_indoor60_fl);
		pop_indoor60_fl.setOnClickListener(this);
		pop_outdoor_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_outdoor_fl);
		pop_outdoor_fl.setOnClickListener(this);

		day_ir = (FrameLayout) mPopViewSetting.findViewById(R.id.day_ir);
		day_ir.setOnClickListener(this);
		night_ir = (FrameLayout) mPopViewSetting.findViewById(R.id.night_ir);
		night_ir.setOnClickListener(this);
		auto_pir = (FrameLayout) mPopViewSetting.findViewById(R.id.auto_pir);
		auto_pir.setOnClickListener(this);
	}

	/**
	 * Fills the info labels from stored settings, skipping any index outside its string array so a
	 * bad value leaves the old text. SD sizes are divided by 1000 and shown with two decimals.
	 * Example: free 12500 and total 30000 give "12.50G/30.00G"; a total of 0 or less shows "0 G".
	 */
	private void setUpinfolist() {// 设置设备信息的显示
		LogHelper.i("IOTCamera", "设置设备显示信息！");
		if (null != notify_mode) {
			String event[] = getResources().getStringArray(R.array.event_notification);
			if (alarmmode < event.length) {
				notify_mode.setText(event[alarmmode]);
			}
		}
		if (null != motion_level) {
			LogHelper.v("deviceinfo", "motionsensitivity =" + motionsensitivity);
			String motion[] = getResources().getStringArray(R.array.motion_detection);
			if (motionsensitivity >= 0 && motionsensitivity < 5) {
				motion_level.setText(motion[motionsensitivity]);
			}
		}
		if (null != record_mode) {
			String recordmodes[] = getResources().getStringArray(R.array.recording_mode);
			if (recordmode < recordmodes.length) {
				record_mode.setText(recordmodes[recordmode]);
			}
		}
		if (null != sd_size) {
			if (sdtotal <= 0) {
				sd_size.setText("0 G");
			} else {
				sd_size.setText(String.format("%.2f", (float) sdfree / 1000.0)
						+ "G/"
						+ String.format("%.2f", sdtotal / 1000.0)
						+ "G");
			}
		}
	}

	/**
	 * Highlights the stored flip option (0 to 3) and environment option (0 to 2); other values
	 * leave the highlights as they were.
	 */
	private void setPopView() {
		if (videoflips == 0) {
			pop_normal_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(0);

		} else if (videoflips == 1) {
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(0);

		} else if (videoflips == 2) {
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_mirror_rotate_fl.setBackgroundColor(0);
		} else if (videoflips == 3) {
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
		}

		if (envmode == 0) {
			pop_indoor50_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_indoor60_fl.setBackgroundColor(0);
			pop_outdoor_fl.setBackgroundColor(0);
		} else if (envmode == 1) {
			pop_indoor50_fl.setBackgroundColor(0);
			pop_indoor60_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_outdoor_fl.setBackgroundColor(0);
		} else if (envmode == 2) {
			pop_indoor50_fl.setBackgroundColor(0);
			pop_indoor60_fl.setBackgroundColor(0);
			pop_outdoor_fl.setBackgroundColor(getResources().getColor(R.color.blue));
		}

	}

	/**
	 * Dismisses the popup and moves the highlight to the chosen flip option; values outside 0 to 3
	 * leave it unchanged.
	 */
	private void SetVideoFlip(int flip) {
		mPopupWindowSetting.dismiss();
		if (flip == 0) {
			pop_normal_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(0);

		} else if (flip == 1) {
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(0);

		} else if (flip == 2) {
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_mirror_rotate_fl.setBackgroundColor(0);
		} else if (flip == 3) {
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
		}
	}

	/**
	 * Moves the environment highlight to option 0, 1 or 2 and dismisses the popup.
	 */
	private void SetViedoEnvironment(int modefy) {
		if (modefy == 0) {
			pop_indoor50_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_indoor60_fl.setBackgroundColor(0);
			pop_outdoor_fl.setBackgroundColor(0);
		} else if (modefy == 1) {
			pop_indoor50_fl.setBackgroundColor(0);
			pop_indoor60_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_outdoor_fl.setBackgroundColor(0);
		} else if (modefy == 2) {
			pop_indoor50_fl.setBackgroundColor(0);
			pop_indoor60_fl.setBackgroundColor(0);
			pop_outdoor_fl.setBackgroundColor(getResources().getColor(R.color.blue));
		}
		mPopupWindowSetting.dismiss();

	}

	/**
	 * Highlight mapping for infrared mode: 0 auto, 1 night, 2 day, the same as handler case 4692.
	 */
	private void SetIREnvironment(int modefy) {
		if (modefy == 0) {
			auto_pir.setBackgroundColor(getResources().getColor(R.color.blue));
			day_ir.setBackgroundColor(0);
			night_ir.setBackgroundColor(0);
		} else if (modefy == 1) {
			auto_pir.setBackgroundColor(0);
			day_ir.setBackgroundColor(0);
			night_ir.setBackgroundColor(getResources().getColor(R.color.blue));
		} else if (modefy == 2) {
			auto_pir.setBackgroundColor(0);
			day_ir.setBackgroundColor(getResources().getColor(R.color.blue));
			night_ir.setBackgroundColor(0);
		}
		mPopupWindowSetting.dismiss();
	}

	/**
	 * Restarts the stream with the new quality and waits 500 ms on the calling thread before
	 * storing it in streamType; isOneShow lets the next frame message dismiss the progress bar
	 * again.
	 */
	private void channelSel(int channel) {
		mProgressBar.show();
		mPopupWindowSetting.dismiss();
		lastsnap();
		CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, channel, mNvrChannel);
		isPlaying = false;
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		this.streamType = channel;
		isOneShow = true;
	}

	@Override
	public void onClick(View view) {
		LogHelper.v("onTouch", "MotionEvent  onClick");
		// One switch handles every button that registered this activity as its listener; each case
		// is keyed on the view id.
		switch (view.getId()) {
		case R.id.left_ll:
			// In landscape the back arrow returns to portrait; in portrait it leaves the screen.
			if (isHorizontal) {
				System.gc();
				isHorizontal = false;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			} else {
				quit();
			}

			break;
		case R.id.setting_ll:
		case R.id.right_image:
			EditCamera();
			break;
		case R.id.amplification_ll:
		case R.id.live_amplify_vertical_fl:
			//横竖屏切换
			System.gc();
			if (isHorizontal) {
				isHorizontal = false;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			} else if (!isHorizontal) {
				isHorizontal = true;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}

			break;
		// Quality cannot change while recording. Otherwise 2 switches to 1 and 1 to 2, and the
		// label and icon follow.
		case R.id.clarity_ll:
			if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
				if (streamType == 2) {
					channelSel(1);
					clarity_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
					clarity_iv.setImageResource(R.drawable.image_findmycamera_selector_clarity_sd);
				} else if (streamType == 1) {
					channelSel(2);
					clarity_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
					clarity_iv.setImageResource(R.drawable.image_findmycamera_selector_clarity_hd);
				}
			} else {
				showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
			}
			break;
		case R.id.live_regulate_vertical_fl:
			//高清切换
			if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
				if (streamType == 2) {
					channelSel(1);
					clarity_iv.setImageResource(R.drawable.image_findmycamera_selector_sd_hd);
				} else if (streamType == 1) {
					channelSel(2);
					clarity_iv.setImageResource(R.drawable.image_findmycamera_selector_hd);
				}
			} else {
				showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
			}
			break;
		case R.id.volume_ll:
			// When the device cannot do both directions at once, starting to listen also stops
			// talk.
			if (IsmVoiceComeFromDev) {
				//静音
				LastIsListen = false;
				StopAudio();
				volume_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_mute);
				volume_tv.setText(getString(R.string.MyCameraStringMix_JingYin));
			} else {
				StartAudio();
				volume_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_sound);
				volume_tv.setText(getString(R.string.MyCameraStringMix_JianTing));
				if (mDevice.getFgSupportAudioDuplex() == 0 && IsmVoiceGotoDev) {
					StopTalk();
				}
			}
			break;
		case R.id.live_sound_vertical_fl:
			//监听
			if (IsmVoiceComeFromDev) {
				LastIsListen = false;
				StopAudio();
			} else {
				StartAudio();
				if (mDevice.getFgSupportAudioDuplex() == 0 && IsmVoiceGotoDev) {
					StopTalk();
				}
			}
			setShowPlan();
			break;
		case R.id.play_ll:
			// The play button flips isPlaying. Pausing saves the frame, stops this channel's
			// stream and all audio; playing restarts the stream with the current quality.
			isPlaying = !isPlaying;
			if (!isPlaying) {
				lastsnap();
				if(monitor != null){	
					if (mDevUID != null) {
						CPPPPChannelManagement.getInstance().StopPPPPLivestreamFromNvr(mDevUID, mNvrChannel);
						monitor.deattachCamera();
					}
				}
				
				StopAllSpeak();

				volume_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_mute);
				volume_tv.setText(getString(R.string.MyCameraStringMix_JingYin));
				play_iv.setImageResource(R.drawable.image_findmycamera_selector_suspended_live);
				play_tv.setText(getString(R.string.MyCameraStringMix_BoFang));

			} else {
				CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID,streamType, mNvrChannel);
				play_iv.setImageResource(R.drawable.image_findmycamera_selector_play_live);
				play_tv.setText(getString(R.string.MyCameraStringMix_ZanTing));
			}
			break;
		case R.id.live_video_fl:
			saveVideo();
			break;
	
		case R.id.playback_ll:
		case R.id.live_calendar_vertical_fl:
			//回看
			if (mDevUID == null || goEventHandler == null) {
				showToast(R.string.MyCameraStringMix_ChaKanShiJianShiBai);
				return;
			}

			DeviceInfo deviceInfo = MainCameraFragment.getexistDevice(mDevUID);
			// A size of 0 or less opens the SD card dialog; only a size of exactly 0 also opens
			// the event screen, so a negative size shows the dialog alone.
			if(deviceInfo.sdTotal <= 0){
				ToastUtils.showSDCardInfoDialog(this, null, deviceInfo);
				if(deviceInfo.sdTotal == 0){
					goNext();
				}
			}else{
				goNext();
			}
			break;
		case R.id.microphone_ll:
			//对讲
			if (IsmVoiceGotoDev) {
				StopTalk();
				microphone_ib.setBackgroundResource(R.drawable.image_findmycamera_home_btn_downbar_speaker);
				if (LastIsListen) {
					StartAudio();
				}
			} else {
				StartTalk();
				microphone_ib.setBackgroundResource(R.drawable.image_findmycamera_home_btn_downbar_speaker_press);
				if (mDevice.getFgSupportAudioDuplex() == 0 && IsmVoiceComeFromDev) {
					StopAudio();
				}
			}
			break;
		case R.id.live_loudspeaker_iv:
			//对讲
			if (IsmVoiceGotoDev) {
				StopTalk();
				if (LastIsListen) {
					StartAudio();
				}
			} else {
				StartTalk();
				if (mDevice.getFgSupportAudioDuplex() == 0 && IsmVoiceComeFromDev) {
					StopAudio();
				}
			}
			setPlanShow();
			break;
		case R.id.screenshots_ll:
			//截屏
			if (bitmap != null) {
				synchronized (bitmap) {
					new SavePhoto(bitmap, mDevice, this, handler).savePhotoToSystem();
					System.gc();
				}
			}
			break;
		case R.id.live_camera_fl:
			//截屏
			if (bitmap != null) {
				synchronized (bitmap) {
					new SavePhoto(bitmap, mDevice, this, handler).savePhotoToSystem();
					System.gc();
				}
			}
			break;
		case R.id.video_ll:
			saveVideoNew();
			break;
		// This option restarts the stream with quality 2, and pop_hd_fl below uses quality 1; both
		// are blocked while recording.
		case R.id.pop_vga_fl:
			//低清
			if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
				channelSel(2);
			} else {
				showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
			}
			break;
		case R.id.pop_hd_fl:
			//高清
			if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
				channelSel(1);
			} else {
				showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
			}
			break;
		case R.id.pop_normal_fl:
			SetVideoFlip(0);
			break;
		case R.id.pop_rotate_fl:
			SetVideoFlip(1);
			break;
		case R.id.pop_mirror_fl:
			SetVideoFlip(2);
			break;
		case R.id.pop_mirror_rotate_fl:
			SetVideoFlip(3);
			break;
		case R.id.pop_indoor50_fl:
			SetViedoEnvironment(0);
			break;
		case R.id.pop_indoor60_fl:
			SetViedoEnvironment(1);
			break;
		case R.id.pop_outdoor_fl:
			SetViedoEnvironment(2);
			break;
		// Each infrared option sends the mode to the device, moves the highlight and closes the
		// popup; the device's reply then redraws the highlight through case 4692.
		case R.id.auto_pir:
			setIRmode(0);
			SetIREnvironment(0);
			mPopupWindowSetting.dismiss();
			break;
		case R.id.night_ir:
			setIRmode(1);
			SetIREnvironment(1);
			mPopupWindowSetting.dismiss();
			break;
		case R.id.day_ir:
			setIRmode(2);
			SetIREnvironment(2);
			mPopupWindowSetting.dismiss();
			break;
		case R.id.right_image2:
			setShowBasicPanel();
			break;
		// Without preset support the panel is not opened; isSupportPreset comes from
		// CallBack_CameraCapabilityInfo.
		case R.id.preset_ll:
			if (isSupportPreset == false) {
				showToast(R.string.MyCameraStringMix_BuZhiChiYuZhiWei);
				return;
			}
			setPresetNew();
			break;
	
        case R.id.add_preset_ll:
            // A device holds at most 10 presets here, so the add dialog opens only below that
            // count.
            if (presetList.size() >= 10) {
                ToastUtils.showLong(this, getString(R.string.MyCameraStringMix_YuZhiWeiGeShuYiDSX));
            } else {
                showAddPresetDialog();
            }
            break;
		case R.id.preset_back_iv:
			if (presetPop != null) {
				presetPop.dismiss();
			}
			break;
		case R.id.popup_create_group_cancel_d:
			popupWindow_group_d.dismiss();
			break;
		case R.id.popup_create_group_create_d:
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			popupWindow_group_d.dismiss();
			break;
		case R.id.button_in_2:
			popupWindow_in.dismiss();
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			break;
		case R.id.button_in_1:
			popupWindow_in.dismiss();
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			break;

		case com.libs.R.id.title:
			// in debug mode a double tap on the title toggles the PTZ action
			if(PreferenceUtil.getInstance().getBoolean("IS_DEBUG_MODEL", false) == false){
				return;
			}
			// Two title taps less than 1000 ms apart toggle the pan/tilt action: 1 is sent when it
			// is off and 6 when it is on. A gap of exactly 1000 ms matches neither branch and
			// leaves the stored time unchanged.
			long nowtime = new Date().getTime();
			if (nowtime - mBackPressTime > 1000) {
				mBackPressTime = nowtime;// 初始化
			} else if (nowtime - mBackPressTime < 1000) {
				int uAction = 1;
				if (isPTZAuto) {
					uAction = 6;
				}
				isPTZAuto = !isPTZAuto;
				CPPPPChannelManagement.getInstance().setPTZControl(mDevice.UID,uAction, mNvrChannel);
			}
			break;
		}
	}

	private ImageView back;

	private ImageView live_video_iv;
	Dialog mRenameDialog;
	int audioCodec =0;

	PresetControlPanelDialog mPresetControlDialog;

    /**
     * Asks for a new preset name. It is trimmed and must be non-empty and under 32 bytes in the
     * platform's default encoding, which on Android is UTF-8. Example: ten three-byte characters
     * make 30 bytes and pass; eleven make 33 and are refused.
     */
    private void showAddPresetDialog() {
		final Dialog mAlertDialog = new Dialog(this, R.style.preset_dialog);
		View prestView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_preate_name_add, null);
		mAlertDialog.setContentView(prestView);
		final EditText preset_name_et = (EditText) prestView.findViewById(R.id.add_preset_name_et);
		TextView cancle_tv = (TextView) prestView.findViewById(R.id.name_change_cancel);
		TextView ok_tv = (TextView) prestView.findViewById(R.id.name_change_ok);

		ok_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String name = preset_name_et.getText().toString().trim();
				if (name != null && name.length() > 0) {
					if (name != null && name.getBytes().length >= 32) {
						ToastUtils.showShort(MyActivityMix_LiveViewNvrActivity.this,
								getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
					} else {
						CPPPPChannelManagement.getInstance().addPreset(mDevUID,
								mNvrChannel, name, 0);
						mAlertDialog.dismiss();
					}
				} else {
                    ToastUtils.showShort(MyActivityMix_LiveViewNvrActivity.this,
                            getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
				}
			}
		});
		cancle_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.show();
	}
    /**
     * 修改成预置位名
     *
     * @param oldName
     */
    private void showReNamePresetDialog(final String oldName, final int bIndex) {
        // One dialog is reused for every rename, and it stays open until callback_presetReSuccess
        // dismisses it; an unchanged name is refused before any request is sent.
        if (mRenameDialog == null) {
            mRenameDialog = new Dialog(this, R.style.preset_dialog);
        }

        View prestView = mRenameDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_preate_name_add, null);
        mRenameDialog.setContentView(prestView);
        mRenameDialog.setCanceledOnTouchOutside(false);

        final EditText preset_name_et = (EditText) prestView.findViewById(R.id.add_preset_name_et);
        TextView cancle_tv = (TextView) prestView.findViewById(R.id.name_change_cancel);
        TextView ok_tv = (TextView) prestView.findViewById(R.id.name_change_ok);

        preset_name_et.setText(oldName);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = preset_name_et.getText().toString().trim();
                if (oldName.equals(name)) {
                    ToastUtils.showShort(MyActivityMix_LiveViewNvrActivity.this, getString(R.string.MyCameraStringMix_YuZhiWeiMingChengZhongF));
                    return;
                }
                if (name != null && name.length() > 0) {
                    if (name != null && name.getBytes().length >= 32) {
                        ToastUtils.showShort(MyActivityMix_LiveViewNvrActivity.this, getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
                    } else {
                        CPPPPChannelManagement.getInstance().rePreset(mDevUID, mNvrChannel, name, bIndex);
                    }
                } else {
                    ToastUtils.showShort(MyActivityMix_LiveViewNvrActivity.this, getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
                }
            }
        });
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRenameDialog.dismiss();
            }
        });
        mRenameDialog.show();
    }
    /**
     * Opens the preset control dialog only after a full list has arrived; the dialog is created
     * once and keeps the same presetList.
     */
    private void showPresetPanel() {
		if (isGetPresetListSuccess) {
			if (mPresetControlDialog == null) {
				mPresetControlDialog = new PresetControlPanelDialog(this, mPresetControl, presetList);
			}
			mPresetControlDialog.show();
		} else {
            showToast(R.string.MyCameraStringMix_YuZhiWeiLieBiaoHuoQZ);
		}
	}

	/**
	 * Sends the infrared mode, closes the popup, waits 500 ms on the calling thread and asks for
	 * the advanced settings, whose reply updates the highlights.
	 */
	private void setIRmode(int value) {
		CPPPPChannelManagement.getInstance().SetIRParam(mDevUID, value,mNvrChannel);
		popupWindow_in.dismiss();
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID,mNvrChannel);
	}

	/**
	 * Looks up the views shared by both layouts. Layout setup calls it after every setContentView,
	 * since earlier references point to the old view tree.
	 */
	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		title = (TextView) findViewById(com.libs.R.id.title);
		rightIco = (ImageView) findViewById(R.id.right_image);
		rightIco.setImageResource(R.drawable.image_findmycamera_selector_live_setting_img);
		back.setVisibility(View.VISIBLE);
		rightIco.setVisibility(View.VISIBLE);
		if (!StringUtils.isEmpty(mNVRName)){
			title.setText(getIntent().getExtras().getString(mNVRName));
		}else {
			title.setText(mName);
		}
		title.setOnClickListener(this);

		full_screen_iv = (ImageView)findViewById(R.id.full_screen_iv);

		findViewById(R.id.left_ll).setOnClickListener(this);
		rightIco.setOnClickListener(this);

		this.voice_state = (ImageView) findViewById(R.id.voice_state);
		if (this.voice_state != null) {
	            final AnimationDrawable anim = (AnimationDrawable) this.voice_state.getDrawable();
	            // The listener starts the talk animation on each draw pass of voice_state and
	            // returns true so drawing goes on.
	            final ViewTreeObserver.OnPreDrawListener o = new ViewTreeObserver.OnPreDrawListener() {
	                @Override
	                public boolean onPreDraw() {
	                	anim.start();
	                    return true;
	                }
	            };
	            voice_state.getViewTreeObserver().addOnPreDrawListener(o);
	        }
		
		live_sound_vertical_iv = (ImageView)findViewById(R.id.live_sound_vertical_iv);
		live_video_iv = (ImageView)findViewById(R.id.live_video_iv);
		live_loudspeaker_iv = (Button)findViewById(R.id.live_loudspeaker_iv);
		
		 if (isHorizontal) {
			 full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_horizontal_img);
	        } else {
	           if(!isHorizontal ){
	           	full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_vertical_img);
	           }
	        }
		 
		 setSpeaking();
		findViewById(R.id.live_regulate_vertical_fl).setOnClickListener(this);
		findViewById(R.id.live_calendar_vertical_fl).setOnClickListener(this);
		findViewById(R.id.live_sound_vertical_fl).setOnClickListener(this);
		findViewById(R.id.live_amplify_vertical_fl).setOnClickListener(this);
		
		clarity_iv = (ImageView)findViewById(R.id.clarity_iv);
		
		findViewById(R.id.live_video_fl).setOnClickListener(this);
		
		text_relay = (TextView)findViewById(R.id.text_relay);
		text_relay.setVisibility(View.GONE);

		if ((recodeHelper != null) && recodeHelper.isSavingVideo()) {
			((TextView) findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
			live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
		} else {
			((TextView) findViewById(R.id.text_recording)).setVisibility(View.GONE);
			live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
		}

		// Until live frames arrive, the monitor shows the stored snapshot when a device is known.
		if (monitor != null && mDevice != null)
			monitor.attachCamera(mDevice.getSnapshot());
		isOneShow = true;
	}

	private void setbtnbackground(int paramInt, Button button_1080p, Button button_720p) {
		if (paramInt == 1) {
			button_1080p.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
			button_720p.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
		} else {
			button_1080p.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
			button_720p.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
		}
	}

	/**
	 * Opens the device settings screen with this channel's details. "nvrChannel" is put twice, and
	 * the second put replaces the first, so the screen receives mNvrChannel; request code 2 is
	 * what onActivityResult checks.
	 */
	private void EditCamera() {
		Intent intent = new Intent();

		Bundle bundle = new Bundle();
		bundle.putLong("db_id", mDevice.DBID);
		bundle.putString("dev_uuid", mDevice.UUID);
		bundle.putString("dev_uid", mDevice.UID);
		bundle.putInt("nvrChannel", mDevice.getiChannel());
		bundle.putString("view_acc", mDevice.viewAccount);
		bundle.putString("view_pwd", mDevice.viewPassword);
		bundle.putString("dev_nickName", mDevice.nickName);
		bundle.putInt("camera_channel", mDevice.channelIndex);
		bundle.putInt("camera_public", mDevice.isPublic ? 1 : 0);
		bundle.putInt("nvrChannel", mNvrChannel);
		bundle.putInt("nvrConversionChannel", mDevice.getiChannel());

		intent.putExtras(bundle);
		intent.putExtra("liveViewGoSetting", true);
		intent.setClass(MyActivityMix_LiveViewNvrActivity.this, MyActivityMix_DeviceSettingActivity.class);
		MyActivityMix_LiveViewNvrActivity.this.startActivityForResult(intent, 2);
	}

	private void setSpeaking() {
		// Push-to-talk on the landscape button. Any action other than down or move ends talk, so
		// release and cancel both stop it and restart listening if it was on before the press.
		live_loudspeaker_iv.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					oldListening = IsmVoiceComeFromDev;
					if (IsmVoiceComeFromDev) {
						StopAudio();
						StartTalk();
					} else if (!IsmVoiceComeFromDev) {
						StartTalk();
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() != MotionEvent.ACTION_MOVE) {
					StopTalk();
					if (oldListening == true)
						StartAudio();
				}
				return false;
			}
		});
	}

	/**
	 * Passes status events for this UID to handler with msgType as what and param in the Bundle,
	 * so cases 0 and 1 handle them; events arrive only while this activity is the running one.
	 */
	@Override
	public void callBackMessageNotify(String did, int msgType, int param) {
		if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) return;
		if(!did.equalsIgnoreCase(mDevUID))
			return;
		if (did != null && did.equalsIgnoreCase(mDevUID)) {
			LogHelper.v("test", "liveview  callBackMessageNotify  msgType＝" + msgType + "   param＝" + param+"  did:"+did);

			Bundle bd = new Bundle();
			bd.putInt("param", param);
			Message msg = new Message();
			msg.what = msgType;
			msg.setData(bd);
			StartisIFrame = false;
			handler.sendMessage(msg);

		}
	}

	/**
	 * Copies device audio into the play buffer only while playback runs. Each frame gets a head
	 * with its length and start code, and the frame number is stored in nCodecId.
	 */
	@Override
	public void callBackAudioData(byte[] pcm, int size, int framNo,
			long timestamp) {

		if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) return;
		
		CustomBufferData buf = null;
		if (audioPlayer.isAudioPlaying()==false)
			return;
		buf = new CustomBufferData();
		CustomBufferHead head = new CustomBufferHead();
		head.length = size;
		head.startcode = 0x00ff00ff;
		buf.head = head;
		buf.data = pcm;
		head.nCodecId = framNo;
		AudioBuffer.addData(buf);
	}

	
	/**
	 * Forwards a set-parameter result to handler with the parameter type as what and the value
	 * under "Result", as cases 4690 and 4692 expect.
	 */
	@Override
	public void callBackSetSystemParamsResult(String did, int paramType, int paramValue) {
		if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) return;
		
		if(!did.equalsIgnoreCase(mDevUID))
			return;
		
		if(did.equalsIgnoreCase(mDevUID)) {
				Bundle bd = new Bundle();
				bd.putInt("Result", paramValue);
				Message msg = new Message();
				msg.what = paramType;
				msg.setData(bd);
				handler.sendMessage(msg);
		}
	}

	/**
	 * Same forwarding as callBackSetSystemParamsResult, for get-parameter results.
	 */
	@Override
	public void callBackGetSystemParamsResult(String did, int paramType, int paramValue)
	{
		if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) return;
		
		if(!did.equalsIgnoreCase(mDevUID))
			return;
	
	LogHelper.i("IOTCamera", "xiao callBackGetSystemParamsResult did ="+did+"  mDevUID ="+mDevUID+"   paramType ="+paramType+"   paramValue ="+paramValue);
		if(did.equalsIgnoreCase(mDevUID)) {
				Bundle bd = new Bundle();
				bd.putInt("Result", paramValue);
				Message msg = new Message();
				msg.what = paramType;
				msg.setData(bd);
				handler.sendMessage(msg);
		}
	}

	/**
	 * Stores the device's advanced settings: capability bytes from extarBytes[105] and [106], a
	 * little-endian int at offset 172, and bit 1 of byte 75. Example: a byte 75 of 6 gives (6 >>>
	 * 1) & 1 = 1. The values are also kept in fields, message 961 redraws them, and what 0x1254
	 * (4692) carries result for the infrared highlight.
	 */
	@Override
	public void callBackCameraAdvanceInfo(String did, String param1,
			String param2, int param3, int param4, int sdtotal, int sdfree,
			int param5, int param6, int videoflips, int envmode, int motionsensitivity,
			int alarmmode, int recordmode, int audioCodec, int param7, int result,
			int spvalue, int micvalue, int param8, int param9, int param10, int param11,
			int param12, int param13, int param14, int param15, int param16, int videoType,
			byte[] extarBytes, String param17, String param18, String param19, String param20,
			String param21, int param22) 
	{
		
		if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) return;
		
		if(!did.equalsIgnoreCase(mDevUID))
		return;
 			mDevice.SetCapability(videoType, extarBytes[105]);
			mDevice.SetCapability106(extarBytes[106]);
			int value=Packet.byteArrayToInt_Little(extarBytes, 172);
			mDevice.SetCapability2(value);
			mDevice.setSettingParam(param1, param2, param3, sdtotal, sdfree,
					param5, param6, videoflips, envmode, motionsensitivity,
					alarmmode, recordmode, audioCodec, param7, result, spvalue,
					micvalue, param8, param9, param10, param11, param12, param13,
					param14, param15, param16, videoType, extarBytes, param17,
					param18, param19, param20, param21, param22,
					extarBytes[75] >>> 1 & 1);
		this.videoflips = videoflips;
		this.envmode = envmode;
		this.motionsensitivity = motionsensitivity;
		this.alarmmode = alarmmode;
		this.recordmode = recordmode;
		this.audioCodec = audioCodec;
		this.sdtotal = sdtotal;
		this.sdfree = sdfree;
		this.spvalue = spvalue;
		this.micvalue = micvalue;
		this.handler.sendEmptyMessage(961);
		// The encoder must use the codec the device reports, or talk audio would be sent in the
		// wrong format.
		if (audioEncoder != null) {
			audioEncoder.setAudioCodec(mDevice, this.audioCodec);
		}
		LogHelper.v("test", "callBackCameraAdvanceInfo audioCodec="+ audioCodec);
		if(did.equalsIgnoreCase(mDevUID))
		{	
				Bundle bd = new Bundle();
				bd.putInt("Result", result);
				Message msg = new Message();
				msg.what = 0x1254;
				msg.setData(bd);
				handler.sendMessage(msg);
		}
	}
	


	/**
	 * Sends each recorded microphone frame to the device while talk is on; empty frames are
	 * dropped.
	 */
	@Override
	public void AudioRecordData(byte[] buf, int size, int seq, int connect, int timestamp) {
		if (!IsmVoiceGotoDev)
			return;

		if (size > 0) {
			CPPPPChannelManagement.getInstance().PPPPTalkAudioData(mDevUID, buf, size, seq);
		}
	}

	/**
	 * Stops a running recording and reports where it was saved; used by onDestroy and by the crash
	 * handler, so any exception is printed rather than thrown.
	 */
	private void saveVideoByException()
	{
		try {
			//  录像是否开启
			if (recodeHelper.isSavingVideo()) {
				stopRecode(streamType, true);
				Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Toggles recording for the landscape button, switching the recording label and this layout's
	 * record icon.
	 */
	private void saveVideo() {
		try {
			//  录像是否开启
			if (!recodeHelper.isSavingVideo()) {
				startRecode(streamType, true);
				((TextView) findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
				Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangZhong), Toast.LENGTH_LONG).show();
				live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
			} else {
				stopRecode(streamType, true);
				Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC), Toast.LENGTH_LONG).show();
				((TextView) findViewById(R.id.text_recording)).setVisibility(View.GONE);
				live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
			}
	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same toggle as saveVideo, but it updates the portrait bottom-bar record icon.
	 */
	private void saveVideoNew() {
		try {
			//  录像是否开启
			if (!recodeHelper.isSavingVideo()) {
				startRecode(streamType, true);
				((TextView) findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
				Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangZhong), Toast.LENGTH_LONG).show();
				video_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_recorder_press);
			} else {
				stopRecode(streamType, true);
				Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC), Toast.LENGTH_LONG).show();
				((TextView) findViewById(R.id.text_recording)).setVisibility(View.GONE);
				video_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_recorder);
			}
	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Returns the current time as yyyy-MM-dd_HH_mm_ss in the default time zone.
	 */
	private String getDateTime() {
		Date dt = new Date();
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
		String strDate = sf.format(dt);
		LogHelper.d("tag", "record strDate:" + strDate);
		return strDate;
	}

	/**
	 * 开始录像
	 */

	public void startRecode(int streamType, boolean saveSnapshot) {
		String recordPrefixPath = MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + mDevUID + "/" + mDevice.getiChannel() + "/";

		//  录像是否开启
		if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
			File f = new File(recordPrefixPath);
			if (!f.exists()) {
				f.mkdirs();
			}
			LogHelper.i("Thread", "=== recodeHelper StartRecode;===");

			if (!recodeHelper.isSavingVideo()) {
				if (IsmVoiceComeFromDev == false)
					StartAudio();
				getDateTime();
				VideoInfo vInfo = new VideoInfo();
				vInfo.fps = 15;
				CPPPPChannelManagement.getInstance().setRecodeHelper(mDevUID, recodeHelper);
				LogHelper.e("Thread", "=== recodeHelper recodeHelper.startRecord==");
			}
		}
		StartisIFrame = false;

	}

	/**
	 * 停止录像
	 */

	public void stopRecode(int streamType, boolean saveSnapshot) {
		StartisIFrame = false;

		recodeHelper.setContext(this);
		recodeHelper.stopRecord();
		
		StopAudio();
	}
    /**
     * Lets only the first capability report post message 995, so later reports do not clear the
     * preset list.
     */
    private boolean isFristGetPresetList = true;


    @Override
    public void callBackGetWIFIList(String did, byte[] data, int count) {
        LogHelper.v("test", "liveview  callBackGetWIFIList");
        // Only a non-empty list is forwarded, as handler message 833 with the bytes under "data".
        if (data.length > 0) {
            Bundle bundle = new Bundle();
            bundle.putByteArray("data", data);
            Message msg = new Message();
            msg.what = 833;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void CallBackGetWIFIList(String did, byte[] data, int count) {
    }

    @Override
    public void getNvrDeviceInfoCallback(String did, String version, String SystemField, String Report, String SN, String mechanism, String hd, byte[] alamrIn) {

    }

    @Override
    public void CallBack_GetRecordTimeWeekResult(String did, byte[] data,
                                                 int dataCount) {
    }

    @Override
    public void CallBack_Get_Updatefileinfo(String did, UpdateType updateInfo) {
    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String uid, int result,
                                                    int resultType) {
    }

    @Override
    public void CallBack_SetNewPasswordParamCallback(String uid, int result,
                                                     int resultType) {
    }

    @Override
    public void CallBack_SetSpeakParamCallback(String uid, int result,
                                               int resultType) {
    }

    @Override
    public void CallBack_SetMICParamCallback(String uid, int result,
                                             int resultType) {
    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String uid, int result,
                                                      int resultType) {
    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String uid, int result,
                                                   int resultType) {
    }

    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String uid,
                                                         int result, int resultType) {
    }

    @Override
    public void CallBack_SetIRLedParamCallback(String uid, int result,
                                               int resultType) {
    }

    @Override
    public void CallBack_SetIRParamCallback(String uid, int result, int resultType) {
    }

    @Override
    public void CallBack_SetPIRParamCallback(String uid, int result,
                                             int resultType) {
    }

    @Override
    public void CallBack_SetTimeZoneParamCallback(String uid, int result,
                                                  int resultType) {
    }

    @Override
    public void CallBack_SetVideoModeParamCallback(String uid, int result,
                                                   int resultType) {
    }

    @Override
    public void CallBack_SetWifiParamCallback(String uid, int result,
                                              int resultType) {
    }

    /**
     * Result arrives off the UI thread; on success it marks the card as formatting, which blocks
     * another format from the SD dialog, and asks for fresh settings.
     */
    @Override
    public void CallBack_SetFormatSDParamCallback(String did, int result, int resultType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (result == 0) {            // 操作成功
                    showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
                    MainCameraFragment.setFormattingSD(true);
                    if (mDevice != null) {
                        CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID, mNvrChannel);
                    }
                } else {
                    showToast(R.string.MyCameraStringMix_GeShiHuaShiBai);
                }
            }
        });

    }

    @Override
    public void CallBack_SetOSDItemParamCallback(String uid, int result,
                                                 int resultType) {
    }

    /**
     * Only negative codes have a user message, and only the first call after onCreate can show
     * one, because IsPlayReceiver is set afterwards.
     */
    @Override
    public void playStartError(int reagentCode) {
        // 播放错误回调
        LogHelper.d("tip", "error Code = " + reagentCode);
        final int errorCode = reagentCode;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (errorCode < 0 && !IsPlayReceiver) {
                    String result = ErrorCodeRegisterControl.getErrorTipByErrorCode(errorCode);
                    if (result != null)
                        ToastUtils.showLong(MyActivityMix_LiveViewNvrActivity.this, result);
                }
                IsPlayReceiver = true;
            }

        });
    }

    @Override
    public void CallBack_ProcessEventSensorReport(String did, byte[] data,
                                                  int sessionParent, int sessionChild, int cmd, int sensorType,
                                                  int channel, int status, int event) {
    }

    @Override
    public void callBackRecordFileSearchResult(String uid,
                                               byte[] recordDataArromArray, int num, long flag, int status,
                                               int year, int month, int day) {
    }

    @Override
    public void callBackCameraParamNotify(String uid, int sdCard,
                                          int recordType, int motionDetectSensitivity, int alarmType,
                                          int alarmTrigger, int upgradeStatus, int batteryElectricityLevel) {
    }

    @Override
    public void callBackCameraParamInfo(String uid, String firmwareVersion,
                                        String wifiName, int Channel, int BatteryElectricityLevel,
                                        int UpgradeStatus, int RecordType, int MotionDetectSensitivity,
                                        int AlarmTrigger, int AlarmType, int Plan, int SDSize, int SDSurplusSize,
                                        int BatteryStatus, int WifiSignal) {
    }

    @Override
    public void callBackGetNvrDiskInfo(List<NvrDiskInfo> mList) {
    }

    /**
     * Passes the state in arg1, the signal in arg2 and did in obj to handler case 1112.
     */
    @Override
    public void getWifiState(String did, int state, int signal) {
        Message msg = new Message();
        msg.what = 1112;
        msg.obj = did;
        msg.arg1 = state;
        msg.arg2 = signal;
        handler.sendMessage(msg);
    }

    @Override
    public void CallBack_DelSensorToPreset(boolean state) {

    }

    @Override
    public void CallBack_SetSensorAddPreset(boolean state) {

    }
    /**
     * Presets arrive one per call with state false, then a final call with state true. Replies are
     * ignored unless a fetch started from this screen is in progress, and the final call closes
     * that window.
     */
    @Override
    public void Callback_GetPresetList(String presetname, int presetnumber, boolean state) {
        if (!isThisGetList) {
            return;
        }
        if (state) {
            isGetPresetListSuccess = true;
            presetHandle.sendEmptyMessage(997);
            isThisGetList = false;
        } else {
            Message msg = new Message();
            msg.what = 2;
            Bundle bundle = new Bundle();
            bundle.putString("presetName", presetname);
            bundle.putInt("presetIndex", presetnumber);
            msg.setData(bundle);
            presetHandle.sendMessage(msg);
        }

    }

    @Override
    public void callback_GetPresetGuradsInfo(String did, String presetname, int presetnumber, int runMode, int dwellTime) {

    }

    /**
     * On success the panel dialog is closed and the list reload (999) is delayed 300 ms; a failure
     * reopens the buttons after 100 ms through message 1000.
     */
    @Override
    public void callback_presetAddSuccess(boolean ret) {

        if (ret) {
            if (mPresetControlDialog != null) {
                mPresetControlDialog.changeAddStatus();
                mPresetControlDialog.dismiss();
            }
            presetHandle.sendEmptyMessageDelayed(999, 300);
        } else {
            presetHandle.sendEmptyMessageDelayed(1000, 100);
        }


    }

    /**
     * Same pattern as an add: success closes the dialog and reloads after 300 ms, failure posts
     * 1000.
     */
    @Override
    public void callback_presetDelOneSuccess(boolean ret) {
        if (ret) {
            if (mPresetControlDialog != null) {
                mPresetControlDialog.dismiss();
            }
            presetHandle.sendEmptyMessageDelayed(998, 300);
        } else {
            presetHandle.sendEmptyMessageDelayed(1000, 100);
        }
    }

    @Override
    public void callBack_PlayBackControlResult(String did, int channelNum, int fileType) {

    }

    @Override
    public void callBack_PushEventData(String did, byte[] data, int channel, int year, int month, int day, int hour, int minute, int second, int eventType) {

    }

    @Override
    public void callBackIpcAllConfiguration(boolean getSuccess) {

    }

    @Override
    public void callBaceVideoData(String uid, byte[] videobuf, int h264Data,
                                  int length, int width, int height, int timestamp) {
    }

    @Override
    public void callBack433Data(String uid, byte[] data, int year, int month, int day,
                                int time, int minite, int secend, int num) {
    }

    /**
     * On success the rename dialog is closed and message 996 reloads the list.
     */
    @Override
    public void callback_presetReSuccess(boolean ret) {
        if (ret) {
            if (mRenameDialog != null) {
                mRenameDialog.dismiss();
            }
            presetHandle.sendEmptyMessageDelayed(996, 100);
        } else {
            presetHandle.sendEmptyMessageDelayed(1000, 100);
        }

    }

    @Override
    public void CallBack_CameraCapabilityInfo(String did,String jcDevType,String jcProvider, int fgSupportPir, int fgSupportRF,
                                              int fgSupportMotor, int devTypeCode, int fgSupportBt, int fgIrLedUseArrayLed, int fgUseAudioAmpSw,
                                              int fgIrcutLineInverse, int fgIrcutDrvUseAmp, int fgIrcutDetectInverse, int fgDsaCtrlMotor,
                                              int fgNoGlobalDefense, int fgUseDsa, int fgUartRecvEn, int fgUserSettingAr0130Type,
                                              int fgCmosResetDirNormal, int fgSupportZibeeMode, int bWiFiMode,
                                              int bztEnable, int fgSupportPreset,int iIpcAPHide, int fgSupportPirSensitivity,
                                              int fgSupportPirDelay, int fgSupportRfSensitivity, int bVer, int fgSupportEverySensorShareDefense,
                                              int fgSupportAlarmPushStyle) {
        LogHelper.d("ddd","CallBack_CameraCapabilityInfo = "
                + "  ,jcDevType = " + jcDevType+ "  ,did = " + did
                +"  ,jcDevType = " + jcDevType+"  ,jcProvider = " + jcProvider
                + "  ,fgSupportPir = " + fgSupportPir+ "  ,fgSupportRF = " + fgSupportRF
                + "  ,fgSupportMotor = " + fgSupportMotor+ "  ,jcDevType = " + devTypeCode+"  ,fgSupportBt = " + fgSupportBt
                + "  ,fgIrLedUseArrayLed = " + fgIrLedUseArrayLed+ "  ,fgUseAudioAmpSw = " + fgUseAudioAmpSw
                + "  ,fgIrcutLineInverse = " + fgIrcutLineInverse+ "  ,fgIrcutDrvUseAmp = " + fgIrcutDrvUseAmp
                + "  ,fgIrcutDetectInverse = " + fgIrcutDetectInverse+ "  ,fgDsaCtrlMotor = " + fgDsaCtrlMotor
                + "  ,fgNoGlobalDefense = " + fgNoGlobalDefense+ "  ,fgUseDsa = " + fgUseDsa
                + "  ,fgUartRecvEn = " + fgUartRecvEn+ "  ,fgUserSettingAr0130Type = " + fgUserSettingAr0130Type
                + "  ,fgCmosResetDirNormal = " + fgCmosResetDirNormal+ "  ,fgSupportZibeeMode = " + fgSupportZibeeMode
                + "  ,fgSupportPreset = " + fgSupportPreset+ "  ,bVer = " + bVer);

        // Only the value 1 counts as preset support.
        isSupportPreset = fgSupportPreset == 1;
        if (isFristGetPresetList){
            presetHandle.sendEmptyMessageDelayed(995, 100);
            isFristGetPresetList = false;
        }
    }

    @Override
    public void CallBackCameraAdvanceInfo(String did, String szSDVer, String szKernalVer, int nCIF, int nMotion, int nCVBS, int nLanguage, int nBuzzer, int nScenario, int nInitPTZ, int nFlip, int nRecPreset, int nAlamMotion, int nAlamIO
            , int nAlamLevel0, int nAlamLevel1, int nAlamLevel2, int nIRLed, int nRecord, int nAutoRec, int nServerID1, int nServerPort1, int nServerID2, int n423ServerPort2, int nDDNSEnable, int nTimeZoneEnable, int nWifiMode, int nAudioMode, int nVideoMode
            , byte[] szFilterIpAddr, String szMAC, String szGwMAC, String szGwIP, String szCameraName, String szDDNSName, int nChannel) {

    }

    /**
     * Reports the SD card state from the array. Indexes 2 to 6 are checked in order and the first
     * positive one picks the dialog layout; if none is positive the event screen opens directly.
     * Index 6 is the only one whose confirm button also continues to the event screen.
     */
    public void showSDCardInfoDialog(final int[] SDCardInfo) {
        View popview = LayoutInflater.from(MyActivityMix_LiveViewNvrActivity.this).inflate(R.layout.mylayout_m20210508_dialog_device_del_sd, null);
        popWindow = new PopupWindow(popview, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT, true);
        TextView text_title = (TextView) popview.findViewById(R.id.text_title);
        TextView comfirm_del_device_content = (TextView) popview.findViewById(R.id.comfirm_del_device_content);
        TextView comfirm_del_device_content2 = (TextView) popview.findViewById(R.id.comfirm_del_device_content2);
        TextView comfirm_del_device_content3 = (TextView) popview.findViewById(R.id.comfirm_del_device_content3);
        TextView comfirm_del_device_content4 = (TextView) popview.findViewById(R.id.comfirm_del_device_content4);
        TextView comfirm = (TextView) popview.findViewById(R.id.sd_comfirm);
        ImageView separator = (ImageView) popview.findViewById(R.id.separator);
        TextView cancel = (TextView) popview.findViewById(R.id.comfirm_del_device_cancel);
        TextView del_confirm = (TextView) popview.findViewById(R.id.comfirm_del_device_comfirm);
        View tran_iv = popview.findViewById(R.id.tran_iv);

        tran_iv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }

        });
        del_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainCameraFragment.FormattingSD) {           //判断是否SD卡格式化尚未完毕
                    showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
                    return;
                }
                formatSDCard();
                popWindow.dismiss();
            }
        });

        comfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SDCardInfo[6] > 0) {
                    goNext();
                }
                popWindow.dismiss();
            }

        });

        popWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The first outside touch only swaps in a second interceptor; outside touches
                // after that dismiss the popup.
                if (event.getAction() == event.ACTION_OUTSIDE) {
                    popWindow.setTouchInterceptor(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == event.ACTION_OUTSIDE) {
                                popWindow.dismiss();
                            }
                            return false;
                        }

                    });
                }
                return false;
            }
        });


        popWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_findmycamera_tran));
        if (SDCardInfo[2] > 0) {
            comfirm_del_device_content3.setVisibility(View.VISIBLE);
            comfirm_del_device_content4.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            del_confirm.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
            comfirm.setVisibility(View.GONE);
            popWindow.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
            return;
        }
        if (SDCardInfo[3] > 0) {
            comfirm_del_device_content2.setVisibility(View.GONE);
            text_title.setVisibility(View.GONE);
            comfirm_del_device_content3.setVisibility(View.GONE);
            comfirm_del_device_content4.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            del_confirm.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            comfirm.setVisibility(View.VISIBLE);
            comfirm_del_device_content.setVisibility(View.VISIBLE);
            comfirm_del_device_content.setText(R.string.MyCameraStringMix_SDKaXieCuoWu);
            popWindow.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
            return;
        }
        if (SDCardInfo[4] > 0) {
            comfirm_del_device_content2.setVisibility(View.GONE);
            text_title.setVisibility(View.GONE);
            comfirm_del_device_content3.setVisibility(View.GONE);
            comfirm_del_device_content4.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            del_confirm.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            comfirm.setVisibility(View.VISIBLE);
            comfirm_del_device_content.setVisibility(View.VISIBLE);
            comfirm_del_device_content.setText(R.string.MyCameraStringMix_SDKaDuCuoWu);
            popWindow.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
            return;
        }
        if (SDCardInfo[5] > 0) {
            comfirm_del_device_content3.setVisibility(View.GONE);
            comfirm_del_device_content4.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            del_confirm.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            comfirm.setVisibility(View.VISIBLE);
            text_title.setText(R.string.MyCameraStringMix_SDKaSunHuai);
            comfirm_del_device_content.setText(R.string.MyCameraStringMix_SheBeiJianCeDaoSDKYSHWFLXJ);
            comfirm_del_device_content2.setText(R.string.MyCameraStringMix_BoFangQingZiXiJianC);
            popWindow.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
            return;
        }
        if (SDCardInfo[6] > 0) {
            comfirm_del_device_content2.setVisibility(View.GONE);
            text_title.setVisibility(View.GONE);
            comfirm_del_device_content3.setVisibility(View.GONE);
            comfirm_del_device_content4.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            del_confirm.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            comfirm.setVisibility(View.VISIBLE);
            comfirm_del_device_content.setVisibility(View.VISIBLE);
            comfirm_del_device_content.setText(R.string.MyCameraStringMix_KuaiManLeDangQianZhuangTWFGLX);
            popWindow.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
            return;
        }
        goNext();


    }

    /**
     * Saves the frame, stops the stream and opens the event screen for this channel, passing
     * "isLive" true along with the device details.
     */
    private void goNext() {
        lastsnap();
        if (monitor != null) {
            monitor.deattachCamera();
        }
        CPPPPChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
        Intent it = new Intent();
        Bundle b = new Bundle();
        b.putLong("db_id", mDevice.DBID);
        b.putString("dev_uuid", mDevice.UUID);
        b.putString("dev_uid", mDevice.UID);
        b.putString("view_acc", mDevice.viewAccount);
        b.putString("view_pwd", mDevice.viewPassword);
        b.putString("dev_nickName", mDevice.nickName);
        b.putInt("camera_channel", mDevice.channelIndex);
        if (mDevice.isPublic)
            b.putInt("camera_public", 1);
        else
            b.putInt("camera_public", 0);
        b.putInt("nvrChannel", mNvrChannel);
        b.putInt("nvrConversionChannel", mDevice.getiChannel());
        b.putBoolean("isLive", true);

        it.putExtras(b);
        it.setClass(MyActivityMix_LiveViewNvrActivity.this, MyActivityMix_EventShowUpActivity.class);
        this.startActivity(it);
    }

    /**
     * Formats the SD card only after the user confirms; the result arrives in
     * CallBack_SetFormatSDParamCallback.
     */
    private void formatSDCard() {
        new AlertDialog.Builder(MyActivityMix_LiveViewNvrActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)// 设置提示图片
                .setTitle(
                        MyActivityMix_LiveViewNvrActivity.this
                                .getText(R.string.MyCameraStringMix_JingGao)) // 设置提示的title
                .setMessage(
                        MyActivityMix_LiveViewNvrActivity.this
                                .getText(R.string.MyCameraStringMix_GeShiHuaMingLingJiangYQCSDCardNSYSJJX))// 设置提示的内容
                .setPositiveButton(
                        MyActivityMix_LiveViewNvrActivity.this
                                .getText(R.string.MyCameraStringMix_QueDing),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                CPPPPChannelManagement.getInstance().FormatSD(mDevUID, mNvrChannel);
                            }
                        })
                .setNegativeButton(
                        MyActivityMix_LiveViewNvrActivity.this
                                .getText(R.string.MyCameraStringMix_QuXiao),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        }

                ).show();
    }


    /**
     * Builds the preset popup, 675 pixels high. It rebinds the list, tip and add-row fields to the
     * popup's own views, so later list updates draw there; dismissing it returns the screen to the
     * info panel state.
     */
    public void initPresetPopupWindow() {

        View popview = LayoutInflater.from(MyActivityMix_LiveViewNvrActivity.this).inflate(R.layout.mylayout_m20210508_popup_preset, null);

        presetPop = new PopupWindow(popview, RelativeLayout.LayoutParams.MATCH_PARENT,
                675);
        presetPop.setAnimationStyle(R.style.AnimationPreview);
        ImageView preset_back_iv = (ImageView) popview.findViewById(R.id.preset_back_iv);
        liv_preset_lv = (ListView) popview.findViewById(R.id.liv_preset_lv);
        liv_preset_lv.setAdapter(mPresetAdapter);
        no_preset_tips_ll = (LinearLayout) popview.findViewById(R.id.no_preset_tips_ll);
        getting_preset_tip = (TextView) popview.findViewById(R.id.getting_preset_tip);
        add_preset_ll = (LinearLayout) popview.findViewById(R.id.add_preset_ll);
        add_preset_ll.setOnClickListener(this);
        presetPop.setFocusable(true);
        presetPop.setOutsideTouchable(true);
        presetPop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        preset_back_iv.setOnClickListener(this);
        presetPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowBasicPanel = false;
                presetPop.dismiss();
            }
        });

        presetPop.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == event.ACTION_OUTSIDE) {
                    presetPop.dismiss();
                }
                return false;
            }
        });

    }

    private void record() {
    }


    private void setShowPlan() {


    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        return false;
    }

    private PopupWindow popWindow;

    /**
     * Read-only list of info strings; isEnabled returns false, so rows cannot be tapped.
     */
    private class ShowInfoAdapter extends BaseAdapter {
        private Context context;

        private List<String> info = new ArrayList<String>();

        public ShowInfoAdapter(Context context, List<String> info) {
            super();
            this.context = context;
            this.info = info;
        }

        @Override
        public int getCount() {
            return info.size();
        }

        @Override
        public Object getItem(int position) {
            return info.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.mylayout_m20210508_list_item, null);
                holder.tvTitle = (TextView) convertView
                        .findViewById(R.id.tvTitle);
                holder.tvSubTitle = (TextView) convertView
                        .findViewById(R.id.tvSubTitle);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvTitle.setText(getItem(position) + "");
            return convertView;
        }

        class ViewHolder {
            TextView tvTitle;

            TextView tvSubTitle;

        }

    }
	/**
	 * Row of the last preset the camera was sent to, drawn highlighted; -1 means none.
	 */
	private int currentPresetPosition = -1;//预置点
	
	/**
	 * Rows of presetList. Listeners are set on every getView call so they always act on the preset
	 * now shown in that recycled row.
	 */
	class PresetAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return presetList==null? 0:presetList.size();
		}

		@Override
		public Object getItem(int position) {
			return presetList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			presetViewHolder holder = null;
			if (convertView == null) {
				holder = new presetViewHolder();
				convertView = View.inflate(MyActivityMix_LiveViewNvrActivity.this, R.layout.mylayout_m20210508_item_preset_in_liveview, null);
				holder.presetName = (TextView) convertView.findViewById(R.id.preset_name_tv);
				holder.replace_tv = convertView.findViewById(R.id.replace_tv);
				holder.rename_tv = convertView.findViewById(R.id.rename_tv);
				holder.del_tv = convertView.findViewById(R.id.del_tv);
				convertView.setTag(holder);
			} else {
				holder = (presetViewHolder) convertView.getTag();
			}
			PresetInfo mPresetInfo = presetList.get(position);
			holder.presetName.setText(mPresetInfo.getPresetName());

			// Replace and delete close the isSupportClick gate until a result, a failure or the
			// 5-second reset reopens it, which blocks repeated requests.
			holder.replace_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(!isSupportClick)
						return;
					CPPPPChannelManagement.getInstance().replacePreset(mDevUID,mNvrChannel, mPresetInfo.getPresetName(), mPresetInfo.getPresetIndex());
					isSupportClick = false;
					isClickReplace = true;
				}
			});
			holder.rename_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showReNamePresetDialog(mPresetInfo.getPresetName(),mPresetInfo.getPresetIndex());
					isClickReplace = false;
				}
			});

			holder.del_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(!isSupportClick)
						return;
					CPPPPChannelManagement.getInstance().delPresetOne(mDevUID,mNvrChannel, mPresetInfo.getPresetIndex());
					isSupportClick = false;
				}
			});

			// Tapping the name sends the camera to that preset and redraws the list so the
			// highlight moves to this row.
			holder.presetName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CPPPPChannelManagement.getInstance().goPreset(mDevUID,mNvrChannel, mPresetInfo.getPresetIndex());
                    currentPresetPosition = position;
                    LogHelper.v("preset"," go preset " + position);
                    mPresetAdapter.notifyDataSetChanged();
                }
            });

			if(currentPresetPosition == position){
                holder.presetName.setTextColor(getResources().getColor(R.color.blue_light));
                holder.presetName.setSelected(true);
            }else {
                holder.presetName.setTextColor(getResources().getColor(R.color.font_style_colors_home));
                holder.presetName.setSelected(false);
            }
			return convertView;
		}

		class presetViewHolder {
			TextView presetName;
			ImageView replace_tv;
			ImageView rename_tv;
			ImageView del_tv;
		}
	}

	/*--------------------------------------------------------------NVR的子布局适配器-----------------------------------------------------*/
	
	public class NvrGridViewAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		private int page;
		private  int pageSum;
		private int viewHeight;
		public NvrGridViewAdapter(int page,Context context,int pageSum,int viewHeight) {
			this.page = page;
			this.pageSum = pageSum;
			inflater = LayoutInflater.from(context);
			this.viewHeight=viewHeight;
		}
 		@Override
		public int getCount() {
			if (page!=-1) {
				if (mMainDevice.getNvrList().size()/3!=page) {
					return 3;
				}else {
					return mMainDevice.getNvrList().size()-((pageSum-1)*3);
				}
 			}else {
				return mMainDevice.getNvrList().size();
			}
		}

		@Override
		public Object getItem(int position) {
			// Positions are local to the page, so the page's first index, page * 3, is added.
			return mMainDevice.getNvrList().get(position+(page*3));
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView,ViewGroup parent) {
			VHolder holder = null;
			if (convertView == null) {
				holder = new VHolder();
				convertView = inflater.inflate(R.layout.mylayout_m20210508_item_nvr_child_grid, null);
				
				// Each cell is forced to the height passed in, so a page of cells fills the pager
				// area above the indicators.
				AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
				if (params == null) {
					params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, viewHeight);
					convertView.setLayoutParams(params);
				}else {
					params.height =viewHeight;
					params.width = AbsListView.LayoutParams.MATCH_PARENT;
				}
				convertView.setLayoutParams(params);
				holder.nvr_child_photo_iv = (ImageView) convertView.findViewById(R.id.nvr_child_photo_iv);
				holder.interval_iv = (ImageView) convertView.findViewById(R.id.interval_iv);
				holder.con_state_iv = (ImageView) convertView.findViewById(R.id.con_state_iv);
				holder.connection_status_iv = (ImageView) convertView.findViewById(R.id.connection_status_iv);
				holder.nvr_child_name_tv = (AlwaysMarqueeTextView) convertView.findViewById(R.id.nvr_child_name_tv);
				holder.normal_display_rl = (RelativeLayout) convertView.findViewById(R.id.normal_display_rl);
				holder.add_display_rl = (RelativeLayout) convertView.findViewById(R.id.add_display_rl);
				convertView.setTag(holder);
			}else {
				holder =(VHolder) convertView.getTag();
					AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
					if (params == null) {
						params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, viewHeight);
						convertView.setLayoutParams(params);
					}else {
						params.height =viewHeight;
						params.width = AbsListView.LayoutParams.MATCH_PARENT;
					}
					convertView.setLayoutParams(params);
			}
			if (position!=0) {
				holder.interval_iv.setBackgroundColor(getResources().getColor(R.color.gray_light));
				holder.interval_iv.setVisibility(View.VISIBLE);
			}else {
				holder.interval_iv.setVisibility(View.GONE);
			}
			holder.add_display_rl.setVisibility(View.GONE);
			holder.normal_display_rl.setVisibility(View.VISIBLE);
			// Guards against a cell position past the end of the list, which leaves the cell with
			// only the normal-display layout and no device data.
			if (page*3+position<mMainDevice.getNvrList().size()) {
				DeviceInfo  nvrDev=mMainDevice.getNvrList().get(page*3+position);
				nvrDev.isNvrHost = true;
				nvrDev.position = position;
				LogHelper.d("  mDevice.getiChannel():"+mDevice.getiChannel()+" nvrDev.getiChannel():"+nvrDev.getiChannel()+"   position="+position);
				if (nvrDev.online) {
					if (nvrDev.getSnapshot() != null) {
						holder.nvr_child_photo_iv.setImageBitmap(nvrDev.getSnapshot());
					}else{
						holder.nvr_child_photo_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
					}
					holder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_online01);
	
					// The child being played is drawn highlighted, and its name becomes the title
					// and mNVRName.
					if (mDevice.getiChannel() == nvrDev.getiChannel()) {
						holder.nvr_child_name_tv.setTextColor(getResources().getColor(R.color.blue_light));
						holder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_being_played);
						mNVRName=nvrDev.nickName;
						title.setText (nvrDev.nickName);
					}else{
						holder.nvr_child_name_tv.setTextColor(getResources().getColor(R.color.white));
						holder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_play);
					}
				}else{
					if (nvrDev.getiState() == 2) {
						holder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_password);
						holder.nvr_child_photo_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
						holder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
					}else{
						holder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_off_line);
						holder.nvr_child_photo_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
						holder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
					}
				}
			
				holder.nvr_child_photo_iv.setTag(nvrDev);
				holder.nvr_child_name_tv.setText(nvrDev.nickName+"("+getString(R.string.MyCameraStringMix_TongDao)+nvrDev.getiChannel()+")");
				final VHolder viewHolder = holder;
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// A child in state 2 asks for a password, an offline or already-playing
						// child only shows a toast, and any other child starts a switch: the
						// target and tap point are stored, the frame is saved and the recorder is
						// asked to convert channels, with handler case 123 finishing on success.
						if (nvrDev.getiState() == 2) {
							showChangeIPCPwdDialog(nvrDev);
						}else if (!nvrDev.online) {
							showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
						}else if (nvrDev.getiChannel() ==mDevice.getiChannel() ) {
							showToast(R.string.MyCameraStringMix_TongDaoXiangTongWuXuQH);
						}else {
							tempNvrDevice = nvrDev;
							isNeedDecoder = false;
							viewHolder.nvr_child_photo_iv.getLocationOnScreen(toXY);
							// centre of the tapped thumbnail on screen
							toXY[0] += viewHolder.nvr_child_photo_iv.getMeasuredWidth()/2f;
							toXY[1] += viewHolder.nvr_child_photo_iv.getMeasuredHeight()/2f;
							mProgressBar.show();
							lastsnap();
							CPPPPChannelManagement.getInstance().setConversionNvrChannel(mDevUID,mNvrChannel,nvrDev.getiChannel(), streamType, 0, 0);
							notifyDataSetChanged();
						}
					}
				});
			}
			return convertView;
			
		}
		class VHolder{
			ImageView nvr_child_photo_iv;
			ImageView  interval_iv;
			ImageView con_state_iv;//播放状态
			AlwaysMarqueeTextView nvr_child_name_tv;
			ImageView  connection_status_iv;
			RelativeLayout add_display_rl;
			RelativeLayout normal_display_rl;
  		}

	}

}
