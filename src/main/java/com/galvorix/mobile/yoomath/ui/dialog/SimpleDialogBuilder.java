/*
 * Collects text, button layout and listeners for a SimpleDialog and shows it under the tag
 * simple_dialog. show replaces any dialog already attached under that tag with a new one that
 * keeps a reference to this builder, so listeners set after show still take effect. Text setters
 * that take a resource id resolve it through the context at call time.
 */
package com.galvorix.mobile.yoomath.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.galvorix.mobile.yoomath.util.Logger;

public class SimpleDialogBuilder {

    private final Context context;
    private final FragmentManager fragmentManager;

    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private boolean cancelable = false;
    /**
     * A value of 0 makes the left button bold when it has text; any other value makes the right
     * one bold.
     */
    int buttonLayout = 1;

    View.OnClickListener leftClickListener;
    View.OnClickListener rightClickListener;
    /**
     * Called once from SimpleDialog.onDestroy, then cleared there.
     */
    SimpleDialogDismissListener dismissListener;

    public SimpleDialogBuilder(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    private SimpleDialog createDialog() {
        // Arguments are built before the old dialog is removed, from the texts set so far.
        Bundle args = buildArguments();
        try {
            // Flushes pending transactions so a dialog still being added is found under the tag;
            // any failure during removal is logged and the new dialog is shown anyway.
            fragmentManager.executePendingTransactions();
            SimpleDialog fragment = (SimpleDialog) fragmentManager.findFragmentByTag("simple_dialog");
            FragmentTransaction ft = null;
            if (fragment != null) {
                ft = fragmentManager.beginTransaction();
            }
            if (ft != null) {
                ft.remove(fragment).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        // Publishes the new dialog as SimpleDialog.instance, so dismissInstance and the default
        // button handlers close it.
        SimpleDialog.instance = SimpleDialog.create(this);
        SimpleDialog.instance.setArguments(args);
        SimpleDialog.instance.setCancelable(cancelable);
        return SimpleDialog.instance;
    }

    private Bundle buildArguments() {
        Bundle args = new Bundle();
        // Every key is stored, with null for texts that were never set; bindContent treats null as
        // empty.
        args.putCharSequence("title", title);
        args.putCharSequence("message", message);
        args.putCharSequence("positive_button", positiveText);
        args.putCharSequence("negative_button", negativeText);
        return args;
    }

    public SimpleDialog show() {
        SimpleDialog simpleDialog = createDialog();
        simpleDialog.show(fragmentManager, "simple_dialog");
        return simpleDialog;
    }

    public SimpleDialogBuilder setMessage(int messageRes) {
        this.message = context.getString(messageRes);
        return this;
    }

    public SimpleDialogBuilder setLeftClickListener(View.OnClickListener listener) {
        leftClickListener = listener;
        return this;
    }

    public SimpleDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public SimpleDialogBuilder setNegativeButton(int textRes) {
        this.negativeText = context.getString(textRes);
        return this;
    }

    public SimpleDialogBuilder setRightClickListener(View.OnClickListener listener) {
        rightClickListener = listener;
        return this;
    }

    public SimpleDialogBuilder setNegativeButton(CharSequence text) {
        this.negativeText = text;
        return this;
    }

    public SimpleDialogBuilder setPositiveButton(int textRes) {
        this.positiveText = context.getString(textRes);
        return this;
    }

    public SimpleDialogBuilder setPositiveButton(CharSequence text) {
        this.positiveText = text;
        return this;
    }

    public SimpleDialogBuilder setButtonLayout(int buttonLayout) {
        this.buttonLayout = buttonLayout;
        return this;
    }
}
