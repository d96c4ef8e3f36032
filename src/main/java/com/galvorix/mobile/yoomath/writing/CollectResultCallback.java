/*
 * Handles the result of the fragment's shared collect or cancel-collect request. It closes the
 * progress dialog first on both success and failure. Then, only while the fragment is attached to
 * a live activity, it either flips the question's collected flag and repaints the collecting icon
 * and label, or shows the returned or error message in a dialog.
 */
package com.galvorix.mobile.yoomath.writing;

import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.util.DialogHelper;

class CollectResultCallback implements LifecycleListener {

    final WritingQuestionFragment fragment;

    CollectResultCallback(WritingQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        ProgressBarDialog.dismissInstance();

        // The dialog is closed before this check, so it goes away even when the fragment has left,
        // and the views are then left untouched.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached()) {
            return;
        }

        // A ret_code of 0 means the request worked. The new state is found by inverting the local
        // flag rather than by reading the response, so the flag must still match the state that
        // was sent.
        if (fragment.request.getResult().ret_code == 0) {
            if (!fragment.questionItem.getQuestion().getIsCollect()) {
                fragment.questionItem.getQuestion().setIsCollect(true);
                fragment.collectingLayout.findViewById(R.id.quesiton_collecting_icon_iv)
                        .setBackgroundResource(R.drawable.icon_hard_select);
                ((TextView)fragment.collectingLayout.findViewById(R.id.question_collecting_tv))
                        .setText(R.string.question_answer_collected);
            } else {
                fragment.questionItem.getQuestion().setIsCollect(false);
                fragment.collectingLayout.findViewById(R.id.quesiton_collecting_icon_iv)
                        .setBackgroundResource(R.drawable.icon_hard_default);
                ((TextView)fragment.collectingLayout.findViewById(R.id.question_collecting_tv))
                        .setText(R.string.question_answer_collect);
            }
        } else {
            DialogHelper.showDialog(fragment.request.getResult().ret_msg,fragment.getActivity(), fragment.request.getResult().ret_code);
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();

        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached()) {
            return;
        }
        // The request's error message is shown, with code 0.
        DialogHelper.showDialog(fragment.request.getErrorMessage(), fragment.getActivity(), 0L);
    }

}
