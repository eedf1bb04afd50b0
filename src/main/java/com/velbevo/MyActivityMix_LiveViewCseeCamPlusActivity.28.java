package com.velbevo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DevIpInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.UpdateType;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.IPInputView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.Hashtable;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory,
        IRegisterIOTCListener,
        GestureDetector.OnGestureListener,
        View.OnClickListener,
        BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface,
        getCountBack,
        ShouldClearBuffer,
        CallbackTimeSecListener,
        PTZCtlView.TouchMoveListener,
        PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener,
        AdapterView.OnItemLongClickListener,
        ViewPager.OnPageChangeListener {
    private AudioPlayerOrRecorder audioPlayer;
    private CustomBuffer AudioBuffer;
    private boolean checkUpdate;
    private byte bPlayType;
    private DeviceInfo mDevice;
    private boolean IsmVoiceComeFromDev;
    private String mDevUID;
    private MyProgressBar mProgressBar;
    private PopupWindow mPopupWindowDialog;
    private ThreadUpdate mThreadUpdate;
    int[] width;
    int[] height;
    Bitmap bitmap;
    private int QR_WIDTH;
    private int QR_HEIGHT;
    View popupView;
    private Button determine, cacel;
    int                  pauseCount;
    int                  dirCount;
    private boolean isAutoGetIp;
    private float   progressValue;
    private boolean onActivityRuning;
    private boolean isUpdateing;
    private boolean isHorizontal;
    private boolean isPlayend;// 回放是否结束
    ////////////////////////////////////
    private ProgressBar    configure_pb;
    private TextView       configure_tv;
    private ImageView      auto_get_net_iv;
    private ImageView      live_sound_vertical_iv;
    private TextView       rockbacktoLive_photo;
    private AlertDialog    mSettingChangeIpAlertDialog;
    private String         firmWareVersionName;
    private Handler        checkHandler;
    private AlertDialog    mUpdateProgressDialog;

    /**
     * Forwards the device's playback time to the camera object of this UID. This is ignored when
     * no camera for mDevUID exists yet.
     */
    @Override
    public void PlayDataTime(long mSystemTime) {
        MyCamera mCamera =CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
        if(mCamera != null)
            mCamera.setTimeTick(mSystemTime);
    }

    /************************************************************
     * 说明: 恢复回放
     ***********************************************************/
    private void setResumePlay() {
        // Resumes the playback paused by setPausePlay, using the same UID and play type.
        CPPPPIPCChannelManagement.getInstance().PauseBitMapResumePlayBack(mDevUID, bPlayType);
    }

    @Override
    public void countback(int count) {
        // Hysteresis on the count reported by the transport: above 300 it may pause playback,
        // below 150 it may resume, and between the two nothing changes, so the state does not flip
        // back and forth near one threshold.
        if (count > 300) {
            // Only a count above the last switching point moves toward a pause. One sample is not
            // enough; more than 10 such calls in a row are needed.
            if (count > pauseCount) {
                dirCount += 1;
                // Acting on the 11th call resets dirCount and remembers this count in pauseCount.
                // A later switch must then pass this new level.
                if (dirCount > 10) {
                    pauseCount = count;
                    dirCount = 0;
                    // When playback has already reached its end there is nothing to pause, so the
                    // counters move but no command is sent.
                    if (!isPlayend)// 回放状态下而且已经不是末尾位置
                        setPausePlay();
                }
            }
        } else if (count < 150) {
            // Mirror of the branch above: only counts that keep falling below the last switching
            // point add up toward a resume, again after more than 10 calls.
            if (count < pauseCount) {
                dirCount += 1;
                if (dirCount > 10) {
                    pauseCount = count;
                    dirCount = 0;
                    // A resume is sent only while playback has not ended, the same as for the
                    // pause.
                    if (!isPlayend)// 回放状态下而且已经不是末尾位置
                        setResumePlay();
                }
            }
        }
    }
	
	/*------------------音频相关------------------*/

    protected void StartPlaybackAudio() {
        LogHelper.i("onTouch","button_say.StartAudio");
        // Locked on the activity so two concurrent starts cannot swap AudioBuffer and audioPlayer
        // in the middle of setup.
        synchronized (this) {


            AudioBuffer = CustomBuffer.getInstance();
            audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer,this,this);
            StartEcho();
            // The shared buffer is emptied before playback starts, so leftover frames from an
            // earlier session are not played at the start.
            AudioBuffer.ClearAll();
            audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
            autoSetAudioVolumn();
            // The device audio thread starts last, after the player and volume are ready to take
            // its data.
            CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID);
        }
        // The views may only be touched on the UI thread; the audio setup above may run on any
        // thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                IsmVoiceComeFromDev = true;
                if(UIFuntionUtil.isOnlyCSee() || UIFuntionUtil.isOnlyHunting()){
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
                }

                IsmVoiceComeFromDev = true;
            }
        });
    }

    @Override
    public void shouldClearBuffer() {
        LogHelper.i("AudioBuffer","shouldClearBuffer.AudioBuffer.ClearAll");
        if(AudioBuffer!=null) {
            AudioBuffer.ClearAll();
        }
    }

    @Override
    public void TimeLinePlayRockTimecallback(final int mTimeHHMMSS) {
        // The time line calls back from a non-UI thread. The label is updated through
        // runOnUiThread with the seconds value shown as a time text.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                System.out.println("TimeLinePlayRockTimecallback  -->"
                        + DateUtils.secToTime(mTimeHHMMSS) + ", mTimeHHMMSS = " + mTimeHHMMSS);
                rockbacktoLive_photo.setText(DateUtils.secToTime(mTimeHHMMSS) + "");
            }
        });
    }

    /**
     * 请求IP自动获取
     */
    private void setAutoGetIp() {
        if (mProgressBar != null) {
            mProgressBar.show();
        }
        // The request starts from the device's current network info, so only the DHCP flag differs
        // from what the device has.
        DevIpInfo msgIpInfo = new DevIpInfo(mDevice.getDii());
        // Sends the opposite of the current state, so each call toggles automatic IP; isAutoGetIp
        // itself is not changed here.
        msgIpInfo.fgDhcp = !isAutoGetIp;
        CPPPPIPCChannelManagement
                .getInstance().setNetWorkInfo(mDevice.UID, msgIpInfo);
    }

    /**
     * set_net_enable
     */
    private void setAuto_get_net_enable(boolean isCheck) {
        // The switch image is only kept up to date in portrait layout.
        if (isHorizontal) return;
        if (auto_get_net_iv != null) {
            if (isCheck)
                auto_get_net_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            else
                auto_get_net_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }
    }

    /**
     * 配置IP
     *
     * @param mode 0为 ipAddress; 1为 mask; 2为 gateway; 3为 dns;
     */
    private void showIpDialo(final int mode) {
        mSettingChangeIpAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mSettingChangeIpAlertDialog.getLayoutInflater();
        View myIpDialog = inflater.inflate(R.layout.mylayout_m20210508_item_ip_change, null);
        mSettingChangeIpAlertDialog.setView(myIpDialog);
        TextView setting_title_tv = (TextView) myIpDialog.findViewById(R.id.setting_title_tv);
        final IPInputView input_net_et = (IPInputView) myIpDialog
                .findViewById(R.id.input_net_et);
        TextView cancel = (TextView) myIpDialog.findViewById(R.id.name_change_cancel);
        TextView ok = (TextView) myIpDialog
                .findViewById(R.id.name_change_ok);
        // Only the title depends on mode; for any mode other than 0 to 3 the title keeps its
        // layout text.
        switch (mode) {
            case 0:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_IPDiZhi) + ")");
                break;
            case 1:
                setting_title_tv
                        .setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_ZiWangYanMa) + ")");
                break;
            case 2:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_WangGuan) + ")");
                break;
            case 3:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_DNS) + ")");
                break;
        }
        input_net_et.setData(mDevice.getDii(), mode);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invalid entry makes getAddressInfo return null. The dialog then stays open
                // with no request sent, so the user can correct the input.
                if (input_net_et.getAddressInfo(MyActivityMix_LiveViewCseeCamPlusActivity.this) == null)
                    return;
                setNetWorkInfo(mode, input_net_et.getAddressInfo(MyActivityMix_LiveViewCseeCamPlusActivity.this));
                mSettingChangeIpAlertDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSettingChangeIpAlertDialog.dismiss();
            }
        });
        // The dialog is only shown while the activity runs, so it is never attached to a window
        // that is going away.
        if (onActivityRuning)
            mSettingChangeIpAlertDialog.show();
    }

    /**
     * addr must hold at least four octets in order. Only the group chosen by mode is replaced;
     * every other field keeps the device's current value from getDii.
     */
    private void setNetWorkInfo(int mode, int[] addr) {
        // mProgressBar must already exist here; unlike setAutoGetIp this method does not check it
        // for null.
        mProgressBar.show();
        DevIpInfo msgIpInfo = new DevIpInfo(mDevice.getDii());
        switch (mode) {
            case 0:// ip
                msgIpInfo.ipAddress1 = addr[0];
                msgIpInfo.ipAddress2 = addr[1];
                msgIpInfo.ipAddress3 = addr[2];
                msgIpInfo.ipAddress4 = addr[3];
                break;
            case 1:
                msgIpInfo.subNetMask1 = addr[0];
                msgIpInfo.subNetMask2 = addr[1];
                msgIpInfo.subNetMask3 = addr[2];
                msgIpInfo.subNetMask4 = addr[3];
                break;
            case 2:
                msgIpInfo.gateway1 = addr[0];
                msgIpInfo.gateway2 = addr[1];
                msgIpInfo.gateway3 = addr[2];
                msgIpInfo.gateway4 = addr[3];
                break;
            case 3:
                msgIpInfo.dns1 = addr[0];
                msgIpInfo.dns2 = addr[1];
                msgIpInfo.dns3 = addr[2];
                msgIpInfo.dns4 = addr[3];
                break;
        }
        CPPPPIPCChannelManagement
                .getInstance().setNetWorkInfo(mDevice.UID, msgIpInfo);
    }

    /**
     * firmWareVersionName must be non-null here. It is set in showUpdateDialo from the update info
     * before any upgrade can start.
     */
    private void showUpdatedResult(boolean isSucessUpdate) {
        if (mUpdateProgressDialog != null)
            mUpdateProgressDialog.dismiss();
        // Clearing checkUpdate tells the update watcher that a result has arrived.
        checkUpdate = false;
        String textTitle = getString(R.string.MyCameraStringMix_ShengJiChengGong);
        String textShow = getString(R.string.MyCameraStringMix_SheBei) + " " + mDevice.nickName + getString(R.string.MyCameraStringMix_ShengJiChengGongXinBanBNRW) + firmWareVersionName;
        if (firmWareVersionName.isEmpty()) {
            textShow = getString(R.string.MyCameraStringMix_SheBei) + " " + mDevice.nickName + getString(R.string.MyCameraStringMix_ShengJiChengGongXinBanBNRW) + firmWareVersionName + getString(R.string.MyCameraStringMix_ShengJiChengGong);
        }
        final AlertDialog mUpdatedResultDialog = new AlertDialog.Builder(this,
                R.style.Theme_Transparent).create();
        LayoutInflater inflater = mUpdatedResultDialog.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.mylayout_m20210508_dialog_addscenario_commit_, null);
        mUpdatedResultDialog.setView(dialogView);
        TextView sys_title_tv = (TextView) dialogView
                .findViewById(R.id.sys_title_tv);
        TextView sys_show_tv = (TextView) dialogView
                .findViewById(R.id.sys_show_tv);
        // A failure overwrites both the success title and the success text, and shows the title in
        // red.
        if (!isSucessUpdate) {
            textTitle = getString(R.string.MyCameraStringMix_ShengJiShiBai);
            sys_title_tv.setTextColor(getResources().getColor(R.color.red));
            textShow = getString(R.string.MyCameraStringMix_SheBei) + mDevice.nickName + getString(R.string.MyCameraStringMix_ShengJiShiBaiQingShaoHZS);
        }
        sys_title_tv.setText(textTitle);
        sys_show_tv.setText(textShow);
        sys_show_tv.setSingleLine(false);
        sys_show_tv.setGravity(Gravity.NO_GRAVITY);
        dialogView.findViewById(R.id.separator).setVisibility(
                View.GONE);
        dialogView.findViewById(R.id.name_change_cancel).setVisibility(View.GONE);
        TextView name_change_ok = (TextView) dialogView
                .findViewById(R.id.name_change_ok);
        name_change_ok.setText(getString(R.string.MyCameraStringMix_QueDing));
        name_change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isUpdateing is only cleared when the user confirms the result, so no new upgrade
                // starts while the result is on screen.
                isUpdateing = false;
                mUpdatedResultDialog.dismiss();
            }
        });
        if (onActivityRuning)
            mUpdatedResultDialog.show();
    }

    private void showUpdateProgressDialog() {
        // The progress is reset even when a dialog is already showing, so a repeated call restarts
        // the count from 0 without a second dialog.
        progressValue = 0;
        if (mUpdateProgressDialog != null && mUpdateProgressDialog.isShowing()) return;
        mUpdateProgressDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
        View mView = mUpdateProgressDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_progress_value, null);
        mUpdateProgressDialog.setView(mView);
        configure_pb = (ProgressBar) mView.findViewById(R.id.configure_pb);
        configure_tv = (TextView) mView.findViewById(R.id.configure_tv);
        // The bar is split into 125 steps so the progress moves in even steps.
        configure_pb.setMax(125);// 设置分成125格保证均匀显示ui
        configure_tv.setText("0%");
        mUpdateProgressDialog.setCanceledOnTouchOutside(false);
        // Any way of closing this dialog ends the updating state.
        mUpdateProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isUpdateing = false;
            }
        });
        if (onActivityRuning)
            mUpdateProgressDialog.show();
        // Message 104 reaches checkHandler 2000 ms later, even when the dialog was not shown.
        checkHandler.sendEmptyMessageDelayed(104,2000);
    }

    private void showUpdateDialo(final UpdateType mUpdateType) {
        mProgressBar.dismiss();
        final AlertDialog mUpdateAlertDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
        mUpdateAlertDialog.setCanceledOnTouchOutside(false);
        // The version is stored in a field because the result dialog shown later uses it.
        firmWareVersionName = mUpdateType.getIpcupgVer();
        LayoutInflater inflater = mUpdateAlertDialog.getLayoutInflater();
        View myUpdateDialog = inflater.inflate(R.layout.mylayout_m20210508_dialog_update_netgate, null);
        mUpdateAlertDialog.setView(myUpdateDialog);
        TextView sys_show_tv = (TextView) myUpdateDialog.findViewById(R.id.sys_show_tv);
        sys_show_tv.setText(getText(R.string.MyCameraStringMix_QueRenDuiSheBei) + mDevice.nickName + getText(R.string.MyCameraStringMix_JinXingGuJianShengJiXBBNRW) + firmWareVersionName);
        TextView cancel = (TextView) myUpdateDialog.findViewById(R.id.name_change_cancel);
        TextView ok = (TextView) myUpdateDialog
                .findViewById(R.id.name_change_ok);
        ok.setText(getString(R.string.MyCameraStringMix_QueDing));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte buff = (byte) 0x00;
                // The flag byte keeps bit 0x20 set and goes in the first of eight bytes sent to
                // the device.
                buff = (byte) (buff | 0x20);
                byte[] szFileFlag = new byte[8];
                szFileFlag[0] = buff;
                if (buff == 0) {
                    showToast(getText(R.string.MyCameraStringMix_QingXuanZeYaoShengJiDWJ).toString());
                    return;
                }
                CPPPPIPCChannelManagement.getInstance()
                        .setUpdatefileinfo(mDevice.UID, szFileFlag);
                checkUpdate = false;


                // Any earlier update thread is interrupted before a new one is started, so only
                // one update thread exists at a time.
                if (mThreadUpdate != null) {
                    mThreadUpdate.interrupt();
                    mThreadUpdate = null;
                }
                // checkUpdate is set before the thread starts, so the new thread sees the check as
                // active from its first loop.
                checkUpdate = true;
                mThreadUpdate = new ThreadUpdate();
                mThreadUpdate.start();
                mDevice.reSetConnect();
                // Message 100 is sent after 30 s, after the device connection has been reset.
                checkHandler.sendEmptyMessageDelayed(100, 30000);
                mUpdateAlertDialog.dismiss();
                showUpdateProgressDialog();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUpdateing = false;
                mUpdateAlertDialog.dismiss();
            }
        });
        if (onActivityRuning)
            mUpdateAlertDialog.show();
    }

    /**
     * 生成二维码 要转换的地址或字符串,可以是中文
     *
     * @param url
     * @param mQRBitmap 显示二维码的控件
     */
    public void createQRImage(String url, ImageView mQRBitmap) {
        try {
            //判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                mQRBitmap.setVisibility(View.GONE);
                return;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // UTF-8 is set so text that is not ASCII, such as Chinese, is encoded correctly.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
            // 裁掉二维码四周的空白边
            int[] rec = bitMatrix.getEnclosingRectangle();
            int resWidth = rec[2] + 1;
            int resHeight = rec[3] + 1;
            BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
            resMatrix.clear();
            for (int i = 0; i < resWidth; i++) {
                for (int j = 0; j < resHeight; j++) {
                    if (bitMatrix.get(i + rec[0], j + rec[1]))
                        resMatrix.set(i, j);
                }
            }
            // The size comes from the cropped matrix, not from QR_WIDTH and QR_HEIGHT, so the
            // bitmap is smaller than requested.
            int width = resMatrix.getWidth();
            int height = resMatrix.getHeight();
            int[] pixels = new int[width * height];
            //循环，将二维码图片的样式使用不同的颜色填充，黑色和白色。
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < height; x++) {
                    if (resMatrix.get(x, y) == true) {
                        // The pixels are opaque black and white ARGB values in rows, at index y *
                        // width + x.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            //生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            mQRBitmap.setImageBitmap(bitmap);
            mQRBitmap.setVisibility(View.VISIBLE);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * popupView must be inflated before this call; both buttons are looked up in it.
     */
    protected void setPopupWindowDialog() {
        determine = (Button) popupView.findViewById(R.id.textview_dialog_album);
        cacel = (Button) popupView.findViewById(R.id.textview_dialog_cancel);
        mPopupWindowDialog = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup with an outside-touch setting and a background can be dismissed by
        // touching outside it. The background is black at 0x66 alpha.
        mPopupWindowDialog.setFocusable(true);
        mPopupWindowDialog.update();
        mPopupWindowDialog.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopupWindowDialog.setOutsideTouchable(true);
    }
}
