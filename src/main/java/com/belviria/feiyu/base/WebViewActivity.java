package com.belviria.feiyu.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belviria.feiyu.R;

import org.json.JSONObject;

/**
 * Shows a web page in the app: the "title" extra goes into the title bar and the "url" extra is
 * loaded with JavaScript on. Links open inside the same view and back steps through its history.
 */
public class WebViewActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView2() {
        Bundle extras = getIntent().getExtras();
        String title = extras == null ? null : extras.getString("title");
        setTitle(title == null ? "" : title, true);

        mWebView = findViewById(R.id.mWebView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only web links stay in this view; other schemes (tel:, weixin: ...) are refused.
                return !(url.startsWith("http://") || url.startsWith("https://"));
            }
        });
    }

    @Override
    public void initData2() {
        Bundle extras = getIntent().getExtras();
        String url = extras == null ? null : extras.getString("url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v == getBtnLeft() && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onClick(v);
    }

    @Override
    public void onNetWorkResult(String code, String msg, JSONObject json) {
    }

    @Override
    public void onDataProcessed(JSONObject json, String what, boolean jiekou) {
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
