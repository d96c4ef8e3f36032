/*
 * Applies the result of the fragment's daily list request to its views. With a zero return code,
 * flags in the result toggle the finished view and the exercise button, the title bar shows the
 * total question count, and the adapter gets the response's practices. A non-zero code or a failed
 * request shows the server or error message in a dialog instead. Both paths dismiss the shared
 * progress dialog first, then touch views only while the fragment is attached to a running
 * activity.
 */
package com.galvorix.mobile.yoomath.exercise;

import android.view.View;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

/**
 * Handles the result of the daily list request.
 */
class DayExerciseListCallback implements LifecycleListener {
    /**
     * Fragment whose listRequest, views and adapter this callback reads and writes; listRequest
     * must already hold a result by the time onSuccess fires.
     */
    final HomeExerciseFragment owner;

    DayExerciseListCallback(HomeExerciseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // Dismissed before the lifecycle check, so the spinner closes even when the fragment has
        // already left its activity.
        ProgressBarDialog.dismissInstance();
        if (owner.getActivity() != null && !owner.getActivity().isFinishing() && !owner.isDetached()) {
            if (owner.listRequest.getResult().getRet_code() == 0) {
                if (owner.listRequest.getResult().getRet().isFinish()) {
                    owner.finishedView.setVisibility(View.VISIBLE);
                } else {
                    owner.finishedView.setVisibility(View.GONE);
                }
                if (owner.listRequest.getResult().getRet().isNeedSetting()) {
                    owner.exerciseButton.setVisibility(View.VISIBLE);
                } else {
                    owner.exerciseButton.setVisibility(View.GONE);
                }
                owner.rightText.setText(String.format(ResourceUtils.getString(R.string.exercise_list_total), owner.listRequest.getResult().getRet().getTotalQuestions()));
                owner.adapter.setItems(owner.listRequest.getResult().getRet().getPractises().getItems());
                // Needed after setItems so the list view redraws with the new practices.
                owner.adapter.notifyDataSetChanged();
            } else {
                // Passes the server's return code along with its message; the failure path has no
                // code and passes 0.
                DialogHelper.showDialog(owner.listRequest.getResult().getRet_msg(), owner.getActivity(), owner.listRequest.getResult().getRet_code());
            }
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if (owner.getActivity() != null && !owner.getActivity().isFinishing() && !owner.isDetached()) {
            DialogHelper.showDialog(owner.listRequest.getErrorMessage(), owner.getActivity(), 0);
        }
    }
}
