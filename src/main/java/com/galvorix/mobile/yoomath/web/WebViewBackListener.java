package com.galvorix.mobile.yoomath.web;

import android.view.View;

/**
 * Closes the web page on any click.
 */
class WebViewBackListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewBackListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not checked; any view this is set on closes the page.
        activity.finish();
    }
}
