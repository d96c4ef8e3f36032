/*
 * Builds the login screen, prefills it from the cached user, and leads into the app three ways: a
 * direct login, a registration round trip, or a completed textbook or profile setup. attemptLogin
 * validates input and runs a reused LoginModel, whose LoginRequestCallback reads the outcome back
 * through this fragment's package-visible fields. saveLoginInfo persists credentials but only
 * keeps the token in memory; it reaches preferences later, either in the callback or when result
 * 202 arrives for request 201. onDestroyView dismisses the progress dialog and cancels any pending
 * request.
 */
package com.galvorix.mobile.yoomath.logon.login;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.bean.LoginRet;
import com.galvorix.mobile.yoomath.bean.UserLoginBean;
import com.galvorix.mobile.yoomath.request.NetworkManager;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.util.Validator;
import com.galvorix.mobile.yoomath.home.HomePageActivity;
import com.galvorix.mobile.yoomath.logon.model.LoginModel;
import com.galvorix.mobile.yoomath.config.AppPreferences;
import com.galvorix.mobile.yoomath.logon.fill.FillInformationActivity;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.ui.view.CommEdit;
import com.galvorix.mobile.yoomath.upgrade.UpgradeChecker;
import com.tencent.stat.StatService;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends BaseFragment {

    EditText userNameEdit;

    EditText passwordEdit;

    Button loginButton;

    ImageView userPhotoView;

    /**
     * Loaded at view creation; LoginTextWatcher compares it with the typed name to pick the photo.
     */
    UserLoginBean cachedUser;

    LoginModel loginRequest;

    /**
     * Set from the registration result or by saveLoginInfo, and held until the 201/202 result or,
     * for a direct login, LoginRequestCallback writes it to preferences.
     */
    String token;

    /**
     * Stays false when the fragment has no arguments, but becomes true when arguments exist
     * without the key. LoginRequestCallback uses it to choose between returning result 502 and
     * opening the home page.
     */
    boolean toHome;

    /**
     * Both listeners receive this before onCreateView runs; they only touch the views later, after
     * initViews has assigned them.
     */
    private View.OnClickListener clickListener = new LoginClickListener(this);
    private TextWatcher textWatcher = new LoginTextWatcher(this);

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_main, null);
        initViews(view);
        // Clears every notification the app has posted whenever the login view is created.
        NotificationManager manager = (NotificationManager) YooMathApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
        if (getArguments() != null) {
            toHome = getArguments().getBoolean("toHome", true);
        }
        UpgradeChecker updateChecker = new UpgradeChecker(getActivity());
        updateChecker.checkUpgrade(getActivity().getSupportFragmentManager(), false);
        return view;
    }

    private void initViews(View view) {
        // CommEdit wraps the real EditText; the inner field is kept so that watchers and getText
        // act on the typed text.
        userNameEdit = ((CommEdit) view.findViewById(R.id.user_name_edit)).getInputText();
        passwordEdit = ((CommEdit) view.findViewById(R.id.password_edit)).getInputText();
        loginButton = (Button) view.findViewById(R.id.login_btn);
        userPhotoView = (ImageView) view.findViewById(R.id.user_photo_iv);

        view.findViewById(R.id.register_btn).setOnClickListener(clickListener);
        view.findViewById(R.id.forget_pwd_tv).setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        userNameEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);

        cachedUser = LoginManager.getCachedUser();
        // Prefills the name and moves focus to the password, so a returning user only types the
        // password.
        if (cachedUser != null && !TextUtils.isEmpty(cachedUser.getUserName())) {
            userNameEdit.setText(cachedUser.getUserName());
            passwordEdit.requestFocus();
        }
        // The watchers were attached before setText above, so the prefill already ran
        // LoginTextWatcher's identical photo rule. Loader exceptions are swallowed, and both the
        // default and error images are the stock photo.
        if (cachedUser != null && !TextUtils.isEmpty(cachedUser.getPhoto())
                && userNameEdit.getText().toString().equals(cachedUser.getUserName())) {
            try {
                NetworkManager.getInstance().getImageLoader().get(cachedUser.getPhoto(), ImageLoader.getImageListener(userPhotoView, R.drawable.photo, R.drawable.photo));
            } catch (Exception ignored) {
            }
        } else {
            userPhotoView.setImageBitmap(ResourceUtils.decodeBitmapResource(R.drawable.photo));
        }
    }

    final void attemptLogin() {
        String userName = userNameEdit.getText().toString();
        String passWord = passwordEdit.getText().toString();
        // Both checks show the same message, which does not say which field was rejected.
        if (!Validator.isValidUsername(userName)) {
            DialogHelper.showDialog("账号或密码错误，请重新填写。", getActivity(), 0L);
            return;
        }
        if (!Validator.isValidPassword(passWord)) {
            DialogHelper.showDialog("账号或密码错误，请重新填写。", getActivity(), 0L);
            return;
        }

        // One LoginModel is created per fragment and reused, and the callback is attached only at
        // creation, so repeated taps add no extra listeners.
        if (loginRequest == null) {
            loginRequest = new LoginModel();
            loginRequest.addListener(new LoginRequestCallback(this));
        }
        Map<String, String> params = new HashMap<>();
        params.put("username", userName);
        params.put("password", passWord);
        // Dismissed by LoginRequestCallback on either outcome, or in onDestroyView if the view
        // goes first.
        ProgressBarDialog.show(getFragmentManager());

        loginRequest.execute(params);

    }

    @Override
    public void onDestroyView() {
        ProgressBarDialog.dismissInstance();
        if (loginRequest != null) {
            loginRequest.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an Intent are dropped, as are results that arrive while the activity is
        // finishing.
        if (data == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // When registration finishes, the name goes into the field and preferences, and the token
        // is held while profile details are filled in under request 201.
        if (requestCode == 101 && resultCode == 102) {
            String userName = data.getStringExtra("username");
            token = data.getStringExtra("token");
            if (!TextUtils.isEmpty(userName)) {
                userNameEdit.setText(userName);
                AppPreferences.getInstance().putString("username", userName);
            }
            startActivityForResult(new Intent(getActivity(), FillInformationActivity.class), 201);
        } else if (requestCode == 201 && resultCode == 202) {
            AppPreferences.getInstance().putString("token", token);
            startActivity(new Intent(getActivity(), HomePageActivity.class));
            getActivity().finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Name and password are read from the fields, not the request, so this must run before the
     * fields change. It stores them with the avatar URLs, replaces LoginManager's cached user, and
     * publishes the user to the application.
     */
    void saveLoginInfo(LoginRet ret) {
        String userName = userNameEdit.getText().toString();
        String passWord = passwordEdit.getText().toString();
        UserLoginBean userLoginBean = new UserLoginBean();
        userLoginBean.setPassWord(passWord);
        userLoginBean.setUserName(userName);
        userLoginBean.setPhoto(ret.getUser().getAvatarUrl());
        userLoginBean.setMiniphoto(ret.getUser().getMinAvatarUrl());
        AppPreferences.getInstance().putString("username", userName);
        AppPreferences.getInstance().putString("password", passWord);
        AppPreferences.getInstance().putString("photo", ret.getUser().getAvatarUrl());
        AppPreferences.getInstance().putString("miniphoto", ret.getUser().getMinAvatarUrl());
        token = ret.getToken();
        LoginManager.setCachedUser(userLoginBean);
        YooMathApplication.getInstance().setUserInfo(ret.getUser());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with StatService.onPause below to bracket the time this page is visible.
        StatService.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getActivity());
    }
}
