package com.velbevo;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.PresetInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.PermissionUtils;
import com.sylato.vr.GLView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, CallbackTimeSecListener, PTZCtlView.TouchMoveListener,
        PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemLongClickListener,
        ViewPager.OnPageChangeListener {
    private String mDevUUID;
    private String mDevUID;

    private int streamType;

    Runnable Reconnectrun;
    private Handler handler;

    private TextView txtWiFiSSID;
    private GLView monitorGlview;

    private MyProgressBar mProgressBar;
    boolean isquit;
    /**
     * 隐私密码模式弹窗
     */
    private PopupWindow mPrivacyOpenPrivacyDialog2;
    RelativeLayout monitor_rl;
    private List<PresetInfo> presetList;

    private boolean isGetPresetListSuccess; //是否已获取到预置位列表,判断显示"你没有新增预置位"还是"加载中请稍后"

    private ListView liv_preset_lv;
    private TextView getting_preset_tip;
    private LinearLayout no_preset_tips_ll;//你没有新增预置位布局

    private RelativeLayout filp_putmode_change_rl;


    //更换隐私密码说明dialog

    public void showChangePwdDialog() {
        View privacy_llt = getLayoutInflater().inflate(
                R.layout.mylayout_m20210508_dialog_ipc_replace, null);
        mPrivacyOpenPrivacyDialog2 = new PopupWindow(privacy_llt,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        TextView title = (TextView) privacy_llt.findViewById(R.id.replace_title);
        TextView tv = (TextView) privacy_llt.findViewById(R.id.replace_tv);
        TextView cancel = (TextView) privacy_llt.findViewById(R.id.replace_cancel);
        TextView ok = (TextView) privacy_llt.findViewById(R.id.replace_ok);
        title.setText(getString(R.string.MyCameraStringMix_MiMaCuoWuShiFouXGMM));
        tv.setVisibility(View.GONE);
        ok.setTextColor(getResources().getColor(R.color.blue_light));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPrivacyOpenPrivacyDialog2.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow-up dialog is opened before this popup is dismissed.
                showChangePrivacyPWDDialo();
                mPrivacyOpenPrivacyDialog2.dismiss();
            }
        });
        mPrivacyOpenPrivacyDialog2.setOutsideTouchable(true);
        // The popup is full-screen, so the x/y offset of a quarter width and half height of
        // monitor_rl only shifts its origin; monitor_rl must already be laid out, or both offsets
        // are 0.
        mPrivacyOpenPrivacyDialog2.showAtLocation(
                findViewById(R.id.rlmonitor), Gravity.NO_GRAVITY,
                monitor_rl.getWidth() / 4, monitor_rl.getHeight() / 2);
    }


    /**
     * presetList must be non-null here. With presets the list shows; with none,
     * isGetPresetListSuccess picks between the "no presets" tip and the loading tip. In the
     * loaded-but-empty case the list view's visibility is left as it was.
     */
    private void showPresetListInfo() {


        if (presetList.size() > 0) {

            if (no_preset_tips_ll != null)
                no_preset_tips_ll.setVisibility(View.GONE);
            if (liv_preset_lv != null)
                liv_preset_lv.setVisibility(View.VISIBLE);
            if (getting_preset_tip != null)
                getting_preset_tip.setVisibility(View.GONE);
        } else {
            if (isGetPresetListSuccess) {
                if (getting_preset_tip != null)
                    getting_preset_tip.setVisibility(View.GONE);
                if (no_preset_tips_ll != null)
                    no_preset_tips_ll.setVisibility(View.VISIBLE);

            } else {
                if (no_preset_tips_ll != null)
                    no_preset_tips_ll.setVisibility(View.GONE);
                if (liv_preset_lv != null)
                    liv_preset_lv.setVisibility(View.GONE);
                if (getting_preset_tip != null)
                    getting_preset_tip.setVisibility(View.VISIBLE);
            }
        }

    }


    private void configurationWifi(String wifiName) {

        txtWiFiSSID.setText(wifiName);

        // A null typeface with BOLD keeps the current font family and only applies the bold style.
        txtWiFiSSID.setTypeface(null, Typeface.BOLD);
    }


    private void addImageGallery(File file) {
        try {
            int permission_read = ActivityCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
            int permission_write = ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            // The guard uses &&, so permissions are requested and the insert skipped only when
            // both read and write are denied; if either one is granted the insert still runs.
            if (Build.VERSION.SDK_INT >= 23 && (permission_read != PackageManager.PERMISSION_GRANTED && permission_write != PackageManager.PERMISSION_GRANTED)) {
                PermissionUtils.requestPermission(this, 2);
                PermissionUtils.requestPermission(this, 3);
                return;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException localRuntimeException) {

        }
    }

    /**
     * Round-trips the bitmap through an in-memory JPEG at quality 100 and decodes the result; if
     * any step throws, the original bitmap is returned unchanged.
     */
    private Bitmap compressImage(Bitmap bitmap) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            // decodeStream can return null for data it cannot decode, and that null is returned as
            // is rather than falling back to the input bitmap.
            return BitmapFactory.decodeStream(isBm, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Builds a name like IMG_20240305_090705.jpg for 2024-03-05 09:07:05, padding each field to
     * two digits; the millisecond read on the next lines is discarded, so two calls within the
     * same second give the same name.
     */
    public static String getFileNameWithTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March reads as 2 and becomes 3 here.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        calendar.get(Calendar.MILLISECOND);
        StringBuffer buffer = new StringBuffer();
        buffer.append("IMG_");
        buffer.append(year);
        if (month < 10) {
            buffer.append('0');
        }
        buffer.append(month);
        if (day < 10) {
            buffer.append('0');
        }
        buffer.append(day);
        buffer.append('_');
        if (hour < 10) {
            buffer.append('0');
        }
        buffer.append(hour);
        if (minute < 10) {
            buffer.append('0');
        }
        buffer.append(minute);
        if (second < 10) {
            buffer.append('0');
        }
        buffer.append(second);
        buffer.append(".jpg");
        return buffer.toString();
    }

    /**
     * Maps a 0-100 style score to a label: below 30, 30 to 59, and 60 or more each get their own
     * string; negative values fall into the lowest band.
     */
    private String getPerformance(int value) {
        String performance;
        if (value < 30) {
            performance = getText(R.string.MyCameraStringMix_Cha).toString();
        } else if (value < 60) {
            performance = getText(R.string.MyCameraStringMix_PuTong).toString();
        } else {
            performance = getText(R.string.MyCameraStringMix_Jia).toString();
        }
        return performance;
    }

    /**
     * Session mode codes 0, 1 and 2 get their own label; any other value, including negatives,
     * gets the fallback label.
     */
    private String getSessionMode(int value) {
        String preforance;
        if (value == 0) {
            preforance = getText(R.string.MyCameraStringMix_P2P).toString();
        } else if (value == 1) {
            preforance = getText(R.string.MyCameraStringMix_Relay).toString();
        } else if (value == 2) {
            preforance = getText(R.string.MyCameraStringMix_JuYuWang).toString();
        } else {
            preforance = getText(R.string.MyCameraStringMix_Wu).toString();
        }
        return preforance;
    }

    /**
     * Order matters here: the camera is detached from the GL view and speaking stopped before the
     * result is set and the activity finishes, and isquit is set before the reconnect runnable is
     * removed.
     */
    private void quit() {
        mProgressBar.show();
        if(monitorGlview!=null)
            monitorGlview.deattachCamera();
        StopAllSpeak();
        Bundle bundleInfo = new Bundle();
        bundleInfo.putString("dev_uuid", mDevUUID);
        bundleInfo.putString("dev_uid", mDevUID);
        // The snapshot entry is always null in this result bundle; callers reading "snapshot" must
        // handle a null array.
        bundleInfo.putByteArray("snapshot", null);
        bundleInfo.putInt("camera_channel", this.streamType);
        Intent resultIntent = new Intent();
        resultIntent.putExtras(bundleInfo);
        setResult(RESULT_OK, resultIntent);

        isquit = true;

        // Removing the pending reconnect prevents it from firing after finish() and reopening a
        // stream for a closed screen.
        handler.removeCallbacks(Reconnectrun);
        finish();
        System.gc();
        LogHelper.i("IOTCamera", "this.mCamera\t\tthis.finish();");
    }

    /**
     * Returns false without writing when path is null or empty; an existing file at path is
     * overwritten, not appended.
     */
    private boolean saveImage(String path, Bitmap bmp) {
        if (path != null && path.length() > 0) {
            boolean success = false;
            FileOutputStream outStream = null;
            try {
                outStream = new FileOutputStream(path, false);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
                // The stream is closed here and again in finally; the second close on a closed
                // FileOutputStream has no further effect.
                outStream.close();
                LogHelper.v("IOTCamera", "缩略图保存成功");
                // Registration with the gallery happens only after the file is flushed and closed,
                // so the MediaStore entry points at complete data.
                addImageGallery(new File(path));
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return success;
        }
        return false;
    }


    public void initKaanskyJingBaoLandscapeUI() {
        FrameLayout kaansky_jingdi_fl = (FrameLayout) findViewById(R.id.kaansky_jingdi_fl);
        FrameLayout kaansky_deng_fl = (FrameLayout) findViewById(R.id.kaansky_deng_fl);
        FrameLayout kaansky_stop_fl = (FrameLayout) findViewById(R.id.kaansky_stop_fl);
        kaansky_jingdi_fl.setOnClickListener(this);
        kaansky_deng_fl.setOnClickListener(this);
        kaansky_stop_fl.setOnClickListener(this);
    }

}
