/*
 * Callback run when a cancelable ProgressBarDialog is cancelled.
 */
package com.galvorix.mobile.yoomath.ui.dialog;

public interface ProgressCancelListener {

    void onCancelled();
}
