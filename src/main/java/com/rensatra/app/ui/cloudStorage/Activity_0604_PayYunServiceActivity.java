/*
 * Shows the cloud storage purchase page in a WebView and sends payment links from it to outside
 * apps. onCreate reads the signed-in user and the device extras from the launching Intent and
 * builds the shop URL from them. It then wires the order button and a WebViewClient, and finally
 * loads the page. The WebViewClient hands payment-scheme links to external apps, opens the terms
 * page in its own screen, and keeps the title bar in step with the loaded page. The isBack flag is
 * set by both the back button and the back key, and onPageStarted reads it so that backing out to
 * the first page closes the screen.
 */
package com.rensatra.app.ui.cloudStorage;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.Player.web.response.UserInfo;
import com.libs.utils.Class_0604_AppUtils;
import com.libs.utils.Class_0604_StatusBarUtil;
import com.libs.utils.Class_0604_StreamData;
import com.wise.telravio7.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 购买云存储服务界面
 */
public class Activity_0604_PayYunServiceActivity extends AppCompatActivity {

    WebView m0604_webview;
    TextView m0604_check_order;
    TextView m0604_tx_title;
    /**
     * Path appended to payAddress to form the shop page; the order button replaces product.html in
     * the built URL with order.html, so both pages resolve under the same directory.
     */
    private String transitKey = "shopping/product.html";
    /**
     * Set by each back action and cleared by the next onPageStarted, so it marks only the page
     * load that a back step causes.
     */
    private boolean isBack = false;

    private String umid;
    /**
     * Holds the channel extra plus one, as computed in onCreate.
     */
    private int channel;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Class_0604_StatusBarUtil.setTranslucentStatus(this);
        Class_0604_StatusBarUtil.setLightStatusBar(this, false);

