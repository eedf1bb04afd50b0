/*
 * Shows one URL, passed as the url extra, in a WebView with a progress bar. start() builds the
 * Intent for this screen. onCreate wires the views and the shared WebViewClient, then calls
 * initUrl, which sets zoom and viewport options before loading. The client shows the bar while a
 * page loads and hides it when the page finishes or fails, with a toast on failure.
 */
package com.rensatra.app.ui.cloudStorage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.libs.R;
import com.libs.play.Class_0604_Show;
import com.libs.utils.Class_0604_StatusBarUtil;

public class Activity_0604_WebActivity extends AppCompatActivity implements View.OnClickListener{
    private WebView m0604_v;
    private ProgressBar m0604_pb;

    /**
     * Created with the activity, but it reads m0604_pb only inside callbacks, which fire after
     * onCreate has found the bar.
     */
    WebViewClient client = new WebViewClient() {
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            m0604_pb.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            m0604_pb.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            m0604_pb.setVisibility(View.GONE);
            Class_0604_Show.toast(getApplicationContext(), getResources().getString(R.string.webview_load_error));
        }
    };

    /**
     * Static entry point, so callers need not know the url extra key that onCreate reads.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, Activity_0604_WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Class_0604_StatusBarUtil.setTranslucentStatus(this);
        Class_0604_StatusBarUtil.setLightStatusBar(this, false);

        setContentView(com.wise.telravio7.R.layout.aa_layout_0604_activity_web);
        String url = getIntent().getStringExtra("url");

        findViewById(com.wise.telravio7.R.id.id_0604_back_btn).setOnClickListener(this);
        m0604_pb = (ProgressBar) findViewById(com.wise.telravio7.R.id.id_0604_pro_pb);
        m0604_v = (WebView) findViewById(com.wise.telravio7.R.id.id_0604_web_protocol);
        m0604_v.setWebViewClient(client);

        initUrl(url);
    }
    void initUrl(String url) {
        // An initial scale of 100 means 100 percent; wide viewport and overview mode make the page
        // fit the screen width, and zoom stays available.
        m0604_v.setInitialScale(100);
        WebSettings settings = m0604_v.getSettings();
        settings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许JavaScript自动打开窗口
        settings.setBuiltInZoomControls(true);// 启用内置缩放
        settings.setUseWideViewPort(true);// 支持viewport
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        // 加载需要显示的网页
        m0604_v.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // Only the back button uses this listener, and it closes the screen without stepping back
        // through the web history.
        if (v.getId() == com.wise.telravio7.R.id.id_0604_back_btn) {
            finish();
        }
    }
}
