/*
 * Shows the textbook chooser once the fragment's textbook request succeeds with return code zero
 * while the fragment is still attached to a running activity; a non-zero code or a failure does
 * nothing and shows no dialog.
 */
package com.galvorix.mobile.yoomath.exercise;

import com.galvorix.mobile.yoomath.observer.LifecycleListener;

class TextbookListCallback implements LifecycleListener {
    final HomeExerciseFragment owner;

    TextbookListCallback(HomeExerciseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        if (owner.getActivity() != null && !owner.getActivity().isFinishing() && !owner.isDetached() && owner.textbookRequest.getResult().getRet_code() == 0) {
            owner.showBookChooser();
        }
    }

    @Override
    public void onFailure() {
    }
}