        setContentView(R.layout.aa_layout_0604_activity_pay_yun_service);
        findViewById(R.id.id_0604_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBack = true;
                // Steps back through the WebView history first and closes the screen only when
                // there is none left; isBack is set either way so onPageStarted can recognise the
                // load that a back step triggers.
                if (m0604_webview.canGoBack() && m0604_webview != null){
                    m0604_webview.goBack();
                }else {
                    finish();
                }

            }
        });

        m0604_webview = findViewById(R.id.id_0604_webview);
        m0604_check_order = findViewById(R.id.id_0604_check_order);
        m0604_tx_title = findViewById(R.id.id_0604_tx_title);

        // A failure to read the user info is only logged and leaves info null, which the check
        // below turns into closing the screen.
        UserInfo info = null;
        try {
            info = UserInfo.getUserInfo(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String payAddress = Class_0604_StreamData.payAddress;
        String[] split = payAddress.split(":");
        // Without user info the URL cannot name the user, so the screen closes before any listener
        // or page is set up.
        if (info == null || split.length <= 0) {
            finish();
            return;
        }

        // Area code and user name are joined with no separator, for example area code 86 and name
        // user01 give 86user01.
        String userName = info.getAreaCode()+info.getUserName();

        umid = getIntent().getStringExtra("umid");
        channel = getIntent().getIntExtra("channel",0);
        name = getIntent().getStringExtra("name");

        // Sent as the channel extra plus one: a missing extra defaults to 0 and is sent as 1, and
        // an extra of 2 is sent as 3.
        channel += 1;

        final String url;
        // The two URLs differ only in lang; acckey is left empty, and devname is appended only at
        // load time, so the order link built from url carries no devname.
        if (Class_0604_AppUtils.isZh(this)) {
            // lang 参数：1英文，2中文
            url = payAddress + "/" + transitKey + "?pt=101&uid=" + umid + "&appid="+
                    Class_0604_StreamData.APP_CUSTOM_ID +
                    "&user="+userName+"&channel=" + channel + "&lang=2&acckey=";
        } else {
            url = payAddress + "/" + transitKey + "?pt=101&uid=" + umid + "&appid="+
                    Class_0604_StreamData.APP_CUSTOM_ID  +
                    "&user="+userName+"&channel=" + channel + "&lang=1&acckey=";
        }

        m0604_check_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the same query but points at order.html, and the page opens in a separate
                // screen rather than in this WebView.
                String tempUrl = url.replace("product.html", "order.html");
                Intent intent = new Intent(Activity_0604_PayYunServiceActivity.this, Activity_0604_CSProductActivity.class);
                intent.putExtra("go2Url",tempUrl);
                startActivity(intent);
            }
        });

        // Caching is off, so pages always come from the network rather than from the cache;
        // JavaScript and automatic window opening are turned on for the page's scripts.
        m0604_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        m0604_webview.getSettings().setJavaScriptEnabled(true);
        m0604_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        m0604_webview.setWebViewClient(new WebViewClient(){

            //支付宝 微信 支付走外面app
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true stops the WebView from loading the link itself: an alipays link
                // is handed to an app when one can take it, and otherwise a toast says none is
                // installed.
                if(url.contains("alipays://platformapi")){
                    if (isAliPayInstalled(Activity_0604_PayYunServiceActivity.this)){
                        Uri alipayqr = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, alipayqr);
                        startActivity(intent);
                    }else {
                        //没有安装支付宝app
                        Toast.makeText(Activity_0604_PayYunServiceActivity.this, R.string.have_not_string_install, Toast.LENGTH_SHORT).show();
                    }

                    return true;
                }
                else if(url.startsWith("weixin://wap/pay?")){
                    //微信h5支付
                    Uri parse = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, parse);

                    startActivity(intent);
                    return true;
                }else if(url.contains("wx.tenpay.com")){

                    // When the app is present, this branch returns nothing and falls through to
                    // the default handling, so the WebView loads the tenpay page itself; only a
                    // missing app stops the load.
                    if (isWeixinAvilible(Activity_0604_PayYunServiceActivity.this)==false){
                        //没有安装微信app
                        Toast.makeText(Activity_0604_PayYunServiceActivity.this, R.string.have_not_string_install, Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                else if (url.contains("more_info.html")){
                    //点击更多，加载服务条款链接。
                    Intent intent = new Intent(Activity_0604_PayYunServiceActivity.this, Activity_0604_YunServiceStatementActivity.class);
                    intent.putExtra("go2Url",url);
                    startActivity(intent);
                    return true;
                }
                // Every other link, including a tenpay link when the app is installed, gets the
                // default WebViewClient handling.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if(isBack){
                    // Finishes instead of showing the first page again when the user backs out to
                    // it; isBack is cleared after this check, so only the load that follows a back
                    // step can close the screen.
                    if(m0604_webview!=null&&url.equals(m0604_webview.getOriginalUrl())){
                        finish();
                    }
                    isBack = false;
                }

                // The product page gets a fixed localized title, and onPageFinished skips
                // product.html so the page's own title does not overwrite it.
                if(url.contains("product.html")){
                    m0604_tx_title.setText(getResources().getString(com.libs.R.string.cloud_string_service));
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // A page can finish after finish() was called, for example when a back step has
                // just closed the screen, and in that case the title is left alone.
                if (isFinishing()){
                    return;
                }
                if (!url.contains("product.html")){
                    String title = view.getTitle();
                    if (!TextUtils.isEmpty(title)){
                        m0604_tx_title.setText(title);
                    }
                }

            }

        });

        try {
            // URLEncoder uses form encoding, which turns spaces into plus signs; these are swapped
            // for %20, so a name like Front Door is sent as Front%20Door.
            String encodeUrl = url+ "&devname="+URLEncoder.encode(name,"utf8").replace("+", "%20");
            Log.e("encodeUrl","encodeUrl: "+encodeUrl);
            m0604_webview.loadUrl(encodeUrl);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Toast.makeText(this,"url编码出错",Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * 判断是否安装支付宝软件
     * @param context
     * @return
     */
    public boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // A non-null result means some installed activity accepts the alipays URI; the check only
        // resolves the Intent and never starts it.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    public boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Scans every installed package for an exact package-name match, and returns false when
        // the list is null or holds no match.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Mirrors the back button: the key is consumed while the WebView has history, and
        // otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isBack = true;
            if (m0604_webview.canGoBack() && m0604_webview != null) {
                m0604_webview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 清空并销毁WebView
     */
    @Override
    protected void onDestroy() {
        if (m0604_webview != null) {
            // The loaded content and the history are dropped first, then the view is detached from
            // its parent before destroy(). Nulling the field makes the null checks in
            // onPageStarted skip the view afterwards.
            m0604_webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            m0604_webview.clearHistory();
            ((ViewGroup) m0604_webview.getParent()).removeView(m0604_webview);
            m0604_webview.destroy();
            m0604_webview = null;
        }
        super.onDestroy();
    }
}
