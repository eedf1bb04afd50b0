/*
 * Shows the terms page whose URL arrives as the go2Url extra, and puts the page's own title in the
 * title bar. onCreate wires the back button to close the screen and turns on no-cache and
 * JavaScript options. It then installs a client that copies the title after each load, and only
 * after that loads the URL.
 */
package com.rensatra.app.ui.cloudStorage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.libs.utils.Class_0604_StatusBarUtil;
import com.wise.telravio7.R;

/**
 * 云存储服务条款
 */
public class Activity_0604_YunServiceStatementActivity extends AppCompatActivity {

    WebView m0604_webview;
    TextView m0604_tx_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Class_0604_StatusBarUtil.setTranslucentStatus(this);
        Class_0604_StatusBarUtil.setLightStatusBar(this, false);

        setContentView(R.layout.aa_layout_0604_activity_service_statement);
        findViewById(R.id.id_0604_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        m0604_webview = findViewById(R.id.id_0604_webview);
        m0604_tx_title = findViewById(R.id.id_0604_tx_title);

        String url = getIntent().getStringExtra("go2Url");

        WebSettings settings = m0604_webview.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        m0604_webview.setWebViewClient(new WebViewClient(){

            // Only calls the default implementation and adds no behaviour of its own.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // A null or empty title shows as an empty string, and no title is set once the
                // screen is finishing.
                if (!isFinishing()){
                    m0604_tx_title.setText(TextUtils.isEmpty(view.getTitle())?"":view.getTitle());
                }
            }

        });

        // The client is installed before this load, so the title of the first page is caught as
        // well.
        m0604_webview.loadUrl(url);

    }

}
