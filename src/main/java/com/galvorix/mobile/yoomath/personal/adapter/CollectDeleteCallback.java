/*
 * Handles the result of the cancel-collect request sent by CollectAdapter. It always closes the
 * progress dialog, and unless the activity is finishing, it either removes the selected item and
 * signals the handler or shows an error dialog.
 */
package com.galvorix.mobile.yoomath.personal.adapter;

import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class CollectDeleteCallback implements LifecycleListener {
    final CollectAdapter adapter;

    CollectDeleteCallback(CollectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {

        ProgressBarDialog.dismissInstance();

        if (!this.adapter.activity.isFinishing()) {
            // A ret_code of 0 marks success. Any other code is shown together with the server's
            // message.
            if (this.adapter.profileRequest.getResult().ret_code == 0) {
                // With one item left, message 2 is sent and the item is removed without notifying
                // the adapter. Otherwise message 1 is sent, the selection is cleared and the list
                // is refreshed.
                if (this.adapter.items.size() == 1) {
                    // last item removed: the list becomes empty
                    this.adapter.sendMessage(2);
                    this.adapter.items.remove(this.adapter.selectedItem);
                } else {
                    ProgressBarDialog.dismissInstance();
                    this.adapter.sendMessage(1);
                    this.adapter.items.remove(this.adapter.selectedItem);
                    this.adapter.selectedItem = null;
                    this.adapter.notifyDataSetChanged();
                }
            } else {
                ProgressBarDialog.dismissInstance();
                DialogHelper.showDialog(this.adapter.profileRequest.getResult().ret_msg, this.adapter.activity, this.adapter.profileRequest.getResult().ret_code);
            }
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if (!this.adapter.activity.isFinishing()) {
            // Shows the request's error message with a code of 0.
            DialogHelper.showDialog(this.adapter.profileRequest.getErrorMessage(), this.adapter.activity, 0L);
        }

    }
}
