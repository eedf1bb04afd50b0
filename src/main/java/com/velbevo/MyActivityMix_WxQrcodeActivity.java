/*
 * Builds a QR code bitmap from one of two hard-coded links, chosen by
 * UIFuntionUtil.isTelravioUI(), and shows it in onCreate. The save button paints that bitmap
 * centered on a white bitmap the size of the screen. It hands the result, with the device info and
 * this activity's handler, to SavePhoto. The handler turns message codes into toasts, and code 98
 * also tries to open another installed app. qrCodeImage links the generator to the save button: it
 * stays null if the link is empty or encoding fails, and the save button then reports failure.
 */
package com.velbevo;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.SavePhoto;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

import java.util.Hashtable;

/**
 * 微信扫一扫
 */
public class MyActivityMix_WxQrcodeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView title;
    private ImageView qr_code_iv;

    /**
     * Size in pixels requested from the QR writer; the final bitmap is smaller after the blank
     * margin is cropped away.
     */
    private int QR_WIDTH = 820, QR_HEIGHT = 820;
    private Bitmap qrCodeImage = null;
    private boolean firshtIn = false;
    private DeviceInfo mDeviceInfo;
    String dev_uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_wxqrcode);
        ((TextView) findViewById(R.id.save_qrcode_tv)).setOnClickListener(this);

        qr_code_iv = (ImageView) findViewById(R.id.fq_code_iv);
        back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        title = (TextView) findViewById(com.libs.R.id.title);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);

        Bundle b = this.getIntent().getExtras();//得到传过来的bundle
        // Extras with a "uid" are required, since b is dereferenced directly; the device record is
        // looked up by that uid and later passed to SavePhoto.
        dev_uid = b.getString("uid");
        mDeviceInfo = MainCameraFragment.getexistDevice(dev_uid);

        // Joins the uid and the MAC reported by CPPPPIPCChannelManagement with a five-dash
        // separator.
        unString = dev_uid + "-----" + CPPPPIPCChannelManagement.getInstance().getMac();
        if (UIFuntionUtil.isTelravioUI()) {
            createQRImage("http://weixin.qq.com/r/pzkAGG7EJzNYrSp792y1");
        } else {
            createQRImage("https://weixin.qq.com/r/mEg6Is-EaZIWrYtB9x2K");
        }

        MainCameraFragment.loginUserUI();

        firshtIn = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        firshtIn = false;

    }

    String openIdlocal = "";
    String unString = "";
    /**
     * The handler is created while the activity is constructed on the main thread, so
     * handleMessage runs on the UI thread and may change views and show toasts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 99 is accepted and ignored.
                case 99:
                    break;
                // Code 997 shows a toast and also makes sub_tv visible and clickable through this
                // activity's onClick.
                case 997:
                    ToastUtils.showShort(MyActivityMix_WxQrcodeActivity.this, "您已经绑定微信，可以收到微信消息");
                    findViewById(R.id.sub_tv).setVisibility(View.VISIBLE);
                    findViewById(R.id.sub_tv).setOnClickListener(MyActivityMix_WxQrcodeActivity.this);
                    break;
                case 998:
                    ToastUtils.showShort(MyActivityMix_WxQrcodeActivity.this, "未获取到相关关注信息");
                    break;
                case 999:
                    ToastUtils.showShort(MyActivityMix_WxQrcodeActivity.this, "未获到您的关注信息，请关注公众号");
                    break;
                // After the save-success toast, the app is started by its fixed package and class
                // with FLAG_ACTIVITY_NEW_TASK; if it is not installed, ActivityNotFoundException
                // shows a toast instead.
                case 98:
                    ToastUtils.showShort(MyActivityMix_WxQrcodeActivity.this, getText(R.string.MyCameraStringMix_BaoCunJieTuChengGong));
                    try {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showShort(MyActivityMix_WxQrcodeActivity.this, "检查到您手机没有安装微信，请安装后使用该功能");
                    }
                    break;
                default:
                    break;
            }
        }
    };


    public void createQRImage(String url) {
        try {
            // A null or empty link hides the image and leaves qrCodeImage as it was, so saving
            // fails unless an earlier call succeeded.
            if (url == null || "".equals(url) || url.length() < 1) {
                qr_code_iv.setVisibility(View.GONE);
                return;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix enBitMatrix = writer.encode(url, BarcodeFormat.QR_CODE,
                    QR_WIDTH, QR_HEIGHT, hst);
            // getEnclosingRectangle returns left, top, width and height of the dark modules, so
            // copying from that offset drops the blank border the writer adds.
            int[] rec = enBitMatrix.getEnclosingRectangle();  //获取二维码图案的属性
            int resWidth = rec[2] + 1;             //宽度也就是列数
            int resHeight = rec[3] + 1;            //高度也就是行数
            // The copy is one pixel larger than the rectangle in each direction; e.g. rec {40, 40,
            // 739, 739} gives 740 by 740, and pixel (0, 0) is read from (40, 40).
            BitMatrix bitMatrix = new BitMatrix(resWidth, resHeight);   //生成相同大小的图像
            bitMatrix.clear();
            for (int i = 0; i < resWidth; i++) {
                for (int j = 0; j < resHeight; j++) {
                    // 如果有黑块点，就在新的图像的相应位置设置
                    if (enBitMatrix.get(i + rec[0], j + rec[1]))
                        bitMatrix.set(i, j);
                }
            }
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < height; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Row-major index y * width + x; dark modules become opaque black and all
                        // other pixels opaque white.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffFFFFFF;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            qr_code_iv.setImageBitmap(bitmap);
            qr_code_iv.setVisibility(View.VISIBLE);

            // Kept for the save button, which copies its pixels instead of encoding the code
            // again.
            qrCodeImage = bitmap;
        } catch (WriterException e) {
            // On WriterException the image view and qrCodeImage are left unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.save_qrcode_tv:
                // qrCodeImage is null when the link was empty or encoding failed.
                if (qrCodeImage == null) {
                    ToastUtils.showShort(this, R.string.MyCameraStringMix_CaoZuoShiBai);
                    return;
                }

                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                Display display = windowManager.getDefaultDisplay();
                display.getMetrics(dm);

                // The full display size in pixels becomes the size of the saved picture.
                int width = windowManager.getDefaultDisplay().getWidth();
                int height = windowManager.getDefaultDisplay().getHeight();

                int imageWidth = qrCodeImage.getWidth();
                int imageHeight = qrCodeImage.getHeight();
                int[] mImagePix = new int[imageWidth * imageHeight];
                qrCodeImage.getPixels(mImagePix, 0, imageWidth, 0, 0, imageWidth, imageHeight);

                Bitmap bp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                Canvas canvas = new Canvas(bp);
                canvas.drawRect(0, 0, bp.getWidth(), bp.getHeight(), paint);
                // The QR pixels are written centered with integer division; e.g. a 1080 by 1920
                // screen and a 741-pixel code put its top-left corner at (169, 589).
                bp.setPixels(mImagePix, 0, imageWidth, (width - imageWidth) / 2, (height - imageHeight) / 2, imageWidth, imageHeight);
                if (bp != null) {
                    // The handler is passed so that SavePhoto's result messages reach
                    // handleMessage above, where code 98 shows the save-success toast.
                    SavePhoto SavePhoto = new SavePhoto(bp, mDeviceInfo, this, handler);
                    SavePhoto.savePhotoToDCIM();
                }
                break;
            case 99:
                break;
            case 98:
                ToastUtils.showShort(this, getText(R.string.MyCameraStringMix_BaoCunJieTuChengGong));
                break;

            default:
                break;
        }
    }
}
