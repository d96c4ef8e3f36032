/*
 * Runs the sign-up form. A shared text watcher enables the register button only while both fields
 * hold text. A click validates the input locally and sends the name and password through a lazily
 * built RegisterModel, and RegisterResultCallback reports back through the fields and saveUserInfo
 * here. The back key and the title bar both go through confirmDiscard, which shows a yes/no dialog
 * once anything has been typed. The model and the progress dialog live with the view:
 * onDestroyView closes the dialog, cancels the request and clears the model.
 */
package com.galvorix.mobile.yoomath.logon.register;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.bean.LoginRet;
import com.galvorix.mobile.yoomath.bean.UserLoginBean;
import com.galvorix.mobile.yoomath.util.Validator;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.logon.model.RegisterModel;
import com.galvorix.mobile.yoomath.logon.login.LoginManager;
import com.galvorix.mobile.yoomath.config.AppPreferences;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;
import com.galvorix.mobile.yoomath.ui.view.CommEdit;
import com.galvorix.mobile.yoomath.ui.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册界面
 */
public class RegisterFragment extends BaseFragment {
    /**
     * Package-private so the listener and watcher classes in this package can read the inputs and
     * toggle the button; set in initViews.
     */
    EditText userNameEdit;
    EditText passwordEdit;
    Button registerButton;
    /**
     * Created on the first submit and reused after that. The callback reads its result through
     * this field, and onDestroyView cancels it and sets it back to null.
     */
    RegisterModel registerRequest;
    /**
     * One watcher instance serves both fields, since it re-reads both on every change.
     */
    private TextWatcher textWatcher = new RegisterTextWatcher(this);

    /**
     * Called by the callback after a successful register. The name and password come from the
     * fields as they are now, and the avatar URLs come from the server reply. All of them are then
     * stored in preferences, the login cache and the application.
     */
    void saveUserInfo(LoginRet loginRet) {
        String username = userNameEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        UserLoginBean userLoginBean = new UserLoginBean();
        userLoginBean.setPassWord(password);
        userLoginBean.setUserName(username);
        userLoginBean.setPhoto(loginRet.getUser().getAvatarUrl());
        userLoginBean.setMiniphoto(loginRet.getUser().getMinAvatarUrl());
        AppPreferences.getInstance().putString("username", username);
        AppPreferences.getInstance().putString("password", password);
        AppPreferences.getInstance().putString("photo", loginRet.getUser().getAvatarUrl());
        AppPreferences.getInstance().putString("miniphoto", loginRet.getUser().getMinAvatarUrl());
        LoginManager.setCachedUser(userLoginBean);
        YooMathApplication.getInstance().setUserInfo(loginRet.getUser());
    }

    /**
     * 提示显示框
     */
    private void showConfirmDialog(String content) {
        SimpleDialog.newBuilder(getActivity(), getFragmentManager())
                .setMessage(content)
                .setPositiveButton("是").setRightClickListener(new ConfirmClickListener(this))
                .setNegativeButton("否").setLeftClickListener(new CancelClickListener(this))
                .setButtonLayout(0).show();
    }

    /**
     * CommEdit wraps the real EditText, so getInputText is used to reach the field that the
     * watcher listens to and that submit reads.
     */
    private void initViews(View layout) {
        userNameEdit = ((CommEdit) layout.findViewById(R.id.user_name_edit_register)).getInputText();
        passwordEdit = ((CommEdit) layout.findViewById(R.id.password_edit_register)).getInputText();
        registerButton = (Button) layout.findViewById(R.id.register_btn);
        userNameEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        registerButton.setOnClickListener(new SubmitClickListener(this));
        ((TitleBar) layout.findViewById(R.id.title_bar)).setBackClickListener(new BackClickListener(this));
    }

    final void submitRegister() {
        String username = userNameEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // Checks run in order and stop at the first failure, each showing a message dialog. A
        // password equal to the name, such as "abc123" for both, gets the password rule message.
        if (!Validator.isValidUsername(username)){
            DialogHelper.showDialog(ResourceUtils.getString(R.string.input_rule_username), getActivity(), 0L);
            return;
        } else if (!Validator.isValidPassword(password)) {
            DialogHelper.showDialog(ResourceUtils.getString(R.string.input_rule_password), getActivity(), 0L);
            return;
        } else if (username.equals(password)) {
            DialogHelper.showDialog(ResourceUtils.getString(R.string.input_rule_password), getActivity(), 0L);
            return;
        }

        // The model and its listener are built only once; later submits reuse them.
        if (registerRequest == null) {
            RegisterResultCallback registerResultCallback = new RegisterResultCallback(this, username);
            registerRequest = new RegisterModel();
            registerRequest.addListener(registerResultCallback);
        }
        Map<String, String> params = new HashMap<>();
        params.put("name", username);
        params.put("password", password);
        // The progress dialog is shown before the request starts and is closed in either callback
        // or in onDestroyView.
        ProgressBarDialog.show(getFragmentManager());
        registerRequest.execute(params);
    }

    /**
     * Returns true and shows the dialog when either field has text, for example name "tom" with an
     * empty password. Returns false when both are empty, so the caller can close straight away.
     */
    final boolean confirmDiscard() {
        String username = userNameEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        if (!TextUtils.isEmpty(password) || !TextUtils.isEmpty(username)) {
            showConfirmDialog("确认取消注册吗？");
            return true;
        }
        return false;
    }

    /**
     * Here cancelable means the back key is taken; the check shows the dialog as a side effect.
     */
    @Override
    public boolean isCancelable() {
        return confirmDiscard();
    }

    /**
     * Inflated without a parent, so layout params set on the XML root are not applied; the
     * annotation silences the lint warning for that.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_register, null);
        initViews(layout);
        return layout;
    }

    @Override
    public void onDestroyView() {
        // Closes the progress dialog and cancels any running request, then drops the model so the
        // next submit builds a new one with a new callback.
        ProgressBarDialog.dismissInstance();
        if (registerRequest != null) {
            registerRequest.cancel();
            registerRequest = null;
        }
        super.onDestroyView();
    }
}
