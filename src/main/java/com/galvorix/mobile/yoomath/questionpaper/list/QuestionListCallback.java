/*
 * Reacts on the UI side to the outcome of a QuestionListLoader. Both paths first close the shared
 * progress dialog, then stop if the loader's fragment is null, detached or its activity is gone or
 * finishing. On success, a zero ret_code with at least one question is sent to the loader's
 * Handler as message 1; an empty list or a non-zero code is shown in a dialog.
 */
package com.galvorix.mobile.yoomath.questionpaper.list;

import android.os.Message;

import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

/**
 * Handles the success and failure of QuestionListLoader.
 */
class QuestionListCallback implements LifecycleListener {

    /**
     * Reads the loader's package-private questionList, handler and fragment fields directly, so
     * this class must stay in the same package as QuestionListLoader.
     */
    final QuestionListLoader owner;

    QuestionListCallback(QuestionListLoader loader) {
        this.owner = loader;
    }

    @Override
    public void onSuccess() {
        ProgressBarDialog.dismissInstance();
        if(owner.fragment == null || owner.fragment.getActivity() == null ||
                owner.fragment.getActivity().isFinishing() || owner.fragment.isDetached()){
            return;
        }
        // Only a ret_code of 0 counts as success here; any other value is shown with its ret_msg
        // and passed on as the dialog code.
        if (owner.questionList.getRet_code() == 0L) {
            if (owner.questionList.getRet().getPaperQuestions().size() > 0) {
                // With no handler nothing more happens; a receiver matches what == 1 and reads the
                // QuestionListResBean from obj.
                if (owner.handler != null) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = owner.questionList;
                    owner.handler.sendMessage(message);
                }
            } else {
                DialogHelper.showDialog("此试卷暂无题目", owner.fragment.getActivity(), 0L);
            }
        } else {
            DialogHelper.showDialog(owner.questionList.getRet_msg(), owner.fragment.getActivity(), owner.questionList.getRet_code());
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if(owner.fragment == null || owner.fragment.getActivity() == null ||
                owner.fragment.getActivity().isFinishing() || owner.fragment.isDetached()){
            return;
        }
        // Shows the error message that the loader stored.
        DialogHelper.showDialog(owner.getErrorMessage(), owner.fragment.getActivity(), 0L);
    }
}
