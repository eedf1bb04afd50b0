package com.velbevo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.UpdateType;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.TimeZone;
import kankan.wheel.widget.timewheeltools.WheelMain;

/**
 * Live-view activity for one device that also drives timeline playback, the record-type filter,
 * talk and listen audio, and firmware update dialogs; most of its behaviour arrives through the
 * listener interfaces it implements.
 */
public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack,
        ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {

    private boolean isLiving;

    private AlertDialog mUpdateProgressDialog;
    private String mDevUID;
    private PopupWindow mPopupWindowDialog;
    int year;
    int month;
    int day;
    MyHorizontalScrollView myHorizontalScrollView;
    private TextView live_time_tv;

    private AlertDialog mSettingChangeRecordFilterDialog;
    View popupView;
    private TextView configure_tv;
    private ProgressBar configure_pb;
    private Button determine;
    private Button cacel;

    private ThreadUpdate mThreadUpdate;

    private byte bPlayType;

    private boolean checkUpdate;

    private boolean IsmVoiceComeFromDev;
    private boolean IsmVoiceGotoDev;

    int[] width;
    int[] height;

    Bitmap bitmap;

    boolean StartisIFrame;
    private int QR_WIDTH;
    private int QR_HEIGHT;
    private MyProgressBar mProgressBar;
    private Handler checkHandler;
    private float progressValue;

    private String firmWareVersionName;
    private boolean isUpdateing;

    private boolean onActivityRuning;
    private WheelMain wheelMain;
    private boolean isSrollToCurrentTime;
    private boolean isChangeingDate;
    private DeviceInfo mDevice;
    private boolean preferisLiving;

    private void setLive(boolean bLiving)
    {
        this.isLiving = bLiving;
    }

    private void showUpdateProgressDialog() {
        progressValue = 0;
        // An update dialog that is already showing is kept as it is; progressValue has still been
        // reset to zero above.
        if (mUpdateProgressDialog != null && mUpdateProgressDialog.isShowing()) {
            return;
        }
        mUpdateProgressDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
        View view = mUpdateProgressDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_progress_value, null);
        mUpdateProgressDialog.setView(view);
        configure_pb = (ProgressBar)view.findViewById(R.id.configure_pb);
        configure_tv = (TextView) view.findViewById(R.id.configure_tv);
        // The maximum is 125, not 100, so a bar filled to progressValue percent never quite
        // reaches the end.
        configure_pb.setMax(125);
        configure_tv.setText("0%");
        mUpdateProgressDialog.setCanceledOnTouchOutside(false);
        // Dismissing the progress dialog, whatever the cause, ends the updating state.
        mUpdateProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
               isUpdateing = false;
            }
        });
        if (onActivityRuning) {
            mUpdateProgressDialog.show();
        }
        // Message 104 is queued even when the dialog was not shown because the activity is no
        // longer running.
        checkHandler.sendEmptyMessageDelayed(104, 2000);
    }

    private void showUpdateDialo(final UpdateType mUpdateType) {
        mProgressBar.dismiss();
        firmWareVersionName = mUpdateType.getIpcupgVer();
        final AlertDialog mUpdateAlertDialog = new AlertDialog.Builder(this,R.style.Theme_Transparent).create();
        mUpdateAlertDialog.setCanceledOnTouchOutside(false);
        View view = mUpdateAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_update_netgate, null);
        mUpdateAlertDialog.setView(view);
        TextView sysVersionTv = view.findViewById(R.id.sys_show_tv);
        String allVersion = getText(R.string.MyCameraStringMix_QueRenDuiSheBei) +  mDevice.nickName + getText(R.string.MyCameraStringMix_JinXingGuJianShengJiXBBNRW) + firmWareVersionName;
        sysVersionTv.setText(allVersion);

        TextView cancel_tv = view.findViewById(R.id.name_change_cancel);
        TextView ok_fl = view.findViewById(R.id.name_change_ok);

        ok_fl.setText(getString(R.string.MyCameraStringMix_QueDing));

        ok_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the FLV package is marked for update, and the device does not reboot after
                // the update.
                byte bHasUBoot = (byte) 0;
                byte bHasKernel = (byte) 0;
                byte bHasRootfs = (byte) 0;
                byte bHasAppzip = (byte) 0;
                byte bHasNetzip = (byte) 0;
                byte bHasFLVzip = (byte) 1;
                byte bHasIPCzip = (byte) 0;
                byte bRebootAfterUpdate = (byte) 0;
                byte[] data = new byte[8];
                int nLocation = 0;
                // Packs the eight flags into bit 0 through bit 7 of the first byte, in the order
                // declared above; the other seven bytes stay zero. With only the FLV flag set,
                // data[0] is 1 << 5 = 32.
                data[nLocation] |= bHasUBoot << (0);
                data[nLocation] |= bHasKernel << (1);
                data[nLocation] |= bHasRootfs << (2);
                data[nLocation] |= bHasAppzip << (3);
                data[nLocation] |= bHasNetzip << (4);
                data[nLocation] |= bHasFLVzip << (5);
                data[nLocation] |= bHasIPCzip << (6);
                data[nLocation] |= bRebootAfterUpdate << (7);

                // Any set flag makes data[0] nonzero, so the update request is sent only when at
                // least one component is chosen; otherwise a toast asks the user to choose one.
                if (data[0] != 0) {
                    CPPPPIPCChannelManagement.getInstance().setUpdatefileinfo(mDevice.UID, data);

                    // The flag is cleared before the old thread is interrupted and set again
                    // before the new one starts, so exactly one ThreadUpdate is left running.
                    checkUpdate = false;
                    //重新开启升级线程
                    if (mThreadUpdate != null) {
                        mThreadUpdate.interrupt();
                        mThreadUpdate = null;
                    }
                    checkUpdate = true;
                    mThreadUpdate = new ThreadUpdate();
                    mThreadUpdate.start();
                    mDevice.reSetConnect();
                    // Message 100 fires thirty seconds later, after the reconnect requested just
                    // above.
                    checkHandler.sendEmptyMessageDelayed(100, 30000); //三十秒后再处理
                    mUpdateAlertDialog.dismiss();
                    showUpdateProgressDialog();
                }else{
                    showToast(getText(R.string.MyCameraStringMix_QingXuanZeYaoShengJiDWJ).toString());
                }

            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUpdateing = false;
                mUpdateAlertDialog.dismiss();
            }
        });

        if (onActivityRuning) {
            mUpdateAlertDialog.show();
        }
    }

    public void createQRImage(String url,ImageView qrCodeImg) {
        try {
            // An empty or null text hides the image view rather than showing an old code.
            if (url == null || "".equals(url) || url.length() < 1) {
                qrCodeImg.setVisibility(View.GONE);
                return;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            //生成二维矩阵,编码时指定宽和高
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT,hst);
            // The encoder adds a quiet margin around the code; the enclosing rectangle, as left,
            // top, width, height, is used to copy only the dark modules into a matrix with no
            // border.
            int[] rec = bitMatrix.getEnclosingRectangle();
            // The rectangle width gets one extra column, so with a width of 200 the trimmed matrix
            // is 201 columns wide.
            int resWidth = rec[2] + 1;
            int resHeight = rec[3] + 1;
            BitMatrix resMatrix = new BitMatrix(resWidth,resHeight);
            resMatrix.clear();
            for (int i = 0; i < resWidth; i++){
                for (int j = 0; j < resHeight; j++){
                    if (bitMatrix.get(i + rec[0], j + rec[1]))
                        resMatrix.set(i, j);
                }
            }
            //取得矩阵数组,二维矩阵信息
            //0代表空白,1代表黑色点点
            int width = resMatrix.getWidth();
            int height = resMatrix.getHeight();

            //创建像素数组
            int[] pixels = new int[width * height];
            // The outer loop walks width and the inner loop walks height, with the index y * width
            // + x, so this loop matches the bitmap only when the trimmed matrix is square.
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < height; x++) {
                    if (resMatrix.get(x, y)) {
                        //给指定位置设置像素点,黑色
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        //否则就是白色的
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            //创建一张图片
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            //显示这张图片
            qrCodeImg.setImageBitmap(bitmap);
            qrCodeImg.setVisibility(View.VISIBLE);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    protected void setPopupWindowDialog(){

        determine = (Button) popupView.findViewById(R.id.textview_dialog_album);
        cacel = (Button) popupView.findViewById(R.id.textview_dialog_cancel);

        mPopupWindowDialog = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindowDialog.setFocusable(true);
        mPopupWindowDialog.update();
        // The popup needs a background drawable so that outside touches can dismiss it; this one
        // is a translucent black.
        mPopupWindowDialog.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopupWindowDialog.setOutsideTouchable(true);
    }

    protected void bottomBtn() {

        determine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // These flags and the stopped streams must be set before the new time is applied,
                // so that frames from the previous stream are not taken as playback of the chosen
                // time.
                isChangeingDate = true;
                isSrollToCurrentTime = true;
                StartisIFrame = false;
                preferisLiving = false;
                CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
                StopAudio();
                StopTalk();
                long nShowCurrentTime = DateUtils.getLongTime("yyyy-MM-dd HH:mm", wheelMain.getTime());
                Calendar calendar = Calendar.getInstance();
                TimeZone tz = TimeZone.getTimeZone(UIFuntionUtil.getRealTimeZone(mDevice));
                //按设备所在时区换算时间
                calendar.setTimeZone(tz);
                calendar.setTimeInMillis(nShowCurrentTime);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;//0-11，值需要+1
                day = calendar.get(Calendar.DAY_OF_MONTH);
                // A current year below 10 means the timeline has no real date yet, so it is first
                // rolled back to the current time before the chosen day is applied.
                if (myHorizontalScrollView.getCurrentYear() < 10)
                    myHorizontalScrollView.rockBackToCurrentTime();


                myHorizontalScrollView.setCurrentDay(day);
                myHorizontalScrollView.setCurrentMonth(month);
                myHorizontalScrollView.setCurrentYear(year);
                myHorizontalScrollView.invalidate();

                if (live_time_tv != null) {
                    live_time_tv.setText(DateUtils.getLocalTime(nShowCurrentTime, UIFuntionUtil.getRealTimeZone(mDevice)) + "");
                }
                // The chosen playback time is stored before the popup closes and the timeline
                // image is requested again for the new date.
                setKeeperPlayBackTime(nShowCurrentTime);
                if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing())
                    mPopupWindowDialog.dismiss();

                getTimeLineBitmap();


            }
        });
        cacel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing())
                    mPopupWindowDialog.dismiss();
            }
        });
    }

    public void autoSetAudioVolumn() {
        // The volume is capped only while audio flows both ways at once, listening and talking.
        if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {
            AudioManager manager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            int max = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            double current = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
            double per = 0.75;
            // A volume above 75 percent of the maximum is lowered to that level. With a maximum of
            // 15 the limit is 11.25, and the volume is set to 11.
            if (current > max * per) {
                manager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (max * per), 0);
            } else {
                return;
            }
        } else {
            return;
        }
    }

    private Bitmap createCircleImage(Bitmap source) {
        //图片高度
        int length = source.getHeight();
        //创建一个画笔
        Paint paint = new Paint();
        //设置颜色和抗锯齿
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        //创建与原图同样大小的图片
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), length, Bitmap.Config.ARGB_8888);
        //创建一个画布
        Canvas canvas = new Canvas(bitmap);

        //绘制一个圆
        canvas.drawCircle(source.getWidth() / 2, length / 2, source.getWidth() / 2, paint);
        //只让圆内的部分显示出来
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        paint.setXfermode(xfermode);
        //在圆上绘制原图
        canvas.drawBitmap(source, 0, 0, paint);
        return bitmap;
    }

    private void showRecordFilterDialo() {
        mSettingChangeRecordFilterDialog = new AlertDialog.Builder(this).create();
        View view = mSettingChangeRecordFilterDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeRecordFilterDialog.setView(view);
        TextView titleTv = view.findViewById(R.id.setting_title_tv);
        TextView option01_tv = view.findViewById(R.id.options01_tv);
        TextView option02_tv = view.findViewById(R.id.options02_tv);
        TextView option03_tv = view.findViewById(R.id.options03_tv);

        titleTv.setText(getString(R.string.MyCameraStringMix_ShiJianZhouHuiFangShaiX));
        option01_tv.setText(getString(R.string.MyCameraStringMix_QuanBuLeiXing));
        option01_tv.setVisibility(View.VISIBLE);

        option02_tv.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
        option02_tv.setVisibility(View.VISIBLE);

        option03_tv.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
        option03_tv.setVisibility(View.VISIBLE);

        // -1 means all types, 2 means full-day recording and 13 means alarm recording. Only the
        // option that matches the current filter is highlighted.
        if (bPlayType == (byte)-1){
            option01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (bPlayType == (byte)2) {
            option02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (bPlayType == (byte)13) {
            option03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        option01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option stores its type, passes it to the timeline and asks for the timeline
                // image again.
                bPlayType = -1;
                mSettingChangeRecordFilterDialog.dismiss();
                myHorizontalScrollView.setCurrentShowEventType(bPlayType);
                getTimeLineBitmap();
            }
        });
        option02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bPlayType = 2;
                mSettingChangeRecordFilterDialog.dismiss();
                myHorizontalScrollView.setCurrentShowEventType(bPlayType);
                getTimeLineBitmap();

            }
        });
        option03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bPlayType = 13;
                mSettingChangeRecordFilterDialog.dismiss();
                myHorizontalScrollView.setCurrentShowEventType(bPlayType);
                getTimeLineBitmap();
            }
        });

        // Dialogs are shown only while the activity is running, so no window is attached to an
        // activity that is finishing.
        if(onActivityRuning)
            mSettingChangeRecordFilterDialog.show();
    }
    private void changeCameraView(){
        StopAllSpeak();
    }
}
