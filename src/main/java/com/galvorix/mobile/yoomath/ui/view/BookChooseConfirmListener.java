package com.galvorix.mobile.yoomath.ui.view;

/**
 * handle book choose confirm event
 *
 */
public interface BookChooseConfirmListener {

    /**
     * Called before the book popup dismisses on a background tap.
     */
    void onConfirm();
}
