/*
 * States SlideView reports: drag started, and settled closed or fully open.
 */
package com.galvorix.mobile.yoomath.ui.view;

public enum SlideStatus {
    SLIDE_STATUS_OFF,
    SLIDE_STATUS_START_SCROLL,
    SLIDE_STATUS_ON
}
