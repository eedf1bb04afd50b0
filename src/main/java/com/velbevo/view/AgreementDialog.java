/*
 * Shows agreement text in a WebView inside a dialog that takes 65% of the screen height, with
 * disagree and agree buttons that dismiss it and report the choice to an OnAgreementReadListener.
 * The constructor inflates the layout, wires the buttons, configures the WebView, sizes the window
 * and enables agreeing. Each show() loads the HTML from a string resource.
 */
package com.velbevo.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

public class AgreementDialog extends Dialog {

    private TextView mInfo;
    private Button mDisAgreeBtn;
    private Button mAgreeBtn;
    private ScrollMonitorWebView mWebView;

    private OnAgreementReadListener mListener;

    /**
     * 是否允许同意条款
     */
    private boolean mEnableToAgree = false;

    private String mAgreementUrl;
    private String mPrivacyUrl;

    private String mUrl = "http://www.camvendor.example/private/userprivate.asp";

    public AgreementDialog(Context context) {
        super(context, R.style.trans_dialog_style);
        initViews(context);
    }

    /**
     * The views are looked up before setListener and initWebViewSettings use them, and the content
     * view is set before the window is resized.
     */
    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.mylayout_m20210508_dialog_agreement, null);
        this.mDisAgreeBtn = (Button) view.findViewById(R.id.btn_dis_agree);
        this.mAgreeBtn = (Button) view.findViewById(R.id.btn_agree);
        this.mWebView = (ScrollMonitorWebView) view.findViewById(R.id.web_view);
        this.mInfo = (TextView) view.findViewById(R.id.tv_info);

        this.mInfo.setText("");

        // LinkMovementMethod lets link spans in the info text react to taps, and the transparent
        // highlight hides the tap color.
        mInfo.setMovementMethod(LinkMovementMethod.getInstance());
        mInfo.setHighlightColor(Color.TRANSPARENT);
        setListener();
        setContentView(view);
        initWebViewSettings();
        resizeWindow();
        enableAgree();
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }


    public void setPrivacyUrl(String privacyUrl) {
        this.mPrivacyUrl = privacyUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.mAgreementUrl = agreementUrl;
    }

    public void setOnAgreementReadListener(OnAgreementReadListener l) {
        mListener = l;
    }

    private void resizeWindow() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        float displayHeight = display.getHeight();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a display height of 1920 gives 1248. The width keeps the value from the
        // dialog style.
        params.height = (int) (displayHeight * 0.65f);
        getWindow().setAttributes(params);
    }


    private void setListener() {
        mDisAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, and disagreeing ignores
                // mEnableToAgree.
                dismiss();
                if (mListener != null) {
                    mListener.onDisAgreement();
                }
            }
        });

        mAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the flag is false, taps on agree do nothing at all.
                if (mEnableToAgree) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onAgreement();
                    }
                }
            }
        });
    }

    private void initWebViewSettings() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setWebChromeClient(new WebChromeClient() {
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWebView.loadUrl(url);//在当前WebView中加载
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload keeps the framework's default handling.
                return super.shouldOverrideUrlLoading(view, request);
            }

        });

    }

    private void loadLocalAgreement() {
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        String content = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_PrivateNet);
        // Every occurrence of "line" becomes a closing paragraph tag, including occurrences inside
        // longer words.
        content = content.replace("line", "</p>");
        // No base URL or history URL is given, and the content is rendered as UTF-8 HTML.
        mWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    private void loadAgreement() {
        // Loads mUrl, which is either the field default or the value passed to setUrl.
        mWebView.loadUrl(mUrl);
    }

    private void enableAgree() {
        // Only the first call changes anything, and black text marks the button as usable.
        if (!mEnableToAgree) {
            mEnableToAgree = true;
            mAgreeBtn.setTextColor(getContext().getResources().getColor(
                    android.R.color.black));
        }
    }

    @Override
    public void show() {
        super.show();
        // The content loads after the dialog is shown, so each show reloads the local text.
        loadLocalAgreement();
    }

    public interface OnAgreementReadListener {
        void onDisAgreement();

        void onAgreement();
    }
}
