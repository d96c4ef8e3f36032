/*
 * Shows a non-cancelable dialog with a progress bar from 0 to 100 and a cancel button, for a
 * long-running task whose size is given as a total. setTotal turns the total into a step worth one
 * percent. setProgress divides each current value by that step to get the bar position. The cancel
 * button goes through SchedulerProgressClickListener, which reads cancelListener at click time.
 */
package com.galvorix.mobile.yoomath.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.util.Logger;

public class SchedulerProgressDialog extends DialogFragment {

    private ProgressBar progressBar;
    private Button cancelButton;

    private long step;

    /**
     * Package-private so SchedulerProgressClickListener can read it; it may stay null.
     */
    View.OnClickListener cancelListener;

    public void dismissDialog() {
        dismiss();
    }

    public void setTotal(long total) {
        // Integer division: a total of 5000 gives a step of 50.
        this.step = total / 100;
    }

    /**
     * Removes any fragment already under this tag before adding this one, so only one instance
     * stays attached.
     */
    public void showOnce(FragmentManager manager) {
        FragmentTransaction ft = null;
        DialogFragment dialog = (DialogFragment) manager.findFragmentByTag("SchedulerProgressBarDialog");
        if (dialog != null) {
            ft = manager.beginTransaction();
        }
        if (ft != null) {
            try {
                ft.remove(dialog).commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                Logger.logThrowable(e);
            }
        }
        this.show(manager, "SchedulerProgressBarDialog");
    }

    public void setCancelClickListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setProgress(long current) {
        // With a step of 50, a current value of 2500 gives 50, half of the bar's maximum of 100;
        // before the view exists the value is dropped.
        int i = (int) (current / step);
        if (progressBar != null) {
            progressBar.setProgress(i);
            progressBar.invalidate();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Turning off showsDialog when no dialog exists keeps the superclass from handing the view
        // to a dialog that is absent.
        if (getDialog() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_upgrade_schedule_progress, null);
        cancelButton = (Button) v.findViewById(R.id.dialog_leftbtn);
        cancelButton.setOnClickListener(new SchedulerProgressClickListener(this));
        progressBar = (ProgressBar) v.findViewById(R.id.degree_of_upgrade_progress);
        progressBar.setMax(100);
        // Only the cancel button can close it.
        this.setCancelable(false);
        return v;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
