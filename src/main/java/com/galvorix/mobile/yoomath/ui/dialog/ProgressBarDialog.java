/*
 * Shows a modal progress dialog with a spinning view and optional text, keeping at most one
 * attached under the tag progress_dialog. Each showDialog call first removes any dialog attached
 * under that tag. It then builds a fresh fragment, stores it in the shared static instance and
 * adds it with a commit that tolerates state loss. dismissInstance closes whatever that static
 * field holds, so callers can hide the dialog without keeping a reference. Cancelling by back
 * press or outside touch reaches the optional listener through onCancel.
 */
package com.galvorix.mobile.yoomath.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.util.DateUtils;
import com.galvorix.mobile.yoomath.util.Logger;

public class ProgressBarDialog extends DialogFragment {

    /**
     * The dialog most recently shown; shared by every caller and cleared only by a successful
     * dismissInstance.
     */
    private static ProgressBarDialog instance;
    private ProgressCancelListener cancelListener;

    public static ProgressBarDialog show(FragmentManager manager) {
        // Passing -1 skips the text argument, and null leaves no cancel listener, so this dialog
        // closes on cancel without any callback.
        return showDialog(manager, -1, true, null);
    }

    public static ProgressBarDialog showDialog(FragmentManager manager, int contentRes, boolean cancelable, ProgressCancelListener listener) {
        ProgressBarDialog.removePreviousDialog(manager);
        instance = ProgressBarDialog.createInstance();
        Logger.logInfo("show dialog at " + DateUtils.formatDateTime(System.currentTimeMillis()));
        instance.setCancelable(cancelable);
        // A non-cancelable dialog keeps no listener, even if one is passed.
        if (cancelable) {
            instance.cancelListener = listener;
        }
        // Only a positive resource id is stored, so 0 or -1 leave the layout's own text in place.
        if (contentRes > 0) {
            Bundle args = new Bundle();
            args.putInt("dialog_progress_content", contentRes);
            instance.setArguments(args);
        }
        instance.show(manager, "progress_dialog");
        return instance;
    }

    public static void dismissInstance() {
        if (instance != null) {
            try {
                // If dismissing throws, the error is logged and instance keeps its reference.
                instance.dismissAllowingStateLoss();
                instance = null;
            } catch (Exception e) {
                Logger.logThrowable(e);
            }
        }
    }

    private static ProgressBarDialog createInstance() {
        ProgressBarDialog dialog = new ProgressBarDialog();
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
        return dialog;
    }

    private static void removePreviousDialog(FragmentManager manager) {
        try {
            // Runs queued transactions first, so a dialog added by a commit that is still pending
            // is found and removed.
            manager.executePendingTransactions();
            ProgressBarDialog fragment = (ProgressBarDialog) manager.findFragmentByTag("progress_dialog");
            FragmentTransaction ft = null;
            if (fragment != null) {
                ft = manager.beginTransaction();
            }
            if (ft != null) {
                ft.remove(fragment).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger.logInfo("Double remove of error dialog fragment: ProgressBarDialog");
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancelled();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_progress, container, false);
        // Rotates around the view's centre at constant speed, one full turn every 3000 ms,
        // forever.
        RotateAnimation animation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(3000L);
        view.findViewById(R.id.progress_txt).setAnimation(animation);
        if (getArguments() != null && getArguments().getInt("dialog_progress_content") != 0) {
            ((TextView) view.findViewById(R.id.progress_txt)).setText(getArguments().getInt("dialog_progress_content"));
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
