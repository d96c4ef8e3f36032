/*
 * A screen that pairs the shared title bar with a WebView, handing back clicks to
 * WebViewBackListener, which finishes this activity.
 */
package com.galvorix.mobile.yoomath.web;

import android.os.Bundle;
import android.webkit.WebView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.ui.base.BaseActivity;
import com.galvorix.mobile.yoomath.ui.view.TitleBar;

/**
 * Web page screen: shows the "title" extra in the title bar and loads the "url" extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the two findViewById calls, or they find no views and
        // the casts below get null.
        setContentView(R.layout.activity_web_view);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setBackClickListener(new WebViewBackListener(this));
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
