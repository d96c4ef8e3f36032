/*
 * Listener on JoinClassModel that closes the progress dialog and reports the join result for
 * JoinClassFragment. A success with ret_code 0 sends a JOIN_CLASS_SUCCESS message to the
 * fragment's handler. A nonzero ret_code shows the server's ret_msg, and a failure shows the
 * model's error message.
 */
package com.galvorix.mobile.yoomath.logon.fill;

import android.os.Message;

import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.util.DialogHelper;

class JoinCallback implements LifecycleListener{

    final JoinClassFragment fragment;

    /**
     * The what value of the message sent to the fragment's handler after a successful join.
     */
    static final int JOIN_CLASS_SUCCESS = 2;

    JoinCallback(JoinClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // Dismissing before the lifecycle check closes the spinner even when the screen is already
        // gone.
        ProgressBarDialog.dismissInstance();
        // UI work is skipped once the fragment has no activity, the activity is finishing, or the
        // fragment is detached, since the dialogs need a live activity.
        if (null == fragment.getActivity()
                || fragment.getActivity().isFinishing()
                || fragment.isDetached()) {
            return;
        }
        if (0 == fragment.joinModel.getBasicBean().ret_code) {
            //向宿主传递消息
            Message msg = new Message();
            msg.what = JOIN_CLASS_SUCCESS;
            // dispatchMessage runs the handler's handling at once on this thread instead of
            // queueing it, so the handler must have been set through setHandler beforehand.
            fragment.handler.dispatchMessage(msg);
        } else {
            DialogHelper.showDialog(
                    fragment.joinModel.getBasicBean()
                            .ret_msg, fragment.getActivity(),
                    fragment.joinModel.getBasicBean()
                            .ret_code);
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if (null == fragment.getActivity()
                || fragment.getActivity().isFinishing()
                || fragment.isDetached()) {
            return;
        }
        // Shows the error message set by the model, such as the JSON error text.
        DialogHelper.showDialog(fragment.joinModel.getErrorMessage(), fragment.getActivity(), 0L);
    }

}
