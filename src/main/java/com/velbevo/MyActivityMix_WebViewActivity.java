/*
 * Opens one fixed web page in a WebView, sending the "ccid" extra as an "iccid" request header and
 * showing it as the screen title. The extras are read in onCreate before initView, because both
 * the title and the header use ccid.
 */
package com.velbevo;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylato.base.BaseActivity;
import com.sylato.util.LogHelper;
import com.wise.telravio7.R;

import java.util.HashMap;
import java.util.Map;

public class MyActivityMix_WebViewActivity extends BaseActivity {

    private WebView mWebView;
    private TextView title;
    private ImageView back;

    private String ccid;
    private String titleS;
    private TextView current_lan_tv;
    private TextView version_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_webview);

        Bundle bundle = getIntent().getExtras();//得到传过来的bundle

        // Without extras ccid and titleS stay null; the page still loads, and the header value is
        // null.
        if (bundle != null) {//避免空指针
            ccid = bundle.getString("ccid");
            titleS = bundle.getString("title");
        }

        initView();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        // String concatenation turns a null ccid into the literal text "null" rather than
        // throwing.
        title.setText("" + ccid);
        title.setVisibility(View.VISIBLE);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);

        findViewById(R.id.left_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        final String content_url = "https://pay.simcard.example/sim/cardApp.html";//在这里配置webview的页面，方便修改

        // Parsing and re-serializing the constant gives back the same URL text; the result is only
        // logged and loaded.
        String str = Uri.parse(content_url).toString();
        LogHelper.d("content_url>>>>>>str:" + str);
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("iccid", ccid);

        // WebView sends the extra headers with this initial request; pages navigated to later do
        // not get them from this call.
        mWebView.loadUrl(str, extraHeaders);
    }


}
