/*
 * Shows the Wi-Fi name and password as a QR code and then moves on to the next setup step. start
 * passes the SSID, password and umid as extras, and f0604initArgs reads them back. f0604initData
 * builds a small JSON object, Base64-encodes its UTF-8 bytes and posts the drawing to the image
 * view so its width is known. createQRcodeImage encodes a square matrix at that width, crops it to
 * the dark area through deleteWhite and paints it into a bitmap. The header button opens
 * QRSet3Activity with the umid.
 */
package com.rensatra.app.ui.rjdevice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.web.websocket.Base64Utils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.wise.telravio7.R;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

public class Activity_0604_QRSet2Activity extends Activity_0604_WithBackActivity {


    @BindView(R.id.id_0604_iv_qrcode)
    ImageView m0604_iv_qr_code;


    private String m0604_umid;
    private String m0604_wifiName;
    private String m0604_wifiPwd;

    public static void start(Context context, String umid, String wifiSSID, String wifiPwd) {
        Intent intent = new Intent(context, Activity_0604_QRSet2Activity.class);

        intent.putExtra("wifiSSid", wifiSSID);//wifi账号
        intent.putExtra("wifiPwd", wifiPwd); //wifi密码
        intent.putExtra("umid", umid); //umid
        context.startActivity(intent);
    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_qrset2;
    }

    @Override
    protected boolean f0604initArgs(Intent intent) {

        m0604_wifiName = getIntent().getStringExtra("wifiSSid");//wifi账号
        m0604_wifiPwd = getIntent().getStringExtra("wifiPwd"); //wifi密码
        m0604_umid = getIntent().getStringExtra("umid"); //umid

        return super.f0604initArgs(intent);
    }


    @Override
    protected void f0604initData() {
        super.f0604initData();
        //这里是二维码ssid与密码信息 json格式
        String str = "{\"pwd\":\"" + escapeJson(m0604_wifiPwd) + "\",\"ssid\":\"" + escapeJson(m0604_wifiName) + "\"}";

        try {
            // Strips whitespace and any '*' from the encoded text, so line breaks an encoder may
            // add do not end up in the code. If UTF-8 were unsupported, str would stay as the
            // plain JSON.
            str = Base64Utils.encode(str.getBytes("UTF-8")).replaceAll("[\\s*\t\n\r]", "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        final String finalStr = str;
        // Posting defers the work until after layout, when getWidth returns the view's real width.
        // That width is used for both sides, so the code is square.
        m0604_iv_qr_code.post(new Runnable() {
            @Override
            public void run() {
                int width = m0604_iv_qr_code.getWidth();
                createQRcodeImage(finalStr, m0604_iv_qr_code, width, width);
            }
        });
    }

    // 转义json字符串中的反斜杠和双引号
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again. For example, a"b\ becomes a\"b\\.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Any failure, such as an encoder exception, is only printed, and the image view keeps
     * whatever it showed before.
     */
    public void createQRcodeImage(String contents, ImageView imageView, int widthImg, int heightImg) {
        try {
            Hashtable<EncodeHintType, Object> hashtable = new Hashtable<EncodeHintType, Object>();
            // 内容所使用字符集编码
            hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");

            //设置二维码四周白色区域的大小
            hashtable.put(EncodeHintType.MARGIN, 0);

            QRCodeWriter writer = new QRCodeWriter();
            //参数顺序分别为：编码内容，编码类型，生成图片宽度，生成图片高度，设置参数
            BitMatrix encode = writer.encode(contents, BarcodeFormat.QR_CODE, widthImg, heightImg, hashtable);

            //去白边

            encode = deleteWhite(encode);
            // After cropping, the bitmap takes the size of the enclosing rectangle, which can be
            // smaller than the requested width.
            int width = encode.getWidth();
            int height = encode.getHeight();
            int[] pixels = new int[width * height];
            // 二维矩阵转为一维像素数组
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (encode.get(x, y)) {
                        // Set modules become opaque black pixels and clear ones opaque white, in
                        // row-major order (index y * width + x).
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // The rectangle is {left, top, width, height}. For example, {10, 10, 200, 200} copies
        // source cells 10 to 209 on each axis into a new 200 by 200 matrix.
        int[] rec = matrix.getEnclosingRectangle();
        // Uses the enclosing size as is.
        int resWidth = rec[2];
        int resHeight = rec[3];

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }


    /**
     * The header button is the only bound click here. It starts QRSet3Activity with the umid that
     * was read in f0604initArgs.
     */
    @OnClick(R.id.id_0604_heard_bi_btn)
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.id_0604_heard_bi_btn:
                Activity_0604_QRSet3Activity.start(f0604getActivity(), m0604_umid);
                break;
        }


    }
}
