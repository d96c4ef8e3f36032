/*
 * Changes the account password from three fields: old, new and new again. The shared
 * PasswordTextWatcher keeps the confirm button enabled only while all three are non-empty, and a
 * click runs submitPassword. That method checks that the two new entries match, then that old and
 * new pass Validator.isValidPassword. Only then does it send oldPwd and password through
 * ProfileUpdateRequest in password mode.
 */
package com.galvorix.mobile.yoomath.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.util.Validator;
import com.galvorix.mobile.yoomath.personal.request.ProfileUpdateRequest;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.ui.view.CommEdit;
import com.galvorix.mobile.yoomath.ui.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordFragment extends BaseFragment {
    private View rootView;
    EditText oldPwdEdit;
    EditText newPwdEdit;
    EditText confirmPwdEdit;
    Button confirmButton;
    ProfileUpdateRequest modifyRequest;
    /**
     * One watcher instance is attached to all three fields.
     */
    private TextWatcher textWatcher = new PasswordTextWatcher(this);

    private void initViews(View rootView) {
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
        titleBar.setBackClickListener(new ModifyPwdBackListener(this));

        // getInputText returns each CommEdit's inner EditText, and the listeners go on that inner
        // field.
        oldPwdEdit = ((CommEdit) rootView.findViewById(R.id.edit_old_pwd)).getInputText();
        newPwdEdit = ((CommEdit) rootView.findViewById(R.id.edit_new_pwd)).getInputText();
        confirmPwdEdit = ((CommEdit) rootView.findViewById(R.id.edit_pwd_new_again)).getInputText();
        confirmButton = ((Button) rootView.findViewById(R.id.confirm_btn));
        oldPwdEdit.addTextChangedListener(textWatcher);
        newPwdEdit.addTextChangedListener(textWatcher);
        confirmPwdEdit.addTextChangedListener(textWatcher);
        confirmButton.setOnClickListener(new ModifyPwdSubmitListener(this));
    }

    /**
     * Uses rootView's window token, so onCreateView must have run.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getApplicationWindowToken(), 0);
    }

    /**
     * The checks run in order: the mismatch test first, then the rule test on old and new. The
     * repeated entry needs no rule test because it equals new by then. Example: new abc123 with
     * repeat abc124 shows the mismatch dialog and never calls isValidPassword.
     */
    final void submitPassword() {
        String oldPwd = oldPwdEdit.getText().toString();
        String newPwd = newPwdEdit.getText().toString();
        String newConfirmPwd = confirmPwdEdit.getText().toString();
        if (!newPwd.equals(newConfirmPwd)) {
            DialogHelper.showDialog("两次输入的新密码不相同", getActivity(), 0L);
        } else if (!Validator.isValidPassword(oldPwd) || !Validator.isValidPassword(newPwd)) {
            DialogHelper.showDialog(ResourceUtils.getString(R.string.input_rule_password), getActivity(), 0L);
        } else {
            // The request and its listener are created once and reused on later submits; the mode
            // is set before each execute.
            if (modifyRequest == null) {
                modifyRequest = new ProfileUpdateRequest();
                modifyRequest.addListener(new ModifyPwdCallback(this));
            }
            ProgressBarDialog.show(getFragmentManager());
            Map<String, String> map = new HashMap<String, String>();
            map.put("oldPwd", oldPwd);
            map.put("password", newPwd);
            modifyRequest.setMode(ProfileUpdateRequest.MODE_UPDATE_PASSWORD);
            modifyRequest.execute(map);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored for hideKeyboard.
        rootView = inflater.inflate(R.layout.fragment_personal_modify_pwd, null);
        interceptClicks(rootView);
        initViews(rootView);
        return rootView;
    }
}
