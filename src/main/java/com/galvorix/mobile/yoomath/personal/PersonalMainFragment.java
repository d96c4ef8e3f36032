/*
 * Shows the personal main screen: avatar, name, collected question count, current textbook, and
 * entries to other screens. Cached user info from the application is drawn first. Then one reused
 * AccountInfoRequest fetches fresh data, and its callback stores and redraws it. All clickable
 * rows share one PersonalMainClickListener, and exit opens a confirmation wired to the logout and
 * cancel listeners.
 */
package com.galvorix.mobile.yoomath.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.bean.user.UserInfoBean;
import com.galvorix.mobile.yoomath.request.NetworkManager;
import com.galvorix.mobile.yoomath.personal.request.AccountInfoRequest;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;

public class PersonalMainFragment extends BaseFragment {

    private TextView accountSetText;
    private TextView exerciseEverydayText;
    private TextView usernameText;
    private ImageView avatarView;

    private View textBookView;
    private View collectView;
    private View aboutView;
    /**
     * One listener instance serves every view bound in bindClicks and switches on the view id.
     */
    private View.OnClickListener clickListener = new PersonalMainClickListener(this);
    /**
     * Package visible so PersonalMainCallback can read its result and error message.
     */
    AccountInfoRequest dataLoader;

    /**
     * The message is a string resource id; the right button confirms logout and the left one only
     * closes the dialog.
     */
    void showConfirmDialog(int message) {
        SimpleDialog.newBuilder(getActivity(), getFragmentManager()).setMessage(message).setPositiveButton(R.string.btn_confirm)
                .setRightClickListener(new LogoutConfirmListener(this)).setNegativeButton(R.string.btn_cancel)
                .setLeftClickListener(new ConfirmDialogCancelListener (this)).show();
    }

    private void showUserInfo(UserInfoBean userInfo) {
        // Any exception while starting the avatar load is swallowed, so the name and count below
        // are still shown; the photo drawable is used while loading and on error.
        try {
            NetworkManager.getInstance().getImageLoader()
                    .get(userInfo.getAvatarUrl(),
                       ImageLoader.getImageListener(avatarView, R.drawable.photo,
                R.drawable.photo));
        } catch (Exception e) {
        }
        String userName = userInfo.getName();
        // An empty or null display name falls back to the account's name.
        if (TextUtils.isEmpty(userName)) {
            userName = userInfo.getAccount().getName();
        }
        // After the name, the collect row's right text becomes the count plus 道题目; for example, 12
        // gives 12道题目.
        usernameText.setText(userName);
        ((TextView) collectView.findViewById(R.id.tv_right)).setText(userInfo.getUserState()
            .getQuestionCollectCount() + "道题目");

    }

    /**
     * Caches the views and sets the fixed left labels of the textbook and collect rows; this must
     * run before showUserInfo and bindClicks, which read these fields.
     */
    private void initViews(View view) {
        accountSetText = (TextView) view.findViewById(R.id.tv_account_set);
        exerciseEverydayText = (TextView) view.findViewById(R.id.tv_exercise_everyday);
        usernameText = (TextView) view.findViewById(R.id.personal_username_tv);
        avatarView = (ImageView) view.findViewById(R.id.personal_photo_iv);
        textBookView = view.findViewById(R.id.ly_text_book);
        ((TextView) textBookView.findViewById(R.id.tv_left))
            .setText(R.string.personal_current_textbook);
        collectView = view.findViewById(R.id.ly_my_collect);
        ((TextView) collectView.findViewById(R.id.tv_left)).setText(R.string.personal_my_collect);
        aboutView = view.findViewById(R.id.rl_about);
    }

    /**
     * For textbook A in category B the row reads A(B); it then redraws the rest of the user info.
     */
    void showTextbook(UserInfoBean userInfo) {
        ((TextView) textBookView.findViewById(R.id.tv_right)).setText(userInfo.getInfo()
            .getTextbook().getName() + "(" + userInfo.getInfo().getTextbookCategory().getName()
                                                + ")");
        this.showUserInfo(userInfo);
    }

    private void loadData() {
        // The progress dialog is shown on every call; PersonalMainCallback dismisses it on both
        // success and failure.
        ProgressBarDialog.show(getFragmentManager());
        // The request and its listener are created once, so repeated loads reuse them without
        // adding a second callback.
        if (dataLoader == null) {
            dataLoader = new AccountInfoRequest();
            dataLoader.addListener(new PersonalMainCallback(this));
        }
        dataLoader.execute(null);
    }


    private void bindClicks(View view) {
        accountSetText.setOnClickListener(clickListener);
        exerciseEverydayText.setOnClickListener(clickListener);
        textBookView.setOnClickListener(clickListener);
        collectView.setOnClickListener(clickListener);
        aboutView.setOnClickListener(clickListener);
        view.findViewById(R.id.tv_exit).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_back).setOnClickListener(clickListener);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        loadData();
        super.onInit(savedInstanceState);
    }

    @Override
    public boolean isCancelable() {
        getActivity().setResult(403, new Intent());
        getActivity().finish();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 201 is the textbook picker's request code; on result 202 the row is redrawn from the
        // application's user info, not from data.
        if (requestCode == 201
            && resultCode == 202) {
            showTextbook(YooMathApplication.getInstance().getUserInfo());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_personal_main, null);

        interceptClicks(rootView);

        initViews(rootView);
        // Cached user info is shown right away, before loadData fetches fresh data.
        showUserInfo(YooMathApplication.getInstance().getUserInfo());
        bindClicks(rootView);
        loadData();

        return rootView;
    }
}
