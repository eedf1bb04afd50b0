/*
 * Shows a full-screen incoming-call screen for a doorbell alarm, rings until the user acts or a
 * timeout passes, and hands off to a live-view activity. onCreate reads the AlarmMessage extra,
 * looks up the device, wakes and unlocks the screen, starts the ring, and wires the answer,
 * preview and decline buttons. A background polling thread advances a tick counter every 100 ms.
 * It refreshes the snapshot and nudges low-power cameras every 20 ticks, and ends the call after
 * ringShowTime ticks. A broadcast receiver closes the screen on the home key, the "lock" reason or
 * screen off. The static isActivityruning flag lets only one instance go through setup at a time,
 * and onDestroy clears it.
 */
package com.calmedor;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivia.customprovider.OssService;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Packet;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.AlarmMessage;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.LoadingDialog;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_LiveViewCseeCamPlusActivity;
import com.velbevo.MyActivityMix_LiveViewDeDianIPCActivity;
import com.velbevo.MyActivityMix_LiveViewHuntIPCActivity;
import com.velbevo.MyActivityMix_LiveViewStuCamIPCActivity;
import com.velbevo.MyActivityMix_LiveViewYLianIPCActivity;
import com.velbevo.MyActivityMix_LiveViewYLianNvrActivity;

import java.text.SimpleDateFormat;

import object.p2pipcam.system.SystemValue;

/**
 * @description: 门铃响的时候弹窗
 */
