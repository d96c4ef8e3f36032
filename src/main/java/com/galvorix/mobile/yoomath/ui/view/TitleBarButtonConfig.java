/*
 * Per-button text, icon and background that TitleBar reads from XML and applies in
 * onFinishInflate.
 */
package com.galvorix.mobile.yoomath.ui.view;

class TitleBarButtonConfig {

    String text;
    int iconRes;
    int backgroundRes;

    final TitleBar titleBar;

    TitleBarButtonConfig(TitleBar t) {
        titleBar = t;
    }
}
