/*
 * Callback run once when a SimpleDialog is destroyed.
 */
package com.galvorix.mobile.yoomath.ui.dialog;

public interface SimpleDialogDismissListener {
    void onDismissed();
}
