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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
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

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
        GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener,
        PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {

    private String mDevUID;
    private String mDevUUID;
    private int streamType;
    boolean isquit;
    private List<PresetInfo> presetList;
    private LinearLayout no_preset_tips_ll;
    private TextView getting_preset_tip;
    private RelativeLayout filp_putmode_change_rl;
    private boolean isGetPresetListSuccess;
    private Handler handler;
    RelativeLayout monitor_rl;
    private MyProgressBar mProgressBar;
    private ListView liv_preset_lv;
    private PopupWindow mPrivacyOpenPrivacyDialog2;
    private GLView monitorGlview ;
    Runnable Reconnectrun;

    private TextView txtWiFiSSID;

    /**
     * Shows a full-screen popup asking whether to change the password. OK opens the password
     * dialog before this popup is dismissed.
     */
    public void showChangePwdDialog() {
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View view = layoutInflater
                .inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
        mPrivacyOpenPrivacyDialog2 = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView title = (TextView) view.findViewById(R.id.replace_title);
        TextView content = (TextView) view.findViewById(R.id.replace_tv);
        TextView cancel = (TextView) view.findViewById(R.id.replace_cancel);
        TextView ok = (TextView) view.findViewById(R.id.replace_ok);
        title.setText(getString(R.string.MyCameraStringMix_MiMaCuoWuShiFouXGMM));
        // The body text is hidden, so the dialog shows only the title and the buttons.
        content.setVisibility(View.GONE);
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
                showChangePrivacyPWDDialo();
                mPrivacyOpenPrivacyDialog2.dismiss();
            }
        });
        mPrivacyOpenPrivacyDialog2.setOutsideTouchable(true);
        // The x and y offsets are a quarter of the width and half of the height of monitor_rl. If
        // monitor_rl has not been laid out yet, both are 0.
        mPrivacyOpenPrivacyDialog2.showAtLocation(
                findViewById(R.id.rlmonitor),
                Gravity.NO_GRAVITY, monitor_rl.getWidth() / 4,
                monitor_rl.getHeight() / 2);
    }

    /**
     * Chooses which of the list, the empty tip and the loading tip is visible. With presets, the
     * list is shown. With none, the empty tip is shown only after a successful fetch, and the
     * loading tip is shown while no fetch has succeeded. Each view may be null, so each is checked
     * separately.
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
        }
        else {
            // An empty list before a successful fetch means loading, not empty, so the two tips
            // must not be swapped.
            if (isGetPresetListSuccess) {
                if (getting_preset_tip != null) {
                    getting_preset_tip.setVisibility(View.GONE);
                }
                if (no_preset_tips_ll != null)
                    no_preset_tips_ll.setVisibility(View.VISIBLE);
            }
            else {
                if (no_preset_tips_ll != null)
                    no_preset_tips_ll.setVisibility(View.GONE);
                if (liv_preset_lv != null) {
                    liv_preset_lv.setVisibility(View.GONE);
                }
                if (getting_preset_tip != null) {
                    getting_preset_tip.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Despite its name, this only shows the given text in bold in the SSID field.
     */
    private void configurationWifi(String time) {
        txtWiFiSSID.setText(time);
        txtWiFiSSID.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Inserts a media store row that points at the absolute file path with a JPEG MIME type, so
     * the image shows up in the gallery.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Round-trips the bitmap through JPEG at quality 100, which returns a new decoded bitmap. If
     * anything throws, the original bitmap is returned unchanged.
     */
    private Bitmap compressImage(Bitmap image) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            ByteArrayInputStream isBm = new ByteArrayInputStream(
                    baos.toByteArray());
            Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return image;
        }
    }

    /**
     * Builds a local-time name as IMG_yyyyMMdd_HHmmss.jpg, zero-padding each field after the year.
     * For example, 3 March 2021 at 09:05:07 gives IMG_20210303_090507.jpg. Two calls within the
     * same second return the same name.
     */
    public static String getFileNameWithTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so one is added to get 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        // The millisecond value is read but never used, so the name has one-second resolution.
        calendar.get(Calendar.MILLISECOND);
        StringBuffer fileName = new StringBuffer();
        fileName.append("IMG_");
        fileName.append(year);
        if (month < 10) {
            fileName.append('0');
        }
        fileName.append(month);
        if (day < 10) {
            fileName.append('0');
        }
        fileName.append(day);
        fileName.append('_');
        if (hour < 10) {
            fileName.append('0');
        }
        fileName.append(hour);
        if (minute < 10) {
            fileName.append('0');
        }
        fileName.append(minute);
        if (seconds < 10) {
            fileName.append('0');
        }
        fileName.append(seconds);
        fileName.append(".jpg");
        return fileName.toString();

    }

    /**
     * Maps a score to one of three quality labels: below 30, 30 to 59, and 60 or more. For
     * example, 29 is the lowest label and 60 is the highest.
     */
    private String getPerformance(int s) {
        if (s < 30)
            return getText(R.string.MyCameraStringMix_Cha).toString();
        else if (s < 60)
            return getText(R.string.MyCameraStringMix_PuTong).toString();
        else
            return getText(R.string.MyCameraStringMix_Jia).toString();
    }

    /**
     * Maps a session mode to a label: 0, 1 and 2 each have their own string, and any other value,
     * including negatives, falls through to the last one.
     */
    private String getSessionMode(int mode) {
        if (mode == 0)
            return getText(R.string.MyCameraStringMix_P2P).toString();
        else if (mode == 1)
            return getText(R.string.MyCameraStringMix_Relay).toString();
        else if (mode == 2)
            return getText(R.string.MyCameraStringMix_JuYuWang).toString();
        else
            return getText(R.string.MyCameraStringMix_Wu).toString();
    }

    private void quit() {
        mProgressBar.show();
        if(monitorGlview != null){
            // The GL view is detached from the camera before the activity finishes so rendering
            // stops; it may be null if it was never created.
            monitorGlview.deattachCamera();
        }
        StopAllSpeak();
        Bundle bundle = new Bundle();
        bundle.putString("dev_uuid", mDevUUID);
        bundle.putString("dev_uid", mDevUID);
        // The snapshot extra is always null here, so the result carries only ids and the channel.
        bundle.putByteArray("snapshot", null);
        bundle.putInt("camera_channel", streamType);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        isquit = true;
        // Removing the pending reconnect before finish() keeps a queued Reconnectrun from running
        // after the activity has closed; isquit is set first so code that checks it sees the quit.
        handler.removeCallbacks(Reconnectrun);
        finish();
        System.gc();
        LogHelper.i("IOTCamera", "this.mCamera\t\tthis.finish();");
    }

    /**
     * Writes the bitmap as a JPEG, truncating any existing file, and registers it in the media
     * store only when the write succeeds. Returns false for a null or empty path without touching
     * the file system.
     */
    private boolean saveImage(String imagePath, Bitmap imgToSave) {
        if (imagePath == null || imagePath.length() <= 0) {
            return false;
        }
        FileOutputStream fos = null;
        boolean result = true;
        try {
            fos = new FileOutputStream(imagePath, false);
            imgToSave.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        if (result) {
            LogHelper.v("IOTCamera", "缩略图保存成功");
            addImageGallery(new File(imagePath));
        }
        return result;
    }

    // Hooks the landscape alarm buttons up to this activity's click handler
    public void initKaanskyJingBaoLandscapeUI() {
        FrameLayout dengJingLayout = (FrameLayout) findViewById(R.id.kaansky_jingdi_fl);
        FrameLayout dengLayout = (FrameLayout) findViewById(R.id.kaansky_deng_fl);
        FrameLayout stopLayout = (FrameLayout) findViewById(R.id.kaansky_stop_fl);
        dengJingLayout.setOnClickListener(this);
        dengLayout.setOnClickListener(this);
        stopLayout.setOnClickListener(this);
    }

}
