package com.sylato;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.util.LogHelper;
import com.sylato.util.SavePhoto;
import com.sylato.util.StringUtils;
import com.wise.telravio7.R;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * Device IPC settings activity: builds the calibration, temperature unit, human detection delay
 * and work mode dialogs and saves a QR code bitmap.
 */
public class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult,
        SeekBar.OnSeekBarChangeListener, RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface {

    private boolean onWindowFocusChanged = false;
    private DeviceInfo mDeviceInfo;

    /**
     * Both steps are built from the float's decimal string, so each is exactly 0.1 and repeated
     * steps do not drift (0.2 + 0.1 gives 0.3, not 0.30000000000000004).
     */
    BigDecimal bd3 = new BigDecimal(String.valueOf(0.1f));
    BigDecimal bd4 = new BigDecimal(String.valueOf(-0.1f));

    /**
     * Shows the temperature compensation dialog; the stored compensation is in hundredths of a
     * degree Celsius and must stay within ±10000.
     */
    private void showCalibrateDialog() {
        AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater mLayoutInflater = mAlertDialog.getLayoutInflater();
        View calibrate_view = mLayoutInflater.inflate(R.layout.mylayout_m20210508_calibrate_layout, (ViewGroup) null);
        mAlertDialog.setView(calibrate_view);

        // A unit flag of 1 means Celsius; any other value is shown as Fahrenheit.
        boolean isOC = mDeviceInfo.tp_unit_is_temperature == 1 ? true : false;
        final TextView tempture_tv = calibrate_view.findViewById(R.id.tempture_tv);
        TextView save_tv = calibrate_view.findViewById(R.id.save_tv);
        TextView reset_tv = calibrate_view.findViewById(R.id.reset_tv);
        TextView temperature_until_tv = calibrate_view.findViewById(R.id.temperature_until_tv);
        ImageView calendar_off_img = calibrate_view.findViewById(R.id.calendar_off_img);
        ImageView calendar_on_img = calibrate_view.findViewById(R.id.calendar_on_img);
        if (isOC) {
            // The device value is in hundredths of a degree, e.g. 250 shows as 2.5.
            tempture_tv.setText("" + StringUtils.getTemperatureFormat1bit((mDeviceInfo.tp_compensation / 100f)));
            temperature_until_tv.setText("℃");
        } else {
            // Only the 1.8 factor is applied and no 32 is added, so the value is scaled as a
            // difference: 250 shows as 4.5 °F.
            tempture_tv.setText("" + StringUtils.getTemperatureFormat1bit((mDeviceInfo.tp_compensation / 100f) * 1.8f));
            temperature_until_tv.setText("°F");
        }

        calendar_off_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTemperature(false, tempture_tv);
            }
        });
        calendar_on_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTemperature(true, tempture_tv);
            }
        });

        // Holding a button for more than a second keeps stepping the value
        calendar_off_img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // startTimeCheck is one field shared by both buttons. The first event only records
                // the time, and returning false lets the view still deliver its normal click.
                if (startTimeCheck == 0) {
                    startTimeCheck = System.currentTimeMillis();
                    return false;
                }
                // After one second, every further touch event steps once more; the click on
                // release adds one more step.
                if (System.currentTimeMillis() - startTimeCheck > 1000) {
                    changeTemperature(false, tempture_tv);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    startTimeCheck = 0;
                }
                return false;
            }
        });
        calendar_on_img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (startTimeCheck == 0) {
                    startTimeCheck = System.currentTimeMillis();
                    return false;
                }
                if (System.currentTimeMillis() - startTimeCheck > 1000) {
                    changeTemperature(true, tempture_tv);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    startTimeCheck = 0;
                }
                return false;
            }
        });

        // The unit is captured when the dialog opens; a unit change while it is open is not
        // reflected here.
        boolean finalIsOC = isOC;
        reset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalIsOC) {
                    tempture_tv.setText("0.0");
                } else {
                    tempture_tv.setText("0.0");
                }
                // Reset sends zero to the device, then asks for the temperature info again so the
                // stored value is refreshed.
                CPPPPIPCChannelManagement.getInstance().setTemperatureCompensate(mDeviceInfo.UID, 0);
                mAlertDialog.dismiss();
                CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDeviceInfo.UID);
            }
        });
        save_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double compensate = 0;
                String result = tempture_tv.getText().toString().trim();
                // The field must hold a plain number; parseDouble throws on anything else.
                double num = Double.parseDouble(result);
                if (finalIsOC) {
                    // Celsius text is scaled straight to hundredths, e.g. "2.5" becomes 250.
                    // Fahrenheit text goes through getTemperatureStepC first.
                    compensate = num * 100;
                } else {
                    compensate = StringUtils.getTemperatureStepC(num) * 100;
                }
                // The cast truncates toward zero. The accepted range of ±10000 is ±100.0 degrees
                // Celsius.
                int zi = (int) compensate;
                LogHelper.d("补偿>>>>>>" + zi);
                // An out-of-range value is not sent; the field is reset to 0.0 and the dialog
                // stays open.
                if (zi > 10000 || zi < -10000) {
                    showToast("" + getString(R.string.MyCameraStringMix_XiuGaiShiBai));
                    if (finalIsOC) {
                        tempture_tv.setText("0.0");
                    } else {
                        tempture_tv.setText("0.0");
                    }
                    return;
                }
                // The value is sent before the dialog closes, and the read-back request follows so
                // the stored value matches the device.
                CPPPPIPCChannelManagement.getInstance().setTemperatureCompensate(mDeviceInfo.UID, zi);
                mAlertDialog.dismiss();
                CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDeviceInfo.UID);
            }
        });

        mAlertDialog.show();
    }

    long startTimeCheck = 0;

    /**
     * Steps the shown value by 0.1 up or down and keeps the old text if the result would fall
     * outside ±10000 hundredths.
     */
    public void changeTemperature(boolean on, TextView sender) {
        String result = sender.getText().toString().trim();
        double num = Double.parseDouble(result);
        // The double goes through its string so the sum with the 0.1 step stays exact in decimal.
        BigDecimal bd = new BigDecimal(String.valueOf(num));
        double add = 0;
        if (on) {
            add = bd.add(bd3).doubleValue();
        } else {
            add = bd.add(bd4).doubleValue();
        }
        boolean isOC = mDeviceInfo.tp_unit_is_temperature == 1 ? true : false;
        double compensate;
        if (isOC) {
            compensate = add * 100;
        } else {
            compensate = StringUtils.getTemperatureStepC(add) * 100;
        }
        int zi = (int) compensate;
        // The same bound as on save, so the buttons cannot reach a value that save would reject.
        if (zi > 10000 || zi < -10000) {
            return;
        }
        // The sum is written back in Double.toString form, e.g. "2.6" or "-0.1", and is parsed
        // again on the next step or on save.
        sender.setText("" + add);
    }

    /**
     * Shows the display unit choice: the first option is Celsius (flag 1), the second Fahrenheit
     * (flag 0).
     */
    private void showDisplayUntilDelayDialog() {
        AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater mLayoutInflater = mAlertDialog.getLayoutInflater();
        View rl_setting_choose_view = mLayoutInflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(rl_setting_choose_view);

        TextView setting_title_tv = (TextView) rl_setting_choose_view.findViewById(R.id.setting_title_tv);
        TextView setting_title_hint_tv = (TextView) rl_setting_choose_view.findViewById(R.id.setting_title_hint_tv);
        TextView options01_tv = (TextView) rl_setting_choose_view.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) rl_setting_choose_view.findViewById(R.id.options02_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_XianShiDanWei));
        options01_tv.setText("℃");
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText("℉");
        options02_tv.setVisibility(View.VISIBLE);

        // Any other flag value leaves both options unhighlighted.
        switch (mDeviceInfo.tp_unit_is_temperature) {
            case 1:
                options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 0:
                options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local flag is updated before sending, so this screen uses the new unit even
                // before the read-back arrives.
                mDeviceInfo.tp_unit_is_temperature = 1;
                CPPPPIPCChannelManagement.getInstance().setTemperatureInfo(mDeviceInfo.UID, 1, 0, 0, 0, 0,
                        1, mDeviceInfo.play_temperature_sound, mDeviceInfo.play_alarm_sound, mDeviceInfo.temperatureaction_light,mDeviceInfo.tp_alarm_output_enable);
                CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceInfo.tp_unit_is_temperature = 0;
                CPPPPIPCChannelManagement.getInstance().setTemperatureInfo(mDeviceInfo.UID, 1, 0, 0, 0, 0,
                        0, mDeviceInfo.play_temperature_sound, mDeviceInfo.play_alarm_sound, mDeviceInfo.temperatureaction_light,mDeviceInfo.tp_alarm_output_enable);
                CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * Shows the human detection delay choice; each option sends its gap in seconds: 20, 60, 300,
     * 600 or 900.
     */
    public void showHumanDetectionDelayDialog() {
        AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater mLayoutInflater = mAlertDialog.getLayoutInflater();
        View rl_setting_choose_view = mLayoutInflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(rl_setting_choose_view);

        TextView setting_title_tv = (TextView) rl_setting_choose_view.findViewById(R.id.setting_title_tv);
        TextView setting_title_hint_tv = (TextView) rl_setting_choose_view.findViewById(R.id.setting_title_hint_tv);
        TextView options01_tv = (TextView) rl_setting_choose_view.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) rl_setting_choose_view.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) rl_setting_choose_view.findViewById(R.id.options03_tv);
        TextView options04_tv = (TextView) rl_setting_choose_view.findViewById(R.id.options04_tv);
        TextView options05_tv = (TextView) rl_setting_choose_view.findViewById(R.id.options05_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_YouRenYiDongShiYan));
        options01_tv.setText("20s");
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_min1));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_min5));
        options03_tv.setVisibility(View.VISIBLE);
        options04_tv.setText(getString(R.string.MyCameraStringMix_min10));
        options04_tv.setVisibility(View.VISIBLE);
        options05_tv.setText(getString(R.string.MyCameraStringMix_min15));
        options05_tv.setVisibility(View.VISIBLE);

        // Alarm gap is in seconds
        switch (mDeviceInfo.getMdt_alarm_gap()) {
            case 20:
                options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 60:
                options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 300:
                options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 600:
                options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 900:
                options05_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current push setting is sent back unchanged; only the gap changes.
                CPPPPIPCChannelManagement.getInstance().setHumanDetectionParam(mDeviceInfo.UID, mDeviceInfo.isMdt_push_enable() ? 1 : 0, 20);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setHumanDetectionParam(mDeviceInfo.UID, mDeviceInfo.isMdt_push_enable() ? 1 : 0, 60);
                mAlertDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setHumanDetectionParam(mDeviceInfo.UID, mDeviceInfo.isMdt_push_enable() ? 1 : 0, 300);
                mAlertDialog.dismiss();
            }
        });
        options04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setHumanDetectionParam(mDeviceInfo.UID, mDeviceInfo.isMdt_push_enable() ? 1 : 0, 600);
                mAlertDialog.dismiss();
            }
        });
        options05_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setHumanDetectionParam(mDeviceInfo.UID, mDeviceInfo.isMdt_push_enable() ? 1 : 0, 900);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Set on the first focus change and never cleared here.
        onWindowFocusChanged = true;
    }

    //解决二维码白边的问题
    private void saveQRBitmap(String contents) {
        // Null or empty content saves nothing.
        if (null == contents || "".equals(contents) || !(contents.length() >= 1)) {
            return;
        }
        try {

            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int sceenWidth = windowManager.getDefaultDisplay().getWidth();
            int margin = 100;
            int startPosition = margin * 2;
            // The QR code is encoded at the screen width minus both margins, e.g. 1080 - 200 = 880
            // pixels square.
            int qrCodeSize = sceenWidth - startPosition;
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix result = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, qrCodeSize, qrCodeSize, hst);
            // The enclosing rectangle is {left, top, width, height} of the dark modules; copying
            // from its corner drops the encoder's own white border.
            int[] rec = result.getEnclosingRectangle();
            int resWidth = rec[2] + 1;
            int resHeight = rec[3] + 1;
            BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
            resMatrix.clear();
            for (int i = 0; i < resWidth; i++) {
                for (int j = 0; j < resHeight; j++) {
                    if (result.get(i + rec[0], j + rec[1])) {
                        resMatrix.set(i, j);
                    }
                }
            }
            int w = resMatrix.getWidth();   // 获得位图宽
            int h = resMatrix.getHeight();  // 获得位图高
            int[] pixels = new int[w * h];  // 通过位图的大小创建像素点数组
            // Here x walks rows and y columns of the square matrix, so x * w + y is a row-major
            // index; this relies on w == h.
            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h; y++) {
                    if (resMatrix.get(y, x)) {
                        pixels[x * w + y] = 0xff000000;
                    } else {
                        pixels[x * w + y] = 0xffffffff;
                    }
                }
            }

            // A fixed 100-pixel white margin is put back on every side, e.g. 880 + 200 = 1080
            // wide.
            int targetWidth = w + margin * 2;
            int targetHeight = h + margin * 2;

            int[] newPixels = new int[targetHeight * targetWidth];
            // The whole canvas is painted white first so the margin area is not transparent.
            Arrays.fill(newPixels, 0xffffffff);

            Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(newPixels, 0, targetWidth, 0, 0, targetWidth, targetHeight);
            // The code pixels are placed at (margin, margin), inside the white frame.
            bitmap.setPixels(pixels, 0, w, margin, margin, w, h);    // 将像素点插入位图
            SavePhoto savePhoto = new SavePhoto(bitmap, mDeviceInfo, MyActivityMix_DeviceIpcSettingActivity.this, handler);
            savePhoto.savePhotoToDCIM();
            // The bitmap is recycled once savePhotoToDCIM returns and must not be used after this
            // line.
            bitmap.recycle();
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the work mode choice: 0 photo, 1 video, 2 photo plus video.
     */
    private void showDLJWorkModeDialo() {
        AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater mLayoutInflater = mAlertDialog.getLayoutInflater();
        View rl_setting_choose_view = mLayoutInflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(rl_setting_choose_view);

        TextView setting_title_tv = (TextView) rl_setting_choose_view.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) rl_setting_choose_view.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) rl_setting_choose_view.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) rl_setting_choose_view.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_MoShi));
        options01_tv.setText(getString(R.string.MyCameraStringMix_PaiZhao));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_LuXiang));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_PaiZhao) + " + " + getString(R.string.MyCameraStringMix_LuXiang));
        options03_tv.setVisibility(View.VISIBLE);

        // The option for the current mode is highlighted; any other mode value highlights none.
        if (mDeviceInfo.dlj_work_mode == 0) {
            options01_tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        } else if (mDeviceInfo.dlj_work_mode == 1) {
            options02_tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        } else if (mDeviceInfo.dlj_work_mode == 2) {
            options03_tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setcameraMode(mDeviceInfo.UID, 0);
                // The settings are read again after the mode change so the stored mode matches the
                // device.
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setcameraMode(mDeviceInfo.UID, 1);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setcameraMode(mDeviceInfo.UID, 2);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }
}