public class PhoneMessageActivity extends BaseActivity {
    private static final String TAG = "PhoneMessageActivity";
    /**
     * Filled from aliHandler when the snapshot download delivers a Bitmap.
     */
    ImageView camerasnap_iv;
    /**
     * Controls the polling thread's loop. Setting it false ends the loop on its next check, at
     * most about 100 ms later.
     */
    protected boolean isruning;
    DeviceInfo deviceInfo;
    MediaPlayer mMediaPlayer;
    /**
     * Timeout in polling ticks of about 100 ms each, so the default 200 ends the call after about
     * 20 seconds.
     */
    int ringShowTime = 200;
    private OssService ossService;
    private LoadingDialog dialog = null;
    /**
     * Copied from the alarm message. When false, the decline button also broadcasts the cancel
     * action.
     */
    private boolean frontGround = false;
    /**
     * Static, so it is shared by every instance. Only the first instance to reach onCreate while
     * it is false goes through setup.
     */
    protected static boolean isActivityruning = false;
    public boolean isFrontGround() {
        return frontGround;
    }
    /**
     * Built in a field initializer without a Looper argument, so it binds to the looper of the
     * thread that constructs the activity. Messages with what 5 must carry a Bitmap in obj, which
     * becomes the preview image.
     */
    private Handler aliHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    camerasnap_iv.setImageBitmap((Bitmap) msg.obj);
                    break;

            }
        }
    };

    public void setFrontGround(boolean frontGround) {
        this.frontGround = frontGround;
    }

    /**
     * Chooses the sound from the per-device "MESSAGETYPE_VOICE"+uid preference: 0 plays the
     * bundled bell, 2 uses a player with zero volume, and any other value plays the system default
     * ringtone.
     */
    private void startAlarm(String uid) {
        int messageType = PreferenceUtil.getInstance().getInt("MESSAGETYPE_VOICE" + uid);
        if (messageType == 0) {
            mMediaPlayer = MediaPlayer.create(this, R.raw.bell_ringing);
        } else if (messageType == 2) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setVolume(0, 0);
        } else {
            mMediaPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        }
        // MediaPlayer.create returns null when the player cannot be created, so the ring is simply
        // skipped in that case. Looping keeps it ringing until one of the stop paths releases it.
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        }
    }

    /**
     * Stops and releases the player and nulls the field, so a second call, or any of the other
     * release blocks in this class, does nothing.
     */
    public void stopAlarm() {

        if (mMediaPlayer != null) {

            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mylayout_m20210508_phonemessage);
        // A second instance started while one is active only sets its layout and returns. Its
        // deviceInfo stays null, which makes onResume take the plain path.
        if (isActivityruning){
            return;
        }
        isActivityruning = true;

        // These flags let the call screen appear over the lock screen, turn the display on and
        // keep it on while ringing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        wakeUpAndUnlock();

        // Only when UIFuntionUtil.isOnlyDeDian() is set does the "DEDIAN_RINGTIME" index replace
        // the default. Indexes 0 to 4 give 150, 300, 600, 1200 or 3000 ticks (about 15 s to 5
        // min), and any other index gives 200.
        if (UIFuntionUtil.isOnlyDeDian()) {
            final int ringindex = PreferenceUtil.getInstance().getInt("DEDIAN_RINGTIME", 0);
            switch (ringindex) {
                case 0:
                    ringShowTime = 150;
                    break;
                case 1:

                    ringShowTime = 300;
                    break;
                case 2:
                    ringShowTime = 600;
                    break;
                case 3:
                    ringShowTime = 1200;
                    break;
                case 4:
                    ringShowTime = 3000;
                    break;
                default:
                    ringShowTime = 200;
                    break;
            }
        }
        dialog = new LoadingDialog(this);
        dialog.setCancelable(true);

        isruning = true;
        AlarmMessage alarmMessage = (AlarmMessage) getIntent().getSerializableExtra("alarmMessage");
        // Without an alarm message nothing rings and no buttons, polling thread or receiver are
        // set up.
        if (alarmMessage == null) {
            return;
        }
        LogHelper.v("deviceinfo", "deviceinfo = " + alarmMessage.getUid() + "   " + alarmMessage.getAlarminfo() + "   " + alarmMessage.getAlarmTime() + "   alarmMessage.isFrontGround()：" + alarmMessage.isFrontGround());
        startAlarm(alarmMessage.getUid());

        MainCameraFragment.initCameraListBackground();

        // If the UID is not in the device list, the activity finishes before any listener, thread
        // or receiver exists. Code past this point can rely on deviceInfo being non-null.
        deviceInfo = MainCameraFragment.getexistDevice(alarmMessage.getUid());
        frontGround = alarmMessage.isFrontGround();
        if (deviceInfo == null) {
            Log.d(TAG, "deviceInfo not found");
            finish();
            return;
        }
        //读取预览图片
        if (deviceInfo.getSupportOssServer()) {
            // OSS setup runs off the main thread, so ossService stays null until this thread
            // finishes. Both snapshot fetches below check for null for that reason.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ossService = OssService.initOSS(deviceInfo.UID);
                    ossService.setHandler(aliHandler);
                }
            }).start();
        }

        // A saved non-empty string is turned into a byte array and read at fixed offsets. The
        // array must be at least 108 bytes long or the indexing throws.
        String deviceAdvanceData = PreferenceUtil.getInstance().getString(deviceInfo.UID + "DEVICE_ADVANCE_DATA");
        if (!deviceAdvanceData.equals("")) {
            byte[] advanceData = StringUtils.StringToBytes(deviceAdvanceData);
            if (deviceInfo != null) {
                deviceInfo.SetCapability106(advanceData[106]);
                deviceInfo.SetCapability107(advanceData[107]);
                deviceInfo.SetCapability75(advanceData[75]);

                // The capability int is read little-endian from the four bytes starting at offset
                // 100 and is passed together with the byte at offset 105. sdSize is read the same
                // way from offset 40.
                int cap = Packet.byteArrayToInt_Little(advanceData, 100);
                deviceInfo.SetCapability(cap, advanceData[105]);

                deviceInfo.sdSize = Packet.byteArrayToInt_Little(advanceData, 40);
                // The single byte at offset 79 is copied into a one-element array, converted with
                // Packet.byteArrayToInt_Little, and narrowed back to a byte.
                byte[] mbP2pVersionData = new byte[1];
                System.arraycopy(advanceData, 79, mbP2pVersionData, 0, 1);
                int mbP2pVersion = Packet.byteArrayToInt_Little(mbP2pVersionData);
                deviceInfo.setbP2pVersion((byte) mbP2pVersion);
            }
        }
        ((TextView) findViewById(R.id.camera_name_tv)).setText(deviceInfo.nickName + getString(R.string.MyCameraStringMix_LaiDianHuJiao));
        Button see = (Button) findViewById(R.id.seeJB);
        // This button answers without closing the call screen, and isruning stays true. The
        // polling thread keeps running until its running-activity check fails once another
        // activity is in front, and then it finishes this one.
        see.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mMediaPlayer != null) {

                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }

                Bundle bundle = new Bundle();
                Intent intent = new Intent();

                bundle.putString("dev_uuid", deviceInfo.UID);
                bundle.putString("dev_uid", deviceInfo.UID);
                bundle.putString("dev_nickName", deviceInfo.nickName);
                bundle.putString("view_acc", deviceInfo.viewAccount);
                bundle.putString("view_pwd", deviceInfo.viewPassword);
                bundle.putInt("camera_channel", deviceInfo.getChannelIndex());

                // Every live view started from here gets "isdoolbeel" = 100. "isReceiveCall" = 1
                // is added only when UIFuntionUtil.showCallingViewLive() is set and the device
                // reports getFgSupportDbFpLock() == 1.
                bundle.putInt("isdoolbeel", 100);
                if (UIFuntionUtil.showCallingViewLive() && deviceInfo.getFgSupportDbFpLock() == 1) {
                    bundle.putInt("isReceiveCall", 1);
                }

                LogHelper.d("  channel:" + 0 + "      dev_uid:" + deviceInfo.UID + "  deviceInfo.isNvrHost:" + deviceInfo.isNvrHost);
                if(deviceInfo.isNvrHost){
                    DeviceInfo deviceinfo = null;
                    // For an NVR host, the first online entry of getNvrList() is used, and the
                    // host itself is the fallback when none is online or the list is empty. For
                    // example, with a list [offline A, online B, online C], B is chosen.
                    for (int k = 0; k < deviceInfo.getNvrList().size(); k++) {
                        DeviceInfo deviceinfoTemp = deviceInfo.getNvrList().get(k);
                        if (deviceinfoTemp.online) {
                            deviceinfo = deviceinfoTemp;
                            break;
                        }
                    }
                    if (deviceinfo == null) {
                        deviceinfo = deviceInfo;
                    }
                    // These puts overwrite the host values already in the bundle with the chosen
                    // entry's values, and add its UUID, status and channel as both "nvrChannel"
                    // and "camera_channel".
                    bundle.putString("dev_uid", deviceinfo.UID);
                    bundle.putString("dev_uuid", deviceinfo.UUID);
                    bundle.putString("dev_nickName", deviceinfo.nickName);
                    bundle.putString("conn_status", deviceinfo.Status);
                    bundle.putString("view_acc", deviceinfo.viewAccount);
                    bundle.putString("view_pwd", deviceinfo.viewPassword);
                    bundle.putInt("nvrChannel", deviceinfo.getiChannel());
                    bundle.putInt("camera_channel", deviceinfo.getiChannel());
                    int nPlayCh = deviceinfo.getiChannel();


                    intent.putExtras(bundle);
                    MainCameraFragment.getInstance().setGoPlayDev(deviceinfo.UID, nPlayCh);
                    // The NVR connection is started and switched to the chosen channel before the
                    // live view opens. The same sequence appears in the preview button and in
                    // onResume.
                    CPPPPChannelManagement.getInstance().StartPPPP(
                            deviceinfo.nickName, deviceinfo.UID, deviceinfo.viewAccount,
                            deviceinfo.viewPassword, ""
                    );
                    intent.setClass(PhoneMessageActivity.this, MyActivityMix_LiveViewYLianNvrActivity.class);
                    CPPPPChannelManagement.getInstance().setConversionNvrChannel(deviceinfo.UID, 0, deviceinfo.getiChannel(), 2, 0, 0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                } else {
                    intent.putExtras(bundle);

                    // The live-view class is chosen by the first matching UIFuntionUtil flag:
                    // showCSeeLiveView() first, then the DeDian, Hunting and EZCam checks, and the
                    // YLian IPC view as the default.
                    CPPPPIPCChannelManagement.getInstance().setStartFromPush(deviceInfo.UID);
                    if (UIFuntionUtil.showCSeeLiveView()) {
                        intent.setClass(PhoneMessageActivity.this, MyActivityMix_LiveViewCseeCamPlusActivity.class);
                    } else {
                        if (UIFuntionUtil.isOnlyDeDian()) {
                            intent.setClass(PhoneMessageActivity.this, MyActivityMix_LiveViewDeDianIPCActivity.class);
                        } else if (UIFuntionUtil.isOnlyHunting()) {
                            intent.setClass(PhoneMessageActivity.this, MyActivityMix_LiveViewHuntIPCActivity.class);
                        } else if (UIFuntionUtil.isOnlyEZCam()) {
                            intent.setClass(PhoneMessageActivity.this, MyActivityMix_LiveViewStuCamIPCActivity.class);
                        } else {
                            intent.setClass(PhoneMessageActivity.this, MyActivityMix_LiveViewYLianIPCActivity.class);
                        }
                    }
                }

                startActivity(intent);
            }
        });
        ImageButton seelv = (ImageButton) findViewById(R.id.seeLV);
        // Unlike the answer button, this one clears the pending connect UID, sets isruning false
        // so the polling loop stops, and finishes the call screen.
        seelv.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mMediaPlayer != null) {

                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                // The isVelbevo() branch starts the livestream before it builds the bundle. It
                // picks the class with isOnlyCSee() rather than showCSeeLiveView(), and it has no
                // NVR path.
                if (UIFuntionUtil.isVelbevo()) {
                    CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(deviceInfo.UID, 1);
                    Bundle bundle = new Bundle();
                    bundle.putString("dev_uid", deviceInfo.UID);
                    bundle.putString("dev_uuid", deviceInfo.UID);
                    bundle.putString("dev_nickName", deviceInfo.nickName);
                    bundle.putString("conn_status", deviceInfo.Status);
                    bundle.putString("view_acc", deviceInfo.viewAccount);
                    bundle.putString("view_pwd", deviceInfo.viewPassword);
                    bundle.putInt("camera_channel", deviceInfo.getChannelIndex());

                    bundle.putInt("isdoolbeel", 100);
                    if (UIFuntionUtil.showCallingViewLive() && deviceInfo.getFgSupportDbFpLock() == 1) {
                        bundle.putInt("isReceiveCall", 1);
                    }
                    CPPPPIPCChannelManagement.getInstance().setStartFromPush(deviceInfo.UID);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    if (UIFuntionUtil.isOnlyCSee()) {
                        intent.setClass(PhoneMessageActivity.this, MyActivityMix_LiveViewCseeCamPlusActivity.class);
                    } else if (UIFuntionUtil.isOnlyDeDian()) {
                        intent.setClass(PhoneMessageActivity.this, MyActivityMix_LiveViewDeDianIPCActivity.class);
                    } else if (UIFuntionUtil.isOnlyHunting()) {
                        intent.setClass(PhoneMessageActivity.this, MyActivityMix_LiveViewHuntIPCActivity.class);
                    } else if (UIFuntionUtil.isOnlyEZCam()) {
                        intent.setClass(PhoneMessageActivity.this, MyActivityMix_LiveViewStuCamIPCActivity.class);
                    } else {
                        intent.setClass(PhoneMessageActivity.this, MyActivityMix_LiveViewYLianIPCActivity.class);
                    }
                    startActivity(intent);
                    MainCameraFragment.getInstance().setNeedConnectUID("");
                    isruning = false;
                    finish();

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("dev_uid", deviceInfo.UID);
                    bundle.putString("dev_uuid", deviceInfo.UID);
                    bundle.putString("dev_nickName", deviceInfo.nickName);
                    bundle.putString("conn_status", deviceInfo.Status);
                    bundle.putString("view_acc", deviceInfo.viewAccount);
                    bundle.putString("view_pwd", deviceInfo.viewPassword);
                    bundle.putInt("camera_channel", deviceInfo.getChannelIndex());

                    bundle.putInt("isdoolbeel", 100);
                    if (UIFuntionUtil.showCallingViewLive() && deviceInfo.getFgSupportDbFpLock() == 1) {
                        bundle.putInt("isReceiveCall", 1);
                    }

                    Intent mintent = new Intent();
                    LogHelper.d("  channel:" + 0 + "      dev_uid:" + deviceInfo.UID + "  deviceInfo.isNvrHost:" + deviceInfo.isNvrHost);
                    // Same NVR child selection and connection sequence as the answer button. The
                    // choice is made from the host's list at the moment of the click.
                    if (deviceInfo.isNvrHost) {
                        DeviceInfo deviceinfo = null;
                        for (int k = 0; k < deviceInfo.getNvrList().size(); k++) {
                            DeviceInfo deviceinfoTemp = deviceInfo.getNvrList().get(k);
                            if (deviceinfoTemp.online) {
                                deviceinfo = deviceinfoTemp;
                                break;
                            }
                        }
                        if (deviceinfo == null) {
                            deviceinfo = deviceInfo;
                        }
                        bundle.putString("dev_uid", deviceinfo.UID);
                        bundle.putString("dev_uuid", deviceinfo.UUID);
                        bundle.putString("dev_nickName", deviceinfo.nickName);
                        bundle.putString("conn_status", deviceinfo.Status);
                        bundle.putString("view_acc", deviceinfo.viewAccount);
                        bundle.putString("view_pwd", deviceinfo.viewPassword);
                        bundle.putInt("nvrChannel", deviceinfo.getiChannel());
                        bundle.putInt("camera_channel", deviceinfo.getiChannel());
                        int nPlayCh = deviceinfo.getiChannel();


                        mintent.putExtras(bundle);
                        MainCameraFragment.getInstance().setGoPlayDev(deviceinfo.UID, nPlayCh);
                        CPPPPChannelManagement.getInstance().StartPPPP(
                                deviceinfo.nickName, deviceinfo.UID, deviceinfo.viewAccount,
                                deviceinfo.viewPassword, ""
                        );
                        mintent.setClass(PhoneMessageActivity.this, MyActivityMix_LiveViewYLianNvrActivity.class);
                        CPPPPChannelManagement.getInstance().setConversionNvrChannel(deviceinfo.UID, 0, deviceinfo.getiChannel(), 2, 0, 0);
                        mintent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    } else {
                        mintent.putExtras(bundle);

                        if (UIFuntionUtil.isOnlyCSee()) {
                            mintent.setClass(PhoneMessageActivity.this, MyActivityMix_LiveViewCseeCamPlusActivity.class);
                        } else {
                            if (UIFuntionUtil.isOnlyDeDian()) {
                                mintent.setClass(PhoneMessageActivity.this, MyActivityMix_LiveViewDeDianIPCActivity.class);
                            } else if (UIFuntionUtil.isOnlyHunting()) {
                                mintent.setClass(PhoneMessageActivity.this, MyActivityMix_LiveViewHuntIPCActivity.class);
                            } else if (UIFuntionUtil.isOnlyEZCam()) {
                                mintent.setClass(PhoneMessageActivity.this, MyActivityMix_LiveViewStuCamIPCActivity.class);
                            } else {
                                mintent.setClass(PhoneMessageActivity.this, MyActivityMix_LiveViewYLianIPCActivity.class);
                            }
                        }
                    }

                    startActivity(mintent);

                    // Clearing the need-connect UID and isruning before finish() stops the polling
                    // thread before it can reach its timeout branch.
                    MainCameraFragment.getInstance().setNeedConnectUID("");
                    isruning = false;
                    finish();
                }

            }
        });
        ImageButton cane = (ImageButton) findViewById(R.id.caneJB);
        // Declining puts the doorbell to sleep and stops its livestreams. It also clears both
        // flags itself, so the next incoming call can open a new screen even before onDestroy
        // runs.
        cane.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mMediaPlayer != null) {

                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                CPPPPIPCChannelManagement.getInstance().makeDoorBellSleep(deviceInfo.UID);
                CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(deviceInfo.UID);
                MainCameraFragment.getInstance().setNeedConnectUID("");
                isruning = false;
                Intent itent = new Intent();
                // The cancel broadcast goes out only when the alarm was not marked front-ground.
                // The timeout path in the polling thread sends it regardless of this flag.
                if (!frontGround) {
                    itent.setAction("android.intent.phone.cancel");
                    sendBroadcast(itent);
                }
                isActivityruning = false;
                finish();

            }
        });
        camerasnap_iv = (ImageView) findViewById(R.id.camerasnap_iv);
        // One tick is about 100 ms plus the time the work takes, so i counts elapsed ringing time.
        // With ringShowTime = 200, the call ends on tick 201, about 20 seconds in.
        new Thread() {
            @Override
            public void run() {
                int i = 0;
                while (isruning) {
                    try {
                        sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // While MainCameraFragment.getRunningActivityName reports true for this
                    // class's simple name, ticks advance. Otherwise the else branch releases the
                    // ring and finishes without the timeout teardown.
                    if (MainCameraFragment.getRunningActivityName(PhoneMessageActivity.this.getClass().getSimpleName())) {

                        i++;
                        // Every 20 ticks (about 2 s) the snapshot is requested again and low-power
                        // cameras get a live command. Both happen on ticks 20, 40, 60 and so on.
                        if (i % 20 == 0) {
                            //读取预览图片
                            if (deviceInfo.getSupportOssServer()) {
                                if (ossService != null) {
                                    // The object key is the device UID, "/snapshot/", the text
                                    // from DateUtils.getLocalTimeOss and ".jpg". The 1000L factor
                                    // keeps the multiplication in long arithmetic.
                                    String imgkey = deviceInfo.UID + "/snapshot/" + DateUtils.getLocalTimeOss(SystemValue.OSSSNAPPICTURETIME * 1000L) + ".jpg";
                                    ossService.asyncGetJPGImg(imgkey);
                                }
                            }

                            MyCamera tempMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(deviceInfo.UID);
                            if (tempMyCamera != null) {
                                if (tempMyCamera.isLowPowerDevice()) {
                                    // StartLiveCmd is sent only to a low-power camera whose
                                    // connectionStatus is 2 and which is not already showing, so
                                    // it is not re-sent while a view is up.
                                    if (tempMyCamera.connectionStatus == 2 && !tempMyCamera.isShowing())
                                        CPPPPIPCChannelManagement.getInstance().StartLiveCmd(deviceInfo.UID, 1);
                                }
                            }
                        }
                        // On timeout, the ring is released, livestreams are stopped and the
                        // doorbell is told to sleep. The connection is stopped one second later,
                        // and then the activity finishes.
                        if (i > ringShowTime) {
                            if (mMediaPlayer != null) {

                                mMediaPlayer.stop();
                                mMediaPlayer.release();
                                mMediaPlayer = null;
                            }
                            CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(deviceInfo.UID);
                            CPPPPIPCChannelManagement.getInstance().makeDoorBellSleep(deviceInfo.UID);
                            // Blocks this background thread, not the UI, for one second between
                            // the sleep command and StopPPPP.
                            SystemClock.sleep(1000);
                            CPPPPIPCChannelManagement.getInstance().StopPPPP(deviceInfo.UID);
                            isruning = false;

                            // The cancel broadcast is sent on timeout whatever frontGround says,
                            // and both flags are cleared before finish().
                            Intent itentretry = new Intent();
                            itentretry.setAction("android.intent.phone.cancel");
                            sendBroadcast(itentretry);
                            isActivityruning = false;
                            finish();
                            break;

                        }
                    } else {
                        // This exit does not stop livestreams or the connection. It only silences
                        // the ring, clears both flags and closes the screen.
                        if (mMediaPlayer != null) {

                            mMediaPlayer.stop();
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                        }
                        isActivityruning = false;
                        isruning = false;
                        finish();
                        break;
                    }

                }
            }
        }.start();

        // Registered only after every early return above, which is what the try/catch in onDestroy
        // depends on.
        IntentFilter homeFilter = new IntentFilter();
        homeFilter.addAction(Intent.ACTION_SCREEN_ON);
        homeFilter.addAction(Intent.ACTION_SCREEN_OFF);
        homeFilter.addAction(Intent.ACTION_USER_PRESENT);
        homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeKeyEventReceiver, homeFilter);

        // This runs right after the OSS thread is started, so it fetches only if that thread has
        // already set ossService. Otherwise the first fetch comes from the polling thread on tick
        // 20.
        if (deviceInfo.getSupportOssServer()) {
            if (ossService != null) {
                String imgkey = deviceInfo.UID + "/snapshot/" + DateUtils.getLocalTimeOss(SystemValue.OSSSNAPPICTURETIME * 1000L) + ".jpg";
                ossService.asyncGetJPGImg(imgkey);
            }
        }
    }


    /**
     * Formats epoch milliseconds in the default time zone with a new formatter each call, since
     * SimpleDateFormat keeps mutable state. For example, 0 gives "1970-01-01 00:00:00" when the
     * zone is UTC.
     */
    public String getLocalTime(long time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String localTime = df.format(time);
        return localTime;
    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {

        LogHelper.e("", "onKeyDown keyCode:" + KeyCode);
        // The back key is consumed, so the screen can only be left by a button, the timeout, or
        // the receiver's home, lock and screen-off paths.
        if (KeyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(KeyCode, event);
    }

    /**
     * Static and based on the application context, so it does not depend on this activity instance
     * and can be called from elsewhere.
     */
    public static void wakeUpAndUnlock() {
        Context context = MyActivityMix_UbiaApplication.getInstance().getApplicationContext();

        //获取电源管理器对象
        PowerManager pm = (PowerManager) context.getSystemService(POWER_SERVICE);
        if (!pm.isScreenOn()) {
            // The wake lock is only built when the screen is off. ACQUIRE_CAUSES_WAKEUP turns the
            // display on at acquire, and the lock is released right after, so it is not held for
            // the full 10 seconds.
            @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl =
                    pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                            | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            //点亮屏幕
            wl.acquire(10000);
            wl.release();
        }

        //得到键盘锁管理器
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // reenableKeyguard followed by disableKeyguard on the same KeyguardLock leaves the
        // keyguard disabled for this lock.
        KeyguardManager.KeyguardLock kl2 = km.newKeyguardLock("unLock");
        //解锁
        kl2.reenableKeyguard();
        kl2.disableKeyguard();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered only after the early returns in onCreate. When onCreate
        // returned before that point, there is nothing to unregister.
        try {
            this.unregisterReceiver(mHomeKeyEventReceiver);
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "receiver not registered");
        }
        // Releases the ringing player if no button, timeout or receiver path has already done so.
        if (mMediaPlayer != null) {

            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Cleared here as well, so a duplicate instance or one closed by stopActivity also lets
        // the next call set itself up.
        isActivityruning = false;
    }


    /**
     * Used by the receiver for the home key, the "lock" reason and screen off. It stops
     * livestreams and the show without putting the doorbell to sleep, and it leaves
     * isActivityruning for onDestroy to clear.
     */
    private void stopActivity(DeviceInfo deviceInfo) {

        if (mMediaPlayer != null) {

            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(deviceInfo.UID);
        CPPPPIPCChannelManagement.getInstance().StopShow(deviceInfo.UID);

        MainCameraFragment.getInstance().setNeedConnectUID("");
        isruning = false;
        finish();
    }

    private void quitDoorbell() {
        MainCameraFragment mainCameraFragment = MainCameraFragment.mainCameraFragment;
        // Every low-power camera in MainCameraFragment.DeviceList is reset and its doorbell freed,
        // not just the device that rang.
        for (DeviceInfo devinfo : MainCameraFragment.DeviceList) {
            MyCamera tempmyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(devinfo.UID);
            if (tempmyCamera != null && tempmyCamera.isLowPowerDevice()) {
                devinfo.reSetConnect();
                CPPPPIPCChannelManagement.getInstance().FreeDoolBell(devinfo.UID);
            }
        }

        // Notifications 0 and 1 are cancelled only when MainCameraFragment.mainCameraFragment is
        // non-null, while 1514 is cancelled in every case.
        if (MainCameraFragment.mainCameraFragment != null) {

            NotificationManager mm = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            mm.cancel(0);
            mm.cancel(1);

        }
        SystemValue.checkSDStatu = 0;

        NotificationManager nm = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        nm.cancel(1514);

    }

    /**
     * Handles the four actions added to homeFilter. The ACTION_CLOSE_SYSTEM_DIALOGS check and the
     * screen-state chain run one after the other, so one intent can pass through both.
     */
    private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_HOME_KEY_LONG = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The "reason" extra is read for every action, and only the close-system-dialogs
            // branch uses it. TextUtils.equals is used because it may be null.
            String reason = intent.getStringExtra(SYSTEM_REASON);
            LogHelper.e("", "Phone 应用 action：" + action + "  reason:" + reason + "  isBackgroundRunning：" + MyActivityMix_MainActivity.isBackgroundRunning);

            // action is dereferenced here, so an intent without an action would throw. The
            // registered actions all carry one.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    LogHelper.e("", "Phone 应用退到后台");
                    stopActivity(deviceInfo);
                    PreferenceUtil.getInstance().getBoolean("FRONT_GROUND_ACTIVITY", false);

                } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
                    // the recent apps key leaves the call screen open
                } else if (TextUtils.equals(reason, "lock")) {
                    // The "lock" reason closes the call screen the same way the home key does.
                    stopActivity(deviceInfo);
                }
            }
            if (Intent.ACTION_SCREEN_ON.equals(action)) {

                LogHelper.e("", "Phone 应用 开屏");
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {

                LogHelper.e("", "Phone 应用 MMMMMMm锁屏");
                // Turning the screen off ends the call through stopActivity, so the polling loop
                // stops and the doorbell connection is left up rather than slept.
                stopActivity(deviceInfo);
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {

                LogHelper.e("", "Phone 应用 解锁");
            } else if ("android.intent.phone.cancel".equals(action)) {
                LogHelper.e("", "Phone 应用 取消接听电话");
                // Clears the "FRONT_GROUND_ACTIVITY" preference and sends the task to the back
                // before the doorbells are freed.
                PreferenceUtil.getInstance().putBoolean("FRONT_GROUND_ACTIVITY", false);
                moveTaskToBack(true);

                quitDoorbell();

            }
        }
    };

    /**
     * Runs on every resume, so the NVR channel switch or the livestream start is repeated each
     * time the screen returns to the front.
     */
    @Override
    protected void onResume() {
        // deviceInfo is null for a duplicate instance or when there was no alarm message. Those
        // cases take the plain onResume and skip reconnecting.
        if (deviceInfo != null) {
            super.onResume(deviceInfo);
        } else {
            super.onResume();
            return;
        }
        // Uses the same rule as the buttons: the first online NVR entry, falling back to the host.
        // That keeps the connection started here on the device the answer buttons open.
        if (deviceInfo.isNvrHost) {
            DeviceInfo deviceinfo = null;
            for (int k = 0; k < deviceInfo.getNvrList().size(); k++) {
                DeviceInfo deviceinfoTemp = deviceInfo.getNvrList().get(k);
                if (deviceinfoTemp.online) {
                    deviceinfo = deviceinfoTemp;
                    break;
                }
            }
            if (deviceinfo == null) {
                deviceinfo = deviceInfo;
            }
            int nPlayCh = deviceinfo.getiChannel();
            MainCameraFragment.getInstance().setGoPlayDev(deviceinfo.UID, nPlayCh);
            CPPPPChannelManagement.getInstance().StartPPPP(
                    deviceinfo.nickName, deviceinfo.UID, deviceinfo.viewAccount,
                    deviceinfo.viewPassword, ""
            );
            CPPPPChannelManagement.getInstance().setConversionNvrChannel(deviceinfo.UID, 0, deviceinfo.getiChannel(), 2, 0, 0);
        } else {
            // Non-NVR devices get StartPPPPLivestream(uid, 1), the same call the isVelbevo()
            // preview branch makes before it opens the live view.
            CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(deviceInfo.UID, 1);
        }
    }
}
