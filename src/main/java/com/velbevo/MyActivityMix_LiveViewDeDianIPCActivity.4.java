package com.velbevo;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.PresetInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.vr.GLView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
        GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener,
        PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RetrofitRxjavaLogsInterface {

    private TextView getting_preset_tip;
    private LinearLayout no_preset_tips_ll;
    private ListView liv_preset_lv;
    /**
     * 是否已完成预置点信息获取
     */
    private boolean isGetPresetListSuccess;
    private PopupWindow mPrivacyOpenPrivacyDialog2;
    private RelativeLayout filp_putmode_change_rl;
    RelativeLayout monitor_rl;
    private MyProgressBar mProgressBar;

    Runnable Reconnectrun;
    private Handler handler;
    private GLView monitorGlview;
    private String mDevUID;
    private int streamType;
    private String mDevUUID;


    private List<PresetInfo> presetList;

    public void showChangePwdDialog() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View layout_replace = layoutInflater.inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
        mPrivacyOpenPrivacyDialog2 = new PopupWindow(layout_replace, -1, -1);
        final TextView replace_title = (TextView) layout_replace.findViewById(R.id.replace_title);
        final TextView replace_tv = (TextView) layout_replace.findViewById(R.id.replace_tv);
        TextView replace_cancel = (TextView) layout_replace.findViewById(R.id.replace_cancel);
        TextView replace_ok = (TextView) layout_replace.findViewById(R.id.replace_ok);

        replace_title.setText(getString(R.string.MyCameraStringMix_MiMaCuoWuShiFouXGMM));
        replace_tv.setVisibility(View.GONE);
        replace_ok.setTextColor(getResources().getColor(R.color.blue_light));
        replace_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mPrivacyOpenPrivacyDialog2.dismiss();
            }
        });
        replace_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The follow-up dialog is opened before this popup is dismissed.
                showChangePrivacyPWDDialo();
                mPrivacyOpenPrivacyDialog2.dismiss();
            }
        });

        mPrivacyOpenPrivacyDialog2.setOutsideTouchable(true);
        // Shown relative to the monitor area's current size. Before layout, both width and height
        // are 0, so the popup lands at the origin.
        mPrivacyOpenPrivacyDialog2.showAtLocation(findViewById(R.id.rlmonitor), Gravity.NO_GRAVITY, monitor_rl.getWidth() / 4, monitor_rl.getHeight() / 2);

    }

    /**
     * Chooses one of three states. With at least one preset, the list is shown. With an empty list
     * after a completed fetch, the "no presets" tip is shown. Otherwise the "getting presets" tip
     * is shown. Each view may be null, so every access is guarded; presetList itself must not be
     * null.
     */
    private void showPresetListInfo() {
        if (presetList.size() > 0) {
            if (no_preset_tips_ll != null) {
                no_preset_tips_ll.setVisibility(View.GONE);
            }
            if (liv_preset_lv != null) {
                liv_preset_lv.setVisibility(View.VISIBLE);
            }
            if (getting_preset_tip != null) {
                getting_preset_tip.setVisibility(View.GONE);
            }

        } else if (isGetPresetListSuccess) {
            if (getting_preset_tip != null) {
                getting_preset_tip.setVisibility(View.GONE);
            }
            if (no_preset_tips_ll != null) {
                no_preset_tips_ll.setVisibility(View.VISIBLE);
            }

        } else {
            if (no_preset_tips_ll != null) {
                no_preset_tips_ll.setVisibility(View.GONE);
            }
            if (liv_preset_lv != null) {
                liv_preset_lv.setVisibility(View.GONE);
            }
            if (getting_preset_tip != null) {
                getting_preset_tip.setVisibility(View.VISIBLE);
            }
        }
    }


    boolean isquit;

    private TextView txtWiFiSSID;

    private void configurationWifi(String zhongwen) {
        txtWiFiSSID.setText(zhongwen);
        txtWiFiSSID.setTypeface(null, Typeface.BOLD);

    }


    /**
     * Registers the file path in MediaStore with a JPEG MIME type, so the saved image appears in
     * the gallery without a media scan.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }


    /**
     * Round-trips the bitmap through a quality-100 JPEG and decodes the result, so it returns a
     * new bitmap rather than a smaller one. If any step throws, the original bitmap is returned
     * unchanged.
     */
    private Bitmap compressImage(Bitmap image) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();// 定义字节数组输出流
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 将图片压缩到输出流中

            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            // 返回从此图片输入中读取的解码位图
            Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * 获取时间格式的文件名
     *
     * @return IMG_yyyyMMdd_HHmmss.jpg 形式的文件名
     */
    public static String getFileNameWithTime() {
        StringBuffer strBuf = new StringBuffer();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get January as 01.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        calendar.get(Calendar.MILLISECOND);

        strBuf.append("IMG_");
        strBuf.append(year);
        if (month < 10) {
            strBuf.append('0');
        }
        strBuf.append(month);
        if (day < 10) {
            strBuf.append('0');
        }
        strBuf.append(day);
        strBuf.append('_');
        if (hour < 10) {
            strBuf.append('0');
        }
        strBuf.append(hour);
        if (minute < 10) {
            strBuf.append('0');
        }
        strBuf.append(minute);
        if (second < 10) {
            strBuf.append('0');
        }
        strBuf.append(second);
        strBuf.append(".jpg");
        return strBuf.toString();
    }


    /**
     * Maps a score to a quality label. Below 30 gives the first label, 30 to 59 the second, and 60
     * or more the third.
     */
    private String getPerformance(int performance) {

        if (performance < 30) {
            return getText(R.string.MyCameraStringMix_Cha)
                    .toString();
        } else if (performance < 60) {
            return getText(R.string.MyCameraStringMix_PuTong)
                    .toString();
        } else {
            return getText(R.string.MyCameraStringMix_Jia)
                    .toString();
        }

    }

    /**
     * Modes 0, 1 and 2 each have their own label. Any other value, including negatives, falls
     * through to the last label.
     */
    private String getSessionMode(int mode) {

        if (mode == 0) {
            return getText(R.string.MyCameraStringMix_P2P).toString();
        } else if (mode == 1) {
            return getText(R.string.MyCameraStringMix_Relay).toString();
        } else if (mode == 2) {
            return getText(R.string.MyCameraStringMix_JuYuWang)
                    .toString();
        } else {
            return getText(R.string.MyCameraStringMix_Wu).toString();
        }
    }

    /**
     * Order matters here: the view is detached and speaking stopped before the result is set and
     * the activity finishes. Setting isquit and removing the reconnect callback before finish()
     * keeps a pending reconnect from running on a closing screen.
     */
    private void quit() {
        mProgressBar.show();
        if (null != monitorGlview) {
            monitorGlview.deattachCamera();
        }
        StopAllSpeak();
        Bundle bunde = new Bundle();
        bunde.putString("dev_uuid", mDevUUID);
        bunde.putString("dev_uid", mDevUID);
        // The snapshot is always sent as null, so the caller must not rely on a thumbnail from
        // this result.
        bunde.putByteArray("snapshot", null);
        bunde.putInt("camera_channel", this.streamType);
        final Intent mIntent = new Intent();
        mIntent.putExtras(bunde);
        this.setResult(RESULT_OK, mIntent);
        isquit = true;
        handler.removeCallbacks(Reconnectrun);
        finish();
        System.gc();
        LogHelper.i("IOTCamera", "this.mCamera\t\tthis.finish();");

    }

    /**
     * Overwrites the file at filepath with a quality-100 JPEG and registers it in the system
     * gallery. Returns false when the path is null or empty, or when writing fails; nothing is
     * added to the gallery in those cases.
     */
    private boolean saveImage(String filepath, Bitmap mBitmap) {
        if (filepath != null && filepath.length() > 0) {
            FileOutputStream fosImage = null;
            try {
                fosImage = new FileOutputStream(filepath, false);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fosImage);
                fosImage.flush();
                // The stream is closed here so the file is complete before the gallery insert. The
                // finally block closes it again, which also covers the failure path.
                fosImage.close();
                LogHelper.v("IOTCamera", "缩略图保存成功");

                File file = new File(filepath);
                addImageGallery(file); // 添加到系统图库

                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fosImage != null) {
                    try {
                        fosImage.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    // 横屏报警控制按钮的点击监听
    public void initKaanskyJingBaoLandscapeUI() {
        FrameLayout kaansky_jingdi_fl = (FrameLayout) findViewById(R.id.kaansky_jingdi_fl);
        FrameLayout kaansky_deng_fl = (FrameLayout) findViewById(R.id.kaansky_deng_fl);
        FrameLayout kaansky_stop_fl = (FrameLayout) findViewById(R.id.kaansky_stop_fl);
        kaansky_jingdi_fl.setOnClickListener(this);
        kaansky_deng_fl.setOnClickListener(this);
        kaansky_stop_fl.setOnClickListener(this);
    }
}
