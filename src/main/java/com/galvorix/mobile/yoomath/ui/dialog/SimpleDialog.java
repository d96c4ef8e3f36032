/*
 * Shows a common message dialog with up to two buttons, built and shown by SimpleDialogBuilder.
 * The texts travel in the fragment arguments. The click and dismiss listeners stay on the builder
 * that the dialog references, so they are read when a button is clicked. The static instance field
 * holds the dialog last created by the builder; dismissInstance and the default button handlers
 * close it, and onDestroy clears it.
 */
package com.galvorix.mobile.yoomath.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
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

/**
 * The constructor that the builder uses takes a parameter, which the lint check flags; a dialog
 * recreated from saved state comes from the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class SimpleDialog extends DialogFragment {

    /**
     * Set by SimpleDialogBuilder on each show, so it points only to the newest dialog.
     */
    static SimpleDialog instance;

    /**
     * Source of buttonLayout and of the listeners; the reference is shared, not copied, so later
     * builder changes reach this dialog.
     */
    SimpleDialogBuilder builder;

    private SimpleDialog(SimpleDialogBuilder builder) {
        super();
        this.builder = builder;
    }

    /**
     * Used when the dialog is recreated from saved state. Its listeners are lost then, so it closes.
     */
    public SimpleDialog() {
        this(new SimpleDialogBuilder(null, null));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    public static SimpleDialogBuilder newBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleDialogBuilder(context, fragmentManager);
    }

    public static void dismissInstance() {
        try {
            if (instance != null) {
                // Dismisses whichever dialog instance holds, which is not necessarily the
                // caller's; errors are only logged.
                instance.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
    }

    private void bindContent(View mainView) {
        // Assumes arguments were set, as SimpleDialogBuilder always does.
        Bundle args = getArguments();
        CharSequence msgText = args.getCharSequence("message");
        CharSequence negativeText = args.getCharSequence("negative_button");
        CharSequence positiveText = args.getCharSequence("positive_button");
        // An empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(msgText)) {
            TextView msgView = (TextView) mainView.findViewById(R.id.dialog_myhint_content);
            msgView.setText(msgText);
        }
        Button negativeBt = (Button) mainView.findViewById(R.id.dialog_leftbtn);
        Button positiveBt = (Button) mainView.findViewById(R.id.dialog_rightbtn);
        if (!TextUtils.isEmpty(negativeText)) {
            negativeBt.setText(negativeText);
            negativeBt.setVisibility(View.VISIBLE);
        } else {
            negativeBt.setVisibility(View.GONE);
        }
        // With buttonLayout 0 and a negative text, the left button is bold; the builder default of
        // 1, or no negative text, makes the right one bold.
        if (builder.buttonLayout == 0 && !TextUtils.isEmpty(negativeText)) {
            negativeBt.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        } else {
            positiveBt.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        }
        // A button whose partner key is absent from the arguments gets the single-button
        // background.
        if (!args.containsKey("positive_button")) {
            negativeBt.setBackgroundResource(R.drawable.dialog_btn);
        }
        if (!args.containsKey("negative_button")) {
            positiveBt.setBackgroundResource(R.drawable.dialog_btn);
        }
        // Both buttons get handlers even when hidden, and each handler looks up the builder
        // listener on click.
        negativeBt.setOnClickListener(new SimpleDialogLeftClickListener(this));
        if (!TextUtils.isEmpty(positiveText)) {
            positiveBt.setText(positiveText);
            positiveBt.setVisibility(View.VISIBLE);
            // A lone right button takes the single-button background; beside a visible left button
            // it takes the right-side one.
            if (negativeBt.getVisibility() == View.GONE) {
                positiveBt.setBackgroundResource(R.drawable.dialog_btn);
            } else {
                positiveBt.setBackgroundResource(R.drawable.dialog_btn_right);
            }
        } else {
            positiveBt.setVisibility(View.GONE);
        }
        positiveBt.setOnClickListener(new SimpleDialogRightClickListener(this));
    }

    static SimpleDialog create(SimpleDialogBuilder builder) {
        SimpleDialog simpleDialog = new SimpleDialog(builder);
        // No frame; the look comes from the dialog style.
        simpleDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
        return simpleDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_common, container, false);
        bindContent(v);
        return v;
    }

    /**
     * The dismiss callback is cleared after its first run so it fires at most once. The static
     * instance lets go of this dialog.
     */
    @Override
    public void onDestroy() {
        if (builder.dismissListener != null) {
            builder.dismissListener.onDismissed();
            builder.dismissListener = null;
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        // Committing with state loss allowed lets the dialog be shown after the host has saved its
        // state, where a plain commit would throw.
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
