/*
 * Shows a non-cancelable upgrade prompt with a title, message, description, size text and two
 * buttons, where the right button can be hidden. Callers set texts and listeners on a new instance
 * and then call showDialog. showDialog removes any dialog under the tag version_upgrade_dialog
 * before adding this one. onCreateView copies the stored fields into the views. The button
 * handlers read the listener fields on each click, so listeners, unlike texts, may change after
 * the view exists.
 */
package com.galvorix.mobile.yoomath.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;

/**
 * Text and the hidden flag must be set before the view is created; setting them later does not
 * update the view. A dialog recreated from saved state has neither texts nor listeners, so it
 * closes.
 */
public class VersionUpgradeDialog extends DialogFragment {

    private Button rightButton;
    private Button leftButton;

    private TextView titleView;
    private TextView messageView;
    private TextView descriptionView;
    private TextView sizeView;

    /**
     * Held until onCreateView copies them into the views.
     */
    private String titleText;
    private String messageText;
    private String descriptionText;
    private String sizeDescriptionText;
    private boolean rightButtonHidden;
    /**
     * Package-private so the click handler classes can read them at click time; null means the
     * button just dismisses the dialog.
     */
    View.OnClickListener rightClickListener;
    View.OnClickListener leftClickListener;

    public void showDialog(FragmentManager manager) {
        try {
            // Runs queued transactions first, so a dialog whose add is still pending is found and
            // removed; failures are logged and this dialog is shown anyway.
            manager.executePendingTransactions();
            VersionUpgradeDialog fragment = (VersionUpgradeDialog) manager.findFragmentByTag("version_upgrade_dialog");
            FragmentTransaction ft = null;
            if (fragment != null) {
                ft = manager.beginTransaction();
            }
            if (ft != null) {
                ft.remove(fragment).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        this.show(manager, "version_upgrade_dialog");
    }

    public void setLeftClickListener(View.OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setMessage(String messageText) {
        this.messageText = messageText;
    }

    public void setRightButtonHidden(boolean rightButtonHidden) {
        this.rightButtonHidden = rightButtonHidden;
    }

    public void setDescription(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public void setSizeDescription(String sizeDescriptionText) {
        this.sizeDescriptionText = sizeDescriptionText;
    }

    public void setTitle(String titleText) {
        this.titleText = titleText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_version_upgrade, container, false);
        titleView = (TextView) mView.findViewById(R.id.dialog_myhint_title);
        messageView = (TextView) mView.findViewById(R.id.dialog_myhint_content);
        descriptionView = (TextView) mView.findViewById(R.id.dialog_upgrade_description);
        sizeView = (TextView) mView.findViewById(R.id.dialog_upgrade_size_description);
        leftButton = (Button) mView.findViewById(R.id.dialog_leftbtn);
        rightButton = (Button) mView.findViewById(R.id.dialog_rightbtn);
        // The left button always gets a handler; the right one gets a handler only when it is
        // shown.
        leftButton.setOnClickListener(new VersionUpgradeLeftClickListener(this));
        if (rightButtonHidden) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setTextColor(ResourceUtils.getColor(R.color.color_txt_normal_383d48));
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(new VersionUpgradeRightClickListener(this));
        }
        // An empty title keeps the layout's default title, while the other texts are set as given,
        // so null shows as empty.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        descriptionView.setText(descriptionText);
        sizeView.setText(sizeDescriptionText);
        messageView.setText(messageText);
        // Only the buttons can close it; back press and outside touch do not.
        setCancelable(false);
        return mView;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing with state loss allowed avoids the exception a plain commit throws after the
        // host has saved its state.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
